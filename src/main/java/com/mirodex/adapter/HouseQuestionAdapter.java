/*
 * Binds a list of question beans to ListView rows built from item_question_ask, showing building
 * name, subject, view and reply counts with Chinese suffixes, and the creation date. Rows are
 * recycled through a holder kept in each view's tag. Tapping the building name opens
 * DetailsActivity for the house whose key is cut out of the bean's newhouseurl. The context passed
 * in must be an Activity, because the click handler casts it to one to start the slide transition.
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
import com.mirodex.bean.QuestionAskBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.utils.CommonUtils;
import com.yifang.dialog.DateUtils;

import java.util.List;

public class HouseQuestionAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<QuestionAskBean> items;

    public HouseQuestionAdapter(Context context,List<QuestionAskBean> items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // A null list shows as an empty list instead of failing; getView indexes this same list by
        // position.
        return items==null ? 0 : items.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads the bean straight from the list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        QuestionAskHolder holder = null;
        // A row is inflated only when no recycled view is offered; the holder constructor stores
        // itself as the view's tag, which the else branch relies on to get it back.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_question_ask,parent,false);
            holder = new QuestionAskHolder(convertView);
        }else{
            holder = (QuestionAskHolder)convertView.getTag();
        }
        holder.area.setText(items.get(position).getBuildname());
        holder.content.setText(items.get(position).getSubject());
        holder.viewCount.setText(items.get(position).getFakeviews()+"阅读");
        holder.commentCount.setText(items.get(position).getReplies()+"评论");
        // The creation time is in milliseconds, the unit DateUtils.format takes.
        holder.time.setText(DateUtils.format(items.get(position).getGmt_created(), "yyyy-MM-dd"));
        // A new listener is set on every bind, so a recycled row's click uses the position it now
        // shows, not the one it was built for.
        holder.area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pinyin
                String pinyin = items.get(position).getNewhouseurl().substring(7, items.get(position).getNewhouseurl().indexOf(".newhouse.example"));
                // The pinyin key taken just above is the part of newhouseurl from index 7 up to
                // the first '.newhouse.example'; the URL must contain that marker at or after
                // index 7, or substring throws when the name is tapped.
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("pinyin",pinyin);
                intent.putExtra("tag",0);
                intent.putExtra("haveTitle",false);
                CommonUtils.startActivityIntentSlide((Activity)context,intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the five TextViews looked up once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    class QuestionAskHolder{
        TextView area;
        TextView content;
        TextView viewCount;
        TextView commentCount;
        TextView time;

        public QuestionAskHolder(View convertView){
            convertView.setTag(this);
            area = ((TextView)convertView.findViewById(R.id.tv_area));
            content = ((TextView)convertView.findViewById(R.id.tv_content));
            viewCount = ((TextView)convertView.findViewById(R.id.tv_view_num));
            commentCount = ((TextView)convertView.findViewById(R.id.tv_comment_num));
            time = ((TextView)convertView.findViewById(R.id.tv_time));
        }
    }
}
