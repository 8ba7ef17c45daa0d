/*
 * Plain holder of a current version string and a device type.
 */
package com.pingan.mifi.base.model;

public class VersionBean {

    public String currentVersion;
    public String deviceType;
}
