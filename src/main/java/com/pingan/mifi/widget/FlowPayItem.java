/*
 * Tile for one flow package offer: two text lines for amount and price, a badge image chosen by
 * label, and a selected or normal style. setFlowPackage drives all of it, and a null package hides
 * the tile while keeping its space in the layout. isShowing reports whether the last package set
 * was non-null.
 */
package com.pingan.mifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.mifi.R;
import com.pingan.mifi.mifi.model.FlowPackage;

public class FlowPayItem extends RelativeLayout {
    private RelativeLayout rl_root;
    private TextView tv_top;
    private TextView tv_bottom;
    private ImageView iv_state;
    /**
     * Set only by the two-argument constructor, which also inflates the layout; setFlowPackage and
     * setViewClick rely on the views and context set there.
     */
    private Context context;
    private FlowPackage fp;
    /**
     * False until a non-null package is set.
     */
    private boolean isShowing;

    public FlowPayItem(Context context) {
        super(context);
    }

    public FlowPayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_flow_pay, this, true);
        rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        tv_top = (TextView) view.findViewById(R.id.tv_top);
        tv_bottom = (TextView) view.findViewById(R.id.tv_bottom);
        iv_state = (ImageView) view.findViewById(R.id.iv_state);
    }

    public FlowPayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFlowPackage(FlowPackage fp) {
        this.fp = fp;
        //有流量套餐,显示,没有流量套餐,不显示
        if (fp == null) {
            isShowing = false;
            // INVISIBLE rather than GONE, so the tile keeps its space in the layout.
            rl_root.setVisibility(INVISIBLE);
        } else {
            isShowing = true;
            rl_root.setVisibility(VISIBLE);
            //设置文字
            setText(fp.flow + fp.suffix, fp.money + "元/" + fp.period+"个月");
            //设置图标
            iv_state.setVisibility(VISIBLE);
            // Labels must match exactly; any other or null label hides the badge but keeps its
            // space.
            if ("最优惠".equals(fp.label)) {
                iv_state.setImageResource(R.drawable.icon_flow_pay_state1);
            } else if ("最热".equals(fp.label)) {
                iv_state.setImageResource(R.drawable.icon_flow_pay_state2);
            } else if ("最新".equals(fp.label)) {
                iv_state.setImageResource(R.drawable.icon_flow_pay_state3);
            } else {
                iv_state.setVisibility(INVISIBLE);
            }
            //设置选中样式
            setViewClick(fp.isClicked);
        }
    }

    public FlowPackage getFlowPackage() {
        return fp;
    }

    private void setText(String top, String bottom) {
        tv_top.setText(top);
        tv_bottom.setText(bottom);
    }

    /**
     * Swaps both backgrounds and the top text color only; the bottom text color is left as the
     * layout sets it.
     */
    public void setViewClick(boolean isClick) {
        if (isClick) {
            tv_top.setBackgroundResource(R.drawable.shape_tv_flow_pay_top_pressed);
            tv_top.setTextColor(context.getResources().getColor(R.color.common_text_white));
            tv_bottom.setBackgroundResource(R.drawable.shape_tv_flow_pay_bottom_pressed);
        } else {
            tv_top.setBackgroundResource(R.drawable.shape_tv_flow_pay_top_normal);
            tv_top.setTextColor(context.getResources().getColor(R.color.common_text));
            tv_bottom.setBackgroundResource(R.drawable.shape_tv_flow_pay_bottom_normal);

        }
    }

    public boolean isShowing() {
        return isShowing;
    }
}
