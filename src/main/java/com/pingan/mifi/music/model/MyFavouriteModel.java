/*
 * Extends MyBaseModel with channel and program, both plain strings rather than object lists.
 */
package com.pingan.mifi.music.model;

import com.pingan.mifi.base.MyBaseModel;

public class MyFavouriteModel extends MyBaseModel {
    public String channel;
    public String program;
}
