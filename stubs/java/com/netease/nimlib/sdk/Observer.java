// Stand-in for NetEase's IM SDK (not served): a listener that the observe* methods register and call.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
