/*
 * Represents one billboard entry parsed from JSON: its id, parent info, update time, subtitle, and
 * an on-demand program built from the nested detail object. fromJson links the program to its
 * parent by storing the parent id as the program's channel id. The parent has to be parsed before
 * that link is made. The getm and setm methods read and write the same fields as the plain
 * accessors.
 */
package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

public class OnDemandBillboardInfo extends BaseInfo
{
  private int billboardId;
  private ParentInfo parentInfo;
  private OnDemandProgramInfo programInfo;
  private String subTitle;
  
  public void fromJson(JSONObject json)
    throws JSONException
  {
    super.fromJson(json);
    // The JSON id key becomes billboardId.
    setBillboardId(json.getInt("id"));
    // A new ParentInfo and a new program are built on each call, so parsing again replaces them
    // rather than merging.
    this.parentInfo = new ParentInfo();
    this.parentInfo.fromJson(json.getJSONObject("parent_info"));
    setUpdateTime(json.getString("update_time"));
    setSubTitle(json.getString("sub_title"));
    this.programInfo = new OnDemandProgramInfo();
    // The program parse throws JSONException for a program_temp type or a missing required key.
    // That aborts this parse after the parent, update time and subtitle are already set.
    this.programInfo.fromJson(json.getJSONObject("detail"));
    // Stored as a decimal string, e.g. parent id 42 gives "42". It replaces any channel id set
    // before.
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
  
  public void setBillboardId(int billboardId)
  {
    this.billboardId = billboardId;
  }
  
  public void setParentInfo(ParentInfo parentInfo)
  {
    this.parentInfo = parentInfo;
  }
  
  public void setProgramInfo(OnDemandProgramInfo programInfo)
  {
    this.programInfo = programInfo;
  }
  
  public void setSubTitle(String subTitle)
  {
    this.subTitle = subTitle;
  }
  
  public void setmBillboardId(int billboardId)
  {
    this.billboardId = billboardId;
  }
  
  public void setmParentInfo(ParentInfo parentInfo)
  {
    this.parentInfo = parentInfo;
  }
  
  public void setmProgramInfo(OnDemandProgramInfo programInfo)
  {
    this.programInfo = programInfo;
  }
  
  public void setmSubTitle(String subTitle)
  {
    this.subTitle = subTitle;
  }
  
  public void setmUpdateTime(String updateTime)
  {
    setUpdateTime(updateTime);
  }
}
