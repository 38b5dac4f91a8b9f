/*
 * Binds each NewHouseListBean to a card showing a cover image, a sale-state badge, a name, a
 * district line, an average price, a wrapping set of feature labels and a horizontal strip of
 * floor plans. Two bean fields hold JSON array text, and getView parses both on every bind. One
 * gives the label strings. The other gives four parallel lists: plan image, name, area and id.
 * Tapping a plan in the strip starts DetailsActivity with this house's pinyin and the tapped
 * plan's id. The holder keeps the view lookups across reuse, but the labels, the layout manager
 * and the nested adapter are rebuilt on every bind.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.NewHouseListBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.view.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NewHouseListAdapter2 extends BaseAdapter {
    private List<NewHouseListBean> houses;
    private Context context;
    private LayoutInflater inflater;

    public NewHouseListAdapter2(Context context, List<NewHouseListBean> houses) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.houses = houses;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never asks for a position in it.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated against the parent without being attached. This keeps the layout
            // params from the item XML and leaves it to the ListView to add the view.
            convertView = inflater.inflate(R.layout.item_new_house, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide shows the placeholder until the image arrives. A new load into the same reused
        // ImageView replaces the request made for its previous row.
        com.bumptech.glide.Glide.with(context)
                .load(houses.get(position).getCoverImg())
                .placeholder(R.mipmap.yf_new_house_loading)
                .into(holder.coverImage);
        // Each of the three known codes gets its own label and background. Any other value, null
        // included, falls through to the last label with the gray shape.
        if ("x201".equals(houses.get(position).getIssaleout())) {
            holder.stateText.setText("在售");
            holder.stateText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_new_house_state_blue));
        } else if ("x202".equals(houses.get(position).getIssaleout())) {
            holder.stateText.setText("待售");
            holder.stateText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_new_house_state_yellow));
        } else if ("x203".equals(houses.get(position).getIssaleout())) {
            holder.stateText.setText("尾盘");
            holder.stateText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_new_house_state_green));
        } else {
            holder.stateText.setText("售完");
            holder.stateText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_new_house_state_gray));
        }
        holder.nameText.setText(houses.get(position).getResidentialName());
        // A sub-district that is neither null nor empty is joined to the district with a hyphen,
        // for example "A-B". Otherwise only the district is shown.
        if (houses.get(position).getNewDistrictSubName() != null && !"".equals(houses.get(position).getNewDistrictSubName())) {
            holder.addressText.setText(houses.get(position).getDistrictName() + "-" + houses.get(position).getNewDistrictSubName());
        } else {
            holder.addressText.setText(houses.get(position).getDistrictName());
        }
        // A price of 0 shows the pending text. 12000 becomes "均价：12000元/平".
        holder.priceText.setText(houses.get(position).getAveragePrice() == 0 ? "均价：待定" : "均价：" + houses.get(position).getAveragePrice() + "元/平");
        //特色标签
        if (houses.get(position).getHouseSpecial() != null) {
            // Each array element must be a JSON object. optString gives an empty string when
            // "value" is missing. If parsing fails partway, the entries read before the failure
            // are kept and shown.
            List<String> houseSpecials = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(houses.get(position).getHouseSpecial());
                for (int i = 0; i < jsonArray.length(); i++) {
                    houseSpecials.add(jsonArray.getJSONObject(i).optString("value"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (houseSpecials.size() != 0) {
                holder.featureLabels.setVisibility(View.VISIBLE);
                // Clears the labels a recycled card may still hold before adding this house's
                // labels.
                holder.featureLabels.removeAllViews();
                for (int i = 0; i < houseSpecials.size(); i++) {
                    TextView textView = new TextView(context);
                    textView.setText(houseSpecials.get(i));
                    textView.setTextSize(12);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_label_transparent));
                    // The padding here and the margins below are raw pixels, not dp.
                    textView.setPadding(10, 5, 10, 5);
                    FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                            FlowLayout.LayoutParams.WRAP_CONTENT,
                            FlowLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(10, 10, 10, 10);
                    holder.featureLabels.addView(textView, params);
                }
            } else {
                holder.featureLabels.setVisibility(View.GONE);
            }
        } else {
            // A null feature field hides the label area, the same as an empty parsed list.
            holder.featureLabels.setVisibility(View.GONE);
        }
        //新房户型
        final List<String> imageUrls = new ArrayList<>();
        // The four lists share indexes: entry i in each describes the same plan, because all four
        // are filled in one loop. They are final so the click listener can read them later.
        final List<String> names = new ArrayList<>();
        final List<String> acreages = new ArrayList<>();
        final List<String> houseTypeIds = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(houses.get(position).getHousingTypeInfo());
            for (int i = 0; i < jsonArray.length(); i++) {
                imageUrls.add(jsonArray.getJSONObject(i).optString("housingImg"));
                names.add(jsonArray.getJSONObject(i).optString("roomTypeName"));
                acreages.add(jsonArray.getJSONObject(i).optString("acreage"));
                houseTypeIds.add(jsonArray.getJSONObject(i).optString("id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no plans, the strip is hidden. The adapter below is still created and attached.
        if (imageUrls.size() != 0) {
            holder.houseTypeList.setVisibility(View.VISIBLE);
        } else {
            holder.houseTypeList.setVisibility(View.GONE);
        }
        // A new horizontal manager and adapter are built on each bind, so a recycled card shows
        // only this position's plans.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.houseTypeList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        NewHouseTypeAdapter newHouseTypeAdapter = new NewHouseTypeAdapter(context, imageUrls, names, acreages);
        holder.houseTypeList.setAdapter(newHouseTypeAdapter);
        newHouseTypeAdapter.setOnItemClickListener(new NewHouseTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // Guards the lookup into houseTypeIds, which has the same length as imageUrls.
                if (index < imageUrls.size()) {
                    Intent intent = new Intent(context, DetailsActivity.class);
                    intent.putExtra("tag", 1);
                    intent.putExtra("haveTitle", false);
                    // position is captured when the card is bound. The house is read from the list
                    // again at click time.
                    intent.putExtra("pinyin", houses.get(position).getPinyin());
                    intent.putExtra("house_type_id", houseTypeIds.get(index));
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView coverImage;
        TextView nameText;
        TextView addressText;
        TextView stateText;
        FlowLayout featureLabels;
        TextView priceText;
        RecyclerView houseTypeList;

        /**
         * The holder stores itself as the view's tag, which is how getView's reuse branch gets it
         * back.
         */
        public ViewHolder(View view) {
            view.setTag(this);
            coverImage = (ImageView) view.findViewById(R.id.iv_picture);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            addressText = (TextView) view.findViewById(R.id.tv_address);
            stateText = (TextView) view.findViewById(R.id.tv_state);
            featureLabels = (FlowLayout) view.findViewById(R.id.fl_type);
            priceText = (TextView) view.findViewById(R.id.tv_price);
            houseTypeList = (RecyclerView) view.findViewById(R.id.rv_house_type);
        }
    }
}
