/*
 * Extends MyBaseModel with a data list of Category entries, each a set of public string fields;
 * the class has no logic of its own.
 */
package com.pingan.mifi.music.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class CategoryModel extends MyBaseModel {
    public List<Category> data;

    public class Category {
        public String id;
        public String name;
        public String num;
        public String status;
        public String imgpath;
    }
}
