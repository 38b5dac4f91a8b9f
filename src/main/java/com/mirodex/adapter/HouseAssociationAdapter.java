/*
 * Fills suggestion rows of housing estates with a name and an average price, reusing each row's
 * holder through its view tag. A missing or zero price is shown as 待定, and the unit label is
 * hidden.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.HouseAssociationBean;

import java.util.List;

/**
 * 类描述：联想楼盘适配器
 */
public class HouseAssociationAdapter extends BaseAdapter {

    private Context mContext;
    private List<HouseAssociationBean> mItems;

    public HouseAssociationAdapter(Context context, List<HouseAssociationBean> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        // Reads the list directly, so the list must not be null.
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_page, null);
            holder.buildNameView = (TextView) convertView.findViewById(R.id.tv_buildName);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.squareMeterView = (TextView) convertView.findViewById(R.id.tv_squareMeter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HouseAssociationBean bean = mItems.get(position);
        //楼盘名称
        holder.buildNameView.setText(bean.getResidentialName());

        //楼盘价格
        if (TextUtils.isEmpty(bean.getAveragePrice()) || bean.getAveragePrice().equals("0")) {
            // An empty string or the exact text "0" counts as no price; "12000" would be shown as
            // is, with the unit visible.
            holder.priceView.setText("待定");
            // INVISIBLE rather than GONE keeps the unit's space in the layout.
            holder.squareMeterView.setVisibility(View.INVISIBLE);
        } else {
            holder.priceView.setText(bean.getAveragePrice());
            // The unit must be made visible again here because a reused row may have hidden it.
            holder.squareMeterView.setVisibility(View.VISIBLE);
        }
         return convertView;
    }

    static class ViewHolder {
        TextView buildNameView;     //楼盘名称
        TextView priceView;         //楼盘价格
        TextView squareMeterView;   //单位
    }
}
