package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A broadcaster of a live program. LiveProgramInfo fills belongRadio from the program's id.
 */
public class ProgramHostInfo extends BaseInfo
{
  private String avatarUrl;
  private String belongRadio;
  private String qqId;
  private String qqName;
  private String username;
  private String weiboId;
  private String weiboName;
  
  public void fromJson(JSONObject paramJSONObject)
    throws JSONException
  {
    // Every key is required. A missing one throws JSONException, and LiveProgramInfo then stops
    // reading further hosts.
    setId(Integer.toString(paramJSONObject.getInt("id")));
    // "username" feeds both name and username.
    setName(paramJSONObject.getString("username"));
    setUsername(paramJSONObject.getString("username"));
    setAvatarUrl(paramJSONObject.getString("thumb"));
    setWeiboName(paramJSONObject.getString("weibo_name"));
    setWeiboId(paramJSONObject.getString("weibo_id"));
    setQqName(paramJSONObject.getString("qq_name"));
    setQqId(paramJSONObject.getString("qq_id"));
  }
  
  public String getAvatarUrl()
  {
    return this.avatarUrl;
  }
  
  public String getBelongRadio()
  {
    return this.belongRadio;
  }
  
  public String getQqId()
  {
    return this.qqId;
  }
  
  public String getQqName()
  {
    return this.qqName;
  }
  
  public String getType()
  {
    return "broadcaster";
  }
  
  public String getUplevelType()
  {
    return "program_live";
  }
  
  public String getUsername()
  {
    return this.username;
  }
  
  public String getWeiboId()
  {
    return this.weiboId;
  }
  
  public String getWeiboName()
  {
    return this.weiboName;
  }
  
  public void setAvatarUrl(String paramString)
  {
    // Null becomes "", so the avatar URL and belongRadio are never null.
    if (paramString == null) {
      paramString = "";
    }
    this.avatarUrl = paramString;
  }
  
  public void setBelongRadio(String paramString)
  {
    if (paramString == null) {
      paramString = "";
    }
    this.belongRadio = paramString;
  }
  
  public void setQqId(String paramString)
  {
    this.qqId = paramString;
  }
  
  public void setQqName(String paramString)
  {
    this.qqName = paramString;
  }
  
  public void setUsername(String paramString)
  {
    this.username = paramString;
  }
  
  public void setWeiboId(String paramString)
  {
    this.weiboId = paramString;
  }
  
  public void setWeiboName(String paramString)
  {
    this.weiboName = paramString;
  }
}
