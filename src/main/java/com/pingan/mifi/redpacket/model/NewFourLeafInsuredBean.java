package com.pingan.mifi.redpacket.model;

/**
 * 新插入保单
 */

public class NewFourLeafInsuredBean {
    public String mobile;//手机号
    /**
     * id carries the message payload, as the note says, not a record identifier.
     */
    public String id;//报文
}
