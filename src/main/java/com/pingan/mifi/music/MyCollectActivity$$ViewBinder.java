/*
 * Connects a MyCollectActivity's play-all label and swipe list to its fields and handlers once its
 * layout is set. bind first lets the base binder do its own work. It then looks up each view by
 * id, casts it into the target's field, and attaches listeners: a label click calls playAll, and a
 * list item click calls lvItemClick with the row position. unbind reverses both field assignments
 * after the base unbind.
 */
package com.pingan.mifi.music;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base-activity bindings are done before this class's own, so both sets are in place when
        // bind returns.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails right here if the layout lacks the id, instead of leaving the
        // field null for later code to trip over.
        view = finder.findRequiredView(source, R.id.tv_mycollect, "field 'tvMycollect' and method 'playAll'");
        target.tvMycollect = finder.castView(view, R.id.tv_mycollect, "field 'tvMycollect'");
        // The debouncing listener collapses rapid repeated clicks, so a quick double tap calls
        // playAll once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.playAll();
            }
        });
        view = finder.findRequiredView(source, R.id.smlv_mycollect, "field 'mLvMyCollect' and method 'lvItemClick'");
        target.mLvMyCollect = finder.castView(view, R.id.smlv_mycollect, "field 'mLvMyCollect'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The click is logged to the crash trail before lvItemClick runs, so it is on
                // record even if that handler throws.
                CrashTrail.getInstance().onItemClickEnter(itemView, position, MyCollectActivity$$ViewBinder.class);
                target.lvItemClick(position);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields lets the views be released once the target is unbound.
        target.tvMycollect = null;
        target.mLvMyCollect = null;
    }
}
