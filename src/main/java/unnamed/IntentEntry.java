/*
 * Maps one permission code to the parts of an intent. IntentWrapper.build turns those parts into
 * an Intent for that settings page.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** The settings page that switches one permission (by code) on. */
public class IntentEntry {
    private int code;
    private IntentWrapper intentWrapper;

    public int getCode() {
        return code;
    }

    public IntentWrapper getIntentWrapper() {
        return intentWrapper;
    }

    /** The parts of the page's intent. */
    public static class IntentWrapper {
        private String action;
        private String packageName;
        private String className;
        private String data;

        /**
         * Each part is optional. An empty action or empty data is skipped, and with nothing set
         * the result is a bare Intent.
         */
        public Intent build() {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(action)) {
                intent.setAction(action);
            }
            // The component is set only when both names are given, so a package without a class
            // name sets no component at all.
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
                intent.setComponent(new ComponentName(packageName, className));
            }
            if (!TextUtils.isEmpty(data)) {
                intent.setData(Uri.parse(data));
            }
            return intent;
        }
    }
}
