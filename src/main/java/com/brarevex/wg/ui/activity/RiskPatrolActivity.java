/*
 * Drives the risk patrol home screen: a header with the user's organisation, inspection level,
 * cycle and three task counters, three shortcut cards, and a three-tab ViewPager whose pages are
 * RecyclerViews, each backed by its own MyAdapter. Tab 0 lists task transfers followed by patrol
 * tasks, taken from the server or, with no network, from the local database; tab 1 pages through
 * shift handover records; tab 2 pages through special-season inspections. One SmartRefreshLayout
 * serves all tabs, so refresh and load-more act on the visible page, and load-more is switched on
 * or off as tabs change and pages arrive. Transfer, accept, refuse and cancel calls post a
 * FreshMission event, which this activity handles by reloading the counters and the visible tab;
 * it registers for events in init and unregisters in onDestroy. initView and initData rely on the
 * lists, adapters, userInfo and slideWidth that init sets up, so init must run first.
 */
package com.brarevex.wg.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AcceptTaskRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.CancelTaskTransRecord;
import com.brarevex.wg.modle.bean.other.FindHandoverRecord;
import com.brarevex.wg.modle.bean.other.HandoverRecord;
import com.brarevex.wg.modle.bean.other.JsMissionsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.RefuseTaskRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SetZgUserNewRecord;
import com.brarevex.wg.modle.bean.other.SpecialSeason;
import com.brarevex.wg.modle.bean.other.TaskByPersonalRecord;
import com.brarevex.wg.modle.bean.other.TaskCountRecord;
import com.brarevex.wg.modle.bean.other.XjMissionsNotRecord;
import com.brarevex.wg.modle.bean.other.XjMissionsRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.RiskTaskListUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.brarevex.wg.utils.zxing.activity.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RiskPatrolActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "RiskPatrolActivity";
    @ViewInject(id = R.id.card1)
    CardView card1;
    @ViewInject(id = R.id.card2)
    CardView card2;
    @ViewInject(id = R.id.card3)
    CardView card3;
    @ViewInject(id = R.id.card_view)
    CardView card_view;

    /**
     * Titles for the three shortcut cards, passed to UIUtil.updateMenu in initView together with
     * card1..card3 and their title views, so the order here must match the card order.
     */
    private String[] originalTitles = {"巡查扫一扫","风险分级管控","人员分级网格"};

    /**
     * Width of one tab's share of the indicator track: a third of the screen width less 15dp. It
     * is computed in init, applied to slideButton in initView, and multiplied by the page position
     * in onPageScrolled to move the indicator.
     */
    private int slideWidth;
    @ViewInject(id = R.id.slideButton)
    LinearLayout slideButton;
    @ViewInject(id = R.id.tv_department)
    TextView tv_department;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_xj_level)
    TextView tv_xj_level;
    @ViewInject(id = R.id.tv_xj_cycle)
    TextView tv_xj_cycle;

    @ViewInject(id = R.id.tv_wait_polling)
    TextView tv_wait_polling;
    @ViewInject(id = R.id.tv_wait_change)
    TextView tv_wait_change;
    @ViewInject(id = R.id.tv_wait_accept)
    TextView tv_wait_accept;
    @ViewInject(id = R.id.tv_card1)
    TextView tv_card1;
    @ViewInject(id = R.id.tv_card2)
    TextView tv_card2;
    @ViewInject(id = R.id.tv_card3)
    TextView tv_card3;

    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Progress dialog shared by the add-handover button and by showDialog during accept, refuse
     * and cancel calls; each of those paths dismisses it on both success and error.
     */
    private LoadingDialog loadingDialog;
    /**
     * Backing lists for tabs 0, 1 and 2. Each one is held by the matching adapter, so it is
     * cleared and refilled in place and never reassigned.
     */
    private List<AnyItem> itemList1, itemList2, itemList3;
    private MyAdapter myAdapter1,myAdapter2, myAdapter3;
    @ViewInject(id = R.id.tv1)
    TextView tv1;
    @ViewInject(id = R.id.tv2)
    TextView tv2;
    @ViewInject(id = R.id.tv3)
    TextView tv3;
    @ViewInject(id = R.id.view_pager)
    ViewPager view_pager;

    /**
     * page2 and page3 hold the next page number to request for tabs 1 and 2. A successful response
     * increments them; refresh or a FreshMission event resets them to 1. pageSize2 and pageSize3
     * are both 20 and also decide whether a page was the last one.
     */
    private int page2, pageSize2, page3, pageSize3;
    /**
     * Records whether the last handover page was full; onPageSelected reads it to restore
     * load-more when the user returns to tab 1.
     */
    private boolean hasMore2;
    /**
     * Logged-in user, read once in init. Every request and the transfer ownership checks use its
     * ids, and pull-to-refresh does not reload it.
     */
    private LoginRecord.object userInfo;

    @Override
    public void init() {
        setTitleStr(getResources().getString(R.string.str_risk));
        // The right-hand title button shows the sound icon while the play_sound preference is on
        // (on by default when never set); tapping it goes to onSoundToggle.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(new Object[]{SPUtil.getBooleanDefaultTrue("play_sound") ? R.drawable.sound : R.drawable.sound_close}),
                (position, view) -> onSoundToggle(position, view));

        // Paired with the unregister in onDestroy; without this, onEventFresh would never run
        // after transfers or handovers.
        EventBus.getDefault().register(this);

        loadingDialog = new LoadingDialog(this, -1, null);

        // Both paged tabs start at page 1 with 20 rows per page.
        page2 = 1;
        pageSize2 = 20;
        page3 = 1;
        pageSize3 = 20;

        itemList1 = new ArrayList<>();
        itemList2 = new ArrayList<>();
        itemList3 = new ArrayList<>();
        // The adapters are created here, before the ViewPager asks for pages, so instantiateItem
        // can attach the matching one and data loaded early appears once the page exists.
        myAdapter1 = new MyAdapter(itemList1);
        myAdapter2 = new MyAdapter(itemList2);
        myAdapter3 = new MyAdapter(itemList3);

        userInfo = LoginUtil.getUserInfo();

        // For a 1080 px screen where dip2px(15.0) returns 45, slideWidth = (1080 - 45) / 3 = 345
        // px.
        slideWidth = (ScreenUtil.getScreenWid() - UIUtil.dip2px(15.0)) / 3;
    }

    @Override
    public void initData() {
        // Without a logged-in user the header keeps its layout text and no counters are requested.
        if(userInfo == null){
            return;
        }
        // A missing organisation name becomes empty text, so the length check below cannot fail on
        // null.
        String organName = userInfo.organName != null ? userInfo.organName : "";
        tv_department.setText(organName);
        // The name views are marked selected only when their text is longer than three characters.
        tv_department.setSelected(organName.length() > 3);
        tv_xj_level.setText("巡检级：" + userInfo.orgLevel + " 级");
        String userName = userInfo.userName + "";
        tv_name.setText(userName);
        tv_name.setSelected(userName.length() > 3);
        String inspectCycle = userInfo.inspectCycle;
        String xj_cycle = "无周期";
        // inspectCycle is split on ampersands, and its third and fourth parts become the day span
        // and the count: a&b&7&2 gives four parts and shows 每 7 天 2 次 (every 7 days, 2 times).
        // With no ampersand or fewer than four parts the text stays 无周期 (no cycle).
        if(!TextUtils.isEmpty(inspectCycle) && inspectCycle.contains("&")){
            String[] strArr = inspectCycle.split("&");
            if(strArr.length > 3){
                xj_cycle = "每 "+strArr[2]+" 天 "+strArr[3]+" 次";
            }
        }
        tv_xj_cycle.setText("周期："+(TextUtils.isEmpty(xj_cycle) ? "无" : xj_cycle));

        // Counters are fetched on every initData, so pull-to-refresh also updates the three header
        // lines.
        getCount(userInfo);
    }

    /**
     * Fetches the task counters for the user's enterprise and id and writes them into the three
     * header lines as coloured HTML. A failed request, a null body, a code other than 1 or a null
     * object all fall back to defNum.
     */
    private void getCount(LoginRecord.object user) {
        HttpUtil.getInstance().getTaskCount(user.enterpriseId+"",user.id+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<TaskCountRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(TaskCountRecord countRecord) {
                        if(countRecord == null || countRecord.code != 1 || countRecord.object == null){
                            defNum();
                            return;
                        }
                        TaskCountRecord.ObjectBean bean = countRecord.object;
                        int i1 = bean.unInspect;//未巡检
                        // 待整改 (awaiting rectification) adds the rectified and not-yet-rectified
                        // counts, and 待验收 (awaiting acceptance) adds two acceptance counts; for
                        // example, rectifyCount 3 and noRectifyCount 2 display as 5.
                        int i2 =  bean.rectifyCount + bean.noRectifyCount;//待整改
                        int i3 =  bean.acceptCount + bean.needAcceptCnt;//待验收
                        tv_wait_polling.setText(Html.fromHtml("未巡检：共 "+getNumFont("#FA8202",i1)+" 条"));
                        tv_wait_change.setText(Html.fromHtml("待整改：共 "+getNumFont("#FF3333",i2)+" 条"));
                        tv_wait_accept.setText(Html.fromHtml("待验收：共 "+getNumFont("#33CC00",i3)+" 条"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        defNum();
                    }
                });
    }

    /**
     * Wraps the number in a font tag for Html.fromHtml; getNumFont("#FA8202", 5) returns <font
     * color=#FA8202>5</font>.
     */
    private String getNumFont(String color,int num){
        return "<font color="+color+">"+num+"</font>";
    }

    /**
     * Shows zero for all three counters, in the same colours as a successful load, so a failed
     * request replaces any earlier counts.
     */
    private void defNum(){
        tv_wait_polling.setText(Html.fromHtml("未巡检：共 "+getNumFont("#FA8202",0)+" 条"));
        tv_wait_change.setText(Html.fromHtml("待整改：共 "+getNumFont("#FF3333",0)+" 条"));
        tv_wait_accept.setText(Html.fromHtml("待验收：共 "+getNumFont("#33CC00",0)+" 条"));
    }

    /**
     * Connects the cards and tab labels to onClick, sizes the slide indicator and hooks refresh
     * and load-more to the visible tab. It then builds the three-page ViewPager and starts loading
     * all three tabs at once, so each list is filled before its page is first shown.
     */
    @Override
    public void initView() {
        List<CardView> cardViewList = new ArrayList<>();
        List<TextView> titleTvList = new ArrayList<>();
        cardViewList.add(card1);
        cardViewList.add(card2);
        cardViewList.add(card3);
        titleTvList.add(tv_card1);
        titleTvList.add(tv_card2);
        titleTvList.add(tv_card3);
        UIUtil.updateMenu(cardViewList, titleTvList, originalTitles);

        card_view.setOnClickListener(this);
        card1.setOnClickListener(this);
        card2.setOnClickListener(this);
        card3.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);

        ((FrameLayout.LayoutParams)slideButton.getLayoutParams()).width = slideWidth;

        refreshLayout.setOnRefreshListener(this::refreshData);
        refreshLayout.setOnLoadMoreListener(this::loadMoreData);

        // With three pages, two off-screen pages keep every page attached, so no RecyclerView is
        // destroyed and rebuilt while swiping between tabs.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                // Each page gets a new RecyclerView with a vertical LinearLayoutManager; any
                // position above 1 gets myAdapter3, which matches getCount returning 3.
                RecyclerView contentView = new RecyclerView(RiskPatrolActivity.this);
                contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                contentView.setOverScrollMode(ViewGroup.OVER_SCROLL_NEVER);
                contentView.setLayoutManager(new LinearLayoutManager(RiskPatrolActivity.this));
                if(pos == 0){
                    contentView.setAdapter(myAdapter1);
                }else if(pos == 1){
                    contentView.setAdapter(myAdapter2);
                }else{
                    contentView.setAdapter(myAdapter3);
                }
                container.addView(contentView);
                return contentView;
            }

            @Override
            public int getCount() {
                return 3;
            }

            // instantiateItem returns the view itself as the key, so an identity check is enough.
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Moves the indicator by page index plus the fractional offset. With slideWidth 345,
            // dragging halfway from page 0 (offset 0.5) gives a left margin of 172, and settling
            // on page 1 gives 345; requestLayout applies the new margin.
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                ((FrameLayout.LayoutParams)slideButton.getLayoutParams()).leftMargin = (int)(slideWidth*v) + i*slideWidth;
                slideButton.requestLayout();
            }

            // Resizes the indicator bar to the selected label's width in dp (64, 48 or 72),
            // converting to pixels by adding 0.5 before truncation, so 64dp at density 3 becomes
            // 192 px. It then highlights the selected label and sets load-more for the tab: off
            // for tab 0, which has no paging, and the stored hasMore2 for tab 1.
            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    slideButton.getChildAt(0).getLayoutParams().width = (int)((64 * getResources().getDisplayMetrics().density)+0.5);
                    tv1.setTextColor(getResources().getColor(R.color.common_main_blue));
                    tv2.setTextColor(getResources().getColor(R.color.common_main_black));
                    tv3.setTextColor(getResources().getColor(R.color.common_main_black));
                    refreshLayout.setEnableLoadMore(false);
                }else if(position == 1){
                    slideButton.getChildAt(0).getLayoutParams().width = (int)((48 * getResources().getDisplayMetrics().density)+0.5);
                    tv1.setTextColor(getResources().getColor(R.color.common_main_black));
                    tv2.setTextColor(getResources().getColor(R.color.common_main_blue));
                    tv3.setTextColor(getResources().getColor(R.color.common_main_black));
                    refreshLayout.setEnableLoadMore(hasMore2);
                }else{
                    slideButton.getChildAt(0).getLayoutParams().width = (int)((72 * getResources().getDisplayMetrics().density)+0.5);
                    tv1.setTextColor(getResources().getColor(R.color.common_main_black));
                    tv2.setTextColor(getResources().getColor(R.color.common_main_black));
                    tv3.setTextColor(getResources().getColor(R.color.common_main_blue));
                    // Tab 2 works out its load-more state from the list size. 20 items and no
                    // footer gives 20 % 20 = 0, so load-more is on; 13 items plus a footer row
                    // gives 14 % 20, so it is off.
                    refreshLayout.setEnableLoadMore(itemList3.size() % pageSize3 == 0);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // All three tabs load at startup, and each response ends the shared refresh animation when
        // it arrives.
        getData();
        getData2();
        getData3();
    }

    /**
     * Loads tab 0. When hasNetWithWiFiOr4G reports a connection, getJsData loads the transfer rows
     * and then chains to getTaskData. Otherwise the list is emptied first, because getTaskData
     * only appends, and getTaskData then chooses between the server and the local cache.
     */
    private void getData() {
        if(JudgeNetUtil.hasNetWithWiFiOr4G(this))
            getJsData(userInfo);
        else {
            itemClear(itemList1);
            myAdapter1.notifyDataSetChanged();
            getTaskData(userInfo);
        }
    }

    /**
     * Pull-to-refresh handler. It reloads the header and counters through initData, then reloads
     * only the visible tab, resetting that tab's page number to 1 so the response replaces the
     * list instead of appending to it.
     */
    private void refreshData(RefreshLayout refreshlayout) {
        initData();
        if(view_pager.getCurrentItem() == 0){
            getData();
        }else if(view_pager.getCurrentItem() == 1){
            page2 = 1;
            getData2();
        }else {
            page3 = 1;
            getData3();
        }
    }

    /**
     * Load-more handler. Tabs 1 and 2 request their next page using the page counter the last
     * response already advanced; tab 0 has no paging and is ignored.
     */
    private void loadMoreData(RefreshLayout refreshlayout) {
        if(view_pager.getCurrentItem() == 1){
            getData2();
        }else if(view_pager.getCurrentItem() == 2){
            getData3();
        }
    }

    /**
     * Ends the refresh animation after a 200 ms delay. The first-page and tab 0 responses use it;
     * later pages call finishLoadMore instead.
     */
    private void endSmartLayout() {
        refreshLayout.finishRefresh(200);
    }

    /**
     * Empties a list in place so the adapter holding it sees the change; a null or already empty
     * list is left alone.
     */
    private void itemClear(List<AnyItem> list){
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    /**
     * A single adapter class serves all three tabs, and each AnyItem's type picks the row layout:
     * 0 is the add-handover button, 1 a transfer item, 2 a patrol task, 3 a special-season task, 4
     * the no-data placeholder, 6 a handover record and 7 a section header. Type 5 and any other
     * value get the footer.
     */
    class MyAdapter extends RecyclerView.Adapter {

        List<AnyItem> list;

        public MyAdapter(List<AnyItem> list) {
            this.list = list;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the AnyItem type, so every row added to a list must carry one of
            // the values handled in onCreateViewHolder.
            return list.get(position).type;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        /**
         * Layouts are inflated with no parent, which drops their root layout parameters; this is
         * why each holder constructor sets MATCH_PARENT width and WRAP_CONTENT height itself.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            switch (type) {
                case 0:
                    return new AddButtonViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.handover_add_item, null));
                case 1:
                    return new JsItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_item_layout, null));
                case 2:
                    return new XjItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_item_layout1, null));
                case 3:
                    return new SeasonItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_item_layout2, null));
                case 4:
                    return new NoDataViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                case 6:
                    return new HandoverItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.handover_item, null));
                case 7:
                    return new HandoverHeadViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.handover_head_item, null));
                default:
                    return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        /**
         * Casts anyItem.object according to the view type, so the object stored with each type
         * must be the class cast here. Types 4 and 5 carry no data and are not bound.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            int itemViewType = this.getItemViewType(position);
            switch (itemViewType) {
                case 0:
                    AddButtonViewHolder addButtonViewHolder = (AddButtonViewHolder) holder;
                    // Tapping the add button asks the server for the handover data for this user
                    // and organisation. With code 1 the returned object goes to
                    // HandoverAddActivity under request 110, and a result of 101 from that screen
                    // triggers an automatic refresh in onActivityResult.
                    addButtonViewHolder.btn_add.setOnClickListener((view)->{

                        loadingDialog.show();

                        HttpUtil.getInstance().findHandover(userInfo.enterpriseId +"",userInfo.id+"",userInfo.organId+"")
                                .compose(RxUtils::toSimpleSingle)
                                .subscribe(new SingleObserver<HandoverRecord>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onSuccess(HandoverRecord handoverRecord) {

                                        loadingDialog.dismiss();

                                        if(handoverRecord != null && handoverRecord.getCode() == 1){
                                            Intent intent = new Intent();
                                            intent.setClass(RiskPatrolActivity.this,HandoverAddActivity.class);
                                            intent.putExtra("bean",handoverRecord.getObject());
                                            startActivityForResult(intent,110);
                                        }else{
                                            DebugUtil.toast(handoverRecord.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        loadingDialog.dismiss();
                                        DebugUtil.toast("网络异常～");
                                    }
                                });


                    });
                    break;
                case 1:
                    JsItemViewHolder jsItemViewHolder = (JsItemViewHolder) holder;
                    JsMissionsRecord.ObjectBean objectBean = (JsMissionsRecord.ObjectBean)anyItem.object;
                    // LevelUtil maps the risk level to 1, 2 or 3 for the first three level icons;
                    // any other value shows the fourth icon.
                    if(LevelUtil.getDangerLmToNumType1(objectBean.riskLevel) == 1){
                        jsItemViewHolder.iv_title_drawable.setImageResource(R.drawable.risk_item_level1);
                    }else if(LevelUtil.getDangerLmToNumType1(objectBean.riskLevel) == 2){
                        jsItemViewHolder.iv_title_drawable.setImageResource(R.drawable.risk_item_level2);
                    }else if(LevelUtil.getDangerLmToNumType1(objectBean.riskLevel) == 3){
                        jsItemViewHolder.iv_title_drawable.setImageResource(R.drawable.risk_item_level3);
                    }else{
                        jsItemViewHolder.iv_title_drawable.setImageResource(R.drawable.risk_item_level4);
                    }
                    jsItemViewHolder.tv_state.setTextColor(Color.parseColor("#FA8202"));
                    jsItemViewHolder.tv1_bottom_right.setBackgroundColor(Color.parseColor("#FA8202"));

                    int applicantId = objectBean.applicantId;//申请人ID
                    jsItemViewHolder.tv1.setText("  巡检名称：" + objectBean.riskPointName);
                    String startTime = objectBean.startTime;
                    jsItemViewHolder.tv3.setText("起始时间："+ (TextUtils.isEmpty(startTime) ? "随时" : startTime));
                    String endDate = objectBean.taskEndDate;
                    jsItemViewHolder.tv4.setText("截止时间："+ (TextUtils.isEmpty(endDate) ? objectBean.endTime : endDate));

                    // When the current user is not the applicant, the transfer is incoming: the
                    // card shows who handed it over and offers accept and refuse. When the user is
                    // the applicant, the transfer is outgoing: the card waits for the recipient
                    // and offers cancel. A missing userInfo takes the incoming branch.
                    if(userInfo == null || userInfo.id != applicantId){
                        jsItemViewHolder.tv2.setText("任务来源："+objectBean.applicantName+" 转让");
                        jsItemViewHolder.fl1_bottom.setVisibility(View.GONE);
                        jsItemViewHolder.ll2_bottom.setVisibility(View.VISIBLE);
                        jsItemViewHolder.iv_right.setImageResource(R.drawable.ic_mission_point);
                        jsItemViewHolder.tv_state.setText("转交中");
                        jsItemViewHolder.tv_accept.setText("确认接收");
                        jsItemViewHolder.tv_refuse.setText("拒绝接收");
                        jsItemViewHolder.tv_accept.setOnClickListener((v)->{
                            onAcceptTransferClick(objectBean,v);
                        });
                        jsItemViewHolder.tv_refuse.setOnClickListener((v)->{
                            onRefuseTransferClick(objectBean,v);
                        });
                    }else{
                        String taskCycle = objectBean.taskCycle;
                        // The cycle is read from its tail: the character three from the end gives
                        // the day count and the last character gives the times. For a&b&7&2
                        // (length 7), substring(4, 5) is 7 and the last character is 2, shown as
                        // 每7天2次.
                        if (!TextUtils.isEmpty(taskCycle) && taskCycle.contains("&") && taskCycle.length() > 2) {
                            String week = taskCycle.substring(taskCycle.length() - 3, taskCycle.length() - 2);
                            String endStr = taskCycle.substring(taskCycle.length() - 1);
                            taskCycle = "每" + week + "天" + endStr + "次";
                        }
                        jsItemViewHolder.tv2.setText("巡检周期："+(TextUtils.isEmpty(taskCycle) ? "无" : taskCycle));
                        jsItemViewHolder.fl1_bottom.setVisibility(View.VISIBLE);
                        jsItemViewHolder.ll2_bottom.setVisibility(View.GONE);
                        jsItemViewHolder.tv1_bottom_desc.setText("等待"+objectBean.recipientName+"的回应中...请稍等！");
                        jsItemViewHolder.iv_right.setImageResource(R.drawable.ic_mission_point);
                        jsItemViewHolder.tv_state.setText("转交中");
                        jsItemViewHolder.tv1_bottom_right.setText("取消转交");
                        jsItemViewHolder.tv1_bottom_right.setOnClickListener((v)->{
                            onCancelTransferClick(objectBean,v);
                        });
                    }

                    break;
                case 2:
                    XjItemViewHolder xjItemViewHolder = (XjItemViewHolder) holder;
                    XjMissionsRecord.XjListBean listBean = (XjMissionsRecord.XjListBean)anyItem.object;
                    //1:个人任务 2:部门任务 3:班组任务 4:全厂任务
                    int taskType = listBean.taskType;
                    switch (taskType){
                        case 1://个人
                            xjItemViewHolder.iv_tasktype.setImageResource(R.mipmap.icon_person);
                            break;
                        case 2://部门
                            xjItemViewHolder.iv_tasktype.setImageResource(R.mipmap.icon_department);
                            break;
                        case 3://班组
                            xjItemViewHolder.iv_tasktype.setImageResource(R.mipmap.icon_group);
                            break;
                        case 4://全厂
                            xjItemViewHolder.iv_tasktype.setImageResource(R.mipmap.icon_all);
                            break;
                    }

                    if(listBean.taskType == 1){
                        //走到这里表示 该任务是属于你的 可以转交
                        xjItemViewHolder.tv_trans.setText("任务转交");
                        xjItemViewHolder.tv_trans.setEnabled(true);
                    }else{
                        // Any task type other than 1 gets a disabled button labelled 未巡检 (not
                        // inspected) instead of a transfer action.
                        xjItemViewHolder.tv_trans.setText("未巡检");
                        xjItemViewHolder.tv_trans.setEnabled(false);
                    }

                    xjItemViewHolder.tv1.setText("  巡检名称：" + listBean.riskPointName);
                    String taskCycle1 = listBean.taskCycle;
                    String xj_cycle1 = "无周期";
                    // Same cycle parsing as the header in initData: the third and fourth
                    // ampersand-separated parts become the day span and the count.
                    if(!TextUtils.isEmpty(taskCycle1) && taskCycle1.contains("&")){
                        String[] strArr = taskCycle1.split("&");
                        if(strArr.length > 3){
                            xj_cycle1 = "每"+strArr[2] + "天" + strArr[3] +"次";
                        }
                    }
                    xjItemViewHolder.tv2.setText(Html.fromHtml("巡检周期："+xj_cycle1));
                    String startTime1 = listBean.startTime;
                    xjItemViewHolder.tv3.setText("起始时间："+(TextUtils.isEmpty(startTime1) ? "随时" : startTime1));
                    String endTime1 = listBean.endTime;
                    xjItemViewHolder.tv4.setText("截止时间："+(TextUtils.isEmpty(endTime1) ? listBean.inspectDate : endTime1));

                    if (LevelUtil.getDangerLmToNumType1(listBean.riskLevel) == 1){
                        xjItemViewHolder.iv_title_drawable.setImageResource(R.drawable.risk_item_level1);
                    }  else if (LevelUtil.getDangerLmToNumType1(listBean.riskLevel) == 2) {
                        xjItemViewHolder.iv_title_drawable.setImageResource(R.drawable.risk_item_level2);
                    } else if (LevelUtil.getDangerLmToNumType1(listBean.riskLevel) == 3) {
                        xjItemViewHolder.iv_title_drawable.setImageResource(R.drawable.risk_item_level3);
                    } else {
                        xjItemViewHolder.iv_title_drawable.setImageResource(R.drawable.risk_item_level4);
                    }
                    // State 1 means the task is finished, and tapping the row opens the result
                    // view. Any other state shows the error mark, starts a patrol on tap, and
                    // wires the transfer button, which is enabled only for personal tasks.
                    if(listBean.state != 1){
                        xjItemViewHolder.iv_right.setImageResource(R.drawable.ic_mission_error);
                        xjItemViewHolder.fl_root.setOnClickListener((view)->{
                            onStartPatrolClick(listBean,view);
                        });
                        xjItemViewHolder.tv_trans.setOnClickListener((view -> {
                            onTransferTaskClick(listBean,view);
                        }));
                    }else{
                        xjItemViewHolder.iv_right.setImageResource(R.drawable.ic_mission_ok);
                        xjItemViewHolder.fl_root.setOnClickListener((view -> {
                            onFinishedTaskClick(listBean,view);
                        }));
                    }
                    break;
                case 3:
                    SeasonItemViewHolder seasonItemViewHolder = (SeasonItemViewHolder) holder;
                    SpecialSeason.ObjectBean.ListBean listBean1 = (SpecialSeason.ObjectBean.ListBean)anyItem.object;
                    seasonItemViewHolder.iv_title_drawable.setImageResource(R.drawable.mission_item_bg1_send);
                    seasonItemViewHolder.tv1.setText("  巡检名称："+listBean1.getRiskPointName());
                    seasonItemViewHolder.tv2.setText("检查区域："+listBean1.getInspectType());
                    String startTime2 = listBean1.getStartTime();
                    seasonItemViewHolder.tv3.setText("起始时间："+(TextUtils.isEmpty(startTime2) ? "随时" : startTime2));
                    seasonItemViewHolder.tv4.setText("截止时间："+listBean1.getEndTime());

                    // State 1 (已检查, checked) turns the texts green and shows the bottom badge.
                    // State 2 (待确认, awaiting confirmation), state 3 (超期未检查, overdue) and any other
                    // value (未检查, not checked) use black texts, a red state label and a hidden
                    // badge.
                    if(listBean1.getState() == 1){
                        seasonItemViewHolder.iv_right.setImageResource(R.drawable.ic_mission_ok);
                        seasonItemViewHolder.tv_state.setTextColor(getResources().getColor(R.color.common_main_green));
                        seasonItemViewHolder.tv1.setTextColor(getResources().getColor(R.color.common_main_green));
                        seasonItemViewHolder.tv2.setTextColor(getResources().getColor(R.color.common_main_green));
                        seasonItemViewHolder.tv3.setTextColor(getResources().getColor(R.color.common_main_green));
                        seasonItemViewHolder.tv4.setTextColor(getResources().getColor(R.color.common_main_green));
                        seasonItemViewHolder.card1_bottom_right.setVisibility(View.VISIBLE);
                        seasonItemViewHolder.tv_state.setText("已检查");
                    }else if(listBean1.getState() == 2){
                        seasonItemViewHolder.iv_right.setImageResource(R.drawable.ic_mission_error);
                        seasonItemViewHolder.tv_state.setTextColor(getResources().getColor(R.color.common_main_red));
                        seasonItemViewHolder.tv1.setTextColor(getResources().getColor(R.color.common_main_black));
                        seasonItemViewHolder.tv2.setTextColor(getResources().getColor(R.color.common_main_black));
                        seasonItemViewHolder.tv3.setTextColor(getResources().getColor(R.color.common_main_black));
                        seasonItemViewHolder.tv4.setTextColor(getResources().getColor(R.color.common_main_black));
                        seasonItemViewHolder.card1_bottom_right.setVisibility(View.GONE);
                        seasonItemViewHolder.tv_state.setText("待确认");
                    }else if(listBean1.getState() == 3){
                        seasonItemViewHolder.iv_right.setImageResource(R.drawable.ic_mission_error);
                        seasonItemViewHolder.tv_state.setTextColor(getResources().getColor(R.color.common_main_red));
                        seasonItemViewHolder.tv1.setTextColor(getResources().getColor(R.color.common_main_black));
                        seasonItemViewHolder.tv2.setTextColor(getResources().getColor(R.color.common_main_black));
                        seasonItemViewHolder.tv3.setTextColor(getResources().getColor(R.color.common_main_black));
                        seasonItemViewHolder.tv4.setTextColor(getResources().getColor(R.color.common_main_black));
                        seasonItemViewHolder.card1_bottom_right.setVisibility(View.GONE);
                        seasonItemViewHolder.tv_state.setText("超期未检查");
                    }else{
                        seasonItemViewHolder.iv_right.setImageResource(R.drawable.ic_mission_error);
                        seasonItemViewHolder.tv_state.setTextColor(getResources().getColor(R.color.common_main_red));
                        seasonItemViewHolder.tv1.setTextColor(getResources().getColor(R.color.common_main_black));
                        seasonItemViewHolder.tv2.setTextColor(getResources().getColor(R.color.common_main_black));
                        seasonItemViewHolder.tv3.setTextColor(getResources().getColor(R.color.common_main_black));
                        seasonItemViewHolder.tv4.setTextColor(getResources().getColor(R.color.common_main_black));
                        seasonItemViewHolder.card1_bottom_right.setVisibility(View.GONE);
                        seasonItemViewHolder.tv_state.setText("未检查");
                    }
                    seasonItemViewHolder.fl_root.setOnClickListener((view -> {
                        onSeasonItemClick(listBean1,view);
                    }));
                    break;
                case 6:
                    HandoverItemViewHolder handoverItemViewHolder = (HandoverItemViewHolder)holder;
                    HandoverRecord.ObjectBean objectBean1 = (HandoverRecord.ObjectBean)anyItem.object;
                    handoverItemViewHolder.tv_hand.setText("交班人："+objectBean1.getHandName());
                    handoverItemViewHolder.tv_take.setText("接班人："+objectBean1.getTakeName());
                    handoverItemViewHolder.tv_time.setText("交班时间："+objectBean1.getHandoverTime());
                    // Status 1 hides the taker line; getData2 files status 1 records whose takeId
                    // is the current user under the awaiting-takeover header.
                    if(objectBean1.getStatus() == 1){
                        handoverItemViewHolder.tv_take.setVisibility(View.GONE);
                    }else{
                        handoverItemViewHolder.tv_take.setVisibility(View.VISIBLE);
                    }

                    handoverItemViewHolder.card.setOnClickListener((view -> {
                        onHandoverItemClick(objectBean1,view);
                    }));
                    break;
                case 7:
                    HandoverHeadViewHolder handoverHeadViewHolder = (HandoverHeadViewHolder)holder;
                    String text = (String) anyItem.object;
                    handoverHeadViewHolder.tv_name.setText(text);
                    break;
            }
        }

        /**
         * Reopens HandoverAddActivity with the tapped record under request 110, the same request
         * the add button uses, so either path refreshes the list when that screen returns 101.
         */
        private void onHandoverItemClick(HandoverRecord.ObjectBean objectBean, View view) {
            Intent intent = new Intent();
            intent.setClass(RiskPatrolActivity.this,HandoverAddActivity.class);
            intent.putExtra("bean",objectBean);
            startActivityForResult(intent,110);
        }

        /**
         * An unfinished season task can start only from its start day: the date part of startTime
         * (the text before the first space, parsed as yyyy-MM-dd) is compared with now. The parsed
         * date is midnight, so any time on the start day counts as started. If startTime is
         * missing or fails to parse, the exception is caught and preStartTime stays true, so the
         * user sees 开始时间未到 (start time not reached). Finished tasks open XjOkActivity in season
         * mode.
         */
        private void onSeasonItemClick(SpecialSeason.ObjectBean.ListBean listBean1, View view) {
            if (listBean1.getState() != 1) {
                boolean preStartTime = true;
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date currentDate = new Date();
                    Date startDate = simpleDateFormat.parse(listBean1.getStartTime().split(" ")[0]);

                    if(currentDate.before(startDate)){
                        //提示
                        preStartTime = true;
                    }else {
                        preStartTime = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (preStartTime) {
                    DebugUtil.toast("开始时间未到！");
                    return;
                }else {
                    RiskTaskListUtil.getInstance().getSeasonRiskList(RiskPatrolActivity.this, listBean1.getRiskPointId(),listBean1.getInspectType(),listBean1.getId() + "",listBean1.getRiskPointName(),listBean1.getIsAccompany());
                }
            } else {
                Intent intent = new Intent(RiskPatrolActivity.this, XjOkActivity.class);
                intent.putExtra("id", listBean1.getId() + "");
                intent.putExtra("season", true);
                intent.putExtra("isAccompany", listBean1.getIsAccompany());
                startActivity(intent);
                IntentUtil.startAnim(RiskPatrolActivity.this);
            }
        }

        /**
         * A finished patrol task opens XjOkActivity with the task id passed as a string extra.
         */
        private void onFinishedTaskClick(XjMissionsRecord.XjListBean listBean, View view) {
            int id = listBean.id;
            IntentUtil.startActivityWithString(RiskPatrolActivity.this, XjOkActivity.class, "id",
                id+"");
        }

        /**
         * Saves the task id in the activity field taskId, then opens the user picker under request
         * 505. For result 506, onActivityResult takes the chosen user and asks for a deadline, and
         * transMission then sends the saved taskId.
         */
        private void onTransferTaskClick(XjMissionsRecord.XjListBean listBean, View view) {
            taskId = listBean.id+"";

            Intent intent = new Intent(RiskPatrolActivity.this, GetDynamicUpLoadUserActivity.class);
            intent.putExtra("pageType", 1);
            intent.putExtra("enterpriseId", LoginUtil.getUserInfo().enterpriseId + "");
            intent.putExtra("enterpriseName", LoginUtil.getUserInfo().enterpriseName);
            startActivityForResult(intent, 505);
            IntentUtil.startAnim(RiskPatrolActivity.this);
        }

        /**
         * A patrol starts only when tasksCanPoint is 1. A task loaded from the server carries type
         * 1 (set in getTaskData) and, when a network is present, loads its risk list remotely. A
         * cached task (type 0, from showLocalData), or any task without a network, uses the
         * riskPointContent stored on the task.
         */
        private void onStartPatrolClick(XjMissionsRecord.XjListBean listBean, View view) {
            if(listBean.tasksCanPoint == 1) {
                if (JudgeNetUtil.hasNet(RiskPatrolActivity.this) && listBean.type == 1) {
                    RiskTaskListUtil.getInstance().getRiskList(RiskPatrolActivity.this, listBean.riskPointId + "", listBean.id + "");
                } else {
                    RiskTaskListUtil.getInstance().getLocalRiskList(RiskPatrolActivity.this, listBean.riskPointContent, listBean.riskPointId + "", listBean.id + "");
                }
            }else{
                DebugUtil.toast("请打开巡检任务开关刷新后再重试~");
            }
        }

        /**
         * Refuse and accept need the current user's id, so they do nothing without userInfo;
         * cancel needs only the task id.
         */
        private void onRefuseTransferClick(JsMissionsRecord.ObjectBean objectBean, View view) {
            if (userInfo != null) {
                refuseTask(objectBean.taskId, userInfo.id);
            }
        }

        private void onAcceptTransferClick(JsMissionsRecord.ObjectBean objectBean, View view) {
            if (userInfo != null) {
                acceptTask(objectBean.taskId, userInfo.id, userInfo.userName);
            }
        }

        private void onCancelTransferClick(JsMissionsRecord.ObjectBean objectBean, View view) {
            cancelTask(objectBean.taskId);
        }

        /**
         * Each holder binds its annotated fields through ViewInjectUtil on the inflated row, so
         * each id must exist in the layout inflated for that type.
         */
        class HandoverItemViewHolder extends RecyclerView.ViewHolder{

            @ViewInject(id = R.id.tv_hand)
            TextView tv_hand;
            @ViewInject(id = R.id.tv_take)
            TextView tv_take;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;
            @ViewInject(id = R.id.card)
            CardView card;

            public HandoverItemViewHolder(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        class HandoverHeadViewHolder extends RecyclerView.ViewHolder{

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            public HandoverHeadViewHolder(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        class AddButtonViewHolder extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.btn_add)
            Button btn_add;
            public AddButtonViewHolder(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        class JsItemViewHolder extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.fl_root)
            FrameLayout fl_root;
            @ViewInject(id = R.id.iv_title_drawable)
            ImageView iv_title_drawable;
            @ViewInject(id = R.id.iv_right)
            ImageView iv_right;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.fl1_bottom)
            FrameLayout fl1_bottom;
            @ViewInject(id = R.id.tv1_bottom_desc)
            TextView tv1_bottom_desc;
            @ViewInject(id = R.id.tv1_bottom_right)
            TextView tv1_bottom_right;
            @ViewInject(id = R.id.ll2_bottom)
            LinearLayout ll2_bottom;
            @ViewInject(id = R.id.tv_accept)
            TextView tv_accept;
            @ViewInject(id = R.id.tv_refuse)
            TextView tv_refuse;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.tv4)
            TextView tv4;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;

            public JsItemViewHolder(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        class XjItemViewHolder extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.fl_root)
            FrameLayout fl_root;
            @ViewInject(id = R.id.iv_title_drawable)
            ImageView iv_title_drawable;
            @ViewInject(id = R.id.iv_right)
            ImageView iv_right;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.tv4)
            TextView tv4;
            @ViewInject(id = R.id.tv_trans)
            TextView tv_trans;
            @ViewInject(id = R.id.iv_tasktype)
            ImageView iv_tasktype;

            public XjItemViewHolder(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        class SeasonItemViewHolder extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.fl_root)
            FrameLayout fl_root;
            @ViewInject(id = R.id.iv_title_drawable)
            ImageView iv_title_drawable;
            @ViewInject(id = R.id.iv_right)
            ImageView iv_right;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.tv4)
            TextView tv4;
            @ViewInject(id = R.id.card1_bottom_right)
            CardView card1_bottom_right;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;

            public SeasonItemViewHolder(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        /**
         * The placeholder and footer holders have no fields; they only set the row's layout
         * parameters.
         */
        class NoDataViewHolder extends RecyclerView.ViewHolder {
            public NoDataViewHolder(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.risk_patrol_activity;
    }

    /**
     * card1 opens the scanner with scan_type 0 when PermissionUtils reports the scan permission,
     * and otherwise asks for the camera first. The three tab labels only switch pages, and
     * onPageSelected handles the rest.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_view:
                IntentUtil.startActivity(this, MissionViewPagerActivity.class);
                break;
            case R.id.card1:
                if(PermissionUtils.getScanPermission(this)) {
                    IntentUtil.startActivityWithString(this, CaptureActivity.class, "scan_type", "0");
                }else{
                    requestPermission();
                }
                break;
            case R.id.card2:
                IntentUtil.startActivity(this, RiskRankingActivity.class);
                break;
            case R.id.card3:
                IntentUtil.startActivity(this, MembersRankingActivityPre.class);
                break;
            case R.id.tv1:
                view_pager.setCurrentItem(0);
                break;
            case R.id.tv2:
                view_pager.setCurrentItem(1);
                break;
            case R.id.tv3:
                view_pager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the camera through RxPermissions and, if granted, opens the same scanner as card1;
     * a refusal only shows a toast pointing the user to settings. The subscription is not kept,
     * hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // 已经获取权限
                    IntentUtil.startActivityWithString(RiskPatrolActivity.this, CaptureActivity.class, "scan_type", "0");
                } else {
                    // 未获取权限
                    DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                }
            }
        });
    }

    /**
     * Unregisters from EventBus to match init, so a destroyed activity stops receiving
     * FreshMission events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each FreshMission event. It reloads the header counters and only
     * the visible tab, resetting a paged tab to page 1 so its list is replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.FreshMission mBus) {
        getCount(userInfo);
        if(view_pager.getCurrentItem() == 2){
            page3 = 1;
            getData3();
        }else if(view_pager.getCurrentItem() == 1){
            page2 = 1;
            getData2();
        }else {
            getData();
        }
    }

    /**
     * Loads one page of handover records for tab 1 and rebuilds the list around them: it appends
     * type 6 rows, removes and reinserts the add button (type 0) and the section headers (type 7),
     * and then sets load-more according to whether the page was full.
     */
    private void getData2() {
        HttpUtil.getInstance().findHandoverRecord(userInfo.enterpriseId + "", userInfo.organId + "", userInfo.id + "", page2 + "", pageSize2 + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindHandoverRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FindHandoverRecord result) {
                        // Page 1 came from a refresh, so it ends the refresh animation; later
                        // pages end the load-more animation.
                        if (page2 == 1) {
                            endSmartLayout();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        if (result != null && result.getCode() == 1) {
                            if (result.getObject() != null) {
                                if (page2 == 1) {
                                    itemClear(itemList2);
                                }
                                // page2 advances before the rows are added, so the next load-more
                                // asks for the following page.
                                page2++;
                                if (result.getObject().getSize() > 0) {

                                    // This add button is temporary: when the list is not empty,
                                    // every type 0 and type 7 row is removed below and the button
                                    // and headers are placed again.
                                    itemList2.add(new AnyItem(0, new Object()));

                                    for (HandoverRecord.ObjectBean objectBean : result.getObject().getList()) {
                                        itemList2.add(new AnyItem(6, objectBean));
                                    }
                                    // A short page is the last one, so a footer row (type 5) marks
                                    // the end of the list.
                                    if (result.getObject().getSize() < pageSize2) {
                                        itemList2.add(new AnyItem(5, null));
                                    }
                                }
                                // With no records at all, the list holds only the add button.
                                if (itemList2.size() < 1) {
                                    itemList2.add(new AnyItem(0, new Object()));
                                }else{
                                    //防止重复
                                    Iterator<AnyItem> iterator = itemList2.iterator();
                                    while (iterator.hasNext()){
                                        AnyItem anyItem = iterator.next();
                                        if(anyItem.type == 0 || anyItem.type == 7){
                                            iterator.remove();
                                        }
                                    }

                                    //添加标题
                                    boolean hasNeedTakeTitle = false;
                                    boolean hasHandoverTitle = false;
                                    String sign = "";
                                    // A header goes in front of the first record in each group:
                                    // status 1 records whose takeId is this user get 待接班记录
                                    // (awaiting takeover), and all others get 交接班记录 (handover
                                    // records). Inserting at i pushes the record to i + 1, where
                                    // the loop visits it again; the flags stop a second header.
                                    // Footer and header rows fail the instanceof check and are
                                    // skipped.
                                    for (int i = 0; i < itemList2.size(); i++) {
                                        Object o = itemList2.get(i).object;
                                        if(o instanceof HandoverRecord.ObjectBean){
                                            HandoverRecord.ObjectBean objectBean = (HandoverRecord.ObjectBean)o;
                                            if(objectBean.getStatus() == 1 && objectBean.getTakeId() == userInfo.id ){
                                                if(!hasNeedTakeTitle){
                                                    itemList2.add(i,new AnyItem(7,"待接班记录"));
                                                    hasNeedTakeTitle = true;
                                                }
                                            }else{
                                                if(!hasHandoverTitle){
                                                    itemList2.add(i,new AnyItem(7,"交接班记录"));
                                                    hasHandoverTitle = true;
                                                }
                                            }

                                            try {
                                                // sign becomes ok when this user handed over today,
                                                // found by comparing the first ten characters of the
                                                // handover time with today's yyyy-MM-dd. A null or
                                                // shorter time throws, the exception is caught, and
                                                // sign keeps its value.
                                                if(objectBean.getHandId() == userInfo.id){
                                                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                                                    String dateStr = fmt.format(new Date());
                                                    String handTime = objectBean.getHandoverTime().substring(0,10);
                                                    if(TextUtils.equals(dateStr,handTime)){
                                                        sign = "ok";
                                                    }
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // The add button goes back at the top only when the user has
                                    // not handed over today.
                                    if(!sign.equals("ok")){
                                        itemList2.add(0,new AnyItem(0, new Object()));
                                    }
                                }

                                myAdapter2.notifyDataSetChanged();
                                // A full page (20 or more records) means more may follow: 20
                                // records keep load-more on, 7 turn it off. The flag is saved for
                                // onPageSelected, and the layout itself changes now only if tab 1
                                // is visible.
                                hasMore2 = result.getObject().getSize() >= pageSize2;

                                if (result.getObject().getSize() < pageSize2) {
                                    //加载完毕
                                    if (view_pager.getCurrentItem() == 1) {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    if (view_pager.getCurrentItem() == 1) {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page replaces the list with the no-data row. A failed
                        // later page keeps the rows already shown and only stops the load-more
                        // animation; page2 is not advanced, so the same page is requested again.
                        if (page2 == 1) {
                            endSmartLayout();
                            itemClear(itemList2);
                            itemList2.add(new AnyItem(4, null));
                            myAdapter2.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Appends patrol tasks to tab 0 after any transfer rows already there. It does not clear
     * itemList1 on success, so callers clear it first. With no network at all it hands over to
     * showLocalData.
     */
    private void getTaskData(LoginRecord.object userInfo) {
        if(!JudgeNetUtil.hasNet(this)){
            showLocalData();
            return;
        }

        HttpUtil.getInstance().getXjNotMissions(userInfo.id+"",userInfo.enterpriseId).compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<XjMissionsNotRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(XjMissionsNotRecord xjMissionsRecord) {
                            endSmartLayout();
                            if (xjMissionsRecord != null && xjMissionsRecord.code == 1) {
                                //正常走巡检任务
                                List<XjMissionsRecord.XjListBean> xjList = xjMissionsRecord.object;
                                if(xjList != null && xjList.size() > 0){
                                    for (XjMissionsRecord.XjListBean xjBean: xjMissionsRecord.object) {
                                        // Type 1 marks the task as loaded from the server;
                                        // onStartPatrolClick uses this to fetch the risk list
                                        // remotely.
                                        xjBean.type = 1;
                                        itemList1.add(new AnyItem(2,xjBean));
                                    }
                                    // A footer follows the tasks; when there are neither transfers
                                    // nor tasks, the no-data row below is shown instead.
                                    itemList1.add(new AnyItem(5, new Object()));
                                }
                            }

                            if (itemList1 != null && itemList1.size() < 1) {
                                itemList1.add(new AnyItem(4, new Object()));
                            }
                            myAdapter1.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure also clears the transfer rows and shows only the no-data
                            // row.
                            endSmartLayout();
                            itemClear(itemList1);
                            itemList1.add(new AnyItem(4, new Object()));
                            myAdapter1.notifyDataSetChanged();
                        }
                    });

    }


    /**
     * Rebuilds tab 0 from the first TaskByPersonalRecord in the local DAO session. Its tasks get
     * type 0, so onStartPatrolClick uses their stored riskPointContent. If no record is stored,
     * its code is not 1 or it has no tasks, the list shows only the no-data row.
     */
    private void showLocalData() {
        endSmartLayout();
        List<TaskByPersonalRecord> taskByPersonalRecordList = BaseApplication.getInstance().getDaoSession().getTaskByPersonalRecordDao().queryBuilder().list();
        if(taskByPersonalRecordList != null && taskByPersonalRecordList.size() > 0) {
            TaskByPersonalRecord xjMissionsRecord = taskByPersonalRecordList.get(0);
            if (xjMissionsRecord != null && xjMissionsRecord.code == 1) {
                //正常走巡检任务
                List<XjMissionsRecord.XjListBean> xjList = xjMissionsRecord.object;
                if(xjList != null && xjList.size() > 0){
                    itemClear(itemList1);
                    for (XjMissionsRecord.XjListBean xjBean: xjMissionsRecord.object) {
                        xjBean.type = 0;
                        itemList1.add(new AnyItem(2,xjBean));
                    }
                    itemList1.add(new AnyItem(5, new Object()));
                }else{
                    itemClear(itemList1);
                }
            }else{
                itemClear(itemList1);
            }

            if (itemList1 != null && itemList1.size() < 1) {
                itemList1.add(new AnyItem(4, new Object()));
            }

            myAdapter1.notifyDataSetChanged();
        }else{
            itemClear(itemList1);
            itemList1.add(new AnyItem(4, new Object()));
            myAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the task transfers involving this user and replaces tab 0's rows with one type 1 row
     * per transfer. It then calls getTaskData on both success and failure, so patrol tasks are
     * appended after the transfers.
     */
    private void getJsData(LoginRecord.object userInfo) {
        HttpUtil.getInstance().getJsMissions(userInfo.enterpriseId+"",userInfo.id+"")
            .compose(RxUtils::toSimpleSingle)
            .subscribe(new SingleObserver<JsMissionsRecord>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(JsMissionsRecord jsMissionsRecord) {
                    if (jsMissionsRecord != null && jsMissionsRecord.code == 1 && jsMissionsRecord.object != null && jsMissionsRecord.object.size() > 0) {
                        //添加接收版数据
                        itemClear(itemList1);
                        for (JsMissionsRecord.ObjectBean jsBean: jsMissionsRecord.object) {
                            itemList1.add(new AnyItem(1,jsBean));
                        }
                    }else{
                        itemClear(itemList1);
                    }
                    myAdapter1.notifyDataSetChanged();
                    getTaskData(userInfo);
                }

                @Override
                public void onError(Throwable e) {
                    itemClear(itemList1);
                    getTaskData(userInfo);
                }
            });
    }


    /**
     * Loads one page of special-season inspections for tab 2, paging the same way as getData2:
     * page 1 replaces the list, page3 advances after each successful response, a short page adds
     * the footer, and an empty list shows the no-data row.
     */
    private void getData3() {
        HttpUtil.getInstance().selectByInspectUserIdwithPage(userInfo.id + "", page3 + "", pageSize3 + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SpecialSeason>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SpecialSeason result) {
                        if (page3 == 1) {
                            endSmartLayout();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        if (result != null && result.getCode() == 1) {
                            if (result.getObject() != null) {
                                if (page3 == 1) {
                                    itemClear(itemList3);
                                }
                                page3++;
                                if (result.getObject().getSize() > 0) {
                                    for (SpecialSeason.ObjectBean.ListBean itemBean : result.getObject().getList()) {
                                        itemList3.add(new AnyItem(3, itemBean));
                                    }

                                    if (result.getObject().getSize() < pageSize3) {
                                        itemList3.add(new AnyItem(5, new Object()));
                                    }
                                }
                                if (itemList3.size() < 1) {
                                    itemList3.add(new AnyItem(4, new Object()));//无数据空布局
                                }

                                myAdapter3.notifyDataSetChanged();

                                // Load-more is changed here only when tab 2 is visible; otherwise
                                // onPageSelected works it out from the list size when the tab is
                                // selected.
                                if (result.getObject().getSize() < pageSize3) {
                                    //加载完毕
                                    if (view_pager.getCurrentItem() == 2) {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    if (view_pager.getCurrentItem() == 2) {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (page3 == 1) {
                            endSmartLayout();
                            itemClear(itemList3);
                            itemList3.add(new AnyItem(4, new Object()));
                            myAdapter3.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Task chosen in onTransferTaskClick, kept through the picker activity and the date dialog
     * until transMission sends it.
     */
    private String taskId = "";

    /**
     * Asks for a transfer deadline with a calendar dialog seeded from DateUtil.getDelayDayYMD
     * split on dashes, then passes the last second of the chosen day to transMission. DatePicker
     * months start at 0, hence month + 1, and single digits are zero-padded: month index 3 and day
     * 5 give year-04-05 23:59:59.
     */
    private void getRectifyDate(SearchUserBarbarismRecord.ListBean mDetailBean,LoginRecord.object userInfo) {
        DebugUtil.toast("请选择转让任务期限！");
        showCalendarDialog(DateUtil.getDelayDayYMD().split("-"), true, (DatePicker view, int year, int month, int dayOfMonth) -> {
            String monthTemp = month + 1 + "";
            if (monthTemp.length() == 1) {
                monthTemp = "0" + monthTemp;
            }
            String dayOfMonthTemp = dayOfMonth + "";
            if (dayOfMonthTemp.length() == 1) {
                dayOfMonthTemp = "0" + dayOfMonthTemp;
            }
            String time = year + "-" + monthTemp + "-" + dayOfMonthTemp + " 23:59:59";
            transMission(mDetailBean,userInfo,time);
        });
    }

    /**
     * Sends the transfer of taskId from the current user to the picked user with the chosen
     * deadline. On code 1 it posts FreshMission, so onEventFresh reloads the counters and the
     * visible tab; any other code shows the same network toast as an error.
     */
    private void transMission(SearchUserBarbarismRecord.ListBean mDetailBean,LoginRecord.object userInfo,String time) {
        HttpUtil.getInstance().transNotXj(userInfo.id+"",userInfo.userName,userInfo.enterpriseId+"",
                        mDetailBean.id+"",mDetailBean.userName,time,taskId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SetZgUserNewRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SetZgUserNewRecord setZgUserNewRecord) {
                        if(setZgUserNewRecord != null && setZgUserNewRecord.code == 1){
                            //刷新
                            EventBus.getDefault().post(new MainBus.FreshMission());
                            DebugUtil.toast("转让成功~");
                        }else {
                            DebugUtil.toast("网络异常~");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Refuses an incoming transfer. acceptTask and cancelTask below follow the same pattern: show
     * the loading dialog, call the server, close the dialog on both paths, and post FreshMission
     * only when the code is 1.
     */
    private void refuseTask(int id,int userId){
        showDialog();
        HttpUtil.getInstance().refuseTransform(id+"",userId+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RefuseTaskRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RefuseTaskRecord refuseTaskRecord) {

                        closeDialog();

                        if(refuseTaskRecord != null && refuseTaskRecord.code == 1){
                            //刷新
                            EventBus.getDefault().post(new MainBus.FreshMission());
                            DebugUtil.toast("已拒绝~");
                        }else {
                            DebugUtil.toast("网络异常~");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        closeDialog();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Accepts an incoming transfer in the current user's name, sending both the user id and the
     * user name.
     */
    private void acceptTask(int id,int userId,String userName){
        showDialog();
        HttpUtil.getInstance().acceptTransform(id+"",userId+"",userName)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<AcceptTaskRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AcceptTaskRecord acceptTaskRecord) {

                        closeDialog();

                        if(acceptTaskRecord != null && acceptTaskRecord.code == 1){
                            //刷新
                            EventBus.getDefault().post(new MainBus.FreshMission());
                            DebugUtil.toast("已接收~");
                        }else {
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Withdraws an outgoing transfer started by the current user, identified only by the task id.
     */
    private void cancelTask(int id){
        showDialog();
        HttpUtil.getInstance().cancelTransform(id+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CancelTaskTransRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CancelTaskTransRecord cancelTaskRecord) {

                        closeDialog();

                        if(cancelTaskRecord != null && cancelTaskRecord.code == 1){
                            DebugUtil.toast("已取消~");
                            //刷新
                            EventBus.getDefault().post(new MainBus.FreshMission());
                        }else {
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    private void showDialog(){
        loadingDialog.show();
    }

    private void closeDialog(){
        loadingDialog.dismiss();
    }

    /**
     * Flips the play_sound preference, which is on by default. Both lines read the value before it
     * is written: when it is on, the icon becomes sound_close and false is stored; when it is off,
     * the icon becomes sound and true is stored.
     */
    private void onSoundToggle(int position, View view) {
        setRightImageResource(!SPUtil.getBooleanDefaultTrue("play_sound") ? R.drawable.sound : R.drawable.sound_close);
        SPUtil.put("play_sound", !SPUtil.getBooleanDefaultTrue("play_sound"));
    }

    /**
     * Request 100 with result 101, or request 505 with result 506, carries the picked user as the
     * parcelable extra bean and starts the deadline prompt for a transfer. Request 110 with result
     * 101 (the handover screen) triggers an animated refresh of the visible tab. Other
     * combinations are ignored, and a missing user or login shows a toast instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 100 && resultCode == 101){

            if(data != null){

                SearchUserBarbarismRecord.ListBean listBean = data.getParcelableExtra("bean");
                if(listBean == null || userInfo == null){
                    DebugUtil.toast("网络异常！");
                    return;
                }

                getRectifyDate(listBean,userInfo);
            }

        }else if(requestCode == 110 && resultCode == 101){
            refreshLayout.autoRefresh(200,100,1f,false);
        }else if(requestCode == 505 && resultCode == 506){

            if(data != null){

                SearchUserBarbarismRecord.ListBean listBean = data.getParcelableExtra("bean");
                if(listBean == null || userInfo == null){
                    DebugUtil.toast("网络异常！");
                    return;
                }

                getRectifyDate(listBean,userInfo);
            }
        }

    }

}
