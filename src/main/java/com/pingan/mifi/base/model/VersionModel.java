/*
 * Response model extending MyBaseModel whose nested Data carries the version id, prompt title,
 * download address, upgrade flag and prompt text.
 */
package com.pingan.mifi.base.model;

import com.pingan.mifi.base.MyBaseModel;

public class VersionModel extends MyBaseModel {

    public Data data;
    public class Data{
        // 版本Id
        public String versionId;
        // 提示标题
        public String title;
        // 新版本下载地址
        public String upgradeUrl;
        // 升级开关
        public String upgradeFlag;
        // 提示内容
        public String upgradeInfo;

    }

}
