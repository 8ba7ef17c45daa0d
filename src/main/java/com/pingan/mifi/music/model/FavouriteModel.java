/*
 * Extends MyBaseModel with sourcevalue, psrcvalue and total, all kept as strings.
 */
package com.pingan.mifi.music.model;

import com.pingan.mifi.base.MyBaseModel;

public class FavouriteModel extends MyBaseModel {
    public String sourcevalue;
    public String psrcvalue;
    public String total;
}
