/*
 * Shows a tabbed pager of unit lists, with one page per unit type passed in through the intent
 * after the first type is dropped. init reads the area code, company name and type list from the
 * intent. initView then builds one fragment per remaining type and links the tabs to the pager.
 * The title-bar add button opens a type dialog over the same shortened list.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.XfTypeBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.xf.TypeDialog;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Arrays;

public class XfUnitManagerActivity extends BaseActivity {


    @ViewInject(id = R.id.tab_layout)
    private TabLayout tab_layout;
    @ViewInject(id = R.id.viewpager)
    private ViewPager viewpager;
    private String areaCode, companyName;
    /**
     * Replaced in init by the intent's list, so page i, its fragment and its tab title all come
     * from entry i of this list.
     */
    ArrayList<XfTypeBean.ObjectBean> types = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_xf_unit_manager;
    }

    @Override
    public void initData() {

    }

    @Override
    public void init() {
        setTitleStr("单位管理");
        areaCode = getIntent().getStringExtra("areaCode");
        companyName = getIntent().getStringExtra("companyName");
        types = getIntent().getParcelableArrayListExtra("types");
        // The first entry is dropped before any page is built. With types [A, B, C] the pager
        // shows only B and C, and the list must hold at least one entry.
        types.remove(0);
    }

    @Override
    public void initView() {
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.xf_add_icon), (position, view) -> {
            showTypeDialog(position, view);
        });

        // Fragments are created in the same order as types, so getItem and getPageTitle stay
        // aligned by index.
        for (int i = 0; i < types.size(); i++) {
            fragments.add(XfUnitFragment.newInstance(areaCode, companyName, types.get(i).getTypeId()));
        }
        viewpager.setOffscreenPageLimit(0);
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public @Nullable
            CharSequence getPageTitle(int position) {
                return types.get(position).getTypeName();
            }
        });

        // This later call replaces the earlier limit. With 100, every page of a list of up to 101
        // types stays attached instead of being rebuilt on swipe.
        viewpager.setOffscreenPageLimit(100);
        tab_layout.setupWithViewPager(viewpager);//此方法就是让tablayout和ViewPager联动
    }

    private void showTypeDialog(int position, View view) {
        // The dialog receives the same shortened list that the tabs use; the position and view
        // arguments are not read.
        TypeDialog typeDialog = new TypeDialog(this, types);
        typeDialog.show();
    }

}
