/*
 * Base for search results: holds id, title, rank, category name and id, cover, type and score,
 * filled from a search JSON object by fromJson. Subclasses override fromJson, call this version
 * first and then read their own keys, so these common fields are set before theirs.
 */
package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, so only subclasses such as the live and on-demand program results are instantiated.
 */
public abstract class SearchInfo {

    private String cover;
    private int id;
    private int rank;
    private String title;
    private String type;

    private String categoryName;  // 分类名称
    private int categoryId;
    private String score; // 得分

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public int getRank() {
        return rank;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads eight keys in order; id, rank and category_id must convert to int, and a missing or
     * mistyped key throws JSONException with the earlier fields already set.
     */
    public void fromJson(JSONObject obj) throws JSONException {
        setId(obj.getInt("id"));
        setTitle(obj.getString("title"));
        setRank(obj.getInt("rank"));
        setCategoryName(obj.getString("category_name"));
        setCategoryId(obj.getInt("category_id"));
        setCover(obj.getString("cover"));
        setType(obj.getString("type"));
        setScore(obj.getString("score"));
    }

    @Override
    public String toString() {
        // Strings are quoted and numbers are not, e.g. SearchInfo{id=5, title='News', rank=1,
        // ...}.
        return "SearchInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", rank=" + rank +
                ", categoryName='" + categoryName + '\'' +
                ", categoryId=" + categoryId +
                ", cover='" + cover + '\'' +
                ", type='" + type + '\'' +
                ", score='" + score + '\'' +
                '}';
    }
}
