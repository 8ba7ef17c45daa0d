/*
 * Serves as the common base of the resource models, keeping id, name, title, type, parent
 * (uplevel) id, expiry and update time. fromJson reads id, name and title only when they are
 * present. Identities join type and id with "#". The parent identity uses the abstract
 * getUplevelType, so each subclass decides its parent type. getUpdateTime and
 * getUplevelListIdentity rewrite their stored fields on read.
 */
package fm.qingting.sdk.model.v6;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有资源信息的基类
 */
public abstract class BaseInfo implements Serializable {
    /**
     * Joins type and id in identity strings: type channel with id 42 gives channel#42.
     */
    public static final String SEPARATOR = "#";
    /**
     * Starts as an empty string, so an unset id yields an identity such as "channel#".
     */
    protected String id = "";
    protected String type;
    protected String name;
    protected String title;
    protected String uplevelId;
    /**
     * Epoch milliseconds. Subclass constructors assign it directly, which skips the clamp in
     * setExpiredTime.
     */
    protected long expiredTime;
    protected String updateTime;
    protected String uplevelListIdentity;

    public void fromJson(JSONObject json) throws JSONException {
        // Each key is optional. A present id must be numeric and is stored as its decimal string,
        // so 42 becomes "42".
        if (json.has("id")) {
            setId(Integer.toString(json.getInt("id")));
        }
        if (json.has("name")) {
            setName(json.getString("name"));
        }
        if (json.has("title")) {
            setTitle(json.getString("title"));
        }
    }

    /**
     * 资源过期时间
     * @return long
     */
    public final long getExpiredTime() {
        return expiredTime;
    }

    /**
     * 资源Id
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * 资源唯一标识,类型+#+id
     * @return String
     */
    public String getIdentity() {
        return getType() + SEPARATOR + getId();
    }

    /**
     * 资源名称
     * @return String
     */
    public final String getName() {
        return name;
    }

    /**
     * 资源的标题
     * @return String
     */
    public String getTitle() {
        return title;
    }

    /**
     * 资源类型
     * @return String
     */
    public String getType() {
        return type;
    }

    /**
     * 资源更新时间
     * @return String
     */
    public final String getUpdateTime() {
        // A blank or unset value is replaced by the current time in milliseconds, fixed at the
        // first read. Otherwise a "yyyy-MM-dd HH:mm:ss" string is parsed with Locale.CHINA and
        // replaced by its epoch millis. Text that does not parse, including an already converted
        // value, is kept, so repeated calls return the same result.
        if (this.updateTime == null || this.updateTime.trim().length() == 0) {
            this.updateTime = Long.toString(System.currentTimeMillis());
        } else {
            try {
                SimpleDateFormat formate = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date date = formate.parse(this.updateTime);
                this.updateTime = Long.toString(date.getTime());
            } catch (Exception e) {
            }
        }
        return this.updateTime;
    }

    /**
     * 上级资源id
     * @return String
     */
    public String getUplevelId() {
        return uplevelId;
    }

    /**
     * 上级资源的唯一标识
     * @return String
     */
    public String getUplevelIdentity() {
        return getUplevelType() + SEPARATOR + getUplevelId();
    }

    /**
     * 上级资源列表标识
     * @return String
     */
    public String getUplevelListIdentity() {
        if (uplevelListIdentity == null
                || uplevelListIdentity.trim().length() == 0) {
            // Computed once when unset or blank and then cached, e.g. "LIST#category#7". A later
            // change to the parent id does not update it unless the field is set back to blank
            // first.
            uplevelListIdentity = "LIST" + BaseInfo.SEPARATOR + getUplevelIdentity();
        }
        return uplevelListIdentity;
    }

    /**
     * 上级资源类型
     * @return String
     */
    public abstract String getUplevelType();

    /**
     * 设置资源过期时间，早于当前时间时取当前时间
     * @param expiredTime
     */
    public final void setExpiredTime(long expiredTime) {
        // Clamps past times to now, so the stored expiry is never earlier than the moment it was
        // set.
        if (expiredTime < System.currentTimeMillis()) {
            this.expiredTime = System.currentTimeMillis();
        } else {
            this.expiredTime = expiredTime;
        }
    }

    /**
     * 设置资源id
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 设置资源名称
     * @param name
     */
    public final void setName(String name) {
        // Null becomes an empty string, so getName returns non-null after any set.
        this.name = (name == null ? "" : name);
    }

    /**
     * 设置题目
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置资源类型
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 设置更新时间
     * @param updateTime
     */
    public final void setUpdateTime(long updateTime) {
        this.updateTime = Long.toString(updateTime);
    }

    /**
     * 设置更新时间
     * @param updateTime
     */
    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 设置上级资源id
     * @param id
     */
    public final void setUplevelId(String id) {
        this.uplevelId = id;
    }

    /**
     * 设置上级资源列表标识
     * @param uplevelListIdentity
     */
    public void setUplevelListIdentity(String uplevelListIdentity) {
        this.uplevelListIdentity = uplevelListIdentity;
    }
}
