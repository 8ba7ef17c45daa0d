/*
 * Connects FlowQueryBasicActivity's list view and pay button to its handler methods through
 * ButterKnife. bind runs the superclass bind first, then looks up the required views in the
 * source, assigns the list field and attaches listeners that forward item taps and pay clicks to
 * the target. unbind reverses only the field assignment.
 */
package com.pingan.mifi.mine;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class FlowQueryBasicActivity$$ViewBinder<T extends com.pingan.mifi.mine.FlowQueryBasicActivity>
        extends MyBaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // The description string names the field and method that need this view, and ButterKnife
        // puts it in the error it raises when the id is absent.
        view = finder.findRequiredView(source, R.id.list_view,
                "field 'list_view' and method 'onItemClick'");
        target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The tap is recorded with CrashTrail before it is forwarded, and only the
                // position reaches the activity.
                CrashTrail.getInstance().onItemClickEnter(itemView,position,FlowQueryBasicActivity$$ViewBinder.class);
                target.onItemClick(position);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_pay, "method 'onPayClick'");
        // The debouncing listener ignores repeat clicks that arrive before it re-enables on the
        // next main-loop pass, so a quick double tap calls onPayClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Only list_view is a field; the pay button was bound just for its click listener, so
        // there is nothing else to clear.
        target.list_view = null;
    }
}
