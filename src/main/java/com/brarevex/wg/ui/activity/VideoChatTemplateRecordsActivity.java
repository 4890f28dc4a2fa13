/*
 * Shows the meeting records of one periodic template, identified by the "id" intent extra, in a
 * pull-to-refresh list. Each refresh calls selectMeetingByMid and rebuilds itemList. A refresh can
 * start on open, by a pull, or from a main-thread EventBus event of type TYPE_FRESH or TYPE_ALL. A
 * good reply gives one type-0 row per meeting plus a type-1 footer; an empty or failed reply gives
 * a single type-2 placeholder. MyAdapter draws these three row types and sends taps on a meeting
 * card to the start or edit screen, depending on the meeting state and on whether the logged-in
 * user is its leader. Network subscriptions share one CompositeDisposable, which is cleared in
 * onDestroy along with the EventBus registration.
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
import com.brarevex.wg.modle.bean.other.MeetingMidRecord;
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
 * 周期性模版会议记录
 * VideoChatTemplateRecordsActivity
 */

public class VideoChatTemplateRecordsActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "VideoChatRecordsActivity";

    /**
     * Template id from the "id" extra, passed unchanged to selectMeetingByMid; getStringExtra
     * leaves it null when the extra is absent.
     */
    private String id;

    @ViewInject(id = R.id.listview)
    private ListView listview;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Rows backing MyAdapter, created lazily by getData or setHolder, so getCount treats null as
     * zero rows; each AnyItem's type (0 meeting, 1 footer, 2 placeholder) selects the row layout.
     */
    private List<AnyItem> itemList;
    private MyAdapter myAdapter;

    /**
     * Shown while showMeetingPeople fetches participants, and dismissed in both of its callbacks
     * and in onDestroy.
     */
    private LoadingDialog loadingDialog;

    /**
     * Collects the subscriptions from getData and showMeetingPeople; clear() in onDestroy disposes
     * them, so their callbacks no longer run against the destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.video_chat_template_records_activity;
    }

    @Override
    public void init() {
        id = getIntent().getStringExtra("id");
        setTitleStr("周期性模版会议记录");
        // Paired with the unregister in onDestroy; the loading dialog is created here, before any
        // tap can reach showMeetingPeople.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);
        refreshLayout.setOnRefreshListener(this::refreshData);
        // autoRefresh animates the header and fires the listener set just above, so the first load
        // goes through refreshData like a manual pull.
        refreshLayout.autoRefresh(200, 100, 1, false);
    }

    /**
     * Re-enables load-more before each fetch; getData replaces the whole list each time, so no
     * paging position is kept.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        refreshLayout.setEnableLoadMore(true);
        getData();
    }

    /**
     * Called first in both getData callbacks, so the refresh header closes after 200 ms whatever
     * the reply was.
     */
    private void endSmart() {
        refreshLayout.finishRefresh(200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        disposables.clear();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread because it drives the refresh layout; events with any other
     * type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.VC event) {
        if (MainBus.VC.TYPE_FRESH == event.type || MainBus.VC.TYPE_ALL == event.type) {
            refreshLayout.autoRefresh(200, 100, 1, false);
        }
    }

    /**
     * Replaces every row with one type-2 placeholder so the no-data layout shows. Clearing first
     * keeps meetings from an earlier load off screen after a failed refresh; it is used for empty
     * replies, codes other than 1, and network errors.
     */
    private void setHolder() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        // type 2: empty placeholder
        AnyItem anyItem = new AnyItem(2, null);
        itemList.add(anyItem);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the meetings for id and rebuilds itemList from the reply; the subscription is
     * registered in disposables as soon as it starts.
     */
    public void getData() {
        HttpUtil.getInstance().selectMeetingByMid(id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<MeetingMidRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(MeetingMidRecord record) {
                endSmart();
                // Success needs a non-null record, code 1 and a non-empty object list. For
                // example, three meetings give four rows: three type-0 rows and then one type-1
                // footer. Anything else falls back to setHolder.
                if (record != null && record.code == 1 && record.object != null && record.object.size() > 0) {
                    if (itemList == null) {
                        itemList = new ArrayList<>();
                    }
                    if (itemList.size() > 0) {
                        itemList.clear();
                    }
                    for (MeetingsRecord.ObjectBean item : record.object) {
                        AnyItem anyItem = new AnyItem(0, item);
                        itemList.add(anyItem);
                    }
                    AnyItem footer = new AnyItem(1, null);
                    itemList.add(footer);
                    myAdapter.notifyDataSetChanged();
                } else {
                    setHolder();
                }
            }

            @Override
            public void onError(Throwable e) {
                endSmart();
                setHolder();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The view type is the AnyItem type, so every type must lie in 0..2 to match getViewTypeCount,
     * as ListView requires for recycling.
     */
    class MyAdapter extends BaseAdapter {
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
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return itemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView only hands back a convertView from a row of the same view type, so casting
            // its tag to the matching holder class is valid.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0: // meeting item
                    VH1 vh1;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vc_item_layout, null);
                        vh1 = new VH1(convertView);
                        convertView.setTag(vh1);
                    } else {
                        vh1 = (VH1) convertView.getTag();
                    }

                    // The title bar and spacer in the shared item layout are hidden on every bind,
                    // including views recycled from earlier rows.
                    vh1.fl_title.setVisibility(View.GONE);

                    vh1.view_holder.setVisibility(View.GONE);
                    AnyItem anyItem = getItem(position);
                    // Type-0 rows are built only from MeetingsRecord.ObjectBean in getData, so
                    // this cast holds.
                    MeetingsRecord.ObjectBean item = (MeetingsRecord.ObjectBean) anyItem.object;

                    vh1.tv_title.setText("  主题：" + item.title);
                    vh1.tv_charge_user.setText("负责人：" + item.leaderName);
                    vh1.tv_speaker.setText("主讲：" + item.speakerName);
                    vh1.tv_people_count.setText("参会人数：" + item.peopleCount + "人");
                    vh1.tv_time_start.setText("开始时间：" + item.planStartTime);
                    vh1.tv_time_end.setText("结束时间：" + item.planEndTime);
                    vh1.tv_location.setText("会议地址：" + item.address);

                    // setFlags replaces all paint flags with underline only, which is why
                    // anti-aliasing is switched back on right after.
                    vh1.tv_people.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    vh1.tv_people.getPaint().setAntiAlias(true);

                    vh1.tv_create_user.setVisibility(View.GONE);

                    // True when the logged-in user is the meeting leader; together with state it
                    // decides both the arrow and what a tap opens.
                    boolean go = isCreateUser(item.leaderId);

                    //state: 1，未开始，2已开始，3已完成，4已取消
                    String stateStr;
                    Drawable drawable;
                    final Resources resources = getResources();
                    // Any state outside 1..4, such as 0 or 5, falls to the default branch and
                    // shows 已逾期 on a red background.
                    switch (item.state) {
                        case 1:
                            stateStr = "未开始";
                            drawable = resources.getDrawable(R.drawable.bg_drawable_orange);
                            break;
                        case 2:
                            stateStr = "已开始";
                            drawable = resources.getDrawable(R.drawable.bg_drawable_blue);
                            break;
                        case 3:
                            stateStr = "已完成";
                            drawable = resources.getDrawable(R.drawable.bg_drawable_green);
                            break;
                        case 4:
                            stateStr = "已取消";
                            drawable = resources.getDrawable(R.drawable.bg_drawable_999);
                            break;
                        default:
                            stateStr = "已逾期";
                            drawable = resources.getDrawable(R.drawable.bg_drawable_red);
                            break;
                    }

                    vh1.tv_state.setText(stateStr);
                    vh1.tv_state.setBackground(drawable);

                    // The arrow marks the rows that onItemAction will open: a leader's meeting in
                    // state 1 or 2, or any meeting in state 3. For example, a non-leader on a
                    // state-2 meeting gets no arrow, and a tap on it does nothing.
                    if (go && (item.state == 1 || item.state == 2)) {
                        vh1.iv_arrow.setVisibility(View.VISIBLE);
                    } else if (item.state == 3) {
                        vh1.iv_arrow.setVisibility(View.VISIBLE);
                    } else {
                        vh1.iv_arrow.setVisibility(View.GONE);
                    }

                    // Listeners are set again on every bind so a recycled view never keeps the
                    // previous meeting; the lambdas capture this row's go and item.
                    vh1.card_view.setOnClickListener(v -> onItemAction(go, item.state, item, v));
                    vh1.tv_people.setOnClickListener(v -> showMeetingPeople(item, v));
                    break;
                case 1: // footer
                    // Nothing is bound on footer rows; the holder only marks the recycled view
                    // with its tag.
                    VH2 vh2;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null);
                        vh2 = new VH2(convertView);
                        convertView.setTag(vh2);
                    } else {
                        vh2 = (VH2) convertView.getTag();
                    }
                    break;
                case 2: // empty placeholder
                    // The placeholder row binds nothing either; only the tag is kept for
                    // recycling.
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

        /**
         * 是否为创建者
         */
        private boolean isCreateUser(int userId) {
            // Compares against the id of the user returned by LoginUtil.getUserInfo.
            return userId == LoginUtil.getUserInfo().id;
        }

        /**
         * A leader on a state 1 or 2 meeting opens VideoChatStartActivity with type 0. On state 3
         * the leader gets VideoChatStartActivity and others get VideoChatEditActivity, both with
         * type 1. Every other combination does nothing, matching the arrow shown in getView. The
         * id is always sent as a string.
         */
        private void onItemAction(boolean go, int state, MeetingsRecord.ObjectBean item, View v) {
            if (go && (state == 1 || state == 2)) {
                Intent intent = new Intent(VideoChatTemplateRecordsActivity.this, VideoChatStartActivity.class);
                intent.putExtra("id", "" + item.id);
                intent.putExtra("type", 0);
                startActivity(intent);
                IntentUtil.startAnim(VideoChatTemplateRecordsActivity.this);
            } else if (state == 3) {
                if (go) {
                    Intent intent = new Intent(VideoChatTemplateRecordsActivity.this, VideoChatStartActivity.class);
                    intent.putExtra("id", "" + item.id);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    IntentUtil.startAnim(VideoChatTemplateRecordsActivity.this);
                } else {
                    Intent intent = new Intent(VideoChatTemplateRecordsActivity.this, VideoChatEditActivity.class);
                    intent.putExtra("id", "" + item.id);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    IntentUtil.startAnim(VideoChatTemplateRecordsActivity.this);
                }
            }
        }

        /**
         * Fetches participant names for the meeting, with the loading dialog shown until either
         * callback dismisses it. A code-1 reply with a non-empty string opens LearnUsersActivity
         * with that string under "name", and an empty string shows a toast. Other codes and
         * network errors are only logged.
         */
        private void showMeetingPeople(MeetingsRecord.ObjectBean item, View view) {
            loadingDialog.show();
            HttpUtil.getInstance().meetingPeople("" + item.id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<NotLearnNameRecord>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(NotLearnNameRecord record) {
                    loadingDialog.dismiss();
                    if (record != null && record.code == 1) {
                        if (!TextUtils.isEmpty(record.object)) {
                            IntentUtil.startActivityWithString(VideoChatTemplateRecordsActivity.this, LearnUsersActivity.class, "name", record.object);
                        } else {
                            DebugUtil.toast("没有人员~");
                        }
                    } else {
                        DebugUtil.log(TAG, record.message);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    loadingDialog.dismiss();
                    DebugUtil.log(TAG, "网络异常～");
                }
            });
        }
    }


    static class VH1 {
        public VH1(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }

        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_charge_user)
        TextView tv_charge_user;
        @ViewInject(id = R.id.tv_speaker)
        TextView tv_speaker;
        @ViewInject(id = R.id.tv_people_count)
        TextView tv_people_count;
        @ViewInject(id = R.id.tv_people)
        TextView tv_people;
        @ViewInject(id = R.id.tv_time_start)
        TextView tv_time_start;
        @ViewInject(id = R.id.tv_time_end)
        TextView tv_time_end;
        @ViewInject(id = R.id.tv_location)
        TextView tv_location;
        @ViewInject(id = R.id.tv_state)
        TextView tv_state;
        @ViewInject(id = R.id.view_holder)
        View view_holder;
        @ViewInject(id = R.id.fl_title)
        FrameLayout fl_title;
        @ViewInject(id = R.id.tv_create_user)
        TextView tv_create_user;
        @ViewInject(id = R.id.tv_sign)
        TextView tv_sign;
        @ViewInject(id = R.id.iv_arrow)
        ImageView iv_arrow;
        @ViewInject(id = R.id.card_view)
        CardView card_view;

    }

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
