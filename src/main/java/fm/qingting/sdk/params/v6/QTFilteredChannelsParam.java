/*
 * Request parameters for the channels of a category filtered by one attribute, with paging from
 * QTBaseParam.
 */
package fm.qingting.sdk.params.v6;

import fm.qingting.common.QTBaseParam;

public class QTFilteredChannelsParam extends QTBaseParam{

    /**
     * Both filters default to empty strings, which toArgs passes on unchanged.
     */
    private String categoryId = "";
    private String attribute = "";

    public String getAttribute() {
        return attribute;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Argument positions are fixed; the paging numbers are converted with String.valueOf.
     */
    @Override
    public String[] toArgs() {
        //categoryId, attribute, currentPage, pageSize
        return new String[]{categoryId, attribute, String.valueOf(getCurrentPage()), String.valueOf(getPageSize())};
    }

    @Override
    public String toString() {
        return "["+"categoryId:"+categoryId+", attribute"+attribute+","+super.toString()+"]";
    }


}
