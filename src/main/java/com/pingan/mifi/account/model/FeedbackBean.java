/*
 * Body for the userIdea request; ideaDetails holds the typed feedback text.
 */
package com.pingan.mifi.account.model;

public class FeedbackBean {
    public String userId;
    public String mobile;
    public String ideaDetails;
}
