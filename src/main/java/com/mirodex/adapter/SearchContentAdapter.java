/*
 * Shows a list of plain strings, one text row each. Rows are reused through a holder that
 * registers itself as the row's tag when constructed.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;

import java.util.List;

public class SearchContentAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private List<String> items;

    public SearchContentAdapter(Context context, List<String> items){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items=items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks getItem or getView for a
        // position.
        return items == null ? 0 : items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchViewHolder holder;
        if (convertView == null) {
            // Passing the parent with false applies the parent's layout params without attaching;
            // the list view adds the row itself.
            convertView = inflater.inflate(R.layout.item_search_content, parent, false);
            holder = new SearchViewHolder(convertView);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }

        holder.nameText.setText(items.get(position));
        return convertView;
    }

    class SearchViewHolder {

        TextView nameText;

        public SearchViewHolder(View view) {
            // The holder stores itself as the tag here, which is what lets the recycled-row branch
            // of getView retrieve it.
            view.setTag(this);
            nameText = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
