/*
 * Lets the user pick a data flow package for a selected device and go on to create an order.
 * onCreate reads the device's ssid and bssid, registers FlowQueryPackageStore and the event bus,
 * disables the pay button, and asks ActionsCreator for the package kind list. The result comes
 * back as one of three @Subscribe events. Success fills the list and shows the first package;
 * failure and empty hide the body behind an error panel and record errorCode. The row and col
 * selection is changed by the adapter's click callback, and drives the discount label, the allowed
 * start options and the date text. Picking another device in the popup repeats the query, and the
 * pay button passes the selected package to CreateOrderActivity.
 */
package com.pingan.mifi.mifi;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.adapter.FlowPayPackageAdapter;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.model.FlowPackage;
import com.pingan.mifi.mifi.model.FlowPackageKindModel;
import com.pingan.mifi.mifi.stores.FlowQueryPackageStore;
import com.pingan.mifi.mifi.utils.PopupWindowHelper;
import com.pingan.mifi.utils.DateUtils;
import com.pingan.mifi.widget.CommonTextItem;
import com.pingan.mifi.widget.NoScrollListView;
import com.pingan.relax.logic.utils.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The class implements OnCheckedChangeListener so that changes in rg_date reach onCheckedChanged.
 */
@Instrumented
public class FlowPayActivity extends MyBaseActivity implements RadioGroup.OnCheckedChangeListener {

    public static final String TAG = "FlowPayActivity";

    /**
     * 布局
     */
    @Bind(R.id.cti_wifi_name)
    CommonTextItem cti_wifi_name;
    @Bind(R.id.tv_sum)
    TextView tv_sum;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_red_packet)
    TextView tv_red_packet;
    @Bind(R.id.rl_error)
    RelativeLayout rl_error;
    @Bind(R.id.tv_error_message)
    TextView tv_error_message;
    @Bind(R.id.ll_body)
    LinearLayout ll_body;
    @Bind(R.id.sv_root)
    ScrollView sv_root;
    /**
     * 立即生效与次月生效
     */
    private RadioGroup rg_date;
    /**
     * These radio buttons are looked up with findViewById in onCreate. rb_now being checked sends
     * validate style 1 to the order page; otherwise style 2 is sent.
     */
    private RadioButton rb_now;
    private RadioButton rb_next;
    @Bind(R.id.btn_create_pay)
    Button btn_create_pay;
    /**
     * 流量包列表
     */
    private NoScrollListView nslv;

    /**
     * 其它变量
     */
    private List<DeviceltModel.Devicelt> list;
    /**
     * data is null until the first success event. The pay button stays disabled until then, and
     * onCheckedChanged returns early while data is null.
     */
    private List<FlowPackageKindModel.FlowKind> data;
    /**
     * ssid and gmac start from the "ssid" and "bssid" extras and are replaced when a device is
     * picked in the popup. Every package query uses their current values.
     */
    private String ssid;
    private String gmac;
    /**
     * helper is created again on each popup open, and onBackPressed checks it before dismissing
     * the popup.
     */
    private PopupWindowHelper<FlowPayActivity> helper;
    /**
     * Stores
     */
    FlowQueryPackageStore mFlowQueryPackageStore;

    /**
     * row and col index into data; each reload starts them again at the first package.
     */
    private int row = 0;//行坐标
    private int col = 0;//列坐标
    /**
     * Only code 2 makes a tap on the error panel retry the query; an empty result (code 1) ignores
     * taps.
     */
    private int errorCode = 0;//错误码 ：0：初始状态 1：查询流量包kind返回为空 2：查询流量包列表失败

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mifi_flow_pay);
        rg_date = (RadioGroup) findViewById(R.id.rg_date);
        rb_now = (RadioButton) findViewById(R.id.rb_now);
        rb_next = (RadioButton) findViewById(R.id.rb_next);
        // The listener is attached before any data arrives, which is why onCheckedChanged guards
        // against null data.
        rg_date.setOnCheckedChangeListener(this);
        nslv = (NoScrollListView) findViewById(R.id.nslv);
        rl_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FlowPayActivity.class);
                if (errorCode == 2) {//重新加载
                    ActionsCreator.getInstance().queryFlowPackageKindList(FlowPayActivity.this, gmac, ssid);
                }
            }
        });
        // This is a snapshot of the devices list. onChooseWifi uses it both for the popup entries
        // and to map a clicked position back to a device.
        list = AppStore.getInstance().getDevicesList();
        Intent i = getIntent();
        ssid = i.getStringExtra("ssid");
        gmac = i.getStringExtra("bssid");
        setTitleString("流量充值");
        setRightText("流量兑换").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FlowPayActivity.class);
                MiFiEntranceUtils.enterFlowExchangeActivity(FlowPayActivity.this);
            }
        });
        // The store and the bus are registered here and unregistered in onDestroy. Without them,
        // none of the result events below would be delivered.
        mFlowQueryPackageStore = FlowQueryPackageStore.getInstance();
        mFlowQueryPackageStore.register();
        registerBus(this);//eventBus注册
        // Only onQueryPackageKindSuccessEvent enables the button. Failure and empty results
        // disable it again.
        btn_create_pay.setEnabled(false);
        ActionsCreator.getInstance().queryFlowPackageKindList(FlowPayActivity.this, gmac, ssid);//查询流量的种类
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        mFlowQueryPackageStore.unregister();
        unregisterBus(this);
    }

    /**
     * The selected package is taken from data[row].flowPackage[col] and marked productType "D" in
     * place, so the object kept in data is changed too. It then goes to CreateOrderActivity
     * together with the class name and validate style, for example 2 when rb_next is checked.
     */
    @OnClick(R.id.btn_create_pay)
        //跳转购买流量包确认页面
    void onCreateClick() {
        LogUtil.d(TAG, "row = " + row + "-- col = " + col);
        FlowPackage fp = data.get(row).flowPackage.get(col);
        fp.productType = "D";
        LogUtil.d(TAG, fp.toString());
        Intent i = new Intent(this, CreateOrderActivity.class);
        i.putExtra("className", "FlowPayActivity");
        i.putExtra("FlowPackage", fp);
        i.putExtra("validateStyle", (rb_now.isChecked() ? 1 : 2));
        startActivity(i);
    }

    /**
     * The popup only opens when more than one device is known; with a single device a tap does
     * nothing. When an item is picked, ssid and gmac are switched to that device and the query is
     * reissued, and the result event then updates the item's right-hand text.
     */
    @OnClick(R.id.cti_wifi_name)
        //更改选择的设备
    void onChooseWifi() {
        if (list.size() > 1) {
            helper = new PopupWindowHelper<FlowPayActivity>(this);//创建对象
            helper.showPopupWindow(list, cti_wifi_name, ssid);
            helper.setPopupWindowHelperClick(new PopupWindowHelper.PopupWindowHelperClick() {
                @Override
                public void onItemClick(int position) {
                    DeviceltModel.Devicelt devicelt = list.get(position);
                    FlowPayActivity.this.ssid = devicelt.ssid;//更改wifi
                    FlowPayActivity.this.gmac = devicelt.gmac;//更改wifi
                    //重新查询流量列表
                    ActionsCreator.getInstance().queryFlowPackageKindList(FlowPayActivity.this, gmac, ssid);
                }

                @Override
                public void onDismissClick() {

                }
            });
        }
    }

    /**
     * This handler rebuilds the screen for a new package list: it hides the error panel, enables
     * paying, scrolls to the top and shows the current ssid. The arrow image is hidden when only
     * one device exists, so the item does not look selectable.
     */
    @Subscribe
    public void onQueryPackageKindSuccessEvent(FlowQueryPackageStore.FlowQueryPackageKindSuccessEvent event) {
        hideErrorMessage();
        btn_create_pay.setEnabled(true);
        sv_root.smoothScrollTo(0, 0);
        cti_wifi_name.setRightText(ssid);
        if (AppStore.getInstance().getDevicesList().size() == 1) {
            cti_wifi_name.hideRightImg();
        }
        data = event.getData();//流量包列表
        // The store preselects the first package of every new list, so the selection starts there.
        row = 0;
        col = 0;
        // A new adapter is created for every successful load, so the click callback below always
        // works on the latest data.
        final FlowPayPackageAdapter adapter = new FlowPayPackageAdapter(this, data);
        nslv.setAdapter(adapter);
        // Shows the discount and dates for the preselected package.
        showClicked(row, col);

        adapter.setOnFlowPayAdapterClick(new FlowPayPackageAdapter.OnFlowPayAdapterClick() {
            @Override
            public void flowPayAdapterItemClick(int row, int col) {
                data.get(FlowPayActivity.this.row).flowPackage.get(FlowPayActivity.this.col).isClicked = false;
                FlowPayActivity.this.row = row;
                FlowPayActivity.this.col = col;
                data.get(FlowPayActivity.this.row).flowPackage.get(FlowPayActivity.this.col).isClicked = true;
                adapter.notifyDataSetChanged();
                showClicked(row, col);
            }
        });
    }

    /**
     * A failure sets code 2, which turns the error panel into a retry button.
     */
    @Subscribe
    public void onQueryPackageListFailureEvent(FlowQueryPackageStore.FlowQueryPackageFailureEvent event) {
        errorCode = 2;
        btn_create_pay.setEnabled(false);
        showErrorMessage("获取流量包失败");
        cti_wifi_name.setRightText(ssid);
        if (AppStore.getInstance().getDevicesList().size() == 1) {
            cti_wifi_name.hideRightImg();
        }
    }

    /**
     * An empty result sets code 1, so taps on the panel do nothing.
     */
    @Subscribe
    public void onQueryPackageListmptyEvent(FlowQueryPackageStore.FlowQueryPackageKindEmptyEvent event) {
        errorCode = 1;
        btn_create_pay.setEnabled(false);
        showErrorMessage("您还没有可用流量包哦");
        cti_wifi_name.setRightText(ssid);
        if (AppStore.getInstance().getDevicesList().size() == 1) {
            cti_wifi_name.hideRightImg();
        }
    }


    /**
     * This method updates the discount label and the start options for the package at (row, col).
     * A discount of "0" hides the label but keeps its space (INVISIBLE). validateStyle "1" allows
     * only immediate start, "2" allows only next month, and "3" enables both with immediate start
     * checked. Any other value leaves spDate null, so tv_date is set to null. period must be
     * numeric for parseInt.
     */
    private void showClicked(int row, int col) {
        FlowPackage fp = data.get(row).flowPackage.get(col);
        // 有折扣时展示折扣，无折扣时隐藏
        if ("0".equals(fp.discount)) {
            tv_red_packet.setVisibility(View.INVISIBLE);
        } else {
            tv_red_packet.setVisibility(View.VISIBLE);
            tv_red_packet.setText(getString(R.string.mifi_flow_pay_red_packet, fp.discount));
        }
        String period = fp.period;
        SpannableString spDate = null;
        if ("1".equals(fp.validateStyle)) {
            spDate = DateUtils.nowPeriod(this, Integer.parseInt(period));
            //防止点击
            rb_next.setClickable(false);
            rb_next.setTextColor(getResources().getColor(R.color.common_text_grey));
            rb_now.setTextColor(getResources().getColor(R.color.common_text));
            rb_now.setChecked(true);
        } else if ("2".equals(fp.validateStyle)) {
            spDate = DateUtils.nextPeriod(this, Integer.parseInt(period));
            //防止点击
            rb_now.setClickable(false);
            rb_now.setTextColor(getResources().getColor(R.color.common_text_grey));
            rb_next.setTextColor(getResources().getColor(R.color.common_text));
            rb_next.setChecked(true);
        } else if ("3".equals(fp.validateStyle)) {
            spDate = DateUtils.nowPeriod(this, Integer.parseInt(period));
            //全部打开
            rb_now.setChecked(true);
            rb_now.setClickable(true);
            rb_next.setClickable(true);
            rb_now.setTextColor(getResources().getColor(R.color.common_text));
            rb_next.setTextColor(getResources().getColor(R.color.common_text));
        }
        tv_date.setText(spDate);
    }

    /**
     * The date text for the current selection is recomputed whenever the checked button changes,
     * using nowPeriod for immediate start and nextPeriod for next month. This also runs when
     * showClicked calls setChecked.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (data == null) {
            return;
        }
        FlowPackage fp = data.get(row).flowPackage.get(col);
        String period = fp.period;
        if (rb_now.isChecked()) {
            SpannableString spDate = DateUtils.nowPeriod(this, Integer.parseInt(period));
            tv_date.setText(spDate);
        } else if (rb_next.isChecked()) {
            SpannableString spDate = DateUtils.nextPeriod(this, Integer.parseInt(period));
            tv_date.setText(spDate);
        }
    }

    /**
     * The body is hidden while the error panel is shown, and hideErrorMessage undoes this.
     */
    private void showErrorMessage(String error) {
        rl_error.setVisibility(View.VISIBLE);
        tv_error_message.setText(error);
        ll_body.setVisibility(View.GONE);
    }

    /**
     * 隐藏错误信息
     */
    private void hideErrorMessage() {
        rl_error.setVisibility(View.GONE);
        ll_body.setVisibility(View.VISIBLE);
    }

    /**
     * Back first dismisses an open device popup, and only leaves the screen when no popup is
     * showing.
     */
    @Override
    public void onBackPressed() {
        /**拦截返回键，如果popwindow显示状态时，返回键关闭Popwindow*/
        if (helper != null && helper.getPopwindow().isShowing()) {
            helper.getPopwindow().dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // The finish is reported after the framework finish, the same as on the exchange result
        // screen.
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        // The lifecycle hooks below wrap each framework call in the same ActivityInfo traces used
        // on the exchange result screen.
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
