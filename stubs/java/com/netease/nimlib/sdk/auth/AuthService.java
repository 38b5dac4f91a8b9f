// Stand-in for NetEase's IM SDK (not served): logs this client in and out; any account with a non-empty token logs in (the token is not checked).
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    private String account;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return new AbortableFuture<LoginInfo>(302, null);
        }
        account = info.getAccount();
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(StatusCode.LOGINED);
        return new AbortableFuture<LoginInfo>(200, info);
    }

    public void logout() {
        account = null;
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(StatusCode.UNLOGIN);
    }

    public AbortableFuture<Void> kickOtherClient(OnlineClient client) {
        return new AbortableFuture<Void>(200, null);
    }

    /** The account logged in on this client, or null. */
    public String getAccount() {
        return account;
    }
}
