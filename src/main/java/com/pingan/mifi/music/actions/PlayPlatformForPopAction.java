/*
 * Carries a MusicAlbumModel, a list of earlier Programinfo entries and an int position through one
 * BaseAction. getData returns the model and the other getters return the stored list reference and
 * index; nothing here checks that position falls inside either list.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.MusicAlbumModel;
import com.pingan.mifi.music.model.Programinfo;

import java.util.List;

public class PlayPlatformForPopAction extends BaseAction {
    private MusicAlbumModel model;
    private List<Programinfo> oldPrograms;
    private int position;

    public PlayPlatformForPopAction(MusicAlbumModel model, List<Programinfo> oldPrograms, int position) {
        this.model = model;
        this.oldPrograms = oldPrograms;
        this.position = position;
    }

    @Override
    public MusicAlbumModel getData() {
        return model;
    }

    public List<Programinfo> getOldPrograms() {
        return oldPrograms;
    }

    public int getPosition() {
        return position;
    }
}
