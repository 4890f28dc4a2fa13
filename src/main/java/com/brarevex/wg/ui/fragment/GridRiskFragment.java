/*
 * Shows a monthly list of risk points with patrol and hidden-danger statistics for one enterprise,
 * filtered by month, risk level, category and a company search text. Month, category and
 * enterprise changes call getPop, which reloads the per-level counts on the level tabs, and
 * refreshLayout.autoRefresh, whose pull-down handler resets page to 1 and calls getData. Level
 * tabs reload only the list, and the search button calls getData directly. getData pages through
 * results pageSize rows at a time, replacing dataList on refresh or appending on load-more, and
 * MyAdapter renders dataList with a footer row once the last page arrives. The enterprise id comes
 * from the login cache, a server lookup, or a department picked on another screen and delivered
 * over EventBus, and requests are skipped until it is set.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LevelCountRecord;
import com.brarevex.wg.modle.bean.other.RiskGridTotalBean;
import com.brarevex.wg.modle.bean.other.RiskPatrolStatisticsRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.activity.RiskRankingDetailActivity;
import com.brarevex.wg.ui.activity.YearOnYearGriddingActivity;
import com.brarevex.wg.ui.activity.grid.DepartListActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.BottomDialog;
import com.brarevex.wg.ui.widget.WheelViewMonthBottomDialog;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.NaviUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.apache.commons.lang3.StringUtils;

/**
 * Handles clicks for its injected views itself. The filter state lives in enterpriseId, riskLevel,
 * mCategoriesName1, page and the text of tv_time, and each request reads it from there.
 */
public class GridRiskFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;

    @ViewInject(id = R.id.tv_depart, needClick = true)
    private TextView tv_depart;
    @ViewInject(id = R.id.et_risk_search)
    private EditText et_risk_search;
    @ViewInject(id = R.id.rl_time, needClick = true)
    private RelativeLayout rl_time;
    @ViewInject(id = R.id.rl_company, needClick = true)
    private RelativeLayout rl_company;
    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.tv_update_time)
    private TextView tv_update_time;
    @ViewInject(id = R.id.tv_count)
    private TextView tv_count;
    @ViewInject(id = R.id.tv_level0, needClick = true)
    private TextView tv_level0;
    @ViewInject(id = R.id.tv_level1, needClick = true)
    private TextView tv_level1;
    @ViewInject(id = R.id.tv_level2, needClick = true)
    private TextView tv_level2;
    @ViewInject(id = R.id.tv_level3, needClick = true)
    private TextView tv_level3;
    @ViewInject(id = R.id.tv_level4, needClick = true)
    private TextView tv_level4;
    @ViewInject(id = R.id.spinner)
    private Spinner spinner;
    @ViewInject(id = R.id.spinner_type)
    private Spinner type_spinner;

    /**
     * Shared by getData, getFirstData and MyAdapter. It is created lazily on the first response,
     * so MyAdapter treats null as an empty list.
     */
    private List<RiskPatrolStatisticsRecord.ObjectBean.ListBean> dataList;

    /**
     * 1-based page number sent to the server. It is reset to 1 on every refresh and incremented
     * before each load-more request.
     */
    private int page = 1;
    /**
     * Sent as the page size with every list request.
     */
    private int pageSize = 20;
    private MyAdapter myAdapter;
    /**
     * Enterprise or department id used by the requests. While it is empty, getData and
     * getFirstData return at once without a network call, and that is what happens to the refresh
     * fired from initView.
     */
    private String enterpriseId = "";
    /**
     * Created in initView. initData and the search button show it, and the request callbacks
     * dismiss it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Holds the navigation sheet built by showNaviPopup so that the navigate and cancel handlers
     * can dismiss it.
     */
    private BottomDialog bottomDialog;

    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;

    @Override
    public void initData() {
        super.initData();
        // Uses the enterprise list cached at login when it has entries. Otherwise it asks the
        // server for all sub-enterprises of the user's enterprise, showing loadingDialog, which
        // initView creates.
        ArrayList<SubEnterpriseRecord.ObjectBean> enterprises = LoginUtil.getEnterprises();
        if (enterprises != null && enterprises.size()>0){
            setSpinnerAdapter(enterprises);
        }else{
            loadingDialog.show();
            HttpUtil.getInstance().getSubEnterprisesAll(""+ LoginUtil.getUserInfo().enterpriseId,"1")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(SubEnterpriseAllRecord bean) {
                            loadingDialog.dismiss();
                            // Converts each server item into the SubEnterpriseRecord shape that
                            // setSpinnerAdapter expects, copying only id and name. For example,
                            // two server items become a two-entry list whose first entry becomes
                            // active.
                            if (bean!=null &&bean.code==1 && bean.object!=null && bean.object.size()>0) {
                                ArrayList<SubEnterpriseRecord.ObjectBean> object = new ArrayList<>();
                                for (SubEnterpriseAllRecord.ObjectBean datum : bean.object) {
                                    SubEnterpriseRecord.ObjectBean bean1 = new SubEnterpriseRecord.ObjectBean();
                                    bean1.subEnterId = datum.id;
                                    bean1.subEnterName = datum.name;
                                    object.add(bean1);
                                }
                                setSpinnerAdapter(object);
                            }else{
                                rl_company.setVisibility(View.GONE);
                                enterpriseId = "" + LoginUtil.getUserInfo().enterpriseId;
                                getPop();
                                refreshLayout.autoRefresh();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            rl_company.setVisibility(View.GONE);
                            enterpriseId = "" + LoginUtil.getUserInfo().enterpriseId;
                            getPop();
                            refreshLayout.autoRefresh();
                        }
                    });
        }
    }


    @Override
    public void initView() {
        super.initView();
        // Paired with the unregister call in onDestroy; onEventBack needs it to receive department
        // picks.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(getContext(), -1,null);

        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);

        // SmartRefreshLayout's autoRefresh triggers this listener, so every autoRefresh call in
        // the class ends in getData(true).
        refreshLayout.setOnRefreshListener(this::onPullDownRefresh);
        refreshLayout.setOnLoadMoreListener(this::onPullUpLoadMore);
        // The month is held only as yyyy-MM text in tv_time. Requests, the month picker and the
        // item rows all read it back from there.
        tv_time.setText(new SimpleDateFormat("yyyy-MM").format(new Date()));

        et_risk_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                // Shows the clear button only while the search box has text.
                iv_delete.setVisibility(TextUtils.isEmpty(s)?View.INVISIBLE:View.VISIBLE);
            }
        });
        
        // Fills the category spinner and marks the all-levels tab. enterpriseId is still empty
        // here, so the refresh fired inside ends without a request.
        setSpinnerAdapter2(Config.GridsRiskType);
        setSelect(0);
    }

    /**
     * Currently selected category. The value "全部" means no category filter and is sent as an empty
     * string by getPop, getData and getFirstData.
     */
    private String mCategoriesName1 = "全部";
    /**
     * Level filter sent with list requests. An empty value means all levels; it is set by the
     * level tabs in onClick.
     */
    private String riskLevel = "";

    /**
     * Binds the category names to type_spinner and offsets its drop-down by 70 dp on tablets or 50
     * dp otherwise. Counts and list are reloaded whenever the chosen name differs from the current
     * one.
     */
    private void setSpinnerAdapter2(String [] beanList){
        SpinnerAdapter2 adapter = new SpinnerAdapter2(beanList);
        type_spinner.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(getContext())?70.0:50.0));
        type_spinner.setAdapter(adapter);
        refreshLayout.autoRefresh();
        type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String categoriesName = beanList[position];
                // Skips the reload when the same name is reported again, such as the spinner's
                // initial selection callback when the first name equals the starting value.
                if (!mCategoriesName1.equals(categoriesName)){
                    mCategoriesName1 = categoriesName;
                    getPop();
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Level tabs set riskLevel to the matching label, mark the tab, and reload only the list.
        // The counts on the tabs are untouched, since getPop does not send riskLevel.
        switch (v.getId()) {
            case R.id.tv_level1:
                riskLevel = "Ⅰ级";
                setSelect(1);
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_level2:
                riskLevel = "Ⅱ级";
                setSelect(2);
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_level3:
                riskLevel = "Ⅲ级";
                setSelect(3);
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_level4:
                riskLevel = "Ⅳ级";
                setSelect(4);
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_level0:
                riskLevel = "";
                setSelect(0);
                refreshLayout.autoRefresh();
                break;
            // Clearing the text does not reload; the search filter takes effect only with the next
            // request.
            case R.id.iv_delete:
                iv_delete.setVisibility(View.INVISIBLE);
                et_risk_search.setText("");
                break;
            // Runs the search directly rather than through autoRefresh, so the loading dialog
            // shows instead of the pull-down header. endRefresh(true) still calls finishRefresh
            // afterwards.
            case R.id.rl_search:
                loadingDialog.show();
                refreshLayout.setEnableLoadMore(true);
                page = 1;
                getData(true);
                break;
            case R.id.rl_time:
                // Parses the current yyyy-MM text back to milliseconds to preset the month wheel.
                // If parsing throws, the stack trace is printed and no dialog opens.
                try {
                    new WheelViewMonthBottomDialog(new SimpleDateFormat("yyyy-MM").parse(tv_time.getText().toString()).getTime(), getContext(), this::onMonthSelected).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The picked department comes back through MainBus.DepartEvent to onEventBack, not
            // through an activity result.
            case R.id.tv_depart:
                Intent moreDepartIntent = new Intent(getActivity(), DepartListActivity.class);
                moreDepartIntent.putExtra("companyId",""+ LoginUtil.getUserInfo().enterpriseId);
                startActivity(moreDepartIntent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; without it the bus would keep delivering events
        // to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to views. It switches the queried id to the chosen
     * department, shows its name, and reloads counts and list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBack(MainBus.DepartEvent event) {
        enterpriseId = "" + event.bean.subEnterId;
        tv_depart.setText(event.bean.subEnterName);
        getPop();
        refreshLayout.autoRefresh();
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.grid_risk_fragment;
    }

    /**
     * Callback from the month wheel. It stores the chosen month as yyyy-MM text and then reloads
     * counts and list.
     */
    private void onMonthSelected(long timeMillis) {
        tv_time.setText(new SimpleDateFormat("yyyy-MM").format(new Date(timeMillis)));
        getPop();
        refreshLayout.autoRefresh();
    }

    /**
     * Load-more may have been disabled after the last page or an error, so a refresh turns it back
     * on before fetching page 1.
     */
    private void onPullDownRefresh(RefreshLayout refreshLayout) {
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    /**
     * Advances page before requesting the next chunk, which getData appends to dataList.
     */
    private void onPullUpLoadMore(RefreshLayout refreshLayout) {
        page++;
        getData(false);
    }

    /**
     * Closes whichever indicator the request opened. A refresh closes after a 200 ms delay.
     */
    private void endRefresh(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Fetches one summary record for the current enterprise, month, level and category and adds it
     * to dataList, clearing the list first on refresh. It then chains to getData with the same
     * flag, and it also chains on failure, so the list request runs either way.
     */
    private void getFirstData(boolean isRefresh) {
        if (TextUtils.isEmpty(enterpriseId)) {
            loadingDialog.dismiss();
            endRefresh(isRefresh);
            return;
        }

        String queryCategory = "";
        if (!mCategoriesName1.equals("全部")){
            queryCategory = mCategoriesName1;
        }

        HttpUtil.getInstance().getGridRiskFirstData(enterpriseId, tv_time.getText().toString(),riskLevel,queryCategory)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskGridTotalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RiskGridTotalBean bean) {
                        // dataList is created lazily here, as in getData.
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }
                        if (isRefresh) {
                            dataList.clear();
                        }
                        if(bean!=null && bean.getCode()==1 && bean.getObject()!=null){
                            dataList.add(bean.getObject());
                        }
                        getData(isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }
                        if (isRefresh) {
                            dataList.clear();
                        }
                        getData(isRefresh);
                    }
                });
    }

    /**
     * Requests one page of risk-point statistics using enterpriseId, the month text, the search
     * text, page, pageSize, riskLevel and the category.
     */
    private void getData(boolean isRefresh) {
        if (TextUtils.isEmpty(enterpriseId)) {
            loadingDialog.dismiss();
            endRefresh(isRefresh);
            return;
        }

        String queryCategory = "";
        if (!mCategoriesName1.equals("全部")){
            queryCategory = mCategoriesName1;
        }

        // The search text is read at request time, so typing alone changes nothing until the next
        // request.
        String company = et_risk_search.getText().toString();
        HttpUtil.getInstance().getRiskPatrolStatistics(enterpriseId, tv_time.getText().toString(),company,""+page,""+pageSize,riskLevel,queryCategory)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskPatrolStatisticsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RiskPatrolStatisticsRecord bean) {
                        // Every success path first closes the dialog and the refresh indicator and
                        // hides the keyboard.
                        loadingDialog.dismiss();
                        endRefresh(isRefresh);
                        KeyBoardUtil.dismissSoftKeyboard(getActivity());
                        // A missing body, a code other than 1, or a null list is treated as a
                        // network error. It shows a toast, stops load-more, and leaves dataList
                        // unchanged.
                        if (bean == null || bean.getCode()!=1 || bean.getObject()==null || bean.getObject().getList()==null) {
                            DebugUtil.toast("网络异常~");
                            refreshLayout.setEnableLoadMore(false);
                            return;
                        }
                        if (bean.getObject().getList().size() > 0) {
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            }
                            // On refresh the new page replaces every earlier entry, including a
                            // previous footer entry. On load-more it is appended after the
                            // existing rows.
                            if (isRefresh) {
                                dataList.clear();
                                dataList.addAll(bean.getObject().getList());
                            } else {
                                dataList.addAll(bean.getObject().getList());
                            }

                            // Last page reached. For example, with pages = 3, after loading page 3
                            // a blank record is appended and load-more is switched off, so page 4
                            // is never requested.
                            if (page>=bean.getObject().getPages()){
                                // MyAdapter shows any entry whose risk point name is empty or null
                                // with the footer layout.
                                dataList.add(new RiskPatrolStatisticsRecord.ObjectBean.ListBean());
                                refreshLayout.setEnableLoadMore(false);
                            }

                            myAdapter.notifyDataSetChanged();
                        } else {
                            if (dataList != null && dataList.size() > 0 && isRefresh) {
                                DebugUtil.toast("没有数据～");
                                dataList.clear();
                            }
                            myAdapter.notifyDataSetChanged();
                            refreshLayout.setEnableLoadMore(false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        endRefresh(isRefresh);
                        DebugUtil.toast("网络异常~");
                        refreshLayout.setEnableLoadMore(false);
                    }
                });
    }
    /**
     * Factory that attaches an empty argument Bundle to a new instance.
     */
    public static GridRiskFragment getInstance() {
        GridRiskFragment instance = new GridRiskFragment();
        instance.setArguments(new Bundle());

        return instance;
    }

    /**
     * 网格化区域的风险点总数
     */
    private void getPop() {

        // Loads the per-level counts for the current enterprise and category only; the month and
        // riskLevel are not sent.
        String queryCategory = "";
        if (!mCategoriesName1.equals("全部")){
            queryCategory = mCategoriesName1;
        }

        HttpUtil.getInstance().getLevelCount(enterpriseId,queryCategory)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<LevelCountRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(LevelCountRecord bean) {
                        // A success code with an empty object list shows every count as zero
                        // rather than leaving old numbers on the tabs. Any other code toasts the
                        // server message.
                        if (bean!=null &&bean.code==1){
                            List<LevelCountRecord.ObjectBean> beanList = bean.object;
                            if (beanList != null && beanList.size()>0){
                                showPop(bean.object.get(0));
                            }else{
                                LevelCountRecord.ObjectBean bean1 = new LevelCountRecord.ObjectBean();
                                bean1.levelOne = 0;
                                bean1.levelTwo = 0;
                                bean1.levelThree = 0;
                                bean1.levelFour = 0;
                                showPop(bean1);
                            }
                        }else{
                            DebugUtil.toast(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });

    }


    /**
     * Writes the four level counts and their sum. For example, counts of 2, 5, 7 and 1 give 15 on
     * both the total line and the all-levels tab. The update time comes from DateUtil at the
     * moment of display, not from the server.
     */
    @SuppressLint("SetTextI18n")
    public void showPop(LevelCountRecord.ObjectBean levelCountRecord) {
        // A null record leaves every label unchanged.
        if (levelCountRecord == null) {
            return;
        }
        tv_count.setText("风险总数：共" + (levelCountRecord.levelOne + levelCountRecord.levelTwo + levelCountRecord.levelThree + levelCountRecord.levelFour) + "处");
        tv_update_time.setText("更新时间：" + DateUtil.getStringDateShort());
        tv_level0.setText("" + (levelCountRecord.levelOne + levelCountRecord.levelTwo + levelCountRecord.levelThree + levelCountRecord.levelFour) + "处");
        tv_level1.setText("" + levelCountRecord.levelOne + "处");
        tv_level2.setText("" + levelCountRecord.levelTwo + "处");
        tv_level3.setText("" + levelCountRecord.levelThree + "处");
        tv_level4.setText("" + levelCountRecord.levelFour + "处");
    }


    /**
     * Marks exactly one level tab as selected for pos 0 to 4; any other value clears all five.
     */
    private void setSelect(int pos) {
        tv_level0.setSelected(pos == 0);
        tv_level1.setSelected(pos == 1);
        tv_level2.setSelected(pos == 2);
        tv_level3.setSelected(pos == 3);
        tv_level4.setSelected(pos == 4);
    }

    /**
     * Takes the first entry as the active enterprise and shows its name on tv_depart. Both callers
     * pass only non-empty lists, which bean.get(0) requires.
     */
    private void setSpinnerAdapter(ArrayList<SubEnterpriseRecord.ObjectBean> bean) {
        tv_depart.setText(bean.get(0).subEnterName);
        enterpriseId = "" + bean.get(0).subEnterId;
        getPop();
        refreshLayout.autoRefresh();
    }


    /**
     * Spinner adapter over enterprise records, centering each name in a spinner_item row.
     */
    class SpinnerAdapter extends BaseAdapter {

        List<SubEnterpriseRecord.ObjectBean> beanList;

        SpinnerAdapter(List<SubEnterpriseRecord.ObjectBean> beanList) {
            this.beanList = beanList;
        }

        @Override
        public int getCount() {
            return (beanList != null) ? beanList.size() : 0;
        }

        @Override
        public SubEnterpriseRecord.ObjectBean getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView and its tagged holder when the spinner recycles a row, inflating
            // a new row only when none is given.
            ItemViewHolder svh = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.spinner_item, parent, false);
                svh = new ItemViewHolder(convertView);
                convertView.setTag(svh);
            } else {
                svh = (ItemViewHolder) convertView.getTag();
            }
            final SubEnterpriseRecord.ObjectBean item = getItem(position);
            svh.tv_name.setText("" + item.subEnterName);
            svh.tv_name.setSelected(true);
            svh.tv_name.setGravity(Gravity.CENTER);
            return convertView;
        }

    }

    /**
     * Spinner adapter over the plain category names, left-aligned in spinner_item2 rows;
     * type_spinner uses it.
     */
    class SpinnerAdapter2 extends BaseAdapter {

        String[] beanList;

        SpinnerAdapter2(String[] beanList) {
            this.beanList = beanList;
        }

        @Override
        public int getCount() {
            return (beanList != null) ? beanList.length : 0;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder svh = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.spinner_item2, parent, false);
                svh = new ItemViewHolder(convertView);
                convertView.setTag(svh);
            } else {
                svh = (ItemViewHolder) convertView.getTag();
            }
            final String item = getItem(position);
            svh.tv_name.setText(item);
            svh.tv_name.setGravity(Gravity.LEFT);
            return convertView;
        }

    }

    /**
     * Holder for spinner rows shared by both spinner adapters; injection fills tv_name from the
     * row view.
     */
    static class ItemViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;


        public ItemViewHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Renders dataList with two view types: 0 for risk rows and 1 for the footer.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return dataList != null ? dataList.size() : 0;
        }

        /**
         * Any entry with an empty or null risk point name becomes the footer type.
         */
        @Override
        public int getItemViewType(int position) {
            if (TextUtils.isEmpty(dataList.get(position).getRiskPointName())) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
            // Footer holders get no binding; only risk rows are filled.
            final RiskPatrolStatisticsRecord.ObjectBean.ListBean item = dataList.get(p);
            if (holder instanceof RiskItemViewHolder) {
                RiskItemViewHolder vh = (RiskItemViewHolder) holder;
                vh.tv_name.setText(item.getRiskPointName());
                vh.tv_name.setSelected(true);
                // Fixed styling is reapplied on every bind because holders are recycled between
                // rows.
                vh.view.setVisibility(View.GONE);
                vh.ll_root.setBackgroundResource(R.drawable.bg_drawable_white);
                vh.tv_name.setTextColor(Color.parseColor("#323232"));
                vh.tv_people.setTextColor(Color.parseColor("#02A2FD"));
                Drawable left;
                // Chooses the left icon from the level number that LevelUtil derives from the
                // level text. Any result other than 1, 2 or 3 gets the level-4 icon.
                if (LevelUtil.getDangerLmToNumType1(item.getRiskLevel()) == 1) {
                    left = getResources().getDrawable(R.drawable.risk_item_level1);
                } else if (LevelUtil.getDangerLmToNumType1(item.getRiskLevel()) == 2) {
                    left = getResources().getDrawable(R.drawable.risk_item_level2);
                } else if (LevelUtil.getDangerLmToNumType1(item.getRiskLevel()) == 3) {
                    left = getResources().getDrawable(R.drawable.risk_item_level3);
                } else {
                    left = getResources().getDrawable(R.drawable.risk_item_level4);
                }
                // setCompoundDrawables draws nothing without bounds, so the icon's intrinsic size
                // is set first.
                left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
                vh.tv_name.setCompoundDrawables(left, null, null, null);

                String name = TextUtils.isEmpty(item.getUserName())?"":item.getUserName();
                vh.tv_people.setText(name);
                vh.tv_people.setSelected(true);

                vh.tv1.setText(String.valueOf(item.getTotlk()));
                try {
                    // Takes the characters from index 5 of the yyyy-MM text, which are the two
                    // month digits, as the month label. A shorter text throws, the exception is
                    // caught, and the label keeps its recycled value.
                    vh.tv2.setText(tv_time.getText().toString().substring(5)+"月");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                vh.tv3.setText(String.valueOf(item.getYhs()));
                try {
                    vh.tv4.setText(tv_time.getText().toString().substring(5)+"月");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Shows the rectified count with the task-out count in parentheses when that count
                // is positive; for example, 4 and 2 give 4(2). Otherwise the count is shown alone.
                if (item.getTaskOutInspCnt()>0){
                    vh.tv5.setText(item.getDangersRectified()+"("+item.getTaskOutInspCnt()+")");
                }else{
                    vh.tv5.setText(String.valueOf(item.getDangersRectified()));
                }

                // Empty percentage strings display as 0.00%; the same rule applies to the other
                // rate cells below.
                vh.tv6.setText((TextUtils.isEmpty(item.getWcrwl())?"0.00":item.getWcrwl())+"%");
                vh.tv7.setText(String.valueOf(item.getYzg()));
                vh.tv8.setText((TextUtils.isEmpty(item.getYzgl())?"0.00":item.getYzgl())+"%");
                vh.tv9.setText(String.valueOf(item.getNoInspCnt()));
                vh.tv10.setText((TextUtils.isEmpty(item.getWjrwl())?"0.00":item.getWjrwl())+"%");
                vh.tv11.setText(String.valueOf(item.getWzg()));
                vh.tv12.setText((TextUtils.isEmpty(item.getWzgl())?"0.00":item.getWzgl())+"%");
                vh.tv13.setText(String.valueOf(item.getUncorrectedHiddenDangers()));
                vh.tv14.setText((TextUtils.isEmpty(item.getYqrwl())?"0.00":item.getYqrwl())+"%");
                vh.tv15.setText(String.valueOf(item.getYcq()));
                vh.tv16.setText((TextUtils.isEmpty(item.getYcql())?"0.00":item.getYcql())+"%");

                // Gives the four count columns one shared width, sized to the longest of their
                // texts with a minimum of 3 characters, at 13 dp per character plus 5. For
                // example, a longest text of 4(2), which is 4 characters, gives 57 dp, and the
                // minimum is 44 dp.
                int maxLength = 3;
                maxLength = (maxLength >= vh.tv1.getText().length()) ? maxLength : vh.tv1.getText().length();
                maxLength = (maxLength >= vh.tv5.getText().length()) ? maxLength : vh.tv5.getText().length();
                maxLength = (maxLength >= vh.tv9.getText().length()) ? maxLength : vh.tv9.getText().length();
                maxLength = (maxLength >= vh.tv13.getText().length()) ? maxLength : vh.tv13.getText().length();

                ViewGroup.LayoutParams lp = vh.tv1.getLayoutParams();
                lp.width = UIUtil.dip2px(13*maxLength+5);
                ViewGroup.LayoutParams lp5 = vh.tv5.getLayoutParams();
                lp5.width = UIUtil.dip2px(13*maxLength+5);
                ViewGroup.LayoutParams lp9 = vh.tv9.getLayoutParams();
                lp9.width = UIUtil.dip2px(13*maxLength+5);
                ViewGroup.LayoutParams lp13 = vh.tv13.getLayoutParams();
                lp13.width = UIUtil.dip2px(13*maxLength+5);

                // Listeners are reassigned on each bind so they capture the item now shown in the
                // recycled row.
                vh.tv_people.setOnClickListener(v -> {
                    openYearOnYearActivity(item, v);
                });
                vh.fl_root.setOnClickListener(v -> {
                    openRiskRankingDetail(item, v);
                });

                vh.tv_navi.setOnClickListener(v->{
                    showNaviPopup(item,v);
                });

            }
        }

        /**
         * Opens the year-on-year screen with the point's id, name and user id as three string
         * extras.
         */
        private void openYearOnYearActivity(RiskPatrolStatisticsRecord.ObjectBean.ListBean item, View view) {
            IntentUtil.startActivityWithThreeString(getActivity(), YearOnYearGriddingActivity.class,
                    "riskPointId", item.getId(), "riskPointName", item.getRiskPointName(),"urgeUserId", item.getUserId());
        }

        /**
         * Opens the detail screen with the point's id, the current month text, its name and its
         * level.
         */
        private void openRiskRankingDetail(RiskPatrolStatisticsRecord.ObjectBean.ListBean item, View view) {
            IntentUtil.startActivityWithFourString(getActivity(), RiskRankingDetailActivity.class,
                    "id", item.getId(), "time", tv_time.getText().toString(), "riskPointName", item.getRiskPointName(), "riskLevel", item.getRiskLevel());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 inflates the risk row; every other type inflates the footer.
            switch (viewType) {
                case 0:
                    return new RiskItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_grid_item_layout, parent, false));
                default:
                    return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false));
            }
        }

        /**
         * Stops with a toast unless at least one of the two map apps is installed. Otherwise it
         * builds the bottom sheet from navi_pop and binds its buttons through the callback.
         */
        private void showNaviPopup(RiskPatrolStatisticsRecord.ObjectBean.ListBean item, View v) {
            if (!NaviUtil.isAvilible(getActivity(), "com.baidu.BaiduMap")
                    && !NaviUtil.isAvilible(getActivity(), "com.autonavi.minimap")){
                DebugUtil.toast("请安装高德地图、百度地图中的最少一个~");
                return;
            }
            bottomDialog = new BottomDialog(getActivity(), R.layout.navi_pop,false, view->bindNaviPopClicks(item,view));
        }

        /**
         * Wires the sheet's two map rows and its cancel row. Each handler closes the sheet through
         * the bottomDialog field.
         */
        private void bindNaviPopClicks(RiskPatrolStatisticsRecord.ObjectBean.ListBean item, View view) {
            RelativeLayout gaodeRl = (RelativeLayout) view.findViewById(R.id.gaode_rl);
            RelativeLayout baiduRl = (RelativeLayout) view.findViewById(R.id.baidu_rl);
            RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.cancel);
            gaodeRl.setOnClickListener(v->{
                navigateToGaode(item,v);
            });
            baiduRl.setOnClickListener(v->{
                navigateToBaidu(item,v);
            });
            cancel.setOnClickListener(v->{
                dismissNaviPopup(v);
            });
        }

        /**
         * Checks again for this particular app, since the sheet can open when only the other app
         * is installed. Blank coordinates produce a toast instead of navigation, and the sheet
         * closes in every case.
         */
        private void navigateToGaode(RiskPatrolStatisticsRecord.ObjectBean.ListBean item, View v) {
            boolean gaode = NaviUtil.isAvilible(getActivity(), "com.autonavi.minimap");
            if (gaode){
                if (StringUtils.isNotEmpty(item.latitude) && StringUtils.isNotEmpty(item.longitude)){
                    NaviUtil.goGaodeMap(getActivity(),item.latitude,item.longitude,"");
                }else{
                    DebugUtil.toast("当前位置返回异常");
                }
            }else{
                DebugUtil.toast("请安装高德地图");
            }
            bottomDialog.dismiss();
        }
        /**
         * Same flow as navigateToGaode, for the other map app.
         */
        private void navigateToBaidu(RiskPatrolStatisticsRecord.ObjectBean.ListBean item, View v) {
            boolean baidu = NaviUtil.isAvilible(getActivity(), "com.baidu.BaiduMap");
            if (baidu){
                if (StringUtils.isNotEmpty(item.latitude) && StringUtils.isNotEmpty(item.longitude)){
                    NaviUtil.goBaiduMap(getActivity(),item.latitude,item.longitude,"");
                }else{
                    DebugUtil.toast("当前位置返回异常");
                }
            }else{
                DebugUtil.toast("请安装百度地图");
            }
            bottomDialog.dismiss();
        }
        private void dismissNaviPopup(View v) {
            bottomDialog.dismiss();
        }

    }

    /**
     * Injected views of risk_grid_item_layout; tv1 to tv16 are the statistic cells filled in
     * onBindViewHolder.
     */
    static class RiskItemViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_people)
        TextView tv_people;
        @ViewInject(id = R.id.tv_navi)
        TextView tv_navi;
        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;
        @ViewInject(id = R.id.tv1)
        TextView tv1;
        @ViewInject(id = R.id.tv2)
        TextView tv2;
        @ViewInject(id = R.id.tv3)
        TextView tv3;
        @ViewInject(id = R.id.tv4)
        TextView tv4;
        @ViewInject(id = R.id.tv5)
        TextView tv5;
        @ViewInject(id = R.id.tv6)
        TextView tv6;
        @ViewInject(id = R.id.tv7)
        TextView tv7;
        @ViewInject(id = R.id.tv8)
        TextView tv8;
        @ViewInject(id = R.id.tv9)
        TextView tv9;
        @ViewInject(id = R.id.tv10)
        TextView tv10;
        @ViewInject(id = R.id.tv11)
        TextView tv11;
        @ViewInject(id = R.id.tv12)
        TextView tv12;
        @ViewInject(id = R.id.tv13)
        TextView tv13;
        @ViewInject(id = R.id.tv14)
        TextView tv14;
        @ViewInject(id = R.id.tv15)
        TextView tv15;
        @ViewInject(id = R.id.tv16)
        TextView tv16;
        @ViewInject(id = R.id.view)
        View view;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        public RiskItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Footer row; onBindViewHolder leaves it untouched.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
