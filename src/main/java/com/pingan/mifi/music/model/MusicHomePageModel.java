package com.pingan.mifi.music.model;

import com.google.gson.JsonObject;
import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class MusicHomePageModel extends MyBaseModel {
    public List<MusicHomePage> data;

    public class MusicHomePage implements Comparable<MusicHomePage> {
        public String id;
        public String zoneid;
        public String zonename;
        public String kind;
        public String num;
        public String icon;
        public JsonObject zoneData;

        /**
         * Compares num as text, not as a number, so "10" sorts before "9"; a null num throws
         * NullPointerException.
         */
        @Override
        public int compareTo(MusicHomePage another) {
            return this.num.compareTo(another.num);
        }
    }
}
