/*
 * Shows data usage for the device named by gmac in two tabs: this month's packages and the overall
 * total. onCreate creates a FlowQueryStore, registers it and the activity on the event bus, and
 * reads ssid, gmac and the start tab from the intent. Choosing a tab highlights it and asks
 * ActionsCreator for the matching package list. Results come back as bus events. Success events
 * fill the summary, the package bars and the list of other packages. Empty and failure events
 * replace that content with an error panel, and a tap on the panel repeats the last tab's request,
 * tracked in errorCode. onDestroy undoes the registrations made in onCreate.
 */
package com.pingan.mifi.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.mifi.MiFiEntranceUtils;
import com.pingan.mifi.mine.actions.ActionsCreator;
import com.pingan.mifi.mine.adapter.FlowQueryListAdapter;
import com.pingan.mifi.mine.model.FlowQueryPackageListMonthModel;
import com.pingan.mifi.mine.model.FlowQueryPackageListTotalModel;
import com.pingan.mifi.mine.model.PackageFlow;
import com.pingan.mifi.mine.stores.FlowQueryStore;
import com.pingan.mifi.utils.FlowCalculationUtil;
import com.pingan.mifi.widget.CommonTextItem;
import com.pingan.mifi.widget.roundcornerprogressbar.RoundCornerProgressBar;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 流量查询
 */
@Instrumented
public class FlowQueryActivity extends MyBaseActivity {

	@Bind(R.id.tv_left)
	TextView tv_left;

	@Bind(R.id.tv_right)
	TextView tv_right;

	@Bind(R.id.v_line_left)
	View v_line_left;

	@Bind(R.id.v_line_right)
	View v_line_right;

	@Bind(R.id.tv_total_flow)
	TextView tv_total_flow;

	@Bind(R.id.tv_surplus_flow)
	TextView tv_surplus_flow;

	@Bind(R.id.nslv)
	ListView nslv;

	@Bind(R.id.rl_error)
	RelativeLayout rl_error;

	@Bind(R.id.tv_error_message)
	TextView tv_error_message;

	@Bind(R.id.ll_top)
	LinearLayout ll_top;

	@Bind(R.id.ll_package)
	LinearLayout ll_package;

	@Bind(R.id.tv_wifi_name)
	TextView tv_wifi_name;

	@Bind(R.id.tv_wifi_time)
	TextView tv_wifi_time;

	@Bind(R.id.rl_package_one)
	RelativeLayout rl_package_one;

	@Bind(R.id.tv_package_one_left)
	TextView tv_package_one_left;

	@Bind(R.id.tv_package_one_right)
	TextView tv_package_one_right;

	@Bind(R.id.rc_package_one)
	RoundCornerProgressBar rc_package_one;

	@Bind(R.id.rl_package_two)
	RelativeLayout rl_package_two;

	@Bind(R.id.tv_package_two_left)
	TextView tv_package_two_left;

	@Bind(R.id.tv_package_two_right)
	TextView tv_package_two_right;

	@Bind(R.id.rc_package_two)
	RoundCornerProgressBar rc_package_two;

	@Bind(R.id.cti_other)
	CommonTextItem cti_other;
	
	@Bind(R.id.view_other_line)
	View view_other_line;
	
	@Bind(R.id.view_other_line_bg)
	View view_other_line_bg;

	@Bind(R.id.sv_root)
	ScrollView sv_root;

	/**
	 * Created and registered in onCreate and unregistered in onDestroy, so it lives exactly as
	 * long as this screen.
	 */
	private FlowQueryStore mFlowQueryStore;

	private FlowQueryListAdapter adapter;

	/**
	 * Holds the rows currently shown in nslv. It is replaced together with the adapter on each
	 * list event, so onItemClick's index matches what the user sees.
	 */
	private List<PackageFlow> list;

	/**
	 * Records the last requested tab: 1 for month, 2 for total. Its starting value, 0, matches
	 * neither branch in onErrorClick, so a retry does nothing until a tab is chosen.
	 */
	private int errorCode = 0;

	private String ssid;

	private String gmac;

	/**
	 * Indexed by a packet's type parsed as an integer: "0" picks the carried-over label and "1"
	 * the current-month label. Any other type falls outside the array.
	 */
	private static final String[] PACKAGE_STYLE = { "(历史结转流量)", "(当月生效流量)" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		com.bonree.agent.android.harvest.ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_flow_query);
		mFlowQueryStore = new FlowQueryStore();
		mFlowQueryStore.register();
		registerBus(this);

		Intent intent = getIntent();
		ssid = intent.getStringExtra("ssid");
		gmac = intent.getStringExtra("gmac");

		String page = intent.getStringExtra("flowQueryPage");
		setTitleString(ssid);
		// The content stays hidden until the first response. Both showErrorMessage and
		// hideErrorMessage make it visible again.
		sv_root.setVisibility(View.INVISIBLE);
		// Only "1" opens the month tab. Any other value, including a missing extra, opens the
		// total tab.
		if ("1".equals(page)) {
			onLeftClick();
		} else {
			onRightClick();
		}
		com.bonree.agent.android.harvest.ActivityInfo.endTraceActivity(getClass().getName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mFlowQueryStore.unregister();
		unregisterBus(this);
	}

	@OnClick(R.id.tv_left)
	void onLeftClick() {
		// The tab is styled before the request, and errorCode is set so a failed load can be
		// retried with the same call.
		refreshUI(1);
		errorCode = 1;
		ActionsCreator.getInstance().getMonthPackageList(this, gmac);
	}

	@OnClick(R.id.tv_right)
	void onRightClick() {
		refreshUI(2);
		errorCode = 2;
		ActionsCreator.getInstance().getTotalPackageList(this, gmac);
	}

	@OnClick(R.id.rl_error)
	void onErrorClick() {
		// Retries whichever list was requested last, without restyling the tabs.
		if (errorCode == 1) {
			ActionsCreator.getInstance().getMonthPackageList(this, gmac);
		} else if (errorCode == 2) {
			ActionsCreator.getInstance().getTotalPackageList(this, gmac);
		}
	}

	@OnClick(R.id.btn_pay)
	void onPayClick() {
		MiFiEntranceUtils.enterPayFlowActivity(this, ssid, gmac);
	}

	// only flow card packages (type "0") open the card detail page
	@OnItemClick(R.id.nslv)
	void onItemClick(int position, View contentView) {
		// The tapped position is used directly as an index into list, which must be the list last
		// handed to the adapter.
		PackageFlow pf = list.get(position);
		if ("0".equals(pf.type)) {
			Intent intent = new Intent(this, FlowCardPackageActivity.class);
			intent.putExtra("cardNum", pf.instanceId);
			intent.putExtra("gmac", gmac);
			startActivity(intent);
		}
	}

	@Subscribe
	public void onPackageListSuccessEvent(FlowQueryStore.PackageListSuccessEvent event) {
		// Error hiding comes first because it forces every section visible. The code below then
		// hides only the sections that have no data.
		hideErrorMessage();

		list = event.getBeans();
		int style = event.getStyle();

		// A list event rebuilds the adapter with the style from the event. It leaves the summary
		// and package bars as they were.
		adapter = new FlowQueryListAdapter(this, list, style);
		nslv.setAdapter(adapter);
	}

	@Subscribe
	public void onPackageListMonthSuccessEvent(FlowQueryStore.PackageListMonthSuccessEvent event) {
		hideErrorMessage();

		// The amounts arrive as strings and are parsed as doubles before formatting, so a null or
		// non-numeric value throws here.
		tv_total_flow.setText("当月流量" + FlowCalculationUtil.getFormatSize(Double.parseDouble(event.getBean().monthAllFlow)));
		tv_surplus_flow.setText("剩余：" + FlowCalculationUtil.getFormatSize(Double.parseDouble(event.getBean().monthAllSurplusFlow)));

		// The second packet row is shown again because an earlier total-tab or single-packet
		// response may have hidden it.
		rl_package_two.setVisibility(View.VISIBLE);
		rc_package_two.setVisibility(View.VISIBLE);

		FlowQueryPackageListMonthModel bean = event.getBean();
		// With no extra packages, the other-packages header, its dividers and the list are all
		// hidden.
		if (event.getBean().packageFlowlist == null || event.getBean().packageFlowlist.size() == 0) {
			cti_other.setVisibility(View.GONE);
			view_other_line.setVisibility(View.GONE);
			view_other_line_bg.setVisibility(View.GONE);
			nslv.setVisibility(View.GONE);
		} else {
			cti_other.setVisibility(View.VISIBLE);
			view_other_line.setVisibility(View.VISIBLE);
			view_other_line_bg.setVisibility(View.VISIBLE);
			nslv.setVisibility(View.VISIBLE);
			
			list = event.getBean().packageFlowlist;
			adapter = new FlowQueryListAdapter(this, list, event.getStyle());
			nslv.setAdapter(adapter);
		}

		// Without packets the package block is hidden. Otherwise the first packet always fills row
		// one.
		if (bean.PacketFlow == null || bean.PacketFlow.packetList == null || bean.PacketFlow.packetList.size() == 0) {
			ll_package.setVisibility(View.GONE);
		} else {
			List<FlowQueryPackageListMonthModel.PackageDetail.PacketFlowShow> packetList = bean.PacketFlow.packetList;

			tv_wifi_name.setText(bean.PacketFlow.flowPacketName);
			tv_wifi_time.setText(bean.PacketFlow.flowExpiryDate + "失效");
			FlowQueryPackageListMonthModel.PackageDetail.PacketFlowShow one = bean.PacketFlow.packetList.get(0);
			tv_package_one_left.setText(FlowCalculationUtil.getFormatSizeWithoutPoint(Double.parseDouble(one.totalFlow)) + PACKAGE_STYLE[Integer.parseInt(one.type)]);
			tv_package_one_right.setText("剩余" + FlowCalculationUtil.getFormatSize(Double.parseDouble(one.surplusFlow)));
			// The bar shows percent used as used / total * 100. For example, used "256" and total
			// "1024" give 25. A total of zero gives an undefined float result.
			rc_package_one.setProgress((Float.parseFloat(one.usedFlow) / Float.parseFloat(one.totalFlow)) * 100);

			// The second row is filled only when there are exactly two packets. One packet, or
			// three or more, hides it.
			if (packetList.size() == 2) {
				FlowQueryPackageListMonthModel.PackageDetail.PacketFlowShow two = bean.PacketFlow.packetList.get(1);
				tv_package_two_left.setText(FlowCalculationUtil.getFormatSizeWithoutPoint(Double.parseDouble(two.totalFlow)) + PACKAGE_STYLE[Integer.parseInt(two.type)]);
				tv_package_two_right.setText("剩余" + FlowCalculationUtil.getFormatSize(Double.parseDouble(two.surplusFlow)));
				rc_package_two.setProgress((Float.parseFloat(two.usedFlow) / Float.parseFloat(two.totalFlow)) * 100);
			} else {
				rl_package_two.setVisibility(View.GONE);
				rc_package_two.setVisibility(View.GONE);
			}
		}
	}

	@Subscribe
	public void onPackageListTotalSuccessEvent(FlowQueryStore.PackageListTotalSuccessEvent event) {
		hideErrorMessage();

		// The total tab labels its figures as overall amounts, using allFlow and allSurplusFlow
		// instead of the monthly fields.
		tv_total_flow.setText("总流量" + FlowCalculationUtil.getFormatSize(Double.parseDouble(event.getBean().allFlow)));
		tv_surplus_flow.setText("总剩余：" + FlowCalculationUtil.getFormatSize(Double.parseDouble(event.getBean().allSurplusFlow)));

		FlowQueryPackageListTotalModel bean = event.getBean();
		if (event.getBean().packageFlowlist == null || event.getBean().packageFlowlist.size() == 0) {
			cti_other.setVisibility(View.GONE);
			view_other_line.setVisibility(View.GONE);
			view_other_line_bg.setVisibility(View.GONE);
			nslv.setVisibility(View.GONE);
		} else {
			cti_other.setVisibility(View.VISIBLE);
			view_other_line.setVisibility(View.VISIBLE);
			view_other_line_bg.setVisibility(View.VISIBLE);
			nslv.setVisibility(View.VISIBLE);
			
			list = event.getBean().packageFlowlist;
			adapter = new FlowQueryListAdapter(this, list, event.getStyle());
			nslv.setAdapter(adapter);
		}

		// The total view has one aggregate packet, labelled as the package total, so the second
		// row is always hidden here.
		if (bean.PacketFlow == null) {
			ll_package.setVisibility(View.GONE);
		} else {
			tv_wifi_name.setText(bean.PacketFlow.flowPacketName);
			tv_wifi_time.setText(bean.PacketFlow.flowExpiryDate + "失效");
			tv_package_one_left.setText(FlowCalculationUtil.getFormatSizeWithoutPoint(Double.parseDouble(bean.PacketFlow.totalFlow)) + "套餐总量");
			tv_package_one_right.setText("剩余" + FlowCalculationUtil.getFormatSize(Double.parseDouble(bean.PacketFlow.surplusFlow)));
			rc_package_one.setProgress((Float.parseFloat(bean.PacketFlow.usedFlow) / Float.parseFloat(bean.PacketFlow.totalFlow)) * 100);

			rl_package_two.setVisibility(View.GONE);
			rc_package_two.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onPackageListEmptyEvent(FlowQueryStore.PackageListEmptyEvent emptyEvent) {
		// An empty result is treated like an error: the panel and a toast show the message, and
		// errorCode is left as it was so a tap retries.
		showErrorMessage("您还没有任何可用流量!");
		ToastUtils.show(this, "您还没有任何可用流量!");
	}

	@Subscribe
	public void onPackageListFailureEvent(FlowQueryStore.PackageListFailureEvent event) {
		showErrorMessage("获取设备流量失败");
		ToastUtils.show(this, "获取设备流量失败");
	}

	private void refreshUI(int style) {
		// Style 1 highlights the left (month) tab and 2 the right (total) tab. Any other value
		// changes nothing.
		if (style == 1) {
			tv_left.setTextColor(getResources().getColor(R.color.common_text_blue));
			tv_right.setTextColor(getResources().getColor(R.color.common_text));
			v_line_left.setVisibility(View.VISIBLE);
			v_line_right.setVisibility(View.INVISIBLE);
		} else if (style == 2) {
			tv_left.setTextColor(getResources().getColor(R.color.common_text));
			tv_right.setTextColor(getResources().getColor(R.color.common_text_blue));
			v_line_left.setVisibility(View.INVISIBLE);
			v_line_right.setVisibility(View.VISIBLE);
		}
	}

	private void showErrorMessage(String error) {
		// The scroll root is made visible too, because a first response that fails would otherwise
		// stay hidden under the INVISIBLE set in onCreate.
		sv_root.setVisibility(View.VISIBLE);
		rl_error.setVisibility(View.VISIBLE);
		tv_error_message.setText(error);
		ll_top.setVisibility(View.GONE);
		ll_package.setVisibility(View.GONE);
		cti_other.setVisibility(View.GONE);
		view_other_line.setVisibility(View.GONE);
		view_other_line_bg.setVisibility(View.GONE);
		nslv.setVisibility(View.GONE);
	}

	private void hideErrorMessage() {
		// Every section is shown here, and the success handlers then hide the empty ones, so
		// calling this after them would undo those choices.
		sv_root.setVisibility(View.VISIBLE);
		rl_error.setVisibility(View.GONE);
		ll_top.setVisibility(View.VISIBLE);
		ll_package.setVisibility(View.VISIBLE);
		cti_other.setVisibility(View.VISIBLE);
		view_other_line.setVisibility(View.VISIBLE);
		view_other_line_bg.setVisibility(View.VISIBLE);
		nslv.setVisibility(View.VISIBLE);
	}
	/**
	 * bonree monitor
	 */
	@Override
	public void finish() {
		super.finish();
		// The monitor is told the activity finished only after super.finish has run.
		com.bonree.agent.android.harvest.ActivityInfo.finishActivity(getClass().getName());
	}

	@Override
	public void onPause() {
		// The monitor's pause and stop calls bracket the platform's own lifecycle calls, while
		// resume and start are traced around super.
		com.bonree.agent.android.harvest.ActivityInfo.pauseActivity(getClass().getName());
		super.onPause();
	}
	@Override
	public void onResume() {
		com.bonree.agent.android.harvest.ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
		super.onResume();
		com.bonree.agent.android.harvest.ActivityInfo.endResumeTrace(getClass().getName());
	}
	@Override
    public void onStart() {
    	com.bonree.agent.android.harvest.ActivityInfo.onStartTrace(getClass().getSimpleName());
    	super.onStart();
    	com.bonree.agent.android.harvest.ActivityInfo.endStartTrace(getClass().getSimpleName());
    }
    @Override
    public void onStop() {
    	super.onStop();
    	com.bonree.agent.android.harvest.ActivityInfo.stopActivity();
    }
}
