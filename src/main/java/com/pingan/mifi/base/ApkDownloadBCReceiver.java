/*
 * Downloads an APK with the system DownloadManager and, when this receiver fires, asks the system
 * to open the downloaded file as a package install. Both halves use one fixed path, MIFI.apk in
 * the public Downloads directory. startDownload deletes any earlier copy and enqueues the new
 * download to that path. onReceive reads nothing from the intent and launches the installer only
 * if a file exists there.
 */
package com.pingan.mifi.base;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class ApkDownloadBCReceiver extends BroadcastReceiver {
    private static final String FILE_NAME = "MIFI.apk";

    @Override
    public void onReceive(Context context, Intent intent) {
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FILE_NAME);
        if (apk.exists()) {
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context is not an Activity.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            context.startActivity(intent1);
        }
    }

    public static void startDownload(Context context, String apkUrl) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setMimeType("application/vnd.android.package-archive");
        File oldApk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FILE_NAME);
        if (oldApk.exists()) {
            // Removing the previous copy lets DownloadManager write to the exact name MIFI.apk, so
            // onReceive opens the new package and not a stale one.
            oldApk.delete();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, FILE_NAME);
        downloadManager.enqueue(request);
    }
}
