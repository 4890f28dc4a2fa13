/*
 * Shows the logged-in user's study records as a paged ListView with pull-to-refresh and load-more
 * from SmartRefreshLayout. The refresh and load-more listeners set `page` and call getData, which
 * requests that page for the user's id. The response fills `items`, the one list that MyAdapter
 * reads. Each row is an AnyItem whose type picks its layout: 0 is a record, 1 is the end-of-list
 * footer and 2 is the no-data placeholder. initView must run before any fetch, because the
 * callbacks use myAdapter and refreshLayout.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.QueryRecordwithPageRecord;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoLogFragment extends BaseFragment {
    public static final String TAG = "AccidentIndustryFragment";
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.listview)
    private ListView listview;

    private MyAdapter myAdapter;

    /**
     * One-based page number, sent as a string. Load-more increments it and refresh resets it to 1.
     */
    private int page = 1;
    private int pageSize = 10;


    /**
     * Pull-to-refresh entry. Calls setEnableLoadMore(true), undoing the setEnableLoadMore(false) made at the last page or on
     * failure, then restarts at page 1 with a clearing fetch.
     */
    private void reloadFirstPage(RefreshLayout refreshLayout) {
        this.refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    /**
     * The page is advanced before the request. If that page comes back empty or fails, page keeps
     * the advanced value, but setHolder turns load-more off, so it cannot advance again until a
     * refresh resets it.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        page++;
        getData(false);
    }

    /**
     * Both callbacks call this first, so the spinner that started the request stops on every
     * outcome. finishRefresh(200) ends the refresh after a 200 ms delay.
     */
    private void endSmart(boolean isFresh) {
        hasRequest = true;
        if (isFresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Set to true once any response or error has arrived.
     */
    private boolean hasRequest = false;
    /**
     * 获取当前页的学习记录
     * 刷新时重置页面数据
     */
    private void getData(boolean isFresh) {
        // The numeric id is concatenated with "" so it can go into the string-only parameter map.
        String userId = LoginUtil.getUserInfo().id+"";

        Map<String, String> map = new HashMap<>();
        map.put("page", ""+page);
        map.put("pageSize", ""+pageSize);
        map.put("userId", userId);

        HttpUtil.getInstance().queryRecordwithPage(map)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<QueryRecordwithPageRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(QueryRecordwithPageRecord r) {
                endSmart(isFresh);
                // Code 1 marks success. A null response or any other code is handled like a
                // network error: a toast, then the placeholder.
                if (r == null || r.code != 1) {
                    DebugUtil.toast("网络异常~");
                    setHolder(isFresh);
                    return;
                }
                // An empty page on refresh replaces the list with the placeholder. On load-more it
                // keeps the rows already shown and only disables further loading.
                if (r.object == null || r.object.list == null || r.object.list.size() <= 0) {
                    setHolder(isFresh);
                    return;
                }
                // Clears only on refresh, so load-more results are appended after the existing
                // rows.
                resetListWithFresh(isFresh);
                for (QueryRecordwithPageRecord.ListBean datum : r.object.list) {
                    // Type 0 rows carry the server record, which getView casts back to ListBean.
                    items.add(new AnyItem(0, datum));
                }
                // pages is the server's total page count. Example: with pages = 3, loading page 3
                // gives 3 < 3 = false, so setEnableLoadMore(false) is called and the footer row follows the
                // records.
                boolean hasNextPage = page < r.object.pages;
                if (!hasNextPage) {
                    refreshLayout.setEnableLoadMore(false);//全部加载结束
                    items.add(new AnyItem(1, null));
                }
                myAdapter.notifyDataSetChanged();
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
     * Stores the index as an int under the key "index" in the fragment arguments.
     */
    public static VideoLogFragment getInstance(int index) {
        VideoLogFragment fragment = new VideoLogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays null until the first response, so getCount returns 0 for it.
     */
    private List<AnyItem> items;

    /**
     * Always leaves an empty list, creating it if needed. setHolder uses it to drop every row
     * before adding the placeholder.
     */
    private void resetList() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
    }

    /**
     * Creates the list if needed but clears it only for a refresh. Example: on load-more with 10
     * rows, all 10 are kept and the new page follows them.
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
     * setEnableLoadMore(false) is always called. Only a refresh replaces all rows with a single type-2
     * placeholder.
     */
    private void setHolder(boolean isFresh) {
        refreshLayout.setEnableLoadMore(false);
        if (isFresh) {
            resetList();
            items.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }
    }

    private String index;

    @Override
    public void init() {
        index = getArguments().getString("index");
    }

    /**
     * The adapter is attached before the listeners are registered, so a refresh triggered at any
     * point has an adapter to notify.
     */
    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);

        refreshLayout.setOnRefreshListener(this::reloadFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.video_expert_fragment;
    }

    @Override
    public void tabClick() {
        // Returns early when the view has not been created, because refreshLayout would not be set
        // up yet. autoRefresh waits 200 ms, animates for 100 ms with drag rate 1, and with
        // animationOnly false it fires the refresh listener, so reloadFirstPage runs.
        if(getView()==null)return;
        refreshLayout.autoRefresh(200,100,1,false);
    }

    /**
     * Maps AnyItem.type directly to the view type. getViewTypeCount returns 3, so every type must
     * stay within 0 to 2 for ListView's recycling to work.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getViewTypeCount() {
            return 3;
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
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // ListView only hands back a convertView of the same view type, so the tag cast in
            // each branch matches the holder that was stored.
            int viewType = getItemViewType(position);
            VH1 holder1 = null;
            VH2 holder2 = null;
            VH3 holder3 = null;
            if (viewType == 0) {
                if (view == null) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_video_log_mission, null);
                    holder1 = new VH1(view);
                    view.setTag(holder1);
                } else {
                    holder1 = (VH1) view.getTag();
                }
            } else if (viewType == 1) {
                if (view == null) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout, null);
                    holder2 = new VH2(view);
                    view.setTag(holder2);
                } else {
                    holder2 = (VH2) view.getTag();
                }
            } else {
                if (view == null) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout, null);
                    holder3 = new VH3(view);
                    view.setTag(holder3);
                } else {
                    holder3 = (VH3) view.getTag();
                }
            }

            // Only record rows are bound. The footer and placeholder layouts show fixed content.
            if (viewType == 0) {
                // The "my study records" heading is visible only on position 0, so it appears once
                // above the first record.
                holder1.tv_top.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                holder1.tv_top.setText("我的学习记录");

                QueryRecordwithPageRecord.ListBean data = (QueryRecordwithPageRecord.ListBean) getItem(position).object;
                // A record row with no data is returned without its fields being set.
                if (data == null) return view;

                int vtype = data.vtype;
                // vtype 1 gets the "theme" label, and any other value gets "name". Example: vtype
                // 2 shows "name", the type "accident case", and hides the expert line. vtype 3
                // shows "name" and the type "industry video".
                String name = vtype == 1 ? "主        题：" : "名        称：";
                String vtype_name = vtype == 1 ? "专家授课" : vtype == 2 ?  "事故案例": "行业视频";
                holder1.tv_title.setText(name + data.title);
                holder1.tv_create_time.setText("创建时间：" + data.createDate);
                holder1.tv_type.setText("类        型：" + vtype_name);
                holder1.tv_type_name.setText("专家名称：" + (vtype == 1 ? data.expert : "无"));
                // The expert line is shown only for vtype 1, so the "无" text set for other types
                // stays hidden.
                holder1.tv_type_name.setVisibility(vtype == 1 ? View.VISIBLE : View.GONE);
                holder1.tv_start_time.setText("开始时间：" + data.startDate);
                holder1.tv_end_time.setText("结束时间：" + data.endDate);
                holder1.tv_learn_time.setText("学习时长：" +  data.duration + "分钟");
            }

            return view;
        }
    }

    static class VH1 {
        @ViewInject(id = R.id.tv_top)
        TextView tv_top;
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_type)
        TextView tv_type;
        @ViewInject(id = R.id.tv_type_name)
        TextView tv_type_name;
        @ViewInject(id = R.id.tv_create_time)
        TextView tv_create_time;
        @ViewInject(id = R.id.tv_start_time)
        TextView tv_start_time;
        @ViewInject(id = R.id.tv_end_time)
        TextView tv_end_time;
        @ViewInject(id = R.id.tv_learn_time)
        TextView tv_learn_time;

        public VH1(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Has no fields. It only gives the footer row a tag object for the recycling cast.
     */
    static class VH2 {
        public VH2(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Has no fields. It only gives the placeholder row a tag object for the recycling cast.
     */
    static class VH3 {
        public VH3(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
