/*
 * Wraps one message string fixed at construction; there is no setter.
 */
package com.mirodex.bean;

public class EventBusBean {

    private String mMsg;

    public EventBusBean(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }

}
