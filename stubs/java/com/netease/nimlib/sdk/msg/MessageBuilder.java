// Stand-in for NetEase's IM SDK (not served): builds messages that this client sends.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new IMMessage(sessionId, sessionType, MsgDirectionEnum.Out, MsgTypeEnum.text, text, System.currentTimeMillis());
    }

    /** A message that is never sent: it marks a point in time for pullMessageHistory. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new IMMessage(sessionId, sessionType, MsgDirectionEnum.Out, MsgTypeEnum.text, "", time);
    }
}
