/*
 * Shows a paged, pull-to-refresh list of the meetings the logged-in user takes part in, fetched
 * from the server ten at a time. The refresh layout's refresh and load-more callbacks reset or
 * advance the shared page counter and call getData, which fills itemList and tells the adapter to
 * redraw. itemList holds rows tagged 0 for a meeting, 1 for an end-of-list footer and 2 for an
 * empty placeholder, and the adapter inflates a different layout for each tag. An EventBus event
 * can force a fresh reload, and tapping a meeting opens a start or edit screen chosen by whether
 * the user leads it and by its state.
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class VideoChatRecordsActivity extends BaseActivity implements  View.OnClickListener{
    /**
     * Shown while showMeetingPeople waits for the participant request and dismissed on both
     * success and error; created in init.
     */
    private LoadingDialog loadingDialog;
    public static final String TAG  = "VideoChatRecordsActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.listview)
    private ListView listview;

    private MyAdapter myAdapter;
    /**
     * One-based page number shared by all list requests: onRefresh resets it to 1, onLoadMore
     * increments it, and getData compares it with the server's page count to detect the last page.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Rows the adapter reads directly; created lazily by getData or setHolder, so getCount reports
     * 0 while it is still null.
     */
    private List<AnyItem> itemList;
    /**
     * Collects the list requests' subscriptions so onDestroy can cancel any still pending.
     */
    private final CompositeDisposable dataDisposables = new CompositeDisposable();

    /**
     * Stops whichever indicator matches the request: a refresh finishes after a 200 ms delay, a
     * load-more finishes at once.
     */
    private void endSmart(boolean isFresh) {
        if(isFresh){
            refreshLayout.finishRefresh(200);
        }else{
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Load-more is re-enabled because reaching the last page or getting an empty result switched
     * it off.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    /**
     * The page is advanced before the request so getData asks for the next one.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getData(false);
    }

    /**
     * Called for empty or failed responses and always switches off load-more. On a refresh it
     * replaces every row with a single type-2 placeholder; on a load-more it leaves the rows
     * already shown untouched, so paging just stops.
     */
    private void setHolder(boolean isFresh) {
        refreshLayout.setEnableLoadMore(false);
        if(!isFresh) return;
        if(itemList == null) itemList = new ArrayList<>();
        itemList.clear();
        AnyItem anyItem = new AnyItem(2, null);
        itemList.add(anyItem);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the user's enterprise id and user id from the login info, plus page and pageSize, all
     * as strings; the first load asks for page "1" with size "10".
     */
    public void getData(boolean isFresh) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().findMyJoinMeet(userInfo.enterpriseId + "",userInfo.id +"", page + "", pageSize + "")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<MeetingsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                dataDisposables.add(d);
            }

            @Override
            public void onSuccess(MeetingsRecord record) {
                // The spinner is stopped first so it ends whatever the response contains.
                endSmart(isFresh);
                // A null record, a code other than 1, a missing object or an empty list are all
                // treated as no data.
                if (record == null || record.code != 1 || record.object == null || record.object.list.size() <= 0) {
                    setHolder(isFresh);
                    return;
                }
                if (itemList == null) {
                    itemList = new ArrayList<>();
                }
                // On a refresh the old rows are cleared only once new data has arrived, so the
                // previous list stays visible during the request.
                if(isFresh&&itemList.size()>0) itemList.clear();
                for (MeetingsRecord.ObjectBean bean : record.object.list) {
                    AnyItem anyItem = new AnyItem(0, bean);
                    itemList.add(anyItem);
                }
                // With pages = 3, page 2 leaves more to load, while page 3 appends the type-1
                // footer and switches off load-more.
                boolean hasMore = page < record.object.pages;
                if (!hasMore) {
                    AnyItem anyItem = new AnyItem(1, null);
                    itemList.add(anyItem);
                    refreshLayout.setEnableLoadMore(false);
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request is handled like an empty one: placeholder on refresh, paging
                // stopped on load-more.
                endSmart(isFresh);
                setHolder(isFresh);
            }
        });
    }

    @Override
    public void init() {
        setTitleStr("我出席的");
        // Needed for onEventFresh to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Starts the first load: an automatic refresh after 200 ms, with animation-only false so
        // the refresh listener set above runs and calls getData.
        refreshLayout.autoRefresh(200, 100, 1.0f, false);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending list requests so their callbacks do not touch the list after the
        // activity is gone.
        dataDisposables.dispose();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.VC  vc) {
        // Only the refresh and all-purpose event types reload the list; other types are ignored.
        if(MainBus.VC.TYPE_FRESH == vc.type || MainBus.VC.TYPE_ALL == vc.type){
            refreshLayout.autoRefresh(200, 100, 1.0f, false);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Fills the inherited theme and layout fields with the white theme and this screen's
        // layout.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.video_chat_records_activity;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Serves three row layouts keyed by AnyItem.type and reads the activity's itemList directly,
     * so getData must call notifyDataSetChanged after every change to it.
     */
    class MyAdapter extends BaseAdapter {

        /**
         * A leader tapping a meeting in state 1 or 2 opens VideoChatStartActivity with type 0;
         * state 3 opens VideoChatStartActivity with type 1 for the leader and
         * VideoChatEditActivity with type 1 for others; every other case does nothing. The meeting
         * id is passed as a string extra.
         */
        private void onItemClick(boolean isCreateUser,int state,MeetingsRecord.ObjectBean bean,View view){
            if(isCreateUser && (state == 1 || state == 2)){//1=未开始,2=已开始
                Intent intent = new Intent(VideoChatRecordsActivity.this, VideoChatStartActivity.class);
                intent.putExtra("id",bean.id+"");
                intent.putExtra("type", 0);
                startActivity(intent);
                IntentUtil.startAnim(VideoChatRecordsActivity.this);
            }else if(state == 3){//3=已完成,
                if(isCreateUser){//我创建的
                    Intent intent = new Intent(VideoChatRecordsActivity.this, VideoChatStartActivity.class);
                    intent.putExtra("id",bean.id+"");
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    IntentUtil.startAnim(VideoChatRecordsActivity.this);
                }else{
                    Intent intent = new Intent(VideoChatRecordsActivity.this, VideoChatEditActivity.class);
                    intent.putExtra("id",bean.id+"");
                    intent.putExtra("type",1);
                    startActivity(intent);
                    IntentUtil.startAnim(VideoChatRecordsActivity.this);
                }
            }
        }

        /**
         * Fetches the participant names for one meeting. A code of 1 with a non-empty name string
         * opens LearnUsersActivity with it under "name", an empty string shows a toast, and any
         * other code only logs the server message.
         */
        private void showMeetingPeople(MeetingsRecord.ObjectBean meetInfo,View view){
            loadingDialog.show();
            HttpUtil.getInstance().meetingPeople(meetInfo.id + "").compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<NotLearnNameRecord>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(NotLearnNameRecord record) {
                    loadingDialog.dismiss();
                    if(record != null && record.code == 1){
                        String name = record.object;
                        if(!TextUtils.isEmpty(name)){
                            IntentUtil.startActivityWithString(VideoChatRecordsActivity.this, LearnUsersActivity.class,
                                    "name",name);
                        }else{
                            DebugUtil.toast("没有人员~");
                        }
                    }else if(record != null){
                        DebugUtil.log(TAG,record.message);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                    DebugUtil.log(TAG,"网络异常～");
                }
            });
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every value getItemViewType can return (0, 1 and 2), since ListView keeps
            // a separate recycle pool per type.
            return 3;
        }

        /**
         * "Create user" here means the meeting leader: the leader id is compared with the
         * logged-in user's id.
         */
        private boolean isCreateUser(int ownerId) {
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            return ownerId == userInfo.id;
        }

        @Override
        public int getCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public AnyItem getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the list does not rely on item ids.
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView only hands back a recycled view of the same type, so each case's tag cast
            // matches the holder it created.
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    VH1 vh1;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vc_item_layout, null);
                        vh1 = new VH1(convertView);
                        convertView.setTag(vh1);
                    } else {
                        vh1 = (VH1) convertView.getTag();
                    }
                    // This list does not use the row layout's title frame or spacer, so both are
                    // hidden on every bind.
                    vh1.fl_title.setVisibility(View.GONE);
                    vh1.view_holder.setVisibility(View.GONE);
                    MeetingsRecord.ObjectBean meetInfo = (MeetingsRecord.ObjectBean) getItem(position).object;
                    vh1.tv_title.setText("  主题："+meetInfo.title);
                    vh1.tv_charge_user.setText("负责人："+meetInfo.leaderName);
                    vh1.tv_speaker.setText("主讲："+meetInfo.speakerName);
                    vh1.tv_people_count.setText("参会人数："+meetInfo.peopleCount+"人");
                    vh1.tv_time_start.setText("开始时间："+meetInfo.planStartTime);
                    vh1.tv_time_end.setText("结束时间："+meetInfo.planEndTime);
                    vh1.tv_location.setText("会议地址："+meetInfo.address);

                    // Whether the user leads the meeting decides the badge text and colour,
                    // whether sign status shows, whether the arrow shows and where a tap leads.
                    boolean isCreateUser = isCreateUser(meetInfo.leaderId);
                    Resources resources = getResources();
                    vh1.tv_create_user.setText(isCreateUser ? "我组织" : "我出席");
                    vh1.tv_create_user.setBackground(resources.getDrawable(isCreateUser ? R.drawable.ic_jb_blue : R.drawable.ic_jb_orange));

                    // setFlags replaces all paint flags with underline only, so antialiasing is
                    // switched back on afterwards.
                    vh1.tv_people.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    vh1.tv_people.getPaint().setAntiAlias(true);//抗锯齿

                    int state =  meetInfo.state;
                    String status;
                    Drawable res = null;
                    // States 1 to 4 each get a label and colour; any other value falls to the
                    // default, shown in red as overdue.
                    switch (state) {
                        case 1:
                            status = "未开始";
                            res = resources.getDrawable(R.drawable.bg_drawable_orange);
                            break;
                        case 2:
                            status = "已开始";
                            res = resources.getDrawable(R.drawable.bg_drawable_blue);
                            break;
                        case 3:
                            status = "已完成";
                            res = resources.getDrawable(R.drawable.bg_drawable_green);
                            break;
                        case 4:
                            status = "已取消";
                            res = resources.getDrawable(R.drawable.bg_drawable_999);
                            break;
                        default:
                            status = "已逾期";
                            res = resources.getDrawable(R.drawable.bg_drawable_red);
                            break;
                    }
                    vh1.tv_state.setText(status);
                    vh1.tv_state.setBackground(res);


                    String signIn = meetInfo.signIn;
                    String signOut = meetInfo.signOut;
                    // Sign-in status is shown only to attendees; an empty sign-in shows not signed
                    // in, sign-in without sign-out shows signed in, both show signed out.
                    if(!isCreateUser) {
                        //未签入签退
                        vh1.tv_sign.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(signIn)) {
                            vh1.tv_sign.setText("未签到");
                            vh1.tv_sign.setBackground(resources.getDrawable(R.drawable.bg_drawable_999));
                        }
                        //已签入未签退
                        else if (!TextUtils.isEmpty(signIn) && TextUtils.isEmpty(signOut)) {
                            vh1.tv_sign.setText("签到未签退");
                            vh1.tv_sign.setBackground(resources.getDrawable(R.drawable.bg_drawable_blue));
                        }
                        //已签入已签退
                        else if (!TextUtils.isEmpty(signIn) && !TextUtils.isEmpty(signOut)) {
                            vh1.tv_sign.setText("已签退");
                            vh1.tv_sign.setBackground(resources.getDrawable(R.drawable.bg_drawable_green));
                        }
                    }else{
                         vh1.tv_sign.setVisibility(View.GONE);
                    }



                    /**
                     *1=未开始
                     */
                    if(isCreateUser && (state == 1 || state == 2)){//未开始，已开始
                        // Arrow visibility mirrors onItemClick: the arrow appears exactly when a
                        // tap would open a screen.
                        vh1.iv_arrow.setVisibility(View.VISIBLE);
                    }else if(state == 3){//已完成
                        vh1.iv_arrow.setVisibility(View.VISIBLE);
                    }else{
                        vh1.iv_arrow.setVisibility(View.GONE);
                    }

                    // Copied into locals for the click lambda, which can only capture effectively
                    // final values.
                    boolean finalIsCreateUser = isCreateUser;
                    int finalState = state;
                    // Listeners are set again on every bind so a recycled row never acts on the
                    // meeting it showed before.
                    vh1.card_view.setOnClickListener(v->{
                        onItemClick(finalIsCreateUser, finalState,meetInfo,v);
                    });

                    vh1.tv_people.setOnClickListener(v->{
                        showMeetingPeople(meetInfo,v);
                    });
                    break;
                // End-of-list footer added after the last page; it has nothing to bind.
                case 1:
                    VH2 vh2;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null);
                        vh2 = new VH2(convertView);
                        convertView.setTag(vh2);
                    } else {
                        vh2 = (VH2) convertView.getTag();
                    }
                    break;
                // Placeholder row shown after an empty or failed refresh.
                case 2:
                    VH3 vh3;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null);
                        vh3 = new VH3(convertView);
                        convertView.setTag(vh3);
                    } else {
                        vh3 = (VH3) convertView.getTag();
                    }
                    break;
            }
            return convertView;
        }
    }

    /**
     * Holds the meeting row's views; the constructor fills each annotated field by looking up its
     * id in the inflated row.
     */
    static class VH1 {
        @ViewInject(id = R.id.fl_title)
        FrameLayout fl_title;
        @ViewInject(id = R.id.view_holder)
        View view_holder;
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_charge_user)
        TextView tv_charge_user;
        @ViewInject(id = R.id.tv_people_count)
        TextView tv_people_count;
        @ViewInject(id = R.id.tv_time_start)
        TextView tv_time_start;
        @ViewInject(id = R.id.tv_time_end)
        TextView tv_time_end;
        @ViewInject(id = R.id.tv_location)
        TextView tv_location;
        @ViewInject(id = R.id.tv_people)
        TextView tv_people;
        @ViewInject(id = R.id.tv_state)
        TextView tv_state;
        @ViewInject(id = R.id.tv_speaker)
        TextView tv_speaker;
        @ViewInject(id = R.id.iv_arrow)
        ImageView iv_arrow;
        @ViewInject(id = R.id.tv_create_user)
        TextView tv_create_user;
        @ViewInject(id = R.id.card_view)
        CardView card_view;
        @ViewInject(id = R.id.tv_sign)
        TextView tv_sign;
        public VH1(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Has no fields; it exists so every recycled footer or placeholder view carries a tag of its
     * own type.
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
}
