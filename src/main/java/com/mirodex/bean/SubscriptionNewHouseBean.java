/*
 * Read-only subscription entry with a building, a base name, a cover image and a link URL. It also
 * holds a nested list of order entries, each carrying only a type name.
 */
package com.mirodex.bean;

import java.util.List;

public class SubscriptionNewHouseBean {
    private String building;
    private String baseName;
    private String coverImg;
    private String linkUrl;
    /**
     * The list is null when it is not filled, so any code iterating it needs a null check.
     */
    private List<NhsOrderInformationListBean> nhsOrderInformationList;

    public String getBuilding() {
        return building;
    }

    public String getBaseName() {
        return baseName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public List<NhsOrderInformationListBean> getNhsOrderInformationList() {
        return nhsOrderInformationList;
    }

    public static class NhsOrderInformationListBean {
        private String typeName;

        public String getTypeName() {
            return typeName;
        }
    }
}
