/*
 * Carries a SearchModel as a BaseAction payload; getData returns the constructor's reference,
 * typed as SearchModel, the same type SearchProgramListAction uses.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.SearchModel;

/**
 * @Description: 搜索专辑
 */

public class SearchAlbumAction extends BaseAction {
    private SearchModel model;

    public SearchAlbumAction(SearchModel model) {
        this.model = model;
    }

    @Override
    public SearchModel getData() {
        return model;
    }
}
