/*
 * Holds one decoration shop in the list: logo, provider name, case and designer counts, special
 * tag, activity text, detail address and a list of selected cases. All fields are read-only; the
 * counts are ints that default to 0 when missing.
 */
package com.mirodex.bean;

import java.util.List;

public class DecorationShopListBean {
    private String logoImg;
    private String serviceProviderName;
    private int caseNum;
    private int designerCount;
    private String specialTag;
    private String activityDetail;
    private String decShopDetailUrl;
    private List<SelectionCaseListBean> selectionCaseList;

    public String getLogoImg() {
        return logoImg;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public int getCaseNum() {
        return caseNum;
    }

    public int getDesignerCount() {
        return designerCount;
    }

    public String getSpecialTag() {
        return specialTag;
    }

    public String getActivityDetail() {
        return activityDetail;
    }

    public String getDecShopDetailUrl() {
        return decShopDetailUrl;
    }

    public List<SelectionCaseListBean> getSelectionCaseList() {
        return selectionCaseList;
    }

    /**
     * One selected case: its name, cover image and case id.
     */
    public static class SelectionCaseListBean {
        private String baseName;
        private String coverImg;
        private String caseId;

        public String getBaseName() {
            return baseName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getCaseId() {
            return caseId;
        }
    }
}
