/*
 * Binds a list of BuildBean projects to rows of the shared house-list layout for a list view.
 * getView inflates a row only when no recycled view is passed, caches its child views in a
 * ViewHolder kept as the view tag, and then overwrites every bound view from the bean at that
 * position: cover image, texts, price unit, tag chips, sale badge, score stars and offer strip.
 * Each discount button gets a listener that opens the discount-application page for its row.
 */
package com.mirodex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.BuildBean;
import com.mirodex.ui.activity.ApplyDiscountActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 楼盘列表适配器
 * 
 */
public class BuildListAdapter extends BaseAdapter {

	/**
	 * Must be an Activity, because the discount listener casts it to start the next page.
	 */
	private Context context;
	private ArrayList<BuildBean> builds;
	/**
	 * Holds the bean of the row that getView bound most recently. The click listener does not use
	 * it and reads the list again when tapped.
	 */
	private BuildBean currentBuild;
	/**
	 * Chip text colours are picked by chip index modulo 4, together with the background at the
	 * same index, so both arrays need four entries.
	 */
	private String[] tagColors = { "#619FF0", "#F8939A", "#E8C541", "#91CCB1" };
	private int[] tagBackgrounds = { R.drawable.shape_grirdview_item_tv1,
			R.drawable.shape_grirdview_item_tv2,
			R.drawable.shape_grirdview_item_tv3,
			R.drawable.shape_grirdview_item_tv4 };

	/**
	 * Child views of one row, looked up once per inflated row and reused each time that row is
	 * recycled.
	 */
	static class ViewHolder {

		YFImageView houseImage;
		ImageView scoreImage;
		TextView titleText;
		TextView scoreText;
		TextView addressText;
		TextView priceText;
		TextView moneyText;
		ImageView signImage;
		FlowLayout tagLayout;
		Button discountButton;

		View youhuiLayout;
		TextView youhuiText;

	}

	/**
	 * Keeps the caller's list by reference, and getCount reads its size on every call.
	 */
	public BuildListAdapter(Context context, ArrayList<BuildBean> builds) {
		this.context = context;
		this.builds = builds;
	}

	@Override
	public int getCount() {

		return builds.size();
	}

	@Override
	public Object getItem(int position) {
		return builds.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so an id follows the index rather than the bean when the
		// list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only a fresh row is inflated and searched. A recycled row brings its holder back from
		// the view tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_house, null);

			holder.youhuiLayout = convertView.findViewById(R.id.rl_youhui);
			holder.houseImage = (YFImageView) convertView.findViewById(R.id.iv_house_image);
			// Both loading images are set once per inflated row, since the holder survives
			// recycling.
			holder.houseImage.setDefaultImages(R.mipmap.yf_loading, R.mipmap.yf_loading, 0, 0);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.item_house_tittle);
			holder.scoreText = (TextView) convertView.findViewById(R.id.item_house_score_tv);
			holder.scoreImage = (ImageView) convertView.findViewById(R.id.item_house_score_iv);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.item_house_address);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.item_house_price);
			holder.youhuiText = (TextView) convertView
					.findViewById(R.id.tvYouhui);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tagLayout = (FlowLayout) convertView.findViewById(R.id.fl_type);
			holder.signImage = (ImageView) convertView.findViewById(R.id.ivSign);
			holder.discountButton = (Button) convertView.findViewById(R.id.btnDiscount);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		currentBuild = builds.get(position);
		// getImageUrl must not be null here. An empty URL first clears any Glide request still
		// bound to this recycled image view, so a late download for an earlier row cannot replace
		// the default picture.
		if (currentBuild.getImageUrl().equals("")) {
			com.bumptech.glide.Glide.clear(holder.houseImage);
			holder.houseImage.setImageResource(R.mipmap.icon_advertising_default);
		} else {
			holder.houseImage.setImageHttp(currentBuild.getImageUrl());
		}
		holder.titleText.setText(currentBuild.getBuildName());
		holder.scoreText.setText(currentBuild.getScore());
		holder.addressText.setText(currentBuild.getAddress());
		// A new listener on each bind ties the reused button to this row's position; otherwise the
		// button would keep the earlier row's position.
		holder.discountButton.setOnClickListener(new DiscountClickListener(position));
		// An undecided price shows the text as it is and hides the unit with INVISIBLE, which
		// keeps its space so the row layout does not shift.
		if (currentBuild.getAvegprice().equals("待定")) {
			holder.priceText.setText(currentBuild.getAvegprice());
			holder.moneyText.setVisibility(View.INVISIBLE);
		} else {
			holder.priceText.setText(currentBuild.getAvegprice());
			holder.moneyText.setVisibility(View.VISIBLE);
		}
		
		// getTagList must not return null, since Arrays.asList would throw. The chip branch is
		// then chosen by the array length.
		String[] tagArray = currentBuild.getTagList();
		List<String> lan = new ArrayList<String>();
		lan = Arrays.asList(tagArray);
		
		if (lan != null && lan.size() > 0) {
			holder.tagLayout.setVisibility(View.VISIBLE);
			// Chips left by the recycled row are removed before adding. With five tags the chips
			// take colour indexes 0, 1, 2, 3, 0.
			holder.tagLayout.removeAllViews();
			for (int i = 0; i < lan.size(); i++) {
				TextView view = new TextView(context);
				view.setText(lan.get(i));
				view.setTextSize(12);
				view.setTextColor(Color.parseColor(tagColors[i % 4]));
				view.setBackgroundResource(tagBackgrounds[i % 4]);
				view.setPadding(10, 5, 10, 5);
				FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 10, 10, 10);
				holder.tagLayout.addView(view, params);
			}
		} else {
			holder.tagLayout.setVisibility(View.GONE);
		}

		// The three sale flags are tested in order and the first true one picks the badge. With
		// none set, the drawable is cleared so a recycled row shows no stale badge.
		if (currentBuild.isOnSale()) {
			holder.signImage.setImageResource(R.mipmap.in_the_sale);
		} else if (currentBuild.isOnSaling()) {
			holder.signImage.setImageResource(R.mipmap.for_sale);
		} else if (currentBuild.isOnSaled()) {
			holder.signImage.setImageResource(R.mipmap.sold_sale);
		} else {
			holder.signImage.setImageDrawable(null);
		}
		
		holder.scoreImage.setImageResource(currentBuild.getScoreShowRes());

		// The offer strip shows the last activity text only when the bean reports an offer, and is
		// hidden otherwise.
		if (currentBuild.hasYouhui()) {
			holder.youhuiText.setText(currentBuild.getLastActive());
			holder.youhuiLayout.setVisibility(View.VISIBLE);
		} else {
			holder.youhuiLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Stores the row position at bind time and looks the bean up again in the current list when
	 * tapped.
	 */
	private class DiscountClickListener implements View.OnClickListener{
		private int position;
		
		public DiscountClickListener(int position){
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Passes the row's last activity text and name as extras. The cast fails unless the
			// adapter was built with an Activity context.
			Intent intent = new Intent(context, ApplyDiscountActivity.class);
			intent.putExtra("lastActive", builds.get(position).getLastActive());
			intent.putExtra("buildName", builds.get(position).getBuildName());
			CommonUtils.startActivityIntentSlide((Activity)context, intent);
		}
		
	}

}
