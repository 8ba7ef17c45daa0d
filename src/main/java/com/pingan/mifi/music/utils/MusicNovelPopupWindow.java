/*
 * Shows a bottom popup with a grid of chapter numbers and reports the user's choice through a
 * callback. showPopupWindow inflates the layout, dims the host activity's window and wires the
 * close button and grid clicks. Every way the popup closes runs the dismiss listener, which
 * restores the window alpha and calls onDismissClick. An item pick therefore calls onItemClick and
 * then onDismissClick.
 */
package com.pingan.mifi.music.utils;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.music.adapter.NovelCountGridViewAdapter;
import com.pingan.mifi.utils.DpToPxUtils;

/**
 * T is bound to MyBaseActivity so the popup can reach the host activity's window to change its
 * alpha.
 */
public class MusicNovelPopupWindow<T extends MyBaseActivity> {

    private T activity;
    private PopupWindow popwindow;
    /**
     * Number of chapters, passed to the grid adapter to size the grid.
     */
    private int count;

    /**
     * Listener for picks and dismissals. It must be set before the popup is shown, because the
     * dismiss and item-click handlers call it directly.
     */
    private ChooseNovelChapter novelChapterChoose;

    public interface ChooseNovelChapter {
        void onItemClick(int position);
        void onDismissClick();
    }

    public MusicNovelPopupWindow(T activity, int count){
        this.activity = activity;
        this.count = count;
    }

    public void setNovelChapterChoose(ChooseNovelChapter novelChapterChoose){
        this.novelChapterChoose = novelChapterChoose;
    }

    /**
     * Each call builds a new PopupWindow and replaces the stored one, anchoring it to the given
     * view's window at the bottom edge.
     */
    public void showPopupWindow(View view){
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_music_dvd_novel, null);
        popwindow = new PopupWindow(contentView);
        popwindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // The height of 250dp is converted to pixels for the device's density.
        popwindow.setHeight(DpToPxUtils.dip2px(activity, 250));
        popwindow.setFocusable(true);
        // A non-null background together with outside-touchable lets a touch outside the popup
        // dismiss it, which also runs the dismiss listener.
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setOutsideTouchable(true);
        // Dims the host window to half alpha while the popup is open. The dismiss listener sets it
        // back to 1.
        backgroundAlpha(0.5f);
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                novelChapterChoose.onDismissClick();
            }
        });
        ImageView close = (ImageView) contentView.findViewById(R.id.iv_music_novel_close);
        GridView gridview = (GridView) contentView.findViewById(R.id.gridview_music_dvd_novel);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,MusicNovelPopupWindow.class);
                // Closing through the button goes through the dismiss listener, so the alpha is
                // restored and onDismissClick is called.
                popwindow.dismiss();
            }
        });

        NovelCountGridViewAdapter adapter = new NovelCountGridViewAdapter(activity, count);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position,MusicNovelPopupWindow.class);
                // The chosen position is reported before dismiss(), so subscribers see onItemClick
                // before onDismissClick.
                novelChapterChoose.onItemClick(position);
                popwindow.dismiss();
            }
        });

        popwindow.showAtLocation(view, Gravity.BOTTOM , 0, 0);
    }



    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Accepted range is 0.0 (fully transparent) to 1.0 (opaque).
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every call, including the reset to 1f on dismiss.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Null until showPopupWindow has run once.
     */
    public PopupWindow getPopwindow(){
        return popwindow;
    }


}
