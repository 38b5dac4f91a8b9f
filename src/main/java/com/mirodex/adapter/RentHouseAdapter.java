/*
 * Binds rental house beans to rows of the follow-house item layout with a cover image, title,
 * address and price. Each row's holder lives in its tag. Every optional part is reset on both
 * branches, so a reused row carries nothing over from an earlier bean.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.RentHouseCenterBean;

import java.util.ArrayList;

/**
 * 类描述：出租房listView适配器
 */
public class RentHouseAdapter extends BaseAdapter {
    private Context mContext = null;
    private ArrayList<RentHouseCenterBean> mItems = null;

    public RentHouseAdapter(Context context, ArrayList<RentHouseCenterBean> items) {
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
            holder.coverImage = (YFImageView) convertView.findViewById(R.id.iv_house_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_house_tittle);
            holder.addressView = (TextView) convertView.findViewById(R.id.item_house_address);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_house_price);
            // The unit label next to the price, shown or hidden together with the price below.
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RentHouseCenterBean rent = mItems.get(position);

        //设置封面的图片
        if (TextUtils.isEmpty(rent.getCoverImg()) || rent.getCoverImg() == null) {
            // Clearing first stops a pending Glide load for an earlier bean from replacing the
            // placeholder in this reused view.
            com.bumptech.glide.Glide.clear(holder.coverImage);
            holder.coverImage.setImageResource(R.mipmap.yf_loading);
        } else {
            holder.coverImage.setImageHttp(rent.getCoverImg());
        }

        //标题设置
        holder.titleView.setText(rent.getHouseTitle());

        //地址设置
        holder.addressView.setText(rent.getHouseAddress());

        //价格的设置
        if (TextUtils.isEmpty(String.valueOf(rent.getPrice()) + "") || rent.getPrice() == 0) {
            // The string built from the price is never empty, so the choice rests on the price
            // being 0. A price of 0 shows 待定 and hides the unit, while 3500 is shown as "3500"
            // with the unit visible.
            holder.priceView.setText("待定");
            // INVISIBLE keeps the unit's space in the layout, unlike GONE.
            holder.moneyView.setVisibility(View.INVISIBLE);
        } else {
            holder.priceView.setText(rent.getPrice() + "");
            holder.moneyView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public void setItems(ArrayList<RentHouseCenterBean> items) {
        // Only swaps the reference; the adapter must be notified before the list redraws.
        mItems = items;
    }

    static class ViewHolder {
        YFImageView coverImage; //房屋图片
        TextView titleView; //楼盘名字
        TextView addressView;   //楼盘地址
        TextView priceView; //价格
        TextView moneyView; //单位

        //未使用
        TextView extraView;
    }
}
