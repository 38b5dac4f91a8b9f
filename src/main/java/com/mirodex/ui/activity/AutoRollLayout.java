/*
 * Advertisement carousel built on a ViewPager holding n + 2 image pages: page 0 repeats the last
 * advert, pages 1 to n show the adverts in order, and page n + 1 repeats the first. setItems
 * creates the pages and one indicator dot per advert. The page-change listener maps the two copies
 * onto their real pages and moves the selected dot, and once scrolling stops it jumps without
 * animation onto the real page. A Handler task advances one page every rollIntervalMs while
 * auto-roll is allowed and no finger is down, and taps report the matching AdvertisementBean to an
 * OnPageClickListener.
 */
package com.mirodex.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.mirodex.R;
import com.mirodex.bean.AdvertisementBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播视图
 * 使用view_pager实现，重复使用第一张和最后一张图片，来达到首图和尾图之间的无缝轮播
 */
public class AutoRollLayout extends FrameLayout {

    private List<ImageView> imageViews;//轮播项视图
    private ViewPager viewPager;//轮播控件
    private LinearLayout dotContainer;//轮播提示小点容器
    private int dotNormalRes, dotSelectedRes;//小点的图片资源
    private Context context;//上下文
    private Handler handler = new Handler();
    /**
     * Requires setOnPageClickListener to have been called; through getItemIndex, pages 1 to n map
     * to list index position - 1.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = getItemIndex();
            pageClickListener.onPageClick(advertisements.get(index - 1));
        }
    };

    public AutoRollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public AutoRollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRollLayout(Context context) {
        this(context, null);
    }

    private void initViews() {
        inflate(getContext(), R.layout.auto_roll, this);
        viewPager = (ViewPager) findViewById(R.id.arl_vp);
        dotContainer = (LinearLayout) findViewById(R.id.arl_dot_container);
        // Java runs field initializers before the rest of the constructor body, so touchListener
        // and gestureListener already exist here although they are declared further down the
        // class.
        viewPager.setOnTouchListener(touchListener);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    /**
     * Each dot is a size-by-size square with a right margin of the same size, so dots are spaced
     * one dot-width apart; it starts with the normal resource.
     */
    private void addDot(int size) {
        View dot = new View(getContext());
        dot.setBackgroundResource(dotNormalRes);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = size;
        dot.setLayoutParams(lp);
        dotContainer.addView(dot);
    }

    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // Reports zero pages before setItems has supplied a list, otherwise one page per image
            // view, which is n + 2.
            return advertisements == null ? 0 : imageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the ImageView made in setIvs for this position rather than creating a new
            // one.
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    /**
     * The list last passed to setItems; null until then.
     */
    List<AdvertisementBean> advertisements;

    private void setIvs(List<AdvertisementBean> items) {
        imageViews = new ArrayList<>();
        //8dp大小的小点
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // With three adverts A, B and C the loop builds pages C, A, B, C, A and adds three dots,
        // one for each of pages 1 to 3.
        for (int i = 0; i < items.size() + 2; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            //设置图像拉至填充控件
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setClickable(true);
            imageView.setOnClickListener(itemClickListener);
            //加载中和加载失败时都显示默认图片
            if (i == 0) {
                Glide.with(context).load(items.get(items.size() - 1).getAppAdvertisementUrl()).placeholder(R.mipmap.yf_new_house_loading)
                        .error(R.mipmap.yf_new_house_loading).into(imageView);
            } else if (i == items.size() + 1) {
                Glide.with(context).load(items.get(0).getAppAdvertisementUrl()).placeholder(R.mipmap.yf_new_house_loading).error(R.mipmap.yf_new_house_loading).into(imageView);
            } else {
                Glide.with(context).load(items.get(i - 1).getAppAdvertisementUrl()).placeholder(R.mipmap.yf_new_house_loading).error(R.mipmap.yf_new_house_loading).into(imageView);
                addDot(size);
            }
            imageViews.add(imageView);
        }
    }

    /**
     * 设置轮播的项目
     * dotSelectedResId表示轮播项目提示圆点中和被选中项目对应的图片资源ID
     * dotNormalResId表示轮播项目提示圆点中和未被选中项目对应的图片资源ID
     */
    public void setItems(List<AdvertisementBean> items, int dotSelectedResId, int dotNormalResId) {
        // A null or empty list clears the dots and detaches the adapter from the pager.
        advertisements = items;
        // The resources must be stored before setIvs runs, because addDot reads dotNormalRes for
        // every new dot.
        this.dotNormalRes = dotNormalResId;
        this.dotSelectedRes = dotSelectedResId;
        //删除所有点
        dotContainer.removeAllViews();
        if (items != null && !items.isEmpty()) {
            // Matches the start state set below: page 1 is shown and dot 0 is selected.
            lastPosition = 1;
            setIvs(items);
            //设置第一个点为被选中
            dotContainer.getChildAt(0).setBackgroundResource(dotSelectedRes);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(1);
            viewPager.setOnPageChangeListener(pageChangeListener);
        } else {
            viewPager.setAdapter(null);
        }
    }

    private OnPageClickListener pageClickListener;

    public void setOnPageClickListener(OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    public interface OnPageClickListener {
        void onPageClick(AdvertisementBean data);
    }

    /**
     * Once the change listener has mapped the copies, both hold real page positions 1 to n; dot k
     * - 1 belongs to page k.
     */
    private int lastPosition = 1;
    private int curPosition = 0;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            curPosition = position;
            // With three adverts there are five pages: page 0 maps to 3, the real C, and page 4
            // maps to 1, the real A.
            if (curPosition == 0) {
                curPosition = imageViews.size() - 2;
            } else if (curPosition == imageViews.size() - 1) {
                curPosition = 1;
            }
            if (curPosition != lastPosition) {//若值不相等，说明数据已改变
                dotContainer.getChildAt(curPosition - 1).setBackgroundResource(dotSelectedRes);
                dotContainer.getChildAt(lastPosition - 1).setBackgroundResource(dotNormalRes);
                //将当前position赋值给lastPosition
                lastPosition = curPosition;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // Once scrolling settles, the pager jumps without animation onto the
        // mapped real page. For example, scrolling past C onto the copy of A ends on the real A,
        // and the next swipe can continue in either direction.
        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Only pages 1 and n are checked because the copies always map onto one of them; when
            // the pager is already on the real page, the call leaves it there.
            if (arg0 == ViewPager.SCROLL_STATE_IDLE && (curPosition == imageViews.size() - 2 || curPosition == 1)) {
                viewPager.setCurrentItem(curPosition, false);//此方法去掉滑动效果
            }
        }
    };

    /**
     * 开启轮播时自动轮播的间隔设定
     */
    private int rollIntervalMs = 3000;

    private Runnable autoRollTask = new Runnable() {

        @Override
        public void run() {
            // Removing pending posts of this task first means repeated setAllowAutoRoll(true)
            // calls still leave a single rolling chain.
            handler.removeCallbacks(this);
            // Once auto-roll has been turned off, the task ends without re-posting itself, which
            // stops the rolling.
            if (allowAutoRoll) {
                //若非触摸状态，进行自动轮播
                if (!touching) {
                    //当前项自增1的位置为下一项的位置
                    int next = viewPager.getCurrentItem() + 1;
                    viewPager.setCurrentItem(next, true);
                }
                // Rescheduled even while touching, so rolling resumes on the first tick after the
                // finger lifts.
                handler.postDelayed(this, rollIntervalMs);
            }
        }
    };

    /**
     * 是否允许自动轮播
     */
    private boolean allowAutoRoll;
    /**
     * 控件是否处于触摸状态
     */
    private boolean touching = false;


    /**
     * 当控件进入触摸状态时，停止自动轮播
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 把touch事件传递给gestureDector处理
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touching = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    touching = false;
                    break;
            }
            // Returning false lets the ViewPager still receive the events and handle swipes.
            return false;
        }
    };
    private GestureDetector gestureDetector;

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        /**
         * 单击
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // performClick here belongs to the AutoRollLayout itself, so it triggers a click
            // listener set on the layout, not itemClickListener on the page images.
            performClick();
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent arg0) {
            return false;
        }
    };

    /**
     * 设置自动轮播的允许状态
     *
     * @param allowAutoRoll 是否允许自动轮播
     */
    public void setAllowAutoRoll(boolean allowAutoRoll) {
        this.allowAutoRoll = allowAutoRoll;
        // Schedules the first tick whatever the value; with false that tick runs once and does
        // nothing.
        handler.postDelayed(autoRollTask, rollIntervalMs);
    }

    /**
     * 获取当前显示项的序号
     *
     * @return 当前显示项的序号
     */
    public int getItemIndex() {
        int current = viewPager.getCurrentItem();
        // Page n + 1, the copy of the first advert, is reported as 1; pages 1 to n are returned
        // unchanged, one above their list index.
        return current >= imageViews.size() - 1 ? 1 : current;
    }

    /**
     * 设置控件提示点的位置
     *
     * @param gravity Gravity.TOP
     *                Gravity.BOTTOM
     *                Gravity.LEFT
     *                Gravity.RIGHT
     */
    public void setPointGravity(int gravity) {
        dotContainer.setGravity(gravity);
    }

    /**
     * 设置控件提示点的间距
     *
     * @param left   距离左侧
     * @param top    距离上方
     * @param right  距离右侧
     * @param bottom 距离底部
     * @param gravity Gravity.TOP
     *                Gravity.BOTTOM
     *                Gravity.LEFT
     *                Gravity.RIGHT
     */
    public void setPointMargin(int left, int top, int right, int bottom, int gravity) {
        // Replaces the dot container's layout parameters with full width, wrapped height, the
        // given margins in pixels and the given gravity within the frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        params.gravity = gravity;
        dotContainer.setLayoutParams(params);
    }
}
