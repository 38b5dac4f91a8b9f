/*
 * Turns a list of AcreageBean into one text row per bean, showing its name, and marks at most one
 * row as selected. The selected index starts at -1, so no row is marked until setSelectedPosition
 * stores an index and tells the attached list to redraw. Each row view is inflated once and then
 * reused: a ViewHolder stored in the view's tag keeps the label lookup.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.AcreageBean;

import java.util.ArrayList;

public class AcreageAdapter2 extends BaseAdapter {
    private ArrayList<AcreageBean> items;
    /**
     * The index of the marked row. -1 matches no position, so nothing is marked.
     */
    private int selectedPosition = -1;
    private Context context;

    public AcreageAdapter2(Context context, ArrayList<AcreageBean> items) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_more_label, null);
            holder.labelText = (TextView) convertView.findViewById(R.id.tvMoreLabel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AcreageBean item = items.get(position);

        holder.labelText.setText(item.getName());
        // Set on every bind, not only for the chosen row, so a recycled view cannot keep the
        // marked state of the row it showed before.
        holder.labelText.setSelected(position == selectedPosition);

        return convertView;
    }

    public void setItems(ArrayList<AcreageBean> items) {
        // Replaces the list reference. getCount and getView read the field on each call, so the
        // adapter uses the caller's list as it is and does not copy it.
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Asks the host view to rebind its visible rows, so the old row loses its mark and the new
        // row gets it.
        super.notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView labelText;
    }
}
