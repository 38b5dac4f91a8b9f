/*
 * Shows question entries, each a local image resource and a title, reusing inflated rows through a
 * holder kept in the row's tag.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.QuestionBean;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<QuestionBean> questions;

    public QuestionAdapter(Context context, List<QuestionBean> questions) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.questions = questions;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return questions == null ? 0 : questions.size();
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
        QuestionViewHolder viewHolder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_question_view, parent, false);
            viewHolder = new QuestionViewHolder(convertView);
        } else {
            // The cast assumes every reused row was inflated by this adapter and tagged by its
            // holder.
            viewHolder = (QuestionViewHolder) convertView.getTag();
        }
        // getPicture must return a drawable resource id, because setImageResource loads it
        // directly from the app's resources.
        viewHolder.pictureView.setImageResource(questions.get(position).getPicture());
        viewHolder.titleView.setText(questions.get(position).getTitle());
        return convertView;
    }

    class QuestionViewHolder {
        ImageView pictureView;
        TextView titleView;

        public QuestionViewHolder(View convertView) {
            // Setting the holder as the tag lets getView recover it when a row is reused.
            convertView.setTag(this);
            pictureView = (ImageView) convertView.findViewById(R.id.iv_picture);
            titleView = (TextView) convertView.findViewById(R.id.tv_title);
        }
    }
}
