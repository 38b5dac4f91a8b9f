/*
 * Binds rental listing beans into list rows with the cached-holder pattern. Each bind fills the
 * cover, title, update date, room/hall/area summary, rent type, community, decoration type and
 * price. Tags come from a list of special-feature beans already parsed on the bean, not from JSON
 * text. A missing price leaves the number blank and switches the unit label to 面议 instead of 元/月.
 */
package com.mirodex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yifang.ui.YFImageView;
import com.mirodex.R;
import com.mirodex.bean.RenatalHouseListBean;
import com.mirodex.bean.RentalHouseSpecialBean;
import com.mirodex.view.widgets.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RentalHouseAdapter extends BaseAdapter {
    private Context context;
    private List<RenatalHouseListBean> houses;

    //设置tag颜色和TextView背景
    private int[] tagBackgrounds = new int[]{
            R.drawable.shape_grirdview_item_tv1,
            R.drawable.shape_grirdview_item_tv2,
            R.drawable.shape_grirdview_item_tv3,
            R.drawable.shape_grirdview_item_tv4
    };
    /**
     * Tag j uses colour and background index j % 4, so both arrays must stay four entries long and
     * aligned.
     */
    private String[] tagColors = new String[]{
            "#619FF0",
            "#F8939A",
            "#E8C541",
            "#91CCB1"
    };

    public RentalHouseAdapter(Context context, List<RenatalHouseListBean> houses) {
        this.context = context;
        this.houses = houses;
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    @Override
    public Object getItem(int i) {
        return houses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        RentalViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new RentalViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_rental, null);
            viewHolder.houseImage = convertView.findViewById(R.id.iv_house_image);
            // Default images are set once at inflation and carried over when the row is recycled.
            viewHolder.houseImage.setDefaultImages(R.mipmap.yf_picture_loading, R.mipmap.yf_picture_loading, 0, 0);
            viewHolder.typeLayout = convertView.findViewById(R.id.fl_type);
            viewHolder.titleText = convertView.findViewById(R.id.item_house_tittle);
            viewHolder.measureText = convertView.findViewById(R.id.item_house_measure_tv);
            //租赁方式
            viewHolder.rentTypeText = convertView.findViewById(R.id.item_house_rent_tv);

            viewHolder.addressText = convertView.findViewById(R.id.item_address);
            viewHolder.renovationText = convertView.findViewById(R.id.item_renovation);
            viewHolder.priceText = convertView.findViewById(R.id.item_house_price);
            viewHolder.updateTimeText = convertView.findViewById(R.id.tv_house_image);
            viewHolder.moneyText = convertView.findViewById(R.id.tv_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RentalViewHolder) convertView.getTag();
        }
        RenatalHouseListBean bean = houses.get(i);
        // A null, empty or "null" cover URL cancels any pending Glide load on the recycled view
        // and shows the loading picture instead.
        if (bean.getCoverImg()!=null&&!bean.getCoverImg().isEmpty()&&!bean.getCoverImg().equals("null")){
            viewHolder.houseImage.setImageHttp(bean.getCoverImg());

        }else {
            com.bumptech.glide.Glide.clear(viewHolder.houseImage);
            viewHolder.houseImage.setImageResource(R.mipmap.yf_picture_loading);
        }
        viewHolder.titleText.setText(bean.getHouseTitle());

        // updateTime is taken as epoch milliseconds and printed as yyyy-MM-dd in the default zone.
        viewHolder.updateTimeText.setText(formatDate(bean.getUpdateTime()));

        // Room 2, hall 1 and acreage 45 give "2室1厅 45㎡ ", with no floor part as in the second-hand
        // row.
        viewHolder.measureText.setText(
                bean.getRoom() + "室" + bean.getHall() + "厅 " + bean.getAcreage() + "㎡ ");
        viewHolder.rentTypeText.setText(bean.getRentTypeDesc());
        viewHolder.addressText.setText(bean.getResidentialName());
        viewHolder.renovationText.setText(bean.getDecorateTypeDesc());
        // A price whose text form is "null" or whose value is 0 shows as empty text rather than a
        // placeholder.
        viewHolder.priceText.setText(String.valueOf(bean.getPrice()).equals("null")||
                bean.getPrice() == 0 ? "" : String.valueOf(bean.getPrice()));
        // The unit view is made visible in both branches, and only its text changes: 面议 when there
        // is no price, 元/月 beside a number.
        if (String.valueOf(bean.getPrice()).equals("null")||bean.getPrice() == 0) {
            viewHolder.moneyText.setVisibility(View.VISIBLE);
            viewHolder.moneyText.setText("面议");

        } else {
            viewHolder.moneyText.setVisibility(View.VISIBLE);
            viewHolder.moneyText.setText("元/月");
        }

        // Each entry's label description becomes one tag. A null or empty list hides the tag area
        // with GONE.
        List<RentalHouseSpecialBean> special = bean.getHouseSpecial();
        if (special != null && special.size() > 0) {
            viewHolder.typeLayout.setVisibility(View.VISIBLE);
            // Tags from the row that last used this view are removed first so they do not
            // accumulate.
            viewHolder.typeLayout.removeAllViews();
            for (int j = 0; j < special.size(); j++) {
                TextView tagText = new TextView(context);
                tagText.setText(special.get(j).getLabelDesc());
                tagText.setTextSize(12);
                tagText.setTextColor(Color.parseColor(tagColors[j % 4]));
                tagText.setBackgroundResource(tagBackgrounds[j % 4]);
                tagText.setPadding(10, 5, 10, 5);

                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                        FlowLayout.LayoutParams.WRAP_CONTENT,
                        FlowLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(10, 10, 10, 10);
                viewHolder.typeLayout.addView(tagText, layoutParams);
            }

        } else viewHolder.typeLayout.setVisibility(View.GONE);

        return convertView;
    }

    static class RentalViewHolder {
        YFImageView houseImage;
        TextView titleText;
        TextView measureText;
        TextView addressText;
        TextView priceText;
        TextView moneyText;
        TextView renovationText;
        TextView rentTypeText;
        TextView updateTimeText;
        FlowLayout typeLayout;
    }

    /**
     * Swaps the list reference only; notifyDataSetChanged must follow for the rows to update.
     */
    public void setHouses(ArrayList<RenatalHouseListBean> houses) {
        this.houses = houses;
    }
    /**
     * Builds a fresh SimpleDateFormat on each call, so no formatter instance is shared between
     * threads.
     */
    public static String formatDate(long date){
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }
}
