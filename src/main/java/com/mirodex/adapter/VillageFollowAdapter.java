/*
 * Binds followed housing estates to rows with a cover image, name, address and average price. Each
 * row's holder is created and tagged once. setItems keeps one list object alive by copying new
 * items into it, so the list handed to the constructor is the one that gets cleared and refilled.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.VillageFollowBean;
import com.mirodex.view.widgets.MyGridView;

import java.util.ArrayList;

/**
 * 类描述：关注楼盘适配器
 */
public class VillageFollowAdapter extends BaseAdapter {
    private Context mContext = null;
    private ArrayList<VillageFollowBean> mItems = null;

    public VillageFollowAdapter(Context context, ArrayList<VillageFollowBean> items) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_follow_new_house, null);
            holder.houseImage = (YFImageView) convertView.findViewById(R.id.iv_house_image);
            // Default images are set only when the row is created, since the holder and its image
            // view are reused after that.
            holder.houseImage.setDefaultImages(R.mipmap.yf_loading, R.mipmap.yf_loading, 0, 0);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_house_tittle);
            holder.addressView = (TextView) convertView.findViewById(R.id.item_house_address);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_house_price);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VillageFollowBean village = mItems.get(position);

        //设置封面图片
        if (TextUtils.isEmpty(village.getImageUrl())) {
            // A null or empty URL cancels any Glide load still bound to this reused view before
            // the placeholder is set.
            com.bumptech.glide.Glide.clear(holder.houseImage);
            holder.houseImage.setImageResource(R.mipmap.yf_loading);
        } else {
            holder.houseImage.setImageHttp(village.getImageUrl());
        }

        //设置标题楼盘名字
        holder.titleView.setText(village.getBuildName());

        //设置楼盘地址
        holder.addressView.setText(village.getAddress());

        //设置价格
        if (village.getAvegprice() == null || TextUtils.isEmpty(village.getAvegprice() + "") || village.getAvegprice().equals("0")) {
            // A null, empty or "0" average price shows 待定 and hides the unit with INVISIBLE; any
            // other value, such as "8800", is shown as text.
            holder.priceView.setText("待定");
            holder.moneyView.setVisibility(View.INVISIBLE);
        } else {
            holder.priceView.setText(village.getAvegprice() + "");
            // The unit is shown again here because a reused row may have hidden it.
            holder.moneyView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setItems(ArrayList<VillageFollowBean> items) {
        // When a different list is passed, the current list is cleared and refilled with its
        // items. For example, current [A, B] and new [C] leave the current list as [C], and the
        // new list itself is not kept. Passing the same list, or having no list yet, adopts the
        // reference as is.
        if (mItems != null && mItems != items) {
            mItems.clear();
            mItems.addAll(items);
        } else {
            mItems = items;
        }
    }

    static class ViewHolder {
        YFImageView houseImage;     //房屋封面图片
        TextView titleView;     //标题
        TextView addressView;   //地址
        TextView priceView;  //价格
        TextView moneyView;     //单位

        //以下为不用设置的控件
        ImageView badgeImage;
        ImageView flagImage;
        MyGridView gridView;
        TextView extraView;
    }
}
