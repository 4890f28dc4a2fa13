/*
 * Lists surgical incision infection figures by department for a selected month range, with an
 * optional department filter. A pull-to-refresh or a tap on the search card calls getData. getData
 * queries the server with the enterprise id, orgId and the two month labels, then rebuilds the
 * list that MyAdapter shows. init has to create the list, the adapter and the loading dialog
 * before initView binds them and starts the first refresh. A department comes back from a picker
 * activity through onActivityResult. The month labels change through a bottom wheel dialog.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FindAllOperationRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.OrgListRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.WheelViewMonthBottomDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import io.reactivex.disposables.Disposable;

/**
 * 手术切口感染率
 */
public class HospLedgerOperationActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "HospLedgerOperationActivity";

    /**
     * The onClick switch handles the ids of these views.
     */
    @ViewInject(id = R.id.card_search, needClick = true)
    private CardView card_search;
    @ViewInject(id = R.id.tv_org, needClick = true)
    private TextView tv_org;
    @ViewInject(id = R.id.tv_org_cancel, needClick = true)
    private TextView tv_org_cancel;
    @ViewInject(id = R.id.tv_startDate, needClick = true)
    private TextView tv_startDate;
    @ViewInject(id = R.id.tv_endDate, needClick = true)
    private TextView tv_endDate;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Sent as the department filter. It stays null until a department is picked and becomes null
     * again on cancel.
     */
    private String orgId;
    private MyAdapter myAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Written by getData and read by MyAdapter. Each AnyItem carries a view type and the bean or
     * empty object for that row.
     */
    private List<AnyItem> list;

    /**
     * The pull-to-refresh path. Its argument is ignored, and the load closes the refresh header
     * instead of the dialog.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        getData(true);
    }

    /**
     * When isfresh is false, the modal dialog is shown because no refresh header is visible. When
     * it is true, the pull header already shows progress.
     */
    private void getData(boolean isfresh) {
        if (!isfresh) {
            loadingDialog.show();
        }
        // The start and end values are the label strings themselves, in the year-month form set by
        // initView or the date callbacks.
        HttpUtil.getInstance().findAllOperation("" + LoginUtil.getUserInfo().enterpriseId, orgId, tv_startDate.getText().toString(), tv_endDate.getText().toString())
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindAllOperationRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FindAllOperationRecord object) {
                        // Closes whichever indicator this call opened, so neither the dialog nor
                        // the header is left showing.
                        if (!isfresh) {
                            loadingDialog.dismiss();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                        // A non-null response with code 1 is the only success case. Otherwise a
                        // toast appears and the current rows remain.
                        if (object != null && object.getCode() == 1) {
                            // A null payload on success changes nothing, so the earlier results
                            // stay visible.
                            if (object.getObject() != null) {
                                List<FindAllOperationRecord.ObjectBean> objectList = object.getObject();
                                // The list is emptied first, so each query fully replaces what was
                                // shown.
                                list.clear();
                                // item types: 0 = data row, 1 = empty placeholder, 2 = footer
                                if (objectList != null && objectList.size() > 0) {
                                    for (FindAllOperationRecord.ObjectBean bean : objectList) {
                                        list.add(new AnyItem(0, bean));
                                    }
                                    // A footer follows the data only when rows exist. For example,
                                    // two beans make two rows and one footer, three items.
                                    list.add(new AnyItem(2, new Object()));
                                }
                                // Reached empty only when the server sent no beans. A lone
                                // placeholder then fills the list.
                                if (list.size() == 0) {
                                    list.add(new AnyItem(1, new Object()));
                                }
                                // The list was rebuilt as a whole, so every position is refreshed.
                                myAdapter.notifyDataSetChanged();
                            }
                        } else {
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors keep the existing rows. The indicator closes and a toast is
                        // shown.
                        if (!isfresh) {
                            loadingDialog.dismiss();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Maps each list entry to a layout by its type and fills in values only for data rows.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes straight from the stored AnyItem.
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder _holder, int _position) {
            AnyItem item = list.get(_position);
            // Types 1 and 2 use static layouts. Type 0 is always created as VH1 in
            // onCreateViewHolder, which makes the cast valid.
            if (getItemViewType(_position) == 0) {
                VH1 holder = (VH1) _holder;
                FindAllOperationRecord.ObjectBean bean = (FindAllOperationRecord.ObjectBean) item.object;
                // A missing department name shows an empty string after the label.
                holder.tv1.setText("科室：" + (TextUtils.isEmpty(bean.getOrgName()) ? "" : bean.getOrgName()));
                // The server values are shown as they come, each after a fixed label. No
                // formatting or threshold coloring is applied.
                holder.tv2.setText("住院人数：" + bean.getInNumber());
                holder.tv3.setText("同期新发感染人数：" + bean.getNewInfect());
                holder.tv4.setText("比率：" + bean.getInfectRate());
                holder.tv5.setText("同期新发感染例数：" + bean.getNewCase());
                holder.tv6.setText("比率：" + bean.getCaseRate());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
            RecyclerView.ViewHolder _ViewHolder;
            // Type 1 is the placeholder and type 0 a data row. The default branch covers the
            // footer type 2 and any other value.
            switch (_viewType) {
                case 1:
                    _ViewHolder = new VH2(LayoutInflater.from(_parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                    break;
                case 0:
                    _ViewHolder = new VH1(LayoutInflater.from(_parent.getContext()).inflate(R.layout.hospledger_operation_item, null));
                    break;
                default:
                    _ViewHolder = new VH3(LayoutInflater.from(_parent.getContext()).inflate(R.layout.mission_footer_layout, null));
                    break;
            }
            return _ViewHolder;
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.tv4)
            TextView tv4;
            @ViewInject(id = R.id.tv5)
            TextView tv5;
            @ViewInject(id = R.id.tv6)
            TextView tv6;

            public VH1(View itemView) {
                super(itemView);
                // Inflating with a null parent loses the root's layout params. These explicit
                // params keep the row full width with a wrapped height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

    /**
     * Only the year and month of the picked timestamp are kept. The label then feeds the next
     * query.
     */
    private void onStartDateSelected(long timeStamp) {
        tv_startDate.setText(new SimpleDateFormat("yyyy-MM").format(new Date(timeStamp)));
    }

    private void onEndDateSelected(long timeStamp) {
        tv_endDate.setText(new SimpleDateFormat("yyyy-MM").format(new Date(timeStamp)));
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospledger_operation_activity;
    }

    @Override
    public void init() {
        setTitleStr("手术切口感染率");

        // initView and getData both depend on these being set.
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        // Both range ends start at the current month.
        tv_startDate.setText(new SimpleDateFormat("yyyy-MM").format(new Date()));
        tv_endDate.setText(new SimpleDateFormat("yyyy-MM").format(new Date()));

        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // The animationOnly flag is false, so the listener set above runs and performs the first
        // load with getData(true).
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request started for the department picker. A selection is read only for
        // result 101 with non-null data.
        if (requestCode == 100 && resultCode == 101 && data != null) {
            OrgListRecord.ObjectBean bean = data.getParcelableExtra("bean");
            // The picker's numeric id becomes the string form used in the query.
            orgId = "" + bean.id;
            tv_org.setText(bean.organName);
            tv_org_cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search card triggers a load. Changing the department or months just updates the
        // filter for the next search or pull.
        switch (v.getId()) {
            case R.id.card_search:
                getData(false);
                break;
            case R.id.tv_org:
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                // The picker needs the user's enterprise, so nothing happens when no user is
                // logged in.
                if (userInfo == null) {
                    return;
                }
                Intent intent = new Intent(this, OrgListDangerActivity.class);
                intent.putExtra("enterpriseId", "" + userInfo.enterpriseId);
                intent.putExtra("enterpriseName", userInfo.enterpriseName);
                startActivityForResult(intent, 100);
                IntentUtil.startAnim(this);
                break;
            case R.id.tv_org_cancel:
                // Removes the filter so later queries cover every department, and resets the
                // label.
                orgId = null;
                tv_org.setText("选择科室");
                tv_org_cancel.setVisibility(View.GONE);
                break;
            case R.id.tv_startDate:
                try {
                    // The wheel opens at the month currently shown. A parse failure is logged and
                    // the dialog is skipped.
                    new WheelViewMonthBottomDialog(new SimpleDateFormat("yyyy-MM").parse(tv_startDate.getText().toString()).getTime(),
                            this, timeStamp -> onStartDateSelected(timeStamp)).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_endDate:
                try {
                    new WheelViewMonthBottomDialog(new SimpleDateFormat("yyyy-MM").parse(tv_endDate.getText().toString()).getTime(),
                            this, timeStamp -> onEndDateSelected(timeStamp)).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
