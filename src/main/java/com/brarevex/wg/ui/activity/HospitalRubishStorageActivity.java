/*
 * Shows a paged list of storage records for the logged-in user, filtered by one month and
 * optionally by one person. The refresh layout drives loading: a pull or autoRefresh resets page
 * to 1 and calls getData, while load-more calls getData with the current page. getData appends
 * results to list, which MyAdapter renders as record rows, an empty placeholder or an end footer.
 * Changing the month in a bottom dialog, or the person in a picker activity that returns on
 * request code 110, updates the shared filter state and triggers autoRefresh. Tapping a record
 * opens the detail screen with that record's id.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.RubbishStorageRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.ui.widget.WheelViewMonthBottomDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

//医院暂存
public class HospitalRubishStorageActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "HospitalRubishStorageActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Adapter data, where each AnyItem's type picks the row kind: 0 a record, 1 the empty
     * placeholder, 2 the end footer. It is cleared only when page 1 arrives, so load-more pages
     * accumulate.
     */
    private List<AnyItem> list;

    private MyAdapter myAdapter;
    /**
     * Filter header, shown or hidden by the toolbar toggle set up in initView.
     */
    @ViewInject(id = R.id.ll_header_layout)
    private LinearLayout ll_header_layout;
    /**
     * Label of the toolbar toggle; it is read only inside the toggle's click handler.
     */
    private TextView tv43;

    /**
     * Next page number to request. The refresh listener resets it to 1, and only a successful
     * response that has an object increments it, so a failed load-more retries the same page.
     */
    private int page = 1;

    /**
     * Sent to the server as the page size and also used to decide whether more data exists: a page
     * of exactly 20 items keeps load-more enabled, and anything shorter disables it.
     */
    private int pageSize = 20;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * The views marked needClick are the ones dispatched in onClick.
     */
    @ViewInject(id = R.id.rl_time, needClick = true)
    private RelativeLayout rl_time;
    /**
     * Holds the selected month as yyyy-MM. This text is both the request filter and the seed for
     * the month dialog, so it must stay parseable in that format.
     */
    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;
    @ViewInject(id = R.id.ll_people, needClick = true)
    private LinearLayout ll_people;
    @ViewInject(id = R.id.tv_people)
    private TextView tv_people;
    /**
     * Visible only while a person filter is set.
     */
    @ViewInject(id = R.id.tv_people_cancel, needClick = true)
    private TextView tv_people_cancel;

    /**
     * Person filter id; null means no filter and is sent to the request as a null argument.
     */
    private Integer peopleId;

    /**
     * Creates the list and the adapter that initView attaches to the RecyclerView.
     */
    @Override
    public void init() {
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
    }

    @Override
    public void initView() {
        setTitleStr("暂存记录");
        // The toggle's selected state tracks whether the header is hidden, and its label switches
        // between the two texts to match.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT,Collections.singletonList(R.layout.contraction_expansion_layout), (position, view) -> {
            if (tv43.isSelected()) {
                tv43.setSelected(false);
                tv43.setText("收起");
                ll_header_layout.setVisibility(View.VISIBLE);
            }
            else {
                tv43.setSelected(true);
                tv43.setText("展开");
                ll_header_layout.setVisibility(View.GONE);
            }
        });
        // Assigned after the handler above is registered; the handler reads this field only when
        // clicked.
        tv43 = findViewById(R.id.tv43);

        // Defaults the month filter to the current month.
        tv_time.setText(new SimpleDateFormat("yyyy-MM").format(new Date()));

        // Pull-to-refresh restarts from page 1, while load-more below keeps page as the last
        // success left it.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            getData();
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // Fires the refresh listener programmatically, so the first load goes through the same
        // page-1 path as a pull.
        refreshLayout.autoRefresh(200,100,1,false);
    }

    /**
     * Requests one page for the current filters, with every value sent as a string and the month
     * text sent as both range bounds. Which spinner to stop is chosen from page: page 1 means a
     * refresh is in flight, and any other value means a load-more.
     */
    private void getData() {
        HttpUtil.getInstance().findRubbishStorageRecord(
                LoginUtil.getUserInfo().id+"",
                "" + tv_time.getText(),
                "" + tv_time.getText(),
                peopleId == null ? null : "" + peopleId,
                "" + page,
                "" + pageSize
        ).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<RubbishStorageRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(RubbishStorageRecord resultRecord) {
                // page still holds the requested page here, because it is incremented only at the
                // end of this method.
                if (page == 1) {
                    refreshLayout.finishRefresh(200);
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (null != resultRecord) {
                    if (resultRecord.code == 1) {
                        RubbishStorageRecord.ObjectBean object = resultRecord.object;
                        if (null != object) {
                            List<RubbishStorageRecord.ObjectBean.ListBean> listBeans = object.list;
                            // Example with pageSize 20: 20 items keep load-more on, while 7 items,
                            // zero items or a null list turn it off.
                            if (null != listBeans && listBeans.size() == pageSize) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            // A refresh replaces the earlier rows; later pages append.
                            if (page == 1) {
                                list.clear();
                            }
                            if (null != listBeans && listBeans.size() > 0) {
                                for (RubbishStorageRecord.ObjectBean.ListBean listBean : listBeans) {
                                    list.add(new AnyItem(0, listBean));
                                }
                                // A short page is the last one, so the end footer follows its
                                // rows. Example: the first page returns 7 items, giving 7 rows
                                // plus a footer, and page becomes 2.
                                if (null != listBeans && listBeans.size() < pageSize) {
                                    list.add(new AnyItem(2, new Object()));
                                }
                            } else {
                                // An empty page after full pages still gets a footer. An empty
                                // first page gets none and falls through to the placeholder below.
                                if (list.size() > 0) {
                                    list.add(new AnyItem(2, new Object()));
                                }
                            }
                            // The list can only be empty here when page 1 had no items, so the
                            // placeholder never mixes with record rows.
                            if (list.size() == 0) {
                                list.add(new AnyItem(1, new Object()));
                            }
                            myAdapter.notifyDataSetChanged();
                            // Advances only here; a missing object or a code other than 1 leaves
                            // page unchanged.
                            page++;
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        // For a code other than 1, the server message is shown and load-more is
                        // disabled.
                        DebugUtil.toast(resultRecord.message);
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            // Stops whichever spinner is running and leaves list and page unchanged.
            @Override
            public void onError(Throwable e) {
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
     * Request code 110 matches the picker started from ll_people, and only result code 101 with
     * data applies the chosen person. The bean's name becomes the label and its id becomes the
     * filter, then the list reloads from page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 101 && requestCode == 110 && null != data) {
            SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
            tv_people.setText(bean.userName);
            peopleId = bean.id;
            tv_people_cancel.setVisibility(View.VISIBLE);
            refreshLayout.autoRefresh(200,100,1,false);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_rubish_storage_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing the person filter restores the default label, hides the cancel button and
            // reloads.
            case R.id.tv_people_cancel:
                tv_people.setText("选择人员");
                peopleId = null;
                tv_people_cancel.setVisibility(View.GONE);
                refreshLayout.autoRefresh(200,100,1,false);
                break;
            case R.id.ll_people:
                // Opens the person picker for the user's enterprise; its result comes back in
                // onActivityResult with request code 110.
                Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
                intent.putExtra("enterpriseId", LoginUtil.getUserInfo().enterpriseId + "");
                intent.putExtra("enterpriseName", LoginUtil.getUserInfo().enterpriseName);
                startActivityForResult(intent, 110);
                IntentUtil.startAnim(this);
                break;
            case R.id.rl_time:
                // Seeds the dialog with the month currently shown by parsing tv_time back to
                // millis. If parsing fails, the stack trace is printed and no dialog is shown.
                try {
                    WheelViewMonthBottomDialog textMonthBottomDialog = new WheelViewMonthBottomDialog
                            (new SimpleDateFormat("yyyy-MM").parse(tv_time.getText().toString()).getTime(),
                                    this,
                                    this::onMonthSelected
                            );
                    textMonthBottomDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:break;
        }
    }

    /**
     * Callback from the month dialog. It formats the millis as yyyy-MM, which keeps only year and
     * month, then reloads from page 1.
     */
    private void onMonthSelected(long millis) {
        tv_time.setText(new SimpleDateFormat("yyyy-MM").format(new Date(millis)));
        refreshLayout.autoRefresh(200,100,1,false);
    }

    /**
     * Renders list by AnyItem.type; only record rows carry data to bind.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 is a record row and type 1 the no-data layout. Any other type, including the
            // footer type 2, gets the footer layout.
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.hospital_rubishstorage_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            int itemViewType = getItemViewType(position);
            // Only type 0 binds data; placeholder and footer rows show their layouts as inflated.
            switch (itemViewType) {
                case 0:
                    VH1 vh1 = (VH1) holder;
                    RubbishStorageRecord.ObjectBean.ListBean bean = (RubbishStorageRecord.ObjectBean.ListBean) anyItem.object;
                    vh1.tv_name.setText("交付人：" + bean.takeUserName);
                    vh1.tv_time.setText("时间：" + bean.createTime);
                    // Each status has its own label and color: 1 blue, -1 red, 2 green. Any other
                    // value, for example 0, falls to the last branch in red.
                    int status = bean.status;
                    if (status == 1) {
                        vh1.tv_status.setText("暂存中");
                        vh1.tv_status.setTextColor(getResources().getColor(R.color.common_main_blue));
                    }
                    else if (status == -1) {
                        vh1.tv_status.setText("已拒绝");
                        vh1.tv_status.setTextColor(getResources().getColor(R.color.common_main_red));
                    }
                    else if (status == 2) {
                        vh1.tv_status.setText("已交付");
                        vh1.tv_status.setTextColor(getResources().getColor(R.color.common_main_green));
                    }
                    else {
                        vh1.tv_status.setText("未接收");
                        vh1.tv_status.setTextColor(getResources().getColor(R.color.common_main_red));
                    }
                    // The listener is set again on every bind, so a recycled card opens the record
                    // it now shows.
                    vh1.card.setOnClickListener(v -> onItemClick(bean,v));
                    break;
                default:break;
            }
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;
            @ViewInject(id = R.id.tv_status)
            TextView tv_status;

            public VH1(View itemView) {
                super(itemView);
                // The view is inflated with a null parent, so the layout root's own params are
                // lost. These restore full width and content height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * The placeholder and footer layouts carry no row data; only their width and height are
         * set.
         */
        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 if list has not been created yet.
            return null != list ? list.size() : 0;
        }

        /**
         * Passes the record id as the string extra "id", which HospitalRubishStorageDetailActivity
         * reads in its init.
         */
        private void onItemClick(RubbishStorageRecord.ObjectBean.ListBean bean, View view) {
            IntentUtil.startActivityWithString(HospitalRubishStorageActivity.this, HospitalRubishStorageDetailActivity.class, "id", bean.id+"");
        }
    }
}
