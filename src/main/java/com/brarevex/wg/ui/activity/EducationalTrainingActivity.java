/*
 * Shows a menu of seven cards that lead to the education and training screens, above a paged
 * pull-to-refresh list of the user's pending items fetched by enterprise id and user id. getData
 * requests the page held in the shared page counter, merges the rows into list and advances the
 * counter. The entries are AnyItem values: 0 for a record, 1 for the empty placeholder and 2 for
 * the end footer. Refresh resets the counter before fetching; load-more does not. Card taps go
 * through onClick, and pending-item taps go through openWaitDealItem, which picks the target
 * screen from the item's type string.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.WaitDealRecord;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class EducationalTrainingActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "EducationalTrainingActivity";
    /**
     * 1-based page to request next. It advances only after a reply is merged, so a failed request
     * retries the same page.
     */
    private int page = 1;
    /**
     * Rows per request. A reply holding exactly 10 rows keeps load-more enabled.
     */
    private int pageSize = 10;
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    /**
     * Clickable menu cards. Their ids are matched in onClick, so a new card needs both a field
     * here and a case there.
     */
    @ViewInject(id = R.id.card0,needClick = true)
    private CardView card0;
    @ViewInject(id = R.id.card1,needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.card2,needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.card3,needClick = true)
    private CardView card3;
    @ViewInject(id = R.id.card4,needClick = true)
    private CardView card4;
    @ViewInject(id = R.id.card5,needClick = true)
    private CardView card5;
    @ViewInject(id = R.id.card6,needClick = true)
    private CardView card6;
    /**
     * Label for the card with the same index. init pairs cards and labels by position.
     */
    @ViewInject(id = R.id.tv_card0)
    private TextView tv_card0;
    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;
    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;
    @ViewInject(id = R.id.tv_card3)
    private TextView tv_card3;
    @ViewInject(id = R.id.tv_card4)
    private TextView tv_card4;
    @ViewInject(id = R.id.tv_card5)
    private TextView tv_card5;
    @ViewInject(id = R.id.tv_card6)
    private TextView tv_card6;
    @ViewInject(id = R.id.tv_undo)
    private TextView tv_undo;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Titles in card order: index i belongs to card i and to tv_card i. This array, the two lists
     * built in init and the onClick cases have to stay aligned.
     */
    private String[] originalTitles = {"家属宣教", "安全培训", "安全会议", "考试专栏", "视频宣教", "区域入场教育","外包入场审核"};

    /**
     * Restarts paging at page 1. list is only cleared once that reply succeeds.
     */
    private void reloadFirstPage(RefreshLayout refreshlayout) {
        page = 1;
        getData();
    }

    /**
     * Sends both ids from the cached login info, plus page and pageSize, all as strings.
     */
    private void getData() {
        LoginRecord.object user = LoginUtil.getUserInfo();
        HttpUtil.getInstance().findWaitDeal(""+user.enterpriseId, ""+user.id,""+page, ""+pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<WaitDealRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(WaitDealRecord value) {
                        // page still holds the requested number, so 1 marks a refresh reply and
                        // any other value a load-more reply. Each needs its own spinner stopped.
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // On a status other than 1, any server message is shown, load-more is
                        // turned off, and list and page are left as they were.
                        if (value == null || value.getCode() != 1) {
                            if (!TextUtils.isEmpty(value.getMessage())) {
                                DebugUtil.toast(value.getMessage());
                            }
                            refreshLayout.setEnableLoadMore(false);
                            return;
                        }
                        if (value.getObject() != null) {
                            List<WaitDealRecord.ObjectBean.ListBean> cb = value.getObject().getList();
                            // With pageSize 10, a page of 10 rows keeps load-more on, while 4
                            // rows, no rows or a null list turn it off.
                            if (cb != null && cb.size() == pageSize) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            if (page == 1) {
                                list.clear();
                            }
                            // A short page, such as 4 of 10, gets a type 2 footer after its rows
                            // to mark the end.
                            if (cb != null && cb.size() > 0) {
                                for (WaitDealRecord.ObjectBean.ListBean item : cb) {
                                    list.add(new AnyItem(0, item));
                                }
                                if (cb != null && cb.size() < pageSize) {
                                    list.add(new AnyItem(2, new Object()));
                                }
                            } else {
                                // An empty page after earlier rows adds a footer. An empty first
                                // page adds nothing, so the placeholder step below applies.
                                if (list.size() > 0) {
                                    list.add(new AnyItem(2, new Object()));
                                }
                            }
                            // list can only be empty here after a page-1 reply with no rows. It
                            // then holds a single no-data placeholder.
                            if (list.size() == 0) {
                                list.add(new AnyItem(1, new Object()));
                            }
                            myAdapter.notifyDataSetChanged();
                            // Moves to the next page only after the rows were merged and the
                            // adapter notified.
                            page++;
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the active spinner and keeps page unchanged, so the next load asks
                        // for the same page again.
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Requests whatever page the last success advanced to.
     */
    private void loadNextPage(RefreshLayout refreshlayout) {
        getData();
    }


    @Override
    public void init() {
        // Collects the seven cards and their labels in the same index order as originalTitles and
        // hands all three to UIUtil.updateMenu, which receives them matched by position.
        List<CardView> cardList = new ArrayList<>();
        List<TextView> tvList = new ArrayList<>();
        cardList.add(card0);
        cardList.add(card1);
        cardList.add(card2);
        cardList.add(card3);
        cardList.add(card4);
        cardList.add(card5);
        cardList.add(card6);
        tvList.add(tv_card0);
        tvList.add(tv_card1);
        tvList.add(tv_card2);
        tvList.add(tv_card3);
        tvList.add(tv_card4);
        tvList.add(tv_card5);
        tvList.add(tv_card6);
        UIUtil.updateMenu(cardList, tvList, originalTitles);
        // The list and adapter created here are needed by initView, which attaches the adapter and
        // starts the first load.
        list = new ArrayList<>();
        myAdapter = new MyAdapter();

    }

    @Override
    public void initView() {
        LoginRecord.object user = LoginUtil.getUserInfo();
        // unitType 2 gets the shorter title. Any other value, or no logged-in user, gets the
        // longer one.
        if(user!=null && user.unitType == 2){
            setTitleStr("教育培训");
        }else {
            setTitleStr("教育、培训、考试、考勤");
        }
        refreshLayout.setOnRefreshListener(refreshlayout -> reloadFirstPage(refreshlayout));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadNextPage(refreshlayout));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // Loads the first page directly rather than through an auto refresh, so no pull animation
        // plays. getData still calls finishRefresh, because page is 1.
        page = 1;
        getData();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.educational_training_activity;
    }


    @Override
    public void onClick(View v) {
        // Each card id opens its own screen. A click from any other view is ignored.
        switch (v.getId()) {
            case R.id.card0://家属宣教
                IntentUtil.startActivity(this, EducationFamilyActivity.class);
                break;
            case R.id.card1://安全培训
                IntentUtil.startActivity(this, SafeTrainActivity.class);
                break;
            case R.id.card2://安全会议
                IntentUtil.startActivity(this, VideoChatActivity.class);
                break;
            case R.id.card3://考试专栏
                IntentUtil.startActivity(this, EducationExamActivity.class);
                break;
            case R.id.card4://视频宣教
                IntentUtil.startActivity(this, VideoEducationActivity.class);
                break;
            case R.id.card5://区域入场教育
                IntentUtil.startActivity(this, VisitRecordActivity.class);
                break;
            case R.id.card6://外包入场审核
                IntentUtil.startActivity(this, OutsourcingManagementActivity.class);
                break;
        }
    }

    /**
     * Renders list by each entry's type. Any type other than 0 or 1 gets the footer layout.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            AnyItem bean = list.get(position);
            return bean.type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.education_waitdeal_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AnyItem item = list.get(position);
            // Only pending-item rows are bound. The placeholder and footer carry no data.
            if (getItemViewType(position) == 0) {
                VH1 holder2 = (VH1) holder;
                WaitDealRecord.ObjectBean.ListBean obj = (WaitDealRecord.ObjectBean.ListBean) list.get(position).object;
                holder2.tv_name.setText("名称：" + obj.getName());
                // The type shown here is the same string openWaitDealItem matches to choose a
                // screen.
                holder2.tv_type.setText("类型：" + obj.getType());
                holder2.card.setOnClickListener(v -> openWaitDealItem(obj, v));
            }
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_type)
            TextView tv_type;

            public VH1(View itemView) {
                super(itemView);
                // Inflated with a null parent, so the row's width and height are set here for the
                // list to lay it out at full width.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Chooses the screen by exact match on the item's type string. The three video types share
         * VideoEducationActivity and differ only in selectPosition 0, 1 or 2. The created-meeting
         * type opens VideoChatStartActivity with the item's id and type 0. A type with no match
         * does nothing.
         */
        private void openWaitDealItem(WaitDealRecord.ObjectBean.ListBean obj, View v) {
            if(TextUtils.equals("日常答题", obj.getType())){
                IntentUtil.startActivity(EducationalTrainingActivity.this,DailyAnswerActivity.class);
            }else if(TextUtils.equals("正式考试", obj.getType())){
                IntentUtil.startActivity(EducationalTrainingActivity.this,FormalEducationActivity.class);
            }else if(TextUtils.equals("安全会议", obj.getType())){
                IntentUtil.startActivity(EducationalTrainingActivity.this,VideoChatActivity.class);
            }else if(TextUtils.equals("专家授课", obj.getType())){
                Intent intent = new Intent();
                intent.setClass(EducationalTrainingActivity.this,VideoEducationActivity.class);
                intent.putExtra("selectPosition",0);
                startActivity(intent);
            }else if(TextUtils.equals("事故案例", obj.getType())){
                Intent intent = new Intent();
                intent.setClass(EducationalTrainingActivity.this,VideoEducationActivity.class);
                intent.putExtra("selectPosition",1);
                startActivity(intent);
            }else if(TextUtils.equals("行业视频", obj.getType())) {
                Intent intent = new Intent();
                intent.setClass(EducationalTrainingActivity.this, VideoEducationActivity.class);
                intent.putExtra("selectPosition", 2);
                startActivity(intent);
            }else if(TextUtils.equals("我创建的会议", obj.getType())) {
                Intent intent = new Intent(EducationalTrainingActivity.this,VideoChatStartActivity.class);
                intent.putExtra("id", obj.getId());
                intent.putExtra("type", 0);
                startActivity(intent);
                IntentUtil.startAnim(EducationalTrainingActivity.this);
            }

        }
    }

}
