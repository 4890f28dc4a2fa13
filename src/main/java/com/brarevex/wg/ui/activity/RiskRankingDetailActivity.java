/*
 * Shows the patrol records of one risk point across three ViewPager tabs. Each tab calls the same
 * list endpoint with status 1, 2 or 3 and keeps its own page counter, list and MyAdapter. init
 * reads the intent extras and builds the lists, adapters and slider width. initView then wires
 * these into the pager, the moving tab indicator and one SmartRefreshLayout shared by all tabs,
 * and starts the three list loads, the header load, the permission lookup and the tab counts one
 * after another without waiting. Pull-to-refresh, load-more and the search button always act on
 * whichever tab is current. The permission flags from selectByPhone decide whether rows offer a
 * reminder, which warns the record's inspector.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.RiskPatrolStatisticsDetailHeadRecord;
import com.brarevex.wg.modle.bean.other.RiskPatrolStatisticsDetailRecord;
import com.brarevex.wg.modle.bean.other.RiskPatrolStatisticsNumRecord;
import com.brarevex.wg.modle.bean.other.SelectPhoneRecord;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each network callback updates its own tab's list even while another tab is showing, but only the
 * current tab's callbacks toast list errors or change whether load-more is enabled.
 */
public class RiskRankingDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "RiskRankingDetailActivity";

    @ViewInject(id = R.id.ll_content)
    private LinearLayout ll_content;
    @ViewInject(id = R.id.fl_content)
    private FrameLayout fl_content;
    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_count)
    private TextView tv_count;
    @ViewInject(id = R.id.tv_cengji)
    private TextView tv_cengji;
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @ViewInject(id = R.id.slideButton)
    private LinearLayout slideButton;
    @ViewInject(id = R.id.viewpager)
    private ViewPager viewpager;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.et_people_search)
    private EditText et_people_search;// 搜索人员
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;// 搜索按钮

    /**
     * Width of one tab slot for the sliding indicator: a third of the screen width after 15dp is
     * taken off. On a 1080px screen at density 3 that is (1080 - 45) / 3 = 345px.
     */
    private int slideWidth;// 底部条宽度
    private LoadingDialog loadingDialog;

    /**
     * riskPointName and riskLevel fill the header, and the name is also sent with reminders. id
     * and time identify the risk point and period for the list requests; id also goes to the
     * header request and both go to the count request.
     */
    private String riskPointName;
    private String riskLevel;
    private String id;
    private String time;

    /**
     * page, page2 and page3 hold the next page each tab will request. They go back to 1 for
     * refresh or search and advance by one only after a successful response, so a failed load-more
     * retries the same page.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Backing list for the first tab, held by reference in myAdapter. After a successful empty
     * first page it holds a single marker row with id -2 that renders the no-data layout.
     */
    private List<RiskPatrolStatisticsDetailRecord.ListBean> dataList;
    private MyAdapter myAdapter;
    private int page2 = 1;
    private int pageSize2 = 20;
    /**
     * Same roles as dataList and myAdapter for the second tab; dataList3 and myAdapter3 serve the
     * third.
     */
    private List<RiskPatrolStatisticsDetailRecord.ListBean> dataList2;
    private MyAdapter myAdapter2;
    private int page3 = 1;
    private int pageSize3 = 20;
    private List<RiskPatrolStatisticsDetailRecord.ListBean> dataList3;
    private MyAdapter myAdapter3;

    // 当前页是否有催办权限
    private int isLegal;
    /**
     * isLegal, isOfficer and safetySupervisionDepartment start at 0 and are filled by
     * selectByPhone. A value of 1 in any of them shows the reminder button on pending and overdue
     * rows.
     */
    private int isOfficer;
    private int safetySupervisionDepartment;//安全监督部门 1是

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.risk_ranking_detail_activity;
    }

    @Override
    public void init() {
        setTitleStr("巡查列表");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        time = intent.getStringExtra("time");
        riskPointName = intent.getStringExtra("riskPointName");
        riskLevel = intent.getStringExtra("riskLevel");

        loadingDialog = new LoadingDialog(this, -1, null);

        // Computed here because initView reads it when sizing the indicator, so init is expected
        // to run first.
        slideWidth = (ScreenUtil.getScreenWid() - UIUtil.dip2px(15)) / 3;
        page = 1;
        pageSize = 20;
        page2 = 1;
        pageSize2 = 20;
        page3 = 1;
        pageSize3 = 20;

        // The adapters keep these exact list objects, so later loads change them in place rather
        // than replacing them.
        dataList = new ArrayList<>();
        dataList2 = new ArrayList<>();
        dataList3 = new ArrayList<>();
        myAdapter = new MyAdapter(dataList);
        myAdapter2 = new MyAdapter(dataList2);
        myAdapter3 = new MyAdapter(dataList3);
        // Shows the period string from the intent as a right-hand title item; its click handler
        // does nothing.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Arrays.asList(time), (i, view) -> {

        });

        // 监听搜索框
        et_people_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing never reloads the lists. It only toggles the clear icon, and a search
                // happens when the search button is pressed.
                if(TextUtils.isEmpty(s)){
                    iv_delete.setVisibility(View.GONE);
                }else{
                    iv_delete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initView() {
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);

        // The indicator's params are cast to FrameLayout params because onPageScrolled later moves
        // its leftMargin; here only its width is set to one tab slot.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) slideButton.getLayoutParams();
        lp.width = slideWidth;
        // Pull-to-refresh and load-more both come through the shared layout and are routed to the
        // current tab by the two helpers below.
        refreshLayout.setOnRefreshListener(layout -> reloadCurrentPage(layout));
        refreshLayout.setOnLoadMoreListener(layout -> loadMoreCurrentPage(layout));
        // A limit of 2 keeps all three pages attached, so each tab's RecyclerView and scroll
        // position survive switching tabs.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new RecyclerView is built for each pager position and bound to that position's
                // adapter. Position 0 gets the first adapter, 1 the second, and any other position
                // the third.
                RecyclerView recyclerView = new RecyclerView(RiskRankingDetailActivity.this);
                recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                recyclerView.setLayoutManager(new LinearLayoutManager(RiskRankingDetailActivity.this));
                if (position == 0) {
                    recyclerView.setAdapter(myAdapter);
                } else if (position == 1) {
                    recyclerView.setAdapter(myAdapter2);
                } else {
                    recyclerView.setAdapter(myAdapter3);
                }
                container.addView(recyclerView);
                return recyclerView;
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // Each tab widens the indicator's first child to its own dp width, rounded to the
                // nearest pixel: at density 2.75, 64dp gives 176.0 + 0.5 = 176.5, truncated to
                // 176px. The selected label turns blue and the others black.
                if (index == 0) {
                    ViewGroup.LayoutParams layoutParams = slideButton.getChildAt(0).getLayoutParams();
                    double widthPx = 64 * getResources().getDisplayMetrics().density;
                    double rounded = widthPx + 0.5;
                    int width = (int) rounded;
                    layoutParams.width = width;
                    tv1.setTextColor(getResources().getColor(R.color.common_main_blue));
                    tv2.setTextColor(getResources().getColor(R.color.common_main_black));
                    tv3.setTextColor(getResources().getColor(R.color.common_main_black));
                    // Load-more stays on only when the list holds a whole number of pages. 40
                    // items gives 40 % 20 == 0 and keeps it on, while 27 items or the single
                    // no-data marker switch it off.
                    refreshLayout.setEnableLoadMore(dataList.size() % pageSize == 0);
                } else if (index == 1) {
                    ViewGroup.LayoutParams layoutParams = slideButton.getChildAt(0).getLayoutParams();
                    double widthPx = 48 * getResources().getDisplayMetrics().density;
                    double rounded = widthPx + 0.5;
                    int width = (int) rounded;
                    layoutParams.width = width;
                    tv1.setTextColor(getResources().getColor(R.color.common_main_black));
                    tv2.setTextColor(getResources().getColor(R.color.common_main_blue));
                    tv3.setTextColor(getResources().getColor(R.color.common_main_black));
                    refreshLayout.setEnableLoadMore(dataList2.size() % pageSize2 == 0);
                } else {
                    ViewGroup.LayoutParams layoutParams = slideButton.getChildAt(0).getLayoutParams();
                    double widthPx = 72 * getResources().getDisplayMetrics().density;
                    double rounded = widthPx + 0.5;
                    int width = (int) rounded;
                    layoutParams.width = width;
                    tv1.setTextColor(getResources().getColor(R.color.common_main_black));
                    tv2.setTextColor(getResources().getColor(R.color.common_main_black));
                    tv3.setTextColor(getResources().getColor(R.color.common_main_blue));
                    refreshLayout.setEnableLoadMore(dataList3.size() % pageSize3 == 0);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {// 移动滑块
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) slideButton.getLayoutParams();
                // Moves the indicator by whole slots plus the fraction scrolled. With a 345px
                // slot, position 0 at offset 0.5 gives 172px and position 1 at offset 0 gives
                // 345px.
                lp2.leftMargin = (int) (positionOffset * slideWidth) + position * slideWidth;
                slideButton.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Each of these six responses writes only its own list, header views, flags or labels.
        getData();
        getData2();
        getData3();
        getHeadData();
        selectByPhone();
        getStatistics();
    }

    // 下拉刷新
    private void reloadCurrentPage(RefreshLayout refreshLayout) {
        // Only the current tab is reset to page 1 and reloaded; the other tabs keep their rows.
        // The permission flags are fetched again too, so a changed role shows up in the reminder
        // buttons.
        if (viewpager.getCurrentItem() == 0) {
            page = 1;
            getData();
        } else if (viewpager.getCurrentItem() == 1) {
            page2 = 1;
            getData2();
        } else {
            page3 = 1;
            getData3();
        }
        selectByPhone();
    }

    // 上拉加载
    private void loadMoreCurrentPage(RefreshLayout refreshLayout) {
        // Requests the next page of the current tab without touching its counter, since the
        // previous success already advanced it.
        if (viewpager.getCurrentItem() == 0) {
            getData();
        } else if (viewpager.getCurrentItem() == 1) {
            getData2();
        } else if (viewpager.getCurrentItem() == 2) {
            getData3();
        }
    }

    /**
     * Holder for a real record row; its views are bound by the injector from the inflated item
     * layout.
     */
    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;

        @ViewInject(id = R.id.tv_state)
        TextView tv_state;
        @ViewInject(id = R.id.tv_urge)
        TextView tv_urge;
        @ViewInject(id = R.id.tv_charge_user)
        TextView tv_charge_user;
        @ViewInject(id = R.id.tv_start_time)
        TextView tv_start_time;
        @ViewInject(id = R.id.tv_end_time)
        TextView tv_end_time;
        @ViewInject(id = R.id.tv_xj_time)
        TextView tv_xj_time;
        @ViewInject(id = R.id.tv_hidden)
        TextView tv_hidden;
        @ViewInject(id = R.id.iv_tasktype)
        ImageView iv_tasktype;

        public VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * VH2 and VH3 hold the footer and no-data layouts, which take no data, so onBindViewHolder
     * leaves them as inflated.
     */
    static class VH2 extends RecyclerView.ViewHolder {
        public VH2(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class VH3 extends RecyclerView.ViewHolder {
        public VH3(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * One adapter class serves all three tabs. Each instance reads the list it was given, so its
     * rows follow whatever the load methods put into that list.
     */
    class MyAdapter extends RecyclerView.Adapter {
        List<RiskPatrolStatisticsDetailRecord.ListBean> data;

        public MyAdapter(List<RiskPatrolStatisticsDetailRecord.ListBean> data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // A positive id gives the record row (type 0) and id -1 the footer layout (type 1).
            // Every other id, including the -2 marker, gives the no-data layout (type 2).
            return data.get(position).id > 0 ? 0 : data.get(position).id == -1 ? 1 : 2;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_ranking_detail_layout, parent, false));
            } else if (viewType == 1) {
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false));
            } else {
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false));
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only record rows are bound.
            if (holder instanceof VH1) {
                final VH1 vh1 = (VH1) holder;
                RiskPatrolStatisticsDetailRecord.ListBean listBean = data.get(position);

                String inspectUserName = listBean.inspectUserName;
                // Each text falls back to the word for none when its field is null or empty.
                vh1.tv_charge_user.setText("责任人：" + (TextUtils.isEmpty(inspectUserName) ? "无" : inspectUserName));
                String startTime = listBean.startTime;
                vh1.tv_start_time.setText("巡检起始时间：" + (TextUtils.isEmpty(startTime) ? "无" : startTime));
                String endTime = listBean.endTime;
                vh1.tv_end_time.setText("巡检截止时间：" + (TextUtils.isEmpty(endTime) ? "无" : endTime));
                String inspectDate = listBean.inspectDate;
                vh1.tv_xj_time.setText("巡检时间：" + (TextUtils.isEmpty(inspectDate) ? "无" : inspectDate));

                // State decides the badge text and its selected/enabled pair. State 0 is pending
                // and 3 is overdue, and both may show the reminder button. State 1 reads as
                // inspected only when an end time exists and as dynamic inspection otherwise.
                // State 2 awaits confirmation. Any other value hides both the badge and the
                // button.
                switch (listBean.state) {
                    case 0:
                        vh1.tv_state.setVisibility(View.VISIBLE);
                        vh1.tv_state.setText("待巡检");
                        vh1.tv_state.setSelected(false);
                        vh1.tv_state.setEnabled(true);
                        if (safetySupervisionDepartment == 1 || isLegal == 1 || isOfficer == 1) {
                            vh1.tv_urge.setVisibility(View.VISIBLE);
                        } else {
                            vh1.tv_urge.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        vh1.tv_state.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(endTime)) {
                            vh1.tv_state.setText("已巡检");
                            vh1.tv_state.setSelected(true);
                            vh1.tv_state.setEnabled(true);
                        } else {
                            vh1.tv_state.setText("动态巡检");
                            vh1.tv_state.setSelected(false);
                            vh1.tv_state.setEnabled(false);
                        }
                        vh1.tv_urge.setVisibility(View.GONE);
                        break;
                    case 2:
                        vh1.tv_state.setVisibility(View.VISIBLE);
                        vh1.tv_state.setText("待确认");
                        vh1.tv_state.setSelected(false);
                        vh1.tv_state.setEnabled(true);
                        vh1.tv_urge.setVisibility(View.GONE);
                        break;
                    case 3:
                        vh1.tv_state.setVisibility(View.VISIBLE);
                        vh1.tv_state.setText("已超期");
                        vh1.tv_state.setSelected(true);
                        vh1.tv_state.setEnabled(false);
                        if (safetySupervisionDepartment == 1 || isLegal == 1 || isOfficer == 1) {
                            vh1.tv_urge.setVisibility(View.VISIBLE);
                        } else {
                            vh1.tv_urge.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        vh1.tv_state.setVisibility(View.GONE);
                        vh1.tv_urge.setVisibility(View.GONE);
                        break;
                }

                try {
                    // hiddenDangerIds is read as a count, so "3" shows a three-hazard label. A
                    // value that is not a positive int leaves the label hidden. One that cannot be
                    // parsed, such as an empty string or a number beyond int range, throws and is
                    // caught below with the same result.
                    if (TextUtils.isDigitsOnly(listBean.hiddenDangerIds) && Integer.parseInt(listBean.hiddenDangerIds) > 0) {
                        vh1.tv_hidden.setVisibility(View.VISIBLE);
                        vh1.tv_hidden.setText(listBean.hiddenDangerIds + "个隐患");
                        // isAllReform 0 picks the blue background and any other value the red one.
                        if (listBean.isAllReform == 0) {//否
                            vh1.tv_hidden.setBackgroundResource(R.drawable.bg_drawable_blue4);
                        } else {
                            vh1.tv_hidden.setBackgroundResource(R.drawable.bg_drawable_red2);
                        }
                    } else {
                        vh1.tv_hidden.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    vh1.tv_hidden.setVisibility(View.GONE);
                }

                // Task types 1 to 4 select the person, department, group or all icon. There is no
                // default, so any other value leaves whatever icon the recycled view last showed.
                switch (listBean.taskType) {
                    case 1:
                        vh1.iv_tasktype.setImageResource(R.mipmap.icon_person);
                        break;
                    case 2:
                        vh1.iv_tasktype.setImageResource(R.mipmap.icon_department);
                        break;
                    case 3:
                        vh1.iv_tasktype.setImageResource(R.mipmap.icon_group);
                        break;
                    case 4:
                        vh1.iv_tasktype.setImageResource(R.mipmap.icon_all);
                        break;
                }

                // 提醒
                vh1.tv_urge.setOnClickListener(v -> showReminderDialog(listBean, v));
                // 点击进入详情
                vh1.fl_root.setOnClickListener(v -> openInspectDetail(listBean, v));
                // Listeners are set again on every bind so they capture this position's record.
                // The long press opens the inspector's user detail, and returning true keeps the
                // plain click from also firing.
                vh1.fl_root.setOnLongClickListener(v -> openUserDetail(listBean, v));
            }
        }

        // 点击提醒
        private void showReminderDialog(RiskPatrolStatisticsDetailRecord.ListBean listBean, View v) {
            // The reminder is sent only after the user confirms in the dialog; cancelling sends
            // nothing.
            new CommonDialog(RiskRankingDetailActivity.this, "提示",
                    "是否提醒？",
                    "确定", "取消", () -> {
                sendReminder(listBean);
            }).show();
        }

        // 发送提醒
        private void sendReminder(RiskPatrolStatisticsDetailRecord.ListBean listBean) {
            // Sends the enterprise id, the record's inspector id, the current user's name and
            // organisation, the risk point name and a state label. State 0 sends the pending label
            // and every other state the overdue label, which fits the button appearing only for
            // states 0 and 3.
            loadingDialog.show();
            HttpUtil.getInstance().waringInspect(LoginUtil.getUserInfo().enterpriseId + "", listBean.inspectUserId + "",
                    LoginUtil.getUserInfo().userName, riskPointName, LoginUtil.getUserInfo().organName, listBean.state == 0 ? "待巡检" : "已超期")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<CommitsRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(CommitsRecord commitsRecord) {
                            // The loading dialog closes on both success and error. Code 1 means
                            // success, and any other code shows the server's message.
                            loadingDialog.dismiss();
                            if (null != commitsRecord && commitsRecord.code == 1) {
                                DebugUtil.toast("提醒成功");
                            } else {
                                DebugUtil.toast(commitsRecord.message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常～");
                        }
                    });
        }

        // 长按打开人员详情
        private boolean openUserDetail(RiskPatrolStatisticsDetailRecord.ListBean listBean, View v) {
            LoginUtil.toUserDetail(RiskRankingDetailActivity.this, listBean.inspectUserId, listBean.inspectUserName);
            return true;
        }

        // 打开记录详情
        private void openInspectDetail(RiskPatrolStatisticsDetailRecord.ListBean listBean, View v) {

            // Only state 1 opens a detail page, including the dynamic-inspection case with no end
            // time. The record id is passed as a string with the season flag off. Taps on rows in
            // other states do nothing.
            if (listBean.state == 1) {//已巡检
                Intent intent2 = new Intent(RiskRankingDetailActivity.this, XjOkActivity.class);
                intent2.putExtra("id", listBean.id + "");
                intent2.putExtra("season", false);
                startActivity(intent2);
                IntentUtil.startAnim(RiskRankingDetailActivity.this);
            }
        }
    }

    /**
     * 结束刷新
     *
     * @param isReset true:重置 是否清空页面数据
     */
    private void endRefresh(boolean isReset) {
        // The callers pass page == 1 before incrementing it. So true means the response was for a
        // first-page load (initial, pull-to-refresh or search), and false means a load-more. When
        // page 1 was requested from the footer, the load-more is finished instead.
        if (isReset && refreshLayout.getState() != RefreshState.Loading) {
            // The 200 is the delay in milliseconds before the refresh header closes.
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    // 获取页面数据
    private void getData() {
        // Loads one page of the first tab with status 1 and the current page. The search text is
        // read at call time, so a later load-more uses whatever is typed then, not the text of the
        // last search.
        HttpUtil.getInstance().getRiskPatrolStatisticsDetail(id + "", time, et_people_search.getText().toString(), "1", page + "", pageSize + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskPatrolStatisticsDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RiskPatrolStatisticsDetailRecord riskPatrolStatisticsDetailRecord) {
                        loadingDialog.dismiss();
                        // Called before page is advanced, so page == 1 still tells a first-page
                        // response apart from a load-more.
                        endRefresh(page == 1);
                        if (null != riskPatrolStatisticsDetailRecord && riskPatrolStatisticsDetailRecord.code == 1) {
                            if (page == 1) {
                                // A first page replaces the tab's rows, which also drops any
                                // earlier no-data marker.
                                dataList.clear();
                            }
                            if (null != riskPatrolStatisticsDetailRecord.object) {
                                if (null != riskPatrolStatisticsDetailRecord.object.list && riskPatrolStatisticsDetailRecord.object.list.size() > 0) {
                                    dataList.addAll(riskPatrolStatisticsDetailRecord.object.list);
                                    myAdapter.notifyDataSetChanged();
                                }
                            }
                            // An empty result on a list with no rows adds the id -2 marker so the
                            // tab shows its no-data row. Its size of 1 then turns load-more off
                            // when checked below.
                            if (dataList.size() == 0) {
                                RiskPatrolStatisticsDetailRecord.ListBean listBean = new RiskPatrolStatisticsDetailRecord.ListBean();
                                listBean.id = -2;
                                dataList.add(listBean);
                                myAdapter.notifyDataSetChanged();
                            }
                            // page advances only on success, so the next load-more asks for the
                            // following page.
                            page++;
                        } else {
                            // Failure messages are shown only while this tab is current.
                            if (viewpager.getCurrentItem() == 0) {
                                DebugUtil.toast(riskPatrolStatisticsDetailRecord.message);
                            }
                        }
                        // The shared load-more switch is changed only when this tab is current, so
                        // a late response for a hidden tab does not overwrite the visible tab's
                        // setting.
                        if (viewpager.getCurrentItem() == 0)
                            refreshLayout.setEnableLoadMore(dataList.size() % pageSize == 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        // On a network error the counter stays put, so refreshing or loading more
                        // retries the same page.
                        endRefresh(page == 1);
                        if (viewpager.getCurrentItem() == 0) {
                            DebugUtil.toast("网络异常~");
                            refreshLayout.setEnableLoadMore(dataList.size() % pageSize == 0);
                        }
                    }
                });
    }

    private void getData2() {
        // Same flow as getData for the second tab, using status 2, page2, dataList2 and
        // myAdapter2. Pager index 1 decides the toasts and the load-more switch.
        HttpUtil.getInstance().getRiskPatrolStatisticsDetail(id + "", time, et_people_search.getText().toString(), "2", page2 + "", pageSize2 + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskPatrolStatisticsDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RiskPatrolStatisticsDetailRecord riskPatrolStatisticsDetailRecord) {
                        loadingDialog.dismiss();
                        endRefresh(page2 == 1);
                        if (null != riskPatrolStatisticsDetailRecord && riskPatrolStatisticsDetailRecord.code == 1) {
                            if (page2 == 1) {
                                dataList2.clear();
                            }
                            if (null != riskPatrolStatisticsDetailRecord.object) {
                                if (null != riskPatrolStatisticsDetailRecord.object.list && riskPatrolStatisticsDetailRecord.object.list.size() > 0) {
                                    dataList2.addAll(riskPatrolStatisticsDetailRecord.object.list);
                                    myAdapter2.notifyDataSetChanged();
                                }
                            }
                            if (dataList2.size() == 0) {
                                RiskPatrolStatisticsDetailRecord.ListBean listBean = new RiskPatrolStatisticsDetailRecord.ListBean();
                                listBean.id = -2;
                                dataList2.add(listBean);
                                myAdapter2.notifyDataSetChanged();
                            }
                            page2++;
                        } else {
                            if (viewpager.getCurrentItem() == 1) {
                                DebugUtil.toast(riskPatrolStatisticsDetailRecord.message);
                            }
                        }
                        if (viewpager.getCurrentItem() == 1)
                            refreshLayout.setEnableLoadMore(dataList2.size() % pageSize2 == 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        endRefresh(page2 == 1);
                        if (viewpager.getCurrentItem() == 1) {
                            DebugUtil.toast("网络异常~");
                            refreshLayout.setEnableLoadMore(dataList2.size() % pageSize2 == 0);
                        }
                    }
                });
    }

    private void getData3() {
        // Same flow for the third tab, using status 3, page3, dataList3, myAdapter3 and pager
        // index 2.
        HttpUtil.getInstance().getRiskPatrolStatisticsDetail(id + "", time, et_people_search.getText().toString(), "3", page3 + "", pageSize3 + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskPatrolStatisticsDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RiskPatrolStatisticsDetailRecord riskPatrolStatisticsDetailRecord) {
                        loadingDialog.dismiss();
                        endRefresh(page3 == 1);
                        if (null != riskPatrolStatisticsDetailRecord && riskPatrolStatisticsDetailRecord.code == 1) {
                            if (page3 == 1) {
                                dataList3.clear();
                            }
                            if (null != riskPatrolStatisticsDetailRecord.object) {
                                if (null != riskPatrolStatisticsDetailRecord.object.list && riskPatrolStatisticsDetailRecord.object.list.size() > 0) {
                                    dataList3.addAll(riskPatrolStatisticsDetailRecord.object.list);
                                    myAdapter3.notifyDataSetChanged();
                                }
                            }
                            if (dataList3.size() == 0) {
                                RiskPatrolStatisticsDetailRecord.ListBean listBean = new RiskPatrolStatisticsDetailRecord.ListBean();
                                listBean.id = -2;
                                dataList3.add(listBean);
                                myAdapter3.notifyDataSetChanged();
                            }
                            page3++;
                        } else {
                            if (viewpager.getCurrentItem() == 2) {
                                DebugUtil.toast(riskPatrolStatisticsDetailRecord.message);
                            }
                        }
                        if (viewpager.getCurrentItem() == 2)
                            refreshLayout.setEnableLoadMore(dataList3.size() % pageSize3 == 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        endRefresh(page3 == 1);
                        if (viewpager.getCurrentItem() == 2) {
                            DebugUtil.toast("网络异常~");
                            refreshLayout.setEnableLoadMore(dataList3.size() % pageSize3 == 0);
                        }
                    }
                });
    }

    /**
     * Fills the header. The name and level icon come straight from the intent, then the header
     * request supplies the people, their grouping and the inspection cycles.
     */
    @SuppressLint("SetTextI18n")
    private void getHeadData() {
// 风险点名称
        tv_name.setText(riskPointName);
        tv_name.setSelected(true);
        Drawable    d;
        // Levels 1 to 3 from LevelUtil pick their own icon, and every other result picks the
        // level-4 icon.
        if (LevelUtil.getDangerLmToNumType1(riskLevel) == 1) {
            d = getResources().getDrawable(R.drawable.risk_item_level1);
        } else if (LevelUtil.getDangerLmToNumType1(riskLevel) == 2) {
            d = getResources().getDrawable(R.drawable.risk_item_level2);
        } else if (LevelUtil.getDangerLmToNumType1(riskLevel) == 3) {
            d = getResources().getDrawable(R.drawable.risk_item_level3);
        } else {
            d = getResources().getDrawable(R.drawable.risk_item_level4);
        }
        // setCompoundDrawables draws with the drawable's bounds, so they are set to its intrinsic
        // size first.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        tv_name.setCompoundDrawables(d, null, null, null);

        HttpUtil.getInstance().getRiskPatrolStatisticsDetailHead(id + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskPatrolStatisticsDetailHeadRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RiskPatrolStatisticsDetailHeadRecord riskPatrolStatisticsDetailHeadRecord) {
                        if (null != riskPatrolStatisticsDetailHeadRecord && riskPatrolStatisticsDetailHeadRecord.getCode() == 1) {
                            if (null != riskPatrolStatisticsDetailHeadRecord.getObject()) {
                                List<RiskPatrolStatisticsDetailHeadRecord.ObjectBean> listBeans = riskPatrolStatisticsDetailHeadRecord.getObject();
                                // 人员
                                if (listBeans.size() > 0) {
                                    // Shows the number of returned entries followed by the people
                                    // unit.
                                    tv_count.setText(listBeans.size() + "人");
                                    tv_count.setSelected(true);
                                    // Entries are grouped by inspection type. The LinkedHashMap
                                    // keeps types in the order they first appear, and the number
                                    // of groups is shown as the level count.
                                    Map<String, List<RiskPatrolStatisticsDetailHeadRecord.ObjectBean>> linkedHashMap = new LinkedHashMap<>();
                                    // 按巡检类型分组
                                    for (RiskPatrolStatisticsDetailHeadRecord.ObjectBean ll : listBeans) {
                                        if (!linkedHashMap.containsKey(ll.getInspect_type())) {
                                            List<RiskPatrolStatisticsDetailHeadRecord.ObjectBean> list = new ArrayList<>();
                                            list.add(ll);
                                            linkedHashMap.put(ll.getInspect_type(), list);
                                        } else {
                                            linkedHashMap.get(ll.getInspect_type()).add(ll);
                                        }
                                    }
                                    // 级别
                                    tv_cengji.setText(linkedHashMap.size() + "级");
                                    tv_cengji.setSelected(true);
                                    // 添加
                                    for (Map.Entry<String, List<RiskPatrolStatisticsDetailHeadRecord.ObjectBean>> entry : linkedHashMap.entrySet()) {
                                        // One row is inflated per type. The tv1, tv2 and tv3 here
                                        // are that row's own views and shadow the tab label
                                        // fields.
                                        View view = LayoutInflater.from(RiskRankingDetailActivity.this).inflate(R.layout.risk_ranking_detail_head_item, null);
                                        LinearLayout ll_cc = view.findViewById(R.id.ll_cc);
                                        TextView tv1 = view.findViewById(R.id.tv1);
                                        TextView tv2 = view.findViewById(R.id.tv2);
                                        TextView tv3 = view.findViewById(R.id.tv3);


                                        tv1.setText(entry.getKey() + "： ");
                                        StringBuffer stringBuffer = new StringBuffer();
                                        int day = -1;
                                        int count = -1;
                                        for (RiskPatrolStatisticsDetailHeadRecord.ObjectBean listBean : entry.getValue()) {
                                            // Names of all entries in the type are joined, each
                                            // followed by a space.
                                            stringBuffer.append(listBean.getInspect_user_name()).append(" ");
                                            // 取最小值
                                            try {
                                                if (!TextUtils.isEmpty(listBean.getInspect_cycle())) {
                                                    // A cycle must split on & into exactly four parts;
                                                    // part 2 is a day span and part 3 a count. The
                                                    // smallest day span wins and ties keep the first, so
                                                    // "a&b&3&1" then "a&b&1&2" ends with day 1 and count
                                                    // 2.
                                                    String[] split = listBean.getInspect_cycle().split("&");
                                                    if (split.length == 4) {
                                                        if (day == -1) {
                                                            day = Integer.parseInt(split[2]);
                                                            count = Integer.parseInt(split[3]);
                                                        } else {
                                                            if (day > Integer.parseInt(split[2])) {
                                                                day = Integer.parseInt(split[2]);
                                                                count = Integer.parseInt(split[3]);
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // A part that is not a number throws, and only that
                                                // entry is skipped. Entries with a different number
                                                // of parts are ignored without an exception.
                                                e.printStackTrace();
                                            }
                                        }
                                        tv2.setText(stringBuffer.toString());
                                        tv2.setSelected(true);
                                        // With no valid cycle, day stays -1 and the third text is
                                        // left as inflated. A day of 1 is shown as every day: day
                                        // 1 with count 2 reads every day 2 times, and day 3 with
                                        // count 1 reads 3 days 1 time.
                                        if (day > -1) {
                                            tv3.setText((day == 1 ? "每" : (day + "")) + "天" + count + "次");
                                            tv3.setSelected(true);
                                        }
                                        // The first row added loses its top margin so the section
                                        // starts flush; later rows keep the margin from their
                                        // layout.
                                        if (ll_content.getChildCount() == 0) {
                                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_cc.getLayoutParams();
                                            lp.topMargin = 0;
                                        }
                                        ll_content.addView(view);
                                    }
                                } else {
                                    // An empty people list hides the whole grouped section. Errors
                                    // and codes other than 1 leave the header as it is.
                                    fl_content.setVisibility(View.GONE);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void selectByPhone() {
        // Looks up the logged-in user's role by enterprise id and phone.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().selectByPhone(userInfo.enterpriseId + "", userInfo.phone)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SelectPhoneRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SelectPhoneRecord objectBeanPage) {
                        if (null != objectBeanPage && objectBeanPage.getCode() == 1) {
                            if (null != objectBeanPage.getObject()) {
                                // The three flags are stored and all adapters redraw, so reminder
                                // buttons already on screen follow the new permissions. On error
                                // the flags keep their previous values.
                                safetySupervisionDepartment = objectBeanPage.getObject().getSafetySupervisionDepartment();
                                isLegal = objectBeanPage.getObject().getIsLegal();
                                isOfficer = objectBeanPage.getObject().getIsOfficer();
                                myAdapter.notifyDataSetChanged();
                                myAdapter2.notifyDataSetChanged();
                                myAdapter3.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    // 巡检统计
    private void getStatistics() {
        HttpUtil.getInstance().getRiskPatrolStatisticsNum(time, id).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskPatrolStatisticsNumRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(RiskPatrolStatisticsNumRecord recordBaseRecord) {
                        if (null != recordBaseRecord && recordBaseRecord.code == 1) {
                            if (null != recordBaseRecord.object) {
                                // Tab labels show the inspected, pending and overdue counts
                                // returned for this risk point and period.
                                setText(tv1, "已巡检 " + recordBaseRecord.object.endInspectionCount, "");
                                setText(tv2, "待巡检 " + recordBaseRecord.object.noInspectionCount, "");
                                setText(tv3, "已超期 " + recordBaseRecord.object.outInspectionCount, "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the list loads, this error toast appears whichever tab is
                        // current.
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Tapping a label switches pages. The pager's page change listener then restyles the
        // labels and resizes the indicator.
        switch (v.getId()) {
            case R.id.tv1:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv2:
                viewpager.setCurrentItem(1);
                break;
            case R.id.tv3:
                viewpager.setCurrentItem(2);
                break;
            case R.id.rl_search:// 搜索按钮
                // Search restarts only the current tab at page 1 with the box's text, and its
                // response closes the loading dialog. The other tabs keep the results of the text
                // they were last loaded with until they are refreshed.
                loadingDialog.show();
                if (viewpager.getCurrentItem() == 0) {
                    page = 1;
                    getData();
                } else if (viewpager.getCurrentItem() == 1) {
                    page2 = 1;
                    getData2();
                } else if (viewpager.getCurrentItem() == 2) {
                    page3 = 1;
                    getData3();
                }
                break;
            case R.id.iv_delete:// 清空输入框
                // Clearing the text hides the clear icon through the text watcher but does not
                // reload anything; the lists change on the next search or refresh.
                et_people_search.setText("");
                break;

        }
    }


}
