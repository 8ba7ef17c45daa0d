/*
 * Stores one channel both as a row of the channel table and as a Serializable object. Public
 * string fields hold its data, an auto-increment id is the key, and a Thumb carries its image
 * sizes. Only the id is private among the data fields, and it is read and set through getId and
 * setId. toString lists every field, including the nested thumbs.
 */
package com.pingan.mifi.music.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * @description 频道信息模型
 *
 */
@Table("channel")
public class Channel implements Serializable {
    private static final long serialVersionUID = 7114842551558962177L;

    /**
     * Same text as the name of the sourcevalue field, so it names that field when building
     * queries.
     */
    public static final String CHANNEL_ID = "sourcevalue";

    /**
     * The key is assigned by the table rather than taken from the channel's own data.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    public String source;// 来源
    public String isorder;// 是否全集排播 0:非全集排播 ，1：全集排播
    public String num;// 专辑中更新的节目条数
    public String host;// 主播
    public String is_subscribe;// 是否收藏, 1:已收藏
    public String auto_play;// 是否自动播放
    public String category_id;// 频道分类编号
    public String description;// 描述
    public String record_enabled;// 开启录音或者录像
    public String sourcevalue;// 专辑id
    public String latest_program;// 最近专辑
    public String title;// 频道标题
    public String type;// 媒体类型, 0:直播, 1:点播, 2:广播, 3:歌单
    public String update_time;// 更新时间
    public String weburl;
    public Thumb thumbs;// 图片

    @Override
    public String toString() {
        return "Channel{" +
                "id=" + id +
                ", source='" + source + '\'' +
                ", isorder='" + isorder + '\'' +
                ", num='" + num + '\'' +
                ", host='" + host + '\'' +
                ", is_subscribe='" + is_subscribe + '\'' +
                ", auto_play='" + auto_play + '\'' +
                ", category_id='" + category_id + '\'' +
                ", description='" + description + '\'' +
                ", sourcevalue='" + sourcevalue + '\'' +
                ", latest_program='" + latest_program + '\'' +
                ", record_enabled='" + record_enabled + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", update_time='" + update_time + '\'' +
                ", weburl='" + weburl + '\'' +
                ", thumbs=" + thumbs +
                '}';
    }

    public int getId() {
        return id;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public Channel setId(int id) {
        this.id = id;
        return this;
    }

    /**
     * Inner, non-static class, so each Thumb keeps a reference to its enclosing Channel, and
     * serializing a Thumb also writes that Channel.
     */
    public class Thumb implements Serializable {
        private static final long serialVersionUID = -685550013887190405L;
        public String large_thumb;
        public String medium_thumb;
        public String small_thumb;
    }
}
