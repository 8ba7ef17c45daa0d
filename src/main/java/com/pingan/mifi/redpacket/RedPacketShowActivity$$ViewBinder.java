/*
 * Binds the four views of RedPacketShowActivity on top of the MyBaseActivity binder. It calls the
 * superclass first in both bind and unbind, so inherited fields are bound and cleared as well.
 */
package com.pingan.mifi.redpacket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class RedPacketShowActivity$$ViewBinder<T extends RedPacketShowActivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if an id is missing from the layout the activity sets,
        // activity_my_redpacket, so that layout must contain all four ids. The quoted field name
        // appears in the resulting error.
        view = finder.findRequiredView(source, R.id.recycler_redpacket_show, "field 'recyclerRedpacketShow'");
        target.recyclerRedpacketShow = finder.castView(view, R.id.recycler_redpacket_show, "field 'recyclerRedpacketShow'");
        view = finder.findRequiredView(source, R.id.rl_expire, "field 'rlExpire'");
        target.rlExpire = finder.castView(view, R.id.rl_expire, "field 'rlExpire'");
        view = finder.findRequiredView(source, R.id.recycler_redpacket_expire, "field 'recyclerRedpacketExpire'");
        target.recyclerRedpacketExpire = finder.castView(view, R.id.recycler_redpacket_expire, "field 'recyclerRedpacketExpire'");
        view = finder.findRequiredView(source, R.id.tv_expire_tips, "field 'tvExpireTips'");
        target.tvExpireTips = finder.castView(view, R.id.tv_expire_tips, "field 'tvExpireTips'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing these fields drops the activity's references to its list and expiry views once
        // it is unbound.
        target.recyclerRedpacketShow = null;
        target.rlExpire = null;
        target.recyclerRedpacketExpire = null;
        target.tvExpireTips = null;
    }
}
