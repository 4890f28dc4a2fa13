/*
 * Shows the items of one storage record whose id arrives as the string extra "id". init reads the
 * id and builds the list, adapter and loading dialog. initView attaches the adapter, shows the
 * dialog and fetches the details once. Each returned item becomes a row with its category, weight,
 * code, storage time and a colored status. The request's Disposable is kept so that onDestroy can
 * cancel it.
 */
package com.brarevex.wg.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.RubishStorageDetailRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

//医院暂存  详情
public class HospitalRubishStorageDetailActivity extends BaseActivity {

    public static final String TAG = "HospitalRubishStorageDetailActivity";

    @ViewInject(id = R.id.recyclerview)
    private RecyclerView recyclerview;

    private List<AnyItem> list;

    private MyAdapter myAdapter;
    /**
     * Record id from the list screen, passed unchanged to the detail request.
     */
    private String id;

    /**
     * Shown before the request and dismissed in both onSuccess and onError.
     */
    private LoadingDialog $loading;

    /**
     * Set in onSubscribe and disposed in onDestroy, so the callbacks do not run after the activity
     * is destroyed.
     */
    private Disposable detailDisposable;

    @Override
    public void init() {
        id = getIntent().getStringExtra("id");
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        $loading = new LoadingDialog(HospitalRubishStorageDetailActivity.this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("暂存详情");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(myAdapter);


        $loading.show();
        // A single request with no paging or refresh, so the list is filled at most once per
        // screen.
        HttpUtil.getInstance().findRubbishStorageRecordDetails(id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<RubishStorageDetailRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                detailDisposable = d;
            }

            @Override
            public void onSuccess(RubishStorageDetailRecord rubishStorageDetailRecord) {
                $loading.dismiss();
                // A null result only dismisses the dialog.
                if (null != rubishStorageDetailRecord) {
                    if (rubishStorageDetailRecord.code == 1) {
                        // The list is cleared before the items are checked, so an empty result
                        // leaves an empty list and shows a toast.
                        list.clear();
                        List<RubishStorageDetailRecord.ObjectBean> objectBeans = rubishStorageDetailRecord.object;
                        if (null != objectBeans && objectBeans.size() > 0) {
                            for (int i = 0; i < rubishStorageDetailRecord.object.size(); i++) {
                                list.add(new AnyItem(0, rubishStorageDetailRecord.object.get(i)));
                            }
                            myAdapter.notifyDataSetChanged();
                        } else {
                            DebugUtil.toast("没有数据");
                        }
                    } else {
                        DebugUtil.toast(rubishStorageDetailRecord.message);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                $loading.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });


    }

    /**
     * Disposes before calling super, so a pending response is dropped.
     */
    @Override
    public void onDestroy() {
        if (null != detailDisposable) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_rubishstorage_detail_activity;
    }

    /**
     * Single row type: every item is added with type 0, and every holder is a VH1.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The type is ignored; every row uses the detail item layout.
            return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.hospital_rubish_instorage_detail_item, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case 0:
                    VH1 vh1 = (VH1) holder;
                    RubishStorageDetailRecord.ObjectBean bean = (RubishStorageDetailRecord.ObjectBean) anyItem.object;
                    vh1.tv1.setText("废物类别：" + bean.cateName);
                    vh1.tv2.setText("重量(KG)：" + bean.weight);
                    vh1.tv3.setText("编码：" + bean.guid);
                    vh1.tv4.setText("暂存时间：" + bean.storTime);
                    // Same status mapping as the list screen: 1 blue, -1 red, 2 green, and any
                    // other value red with the fallback label.
                    int status = bean.status;
                    if (status == 1) {
                        vh1.tv5.setText("暂存中");
                        vh1.tv5.setTextColor(getResources().getColor(R.color.common_main_blue));
                    }
                    else if (status == -1) {
                        vh1.tv5.setText("已拒绝");
                        vh1.tv5.setTextColor(getResources().getColor(R.color.common_main_red));
                    }
                    else if (status == 2) {
                        vh1.tv5.setText("已交付");
                        vh1.tv5.setTextColor(getResources().getColor(R.color.common_main_green));
                    }
                    else {
                        vh1.tv5.setText("未接收");
                        vh1.tv5.setTextColor(getResources().getColor(R.color.common_main_red));
                    }
                    break;
                default:break;
            }
        }

        class VH1 extends RecyclerView.ViewHolder {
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

            public VH1(View itemView) {
                super(itemView);
                // Inflated without a parent, so these set full width and content height
                // explicitly.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            return null != list ? list.size() : 0;
        }
    }
}
