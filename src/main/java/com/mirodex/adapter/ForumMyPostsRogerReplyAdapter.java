/*
 * Binds each reply item into a row with two headers and a comment line. The top header shows the
 * item's user and the lower one the thread author from getTheme_userInfo, each with its own
 * epoch-millisecond time. The comment line is built as HTML and rendered with Html.fromHtml. It
 * puts the cached user's nickname and the item's floor in bold colored text before getReContent,
 * then content and thread subject fill the last two views.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.ForumMyPostsRogerReply;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ForumMyPostsRogerReplyAdapter extends CommonAdapter<ForumMyPostsRogerReply> {

    /**
     * Read once at construction; only the comment line uses it, as its first name.
     */
    private final UserBean user = AppDataCache.getInstance().getUser();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ForumMyPostsRogerReplyAdapter(Context context, List<ForumMyPostsRogerReply> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, ForumMyPostsRogerReply item, int position) {
        YFImageView civHeaderImage = holder.findView(R.id.civ_header_image);
        TextView tvUsername = holder.findView(R.id.tv_username);
        TextView tvModifyDate = holder.findView(R.id.tv_modify_date);
        YFImageView civHeaderImage1 = holder.findView(R.id.civ_header_image1);
        TextView tvUsername1 = holder.findView(R.id.tv_username1);
        TextView tvModifyDate1 = holder.findView(R.id.tv_modify_date1);
        TextView tvContent = holder.findView(R.id.tv_content);
        TextView tvSummary = holder.findView(R.id.tv_summary);
        TextView tvContentComment = holder.findView(R.id.tv_content_comment);

        civHeaderImage.setImageHttp(item.getUserInfo().getHeadImageUrl());
        tvUsername.setText(item.getUserInfo().getNickName());
        // Both datelines go through Long.parseLong as milliseconds, so a null or non-numeric
        // string throws NumberFormatException before the row finishes binding.
        tvModifyDate.setText(dateFormat.format(new Date(Long.parseLong(item.getDateline()))));
        civHeaderImage1.setImageHttp(item.getTheme_userInfo().getHeadImageUrl());
        tvUsername1.setText(item.getTheme_userInfo().getNickName());
        tvModifyDate1.setText(dateFormat.format(new Date(Long.parseLong(item.getTheme_dateline()))));

        // With no re-replied user the line reads as nickname, floor in 【】, colon, content.
        // Otherwise it reads nickname and floor, a reply marker with two spaces, the other user's
        // nickname and floor, then the content. Both brackets use the same getFloor value, so
        // floor 3 shows 【3楼】 twice.
        if (item.getReBereply_userInfo() == null)
            tvContentComment.setText(Html.fromHtml("<font color='#4CA4E9'><b>"+ user.getNickName() + "【" + item.getFloor() + "楼】：</b> </font> " + item.getReContent()));
        else
            tvContentComment.setText(Html.fromHtml("<font color='#4CA4E9'><b>"+ user.getNickName() + "【" + item.getFloor() + "楼】</b> </font>回复&nbsp;&nbsp;<font color='#4CA4E9'><b>" + item.getReBereply_userInfo().getNickName() + "【" + item.getFloor() + "楼】：</b> </font>" + item.getReContent()));
        tvContent.setText(item.getContent());
        // The summary view reads getTheme_subject here, while the item's own content goes to
        // tvContent.
        tvSummary.setText(item.getTheme_subject());
    }

}
