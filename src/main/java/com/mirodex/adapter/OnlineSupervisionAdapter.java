/*
 * Shows online supervision entries in an Android list, one row per OnlineSupervisionBean with
 * subject, answer content, creation time, view count and reply count. For a new row, getView
 * inflates item_supurvision_online and keeps its five text views in a holder stored as the row
 * tag. It then fills them from the bean at that position on every call.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.OnlineSupervisionBean;

import java.util.List;

public class OnlineSupervisionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference and must be non-null, since getCount calls size() on it directly.
     */
    private List<OnlineSupervisionBean> supervisions;

    public OnlineSupervisionAdapter(Context context, List<OnlineSupervisionBean> supervisions) {
        this.context = context;
        this.supervisions = supervisions;
    }

    @Override
    public int getCount() {
        return supervisions.size();
    }

    @Override
    public Object getItem(int position) {
        return supervisions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OnlineSupervisionViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new OnlineSupervisionViewHolder();
            // Inflated with a null root, so the view is not attached here; the list adds it
            // itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_supurvision_online, null);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.browseText = (TextView) convertView.findViewById(R.id.tv_browse);
            viewHolder.replyText = (TextView) convertView.findViewById(R.id.tv_reply);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row reuses its holder, so the fields below are overwritten on each bind.
            viewHolder = (OnlineSupervisionViewHolder) convertView.getTag();
        }

        viewHolder.titleText.setText(supervisions.get(position).getSubject());
        viewHolder.contentText.setText(supervisions.get(position).getAnswer_content());
        viewHolder.timeText.setText(supervisions.get(position).getGmtCreatedStr());
        // Appending "" hands setText a String, so a numeric count is shown as text rather than
        // matching the int overload, which expects a resource id; the reply count below is handled
        // the same way.
        viewHolder.browseText.setText(supervisions.get(position).getFakeviews() + "");
        viewHolder.replyText.setText(supervisions.get(position).getReplies() + "");
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; each one caches the five text views of
     * one row.
     */
    static class OnlineSupervisionViewHolder {
        TextView titleText;
        TextView contentText;
        TextView timeText;
        TextView browseText;
        TextView replyText;
    }
}
