/*
 * Reacts to connectivity broadcasts by pausing the player and showing a toast. This happens only
 * when the mobile network is connected, the player is playing and the saved togbtn switch is off.
 * MusicFragment registers it for CONNECTIVITY_ACTION and removes it in onDestroy, and
 * MusicNetStateDialogActivity turns the switch on.
 */
package com.pingan.mifi.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.pingan.relax.logic.utils.ToastUtils;

import fm.qingting.sdk.QTPlayerAgent;

public class MusicNetStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo gprs = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Mobile is checked first, so when both mobile and wifi report connected the mobile rule
        // applies. A wifi-only connection leaves playback alone.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            boolean isOpen = PreferencesUtils.getBoolean(context, "togbtn");
            // devices without a mobile or wifi radio report no network info for it
            if (gprs != null && gprs.isConnected()) {
                if (!isOpen) {
                    if (QTPlayerAgent.getInstance().isPlaying()) {
                        QTPlayerAgent.getInstance().pause();
                        ToastUtils.show(MyBaseApplication.sAppContext, "已切换到移动网络");
                    }
                }
            } else if (wifi != null && wifi.isConnected()) {

            }
        }
    }
}
