/*
 * Binds MifiPwdListActivity's list view and forwards each row tap to onChangeClick after recording
 * it with CrashTrail. unbind runs the superclass unbind first and then clears the list field.
 */
package com.pingan.mifi.mine;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class MifiPwdListActivity$$ViewBinder<T extends com.pingan.mifi.mine.MifiPwdListActivity>
        extends MyBaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.list_view,
                "field 'list_view' and method 'onChangeClick'");
        target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(itemView,position,MifiPwdListActivity$$ViewBinder.class);
                // The position is the row's index into the target's beans list, which backs the
                // adapter.
                target.onChangeClick(position);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.list_view = null;
    }
}
