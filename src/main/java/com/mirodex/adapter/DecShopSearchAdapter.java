/*
 * Shows shop search suggestions as single-line rows, one per DecShopSearchAssociationBean, each
 * showing its shop name. The list is kept as the same reference the caller passed in, so the
 * caller's changes appear after notifyDataSetChanged. A null list yields zero rows. Each row's
 * SearchHolder sits in the view tag, so recycled rows reuse the TextView already looked up.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.DecShopSearchAssociationBean;

import java.util.List;

public class DecShopSearchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<DecShopSearchAssociationBean> associations;

    public DecShopSearchAdapter(Context context, List<DecShopSearchAssociationBean> associations) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.associations = associations;
    }

    @Override
    public int getCount() {
        return associations == null ? 0 : associations.size();
    }

    @Override
    public Object getItem(int position) {
        return associations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_content, parent, false);
            holder = new SearchHolder(convertView);
        } else {
            holder = (SearchHolder) convertView.getTag();
        }
        // Only the name is bound on each pass. Nothing else in the item layout is reset.
        holder.name.setText(associations.get(position).getDecShopName());
        return convertView;
    }

    class SearchHolder {
        TextView name;

        public SearchHolder(View view) {
            // The holder stores itself as the view's tag, which is what the getTag branch in
            // getView reads back.
            view.setTag(this);
            name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
