/*
 * Lists the user's own house listings in item_my_house_source rows. Each row has a cover picture,
 * a title prefixed by its deal type, a price whose unit follows that type, a status label and the
 * creation time. The status and business type then decide which action buttons are visible: cancel
 * publish, republish, publish, modify and delete. Each button forwards the listing id and row
 * position to the OnHouseSourceActionListener given to setListener. The adapter never changes the
 * list itself; it only reports the action.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yifang.dialog.DateUtils;
import com.mirodex.R;
import com.mirodex.bean.HouseSourceBean;

import java.util.List;

/**我的房源适配器**/
public class HouseSourceAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<HouseSourceBean> houseSources;
    /**
     * May be null until setListener is called; the cancel-publish and delete buttons skip the call
     * in that case.
     */
    public OnHouseSourceActionListener listener;

    public void setListener(OnHouseSourceActionListener listener) {
        this.listener = listener;
    }

    public HouseSourceAdapter(Context context,List<HouseSourceBean> houseSources){
        this.context = context;
        this.houseSources = houseSources;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return houseSources==null?0:houseSources.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        HouseSourceViewHolder holder = null;
        // Inflates only when nothing is recycled; the holder stores itself in the tag that the
        // else branch reads back.
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_my_house_source,parent,false);
            holder = new HouseSourceViewHolder(convertView);
        }else {
            holder = (HouseSourceViewHolder)convertView.getTag();
        }
        // Only the first image is used as the cover; getHouseImgs must return a list, not null.
        if(houseSources.get(position).getHouseImgs().size()>0){
            /**图片加载**/
            com.bumptech.glide.Glide.with(context)
                    .load(houseSources.get(position).getHouseImgs().get(0).getImgSrc())
                    .placeholder(R.mipmap.yf_picture_loading).into(holder.picture);
        }else{
            // Glide.clear cancels any load still pending on the recycled ImageView, so an earlier
            // row's picture cannot land here after the placeholder is set.
            com.bumptech.glide.Glide.clear(holder.picture);
            holder.picture.setImageResource(R.mipmap.yf_picture_loading);
        }
        // The four description strings are checked first, each with its own price field and unit.
        // For rent (出租) the price is averagePrice per month, and for sale (出售) it is totalPriceMax
        // in 万. Wanted-to-rent (求租) and wanted-to-buy (求购) show a min–max range. The description
        // must not be null, since equals is called on it. For example, 求租 with min 2000 and max
        // 3000 gives '2000-3000元/月'.
        if(houseSources.get(position).getBusinessTypeDesc().equals("出租")){
            holder.title.setText("(出租)"+houseSources.get(position).getHouseTitle());
            holder.price.setText(houseSources.get(position).getAveragePrice()+"元/月");
        }else if(houseSources.get(position).getBusinessTypeDesc().equals("出售")){
            holder.title.setText("(出售)"+houseSources.get(position).getHouseTitle());
            holder.price.setText(houseSources.get(position).getTotalPriceMax()+"万");
        }else if(houseSources.get(position).getBusinessTypeDesc().equals("求租")){
            holder.title.setText("(求租)"+houseSources.get(position).getHouseTitle());
            holder.price.setText(houseSources.get(position).getTotalPriceMin()+"-"+houseSources.get(position).getTotalPriceMax()+"元/月");
        }else if(houseSources.get(position).getBusinessTypeDesc().equals("求购")){
            holder.title.setText("(求购)"+houseSources.get(position).getHouseTitle());
            holder.price.setText(houseSources.get(position).getTotalPriceMin()+"-"+houseSources.get(position).getTotalPriceMax()+"万");
        }else if(houseSources.get(position).getRentalType().equals("1")){
            holder.title.setText("(出售)"+houseSources.get(position).getHouseTitle());
            holder.price.setText(houseSources.get(position).getTotalPriceMax()+"万");
        }else{
            holder.title.setText("(出租)"+houseSources.get(position).getHouseTitle());
            holder.price.setText(houseSources.get(position).getAveragePrice()+"元/月");
        }
        // A deleted flag of '1' wins over everything and is shown greyed as deleted (已删除).
        // Otherwise a publishState of '1' means not live. It shows as pending review (待审核) for
        // business types '5' and '6', and as unpublished (未发布) for the rest. Any other
        // publishState shows as published (已发布).
        if(houseSources.get(position).getDelState().equals("1")){
            holder.state.setText("已删除");
            holder.state.setTextColor(Color.parseColor("#999999"));
        }else if(houseSources.get(position).getPublishState().equals("1")){
            if(houseSources.get(position).getBusinessType().equals("5") || houseSources.get(position).getBusinessType().equals("6") ){
                holder.state.setText("待审核");
                holder.state.setTextColor(Color.parseColor("#1B6BD2"));
            }else{
                holder.state.setText("未发布");
                holder.state.setTextColor(Color.parseColor("#1B6BD2"));
            }
        }else{
            holder.state.setText("已发布");
            holder.state.setTextColor(Color.parseColor("#1B6BD2"));
        }
        // The creation time is in milliseconds, the unit DateUtils.format takes.
        holder.time.setText(DateUtils.format(houseSources.get(position).getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The decision uses the label text set just above, so that text and this check must change
        // together. For example, a non-deleted row of type '3' with publishState '2' shows delete,
        // modify, cancel publish and republish, and hides publish.
        if(!holder.state.getText().equals("已删除")){
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            if(houseSources.get(position).getBusinessType().equals("3") || houseSources.get(position).getBusinessType().equals("4")){
                holder.modifyButton.setVisibility(View.VISIBLE);
            }else{
                holder.modifyButton.setVisibility(View.GONE);
            }
            if(houseSources.get(position).getPublishState().equals("2")){
                holder.cancelPublishButton.setVisibility(View.VISIBLE);
            }else{
                holder.cancelPublishButton.setVisibility(View.GONE);
            }
            if((houseSources.get(position).getBusinessType().equals("3")||houseSources.get(position).getBusinessType().equals("4")) && houseSources.get(position).getPublishState().equals("1")){
                holder.publishButton.setVisibility(View.VISIBLE);
            }else{
                holder.publishButton.setVisibility(View.GONE);
            }
            if((houseSources.get(position).getBusinessType().equals("3")||houseSources.get(position).getBusinessType().equals("4")) && houseSources.get(position).getPublishState().equals("2")){
                holder.republishButton.setVisibility(View.VISIBLE);
            }else{
                holder.republishButton.setVisibility(View.GONE);
            }
        }else{
            // Deleted rows hide the whole button bar and divider; the individual buttons keep
            // whatever visibility they had, but none can be seen.
            holder.buttonLayout.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so each captures this call's position; buttons
        // left GONE above get listeners too, but cannot be tapped.
        holder.cancelPublishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    // Only cancel-publish also passes the business type, alongside the id and
                    // position.
                    listener.onCancelPublish(houseSources.get(position).getId(),houseSources.get(position).getBusinessType(), position);
                }
            }
        });
        holder.republishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRepublish(houseSources.get(position).getId(),position);
            }
        });
        holder.publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPublish(houseSources.get(position).getId(),position);
            }
        });
        holder.modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onModify(houseSources.get(position).getId(),position);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onDelete(houseSources.get(position).getId(), position);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the picture, texts, divider and five action buttons of one row, looked up once per
     * inflated view.
     */
    class HouseSourceViewHolder{
        ImageView picture;
        TextView title;
        TextView price;
        TextView state;
        TextView time;
        View line;
        TextView cancelPublishButton;
        TextView republishButton;
        TextView publishButton;
        TextView modifyButton;
        TextView deleteButton;
        LinearLayout buttonLayout;

        public HouseSourceViewHolder(View convertView){
            convertView.setTag(this);
            picture = ((ImageView)convertView.findViewById(R.id.iv_picture));
            title = ((TextView)convertView.findViewById(R.id.tv_title));
            price = ((TextView)convertView.findViewById(R.id.tv_price));
            state = ((TextView)convertView.findViewById(R.id.tv_state));
            time = ((TextView)convertView.findViewById(R.id.tv_time));
            line = convertView.findViewById(R.id.v_line);
            cancelPublishButton = ((TextView)convertView.findViewById(R.id.tv_cancel_publish));
            republishButton = ((TextView)convertView.findViewById(R.id.tv_republish));
            publishButton = ((TextView)convertView.findViewById(R.id.tv_publish));
            modifyButton = ((TextView)convertView.findViewById(R.id.tv_modify));
            deleteButton = ((TextView)convertView.findViewById(R.id.tv_delete));
            buttonLayout = ((LinearLayout)convertView.findViewById(R.id.ll_button));
        }
    }

    /**房源的按钮事件监听**/
    public interface OnHouseSourceActionListener{
        /**
         * Each callback gets the listing id and the position the row was bound at.
         */
        public void onCancelPublish(String id, String businessType, int position);//撤销发布
        public void onRepublish(String id,int position);//重新发布
        public void onPublish(String id,int position);//发布
        public void onModify(String id,int position);//修改
        public void onDelete(String id,int position);//删除
    }
}
