/*
 * Binds each SecondaryHouseBean to a listing card with a cover, a title, a community name, a
 * one-line summary of layout, area and floor, a total price and a unit price, the first nearby
 * subway stop, and a set of coloured feature tags. Tag colours come from two parallel four-entry
 * tables and repeat every four tags. Views are looked up once per row through a ViewHolder kept in
 * the view's tag. Tag views are removed and rebuilt on each bind.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.SecondaryHouseBean;
import com.mirodex.view.widgets.FlowLayout;

import java.util.List;

public class SecondaryHouseAdapter extends BaseAdapter {
    /**
     * Each background is paired by index with the text colour at the same index in tagColors. Both
     * tables have four entries, matching the % 4 used below.
     */
    private int[] tagBackgrounds = {
            R.drawable.shape_grirdview_item_tv1,
            R.drawable.shape_grirdview_item_tv2,
            R.drawable.shape_grirdview_item_tv3,
            R.drawable.shape_grirdview_item_tv4
    };
    /**
     * Plain hex RGB text colours, read by Color.parseColor.
     */
    private String[] tagColors = {"#619FF0", "#F8939A", "#E8C541", "#91CCB1"};

    private List<SecondaryHouseBean> houses;
    private Context context;
    private LayoutInflater inflater;

    public SecondaryHouseAdapter(Context context, List<SecondaryHouseBean> houses) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.houses = houses;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return houses == null ? 0 : houses.size();
    }

    @Override
    public Object getItem(int position) {
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_secondary_house, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The placeholder shows until the cover loads. The reused ImageView's earlier request is
        // replaced.
        com.bumptech.glide.Glide.with(context)
                .load(houses.get(position).getCoverImg())
                .placeholder(R.mipmap.yf_picture_loading)
                .into(holder.coverImage);
        holder.nameText.setText(houses.get(position).getHouseTitle());
        holder.locationText.setText(houses.get(position).getResidentialName());
        // Rooms, halls, toilets, area and floor form one line. Values 3, 2, 1, 89, 5 and 18 give
        // "3室2厅1卫  89㎡  5/18".
        holder.houseTypeText.setText(houses.get(position).getRoom() + "室" + houses.get(position).getHall() + "厅" + houses.get(position).getToilet() + "卫  " +
                houses.get(position).getAcreage() + "㎡  "
                + houses.get(position).getCurrentFloorNum() + "/" + houses.get(position).getTotalFloorNum());
        // The total price is followed by the 万 unit. A total of 150 shows "150万".
        holder.priceText.setText(houses.get(position).getTotalPrice() + "万");
        holder.unitPriceText.setText(houses.get(position).getAveragePrice() + "元/平");
        // The subway list must not be null because size() is called on it. Only the first entry is
        // shown, as "line-station".
        if (houses.get(position).getSubway().size() > 0) {
            holder.nearText.setVisibility(View.VISIBLE);
            holder.nearText.setText(houses.get(position).getSubway().get(0).getLineName() + "-" + houses.get(position).getSubway().get(0).getStationName());
        } else {
            holder.nearText.setVisibility(View.GONE);
        }
        // A null tag list and an empty one both hide the tag area.
        if (houses.get(position).getHouseSpecial() != null) {
            if (houses.get(position).getHouseSpecial().size() != 0) {
                holder.tagLabels.setVisibility(View.VISIBLE);
                // Clears the tags left over from the row this view showed before.
                holder.tagLabels.removeAllViews();
                for (int i = 0; i < houses.get(position).getHouseSpecial().size(); i++) {
                    TextView textView = new TextView(context);
                    textView.setText(houses.get(position).getHouseSpecial().get(i).getLabelDesc());
                    textView.setTextSize(12);
                    // i % 4 cycles through the four colour pairs: the fifth tag, with i equal to
                    // 4, uses the same pair as the first.
                    textView.setTextColor(Color.parseColor(tagColors[i % 4]));
                    textView.setBackgroundResource(tagBackgrounds[i % 4]);
                    // Padding and the margins below are raw pixels.
                    textView.setPadding(10, 5, 10, 5);
                    FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                            FlowLayout.LayoutParams.WRAP_CONTENT,
                            FlowLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(10, 10, 10, 10);
                    holder.tagLabels.addView(textView, params);
                }
            } else {
                holder.tagLabels.setVisibility(View.GONE);
            }
        } else {
            holder.tagLabels.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView coverImage;
        TextView nameText;
        TextView locationText;
        TextView houseTypeText;
        TextView priceText;
        TextView unitPriceText;
        TextView nearText;
        FlowLayout tagLabels;

        /**
         * The holder tags itself onto the view, so getView can get it back when the view is
         * reused.
         */
        public ViewHolder(View view) {
            view.setTag(this);
            coverImage = (ImageView) view.findViewById(R.id.iv_picture);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            locationText = (TextView) view.findViewById(R.id.tv_location);
            houseTypeText = (TextView) view.findViewById(R.id.tv_house_type);
            priceText = (TextView) view.findViewById(R.id.tv_price);
            unitPriceText = (TextView) view.findViewById(R.id.tv_unit_price);
            nearText = (TextView) view.findViewById(R.id.tv_near);
            tagLabels = (FlowLayout) view.findViewById(R.id.fl_type);
        }
    }
}
