// Stand-in for AndroidVideoCache's LruDiskUsage (com.danikula.videocache; not served): the rule a
// subclass gives for whether a cache folder of this total size and file count may be kept.
package com.danikula.videocache.file;

import java.io.File;

public abstract class LruDiskUsage {

    protected abstract boolean accept(File file, long totalSize, int totalCount);
}
