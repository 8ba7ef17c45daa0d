/*
 * Search result for a live program, adding audience count, frequency text and keywords to the
 * common SearchInfo fields, all filled by fromJson.
 */
package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgramLiveSearchInfo extends SearchInfo {

    private int audienceCount;
    private String freqs;
    private String keyWords;

    /**
     * The m-prefixed accessors read and write the same fields as the plain ones, and the category
     * pair goes through SearchInfo's int categoryId.
     */
    public int getmCategoryId() {
        return getCategoryId();
    }

    public int getmAudienceCount() {
        return audienceCount;
    }

    public String getmFreqs() {
        return freqs;
    }

    public String getmKeyWords() {
        return keyWords;
    }

    public void setmAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public void setmFreqs(String freqs) {
        this.freqs = freqs;
    }

    public void setmKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setmCategoryId(int categoryId) {
        setCategoryId(categoryId);
    }

    @Override
    public void fromJson(JSONObject obj) throws JSONException {
        // The base fields are parsed first; a missing or mistyped key then throws JSONException
        // and leaves the fields set before it in place.
        super.fromJson(obj);
        setFreqs(obj.getString("freqs"));
        setAudienceCount(obj.getInt("audience_count"));
        setKeyWords(obj.getString("keywords"));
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

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public void setFreqs(String freqs) {
        this.freqs = freqs;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
}
