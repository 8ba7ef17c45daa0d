/*
 * A saved search keyword, stamped with the current time on creation and identified by its type
 * plus keyword.
 */
package fm.qingting.sdk.model.v6;

public class SearchHistoryInfo extends BaseInfo{
    private String keyword;

    public SearchHistoryInfo() {
        setUpdateTime(System.currentTimeMillis());
    }

    @Override
    public String getIdentity() {
        // For keyword "jazz" this gives "search_history+jazz"; before any setKeyword call the
        // keyword is null and the text reads "search_history+null".
        return getType() + "+" + getKeyword();
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public String getType() {
        return "search_history";
    }

    @Override
    public String getUplevelType() {
        return "";
    }

    public void setKeyword(String keyword) {
        if(keyword == null) {
            keyword = "";
        }
        this.keyword = keyword;
    }
}
