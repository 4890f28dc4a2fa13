/*
 * Shows a paged list of the signed-in user's video learning records, fetched with
 * HttpUtil.queryRecordwithPage and driven by the SmartRefreshLayout's pull-to-refresh and
 * load-more. Query conditions come from the header widget's commit callback, which replaces the
 * request map and starts an automatic refresh; each request then writes page, pageSize and userId
 * into that map. Responses are flattened into the shared items list of AnyItem entries: type 0
 * carries a record, type 1 is the end-of-list footer and type 2 is the no-data placeholder. The
 * inner adapter picks one of three row layouts by that type, and the title bar button shows or
 * hides the header.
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
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.QueryRecordwithPageRecord;
import com.brarevex.wg.ui.widget.TotalVideoLearnLayout;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述  学习记录汇总列表
 */

public class TotalVideoLearnListActivity extends BaseActivity {
    public static final String TAG = "TotalVideoLearnListActivity";
    @ViewInject(id = R.id.listview)
    private ListView listview;
	@ViewInject(id = R.id.head_layout)
    private TotalVideoLearnLayout head_layout;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Cached once in init and read only by the adapter to choose the label for vtype values other
     * than 1 and 2; getData reads the user again on every request.
     */
    private LoginRecord.object mUserInfo;
    private MyAdapter myAdapter;
    /**
     * Stays null until the first response or placeholder is handled; the adapter reports zero rows
     * in that state.
     */
    private List<AnyItem> items;

    /**
     * Holds the header's map by reference once a query is applied, so page, pageSize and userId
     * are written into that same object on each request.
     */
    private HashMap<String, String> map;
    /**
     * One-based page number; onRefresh resets it to 1, onLoadMore increments it before requesting,
     * and onSuccess compares it with the server's page count.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Its selected state is the collapse flag: selected means the header is hidden.
     */
    private TextView expandText;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.total_video_learn_list_activity;
    }


    /**
     * Stops whichever indicator started the request; a refresh finishes after a 200 ms delay, a
     * load-more finishes at once.
     */
    private void endSmart(boolean isFresh) {
        if (isFresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void init() {
        setTitleStr("学习记录");
        mUserInfo = LoginUtil.getUserInfo();
        // Installs one custom layout as the title bar's right button, and every click on it
        // toggles the header.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout), (position, view) -> {
            toggleHeader(position, view);
        });

        expandText = (TextView) findViewById(R.id.tv43);
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        head_layout.setOnCommitListener(map -> applyQuery(map));
    }

    /**
     * 收起/展开头部
     */
    private void toggleHeader(int position, View v) {
        // Starts unselected, so the first click takes the else branch: it selects the text, shows
        // "展开" and hides the header; the next click reverses all three.
        if (expandText.isSelected()) {
            // 当前是收起状态，展开头部
            expandText.setSelected(false);
            expandText.setText("收起");
            head_layout.setVisibility(View.VISIBLE);
        } else {
            // 当前是展开状态，收起头部
            expandText.setSelected(true);
            expandText.setText("展开");
            head_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the request from the current map plus paging values and merges the response into
     * items; isFresh says whether the list is replaced (refresh) or appended to (load-more).
     */
    private void getData(boolean isFresh) {
        String userId = LoginUtil.getUserInfo().id + "";

        if (map == null){
            map = new HashMap<>();
        }

        map.put("page", page + "");
        map.put("pageSize", pageSize + "");
        map.put("userId", userId);

        HttpUtil.getInstance().queryRecordwithPage(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<QueryRecordwithPageRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(QueryRecordwithPageRecord QueryRecordwithPageRecord) {
                        // Called first so the refresh or load-more indicator stops whatever the
                        // response contains.
                        endSmart(isFresh);
                        if (QueryRecordwithPageRecord != null && QueryRecordwithPageRecord.code == 1) {

                            QueryRecordwithPageRecord.ObjectBean object = QueryRecordwithPageRecord.object;
                            if (object != null  && object.list != null && object.list.size() > 0) {
                                // 刷新时清空旧数据
                                resetListWithFresh(isFresh);

                                // 遍历添加
                                for (QueryRecordwithPageRecord.ListBean task : QueryRecordwithPageRecord.object.list) {
                                    items.add(new AnyItem(0, task));
                                }
                                // 如果是最后一页，则没有更多数据
                                boolean hasMore = page < QueryRecordwithPageRecord.object.pages;
                                if (!hasMore) {
                                    refreshLayout.setEnableLoadMore(false);
                                    items.add(new AnyItem(1, null));
                                }
                                myAdapter.notifyDataSetChanged();
                            } else {
                                DebugUtil.toast("没有数据~");

                                // An empty page on load-more only disables load-more and keeps the
                                // rows already shown; on refresh the list becomes a single
                                // placeholder row.
                                setHolder(isFresh);
                            }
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
     * Re-enables load-more because the footer and placeholder paths switch it off, then reloads
     * from page 1.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        this.refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getData(false);
    }

    /**
     * Stores the header's conditions and asks the refresh layout to start a refresh, which reaches
     * onRefresh and so requests page 1 with the new map.
     */
    private void applyQuery(HashMap map) {
        this.map = map;// 获取查询条件
        refreshLayout.autoRefresh(200, 100, 1, false);
    }

    /**
     * Always leaves items empty, creating the list on first use.
     */
    private void resetList() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
    }

    /**
     * Unlike resetList, clears only when isFresh is true, so a load-more keeps earlier rows.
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
     * Load-more is disabled in both cases; only a refresh replaces the list with one placeholder
     * row (type 2).
     */
    private void setHolder(boolean isFresh) {
        refreshLayout.setEnableLoadMore(false);
        if (isFresh) {
            resetList();
            items.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }
    }


    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {

            // The AnyItem type is used directly as the view type, so it must stay within 0 to 2 to
            // match getViewTypeCount.
            return items.get(position).type;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public AnyItem getItem(int position) {

            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView recycles convertView per view type, so the tag cast in each branch matches
            // the holder created for that type.
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    VH1 vh1;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_video_log_mission, null);
                        vh1 = new VH1(convertView);
                        convertView.setTag(vh1);
                    } else {
                        vh1 = (VH1) convertView.getTag();
                    }
                    vh1.tv_top.setVisibility(View.GONE);
                    // tv_top is always hidden and the v_holder spacer is shown only above the
                    // first row.
                    vh1.v_holder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

                    QueryRecordwithPageRecord.ListBean listBean = (QueryRecordwithPageRecord.ListBean) getItem(position).object;
                    if (listBean == null) {
                        break;
                    }

//					设置任务名称
                    String title = "名        称：";
                    // vtype 1 switches the first label to the topic wording; every other value
                    // keeps the name wording.
                    int vtype = listBean.vtype;	// 1=专家授课；2=事故案例
                    if (vtype == 1) {
                        title = "主        题：";
                    }
                    vh1.tv_title.setText(title + listBean.title);

//					创建时间
                    vh1.tv_create_time.setText("创建时间：" + listBean.createDate);

//					任务类型（1=专家授课；2=事故案例；其他=行业视频或应急知识）
                    String typeText = "行业视频";
                    // Example: vtype 2 gives 事故案例; vtype 3 gives 应急知识 when the cached user's
                    // unitType is 2, otherwise 行业视频.
                    if (vtype == 1) {
                        typeText = "专家授课";
                    } else if (vtype == 2){
						typeText = "事故案例";
					}else {
						if (mUserInfo != null && mUserInfo.unitType == 2){
							typeText = "应急知识";
						}
					}
                    vh1.tv_type.setText("类        型：" + typeText);

//					专家类型只对专家授课有效
                    String typeName = "无";
                    // vtype 0 also fills the expert text, but the next visibility rule shows this
                    // row only for vtype 1.
                    if (vtype == 1 || vtype == 0){
						// 类型为 0 时也显示专家名称
						typeName = listBean.expert;
					}

					vh1.tv_type_name.setText("专家名称：" + typeName);
                    vh1.tv_type_name.setVisibility(vtype == 1 ? View.VISIBLE : View.GONE);

//					开始结束时间、学习时长
                    vh1.tv_start_time.setText("开始时间：" + listBean.startDate);
                    vh1.tv_end_time.setText("结束时间：" + listBean.endDate);
                    // The duration value is shown as-is with a minutes suffix.
                    vh1.tv_learn_time.setText("学习时长：" + listBean.duration + "分钟");

					break;
                // Footer row: nothing is bound, the inflated layout is shown as it is.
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
                // Every type other than 0 and 1, in practice the type 2 placeholder, uses the
                // no-data layout.
                default:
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

    static class VH1 {

        @ViewInject(id = R.id.tv_top)
        View tv_top;
        @ViewInject(id = R.id.v_holder)
        View v_holder;

        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_create_time)
        TextView tv_create_time;
        @ViewInject(id = R.id.tv_type)
        TextView tv_type;
        @ViewInject(id = R.id.tv_type_name)
        TextView tv_type_name;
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
     * Holds no fields; as the view tag it only marks a footer view for reuse.
     */
    static class VH2 {
        public VH2(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }


    /**
     * Holds no fields; as the view tag it only marks a placeholder view for reuse.
     */
    static class VH3 {
        public VH3(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
