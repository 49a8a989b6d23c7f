/*
 * Stand-in for the repackaged video cache library (see HttpProxyCacheServer): the proxy's settings,
 * from HttpProxyCacheServer.Builder's fields.
 */
package com.od.videocache;

import com.od.videocache.file.TotalSizeLruDiskUsage;

import java.io.File;

public final class Config {
    final File cacheRoot;
    final int connectTimeout;
    final TotalSizeLruDiskUsage diskUsage;
    final int readTimeout;

    public Config(File cacheRoot, int connectTimeout, TotalSizeLruDiskUsage diskUsage, int readTimeout) {
        this.cacheRoot = cacheRoot;
        this.connectTimeout = connectTimeout;
        this.diskUsage = diskUsage;
        this.readTimeout = readTimeout;
    }
}
