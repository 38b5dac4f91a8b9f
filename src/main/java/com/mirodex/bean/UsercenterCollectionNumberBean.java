/*
 * Holds a total count and a list of entries, each pairing an attention id with a URL. Every field
 * is only read through a getter, and nothing here ties totalCount to the size of data.
 */
package com.mirodex.bean;

import java.util.List;

public class UsercenterCollectionNumberBean {
    private int totalCount;
    private List<DataBean> data;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String attentionId;
        private String url;

        public String getAttentionId() {
            return attentionId;
        }

        public String getUrl() {
            return url;
        }
    }
}
