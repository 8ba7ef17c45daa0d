package com.pingan.mifi.mine.model;

/**
 * Posts to the shared play-control path. action selects play or pause.
 */
public class PauseOrPlayBean {
    public String kind; //单次播放

    public String userid; //当前用户

    public String action;//开启&暂停:play ，pause

    public String confirm; //确认参数

}
