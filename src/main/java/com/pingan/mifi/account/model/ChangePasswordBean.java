/*
 * Body for the modifyPassword request; both password fields hold output of RSAUtils.encryptedCode.
 */
package com.pingan.mifi.account.model;

public class ChangePasswordBean {
    public String userId;
    public String oldPassword;
    public String password;
}
