/*
 * Plain public-field holder sent as the request body of UserTypeApiService.completeUserInfo.
 */
package com.pingan.mifi.home.model;

public class UserTypeBean {
    public String mobile;
    public String userId;
    public String userType;
    public String licensePlateNo;
}
