/*
 * Binds second-hand house beans to rows of the follow-house item layout, showing a cover image,
 * the estate name and the house address. Rows keep their views in a holder stored as the tag.
 * setItems replaces the list that every other method reads.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.OldHouseCenterBean;

import java.util.ArrayList;

/**
 * 类描述：二手房listView适配器
 */
public class OldHouseAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<OldHouseCenterBean> mItems = null;

    public OldHouseAdapter(Context context,ArrayList<OldHouseCenterBean> items){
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
        if(convertView == null){
            holder = new ViewHolder();
            // Uses the same item layout as the rent and followed-estate lists, inflated without a
            // parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_follow_new_house,null);
            holder.coverImage = (YFImageView) convertView.findViewById(R.id.iv_house_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_house_tittle);
            holder.addressView = (TextView) convertView.findViewById(R.id.item_house_address);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_house_price);
            holder.unitView = (TextView) convertView.findViewById(R.id.tv_thound);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final OldHouseCenterBean bean = mItems.get(position);
        //封面图片
        if(bean.getCoverImg() == null){
            // Clearing cancels any Glide load still aimed at this reused image view, so that load
            // cannot later overwrite the placeholder set next.
            com.bumptech.glide.Glide.clear(holder.coverImage);
            holder.coverImage.setImageResource(R.mipmap.yf_loading);
        }else{
            // An empty cover string still goes to setImageHttp, since only null takes the
            // placeholder branch.
            holder.coverImage.setImageHttp(bean.getCoverImg());
        }

        //录入名称
        holder.nameView.setText(bean.getResidentialName());

        //录入地址
        holder.addressView.setText(bean.getHouseAddress());

        return convertView;
    }

    public void setItems(ArrayList<OldHouseCenterBean> items){
        // Only swaps the reference; the list redraws after notifyDataSetChanged is called.
        this.mItems = items;
    }

    static class ViewHolder {
        YFImageView coverImage;     //封面图片
        TextView nameView;          //录入名称
        TextView addressView;       //录入地址
        TextView priceView;         //价格
        TextView unitView;          //单位
    }
}
