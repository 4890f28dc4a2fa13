/*
 * Pages a view pager through caller-supplied fragments, with a parallel list of titles, and builds
 * custom tab views that show each title. The two lists are matched by index, and getItem returns
 * the stored fragment instance. Because getItemPosition always returns POSITION_NONE, each
 * notifyDataSetChanged rebuilds every page.
 */
package com.brarevex.wg.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.fragment.BaseFragment;

import java.util.List;

public class DisasterDetailAdapter extends FragmentStatePagerAdapter {
    private final List<BaseFragment> mFragments;
    private final List<String> mTitles;

    private final Context mContext;

    public DisasterDetailAdapter(FragmentManager fm, Context context,final List<String> titles, final List<BaseFragment> fragments) {
        super(fm);
        mContext = context;
        mFragments = fragments;
        mTitles = titles;
    }

    public static DisasterDetailAdapter create(FragmentManager fm, Context context,final List<String> titles, final List<BaseFragment> fragments) {
        return new DisasterDetailAdapter(fm, context,titles, fragments);
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so a fragments list shorter than the titles makes
        // getItem throw for the extra positions.
        return mTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    public View getTabView(int position) {
        // Inflated with a null parent, so the root layout parameters from the XML are not applied
        // until the caller attaches the view to a tab.
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_disaster_detail, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_title);
        tv.setText(mTitles.get(position));
        return v;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
