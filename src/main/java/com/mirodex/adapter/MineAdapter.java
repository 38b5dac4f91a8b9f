/*
 * Renders a menu of MineBean items, each row showing an icon from a resource id and a name. The
 * item list is kept as passed in, and a null list gives zero rows. Recycled rows get their
 * MineHolder back from the view tag, so only the text and image are reset on each bind.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.MineBean;

import java.util.List;

public class MineAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MineBean> items;

    public MineAdapter(Context context, List<MineBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        MineHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mine, parent, false);
            holder = new MineHolder(convertView);
        } else {
            holder = (MineHolder) convertView.getTag();
        }
        holder.name.setText(items.get(position).getName());
        // getPicture is used directly as a drawable resource id. The image is set from resources,
        // not loaded from a URL.
        holder.icon.setImageResource(items.get(position).getPicture());
        return convertView;
    }

    class MineHolder {
        ImageView icon;
        TextView name;

        public MineHolder(View view) {
            // Storing the holder as the tag is what lets the else branch in getView reuse it.
            view.setTag(this);
            icon = (ImageView) view.findViewById(R.id.iv_picture);
            name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
