/*
 * Shows a paged, pull-to-refresh list of job inspection tasks for one work type, fetched through
 * HttpUtil.selectTask with the logged-in user's id. init reads the index and types arguments and
 * registers on EventBus. initView wires the refresh and load-more listeners to getData and creates
 * the shared items list and adapter. getData's success callback rebuilds or extends items, and the
 * adapter renders each AnyItem by its type as a task row, an empty placeholder or a "no more"
 * footer. Tapping a task row opens JobTicketInspectActivity with that row's identifiers.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FireWorkInspectRecord;
import com.brarevex.wg.modle.bean.other.TZyApplyPageInfoRecord;
import com.brarevex.wg.ui.activity.JobTicketInspectActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作业检查任务列表
 */
public class FireWorkInspectFragment extends BaseFragment {
    public static final String TAG = "MyJobTicketFragment";

    @ViewInject(id = R.id.recycler_view) private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private MyAdapter myAdapter;
    private List<AnyItem> items;
    /**
     * One-based number of the next page to request. A refresh resets it to 1, and only a
     * successful response advances it, so a failed request retries the same page.
     */
    private int page = 1;
    /**
     * A page that comes back with exactly this many rows is taken to mean more may follow.
     */
    private int pageSize = 20;
    private int index;
    /**
     * Work type code read from the arguments. It is sent to the server, passed on to the inspect
     * screen, and picks the row title, where any value outside 1 to 7 falls to the default title.
     */
    private int types;

    /**
     * View types stored in AnyItem.type and returned by getItemViewType, so onCreateViewHolder can
     * choose a layout.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_NO_DATA = 1;
    private static final int TYPE_NO_MORE = 2;

    /**
     * Resetting page makes onSuccess clear the old rows and finish the refresh animation instead
     * of the load-more one.
     */
    private void reloadFirstPage(final RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    /**
     * page already points past the last loaded page, so the same getData call fetches the next
     * one.
     */
    private void loadNextPage(final RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        // Every argument goes to the server as a string. items and myAdapter are created in
        // initView, so this must not run before it.
        HttpUtil.getInstance().selectTask(types+"", LoginUtil.getUserInfo().id+"", page+"", pageSize+"").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<FireWorkInspectRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(FireWorkInspectRecord record) {
                // page still holds the requested number here, which is how a refresh is told apart
                // from a load-more.
                if (page == 1) {
                    refreshLayout.finishRefresh(200);
                } else {
                    refreshLayout.finishLoadMore();//加载完成
                }
                // A null record or a code other than 1 shows a toast. Code 1 with a null object
                // ends quietly. In both cases load-more is turned off, items stay as they were and
                // page is not advanced.
                if (record == null || record.code != 1 || record.object == null) {
                    if(record == null || record.code != 1) {
                        DebugUtil.toast("网络异常~");
                    }
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                List<TZyApplyPageInfoRecord.ListBean> list = record.object.list;
                // A full page (20 rows) keeps load-more on. A short, empty or null list turns it
                // off, for example 7 rows.
                if (list != null && list.size() == pageSize) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                // Cleared only on the first page, so later pages append to the rows already shown.
                if (page == 1) {
                    items.clear();
                }
                // An empty page after earlier rows only appends a footer. If items is empty here,
                // the check below adds the no-data placeholder instead.
                if (list == null || list.size() <= 0) {
                    if(items.size() > 0){
                        items.add(new AnyItem(TYPE_NO_MORE,new Object()));
                    }
                } else {
                    for (TZyApplyPageInfoRecord.ListBean bean : list) {
                        items.add(new AnyItem(TYPE_NORMAL,bean));
                    }
                    // A short page marks the end. For example, page 2 with 7 rows adds 7 task rows
                    // and then one footer.
                    if(list.size() < pageSize){
                        items.add(new AnyItem(TYPE_NO_MORE,new Object()));
                    }
                }
                // Reached with an empty list only when page 1 returned nothing, so the screen
                // shows one placeholder row.
                if(items.size() == 0){
                    items.add(new AnyItem(TYPE_NO_DATA,new Object()));
                }
                myAdapter.notifyDataSetChanged();
                // Advanced even when the page was empty, but load-more is already off by then.
                page++;
            }

            @Override
            public void onError(Throwable e) {
                // A network error leaves items and page untouched, so the next pull or load-more
                // repeats the same request.
                if (page == 1) {
                    refreshLayout.finishRefresh(200);
                } else {
                    refreshLayout.finishLoadMore();//加载完成
                }
                DebugUtil.toast("网络异常~");
            }
        });
    }

    /**
     * Stores both values in the arguments bundle so init can read them back.
     */
    public static FireWorkInspectFragment getInstance(int index, int types) {
        FireWorkInspectFragment fragment = new FireWorkInspectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("types", types);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        // getArguments must be non-null, so the fragment is expected to come from getInstance.
        index = getArguments().getInt("index");
        types = getArguments().getInt("types");
        // Paired with the unregister in onDestroy. Without it the bus keeps a reference to the
        // fragment after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // The lambda parameter hides the field of the same name, and reloadFirstPage ignores it.
        refreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(linearLayoutManager);
        items = new ArrayList<>();
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fire_work_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any JobTicket event refreshes the list on the main thread, because it touches views. The
     * getView check skips it while no view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJob(MainBus.JobTicket event) {
        if (getView() != null) {
            // Starts a refresh through the layout, which calls the listener set in initView and so
            // reloads page 1.
            refreshLayout.autoRefresh(200,100,1,false);
        }
    }

    /**
     * Same refresh as onEventJob, run when this fragment's tab is tapped.
     */
    @Override
    public void tabClick() {
        if (getView() != null) {
            refreshLayout.autoRefresh(200,100,1,false);
        }
    }

    /**
     * Reads the fragment's items list directly. Each change to it must be followed by
     * notifyDataSetChanged, as onSuccess does.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public int getItemCount() {
            // items is null until initView runs, so this reports zero rows until then.
            return items != null ? items.size() : 0;
        }

        /**
         * All five values are turned into strings for the extras. type comes from the fragment,
         * the rest from the row.
         */
        private void openInspectActivity(TZyApplyPageInfoRecord.ListBean bean, View v) {
            IntentUtil.startActivityWithFiveString(getActivity(), JobTicketInspectActivity.class,
                    "id", bean.id+"",
                    "taskId", bean.taskId+"",
                    "type", types+"",
                    "checkType", bean.checkType+"",
                    "count", bean.count+""
            );
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only task rows are bound. Footer and placeholder holders show their layouts
            // unchanged.
            if (holder instanceof VH1) {
                VH1 vh1 = (VH1) holder;
                // Only TYPE_NORMAL items get a VH1, and those items always wrap a ListBean.
                TZyApplyPageInfoRecord.ListBean bean = (TZyApplyPageInfoRecord.ListBean) items.get(position).object;
                if (bean == null) {
                    return;
                }
                // Holders are recycled, so every view state is set again on each bind, not only
                // the ones that differ from the layout.
                vh1.view_holder.setVisibility(View.GONE);
                vh1.fl_root.setOnClickListener((View v) -> openInspectActivity(bean, v));
                vh1.iv_arrow.setVisibility(View.VISIBLE);
                switch (types) {
                    case 1:
                        vh1.tv_name.setText("动火作业");
                        break;
                    case 2:
                        vh1.tv_name.setText("空间作业");
                        break;
                    case 3:
                        vh1.tv_name.setText("高处作业");
                        break;
                    case 4:
                        vh1.tv_name.setText("吊装作业");
                        break;
                    case 5:
                        vh1.tv_name.setText("断路作业");
                        break;
                    case 6:
                        vh1.tv_name.setText("动土作业");
                        break;
                    case 7:
                        vh1.tv_name.setText("临时用电");
                        break;
                    default:
                        vh1.tv_name.setText("盲板抽堵");
                        break;
                }
                vh1.tv_num.setText("作业编号：" + bean.num);
                vh1.tv_start_time.setText("开始时间：" + bean.startTime);
                vh1.tv_end_time.setText("结束时间：" + bean.endTime);
                vh1.tv_content.setText("作业内容：" + bean.content);
                vh1.tv_time1.setVisibility(View.VISIBLE);
                vh1.tv_time2.setVisibility(View.VISIBLE);
                vh1.tv_time3.setVisibility(View.VISIBLE);
                // Empty or null times show as a bare label instead of the text "null".
                vh1.tv_time1.setText("实际开始：" + (TextUtils.isEmpty(bean.startTimeFact) ? "" : bean.startTimeFact));
                vh1.tv_time2.setText("实际结束：" + (TextUtils.isEmpty(bean.endTimeFact) ? "" : bean.endTimeFact));
                if(!TextUtils.isEmpty(bean.estimateEndTime)) {
                    // colour only the "(超时)/(未超时)" suffix after the prefix and the time
                    SpannableString span = new SpannableString("预计结束：" + bean.estimateEndTime + (TextUtils.equals("1", bean.timeState) ? " (超时)" : " (未超时)"));
                    // The span starts after the 5-character label plus the time. For a
                    // 16-character time it starts at 21 and runs to the end. The colour is red
                    // when timeState is "1" and green otherwise.
                    span.setSpan(TextUtils.equals("1", bean.timeState) ? new ForegroundColorSpan(getResources().getColor(R.color.common_main_red)) : new ForegroundColorSpan(getResources().getColor(R.color.common_main_green)), bean.estimateEndTime.length() + 5, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vh1.tv_time3.setText(span);
                }else{
                    // Rows without an estimate show only the label, and no span is left over from
                    // a recycled row.
                    vh1.tv_time3.setText("预计结束：");
                }
                vh1.ll_bottom.setVisibility(View.VISIBLE);
                // Only check types 2 and 3 set a label. Other values clear tv_state1.
                switch (bean.checkType) {
                    case 2:
                        vh1.tv_state1.setText("作业中现场监护人检查");
                        break;
                    case 3:
                        vh1.tv_state1.setText("作业中审批人检查");
                        break;
                    default:
                        vh1.tv_state1.setText("");
                        break;
                }
                vh1.tv_state2.setVisibility(View.VISIBLE);
                // count is shown as the inspection round, and it is also sent as the count extra
                // when the row is tapped.
                vh1.tv_state2.setText("第" + bean.count + "次检查");
                vh1.tv_state2.setBackgroundResource(R.drawable.bg_drawable_blue);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than the first two, including unknown ones, gets the footer
            // layout.
            switch (viewType){
                case TYPE_NORMAL:
                    return new VH1(LayoutInflater.from(getContext()).inflate(R.layout.fire_work_item, parent, false));
                case TYPE_NO_DATA:
                    return new VH3(LayoutInflater.from(getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false));
                case TYPE_NO_MORE:
                default:
                    return new VH2(LayoutInflater.from(getContext()).inflate(R.layout.mission_footer_layout, parent, false));
            }
        }
    }

    /**
     * Each annotated field is filled from the row view by ViewInjectUtil in the constructor.
     */
    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.view_holder) View view_holder;
        @ViewInject(id = R.id.fl_root) LinearLayout fl_root;
        @ViewInject(id = R.id.tv_name) TextView tv_name;
        @ViewInject(id = R.id.tv_num) TextView tv_num;
        @ViewInject(id = R.id.tv_start_time) TextView tv_start_time;
        @ViewInject(id = R.id.tv_end_time) TextView tv_end_time;
        @ViewInject(id = R.id.tv_content) TextView tv_content;
        @ViewInject(id = R.id.tv_time1) TextView tv_time1;
        @ViewInject(id = R.id.tv_time2) TextView tv_time2;
        @ViewInject(id = R.id.tv_time3) TextView tv_time3;
        @ViewInject(id = R.id.ll_bottom) LinearLayout ll_bottom;
        @ViewInject(id = R.id.tv_state1) TextView tv_state1;
        @ViewInject(id = R.id.tv_state2) TextView tv_state2;
        @ViewInject(id = R.id.iv_arrow) ImageView iv_arrow;

        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holds the footer layout. The adapter never binds it.
     */
    static class VH2 extends RecyclerView.ViewHolder {
        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holds the no-data placeholder layout. It is shown only when the first page is empty.
     */
    static class VH3 extends RecyclerView.ViewHolder {
        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

}
