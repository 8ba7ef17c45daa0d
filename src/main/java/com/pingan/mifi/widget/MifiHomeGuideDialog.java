/*
 * Shows a guide as a modal dialog: a ViewPager of guide images with a row of indicator dots, a
 * close icon and two action buttons. The constructor stores the context and the hide flag before
 * inflating, then initView finds the views and initEvent wires clicks, the pager adapter and the
 * dots. The imgs array drives both the adapter's page count and the number of dots, and
 * prevousPosition carries the highlighted dot's index from one page change to the next. The
 * connection button reports onCancel and closes, the shop button reports onOK and leaves the
 * dialog open, and the close icon dismisses without telling the listener.
 */
package com.pingan.mifi.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;

@Instrumented
public class MifiHomeGuideDialog extends Dialog implements View.OnClickListener {

    private Button btn_cancel;
    private Button btn_ok;

    private OnButtonClickListener mListener;
    /**
     * Drawable ids for the pages; each entry yields one page and one dot.
     */
    private int[] imgs = new int[]{R.drawable.img_mifi_home_guide1};
    /**
     * Kept so the adapter can create page ImageViews.
     */
    private Context mContext;
    private boolean isHideTaobaoBtn;

    public MifiHomeGuideDialog(Context context, boolean isHideTaobaoBtn) {
        super(context, R.style.recommend_dialog);
        mContext = context;
        this.isHideTaobaoBtn = isHideTaobaoBtn;
        setContentView(R.layout.dialog_mifi_home_guide);
        initView();
        initEvent();
    }

    private LinearLayout mLlPointGroup;
    private ViewPager mVpHome;

    private void initView() {
        // btn_ok is the shop button and btn_cancel the connection button; onClick matches on these
        // ids, not on the field names.
        btn_ok = (Button) findViewById(R.id.btn_taobao_shop);
        btn_cancel = (Button) findViewById(R.id.btn_connection_wifi);

        mLlPointGroup = (LinearLayout) findViewById(R.id.ll_point_group);
        mVpHome = (ViewPager) findViewById(R.id.vp_home);
        // INVISIBLE keeps the button's space so the layout does not shift, and disabling it stops
        // taps from reaching onClick.
        if (isHideTaobaoBtn) {
            btn_ok.setVisibility(View.INVISIBLE);
            btn_ok.setEnabled(false);
            btn_ok.setClickable(false);
        }

    }

    private void initEvent() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (MifiHomeGuideDialog.this.mListener != null) {
                    MifiHomeGuideDialog.this.mListener.onCancel();
                }
                dialog.dismiss();
            }
        });

        // The adapter and the dot loop both read imgs, so dot i always corresponds to page i.
        mVpHome.setAdapter(new MyAdapter());

        for (int i = 0; i < imgs.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView point = new ImageView(this.getContext());

            // Every dot after the first gets a 10 pixel left gap.
            if (i != 0) {
                params.leftMargin = 10;
            }
            // Dots start disabled and only the first is enabled; the enabled state is what marks a
            // dot as the current page.
            point.setEnabled(false);
            point.setLayoutParams(params);
            point.setImageResource(R.drawable.music_banner_point_bg_selected);// 背景选择器
            if (i == 0) {
                point.setEnabled(true);
            }

            mLlPointGroup.addView(point);
        }
        mVpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 根据当前位置切换点的状态 从上一个页面切换到当前页面时
                CrashTrail.getInstance().onPageSelectedEnter(position, MifiHomeGuideDialog.class);
                // The modulo keeps the index within the dot count; with three images, position 4
                // would map to dot 1. The previous dot is switched off before the new one is lit.
                int pos = position % imgs.length;
                // 把上一个位置的点设为非高亮
                mLlPointGroup.getChildAt(prevousPosition).setEnabled(false);
                // 把当前位置的点高亮
                prevousPosition = pos;
                mLlPointGroup.getChildAt(pos).setEnabled(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Index of the highlighted dot; it defaults to 0, matching the dot enabled when the row is
     * built.
     */
    private int prevousPosition;



    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, ViewPager.class);
        switch (view.getId()) {
            case R.id.btn_connection_wifi:
                mListener.onCancel();
                dismiss();
                break;
            case R.id.btn_taobao_shop:
                mListener.onOK();
                break;
            // The close icon dismisses without calling the listener, and a plain dismiss does not
            // run the OnCancelListener either.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnButtonClickListener {
        void onOK();

        void onCancel();
    }

    /**
     * 轮播图的适配器
     */
    class MyAdapter extends PagerAdapter {

        public MyAdapter() {
        }

        @Override
        public int getCount() {
            return imgs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its ImageView itself, so this identity check matches a view to
            // its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            // 根据当前位置设置图片
            imageView.setImageResource(imgs[position]);
            // The view must be added to the container here; the pager only keeps the returned key.
            container.addView(imageView);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view when the pager discards it, pairing with the add in
            // instantiateItem.
            container.removeView((View) object);
        }

    }
}
