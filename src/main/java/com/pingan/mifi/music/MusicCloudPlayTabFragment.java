/*
 * Shows a cloud-play tab. Once its view is created, it requests the channel list for the current
 * user, puts the entry flagged as default into a header with an icon, title and description, and
 * lists the remaining entries in a RecyclerView. Tapping an item's replace button checks that the
 * phone is on the first bound device's WiFi, stores the item position in pos and requests the
 * device status. The status event then sends the play notice for that item. Results arrive as bus
 * events from MusicCloudPlayStore, which is registered with the bus in onViewCreated and
 * unregistered in onDestroy.
 */
package com.pingan.mifi.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pingan.mifi.R;
import com.pingan.mifi.base.BaseEntranceUtils;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.base.model.H5HelpCommonBean;
import com.pingan.mifi.mifi.utils.WiFiDHCPUtil;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.adapter.CloudPlayTabAdapter;
import com.pingan.mifi.music.model.DeviceStatusModel;
import com.pingan.mifi.music.model.QueryCloudPlayModel;
import com.pingan.mifi.music.stores.MusicCloudPlayStore;
import com.pingan.mifi.music.utils.MusicCloudPlayMaskDialog;
import com.pingan.mifi.utils.PicassoUtils;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.pingan.relax.logic.utils.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MusicCloudPlayTabFragment extends MyBaseFragment {

    @Bind(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_item_title)
    TextView tvTitle;
    @Bind(R.id.tv_item_desc)
    TextView tv_desc;

    private CloudPlayTabAdapter mAdapter;
    /**
     * Holds only the non-default channels, in the order the adapter shows them; pos indexes into
     * this list.
     */
    List<QueryCloudPlayModel.CloudPlay> mCloudPlayList = new ArrayList<>();


    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music_cloud_play, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Store and bus registration come before the query so the success event can reach the
        // handlers below; onDestroy undoes both.
        MusicCloudPlayStore.getInstance().register();
        registerBus(this);
        final AppStore appStore = AppStore.getInstance();
        ActionsCreator.getInstance().getQueryCloudPlay((MyBaseActivity) mContext, appStore.getFastUserId());
        rvRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        rvRecommend.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_item_replace:
                        // Replacing goes ahead only when a device is bound and the current SSID
                        // equals the first bound device's ssid; otherwise a toast asks the user to
                        // connect to that WiFi and no request is sent.
                        if(appStore.getDevicesList() == null || appStore.getDevicesList().size() == 0 ||
                                !WiFiDHCPUtil.getWiFiSSID().equals(appStore.getDevicesList().get(0).ssid)){
                            ToastUtils.show(mContext, "请连接到绑定的平安悦行WiFi，再重试");
                            return;
                        }
                        // Saved for onDeviceStatusSueecssEvent, which reads mCloudPlayList at this
                        // position when the status reply arrives.
                        pos = position;
                        ActionsCreator.getInstance().getDeviceStatus((MyBaseActivity) mContext,
                                appStore.getFastUserId(), appStore.getDevicesList().get(0).gmac);
                        break;
                }
            }
        });
    }

    private int pos;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // substring(16) drops the 16-character prefix "com.pingan.mifi." from the class name,
            // so the page is reported as "music.MusicCloudPlayTabFragment".
            TCAgent.onPageStart(mContext, this.getClass().getName().substring(16));
            // Show the guide mask only on the first visit
            boolean isHasRedPoint = PreferencesUtils.getBoolean(mContext, "visibilityredpoint", true);
            if (isHasRedPoint){
                MusicCloudPlayMaskDialog maskDialog = new MusicCloudPlayMaskDialog(mContext);
                maskDialog.show();
                // The flag reads true when unset and is written false right after the dialog first
                // shows, so later visible visits skip the dialog.
                PreferencesUtils.putBoolean(mContext, "visibilityredpoint", false);
            }
        } else {
            TCAgent.onPageEnd(mContext, this.getClass().getName().substring(16));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicCloudPlayStore.getInstance().unregister();
        unregisterBus(this);
    }

    @OnClick(R.id.tv_click_help)
    void onClickHelp() {
        H5HelpCommonBean model = new H5HelpCommonBean();
        model.webUrl = Constants.H5_EXCEPTION_HELP;
        model.title = "其他问题帮助";
        BaseEntranceUtils.enterH5HelpCommonActivity(mContext, model);
    }

    @OnClick(R.id.iv_to_mask)
    void onToMask() {
        MusicCloudPlayMaskDialog maskDialog = new MusicCloudPlayMaskDialog(mContext);
        maskDialog.show();
    }

    @Subscribe
    public void onQueryCloudPlaySuccessEvent(MusicCloudPlayStore.QueryCloudPlaySuccessEvent event) {
        List<QueryCloudPlayModel.CloudPlay> list = event.getModel().cloudPlayList;
        if (list != null){
            for (int i = 0; i < list.size(); i++) {
                QueryCloudPlayModel.CloudPlay cloudPlay = list.get(i);
                // Every item whose isdefault is "1" fills the header and is removed from the list,
                // so when several are flagged the last one is the one shown.
                if ("1".equals(cloudPlay.isdefault)) {
                    tv_desc.setText(cloudPlay.memo);
                    tvTitle.setText(cloudPlay.name);
                    PicassoUtils.loadUrl(mContext, cloudPlay.channelpic, ivIcon, true);
                    list.remove(i);
                    // Stepping i back after remove stops the next item from being skipped: for [A
                    // default, B], A is removed at i=0, i becomes -1, the loop raises it to 0 and
                    // B is checked.
                    i--;
                }
            }

            // A null list leaves the header and adapter unchanged; otherwise the remaining items
            // replace mCloudPlayList and a new adapter is attached each time this event arrives.
            mCloudPlayList.clear();
            mCloudPlayList.addAll(list);
            mAdapter = new CloudPlayTabAdapter(mContext, mCloudPlayList);
            rvRecommend.setAdapter(mAdapter);
        }
    }

    @Subscribe
    public void onDeviceStatusSueecssEvent(MusicCloudPlayStore.DeviceStatusSueecssEvent event) {
        DeviceStatusModel.DeviceStatus status = event.getModel().deviceStatus;
        String userId = AppStore.getInstance().getFastUserId();
        // Like the click handler, this uses the first bound device's gmac, together with the
        // channel id at pos.
        String mac = AppStore.getInstance().getDevicesList().get(0).gmac;
        String id = mCloudPlayList.get(pos).id;
        // Both branches send the same cloud-play notice with the values above; a status kind of
        // "1" also sends a device-play notice with code "101" through the mine module's
        // ActionsCreator.
        if ("1".equals(status.kind)) {
            ActionsCreator.getInstance().getNoticeCloudPlay((MyBaseActivity) mContext, "1", userId, id, mac);
            com.pingan.mifi.mine.actions.ActionsCreator.getInstance().getNoticeDevicePlay((MyBaseActivity) mContext,
                    "101", userId);
        } else {
            ActionsCreator.getInstance().getNoticeCloudPlay((MyBaseActivity) mContext, "1", userId, id, mac);
        }
    }

    @Subscribe
    public void onCloudPlaySuccessEvent(MusicCloudPlayStore.CloudPlaySuccessEvent event) {
    }

    @Subscribe
    public void onNoticeDevicePlaySuccessEvent(MusicCloudPlayStore.NoticeDevicePlaySuccessEvent event) {
        // Only this event gives the user a confirmation; onCloudPlaySuccessEvent above does
        // nothing.
        ToastUtils.show(mContext, "替换成功，设备正在准备节目");
    }
}
