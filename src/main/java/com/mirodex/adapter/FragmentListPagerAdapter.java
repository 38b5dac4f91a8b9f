/*
 * Pages a list of fragments in a view pager. Each page's fragment stays in the fragment manager
 * and is only shown or hidden as it enters or leaves the pager's window, so it is never detached.
 */
package com.mirodex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    private android.support.v4.app.FragmentManager fragmentManager;
    public FragmentListPagerAdapter(android.support.v4.app.FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
            // The position must fall inside the list. A null list would throw here, though
            // getCount reports zero for it.
            return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
    
    //实例化后对该Fragment提交一次事务
    @Override
	public Object instantiateItem(ViewGroup container, int position) {
	        Fragment fragment = (Fragment) super.instantiateItem(container, position);
	        fragmentManager.beginTransaction().show(fragment).commit();
	        return fragment;
	}
    
    //不调用父类，只对该Fragment提交一次事务
    @Override  
    public void destroyItem(ViewGroup container, int position,  
                    Object object) {  
    			// The fragment is looked up by position instead of through the passed object, so
    			// the list order must not change while pages are live.
    			Fragment fragment = fragments.get(position);
    			fragmentManager.beginTransaction().hide(fragment).commit();
    }
}
