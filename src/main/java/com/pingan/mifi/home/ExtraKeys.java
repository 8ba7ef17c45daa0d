/*
 * Holds the intent extra key that names which home tab to open.
 */
package com.pingan.mifi.home;

public class ExtraKeys {

    /**
     * 首页跳转到哪个Tab
     */
    public final static String KEY_HOME_PAGE = "page";

}
