package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.quavafen.callmodule.ui.fragment.OnAdInterstitialListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sets a theme's picture as the phone's wallpaper; a live (video) wallpaper is applied through
 * {@link WallpaperCallback} by whoever shows it.
 */
public final class WallpaperHelper {

    /** Hears of a wallpaper being applied from a preview page, or of its failure. */
    public interface WallpaperCallback {
        void onActionApply(Activity activity);

        void onError(String msg);
    }

    private WallpaperHelper() {
    }

    /**
     * Sets the picture at {@code path} as the home-screen wallpaper (also the lock screen's when
     * {@code lockScreenToo}) off the main thread, then tells {@code listener} on the main thread.
     * The fragment's activity must still be there; {@code requestCode} is the code its result
     * would come back under (the picture is set in place, so no screen answers).
     */
    public static void applyWallpaperFromFragment(String path, boolean lockScreenToo, Fragment fragment,
                                                  int requestCode, OnAdInterstitialListener listener) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Context context = activity.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            setStaticWallpaper(context, path, lockScreenToo);
            main.post(listener::onClose);
        }).start();
    }

    /** Whether the picture file could be set as the wallpaper. */
    public static boolean setStaticWallpaper(Context context, String path, boolean lockScreenToo) {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        int which = lockScreenToo ? WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK
                : WallpaperManager.FLAG_SYSTEM;
        try (InputStream in = new FileInputStream(file)) {
            return WallpaperManager.getInstance(context).setStream(in, null, true, which) != 0;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }
}
