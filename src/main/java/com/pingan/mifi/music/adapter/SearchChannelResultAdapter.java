/*
 * Renders channel search results, one ChannelUnit per row, with the search keyword highlighted in
 * the title and description. The keyword is set only at construction and has no setter, so a
 * different keyword needs a new adapter.
 */
package com.pingan.mifi.music.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.mifi.R;
import com.pingan.mifi.music.model.SearchModel;
import com.pingan.mifi.utils.DateUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchChannelResultAdapter extends BaseQuickAdapter<SearchModel.SearchChannelInfo.ChannelUnit> {

    private String keywords;

    public SearchChannelResultAdapter(List<SearchModel.SearchChannelInfo.ChannelUnit> data, String keywords) {
        super(R.layout.item_search_list, data);
        this.keywords = keywords;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchModel.SearchChannelInfo.ChannelUnit model) {
        baseViewHolder
                .setText(R.id.tv_item_search_title, setColorString(model.title))
                .setText(R.id.tv_item_search_time, DateUtils.DateToStr2(model.updatetime));

        TextView itemDese = (TextView) baseViewHolder.convertView.findViewById(R.id.tv_item_search_des);
        // An empty or null description hides the view with GONE. The visible branch must set
        // VISIBLE again because a recycled row may arrive already hidden.
        if (!TextUtils.isEmpty(model.description)) {
            itemDese.setVisibility(View.VISIBLE);
            itemDese.setText(setColorString(model.description));
        } else {
            itemDese.setVisibility(View.GONE);
        }

        ImageView itemIcon = (ImageView) baseViewHolder.convertView.findViewById(R.id.iv_item_search_icon);
        // With no cover URL the fallback drawable is set directly. Otherwise Picasso shows that
        // drawable while loading and again on failure, using the Context inherited from the base
        // adapter.
        if (TextUtils.isEmpty(model.cover)) {
            itemIcon.setImageResource(R.drawable.img_music_basic_channel);
        } else {
            Picasso.with(mContext).load(model.cover)
                    .placeholder(R.drawable.img_music_basic_channel)
                    .error(R.drawable.img_music_basic_channel)
                    .into(itemIcon);
        }
    }

    // 高亮显示关键字（按字面匹配）
    private CharSequence setColorString(String string) {
        // The replace is case-sensitive and wraps every occurrence in a red font tag, which
        // Html.fromHtml turns into coloured spans. For example, keyword "news" turns "news today"
        // into "<font color='#f23030'>news</font> today", shown with "news" in red.
        String s = string.replace(keywords, "<font color='#f23030'>" + keywords + "</font>");
        return Html.fromHtml(s);
    }
}
