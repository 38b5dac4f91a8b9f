/*
 * Mutable chat line with sender id, message text, time and day strings. Every field has a getter
 * and a setter and starts null.
 */
package com.mirodex.bean;

public class LetterChatBean {
    private String fromid;
    private String msg;
    private String time;
    /**
     * day is stored apart from time, and nothing here keeps the two consistent.
     */
    private String day;

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
