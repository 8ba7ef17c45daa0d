/*
 * Wraps a SearchModel in a BaseAction; getData returns the stored reference, so only the action
 * class tells it apart from SearchAlbumAction.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.SearchModel;

/**
 * @Description: 搜索节目
 */

public class SearchProgramListAction extends BaseAction {
    private SearchModel model;

    public SearchProgramListAction(SearchModel model) {
        this.model = model;
    }

    @Override
    public SearchModel getData() {
        return model;
    }
}
