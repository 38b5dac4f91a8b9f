/*
 * Binds question-and-answer beans to item_question_answer rows: building name, question subject,
 * answer text, view and reply counts, and creation date. Each bind parses the bean's extra JSON
 * string with Gson into a HouseExtraBean. Tapping the building name then sends that object's
 * pinyin to DetailsActivity. Rows reuse a holder kept in the view tag, and the context must be an
 * Activity because the click handler casts it.
 */
package com.mirodex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.HouseExtraBean;
import com.mirodex.bean.QuestionAnswerBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.utils.CommonUtils;
import com.yifang.dialog.DateUtils;

import java.util.List;

public class HouseQuestionAnswerAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<QuestionAnswerBean> items;

    public HouseQuestionAnswerAdapter(Context context,List<QuestionAnswerBean> items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getView reads beans from this list by position.
        return items==null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows are read from the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        QuestionAnswerHolder holder = null;
        // Inflates only when nothing is recycled; otherwise the holder comes back from the tag set
        // in its constructor.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_question_answer,parent,false);
            holder = new QuestionAnswerHolder(convertView);
        }else{
            holder = (QuestionAnswerHolder)convertView.getTag();
        }
        holder.area.setText(items.get(position).getBuildname());
        holder.content.setText(items.get(position).getSubject());
        holder.answer.setText(items.get(position).getContent());
        holder.viewCount.setText(items.get(position).getFakeviews()+"阅读");
        holder.commentCount.setText(items.get(position).getReplies()+"评论");
        // The creation time is in milliseconds, the unit DateUtils.format takes.
        holder.time.setText(DateUtils.format(items.get(position).getGmtCreated(), "yyyy-MM-dd"));

        // The extra JSON is parsed on every bind, including each rebind of a recycled row while
        // scrolling. The result is final so the click listener below can capture the object parsed
        // for this row.
        final HouseExtraBean extra = new com.google.gson.Gson().fromJson(items.get(position).getExtra(),HouseExtraBean.class);
        // Replaced on each bind, so a recycled row opens the house of the item it now shows.
        holder.area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,DetailsActivity.class);
                intent.putExtra("pinyin",extra.getPinyin());
                intent.putExtra("tag",0);
                intent.putExtra("haveTitle",false);
                CommonUtils.startActivityIntentSlide((Activity)context,intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the six TextViews of one row, looked up once when the row is inflated.
     */
    class QuestionAnswerHolder{
        TextView area;
        TextView content;
        TextView viewCount;
        TextView commentCount;
        TextView time;
        TextView answer;

        public QuestionAnswerHolder(View convertView){
            convertView.setTag(this);
            area = ((TextView)convertView.findViewById(R.id.tv_area));
            content = ((TextView)convertView.findViewById(R.id.tv_content));
            viewCount = ((TextView)convertView.findViewById(R.id.tv_view_num));
            commentCount = ((TextView)convertView.findViewById(R.id.tv_comment_num));
            time = ((TextView)convertView.findViewById(R.id.tv_time));
            answer = ((TextView)convertView.findViewById(R.id.tv_answer));
        }
    }
}
