/*
 * Request parameters naming one program whose detail is wanted.
 */
package fm.qingting.sdk.params.v6;

import fm.qingting.common.QTBaseParam;

public class QTProgramDetailParam extends QTBaseParam{

    /**
     * Empty by default, so an unset id becomes one empty argument.
     */
    private String programId = "";

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    @Override
    public String[] toArgs() {
        //programId
        return new String[]{programId};
    }

    @Override
    public String toString() {
        return "["+"programId:"+ programId +","+super.toString()+"]";
    }

}
