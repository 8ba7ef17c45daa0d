/*
 * Shows a device's expired data packages. The device id comes from the intent under
 * ExtraKeys.KEY_MIFI_BSSID, and onCreate asks ActionsCreator for the list. The store answers with
 * a success, empty or failure event. Success hides the error view and fills the list; empty and
 * failure show the error view with a message. Tapping the error view repeats the query with the
 * same id.
 */
package com.pingan.mifi.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.mine.actions.ActionsCreator;
import com.pingan.mifi.mine.adapter.ExpiredPackageListAdapter;
import com.pingan.mifi.mine.model.ExpiredPackageListModel;
import com.pingan.mifi.mine.stores.ExpiredPackageListStore;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class ExpiredPackageListActivity extends MyBaseActivity {
    @Bind(R.id.lv_expired)
    ListView lv_expired;
    private ExpiredPackageListStore mExpiredPackageListStore;
    private String gmac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_flow_expored);
        setTitleString("过期流量");
        mExpiredPackageListStore = ExpiredPackageListStore.getInstance();
        // Registration comes before the first query so the answer event has a subscriber;
        // onDestroy unregisters both.
        mExpiredPackageListStore.register();
        registerBus(this);
        gmac = getIntent().getStringExtra(ExtraKeys.KEY_MIFI_BSSID);

        // view_common_error comes from the base activity. Its click reruns the query with the same
        // gmac, which is null if the intent lacked the extra.
        view_common_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ExpiredPackageListActivity.class);
                ActionsCreator.getInstance().queryExpiredPackage(ExpiredPackageListActivity.this, gmac);
            }
        });
        ActionsCreator.getInstance().queryExpiredPackage(this, gmac);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mExpiredPackageListStore.unregister();
        unregisterBus(this);
    }

    @Subscribe
    public void getExpiredPackageListSuccess(
            ExpiredPackageListStore.ExpiredPackageListSuccessEvent event) {
        hideError();
        List<ExpiredPackageListModel.PackageFlow> beans = event.getPackageFlowlist();
        // A new adapter is built on every success event, so a retry replaces the list instead of
        // adding to it.
        ExpiredPackageListAdapter adapter = new ExpiredPackageListAdapter(this, beans);
        lv_expired.setAdapter(adapter);
    }

    @Subscribe
    public void getExpiredPackageListEmpty(
            ExpiredPackageListStore.ExpiredPackageListEmptyEvent event) {
        showError("您没有过期流量");
    }

    @Subscribe
    public void getExpiredPackageListFailure(
            ExpiredPackageListStore.ExpiredPackageListFailureEvent event) {
        showError("获取过期流量失败");
    }

    /**
     * finish and the lifecycle overrides below only report to the monitoring agent around the base
     * behaviour.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
