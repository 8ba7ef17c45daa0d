/*
 * Binds one month's package flow entries into item_mine_flow_combo rows through BaseQuickAdapter's
 * convert. Every row shares the title passed to the constructor. Each row shows a usage bar, the
 * total, the remaining amount with its two parts styled separately, and a fixed label for type "0"
 * entries.
 */
package com.pingan.mifi.mine.adapter;

import android.text.Html;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.mifi.R;
import com.pingan.mifi.mine.model.FlowQueryPackageListMonthModel;
import com.pingan.mifi.utils.FlowCalculationUtil;

import java.util.List;

public class QueryFlowAdapter extends BaseQuickAdapter<FlowQueryPackageListMonthModel.PackageDetail.PacketFlowShow> {

    private String title;

    public QueryFlowAdapter(List<FlowQueryPackageListMonthModel.PackageDetail.PacketFlowShow> data,String title) {
        super(R.layout.item_mine_flow_combo, data);
        this.title = title;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,FlowQueryPackageListMonthModel.PackageDetail.PacketFlowShow data) {
        ProgressBar progressBar = (ProgressBar) baseViewHolder.getConvertView().findViewById(R.id.pb_mine_flow_progressbar);
        // Truncated percentage, e.g. used 450 of 1000 gives 45. A total of "0" yields NaN or
        // Infinity in float before the cast.
        progressBar.setProgress((int)(Float.parseFloat(data.usedFlow) / Float.parseFloat(data.totalFlow) * 100));

        String[] surplusFlows = FlowCalculationUtil.getFormatSizeArray(Double.parseDouble(data.surplusFlow));

        baseViewHolder.setText(R.id.tv_mine_flow_title,title)
                .setText(R.id.tv_mine_flow_all,"共"+FlowCalculationUtil.getFormatSize(Double.parseDouble(data.totalFlow)))
                .setText(R.id.tv_mine_flow_surplus, Html.fromHtml("剩余 <big><font color='#fd7a00'>"+ surplusFlows[0] +"</font></big> <small><font color='#fd7a00'>"+ surplusFlows[1] +"</font></small>"))
                .setText(R.id.tv_mine_flow_time, "0".equals(data.type) ? "历史结转": "")
                .setTextColor(R.id.tv_mine_flow_time,mContext.getResources().getColor(R.color.common_text_blue));
    }
}
