// Stand-in for NetEase's IM SDK (not served): whether a message was sent or received by the account that reads it.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
