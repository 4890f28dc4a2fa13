/*
 * Shows a paged, filterable list of hazard records in a pull-to-refresh RecyclerView, and lets the
 * user expand a record, open its detail screen, or delete a cancelled one. The filter controls are
 * a month picker, a status wheel, a role wheel and a location text box. Each stores its choice in
 * a field and starts an auto refresh, whose listener calls getData(1). getData builds the request
 * from those fields, and onListLoaded merges the reply into the shared AnyItem list that MyAdapter
 * renders. initView attaches the adapter created in init and loads mUserInfo, which getData reads.
 * A DangerBus event posted on EventBus triggers the same refresh.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.safe.DangerPositionRecord;
import com.brarevex.wg.modle.bean.safe.DangerPositionRecord.ObjectBean.DangerBean;
import com.brarevex.wg.modle.bean.safe.DelDangerRecord;
import com.brarevex.wg.ui.activity.grid.safe.activity.first.DangerInfoActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the click listener for the injected views flagged needClick; onClick dispatches
 * on the view id.
 */
public class DangerRecordFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private MyAdapter adapter;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private LoginRecord.object mUserInfo;
    private LoadingDialog loadingDialog;
    /**
     * Next page to request. onListLoaded sets it to the page just loaded and increments it only on
     * success, so after page 1 arrives it holds 2 for the next load-more.
     */
    private int page = 1;
    /**
     * Sent as the page size, and used as the threshold for more pages: a reply with exactly 10
     * records enables load-more, while a shorter non-empty reply adds a footer row.
     */
    private int pageSize = 10;
    /**
     * Rows rendered by MyAdapter; each AnyItem's type picks the view holder, and its object is a
     * DangerBean only when the type is 0.
     */
    private List<AnyItem> list;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    /**
     * Location filter, copied from et_company only when the search icon is tapped, not on every
     * keystroke.
     */
    private String dangerPosition = "";
    TimePickerUtil timePickerUtil;
    @ViewInject(id = R.id.rl_kind2, needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;
    @ViewInject(id = R.id.rl_kind3, needClick = true)
    private RelativeLayout rl_kind3;
    @ViewInject(id = R.id.card_view3)
    private CardView card_view3;
    @ViewInject(id = R.id.tv_kind3)
    private TextView tv_kind3;
    @ViewInject(id = R.id.rl_kind4, needClick = true)
    private RelativeLayout rl_kind4;
    @ViewInject(id = R.id.card_view4)
    private CardView card_view4;
    @ViewInject(id = R.id.tv_kind4)
    private TextView tv_kind4;
    private List<String> kinds2;
    private List<String> kinds3;
    private List<String> kinds4;
    /**
     * Zero-based month index; getData sends kindPos2 + 1.
     */
    private int kindPos2;
    /**
     * Index into kinds3; getData sends nothing for 0 and the index itself as text for any other
     * position.
     */
    private int kindPos3;
    /**
     * Index into kinds4; getData sends kindPos4 + 1 as its last request field.
     */
    private int kindPos4;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    private String mKindStr;
    /**
     * Taken from the host activity's "type" extra; "2" adds the current user's id to requests and
     * hides each row's ll_find block.
     */
    private String mType = "";
    /**
     * Taken from the "dataId" extra; when it is blank or null, getData replaces it with the
     * logged-in user's enterpriseId and keeps that value for later requests.
     */
    private String dataId = "";

    /**
     * Holder for a record row (type 0); onBindViewHolder fills all of its fields.
     */
    class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_company)
        TextView tv_company;
        @ViewInject(id = R.id.tv_location)
        TextView tv_location;
        @ViewInject(id = R.id.tv_state)
        TextView tv_state;
        @ViewInject(id = R.id.tv_find_time)
        TextView tv_find_time;
        @ViewInject(id = R.id.tv_danger_desc)
        TextView tv_danger_desc;
        @ViewInject(id = R.id.tv_found_person)
        TextView tv_found_person;
        @ViewInject(id = R.id.tv_rectify_person)
        TextView tv_rectify_person;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.ll_danger_info)
        LinearLayout ll_danger_info;
        @ViewInject(id = R.id.ll_rectify_time)
        LinearLayout ll_rectify_time;
        @ViewInject(id = R.id.ll_accept_time)
        LinearLayout ll_accept_time;
        @ViewInject(id = R.id.tv_status)
        TextView tv_status;
        @ViewInject(id = R.id.tv_rectify_term)
        TextView tv_rectify_term;
        @ViewInject(id = R.id.tv_rectify_time)
        TextView tv_rectify_time;
        @ViewInject(id = R.id.tv_accept_time)
        TextView tv_accept_time;
        @ViewInject(id = R.id.ll_find)
        LinearLayout ll_find;

        public VH1(View itemView) {
            super(itemView);
            // Rows are inflated with a null parent, so their XML layout params are dropped;
            // setting them here makes each row span the full list width.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Binds the annotated fields in the constructor, so they are set before
            // onBindViewHolder reads them.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for the type 2 no-data placeholder; it has no fields to fill.
     */
    class VH2 extends RecyclerView.ViewHolder {

        public VH2(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);

        }
    }

    /**
     * Holder for the footer row, used for type 1 and any other unmatched type.
     */
    class VH3 extends RecyclerView.ViewHolder {
        public VH3(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);

        }
    }
    /**
     * On failure, shows the server message (or the network text when the reply is null) and leaves
     * the list as it is. On success, removes the first type-0 row whose dangerNo matches. For
     * example, deleting "A" from rows [A, B, footer] leaves [B, footer].
     */
    private void onDelDangerResult(String dangerNo, DelDangerRecord response) {
        if (response == null || response.code != 1) {
            DebugUtil.toast(response == null ? "网络异常~" : response.message);
            return;
        }
        DebugUtil.toast("删除成功~");

        for (int i = 0; i < list.size(); i++) {
            AnyItem item = list.get(i);
            if (item.type == 0) {
                DangerPositionRecord.ObjectBean.DangerBean bean = (DangerPositionRecord.ObjectBean.DangerBean) item.object;
                if (bean.getDangerNo().equals(dangerNo)) {
                    list.remove(i);
                    // Stopping at the first match keeps the removal from shifting indices under a
                    // loop that is still running.
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Run by the confirm button of the dialog built in delDanger.
     */
    private void confirmDelete(String dangerNo) {
        del(dangerNo);
    }

    /**
     * Sends the delete request for one record; the error path only shows a toast, and the list
     * stays unchanged.
     */
    private void del(String dangerNo) {
        NetClient.request(new ObjectRequest<>(false, DelDangerRecord.Input.buildInput(dangerNo), response -> {
            onDelDangerResult(dangerNo, response);
        }, error -> {
            DebugUtil.toast("网络异常~");
        }));
    }

    /**
     * Sets page before finishing the animation, so the finishSmart flag is true for a first-page
     * reply on every branch.
     */
    private void onListLoaded(int requestPage, DangerPositionRecord response) {
        this.page = requestPage;
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, this.page == 1);
        // Returns before page++, so a later load-more asks for the same page again.
        if (response == null || response.getCode() != 1) {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            return;
        }
        if (response.getObject() == null) {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
            return;
        }
        List<DangerBean> itemList = response.getObject().list;
        // For example, 10 records keep load-more on, while 7 records turn it off and add a footer
        // below them.
        if(itemList!=null && itemList.size()==pageSize){
            SmartFreshUtil.enableLoadMore(refreshLayout, true);
        }else {
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
        // Page 1 replaces the list contents; later pages append to it.
        if (this.page == 1) {
            list.clear();
        }
        // item types: 0 = danger record, 1 = footer, 2 = no data
        if (itemList != null && itemList.size() > 0) {
            for (DangerBean itemBean : itemList) {
                list.add(new AnyItem(0, itemBean));
            }
            // Only a short, non-empty page gets the footer; an empty later page adds nothing at
            // all.
            if (itemList != null && itemList.size() < pageSize) {
                list.add(new AnyItem(1, new Object()));
            }
        }
        // The placeholder appears only when no rows remain, for example when the first page comes
        // back empty.
        if (list.size() == 0) {
            list.add(new AnyItem(2, new Object()));
        }
        adapter.notifyDataSetChanged();
        // Advances to the page that onLoadMore will request next.
        page++;
    }

    /**
     * Volley failure: dismisses the dialog, stops whichever animation is running based on the
     * current refresh state, and leaves page unchanged so a retry requests the same page.
     */
    private void onRequestError(VolleyError error) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, refreshLayout.getState() == RefreshState.Refreshing);
        DebugUtil.toast("网络异常~");
    }

    /**
     * A pull-down or autoRefresh always restarts from page 1.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    /**
     * Requests the page that onListLoaded has already advanced to.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        getData(page);
    }

    /**
     * Reads the fragment's list directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // The view type is the AnyItem type, which onCreateViewHolder maps to a holder.
            return list.get(position).type;
        }

        @Override
        public int getItemCount() {
            // Reports 0 while list is still null.
            return list != null ? list.size() : 0;
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder _holder, int position) {
            // Only VH1 rows are filled; the placeholder and footer rows are static.
            AnyItem bean = list.get(position);

            if (_holder instanceof VH1) {
                VH1 holder = (VH1) _holder;
                final DangerBean dangerBean = (DangerBean) bean.object;

                if (dangerBean != null) {
                    if (!TextUtils.isEmpty(dangerBean.getDangerPosition()))
                        holder.tv_location.setText(dangerBean.getDangerPosition());
                    else
                        holder.tv_location.setText("无");
                    holder.tv_location.setSelected(true);
                    if ("2".equals(mType)) {
                        holder.ll_find.setVisibility(View.GONE);
                    } else {
                        holder.ll_find.setVisibility(View.VISIBLE);
                    }
                    // Hidden-state codes 1 to 5 map to labels and badge colours. Code 2 shows the
                    // rectify-time row, and code 3 shows both the rectify-time and accept-time
                    // rows. Any other value, including null, falls into the final branch.
                    if ("1".equals(dangerBean.getHiddenState())) {
                        holder.tv_state.setText("未整改");
                        holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_orange2);
                        holder.ll_rectify_time.setVisibility(View.GONE);
                        holder.ll_accept_time.setVisibility(View.GONE);
                    } else if ("2".equals(dangerBean.getHiddenState())) {
                        holder.tv_state.setText("未验收");
                        holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_green4);
                        holder.ll_rectify_time.setVisibility(View.VISIBLE);
                        holder.ll_accept_time.setVisibility(View.GONE);
                    } else if ("3".equals(dangerBean.getHiddenState())) {
                        holder.tv_state.setText("已验收");
                        holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_blue1);
                        holder.ll_rectify_time.setVisibility(View.VISIBLE);
                        holder.ll_accept_time.setVisibility(View.VISIBLE);
                    }else if ("4".equals(dangerBean.getHiddenState())) {
                        holder.tv_state.setText("验收不合格");
                        holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_orange2);
                        holder.ll_rectify_time.setVisibility(View.GONE);
                        holder.ll_accept_time.setVisibility(View.GONE);
                    } else if ("5".equals(dangerBean.getHiddenState())) {
                        holder.tv_state.setText("已取消");
                        holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_gray2);
                        holder.ll_rectify_time.setVisibility(View.GONE);
                        holder.ll_accept_time.setVisibility(View.GONE);
                    } else {
                        holder.tv_state.setText("超期未整改");
                        holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                        holder.ll_rectify_time.setVisibility(View.GONE);
                        holder.ll_accept_time.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(dangerBean.getDiscoverTime()))
                        holder.tv_find_time.setText("发现日期：" + dangerBean.getDiscoverTime());
                    else
                        holder.tv_find_time.setText("发现日期：无");
                    // An isEnter value of "0" reveals tv_status.
                    if ("0".equals(dangerBean.getIsEnter())) {
                        holder.tv_status.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_status.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(dangerBean.getDangerDesc()))
                        holder.tv_danger_desc.setText(dangerBean.getDangerDesc());
                    else
                        holder.tv_danger_desc.setText("无");

                    if (!TextUtils.isEmpty(dangerBean.getDiscoverUserName()))
                        holder.tv_found_person.setText(dangerBean.getDiscoverUserName());
                    else
                        holder.tv_found_person.setText("无");

                    if (!TextUtils.isEmpty(dangerBean.getEnterpriseName()))
                        holder.tv_company.setText(dangerBean.getEnterpriseName());
                    else
                        holder.tv_company.setText("无");

                    if(!TextUtils.isEmpty(dangerBean.getRectifyTerm())){
                        holder.tv_rectify_term.setText(dangerBean.getRectifyTerm());
                    }else {
                        holder.tv_rectify_term.setText("无");
                    }
                    if(!TextUtils.isEmpty(dangerBean.getRectifyTime())){
                        holder.tv_rectify_time.setText(dangerBean.getRectifyTime());
                    }
                    if(!TextUtils.isEmpty(dangerBean.getAcceptTime())){
                        holder.tv_accept_time.setText(dangerBean.getAcceptTime());
                    }
                    if(!TextUtils.isEmpty(dangerBean.getRectifyUserName())){
                        holder.tv_rectify_person.setText(dangerBean.getRectifyUserName());
                    }else {
                        holder.tv_rectify_person.setText("无");
                    }

                    // The expanded state lives on the bean itself, so it survives scrolling and
                    // view recycling; a true value hides the detail block.
                    if (dangerBean.isClose) {
                        holder.ll_danger_info.setVisibility(View.GONE);
                    } else {
                        holder.ll_danger_info.setVisibility(View.VISIBLE);
                    }

                    // expand this record and collapse all others, or collapse it if already open
                    holder.ll_root.setOnClickListener(view -> {
                        if (dangerBean.isClose) {
                            for (AnyItem tempItem : list) {
                                if (tempItem.type == 0) {
                                    DangerBean rectifyTask = (DangerBean) tempItem.object;
                                    if (!rectifyTask.getDangerNo().equals(dangerBean.getDangerNo())) {
                                        rectifyTask.isClose = true;
                                    }
                                }
                                dangerBean.isClose = false;
                            }
                            dangerBean.isClose = false;

                        } else {
                            dangerBean.isClose = true;
                        }
                        // Redraws every row, because opening one record may have collapsed others.
                        notifyDataSetChanged();
                    });
                    // only cancelled records can be deleted
                    holder.ll_root.setOnLongClickListener(view -> {
                        if ("5".equals(dangerBean.getHiddenState())) {
                            delDanger(dangerBean.getDangerNo());
                        }
                        // Returning false leaves the long press unconsumed.
                        return false;
                    });
                    // Opens the detail screen with four extras: the record's dangerNo, type "2",
                    // its isEnter value and jumpType "2".
                    holder.ll_danger_info.setOnClickListener(view -> {
                        IntentUtil.startActivityWithFourString(getActivity(), DangerInfoActivity.class,"dangerNo", dangerBean.getDangerNo(), "type", "2", "isEnter", dangerBean.getIsEnter(), "jumpType", "2");
                    });
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int itemType) {
            // Type 0 gets a record row, type 2 the no-data layout, and any other type (1 in
            // practice) the footer.
            if (itemType == 0) {
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.danger_record_item, null));

            } else if (itemType == 2) {
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
            } else
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
        }
    }

    /**
     * Asks for confirmation first; only the confirm action leads to the delete request.
     */
    public void delDanger(String dangerNo) {
        CommonDialog dialog = new CommonDialog(getContext(), "确认" ,
                "是否删除此条隐患？",
                "确认",
                "取消",
                () ->{
                    confirmDelete(dangerNo);
                });
        dialog.show();
    }
    @Override
    public void setLayoutId() {
        // Layout inflated for this fragment.
        layoutId = R.layout.danger_record_fragment;
    }

    /**
     * Gathers every filter field into one list request for requestPage and hands the reply to
     * onListLoaded, or the failure to onRequestError.
     */
    public void getData(int requestPage) {

        // Falls back to the user's enterprise when no dataId came in with the intent.
        if (StringUtils.isBlank(dataId)) {
            dataId = mUserInfo.enterpriseId + "";
        }

        String kind3Str = "";
        // Position 0 ("全部") sends an empty status, so no status is filtered.
        if (kindPos3 != 0) {
            kind3Str = String.valueOf(kindPos3);
        }

        Calendar cal = Calendar.getInstance();
        // Takes the first dash-separated field of the tv_kind2 text; it is parsed as an int and
        // sent as the fourth input.
        String year = tv_kind2.getText().toString().split("-")[0];

        int month = Integer.parseInt(year);

        String userId = "";
        // Only mType "2" sends the user's id; otherwise the field is empty.
        if ("2".equals(mType)) {
            userId = mUserInfo.id + "";
        }
        // For example, kindPos4 0 sends "1" and kindPos4 2 sends "3".
        String hiddenState = String.valueOf(kindPos4 + 1);

        NetClient.request(new ObjectRequest<>(false, DangerPositionRecord.Input.buildInput(
                dataId + "",
                dangerPosition,
                kind3Str,
                (month) + "",
                (kindPos2 + 1) + "",
                requestPage + "",
                pageSize + "",
                userId,
                hiddenState
        ), response -> {
            onListLoaded(requestPage, response);
        }, error -> {
            onRequestError(error);
        }));
    }

    @Override
    public void init() {
        super.init();
        EventBus.getDefault().register(this);
        list = new ArrayList<>();
        kinds2 = new ArrayList<>();
        kinds3 = new ArrayList<>();
        kinds4 = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void initData() {
        et_company.setHint("请输入");


        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;


        // Lists each month of the current year up to the current month; in March, for example,
        // there are three entries, kindPos2 is 2 and requests send "3".
        for (int i = 0; i < month; i++) {
            kinds2.add(year + "年/" + (i + 1) + "月");
        }
        kindPos2 = kinds2.size() - 1;
        tv_kind2.setText(TimeFormat.getNowTime3());

        // Positions 1 to 5 follow the same order as hidden-state codes 1 to 5 in the adapter, so
        // the index sent by getData matches that code.
        kinds3.add("全部");
        kinds3.add("未整改");
        kinds3.add("未验收");
        kinds3.add("已验收");
        kinds3.add("验收不合格");
        kinds3.add("已取消");
        kinds3.add("超期未整改");
        kindPos3 = 0;
        tv_kind3.setText(kinds3.get(0));

        card_view4.setVisibility(View.VISIBLE);
        kinds4.add("检查人");
        kinds4.add("检查单位");
        kinds4.add("被检查单位");
        kindPos4 = 0;
        tv_kind4.setText(kinds4.get(0));
        // Goes through the refresh listener, so page 1 is loaded by getData(1).
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        super.initView();
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(adapter);

        mUserInfo = LoginUtil.getUserInfo();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        // Shown only by the search icon; both result handlers dismiss it.
        loadingDialog =  new LoadingDialog(getContext(), -1, null);

        // Reads the host activity's intent, since this fragment's own arguments are not used.
        Intent intent = getActivity().getIntent();
        mType = intent.getStringExtra("type");
        dataId = intent.getStringExtra("dataId");

    }

    @Override
    public void onClick(View v) {

        // Every filter change ends in autoRefresh, so results always restart from page 1 with the
        // new filter.
        switch (v.getId()) {

            case R.id.iv_search:

                // Captures the typed location only here.
                dangerPosition = et_company.getText().toString();
                loadingDialog.show();
                refreshLayout.autoRefresh();
                break;
            case R.id.rl_kind2:
                timePickerUtil = new TimePickerUtil(getActivity(), new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        String[] parts = time.split("-");

                        // Takes the second dash-separated field as the month, minus one; a month
                        // field of "05" gives kindPos2 4, which is sent as "5". The full string
                        // becomes tv_kind2, whose first field getData reads.
                        kindPos2 = Integer.parseInt(parts[1]) - 1;
                        tv_kind2.setText(time);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.rl_kind3:
                // The dialog opens on the current choice; picking an entry stores its position,
                // shows its label and reloads.
                WheelViewBottomDialog dialog3 = new WheelViewBottomDialog(getContext(), kinds3, kindPos3, (position, str) -> {
                    kindPos3 = position;

                    tv_kind3.setText(str);

                    refreshLayout.autoRefresh();
                });
                dialog3.show();

                break;
            case R.id.rl_kind4:
                WheelViewBottomDialog dialog4 = new WheelViewBottomDialog(getContext(), kinds4, kindPos4, (position, str) -> {
                    kindPos4 = position;

                    tv_kind4.setText(str);

                    refreshLayout.autoRefresh();
                });
                dialog4.show();

                break;
            // Other clicks are ignored.
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler drives the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DangerBus event) {
        if (event != null) {
            SmartFreshUtil.autoRefresh(refreshLayout);
        }
    }
}
