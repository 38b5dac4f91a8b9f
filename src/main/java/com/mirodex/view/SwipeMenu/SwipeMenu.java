package com.mirodex.view.SwipeMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one row's swipe menu, in order from left to right.
 */
public class SwipeMenu {
	private List<SwipeMenuItem> menuItems = new ArrayList<>();

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}
}
