/*
 * Binds a list of case beans to rows of a list view, inflating each row once and keeping its child
 * views in a holder stored as the view tag. Each getView call reads the bean at that position and
 * fills the cover image, score, name, house type, area, mode, price, top and essence badges and
 * style, hiding the parts a bean lacks. Because rows are reused, every optional part is set on
 * both branches so nothing from an earlier bean stays on screen.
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
import com.mirodex.bean.AllCaseBean;

import java.util.List;

/**
 * 类描述：所有案例适配器
 */
public class CaseListAdapter extends BaseAdapter {
    /**
     * Context that each Glide image load is bound to.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private List<AllCaseBean> mCases;

    public CaseListAdapter(Context context, List<AllCaseBean> cases) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mCases = cases;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mCases == null ? 0 : mCases.size();
    }

    @Override
    public Object getItem(int position) {
        return mCases.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a bean if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflating with the parent but without attaching gives the row its layout parameters
            // from the item layout; the holder constructor tags the new row so later reuse can
            // find the holder.
            convertView = mInflater.inflate(R.layout.item_all_case_list,parent,false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //加载图片
        com.bumptech.glide.Glide.with(mContext)
                .load(mCases.get(position).getCoverImgDisposeFourThree())
                .placeholder(R.mipmap.yf_picture_loading)
                .crossFade()
                .into(holder.coverImage);

        //设置案例分数
        if (mCases.get(position).getScore() == 0) {
            // A score of 0 hides the score view entirely rather than showing 0分.
            holder.scoreView.setVisibility(View.GONE);
        } else {
            holder.scoreView.setVisibility(View.VISIBLE);
            // Rounds to two decimals: 8.567 becomes 856.7, rounds to 857, and 857 divided by 100
            // gives 8.57; the cast to double keeps this from being an integer division.
            Double score = (double) Math.round(mCases.get(position).getScore() * 100) / 100;
            holder.scoreView.setText(score + "分");
        }

        // 设置案例标题名称
        holder.nameView.setText(mCases.get(position).getCaseName());

        //设置房子户型
        if (mCases.get(position).getHouseTypeDetailName() != null && !"".equals(mCases.get(position).getHouseTypeDetailName())) {
            // The divider beside the house type appears only when the house type is non-null and
            // non-empty. Otherwise the text is cleared, so a reused row does not keep an old
            // value.
            holder.divider.setVisibility(View.VISIBLE);
            holder.houseMessageView.setText(mCases.get(position).getHouseTypeDetailName());
        } else {
            holder.divider.setVisibility(View.GONE);
            holder.houseMessageView.setText("");
        }

        //设置装修面积
        holder.houseSizeView.setText(mCases.get(position).getDecArea() + "㎡");

        //设置装修方式
        holder.houseModeView.setText(mCases.get(position).getDecMode());

        //装修花费
        holder.priceView.setText(mCases.get(position).getPrice() + "万");

        //是否置顶
        if (mCases.get(position).getIsTop() > 0) {
            // Any positive top flag shows the top badge and its divider; zero or less hides both.
            holder.topView.setText("置顶");
            holder.topView.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topView.setVisibility(View.GONE);
            holder.topDivider.setVisibility(View.GONE);
        }

        //是否精华
        if(mCases.get(position).getIsQuintessence()==1){
            // Only a value of exactly 1 shows the essence badge and its divider.
            holder.essenceView.setText("精华");
            holder.essenceView.setVisibility(View.VISIBLE);
            holder.essenceDivider.setVisibility(View.VISIBLE);
        } else {
            holder.essenceView.setVisibility(View.GONE);
            holder.essenceDivider.setVisibility(View.GONE);
        }

        //装修风格
        holder.styleView.setText(mCases.get(position).getDesignStyle());

        return convertView;
    }

    class ViewHolder {
        ImageView coverImage;  //案例封面图片
        TextView scoreView; //案例分数
        TextView nameView;  //案例名称
        TextView houseMessageView;  //房子户型
        TextView houseSizeView; //房屋面积
        TextView houseModeView; //装修方式
        TextView priceView; //装修花费
        TextView topView;   //是否置顶
        TextView essenceView; //是否精华
        TextView styleView; //装修风格

        View topDivider;    //是否置顶
        View essenceDivider; //是否精华
        View divider;

        public ViewHolder(View convertView) {
            // Tagging here is what lets getView fetch this holder from a reused row.
            convertView.setTag(this);

            coverImage = (ImageView) convertView.findViewById(R.id.iv_picture);
            scoreView = (TextView) convertView.findViewById(R.id.tv_score);
            nameView = (TextView) convertView.findViewById(R.id.tv_name);
            houseMessageView = (TextView) convertView.findViewById(R.id.tv_house_message);
            houseSizeView = (TextView) convertView.findViewById(R.id.tv_house_size);
            houseModeView = (TextView) convertView.findViewById(R.id.tv_house_mode);
            priceView = (TextView) convertView.findViewById(R.id.tv_price);
            topView = (TextView) convertView.findViewById(R.id.tv_top);
            essenceView = (TextView) convertView.findViewById(R.id.tv_essence);
            styleView = (TextView) convertView.findViewById(R.id.tv_style);

            topDivider = convertView.findViewById(R.id.v_one);
            essenceDivider = convertView.findViewById(R.id.v_two);
            divider = convertView.findViewById(R.id.v_line);
        }
    }
}
