/*
 * Read-only message record with a sender id, text and time, all held as strings.
 */
package com.mirodex.bean;

public class LetterDetailsBean {
    private String fromid;
    private String msg;
    private String time;

    public String getFromid() {
        return fromid;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }
}
