/*
 * Models a category whose resource type comes from the JSON type field after the base fields are
 * read, plus a section id. It expires 72 hours after construction. Its list identity is the parent
 * identity, then "+", then the type.
 */
package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryInfo extends BaseInfo {
	private int sectionId;

	public CategoryInfo() {
        // The default type category only lasts until fromJson overwrites it with the JSON value.
        setType("category");
		/*设置保存时间为72小时*/
		expiredTime = System.currentTimeMillis() + 1000 * 60 * 60 * 72;
	}
	
	@Override
    public void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);
    	setType(json.getString("type"));
    	sectionId = json.getInt("section_id");
    }
	public int getSectionId() {
		return sectionId;
	}

	public String getUplevelListIdentity() {
	    return getUplevelIdentity() + "+" + getType();
	}

	public String getUplevelType() {
	    return null;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}
	
}
