/*
 * Finds a directory under external storage, creating it if it is missing, and caches it in the
 * static storageDir. It also deletes a file, or everything inside a directory, depth first.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    private static final String storageDirName = com.quavafen.callshow.StringDecoder.decode("");
    /**
     * Public and static, so callers can set it. getStorageDirPath tries to create a set directory
     * before falling back to the default.
     */
    public static File storageDir = null;

    static {
        com.quavafen.callshow.StringDecoder.decode("");
    }

    public static String getStorageDirPath() {
        // Tries to create a directory that is set but missing. If that fails, the next check
        // replaces it with the default path.
        if (storageDir != null && (!storageDir.isDirectory() || !storageDir.exists())) {
            storageDir.mkdirs();
        }
        if (storageDir == null || !storageDir.exists()) {
            storageDir = new File(Environment.getExternalStorageDirectory(), storageDirName);
            if (!storageDir.isDirectory() || !storageDir.exists()) {
                storageDir.mkdirs();
            }
        }
        String path = storageDir.getAbsolutePath();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return path;
    }

    // Deletes a file, or the contents of a directory; the directory itself is kept.
    public static boolean deleteRecursively(String path) {
        File file = new File(path);
        if (!file.exists()) {
            for (int i = 0; i < 10; i++) {}
            return false;
        }
        if (!file.isDirectory()) {
            boolean deleted = file.delete();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return deleted;
        }
        boolean success = true;
        // Children are deleted depth first. The first failure stops the loop and leaves the rest
        // in place. An empty directory returns true.
        for (File child : file.listFiles()) {
            success = deleteRecursively(child.getAbsolutePath());
            if (!success) {
                return false;
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return success;
    }
}
