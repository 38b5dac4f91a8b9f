/*
 * Binds RenatalHouseListBean rentals to rows of the rental layout with the ViewHolder pattern,
 * overwriting the bound views from the bean at each position. A row shows the cover image, update
 * date, title, a room, hall and area summary, rent type, residential name, decoration type,
 * monthly price and coloured tag chips. A zero price leaves the price blank and puts 面议 in the
 * unit label instead of 元/月.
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
import com.mirodex.bean.RenatalHouseListBean;
import com.mirodex.view.widgets.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 租房列表适配器
 * 
 */
public class RentalHouseListAdapter extends BaseAdapter {

	/**
	 * Formats epoch milliseconds to a day in the default zone, with a new formatter per call
	 * because SimpleDateFormat is not thread-safe.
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
		TextView renovationText;
		TextView rentText;
		FlowLayout tagLayout;

		TextView updateTimeText;

	}

	private Context context;
	/**
	 * Held by reference, and getCount reads its size on every call.
	 */
	private ArrayList<RenatalHouseListBean> rentals;

	/**
	 * Chip colour and background are both chosen by index modulo 4, so each array needs four
	 * entries.
	 */
	private String[] tagColors = { "#619FF0", "#F8939A", "#E8C541", "#91CCB1" };
	private int[] tagBackgrounds = { R.drawable.shape_grirdview_item_tv1,
			R.drawable.shape_grirdview_item_tv2,
			R.drawable.shape_grirdview_item_tv3,
			R.drawable.shape_grirdview_item_tv4 };

	public RentalHouseListAdapter(Context context,
			ArrayList<RenatalHouseListBean> rentals) {
		this.context = context;
		this.rentals = rentals;
	}

	@Override
	public int getCount() {

		return rentals.size();
	}

	@Override
	public Object getItem(int position) {
		return rentals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A fresh row is inflated and its views looked up once. The default loading images set
		// here stay with the holder when the row is recycled.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_rental, null);

			holder.houseImage = (YFImageView) convertView
					.findViewById(R.id.iv_house_image);
			holder.houseImage.setDefaultImages(R.mipmap.yf_loading,
					R.mipmap.yf_loading, 0, 0);
			holder.tagLayout = (FlowLayout) convertView
					.findViewById(R.id.fl_type);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.item_house_tittle);
			holder.measureText = (TextView) convertView
					.findViewById(R.id.item_house_measure_tv);
			holder.rentText = (TextView) convertView
					.findViewById(R.id.item_house_rent_tv);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.item_address);
			holder.renovationText = (TextView) convertView
					.findViewById(R.id.item_renovation);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.item_house_price);
			holder.updateTimeText = (TextView) convertView
					.findViewById(R.id.tv_house_image);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.tv_money);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		RenatalHouseListBean rental = rentals.get(position);
		
		// With no usable cover, the pending Glide request on this reused view is cleared before
		// the default picture is set, so a late result for an earlier row cannot replace it.
		if (rental.getCoverImg() == null || rental.getCoverImg().isEmpty() || rental.getCoverImg().equals("null")) {
			com.bumptech.glide.Glide.clear(holder.houseImage);
			holder.houseImage.setImageResource(R.mipmap.yf_loading);
		} else {
			holder.houseImage.setImageHttp(rental.getCoverImg());
		}

		holder.titleText.setText(rental.getHouseTitle());
		holder.updateTimeText.setText(formatDate(rental.getUpdateTime()));
		// For 2 rooms, 1 hall and an area of 60, this reads 2室1厅 60㎡ with a trailing space.
		holder.measureText.setText(rental.getRoom() + "室" + rental.getHall()
				+ "厅 " + rental.getAcreage() + "㎡ ");
		holder.rentText.setText(rental.getRentTypeDesc());
		holder.addressText.setText(rental.getResidentialName());
		holder.renovationText.setText(rental.getDecorateTypeDesc());

		// A zero price leaves the price text empty rather than showing a number.
		if (String.valueOf(rental.getPrice()).equals("null")
				|| rental.getPrice() == 0.0f) {
			holder.priceText.setText("");
		} else {
			holder.priceText.setText(String.valueOf(rental.getPrice() + ""));
		}

		// The unit label stays visible in both cases and only its text changes: 元/月 for a set
		// price, 面议 for none. This way a recycled row never keeps the other text.
		if (!String.valueOf(rental.getPrice()).equals("null")
				&& rental.getPrice() != 0.0f) {
			holder.moneyText.setVisibility(View.VISIBLE);
			holder.moneyText.setText("元/月");
		} else {
			holder.moneyText.setVisibility(View.VISIBLE);
			holder.moneyText.setText("面议");
		}

		// getTagList must not be null, since Arrays.asList would throw. An empty array hides the
		// chip area.
		String[] tagArray = rental.getTagList();
		List<String> lan = new ArrayList<String>();
		lan = Arrays.asList(tagArray);

		if (lan != null && lan.size() > 0) {
			holder.tagLayout.setVisibility(View.VISIBLE);
			// Chips from the recycled row are removed first. With five tags the colour indexes run
			// 0, 1, 2, 3, 0.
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
	 * Replaces the list without notifying. Call notifyDataSetChanged so the rows rebind.
	 */
	public void setRentals(ArrayList<RenatalHouseListBean> rentals) {
		this.rentals = rentals;
	}

}
