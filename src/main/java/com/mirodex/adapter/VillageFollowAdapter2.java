/*
 * Binds followed residential communities to list rows showing name, address, a price line with
 * fallbacks, a cover image and a wrapping row of coloured feature tags. A row with an empty build
 * name is blanked rather than bound, so stale data from a recycled view does not show. Row views
 * are recycled through a holder kept in the view's tag. A checkbox per row, visible only in select
 * mode, is restored from checkedStates and writes its tick back by position. setSelectMode empties
 * checkedStates before rebinding, so each select session starts fresh.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.VillageFollowBean;
import com.mirodex.view.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class VillageFollowAdapter2 extends BaseAdapter {

    private Context context;
    private List<VillageFollowBean> items;
    private LayoutInflater inflater;
    /**
     * Shares its index with houseTagColors, giving each tag a matching background and text colour.
     */
    private int[] houseTagBackgrounds = new int[] {R.drawable.shape_grirdview_item_tv1, R.drawable.shape_grirdview_item_tv2,
            R.drawable.shape_grirdview_item_tv3, R.drawable.shape_grirdview_item_tv4};
    private String[] houseTagColors = new String[] {"#619FF0", "#F8939A", "#E8C541", "#91CCB1"};

    private boolean selectMode = false;

    /**
     * Filled by the row checkboxes: entry i is whether row i is ticked.
     */
    public List<Boolean> checkedStates = new ArrayList<>();

    public VillageFollowAdapter2(Context context, List<VillageFollowBean> items) {
        this.context = context;
        // Stored by reference; the caller's later edits appear after notifyDataSetChanged.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
        VillageFollowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_collection_community, parent, false);
            holder = new VillageFollowHolder(convertView);
        } else {
            holder = (VillageFollowHolder) convertView.getTag();
        }

        // Only a row with a non-empty build name gets its fields, image and tags bound; otherwise
        // the else branch blanks the view.
        if (!TextUtils.isEmpty(items.get(position).getBuildName())) {
            holder.name.setText(items.get(position).getBuildName());
            holder.address.setText(items.get(position).getAddress());
            // Price falls back in order: avegprice unless empty or "0", then oldAvgPrice, then a
            // fixed placeholder text; e.g. avegprice "0" with oldAvgPrice "12000" shows 12000 with
            // the unit suffix.
            if (!TextUtils.isEmpty(items.get(position).getAvegprice()) && !items.get(position).getAvegprice().equals("0")) {
                holder.price.setText(items.get(position).getAvegprice() + "元/平");
            } else {
                if (!TextUtils.isEmpty(items.get(position).getOldAvgPrice())) {
                    holder.price.setText(items.get(position).getOldAvgPrice() + "元/平");
                } else {
                    holder.price.setText("待定");
                }
            }
            com.bumptech.glide.Glide.with(context).load(items.get(position).getImageUrl()).placeholder(R.mipmap.yf_picture_loading).into(holder.picture);
            // Tags come directly from the bean's list and are not parsed from text; a null or
            // empty list hides the tag row.
            if (items.get(position).getHouseSpecial() != null) {
                if (items.get(position).getHouseSpecial().size() != 0) {
                    holder.tags.setVisibility(View.VISIBLE);
                    // Removed first because a recycled view still holds the previous row's tag
                    // views.
                    holder.tags.removeAllViews();
                    for (int i = 0; i < items.get(position).getHouseSpecial().size(); i++) {
                        TextView tags = new TextView(context);
                        tags.setText(items.get(position).getHouseSpecial().get(i).getValue());
                        tags.setTextSize(12);
                        // i % 4 cycles four styles, so the fifth tag (i = 4) reuses the first
                        // colour and background.
                        tags.setTextColor(Color.parseColor(houseTagColors[i % 4]));
                        tags.setBackgroundResource(houseTagBackgrounds[i % 4]);
                        tags.setPadding(10, 5, 10, 5);
                        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 10, 10, 10);
                        holder.tags.addView(tags, layoutParams);
                    }
                } else {
                    holder.tags.setVisibility(View.GONE);
                }
            } else {
                holder.tags.setVisibility(View.GONE);
            }
        } else {
            // All text is blanked so nothing from the recycled view's earlier row remains visible.
            holder.name.setText("");
            holder.address.setText("");
            holder.price.setText("");
            // Cancels any image load pending for this recycled view before the placeholder is set,
            // so a late image cannot overwrite it.
            com.bumptech.glide.Glide.clear(holder.picture);
            holder.picture.setImageResource(R.mipmap.yf_picture_loading);
            // Tag views are removed but the tag row's visibility is left unchanged.
            holder.tags.removeAllViews();
        }
        // Set from the stored state on every bind, with the old listener detached first, so a
        // recycled row never shows an earlier row's tick.
        holder.checkBox.setOnCheckedChangeListener(null);
        // A position at or past the end of checkedStates reads as unchecked.
        holder.checkBox.setChecked(position < checkedStates.size() && checkedStates.get(position));
        if(selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // A fresh listener per bind captures this call's position, so the tick is stored for the
        // row now displayed.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Pads checkedStates with false until position is a valid index, then sets b: size 1
            // with position 2 adds indices 1 and 2.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                while (checkedStates.size() <= position) checkedStates.add(false);
                checkedStates.set(position, b);
            }
        });
        return convertView;
    }

    public void setSelectMode(boolean selectMode) {
        // Clearing before notifyDataSetChanged means the rebound rows read an empty checkedStates
        // and show no ticks.
        this.selectMode = selectMode;
        // All ticks are dropped, so each select session starts with none.
        checkedStates.clear();
        notifyDataSetChanged();
    }

    class VillageFollowHolder {
        ImageView picture;
        TextView name;
        TextView address;
        TextView price;
        FlowLayout tags;
        CheckBox checkBox;
        public VillageFollowHolder(View itemView) {
            // getView's recycled branch reads this tag back instead of finding the views again.
            itemView.setTag(this);
            picture = itemView.findViewById(R.id.iv_picture);
            name = itemView.findViewById(R.id.tv_name);
            address = itemView.findViewById(R.id.tv_address);
            price = itemView.findViewById(R.id.tv_price);
            tags = itemView.findViewById(R.id.fl_type);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }
}
