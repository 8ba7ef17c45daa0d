/*
 * Pairs each fragment with the title at the same index. getCount follows the fragment list, so
 * titles must hold at least as many entries or getPageTitle throws IndexOutOfBoundsException.
 */
package com.pingan.mifi.music.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @Description: 带标题的tab ViewPager适配器, 标题供TabLayout.setupWithViewPager使用
 */
public class SearchTabVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public SearchTabVpAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
