/*
 * Requests runtime permissions for an Activity or support Fragment and reports the outcome by
 * reflectively calling the target's method annotated with @PermissionSuccess or @PermissionFailure
 * whose requestCode matches. The chain with, requestCode, permissions, request starts a request.
 * The target must pass its onRequestPermissionsResult arguments to the static method of the same
 * name, which re-checks the grants itself.
 */
package com.pingan.mifi.base.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * 运行时权限申请: 结果回调到目标中带@PermissionSuccess/@PermissionFailure的方法
 */
public class PermissionHelper {

    private Object mTarget;
    private int mRequestCode;
    private String[] mPermissions;

    private PermissionHelper(Object target) {
        mTarget = target;
    }

    /**
     * @param target Activity 或 support Fragment
     */
    public static PermissionHelper with(Object target) {
        return new PermissionHelper(target);
    }

    public PermissionHelper requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public PermissionHelper permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void request() {
        // Below Android 6.0, or when everything is already granted, the success method runs right
        // away and synchronously, with no system dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allGranted(mTarget, mPermissions)) {
            invoke(mTarget, PermissionSuccess.class, mRequestCode);
            return;
        }
        // Fragments request through their own requestPermissions so the result returns to the
        // fragment; any other target is cast to Activity.
        if (mTarget instanceof Fragment) {
            ((Fragment) mTarget).requestPermissions(mPermissions, mRequestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) mTarget, mPermissions, mRequestCode);
        }
    }

    /**
     * 重新检查每个权限
     */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions) {
        // No grant-results array is consulted; each permission is re-checked against the context,
        // so a single denial calls the failure method.
        if (allGranted(target, permissions)) {
            invoke(target, PermissionSuccess.class, requestCode);
        } else {
            invoke(target, PermissionFailure.class, requestCode);
        }
    }

    private static boolean allGranted(Object target, String[] permissions) {
        // An empty permission array counts as all granted.
        Context context = target instanceof Fragment ? ((Fragment) target).getActivity() : (Context) target;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void invoke(Object target, Class<? extends Annotation> annotationClass, int requestCode) {
        // Only methods declared on the target's own class are searched, not inherited ones. The
        // first method with a matching code is called with no arguments and the search stops; with
        // no match, nothing is called. Invocation errors are rethrown wrapped in RuntimeException.
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(annotationClass);
            if (annotation == null) {
                continue;
            }
            int code = annotation instanceof PermissionSuccess ? ((PermissionSuccess) annotation).requestCode()
                    : ((PermissionFailure) annotation).requestCode();
            if (code == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}
