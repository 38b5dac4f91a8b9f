/*
 * Carries the fields one row of a listing needs and turns three of them into display tags.
 * hasBiaoqian says whether any tag source is non-empty. When it is, getTagList asks getpinjie for
 * a comma-joined string of the broker text, the image marker and the decoration text. It then
 * splits that string, drops "null" and empty pieces, and returns the rest in order, or null when
 * nothing remains. getpinjie overwrites imgLabel and getTagList overwrites split on each call, so
 * concurrent calls on one object write the same fields.
 */
package com.mirodex.bean;

import com.mirodex.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *判断各个项是否为空  使用CommonUtils.isNullOrEmpty(str)
 */
public class OldHouseListBean implements Serializable {
	private String  id;					//  房源ID
	private String 	residentialName;	//  小区名
	private String 	houseTitle;			//  房源标题
	private String 	infoFromTypeDesc;   //  经纪人
	private String 	decorateTypeDesc;   //  精装修
	private String 	coverImg;			//  有图
	private float 	totalPrice;			//  1200万
	private int		totalFloorNum;		//  共25层
	private int 	room;				//  4室
	private String 	districtDesc;		//  区域      虹口区
	private String 	houseAddress;		//  详细地址 
	private float 	acreage;			//  113平
	private int		hall;				//  4厅
	private int		currentFloorNum;	//  所在楼层
	private String imgLabel;            //标签
	/**
	 * Holds the pieces from the latest getTagList call that got past hasBiaoqian. It has no getter
	 * and stays null until such a call.
	 */
	private String[] split;
	private long publicTime;
	 public OldHouseListBean() {
		super();
	  }
	   /**
	    * Sets every field except imgLabel and split, which only the tag methods fill.
	    */
	   public OldHouseListBean(String id, String residentialName, String houseTitle, String infoFromTypeDesc,
				String decorateTypeDesc, String coverImg, float totalPrice, int totalFloorNum, int room,
				String districtDesc, String houseAddress, float acreage, int hall, int currentFloorNum,long publicTime) {
			super();
			this.id = id;
			this.residentialName = residentialName;
			this.houseTitle = houseTitle;
			this.infoFromTypeDesc = infoFromTypeDesc;
			this.decorateTypeDesc = decorateTypeDesc;
			this.coverImg = coverImg;
			this.totalPrice = totalPrice;
			this.totalFloorNum = totalFloorNum;
			this.room = room;
			this.districtDesc = districtDesc;
			this.houseAddress = houseAddress;
			this.acreage = acreage;
			this.hall = hall;
			this.currentFloorNum = currentFloorNum;
			this.publicTime=publicTime;
		   }
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getHall() {
		return hall;
	}
	public void setHall(int hall) {
		this.hall = hall;
	}
	public int getCurrentFloorNum() {
		return currentFloorNum;
	}
	public void setCurrentFloorNum(int currentFloorNum) {
		this.currentFloorNum = currentFloorNum;
	}
	public String getResidentialName() {
		return residentialName;
	}
	public void setResidentialName(String residentialName) {
		this.residentialName = residentialName;
	}
	public String getHouseTitle() {
		return houseTitle;
	}
	public void setHouseTitle(String houseTitle) {
		this.houseTitle = houseTitle;
	}
	public String getInfoFromTypeDesc() {
		return infoFromTypeDesc;
	}
	public void setInfoFromTypeDesc(String infoFromTypeDesc) {
		this.infoFromTypeDesc = infoFromTypeDesc;
	}
	public String getDecorateTypeDesc() {
		return decorateTypeDesc;
	}
	public void setDecorateTypeDesc(String decorateTypeDesc) {
		this.decorateTypeDesc = decorateTypeDesc;
	}
	public String getCoverImg() {
		return coverImg;
	}
	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}
	public float getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}
	public int getTotalFloorNum() {
		return totalFloorNum;
	}
	public void setTotalFloorNum(int totalFloorNum) {
		this.totalFloorNum = totalFloorNum;
	}
	public int getRoom() {
		return room;
	}
	public void setRoom(int room) {
		this.room = room;
	}
	public String getDistrictDesc() {
		return districtDesc;
	}
	public void setDistrictDesc(String districtDesc) {
		this.districtDesc = districtDesc;
	}
	public String getHouseAddress() {
		return houseAddress;
	}
	public void setHouseAddress(String houseAddress) {
		this.houseAddress = houseAddress;
	}
	public float getAcreage() {
		return acreage;
	}
	public void setAcreage(float acreage) {
		this.acreage = acreage;
	}
	public long getPublicTime() {
		return publicTime;
	}
	public void setPublicTime(long publicTime) {
		this.publicTime = publicTime;
	}
	
	 /**
	  * True when at least one of infoFromTypeDesc, decorateTypeDesc or coverImg is non-empty as
	  * judged by CommonUtils.isNullOrEmpty. getTagList uses it as a gate, so a bean whose only tag
	  * source is coverImg still yields the single tag "有图".
	  */
	 public boolean hasBiaoqian() {
		       return !CommonUtils.isNullOrEmpty(infoFromTypeDesc)||!CommonUtils.isNullOrEmpty(decorateTypeDesc)||!CommonUtils.isNullOrEmpty(coverImg);
	}
	  /**
	   * Joins the three tag sources with commas in a fixed order. String concatenation turns a
	   * null field into the text "null": "经纪人", no cover image and "精装修" give "经纪人,null,精装修".
	   * imgLabel is only ever set here and is cleared when coverImg is null or empty.
	   */
	  public String getpinjie(){
		  if(!CommonUtils.isNullOrEmpty(coverImg)){
			  imgLabel="有图";
		  }else{
			  imgLabel=null;
		  }
		   return infoFromTypeDesc+","+imgLabel+","+decorateTypeDesc;
	  }
	       
	 public  String[] getTagList() {
				   // Starts null and stays null on both empty paths, so callers must check for
				   // null rather than expect an empty array.
				   String[] tagList=null;  
				            
		          
					 if(!hasBiaoqian()){
						 tagList=null;
					 }else{
						 // Commas inside a field's own text split too: a decoration text "a,b"
						 // becomes the two tags "a" and "b". String.split drops trailing empty
						 // pieces, so an empty decoration text leaves no piece, and the loop below
						 // removes the inner or leading ones.
						 split = getpinjie().split(",");
						 List<String> lockedTagList = new ArrayList<String>();
						 for (int i = 0; i < split.length; i++) {
							 String spliti = split[i];
								// Drops the pieces that came from null fields; a field whose real
								// text is "null" is dropped the same way. Empty pieces are dropped
								// as well.
								if(!spliti.equals("null") && !spliti.isEmpty()){
									lockedTagList.add(spliti);
								}
						  }
						 // Reached when hasBiaoqian passed yet every piece was dropped; the method
						 // then returns null, as on the first branch.
						 if (lockedTagList.size() < 1) {
							 tagList=null;
						} else {
							// 存储 数组 
							tagList=new String[lockedTagList.size()];
							// Copies the kept tags in their joined order: broker text first, then
							// "有图", then decoration text.
							for (int i = 0; i < lockedTagList.size(); i++) {
								String spliti = lockedTagList.get(i);
								 tagList[i] = spliti;								
							}
						}
					 }	
					return tagList;
	      }
	}
