/*
 * Shows listing rows with a residential name and total price, falling back to a placeholder label
 * when no price is set. The unit view beside the price is hidden in that case and shown otherwise.
 * Row views are recycled through a holder kept in each view's tag.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.OldHouseListBean;

import java.util.ArrayList;

public class OldHouseListAdapter extends BaseAdapter {

	private ArrayList<OldHouseListBean> items;
	private Context context;

	public OldHouseListAdapter(Context context, ArrayList<OldHouseListBean> items) {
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
		OldHouseListViewHolder holder;
		if (convertView == null) {
			holder = new OldHouseListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_home_page, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_buildName);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.thousandView  =(TextView) convertView.findViewById(R.id.tv_thousand);
			convertView.setTag(holder);
		} else {
			holder = (OldHouseListViewHolder) convertView.getTag();
		}
		OldHouseListBean oldHouseListBean = items.get(position);
		holder.nameView.setText(oldHouseListBean.getResidentialName());
		// A price that prints as "null" or equals zero shows the placeholder; because of the ||
		// order, a null object is caught by the text check before the numeric comparison.
		holder.priceView.setText((String.valueOf(oldHouseListBean.getTotalPrice())).equals("null")||oldHouseListBean.getTotalPrice() ==0?"待定" :String.valueOf(oldHouseListBean.getTotalPrice()));
		// Repeats the same test as the text above, so the unit view is hidden exactly when the
		// placeholder is shown.
		if((String.valueOf(oldHouseListBean.getTotalPrice())).equals("null")||oldHouseListBean.getTotalPrice() ==0){
			// INVISIBLE rather than GONE keeps the unit's space, so the row layout does not shift
			// between priced and unpriced rows.
			holder.thousandView.setVisibility(View.INVISIBLE);
		}else{
			holder.thousandView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	static class OldHouseListViewHolder {
		TextView nameView;
		TextView thousandView;
		TextView priceView;
	}

}
