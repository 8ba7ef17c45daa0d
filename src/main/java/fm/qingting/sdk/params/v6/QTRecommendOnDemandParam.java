/*
 * Request parameters for on-demand recommendations, carrying only a section id.
 */
package fm.qingting.sdk.params.v6;

import fm.qingting.common.QTBaseParam;

public class QTRecommendOnDemandParam extends QTBaseParam {

    /**
     * Defaults to "0", which toArgs sends when no section is set.
     */
    private String sectionId = "0";

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    @Override
    public String[] toArgs() {
        return new String[]{sectionId};
    }
}
