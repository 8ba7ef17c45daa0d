/*
 * Holds one on-demand channel parsed from JSON, with recording and auto-play flags and a
 * latest-program string. fromJson fills the description, update time and category, turns
 * record_enabled into a boolean and resets detail to null. autoPlay is never read from JSON and
 * changes only through its setters. Boolean wrapper accessors sit beside the primitive ones. The
 * getm and setm methods forward to the inherited accessors and convert the id between int and
 * string.
 */
package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

public class OnDemandChannelInfo extends ChannelInfo
{
  private boolean autoPlay;
  private Object detail;
  private String latestProgram;
  private boolean recordEnabled;
  
  public OnDemandChannelInfo()
  {
    // Fixed at construction, so an instance reports channel_ondemand unless setType is called
    // later.
    setType("channel_ondemand");
  }
  
  public void fromJson(JSONObject json)
    throws JSONException
  {
    super.fromJson(json);
    setDescription(json.getString("description"));
    setUpdateTime(json.getString("update_time"));
    setCategoryId(json.getInt("category_id"));
    // Only 1 counts as enabled; 0, 2 or any other number gives false.
    setRecordEnabled(json.getInt("record_enabled") == 1);
    setLatestProgram(json.getString("latest_program"));
    // Cleared on every parse, so any value from setDetail is lost when fromJson runs again.
    this.detail = null;
  }
  
  public Object getDetail()
  {
    return this.detail;
  }
  
  public Boolean getIsAutoPlay()
  {
    return Boolean.valueOf(this.autoPlay);
  }
  
  public Boolean getIsRecordEnabled()
  {
    return Boolean.valueOf(this.recordEnabled);
  }
  
  public String getLatestProgram()
  {
    return this.latestProgram;
  }
  
  public String getUplevelType()
  {
    return "category";
  }
  
  public String getmDescription()
  {
    return getDescription();
  }
  
  public int getmId()
  {
    // Throws NumberFormatException when the inherited id is not a decimal integer.
    return Integer.parseInt(getId());
  }
  
  public String getmTitle()
  {
    return getTitle();
  }
  
  public String getmUpdateTime()
  {
    return getUpdateTime();
  }
  
  public boolean isAutoPlay()
  {
    return this.autoPlay;
  }
  
  public boolean isRecordEnabled()
  {
    return this.recordEnabled;
  }
  
  public void setAutoPlay(boolean autoPlay)
  {
    this.autoPlay = autoPlay;
  }
  
  public void setDetail(Object detail)
  {
    this.detail = detail;
  }
  
  public void setIsAutoPlay(Boolean autoPlay)
  {
    // A null Boolean throws NullPointerException when unboxed, here and in setIsRecordEnabled.
    this.autoPlay = autoPlay.booleanValue();
  }
  
  public void setIsRecordEnabled(Boolean recordEnabled)
  {
    this.recordEnabled = recordEnabled.booleanValue();
  }
  
  public void setLatestProgram(String latestProgram)
  {
    // After this setter has run, getLatestProgram returns an empty string instead of null.
    if (latestProgram == null) {
      latestProgram = "";
    }
    this.latestProgram = latestProgram;
  }
  
  public void setRecordEnabled(boolean recordEnabled)
  {
    this.recordEnabled = recordEnabled;
  }
  
  public void setmDescription(String description)
  {
    setDescription(description);
  }
  
  public void setmId(int id)
  {
    setId(String.valueOf(id));
  }
  
  public void setmTitle(String title)
  {
    setTitle(title);
  }
  
  public void setmUpdateTime(String updateTime)
  {
    setUpdateTime(updateTime);
  }
}
