/*
 * Entry point of the own ad platform. init stores appId in DspRequester for later requests, then
 * records in AdStateStore whether init failed and whether the device looks like an emulator.
 * setIsDebug forwards its flag to LogReporter.
 */
package com.od;

import android.content.Context;
import android.os.Build;

import com.od.util.AdStateStore;
import com.od.util.DspRequester;
import com.od.util.LogReporter;

/**
 * 自有广告平台的入口：初始化和调试开关
 */
public class OpenDsp {

    /**
     * 保存appId供广告请求使用；appId为空时初始化失败，模拟器上不展示广告
     */
    public static void init(Context context, String appId) {
        DspRequester.appId = appId;
        // A null or empty appId marks the init as failed.
        AdStateStore.initFailed = appId == null || appId.isEmpty();
        // One matching Build field is enough to set the emulator flag.
        AdStateStore.isEmulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu");
        // A failure is only logged; init does not throw, and appId has already been stored.
        if (AdStateStore.initFailed) {
            LogReporter.getInstance().logError("dspInitError", "appId为空，初始化失败");
        }
    }

    public static void setIsDebug(boolean isDebug) {
        LogReporter.getInstance().setDebug(isDebug);
    }
}
