/*
 * Request body for getFastLogin, carrying the device id, mobile number and SMS code.
 */
package com.pingan.mifi.guide.model;

public class FastLoginBean  {

    public String deviceId;
    public String mobile;
    public String verificationCode;
}
