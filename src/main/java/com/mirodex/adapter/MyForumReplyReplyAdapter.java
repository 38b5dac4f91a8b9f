/*
 * Lists reply-to-reply items in three blocks per row. The first holds the cached signed-in user
 * with time and content, the second a quoted reply line of names and floor over getReContent, and
 * the third the thread author with the thread subject. Rows are recycled through convertView with
 * a MyReplyReplyViewHolder kept in the view's tag. Whether getRCid is empty decides which names
 * the quoted line shows.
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

/*
 * desc   : 论坛-我的回复-回复的回复 列表的适配器
 */

public class MyForumReplyReplyAdapter extends BaseAdapter {

    private Context context;
    private List<ForumMyReplyReplyBean> replies;
    private LayoutInflater inflater;

    public MyForumReplyReplyAdapter(Context context, List<ForumMyReplyReplyBean> replies) {
        this.context = context;
        this.replies = replies;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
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

        MyReplyReplyViewHolder holder = null;
        if (convertView == null) {
            // Only a new row inflates the layout; the holder's constructor tags the view so the
            // else branch can cast it back.
            convertView = inflater.inflate(R.layout.item_my_forum_my_reply_reply, parent, false);

            holder = new MyReplyReplyViewHolder(convertView);
        } else {
            holder = (MyReplyReplyViewHolder) convertView.getTag();
        }
        // Effectively final copy for the anonymous SimpleTarget, since holder is assigned on two
        // paths.
        final MyReplyReplyViewHolder finalHolder = holder;

        // Cached user's avatar as a center-cropped bitmap, using the fallback mipmap on a null
        // URL, set on headImage once ready.
        com.bumptech.glide.Glide.with(context).load(AppDataCache.getInstance().getUser().getImgUrl()).asBitmap().centerCrop().fallback(R.mipmap.ic_usercenter_friendlist).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                finalHolder.headImage.setImageBitmap(resource);
            }
        });

        holder.name.setText(AppDataCache.getInstance().getUser().getNickName());
        holder.time.setText(DateUtils.format(replies.get(position).getDateline(), "yyyy-MM-dd HH:mm"));
        // The item user's nickname followed by the floor in brackets and a colon, so floor 5 gives
        // "[5楼]: ".
        holder.nameTwo.setText(replies.get(position).getUserInfo().getNickName() + "[" + replies.get(position).getFloor() + "楼]: ");
        holder.content.setText(replies.get(position).getContent());

        // TextUtils.isEmpty is true for null or empty text, which gives the single-name label.
        // Otherwise the label names the re-replied user, a reply marker, then the item user, both
        // with the same floor. That path needs a non-null getReBereply_userInfo or it throws
        // NullPointerException.
        if (TextUtils.isEmpty(replies.get(position).getRCid())) {
            holder.nameThree.setText(replies.get(position).getUserInfo().getNickName() + "[" + replies.get(position).getFloor() + "楼]: ");
        } else {
            holder.nameThree.setText(replies.get(position).getReBereply_userInfo().getNickName() + "[" + replies.get(position).getFloor() + "楼]" + " 回复 " + replies.get(position).getUserInfo().getNickName() + "[" + replies.get(position).getFloor() + "楼]: ");
        }
        holder.contentTwo.setText(replies.get(position).getReContent());

        // Here Glide loads straight into the ImageView, so the request is tied to headImageTwo and
        // replaced by the next load into that view.
        com.bumptech.glide.Glide.with(context).load(replies.get(position).getTheme_userInfo().getHeadImageUrl()).asBitmap().centerCrop().fallback(R.mipmap.ic_usercenter_friendlist).into(finalHolder.headImageTwo);
        holder.nameFour.setText(replies.get(position).getTheme_userInfo().getNickName());
        holder.contentThree.setText(replies.get(position).getTheme_subject());

        return convertView;
    }

    /**
     * The first four fields show the cached user and the item content. nameTwo, nameThree and
     * contentTwo carry the reply labels and reply text, and headImageTwo, nameFour and
     * contentThree are filled from the theme fields.
     */
    class MyReplyReplyViewHolder {
        CircleImageView headImage;
        TextView name;
        TextView time;
        TextView content;

        CircleImageView headImageTwo;
        TextView nameTwo;
        TextView contentTwo;
        TextView nameThree;

        TextView nameFour;
        TextView contentThree;

        public MyReplyReplyViewHolder(View view) {
            view.setTag(this);

            headImage = (CircleImageView) view.findViewById(R.id.civ_head);
            name = (TextView) view.findViewById(R.id.tv_name);
            time = (TextView) view.findViewById(R.id.tv_time);
            content = (TextView) view.findViewById(R.id.tv_content);

            headImageTwo = (CircleImageView) view.findViewById(R.id.civ_head_two);
            nameTwo = (TextView) view.findViewById(R.id.tv_name_two);
            contentTwo = (TextView) view.findViewById(R.id.tv_content_two);
            nameThree = (TextView) view.findViewById(R.id.tv_name_three);

            nameFour = (TextView) view.findViewById(R.id.tv_name_four);
            contentThree = (TextView) view.findViewById(R.id.tv_content_three);
        }
    }

}
