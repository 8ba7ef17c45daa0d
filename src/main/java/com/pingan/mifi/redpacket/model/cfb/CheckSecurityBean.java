package com.pingan.mifi.redpacket.model.cfb;

public class CheckSecurityBean extends CFBBaseBean {

    /**
     * data is created eagerly, so a bean built with new never has null data.
     */
    public Data data = new Data();

    public class Data {
        /**
         * 安全校验返回isSafe
         * 0表示与该m f i设备MAC地址能够校验通过
         * 1表示现在的m f i设备MAC地址与绑定用户的m f i设备不一致,或者用户未绑定m f i设备
         * 	（响应码000000）
         */
        public boolean isSafe;
    }
}
