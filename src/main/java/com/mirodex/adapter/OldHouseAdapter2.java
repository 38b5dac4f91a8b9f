/*
 * Binds second-hand housing beans into list rows using the same cached-holder pattern. Each bind
 * fills the cover through the custom image view's HTTP loader, the publish date, a
 * room/hall/area/floor summary and the community name. It also shows a total price with its unit
 * and per-area price, plus tag labels read from the "labelDesc" fields of a JSON array string.
 * Dates are rendered by the static formatDate helper as year-month-day.
 */
package com.mirodex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.MainOldHouseBean;
import com.mirodex.view.widgets.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OldHouseAdapter2 extends BaseAdapter {
    private Context context;
    private List<MainOldHouseBean> houses;

    //设置tag颜色和TextView背景
    private int[] tagBackgrounds = new int[]{
            R.drawable.shape_grirdview_item_tv1,
            R.drawable.shape_grirdview_item_tv2,
            R.drawable.shape_grirdview_item_tv3,
            R.drawable.shape_grirdview_item_tv4
    };
    /**
     * Tag j takes colour and background index j % 4, so both arrays must stay four long and in the
     * same order.
     */
    private String[] tagColors = new String[]{
            "#619FF0",
            "#F8939A",
            "#E8C541",
            "#91CCB1"
    };

    public OldHouseAdapter2(Context context, List<MainOldHouseBean> houses) {
        this.context = context;
        this.houses = houses;
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    @Override
    public Object getItem(int i) {
        return houses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        OldHouseViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new OldHouseViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_old_house, null);
            viewHolder.houseImage = convertView.findViewById(R.id.iv_house_image);
            viewHolder.timeText=convertView.findViewById(R.id.tv_house_image);
            // Default images are set only when the row is first inflated; recycled rows keep them,
            // so they are not reapplied on each bind.
            viewHolder.houseImage.setDefaultImages(R.mipmap.yf_picture_loading, R.mipmap.yf_picture_loading, 0, 0);
            viewHolder.titleText = convertView.findViewById(R.id.item_house_tittle);
            viewHolder.measureText = convertView.findViewById(R.id.item_house_measure_tv);

            viewHolder.addressText = convertView.findViewById(R.id.item_address);
            viewHolder.priceText = convertView.findViewById(R.id.item_house_price);
            viewHolder.squarePriceText = convertView.findViewById(R.id.item_square_price);
            viewHolder.squareMetersText = convertView.findViewById(R.id.item_square_meters);
            viewHolder.moneyText = convertView.findViewById(R.id.tv_money);
            //TagLayout
            viewHolder.typeLayout = convertView.findViewById(R.id.fl_type);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OldHouseViewHolder) convertView.getTag();
        }
        MainOldHouseBean bean = houses.get(i);
        // The cover is treated as absent when its URL is null, empty or the text "null". A
        // recycled image view is then cleared of pending Glide loads and reset to the loading
        // picture.
        if (bean.getCoverImg()!=null&&!bean.getCoverImg().isEmpty()&&!bean.getCoverImg().equals("null")){
            viewHolder.houseImage.setImageHttp(bean.getCoverImg());

        }else {
            com.bumptech.glide.Glide.clear(viewHolder.houseImage);
            viewHolder.houseImage.setImageResource(R.mipmap.yf_picture_loading);
        }
        // publicTime is read as epoch milliseconds and shown in the device's default time zone.
        // For example, 0 prints "1970-01-01" in a UTC zone.
        viewHolder.timeText.setText(formatDate(bean.getPublicTime()));
        viewHolder.titleText.setText(bean.getHouseTitle());

        // With room 3, hall 2, acreage 89, floor 5 and total 18 floors, this reads "3室2厅 89㎡
        // 5/18".
        viewHolder.measureText.setText(bean.getRoom() + "室" + bean.getHall() + "厅 "
                + bean.getAcreage() + "㎡ " + bean.getCurrentFloorNum() + "/" + bean.getTotalFloorNum());
        viewHolder.addressText.setText(bean.getResidentialName());

        // A total price whose text form is "null" or whose value is 0 shows 待定.
        if (String.valueOf(bean.getTotalPrice()).equals("null")||bean.getTotalPrice() == 0) {
            viewHolder.priceText.setText("待定");
        }else {
            viewHolder.priceText.setText(String.valueOf(bean.getTotalPrice()));
        }

        // When the price is absent, the unit and per-area label are hidden but keep their space.
        // The per-area text is also emptied, because a recycled row would otherwise still show the
        // previous row's value.
        if (String.valueOf(bean.getTotalPrice()).equals("null")||bean.getTotalPrice() == 0) {
            viewHolder.moneyText.setVisibility(View.INVISIBLE);
            viewHolder.squareMetersText.setVisibility(View.INVISIBLE);
            viewHolder.squarePriceText.setText("");
        } else {
            viewHolder.squarePriceText.setText(bean.getAveragePrice());
            viewHolder.moneyText.setVisibility(View.VISIBLE);
            viewHolder.squareMetersText.setVisibility(View.VISIBLE);
        }
        // Only non-empty "labelDesc" strings become tags. A parse failure leaves the list empty
        // and hides the tag area.
        if (bean.getHouseSpecial() != null) {
            JSONArray jsonArray = null;
            List<String> type = new ArrayList<>();
            try {
                jsonArray = new JSONArray(bean.getHouseSpecial());
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(j);
                    if (jsonObject.optString("labelDesc").length() > 0) {
                        type.add(jsonObject.optString("labelDesc"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (type.size() != 0) {
                viewHolder.typeLayout.setVisibility(View.VISIBLE);
                // Previous tag views from a recycled row are cleared so tags do not pile up across
                // binds.
                viewHolder.typeLayout.removeAllViews();
                for (int j = 0; j < type.size(); j++) {
                    TextView tagText = new TextView(context);
                    tagText.setText(type.get(j));
                    tagText.setTextSize(12);
                    tagText.setTextColor(Color.parseColor(tagColors[j % 4]));
                    tagText.setBackgroundResource(tagBackgrounds[j % 4]);
                    tagText.setPadding(10, 5, 10, 5);

                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                            FlowLayout.LayoutParams.WRAP_CONTENT,
                            FlowLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 10, 10, 10);
                    viewHolder.typeLayout.addView(tagText, layoutParams);
                }
            } else viewHolder.typeLayout.setVisibility(View.GONE);

        } else viewHolder.typeLayout.setVisibility(View.GONE);
        return convertView;
    }

    static class OldHouseViewHolder {
        YFImageView houseImage;
        TextView titleText;
        TextView timeText;
        TextView measureText;
        TextView addressText;
        TextView priceText;
        TextView moneyText;
        FlowLayout typeLayout;
        TextView squarePriceText;
        TextView squareMetersText;
    }

    /**
     * Takes an ArrayList, unlike the constructor's List, and only swaps the reference; the caller
     * must notify the adapter to redraw.
     */
    public void setHouses(ArrayList<MainOldHouseBean> houses) {
        this.houses = houses;
    }
    /**
     * A new formatter is built per call, so no SimpleDateFormat instance, which is not
     * thread-safe, is shared between callers.
     */
    public static String formatDate(long date){
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }
}
