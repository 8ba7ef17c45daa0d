/*
 * Heartbeat response; on code 200 its loginToken replaces the stored one.
 */
package com.pingan.mifi.base.plugin.heart;

import com.pingan.mifi.base.MyBaseModel;

public class HeartBeatModel extends MyBaseModel{

    public String loginToken;
}
