package com.mirodex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a forum plate category's forum id, category id and name, and can be passed between
 * Android components as a Parcelable.
 */
public class ForumPlateHeaderCategory implements Parcelable {
    private long fid;
    private long cid;
    private String name;

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ForumPlateHeaderCategory() {
    }

    /**
     * Reads in the same order writeToParcel writes: fid, cid, then name; changing one order
     * without the other mixes up the fields.
     */
    protected ForumPlateHeaderCategory(Parcel in) {
        fid = in.readLong();
        cid = in.readLong();
        name = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object from a Parcel.
     */
    public static final Creator<ForumPlateHeaderCategory> CREATOR = new Creator<ForumPlateHeaderCategory>() {
        @Override
        public ForumPlateHeaderCategory createFromParcel(Parcel in) {
            return new ForumPlateHeaderCategory(in);
        }

        @Override
        public ForumPlateHeaderCategory[] newArray(int size) {
            // Returns an array of nulls of the given size.
            return new ForumPlateHeaderCategory[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order.
        dest.writeLong(fid);
        dest.writeLong(cid);
        dest.writeString(name);
    }
}
