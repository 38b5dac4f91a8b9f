/*
 * Holds one search suggestion for a decoration shop: its name, id and URL, each a string stored
 * and returned unchanged by plain getters and setters.
 */
package com.mirodex.bean;

public class DecShopSearchAssociationBean {

	private String decShopName;
	private String decShopId;
	private String decShopURL;

	public String getDecShopURL() {
		return decShopURL;
	}

	public void setDecShopURL(String decShopURL) {
		this.decShopURL = decShopURL;
	}

	public String getDecShopId() {
		return decShopId;
	}

	public void setDecShopId(String decShopId) {
		this.decShopId = decShopId;
	}

	public String getDecShopName() {
		return decShopName;
	}

	public void setDecShopName(String decShopName) {
		this.decShopName = decShopName;
	}
}
