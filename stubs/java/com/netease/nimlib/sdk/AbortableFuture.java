// Stand-in for NetEase's IM SDK (not served): the outcome of a request, handed to the callback set on it (code 200 is success).
package com.netease.nimlib.sdk;

public class AbortableFuture<T> {
    private final int code;
    private final T result;

    public AbortableFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (code == 200) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
