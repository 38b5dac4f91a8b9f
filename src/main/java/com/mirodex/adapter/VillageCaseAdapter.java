/*
 * Shows community case cards in a two-column layout. Each card shows a cover, a name, a case
 * count, a view count and a comment count. The cover is sized on each bind to a square half the
 * screen width less a 15dp allowance. The card background takes a translucent colour chosen by
 * position, repeating every four cards.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mirodex.R;
import com.mirodex.bean.VillageCaseBean;
import com.mirodex.utils.DensityUtil;

import java.util.List;

/**
 * Describe:小区案例适配器
 */

public class VillageCaseAdapter extends BaseAdapter {

    private Context context;
    private List<VillageCaseBean> villageCases;
    private LayoutInflater inflater;

    /**
     * ARGB hex strings: the first two digits after # are alpha, so every colour is partly
     * see-through. The first and fourth entries are the same.
     */
    private String[] backgroundColors = {"#66CA7D40", "#99849ED2", "#9965CEB9", "#66CA7D40"};

    public VillageCaseAdapter(Context context, List<VillageCaseBean> villageCases) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.villageCases = villageCases;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cards.
        return villageCases == null ? 0 : villageCases.size();
    }

    @Override
    public Object getItem(int position) {
        return villageCases.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_village_case, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cover placeholder shows until the image loads. Glide replaces the reused view's
        // earlier request.
        com.bumptech.glide.Glide.with(context)
                .load(villageCases.get(position).getCoverImg())
                .placeholder(R.mipmap.yf_picture_loading)
                .into(holder.coverImage);
        holder.nameText.setText(villageCases.get(position).getBaseName());
        // A count of 12 shows "案例：12套".
        holder.caseCountText.setText("案例：" + villageCases.get(position).getCaseNum() + "套");
        // Adding "" turns the count into a String. This uses the String overload of setText, not
        // the int one, which takes a resource id.
        holder.viewCountText.setText(villageCases.get(position).getTheWholeRowseNum() + "");
        holder.commentCountText.setText(villageCases.get(position).getTheWholeCommentNum() + "");
        // Half of the screen width minus 15dp, in pixels. On a 1080px-wide screen at density 3,
        // 15dp is 45px, so the width is (1080 − 45) / 2 = 517 after integer division.
        int width = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 15)) / 2;
        // Width and height are equal, so the cover is square. New params replace any size from the
        // XML on every bind.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        holder.coverImage.setLayoutParams(params);

        // position % 4 repeats the colours: the fifth card, position 4, reuses the first colour.
        holder.backgroundLayout.setBackgroundColor(Color.parseColor(backgroundColors[position % 4]));
        return convertView;
    }

    class ViewHolder {
        RoundedImageView coverImage; //小区图片
        RelativeLayout backgroundLayout; //背景色
        TextView nameText; //小区名称
        TextView caseCountText; //案例数量
        TextView viewCountText; //浏览次数
        TextView commentCountText; //评论数

        public ViewHolder(View view) {
            view.setTag(this);
            coverImage = (RoundedImageView) view.findViewById(R.id.riv_picture);
            backgroundLayout = (RelativeLayout) view.findViewById(R.id.rl_bg);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            caseCountText = (TextView) view.findViewById(R.id.tv_num);
            viewCountText = (TextView) view.findViewById(R.id.tv_view);
            commentCountText = (TextView) view.findViewById(R.id.tv_message);
        }
    }
}
