package unnamed;

import android.content.Context;

/**
 * 保存取到的设备指纹（带保存时间，过期后重新取）
 */
class ResultStore {

    private final Context context;

    ResultStore(Context context) {
        this.context = context;
    }

    void saveResult(String value, int method) {
        LocalPrefs.saveValueWithTime(value);
    }
}
