/*
 * Shows a popup at the bottom of the screen that lists devices through MiFiListAdapter, which also
 * receives the current ssid. A tapped row's position goes to the listener, then the popup closes.
 * Each showPopupWindow call builds a new PopupWindow, dims the activity to alpha 0.5, and replaces
 * the instance that getPopwindow returns. Every dismissal restores alpha 1 and calls
 * onDismissClick, so the listener must be set before the popup is shown.
 */
package com.pingan.mifi.mifi.utils;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.mifi.adapter.MiFiListAdapter;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.relax.logic.utils.LogUtil;

import java.util.List;

public class PopupWindowHelper<T extends MyBaseActivity> {
    public static final String TAG = "PopupWindowHelper";

    private T activity;
    private PopupWindow popwindow;
    /**
     * Called without a null check on item tap and on dismissal.
     */
    private PopupWindowHelperClick mPopupWindowHelperClick;

    public PopupWindowHelper(T activity) {
        this.activity = activity;
    }

    public interface PopupWindowHelperClick {
        /**
         * The position is an index into the beans list given to showPopupWindow.
         */
        void onItemClick(int postion);

        void onDismissClick();
    }

    public void setPopupWindowHelperClick(PopupWindowHelperClick popupWindowHelperClick) {
        mPopupWindowHelperClick = popupWindowHelperClick;
    }

    /**
     * 底部弹出设备列表
     */
    public void showPopupWindow(final List<DeviceltModel.Devicelt> beans, View v, String ssid) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popup_mifi_list, null);

        // 设置PopupWindow的View
        popwindow = new PopupWindow(contentView);
        // 设置PopupWindow弹出窗体的宽
        popwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        popwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可获取焦点
        popwindow.setFocusable(true);

        // A non-null background drawable lets outside touches and the back key dismiss the popup.
        popwindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置PopupWindow弹出窗体点击空白处消失
        popwindow.setOutsideTouchable(true);

        // Dimmed before show; restored in onDismiss below.
        backgroundAlpha(0.5f);

        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                LogUtil.d(TAG,"弹窗消失时-------------");
                backgroundAlpha(1f);
                // After an item tap, onItemClick runs first and dismiss() then triggers this call.
                mPopupWindowHelperClick.onDismissClick();
            }
        });

        ListView lv_mifi = (ListView) contentView.findViewById(R.id.lv_mifi);
        ImageView iv_close=(ImageView) contentView.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, PopupWindowHelper.class);
                popwindow.dismiss();
            }
        });

        // List positions map one to one onto beans indexes, and the item handler relies on this
        // when it calls beans.get(position).
        lv_mifi.setAdapter(new MiFiListAdapter(activity, beans, ssid));

        lv_mifi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, PopupWindowHelper.class);
                // beans is final so this anonymous listener can capture it.
                LogUtil.d(TAG,"点击弹窗item-----------"+beans.get(position).toString());
                mPopupWindowHelperClick.onItemClick(position);
                popwindow.dismiss();
            }
        });

        // 设置好参数之后再show
        popwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Sets the activity window's alpha, where 0.5 dims and 1 restores. FLAG_DIM_BEHIND is added on
     * every call and is not cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Null until showPopupWindow has run once.
     */
    public PopupWindow getPopwindow() {
        return popwindow;
    }
}
