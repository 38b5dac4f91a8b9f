/*
 * Shows search suggestions as one line of residential name each, and colours every occurrence of
 * the current keyword within the name. setKeyword only stores the keyword. getView reads it on
 * each bind, so the keyword must be set, and must not be null, before rows are drawn, because
 * highlightKeyword passes it to Pattern.quote.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.VillageCaseSearchAssociationBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Describe:搜索联想适配器
 */

public class SearchAssociationAdapter extends BaseAdapter {

    private Context context;
    private List<VillageCaseSearchAssociationBean> associations;
    private LayoutInflater inflater;

    private String keyword;

    public SearchAssociationAdapter(Context context, List<VillageCaseSearchAssociationBean> associations) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.associations = associations;
    }

    @Override
    public int getCount() {
        // A null list counts as zero suggestions.
        return associations == null ? 0 : associations.size();
    }

    @Override
    public Object getItem(int position) {
        return associations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_content, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is highlighted again on each bind with whatever keyword is stored at that
        // moment.
        holder.nameText.setText(highlightKeyword(associations.get(position).getResidentialName(), keyword));
        return convertView;
    }

    /**
     * 设置要高亮的关键字
     *
     * @param keyword
     */
    public void setKeyword(String keyword) {
        // This does not redraw anything. Rows already on screen keep their old highlighting until
        // they are bound again.
        this.keyword = keyword;
    }

    /**
     * 关键字高亮显示
     *
     * @param content 需要高亮的字符串
     * @param keyword 搜索关键字
     */
    private SpannableString highlightKeyword(String content, String keyword) {
        SpannableString spannableString = new SpannableString(content);
        // 获取要变色的关键字在content中的位置并设置变色
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        // The keyword was quoted, so characters such as "." or "(" match only themselves. With
        // keyword "ab", the text "abcab" gets coloured spans at 0–2 and 3–5.
        Matcher m = p.matcher(spannableString);
        // Each search starts after the end of the previous match, so overlapping matches are
        // skipped: "aa" in "aaa" colours only 0–2.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3D81D9"));
            // With exclusive bounds, text inserted at either edge of a span is not coloured.
            spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    class ViewHolder {
        TextView nameText;

        public ViewHolder(View view) {
            view.setTag(this);
            nameText = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
