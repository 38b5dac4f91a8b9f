/*
 * Fills one row per reply that others posted to the user. Each row shows the replier's avatar,
 * name, time and reply content, then the thread author's avatar, name and subject. Rows are reused
 * through a holder stored in the row's tag. Both avatars load through Glide as center-cropped
 * bitmaps with a shared fallback icon.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yifang.dialog.DateUtils;
import com.mirodex.R;
import com.mirodex.bean.ForumReplyMePostBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 收到的回复Adapter
 * 
 */
public class ForumReplyMeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ForumReplyMePostBean> replies;

	public ForumReplyMeAdapter(Context context, List<ForumReplyMePostBean> replies) {
		this.context = context;
		this.replies = replies;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, giving zero rows.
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
		ForumReplyMeViewHolder viewHolder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_my_forum_my_reply_post, parent, false);
			viewHolder = new ForumReplyMeViewHolder(convertView);
		} else {
			viewHolder = (ForumReplyMeViewHolder) convertView.getTag();
		}
		// A final copy of the holder is needed because the anonymous targets capture it, and
		// viewHolder itself is assigned in two branches.
		final ForumReplyMeViewHolder vh = viewHolder;
		// The target overrides onResourceReady and sets the bitmap itself, replacing the target's
		// default ready handling. The fallback icon appears when the avatar URL is null.
		com.bumptech.glide.Glide.with(context).load(replies.get(position).getUserInfo().getHeadImageUrl()).asBitmap().centerCrop().fallback(R.mipmap.ic_usercenter_friendlist).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(vh.avatarView) {
			@Override
			public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
				vh.avatarView.setImageBitmap(bitmap);
			}
		});
		viewHolder.nameView.setText(replies.get(position).getUserInfo().getNickName());
		// The dateline is formatted to minute precision with the same pattern the other forum list
		// uses.
		viewHolder.timeView.setText(DateUtils.format(replies.get(position).getDateline(), "yyyy-MM-dd HH:mm"));
		viewHolder.contentView.setText(replies.get(position).getContent());
		com.bumptech.glide.Glide.with(context).load(replies.get(position).getTheme_userInfo().getHeadImageUrl()).asBitmap().centerCrop().fallback(R.mipmap.ic_usercenter_friendlist).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(vh.avatarTwoView) {
			@Override
			public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
				vh.avatarTwoView.setImageBitmap(bitmap);
			}
		});
		viewHolder.nameTwoView.setText(replies.get(position).getTheme_userInfo().getNickName());
		viewHolder.contentTwoView.setText(replies.get(position).getSubject());
		return convertView;
	}

	class ForumReplyMeViewHolder {
		CircleImageView avatarView;
		TextView nameView, timeView, contentView, nameTwoView, contentTwoView;
		CircleImageView avatarTwoView;

		public ForumReplyMeViewHolder(View convertView) {
			// The holder registers itself as the row's tag so getView can retrieve it for reused
			// rows.
			convertView.setTag(this);
			avatarView = (CircleImageView) convertView.findViewById(R.id.civ_head);
			nameView = (TextView) convertView.findViewById(R.id.tv_name);
			timeView = (TextView) convertView.findViewById(R.id.tv_time);
			contentView = (TextView) convertView.findViewById(R.id.tv_content);
			avatarTwoView = (CircleImageView) convertView.findViewById(R.id.civ_head_two);
			nameTwoView = (TextView) convertView.findViewById(R.id.tv_name_two);
			contentTwoView = (TextView) convertView.findViewById(R.id.tv_content_two);
		}
	}
}
