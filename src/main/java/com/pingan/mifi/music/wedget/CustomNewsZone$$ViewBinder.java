/*
 * Finds six views by id in the inflated layout and stores each on the target after a cast: the
 * more-news text, the play button, the scrolling description, the title, the background image and
 * the icon. findRequiredView fails when an id is missing. unbind sets all six fields back to null.
 */
package com.pingan.mifi.music.wedget;

import android.view.View;

import butterknife.ButterKnife;

import com.pingan.mifi.R;

public class CustomNewsZone$$ViewBinder<T extends CustomNewsZone> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_morenews, "field 'tvMorenews'");
    target.tvMorenews = finder.castView(view, R.id.tv_morenews, "field 'tvMorenews'");
    view = finder.findRequiredView(source, R.id.iv_recommend_new_btn, "field 'ivRecommendNewBtn'");
    target.ivRecommendNewBtn = finder.castView(view, R.id.iv_recommend_new_btn, "field 'ivRecommendNewBtn'");
    view = finder.findRequiredView(source, R.id.tv_recommend_new_desc, "field 'tvRecommendNewDesc'");
    target.tvRecommendNewDesc = finder.castView(view, R.id.tv_recommend_new_desc, "field 'tvRecommendNewDesc'");
    view = finder.findRequiredView(source, R.id.tv_new_title, "field 'tvNewTitle'");
    target.tvNewTitle = finder.castView(view, R.id.tv_new_title, "field 'tvNewTitle'");
    // Field names do not always follow the ids: iv_bg goes into newBg and iv_custom_news_zone_icon
    // goes into icon.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'newBg'");
    target.newBg = finder.castView(view, R.id.iv_bg, "field 'newBg'");
    view = finder.findRequiredView(source, R.id.iv_custom_news_zone_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.iv_custom_news_zone_icon, "field 'icon'");
  }

  @Override public void unbind(T target) {
    target.tvMorenews = null;
    target.ivRecommendNewBtn = null;
    target.tvRecommendNewDesc = null;
    target.tvNewTitle = null;
    target.newBg = null;
    target.icon = null;
  }
}
