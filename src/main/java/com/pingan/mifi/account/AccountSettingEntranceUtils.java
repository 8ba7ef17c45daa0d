/*
 * Static helpers that each open one account page: they build an explicit Intent for the target
 * activity, with no extras or flags, and start it from the given Context. AccountSettingActivity
 * routes its password, feedback and about rows through them.
 */
package com.pingan.mifi.account;

import android.content.Context;
import android.content.Intent;

/**
 * 账号设置页入口
 */
public class AccountSettingEntranceUtils {

    /**
     * 进入设置页
     */
    public static void enterAccountSettingActivity(Context context) {
        Intent intent = new Intent(context, AccountSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入关于我们页
     */
    public static void enterAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入修改密码页面
     */
    public static void enterChangePasswordActivity(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入意见反馈页面
     */
    public static void enterFeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

}
