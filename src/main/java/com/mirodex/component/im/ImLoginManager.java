/*
 * Logs the current app user into NIM through a process-wide singleton. login starts a chain of two
 * background tasks: the first decodes the user id, the second asks the API for the IM token and
 * then calls doNimLogin. doNimLogin reads the token back from AppDataCache and calls the SDK.
 * Results go to one LoginListener, and a KICKOUT status reported by the SDK goes to one
 * KickOutListener. Whether the user is logged in is kept in AppDataCache, not in this object. The
 * loggingIn field is the only in-progress state.
 */
package com.mirodex.component.im;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.yifang.log.Logger;
import com.yifang.task.BackgroundTask;
import com.yifang.task.TaskCallback;
import com.mirodex.api.ApiResult;
import com.mirodex.api.HouseApi2;
import com.mirodex.bean.EventBusBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ImLoginManager {
    /**
     * Single listener slots: each setter replaces the previous listener, and every callback checks
     * for null before calling it.
     */
    private LoginListener loginListener;
    private KickOutListener kickOutListener;
    private AbortableFuture<LoginInfo> loginFuture;
    /**
     * A plain field. It is written on the calling thread by login and cleared in the
     * background-task and NIM callbacks; isLoggingIn reads it.
     */
    private boolean loggingIn;
    /**
     * Guards observeKickOut so the online-status observer is registered at most once.
     */
    private boolean kickOutObserved;

    private ImLoginManager() {
    }

    /**
     * Holder idiom: the JVM initializes this class on the first getInstance call, so the instance
     * is created lazily and only once.
     */
    private static class SingletonHolder {
        public static final ImLoginManager INSTANCE = new ImLoginManager();
    }


    public static ImLoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Login runs in three steps: decode the user id, fetch the IM token, then log in to NIM.
     * loggingIn is cleared when a step fails before the NIM login, or in the NIM login callbacks.
     */
    public void login() {
        loggingIn = true;
        new BackgroundTask().execute(new TaskCallback() {
            ApiResult result;
            @Override
            public void doInBackground() {

                // With no cached user, result stays null, and onPostExecute treats that as a
                // failure.
                UserBean bean = AppDataCache.getInstance().getUser();
                if(bean != null){
                    // Third-party users are decoded from the id in their third-party bean; other
                    // users from their own user id.
                    if(bean.isThirdUser()){
                        result = HouseApi2.getInstance().decodeUserId(bean.getThirdBean().getUserid());
                    }else {
                        result = HouseApi2.getInstance().decodeUserId(bean.getUserid());
                    }
                }
            }

            @Override
            public void onPostExecute() {
                if (result == null) {
                    loggingIn = false;
                    if (loginListener != null) {
                        loginListener.onLoginFailed();
                    }
                    return;
                }
                // A non-null result whose data is null still goes on. doNimLogin then fails on the
                // empty account.
                String userId = (String) result.getData();
                loginWithUserId(userId);
            }
        });

    }

    private void loginWithUserId(final String userId) {
        new BackgroundTask().execute(new TaskCallback() {
            @Override
            public void doInBackground() {
                // The return value is ignored. doNimLogin runs whether or not this fetch succeeded
                // and reads the token from AppDataCache.
                HouseApi2.getInstance().fetchImToken(userId);
            }

            @Override
            public void onPostExecute() {
                doNimLogin(userId);
            }
        });
    }

    private void doNimLogin(final String account) {

        String yxToken = AppDataCache.getInstance().getYunxinToken();

        // Posted before the token check, so subscribers receive it on failures as well as on login
        // attempts.
        EventBus.getDefault().post(new EventBusBean("refreshView"));

        Logger.log("云信账号：" + account);

        // Returning here clears loggingIn and reports the failure to the listener.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(yxToken)) {
            Logger.log("云信登陆失败，token为空");
            loggingIn = false;
            if (loginListener != null) {
                loginListener.onLoginFailed();
            }
            return;
        }

        LoginInfo info = new LoginInfo(account, yxToken);
        loginFuture = NIMClient.getService(AuthService.class).login(info);

        loginFuture.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                loggingIn = false;
                Logger.log("云信登陆成功，login success");
                // This flag is what isUserLoggedIn reports; logout clears it.
                AppDataCache.getInstance().setImLoggedIn(true);
                // The kick-out observer is registered only after a successful login, and only
                // once per process.
                observeKickOut();
                if (loginListener != null) {
                    loginListener.onLoginSuccess();
                }
            }

            @Override
            public void onFailed(int code) {
                loggingIn = false;
                // Codes 302 and 404 are logged as a wrong account or password, and any other code
                // is logged with its number. Every code reports failure to the listener.
                if (code == 302 || code == 404) {
                    Logger.log("账号或密码错误！");
                } else {
                    Logger.log("登录失败: " + code);
                }
                if (loginListener != null) {
                    loginListener.onLoginFailed();
                }
            }

            @Override
            public void onException(Throwable exception) {
                loggingIn = false;
                Logger.log("无效输入!");
                if (loginListener != null) {
                    loginListener.onLoginFailed();
                }
            }
        });
    }

    public void logout() {
        NIMClient.getService(AuthService.class).logout();
        // Clears the flag that isUserLoggedIn returns. The kick-out handler calls this too.
        AppDataCache.getInstance().setImLoggedIn(false);
    }


    public void observeKickOut() {
        if (kickOutObserved) {
            return;
        }
        kickOutObserved = true;
        // The observer stays registered once added, and statuses other than KICKOUT are ignored.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                if (statusCode == StatusCode.KICKOUT) {
                    logout();
                    if (kickOutListener != null) {
                        kickOutListener.onKickOut();
                    }
                }
            }
        }, true);
    }

    public void setKickOutListener(KickOutListener listener) {
        kickOutListener = listener;
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }


    public interface LoginListener {
        void onLoginSuccess();

        void onLoginFailed();
    }

    public interface KickOutListener {
        void onKickOut();
    }


    public void kickOtherClients() {
        // Unlike observeKickOut, there is no guard, so each call registers one more observer.
        // Every client in each reported list is kicked, and the result callbacks do nothing.
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(new Observer<List<OnlineClient>>() {
            @Override
            public void onEvent(List<OnlineClient> onlineClients) {
                if (onlineClients != null) {
                    for (OnlineClient client : onlineClients) {
                        NIMClient.getService(AuthService.class).kickOtherClient(client).setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {

                            }

                            @Override
                            public void onFailed(int code) {

                            }

                            @Override
                            public void onException(Throwable exception) {

                            }
                        });
                    }
                }
            }
        }, true);
    }

    public boolean isUserLoggedIn() {
        // Reads the flag that login sets and logout clears, not the SDK's live status.
        return AppDataCache.getInstance().isImLoggedIn();
    }

    public boolean isLoggingIn() {
        return loggingIn;
    }
}
