/*
 * Response of getPauseOrPlay, adding no fields to MyBaseModel.
 */
package com.pingan.mifi.mine.model;

import com.pingan.mifi.base.MyBaseModel;

public class PauseOrPlayModel extends MyBaseModel {
}
