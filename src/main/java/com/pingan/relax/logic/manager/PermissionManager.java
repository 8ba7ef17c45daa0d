/*
 * Grants pages by bit mask: each page name maps to its required bits, and the current permission
 * must contain all of them. ConfigManager decides through refreshConfig whether control is on.
 * setPermissionMap must run before hasPermission or getRequiredPermission, since both read the
 * map.
 */
package com.pingan.relax.logic.manager;

import java.util.Map;

public class PermissionManager {

    /**
     * 是否控制权限
     */
    private boolean mNeedPermissionControl = false;

    /**
     * Activity名->需要的权限
     */
    private Map<String, Integer> mPermissionMap;

    /**
     * 当前权限
     */
    private int mCurrentPermission = 0;

    private static PermissionManager sInstance;

    public PermissionManager() {
        refreshConfig();
    }

    public static PermissionManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionManager();
        }

        return sInstance;
    }

    public void refreshConfig() {
        ConfigManager cm = ConfigManager.getInstance();
        mNeedPermissionControl = cm.mNeedPermissionControl;
    }

    public int getCurrentPermission() {
        return mCurrentPermission;
    }

    public void setCurrentPermission(int currentPermission) {
        mCurrentPermission = currentPermission;
    }

    public void setPermissionMap(Map<String, Integer> permissionMap) {
        mPermissionMap = permissionMap;
    }


    /**
     * @param actName 页面名
     * @return true 有权限
     */
    public boolean hasPermission(String actName) {
        // && binds tighter than ?:, so unmapped pages or disabled control give true. Example:
        // required 6 with current 7 gives 7&6=6, true; current 3 gives 3&6=2, false.
        return mPermissionMap.containsKey(actName) && mNeedPermissionControl? (mPermissionMap.get(actName) == 0
                || (mCurrentPermission & mPermissionMap.get(actName)) == (mPermissionMap.get(actName))) : true;
    }

    public int getRequiredPermission(String actName) {
        // Returns 0 in exactly the cases where hasPermission returns true without checking bits.
        return mPermissionMap.containsKey(actName) && mNeedPermissionControl? mPermissionMap.get(actName) : 0;
    }


}
