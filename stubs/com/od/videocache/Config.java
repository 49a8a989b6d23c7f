/*
 * Stand-in for the repackaged video cache library (see HttpProxyCacheServer): the proxy's settings,
 * from HttpProxyCacheServer.Builder's fields.
 */
package com.od.videocache;

import com.od.videocache.file.TotalSizeLruDiskUsage;

import java.io.File;

public final class Config {
    final File a;
    final int b;
    final TotalSizeLruDiskUsage c;
    final int d;

    public Config(File cacheRoot, int connectTimeout, TotalSizeLruDiskUsage diskUsage, int readTimeout) {
        this.a = cacheRoot;
        this.b = connectTimeout;
        this.c = diskUsage;
        this.d = readTimeout;
    }
}
