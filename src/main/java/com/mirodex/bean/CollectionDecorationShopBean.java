/*
 * Holds one decoration shop entry for a saved-items list: logo image, case and designer counts,
 * id, provider name, introduction and detail URL. It is a plain mutable holder whose getters
 * return the stored values as set, with no validation or conversion.
 */
package com.mirodex.bean;

/**
* 文件描述：我的收藏界面
*/
public class CollectionDecorationShopBean {

	private String logoImg;

	/**
	 * Case and designer counts default to 0 and the string fields to null until their setters run;
	 * nothing keeps the counts non-negative.
	 */
	private int caseNum;

	private int designerCount;

	private String id;

	private String serviceProviderName;

	private String introduction;

	private String decShopDetailUrl;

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

	public int getDesignerCount() {
		return designerCount;
	}

	public void setDesignerCount(int designerCount) {
		this.designerCount = designerCount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getServiceProviderName() {
		return serviceProviderName;
	}

	public void setServiceProviderName(String serviceProviderName) {
		this.serviceProviderName = serviceProviderName;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getDecShopDetailUrl() {
		return decShopDetailUrl;
	}

	public void setDecShopDetailUrl(String decShopDetailUrl) {
		this.decShopDetailUrl = decShopDetailUrl;
	}

}
