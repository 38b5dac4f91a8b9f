/*
 * Feeds a list view with saved message rows, each showing a title, a labelled source line and a
 * formatted publish time, plus a checkbox for multi-select. Row views are recycled through a
 * holder kept in each view's tag. Each bind restores the checkbox from the shared checkedStates
 * list, then attaches a listener that writes the tick back by position. setSelectMode shows or
 * hides the checkboxes and empties checkedStates, so callers read checkedStates after the user
 * ticks rows and before the next setSelectMode call.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.yifang.dialog.DateUtils;
import com.mirodex.R;
import com.mirodex.bean.CollectionMessageBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionMessageAdapter extends BaseAdapter {

    private Context context;
    private List<CollectionMessageBean> items;
    private LayoutInflater inflater;

    private boolean selectMode = false;

    /**
     * Filled by the row checkboxes: entry i is whether row i is ticked.
     */
    public List<Boolean> checkedStates = new ArrayList<>();

    public CollectionMessageAdapter(Context context, List<CollectionMessageBean> items) {
        this.context = context;
        // The list is kept as given, not copied, so a caller that changes it must call
        // notifyDataSetChanged for rows to update.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CollectionMessageHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_collection_message, parent, false);
            holder = new CollectionMessageHolder(convertView);
        } else {
            holder = (CollectionMessageHolder) convertView.getTag();
        }
        // Detached before setChecked, otherwise the listener left from this view's earlier
        // position would fire and overwrite that position's entry in checkedStates.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Set from checkedStates on every bind, so a recycled row never shows an earlier row's tick.
        holder.checkBox.setChecked(position < checkedStates.size() && checkedStates.get(position));
        if(selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.title.setText(items.get(position).getTitle());
        holder.source.setText("来源：" + items.get(position).getRegionname());
        holder.time.setText(DateUtils.format(items.get(position).getPublished(), "yyyy-MM-dd HH:mm"));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Pads with false up to position before set, because set needs an existing index: with
            // size 2 and position 5, indices 2 to 5 are added as false and index 5 then takes b.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                while (checkedStates.size() <= position) checkedStates.add(false);
                checkedStates.set(position, b);
            }
        });
        return convertView;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // All ticks are dropped, so each select session starts with none.
        checkedStates.clear();
        notifyDataSetChanged();
    }

    class CollectionMessageHolder {
        CheckBox checkBox;
        TextView title;
        TextView source;
        TextView time;

        public CollectionMessageHolder(View itemView) {
            // Storing the holder as the tag is what lets getView fetch it from a recycled
            // convertView instead of finding the views again.
            itemView.setTag(this);
            checkBox = itemView.findViewById(R.id.cb_select);
            title = itemView.findViewById(R.id.tv_title);
            source = itemView.findViewById(R.id.tv_source);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
