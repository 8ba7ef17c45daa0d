/*
 * Holds a playlist of Programinfo items together with the current position, plus channel-level
 * fields (image URL, special ID, source, title) used for playback. Three constructors fill it:
 * from a channel with its programs, from a plain list of favourite programs, or from a
 * NewsZoneInfo. Each constructor stamps every item's small_thumb and channleTitle and flags the
 * starting item isPlaying. The selection methods and the next/previous steppers clear isPlaying on
 * the old item, set it on the new one and refresh programID. When the title equals the fixed
 * favourites title, they also reload image, special ID and source from the new current item. The
 * list passed in is kept by reference and changed in place.
 */
package com.pingan.mifi.music.model;

import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.common.Constants;
import com.pingan.mifi.utils.DeviceIdUtil;
import com.pingan.relax.logic.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class UserSelectInfo implements Serializable {
    private static final long serialVersionUID = -8618475576633952L;
    /**
     * The caller's own list; the isPlaying, small_thumb and channleTitle fields of its items are
     * written by this class.
     */
    private List<Programinfo> programInfoList;
    /**
     * Position in programInfoList; every getter and setter calls get() on it without a bounds
     * check, so it must stay within [0, size).
     */
    private int currentProgramIndex;
    private String programID;
    private String title;
    private String specialID;
    private String channelImageUrl;
    private String source;

    /**
     * Channel constructor: every item gets the channel's small thumbnail (left null when thumbs is
     * null) and the channel title, and playback starts at index, which must be a valid position in
     * programList.
     */
    public UserSelectInfo(int index, Channel channelModel, List<Programinfo> programList) {
        if (channelModel.thumbs != null) {
            this.channelImageUrl = channelModel.thumbs.small_thumb;
        }
        for (Programinfo info : programList) {
            info.small_thumb = this.channelImageUrl;
            info.channleTitle = channelModel.title;
        }

        this.specialID = channelModel.sourcevalue;
        this.programInfoList = programList;
        this.currentProgramIndex = index;
        this.programID = "" + programInfoList.get(currentProgramIndex).psrcvalue;
        this.source = channelModel.source;
        this.title = channelModel.title;
        programList.get(currentProgramIndex).isPlaying = true;
    }

    /**
     * Favourites constructor: the channel-level fields come from the item at index, and each item
     * gets its own channelpic as thumbnail plus the fixed favourites title, which later switches
     * the setters into per-item mode.
     */
    public UserSelectInfo(int index,List<Programinfo> list){
        this.channelImageUrl = list.get(index).channelpic;
        this.specialID = list.get(index).sourcevalue;
        for (Programinfo info : list) {
            info.small_thumb = info.channelpic;
            info.channleTitle = "我收藏的节目";
        }
        this.programInfoList = list;
        this.currentProgramIndex = index;
        this.programID = "" + programInfoList.get(currentProgramIndex).psrcvalue;
        // The "" + concatenation makes source a string even when the item's source is null, in
        // which case it becomes "null".
        this.source = "" + programInfoList.get(currentProgramIndex).source;
        this.title = "我收藏的节目";
        list.get(currentProgramIndex).isPlaying = true;
    }

    /**
     * News-zone constructor: it starts at position 0, so newsZoneInfo.programinfo must be
     * non-empty; the zone image and name are copied onto every item.
     */
    public UserSelectInfo(NewsZoneInfo newsZoneInfo) {
        this.channelImageUrl = newsZoneInfo.imgpath;
        this.specialID = newsZoneInfo.sourcevalue;
        for (Programinfo info : newsZoneInfo.programinfo) {
            info.small_thumb = newsZoneInfo.imgpath;
            info.channleTitle = newsZoneInfo.name;
        }
        this.programInfoList = newsZoneInfo.programinfo;
        this.currentProgramIndex = 0;
        this.programID = "" + newsZoneInfo.programinfo.get(0).psrcvalue;
        this.source = newsZoneInfo.source;
        this.title = newsZoneInfo.name;
        programInfoList.get(currentProgramIndex).isPlaying = true;
    }

    /**
     * Moves the selection to i. programID is read from the new item before the index changes, then
     * the isPlaying flag moves from the old item to the new one; returns this so calls can be
     * chained.
     */
    public UserSelectInfo setCurrentProgramIndex(int i) {
        this.programID = "" + programInfoList.get(i).psrcvalue;
        programInfoList.get(this.currentProgramIndex).isPlaying = false;
        this.currentProgramIndex = i;
        programInfoList.get(this.currentProgramIndex).isPlaying = true;

        // Favourite items each carry their own channel data, so the channel-level fields are
        // reloaded from the new current item.
        if (this.title.equals("我收藏的节目")) {
            this.channelImageUrl = programInfoList.get(currentProgramIndex).channelpic;
            this.specialID = programInfoList.get(currentProgramIndex).sourcevalue;
            this.programID = "" + programInfoList.get(currentProgramIndex).psrcvalue;
            this.source = "" + programInfoList.get(currentProgramIndex).source;
        }


        return this;
    }

    /**
     * Selects by program ID: each item whose psrcvalue string equals programid is flagged and made
     * current, and the rest are cleared. If several match, the last one wins; if none match, the
     * index stays where it was and that item is flagged again below.
     */
    public UserSelectInfo setSelectPlayingState(String programid) {

        for (int index = 0; index < programInfoList.size(); index++) {

            if (("" + programInfoList.get(index).psrcvalue).equals(programid)) {
                programInfoList.get(index).isPlaying = true;
                currentProgramIndex = index;

            } else {
                programInfoList.get(index).isPlaying = false;
            }
        }
        // programID takes the argument as given even when nothing matched; in favourites mode it
        // is then overwritten from the current item.
        this.programID = programid;
        programInfoList.get(currentProgramIndex).isPlaying = true;

        if (this.title.equals("我收藏的节目")) {
            this.channelImageUrl = programInfoList.get(currentProgramIndex).channelpic;
            this.specialID = programInfoList.get(currentProgramIndex).sourcevalue;
            this.programID = "" + programInfoList.get(currentProgramIndex).psrcvalue;
            this.source = "" + programInfoList.get(currentProgramIndex).source;
        }

        return this;
    }

    /**
     * These two getters return an empty string instead of null.
     */
    public String getSpecialID() {
        return specialID != null ? specialID : "";
    }

    public String getProgramID() {
        return programID != null ? programID : "";
    }

    public String getChannelImageUrl() {
        return channelImageUrl;
    }

    public List<Programinfo> getProgramInfoList() {
        return programInfoList;
    }

    public int getCurrentProgramIndex() {
        return currentProgramIndex;
    }

    public Programinfo getCurrentProgramInfo() {
        return programInfoList.get(currentProgramIndex);
    }

    public String getSource() {
        return source;
    }

    public boolean isCollectionUserInfo(){
        return this.title.equals("我收藏的节目") ? true : false;
    }

    public String getChannelTitle() {
        return title;
    }

    public String getProgramTitle(){
        return programInfoList.get(currentProgramIndex).title;
    }

    /**
     * Joins Constants.QINGTING_PATH, the file_path of the first bitrate entry and a deviceid query
     * parameter. The current item must have mediainfo with at least one bitrates_url entry, or
     * this throws.
     */
    public String getPlayingUrl() {
        return Constants.QINGTING_PATH +
                getCurrentProgramInfo().mediainfo.bitrates_url.get(0).file_path
                + "?deviceid="
                + DeviceIdUtil.getUniquePsuedoID();
    }

    public int getPlayingDuration() {
        // The cast truncates duration to an int.
        return (int) getCurrentProgramInfo().duration;
    }

    public String getPlayingDescription() {
        return getCurrentProgramInfo().description;
    }

    public String getSpecialTitle(){
        return title;
    }

    public boolean selectIsOrder() {
        // isorder must be non-null, and only the exact string "1" counts as true.
        return getCurrentProgramInfo().isorder.equals("1") ? true : false;
    }

    /**
     * Advances one item and wraps from the last index back to 0. An item flagged isRepeat is
     * skipped by calling this method again from the new position. Example: size 3, current 2, item
     * 0 flagged isRepeat: the index goes 3, then wraps to 0; the recursion moves it to 1, and item
     * 1 is flagged playing.
     */
    public void getNextProgramInfo() {
        if (programInfoList == null || programInfoList.size() <= 0) {
            return;
        }

        programInfoList.get(currentProgramIndex).isPlaying = false;
        currentProgramIndex++;
        if (currentProgramIndex < 0) {
            currentProgramIndex = 0;
            ToastUtils.show(MyBaseApplication.sAppContext, "已到达第一首歌曲");
        }
        if (currentProgramIndex > programInfoList.size() - 1) {
            currentProgramIndex = 0;
        }
        if(programInfoList.get(currentProgramIndex).isRepeat){
            getNextProgramInfo();
        }else{
            programInfoList.get(currentProgramIndex).isPlaying = true;
            Programinfo info = programInfoList.get(currentProgramIndex);

            programID = "" + info.psrcvalue;
            if(this.title.equals("我收藏的节目")){
                this.channelImageUrl = programInfoList.get(currentProgramIndex).channelpic;
                this.specialID = programInfoList.get(currentProgramIndex).sourcevalue;
                this.programID = "" + programInfoList.get(currentProgramIndex).psrcvalue;
                this.source = "" +  programInfoList.get(currentProgramIndex).source;
            }
        }

    }

    /**
     * Mirror of getNextProgramInfo: it steps back, wraps from 0 to the last index, and also
     * recurses past isRepeat items. Example: size 4, current 0: the index goes to -1 and wraps to
     * 3.
     */
    public void getPreviousProgramInfo() {
        if (programInfoList == null || programInfoList.size() <= 0) {
            return;
        }

        programInfoList.get(currentProgramIndex).isPlaying = false;
        currentProgramIndex--;
        if (currentProgramIndex < 0) {
            currentProgramIndex = programInfoList.size() - 1;
        }
        if (currentProgramIndex > programInfoList.size() - 1) {
            currentProgramIndex = programInfoList.size() - 1;
        }
        if(programInfoList.get(currentProgramIndex).isRepeat){
            getPreviousProgramInfo();
        }else{
            programInfoList.get(currentProgramIndex).isPlaying = true;
            Programinfo info = programInfoList.get(currentProgramIndex);

            programID = "" + info.psrcvalue;
            if(this.title.equals("我收藏的节目")){
                this.channelImageUrl = programInfoList.get(currentProgramIndex).channelpic;
                this.specialID = programInfoList.get(currentProgramIndex).sourcevalue;
                this.programID = "" + programInfoList.get(currentProgramIndex).psrcvalue;
                this.source = "" +  programInfoList.get(currentProgramIndex).source;
            }

        }

    }


}
