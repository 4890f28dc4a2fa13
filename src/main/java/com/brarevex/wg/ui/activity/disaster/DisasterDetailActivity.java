/*
 * Shows one record across seven tabs, each backed by a fragment built from the "id" intent extra;
 * the monitoring tab also gets the "name" extra. init reads the extras and calls initViewPager.
 * That method binds a DisasterDetailAdapter to the ViewPagerCompat, links the TabLayout to the
 * pager, swaps every tab for the adapter's custom view and keeps the styling of the selected tab
 * in step through a tab listener.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.DisasterDetailAdapter;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.fragment.disaster.DangerousCheckFragment;
import com.brarevex.wg.ui.fragment.disaster.DisasterInfoFragment;
import com.brarevex.wg.ui.fragment.disaster.PeoplePlaceFragment;
import com.brarevex.wg.ui.fragment.disaster.ReservePlanFragment;
import com.brarevex.wg.ui.fragment.disaster.TestingDataFragment;
import com.brarevex.wg.ui.fragment.disaster.TransferPeopleFragment;
import com.brarevex.wg.ui.fragment.disaster.VoiceBroadcastFragment;
import com.brarevex.wg.ui.widget.ViewPagerCompat;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class DisasterDetailActivity extends BaseActivity {
    private int id;
    private String name;
    private Context mContext;
    @ViewInject(id = R.id.tab_layout)
    private TabLayout mTabLayout;
    @ViewInject(id = R.id.view_pager)
    private ViewPagerCompat mViewPager;

    /**
     * Puts no extras on the intent, so init reads id as 0 and name as null.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DisasterDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_detail;
    }

    @Override
    public void init() {
        mContext = this;
        setTitleStr("灾害详情");
        id = getIntent().getIntExtra("id", 0);
        name = getIntent().getStringExtra("name");
        DebugUtil.log("kl= ","id="+id+",name="+name);
        initViewPager();
    }

    /**
     * Titles and fragments are built in matching order, seven entries each, so adding or moving a
     * tab means changing both lists at the same position.
     */
    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("灾害信息");
        titles.add("监测数据");
        titles.add("被转移人员");
        titles.add("险情排查");
        titles.add("安置点");
        titles.add("预案任务");
        titles.add("语音广播");
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(DisasterInfoFragment.newInstance(id));
        fragments.add(TestingDataFragment.newInstance(id,name));
        fragments.add(TransferPeopleFragment.newInstance(id));
        fragments.add(DangerousCheckFragment.newInstance(id));
        fragments.add(PeoplePlaceFragment.newInstance(id));
        fragments.add(ReservePlanFragment.newInstance(id));
        fragments.add(VoiceBroadcastFragment.newInstance(id));
        // Scrollable mode lets seven tabs extend past the screen width instead of being squeezed.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        DisasterDetailAdapter adapter = DisasterDetailAdapter.create(getSupportFragmentManager(),mContext,titles,fragments);
        mViewPager.setAdapter(adapter);//给ViewPage设置适配器
        mViewPager.setCurrentItem(0);//设置当前显示标签页为第一页
        // setupWithViewPager creates the tabs from the adapter, so it must run before the loop
        // below, or getTabAt would find no tabs.
        mTabLayout.setupWithViewPager(mViewPager);//让tab_layout和ViewPaper联动
        // 对 TabLayout item 的背景优化
        for (int i = 0; i < adapter.getCount(); i++) {
            // getTabAt may return null, so each tab is checked before its default view is replaced
            // by adapter.getTabView(i).
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if(tab != null) {
                tab.setCustomView(adapter.getTabView(i));
                // The selection listener is added only after this loop, so the initially selected
                // tab 0 gets its selected styling by hand here.
                if (i == 0) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        view.setSelected(true);
                        view.findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
                        TextView textView = view.findViewById(R.id.tab_title);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                        textView.setTextColor(ContextCompat.getColor(this, R.color.cl_02A2FD));
                    }
                }
            }
        }
        // The super calls of ViewPagerOnTabSelectedListener move the pager to the tapped tab; the
        // overrides only add the custom styling.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                View view = tab.getCustomView();
                if (view != null) {
                    // Selected style: indicator visible, 16sp title in cl_02A2FD, the same as the
                    // tab-0 block above, which must be kept in step with it.
                    view.setSelected(true);
                    view.findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
                    TextView textView = view.findViewById(R.id.tab_title);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.cl_02A2FD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                View view = tab.getCustomView();
                if (view != null) {
                    view.setSelected(false);
                    // INVISIBLE rather than GONE keeps the indicator's space, so the tab's layout
                    // does not shift; the title goes back to 14sp in cl_323232.
                    view.findViewById(R.id.tab_indicator).setVisibility(View.INVISIBLE);
                    TextView textView = view.findViewById(R.id.tab_title);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.cl_323232));
                }
            }
        });
    }
}
