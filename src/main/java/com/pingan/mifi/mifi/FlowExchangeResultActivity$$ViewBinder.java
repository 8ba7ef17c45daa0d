/*
 * Binds the seven text fields of FlowExchangeResultActivity to their layout views by resource id,
 * and clears them again on unbind. The parent binder runs first, so the base activity's views are
 * bound before these. For each field, findRequiredView looks up the view and raises an error
 * naming the field if it is absent, and castView converts it to the field's TextView type. unbind
 * also calls the parent first and then sets every field to null, so the activity no longer holds
 * references to its views.
 */
package com.pingan.mifi.mifi;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity$$ViewBinder;

public class FlowExchangeResultActivity$$ViewBinder<T extends FlowExchangeResultActivity> extends MyBaseActivity$$ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The inherited fields must be bound before this subclass's fields, so this call stays first.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_flow_size, "field 'tv_flow_size'");
    target.tv_flow_size = finder.castView(view, R.id.tv_flow_size, "field 'tv_flow_size'");
    view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tv_wifi_name'");
    target.tv_wifi_name = finder.castView(view, R.id.tv_wifi_name, "field 'tv_wifi_name'");
    view = finder.findRequiredView(source, R.id.tv_pay_title, "field 'tv_pay_title'");
    target.tv_pay_title = finder.castView(view, R.id.tv_pay_title, "field 'tv_pay_title'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_validateStyle, "field 'tv_validateStyle'");
    target.tv_validateStyle = finder.castView(view, R.id.tv_validateStyle, "field 'tv_validateStyle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
  }

  /**
   * This reverses bind field by field; a field added to bind also needs a matching null assignment
   * here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.tv_flow_size = null;
    target.tv_wifi_name = null;
    target.tv_pay_title = null;
    target.tv_money = null;
    target.tv_validateStyle = null;
    target.tv_date = null;
    target.tv_description = null;
  }
}
