/*
 * Receiver that only logs the action of each intent it receives, or EMPTY when the intent is null,
 * and starts nothing.
 */
package com.pingan.mifi.base.plugin.heart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pingan.relax.logic.utils.LogUtil;

public class HeartBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.v("HeartBroadcastReceiver", "onReceive: action = " + (intent != null ? intent.getAction() : "EMPTY"));
    }
}
