/*
 * Issues the launch-screen and quick-login requests through the calling activity and turns their
 * responses into stored state or dispatched actions. The two ad requests keep one cached ad image
 * and its stored URL in line with the server: a picture path starts a download only when it
 * differs from the stored URL, and no picture deletes the file and clears that URL. Each ad
 * request also saves its model as JSON for SplashActivity to read later. The login calls show the
 * server message and dispatch an action on success, all through one lazily created shared
 * instance.
 */
package com.pingan.mifi.guide.actions;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pingan.mifi.base.BaseCallBack;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.base.flux.actions.FastLoginSuccessAction;
import com.pingan.mifi.base.flux.base.Dispatcher;
import com.pingan.mifi.base.plugin.qiniu.QiniuUtils;
import com.pingan.mifi.guide.SplashActivity;
import com.pingan.mifi.guide.api.LoginApiService;
import com.pingan.mifi.guide.api.PosterApiService;
import com.pingan.mifi.guide.model.FastLoginBean;
import com.pingan.mifi.guide.model.FastLoginModel;
import com.pingan.mifi.guide.model.PosterModel;
import com.pingan.mifi.guide.model.QueryBannerModel;
import com.pingan.relax.base.network.SimpleCallBack;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.pingan.relax.logic.utils.ToastUtils;

import java.io.File;

public class ActionsCreator {

    private static ActionsCreator sInstance;
    private Dispatcher mDispatcher = Dispatcher.getInstance();

    /**
     * Created on the first call and reused afterwards.
     */
    public static ActionsCreator getInstance() {
        if (sInstance == null) {
            sInstance = new ActionsCreator();
        }
        return sInstance;
    }

    public void getFlash(final MyBaseActivity activity) {
        activity.addRequest(activity.getService(PosterApiService.class).getPoster(), new SimpleCallBack<PosterModel>() {

            @Override
            public void onSuccess(PosterModel posterModel) {
                // The picture path must be non-empty; a missing level anywhere in the response
                // counts as no splash picture and removes the cached one.
                if (posterModel != null && posterModel.data != null && posterModel.data.S != null && !TextUtils.isEmpty(posterModel.data.S.picturePath)) {
                    saveFile(activity, posterModel.data.S.picturePath);
                } else {
                    deleteFile(activity);
                }
                // Runs for every success, including a null model, which clears the stored banner
                // info.
                saveBanner(activity, posterModel);
            }

            // Failures and errors change nothing, so the last cached image and saved info stay in
            // use.
            @Override
            public void onFailure(Object model) {
            }

            @Override
            public void onError(Exception e) {

            }
        }, false, true);
    }

    /**
     * Its no-picture branch deletes the same file that getFlash manages, so a response without a
     * picture removes the image whatever the other request returned.
     */
    public void getQueryBanner(final MyBaseActivity activity,String channelName) {
        activity.addRequest(activity.getService(PosterApiService.class).getQueryBanner(channelName), new SimpleCallBack<QueryBannerModel>() {

            @Override
            public void onSuccess(QueryBannerModel posterModel) {
                if (posterModel != null && posterModel.data != null && posterModel.data.start_banner != null && !TextUtils.isEmpty(posterModel.data.start_banner.picturePath)) {
                    saveFile(activity, posterModel.data.start_banner.picturePath);
                } else {
                    deleteFile(activity);
                }
                // Stored under the key that SplashActivity reads to find the ad's click target.
                saveBanner(activity, posterModel);
            }

            @Override
            public void onFailure(Object model) {
            }

            @Override
            public void onError(Exception e) {

            }
        }, false, false);
    }

    /**
     * 通过flash链接保存文件
     *
     * @param flashUrl flash链接
     */
    private void saveFile(MyBaseActivity activity, String flashUrl) {
        // An empty URL leaves both the file and the stored URL untouched.
        if (TextUtils.isEmpty(flashUrl)) {
            return;
        }
        String spUrl = PreferencesUtils.getString(activity, "flashUrl");
        // The download is skipped when the URL matches the stored one, as on a repeat launch with
        // the same picture path; after deleteFile has cleared the stored URL, any non-empty path
        // downloads again.
        if (!flashUrl.equals(spUrl)) {
            QiniuUtils.getInstance().download(activity, flashUrl);
        }
    }

    /**
     * 接口返回没有闪屏，删除文件
     */
    private void deleteFile(MyBaseActivity activity) {
        PreferencesUtils.put(activity, "flashUrl", "");
        File f = new File(activity.getExternalCacheDir(), SplashActivity.FLASH_FILE);
        if (f != null && f.exists()) {
            f.delete();
        }
    }

    /**
     * 保存广告图信息
     */
    private void saveBanner(MyBaseActivity activity, PosterModel posterModel) {
        // An absent or empty G list stores an empty string, so older info is not left behind.
        if (posterModel == null || posterModel.data == null || posterModel.data.G == null
                || posterModel.data.G.size() == 0) {
            PreferencesUtils.putString(activity, "bannerInfo", "");
        } else {
            String appBannerInfoStr = new Gson().toJson(posterModel).toString();
            PreferencesUtils.putString(activity, "bannerInfo", appBannerInfoStr);
        }
    }

    private void saveBanner(MyBaseActivity activity, QueryBannerModel queryBannerModel) {
        // Unlike the poster variant, only a null model or null data clears the value; a response
        // with no start banner is still saved whole.
        if (queryBannerModel == null || queryBannerModel.data == null) {
            PreferencesUtils.putString(activity, "advertisementinfo", "");
        } else {
            String appBannerInfoStr = new Gson().toJson(queryBannerModel).toString();
            PreferencesUtils.putString(activity, "advertisementinfo", appBannerInfoStr);
        }
    }

    /**
     * 获取短信验证码
     *
     * @param mobile   手机号
     * @param deviceId 设备ID
     */
    public void fastGetCode(final MyBaseActivity activity, String mobile, String deviceId) {
        activity.addRequest(activity.getService(LoginApiService.class).getFastCode(mobile, deviceId),
                new BaseCallBack<MyBaseModel>() {
                    @Override
                    public void onSuccess200(MyBaseModel myBaseModel) {
                        // Shows the server's message, then signals that the code was sent; the
                        // action carries no data.
                        ToastUtils.show(activity, myBaseModel.msg);
                        mDispatcher.dispatch(new FastLoginCodeSuccessAction());
                    }
                }, true, false);
    }

    /**
     * 快捷登录
     *
     * @param mobile           手机号
     * @param deviceId         设备ID
     * @param verificationCode 验证码
     */
    public void fastLogin(final MyBaseActivity activity, String mobile, String deviceId, String verificationCode) {
        // The request body is built from the three arguments as given; none of them is checked
        // here.
        FastLoginBean bean = new FastLoginBean();
        bean.mobile = mobile;
        bean.deviceId = deviceId;
        bean.verificationCode = verificationCode;
        activity.addRequest(activity.getService(LoginApiService.class).getFastLogin(bean),
                new BaseCallBack<FastLoginModel>() {
                    @Override
                    public void onSuccess200(FastLoginModel fastLoginModel) {
                        ToastUtils.show(activity, fastLoginModel.msg);
                        // The action carries the whole response so that receivers can read the
                        // login result.
                        mDispatcher.dispatch(new FastLoginSuccessAction(fastLoginModel));
                    }
                }, true, false);
    }
}
