// Stand-in for Umeng's share and sign-in SDK (not served): signs in as the account that the system property umeng.account names ("uid,name,iconurl").
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 2, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        listener.onStart(platform);
        String account = System.getProperty("umeng.account");
        if (account == null || account.split(",").length < 3) {
            listener.onError(platform, action, new IllegalStateException("no " + platform + " account on this device"));
            return;
        }
        String[] parts = account.split(",");
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", parts[0]);
        data.put("name", parts[1]);
        data.put("iconurl", parts[2]);
        // the platforms' own names for the same fields
        data.put("openid", parts[0]);
        data.put("unionId", parts[0]);
        data.put("id", parts[0]);
        data.put("screen_name", parts[1]);
        data.put("nickname", parts[1]);
        data.put("result", "{\"id\":" + parts[0] + ",\"idstr\":\"" + parts[0] + "\",\"class\":1,\"screen_name\":\"" + parts[1]
                + "\",\"name\":\"" + parts[1] + "\",\"profile_image_url\":\"" + parts[2] + "\"}");
        listener.onComplete(platform, action, data);
    }
}
