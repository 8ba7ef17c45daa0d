/*
 * Extends the search result model with live-channel data. After SearchInfo's own parse, it reads
 * frequency text, audience count and keywords from required JSON keys. The getm and setm methods
 * are aliases over the same three fields. The category id pair delegates to the inherited
 * getCategoryId and setCategoryId, so either naming style can be used.
 */
package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelLiveSearchInfo extends SearchInfo {
    private int audienceCount;
    private String freqs;
    private String keyWords;

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        setFreqs(json.getString("freqs"));
        // audience_count must be an integer or a numeric string, otherwise JSONException is thrown
        // after freqs has been set.
        setAudienceCount(json.getInt("audience_count"));
        setKeyWords(json.getString("keywords"));
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public String getFreqs() {
        return freqs;
    }

    public String getKeyWords() {
        return keyWords;
    }

    /**
     * 取听众数目，同{@link #getAudienceCount()}
     *
     * @return int
     */
    public int getmAudienceCount() {
        return audienceCount;
    }

    /**
     * 取播放单元的分类ID
     *
     * @return int
     */
    public int getmCategoryId() {
        // Unlike the other getm methods, this reads no field of this class and delegates to the
        // inherited category id accessor.
        return getCategoryId();
    }

    /**
     * 取频率信息，同{@link #getFreqs()}
     *
     * @return String
     */
    public String getmFreqs() {
        return freqs;
    }

    /**
     * 取关键词，同{@link #getKeyWords()}
     *
     * @return String
     */
    public String getmKeyWords() {
        return keyWords;
    }

    /**
     * 设置听众数目
     * @param audienceCount
     */
    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    /**
     * 设置频率信息
     * @param freqs
     */
    public void setFreqs(String freqs) {
        this.freqs = freqs;
    }

    /**
     * 设置关键词
     * @param keyWords
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    /**
     * 设置听众数目，同{@link #setAudienceCount(int)}
     *
     * @param mAudienceCount
     */
    public void setmAudienceCount(int mAudienceCount) {
        this.audienceCount = mAudienceCount;
    }

    /**
     * 设置播放单元的分类ID
     *
     * @param mCategoryId
     */
    public void setmCategoryId(int mCategoryId) {
        // Writes through setCategoryId, so the plain and prefixed forms always read the same
        // value.
        setCategoryId(mCategoryId);
    }

    /**
     * 设置频率信息，同{@link #setFreqs(String)}
     *
     * @param mFreqs
     */
    public void setmFreqs(String mFreqs) {
        this.freqs = mFreqs;
    }

    /**
     * 设置关键词，同{@link #setKeyWords(String)}
     *
     * @param mKeyWords
     */
    public void setmKeyWords(String mKeyWords) {
        this.keyWords = mKeyWords;
    }
}
