/*
 * Wraps the NIM message and observer services for one peer-to-peer conversation with the account
 * given at construction. It pulls recent history, sends text messages, registers observers for
 * send status, incoming messages and recent contacts, and tells the SDK which conversation is on
 * screen. Each observer field keeps only the first observer passed to its register method, and
 * later arguments are ignored. removeObservers unregisters whichever observers were stored.
 * Callers set the chatting account with enterChatting when a chat opens and clear it with
 * exitChatting or resetChatting when it closes.
 */
package com.mirodex.component.im;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class ChatMessageManager {

    private SessionTypeEnum sessionType;
    private String account;
    private final int pageSize = 20;
    /**
     * Size of the last history request. It starts at 0 and loadHistory only raises it, up to 100.
     */
    private int historyLimit;
    /**
     * Each of these holds the first observer passed to its register method, so it can be
     * unregistered later.
     */
    private Observer<IMMessage> messageObserver;
    private Observer<List<IMMessage>> receiveObserver;
    private Observer<List<RecentContact>> recentContactObserver;

    public ChatMessageManager(String account) {
        sessionType = SessionTypeEnum.P2P;
        this.account = account;
    }


    /*
    查询之前的消息记录
     */
    public void loadHistory(RequestCallbackWrapper<List<IMMessage>> callback) {
        // Successive calls request 20, 40, 60 and 80 messages, then 100 on every later call.
        historyLimit = historyLimit + pageSize;
        if (historyLimit > 100) {
            historyLimit = 100;
        }
        // The anchor is an empty message stamped with the current time. Each call therefore
        // fetches the newest messages again, in a larger window, instead of paging on from the
        // oldest message already loaded.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, sessionType, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).pullMessageHistory(anchor, historyLimit, false).setCallback(callback);
    }

    /*
    发送文本消息
     */
    public void sendText(String msg, Observer<IMMessage> callback) {
        IMMessage message = MessageBuilder.createTextMessage(account, sessionType, msg);
        NIMClient.getService(MsgService.class).sendMessage(message, true);
        // Only the first call's callback is registered, and that happens after its message has
        // already been handed to the SDK. Callbacks passed on later calls are ignored.
        if (messageObserver == null) {
            messageObserver = callback;
            NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, true);
        }
    }

    /*
    接收消息
     */
    public void observeReceiveMessage(Observer<List<IMMessage>> observer) {
        if (receiveObserver == null) {
            receiveObserver = observer;
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
        }
    }

    /*
    最近会话
     */
    public void observeRecentContact(Observer<List<RecentContact>> callback) {
        if (recentContactObserver == null) {
            recentContactObserver = callback;
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        }
    }


    /*
    查询最近会话
     */
    public void queryRecentContacts(RequestCallbackWrapper<List<RecentContact>> callback) {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(callback);
    }


    /*
    获取会话未读数
     */
    public int getTotalUnreadCount() {
        // This is the SDK's total. It takes no account, so it is not limited to this manager's
        // conversation.
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }


    /*
    进入聊天界面时设置当前聊天账号
     */
    public void enterChatting() {
        NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType);
    }

    public void resetChatting() {
        // Passes the literal "all", not the SDK's none constant that exitChatting uses.
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
    }

    /*
    退出聊天界面时设置当前聊天账号
     */
    public void exitChatting() {
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    /*
    重置未读数
     */
    public void clearUnreadCount() {
        NIMClient.getService(MsgService.class).clearUnreadCount(account, sessionType);
    }

    /*
    注销观察者
     */
    public void removeObservers() {
        // The fields are not cleared here, so a later register call still finds them set and does
        // not register again.
        if (messageObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, false);
        }
        if (receiveObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, false);
        }
        if (recentContactObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        }
    }


}
