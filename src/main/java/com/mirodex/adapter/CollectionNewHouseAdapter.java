/*
 * Binds saved new-house listings to list rows: a cover image, a bracketed prefix before the title,
 * a line of sale status, layout, area and floor, total and unit prices, and a bracketed district
 * before the address. Row views are recycled through a holder kept in each view's tag. A checkbox
 * per row, visible only in select mode, is restored from checkedStates on each bind and writes its
 * tick back there by position. setSelectMode toggles checkbox visibility and rebinds the rows
 * without touching checkedStates.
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
import com.mirodex.bean.CollectionNewHouseBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionNewHouseAdapter extends BaseAdapter {

    private Context context;
    private List<CollectionNewHouseBean.DataBean> items;
    private LayoutInflater inflater;

    private boolean selectMode = false;

    /**
     * Filled by the row checkboxes: entry i is whether row i is ticked.
     */
    public List<Boolean> checkedStates = new ArrayList<>();

    public CollectionNewHouseAdapter(Context context, List<CollectionNewHouseBean.DataBean> items) {
        this.context = context;
        // Kept by reference, so later changes to the caller's list show once notifyDataSetChanged
        // is called.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        CollectionNewHouseHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_collection_new_house, parent, false);
            holder = new CollectionNewHouseHolder(convertView);
        } else {
            holder = (CollectionNewHouseHolder) convertView.getTag();
        }
        // Only rows with a unit image load its source through Glide, with the placeholder shown
        // until the image arrives.
        if (items.get(position).getUnitImg() != null) {
            com.bumptech.glide.Glide.with(context).load(items.get(position).getUnitImg().getImg_src()).placeholder(R.mipmap.yf_picture_loading).into(holder.picture);
        } else {
            // Cancels any load started for this recycled view's earlier row, so that image cannot
            // arrive later and replace the placeholder.
            com.bumptech.glide.Glide.clear(holder.picture);
            holder.picture.setImageResource(R.mipmap.yf_picture_loading);
        }
        holder.name.setText("[" + items.get(position).getResidentialInfoFrontName() + "]" + items.get(position).getShowTitle());
        // The floor part reads current over maximum, e.g. floor 5 of 18 gives "5/18".
        holder.parameter.setText(items.get(position).getSaleStatusShow() +
                "  " + items.get(position).getHousestylename() + "  " + items.get(position).getPredictedArea() + "㎡  "
                + items.get(position).getFloor() + "/" + items.get(position).getMaxFloor());
        holder.totalPrice.setText(items.get(position).getShowTotalPrice() + "万");
        holder.averagePrice.setText(items.get(position).getPrice() + "元/平");
        holder.address.setText("[" + items.get(position).getDistrictName() + "]" + items.get(position).getHouseAddress());
        // Restored from checkedStates on every bind, so a recycled row never shows an earlier row's tick.
        holder.checkBox.setOnCheckedChangeListener(null);
        // A position beyond the end of checkedStates reads as unchecked, e.g. with 3 entries, row
        // 7 shows no tick.
        holder.checkBox.setChecked(position < checkedStates.size() && checkedStates.get(position));
        if(selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Each bind attaches a new listener that captures this call's position, so a tick is
        // recorded under the row now shown.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Pads with false until position is a valid index, then stores b: with size 0 and
            // position 2, three entries are added and index 2 is set.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                while (checkedStates.size() <= position) checkedStates.add(false);
                checkedStates.set(position, b);
            }
        });
        return convertView;
    }

    public void setSelectMode(boolean selectMode) {
        // checkedStates is left as it is, so ticks from an earlier session show again when select
        // mode is turned back on; notifyDataSetChanged rebinds the rows so the new visibility
        // takes effect.
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    class CollectionNewHouseHolder {
        ImageView picture;
        TextView name;
        TextView parameter;
        TextView totalPrice;
        TextView averagePrice;
        TextView address;
        CheckBox checkBox;

        public CollectionNewHouseHolder(View itemView) {
            // The holder is stored as the view's tag, which getView's recycled branch reads back.
            itemView.setTag(this);
            picture = itemView.findViewById(R.id.iv_picture);
            name = itemView.findViewById(R.id.tv_name);
            parameter = itemView.findViewById(R.id.tv_parameter);
            totalPrice = itemView.findViewById(R.id.tv_total_price);
            averagePrice = itemView.findViewById(R.id.tv_average_price);
            address = itemView.findViewById(R.id.tv_address);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }
}
