/*
 * Lists community posts found by a search. Each row shows a title and summary with the keyword
 * coloured, a formatted time, a view count, an author name and an avatar. Data comes from the list
 * passed in. setKeyword sets the term used when rows are next bound, and highlight marks each
 * literal occurrence with a foreground colour span. Every bind runs highlight on the title, so a
 * keyword has to be set before the first rows are drawn, because Pattern.quote throws on null.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yifang.dialog.DateUtils;
import com.mirodex.R;
import com.mirodex.bean.SearchCommunityListBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchCommunityAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SearchCommunityListBean> communities;
    private String keyword;

    public SearchCommunityAdapter(Context context, List<SearchCommunityListBean> communities) {
        this.context = context;
        this.communities = communities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return communities == null ? 0 : communities.size();
    }

    @Override
    public Object getItem(int position) {
        return communities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        CommunityHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_community_list, parent, false);
            holder = new CommunityHolder(convertView);
        } else {
            holder = (CommunityHolder) convertView.getTag();
        }
        // When the title has no match, highlight returns it as a SpannableString with no spans.
        holder.title.setText(highlight(communities.get(i).getTitle(),keyword));
        // An empty or null summary never reaches highlight. The content view is cleared instead,
        // which also wipes any text left from the row this view showed before it was recycled.
        if(!TextUtils.isEmpty(communities.get(i).getSummary())){
            holder.content.setText(highlight(communities.get(i).getSummary(),keyword));
        } else {
            holder.content.setText("");
        }
        holder.time.setText(DateUtils.formatTime(communities.get(i).getTime()));
        // String concatenation turns the view count into text followed by a fixed suffix, so 42
        // becomes "42" with that suffix appended.
        holder.viewNum.setText(communities.get(i).getPv() + "阅读");
        holder.name.setText(communities.get(i).getUserName());
        // Glide shows the loading placeholder until the avatar arrives and cancels any earlier
        // load on this recycled ImageView.
        com.bumptech.glide.Glide.with(context).load(communities.get(i).getHeadPic()).placeholder(R.mipmap.yf_picture_loading).into(holder.head);
        return convertView;
    }

    /**
     * Does not refresh rows on its own. Visible rows are highlighted again only after the adapter
     * is notified of a change.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Pattern.quote makes symbols in the keyword match literally, so "1+1" matches only that exact
     * text.
     */
    private SpannableString highlight(String s, String keyword) {
        SpannableString spannableString = new SpannableString(s);
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(spannableString);

        // Matches do not overlap, so a title "abab" with keyword "ab" gets spans [0,2) and [2,4).
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3D81D9")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    class CommunityHolder {
        TextView title;
        TextView content;
        TextView time;
        TextView viewNum;
        TextView name;
        ImageView head;

        public CommunityHolder(View convertView) {
            convertView.setTag(this);
            title = (TextView) convertView.findViewById(R.id.tv_title);
            content = (TextView) convertView.findViewById(R.id.tv_content);
            time = (TextView) convertView.findViewById(R.id.tv_time);
            viewNum = (TextView) convertView.findViewById(R.id.tv_view_num);
            name = (TextView) convertView.findViewById(R.id.tv_name);
            head = (ImageView) convertView.findViewById(R.id.iv_head);
        }
    }
}
