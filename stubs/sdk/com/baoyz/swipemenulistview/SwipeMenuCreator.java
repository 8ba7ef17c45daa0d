// Stand-in for the SwipeMenuListView library: fills the menu that a row reveals when swiped.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
