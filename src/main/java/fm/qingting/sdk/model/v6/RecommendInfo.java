/*
 * A recommendation section: a brief name, the list of recommended on-demand items, and a redirect
 * target given as a category id and an attribute, all filled by fromJson.
 */
package fm.qingting.sdk.model.v6;

import fm.qingting.QTResponseParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendInfo extends BaseInfo {

    private List recommends;
    private String briefName;
    private String categoryId;
    private String attribute;

    public String getAttribute() {
        return attribute;
    }

    public String getBriefName() {
        return briefName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List getRecommends() {
        return recommends;
    }

    @Override
    public String getUplevelType() {
        // Empty here, while each item returns RecommendInfo as its uplevel type.
        return "";
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setBriefName(String briefName) {
        this.briefName = briefName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void fromJson(JSONObject obj) throws JSONException {
        super.fromJson(obj);
        setBriefName(obj.getString("brief_name"));
        // The recommends array is handed to QTResponseParser.parseList with RecommendOnDemandInfo
        // as the target class.
        recommends = QTResponseParser.parseList(obj.getJSONArray("recommends"), RecommendOnDemandInfo.class);
        JSONObject redirect = obj.getJSONObject("redirect");
        categoryId = redirect.getString("category_id");
        JSONArray attributes = redirect.getJSONArray("attributes");
        // Only the first attribute is kept; an empty attributes array makes getString(0) throw
        // JSONException.
        attribute = attributes.getString(0);
    }
}
