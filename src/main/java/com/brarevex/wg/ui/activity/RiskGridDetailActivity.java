/*
 * Loads the grading detail of one risk point, chosen by the "riskPointId" and "enterpriseId"
 * intent extras, and lists each returned entry in a RecyclerView. init reads the extras before
 * initView starts the first refresh, since getData sends both values with the request. Each
 * successful response replaces the shared items list that MyAdapter reads, then notifies the
 * adapter. Each entry row keeps its content list collapsed until the switch or the list itself is
 * tapped. Tapping the row opens RiskDangersListActivity for that entry's inspector and
 * classification.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.DangerContentListRecord;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RiskGridDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "RiskGridDetailActivity";
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private MyAdapter myAdapter;
    /**
     * Null until the first successful response, so getItemCount returns 0 before then; each
     * AnyItem's type picks the row kind: 0 entry, 1 footer, 2 empty view.
     */
    private List<AnyItem> items;
    /**
     * Risk point id from the intent; it is sent in the request and passed on as the "id" extra
     * when a row is opened.
     */
    private String id;
    private String enterpriseId;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.risk_grid_detail_activity;
    }

    @Override
    public void init() {
        setTitleStr("风险点分级管控详情");
        id = getIntent().getStringExtra("riskPointId");
        enterpriseId = getIntent().getStringExtra("enterpriseId");
    }

    @Override
    public void initView() {
        // The RefreshLayout argument is ignored; every pull just reloads the whole list.
        refreshLayout.setOnRefreshListener(this::refresh);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        // With animationOnly set to false the automatic refresh also fires the refresh listener,
        // so this call performs the initial load.
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    private void refresh(RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onClick(View v) {
    }

    public void getData() {
        HttpUtil.getInstance().getLevelListDetailCountNew(enterpriseId,id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<DangerContentListRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DangerContentListRecord dangerContentListRecord) {
                // Called on both success and error so the refresh header never stays spinning.
                refreshLayout.finishRefresh(200);
                // Only code 1 counts as success; other codes show the server message and leave the
                // current list on screen.
                if (dangerContentListRecord != null && dangerContentListRecord.getCode() == 1) {
                    // A new list replaces the old one rather than clearing it, so stale rows from
                    // an earlier load are dropped.
                    items = new ArrayList<>();
                    if (dangerContentListRecord.getObject() != null && dangerContentListRecord.getObject().size() > 0) {
                        for (DangerContentListRecord.ObjectBean bean : dangerContentListRecord.getObject()) {
                            items.add(new AnyItem(0, bean));
                        }
                    }
                    // footer when there is data, empty view otherwise
                    if (items.size() > 0) {
                        items.add(new AnyItem(1, null));
                    }else {
                        items.add(new AnyItem(2, null));
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    DebugUtil.toast(dangerContentListRecord.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The current items are kept on a network error; only a toast is shown.
                refreshLayout.finishRefresh(200);
                DebugUtil.toast("网络异常~");

            }
        });
    }


    /**
     * Holder for a type 0 entry row; ViewInjectUtil fills the annotated fields from the inflated
     * item view.
     */
    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.tv_danger_count)
        TextView tv_danger_count;
        @ViewInject(id = R.id.tv_content_list)
        TextView tv_content_list;
        @ViewInject(id = R.id.tv_switch)
        TextView tv_switch;
        @ViewInject(id = R.id.tv_classify)
        TextView tv_classify;
        @ViewInject(id = R.id.tv_month_inspect_count)
        TextView tv_month_inspect_count;

        public VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Footer holder with no bound fields; its layout is shown as inflated.
     */
    static class VH2 extends RecyclerView.ViewHolder {

        public VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Empty-state holder, used for type 2 and any other unknown type.
     */
    static class VH3 extends RecyclerView.ViewHolder {

        public VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            // The stored type drives onCreateViewHolder, so each AnyItem's type must be 0, 1 or 2
            // to match a layout.
            return items.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_contents_item, parent, false));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer and empty rows need no binding; only entry rows get data.
            if (holder instanceof VH1) {
                VH1 vh1 = (VH1) holder;
                DangerContentListRecord.ObjectBean bean = (DangerContentListRecord.ObjectBean) items.get(position).object;
                // For classify "Ⅱ级" and inspector "A" this reads "管控级别：Ⅱ级(A)"; an empty classify
                // leaves just "(A)".
                vh1.tv_classify.setText("管控级别：" + (TextUtils.isEmpty(bean.getClassify()) ? "" : bean.getClassify()) + "(" + bean.getInspectUserName() + ")");
                vh1.tv_month_inspect_count.setText("近一月巡检数：" + bean.getCheckNumber());
                vh1.tv_danger_count.setText("发现隐患数：" + bean.getHiddenNumber());
                vh1.tv_switch.setOnClickListener(v -> onSwitchClick(vh1, v));
                vh1.tv_content_list.setText(getStr(bean.getRiskContent()));
                // Holders are recycled, so each bind resets to collapsed; otherwise a reused
                // holder would keep another row's expanded state.
                vh1.tv_switch.setSelected(false);
                vh1.tv_content_list.setVisibility(View.GONE);
                vh1.tv_content_list.setOnClickListener(v -> onContentClick(vh1, v));
                vh1.ll_root.setOnClickListener(v -> openDangerList(bean,v));
            }
        }

        private void onSwitchClick(VH1 vh1, View v) {
            showDescs(vh1);
        }

        private void onContentClick(VH1 vh1, View v) {
            showDescs(vh1);
        }

        /**
         * Passes the risk point and enterprise ids together with this row's inspector id and
         * classify as four string extras.
         */
        private void openDangerList(DangerContentListRecord.ObjectBean bean,View v){
            IntentUtil.startActivityWithFourString(RiskGridDetailActivity.this, RiskDangersListActivity.class, "id", id, "enterpriseId", enterpriseId, "userId", bean.getInspectUserId(), "classify", bean.getClassify());

        }

        // one line per '&'-separated entry
        private String getStr(String str){
            // Puts each '&'-separated part on its own line, leaving a trailing newline; for
            // example "a&b" becomes "a\nb\n".
            StringBuilder builder = new StringBuilder();
            String[] strings = str.split("&");
            for (String string : strings){
                builder.append(string).append("\n");
            }
            return builder.toString();
        }

        /**
         * The switch's selected state doubles as the expanded flag, so a tap flips both it and the
         * list visibility together.
         */
        private void showDescs(VH1 vh) {
            if (vh.tv_switch.isSelected()) {
                vh.tv_switch.setSelected(false);
                vh.tv_content_list.setVisibility(View.GONE);
            } else {
                vh.tv_switch.setSelected(true);
                vh.tv_content_list.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }
}
