/*
 * Body for the userInfo request that changes a user's licence plate.
 */
package com.pingan.mifi.account.model;

public class ChangePlateNumBean {
    public String userId;
    public String licensePlateNo;
}
