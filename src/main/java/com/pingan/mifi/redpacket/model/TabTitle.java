/*
 * Tab label text with an isClick flag for that tab.
 */
package com.pingan.mifi.redpacket.model;

public class TabTitle {
    public String title;
    public boolean isClick;
}
