/*
 * Shows one emergency material record received as the "bean" extra: first its header fields, then
 * its accompanying items. The items are grouped by their getTypeBigName value, and each group gets
 * a head view with one row per item. Tapping an item row fetches that item's details by id behind
 * a loading dialog, then shows them in a VerifyDialog. Each request's subscription is added to a
 * CompositeDisposable, which onDestroy clears.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.EmergencyMaterialDetailRecord;
import com.brarevex.wg.modle.bean.other.EmergencyMaterialRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EmergencyMaterialDetailActivity extends BaseActivity {
    public static final String TAG = "EmergencyMaterialDetailActivity";

    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_address)
    TextView tv_address;
    @ViewInject(id = R.id.tv_num)
    TextView tv_num;
    @ViewInject(id = R.id.tv_charge)
    TextView tv_charge;
    @ViewInject(id = R.id.ll_detail)
    LinearLayout ll_detail;
    @ViewInject(id = R.id.card)
    CardView card;


    private EmergencyMaterialRecord.ObjectBean.ListBean bean;
    private LoadingDialog loadingDialog;
    /**
     * Holds the subscription of every detail request so onDestroy can dispose of any still
     * running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this, -1, null);

    }

    @Override
    public void initView() {
        setTitleStr("物品清单");
        bean = (EmergencyMaterialRecord.ObjectBean.ListBean) getIntent().getSerializableExtra("bean");
        if (bean == null) return;
        tv_name.setText(bean.getConfigName());
        tv_address.setText(bean.getPositionDescription());
        tv_num.setText("" + bean.getNumber());
        tv_charge.setText(bean.getConfigPersonName());

        // Cleared before filling so the container holds only the group views built below.
        ll_detail.removeAllViews();
        // With no accompanying items, only the header fields are shown.
        if (bean.getEmergencyWiths() == null || bean.getEmergencyWiths().size() <= 0) return;

        // The LinkedHashMap keeps groups in the order their type first appears. For example, items
        // typed A, B, A give group A with the first and third items, then group B with the second.
        // Items with a null type share one group.
        Map<String, List<EmergencyMaterialRecord.ObjectBean.ListBean.EmergencyWithsBean>> map = new LinkedHashMap();

        for (final EmergencyMaterialRecord.ObjectBean.ListBean.EmergencyWithsBean record : bean.getEmergencyWiths()) {
            if (!map.containsKey(record.getTypeBigName())) {
                map.put(record.getTypeBigName(), new ArrayList<>());
            }
            map.get(record.getTypeBigName()).add(record);
        }
        if (map.size() <= 0) return;
        for (Map.Entry<String, List<EmergencyMaterialRecord.ObjectBean.ListBean.EmergencyWithsBean>> record : map.entrySet()) {
            View view = LayoutInflater.from(this).inflate(R.layout.emergency_material_detail_head_item, null);
            TextView tv_type = view.findViewById(R.id.tv_type);
            // This local shadows the ll_detail field: item rows go into the group's own container,
            // and the group view goes into the field through this.ll_detail below.
            LinearLayout ll_detail = view.findViewById(R.id.ll_detail_more);
            tv_type.setText(record.getKey());
            ll_detail.removeAllViews();
            List<EmergencyMaterialRecord.ObjectBean.ListBean.EmergencyWithsBean> list = record.getValue();
            if (list != null && list.size() > 0) {
                for (final EmergencyMaterialRecord.ObjectBean.ListBean.EmergencyWithsBean record2 : list) {
                    View view2 = LayoutInflater.from(this).inflate(R.layout.emergency_material_detail_item, null);
                    TextView tv_material = view2.findViewById(R.id.tv_material);
                    TextView tv_materialnum = view2.findViewById(R.id.tv_materialnum);
                    CardView card_material_view = view2.findViewById(R.id.card_material_view);
                    tv_material.setText("物品：" + record2.getMaterialName());
                    // A specification, when present, is appended straight after the count; for
                    // example, number 5 with specification "kg" shows as 5kg after the label.
                    tv_materialnum.setText("数量：" + record2.getNumber() + (TextUtils.isEmpty(record2.getSpecification()) ? "" : record2.getSpecification()));
                    card_material_view.setOnClickListener(v -> showDetailDialog(record2, v));
                    ll_detail.addView(view2);
                }
            }
            this.ll_detail.addView(view);
        }

    }
    private void showDetailDialog(EmergencyMaterialRecord.ObjectBean.ListBean.EmergencyWithsBean bean, View view) {
        loadingDialog.show();
        // The request uses the tapped item's id. The loading dialog is dismissed on both the
        // success and error paths before anything else is shown.
        HttpUtil.getInstance().selectbyeid("" + bean.getId()).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<EmergencyMaterialDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSuccess(EmergencyMaterialDetailRecord bean) {
                        loadingDialog.dismiss();
                        if(bean != null && bean.getCode() == 1 ){
                            // The dialog gets the response object and an empty action for its
                            // confirm button, so confirming runs no extra code here.
                            VerifyDialog dialog = new VerifyDialog(EmergencyMaterialDetailActivity.this, bean.getObject(), "确定", ()->{});
                            dialog.show();
                        }else{
                            DebugUtil.toast("网络异常~");
                        }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        // clear disposes every tracked request, so no response callback runs after the activity is
        // destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency_material_detail_activity;
    }
}
