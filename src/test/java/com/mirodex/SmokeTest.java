package com.mirodex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void app() {
    assertEquals("com.mirodex.app.SysApplication", RuntimeEnvironment.getApplication().getClass().getName());
    assertEquals("mirodex", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    android.support.v7.app.AppCompatActivity a = org.robolectric.Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
    assertNotNull(a);
  }
}
