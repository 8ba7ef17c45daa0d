/*
 * Binds AboutActivity's version-name and service-phone TextViews from the layout, and routes
 * clicks on the phone view to getServicePhone. unbind runs the superclass unbind first and then
 * clears both fields.
 */
package com.pingan.mifi.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

/**
 * 包名：com.pingan.mifi.mine
 * 类名：AboutActivity$$ViewBinder
 */
public class AboutActivity$$ViewBinder<T extends AboutActivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds the base activity's views first, so those are set before this
        // subclass's fields.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tv_version_name'");
        target.tv_version_name = finder.castView(view, R.id.tv_version_name, "field 'tv_version_name'");
        view = finder.findRequiredView(source, R.id.tv_callphone, "field 'tvCallphone' and method 'getServicePhone'");
        target.tvCallphone = finder.castView(view, R.id.tv_callphone, "field 'tvCallphone'");
        // A DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap calls
        // getServicePhone once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getServicePhone();
            }
        });
    }
    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing the fields drops this activity's references to the views.
        target.tv_version_name = null;
        target.tvCallphone = null;
    }
}
