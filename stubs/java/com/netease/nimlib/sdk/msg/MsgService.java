// Stand-in for NetEase's IM SDK (not served): the process's message store: each account keeps its own copy of every message per session, with unread counts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";

    // account -> (other account -> messages, oldest first)
    private final Map<String, Map<String, List<IMMessage>>> sessions = new HashMap<String, Map<String, List<IMMessage>>>();
    private final Map<String, Map<String, Integer>> unread = new HashMap<String, Map<String, Integer>>();
    // account -> the account it is chatting with now ("all": every session is read as it comes)
    private final Map<String, String> chatting = new HashMap<String, String>();
    private MsgAttachmentParser parser;

    public AbortableFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String me = me();
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        if (me == null) {
            message.setStatus(MsgStatusEnum.fail);
            observe.notifyStatus(null, message);
            return new AbortableFuture<Void>(1000, null);
        }
        String peer = message.getSessionId();
        message.setStatus(MsgStatusEnum.success);
        session(me, peer).add(message);
        IMMessage received = new IMMessage(me, message.getSessionType(), MsgDirectionEnum.In, message.getMsgType(), message.getContent(), message.getTime());
        received.setStatus(MsgStatusEnum.success);
        if (message.getMsgType() == MsgTypeEnum.custom && parser != null && message.getAttachment() != null) {
            received.setAttachment(parser.parse(message.getAttachment().toJson(true)));
        }
        session(peer, me).add(received);
        if (!me.equals(chatting.get(peer)) && !"all".equals(chatting.get(peer))) {
            counts(peer).put(me, unreadCount(peer, me) + 1);
        }
        observe.notifyStatus(me, message);
        observe.notifyReceive(peer, Collections.singletonList(received));
        observe.notifyRecent(me, Collections.singletonList(contact(me, peer)));
        observe.notifyRecent(peer, Collections.singletonList(contact(peer, me)));
        return new AbortableFuture<Void>(200, null);
    }

    /** Up to limit messages of the anchor's session, from the anchor's time back, newest first. */
    public AbortableFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        List<IMMessage> all = session(me(), anchor.getSessionId());
        List<IMMessage> result = new ArrayList<IMMessage>();
        for (int i = all.size() - 1; i >= 0 && result.size() < limit; i--) {
            if (all.get(i).getTime() <= anchor.getTime()) {
                result.add(all.get(i));
            }
        }
        return new AbortableFuture<List<IMMessage>>(200, result);
    }

    /** One entry per session of this account, the latest first. */
    public AbortableFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> contacts = new ArrayList<RecentContact>();
        Map<String, List<IMMessage>> mine = sessions.get(me());
        if (mine != null) {
            for (String peer : mine.keySet()) {
                if (!mine.get(peer).isEmpty()) {
                    contacts.add(contact(me(), peer));
                }
            }
        }
        Collections.sort(contacts, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return a.getTime() < b.getTime() ? 1 : a.getTime() > b.getTime() ? -1 : 0;
            }
        });
        return new AbortableFuture<List<RecentContact>>(200, contacts);
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (int count : counts(me()).values()) {
            total += count;
        }
        return total;
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        counts(me()).remove(account);
    }

    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chatting.put(me(), account);
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    private static String me() {
        return NIMClient.getService(AuthService.class).getAccount();
    }

    private List<IMMessage> session(String account, String peer) {
        Map<String, List<IMMessage>> mine = sessions.get(account);
        if (mine == null) {
            mine = new LinkedHashMap<String, List<IMMessage>>();
            sessions.put(account, mine);
        }
        List<IMMessage> messages = mine.get(peer);
        if (messages == null) {
            messages = new ArrayList<IMMessage>();
            mine.put(peer, messages);
        }
        return messages;
    }

    private Map<String, Integer> counts(String account) {
        Map<String, Integer> counts = unread.get(account);
        if (counts == null) {
            counts = new HashMap<String, Integer>();
            unread.put(account, counts);
        }
        return counts;
    }

    private int unreadCount(String account, String peer) {
        Integer count = counts(account).get(peer);
        return count == null ? 0 : count;
    }

    private RecentContact contact(String account, String peer) {
        List<IMMessage> messages = session(account, peer);
        IMMessage last = messages.get(messages.size() - 1);
        return new RecentContact(peer, last.getTime(), last.getContent(), unreadCount(account, peer));
    }
}
