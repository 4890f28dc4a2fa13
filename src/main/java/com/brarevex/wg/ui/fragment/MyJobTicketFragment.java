/*
 * Shows a paged list of job tickets for one job category (`types`) and the logged-in user, inside
 * a pull-to-refresh layout. Pull-to-refresh resets `page` to 1 and load-more advances it. Both
 * call `getData`, which hands the server record to `setData`, or to `setHolder` on failure.
 * `setData` fills the shared `items` list with record rows (type 0), an end-of-list footer (type
 * 1) or a no-data placeholder (type 2), and `MyAdapter` maps each type to a view holder.
 * `getInstance` must supply the arguments that `init` reads, and only the tab with index 0 loads
 * by itself when its view is set up; other tabs wait for `tabClick`.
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

import androidx.annotation.NonNull;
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

public class MyJobTicketFragment extends BaseFragment{
    public static final String TAG = "MyJobTicketFragment";
    /**
     * Tab position read from the arguments; only 0 triggers the automatic first load in
     * `initView`.
     */
    private int index;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private MyAdapter myAdapter;
    /**
     * Shared by `setData`, `setHolder` and the adapter; it stays null until the first result or
     * placeholder, and each entry's type picks its row layout.
     */
    private List<AnyItem> items;
    /**
     * One-based page number sent with each request; it is compared with the server's page count to
     * detect the last page.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Job category code, sent to the server and also used to pick each row's title.
     */
    private int types;


    /**
     * Load-more is switched back on here because reaching the last page or an error turns it off.
     * The method works on the field, not on the listener's argument.
     */
    private void reloadFirstPage(RefreshLayout refreshLayout){
        this.refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    /**
     * The page number is advanced before the request, so `getData` asks for the following page.
     */
    private void loadNextPage(RefreshLayout refreshLayout){
        page++;
        getData(false);
    }

    /**
     * `isFresh` selects which of the layout's two indicators to stop; a refresh finishes after 200
     * ms, a load-more at once.
     */
    private void endSmart(boolean isFresh){
        if(isFresh) this.refreshLayout.finishRefresh(200);
        else this.refreshLayout.finishLoadMore();
    }

    private void getData(boolean isFresh){
        // All query values go as strings, and `LoginUtil.getUserInfo()` must return the logged-in
        // user. The response arrives in `onSuccess` or `onError` below.
        HttpUtil.getInstance().tZyApplyPageInfo(page + "", pageSize + "", types + "", LoginUtil.getUserInfo().id + "")
            .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<TZyApplyPageInfoRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(TZyApplyPageInfoRecord objectBaseEntity) {
                // The indicator is stopped first, so it ends even when `setData` returns early.
                endSmart(isFresh);
                setData(objectBaseEntity, isFresh);
            }

            @Override
            public void onError(Throwable e) {
                endSmart(isFresh);
                // After a failure, load-more stays off until the next pull-to-refresh turns it on
                // again.
                refreshLayout.setEnableLoadMore(false);
                DebugUtil.toast("网络异常~");
                // On a failed load-more, `setHolder` does nothing, so the rows already shown stay.
                setHolder(isFresh);
            }
        });
    }

    /**
     * Stores both values in the arguments bundle, which `init` reads back.
     */
    public static MyJobTicketFragment getInstance(int index,int types){
        MyJobTicketFragment fragment = new MyJobTicketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("types", types);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setData(TZyApplyPageInfoRecord objectBaseEntity, boolean isFresh){
        // A record whose code is not 1 is handled like a network failure.
        if(objectBaseEntity == null || objectBaseEntity.code != 1){
            DebugUtil.toast("网络异常~");
            refreshLayout.setEnableLoadMore(false);
            setHolder(isFresh);
            return;
        }
        // An empty page while appending to existing rows adds a footer to mark the end. Otherwise
        // `setHolder` shows the placeholder, but only for a fresh load; an empty load-more with no
        // rows leaves the list as it is.
        if(objectBaseEntity.object == null || objectBaseEntity.object.list == null || objectBaseEntity.object.list.size() <= 0){
            if(!isFresh && items != null && items.size() > 0){
                items.add(new AnyItem(1, null));
                myAdapter.notifyDataSetChanged();
            }else{
                setHolder(isFresh);
            }
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        if(items == null) items = new ArrayList<>();
        // A fresh result replaces earlier rows, including any footer or placeholder; a load-more
        // appends after them.
        if(items.size() > 0 && isFresh) items.clear();
        for(TZyApplyPageInfoRecord.ListBean bean:objectBaseEntity.object.list){
            items.add(new AnyItem(0, bean));
        }
        // Example: on page 2 with `pages` 2, `hasMore` is false, so a footer is added and
        // load-more is disabled; on page 1 with `pages` 3, more can still be loaded.
        boolean hasMore = page < objectBaseEntity.object.pages;
        if(!hasMore) {
            items.add(new AnyItem(1, null));
            refreshLayout.setEnableLoadMore(false);
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Only a fresh load replaces the whole list with a single placeholder entry (type 2); a failed
     * load-more leaves the list unchanged.
     */
    private void setHolder(boolean isFresh) {
        if (isFresh) {
            if (items == null) items = new ArrayList<>();
            if (items.size() > 0) items.clear();
            items.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void init() {
        // `getArguments()` must be non-null here, which holds when the fragment was built by
        // `getInstance`.
        index = getArguments().getInt("index");
        types = getArguments().getInt("types");
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(layout -> reloadFirstPage(layout));
        refreshLayout.setOnLoadMoreListener(layout -> loadNextPage(layout));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        // Only the first tab starts a refresh on its own. With `animationOnly` false, the refresh
        // listener runs and loads page 1.
        if(index == 0) refreshLayout.autoRefresh(200, 100, 1.0f, false);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fire_work_fragment;
    }

    @Override
    public void tabClick() {
        // The refresh is started only once the fragment has a view, since `refreshLayout` is taken
        // from that view.
        if(this.getView() != null){
            refreshLayout.autoRefresh(200, 100, 1.0f, false);
        }
    }

    class MyAdapter extends RecyclerView.Adapter{


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 is a ticket row, 1 the end footer, and 2 or any unknown type the no-data
            // placeholder.
            switch (viewType){
                case 0:
                    return new VH1(LayoutInflater.from(getContext()).inflate(R.layout.fire_work_item, parent, false));
                case 1:
                    return new VH2(LayoutInflater.from(getContext()).inflate(R.layout.mission_footer_layout, parent, false));
                case 2:
                default:
                    return new VH3(LayoutInflater.from(getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // This is only reached when `getItemCount` is above zero, so `items` is non-null here.
            return items.get(position).type;
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows, so nothing appears before the first load.
            return items != null ? items.size() : 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only ticket rows need binding; the footer and placeholder layouts show fixed
            // content.
            if(holder instanceof VH1){
                VH1 vh1 = (VH1) holder;
                TZyApplyPageInfoRecord.ListBean bean = (TZyApplyPageInfoRecord.ListBean) items.get(position).object;
                if(bean == null) return;
                // Row views are recycled, so every visibility is set again on each bind.
                vh1.view_holder.setVisibility(View.GONE);
                vh1.fl_root.setOnClickListener(v -> startDetailActivity(bean, v));
                vh1.iv_arrow.setVisibility(View.VISIBLE);
                // The title comes from the fragment's category, not from the row, so every row in
                // one tab has the same title; any code outside 1–7 gets the last label.
                switch (types){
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
                // An empty actual start or end time shows as the bare label.
                vh1.tv_time1.setText("实际开始：" + (TextUtils.isEmpty(bean.startTimeFact) ? "" : bean.startTimeFact));
                vh1.tv_time2.setText("实际结束：" + (TextUtils.isEmpty(bean.endTimeFact) ? "" : bean.endTimeFact));
                // A `timeState` of "1" adds a red overtime suffix and any other value a green
                // not-overtime suffix. Example: a 16-character end time starts the span at 21, so
                // it covers only the suffix.
                if(!TextUtils.isEmpty(bean.estimateEndTime)){
                    SpannableString spannableString = new SpannableString("预计结束：" + bean.estimateEndTime + (TextUtils.equals("1", bean.timeState) ? " (超时)" : " (未超时)"));
                    // 5 为前缀“预计结束：”的长度，只给后面的超时状态着色
                    spannableString.setSpan(TextUtils.equals("1", bean.timeState) ? new ForegroundColorSpan(getResources().getColor(R.color.common_main_red)) : new ForegroundColorSpan(getResources().getColor(R.color.common_main_green)), bean.estimateEndTime.length() + 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vh1.tv_time3.setText(spannableString);
                }else{
                    vh1.tv_time3.setText("预计结束：");
                }
                vh1.ll_bottom.setVisibility(View.VISIBLE);
                // The second badge is hidden by default and shown only for process 2 when
                // `isApprove` is 0.
                vh1.tv_state2.setVisibility(View.GONE);
                // Process codes 1–8 each map to a badge text and background, with 5 and 6 sharing
                // one; any other code shows the cancelled label.
                switch (bean.process) {
                    case 1:
                        vh1.tv_state1.setText("待整改");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_red);
                        break;
                    case 2:
                        // When `isApprove` is 0, `zystatus` 1 gives the red not-rectified badge
                        // and any other value the blue rectified one.
                        if (bean.isApprove == 0) {
                            if (bean.zystatus == 1) {
                                vh1.tv_state1.setText("隐患未整改");
                                vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_red);
                            } else {
                                vh1.tv_state1.setText("隐患已整改");
                                vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_blue);
                            }
                            vh1.tv_state2.setVisibility(View.VISIBLE);
                            vh1.tv_state2.setText("人员待提交");
                            vh1.tv_state2.setBackgroundResource(R.drawable.title_drawable_blue);
                        } else {
                            vh1.tv_state1.setText("待监督确认");
                            vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_999);
                        }
                        break;
                    case 3:
                        vh1.tv_state1.setText("待审批");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_999);
                        break;
                    case 4:
                        vh1.tv_state1.setText("待现场教育");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_999);
                        break;
                    case 5:
                    case 6:
                        vh1.tv_state1.setText("作业中");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_999);
                        break;
                    case 7:
                        vh1.tv_state1.setText("待验收");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_999);
                        break;
                    case 8:
                        vh1.tv_state1.setText("已验收");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_green);
                        break;
                    default:
                        vh1.tv_state1.setText("已取消");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_999);
                        break;
                }

            }
        }

        /**
         * Opens the detail screen with six string extras. "type" is always "0", and the row's
         * `isApprove` is passed under the key "hasUser".
         */
        private void startDetailActivity(TZyApplyPageInfoRecord.ListBean bean, View v){
            IntentUtil.startActivityWithSixString(getActivity(), JobTicketDetailActivity.class,
                    "kind", types + "",
                    "id", bean.id + "",
                    "type", "0",
                    "process", bean.process + "",
                    "hasUser", bean.isApprove + "",
                    "zystatus", bean.zystatus + "");
        }
    }

    static class VH1 extends RecyclerView.ViewHolder{

        @ViewInject(id = R.id.view_holder)
        View view_holder;
        @ViewInject(id = R.id.iv_arrow)
        ImageView iv_arrow;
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
        @ViewInject(id = R.id.ll_bottom)
        LinearLayout ll_bottom;
        @ViewInject(id = R.id.tv_state1)
        TextView tv_state1;
        @ViewInject(id = R.id.tv_state2)
        TextView tv_state2;
        @ViewInject(id = R.id.tv_time1)
        TextView tv_time1;
        @ViewInject(id = R.id.tv_time2)
        TextView tv_time2;
        @ViewInject(id = R.id.tv_time3)
        TextView tv_time3;
        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;

        VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * The footer holder has no fields; its layout is shown as inflated.
     */
    static class VH2 extends RecyclerView.ViewHolder{

        VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * The placeholder holder has no fields; its layout is shown as inflated.
     */
    static class VH3 extends RecyclerView.ViewHolder{

        VH3(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
