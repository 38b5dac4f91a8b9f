/*
 * Binds each of the signed-in user's forum posts into a list row through CommonAdapter's convert
 * callback. The avatar and nickname come from the user read from AppDataCache when the adapter was
 * built. The date, summary, view and reply counts and the forum label come from the item. isNormal
 * picks between two palettes: a post that is shielded, deleted or not passed gets the alternate
 * palette and a status flag icon, and any other post hides the flag.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yifang.dialog.DateUtils;
import com.mirodex.R;
import com.mirodex.bean.MyForumMyPostListBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.view.CircleYFImageView;

import java.util.List;

public class ForumMyPostsAdapter extends CommonAdapter<MyForumMyPostListBean> {

    /**
     * Read once at construction, so every row uses the UserBean reference returned then rather
     * than querying the cache per row.
     */
    private final UserBean user = AppDataCache.getInstance().getUser();

    public ForumMyPostsAdapter(Context context, List<MyForumMyPostListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, MyForumMyPostListBean item, int position) {
        ImageView ivFlag = holder.findView(R.id.iv_flag);
        CircleYFImageView civHeader = holder.findView(R.id.civ_header_image);
        TextView tvUsername = holder.findView(R.id.tv_username);
        TextView tvModifyDate = holder.findView(R.id.tv_modify_date);
        TextView tvPostsLabel = holder.findView(R.id.tv_posts_label);
        TextView tvContent = holder.findView(R.id.tv_content);
        TextView tvViews = holder.findView(R.id.tv_views);
        TextView tvReply = holder.findView(R.id.tv_reply);

        // Both branches set every text color and the label background, so whichever state a row
        // view showed before is fully overwritten.
        if (isNormal(item)) {
            tvUsername.setTextColor(Color.parseColor("#333333"));
            tvPostsLabel.setTextColor(Color.parseColor("#4CA4E9"));
            tvPostsLabel.setBackgroundResource(R.drawable.shape_forum_posts_cate_effect);
            tvModifyDate.setTextColor(Color.parseColor("#999999"));
            tvContent.setTextColor(Color.parseColor("#333333"));
            tvViews.setTextColor(Color.parseColor("#CCCCCC"));
            tvReply.setTextColor(Color.parseColor("#CCCCCC"));

            ivFlag.setVisibility(View.GONE);
        } else {
            tvUsername.setTextColor(Color.parseColor("#999999"));
            tvPostsLabel.setTextColor(Color.parseColor("#BDDEF6"));
            tvPostsLabel.setBackgroundResource(R.drawable.shape_forum_posts_cate_invalidate);
            tvModifyDate.setTextColor(Color.parseColor("#CCCCCC"));
            tvContent.setTextColor(Color.parseColor("#999999"));
            tvViews.setTextColor(Color.parseColor("#DDDDDD"));
            tvReply.setTextColor(Color.parseColor("#DDDDDD"));

            ivFlag.setVisibility(View.VISIBLE);
            // The else branch runs only when at least one of these three flags holds, so an icon
            // is always chosen. When several hold, shield wins over delete, which wins over not
            // passed: shield=1 with isdelete=1 shows the shield icon.
            if (item.getShield() == 1) {
                ivFlag.setImageResource(R.mipmap.icon_forum_myposts_shield);
            } else if (item.getIsdelete() == 1) {
                ivFlag.setImageResource(R.mipmap.icon_forum_myposts_delete);
            } else if (item.getIspass() == 0) {
                ivFlag.setImageResource(R.mipmap.icon_forum_myposts_nopass);
            }
        }

        civHeader.setImageHttp(user.getImgUrl());
        tvUsername.setText(user.getNickName());
        // The dateline goes to DateUtils.format with a minute-precision pattern; tvViews shows
        // getFakeviews and tvReply shows the comment count.
        tvModifyDate.setText(DateUtils.format(item.getDateline(), "yyyy-MM-dd HH:mm"));
        tvContent.setText(item.getSummary());
        tvViews.setText(String.valueOf(item.getFakeviews()));
        tvReply.setText(String.valueOf(item.getComments()));
        tvPostsLabel.setText(item.getForumName());
    }

    /**
     * Normal only when isdelete is not 1, ispass is not 0 and shield is not 1; other values of
     * these ints, such as 2, still count as normal.
     */
    private boolean isNormal(MyForumMyPostListBean item) {
        return item.getIsdelete() != 1 && item.getIspass() != 0 && item.getShield() != 1;
    }
}
