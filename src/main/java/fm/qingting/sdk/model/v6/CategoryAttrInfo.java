/*
 * Holds a category and its attribute values parsed from JSON. fromJson reads the base fields,
 * fixes the type to category_attr, and turns each entry of the values array into an AttributeInfo.
 * These are appended to attrList in array order.
 */
package fm.qingting.sdk.model.v6;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryAttrInfo extends BaseInfo {
	private int categoryId;
	private String categoryName;
	
	/**
	 * Raw list of AttributeInfo that stays null until fromJson creates it.
	 */
	private List attrList;
	
	
	/**
	 * fromJson has to run first, because attrList is only created there.
	 */
	public void addAttr(String attrId, String attrName, int attrSequence){
		AttributeInfo attr = new AttributeInfo();
		attr.setAttrId(attrId);
		attr.setAttrName(attrName);
		attr.setAttrSequence(attrSequence);
		
		attrList.add(attr);
	}
    
	public void fromJson(JSONObject json) throws JSONException{
		super.fromJson(json);
        // A new list on each parse, so calling fromJson again discards the earlier attributes
        // instead of appending to them.
        attrList = new ArrayList();
    	setType("category_attr");
    	this.categoryId = json.getInt("id");
    	categoryName = json.getString("name");
    	JSONArray values = json.getJSONArray("values");
    	int length = values.length();
    	for(int i = 0;i < length;i++){
    		JSONObject jsonObject = values.getJSONObject(i);
    		// Attribute ids are read with getString, unlike the integer category id; name and
    		// sequence are also required.
    		String id = jsonObject.getString("id");
    		String name = jsonObject.getString("name");
    		int sequence = jsonObject.getInt("sequence");
    		addAttr(id,name,sequence);
    	}
    }
	
	public List getAttrList() {
		return attrList;
	}
	
	public int getCategoryId() {
		return categoryId;
	}
	public String getCategoryName() {
		return categoryName;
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

}
