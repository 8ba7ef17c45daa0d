/*
 * Checks user input against fixed rules, with one static method per field. Each method shows its
 * own toast from the given context and returns true for bad input, so callers stop on true and go
 * on on false.
 */
package com.pingan.mifi.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pingan.mifi.R;
import com.pingan.relax.logic.utils.ToastUtils;

/**
 * 输入校验: each check returns true when the input is wrong, after toasting why.
 */
public class ValidateNumUtils {

    /**
     * 密码: 6-16位字母或数字
     */
    public static boolean wrongPwd(Context context, String pwd) {
        // String.matches tests the whole string, so 5 or 17 characters, or any symbol or space,
        // fails.
        if (TextUtils.isEmpty(pwd) || !pwd.matches("[A-Za-z0-9]{6,16}")) {
            ToastUtils.show(context, R.string.foundation_toast_wrong_pwd);
            return true;
        }
        return false;
    }

    /**
     * 车牌号: 省份简称 + 字母 + 5位字母或数字 (新能源6位), e.g. 粤B12345
     */
    public static boolean wrongPlateNum(Context context, String plateNum) {
        // Upper-casing first lets a lower-case letter pass, so 粤b12345 is checked as 粤B12345; the
        // whole plate is 7 or 8 characters.
        if (TextUtils.isEmpty(plateNum) || !plateNum.toUpperCase()
                .matches("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}")) {
            ToastUtils.show(context, R.string.foundation_toast_wrong_plate);
            return true;
        }
        return false;
    }

    /**
     * 意见反馈: 不能为空白
     */
    public static boolean wrongFeedback(Context context, String content) {
        // trim() catches input made only of spaces.
        if (TextUtils.isEmpty(content) || content.trim().length() == 0) {
            ToastUtils.show(context, R.string.foundation_toast_wrong_feedback);
            return true;
        }
        return false;
    }
}
