/*
 * Holds a banner zone's id, name, num and refreshTime plus its list of SubBanner entries, all as
 * public strings with no logic.
 */
package com.pingan.mifi.music.model;

import java.util.List;

public class BannerZoneInfo {
    public String id;
    public String name;
    public String num;
    public String refreshTime;
    public List<SubBanner> subBannerInfo;

    public class SubBanner {
        public String id;
        public String source;
        public String parentid;
        public String sourcevalue;
        public String num;
        public String general;
    }
}
