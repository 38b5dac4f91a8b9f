/*
 * Lists encyclopedia entries, each with a title, a description and a thumbnail loaded through
 * Glide with a cross-fade. Unlike the other adapters here, getItem returns the bean and getItemId
 * the position. getView builds the holder itself on first inflation and keeps it in the row's tag
 * for reuse.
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
import com.mirodex.bean.DecorationHomepageBean;

import java.util.List;

public class DecorationBaikeAdapter extends BaseAdapter {
    private Context context;
    private List<DecorationHomepageBean.ZhuangxiubaikeBean.DataListBeanX> items;

    public DecorationBaikeAdapter(Context context, List<DecorationHomepageBean.ZhuangxiubaikeBean.DataListBeanX> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not asked for rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DecorationBaikeViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new DecorationBaikeViewHolder();
            // The layout is inflated without a parent, so the inflater does not apply the layout_
            // attributes of the item's root element.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_decoration_baike,
                    null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.thumb = (ImageView) convertView.findViewById(R.id.img_thum);
            // The holder is stored as the tag, so later binds of this recycled row skip the
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DecorationBaikeViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(items.get(position).getTitle());
        viewHolder.content.setText(items.get(position).getDescription());
        Glide.with(context).load(items.get(position).getThumb()).crossFade().into(viewHolder.thumb);
        return convertView;
    }

    /**
     * Static and filled in getView rather than in a constructor; it only caches the three child
     * views.
     */
    static class DecorationBaikeViewHolder {
        TextView title;
        TextView content;
        ImageView thumb;
    }
}
