/*
 * Pages through the logged-in user's meetings from findMyOrganMeet into a ListView driven by
 * pull-to-refresh and load-more. getData wraps rows as AnyItem whose type picks one of three
 * layouts: 0 is a meeting card, 1 an end-of-list footer, 2 an empty placeholder. The shared page
 * counter is reset to 1 by refreshList and incremented by loadMoreList before each fetch. Tapping
 * a card opens a start or edit screen depending on meeting state and whether the user is its
 * leader, and the people link fetches attendee names. Bus events re-trigger a refresh, and
 * onDestroy unregisters from the bus and disposes every pending request.
 */
package com.brarevex.wg.ui.activity;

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
import com.brarevex.wg.modle.bean.other.MeetingsRecord;
import com.brarevex.wg.modle.bean.other.NotLearnNameRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我组织的
 */
public class OwnVideoChatListActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "OwnVideoChatListActivity";

    /**
     * The activity's onClick handles this id and opens the template screen.
     */
    @ViewInject(id = R.id.card, needClick = true)
    private CardView card;
    @ViewInject(id = R.id.listview)
    private ListView listview;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private MyAdapter myAdapter;
    /**
     * Stays null until the first response arrives; getCount treats null as an empty list.
     */
    private List<AnyItem> itemList;
    /**
     * One-based page index sent with each request and compared with the server's page count to
     * decide whether more pages exist.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * A refresh finishes after a 200 ms delay, while load-more finishes at once.
     */
    private void endSmart(boolean isFresh) {
        if (isFresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Re-enables load-more because reaching the last page or showing the placeholder turned it
     * off.
     */
    private void refreshList(RefreshLayout r) {
        r.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    /**
     * page is not rolled back if the request fails; setHolder then disables load-more so it is not
     * incremented again.
     */
    private void loadMoreList(RefreshLayout r) {
        page++;
        getData(false);
    }

    private LoadingDialog loadingDialog;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.own_video_chat_list_activity;
    }

    @Override
    public void init() {
        setTitleStr("我组织的");
        // Registration is required for onEventFresh and is undone in onDestroy.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);

        refreshLayout.setOnRefreshListener(this::refreshList);
        refreshLayout.setOnLoadMoreListener(this::loadMoreList);
        // With the final argument false the refresh listener fires, so this call performs the
        // first page load.
        refreshLayout.autoRefresh(200, 100, 1f, false);

    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns zero until getData or setHolder has created itemList.
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public AnyItem getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the AnyItem types used in this class, 0, 1 and 2, since ListView requires
            // every view type to be below this count.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // ListView only hands back a convertView of the same view type, so each branch's tag
            // cast matches the holder it stored.
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    VH1 vh;
                    if (view == null) {
                        vh = new VH1(view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vc_item_layout, null));
                        view.setTag(vh);
                    } else {
                        vh = (VH1) view.getTag();
                    }

                    vh.fl_title.setVisibility(View.GONE);
                    vh.view_holder.setVisibility(View.GONE);
                    // 列表
                    MeetingsRecord.ObjectBean record = (MeetingsRecord.ObjectBean) getItem(position).object;
                    vh.tv_title.setText("  主题：" + record.title);
                    vh.tv_charge_user.setText("负责人：" + record.leaderName);
                    vh.tv_speaker.setText("主讲：" + record.speakerName);  // 主讲字段，用于显示该会议的主讲名称

                    vh.tv_people_count.setText("参会人数：" + record.peopleCount +"人");
                    vh.tv_time_start.setText("开始时间：" + record.planStartTime);
                    vh.tv_time_end.setText("结束时间：" + record.planEndTime);
                    vh.tv_location.setText("会议地址：" + record.address);
                    vh.tv_people.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    vh.tv_people.getPaint().setAntiAlias(true);//抗锯齿
                    vh.tv_create_user.setVisibility(View.GONE);

                    // True when the meeting's leader id equals the logged-in user's id; this
                    // drives both the sign badge and the tap behavior.
                    boolean isCreateUser = isCreateUser(record.leaderId);
                    Resources resources = getResources();
                    Drawable drawable = null;
                    String stateStr = null;    // 状态：1,未开始；2，已开始；3,已结束;4，已取消

                    // Codes 1 to 4 get their own color and label; any other value falls to the red
                    // overdue style.
                    switch (record.state) {
                        case 1:
                            drawable = resources.getDrawable(R.drawable.bg_drawable_orange);
                            stateStr = "未开始";
                            break;
                        case 2:
                            drawable = resources.getDrawable(R.drawable.bg_drawable_blue);
                            stateStr = "已开始";
                            break;
                        case 3:
                            drawable = resources.getDrawable(R.drawable.bg_drawable_green);
                            stateStr = "已完成";
                            break;
                        case 4:
                            drawable = resources.getDrawable(R.drawable.bg_drawable_999);
                            stateStr = "已取消";
                            break;
                        default:
                            drawable = resources.getDrawable(R.drawable.bg_drawable_red);
                            stateStr = "已逾期";
                            break;
                    }
                    vh.tv_state.setText(stateStr);
                    vh.tv_state.setBackground(drawable);

                    // 签到 "signIn"、签退 "signOut"：无签到为未签到，只有签到的是签到未签退
                    String signIn = record.signIn;
                    String signOut = record.signOut;


                    // 非组织人才需要显示 签到 签退
                    if (!isCreateUser) {
                        vh.tv_sign.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(signIn)) {
                            vh.tv_sign.setText("未签到");
                            vh.tv_sign.setBackground(resources.getDrawable(R.drawable.bg_drawable_999));
                        } else if (!TextUtils.isEmpty(signIn) && TextUtils.isEmpty(signOut)) {
                            vh.tv_sign.setText("签到未签退");
                            vh.tv_sign.setBackground(resources.getDrawable(R.drawable.bg_drawable_blue));
                        } else if (!TextUtils.isEmpty(signIn) && !TextUtils.isEmpty(signOut)) {
                            vh.tv_sign.setText("已签退");
                            vh.tv_sign.setBackground(resources.getDrawable(R.drawable.bg_drawable_green));
                        }
                    } else {
                        vh.tv_sign.setVisibility(View.GONE);
                    }

                    // Mirrors the branches of openMeeting, so the arrow appears only on cards that
                    // react to a tap: the leader's meetings in states 1 or 2, or any meeting in
                    // state 3.
                    if (isCreateUser && (record.state == 1 || record.state == 2)) {
                        vh.iv_arrow.setVisibility(View.VISIBLE);
                    } else if (record.state == 3) {
                        vh.iv_arrow.setVisibility(View.VISIBLE);
                    } else {
                        vh.iv_arrow.setVisibility(View.GONE);
                    }
                    // Listeners are reset on every bind, so a recycled card never keeps the record
                    // of a previous position.
                    vh.card_view.setOnClickListener(v -> openMeeting(isCreateUser, record.state, record, v));

                    // 查看参会人, 跳转到 查看人列表
                    vh.tv_people.setOnClickListener(v -> showMeetingPeople(record, v));
                    break;
                // Footer and placeholder rows carry no data; their holders are created only so the
                // view has a tag.
                case 1:
                    if (view == null) {
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null);
                        VH2 vh2 = new VH2(view);
                        view.setTag(vh2);
                    } else {
                        VH2 tag = (VH2) view.getTag();
                    }
                    break;
                case 2:
                    if (view == null) {
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null);
                        VH3 vh2 = new VH3(view);
                        view.setTag(vh2);
                    } else {
                        VH3 tag = (VH3) view.getTag();
                    }
                    break;
            }
            return view;
        }

        private boolean isCreateUser(int created) {
            // Reads the stored login on each call instead of caching it.
            return created == LoginUtil.getUserInfo().id;
        }


        /**
         * The leader of a not-started or started meeting enters it with type 0; a completed
         * meeting opens with type 1 in VideoChatStartActivity for the leader and
         * VideoChatEditActivity for others; other combinations do nothing. The id is passed as a
         * string extra.
         */
        private void openMeeting(boolean isCreateUser, int state, MeetingsRecord.ObjectBean objectBean, View v) {
            // 可进入会议
            if (isCreateUser && (state == 1 || state == 2)) {
                Intent intent = new Intent(OwnVideoChatListActivity.this, VideoChatStartActivity.class);
                intent.putExtra("id", objectBean.id + "");
                intent.putExtra("type", 0);
                startActivity(intent);
                IntentUtil.startAnim(OwnVideoChatListActivity.this);
                return;
            }

            if (state == 3) {
                if (isCreateUser) {
                    Intent intent = new Intent(OwnVideoChatListActivity.this, VideoChatStartActivity.class);
                    intent.putExtra("id", objectBean.id + "");
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    IntentUtil.startAnim(OwnVideoChatListActivity.this);
                } else {
                    Intent intent = new Intent(OwnVideoChatListActivity.this, VideoChatEditActivity.class);
                    intent.putExtra("id", objectBean.id + "");
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    IntentUtil.startAnim(OwnVideoChatListActivity.this);
                }

            }

        }

        /**
         * Shows the loading dialog and dismisses it on success or error; a code 1 response with a
         * non-empty object opens LearnUsersActivity with that text as the "name" extra, an empty
         * one shows a toast.
         */
        private void showMeetingPeople(MeetingsRecord.ObjectBean record, View v) {
            loadingDialog.show();
            HttpUtil.getInstance().meetingPeople(record.id + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<NotLearnNameRecord>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);

                }

                @Override
                public void onSuccess(NotLearnNameRecord notLearnNameRecord) {
                    loadingDialog.dismiss();
                    if (notLearnNameRecord != null && notLearnNameRecord.code == 1) {
                        if (!TextUtils.isEmpty(notLearnNameRecord.object)) {
                            IntentUtil.startActivityWithString(OwnVideoChatListActivity.this, LearnUsersActivity.class, "name", notLearnNameRecord.object);
                        } else {
                            DebugUtil.toast("没有人员~");
                        }
                    } else {
                        // Responses with a non-1 code only log the server message.
                        DebugUtil.log(TAG, notLearnNameRecord.message);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                    DebugUtil.log(TAG, "网络异常～");
                }
            });

        }
    }


    /**
     * Fields are bound from the inflated row view by ViewInjectUtil.initNotInActivity in the
     * constructor.
     */
    static class VH1 {
        @ViewInject(id = R.id.view_holder)
        View view_holder;
        @ViewInject(id = R.id.fl_title)
        FrameLayout fl_title;
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_state)
        TextView tv_state;  // 状态
        @ViewInject(id = R.id.tv_charge_user)
        TextView tv_charge_user;  // 负责人
        @ViewInject(id = R.id.tv_speaker) TextView tv_speaker;  // 主讲
        @ViewInject(id = R.id.tv_people_count)
        TextView tv_people_count; // 参会人人数
        @ViewInject(id = R.id.tv_time_start)
        TextView tv_time_start; // 开始时间
        @ViewInject(id = R.id.tv_time_end)
        TextView tv_time_end; // 结束时间
        @ViewInject(id = R.id.tv_location)
        TextView tv_location; // 会议地址
        @ViewInject(id = R.id.tv_people)
        TextView tv_people; // 查看人员
        @ViewInject(id = R.id.card_view)
        CardView card_view; // 点击查看 或者 进入视频会议
        @ViewInject(id = R.id.iv_arrow)
        ImageView iv_arrow;
        @ViewInject(id = R.id.tv_create_user)
        TextView tv_create_user;
        @ViewInject(id = R.id.tv_sign)
        TextView tv_sign; // 签到 签退

        public VH1(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * VH2 and VH3 declare no fields and exist only as tags for the footer and placeholder rows.
     */
    static class VH2 {

        public VH2(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    static class VH3 {

        public VH3(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    @Override
    public void onClick(View v) {
        // R.id.card is the only id handled here.
        switch (v.getId()) {
            case R.id.card:
                IntentUtil.startActivity(this, VideoChatTemplateActivity.class);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing stops pending request callbacks from reaching the adapter and the dialog after
        // the screen is gone.
        disposables.dispose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.VC event) {
        if (MainBus.VC.TYPE_FRESH == event.type || MainBus.VC.TYPE_ALL == event.type) {
            refreshLayout.autoRefresh(200, 100, 1f, false);
        }
    }

    /**
     * Requests the current value of page; callers set page before calling, and isFresh decides
     * whether old rows are replaced or kept.
     */
    public void getData(boolean isFresh) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().findMyOrganMeet(userInfo.enterpriseId + "", userInfo.id + "", page + "", pageSize + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MeetingsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onSuccess(MeetingsRecord meetingsRecord) {
                        // Stops the refresh or load-more animation first, whatever the outcome.
                        endSmart(isFresh);
                        if (meetingsRecord != null && meetingsRecord.code == 1) {

                            if (meetingsRecord.object != null && meetingsRecord.object.list.size() > 0) {
                                if (itemList == null) {
                                    itemList = new ArrayList<>();
                                }
                                // Old rows are cleared only once a non-empty page has arrived; a
                                // load-more appends after the existing rows.
                                if (isFresh && itemList.size() > 0) {
                                    itemList.clear();
                                }

                                for (MeetingsRecord.ObjectBean l : meetingsRecord.object.list) {
                                    itemList.add(new AnyItem(0, l));
                                }

                                // With pages = 3, pages 1 and 2 leave load-more on, and page 3
                                // appends one footer row (type 1) and disables load-more, so only
                                // one footer is added until the next refresh clears it.
                                boolean hasMore = page < meetingsRecord.object.pages;
                                if (!hasMore) {
                                    itemList.add(new AnyItem(1, null));
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                myAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page is handled the same way as a failed response.
                                setHolder(isFresh);
                            }
                        } else {
                            setHolder(isFresh);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        endSmart(isFresh);
                        setHolder(isFresh);
                    }
                });
    }

    /**
     * Always disables load-more. After a failed or empty load-more the existing rows stay; after a
     * refresh every row is replaced by a single placeholder row of type 2.
     */
    private void setHolder(boolean isFresh) {
        refreshLayout.setEnableLoadMore(false);
        if (!isFresh) {
            return;
        }
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        itemList.add(new AnyItem(2, null));
        myAdapter.notifyDataSetChanged();
    }
}
