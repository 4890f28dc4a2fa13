/*
 * Shows one emergency drill record that the launching screen passes as the serializable "bean"
 * extra. The drill name becomes the title, and the time, address and department ids fill text
 * views. The attachment and appraisal sections are changed only when the record has text for them.
 * Tapping the attachment name parses the record's file address field as a JSON array of strings
 * and passes that list to AttaReadActivity.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.EmergencyDrillRecord;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;

public class EmergencyDrillDetailActivity extends BaseActivity {
    public static final String TAG = "EmergencyDrillDetailActivity";

    @ViewInject(id = R.id.tv_time)
    TextView tv_time;
    @ViewInject(id = R.id.tv_address)
    TextView tv_address;
    @ViewInject(id = R.id.tv_orgn)
    TextView tv_orgn;
    @ViewInject(id = R.id.tv_extra_desc)
    TextView tv_extra_desc;
    @ViewInject(id = R.id.tv_extra)
    TextView tv_extra;
    @ViewInject(id = R.id.ll_appraising)
    LinearLayout ll_appraising;
    @ViewInject(id = R.id.tv_appraising_state)
    TextView tv_appraising_state;
    @ViewInject(id = R.id.tv_appraising)
    TextView tv_appraising;

    private EmergencyDrillRecord.ObjectBean.ListBean bean;

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        bean = (EmergencyDrillRecord.ObjectBean.ListBean) getIntent().getSerializableExtra("bean");
        // Without a record the screen keeps its layout defaults. openDrillFile can only run after
        // this check, because its listener is set below it, so it never sees a null bean.
        if (bean == null) return;
        setTitleStr(bean.getDrillName());
        tv_time.setText(bean.getDrillTime());
        tv_address.setText(bean.getDrillAddress());
        tv_orgn.setText(bean.getDepartmentIds());

        if (!TextUtils.isEmpty(bean.getDrillFile())) {
            tv_extra.setText(bean.getDrillFile());
            tv_extra_desc.setVisibility(View.VISIBLE);
            tv_extra.setOnClickListener(this::openDrillFile);
        } else {
            tv_extra_desc.setVisibility(View.GONE);
        }

        // When the appraisal text is empty, ll_appraising and the state text stay as the layout
        // declares them.
        if (!TextUtils.isEmpty(bean.getDrillAppraising())) {
            ll_appraising.setVisibility(View.VISIBLE);
            tv_appraising_state.setText("已评价");
            tv_appraising_state.setTextColor(getResources().getColor(R.color.common_main_blue));
            tv_appraising.setText(bean.getDrillAppraising());
        }
    }

    private void openDrillFile(View view) {
        if (TextUtils.isEmpty(bean.getDrillFileAddress())) {
            DebugUtil.toast("请刷新后重试~");
            return;
        }
        ArrayList<String> list;
        // The address field is parsed as a JSON array; for example, ["a.pdf","b.jpg"] gives a
        // two-entry list. An empty array, a null result or a parse exception each show the same
        // retry toast and open nothing.
        try {
            list = GsonUtil.getGson().fromJson(bean.getDrillFileAddress(), new TypeToken<ArrayList<String>>() {
            }.getType());
            if (list == null || list.size() == 0) {
                DebugUtil.toast("请刷新后重试~");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("请刷新后重试~");
            return;
        }
        Intent intent = new Intent(this, AttaReadActivity.class);
        // The parsed list travels under the "list" key for AttaReadActivity to read.
        intent.putStringArrayListExtra("list", list);
        startActivity(intent);
        IntentUtil.startAnim(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency_drill_detail_activity;
    }
}
