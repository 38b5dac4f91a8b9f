/*
 * Supplies a view pager with one list fragment per channel. Page fragments come from one list and
 * tab titles from a second list, and the two are read at the same index.
 */
package com.mirodex.adapter;

import android.support.v4.app.Fragment;

import com.mirodex.bean.ChannelBean;
import com.mirodex.ui.fragment.MsgListFragment;

import java.util.List;

public class ChannelPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private List<MsgListFragment> fragments;
    private List<ChannelBean> channels;

    public ChannelPagerAdapter(List<MsgListFragment> fragments, List<ChannelBean> channels, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The page count comes from the fragments list only, so the channels list must be at least as
     * long as it or this lookup throws.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getName();
    }

    /**
     * Returning POSITION_NONE makes the pager treat every existing page as removed, so after
     * notifyDataSetChanged all pages are rebuilt from the current lists.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
