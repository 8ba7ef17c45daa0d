/*
 * Holds the shared fields of a program entry (ids, duration, description, three thumbnail sizes
 * and display details) and leaves the play path and the live flag to subclasses. A new instance
 * sets the inherited expiredTime to one day after construction. getDisplayName falls back to
 * getTitle when no usable display name has been set.
 */
package fm.qingting.sdk.model.v6;

import android.content.Context;
import android.text.TextUtils;

import fm.qingting.sdk.Bitrate;

public abstract class ProgramInfo extends BaseInfo implements ContentInterface {

    public static final String NO_PLAY_URL = "NO_PLAY_URL";

    private String categoryId;
    private String channelId;
    private long chatGroupId;
    private double duration;
    private String description;
    private String smallThumb;
    private String mediumThumb;
    private String largeThumb;
    private String programType;
    private String programId;

    private String displayAvatarUrl;
    private String displayName;  //为空时get方法返回父类中的标题

    /**
     * 24 * 60 * 60 * 1000 is 86,400,000 ms, so an instance built at time t expires at t plus one
     * day, counted in the same milliseconds as System.currentTimeMillis.
     */
    public ProgramInfo() {
        expiredTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getChatGroupId() {
        return chatGroupId;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getDisplayAvatarUrl() {
        return displayAvatarUrl;
    }

    @Override
    public String getDisplayName() {
        // A name of only whitespace counts as missing: trim turns "  " into an empty string, so
        // TextUtils.isEmpty is true and the title is returned instead, while a non-blank name is
        // returned untrimmed.
        String dispName = displayName;
        if (dispName == null || TextUtils.isEmpty(dispName.trim())) {
            dispName = getTitle();
        }
        return dispName;
    }

    /**
     * Subclasses supply the play address for the requested Bitrate; the Android Context is handed
     * to them as is.
     */
    public abstract String getPlayPath(Context context, Bitrate bitrate);

    public double getDuration() {
        return duration;
    }

    public String getLargeThumb() {
        return largeThumb;
    }

    public String getMediumThumb() {
        return mediumThumb;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramType() {
        return programType;
    }

    public String getSmallThumb() {
        return smallThumb;
    }

    public abstract boolean isLive();

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChatGroupId(long chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayAvatarUrl(String avatarUrl) {
        displayAvatarUrl = avatarUrl;
    }

    /**
     * Final, so subclasses cannot change how this field is stored; passing null or a blank string
     * brings back the title fallback in getDisplayName.
     */
    public final void setDisplayName(String dispName) {
        displayName = dispName;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setLargeThumb(String largeThumb) {
        this.largeThumb = largeThumb;
    }

    public void setMediumThumb(String mediumThumb) {
        this.mediumThumb = mediumThumb;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public void setSmallThumb(String smallThumb) {
        this.smallThumb = smallThumb;
    }
}
