/*
 * Shows one fragment in a container by hiding every other fragment the manager holds and adding
 * the target on first use, so fragments switched away from are hidden rather than removed.
 */
package com.pingan.mifi.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 在同一个容器里切换Fragment(隐藏其他, 显示目标)
 */
public class FragmentManagerHelper {

    private FragmentManager mFragmentManager;
    private int mContainerId;

    public FragmentManagerHelper(FragmentManager fragmentManager, int containerId) {
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    public void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Every non-null fragment other than the target is hidden, including ones in other
        // containers of the same manager. commitAllowingStateLoss lets the switch run even after
        // state has been saved.
        if (mFragmentManager.getFragments() != null) {
            for (Fragment f : mFragmentManager.getFragments()) {
                if (f != null && f != fragment) {
                    transaction.hide(f);
                }
            }
        }
        if (!fragment.isAdded()) {
            transaction.add(mContainerId, fragment);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
