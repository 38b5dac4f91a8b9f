/*
 * Binds each reply item into a row with two headers. The top header shows the user from
 * getUserInfo with getDateline, and the lower header shows the cached signed-in user with
 * getTheme_dateline. Both times are strings parsed as epoch milliseconds and rendered by one
 * shared SimpleDateFormat. Content and subject fill the two remaining text views.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.ForumMyPostsRogerReplies;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ForumMyPostsRogerRepliesAdapter extends CommonAdapter<ForumMyPostsRogerReplies> {

    /**
     * Captured once when the adapter is built and used only for the lower header of every row.
     */
    private final UserBean user = AppDataCache.getInstance().getUser();
    /**
     * One formatter instance serves every row and both time fields; the pattern gives minute
     * precision in the default time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ForumMyPostsRogerRepliesAdapter(Context context, List<ForumMyPostsRogerReplies> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, ForumMyPostsRogerReplies item, int position) {
        YFImageView civHeaderImage = holder.findView(R.id.civ_header_image);
        TextView tvUsername = holder.findView(R.id.tv_username);
        TextView tvModifyDate = holder.findView(R.id.tv_modify_date);
        YFImageView civHeaderImage1 = holder.findView(R.id.civ_header_image1);
        TextView tvUsername1 = holder.findView(R.id.tv_username1);
        TextView tvModifyDate1 = holder.findView(R.id.tv_modify_date1);
        TextView tvContent = holder.findView(R.id.tv_content);
        TextView tvSummary = holder.findView(R.id.tv_summary);

        civHeaderImage.setImageHttp(item.getUserInfo().getHeadImageUrl());
        tvUsername.setText(item.getUserInfo().getNickName());
        // getDateline must hold epoch milliseconds as digits: "123" parses to 123 ms after the
        // epoch, while null or non-numeric text makes Long.parseLong throw NumberFormatException.
        tvModifyDate.setText(dateFormat.format(new Date(Long.parseLong(item.getDateline()))));
        civHeaderImage1.setImageHttp(user.getImgUrl());
        tvUsername1.setText(user.getNickName());
        tvModifyDate1.setText(dateFormat.format(new Date(Long.parseLong(item.getTheme_dateline()))));
        tvContent.setText(item.getContent());
        tvSummary.setText(item.getSubject());
    }

}
