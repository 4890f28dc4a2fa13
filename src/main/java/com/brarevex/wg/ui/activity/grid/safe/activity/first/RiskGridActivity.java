/*
 * Shows one enterprise's risk grid as five ViewPager pages whose tab row lives inside the header
 * widget. init reads the title and the enterprise number from the Intent. initData then builds the
 * five pages with that number and requests a danger count that the header shows in a popup.
 * initView selects the first tab, wires tab clicks, and keeps tab selection in step with the
 * pager. On each selection, the page's tabClick is called.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.safe.DangerCountRecord;
import com.brarevex.wg.modle.bean.safe.RiskGridFragment2;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.widget.RiskGridManagementHeadLayout2;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class RiskGridActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "RiskGridActivity";

    /**
     * Header widget that supplies the tab row (ll_level) and shows the danger-count popup.
     */
    @ViewInject(id = R.id.head_layout)
    private RiskGridManagementHeadLayout2 head_layout;

    private TextView tv43;

    /**
     * Not injected; taken from head_layout in initView.
     */
    private LinearLayout ll_bar;

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Enterprise number from the Intent, null if the extra is missing; init must set it before
     * initData uses it.
     */
    private String mEnterNo;

    @Override
    public void onClick(View view) {

    }

    private void onDangerCountResponse(DangerCountRecord record) {
        // Code 1 means success. A missing object gets a "no data" toast instead of a popup.
        if (record != null && record.code == 1) {
            DangerCountRecord.ObjectBean object = record.object;
            //有数据时交给头部布局显示弹窗
            if (object != null) head_layout.showPop(object);
            else DebugUtil.toast("没有数据~");
        } else {
            DebugUtil.toast("网络异常~");
        }
    }

    private void getData() {
        // Any request error only shows a toast; the pages load on their own.
        NetClient.request(new ObjectRequest<>(false, DangerCountRecord.Input.buildInput(mEnterNo), (record) -> onDangerCountResponse(record), (error) -> DebugUtil.toast("网络异常~")));
    }

    private void selectPage(int position, View v) { //直接设置当前页面
        view_pager.setCurrentItem(position, false);
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.risk_grid_activity;
    }

    @Override
    public void init() {
        String riskName = getIntent().getStringExtra("name");
        mEnterNo = getIntent().getStringExtra("enterNo"); //企业编号
        setTitleStr(riskName); //标题设置名称
    }

    @Override
    public void initData() { //5个fragment的初始化
        // Positions 0 to 4 match the children of ll_level. The first page gets an empty level
        // string, and the others get Ⅰ to Ⅳ.
        fragments.add(RiskGridFragment2.getRiskGridFragment(0, "", mEnterNo));
        fragments.add(RiskGridFragment2.getRiskGridFragment(1, "Ⅰ", mEnterNo));
        fragments.add(RiskGridFragment2.getRiskGridFragment(2, "Ⅱ", mEnterNo));
        fragments.add(RiskGridFragment2.getRiskGridFragment(3, "Ⅲ", mEnterNo));
        fragments.add(RiskGridFragment2.getRiskGridFragment(4, "Ⅳ", mEnterNo));
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager()); //viewPager的适配器
        view_pager.setAdapter(adapter);
        getData();
    }


    @Override
    public void initView() {
        // 初始五个tab都没选中，所以选中第一个
        ll_bar = head_layout.ll_level;
        // Expects at least five children in the header's tab row.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            final int position = i;
            ll_bar.getChildAt(i).setOnClickListener((view) -> selectPage(position, view));
        }
        // With five pages, the page four steps away can lose its view. FragmentPagerAdapter keeps
        // that fragment instance and rebuilds its view when it comes near again.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                ll_bar.getChildAt(2).setSelected(2 == position);
                ll_bar.getChildAt(3).setSelected(3 == position);
                ll_bar.getChildAt(4).setSelected(4 == position);
                // Not called for the first page when it is first shown, only on later selections.
                fragments.get(position).tabClick();
            }
        });
    }

    class MyAdapter extends FragmentPagerAdapter { //5个tab里面是同一个fragment，就是构造参数不同
        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
