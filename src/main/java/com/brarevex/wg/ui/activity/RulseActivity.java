/*
 * Shows a paged, pull-to-refresh list of rule records from the server, filtered by the text in
 * et_title and by a month of the current year. Both the refresh and load-more callbacks of
 * refreshLayout lead to getData, which requests page number `page` of size pageSize for the month
 * at kindPos1. Its success callback turns each returned record into an AnyItem row, adds a no-data
 * placeholder or an end footer when needed, and moves `page` forward. MyAdapter picks a row layout
 * from each item's type and opens RulseDetailActivity when a record row is tapped.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brarevex.wg.modle.bean.other.RulesRecord;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RulseActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Next page to request, starting at 1. Refresh resets it to 1, and it goes up by one after
     * each parsed successful response, so a failed request leaves it unchanged and the next load
     * asks for the same page again.
     */
    private int page = 1;

    /**
     * A page is treated as full only when exactly this many rows come back; that is what keeps
     * load-more enabled.
     */
    private int pageSize = 20;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;

    @ViewInject(id = R.id.et_title)
    private EditText et_title;

    @ViewInject(id = R.id.rl_kind1,needClick = true)
    private RelativeLayout rl_kind1;

    @ViewInject(id = R.id.tv_kind1)
    private TextView tv_kind1;

    @ViewInject(id = R.id.iv_search,needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Adapter rows, each tagged with a type: 0 is a record, 1 is the empty placeholder, 2 is the
     * end footer.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;


    /**
     * Month labels from January up to the current month, filled by initData; kindPos1 indexes this
     * list, so index 0 means January.
     */
    private List<String> kinds1 = new ArrayList<>();
    private int kindPos1;
    private int mYear;
    private String title = "";

    @Override
    public void initView() {
        super.initView();
        setTitleStr("规章制度");
        myAdapter = new MyAdapter();
        list = new ArrayList<>();
        refreshLayout.setOnRefreshListener(RulseActivity.this::refreshData);
        refreshLayout.setOnLoadMoreListener(RulseActivity.this::loadMore);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // Starts an animated refresh after a 200 ms delay; this fires refreshData and so the first
        // request for page 1.
        refreshLayout.autoRefresh(200,100,1f,false);
    }

    @Override
    public void initData() {
        super.initData();
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added. In March this gives 3, the loop adds three
        // labels, and kindPos1 ends at 2, which selects the current month.
        int month = calendar.get(Calendar.MONTH) + 1;

        for (int i = 0; i < month; i++) {
            kinds1.add(mYear+"年" + (i+1) + "月");
        }
        kindPos1 = kinds1.size() -1;

        tv_kind1.setText(kinds1.get(kindPos1));
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.rulse_activity;
    }

    private void refreshData(RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    private void loadMore(RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        // Reads the search text afresh on every request, so a refresh from the search icon picks
        // up what was typed; this local variable shadows the `title` field.
        String title = et_title.getText().toString().trim();

        String strMonth = "";
        // Turns the zero-based index into a two-digit month: kindPos1 = 3 gives "04" and kindPos1
        // = 10 gives "11". The time is then sent as year-month, for example mYear + "-04".
        if(kindPos1+1 < 10) {
            strMonth = "0" + (kindPos1 + 1);
        } else {
            strMonth = (kindPos1 + 1) + "";
        }
        String time = mYear + "-" + strMonth;

        HttpUtil.getInstance()
                .getRuleList(LoginUtil.getUserInfo().enterpriseId+"",title,time,page+"",pageSize+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RulesRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RulesRecord rulesRecord) {
                        // `page` has not been incremented yet at this point, so a value of 1 means
                        // this response answers a refresh, not a load-more.
                        if(page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        if(rulesRecord != null && rulesRecord.code == 1) {
                            RulesRecord.ObjectBean objectBean = rulesRecord.object;
                            if(objectBean != null) {
                                List<RulesRecord.RulesList> dataList = objectBean.list;
                                // Load-more stays on only after a full page. Twenty rows keep it
                                // enabled; five rows or null disable it.
                                if(dataList != null && dataList.size() == pageSize) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                // A refresh replaces the old rows instead of adding to them.
                                if(page == 1) {
                                    list.clear();
                                }
                                if (dataList != null && dataList.size() > 0) {
                                    for (RulesRecord.RulesList data : dataList) {
                                        list.add(new AnyItem(0,data));
                                    }
                                    // A short page means the end of the data, so the footer row
                                    // follows the new records. For example, a page of 20 adds no
                                    // footer, and a following page of 5 adds five rows and then
                                    // the footer.
                                    if (dataList != null && dataList.size() < pageSize) {
                                        list.add(new AnyItem(2,new Object()));
                                    }
                                } else {
                                    // An empty page after earlier rows still marks the end with a
                                    // footer. An empty first page adds nothing here and falls
                                    // through to the placeholder below.
                                    if(list.size() > 0) {
                                        list.add(new AnyItem(2,new Object()));
                                    }
                                }
                                if(list.size() == 0) {
                                    list.add(new AnyItem(1,new Object()));
                                }
                                myAdapter.notifyDataSetChanged();
                                page++;
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            DebugUtil.toast(rulesRecord.message);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops whichever animation is running. `page` is left as it was, so the
                        // next pull retries the same page.
                        if(page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_kind1:
                // Opens a wheel picker over kinds1 with the current month already selected; the
                // chosen index comes back through onKindSelected.
                new WheelViewBottomDialog(this, kinds1, kindPos1, (position, text) -> {
                    onKindSelected(position,text);
                }).show();
                break;
                case R.id.iv_search:
                    // Searching is a full refresh, so getData reloads from page 1 with the new
                    // et_title text.
                    refreshLayout.autoRefresh(200,100,1f,false);
                break;
        }
    }

    /**
     * Stores the picked index, which getData turns into the month string, and reloads from page 1.
     */
    private void onKindSelected(int position, String text) {
        kindPos1 = position;
        tv_kind1.setText(text);
        refreshLayout.autoRefresh();
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 gets a record row and type 1 gets the no-data layout; every other type, here
            // 2, gets the footer. The views are inflated without a parent, so each holder sets its
            // own RecyclerView layout params.
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.rulse_item,null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            // Only record rows carry data to bind. Placeholder and footer rows are static layouts.
            if(getItemViewType(position) == 0) {
                VH1 vh1 = (VH1) holder;
                RulesRecord.RulesList data = (RulesRecord.RulesList)item.object;
                setText(vh1.tv_name,data.getName(),"无");
                vh1.tv_name.setSelected(true);
                // The status label appears only for state "2". INVISIBLE, unlike GONE, keeps its
                // space in the row layout.
                if("2".equals(data.getState())) {
                    vh1.status.setVisibility(View.VISIBLE);
                } else {
                    vh1.status.setVisibility(View.INVISIBLE);
                }
                setText(vh1.tv_version,data.getVersion(),"无");
                setText(vh1.tv_time,data.getSetDate(),"无");

                vh1.ll_root.setOnClickListener(v -> {
                    openDetail(data,v);
                });
            }
        }

        private void openDetail(RulesRecord.RulesList data,View v) {
            Intent intent = new Intent(RulseActivity.this, RulseDetailActivity.class);
            // Passes the whole record under the key "data", which RulseDetailActivity reads with
            // getSerializableExtra.
            intent.putExtra("data",data);
            startActivity(intent);
        }

        @Override
        public int getItemViewType(int position) {
            // The row type is simply the type stored in the AnyItem, so onCreateViewHolder and
            // onBindViewHolder agree on what each row is.
            AnyItem item = list.get(position);
            return item.type;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_version)
            TextView tv_version;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;
            @ViewInject(id = R.id.status)
            TextView status;

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills the @ViewInject fields of this holder from itemView.
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }
        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }
    }

}
