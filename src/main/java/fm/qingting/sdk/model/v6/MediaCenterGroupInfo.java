/*
 * Pairs a media center type number with the list of centers available for it. Both are set at
 * construction and handed back as the same references. getUplevelType reports null.
 */
package fm.qingting.sdk.model.v6;

import java.util.List;

public class MediaCenterGroupInfo extends BaseInfo
{
  private List availableCenters;
  private int mediaCenterType;
  
  public MediaCenterGroupInfo(int mediaCenterType, List availableCenters)
  {
    this.mediaCenterType = mediaCenterType;
    this.availableCenters = availableCenters;
  }
  
  public List getAvailableCenters()
  {
    return this.availableCenters;
  }
  
  public int getMediaCenterType()
  {
    return this.mediaCenterType;
  }
  
  public String getUplevelType()
  {
    return null;
  }
}
