/*
 * Extends MyBaseModel with a list of Channel objects in the channel field.
 */
package com.pingan.mifi.music.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class CollectChannelListModel extends MyBaseModel {
    public List<Channel> channel;
}
