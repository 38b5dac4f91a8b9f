// Stand-in for NetEase's IM SDK (not served): the online status of this client.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINED, KICKOUT
}
