/*
 * Shows subscribed new-house projects, each row with a cover image, a name, a nested grid of tags
 * and an edit-mode checkbox. Tick state lives in the public checked list, indexed by position. The
 * list is padded with false as boxes change and read on each bind, so recycled rows show their own
 * state. setEditMode flips checkbox visibility and clears that list. Each bind builds a fresh
 * NewHouseTagAdapter from the row's order-information list and sets it on the row's grid.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.SubscriptionNewHouseBean;
import com.mirodex.view.widgets.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionNewHouseAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SubscriptionNewHouseBean> houses;
    private boolean editMode = false;
    /**
     * Indices past the end count as unticked. The list only grows to the highest toggled position
     * plus one, so readers must treat missing indices as false.
     */
    public List<Boolean> checked = new ArrayList<>();

    public SubscriptionNewHouseAdapter(Context context, List<SubscriptionNewHouseBean> houses) {
        this.context = context;
        this.houses = houses;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return houses == null ? 0 : houses.size();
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
        NewHouseHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_subscrition_new_house, parent, false);
            holder = new NewHouseHolder(convertView);
        } else {
            holder = (NewHouseHolder) convertView.getTag();
        }
        // Glide shows the placeholder until the cover loads and cancels any older request on this
        // reused ImageView.
        com.bumptech.glide.Glide.with(context).load(houses.get(position).getCoverImg()).placeholder(R.mipmap.yf_picture_loading).into(holder.cover);
        holder.name.setText(houses.get(position).getBaseName());
        // A new tag adapter on every bind keeps the nested grid showing this row's own list, even
        // when the row view was recycled from another house.
        NewHouseTagAdapter tagAdapter = new NewHouseTagAdapter(context, houses.get(position).getNhsOrderInformationList());
        holder.tags.setAdapter(tagAdapter);
        // Set from this row's stored state on each bind, so a recycled row does not show the previous row's check.
        holder.select.setOnCheckedChangeListener(null);
        // Boolean.TRUE.equals reads a null entry as false, just like a missing one. With checked
        // holding [true], only position 0 starts ticked.
        holder.select.setChecked(position < checked.size() && Boolean.TRUE.equals(checked.get(position)));
        if (editMode) {
            holder.select.setVisibility(View.VISIBLE);
        } else {
            holder.select.setVisibility(View.GONE);
        }
        // Attached only after setChecked, so the programmatic update above does not write back
        // into checked.
        holder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                while (checked.size() <= position) checked.add(false);
                // The loop above pads with false first. From an empty list, ticking position 2
                // leaves [false, false, true].
                checked.set(position, isChecked);
            }
        });
        return convertView;
    }

    /**
     * Calls notifyDataSetChanged so every row rebinds and shows or hides its checkbox right away.
     * All ticks are dropped, so each edit session starts with none.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        checked.clear();
        notifyDataSetChanged();
    }

    class NewHouseHolder {
        ImageView cover;
        TextView name;
        MyGridView tags;
        CheckBox select;

        public NewHouseHolder(View convertView) {
            convertView.setTag(this);
            cover = (ImageView) convertView.findViewById(R.id.iv_picture);
            name = (TextView) convertView.findViewById(R.id.tv_name);
            tags = (MyGridView) convertView.findViewById(R.id.mgv_tag);
            select = (CheckBox) convertView.findViewById(R.id.cb_select);
        }
    }
}
