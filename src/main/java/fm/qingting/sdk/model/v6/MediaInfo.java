package fm.qingting.sdk.model.v6;

import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Media id and duration, plus a map from bitrate to file path.
 */
public class MediaInfo
{
  private int duration;
  private int id;
  private SparseArray<String> paths = new SparseArray(3);
  
  public void fromJson(JSONObject json)
    throws JSONException
  {
    setId(json.getInt("id"));
    // "duration" is optional and stays 0 when absent.
    if (json.has("duration")) {
      this.duration = json.getInt("duration");
    }
    if (json.has("bitrates_url"))
    {
      JSONArray bitrates = json.getJSONArray("bitrates_url");
      int count = bitrates.length();
      for (int index = 0; index < count; index++)
      {
        JSONObject entry = bitrates.getJSONObject(index);
        // A repeated bitrate overwrites the earlier path.
        this.paths.put(entry.getInt("bitrate"), entry.getString("file_path"));
      }
    }
  }
  
  // returns the path whose bitrate is closest to the requested one
  public String getBitratePath(int bitrate)
  {
    int bestDistance;
    int index;
    int bestBitrate;
    int count = this.paths.size();
    bestDistance = Integer.MAX_VALUE;
    index = 0;
    bestBitrate = -1;
    // Keys are iterated in ascending order, and only a strictly smaller distance replaces the
    // best. So on a tie the lower bitrate wins: with 24 and 64, a request of 44 returns 24. With
    // no paths, bestBitrate stays -1 and null is returned.
    while (index < count)
    {
      int key = this.paths.keyAt(index);
      int distance = key - bitrate;
      if (distance < 0) {
        distance = -distance;
      }
      if (distance == 0) {
        return this.paths.get(key);
      }
      if (distance < bestDistance)
      {
        bestBitrate = key;
        bestDistance = distance;
      }
      index++;
    }
    return this.paths.get(bestBitrate);
  }
  
  public int getDuration()
  {
    return this.duration;
  }
  
  public int getId()
  {
    return this.id;
  }
  
  public void setDuration(int duration)
  {
    this.duration = duration;
  }
  
  public void setId(int id)
  {
    this.id = id;
  }
  
  public String toString()
  {
    return "MediaInfo{id=" + this.id + ", duration=" + this.duration + ", paths=" + this.paths + '}';
  }
}
