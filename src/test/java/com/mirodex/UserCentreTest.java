package com.mirodex;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.mirodex.ui.activity.MainActivity;
import com.mirodex.ui.activity.MyCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends AppTest {

    @Test
    public void explore() {
        startLoggedIn("wanglei", "wl123456");
        phone.click(R.id.btnUserCenter);
        phone.run(2000);
        System.err.println("DEBUG " + Phone.texts(MainActivity.userFragment.getView()));
        GridView grid = (GridView) phone.top().findViewById(R.id.mgv_business);
        grid.performItemClick(null, 0, 0);
        phone.run(3000);
        MyCollectionActivity c = phone.top(MyCollectionActivity.class);
        for (android.support.v4.app.Fragment f : c.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) System.err.println("DEBUG " + f.getClass().getSimpleName() + " " + Phone.texts(f.getView()));
        }
        ViewPager vp = (ViewPager) c.findViewById(R.id.vp_fragment);
        for (int i = 0; i < 5; i++) { vp.setCurrentItem(i); phone.run(500); System.err.println("DEBUG " + phone.screen()); }
        vp.setCurrentItem(1); phone.run(300);
        phone.click(R.id.tv_secondary_house); phone.run(1000); System.err.println("DEBUG " + phone.screen());
        phone.click(R.id.tv_rent_house); phone.run(1000); System.err.println("DEBUG " + phone.screen());
        vp.setCurrentItem(2); phone.run(300);
        phone.click(R.id.tv_section); phone.run(1000); System.err.println("DEBUG " + phone.screen());
        vp.setCurrentItem(4); phone.run(300);
        phone.click(R.id.tv_case); phone.run(1000); System.err.println("DEBUG " + phone.screen());
        phone.back();
        for (int i : new int[]{3, 4, 5, 6, 7, 8}) {
            ((GridView) phone.top().findViewById(R.id.mgv_business)).performItemClick(null, i, i);
            phone.run(3000);
            System.err.println("DEBUG " + phone.screen());
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) phone.top()).getSupportFragmentManager().getFragments()) {
                if (f.getView() != null) System.err.println("DEBUG   " + f.getClass().getSimpleName() + " " + Phone.texts(f.getView()));
            }
            phone.back();
        }
        for (Class<?> a : new Class<?>[]{com.mirodex.ui.activity.MyFollowActivity.class, com.mirodex.ui.activity.MyActActivity.class, com.mirodex.ui.activity.MyPushActivity.class, com.mirodex.ui.activity.BrowsingRecordActivity.class, com.mirodex.ui.activity.MyActWebViewActivity.class}) {
            phone.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), a));
            phone.run(3000);
            System.err.println("DEBUG " + phone.screen());
            phone.back();
        }
    }
}
