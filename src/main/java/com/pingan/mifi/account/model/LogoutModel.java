/*
 * Response type of the logout GET; it adds nothing to MyBaseModel.
 */
package com.pingan.mifi.account.model;

import com.pingan.mifi.base.MyBaseModel;

public class LogoutModel extends MyBaseModel {
}
