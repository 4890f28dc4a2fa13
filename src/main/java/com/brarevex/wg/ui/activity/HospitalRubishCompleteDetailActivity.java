/*
 * Loads the detail rows of one delivery record, whose id arrives as the string extra "id", and
 * lists each row's category, weight, code, storage time and delivery time. The request starts in
 * initView behind a loading dialog, and onSubscribe stores its Disposable so onDestroy can cancel
 * a reply that has not yet arrived. Every row is added as an AnyItem of type 0, and MyAdapter
 * creates the same holder type for any view type.
 */
package com.brarevex.wg.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.RubishCompleteDetailRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 交付记录详情
 */

public class HospitalRubishCompleteDetailActivity extends BaseActivity {
    public static final String TAG = "HospitalRubishCompleteDetailActivity";
    @ViewInject(id = R.id.recyclerview)
    private RecyclerView recyclerview;
    private MyAdapter myAdapter;
    private List<AnyItem> list;
    private LoadingDialog loadingDialog;
    /**
     * String record id taken from the intent and sent unchanged to the detail request.
     */
    private String id ;
    /**
     * Set in onSubscribe and disposed in onDestroy, so a reply arriving after the screen closes
     * reaches no callback.
     */
    private Disposable disposable;


    @Override
    public void init() {
        id = getIntent().getStringExtra("id");
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        setTitleStr("交付详情");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(myAdapter);
        loadingDialog.show();
        HttpUtil.getInstance().findRubbishDeliverRecordDetails(id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<RubishCompleteDetailRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onSuccess(RubishCompleteDetailRecord bean) {
                loadingDialog.dismiss();
                // Only reply code 1 counts as success; the list is then cleared and rebuilt from
                // the reply.
                if (bean != null && bean.code == 1) {
                    list.clear();
                    List<RubishCompleteDetailRecord.ObjectBean> object = bean.object;
                    // An empty or missing object only shows a toast and leaves the list empty.
                    if ( object != null && object.size() > 0) {
                        for (int i = 0; i < bean.object.size(); i++) {
                            list.add(new AnyItem(0, bean.object.get(i)));
                        }
                        myAdapter.notifyDataSetChanged();
                      } else {
                        DebugUtil.toast("没有数据");
                    }
                } else {
                    // Any other reply code shows the server's message.
                    DebugUtil.toast(bean.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_rubishcomplete_detail_activity;
    }

    @Override
    protected void onDestroy() {
        // disposable is null if the subscription has not reached onSubscribe.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }


    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The item type drives onCreateViewHolder; here every row is type 0.
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            int itemType = getItemViewType(position);
            if(itemType == 0){
                VH1 vh1 = (VH1)holder;
                RubishCompleteDetailRecord.ObjectBean objectBean = (RubishCompleteDetailRecord.ObjectBean)anyItem.object;
                vh1.tv1.setText("废物类别："+objectBean.cateName);
                vh1.tv2.setText("重量(KG)："+objectBean.weight);
                vh1.tv3.setText("编码："+objectBean.guid);
                vh1.tv4.setText("暂存时间："+objectBean.storTime);
                vh1.tv5.setText("交付时间："+objectBean.deliverTime);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type gets VH1, since the list only ever holds type 0 rows.
            return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.hospital_rubish_complete_detail_item,null));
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
            public VH1(View view) {
                super(view);
                // The view is inflated without a parent, so full-width layout params are set here
                // before the fields are injected.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);

            }
        }
    }
}
