/*
 * Shows and changes a device's playback volume over Bluetooth. The seek bar value is packed by
 * getBytes into an op-7 frame and sent through a BlueToothHelper, and replies arrive as
 * AdjustVolumeStore events handled in onNotifyData. The isQueryVolume flag is set by onQuery or
 * onModifyVolume before each send and decides whether a result appears in the page's panels or in
 * a dialog. A numeric volume reply also sends an op-4 query, and its answer fills frequency for
 * the success dialog. The store and event bus are registered in onCreate and released in
 * onDestroy, and every resume reads the volume again.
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
import android.widget.SeekBar;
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
import com.pingan.mifi.mine.stores.AdjustVolumeStore;
import com.pingan.mifi.widget.BleModifyFreqFailureDialog;
import com.pingan.mifi.widget.FMLoadingProgressDialog;
import com.pingan.mifi.widget.MiFiCommonTextDialog;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.ToastUtils;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.Subscribe;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
@Instrumented
public class AdjustVolumeActivity extends MyBaseActivity implements SeekBar.OnSeekBarChangeListener, BleModifyFreqFailureDialog.OnItemClickListener {

    private final String TAG = AdjustVolumeActivity.class.getSimpleName();
    @Bind(R.id.tv_volume_size)
    TextView tvVolumeSize;
    @Bind(R.id.sb_volume)
    SeekBar sbVolume;
    @Bind(R.id.btn_modify_volume)
    Button btnModify;
    @Bind(R.id.rl_success)
    RelativeLayout rlSuccess;
    @Bind(R.id.tv_success_tip)
    TextView tvSuccessTip;//底部提示语
    @Bind(R.id.ll_failure)
    LinearLayout llFailure;
    @Bind(R.id.tv_reason)
    TextView tvReason;//失败原因
    @Bind(R.id.tv_tip)
    TextView tvTip;//失败提示语
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.ll_nonsupport_ble)//设备不支持蓝牙修改音量时的线性布局
    LinearLayout llNonsupport;
    /**
     * onModifyVolume sends this value, so it must be updated by onProgressChanged before the
     * button is pressed.
     */
    private int mProgress;//拖动条进度值
    private LiteBluetooth liteBluetooth;
    /**
     * True while the last frame sent was a read and false after a modify; onSuccess, onFailure and
     * onNotifyData branch on it.
     */
    private boolean isQueryVolume = true;
    private MiFiCommonTextDialog mMiFiCommonTextDialog;//设置成功
    private BleModifyFreqFailureDialog mBleModifyFreqFailureDialog;
    private FMLoadingProgressDialog dialog;
    /**
     * Sends the frames and reports connection failures back into this activity's onFailure.
     */
    private BlueToothHelper mBuilder;
    /**
     * Stays null until an op-4 reply arrives; a NAK resets it to null, and the success dialog then
     * prints null in its text.
     */
    private String frequency = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_volume);
        setTitleString(getString(R.string.mine_volume_left_text));
        //初始化注册
        AdjustVolumeStore.getInstance().register();
        // Registration is needed for the @Subscribe methods below to receive store events;
        // onDestroy undoes it.
        registerBus(this);
        // The adapter is shared through the application object, and onFailure and onBackKey read
        // its enabled state from it.
        liteBluetooth = MyBaseApplication.liteBluetooth;
        dialog = new FMLoadingProgressDialog(this);
        //注册拖动条监听事件
        sbVolume.setOnSeekBarChangeListener(this);
        //重新启动dialog
        mBleModifyFreqFailureDialog = new BleModifyFreqFailureDialog(this);
        mBleModifyFreqFailureDialog.setOnItemClickListener(this);
        // Only failures are handled; scan start needs no UI change, so that callback is left
        // empty.
        mBuilder = new BlueToothHelper.Builder().setOnListener(new BlueToothHelper.Builder.BlueToothHelperParams.OnBlueToothHelperListener() {
            @Override
            public void onStartScan() {
            }

            @Override
            public void onFailure() {
                AdjustVolumeActivity.this.onFailure();
            }
        }).builder();

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Runs on every resume, including the first, so the page always shows the device's current
        // volume, even after returning from the help page.
        onQuery();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialogs are dismissed so that none stays attached to a destroyed window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mBleModifyFreqFailureDialog != null && mBleModifyFreqFailureDialog.isShowing()) {
            mBleModifyFreqFailureDialog.dismiss();
        }
        // The helper's callback is removed so that late Bluetooth results cannot call onFailure on
        // a destroyed activity.
        mBuilder.removeCallBack();
        AdjustVolumeStore.getInstance().unregister();
        unregisterBus(this);
    }

    @OnClick(R.id.btn_modify_volume)
    void onModifyVolume() {
        dialog.show("修改设备播放音量中...");
        // The flag is cleared before sending, so the reply or failure is reported through the
        // modify dialogs.
        isQueryVolume = false;
        // Byte.parseByte needs the progress to fit in -128..127; a progress of 5 gives the
        // one-byte payload {5}.
        byte[] temp = {Byte.parseByte("" + mProgress)};
        mBuilder.queryBle(getBytes(temp, (byte) 7));
    }

    @OnClick(R.id.btn_reStart)
    void onQuery() {
        dialog.show("正在读取设备播放音量...");
        isQueryVolume = true;
        // A read sends the single byte -1 with the same op 7 as a modify; only the payload
        // differs.
        byte[] temp = {Byte.parseByte("-1")};
        mBuilder.queryBle(getBytes(temp, (byte) 7));
    }

    @OnClick(R.id.tv_help)
    void onHelpClick() {
        H5HelpCommonBean bean = new H5HelpCommonBean();
        bean.webUrl = Constants.H5_EXCEPTION_HELP;
        bean.from = 3;
        BaseEntranceUtils.enterH5HelpCommonActivity(this, bean);
    }

    private void onSuccess() {
        // Callers may come from the Bluetooth helper or event handlers, so all view changes are
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                btnModify.setEnabled(true);
                btnModify.setClickable(true);
                // Restores the enabled seek bar styling that onFailure swaps out.
                sbVolume.setProgressDrawable(getResources().getDrawable(R.drawable.mine_seekbar_available_stytle));
                sbVolume.setThumb(getResources().getDrawable(R.drawable.mine_seekbar_thumb_white_stytle));
                llFailure.setVisibility(View.GONE);
                rlSuccess.setVisibility(View.VISIBLE);
                llNonsupport.setVisibility(View.GONE);
                tvSuccessTip.setVisibility(View.VISIBLE);
                if (!isQueryVolume) {
                    // The dialog is rebuilt unless it is showing, so it names the current
                    // frequency.
                    if (mMiFiCommonTextDialog == null || !mMiFiCommonTextDialog.isShowing()) {
                        mMiFiCommonTextDialog = new MiFiCommonTextDialog(AdjustVolumeActivity.this, "确定",
                                " 设备播放音量修改成功", "将汽车收音机频率调为" + frequency + "MHz，听听效果哦！", true);
                        mMiFiCommonTextDialog.setOnButtonClickListener(new MiFiCommonTextDialog.OnButtonClickListener() {
                            @Override
                            public void onOK() {
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    // Showing a dialog on a finishing activity would fail, and a dialog that is
                    // already visible is not shown twice.
                    if (!isFinishing() && !mMiFiCommonTextDialog.isShowing()) {
                        mMiFiCommonTextDialog.show();
                    }

                }
            }
        });

    }

    private void onFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // While a failure is shown, the modify button is disabled, so only the restart
                // button or a dialog retry can send again.
                btnModify.setEnabled(false);
                btnModify.setClickable(false);
                sbVolume.setProgressDrawable(getResources().getDrawable(R.drawable.mine_seekbar_disable_stytle));
                sbVolume.setThumb(getResources().getDrawable(R.drawable.mine_seekbar_thumb_white_stytle));
                // A failed read is shown inline in the page, while a failed modify is shown in a
                // dialog that offers a retry.
                if (isQueryVolume) {
                    // The reason text depends on whether the phone's Bluetooth adapter is on, so a
                    // connection failure is told apart from Bluetooth being off.
                    if (liteBluetooth.getBluetoothAdapter().isEnabled()) {
                        tvReason.setText("连接设备失败");
                        tvTip.setVisibility(View.VISIBLE);
                        ivImg.setImageResource(R.drawable.img_fm_conn_failure_help);
                    } else {
                        tvReason.setText("手机蓝牙未开启,请开始后重试");
                        tvTip.setVisibility(View.GONE);
                        ivImg.setImageResource(R.drawable.img_fm_modify_failure_help);
                    }
                    rlSuccess.setVisibility(View.GONE);
                    llNonsupport.setVisibility(View.GONE);
                    tvSuccessTip.setVisibility(View.GONE);
                    llFailure.setVisibility(View.VISIBLE);
                } else {
                    if (!liteBluetooth.getBluetoothAdapter().isEnabled()) {
                        mBleModifyFreqFailureDialog.setTvFailureTip("手机蓝牙未开启，请开启后重试");
                        mBleModifyFreqFailureDialog.setIvHelpTip(R.drawable.img_fm_modify_failure_help);
                    } else {
                        mBleModifyFreqFailureDialog.setTvFailureTip("连接失败，请重新插拔平安悦行设备");
                        mBleModifyFreqFailureDialog.setIvHelpTip(R.drawable.img_fm_conn_failure_help);
                    }
                    if (!isFinishing() && !mBleModifyFreqFailureDialog.isShowing()) {
                        mBleModifyFreqFailureDialog.show();
                    }
                }
            }
        });

    }


    @Subscribe
    public void onNotifyData(final AdjustVolumeStore.NotifyDataEvent event) {
        // Op and data are copied into final locals so the posted Runnable can read them.
        final int resultOp = event.getOp();
        final String data = event.getData();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Op 7 replies answer both reads and modifies; the flag tells them apart.
                if (7 == resultOp) {
                    //in response of query volume or modify volume
                    if ("ACK".equals(data)) {
                        // An ACK after a retry closes the still-open failure dialog before success
                        // is shown.
                        if (mBleModifyFreqFailureDialog != null && mBleModifyFreqFailureDialog.isShowing()) {
                            mBleModifyFreqFailureDialog.dismiss();
                        }
                        onSuccess();
                        //响应成功
                    } else if ("NAK".equals(data)) {
                        LogUtil.i(TAG, "修改失败/查询失败 -- onFailure");
                        //修改或查询失败，NAK
                        if (isQueryVolume) {
                            LogUtil.i(TAG, "认为是不支持蓝牙修改音量的设备（旧设备)");
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            rlSuccess.setVisibility(View.GONE);
                            llFailure.setVisibility(View.GONE);
                            llNonsupport.setVisibility(View.VISIBLE);
                        }else{
                            onFailure();
                        }
                    } else {
                        // Any reply other than ACK or NAK is read as the volume itself, and -1
                        // marks an unreadable one.
                        int progress = Volume2Int(data);
                        if (progress != -1) {
                            // Asks for the FM frequency before updating the bar; the op-4 reply
                            // arrives later in this method and sets frequency for the success
                            // dialog.
                            mBuilder.queryBle(getBytes("FM-freq".getBytes(), (byte) 4));
                            sbVolume.setProgress(progress);
                            onSuccess();
                        } else {
                            onFailure();
                        }
                    }
                } else if (4 == resultOp) {
                    //FM查询 之后,提醒设置频率给出dialog
                    if ("NAK".equals(data)) {
                        // A NAK to the frequency query clears any earlier value.
                        frequency = null;
                    } else {
                        frequency = data;
                        LogUtil.d(TAG, "当前频率FM为: " + frequency);
                    }
                }
            }
        });


    }

    //音量转换
    private int Volume2Int(String data) {
        // -1 is returned when data is null or empty, since both exceptions are caught below.
        int volume = -1;
        try {
            // ISO-8859-1 maps each char to one byte, so the first char's code becomes a signed
            // byte: a char with code 50 gives 50, a code above 127 gives a negative value, and
            // code 255 gives -1, which callers treat as failure.
            volume = data.getBytes("ISO-8859-1")[0];
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return volume;
    }

    // 帧格式: 帧头, 操作码, 帧长度, 数据, 异或校验, 帧尾
    private static byte[] getBytes(byte[] ops, byte op) {
        // The frame is five bytes longer than the payload: head, op and length before it, checksum
        // and tail after it.
        byte[] bytes = new byte[ops.length + 5];
        bytes[0] = -2;
        bytes[1] = op;
        // The length byte counts the whole frame; for a one-byte payload it is 6.
        bytes[2] = (byte) (bytes.length);
        // The checksum XORs head, op, length and every payload byte. For op 7 and payload {5}:
        // -2^7 = -7, -7^6 = -1, and -1^5 = -6, so the frame is {-2, 7, 6, 5, -6, -1}.
        int temp = bytes[0] ^ bytes[1] ^ bytes[2];
        for (int i = 0; i < ops.length; i++) {
            bytes[i + 3] = ops[i];
            temp ^= ops[i];
        }
        // The int sign-extends the bytes, but the cast keeps only the low 8 bits, which are the
        // byte-wise XOR.
        bytes[ops.length + 3] = (byte) temp;
        bytes[ops.length + 4] = -1;
        return bytes;
    }

    /**
     * 修改重试
     */
    @Override
    public void onReStart() {
        // A retry from the failure dialog sends the current seek bar value again.
        onModifyVolume();
    }

    /**
     * 查看帮助
     */
    @Override
    public void onLookHelp() {
        onHelpClick();
    }

    /**
     * When the failure dialog is backed out with Bluetooth off, the page switches to read mode and
     * shows the inline failure instead.
     */
    @Override
    public void onBackKey() {
        if (!liteBluetooth.getBluetoothAdapter().isEnabled()) {
            isQueryVolume = true;
            onFailure();
        }
    }


    @Subscribe
    public void onQueryVolumeSuccessEvent(AdjustVolumeStore.QueryVolumeSuccessEvent event) {
        // 查询音量成功后
        onSuccess();
        // The bar is set after onSuccess has restored its enabled styling; Integer.parseInt throws
        // if the reported volume is not a decimal number.
        sbVolume.setProgress(Integer.parseInt(event.getData().volume));
    }

    @Subscribe
    public void onQueryVolumeFailureEvent(AdjustVolumeStore.QueryVolumeFailureEvent event) {
        // 查询音量失败
        LogUtil.i(TAG, "onQueryVolumeFailureEvent -- onFailure");
        onFailure();
    }

    @Subscribe
    public void onAdjustVolumeSuccessEvent(AdjustVolumeStore.AdjustVolumeSuccessEvent event) {
        // 修改成功了!!显示"设置成功"的文字
        ToastUtils.show(this, "设置成功");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change, whether from the user or from setProgress, updates both the label and the
        // value that the next modify sends.
        tvVolumeSize.setText("音量： " + progress);
        mProgress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 添加traceActivity
     */
    @Override
    public void finish() {
        // The trace call comes after super.finish, so it is recorded for every close, including
        // the one from the success dialog's OK button.
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }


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
