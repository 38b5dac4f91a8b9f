package com.mirodex.popup;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims the activity's window while a popup is shown over it, and restores it afterwards.
 */
public class WindowHelper {

	public static void dimWindow(Activity activity) {
		setWindowAlpha(activity, 0.5f);
	}

	public static void restoreWindow(Activity activity) {
		setWindowAlpha(activity, 1f);
	}

	private static void setWindowAlpha(Activity activity, float alpha) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = alpha;
		activity.getWindow().setAttributes(params);
	}
}
