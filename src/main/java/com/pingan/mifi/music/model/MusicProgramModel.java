/*
 * Extends MyBaseModel with a single Programinfo in the program field.
 */
package com.pingan.mifi.music.model;

import com.pingan.mifi.base.MyBaseModel;

public class MusicProgramModel extends MyBaseModel {
    public Programinfo program;
}
