/*
 * Tells whether an email is bound and the login name, read-only.
 */
package com.mirodex.bean;

public class BindEmailBean {
    private boolean binded;
    private String loginName;

    public boolean isBinded() {
        return binded;
    }

    public String getLoginName() {
        return loginName;
    }
}
