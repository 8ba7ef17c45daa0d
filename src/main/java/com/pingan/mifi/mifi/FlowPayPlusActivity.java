/*
 * Hosts two tabs, package purchase and plan purchase, in a ViewPager linked to a TabLayout. It
 * opens on the tab given by the "flowPayPage" intent extra. The lifecycle overrides report start,
 * resume, pause, stop and finish to the ActivityInfo tracing agent around their super calls.
 */
package com.pingan.mifi.mifi;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.music.adapter.SearchTabVpAdapter;

import java.util.ArrayList;
import java.util.List;

@Instrumented
/**
 * 流量充值
 */
public class FlowPayPlusActivity extends MyBaseActivity {

    @Bind(R.id.tl_indicator)
    TabLayout tlIndicator;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after setCurrentItem, so the traced span
        // covers layout inflation and tab setup.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mifi_flow_pay_plus);
        setTitleString("流量充值");

        // Defaults to 0, the package tab; 1 opens the plan tab. titles and fragments are added in
        // the same order, so their indices must stay aligned.
        int flowPayPage = getIntent().getIntExtra("flowPayPage",0);
        titles.add("流量包");
        titles.add("流量套餐");

        //流量包
        FlowPayPackageFragment packageFragment = new FlowPayPackageFragment();
        //流量套餐
        FlowPayComboFragment comboFragment = new FlowPayComboFragment();

        fragments.add(packageFragment);
        fragments.add(comboFragment);

        viewPager.setAdapter(new SearchTabVpAdapter(getSupportFragmentManager(), fragments, titles));
        // setupWithViewPager creates one tab per adapter page and keeps the tab selection in step
        // with paging, so setCurrentItem below also moves the indicator.
        tlIndicator.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(flowPayPage);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }
    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {

        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }
    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
