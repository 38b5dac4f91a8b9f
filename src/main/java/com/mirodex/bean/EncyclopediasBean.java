/*
 * Models a three-level encyclopedia index: a top category with name and id holds a list of
 * second-level categories, each of which holds a list of entries with name, URL and entry id. The
 * nested static classes FirCatDataBean and SecCatDataBean carry the lower two levels, and each
 * list getter returns the stored list object itself.
 */
package com.mirodex.bean;

import java.util.List;

public class EncyclopediasBean {

	/**
	 * categoryname : 我是一级分类
	 * categoryid : 0
	 * firCatData : [{"categoryname":"我是二级分类","secCatData":[{"entryname":"我是词条1","url":"10001"}]}]
	 */

	private String categoryname;
	/**
	 * Defaults to 0 when never set, so a zero id cannot be told apart from a missing one.
	 */
	private int categoryid;
	/**
	 * categoryname : 我是二级分类
	 * secCatData : [{"entryname":"我是词条1","url":"10001"}]
	 */

	private List<FirCatDataBean> firCatData;

	public String getCategoryname() {
		return categoryname;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}

	public int getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(int categoryid) {
		this.categoryid = categoryid;
	}

	public List<FirCatDataBean> getFirCatData() {
		return firCatData;
	}

	public void setFirCatData(List<FirCatDataBean> firCatData) {
		this.firCatData = firCatData;
	}

	public static class FirCatDataBean {
		private String categoryname;
		/**
		 * entryname : 我是词条1
		 * url : 10001
		 */

		private List<SecCatDataBean> secCatData;

		public String getCategoryname() {
			return categoryname;
		}

		public void setCategoryname(String categoryname) {
			this.categoryname = categoryname;
		}

		public List<SecCatDataBean> getSecCatData() {
			return secCatData;
		}

		public void setSecCatData(List<SecCatDataBean> secCatData) {
			this.secCatData = secCatData;
		}

		public static class SecCatDataBean {
			private String entryname;
			private String url;
			/**
			 * Entries carry both a string url and an int entryid; neither is derived from the
			 * other.
			 */
			private int entryid;

			public String getEntryname() {
				return entryname;
			}

			public void setEntryname(String entryname) {
				this.entryname = entryname;
			}

			public String getUrl() {
				return url;
			}

			public void setUrl(String url) {
				this.url = url;
			}

			public int getEntryid() {
				return entryid;
			}

			public void setEntryid(int entryid) {
				this.entryid = entryid;
			}
		}
	}
}
