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
  
  public void fromJson(JSONObject paramJSONObject)
    throws JSONException
  {
    setId(paramJSONObject.getInt("id"));
    // "duration" is optional and stays 0 when absent.
    if (paramJSONObject.has("duration")) {
      this.duration = paramJSONObject.getInt("duration");
    }
    if (paramJSONObject.has("bitrates_url"))
    {
      JSONArray localJSONArray = paramJSONObject.getJSONArray("bitrates_url");
      int i = localJSONArray.length();
      for (int j = 0; j < i; j++)
      {
        JSONObject localJSONObject = localJSONArray.getJSONObject(j);
        // A repeated bitrate overwrites the earlier path.
        this.paths.put(localJSONObject.getInt("bitrate"), localJSONObject.getString("file_path"));
      }
    }
  }
  
  // returns the path whose bitrate is closest to the requested one
  public String getBitratePath(int paramInt)
  {
    int k;
    int m;
    int n;
    int i = this.paths.size();
    k = Integer.MAX_VALUE;
    m = 0;
    n = -1;
    // Keys are iterated in ascending order, and only a strictly smaller distance replaces the
    // best. So on a tie the lower bitrate wins: with 24 and 64, a request of 44 returns 24. With
    // no paths, n stays -1 and null is returned.
    while (m < i)
    {
      int i1 = this.paths.keyAt(m);
      int i2 = i1 - paramInt;
      if (i2 < 0) {
        i2 = -i2;
      }
      if (i2 == 0) {
        return (String)this.paths.get(i1);
      }
      if (i2 < k)
      {
        n = i1;
        k = i2;
      }
      m++;
    }
    return (String)this.paths.get(n);
  }
  
  public int getDuration()
  {
    return this.duration;
  }
  
  public int getId()
  {
    return this.id;
  }
  
  public void setDuration(int paramInt)
  {
    this.duration = paramInt;
  }
  
  public void setId(int paramInt)
  {
    this.id = paramInt;
  }
  
  public String toString()
  {
    return "MediaInfo{id=" + this.id + ", duration=" + this.duration + ", paths=" + this.paths + '}';
  }
}
