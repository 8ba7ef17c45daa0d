/*
 * Handles download broadcasts: when the finished download's ID matches the one QiniuUtils
 * recorded, it saves QiniuUtils's download URL under "flashUrl".
 */
package com.pingan.mifi.guide;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pingan.mifi.base.plugin.qiniu.QiniuUtils;
import com.pingan.relax.logic.utils.PreferencesUtils;

/**
 * flash下载广播
 */
public class FlashDownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        long downID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        long id = QiniuUtils.getInstance().mDownloadId;
        // -1 is the default when the extra is missing, and both checks keep an unset ID on either
        // side from counting as a match.
        if (downID != -1 && id != -1 && downID == id) {
            //表明下载ID相等，路径存储
            PreferencesUtils.putString(context, "flashUrl", QiniuUtils.getInstance().mDownloadUrl);
        }

    }
}
