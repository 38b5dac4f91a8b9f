/*
 * Read-only user id, nickname and avatar URL, null unless they are filled from outside.
 */
package com.mirodex.bean;

public class SimpleUserInfo {
    private String userid;
    private String nickName;
    private String avatarUrl;

    public String getUserid() {
        return userid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
