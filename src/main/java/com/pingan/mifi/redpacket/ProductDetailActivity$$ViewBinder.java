/*
 * Binds the product detail activity's web view, product panel, and the price and red-packet text
 * views after the base binder. Clicks on the buy button go to productBuy through a debouncing
 * listener.
 */
package com.pingan.mifi.redpacket;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView fails at bind time if the layout lacks that id. An id renamed in the
    // layout must be renamed here as well.
    view = finder.findRequiredView(source, R.id.wv_kuantu, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_kuantu, "field 'webView'");
    view = finder.findRequiredView(source, R.id.rl_product, "field 'rlProduct'");
    target.rlProduct = finder.castView(view, R.id.rl_product, "field 'rlProduct'");
    view = finder.findRequiredView(source, R.id.tv_3rd_product_money, "field 'tv3rdProductMoney'");
    target.tv3rdProductMoney = finder.castView(view, R.id.tv_3rd_product_money, "field 'tv3rdProductMoney'");
    view = finder.findRequiredView(source, R.id.tv_3rd_product_rp, "field 'tv3rdProductRp'");
    target.tv3rdProductRp = finder.castView(view, R.id.tv_3rd_product_rp, "field 'tv3rdProductRp'");
    view = finder.findRequiredView(source, R.id.btn_product_buy, "method 'productBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.productBuy();
      }
    });
  }

  /**
   * Clears the four view fields so the activity stops referencing them. The buy button's listener
   * is left on its view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.webView = null;
    target.rlProduct = null;
    target.tv3rdProductMoney = null;
    target.tv3rdProductRp = null;
  }
}
