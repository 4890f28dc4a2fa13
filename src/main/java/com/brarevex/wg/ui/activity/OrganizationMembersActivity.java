/*
 * Lists the members of one organization page by page, in a RecyclerView with pull-to-refresh and
 * load-more. The organization id arrives as the "id" intent extra in init. A refresh resets page
 * to 1 and a load-more increments page first; both then call getData, whose flag says which kind
 * of request it is. Responses become AnyItem entries in itemList, and each entry's type picks the
 * row layout in MyAdapter: 0 member, 1 end footer, 2 no data, 3 error. When a load-more fails,
 * page is stepped back so the next attempt asks for the same page again.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.OrgUserListRecord;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OrganizationMembersActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "OrganizationMembersActivity";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private MyAdapter myAdapter;
    /**
     * Shared between getData, which fills it, and MyAdapter, which reads each entry's type and
     * object. It starts empty, so the adapter shows nothing before the first response.
     */
    private List<AnyItem> itemList = new ArrayList<>();
    private String organId;
    /**
     * The 1-based page to request. onLoadMore advances it before the call, and every failure path
     * of a load-more moves it back.
     */
    private int page = 1;
    private int pageSize = 20;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * True closes the refresh header and false closes the load-more footer, so each request ends
     * the indicator that started it.
     */
    private void endFreshOrLoad(boolean isRef) {
        if (isRef) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is switched back on here because reaching the last page, an empty first page
        // or an error switches it off.
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);

    }

    private void getData(boolean isRef) {
        LoginRecord.object signInData = LoginUtil.getUserInfo();
        if (signInData == null) {
            DebugUtil.toast("网络异常~");
            endFreshOrLoad(isRef);
            // Undoes the increment made by onLoadMore, so the failed page is requested again next
            // time.
            if (!isRef) {
                page--;
            }
            return;
        }

        HttpUtil.getInstance().getOrgUserList(organId,page+"",pageSize+"")
            .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<OrgUserListRecord>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(OrgUserListRecord orgUserListRecord) {
                    endFreshOrLoad(isRef);
                    if (orgUserListRecord != null && orgUserListRecord.code == 1 && orgUserListRecord.object != null && orgUserListRecord.object.list != null) {
                        if (orgUserListRecord.object.list.size() > 0) {
                            // A refresh replaces the list; a load-more appends after the rows
                            // already shown.
                            if (isRef) {
                                itemList.clear();
                            }
                            for (OrgUserListRecord.ListBean item : orgUserListRecord.object.list) {
                                itemList.add(new AnyItem(0,item));
                            }
                            // Example: with pages 3, loading page 3 appends the footer item (type
                            // 1) and switches load-more off. Loading page 2 of 3 adds rows only,
                            // and load-more stays on.
                            if (page >= orgUserListRecord.object.pages) {//最后一条
                                itemList.add(new AnyItem(1,null));
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            DebugUtil.toast("没有数据~");
                            // An empty first page shows the no-data row (type 2). An empty later
                            // page only rolls page back and leaves the rows already loaded.
                            if (isRef) {
                                itemList.clear();
                                itemList.add(new AnyItem(2,null));
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                page--;
                            }
                        }
                    } else {
                        DebugUtil.toast("网络异常~");
                        // A refresh replaces the list with the error row; a failed load-more keeps
                        // the rows and rolls page back.
                        if (isRef) {
                            setErrorData();
                        } else {
                            page--;
                        }
                    }
                    // Called on every success path, including those that only changed page, so the
                    // view follows itemList.
                    myAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {
                    endFreshOrLoad(isRef);
                    DebugUtil.toast("网络异常~");
                    if (isRef) {
                        setErrorData();
                        // Only the refresh branch changes itemList here, so only it notifies the
                        // adapter.
                        myAdapter.notifyDataSetChanged();
                    } else {
                        page--;
                    }
                }
            });

    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        page += 1;
        getData(false);
    }

    private void setErrorData() {
        // Clears every loaded row and shows a single error row, type 3, which onCreateViewHolder
        // maps to the error layout through its final else. Load-more stays off until the next
        // refresh.
        itemList.clear();
        itemList.add(new AnyItem(3,null));
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void init() {
        setTitleStr("人员搜索");
        // getStringExtra returns null if the extra is absent; the value is passed unchanged to
        // getOrgUserList.
        organId = getIntent().getStringExtra("id");

    }

    @Override
    public void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        refreshLayout.setOnRefreshListener(unused -> onRefresh(unused));
        refreshLayout.setOnLoadMoreListener(unused -> onLoadMore(unused));
        // Triggers the first refresh after 200 ms. Because animationOnly is false, onRefresh runs
        // and loads page 1.
        refreshLayout.autoRefresh(200,100,1f,false);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_layoutId = R.layout.organization_members_activity;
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
            return itemList.get(position).type;
        }

        @Override
        public int getItemCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VH1) {
                VH1 vh = (VH1) holder;
                // Only type 0 items produce VH1, and only those carry a ListBean in object; the
                // footer, no-data and error items hold null.
                OrgUserListRecord.ListBean item = (OrgUserListRecord.ListBean) itemList.get(position).object;
                vh.tv_name.setText(item.userName + "");

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == 0) {
                viewHolder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item, parent, false));
            } else if (viewType == 1) {
                viewHolder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false));
            } else if (viewType == 2) {
                viewHolder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false));
            } else {
                // Reached for type 3, the error row that setErrorData adds.
                viewHolder = new VH4(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_error_layout, parent, false));
            }
            return viewHolder;
        }
    }

    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * VH2, VH3 and VH4 only show fixed layouts; onBindViewHolder binds nothing to them.
     */
    static class VH2 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH3 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public VH3(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH4 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public VH4(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
