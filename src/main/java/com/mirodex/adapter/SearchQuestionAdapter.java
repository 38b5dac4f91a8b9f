/*
 * Shows question search results as cards with a title, an answer excerpt, a time, a view count, a
 * nickname and an avatar. The keyword given to setKeyword is coloured in the title and in the
 * answer text. The answer arrives as HTML and is turned into plain text before highlighting. The
 * keyword is read only when a row is bound, and it must be non-null there because it goes through
 * Pattern.quote.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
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

import com.mirodex.R;
import com.mirodex.bean.SearchQuestionBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchQuestionAdapter extends BaseAdapter {

    private List<SearchQuestionBean> questions;
    private Context context;
    private String keyword;

    private LayoutInflater inflater;

    public SearchQuestionAdapter(Context context, List<SearchQuestionBean> questions) {
        this.context = context;
        this.questions = questions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return questions == null ? 0 : questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_community_list, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title is rebuilt as a span string on each bind, so a recycled row does not keep the
        // highlights of another keyword.
        holder.titleText.setText(highlightKeyword(questions.get(position).getTitle(), keyword));
        // Html.fromHtml removes the markup. String.valueOf then drops any styling it made, so only
        // the keyword colour shows.
        if (!TextUtils.isEmpty(questions.get(position).getBestAnswer())) {
            CharSequence content = Html.fromHtml(questions.get(position).getBestAnswer());
            holder.contentText.setText(highlightKeyword(String.valueOf(content), keyword));
        } else {
            // An answer that is empty or null clears the text, so a recycled row does not show the
            // previous question's answer.
            holder.contentText.setText("");
        }
        holder.timeText.setText(questions.get(position).getCreateTime());
        // The count is followed by a fixed suffix. A count of 37 shows as "37阅读".
        holder.viewNumText.setText(questions.get(position).getFakeviews() + "阅读");
        holder.nickNameText.setText(questions.get(position).getNickName());
        // The avatar shows the placeholder until it loads. Loading into the reused ImageView
        // replaces its previous request.
        com.bumptech.glide.Glide.with(context)
                .load(questions.get(position).getHeadImageUrl())
                .placeholder(R.mipmap.yf_picture_loading)
                .into(holder.headImage);
        return convertView;
    }

    public void setKeyword(String keyword) {
        // Only stores the keyword. Rows pick it up the next time they are bound.
        this.keyword = keyword;
    }

    private SpannableString highlightKeyword(String content, String keyword) {
        SpannableString spannableString = new SpannableString(content);
        // 获取要变色的关键字在content中的位置并设置变色
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        Matcher m = p.matcher(spannableString);
        // Every match that does not overlap an earlier one gets its own colour span. If there are
        // no matches, the text is returned without colour.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3D81D9"));
            spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    class ViewHolder {
        TextView titleText;
        TextView contentText;
        TextView timeText;
        TextView viewNumText;
        TextView nickNameText;
        ImageView headImage;

        public ViewHolder(View view) {
            view.setTag(this);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            viewNumText = (TextView) view.findViewById(R.id.tv_view_num);
            nickNameText = (TextView) view.findViewById(R.id.tv_name);
            headImage = (ImageView) view.findViewById(R.id.iv_head);
        }
    }
}
