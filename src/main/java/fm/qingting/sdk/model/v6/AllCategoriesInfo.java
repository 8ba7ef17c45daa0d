/*
 * Represents one entry of the all-categories listing. fromJson first reads the base id, name and
 * title. It then fixes the resource type to categories and copies id, name, sequence, section id
 * and type into its own fields.
 */
package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

public class AllCategoriesInfo extends BaseInfo {
	private int categoryId;
	private String categoryName;
	private int categorySequence;
	private int categorySectionId;
	private String categoryType;

	@Override
    public void fromJson(JSONObject json) throws JSONException {
		// The base parse runs first so id and name are also available through BaseInfo. setType
		// comes after it, so the resource type is categories while the JSON type goes to
		// categoryType.
		super.fromJson(json);
    	setType("categories");
    	// All five keys are required; a missing one throws JSONException after the base fields
    	// have already been set.
    	categoryId = json.getInt("id");
    	categoryName = json.getString("name");
    	categorySequence = json.getInt("sequence");
    	categorySectionId = json.getInt("section_id");
    	categoryType = json.getString("type");
    }
    public int getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public int getCategorySectionId() {
		return categorySectionId;
	}

	public int getCategorySequence() {
		return categorySequence;
	}

	public String getCategoryType() {
		return categoryType;
	}
    
	public String getUplevelListIdentity() {
	    // Overrides the cached LIST-prefixed form from BaseInfo. With a null uplevel type and id
	    // this yields "null#null+categories".
	    return getUplevelIdentity() + "+" + getType();
	}

	public String getUplevelType() {
	    return null;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategorySectionId(int categorySectionId) {
		this.categorySectionId = categorySectionId;
	}

	public void setCategorySequence(int categorySequence) {
		this.categorySequence = categorySequence;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	@Override
	public String toString() {
		return "AllCategoriesInfo{" +
				"categoryId=" + categoryId +
				", categoryName='" + categoryName + '\'' +
				", categorySequence=" + categorySequence +
				", categorySectionId=" + categorySectionId +
				", categoryType='" + categoryType + '\'' +
				'}';
	}
	
	
}
