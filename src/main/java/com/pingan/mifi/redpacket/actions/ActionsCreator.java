/*
 * Sends red-packet, flow-package, third-party product, award, purchase-authority and user-info
 * queries as network requests queued on the calling activity, and turns each reply into an action
 * sent through the shared Dispatcher. Each public method builds its request, either as a bean or
 * as plain arguments. It gets a service interface from the activity with getService and passes an
 * anonymous SimpleCallBack to addRequest. Most success paths wrap the reply model in the matching
 * action, and most failure and error paths send the same action type holding null, so a store
 * listening for that action must treat a null payload as the failure signal. checkUserBuyAuthority
 * and getCFBUserInfo differ: the first only shows a toast on failure, and the second still
 * dispatches a model carrying the token.
 */
package com.pingan.mifi.redpacket.actions;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.base.flux.base.Dispatcher;
import com.pingan.mifi.mifi.api.MiFiApiService;
import com.pingan.mifi.mifi.model.CheckUserBuyAuthorityModel;
import com.pingan.mifi.redpacket.api.RedPacketApiService;
import com.pingan.mifi.redpacket.model.CFBQueryUserInfoBean;
import com.pingan.mifi.redpacket.model.CFBQueryUserInfoModel;
import com.pingan.mifi.redpacket.model.FlowQueryRedPacketBean;
import com.pingan.mifi.redpacket.model.FlowQueryRedPacketModel;
import com.pingan.mifi.redpacket.model.FourLeafAwardConfirmBean;
import com.pingan.mifi.redpacket.model.FourLeafAwardQueryBean;
import com.pingan.mifi.redpacket.model.FourLeafAwardQueryModel;
import com.pingan.mifi.redpacket.model.NewFourLeafInsuredBean;
import com.pingan.mifi.redpacket.model.RedPacket3rdProductBannerBean;
import com.pingan.mifi.redpacket.model.RedPacket3rdProductBannerModel;
import com.pingan.mifi.redpacket.model.RedPacket3rdProductBean;
import com.pingan.mifi.redpacket.model.RedPacket3rdProductModel;
import com.pingan.mifi.redpacket.model.RedPacketDetailModel;
import com.pingan.mifi.redpacket.model.RedPacketShowModel;
import com.pingan.mifi.utils.MD5Util;
import com.pingan.relax.base.network.SimpleCallBack;
import com.pingan.relax.logic.utils.ToastUtils;

/**
 * Callers reach the methods through one shared instance, so every action created here goes through
 * the same Dispatcher reference.
 */
public class ActionsCreator {

    /**
     * Read once when the instance is built; every callback below dispatches through this
     * dispatcher, so stores registered on it receive all actions produced here.
     */
    private Dispatcher mDispatcher = Dispatcher.getInstance();

    private static ActionsCreator sInstance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ActionsCreator getInstance() {
        if (sInstance == null) {
            sInstance = new ActionsCreator();
        }

        return sInstance;
    }

    /**
     * 请求红包展现列表
     *
     * @param activity
     */
    public void getRedPacketShow(MyBaseActivity activity, String userId, String mobile) {
        // This method and getRedPacketDetail pass two extra boolean flags, both true, to
        // addRequest; getCFBUserInfo passes false for both, and the other methods use the overload
        // without them.
        activity.addRequest(activity.getService(RedPacketApiService.class).getRedPacketItems(userId, mobile), new SimpleCallBack<RedPacketShowModel>() {
            @Override
            public void onSuccess(RedPacketShowModel data) {
                // No response code is checked here, unlike the flow list and third-party product
                // queries, so the store receives whatever model the server returned, whatever its
                // code.
                mDispatcher.dispatch(new RedPacketShowAction(data));
            }

            @Override
            public void onFailure(Object message) {
                // A null payload tells the store that no data arrived; onError below does the
                // same, so a store cannot tell a failed response from an exception.
                mDispatcher.dispatch(new RedPacketShowAction(null));
            }

            @Override
            public void onError(Exception e) {
                mDispatcher.dispatch(new RedPacketShowAction(null));
            }
        }, true, true);
    }

    /**
     * 查询余额
     *
     * @param activity
     */
    public void getRedPacketDetail(MyBaseActivity activity, String userId, String mobile) {
        // The third argument is always the fixed value "3"; callers supply only userId and mobile.
        activity.addRequest(activity.getService(RedPacketApiService.class).getRedPacketDetailItems(userId, mobile, "3"), new SimpleCallBack<RedPacketDetailModel>() {
            @Override
            public void onSuccess(RedPacketDetailModel data) {
                mDispatcher.dispatch(new RedPacketDetailAction(data));
            }

            @Override
            public void onFailure(Object message) {
                mDispatcher.dispatch(new RedPacketDetailAction(null));
            }

            @Override
            public void onError(Exception e) {
                mDispatcher.dispatch(new RedPacketDetailAction(null));
            }
        }, true, true);
    }

    /**
     * 流量包列表
     *
     * @param activity
     * @param gmac
     */
    public void getRedPacketFlowList(MyBaseActivity activity, String gmac) {
        FlowQueryRedPacketBean request = new FlowQueryRedPacketBean();
        // The device MAC passed in as gmac is the only field set on the request.
        request.mac = gmac;
        activity.addRequest(activity.getService(RedPacketApiService.class).getDiscountPackageList(request), new SimpleCallBack<FlowQueryRedPacketModel>() {
            @Override
            public void onSuccess(FlowQueryRedPacketModel data) {
                // Only a code of exactly "200" counts as success; any other code, including a null
                // code, dispatches null as the failure path does. Calling equals on the literal
                // keeps a null code from throwing.
                if ("200".equals(data.code)) {
                    mDispatcher.dispatch(new FlowQueryRedPacketAction(data));
                } else {
                    mDispatcher.dispatch(new FlowQueryRedPacketAction(null));
                }

            }

            @Override
            public void onFailure(Object message) {
                mDispatcher.dispatch(new FlowQueryRedPacketAction(null));
            }

            @Override
            public void onError(Exception e) {
                mDispatcher.dispatch(new FlowQueryRedPacketAction(null));
            }
        });
    }

    /**
     * 查询第三方产品的保额等信息
     *
     * @param activity
     * @param mobile
     */
    public void getQuery3rdProduct(MyBaseActivity activity, String mobile, String channelName) {
        RedPacket3rdProductBean request = new RedPacket3rdProductBean();
        request.mobile = mobile;
        // channelName is copied only when it is non-null, so a null argument leaves the bean field
        // at whatever value it already holds.
        if (channelName != null) {
            request.channelName = channelName;
        }
        activity.addRequest(activity.getService(RedPacketApiService.class).get3rdProduct(request), new SimpleCallBack<RedPacket3rdProductModel>() {
            @Override
            public void onSuccess(RedPacket3rdProductModel data) {
                // The same "200" check as the flow list applies: a reply with code "500" reaches
                // the store as a Query3rdProductAction holding null.
                if ("200".equals(data.code)) {
                    mDispatcher.dispatch(new Query3rdProductAction(data));
                } else {
                    mDispatcher.dispatch(new Query3rdProductAction(null));
                }
            }

            @Override
            public void onFailure(Object message) {
                mDispatcher.dispatch(new Query3rdProductAction(null));
            }

            @Override
            public void onError(Exception e) {
                mDispatcher.dispatch(new Query3rdProductAction(null));
            }
        });
    }

    /**
     * 查询中奖
     *
     * @param activity
     * @param name
     * @param policyNo
     */
    public void getQueryFourLeafAward(MyBaseActivity activity, String name, String policyNo) {
        FourLeafAwardQueryBean request = new FourLeafAwardQueryBean();
        request.name = name;
        // The policy number goes into the bean field named policyNum, next to the name.
        request.policyNum = policyNo;
        activity.addRequest(activity.getService(RedPacketApiService.class).getQueryFourLeafAward(request), new SimpleCallBack<FourLeafAwardQueryModel>() {
            @Override
            public void onSuccess(FourLeafAwardQueryModel data) {
                // The reply is dispatched without a code check, so a store must read the model's
                // own fields to know whether an award was found.
                mDispatcher.dispatch(new FourLeafAwardQueryAction(data));
            }

            @Override
            public void onFailure(Object message) {
                mDispatcher.dispatch(new FourLeafAwardQueryAction(null));
            }

            @Override
            public void onError(Exception e) {
                mDispatcher.dispatch(new FourLeafAwardQueryAction(null));
            }
        });
    }

    /**
     * 领取四叶草的奖
     *
     * @param activity
     * @param policyNo
     */
    public void getConfirmFourLeafAward(MyBaseActivity activity, String policyNo) {
        FourLeafAwardConfirmBean request = new FourLeafAwardConfirmBean();
        // Confirming sends only the policy number, and the reply is read as the plain base model.
        request.policyNum = policyNo;
        activity.addRequest(activity.getService(RedPacketApiService.class).getConfirmFourLeafAward(request), new SimpleCallBack<MyBaseModel>() {
            @Override
            public void onSuccess(MyBaseModel data) {
                mDispatcher.dispatch(new FourLeafAwardConfirmAction(data));
            }

            @Override
            public void onFailure(Object message) {
                mDispatcher.dispatch(new FourLeafAwardConfirmAction(null));
            }

            @Override
            public void onError(Exception e) {
                mDispatcher.dispatch(new FourLeafAwardConfirmAction(null));
            }
        });

    }

    /**
     * 第三方banner
     *
     * @param activity
     * @param channelName
     */
    public void get3rdProductBanner(MyBaseActivity activity, String channelName) {
        RedPacket3rdProductBannerBean request = new RedPacket3rdProductBannerBean();
        // As in getQuery3rdProduct, a null channelName leaves the bean field untouched, and that
        // field is the only value this request can carry.
        if (channelName != null) {
            request.channelName = channelName;
        }
        activity.addRequest(activity.getService(RedPacketApiService.class).get3rdProductBanner(request), new SimpleCallBack<RedPacket3rdProductBannerModel>() {
            @Override
            public void onSuccess(RedPacket3rdProductBannerModel data) {
                mDispatcher.dispatch(new RedPacket3rdProductBannerAction(data));
            }

            @Override
            public void onFailure(Object message) {
                mDispatcher.dispatch(new RedPacket3rdProductBannerAction(null));
            }

            @Override
            public void onError(Exception e) {
                mDispatcher.dispatch(new RedPacket3rdProductBannerAction(null));
            }
        });
    }

    /**
     * 查询用户购买权限
     *
     * @param activity
     */
    public void checkUserBuyAuthority(MyBaseActivity activity, String gmac, String channelName, String productType, String id) {
        // Uses the MiFi service rather than the red-packet one and sends gmac, channelName and
        // productType as plain arguments; id is not sent and is only attached to the reply.
        activity.addRequest(activity.getService(MiFiApiService.class).getCheckUserBuyAuthority(gmac, channelName, productType), new SimpleCallBack<CheckUserBuyAuthorityModel>() {
            @Override
            public void onSuccess(CheckUserBuyAuthorityModel data) {
                // The product type is copied back onto the reply only when it is "D" or "T"; for
                // any other value, including null, the reply keeps whatever type it already had.
                // Example: productType "T" sets data.productType to "T".
                if ("D".equals(productType)) {
                    data.productType = "D";
                } else if ("T".equals(productType)) {
                    data.productType = "T";
                }

                // The caller's id is set on the reply so the handler of
                // CheckUserBuyAuthorityAction can read it back; this happens even when productType
                // matched neither branch.
                data.id = id;
                mDispatcher.dispatch(new CheckUserBuyAuthorityAction(data));
            }

            @Override
            public void onFailure(Object message) {
                // No action is dispatched on failure or error, so listeners receive nothing. The
                // user sees only a toast: the net-error text on failure and the net-bad text when
                // an exception occurs.
                ToastUtils.show(MyBaseApplication.sAppContext, R.string.app_toast_net_error);
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.show(MyBaseApplication.sAppContext, R.string.app_toast_net_bad);

            }
        });
    }

    /**
     * 查询用户的信息
     *
     * @param activity
     * @param mobile
     * @param id
     */
    public void getInsuredInfo(MyBaseActivity activity, String mobile, String id) {
        NewFourLeafInsuredBean request = new NewFourLeafInsuredBean();
        request.mobile = mobile;
        // Both mobile and id go into the request bean.
        request.id = id;
        activity.addRequest(activity.getService(RedPacketApiService.class).getInsuredInfo(request), new SimpleCallBack<MyBaseModel>() {
            @Override
            public void onSuccess(MyBaseModel data) {
                mDispatcher.dispatch(new NewFourLeafInsuredAction(data));
            }

            @Override
            public void onFailure(Object message) {
                mDispatcher.dispatch(new NewFourLeafInsuredAction(null));
            }

            @Override
            public void onError(Exception e) {
                mDispatcher.dispatch(new NewFourLeafInsuredAction(null));
            }
        });
    }

    /**
     * 获取风车牌用户的信息
     * @param activity
     * @param userId
     * @param token
     */
    public  void getCFBUserInfo(MyBaseActivity activity,String userId,final String token){
        final CFBQueryUserInfoBean bean = new CFBQueryUserInfoBean();
        bean.userId = userId;
        // sign = MD5(userId & channel & app secret)
        String data=bean.userId+"&CFB&YOUR_APP_SECRET";
        // The hashed text changes with every userId, because userId comes first in the joined
        // string.
        bean.sign= MD5Util.md5Encode(data);

        // Both trailing flags are false here, while the two balance queries pass true.
        activity.addRequest(activity.getService(RedPacketApiService.class).getCFBUserInfo(bean), new SimpleCallBack<CFBQueryUserInfoModel>() {
            @Override
            public void onSuccess(CFBQueryUserInfoModel data) {
                // The token is not sent to the server; it travels only on the reply model, so the
                // handler gets it back together with the user info.
                data.token=token;
                mDispatcher.dispatch(new CFBQueryUserInfoAction(data));
            }
            @Override
            public void onFailure(Object message) {
                // Unlike the other methods, failure dispatches a model built from the token
                // instead of null, so a handler still receives the token when the request fails;
                // onError does the same.
                mDispatcher.dispatch(new CFBQueryUserInfoAction(new CFBQueryUserInfoModel(token)));
            }

            @Override
            public void onError(Exception e) {
                mDispatcher.dispatch(new CFBQueryUserInfoAction(new CFBQueryUserInfoModel(token)));
            }
        },false,false);
    }
}
