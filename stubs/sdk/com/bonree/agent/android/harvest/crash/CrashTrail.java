// Stand-in for the Bonree APM agent: the user-action trail kept for crash reports. Nothing is recorded here.
package com.bonree.agent.android.harvest.crash;

import android.view.View;

public class CrashTrail {
    private static final CrashTrail INSTANCE = new CrashTrail();

    public static CrashTrail getInstance() {
        return INSTANCE;
    }

    /** {@code where} is the calling class or the calling object. */
    public void onClickEventEnter(View view, Object where) {
    }

    public void onItemClickEnter(View view, int position, Object where) {
    }

    public void onPageSelectedEnter(int position, Object where) {
    }
}
