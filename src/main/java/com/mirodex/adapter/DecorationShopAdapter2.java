/*
 * Binds a list of decoration-shop beans to Android list rows: each row shows the shop logo, name,
 * case and designer counts, up to three featured cases, a service tag line and an optional
 * activity text. For a new row, getView inflates item_decoration_shop and caches its child views
 * in a holder stored as the row's tag. On every bind, recycled or not, it resets the case cards'
 * pictures, names and listeners and the activity block, so a reused row does not carry over an
 * earlier shop's cases. Images load through Glide, and each filled case card opens DetailsActivity
 * for its case when tapped.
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

import com.mirodex.R;
import com.mirodex.bean.DecorationShopListTwoBean;
import com.mirodex.ui.activity.DetailsActivity;
import com.mirodex.utils.CommonUtils;

import java.util.List;

/**
 * Adapter over the shops list. getCount treats a null list as empty, while the other methods
 * expect a non-null list and an index below its size.
 */
public class DecorationShopAdapter2 extends BaseAdapter {

    /**
     * Used to inflate rows, to start Glide requests and as the launching Activity, so it must be
     * an Activity whenever a case card is tapped.
     */
    private Context context;
    /**
     * Kept by reference, and every read goes through it at bind or click time, so changes in the
     * caller's list show up at the next bind or tap.
     */
    private List<DecorationShopListTwoBean> shops;
    private LayoutInflater inflater;

    public DecorationShopAdapter2(Context context, List<DecorationShopListTwoBean> shops) {
        this.context = context;
        this.shops = shops;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list asks for no views.
        return shops == null ? 0 : shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the current order and do not stay fixed
        // when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DecorationShopViewHolder holder;
        // A new row is inflated against parent without attaching it, so the parent's layout params
        // apply, and the holder constructor stores itself as the tag; a recycled row reads that
        // holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_decoration_shop, parent, false);
            holder = new DecorationShopViewHolder(convertView);
        } else {
            holder = (DecorationShopViewHolder) convertView.getTag();
        }

        // The logo shows yf_picture_loading until Glide finishes, then cross-fades in; a new load
        // into the same view replaces a request left over from the row's previous shop.
        com.bumptech.glide.Glide.with(context).load(shops.get(position).getLogoImg()).placeholder(R.mipmap.yf_picture_loading).crossFade().into(holder.shopPicture);
        holder.companyName.setText(shops.get(position).getServiceProviderName());
        // With a case count of 12 the text reads 案例数： 12个, and the designer line below is built
        // the same way, ending in 名.
        holder.caseNumText.setText("案例数： " + shops.get(position).getCaseNum() + "个");
        holder.designerNumText.setText("设计师： " + shops.get(position).getDesignerCount() + "名");
        // A null case list takes the else branch, which shows three placeholders just as an empty
        // list does.
        if (shops.get(position).getSelectionCaseList() != null) {
            holder.caseLayout.setVisibility(View.VISIBLE);
            // Listeners are cleared first because a recycled row may still hold listeners from an
            // earlier shop; only the cards filled below get a new one, so placeholder cards do
            // nothing when tapped.
            holder.cardOne.setOnClickListener(null);
            holder.cardTwo.setOnClickListener(null);
            holder.cardThree.setOnClickListener(null);
            // Lists of 1, 2 or 3 cases fill that many cards, and any slot past the list end gets
            // the not_pictures placeholder and the no-case text. Longer lists show their first
            // three cases, and an empty list shows three placeholders.
            switch (Math.min(shops.get(position).getSelectionCaseList().size(), 3)) {
                case 0:
                    // Glide.clear cancels a load still pending on the view from an earlier bind,
                    // so it cannot later overwrite the not_pictures image set next.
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
                case 1:
                    // Cards are only set visible here, in the branches that fill them.
                    holder.cardOne.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(context).load(shops.get(position).getSelectionCaseList().get(0).getCoverImg()).placeholder(R.mipmap.yf_picture_loading).crossFade().into(holder.pictureOne);
                    holder.nameOne.setText(shops.get(position).getSelectionCaseList().get(0).getBaseName());

                    com.bumptech.glide.Glide.clear(holder.pictureTwo);
                    holder.pictureTwo.setImageResource(R.mipmap.not_pictures);
                    holder.nameTwo.setText("暂无案例");

                    com.bumptech.glide.Glide.clear(holder.pictureThree);
                    holder.pictureThree.setImageResource(R.mipmap.not_pictures);
                    holder.nameThree.setText("暂无案例");

                    // The listener looks the shop and its case up again by position when tapped,
                    // so it opens whatever case sits at index 0 of that shop's list at click time.
                    // It passes case_id, tag 5 and haveTitle false to DetailsActivity.
                    holder.cardOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, DetailsActivity.class);
                            intent.putExtra("case_id", shops.get(position).getSelectionCaseList().get(0).getCaseId());
                            intent.putExtra("tag", 5);
                            intent.putExtra("haveTitle", false);
                            // The cast requires the adapter's context to be an Activity; any other
                            // Context throws ClassCastException on tap.
                            CommonUtils.startActivityIntentSlide((Activity) context, intent);
                        }
                    });

                    break;
                // Two cases: cards one and two get images, names and listeners, and card three
                // gets the placeholder and keeps the listener cleared above.
                case 2:
                    holder.cardOne.setVisibility(View.VISIBLE);
                    holder.cardTwo.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(context).load(shops.get(position).getSelectionCaseList().get(0).getCoverImg()).placeholder(R.mipmap.yf_picture_loading).crossFade().into(holder.pictureOne);
                    holder.nameOne.setText(shops.get(position).getSelectionCaseList().get(0).getBaseName());

                    com.bumptech.glide.Glide.with(context).load(shops.get(position).getSelectionCaseList().get(1).getCoverImg()).placeholder(R.mipmap.yf_picture_loading).crossFade().into(holder.pictureTwo);
                    holder.nameTwo.setText(shops.get(position).getSelectionCaseList().get(1).getBaseName());

                    com.bumptech.glide.Glide.clear(holder.pictureThree);
                    holder.pictureThree.setImageResource(R.mipmap.not_pictures);
                    holder.nameThree.setText("暂无案例");

                    holder.cardOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, DetailsActivity.class);
                            intent.putExtra("case_id", shops.get(position).getSelectionCaseList().get(0).getCaseId());
                            intent.putExtra("tag", 5);
                            intent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide((Activity) context, intent);
                        }
                    });

                    holder.cardTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, DetailsActivity.class);
                            intent.putExtra("case_id", shops.get(position).getSelectionCaseList().get(1).getCaseId());
                            intent.putExtra("tag", 5);
                            intent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide((Activity) context, intent);
                        }
                    });

                    break;
                // All three cards are filled and given listeners, so no slot keeps a placeholder.
                case 3:
                    holder.cardOne.setVisibility(View.VISIBLE);
                    holder.cardTwo.setVisibility(View.VISIBLE);
                    holder.cardThree.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(context).load(shops.get(position).getSelectionCaseList().get(0).getCoverImg()).placeholder(R.mipmap.yf_picture_loading).crossFade().into(holder.pictureOne);
                    holder.nameOne.setText(shops.get(position).getSelectionCaseList().get(0).getBaseName());

                    com.bumptech.glide.Glide.with(context).load(shops.get(position).getSelectionCaseList().get(1).getCoverImg()).placeholder(R.mipmap.yf_picture_loading).crossFade().into(holder.pictureTwo);
                    holder.nameTwo.setText(shops.get(position).getSelectionCaseList().get(1).getBaseName());

                    com.bumptech.glide.Glide.with(context).load(shops.get(position).getSelectionCaseList().get(2).getCoverImg()).placeholder(R.mipmap.yf_picture_loading).crossFade().into(holder.pictureThree);
                    holder.nameThree.setText(shops.get(position).getSelectionCaseList().get(2).getBaseName());

                    holder.cardOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, DetailsActivity.class);
                            intent.putExtra("case_id", shops.get(position).getSelectionCaseList().get(0).getCaseId());
                            intent.putExtra("tag", 5);
                            intent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide((Activity) context, intent);
                        }
                    });

                    holder.cardTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, DetailsActivity.class);
                            intent.putExtra("case_id", shops.get(position).getSelectionCaseList().get(1).getCaseId());
                            intent.putExtra("tag", 5);
                            intent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide((Activity) context, intent);
                        }
                    });
                    holder.cardThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, DetailsActivity.class);
                            intent.putExtra("case_id", shops.get(position).getSelectionCaseList().get(2).getCaseId());
                            intent.putExtra("tag", 5);
                            intent.putExtra("haveTitle", false);
                            CommonUtils.startActivityIntentSlide((Activity) context, intent);
                        }
                    });

                    break;
            }
        } else {
            // A null case list gets the same reset as an empty one: listeners removed and all
            // three slots set to placeholders, each after Glide.clear so no late load overwrites
            // them.
            holder.cardOne.setOnClickListener(null);
            holder.cardTwo.setOnClickListener(null);
            holder.cardThree.setOnClickListener(null);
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
        // Set on every bind, so a recycled row never keeps an earlier shop's text.
        holder.serviceContent.setText(shops.get(position).getSpecialTag());
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one hides
        // the activity block. Both branches set visibility because a recycled row may arrive in
        // either state.
        if (TextUtils.isEmpty(shops.get(position).getActivityDetail())) {
            holder.activityLayout.setVisibility(View.GONE);
        } else {
            holder.activityLayout.setVisibility(View.VISIBLE);
            holder.activityContent.setText(shops.get(position).getActivityDetail());
        }
        return convertView;
    }

    /**
     * Caches the row's child views so rebinding a recycled row skips findViewById. It is not
     * static, so each holder keeps a reference to its adapter.
     */
    class DecorationShopViewHolder {
        ImageView shopPicture;
        TextView companyName;
        TextView tagText;
        TextView caseNumText;
        TextView designerNumText;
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

        public DecorationShopViewHolder(View convertView) {
            // The holder registers itself as the row's tag, which getView reads back on reuse. The
            // cast there relies on every row view coming from this constructor.
            convertView.setTag(this);
            shopPicture = (ImageView) convertView.findViewById(R.id.iv_shop_picture);
            companyName = (TextView) convertView.findViewById(R.id.tv_company_name);
            tagText = (TextView) convertView.findViewById(R.id.tv_tag);
            caseNumText = (TextView) convertView.findViewById(R.id.tv_case_num);
            designerNumText = (TextView) convertView.findViewById(R.id.tv_designer_num);
            pictureOne = (ImageView) convertView.findViewById(R.id.iv_picture_one);
            nameOne = (TextView) convertView.findViewById(R.id.tv_name_one);
            pictureTwo = (ImageView) convertView.findViewById(R.id.iv_picture_two);
            nameTwo = (TextView) convertView.findViewById(R.id.tv_name_two);
            pictureThree = (ImageView) convertView.findViewById(R.id.iv_picture_three);
            nameThree = (TextView) convertView.findViewById(R.id.tv_name_three);
            serviceContent = (TextView) convertView.findViewById(R.id.tv_service_content);
            activityLayout = (LinearLayout) convertView.findViewById(R.id.ll_activity);
            activityContent = (TextView) convertView.findViewById(R.id.tv_activity_content);
            cardOne = (CardView) convertView.findViewById(R.id.cv_one);
            cardTwo = (CardView) convertView.findViewById(R.id.cv_two);
            cardThree = (CardView) convertView.findViewById(R.id.cv_three);
            caseLayout = (LinearLayout) convertView.findViewById(R.id.ll_case);
        }
    }
}
