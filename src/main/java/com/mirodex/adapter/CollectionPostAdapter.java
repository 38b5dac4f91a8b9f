/*
 * Binds saved forum posts to list rows showing subject, summary, author, a formatted creation time
 * and a view count, with a checkbox for multi-select. getView recycles row views through a holder
 * stored in each view's tag. On each bind it restores the checkbox from checkedStates and attaches
 * a listener that writes the tick back at that position. setSelectMode only switches checkbox
 * visibility and rebinds, leaving earlier ticks in checkedStates.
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
import com.mirodex.bean.ForumFollowBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionPostAdapter extends BaseAdapter {

    private Context context;
    private List<ForumFollowBean> items;
    private LayoutInflater inflater;

    private boolean selectMode = false;

    /**
     * Filled by the row checkboxes: entry i is whether row i is ticked.
     */
    public List<Boolean> checkedStates = new ArrayList<>();

    public CollectionPostAdapter(Context context, List<ForumFollowBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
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
        CollectionPostHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_collection_post, parent, false);
            holder = new CollectionPostHolder(convertView);
        } else {
            holder = (CollectionPostHolder) convertView.getTag();
        }
        holder.title.setText(items.get(position).getSubject());
        holder.content.setText(items.get(position).getSummary());
        holder.tag.setText(items.get(position).getAuthor());
        // The creation value is divided by 1000 before formatting, e.g. 1,700,000,000,000 becomes
        // 1,700,000,000.
        holder.time.setText(DateUtils.formatTime(items.get(position).getGmtCreated() / 1000L));
        // The view count is shown with a text suffix appended.
        holder.viewNum.setText(items.get(position).getFakeviews() + "阅读");
        // Restored on every bind from checkedStates, with the old listener detached first.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Boolean.TRUE.equals makes a null entry read as unchecked instead of failing on unboxing;
        // a position past the end also reads as unchecked.
        holder.checkBox.setChecked(position < checkedStates.size() && Boolean.TRUE.equals(checkedStates.get(position)));
        if(selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Grows checkedStates with false entries until position fits, then stores b: size 1
            // with position 3 adds indices 1 to 3.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                while (checkedStates.size() <= position) checkedStates.add(false);
                checkedStates.set(position, b);
            }
        });
        return convertView;
    }

    public void setSelectMode(boolean selectMode) {
        // No clearing here, so checkedStates keeps its ticks across select-mode toggles;
        // notifyDataSetChanged rebinds the visible rows so the checkboxes appear or hide.
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    class CollectionPostHolder {
        TextView title;
        TextView content;
        TextView tag;
        TextView time;
        TextView viewNum;
        CheckBox checkBox;

        public CollectionPostHolder(View itemView) {
            // getView's recycled branch reads this tag back, which relies on every convertView
            // having been built by this holder.
            itemView.setTag(this);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
            tag = itemView.findViewById(R.id.tv_tag);
            time = itemView.findViewById(R.id.tv_time);
            viewNum = itemView.findViewById(R.id.tv_view_num);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }
}
