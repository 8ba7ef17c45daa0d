/*
 * Request parameters for a page of programs in one on-demand channel.
 */
package fm.qingting.sdk.params.v6;

import fm.qingting.common.QTBaseParam;

public class QTOnDemandProgramsParam extends QTBaseParam{

    /**
     * Empty by default; page and size from QTBaseParam follow it as decimal strings.
     */
    private String channelId = "";

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String[] toArgs() {
        //channelId, currentPage, pageSize
        return new String[]{channelId, String.valueOf(getCurrentPage()), String.valueOf(getPageSize())};
    }

    @Override
    public String toString() {
        return "["+"channelId:"+channelId+","+super.toString()+"]";
    }

}
