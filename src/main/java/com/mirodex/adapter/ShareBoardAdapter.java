/*
 * Supplies a fixed share menu of six cells, each showing an icon above or beside a label. The
 * labels and icons are two lists filled in the constructor. Entry i in one matches entry i in the
 * other, and the count follows the label list.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareBoardAdapter extends BaseAdapter {

    /**
     * This starting empty list is replaced in the constructor by a fixed-size list from
     * Arrays.asList.
     */
    private List<String> shareLabels = new ArrayList<>();

    private List<Integer> shareIcons = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    public ShareBoardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The order here has to match the icon order below, because getView reads both lists at
        // the same position.
        shareLabels = Arrays.asList("朋友圈", "微信好友", "新浪微博", "QQ空间", "QQ好友", "复制链接");
        shareIcons = Arrays.asList(R.mipmap.icon_shape_friend,
                R.mipmap.icon_shape_wechat,
                R.mipmap.icon_shape_weibo,
                R.mipmap.icon_shape_space,
                R.mipmap.icon_shape_qq,
                R.mipmap.icon_shape_copy);
    }

    @Override
    public int getCount() {
        // The count comes from the labels, so the icon list must be at least as long.
        return shareLabels.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is offered. Callers find out what was tapped from the position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_share_board, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Icons are resource ids, set straight from the drawable resources.
        holder.iconImage.setImageResource(shareIcons.get(position));
        holder.nameText.setText(shareLabels.get(position));
        return convertView;
    }

    class ViewHolder {
        ImageView iconImage; //图标
        TextView nameText; //名称

        public ViewHolder(View view) {
            view.setTag(this);
            iconImage = (ImageView) view.findViewById(R.id.iv_icon);
            nameText = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
