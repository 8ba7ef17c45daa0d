/*
 * Request parameters for listing the channels of one category, page by page.
 */
package fm.qingting.sdk.params.v6;

import fm.qingting.common.QTBaseParam;

public class QTAllChannelsParam extends QTBaseParam{

    /**
     * Empty by default, so an unset category goes out as an empty argument.
     */
    private String categoryId = "";

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Page and size come from QTBaseParam and are turned into decimal strings.
     */
    @Override
    public String[] toArgs() {
        //categoryId, currentPage, pageSize
        return new String[]{categoryId, String.valueOf(getCurrentPage()), String.valueOf(getPageSize())};
    }

    @Override
    public String toString() {
        return "["+"categoryId:"+categoryId+","+super.toString()+"]";
    }

}
