package com.mirodex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.HeadBean;
import com.mirodex.bean.SimpleUserInfo;
import com.mirodex.view.BadgeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Nicknames and avatars come from the friends list, matched by contact id, not from the contact
 * itself.
 */
public class RecentContactAdapter extends CommonAdapter<RecentContact> {
	private List<SimpleUserInfo> friends;
	private SimpleDateFormat dateFormat;

	public RecentContactAdapter(Context context, List<RecentContact> dates,
			List<SimpleUserInfo> friends, int itemLayoutId) {
		super(context, dates, itemLayoutId);
		this.friends = friends;
		// Dates only, with no time of day, e.g. "2020-01-31".
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	public void convert(ViewHolder helper, RecentContact item, int position) {
		YFImageView ivContact = (YFImageView) helper.findView(R.id.iv_contact);
		TextView tvNickname = (TextView) helper.findView(R.id.tv_nickname);
		TextView tvTime = (TextView) helper.findView(R.id.tv_time);
		TextView tvContent = (TextView) helper.findView(R.id.tv_content);
		BadgeView badge = (BadgeView)helper.findView(R.id.badge);
		// This is a linear search of friends on every bind; a null result means the contact is not
		// in the list.
		SimpleUserInfo userInfo = findFriend(item);
		if(userInfo != null){
			// The avatar URL field holds JSON, which is parsed into HeadBean for the pc address.
			ivContact.setImageHttp(new Gson().fromJson(userInfo.getAvatarUrl(), HeadBean.class).getPc());
			tvNickname.setText(userInfo.getNickName());
		}else{
			com.bumptech.glide.Glide.clear(ivContact);
			ivContact.setImageResource(R.mipmap.default_avatar2);
			tvNickname.setText("匿名用户");
		}
		tvTime.setText(dateFormat.format(new Date(item.getTime())));
		tvContent.setText(formatContent(item.getContent()));
		// A zero unread count hides the badge.
		if(item.getUnreadCount() > 0){
			badge.setBadgeCount(item.getUnreadCount());
		}else{
			badge.setVisibility(View.GONE);
		}
	}
	
	private String formatContent(String str){
		// Any content containing this image markup is replaced by a fixed notice instead of being
		// shown raw.
		if(str.contains("<img class=")){
			return "收到无法识别的表情";
		}
		return str;
	}
	
	private SimpleUserInfo findFriend(RecentContact contact){
		for(SimpleUserInfo userInfo : friends){
			// The first friend whose userid equals the contact id wins. Each userid must be
			// non-null.
			if(userInfo.getUserid().equals(contact.getContactId())){
				return userInfo;
			}
		}
		return null;
	}

	/**
	 * The new list is used from the next bind onward.
	 */
	public void setFriends(List<SimpleUserInfo> friends) {
		this.friends = friends;
	}
	
}
