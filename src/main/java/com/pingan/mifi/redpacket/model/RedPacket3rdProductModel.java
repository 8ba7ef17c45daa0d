/*
 * Response for get3rdProduct: a list of categories, each with its own id, name and list of
 * ExternalProduct entries.
 */
package com.pingan.mifi.redpacket.model;

import com.pingan.mifi.base.MyBaseModel;

import java.io.Serializable;
import java.util.List;

public class RedPacket3rdProductModel extends MyBaseModel {

    public List<ProductCategory> productCategoryList;

    public class ProductCategory  implements Serializable {

        public String id;
        public String name;
        public List<ExternalProduct> externalProductList;

    }
}
