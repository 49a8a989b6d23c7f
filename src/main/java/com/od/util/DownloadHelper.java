/*
 * For a download ad, if the link names a package that has a launch intent, the app is opened
 * through the listener's startIntent. Otherwise the link's download URL is queued with the system
 * DownloadManager, the file is saved in the app's external Downloads folder, and startDownload is
 * called.
 */
package com.od.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

/**
 * 下载类广告：应用已安装时打开它，否则用系统DownloadManager下载安装包
 */
public class DownloadHelper {

    public static void download(Context context, ODData.Data data, ODDownloadListener listener) {
        ODData.Link link = data.getLink();
        // A null package name skips the lookup and goes straight to downloading.
        Intent launch = link.getPackageName() == null ? null
                : context.getPackageManager().getLaunchIntentForPackage(link.getPackageName());
        if (launch != null) {
            listener.startIntent(launch);
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link.getDownload()));
        request.setTitle(link.getAppName());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is named after the link's app name: an app name X is saved as X.apk.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, link.getAppName() + ".apk");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        LogReporter.getInstance().log("odDownload", "开始下载" + link.getDownload());
        // Called right after the download is queued, long before it finishes.
        listener.startDownload();
    }
}
