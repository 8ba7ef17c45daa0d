/*
 * Shared response code and message for the cfb beans; subclasses add a data block.
 */
package com.pingan.mifi.redpacket.model.cfb;

public class CFBBaseBean {
    /**
     * 成功返回，固定值：0 失败返回，非0
     */
    public String responseCode;
    /**
     * 成功返回，固定值：success　失败返回， 失败描述
     */
    public String responseMsg;

    public CFBBaseBean() {
    }

    /**
     * Sets both fields exactly as given, with no checks.
     */
    public CFBBaseBean(String responseCode, String responseMsg) {
        this.responseCode = responseCode;
        this.responseMsg = responseMsg;
    }
}
