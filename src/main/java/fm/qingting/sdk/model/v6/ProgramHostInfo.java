/*
 * Holds one program host parsed from JSON: id, username, avatar, social account names and ids, and
 * the radio it belongs to. The JSON does not supply that radio; LiveProgramInfo sets it after
 * parsing. fromJson stores the numeric id as a decimal string, and stores the username both as the
 * inherited name and in username. Every key is required, so a missing one throws JSONException
 * with the earlier fields already set. getType is fixed to broadcaster and getUplevelType to
 * program_live.
 */
package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgramHostInfo extends BaseInfo
{
  private String avatarUrl;
  private String belongRadio;
  private String qqId;
  private String qqName;
  private String username;
  private String weiboId;
  private String weiboName;
  
  public void fromJson(JSONObject json)
    throws JSONException
  {
    setId(Integer.toString(json.getInt("id")));
    setName(json.getString("username"));
    setUsername(json.getString("username"));
    // The avatar comes from the thumb key.
    setAvatarUrl(json.getString("thumb"));
    setWeiboName(json.getString("weibo_name"));
    setWeiboId(json.getString("weibo_id"));
    setQqName(json.getString("qq_name"));
    setQqId(json.getString("qq_id"));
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
  
  public void setAvatarUrl(String avatarUrl)
  {
    // Null becomes an empty string, so once this setter has run getAvatarUrl returns a non-null
    // value.
    if (avatarUrl == null) {
      avatarUrl = "";
    }
    this.avatarUrl = avatarUrl;
  }
  
  public void setBelongRadio(String belongRadio)
  {
    // Null becomes an empty string. A host that was never given a radio still has a null value.
    if (belongRadio == null) {
      belongRadio = "";
    }
    this.belongRadio = belongRadio;
  }
  
  public void setQqId(String qqId)
  {
    this.qqId = qqId;
  }
  
  public void setQqName(String qqName)
  {
    this.qqName = qqName;
  }
  
  public void setUsername(String username)
  {
    this.username = username;
  }
  
  public void setWeiboId(String weiboId)
  {
    this.weiboId = weiboId;
  }
  
  public void setWeiboName(String weiboName)
  {
    this.weiboName = weiboName;
  }
}
