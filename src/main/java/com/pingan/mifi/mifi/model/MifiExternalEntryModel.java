/*
 * Home data response wrapping a single ExternalProduct from the redpacket model package.
 */
package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.redpacket.model.ExternalProduct;

public class MifiExternalEntryModel extends MyBaseModel {
    public ExternalProduct externalProduct;
}
