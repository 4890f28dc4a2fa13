/*
 * Shows risk grid management as five RiskGridFragment pages (all levels, then levels Ⅰ to Ⅳ) in a
 * ViewPager, under a header with level tabs, an enterprise spinner, a risk-type spinner and
 * per-level counts. Two activity fields, enterpriseId and mCategoriesName1, hold the current
 * choice. When either spinner changes, getPop reloads the header counts for that choice, and
 * setFresh reloads the visible page after a short delay. initData builds the fragments and pager
 * adapter before getData, because spinner setup schedules refreshes that index into fragments. The
 * enterprise list comes from the login cache or else from a request; on an empty list, a failed
 * code or an error the spinner is hidden and the user's own enterprise is used.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LevelCountRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.fragment.RiskGridFragment;
import com.brarevex.wg.ui.widget.RiskGridManagementHeadLayout;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RiskGridManagementActivity extends BaseActivity {
    public static final String TAG = "RiskGridManagementActivity";

    @ViewInject(id = R.id.head_layout)
    private RiskGridManagementHeadLayout head_layout;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    /**
     * Index matches both the pager position and the child index in ll_bar; filled once in
     * initData.
     */
    private List<RiskGridFragment> fragments = new ArrayList<>();
    private LinearLayout ll_bar;
    /**
     * Empty until a spinner or the fallback path sets it; public, so it can be read from outside
     * this class.
     */
    public String enterpriseId = "";
    /**
     * Label inside the title-bar right view; its selected state means the header is collapsed.
     */
    private TextView tv43;
    /**
     * "全部" means no level filter; getPop then sends an empty level name.
     */
    private String mCategoriesName1="全部";
    /**
     * Kept only so the sub-enterprise request can be disposed in onDestroy.
     */
    private Disposable enterpriseDisposable;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.risk_grid_management_activity;
    }

    @Override
    public void init() {
        setTitleStr("风险网格管理");
        // Inflates the expand/collapse layout into the title bar; tv43 is looked up afterwards,
        // once that layout exists.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout), this::toggleHeader);
        tv43 = findViewById(R.id.tv43);
    }

    @Override
    public void initView() {
        ll_bar = head_layout.ll_level;
        head_layout.card_spinner2.setVisibility(View.VISIBLE);
        if (head_layout.tv_level0!=null){
            head_layout.tv_level0.setVisibility(View.VISIBLE);
        }
        // The first tab starts selected to match the pager's initial page 0.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            // Copied into an effectively final local so each click lambda captures its own index.
            int p = i;
            ll_bar.getChildAt(i).setOnClickListener(v -> selectPage(p, v));
        }
        // A limit of 4 keeps all five pages alive, so switching tabs never recreates a fragment.
        view_pager.setOffscreenPageLimit(4);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Assumes ll_bar has at least five children, one per fragment; the newly selected
                // fragment is then told to reload via tabClick.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                ll_bar.getChildAt(2).setSelected(2 == position);
                ll_bar.getChildAt(3).setSelected(3 == position);
                ll_bar.getChildAt(4).setSelected(4 == position);
                fragments.get(position).tabClick();
            }
        });
    }

    /**
     * The label shows the action the next tap performs: "收起" while the header is visible, "展开"
     * while it is hidden.
     */
    private void toggleHeader(int position, View v) {
        if (tv43.isSelected()) {
            tv43.setSelected(false);
            tv43.setText("收起");
            head_layout.setVisibility(View.VISIBLE);
        } else {
            tv43.setSelected(true);
            tv43.setText("展开");
            head_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Every page starts with the current risk type; later changes reach the fragments through
        // setFragmentRiskType.
        fragments.add(RiskGridFragment.getInstance("全部", 0,mCategoriesName1));
        fragments.add(RiskGridFragment.getInstance("Ⅰ级", 0,mCategoriesName1));
        fragments.add(RiskGridFragment.getInstance("Ⅱ级", 0,mCategoriesName1));
        fragments.add(RiskGridFragment.getInstance("Ⅲ级", 0,mCategoriesName1));
        fragments.add(RiskGridFragment.getInstance("Ⅳ级", 0,mCategoriesName1));
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(myAdapter);
        getData();
    }

    private void getData() {
        // With no logged-in user, unitType stays 0 and the enterprise risk types are used.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        int unitType = 0;
        if (userInfo != null){
            unitType = userInfo.unitType;
        }
        // unitType 2 gets the grid risk type list; every other value gets the enterprise list.
        if(unitType==2){
            setSpinnerAdapter2(Config.GridsRiskType);
        }else {
            setSpinnerAdapter2(Config.EnterRiskType);
        }
        ArrayList<SubEnterpriseRecord.ObjectBean> enterprises = LoginUtil.getEnterprises();
        // A non-empty cached list skips the request. With no cache and no user, nothing loads and
        // enterpriseId stays empty.
        if (enterprises!=null&&enterprises.size()>0){
            setSpinnerAdapter(enterprises);
        }else if (userInfo != null) {
            HttpUtil.getInstance().getSubEnterprisesAll(userInfo.enterpriseId + "", "1").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                @Override
                public void onSubscribe(Disposable d) {
                    enterpriseDisposable = d;
                }

                @Override
                public void onSuccess(SubEnterpriseAllRecord subEnterpriseRecord) {
                    if (subEnterpriseRecord != null && subEnterpriseRecord.code == 1) {
                        if (subEnterpriseRecord.object != null && subEnterpriseRecord.object.size() > 0) {
                            // Converts each id/name pair into the bean type setSpinnerAdapter
                            // expects, so both sources share one spinner path.
                            ArrayList<SubEnterpriseRecord.ObjectBean> list = new ArrayList<>();
                            for (SubEnterpriseAllRecord.ObjectBean bean : subEnterpriseRecord.object){
                                SubEnterpriseRecord.ObjectBean realBean = new SubEnterpriseRecord.ObjectBean();
                                realBean.subEnterId = bean.id;
                                realBean.subEnterName = bean.name;
                                list.add(realBean);
                            }
                            setSpinnerAdapter(list);
                        } else {
                            // With no sub-enterprises, the spinner is hidden and the user's own
                            // enterprise id is used and loaded as in setSpinnerAdapter.
                            head_layout.card_spinner.setVisibility(View.GONE);
                            enterpriseId = LoginUtil.getUserInfo().enterpriseId + "";
                            getPop();
                            setFresh();
                        }
                    } else {
                        // A code other than 1 falls back the same way as an empty list.
                        head_layout.card_spinner.setVisibility(View.GONE);
                        enterpriseId = LoginUtil.getUserInfo().enterpriseId + "";
                        getPop();
                        setFresh();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A network error also falls back to the user's own enterprise, so the page
                    // still loads.
                    head_layout.card_spinner.setVisibility(View.GONE);
                    enterpriseId = LoginUtil.getUserInfo().enterpriseId + "";
                    getPop();
                    setFresh();
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        if (enterpriseDisposable != null) {
            enterpriseDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Fetches the per-level counts shown in the header for the current enterprise and risk type.
     */
    private void getPop() {
        String levelName="";
        if(!mCategoriesName1.equals("全部")){
            levelName=mCategoriesName1;
        }
        HttpUtil.getInstance().getLevelCount(enterpriseId,levelName).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<LevelCountRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(LevelCountRecord levelCountRecord) {
                if (levelCountRecord != null && levelCountRecord.code == 1) {
                    if (levelCountRecord.object != null && levelCountRecord.object.size() > 0) {
                        // Only the first returned element is shown.
                        head_layout.showPop(levelCountRecord.object.get(0));
                    } else {
                        // An empty result is shown as all-zero counts, so the header never keeps
                        // counts from an earlier enterprise.
                        LevelCountRecord.ObjectBean objectBean = new LevelCountRecord.ObjectBean();
                        objectBean.levelOne = 0;
                        objectBean.levelTwo = 0;
                        objectBean.levelThree = 0;
                        objectBean.levelFour = 0;
                        head_layout.showPop(objectBean);
                    }
                } else {
                    DebugUtil.toast(levelCountRecord.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });
    }

    private void selectPage(int position, View v) {
        // Jumps without animation; onPageSelected then updates the tab highlight and reloads the
        // page.
        view_pager.setCurrentItem(position,false);
    }

    private void refreshCurrentFragment() {
        int currentItem = view_pager.getCurrentItem();
        fragments.get(currentItem).tabClick();

    }

    /**
     * Pushes the current risk type into every page, not only the visible one, so later page
     * switches load with the new type.
     */
    private void setFragmentRiskType(){
        for (int i = 0,len = fragments.size();i < len;i++){
            fragments.get(i).setRiskType(mCategoriesName1);
        }
    }

    private void setFresh() {
        // The 300 ms delay runs after the current setup calls return; getData can queue two such
        // refreshes, one from setSpinnerAdapter2 and one once enterpriseId is set.
        view_pager.postDelayed(() -> {
            refreshCurrentFragment();
        }, 300);
    }

    private void setSpinnerAdapter(ArrayList<SubEnterpriseRecord.ObjectBean> beans) {
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(beans);
        head_layout.spinner.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(this) ? 60 : 40));
        head_layout.spinner.setAdapter(spinnerAdapter);
        // The first enterprise becomes the default; callers pass only non-empty lists, since
        // get(0) would throw otherwise.
        enterpriseId = beans.get(0).subEnterId + "";
        getPop();
        setFresh();
        head_layout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String temp = beans.get(position).subEnterId + "";
                // The spinner reports its initial position 0 after the adapter is set; this check
                // skips that repeat, since position 0 is already loaded.
                if (!enterpriseId.equals(temp)) {
                    enterpriseId = temp;
                    getPop();
                    setFresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private void setSpinnerAdapter2(String[] list) {
        SpinnerAdapter2 spinnerAdapter2 = new SpinnerAdapter2(list);
        head_layout.spinner2.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(this) ? 70 : 50));
        head_layout.spinner2.setAdapter(spinnerAdapter2);
        setFresh();
        head_layout.spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String temp = list[position];
                // If the list's first entry differs from "全部", the initial selection callback
                // switches to it and reloads.
                if (!mCategoriesName1.equals(temp)) {
                    mCategoriesName1 = temp;
                    setFragmentRiskType();
                    getPop();
                    setFresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    class SpinnerAdapter extends BaseAdapter {
        List<SubEnterpriseRecord.ObjectBean> beanList;

        SpinnerAdapter(List<SubEnterpriseRecord.ObjectBean> beanList) {
            this.beanList = beanList;
        }

        @Override
        public int getCount() {
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public SubEnterpriseRecord.ObjectBean getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used; items are looked up by position.
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Reuses the holder kept in the view's tag, so recycled rows skip view lookups.
            SVH svh;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, parent, false);
                svh = new SVH(convertView);
                convertView.setTag(svh);
            } else {
                svh = (SVH) convertView.getTag();
            }
            SubEnterpriseRecord.ObjectBean t = getItem(position);

            svh.tv_name.setText(t.subEnterName + "");
            return convertView;
        }
    }

    class SpinnerAdapter2 extends BaseAdapter {
        String[] beanList;

        SpinnerAdapter2(String[] beanList) {
            this.beanList = beanList;
        }

        @Override
        public int getCount() {
            return beanList == null ? 0 : beanList.length;
        }

        @Override
        public String getItem(int position) {
            return beanList[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            SVH svh;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, parent, false);
                svh = new SVH(convertView);
                convertView.setTag(svh);
            } else {
                svh = (SVH) convertView.getTag();
            }
            String t = getItem(position);

            svh.tv_name.setText(t);
            return convertView;
        }
    }

    /**
     * Holds the single text view of a spinner row; both spinner adapters share it.
     */
    static class SVH {

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public SVH(View itemView) {
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Returns the prebuilt fragment instances rather than creating new ones, so the list in
     * fragments stays the one the activity updates.
     */
    class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
