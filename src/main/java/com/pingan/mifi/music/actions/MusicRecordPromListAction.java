/*
 * Pairs a MusicAlbumModel, returned by getData, with a list of earlier Programinfo entries; unlike
 * MusicALbumListAction it carries no page value. Both getters return the references given to the
 * constructor.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.MusicAlbumModel;
import com.pingan.mifi.music.model.Programinfo;

import java.util.List;

/**
 * @Description: dvd列表
 */

public class MusicRecordPromListAction extends BaseAction {
    private MusicAlbumModel model;
    private List<Programinfo> oldPrograms;

    public MusicRecordPromListAction(MusicAlbumModel model, List<Programinfo> oldPrograms) {
        this.model = model;
        this.oldPrograms = oldPrograms;
    }

    @Override
    public MusicAlbumModel getData() {
        return model;
    }

    public List<Programinfo> getOldPrograms() {
        return oldPrograms;
    }
}
