/*
 * Wraps a QueryCloudPlayModel in a BaseAction; getData returns the reference passed to the
 * constructor, typed as QueryCloudPlayModel, with no copy made.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.QueryCloudPlayModel;

/**
 * @Description: 页面进入请求数据
 */

public class QueryCloudPlayAction extends BaseAction {
    private QueryCloudPlayModel model;

    public QueryCloudPlayAction(QueryCloudPlayModel model) {
        this.model = model;
    }

    @Override
    public QueryCloudPlayModel getData() {
        return model;
    }
}
