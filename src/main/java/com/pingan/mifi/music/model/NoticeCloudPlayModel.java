/*
 * Adds no fields or methods, so it carries only what MyBaseModel defines.
 */
package com.pingan.mifi.music.model;

import com.pingan.mifi.base.MyBaseModel;

public class NoticeCloudPlayModel extends MyBaseModel {
}
