package fm.qingting.sdk.model.v6;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One media center. domainList holds the primary domain followed by backup hosts, and the best
 * domain is its first entry.
 */
public class MediaCenterInfo extends BaseInfo
{
  private String access;
  private String backupIps;
  private String codename;
  private String domain;
  private List domainList = new ArrayList();
  private String mediaCenterType;
  private String protocol;
  private String replay;
  private String resourceProvided;
  private String result;
  private String slideReplay;
  private String testPath;
  private int weight;
  
  public void fromJson(JSONObject paramJSONObject)
    throws JSONException
  {
    setName(paramJSONObject.getString("name"));
    setAccess(paramJSONObject.getString("access"));
    // the domain must be known before the backup list is built, as it heads that list
    setDomain(paramJSONObject.getString("domain"));
    setBackupIps(paramJSONObject.getString("backup_ips"));
    setCodename(paramJSONObject.getString("codename"));
    setProtocol(paramJSONObject.getString("protocol"));
    setReplay(paramJSONObject.getString("replay"));
    setResourceProvided(paramJSONObject.getString("resource_provided"));
    setResult(paramJSONObject.getString("result"));
    setSlideReplay(paramJSONObject.getString("slidereplay"));
    setTestPath(paramJSONObject.getString("test_path"));
    setMediaCenterType(paramJSONObject.getString("type"));
    setWeight(paramJSONObject.getInt("weight"));
  }
  
  public String getAccess()
  {
    return this.access;
  }
  
  public String getBackupIps()
  {
    return this.backupIps;
  }
  
  /**
   * Falls back to domain when the list is empty or was set to null through setDomainList.
   */
  public synchronized String getBestDomain()
  {
    if ((this.domainList != null) && (!this.domainList.isEmpty())) {
      return (String)this.domainList.get(0);
    }
    return this.domain;
  }
  
  public String getCodename()
  {
    return this.codename;
  }
  
  public String getDomain()
  {
    return this.domain;
  }
  
  /**
   * Returns a copy, so callers cannot change the internal list or see it half rebuilt by
   * setBackupIps.
   */
  public synchronized List getDomainList()
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.addAll(this.domainList);
    return localArrayList;
  }
  
  public String getMediaCenterType()
  {
    return this.mediaCenterType;
  }
  
  public String getProtocol()
  {
    return this.protocol;
  }
  
  public String getReplay()
  {
    return this.replay;
  }
  
  public String getResourceProvided()
  {
    return this.resourceProvided;
  }
  
  public String getResult()
  {
    return this.result;
  }
  
  public String getSlideReplay()
  {
    return this.slideReplay;
  }
  
  public String getTestPath()
  {
    return this.testPath;
  }
  
  public String getUplevelType()
  {
    return null;
  }
  
  public int getWeight()
  {
    return this.weight;
  }
  
  public void setAccess(String paramString)
  {
    this.access = paramString;
  }
  
  /**
   * Rebuilds domainList as the current domain followed by each non-empty entry of the
   * semicolon-separated string. For example, domain d with "a;;b" gives [d, a, b]. Null leaves the
   * list unchanged.
   */
  public synchronized void setBackupIps(String paramString)
  {
    this.backupIps = paramString;
    if (this.backupIps != null)
    {
      String[] arrayOfString = this.backupIps.split(";");
      this.domainList.clear();
      // The domain is added even when it is null.
      this.domainList.add(this.domain);
      int i = arrayOfString.length;
      for (int j = 0; j < i; j++)
      {
        String str = arrayOfString[j];
        if (!TextUtils.isEmpty(str)) {
          this.domainList.add(str);
        }
      }
    }
  }
  
  public void setCodename(String paramString)
  {
    this.codename = paramString;
  }
  
  /**
   * Changing the domain does not update domainList until setBackupIps runs again.
   */
  public void setDomain(String paramString)
  {
    this.domain = paramString;
  }
  
  /**
   * Takes the caller's list as the internal one without copying.
   */
  public synchronized void setDomainList(List paramList)
  {
    this.domainList = paramList;
  }
  
  public void setMediaCenterType(String paramString)
  {
    this.mediaCenterType = paramString;
  }
  
  public void setProtocol(String paramString)
  {
    this.protocol = paramString;
  }
  
  public void setReplay(String paramString)
  {
    this.replay = paramString;
  }
  
  public void setResourceProvided(String paramString)
  {
    this.resourceProvided = paramString;
  }
  
  public void setResult(String paramString)
  {
    this.result = paramString;
  }
  
  public void setSlideReplay(String paramString)
  {
    this.slideReplay = paramString;
  }
  
  public void setTestPath(String paramString)
  {
    this.testPath = paramString;
  }
  
  public void setWeight(int paramInt)
  {
    this.weight = paramInt;
  }
  
  /**
   * Integer codes 1 to 4. The mediaCenterType field of this class is a string read from "type".
   */
  public class Type
  {
    public static final int DOWNLOAD = 1;
    public static final int HLS = 2;
    public static final int HTTP = 3;
    public static final int ONDEMAND = 4;
  }
}
