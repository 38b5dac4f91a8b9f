// Stand-in for NetEase's IM SDK (not served): the attachment of a custom message, sent as its JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
