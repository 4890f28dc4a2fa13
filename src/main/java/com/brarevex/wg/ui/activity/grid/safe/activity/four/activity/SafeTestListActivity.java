/*
 * Lists safety-knowledge exam records page by page inside a SmartRefreshLayout. Records are
 * filtered by unit name, user name, start and end time and the logged-in user's enterprise id.
 * Pull-to-refresh resets page to 1 and replaces the rows, while load-more increments page and
 * appends. Both go through getData, which wraps each record as an AnyItem of type 0, adds a type 1
 * row on an empty or failed load, and adds a type 2 row when the last page is reached. Picking a
 * date or tapping a search icon triggers a refresh. The add icon opens SafeAddTestActivity, and a
 * RESULT_OK from it refreshes the list again.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.four.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.safe.SafeTestListBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.four.adapter.SafeTestListAdapter;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * 功  能：安全知识考试
 */
public class SafeTestListActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private SafeTestListAdapter adapter;
    /**
     * Page numbers are 1-based. A response with exactly pageSize records means more pages may
     * follow.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * The adapter holds this same list. getData changes it in place and calls
     * notifyDataSetChanged, so reassigning the field would detach it from the adapter.
     */
    private List<AnyItem> list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    @ViewInject(id = R.id.start_time_cv, needClick = true)
    private CardView start_time_cv;
    @ViewInject(id = R.id.end_time_cv, needClick = true)
    private CardView end_time_cv;
    @ViewInject(id = R.id.start_time_tv)
    private TextView start_time_tv;
    @ViewInject(id = R.id.end_time_tv)
    private TextView end_time_tv;
    @ViewInject(id = R.id.user_iv_search, needClick = true)
    private ImageView user_iv_search;
    @ViewInject(id = R.id.unit_iv_search, needClick = true)
    private ImageView unit_iv_search;

    @ViewInject(id = R.id.unit_name_tv)
    private EditText unit_name_tv;
    @ViewInject(id = R.id.user_name_tv)
    private EditText user_name_tv;

    TimePickerUtil timePickerUtil;



    /**
     * Handler for the title-bar add icon; it does not use the position or view. Request code 10086
     * is the one onActivityResult checks.
     */
    private void openAddTest(int pos, View v){
        Intent intent = new Intent(SafeTestListActivity.this, SafeAddTestActivity.class);
        startActivityForResult(intent, 10086);
    }

    /**
     * The filters are read from the views at call time. Text typed but not yet searched therefore
     * also applies to any pull-to-refresh or load-more.
     */
    private void getData(boolean isRefresh){
        HttpUtil.getInstance().testRecord(page, pageSize, unit_name_tv.getText().toString(), LoginUtil.getUserInfo().enterpriseId, user_name_tv.getText().toString(),start_time_tv.getText().toString(),end_time_tv.getText().toString())
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SafeTestListBean>(){
            @Override public void onSubscribe(Disposable d) {}
            @Override
            public void onSuccess(SafeTestListBean bean) {
                if(bean != null && bean.code == 1){
                    if(bean.object != null){
                        List<SafeTestListBean.ObjectBean.ListBean> listBeans= bean.getObject().getList();
                        // A refresh clears the rows first, and an empty page becomes a single type
                        // 1 row. Load-more stays enabled only when exactly pageSize records
                        // arrived; for example, 20 of 20 keeps it on and 19 turns it off.
                        if (isRefresh){
                            list.clear();
                            refreshLayout.finishRefresh();
                            if (listBeans!=null&&listBeans.size()>0){
                                for (SafeTestListBean.ObjectBean.ListBean listBean :  listBeans){
                                    list.add(new AnyItem(0,listBean));
                                }
                            }else {
                                list.add(new AnyItem(1,null));
                            }
                            refreshLayout.setEnableLoadMore(listBeans!=null&&listBeans.size()==pageSize);
                        }else {
                            refreshLayout.finishLoadMore();
                            // On load-more, a full page keeps loading enabled. A short page, for
                            // example 7 records, is appended, followed by the type 2 end row, and
                            // loading stops.
                            if (listBeans!=null&&listBeans.size()==pageSize){
                                refreshLayout.setEnableLoadMore(true);
                                for (SafeTestListBean.ObjectBean.ListBean listBean :  listBeans){
                                    list.add(new AnyItem(0,listBean));
                                }
                            }else {
                                if (listBeans!=null){
                                    for (SafeTestListBean.ObjectBean.ListBean listBean :  listBeans){
                                        list.add(new AnyItem(0,listBean));
                                    }
                                }
                                list.add(new AnyItem(2,new Object()));
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        // The branches for a null object and a non-1 code behave the same way. A
                        // refresh drops the old rows, a load-more keeps them, and in both cases a
                        // type 1 row is appended and load-more is disabled.
                        if(isRefresh){
                            list.clear();
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast(bean.message);
                        refreshLayout.setEnableLoadMore(false);
                        list.add(new AnyItem(1,null));
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    if(isRefresh){
                        list.clear();
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                    DebugUtil.toast(bean.message);
                    refreshLayout.setEnableLoadMore(false);
                    list.add(new AnyItem(1,null));
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Throwable e) {
                // A failed refresh leaves only a type 1 row. A failed load-more keeps the existing
                // rows and steps page back, so the next pull asks for the same page again.
                if(isRefresh){
                    list.clear();
                    refreshLayout.finishRefresh();
                    list.add(new AnyItem(1,null));
                }else{
                    page--;
                    refreshLayout.finishLoadMore();
                }
                DebugUtil.toast("网络异常~");
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Re-enables load-more, because an earlier short page may have turned it off.
     */
    private void refreshData(RefreshLayout layout){
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }
    private void loadMoreData(RefreshLayout layout){
        // page is advanced before the request; onError undoes this if the request fails.
        page++;
        getData(false);
    }
    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initView() {
        setTitleStr("安全知识考试");
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.safe_add_icon_layout), this::openAddTest);
        refreshLayout.setOnRefreshListener(this::refreshData);
        refreshLayout.setOnLoadMoreListener(this::loadMoreData);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        // The adapter must exist before autoRefresh, because getData calls
        // adapter.notifyDataSetChanged.
        adapter = new SafeTestListAdapter(this, list);
        recycler_view.setAdapter(adapter);
        // Starts the first load through the refresh listener, which runs refreshData with page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when SafeAddTestActivity, started with code 10086, reports RESULT_OK; a
        // cancelled add leaves the list unchanged.
        if(requestCode == 10086 && resultCode == RESULT_OK){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.safe_test_list_activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.start_time_cv:
                // Each tap builds a new picker. The chosen text goes into the field and a refresh
                // runs immediately, without the start/end check that the search icons perform.
                timePickerUtil = new TimePickerUtil(this, true, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String content) {
                        start_time_tv.setText(content);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.end_time_cv:
                timePickerUtil = new TimePickerUtil(this, true, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String content) {
                        end_time_tv.setText(content);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.user_iv_search:
            case R.id.unit_iv_search:
                // The check runs only when both dates are set. A result of 1 from
                // DateUtil.getTimeCompareSize is treated as the end coming before the start, and
                // the search is cancelled with a toast.
                if (StringUtils.isNotEmpty(start_time_tv.getText().toString())&&StringUtils.isNotEmpty(end_time_tv.getText().toString())) {
                    if (DateUtil.getTimeCompareSize(start_time_tv.getText().toString(), end_time_tv.getText().toString(), 1) == 1) {
                        DebugUtil.toast("结束时间不能小于开始时间");
                        return;
                    }
                }
                // Passing the check leads to a refresh with the current filters from the text
                // fields and dates.
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;

        }
    }
}
