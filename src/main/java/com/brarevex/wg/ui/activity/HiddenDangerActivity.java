/*
 * Shows hazard records in three tabs of a pager, each a RecyclerView with its own HiddenAdapter
 * and item list, filled from one shared request map built by the SelectLayout filter. Filter
 * changes, pull-to-refresh and event-bus notices all go through autoRefresh into refreshData,
 * which locks the tabs and resets the page. getData then posts the map to
 * getRiskWithMultipleCondition and routes the reply to a tab by the map's "state" value.
 * endSmartLayout stops the refresh or load-more animation and re-enables the tabs a second later.
 * Empty replies and failures put a placeholder item in the list or roll the page number back.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.adapter.HiddenAdapter;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.GetZgUsersRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.OrgListRecord;
import com.brarevex.wg.modle.bean.other.RiskWithMultipleConditionRecord;
import com.brarevex.wg.ui.widget.NoScrollViewPager;
import com.brarevex.wg.ui.widget.SelectLayout;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 隐患页面
* */
public class HiddenDangerActivity extends HiddenBaseActivity implements View.OnClickListener {
    public static final String TAG = HiddenDangerActivity.class.getSimpleName();

    @ViewInject(id = R.id.select_layout)
    private SelectLayout select_layout;
    @ViewInject(id = R.id.view_pager)
    NoScrollViewPager view_pager;
    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The three views, adapters and lists are parallel sets for pager positions 0, 1 and 2, where
     * a position is always the map's "state" value minus one.
     */
    private RecyclerView recyclerView, recyclerView2, recyclerView3;
    private HiddenAdapter hiddenAdapter, hiddenAdapter2, hiddenAdapter3;

    private List<AnyItem> itemList, itemList2, itemList3;
    /**
     * Request parameters shared by the filter, paging and requests. Keys read or written here are
     * "state", "page", "pageSize", "dangerDesc" and "unitType". It is replaced whole by
     * applyFilterMap.
     */
    private HashMap<String, String> map;

    @Override
    public void init() {
        setTitleStr("隐患治理");
        // Registered here and unregistered in onDestroy, so onEventBack and onEventFresh receive
        // events only while the screen exists.
        EventBus.getDefault().register(this);
        // The single right-hand text button opens the year-on-year screen for the enterprise
        // currently chosen in the filter.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Arrays.asList("环同比"), (pos, view) -> openYearOnYear(pos, view));
        setRightTextColor(getResources().getColor(R.color.common_main_green));
    }

    @Override
    public void initView() {

        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        Intent intent = getIntent();

        hiddenAdapter = new HiddenAdapter(HiddenDangerActivity.this);
        hiddenAdapter2 = new HiddenAdapter(HiddenDangerActivity.this);
        hiddenAdapter3 = new HiddenAdapter(HiddenDangerActivity.this);

        refreshLayout.setOnRefreshListener(refresher -> refreshData(refresher));
        refreshLayout.setOnLoadMoreListener(refresher -> loadMoreData(refresher));
        select_layout.setSelectListener(this, map -> applyFilterMap(map));
        select_layout.setHideHead(getIntent().getBooleanExtra("hideHead", false));

        // The first load starts only when the filter layout supplies an initial map. autoRefresh
        // fires the refresh listener, which runs refreshData.
        map = select_layout.getInitMap();
        if (map != null) {
            refreshLayout.autoRefresh(200, 100, 1, false);
        }

        // With three pages and a limit of 2, every page stays within reach of the current one. The
        // three RecyclerViews are therefore kept alive while swiping.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position,
                                    @NonNull Object object) {
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {

                // Falls back to 10 when "pageSize" is missing or not a number.
                int pageSize = 10;
                try {
                    pageSize = Integer.parseInt(map.get("pageSize"));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (position == 1) {
                    recyclerView2 = new RecyclerView(HiddenDangerActivity.this);
                    recyclerView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    recyclerView2.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    recyclerView2.setLayoutManager(new LinearLayoutManager(HiddenDangerActivity.this));
                    recyclerView2.setAdapter(hiddenAdapter2);
                    // Load-more stays on only when the list length is a whole multiple of the page
                    // size. For example, 20 items with pageSize 10 gives 20 % 10 == 0 and leaves
                    // it on, while 23 items turns it off.
                    refreshLayout.setEnableLoadMore(itemList2 != null && itemList2.size() % pageSize == 0);
                    container.addView(recyclerView2);
                    return recyclerView2;
                }
                if (position == 2) {
                    recyclerView3 = new RecyclerView(HiddenDangerActivity.this);
                    recyclerView3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    recyclerView3.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    recyclerView3.setLayoutManager(new LinearLayoutManager(HiddenDangerActivity.this));
                    recyclerView3.setAdapter(hiddenAdapter3);
                    refreshLayout.setEnableLoadMore(itemList3 != null && itemList3.size() % pageSize == 0);
                    container.addView(recyclerView3);
                    return recyclerView3;
                }
                recyclerView = new RecyclerView(HiddenDangerActivity.this);
                recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                recyclerView.setLayoutManager(new LinearLayoutManager(HiddenDangerActivity.this));
                recyclerView.setAdapter(hiddenAdapter);
                refreshLayout.setEnableLoadMore(itemList != null && itemList.size() % pageSize == 0);
                container.addView(recyclerView);
                return recyclerView;
            }


        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the filter's tab selector in step with a page reached by swiping.
                select_layout.rg1Change(position);
            }
        });

    }

    private void enableControls() {
        // Reverses the lock set in refreshData, so the user can switch tabs again.
        view_pager.setNoScroll(false);
        select_layout.setRgEnable(true);
    }

    /**
     * Removes null entries and entries whose rectifyState is 5 from the given list in place, and
     * returns that same list object.
     */
    private List<NotZgRiskDetailRecord.ObjectBean> filterList(List<NotZgRiskDetailRecord.ObjectBean> list) {
        List<NotZgRiskDetailRecord.ObjectBean> result = list;

        Iterator<NotZgRiskDetailRecord.ObjectBean> iterator = result.iterator();
        while (iterator.hasNext()) {
            NotZgRiskDetailRecord.ObjectBean item = iterator.next();
            if (item == null || item.rectifyState == 5) {
                iterator.remove();
            }
        }
        return result;
    }

    private void getData(final boolean isFresh) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Because the map is reused, once "unitType" is put here it stays for every later request.
        if (userInfo != null && userInfo.unitType == 2) {
            map.put("unitType", "2");
        }
        map.put("dangerDesc", select_layout.getDesc());
        select_layout.getStatictics(select_layout.getDesc());
        HttpUtil.getInstance().getRiskWithMultipleCondition(map).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<RiskWithMultipleConditionRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(RiskWithMultipleConditionRecord value) {
                endSmartLayout(isFresh);
                // Only a reply with code 1 and a non-empty list is shown. Anything else is treated
                // like an empty result and shows the placeholder on a refresh.
                if (value != null && value.code == 1 && value.object != null && value.object.list != null && value.object.list.size() > 0) {
                    List<NotZgRiskDetailRecord.ObjectBean> baseList = value.object.list;
                    baseList = filterList(baseList);
                    // If every item was filtered out on a refresh or on the last page, this is
                    // handled the same as an empty response.
                    if (baseList.size() == 0) {
                        // On a load-more whose page is not the last, the list is left as it is.
                        // For example, page 2 of 5 filtered to nothing keeps the current rows and
                        // still lets page 3 load.
                        if (!isFresh && Integer.parseInt(map.get("page")) < value.object.pages) {
                            return;
                        }
                        setHolderOrError(isFresh, true);
                        return;
                    }
                    // The target tab comes from the map's "state", not from the pager's current
                    // item. This is why refreshData locks swiping until endSmartLayout re-enables
                    // it. For example, state "3" gives tab 2.
                    int tab = Integer.parseInt(map.get("state")) - 1;
                    if (tab == 1) {
                        if (itemList2 == null) {
                            itemList2 = new ArrayList<>();
                        }
                        // A refresh replaces the tab's rows, turns load-more back on and scrolls
                        // to the top. A load-more only appends.
                        if (isFresh) {
                            itemList2.clear();
                            refreshLayout.setEnableLoadMore(true);
                            recyclerView2.scrollToPosition(0);
                        }
                        for (NotZgRiskDetailRecord.ObjectBean objectBean : baseList) {
                            itemList2.add(new AnyItem(0, objectBean));
                        }
                        // When the requested page reaches the server's page count, a type-1 item
                        // is appended after the rows and load-more is turned off. For example,
                        // page 3 of 3 gives 3 >= 3.
                        if (map != null && Integer.parseInt(map.get("page")) >= value.object.pages) {
                            itemList2.add(new AnyItem(1, null));
                            refreshLayout.setEnableLoadMore(false);
                        }
                        hiddenAdapter2.setItemList(itemList2);
                    } else if (tab == 2) {
                        if (itemList3 == null) {
                            itemList3 = new ArrayList<>();
                        }
                        if (isFresh) {
                            itemList3.clear();
                            refreshLayout.setEnableLoadMore(true);
                            recyclerView3.scrollToPosition(0);
                        }
                        for (NotZgRiskDetailRecord.ObjectBean objectBean : baseList) {
                            itemList3.add(new AnyItem(0, objectBean));
                        }
                        if (map != null && Integer.parseInt(map.get("page")) >= value.object.pages) {
                            itemList3.add(new AnyItem(1, null));
                            refreshLayout.setEnableLoadMore(false);
                        }
                        hiddenAdapter3.setItemList(itemList3);
                    } else {
                        if (itemList == null) {
                            itemList = new ArrayList<>();
                        }
                        if (isFresh) {
                            itemList.clear();
                            refreshLayout.setEnableLoadMore(true);
                            recyclerView.scrollToPosition(0);
                        }
                        for (NotZgRiskDetailRecord.ObjectBean objectBean : baseList) {
                            itemList.add(new AnyItem(0, objectBean));
                        }
                        if (map != null && Integer.parseInt(map.get("page")) >= value.object.pages) {
                            itemList.add(new AnyItem(1, null));
                            refreshLayout.setEnableLoadMore(false);
                        }
                        hiddenAdapter.setItemList(itemList);
                    }
                } else {
                    setHolderOrError(isFresh, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                endSmartLayout(isFresh);
                // The false flag makes setHolderOrError show the network toast and the type-3 item
                // instead of the type-2 one.
                setHolderOrError(isFresh, false);
            }
        });
    }

    /**
     * Both parameters are unused. The enterprise values are read from the filter at click time.
     */
    private void openYearOnYear(int index, View view) {
        IntentUtil.startActivityWithTwoString(this, YearOnYearActivity.class,
                "enterpriseId", select_layout.getEnterpriseId(),
                "enterpriseName", select_layout.getEnterpriseName());
    }


    /**
     * 对分页命令进行叠加和清除
     */
    private void initOrAddOrMinusPage(int settings) {
        // Does nothing when the map is missing, has no "page" key or holds an empty page. Setting
        // 0 resets to 1, setting 1 adds one, and any other value subtracts one.
        if (map != null && map.containsKey("page")) {
            String page = map.get("page");
            if (!TextUtils.isEmpty(page) && page != null) {
                int pageNum = Integer.parseInt(page);
                int newPage;
                if (settings == 0) {    //初始化变为1
                    newPage = 1;
                } else if (settings == 1) {
                    newPage = pageNum + 1;
                } else {
                    newPage = pageNum - 1;
                }
                map.put("page", "" + newPage);
            }
        }
    }

    /*
     * 刷新数据
     * */
    private void refreshData(RefreshLayout refreshLayout) {
        if (map == null) {
            refreshLayout.finishRefresh();
            return;
        }
        // Tabs 1 and 2 always request from the server. Tab 0 falls back to getOfflineData when
        // there is no Wi-Fi or 4G connection, and load-more is switched off for that tab.
        int tab = Integer.parseInt(map.get("state")) - 1;
        if (tab == 1 || tab == 2 || JudgeNetUtil.hasNetWithWiFiOr4G(HiddenDangerActivity.this)) {
            // Swiping and the tab selector are locked until endSmartLayout re-enables them, so the
            // tab cannot change while a reply is pending.
            view_pager.setNoScroll(true);
            select_layout.setRgEnable(false);
            refreshLayout.setEnableLoadMore(true);
            initOrAddOrMinusPage(0);
            getData(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
            getOfflineData();
        }
    }

    /**
     * 加载更多
     */
    private void loadMoreData(RefreshLayout refreshLayout) {
        // The page is increased before the request. If the request fails, setHolderOrError
        // subtracts it again, so the next load-more asks for the same page. For example, page 2
        // becomes 3, the request fails, the page returns to 2, and the retry asks for 3 again.
        initOrAddOrMinusPage(1);
        getData(false);
    }

    private void applyFilterMap(HashMap map) {
        // The new map's "state" decides the page. Changing pages also fires onPageSelected, which
        // syncs the selector.
        int tab = Integer.parseInt((String) map.get("state")) - 1;
        if (tab != view_pager.getCurrentItem()) {
            view_pager.setCurrentItem(tab);
        }
        this.map = map;
        // The map is replaced before the refresh starts, so refreshData and getData already read
        // the new filter.
        refreshLayout.autoRefresh(200, 100, 1, false); //直接触发刷新接口
    }

    /**
     * 设置错误或者loading
     */
    private void setHolderOrError(boolean isFresh, boolean isNet) {
        // isNet is true for an empty reply and false for a failed request. Only a failure shows
        // the toast.
        if (!isNet) {
            DebugUtil.toast("网络异常~");
        }
        // On a refresh, the tab's list becomes a single placeholder: type 2 for an empty reply,
        // type 3 for a failed request. On a load-more, the rows stay and only the page number is
        // rolled back.
        if (isFresh) {
            int tab = Integer.parseInt(map.get("state")) - 1;
            if (tab == 1) {
                if (itemList2 == null) {
                    itemList2 = new ArrayList<>();
                }
                if (itemList2.size() > 0) {
                    itemList2.clear();
                }
                if (isNet) {
                    itemList2.add(new AnyItem(2, null));
                } else {
                    itemList2.add(new AnyItem(3, null));
                }
                hiddenAdapter2.setItemList(itemList2);
            } else if (tab == 2) {
                if (itemList3 == null) {
                    itemList3 = new ArrayList<>();
                }
                if (itemList3.size() > 0) {
                    itemList3.clear();
                }
                if (isNet) {
                    itemList3.add(new AnyItem(2, null));
                } else {
                    itemList3.add(new AnyItem(3, null));
                }
                hiddenAdapter3.setItemList(itemList3);
            } else {
                if (itemList == null) {
                    itemList = new ArrayList<>();
                }
                if (itemList.size() > 0) {
                    itemList.clear();
                }
                if (isNet) {
                    itemList.add(new AnyItem(2, null));
                } else {
                    itemList.add(new AnyItem(3, null));
                }
                hiddenAdapter.setItemList(itemList);
            }

        } else {
            initOrAddOrMinusPage(2);
        }
        // Load-more is turned off after any empty or failed result, whether it was a refresh or a
        // load-more.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code saves the chosen item in the filter and also stores it as JSON in
        // SPUtil under its own key. Only code 100 also checks the result code.
        if (requestCode == 100 && resultCode == 101 && data != null) {
            OrgListRecord.ObjectBean bean = data.getParcelableExtra("bean");
            select_layout.setOrgName(bean);
            SPUtil.put("search_org_name_with_enterprise", GsonUtil.getGson().toJson(bean));
        } else if (requestCode == 102 && data != null) {
            GetZgUsersRecord.ObjectBean bean = data.getParcelableExtra("bean");
            select_layout.setDiscovererName(bean);
            SPUtil.put("hcdv", GsonUtil.getGson().toJson(bean));
        } else if (requestCode == 103 && data != null) {
            GetZgUsersRecord.ObjectBean bean = data.getParcelableExtra("bean");
            select_layout.setRectifiersName(bean);
            SPUtil.put("hcrv", GsonUtil.getGson().toJson(bean));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBack(MainBus.CompanyEvent bean) {
        // Passes a company picked elsewhere in the app to the filter. It does not refresh by
        // itself.
        select_layout.setCompany(bean.bean);
    }

    /**
     * 刷新通知
     *
     * @param freshMission 返回对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.FreshMission freshMission) {
        // Ignored until the filter has provided a map, because refreshData needs "state" and
        // "page".
        if (map != null) {
            refreshLayout.autoRefresh(200, 100, 1, false); //直接触发刷新接口
        }
    }

    @Override
    protected void setLocalList(List<AnyItem> list) {
        // Always finishes as a refresh and fills only the first tab. This matches refreshData,
        // which falls back to getOfflineData only for tab 0.
        endSmartLayout(true);
        itemList = list;
        hiddenAdapter.setItemList(itemList);
    }

    //结束刷新动作 isFresh是否完成刷新动作
    private void endSmartLayout(boolean isFresh) {
        // A refresh finishes with a 200 ms delay and a load-more finishes at once. The controls
        // come back 1000 ms later in either case.
        if (isFresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
        refreshLayout.postDelayed(() -> enableControls(), 1000);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hidden_danger_activity;
    }

}
