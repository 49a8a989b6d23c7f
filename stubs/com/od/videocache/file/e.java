/*
 * Stand-in for the repackaged video cache library (see com.od.videocache.HttpProxyCacheServer):
 * a disk usage that keeps every cached file.
 */
package com.od.videocache.file;

public class e extends TotalSizeLruDiskUsage {
    public e() {
        super(Long.MAX_VALUE);
    }
}
