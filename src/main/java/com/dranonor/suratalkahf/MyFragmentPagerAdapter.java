/*
 * Supplies a fixed 28 pages to a view pager, each a new MyFragment whose index is the pager
 * position. FragmentPagerAdapter keeps the fragments it creates, so getItem runs only for
 * positions without one.
 */
package com.dranonor.suratalkahf;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    final int PAGE_COUNT = 28;

    public MyFragmentPagerAdapter(
            FragmentManager fragmentManager, Context c) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {

        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        MyFragment fragment = new MyFragment();

        fragment.setCurrentIndex(position);

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles count from 1: position 0 gives Page #1.
        return ("Page #" + (position + 1));

    }
}
