/*
 * Shows a pull-to-refresh list of log entries for the record whose id arrives in the launching
 * Intent. initView wires the refresh listener and adapter, then starts an automatic refresh, and
 * that refresh runs getData through the listener. On a successful, non-empty response getData
 * rebuilds the shared itemList as one type-0 row per entry plus a trailing type-1 footer row. Both
 * the success and the error callback close the refresh header. The adapter reads itemList
 * directly, so it shows nothing until the first load that returns entries.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.SelectLogRecord;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class JobTicketLogActivity extends BaseActivity {
    public static final String TAG = "JobTicketLogActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Set in init from the Intent extra "id" and sent unchanged to selectLog on every refresh; it
     * stays null if the caller passed no such extra.
     */
    private String id;
    private MyAdapter myAdapter;
    /**
     * Shared with MyAdapter, which treats null as zero rows; it is created lazily on the first
     * response that carries entries.
     */
    private List<AnyItem> itemList;

    private void endSmart(){
        // Closes the refresh header after a 200 ms delay; called on success and on error so the
        // spinner never stays open.
        refreshLayout.finishRefresh(200);
    }

    private void refreshData(RefreshLayout refreshlayout) {
        getData();
    }

    private void getData(){
        // A response with code other than 1, or with a null or empty entry list, changes nothing,
        // so rows from the previous refresh stay on screen.
        HttpUtil.getInstance().selectLog(id)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectLogRecord>() {
                    @Override public void onSubscribe(Disposable d) {}
                    @Override public void onSuccess(SelectLogRecord record) {
                        endSmart();
                        if (record != null && record.code == 1) {
                            List<SelectLogRecord.ObjectBean> object = record.object;
                            if(object != null && object.size() > 0){
                                if(itemList==null){
                                    itemList= new ArrayList<>();
                                }
                                // Clearing before adding keeps a refresh from appending a second
                                // copy of the list; 3 entries always give exactly 4 rows (entries
                                // at 0–2, footer at 3).
                                if(itemList.size() > 0){
                                    itemList.clear();
                                }
                                for(SelectLogRecord.ObjectBean objectBean:record.object){
                                    itemList.add(new AnyItem(0,objectBean));
                                }
                                // The footer row carries no data; onCreateViewHolder gives it VH2,
                                // which onBindViewHolder never fills.
                                itemList.add(new AnyItem(1,null));
                                myAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    @Override public void onError(Throwable e) {
                        endSmart();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void init() {
        setTitleStr("日志流水");
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(rl -> {
            refreshData(rl);
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);

        // This refresh goes through the listener set above, so it also performs the first data
        // load; there is no separate initial fetch.
        refreshLayout.autoRefresh(200,100,1,false);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.job_ticket_log_activity;
    }

    /**
     * The row's AnyItem.type is used as the view type: 0 inflates a log item (VH1), and any other
     * value inflates the footer (VH2).
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return itemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only log rows are bound; the footer layout is static.
            if(holder instanceof VH1){
                VH1 vh1 = (VH1) holder;
                AnyItem anyItem = itemList.get(position);
                SelectLogRecord.ObjectBean object = (SelectLogRecord.ObjectBean) anyItem.object;
                if(object==null){
                    return;
                }
                // Empty or null date and message fall back to the placeholder text instead of
                // leaving the row blank.
                vh1.tv_title.setText(!TextUtils.isEmpty(object.createDate) ? object.createDate : "暂无");
                vh1.tv_content.setText(!TextUtils.isEmpty(object.message) ? object.message : "暂无");
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(viewType == 0){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_ticket_log_item,parent,false);
                return new VH1(view);
            }else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,parent,false);
                return new VH2(view);
            }
        }


    }

    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        @ViewInject(id = R.id.iv_icon)
        ImageView iv_icon;

        /**
         * Fills the annotated view fields from itemView, so they are usable as soon as the holder
         * is built.
         */
        public VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    static class VH2 extends RecyclerView.ViewHolder {

        public VH2(@NonNull View itemView) {
            super(itemView);
        }
    }
}
