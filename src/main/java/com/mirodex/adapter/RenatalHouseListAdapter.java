/*
 * Shows rental listing rows with a residential name and price, using a placeholder label when the
 * price is missing or zero. The per-month view beside the price is hidden in that case. Row views
 * are recycled through a holder stored in the view tag.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.RenatalHouseListBean;

import java.util.ArrayList;

public class RenatalHouseListAdapter extends BaseAdapter {

	private ArrayList<RenatalHouseListBean> items;
	private Context context;

	public RenatalHouseListAdapter(Context context, ArrayList<RenatalHouseListBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RenatalHouseListViewHolder holder;
		if (convertView == null) {
			holder = new RenatalHouseListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_home_page, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_buildName);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.monthView = (TextView) convertView.findViewById(R.id.tv_month);
			convertView.setTag(holder);
		} else {
			holder = (RenatalHouseListViewHolder) convertView.getTag();
		}
		RenatalHouseListBean renatalHouseBean = items.get(position);
		holder.nameView.setText(renatalHouseBean.getResidentialName());
		// The text check catches a null price object first, so the zero comparison runs only on a
		// real value.
		holder.priceView.setText((String.valueOf(renatalHouseBean.getPrice())).equals("null")||renatalHouseBean.getPrice() ==0?"待定" :String.valueOf(renatalHouseBean.getPrice()));
		// Same test as the price text, keeping the per-month view's visibility in step with the
		// placeholder.
		if((String.valueOf(renatalHouseBean.getPrice())).equals("null")||renatalHouseBean.getPrice() ==0){
			// INVISIBLE keeps the view's space so rows line up whether or not a price is shown.
			holder.monthView.setVisibility(View.INVISIBLE);
		}else{
			holder.monthView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	static class RenatalHouseListViewHolder {
		TextView nameView;
		TextView priceView;
		TextView monthView;
	}
}
