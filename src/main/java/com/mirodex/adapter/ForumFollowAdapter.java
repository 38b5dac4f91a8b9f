/*
 * Shows followed forum sections as rows with a rounded picture, a name and a label, plus a
 * checkbox that shows only in edit mode. The public checkedStates list keeps each row's tick by
 * position and grows only when a box changes, so positions past its end read as unchecked.
 * setSelectMode sets the mode and triggers a rebind, and getView then applies the checkbox
 * visibility and restores each tick.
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

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mirodex.R;
import com.mirodex.bean.ForumFollowBean;

import java.util.ArrayList;
import java.util.List;

public class ForumFollowAdapter extends BaseAdapter {

    private Context context;
    private List<ForumFollowBean> forumFollows;
    private LayoutInflater inflater;
    private boolean editMode = false;
    /**
     * This list belongs to row positions, not to beans, so callers read a row's selection at the
     * same index as the forumFollows entry.
     */
    public List<Boolean> checkedStates = new ArrayList<>();

    public ForumFollowAdapter(Context context, List<ForumFollowBean> forumFollows) {
        this.context = context;
        this.forumFollows = forumFollows;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return forumFollows == null ? 0 : forumFollows.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ForumFollowViewHolder holder;
        if (view == null) {
            // Rows use the item_collection_section layout; the holder below expects riv_picture,
            // tv_name, tv_description and cb_select in it.
            view = inflater.inflate(R.layout.item_collection_section, viewGroup, false);
            holder = new ForumFollowViewHolder(view);
        } else {
            holder = (ForumFollowViewHolder) view.getTag();
        }

        Glide.with(context).load(forumFollows.get(position).getUrl()).placeholder(R.mipmap.yf_picture_loading).into(holder.picture);
        holder.name.setText(forumFollows.get(position).getName());
        holder.description.setText(forumFollows.get(position).getLabel());
        // Set from checkedStates on every bind so a recycled row never shows a tick left by the row
        // it displayed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        // The && stops before get when the position is past the list, so with an empty list every
        // row starts unchecked.
        holder.checkBox.setChecked(position < checkedStates.size() && checkedStates.get(position));

        if(editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // This listener is attached only after the tick is restored, so binding never writes into
        // checkedStates; it captures this bind's position.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                while (checkedStates.size() <= position) checkedStates.add(false);
                // With no stored states and position 2 ticked, the loop above adds false at 0, 1
                // and 2, and then index 2 becomes true.
                checkedStates.set(position, b);
            }
        });

        return view;
    }

    public void setSelectMode(boolean editMode) {
        this.editMode = editMode;
        // notifyDataSetChanged rebinds the visible rows so each one picks up the new checkbox
        // visibility; stored ticks stay as they were.
        notifyDataSetChanged();
    }

    class ForumFollowViewHolder {
        RoundedImageView picture;
        TextView name;
        TextView description;
        CheckBox checkBox;

        public ForumFollowViewHolder(View view) {
            // The holder sets itself as the tag, which getView casts back when a row is recycled.
            view.setTag(this);
            picture = (RoundedImageView) view.findViewById(R.id.riv_picture);
            name = (TextView) view.findViewById(R.id.tv_name);
            description = (TextView) view.findViewById(R.id.tv_description);
            checkBox = (CheckBox) view.findViewById(R.id.cb_select);
        }
    }
}
