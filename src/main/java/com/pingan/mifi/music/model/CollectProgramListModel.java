/*
 * Extends MyBaseModel with a list of Programinfo objects in the program field.
 */
package com.pingan.mifi.music.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class CollectProgramListModel extends MyBaseModel {
    public List<Programinfo> program;
}
