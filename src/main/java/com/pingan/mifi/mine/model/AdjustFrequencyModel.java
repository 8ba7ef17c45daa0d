/*
 * Response of getAdjustFrequency, adding a frequency string to MyBaseModel.
 */
package com.pingan.mifi.mine.model;

import com.pingan.mifi.base.MyBaseModel;

public class AdjustFrequencyModel extends MyBaseModel {
    public String frequency;

}
