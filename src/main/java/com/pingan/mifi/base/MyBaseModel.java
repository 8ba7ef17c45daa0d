/*
 * Common reply fields: a string code, where "200" means success, and a message.
 */
package com.pingan.mifi.base;

/**
 * 功能:  解析原的基类
 */


public class MyBaseModel {
    /**
     * 200 交互成功，其他的，请提示服务器的msg，如：
     * 601
     */
    public String code;
    public String msg;

}
