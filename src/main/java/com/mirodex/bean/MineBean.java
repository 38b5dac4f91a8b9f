/*
 * Immutable name plus an int picture value passed to the constructor; neither can change after
 * creation.
 */
package com.mirodex.bean;

public class MineBean {
    private String name;
    private int picture;

    public MineBean(String name, int picture) {
        this.name = name;
        this.picture = picture;
    }

    public String getName() {
        return name;
    }

    public int getPicture() {
        return picture;
    }
}
