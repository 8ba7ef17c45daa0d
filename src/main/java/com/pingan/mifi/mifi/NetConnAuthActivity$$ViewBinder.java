/*
 * Connects the activity's view fields to its layout: bind looks up each required view by resource
 * id, casts it to the field's type and stores it on the target, and unbind clears the same fields.
 * The base binder's bind and unbind run first, so the base class fields are handled before these.
 */
package com.pingan.mifi.mifi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;
import com.pingan.mifi.mifi.wedget.MifiInputKeyView;
import com.pingan.mifi.mifi.wedget.MifiNetConnView;
import com.pingan.mifi.mifi.wedget.MifiNetSuccessView;

/**
 * The type parameter lets this binder, and the base binder it extends, accept the activity or any
 * subtype of it.
 */
public class NetConnAuthActivity$$ViewBinder<T extends NetConnAuthActivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView stops binding with an error naming the field when the id is absent, so
        // a layout without any of these ids fails here instead of leaving a null field.
        View view = (View) finder.findRequiredView(source, R.id.tv_wifi_conn_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.tv_wifi_conn_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
        target.mBtnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
        // The debouncing listener ignores repeat clicks that arrive before the next frame, so a
        // rapid double tap on cancel runs onBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick();
            }
        });
        // Each remaining view needs no listener, so lookup and cast are done in one expression per
        // field.
        target.mView1 = (MifiNetConnView) finder.castView((View) finder.findRequiredView(source, R.id.mifi_netconn_view, "field 'mView1'"), R.id.mifi_netconn_view, "field 'mView1'");
        target.mView2 = (MifiInputKeyView) finder.castView((View) finder.findRequiredView(source, R.id.mifi_inputkey_view, "field 'mView2'"), R.id.mifi_inputkey_view, "field 'mView2'");
        target.mView3 = (MifiNetSuccessView) finder.castView((View) finder.findRequiredView(source, R.id.mifi_netsuccess_view, "field 'mView3'"), R.id.mifi_netsuccess_view, "field 'mView3'");
        target.ivImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'"), R.id.iv_img, "field 'ivImg'");
        target.ivIconOut1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_out1, "field 'ivIconOut1'"), R.id.iv_icon_out1, "field 'ivIconOut1'");
        target.ivIconOut2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_out2, "field 'ivIconOut2'"), R.id.iv_icon_out2, "field 'ivIconOut2'");
        target.ivIconOut3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_out3, "field 'ivIconOut3'"), R.id.iv_icon_out3, "field 'ivIconOut3'");
        target.ivIcon1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon1, "field 'ivIcon1'"), R.id.iv_icon1, "field 'ivIcon1'");
        target.ivIcon2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon2, "field 'ivIcon2'"), R.id.iv_icon2, "field 'ivIcon2'");
        target.ivIcon3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon3, "field 'ivIcon3'"), R.id.iv_icon3, "field 'ivIcon3'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing every field after super.unbind drops the target's references to the views; code
        // touching these fields afterwards sees null.
        target.mTitle = null;
        target.mBtnCancel = null;
        target.mView1 = null;
        target.mView2 = null;
        target.mView3 = null;
        target.ivImg = null;
        target.ivIconOut1 = null;
        target.ivIconOut2 = null;
        target.ivIconOut3 = null;
        target.ivIcon1 = null;
        target.ivIcon2 = null;
        target.ivIcon3 = null;
    }
}
