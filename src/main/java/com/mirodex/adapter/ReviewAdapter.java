/*
 * Binds user reviews to item_review rows: building name, date, a coloured score line built as
 * HTML, the review text and a grid of its pictures. The overall score is rounded to one decimal.
 * Reviews of comment type 1 also list five sub-scores: environment, price, transport, facilities
 * and surroundings. Each bind gives the picture grid a new ReviewPictureAdapter over that review's
 * image list.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.ReviewBean;
import com.mirodex.view.widgets.MyGridView;
import com.yifang.dialog.DateUtils;

import java.math.BigDecimal;
import java.util.List;

public class ReviewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ReviewBean> reviews;

    public ReviewAdapter(Context context,List<ReviewBean> reviews){
        this.context = context;
        this.reviews = reviews;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list shows as empty.
        return reviews==null ? 0 :reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReviewHolder holder = null;
        // Inflates only when nothing is recycled; the holder constructor stores itself as the tag
        // read in the else branch.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_review,parent,false);
            holder = new ReviewHolder(convertView);
        }else{
            holder = (ReviewHolder)convertView.getTag();
        }
        holder.title.setText(reviews.get(position).getBase_name());
        // The creation time is in milliseconds, the unit DateUtils.format takes.
        holder.time.setText(DateUtils.format(reviews.get(position).getGmt_created(), "yyyy-MM-dd"));
        // The score is rounded half up to one decimal before display. For example, 4.25 shows as
        // 4.3 and 3 shows as 3.0.
        BigDecimal bd=new BigDecimal(reviews.get(position).getScore());
        // Grey (#999999) labels surround the red (#FF5353) overall score. Sub-scores are appended
        // as they are, without rounding. Other comment types show only the overall score.
        if(reviews.get(position).getComment_type()==1){
            holder.score.setText(Html.fromHtml("<font color=\"#999999\">综合：</font><font color=\"#FF5353\">"+bd.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue()+"</font><font color=\"#999999\">（环境:"+reviews.get(position).getEnv_score()+"  价格:"+reviews.get(position).getPrice_score()+"  交通:"+reviews.get(position).getTraffic_score()+"  配套:"+reviews.get(position).getSupport_score()+"  周边:"+reviews.get(position).getArea_score()+"）</font>"));
        }else{
            holder.score.setText(Html.fromHtml("<font color=\"#999999\">综合：</font><font color=\"#FF5353\">"+bd.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue()+"</font>"));
        }
        holder.content.setText(reviews.get(position).getContent());

        // A new adapter on every bind replaces the one left on a recycled row's grid, so pictures
        // never carry over between reviews.
        ReviewPictureAdapter adapter = new ReviewPictureAdapter(context,reviews.get(position).getImgs());
        holder.pictureGrid.setAdapter(adapter);
        return convertView;
    }
    /**
     * Caches the four TextViews and the picture grid of one row, looked up once when it is
     * inflated.
     */
    class ReviewHolder{
        TextView title;
        TextView time;
        TextView score;
        TextView content;
        MyGridView pictureGrid;

        public ReviewHolder(View convertView) {
            convertView.setTag(this);
            title = ((TextView)convertView.findViewById(R.id.tv_title));
            time = ((TextView)convertView.findViewById(R.id.tv_time));
            score = ((TextView)convertView.findViewById(R.id.tv_score));
            content = ((TextView)convertView.findViewById(R.id.tv_content));
            pictureGrid = ((MyGridView)convertView.findViewById(R.id.mgv_picture));
        }
    }
}
