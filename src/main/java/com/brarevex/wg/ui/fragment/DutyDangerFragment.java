/*
 * Shows a paged, filterable list of risk points for the logged-in user's enterprise, plus a
 * summary of how many points fall in each of four levels. init builds the level labels, the
 * backing list and the adapter, and initView depends on them: it wires the search box, the refresh
 * layout and the recycler view, starts an automatic refresh and fetches the counts once.
 * Pull-to-refresh, load-more and the search button all go through getData, which shares the page
 * counter and the item list with the adapter; refresh and search set page back to 1 before calling
 * it. The adapter draws each AnyItem by its type: a risk point row, a no-data placeholder or an
 * end-of-list footer.
 */
package com.brarevex.wg.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.CardRiskPointRecord;
import com.brarevex.wg.modle.bean.other.DutyRiskPointRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.activity.DutyDangerDetailActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 风险点列表
 */
public class DutyDangerFragment extends BaseFragment implements View.OnClickListener{

    public static final String TAG = "DutyDangerFragment";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.tv_level)
    private TextView tv_level;
    @ViewInject(id = R.id.tv_count)
    private TextView tv_count;
    @ViewInject(id = R.id.tv_update_time)
    private TextView tv_update_time;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.tv_level1)
    private TextView tv_level1;
    @ViewInject(id = R.id.tv_level2)
    private TextView tv_level2;
    @ViewInject(id = R.id.tv_level3)
    private TextView tv_level3;
    @ViewInject(id = R.id.tv_level4)
    private TextView tv_level4;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.card_level, needClick = true)
    private CardView card_level;
    /**
     * Backing rows for MyAdapter; each AnyItem's type picks the view holder: 0 for a risk point, 1
     * for no data, 2 for the footer.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;
    /**
     * Labels for the level picker; the chosen index becomes levelPos, so index 0 means no filter
     * and indexes 1 to 4 are sent as the level value.
     */
    private List<String> levelList;
    private int levelPos = 0; // 0: 全部
    /**
     * Page to request next; it starts at 1, refresh and search set it back to 1, and it goes up by
     * one after each successful response that carries an object.
     */
    private int page = 1;
    /**
     * A response with exactly this many rows is taken as possibly having more, which keeps
     * load-more enabled.
     */
    private int pageSize = 20;
    private LoadingDialog loadingDialog;
    /**
     * 下拉刷新
     */
    private void refreshData(RefreshLayout refreshlayout) {
        // Resetting the page makes getData clear the list when the response arrives, instead of
        // appending to it.
        page = 1;
        getData(false);
    }

    /**
     * 上拉加载
     */
    private void loadMoreData(RefreshLayout refreshlayout) {
        // page is not reset here, so the request asks for the page after the last one received;
        // false means the refresh layout's own indicator is closed instead of the dialog.
        getData(false);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.duty_danger_fragment;
    }

    @Override
    public void init() {
        levelList = new ArrayList<>();
        levelList.add("全部");
        levelList.add("Ⅰ级");
        levelList.add("Ⅱ级");
        levelList.add("Ⅲ级");
        levelList.add("Ⅳ级");
        levelPos = 0;
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        // One dialog instance is reused by every search request.
        loadingDialog = new LoadingDialog(getActivity(),-1,null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_level:
                // The picker opens at the current levelPos; setLevel stores the chosen index and
                // label without reloading, so the filter takes effect on the next search or
                // refresh.
                new WheelViewBottomDialog(getContext(), levelList, levelPos,
                        (selectPos, selectStr) -> {
                            setLevel(selectPos, selectStr);
                        }).show();
                break;
            case R.id.iv_delete:
                // Clearing the text also hides this icon through the watcher set in initView; it
                // does not start a new search.
                et_name.setText("");
                break;
            case R.id.rl_search:
                // A search starts from the first page and shows the loading dialog, so its
                // response dismisses the dialog rather than finishing the refresh layout.
                page = 1;
                getData(true);
                break;
        }
    }

    @Override
    public void initView() {
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the box holds text.
                if (TextUtils.isEmpty(editable)) {
                    iv_delete.setVisibility(View.GONE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                }
            }
        });

        // Needs levelList from init; at start levelPos is 0, so the label shows the first entry.
        tv_level.setText(levelList.get(levelPos));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshData(refreshlayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            loadMoreData(refreshlayout);
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(myAdapter);
        // The automatic refresh runs the refresh listener set above, which loads page 1 without
        // the dialog.
        refreshLayout.autoRefresh(200,100,1f,false);
        // The level counts are fetched only here, not on later refreshes or searches.
        getCount();
    }

    /**
     * 获取风险点等级总数
     */
    private void getCount() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Without a logged-in user no request is made and the summary views keep their current
        // text.
        if (userInfo == null) {
            return;
        }
        HttpUtil.getInstance().selectCardRiskPoint(userInfo.enterpriseId + "", userInfo.id + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CardRiskPointRecord>(){
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onSuccess(CardRiskPointRecord response) {
                        if(response != null && response.getCode() == 1) {
                            if(response.getObject() != null) {
                                CardRiskPointRecord.ObjectBean object = response.getObject();
                                if(object != null) {
                                    // The total is the sum of the four level counts; for example
                                    // 2, 3, 0 and 5 give 共10处.
                                    tv_count.setText("风险总数：共" + (object.getLevel1() + object.getLevel2() + object.getLevel3() + object.getLevel4()) +"处");
                                    // The update time comes from DateUtil at the moment the
                                    // response arrives, not from the response itself.
                                    tv_update_time.setText("更新时间：" + DateUtil.getStringDateShort());
                                    tv_level1.setText(object.getLevel1() + "处");
                                    tv_level2.setText(object.getLevel2() + "处");
                                    tv_level3.setText(object.getLevel3() + "处");
                                    tv_level4.setText(object.getLevel4() + "处");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * 获取风险点列表
     */
    private void getData(boolean isShowDialog) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // This return comes before the dialog is shown, so with no user neither the dialog nor a
        // request is started.
        if (userInfo == null) {
            return;
        }
        if(isShowDialog) {
            loadingDialog.show();
        }
            // Level 0 sends null as the level filter and any other index is sent as its number in
            // text, e.g. Ⅲ级 at index 3 sends "3"; the search text is sent as typed, as an empty
            // string when the box is empty.
            HttpUtil.getInstance().selectByAllRiskPointwithPage(userInfo.enterpriseId + "", userInfo.id + "",
                levelPos == 0 ? null : String.valueOf(levelPos), et_name.getText().toString(), page + "", pageSize + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DutyRiskPointRecord>(){
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onSuccess(DutyRiskPointRecord response) {
                        // Which indicator is closed depends on how the request started: the dialog
                        // for a search; otherwise finishLoadMore() while a load-more is running and finishRefresh(200)
                        // otherwise. The same split is repeated in onError.
                        if(isShowDialog) {
                            loadingDialog.dismiss();
                        } else {
                            if(refreshLayout.getState() != RefreshState.Loading) {
                                refreshLayout.finishRefresh(200);
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        if (response != null && response.getCode() == 1) {
                            if (response.getObject() != null) {
                                List<DutyRiskPointRecord.ObjectBean.ListBean> alPddw = response.getObject().getList();
                                // Load-more stays on only after a full page: 20 rows enable it,
                                // while 7 rows or none disable it.
                                if(alPddw!=null && alPddw.size()==pageSize) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                // On the first page the old rows are dropped, so a refresh or
                                // search replaces the list rather than extending it.
                                if(page==1) {
                                    list.clear();
                                }
                                if (alPddw != null && alPddw.size() > 0) {
                                    for (DutyRiskPointRecord.ObjectBean.ListBean kfqyBean : alPddw) {
                                        list.add(new AnyItem(0,kfqyBean));
                                    }
                                    // A short page is the last one, so the footer goes after its
                                    // rows; e.g. 7 rows give 7 items plus one footer.
                                    if(alPddw != null && alPddw.size() < pageSize){
                                        list.add(new AnyItem(2,new Object()));
                                    }
                                } else if (list.size() > 0){
                                    list.add(new AnyItem(2,new Object()));
                                }
                                // The no-data placeholder appears only when nothing at all is
                                // loaded, and then without a footer.
                                if (list.size() == 0) {
                                    list.add(new AnyItem(1,new Object()));
                                }
                                myAdapter.notifyDataSetChanged();
                                // The counter goes up only here, so a failed or rejected request
                                // leaves page unchanged and the next load-more asks for the same
                                // page again.
                                page++;
                            } else {
                                // Without an object there is nothing to add: load-more is turned
                                // off and the list stays as it was.
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            DebugUtil.toast(response.getMessage());
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isShowDialog) {
                            loadingDialog.dismiss();
                        } else {
                            if(refreshLayout.getState() != RefreshState.Loading) {
                                refreshLayout.finishRefresh(200);
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });

    }

    /**
     * Changes only the filter state and its label; no data is fetched here.
     */
    private void setLevel(int pos,String str) {
        levelPos = pos;
        tv_level.setText(str);
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 gets a risk row, 1 the no-data view and any other type the footer view;
            // inflating with a null parent drops the layout params from the XML, so each holder
            // sets full width and wrap-content height itself.
            if (viewType==0){
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.duty_risk_item,null));
            } else if (viewType==1){
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null));
            } else {
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            AnyItem item = list.get(i);
            // Only risk rows need binding; the placeholder and the footer show their layouts as
            // inflated.
            if (getItemViewType(i)==0){
                VH1 vh1 = (VH1) viewHolder;
                DutyRiskPointRecord.ObjectBean.ListBean object = (DutyRiskPointRecord.ObjectBean.ListBean) item.object;
                vh1.tv_name.setText("风险点名称：" + object.getRiskpointname());
                vh1.tv_level.setText("风险等级：" + object.getRiskLevel());
                vh1.tv_classify.setText("管控等级：" + object.getClassify());
                // The icon follows the number LevelUtil derives from the risk level text: 1 to 3
                // pick ic_lv1 to ic_lv3, and any other result picks ic_lv4.
                if(LevelUtil.getDangerLmToNumType1(object.getRiskLevel()) == 1) {
                    vh1.iv_level.setImageResource(R.drawable.ic_lv1);
                } else if(LevelUtil.getDangerLmToNumType1(object.getRiskLevel()) == 2) {
                    vh1.iv_level.setImageResource(R.drawable.ic_lv2);
                } else if(LevelUtil.getDangerLmToNumType1(object.getRiskLevel()) == 3) {
                    vh1.iv_level.setImageResource(R.drawable.ic_lv3);
                } else {
                    vh1.iv_level.setImageResource(R.drawable.ic_lv4);
                }
                // The listener is set on every bind, so a recycled holder opens the item it
                // currently shows.
                vh1.card.setOnClickListener((v)-> {
                    openRiskPointDetail(object, v);
                });
            }
        }

        /**
         * 跳转详情
         * @param object 风险点
         */
        private void openRiskPointDetail(DutyRiskPointRecord.ObjectBean.ListBean object, View v) {
            // Passes the id and the three displayed texts to the detail screen as string extras
            // under four keys.
            IntentUtil.startActivityWithFourString(getActivity(), DutyDangerDetailActivity.class,
                    "riskPointId",object.getId() + "",
                    "riskpointname",object.getRiskpointname(),
                    "riskLevel",object.getRiskLevel(),
                    "classify",object.getClassify());
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_level)
            TextView tv_level;
            @ViewInject(id = R.id.tv_classify)
            TextView tv_classify;
            @ViewInject(id = R.id.iv_level)
            ImageView iv_level;
            @ViewInject(id = R.id.card)
            CardView card;

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }
    }
}
