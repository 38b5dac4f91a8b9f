package com.mirodex;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mirodex.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ForumTest extends AppTest {

    private void pull(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Taps the list's row that shows the text (rows are built by the list's adapter, as the list would). */
    private boolean tapRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (allTexts(row).contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                phone.run(2000);
                return true;
            }
        }
        return false;
    }

    private static String allTexts(View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            sb.append(allTexts(((android.view.ViewGroup) v).getChildAt(i))).append('|');
        }
        return sb.toString();
    }

    @Test
    public void explore() {
        MainActivity main = startLoggedIn("wanglei", "wl123456");
        phone.click(R.id.btnForum);
        phone.run(2000);
        System.out.println("FORUM " + phone.screen());
        ListView lv = (ListView) main.findViewById(R.id.lv_forum);
        System.out.println("LV count=" + lv.getAdapter().getCount() + " h=" + lv.getHeight() + " children=" + lv.getChildCount() + " " + Phone.texts(lv));
        main.getForumFragment().getView().findViewById(R.id.iv_menu).performClick();
        phone.run(1000);
        ListView menu = (ListView) main.findViewById(R.id.lv_forum_menu);
        System.out.println("MENU " + Phone.texts(menu) + " vis=" + menu.getVisibility() + " shown=" + menu.isShown() + " count=" + (menu.getAdapter() == null ? -1 : menu.getAdapter().getCount()) + " children=" + menu.getChildCount() + " open=" + main.getDrawerLayout().isDrawerOpen(android.view.Gravity.RIGHT));
        System.out.println("tap " + tapRow(menu, "楼市杂谈"));
        System.out.println("PLATE " + phone.screen());
        phone.click(R.id.tv_marrow);
        phone.run(2000);
        System.out.println("MARROW " + phone.screen());
        phone.click(R.id.tv_default);
        phone.run(2000);
        System.out.println("DEFAULT " + phone.screen());
        phone.click(R.id.iv_edit_posts);
        phone.run(2000);
        System.out.println("PUBLISH " + phone.screen());
        phone.click(R.id.ll_type);
        phone.run(2000);
        System.out.println("LABELS " + phone.screen());
        clickText("晒晒新家");
        phone.run(500);
        System.out.println("PUBLISH2 " + phone.screen());
        android.view.ViewGroup editor = (android.view.ViewGroup) ((android.view.ViewGroup) phone.top().findViewById(R.id.richEditor)).getChildAt(0);
        ((android.widget.EditText) editor.getChildAt(0)).setText("新家晒图");
        ((android.widget.EditText) ((android.view.ViewGroup) editor.getChildAt(1)).getChildAt(0)).setText("客厅和卧室");
        System.setProperty("picker.images", new java.io.File("stubs/data/img/room.png").getAbsolutePath() + "," + new java.io.File("stubs/data/img/house.png").getAbsolutePath());
        phone.click(R.id.iv_gallery);
        phone.run(1000);
        System.out.println("PUBLISH3 " + phone.screen() + " blocks=" + ((android.view.ViewGroup) editor.getChildAt(1)).getChildCount());
        phone.click(R.id.btn_posts);
        phone.run(4000);
        System.out.println("AFTER " + phone.screen());
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("POSTS " + backend.data.getAsJsonArray("posts").get(6));
        System.out.println("UP " + backend.data.getAsJsonArray("forumUploads").size());
    }

    private void clickText(String text) {
        View v = find(phone.top().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " on " + phone.screen());
        v.performClick();
        phone.run(100);
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View hit = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }
}
