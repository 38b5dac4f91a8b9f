/*
 * Binds OldHouseListBean listings to rows of the old-house layout with the ViewHolder pattern,
 * resetting each view from the bean at that position. A row shows the cover image, publish date,
 * title, a summary of rooms, halls, area and floor, the residential name, and coloured tag chips.
 * It also shows the total price together with a price per area worked out from it. A zero total
 * price shows 待定 and hides the per-area price, unit and area labels.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.OldHouseListBean;
import com.mirodex.view.widgets.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 二级市场列表适配器
 * 
 */
public class OldHouseListAdapter2 extends BaseAdapter {

	/**
	 * A new SimpleDateFormat on each call avoids sharing an instance, which is not thread-safe.
	 * The long is read as epoch milliseconds in the default zone.
	 */
	public static String formatDate(long date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	static class ViewHolder {

		YFImageView houseImage;
		TextView titleText;
		TextView measureText;
		TextView addressText;
		TextView priceText;
		TextView moneyText;
		TextView publishTimeText;
		TextView squarePriceText;
		TextView areaText;
		FlowLayout tagLayout;
	}

	private Context context;
	/**
	 * Held by reference; setHouses replaces it without notifying the list view.
	 */
	private ArrayList<OldHouseListBean> houses;
	/**
	 * Colour and background share the index modulo 4, so both arrays need four entries.
	 */
	private String[] tagColors = { "#619FF0", "#F8939A", "#E8C541", "#91CCB1" };
	private int[] tagBackgrounds = { R.drawable.shape_grirdview_item_tv1,
			R.drawable.shape_grirdview_item_tv2,
			R.drawable.shape_grirdview_item_tv3,
			R.drawable.shape_grirdview_item_tv4 };

	public OldHouseListAdapter2(Context context,
			ArrayList<OldHouseListBean> houses) {
		this.context = context;
		this.houses = houses;
	}

	@Override
	public int getCount() {
		return houses.size();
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
		// Only a new row is inflated. Its holder, with the default loading images already set, is
		// then reused through the view tag.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_old_house, null);

			holder.houseImage = (YFImageView) convertView
					.findViewById(R.id.iv_house_image);
			holder.publishTimeText = (TextView) convertView
					.findViewById(R.id.tv_house_image);
			holder.houseImage.setDefaultImages(R.mipmap.yf_loading,
					R.mipmap.yf_loading, 0, 0);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.item_house_tittle);
			holder.measureText = (TextView) convertView
					.findViewById(R.id.item_house_measure_tv);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.item_address);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.item_house_price);
			holder.squarePriceText = (TextView) convertView
					.findViewById(R.id.item_square_price);
			holder.areaText = (TextView) convertView
					.findViewById(R.id.item_square_meters);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.tv_money);
			holder.tagLayout = (FlowLayout) convertView
					.findViewById(R.id.fl_type);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		OldHouseListBean house = houses.get(position);

		// An absent cover (null, empty or the text null) first clears any pending Glide request on
		// this recycled view, so a late download for an earlier row cannot cover the default
		// image.
		if (house.getCoverImg() == null || house.getCoverImg().isEmpty()
				|| house.getCoverImg().equals("null")) {
			com.bumptech.glide.Glide.clear(holder.houseImage);
			holder.houseImage.setImageResource(R.mipmap.yf_loading);
		} else {
			holder.houseImage.setImageHttp(house.getCoverImg());
		}
		
		holder.publishTimeText.setText(formatDate(house.getPublicTime()));
		holder.titleText.setText(house.getHouseTitle());
		// For 3 rooms, 2 halls, 89.5 area and floor 5 of 18, this reads 3室2厅 89.5㎡ 5/18.
		holder.measureText.setText(house.getRoom() + "室" + house.getHall()
				+ "厅 " + house.getAcreage() + "㎡ "
				+ house.getCurrentFloorNum() + "/" + house.getTotalFloorNum());
		holder.addressText.setText(house.getResidentialName());
		// A zero total price shows 待定 instead of the number.
		if (String.valueOf(house.getTotalPrice()).equals("null")
				|| house.getTotalPrice() == 0.0f) {
			holder.priceText.setText("待定");
		} else {
			holder.priceText.setText(house.getTotalPrice() + "");
		}

		// The same zero test hides the three price-related labels with INVISIBLE, which keeps
		// their space so the row does not reflow.
		if (house.getTotalPrice() == 0.0f
				|| String.valueOf(house.getTotalPrice()).equals("null")) {

			holder.squarePriceText.setVisibility(View.INVISIBLE);
			holder.moneyText.setVisibility(View.INVISIBLE);
			holder.areaText.setVisibility(View.INVISIBLE);
		} else {

			// Total price times 10000, divided by the area: a total of 150 on an area of 100 gives
			// 15000.
			holder.squarePriceText.setText(""
					+ (house.getTotalPrice() * 10000 / house.getAcreage()));
			holder.squarePriceText.setVisibility(View.VISIBLE);
			holder.moneyText.setVisibility(View.VISIBLE);
			holder.areaText.setVisibility(View.VISIBLE);
		}

		// getTagList must not be null, as Arrays.asList would throw. An empty array hides the chip
		// area.
		String[] tagArray = house.getTagList();
		List<String> lan = new ArrayList<String>();
		lan = Arrays.asList(tagArray);

		if (lan != null && lan.size() > 0) {
			holder.tagLayout.setVisibility(View.VISIBLE);
			// Chips left by the recycled row are removed before the new ones are added, so tags
			// never pile up across binds.
			holder.tagLayout.removeAllViews();
			for (int i = 0; i < lan.size(); i++) {

				TextView view = new TextView(context);
				view.setText(lan.get(i));
				view.setTextSize(12);
				view.setTextColor(Color.parseColor(tagColors[i % 4]));
				view.setBackgroundResource(tagBackgrounds[i % 4]);
				view.setPadding(10, 5, 10, 5);

				FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 10, 10, 10);
				holder.tagLayout.addView(view, params);
			}
		} else {
			holder.tagLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Swaps the list reference only; notifyDataSetChanged must follow for the list view to rebind.
	 */
	public void setHouses(ArrayList<OldHouseListBean> houses) {
		this.houses = houses;
	}

}
