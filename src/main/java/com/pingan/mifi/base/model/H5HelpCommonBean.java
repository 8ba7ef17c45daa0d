/*
 * Serializable holder of a help-center entry's title and target web address, plus an int from
 * field that neither constructor sets.
 */
package com.pingan.mifi.base.model;

import java.io.Serializable;

/**
 * description 帮助中心-H5链接帮助用例json实体类
 */
public class H5HelpCommonBean implements Serializable {

    public String title;//标题
    public String webUrl;//跳转的地址
    public int from;

    public H5HelpCommonBean() {
    }

    public H5HelpCommonBean(String title, String webUrl) {
        this.title = title;
        this.webUrl = webUrl;
    }

}
