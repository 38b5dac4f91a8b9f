/*
 * Lists reply items with convertView recycling, keeping a MyReplyViewHolder in each row's tag. The
 * upper block shows the cached signed-in user's avatar and nickname with the item's dateline and
 * content. The lower block shows the avatar and nickname from the item's getUserInfo with the
 * item's subject. Both avatars load asynchronously through Glide with the same center crop and
 * fallback image, but into different kinds of target.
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
import com.mirodex.bean.ForumMyReplyPostBean;
import com.mirodex.component.AppDataCache;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/*
 * desc   : 论坛-我的回复-回复帖子 列表的适配器
 */

public class MyForumReplyAdapter extends BaseAdapter {

    private Context context;
    private List<ForumMyReplyPostBean> replies;
    private LayoutInflater inflater;

    public MyForumReplyAdapter(Context context, List<ForumMyReplyPostBean> replies) {
        this.context = context;
        this.replies = replies;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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

        // holder is assigned on both paths and cannot be captured directly; finalHolder lets the
        // image loads below reach it.
        MyReplyViewHolder holder = null;
        // Inflates without attaching to parent, because ListView adds the returned row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_forum_my_reply_post, parent, false);

            holder = new MyReplyViewHolder(convertView);
        } else {
            // Relies on MyReplyViewHolder's constructor having stored itself as this row's tag.
            holder = (MyReplyViewHolder) convertView.getTag();
        }
        final MyReplyViewHolder finalHolder = holder;

        // Loads the cached user's avatar as a center-cropped bitmap, using the fallback mipmap on
        // a null URL. Glide calls onResourceReady on the main thread later and writes into the
        // captured holder.
        com.bumptech.glide.Glide.with(context).load(AppDataCache.getInstance().getUser().getImgUrl()).asBitmap().centerCrop().fallback(R.mipmap.ic_usercenter_friendlist).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                finalHolder.headImage.setImageBitmap(resource);
            }
        });

        holder.name.setText(AppDataCache.getInstance().getUser().getNickName());
        // DateUtils.format gets the dateline with a minute-precision pattern.
        holder.time.setText(DateUtils.format(replies.get(position).getDateline(), "yyyy-MM-dd HH:mm"));
        holder.content.setText(replies.get(position).getContent());

        // This load targets a BitmapImageViewTarget bound to headImageTwo, which sets the bitmap
        // on that view itself. A null getUserInfo throws NullPointerException here, before the
        // lower name is set.
        com.bumptech.glide.Glide.with(context).load(replies.get(position).getUserInfo().getHeadImageUrl()).asBitmap().centerCrop().fallback(R.mipmap.ic_usercenter_friendlist).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(finalHolder.headImageTwo));
        holder.nameTwo.setText(replies.get(position).getUserInfo().getNickName());
        holder.contentTwo.setText(replies.get(position).getSubject());

        return convertView;
    }


    /**
     * Holds the row's seven child views, looked up once per inflated row; the fields ending in Two
     * belong to the lower block.
     */
    class MyReplyViewHolder {
        CircleImageView headImage;
        TextView name;
        TextView time;
        TextView content;
        CircleImageView headImageTwo;
        TextView nameTwo;
        TextView contentTwo;

        public MyReplyViewHolder(View view) {
            view.setTag(this);

            headImage = (CircleImageView) view.findViewById(R.id.civ_head);
            name = (TextView) view.findViewById(R.id.tv_name);
            time = (TextView) view.findViewById(R.id.tv_time);
            content = (TextView) view.findViewById(R.id.tv_content);
            headImageTwo = (CircleImageView) view.findViewById(R.id.civ_head_two);
            nameTwo = (TextView) view.findViewById(R.id.tv_name_two);
            contentTwo = (TextView) view.findViewById(R.id.tv_content_two);
        }
    }

}
