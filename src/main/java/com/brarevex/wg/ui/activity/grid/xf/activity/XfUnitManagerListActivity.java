/*
 * Hosts a two-page pager of unit and task statistics, with a tab strip that stays in step with the
 * pager whether the user taps or swipes, and an add button that opens a type dialog. initData
 * starts the type request first and then builds the fragment list that the inner adapter reads, so
 * the fragments exist before the adapter is set. The request's reply fills both type lists. The
 * dialog gets dialogTypes as it stands at tap time, so it only holds types once the reply has
 * arrived. onDestroy cancels a pending request and closes an open dialog.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.xf.XfTypeBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.xf.TypeDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构管理列表
 */
public class XfUnitManagerListActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id = R.id.back_tv, needClick = true)
    private TextView back_tv;
    @ViewInject(id = R.id.add_iv, needClick = true)
    private ImageView add_iv;
    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    /**
     * Taken from the launching intent and passed only to the unit statistic fragment.
     */
    private String areaCode;
    TypeDialog typeDialog;
    /**
     * Kept so onDestroy can cancel the type request if the screen closes before the reply arrives.
     */
    private Disposable typeDisposable;

    /**
     * types keeps a "全部" head followed by the server types, while dialogTypes holds only the
     * server types.
     */
    ArrayList<XfTypeBean.ObjectBean> types = new ArrayList<>();
    ArrayList<XfTypeBean.ObjectBean> dialogTypes = new ArrayList<>();
    /**
     * List order is the pager order and matches the tab children: index 0 is unit statistics,
     * index 1 is task statistics.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void init() {
        areaCode = getIntent().getStringExtra("areaCode");
        TitleBarUtil.setStatusBar(getWindow());
    }

    @Override
    public void initData() {
        getTypes();
        // The reply handler adds its own "全部" head only when types is still empty, so this entry
        // and that one are not both added when this line runs first.
        types.add(new XfTypeBean.ObjectBean(null, "全部"));
        fragments.add(XfUnitStatisticFragment.newInstance(areaCode));
        fragments.add(XfTaskStatisticFragment.newInstance());
        // The adapter reads fragments on every call, so the list must be filled before setAdapter.
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // Highlights the first tab to match the pager's starting page 0.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            // A per-iteration copy of i, because the lambda can only capture an effectively final
            // local.
            int position = i;
            ll_bar.getChildAt(i).setOnClickListener((View v) -> {
                    selectPage(position, v);
                });
        }
        //  设置页面预加载
        view_pager.setOffscreenPageLimit(3);
        //  设置滑动监听事件
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                super.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //  设置被选中的页面tab高亮
                ll_bar.getChildAt(0).setSelected(position == 0);
                // Only children 0 and 1 are toggled, one per fragment page.
                ll_bar.getChildAt(1).setSelected(1 == position);
                //  如果有tab点击事件ViewPager切换页面的时候执行点击动作
                fragments.get(position).tabClick();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.add_iv:
                // Rebuilt on each tap from the current dialogTypes, and stored so onDestroy can
                // dismiss it.
                typeDialog = new TypeDialog(this, dialogTypes);
                typeDialog.show();
                break;
        }
    }

    /**
     * 选择底部条目
     *
     * @param position 条目位置
     */
    private void selectPage(int position, View v) {
        // Jumps without a smooth scroll. The pager listener then sets the tab highlight and calls
        // tabClick, so taps and swipes share one path. Tapping the tab of the page already shown
        // changes nothing.
        view_pager.setCurrentItem(position, false);
    }

    /**
     * FragmentPagerAdapter asks getItem only for a position whose fragment the manager does not
     * already hold.
     */
    class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

    }

    /**
     * 获取类型数据
     */
    private void getTypes() {

        // Types are looked up by the logged-in user's areaLevel3, not by the intent's areaCode.
        HttpUtil.getInstance().queryTypeData(LoginUtil.getUserInfo().areaLevel3)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        typeDisposable = d;
                    }

                    @Override
                    public void onSuccess(XfTypeBean xfTypeBean) {
                        DebugUtil.toast(xfTypeBean.message);
                        // The lists change only when code is 1 and at least one type came back.
                        // Other replies and errors leave them as they were.
                        if (null != xfTypeBean && 1 == xfTypeBean.code) {
                            if (null != xfTypeBean.object && xfTypeBean.object.size() > 0){
                                if (types.isEmpty()) {
                                    types.add(new XfTypeBean.ObjectBean(null, "全部"));
                                }
                                types.addAll(xfTypeBean.object);
                                dialogTypes.addAll(xfTypeBean.object);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.NONE_THEME;
        this.activity_layoutId = R.layout.activity_xf_manager_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != typeDisposable && !typeDisposable.isDisposed()) {
            typeDisposable.dispose();
        }
        // Closing the dialog here keeps it from outliving its activity window, and the field is
        // cleared so the dialog is not reused.
        if(null != typeDialog && typeDialog.isShowing()){
            typeDialog.dismiss();
            typeDialog = null;
        }
    }
}
