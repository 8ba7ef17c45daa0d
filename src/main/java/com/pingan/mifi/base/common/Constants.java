/*
 * Holds the selected backend environment and derives the API base address from it, plus the
 * addresses of H5 help pages built on one host.
 */
package com.pingan.mifi.base.common;

/**
 * 常量: 接口环境与H5页面地址
 */
public class Constants {

    public enum ENVIRONMENT {
        STG_HTTPS, STG_HTTP, PRD, DEV
    }

    /**
     * 当前环境, 可在配置页切换
     */
    public static ENVIRONMENT ENV = ENVIRONMENT.STG_HTTP;

    /**
     * 接口地址(末尾无'/')
     */
    public static String getEndPoint() {
        // ENV is read on every call, so changing it at runtime switches the endpoint for later
        // callers; STG_HTTP shares the default branch.
        switch (ENV) {
            case STG_HTTPS:
                return "https://mifi-stg.example";
            case PRD:
                return "http://mifi.example";
            case DEV:
                return "http://mifi-dev.example";
            case STG_HTTP:
            default:
                return "http://mifi-stg.example";
        }
    }

    /**
     * The H5 addresses are built once when the class loads and do not follow ENV; the fields are
     * not final and can be reassigned.
     */
    private static final String H5_HOST = "http://mifi-h5.example/h5/";

    /**
     * 异常帮助
     */
    public static String H5_EXCEPTION_HELP = H5_HOST + "exceptionHelp.html";
    /**
     * WiFi连接帮助
     */
    public static String H5_WIFI_CONN_HELP = H5_HOST + "wifiConnHelp.html";
    /**
     * 绑定帮助
     */
    public static String H5_BIND_HELP = H5_HOST + "bindHelp.html";
    /**
     * 音频教程
     */
    public static String H5_AUDIO_TUTORIALS = H5_HOST + "audioTutorials.html";
    /**
     * 分享WiFi
     */
    public static String H5_SHARE_WIFI = H5_HOST + "shareWifi.html";
    /**
     * 规则说明
     */
    public static String H5_RULE = H5_HOST + "rule.html";

    /**
     * 蜻蜓FM播放地址, 运行时写入
     */
    public static String QINGTING_PATH = "";
}
