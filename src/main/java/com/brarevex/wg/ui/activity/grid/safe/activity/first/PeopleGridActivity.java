/*
 * Lists the people on an enterprise's grid for a chosen month, with paging, pull-to-refresh and a
 * name search. The month text in tv_kind1, the search name and the page number are sent with every
 * request built by getListsData. handleListResult merges each response into mList, which the
 * PeopleGridAdapter displays. Picking a month, searching, or clearing the search box triggers an
 * auto-refresh that restarts at page 1. Tapping a row opens that person's tasks; tapping its
 * llLayout child expands that row and collapses all others.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.safe.PeopleGridListRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.adapter.PeopleGridAdapter;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PeopleGridActivity extends BaseActivity {

    private RecyclerView recycler_view;
    private SmartRefreshLayout refreshLayout;
    private String dateTime;
    private List<String> kinds1 = new ArrayList<>();
    private TextView tv_kind1;
    private RelativeLayout rl_kind1;
    /**
     * Zero-based month index. initData sets it to the current month, and the month picker sets it
     * to the picked month minus one.
     */
    private int kindPos1;
    private PeopleGridAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list handed to the adapter in initView and re-handed after each change; it is
     * cleared only when page 1 returns.
     */
    private List<PeopleGridListRecord.ListBean> mList = new ArrayList<>();
    private int pageSize = 20;
    private int page = 1;
    private CardView card_view2;
    private ImageView iv_search;
    private EditText et_title;
    /**
     * Name filter sent with each request. An empty string comes from the initial value or from
     * clearing the search box.
     */
    private String userName = "";
    private TextView tvEmptyData;
    private String enterpriseNo;
    public static final String TAG = "PeopleGridActivity";

    /**
     * Uses page to decide which animation to end, so onRefresh must set page to 1 before
     * requesting.
     */
    private void endSmart() {
        if (page == 1) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void handleListResult(PeopleGridListRecord record) {
        if (record == null || record.code != 1 ) {
            endSmart();
            refreshLayout.setEnableLoadMore(false);
            DebugUtil.toast("网络异常~");
            return;
        }
        endSmart();
        // Only non-empty results touch the list; an empty load-more page leaves existing rows in
        // place.
        if (record.object.list != null && record.object.list.size() > 0)
        {
            tvEmptyData.setVisibility(View.GONE);
            if (page == 1){
                mList.clear();
            }
            List<PeopleGridListRecord.ListBean> listBeans = record.object.list;
            // Load-more stays enabled only when a full page arrives. With pageSize 20, a page of
            // 20 keeps it on, while a page of 13 turns it off.
            if (listBeans != null && listBeans.size() == pageSize){
                refreshLayout.setEnableLoadMore(true);
            }else {
                refreshLayout.setEnableLoadMore(false);
            }
            // New rows start collapsed before being appended.
            List<PeopleGridListRecord.ListBean> tempList = setFilterLists(record.object.list);
            mList.addAll(tempList);
        }
        else {
            // An empty first page clears the whole list and shows the empty label.
            if (page == 1) {
                tvEmptyData.setVisibility(View.VISIBLE);
                mList.clear();
            }
        }
        // Re-handing mList and notifying runs for empty and non-empty results alike.
        adapter.setNewData(mList);
        adapter.notifyDataSetChanged();
    }

    private void getListsData(int state) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // The displayed month text, not kindPos1, is what the request carries.
        String pGD = tv_kind1.getText().toString();
        NetClient.request(new ObjectRequest<>(
                false, PeopleGridListRecord.Input.buildInput(enterpriseNo, page,pageSize,pGD,userName),
                (PeopleGridListRecord record) -> handleListResult(record),
                (VolleyError error) -> handleError(error)));
    }

    private void handleError(VolleyError error) {
        endSmart();
        // Rolls back a failed load-more so the next load-more asks for the same page again. For
        // example, page 3 fails, page returns to 2, and the next load-more requests 3. Page 1 is
        // never decremented.
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(error.getMessage());
    }

    private void onRefresh(RefreshLayout refreshLayout2) {
        SmartFreshUtil.enableLoadMore(refreshLayout, true);
        page = 1;
        getListsData((kindPos1 + 1));
    }

    private void onLoadMore(RefreshLayout refreshLayout2) {
        page ++;
        getListsData((kindPos1 + 1));
    }

    /**
     * Mutates the given beans in place and returns the same list.
     */
    private List<PeopleGridListRecord.ListBean> setFilterLists(List<PeopleGridListRecord.ListBean> ksBeans) {
        if (ksBeans != null && ksBeans.size() > 0){
            for (int i=0;i<ksBeans.size();i++){
                PeopleGridListRecord.ListBean bean = ksBeans.get(i);
                bean.isExpand = false;
            }
        }
        return ksBeans;
    }

    @Override
    public void initData() {
        super.initData();
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        for (int i = 0; i < month; i++) {
            kinds1.add(year + "年" + (i + 1) + "月");
        }
        kindPos1 = kinds1.size() - 1;
        tv_kind1.setText(TimeFormat.getNowTime3());
    }


    @Override
    public void init() {
        setTitleStr("人员网格");
    }

    @Override
    public void initView() {
        enterpriseNo = getIntent().getStringExtra("pgen");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        tv_kind1 = (TextView) findViewById(R.id.tv_kind1);
        rl_kind1 = (RelativeLayout) findViewById(R.id.rl_kind1);
        card_view2 = (CardView) findViewById(R.id.card_view2);
        et_title = (EditText) findViewById(R.id.et_title);
        tvEmptyData = findViewById(R.id.tvEmptyData);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new PeopleGridAdapter(mList);
        recycler_view.setAdapter(adapter);

        rl_kind1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerUtil = new TimePickerUtil(PeopleGridActivity.this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String times) {
                        // The month is read from the second dash-separated part of the picked
                        // value, so a value whose second part is 3 sets kindPos1 to 2.
                        String[] split = times.split("-");
                        int posi = Integer.parseInt(split[1]);
                        kindPos1 = posi - 1;
                        tv_kind1.setText(times);
                        // The auto-refresh goes through onRefresh, so the new month text is sent
                        // from page 1.
                        refreshLayout.autoRefresh();
                    }
                });
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed box text becomes the filter only when the search icon is tapped.
                userName = et_title.getText().toString().trim();
                SmartFreshUtil.autoRefresh(refreshLayout);
            }
        });
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box resets the filter and reloads; typing alone does not request
                // anything.
                if (TextUtils.isEmpty(s.toString())){
                    userName = s.toString();
                    SmartFreshUtil.autoRefresh(refreshLayout);
                }
            }
        });
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                kindPos1 = kindPos1;
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                String pGD = tv_kind1.getText().toString();
                // The tapped person's name and the displayed month text are passed to
                // PeopleTasksActivity with request code 1000.
                String pGUN = mList.get(position).inspect_user_name;
                Log.d("Demo-PeopleGrid",pGD);
                Intent intent = new Intent(PeopleGridActivity.this,PeopleTasksActivity.class);
                intent.putExtra("pgun",pGUN);
                intent.putExtra("pgd",pGD);
                intent.putExtra("enterNo",enterpriseNo);
                startActivityForResult(intent,1000);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.llLayout) {
                    // Accordion behaviour: the tapped row toggles, every other row collapses, so
                    // at most one row is expanded.
                    for (int i=0;i<mList.size();i++){
                        if (i==position){
                            PeopleGridListRecord.ListBean studentsBean = mList.get(i);
                            studentsBean.isExpand = !studentsBean.isExpand;
                        }else {
                            PeopleGridListRecord.ListBean studentsBean = mList.get(i);
                            studentsBean.isExpand = false;
                        }
                    }
                    adapter.setNewData(mList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Loads the first page as soon as the views and listeners are ready.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    TimePickerUtil timePickerUtil;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_people_grid;
    }
}
