package com.mirodex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mirodex.app.SysApplication;

/**
 * The app's settings, kept in one SharedPreferences file; the type of the value (or of the
 * default) picks the stored type: Boolean, Integer, or else String.
 */
public class PreferenceUtils {

	private static SharedPreferences getPreferences() {
		return SysApplication.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public static void put(String key, Object value) {
		SharedPreferences.Editor editor = getPreferences().edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			editor.putString(key, value == null ? null : value.toString());
		}
		editor.apply();
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(String key, T defValue) {
		SharedPreferences preferences = getPreferences();
		Object value;
		if (defValue instanceof Boolean) {
			value = preferences.getBoolean(key, (Boolean) defValue);
		} else if (defValue instanceof Integer) {
			value = preferences.getInt(key, (Integer) defValue);
		} else {
			value = preferences.getString(key, (String) defValue);
		}
		return (T) value;
	}
}
