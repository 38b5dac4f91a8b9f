/*
 * Models one decoration shop row in a list, with logo, case and designer counts, a special tag,
 * activity text, provider name, detail URL and a list of featured cases. Each case is a nested
 * SelectionCaseListBean holding a cover image, id, base name and URL.
 */
package com.mirodex.bean;

import java.util.List;

public class DecorationShopListTwoBean {

	private String logoImg;

	/**
	 * The case count is stored on its own and is not computed from selectionCaseList, so it can
	 * differ from that list's size.
	 */
	private int caseNum;

	private String specialTag;

	private String activityDetail;

	private int designerCount;

	private String serviceProviderName;

	private String decShopDetailUrl;

	/**
	 * Null until setSelectionCaseList is called; the getter hands back the same list object it was
	 * given, so changes made through either reference show in both.
	 */
	private List<SelectionCaseListBean> selectionCaseList;

	public String getLogoImg() {
		return logoImg;
	}

	public void setLogoImg(String logoImg) {
		this.logoImg = logoImg;
	}

	public int getCaseNum() {
		return caseNum;
	}

	public void setCaseNum(int caseNum) {
		this.caseNum = caseNum;
	}

	public String getSpecialTag() {
		return specialTag;
	}

	public void setSpecialTag(String specialTag) {
		this.specialTag = specialTag;
	}

	public String getActivityDetail() {
		return activityDetail;
	}

	public void setActivityDetail(String activityDetail) {
		this.activityDetail = activityDetail;
	}

	public int getDesignerCount() {
		return designerCount;
	}

	public void setDesignerCount(int designerCount) {
		this.designerCount = designerCount;
	}

	public String getServiceProviderName() {
		return serviceProviderName;
	}

	public void setServiceProviderName(String serviceProviderName) {
		this.serviceProviderName = serviceProviderName;
	}

	public String getDecShopDetailUrl() {
		return decShopDetailUrl;
	}

	public void setDecShopDetailUrl(String decShopDetailUrl) {
		this.decShopDetailUrl = decShopDetailUrl;
	}

	public List<SelectionCaseListBean> getSelectionCaseList() {
		return selectionCaseList;
	}

	public void setSelectionCaseList(List<SelectionCaseListBean> selectionCaseList) {
		this.selectionCaseList = selectionCaseList;
	}

	/**
	 * Static nested, so instances need no enclosing shop object and can be built and filled alone.
	 */
	public static class SelectionCaseListBean {
		private String coverImg;

		private String caseId;

		private String baseName;

		private String caseURL;

		public String getCoverImg() {
			return coverImg;
		}

		public void setCoverImg(String coverImg) {
			this.coverImg = coverImg;
		}

		public String getCaseId() {
			return caseId;
		}

		public void setCaseId(String caseId) {
			this.caseId = caseId;
		}

		public String getBaseName() {
			return baseName;
		}

		public void setBaseName(String baseName) {
			this.baseName = baseName;
		}

		public String getCaseURL() {
			return caseURL;
		}

		public void setCaseURL(String caseURL) {
			this.caseURL = caseURL;
		}

	}

}
