/*
 * Shows a paged, pull-to-refresh list of confirmed epidemic cases for the logged-in user's
 * enterprise, filtered by status, a start/end date range and a name. Every load goes through
 * getData, which sends the current filters and page number to HttpUtil.confirmCaseList and on
 * success fills the shared list field and advances page. Refresh, search and status selection all
 * reset page to 1 first, while load-more reuses the already advanced page. MyAdapter renders that
 * list by each AnyItem's type (case card, empty placeholder or footer). Adding a case returns
 * through onActivityResult to reload, and subscriptions are released in onDestroy.
 */
package com.brarevex.wg.ui.activity;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.ConfirmCaseListRecord;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EpidemicSituationQzManagerActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "EpidemicSituationQzManagerActivity";

    /**
     * Every field marked needClick here is one of the ids handled by onClick below.
     */
    @ViewInject(id = R.id.rl_search,needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.rl_status,needClick = true)
    private RelativeLayout rl_status;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.et_name_search)
    private EditText et_name_search;
    @ViewInject(id = R.id.iv_delete,needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Renders the list field, so it must be notified after any change to that list.
     */
    private MyAdapter myAdapter;
    @ViewInject(id = R.id.tv_status)
    private TextView tv_status;
    /**
     * Filter labels in display order; statusPos indexes into it and getStatus turns the chosen
     * label into the request code.
     */
    private List<String> statusList;
    /**
     * Index 0 is "全部" (all), which getStatus maps to null so no status filter is sent.
     */
    private int statusPos;
    @ViewInject(id = R.id.tv_time_start,needClick = true)
    private TextView tv_time_start;
    @ViewInject(id = R.id.tv_time_end,needClick = true)
    private TextView tv_time_end;
    @ViewInject(id = R.id.ll_header_layout)
    private LinearLayout ll_header_layout;
    /**
     * Not injected: it is looked up in init, and its selected state means the header filter area
     * is collapsed.
     */
    private TextView tv43;

    @ViewInject(id = R.id.btn_add,needClick = true)
    private Button btn_add;

    /**
     * One-based number of the next page to request; getData increments it only after a successful
     * response with a non-null object.
     */
    private int page = 1;
    /**
     * Also the paging test: only a response of exactly this many rows keeps load-more enabled.
     */
    private int pageSize = 20;

    /**
     * Shared by getData, which appends to it, and MyAdapter, which reads it; only a page-1
     * response clears it.
     */
    private List<AnyItem> list;
    private LoadingDialog loadingDialog;
    /**
     * Holds every request subscription so onDestroy can cancel callbacks that would otherwise
     * touch views after the screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Flips tv43: going to unselected shows "收起" (collapse) with the header visible, going to
     * selected shows "展开" (expand) with it hidden, so it starts expanded.
     */
    private void onContractionToggle(int sum,View view){
        if (tv43.isSelected()){
            tv43.setSelected(false);
            tv43.setText("收起");
            ll_header_layout.setVisibility(View.VISIBLE);
        }else {
            tv43.setSelected(true);
            tv43.setText("展开");
            ll_header_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the detail screen, passing the case id as a string extra under the key "id".
     */
    private void onCaseReported(ConfirmCaseListRecord.ObjectBean.ListBean bean, View view) {
        IntentUtil.startActivityWithString(EpidemicSituationQzManagerActivity.this, EpidemicSituationQzDetailActivity.class, "id", bean.id+"");
    }

    /**
     * Prepares filters and data holders; tv43 is read here after the right-side layout is
     * registered, so onContractionToggle depends on init having run.
     */
    @Override
    public void init() {
        statusList = new ArrayList<>();
        statusList.add("全部");
        statusList.add("轻症");
        statusList.add("重症");
        statusList.add("死亡");
        statusList.add("出院");
        statusPos = 0;
        list = new ArrayList<>();
        // Shown only by the search button but dismissed on every response, success or error.
        loadingDialog = new LoadingDialog(this,-1,null);

        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout), (sum, view) -> {
            onContractionToggle(sum,view);
        });
        tv43 = findViewById(R.id.tv43);
    }

    @Override
    public void initView() {
        setTitleStr("确诊病例通告");

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        // Refresh and load-more both end up in getData; they differ only in whether page is reset
        // to 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });

        // Keeps the clear icon hidden while the name field is empty.
        et_name_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                iv_delete.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        // Starts the first load by triggering the refresh listener, which resets page to 1.
        refreshLayout.autoRefresh(200, 100, 1.0f, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1000 is the request code used when btn_add opens the add screen, so a successful add
        // reloads from page 1.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            refreshLayout.autoRefresh(200, 100, 1.0f, false);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.epidemic_situation_qzmanager_activity;
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so no pending response runs against a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time_start:
                // The picker starts at today's date, which is split on '-' into its parts; the
                // chosen date only fills the text view and is used on the next load.
                showCalendarDialogNoLimit(DateUtil.getStringDateShort().split("-"), (view, year, monthOfYear, dayOfMonth) -> {
                    onStartDateSet(view,year,monthOfYear,dayOfMonth);
                });
                break;
            case R.id.tv_time_end:
                showCalendarDialogNoLimit(DateUtil.getStringDateShort().split("-"), (view, year, monthOfYear, dayOfMonth) -> {
                    onEndDateSet(view,year,monthOfYear,dayOfMonth);
                });
                break;
            // Searches without autoRefresh: page is reset here directly, and since page is 1 the
            // response calls finishRefresh.
            case R.id.rl_search:
                loadingDialog.show();
                page = 1;
                getData();
                break;
            case R.id.rl_status:
                try {
                    // Picking a status stores its index and reloads through onStatusSelected.
                    new WheelViewBottomDialog(EpidemicSituationQzManagerActivity.this, statusList, statusPos, (pos, item) -> {
                        onStatusSelected(pos,item);
                    }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_delete:
                // Clearing the text would also hide the icon through the watcher; the list is not
                // reloaded until the next search or refresh.
                iv_delete.setVisibility(View.INVISIBLE);
                et_name_search.setText("");
                break;
            case R.id.btn_add:
                IntentUtil.startActivityForResult(this,EpidemicSituationQzAddActivity.class,1000);
                break;
        }
    }

    /**
     * autoRefresh goes through the refresh listener, so the new status is applied from page 1.
     */
    private void onStatusSelected(int pos, String item) {
        statusPos = pos;
        tv_status.setText(item);
        refreshLayout.autoRefresh(200, 100, 1.0f, false);
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout){
        page = 1;
        getData();
    }

    /**
     * Leaves page as is, because the previous successful load already advanced it to the next
     * page.
     */
    private void onLoadMore(@NonNull RefreshLayout refreshLayout){
        getData();
    }

    /**
     * DatePicker months are zero-based, so one is added, and single digits are zero-padded:
     * monthOfYear 8 and dayOfMonth 3 become "09" and "03", giving year-09-03.
     */
    private void onStartDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String month = (monthOfYear + 1) + "";
        if (month.length() == 1) {
            month = "0" + month;
        }
        String day = dayOfMonth + "";
        if (day.length() == 1) {
            day = "0" + day;
        }
        String result = year + "-" + month + "-" + day;
        tv_time_start.setText(result);
    }

    /**
     * Same formatting as onStartDateSet, written to the end-date field.
     */
    private void onEndDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String month = (monthOfYear + 1) + "";
        if (month.length() == 1) {
            month = "0" + month;
        }
        String day = dayOfMonth + "";
        if (day.length() == 1) {
            day = "0" + day;
        }
        String result = year + "-" + month + "-" + day;
        tv_time_end.setText(result);
    }

    /**
     * Maps the selected label to the request code 1 to 4; "全部" matches none and yields null.
     */
    private Integer getStatus(){
        if (TextUtils.equals("轻症",statusList.get(statusPos))){
            return 1;
        }else if (TextUtils.equals("重症",statusList.get(statusPos))) {
            return 2;
        }else if (TextUtils.equals("死亡",statusList.get(statusPos))) {
            return 3;
        }else if (TextUtils.equals("出院",statusList.get(statusPos))) {
            return 4;
        }
        return null;
    }


    /**
     * Empty date fields are sent as null, while the name text is always sent, even when empty.
     */
    private void getData() {
        HttpUtil.getInstance().confirmCaseList(
                LoginUtil.getUserInfo().enterpriseId+"",
                getStatus()==null?null:getStatus()+"",
                TextUtils.isEmpty(tv_time_start.getText())?null:tv_time_start.getText().toString(),
                TextUtils.isEmpty(tv_time_end.getText())?null:tv_time_end.getText().toString(),
                et_name_search.getText().toString(),
                page+"",
                pageSize+""
        ).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ConfirmCaseListRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ConfirmCaseListRecord record) {
                        loadingDialog.dismiss();
                        KeyBoardUtil.dismissSoftKeyboard(EpidemicSituationQzManagerActivity.this);
                        // page is still the requested page here, so 1 means a refresh or search
                        // finished and anything else a load-more.
                        if (page == 1) refreshLayout.finishRefresh(200);
                        else refreshLayout.finishLoadMore();

                        if (record != null && record.code == 1) {
                            if (record.object != null) {
                                List<ConfirmCaseListRecord.ObjectBean.ListBean> list_data = record.object.list;
                                // A full page suggests more data: 20 rows keeps load-more on, 13
                                // rows turns it off.
                                if (list_data != null && list_data.size() == pageSize) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                // A page-1 response replaces the old rows; later pages append.
                                if (page == 1) list.clear();
                                if (list_data != null && list_data.size() > 0) {
                                    for (ConfirmCaseListRecord.ObjectBean.ListBean bean : list_data){
                                        list.add(new AnyItem(0, bean));
                                    }
                                    // A short page ends the data, so a footer follows its rows: 13
                                    // rows give 13 case items plus one footer.
                                    if (list_data != null && list_data.size() < pageSize) {
                                        list.add(new AnyItem(2, new Object()));
                                    }
                                } else {
                                    // An empty page after earlier rows also ends with a footer; an
                                    // empty first page leaves the list empty for the check below.
                                    if (list.size() > 0) {
                                        list.add(new AnyItem(2, new Object()));
                                    }
                                }
                                // Only when nothing at all was loaded does the list hold a single
                                // type-1 placeholder.
                                if (list.size() == 0) {
                                    list.add(new AnyItem(1, new Object()));
                                }
                                myAdapter.notifyDataSetChanged();
                                // Advanced only here, so a failed or rejected request retries the
                                // same page next time.
                                page++;
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            // A non-1 code keeps the current rows and stops paging, showing the
                            // server's message.
                            DebugUtil.toast(record.message);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        if (page == 1) refreshLayout.finishRefresh(200);
                        else refreshLayout.finishLoadMore();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Reads the activity's list directly; each AnyItem type selects the holder built in
     * onCreateViewHolder.
     */
    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            return 	list.get(position).type;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }


        class NoDataViewHolder extends RecyclerView.ViewHolder {
            public NoDataViewHolder(@NonNull View itemView) {
                super(itemView);
                // Rows are inflated without a parent, so full-width, wrap-height params are set
                // here for the row to span the list.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 0: case item, 1: empty placeholder, anything else: list footer
            switch (viewType){
                case 0:
                    return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.epidemic_situation_qz_item,null));
                case 1:
                    return new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null));
                case 2:
                default:
                    return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            // Only case rows are bound; placeholder and footer rows get no data.
            if (getItemViewType(position) == 0) {
                ItemViewHolder vh = (ItemViewHolder) holder;
                ConfirmCaseListRecord.ObjectBean.ListBean bean = (ConfirmCaseListRecord.ObjectBean.ListBean) anyItem.object;
                // Name, sex and age share one line, with "岁" (years) after the age.
                vh.tv_name.setText(bean.pname+"    "+bean.sex+"   "+bean.age+"岁");
                vh.tv_address.setText("住址："+bean.addr);
                vh.tv_geli.setText("确诊日期："+bean.confirmDate);
                vh.tv_jiechu.setText("接触史："+bean.contactHis);
                // 1 shows orange "轻症", 2 red "重症", 3 "死亡" on bg_drawable_999, and any other value,
                // including 4, green "出院".
                int status = bean.status;
                if (status == 1) {
                    vh.tv_status.setBackgroundResource(R.drawable.bg_drawable_orange);
                    vh.tv_status.setText("轻症");
                }
                else if (status == 2) {
                    vh.tv_status.setBackgroundResource(R.drawable.bg_drawable_red);
                    vh.tv_status.setText("重症");
                }
                else if (status == 3) {
                    vh.tv_status.setBackgroundResource(R.drawable.bg_drawable_999);
                    vh.tv_status.setText("死亡");
                }
                else {
                    vh.tv_status.setBackgroundResource(R.drawable.bg_drawable_green);
                    vh.tv_status.setText("出院");
                }
                // Set on every bind so a recycled card opens the case now shown at this position.
                vh.card.setOnClickListener(v -> {
                    onCaseReported(bean, v);
                });


            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv_status)
            TextView tv_status;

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

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                // Same full-width params as the other holders, needed because the item layout is
                // inflated with a null parent.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }
    }


}
