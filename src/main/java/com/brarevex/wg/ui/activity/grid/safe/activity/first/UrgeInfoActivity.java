/*
 * Shows the details of one urge record passed as the serializable extra "data". Its sender name,
 * creation date, enterprise name, reminded person and content each go into their own TextView.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.text.TextUtils;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.safe.UrgesRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.inject.ViewInject;

public class UrgeInfoActivity extends BaseActivity {
    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;
    @ViewInject(id = R.id.tv_company)
    private TextView tv_company;
    @ViewInject(id = R.id.tv_person)
    private TextView tv_person;
    @ViewInject(id = R.id.tv_desc)
    private TextView tv_desc;

    @Override
    public void initData() {
        // The base initData runs first, then the title is set before the fields are filled.
        super.initData();
        setTitleStr("催办详情");
        UrgesRecord.ListBean bean = (UrgesRecord.ListBean) getIntent().getSerializableExtra("data");
        // Without the extra, every view keeps the text from urge_info_activity.
        if (bean != null) {
            // Each field is set only when non-empty, so a null or empty value leaves the layout's
            // default text in place.
            if (!TextUtils.isEmpty(bean.getWgUserName())) {
                tv_name.setText(bean.getWgUserName());
            }
            if (!TextUtils.isEmpty(bean.getCreateDate())) {
                tv_time.setText(bean.getCreateDate());
            }
            if (!TextUtils.isEmpty(bean.getEnterName())) {
                tv_company.setText(bean.getEnterName());
            }
            if (!TextUtils.isEmpty(bean.getRemindedPerson())) {
                tv_person.setText(bean.getRemindedPerson());
            }
            if (!TextUtils.isEmpty(bean.getContent())) {
                tv_desc.setText(bean.getContent());
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.urge_info_activity;
    }
}
