/*
 * Lists the signed-in user's forum posts with convertView recycling. A new row inflates
 * item_my_forum_my_post and stores a MyPostViewHolder in its tag, and a reused row reads that
 * holder back. Each getView loads the cached user's avatar through Glide and fills name, time,
 * subject and forum tag. It then picks one status icon and overlay from the post's isdelete,
 * ispass and shield flags. The user is fetched from AppDataCache on every call rather than kept in
 * a field.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yifang.dialog.DateUtils;
import com.mirodex.R;
import com.mirodex.bean.MyForumMyPostListBean;
import com.mirodex.component.AppDataCache;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/*
 * desc   : 论坛-我的发帖 列表的适配器
 */

public class MyForumPostAdapter extends BaseAdapter {

    private Context context;
    private List<MyForumMyPostListBean> posts;
    private LayoutInflater inflater;

    public MyForumPostAdapter(Context context, List<MyForumMyPostListBean> posts) {
        this.context = context;
        this.posts = posts;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return posts == null ? 0 : posts.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyPostViewHolder holder = null;
        // The holder's constructor stores itself as the row's tag, which the else branch casts
        // back; the cast assumes each convertView was made by this method.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_forum_my_post, parent, false);

            holder = new MyPostViewHolder(convertView);
        } else {
            holder = (MyPostViewHolder) convertView.getTag();
        }
        // The anonymous target below needs an effectively final local, and holder is assigned on
        // two paths.
        final MyPostViewHolder finalHolder = holder;

        // Glide decodes the avatar as a center-cropped bitmap, using the fallback mipmap when the
        // URL is null. The SimpleTarget sets it on headImage once ready, which happens
        // asynchronously after getView returns.
        com.bumptech.glide.Glide.with(context).load(AppDataCache.getInstance().getUser().getImgUrl()).asBitmap().centerCrop().fallback(R.mipmap.ic_usercenter_friendlist).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                finalHolder.headImage.setImageBitmap(resource);
            }
        });

        holder.name.setText(AppDataCache.getInstance().getUser().getNickName());
        // DateUtils.format gets the dateline with a minute-precision pattern; the subject, not a
        // summary, fills the content line.
        holder.time.setText(DateUtils.format(posts.get(position).getDateline(), "yyyy-MM-dd HH:mm"));
        holder.content.setText(posts.get(position).getSubject());
        holder.tag.setText(posts.get(position).getForumName());

        // Checks run in order. All three flags at 0 gives the not-passed icon, isdelete 1 gives
        // the delete icon, and isdelete 0, ispass 1, shield 1 gives the shield icon. Anything else
        // hides both views, so isdelete 0, ispass 1, shield 0 is hidden, and so is isdelete 0,
        // ispass 0, shield 1.
        if (posts.get(position).getIsdelete() == 0 && posts.get(position).getIspass() == 0 && posts.get(position).getShield() == 0) {
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.background.setVisibility(View.VISIBLE);
            holder.stateIcon.setImageResource(R.mipmap.icon_forum_myposts_nopass);
        } else if (posts.get(position).getIsdelete() == 1) {
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.background.setVisibility(View.VISIBLE);
            holder.stateIcon.setImageResource(R.mipmap.icon_forum_myposts_delete);
        } else if (posts.get(position).getIsdelete() == 0 && posts.get(position).getIspass() == 1 && posts.get(position).getShield() == 1) {
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.background.setVisibility(View.VISIBLE);
            holder.stateIcon.setImageResource(R.mipmap.icon_forum_myposts_shield);
        } else {
            holder.stateIcon.setVisibility(View.GONE);
            holder.background.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is inflated; background is
     * a plain View whose visibility follows the status icon.
     */
    class MyPostViewHolder {
        CircleImageView headImage;
        TextView name;
        TextView time;
        TextView content;
        TextView tag;
        ImageView stateIcon;
        View background;

        public MyPostViewHolder(View view) {
            view.setTag(this);

            headImage = (CircleImageView) view.findViewById(R.id.civ_head);
            name = (TextView) view.findViewById(R.id.tv_name);
            time = (TextView) view.findViewById(R.id.tv_time);
            content = (TextView) view.findViewById(R.id.tv_content);
            tag = (TextView) view.findViewById(R.id.tv_tag);

            stateIcon = (ImageView) view.findViewById(R.id.iv_state);
            background = view.findViewById(R.id.v_bg);
        }
    }

}
