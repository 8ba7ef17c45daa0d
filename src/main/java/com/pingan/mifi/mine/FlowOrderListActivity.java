/*
 * Lists the orders for the mobile number held by AppStore, filtered by one of four status tabs. It
 * lets a row be swiped to request deletion and opens an order detail screen when a row is tapped.
 * A tab click records the status code and sends a query through ActionsCreator. Replies arrive
 * later as event-bus events, which either fill the list or show a shared error panel that re-sends
 * the last query when tapped. Stores and the bus are registered in onCreate before the first query
 * and released in onDestroy.
 */
package com.pingan.mifi.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.MiFiEntranceUtils;
import com.pingan.mifi.mine.actions.ActionsCreator;
import com.pingan.mifi.mine.adapter.FlowOrderListAdapter;
import com.pingan.mifi.mine.model.FlowOrderItemModel;
import com.pingan.mifi.mine.stores.DeleteOrderByIdStore;
import com.pingan.mifi.mine.stores.FlowOrderListStore;
import com.pingan.mifi.utils.DpToPxUtils;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订单流量订单列表界面
 */
@Instrumented
public class FlowOrderListActivity extends MyBaseActivity {
    @Bind(R.id.tv_floworder_all)
    TextView tvFloworderAll;
    @Bind(R.id.tv_floworder_compelete)
    TextView tvFloworderCompelete;
    @Bind(R.id.tv_floworder_nopay)
    TextView tvFloworderNopay;
    @Bind(R.id.tv_floworder_cancel)
    TextView tvFloworderCancel;
    @Bind(R.id.tv_error_common)
    TextView tvErrorCommon;
    @Bind(R.id.fl_floworder_error)
    FrameLayout flFloworderError;
    @Bind(R.id.floworder_listview)
    SwipeMenuListView floworderListview;
    @Bind(R.id.view_all)
    View viewAll;
    @Bind(R.id.view_compelete)
    View viewCompelete;
    @Bind(R.id.view_nopay)
    View viewNopay;
    @Bind(R.id.view_cancel)
    View viewCancel;
    /**
     * This list is replaced on every successful query. The adapter, the delete listener and
     * ClickListener all read this same object.
     */
    private List<FlowOrderItemModel.FlowOrderItem> items;
    private FlowOrderListAdapter adapter;
    private String mobile;
    private FlowOrderListStore flowOrderListStore;
    private DeleteOrderByIdStore deleteOrderByIdStore;
    private String queryStatus;// 查询状态码 1.全部 2.交易完成 3.待付款 4.取消
    /**
     * Keyed by the row position captured when the swipe menu was tapped. A second delete at the
     * same position before the reply arrives overwrites the earlier entry.
     */
    private Map<Integer, FlowOrderItemModel.FlowOrderItem> pendingDeletes = new HashMap<Integer, FlowOrderItemModel.FlowOrderItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_orderlist);
        setTitleString("我的订单");
        // The stores and this activity are registered before performClick below sends the first
        // query.
        flowOrderListStore = new FlowOrderListStore();
        flowOrderListStore.register();
        deleteOrderByIdStore = new DeleteOrderByIdStore();
        deleteOrderByIdStore.register();
        registerBus(this);
        flFloworderError.setVisibility(View.GONE);
        // The error panel starts hidden. Tapping it runs RetryClick, which re-sends the current
        // query.
        flFloworderError.setOnClickListener(new RetryClick());
        // Simulating a tap on the All tab goes through click(), so the screen opens with that tab
        // highlighted and status "1" loaded.
        tvFloworderAll.performClick();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Instrumented
    private class RetryClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, FlowOrderListActivity.class);
            // Reuses mobile and queryStatus as they were set by the most recent tab click. For
            // example, after the 待付款 tab it queries "3" again.
            ActionsCreator.getInstance().getFlowOrderList(FlowOrderListActivity.this, mobile, queryStatus);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same two stores and bus subscriber that onCreate registered.
        flowOrderListStore.unregister();
        deleteOrderByIdStore.unregister();
        unregisterBus(this);
    }

    @OnClick({R.id.tv_floworder_all, R.id.tv_floworder_compelete, R.id.tv_floworder_nopay, R.id.tv_floworder_cancel})
    public void click(View v) {
        // The mobile number is re-read from AppStore on every tab click, so each query uses its
        // current value.
        mobile = AppStore.getInstance().getFastMobile();
        // The cases differ only in the indicator, the highlighted text and the status code. For
        // example, tapping 交易完成 shows viewCompelete, turns its text blue and queries "2". Any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.tv_floworder_all://全部订单
                initView(viewAll);
                initColor(tvFloworderAll);
                queryStatus = "1";
                ActionsCreator.getInstance().getFlowOrderList(this, mobile, queryStatus);
                break;
            case R.id.tv_floworder_compelete://交易完成
                initView(viewCompelete);
                initColor(tvFloworderCompelete);
                queryStatus = "2";
                ActionsCreator.getInstance().getFlowOrderList(this, mobile, queryStatus);
                break;
            case R.id.tv_floworder_nopay://待付款
                initView(viewNopay);
                initColor(tvFloworderNopay);
                queryStatus = "3";
                ActionsCreator.getInstance().getFlowOrderList(this, mobile, queryStatus);
                break;
            case R.id.tv_floworder_cancel://交易取消
                initView(viewCancel);
                initColor(tvFloworderCancel);
                queryStatus = "4";
                ActionsCreator.getInstance().getFlowOrderList(this, mobile, queryStatus);
                break;
            default:
                break;
        }

    }

    /**
     * Hides all four indicators and then shows the given one, so exactly one tab indicator is
     * visible afterwards.
     */
    private void initView(View view) {
        viewAll.setVisibility(View.INVISIBLE);
        viewCompelete.setVisibility(View.INVISIBLE);
        viewNopay.setVisibility(View.INVISIBLE);
        viewCancel.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all four tabs to the normal text colour before turning the chosen one blue.
     */
    private void initColor(TextView textView) {
        tvFloworderAll.setTextColor(getResources().getColor(R.color.common_text));
        tvFloworderCompelete.setTextColor(getResources().getColor(R.color.common_text));
        tvFloworderNopay.setTextColor(getResources().getColor(R.color.common_text));
        tvFloworderCancel.setTextColor(getResources().getColor(R.color.common_text));
        textView.setTextColor(getResources().getColor(R.color.common_text_blue));
    }

    @Subscribe
    public void onFlowOrderListSuccessEvent(FlowOrderListStore.FlowOrderListSuccessEvent event) {
        // The list and the error panel are switched as a pair, so only one of them is shown.
        floworderListview.setVisibility(View.VISIBLE);
        flFloworderError.setVisibility(View.GONE);
        FlowOrderItemModel model = event.getModel();
        items = model.getData();
        // A new adapter and delete listener are built on each success. Both wrap the new items
        // object, so removals in onDeleteOrderSuccessEvent reach both of them.
        adapter = new FlowOrderListAdapter(this, items);
        floworderListview.setAdapter(adapter);

        // Each row's swipe menu gets a single red 删除 item, 64dp wide, with white 18-size text.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        FlowOrderListActivity.this);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(240,
                        48, 48)));
                // set item width
                openItem.setWidth(DpToPxUtils.dip2px(
                        FlowOrderListActivity.this, 64f));
                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                openItem
                        .setTitleColor(getResources().getColor(R.color.common_text_white));
                // add to menu
                menu.addMenuItem(openItem);


            }
        };
        // set creator
        floworderListview.setMenuCreator(creator);
        // Passing items itself, not a copy, keeps the listener's positions matching the rows the
        // adapter shows.
        floworderListview.setOnMenuItemClickListener(new DeleteOrderListener(items));

        adapter.setOnItemClickLitener(new ClickListener());
    }

    @Subscribe
    public void onFlowOrderListEmptyEvent(FlowOrderListStore.FlowOrderListEmptyEvent event) {
        // An empty result hides the list and reuses the error panel with a "no orders" message.
        // Tapping the panel still re-sends the query.
        floworderListview.setVisibility(View.GONE);
        flFloworderError.setVisibility(View.VISIBLE);
        tvErrorCommon.setText("您还没有相关的订单");
    }

    @Subscribe
    public void onFlowOrderListErrorEvent(FlowOrderListStore.FlowOrderListErrorEvent event) {
        // A failed query shows the same panel with a network message. RetryClick then repeats the
        // query with the last tab's status.
        floworderListview.setVisibility(View.GONE);
        flFloworderError.setVisibility(View.VISIBLE);
        tvErrorCommon.setText("网络不给力,点击屏幕重试");
    }

    @Subscribe
    public void onDeleteOrderSuccessEvent(DeleteOrderByIdStore.DeleteOrderSuccessEvent event) {
        // Deletion is asynchronous: the row leaves the list only when this event arrives, using
        // the item recorded for the position captured when the swipe menu was tapped. The adapter and
        // DeleteOrderListener share this same list object, so one remove updates both.
        FlowOrderItemModel.FlowOrderItem deleted = pendingDeletes.remove(event.getDeleteOrderModel().position);
        // No refresh happens when no entry was recorded for the returned position, when no list
        // has loaded yet, or when the item is no longer in items, for example after a newer query
        // replaced the list.
        if (deleted != null && items != null && items.remove(deleted)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onDeleteOrderFailureEvent(DeleteOrderByIdStore.DeleteOrderFailureEvent event) {
        // Only a toast is shown; the row stays in the list.
        ToastUtils.show(this, "订单删除失败,请重试");
    }

    /**
     * Opens a detail screen chosen by the item's productType, compared case-insensitively. "D" and
     * "T" open enterOrderDetailActivity, "W" opens enterOrderDetailOtherActivity, and any other
     * type does nothing.
     */
    class ClickListener implements FlowOrderListAdapter.OnItemClickLitener {

        @Override
        public void onItemClick(View view, int position) {
            // position indexes the current items list, the same list the adapter displays.
            FlowOrderItemModel.FlowOrderItem item = items.get(position);
            AppStore.getInstance().getDevicesList();
            switch (view.getId()) {
                // Only taps on the view with the rl_floworder id open a detail screen; taps on
                // other views are ignored.
                case R.id.rl_floworder:
                    if (item.productType.toUpperCase().equals("D")) {
                        MiFiEntranceUtils.enterOrderDetailActivity(FlowOrderListActivity.this,item.orderNum);
                    } else if (item.productType.toUpperCase().equals("W")){
                        MiFiEntranceUtils.enterOrderDetailOtherActivity(FlowOrderListActivity.this,item.orderNum);
                    } else if (item.productType.toUpperCase().equals("T")){
                        MiFiEntranceUtils.enterOrderDetailActivity(FlowOrderListActivity.this,item.orderNum);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 删除订单
     */
    private class DeleteOrderListener implements SwipeMenuListView.OnMenuItemClickListener {
        private List<FlowOrderItemModel.FlowOrderItem> list;

        public DeleteOrderListener(List<FlowOrderItemModel.FlowOrderItem> items) {
            list = items;
        }

        @Override
        public boolean onMenuItemClick(int position, com.baoyz.swipemenulistview.SwipeMenu menu, int index) {
            // The item is recorded before the request is sent. The position travels with the
            // request and comes back in the success event, where it is used to find this item.
            pendingDeletes.put(position, list.get(position));
            ActionsCreator.getInstance().deleteOrderById(FlowOrderListActivity.this, list.get(position).id, position);
            // Returning false lets the list close the swipe menu after the tap.
            return false;
        }
    }

    /**
     * Activity跟踪API方法
     **/
    @Override
    public void finish() {
        super.finish();
        // The activity is reported as finished to the tracing agent only after the base finish has
        // run.
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        // The tracing pause call comes before the base onPause.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume tracing starts before the base onResume and ends after it, so the base work falls
        // inside the traced span.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        // Start tracing wraps the base onStart in the same way, keyed by the simple class name.
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The tracing stop call runs after the base onStop.
        ActivityInfo.stopActivity();
    }
}
