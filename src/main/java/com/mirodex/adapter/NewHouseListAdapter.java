/*
 * Binds SimpleNewHouseBean entries to rows of the house-list layout with the same ViewHolder
 * pattern: a row is inflated and searched only when no recycled view is given, then the bound
 * views are reset from the bean at that position. Cover images load through Glide with a
 * placeholder, and the score map is parsed into a star resource and a review count. An undecided
 * price falls back to 待定, and feature strings become coloured chips. The discount button opens the
 * discount page with the project name.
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

import com.bumptech.glide.Glide;
import com.mirodex.R;
import com.mirodex.bean.SimpleNewHouseBean;
import com.mirodex.ui.activity.ApplyDiscountActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.widgets.FlowLayout;

import java.util.List;

/**
 * 新房列表适配器
 *
 */
public class NewHouseListAdapter extends BaseAdapter {
	
	/**
	 * Must be an Activity, because the button listener casts it to start the next page.
	 */
	private Context context;
	private List<SimpleNewHouseBean> houses;
	/**
	 * Chip colour and background are both chosen by index modulo 4, so each array needs four
	 * entries.
	 */
	private String[] tagColors = {"#619FF0","#F8939A","#E8C541","#91CCB1"};
	private int[] tagBackgrounds = {R.drawable.shape_grirdview_item_tv1,R.drawable.shape_grirdview_item_tv2,R.drawable.shape_grirdview_item_tv3,R.drawable.shape_grirdview_item_tv4}; 
	
	static class ViewHolder {
		
		ImageView houseImage;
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
	 * Holds the caller's list by reference; setHouses swaps it.
	 */
	public NewHouseListAdapter(Context context,List<SimpleNewHouseBean> houses) {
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
		// Inflation and view lookup run once per new row. Recycled rows get their holder back from
		// the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_house, null);
			
			holder.houseImage = (ImageView) convertView.findViewById(R.id.iv_house_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_house_tittle);
			holder.scoreText = (TextView) convertView.findViewById(R.id.item_house_score_tv);
			holder.scoreImage = (ImageView) convertView.findViewById(R.id.item_house_score_iv);
			holder.addressText = (TextView) convertView.findViewById(R.id.item_house_address);
			holder.priceText = (TextView) convertView.findViewById(R.id.item_house_price);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tagLayout = (FlowLayout) convertView.findViewById(R.id.fl_type);
			holder.signImage = (ImageView) convertView.findViewById(R.id.ivSign);
			holder.discountButton = (Button) convertView.findViewById(R.id.btnDiscount);
			
			holder.youhuiLayout = convertView.findViewById(R.id.rl_youhui);
			holder.youhuiText = (TextView) convertView.findViewById(R.id.tvYouhui);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		SimpleNewHouseBean build = houses.get(position);
		
		// No cover means null, empty or the literal text null. A null model still goes through
		// Glide, so the request already bound to this recycled view is replaced and the
		// placeholder is set.
		if (build.getCoverImg() == null || build.getCoverImg().isEmpty() || build.getCoverImg().equals("null")) {
			Glide.with(context).load((String) null).placeholder(R.mipmap.yf_picture_loading).into(holder.houseImage);
		} else {
			Glide.with(context).load(build.getCoverImg()).placeholder(R.mipmap.yf_picture_loading).into(holder.houseImage);
		}
		
		holder.titleText.setText(build.getResidentialName());
		
		float fenshu = 0;
		int pingjia = 0;
		// A missing score or count key defaults to 0. A present value must parse as a number, or
		// parsing throws NumberFormatException; getAvgScore must not return null.
		if (build.getAvgScore().get("avg_score_float") == null) {
			fenshu = 0;
		} else {
			fenshu = Float.parseFloat(build.getAvgScore().get("avg_score_float"));
		}
		if (build.getAvgScore().get("total_count") == null) {
			pingjia = 0;
		} else {
			pingjia = Integer.parseInt(build.getAvgScore().get("total_count"));
		}
		// The cast drops the fraction, so a score of 4.7 selects the star resource for 4.
		holder.scoreImage.setImageResource(build.getStarRes((int)fenshu));
		// A count of 12 shows as (12条点评).
		holder.scoreText.setText(String.format("(%s条点评)", pingjia));
		
		holder.addressText.setText(build.getAddress());
		// A new listener on each bind ties the reused button to this row's position.
		holder.discountButton.setOnClickListener(new PositionClickListener(position));
		
		// The average price arrives as text, and getAveragePrice must not return null. The literal
		// null or 0 shows 待定 and hides the unit with INVISIBLE.
		if (build.getAveragePrice().equals("null") || build.getAveragePrice().equals("0")) {
			holder.priceText.setText("待定");
			holder.moneyText.setVisibility(View.INVISIBLE);
		} else {
			holder.priceText.setText(build.getAveragePrice());
			holder.moneyText.setVisibility(View.VISIBLE);
		}
		
		// A null or empty feature list hides the chip area. Otherwise the chips left by the
		// recycled row are cleared before new ones are added.
		if (build.getHouseSpecial() != null) {
			if (build.getHouseSpecial().size() != 0) {
				holder.tagLayout.setVisibility(View.VISIBLE);
				holder.tagLayout.removeAllViews();
				for (int i = 0; i < build.getHouseSpecial().size(); i++) {
					TextView view = new TextView(context);
					view.setText(build.getHouseSpecial().get(i));
					view.setTextSize(12);
					// With six features the colour indexes run 0, 1, 2, 3, 0, 1.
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
		} else {
			holder.tagLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * Keeps the row position from bind time and reads the bean from the current list when tapped.
	 */
	private class PositionClickListener implements View.OnClickListener{
		private int position;
		
		public PositionClickListener(int position){
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The row's bean holds no offer text, so the page gets an empty title.
			Intent intent = new Intent(context, ApplyDiscountActivity.class);
			intent.putExtra("lastActive", "");
			intent.putExtra("buildName", houses.get(position).getResidentialName());
			CommonUtils.startActivityIntentSlide((Activity) context, intent);
		}
		
	}
	
	/**
	 * Swaps the list without notifying. Call notifyDataSetChanged so the list view rebinds.
	 */
	public void setHouses(List<SimpleNewHouseBean> houses) {
		this.houses = houses;
	}

}
