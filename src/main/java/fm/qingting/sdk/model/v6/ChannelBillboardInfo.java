/*
 * Represents a billboard entry wrapping one live channel. fromJson reads the base fields,
 * billboard id, update time and subtitle. It then parses the required detail object into a new
 * LiveChannelInfo.
 */
package fm.qingting.sdk.model.v6;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelBillboardInfo extends BaseInfo {
	private int billboardId;
	private String subTitle;
	private LiveChannelInfo liveChannelInfo;

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);
		this.setBillboardId(json.getInt("id"));
		// Stores the raw update_time string; BaseInfo.getUpdateTime converts it to epoch millis
		// when read.
		setUpdateTime(json.getString("update_time"));
		setSubTitle(json.getString("sub_title"));
		json.getJSONObject("detail");
		
		// Each parse creates a new LiveChannelInfo, replacing any earlier one; a missing detail
		// key throws JSONException.
		JSONObject detail = json.getJSONObject("detail");
		
		this.liveChannelInfo = new LiveChannelInfo();
		liveChannelInfo.fromJson(detail);

	}

	public int getBillboardId() {
		return billboardId;
	}

	public LiveChannelInfo getLiveChannelInfo() {
		return liveChannelInfo;
	}

	public String getSubTitle() {
		return subTitle;
	}

	@Override
	public String getUplevelType() {
		return "channel_billboard";
	}

	public void setBillboardId(int mBillboardId) {
		this.billboardId = mBillboardId;
	}

	public void setLiveChannelInfo(LiveChannelInfo mLiveChannelInfo) {
		this.liveChannelInfo = mLiveChannelInfo;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	@Override
	public String toString() {
		return "ChannelBillboardInfo{" +
				"billboardId=" + billboardId +
				", subTitle='" + subTitle + '\'' +
				", liveChannelInfo=" + liveChannelInfo +
				'}';
	}
}
