/*
 * Base for the custom attachments. Subclasses convert their data object in parseData and packData.
 * fromJson skips null, so parseData only receives non-null input, and toJson wraps packData's
 * result in TitleAttachParser's type/msg envelope.
 */
package com.mirodex.component.im.attach;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.mirodex.component.im.TitleAttachParser;

import org.json.JSONObject;

public abstract class BaseAttachment implements MsgAttachment {

    protected int type;

    BaseAttachment() {
    }

    BaseAttachment(int type) {
        this.type = type;
    }


    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }


    @Override
    public String toJson(boolean returnAll) {
        return TitleAttachParser.packData(type, packData());
    }


    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
