/*
 * Shows a four-page image introduction in a ViewPager with a circle page indicator, and on
 * Lollipop or later first asks for any of five permissions that are not yet granted. initViews
 * wires the pager, adapter and indicator and builds one ImageView per entry in guideImages. It
 * also fetches startButton, so it must run before the click listener is set. The page-change
 * listener shows that button only on the last page, and a click opens AdPageActivity through the
 * CommonUtils helper.
 */
package com.mirodex.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.viewpagerindicator.CirclePageIndicator;
import com.mirodex.R;
import com.mirodex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {

    /**
     * Page order follows this array, and its length is the page count that both the adapter and
     * the last-page test in pageChangeListener use.
     */
    private int[] guideImages = new int[]{
            R.mipmap.guide_01,
            R.mipmap.guide_02,
            R.mipmap.guide_03,
            R.mipmap.guide_04
    };
    /**
     * Holds one view per guide image, indexed by page position; instantiateItem hands back these
     * same instances instead of creating new ones.
     */
    private List<ImageView> guideViews = new ArrayList<>();
    private Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // Only permissions that checkCallingOrSelfPermission reports as not granted are requested,
        // all together under one request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final int EXTERNAL_STORAGE_REQ_CODE = 101;
            final String[] NEEDED_PERMISSIONS = new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            List<String> denyPermissions = new ArrayList<>();
            for (String permission : NEEDED_PERMISSIONS) {
                if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                    denyPermissions.add(permission);
            }
            // The array is sized to the list so toArray fills it in place; if every permission is
            // already granted, the list is empty and so is this array.
            String[] deniedPermissions = new String[denyPermissions.size()];

            ActivityCompat.requestPermissions(this, denyPermissions.toArray(deniedPermissions), EXTERNAL_STORAGE_REQ_CODE);
        }

        // Must come before the listener below, because startButton is only assigned inside
        // initViews and would otherwise still be null.
        initViews();

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startActivityZoomAndFinish(GuideActivity.this, AdPageActivity.class);
            }
        });
    }

    private void initViews() {
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.guide_cpi);
        ViewPager viewPager = (ViewPager) findViewById(R.id.guide_vp);
        // The adapter is attached before the indicator is bound, since the indicator reads its
        // page count from the pager's adapter.
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        // The listener goes on the indicator, which observes the pager itself and passes page
        // events on to it.
        indicator.setOnPageChangeListener(pageChangeListener);

        // 设置指示器
        indicator.setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, getResources().getDisplayMetrics()));
        indicator.setStrokeWidth(0f);
        // 获得开始按钮
        startButton = (Button) findViewById(R.id.guide_btn);

        // 添加引导图片
        ImageView imageView;
        // Builds one ImageView per image in array order, so guideViews.get(i) is the view for page
        // i.
        for (int i = 0; i < guideImages.length; i++) {
            imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundResource(guideImages[i]);
            guideViews.add(imageView);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // With four images only position 3 shows the button; INVISIBLE keeps its layout space
            // on the other pages.
            startButton.setVisibility(position == pagerAdapter.getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to the CommonUtils double-press exit helper; every key returns false and
        // super is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) CommonUtils.handleDoubleBackExit(this);

        return false;
    }

    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the view itself, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(guideViews.get(position));
            return guideViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view only leaves the container and stays in guideViews, so the same instance is
            // added again when the page comes back.
            container.removeView((View) object);
        }
    };
}
