/*
 * Carries one login flag; its setter is named setIsLogin while the getter is isLogin.
 */
package com.mirodex.bean;

public class EventBusModule {
    private boolean isLogin;

    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
