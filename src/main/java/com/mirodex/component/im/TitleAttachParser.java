/*
 * Reads and writes the attachment envelope {"type": n, "msg": "..."}, where msg holds the data
 * object encoded as a string. parse builds a TitleAttachment for every input and ignores the type
 * field. packData builds the same envelope for BaseAttachment.toJson.
 */
package com.mirodex.component.im;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.mirodex.component.im.attach.BaseAttachment;
import com.mirodex.component.im.attach.TitleAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class TitleAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        BaseAttachment attachment = new TitleAttachment();
        try {
            JSONObject obj = new JSONObject(json);
            // msg is a string, so it is parsed a second time. A missing or malformed value throws
            // here, which leads to the null return.
            JSONObject dataObj= new JSONObject(obj.optString("msg"));
            attachment.fromJson(dataObj);
        } catch (JSONException e) {
            e.printStackTrace();
            // Without data there is no attachment to show or pack.
            return null;
        }
        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            obj.put("msg", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
