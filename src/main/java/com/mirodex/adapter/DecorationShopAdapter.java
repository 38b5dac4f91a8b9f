/*
 * Binds shop beans into rows with a logo, name, case and designer counts, up to three featured
 * case cards, a special-tag text and an optional activity section. The cards take the first one to
 * three entries of getSelectionCaseList: each filled card loads its cover and name and, when
 * tapped, opens DetailsActivity for that case through CommonUtils.startActivityIntentSlide.
 * Unfilled slots show not_pictures and "暂无案例". Because rows are recycled, every bind clears the
 * card listeners and redraws placeholder slots, so a row never keeps another shop's cases.
 */
package com.mirodex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirodex.R;
import com.mirodex.bean.DecorationShopListBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.utils.CommonUtils;

import java.util.List;

public class DecorationShopAdapter extends BaseAdapter {

    private Context context;
    private List<DecorationShopListBean> shops;
    private LayoutInflater inflater;

    public DecorationShopAdapter(Context context, List<DecorationShopListBean> shops) {
        this.context = context;
        this.shops = shops;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shops == null ? 0 : shops.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the bean itself, and getItemId below uses the position as the id.
        return shops.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        DecorationShopViewHolder holder;
        if (view == null) {
            // Inflating against the parent with attach set to false keeps the root's layout params
            // without adding the row twice.
            view = inflater.inflate(R.layout.item_decoration_shop, viewGroup, false);
            holder = new DecorationShopViewHolder(view);
        } else {
            // A recycled row already holds its holder in its tag, set by the holder's constructor.
            holder = (DecorationShopViewHolder) view.getTag();
        }

        // The loading placeholder shows until the logo arrives, then it cross-fades in.
        Glide.with(context).load(shops.get(position).getLogoImg()).placeholder(R.mipmap.yf_picture_loading).crossFade().into(holder.shopPicture);
        holder.companyName.setText(shops.get(position).getServiceProviderName());
        // A case count of 12 gives "案例数： 12个"; unlike the collection adapter, there is a space
        // after the colon.
        holder.caseNum.setText("案例数： " + shops.get(position).getCaseNum() + "个");
        holder.designerNum.setText("设计师： " + shops.get(position).getDesignerCount() + "名");

        // When the case list is not null, the case section is made visible. When it is null, all
        // three slots get the not_pictures image and the placeholder label instead.
        // Listeners are cleared on every bind so a reused row keeps none from an earlier shop.
        holder.cardOne.setOnClickListener(null);
        holder.cardTwo.setOnClickListener(null);
        holder.cardThree.setOnClickListener(null);
        if(shops.get(position).getSelectionCaseList() != null) {
            holder.caseLayout.setVisibility(View.VISIBLE);
            // Sizes above three use the first three entries. An empty list takes the default
            // branch, which shows the placeholder in all three slots.
            switch (Math.min(shops.get(position).getSelectionCaseList().size(), 3)) {
                // One case fills slot one; slots two and three are reset to the placeholder
                // because a recycled row may still show images from a shop with more cases.
                case 1:
                    holder.cardOne.setVisibility(View.VISIBLE);
                    Glide.with(context).load(shops.get(position).getSelectionCaseList().get(0).getCoverImg())
                            .placeholder(R.mipmap.yf_picture_loading).crossFade().into(holder.pictureOne);
                    holder.nameOne.setText(shops.get(position).getSelectionCaseList().get(0).getBaseName());
                    // Glide.clear cancels any load still pending into this view from an earlier
                    // bind, so it cannot finish later and cover the not_pictures image set next.
                    com.bumptech.glide.Glide.clear(holder.pictureTwo);
                    holder.pictureTwo.setImageResource(R.mipmap.not_pictures);
                    holder.nameTwo.setText("暂无案例");
                    com.bumptech.glide.Glide.clear(holder.pictureThree);
                    holder.pictureThree.setImageResource(R.mipmap.not_pictures);
                    holder.nameThree.setText("暂无案例");
                    // Only card one gets a listener in this case; the other two keep the null
                    // listener set before the switch, so tapping a placeholder does nothing.
                    holder.cardOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(context, DetailsActivity.class);
                            // The case id is read from shops when the card is tapped, not when the
                            // row is bound, using the position captured by this bind.
                            mIntent.putExtra("case_id", shops.get(position).getSelectionCaseList().get(0).getCaseId());
                            mIntent.putExtra("tag", 5);
                            mIntent.putExtra("haveTitle", false);
                            // The cast requires the adapter's Context to be an Activity; any other
                            // Context throws ClassCastException at tap time.
                            CommonUtils.startActivityIntentSlide((Activity) context, mIntent);
                        }
                    });
                    break;
                // Two cases fill slots one and two and make both clickable; only slot three gets
                // the placeholder.
                case 2:
                    holder.cardOne.setVisibility(View.VISIBLE);
                    holder.cardTwo.setVisibility(View.VISIBLE);
                    Glide.with(context).load(shops.get(position).getSelectionCaseList().get(0).getCoverImg())
                            .placeholder(R.mipmap.yf_picture_loading).crossFade().into(holder.pictureOne);
                    holder.nameOne.setText(shops.get(position).getSelectionCaseList().get(0).getBaseName());
                    Glide.with(context).load(shops.get(position).getSelectionCaseList().get(1).getCoverImg())
                            .placeholder(R.mipmap.yf_picture_loading).crossFade().into(holder.pictureTwo);
                    holder.nameTwo.setText(shops.get(position).getSelectionCaseList().get(1).getBaseName());
                    // The same reset as in the one-case branch, limited to the third slot.
                    com.bumptech.glide.Glide.clear(holder.pictureThree);
                    holder.pictureThree.setImageResource(R.mipmap.not_pictures);
                    holder.nameThree.setText("暂无案例");
                    holder.cardOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(context, DetailsActivity.class);
                            mIntent.putExtra("case_id", shops.get(position).getSelectionCaseList().get(0).getCaseId());
                            mIntent.putExtra("tag", 5);
                            mIntent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide((Activity) context, mIntent);
                        }
                    });
                    // This handler is the same as card one's, but it uses the second case's id.
                    holder.cardTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(context, DetailsActivity.class);
                            mIntent.putExtra("case_id", shops.get(position).getSelectionCaseList().get(1).getCaseId());
                            mIntent.putExtra("tag", 5);
                            mIntent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide((Activity) context, mIntent);
                        }
                    });
                    break;
                // Three cases fill every slot. No Glide.clear is needed because each into call
                // replaces whatever request the view held.
                case 3:
                    holder.cardOne.setVisibility(View.VISIBLE);
                    holder.cardTwo.setVisibility(View.VISIBLE);
                    holder.cardThree.setVisibility(View.VISIBLE);
                    Glide.with(context).load(shops.get(position).getSelectionCaseList().get(0).getCoverImg())
                            .placeholder(R.mipmap.yf_picture_loading).crossFade().into(holder.pictureOne);
                    holder.nameOne.setText(shops.get(position).getSelectionCaseList().get(0).getBaseName());
                    Glide.with(context).load(shops.get(position).getSelectionCaseList().get(1).getCoverImg())
                            .placeholder(R.mipmap.yf_picture_loading).crossFade().into(holder.pictureTwo);
                    holder.nameTwo.setText(shops.get(position).getSelectionCaseList().get(1).getBaseName());
                    Glide.with(context).load(shops.get(position).getSelectionCaseList().get(2).getCoverImg())
                            .placeholder(R.mipmap.yf_picture_loading).crossFade().into(holder.pictureThree);
                    holder.nameThree.setText(shops.get(position).getSelectionCaseList().get(2).getBaseName());
                    holder.cardOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(context, DetailsActivity.class);
                            mIntent.putExtra("case_id", shops.get(position).getSelectionCaseList().get(0).getCaseId());
                            mIntent.putExtra("tag", 5);
                            mIntent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide((Activity) context, mIntent);
                        }
                    });
                    holder.cardTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(context, DetailsActivity.class);
                            mIntent.putExtra("case_id", shops.get(position).getSelectionCaseList().get(1).getCaseId());
                            mIntent.putExtra("tag", 5);
                            mIntent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide((Activity) context, mIntent);
                        }
                    });
                    // The third slot's handler reads index 2, which exists because this branch
                    // runs only when at least three cases are present.
                    holder.cardThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(context, DetailsActivity.class);
                            mIntent.putExtra("case_id", shops.get(position).getSelectionCaseList().get(2).getCaseId());
                            mIntent.putExtra("tag", 5);
                            mIntent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide((Activity) context, mIntent);
                        }
                    });
                    break;
                // Because sizes are never negative and the value is capped at 3, only an empty
                // case list reaches this branch; no listeners are set, so all three cards stay
                // unclickable.
                default:
                    com.bumptech.glide.Glide.clear(holder.pictureOne);
                    holder.pictureOne.setImageResource(R.mipmap.not_pictures);
                    holder.nameOne.setText("暂无案例");
                    com.bumptech.glide.Glide.clear(holder.pictureTwo);
                    holder.pictureTwo.setImageResource(R.mipmap.not_pictures);
                    holder.nameTwo.setText("暂无案例");
                    com.bumptech.glide.Glide.clear(holder.pictureThree);
                    holder.pictureThree.setImageResource(R.mipmap.not_pictures);
                    holder.nameThree.setText("暂无案例");
                    break;
            }
        } else {
            // A null case list gets the same three placeholders as an empty one.
            com.bumptech.glide.Glide.clear(holder.pictureOne);
            holder.pictureOne.setImageResource(R.mipmap.not_pictures);
            holder.nameOne.setText("暂无案例");
            com.bumptech.glide.Glide.clear(holder.pictureTwo);
            holder.pictureTwo.setImageResource(R.mipmap.not_pictures);
            holder.nameTwo.setText("暂无案例");
            com.bumptech.glide.Glide.clear(holder.pictureThree);
            holder.pictureThree.setImageResource(R.mipmap.not_pictures);
            holder.nameThree.setText("暂无案例");
        }

        // The special-tag text is set on every bind; a null value displays as empty text.
        holder.serviceContent.setText(shops.get(position).getSpecialTag());

        // TextUtils.isEmpty is true for both null and "", and either one hides the whole activity
        // section.
        if(TextUtils.isEmpty(shops.get(position).getActivityDetail())) {
            holder.activityLayout.setVisibility(View.GONE);
        } else {
            // VISIBLE is set again because a recycled row may have been hidden by an earlier shop
            // that had no activity text.
            holder.activityLayout.setVisibility(View.VISIBLE);
            holder.activityContent.setText(shops.get(position).getActivityDetail());
        }

        return view;
    }

    class DecorationShopViewHolder {
        ImageView shopPicture;
        TextView companyName;
        TextView tag;
        TextView caseNum;
        TextView designerNum;
        ImageView pictureOne;
        TextView nameOne;
        ImageView pictureTwo;
        TextView nameTwo;
        ImageView pictureThree;
        TextView nameThree;
        TextView serviceContent;
        LinearLayout activityLayout;
        TextView activityContent;
        CardView cardOne;
        CardView cardTwo;
        CardView cardThree;
        LinearLayout caseLayout;

        public DecorationShopViewHolder(View view) {
            // Storing the holder as the tag lets getView reuse these lookups for every later bind
            // of this row.
            view.setTag(this);
            shopPicture = (ImageView) view.findViewById(R.id.iv_shop_picture);
            companyName = (TextView) view.findViewById(R.id.tv_company_name);
            tag = (TextView) view.findViewById(R.id.tv_tag);
            caseNum = (TextView) view.findViewById(R.id.tv_case_num);
            designerNum = (TextView) view.findViewById(R.id.tv_designer_num);
            pictureOne = (ImageView) view.findViewById(R.id.iv_picture_one);
            nameOne = (TextView) view.findViewById(R.id.tv_name_one);
            pictureTwo = (ImageView) view.findViewById(R.id.iv_picture_two);
            nameTwo = (TextView) view.findViewById(R.id.tv_name_two);
            pictureThree = (ImageView) view.findViewById(R.id.iv_picture_three);
            nameThree = (TextView) view.findViewById(R.id.tv_name_three);
            serviceContent = (TextView) view.findViewById(R.id.tv_service_content);
            activityLayout = (LinearLayout) view.findViewById(R.id.ll_activity);
            activityContent = (TextView) view.findViewById(R.id.tv_activity_content);
            cardOne = (CardView) view.findViewById(R.id.cv_one);
            cardTwo = (CardView) view.findViewById(R.id.cv_two);
            cardThree = (CardView) view.findViewById(R.id.cv_three);
            caseLayout = (LinearLayout) view.findViewById(R.id.ll_case);
        }
    }
}
