package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parent id and type of an entry. fromJson requires both keys, and the m-prefixed accessors share
 * the same fields.
 */
public class ParentInfo
{
  private int parentId;
  private String parentType;
  
  public void fromJson(JSONObject paramJSONObject)
    throws JSONException
  {
    setParentId(paramJSONObject.getInt("parent_id"));
    setParentType(paramJSONObject.getString("parent_type"));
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
  
  public void setParentId(int paramInt)
  {
    this.parentId = paramInt;
  }
  
  public void setParentType(String paramString)
  {
    this.parentType = paramString;
  }
  
  public void setmParentId(int paramInt)
  {
    this.parentId = paramInt;
  }
  
  public void setmParentType(String paramString)
  {
    this.parentType = paramString;
  }
}
