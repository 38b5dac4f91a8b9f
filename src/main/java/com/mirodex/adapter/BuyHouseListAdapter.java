/*
 * Binds housing-estate beans to recycled list rows, filling in the cover image, estate name,
 * district, average price, sale-status count, nearest subway stop and a flow of feature tags.
 * getView inflates a row only when no reusable view is passed in. The nested holder caches that
 * row's child views in the row's tag. Every branch sets text or visibility for each field, so a
 * reused row never keeps values from the previous item.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.BuyHouseListBean;
import com.mirodex.view.widgets.FlowLayout;

import java.util.List;

public class BuyHouseListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<BuyHouseListBean> houses;
    /**
     * Tag backgrounds and the text colors below are paired by index and picked with i % 4, so both
     * arrays need four entries to stay in step. The fifth tag (i = 4) reuses the first pair.
     */
    private int[] backgroundDrawables = new int[]{
		R.drawable.shape_grirdview_item_tv1, R.drawable.shape_grirdview_item_tv2,
		R.drawable.shape_grirdview_item_tv3, R.drawable.shape_grirdview_item_tv4};
    private String[] textColors = new String[]{"#619FF0","#F8939A","#E8C541","#91CCB1"};
    /**
     * The list is kept by reference and must be non-null, because getCount calls size() on it
     * directly.
     */
    public BuyHouseListAdapter(Context context, List<BuyHouseListBean> houses) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.houses = houses;
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    @Override
    public Object getItem(int position) {
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	BuyHouseViewHolder viewHolder;
        // A null convertView means there is no row to reuse. Otherwise the holder that its
        // constructor stored in the tag is read back.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_buy_house, parent, false);
            viewHolder = new BuyHouseViewHolder(convertView);
        } else {
            viewHolder = (BuyHouseViewHolder)convertView.getTag();
        }
        // The placeholder shows until the cover loads. Loading into the reused ImageView replaces
        // any earlier request for that view.
        com.bumptech.glide.Glide.with(context).load(houses.get(position).getCoverImg()).placeholder(R.mipmap.yf_picture_loading).into(viewHolder.pictureView);//房屋封面图
        viewHolder.nameView.setText(houses.get(position).getResidentialName());//小区名
        // A null or empty sub-district shows the district alone. Otherwise the two are joined, so
        // district A with sub-district B gives "A-B".
        if(houses.get(position).getNewDistrictSubName() == null || "".equals(houses.get(position).getNewDistrictSubName())){
        	viewHolder.addressView.setText(houses.get(position).getDistrictName());//地址，有子区域时显示区县-子区域
        }else{
        	viewHolder.addressView.setText(houses.get(position).getDistrictName()+"-"+houses.get(position).getNewDistrictSubName());
        }
        //均价
        if(houses.get(position).getAveragePrice() == null || "".equals(houses.get(position).getAveragePrice()) || houses.get(position).getAveragePrice().equals("0")){
        	viewHolder.priceView.setText("待定");//均价
        }else{
        	viewHolder.priceView.setText(houses.get(position).getAveragePrice() + "元/平");//均价
        }
        //房源套数
        if(houses.get(position).getHouseTotal() != 0){
        	if("x201".equals(houses.get(position).getIssaleout())){
        		viewHolder.salesCountView.setText("在售" + houses.get(position).getHouseTotal() + "套房源");
        	}else if("x202".equals(houses.get(position).getIssaleout())){
        		viewHolder.salesCountView.setText("待售" + houses.get(position).getHouseTotal() + "套房源");
        	}else if("x203".equals(houses.get(position).getIssaleout())){
        		viewHolder.salesCountView.setText("尾盘" + houses.get(position).getHouseTotal() + "套房源");
        	}else{
        		viewHolder.salesCountView.setText("售完" + houses.get(position).getHouseTotal() + "套房源");
        	}
        }else{
        	viewHolder.salesCountView.setText("");
        }
        //最近地铁
        if(houses.get(position).getSubway() == null){
        	viewHolder.nearView.setVisibility(View.GONE);
        }else{
        	if(houses.get(position).getSubway().size() > 0){
        		viewHolder.nearView.setVisibility(View.VISIBLE);
        		if(TextUtils.isEmpty(houses.get(position).getSubway().get(0).getLineName())){
        			viewHolder.nearView.setText("近" + houses.get(position).getSubway().get(0).getStationName());
        		}else{
        			viewHolder.nearView.setText("近" + houses.get(position).getSubway().get(0).getLineName() + "-" + houses.get(position).getSubway().get(0).getStationName());
        		}
        	}else{
        		viewHolder.nearView.setVisibility(View.GONE);
        	}
        }
        //特色标签
        if(houses.get(position).getHouseSpecial() == null){
        	viewHolder.typesLayout.setVisibility(View.GONE);
        }else{
        	if(houses.get(position).getHouseSpecial().size() == 0){
        		viewHolder.typesLayout.setVisibility(View.GONE);
        	}else{
        		viewHolder.typesLayout.setVisibility(View.VISIBLE);
        		// Old tags must be removed first, because a reused row still holds the previous
        		// item's tags and the loop below only adds.
        		viewHolder.typesLayout.removeAllViews();
        		for(int i=0; i < houses.get(position).getHouseSpecial().size(); i++){
        			TextView textView = new TextView(context);
    				textView.setText(houses.get(position).getHouseSpecial().get(i));
    				textView.setTextSize(12);
    				textView.setTextColor(Color.parseColor(textColors[i%4]));
    				textView.setBackgroundResource(backgroundDrawables[i%4]);
    				textView.setPadding(10, 5, 10, 5);
    				FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    				layoutParams.setMargins(10, 10, 10, 10);
    				viewHolder.typesLayout.addView(textView, layoutParams);
        		}
        	}
        }
        
        return convertView;
    }

    class BuyHouseViewHolder {
        ImageView pictureView;
        TextView nameView;
        TextView addressView;
        TextView salesCountView;
        TextView priceView;
        TextView nearView;
        FlowLayout typesLayout;

        public BuyHouseViewHolder(View convertView) {
            // Storing the holder as the row's tag is what lets getView fetch it back for a reused
            // row.
            convertView.setTag(this);
            pictureView = (ImageView) convertView.findViewById(R.id.iv_picture);
            nameView = (TextView) convertView.findViewById(R.id.tv_name);
            addressView = (TextView) convertView.findViewById(R.id.tv_address);
            salesCountView = (TextView) convertView.findViewById(R.id.tv_in_sales_num);
            priceView = (TextView) convertView.findViewById(R.id.tv_price);
            nearView = (TextView) convertView.findViewById(R.id.tv_near);
            typesLayout = (FlowLayout) convertView.findViewById(R.id.fl_type);
        }
    }
}
