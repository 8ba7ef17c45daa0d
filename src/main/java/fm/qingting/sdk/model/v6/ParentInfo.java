/*
 * Holds the id and type of an item's parent, read from the parent_id and parent_type keys. Both
 * keys are required. A missing key makes fromJson throw JSONException, and if only the type is
 * missing the id is already set. The getm and setm methods read and write the same two fields as
 * the plain accessors.
 */
package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentInfo
{
  private int parentId;
  private String parentType;
  
  public void fromJson(JSONObject json)
    throws JSONException
  {
    setParentId(json.getInt("parent_id"));
    setParentType(json.getString("parent_type"));
  }
  
  public int getParentId()
  {
    return this.parentId;
  }
  
  public String getParentType()
  {
    return this.parentType;
  }
  
  public int getmParentId()
  {
    return this.parentId;
  }
  
  public String getmParentType()
  {
    return this.parentType;
  }
  
  public void setParentId(int parentId)
  {
    this.parentId = parentId;
  }
  
  public void setParentType(String parentType)
  {
    this.parentType = parentType;
  }
  
  public void setmParentId(int parentId)
  {
    this.parentId = parentId;
  }
  
  public void setmParentType(String parentType)
  {
    this.parentType = parentType;
  }
}
