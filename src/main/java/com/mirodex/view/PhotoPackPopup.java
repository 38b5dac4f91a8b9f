/*
 * Lists photo packs in a popup that is as wide as the screen and half as tall, marks the chosen
 * row with a check icon and hands the picked pack to a listener. Both public show methods dim the
 * Activity window to half opacity, then store the listener that the row click handler calls. Every
 * dismissal, by a pick or otherwise, runs the dismiss listener from setupBehavior, which animates
 * the window back to full opacity. selectedIndex is written by the click handler and read by the
 * adapter when it binds rows.
 */
package com.mirodex.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mirodex.R;
import com.mirodex.adapter.CommonAdapter;
import com.mirodex.adapter.ViewHolder;
import com.mirodex.bean.PhotoPack;
import com.mirodex.utils.DensityUtil;
import com.mirodex.view.editor.SEImageLoader;

import java.util.List;

public class PhotoPackPopup extends PopupWindow {

    private Activity activity;
    private ListView listView;
    /**
     * Row that shows the check icon; as an int field it starts at 0, so the first pack is marked
     * before any pick.
     */
    private int selectedIndex;
    private List<PhotoPack> photoPacks;
    private OnPhotoPackSelectedListener listener;

    public PhotoPackPopup(Context context, List<PhotoPack> photoPacks) {
        super(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView = new ListView(context);
        listView.setLayoutParams(params);
        listView.setDivider(context.getResources().getDrawable(R.color.select_divider));
        listView.setDividerHeight(1);
        // The cast requires an Activity context, because its window is the one dimmed and
        // restored.
        this.activity = (Activity) context;
        this.photoPacks = photoPacks;
        setContentView(listView);
        setWidth(DensityUtil.getScreenWidth(context));
        // The product is truncated to an int: on a screen 1920 pixels tall, 1920 × 0.5 gives a
        // height of 960.
        setHeight((int)(DensityUtil.getScreenHeight(context) * 0.5F));
        setupBehavior();
        setupList();
    }

    private void setupBehavior() {
        // A focusable popup that has a background is closed by outside touches and the back key,
        // and each of those dismissals also passes through the listener below.
        setFocusable(true);
        setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.white));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                undimWindow(activity);
            }
        });
    }

    private void setupList() {
        final CommonAdapter<PhotoPack> adapter = new CommonAdapter<PhotoPack>(activity, photoPacks,
                R.layout.item_photopack_picker) {

            // Kept as an adapter field so every row binding uses the same loader instance.
            private SEImageLoader imageLoader = SEImageLoader.getInstance(3, SEImageLoader.Type.LIFO);

            @Override
            public void convert(ViewHolder holder, PhotoPack item, int position) {
                ImageView imageView = ((ImageView) holder.findView(R.id.iv_cover_photo));
                ImageView ivCheck = (ImageView) holder.findView(R.id.iv_check);
                // Setting the placeholder first keeps a reused row view from showing the previous
                // pack's cover while the new image loads.
                imageView.setImageResource(R.mipmap.icon_empty_photo);
                imageLoader.loadImage(item.getFirstPhotoPath(), imageView);
                holder.setText(R.id.tv_photopack_name,
                        String.format("%s ( %d )", item.getTitle(), item.getFileCount()));
                if (position == selectedIndex) {
                    ivCheck.setVisibility(View.VISIBLE);
                } else {
                    ivCheck.setVisibility(View.GONE);
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before dismissing, so the next time the list binds its rows the check
                // icon sits on this position.
                selectedIndex = position;
                // The listener comes from showAtLocation(int, ...) or showAsDropDown(View, ...).
                // Showing the popup through PopupWindow's own show methods leaves it null.
                listener.onPhotoPackSelected(photoPacks.get(position));
                dismiss();
            }
        });
    }

    public void showAtLocation(int gravity, OnPhotoPackSelectedListener listener) {
        dimWindow(activity);
        this.listener = listener;
        // The popup is placed over the Activity's decor view at the given gravity, with zero x and
        // y offsets.
        showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
    }

    public void showAsDropDown(View anchor, OnPhotoPackSelectedListener listener) {
        dimWindow(activity);
        this.listener = listener;
        showAsDropDown(anchor);
    }

    /**
     * show Background Dim
     *
     * @param activity the activity whose window is dimmed
     */
    public void dimWindow(Activity activity) {
        // Takes window alpha from 1 down to 0.5; undimWindow runs the same range in reverse.
        ValueAnimator dim = ValueAnimator.ofFloat(1, 0.5f);
        animateWindowAlpha(dim, activity.getWindow());
    }

    /**
     * clear Background Dim
     *
     * @param activity the activity whose window is restored
     */
    public void undimWindow(Activity activity) {
        ValueAnimator dim = ValueAnimator.ofFloat(0.5f, 1);
        animateWindowAlpha(dim, activity.getWindow());
    }

    /**
     * Runs for 300 ms and on each frame copies the animator's current value into the window's
     * alpha attribute, so with the default easing the dim is at about 0.75 halfway through.
     */
    private void animateWindowAlpha(ValueAnimator animator, final Window window) {
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = window.getAttributes();
                // The cast to float holds because both callers build the animator with ofFloat.
                params.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(params);
            }
        });
        animator.start();
    }

    public interface OnPhotoPackSelectedListener {
        public void onPhotoPackSelected(PhotoPack pack);
    }
}
