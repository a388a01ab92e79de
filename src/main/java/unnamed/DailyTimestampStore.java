/*
 * Stores in SharedPreferences the moment of a save and later reports whether that save fell on the
 * current day. Before the SDK application is available, saveToday does nothing and wasSavedToday
 * returns false.
 */
package unnamed;

import android.content.SharedPreferences;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;

import java.util.Calendar;

public class DailyTimestampStore {
    private static final String prefsName = StringDecoder.decode("");
    private static final String timestampKey = StringDecoder.decode("");

    public static void saveToday() {
        if (AdSdkBootstrap.getApplication() != null) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.getInstance() holds the current time, so this is the full epoch
            // milliseconds of the save, not the start of the day.
            long millisInDay = calendar.getTimeInMillis();
            SharedPreferences pref = AdSdkBootstrap.getApplication().getSharedPreferences(prefsName, 0);
            // 更新时间戳
            pref.edit().putLong(timestampKey, millisInDay).apply();
        }
    }

    public static boolean wasSavedToday() {
        if (AdSdkBootstrap.getApplication() != null) {
            SharedPreferences pref = AdSdkBootstrap.getApplication().getSharedPreferences(prefsName, 0);
            long savedTs = pref.getLong(timestampKey, 0);
            // A stored 0 is the default when no save has happened yet, so the answer is false.
            if (savedTs == 0) {
                return false;
            }

            Calendar last = Calendar.getInstance();
            last.setTimeInMillis(savedTs);

            Calendar now = Calendar.getInstance();
            // 仅按月中的日期判断是否为今天
            return now.get(Calendar.DAY_OF_MONTH) == last.get(Calendar.DAY_OF_MONTH);
        }
        return false;
    }
}
