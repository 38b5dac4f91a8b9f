// Stand-in for NetEase's IM SDK (not served): another client logged in with the same account (none in this single-process store).
package com.netease.nimlib.sdk.auth;

public class OnlineClient {
}
