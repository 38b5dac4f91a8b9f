/*
 * Renders coupon beans as rows with a picture, a title from the stock type, the address, the goods
 * name and a nested list of tags. On each bind the coupon's stock string is split on commas, and
 * the pieces go to a new CouponTagAdapter set on the row's MyListView.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirodex.R;
import com.mirodex.bean.CouponBean;
import com.mirodex.view.widgets.MyListView;

import java.util.Arrays;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private Context context;
    private List<CouponBean> coupons;
    private LayoutInflater inflater;

    public CouponAdapter(Context context, List<CouponBean> coupons) {
        this.context = context;
        this.coupons = coupons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CouponViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_coupon, viewGroup, false);
            holder = new CouponViewHolder(view);
        } else {
            // Reused rows get their holder back from the tag that the holder's constructor set.
            holder = (CouponViewHolder) view.getTag();
        }

        // Every field comes from the bean's getJsonProperty() object, which is fetched again for
        // each field.
        Glide.with(context).load(coupons.get(position).getJsonProperty().getImgSrc()).placeholder(R.mipmap.yf_picture_loading).into(holder.picture);
        holder.title.setText(coupons.get(position).getJsonProperty().getStockType());
        holder.content.setText(coupons.get(position).getJsonProperty().getAddress());
        holder.name.setText(coupons.get(position).getJsonProperty().getGoodName());

        // String.split drops trailing empty pieces, so "A,B," gives two tags, while an empty stock
        // string gives one empty tag; Arrays.asList wraps the array in a fixed-size list.
        List<String> tagData = Arrays.asList(coupons.get(position).getJsonProperty().getStock().split(","));
        CouponTagAdapter adapter = new CouponTagAdapter(context, tagData);
        // A new adapter replaces the one a recycled row held, so tags from an earlier coupon do
        // not carry over.
        holder.tagList.setAdapter(adapter);

        return view;
    }

    class CouponViewHolder {
        ImageView picture;
        TextView title;
        TextView content;
        TextView name;
        MyListView tagList;

        public CouponViewHolder(View view) {
            view.setTag(this);
            picture = (ImageView) view.findViewById(R.id.iv_picture);
            title = (TextView) view.findViewById(R.id.tv_title);
            content = (TextView) view.findViewById(R.id.tv_content);
            name = (TextView) view.findViewById(R.id.tv_name);
            tagList = (MyListView) view.findViewById(R.id.mlv_tag);
        }
    }
}
