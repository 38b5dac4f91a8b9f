/*
 * Feeds a RecyclerView of floor-plan cards from three parallel lists of image URL, layout name and
 * area, and always shows at least four cards. When there are fewer than four URLs, the spare
 * positions get a placeholder picture and the label 待更新 (pending update). Each card is sized from
 * the screen width on every bind. A click on a card reports its position, read from the item
 * view's tag, to an optional OnItemClickListener.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirodex.R;
import com.mirodex.utils.DensityUtil;

import java.util.List;

public class NewHouseTypeAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private Context context;
    private LayoutInflater inflater;
    private List<String> imageUrls;
    private List<String> houseTypes;
    private List<String> acreages;
    /**
     * Stays null until setOnItemClickListener is called; onClick then ignores taps.
     */
    private OnItemClickListener listener = null;

    public NewHouseTypeAdapter(Context context,List<String> imageUrls,List<String> houseTypes,List<String> acreages){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imageUrls = imageUrls;
        this.houseTypes = houseTypes;
        this.acreages = acreages;
    }

    // 绑定数据，交给onBindViewHolder处理
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come only from createHolder, so the cast always holds.
        onBindViewHolder((NewHouseTypeHolder)holder, position);
    }

    // 创建列表项，交给createHolder处理
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout; viewType is not used.
        return createHolder(parent, viewType);
    }

    // 列表项数量，不足4个时按4个显示
    @Override
    public int getItemCount() {

        // For example, 2 URLs give 4 items and 6 URLs give 6. houseTypes and acreages are read at
        // the same positions, so they must be at least as long as imageUrls.
        return imageUrls.size()>=4?imageUrls.size():4;

    }

    public void onBindViewHolder(NewHouseTypeHolder typeHolder, int position) {

        RecyclerView.LayoutParams typeLayoutParams = (RecyclerView.LayoutParams)typeHolder.typeLayout.getLayoutParams();
        // The card is two sevenths of the screen width, using integer division, and the inner
        // layout is 30 units narrower. For example, a width of 1080 gives 1080*2/7 = 308 and 278.
        typeLayoutParams.width = DensityUtil.getScreenWidth(context)*2/7;
        typeHolder.typeLayout.setLayoutParams(typeLayoutParams);
        LinearLayout.LayoutParams typeLayoutParamsTwo = (LinearLayout.LayoutParams)typeHolder.typeLayoutTwo.getLayoutParams();
        typeLayoutParamsTwo.width = DensityUtil.getScreenWidth(context)*2/7 - 30;
        typeHolder.typeLayoutTwo.setLayoutParams(typeLayoutParamsTwo);

        // The switch covers sizes 0 to 3, the only values possible in this branch. Positions below
        // the real count bind data and the rest get the placeholder. For example, with 2 URLs,
        // positions 0 and 1 show plans and positions 2 and 3 show 待更新.
        if(imageUrls.size()<4){
            switch (imageUrls.size()){
                case 0:
                    // Glide.clear stops a load still pending on a recycled ImageView before the
                    // placeholder is set, so an old image cannot land on a placeholder card.
                    com.bumptech.glide.Glide.clear(typeHolder.picture);
                    typeHolder.picture.setImageResource(R.mipmap.yf_picture_loading);
                    // The area is emptied so a recycled card does not keep the previous item's
                    // value.
                    typeHolder.acreage.setText("");
                    typeHolder.houseType.setText("待更新");
                    break;
                case 1:
                    if(position==0){
                        com.bumptech.glide.Glide
                        .with(context)
                        .load( imageUrls.get(position))
                                .placeholder(R.mipmap.yf_picture_loading).into(typeHolder.picture);
                        typeHolder.houseType.setText(houseTypes.get(position));
                        // The area is shown with a ㎡ suffix.
                        typeHolder.acreage.setText(acreages.get(position)+"㎡");
                    }else{
                        com.bumptech.glide.Glide.clear(typeHolder.picture);
                        typeHolder.picture.setImageResource(R.mipmap.yf_picture_loading);
                        typeHolder.houseType.setText("待更新");
                        typeHolder.acreage.setText("");
                    }
                    break;
                case 2:
                    if(position<2){
                        com.bumptech.glide.Glide.with(context).load( imageUrls.get(position)).placeholder(R.mipmap.yf_picture_loading).into(typeHolder.picture);
                        typeHolder.houseType.setText(houseTypes.get(position));
                        typeHolder.acreage.setText(acreages.get(position)+"㎡");
                    }else{
                        com.bumptech.glide.Glide.clear(typeHolder.picture);
                        typeHolder.picture.setImageResource(R.mipmap.yf_picture_loading);
                        typeHolder.houseType.setText("待更新");
                        typeHolder.acreage.setText("");
                    }
                    break;
                case 3:
                    if(position<3){
                        com.bumptech.glide.Glide.with(context).load( imageUrls.get(position)).placeholder(R.mipmap.yf_picture_loading).into(typeHolder.picture);
                        typeHolder.houseType.setText(houseTypes.get(position));
                        typeHolder.acreage.setText(acreages.get(position)+"㎡");
                    }else{
                        com.bumptech.glide.Glide.clear(typeHolder.picture);
                        typeHolder.picture.setImageResource(R.mipmap.yf_picture_loading);
                        typeHolder.houseType.setText("待更新");
                        typeHolder.acreage.setText("");
                    }
                    break;
            }
        }else{
            // With four or more URLs every position has real data, since the item count equals the
            // list size.
            com.bumptech.glide.Glide
            .with(context)
            .load( imageUrls.get(position))
                    .placeholder(R.mipmap.yf_picture_loading).into(typeHolder.picture);
            typeHolder.houseType.setText(houseTypes.get(position));
            typeHolder.acreage.setText(acreages.get(position)+"㎡");
        }


        // onClick reads this tag, so it is reset on every bind because a holder may be recycled to
        // another position. Placeholder cards are tagged too, so their clicks report positions
        // past the end of the data lists.
        typeHolder.itemView.setTag(position);
    }

    public NewHouseTypeHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_new_house_type_info,parent,false);
        NewHouseTypeHolder newHouseTypeHolder = new NewHouseTypeHolder(view);
        // The adapter itself is the single click listener for every card; the card is told apart
        // by its tag.
        view.setOnClickListener(this);
        return newHouseTypeHolder;
    }

    @Override
    public void onClick(View v) {
        if(listener!=null){
            listener.onItemClick(v,(int)v.getTag());
        }
    }

    /**
     * Holds the picture, the two texts and the two layouts resized in onBindViewHolder.
     */
    class NewHouseTypeHolder extends RecyclerView.ViewHolder {

        ImageView picture;
        TextView houseType;
        TextView acreage;
        LinearLayout typeLayout;

        LinearLayout typeLayoutTwo;

        public NewHouseTypeHolder(View view) {
            super(view);
            picture = ((ImageView)view.findViewById(R.id.iv_picture));
            houseType = ((TextView)view.findViewById(R.id.tv_house_type));
            acreage = ((TextView)view.findViewById(R.id.tv_acreage));
            typeLayout = ((LinearLayout)view.findViewById(R.id.ll_new_house_type));
            typeLayoutTwo = ((LinearLayout)view.findViewById(R.id.ll_new_house_type_two));
        }
    }

    public interface OnItemClickListener{
        public void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
