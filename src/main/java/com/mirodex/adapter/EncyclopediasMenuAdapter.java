/*
 * Lists encyclopedia categories as menu rows that show each category name, with a selected look on
 * the first row in one case. The adapter starts empty. setData supplies both the category list and
 * a selectedPosition, then calls notifyDataSetChanged so the rows rebind. Both fields change only
 * through setData, and getView reads them on every bind.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.EncyclopediasBean;

import java.util.List;

public class EncyclopediasMenuAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<EncyclopediasBean> categories;
    /**
     * Read only in getView, where it is compared against 1.
     */
    private int selectedPosition=0;
    public EncyclopediasMenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return categories==null?0:categories.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EncyclopediaMenuHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_encyclopedias_menu_first,parent,false);
            holder = new EncyclopediaMenuHolder(convertView);
        }else{
            holder = (EncyclopediaMenuHolder) convertView.getTag();
        }
        // When selectedPosition is 1, row 0 is shown selected with its line visible, and every
        // other row is unselected with its line removed. With three categories, only the first row
        // shows the line. Any other value skips this block, so a recycled view keeps the selection
        // and line state of the row it last showed.
        if(selectedPosition==1){
            if(position==0){
                holder.name.setSelected(true);
                holder.line.setVisibility(View.VISIBLE);
            }else{
                holder.name.setSelected(false);
                holder.line.setVisibility(View.GONE);
            }
        }
        holder.name.setText(categories.get(position).getCategoryname());

        return convertView;
    }

    public void setData(List<EncyclopediasBean> categories,int position){
        this.categories=categories;
        this.selectedPosition=position;
        // Rebinds every visible row so the new list and selection take effect together.
        notifyDataSetChanged();
    }

    class EncyclopediaMenuHolder{
        TextView name;
        View line;

        public EncyclopediaMenuHolder(View convertView) {
            convertView.setTag(this);
            name = (TextView) convertView.findViewById(R.id.tv_name);
            line = convertView.findViewById(R.id.v_line);
        }
    }
}
