/*
 * Shows hidden-danger statistics per area for one type, filtered by a date and by a major and a
 * minor industry category. Any filter change calls refreshLayout.autoRefresh, which runs onRefresh
 * and then getData, and the request reads the current filter fields at send time. showStatistics
 * turns the response into AnyItem rows (area rows, then a footer, or one empty placeholder), and
 * MyAdapter draws them by item type. getIndustryType fills the major list when called with an
 * empty dimension and the minor list otherwise; the wheel dialogs pick from these lists.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.two;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.safe.FindStatisticAreaRecord;
import com.brarevex.wg.modle.bean.safe.IndustryMsgRecord;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HiddenNormalFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set from the "type" argument; sent in the statistics request and passed to the detail
     * screens.
     */
    private String mType;
    /**
     * The logged-in user's area code, read once in init and used for the top-level request and for
     * company search.
     */
    private String areaCode;
    TimePickerUtil timePickerUtil;

    // views
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.rl_kind2, needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.tv_kind1)
    private TextView tv_kind1;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;
    @ViewInject(id = R.id.tv_kind3, needClick = true)
    private TextView tv_kind3;
    @ViewInject(id = R.id.tv_kind4, needClick = true)
    private TextView tv_kind4;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    // data
    private MyAdapter adapter;
    /**
     * Adapter rows; AnyItem.type picks the view: 0 is an area bean, 1 is the empty placeholder, 2
     * is the footer.
     */
    private List<AnyItem> list = new ArrayList<>();

    /**
     * Option lists for the wheel dialogs. Index 0 holds the placeholder entry added before any
     * loaded names, so choosing position 0 means no filter.
     */
    private List<String> kinds3 = new ArrayList<>();
    private List<String> kinds4 = new ArrayList<>();
    /**
     * Industry filters sent with every request: max is the major category name, min the minor one,
     * and an empty string means unfiltered.
     */
    private String max = "";
    private String min = "";
    private String name = "";
    private int mYear;
    /**
     * Last chosen positions, passed back to the dialogs as their starting selection.
     */
    private int kindPos1, kindPos2, kindPos3, kindPos4;

    /**
     * The type is stored in the arguments Bundle, which the platform keeps when it recreates the
     * fragment.
     */
    public static BaseFragment getFragment(String type) {
        HiddenNormalFragment fragment = new HiddenNormalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        // getArguments is non-null only because instances come from getFragment.
        mType = getArguments().getString("type");
        areaCode = LoginUtil.getUserInfo().areaCode;
    }

    @Override
    public void initData() {
        // The date text shown here is itself the date value sent by getData and passed to the
        // detail screens.
        tv_kind2.setText(TimeFormat.getNowTime3());
        // The placeholder entries must be at index 0 before the industry results are appended
        // after them.
        kinds3.add("全部");
        kinds4.add("全部");
        getIndustryType("");
        // Starts the first load through the refresh listener rather than by calling getData
        // directly.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new MyAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(adapter);

        // Both a pull-down and autoRefresh land here, which is the one place getData is called.
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }


    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // This type drives both the holder chosen in onCreateViewHolder and the branch in
            // onBindViewHolder.
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            // Only area rows bind data; the placeholder and footer layouts are left as inflated.
            if (getItemViewType(position) == 0) {
                VH1 h = (VH1)holder;
                FindStatisticAreaRecord.ObjectBean bean = (FindStatisticAreaRecord.ObjectBean)item.object;

                // isClose == 1 marks the expanded row: its detail frame is shown and its name is
                // drawn selected.
                if (bean.isClose == 1) {
                    h.fl_layout.setVisibility(View.VISIBLE);
                    h.tv_name.setSelected(true);
                } else {
                    h.fl_layout.setVisibility(View.GONE);
                    h.tv_name.setSelected(false);
                }

                // Works as an accordion. Tapping an open row closes it; tapping a closed row opens
                // it and closes all others. For example, with A open, tapping B sets B to 1 and A
                // to 0, and notifyDataSetChanged rebinds every row to match.
                h.ll_root.setOnClickListener(v -> {
                    if (bean.isClose == 1) {
                        bean.isClose = 0;
                    } else {
                        bean.isClose = 1;
                        for (AnyItem item1 : list) {
                            Object object = item1.object;
                            if (object instanceof FindStatisticAreaRecord.ObjectBean) {
                                if (object != bean) {
                                    ((FindStatisticAreaRecord.ObjectBean) object).isClose = 0;
                                }
                            }
                        }
                    }
                    notifyDataSetChanged();
                });


                // Row 0 gets no drill-down link; every later row can open TabDangerAreaActivity
                // for its own area code.
                if (position != 0) {
                    h.tv_next.setVisibility(View.VISIBLE);
                    h.tv_next.setOnClickListener(v -> {
                        IntentUtil.startActivityWithTwoString(getActivity(), TabDangerAreaActivity.class, "type", mType, "areaCode", bean.getAreaCode());
                    });
                } else {
                    h.tv_next.setVisibility(View.GONE);
                }

                // The expanded frame follows the same rule, doing nothing on row 0.
                h.fl_layout.setOnClickListener(v -> {
                    if (position != 0) {
                        IntentUtil.startActivityWithTwoString(getActivity(), TabDangerAreaActivity.class, "type", mType, "areaCode", bean.getAreaCode());
                    }
                });

                h.tv_detail.setOnClickListener(v -> {
                    // Passes the current date text and industry filters, so the enterprise list
                    // uses the same filters as these statistics.
                    IntentUtil.startActivityWithFiveString(getActivity(), TabDangerEnterpriseActivity.class, "stuats", mType, "areaCode", bean.getAreaCode(), "time", tv_kind2.getText().toString(), "max", max, "min", min);
                });

                // 设置数据
                h.tv_name.setText(bean.getAreaName());
                h.tv_count.setText("隐患总数：" + bean.getHiddenTotal());
                // Rates arrive as numbers; "%" is appended here for display.
                h.tv_rate.setText(AppUtil.getRateStyle("隐患整改率：", bean.getRectifyAndAcceptRate()+"%"));
                h.tv_zhg_complete.setText("已整改已验收：" + bean.getAcceptNum());
                h.tv_zhg_uncomplete.setText("已整改未验收：" + bean.getNoAcceptNum());

                h.tv_unzhg.setText("期限内未整改：" + bean.getNoRectifyNum());
                h.tv_unzhg_time_out.setText("已超期未整改：" + bean.getOverDueNoRectifyNum());

                h.tv_zhg_uncomplete_rate.setText(bean.getRectifyRate() + "%");
                h.tv_zhg_complete_rate.setText(bean.getAcceptRate() + "%");
                h.tv_unzhg_rate.setText(bean.getNoRectifyRate() + "%");
                h.tv_unzhg_time_out_rate.setText(bean.getOverDueNoRectifyRate() + "%");
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    // Inflated without a parent, so each holder constructor sets its own
                    // RecyclerView layout params.
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.danger_statistic_area_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }

        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_next)
            TextView tv_next;
            @ViewInject(id = R.id.tv_count)
            TextView tv_count;
            @ViewInject(id = R.id.tv_rate)
            TextView tv_rate;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.tv_zhg_complete)
            TextView tv_zhg_complete;
            @ViewInject(id = R.id.tv_zhg_uncomplete)
            TextView tv_zhg_uncomplete;
            @ViewInject(id = R.id.tv_unzhg)
            TextView tv_unzhg;
            @ViewInject(id = R.id.tv_unzhg_time_out)
            TextView tv_unzhg_time_out;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.tv_zhg_uncomplete_rate)
            TextView tv_zhg_uncomplete_rate;
            @ViewInject(id = R.id.tv_zhg_complete_rate)
            TextView tv_zhg_complete_rate;
            @ViewInject(id = R.id.tv_unzhg_rate)
            TextView tv_unzhg_rate;
            @ViewInject(id = R.id.tv_unzhg_time_out_rate)
            TextView tv_unzhg_time_out_rate;

            public VH1(View v) {
                super(v);
                // MATCH_PARENT width and WRAP_CONTENT height. The item was inflated without a
                // parent, so its root layout params from XML are not applied and must be set here.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, v);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View v) {
                super(v);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, v);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View v) {
                super(v);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, v);
            }
        }

    }

    /**
     * The request snapshots areaCode, mType, the date text, max and min at this moment; the reply
     * goes to showStatistics and a failure goes to onRequestError.
     */
    private void getData() {
        ObjectRequest<FindStatisticAreaRecord> request = new ObjectRequest<>(
                false,
                FindStatisticAreaRecord.Input.buildInput(areaCode, mType, tv_kind2.getText().toString(), max, min),
                this::showStatistics,
                this::onRequestError);
        NetClient.request(request);
    }

    private void showStatistics(FindStatisticAreaRecord record) {
        // The refresh animation is stopped first so that it also ends on replies that are then
        // ignored.
        SmartFreshUtil.finishFresh(refreshLayout);
        // A non-1 code or a null object leaves the current rows on screen unchanged.
        if (record.getCode() != 1) {
            return;
        }

        if (record.getObject() == null) {
            return;
        }

        list.clear();
        List<FindStatisticAreaRecord.ObjectBean> objects = record.getObject();
        if (objects != null && objects.size() > 0) {
            for (FindStatisticAreaRecord.ObjectBean obj : objects) {
                list.add(new AnyItem(0, obj));
            }
        }
        // With no areas the list holds only the placeholder; otherwise a footer follows the rows,
        // so 3 areas give 4 items.
        if (list.size() == 0) {
            list.add(new AnyItem(1, new Object()));
        } else {
            // footer
            list.add(new AnyItem(2, new Object()));
        }
        adapter.notifyDataSetChanged();
    }

    private void onRequestError(VolleyError error) {
        // Stops the refresh here too, or the spinner would keep running after a network failure.
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.hidden_normal_fragment;
    }

    //行业种类
    private void getIndustryType(String dimension) {
        ObjectRequest<IndustryMsgRecord> request = new ObjectRequest<>(
                false,
                IndustryMsgRecord.Input.buildInput(dimension),
                record -> onIndustryLoaded(dimension, record),
                error -> DebugUtil.toast("网络异常~"));
        NetClient.request(request);
    }

    private void onIndustryLoaded(String dimension, IndustryMsgRecord record) {
        if (record == null || record.code != 1) {
            DebugUtil.toast(record != null ? record.message : "网络异常~");
            return;
        }
        // Results are appended after the placeholder already in the list; kinds4 is reset in
        // onKind3Selected before each minor request.
        if (StringUtils.isEmpty(dimension)) {
            kinds3.addAll(record.object);
        } else {
            kinds4.addAll(record.object);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_kind2:
                // The chosen time comes back through onTimeSelected.
                timePickerUtil = new TimePickerUtil(getActivity(), this::onTimeSelected);
                break;
            case R.id.tv_kind3:
                new WheelViewBottomDialog(getContext(), kinds3, kindPos3, this::onKind3Selected).show();
                break;
            case R.id.tv_kind4: {
                // The minor picker opens only after a major category other than the placeholder
                // has been chosen.
                if (
                        !StringUtils.isEmpty(tv_kind3.getText().toString())
                                && !tv_kind3.getText().toString().equals("全部")
                ) {
                    if (kinds4 != null && kinds4.size() > 0)
                        new WheelViewBottomDialog(getContext(), kinds4, kindPos4, this::onKind4Selected)
                                .show();
                    else {
                        DebugUtil.toast("行业小类为空");
                    }

                } else {
                    DebugUtil.toast("请选择行业大类");
                }
            }
            break;
            case R.id.iv_search:
                String name = et_company.getText().toString().trim();
                // Unlike the per-row detail link, this uses the user's own area code and adds the
                // typed company name, trimmed.
                IntentUtil.startActivityWithSixString(getActivity(), TabDangerEnterpriseActivity.class, "stuats", mType, "areaCode", areaCode, "time", tv_kind2.getText().toString(), "max", max, "min", min, "company", name);
                break;
        }
    }

    private void onTimeSelected(String time) {
        tv_kind2.setText((time));
        refreshLayout.autoRefresh();
    }

    private void onKind3Selected(int position, String kind3) {
        kindPos3 = position;
        tv_kind3.setText(kind3);
        // Position 0 (the placeholder) clears the major filter; any other position filters by that
        // category name. min is cleared in both cases because any minor choice belonged to the old
        // major.
        if (kindPos3 == 0) {
            max = "";
            min = "";
        } else {
            max = kind3;
            min = "";
        }
        // The minor selection, text and option list are reset before the new minor list is
        // requested, so old minor names never mix in.
        kindPos4 = 0;
        tv_kind4.setText("");
        kinds4.clear();
        kinds4.add("全部");
        getIndustryType(kind3);
        refreshLayout.autoRefresh();
    }

    private void onKind4Selected(int position, String kind4) {
        kindPos4 = position;
        tv_kind4.setText(kind4);
        // Position 0 clears only the minor filter and keeps the major one.
        if (position == 0) {
            min = "";
        } else {
            min = kind4;
        }
        refreshLayout.autoRefresh();
    }

    private void onRefresh(RefreshLayout layout) {
        getData();
    }
}
