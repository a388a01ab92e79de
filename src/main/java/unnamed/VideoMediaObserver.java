/*
 * Records when the system media store last reported a change to external videos. Until
 * registerObserver succeeds, nothing is recorded and getLastChangeTime returns 0; without read
 * permission the registration is skipped quietly.
 */
package unnamed;

import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 监听系统媒体库里视频的变化，记下最近一次变化的时间
 */
public class VideoMediaObserver extends ContentObserver {

    /**
     * Volatile because onChange writes it on the main looper while readers may be on any thread.
     */
    private volatile long lastChangeTime;

    public VideoMediaObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    public void registerObserver(Application application) {
        try {
            application.getContentResolver().registerContentObserver(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, this);
        } catch (SecurityException ignored) {
            // 没有读取媒体库的权限
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        lastChangeTime = System.currentTimeMillis();
    }

    public long getLastChangeTime() {
        return lastChangeTime;
    }
}
