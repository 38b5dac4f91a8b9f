/*
 * Shows the images attached to a review as a set of ImageViews, loading each URL through Glide
 * with a loading placeholder. The picture list is kept as passed in, and a null list gives no
 * cells. Each view carries its PictureHolder in its tag, so recycled cells skip the lookup.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mirodex.R;
import com.mirodex.bean.ReviewBean;

import java.util.List;

public class ReviewPictureAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<ReviewBean.ImgsBean> pictures;

    public ReviewPictureAdapter(Context context, List<ReviewBean.ImgsBean> pictures) {
        this.context = context;
        this.pictures = pictures;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return pictures==null?0:pictures.size();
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
        PictureHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_review_picture,parent,false);
            holder = new PictureHolder(convertView);
        }else{
            holder = (PictureHolder) convertView.getTag();
        }
        // The placeholder shows until the download finishes. into() drops any request still
        // pending on this reused ImageView, so the cell ends up with its own picture.
        com.bumptech.glide.Glide.with(context).load(pictures.get(position).getUrl()).placeholder(R.mipmap.yf_picture_loading).into(holder.picture);

        return convertView;
    }

    class PictureHolder{
        ImageView picture;

        public PictureHolder(View view) {
            view.setTag(this);
            picture = (ImageView) view.findViewById(R.id.iv_picture);
        }
    }
}
