/*
 * Binds a list of shop beans into reusable rows with a logo, the provider name, a designer count,
 * a case count and a checkbox that shows only in edit mode. Ticks are kept in the public
 * checkedStates list by row position, so code outside the adapter can read the selection. The list
 * grows only when a box changes, so positions past its end read as unchecked. setSelectMode
 * switches the mode and triggers a rebind, and getView then applies the checkbox visibility and
 * restores each row's tick.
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

import com.bumptech.glide.Glide;
import com.mirodex.R;
import com.mirodex.bean.CollectionDecorationShopBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionDecorationShopAdapter extends BaseAdapter {

    private Context context;
    private List<CollectionDecorationShopBean> shops;
    private LayoutInflater inflater;
    private boolean editMode = false;
    /**
     * Entries match rows by index only, so each one belongs to whatever shop sits at that
     * position; nothing in this class shifts or clears them when the shops list changes.
     */
    public List<Boolean> checkedStates = new ArrayList<>();

    public CollectionDecorationShopAdapter(Context context, List<CollectionDecorationShopBean> shops) {
        this.context = context;
        this.shops = shops;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shops == null ? 0 : shops.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CollectionDecorationShopViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_collection_shop, viewGroup, false);
            holder = new CollectionDecorationShopViewHolder(view);
        } else {
            // A recycled row already carries its holder as its tag, set in the holder's
            // constructor, so the view lookups are not repeated.
            holder = (CollectionDecorationShopViewHolder) view.getTag();
        }

        Glide.with(context).load(shops.get(position).getLogoImg()).placeholder(R.mipmap.yf_picture_loading).into(holder.logo);
        holder.name.setText(shops.get(position).getServiceProviderName());
        // With a designer count of 4 this reads "设计师：4名"; the case line below follows the same
        // pattern.
        holder.designerNum.setText("设计师：" + shops.get(position).getDesignerCount() + "名");
        holder.caseNum.setText("案例数：" + shops.get(position).getCaseNum() + "个");
        // Restore this row's stored tick on every bind so a recycled row never shows another row's tick.
        holder.checkBox.setOnCheckedChangeListener(null);
        // The size check and Boolean.TRUE.equals make a missing or null entry read as unchecked:
        // with two stored states, position 5 shows an empty box.
        holder.checkBox.setChecked(position < checkedStates.size() && Boolean.TRUE.equals(checkedStates.get(position)));

        if(editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // This listener is attached only after setChecked, so restoring the tick above never
        // writes back into checkedStates; it captures this bind's position.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                while (checkedStates.size() <= position) checkedStates.add(false);
                // The list is padded with false up to the position first, so set has a slot: with
                // one stored state and position 3 ticked, indexes 1 to 3 are added as false and
                // then index 3 becomes true.
                checkedStates.set(position, b);
            }
        });

        return view;
    }

    public void setSelectMode(boolean editMode) {
        // notifyDataSetChanged rebinds the visible rows, where the new visibility is applied;
        // stored ticks are kept across mode changes.
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    class CollectionDecorationShopViewHolder {
        ImageView logo;
        TextView name;
        TextView designerNum;
        TextView caseNum;
        CheckBox checkBox;

        public CollectionDecorationShopViewHolder(View view) {
            view.setTag(this);
            logo = (ImageView) view.findViewById(R.id.iv_picture);
            name = (TextView) view.findViewById(R.id.tv_name);
            designerNum = (TextView) view.findViewById(R.id.tv_designer_num);
            caseNum = (TextView) view.findViewById(R.id.tv_case_num);
            checkBox = (CheckBox) view.findViewById(R.id.cb_select);
        }
    }
}
