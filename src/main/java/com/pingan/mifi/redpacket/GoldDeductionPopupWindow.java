/*
 * Shows a bottom popup where the user types how many gold coins to deduct, limited by the
 * product's maximum and the user's balance. After construction, showPopupWindow inflates and shows
 * the window, dims the activity, prefills the amount, and wires the text watcher and the close and
 * OK buttons. setGoldDeduction must be set before the user confirms or dismisses, because the OK
 * handler and the dismiss listener call it directly.
 */
package com.pingan.mifi.redpacket;

import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;

public class GoldDeductionPopupWindow<T extends MyBaseActivity> {
	private T activity;
	private PopupWindow popwindow;
	private TextView tvNowDeduction;
	private EditText etGold;
	private float maxGold;// 可抵扣最大金币
	private float nowGold;// 用户持有的金币
	private float etGoldMoney;
	/**
	 * The default amount, min(nowGold, maxGold). The field is reset to it when input is rejected.
	 */
	private float temp;
	private GoldDeduction goldDeduction;
	/**
	 * The previously confirmed amount. When non-empty, the field opens with it instead of temp.
	 */
	private String goldMoney;

	public interface GoldDeduction {
		void onOk(String deduction);

		void onDismiss();
	}

	public GoldDeductionPopupWindow(T activity, float nowGold, float maxGold, String goldMoney) {
		this.activity = activity;
		this.nowGold = nowGold;
		this.maxGold = maxGold;
		this.goldMoney = goldMoney;
	}

	public void setGoldDeduction(GoldDeduction goldDeduction) {
		this.goldDeduction = goldDeduction;
	}

	public void showPopupWindow(View anchor) {
		View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_redpacket_gold_deduction, null);
		popwindow = new PopupWindow(contentView);

		popwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// 设置PopupWindow外部区域是否可触摸
		popwindow.setFocusable(true);
		// A background drawable together with outside touch lets a tap outside the window dismiss
		// it.
		popwindow.setBackgroundDrawable(new BitmapDrawable());
		popwindow.setOutsideTouchable(true);
		popwindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		popwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The dimming is undone in the dismiss listener, whether the popup is closed by the close
		// icon, OK or an outside tap.
		backgroundAlpha(0.5f);

		popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
				goldDeduction.onDismiss();
			}
		});

		TextView tvOK = (TextView) contentView.findViewById(R.id.tv_ok);
		TextView tvMaxGold = (TextView) contentView.findViewById(R.id.tv_pop_maxGold);
		ImageView close = (ImageView) contentView.findViewById(R.id.iv_gold_deduction_close);
		tvNowDeduction = (TextView) contentView.findViewById(R.id.tv_pop_nowDeduction);
		etGold = (EditText) contentView.findViewById(R.id.et_deduction_money);

		tvMaxGold.setText(activity.getString(R.string.redpacket_gold_tip1, ""+formatString(maxGold + "")));

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v, GoldDeductionPopupWindow.class);
				popwindow.dismiss();
			}
		});

		temp = 0;
		// Example: nowGold 3 and maxGold 5 gives temp 3.
		if (nowGold >= maxGold) {
			temp = maxGold;
		} else {
			temp = nowGold;
		}

		// Example: a goldMoney of "2.50" opens the field at 2.50; a null goldMoney opens it at
		// temp.
		initEditText(TextUtils.isEmpty(goldMoney) ? temp : Float.parseFloat(goldMoney));
		// Accepts only digits and a decimal point, with no sign, so a typed amount cannot be
		// negative.
		etGold.setKeyListener(new DigitsKeyListener(false, true));
		etGold.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {

				String editStr = s.toString().trim();

				// A lone "." is skipped because parsing it would throw. Example: maxGold 5 and
				// typing "7" replaces the text with "5.00".
				if (!TextUtils.isEmpty(editStr) && !".".equals(editStr) && Float.parseFloat(editStr) > maxGold) {
					etGold.setText(formatString(maxGold + ""));
					etGold.setSelection(etGold.getText().length());
				} else {
					int posDot = editStr.indexOf(".");
					// A third decimal digit is removed. For example, "1.234" becomes "1.23". The
					// deletion re-enters this watcher with the shorter text.
					if (posDot != -1 && editStr.length() - posDot - 1 > 2) {
						editStr = s.delete(posDot + 3, posDot + 4).toString();
					}
					String temp = "抵扣 ¥<font color='#ff0000'>" + editStr + "</font>";
					tvNowDeduction.setText(Html.fromHtml(temp));
				}
			}
		});

		tvOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v, GoldDeductionPopupWindow.class);
				String deduction = etGold.getText().toString().trim();
				// A lone "." cannot be parsed, so the field is reset to the default.
				if (".".equals(deduction)) {
					initEditText(temp);
					return;
				}
				if (TextUtils.isEmpty(deduction)) {
					deduction = "0.00";
				}
				etGoldMoney = Float.parseFloat(deduction);
				// The watcher already caps input at maxGold, so rejection here mostly means the
				// amount exceeds the balance. Example: nowGold 3, maxGold 5 and input 4 resets the
				// field to 3.00. An input of 0 confirms "0.00".
				if (etGoldMoney > 0 && etGoldMoney <= nowGold && etGoldMoney <= maxGold) {
					goldDeduction.onOk(formatString(etGoldMoney + ""));
					popwindow.dismiss();
				} else if (etGoldMoney == 0) {
					goldDeduction.onOk("0.00");
					popwindow.dismiss();
				} else {
					initEditText(temp);
				}
			}
		});

		// 显示PopupWindow
		popwindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Called with 0.5 when the popup is shown and with 1 when it is dismissed.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		activity.getWindow().setAttributes(lp);
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	/**
	 * setText fires the watcher, which writes its own preview. The lines after it then replace
	 * that preview with this format, which includes the currency suffix.
	 */
	private void initEditText(float gold) {
		etGold.setText(formatString(gold + ""));
		etGold.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		etGold.setSelection(etGold.getText().length());

		String temp = "抵扣 <font color='#ff0000'>¥" + formatString(gold + "") + "元</font>";
		tvNowDeduction.setText(Html.fromHtml(temp));
	}

	/**
	 * Expects a string containing a dot, such as a float's toString. Examples: "5.0" gives "5.00",
	 * "12.5" gives "12.50", "3.25" is unchanged.
	 */
	private String formatString(String monery) {
		String[] temp = monery.split("\\.");
		if (temp[1].length() < 2) {
			monery = temp[0] + "." + temp[1] + "0";
		} else {
			monery = temp[0] + "." + temp[1];
		}
		return monery;
	}
}
