/*
 * Friend entry of five string fields that can be passed through an Android Parcel. writeToParcel
 * and the Parcel constructor must handle the fields in the same order. userid, nickName and imgUrl
 * have setters, while jifen and concernersCounts have none and are assigned only by the Parcel
 * constructor or from outside.
 */
package com.mirodex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyFriendListBean implements Parcelable {
    private String userid;
    private String nickName;
    private String imgUrl;
    private String jifen;
    private String concernersCounts;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJifen() {
        return jifen;
    }

    public String getConcernersCounts() {
        return concernersCounts;
    }

    public MyFriendListBean() {
    }

    /**
     * Reads five strings in the order userid, nickName, imgUrl, jifen, concernersCounts, matching
     * writeToParcel. Any mismatch in that order would shift values into the wrong fields.
     */
    protected MyFriendListBean(Parcel in) {
        userid = in.readString();
        nickName = in.readString();
        imgUrl = in.readString();
        jifen = in.readString();
        concernersCounts = in.readString();
    }

    /**
     * CREATOR is the static factory that the Parcelable mechanism looks up to rebuild instances
     * and arrays.
     */
    public static final Creator<MyFriendListBean> CREATOR = new Creator<MyFriendListBean>() {
        @Override
        public MyFriendListBean createFromParcel(Parcel in) {
            return new MyFriendListBean(in);
        }

        @Override
        public MyFriendListBean[] newArray(int size) {
            return new MyFriendListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(nickName);
        dest.writeString(imgUrl);
        dest.writeString(jifen);
        dest.writeString(concernersCounts);
    }
}
