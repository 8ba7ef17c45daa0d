/*
 * Describes one scheduled live program. fromJson reads its times, ids, hosts and media id, while
 * dayOfWeek comes only from setDayOfWeek. getPlayPath compares that day and the start and end
 * times with the clock from TimeUtil. It returns a live address, a replay address or the
 * NO_PLAY_URL marker. getRelative labels the day relative to today. Both kinds of address come
 * from CenterManager.buildAccessUrl with the media id. For a replay, the times are first turned
 * into date codes for dayOfWeek.
 */
package fm.qingting.sdk.model.v6;

import android.content.Context;

import fm.qingting.CenterManager;
import fm.qingting.TimeUtil;
import fm.qingting.sdk.Bitrate;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveProgramInfo extends ProgramInfo
{
  private String startTime;
  private String endTime;
  /**
   * Stays null unless the JSON has detail.broadcasters. When filled, it holds ProgramHostInfo
   * objects.
   */
  private ArrayList broadcasters;
  private int mediaId;
  /**
   * Compared with TimeUtil.getDayOfWeek and with Calendar day constants. fromJson never sets it,
   * so it is 0 until setDayOfWeek is called.
   */
  private int dayOfWeek;
  
  private String toDayTimestamp(String time)
  {
    // Turns a time string into seconds with parseDuration, then pairs it with dayOfWeek through
    // formatDateCode. Only getReplayPath uses it.
    return TimeUtil.formatDateCode(this.dayOfWeek, TimeUtil.parseDuration(time));
  }
  
  public static boolean isValid(JSONObject json)
  {
    boolean valid = false;
    // Any failure, such as a missing type key, gives false instead of an exception. program_live
    // and playbill match regardless of case.
    try
    {
      String type = json.getString("type");
      if (type.equalsIgnoreCase("program_live") || type.equalsIgnoreCase("playbill"))
      {
        valid = true;
      }
    }
    catch (Exception e) {}
    return valid;
  }
  
  public void fromJson(JSONObject json)
    throws JSONException
  {
    super.fromJson(json);
    // Set after super.fromJson, so this replaces any type set earlier. The raw JSON type, which
    // may be playbill, is kept as the program type.
    setType("program_live");
    setStartTime(json.getString("start_time"));
    setEndTime(json.getString("end_time"));
    setDuration(json.getInt("duration"));
    setChannelId(Integer.toString(json.getInt("channel_id")));
    setProgramId(Integer.toString(json.getInt("program_id")));
    setProgramType(json.getString("type"));
    setChatGroupId(json.getLong("chatgroup_id"));
    if (json.has("detail"))
    {
      JSONObject detail = json.getJSONObject("detail");
      if (detail.has("broadcasters"))
      {
        // The list is created as soon as the key exists. If parsing fails partway, the hosts read
        // so far are kept, the trace is printed and the program parse goes on.
        this.broadcasters = new ArrayList();
        try
        {
          JSONArray broadcasterArray = detail.getJSONArray("broadcasters");
          int count = broadcasterArray.length();
          for (int index = 0; index < count; index++)
          {
            ProgramHostInfo host = new ProgramHostInfo();
            host.fromJson(broadcasterArray.getJSONObject(index));
            // Each host takes this program's inherited id as the radio it belongs to.
            host.setBelongRadio(getId());
            this.broadcasters.add(host);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // Without mediainfo, mediaId keeps its earlier value, 0 on a new object.
    if (json.has("mediainfo")) {
      setMediaId(json.getJSONObject("mediainfo").getInt("id"));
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
   * On the program's own day, a time after the end gives a replay, a time before the start gives
   * NO_PLAY_URL, and anything else, ends inclusive, gives the live address with the raw times. On
   * other days, a Saturday program seen on Sunday is replayed and a Sunday program seen on
   * Saturday is not, which reverses the plain comparison at that week edge. Otherwise a dayOfWeek
   * lower than today replays, e.g. today 4 and day 2, and a higher one gives NO_PLAY_URL.
   */
  public String getPlayPath(Context context, Bitrate bitrate)
  {
    int rate = bitrate.getBitrate();
    int today = TimeUtil.getDayOfWeek();
    if (today == this.dayOfWeek)
    {
      int secondsOfDay = TimeUtil.getSecondsOfDay();
      if (secondsOfDay > TimeUtil.parseDuration(getEndTime()))
        return getReplayPath(context, rate);
      if (secondsOfDay < TimeUtil.parseDuration(getStartTime()))
        return "NO_PLAY_URL";
      return CenterManager.getInstance().buildAccessUrl(context, this.mediaId, rate, this.startTime, this.endTime);
    }
    if ((today == Calendar.SUNDAY) && (this.dayOfWeek == Calendar.SATURDAY))
      return getReplayPath(context, rate);
    if ((today == Calendar.SATURDAY) && (this.dayOfWeek == Calendar.SUNDAY))
      return "NO_PLAY_URL";
    if (today > this.dayOfWeek)
      return getReplayPath(context, rate);
    return "NO_PLAY_URL";
  }
  
  /**
   * Tomorrow is today's value plus one, wrapping within 1 to 7; for example, 7 gives 1. Every other day is
   * reported as YESTERDAY.
   */
  public final RelativeTime getRelative()
  {
    int today = TimeUtil.getDayOfWeek();
    if (today == this.dayOfWeek)
      return RelativeTime.TODAY;
    if (today % 7 + 1 == this.dayOfWeek)
      return RelativeTime.TOMORROW;
    return RelativeTime.YESTERDAY;
  }
  
  public final String getReplayPath(Context context, int bitrate)
  {
    // Unlike the live address, start and end pass through toDayTimestamp, so they name a range on
    // dayOfWeek.
    return CenterManager.getInstance().buildAccessUrl(context, this.mediaId, bitrate, toDayTimestamp(this.startTime), toDayTimestamp(this.endTime));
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
  
  public boolean isLive()
  {
    // Checks only the time of day, inclusive at both ends. It does not look at dayOfWeek.
    int secondsOfDay = TimeUtil.getSecondsOfDay();
    return (secondsOfDay >= TimeUtil.parseDuration(getStartTime())) && (secondsOfDay <= TimeUtil.parseDuration(getEndTime()));
  }
  
  public void setDayOfWeek(int dayOfWeek)
  {
    this.dayOfWeek = dayOfWeek;
  }
  
  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }
  
  public void setMediaId(int mediaId)
  {
    this.mediaId = mediaId;
  }
  
  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }
  
  public String toString()
  {
    return "LiveProgramInfo{mStartTime='" + this.startTime + '\'' + ", mEndTime='" + this.endTime + '\'' + ", mProgramHosts=" + this.broadcasters + ", mMediaId=" + this.mediaId + ", mDayOfWeek=" + this.dayOfWeek + '}';
  }
  
  public static enum RelativeTime
  {
    YESTERDAY,
    TODAY,
    TOMORROW;
    
    public String toString()
    {
      // Any value not matched earlier falls to the default branch, which only TOMORROW reaches.
      switch (this)
      {
      case YESTERDAY: 
        return "昨天";
      case TODAY: 
        return "今天";
      default: 
        return "明天";
      }
    }
  }
}
