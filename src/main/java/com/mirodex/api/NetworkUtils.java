/*
 * Classifies the current connection as Wi-Fi, mobile or none by asking ConnectivityManager for
 * each network's state in turn.
 */
package com.mirodex.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类<br>
 *（1）检查网络，如手机开启WIFI
 */
public class NetworkUtils {

    /**
     * Return codes of getNetworkType. Wi-Fi takes priority when both networks are up.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    /**
     * 检查当前网络类型
     */
    public static int getNetworkType(Context context) {
        int netType = TYPE_NONE;

        // 获取系统的连接服务
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取WIFI网络连接状态
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing Wi-Fi NetworkInfo counts as not connected, while CONNECTING already counts as
        // Wi-Fi.
        NetworkInfo.State state = wifiInfo != null ? wifiInfo.getState() : null;
        // 判断是否连接上网络
        if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
            netType = TYPE_WIFI;
        } else {
            // 获取移动数据连接的信息
            NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // The mobile network is consulted only when Wi-Fi is neither connected nor connecting.
            state = mobileInfo != null ? mobileInfo.getState() : null;
            if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                netType = TYPE_MOBILE;
            } else {
                // 无网络连接
                netType = TYPE_NONE;
            }
        }
        return netType;
    }
}
