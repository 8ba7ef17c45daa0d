package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A billboard entry wrapping one on-demand program and the parent it belongs to.
 */
public class OnDemandBillboardInfo extends BaseInfo
{
  private int billboardId;
  private ParentInfo parentInfo;
  private OnDemandProgramInfo programInfo;
  private String subTitle;
  
  public void fromJson(JSONObject paramJSONObject)
    throws JSONException
  {
    super.fromJson(paramJSONObject);
    setBillboardId(paramJSONObject.getInt("id"));
    this.parentInfo = new ParentInfo();
    // "parent_info" and "detail" are required. A missing one throws JSONException with the earlier
    // fields already set.
    this.parentInfo.fromJson(paramJSONObject.getJSONObject("parent_info"));
    setUpdateTime(paramJSONObject.getString("update_time"));
    setSubTitle(paramJSONObject.getString("sub_title"));
    this.programInfo = new OnDemandProgramInfo();
    this.programInfo.fromJson(paramJSONObject.getJSONObject("detail"));
    // Runs after programInfo.fromJson so the parent id overrides any channel id set while parsing
    // "detail".
    this.programInfo.setChannelId(String.valueOf(this.parentInfo.getParentId()));
  }
  
  public int getBillboardId()
  {
    return this.billboardId;
  }
  
  public ParentInfo getParentInfo()
  {
    return this.parentInfo;
  }
  
  public OnDemandProgramInfo getProgramInfo()
  {
    return this.programInfo;
  }
  
  public String getSubTitle()
  {
    return this.subTitle;
  }
  
  public String getUplevelType()
  {
    return null;
  }
  
  /**
   * The m-prefixed accessors read and write the same fields as the plain ones.
   */
  public int getmBillboardId()
  {
    return this.billboardId;
  }
  
  public ParentInfo getmParentInfo()
  {
    return this.parentInfo;
  }
  
  public OnDemandProgramInfo getmProgramInfo()
  {
    return this.programInfo;
  }
  
  public String getmSubTitle()
  {
    return this.subTitle;
  }
  
  public String getmUpdateTime()
  {
    return getUpdateTime();
  }
  
  public void setBillboardId(int paramInt)
  {
    this.billboardId = paramInt;
  }
  
  public void setParentInfo(ParentInfo paramParentInfo)
  {
    this.parentInfo = paramParentInfo;
  }
  
  public void setProgramInfo(OnDemandProgramInfo paramOnDemandProgramInfo)
  {
    this.programInfo = paramOnDemandProgramInfo;
  }
  
  public void setSubTitle(String paramString)
  {
    this.subTitle = paramString;
  }
  
  public void setmBillboardId(int paramInt)
  {
    this.billboardId = paramInt;
  }
  
  public void setmParentInfo(ParentInfo paramParentInfo)
  {
    this.parentInfo = paramParentInfo;
  }
  
  public void setmProgramInfo(OnDemandProgramInfo paramOnDemandProgramInfo)
  {
    this.programInfo = paramOnDemandProgramInfo;
  }
  
  public void setmSubTitle(String paramString)
  {
    this.subTitle = paramString;
  }
  
  public void setmUpdateTime(String paramString)
  {
    setUpdateTime(paramString);
  }
}
