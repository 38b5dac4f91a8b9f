/*
 * Carries a mortgage calculation's inputs as strings and can travel between Android components as
 * a Parcelable, with the Parcel constructor reading fields in the same order writeToParcel writes
 * them. getLoanCash and getLoanMonth derive numbers from those strings and throw if the strings do
 * not parse.
 */
package com.mirodex.bean.params;

import android.os.Parcel;
import android.os.Parcelable;

public class MortgageCalcParams implements Parcelable {

	/**
	 * Repayment-method codes for payType and loan-type codes for loanType share the values "1" and
	 * "2", so each group must be compared only against its own field.
	 */
	public static final String TYPE_PAY_INTEREST = "1";		// 等额本息
	public static final String TYPE_PAY_CASH = "2";			// 等额本金
	public static final String TYPE_LOAN_COMM = "1";		// 商贷
	public static final String TYPE_LOAN_PROV = "2";		// 公积金贷款
	public static final String TYPE_LOAN_COMB = "3";		// 组合贷款

	private String payType;
	private String loanType;
	private String loanB;
	private String loanP;
	private String year;
	private String mortgageRateB;
	private String mortgageRateP;

	/**
	 * These two indexes are not part of the parcel, so an instance rebuilt through CREATOR has
	 * both at 0.
	 */
	private int loanYearIndex;
	private int loanRateIndex;

	public MortgageCalcParams() {
	}

	protected MortgageCalcParams(Parcel in) {
		payType = in.readString();
		loanType = in.readString();
		loanB = in.readString();
		loanP = in.readString();
		year = in.readString();
		mortgageRateB = in.readString();
		mortgageRateP = in.readString();
	}

	public static final Creator<MortgageCalcParams> CREATOR = new Creator<MortgageCalcParams>() {
		@Override
		public MortgageCalcParams createFromParcel(Parcel in) {
			return new MortgageCalcParams(in);
		}

		@Override
		public MortgageCalcParams[] newArray(int size) {
			return new MortgageCalcParams[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(payType);
		dest.writeString(loanType);
		dest.writeString(loanB);
		dest.writeString(loanP);
		dest.writeString(year);
		dest.writeString(mortgageRateB);
		dest.writeString(mortgageRateP);
	}

	/*
	================================
			   Getter Setter
	================================
	 */


	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getLoanType() {
		return loanType;
	}

	public void setLoanType(String loanType) {
		this.loanType = loanType;
	}

	public String getLoanB() {
		return loanB;
	}

	public void setLoanB(String loanB) {
		this.loanB = loanB;
	}

	public String getLoanP() {
		return loanP;
	}

	public void setLoanP(String loanP) {
		this.loanP = loanP;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMortgageRateB() {
		return mortgageRateB;
	}

	public void setMortgageRateB(String mortgageRateB) {
		this.mortgageRateB = mortgageRateB;
	}

	public String getMortgageRateP() {
		return mortgageRateP;
	}

	public void setMortgageRateP(String mortgageRateP) {
		this.mortgageRateP = mortgageRateP;
	}

	public int getLoanYearIndex() {
		return loanYearIndex;
	}

	public void setLoanYearIndex(int loanYearIndex) {
		this.loanYearIndex = loanYearIndex;
	}

	public int getLoanRateIndex() {
		return loanRateIndex;
	}

	public void setLoanRateIndex(int loanRateIndex) {
		this.loanRateIndex = loanRateIndex;
	}

	/**
	 * Any payType other than "1", including null, yields the second label.
	 */
	public String getPayTypeStr() {
		return TYPE_PAY_INTEREST.equals(payType) ? "等额本息" : "等额本金";
	}

	/**
	 * Amounts are parsed as floats, multiplied by 10000 and truncated to a whole number. For
	 * example, loanB "12.5" with loanType "1" gives "125000", and the combined type with "30" and
	 * "20" gives "500000". An unmatched or null loanType gives "0". A null or non-numeric amount
	 * for the chosen type throws.
	 */
	public String getLoanCash() {
		long loanCash = 0;
		if (TYPE_LOAN_COMM.equals(loanType)) {
			loanCash = (long) (Float.parseFloat(loanB) * 10000);
		} else if (TYPE_LOAN_PROV.equals(loanType)) {
			loanCash = (long) (Float.parseFloat(loanP) * 10000);
		} else if (TYPE_LOAN_COMB.equals(loanType)) {
			loanCash = (long) ((Float.parseFloat(loanB) + Float.parseFloat(loanP)) * 10000);
		}
		return String.valueOf(loanCash);
	}

	/**
	 * A year of "30" gives "360". A null or decimal value such as "2.5" makes Integer.parseInt
	 * throw.
	 */
	public String getLoanMonth() {
		return String.valueOf(Integer.parseInt(year) * 12);
	}
}
