/*
 * Request parameters naming one on-demand channel by id, sent as the only argument.
 */
package fm.qingting.sdk.params.v6;

import fm.qingting.common.QTBaseParam;

public class QTOnDemandChannelParam extends QTBaseParam{

    /**
     * Empty by default, so an unset id still yields one empty argument.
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
        //channelId
        return new String[]{channelId};
    }

    @Override
    public String toString() {
        return "["+"channelId:"+channelId+","+super.toString()+"]";
    }

}
