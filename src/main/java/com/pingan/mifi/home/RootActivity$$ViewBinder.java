/*
 * Wires a RootActivity to its layout. bind first lets the parent binder handle inherited members,
 * then looks up the four tab TextViews and stores them in the activity's fields. It gives each one
 * a debounced click listener that calls the matching tab method, and loads the quit-toast string
 * from resources. unbind calls the parent and nulls the four view fields, so it belongs after a
 * bind on the same target.
 */
package com.pingan.mifi.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class RootActivity$$ViewBinder<T extends RootActivity> extends MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent runs first so inherited fields and listeners are bound before this class adds
        // its own.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description in its message when the id is absent,
        // so a layout without tv_mifi stops binding here rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_mifi, "field 'tv_mifi' and method 'onMifiClick'");
        target.tv_mifi = finder.castView(view, R.id.tv_mifi, "field 'tv_mifi'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a fast double tap runs onMifiClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMifiClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mine, "field 'tv_mine' and method 'onMineClick'");
        target.tv_mine = finder.castView(view, R.id.tv_mine, "field 'tv_mine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMineClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_redPaper, "field 'tv_redPaper' and method 'onRedPagerClick'");
        target.tv_redPaper = finder.castView(view, R.id.tv_redPaper, "field 'tv_redPaper'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRedPagerClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_music, "field 'tv_music' and method 'onMusicClick'");
        target.tv_music = finder.castView(view, R.id.tv_music, "field 'tv_music'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMusicClick();
            }
        });
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        // The string is read through the source's Context Resources and is left in place by
        // unbind.
        target.home_quit_toast = res.getString(R.string.home_quit_toast);
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tv_mifi = null;
        target.tv_mine = null;
        target.tv_redPaper = null;
        target.tv_music = null;
    }
}
