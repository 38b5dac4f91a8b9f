/*
 * Binds saved second-hand listings to list rows: cover image, title, residential name, a line of
 * room, hall and toilet counts with area and floor, a total price and unit price, and a wrapping
 * row of coloured feature tags. Tags come from the listing's houseSpecial value, which Gson parses
 * into label beans on each bind. Row views are recycled through a holder kept in each view's tag.
 * A checkbox per row, shown only in select mode, is restored from checkedStates and writes its
 * tick back by position. setSelectMode toggles visibility and rebinds, keeping checkedStates.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.OldHouseCenterBean;
import com.mirodex.bean.SecondaryHouseSpecialBean;
import com.mirodex.view.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionSecondaryHouseAdapter extends BaseAdapter {

    private Context context;
    private List<OldHouseCenterBean> items;
    private LayoutInflater inflater;
    /**
     * Indexed together with houseTagColors, so each tag takes its background and text colour from
     * the same slot.
     */
    private int[] houseTagBackgrounds = new int[] {R.drawable.shape_grirdview_item_tv1, R.drawable.shape_grirdview_item_tv2,
                                R.drawable.shape_grirdview_item_tv3, R.drawable.shape_grirdview_item_tv4};
    private String[] houseTagColors = new String[] {"#619FF0", "#F8939A", "#E8C541", "#91CCB1"};

    private boolean selectMode = false;

    /**
     * Filled by the row checkboxes: entry i is whether row i is ticked.
     */
    public List<Boolean> checkedStates = new ArrayList<>();

    public CollectionSecondaryHouseAdapter(Context context, List<OldHouseCenterBean> items) {
        this.context = context;
        // Kept by reference; changes to the caller's list need notifyDataSetChanged to reach the
        // rows.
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
        CollectionSecondaryHouseHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_collection_secondary_house, parent, false);
            holder = new CollectionSecondaryHouseHolder(convertView);
        } else {
            holder = (CollectionSecondaryHouseHolder) convertView.getTag();
        }
        // Started on every bind so the recycled view's image request is replaced by this row's
        // cover, with the placeholder until it loads.
        com.bumptech.glide.Glide.with(context).load(items.get(position).getCoverImg()).placeholder(R.mipmap.yf_picture_loading).into(holder.picture);
        holder.name.setText(items.get(position).getHouseTitle());
        holder.address.setText(items.get(position).getResidentialName());
        // Floor is written current over total, e.g. floor 7 of 20 gives "7/20".
        holder.parameter.setText(items.get(position).getRoom() + "室" + items.get(position).getHall() + "厅" + items.get(position).getToilet() + "卫  "
        + items.get(position).getAcreage() + "㎡  " + items.get(position).getCurrentFloorNum() + "/" + items.get(position).getTotalFloorNum());
        // Both prices are shown with a unit suffix appended.
        holder.totalPrice.setText(items.get(position).getTotalPrice() + "万");
        holder.averagePrice.setText(items.get(position).getAveragePrice() + "元/平");
        if(items.get(position).getHouseSpecial() != null) {
            // The houseSpecial value is parsed again on every bind rather than cached.
            List<SecondaryHouseSpecialBean> secondaryHouseSpecialBeans = new com.google.gson.Gson().fromJson(items.get(position).getHouseSpecial(), new com.google.gson.reflect.TypeToken<List<SecondaryHouseSpecialBean>>() {}.getType());
            if(secondaryHouseSpecialBeans.size() != 0) {
                holder.tags.setVisibility(View.VISIBLE);
                // A recycled view still carries the previous row's tags, so they are removed
                // before this row's are added.
                holder.tags.removeAllViews();
                for(int i = 0; i < secondaryHouseSpecialBeans.size(); i++) {
                    TextView tags = new TextView(context);
                    tags.setText(secondaryHouseSpecialBeans.get(i).getLabelDesc());
                    tags.setTextSize(12);
                    // i % 4 cycles the four styles: tags 0 to 3 use slots 0 to 3, and tag 4 starts
                    // again at slot 0.
                    tags.setTextColor(Color.parseColor(houseTagColors[i % 4]));
                    tags.setBackgroundResource(houseTagBackgrounds[i % 4]);
                    tags.setPadding(10, 5, 10, 5);
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 10, 10, 10);
                    holder.tags.addView(tags, layoutParams);
                }
            } else {
                // With no parsed tags the row is hidden; any old tag views remain inside it
                // unseen.
                holder.tags.setVisibility(View.GONE);
            }

        } else {
            holder.tags.setVisibility(View.GONE);
        }
        // Detached before setChecked, otherwise the old listener, bound to an earlier position,
        // would fire and write into checkedStates.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Set from checkedStates on every bind, so a recycled row never shows an earlier row's tick.
        holder.checkBox.setChecked(position < checkedStates.size() && checkedStates.get(position));
        if(selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Fills checkedStates with false until position exists, then sets b: size 3 with
            // position 3 adds one entry and sets it.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                while (checkedStates.size() <= position) checkedStates.add(false);
                checkedStates.set(position, b);
            }
        });
        return convertView;
    }

    public void setSelectMode(boolean selectMode) {
        // checkedStates is not cleared here, so earlier ticks return when select mode is turned on
        // again; notifyDataSetChanged rebinds the visible rows.
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    class CollectionSecondaryHouseHolder {
        ImageView picture;
        TextView name;
        TextView parameter;
        TextView totalPrice;
        TextView averagePrice;
        TextView address;
        FlowLayout tags;
        CheckBox checkBox;
        public CollectionSecondaryHouseHolder(View itemView) {
            // getView's recycled branch casts this tag back, so every convertView must come from
            // this holder.
            itemView.setTag(this);
            picture = itemView.findViewById(R.id.iv_picture);
            name = itemView.findViewById(R.id.tv_name);
            parameter = itemView.findViewById(R.id.tv_parameter);
            totalPrice = itemView.findViewById(R.id.tv_total_price);
            averagePrice = itemView.findViewById(R.id.tv_average_price);
            address = itemView.findViewById(R.id.tv_address);
            tags = itemView.findViewById(R.id.fl_type);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }
}
