/*
 * Holds the card package flow list model from getCardPackageFlowList for stores; getData returns
 * null when that request failed or errored.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.CardPackageFlowListModel;

public class CardPackageFlowListAction extends BaseAction {

    private CardPackageFlowListModel model;

    public CardPackageFlowListAction(CardPackageFlowListModel model) {
        this.model = model;
    }

    @Override
    public CardPackageFlowListModel getData() {
        return model;
    }
}
