/*
 * Holds one flat record. A group of post-level fields (tid, content, allContent, dateline, floor,
 * author id, shield and delete flags) sits beside a parallel group marked by a theme_ or t prefix.
 * Two nested profile types sit under it: userInfo goes with the unprefixed fields and
 * theme_userInfo with the prefixed ones. Every member is a plain field behind a getter and setter,
 * with no validation, defaults or derived values, so whatever fills the object decides what each
 * value means. The two nested types declare the same nineteen fields but are separate classes, so
 * an instance of one cannot be stored in the other's slot.
 */
package com.mirodex.bean;

public class ForumReplyMePostBean {

    /**
     * Primitive long, so an object whose setTid was never called reports 0 rather than null, and a
     * caller cannot tell an absent id from an id that really is 0.
     */
    private long tid;
    /**
     * Kept apart from content below; no accessor links the two, so setting one leaves the other as
     * it was.
     */
    private String allContent;
    /**
     * Raw long paired with dateline; this class fixes no unit or epoch and does no conversion, so
     * the two are only comparable if the same source filled both.
     */
    private long theme_dateline;
    private String subject;
    /**
     * A String, unlike the numeric tid, so matching it against authorid must use equals rather
     * than ==, which would compare references.
     */
    private String theme_authorid;
    private long dateline;
    /**
     * Starts as null and stays null until setTheme_userInfo is called, so any reader has to
     * null-check before calling into it.
     */
    private ThemeUserInfoBean theme_userInfo;
    /**
     * A flag held as an int rather than a boolean: the setter accepts any int, and an unset value
     * reads 0, the same as an explicit 0.
     */
    private int isdelete;
    private String content;
    /**
     * Independent of tShield below; setting one never changes the other, so code that checks both
     * must read both.
     */
    private int shield;
    private int tt;
    private UserInfoBean userInfo;
    private String authorid;
    /**
     * Starts at 0 like the other int flags; its accessors are named getTShield and setTShield
     * rather than getTShield over a field spelled tShield in the usual pattern.
     */
    private int tShield;
    private int floor;

    /**
     * Same pattern as tShield: int, 0 when unset, accessed through getTIsdelete and setTIsdelete.
     */
    private int tIsdelete;

    public int getTt() {
        return tt;
    }

    public void setTt(int tt) {
        this.tt = tt;
    }

    public int getShield() {
        return shield;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }

    /**
     * Hands back the stored reference itself, so changes made through the returned profile are
     * visible through this record as well.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Under JavaBeans introspection a name whose first two letters are capitals keeps its case, so
     * bean tools see this property as TShield, not tShield.
     */
    public int getTShield() {
        return tShield;
    }

    public void setTShield(int tShield) {
        this.tShield = tShield;
    }

    /**
     * For the same reason as getTShield, introspection reports this property as TIsdelete.
     */
    public int getTIsdelete() {
        return tIsdelete;
    }

    public void setTIsdelete(int tIsdelete) {
        this.tIsdelete = tIsdelete;
    }

    /**
     * Returns the raw long as stored; it is 0 if setDateline was never called.
     */
    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTheme_authorid() {
        return theme_authorid;
    }

    public void setTheme_authorid(String theme_authorid) {
        this.theme_authorid = theme_authorid;
    }

    /**
     * Like getUserInfo, this returns the stored profile, not a copy, and returns null until a
     * profile has been set.
     */
    public ThemeUserInfoBean getTheme_userInfo() {
        return theme_userInfo;
    }

    public void setTheme_userInfo(ThemeUserInfoBean theme_userInfo) {
        this.theme_userInfo = theme_userInfo;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public long getTheme_dateline() {
        return theme_dateline;
    }

    public void setTheme_dateline(long theme_dateline) {
        this.theme_dateline = theme_dateline;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns 0 for a record that was never given an id; see the field note on tid.
     */
    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public String getAllContent() {
        return allContent;
    }

    public void setAllContent(String allContent) {
        this.allContent = allContent;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    /**
     * No range check is made: negative numbers and 0 are kept exactly as passed, and 0 is also
     * what an unset record reports.
     */
    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }


    /**
     * Static nested type, so it can be built on its own as new
     * ForumReplyMePostBean.ThemeUserInfoBean() before being handed to setTheme_userInfo. Only
     * userName, nickName, headImageUrl and userId are Strings, and memberLevel is the one int; the
     * other fourteen fields are typed Object, so they accept any value and must be cast when read.
     */
    public static class ThemeUserInfoBean {
        /**
         * Declared Object, so the stored value has whatever runtime type the setter received;
         * reading it back needs an instanceof check before any cast.
         */
        private Object attentionMeUserIdsMap;
        private String userName;
        private Object userIP;
        private Object realName;
        private Object userPoint;
        private Object memberTitle;
        /**
         * The only primitive field in this type, so it reads 0 when unset while every Object or
         * String field reads null.
         */
        private int memberLevel;
        private Object forumRolePowersMap;
        private Object myThemeNum;
        private Object roleTitleMap;
        private String nickName;
        /**
         * medalMap1, medalMap2 and medalMap3 are three separate slots, not one collection, so code
         * that handles all medals must go through each accessor in turn.
         */
        private Object medalMap1;
        private Object forbidpost;
        private Object medalMap2;
        private Object medalMap3;
        private String headImageUrl;
        private Object attentionMeCount;
        private Object userSource;
        private String userId;

        /**
         * Returns the Object unchanged, with no cast or copy.
         */
        public Object getAttentionMeUserIdsMap() {
            return attentionMeUserIdsMap;
        }

        public void setAttentionMeUserIdsMap(Object attentionMeUserIdsMap) {
            this.attentionMeUserIdsMap = attentionMeUserIdsMap;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Object getUserIP() {
            return userIP;
        }

        public void setUserIP(Object userIP) {
            this.userIP = userIP;
        }

        public Object getRealName() {
            return realName;
        }

        public void setRealName(Object realName) {
            this.realName = realName;
        }

        public Object getUserPoint() {
            return userPoint;
        }

        public void setUserPoint(Object userPoint) {
            this.userPoint = userPoint;
        }

        public Object getMemberTitle() {
            return memberTitle;
        }

        public void setMemberTitle(Object memberTitle) {
            this.memberTitle = memberTitle;
        }

        /**
         * Returns 0 both when the level was never set and when it was set to 0.
         */
        public int getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public Object getForumRolePowersMap() {
            return forumRolePowersMap;
        }

        public void setForumRolePowersMap(Object forumRolePowersMap) {
            this.forumRolePowersMap = forumRolePowersMap;
        }

        public Object getMyThemeNum() {
            return myThemeNum;
        }

        public void setMyThemeNum(Object myThemeNum) {
            this.myThemeNum = myThemeNum;
        }

        public Object getRoleTitleMap() {
            return roleTitleMap;
        }

        public void setRoleTitleMap(Object roleTitleMap) {
            this.roleTitleMap = roleTitleMap;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * Each of the three medal getters returns only its own slot; none falls back to the others
         * when null.
         */
        public Object getMedalMap1() {
            return medalMap1;
        }

        public void setMedalMap1(Object medalMap1) {
            this.medalMap1 = medalMap1;
        }

        public Object getForbidpost() {
            return forbidpost;
        }

        public void setForbidpost(Object forbidpost) {
            this.forbidpost = forbidpost;
        }

        public Object getMedalMap2() {
            return medalMap2;
        }

        public void setMedalMap2(Object medalMap2) {
            this.medalMap2 = medalMap2;
        }

        public Object getMedalMap3() {
            return medalMap3;
        }

        public void setMedalMap3(Object medalMap3) {
            this.medalMap3 = medalMap3;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public Object getAttentionMeCount() {
            return attentionMeCount;
        }

        public void setAttentionMeCount(Object attentionMeCount) {
            this.attentionMeCount = attentionMeCount;
        }

        public Object getUserSource() {
            return userSource;
        }

        public void setUserSource(Object userSource) {
            this.userSource = userSource;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Field for field the same as ThemeUserInfoBean, but the two share no supertype other than
     * Object. Code that must read either kind has to be written once per type. Moving a profile
     * from one to the other means copying it one accessor at a time.
     */
    public static class UserInfoBean {
        private Object attentionMeUserIdsMap;
        private String userName;
        private Object userIP;
        private Object realName;
        private Object userPoint;
        private Object memberTitle;
        /**
         * The one int here, as in ThemeUserInfoBean; unset reads 0.
         */
        private int memberLevel;
        private Object forumRolePowersMap;
        private Object myThemeNum;
        private Object roleTitleMap;
        private String nickName;
        private Object medalMap1;
        private Object forbidpost;
        private Object medalMap2;
        private Object medalMap3;
        private String headImageUrl;
        private Object attentionMeCount;
        private Object userSource;
        /**
         * A String id, like the outer authorid, so comparing the two is an equals check; this
         * class never checks that they agree.
         */
        private String userId;

        public Object getAttentionMeUserIdsMap() {
            return attentionMeUserIdsMap;
        }

        public void setAttentionMeUserIdsMap(Object attentionMeUserIdsMap) {
            this.attentionMeUserIdsMap = attentionMeUserIdsMap;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Object getUserIP() {
            return userIP;
        }

        public void setUserIP(Object userIP) {
            this.userIP = userIP;
        }

        public Object getRealName() {
            return realName;
        }

        public void setRealName(Object realName) {
            this.realName = realName;
        }

        public Object getUserPoint() {
            return userPoint;
        }

        public void setUserPoint(Object userPoint) {
            this.userPoint = userPoint;
        }

        public Object getMemberTitle() {
            return memberTitle;
        }

        public void setMemberTitle(Object memberTitle) {
            this.memberTitle = memberTitle;
        }

        public int getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        /**
         * Object-typed like most fields here; the caller must cast whatever this returns.
         */
        public Object getForumRolePowersMap() {
            return forumRolePowersMap;
        }

        public void setForumRolePowersMap(Object forumRolePowersMap) {
            this.forumRolePowersMap = forumRolePowersMap;
        }

        public Object getMyThemeNum() {
            return myThemeNum;
        }

        public void setMyThemeNum(Object myThemeNum) {
            this.myThemeNum = myThemeNum;
        }

        public Object getRoleTitleMap() {
            return roleTitleMap;
        }

        public void setRoleTitleMap(Object roleTitleMap) {
            this.roleTitleMap = roleTitleMap;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public Object getMedalMap1() {
            return medalMap1;
        }

        public void setMedalMap1(Object medalMap1) {
            this.medalMap1 = medalMap1;
        }

        public Object getForbidpost() {
            return forbidpost;
        }

        public void setForbidpost(Object forbidpost) {
            this.forbidpost = forbidpost;
        }

        public Object getMedalMap2() {
            return medalMap2;
        }

        public void setMedalMap2(Object medalMap2) {
            this.medalMap2 = medalMap2;
        }

        public Object getMedalMap3() {
            return medalMap3;
        }

        public void setMedalMap3(Object medalMap3) {
            this.medalMap3 = medalMap3;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public Object getAttentionMeCount() {
            return attentionMeCount;
        }

        public void setAttentionMeCount(Object attentionMeCount) {
            this.attentionMeCount = attentionMeCount;
        }

        public Object getUserSource() {
            return userSource;
        }

        public void setUserSource(Object userSource) {
            this.userSource = userSource;
        }

        /**
         * Returns null until setUserId has been called.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
