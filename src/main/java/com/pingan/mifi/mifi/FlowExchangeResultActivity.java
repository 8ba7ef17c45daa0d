/*
 * Shows the outcome of a flow exchange. It reads a FlowCardPackage from the launching intent and
 * writes its size, SSID, title, price, validate style, validity dates and description into the
 * bound text views, with the flow size highlighted in red. The right title button "完成" closes the
 * screen. Each lifecycle override wraps its super call in ActivityInfo tracing calls, with start,
 * end, pause, resume and stop markers placed around the framework call.
 */
package com.pingan.mifi.mifi;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.mifi.model.FlowExchangeModel;

/**
 * 流量兑换
 */
@Instrumented
public class FlowExchangeResultActivity extends MyBaseActivity{
    //SSID
    @Bind(R.id.tv_wifi_name)
    TextView tv_wifi_name;
    @Bind(R.id.tv_pay_title)
    TextView tv_pay_title;
    //价格
    @Bind(R.id.tv_money)
    TextView tv_money;
    //流量大小
    @Bind(R.id.tv_flow_size)
    TextView tv_flow_size;
    //生效方式
    @Bind(R.id.tv_validateStyle)
    TextView tv_validateStyle;
    //生效日期
    @Bind(R.id.tv_date)
    TextView tv_date;
    //描述
    @Bind(R.id.tv_description)
    TextView tv_description;
    //生效方式
    private static String[] validateStyles = {"立即生效","次月生效"};
    /**
     * Copied from the received package in onCreate.
     */
    private String ssid,gmac;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts the onCreate trace, and the call at the end of onCreate closes it; the view setup
        // in between is what gets measured.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_exchange_result);
        setTitleString("流量兑换");
        setLeftIcon("");
        setRightText("完成").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FlowExchangeResultActivity.class);
                //完成按钮点击事件
                FlowExchangeResultActivity.this.finish();
            }
        });
        // The intent must carry a FlowCardPackage under "flowCardPackage"; without it fp is null
        // and the next line throws.
        FlowExchangeModel.FlowCardPackage fp = (FlowExchangeModel.FlowCardPackage) getIntent().getSerializableExtra("flowCardPackage");
        ssid = fp.ssid;
        gmac = fp.gmac;
        // The span below assumes this formatted string begins with "成功兑换 " and then the flow
        // value. With flow "500M" the prefix is 5 characters long, so characters 5 through 8 are
        // coloured red.
        String tempSize = getString(R.string.mifi_flow_exchange_size, fp.flow);
        SpannableString spDate = new SpannableString(tempSize);
        // 流量大小标红
        spDate.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), "成功兑换 ".length(), ("成功兑换 " + fp.flow).length(), 256);
        tv_flow_size.setText(spDate);
        tv_wifi_name.setText(fp.ssid);//ssid
        tv_pay_title.setText(fp.name);
        tv_money.setText(getString(R.string.mifi_flow_create_order_money,fp.money));//价格
        // validateStyle is parsed and shifted to a zero-based index: "1" gives 立即生效 and "2" gives
        // 次月生效. Any other value makes parseInt or the array index throw.
        tv_validateStyle.setText(validateStyles[Integer.parseInt(fp.validateStyle)-1]);//生效状态
        // Both the validTime and invalidTime strings go into one formatted date line.
        tv_date.setText(getString(R.string.mifi_flow_create_order_date,fp.validTime, fp.invalidTime));
        tv_description.setText(fp.description);//描述
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * The finish is reported to ActivityInfo after the framework finish has run.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause is reported before the framework pause, the reverse of the order used in onStop.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume trace opens before super.onResume and closes after it, so the trace covers
        // the base class's resume work.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        // Start traces use the simple class name, while the other hooks use the full class name.
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        // Stop is reported after the framework stop has completed.
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
