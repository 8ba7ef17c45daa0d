/*
 * Base for channel models, adding description, chat group id, category id, category attributes and
 * a thumbnail map to BaseInfo. fromJson fills these after the base fields, and the JSON type
 * overrides whatever type was set before. The thumbnail getters look up fixed size keys in the map
 * that ThumbUtil parses. The getm/setm methods are aliases over the same fields. Objects expire 24
 * hours after construction, and the parent type is category.
 */
package fm.qingting.sdk.model.v6;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.JSONObjectInstrumentation;

import fm.qingting.ThumbUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public abstract class ChannelInfo extends BaseInfo {
    private int chatGroupId;
    private String description;
    private String categoryAttributes;
    private int categoryId;
    /**
     * Empty by default, so the thumb getters return null rather than throwing when no thumbnails
     * were parsed.
     */
    private Map thumbs = new HashMap();

    public ChannelInfo() {
        /*设置保存时间为24小时*/
        expiredTime = System.currentTimeMillis() + 1000 * 60 * 60 * 24;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        // description, update_time, chatgroup_id, thumbs, category_id and type are all required. A
        // missing key throws JSONException partway through, leaving the fields parsed before it
        // already set.
        super.fromJson(json);
        setDescription(json.getString("description"));
        setUpdateTime(json.getString("update_time"));
        setChatGroupId(json.getInt("chatgroup_id"));

        // The text "null", in any letter case, counts as absent and keeps the current map.
        // Otherwise the text goes through JSONObjectInstrumentation.init, and
        // ThumbUtil.parseThumbs supplies the replacement map.
        String thumbData = json.getString("thumbs");
        if (thumbData != null && !"null".equalsIgnoreCase(thumbData)) {
            thumbs = ThumbUtil.parseThumbs(JSONObjectInstrumentation.init(thumbData));
        }
        setCategoryId(json.getInt("category_id"));
        // Runs last, so the JSON type overrides any type set before the parse.
        setType(json.getString("type"));
    }

    /**
     * 得到节目属性
     * @return String
     */
    public String getAttrs() {
        // Returns the same field as getCategoryAttributes.
        return categoryAttributes;
    }

    /**
     * 获取播放单元分类属性
     * @return String
     */
    public String getCategoryAttributes() {
        return categoryAttributes;
    }

    /**
     * 得到分类id
     * @return int
     */
    public int getCategoryId() {
        return categoryId;
    }

    /**
     * 获取聊天室id
     * @return int
     */
    public int getChatGroupId() {
        return chatGroupId;
    }

    /**
     * 得到描述
     * @return String
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取大缩略图地址
     * @return String
     */
    public String getLargeThumb() {
        // Values are cast to String, so the map must hold strings under these keys; an absent key
        // gives null.
        return (String) this.thumbs.get("large_thumb");
    }

    /**
     * 获取中等缩略图地址
     * @return String
     */
    public String getMediumThumb() {
        return (String) this.thumbs.get("medium_thumb");
    }

    /**
     * 获取小缩略图地址
     * @return String
     */
    public String getSmallThumb() {
        return (String) this.thumbs.get("small_thumb");
    }

    /**
     * 获取节目缩略图
     * @return Map
     */
    public Map getThumbs() {
        return this.thumbs;
    }

    @Override
    public String getUplevelType() {
        return "category";
    }

    /**
     * 取播放单元的分类ID，同{@link #getCategoryId()}
     *
     * @return int
     */
    public int getmCategoryId() {
        return getCategoryId();
    }

    /**
     * 取播放单元的缩略图，同{@link #getThumbs()}
     *
     * @return Map
     */
    public Map getmThumbs() {
        return this.thumbs;
    }

    /**
     * 设置所属分类的属性
     * @param categoryAttrs
     */
    public void setCategoryAttributes(String categoryAttrs) {
        this.categoryAttributes = categoryAttrs;
    }

    /**
     * 设置所属分类的Id
     * @param categoryId
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 设置聊天组Id
     * @param chatGroupId
     */
    public void setChatGroupId(int chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    /**
     * 设置描述
     * @param description
     */
    public final void setDescription(String description) {
        // Null becomes an empty string, so a set description is never null.
        this.description = description == null ? "" : description;
    }

    /**
     * 设置播放单元的分类ID，同{@link #setCategoryId(int)}
     *
     * @param mCategoryId
     */
    public void setmCategoryId(int mCategoryId) {
        setCategoryId(mCategoryId);
    }
}
