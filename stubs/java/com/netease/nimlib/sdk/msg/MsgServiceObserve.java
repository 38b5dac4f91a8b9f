// Stand-in for NetEase's IM SDK (not served): the message observers, each kept for the account logged in when it registered and called later on the main thread.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgServiceObserve {
    private final Map<Observer<IMMessage>, String> statusObservers = new LinkedHashMap<Observer<IMMessage>, String>();
    private final Map<Observer<List<IMMessage>>, String> receiveObservers = new LinkedHashMap<Observer<List<IMMessage>>, String>();
    private final Map<Observer<List<RecentContact>>, String> recentObservers = new LinkedHashMap<Observer<List<RecentContact>>, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    void notifyStatus(String account, IMMessage message) {
        deliver(statusObservers, account, message);
    }

    void notifyReceive(String account, List<IMMessage> messages) {
        deliver(receiveObservers, account, messages);
    }

    void notifyRecent(String account, List<RecentContact> contacts) {
        deliver(recentObservers, account, contacts);
    }

    private static <T> void observe(Map<Observer<T>, String> observers, Observer<T> observer, boolean register) {
        if (register) {
            observers.put(observer, NIMClient.getService(AuthService.class).getAccount());
        } else {
            observers.remove(observer);
        }
    }

    /** Later, as an answer of the service arrives: to the account's observers registered by then. */
    private <T> void deliver(final Map<Observer<T>, String> observers, final String account, final T event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<Observer<T>, String> entry : new ArrayList<Map.Entry<Observer<T>, String>>(observers.entrySet())) {
                    if (TextUtils.equals(account, entry.getValue())) {
                        entry.getKey().onEvent(event);
                    }
                }
            }
        });
    }
}
