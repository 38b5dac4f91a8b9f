// Stand-in for NetEase's IM SDK (not served): rebuilds a received custom attachment from its JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
