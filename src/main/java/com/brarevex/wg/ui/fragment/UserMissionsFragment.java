/*
 * Shows one user's mission list for one of three tabs, with a summary bar of counts above it.
 * Refresh calls UserMissionPresenter.getData with index + 1 and the user, enterprise and time
 * arguments. The presenter answers through getDataOk or getDataError, which pass the rows or an
 * error state to UserMissionListAdapter. For index 1 the summary counts inspections by
 * hidden-danger ids; for index 2 it counts on-time and overdue monthly tasks and shows a
 * colour-coded completion rate. Index 0 has no summary bar and is the only tab that refreshes on
 * its own when created; the other tabs wait for getData.
 */
package com.brarevex.wg.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.UserMissionIView;
import com.brarevex.wg.modle.adapter.UserMissionListAdapter;
import com.brarevex.wg.modle.bean.other.MissionItem;
import com.brarevex.wg.modle.bean.other.XjMissionsRecord;
import com.brarevex.wg.presenter.UserMissionPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DecimalFormat;
import java.util.List;

public class UserMissionsFragment extends BaseFragment implements UserMissionIView {
    public static final String TAG = "MissionsFragment";

    /**
     * The presenter receives the tab index shifted by one, so tab 0 requests 1.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        missionPresenter.getData(index + 1, id, enterpriseId, time);
    }

    /**
     * isRefresh picks which indicator to close; every caller here passes true.
     */
    private void endSmartLayout(boolean isRefresh) {
        if(isRefresh){
            refreshLayout.finishRefresh(200);
        }else{
            refreshLayout.finishLoadMore();
        }
    }

    private UserMissionPresenter missionPresenter;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private int index;
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @ViewInject(id = R.id.tv4)
    private TextView tv4;

    @ViewInject(id = R.id.ll_root)
    private LinearLayout ll_root;

    /**
     * Fixed query arguments taken from the bundle and sent unchanged with every refresh.
     */
    private String id, enterpriseId, time;
    private UserMissionListAdapter myAdapter;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Formats the completion rate with no decimals; for example, 66.67 becomes 67.
     */
    private DecimalFormat decimalFormat;

    public static UserMissionsFragment getBoardsFragment(int index, String id, String enterpriseId, String time) {
        UserMissionsFragment fragment = new UserMissionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("id", id);
        bundle.putString("enterpriseId", enterpriseId);
        bundle.putString("time", time);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindMVP() {
        missionPresenter = new UserMissionPresenter(this);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.missions_fragment;
    }

    /**
     * Wraps the text in a font tag so that Html.fromHtml shows it in the given colour.
     */
    private String getNumFont(String color,String numStr){
        return "<font color=" + color + ">" + numStr + "</font>";
    }

    /**
     * Starts a refresh only once the view exists; tabs 1 and 2 load only through this call.
     */
    public void getData() {
        if (getView() != null) {
            refreshLayout.autoRefresh(200, 100, 1.0f, false);
        }
    }

    @Override
    public void init() {
        Bundle b = getArguments();
        if (b != null) {
            index = b.getInt("index");
            id = b.getString("id");
            enterpriseId = b.getString("enterpriseId");
            time = b.getString("time");
        }
        decimalFormat  = new DecimalFormat("0");
    }

    @Override
    public void initView() {
        // The summary bar is hidden for tab 0, and tv4, which holds the completion rate, shows
        // only on tab 2.
        ll_root.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        tv4.setVisibility(2 == index ? View.VISIBLE : View.GONE);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        myAdapter = new UserMissionListAdapter((BaseActivity)getActivity() , index);
        recycler_view.setAdapter(myAdapter);
        if (index == 0) {
            refreshLayout.autoRefresh(200, 100, 1.0f, false);
        }
    }

    @Override
    public void getDataError(String msg) {
        endSmartLayout(true);
        refreshLayout.setEnableLoadMore(false);
        myAdapter.setErrorHolder();
    }

    @Override
    public void getDataOk(List<MissionItem> list) {
        endSmartLayout(true);
        // Replaces the adapter rows and scrolls back to the top so a new result is not shown
        // mid-list.
        myAdapter.setDatas(true, list);
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
        if (index != 0) {
            // On tabs 1 and 2, the summary bar is shown only when there are rows to summarise.
            ll_root.setVisibility((list != null && list.size() > 0) ? View.VISIBLE : View.GONE);
        }
        if (index == 1) {
            int size = 0, size1 = 0, size2 = 0, hiddenSum = 0;
            if (list != null && list.size() > 0) {
                for (MissionItem item : list) {
                    // Only type 8 items are inspection records; all other items are skipped in
                    // every count.
                    if (item.type == 8) {
                        size2++;
                        XjMissionsRecord.XjListBean xj = (XjMissionsRecord.XjListBean) item.object;
                        try {
                            // A positive all-digit hiddenDangerIds marks an abnormal inspection
                            // and adds its number to hiddenSum. Zero, text, or a value that fails
                            // to parse counts as normal; an empty string passes isDigitsOnly, but
                            // parseInt then throws. For example, the values "3", "0" and "a" give
                            // size2 3, size1 1, hiddenSum 3 and size 2.
                            if (TextUtils.isDigitsOnly(xj.hiddenDangerIds) &&
                                    Integer.parseInt(xj.hiddenDangerIds) > 0) {
                                hiddenSum += Integer.parseInt(xj.hiddenDangerIds);
                                size1++;
                            } else {
                                size++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            size++;
                        }

                    }
                }
            }
            tv1.setText("当期巡检:" + size2);
            tv2.setTextColor(getResources().getColor(R.color.common_main_green));
            tv2.setText("巡检正常:" + size);
            tv3.setTextColor(getResources().getColor(R.color.common_main_red));
            // With no abnormal inspections the three labels share the width equally; otherwise tv3
            // gets weight 3 of 7 to fit the extra hidden-danger count.
            if (size1 == 0) {
                ((LinearLayout.LayoutParams) tv1.getLayoutParams()).weight = 1;
                ((LinearLayout.LayoutParams) tv2.getLayoutParams()).weight = 1;
                ((LinearLayout.LayoutParams) tv3.getLayoutParams()).weight = 1;
                tv3.setText("巡检异常:" + size1);
            } else {
                ((LinearLayout.LayoutParams) tv1.getLayoutParams()).weight = 2;
                ((LinearLayout.LayoutParams) tv2.getLayoutParams()).weight = 2;
                ((LinearLayout.LayoutParams) tv3.getLayoutParams()).weight = 3;
                tv3.setText("巡检异常:" + size1 + "(" + hiddenSum + "隐患)");
            }

        } else if (index == 2) {
            int size = 0, size1 = 0, size2 = 0;
            if (list != null && list.size() > 0) {
                for (MissionItem item : list) {
                    if (item.type == 8) {
                        size2++;
                        // State 1 counts as on time and state 3 as overdue; any other state is
                        // counted only in the total.
                        if (((XjMissionsRecord.XjListBean) item.object).state == 1) {
                            size++;
                        } else if (((XjMissionsRecord.XjListBean) item.object).state == 3) {
                            size1++;
                        }
                    }
                }
            }
            tv1.setText("月任务:" + size2);
            tv2.setText("按期:" + size);
            tv2.setTextColor(getResources().getColor(R.color.common_main_green));
            tv3.setText("超期:" + size1);
            tv3.setTextColor(getResources().getColor(R.color.common_main_red));

            // The rate defaults to 100 when nothing is overdue. Otherwise it is on-time divided by
            // on-time plus overdue; for example, 3 and 1 give 75, shown as "75".
            float score = 100.0f;
            String scoreStr = "100";
            if (size1 != 0) {
                int o = size + size1;
                score = (float) size * 100f / o;
                if(size < o){
                    scoreStr = decimalFormat.format(score);
                }
            }
            String color;
            // The rate falls into one of four colour bands: below 60, below 80, below 90, and 90
            // or more; a rate of 75 takes the second band.
            if(score < 60){
                color = "#FF3333";
            }else if(score < 80){
                color = "#FA8202";
            }else if(score < 90){
                color = "#F9E00C";
            }else{
                color = "#33CC00";
            }
            tv4.setText(Html.fromHtml( "完成率:" + getNumFont(color , scoreStr + "%")));
        }
    }
}
