/*
 * Lists private-message threads with an avatar, a nickname, the last content and a time label
 * relative to now. Each row's holder is created once and kept in the view tag. The time label
 * depends on how many whole days have passed since the bean's creation time.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.LetterBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 类描述：私信列表适配器
 */
public class LetterListAdapter extends BaseAdapter {
    private Context mContext = null;
    private ArrayList<LetterBean> mItems;

    public LetterListAdapter(Context context, ArrayList<LetterBean> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_letter_list, null);

            holder.avatarImage = (YFImageView) convertView.findViewById(R.id.iv_head);  //圆形头像
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);        //时间
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);        //用户
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);  //文字内容

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LetterBean bean = mItems.get(position);

        //设置头像
        holder.avatarImage.setImageHttp(bean.getImgUrl());

        //设置用户名
        holder.nameView.setText(bean.getNickName());

        //设置内容
        holder.contentView.setText(bean.getMessage().getContent());


        // Treated as epoch milliseconds, because it is subtracted from System.currentTimeMillis.
        long timeDValue = bean.getCreateTime();

        //计算时间差
        long subtract = System.currentTimeMillis() - timeDValue;
        // Whole days elapsed: 3 days and 5 hours is 277,200,000 ms, which becomes 277,200 s, then
        // 4,620 min, then 192, then 3.
        long timeInterval = subtract / 1000 / 60 / 24 / 60;



        // Less than a day, including future times, shows HH:mm; 1 to 364 days shows MM-dd; 365
        // days or more shows the full yyyy-MM-dd date.
        if (1 > timeInterval) {
            // 一天内
            holder.timeView.setText(formatHourMinute(bean.getCreateTime()) + "");
        } else if (timeInterval >= 1 && timeInterval < 365) {
            // 一天外
            holder.timeView.setText(formatMonthDay(bean.getCreateTime()) + "");
        } else if (365 <= timeInterval) {

            holder.timeView.setText(formatDate(bean.getCreateTime()));
        }


        return convertView;
    }

    static class ViewHolder {
        YFImageView avatarImage;
        TextView timeView;
        TextView nameView;
        TextView contentView;
    }

    /**
     * Each call builds its own formatter in the device's default time zone, so the static helpers
     * share no state.
     */
    public static String formatHourMinute(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    public static String formatMonthDay(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(date);
    }

    public static String formatDate(long date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public void setItems(ArrayList<LetterBean> items) {
        // Only swaps the list reference; the adapter shows the new items once notifyDataSetChanged
        // is called.
        mItems = items;
    }
}
