/*
 * Binds a fixed list of housing items into recyclable rows, each showing a cover image, name, size
 * and average price. The list is given once to the constructor and kept by reference. Each getView
 * call reads the item at that position for every field.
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
import com.mirodex.bean.GuessYouLikeBean;

import java.util.List;

public class GuessYouLikeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<GuessYouLikeBean> items;

    public GuessYouLikeAdapter(Context context, List<GuessYouLikeBean> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Items are identified by their position alone.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuessYouLikeHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_guess_you_like, parent, false);
            holder = new GuessYouLikeHolder(convertView);
        } else {
            holder = (GuessYouLikeHolder) convertView.getTag();
        }

        // Glide loads the cover into the row's image view and shows a loading picture until it
        // arrives. When a row is reused, the new load replaces the one started for the earlier
        // item.
        com.bumptech.glide.Glide.with(context).load(items.get(position).getCoverImg())
                .placeholder(R.mipmap.yf_picture_loading)
                .into(holder.pictureView);

        holder.nameView.setText(items.get(position).getResidentialName());
        // Only the first housing type entry supplies the size, so each item needs at least one; an
        // acreage of 89 is shown as 89㎡.
        holder.sizeView.setText(items.get(position).getHousingTypeInfo().get(0).getAcreage() + "㎡");

        // An average price of 0 stands for no price and shows a fallback text. Any other value,
        // say 15000, becomes 均价：15000元.
        if (items.get(position).getAveragePrice() == 0) {
            holder.priceView.setText("暂无");
        } else {
            holder.priceView.setText("均价：" + items.get(position).getAveragePrice() + "元");
        }

        return convertView;
    }

    class GuessYouLikeHolder {
        ImageView pictureView;
        TextView nameView;
        TextView sizeView;
        TextView priceView;

        public GuessYouLikeHolder(View view) {
            view.setTag(this);

            pictureView = (ImageView) view.findViewById(R.id.iv_picture);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            sizeView = (TextView) view.findViewById(R.id.tv_size);
            priceView = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
