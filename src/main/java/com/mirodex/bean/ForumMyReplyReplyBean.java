/*
 * Holds one reply record as a flat mutable bean: plain fields for the reply, its thread and the
 * item it answers, plus three nested user-detail objects held in userInfo, theme_userInfo and
 * reBereply_userInfo. Every field is private and reached through a getter/setter pair that reads
 * or writes it directly, with no checks, conversion or derived values, so any rules about the data
 * live with whoever fills or reads the bean. Only the implicit no-argument constructor exists, so
 * a new instance starts with null references and zero numbers until setters run, and no call order
 * is required.
 */
package com.mirodex.bean;

/**
 * Neither equals nor hashCode is overridden, so two instances with identical field values are
 * still unequal and hash apart; a map or set keyed by these beans matches by identity only.
 */
public class ForumMyReplyReplyBean {

	/**
	 * allContent, content and reContent are three independent strings; setting one never updates
	 * the others, so a caller that needs them consistent must set each one.
	 */
	private String allContent;

	private String authorid;

	/**
	 * cid is a long while the similarly named rCid is a String, so comparing them needs an
	 * explicit conversion, for example Long.toString(cid).equals(rCid) is true for cid 42 and rCid
	 * "42".
	 */
	private long cid;

	private String content;

	/**
	 * Stored and returned exactly as set, with no unit conversion, and 0 when never set;
	 * theme_dateline behaves the same way.
	 */
	private long dateline;

	private int floor;

	/**
	 * The int fields isdelete, rIsdelete, tIsDelete, shield, rShield and tShield read 0 when never
	 * set, so an absent value cannot be told apart from an explicit 0.
	 */
	private int isdelete;

	private long pid;

	private String rCid;

	private int rIsdelete;

	private int rShield;

	/**
	 * Null until setReBereply_userInfo runs, so code that reads nested fields through
	 * getReBereply_userInfo must check for null first; the same holds for theme_userInfo and
	 * userInfo.
	 */
	private ReBereplyUserInfoBean reBereply_userInfo;

	private String reBereplyid;

	private String reContent;

	private int shield;

	private int tIsDelete;

	private int tShield;

	private String theme_authorid;

	private long theme_dateline;

	private String theme_subject;

	private ThemeUserInfoBean theme_userInfo;

	private long tid;

	/**
	 * Static nested, so it is created without an outer instance. Its 19 fields and accessors match
	 * ThemeUserInfoBean and UserInfoBean one for one, yet the three are unrelated types: one
	 * cannot be assigned where another is expected, and a field added to one must be added to the
	 * others by hand to keep them alike.
	 */
	public static class ReBereplyUserInfoBean {

		private String userId;
		private String userName;
		private String nickName;
		/**
		 * Fields typed Object keep whatever the setter received with no type check; a reader must
		 * test the runtime type with instanceof before casting, or a ClassCastException follows.
		 */
		private Object realName;
		private String headImageUrl;
		private Object userPoint;
		/**
		 * The only primitive among these fields, so it reads 0 rather than null when never set.
		 */
		private int memberLevel;
		private Object attentionMeCount;
		private Object myThemeNum;
		private Object attentionMeUserIdsMap;
		private Object userIP;
		private Object userSource;
		private Object forbidpost;
		private Object memberTitle;
		private Object roleTitleMap;
		private Object forumRolePowersMap;
		private Object medalMap1;
		private Object medalMap2;
		private Object medalMap3;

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

		public void setMedalMap3(Object medalMap3) {
			this.medalMap3 = medalMap3;
		}
	}

	/**
	 * Same shape as ReBereplyUserInfoBean; an instance of it is held in theme_userInfo.
	 */
	public static class ThemeUserInfoBean {

		private String userId;
		private String userName;
		private String nickName;
		private Object realName;
		private String headImageUrl;
		private Object userPoint;
		private int memberLevel;
		private Object attentionMeCount;
		private Object myThemeNum;
		private Object attentionMeUserIdsMap;
		private Object userIP;
		private Object userSource;
		private Object forbidpost;
		private Object memberTitle;
		private Object roleTitleMap;
		private Object forumRolePowersMap;
		private Object medalMap1;
		private Object medalMap2;
		private Object medalMap3;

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

		public void setMedalMap3(Object medalMap3) {
			this.medalMap3 = medalMap3;
		}
	}

	/**
	 * Same shape again; an instance of it is held in userInfo, declared further down with tt.
	 */
	public static class UserInfoBean {

		private String userId;
		private String userName;
		private String nickName;
		private Object realName;
		private String headImageUrl;
		private Object userPoint;
		private int memberLevel;
		private Object attentionMeCount;
		private Object myThemeNum;
		private Object attentionMeUserIdsMap;
		private Object userIP;
		private Object userSource;
		private Object forbidpost;
		private Object memberTitle;
		private Object roleTitleMap;
		private Object forumRolePowersMap;
		private Object medalMap1;
		private Object medalMap2;
		private Object medalMap3;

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

		public void setMedalMap3(Object medalMap3) {
			this.medalMap3 = medalMap3;
		}
	}

	/**
	 * Defaults to 0; read and written directly by getTt and setTt like every other field.
	 */
	private int tt;

	private UserInfoBean userInfo;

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
	 * Returns the stored reference itself, so changes made through the returned object show up in
	 * this bean, and null comes back when setUserInfo was never called.
	 */
	public UserInfoBean getUserInfo() {
		return userInfo;

	}

	public void setUserInfo(UserInfoBean userInfo) {
		this.userInfo = userInfo;
	}

	public ReBereplyUserInfoBean getReBereply_userInfo() {
		return reBereply_userInfo;
	}

	public void setReBereply_userInfo(ReBereplyUserInfoBean reBereply_userInfo) {
		this.reBereply_userInfo = reBereply_userInfo;
	}

	/**
	 * Accessors capitalize the second letter of the field name, so java.beans.Introspector turns
	 * getTShield into the property name TShield, not tShield; code that matches properties to
	 * field names sees different names for this field and for rShield, rIsdelete, tIsDelete and
	 * rCid.
	 */
	public int getTShield() {
		return tShield;
	}

	public void setTShield(int TShield) {
		this.tShield = TShield;
	}

	public long getDateline() {
		return dateline;
	}

	public void setDateline(long dateline) {
		this.dateline = dateline;
	}

	public int getRIsdelete() {
		return rIsdelete;
	}

	public void setRIsdelete(int RIsdelete) {
		this.rIsdelete = RIsdelete;
	}

	public String getTheme_authorid() {
		return theme_authorid;
	}

	public void setTheme_authorid(String theme_authorid) {
		this.theme_authorid = theme_authorid;
	}

	public String getReBereplyid() {
		return reBereplyid;
	}

	public void setReBereplyid(String reBereplyid) {
		this.reBereplyid = reBereplyid;
	}

	public ThemeUserInfoBean getTheme_userInfo() {
		return theme_userInfo;
	}

	public void setTheme_userInfo(ThemeUserInfoBean theme_userInfo) {
		this.theme_userInfo = theme_userInfo;
	}

	/**
	 * Same naming as getTShield: the field is rShield while the bean property derived from this
	 * getter is RShield.
	 */
	public int getRShield() {
		return rShield;
	}

	public void setRShield(int RShield) {
		this.rShield = RShield;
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

	/**
	 * Held as a long, so identifiers past int range, such as 3000000000, fit without overflow; pid
	 * and cid are long too.
	 */
	public long getTid() {
		return tid;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

	public String getTheme_subject() {
		return theme_subject;
	}

	public void setTheme_subject(String theme_subject) {
		this.theme_subject = theme_subject;
	}

	public int getTIsDelete() {
		return tIsDelete;
	}

	public void setTIsDelete(int TIsDelete) {
		this.tIsDelete = TIsDelete;
	}

	public String getReContent() {
		return reContent;
	}

	public void setReContent(String reContent) {
		this.reContent = reContent;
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
	 * Returned as stored; setFloor accepts zero and negative values since no check is made.
	 */
	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public String getRCid() {
		return rCid;
	}

	/**
	 * Unlike setCid this takes text, so nothing is parsed or range-checked here and a value like
	 * "abc" is kept as is.
	 */
	public void setRCid(String RCid) {
		this.rCid = RCid;
	}
}
