/*
 * Shows visit records split into four tabbed fragments in a ViewPager linked to a TabLayout, and
 * filters them by a name typed into a search box. The selected tab index is kept in mQueryState
 * and the filter text in mQueryName. A search click, clearing the box, or a RefreshListsEvent from
 * EventBus each call setRefreshFragmentData, which picks the fragment by index and hands it
 * mQueryName. EventBus registration in init is paired with unregistration in onDestroy. getLists
 * separately fetches records into a RecyclerView adapter and toggles an empty-data label.
 */
package com.brarevex.wg.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.VisitRecord;
import com.brarevex.wg.ui.adapter.SViewPageAdapter;
import com.brarevex.wg.ui.adapter.VisitRecordAdapter;
import com.brarevex.wg.ui.fragment.VisitAlearyFragment;
import com.brarevex.wg.ui.fragment.VisitAllFragment;
import com.brarevex.wg.ui.fragment.VisitNoFragment;
import com.brarevex.wg.ui.fragment.VisitNotFragment;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitRecordActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecycleView;
    private TextView mEmptyData;
    private VisitRecordAdapter mAdapter;
    private List<VisitRecord.ObjectBean> mList;
    private ImageView mSearch;
    private TabLayout mTabLayout;
    private ViewPager mVpLayout;
    private SViewPageAdapter mSViewPageAdapter;
    private String[] mTitles = {"待放行", "已放行", "不放行", "全部"};
    private EditText mSearchName;
    /**
     * Index of the selected tab, 0 to 3, in the same order as the fragments added in initView;
     * starts at 0 to match the first tab.
     */
    private Integer mQueryState = 0;
    /**
     * Filter text passed to fragments; starts empty so a refresh before any search sends an empty
     * name.
     */
    private String mQueryName = "";

    //查询
    private void getLists() {
        // The logged-in user supplies the enterprise id, turned into a String by concatenating
        // with "", and the user id for the request.
        LoginRecord.object object = LoginUtil.getUserInfo();
        HttpUtil.getInstance().getVisitRecordLists("" + object.enterpriseId, object.id, mQueryName, mQueryState)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<VisitRecord>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(VisitRecord visitRecord) {
                // Code 1 is the success case; the list is cleared before refilling so rows from an
                // earlier query do not stay.
                if (visitRecord != null && visitRecord.getCode() == 1) {
                    mList.clear();
                    if (visitRecord.getObject().size() > 0) {
                        mEmptyData.setVisibility(View.INVISIBLE);
                        mList.addAll(visitRecord.getObject());
                    } else {
                        // No records: the list stays empty and the empty-data label is shown
                        // instead.
                        mEmptyData.setVisibility(View.VISIBLE);
                    }
                    mAdapter.setNewData(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(visitRecord.getMessage())) {
                        DebugUtil.toast(visitRecord.getMessage());
                    }
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * The index must match the fragment order in initView: 0 VisitNotFragment, 1
     * VisitAlearyFragment, 2 VisitNoFragment, any other value VisitAllFragment, so 3 takes the
     * last branch. type is unboxed by the comparison, so a null Integer throws
     * NullPointerException.
     */
    private void setRefreshFragmentData(Integer type) {
        if (type == 0) {
            ((VisitNotFragment) mSViewPageAdapter.getFragment(type)).setRefreshData(mQueryName);
        } else if (type == 1) {
            ((VisitAlearyFragment) mSViewPageAdapter.getFragment(type)).setRefreshData(mQueryName);
        } else if (type == 2) {
            ((VisitNoFragment) mSViewPageAdapter.getFragment(type)).setRefreshData(mQueryName);
        } else {
            ((VisitAllFragment) mSViewPageAdapter.getFragment(type)).setRefreshData(mQueryName);
        }
    }

    @Override
    public void init() {
        setTitleStr("入场教育");
        // Registered here so onEventFresh receives events; must stay paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mSearch = (ImageView) findViewById(R.id.search);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mVpLayout = (ViewPager) findViewById(R.id.vpLayout);
        mSearchName = (EditText) findViewById(R.id.searchName);
        mSViewPageAdapter = new SViewPageAdapter(getSupportFragmentManager());
        // Title order must match the fragment list below, since each tab labels the page at the
        // same index.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("待放行");
        titles.add("已放行");
        titles.add("不放行");
        titles.add("全部");
        mSViewPageAdapter.setTitles(titles);
        ArrayList<Fragment> fragmens = new ArrayList<>();
        fragmens.add(new VisitNotFragment());
        fragmens.add(new VisitAlearyFragment());
        fragmens.add(new VisitNoFragment());
        fragmens.add(new VisitAllFragment());
        mSViewPageAdapter.setFragments(fragmens);
        mVpLayout.setAdapter(mSViewPageAdapter);
        // Builds the tabs from the adapter's pages and titles and keeps tab selection and swiping
        // in step.
        mTabLayout.setupWithViewPager(mVpLayout);
        mSearch.setOnClickListener(this);

        //ViewPager 页面更改监听
        mVpLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //获取TabLayout 标题位置
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only records the position; the refresh happens later through search, clearing
                // the box or an event.
                mQueryState = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //模糊查询文本更改监听
        mSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only when the box becomes empty: clearing the search resets mQueryName to
                // "" and refreshes the current tab, while typed text waits for the search button.
                if (TextUtils.isEmpty(s.toString())) {
                    mQueryName = s.toString();
                    setRefreshFragmentData(mQueryState);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so input of only spaces counts as empty and is ignored, leaving the previous
        // mQueryName in place.
        String searchName = mSearchName.getText().toString().trim();
        if (TextUtils.isEmpty(searchName)) {
            return;
        }
        mQueryName = searchName;
        setRefreshFragmentData(mQueryState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.RefreshListsEvent refreshListsEvent) {
        // The event names the tab to refresh, which need not be the selected one; the current
        // mQueryName is sent with it.
        setRefreshFragmentData(refreshListsEvent.mTabType);
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.activity_visit_record;
    }

}
