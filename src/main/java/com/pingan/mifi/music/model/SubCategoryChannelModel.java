/*
 * Extends MyBaseModel with a Channel list in data and a total kept as a string.
 */
package com.pingan.mifi.music.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class SubCategoryChannelModel extends MyBaseModel {
    public List<Channel> data;
    public String total;
}
