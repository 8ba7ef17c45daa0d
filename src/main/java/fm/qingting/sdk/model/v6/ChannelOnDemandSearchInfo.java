/*
 * Extends the search result model with on-demand channel data: a star rating, keywords, update
 * time and description, read after SearchInfo's own parse. The getm and setm pairs are aliases
 * over the same fields. The category id pair is the exception: it converts between the inherited
 * integer id and a string.
 */
package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelOnDemandSearchInfo extends SearchInfo {
    private int star;
    private String description; 
    private String keyWords;
    private String updateTime;
    
    public void fromJson(JSONObject json) throws JSONException{
    	super.fromJson(json);
    	setStar(json.getInt("star"));
    	setKeyWords(json.getString("keywords"));
    	// The key is updatetime with no underscore, and the string is stored exactly as read, with
    	// no date conversion.
    	setUpdateTime(json.getString("updatetime"));
    	setDescription(json.getString("description"));
    }
    
    public String getDescription() {
        return description;
    }

    public String getKeyWords() {
        return keyWords;
    }
    
    public int getStar() {
        return star;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getmCategoryId() {
        // Converts the integer category id to decimal text, so 12 becomes "12".
        return String.valueOf (this.getCategoryId());
    }

    public String getmDescription() {
        return description;
    }

    public String getmKeyWords() {
        return keyWords;
    }

    public int getmStar() {
        return star;
    }

    public String getmUpdateTime() {
        return updateTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 请使用setCategoryId(int)函数
     * @param categoryId
     */
    public void setmCategoryId(String categoryId) {
        // Parses the text back to an int; null or non-numeric text throws NumberFormatException
        // and leaves the id unchanged.
        this.setCategoryId(Integer.parseInt(categoryId));
    }

    public void setmDescription(String description) {
        this.description = description;
    }

    public void setmKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setmStar(int star) {
        this.star = star;
    }

    public void setmUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
