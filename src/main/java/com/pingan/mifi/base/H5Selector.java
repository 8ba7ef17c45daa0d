/*
 * Routes an ExternalProduct to the screen for its kind, using the product-id checks in
 * CompareProductIdUtils. One kind opens the four-leaf insured flow, and another opens the CFB page
 * through an H5HelpCommonBean of title and introduction URL. Every other product opens the generic
 * detail screen. The selector is a lazily created singleton.
 */
package com.pingan.mifi.base;

import android.content.Context;
import android.text.TextUtils;

import com.pingan.mifi.base.model.H5HelpCommonBean;
import com.pingan.mifi.mifi.utils.CompareProductIdUtils;
import com.pingan.mifi.redpacket.RedPacketEntranceUtils;
import com.pingan.mifi.redpacket.model.ExternalProduct;

/**
 * 功能:h5 选择处理
 */

public class H5Selector {

    private static volatile H5Selector selector;

    private H5Selector() {
    }

    /**
     * Double-checked locking: the volatile field lets other threads see only the fully built
     * instance.
     */
    public static H5Selector getInstance() {
        if (selector == null) {
            synchronized (H5Selector.class) {
                if (selector == null) {
                    selector = new H5Selector();
                }
            }
        }
        return selector;
    }


    public void onSelect(Context context, ExternalProduct externalProduct) {
        if (CompareProductIdUtils.isSYCFX(externalProduct.productId)) {//四叶草
            RedPacketEntranceUtils.enterNewFourLeafInsuredActivity(context, externalProduct);
        } else if (CompareProductIdUtils.isCFB(externalProduct.productId)) {
            // reName wins when it is non-empty; for example, reName "" with name "X" gives the
            // title "X".
            String title = TextUtils.isEmpty(externalProduct.reName) ? externalProduct.name : externalProduct.reName;
            RedPacketEntranceUtils.enterCFBActivity(context, new H5HelpCommonBean(title, externalProduct.introductionUrl));
        } else {
            RedPacketEntranceUtils.enterProductDetailActivity(context, externalProduct);
        }
    }



}
