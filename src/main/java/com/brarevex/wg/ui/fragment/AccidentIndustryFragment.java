/*
 * Shows one category of videos as a paged list with pull-to-refresh and pull-up loading; the
 * category is the string "index" from the arguments, where "2" means case videos. Pulling down or
 * tabClick resets page to 1, pulling up increments it, and both call getData. getData's callbacks
 * rebuild or extend items, a list of AnyItem rows typed 0 (video), 1 (end footer) or 2 (no-data
 * placeholder), then notify MyAdapter. MyAdapter picks a layout by row type, and a tapped row
 * opens playback or the watch log. initView starts no request, so the first data comes from a pull
 * or from tabClick.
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
import android.widget.ListView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AddVideoLogBean;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.QueryVideowithPageRecord;
import com.brarevex.wg.ui.activity.VideoEducationPlayActivity;
import com.brarevex.wg.ui.activity.VideoLogActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AccidentIndustryFragment extends BaseFragment {
    public static final String TAG = "AccidentIndustryFragment";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;


    @ViewInject(id = R.id.listview)
    private ListView listview;
    /**
     * Shared by MyAdapter and the request callbacks; stays null until the first response or
     * placeholder creates it.
     */
    private List<AnyItem> items;
    /**
     * One-based page number sent to the server and compared with the response's total page count.
     */
    private int page = 1;
    private int pageSize = 10;
    private boolean hasRequest = false;

    /**
     * 0 : 数据
     * 1 : 加载布局
     * 2 : 无数据、无网络 布局
     */
    class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Before any response items is null, so the list shows no rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The AnyItem type picks the layout and must be 0, 1 or 2 to stay within
            // getViewTypeCount.
            return items.get(position).type;
        }

        @Override
        public int getViewTypeCount() {
            // ListView only hands back a convertView of the same type, so the tag cast in each
            // branch of getView finds the holder class that branch stored.
            return 3;
        }

        @Override
        public AnyItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);
            if (type == 0) {//数据
                VH1 vh1;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_video_other_mission, null);
                    vh1 = new VH1(convertView);
                    convertView.setTag(vh1);
                } else {
                    vh1 = (VH1) convertView.getTag();
                }
                // The header text appears only above the first row; index "2" labels it as the
                // case list, any other value as the industry list.
                vh1.tv_top.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                vh1.tv_top.setText("2".equals(index) ? "案例视频列表" : "行业视频列表");
                // Type 0 rows always carry a ListBean in object; types 1 and 2 carry null.
                QueryVideowithPageRecord.ListBean bean = (QueryVideowithPageRecord.ListBean) getItem(position).object;
                // A null bean leaves the row with only its header set.
                if (bean == null) return convertView;

                vh1.tv_title.setText("主        题：" + bean.name);
                // A status of 1 counts as learned; any other value shows as not learned.
                String state = bean.status == 1 ? "已学习" : "未学习";
                vh1.tv_state.setText("学习状态：" + state);

                // Listeners are set on every bind, so a recycled row's lambdas capture the bean
                // now shown rather than the old one.
                vh1.tv_logs.setOnClickListener(v -> {
                    openVideoLog(bean, v);
                });

                vh1.ll_root.setOnClickListener(v -> {
                    playVideo(bean, v);
                });
                vh1.tv_total_time.setText("视频时长：" + bean.videoSize + "分钟");
                vh1.tv_learn_time.setText("学习时长：" + bean.duration + "分钟");
            } else {
                // VH2 and VH3 hold no views; only their tags are stored, so these layouts show
                // fixed content.
                if (type == 1) {//加载布局
                    VH2 vh2;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null);
                        vh2 = new VH2(convertView);
                        convertView.setTag(vh2);
                    } else {
                        vh2 = (VH2) convertView.getTag();
                    }
                } else {//无数据、无网络 布局
                    VH3 vh3;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null);
                        vh3 = new VH3(convertView);
                        convertView.setTag(vh3);
                    } else {
                        vh3 = (VH3) convertView.getTag();
                    }
                }
            }

            return convertView;
        }

        /**
         * Passes the category and the video id to the log screen, both as strings.
         */
        private void openVideoLog(QueryVideowithPageRecord.ListBean bean, View v) {
            IntentUtil.startActivityWithTwoString(
                    getActivity(),
                    VideoLogActivity.class,
                    "type", index,
                    "vId",
                    "" + bean.id);
        }

        private void playVideo(QueryVideowithPageRecord.ListBean bean, View v) {
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            // Needs a non-empty video URL and a logged-in user; otherwise a toast appears and
            // nothing opens.
            if (TextUtils.isEmpty(bean.url) || userInfo == null) {
                DebugUtil.toast("视频链接为空~");
                return;
            }
            // Bundles the video and user fields into the Intent extra the player reads; index is
            // parsed to an int, which works because getInstance stored it with String.valueOf.
            AddVideoLogBean videoBean = new AddVideoLogBean(
                    bean.url,
                    userInfo.enterpriseId,
                    userInfo.id,
                    userInfo.userName,
                    bean.name,
                    bean.id,
                    Integer.parseInt(index)

            );
            Intent intent = new Intent(getActivity(), VideoEducationPlayActivity.class);
            intent.putExtra("bean", videoBean);
            startActivity(intent);
            // Runs after startActivity so the transition applies to the screen just opened.
            IntentUtil.startAnim(getActivity());
        }

    }

    static class VH1 {
        @ViewInject(id = R.id.tv_top)
        TextView tv_top;
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_state)
        TextView tv_state;
        @ViewInject(id = R.id.tv_logs)
        TextView tv_logs;
        @ViewInject(id = R.id.tv_add_learn_content)
        TextView tv_add_learn_content;
        @ViewInject(id = R.id.ll_root)
        View ll_root;
        @ViewInject(id = R.id.tv_total_time)
        TextView tv_total_time;
        @ViewInject(id = R.id.tv_learn_time)
        TextView tv_learn_time;
        @ViewInject(id = R.id.tv_switch)
        TextView tv_switch;
        @ViewInject(id = R.id.tv_learn_content)
        TextView tv_learn_content;

        public VH1(View itemView) {
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH2 {

        public VH2(View itemView) {
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH3 {

        public VH3(View itemView) {
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Created in initView; the request callbacks call notifyDataSetChanged on it, so a response
     * must not arrive before initView.
     */
    private MyAdapter myAdapter;

    //第一页刷新
    private void refreshFirstPage(RefreshLayout layout) {
        // Turns load-more back on, because reaching the last page or showing the placeholder
        // turned it off.
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    //第n页,刷新
    private void loadNextPage(RefreshLayout layout) {
        // The page is raised before the request and is not lowered if the request fails.
        ++page;
        getData(false);
    }

    private void endSmart(boolean isFirstPage) {
        hasRequest = true;
        if (isFirstPage) {
            // The 200 is the delay in milliseconds before the refresh header closes.
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Reads the user's id and enterprise id straight from LoginUtil, so a logged-in user is a
     * precondition; index goes out both as an int and as a string.
     */
    private void getData(boolean isFresh) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().queryVideowithPage(
                Integer.parseInt(index),
                "" + page,
                "" + pageSize,
                "" + userInfo.id,
                "" + userInfo.enterpriseId,
                index)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<QueryVideowithPageRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(QueryVideowithPageRecord t) {
                        // The refresh or load-more animation stops on every outcome before the
                        // rows change.
                        endSmart(isFresh);
                        // A code of 1 marks success; a null response or any other code falls
                        // through to the network-error toast.
                        if (t != null && t.code == 1) {
                            // An empty page on refresh shows the placeholder; an empty page while
                            // loading more only turns off load-more and keeps the rows.
                            if (t.object == null ||
                                    t.object.list == null ||
                                    t.object.list.size() <= 0
                            ) {
                                setHolder(isFresh);
                                return;
                            }
                            // Refresh drops the old rows; load-more appends after them.
                            resetListWithFresh(isFresh);

                            for (QueryVideowithPageRecord.ListBean bean : t.object.list) {
                                items.add(new AnyItem(0, bean));
                            }
                            boolean hasMoreData;
                            // With 3 total pages, page 3 has no more data, so load-more turns off
                            // and the footer row is appended; on page 2 load-more stays on.
                            if (page >= t.object.pages)
                                hasMoreData = false;
                            else
                                hasMoreData = true;

                            //是否有上拉加载
                            if (hasMoreData) {
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                                //加载底部布局
                                items.add(new AnyItem(1, null));
                            }
                            myAdapter.notifyDataSetChanged();
                            return;
                        }
                        DebugUtil.toast("网络异常~");
                        setHolder(isFresh);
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
     * Stores the category as a string; init reads it back, and getData and playVideo parse it with
     * Integer.parseInt.
     */
    public static AccidentIndustryFragment getInstance(int index) {
        AccidentIndustryFragment fragment = new AccidentIndustryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("index", String.valueOf(index));
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 重设列表
     */
    private void resetList() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
    }

    /**
     * A footer is only added when load-more is turned off, so appending never lands after a
     * footer.
     */
    private void resetListWithFresh(boolean isFresh) {
        if (items == null) items = new ArrayList<>();
        if (isFresh && items.size() > 0) items.clear();
    }

    /**
     * Load-more always turns off; only on the first page is the list replaced by a single
     * placeholder row, while later pages keep the rows already shown.
     */
    private void setHolder(boolean isFisrtPage) {
        refreshLayout.setEnableLoadMore(false);
        if (isFisrtPage) {
            resetList();
            items.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }
    }


    private String index;//视频类型,"2"为案例,其余为行业

    @Override
    public void init() {
        // Needs arguments holding "index", as getInstance sets; BaseFragment calls init before
        // initView, so index is ready before any request.
        index = getArguments().getString("index");
    }

    @Override
    public void initView() {

        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {//第一页刷新
            refreshFirstPage(refreshLayout);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {//上拉加载
            loadNextPage(refreshLayout);
        });
    }

    @Override
    public void setLayoutId() {

        layoutId = R.layout.video_expert_fragment;
    }

    @Override
    public void tabClick() {
        // Only runs once the view exists, because refreshLayout is injected then; autoRefresh
        // fires the refresh listener, which loads page 1.
        if (getView() != null) {
            refreshLayout.autoRefresh(200, 100, 1, false);
        }
    }
}
