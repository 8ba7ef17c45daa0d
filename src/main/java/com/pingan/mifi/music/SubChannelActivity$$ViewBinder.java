/*
 * Connects a SubChannelActivity to its layout views and click handlers. bind looks up each
 * required view in the source and casts it into the matching target field. For the grid and the
 * title list it also installs item-click listeners that pass the clicked position to the activity.
 * unbind clears the same fields, and both methods call the parent binder first, so the base
 * activity's views are handled before these.
 */
package com.pingan.mifi.music;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class SubChannelActivity$$ViewBinder<T extends SubChannelActivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from the source, so a layout missing any of
        // these ids stops binding here instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.gv_subchannel_contents, "field 'mGvSubchannelContents' and method 'onGvItemClick'");
        target.mGvSubchannelContents = finder.castView(view, R.id.gv_subchannel_contents, "field 'mGvSubchannelContents'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent,
                            View itemView,
                            int position,
                            long id
                    ) {
                        // The click is recorded with the crash-trail agent before it reaches the
                        // activity; only the position is passed on, and the parent view and row id
                        // are dropped.
                        CrashTrail.getInstance().onItemClickEnter(itemView, position, SubChannelActivity$$ViewBinder.class);
                        target.onGvItemClick(position);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.lv_subchannel_titles, "field 'mLvSubchannelTitles' and method 'onItemClick'");
        target.mLvSubchannelTitles = finder.castView(view, R.id.lv_subchannel_titles, "field 'mLvSubchannelTitles'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent,
                            View itemView,
                            int position,
                            long id
                    ) {
                        CrashTrail.getInstance().onItemClickEnter(itemView, position, SubChannelActivity$$ViewBinder.class);
                        // Title-list clicks go to onItemClick, which switches the selected title
                        // and reloads page one of its channels.
                        target.onItemClick(position);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.srl_refreshlayout, "field 'mGvRefresh'");
        target.mGvRefresh = finder.castView(view, R.id.srl_refreshlayout, "field 'mGvRefresh'");
        view = (View) finder.findRequiredView(source, R.id.ll_subchannel, "field 'mLlSubchannel'");
        target.mLlSubchannel = finder.castView(view, R.id.ll_subchannel, "field 'mLlSubchannel'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty_tip, "field 'emptyTip'");
        target.emptyTip = finder.castView(view, R.id.tv_empty_tip, "field 'emptyTip'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling each field drops the activity's references to the views bound above, so they are
        // not reached after unbind.
        target.mGvSubchannelContents = null;
        target.mLvSubchannelTitles = null;
        target.mGvRefresh = null;
        target.mLlSubchannel = null;
        target.emptyTip = null;
    }
}
