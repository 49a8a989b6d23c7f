/*
 * Holds one video cache proxy that all callers share; it is null until assigned.
 */
package com.od.util;

import com.od.videocache.HttpProxyCacheServer;

/**
 * 视频广告共用的本地缓存代理
 */
public class CacheHolder {
    public static HttpProxyCacheServer proxyServer;
}
