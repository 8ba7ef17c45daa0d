/*
 * Records one play history entry: a media identity, a meta type, a thumbnail, start and end times
 * as longs, and a play count. The identity is kept non-null by turning null into an empty string.
 * getType is fixed to play_history and getUplevelType to null.
 */
package fm.qingting.sdk.model.v6;

public class PlayHistoryInfo
  extends BaseInfo
{
  /**
   * Starts at 1, not 0, and incrementCount adds one per call, so two calls give 3.
   */
  private int count = 1;
  private long endTime = 0L;
  private String mediaIdentity = "";
  private String metaType;
  private long startTime = 0L;
  private String thumb;
  
  public int getCount()
  {
    return this.count;
  }
  
  public long getEndTime()
  {
    return this.endTime;
  }
  
  public String getMediaIdentity()
  {
    return this.mediaIdentity;
  }
  
  public String getMetaType()
  {
    return this.metaType;
  }
  
  public long getStartTime()
  {
    return this.startTime;
  }
  
  public String getThumb()
  {
    return this.thumb;
  }
  
  public String getType()
  {
    return "play_history";
  }
  
  public String getUplevelType()
  {
    return null;
  }
  
  public void incrementCount()
  {
    this.count = (1 + this.count);
  }
  
  public void setEndTime(long endTime)
  {
    this.endTime = endTime;
  }
  
  public void setMediaIdentity(String mediaIdentity)
  {
    // Together with the empty initial value, this means getMediaIdentity never returns null.
    if (mediaIdentity == null) {
      mediaIdentity = "";
    }
    this.mediaIdentity = mediaIdentity;
  }
  
  public void setMetaType(String metaType)
  {
    this.metaType = metaType;
  }
  
  public void setStartTime(long startTime)
  {
    this.startTime = startTime;
  }
  
  public void setThumb(String thumb)
  {
    this.thumb = thumb;
  }
}
