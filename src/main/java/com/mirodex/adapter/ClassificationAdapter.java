/*
 * Backs a list or grid with four fixed classification tiles. Each tile comes from a
 * ClassificationBean that holds a title, an icon resource, a background resource and a text colour
 * string. The constructor fills the list once, so the count is always four and nothing outside the
 * class changes it. getView inflates a row only when no recycled view is offered. The row's
 * ClassificationHolder is kept in the view tag, so later binds skip the findViewById lookups.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.ClassificationBean;

import java.util.ArrayList;
import java.util.List;

public class ClassificationAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Filled only in the constructor. The order of the four add calls is the order of the tiles on
     * screen.
     */
    private List<ClassificationBean> classifications = new ArrayList<>();

    public ClassificationAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        classifications.add(new ClassificationBean("普通住宅", R.mipmap.icon_community_classification_dwelling,
                R.mipmap.bg_dwelling, "#5F9EEF"));
        classifications.add(new ClassificationBean("商铺", R.mipmap.icon_community_classification_shop,
                R.mipmap.bg_shop, "#F7848D"));
        classifications.add(new ClassificationBean("写字楼", R.mipmap.icon_community_classification_real_office_building,
                R.mipmap.bg_office_building, "#F2CF48"));
        classifications.add(new ClassificationBean("优质学区", R.mipmap.icon_community_classification_school,
                R.mipmap.bg_school, "#73BC9A"));
    }

    @Override
    public int getCount() {
        return classifications.size();
    }

    @Override
    public Object getItem(int position) {
        return classifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ClassificationHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_classification_layout, parent, false);
            holder = new ClassificationHolder(convertView);
        } else {
            // A recycled view always carries a holder, because the holder's constructor stores
            // itself as the view's tag.
            holder = (ClassificationHolder) convertView.getTag();
        }
        holder.background.setBackgroundResource(classifications.get(i).background);
        holder.picture.setImageResource(classifications.get(i).picture);
        holder.title.setText(classifications.get(i).title);
        // Color.parseColor turns the "#RRGGBB" string into an opaque colour int, so "#5F9EEF"
        // becomes 0xFF5F9EEF. A string in any other format throws IllegalArgumentException.
        holder.title.setTextColor(Color.parseColor(classifications.get(i).textColor));
        return convertView;
    }

    class ClassificationHolder {
        LinearLayout background;
        ImageView picture;
        TextView title;

        public ClassificationHolder(View convertView) {
            convertView.setTag(this);
            picture = (ImageView) convertView.findViewById(R.id.iv_picture);
            background = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            title = (TextView) convertView.findViewById(R.id.tv_title);
        }
    }
}
