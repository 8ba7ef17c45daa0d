/*
 * Request parameters holding only a category id, sent as the single argument.
 */
package fm.qingting.sdk.params.v6;

import fm.qingting.common.QTBaseParam;

public class QTCategoryAttrParam extends QTBaseParam{

    /**
     * Empty by default; toArgs then yields one empty string.
     */
    private String categoryId = "";

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String[] toArgs() {
        return new String[]{categoryId};
    }

    @Override
    public String toString() {
        return "["+"categoryId:"+categoryId+","+super.toString()+"]";
    }

}
