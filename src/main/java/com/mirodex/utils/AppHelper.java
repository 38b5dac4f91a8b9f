/*
 * Wraps one LocationClient built from the given context and passes option, listener, start and
 * stop calls straight through to it.
 */
package com.mirodex.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one Baidu locator (SysApplication.utilHelper): a fix with the address, so that the
 * city is known.
 */
public class AppHelper {
	private LocationClient client;

	public AppHelper(Context context) {
		client = new LocationClient(context);
	}

	/**
	 * Returns a fresh option with address lookup on; it has no effect until it is handed to
	 * setOption.
	 */
	public LocationClientOption createOption() {
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		return option;
	}

	public void setOption(LocationClientOption option) {
		client.setLocOption(option);
	}

	public void addListener(BDLocationListener listener) {
		client.registerLocationListener(listener);
	}

	public void removeListener(BDLocationListener listener) {
		client.unRegisterLocationListener(listener);
	}

	public void start() {
		client.start();
	}

	public void stop() {
		client.stop();
	}
}
