/*
 * Shows one filter list whose entries may be plain strings or any of several bean types, taking
 * each entry's display text from whichever getter its type has. The row at selectedPosition is
 * marked selected. The list, its element types and the selected index all come from the caller,
 * and neither setter redraws the list on its own.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.ApartmentBean;
import com.mirodex.bean.OldMeasureBean;
import com.mirodex.bean.OldPriceBean;
import com.mirodex.bean.OldRegionBean;
import com.mirodex.bean.PriceBean;
import com.mirodex.bean.PropertyTypeBean;
import com.mirodex.bean.RegionBean;
import com.mirodex.bean.RentApartmentBean;
import com.mirodex.bean.RentBean;
import com.mirodex.bean.RentMoneyBean;
import com.mirodex.bean.StandardTagBean;

import java.util.List;

public class SearchFilterAdapter extends BaseAdapter {

	/**
	 * Raw List on purpose, since it may hold strings and unrelated bean types together; getView
	 * sorts them out by instanceof.
	 */
	private List items;
	private Context context;
	/**
	 * Set from the constructor; unlike the label adapters there is no default, so the caller
	 * decides whether a row starts selected.
	 */
	private int selectedPosition;

	public SearchFilterAdapter(Context context, List items, int selectedPosition) {
		this.context = context;
		this.items = items;
		this.selectedPosition = selectedPosition;
	}
	public void setItems(List items){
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
		// Inflates a fresh row on every call and ignores convertView, so nothing from a previous
		// position can carry over into this row.
		View view = LayoutInflater.from(context).inflate(R.layout.item_serachlistview, null);
		TextView tvName = (TextView) view.findViewById(R.id.tvName);
		Object object = items.get(position);
		// Checked in order, so the first matching type wins; an element of any other type leaves
		// the text the layout starts with.
		if (object instanceof String) {
			tvName.setText((String) object);
		} else if (object instanceof RegionBean) {
			RegionBean regionBean = (RegionBean) object;
			tvName.setText(regionBean.getDictItemValue());
		} else if (object instanceof PriceBean) {
			PriceBean bean = (PriceBean) object;
			tvName.setText(bean.getPriceName());
		} else if (object instanceof RentMoneyBean) {
			RentMoneyBean bean = (RentMoneyBean) object;
			tvName.setText(bean.getName());
		} else if (object instanceof StandardTagBean) {
			StandardTagBean bean = (StandardTagBean) object;
			tvName.setText(bean.getName());
		} else if (object instanceof PropertyTypeBean) {
			PropertyTypeBean bean = (PropertyTypeBean) object;
			tvName.setText(bean.getName());
		} else if (object instanceof OldMeasureBean) {
			OldMeasureBean bean = (OldMeasureBean) object;
			tvName.setText(bean.getName());
		}else if (object instanceof RentApartmentBean) {
			RentApartmentBean bean = (RentApartmentBean) object;
			tvName.setText(bean.getName());
		}else if (object instanceof RentBean) {
			RentBean bean = (RentBean) object;
			tvName.setText(bean.getName());
		}else if (object instanceof OldRegionBean) {//二手房区域
			OldRegionBean bean = (OldRegionBean) object;
			tvName.setText(bean.getName());
		}else if (object instanceof OldPriceBean) {//二手房价格
			OldPriceBean bean = (OldPriceBean) object;
			tvName.setText(bean.getPriceName());
		}else if (object instanceof ApartmentBean) {
			ApartmentBean bean = (ApartmentBean) object;
			tvName.setText(bean.getName());
		}

		
		// A selectedPosition outside the list's range leaves every row unselected.
		tvName.setSelected(selectedPosition == position);
		return view;
	}
	/**
	 * Does not notify, so the caller must call notifyDataSetChanged for the highlight to move.
	 */
	public void setSelectedPosition(int selectedPosition){
		this.selectedPosition = selectedPosition;
	}

}
