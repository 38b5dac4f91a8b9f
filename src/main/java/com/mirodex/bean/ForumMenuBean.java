package com.mirodex.bean;

import java.util.List;

/**
 * Holds a forum menu entry with its id, name and sub-menus, ordered by fid.
 */
public class ForumMenuBean implements Comparable<ForumMenuBean> {
    private long fid;
    private String name;
    private List<ForumSecMenuBean> secMenu;

    public long getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    public List<ForumSecMenuBean> getSecMenu() {
        return secMenu;
    }

    @Override
    public int compareTo(ForumMenuBean another) {
        // Uses comparisons rather than subtraction, so the long ids cannot overflow; e.g. 3
        // against 7 gives -1 and equal ids give 0.
        return fid < another.fid ? -1 : (fid == another.fid ? 0 : 1);
    }
}
