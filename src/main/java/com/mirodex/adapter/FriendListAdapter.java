/*
 * Shows a list of friend beans as rows with a round avatar, nickname, points and follower count.
 * getView creates and tags a holder the first time a row is inflated and reuses it afterwards.
 * setItems swaps the backing list that getCount, getItem and getView all read.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.MyFriendListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 类描述：朋友列表适配器
 */
public class FriendListAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<MyFriendListBean> mItems;

    public FriendListAdapter(Context context, List<MyFriendListBean> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        // Reads the list directly, so the list must not be null.
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the inflater does not apply the layout parameters set
            // on the item layout's root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_friend_list, null);
            holder.avatarImage = (CircleImageView) convertView.findViewById(R.id.iv_friend_image);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.userName);
            holder.integralView = (TextView) convertView.findViewById(R.id.tv_integral);
            holder.friendCountView = (TextView) convertView.findViewById(R.id.tv_friend);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyFriendListBean bean = mItems.get(position);

        // The result goes straight into the row's image view, so a reused row drops its earlier
        // load and shows the fallback when there is no URL.
        com.bumptech.glide.Glide.with(mContext).load(bean.getImgUrl())
                .asBitmap()
                .centerCrop()
                .fallback(R.mipmap.ic_usercenter_friendlist)
                .into(holder.avatarImage);
        // Texts are set on every call because a reused row still holds the previous friend's
        // values.
        holder.nicknameView.setText(bean.getNickName());
        holder.integralView.setText(bean.getJifen());
        holder.friendCountView.setText(bean.getConcernersCounts());

        return convertView;
    }

    public void setItems(List<MyFriendListBean> items) {
        // Only replaces the reference; the list view redraws with the new items after
        // notifyDataSetChanged is called.
        mItems = items;
    }

    static class ViewHolder {
        CircleImageView avatarImage;    //朋友照片
        TextView nicknameView;          //昵称
        TextView integralView;          //积分数
        TextView friendCountView;       //朋友个数
    }
}
