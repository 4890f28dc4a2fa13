/*
 * Serves tab pages from two lists matched by position. The fragment list sets the page count and
 * supplies each page, and the title list only labels the pages. Each setter swaps in the caller's
 * list and asks the pager to redraw.
 */
package com.brarevex.wg.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager of tab fragments with their titles (for TabLayout.setupWithViewPager). Titles and
 * fragments are matched by position.
 */
public class SViewPageAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public SViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(ArrayList<String> titles) {
        // Keeps the caller's list by reference, not a copy.
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Only the fragment list counts, so a title list of another length never changes the
        // number of pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With 3 fragments and 2 titles, position 2 gets a null title instead of an
        // IndexOutOfBoundsException.
        return position < titles.size() ? titles.get(position) : null;
    }
}
