/*
 * Request body of getExpiredPackageList, holding only the device mac.
 */
package com.pingan.mifi.mine.model;

public class ExpiredPackageListBean {

    public String mac;
}
