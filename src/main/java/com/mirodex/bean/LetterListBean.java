/*
 * Groups a day string with the list of LetterDetailsBean entries for that day.
 */
package com.mirodex.bean;

import java.util.ArrayList;

public class LetterListBean {
	private String day;//时间
    /**
     * Starts as an empty list, so getDialog is non-null after the no-argument constructor. The
     * other constructor and setDialog replace it with whatever is passed, null included.
     */
    private ArrayList<LetterDetailsBean> dialog=new ArrayList<LetterDetailsBean>();//消息详情
    
    public LetterListBean() {
		super();
	}

	public LetterListBean(String day, ArrayList<LetterDetailsBean> dialog) {
		super();
		this.day = day;
		this.dialog = dialog;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public ArrayList<LetterDetailsBean> getDialog() {
		return dialog;
	}

	public void setDialog(ArrayList<LetterDetailsBean> dialog) {
		this.dialog = dialog;
	}
	
	
}
