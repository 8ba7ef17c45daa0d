/*
 * Shows a popup at the bottom of the screen where the user picks one of two rows, rl_now or
 * rl_next, and reports the pick as "1" or "2" when confirm is tapped. showPopupWindow builds a new
 * PopupWindow on each call and dims the host activity to alpha 0.5. Every dismissal restores the
 * alpha to 1 and calls onDismissClick. The `now` field is the selection that the row handlers and
 * the confirm handler share. setPopupWindowHelperClick must be called before the popup is
 * dismissed or confirmed, because both callbacks use the listener without a null check.
 */
package com.pingan.mifi.mifi.utils;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.relax.logic.utils.LogUtil;

public class ChooseTimeHelper<T extends MyBaseActivity> {
    public static final String TAG = "PopupWindowHelper";

    private T activity;
    private PopupWindow popwindow;
    private PopupWindowHelperClick mPopupWindowHelperClick;

    /**
     * Set from validateStyle on each show, then changed only by the two row click handlers.
     */
    private boolean now = false; // true 选中 rl_now，回调 "1"；false 选中 rl_next，回调 "2"

    public ChooseTimeHelper(T activity) {
        this.activity = activity;
    }

    public interface PopupWindowHelperClick {
        void onItemClick(String state);

        void onDismissClick();
    }


    public void setPopupWindowHelperClick(PopupWindowHelperClick popupWindowHelperClick) {
        mPopupWindowHelperClick = popupWindowHelperClick;
    }


    /**
     * 底部弹出时间选择
     */
    public void showPopupWindow(int validateStyle, View v) {
        // Inflated with a null root, so the XML root's layout params are not applied; width and
        // height are set on the window below instead.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_pay_choose_time, null);

        popwindow = new PopupWindow(contentView);
        popwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable lets the popup take the back key and outside touches, so they dismiss it
        // rather than reaching the activity.
        popwindow.setFocusable(true);

        // A non-null background drawable is set so that outside-touch and back-key dismissal take
        // effect on PopupWindow.
        popwindow.setBackgroundDrawable(new BitmapDrawable());

        popwindow.setOutsideTouchable(true);
        // Dims the whole activity window before showing; onDismiss undoes this.
        backgroundAlpha(0.5f);
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                LogUtil.d(TAG,"弹窗消失时-------------");
                backgroundAlpha(1f);
                // Every dismissal path runs this: close, confirm, outside touch and back. On
                // confirm, onItemClick fires first and then onDismissClick.
                mPopupWindowHelperClick.onDismissClick();
            }
        });


        ImageView iv_close= (ImageView) contentView.findViewById(R.id.iv_close);
        RelativeLayout rl_now= (RelativeLayout) contentView.findViewById(R.id.rl_now);
        final ImageView iv_now= (ImageView) contentView.findViewById(R.id.iv_now);
        RelativeLayout rl_next= (RelativeLayout) contentView.findViewById(R.id.rl_next);
        final ImageView iv_next= (ImageView) contentView.findViewById(R.id.iv_next);
        TextView tv_ok= (TextView) contentView.findViewById(R.id.tv_ok);

        // Any validateStyle other than 0 leaves `now` false, so confirm reports "2". For values
        // other than 0 or 1, neither icon is changed below.
        now = validateStyle==0;

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ChooseTimeHelper.class);
                popwindow.dismiss();

            }
        });

        rl_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ChooseTimeHelper.class);

                now=true;
                iv_now.setImageResource(R.drawable.icon_share_state_focus);
                iv_next.setImageResource(R.drawable.icon_share_state_no_focus);

            }
        });

        rl_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ChooseTimeHelper.class);

                now=false;
                iv_now.setImageResource(R.drawable.icon_share_state_no_focus);
                iv_next.setImageResource(R.drawable.icon_share_state_focus);

            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ChooseTimeHelper.class);

                // Example: with validateStyle 1 and a tap on rl_now, `now` becomes true and the
                // listener gets "1"; with no row tapped it gets "2".
                mPopupWindowHelperClick.onItemClick(now?"1":"2");
                popwindow.dismiss();

            }
        });

        // Sets the initial focus icons to match the incoming style: 0 marks rl_now, 1 marks
        // rl_next.
        if(validateStyle== 0){

            now=true;
            iv_now.setImageResource(R.drawable.icon_share_state_focus);
            iv_next.setImageResource(R.drawable.icon_share_state_no_focus);

        }else if(validateStyle== 1){

            now=false;
            iv_now.setImageResource(R.drawable.icon_share_state_no_focus);
            iv_next.setImageResource(R.drawable.icon_share_state_focus);

        }

        // The anchor view only supplies the window token. Gravity.BOTTOM with zero offsets pins
        // the popup to the bottom edge of the screen.
        popwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Changes the alpha of the activity's own window, not the popup's. FLAG_DIM_BEHIND is added on
     * every call and is not cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Returns null before the first showPopupWindow call, and otherwise the most recently built
     * popup.
     */
    public PopupWindow getPopwindow() {
        return popwindow;
    }
}
