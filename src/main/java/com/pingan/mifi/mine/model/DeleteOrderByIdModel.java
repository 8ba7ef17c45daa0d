/*
 * Response of deleteOrder; position is an int and defaults to 0 when unset.
 */
package com.pingan.mifi.mine.model;

import com.pingan.mifi.base.MyBaseModel;

public class DeleteOrderByIdModel extends MyBaseModel {
    public int position;
}
