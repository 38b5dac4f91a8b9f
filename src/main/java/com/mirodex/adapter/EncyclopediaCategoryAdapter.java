/*
 * Fills a list with one row per first-level category. Each row shows the category name above a
 * flowing set of tag views built from that category's second-level entries. Data arrives through
 * setCategories, which swaps the list and asks the attached view to redraw. getView then reads
 * that list both when binding a row and later when a tag is tapped. A tap opens DetailsActivity
 * with the entry's URL and fixed extras.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.EncyclopediasBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.view.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EncyclopediaCategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<EncyclopediasBean.FirCatDataBean> categories;
    private List<String> tagNames = new ArrayList<String>();

    public EncyclopediaCategoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Until setCategories supplies a list, the adapter reports no rows, so getView is never
        // asked to read the null list.
        return categories == null ? 0 : categories.size();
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
        // A new row is inflated only when no old one is offered. Its holder is stored in the row's
        // tag, so a reused row finds its child views again without looking them up.
        SecondMenuHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_menu_second, parent, false);
            holder = new SecondMenuHolder(convertView);
        } else {
            holder = (SecondMenuHolder) convertView.getTag();
        }

        holder.titleView.setText(categories.get(position).getCategoryname());
        // A reused row still holds the previous category's tags, so they are cleared before this
        // category's entries are added; otherwise tags would pile up as the list scrolls.
        holder.menuView.removeAllViews();

        for (int i = 0; i < categories.get(position).getSecCatData().size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(categories.get(position).getSecCatData().get(i).getEntryname());
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackgroundResource(R.drawable.shape_encyclopedias_tag);
            textView.setPadding(40, 20, 40, 20);

            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            holder.menuView.addView(textView, layoutParams);

            // The listener reads the list when tapped, not when built. It uses whatever list
            // setCategories last stored, indexed by this row's position and this tag's index.
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailsActivity.class);
                    intent.putExtra("url", categories.get(position).getSecCatData().get(finalI).getUrl());
                    intent.putExtra("haveTitle", false);
                    intent.putExtra("tag", 4);
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    public void setCategories(List<EncyclopediasBean.FirCatDataBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    class SecondMenuHolder {
        TextView titleView;
        FlowLayout menuView;

        public SecondMenuHolder(View view) {
            view.setTag(this);

            titleView = (TextView) view.findViewById(R.id.tv_title);
            menuView = (FlowLayout) view.findViewById(R.id.fl_menu_second);
        }
    }
}
