/*
 * Carries a user profile and can be handed between Android components as a Parcelable.
 * writeToParcel writes twenty-one fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The optional thirdBean decides both
 * isThirdUser and which id getSysUserID returns. thirdBean is not written to the parcel, so a copy
 * rebuilt from a parcel always has a null thirdBean and reports isThirdUser false.
 */
package com.mirodex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable {
    /**
     * The int fields default to 0 and the String fields to null until the full constructor, a
     * setter or the parcel sets them.
     */
    private int attentionMeCounts;
    private String avatarUrl;
    /**
     * Kept as a String here, unlike the long timestamps in the other beans, so no numeric
     * comparison is possible without parsing.
     */
    private String createTime;
    private int jifen;
    private int kubi;
    private String mobileNum;
    private int msgCount;
    private String nickName;
    private String roleId;
    private String token;
    private int userLevel;
    private String userTokenId;
    private String userid;
    private String imgUrl;
    private String email;
    private String ssq;
    private String updateTime;
    private String userName;
    private String birthday;
    private String sex;
    /**
     * An int rather than a boolean; this class gives no meaning to any particular value.
     */
    private int isPassed;

    public UserBean() {
    }

    /**
     * Copies every argument straight into its field with no checks. thirdBean is not a parameter,
     * so it stays null and the object counts as a non-third user until setThirdBean is called.
     */
    public UserBean(int attentionMeCounts, String avatarUrl, String createTime,
                    int jifen, int kubi, String mobileNum, int msgCount,
                    String nickName, String roleId, String token,
                    int userLevel, String userTokenId, String userid,
                    String imgUrl, String email,
                    String ssq, String updateTime, String userName,
                    String birthday, String sex, int isPassed) {
        this.attentionMeCounts = attentionMeCounts;
        this.avatarUrl = avatarUrl;
        this.createTime = createTime;
        this.jifen = jifen;
        this.kubi = kubi;
        this.mobileNum = mobileNum;
        this.msgCount = msgCount;
        this.nickName = nickName;
        this.roleId = roleId;
        this.token = token;
        this.userLevel = userLevel;
        this.userTokenId = userTokenId;
        this.userid = userid;
        this.imgUrl = imgUrl;
        this.email = email;
        this.ssq = ssq;
        this.updateTime = updateTime;
        this.userName = userName;
        this.birthday = birthday;
        this.sex = sex;
        this.isPassed = isPassed;
    }

    public int getAttentionMeCounts() {
        return attentionMeCounts;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getJifen() {
        return jifen;
    }

    public int getKubi() {
        return kubi;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getToken() {
        return token;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserTokenId() {
        return userTokenId;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Chooses the id source from thirdBean. If thirdBean is set, it returns thirdBean's userid and
     * ignores this object's own userid. For example, with thirdBean holding userid "a" and the
     * field holding "b", the result is "a". Without thirdBean, it returns "b".
     */
    public String getSysUserID() {
        return isThirdUser() ? getThirdBean().getUserid() : getUserid();
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSsq() {
        return ssq;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * 第三方登录
     */
    private ThirdBean thirdBean;

    public void setAttentionMeCounts(int attentionMeCounts) {
        this.attentionMeCounts = attentionMeCounts;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public void setKubi(int kubi) {
        this.kubi = kubi;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserTokenId(String userTokenId) {
        this.userTokenId = userTokenId;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSsq(String ssq) {
        this.ssq = ssq;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * True exactly when a ThirdBean has been set. This is the only test getSysUserID uses to pick
     * its id.
     */
    public boolean isThirdUser() {
        return thirdBean != null;
    }

    public ThirdBean getThirdBean() {
        return thirdBean;
    }

    /**
     * Passing null switches the object back to a non-third user, so getSysUserID returns the
     * object's own userid again.
     */
    public void setThirdBean(ThirdBean map) {
        this.thirdBean = map;
    }

    /**
     * The accessor names say "birth", but the pair reads and writes the birthday field.
     */
    public String getBirth() {
        return birthday;
    }

    public void setBirth(String birth) {
        this.birthday = birth;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getIsPassed() {
        return isPassed;
    }

    public void setIsPassed(int isPassed) {
        this.isPassed = isPassed;
    }
    /**
     * Must read the same types in the same order that writeToParcel writes them. Adding, removing
     * or reordering a field on only one side shifts every later read and corrupts the rebuilt
     * object. thirdBean is not read here, so it stays null.
     */
    protected UserBean(Parcel in) {
        attentionMeCounts = in.readInt();
        avatarUrl = in.readString();
        createTime = in.readString();
        jifen = in.readInt();
        kubi = in.readInt();
        mobileNum = in.readString();
        msgCount = in.readInt();
        nickName = in.readString();
        roleId = in.readString();
        token = in.readString();
        userLevel = in.readInt();
        userTokenId = in.readString();
        userid = in.readString();
        imgUrl = in.readString();
        email = in.readString();
        ssq = in.readString();
        updateTime = in.readString();
        userName = in.readString();
        birthday = in.readString();
        sex = in.readString();
        isPassed = in.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types here define the parcel layout that the Parcel constructor depends
        // on; change both together. thirdBean is left out of this layout.
        dest.writeInt(attentionMeCounts);
        dest.writeString(avatarUrl);
        dest.writeString(createTime);
        dest.writeInt(jifen);
        dest.writeInt(kubi);
        dest.writeString(mobileNum);
        dest.writeInt(msgCount);
        dest.writeString(nickName);
        dest.writeString(roleId);
        dest.writeString(token);
        dest.writeInt(userLevel);
        dest.writeString(userTokenId);
        dest.writeString(userid);
        dest.writeString(imgUrl);
        dest.writeString(email);
        dest.writeString(ssq);
        dest.writeString(updateTime);
        dest.writeString(userName);
        dest.writeString(birthday);
        dest.writeString(sex);
        dest.writeInt(isPassed);
    }

    /**
     * Android finds this creator by the name CREATOR as a public static field when unmarshalling,
     * so the name and modifiers must stay as they are.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it
            // in.
            return new UserBean[size];
        }
    };
}
