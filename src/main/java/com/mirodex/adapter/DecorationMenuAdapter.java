/*
 * Binds menu entries from the decoration homepage data into rows, each with a title and a
 * thumbnail loaded by Glide. The entry list is kept as passed in, and a null list produces no
 * rows. getView reuses recycled views through the MenuHolder stored in each view's tag, so only
 * the text and image are set on each bind.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.DecorationHomepageBean;

import java.util.List;

public class DecorationMenuAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<DecorationHomepageBean.DaohangBean.DataListBeanXX> menuItems;

    public DecorationMenuAdapter(Context context, List<DecorationHomepageBean.DaohangBean.DataListBeanXX> menuItems) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.menuItems=menuItems;
    }

    @Override
    public int getCount() {
        return menuItems==null?0:menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position. The entry itself is reached through the list given to
        // the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        MenuHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_dec_menu,parent,false);
            holder  = new MenuHolder(convertView);
        }else{
            holder = (MenuHolder) convertView.getTag();
        }
        holder.title.setText(menuItems.get(i).getTitle());
        // Glide.with(context) ties the load to that context's lifecycle. into() replaces any
        // request still running on this recycled ImageView, so an earlier row's thumbnail does not
        // land in this row.
        com.bumptech.glide.Glide.with(context).load(menuItems.get(i).getThumb()).into(holder.thumb);

        return convertView;
    }

    class MenuHolder{
        ImageView thumb;
        TextView title;

        public MenuHolder(View convertView) {
            convertView.setTag(this);
            thumb = (ImageView) convertView.findViewById(R.id.img_thum);
            title = (TextView) convertView.findViewById(R.id.tv_title);
        }
    }
}
