/*
 * Feeds at most four tag strings to an adapter view as centred, single-line, coloured text cells.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.utils.CommonUtils;

import java.util.List;

/**
 * 标签文字适配器，最多显示4个标签
 *
 */
public class TagTextAdapter extends BaseAdapter {
	
	private Context context;
	private List<String> tags;
	private String[] tagColors = {"#619FF0","#F8939A","#E8C541","#91CCB1"};
	private int[] tagBackgrounds = {R.drawable.shape_grirdview_item_tv1,R.drawable.shape_grirdview_item_tv2,R.drawable.shape_grirdview_item_tv3,R.drawable.shape_grirdview_item_tv4}; 
	/**
	 * Computed once at construction. With a screen width of 1080 and dpToPx(150) returning 450,
	 * the difference 630 divided by 4 gives 157, and the height 157 × 1.15 truncates to 180.
	 */
	private int itemWidth = (int) (CommonUtils.getScreenWidth() - CommonUtils.dpToPx(150))/4;
	private int itemHeight = (int) (itemWidth * 1.15f);
	
	public TagTextAdapter(Context context, List<String> tagList) {
		this.context = context;
		this.tags = tagList;
	}

	@Override
	public int getCount() {
		// Caps the count at four, so six tags show only the first four and three tags show three.
		return tags.size() <= 4 ? tags.size() : 4;
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built on every call and convertView is not reused. Long tags are cut
		// with an ellipsis at the end.
		TextView view = new TextView(context);
		AbsListView.LayoutParams itemParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(itemParams);
		view.setText(tags.get(position));
		view.setGravity(Gravity.CENTER);
		view.setSingleLine(true);
		view.setTextSize(12);
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setSingleLine(true);
        view.setPadding(2, 2, 2, 2);
		// Since at most four cells exist, each position gets its own colour and background.
		view.setTextColor(Color.parseColor(tagColors[position % 4]));
		view.setBackgroundResource(tagBackgrounds[position % 4]);
		return view;
	}

}
