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
         * Compares num as a number when both values are numeric, otherwise as text; a null num
         * throws NullPointerException.
         */
        @Override
        public int compareTo(MusicHomePage another) {
            try {
                return Long.valueOf(this.num).compareTo(Long.valueOf(another.num));
            } catch (NumberFormatException e) {
                return this.num.compareTo(another.num);
            }
        }
    }
}
