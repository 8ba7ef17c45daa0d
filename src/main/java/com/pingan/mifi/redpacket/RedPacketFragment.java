/*
 * Hosts the red-packet tab: a horizontal title strip, a banner carousel, and a child container
 * that shows either the flow-pay fragment or a product-category fragment. Loading is event driven.
 * query3rdProduct and query3rdProductBanner dispatch actions through ActionsCreator, the
 * registered stores post success or failure events on the bus, and the @Subscribe handlers rebuild
 * the titles and the banner. Requests go out when the activity is created, when the error frame is
 * tapped, and each time the fragment is shown again. The store and bus registration in onCreate
 * stays paired with the unregistration in onDestroy.
 */
package com.pingan.mifi.redpacket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pingan.mifi.R;
import com.pingan.mifi.base.FragmentManagerHelper;
import com.pingan.mifi.base.H5Selector;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.redpacket.actions.ActionsCreator;
import com.pingan.mifi.redpacket.adapter.RedPacketTitleAdapter;
import com.pingan.mifi.redpacket.model.ExternalProduct;
import com.pingan.mifi.redpacket.model.RedPacket3rdProductModel;
import com.pingan.mifi.redpacket.model.TabTitle;
import com.pingan.mifi.redpacket.stores.Get3rdProductBannerStore;
import com.pingan.mifi.redpacket.stores.Query3rdProductStore;
import com.pingan.mifi.utils.PicassoUtils;
import com.pingan.mifi.widget.circlelibrary.ImageCycleView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RedPacketFragment extends MyBaseFragment {

    FragmentManagerHelper fragmentManagerHelper;

    TabFlowPayFragment tabFlowPayFragment;
    RedPacketTabFragment tabProductFragment;

    /**
     * Position of the title last switched to. A value of -1 means none, so the next click on any
     * title, including position 0, is never skipped as a repeat.
     */
    private int mTabIndex = -1;


    @Bind(R.id.tv_error_common)
    TextView tvErrorCommon;
    @Bind(R.id.fl_redpacket_error)
    FrameLayout flRedpacketError;
    @Bind(R.id.recycler_redpacket_title)
    RecyclerView recyclerTitle;
    @Bind(R.id.imgCycle)
    ImageCycleView imgCycle;

    /**
     * Titles shown in the strip. Index 0 is the fixed flow-pay entry, and index i for i >= 1
     * mirrors productCategoryList.get(i - 1).
     */
    private List<TabTitle> list_title;
    private List<RedPacket3rdProductModel.ProductCategory> productCategoryList;

    private String mobile, userId, money;
    private RedPacketTitleAdapter redPacketTitleAdapter;
    private TabTitleClickListener tabTitleClickListener;

    /**
     * Channel of the first bound device, or null when there is none; it is sent with both queries.
     */
    private String channelType = null;
    private List<DeviceltModel.Devicelt> devicesList;


    @Override
    public View getContentView(LayoutInflater inflater,
                               ViewGroup container,
                               Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_red_packet, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores and the bus are registered here and unregistered in onDestroy, so events reach
        // the handlers between those two callbacks.
        Query3rdProductStore.getInstance().register();
        Get3rdProductBannerStore.getInstance().register();
        registerBus(this);
        mobile = AppStore.getInstance().getFastMobile();
        userId = AppStore.getInstance().getFastUserId();
        devicesList = AppStore.getInstance().getDevicesList();
        // Child fragments are swapped inside R.id.fl_redpacket_root through the child fragment
        // manager, so they are managed as children of this fragment.
        fragmentManagerHelper = new FragmentManagerHelper(getChildFragmentManager(), R.id.fl_redpacket_root);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created before the first query is sent, because the event handlers clear and refill it.
        list_title = new ArrayList<>();

        // Only the first device's channel is used; with no devices, channelType stays null.
        if (devicesList != null && devicesList.size() != 0) {
            channelType = devicesList.get(0).channelType;
        }

        query3rdProduct();  //查询第三方产品目录

        query3rdProductBanner();//查询所有积分有关轮播图

        // Tapping the error frame retries both requests with the current mobile and channelType.
        flRedpacketError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, RedPacketFragment.class);
                query3rdProduct();  //查询第三方产品目录

                query3rdProductBanner();//查询所有积分有关轮播图
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The device list is re-read on every visibility change, and channelType is reset to null
        // when the list is empty. This makes the next queries use the current first device rather
        // than the value read in onActivityCreated.
        devicesList = AppStore.getInstance().getDevicesList();
        if (devicesList != null && devicesList.size() != 0) {
            channelType = devicesList.get(0).channelType;
        } else {
            channelType = null;
        }

        if (!hidden) {
            query3rdProduct();  //查询第三方产品目录
            query3rdProductBanner();//查询所有积分有关轮播图
        }

        if (!hidden) {
            // Page timing follows visibility here as well as in onResume and onPause, since hiding
            // a fragment does not pause it. substring(16) drops the 16-character
            // "com.pingan.mifi." prefix, so com.pingan.mifi.redpacket.RedPacketFragment becomes
            // redpacket.RedPacketFragment.
            TCAgent.onPageStart(mContext, getClass().getName().substring(16));
        } else {
            TCAgent.onPageEnd(mContext, getClass().getName().substring(16));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(mContext, getClass().getName().substring(16));
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(mContext, getClass().getName().substring(16));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration mirrors onCreate. imgCycle is null-checked because the view binding may
        // already have cleared it.
        Query3rdProductStore.getInstance().unregister();
        Get3rdProductBannerStore.getInstance().unregister();
        unregisterBus(this);
        if (imgCycle != null) {
            imgCycle.pushImageCycle();
        }
    }

    /**
     * 查询第三方产品积分
     */
    private void query3rdProduct() {
        // The Context is cast to MyBaseActivity, so the host activity must be one, or this throws
        // ClassCastException. mobile is read only once, in onCreate.
        ActionsCreator.getInstance().getQuery3rdProduct((MyBaseActivity) mContext, mobile, channelType);
    }

    /**
     * 查询所有积分有关轮播图
     */
    private void query3rdProductBanner() {
        ActionsCreator.getInstance().get3rdProductBanner((MyBaseActivity) mContext, channelType);
    }

    @Subscribe
    public void onquery3rdProductSuccesEvent(Query3rdProductStore.Query3rdProductSuccessEvent event) {
        // On success the error frame is hidden and the whole strip is rebuilt: the fixed first
        // title marked selected, then one title per category in the order received.
        flRedpacketError.setVisibility(View.GONE);
        productCategoryList = event.getRedPacket3rdProductModel().productCategoryList;
        list_title.clear();
        TabTitle bean_water = new TabTitle();
        bean_water.title = "流量充值";
        bean_water.isClick = true;
        list_title.add(bean_water);
        // productCategoryList must be non-null here. An empty list yields a strip holding only the
        // first title.
        for (RedPacket3rdProductModel.ProductCategory productCategory : productCategoryList) {
            TabTitle bean = new TabTitle();
            bean.title = productCategory.name;
            list_title.add(bean);
        }
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerTitle.setLayoutManager(layout);
        // A new adapter is set on every success rather than notifying the old one, and the
        // container returns to the flow-pay fragment.
        redPacketTitleAdapter = new RedPacketTitleAdapter(list_title);
        recyclerTitle.setAdapter(redPacketTitleAdapter);
        if (tabFlowPayFragment == null) {
            tabFlowPayFragment = new TabFlowPayFragment();
        }
        fragmentManagerHelper.switchFragment(tabFlowPayFragment);
        // Reset to -1 although the first title is marked selected, so the next click on any title,
        // position 0 included, performs a full switch.
        mTabIndex = -1;

        // The previous listener is removed before a new one is added. Without this, each refresh
        // would stack another listener and one tap would switch fragments several times.
        recyclerTitle.removeOnItemTouchListener(tabTitleClickListener);
        tabTitleClickListener = new TabTitleClickListener();
        recyclerTitle.addOnItemTouchListener(tabTitleClickListener);
    }

    @Subscribe
    public void onquery3rdProductErrorEvent(Query3rdProductStore.Query3rdProductFailureEvent errorEvent) {
        // On failure the strip shrinks to the fixed first title. The adapter is notified only if
        // an earlier success created it, since before that no adapter is set on the strip.
        list_title.clear();
        TabTitle bean_water = new TabTitle();
        bean_water.title = "流量充值";
        bean_water.isClick = true;
        list_title.add(bean_water);
        if (redPacketTitleAdapter != null) {
            redPacketTitleAdapter.notifyDataSetChanged();
        }
        if (tabFlowPayFragment == null) {
            tabFlowPayFragment = new TabFlowPayFragment();
        }
        fragmentManagerHelper.switchFragment(tabFlowPayFragment);
    }

    @Subscribe
    public void onGet3rdProductBannerSuccesEvent(Get3rdProductBannerStore.Get3rdProductBannerSuccessEvent event) {
        // Banner URLs are collected in the same order as externalProductList, so a click position
        // from the carousel indexes straight back into that list.
        imgCycle.setVisibility(View.VISIBLE);
        final List<ExternalProduct> externalProductList = event.getRedPacket3rdProductBannerModel().externalProductList;
        ArrayList<String> banner = new ArrayList<>();
        for (ExternalProduct external : externalProductList) {
            String imgUrl = external.bannerImgUrl;
            banner.add(imgUrl);
        }
        imgCycle.setImageResources(null, banner, null, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // Images are loaded through PicassoUtils with fixed 188 and 73 size arguments and
                // a placeholder drawable.
                PicassoUtils.loadUrlResizeWithPlaceholder(mContext, imageURL, 188, 73, imageView, true, R.drawable.img_music_basic_banner);
            }

            @Override
            public void onImageClick(int position, View imageView) {

                ExternalProduct externalProduct = externalProductList.get(position);

                // Only products with a non-empty introductionUrl respond to a click; clicks on
                // other banners are ignored.
                if (!TextUtils.isEmpty(externalProduct.introductionUrl)) {
                    H5Selector instance = H5Selector.getInstance();
                    instance.onSelect(mContext, externalProduct);
                }
            }
        });
        imgCycle.startImageCycle();
    }

    @Subscribe
    public void onGet3rdProductBannerFailureEvent(Get3rdProductBannerStore.Get3rdProductBannerFailureEvent errorEvent) {
        // A failed banner request hides the carousel, and a later success makes it visible again.
        imgCycle.setVisibility(View.GONE);
    }

    /**
     * 点击标题
     */
    private class TabTitleClickListener extends OnItemChildClickListener {
        @Override
        public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            //点击当前不刷新
            if (mTabIndex == position) return;
            // Selection is exclusive: every title is cleared, then only the tapped one is marked
            // and the strip is redrawn.
            for (TabTitle title : list_title) {
                title.isClick = false;
            }
            list_title.get(position).isClick = true;
            redPacketTitleAdapter.notifyDataSetChanged();
            if (position == 0) {
                //点击流量充值
                fragmentManagerHelper.switchFragment(tabFlowPayFragment);
            } else {
                // The previous category fragment is removed before a new one is built, so at most
                // one exists. The flow-pay fragment is reused instead of recreated.
                if (tabProductFragment != null) {
                    fragmentManagerHelper.removeFragment(tabProductFragment);
                }
                //点击其他
                RedPacket3rdProductModel.ProductCategory productCategory = productCategoryList.get(position - 1);
                // Title position p maps to category p - 1 because title 0 is the fixed flow-pay
                // entry. For example, tapping position 2 passes productCategoryList.get(1) to the
                // new fragment under the "ProductCategory" key.
                Bundle bundle = new Bundle();
                bundle.putSerializable("ProductCategory", productCategory);
                tabProductFragment = new RedPacketTabFragment();
                tabProductFragment.setArguments(bundle);
                fragmentManagerHelper.switchFragment(tabProductFragment);

            }
            // Recorded only after the switch, so a repeat tap on the same title returns early at
            // the top of this method.
            mTabIndex = position;

        }
    }

}
