/*
 * Turns UI requests into flux actions: each public method either wraps its arguments directly in
 * an action, or fills a request bean, sends it through the activity's addRequest with a
 * MineApiService call, and dispatches the matching action from the callback. Callers reach it
 * through the getInstance singleton, and every method posts to the one shared Dispatcher, so
 * stores learn results only through dispatched actions. Most network callbacks dispatch the parsed
 * model on success and the same action type carrying null on failure or error, so subscribers must
 * null-check getData(). The volume, frequency and pause calls go to the local Wi-Fi gateway on
 * port 2060 rather than the default service.
 */
package com.pingan.mifi.mine.actions;

import android.bluetooth.BluetoothDevice;

import com.pingan.mifi.R;
import com.pingan.mifi.base.BaseCallBack;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.base.flux.base.Dispatcher;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.utils.WiFiDHCPUtil;
import com.pingan.mifi.mine.api.MineApiService;
import com.pingan.mifi.mine.model.AdjustFrequencyBean;
import com.pingan.mifi.mine.model.AdjustFrequencyModel;
import com.pingan.mifi.mine.model.AdjustVolumeBean;
import com.pingan.mifi.mine.model.AdjustVolumeModel;
import com.pingan.mifi.mine.model.BasicFlowQueryBean;
import com.pingan.mifi.mine.model.BasicFlowQueryModel;
import com.pingan.mifi.mine.model.CardPackageFlowListBean;
import com.pingan.mifi.mine.model.CardPackageFlowListModel;
import com.pingan.mifi.mine.model.DeleteOrderByIdModel;
import com.pingan.mifi.mine.model.ExpiredPackageListBean;
import com.pingan.mifi.mine.model.ExpiredPackageListModel;
import com.pingan.mifi.mine.model.FeedbackBean;
import com.pingan.mifi.mine.model.FlowOrderDeleteByIdOrderBean;
import com.pingan.mifi.mine.model.FlowOrderItemBean;
import com.pingan.mifi.mine.model.FlowOrderItemModel;
import com.pingan.mifi.mine.model.FlowQueryPackageListBean;
import com.pingan.mifi.mine.model.FlowQueryPackageListMonthModel;
import com.pingan.mifi.mine.model.FlowQueryPackageListTotalModel;
import com.pingan.mifi.mine.model.NoticeDevicePlayBean;
import com.pingan.mifi.mine.model.NoticeDevicePlayModel;
import com.pingan.mifi.mine.model.PauseOrPlayBean;
import com.pingan.mifi.mine.model.PauseOrPlayModel;
import com.pingan.mifi.mine.model.QueryMyFlowPacketModel;
import com.pingan.mifi.mine.model.QueryMyInfoModel;
import com.pingan.mifi.mine.model.SingleMifiFlowBean;
import com.pingan.mifi.mine.model.SingleMifiFlowModel;
import com.pingan.mifi.utils.MD5Util;
import com.pingan.relax.base.network.SimpleCallBack;
import com.pingan.relax.logic.manager.RequestManager;
import com.pingan.relax.logic.utils.ToastUtils;

/**
 * @describe action管理器
 */
public class ActionsCreator {

    /**
     * Dispatcher captured once for the instance; every action built in this class goes out through
     * it.
     */
    private Dispatcher mDispatcher = Dispatcher.getInstance();

    private static ActionsCreator sInstance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so all
     * callers share one dispatcher reference.
     */
    public static ActionsCreator getInstance() {
        if (sInstance == null) {
            sInstance = new ActionsCreator();
        }
        return sInstance;
    }


    /**
     * No network request: the Bluetooth device is wrapped in an action and handed straight to the
     * dispatcher.
     */
    public void findDevice(BluetoothDevice mBluetoothDevice) {
        mDispatcher.dispatch(new FindDeviceAction(mBluetoothDevice));
    }

    /**
     * Wraps the byte payload in a write action with no network request.
     */
    public void writeData(byte[] date) {
        mDispatcher.dispatch(new WriteDateAction(date));
    }

    /**
     * Forwards the status code and the changeGatt text together as a single action.
     */
    public void notifyData(int status,String changeGatt) {
        mDispatcher.dispatch(new NotifyDataAction(status, changeGatt));
    }

    /**
     * 到期套餐
     *
     * @param activity
     * @param gmac
     */
    public void queryExpiredPackage(MyBaseActivity activity, String gmac) {
        // Only the device mac is sent; stores receive ExpiredPackageListAction with the model, or
        // with null when the call fails or errors.
        ExpiredPackageListBean bean = new ExpiredPackageListBean();
        bean.mac = gmac;
        // The trailing booleans are passed to addRequest unchanged; other methods here pass
        // different pairs or none, so pick them deliberately when adding a call.
        activity.addRequest(activity.getService(MineApiService.class).getExpiredPackageList(bean),
                new SimpleCallBack<ExpiredPackageListModel>() {
                    @Override
                    public void onSuccess(ExpiredPackageListModel model) {
                        mDispatcher.dispatch(new ExpiredPackageListAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new ExpiredPackageListAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new ExpiredPackageListAction(null));
                    }
                },
                true,
                false);
    }

    /**
     * 单个设备查询流量详情(按照总流量和月流量查询)
     *
     * @param activity
     * @param gmac
     */
    public void querySingleMifiFlow(MyBaseActivity activity, String gmac) {
        SingleMifiFlowBean bean = new SingleMifiFlowBean();
        bean.mac = gmac;
        // Posts to getSingleMifiFlowOfNew; one null SingleMifiFlowAction covers both failure and
        // error, so a store cannot tell those two apart.
        activity.addRequest(activity.getService(MineApiService.class).getSingleMifiFlowOfNew(bean),
                new SimpleCallBack<SingleMifiFlowModel>() {
                    @Override
                    public void onSuccess(SingleMifiFlowModel model) {
                        mDispatcher.dispatch(new SingleMifiFlowAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new SingleMifiFlowAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new SingleMifiFlowAction(null));
                    }
                }, false, false);
    }

    /**
     * 获取购买套餐订单列表
     *
     * @param activity
     * @param mobile
     * @param queryStatus
     */
    public void getFlowOrderList(MyBaseActivity activity, String mobile, String queryStatus) {
        FlowOrderItemBean bean = new FlowOrderItemBean();
        bean.mobile = mobile;
        // queryStatus is sent exactly as given alongside the mobile number; the result or null
        // goes out as FlowOrderListAction.
        bean.queryStatus = queryStatus;
        activity.addRequest(activity.getService(MineApiService.class).getFlowOrderItems(bean),
                new SimpleCallBack<FlowOrderItemModel>() {
                    @Override
                    public void onSuccess(FlowOrderItemModel model) {
                        mDispatcher.dispatch(new FlowOrderListAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new FlowOrderListAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new FlowOrderListAction(null));
                    }
                }, true, true);
    }

    /**
     * 查询月流量套餐列表
     *
     * @param activity
     * @param gmac
     */
    public void getMonthPackageList(MyBaseActivity activity, String gmac) {
        // The month and total package lists share one bean type and differ only in the service
        // method called and the action type dispatched.
        FlowQueryPackageListBean bean = new FlowQueryPackageListBean();
        bean.mac = gmac;
        activity.addRequest(activity.getService(MineApiService.class).getMonthPackageList(bean),
                new SimpleCallBack<FlowQueryPackageListMonthModel>() {
                    @Override
                    public void onSuccess(FlowQueryPackageListMonthModel model) {
                        mDispatcher.dispatch(new MonthPackageListAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new MonthPackageListAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new MonthPackageListAction(null));
                    }
                });
    }

    /**
     * 查询总流量套餐列表
     *
     * @param activity
     * @param gmac
     */
    public void getTotalPackageList(MyBaseActivity activity, String gmac) {
        FlowQueryPackageListBean bean = new FlowQueryPackageListBean();
        bean.mac = gmac;
        activity.addRequest(activity.getService(MineApiService.class).getTotalPackageList(bean),
                new SimpleCallBack<FlowQueryPackageListTotalModel>() {
                    @Override
                    public void onSuccess(FlowQueryPackageListTotalModel model) {
                        mDispatcher.dispatch(new TotalPackageListAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new TotalPackageListAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new TotalPackageListAction(null));
                    }
                });
    }


    /**
     * 免流量卡包流量分析页
     *
     * @param activity
     * @param gmac
     */
    public void getCardPackageFlowList(MyBaseActivity activity, String gmac, String cardNumId) {
        CardPackageFlowListBean bean = new CardPackageFlowListBean();
        bean.mac = gmac;
        // cardNumId fills the bean's cardNum field next to the mac.
        bean.cardNum = cardNumId;
        activity.addRequest(activity.getService(MineApiService.class).getCardPackageFlowList(bean),
                new SimpleCallBack<CardPackageFlowListModel>() {
                    @Override
                    public void onSuccess(CardPackageFlowListModel model) {
                        mDispatcher.dispatch(new CardPackageFlowListAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new CardPackageFlowListAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new CardPackageFlowListAction(null));
                    }
                });
    }

    /**
     * 查询基础套餐剩余流量
     *
     * @param activity
     * @param userId
     */
    public void getQueryWifiFlowList(MyBaseActivity activity, String userId) {
        BasicFlowQueryBean bean = new BasicFlowQueryBean();
        // Only the user id is sent for this query; no mac is included.
        bean.userid = userId;
        activity.addRequest(activity.getService(MineApiService.class).getQueryWifiFlowList(bean),
                new SimpleCallBack<BasicFlowQueryModel>() {
                    @Override
                    public void onSuccess(BasicFlowQueryModel model) {
                        mDispatcher.dispatch(new BasicFlowQueryAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new BasicFlowQueryAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new BasicFlowQueryAction(null));
                    }
                });
    }

    /**
     * 解绑当前设备
     *
     * @param activity
     * @param devicelt
     */
    public void getUnBind(MyBaseActivity activity, DeviceltModel.Devicelt devicelt) {
        String userid = AppStore.getInstance().getFastUserId();
        String mac = devicelt.umac;
        String gmac = devicelt.gmac;
        // The uuid is the MD5 of userid, umac, gmac and a fixed suffix joined by '!'; for userid
        // u1, umac m1 and gmac g1 the hashed text is u1!m1!g1!a1b9c6, so changing the order or
        // separator changes the hash sent.
        String id = userid + "!" + mac + "!" + gmac + "!" + "a1b9c6";
        String uuid = MD5Util.md5Encode(id);
        activity.addRequest(activity.getService(MineApiService.class).getUnBind(userid, mac, gmac, uuid),
                new BaseCallBack<MyBaseModel>() {
                    @Override
                    public void onSuccess200(MyBaseModel baseModel) {
                        mDispatcher.dispatch(new UnBindAction(baseModel));
                    }
                }, true, true);
    }

    /**
     * 网络修改wifi密码
     *
     * @param activity
     */
    public void getChangePwdByInternet(MyBaseActivity activity, DeviceltModel.Devicelt devicelt, String pwd) {
        String umac = devicelt.umac;
        String userid = AppStore.getInstance().getFastUserId();
        String mac = devicelt.gmac;
        String alg = "a1b9c6";
        // The part order differs from getUnBind: umac comes first, then userid, gmac, the new
        // password and the same fixed suffix, e.g. m1!u1!g1!pw!a1b9c6.
        String id = umac + "!" + userid + "!" + mac + "!" + pwd + "!" + alg;
        String uuid = MD5Util.md5Encode(id);

        // The password itself is sent alongside the hash, and the service parameters run umac,
        // userid, uuid, mac, pwd, which is not the order used to build the hash.
        activity.addRequest(activity.getService(MineApiService.class).getChangePwdByInternet(umac, userid, uuid, mac, pwd)
                , new SimpleCallBack<MyBaseModel>() {
                    @Override
                    public void onSuccess(MyBaseModel model) {
                        mDispatcher.dispatch(new ChangePwdByInternetAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new ChangePwdByInternetAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new ChangePwdByInternetAction(null));
                    }
                });
    }

    /**
     * 意见反馈
     *
     * @param activity
     * @param userId
     * @param mobile
     * @param msg
     */
    public void feedback(MyBaseActivity activity, String userId, String mobile, String msg) {
        FeedbackBean bean = new FeedbackBean();
        bean.userId = userId;
        bean.mobile = mobile;
        bean.ideaDetails = msg;
        activity.addRequest(activity.getService(MineApiService.class).getFeedback(bean),
                new BaseCallBack<MyBaseModel>() {
                    @Override
                    public void onSuccess200(MyBaseModel baseModel) {
                        // On success the server's msg text is toasted from the application context
                        // before the action goes out; failures produce neither a toast nor an
                        // action here.
                        ToastUtils.show(MyBaseApplication.sAppContext, baseModel.msg);
                        mDispatcher.dispatch(new FeedBackAction(baseModel));
                    }
                });
    }

    /**
     * 删除单个未付款订单
     *
     * @param activity
     * @param id       订单ID
     */
    public void deleteOrderById(MyBaseActivity activity, String id, final int position) {
        FlowOrderDeleteByIdOrderBean bean = new FlowOrderDeleteByIdOrderBean();
        // The single order id goes into the bean's ids field.
        bean.ids = id;
        activity.addRequest(activity.getService(MineApiService.class).deleteOrder(bean)
                , new SimpleCallBack<DeleteOrderByIdModel>() {
                    @Override
                    public void onSuccess(DeleteOrderByIdModel model) {
                        // Copies the caller's list position onto the model so the store can tell
                        // which row was removed; the failure paths dispatch null, so no position
                        // reaches subscribers then.
                        model.position = position;
                        mDispatcher.dispatch(new DeleteOrderByIdAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new DeleteOrderByIdAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new DeleteOrderByIdAction(null));
                    }
                });
    }

    /**
     * 退出登录
     */
    public void logoutSuccess() {
        // Carries no payload; subscribers react to the action type alone.
        mDispatcher.dispatch(new LogoutAction());
    }

    /**
     * 查询我的流量卡包信息
     *
     * @param activity
     */
    public void getMyFlowPacket(MyBaseActivity activity) {
        // Both the mac and the channel type come from the first entry of the stored device list,
        // so at least one device must be present before this is called.
        String mac = AppStore.getInstance().getDevicesList().get(0).gmac;
        String channelName = AppStore.getInstance().getDevicesList().get(0).channelType;
        activity.addRequest(activity.getService(MineApiService.class).getMyFlowPacket(mac, channelName),
                new SimpleCallBack<QueryMyFlowPacketModel>() {
                    @Override
                    public void onSuccess(QueryMyFlowPacketModel model) {
                        mDispatcher.dispatch(new QueryMyFlowPacketAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new QueryMyFlowPacketAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new QueryMyFlowPacketAction(null));
                    }
                });
    }

    /**
     * 调节音量
     *
     * @param activity
     * @param kind
     * @param userid
     * @param volume
     * @param confirm
     */
    public void adjustVolume(MyBaseActivity activity, String kind, String userid, String volume, String confirm) {
        AdjustVolumeBean bean = new AdjustVolumeBean();
        bean.kind = kind;
        bean.userid = userid;
        bean.volume = volume;
        bean.confirm = confirm;
        RequestManager requestManager = MyBaseApplication.sRequestManager;
        // Builds the URL from the current Wi-Fi gateway plus port 2060, so this request goes to
        // the local network gateway instead of the default service host.
        String gateWayUrl = WiFiDHCPUtil.getGateWay(MyBaseApplication.sAppContext) + ":" + "2060";
        // When the gateway comes back as the all-zero address no request is made; a model with
        // code 9999 is dispatched at once as QueryVolumeAction, whatever kind was given.
        if ("http://0.0.0.0:2060".equals(gateWayUrl)) {
            AdjustVolumeModel model = new AdjustVolumeModel();
            model.code = "9999";
            mDispatcher.dispatch(new QueryVolumeAction(model));
        } else {
            activity.addRequest(requestManager.getService(gateWayUrl, MineApiService.class).getAdjustVolume(bean),
                    new SimpleCallBack<AdjustVolumeModel>() {
                        @Override
                        public void onSuccess(AdjustVolumeModel model) {
                            // kind decides the route: "105" produces AdjustVolumeAction, any other
                            // value QueryVolumeAction; the failure branches below follow the same
                            // split.
                            if ("105".equals(kind)) {
                                mDispatcher.dispatch(new AdjustVolumeAction(model));
                            } else {
                                mDispatcher.dispatch(new QueryVolumeAction(model));
                            }
                        }

                        @Override
                        public void onFailure(Object exception) {
                            // onFailure toasts app_toast_net_error while onError toasts
                            // app_toast_net_bad; both then dispatch null on the kind-based route.
                            ToastUtils.show(MyBaseApplication.sAppContext, R.string.app_toast_net_error);
                            if ("105".equals(kind)) {
                                mDispatcher.dispatch(new AdjustVolumeAction(null));
                            } else {
                                mDispatcher.dispatch(new QueryVolumeAction(null));
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtils.show(MyBaseApplication.sAppContext, R.string.app_toast_net_bad);
                            if ("105".equals(kind)) {
                                mDispatcher.dispatch(new AdjustVolumeAction(null));
                            } else {
                                mDispatcher.dispatch(new QueryVolumeAction(null));
                            }
                        }
                    }, false, false);
        }
    }

    /**
     * 调节语音频率
     *
     * @param activity
     * @param kind
     * @param userid
     * @param frequency
     * @param confirm
     */
    public void adjustFrequency(MyBaseActivity activity, String kind, String userid, String frequency, String confirm) {
        AdjustFrequencyBean bean = new AdjustFrequencyBean();
        bean.kind = kind;
        bean.userid = userid;
        bean.frequency = frequency;
        bean.confirm = confirm;
        RequestManager requestManager = MyBaseApplication.sRequestManager;
        String gateWayUrl = WiFiDHCPUtil.getGateWay(MyBaseApplication.sAppContext) + ":" + "2060";
        // Same all-zero gateway guard as adjustVolume, but here the code 9999 model is dispatched
        // as AdjustFrequencyAction regardless of kind.
        if ("http://0.0.0.0:2060".equals(gateWayUrl)) {
            AdjustFrequencyModel model = new AdjustFrequencyModel();
            model.code = "9999";
            mDispatcher.dispatch(new AdjustFrequencyAction(model));
        } else {
            activity.addRequest(requestManager.getService(gateWayUrl, MineApiService.class).getAdjustFrequency(bean),
                    new SimpleCallBack<AdjustFrequencyModel>() {
                        @Override
                        public void onSuccess(AdjustFrequencyModel model) {
                            // "107" routes to AdjustFrequencyAction and every other kind to
                            // QueryFrequencyAction, for success and for both failure paths.
                            if ("107".equals(kind)) {
                                mDispatcher.dispatch(new AdjustFrequencyAction(model));
                            } else {
                                mDispatcher.dispatch(new QueryFrequencyAction(model));
                            }
                        }

                        @Override
                        public void onFailure(Object exception) {
                            ToastUtils.show(MyBaseApplication.sAppContext, R.string.app_toast_net_error);
                            if ("107".equals(kind)) {
                                mDispatcher.dispatch(new AdjustFrequencyAction(null));
                            } else {
                                mDispatcher.dispatch(new QueryFrequencyAction(null));
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtils.show(MyBaseApplication.sAppContext, R.string.app_toast_net_bad);
                            if ("107".equals(kind)) {
                                mDispatcher.dispatch(new AdjustFrequencyAction(null));
                            } else {
                                mDispatcher.dispatch(new QueryFrequencyAction(null));
                            }
                        }
                    }, false, false);
        }
    }

    /**
     * 暂停或者播放
     *
     * @param activity
     * @param kind
     * @param userid
     * @param state
     * @param confirm
     */
    public void getPauseOrPlay(MyBaseActivity activity, String kind, String userid, String state, String confirm) {
        PauseOrPlayBean bean = new PauseOrPlayBean();
        bean.kind = kind;
        bean.userid = userid;
        // The state argument travels in the bean's action field.
        bean.action = state;
        bean.confirm = confirm;
        RequestManager requestManager = MyBaseApplication.sRequestManager;
        // Unlike the volume and frequency calls there is no all-zero gateway check, so the request
        // is always attempted against the computed gateway URL.
        String gateWayUrl = WiFiDHCPUtil.getGateWay(MyBaseApplication.sAppContext) + ":" + "2060";
        activity.addRequest(requestManager.getService(gateWayUrl, MineApiService.class).getPauseOrPlay(bean),
                new SimpleCallBack<PauseOrPlayModel>() {
                    @Override
                    public void onSuccess(PauseOrPlayModel model) {
                        mDispatcher.dispatch(new PauseOrPlayAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new PauseOrPlayAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new PauseOrPlayAction(null));
                    }
                }, false, false);
    }

    /**
     * 语音风格
     *
     * @param activity
     * @param kind
     * @param userid
     */
    public void getNoticeDevicePlay(MyBaseActivity activity, String kind, String userid) {
        NoticeDevicePlayBean bean = new NoticeDevicePlayBean();
        bean.kind = kind;
        bean.userid = userid;
        // Uses the activity's default service rather than the gateway URL, even though it carries
        // kind and userid like the gateway calls.
        activity.addRequest(activity.getService(MineApiService.class).getNoticeDevicePlay(bean),
                new SimpleCallBack<NoticeDevicePlayModel>() {
                    @Override
                    public void onSuccess(NoticeDevicePlayModel model) {
                        mDispatcher.dispatch(new NoticeDevicePlayAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new NoticeDevicePlayAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new NoticeDevicePlayAction(null));
                    }
                });
    }

    /**
     * 查询我的信息
     *
     * @param activity
     * @param mac
     * @param userId
     */
    public void getQueryMyInfo(MyBaseActivity activity, String mac, String userId) {
        // mac and userId are passed straight to the service call without a request bean.
        activity.addRequest(activity.getService(MineApiService.class).getQueryMyInfo(mac, userId),
                new SimpleCallBack<QueryMyInfoModel>() {
                    @Override
                    public void onSuccess(QueryMyInfoModel model) {
                        mDispatcher.dispatch(new QueryMyInfoAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new QueryMyInfoAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new QueryMyInfoAction(null));
                    }
                });
    }
}
