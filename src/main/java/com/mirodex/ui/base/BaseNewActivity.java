/*
 * Base activity that creates and initialises an ImmersionBar for itself right after
 * super.onCreate, unless a subclass returns false from isImmersionEnabled. The bar is destroyed in
 * onDestroy. When the bar is disabled the immersionBar field stays null, which the null check in
 * onDestroy allows for. Subclasses can reach the bar through the protected field.
 */
package com.mirodex.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

public class BaseNewActivity extends AppCompatActivity {

    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersionEnabled()) {
            initImmersionBar();
        }
    }
    /*----------------------------------------沉浸式状态栏相关-----------------------------------------*/
    /**
     * 是否在Activity创建的时候使用沉浸式
     * 在BaseNewActivity里使用了「沉浸式」的统一处理, 如果不想「沉浸式」可以重写此方法, 并返回 false
     */
    protected boolean isImmersionEnabled() {
        return true;
    }
    protected  void initImmersionBar() {
        //在BaseNewActivity里初始化
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();        //所有子类都将继承这些相同的属性
    }
     /*----------------------------------------沉浸式状态栏相关-----------------------------------------*/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null)
            immersionBar.destroy();
    }
}
