/*
 * Models an activity entry parsed from JSON and exposed through ContentInterface: its display name
 * is the inherited title, its avatar is the thumb URL, and its type is the fixed string activity.
 */
package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInfo extends BaseInfo implements ContentInterface {
	private String network;
        private String description;
        private String thumb;
        private String url;
	
        /**
         * Starts with a default title and an expiry 24 hours ahead. fromJson never sets the title,
         * so the default stays unless setTitle is called.
         */
        public ActivityInfo() {
        	setTitle("暂无活动介绍");
        	/*设置保存时间为24小时*/
        	expiredTime = System.currentTimeMillis() +  1000 * 60 * 60 * 24;
        }
        
	@Override
	public void fromJson(JSONObject json) throws JSONException {
        	int mId = json.getInt("id");
            setId(Integer.toString(mId));
            setThumb(json.getString("thumb"));
            setUrl(json.getString("url"));
            setDescription(json.getString("description"));
            setNetwork(json.getString("network"));
	}
	
	@Override
	public String getCategoryId() {
		// Activities have no category, so this returns null.
		return null;
	}
	
	public String getDescription() {
	    return description;
	}
	
	@Override
	public String getDisplayAvatarUrl() {
		return thumb;
	}

	@Override
	public String getDisplayName() {
		return getTitle();
	}

	public String getNetwork() {
	    return network;
	}
	
	public String getThumb() {
	    return thumb;
	}

	@Override
	public String getType() {
		return "activity";
	}

	public String getUplevelType() {
	    return null;
	}
    
	public String getUrl() {
	    return url;
	}

	public void setDescription(String description) {
	    this.description = description;
	}

	public void setNetwork(String network) {
	    this.network = network;
	}

	public void setThumb(String thumb) {
	    this.thumb = thumb;
	}

	public void setUrl(String url) {
	    this.url = url;
	}

}
