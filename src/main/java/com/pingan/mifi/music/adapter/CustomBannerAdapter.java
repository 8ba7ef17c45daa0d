/*
 * Feeds an endlessly scrolling banner ViewPager. Every page is a new ImageView loaded from the
 * banner chosen for its position, added to the container and returned as its own key.
 * isViewFromObject compares the view with that key and destroyItem removes it, so no page view is
 * reused.
 */
package com.pingan.mifi.music.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pingan.mifi.R;
import com.pingan.mifi.music.MusicEntranceUtils;
import com.pingan.mifi.music.model.BannerZoneInfo;
import com.pingan.mifi.utils.PicassoUtils;

import java.util.List;

/**
 * @Description: 无限轮播banner适配器, 第i页显示 beans.get(i % size), 点击进入专辑
 */
public class CustomBannerAdapter extends PagerAdapter {
    private Context mContext;
    private List<BannerZoneInfo.SubBanner> beans;

    public CustomBannerAdapter(Context context, List<BannerZoneInfo.SubBanner> beans) {
        this.mContext = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // CustomBannerZone starts near Integer.MAX_VALUE / 2, so the pager can scroll both ways.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 banners, position 1000 shows beans.get(1), since 1000 % 3 = 1. An empty
        // list makes this modulo throw ArithmeticException, so at least one banner is required.
        final BannerZoneInfo.SubBanner bean = beans.get(position % beans.size());
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        PicassoUtils.loadUrlResizeWithPlaceholder(mContext, bean.general, 188, 73, imageView, true, R.drawable.img_music_basic_banner);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is final, so each listener captures the banner of its own page, not that of
                // a position instantiated later.
                MusicEntranceUtils.enterMusicAlbumActivity(mContext, bean.source, bean.sourcevalue);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
