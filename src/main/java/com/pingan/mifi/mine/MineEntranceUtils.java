/*
 * Static entry points that start the screens of the "mine" section. Some build an explicit Intent
 * for an activity class and attach string extras. The help methods fill an H5HelpCommonBean with a
 * URL constant, and sometimes a title, and hand it to BaseEntranceUtils. No state is kept between
 * calls.
 */
package com.pingan.mifi.mine;

import android.content.Context;
import android.content.Intent;

import com.pingan.mifi.base.BaseEntranceUtils;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.model.H5HelpCommonBean;

/**
 * 类描述：我的工具类<br>
 */
public class MineEntranceUtils {

    /**
     * 进入蓝牙修改频率Activity
     *
     * @param context
     */
    public static void enterBlueToothActivity(Context context) {
        // On Android, calling startActivity from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK throws, so callers are expected to pass an Activity.
        context.startActivity(new Intent(context, BlueToothModifyFrequencyActivity.class));
    }

    /**
     * 进入基础流量查询Activity
     *
     * @param context
     *
     */
    public static void enterFlowQueryBasicActivity(Context context) {
        context.startActivity(new Intent(context, FlowQueryBasicActivity.class));
    }

    /**
     * 进入流量查询Activity
     *
     * @param context
     * @param flowQueryPage flowQueryPage
     * @param ssid          ssid
     * @param gmac          gmac
     */
    public static void enterFlowQueryActivity(Context context, String flowQueryPage, String ssid, String gmac) {
        Intent intent = new Intent(context, FlowQueryActivity.class);
        // These extra keys are plain strings that the receiving screen must read back with the
        // same spelling.
        intent.putExtra("flowQueryPage", flowQueryPage);
        intent.putExtra("ssid", ssid);
        intent.putExtra("gmac", gmac);
        context.startActivity(intent);
    }

    /**
     * 进入流量及套餐查询Activity
     *
     * @param context
     * @param gmac    gmac
     */
    public static void enterFlowQueryActivity(Context context, String gmac) {
        // This overload takes only a gmac and opens QueryFlowAndComboActivity, not
        // FlowQueryActivity. The argument count alone decides which screen starts.
        Intent intent = new Intent(context, QueryFlowAndComboActivity.class);
        intent.putExtra("gmac", gmac);
        context.startActivity(intent);
    }

    /**
     * 进入wifi帮助
     *
     * @param context
     */
    public static void enterWifiConnHelp(Context context) {
        H5HelpCommonBean h5HelpCommonBean = new H5HelpCommonBean();
        h5HelpCommonBean.webUrl = Constants.H5_WIFI_CONN_HELP;
        h5HelpCommonBean.title = "WiFi连接教程";
        BaseEntranceUtils.enterH5HelpCommonActivity(context, h5HelpCommonBean);
    }

    /**
     * 进入绑定帮助
     *
     * @param context
     */
    public static void enterBindHelpActivity(Context context) {
        H5HelpCommonBean h5HelpCommonBean = new H5HelpCommonBean();
        h5HelpCommonBean.title = "绑定教程";
        h5HelpCommonBean.webUrl = Constants.H5_BIND_HELP;
        BaseEntranceUtils.enterH5HelpCommonActivity(context, h5HelpCommonBean);
    }

    /**
     * 进入语音教程
     *
     * @param context
     */
    public static void enterAudioTutorials(Context context) {
        H5HelpCommonBean h5HelpCommonBean = new H5HelpCommonBean();
        // No title is set here, unlike the WiFi and bind help methods, so the title stays at the
        // bean's default.
        h5HelpCommonBean.webUrl = Constants.H5_AUDIO_TUTORIALS;
        BaseEntranceUtils.enterH5HelpCommonActivity(context, h5HelpCommonBean);
    }

    /**
     * 进入异常帮助
     *
     * @param context
     */
    public static void enterOtherHelp(Context context) {
        H5HelpCommonBean h5HelpCommonBean = new H5HelpCommonBean();
        h5HelpCommonBean.webUrl = Constants.H5_EXCEPTION_HELP;
        // Like the audio tutorial, only the URL is filled; the bean is otherwise left at its
        // defaults.
        BaseEntranceUtils.enterH5HelpCommonActivity(context, h5HelpCommonBean);
    }
}
