/*
 * Fills one row per reply the current user sent under a forum post. The user's own avatar, name
 * and time go at the top, and the thread author's go below. Then come the reply lines, built as
 * small HTML snippets, and the thread subject. The current user and one date formatter are fetched
 * once in the constructor and shared by every row.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.ForumMyPostsSendReply;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ForumMyPostsReplyAdapter extends CommonAdapter<ForumMyPostsSendReply> {

	private final UserBean currentUser;
	private final SimpleDateFormat dateFormat;

	public ForumMyPostsReplyAdapter(Context context,
			List<ForumMyPostsSendReply> dates, int itemLayoutId) {
		super(context, dates, itemLayoutId);
		currentUser = AppDataCache.getInstance().getUser();
		// Formats to minute precision in the device's default locale and time zone.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	}

	@Override
	public void convert(ViewHolder helper, ForumMyPostsSendReply item,
			int position) {
		YFImageView civHeaderImage = (YFImageView) helper.findView(R.id.civ_header_image);
		TextView tvUsername_1 = (TextView) helper.findView(R.id.tv_username);
		TextView tvModifyDate = (TextView) helper.findView(R.id.tv_modify_date);
		YFImageView civHeaderImage_2 = (YFImageView) helper.findView(R.id.civ_header_image1);
		TextView tvUsername2 = (TextView) helper.findView(R.id.tv_username1);
		TextView tvModifyDate2 = (TextView) helper.findView(R.id.tv_modify_date1);
		TextView tvContent_1 = (TextView) helper.findView(R.id.tv_content);
		TextView tvContentSummary = (TextView) helper.findView(R.id.tv_summary);
		TextView tvContentComment_2 = (TextView) helper.findView(R.id.tv_content_comment);

		civHeaderImage.setImageHttp(currentUser.getImgUrl());
		tvUsername_1.setText(currentUser.getNickName());
		// Dateline strings are parsed as epoch milliseconds. A null or non-numeric value makes
		// parseLong throw.
		tvModifyDate.setText(dateFormat.format(new Date(Long.parseLong(item
				.getDateline()))));
		civHeaderImage_2.setImageHttp(item.getTheme_userInfo()
				.getHeadImageUrl());
		tvUsername2.setText(item.getTheme_userInfo().getNickName());
		tvModifyDate2.setText(dateFormat.format(new Date(Long.parseLong(item
				.getTheme_dateline()))));
		// With no replied-to user, the line reads "N【3楼】：" in bold blue and then the reply
		// content, where N is the thread author's nickname and 3 the floor. Otherwise it reads
		// "R【3楼】回复 N【3楼】：", where R is the replied-to user's nickname.
		if (item.getReBereply_userInfo() == null) {
			tvContentComment_2.setText(Html.fromHtml("<font color='#4CA4E9'><b>"
					+ item.getTheme_userInfo().getNickName() + "【"
					+ item.getFloor() + "楼】：</b> </font> " + item.getReContent()));
		} else {
			tvContentComment_2
					.setText(Html
							.fromHtml("<font color='#4CA4E9'><b>"
									+ item.getReBereply_userInfo()
											.getNickName()
									+ "【"
									+ item.getFloor()
									+ "楼】</b> </font>回复&nbsp;&nbsp;<font color='#4CA4E9'><b>"
									+ item.getTheme_userInfo().getNickName()
									+ "【" + item.getFloor() + "楼】："
									+ "</b> </font>" + item.getReContent()));
		}

		// The top content line names the replier with the same floor and is followed by the user's
		// own reply text.
		tvContent_1.setText(Html.fromHtml("回复&nbsp;&nbsp;<font color='#4CA4E9'><b>" + item.getUserInfo().getNickName()
						+ "【" + item.getFloor() + "楼】："+ "</b> </font>" + item.getContent()));

		tvContentSummary.setText(item.getTheme_subject());
	}

}
