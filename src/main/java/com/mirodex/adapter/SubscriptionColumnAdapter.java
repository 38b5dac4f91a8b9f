/*
 * Shows subscribed columns, each row with a logo, name, introduction, a cancel button and, in edit
 * mode, a checkbox. Tick state lives in the public checked list, indexed by row position. The list
 * grows on demand when a box changes and is read back on each bind, so recycled rows show their
 * own state. setEditMode switches checkbox visibility and empties that list. The cancel button
 * reports the column's scid and position to the OnSubscribeClickListener set through setListener.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.SubscriptionColumnBean;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionColumnAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SubscriptionColumnBean> columns;
    /**
     * Read on each bind. Only setEditMode changes it, and that call also refreshes the rows.
     */
    private boolean editMode = false;

    /**
     * Sparse by position. Indices past the end count as unticked, and the list is only as long as
     * the highest toggled position plus one, so readers must treat missing indices as false.
     */
    public List<Boolean> checked = new ArrayList<>();

    public SubscriptionColumnAdapter(Context context, List<SubscriptionColumnBean> columns) {
        this.context = context;
        this.columns = columns;
        inflater = LayoutInflater.from(context);
    }

    /**
     * May be null. Taps on cancel do nothing until setListener is called.
     */
    public OnSubscribeClickListener listener;

    public void setListener(OnSubscribeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return columns == null ? 0 : columns.size();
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
        SubscriptionHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_subscription_column, parent, false);
            holder = new SubscriptionHolder(convertView);
        } else {
            holder = (SubscriptionHolder) convertView.getTag();
        }
        com.bumptech.glide.Glide.with(context).load(columns.get(position).getLogoImg()).placeholder(R.mipmap.yf_picture_loading).into(holder.logo);
        holder.title.setText(columns.get(position).getName());
        holder.content.setText(columns.get(position).getIntroduction());
        // A new listener is attached on each bind so the captured position always matches the row
        // this view now shows.
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // columns.get(position) runs at click time, so it reads the list as it is
                    // then, not as it was at bind time.
                    listener.onSubscribeClick(columns.get(position).getScid(), position);
                }
            }
        });
        // Set from this row's stored state on each bind, with the old listener detached first, so a
        // recycled row neither shows nor clears another row's check.
        holder.select.setOnCheckedChangeListener(null);
        // The size check covers rows never toggled. With checked holding [false, true], position 5
        // shows unticked without reading past the end.
        holder.select.setChecked(position < checked.size() && checked.get(position));
        if (editMode) {
            holder.select.setVisibility(View.VISIBLE);
        } else {
            holder.select.setVisibility(View.GONE);
        }
        // Attached only after setChecked, so the programmatic update above does not write back
        // into checked.
        holder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                while (checked.size() <= position) checked.add(false);
                // The loop above pads with false up to this position before the set. From an empty
                // list, ticking position 3 gives [false, false, false, true].
                checked.set(position, isChecked);
            }
        });
        return convertView;
    }

    public interface OnSubscribeClickListener {
        /**
         * Receives the scid of the column whose cancel text was tapped, together with its row
         * position.
         */
        void onSubscribeClick(int scid, int position);
    }

    /**
     * Rebinds all visible rows, so checkbox visibility follows the new mode at once. All ticks are
     * dropped, so each edit session starts with none.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        checked.clear();
        notifyDataSetChanged();
    }

    class SubscriptionHolder {
        ImageView logo;
        TextView title;
        TextView content;
        TextView cancel;
        CheckBox select;

        public SubscriptionHolder(View view) {
            view.setTag(this);
            logo = (ImageView) view.findViewById(R.id.iv_picture);
            title = (TextView) view.findViewById(R.id.tv_title);
            content = (TextView) view.findViewById(R.id.tv_content);
            cancel = (TextView) view.findViewById(R.id.tv_cancel_subscription);
            select = (CheckBox) view.findViewById(R.id.cb_select);
        }
    }
}
