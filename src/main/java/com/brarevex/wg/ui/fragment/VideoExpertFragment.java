/*
 * Shows the logged-in user's video learning tasks, a page at a time, in a pull-to-refresh list,
 * and sends taps on each task to other screens. A refresh sets page back to 1 and a load-more
 * raises it by one. Both call getData, which fills the shared items list and tells MyAdapter to
 * redraw. Each row is an AnyItem whose type picks its layout: 0 is a task card, 1 is the footer
 * added after the last page, and 2 is the placeholder shown when a refresh brings no data or
 * fails. All network subscriptions go into one CompositeDisposable, which is cleared when the view
 * is destroyed.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AddVideoLogBean;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NotLearnNameRecord;
import com.brarevex.wg.modle.bean.other.QueryTaskwithPageRecord;
import com.brarevex.wg.ui.activity.AddLearnContentActivity;
import com.brarevex.wg.ui.activity.LearnUsersActivity;
import com.brarevex.wg.ui.activity.VideoEducationPlayActivity;
import com.brarevex.wg.ui.activity.VideoLogActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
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

public class VideoExpertFragment extends BaseFragment {
    public static final String TAG = "VideoExpertFragment";
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.listview)
    private ListView listview;
    /**
     * Read from the arguments in init; a value of 1 makes initView load at once, and other values
     * wait for tabClick.
     */
    private int index;
    private MyAdapter myAdapter;
    /**
     * The page number sent to the server starts at 1. It is compared with response.object.pages to
     * find the last page.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set to true by endSmart once any request has finished, whether it succeeded or failed.
     */
    private boolean hasRequest = false;
    private LoadingDialog loadingDialog;
    /**
     * Holds every pending request of this fragment so onDestroyView can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setLayoutId() {
        layoutId = R.layout.video_expert_fragment;
    }

    /**
     * 刷新
     */
    private void refreshData(RefreshLayout refreshLayout) {
        // Load-more may have been turned off by setHolder or by reaching the last page, so a
        // refresh turns it back on.
        this.refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    /**
     * 上拉加载更多
     */
    private void loadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request is sent. If the request fails, setHolder turns
        // load-more off, so pulling up does not retry this page until the next refresh.
        page++;
        getData(false);
    }

    /**
     * Stops whichever spinner matches the request kind; a refresh spinner closes after a 200 ms
     * delay.
     */
    private void endSmart(boolean isFresh) {
        hasRequest = true;
        if (isFresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void getData(boolean isFresh) {
        // The user must be logged in here, because getUserInfo() is dereferenced without a null
        // check.
        int uid = LoginUtil.getUserInfo().id;
        // Page, page size and user id are all sent as strings.
        HttpUtil.getInstance().queryTaskwithPage(page + "", pageSize + "", uid + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<QueryTaskwithPageRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroyView can dispose the request if the view goes away first.
                disposables.add(d);

            }

            @Override
            public void onSuccess(QueryTaskwithPageRecord response) {
                // The spinner is stopped first, whatever the outcome.
                endSmart(isFresh);
                if (response != null && response.code == 1) {
                    // Only a non-empty list changes the rows; a success code with an empty or
                    // missing list falls through to setHolder.
                    if (response.object != null && response.object.list != null && response.object.list.size() > 0) {
                        // A refresh clears the old rows before the new ones are added, while a
                        // load-more adds to the existing rows.
                        resetListWithFresh(isFresh);
                        for (QueryTaskwithPageRecord.ListBean item : response.object.list) {
                            items.add(new AnyItem(0, item));
                        }
                        // Example: with pages = 3, loading page 3 gives 3 >= 3, so load-more is
                        // turned off and one footer row of type 1 is added. If the server reports
                        // pages as 0, the first page already ends the list.
                        if (page >= response.object.pages) {
                            refreshLayout.setEnableLoadMore(false);
                            items.add(new AnyItem(1, null));
                        }
                        myAdapter.notifyDataSetChanged();
                        return;
                    }
                    // On a refresh this shows the placeholder; on a load-more it only turns off
                    // further loading and keeps the rows already shown.
                    setHolder(isFresh);
                } else {
                    DebugUtil.toast("网络异常~");
                    setHolder(isFresh);
                }
            }

            @Override
            public void onError(Throwable e) {
                endSmart(isFresh);
                DebugUtil.toast("网络异常~");
                setHolder(isFresh);
            }
        });
    }

    /**
     * Shared by getData and MyAdapter. It is null until the first reset, and getCount treats null
     * as zero rows.
     */
    private List<AnyItem> items;

    /**
     * Creates the list, or empties it if it already exists.
     */
    private void resetList() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
    }

    /**
     * Makes sure the list exists, and clears it only for a refresh, so a load-more appends.
     */
    private void resetListWithFresh(boolean isFresh) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (isFresh && items.size() > 0) {
            items.clear();
        }
    }

    /**
     * Load-more is always turned off. On a refresh the whole list becomes a single placeholder row
     * of type 2. On a load-more the rows already shown stay unchanged and the adapter is not
     * notified.
     */
    private void setHolder(boolean isFresh) {
        refreshLayout.setEnableLoadMore(false);
        if (isFresh) {
            resetList();
            items.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores index in the arguments bundle, where init reads it back.
     */
    public static VideoExpertFragment getInstance(int index) {
        VideoExpertFragment fragment = new VideoExpertFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // getArguments() is used without a null check, so the fragment must be created through
        // getInstance.
        index = getArguments().getInt("index");
        loadingDialog = new LoadingDialog(getActivity(), -1, null);
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);
        refreshLayout.setOnRefreshListener(this::refreshData);
        refreshLayout.setOnLoadMoreListener(this::loadMore);
        if(index == 1) {
            // Plays the refresh animation, which fires the refresh listener and so calls
            // refreshData.
            refreshLayout.autoRefresh(200,100,1.0F,false);
        }
    }

    /**
     * Draws the fragment's items list. Each AnyItem.type is used directly as the view type, so it
     * must stay within 0 to 2.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getViewTypeCount() {
            // Must match the three type values that getData and setHolder add: 0, 1 and 2.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public AnyItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AnyItem item = getItem(position);
            // Type 0 is a task card and type 1 is the footer; the default branch draws type 2 and
            // any other value.
            switch (getItemViewType(position)) {
                case 0:
                    final VH1 holder;
                    // A recycled view comes from a row of the same type, so its tag is already a
                    // VH1.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_video_mission, null);
                        holder = new VH1(convertView);
                        convertView.setTag(holder);
                    } else {
                        holder = (VH1) convertView.getTag();
                    }
                    // The section heading is shown only above the first row.
                    holder.tv_top.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    holder.tv_top.setText("我的学习任务");
                    final QueryTaskwithPageRecord.ListBean object = (QueryTaskwithPageRecord.ListBean) item.object;
                    // With no task attached, the card keeps only its heading, and the rest of a
                    // recycled view stays as it was.
                    if (object == null) {
                        break;
                    }

                    //bindClick
                    holder.tv_user_list.setOnClickListener((v) -> openLearnUsers(object,v));
                    // These listeners are replaced on every bind, so a recycled card always acts
                    // on the task it now shows.
                    holder.tv_unuser_list.setOnClickListener((v) -> openUnlearnUsers(object, v));
                    holder.ll_root.setOnClickListener((v) -> playVideo(object, v));
                    holder.tv_logs.setOnClickListener((v) -> openVideoLog(object, v));

                    //设置数据
                    holder.tv_title.setText("主        题："+(!TextUtils.isEmpty(object.title) ? object.title : "无"));
                    holder.tv_name.setText("授课专家："+(!TextUtils.isEmpty(object.expert) ? object.expert : "无"));
                    final String startDate = TextUtils.isEmpty(object.startDate) ? "无" : object.startDate;
                    final String endDate = TextUtils.isEmpty(object.endDate) ? "无" : object.endDate;
                    holder.tv_time.setText("学习时间：" + startDate + " ~ " + endDate);
                    // A requires value of 1 means the task counts toward performance evaluation;
                    // any other value means it does not.
                    String request = object.requires == 1 ? "纳入绩效考核" : "不纳入绩效考核";
                    holder.tv_request.setText("学习要求：" + request);
                    holder.tv_users.setText("参与学员："+object.count+"人");
                    // Status 1 means learned, 0 means not learned, and any other value means
                    // overdue and not learned.
                    String study = object.status == 1 ? "已学习" : object.status == 0 ? "未学习" : "超期未学习";
                    holder.tv_state.setText("学习状态："+study);
                    // videoSize and duration are both shown as minutes.
                    holder.tv_total_time.setText("视频时长："+object.videoSize+"分钟");
                    holder.tv_learn_time.setText("学习时长："+object.duration+"分钟");

                    String exper = object.exper;
                    // With no learning notes, the add-notes button appears only for learned tasks
                    // (status 1), and the notes text shows a placeholder. When notes exist, the
                    // button is always hidden.
                    if(TextUtils.isEmpty(exper)){
                        holder.tv_add_learn_content.setVisibility(object.status == 1 ? View.VISIBLE : View.GONE);
                        exper = "暂无";
                    } else {
                        holder.tv_add_learn_content.setVisibility(View.GONE);
                    }
                    holder.tv_learn_content.setText(exper);
                    // Every bind resets the notes to collapsed, so a card's expanded state is lost
                    // when it scrolls away and is reused.
                    holder.tv_switch.setSelected(false);
                    holder.tv_learn_content.setVisibility(View.GONE);
                    // The switch's selected state serves as the expanded flag, and each tap flips
                    // both the flag and the notes' visibility.
                    holder.tv_switch.setOnClickListener((v)->{
                        boolean check = holder.tv_switch.isSelected();
                        if(check) {
                            holder.tv_switch.setSelected(false);
                            holder.tv_learn_content.setVisibility(View.GONE);
                        } else {
                            holder.tv_switch.setSelected(true);
                            holder.tv_learn_content.setVisibility(View.VISIBLE);
                        }
                    });
                    // Tapping the notes collapses them, just as a second tap on the switch does.
                    holder.tv_learn_content.setOnClickListener((v)->{
                        holder.tv_switch.setSelected(false);
                        holder.tv_learn_content.setVisibility(View.GONE);
                    });
                    holder.tv_add_learn_content.setOnClickListener((v)->openAddLearnContent(object, v));
                    break;
                case 1:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null);
                        VH2 holder2 = new VH2(convertView);
                        convertView.setTag(holder2);
                    } else {
                        // The footer has nothing to bind, so its holder is only fetched from the
                        // tag.
                        VH2 holder2 = (VH2) convertView.getTag();
                    }
                    break;
                default:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null);
                        VH3 holder3 = new VH3(convertView);
                        convertView.setTag(holder3);
                    } else {
                        VH3 holder3 = (VH3) convertView.getTag();
                    }
                    break;
            }
            return convertView;
        }

        /**
         * Opens the learner list with the task's userName, passed as "name", only when count is
         * positive and userName is non-empty. Otherwise a toast says there is nobody.
         */
        private void openLearnUsers(QueryTaskwithPageRecord.ListBean bean, View view){
            if(bean.count > 0 && !TextUtils.isEmpty(bean.userName)){
                //跳转
                IntentUtil.startActivityWithString(getActivity(), LearnUsersActivity.class, "name", bean.userName);
            }else{
                DebugUtil.toast("没有人员~");
            }
        }

        /**
         * Asks the server for the names of users who have not learned this task, using the task
         * id. The loading dialog is dismissed on both success and error.
         */
        private void openUnlearnUsers(QueryTaskwithPageRecord.ListBean bean, View view){
            loadingDialog.show();
            HttpUtil.getInstance().notLearnName(bean.id + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<NotLearnNameRecord>() {
                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                    // A network error is only logged; the user sees no toast.
                    DebugUtil.log(TAG, "网络异常～");
                }

                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);

                }

                @Override
                public void onSuccess(NotLearnNameRecord response) {
                    loadingDialog.dismiss();
                    if(response != null && response.code == 1){
                        // Here object is a string of names, passed to the same LearnUsersActivity
                        // under "name".
                        if(!TextUtils.isEmpty(response.object)){
                            IntentUtil.startActivityWithString(getActivity(), LearnUsersActivity.class, "name", response.object);
                        }else{
                            DebugUtil.toast("没有人员~");
                        }
                    }else{
                        // A failure code logs the server's message.
                        DebugUtil.log(TAG, response.message);
                    }
                }
            });
        }
    }

    /**
     * Both dates are required. Times are added to them so the window runs from 00:00:00 on the
     * start day to 23:59:59 on the end day; a task that starts and ends on the same day can be
     * watched all of that day.
     */
    private void playVideo(QueryTaskwithPageRecord.ListBean bean, View view) {
        if(TextUtils.isEmpty(bean.startDate) || TextUtils.isEmpty(bean.endDate)){
            DebugUtil.toast("视频观看期限异常~");
            return;
        }
        final long start = DateUtil.getStringToDateh(bean.startDate + " 00:00:00");
        final long end = DateUtil.getStringToDateh(bean.endDate + " 23:59:59");
        final long curr = System.currentTimeMillis();
        // Both ends of the window count as inside it.
        if(curr >= start && curr <= end) {
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            // A missing user also produces the empty-link toast.
            if(TextUtils.isEmpty(bean.url) || userInfo == null){
                DebugUtil.toast("视频链接为空~");
                return;
            }
            // Task and user fields are packed into the bean that the player receives under the
            // "bean" extra.
            AddVideoLogBean addVideoLogBean = new AddVideoLogBean(bean.url, userInfo.enterpriseId, userInfo.id, userInfo.userName, bean.id, bean.title, bean.vid, 1, bean.uid);
            Intent intent = new Intent(getActivity(), VideoEducationPlayActivity.class);
            intent.putExtra("bean", addVideoLogBean);
            startActivity(intent);
            // Called after startActivity so the transition animation applies to the new screen.
            IntentUtil.startAnim(getActivity());
        }else if(curr < start){
            DebugUtil.toast("视频未到观看时间~");
        }else{
            DebugUtil.toast("视频观看时间已逾期~");
        }
    }

    /**
     * Passes the task id as "tId" and the type as "1", both as strings.
     */
    private void openVideoLog(QueryTaskwithPageRecord.ListBean bean, View view) {
        IntentUtil.startActivityWithTwoString(getActivity(), VideoLogActivity.class, "tId", bean.id + "", "type", 1 +"");
    }

    private void openAddLearnContent(QueryTaskwithPageRecord.ListBean bean, View view){
        // Passes the task's uid, not its id, as "uid".
        IntentUtil.startActivityWithString(getActivity(), AddLearnContentActivity.class, "uid", bean.uid + "");
    }

    static class VH1 {
        @ViewInject(id = R.id.tv_total_time)
        TextView tv_total_time;
        @ViewInject(id = R.id.tv_learn_time)
        TextView tv_learn_time;
        @ViewInject(id = R.id.tv_top)
        TextView tv_top;
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_users)
        TextView tv_users;
        @ViewInject(id = R.id.tv_time)
        TextView tv_time;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_request)
        TextView tv_request;
        @ViewInject(id = R.id.tv_user_list)
        TextView tv_user_list;
        @ViewInject(id = R.id.tv_unuser_list)
        TextView tv_unuser_list;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.tv_state)
        TextView tv_state;
        @ViewInject(id = R.id.tv_switch)
        TextView tv_switch;
        @ViewInject(id = R.id.tv_learn_content)
        TextView tv_learn_content;
        @ViewInject(id = R.id.tv_logs)
        TextView tv_logs;
        @ViewInject(id = R.id.tv_add_learn_content)
        TextView tv_add_learn_content;

        public VH1(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Holds no views; it only marks the footer view through its tag.
     */
    static class VH2{
        public VH2(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    static class VH3{
        public VH3(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes every pending request, so no callback touches views that no longer exist. After
        // clear the container can still take new requests if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void tabClick() {
        // refreshLayout comes from the view, so a refresh only starts once the view exists.
        if (getView() != null) {
            refreshLayout.autoRefresh(200,100,1.0F,false);
        }
    }
}
