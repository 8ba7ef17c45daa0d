/*
 * Shows the flow packages that can be bought for the first device in AppStore's list, lets the
 * user pick one and starts a purchase check for it. onViewCreated registers the store and the
 * event bus, then asks ActionsCreator for the package list. Results return through the @Subscribe
 * methods, which either fill the list and footer or show the error panel. The selected package is
 * a (row, column) pair into data, shared by the adapter click callback, showClicked, onCreateOrder
 * and the purchase-check handler. A tap on the error panel retries the query only after a failure,
 * not after an empty result.
 */
package com.pingan.mifi.mifi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseFragment;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.adapter.FlowPayComboAdapter;
import com.pingan.mifi.mifi.model.CheckUserBuyAuthorityModel;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.model.FlowComboKindModel;
import com.pingan.mifi.mifi.model.FlowPackage;
import com.pingan.mifi.mifi.stores.FlowQueryComboStore;
import com.pingan.mifi.mine.MyComboActivity;
import com.pingan.mifi.utils.DateUtils;
import com.pingan.mifi.widget.MiFiCommonTextDialog;
import com.pingan.relax.logic.utils.LogUtil;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FlowPayComboFragment extends MyBaseFragment {
    @Bind(R.id.nslv)
    ListView nslv;
    @Bind(R.id.tv_bill)
    TextView tvBill;
    @Bind(R.id.tv_redpacket)
    TextView tvRedpacket;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.tv_error_message)
    TextView tvErrorMessage;
    @Bind(R.id.rl_error)
    RelativeLayout rlError;
    @Bind(R.id.ll_foot)
    LinearLayout llFoot;
    @Bind(R.id.tv_combo_back_gold)
    TextView tvComboBackGold;

    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    public static final String TAG = "FlowPayComboFragment";
    private List<FlowComboKindModel.FlowKind> data;
    /**
     * Index into data and index into that row's flowPacketList; both start at 0, so the first
     * package is shown after the first load.
     */
    private int rowRoot = 0;
    private int colRoot = 0;
    /**
     * 0 before any result, 2 after a load failure, 1 when no packages exist; only 2 lets the error
     * panel retry.
     */
    private int errorCode = 0;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_combo, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before the query so that the result events reach this fragment's
        // subscriber methods.
        initRegist();
        // Only the first device is used, so the list needs at least one entry here; its gmac and
        // ssid are captured for the retry listener too.
        DeviceltModel.Devicelt devicelt = AppStore.getInstance().getDevicesList().get(0);
        final String ssid = devicelt.ssid;
        final String gmac = devicelt.gmac;
        ActionsCreator.getInstance().queryFlowComboKindList((MyBaseActivity) mContext, gmac, ssid);
        rlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FlowPayComboFragment.class);
                // An empty result (code 1) is not retried, so tapping the panel then does nothing.
                if (errorCode == 2) {
                    ActionsCreator.getInstance().queryFlowComboKindList((MyBaseActivity) mContext, gmac, ssid);
                }
            }
        });
    }

    private void initRegist() {
        FlowQueryComboStore.getInstance().register();
        registerBus(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        FlowQueryComboStore.getInstance().unregister();
        unregisterBus(this);
    }

    @OnClick(R.id.btn_create_bill)
    void onCreateOrder() {
        LogUtil.d(TAG, "row = " + rowRoot + "-- col = " + colRoot);
        // Reads the current selection, so data must already hold a list from a success event; the
        // store's answer comes back as CheckForComboOKEvent.
        final FlowPackage fp = data.get(rowRoot).flowPacketList.get(colRoot);
        LogUtil.d(TAG, fp.toString());
        ActionsCreator.getInstance().checkUserBuyAuthority((MyBaseActivity) mContext, fp.gmac, AppStore.getInstance().getDevicesList().get(0).channelType, fp.productType);
    }


    @Subscribe
    public void onQueryPackageKindSuccessEvent(FlowQueryComboStore.FlowQueryPackageKindSuccessEvent flowPay) {
        hideErrorMessage();
        // Each success replaces data and the adapter but keeps rowRoot and colRoot, so those
        // indices must still exist in the new list.
        data = flowPay.getData();
        final FlowPayComboAdapter adapter = new FlowPayComboAdapter(mContext, data);
        nslv.setAdapter(adapter);
        showClicked(rowRoot, colRoot);
        adapter.setOnFlowPayAdapterClick(new FlowPayComboAdapter.OnFlowPayAdapterClick() {
            @Override
            public void flowPayAdapterItemClick(int row, int position) {
                // Clears the old flag before moving the indices so the previous package stops
                // drawing as selected. Example: selection (0,1), tap on (2,0): data[0][1] is
                // unflagged, indices become 2 and 0, data[2][0] is flagged and the footer shows
                // that package.
                data.get(rowRoot).flowPacketList.get(colRoot).isClicked = false;
                rowRoot = row;
                colRoot = position;
                data.get(rowRoot).flowPacketList.get(colRoot).isClicked = true;
                adapter.notifyDataSetChanged();
                showClicked(rowRoot, colRoot);
            }
        });
    }

    @Subscribe
    public void onQueryPackageListFailureEvent(FlowQueryComboStore.FlowQueryPackageFailureEvent flowPay) {
        errorCode = 2;
        showErrorMessage("获取流量包失败");
    }

    @Subscribe
    public void onQueryPackageListmptyEvent(FlowQueryComboStore.FlowQueryPackageKindEmptyEvent flowPay) {
        errorCode = 1;
        showErrorMessage("您还没有可用流量套餐哦");
    }

    @Subscribe
    public void onCheckForComboOKEvent(FlowQueryComboStore.CheckForComboOKEvent flowPay) {
        final CheckUserBuyAuthorityModel model = flowPay.getModel();
        // Reads the package selected at event time; the same object goes to the order screen in
        // the "200" case and on dialog confirm in the "300" case.
        final FlowPackage fp = data.get(rowRoot).flowPacketList.get(colRoot);
        // "200" opens order creation at once, "210" shows the two-plan limit with a link to the
        // user's plans, "300" warns about a plan in use; any other code does nothing.
        if (model.code.equals("200")) {
            Intent i = new Intent(mContext, CreateOrderActivity.class);
            i.putExtra("className", "FlowPayActivity");
            i.putExtra("FlowPackage", fp);
            startActivity(i);
        } else if (model.code.equals("210")) {
            MiFiCommonTextDialog dialog = new MiFiCommonTextDialog(mContext, "查看我的套餐", "温馨提示", "您已办理了两个套餐，无法办理新的套餐。", false);
            dialog.setOnButtonClickListener(new MiFiCommonTextDialog.OnButtonClickListener() {
                @Override
                public void onOK() {
                    startActivity(new Intent(mContext, MyComboActivity.class));
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();

        } else if (model.code.equals("300")) {
            // Written onto the shared FlowPackage before the dialog, so the order screen receives
            // it in the intent extra if the user confirms.
            fp.monthGap = DateUtils.monthGap(model.data.expiryDate);//新套餐距离旧套餐月数
            // Both dates arrive as numeric strings parsed with Long.parseLong, which throws on
            // non-numeric input; br and font tags break lines and mark values in red.
            String description = "您已有一个套餐正在使用：" +
                    "<br><font color='#ff0000'>" + model.data.flow + model.data.suffix + "/" + model.data.validPeriod + "个月</font>&nbsp;&nbsp;有效期：" +
                    "<font color='#ff0000'>" + DateUtils.DateToStr4(Long.parseLong(model.data.effectiveDate)) + "</font>" +
                    "至<font color='#ff0000'>" + DateUtils.DateToStr4(Long.parseLong(model.data.expiryDate)) + "</font>" +
                    "<br><br>当前套餐到期后，新套餐自动生效，是否办理?";
            MiFiCommonTextDialog dialog = new MiFiCommonTextDialog(mContext, "去办理", "温馨提示", description, false);
            dialog.setOnButtonClickListener(new MiFiCommonTextDialog.OnButtonClickListener() {
                @Override
                public void onOK() {
                    Intent i = new Intent(mContext, CreateOrderActivity.class);
                    i.putExtra("className", "FlowPayActivity");
                    i.putExtra("FlowPackage", fp);
                    startActivity(i);

                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
        }

    }

    private void showClicked(int r, int c) {
        FlowPackage fp = data.get(r).flowPacketList.get(c);
        // Uses currentPrice and falls back to money when currentPrice is null or empty, for
        // example "" and "30" give "¥30".
        tvBill.setText("¥" + (TextUtils.isEmpty(fp.currentPrice) ? fp.money : fp.currentPrice));
        // Hidden when discount is null, empty or exactly "0"; otherwise trailing zeros are
        // stripped, so "5.00" shows as "5" and "2.50" as "2.5", and a non-numeric string makes
        // BigDecimal throw.
        if (!TextUtils.isEmpty(fp.discount) && !"0".equals(fp.discount)) {
            tvRedpacket.setVisibility(View.VISIBLE);
            String discount = new BigDecimal(fp.discount).stripTrailingZeros().toPlainString();
            tvRedpacket.setText("使用金币可抵" + discount + "元");
        } else {
            // INVISIBLE keeps the view's space, so the footer keeps its layout.
            tvRedpacket.setVisibility(View.INVISIBLE);
        }
        tvDescription.setText(fp.description);
        // Hidden only for null or the exact string "0.00"; "3.50" is formatted as "3.5" into the
        // back-gold string.
        if (fp.cashBackGold != null && !"0.00".equals(fp.cashBackGold)) {
            tvComboBackGold.setVisibility(View.VISIBLE);
            String cashBackGold = new BigDecimal(fp.cashBackGold).stripTrailingZeros().toPlainString();
            tvComboBackGold.setText(getString(R.string.redpacket_buy_back_gold, cashBackGold));
        } else {
            tvComboBackGold.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the panel and message and hides the list and footer; ll_main is made visible in both
     * the error and the list state.
     */
    private void showErrorMessage(String message) {
        ll_main.setVisibility(View.VISIBLE);
        rlError.setVisibility(View.VISIBLE);
        tvErrorMessage.setText(message);
        llFoot.setVisibility(View.GONE);
        nslv.setVisibility(View.GONE);
    }

    private void hideErrorMessage() {
        ll_main.setVisibility(View.VISIBLE);
        rlError.setVisibility(View.GONE);
        llFoot.setVisibility(View.VISIBLE);
        nslv.setVisibility(View.VISIBLE);
    }
}
