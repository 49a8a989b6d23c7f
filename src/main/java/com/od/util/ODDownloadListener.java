/*
 * Callback pair through which the caller launches an installed ad app or starts its download.
 */
package com.od.util;

import android.content.Intent;

public interface ODDownloadListener {
    /**
     * 应用已安装时，交给调用方启动它
     */
    void startIntent(Intent intent);

    /**
     * 开始下载安装包
     */
    void startDownload();
}
