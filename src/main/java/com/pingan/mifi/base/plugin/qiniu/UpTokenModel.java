/*
 * Upload-token response; QiniuUtils caches data.token and parses data.tokenTime as seconds.
 */
package com.pingan.mifi.base.plugin.qiniu;

import com.pingan.mifi.base.MyBaseModel;

public class UpTokenModel extends MyBaseModel {

    public Data data;
    public class Data{
        // token有效期
        public String tokenTime;
        // 上传用的token
        public String token;
    }
}
