package fm.qingting.sdk.model.v6;

import android.content.Context;

import fm.qingting.CenterManager;
import fm.qingting.sdk.Bitrate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model of a live channel. Its play and replay URLs are built from the media id parsed out of
 * "mediainfo".
 */
public class LiveChannelInfo extends ChannelInfo
{
  private MediaInfo mediaInfo = new MediaInfo();
  private int audienceCount;
  private String freq;
  
  public LiveChannelInfo()
  {
    setType("channel_live");
  }
  
  public void fromJson(JSONObject paramJSONObject) throws JSONException
  {
    super.fromJson(paramJSONObject);
    setDescription(paramJSONObject.getString("description"));
    setUpdateTime(paramJSONObject.getString("update_time"));
    setCategoryId(paramJSONObject.getInt("category_id"));
    setChatGroupId(paramJSONObject.getInt("chatgroup_id"));
    // Only category id 5 requires and reads "freq" and "audience_count". For any other category,
    // freq stays null and audienceCount stays 0.
    if (5 == getCategoryId())
    {
      setFreq(paramJSONObject.getString("freq"));
      setAudienceCount(paramJSONObject.getInt("audience_count"));
    }
    // "mediainfo" is required. If it is missing, a JSONException is thrown after every field above
    // has already been set.
    this.mediaInfo.fromJson(paramJSONObject.getJSONObject("mediainfo"));
  }
  
  public int getAudienceCount()
  {
    return this.audienceCount;
  }
  
  public String getFreq()
  {
    return this.freq;
  }
  
  public final String getLivePlayPath(Context paramContext, Bitrate paramBitrate)
  {
    // A live stream passes empty start and end strings, where a replay passes a time range.
    return CenterManager.getInstance().buildAccessUrl(paramContext, this.mediaInfo.getId(), paramBitrate.getBitrate(), "", "");
  }
  
  public MediaInfo getMediaInfo()
  {
    return this.mediaInfo;
  }
  
  public final String getReplayPath(Context paramContext, Bitrate paramBitrate, int paramInt1, int paramInt2, int paramInt3, String paramString1, String paramString2)
  {
    return CenterManager.getInstance().buildReplayUrl(paramContext, this.mediaInfo.getId(), paramBitrate.getBitrate(), paramInt1, paramInt2, paramInt3, paramString1, paramString2);
  }
  
  public String getUplevelType()
  {
    return "channel_live";
  }
  
  public int getmAudienceCount()
  {
    return getAudienceCount();
  }
  
  public int getmChatGroupId()
  {
    return getChatGroupId();
  }
  
  public String getmDescription()
  {
    return getDescription();
  }
  
  public String getmFreq()
  {
    return getFreq();
  }
  
  /**
   * The id is held as a string, so a missing or non-numeric id makes this throw
   * NumberFormatException.
   */
  public int getmId()
  {
    return Integer.parseInt(getId());
  }
  
  public MediaInfo getmMediaInfo()
  {
    return getMediaInfo();
  }
  
  public String getmTitle()
  {
    return getTitle();
  }
  
  public String getmUpdateTime()
  {
    return getUpdateTime();
  }
  
  public void setAudienceCount(int paramInt)
  {
    this.audienceCount = paramInt;
  }
  
  public void setFreq(String paramString)
  {
    this.freq = paramString;
  }
  
  public void setMediaInfo(MediaInfo paramMediaInfo)
  {
    this.mediaInfo = paramMediaInfo;
  }
  
  public void setmAudienceCount(int paramInt)
  {
    setAudienceCount(paramInt);
  }
  
  public void setmChatGroupId(int paramInt)
  {
    setChatGroupId(paramInt);
  }
  
  public void setmDescription(String paramString)
  {
    setDescription(paramString);
  }
  
  public void setmFreq(String paramString)
  {
    setFreq(paramString);
  }
  
  public void setmId(int paramInt)
  {
    // Stored as a decimal string so getmId can parse it back.
    setId(String.valueOf(paramInt));
  }
  
  public void setmMediaInfo(MediaInfo paramMediaInfo)
  {
    setMediaInfo(paramMediaInfo);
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
