/*
 * Immutable type and content strings set by the constructor; the type is stored as given, with no
 * check on its value.
 */
package com.mirodex.bean;

public class TextOrPictureBean {
    private String type;
    private String content;

    public TextOrPictureBean(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
