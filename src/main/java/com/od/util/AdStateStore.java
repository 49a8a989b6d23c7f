/*
 * Static state shared across the platform: flags set by OpenDsp.init and the current video
 * listener.
 */
package com.od.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 自有广告平台的全局状态：模拟器标记、初始化结果、已上报的事件（impId+事件名）、当前视频广告的监听
 */
public class AdStateStore {
    public static boolean isEmulator;
    public static boolean initFailed;
    /**
     * Usable from several threads without locking; null keys or values throw.
     */
    public static Map<String, String> reportedEvents = new ConcurrentHashMap<>();
    public static ODVideoListener videoListener;
}
