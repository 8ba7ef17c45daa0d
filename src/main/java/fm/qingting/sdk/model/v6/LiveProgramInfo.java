package fm.qingting.sdk.model.v6;

import android.content.Context;

import fm.qingting.CenterManager;
import fm.qingting.TimeUtil;
import fm.qingting.sdk.Bitrate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A scheduled live program. Its start and end are times of day, and dayOfWeek places it in the
 * week.
 */
public class LiveProgramInfo extends ProgramInfo
{
  private String startTime;
  private String endTime;
  private ArrayList broadcasters;
  private int mediaId;
  private int dayOfWeek;
  
  private String toDayTimestamp(String paramString)
  {
    return TimeUtil.formatDateCode(this.dayOfWeek, TimeUtil.parseDuration(paramString));
  }
  
  /**
   * Accepts type "program_live" or "playbill", ignoring case. A missing type yields false instead
   * of throwing.
   */
  public static boolean isValid(JSONObject paramJSONObject)
  {
    boolean bool = false;
    try
    {
      String str = paramJSONObject.getString("type");
      if (str.equalsIgnoreCase("program_live") || str.equalsIgnoreCase("playbill"))
      {
        bool = true;
      }
    }
    catch (Exception localException) {}
    return bool;
  }
  
  public void fromJson(JSONObject paramJSONObject)
    throws JSONException
  {
    super.fromJson(paramJSONObject);
    // The type is always "program_live", even for "playbill" entries. The raw JSON type is kept by
    // setProgramType below.
    setType("program_live");
    setStartTime(paramJSONObject.getString("start_time"));
    setEndTime(paramJSONObject.getString("end_time"));
    setDuration(paramJSONObject.getInt("duration"));
    setChannelId(Integer.toString(paramJSONObject.getInt("channel_id")));
    setProgramId(Integer.toString(paramJSONObject.getInt("program_id")));
    setProgramType(paramJSONObject.getString("type"));
    setChatGroupId(paramJSONObject.getLong("chatgroup_id"));
    if (paramJSONObject.has("detail"))
    {
      JSONObject localJSONObject = paramJSONObject.getJSONObject("detail");
      if (localJSONObject.has("broadcasters"))
      {
        this.broadcasters = new ArrayList();
        // A malformed broadcaster stops the loop. Hosts already added are kept, and the rest of
        // the program still parses.
        try
        {
          JSONArray localJSONArray = localJSONObject.getJSONArray("broadcasters");
          int i = localJSONArray.length();
          for (int j = 0; j < i; j++)
          {
            ProgramHostInfo localProgramHostInfo = new ProgramHostInfo();
            localProgramHostInfo.fromJson(localJSONArray.getJSONObject(j));
            // Each host is tagged with this program's id as set by super.fromJson. setBelongRadio
            // turns null into "".
            localProgramHostInfo.setBelongRadio(getId());
            this.broadcasters.add(localProgramHostInfo);
          }
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
      }
    }
    // Without "mediainfo", mediaId stays 0.
    if (paramJSONObject.has("mediainfo")) {
      setMediaId(paramJSONObject.getJSONObject("mediainfo").getInt("id"));
    }
  }
  
  public int getDayOfWeek()
  {
    return this.dayOfWeek;
  }
  
  public String getEndTime()
  {
    return this.endTime;
  }
  
  public final String getListIdentityOfBroadcaster()
  {
    return getIdentity() + "+broadcaster";
  }
  
  public int getMediaId()
  {
    return this.mediaId;
  }
  
  /**
   * Returns a live URL while the program is on air today, a replay URL once it has ended, and
   * "NO_PLAY_URL" before it starts.
   */
  public String getPlayPath(Context paramContext, Bitrate paramBitrate)
  {
    int i = paramBitrate.getBitrate();
    int j = TimeUtil.getDayOfWeek();
    if (j == this.dayOfWeek)
    {
      int k = TimeUtil.getSecondsOfDay();
      // Both bounds count as live: exactly at the end time, the live URL is still returned.
      if (k > TimeUtil.parseDuration(getEndTime()))
        return getReplayPath(paramContext, i);
      if (k < TimeUtil.parseDuration(getStartTime()))
        return "NO_PLAY_URL";
      return CenterManager.getInstance().buildAccessUrl(paramContext, this.mediaId, i, this.startTime, this.endTime);
    }
    // Week wrap: today 1 with program day 7 counts as yesterday (replay), and today 7 with program
    // day 1 counts as tomorrow.
    if ((j == 1) && (this.dayOfWeek == 7))
      return getReplayPath(paramContext, i);
    if ((j == 7) && (this.dayOfWeek == 1))
      return "NO_PLAY_URL";
    // Outside the wrap, a larger day value today means the program's day has passed.
    if (j > this.dayOfWeek)
      return getReplayPath(paramContext, i);
    return "NO_PLAY_URL";
  }
  
  /**
   * Tomorrow is today's value plus one, wrapping within 1 to 7; for example, 7 gives 1. Every other day is
   * reported as YESTERDAY.
   */
  public final RelativeTime getRelative()
  {
    int i = TimeUtil.getDayOfWeek();
    if (i == this.dayOfWeek)
      return RelativeTime.TODAY;
    if (i % 7 + 1 == this.dayOfWeek)
      return RelativeTime.TOMORROW;
    return RelativeTime.YESTERDAY;
  }
  
  public final String getReplayPath(Context paramContext, int paramInt)
  {
    return CenterManager.getInstance().buildAccessUrl(paramContext, this.mediaId, paramInt, toDayTimestamp(this.startTime), toDayTimestamp(this.endTime));
  }
  
  public String getStartTime()
  {
    return this.startTime;
  }
  
  public String getUplevelId()
  {
    return getChannelId();
  }
  
  public String getUplevelType()
  {
    return "channel_live";
  }
  
  /**
   * Compares time of day only, not dayOfWeek, and both ends are inclusive.
   */
  public boolean isLive()
  {
    int i = TimeUtil.getSecondsOfDay();
    return (i >= TimeUtil.parseDuration(getStartTime())) && (i <= TimeUtil.parseDuration(getEndTime()));
  }
  
  public void setDayOfWeek(int paramInt)
  {
    this.dayOfWeek = paramInt;
  }
  
  public void setEndTime(String paramString)
  {
    this.endTime = paramString;
  }
  
  public void setMediaId(int paramInt)
  {
    this.mediaId = paramInt;
  }
  
  public void setStartTime(String paramString)
  {
    this.startTime = paramString;
  }
  
  public String toString()
  {
    return "LiveProgramInfo{mStartTime='" + this.startTime + '\'' + ", mEndTime='" + this.endTime + '\'' + ", mProgramHosts=" + this.broadcasters + ", mMediaId=" + this.mediaId + ", mDayOfWeek=" + this.dayOfWeek + '}';
  }
  
  /**
   * toString gives Chinese labels for yesterday, today and tomorrow.
   */
  public static enum RelativeTime
  {
    YESTERDAY,
    TODAY,
    TOMORROW;
    
    public String toString()
    {
      switch (this)
      {
      case YESTERDAY: 
        return "昨天";
      case TODAY: 
        return "今天";
      // The default branch covers TOMORROW.
      default: 
        return "明天";
      }
    }
  }
}
