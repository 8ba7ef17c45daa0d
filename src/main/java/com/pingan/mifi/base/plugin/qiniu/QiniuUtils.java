/*
 * Uploads a user's head image and downloads a file through the system DownloadManager.
 * upload(Bitmap) encodes PNG bytes in an AsyncTask; the private upload then fetches an upload
 * token when needNewToken requires, caching it with its lifetime and fetch time. put stores the
 * bytes under a timestamped key and reports DOMAIN plus the key to the server. Success dispatches
 * UserHeadUpdateAction with that address, and token, upload and report failures go through
 * dispatchFail, which shows a toast and dispatches an empty path.
 */
package com.pingan.mifi.base.plugin.qiniu;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.pingan.mifi.R;
import com.pingan.mifi.base.BaseCallBack;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.base.flux.base.Dispatcher;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.relax.base.network.SimpleCall;
import com.pingan.relax.logic.manager.RequestManager;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class QiniuUtils {

    private static final String TAG = "QiniuUploadUtils";
    private static final String DOMAIN = "http://upload-cdn.example/";
    /**
     * Created on first use; the token cache lives on this instance, so all uploads share it.
     */
    private static QiniuUtils sInstance;

    private UploadManager mUploadManager = new UploadManager();

    /**
     * Cached upload token; mTokenGetTime is the fetch time in milliseconds (0 means never
     * fetched), and mTokenTime is the server's lifetime in seconds.
     */
    private String mToken;
    private long mTokenGetTime;
    private long mTokenTime;

    public static QiniuUtils getInstance() {
        if (sInstance == null) {
            sInstance = new QiniuUtils();
        }
        return sInstance;
    }

    /**
     * Shows the uploading toast and compresses bm off the main thread; onPostExecute then hands
     * the bytes to the private upload on the main thread.
     */
    public void upload(final Bitmap bm, final String fileName) {
        new AsyncTask<Bitmap, Void, byte[]>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ToastUtils.show(MyBaseApplication.sAppContext, R.string.app_toast_upload);
            }

            @Override
            protected byte[] doInBackground(Bitmap... params) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                params[0].compress(Bitmap.CompressFormat.PNG, 100 , stream);
                return stream.toByteArray();
            }

            @Override
            protected void onPostExecute(byte[] bytes) {
                super.onPostExecute(bytes);

                QiniuUtils.this.upload(bytes, fileName);
            }
        }.execute(bm);
    }

    /**
     * Reuses a valid cached token; otherwise it fetches one first and uploads from the success
     * callback, so the token fields are set before put reads mToken.
     */
    private void upload(final byte[] data, final String fileName) {
        if (needNewToken()) {
            RequestManager requestManager = MyBaseApplication.sRequestManager;
            SimpleCall<UpTokenModel> upTokenCall = requestManager.getService(UpTokenApiService.class).getUpToken();
            requestManager.addRequest(upTokenCall, new BaseCallBack<UpTokenModel>() {

                @Override
                public void onSuccess200(UpTokenModel upTokenModel) {
                    // tokenTime arrives as a string and is parsed as an int of seconds; a value
                    // that is not a number throws NumberFormatException here.
                    mTokenTime = Integer.valueOf(upTokenModel.data.tokenTime);
                    mToken = upTokenModel.data.token;
                    mTokenGetTime = System.currentTimeMillis();
                    put(data, fileName);
                }

                @Override
                public void onSuccess(UpTokenModel upTokenModel) {
                    super.onSuccess(upTokenModel);
                    if (!"200".equals(upTokenModel.code)) {
                        dispatchFail();
                    }
                }

                @Override
                public void onFailure(Object t) {
                    dispatchFail();
                }

                @Override
                public void onError(Exception e) {
                    dispatchFail();
                }
            }, null);
        } else {
            put(data, fileName);
        }
    }

    // token 为空、未获取过或已超过有效期(秒)时需要重新获取
    private boolean needNewToken() {
        // Example: mTokenTime 3600 gives a 3600000 ms window, so a token fetched at time T is
        // fetched again once the clock reaches T + 3600000.
        return TextUtils.isEmpty(mToken) || mTokenGetTime == 0 ||
                (System.currentTimeMillis() - mTokenGetTime >= mTokenTime * 1000);
    }

    /**
     * Uploads only while logged in; otherwise it returns without dispatching anything, so no
     * failure toast appears.
     */
    private void put(byte[] bm, final String fileName) {
        AppStore appStore = AppStore.getInstance();
        if (appStore.isLogin()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            // The key is the getFastMobile value, the current time as yyyyMMddHHmmss and fileName,
            // joined by underscores, so keys differ unless two uploads happen in the same second.
            final String key = appStore.getFastMobile() + "_"
                    + sdf.format(new Date(System.currentTimeMillis())) + "_" + fileName;

            // The handler requires both a successful response and a still logged-in user before
            // reporting the address.
            mUploadManager.put(bm, key, mToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK() && AppStore.getInstance().isLogin()) {
                        UserPictureBean userPictureBean = new UserPictureBean();
                        userPictureBean.userId = AppStore.getInstance().getFastUserId();
                        userPictureBean.imgPath = DOMAIN + key;
                        RequestManager requestManager = MyBaseApplication.sRequestManager;
                        // Reports DOMAIN + key as the user's picture; only a 200 reply dispatches
                        // that address in UserHeadUpdateAction.
                        SimpleCall<MyBaseModel> call = requestManager.getService(UpTokenApiService.class).sendUserHeadUrl(userPictureBean);
                        requestManager.addRequest(call, new BaseCallBack<MyBaseModel>() {
                            @Override
                            public void onSuccess(MyBaseModel myBaseModel) {
                                super.onSuccess(myBaseModel);
                                if (!"200".equals(myBaseModel.code)) {
                                    dispatchFail();
                                }
                            }

                            @Override
                            public void onFailure(Object t) {
                                dispatchFail();
                            }

                            @Override
                            public void onError(Exception e) {
                                dispatchFail();
                            }

                            @Override
                            public void onSuccess200(MyBaseModel myBaseModel) {
                                Dispatcher.getInstance().dispatch(
                                        new UserHeadUpdateAction(DOMAIN + key));
                            }
                        }, null);

                    } else {
                        dispatchFail();
                    }
                }
            }, null);
        }
    }

    /**
     * Shows a toast and dispatches an empty path, so listeners can tell failure from success by
     * the empty string.
     */
    private void dispatchFail() {
        ToastUtils.show(MyBaseApplication.sAppContext, R.string.account_head_upload_toast_fail);
        Dispatcher.getInstance().dispatch(new UserHeadUpdateAction(""));
    }

    /**
     * 以下为下载相关的代码
     */
    public long mDownloadId;
    public String mDownloadUrl;

    /**
     * Deletes the previous cached file, then enqueues a hidden download of url to flash.jpg in the
     * external cache directory, keeping its id and url.
     */
    public void download(Context context, String url) {
        LogUtil.v(TAG, "start download url = " + url);

        // 先把老文件删除
        deleteFile(context);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        // 设置通知栏
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

        // 不在系统下载管理界面显示
        request.setVisibleInDownloadsUi(false);

        // 设置mime类型
        String mimeString = "application/vnd.android.package-archive";
        request.setMimeType(mimeString);

        // 设置本地路径
        Uri uri = Uri.fromFile(new File(context.getExternalCacheDir(), "flash.jpg"));
        request.setDestinationUri(uri);

        mDownloadId = downloadManager.enqueue(request);
        mDownloadUrl = url;
    }

    private void deleteFile(Context context) {
        File file = new File(context.getExternalCacheDir(), "flash.jpg");
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
