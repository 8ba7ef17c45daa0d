/*
 * Bundles three values into one BaseAction: a MusicAlbumModel returned by getData, a list of
 * earlier Programinfo entries, and the page marker curpage held as a String. Each getter returns
 * the stored reference, so receivers see any later change to the same list.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.MusicAlbumModel;
import com.pingan.mifi.music.model.Programinfo;

import java.util.List;

/**
 * @Description: 专辑列表
 */

public class MusicALbumListAction extends BaseAction {
    private MusicAlbumModel model;
    private List<Programinfo> oldPrograms;
    private String curpage;

    public MusicALbumListAction(MusicAlbumModel model, List<Programinfo> oldPrograms, String curpage) {
        this.model = model;
        this.oldPrograms = oldPrograms;
        this.curpage = curpage;
    }

    @Override
    public MusicAlbumModel getData() {
        return model;
    }

    public List<Programinfo> getOldPrograms() {
        return oldPrograms;
    }

    public String getCurpage() {
        return curpage;
    }
}
