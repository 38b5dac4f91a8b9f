package com.mirodex.view.SwipeMenu;

/**
 * Fills the menu that a swipe to the left shows on each row of a SwipeMenuListView.
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
