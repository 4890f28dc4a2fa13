/*
 * Shows a paged, filterable list of risk-control enterprises, and lets the user expand a row, open
 * its detail screen, send a like or send an urge message. init reads the area, industry and time
 * filters from the launching intent and requests the major industry list. initView binds the
 * adapter and calls autoRefresh, whose refresh listener runs getData(1). onDataLoaded rebuilds the
 * shared items list that MyAdapter renders and advances page for load-more. The search box, time
 * picker and two wheel dialogs update the filter fields or views, then trigger a fresh page-1
 * load.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.safe.EnterDateRecord;
import com.brarevex.wg.modle.bean.safe.IndustryMsgRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.YearOnYearActivity;
import com.brarevex.wg.ui.activity.grid.safe.PriseOrPressUtil;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 风控管控单位列表
 */
public class TabFirstEnterpriseActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = TabFirstEnterpriseActivity.class.getSimpleName();

    /**
     * Renders the activity's items list by AnyItem.type and edits the enterprise beans in place.
     * After each edit it redraws the whole list with notifyDataSetChanged rather than updating
     * single rows.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * Accordion toggle where isClose of 1 means the row's detail layout is shown. Opening a
         * row sets isClose to 0 on every other enterprise bean in items, so after opening only the
         * tapped row stays open. Closing changes only the tapped row, and the view argument is not
         * used.
         */
        private void toggleClose(EnterDateRecord.ObjectBean.EnterpriseListBean data, View view) {
            if (data.isClose==1){
                data.isClose = 0;
            }else {
                data.isClose=1;
                for (AnyItem anyItem:items){
                    if (anyItem.object instanceof EnterDateRecord.ObjectBean.EnterpriseListBean){
                        if (anyItem.object != data){
                            EnterDateRecord.ObjectBean.EnterpriseListBean item = (EnterDateRecord.ObjectBean.EnterpriseListBean) anyItem.object;
                            item.isClose = 0;
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Starts the detail screen with enterNo as a string extra; onBindViewHolder disables this
         * link for stopped enterprises.
         */
        private void openDetail(EnterDateRecord.ObjectBean.EnterpriseListBean data, View view) {
            IntentUtil.startActivityWithString(TabFirstEnterpriseActivity.this, TabFirstEnterpriseDetailActivity.class, "enterNo", data.getEnterNo());
        }

        /**
         * Callback from the like request. On success the bean's isLike becomes "1", which the next
         * bind turns into the like badge; on failure nothing changes.
         */
        private void onLikeResult(EnterDateRecord.ObjectBean.EnterpriseListBean data, boolean ifSucc) {
            if (!ifSucc) return;
            data.setIsLike("1");
            notifyDataSetChanged();
        }

        /**
         * Sends a like with a fixed message and type "1", through the same helper that cuiban
         * calls with type "2". Without a cached login user it only shows a toast. Unlike cuiban,
         * the sixth argument here is the enterprise's own govName rather than the user's
         * enterpriseName.
         */
        private void sendLike(EnterDateRecord.ObjectBean.EnterpriseListBean data, View view) {
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            if (userInfo == null) {
                DebugUtil.toast("网络异常~");
                return;
            }
            PriseOrPressUtil.sendPrise2(TabFirstEnterpriseActivity.this, loadingDialog, "做的很好，请继续保持！", data.getEnterNo(), userInfo.enterpriseId + "", data.getGovName(), userInfo.id + "", userInfo.userName, "1", data.getEnterpriseName(), ifSucc -> onLikeResult(data,ifSucc ));
        }

        private void sendUrge(EnterDateRecord.ObjectBean.EnterpriseListBean data, String input) {
            cuiban(input, data);
        }

        /**
         * Opens an input dialog prefilled with a default urge text. On confirm, the dialog's
         * result string goes through sendUrge to cuiban.
         */
        private void showUrgeDialog(EnterDateRecord.ObjectBean.EnterpriseListBean data, View view) {
            String s = "请您单位按时完成安全风险管控日常自查自报等工作";
            CommonInPutDialog dialog = new CommonInPutDialog(TabFirstEnterpriseActivity.this, "催办", s, "确认", "取消",result -> sendUrge(data, result));
            dialog.setText(s);
            dialog.show();
        }

        /**
         * The type comes straight from AnyItem.type as set in onDataLoaded: 0 is an enterprise
         * row, 1 the end-of-list footer and 2 the no-data placeholder.
         */
        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Any type other than 0 or 1, including the placeholder type 2, gets the no-data
            // layout.
            switch (viewType) {
                case 0:
                    holder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.nine_grid_first_item2, parent, false));
                    break;
                case 1:
                    holder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false));
                    break;
                default:
                    holder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
            // Only enterprise rows need binding; footer and no-data holders show static layouts.
            if (holder_ instanceof VH1){
                VH1 holder = (VH1) holder_;
                EnterDateRecord.ObjectBean.EnterpriseListBean data = (EnterDateRecord.ObjectBean.EnterpriseListBean) items.get(position).object;
                holder.ll_layout.setFocusable(true);
                holder.ll_layout.setClickable(true);
                holder.tv_name.setSelected(true);

                if (data.isClose==1){
                    holder.ll_layout.setVisibility(View.VISIBLE);
                    holder.iv_arrow.setSelected(true);
                }else {
                    holder.ll_layout.setVisibility(View.GONE);
                    holder.iv_arrow.setSelected(false);
                }

                // Listeners are reset on every bind, so a recycled holder acts on the bean at its
                // current position and not on the one it showed before.
                holder.ll_root.setOnClickListener(view -> toggleClose(data,view));

                String isStop = data.getIsStop();
                // A stopped enterprise ("1") shows only the status label, hides urge and like,
                // greys the name and disables the detail link. Any other value, including null,
                // gets the active styling.
                if ("1".equals(isStop)){
                    holder.tv_status.setVisibility(View.VISIBLE);
                    holder.tv_urge.setVisibility(View.GONE);
                    holder.tv_good.setVisibility(View.GONE);
                    holder.tv_name.setTextColor(Color.parseColor("#9a9a9a"));
                    holder.ll_layout.setBackgroundResource(R.drawable.layout_sel4);
                    holder.tv_detail.setEnabled(false);
                }else {
                    holder.tv_urge.setVisibility(View.VISIBLE);
                    holder.tv_good.setVisibility(View.VISIBLE);
                    holder.tv_status.setVisibility(View.GONE);
                    holder.tv_name.setTextColor(Color.parseColor("#6280EB"));
                    holder.ll_layout.setBackgroundResource(R.drawable.layout_sel2);
                    holder.tv_detail.setEnabled(true);
                }
                holder.tv_detail.setOnClickListener(v -> openDetail(data,v));

                holder.tv_good.setOnClickListener(v -> sendLike(data,v));
                holder.tv_urge.setOnClickListener(v -> showUrgeDialog(data,v));

                // The urge badge shows for any value other than exactly "0", so a null isUrge also
                // shows it. markUrged and onActivityResult set "1" to turn it on.
                if (!TextUtils.equals("0",data.getIsUrge())){
                    holder.tv_show.setVisibility(View.VISIBLE);
                    holder.tv_show.setBackgroundResource(R.drawable.oval_red);
                    holder.tv_show.setText("催");
                }else {
                    holder.tv_show.setVisibility(View.GONE);
                }

                // Same rule for the like badge, which onLikeResult turns on by setting isLike to
                // "1".
                if (!TextUtils.equals("0",data.getIsLike())){
                    holder.tv_show2.setVisibility(View.VISIBLE);
                    holder.tv_show2.setBackgroundResource(R.drawable.oval_green);
                    holder.tv_show2.setText("赞");
                }else {
                    holder.tv_show2.setVisibility(View.GONE);
                }

                holder.tv_name.setText(data.getEnterpriseName());
                // Rate values get "%" appended before AppUtil.getRateStyle formats them; for
                // example, a control rate of 85 is passed as "85%" after the label.
                holder.tv_rate.setText(AppUtil.getRateStyle("综合管控率：",data.getControlRate()+"%"));
                holder.tv1.setText(data.getTaskTotal());
                holder.tv2.setText(data.getOverDueInspectNum());
                holder.tv3.setText(data.getHiddenTotal());
                holder.tv4.setText(data.getNoRectifyNum());
                holder.tv5.setText(data.getInspectNum());
                holder.tv6.setText(AppUtil.getRateStyle("",data.getInspectRate()+"%"));
                holder.tv7.setText(data.getNoAcceptNum());
                holder.tv8.setText(AppUtil.getRateStyle("",data.getRectifyRate()+"%"));
            }
        }

        @Override
        public int getItemCount() {
            return items!=null ? items.size():0;
        }
    }

    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.ll_layout)
        LinearLayout ll_layout;
        @ViewInject(id = R.id.tv1)
        TextView tv1;
        @ViewInject(id = R.id.tv2)
        TextView tv2;
        @ViewInject(id = R.id.tv3)
        TextView tv3;
        @ViewInject(id = R.id.tv4)
        TextView tv4;
        @ViewInject(id = R.id.tv5)
        TextView tv5;
        @ViewInject(id = R.id.tv6)
        TextView tv6;
        @ViewInject(id = R.id.tv7)
        TextView tv7;
        @ViewInject(id = R.id.tv8)
        TextView tv8;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_show)
        TextView tv_show;
        @ViewInject(id = R.id.tv_show2)
        TextView tv_show2;

        @ViewInject(id = R.id.tv_rate)
        TextView tv_rate;
        @ViewInject(id = R.id.tv_status)
        TextView tv_status;

        @ViewInject(id = R.id.tv_urge)
        TextView tv_urge;
        @ViewInject(id = R.id.iv_arrow)
        ImageView iv_arrow;
        @ViewInject(id = R.id.tv_good)
        TextView tv_good;
        @ViewInject(id = R.id.tv_detail)
        TextView tv_detail;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        VH1(View itemView_) {
            super(itemView_);
            com.brarevex.wg.utils.inject.ViewInjectUtil.initNotInActivity(this,itemView_);
        }
    }

    /**
     * Footer and no-data holders have no annotated fields and only wrap the inflated view.
     */
    static class VH2 extends RecyclerView.ViewHolder{
        VH2(View itemView_) {
            super(itemView_);
            ViewInjectUtil.initNotInActivity(this,itemView_);
        }
    }

    static class VH3 extends RecyclerView.ViewHolder{
        VH3(View itemView_) {
            super(itemView_);
            ViewInjectUtil.initNotInActivity(this,itemView_);
        }
    }

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Shared row model: onDataLoaded fills it, the adapter reads it, and toggleClose, markUrged
     * and onActivityResult edit the beans inside it.
     */
    private List<AnyItem> items;

    private String areaCode;
    private String name;//企业名称
    /**
     * An empty string means all categories; init overwrites this from the intent, and getData
     * sends it with each request.
     */
    private String max = "";  //行业大类
    private String min = "";  //行业小类
    private String time;
    /**
     * Next page number to request. onDataLoaded sets it to the loaded page, then adds one on
     * success, so after page 1 loads it is 2 and load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Serves as both the request size and the full-page test. Exactly 10 rows keeps load-more on;
     * fewer rows turn it off and add the footer.
     */
    private int pageSize = 10;

    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    /**
     * The views flagged needClick are the ids handled in onClick.
     */
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;
    @ViewInject(id = R.id.rl_kind2, needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.tv_kind3, needClick = true)
    private TextView tv_kind3;
    @ViewInject(id = R.id.tv_kind4, needClick = true)
    private TextView tv_kind4;

    private List<String> kinds3 = new ArrayList<>();
    private List<String> kinds4 = new ArrayList<>();
    private List<String> kinds2 = new ArrayList<>();

    private LoadingDialog loadingDialog;
    /**
     * Wheel positions are kept so each dialog reopens on the current choice. Index 0 is the all
     * entry added in init.
     */
    private int kindPos3;  // 全部
    private int kindPos4;  // 全部
    private int kindPos2;
    private String mKindStr;
    private MyAdapter myAdapter;

    /**
     * Label for the batch-urge count: shouldAdd writes it and onActivityResult clears it.
     */
    private TextView tv_right;
    //支持批量催办
    private ArrayList<EnterDateRecord.ObjectBean.EnterpriseListBean> urges;

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.search_enterprise_activity;
    }

    @Override
    public void init() {
        items = new ArrayList<>();
        kinds3 = new ArrayList<>();
        kinds4 = new ArrayList<>();
        // getStringExtra returns null for a missing extra, and that null replaces the empty
        // defaults of max and min.
        areaCode = getIntent().getStringExtra("areaCode");

        max = getIntent().getStringExtra("max");
        min = getIntent().getStringExtra("min");
        name = getIntent().getStringExtra("enterpriseName");
        time = getIntent().getStringExtra("time");

        urges = new ArrayList<>();
        myAdapter = new MyAdapter();
        tv_kind2.setText(time);
        tv_kind4.setText(min);

        // Each category list starts with a single all entry at index 0, so fetched categories
        // begin at index 1, and a wheel index of 0 means no filter.
        kinds3.add("全部");
        kinds4.add("全部");

        loadingDialog = new LoadingDialog(this, -1,null);
        // An empty argument requests the major industry categories; minor ones are fetched later,
        // each time a major category is picked.
        getIndustryType("");
    }

    @Override
    public void initView() {
        setTitleStr("风险管控单位列表");
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout),(position, item) -> {

        });

        TextView tv_ring = (TextView) findViewById(R.id.tv_ring);
        ImageView iv_atten = (ImageView) findViewById(R.id.iv_atten);

        tv_ring.setOnClickListener(v -> openYearOnYear(v));
        iv_atten.setOnClickListener(v-> {
        });

        // autoRefresh below fires this listener, which loads page 1; load-more continues from
        // page.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> onRefresh(refreshLayout1));
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> onLoadMore(refreshLayout1));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(myAdapter);
        et_company.setText(name);
        // Starts the first load through the refresh listener instead of calling getData directly,
        // so the refresh indicator runs along with the load.
        refreshLayout.autoRefresh();
    }

    //催办
    private void cuiban(String msg, EnterDateRecord.ObjectBean.EnterpriseListBean item) {
        // Sends the urge text with type "2" for one enterprise; without a logged-in user it only
        // shows a toast. On success markUrged flags the bean.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null) {
            DebugUtil.toast("网络异常~");
            return;
        }
        PriseOrPressUtil.sendPrise2(this,loadingDialog, msg, item.getEnterNo(), userInfo.enterpriseId+"", userInfo.enterpriseName, userInfo.id+"", userInfo.userName, "2", item.getEnterpriseName(),succ -> markUrged(item,succ));
    }

    /**
     * Finds the first bean in items whose enterNo matches and sets its isUrge to "1". Matching by
     * enterNo instead of by object identity still finds the row if a refresh rebuilt items while
     * the request was pending. An empty enterNo skips the scan, but the list is redrawn either
     * way.
     */
    private void markUrged(EnterDateRecord.ObjectBean.EnterpriseListBean item_,boolean ifSucc){
        if (!ifSucc) return;
        String enterNo = item_.getEnterNo();
        if (!TextUtils.isEmpty(enterNo)){
            for (AnyItem item :items){
                if (item.object instanceof EnterDateRecord.ObjectBean.EnterpriseListBean){
                    if (TextUtils.equals(enterNo,((EnterDateRecord.ObjectBean.EnterpriseListBean) item.object).getEnterNo())){
                        ((EnterDateRecord.ObjectBean.EnterpriseListBean)item.object).setIsUrge("1");
                        break;
                    }
                }
            }
        }
        myAdapter.notifyDataSetChanged();
    }

    // 获取行业类别：max为空时取大类，否则取该大类下的小类
    private void getIndustryType(String max) {
        // max is passed to onIndustryLoaded so the callback knows which list to fill. A failed
        // request only shows a toast and leaves both lists as they were.
        ObjectRequest<IndustryMsgRecord> request = new ObjectRequest<>(false, IndustryMsgRecord.Input.buildInput(max),
                record -> onIndustryLoaded(max, record), error -> DebugUtil.toast("网络异常~"));
        NetClient.request(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 112 with request 111 or 110 is handled; anything else is ignored.
        if (resultCode != 112) return;
        if (requestCode == 111 || requestCode == 110){
            try {
                // Request 111 is the batch urge screen started by toUrgeListActivity; its return
                // empties the batch and its label.
                if (requestCode == 111){
                    if (urges !=null && urges.size() > 0){
                        urges.clear();
                        tv_right.setText("");
                    }
                }

                // Without result data there is no enterNo to mark, but for 111 the batch has
                // already been cleared by this point.
                if (data == null) return;

                String enterNo = data.getStringExtra("enterNo");

                // Same lookup as markUrged: the first bean with the returned enterNo gets isUrge
                // "1".
                if (!TextUtils.isEmpty(enterNo)){
                    for (AnyItem anyItem :items){
                        if (anyItem.object instanceof EnterDateRecord.ObjectBean.EnterpriseListBean){
                            if (TextUtils.equals(enterNo,((EnterDateRecord.ObjectBean.EnterpriseListBean) anyItem.object).getEnterNo())){
                                ((EnterDateRecord.ObjectBean.EnterpriseListBean)anyItem.object).setIsUrge("1");
                                break;
                            }
                        }
                    }
                }
                myAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 行业类别返回：max为空时存入大类，否则存入小类
    private void onIndustryLoaded(String max, IndustryMsgRecord record) {
        // A code of 1 means success. Categories are then appended after the all entry: to the
        // major list when max is empty, otherwise to the minor list. On failure the server
        // message, or a network toast for a null record, is shown.
        if (record != null && record.code == 1) {
            if (TextUtils.isEmpty(max)) {
                kinds3.addAll(record.object);
            } else {
                kinds4.addAll(record.object);
            }
        } else {
            DebugUtil.toast(record != null ? record.message : "网络异常~");
        }
    }

    private void openYearOnYear(View view) {
        // Passes the current area and industry filters to the year-on-year screen.
        IntentUtil.startActivityWithThreeString(this, YearOnYearActivity.class,"areaCode",areaCode,"max",max,"min",min);
    }

    /**
     * Pull-to-refresh always restarts at page 1, while load-more uses page, the next page recorded
     * by onDataLoaded.
     */
    private void onRefresh(RefreshLayout refreshLayout_) {
        getData(1);
    }

    private void onLoadMore(RefreshLayout refreshLayout_) {
        getData(page);
    }

    TimePickerUtil timePickerUtil;
    /**
     * Adds an enterprise to the batch urge list, or removes it if equals finds it already there,
     * then rewrites the label. For example, three entries give a count of 3 in the label, and an
     * empty batch clears it.
     */
    private void shouldAdd(EnterDateRecord.ObjectBean.EnterpriseListBean item_){
        if (!urges.contains(item_)){
            urges.add(item_);
        }else {
            urges.remove(item_);
        }
        String s = "";
        if (urges.size() > 0){
            s = "催办(" + urges.size() + "家单位)";
        }
        tv_right.setText(s);
    }

    /**
     * Refuses an empty batch with a hint. Otherwise it builds two parallel arrays of ids and names
     * in batch order, so index i of both describes the same enterprise, and waits for a result
     * under request 111.
     */
    private void toUrgeListActivity(){
        if (urges.size() == 0){
            DebugUtil.toast("请长按单位催办批量添加需要催办的单位！");
            return;
        }
        Intent intent=new Intent(this, UrgeAreaEnterprisesActivity.class);
        String[] urgeIds = new String[urges.size()];

        String[] urgeNames = new String[urges.size()];

        for (int i = 0; i < urgeIds.length; i++) {
            urgeIds[i] = urges.get(i).getEnterpriseId();
            urgeNames[i] = urges.get(i).getEnterpriseName();
        }
        intent.putExtra("urgeIds", urgeIds);
        intent.putExtra("urgeNames", urgeNames);
        startActivityForResult(intent, 111);
        IntentUtil.startAnim(this);
    }

    /**
     * start is the page number. The time filter is read from tv_kind2's text at call time, so
     * setKind2Text updates the view before it refreshes. Both callbacks receive start so they know
     * whether this was a first-page load.
     */
    public void getData(int start) {
        ObjectRequest<EnterDateRecord> Request = new ObjectRequest<>(false, EnterDateRecord.Input.buildInput(areaCode, name, max,
                min + "", tv_kind2.getText().toString(), start + "", pageSize + ""), record -> onDataLoaded(start, record), error -> onDataError(start, error));
        NetClient.request(Request);
    }

    private void onDataLoaded(int start, EnterDateRecord record) {
        // page takes the loaded page number even when the response reports failure; it only
        // advances after a successful body.
        page = start;
        loadingDialog.dismiss();
        // Stops the refresh or load-more indicator, telling SmartFreshUtil whether this was page
        // 1.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        if (record != null && record.getCode() == 1) {
            if (record.getObject() != null) {
                List<EnterDateRecord.ObjectBean.EnterpriseListBean> enterDateList = record.getObject().getEnterpriseList();
                // A full page of 10 suggests more rows and keeps load-more on; 0 to 9 rows, or a
                // null list, turn it off.
                if (enterDateList != null && enterDateList.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout, true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                }
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    items.clear();
                }
                if (enterDateList != null && enterDateList.size() > 0) {
                    for (EnterDateRecord.ObjectBean.EnterpriseListBean item : enterDateList) {
                        items.add(new AnyItem(0, item));
                    }
                    // A short, non-empty page marks the end with a footer: for example, 7 rows
                    // give 7 rows plus one footer. A later page that returns no rows adds nothing.
                    if (enterDateList!=null && enterDateList.size() < pageSize) {
                        items.add(new AnyItem(1,new Object()));
                    }
                }
                // Only an empty list gets the no-data placeholder, which happens when page 1 comes
                // back empty.
                if (items.size() == 0) {
                    items.add(new AnyItem(2,new Object()));
                }
                myAdapter.notifyDataSetChanged();
                page++;
            } else {
                // A success code with no body stops load-more and leaves items untouched.
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        } else {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    /**
     * Leaves page unchanged, so the next load-more retries the same page, and the list keeps its
     * rows.
     */
    private void onDataError(int start, VolleyError error) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, start == 1);
        DebugUtil.toast("网络异常~");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
            case R.id.rl_search: { // 搜索
                // The search needs a cached user with a non-empty area code; without one it only
                // shows a toast.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    return;
                }
                // The typed name becomes the filter. Either data callback dismisses the loading
                // dialog shown here.
                name = et_company.getText().toString();
                loadingDialog.show();
                getData(1);
                break;
            }
            case R.id.rl_kind2://时间
                // The picked time is written to tv_kind2, and a refresh reloads the list with it.
                timePickerUtil = new TimePickerUtil(TabFirstEnterpriseActivity.this, time -> setKind2Text(time));
                break;
            case R.id.tv_kind3: // 配置行业大类
                if (kinds3 == null || kinds3.size() <= 0) {
                    DebugUtil.toast("行业大类为空！");
                    return;
                }

                WheelViewBottomDialog dialog3 = new WheelViewBottomDialog(TabFirstEnterpriseActivity.this, kinds3, kindPos3, (index, msg) -> onKind3Selected(index, msg));
                dialog3.show();
                break;
            case R.id.tv_kind4: // 配置行业小类
                // The minor list depends on a chosen major category, so an empty label or the all
                // entry blocks this dialog.
                if (TextUtils.isEmpty(tv_kind3.getText().toString())  || tv_kind3.getText().toString().equals("全部")) {
                    DebugUtil.toast("请选择行业大类");
                    return;
                }

                if (kinds4 == null || kinds4.size() <= 0) {
                    DebugUtil.toast("行业小类为空");
                    return;
                }
                WheelViewBottomDialog dialog4 = new WheelViewBottomDialog(TabFirstEnterpriseActivity.this, kinds4, kindPos4, (index, msg) -> onKind4Selected(index, msg));
                dialog4.show();
                break;
        }
    }

    private void setKind2Text(String time) {
        tv_kind2.setText(time);
        refreshLayout.autoRefresh();
    }

    /**
     * Index 0 is the all entry and clears both filters; any other index sets max to the picked
     * name. The minor selection is always reset to just the all entry, the minor list for msg is
     * requested, and the list reloads from page 1.
     */
    private void onKind3Selected(int index, String msg) {
        kindPos3 = index;
        tv_kind3.setText(msg);

        if (kindPos3 == 0) {
            max = "";
            min = "";
        } else {
            max = msg;
        }

        tv_kind4.setText("");
        // 切换大类后小类需重新选择
        min = "";
        kindPos4 = 0;
        kinds4.clear();
        kinds4.add("全部");
        // The minor fetch runs asynchronously, and onIndustryLoaded appends its entries after the
        // all entry when it returns.
        getIndustryType(msg);
        refreshLayout.autoRefresh();
    }

    /**
     * Index 0 means all minor categories and clears min; otherwise min is the picked name. Page 1
     * then reloads with the new filter.
     */
    private void onKind4Selected(int index, String msg) {
        kindPos4 = index;
        tv_kind4.setText(msg);
        if (kindPos4 == 0) {
            min = "";
        } else {
            min = msg;
        }
        refreshLayout.autoRefresh();
    }
}
