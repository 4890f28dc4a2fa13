/*
 * Shows a meeting screen: a header card with the user's most recent meeting and four shortcut
 * buttons, above a paged, pull-to-refresh list of the user's meetings. initView adds the header to
 * the list, sets the adapter and starts an automatic refresh. The refresh listener resets page to
 * 1 and calls topData and getData(true). Load-more increments page and calls getData(false).
 * getData fills the shared itemList, which MyAdapter reads directly. EventBus messages of type
 * MainBus.VC repeat the refresh or show a sign-in result, which is why init registers the activity
 * and onDestroy unregisters it.
 */
package com.brarevex.wg.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MeetingComeRecord;
import com.brarevex.wg.modle.bean.other.MeetingsRecord;
import com.brarevex.wg.modle.bean.other.NotLearnNameRecord;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.ui.widget.RotateTextView;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.PermissionUtils;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 安全会议界面
 */
public class VideoChatActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "EducationExamActivity";

    /**
     * Wraps the list and drives both the refresh and load-more callbacks; its load-more switch is
     * turned off whenever no further page is expected, and turned back on by every refresh.
     */
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.listview)
    private ListView listview;

    // 顶部
    private CardView card1;
    /**
     * These header views and the shortcut views below are looked up in initView from the inflated
     * header layout, not injected, because they live inside the list header rather than the
     * activity layout.
     */
    private TextView tv_title;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_ymd;
    private TextView tv_location;
    private TextView tv_speaker;
    /**
     * Each shortcut is a frame plus its label; both get the same click listener, and onClick maps
     * each pair to one action.
     */
    private FrameLayout fl_vc1;
    private TextView tv_vc1;
    private FrameLayout fl_vc2;
    private TextView tv_vc2;
    private FrameLayout fl_vc3;
    private TextView tv_vc3;
    private FrameLayout fl_vc4;
    private TextView tv_vc4;

    /**
     * Stays null until the first non-empty page arrives; type 0 items carry a
     * MeetingsRecord.ObjectBean, and a type 1 item with a null object is the footer added after
     * the last page.
     */
    private List<AnyItem> itemList;
    private MyAdapter myAdapter;
    /**
     * One-based page number sent to the server; reset to 1 on refresh, incremented before each
     * load-more request and compared with the server's page count.
     */
    private int page = 1;

    /**
     * Fixed page size, sent as a string along with the page number.
     */
    private int pageSize = 10;

    /**
     * Created once in init and shown only while the attendee list of a meeting is being fetched.
     */
    private LoadingDialog loadingDialog;
    @Override
    public void setThemeAndLayoutId() {
        // Only assigns the theme and content layout fields; no view work happens here.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.video_chat_activity;
    }

    @Override
    public void init() {
        // The right-hand search icon is given as a single-item list, so its click always opens the
        // search screen.
        this.setTitleStr("安全会议");
        this.setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Collections.singletonList(R.drawable.ic_vc_search), (position, view) -> openSearch(position, view));
        // Registration here is paired with unregister in onDestroy; onEventFresh receives messages
        // only between the two.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    private void openSearch(int position, View view) {
        // The position and view arguments only match the click callback's signature and are
        // ignored.
        IntentUtil.startActivity(this, VideoChatSearchActivity.class);
    }

    // 我的会议列表
    private void getData(boolean isFresh) {
        // Requests one page of the user's meetings, passing enterprise id, user id, page and
        // pageSize as strings. The result is merged into itemList and the adapter is notified.
        // isFresh picks whether old rows are replaced and which loading indicator endSmart closes.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().findMyMeeting("" + userInfo.enterpriseId, "" + userInfo.id, "" + page, "" + pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MeetingsRecord>() {

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is closed and load-more disabled on any failure; page
                        // keeps the value it was given before the request.
                        endSmart(isFresh);
                        DebugUtil.toast("网络异常~");
                        refreshLayout.setEnableLoadMore(false);
                    }

                    // The disposable is not kept, so the request is not cancelled when the screen
                    // closes.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MeetingsRecord record) {
                        endSmart(isFresh);
                        // A code of 1 is the success case; any other code shows the server
                        // message.
                        if (record != null && record.code == 1) {
                            if (record.object != null && record.object.list != null && record.object.list.size() > 0) {
                                if (itemList == null) {
                                    itemList = new ArrayList<>();
                                }
                                // On refresh the old rows are cleared only once new rows have
                                // arrived, so a failed refresh leaves the previous list on screen.
                                if (isFresh && itemList.size() > 0) {
                                    itemList.clear();
                                }
                                for (MeetingsRecord.ObjectBean bean : record.object.list) {
                                    itemList.add(new AnyItem(0, bean));
                                }
                                // Example: page 2 with pages 2 gives false, so the footer is
                                // appended and load-more stops; page 1 with pages 3 gives true,
                                // and load-more stays enabled.
                                boolean hasNextPage = page < record.object.pages;
                                if (!hasNextPage) {
                                    // 最后一页时追加底部条目
                                    itemList.add(new AnyItem(1, null));
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                myAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page clears the list only on refresh; an empty
                                // load-more page keeps the existing rows and adds no footer, but
                                // still disables load-more.
                                if (isFresh && itemList != null && itemList.size() > 0) {
                                    itemList.clear();
                                    myAdapter.notifyDataSetChanged();
                                }
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            DebugUtil.toast(record.message);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                });
    }
    /**
     * Closes whichever indicator started the request: the refresh header after a 200 ms delay, or
     * the load-more footer at once.
     */
    private void endSmart(boolean isFresh) {
        if (isFresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initView() {
        // Inflated with no parent, then added to the list as its header; the views below are found
        // inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.vc_header_layout, null);

        card1 = view.findViewById(R.id.card1);

        tv_title = view.findViewById(R.id.tv_title);
        tv_start_time = view.findViewById(R.id.tv_start_time);
        tv_end_time = view.findViewById(R.id.tv_end_time);
        tv_ymd = view.findViewById(R.id.tv_ymd);
        tv_location = view.findViewById(R.id.tv_location);
        tv_speaker = view.findViewById(R.id.tv_speaker);

        fl_vc1 = view.findViewById(R.id.fl_vc1);
        tv_vc1 = view.findViewById(R.id.tv_vc1);

        fl_vc2 = view.findViewById(R.id.fl_vc2);
        tv_vc2 = view.findViewById(R.id.tv_vc2);

        fl_vc3 = view.findViewById(R.id.fl_vc3);
        tv_vc3 = view.findViewById(R.id.tv_vc3);

        fl_vc4 = view.findViewById(R.id.fl_vc4);
        tv_vc4 = view.findViewById(R.id.tv_vc4);

        fl_vc1.setOnClickListener(this);
        tv_vc1.setOnClickListener(this);
        fl_vc2.setOnClickListener(this);
        tv_vc2.setOnClickListener(this);
        fl_vc3.setOnClickListener(this);
        tv_vc3.setOnClickListener(this);
        fl_vc4.setOnClickListener(this);
        tv_vc4.setOnClickListener(this);

        // Because of the header, the adapter's position argument counts meetings only, so position
        // 0 in getView is the first meeting rather than the header.
        listview.addHeaderView(view);
        this.myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);
        // The lambda parameter has the same name as the field and refers to the same layout.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
        // Starts the first load through the refresh listener rather than calling getData directly,
        // so the first load runs refreshData.
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    private void refreshData(RefreshLayout refreshLayout) {
        // Load-more is re-enabled because any earlier last page, empty page or error turned it
        // off.
        refreshLayout.setEnableLoadMore(true);
        this.page = 1;
        // The header request and the list request run independently; either may finish first, and
        // a failure in one does not affect the other.
        topData();
        getData(true);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request so getData sends the next page number.
        this.page++;
        getData(false);
    }

    @Override
    public void onClick(View v) {
        // The frame and its label share one case, so tapping either part of a shortcut behaves the
        // same.
        int id = v.getId();
        switch (id) {
            case R.id.fl_vc1:
            case R.id.tv_vc1:   // 组织会议
                IntentUtil.startActivity(this, VideoChatCreateActivity.class);
                break;
            case R.id.fl_vc2:
            case R.id.tv_vc2:   // 我的会议
                IntentUtil.startActivity(this, OwnVideoChatListActivity.class);
                break;
            case R.id.fl_vc3:   // 扫码
            case R.id.tv_vc3:
                // Scanning first asks for confirmation in a dialog before any permission check.
                toScan();
                break;
            case R.id.fl_vc4:
            case R.id.tv_vc4:
                IntentUtil.startActivity(this, VideoChatRecordsActivity.class);
                break;
        }
    }

    private void toScan() {
        // confirmScan is passed as the dialog's callback, so the scan flow continues only from the
        // dialog.
        new CommonDialog(this, "是否需要扫码签到或签退？", "确认即跳转扫码", "确认", "取消", () -> confirmScan()).show();
    }

    private void confirmScan() {
        gotoScan();
    }

    private void gotoScan() {
        // If PermissionUtils reports the scan permission, CaptureActivity opens with scan_type
        // "1"; otherwise the camera permission is requested first.
        if (PermissionUtils.getScanPermission(this)) {
            IntentUtil.startActivityWithString(this, CaptureActivity.class, "scan_type", "1");
        } else {
            requestPermission();
        }
    }

    /**
     * The subscription result is not kept, which is why the lint check is suppressed.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // A granted camera permission opens the same scanner with the same
                        // scan_type as gotoScan; a denial only shows a hint to enable it in
                        // settings.
                        if (aBoolean) {
                            IntentUtil.startActivityWithString(VideoChatActivity.this, CaptureActivity.class, "scan_type", "1");
                        } else {
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });
    }

    // 最近一条会议
    private void topData() {
        // Fetches the user's most recent meeting and fills the header card from the first element
        // of the returned list; failures, non-success codes and empty lists hide the card.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().getRecentlyMeet("" + userInfo.enterpriseId, "" + userInfo.id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MeetingComeRecord>() {

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.logTest("EducationExamActivity", "onError");
                        hideTop();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(MeetingComeRecord record) {
                        if (record != null && record.code == 1) {
                            if (record.object != null && record.object.size() > 0) {
                                card1.setVisibility(View.VISIBLE);
                                MeetingsRecord.ObjectBean bean = record.object.get(0);
                                // Two leading spaces pad the title, as the list rows do with their
                                // title prefix.
                                tv_title.setText("  "+bean.title);

                                String planStartTime = bean.planStartTime;
                                // A time value containing a space is split at it: the part before
                                // goes to tv_ymd and the part after to the start-time view. A
                                // value with no space, or an empty one, shows fallback labels
                                // instead.
                                if (!TextUtils.isEmpty(planStartTime) && planStartTime.contains(" ")) {
                                    tv_start_time.setText(planStartTime.split(" ")[1]);
                                    tv_ymd.setText(planStartTime.split(" ")[0]);
                                } else {
                                    tv_start_time.setText("无开始时间");
                                    tv_ymd.setText("无时间");
                                }

                                String planEndTime = bean.planEndTime;
                                if (!TextUtils.isEmpty(planEndTime) && planEndTime.contains(" ")) {
                                    // Only the part after the space is shown for the end time; the
                                    // header shows the date once, taken from the start time.
                                    tv_end_time.setText(planEndTime.split(" ")[1]);
                                } else {
                                    tv_end_time.setText("无结束时间");
                                }

                                String address = bean.address;
                                tv_location.setText(TextUtils.isEmpty(address) ? "无地点" : address);
                                tv_speaker.setText("主讲："+bean.speakerName);
                            } else {
                                // The card is hidden, and its texts are also reset to placeholders
                                // so no earlier meeting's details remain in it.
                                hideTop();
                                tv_title.setText("  最近无会议");
                                tv_start_time.setText("00:00:00");
                                tv_end_time.setText("00:00:00");
                                tv_ymd.setText("0000-00-00");
                                tv_location.setText("会议地点");
                                tv_speaker.setText("主讲：N/A");
                            }
                        } else {
                            hideTop();
                        }
                    }
                });
    }

    private void hideTop() {
        // GONE rather than INVISIBLE, so the hidden card takes no space in the list header.
        card1.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in init, so the destroyed activity stops
        // receiving bus events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.VC msg) {
        // A refresh or all-type message repeats the steps of refreshData without the pull
        // animation: load-more is re-enabled, page is reset, and both requests are sent.
        if (MainBus.VC.TYPE_FRESH == msg.type || MainBus.VC.TYPE_ALL == msg.type) {
            // 刷新两个接口数据
            refreshLayout.setEnableLoadMore(true);
            this.page = 1;
            topData();
            getData(true);
        } else if (MainBus.VC.TYPE_SIGN_OK == msg.type) {
            // A sign-in success message shows its text in a confirmation dialog; other message
            // types are ignored.
            new VerifyDialog(this, msg.message, "确认", null).show();
        }
    }

    /*---------------------------------------------------------------------------我的会议---------------------------------------------------------------------------*/
    class MyAdapter extends BaseAdapter {

        /**
         * Two view types match the two AnyItem types, 0 for a meeting and 1 for the footer, so
         * recycled views are only reused for rows of the same type.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Called only for positions below getCount, which is 0 while itemList is null.
            return itemList.get(position).type;
        }

        @Override
        public int getCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public AnyItem getItem(int i) {
            return itemList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Type 1 rows only show the footer layout and bind no data; type 0 rows are bound from
            // their meeting bean.
            int type = getItemViewType(i);
            if (type != 0) {
                if (view == null) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout, null);
                    VH2 holder = new VH2(view);
                    view.setTag(holder);
                } else {
                    VH2 holder = (VH2) view.getTag();
                }
            } else {
                VH1 holder;
                if (view == null) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vc_item_layout, null);
                    holder = new VH1(view);
                    view.setTag(holder);
                } else {
                    holder = (VH1) view.getTag();
                }

                // Only the first meeting row shows the section title and spacer; recycled views
                // are reset to GONE for all other rows.
                holder.fl_title.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                holder.view_holder.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                // Type 0 items are only created in getData from MeetingsRecord.ObjectBean, so this
                // cast matches the stored object.
                MeetingsRecord.ObjectBean bean = (MeetingsRecord.ObjectBean) getItem(i).object;

                holder.tv_title.setText("  主题：" + bean.title);
                holder.tv_charge_user.setText("负责人：" + bean.leaderName);
                holder.tv_speaker.setText("主讲：" + bean.speakerName);
                holder.tv_people_count.setText("参会人数：" + bean.peopleCount + "人");
                holder.tv_time_start.setText("开始时间：" + bean.planStartTime);
                holder.tv_time_end.setText("结束时间：" + bean.planEndTime);
                holder.tv_location.setText("会议地址：" + bean.address);
                // setFlags replaces every paint flag with the underline flag, so anti-aliasing is
                // turned back on right after.
                holder.tv_people.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                holder.tv_people.getPaint().setAntiAlias(true);

                // Decides whether the user leads this meeting; the label, sign status, arrow and
                // click target all depend on it.
                boolean isCreateUser = isCreateUser(bean.leaderId);
                Resources resources = VideoChatActivity.this.getResources();

                holder.tv_create_user.setText(isCreateUser ? "我组织" : "我出席");
                holder.tv_create_user.setBackground(resources.getDrawable(isCreateUser ? R.drawable.ic_jb_blue : R.drawable.ic_jb_orange));

                int state = bean.state;
                String str;
                Drawable drawable;
                // State codes map to labels and backgrounds: 1 not started, 2 started, 3 finished,
                // 4 cancelled. Any other value, for example 0 or 5, falls to the default and shows
                // as overdue in red.
                switch (state) {
                    case 3:
                        str = "已完成";
                        drawable = resources.getDrawable(R.drawable.bg_drawable_green);
                        break;
                    case 2:
                        str = "已开始";
                        drawable = resources.getDrawable(R.drawable.bg_drawable_blue);
                        break;
                    case 1:
                        str = "未开始";
                        drawable = resources.getDrawable(R.drawable.bg_drawable_orange);
                        break;
                    case 4:
                        str = "已取消";
                        drawable = resources.getDrawable(R.drawable.bg_drawable_999);
                        break;
                    default:
                        str = "已逾期";
                        drawable = resources.getDrawable(R.drawable.bg_drawable_red);
                        break;
                }
                holder.tv_state.setText(str);
                holder.tv_state.setBackground(drawable);

                final String signIn = bean.signIn;
                final String signOut = bean.signOut;
                // Sign status shows only for attendees, not for the leader. An empty sign-in gives
                // not signed in. A sign-in without a sign-out gives signed in but not out. Both
                // set gives signed out. Together the three branches cover every case.
                if (!isCreateUser) {
                    holder.tv_sign.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(signIn)) {
                        holder.tv_sign.setText("未签到");
                        holder.tv_sign.setBackground(resources.getDrawable(R.drawable.bg_drawable_999));
                    } else if (!TextUtils.isEmpty(signIn) && TextUtils.isEmpty(signOut)) {
                        holder.tv_sign.setText("签到未签退");
                        holder.tv_sign.setBackground(resources.getDrawable(R.drawable.bg_drawable_blue));
                    } else if (!TextUtils.isEmpty(signIn) && !TextUtils.isEmpty(signOut)) {
                        holder.tv_sign.setText("已签退");
                        holder.tv_sign.setBackground(resources.getDrawable(R.drawable.bg_drawable_green));
                    }
                } else {
                    holder.tv_sign.setVisibility(View.GONE);
                }

                // The arrow appears in exactly the cases where openMeetingByState opens another
                // screen: a leader's meeting in state 1 or 2, or any meeting in state 3.
                if (isCreateUser && (state == 1 || state == 2)) {
                    holder.iv_arrow.setVisibility(View.VISIBLE);
                } else if (state == 3) {
                    holder.iv_arrow.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_arrow.setVisibility(View.GONE);
                }

                // Listeners are set again on every bind because rows are recycled; each lambda
                // captures this row's bean, state and leader flag.
                holder.card_view.setOnClickListener(v -> openMeetingByState(isCreateUser, state, bean, v));

                holder.tv_people.setOnClickListener(v -> showMeetingPeople(bean, v));
            }

            return view;
        }

        /**
         * Shows the loading dialog and fetches the attendee names of one meeting as a single
         * string. If it is not empty, it is passed to LearnUsersActivity under the key "name". The
         * dialog is dismissed on both success and error.
         */
        private void showMeetingPeople(MeetingsRecord.ObjectBean bean, View v) {
            loadingDialog.show();
            HttpUtil.getInstance().meetingPeople("" + bean.id)
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<NotLearnNameRecord>() {

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.log("EducationExamActivity", "网络异常～");
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(NotLearnNameRecord record) {
                            loadingDialog.dismiss();
                            if (record != null && record.code == 1) {
                                if (!TextUtils.isEmpty(record.object)) {
                                    IntentUtil.startActivityWithString(VideoChatActivity.this, LearnUsersActivity.class, "name", record.object);
                                } else {
                                    DebugUtil.toast("没有人员~");
                                }
                            } else {
                                DebugUtil.log("EducationExamActivity", record.message);
                            }
                        }
                    });
        }

        /**
         * Reads the logged-in user on each call and compares ids, so a row is the user's own when
         * its leaderId equals the current user id.
         */
        private boolean isCreateUser(int leaderId) {
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            return leaderId == userInfo.id;
        }

        /**
         * Routes a row tap. A leader with state 1 or 2 opens VideoChatStartActivity with type 0.
         * State 3 opens VideoChatStartActivity for the leader, or VideoChatEditActivity for an
         * attendee, both with type 1. The meeting id is sent as a string. Every other combination,
         * for example an attendee's meeting in state 2, does nothing.
         */
        private void openMeetingByState(boolean isCreateUser, int state, MeetingsRecord.ObjectBean bean, View v) {
            if (isCreateUser && (state == 1 || state == 2)) {
                Intent intent = new Intent(VideoChatActivity.this, VideoChatStartActivity.class);
                intent.putExtra("id", "" + bean.id);
                intent.putExtra("type", 0);
                startActivity(intent);
                IntentUtil.startAnim(VideoChatActivity.this);
            } else if (state == 3) {
                if (isCreateUser) {
                    Intent intent = new Intent(VideoChatActivity.this, VideoChatStartActivity.class);
                    intent.putExtra("id", "" + bean.id);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    IntentUtil.startAnim(VideoChatActivity.this);
                } else {
                    Intent intent = new Intent(VideoChatActivity.this, VideoChatEditActivity.class);
                    intent.putExtra("id", "" + bean.id);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    IntentUtil.startAnim(VideoChatActivity.this);
                }
            }
        }
    }

    /**
     * Holds the views of one meeting row; ViewInjectUtil fills each annotated field from the row
     * view, so every id listed here must exist in vc_item_layout.
     */
    static class VH1 {
        @ViewInject(id = R.id.fl_title)
        FrameLayout fl_title;
        @ViewInject(id = R.id.view_holder)
        View view_holder;

        @ViewInject(id = R.id.card_view)
        CardView card_view;

        @ViewInject(id = R.id.tv_title)
        TextView tv_title;

        @ViewInject(id = R.id.tv_time_start)
        TextView tv_time_start;

        @ViewInject(id = R.id.tv_time_end)
        TextView tv_time_end;

        @ViewInject(id = R.id.tv_location)
        TextView tv_location;

        @ViewInject(id = R.id.tv_speaker)
        TextView tv_speaker;

        @ViewInject(id = R.id.tv_charge_user)
        TextView tv_charge_user;

        @ViewInject(id = R.id.tv_people_count)
        TextView tv_people_count;

        @ViewInject(id = R.id.tv_sign)
        TextView tv_sign;

        @ViewInject(id = R.id.tv_people)
        TextView tv_people;

        @ViewInject(id = R.id.tv_create_user)
        RotateTextView tv_create_user;

        @ViewInject(id = R.id.tv_state)
        TextView tv_state;

        @ViewInject(id = R.id.iv_arrow)
        ImageView iv_arrow;

        public VH1(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Has no fields and is only tagged onto footer views; the footer has nothing to bind.
     */
    static class VH2 {

        public VH2(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

}
