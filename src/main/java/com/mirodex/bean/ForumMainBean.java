/*
 * Pairs one ForumBean thread record with one ForumMainUserBean user record in a single object;
 * both start null, and unlike ForumBean this holder is not Parcelable.
 */
package com.mirodex.bean;

public class ForumMainBean {

    private ForumBean forumBean;
    private ForumMainUserBean forumMainUserBean;

    public ForumBean getForumBean() {
        return forumBean;
    }

    public void setForumBean(ForumBean forumBean) {
        this.forumBean = forumBean;
    }

    public ForumMainUserBean getForumMainUserBean() {
        return forumMainUserBean;
    }

    public void setForumMainUserBean(ForumMainUserBean forumMainUserBean) {
        this.forumMainUserBean = forumMainUserBean;
    }
}
