/*
 * Shows a private-message conversation as chat bubbles. The constructor and setLetters flatten
 * day-grouped conversations into one message list, copying each group's day onto its messages.
 * getView reads that list from the end and picks the sent or received bubble by comparing the
 * sender id with the current user from AppDataCache. It then loads both avatars and formats a
 * timestamp relative to now. getCount and getView read only the flattened list, never mLetters
 * directly.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.LetterChatBean;
import com.mirodex.bean.LetterDetailsBean;
import com.mirodex.bean.LetterListBean;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.utils.PreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类描述：私信聊天适配器
 */
public class LetterChatAdapter extends BaseAdapter {
    private Context mContext = null;
    private ArrayList<LetterListBean> mLetters;

    public LetterChatAdapter(Context context, ArrayList<LetterListBean> letters) {
        mContext = context;
        mLetters = letters;
        buildMessages();
    }

    /**
     * Flattened messages in the order of the day groups and their dialogs.
     */
    private List<LetterChatBean> messages;

    // 把按天分组的对话展开成一条条消息
    private void buildMessages() {
        // The list is created on the first build and cleared on later builds, so one list object
        // serves across setLetters calls.
        if (messages == null) {
            messages = new ArrayList<>();
        } else {
            messages.clear();
        }

        for (LetterListBean bean : mLetters) {
            String day = bean.getDay();
            // Example: a day with three dialogs followed by a day with two yields five messages,
            // and the first three carry the first day.
            for (LetterDetailsBean l : bean.getDialog()) {
                LetterChatBean chatBean = new LetterChatBean();
                chatBean.setFromid(l.getFromid());
                chatBean.setMsg(l.getMsg());
                chatBean.setTime(l.getTime());
                chatBean.setDay(day);
                messages.add(chatBean);
            }
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Both fields are overwritten on every getView call and only hold values for the row being
     * bound.
     */
    private String currentUserId;
    private Date lastDate;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat, null);

            holder.timeView = (TextView) convertView.findViewById(R.id.tv_chatTime);    //时间

            holder.sendAvatar = (YFImageView) convertView.findViewById(R.id.iv_send_message);    //小图标
            holder.sendTextView = (TextView) convertView.findViewById(R.id.tv_send_message);      //聊天内容
            holder.receiveAvatar = (YFImageView) convertView.findViewById(R.id.iv_receive_message); //图标
            holder.receiveTextView = (TextView) convertView.findViewById(R.id.tv_receive_message);  //内容

            holder.sendLayout = (RelativeLayout) convertView.findViewById(R.id.rl_sendMessage);  //信息的条目
            holder.receiveLayout = (RelativeLayout) convertView.findViewById(R.id.rl_receiveMessage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //倒序显示消息
        LetterChatBean bean = messages.get(getCount() - position - 1);
        // With five messages, position 0 reads index 4 and position 4 reads index 0, so the last
        // flattened message becomes the first row.
        String fromid = bean.getFromid();
        UserBean user = AppDataCache.getInstance().getUser();

        // A third-party login is identified by its third bean's id; otherwise the user's own id is
        // compared with the sender.
        if (user.isThirdUser()) {
            currentUserId = user.getThirdBean().getUserid();
        } else {
            currentUserId = user.getUserid();
        }
        if (currentUserId.equals(fromid)) { //用户自己发的信息
            // Both layouts are set each time because a reused row may have shown the other side.
            holder.sendLayout.setVisibility(View.VISIBLE);
            holder.receiveLayout.setVisibility(View.GONE);
            holder.sendTextView.setText(bean.getMsg());
        } else {    //朋友发的信息
            holder.sendLayout.setVisibility(View.GONE);
            holder.receiveLayout.setVisibility(View.VISIBLE);
            holder.receiveTextView.setText(bean.getMsg());
        }
        //我的头像
        String str = user.getAvatarUrl();


        // The send avatar URL is the fourth quote-separated piece of the third comma field. With
        // two fields, the second comma field is used instead; a single field is used as is.
        String[] arrString = str.split(",");
        if (arrString != null && arrString.length > 2) {

            String aa = arrString[2].split("\"")[3];
            holder.sendAvatar.setImageHttp(aa);
        } else if (arrString.length > 1) {
            String aa = arrString[1].split("\"")[3];
            holder.sendAvatar.setImageHttp(aa);
        } else {
            holder.sendAvatar.setImageHttp(str);
        }


        //填加对谁聊天的头像参数
        String imgUrl = PreferenceUtils.get("imgUrl", "");
        // The other person's avatar comes from the stored preference under "imgUrl", which
        // defaults to an empty string.
        holder.receiveAvatar.setImageHttp(imgUrl);

        //时间
        String date = bean.getDay() + " " + bean.getTime();
        // Day and time are joined with a space and must match this pattern. If parsing fails, the
        // row shows the day only and skips the relative time.
        SimpleDateFormat dm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            lastDate = dm.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            holder.timeView.setText(bean.getDay());
            return convertView;
        }
        long lastTime = lastDate.getTime();
        long subtract = System.currentTimeMillis() - lastTime;
        // Divides milliseconds down to whole days: 36 hours is 129,600,000 ms, which gives 129,600
        // s, then 2,160 min, then 90, then 1, so it falls in the one-day-or-more branch.
        long timeInterval = subtract / 1000 / 60 / 24 / 60;

        // Under one day shows HH:mm, 1 to 364 days shows MM-dd, and 365 days or more shows the raw
        // day string. A time in the future also counts as under one day.
        if (1 > timeInterval) {
            // 一天内
            holder.timeView.setText(formatHourMinute(lastTime) + "");
        } else if (timeInterval >= 1 && timeInterval < 365) {
            // 一天外
            holder.timeView.setText(formatMonthDay(lastTime) + "");
        } else if (365 <= timeInterval) {

            holder.timeView.setText(bean.getDay());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView timeView;          //时间
        YFImageView sendAvatar;
        TextView sendTextView;      //聊天内容
        YFImageView receiveAvatar;
        TextView receiveTextView;
        RelativeLayout sendLayout;
        RelativeLayout receiveLayout;
    }

    public void setLetters(ArrayList<LetterListBean> letters) {

        mLetters = letters;
        // Rebuilds the flattened list right away, so getCount reflects the new letters.
        buildMessages();
    }

    /**
     * Each call uses a new formatter in the device's default time zone.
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

}
