/*
 * Fills one row per entry in the user's list of their own replies. Each row shows the replier's
 * avatar, name, time and content, then the line being replied to with its content, then the thread
 * author's avatar, name and subject. getView reuses rows through a holder kept in the row's tag.
 * Avatars load through Glide as center-cropped bitmaps.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yifang.dialog.DateUtils;
import com.mirodex.R;
import com.mirodex.bean.ForumMyReplyReplyBean;
import com.mirodex.component.AppDataCache;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 本人回复Adapter
 * 
 */
public class ForumMyReplyReplyAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ForumMyReplyReplyBean> replies;

	public ForumMyReplyReplyAdapter(Context context,
			List<ForumMyReplyReplyBean> replies) {
		this.context = context;
		this.replies = replies;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return replies == null ? 0 : replies.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ForumMyReplyReplyViewHolder viewHolder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_my_forum_my_reply_reply, parent, false);
			viewHolder = new ForumMyReplyReplyViewHolder(convertView);
		} else {
			viewHolder = (ForumMyReplyReplyViewHolder) convertView.getTag();
		}
		// viewHolder is assigned in two branches, so this final copy is needed for the anonymous
		// targets below to capture it.
		final ForumMyReplyReplyViewHolder vh = viewHolder;
		// The fallback shows the default friend-list icon when the avatar URL is null. The
		// overridden setResource puts the decoded bitmap straight into the circle view.
		com.bumptech.glide.Glide.with(context).load(replies.get(position).getUserInfo().getHeadImageUrl()).asBitmap().centerCrop().fallback(R.mipmap.ic_usercenter_friendlist).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(vh.avatarView) {
			@Override
			protected void setResource(Bitmap bitmap) {
				vh.avatarView.setImageBitmap(bitmap);
			}
		});
		viewHolder.nameView.setText(replies.get(position).getUserInfo().getNickName());
		viewHolder.timeView.setText(DateUtils.format(replies.get(position).getDateline(), "yyyy-MM-dd HH:mm"));
		// Labels are a nickname, the floor in brackets and a colon. For example, nickname N on
		// floor 3 gives "N[3楼]: ".
		viewHolder.nameTwoView.setText(AppDataCache.getInstance().getUser().getNickName() + "[" + replies.get(position).getFloor() + "楼]: ");
		viewHolder.contentView.setText(replies.get(position).getContent());
		// An empty RCid shows the current user's nickname again. Otherwise the line reads "R[3楼]
		// 回复 U[3楼]: ", where R is the replied-to user's nickname and U is the replier's.
		if(TextUtils.isEmpty(replies.get(position).getRCid())){
			viewHolder.nameThreeView.setText(AppDataCache.getInstance().getUser().getNickName() + "[" + replies.get(position).getFloor() + "楼]: ");
		}else{
			viewHolder.nameThreeView.setText(replies.get(position).getReBereply_userInfo().getNickName() + "[" + replies.get(position).getFloor() + "楼] 回复 " + replies.get(position).getUserInfo().getNickName() + "[" + replies.get(position).getFloor() + "楼]: ");
		}
		viewHolder.contentTwoView.setText(replies.get(position).getReContent());
		com.bumptech.glide.Glide.with(context).load(replies.get(position).getTheme_userInfo().getHeadImageUrl()).asBitmap().centerCrop().fallback(R.mipmap.ic_usercenter_friendlist).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(vh.avatarTwoView) {
			@Override
			protected void setResource(Bitmap bitmap) {
				vh.avatarTwoView.setImageBitmap(bitmap);
			}
		});
		viewHolder.nameFourView.setText(replies.get(position).getTheme_userInfo().getNickName());
		viewHolder.contentThreeView.setText(replies.get(position).getTheme_subject());
		return convertView;
	}

	class ForumMyReplyReplyViewHolder {
		CircleImageView avatarView, avatarTwoView;
		TextView nameView, timeView, contentView, nameTwoView, contentTwoView, nameThreeView, nameFourView, contentThreeView;

		public ForumMyReplyReplyViewHolder(View convertView) {
			// Tagging the row with its holder is what lets getView read the holder back for reused
			// rows.
			convertView.setTag(this);
			avatarView = (CircleImageView) convertView.findViewById(R.id.civ_head);
			nameView = (TextView) convertView.findViewById(R.id.tv_name);
			timeView = (TextView) convertView.findViewById(R.id.tv_time);
			contentView = (TextView) convertView.findViewById(R.id.tv_content);
			avatarTwoView = (CircleImageView) convertView.findViewById(R.id.civ_head_two);
			nameTwoView = (TextView) convertView.findViewById(R.id.tv_name_two);
			contentTwoView = (TextView) convertView.findViewById(R.id.tv_content_two);
			nameThreeView = (TextView) convertView.findViewById(R.id.tv_name_three);
			nameFourView = (TextView) convertView.findViewById(R.id.tv_name_four);
			contentThreeView = (TextView) convertView.findViewById(R.id.tv_content_three);
		}
	}
}
