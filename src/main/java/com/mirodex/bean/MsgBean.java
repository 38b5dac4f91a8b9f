/*
 * Holds one content string, read-only and null until filled.
 */
package com.mirodex.bean;

public class MsgBean {
    private String content;

    public String getContent() {
        return content;
    }
}
