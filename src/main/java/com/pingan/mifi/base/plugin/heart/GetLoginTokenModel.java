/*
 * getLoginToken response; HeartService saves both tokens when the code is 200.
 */
package com.pingan.mifi.base.plugin.heart;

import com.pingan.mifi.base.MyBaseModel;

public class GetLoginTokenModel extends MyBaseModel {

    public String accessToken;
    public String loginToken;
}
