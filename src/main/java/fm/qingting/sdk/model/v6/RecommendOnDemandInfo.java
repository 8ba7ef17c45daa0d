/*
 * One recommended on-demand entry: an object id, subtitle, parent id and title, thumbnails and the
 * full OnDemandProgramInfo from its detail object. fromJson builds the nested program and then
 * gives it the parent's id as its channel id, and the item reports RecommendInfo as its uplevel
 * type.
 */
package fm.qingting.sdk.model.v6;

import fm.qingting.ThumbUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendOnDemandInfo extends BaseInfo {
    private String objectId;
    private String subTitle;
    private OnDemandProgramInfo programInfo;
    private String parentId;
    private String parentTitle;
    /**
     * Starts as an empty map so getThumbs is non-null before fromJson; fromJson replaces it with
     * the result of ThumbUtil.parseThumbs.
     */
    private HashMap thumbs = new HashMap();

    public String getObjectId() {
        return objectId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentTitle() {
        return parentTitle;

    }

    public OnDemandProgramInfo getProgramInfo() {
        return programInfo;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public HashMap getThumbs() {
        return thumbs;
    }

    @Override
    public String getUplevelType() {
        return RecommendInfo.class.getSimpleName();
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public void setProgramInfo(OnDemandProgramInfo programInfo) {
        this.programInfo = programInfo;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public void fromJson(JSONObject obj) throws JSONException {
        super.fromJson(obj);
        setObjectId(obj.getString("object_id"));
        setSubTitle(obj.getString("sub_title"));
        // A fresh program object is made on every parse, so a programInfo reference handed out
        // earlier is left unchanged.
        programInfo = new OnDemandProgramInfo();
        programInfo.fromJson(obj.getJSONObject("detail"));
        JSONObject parent = obj.getJSONObject("parent_info");
        parentId = parent.getString("parent_id");
        // Runs after the detail is parsed, so the parent id is the channel id the program ends up
        // with, whatever the detail held.
        programInfo.setChannelId(parentId);
        parentTitle = parent.getString("parent_name");
        thumbs = ThumbUtil.parseThumbs(obj.getJSONObject("thumbs"));
    }

    @Override
    public String toString() {
        // Prints just the inherited title.
        return title;
    }
}
