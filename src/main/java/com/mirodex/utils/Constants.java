/*
 * Holds shared constants: a page size, string keys for account, login, first-run and device-token
 * values, and Android system property names such as the ro.* entries, grouped by vendor ROM.
 */
package com.mirodex.utils;

/**
 * 应用程序用到的常量
 */
public class Constants {
	
	/** 页面数据的个数 */
	public static final int PAGE_SIZE = 20;
	
	public static final String KEY_USERNAME = "username";
	public static final String KEY_YUNXIN_TOKEN = "yunxintoken";
	public static final String KEY_PASSWORD = "password";
	
	/** 是否已经显示过首页的碎片 */
	public static final String KEY_IS_DISPLAY_FRAGMENT = "isDisplayFragment";
	/** 首次运行状态的标识 */
	public static final String KEY_FIRST_RUN = "FIRST_RUN";
	/** 栏目ID */
	public static final String KEY_SHOW_COLUMN_ID = "SHOW_COLUMN_ID";
	/** 用户登录的状态标识 */
	public static final String KEY_LOGIN_STATE = "loginstate";
	
	/** android版本类型(华为/小米/魅族) */
	public static final String KEY_SYS_EMUI = "sys_emui";
	public static final String KEY_SYS_MIUI = "sys_miui";
	public static final String KEY_SYS_FLYME = "sys_flyme";
	/** 小米标记 - 系统版本号 */
	public static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
	/** 小米标记 - 系统版本 */
	public static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
	public static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
	/** 华为标记 */
	public static final String KEY_HW_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
	public static final String KEY_BUILD_EMUI_VERSION = "ro.build.version.emui";
	public static final String KEY_HW_SYSTEM_VERSION = "ro.confg.hw_systemversion";
	public static final String KEY_REFRESH = "refresh";
	public static final String KEY_LOAD_MORE = "load_more";
	/**
	 * Unlike the others this field is not final, so code can reassign it at run time.
	 */
	public static String KEY_DEVICE_TOKEN = "deviceToken";//设备Token信息存放

}
