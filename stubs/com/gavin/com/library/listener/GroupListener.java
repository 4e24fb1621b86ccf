// Stand-in for StickyDecoration's GroupListener (com.gavin.com.library), which no registry serves: names the group of a row.
package com.gavin.com.library.listener;

public interface GroupListener {
    String getGroupName(int position);
}
