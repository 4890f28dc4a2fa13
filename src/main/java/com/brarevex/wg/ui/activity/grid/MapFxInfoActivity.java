/*
 * Shows the details of one risk point. init takes the record id and the screen title from the
 * intent, and initData fetches the record and copies each non-empty field into its text view.
 * Fields the server leaves empty keep whatever text the layout defines. A failed request only
 * shows a toast. A response with a code other than 1, or with no object, changes nothing on
 * screen.
 */
package com.brarevex.wg.ui.activity.grid;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.MapRiskRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class MapFxInfoActivity extends BaseActivity {

    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_fenlei)
    private TextView tv_fenlei;
    @ViewInject(id = R.id.tv_person)
    private TextView tv_person;
    @ViewInject(id = R.id.tv_level)
    private TextView tv_level;
    @ViewInject(id = R.id.tv_location)
    private TextView tv_location;
    @ViewInject(id = R.id.tv_detail)
    private TextView tv_detail;
    @ViewInject(id = R.id.tv_accident)
    private TextView tv_accident;
    @ViewInject(id = R.id.tv_cuoshi)
    private TextView tv_cuoshi;
    @ViewInject(id = R.id.tv_xunjian)
    private TextView tv_xunjian;
    /**
     * Id of the risk record sent to getMapRiskInfo. It is read in init and used by initData.
     */
    private String mId;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.map_fx_info_activity;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        // The title comes from the "name" extra, not from the fetched record.
        setTitleStr(intent.getStringExtra("name"));
    }

    @Override
    public void initData() {
        super.initData();
        HttpUtil.getInstance().getMapRiskInfo(mId).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MapRiskRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常");
                    }

                    @Override
                    public void onSuccess(MapRiskRecord record) {
                        // Only code 1 counts as success; any other response is ignored without a
                        // message.
                        if (null == record || record.code != 1) {
                            return;
                        }
                        if (null == record.object || record.object == null) {
                            return;
                        }
                        MapRiskRecord.ObjectBean bean = record.object;
                        if (!TextUtils.isEmpty(bean.getRiskPointName())) {
                            tv_name.setText(bean.getRiskPointName());
                        }
                        if (!TextUtils.isEmpty(bean.getRiskType())) {
                            tv_fenlei.setText(bean.getRiskType());
                        }
                        if (!TextUtils.isEmpty(bean.getInchargeUserName())) {
                            tv_person.setText(bean.getInchargeUserName());
                        }
                        if (!TextUtils.isEmpty(bean.getRiskLevel())) {
                            tv_level.setText(bean.getRiskLevel());
                        }
                        if (!TextUtils.isEmpty(bean.getRiskPointArea())) {
                            tv_location.setText(bean.getRiskPointArea());
                        }
                        if (!TextUtils.isEmpty(bean.getRiskPointDesc())) {
                            tv_detail.setText(bean.getRiskPointDesc());
                        }
                        if (!TextUtils.isEmpty(bean.getTypesInducedAccident())) {
                            tv_accident.setText(bean.getTypesInducedAccident());
                        }
                        if (!TextUtils.isEmpty(bean.getManagementMeasure())) {
                            tv_cuoshi.setText(bean.getManagementMeasure());
                        }
                        // Inspector names and cycles are parallel comma-separated lists, paired by
                        // index, one line per name. The view changes only if both are non-empty. A
                        // name with no matching cycle gets an empty cycle: names "A,B" with cycles
                        // "daily" give "A daily\nB \n". Extra cycles beyond the names are dropped.
                        if (!TextUtils.isEmpty(bean.getInspectUserName()) && !TextUtils.isEmpty(bean.getCycle())) {
                            String name[] = bean.getInspectUserName().split(",");
                            String fre[] = bean.getCycle().split(",");
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < name.length; i++) {
                                builder.append(name[i] + " " + (i < fre.length ? fre[i] : "") + "\n");
                            }
                            tv_xunjian.setText(builder.toString());
                        }
                    }
                });

    }
}
