/*
 * Lists the SSIDs of the given Wi-Fi scan results in a dialog and reports the user's choice
 * through OnButtonClickListener. A row tap gives its position, while the cancel button or the back
 * key gives onCancel. The listener is read when the event happens, so it can be set after
 * construction, and with none set the dialog still closes.
 */
package com.pingan.mifi.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MiFiCommonListDialog
 * @Description: 多个MiFi信号时选择其一的Dialog
 */
@Instrumented
public class MiFiCommonListDialog extends Dialog implements View.OnClickListener {

    private OnButtonClickListener mListener;

    public MiFiCommonListDialog(Context context, List<ScanResult> list) {
        super(context, R.style.recommend_dialog);
        setContentView(R.layout.dialog_mifi_common_list);
        // SSIDs keep the order of list, so the position handed to onItemClick indexes back into
        // the caller's list.
        List<String> ssids = new ArrayList<>();
        for (ScanResult scanResult : list) {
            ssids.add(scanResult.SSID);
        }
        ListView lv = (ListView) findViewById(R.id.lv_mifi_list);
        lv.setAdapter(new ArrayAdapter<>(context, R.layout.item_dialog_mifi_common_list, ssids));
        // A row picks that device: the listener is told and the dialog closes.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, MiFiCommonListDialog.class);
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
                // dismiss() rather than cancel() keeps onCancel from firing after a pick.
                dismiss();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        // With outside touches ignored, the only ways out are a row, the cancel button and the
        // back key.
        setCanceledOnTouchOutside(false);
        // The back key counts as cancel.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // CrashTrail records the click before the dialog acts on it.
        CrashTrail.getInstance().onClickEventEnter(view, DialogInterface.class);
        // cancel() runs the cancel listener above, then dismisses.
        cancel();
    }

    public interface OnButtonClickListener {
        void onCancel();

        void onItemClick(int position);
    }
}
