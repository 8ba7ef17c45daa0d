/*
 * Reads the ActivityManager's running process list for two checks: whether the calling pid runs
 * under a given process name, and whether the process named after the package is outside the
 * foreground. Both are static helpers on a class that cannot be built.
 */
package com.pingan.relax.logic.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppUtils {
    /**
     * Throwing here also stops creation through reflection.
     */
    private AppUtils() {
        throw new AssertionError();
    }

    public static boolean isNamedProcess(Context context, String processName) {
        boolean result = false;
        if (context != null) {
            int pid = android.os.Process.myPid();

            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();


            // A null context or an empty process list leaves the result false.
            if (!ListUtils.isEmpty(processInfoList)) {
                _ProcessFor:
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                    // Both the pid and the name must match, so another process with the same name
                    // does not count.
                    if (processInfo != null
                            && processInfo.pid == pid
                            && ObjectUtils.isEquals(processName,
                            processInfo.processName)) {
                        result = true;
                        break _ProcessFor;
                    }
                }
            }
        }
        return result;
    }



    /**
     * Only the entry named after the package is checked. The result is true when its importance is
     * anything but IMPORTANCE_FOREGROUND, and false when no entry matches.
     */
    public static boolean isApplicationInBackground(Context context){
        boolean result = false;
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses){
            if (appProcess.processName.equals(context.getPackageName())){
                // A visible or service importance, for example, counts as background here.
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                    result = true;
                }
                break;
            }
        }
        return result;
    }

}
