/*
 * Holds one media center's settings parsed from JSON and an ordered list of domains. The list
 * holds the main domain, followed by each non-empty piece of the semicolon-separated backup_ips
 * string. setBackupIps builds that list from the current domain, so the domain has to be set
 * first, as fromJson does. getBestDomain returns the list's head, and getDomainList returns a
 * copy. Those two, setBackupIps and setDomainList share the object's lock.
 */
package fm.qingting.sdk.model.v6;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaCenterInfo extends BaseInfo
{
  private String access;
  private String backupIps;
  private String codename;
  private String domain;
  /**
   * Starts empty, so getBestDomain falls back to domain until setBackupIps fills this list.
   */
  private List domainList = new ArrayList();
  private String mediaCenterType;
  private String protocol;
  private String replay;
  private String resourceProvided;
  private String result;
  private String slideReplay;
  private String testPath;
  private int weight;
  
  public void fromJson(JSONObject json)
    throws JSONException
  {
    setName(json.getString("name"));
    setAccess(json.getString("access"));
    // the domain must be known before the backup list is built, as it heads that list
    setDomain(json.getString("domain"));
    setBackupIps(json.getString("backup_ips"));
    setCodename(json.getString("codename"));
    setProtocol(json.getString("protocol"));
    setReplay(json.getString("replay"));
    setResourceProvided(json.getString("resource_provided"));
    setResult(json.getString("result"));
    setSlideReplay(json.getString("slidereplay"));
    setTestPath(json.getString("test_path"));
    setMediaCenterType(json.getString("type"));
    // Every key is read with a getter that throws JSONException when the key is missing. One
    // absent key therefore stops parsing with the earlier fields already set.
    setWeight(json.getInt("weight"));
  }
  
  public String getAccess()
  {
    return this.access;
  }
  
  public String getBackupIps()
  {
    return this.backupIps;
  }
  
  public synchronized String getBestDomain()
  {
    // With a null or empty list, the plain domain is returned instead.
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
  
  public synchronized List getDomainList()
  {
    // Returns a copy, so callers can walk it outside the lock while setBackupIps clears and
    // refills the shared list.
    ArrayList copy = new ArrayList();
    copy.addAll(this.domainList);
    return copy;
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
  
  public void setAccess(String access)
  {
    this.access = access;
  }
  
  public synchronized void setBackupIps(String backupIps)
  {
    this.backupIps = backupIps;
    // A null string changes only the field and leaves the existing domain list as it was.
    if (this.backupIps != null)
    {
      // Example: domain d and backup_ips "a;;b;" give [d, a, b]. split drops the trailing empty
      // piece, and isEmpty skips the middle one. The domain is added first even when it is null.
      String[] ips = this.backupIps.split(";");
      this.domainList.clear();
      this.domainList.add(this.domain);
      int count = ips.length;
      for (int index = 0; index < count; index++)
      {
        String ip = ips[index];
        if (!TextUtils.isEmpty(ip)) {
          this.domainList.add(ip);
        }
      }
    }
  }
  
  public void setCodename(String codename)
  {
    this.codename = codename;
  }
  
  public void setDomain(String domain)
  {
    this.domain = domain;
  }
  
  public synchronized void setDomainList(List domainList)
  {
    // Replaces the list reference itself. A later setBackupIps clears and refills this same list
    // object.
    this.domainList = domainList;
  }
  
  public void setMediaCenterType(String mediaCenterType)
  {
    this.mediaCenterType = mediaCenterType;
  }
  
  public void setProtocol(String protocol)
  {
    this.protocol = protocol;
  }
  
  public void setReplay(String replay)
  {
    this.replay = replay;
  }
  
  public void setResourceProvided(String resourceProvided)
  {
    this.resourceProvided = resourceProvided;
  }
  
  public void setResult(String result)
  {
    this.result = result;
  }
  
  public void setSlideReplay(String slideReplay)
  {
    this.slideReplay = slideReplay;
  }
  
  public void setTestPath(String testPath)
  {
    this.testPath = testPath;
  }
  
  public void setWeight(int weight)
  {
    this.weight = weight;
  }
  
  public class Type
  {
    public static final int DOWNLOAD = 1;
    public static final int HLS = 2;
    public static final int HTTP = 3;
    public static final int ONDEMAND = 4;
  }
}
