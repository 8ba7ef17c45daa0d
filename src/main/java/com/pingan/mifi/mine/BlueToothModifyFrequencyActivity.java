/*
 * Reads and changes a device's FM broadcast frequency over Bluetooth. A read runs on every resume
 * and from the restart button; a write runs from the modify button or the failure dialog's retry.
 * Both build one framed packet with getBytes and send it through the BlueToothHelper. Replies
 * arrive as store events in onNotifyData: op 4 fills the number and ruler, op 1 shows a success
 * dialog, and a NAK reply on either goes to onFailure. The isQueryFM flag, set by whichever
 * request ran last, decides whether a failure shows the inline panel or the failure dialog.
 */
package com.pingan.mifi.mine;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.litesuits.bluetooth.LiteBluetooth;
import com.pingan.mifi.R;
import com.pingan.mifi.base.BaseEntranceUtils;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.base.model.H5HelpCommonBean;
import com.pingan.mifi.mine.stores.BlueToothStore;
import com.pingan.mifi.widget.BleModifyFreqFailureDialog;
import com.pingan.mifi.widget.FMLoadingProgressDialog;
import com.pingan.mifi.widget.MiFiCommonTextDialog;
import com.pingan.mifi.widget.SimpleRulerView;
import com.pingan.relax.logic.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;

/**
 * 修改设备播放器频率
 */
@Instrumented
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BlueToothModifyFrequencyActivity extends MyBaseActivity implements SimpleRulerView.OnValueChangeListener, BleModifyFreqFailureDialog.OnItemClickListener {
    private static final String TAG = "BlueToothModifyFrequencyActivity";
    @Bind(R.id.tv_fm_num)
    TextView tv_fm_num;

    @Bind(R.id.rl_success)
    RelativeLayout rl_success;

    @Bind(R.id.ll_failure)
    LinearLayout ll_failure;

    private SimpleRulerView srv;
    @Bind(R.id.tv_failure)
    TextView tvFailure;
    @Bind(R.id.tv_failure_tip)
    TextView tvFailureTip;
    @Bind(R.id.iv_help_tip)
    ImageView ivHelpTip;

    @Bind(R.id.tv_success_tip)
    TextView tvSuccessTip;

    @Bind(R.id.btn_modify)
    Button btnModity;

    /**
     * Sends packets and reports connection failure back through the listener set in onCreate;
     * onDestroy removes that callback.
     */
    private BlueToothHelper mBuilder;
    private LiteBluetooth liteBluetooth;
    private BleModifyFreqFailureDialog mBleFailureDialog;
    private MiFiCommonTextDialog mMiFiCommonTextDialog;

    private FMLoadingProgressDialog dialog;
    /**
     * True after a read is started and false after a write, starting true. onFailure uses it to
     * choose the inline panel or the dialog.
     */
    private boolean isQueryFM = true;

    @Override protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_blue_tooth_modify_frequency);
        setTitleString("修改设备播放器频率");
        // The store and this activity both register here, before onResume's first read, so the
        // reply event has a subscriber; onDestroy undoes both.
        BlueToothStore.getInstance().register();
        registerBus(this);
        liteBluetooth = MyBaseApplication.liteBluetooth;
        srv = (SimpleRulerView) findViewById(R.id.ruler);
        srv.setOnValueChangeListener(this);
        dialog = new FMLoadingProgressDialog(this);
        mBleFailureDialog = new BleModifyFreqFailureDialog(this);
        mBleFailureDialog.setOnItemClickListener(this);
        mBuilder = new BlueToothHelper.Builder().setOnListener(new BlueToothHelper.Builder.BlueToothHelperParams.OnBlueToothHelperListener() {
            @Override public void onFailure() {
                BlueToothModifyFrequencyActivity.this.onFailure();
            }

            @Override public void onStartScan() {
            }
        }).builder();

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        // A read on every resume means returning to the page, such as after switching Bluetooth
        // on, shows a fresh value or a fresh failure.
        onQuery();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mBuilder.removeCallBack();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mBleFailureDialog != null && mBleFailureDialog.isShowing()) {
            mBleFailureDialog.dismiss();
        }
        BlueToothStore.getInstance().unregister();
        unregisterBus(this);
    }

    /**
     * Shows the loading dialog, marks the request as a read and sends the text FM-freq framed with
     * head byte 4. With Bluetooth off it goes straight to onFailure, which closes the loading
     * dialog again.
     */
    @OnClick(R.id.btn_reStart) void onQuery() {
        dialog.show("读取设备播放器频率中...");
        isQueryFM = true;
        if (liteBluetooth.getBluetoothAdapter().isEnabled()) {
            mBuilder.queryBle(getBytes("FM-freq",
                (byte) 4));
        } else {
            onFailure();
        }
    }

    /**
     * Sends whatever the frequency text shows, as set by onChange or by the last read, framed with
     * head byte 1. For "98.5" the payload is four bytes and the frame is nine bytes long.
     */
    @OnClick(R.id.btn_modify) void onModifyClick() {
        dialog.show("修改设备播放器频率中...");
        isQueryFM = false;
        if (liteBluetooth.getBluetoothAdapter().isEnabled()) {
            mBuilder.queryBle(getBytes(tv_fm_num.getText().toString(),
                (byte) 1));
        } else {
            onFailure();
        }
    }

    /**
     * Opens the exception help web page; the failure dialog's help item reaches this same method
     * through onLookHelp.
     */
    @OnClick(R.id.tv_help) void onHelpClick() {
        H5HelpCommonBean from = new H5HelpCommonBean();
        from.webUrl = Constants.H5_EXCEPTION_HELP;
        from.from = 2;
        BaseEntranceUtils.enterH5HelpCommonActivity(this, from);
    }

    @Subscribe
    public void onNotifyData(BlueToothStore.NotifyDataEvent event) {
        final int resultOp = event.getOp();
        final String data = event.getData();
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // Op 1 is handled as the reply to a write. Both dialogs close first, so a retry
                // from the failure dialog leaves neither behind. Then NAK means failure and any
                // other data means success.
                if (1 == resultOp) {
                    if (mBleFailureDialog != null && mBleFailureDialog.isShowing()) {
                        mBleFailureDialog.dismiss();
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if ("NAK".equals(data)) {
                        onFailure();
                    } else {
                        // The success dialog is rebuilt unless it is showing, so it names the
                        // current frequency, and its OK button closes the page.
                        if (mMiFiCommonTextDialog == null || !mMiFiCommonTextDialog.isShowing()) {
                            mMiFiCommonTextDialog =
                                new MiFiCommonTextDialog(BlueToothModifyFrequencyActivity.this,
                                    "确定", "播放器频率已修改成功", "将汽车收音机频率调为" + tv_fm_num.getText().toString() + "MHz，就能听啦！", true);
                            mMiFiCommonTextDialog.setOnButtonClickListener(
                                new MiFiCommonTextDialog.OnButtonClickListener() {
                                    @Override public void onOK() {
                                        finish();
                                    }

                                    @Override public void onCancel() {

                                    }
                                });
                        }
                        // isFinishing keeps a window from being shown for a closing activity, and
                        // the isShowing check stops a second reply from showing it twice.
                        if (!isFinishing() && !mMiFiCommonTextDialog.isShowing()) {
                            mMiFiCommonTextDialog.show();
                        }
                    }
                } else if (4 == resultOp) {
                    if ("NAK".equals(data)) {
                        onFailure();
                    } else {
                        tv_fm_num.setText(data);
                        srv.setSelectedIndex(FM2Sum(data));
                        onSuccess();
                    }
                }
            }
        });
    }

    /**
     * Both outcome methods post to the UI thread because the helper's failure listener also calls
     * onFailure. On the UI thread, runOnUiThread runs the block at once.
     */
    private void onSuccess() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A successful read re-enables the modify button that a failed read disabled.
                btnModity.setEnabled(true);
                btnModity.setClickable(true);
                rl_success.setVisibility(View.VISIBLE);
                ll_failure.setVisibility(View.GONE);
                tvSuccessTip.setVisibility(View.VISIBLE);
            }
        });

    }

    private void onFailure() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A failed read disables the modify button until a later read succeeds. It also
                // swaps the success panel for the inline failure panel, with text and image chosen
                // by the Bluetooth state.
                if (isQueryFM) {
                    btnModity.setEnabled(false);
                    btnModity.setClickable(false);

                    if (!liteBluetooth.getBluetoothAdapter().isEnabled()) {
                        ivHelpTip.setImageResource(R.drawable.img_fm_modify_failure_help);
                        tvFailure.setText("手机蓝牙未开启，请开启后重试");
                        tvFailureTip.setText("");
                    } else {
                        tvFailure.setText("连接设备失败");
                        tvFailureTip.setText("重新插拔平安悦行设备，确认设备启动成功");
                        ivHelpTip.setImageResource(R.drawable.img_fm_conn_failure_help);
                    }
                    tvSuccessTip.setVisibility(View.GONE);
                    rl_success.setVisibility(View.GONE);
                    ll_failure.setVisibility(View.VISIBLE);
                } else {
                    if (!liteBluetooth.getBluetoothAdapter().isEnabled()) {
                        mBleFailureDialog.setTvFailureTip("手机蓝牙未开启，请开启后重试");
                        mBleFailureDialog.setIvHelpTip(R.drawable.img_fm_modify_failure_help);
                    } else {
                        mBleFailureDialog.setTvFailureTip("连接失败，请重新插拔平安悦行设备");
                        mBleFailureDialog.setIvHelpTip(R.drawable.img_fm_conn_failure_help);
                    }
                    if (!isFinishing() && !mBleFailureDialog.isShowing()) {
                        mBleFailureDialog.show();
                    }
                }
            }
        });

    }

    /**
     * Builds a frame of 0xFE, the head byte, the total length, the payload, an XOR checksum over
     * every byte before it, and 0xFF. For "FM-freq" with head 4 the payload is 7 bytes, so the
     * frame and its length byte are 12. The int XOR mixes sign-extended bytes, but the cast keeps
     * only the low 8 bits, which equal the XOR of the raw bytes.
     */
    private static byte[] getBytes(String usinfsc, byte head) {
        byte[] bytes = usinfsc.getBytes();
        byte[] data = new byte[bytes.length + 5];
        data[0] = (byte) 0xFE;
        data[1] = head;
        data[2] = (byte) (bytes.length + 5);
        int start = data[0] ^ data[1] ^ data[2];
        for (int i = 0; i < bytes.length; i++) {
            data[i + 3] = bytes[i];
            start = start ^ bytes[i];
        }
        data[bytes.length + 3] = (byte) start;
        data[bytes.length + 4] = (byte) 0xFF;
        return data;
    }

    /**
     * Makes one char per byte through ISO-8859-1, which maps all 256 byte values. The null return
     * is reached only if the charset lookup failed, which a standard charset does not.
     */
    public static String acs2Str(byte[] contents) {
        String sendString = null;
        try {
            sendString = new String(contents, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sendString;
    }

    /**
     * 把频率换算成刻度档位
     */
    private int FM2Sum(String fm) {
        // Maps a frequency to a ruler index in 0.1 MHz steps from 87.5: "98.5" gives (98.5 - 87.5)
        // * 10 = 110, "87.5" gives 0 and "108.0" gives 205. Rounding half up to a whole number
        // absorbs the small error a double subtraction can leave.
        double sum = Double.parseDouble(fm);
        LogUtil.d(TAG, "sum = " + sum);
        double offects = (sum - 87.5) * 10;
        LogUtil.d(TAG, "offects = " + offects);
        BigDecimal bigDecimal = new BigDecimal(offects);
        int temp2 = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        LogUtil.d(TAG, "temp2 = " + temp2);
        return temp2;
    }

    @Override public void onChange(SimpleRulerView ruler, int value, float updateValue) {
        switch (ruler.getId()) {
            case R.id.ruler:
                // Clamps the shown text to 87.5–108.0 MHz. Inside that range the float is printed
                // as Java formats it, and that text is what onModifyClick sends.
                if (updateValue <= 87.5) {
                    tv_fm_num.setText("87.5");
                } else if (updateValue >= 108) {
                    tv_fm_num.setText("108.0");
                } else {
                    tv_fm_num.setText(updateValue + "");
                }
                break;
        }
    }

    @Override public void onReStart() {
        onModifyClick();
    }

    @Override public void onLookHelp() {
        onHelpClick();
    }

    /**
     * Back on the failure dialog acts only when Bluetooth is off: it switches to read mode and
     * shows the inline failure panel instead.
     */
    @Override public void onBackKey() {
        if (!liteBluetooth.getBluetoothAdapter().isEnabled()) {
            isQueryFM = true;
            onFailure();
        }
    }

    /**
     * The monitoring agent's ActivityInfo calls bracket onCreate, onStart and onResume with start
     * and end calls, and mark pause, stop and finish with one call each.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
