/*
 * Decides whether a lock should be shown when the app comes back after staying in the background
 * for a configured time. onStop starts a delayed handler message once the whole app is in the
 * background, and the message sets a flag when the delay ends. onResume reads that flag, resets
 * the state and calls the listener only if the flag was set. The delay is read from ConfigManager
 * when the manager is built and again on each refreshConfig.
 */
package com.pingan.relax.logic.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pingan.relax.logic.utils.AppUtils;

public class LockManager {

    public interface LockListener {
        void onShow();
    }


    private static LockManager sInstance;

    private boolean mIsBackground = false;
    private boolean mReachTime = false;
    private long mBackgroundAliveTime = 5000;

    private static final int MSG = 1;

    /**
     * Handler() binds to the Looper of the thread that builds the manager, so getInstance must
     * first run on a thread with a Looper such as the main thread; the flag is then set on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mReachTime = true;
        }
    };

    public static LockManager getInstance() {
        if (sInstance == null) {
            sInstance = new LockManager();
        }

        return sInstance;
    }

    public LockManager() {
        refreshConfig();
    }

    public void refreshConfig() {
        ConfigManager cm = ConfigManager.getInstance();
        mBackgroundAliveTime = cm.mLockBgAliveTime;
    }

    private void setIsBackground(boolean isBackground) {
        mIsBackground = isBackground;
        if (isBackground) {
            // With a 5000 ms delay, coming back after 6 s finds mReachTime true, while coming back
            // after 3 s removes the pending message before it fires.
            mHandler.sendEmptyMessageDelayed(MSG, mBackgroundAliveTime);
        } else {
            mHandler.removeMessages(MSG);
            mReachTime = false;
        }

    }

    public void onResume(LockListener ll) {
        // Before the delay elapses, the background state and pending message are cleared, so no
        // lock is shown.
        if (mIsBackground) {
            // The flag is copied first because setIsBackground(false) resets mReachTime.
            boolean reachTime = mReachTime;
            setIsBackground(false);
            if (reachTime) {
                if (ll != null) {
                    ll.onShow();
                }
            }
        }
    }

    public void onStop(Context ctx) {
        // An onStop while the package process still reports foreground importance leaves the state
        // and timer unchanged.
        if (AppUtils.isApplicationInBackground(ctx)) {
            setIsBackground(true);
        }
    }

}
