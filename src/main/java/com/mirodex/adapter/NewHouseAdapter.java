/*
 * Binds a list of new-development housing beans into list rows. Each row is inflated once, and its
 * views are cached in a holder stored as the view's tag. Every bind then refills the cover image,
 * name, star icon, review count, address, price and a flow of coloured tag labels parsed from a
 * JSON string. A discount button on each row opens a discount-application page carrying that row's
 * development name. setHouses only swaps the list reference, so the caller must still trigger
 * notifyDataSetChanged for the rows to change.
 */
package com.mirodex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.bean.MainNewHouseBean;
import com.mirodex.ui.activity.ApplyDiscountActivity;
import com.mirodex.utils.CommonUtils;
import com.mirodex.view.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHouseAdapter extends BaseAdapter {
    private Context context;
    private List<MainNewHouseBean> houses;

    //设置tag颜色和TextView背景
    private int[] tagBackgrounds = new int[]{
            R.drawable.shape_grirdview_item_tv1,
            R.drawable.shape_grirdview_item_tv2,
            R.drawable.shape_grirdview_item_tv3,
            R.drawable.shape_grirdview_item_tv4
    };
    /**
     * Paired by index with tagBackgrounds: tag j uses index j % 4, so tags 0 and 4 share a style.
     * Both arrays must keep exactly four entries because the modulus is fixed at 4.
     */
    private String[] tagColors = new String[]{
            "#619FF0",
            "#F8939A",
            "#E8C541",
            "#91CCB1"
    };

    public NewHouseAdapter(Context context, List<MainNewHouseBean> houses) {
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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A null convertView means a fresh row that needs inflating and a new holder. Otherwise
        // the holder saved in the tag is reused, and every view below must be reset because it
        // still shows an earlier row.
        HouseViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new HouseViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_house, null);
            viewHolder.houseImage = convertView.findViewById(R.id.iv_house_image);
            viewHolder.titleText = convertView.findViewById(R.id.item_house_tittle);
            viewHolder.scoreText = convertView.findViewById(R.id.item_house_score_tv);
            viewHolder.scoreImage = convertView.findViewById(R.id.item_house_score_iv);
            viewHolder.addressText = convertView.findViewById(R.id.item_house_address);
            viewHolder.priceText = convertView.findViewById(R.id.item_house_price);
            viewHolder.moneyText = convertView.findViewById(R.id.tv_money);
            //TagLayout
            viewHolder.typeLayout = convertView.findViewById(R.id.fl_type);
            //优惠标签
            viewHolder.signImage = convertView.findViewById(R.id.ivSign);
            viewHolder.discountButton = convertView.findViewById(R.id.btnDiscount);

            //优惠
            viewHolder.youhuiLayout = convertView.findViewById(R.id.rl_youhui);
            viewHolder.youhuiText = convertView.findViewById(R.id.tvYouhui);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HouseViewHolder) convertView.getTag();
        }

        MainNewHouseBean bean = houses.get(i);
        // A cover URL counts as missing when it is null, empty or the literal text "null".
        if (bean.getCoverImg() != null && !bean.getCoverImg().isEmpty() && !bean.getCoverImg().equals("null")) {
            com.bumptech.glide.Glide.with(context).load(bean.getCoverImg()).placeholder(R.mipmap.yf_picture_loading).into(viewHolder.houseImage);

        } else {
            // Clearing any Glide request on a recycled image view stops an earlier row's pending
            // load from landing on top of the placeholder set next.
            com.bumptech.glide.Glide.clear(viewHolder.houseImage);
            viewHolder.houseImage.setImageResource(R.mipmap.yf_picture_loading);
        }
        viewHolder.titleText.setText(bean.getResidentialName());
        // The star icon is always chosen for a score of 0.
        viewHolder.scoreImage.setImageResource(bean.getStarRes(0));
        // Formatting the float 0f with %s gives "0.0", so every row reads "(0.0条点评)".
        viewHolder.scoreText.setText(String.format("(%s条点评)", 0f));
        viewHolder.addressText.setText(bean.getAddress());

        // A new listener is attached on every bind so a recycled button carries the position it
        // now shows, not the one it was created for.
        viewHolder.discountButton.setOnClickListener(new DiscountClickListener(i));

        // A price that is null, the text "null" or "0" shows the placeholder 待定 instead of a
        // number.
        if (bean.getAveragePrice()==null||bean.getAveragePrice().equals("null")||bean.getAveragePrice().equals("0")){
            viewHolder.priceText.setText("待定");
        }else {
            viewHolder.priceText.setText(bean.getAveragePrice());
        }

        // The same missing-price test hides the money unit. INVISIBLE keeps its space so the row
        // layout does not shift.
        if (bean.getAveragePrice()==null||bean.getAveragePrice().equals("null")||bean.getAveragePrice().equals("0")){
            viewHolder.moneyText.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.moneyText.setVisibility(View.VISIBLE);
        }
        // houseSpecial is parsed as a JSON array of objects, and only non-empty "value" strings
        // become tags. For example, [{"value":"A"},{"value":""}] gives the single tag "A". If the
        // array text fails to parse, the error is printed, the list stays empty and the tag area
        // is hidden.
        if (bean.getHouseSpecial() != null) {
            JSONArray jsonArray = null;
            List<String> type = new ArrayList<>();
            try {
                jsonArray = new JSONArray(bean.getHouseSpecial());
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(j);
                    if (jsonObject.optString("value").length() > 0) {
                        type.add(jsonObject.optString("value"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (type.size() != 0) {
                viewHolder.typeLayout.setVisibility(View.VISIBLE);
                // A recycled row still holds the previous row's tag views, so they are removed
                // before adding the current ones.
                viewHolder.typeLayout.removeAllViews();
                for (int j = 0; j < type.size(); j++) {
                    TextView tagText = new TextView(context);
                    tagText.setText(type.get(j));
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
            } else
                viewHolder.typeLayout.setVisibility(View.GONE);
        } else viewHolder.typeLayout.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    static  class HouseViewHolder {
        ImageView houseImage;
        TextView titleText;
        TextView scoreText;
        ImageView scoreImage;
        TextView addressText;
        TextView priceText;
        TextView moneyText;
        FlowLayout typeLayout;
        ImageView signImage;
        Button discountButton;
        View youhuiLayout;
        TextView youhuiText;
    }

    /**
     * Replaces the backing list without notifying the list view.
     */
    public void setHouses(List<MainNewHouseBean> houses) {
        this.houses = houses;
    }

    //优惠按钮的点击监听
    private class DiscountClickListener implements View.OnClickListener {
        private int position;

        public DiscountClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The row's bean holds no offer text, so the page gets an empty title.
            Intent intent = new Intent(context, ApplyDiscountActivity.class);
            intent.putExtra("lastActive", "");
            intent.putExtra("buildName", houses.get(position).getResidentialName());
            // The cast requires the adapter to have been built with an Activity as its context;
            // any other context makes the button throw here.
            CommonUtils.startActivityIntentSlide((Activity) context, intent);
        }
    }
}
