/*
 * Body for sendUserHeadUrl: the user id and the uploaded image address.
 */
package com.pingan.mifi.base.plugin.qiniu;

public class UserPictureBean {
    /* 用户ID */
    public String userId;
    /* 图片地址 */
    public String imgPath;
}
