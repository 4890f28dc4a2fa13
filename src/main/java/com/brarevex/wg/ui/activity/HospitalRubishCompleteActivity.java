/*
 * Shows a paged list of delivery records for the logged-in user and one month, optionally filtered
 * by name, and opens a detail screen when a record card is tapped. A pull-to-refresh (also started
 * by autoRefresh on launch and after a month is picked) and the search button both set page to 1
 * and call getData, while load-more calls getData with page as it stands. getData's success
 * handler fills the shared list and then advances page, so after a successful load page holds the
 * next page to request. Each row in the list is an AnyItem whose type picks the layout in
 * MyAdapter: 0 for a record, 1 for the no-data placeholder, 2 for the end-of-list footer.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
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
import com.brarevex.wg.modle.bean.other.RubishCompleteRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.WheelViewMonthBottomDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 交付记录
 */

public class HospitalRubishCompleteActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "HospitalRubishCompleteActivity";

    @ViewInject(id = R.id.rl_time, needClick = true)
    private RelativeLayout rl_time;
    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;
    @ViewInject(id = R.id.ll_header_layout)
    private LinearLayout ll_header_layout;
    /**
     * Not injected: it is looked up by id after the title bar's right-side layout is added, and
     * its selected state records whether the header is collapsed.
     */
    private TextView toggleTextView;

    @ViewInject(id = R.id.et_name)
    private EditText et_name;

    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Rows shown by MyAdapter; getData clears the list on page 1 and appends to it otherwise.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    /**
     * 1-based page number sent to the server; it is set to 1 before a first-page load and raised
     * by one after each successful response whose object is non-null.
     */
    private int page = 1;
    /**
     * Rows requested per page; a reply of exactly this many rows keeps load-more enabled, and a
     * shorter one ends the list with a footer row.
     */
    private int pageSize = 20;
    private LoadingDialog loadingDialog;


    @Override
    public void init() {
           list = new ArrayList<>();
           myAdapter = new MyAdapter();
           loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        setTitleStr("交付记录");
        // Places contraction_expansion_layout on the right of the title bar; tapping it calls
        // toggleHeader.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout),
                (position, itemView) -> toggleHeader(position, itemView));
        // Looked up on the activity only after setRightClickViews has added the right-side layout.
        toggleTextView = findViewById(R.id.tv43);
        // Starts at the current month as yyyy-MM; this text is sent as both date arguments of the
        // query and is parsed back when the month picker opens.
        tv_time.setText(new SimpleDateFormat("yyyy-MM").format(new Date()));

        et_name.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                // The clear icon is visible only while the name field holds text.
                iv_delete.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        // A refresh always restarts at page 1 and replaces the list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            reloadFirstPage(refreshLayout);
        });
        // Load-more requests whatever page the last successful response left in page.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadNextPage(refreshLayout);
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);

        // Starts the first load through the refresh listener, so the initial fetch runs through
        // reloadFirstPage.
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_rubish_complete_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                iv_delete.setVisibility(View.INVISIBLE);
                et_name.setText("");
                break;
            case R.id.rl_search:
                // Search restarts at page 1 with the current name and month; the dialog is
                // dismissed in both onSuccess and onError.
                loadingDialog.show();
                page = 1;
                getData();
                break;
            case R.id.rl_time:
                try {
                    // The shown month is parsed to milliseconds so the picker opens on it; if
                    // parsing fails, the exception is only printed and the month stays as it was.
                    long time = new SimpleDateFormat("yyyy-MM").parse(tv_time.getText().toString()).getTime();
                    WheelViewMonthBottomDialog dialog = new WheelViewMonthBottomDialog(time, this,
                            selected -> showSelectedMonth(selected));
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    private void toggleHeader(int position, View view) {
        // Selected means collapsed: a tap while collapsed shows the header and relabels the
        // toggle, and a tap while expanded hides it.
        if (toggleTextView.isSelected()) {
            toggleTextView.setSelected(false);
            toggleTextView.setText("收起");
            ll_header_layout.setVisibility(View.VISIBLE);
        } else {
            toggleTextView.setSelected(true);
            toggleTextView.setText("展开");
            ll_header_layout.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // Sends the user id, the shown month as both start and end, the name filter, and the page
        // number and page size as strings.
        HttpUtil.getInstance().findRubbishDeliverRecord(LoginUtil.getUserInfo().id+"",
                tv_time.getText().toString(),
                tv_time.getText().toString(),
                et_name.getText().toString(),page+"",pageSize+"")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<RubishCompleteRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(RubishCompleteRecord bean) {
                loadingDialog.dismiss();
                // page still holds the number just requested, so 1 means a refresh animation is
                // ending and any other value means a load-more.
                if(page == 1 )  refreshLayout.finishRefresh(200);
                else   refreshLayout.finishLoadMore();
                if (bean != null && bean.code == 1) {
                    if (bean.object != null) {
                        List<RubishCompleteRecord.ObjectBean.ListBean> beanList = bean.object.list;
                        // A full page suggests more rows exist: with pageSize 20, a reply of 20
                        // rows keeps load-more on and a reply of 13 turns it off.
                        if (beanList != null && beanList.size() == pageSize)
                            refreshLayout.setEnableLoadMore(true);
                        else
                            refreshLayout.setEnableLoadMore(false);
                        // A first page replaces the old rows rather than appending to them.
                        if (page == 1)  list.clear();
                        if (beanList != null && beanList.size() > 0) {
                            for (RubishCompleteRecord.ObjectBean.ListBean item : beanList) {
                                list.add(new AnyItem(0, item));
                            }

                            // A short page, such as 13 rows out of 20, is followed by a footer row
                            // of type 2.
                            if(beanList != null && beanList.size() < pageSize){
                                list.add(new AnyItem(2, new Object()));
                            }

                        } else {
                            // An empty page after earlier rows adds the footer; for example, a
                            // full page of 20 followed by an empty page 2 ends with the footer.
                            if(list.size() > 0){
                                list.add(new AnyItem(2, new Object()));
                            }
                        }
                        // If no rows exist at all, a single placeholder of type 1 is shown
                        // instead.
                        if (list.size() == 0) {
                            list.add(new AnyItem(1, new Object()));
                        }
                        myAdapter.notifyDataSetChanged();
                        // page advances only here, so after an error load-more asks for the same
                        // page again.
                        page += 1;
                    } else {
                        // With no object in the reply, load-more is turned off and the list is
                        // left as it was.
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // A reply code other than 1 shows the server's message and stops load-more.
                    DebugUtil.toast(bean.message);
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                if(page == 1 )  refreshLayout.finishRefresh(200);
                else   refreshLayout.finishLoadMore();
                DebugUtil.toast("网络异常~");
            }
        });
    }

    private void reloadFirstPage(RefreshLayout refreshLayout){
        page = 1;
        getData();
    }

    private void loadNextPage(RefreshLayout refreshLayout){
        // This relies on the previous successful response having already advanced page.
        getData();
    }

    private void showSelectedMonth(long time) {
        // Shows the chosen month, and the refresh then reloads page 1 for it.
        tv_time.setText(new SimpleDateFormat("yyyy-MM").format(new Date(time)));
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    /**
     * Adapter over list that picks the row layout from each AnyItem's type.
     */
    class MyAdapter extends RecyclerView.Adapter{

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
         int itemType = getItemViewType(position);
            // Only record rows are bound to data; the placeholder and footer layouts stay as
            // inflated.
            if(itemType == 0){
                VH1 vh1 = (VH1)holder;
                RubishCompleteRecord.ObjectBean.ListBean listBean = (RubishCompleteRecord.ObjectBean.ListBean)anyItem.object;
                vh1.tv_name.setText("接收人："+listBean.acceptUserName);
                vh1.tv_time.setText("时间："+listBean.createTime);
                // The listener is set again on every bind, so a recycled card opens the record it
                // currently shows.
                vh1.card.setOnClickListener(view -> {
                    openDetail(listBean,view);
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Any type other than 0 or 1 gets the footer layout.
                if(viewType == 0) return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.hospital_rubishcomplete_item,null));
                else if(viewType == 1)  return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                else  return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
        }

        private void openDetail(RubishCompleteRecord.ObjectBean.ListBean listBean,View view){
            int id = listBean.id;
            // The record id is passed as the string extra "id", which the detail screen reads in
            // init.
            IntentUtil.startActivityWithString(HospitalRubishCompleteActivity.this,HospitalRubishCompleteDetailActivity.class,"id",id+"");
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View view) {
                super(view);
                // The view is inflated with a null parent and so has no layout params; these make
                // the row full width.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                // Fills this holder's @ViewInject fields from the inflated view.
                ViewInjectUtil.initNotInActivity(this, view);

            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);

            }
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;
            @ViewInject(id = R.id.card)
            CardView card;

            public VH1(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);

            }
        }
    }

}
