/*
 * Shows a paged list of experts filtered by an optional province and city, and lets the user call
 * an expert after a confirm dialog. Every refresh or load-more goes through getData, which asks
 * HttpUtil.findExpert for page `page` with the organCode of the selected province and city and
 * fills `list` with AnyItem rows for MyAdapter. The province and city pickers fetch their options
 * through HttpUtil.getArea into parallel label and bean lists, where index 0 always holds a "全部"
 * entry. Each picker choice triggers a new refresh. All Rx subscriptions are held in `disposables`
 * and cleared in onDestroy.
 */
package com.brarevex.wg.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.AreaRecord;
import com.brarevex.wg.modle.bean.other.ExpertRecord;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.CheckPermissonUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ExpertUserActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "ExpertUserActivity";

    @ViewInject(id = R.id.rl_provice,needClick = true)
    private RelativeLayout rl_provice;
    @ViewInject(id = R.id.rl_city,needClick = true)
    private RelativeLayout rl_city;
    @ViewInject(id = R.id.tv_provice)
    private TextView tv_provice;
    @ViewInject(id = R.id.tv_city)
    private TextView tv_city;

    @ViewInject(id = R.id.ll_header_layout)
    private LinearLayout ll_header_layout;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Renders `list` by each AnyItem.type, so it must only be notified after `list` is fully
     * rebuilt.
     */
    private MyAdapter myAdapter;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Adapter rows: type 0 wraps an expert bean, type 1 is the empty placeholder and type 2 is the
     * end-of-list footer.
     */
    private List<AnyItem> list;
    /**
     * Next page to request; reset to 1 by onRefresh and advanced only after a successful,
     * well-formed response.
     */
    private int page = 1;
    private int pageSize = 20;
    private LoadingDialog loadingDialog;

    /**
     * Index into both proviceList and proviceBeanList; 0 means "全部", i.e. no province filter.
     */
    private int provicePos = 0;
    private List<String> proviceList;
    /**
     * Kept index-aligned with proviceList, so a wheel position picks both the label and the bean
     * whose organCode is sent.
     */
    private List<AreaRecord.ObjectBean> proviceBeanList;

    /**
     * Index into both cityList and cityBeanList; 0 means "全部".
     */
    private int cityPos = 0;
    private List<String> cityList;
    private List<AreaRecord.ObjectBean> cityBeanList;
    private TextView tv43;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The latest expert request, so a newer one can cancel it.
     */
    private Disposable dataDisposable;

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this,-1,null);

        // Slot 0 is a default-constructed bean, so the "全部" choice sends whatever organCode such a
        // bean holds.
        proviceBeanList = new ArrayList<>();
        proviceBeanList.add(new AreaRecord.ObjectBean());
        proviceList = new ArrayList<>();
        proviceList.add("全部");
        provicePos = 0;
        tv_provice.setText(proviceList.get(provicePos));

        cityBeanList = new ArrayList<>();
        cityBeanList.add(new AreaRecord.ObjectBean());
        cityList = new ArrayList<>();
        cityList.add("全部");
        cityPos = 0;
        tv_city.setText(cityList.get(cityPos));

        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        // CALL_PHONE is needed by the Intent.ACTION_CALL used in callPhone; the answer arrives in
        // onRequestPermissionsResult under request code 111.
        List<String> permissionArr = Arrays.asList(Manifest.permission.CALL_PHONE);
        if(!CheckPermissonUtil.hasPermission(this,permissionArr)){
            CheckPermissonUtil.requestPermissions(this,permissionArr,111);
        }
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        setTitleStr("专家库");
        // The right title-bar button inflates a layout containing tv43, which is why tv43 is
        // looked up only after this call.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT,Collections.singletonList(R.layout.contraction_expansion_layout),this::toggleHeader);
        tv43 = findViewById(R.id.tv43);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);


        // Starts the first load through the refresh listener, so onRefresh sets page to 1 before
        // getData runs.
        refreshLayout.autoRefresh(200,100,1,false);
    }

    /**
     * tv43's selected state records whether the filter header is collapsed: selected means hidden
     * with the label "展开", unselected means shown with "收起".
     */
    private void toggleHeader(int pos,View view){
        if(tv43.isSelected()){
            tv43.setSelected(false);
            tv43.setText("收起");
            ll_header_layout.setVisibility(View.VISIBLE);
        }else{
            tv43.setSelected(true);
            tv43.setText("展开");
            ll_header_layout.setVisibility(View.GONE);
        }
    }


    /**
     * The province and city codes are read from the bean lists at the current positions, so the
     * pickers must keep those lists and positions aligned before calling this.
     */
    private void getData(){
        HttpUtil.getInstance().findExpert(proviceBeanList.get(provicePos).organCode,cityBeanList.get(cityPos).organCode,page+"",pageSize+"")
        .compose(RxUtils::toSimpleSingle)
        .subscribe(new SingleObserver<ExpertRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                // CompositeDisposable.remove also disposes what it removes, so starting a new
                // request cancels any older one still running and its late result cannot overwrite
                // this one.
                if(dataDisposable!=null){
                    disposables.remove(dataDisposable);
                }
                dataDisposable = d;
                disposables.add(d);
            }

            @Override
            public void onSuccess(ExpertRecord data2) {
                // page is still the number just requested here, so page 1 means this answer closes
                // a pull-to-refresh and anything else closes a load-more.
                if(page==1){
                    refreshLayout.finishRefresh(200);
                }else{
                    refreshLayout.finishLoadMore();
                }

                // A null body or a code other than 1 stops paging without touching the list or
                // advancing page, so the same page is asked again next time.
                if(data2==null||data2.code!=1) {
                    DebugUtil.toast("网络异常~");
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }

                ExpertRecord.ObjectBean data = data2.object;
                if(data==null){
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }

                List<ExpertRecord.ObjectBean.ListBean> list2 = data.list;

                // Only a full page suggests more data, e.g. with pageSize 20, 20 rows enable
                // load-more while 7 rows disable it.
                if(list2!=null&&list2.size()==pageSize){
                    refreshLayout.setEnableLoadMore(true);
                }else{
                    refreshLayout.setEnableLoadMore(false);
                }

                // A first page replaces the list, while later pages append to it.
                if(page==1){
                    list.clear();
                }

                if(list2!=null&&list2.size()>0){
                    for(ExpertRecord.ObjectBean.ListBean listBean : list2){
                        list.add(new AnyItem(0,listBean));
                    }
                    // A short page is the last one, so the footer row is added once here, e.g. 7
                    // rows on page 2 give 7 items plus a footer.
                    if(list2!=null&&list2.size()<pageSize){
                        list.add(new AnyItem(2,new Object()));
                    }
                }else{
                    // An empty later page still marks the end with a footer, but an empty first
                    // page gets no footer and falls through to the placeholder below.
                    if(list.size()>0){
                        list.add(new AnyItem(2,new Object()));
                    }
                }
                // Only reached as empty when page 1 returned nothing, so the list then shows the
                // single type-1 placeholder row.
                if(list.size()==0){
                    list.add(new AnyItem(1,new Object()));
                }
                myAdapter.notifyDataSetChanged();
                // Advanced only on this path, so errors and rejected responses leave page
                // unchanged.
                page++;
            }

            @Override
            public void onError(Throwable e) {
                // An error must still end the spinner that started it, or the refresh header or
                // load-more footer would stay visible.
                if(page==1){
                    refreshLayout.finishRefresh(200);
                }else{
                    refreshLayout.finishLoadMore();
                }
                DebugUtil.toast("网络异常~");
            }
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_city:
                // Cities are requested for the selected province's organCode, so they cannot be
                // listed while "全部" (position 0) is selected.
                if(provicePos==0){
                    DebugUtil.toast("请选择省份");
                    return;
                }
                loadingDialog.show();
                HttpUtil.getInstance().getArea(proviceBeanList.get(provicePos).organCode)
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<AreaRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onSuccess(AreaRecord data) {
                                loadingDialog.dismiss();
                                // Cities are fetched again on every tap, and the current selection
                                // is kept until the user picks a row.
                                Object selectedCode = cityBeanList.get(cityPos).organCode;
                                cityBeanList.clear();
                                cityBeanList.add(new AreaRecord.ObjectBean());
                                cityList.clear();
                                cityList.add("全部");
                                // Rebuilds both city lists together from the response, keeping
                                // "全部" at index 0 so positions match between labels and beans.
                                for(int i = 0 ; i < data.object.size();i++){
                                    cityBeanList.add(data.object.get(i));
                                    cityList.add(data.object.get(i).organName);
                                }
                                cityPos = 0;
                                // Starts at 1 so the "全部" bean is never matched; if the old code
                                // is absent from the new list, cityPos stays 0.
                                for(int i = 1 ; i < cityBeanList.size();i++){
                                    if(selectedCode!=null&&selectedCode.equals(cityBeanList.get(i).organCode)){
                                        cityPos = i;
                                        break;
                                    }
                                }
                                tv_city.setText(cityList.get(cityPos));
                                // Choosing a row stores its position and starts a refresh, which
                                // requests page 1 with the new city filter.
                                new WheelViewBottomDialog(ExpertUserActivity.this, cityList, cityPos, (position, name) -> {
                                    cityPos = position;
                                    tv_city.setText(name);
                                    refreshLayout.autoRefresh(200,100,1,false);
                                }).show();
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                DebugUtil.toast("网络异常~");
                            }
                        });
                break;
            case R.id.rl_provice:
                // More than the single "全部" entry means provinces were already loaded, so the
                // wheel opens without a request.
                if (proviceList.size() > 1) {
                    new WheelViewBottomDialog(ExpertUserActivity.this, proviceList, provicePos, (position, name) -> {
                        provicePos = position;
                        tv_provice.setText(name);
                        // Changing province drops the city choice back to "全部" at position 0, and
                        // cityBeanList's slot 0 is the default bean, so the refresh filters by
                        // province only.
                        cityList.clear();
                        cityList.add("全部");
                        cityPos = 0;
                        tv_city.setText(cityList.get(cityPos));
                        refreshLayout.autoRefresh(200,100,1,false);
                    }).show();
                }else{
                    loadingDialog.show();
                    // The province list is fetched only on the first tap. After that, the size
                    // check above reuses it.
                    HttpUtil.getInstance().getArea("0")
                            .compose(RxUtils::toSimpleSingle)
                            .subscribe(new SingleObserver<AreaRecord>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    disposables.add(d);
                                }

                                @Override
                                public void onSuccess(AreaRecord data) {
                                    loadingDialog.dismiss();

                                    // Rebuilt like the city lists: a default bean and "全部" at
                                    // index 0, then one aligned entry per returned area.
                                    proviceBeanList.clear();
                                    proviceBeanList.add(new AreaRecord.ObjectBean());
                                    proviceList.clear();
                                    proviceList.add("全部");
                                    for(AreaRecord.ObjectBean bean : data.object){
                                        proviceBeanList.add(bean);
                                        proviceList.add(bean.organName);
                                    }
                                    provicePos = 0;
                                    new WheelViewBottomDialog(ExpertUserActivity.this, proviceList, provicePos, (position, name) -> {
                                        provicePos = position;
                                        tv_provice.setText(name);
                                        cityList.clear();
                                        cityList.add("全部");
                                        cityPos = 0;
                                        tv_city.setText(cityList.get(cityPos));
                                        refreshLayout.autoRefresh(200,100,1,false);
                                    }).show();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    loadingDialog.dismiss();
                                    DebugUtil.toast("网络异常~");
                                }
                            });
                }



                break;
        }

    }

    @Override
    public void onDestroy() {
        // Disposing pending requests stops their callbacks from touching dialogs and views after
        // the activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.expert_user_activity;
    }

    // view types: 0 = expert item, 1 = empty placeholder, 2 = footer
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


        /**
         * The view type comes from AnyItem.type. Type 0 and 1 get their own layouts, and type 2 or
         * any other value gets the footer layout.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType){
                case 0:
                    // Inflated without a parent, so the holder constructors set RecyclerView
                    // layout params themselves to make rows fill the width.
                    viewHolder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.expert_user_item,null));
                    break;
                case 1:
                    viewHolder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null));
                    break;
                default:
                    viewHolder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null));
                    break;
            }
            return viewHolder;
        }

        /**
         * Intent.ACTION_CALL dials directly and needs CALL_PHONE, and a failure such as a missing
         * permission is caught and only printed.
         */
        private void callPhone(ExpertRecord.ObjectBean.ListBean bean){
            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + bean.phone));
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * The call starts only from the dialog's confirm callback. The view argument is not used.
         */
        private void showCallConfirm(ExpertRecord.ObjectBean.ListBean bean,View view){
            new CommonDialog(ExpertUserActivity.this, "拨打电话", "是否拨打"+ bean.name +"的电话", "确定", "取消", () -> {
                callPhone(bean);
            }).show();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            // Only expert rows bind data. Placeholder and footer rows show their static layouts.
            if (getItemViewType(position)==0){
                VH1 viewHolder = (VH1) holder;
                ExpertRecord.ObjectBean.ListBean obj = (ExpertRecord.ObjectBean.ListBean) item.object;
                viewHolder.tv_name.setText(obj.name);
                viewHolder.tv1.setText(obj.position+" | 最高学历："+obj.education+" ｜ 从业年限："+obj.workingYears+"年");
                viewHolder.tv2.setText("服务区域："+obj.serviceProvinceName+obj.serviceCityName);
                viewHolder.tv3.setText("业务范围："+obj.businessScope);
                viewHolder.tv4.setText("擅长专业："+obj.goodScope);
                // The listener is reset on every bind, so a recycled card always calls the expert
                // currently shown in it.
                viewHolder.card.setOnClickListener(view -> showCallConfirm(obj,view));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public int getItemCount() {
            return list!=null?list.size():0;
        }

        class VH1 extends RecyclerView.ViewHolder{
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
            @ViewInject(id = R.id.card)
            CardView card;

            public VH1(@NonNull View view){
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2(@NonNull View view){
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(@NonNull View view){
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            List<String> permissionArr = Arrays.asList(Manifest.permission.CALL_PHONE);
            if(!CheckPermissonUtil.hasPermission(this,permissionArr)){
                DebugUtil.toast("请打开拨打电话权限~");
                return;
            }
        }
    }
}
