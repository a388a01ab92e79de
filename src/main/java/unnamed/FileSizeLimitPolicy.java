/*
 * Disk usage policy for the video cache that keeps files while the cache's total size, passed by
 * LruDiskUsage, stays at or below a fixed limit.
 */
package unnamed;

import com.danikula.videocache.file.LruDiskUsage;

import java.io.File;

public class FileSizeLimitPolicy extends LruDiskUsage {

    private final long maxSize;

    /**
     * 一个缓存文件夹的总大小最大规则
     *
     * @param maxSize 最大缓存的大小
     */
    public FileSizeLimitPolicy(long maxSize) {

        // A zero or negative limit is rejected when the object is built.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }

        this.maxSize = maxSize;
    }

    @Override
    protected boolean accept(File file, long fileSize, int fileCount) {
        // The file count is ignored; returning false lets the base class remove older files.
        return fileSize <= maxSize;
    }
}
