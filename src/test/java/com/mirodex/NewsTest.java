package com.mirodex;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mirodex.adapter.ChannelPagerAdapter;
import com.mirodex.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

    private View page(int i) {
        ViewPager pager = (ViewPager) phone.top().findViewById(R.id.vp_fragment);
        pager.setCurrentItem(i);
        phone.run(500);
        return ((ChannelPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private void pull(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void explore() {
        MainActivity main = startApp();
        phone.click(R.id.btnMsg);
        phone.run(3000);
        View p = page(1);
        ListView lv = (ListView) p.findViewById(R.id.lv_msg);
        System.out.println("PAGE1 " + Phone.texts(p) + " count=" + lv.getAdapter().getCount() + " h=" + lv.getHeight());
        pull(p.findViewById(R.id.refresh_layout), -300);
        phone.run(3000);
        System.out.println("after up count=" + lv.getAdapter().getCount() + " toast=" + ShadowToast.getTextOfLatestToast());
        pull(p.findViewById(R.id.refresh_layout), 600);
        phone.run(3000);
        System.out.println("after down count=" + lv.getAdapter().getCount());
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        phone.run(500);
        System.out.println("SCREEN " + phone.screen() + " " + phone.top().getIntent().getExtras());
        phone.back();
        System.out.println("SCREEN " + phone.screen());
    }
}
