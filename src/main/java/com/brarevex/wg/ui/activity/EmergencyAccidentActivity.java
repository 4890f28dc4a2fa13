/*
 * Lists accident records page by page in a pull-to-refresh RecyclerView, and lets the user report
 * a new accident by taking a single photo. getData requests page `page` of size 20 for the
 * logged-in user and wraps each result as an AnyItem row of type 0 (record), 1 (empty placeholder)
 * or 2 (footer); page advances after every successful response. Tapping the card opens the camera,
 * and the photo path returns through onActivityResult. The photo is then uploaded, and the
 * returned key is submitted with the GPS position through insertAccident, after which the list
 * reloads. Opening a record starts the detail screen with request code 100, and a result of 101
 * from it reloads page 1.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.GPSUtils;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.qiniu.android.http.ResponseInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * 文件描述：应急事故
 */
public class EmergencyAccidentActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG= "EmergencyAccidentActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.card,needClick = true)
    private CardView card;

    /**
     * Rows shown by the adapter: type 0 wraps a ListBean, while types 1 and 2 wrap a bare Object
     * that is never read.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    /**
     * Next page to request, starting at 1; reset to 1 on refresh and incremented in onSuccess.
     */
    private int page = 1;
    /**
     * Also the threshold that decides whether another page may exist.
     */
    private int pageSize = 20;

    private LoadingDialog loadingDialog;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency_accident_activity;
    }

    @Override
    public void init() {
        setTitleStr("事故处理");
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        // One dialog instance is reused for both the photo upload and the insertAccident call.
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this::reloadFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // Triggers the refresh listener after a short delay, so the first load runs through
        // reloadFirstPage rather than being started directly.
        refreshLayout.autoRefresh(200,100,1.0f,false);
    }

    private void reloadFirstPage(RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    private void getData() {
        // Numbers are concatenated with "" to pass them as strings; for example, page 2 is sent as
        // "2".
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().selectAccidentByAllwithPage(""+userInfo.enterpriseId,""+userInfo.id,userInfo.phone,""+ userInfo.safetySupervisionDepartment,""+page,""+pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<EmergencyAccidentRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(EmergencyAccidentRecord value) {
                        // page has not been incremented for this response yet, so it tells whether
                        // this was a pull-to-refresh or a load-more.
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        if (value != null && value.getCode() == 1) {
                            if (value.getObject() != null) {
                                List<EmergencyAccidentRecord.ObjectBean.ListBean> list_bean = value.getObject().getList();
                                // Only a full page enables load-more: 20 rows enable it, while 13
                                // rows, an empty list or a null list disable it.
                                if (list_bean != null && list_bean.size() == pageSize) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                // The old rows are cleared only when the first-page response
                                // arrives, so they remain visible during the refresh.
                                if (page == 1) {
                                    list.clear();
                                }

                                if (list_bean != null && list_bean.size() > 0) {
                                    for (EmergencyAccidentRecord.ObjectBean.ListBean bean : list_bean) {
                                        list.add(new AnyItem(0,bean));
                                    }
                                    // 不足一页时追加底部提示
                                    if (list_bean != null && list_bean.size() < pageSize) {
                                        list.add(new AnyItem(2,new Object()));
                                    }
                                } else {
                                    // An empty later page appends only a footer after the rows
                                    // already loaded.
                                    if (list.size() > 0) {
                                        list.add(new AnyItem(2,new Object()));
                                    }
                                }
                                // 无数据时显示空页面
                                if (list.size() == 0) {
                                    list.add(new AnyItem(1, new Object()));
                                }
                                myAdapter.notifyDataSetChanged();
                                // Advances even after a short or empty page; load-more is already
                                // off in that case, so no further request follows.
                                page++;
                            } else {
                                // A response without an object leaves page unchanged and stops
                                // load-more.
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            DebugUtil.toast("网络异常~");
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // page is not changed on error, so the next pull or load-more asks for the
                        // same page again.
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Relies on page having already been advanced by the last successful response.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        getData();
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The AnyItem type is passed straight to onCreateViewHolder to choose the layout.
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            int viewtype = getItemViewType(position);
            // Placeholder and footer rows use static layouts, so only type 0 needs binding.
            if (viewtype == 0) {
                VH1 vh = (VH1)holder;
                EmergencyAccidentRecord.ObjectBean.ListBean bean = (EmergencyAccidentRecord.ObjectBean.ListBean)anyItem.object;
                vh.tv_name.setText(bean.getFindUserName());
                vh.tv_time.setText(bean.getCreateTime());
                // State mapping: 1 (processing) and 2 (recovering) are red, 3 (closed) is green, 4
                // (false alarm cancelled) is blue, and any other value, including the 0 sent by
                // submitAccidentWithImage, shows red "pending review".
                if (bean.getState() == 1) {
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                    vh.tv_state.setText("处理中");
                } else if (bean.getState() == 2) {
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                    vh.tv_state.setText("恢复中");
                } else if (bean.getState() == 3) {
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_green);
                    vh.tv_state.setText("事故结案");
                } else if (bean.getState() == 4) {
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_blue);
                    vh.tv_state.setText("误报取消");
                }  else {
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                    vh.tv_state.setText("待审核");
                }
                // The listener is set again on every bind so a recycled holder opens the record
                // for its current position.
                vh.card.setOnClickListener(
                        v->openDetail(bean,v)
                );
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Any type other than 0 or 1 gets the footer layout.
            switch (viewType) {
                case 0:
                    // These layouts are inflated without a parent, so each holder constructor sets
                    // full-width, wrap-height RecyclerView.LayoutParams itself.
                    holder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency_accident_item, null));
                    break;
                case 1:
                    holder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                    break;
                default:
                    holder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
                    break;
            }
            return holder;
        }


        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;

            public VH1(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills this holder's @ViewInject fields from the item view.
                ViewInjectUtil.initNotInActivity(this, itemView);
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

        /**
         * 打开详情
         */
        private void openDetail(EmergencyAccidentRecord.ObjectBean.ListBean bean,View v) {
            // Request code 100 is the one onActivityResult checks, together with result 101,
            // before reloading page 1.
            Intent intent = new Intent();
            intent.setClass(EmergencyAccidentActivity.this, EmergencyAccidentDetailActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("time", bean.getCreateTime());
            intent.putExtra("enterpriseSecurityFirst", bean.getEnterpriseSecurityFirst());
            intent.putExtra("safetySupervisionDepartment", bean.getSafetySupervisionDepartment());
            startActivityForResult(intent,100);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card:
                // 仅使用相机拍摄
                SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
                builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                builder.withMaxImageSelectable(0);
                builder.build().show();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A detail result of 101 reloads page 1 directly, without the refresh animation; any other
        // result goes to the picker, and nothing further happens when it returns no paths.
        if (requestCode == 100 && resultCode == 101) {
            page = 1;
            getData();
        } else {
            List<String> listPath = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
            if (listPath != null && listPath.size() > 0) {
                // Only the first path is used, even if more are returned.
                String imgUrl = listPath.get(0);
                // The dialog is shown before the upload starts. It is dismissed when the upload
                // fails or in the insertAccident callbacks.
                loadingDialog.show();
                // The upload callback runs submitAccidentWithImage only when info reports success;
                // otherwise it closes the dialog and shows a toast.
                QiNiuUploadUtil.upLoadImg(imgUrl, "hycg/", false, (key, info, response) -> {
                    if (info == null || !info.isOK()) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                        return;
                    }
                    submitAccidentWithImage(key,info,response);
                }, null);
            }
        }
    }

    /**
     * Builds the accident from the logged-in user and the device location; the upload key is the
     * only value taken from the upload callback.
     */
    private void submitAccidentWithImage(String key,ResponseInfo info,JSONObject response) {
        LoginRecord.object user = LoginUtil.getUserInfo();
        EmergencyAccidentBean bean = new EmergencyAccidentBean();
        bean.enterpriseId = user.enterpriseId;
        bean.findUserId = user.id;
        bean.findUserName = user.userName;
        bean.safetySupervisionDepartment = user.safetySupervisionDepartment;
        // Index 0 is stored as longitude and index 1 as latitude.
        double[] data = GPSUtils.getLocationData(this);
        bean.longitdue = ""+data[0];
        bean.latitude = ""+data[1];
        // liveVideo holds a JSON array of three strings with the upload key first, for example
        // ["abc","",""].
        bean.liveVideo = GsonUtil.getGson().toJson(new String[]{key,"",""});
        bean.state = 0;
        HttpUtil.getInstance().insertAccident(bean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord value) {
                        // The dialog opened before the upload is closed on every outcome of this
                        // call.
                        loadingDialog.dismiss();
                        if (value != null && value.code == 1) {
                            DebugUtil.toast("上报成功～");
                            // autoRefresh runs reloadFirstPage, so the new record appears on a
                            // freshly loaded page 1.
                            refreshLayout.autoRefresh(200,100,1.0f,false);
                        } else {
                            DebugUtil.toast(value.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }
}
