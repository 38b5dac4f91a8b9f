/*
 * Shows each string of the given list as a single text row; CouponAdapter fills it with tags split
 * from a coupon's stock string.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;

import java.util.List;

public class CouponTagAdapter extends BaseAdapter {

    private Context context;
    private List<String> tags;
    private LayoutInflater inflater;

    public CouponTagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return tags == null ? 0 : tags.size();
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
        CouponTagViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_coupon_tag, viewGroup, false);
            holder = new CouponTagViewHolder(view);
        } else {
            // The holder comes back from the tag the constructor stored, so findViewById runs once
            // per inflated row.
            holder = (CouponTagViewHolder) view.getTag();
        }

        holder.tag.setText(tags.get(position));

        return view;
    }

    class CouponTagViewHolder {
        TextView tag;

        public CouponTagViewHolder(View view) {
            // The holder stores itself as the view's tag, so getView can find it again when the
            // row is recycled.
            view.setTag(this);
            tag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
