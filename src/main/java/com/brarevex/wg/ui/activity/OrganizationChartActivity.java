/*
 * Shows the enterprise's organization list in a pull-to-refresh RecyclerView and opens the member
 * list for a tapped entry. initView attaches the adapter and calls autoRefresh, which fires the
 * refresh listener and so getData. getData reads enterpriseId from the login record and requests
 * the list. On success the response list becomes userList with an empty bean appended, and
 * MyAdapter reads that shared list to choose between an organization row and a footer. Request
 * subscriptions are collected in disposables and disposed in onDestroy.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.OrgListRecord;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class OrganizationChartActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "OrganizationChartActivity";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private MyAdapter myAdapter;
    private List<OrgListRecord.ObjectBean> userList;
    /**
     * Holds each in-flight request subscription so that onDestroy can cancel them together;
     * without it a late response would still call into refreshLayout and myAdapter after the
     * activity is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Closes the refresh header after a 200 ms delay. getData calls this on every outcome (no
     * login record, success and error), so the header does not stay open.
     */
    private void endFresh() {
        refreshLayout.finishRefresh(200);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Needs the login record for enterpriseId. Without it the method ends the refresh, shows a
     * toast and sends no request.
     */
    private void getData() {
        LoginRecord.object signInData = LoginUtil.getUserInfo();
        if(signInData == null){
            endFresh();
            DebugUtil.toast("网络异常~");
            return;
        }

        HttpUtil.getInstance().getOrgList(signInData.enterpriseId+"")
            .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<OrgListRecord>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(OrgListRecord orgListRecord) {
                    // Runs before the response checks so the header closes whatever the response
                    // holds.
                    endFresh();
                    // Code 1 is the only value treated as success; any other code, or a null
                    // record, shows the network toast and leaves userList as it was.
                    if (orgListRecord != null && orgListRecord.code == 1) {
                        if (orgListRecord.object.size() > 0) {
                            // The response list itself becomes userList and replaces the previous
                            // one; when the object list is empty, the old list stays on screen.
                            userList = orgListRecord.object;
                            // an empty bean (id 0) is shown as the list footer
                            userList.add(new OrgListRecord.ObjectBean());
                            myAdapter.notifyDataSetChanged();

                        } else {
                            DebugUtil.toast("没有数据~");
                        }
                    } else {
                        DebugUtil.toast("网络异常~");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    endFresh();
                    DebugUtil.toast("网络异常~");
                }
            });

    }

    @Override
    public void init() {
        setTitleStr("组织架构");

    }

    @Override
    public void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        refreshLayout.setOnRefreshListener(unused -> onRefresh(unused));
        // Starts a refresh from code after 200 ms. Because animationOnly is false, the listener
        // set above runs, and that is what loads the data the first time.
        refreshLayout.autoRefresh(200,100,1f,false);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_layoutId = R.layout.organization_chart_activity;
        activity_theme = APP_THEME.WHITE_THEME;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            int type = 0;
            OrgListRecord.ObjectBean item = userList.get(position);
            if (item.id != 0) {
                type = 0;
            } else {
                type = 1;
            }
            return type;
        }

        @Override
        public int getItemCount() {
            // Returns zero until the first successful response assigns userList, so the adapter
            // can be attached in initView before any data exists.
            return userList != null ? userList.size() : 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Footer holders (VH2) have nothing to bind.
            if (holder instanceof VH1) {
                VH1 vh = (VH1) holder;
                OrgListRecord.ObjectBean item = userList.get(position);
                // Appending an empty string turns a null name into the text "null" rather than
                // passing null to setText.
                vh.tv_org_name.setText(item.organName + "");
                vh.tv_name.setText(item.userName + "");
                vh.tv_org_count.setText("部门人数（" + item.subordinatesCount + "）");
                vh.fl_root.setOnClickListener(view -> {
                    openMembers(item, view);
                });
            }
        }

        /**
         * Passes the organization id as the string extra "id"; OrganizationMembersActivity reads
         * it back in init as organId for its member requests.
         */
        private void openMembers(OrgListRecord.ObjectBean item, View view) {
            Intent intent = new Intent(OrganizationChartActivity.this, OrganizationMembersActivity.class);
            intent.putExtra("id", item.id+"");
            startActivity(intent);
            IntentUtil.startAnim(OrganizationChartActivity.this);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == 0) {
                viewHolder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.organiztion_item, parent, false));
            } else {
                viewHolder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false));
            }
            return viewHolder;
        }
    }

    /**
     * Holds the views of one organization row; the constructor fills the annotated fields from
     * itemView through ViewInjectUtil.
     */
    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;
        @ViewInject(id = R.id.tv_org_name)
        TextView tv_org_name;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_org_count)
        TextView tv_org_count;
        @ViewInject(id = R.id.tv_phone)
        TextView tv_phone;

        public VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH2 extends RecyclerView.ViewHolder {
        public VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
