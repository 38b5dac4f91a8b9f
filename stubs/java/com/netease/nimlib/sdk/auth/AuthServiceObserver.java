// Stand-in for NetEase's IM SDK (not served): the observers of this client's online status and of its other clients.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceObserver {
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<Observer<StatusCode>>();
    private final List<Observer<List<OnlineClient>>> clientObservers = new ArrayList<Observer<List<OnlineClient>>>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (register) {
            statusObservers.add(observer);
        } else {
            statusObservers.remove(observer);
        }
    }

    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        if (register) {
            clientObservers.add(observer);
        } else {
            clientObservers.remove(observer);
        }
    }

    void notifyStatus(StatusCode code) {
        for (Observer<StatusCode> observer : new ArrayList<Observer<StatusCode>>(statusObservers)) {
            observer.onEvent(code);
        }
    }
}
