/*
 * Guides the phone onto an in-car WiFi network and through authentication, switching among three
 * panels (network list, key entry, success) that slide in and out with animators. Start-up either
 * scans for networks whose SSID starts with a fixed prefix, after turning WiFi on and asking for
 * location permission, or, if already on such a network, goes straight to key entry. Panel
 * callbacks and event-bus results from the store drive setState, showStep and the animator sets,
 * while a broadcast receiver watches WiFi changes. mDialogState is shared by these paths: 1 waits
 * for a prefixed network to connect, 2 treats any disconnect as an error, 0 ignores both.
 */
package com.pingan.mifi.mifi;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.base.permission.PermissionFailure;
import com.pingan.mifi.base.permission.PermissionHelper;
import com.pingan.mifi.base.permission.PermissionSuccess;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.model.DeviceStatusModel;
import com.pingan.mifi.mifi.stores.NetConnAuthStore;
import com.pingan.mifi.mifi.utils.WiFiDHCPUtil;
import com.pingan.mifi.mifi.utils.WifiOpenHelper;
import com.pingan.mifi.mifi.wedget.MifiInputKeyView;
import com.pingan.mifi.mifi.wedget.MifiNetConnView;
import com.pingan.mifi.mifi.wedget.MifiNetSuccessView;
import com.pingan.mifi.mine.MineEntranceUtils;
import com.pingan.mifi.utils.DpToPxUtils;
import com.pingan.mifi.widget.dialog.AlertDialog;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@TargetApi(Build.VERSION_CODES.KITKAT)
@Instrumented
public class NetConnAuthActivity extends MyBaseActivity {
	private final String TAG = "NerConnAuthActivity";
	/**
	 * Request code that ties permissionStart to callSuccess and callFailure, which are annotated
	 * with the same value.
	 */
	public static final int PERMISSION_WIFI = 17;
	private WifiStateReceiver mReceiver;

	@Bind(R.id.tv_wifi_conn_title)
	TextView mTitle;
	@Bind(R.id.btn_cancel)
	Button mBtnCancel;
	@Bind(R.id.mifi_netconn_view)
	MifiNetConnView mView1;
	@Bind(R.id.mifi_inputkey_view)
	MifiInputKeyView mView2;
	@Bind(R.id.mifi_netsuccess_view)
	MifiNetSuccessView mView3;

	@Bind(R.id.iv_img)
	ImageView ivImg;
	@Bind(R.id.iv_icon_out1)
	ImageView ivIconOut1;
	@Bind(R.id.iv_icon_out2)
	ImageView ivIconOut2;
	@Bind(R.id.iv_icon_out3)
	ImageView ivIconOut3;
	@Bind(R.id.iv_icon1)
	ImageView ivIcon1;
	@Bind(R.id.iv_icon2)
	ImageView ivIcon2;
	@Bind(R.id.iv_icon3)
	ImageView ivIcon3;

	private WifiOpenHelper mHelper;
	/**
	 * Holds only scan results whose SSID starts with the prefix; the wifiPos passed by mView1's
	 * listener indexes into this list.
	 */
	List<ScanResult> mScanResults = new ArrayList<>();
	private AlertDialog mConnFailDialog, mDisconnDialog;
	/**
	 * Set when a dialog sends the user to system WiFi settings, so onResume knows to re-check the
	 * connection on return.
	 */
	private boolean isToSetting = false;
	/**
	 * 0: broadcasts are ignored; 1: a CONNECTED broadcast for a prefixed network advances mView1;
	 * 2: a disconnect, or a connection to a non-prefixed network, opens the disconnect dialog.
	 */
	private int mDialogState = 0;

	private AnimatorSet mAnimatorSet1;
	private AnimatorSet mAnimatorSet2;
	private AnimatorSet mAnimatorSet3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_net_conn_auth);
		init();
		// The prefix test is case-insensitive; when already on a matching network, scanning is
		// skipped and key entry plus the success panel show at step 3.
		if (!WiFiDHCPUtil.getWiFiSSID().toLowerCase().startsWith("pinganmifi")) {
			wifiScan();
		} else {
			mDialogState = 2;
			setShowView(false, true, true);
			setState("正在连接 " + WiFiDHCPUtil.getWiFiSSID(), null, 3);
		}
		ActivityInfo.endTraceActivity(getClass().getName());
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
		super.onResume();
		// Cleared first so a later resume does not repeat the check.
		if (isToSetting) {
			isToSetting = false;
			// The 1500 ms delay gives the system time to report the network chosen in settings; if
			// a prefixed network is connected by then, nothing is reset here and the receiver's
			// CONNECTED branch takes over.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!WiFiDHCPUtil.getWiFiSSID().toLowerCase().startsWith("pinganmifi")) {
						mDialogState = 0;
						setShowView(true, false, false);
						setState("正在搜索 车载WiFi", "搜索车载WiFi信号", 1);
						wifiScan();
					}
				}
			}, 1500);
		}
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NetConnAuthStore.getInstance().unregister();
		unregisterBus(this);
		// Removing all pending callbacks stops delayed runnables such as the 8 s connection check,
		// the gateway polling and the countdown from running after destruction.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
	}

	@Override
	public void finish() {
		ActivityInfo.finishActivity(getClass().getName());
		// The receiver and the spinning ring animators are stopped here rather than in onDestroy,
		// so both end as soon as the activity begins closing.
		stopReceiver();
		recycleAnimator();
		// Open dialogs are dismissed before super.finish so none stays attached to the closing
		// window.
		if (mDisconnDialog != null && mDisconnDialog.isShowing()) {
			mDisconnDialog.dismiss();
		}
		if (mConnFailDialog != null && mConnFailDialog.isShowing()) {
			mConnFailDialog.dismiss();
		}
		super.finish();
	}

	private void init() {
		hideTitleBar();
		// What is registered here is undone in two places: the receiver in finish, the store and
		// the bus in onDestroy.
		sendReceiver();
		NetConnAuthStore.getInstance().register();
		registerBus(this);
		mHelper = new WifiOpenHelper(this);
		initViewEvent();
		setState("正在搜索 车载WiFi", "搜索车载WiFi信号", 1);
		initAnimoter();
	}

	private void initViewEvent() {
		mView1.setListener(new MifiNetConnView.MifiNetconnListener() {
			@Override
			public void onState(int state, final int wifiPos) {
				// State 1 acts on the network at wifiPos, state 2 asks for device status over the
				// current connection, state 3 opens the help page; other values do nothing.
				switch (state) {
					case 1:
						String ssid = mScanResults.get(wifiPos).SSID;
						// If that network is already the current one, only the link check is sent;
						// otherwise the phone has to join it first.
						if (ssid.equals(WiFiDHCPUtil.getWiFiSSID())) {
							ActionsCreator.getInstance().checkLinkForNetConn(NetConnAuthActivity.this);
						} else {
							// Joining runs on a new thread, but the follow-up check is posted
							// through mHandler, so it runs on the main thread where mHandler was
							// created.
							new Thread(new Runnable() {
								public void run() {
									// Builds a configuration for the selected SSID with an empty
									// password and type 1, then adds it.
									WifiConfiguration wifiConfig = mHelper.CreateWifiInfo(mScanResults.get(wifiPos).SSID, "", 1);
									mHelper.addNetwork(wifiConfig);
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											// After 8 s the current SSID must equal the selected
											// one; if it does, checkNum is reset and gateway
											// polling through mRunnable starts 500 ms later,
											// otherwise the connection-failure dialog opens.
											if (WiFiDHCPUtil.getWiFiSSID().equals(mScanResults.get(wifiPos).SSID)) {
												checkNum = 0;
												mHandler.postDelayed(mRunnable, 500);
											} else {
												wifiConnFailDialog();
											}
										}
									}, 8000);// 8s后仍未连上所选wifi则提示连接失败
								}
							}).start();
						}
						break;
					case 2:
						// Sends the current WiFi MAC, BSSID and fast user id together with the
						// fixed "a" argument.
						ActionsCreator.getInstance().getQueryDeviceStatusForNetConn(NetConnAuthActivity.this,
								WiFiDHCPUtil.getWiFiMac(), WiFiDHCPUtil.getBSSID(),
								AppStore.getInstance().getFastUserId(), "a");
						break;
					case 3:
						MineEntranceUtils.enterWifiConnHelp(NetConnAuthActivity.this);
						break;
				}
			}

			@Override
			public void onTitle(String title) {
				mTitle.setText(title);
			}

			@Override
			public void onShowStep(int iconSetp) {
				showStep(iconSetp);
			}
		});
		mView2.setListener(new MifiInputKeyView.MifiInputKeyListener() {
			@Override
			public void onAppAuth(String wifikey) {
				ActionsCreator.getInstance().appAuth(wifikey.toString());
				// Hides the soft keyboard through the focused view's window token once the key has
				// been sent.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}

			@Override
			public void onState(int state) {
				switch (state) {
					case 1:
						//弹出找不到wifi密钥的弹框
						final AlertDialog dialog = new AlertDialog.Builder(NetConnAuthActivity.this, R.style.recommend_dialog)
								.setContentView(R.layout.dialog_wifi_key_no_find)
								.setWidthAndHeight(DpToPxUtils.dip2px(NetConnAuthActivity.this, 275), DpToPxUtils.dip2px(NetConnAuthActivity.this, 340))
								.show();
						// The help link only closes the dialog; a new dialog is built and shown on
						// every state 1 callback.
						dialog.setOnClickListener(R.id.tv_dialog_mifi_help, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CrashTrail.getInstance().onClickEventEnter(v, NetConnAuthActivity.class);
								dialog.dismiss();
							}
						});
						break;
				}
			}
		});
		mView3.setListener(new MifiNetSuccessView.MifiNetSuccessListener() {
			@Override
			public void onState(int state) {
				// State 1 resets mDialogState to 0 so later disconnects no longer open a dialog;
				// state 2 starts the cancel-button countdown, which ends in finish.
				switch (state) {
					case 1:
						mDialogState = 0;
						break;
					case 2:
						if (mHandler != null) {
							mHandler.post(mTimeRunnable);
						}
						break;
				}
			}

			@Override
			public void onTitle(String title) {
				mTitle.setText(title);
			}

			@Override
			public void onShowStep(int iconSetp) {
				showStep(iconSetp);
			}
		});
	}

	private void wifiScan() {
		// With WiFi off, it is switched on and the permission request waits 6000 ms so the radio
		// can come up before the scan.
		if (mHelper.isOpen()) {
			permissionStart();
		} else {
			mHelper.openWifi();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					permissionStart();
				}
			}, 6000);
		}
	}

	private void initAnimoter() {
		// Panels slide by the screen width: on a 1080 px wide screen, mAnim7 moves mView1 from 0
		// to -1080, off the left edge, while mAnim8 brings mView2 in from 1080 to 0.
		int displayWidth = getResources().getDisplayMetrics().widthPixels;
		ObjectAnimator mAnim7 = ObjectAnimator.ofFloat(mView1, "translationX", 0, -displayWidth).setDuration(500);
		ObjectAnimator mAnim8 = ObjectAnimator.ofFloat(mView2, "translationX", displayWidth, 0).setDuration(500);

		ObjectAnimator mAnim9 = ObjectAnimator.ofFloat(mView2, "translationX", 0, -displayWidth).setDuration(500);
		ObjectAnimator mAnim10 = ObjectAnimator.ofFloat(mView3, "translationX", displayWidth, 0).setDuration(500);

		ObjectAnimator animator11 = ObjectAnimator.ofFloat(mView1, "translationX", -displayWidth, 0).setDuration(750);
		ObjectAnimator animator12 = ObjectAnimator.ofFloat(mView2, "translationX", 0, displayWidth).setDuration(750);

		// Set 1 swaps the list for key entry, set 2 the list for success, set 3 key entry for
		// success; set 4 reverses set 1 over 750 ms. mAnim7 and mAnim10 are each shared by two
		// sets.
		mAnimatorSet1 = new AnimatorSet();
		mAnimatorSet1.playTogether(mAnim7, mAnim8);

		mAnimatorSet2 = new AnimatorSet();
		mAnimatorSet2.playTogether(mAnim7, mAnim10);

		mAnimatorSet3 = new AnimatorSet();
		mAnimatorSet3.playTogether(mAnim9, mAnim10);

		mAnimatorSet4 = new AnimatorSet();
		mAnimatorSet4.playTogether(animator12, animator11);
		// Sets 2 and 3 both end on the success panel, so each starts that panel's own animation
		// once its slide finishes.
		mAnimatorSet3.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				mView3.startAnimator();
			}
		});
		mAnimatorSet2.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				mView3.startAnimator();
			}
		});
	}

	private AnimatorSet mAnimatorSet4;

	@OnClick(R.id.btn_cancel)
	void onBtnClick() {
		// Both the cancel button and the countdown end here, and finish also stops the receiver,
		// animators and dialogs.
		finish();
	}

	@Subscribe
	public void onConnectSuccess(NetConnAuthStore.ConnectSuccessEvent event) {
		// A successful key check moves to step 4, slides key entry out and success in, and empties
		// the key field.
		setState("正在连接 " + WiFiDHCPUtil.getWiFiSSID(), null, 4);
		mAnimatorSet3.start();
		mView2.setEmptyText();
	}

	@Subscribe
	public void onShowPoint(NetConnAuthStore.ShowPointEvent event) {
		// The store's message is shown and the field emptied, leaving the key panel in place for
		// another try.
		ToastUtils.show(this, event.getMsg());
		mView2.setEmptyText();
	}

	@Subscribe
	public void onFlowEmptyEvent(NetConnAuthStore.FlowEmptyEvent event) {
		// Handled exactly like a successful connection.
		setState("正在连接 " + WiFiDHCPUtil.getWiFiSSID(), null, 4);
		mAnimatorSet3.start();
		mView2.setEmptyText();
	}

	@Subscribe
	public void onDeviceStatusSuccessEvent(NetConnAuthStore.DeviceStatusSuccessEvent event) {
		DeviceStatusModel.DeviceStatus data = event.getData();
		// A non-empty wifikey skips key entry: the list slides straight to success at step 4. An
		// empty one shows key entry at step 3. Both set mDialogState to 2, so losing the network
		// from here opens the disconnect dialog.
		if (!TextUtils.isEmpty(data.wifikey)) {
			setShowView(true, false, true);
			mDialogState = 2;
			setState("正在连接 " + WiFiDHCPUtil.getWiFiSSID(), "认证登录上网", 4);
			mAnimatorSet2.start();
		} else {
			setShowView(false, true, true);
			mDialogState = 2;
			setState("正在连接 " + WiFiDHCPUtil.getWiFiSSID(), null, 3);
			mAnimatorSet1.start();
		}
	}

	@Subscribe
	public void onDeviceStatusErrorEvent(NetConnAuthStore.DeviceStatusErrorEvent event) {
		finish();
	}

	/**
	 * A null title keeps the current one. Steps 1 and 2 pass the tip to the list panel, 3 only
	 * updates the step icons, and 4 and 5 go to the success panel, where tip is not used; any
	 * other value changes only the title.
	 */
	private void setState(String title, String tip, int showStep) {
		if (title != null) {
			mTitle.setText(title);
		}
		switch (showStep) {
			case 1:
			case 2:
				mView1.setTip(tip, showStep);
				break;
			case 3:
				showStep(showStep);
				break;
			case 4:
			case 5:
				mView3.setTip(showStep);
				break;
		}
	}

	private ObjectAnimator animatorIcon1;
	private ObjectAnimator animatorIcon2;
	private ObjectAnimator animatorIcon3;

	/**
	 * Shows the spinning outer ring only around the active icon (step 1 ring 1, step 3 ring 2,
	 * step 4 ring 3, steps 2 and 5 none) and marks earlier icons as complete.
	 */
	private void showStep(int state) {
		ivIconOut1.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
		ivIconOut2.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
		ivIconOut3.setVisibility(state == 4 ? View.VISIBLE : View.GONE);
		switch (state) {
			case 1: //正在搜索 车载wifi
				ivIcon1.setImageResource(R.drawable.icon_mifi_search);
				ivIcon2.setImageResource(R.drawable.icon_mifi_defluat);
				ivIcon3.setImageResource(R.drawable.icon_mifi_defluat);
				break;
			case 2:
				ivIcon1.setImageResource(R.drawable.icon_mifi_complete);
				ivIcon2.setImageResource(R.drawable.icon_mifi_defluat);
				ivIcon3.setImageResource(R.drawable.icon_mifi_defluat);
				break;
			case 3:
				ivIcon1.setImageResource(R.drawable.icon_mifi_complete);
				ivIcon2.setImageResource(R.drawable.icon_mifi_input_key);
				ivIcon3.setImageResource(R.drawable.icon_mifi_defluat);
				break;
			case 4:
				ivIcon1.setImageResource(R.drawable.icon_mifi_complete);
				ivIcon2.setImageResource(R.drawable.icon_mifi_complete);
				ivIcon3.setImageResource(R.drawable.icon_mifi_auth);
				break;
			case 5:
				ivIcon1.setImageResource(R.drawable.icon_mifi_complete);
				ivIcon2.setImageResource(R.drawable.icon_mifi_complete);
				ivIcon3.setImageResource(R.drawable.icon_mifi_complete);
				break;
		}
		// Each ring animator is created once, on the first call where its ring is visible, because
		// setRotation returns null for a hidden view; showStep(1) creates only animatorIcon1, and
		// animatorIcon2 waits for a later showStep(3). Once started it repeats even while its ring
		// is hidden.
		if (animatorIcon1 == null) {
			animatorIcon1 = setRotation(ivIconOut1);
		}
		if (animatorIcon2 == null) {
			animatorIcon2 = setRotation(ivIconOut2);
		}
		if (animatorIcon3 == null) {
			animatorIcon3 = setRotation(ivIconOut3);
		}
	}

	/**
	 * One full turn per 1500 ms at constant speed, repeated indefinitely; recycleAnimator is the
	 * only place that cancels it.
	 */
	private ObjectAnimator setRotation(View v) {
		ObjectAnimator animator = null;
		if (v.getVisibility() == View.VISIBLE) {
			animator = ObjectAnimator.ofFloat(v, "Rotation", 0f, 360f).setDuration(1500);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setInterpolator(new LinearInterpolator());
			animator.start();
		}
		return animator;
	}

	private void recycleAnimator() {
		if (animatorIcon1 != null) {
			animatorIcon1.cancel();
		}
		if (animatorIcon2 != null) {
			animatorIcon2.cancel();
		}
		if (animatorIcon3 != null) {
			animatorIcon3.cancel();
		}
	}

	private void setShowView(boolean v1, boolean v2, boolean v3) {
		// GONE rather than INVISIBLE, so hidden panels take no layout space.
		mView1.setVisibility(v1 ? View.VISIBLE : View.GONE);
		mView2.setVisibility(v2 ? View.VISIBLE : View.GONE);
		mView3.setVisibility(v3 ? View.VISIBLE : View.GONE);
	}

	private class WifiStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the two actions registered in sendReceiver arrive here.
			String action = intent.getAction();
			LogUtil.d(TAG, "-----------action: +\r\n" + action);
			if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
				// -1 is the fallback when the extra is missing; only the disabled state produces a
				// toast.
				int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
				switch (wifiState) {
					case WifiManager.WIFI_STATE_DISABLED:
						ToastUtils.show(MyBaseApplication.sAppContext, "WiFi已断开");
						break;
					default:
				}
			} else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
				NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				String bssid = intent.getStringExtra(WifiManager.EXTRA_BSSID);
				// A disconnect opens the disconnect dialog only in state 2; in states 0 and 1 it
				// is ignored.
				if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
					if (mDialogState == 2) {
						LogUtil.d(TAG, "1111广播检测到当前非车载wifi");
						wifiDisconnDialog();
					}
				} else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
					// A CONNECTED broadcast with a BSSID advances mView1 only in state 1, then
					// resets to 0 so a repeated broadcast does not run startAnim5 again; in state
					// 2, connecting to a non-prefixed network counts as a disconnect.
					if (bssid != null && WiFiDHCPUtil.getWiFiSSID().toLowerCase().startsWith("pinganmifi")) {
						if (mDialogState == 1) {
							mDialogState = 0;
							mView1.startAnim5();
							LogUtil.d(TAG, "广播检测到当前连接到车载wifi");
						}
					} else if (bssid != null) {
						if (mDialogState == 2) {
							LogUtil.d(TAG, "2222广播检测到当前非车载wifi");
							wifiDisconnDialog();
						}
					}
				}
			}
		}
	}

	/**
	 * Countdown value: each tick shows time - 1 and then decrements, so from 4 the button reads 3,
	 * 2, 1, 0 one second apart and finish runs on the fourth tick, about 3 s after the first.
	 */
	private int time = 4;
	private Handler mHandler = new Handler();
	Runnable mTimeRunnable = new Runnable() {
		@Override
		public void run() {
			mBtnCancel.setText(getString(R.string.mifi_conn_countdown_btn_text, time - 1 + ""));
			time--;
			if (time == 0) {
				finish();
			} else {
				mHandler.postDelayed(this, 1000);
			}
		}
	};

	private void wifiConnFailDialog() {
		// Built once and reused; it cannot be cancelled, so the user has to press one of its two
		// buttons.
		if (mConnFailDialog == null) {
			mConnFailDialog = new AlertDialog.Builder(this).setContentView(R.layout.dialog_wifi_conn_fail)
					.setText(R.id.tv_title, "WIFI连接失败").setText(R.id.tv_content, "请去手机\"设置-WLAN\"连接")
					.setText(R.id.btn_cancel, "取消连接").setText(R.id.btn_ok, "去\"设置\"连接").fullWidth().setCancelable(false).create();
			mConnFailDialog.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CrashTrail.getInstance().onClickEventEnter(v, NetConnAuthActivity.class);
					mConnFailDialog.dismiss();
					finish();
				}
			});
			// Going to settings arms both the onResume re-check and the receiver's CONNECTED
			// branch.
			mConnFailDialog.setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CrashTrail.getInstance().onClickEventEnter(v, NetConnAuthActivity.class);
					mDialogState = 1;// 等待广播检测到车载wifi
					isToSetting = true;
					startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
					mConnFailDialog.dismiss();
				}
			});
		}
		// Prevents showing the dialog a second time when more than one failure path reaches it.
		if (!mConnFailDialog.isShowing()) {
			mConnFailDialog.show();
		}
	}

	private void wifiDisconnDialog() {
		if (mDisconnDialog == null) {
			// Same layout and buttons as the connection-failure dialog with different text, kept
			// as its own instance so each tracks its own showing state.
			mDisconnDialog = new AlertDialog.Builder(this).setContentView(R.layout.dialog_wifi_conn_fail)
					.setText(R.id.tv_title, "WIFI已断开").setText(R.id.tv_content, "请重新连接后再试")
					.setText(R.id.btn_cancel, "取消连接").setText(R.id.btn_ok, "去\"设置\"连接").fullWidth().setCancelable(false).create();
			mDisconnDialog.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CrashTrail.getInstance().onClickEventEnter(v, NetConnAuthActivity.class);
					mDisconnDialog.dismiss();
					finish();
				}
			});
			mDisconnDialog.setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CrashTrail.getInstance().onClickEventEnter(v, NetConnAuthActivity.class);
					mDialogState = 1;// 等待广播检测到车载wifi
					isToSetting = true;
					startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
					mDisconnDialog.dismiss();
				}
			});
		}
		if (!mDisconnDialog.isShowing()) {
			mDisconnDialog.show();
		}
	}

	private void permissionStart() {
		// Asks for fine location, which recent Android versions require before returning WiFi scan
		// results; PermissionHelper reports the outcome to callSuccess or callFailure.
		PermissionHelper.with(this).requestCode(PERMISSION_WIFI).permissions(Manifest.permission.ACCESS_FINE_LOCATION).request();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result so PermissionHelper can call the method annotated for this request
		// code.
		PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions);

	}

	@PermissionSuccess(requestCode = PERMISSION_WIFI)
	private void callSuccess() {//获取wifi权限成功，即可动态扫描出wifi列表
		LogUtil.d("tag", "PERMISSION_WIFI callSuccess");
		// Emptied first so a rescan after returning from settings keeps no old entries.
		mScanResults.clear();
		// The list is read immediately after the scan is requested, so it holds whatever results
		// the system has at that moment.
		mHelper.startScan();
		List<ScanResult> scanResults = mHelper.getWifiList();
		for (ScanResult result : scanResults) {
			if (result.SSID.toLowerCase().startsWith("pinganmifi")) {
				mScanResults.add(result);
			}
		}
		if (mScanResults == null || mScanResults.size() <= 0) {
			ToastUtils.show(this, "未识别到车载WiFi信号");
			finish();
		}
		// State 1 lets a later CONNECTED broadcast for a prefixed network advance mView1.
		mDialogState = 1;
		mView1.setScanResults(mScanResults);
	}

	@PermissionFailure(requestCode = PERMISSION_WIFI)
	private void callFailure() {
		LogUtil.d("tag", "PERMISSION_WIFI callFailure");
		finish();
		ToastUtils.show(MyBaseApplication.sAppContext, "请允许WiFi权限请求");
	}

	private void sendReceiver() {
		// Listens for WiFi being turned on or off and for network connection changes.
		IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		mReceiver = new WifiStateReceiver();
		registerReceiver(mReceiver, filter);
	}

	private void stopReceiver() {
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	/**
	 * Counts gateway checks; reset before each polling run starts.
	 */
	private int checkNum = 0;
	Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			LogUtil.d(TAG, "轮询中---------" + checkNum);
			checkNum++;
			// Polls every 300 ms until the gateway equals the fixed address string; the tenth
			// miss, about 2.7 s after the first check, opens the connection-failure dialog and
			// stops polling, while a match only logs and ends the loop.
			String mGetway = WiFiDHCPUtil.getGateWay(MyBaseApplication.sAppContext);
			if ("http://192.168.1.1".equals(mGetway)) {
				LogUtil.d(TAG, "连接成功。。。。。。。。。。。。。。。。。");
			} else {
				if (checkNum == 10) {
					wifiConnFailDialog();
				} else {
					mHandler.postDelayed(this, 300);
				}
			}

		}
	};

	@Override
	public void onPause() {
		ActivityInfo.pauseActivity(getClass().getName());
		super.onPause();
	}

	@Override
	public void onStart() {
		ActivityInfo.onStartTrace(getClass().getSimpleName());
		super.onStart();
		ActivityInfo.endStartTrace(getClass().getSimpleName());
	}

	@Override
	public void onStop() {
		super.onStop();
		ActivityInfo.stopActivity();
	}

}
