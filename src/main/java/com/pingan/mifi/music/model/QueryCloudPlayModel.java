/*
 * Extends MyBaseModel with a list of CloudPlay entries, each holding id, name, channelpic,
 * isdefault and memo as strings.
 */
package com.pingan.mifi.music.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class QueryCloudPlayModel extends MyBaseModel {
    public List<CloudPlay> cloudPlayList;

    public class CloudPlay {
        public String id;
        public String name;
        public String channelpic;
        public String isdefault;
        public String memo;
    }
}
