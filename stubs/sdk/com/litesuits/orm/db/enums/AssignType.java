// Stand-in for the LiteOrm library: how a primary key gets its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** SQLite assigns the next id when the object's key is 0. */
    AUTO_INCREMENT
}
