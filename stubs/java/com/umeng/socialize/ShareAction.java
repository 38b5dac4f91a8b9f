// Stand-in for Umeng's share and sign-in SDK (not served): a share that no platform app receives here, reported as done.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    /** What the platforms received, oldest first. */
    public static final List<UMWeb> shared = new ArrayList<UMWeb>();
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMWeb web;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (web == null || web.getUrl() == null) {
            listener.onError(platform, new IllegalArgumentException("nothing to share"));
        } else {
            shared.add(web);
            listener.onResult(platform);
        }
    }
}
