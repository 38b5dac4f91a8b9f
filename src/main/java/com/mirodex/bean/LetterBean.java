/*
 * Serializable conversation summary holding a sender id, nickname and image URL, a nested message
 * with the text, and a creation time as a long.
 */
package com.mirodex.bean;

import java.io.Serializable;

public class LetterBean implements Serializable {
    private String fid;
    private String nickName;
    private String imgUrl;
    private MessageBean message;
    private long createTime;

    public String getFid() {
        return fid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public MessageBean getMessage() {
        return message;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * The nested type must also be Serializable, or serializing a LetterBean that holds a message
     * would throw NotSerializableException.
     */
    public static class MessageBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
