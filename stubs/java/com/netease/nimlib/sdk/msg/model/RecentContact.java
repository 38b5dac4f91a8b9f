// Stand-in for NetEase's IM SDK (not served): the last message of one session and its unread count.
package com.netease.nimlib.sdk.msg.model;

public class RecentContact {
    private final String contactId;
    private final long time;
    private final String content;
    private final int unreadCount;

    public RecentContact(String contactId, long time, String content, int unreadCount) {
        this.contactId = contactId;
        this.time = time;
        this.content = content;
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return contactId;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
