/*
 * Lists isolated contacts page by page, with filters for status, a start and end date, and a name
 * search, and shows area-wide totals in a header line. getData sends the current filters and page
 * number, then rebuilds the shared list of typed rows that MyAdapter draws: person rows, a no-data
 * placeholder, and an end-of-list footer. Pull-to-refresh, the search button and a status change
 * restart at page 1, while load-more asks for the next page. Adding a person opens another screen
 * for a result, and a RESULT_OK reply triggers a fresh reload. Tapping a person row opens that
 * person's detail screen with its id.
 */
package com.brarevex.wg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.ContactPersionListRecord;
import com.brarevex.wg.modle.bean.other.ContactPersionStaticsRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/***
 * 外来人员（隔离、管理）
 */
public class EpidemicSituationManagerActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "EpidemicSituationManagerActivity";

    @ViewInject(id = R.id.tv_people)
    private TextView tv_people;

    @ViewInject(id = R.id.rl_status, needClick = true)
    private RelativeLayout rl_status;

    @ViewInject(id = R.id.et_name_search)
    private EditText et_name_search;

    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;

    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;

    @ViewInject(id = R.id.btn_add, needClick = true)
    private Button btn_add;

    @ViewInject(id = R.id.tv_status)
    private TextView tv_status;

    @ViewInject(id = R.id.tv_time_start, needClick = true)
    private TextView tv_time_start;

    @ViewInject(id = R.id.tv_time_end, needClick = true)
    private TextView tv_time_end;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.ll_header_layout)
    private LinearLayout ll_header_layout;


    private LoadingDialog loadingDialog;

    /**
     * Kept so onDestroy can cancel a list request still in flight after the screen goes away.
     */
    private Disposable listDisposable;

    /**
     * Next page to request; reset to 1 before every fresh load and increased only after a
     * successful response, so a failed load-more retries the same page.
     */
    private int page = 1;
    private int pageSize = 20;

    private MyAdapter myAdapter;

    /**
     * Rows for the adapter, each tagged with a view type: 0 is a person, 1 is the no-data
     * placeholder, 2 is the end-of-list footer.
     */
    private List<AnyItem> list;

    /**
     * Labels for the status picker; statusPos indexes into it and getStatus turns the chosen label
     * into the server's status code.
     */
    private List<String> statusList;
    private int statusPos;

    /**
     * The selected state of tv43 records whether the header is collapsed; it starts unselected, so
     * the first tap hides the filter header and sets the text that offers to expand it again.
     */
    private void toggleHeader(int pos, View view) {
        if (tv43.isSelected()) {
            tv43.setSelected(false);
            tv43.setText("收起");
            ll_header_layout.setVisibility(View.VISIBLE);
        } else {
            tv43.setSelected(true);
            tv43.setText("展开");
            ll_header_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Found in init after the right-side layout is attached, so toggleHeader must not run before
     * init.
     */
    private TextView tv43;

    private void getData() {
        HttpUtil.getInstance().contactPersionList(
                "" + LoginUtil.getUserInfo().enterpriseId,
                getStatus() == null ? null : "" + getStatus(),
                TextUtils.isEmpty(tv_time_start.getText()) ? null : tv_time_start.getText().toString(),
                TextUtils.isEmpty(tv_time_end.getText()) ? null : tv_time_end.getText().toString(),
                et_name_search.getText().toString(),
                "" + page,
                "" + pageSize
        )
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ContactPersionListRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        listDisposable = d;
                    }

                    @Override
                    public void onSuccess(ContactPersionListRecord orgResultBean) {
                        loadingDialog.dismiss();
                        KeyBoardUtil.dismissSoftKeyboard(EpidemicSituationManagerActivity.this);
                        // Page 1 means this response came from a refresh or search, so the refresh
                        // indicator is closed; any later page closes the load-more indicator
                        // instead.
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        if (orgResultBean != null && orgResultBean.code == 1) {
                            if (orgResultBean.object != null) {
                                List<ContactPersionListRecord.ObjectBean.ListBean> listBeans = orgResultBean.object.list;
                                // Load-more stays enabled only when a full page arrives, since a
                                // short page means the server has nothing further.
                                if (listBeans != null && listBeans.size() == pageSize) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                if (page == 1) {
                                    list.clear();
                                }
                                if (listBeans != null && listBeans.size() > 0) {
                                    // Example with 45 records and pageSize 20: pages 1 and 2 add
                                    // 20 rows each with load-more on, and page 3 adds 5 rows plus
                                    // a footer and turns load-more off. With exactly 40 records,
                                    // page 3 comes back empty and only the footer is appended.
                                    for (ContactPersionListRecord.ObjectBean.ListBean listBean : listBeans) {
                                        list.add(new AnyItem(0, listBean));
                                    }
                                    if (listBeans != null && listBeans.size() < pageSize) {
                                        list.add(new AnyItem(2, new Object()));
                                    }
                                } else {
                                    if (list.size() > 0) {
                                        list.add(new AnyItem(2, new Object()));
                                    }
                                }
                                // A first page with no records leaves the list empty, so one
                                // placeholder row is shown instead of a blank screen.
                                if (list.size() == 0) {
                                    list.add(new AnyItem(1, new Object()));
                                }
                                myAdapter.notifyDataSetChanged();
                                page++;
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            DebugUtil.toast(orgResultBean.message);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Matches the label at statusPos by text, so these strings must stay identical to those added
     * in init; 1, 2 and 3 are the same codes onBindViewHolder turns back into labels, and "all"
     * returns null.
     */
    private Integer getStatus() {
        if (TextUtils.equals("隔离中", statusList.get(statusPos))) {
            return 1;
        }
        if (TextUtils.equals("已解除", statusList.get(statusPos))) {
            return 2;
        }
        if (TextUtils.equals("发病送医", statusList.get(statusPos))) {
            return 3;
        }
        return null;
    }

    /**
     * Reached from a pull, from autoRefresh after a status change or add, and when the screen
     * first opens; resetting page makes getData clear the old rows before adding new ones.
     */
    private void onRefresh(RefreshLayout layout) {
        page = 1;
        getData();
    }

    private void onLoadMore(RefreshLayout layout) {
        getData();
    }

    /**
     * Reads the activity's shared list directly, so every change to it must be followed by
     * notifyDataSetChanged, as getData does.
     */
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
            AnyItem anyItem = list.get(position);
            int type = getItemViewType(position);
            // Only person rows need binding; the placeholder and footer layouts are static.
            if (type == 0) {
                NormalViewHolder holder2 = (NormalViewHolder) holder;
                final ContactPersionListRecord.ObjectBean.ListBean listBean = (ContactPersionListRecord.ObjectBean.ListBean) anyItem.object;
                holder2.tv_name.setText(listBean.pname + "    " + listBean.sex + "   " + listBean.age + "岁");
                holder2.tv_address.setText("住址：" + listBean.addr);
                holder2.tv_geli.setText("隔离场所：" + listBean.isolationSites);
                holder2.tv_jiechu.setText("接触史：" + listBean.contactHis);
                // Status 1 and 2 get their own colour and label, and any other value is shown as a
                // hospital transfer in red.
                if (listBean.status == 1) {
                    holder2.tv_status.setBackgroundResource(R.drawable.bg_drawable_orange);
                    holder2.tv_status.setText("隔离中");
                } else if (listBean.status == 2) {
                    holder2.tv_status.setBackgroundResource(R.drawable.bg_drawable_green);
                    holder2.tv_status.setText("已解除");
                } else {
                    holder2.tv_status.setBackgroundResource(R.drawable.bg_drawable_red);
                    holder2.tv_status.setText("发病送医");
                }
                // The detail screen receives the record id as a string extra named "id".
                holder2.card.setOnClickListener(view -> IntentUtil.startActivityWithString(EpidemicSituationManagerActivity.this, EpidemicSituationDetailActivity.class, "id", "" + listBean.id));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // Each layout is inflated with a null parent, so its root layout params are
                // dropped; every holder therefore sets full-width, wrap-height params itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epidemic_situation_item, null);
                return new NormalViewHolder(view);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null);
                return new NoDataViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null);
                return new FooterViewHolder(view);
            }
        }

        class NormalViewHolder extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            @ViewInject(id = R.id.tv_address)
            TextView tv_address;

            @ViewInject(id = R.id.tv_geli)
            TextView tv_geli;

            @ViewInject(id = R.id.tv_jiechu)
            TextView tv_jiechu;

            @ViewInject(id = R.id.card)
            CardView card;

            @ViewInject(id = R.id.tv_status)
            TextView tv_status;

            public NormalViewHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class NoDataViewHolder extends RecyclerView.ViewHolder {
            public NoDataViewHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 is the one btn_add uses to open the add screen, so a successful add
        // reloads the list from page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            refreshLayout.autoRefresh(200, 100, 1, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                IntentUtil.startActivityForResult(EpidemicSituationManagerActivity.this, EpidemicSituationAddActivity.class, 1000);
                break;
            case R.id.iv_delete:
                // Clearing the text also fires the text watcher, which hides the icon again; the
                // list is not reloaded until a search or refresh.
                iv_delete.setVisibility(View.INVISIBLE);
                et_name_search.setText("");
                break;
            case R.id.rl_search:
                // The loading dialog is shown only for explicit searches; pull-to-refresh relies
                // on its own indicator, and getData's callbacks dismiss the dialog in either case.
                loadingDialog.show();
                page = 1;
                getData();
                break;
            case R.id.rl_status:
                try {
                    // The picker opens at the current statusPos and reports the chosen index and
                    // label to onStatusSelected.
                    new WheelViewBottomDialog(this, statusList, statusPos, (index, content) -> onStatusSelected(index, content)).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_time_start:
                // Both date pickers open on today's date, split on "-" into its parts, and not on
                // the date already chosen in the field.
                showCalendarDialogNoLimit(DateUtil.getStringDateShort().split("-"), (view, year, monthOfYear, dayOfMonth) -> onStartDateSet(view, year, monthOfYear, dayOfMonth));
                break;
            case R.id.tv_time_end:
                showCalendarDialogNoLimit(DateUtil.getStringDateShort().split("-"), (view, year, monthOfYear, dayOfMonth) -> onEndDateSet(view, year, monthOfYear, dayOfMonth));
                break;
        }
    }

    private void onStatusSelected(int index, String content) {
        statusPos = index;
        tv_status.setText(content);
        // autoRefresh fires the refresh listener, so a new status filter reloads from page 1 right
        // away.
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    /**
     * Same padding as onEndDateSet, e.g. monthOfYear 0 and dayOfMonth 9 give "-01-09"; picking a
     * date does not reload, and the range takes effect on the next search or refresh.
     */
    private void onStartDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String month = String.valueOf(monthOfYear + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }
        String date = String.valueOf(dayOfMonth);
        if (date.length() == 1) {
            date = "0" + date;
        }
        tv_time_start.setText(year + "-" + month + "-" + date);
    }

    private void onEndDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String month = String.valueOf(monthOfYear + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }
        String date = String.valueOf(dayOfMonth);
        if (date.length() == 1) {
            date = "0" + date;
        }
        tv_time_end.setText(year + "-" + month + "-" + date);
    }

    @Override
    public void init() {
        // The order matters: index 0 is the unfiltered entry, so statusPos 0 starts the screen
        // with no status filter.
        statusList = new ArrayList<>();
        statusList.add("全部");
        statusList.add("隔离中");
        statusList.add("已解除");
        statusList.add("发病送医");
        statusPos = 0;
        list = new ArrayList<>();
        loadingDialog = new LoadingDialog(this, -1, null);
        // Attaches the expand/collapse layout to the title bar's right side and routes its taps to
        // toggleHeader.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout), (pos, view) -> toggleHeader(pos, view));
        tv43 = (TextView) findViewById(R.id.tv43);
    }

    @Override
    public void initData() {
        // Loads the totals for the user's area code apart from the paged list; only the first
        // returned object is shown.
        HttpUtil.getInstance().contactPersionTongJi(LoginUtil.getUserInfo().areaCode).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<ContactPersionStaticsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ContactPersionStaticsRecord orgResultBean) {
                if (orgResultBean != null && orgResultBean.code == 1) {
                    List<ContactPersionStaticsRecord.ObjectBean> objectBeans = orgResultBean.object;
                    if (objectBeans != null && objectBeans != null && objectBeans.size() > 0) {
                        ContactPersionStaticsRecord.ObjectBean objectBean = objectBeans.get(0);
                        tv_people.setVisibility(View.VISIBLE);
                        tv_people.setText("截止当日本网格总计隔离" + objectBean.total + "人，已解除隔离" + objectBean.jiechu + "人，发病送医" + objectBean.songyi + "人，现有隔离人员" + objectBean.geli + "人");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void initView() {
        setTitleStr("外来留观（隔离）");
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
        // Keeps the clear icon visible only while the search box has text.
        et_name_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String text) {
                iv_delete.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        // Starts the first load through the refresh listener, so page 1 is fetched with the
        // default filters as the screen opens.
        refreshLayout.autoRefresh(200, 100, 1, false);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.epidemic_situation_manager_activity;
    }
}
