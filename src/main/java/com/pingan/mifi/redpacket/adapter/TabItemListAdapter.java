/*
 * Turns a list of ExternalProduct into list rows, each showing an image, a name, the current
 * price, an optional struck-through old price and an optional cash red-packet label. getCount
 * treats a null list as empty. getItem and getView read the list by position with no bounds check,
 * and getItemId is the position itself. getView reuses recycled rows through the ViewHolder kept
 * in each row's tag. Because a reused row still shows the previous item's state, every branch sets
 * or resets visibility and the strike-through flag. Amounts are parsed as BigDecimal and shown
 * through plain.
 */
package com.pingan.mifi.redpacket.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.mifi.R;
import com.pingan.mifi.redpacket.model.ExternalProduct;
import com.pingan.mifi.utils.PicassoUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * One row per third-party product, in the list's own order: the click handler indexes the same
 * list by position.
 */
public class TabItemListAdapter extends BaseAdapter {
    private Context context;
    private List<ExternalProduct> products;

    /**
     * Holds the five child views looked up once when a row is inflated, so reused rows skip
     * findViewById.
     */
    static class ViewHolder {
        public ImageView ivImg;
        public TextView tvName;
        public TextView tvNowPrice;
        public TextView tvOldPrice;
        public TextView tvRedPacket;
    }

    public TabItemListAdapter(Context context, List<ExternalProduct> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Inflating against parent without attaching lets the row's layout params come from
            // the list, which adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_redpacket_tab_product, parent, false);
            holder = new ViewHolder();
            holder.ivImg = (ImageView) view.findViewById(R.id.iv_tab_product_img);
            holder.tvName = (TextView) view.findViewById(R.id.tv_tab_product_name);
            holder.tvNowPrice = (TextView) view.findViewById(R.id.tv_tab_product_now_price);
            holder.tvOldPrice = (TextView) view.findViewById(R.id.tv_tab_product_old_price);
            holder.tvRedPacket = (TextView) view.findViewById(R.id.tv_tab_product_rp);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ExternalProduct bean = products.get(position);
        // Image order is imageUrl, then h5Image, then the bundled drawable when both are empty.
        String img = !TextUtils.isEmpty(bean.imageUrl) ? bean.imageUrl : bean.h5Image;
        if (TextUtils.isEmpty(img)) {
            holder.ivImg.setImageResource(R.drawable.icon_common_h5image);
        } else {
            PicassoUtils.loadUrl(context, img, holder.ivImg, false);
        }
        holder.tvName.setText(!TextUtils.isEmpty(bean.reName) ? bean.reName : bean.name);
        // A non-empty currentPrice wins over price (as on the detail screen); the price is struck
        // through beside it when they differ. A zero amount shows no price.
        String now = TextUtils.isEmpty(bean.currentPrice) ? bean.price : bean.currentPrice;
        // BigDecimal throws on text that is not a number, so these fields are expected to be
        // numeric; "0.00" has signum 0 and leaves the price empty.
        boolean priced = !TextUtils.isEmpty(now) && new BigDecimal(now).signum() != 0;
        holder.tvNowPrice.setText(priced ? context.getString(R.string.redpacket_3rd_money, plain(now)) : "");
        // Comparing plain forms treats "10.00" and "10" as equal, so no old price shows; "9.90"
        // against "12.00" gives "9.9" and "12", so 12 shows struck through.
        if (priced && !TextUtils.isEmpty(bean.price) && !plain(now).equals(plain(bean.price))) {
            holder.tvOldPrice.setVisibility(View.VISIBLE);
            holder.tvOldPrice.setText(context.getString(R.string.redpacket_3rd_money, plain(bean.price)));
            holder.tvOldPrice.setPaintFlags(holder.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.tvOldPrice.setVisibility(View.GONE);
            // Clearing the flag matters because a reused row may still carry it from an earlier
            // item.
            holder.tvOldPrice.setPaintFlags(holder.tvOldPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The check compares text, so only an empty value or exactly "0.00" hides the label.
        if (TextUtils.isEmpty(bean.cashRedPacket) || "0.00".equals(bean.cashRedPacket)) {
            holder.tvRedPacket.setVisibility(View.GONE);
        } else {
            holder.tvRedPacket.setVisibility(View.VISIBLE);
            holder.tvRedPacket.setText(context.getString(R.string.redpacket_3rd_product_rp, plain(bean.cashRedPacket)));
        }
        return view;
    }

    /**
     * "12.50" becomes "12.5"; for "100.00", stripTrailingZeros gives 1E+2 and toPlainString turns
     * that back into "100".
     */
    private static String plain(String money) {
        return new BigDecimal(money).stripTrailingZeros().toPlainString();
    }
}
