/*
 * Holds one record of reply data as mutable fields with getters and setters, plus a nested user
 * type whose many fields are typed Object. It has the same field names as ForumMyPostsSendReplies,
 * but tid, pid, dateline and theme_dateline are long here, so they read as 0 rather than null when
 * unset. Its userInfo uses the nested UserInfoBean instead of ForumPostsUser. Callers build it
 * with the implicit no-argument constructor and fill it through setters, and nothing here
 * validates or converts values.
 */
package com.mirodex.bean;

public class ForumMyReplyPostBean {

    private String allContent;

     private int commentnum;
     private int floor;

     private int shield;
     private String subject;

     private int isdelete;

    /**
     * Typed as the nested UserInfoBean, not ForumPostsUser, so a value from the other reply beans
     * cannot be assigned here without copying it field by field.
     */
    private UserInfoBean userInfo;
    private int tShield;

    private String authorid;
    private int invisible;

    /**
     * tid and pid are long, so ids that are held as Strings elsewhere must be parsed to numbers
     * before setting, and a non-numeric id cannot be stored.
     */
    private long tid;
    private long theme_dateline;

     private int tIsdelete;
    /**
     * dateline is a long that reads 0 when never set, which cannot be told apart from a real value
     * of 0.
     */
    private long dateline;
    private long pid;

     private int tt;

    /**
     * content and allContent are separate Strings, and nothing here derives one from the other, so
     * each must be set on its own.
     */
    private String content;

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

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Named getTShield and setTShield with an uppercase T, unlike gettShield in
     * ForumMyPostsSendReplies, so name-based mapping must follow this spelling.
     */
    public int getTShield() {
        return tShield;
    }

    public void setTShield(int tShield) {
        this.tShield = tShield;
    }



    public int getTIsdelete() {
        return tIsdelete;
    }

    /**
     * The parameter is named tIsdeletes, but its value is stored in the tIsdelete field.
     */
    public void setTIsdelete(int tIsdeletes) {
        this.tIsdelete = tIsdeletes;
    }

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

    public int getInvisible() {
        return invisible;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }


    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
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



    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }


    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    /**
     * Static nested, so instances are created without an outer bean. Every field has a getter and
     * a setter that store and return the value unchanged. Most fields are typed Object, so they
     * accept any value, and callers must check and cast what they read.
     */
    public static class UserInfoBean {

        private String nickName;
        private String headImageUrl;
        private String userName;
        private Object userPoint;

        /**
         * memberLevel is the only int field, so it reads 0 when unset, while the String and Object
         * fields read null.
         */
        private int memberLevel;
        private Object myThemeNum;
        private Object userSource;
        private Object memberTitle;
        private Object roleTitleMap;

        private Object realName;
        private Object attentionMeUserIdsMap;

        /**
         * userId is a String here even though the outer bean holds tid and pid as long.
         */
        private String userId;
        private Object forbidpost;
        private Object medalMap1;
        private Object medalMap2;
        private Object attentionMeCount;

        private Object forumRolePowersMap;
        private Object medalMap3;

        private Object userIP;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public Object getRealName() {
            return realName;
        }

        public void setRealName(Object realName) {
            this.realName = realName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        /**
         * Returns whatever object was set, with no declared type, so a caller expecting a number
         * must check its runtime type before casting.
         */
        public Object getUserPoint() {
            return userPoint;
        }

        public void setUserPoint(Object userPoint) {
            this.userPoint = userPoint;
        }

        public int getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public Object getAttentionMeCount() {
            return attentionMeCount;
        }

        public void setAttentionMeCount(Object attentionMeCount) {
            this.attentionMeCount = attentionMeCount;
        }

        public Object getMyThemeNum() {
            return myThemeNum;
        }

        public void setMyThemeNum(Object myThemeNum) {
            this.myThemeNum = myThemeNum;
        }

        public Object getAttentionMeUserIdsMap() {
            return attentionMeUserIdsMap;
        }

        public void setAttentionMeUserIdsMap(Object attentionMeUserIdsMap) {
            this.attentionMeUserIdsMap = attentionMeUserIdsMap;
        }

        public Object getUserIP() {
            return userIP;
        }

        public void setUserIP(Object userIP) {
            this.userIP = userIP;
        }

        public Object getUserSource() {
            return userSource;
        }

        public void setUserSource(Object userSource) {
            this.userSource = userSource;
        }

        public Object getForbidpost() {
            return forbidpost;
        }

        public void setForbidpost(Object forbidpost) {
            this.forbidpost = forbidpost;
        }

        public Object getMemberTitle() {
            return memberTitle;
        }

        public void setMemberTitle(Object memberTitle) {
            this.memberTitle = memberTitle;
        }

        public Object getRoleTitleMap() {
            return roleTitleMap;
        }

        public void setRoleTitleMap(Object roleTitleMap) {
            this.roleTitleMap = roleTitleMap;
        }

        public Object getForumRolePowersMap() {
            return forumRolePowersMap;
        }

        public void setForumRolePowersMap(Object forumRolePowersMap) {
            this.forumRolePowersMap = forumRolePowersMap;
        }

        public Object getMedalMap1() {
            return medalMap1;
        }

        public void setMedalMap1(Object medalMap1) {
            this.medalMap1 = medalMap1;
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

        /**
         * Stores the reference as given; medalMap1, medalMap2 and medalMap3 are independent fields
         * with no link between them.
         */
        public void setMedalMap3(Object medalMap3) {
            this.medalMap3 = medalMap3;
        }

    }
}
