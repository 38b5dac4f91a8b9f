/*
 * Supplies up to four short labels as centered, white, single-line text views for an AbsListView
 * such as a grid, with no view recycling.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.utils.CommonUtils;

public class TextLabelAdapter extends BaseAdapter {

    private Context context;
    private String[] labels;

    private int itemWidth = (int) (CommonUtils.getScreenWidth() - CommonUtils.dpToPx(150)) / 4;
    private int itemHeight = (int) (itemWidth * 1.15f);

    public TextLabelAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // The count is capped at four, so six labels yield 4 cells and three labels yield 3.
        // Labels past the fourth are never shown.
        return labels.length <= 4 ? labels.length : 4;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new label view is built on every call and convertView is not reused, so each call sets
        // every property from scratch.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        textView.setText(labels[position]);
        textView.setTextColor(context.getResources().getColor(R.color.text_white));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setSingleLine(true);
        // Long labels are cut to one line and end with an ellipsis instead of wrapping.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(2, 2, 2, 2);
        textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_label_transparent));

        return textView;
    }
}
