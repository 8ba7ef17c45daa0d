/*
 * Base screen that places every subclass layout inside a shared frame with a title bar and an
 * error overlay, then binds that frame's views with Butter Knife. It also offers helpers for
 * icon-font glyphs, toasts, a lazily created loading dialog, Dispatcher bus registration and
 * network calls. addRequest ties the loading dialog to the request: the dialog is shown before
 * sending and dismissed on any outcome before the caller's callback runs.
 */
package com.pingan.mifi.base;

import android.app.Dialog;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pingan.mifi.R;
import com.pingan.mifi.base.flux.ActionsCreator;
import com.pingan.mifi.base.flux.base.Dispatcher;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.widget.LoadingProgressDialog;
import com.pingan.relax.base.network.SimpleCall;
import com.pingan.relax.base.network.SimpleCallBack;

/**
 * 基类Activity: 标题栏, 通用错误页, 加载框, 事件总线与网络请求
 */
public class MyBaseActivity extends FragmentActivity {

    @Bind(R.id.ll_base_title_bar)
    View ll_base_title_bar;
    @Bind(R.id.tv_base_title)
    TextView tv_base_title;
    @Bind(R.id.tv_base_right_text)
    TextView tv_base_right_text;
    @Bind(R.id.tv_base_right_icon)
    TextView tv_base_right_icon;
    @Bind(R.id.tv_left_icon)
    public TextView tv_left_icon;
    @Bind(R.id.view_common_error)
    public View view_common_error;
    @Bind(R.id.tv_error)
    public TextView tv_error;

    /**
     * Shared singletons, fetched when each activity is constructed.
     */
    public AppStore mAppStore = AppStore.getInstance();
    public ActionsCreator mAppActionCreator = ActionsCreator.getInstance();

    private LoadingProgressDialog mLoadingDialog;
    private Typeface mTypeface;

    /**
     * 布局放在标题栏下方, 然后绑定ButterKnife字段
     */
    @Override
    public void setContentView(int layoutResID) {
        // The order matters: the base frame is set first, the subclass layout is inflated into its
        // content container, and only then are Butter Knife fields bound, so both base and
        // subclass views are found.
        super.setContentView(R.layout.base_activity);
        ViewGroup content = (ViewGroup) findViewById(R.id.fl_base_content);
        getLayoutInflater().inflate(layoutResID, content);
        // 错误页盖在内容之上
        content.bringChildToFront(findViewById(R.id.view_common_error));
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_left_icon)
    void onLeftIconClick() {
        finish();
    }

    public void setTitleString(String title) {
        tv_base_title.setText(title);
    }

    public void hideTitleBar() {
        ll_base_title_bar.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        ll_base_title_bar.setVisibility(View.VISIBLE);
    }

    public View setRightText(String text) {
        tv_base_right_text.setText(text);
        tv_base_right_text.setVisibility(View.VISIBLE);
        return tv_base_right_text;
    }

    /**
     * htmlGlyph is parsed as HTML, so a character reference renders as a glyph of the icon font;
     * the view is returned so the caller can attach a click listener.
     */
    public View setRightIcon(String htmlGlyph) {
        tv_base_right_icon.setTypeface(getTypeface());
        tv_base_right_icon.setText(Html.fromHtml(htmlGlyph));
        tv_base_right_icon.setVisibility(View.VISIBLE);
        return tv_base_right_icon;
    }

    public void setLeftIcon(String htmlGlyph) {
        tv_left_icon.setTypeface(getTypeface());
        // Null or empty input clears the icon text without calling Html.fromHtml.
        tv_left_icon.setText(TextUtils.isEmpty(htmlGlyph) ? "" : Html.fromHtml(htmlGlyph));
    }

    /**
     * 图标字体, 缺失时用默认字体
     */
    public Typeface getTypeface() {
        // The font is loaded once per activity and reused. A missing asset raises a
        // RuntimeException, and Typeface.DEFAULT is cached instead, so the load is not retried.
        if (mTypeface == null) {
            try {
                mTypeface = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
            } catch (RuntimeException e) {
                mTypeface = Typeface.DEFAULT;
            }
        }
        return mTypeface;
    }

    public void showError(String error) {
        tv_error.setText(error);
        view_common_error.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        view_common_error.setVisibility(View.GONE);
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Created on first use and reused, so overlapping requests show the same dialog instance.
     */
    public Dialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingProgressDialog(this);
        }
        return mLoadingDialog;
    }

    /**
     * Dispatcher skips subscribers that are already registered, so calling this twice registers
     * once.
     */
    public void registerBus(Object subscriber) {
        Dispatcher.getInstance().register(subscriber);
    }

    public void unregisterBus(Object subscriber) {
        Dispatcher.getInstance().unregister(subscriber);
    }

    public <T> T getService(Class<T> service) {
        return MyBaseApplication.sRequestManager.getService(service);
    }

    /**
     * Shorthand form with no loading dialog.
     */
    public <T> void addRequest(SimpleCall<T> call, SimpleCallBack<T> callBack) {
        addRequest(call, callBack, false, false);
    }

    /**
     * @param showLoading 显示加载框
     * @param cancelable  加载框可按返回键取消
     */
    public <T> void addRequest(SimpleCall<T> call, final SimpleCallBack<T> callBack, boolean showLoading, boolean cancelable) {
        if (showLoading) {
            Dialog dialog = getLoadingDialog();
            dialog.setCancelable(cancelable);
            dialog.show();
        }
        // Each of the three outcomes dismisses the loading dialog before forwarding; a null
        // callBack only dismisses.
        MyBaseApplication.sRequestManager.addRequest(call, new SimpleCallBack<T>() {
            @Override
            public void onSuccess(T response) {
                dismissLoading();
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Object errorEvent) {
                dismissLoading();
                if (callBack != null) {
                    callBack.onFailure(errorEvent);
                }
            }

            @Override
            public void onError(Exception e) {
                dismissLoading();
                if (callBack != null) {
                    callBack.onError(e);
                }
            }
        }, this);
    }

    private void dismissLoading() {
        // The dialog is left alone once the activity is finishing; onDestroy dismisses it in that
        // case.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
