/*
 * Holds one live channel parsed from JSON and builds its live and replay addresses. fromJson fills
 * the inherited fields first. It reads the frequency and audience count only when the category id
 * is 5, and then fills the nested media info. Both address builders pass that media info's id and
 * the chosen bitrate to CenterManager. The getm and setm methods forward to the plain accessors
 * and convert the id between int and the inherited string form.
 */
package fm.qingting.sdk.model.v6;

import android.content.Context;

import fm.qingting.CenterManager;
import fm.qingting.sdk.Bitrate;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveChannelInfo extends ChannelInfo
{
  /**
   * Created up front so getMediaInfo and the address builders have an object before fromJson runs.
   * fromJson fills this object in place instead of replacing it.
   */
  private MediaInfo mediaInfo = new MediaInfo();
  private int audienceCount;
  private String freq;
  
  public LiveChannelInfo()
  {
    // Fixed at construction, so an instance reports channel_live unless setType is called later.
    setType("channel_live");
  }
  
  public void fromJson(JSONObject json) throws JSONException
  {
    super.fromJson(json);
    setDescription(json.getString("description"));
    setUpdateTime(json.getString("update_time"));
    setCategoryId(json.getInt("category_id"));
    setChatGroupId(json.getInt("chatgroup_id"));
    // For other categories these keys need not exist, and freq and audienceCount keep their
    // earlier values (null and 0 on a new object).
    if (5 == getCategoryId())
    {
      setFreq(json.getString("freq"));
      setAudienceCount(json.getInt("audience_count"));
    }
    // The mediainfo key is required: without it, getJSONObject throws JSONException after the
    // fields above are already set.
    this.mediaInfo.fromJson(json.getJSONObject("mediainfo"));
  }
  
  public int getAudienceCount()
  {
    return this.audienceCount;
  }
  
  public String getFreq()
  {
    return this.freq;
  }
  
  public final String getLivePlayPath(Context context, Bitrate bitrate)
  {
    // Live playback passes empty start and end strings, unlike getReplayPath, which passes a date
    // and a time range.
    return CenterManager.getInstance().buildAccessUrl(context, this.mediaInfo.getId(), bitrate.getBitrate(), "", "");
  }
  
  public MediaInfo getMediaInfo()
  {
    return this.mediaInfo;
  }
  
  public final String getReplayPath(Context context, Bitrate bitrate, int year, int month, int day, String start, String end)
  {
    return CenterManager.getInstance().buildReplayUrl(context, this.mediaInfo.getId(), bitrate.getBitrate(), year, month, day, start, end);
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
  
  public int getmId()
  {
    // Throws NumberFormatException when the inherited id is not a decimal integer.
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
  
  public void setAudienceCount(int audienceCount)
  {
    this.audienceCount = audienceCount;
  }
  
  public void setFreq(String freq)
  {
    this.freq = freq;
  }
  
  public void setMediaInfo(MediaInfo mediaInfo)
  {
    this.mediaInfo = mediaInfo;
  }
  
  public void setmAudienceCount(int audienceCount)
  {
    setAudienceCount(audienceCount);
  }
  
  public void setmChatGroupId(int chatGroupId)
  {
    setChatGroupId(chatGroupId);
  }
  
  public void setmDescription(String description)
  {
    setDescription(description);
  }
  
  public void setmFreq(String freq)
  {
    setFreq(freq);
  }
  
  public void setmId(int id)
  {
    setId(String.valueOf(id));
  }
  
  public void setmMediaInfo(MediaInfo mediaInfo)
  {
    setMediaInfo(mediaInfo);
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
