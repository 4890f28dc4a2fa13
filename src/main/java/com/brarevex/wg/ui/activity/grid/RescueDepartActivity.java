/*
 * Shows one rescue department's details from a serialized bean in the "bean" intent extra. No
 * network request is made, and the screen is filled once in init.
 */
package com.brarevex.wg.ui.activity.grid;

import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AccidentDetailRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import org.apache.commons.lang3.StringUtils;

public class RescueDepartActivity extends BaseActivity {

    @ViewInject(id = R.id.rescue_depart_tv)
    private TextView rescue_depart_tv;
    @ViewInject(id = R.id.rescue_area_tv)
    private TextView rescue_area_tv;
    @ViewInject(id = R.id.rescue_user_tv)
    private TextView rescue_user_tv;
    @ViewInject(id = R.id.rescue_user_num_tv)
    private TextView rescue_user_num_tv;
    @ViewInject(id = R.id.rescue_goods_tv)
    private TextView rescue_goods_tv;

    @ViewInject(id = R.id.start_time_tv)
    private TextView start_time_tv;
    @ViewInject(id = R.id.rescue_time_tv)
    private TextView rescue_time_tv;

    /**
     * Bean taken from the intent in init; it holds every value shown here.
     */
    private AccidentDetailRecord.ObjectBean.SgPersionBean bean;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_rescue_depart_detail;
    }


    @Override
    public void init() {
        setTitleStr("救援部门详情");
        bean = (AccidentDetailRecord.ObjectBean.SgPersionBean) getIntent().getSerializableExtra("bean");
        // Each field goes through the BaseActivity setText helper with an empty third argument.
        setText(rescue_area_tv,bean.getAreaName(),"");
        setText(rescue_depart_tv,bean.getOrgName(),"");
        setText(rescue_user_tv,bean.getUserName(),"");
        // Appending "" turns personCount and goods into strings, whatever their declared type.
        setText(rescue_user_num_tv,bean.getPersonCount()+"","");
        setText(rescue_goods_tv,bean.getGoods()+"","");
        // StringUtils.isNotEmpty treats both null and "" as empty, so a missing response time and
        // a missing rescue time show as empty text.
        if(StringUtils.isNotEmpty(bean.getRespTime())){
            setText(start_time_tv,bean.getRespTime()+"","");
        }else {
            setText(start_time_tv,"","");
        }
        if(StringUtils.isNotEmpty(bean.getRescueTime())){
            setText(rescue_time_tv,bean.getRescueTime()+"","");
        }else {
            setText(rescue_time_tv,"","");
        }
    }
}
