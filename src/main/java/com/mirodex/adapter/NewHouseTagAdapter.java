/*
 * Turns one house's order-information list into tag cells, each showing one entry's type name. The
 * list comes from the constructor, and a null list yields no tags. SubscriptionNewHouseAdapter
 * builds a new instance of this class for each row it binds, passing that row's list straight in.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.SubscriptionNewHouseBean;

import java.util.List;

public class NewHouseTagAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SubscriptionNewHouseBean.NhsOrderInformationListBean> tags;

    public NewHouseTagAdapter(Context context, List<SubscriptionNewHouseBean.NhsOrderInformationListBean> tags) {
        this.context = context;
        this.tags = tags;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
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
    public View getView(int i, View convertView, ViewGroup parent) {
        TagHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_subscription_new_house_tag, parent, false);
            holder = new TagHolder(convertView);
        } else {
            holder = (TagHolder) convertView.getTag();
        }
        // i is the position within this one house's tag list, not the outer row's position.
        holder.tag.setText(tags.get(i).getTypeName());
        return convertView;
    }

    class TagHolder {
        TextView tag;

        public TagHolder(View convertView) {
            convertView.setTag(this);
            // The holder stores itself as the tag so getView can fetch it from a recycled cell.
            tag = (TextView) convertView.findViewById(R.id.tv_tag);
        }
    }
}
