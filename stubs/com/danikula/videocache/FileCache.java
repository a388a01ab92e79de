// Stand-in for AndroidVideoCache's file cache (com.danikula.videocache; not served): a download in
// progress is the temporary file; a completed one is the cache file.
package com.danikula.videocache;

import java.io.File;

public class FileCache {
    private final File file;
    private final File tempFile;

    public FileCache(File file, File tempFile) {
        this.file = file;
        this.tempFile = tempFile;
    }

    public boolean isCompleted() {
        return file.exists();
    }

    public long available() throws ProxyCacheException {
        if (file.exists()) {
            return file.length();
        }
        return tempFile.exists() ? tempFile.length() : 0;
    }
}
