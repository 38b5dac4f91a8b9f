/*
 * Menu entry with an id, name, url and checked flag that can be passed through an Android Parcel.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.mirodex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ForumSecMenuBean implements Parcelable {
    private long fid;
    private String name;
    private String url;
    private boolean isChecked;

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * url has a getter but no setter, so inside this class only the Parcel constructor assigns it.
     */
    public String getUrl() {
        return url;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public ForumSecMenuBean() {
    }

    /**
     * Reads a long, two Strings and a byte; changing this order without changing writeToParcel to
     * match would put values into the wrong fields.
     */
    protected ForumSecMenuBean(Parcel in) {
        fid = in.readLong();
        name = in.readString();
        url = in.readString();
        // Any non-zero byte counts as checked, which matches the 1 or 0 written below.
        isChecked = in.readByte() != 0;
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR field to rebuild single instances and
     * arrays.
     */
    public static final Creator<ForumSecMenuBean> CREATOR = new Creator<ForumSecMenuBean>() {
        @Override
        public ForumSecMenuBean createFromParcel(Parcel in) {
            return new ForumSecMenuBean(in);
        }

        @Override
        public ForumSecMenuBean[] newArray(int size) {
            return new ForumSecMenuBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fid);
        dest.writeString(name);
        dest.writeString(url);
        // The flag is stored as the byte 1 or 0.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
