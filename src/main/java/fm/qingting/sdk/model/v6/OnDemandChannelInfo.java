package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An on-demand channel; its parent level is a category.
 */
public class OnDemandChannelInfo extends ChannelInfo
{
  private boolean autoPlay;
  private Object detail;
  private String latestProgram;
  private boolean recordEnabled;
  
  public OnDemandChannelInfo()
  {
    setType("channel_ondemand");
  }
  
  public void fromJson(JSONObject paramJSONObject)
    throws JSONException
  {
    // autoPlay is never read from JSON here; it changes only through its setters.
    super.fromJson(paramJSONObject);
    setDescription(paramJSONObject.getString("description"));
    setUpdateTime(paramJSONObject.getString("update_time"));
    setCategoryId(paramJSONObject.getInt("category_id"));
    // record_enabled is an integer flag, and only 1 means enabled.
    setRecordEnabled(paramJSONObject.getInt("record_enabled") == 1);
    setLatestProgram(paramJSONObject.getString("latest_program"));
    // detail is cleared on every parse; only setDetail fills it.
    this.detail = null;
  }
  
  public Object getDetail()
  {
    return this.detail;
  }
  
  /**
   * Boxed views of the flags. The matching setters unbox and throw NullPointerException on null.
   */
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
  
  /**
   * A non-numeric or missing id makes this throw NumberFormatException.
   */
  public int getmId()
  {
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
  
  public void setAutoPlay(boolean paramBoolean)
  {
    this.autoPlay = paramBoolean;
  }
  
  public void setDetail(Object paramObject)
  {
    this.detail = paramObject;
  }
  
  public void setIsAutoPlay(Boolean paramBoolean)
  {
    this.autoPlay = paramBoolean.booleanValue();
  }
  
  public void setIsRecordEnabled(Boolean paramBoolean)
  {
    this.recordEnabled = paramBoolean.booleanValue();
  }
  
  /**
   * Null is stored as "", so getLatestProgram never returns null.
   */
  public void setLatestProgram(String paramString)
  {
    if (paramString == null) {
      paramString = "";
    }
    this.latestProgram = paramString;
  }
  
  public void setRecordEnabled(boolean paramBoolean)
  {
    this.recordEnabled = paramBoolean;
  }
  
  public void setmDescription(String paramString)
  {
    setDescription(paramString);
  }
  
  public void setmId(int paramInt)
  {
    setId(String.valueOf(paramInt));
  }
  
  public void setmTitle(String paramString)
  {
    setTitle(paramString);
  }
  
  public void setmUpdateTime(String paramString)
  {
    setUpdateTime(paramString);
  }
}
