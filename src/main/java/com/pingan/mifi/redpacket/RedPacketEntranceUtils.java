/*
 * Static helpers that each open one screen of the red-packet module: they build an explicit Intent
 * for the target activity, attach at most two extras, and start it from the given Context. The
 * extra keys are the contract with the receiving screens. RedPacketShowActivity reads "redpackets"
 * and "expireRed", and three product screens share the "3rdProduct" key for an ExternalProduct.
 */
package com.pingan.mifi.redpacket;

import android.content.Context;
import android.content.Intent;

import com.pingan.mifi.base.model.H5HelpCommonBean;
import com.pingan.mifi.redpacket.model.ExternalProduct;
import com.pingan.mifi.redpacket.model.RedPacketShowModel;

import java.util.ArrayList;
import java.util.List;

public class RedPacketEntranceUtils {

    public static void enterRedPaperDetailActivity(Context context) {
        Intent intent = new Intent(context, RedPacketDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到红包展示页面
     */
    public static void enterRedPaperActivity(Context context, List<RedPacketShowModel.MyData.RedPacketType> redpackets, List<RedPacketShowModel.MyData.RedPacketType> expireRed) {
        Intent intent = new Intent(context, RedPacketShowActivity.class);
        // Both lists must really be ArrayList instances, or the casts throw ClassCastException. A
        // null list passes the cast and arrives as a null extra, which RedPacketShowActivity
        // treats the same as an empty one.
        intent.putParcelableArrayListExtra("redpackets", (ArrayList<RedPacketShowModel.MyData.RedPacketType>) redpackets);
        intent.putParcelableArrayListExtra("expireRed", (ArrayList<RedPacketShowModel.MyData.RedPacketType>) expireRed);
        context.startActivity(intent);
    }

    public static void enterProductDetailActivity(Context context, ExternalProduct bean) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        // The same "3rdProduct" key is used by the order-creation and insured screens below, so an
        // ExternalProduct is passed the same way to all three.
        intent.putExtra("3rdProduct", bean);
        context.startActivity(intent);
    }

    public static void enterOrderCreateActivity(Context context, ExternalProduct bean) {
        Intent intent = new Intent(context, CreateOrderBy3rdActivity.class);
        intent.putExtra("3rdProduct", bean);
        context.startActivity(intent);
    }

    public static void enterHtml5ForProductActivity(Context context, String htmlUrl) {
        Intent intent = new Intent(context, Html5ForProductActivity.class);
        intent.putExtra("html5Url", htmlUrl);
        context.startActivity(intent);
    }

    public static void enterNewFourLeafInsuredActivity(Context mContext, ExternalProduct itemObj) {
        Intent intent = new Intent(mContext, NewFourLeafInsuredActivity.class);
        intent.putExtra("3rdProduct", itemObj);
        mContext.startActivity(intent);
    }

    public static void enterCFBActivity(Context context, H5HelpCommonBean h5Bean) {
        Intent intent = new Intent(context, CFBActivity.class);
        intent.putExtra("keycommonh5", h5Bean);
        context.startActivity(intent);
    }


}
