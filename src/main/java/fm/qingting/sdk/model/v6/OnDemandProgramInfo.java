package fm.qingting.sdk.model.v6;

import android.content.Context;

import fm.qingting.CenterManager;
import fm.qingting.sdk.Bitrate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An on-demand program whose playback paths come from its MediaInfo.
 */
public class OnDemandProgramInfo extends ProgramInfo
{
  private MediaInfo mediaInfo;
  private String thumb;
  
  public OnDemandProgramInfo()
  {
    setType("program_ondemand");
  }
  
  /**
   * True only for type "program_ondemand" (ignoring case) whose "mediainfo" has "bitrates_url".
   * Any missing key yields false.
   */
  public static boolean isValid(JSONObject paramJSONObject)
  {
    boolean bool1 = false;
    try
    {
      boolean bool2 = paramJSONObject.getString("type").equalsIgnoreCase("program_ondemand");
      bool1 = false;
      if (bool2)
      {
        boolean bool3 = paramJSONObject.getJSONObject("mediainfo").has("bitrates_url");
        bool1 = false;
        if (bool3) {
          bool1 = true;
        }
      }
    }
    catch (Exception localException) {}
    return bool1;
  }
  
  public void fromJson(JSONObject paramJSONObject)
    throws JSONException
  {
    super.fromJson(paramJSONObject);
    // Replaces the id with the decimal string of the integer "id".
    setId(Integer.toString(paramJSONObject.getInt("id")));
    try
    {
      JSONObject localJSONObject1 = paramJSONObject.getJSONObject("thumbs");
      if (localJSONObject1.has("small_thumb")) {
        setSmallThumb(localJSONObject1.getString("small_thumb"));
      }
      if (localJSONObject1.has("medium_thumb")) {
        setMediumThumb(localJSONObject1.getString("medium_thumb"));
      }
      if (localJSONObject1.has("large_thumb")) {
        setLargeThumb(localJSONObject1.getString("large_thumb"));
      }
    }
    catch (Exception localException)
    {
      // thumbs are optional
    }
    setProgramType(paramJSONObject.getString("type"));
    // "program_temp" is rejected after the id and thumbs are already set on this object.
    if (getProgramType().equalsIgnoreCase("program_temp")) {
      throw new JSONException("Invalid program type.");
    }
    setDescription(paramJSONObject.getString("description"));
    setUpdateTime(paramJSONObject.getString("update_time"));
    // Duration is read as a double here, unlike the integer in live programs.
    setDuration(paramJSONObject.getDouble("duration"));
    setChatGroupId(paramJSONObject.getLong("chatgroup_id"));
    if (paramJSONObject.has("mediainfo"))
    {
      JSONObject localJSONObject2 = paramJSONObject.getJSONObject("mediainfo");
      if (localJSONObject2 != null)
      {
        this.mediaInfo = new MediaInfo();
        this.mediaInfo.fromJson(localJSONObject2);
      }
    }
  }
  
  /**
   * Requires mediaInfo, which is set only when the JSON had "mediainfo". Uses the path nearest the
   * requested bitrate.
   */
  public String getPlayPath(Context paramContext, Bitrate paramBitrate)
  {
    return CenterManager.getInstance().buildFileUrl(paramContext, this.mediaInfo.getBitratePath(paramBitrate.getBitrate()));
  }
  
  public String getPlayUrl(Context paramContext, Bitrate paramBitrate)
  {
    // Prefixes the scheme and file domain to the built path.
    return "http://" + CenterManager.getInstance().getFileDomain() + getPlayPath(paramContext, paramBitrate);
  }
  
  public String getThumb()
  {
    return this.thumb;
  }
  
  public String getUplevelType()
  {
    return "channel_ondemand";
  }
  
  public boolean isLive()
  {
    // An on-demand program is never live.
    return false;
  }
  
  public void setThumb(String paramString)
  {
    this.thumb = paramString;
  }
  
  public String toString()
  {
    return "OnDemandProgramInfo{mThumb='" + this.thumb + '\'' + ", mMediaInfo=" + this.mediaInfo + '}';
  }
}
