/*
 * Stand-in for the repackaged video cache library (see com.od.videocache.HttpProxyCacheServer):
 * a disk usage that keeps every cached file.
 */
package com.od.videocache.file;

public class UnlimitedDiskUsage extends TotalSizeLruDiskUsage {
    public UnlimitedDiskUsage() {
        // Touch here still stamps the file and lists the folder; the library's unlimited usage
        // does nothing.
        super(Long.MAX_VALUE);
    }
}
