/*
 * Response of getAdjustVolume, adding a volume string to MyBaseModel.
 */
package com.pingan.mifi.mine.model;

import com.pingan.mifi.base.MyBaseModel;

public class AdjustVolumeModel extends MyBaseModel {
    public String volume;
}
