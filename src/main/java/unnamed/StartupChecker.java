package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

/** Thirteen seconds after start-up: reports a start that has not reached the activation (no token yet). */
public class StartupChecker {

    public static void check() {
        if (TextUtils.isEmpty(AppSettings.getToken())) {
            EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode("") + AppSettings.readPrefFlag());
        }
    }
}
