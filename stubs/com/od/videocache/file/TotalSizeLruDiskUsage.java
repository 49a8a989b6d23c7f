/*
 * Stand-in for the repackaged video cache library (see com.od.videocache.HttpProxyCacheServer):
 * keeps the cache folder under a total size, deleting the least recently used files first.
 */
package com.od.videocache.file;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class TotalSizeLruDiskUsage {
    private final long maxSize;

    public TotalSizeLruDiskUsage(long maxSize) {
        this.maxSize = maxSize;
    }

    /** Marks the file as just used, then trims the folder. */
    public void touch(File file) throws IOException {
        // This runs on the caller's thread here; the library queues it on a worker thread.
        if (!file.setLastModified(System.currentTimeMillis())) {
            throw new IOException("cannot touch " + file);
        }
        File[] files = file.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File cached : files) {
            total += cached.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File one, File two) {
                return Long.compare(one.lastModified(), two.lastModified());
            }
        });
        for (File oldest : files) {
            if (total <= maxSize) {
                break;
            }
            if (!oldest.equals(file)) {
                total -= oldest.length();
                oldest.delete();
            }
        }
    }
}
