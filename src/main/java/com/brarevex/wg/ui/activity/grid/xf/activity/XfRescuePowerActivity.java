/*
 * Shows two tabs, each an XfResumePowerFragment created with index 1 or 2 plus the areaCode and
 * companyName from the intent, labelled by titles in the same order. The title bar's image button
 * opens XfRescuePowerAddActivity.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Arrays;

//消防救援力量
public class XfRescuePowerActivity extends BaseActivity {

    @ViewInject(id = R.id.tab_layout)
    private TabLayout tab_layout;
    @ViewInject(id = R.id.viewpager)
    private ViewPager viewpager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[]{"专职消防队", "微型消防站"};
    private String areaCode;
    private String companyName;
    @Override
    public void init() {
        areaCode = getIntent().getStringExtra("areaCode");
        companyName = getIntent().getStringExtra("companyName");
        setTitleStr("单位管理");
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.xf_add_icon),
                (index, view) -> {
                    XfRescuePowerActivity.this.startActivity(new Intent(XfRescuePowerActivity.this, XfRescuePowerAddActivity.class));
                });


        // The index is 1-based, so page 0 gets 1 and page 1 gets 2, matching titles[0] and
        // titles[1].
        for(int i=1;i<=2;i++){
            fragments.add(XfResumePowerFragment.newInstance(i,areaCode,companyName));
        }

        // ViewPager raises any limit below 1 to 1, so with two pages the neighbour stays loaded
        // either way.
        viewpager.setOffscreenPageLimit(0);
        // The state adapter may destroy an off-screen page's fragment and restore its state later;
        // getItem always returns the prebuilt instance from the list.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }


            @Override
            public @Nullable
            CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        viewpager.setOffscreenPageLimit(0);
        // The tabs are built from getPageTitle, so titles must have one entry for each fragment.
        tab_layout.setupWithViewPager(viewpager);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.fragment_xf_rescue;
    }


}
