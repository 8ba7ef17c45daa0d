/*
 * Stores one program both as a row of the programinfo table and as a Serializable object. Identity
 * rests on psrcvalue: equals and hashCode read only that field, and it is the table's unique
 * column, so objects sharing a psrcvalue count as one program whatever else differs. Fields marked
 * @Ignore, such as the playing and repeat flags, stay in memory and are not columns. Mediainfo and
 * its BitratesUrl entries hold the media resource and its per-bitrate file paths.
 */
package com.pingan.mifi.music.model;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

@Table("programinfo")
public class Programinfo implements Serializable {
    private static final long serialVersionUID = -7037723360101009169L;
    /**
     * Each of these constants equals the name of the field it refers to: repeatHistory,
     * repeatPlaying, psrcvalue, sourcevalue, sequence and id.
     */
    public static final String REPEAT_HISTORY = "repeatHistory";
    public static final String REPEAT_PLAYING = "repeatPlaying";
    public static final String PROGRAM_ID = "psrcvalue";
    public static final String CHANNEL_ID = "sourcevalue";
    public static final String SEQUENCE_ID = "sequence";
    public static final String PROGRAMINFO_ID = "id";

    /**
     * The key is assigned by the table and plays no part in equals or hashCode.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    public String isorder = "0";// 是否全集排播 0:非全集排播 ，1：全集排播
    public String sourcevalue;// 专辑id
    public String source;// 来源
    @Ignore
    public String num;// 节目号
    public String description;// 描述
    public long duration;// 时长
    public String psrc;// 节目类型源id
    /**
     * Group 1 holds only psrcvalue in this class, so the table allows one row per program id.
     */
    @UniqueCombine(1)
    public long psrcvalue;// 如果 sourcevalue！=0 表示频道ID， 则节目ID是psrcvalue
    public String redirect_url;
    public long sequence;// 表示节目的全集播放顺序号
    public String title;// 节目标题
    public String type;// 节目类型 0:直播, 1:点播
    @Ignore
    public long chatgroup_id;
    public String update_time;// 更新时间,ms
    public String channelpic;// 频道图片
    public Mediainfo mediainfo;// 媒体资源信息集合
    public String channleTitle;// 专辑名
    public String small_thumb;// 节目图片

    public String repeatPlaying = "0";// 是否单曲循环播放 0：列表循环播放，1：单曲循环播放
    @Ignore
    public boolean isPlaying;// 是否当前播放
    @Ignore
    public boolean isRepeat;// 是否当前重复循环播放
    @Ignore
    public boolean isHistory;// 历史播放标记
    public String repeatHistory = "0";// 历史播放记录列表是否单曲循环播放 0：列表循环播放，1：单曲循环播放

    public int getId() {
        return id;
    }

    public Programinfo setId(int id) {
        this.id = id;
        return this;
    }

    /**
     * Compares only psrcvalue after an exact class check, so a subclass instance never equals a
     * Programinfo. Two objects with different id or title but the same psrcvalue are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Programinfo that = (Programinfo) o;
        return psrcvalue == that.psrcvalue;
    }

    /**
     * Folds the 64-bit psrcvalue into 32 bits by XOR-ing its high and low halves, consistent with
     * equals. For example, psrcvalue 4294967297 gives 4294967297 ^ 1 = 4294967296, whose low 32
     * bits are 0.
     */
    @Override
    public int hashCode() {
        return (int) (psrcvalue ^ (psrcvalue >>> 32));
    }

    @Override
    public String toString() {
        return "Programinfo{" +
                "id=" + id +
                ", isorder='" + isorder + '\'' +
                ", sourcevalue='" + sourcevalue + '\'' +
                ", source='" + source + '\'' +
                ", description='" + description + '\'' +
                ", duration=" + duration +
                ", psrc='" + psrc + '\'' +
                ", psrcvalue=" + psrcvalue +
                ", redirect_url='" + redirect_url + '\'' +
                ", sequence=" + sequence +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", update_time='" + update_time + '\'' +
                ", channelpic='" + channelpic + '\'' +
                ", mediainfo=" + mediainfo +
                ", channleTitle='" + channleTitle + '\'' +
                ", small_thumb='" + small_thumb + '\'' +
                ", repeatPlaying='" + repeatPlaying + '\'' +
                ", isPlaying=" + isPlaying +
                ", isRepeat=" + isRepeat +
                ", isHistory=" + isHistory +
                ", num='" + num + '\'' +
                ", chatgroup_id=" + chatgroup_id +
                '}';
    }

    /**
     * Inner, non-static class, so each Mediainfo keeps a reference to its enclosing Programinfo,
     * and BitratesUrl likewise to its Mediainfo; serializing one writes its enclosing objects too.
     * Its duration is a string, unlike the outer long duration.
     */
    public class Mediainfo implements Serializable {
        private static final long serialVersionUID = 3168121694750877264L;
        public String id;
        public List<BitratesUrl> bitrates_url;
        public String duration;

        public class BitratesUrl implements Serializable {
            private static final long serialVersionUID = -5397499736006263890L;
            public String bitrate;
            public String file_path;
            public String qetag;
        }
    }
}
