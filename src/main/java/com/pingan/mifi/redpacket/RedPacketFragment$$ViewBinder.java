/*
 * Binds the four views RedPacketFragment uses, by id, onto its package-visible fields, and clears
 * them again on unbind. findRequiredView throws when an id is absent from the inflated layout and
 * names the field from the description string, so the fragment's layout must contain all four ids.
 */
package com.pingan.mifi.redpacket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.widget.circlelibrary.ImageCycleView;

public class RedPacketFragment$$ViewBinder<T extends RedPacketFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_error_common, "field 'tvErrorCommon'");
        target.tvErrorCommon = finder.castView(view, R.id.tv_error_common, "field 'tvErrorCommon'");
        view = finder.findRequiredView(source, R.id.fl_redpacket_error, "field 'flRedpacketError'");
        target.flRedpacketError = finder.castView(view, R.id.fl_redpacket_error, "field 'flRedpacketError'");
        view = finder.findRequiredView(source, R.id.recycler_redpacket_title, "field 'recyclerTitle'");
        target.recyclerTitle = finder.castView(view, R.id.recycler_redpacket_title, "field 'recyclerTitle'");
        view = finder.findRequiredView(source, R.id.imgCycle, "field 'imgCycle'");
        target.imgCycle = finder.castView(view, R.id.imgCycle, "field 'imgCycle'");
    }

    @Override
    public void unbind(T target) {
        // After these fields are nulled, fragment code that still runs must expect null, as the
        // imgCycle check in RedPacketFragment.onDestroy does.
        target.tvErrorCommon = null;
        target.flRedpacketError = null;
        target.recyclerTitle = null;
        target.imgCycle = null;
    }
}
