/*
 * Response of getAppAuth: the base result plus one bd string.
 */
package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

public class AppAuthModel extends MyBaseModel {
    public String bd;// 地域信息
}
