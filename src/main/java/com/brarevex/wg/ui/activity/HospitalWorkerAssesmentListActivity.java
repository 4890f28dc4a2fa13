/*
 * Lists assessment records for the logged-in user's enterprise, with pull-to-refresh and load-more
 * paging. The records can be filtered by name, by an optional company and by optional start and
 * end dates. Every fetch goes through getData, which reads the filter views at call time, so a
 * refresh or load-more reuses whatever is currently typed or picked. The paging state (page and
 * requestSeq) and the row list are shared between getData and MyAdapter. Search and
 * reloadFirstPage reset page to 1 before fetching, so the reply replaces the rows. Company choices
 * are loaded on demand into cusList, whose first entry is always null and means all companies.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FindExamRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.OutDropdownRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class HospitalWorkerAssesmentListActivity extends BaseActivity implements View.OnClickListener{


    public static final String TAG = "HospitalWorkerAssesmentListActivity";

    @ViewInject(id = R.id.ll_search)
    private LinearLayout ll_search;
    @ViewInject(id = R.id.btn_search, needClick = true)
    private TextView btn_search;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    @ViewInject(id = R.id.tv_time_end, needClick = true)
    private TextView tv_time_end;
    @ViewInject(id = R.id.tv_time_start, needClick = true)
    private TextView tv_time_start;
    @ViewInject(id = R.id.tv_company, needClick = true)
    private TextView tv_company;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;


    /**
     * Toggle label from the title bar's right-hand layout, looked up in initView after
     * setRightClickViews. While it is selected, the search panel is hidden.
     */
    private TextView tv43;

    private MyAdapter myAdapter;
    private LoadingDialog loadingDialog;
    private List<AnyItem> list;
    /**
     * Index into cusList of the chosen company. Index 0 selects the null entry, which sends no
     * company filter.
     */
    private int cusPos = 0;
    /**
     * Company options, with index 0 kept null to mean all companies. cusList therefore always has
     * at least one entry, and cusPos 0 stays valid before any dropdown load.
     */
    private List<OutDropdownRecord.ObjectBean> cusList;

    /**
     * A selected label means the panel is collapsed. A tap while the label is selected shows the
     * panel and sets the label to 收起; any other tap hides the panel and sets the label to 展开.
     */
    private void toggleSearchPanel(int t, View v) {
        if (tv43.isSelected()) {
            tv43.setSelected(false);
            tv43.setText("收起");
            ll_search.setVisibility(View.VISIBLE);
        } else {
            tv43.setSelected(true);
            tv43.setText("展开");
            ll_search.setVisibility(View.GONE);
        }
    }

    private int page = 1;
    /**
     * Rows per request. A reply of exactly this size keeps load more on.
     */
    private int pageSize = 10;
    /**
     * Incremented by each getData call. A reply whose captured number no longer matches belongs to
     * an older request and is not applied to the rows.
     */
    private int requestSeq = 0;

    private void getData(boolean needDialog) {
        if (needDialog) {
            loadingDialog.show();
        }
        LoginRecord.object user = LoginUtil.getUserInfo();
        // The page and sequence number are captured for each request, so a later change to page by
        // a search or refresh does not change how this reply is handled.
        final int reqPage = page;
        final int seq = ++requestSeq;
        // The filters are read at this point. The name is sent as typed, even when empty, while an
        // all-companies choice and empty date fields are sent as null.
        HttpUtil.getInstance().cusFindExamRecord("" + user.enterpriseId,
                et_name.getText().toString(),
                cusList.get(cusPos) == null ? null : ("" + cusList.get(cusPos).getOut_ent_id()),
                TextUtils.isEmpty(tv_time_start.getText()) ? null : tv_time_start.getText().toString(),
                TextUtils.isEmpty(tv_time_end.getText()) ? null : tv_time_end.getText().toString(),
                "" + page, "" + pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindExamRecord>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (needDialog) {
                            loadingDialog.dismiss();
                        }
                        // reqPage 1 means a refresh or search is running, so the refresh indicator
                        // is stopped; otherwise the load-more indicator is stopped.
                        if (reqPage == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSuccess(FindExamRecord data) {
                        if (needDialog) {
                            loadingDialog.dismiss();
                        }
                        if (reqPage == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // The indicators are stopped before this check, so an outdated reply still
                        // ends its animation, and only the latest request updates the rows. For
                        // example, a search started while a load-more is in flight raises
                        // requestSeq, so the load-more reply returns here.
                        if (seq != requestSeq) {
                            return;
                        }
                        if (data != null && data.getCode() == 1) {
                            if (data.getObject() != null) {
                                List<FindExamRecord.ObjectBean.ListBean> dataList = data.getObject().getList();
                                // With pageSize 10, a reply of 10 rows enables load more and a
                                // reply of 4 rows disables it.
                                if (dataList != null && dataList.size() == pageSize) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                if (reqPage == 1) {
                                    list.clear();
                                }

                                // item types: 0 = data, 1 = no data, 2 = footer
                                if (dataList != null && dataList.size() > 0) {
                                    for (FindExamRecord.ObjectBean.ListBean listBean : dataList) {
                                        list.add(new AnyItem(0, listBean));
                                    }
                                    // A short, non-empty page ends the list with a footer. After
                                    // replies of 10 and then 4 rows, the list holds 14 records and
                                    // one footer.
                                    if (dataList != null && dataList.size() < pageSize) {
                                        list.add(new AnyItem(2, new Object()));
                                    }
                                } else {
                                    // An empty later page, which follows an exactly full one,
                                    // still closes the list with a footer.
                                    if (list.size() > 0) {
                                        list.add(new AnyItem(2, new Object()));
                                    }
                                }


                                // An empty first page leaves only the no-data placeholder.
                                if (list.size() == 0) {
                                    list.add(new AnyItem(1, new Object()));
                                }

                                myAdapter.notifyDataSetChanged();
                                // Set from the captured page instead of being incremented, so the
                                // next load-more asks for the page after the one just shown.
                                page = reqPage + 1;
                            } else {
                                // A reply without an object disables load more and leaves the rows
                                // and the page as they are.
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            DebugUtil.toast(data.getMessage());
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                });
    }

    /**
     * Pull-to-refresh restarts from page 1 without the loading dialog; getData's callbacks stop
     * the refresh indicator.
     */
    private void reloadFirstPage(RefreshLayout refreshLayout) {
        page = 1;
        getData(false);
    }

    /**
     * Load-more fetches the page left by the last applied reply, using the current filters.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        getData(false);
    }

    /**
     * Formats the picked date as year-MM-dd in the start field. The month arrives zero-based and
     * is padded, so month 8 with day 3 becomes -09-03.
     */
    private void setStartDate(DatePicker v, int year, int month, int day) {
        String monthStr = String.valueOf(month + 1);
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }

        String dayStr = String.valueOf(day);
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }

        String str = year + "-" + monthStr + "-" + dayStr;
        tv_time_start.setText(str);
    }

    /**
     * Uses the same formatting as setStartDate but writes to the end field.
     */
    private void setEndDate(DatePicker v, int year, int month, int day) {
        String monthStr = String.valueOf(month + 1);
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }

        String dayStr = String.valueOf(day);
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }

        String str = year + "-" + monthStr + "-" + dayStr;
        tv_time_end.setText(str);
    }

    /**
     * Restarts from page 1, with the loading dialog shown until the reply or an error arrives.
     */
    private void search() {
        page = 1;
        getData(true);
    }

    @Override
    public void init() {
        cusList = new ArrayList<>();
        // Seeds the null all-companies entry so that getData can read cusList.get(cusPos) before
        // the dropdown is ever loaded.
        cusList.add(null);
        cusPos = 0;
        tv_company.setText("全部");
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("考核记录");
        // Adds the expand/collapse layout to the title bar and sends its clicks to
        // toggleSearchPanel.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout)
                , (t, v) -> toggleSearchPanel(t, v));
        tv43 = (TextView) findViewById(R.id.tv43);
        refreshLayout.setOnRefreshListener(refresh -> reloadFirstPage(refresh));
        refreshLayout.setOnLoadMoreListener(refresh -> loadNextPage(refresh));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);

        // Loads the first page, with the loading dialog, as soon as the views are set up.
        search();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_search:
                search();
                break;


            case R.id.tv_company:
                // Company choices are fetched again on each tap, and the dialog stays up until the
                // reply or an error arrives.
                loadingDialog.show();
                HttpUtil.getInstance().findOutForDropDown("" + LoginUtil.getUserInfo().enterpriseId)
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<OutDropdownRecord>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                DebugUtil.toast("网络异常~");
                            }

                            @Override
                            public void onSuccess(OutDropdownRecord data) {
                                loadingDialog.dismiss();
                                if (data != null && data.getCode() == 1) {
                                    // A successful reply resets the filter to all companies before
                                    // listing the choices. The previous choice is cleared as soon
                                    // as the list arrives, and it stays cleared if no company is
                                    // then picked.
                                    cusList.clear();
                                    cusList.add(0, null);
                                    cusPos = 0;
                                    tv_company.setText("全部");
                                    // If no companies are returned, no picker opens and only the
                                    // all-companies entry remains.
                                    if (data.getObject() != null && data.getObject().size() > 0) {
                                        cusList.addAll(data.getObject());

                                        // Labels line up with cusList by index: label 0 is 全部 and
                                        // matches the null at index 0. The picked index t can
                                        // therefore be stored directly as cusPos.
                                        List<String> temp = new ArrayList<>();
                                        temp.add("全部");
                                        for (OutDropdownRecord.ObjectBean outDropdownBean : cusList) {
                                            if (outDropdownBean != null) {
                                                temp.add(outDropdownBean.getOutEntname());
                                            }
                                        }
                                        // The picker starts on cusPos, which is 0 here. Picking a
                                        // company only changes the shown filter; the list is not
                                        // reloaded until a search or refresh.
                                        WheelViewBottomDialog dialog = new WheelViewBottomDialog(HospitalWorkerAssesmentListActivity.this, temp, cusPos, (t, v) -> {
                                            cusPos = t;
                                            tv_company.setText(v);
                                        });
                                        dialog.show();
                                    }
                                } else {
                                    DebugUtil.toast(data.getMessage());
                                }
                            }
                        });
                break;
            case R.id.tv_time_end:
                // Opens the date dialog at today's date split into its parts. The picked date
                // fills only the end field and does not reload the list.
                showCalendarDialogNoLimit(DateUtil.getStringDateShort().split("-"), (v1, year, month, day) -> setEndDate(v1, year, month, day));
                break;
            case R.id.tv_time_start:
                showCalendarDialogNoLimit(DateUtil.getStringDateShort().split("-"), (v1, year, month, day) -> setStartDate(v1, year, month, day));
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_worker_assesment_list_activity;
    }


    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            if (getItemViewType(position) == 0) {
                VH1 vh1 = (VH1) holder;
                FindExamRecord.ObjectBean.ListBean dataBean = (FindExamRecord.ObjectBean.ListBean) item.object;
                vh1.tv_name.setText("姓名：" + dataBean.getUserName());
                vh1.tv_company.setText("单位：" + dataBean.getOutEntName());
                vh1.tv_time.setText("考核时间：" + dataBean.getCreateTime());
                if(dataBean.getScore()>=dataBean.getPassingScore()){
                    // A record passes when its score reaches the passing score; an equal score
                    // counts as passed, so 60 against 60 shows green.
                    vh1.tv_state.setBackgroundResource(R.drawable.bg_drawable_green);
                    vh1.tv_state.setText("已通过");
                }else{
                    vh1.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                    vh1.tv_state.setText("未通过");
                }
            }

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than 0 or 1 gets the footer layout.
            if (viewType == 0) {
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.hospital_worker_assesment_item, null));
            } else if (viewType == 1) {
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
            } else {
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                // The row is inflated without a parent, which drops the layout's own params, so
                // full-width params are set here instead.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;
            @ViewInject(id = R.id.tv_company)
            TextView tv_company;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;

            public VH1(View itemView) {
                super(itemView);
                // Record rows get a 7.5 dp margin on every side, converted to pixels, in place of
                // the params lost by inflating without a parent.
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = UIUtil.dip2px(7.5);
                lp.rightMargin = UIUtil.dip2px(7.5);
                lp.topMargin = UIUtil.dip2px(7.5);
                lp.bottomMargin = UIUtil.dip2px(7.5);
                itemView.setLayoutParams(lp);
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

    }
}
