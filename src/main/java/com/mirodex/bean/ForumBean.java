/*
 * Holds one forum thread record as plain mutable fields with a getter and setter per field, and
 * lets it cross Android component boundaries through Parcelable. writeToParcel flattens the fields
 * into a Parcel in a fixed sequence. CREATOR rebuilds an instance by handing the Parcel to the
 * protected constructor, which reads the values back in that same sequence. Parcels carry no field
 * names, so that shared sequence is the only thing tying each value to its field. No method
 * validates or derives anything; each getter returns what was last set or unparceled.
 */
package com.mirodex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * Implements Parcelable, which needs the CREATOR field, describeContents and writeToParcel below.
 * Adding a field means adding it to both the Parcel constructor and writeToParcel, at the same
 * position in each.
 */
public class ForumBean implements Parcelable{
    private String summary;//帖子
    /**
     * fid, tid, lastpost and cate_id are longs and go through readLong/writeLong. Changing one to
     * int would also need both parcel calls changed, or every later value would be read from the
     * wrong bytes.
     */
    private long fid;
    private String pic_urls;
    private int upordown;
    private int stick;
    private String subject;//帖子标题
    private int tipoff;
    private String gmt_created;
    private int digest;
    private int ispass;
    /**
     * Kept as text even though the sample in the trailing comment is numeric. Compare such values
     * only after parsing, because string comparison orders "999" after "1000".
     */
    private String dateline;//": 1468976457,
    private int highlight;
    private String author;//作者名
    private int ismock;
    private int rate;
    private int moderated;
    private String modified_by;
    private String diary_count;
    private String authorid;
    private int answer_users_count;
    private int closed;
    private int displayorder;
    private long tid;
    private String headimgurl;
    private int favtimes;
    private int sharetimes;
    private int comments;//评论数
    /**
     * attachments, actUserMap and answerUserMap are parceled last, as string lists, after all
     * scalar and string fields.
     */
    private List<String> attachments;
    private String created_by;
    private int themetype;
    private String recommend_add;//推荐
    private int recommend_sub;
    private String f_name;
    private int isdelete;//是否删除0删除未1没删除
    private List<String> actUserMap;
    private int fakeviews;
    private String posttableid;
    private int vote_total_count;
    private long lastpost;
    private String answer_users;
    private long cate_id;
    private String gmt_modified;
    private int activity_users_count;
    private String lastpost_string;
    private int  replies;
    private int views;
    private String activity_users;
    private int shield;
    private List<String> answerUserMap;
    /**
     * Values are strings, as in the sample entry whose value is "0", so numeric use needs parsing.
     * A key absent from the map gives null from get.
     */
    private Map<String,String> haveTime;//": {"daily":"0"
    /**
     * Though declared last, this count is written right after vote_total_count and read back at
     * the same spot; keep both positions in step if it moves.
     */
    private int yetRecordDailyCount;//签到天数

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public String getPic_urls() {
        return pic_urls;
    }

    public void setPic_urls(String pic_urls) {
        this.pic_urls = pic_urls;
    }

    public int getUpordown() {
        return upordown;
    }

    public void setUpordown(int upordown) {
        this.upordown = upordown;
    }

    public int getStick() {
        return stick;
    }

    public void setStick(int stick) {
        this.stick = stick;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getTipoff() {
        return tipoff;
    }

    public void setTipoff(int tipoff) {
        this.tipoff = tipoff;
    }

    public String getGmt_created() {
        return gmt_created;
    }

    public void setGmt_created(String gmt_created) {
        this.gmt_created = gmt_created;
    }

    public int getDigest() {
        return digest;
    }

    public void setDigest(int digest) {
        this.digest = digest;
    }

    public int getIspass() {
        return ispass;
    }

    public void setIspass(int ispass) {
        this.ispass = ispass;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public int getHighlight() {
        return highlight;
    }

    public void setHighlight(int highlight) {
        this.highlight = highlight;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getIsmock() {
        return ismock;
    }

    public void setIsmock(int ismock) {
        this.ismock = ismock;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getModerated() {
        return moderated;
    }

    public void setModerated(int moderated) {
        this.moderated = moderated;
    }

    public String getModified_by() {
        return modified_by;
    }

    public void setModified_by(String modified_by) {
        this.modified_by = modified_by;
    }

    public String getDiary_count() {
        return diary_count;
    }

    public void setDiary_count(String diary_count) {
        this.diary_count = diary_count;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public int getAnswer_users_count() {
        return answer_users_count;
    }

    public void setAnswer_users_count(int answer_users_count) {
        this.answer_users_count = answer_users_count;
    }

    public int getClosed() {
        return closed;
    }

    public void setClosed(int closed) {
        this.closed = closed;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getFavtimes() {
        return favtimes;
    }

    public void setFavtimes(int favtimes) {
        this.favtimes = favtimes;
    }

    public int getSharetimes() {
        return sharetimes;
    }

    public void setSharetimes(int sharetimes) {
        this.sharetimes = sharetimes;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public int getThemetype() {
        return themetype;
    }

    public void setThemetype(int themetype) {
        this.themetype = themetype;
    }

    public String getRecommend_add() {
        return recommend_add;
    }

    public void setRecommend_add(String recommend_add) {
        this.recommend_add = recommend_add;
    }

    public int getRecommend_sub() {
        return recommend_sub;
    }

    public void setRecommend_sub(int recommend_sub) {
        this.recommend_sub = recommend_sub;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public int getFakeviews() {
        return fakeviews;
    }

    public void setFakeviews(int fakeviews) {
        this.fakeviews = fakeviews;
    }

    public String getPosttableid() {
        return posttableid;
    }

    public void setPosttableid(String posttableid) {
        this.posttableid = posttableid;
    }

    public int getVote_total_count() {
        return vote_total_count;
    }

    public void setVote_total_count(int vote_total_count) {
        this.vote_total_count = vote_total_count;
    }

    public long getLastpost() {
        return lastpost;
    }

    public void setLastpost(long lastpost) {
        this.lastpost = lastpost;
    }

    public String getAnswer_users() {
        return answer_users;
    }

    public void setAnswer_users(String answer_users) {
        this.answer_users = answer_users;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public long getCate_id() {
        return cate_id;
    }

    public void setCate_id(long cate_id) {
        this.cate_id = cate_id;
    }

    public String getGmt_modified() {
        return gmt_modified;
    }

    public void setGmt_modified(String gmt_modified) {
        this.gmt_modified = gmt_modified;
    }

    public int getActivity_users_count() {
        return activity_users_count;
    }

    public void setActivity_users_count(int activity_users_count) {
        this.activity_users_count = activity_users_count;
    }

    public String getLastpost_string() {
        return lastpost_string;
    }

    public void setLastpost_string(String lastpost_string) {
        this.lastpost_string = lastpost_string;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getActivity_users() {
        return activity_users;
    }

    public void setActivity_users(String activity_users) {
        this.activity_users = activity_users;
    }

    public int getShield() {
        return shield;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean and
     * what a later writeToParcel sends.
     */
    public List<String> getAttachments() {
        return attachments;
    }

    /**
     * Keeps the caller's reference. A null list is accepted and round-trips through the Parcel as
     * null.
     */
    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public List<String> getActUserMap() {
        return actUserMap;
    }

    public void setActUserMap(List<String> actUserMap) {
        this.actUserMap = actUserMap;
    }

    public List<String> getAnswerUserMap() {
        return answerUserMap;
    }

    public void setAnswerUserMap(List<String> answerUserMap) {
        this.answerUserMap = answerUserMap;
    }

    /**
     * Same live-reference behaviour as the list getters: edits to the returned map are edits to
     * this bean's state.
     */
    public Map<String, String> getHaveTime() {
        return haveTime;
    }

    public void setHaveTime(Map<String, String> haveTime) {
        this.haveTime = haveTime;
    }

    public int getYetRecordDailyCount() {
        return yetRecordDailyCount;
    }

    public void setYetRecordDailyCount(int yetRecordDailyCount) {
        this.yetRecordDailyCount = yetRecordDailyCount;
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparceling, so it must stay
     * public, static and final under that name.
     */
    public static final Creator<ForumBean> CREATOR = new Creator<ForumBean>() {
        @Override
        public ForumBean createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which consumes the values in
            // writeToParcel's order.
            return new ForumBean(in);
        }

        @Override
        public ForumBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; Android fills it
            // when reading arrays of this type.
            return new ForumBean[size];
        }
    };

    /**
     * Leaves every number at 0 and every String, List and Map at null until setters run.
     */
    public ForumBean() {
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it. Parcel values carry no labels,
     * so nothing catches a swapped read. For example, if fid's readLong were moved below pic_urls,
     * pic_urls would be read from the bytes of the long, and every later field would shift.
     */
    protected ForumBean(Parcel in) {
        // readString gives back null when null was written, so String fields that were never set
        // stay null after the trip.
        summary = in.readString();
        fid = in.readLong();
        pic_urls = in.readString();
        upordown = in.readInt();
        stick = in.readInt();
        subject = in.readString();
        tipoff = in.readInt();
        gmt_created = in.readString();
        digest = in.readInt();
        ispass = in.readInt();
        dateline = in.readString();
        highlight = in.readInt();
        author = in.readString();
        ismock = in.readInt();
        rate = in.readInt();
        moderated = in.readInt();
        modified_by = in.readString();
        diary_count = in.readString();
        authorid = in.readString();
        answer_users_count = in.readInt();
        closed = in.readInt();
        displayorder = in.readInt();
        tid = in.readLong();
        headimgurl = in.readString();
        favtimes = in.readInt();
        sharetimes = in.readInt();
        created_by = in.readString();
        themetype = in.readInt();
        recommend_add = in.readString();
        recommend_sub = in.readInt();
        f_name = in.readString();
        fakeviews = in.readInt();
        posttableid = in.readString();
        vote_total_count = in.readInt();
        // Read between vote_total_count and lastpost to mirror the writer, not in declaration
        // order.
        yetRecordDailyCount = in.readInt();
        lastpost = in.readLong();
        answer_users = in.readString();
        isdelete = in.readInt();
        cate_id = in.readLong();
        gmt_modified = in.readString();
        activity_users_count = in.readInt();
        lastpost_string = in.readString();
        replies = in.readInt();
        views = in.readInt();
        activity_users = in.readString();
        shield = in.readInt();
        comments = in.readInt();
        // createStringArrayList builds a fresh ArrayList from the written list, or returns null
        // when writeStringList was given null.
        attachments = in.createStringArrayList();
        actUserMap = in.createStringArrayList();
        answerUserMap = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened data holds no file descriptors; none of the fields is one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not consulted. The write sequence below must match the Parcel constructor line
        // for line.
        dest.writeString(summary);
        dest.writeLong(fid);
        dest.writeString(pic_urls);
        dest.writeInt(upordown);
        dest.writeInt(stick);
        dest.writeString(subject);
        dest.writeInt(tipoff);
        dest.writeString(gmt_created);
        dest.writeInt(digest);
        dest.writeInt(ispass);
        dest.writeString(dateline);
        dest.writeInt(highlight);
        dest.writeString(author);
        dest.writeInt(ismock);
        dest.writeInt(rate);
        dest.writeInt(moderated);
        dest.writeString(modified_by);
        dest.writeString(diary_count);
        dest.writeString(authorid);
        dest.writeInt(answer_users_count);
        dest.writeInt(closed);
        dest.writeInt(displayorder);
        dest.writeLong(tid);
        dest.writeString(headimgurl);
        dest.writeInt(favtimes);
        dest.writeInt(sharetimes);
        dest.writeString(created_by);
        dest.writeInt(themetype);
        dest.writeString(recommend_add);
        dest.writeInt(recommend_sub);
        dest.writeString(f_name);
        dest.writeInt(fakeviews);
        dest.writeString(posttableid);
        dest.writeInt(vote_total_count);
        // Written here, out of declaration order, because the reader expects it right after
        // vote_total_count.
        dest.writeInt(yetRecordDailyCount);
        dest.writeLong(lastpost);
        dest.writeString(answer_users);
        dest.writeInt(isdelete);
        dest.writeLong(cate_id);
        dest.writeString(gmt_modified);
        dest.writeInt(activity_users_count);
        dest.writeString(lastpost_string);
        dest.writeInt(replies);
        dest.writeInt(views);
        dest.writeString(activity_users);
        dest.writeInt(shield);
        dest.writeInt(comments);
        // writeStringList records null lists and null elements, so the reader can restore them as
        // null.
        dest.writeStringList(attachments);
        dest.writeStringList(actUserMap);
        dest.writeStringList(answerUserMap);
    }
}
