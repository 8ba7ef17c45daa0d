/*
 * Builds the MiFi module's network requests and turns each reply into a Dispatcher action for
 * stores to consume. Requests go either to the local gateway, at the DHCP gateway address plus
 * port 2060, or to the cloud service obtained from the calling activity. Gateway calls first check
 * noGateWay and, when there is none, send nothing: they dispatch a model with code "9999" or show
 * a toast. Several requests carry a signature from uuid, an MD5 of the user id and other parts,
 * each followed by '!', with ALG at the end. Most SimpleCallBack handlers dispatch their action
 * with a null model on failure or error, while BaseCallBack handlers dispatch only from
 * onSuccess200.
 */
package com.pingan.mifi.mifi.actions;

import android.text.TextUtils;

import com.pingan.mifi.R;
import com.pingan.mifi.base.BaseCallBack;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.base.flux.base.Dispatcher;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.api.MiFiApiService;
import com.pingan.mifi.mifi.model.AppAuthModel;
import com.pingan.mifi.mifi.model.BindModel;
import com.pingan.mifi.mifi.model.CheckBindModel;
import com.pingan.mifi.mifi.model.CheckLinkModel;
import com.pingan.mifi.mifi.model.CheckUserBuyAuthorityModel;
import com.pingan.mifi.mifi.model.DeviceStatusModel;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.model.FlowALiPayModel;
import com.pingan.mifi.mifi.model.FlowAliPayBean;
import com.pingan.mifi.mifi.model.FlowComboKindModel;
import com.pingan.mifi.mifi.model.FlowCreateOrderBean;
import com.pingan.mifi.mifi.model.FlowCreateOrderModel;
import com.pingan.mifi.mifi.model.FlowExchangeBean;
import com.pingan.mifi.mifi.model.FlowExchangeModel;
import com.pingan.mifi.mifi.model.FlowPackageBean;
import com.pingan.mifi.mifi.model.FlowPackageKindModel;
import com.pingan.mifi.mifi.model.MifiExternalEntryBean;
import com.pingan.mifi.mifi.model.MifiExternalEntryModel;
import com.pingan.mifi.mifi.model.OrderDetailModel;
import com.pingan.mifi.mifi.model.SingleFlowComboModel;
import com.pingan.mifi.mifi.model.SingleFlowPackageBean;
import com.pingan.mifi.mifi.model.SingleFlowPackageModel;
import com.pingan.mifi.mifi.model.WXPayBean;
import com.pingan.mifi.mifi.model.WXPayModel;
import com.pingan.mifi.mifi.model.WXPayQueryResultBean;
import com.pingan.mifi.mifi.model.WXPayQueryResultModel;
import com.pingan.mifi.mifi.utils.WiFiDHCPUtil;
import com.pingan.mifi.mine.api.MineApiService;
import com.pingan.mifi.mine.model.QueryMyInfoModel;
import com.pingan.mifi.redpacket.model.ExternalProduct;
import com.pingan.mifi.utils.MD5Util;
import com.pingan.relax.base.network.SimpleCall;
import com.pingan.relax.base.network.SimpleCallBack;
import com.pingan.relax.logic.manager.RequestManager;
import com.pingan.relax.logic.utils.ToastUtils;

/**
 * @describe mifi模块action管理器（云端接口 + MiFi网关接口）
 */
public class ActionsCreator {

    /**
     * Appended after the last '!' of every uuid input, so the server must use the same value to
     * check the signature.
     */
    private static final String ALG = "a1b9c6";

    /**
     * Every result of this class goes out through this one dispatcher.
     */
    private Dispatcher mDispatcher = Dispatcher.getInstance();

    private static ActionsCreator sInstance;

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static ActionsCreator getInstance() {
        if (sInstance == null) {
            sInstance = new ActionsCreator();
        }
        return sInstance;
    }

    /**
     * 网关地址，无DHCP网关时为 http://0.0.0.0:2060
     */
    private String gateWayUrl() {
        // Recomputed on every call, so each request follows the network the phone is on at that
        // moment rather than the one at startup.
        return WiFiDHCPUtil.getGateWay(MyBaseApplication.sAppContext) + ":" + "2060";
    }

    private boolean noGateWay() {
        return "http://0.0.0.0:2060".equals(gateWayUrl());
    }

    private MiFiApiService gateWayService() {
        // The service is looked up for the current gateway URL on each call, so switching networks
        // changes the target host without any reset.
        return MyBaseApplication.sRequestManager.getService(gateWayUrl(), MiFiApiService.class);
    }

    /**
     * Example: uuid("u1", "k9") hashes "u1!k9!" followed by ALG. With no parts only ALG is hashed,
     * and a null part is appended as the text "null". Argument order matters because it changes
     * the hashed string.
     */
    private String uuid(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part).append("!");
        }
        return MD5Util.md5Encode(sb.append(ALG).toString());
    }

    private String userId() {
        // User id from AppStore; it is both sent as a parameter and hashed into the signature, so
        // the two must come from the same call.
        return AppStore.getInstance().getFastUserId();
    }

    /**
     * 网关：检测设备上网状态
     */
    public void checkLink(MyBaseActivity activity) {
        // Without a gateway a synthetic model with code "9999" is dispatched right away, so
        // subscribers see a result even though no request was made.
        if (noGateWay()) {
            CheckLinkModel model = new CheckLinkModel();
            model.code = "9999";
            mDispatcher.dispatch(new CheckLinkResultAction(model));
            return;
        }
        // The trailing false flags match checkBind, where the third argument is its showLoading
        // parameter, so no loading dialog is shown here.
        activity.addRequest(gateWayService().getCheckLink("1"), new SimpleCallBack<CheckLinkModel>() {
            @Override
            public void onSuccess(CheckLinkModel model) {
                mDispatcher.dispatch(new CheckLinkResultAction(model));
            }

            @Override
            public void onFailure(Object exception) {
                mDispatcher.dispatch(new CheckLinkResultAction(null));
            }

            @Override
            public void onError(Exception e) {
                mDispatcher.dispatch(new CheckLinkResultAction(null));
            }
        }, false, false);
    }

    /**
     * 网关：检测设备上网状态（联网认证页）
     */
    public void checkLinkForNetConn(MyBaseActivity activity) {
        // Same request and "9999" fallback as checkLink, but the result is a
        // CheckLinkForNetConnAction, so the net-connection page's subscribers receive it
        // separately from checkLink's.
        if (noGateWay()) {
            CheckLinkModel model = new CheckLinkModel();
            model.code = "9999";
            mDispatcher.dispatch(new CheckLinkForNetConnAction(model));
            return;
        }
        activity.addRequest(gateWayService().getCheckLink("1"), new SimpleCallBack<CheckLinkModel>() {
            @Override
            public void onSuccess(CheckLinkModel model) {
                mDispatcher.dispatch(new CheckLinkForNetConnAction(model));
            }

            @Override
            public void onFailure(Object exception) {
                mDispatcher.dispatch(new CheckLinkForNetConnAction(null));
            }

            @Override
            public void onError(Exception e) {
                mDispatcher.dispatch(new CheckLinkForNetConnAction(null));
            }
        }, false, false);
    }

    /**
     * 网关：指定wifikey是否可用
     *
     * @param showLoading 是否显示加载框
     */
    public void checkBind(MyBaseActivity activity, boolean showLoading) {
        if (noGateWay()) {
            CheckBindModel model = new CheckBindModel();
            model.code = "9999";
            mDispatcher.dispatch(new CheckBindResultAction(model));
            return;
        }
        String userid = userId();
        // The signature covers the user id alone. Failure and error dispatch a null model, which
        // differs from the "9999" model sent when there is no gateway.
        activity.addRequest(gateWayService().getCheckBind(userid, uuid(userid)), new SimpleCallBack<CheckBindModel>() {
            @Override
            public void onSuccess(CheckBindModel model) {
                mDispatcher.dispatch(new CheckBindResultAction(model));
            }

            @Override
            public void onFailure(Object exception) {
                mDispatcher.dispatch(new CheckBindResultAction(null));
            }

            @Override
            public void onError(Exception e) {
                mDispatcher.dispatch(new CheckBindResultAction(null));
            }
        }, showLoading, false);
    }

    /**
     * 网关：APP认证（输入WiFi KEY）
     */
    public void appAuth(String wifiKey) {
        if (noGateWay()) {
            AppAuthModel model = new AppAuthModel();
            model.code = "9999";
            mDispatcher.dispatch(new AppAuthResultAction(model));
            return;
        }
        RequestManager requestManager = MyBaseApplication.sRequestManager;
        // Unlike most calls this uses the application-wide request manager rather than an
        // activity, so the request is not tied to any page. It sends the user's token instead of a
        // uuid signature.
        SimpleCall<AppAuthModel> call = gateWayService().getAppAuth(wifiKey, userId(), AppStore.getInstance().getFastToken());
        requestManager.addRequest(call, new SimpleCallBack<AppAuthModel>() {
            @Override
            public void onSuccess(AppAuthModel model) {
                mDispatcher.dispatch(new AppAuthResultAction(model));
            }

            @Override
            public void onFailure(Object exception) {
                mDispatcher.dispatch(new AppAuthResultAction(null));
            }

            @Override
            public void onError(Exception e) {
                mDispatcher.dispatch(new AppAuthResultAction(null));
            }
        }, null);
    }

    /**
     * 网关：绑定设备
     */
    public void bind(MyBaseActivity activity, String wifiKey) {
        // BindStore 收到action即视为绑定成功，无网关时只提示
        if (noGateWay()) {
            // Without a gateway only a toast is shown and nothing is dispatched, so subscribers
            // get no action at all in this case.
            ToastUtils.show(MyBaseApplication.sAppContext, R.string.app_toast_net_error);
            return;
        }
        String userid = userId();
        // The signature hashes the user id and then the wifi key, in that order, so the server
        // must build it the same way. The loading flag is true here.
        activity.addRequest(gateWayService().getBind(userid, uuid(userid, wifiKey), wifiKey), new BaseCallBack<BindModel>() {
            @Override
            public void onSuccess200(BindModel model) {
                // Only onSuccess200 dispatches, so every other outcome is left to BaseCallBack's
                // own handling and no action reaches subscribers.
                mDispatcher.dispatch(new BindSuccessAction(model));
            }
        }, true, false);
    }

    /**
     * 网关：修改WiFi KEY
     */
    public void modWifiKey(String wifiKey) {
        // ShareWiFiKeyStore 收到action即视为修改成功，无网关时只提示
        if (noGateWay()) {
            // As in bind, a missing gateway produces only a toast and no action.
            ToastUtils.show(MyBaseApplication.sAppContext, R.string.app_toast_net_error);
            return;
        }
        String userid = userId();
        // Signed over the user id and the new wifi key, in that order, and sent through the
        // application-wide request manager rather than an activity.
        SimpleCall<MyBaseModel> call = gateWayService().getModWifiKey(userid, uuid(userid, wifiKey), wifiKey);
        MyBaseApplication.sRequestManager.addRequest(call, new BaseCallBack<MyBaseModel>() {
            @Override
            public void onSuccess200(MyBaseModel model) {
                mDispatcher.dispatch(new ModWifiKeySuccessAction(model));
            }
        }, null);
    }

    /**
     * 获取用户绑定的设备列表
     *
     * @param flag 原样带回给订阅者（1：绑定后刷新）
     */
    public void devicelt(MyBaseActivity activity, final int flag) {
        String userid = userId();
        // Goes to the cloud service from the activity, not to the gateway, so it does not check
        // noGateWay. The request is signed over the user id alone.
        activity.addRequest(activity.getService(MiFiApiService.class).getDevicelt(userid, uuid(userid)),
                new SimpleCallBack<DeviceltModel>() {
                    @Override
                    public void onSuccess(DeviceltModel model) {
                        // Only a reply with code "200" is dispatched. Other codes, failures and
                        // errors send nothing, so a subscriber waiting for the list never hears
                        // back in those cases.
                        if ("200".equals(model.code)) {
                            // The caller's flag is copied onto the reply so subscribers can tell
                            // which request it answers; per the doc comment, 1 means a refresh
                            // after binding.
                            model.flag = flag;
                            mDispatcher.dispatch(new DeviceltResultAction(model));
                        }
                    }

                    @Override
                    public void onFailure(Object exception) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                }, false, false);
    }

    /**
     * 查询设备状态（首页）
     */
    public void getQueryDeviceStatus(MyBaseActivity activity, String umac, String gwMac, String userId, String src) {
        // Sends the same request as getQueryDeviceStatusForNetConn; only the action type differs,
        // which decides which page's subscribers receive it.
        activity.addRequest(activity.getService(MiFiApiService.class).getQueryDeviceStatus(umac, gwMac, userId, src),
                new SimpleCallBack<DeviceStatusModel>() {
                    @Override
                    public void onSuccess(DeviceStatusModel model) {
                        mDispatcher.dispatch(new QueryDeviceStatusAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new QueryDeviceStatusAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new QueryDeviceStatusAction(null));
                    }
                }, false, false);
    }

    /**
     * 查询设备状态（联网认证页）
     */
    public void getQueryDeviceStatusForNetConn(MyBaseActivity activity, String umac, String gwMac, String userId, String src) {
        // Failure and error dispatch a null model just as in the home-page variant.
        activity.addRequest(activity.getService(MiFiApiService.class).getQueryDeviceStatus(umac, gwMac, userId, src),
                new SimpleCallBack<DeviceStatusModel>() {
                    @Override
                    public void onSuccess(DeviceStatusModel model) {
                        mDispatcher.dispatch(new DeviceStatusForNetConnAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new DeviceStatusForNetConnAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new DeviceStatusForNetConnAction(null));
                    }
                }, false, false);
    }

    /**
     * 查询我的信息（首页引导）
     */
    public void getQueryMyInfo(MyBaseActivity activity, String mac, String userId) {
        // Uses MineApiService rather than MiFiApiService, but the result is dispatched as a MiFi
        // home-page action.
        activity.addRequest(activity.getService(MineApiService.class).getQueryMyInfo(mac, userId),
                new SimpleCallBack<QueryMyInfoModel>() {
                    @Override
                    public void onSuccess(QueryMyInfoModel model) {
                        mDispatcher.dispatch(new QueryMyInfoActionForHome(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new QueryMyInfoActionForHome(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new QueryMyInfoActionForHome(null));
                    }
                }, false, false);
    }

    /**
     * 查询流量包列表
     */
    public void queryFlowPackageKindList(MyBaseActivity activity, final String gmac, final String ssid) {
        // Only the gateway mac goes into the request body.
        FlowPackageBean bean = new FlowPackageBean();
        bean.mac = gmac;
        activity.addRequest(activity.getService(MiFiApiService.class).getKindFlowPackageList(bean),
                new SimpleCallBack<FlowPackageKindModel>() {
                    @Override
                    public void onSuccess(FlowPackageKindModel model) {
                        // gmac and ssid are copied from the arguments onto the reply, so
                        // subscribers know which device the list belongs to. On failure the null
                        // model carries no device either.
                        model.gmac = gmac;
                        model.ssid = ssid;
                        mDispatcher.dispatch(new FlowQueryPackageKindAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new FlowQueryPackageKindAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new FlowQueryPackageKindAction(null));
                    }
                });
    }

    /**
     * 查询流量套餐列表
     */
    public void queryFlowComboKindList(MyBaseActivity activity, final String gmac, final String ssid) {
        // Builds the same body as queryFlowPackageKindList but calls the combo list endpoint.
        FlowPackageBean bean = new FlowPackageBean();
        bean.mac = gmac;
        activity.addRequest(activity.getService(MiFiApiService.class).getKindFlowPacketList(bean),
                new SimpleCallBack<FlowComboKindModel>() {
                    @Override
                    public void onSuccess(FlowComboKindModel model) {
                        // The caller's gmac and ssid are stamped onto the reply before it is
                        // dispatched, as in queryFlowPackageKindList.
                        model.gmac = gmac;
                        model.ssid = ssid;
                        mDispatcher.dispatch(new FlowQueryComboKindAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new FlowQueryComboKindAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new FlowQueryComboKindAction(null));
                    }
                });
    }

    /**
     * 查询用户购买权限
     */
    public void checkUserBuyAuthority(MyBaseActivity activity, String gmac, String channelName, String productType) {
        // Delegates with a null id, so the dispatched model's id field is null.
        checkUserBuyAuthority(activity, gmac, channelName, productType, null);
    }

    /**
     * 查询用户购买权限，D 流量包 / T 流量套餐
     */
    public void checkUserBuyAuthority(MyBaseActivity activity, String gmac, String channelName, final String productType, final String id) {
        activity.addRequest(activity.getService(MiFiApiService.class).getCheckUserBuyAuthority(gmac, channelName, productType),
                new SimpleCallBack<CheckUserBuyAuthorityModel>() {
                    @Override
                    public void onSuccess(CheckUserBuyAuthorityModel data) {
                        // productType and id are copied onto the reply, so the subscriber knows
                        // which product the permission check was for.
                        data.productType = productType;
                        data.id = id;
                        // Only "T" goes to the combo action. Any other value, including "D" or
                        // null, goes to the package action. Example: productType "D" with id "42"
                        // gives a package action whose data.id is "42".
                        if ("T".equals(productType)) {
                            mDispatcher.dispatch(new CheckUserBuyAuthorityForComboAction(data));
                        } else {
                            mDispatcher.dispatch(new CheckUserBuyAuthorityForPackageAction(data));
                        }
                    }

                    @Override
                    public void onFailure(Object message) {
                        // Failure and error show different toasts and dispatch nothing, so
                        // subscribers are not told the check ended.
                        ToastUtils.show(MyBaseApplication.sAppContext, R.string.app_toast_net_error);
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.show(MyBaseApplication.sAppContext, R.string.app_toast_net_bad);
                    }
                });
    }

    /**
     * 查询单个流量包
     */
    public void getSingleFlowPackage(MyBaseActivity activity, String id, String gmac) {
        // Both the product id and the gateway mac are sent in the body.
        SingleFlowPackageBean bean = new SingleFlowPackageBean();
        bean.id = id;
        bean.mac = gmac;
        activity.addRequest(activity.getService(MiFiApiService.class).getSingleFlowPackage(bean),
                new SimpleCallBack<SingleFlowPackageModel>() {
                    @Override
                    public void onSuccess(SingleFlowPackageModel model) {
                        // The reply is dispatched unchanged; failure and error send a null model.
                        mDispatcher.dispatch(new SingleFlowPackageAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new SingleFlowPackageAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new SingleFlowPackageAction(null));
                    }
                });
    }

    /**
     * 查询单个流量套餐
     */
    public void getSingleFlowCombo(MyBaseActivity activity, String packetId) {
        // Only the packet id is sent; no device mac goes with this request.
        activity.addRequest(activity.getService(MiFiApiService.class).getSingleFlowCombo(packetId),
                new SimpleCallBack<SingleFlowComboModel>() {
                    @Override
                    public void onSuccess(SingleFlowComboModel model) {
                        mDispatcher.dispatch(new SingleFlowComboAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new SingleFlowComboAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new SingleFlowComboAction(null));
                    }
                });
    }

    /**
     * 第三方商品下单
     */
    public void createOrder(MyBaseActivity activity, ExternalProduct product) {
        // Maps a third-party product onto an order body with productType "W". The total fee is the
        // product's real money, and the red packet amount is the part actually used. userId and
        // mobile are filled in by the overload below.
        FlowCreateOrderBean bean = new FlowCreateOrderBean();
        bean.productName = product.name;
        bean.productType = "W";
        bean.totalFee = product.realMoney;
        bean.redpktAmount = product.realUseRedpacketMoney;
        bean.flowCode = product.productId;
        createOrder(activity, bean);
    }

    /**
     * 下单，用户ID和手机号由此处填写
     */
    public void createOrder(MyBaseActivity activity, FlowCreateOrderBean bean) {
        // These overwrite any userId or mobile the caller already set, so callers cannot order on
        // behalf of another account.
        bean.userId = userId();
        bean.mobile = AppStore.getInstance().getFastMobile();
        activity.addRequest(activity.getService(MiFiApiService.class).getCreateOrder(bean),
                new BaseCallBack<FlowCreateOrderModel>() {
                    @Override
                    public void onSuccess200(FlowCreateOrderModel model) {
                        // A 200 reply with null data dispatches nothing, so subscribers see no
                        // result for it.
                        if (model.data != null) {
                            mDispatcher.dispatch(new FlowCreateOrderAction(model));
                        }
                    }
                }, true, false);
    }

    /**
     * 获取支付宝签名
     */
    public void getAliPaySign(MyBaseActivity activity, String totalFee, String orderNum, String flowCode) {
        // flowCode goes into the signing request along with the amount and order number.
        FlowAliPayBean bean = new FlowAliPayBean();
        bean.totalFee = totalFee;
        bean.orderNum = orderNum;
        bean.flowCode = flowCode;
        activity.addRequest(activity.getService(MiFiApiService.class).getAliPaySign(bean),
                new BaseCallBack<FlowALiPayModel>() {
                    @Override
                    public void onSuccess200(FlowALiPayModel model) {
                        // Dispatched only when the reply carries data; otherwise no action reaches
                        // subscribers.
                        if (model.data != null) {
                            mDispatcher.dispatch(new FlowAliPayResultAction(model));
                        }
                    }
                }, true, false);
    }

    /**
     * 获取微信预支付ID
     */
    public void getWXPrepayId(MyBaseActivity activity, String totalFee, String orderNum) {
        // Only the amount and the order number are sent, with no flowCode.
        WXPayBean bean = new WXPayBean();
        bean.totalFee = totalFee;
        bean.orderNum = orderNum;
        activity.addRequest(activity.getService(MiFiApiService.class).getWXPrepayId(bean),
                new BaseCallBack<WXPayModel>() {
                    @Override
                    public void onSuccess200(WXPayModel model) {
                        // A 200 reply without data is dropped here as well.
                        if (model.data != null) {
                            mDispatcher.dispatch(new WXPrepayIdAction(model));
                        }
                    }
                }, true, false);
    }

    /**
     * 查询微信支付结果
     */
    public void getWXPayResult(MyBaseActivity activity, String orderNum) {
        WXPayQueryResultBean bean = new WXPayQueryResultBean();
        bean.orderNum = orderNum;
        // Unlike the other payment calls this uses SimpleCallBack, so failures and errors still
        // dispatch, with a null model, and a loading dialog is shown.
        activity.addRequest(activity.getService(MiFiApiService.class).getWXResult(bean),
                new SimpleCallBack<WXPayQueryResultModel>() {
                    @Override
                    public void onSuccess(WXPayQueryResultModel model) {
                        mDispatcher.dispatch(new WXPayQueryResultAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new WXPayQueryResultAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new WXPayQueryResultAction(null));
                    }
                }, true, false);
    }

    /**
     * 查询订单详情
     */
    public void getQueryOrderDetail(MyBaseActivity activity, String orderNum) {
        // Failure and error dispatch a null OrderDetailAction, so the detail page always gets some
        // answer.
        activity.addRequest(activity.getService(MiFiApiService.class).getQueryOrderDetail(orderNum),
                new SimpleCallBack<OrderDetailModel>() {
                    @Override
                    public void onSuccess(OrderDetailModel model) {
                        mDispatcher.dispatch(new OrderDetailAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new OrderDetailAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new OrderDetailAction(null));
                    }
                });
    }

    /**
     * 流量兑换（卡号 + 密码）
     */
    public void flowExchange(MyBaseActivity activity, final String ssid, String gmac, String card, String pwd) {
        // The first exchange flow sends card number and password together with the device mac.
        FlowExchangeBean bean = new FlowExchangeBean();
        bean.mac = gmac;
        bean.cardNum = card;
        bean.cardPwd = pwd;
        activity.addRequest(activity.getService(MiFiApiService.class).getFlowExchange(bean),
                new BaseCallBack<FlowExchangeModel>() {
                    @Override
                    public void onSuccess200(FlowExchangeModel model) {
                        // A 200 reply without a flowCardPackage dispatches nothing. Example: a
                        // reply with a package but an empty ssid takes the caller's ssid, so a
                        // reply ssid of "" with argument "Home" dispatches ssid "Home".
                        if (model.flowCardPackage != null) {
                            if (TextUtils.isEmpty(model.ssid)) {
                                model.ssid = ssid;
                            }
                            mDispatcher.dispatch(new FlowExchangeResultAction(model));
                        }
                    }
                }, true, false);
    }

    /**
     * 流量兑换第二版（只需兑换码）
     */
    public void newFlowExchange(MyBaseActivity activity, final String ssid, String gmac, String card) {
        // Same body as flowExchange but without cardPwd; only the code and the device mac are
        // sent.
        FlowExchangeBean bean = new FlowExchangeBean();
        bean.mac = gmac;
        bean.cardNum = card;
        activity.addRequest(activity.getService(MiFiApiService.class).getNewFlowExchange(bean),
                new BaseCallBack<FlowExchangeModel>() {
                    @Override
                    public void onSuccess200(FlowExchangeModel model) {
                        if (model.flowCardPackage != null) {
                            // The caller's ssid is used only when the reply has none, and the
                            // result goes out as a NewFlowExchangeResultAction rather than a
                            // FlowExchangeResultAction.
                            if (TextUtils.isEmpty(model.ssid)) {
                                model.ssid = ssid;
                            }
                            mDispatcher.dispatch(new NewFlowExchangeResultAction(model));
                        }
                    }
                }, true, false);
    }

    /**
     * 首页banner（第三方产品入口）
     */
    public void getMifiExternalEntry(MyBaseActivity activity, String channelName) {
        // Only the channel name is sent. A failure or error dispatches a null model, so the
        // banner's subscribers always get an action.
        MifiExternalEntryBean bean = new MifiExternalEntryBean();
        bean.channelName = channelName;
        activity.addRequest(activity.getService(MiFiApiService.class).getMifiExternalEntryModel(bean),
                new SimpleCallBack<MifiExternalEntryModel>() {
                    @Override
                    public void onSuccess(MifiExternalEntryModel model) {
                        mDispatcher.dispatch(new MifiExternalEntryAction(model));
                    }

                    @Override
                    public void onFailure(Object exception) {
                        mDispatcher.dispatch(new MifiExternalEntryAction(null));
                    }

                    @Override
                    public void onError(Exception e) {
                        mDispatcher.dispatch(new MifiExternalEntryAction(null));
                    }
                }, false, false);
    }
}
