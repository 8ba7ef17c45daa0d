/*
 * Request body of getFeedback: user id, contact phone and feedback text.
 */
package com.pingan.mifi.mine.model;

public class FeedbackBean {
    public  String userId;//终端用户id

    public  String mobile;//联系电话

    public  String ideaDetails;//意见详情
}
