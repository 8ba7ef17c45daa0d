/*
 * Runs a home screen that shows the user's login state, a WiFi list and a sliding drawer of ad
 * banners. onCreate registers WiFiStore and one broadcast receiver for WiFi state and network
 * changes, and onDestroy undoes both. onViewCreated sets up the adapters and the drawer listeners.
 * onResume then subscribes to the event bus and sizes the UI, and onPause unsubscribes. The drawer
 * callbacks switch the handle color, the arrow icon and a mark view. mIsAdAniming is true while
 * the drawer scrolls, and WiFi list clicks are ignored during that time.
 */
package com.pingan.mifi.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.pingan.mifi.R;
import com.pingan.mifi.base.CommonWebViewActivity;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.guide.GuideEntranceUtils;
import com.pingan.mifi.guide.model.PosterModel;
import com.pingan.mifi.home.adapter.AdListAdapter;
import com.pingan.mifi.home.adapter.WifiListAdapter;
import com.pingan.mifi.home.stores.WiFiStore;
import com.pingan.mifi.home.widget.WifiConnectDialog;
import com.pingan.mifi.utils.CircleTransform;
import com.pingan.mifi.utils.TCEventUtils;
import com.pingan.mifi.widget.SlidingDrawer;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class WifiFragment extends MyBaseFragment implements WifiConnectDialog.OnButtonClickListener, SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerScrollListener {

    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.tv_userid)
    TextView tv_userid;
    @Bind(R.id.tv_wifi_state)
    TextView tv_wifi_state;
    @Bind(R.id.ll_coin)
    LinearLayout ll_coin;
    @Bind(R.id.ll_flow)
    LinearLayout ll_flow;

    @Bind(R.id.lv_wifi)
    ListView lv_wifi;
    @Bind(R.id.ll_list_empty_group)
    LinearLayout ll_list_empty_group;
    @Bind(R.id.tv_empty_info)
    TextView tv_empty_info;
    @Bind(R.id.btn_empty_open)
    Button btn_empty_open;

    @Bind(R.id.v_ad_mark)
    View v_ad_mark;
    @Bind(R.id.sd_ad)
    SlidingDrawer sd_ad;
    @Bind(R.id.lv_ad_content)
    ListView lv_ad_content;
    @Bind(R.id.ll_ad_handle)
    LinearLayout ll_ad_handle;
    @Bind(R.id.iv_ad_handle)
    ImageView iv_ad_handle;

    /**
     * Filled as resolved color ints when the views are bound, and used as the handle background
     * for the closed and the open drawer.
     */
    @BindColor(R.color.wifi_ad_handle_collapse)
    int wifi_ad_handle_collapse;
    @BindColor(R.color.wifi_ad_handle_expand)
    int wifi_ad_handle_expand;

    private WifiListAdapter mWifiAdapter;
    private AdListAdapter mAdAdapter;
    private WiFiStore mWifiStore;

    private WifiConnectDialog mConnectDialog;

    /**
     * authMifi passes over an SSID equal to this value.
     */
    private String mLastSSID;
    /**
     * Created with no Looper argument, so it posts to the thread that constructs the fragment, and
     * delayed runnables run there.
     */
    private Handler mHandler = new Handler();
    /**
     * True from onScrollStarted until onScrollEnded.
     */
    private boolean mIsAdAniming = false;

    /**
     * The receiver is registered on mContext rather than on a view, so it stays active from here
     * until onDestroy, even while no view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWifiStore = WiFiStore.getInstance();
        mWifiStore.register();
        // One filter carries both actions, so a single receiver handles them and branches on the
        // action.
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mContext.registerReceiver(mStateReceiver, filter);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_wifi, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run here, before onResume, because refreshUI reads mAdAdapter.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bus events are received only between onResume and onPause, so refreshUI runs on every
        // resume to pick up login changes that happened while the fragment was paused.
        registerBus(this);
        refreshUI();
        refreshWifi();
        authMifiIfNeed();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterBus(this);
    }

    @Override
    public void onDestroy() {
        // This must mirror onCreate exactly once: unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        super.onDestroy();
        mWifiStore.unregister();
        mContext.unregisterReceiver(mStateReceiver);
    }

    /**
     * Creates the two adapters and the connect dialog, and makes this fragment the drawer's open,
     * close and scroll listener.
     */
    private void initView() {
        mWifiAdapter = new WifiListAdapter(mContext);
        lv_wifi.setAdapter(mWifiAdapter);
        mConnectDialog = new WifiConnectDialog(mContext);
        mConnectDialog.setOnButtonClickListener(this);

        mAdAdapter = new AdListAdapter(mContext);
        lv_ad_content.setAdapter(mAdAdapter);

        sd_ad.setOnDrawerCloseListener(this);
        sd_ad.setOnDrawerOpenListener(this);
        sd_ad.setOnDrawerScrollListener(this);
    }

    private void refreshWifi() {
    }

    private void authMifiIfNeed() {
    }

    private void authMifi(String ssidText, boolean notify) {
        // Acts only on a non-empty SSID that starts with "pinganmifi" and differs from mLastSSID;
        // for example "pinganmifi_01" passes while mLastSSID is null. The runnable then runs 2000
        // ms later.
        if (!TextUtils.isEmpty(ssidText) && ssidText.startsWith("pinganmifi") && !ssidText.equals(mLastSSID)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 2000L);
        }
    }

    private void getConnectedSSIDText() {
    }

    private void scanWifi() {
    }

    /**
     * INVISIBLE, not GONE, keeps the button and the user id in their layout slots, so switching
     * between them does not move the header.
     */
    private void refreshUI() {
        AppStore store = AppStore.getInstance();
        if (store.isLogin()) {
            btn_login.setVisibility(View.INVISIBLE);
            tv_userid.setVisibility(View.VISIBLE);
            tv_userid.setText(store.getFastMobile());
            refreshHead();
        } else {
            tv_userid.setText("");
            btn_login.setVisibility(View.VISIBLE);
            tv_userid.setVisibility(View.INVISIBLE);
        }
        int count = 2;
        // Height for at most two ad rows: with 0 or 1 ads the factor is 1, otherwise 2. For
        // example, a 60 px item and 3 ads give 120 px, and the third row scrolls inside the list.
        float adItemHeight = getResources().getDimension(R.dimen.wifi_ad_item_height) * (mAdAdapter.getCount() < 2 ? 1 : count);
        float adHandleHeight = getResources().getDimension(R.dimen.wifi_ad_handle_height);
        // The cast requires lv_ad_content's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams listContentParam = (RelativeLayout.LayoutParams) lv_ad_content.getLayoutParams();
        listContentParam.height = (int) adItemHeight;
        lv_ad_content.setLayoutParams(listContentParam);

        RelativeLayout.LayoutParams drawerParam = (RelativeLayout.LayoutParams) sd_ad.getLayoutParams();
        // The drawer is sized to the list plus the handle. With the example above and a 20 px
        // handle, that gives 140 px.
        drawerParam.height = (int) (adItemHeight + adHandleHeight);
        sd_ad.setLayoutParams(drawerParam);
    }

    /**
     * Loads whatever getFastMobile returns into iv_head through Picasso with a circular transform;
     * when that value is empty nothing is loaded and the current image stays.
     */
    private void refreshHead() {
        AppStore store = AppStore.getInstance();
        if (!TextUtils.isEmpty(store.getFastMobile())) {
            Picasso.with(mContext)
                    .load(store.getFastMobile())
                    .transform(new CircleTransform())
                    .into(iv_head);
        }
    }

    @Subscribe
    public void onUserHeadUpdate(AppStore.AppUserHeadUpdateEvent event) {
        refreshHead();
    }

    @Subscribe
    public void onLogout(AppStore.LogoutSuccessEvent event) {
        refreshUI();
    }

    /**
     * Closes the drawer through the same path as a tap on the mark.
     */
    @Subscribe
    public void onCollapseAd(WiFiStore.CollapseAdEvent event) {
        onAdMarkClick();
    }

    @OnClick(R.id.iv_head)
    void onHeadClick() {
        TCEventUtils.onEvent(mContext, "WIFI", "账户设置");
    }

    @OnClick(R.id.btn_login)
    void onLoginClick() {
        TCEventUtils.onEvent(mContext, "WIFI", "登录");
        GuideEntranceUtils.enterFastLoginActivity(mContext);
    }

    @OnClick(R.id.ll_coin)
    void onCoinClick() {
        TCEventUtils.onEvent(mContext, "WIFI", "套餐充值");
    }

    @OnClick(R.id.ll_flow)
    void onFlowClick() {
        TCEventUtils.onEvent(mContext, "WIFI", "流量查询");
    }

    /**
     * Taps that arrive while the drawer is scrolling return at once.
     */
    @OnItemClick(R.id.lv_wifi)
    void onWifiListClick(int position) {
        if (mIsAdAniming) {
            return;
        }
    }

    private BroadcastReceiver mStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (tv_wifi_state != null) { // view not destroyed yet
                String action = intent.getAction();
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                    // When the extra is missing, this yields 0.
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                    Parcelable parcelableExtra = intent
                            .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    // The extra can be absent, so it is checked for null before the cast.
                    if (null != parcelableExtra) {
                        NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    }
                }
            }
        }
    };

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk(String ssid, String pwd) {
    }

    @OnClick(R.id.btn_empty_open)
    void onOpenWifiClick() {
    }

    /**
     * v_ad_mark is visible only while the drawer is open (see onDrawerOpened and onDrawerClosed),
     * so tapping it closes an open drawer.
     */
    @OnClick(R.id.v_ad_mark)
    void onAdMarkClick() {
        sd_ad.setDrawerClosed(true);
    }

    @OnItemClick(R.id.lv_ad_content)
    void onAdItemClick(int position) {
        // Taps are acted on only while the drawer is expanded, so taps on collapsed rows do
        // nothing.
        if (sd_ad.isExpanded()) {
            PosterModel.PosterBanner entity = mAdAdapter.getItem(position);
            // Needs an item at that position and a non-empty bannerUrl; the banner id is logged,
            // then the URL and the name are handed to the web view activity.
            if (entity != null && !TextUtils.isEmpty(entity.bannerUrl)) {
                Map<String, Object> map = new HashMap<>();
                map.put("选择", entity.id);
                TCEventUtils.onEvent(mContext, "WIFI", "广告", map);
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("openUrl", entity.bannerUrl);
                intent.putExtra("title", entity.bannerName);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDrawerClosed() {
        // All of the closed-state updates are skipped unless sd_ad.isInit() returns true.
        if (sd_ad.isInit()) {
            ActionsCreator.getInstance().sendAdTrigger(false);
            ll_ad_handle.setBackgroundColor(wifi_ad_handle_collapse);
            // clearAnimation first makes the rotation restart from its beginning; setFillAfter
            // keeps the rotated end state once it finishes.
            iv_ad_handle.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.wifi_ad_handle_rotate);
            animation.setFillAfter(true);
            iv_ad_handle.startAnimation(animation);
            iv_ad_handle.setImageResource(R.drawable.icon_home_row_up);

            v_ad_mark.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDrawerOpened() {
        // The reverse of onDrawerClosed, but with no isInit check: it passes true to
        // sendAdTrigger, uses the expand color and the down arrow, and shows the mark.
        ActionsCreator.getInstance().sendAdTrigger(true);
        ll_ad_handle.setBackgroundColor(wifi_ad_handle_expand);
        iv_ad_handle.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.wifi_ad_handle_rotate);
        animation.setFillAfter(true);
        iv_ad_handle.startAnimation(animation);
        iv_ad_handle.setImageResource(R.drawable.icon_home_row_down);

        v_ad_mark.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollStarted() {
        // The expand color is set as soon as any scroll starts, in either direction; only
        // onDrawerClosed sets the collapse color again.
        mIsAdAniming = true;
        ll_ad_handle.setBackgroundColor(wifi_ad_handle_expand);
    }

    @Override
    public void onScrollEnded() {
        // WiFi list taps are accepted again from here.
        mIsAdAniming = false;
    }
}
