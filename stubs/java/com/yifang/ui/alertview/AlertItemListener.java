// Stand-in for the maker's helper library (com.yifang), not served: the click listener of an AlertView.
package com.yifang.ui.alertview;

public interface AlertItemListener {
    /** position is -1 for the cancel button, else the index of the item (destructive items first, then the others). */
    void onItemClick(Object alertView, int position);
}
