/*
 * Binds PackageFlow entries into item_mine_flow_combo rows through BaseQuickAdapter, which calls
 * convert for each row it shows. Active packages show their total, a highlighted remaining amount,
 * the end date and a usage bar. Packages flagged isInvalid show their start date, their total and
 * a full bar drawn with a separate drawable. Because rows are reused, the progress bar's tag keeps
 * its original drawable so that an active row can restore it after the same bar has shown an
 * inactive package.
 */
package com.pingan.mifi.mine.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.mifi.R;
import com.pingan.mifi.mine.model.PackageFlow;
import com.pingan.mifi.utils.FlowCalculationUtil;

import java.util.List;

public class QueryComboAdapter extends BaseQuickAdapter<PackageFlow> {

    public QueryComboAdapter(List<PackageFlow> data) {
        super(R.layout.item_mine_flow_combo, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PackageFlow data) {
        // The months suffix is added only when period has text; null and empty both fall back to
        // the bare name.
        if(data.period != null && !TextUtils.isEmpty(data.period)){
            baseViewHolder.setText(R.id.tv_mine_flow_title,data.name + "(可用"+data.period+"个月)");
        }else{
            baseViewHolder.setText(R.id.tv_mine_flow_title,data.name);
        }

        ProgressBar progressBar = (ProgressBar) baseViewHolder.getConvertView().findViewById(R.id.pb_mine_flow_progressbar);

        if(!data.isInvalid){
            // The first entry of the returned array is drawn large and the second small, both in
            // the same highlight colour.
            String[] surplusFlows = FlowCalculationUtil.getFormatSizeArray(Double.parseDouble(data.surplusFlow));
            baseViewHolder.setText(R.id.tv_mine_flow_all,"共 "+FlowCalculationUtil.getFormatSize(Double.parseDouble(data.totalFlow)))
                    .setText(R.id.tv_mine_flow_surplus, Html.fromHtml("剩余 <big><font color='#fd7a00'>"+ surplusFlows[0] +"</font></big> <small><font color='#fd7a00'>"+ surplusFlows[1] +"</font></small>"))
                    .setText(R.id.tv_mine_flow_time,data.endTime + "到期")
                    .setTextColor(R.id.tv_mine_flow_time,Color.parseColor("#fd7a00"));

            // A Drawable in the tag means this bar was last used for an inactive package; setting
            // the saved drawable back undoes that swap.
            if(progressBar.getTag() instanceof Drawable){
                progressBar.setProgressDrawable((Drawable) progressBar.getTag());
            }
            // The int cast truncates, so used 299 of 1000 gives 29.9, shown as 29.
            progressBar.setProgress((int)(Float.parseFloat(data.usedFlow) / Float.parseFloat(data.totalFlow) * 100));
        }else{
            baseViewHolder.setText(R.id.tv_mine_flow_time,data.startTime + " 生效")
                    .setText(R.id.tv_mine_flow_all,FlowCalculationUtil.getFormatSize(Double.parseDouble(data.totalFlow)) + "  - 未生效")
                    .setText(R.id.tv_mine_flow_surplus, "");

            // The drawable is saved only on the first swap, so a bar reused for several inactive
            // packages still keeps the original and not the replacement.
            if(progressBar.getTag() == null){
                progressBar.setTag(progressBar.getProgressDrawable());
            }

            Drawable layerDrawable = mContext.getResources().getDrawable(R.drawable.common_invalid_progress_horizontal);
            // The new drawable takes the bounds of the current one so that it covers the same area
            // of the bar.
            layerDrawable.setBounds(progressBar.getProgressDrawable().getBounds());
            progressBar.setProgressDrawable(layerDrawable);
            // The bar is shown full whatever the usage, since inactive packages show no used
            // amount.
            progressBar.setProgress(100);
        }
    }


}
