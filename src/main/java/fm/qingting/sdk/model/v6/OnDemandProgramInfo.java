package fm.qingting.sdk.model.v6;

import android.content.Context;

import fm.qingting.CenterManager;
import fm.qingting.sdk.Bitrate;

import org.json.JSONException;
import org.json.JSONObject;

public class OnDemandProgramInfo extends ProgramInfo
{
  private MediaInfo mediaInfo;
  private String thumb;
  
  public OnDemandProgramInfo()
  {
    setType("program_ondemand");
  }
  
  public static boolean isValid(JSONObject json)
  {
    // Any failure, such as a missing mediainfo object, gives false instead of an exception.
    boolean valid = false;
    try
    {
      if (json.getString("type").equalsIgnoreCase("program_ondemand"))
      {
        if (json.getJSONObject("mediainfo").has("bitrates_url")) {
          valid = true;
        }
      }
    }
    catch (Exception e) {}
    return valid;
  }
  
  public void fromJson(JSONObject json)
    throws JSONException
  {
    super.fromJson(json);
    // Read as an int and stored as its decimal string, so an id that is not an integer throws
    // JSONException.
    setId(Integer.toString(json.getInt("id")));
    // A missing or malformed thumbs object skips the remaining thumbs without failing the parse.
    // Thumbs set before the error are kept.
    try
    {
      JSONObject thumbs = json.getJSONObject("thumbs");
      if (thumbs.has("small_thumb")) {
        setSmallThumb(thumbs.getString("small_thumb"));
      }
      if (thumbs.has("medium_thumb")) {
        setMediumThumb(thumbs.getString("medium_thumb"));
      }
      if (thumbs.has("large_thumb")) {
        setLargeThumb(thumbs.getString("large_thumb"));
      }
    }
    catch (Exception e)
    {
      // thumbs are optional
    }
    setProgramType(json.getString("type"));
    // Checked after the program type is stored, so a rejected object keeps the id, thumbs and type
    // from this call.
    if (getProgramType().equalsIgnoreCase("program_temp")) {
      throw new JSONException("Invalid program type.");
    }
    setDescription(json.getString("description"));
    setUpdateTime(json.getString("update_time"));
    setDuration(json.getDouble("duration"));
    setChatGroupId(json.getLong("chatgroup_id"));
    // Replaced only when the key exists. Otherwise mediaInfo keeps its earlier value, null on a
    // new object.
    if (json.has("mediainfo"))
    {
      JSONObject media = json.getJSONObject("mediainfo");
      if (media != null)
      {
        this.mediaInfo = new MediaInfo();
        this.mediaInfo.fromJson(media);
      }
    }
  }
  
  public String getPlayPath(Context context, Bitrate bitrate)
  {
    return CenterManager.getInstance().buildFileUrl(context, this.mediaInfo.getBitratePath(bitrate.getBitrate()));
  }
  
  public String getPlayUrl(Context context, Bitrate bitrate)
  {
    return "http://" + CenterManager.getInstance().getFileDomain() + getPlayPath(context, bitrate);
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
    return false;
  }
  
  public void setThumb(String thumb)
  {
    this.thumb = thumb;
  }
  
  public String toString()
  {
    return "OnDemandProgramInfo{mThumb='" + this.thumb + '\'' + ", mMediaInfo=" + this.mediaInfo + '}';
  }
}
