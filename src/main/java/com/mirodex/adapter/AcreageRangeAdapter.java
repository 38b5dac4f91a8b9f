/*
 * Turns a list of AcreageRangeBean into one text row per bean, showing its name, with a single
 * selectable row. It works the same way as the other acreage adapter: the same item layout, a
 * selected index that starts at -1, and view reuse through a ViewHolder kept in each view's tag. A
 * call to setSelectedPosition is the only thing here that makes the list redraw.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.AcreageRangeBean;

import java.util.ArrayList;

public class AcreageRangeAdapter extends BaseAdapter {
    private ArrayList<AcreageRangeBean> items;
    /**
     * -1 means no range is chosen. Any other value marks the row at that index.
     */
    private int selectedPosition = -1;
    private Context context;

    public AcreageRangeAdapter(Context context, ArrayList<AcreageRangeBean> items) {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // When convertView is null, a new row is inflated and the holder is attached through
            // setTag. Later binds fetch the holder from the tag and skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_more_label, null);
            holder.labelText = (TextView) convertView.findViewById(R.id.tvMoreLabel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AcreageRangeBean item = items.get(position);

        holder.labelText.setText(item.getName());
        // The label's selected state can drive a selector in the layout. It is reset on every
        // bind, so reused views stay correct.
        holder.labelText.setSelected(position == selectedPosition);

        return convertView;
    }

    public void setItems(ArrayList<AcreageRangeBean> items) {
        // Only swaps the reference. The list shows the new data the next time it redraws, for
        // example after setSelectedPosition.
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        super.notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView labelText;
    }
}
