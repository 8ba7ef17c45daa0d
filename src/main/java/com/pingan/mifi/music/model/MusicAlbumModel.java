/*
 * Extends MyBaseModel with a ChannelInfo that pairs one Channel with its Programinfo list and a
 * total kept as a string.
 */
package com.pingan.mifi.music.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class MusicAlbumModel extends MyBaseModel {
    public ChannelInfo data;

    public class ChannelInfo {
        public String total;
        public Channel channel;
        public List<Programinfo> program;
    }
}
