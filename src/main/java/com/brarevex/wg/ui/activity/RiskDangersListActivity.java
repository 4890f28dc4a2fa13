/*
 * Fetches a list of risk inspection records and shows them in a pull-to-refresh list. The request
 * is filtered by the enterprise, user, id and classify extras from the launching intent. initView
 * attaches the adapter and starts an automatic refresh, and each refresh calls getData. A
 * successful response becomes AnyItem rows of type 0, one per record, followed by a single type 1
 * footer. A failed or empty response replaces every row with a single type 2 no-data placeholder.
 * Request subscriptions are collected in a CompositeDisposable that is cleared in onDestroy.
 * Tapping a record card opens XjOkActivity for that record.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.RiskConditionListRecord;
import com.brarevex.wg.utils.IntentUtil;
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

public class RiskDangersListActivity extends BaseActivity {
    public static final String TAG = "RiskDangersListActivity";
    @ViewInject(id=R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Draws itemList, and is notified after every change to that list.
     */
    private MyAdapter hiddenAdapter;
    /**
     * Stays null until the first response arrives. getItemCount treats null as zero rows.
     */
    private List<AnyItem> itemList;

    @ViewInject(id=R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Ends the refresh animation 200 ms after a response or an error.
     */
    private void endSmart(){
        refreshLayout.finishRefresh(200);
    }
    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.risk_xj_list_activity;
    }

    @Override
    public void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        hiddenAdapter = new MyAdapter();
        recycler_view.setAdapter(hiddenAdapter);

        refreshLayout.setOnRefreshListener(layout-> onRefresh(layout));
        // Starts a refresh programmatically after 200 ms. Because animationOnly is false, the
        // refresh listener fires and the first getData call runs without the user pulling.
        refreshLayout.autoRefresh(200,100,1f,false);
    }

    /**
     * Holds the request subscriptions so that onDestroy can dispose any request still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        // Clearing first disposes pending requests, so their callbacks do not touch the adapter or
        // the refresh layout after the activity is torn down.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * These four values are read from the intent in init and sent unchanged with every request. A
     * missing extra is sent as null.
     */
    private String enterpriseId;
    private String id;
    private String userId;
    private String classify;

    /**
     * Every outcome first ends the refresh animation. It then either rebuilds the record rows or
     * shows the placeholder.
     */
    private void getData() {
        HttpUtil.getInstance().getRiskConditionList(enterpriseId,userId,id,classify)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskConditionListRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull RiskConditionListRecord record) {
                        endSmart();
                        // A null record, a code other than 1, or a null or empty object list is
                        // treated as a failure. These cases show the placeholder row, and the
                        // toast comes from toastTest.
                        if(null == record || record.getCode() != 1 || null == record.getObject() || record.getObject().size() <= 0){
                            DebugUtil.toastTest("网络异常~");
                            setErrorOrHolder(false);
                        }else{
                            List<RiskConditionListRecord.ObjectBean> list = record.getObject();
                            if (list.size() > 0) {
                                if(itemList == null){
                                    itemList = new ArrayList<>();
                                }
                                // The list is emptied before refilling, so each refresh replaces
                                // the rows instead of appending to them.
                                if(itemList.size() > 0){
                                    itemList.clear();
                                }
                                for (RiskConditionListRecord.ObjectBean bean : list) {
                                    itemList.add(new AnyItem(0,bean));
                                }

                                // One footer row is added after the records. For example, 3
                                // records give 4 rows with types 0, 0, 0 and 1.
                                itemList.add(new AnyItem(1,null));
                                hiddenAdapter.notifyDataSetChanged();
                            } else {
                                setErrorOrHolder(true);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        endSmart();
                        DebugUtil.toast("网络异常~");
                        setErrorOrHolder(false);
                    }
                });


    }

    /**
     * Replaces all rows with a single type 2 placeholder, and it creates the list if no response
     * has done so yet.
     */
    private void setErrorOrHolder(boolean isEmpty) {
        if(itemList == null){
            itemList = new ArrayList<>();
        }
        if(itemList.size() > 0){
            itemList.clear();
        }
        itemList.add(new AnyItem(2,null));
        hiddenAdapter.notifyDataSetChanged();
    }


    @Override
    public void init() {
        setTitleStr("个人岗位管理详情");

        enterpriseId = getIntent().getStringExtra("enterpriseId");
        id = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("userId");
        classify = getIntent().getStringExtra("classify");
    }


    /**
     * 类型 0：巡检记录，1：底部，2：无数据占位
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * Row types: 0 is an inspection record, 1 is the footer and 2 is the no-data placeholder.
         */
        @Override
        public int getItemCount() {
            return itemList != null ? itemList.size() : 0;
        }


        @Override
        public int getItemViewType(int position) {
            // Returns AnyItem.type unchanged, so the types used in itemList have to match the
            // cases in onCreateViewHolder.
            final AnyItem item = itemList.get(position);
            return item.type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            final AnyItem item = itemList.get(position);
            // Only record rows carry data to bind. The footer and the placeholder rows show their
            // layouts as they are.
            if(getItemViewType(position) == 0){
                VH1 vh = (VH1)holder;
                final RiskConditionListRecord.ObjectBean bean = (RiskConditionListRecord.ObjectBean)item.object;

                vh.tv_name.setText("风险点名称："+bean.getRiskPointName());
                vh.tv1.setText("开始时间："+bean.getStartTime());
                vh.tv2.setText("结束时间："+bean.getEndTime());
                vh.tv3.setText("巡检时间："+bean.getInspectDate());

                // State 1 is drawn green and state 3 red. Other states restore the layout's icon and colours.
                if(bean.getState() == 1){
                    vh.iv_title_drawable.setImageResource(R.drawable.title_drawable_green);
                    vh.tv_name.setTextColor(Color.parseColor("#00CE1E"));
                    vh.tv1.setTextColor(Color.parseColor("#00CE1E"));
                    vh.tv2.setTextColor(Color.parseColor("#00CE1E"));
                    vh.tv3.setTextColor(Color.parseColor("#00CE1E"));
                }else if(bean.getState() == 3){
                    vh.iv_title_drawable.setImageResource(R.drawable.title_drawable_red);
                    vh.tv_name.setTextColor(Color.parseColor("#FB2103"));
                    vh.tv1.setTextColor(Color.parseColor("#FB2103"));
                    vh.tv2.setTextColor(Color.parseColor("#FB2103"));
                    vh.tv3.setTextColor(Color.parseColor("#FB2103"));
                }else{
                    // Restoring the defaults is needed because a recycled holder may still carry
                    // the green or red styling of a record it showed earlier.
                    vh.iv_title_drawable.setImageDrawable(vh.defaultDrawable);
                    vh.tv_name.setTextColor(vh.defaultNameColor);
                    vh.tv1.setTextColor(vh.defaultTv1Color);
                    vh.tv2.setTextColor(vh.defaultTv2Color);
                    vh.tv3.setTextColor(vh.defaultTv3Color);
                }


                // hiddenDangerIds is parsed as a JSON array of strings, and the label shows if any
                // entry is non-empty. For example, ["", "12"] shows it, while [] or [""] hides it.
                // If the text is unparseable, or it yields null so the loop throws, the catch
                // leaves hasHidden false and the label hidden.
                boolean hasHidden = false;
                try{
                    List<String> idStrings = GsonUtil.getGson().fromJson(bean.getHiddenDangerIds(),new TypeToken<List<String>>(){}.getType());
                    for(String str : idStrings){
                        if(!TextUtils.isEmpty(str)){
                            hasHidden = true;
                            break;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(hasHidden == true){
                    vh.tv_hidden.setVisibility(View.VISIBLE);
                }else{
                    vh.tv_hidden.setVisibility(View.GONE);
                }

                // Set on every bind, so the card opens the record currently bound to this holder.
                vh.card.setOnClickListener(v -> openXjDetail(bean,v));

            }
        }

        private void openXjDetail(RiskConditionListRecord.ObjectBean bean, View v) {
            Intent intent = new Intent(RiskDangersListActivity.this, XjOkActivity.class);
            // The record id is passed as a string, with season set to false.
            intent.putExtra("id",bean.getId() + "");
            intent.putExtra("season",false);
            startActivity(intent);
            IntentUtil.startAnim(RiskDangersListActivity.this);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType){
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_dangers_item,null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null));
                case 2:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null));
            }

            // Any type other than 0, 1 or 2 also falls back to the no-data placeholder layout.
            return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null));
        }








        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id=R.id.tv1)
            TextView tv1;
            @ViewInject(id=R.id.tv2)
            TextView tv2;
            @ViewInject(id=R.id.tv3)
            TextView tv3;
            @ViewInject(id=R.id.tv_hidden)
            TextView tv_hidden;
            @ViewInject(id=R.id.tv_name)
            TextView tv_name;
            @ViewInject(id= R.id.iv_title_drawable)
            ImageView iv_title_drawable;
            @ViewInject(id= R.id.card)
            CardView card;
            /**
             * Captured in the constructor before any bind changes them. They are the layout's own
             * colours and icon, which the default branch of onBindViewHolder puts back.
             */
            ColorStateList defaultNameColor, defaultTv1Color, defaultTv2Color, defaultTv3Color;
            Drawable defaultDrawable;



            public VH1(@NonNull View itemView) {
                super(itemView);
                // Rows are inflated without a parent, so the width and height are set here to make
                // each row fill the list's width.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
                defaultNameColor = tv_name.getTextColors();
                defaultTv1Color = tv1.getTextColors();
                defaultTv2Color = tv2.getTextColors();
                defaultTv3Color = tv3.getTextColors();
                defaultDrawable = iv_title_drawable.getDrawable();
            }
        }
        class VH2 extends RecyclerView.ViewHolder {

            public VH2(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }
        class VH3 extends RecyclerView.ViewHolder {
            public VH3(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }



    }




}
