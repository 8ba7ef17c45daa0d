/*
 * Supplies tab fragments to a ViewPager straight from a caller-owned list. getItem indexes the
 * list and getCount reads its current size.
 */
package com.pingan.mifi.music.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @Description: 音乐首页各个tab的ViewPager适配器
 */
public class MusicRootAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference: MusicFragment clears and refills this same list, then notifies.
     */
    private List<Fragment> fragments;

    public MusicRootAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment here only when none is attached yet for this
        // position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
