/*
 * Shows an in-progress record in six tabs whose fragments need loaded data first. init reads the
 * "id", "disaId", "name" and "onlyLook" extras, shows a loading dialog and asks
 * DisasterDataPresenter for the record, keyed by disaRecordId. Only onSuccess stores the returned
 * DisasterBean.ObjectBean and builds the tabs with initViewPager, so after onError the pager stays
 * empty and only the message is shown. Tab creation and selected-tab styling follow the same
 * pattern as DisasterDetailActivity.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.DisasterDateView;
import com.brarevex.wg.modle.bean.other.DisasterBean;
import com.brarevex.wg.presenter.DisasterDataPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.DisasterDetailAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.fragment.disaster.InDisasterInfoFragment;
import com.brarevex.wg.ui.fragment.disaster.InDisasterPeopleMoveFragment;
import com.brarevex.wg.ui.fragment.disaster.InDisasterPeoplePlaceFragment;
import com.brarevex.wg.ui.fragment.disaster.InDisasterReservePlanFragment;
import com.brarevex.wg.ui.fragment.disaster.InDisasterTestingDataFragment;
import com.brarevex.wg.ui.fragment.disaster.ResponseRecordFragment;
import com.brarevex.wg.ui.widget.ViewPagerCompat;
import com.brarevex.wg.utils.IEventBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功    能：灾害中详情
 */
public class DisasterHappeningDetailActivity extends BaseActivity implements DisasterDateView,IEventBus {
    /**
     * Record id: used as the request key and passed to every fragment.
     */
    private int id;
    /**
     * disaId defaults to 0 and is passed only to the monitoring and moved-people fragments.
     */
    private int disaId;
    private String name;
    private Context mContext;
    @ViewInject(id = R.id.tab_layout)
    private TabLayout mTabLayout;
    @ViewInject(id = R.id.view_pager)
    private ViewPagerCompat mViewPager;
    private DisasterDataPresenter disasterDataPresenter;
    private LoadingDialog loadingDialog;
    /**
     * Defaults to 0 and is passed only to InDisasterPeopleMoveFragment.
     */
    private int onlyLook;

    @Override
    protected void bindMVP() {
        disasterDataPresenter = new DisasterDataPresenter(this);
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
        disaId = getIntent().getIntExtra("disaId", 0);
        name = getIntent().getStringExtra("name");
        onlyLook = getIntent().getIntExtra("onlyLook", 0);
        DebugUtil.log("kl= ","id="+id);
        loadingDialog = new LoadingDialog(this, -1, null);
        loadingDialog.show();
        // The id goes into the request as a string under disaRecordId.
        Map<String,String> map = new HashMap<>();
        map.put("disaRecordId", id + "");
        disasterDataPresenter.getData(map);
    }

    /**
     * Null until onSuccess assigns it; three of the fragments receive it, so initViewPager must
     * not run before it is set.
     */
    private DisasterBean.ObjectBean bean;

    /**
     * Six titles and six fragments in matching order; keep both lists aligned when changing tabs.
     */
    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("灾害信息");
        titles.add("监测预警");
        titles.add("被转移人员");
        titles.add("响应记录");
        titles.add("安置点");
        titles.add("预案任务");
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(InDisasterInfoFragment.newInstance(id, bean));
        fragments.add(InDisasterTestingDataFragment.newInstance(disaId, id, bean));
        fragments.add(InDisasterPeopleMoveFragment.newInstance(disaId, id, bean, onlyLook));
        fragments.add(ResponseRecordFragment.newInstance(id));
        fragments.add(InDisasterPeoplePlaceFragment.newInstance(id, bean));
        fragments.add(InDisasterReservePlanFragment.newInstance(id));
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        DisasterDetailAdapter adapter = DisasterDetailAdapter.create(getSupportFragmentManager(),mContext,titles,fragments);
        mViewPager.setAdapter(adapter);//给ViewPage设置适配器
        mViewPager.setCurrentItem(0);//设置当前显示标签页为第一页
        mTabLayout.setupWithViewPager(mViewPager);//让tab_layout和ViewPaper联动
        // 对 TabLayout item 的背景优化
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each tab found is given the adapter's custom view; null tabs are skipped.
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if(tab != null) {
                tab.setCustomView(adapter.getTabView(i));
                // The listener is added only after this loop, so tab 0's selected styling is
                // applied by hand.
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
        // The super calls move the pager to the tapped tab; the overrides restyle the tab views.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                View view = tab.getCustomView();
                if (view != null) {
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
                // The unselected style uses INVISIBLE to keep the layout stable, with a 14sp title
                // in cl_323232.
                if (view != null) {
                    view.setSelected(false);
                    view.findViewById(R.id.tab_indicator).setVisibility(View.INVISIBLE);
                    TextView textView = view.findViewById(R.id.tab_title);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.cl_323232));
                }
            }
        });
    }

    @Override
    public void onSuccess(DisasterBean.ObjectBean data) {
        // The bean is assigned before initViewPager because the fragments read it when they are
        // created.
        bean = data;
        initViewPager();
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        // There is no retry, so the tabs are never built after a failed load.
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }
}
