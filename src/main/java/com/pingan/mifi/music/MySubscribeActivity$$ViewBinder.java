/*
 * Connects MySubscribeActivity's swipe list to its field and its item handler once the layout is
 * set. After the base binder runs, bind looks up the list by id, stores it in mSmlvMysubscribe,
 * and routes each item click with its position to the target's onItemClick. unbind clears the
 * field after the base unbind.
 */
package com.pingan.mifi.music;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class MySubscribeActivity$$ViewBinder<T extends MySubscribeActivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Fails at bind time if the layout has no such id, rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.smlv_mysubscribe, "field 'mSmlvMysubscribe' and method 'onItemClick'");
        target.mSmlvMysubscribe = finder.castView(view, R.id.smlv_mysubscribe, "field 'mSmlvMysubscribe'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The item click is logged to the crash trail before onItemClick runs, so it is
                // recorded even if that handler throws.
                CrashTrail.getInstance().onItemClickEnter(itemView, position, MySubscribeActivity$$ViewBinder.class);
                target.onItemClick(position);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Releasing the reference lets the list view be freed after unbind.
        target.mSmlvMysubscribe = null;
    }
}
