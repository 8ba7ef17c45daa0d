/*
 * Search result for an on-demand program, adding the parent's id, type and name plus an update
 * time to the common SearchInfo fields. fromJson fills them from a search JSON object, and each
 * field has both a plain and an m-prefixed getter and setter over the same storage.
 */
package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgramOnDemandSearchInfo extends SearchInfo {
    private int parentId;
    private String parentName;
    private String parentType;
    private String updateTime;

    @Override
    public void fromJson(JSONObject obj) throws JSONException {
        // Common fields come first through SearchInfo; after that parent_id must convert to an
        // int, and any missing key raises JSONException with the earlier fields already set.
        super.fromJson(obj);
        setParentId(obj.getInt("parent_id"));
        setParentType(obj.getString("parent_type"));
        setParentName(obj.getString("parent_name"));
        // The update time is kept as the raw string from updatetime, with no parsing.
        setUpdateTime(obj.getString("updatetime"));
    }

    public int getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentType() {
        return parentType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Reads SearchInfo's categoryId, the same value as getCategoryId.
     */
    public int getmCategoryId() {
        return getCategoryId();
    }

    public int getmParentId() {
        return parentId;
    }

    public String getmParentName() {
        return parentName;
    }

    public String getmParentType() {
        return parentType;
    }

    public String getmUpdateTime() {
        return updateTime;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setmCategoryId(int categoryId) {
        setCategoryId(categoryId);
    }

    public void setmParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setmParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setmParentType(String parentType) {
        this.parentType = parentType;
    }

    public void setmUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
