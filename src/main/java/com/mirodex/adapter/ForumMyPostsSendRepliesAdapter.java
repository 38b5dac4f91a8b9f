/*
 * Binds each reply item into a row whose top header is the cached signed-in user with the item's
 * dateline. The lower header is the item's user with the thread dateline, the reverse of the roles
 * in ForumMyPostsRogerRepliesAdapter. Content and subject fill the two text views below.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.ForumMyPostsSendReplies;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ForumMyPostsSendRepliesAdapter extends CommonAdapter<ForumMyPostsSendReplies> {

    /**
     * Captured once at construction and placed in the top header of every row.
     */
    private final UserBean user = AppDataCache.getInstance().getUser();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ForumMyPostsSendRepliesAdapter(Context context, List<ForumMyPostsSendReplies> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, ForumMyPostsSendReplies item, int position) {
        YFImageView civHeaderImage = holder.findView(R.id.civ_header_image);
        TextView tvUsername = holder.findView(R.id.tv_username);
        TextView tvModifyDate = holder.findView(R.id.tv_modify_date);
        YFImageView civHeaderImage1 = holder.findView(R.id.civ_header_image1);
        TextView tvUsername1 = holder.findView(R.id.tv_username1);
        TextView tvModifyDate1 = holder.findView(R.id.tv_modify_date1);
        TextView tvContent = holder.findView(R.id.tv_content);
        TextView tvSummary = holder.findView(R.id.tv_summary);

        civHeaderImage.setImageHttp(user.getImgUrl());
        tvUsername.setText(user.getNickName());
        // Datelines are epoch-millisecond strings. Long.parseLong throws on null or non-numeric
        // text, and the shared formatter renders minute precision in the default time zone.
        tvModifyDate.setText(dateFormat.format(new Date(Long.parseLong(item.getDateline()))));
        civHeaderImage1.setImageHttp(item.getUserInfo().getHeadImageUrl());
        tvUsername1.setText(item.getUserInfo().getNickName());
        tvModifyDate1.setText(dateFormat.format(new Date(Long.parseLong(item.getTheme_dateline()))));
        tvContent.setText(item.getContent());
        tvSummary.setText(item.getSubject());
    }

}
