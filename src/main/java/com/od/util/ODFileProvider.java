package com.od.util;

import androidx.core.content.FileProvider;

/**
 * 下载广告的文件共享，authority为 包名.odfileprovider
 */
public class ODFileProvider extends FileProvider {
}
