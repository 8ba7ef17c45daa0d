/*
 * Request body for the policy query, sending a name and policy number.
 */
package com.pingan.mifi.redpacket.model;

public class FourLeafAwardQueryBean {

    public String name;
    public String policyNum;
}
