/*
 * Request body for the reward claim, holding only the policy number.
 */
package com.pingan.mifi.redpacket.model;

/**
 * 表单确认
 */

public class FourLeafAwardConfirmBean {

    public String policyNum;//保单号
}
