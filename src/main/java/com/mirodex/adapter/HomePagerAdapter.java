/*
 * Feeds a ViewPager with fragments and their tab titles from two parallel lists indexed by page
 * position. FragmentStatePagerAdapter keeps only the saved state of pages it removes, not the
 * fragment instances.
 */
package com.mirodex.adapter;

import android.support.v4.app.Fragment;

import java.util.List;

public class HomePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    public HomePagerAdapter(List<Fragment> fragments, List<String> titles, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles=titles;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes from fragments alone, so titles needs at least as many entries. A
        // shorter list throws IndexOutOfBoundsException here.
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are recreated on every data change
        return POSITION_NONE;
    }
}
