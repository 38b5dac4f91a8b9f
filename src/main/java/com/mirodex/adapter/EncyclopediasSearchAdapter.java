/*
 * Shows encyclopedia search results, one row per entry name, with each occurrence of the current
 * keyword coloured. The results list is kept as passed in. setKeyword stores the term that the
 * next binds use. highlight builds a SpannableString with a foreground colour span over every
 * literal match. highlight runs on every bind, so a non-null keyword has to be set before rows are
 * drawn.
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
import com.mirodex.bean.EncyclopediasListBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EncyclopediasSearchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<EncyclopediasListBean> entries;
    private String keyword;

    public EncyclopediasSearchAdapter(Context context, List<EncyclopediasListBean> entries) {
        this.context = context;
        this.entries = entries;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return entries==null?0:entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EntryHolder holder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_search_content,parent,false);
            holder = new EntryHolder(convertView);
        }else{
            holder = (EntryHolder) convertView.getTag();
        }
        // The keyword is read at bind time. After setKeyword, visible rows pick up the new term
        // only once the adapter is notified of a data change.
        holder.name.setText(highlight(entries.get(position).getEntryname(),keyword));
        return convertView;
    }

    public void setKeyword(String keyword){
        this.keyword=keyword;
    }
    /**
     * Pattern.quote makes the keyword match literally, so "a.b" matches only those three
     * characters and not "axb". A null keyword makes Pattern.quote throw NullPointerException.
     */
    static SpannableString highlight(String s, String keyword) {
        SpannableString spannableString = new SpannableString(s);
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(spannableString);

        // find() walks non-overlapping matches from left to right. "abcab" with keyword "ab" gets
        // spans [0,2) and [3,5), while "aaa" with "aa" gets only [0,2).
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at either
            // edge.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3D81D9")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    class EntryHolder{
        TextView name;

        public EntryHolder(View convertView) {
            convertView.setTag(this);
            name = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }
}
