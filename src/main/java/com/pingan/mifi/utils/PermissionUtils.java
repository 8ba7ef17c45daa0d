/*
 * Keeps a bit-flag permission value in the shared PermissionManager and maps screen class names to
 * the flags they require. Callers set or clear flags with OR and AND-NOT on the manager's current
 * value. needLogin compares the held flags with a required mask to tell whether a login is still
 * missing.
 */
package com.pingan.mifi.utils;

import com.pingan.mifi.account.AccountSettingActivity;
import com.pingan.mifi.account.ChangePasswordActivity;
import com.pingan.mifi.account.ChangePlateNumberActivity;
import com.pingan.mifi.account.FeedbackActivity;
import com.pingan.relax.logic.manager.PermissionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 权限工具类
 *
 */
public class PermissionUtils {

    /**
     * Bit 0 of the permission value marks that a login is held; other flags can be combined with
     * it by OR.
     */
    public static final int LOGIN    = 0x0000_0001;

    /**
     * Builds a fresh map on each call, keyed by fully qualified activity class name; every listed
     * screen requires LOGIN.
     */
    public static Map<String, Integer> getPermissionMap() {
        Map<String, Integer> pm = new HashMap<String, Integer>();
        pm.put(AccountSettingActivity.class.getName(), LOGIN);
        pm.put(ChangePasswordActivity.class.getName(), LOGIN);
        pm.put(ChangePlateNumberActivity.class.getName(), LOGIN);
        pm.put(FeedbackActivity.class.getName(), LOGIN);
        return pm;
    }

    public static void clearPermission(){
        PermissionManager.getInstance().setCurrentPermission(0);
    }

    public static void addNewPermission(int permission){
        PermissionManager manager = PermissionManager.getInstance();
        // OR sets the given bits and leaves the others alone, so adding a flag that is already set
        // changes nothing.
        int newPermission = manager.getCurrentPermission() | permission;
        manager.setCurrentPermission(newPermission);
    }
    public static void removeNewPermission(int permission){
        PermissionManager manager = PermissionManager.getInstance();
        // AND with the complement clears only the given bits, e.g. current 0b11 with permission
        // 0b01 leaves 0b10.
        int newPermission = ~permission & manager.getCurrentPermission();
        manager.setCurrentPermission(newPermission);
    }

    /**
     * True only when the required mask contains LOGIN and the held value lacks it: (0, 1) gives
     * true, while (1, 1) and (0, 0) give false.
     */
    public static boolean needLogin(int permission, int requirePermission) {
        if ((requirePermission & PermissionUtils.LOGIN) == PermissionUtils.LOGIN) {
            if ((permission & PermissionUtils.LOGIN) != PermissionUtils.LOGIN) {
                return true;
            }
        }
        return false;
    }

    public static boolean needLogin() {
        return needLogin(PermissionManager.getInstance().getCurrentPermission(), LOGIN);
    }
}
