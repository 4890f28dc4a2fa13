/*
 * Lists a user's viewing records page by page in a ListView. The type extra picks the filter: "1"
 * queries by tId and any other value by vId, always together with the logged-in user's id. Each
 * response goes to getData's observer, which ends the refresh or load-more animation, fills items
 * and notifies MyAdapter. items mixes three row kinds by AnyItem type (0 record, 1 end-of-list
 * footer, 2 no-data placeholder), and MyAdapter inflates a different layout for each.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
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

public class VideoLogActivity extends BaseActivity {

    public static final String TAG = "VideoLogActivity";

    private String tId,vId,type;

    /**
     * Stays null until the first non-empty response or placeholder creates it. getCount treats
     * null as zero rows.
     */
    private List<AnyItem> items;

    @ViewInject(id = R.id.listview)
    private ListView listview;

    private MyAdapter myAdapter;

    /**
     * Both values are sent as strings. page is 1-based.
     */
    private int page = 1, pageSize = 10;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.video_log_activity;
    }

    @Override
    public void init() {
        tId = getIntent().getStringExtra("tId");
        vId = getIntent().getStringExtra("vId");
        type = getIntent().getStringExtra("type");
        setTitleStr("学习日志");
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);

        refreshLayout.setOnRefreshListener(this::refreshList);
        refreshLayout.setOnLoadMoreListener(this::loadMore);
        // Starts the first refresh programmatically, which runs refreshList and loads page one.
        refreshLayout.autoRefresh(200, 100, 1.0f, false);
    }

    private void refreshList(RefreshLayout refreshLayout) {
        this.refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    /**
     * All map values are strings, so page 2 is sent as "2" and the user id becomes text by
     * concatenation. isRefresh is carried into the callbacks, where it picks which animation to
     * end and whether the list is replaced.
     */
    private void getData(boolean isRefresh) {
        String userId = "" + LoginUtil.getUserInfo().id;
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("pageSize", "" + pageSize);
        if("1".equals(type)){
            map.put("tId", tId);
        }else{
            map.put("vId", vId);
        }
        map.put("userId", userId);
        HttpUtil.getInstance().queryRecordwithPage(map)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<QueryRecordwithPageRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(QueryRecordwithPageRecord ymlRecord) {
                // The animation is ended before the result is examined, so it stops on every path,
                // including empty and failed responses.
                endSmart(isRefresh);
                if (ymlRecord != null && ymlRecord.code == 1) {
                    if (ymlRecord.object != null
                            && ymlRecord.object.list != null && ymlRecord.object.list.size() > 0) {
                        // On refresh the old rows are dropped before the new page is added. On
                        // load-more they stay, and the new records are appended.
                        resetListWithFresh(isRefresh);
                        for (QueryRecordwithPageRecord.ListBean record : ymlRecord.object.list) {
                            items.add(new AnyItem(0, record));
                        }
                        // pages is the total page count in the response. On page 3 of 3 there is
                        // no next page, so load-more is turned off and a footer row follows the
                        // records.
                        boolean hasNextPage = page < ymlRecord.object.pages;
                        if (!hasNextPage) {
                            refreshLayout.setEnableLoadMore(false);
                            items.add(new AnyItem(1, null));
                        }
                        myAdapter.notifyDataSetChanged();
                    } else {
                        DebugUtil.toast("没有数据~");
                        // An empty success, a code other than 1 and onError all end in setHolder.
                        setHolder(isRefresh);
                    }
                } else {
                    DebugUtil.toast("网络异常~");
                    setHolder(isRefresh);
                }
            }

            @Override
            public void onError(Throwable e) {
                endSmart(isRefresh);
                DebugUtil.toast("网络异常~");
                setHolder(isRefresh);
            }
        });
    }

    /**
     * page is raised before the call, so the request asks for the next page. getData(false) keeps
     * the existing rows.
     */
    private void loadMore(RefreshLayout ref) {
        page++;
        getData(false);
    }

    /**
     * A refresh closes with a 200 ms delay; a load-more closes at once.
     */
    private void endSmart(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Always empties the list, unlike resetListWithFresh. It is used when the placeholder must be
     * the only row.
     */
    private void resetList() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
    }

    /**
     * Creates the list on first use. It clears the list only for a refresh that already has rows.
     */
    private void resetListWithFresh(boolean isRefresh) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (isRefresh && items.size() > 0) {
            items.clear();
        }
    }

    /**
     * Disables further load-more in every case. On refresh the list becomes a single no-data row;
     * on load-more the existing rows stay as they are.
     */
    private void setHolder(boolean isRefresh) {
        refreshLayout.setEnableLoadMore(false);
        if (isRefresh) {
            resetList();
            items.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the views of one record row. The constructor fills the annotated fields from the
     * inflated layout through ViewInjectUtil.
     */
    static class LogItemHolder {
        @ViewInject(id = R.id.tv_top)
        View tv_top;
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_create_time)
        TextView tv_create_time;
        @ViewInject(id = R.id.tv_type)
        TextView tv_type;
        @ViewInject(id = R.id.tv_start_time)
        TextView tv_start_time;
        @ViewInject(id = R.id.tv_end_time)
        TextView tv_end_time;
        @ViewInject(id = R.id.tv_learn_time)
        TextView tv_learn_time;
        @ViewInject(id = R.id.tv_type_name)
        TextView tv_type_name;

        public LogItemHolder(View itemView) {
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Has no fields. The holder is stored only to give the recycled view a tag.
     */
    static class FooterHolder {
        public FooterHolder(View itemView) {
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class NoDataHolder {
        public NoDataHolder(View itemView) {
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    class MyAdapter extends BaseAdapter {

        /**
         * Must match the three AnyItem type values 0, 1 and 2, because getItemViewType returns the
         * stored type directly and ListView recycles views per type.
         */
        @Override
        public int getViewTypeCount() {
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
            return 0;
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycling is per type, so a non-null convertView carries the holder of the same row
            // kind, and the tag casts below match.
            int type = getItemViewType(position);

            switch (type) {

                case 0:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_video_log_mission, null);
                        LogItemHolder logItemHolder = new LogItemHolder(convertView);
                        convertView.setTag(logItemHolder);
                    }
                    LogItemHolder holder = ((LogItemHolder) convertView.getTag());
                    holder.tv_top.setVisibility(View.GONE);
                    //设定数据
                    QueryRecordwithPageRecord.ListBean bean = (QueryRecordwithPageRecord.ListBean) getItem(position).object;
                    // A record row with no bean keeps whatever text the recycled view already had.
                    if(bean==null){
                        return convertView;
                    }
                    // vtype 1 is labeled an expert lecture, with a topic title and the expert's
                    // name. vtype 2 is an accident case, and any other value is shown as an
                    // industry video. The expert line is hidden for every vtype but 1.
                    int itemType = bean.vtype;

                    String title = (itemType == 1 ? "主        题：" : "名        称：") + bean.title;
                    holder.tv_title.setText(title);
                    holder.tv_create_time.setText("创建时间：" + bean.createDate);
                    String typeName = "";
                    if(itemType==1)
                        typeName = "专家授课";
                    else if(itemType==2)
                        typeName = "事故案例";
                    else
                        typeName = "行业视频";
                    holder.tv_type.setText("类        型：" + typeName);
                    String typeNameTxt = "";
                    if(itemType==1)
                        typeNameTxt = bean.expert;
                    else
                        typeNameTxt = "无";
                    holder.tv_type_name.setText("专家名称：" + typeNameTxt);
                    holder.tv_type_name.setVisibility(itemType == 1 ? View.VISIBLE : View.GONE);
                    holder.tv_start_time.setText("开始时间：" + bean.startDate);
                    holder.tv_end_time.setText("结束时间：" + bean.endDate);

                    holder.tv_learn_time.setText("学习时长：" + bean.duration +"分钟");

                    break;

                case 1:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null);
                        FooterHolder footerHolder = new FooterHolder(convertView);
                        convertView.setTag(footerHolder);
                    }
                    FooterHolder holders = ((FooterHolder) convertView.getTag());
                    break;

                // Any type other than 0 or 1 is drawn as the no-data placeholder.
                default:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null);
                        NoDataHolder noDataHolder = new NoDataHolder(convertView);
                        convertView.setTag(noDataHolder);
                    }
                    NoDataHolder noHolder = ((NoDataHolder) convertView.getTag());
                    break;

            }
            return convertView;
        }
    }

}
