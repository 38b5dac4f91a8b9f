/*
 * Holds the inputs of a property tax calculation as strings: source, price, floor area and three
 * yes/no answers. It passes them between Android components as a Parcelable whose Parcel
 * constructor reads the six fields in the same order writeToParcel writes them.
 */
package com.mirodex.bean.params;

import android.os.Parcel;
import android.os.Parcelable;

public class TaxationCalcParams implements Parcelable {
	/**
	 * String codes "1" and "0". The setters accept any string, so nothing here limits the flag
	 * fields to these values.
	 */
	public static final String CODE_TRUE = "1";
	public static final String CODE_FALSE = "0";

	/**
	 * 数据来源
	 */
	private String source;
	/**
	 * 房价
	 */
	private String price;
	/**
	 * 平米
	 */
	private String acreage;
	/**
	 * 是否唯一
	 */
	private String isHomeOnly;
	/**
	 * 是否别墅
	 */
	private String isVilla;
	/**
	 * 是否满两年
	 */
	private String isTwoYears;

	public TaxationCalcParams() {
	}

	protected TaxationCalcParams(Parcel in) {
		source = in.readString();
		price = in.readString();
		acreage = in.readString();
		isHomeOnly = in.readString();
		isVilla = in.readString();
		isTwoYears = in.readString();
	}

	/**
	 * Adding a field means adding a write here and a matching read at the same position in the
	 * Parcel constructor; otherwise later fields shift.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(source);
		dest.writeString(price);
		dest.writeString(acreage);
		dest.writeString(isHomeOnly);
		dest.writeString(isVilla);
		dest.writeString(isTwoYears);
	}

	/**
	 * 0 reports no special objects such as file descriptors in the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<TaxationCalcParams> CREATOR = new Creator<TaxationCalcParams>() {
		@Override
		public TaxationCalcParams createFromParcel(Parcel in) {
			return new TaxationCalcParams(in);
		}

		@Override
		public TaxationCalcParams[] newArray(int size) {
			return new TaxationCalcParams[size];
		}
	};

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAcreage() {
		return acreage;
	}

	public void setAcreage(String acreage) {
		this.acreage = acreage;
	}

	public String getIsHomeOnly() {
		return isHomeOnly;
	}

	public void setIsHomeOnly(String isHomeOnly) {
		this.isHomeOnly = isHomeOnly;
	}

	public String getIsVilla() {
		return isVilla;
	}

	public void setIsVilla(String isVilla) {
		this.isVilla = isVilla;
	}

	public String getIsTwoYears() {
		return isTwoYears;
	}

	public void setIsTwoYears(String isTwoYears) {
		this.isTwoYears = isTwoYears;
	}
}
