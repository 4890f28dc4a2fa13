/*
 * Shows a refreshable list of contact-person statistics for the area code passed in the launching
 * intent, one card per organisation. init builds the shared list and adapter, initView wires the
 * RecyclerView and pull-to-refresh, and initData shows the loading dialog before the first getData
 * call. getData serves both the first load and every refresh: it rebuilds the list from the reply
 * and tells the adapter, which reads that same list for counts, view types and binding. Tapping a
 * row's root toggles its fl_layout panel, and opening one panel closes the others. Tapping the
 * panel of any row but the first relaunches this screen with that row's organCode, so each level
 * drills one area further down.
 */
package com.brarevex.wg.ui.activity;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.ContactPersionStaticsRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.UIUtil;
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

//防控统计
public class EpidemicSituationStaticsActivity extends BaseActivity{
    public static final String TAG = "EpidemicSituationStaticsActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private MyAdapter adapter;
    /**
     * Rebuilt by getData and read by MyAdapter; each entry is either an ITEM_TYPE_ITEM wrapping an
     * ObjectBean or the single ITEM_TYPE_NO_DATA placeholder.
     */
    private List<AnyItem> list;
    /**
     * Read from the "areaCode" extra; openStatics starts the next level under the same key, so
     * every level queries by the code it was given.
     */
    private String areaCode;
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.epidemic_situation_statics_activity;
    }
    private LoadingDialog loadingDialog;
    /**
     * Holds each request's subscription so onDestroy can dispose it, and a reply that arrives
     * after the screen is gone is then not delivered.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Override
    public void init() {
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        adapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }
    @Override
    public void initData() {
        // The dialog is shown only for the first load; refreshes rely on the refresh layout's own
        // indicator, and both callbacks dismiss the dialog either way.
        loadingDialog.show();
        getData();
    }
    @Override
    public void initView() {
        setTitleStr("疫情汇总");
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        // refreshData calls getData and does not use its argument; the refresh is ended through
        // the refreshLayout field inside the callbacks.
        refreshLayout.setOnRefreshListener(layout -> refreshData(layout));
    }
    private void refreshData(RefreshLayout refreshLayout) {
        getData();
    }
    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }
    /**
     * Each call replaces the list contents rather than appending, so repeated refreshes never
     * duplicate rows.
     */
    private void getData(){
        HttpUtil.getInstance().contactPersionTongJi(areaCode)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ContactPersionStaticsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }
                    @Override
                    public void onSuccess(ContactPersionStaticsRecord result) {
                        loadingDialog.dismiss();
                        // Called on every outcome so the refresh indicator stops whether the
                        // request came from a pull or from initData.
                        refreshLayout.finishRefresh(200);
                        // Only code 1 counts as success; any other code shows the server's message
                        // and leaves the current rows untouched.
                        if(result != null && result.code == 1){
                            // Cleared first so the new reply fully replaces the old rows.
                            list.clear();
                            List<ContactPersionStaticsRecord.ObjectBean> object = result.object;
                            if(object != null && object != null && object.size() > 0){
                                for (ContactPersionStaticsRecord.ObjectBean bean: object) {
                                    list.add(new AnyItem(MyAdapter.ITEM_TYPE_ITEM, bean));
                                }
                            }
                            // With a null or empty object the list ends with exactly one NO_DATA
                            // entry, so the no-data layout shows instead of a blank screen.
                            if(list.size() == 0){
                                list.add(new AnyItem(MyAdapter.ITEM_TYPE_NO_DATA, new Object()));
                            }
                            // Rebinds every row, which also re-applies each bean's isClose state.
                            adapter.notifyDataSetChanged();
                        }else {
                            DebugUtil.toast(result.message);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        refreshLayout.finishRefresh(200);
                        DebugUtil.toast("网络异常~");
                    }
                });
    }
    /**
     * Maps list entries to three layouts by AnyItem.type and binds only ITEM_TYPE_ITEM rows; it
     * keeps no data of its own and works straight on the activity's list.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        public static final int ITEM_TYPE_NO_DATA = 1;
        /**
         * Any type other than these two falls through to the footer layout in onCreateViewHolder.
         */
        public static final int ITEM_TYPE_ITEM = 0;
        @Override
        public int getItemCount() {
            return list != null?list.size():0;
        }
        @Override
        public int getItemViewType(int position) {
            // The type comes straight from the AnyItem that getData stored, so it decides which
            // holder class onBindViewHolder will cast.
            return list.get(position).type;
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            // The placeholder and footer layouts are static, so only item rows are bound.
            if(getItemViewType(position) == ITEM_TYPE_ITEM){
                VH1 vh = (VH1) holder;
                ContactPersionStaticsRecord.ObjectBean bean = (ContactPersionStaticsRecord.ObjectBean)anyItem.object;
                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams)vh.cardview.getLayoutParams();
                // Row 0 is drawn as a full-width banner: no side margins, square corners, 20dp top
                // margin, bold 18sp name. Other rows get 8dp side margins, 4dp radius, 2dp top
                // margin and normal 16sp. Holders are recycled, so both branches must set every
                // one of these properties.
                if(position == 0){
                    frameLayoutParams.leftMargin = 0;
                    frameLayoutParams.rightMargin = 0;
                    vh.cardview.setRadius(0f);
                    ((FrameLayout.LayoutParams) vh.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(20);
                    vh.fl_layout.setBackgroundResource(R.drawable.f0_bg);
                    vh.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                    vh.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    frameLayoutParams.leftMargin = UIUtil.dip2px(8);
                    frameLayoutParams.rightMargin = UIUtil.dip2px(8);
                    vh.cardview.setRadius(UIUtil.dip2px(4));
                    ((FrameLayout.LayoutParams) vh.cardview.getLayoutParams()).topMargin = UIUtil.dip2px(2);
                    vh.fl_layout.setBackgroundResource(R.drawable.layout_sel);
                    vh.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    vh.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // isClose 1 means the panel is shown and the name is in its selected state; any
                // other value hides the panel.
                if(bean.isClose == 1){
                    vh.fl_layout.setVisibility(View.VISIBLE);
                    vh.tv_name.setSelected(true);
                }else {
                    vh.fl_layout.setVisibility(View.GONE);
                    vh.tv_name.setSelected(false);
                }
                // The lambdas capture this row's bean and position; toggleItem ends in
                // notifyDataSetChanged, so every row rebinds and gets fresh listeners.
                vh.ll_root.setOnClickListener(v -> toggleItem(bean, v));
                vh.fl_layout.setOnClickListener(v -> openStatics(position, bean, v));
                vh.tv_name.setText(bean.organName);
                vh.tv1.setText("确诊："+bean.fix);
                vh.tv2.setText("疑似："+bean.susp);
                vh.tv3.setText("治愈："+bean.ok);
                vh.tv4.setText("死亡："+bean.dead);
                vh.tv5.setText("现有隔离："+bean.geli+"人");
                vh.tv6.setText("共计隔离："+bean.total+"人");
                vh.tv7.setText("已解除："+bean.jiechu+"人");
                vh.tv8.setText("已送医："+bean.songyi+"人");
            }
        }
        /**
         * Closing only clears this bean. Opening sets it and clears all other beans. Example: rows
         * A, B, C with B open; tapping C gives A=0, B=0, C=1, so only C's panel shows; tapping C
         * again leaves none open.
         */
        private void toggleItem(ContactPersionStaticsRecord.ObjectBean bean, View view){
            if(bean.isClose == 1){
                bean.isClose = 0;
            }else {
                bean.isClose = 1;
                for (AnyItem anyItem: list) {
                    // The instanceof check skips the placeholder, whose object is a plain Object.
                    if(anyItem.object instanceof ContactPersionStaticsRecord.ObjectBean){
                        if(anyItem.object != bean){
                            ((ContactPersionStaticsRecord.ObjectBean) anyItem.object).isClose = 0;
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
        private void openStatics(int position, ContactPersionStaticsRecord.ObjectBean bean, View view){
            // Row 0's panel does not drill down; any other row opens a new instance for its
            // organCode.
            if(position != 0){
                IntentUtil.startActivityWithString(EpidemicSituationStaticsActivity.this, EpidemicSituationStaticsActivity.class, "areaCode", bean.organCode);
            }
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(viewType == ITEM_TYPE_ITEM){
                // Inflating with a null parent drops the layout's root parameters, which is why
                // each holder sets RecyclerView.LayoutParams in its constructor.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epidemic_situation_statics_item, null);
                return new VH1(view);
            }else if(viewType == ITEM_TYPE_NO_DATA){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null);
                return new VH2(view);
            }else {
                // Reached for any view type other than 0 or 1.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null);
                return new VH3(view);
            }
        }
        /**
         * The annotated fields stay null until initNotInActivity fills them from their ids at the
         * end of the constructor.
         */
        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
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
            public VH1(View itemView) {
                super(itemView);
                // MATCH_PARENT and WRAP_CONTENT, so rows fill the width and wrap their
                // height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
        class VH2 extends RecyclerView.ViewHolder{
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
        class VH3 extends RecyclerView.ViewHolder{
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }
}
