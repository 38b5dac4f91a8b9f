/*
 * Binds followed-forum rows to a layout with two image views, choosing between two row shapes by
 * whether the entry has an author. With no author, the row shows the name and label, loads the
 * entry's url into the picture view and hides the other image. With an author, it shows author and
 * subject and shows the other image instead. That other image then gets the entry's imgurl or a
 * default drawable.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.ForumFollowBean;

import java.util.ArrayList;

public class FollowForumAdapter extends BaseAdapter {
	private ArrayList<ForumFollowBean> forums;
	private Context context;

	public FollowForumAdapter(Context context,
			ArrayList<ForumFollowBean> forums) {
		this.context = context;
		this.forums = forums;
	}

	@Override
	public int getCount() {
		return forums.size();
	}

	@Override
	public Object getItem(int position) {
		return forums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FollowForumHolder holder = null;
		if (convertView == null) {
			holder = new FollowForumHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_follow_forum, null);
			holder.imageView = (YFImageView) convertView
					.findViewById(R.id.ivImageUrl);
			holder.author = (TextView) convertView.findViewById(R.id.tv_author);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.subject = (TextView) convertView
					.findViewById(R.id.tv_subject);
			holder.picture = (YFImageView) convertView
					.findViewById(R.id.iv_pic);
			convertView.setTag(holder);
		} else {
			holder = (FollowForumHolder) convertView.getTag();
		}

		ForumFollowBean forum = forums.get(position);
		// Both branches set both visibilities, so a recycled row never keeps the shape of the
		// entry it showed before.
		if (TextUtils.isEmpty(forum.getAuthor())) {
			holder.author.setText(forum.getName());
			holder.subject.setText(forum.getLabel());

			holder.picture.setImageHttp(forum.getUrl());
			holder.picture.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.GONE);
		} else {
			holder.author.setText(forum.getAuthor());
			holder.subject.setText(forum.getSubject());
			
			holder.picture.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.VISIBLE);
		}

		if (forum.getImgurl() != null) {
			holder.imageView.setImageHttp(forum.getImgurl());
		} else {
			// Clearing Glide's request on the view first stops a load still running from this
			// row's earlier use from replacing the default image after it is set.
			com.bumptech.glide.Glide.clear(holder.imageView);
			holder.imageView.setImageResource(R.mipmap.deefault_forum_image);
		}
		return convertView;
	}

	public void setForums(ArrayList<ForumFollowBean> forums) {
		// Only swaps the reference; no change notification is issued here.
		this.forums = forums;
	}

	static class FollowForumHolder {
		TextView author;
		TextView date;
		TextView subject;
		YFImageView imageView;
		YFImageView picture;
	}
}
