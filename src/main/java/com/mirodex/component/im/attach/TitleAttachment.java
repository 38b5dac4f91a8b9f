/*
 * Keeps the inner data object exactly as parsed and packs the same object back. toTitle formats
 * its residentialName field into the consulting title.
 */
package com.mirodex.component.im.attach;

import java.util.Locale;

import org.json.JSONObject;

public class TitleAttachment extends BaseAttachment {
    /**
     * Created through the no-arg constructor, so its type stays 0 when packed.
     */
    private JSONObject data;

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }

    public String toTitle() {
        return String.format(Locale.getDefault(), "当前咨询楼盘：%s", data.optString("residentialName"));
    }
}
