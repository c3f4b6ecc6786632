/*
 * Serves a ViewPager its pages straight from a list the caller supplies: page n is element n, and
 * the page count is the list's size.
 */
package com.solnevo.free.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference, not copied, so the caller's list decides both the count and
     * the order of pages.
     */
    private final List<Fragment> fragments;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
