/*
 * Extends MyBaseModel with a data list of SubCategory entries. Each entry has a parentId and kind
 * besides the id, name, num, status and imgpath that Category also has.
 */
package com.pingan.mifi.music.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class SubCategoryModel extends MyBaseModel {
    public List<SubCategory> data;

    public class SubCategory {
        public String id;
        public String name;
        public String parentId;
        public String kind;
        public String num;
        public String status;
        public String imgpath;
    }
}
