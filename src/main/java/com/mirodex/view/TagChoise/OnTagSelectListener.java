package com.mirodex.view.TagChoise;

import java.util.List;

/**
 * Told the selected tag positions after each tap on a FlowTagLayout.
 */
public interface OnTagSelectListener {
	void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
