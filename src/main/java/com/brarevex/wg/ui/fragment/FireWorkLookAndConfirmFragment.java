/*
 * Shows a paged, pull-to-refresh list of work tickets of one type code for the logged-in user,
 * with each row opening a detail screen. A refresh sets page back to 1 and a load-more raises it,
 * and both call getData. Its callback stops the running animation, then either fills items through
 * setData or shows a placeholder through setHolder. The fragment and its inner adapter share
 * items, whose entries have type 0 for a ticket row, 1 for the end-of-list footer and 2 for the
 * empty or error placeholder. initView must create the adapter before any response arrives,
 * because both result paths call notifyDataSetChanged on it.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.brarevex.wg.modle.bean.other.TZyApplyPageInfoRecord;
import com.brarevex.wg.ui.activity.JobTicketDetailActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FireWorkLookAndConfirmFragment extends BaseFragment {
    public static final String TAG = "MyJobTicketFragment";

    private int index;
    /**
     * Type code sent to the server as a filter, used to choose every row's title, and passed on as
     * "kind" to the detail screen.
     */
    private int types;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private MyAdapter myAdapter;
    /**
     * Stays null until the first result or placeholder; while it is null the adapter reports no
     * rows.
     */
    private List<AnyItem> items;
    /**
     * One-based number of the page last requested; setData compares it with the server's page
     * count to decide whether more pages exist.
     */
    private int page = 1;
    private int pageSize = 20;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private void refreshFirstPage(RefreshLayout smartRefreshLayout) {
        // Turn load-more back on, because reaching the last page or a failed request turns it off.
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    private void loadNextPage(RefreshLayout smartRefreshLayout) {
        // The page number is raised before the request; after a failure load-more stays off until
        // a refresh sets the page back to 1.
        page++;
        getData(false);
    }

    /**
     * Stops the animation that started the request: the refresh header for the first page, the
     * load-more footer otherwise.
     */
    private void endSmart(boolean isFirst) {
        if (isFirst) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void getData(boolean isFirst) {
        // Page, page size, type and user id are all sent as strings; whichever way the request
        // ends, the animation is stopped before the list is touched.
        HttpUtil.getInstance().selectProcesswithPage("" + page, "" + pageSize, "" + types, "" + LoginUtil.getUserInfo().id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<TZyApplyPageInfoRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(TZyApplyPageInfoRecord record) {
                endSmart(isFirst);
                setData(record, isFirst);
            }

            @Override
            public void onError(Throwable e) {
                endSmart(isFirst);
                // On failure loading more stays off; the placeholder replaces the list only for a
                // first-page request, so rows from earlier pages remain.
                refreshLayout.setEnableLoadMore(false);
                DebugUtil.toast("网络异常~");
                setHolder(isFirst);
            }
        });
    }

    /**
     * Puts index and types in the arguments bundle, which init reads back.
     */
    public static FireWorkLookAndConfirmFragment getInstance(int index, int types) {
        FireWorkLookAndConfirmFragment f = new FireWorkLookAndConfirmFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        b.putInt("types", types);
        f.setArguments(b);
        return f;
    }

    /**
     * A record counts as successful only when its code is 1; a null record or any other code takes
     * the same path as a network failure.
     */
    private void setData(TZyApplyPageInfoRecord record, boolean isFirst) {
        if(record != null && record.code == 1) {
            if(null != record.object && null != record.object.list && record.object.list.size() > 0) {
                if(items == null) {
                    items = new ArrayList<>();
                }
                // Only a first-page refresh drops old rows; a later page appends to them.
                if(items.size() > 0 && isFirst) {
                    items.clear();
                }
                for(TZyApplyPageInfoRecord.ListBean bean : record.object.list) {
                    items.add(new AnyItem(0, bean));
                }
                // Example: with pages = 3, after the third page page is 3, so 3 < 3 is false, the
                // footer is added and load-more is turned off.
                boolean hasMore = page < record.object.pages;
                if(!hasMore) {
                    items.add(new AnyItem(1, null));
                    refreshLayout.setEnableLoadMore(false);
                }
                myAdapter.notifyDataSetChanged();
            } else {
                // An empty page shows the placeholder when it is a first-page load or no rows
                // exist yet; otherwise the footer is added after the rows already shown.
                if(isFirst || null == items || items.size() <= 0) {
                    setHolder(isFirst);
                } else {
                    items.add(new AnyItem(1, null));
                    myAdapter.notifyDataSetChanged();
                }
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            DebugUtil.toast("网络异常~");
            refreshLayout.setEnableLoadMore(false);
            setHolder(isFirst);
        }
    }

    /**
     * Has an effect only for a first-page load, where it replaces every row with one type-2
     * placeholder entry; for a later page it leaves the list as it is.
     */
    private void setHolder(boolean isFirst) {
        if(isFirst) {
            if(items == null) {
                items = new ArrayList<>();
            }
            if(items.size() > 0) {
                items.clear();
            }
            items.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        // Assumes the fragment was built through getInstance, so the arguments bundle is present.
        index = bundle.getInt("index");
        types = bundle.getInt("types");
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this::refreshFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fire_work_fragment;
    }

    /**
     * refreshLayout exists only once the view is created, hence the check; autoRefresh then fires
     * the refresh listener, which reloads page 1.
     */
    @Override
    public void tabClick() {
        if(getView() != null) {
            refreshLayout.autoRefresh(200, 100, 1.0f, false);
        }
    }

    /**
     * Holder for type-0 ticket rows; its fields are bound from the item view by the injection
     * helper.
     */
    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_num)
        TextView tv_num;
        @ViewInject(id = R.id.tv_start_time)
        TextView tv_start_time;
        @ViewInject(id = R.id.tv_end_time)
        TextView tv_end_time;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        @ViewInject(id = R.id.tv_time1)
        TextView tv_time1;
        @ViewInject(id = R.id.tv_time2)
        TextView tv_time2;
        @ViewInject(id = R.id.tv_time3)
        TextView tv_time3;
        @ViewInject(id = R.id.iv_arrow)
        ImageView iv_arrow;
        @ViewInject(id = R.id.tv_state1)
        TextView tv_state1;
        @ViewInject(id = R.id.tv_state2)
        TextView tv_state2;
        @ViewInject(id = R.id.ll_bottom)
        LinearLayout ll_bottom;
        @ViewInject(id = R.id.view_holder)
        View view_holder;

        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for the type-1 end-of-list footer, whose layout needs no binding here.
     */
    static class VH2 extends RecyclerView.ViewHolder {

        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for the type-2 placeholder shown when the first page is empty or fails.
     */
    static class VH3 extends RecyclerView.ViewHolder {

        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return null == items ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each entry's type doubles as the view type that onCreateViewHolder maps to a layout.
            return items.get(position).type;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof VH1) {
                VH1 vh = (VH1) holder;
                TZyApplyPageInfoRecord.ListBean item = (TZyApplyPageInfoRecord.ListBean) items.get(position).object;
                // A row entry with no data object is left unbound.
                if (item == null) {
                    return;
                }
                vh.view_holder.setVisibility(View.GONE);
                vh.fl_root.setOnClickListener(v -> openJobDetail(item, v));
                // The title comes from the fragment's types, not the item, so every row shares it;
                // any value outside 1 to 7 gets the last title.
                switch (types) {
                    case 1:
                        vh.tv_name.setText("动火作业");
                        break;
                    case 2:
                        vh.tv_name.setText("空间作业");
                        break;
                    case 3:
                        vh.tv_name.setText("高处作业");
                        break;
                    case 4:
                        vh.tv_name.setText("吊装作业");
                        break;
                    case 5:
                        vh.tv_name.setText("断路作业");
                        break;
                    case 6:
                        vh.tv_name.setText("动土作业");
                        break;
                    case 7:
                        vh.tv_name.setText("临时用电");
                        break;
                    default:
                        vh.tv_name.setText("盲板抽堵");
                        break;
                }
                vh.tv_num.setText("作业编号：" + item.num);
                vh.tv_start_time.setText("开始时间：" + item.startTime);
                vh.tv_end_time.setText("结束时间：" + item.endTime);
                vh.tv_content.setText("作业内容：" + item.content);
                vh.tv_time1.setVisibility(View.VISIBLE);
                vh.tv_time2.setVisibility(View.VISIBLE);
                vh.tv_time3.setVisibility(View.VISIBLE);
                // A missing actual time leaves the label with nothing after it.
                vh.tv_time1.setText("实际开始：" + (TextUtils.isEmpty(item.startTimeFact) ? "" : item.startTimeFact));
                vh.tv_time2.setText("实际结束：" + (TextUtils.isEmpty(item.endTimeFact) ? "" : item.endTimeFact));
                // timeState "1" marks the ticket as overdue, shown in red; any other value is
                // shown in green. Example: a 16-character time puts the span start at 21, the
                // space before the bracketed suffix.
                if(!TextUtils.isEmpty(item.estimateEndTime)) {
                    String str = "预计结束：" + item.estimateEndTime + (TextUtils.equals("1", item.timeState) ? " (超时)" : " (未超时)");
                    SpannableString ss = new SpannableString(str);
                    ForegroundColorSpan span;
                    if (TextUtils.equals("1", item.timeState)) {
                        span = new ForegroundColorSpan(getResources().getColor(R.color.common_main_red));
                    } else {
                        span = new ForegroundColorSpan(getResources().getColor(R.color.common_main_green));
                    }
                    // colour only the timeout suffix after the 5-character label and the time
                    ss.setSpan(span, item.estimateEndTime.length() + 5, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vh.tv_time3.setText(ss);
                } else {
                    vh.tv_time3.setText("预计结束：");
                }
                vh.iv_arrow.setVisibility(View.VISIBLE);
                vh.ll_bottom.setVisibility(View.VISIBLE);
                // Process values 5 and 6 share a label; other values clear the label and background.
                switch (item.process) {
                    case 2:
                        vh.tv_state1.setText("待监督确认");
                        vh.tv_state1.setBackgroundResource(R.drawable.bg_drawable_blue);
                        break;
                    case 3:
                        vh.tv_state1.setText("待审批");
                        vh.tv_state1.setBackgroundResource(R.drawable.bg_drawable_blue);
                        break;
                    case 4:
                        vh.tv_state1.setText("待现场教育");
                        vh.tv_state1.setBackgroundResource(R.drawable.bg_drawable_blue);
                        break;
                    case 5:
                    case 6:
                        vh.tv_state1.setText("待结束");
                        vh.tv_state1.setBackgroundResource(R.drawable.bg_drawable_blue);
                        break;
                    case 7:
                        vh.tv_state1.setText("待验收");
                        vh.tv_state1.setBackgroundResource(R.drawable.bg_drawable_blue);
                        break;
                    default:
                        vh.tv_state1.setText("");
                        vh.tv_state1.setBackgroundResource(0);
                        break;
                }
            }
        }

        /**
         * 打开作业详情
         */
        private void openJobDetail(TZyApplyPageInfoRecord.ListBean item, View v) {
            // Opens the detail screen with string extras, where "type" is always "1"; item fields
            // are joined to "" so a null field arrives as "null".
            IntentUtil.startActivityWithSevString(getActivity(), JobTicketDetailActivity.class,
                    "kind", "" + types,
                    "id", "" + item.id,
                    "approveId", "" + item.approveId,
                    "type", "1",
                    "process", "" + item.process,
                    "status", "" + item.status,
                    "zystatus", "" + item.zystatus);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 gives a ticket row and 1 the footer; every other value, in practice 2,
            // gives the no-data placeholder.
            if(viewType == 0) {
                return new VH1(LayoutInflater.from(getContext()).inflate(R.layout.fire_work_item, parent, false));
            } else if(viewType == 1) {
                return new VH2(LayoutInflater.from(getContext()).inflate(R.layout.mission_footer_layout, parent, false));
            } else {
                return new VH3(LayoutInflater.from(getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false));
            }
        }
    }

}
