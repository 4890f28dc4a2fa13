/*
 * Shows one attendance record, received as the Parcelable extra "bean", as a column of label and
 * value rows. Leave records show name, category, leave type, times and reason, plus a cancelled
 * row when status is -1. Other records show name, category, times and guardian fields. Each pair
 * is inflated into its own row in ll_content. If the extra is missing, the content stays empty.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.SchAttendanceRecord;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class AttendanceManageDetailActivity extends BaseActivity {
    public static final String TAG = "AttendanceManageDetailActivity";

    @ViewInject(id = R.id.ll_content)
    private LinearLayout ll_content;

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        setTitleStr("考勤详情");
        SchAttendanceRecord.ObjectBean.ListBean detailBean = getIntent().getParcelableExtra("bean");
        if(detailBean != null){
            List<Pair<String,String>> list = new ArrayList<>();
            // The row set depends on whether the record's type is "请假".
            if(TextUtils.equals(detailBean.type,"请假")){
                list.add(new Pair("学生姓名",detailBean.name));
                list.add(new Pair("考勤类别",detailBean.type));
                list.add(new Pair("请假类型",detailBean.leaveType));
                list.add(new Pair("开始时间",detailBean.startTime));
                list.add(new Pair("结束时间",detailBean.endTime));
                list.add(new Pair("请假原因",detailBean.leaveReason));
                if(detailBean.status == -1){
                    list.add(new Pair("请假状态","已取消"));
                }
            }else{
                list.add(new Pair("学生姓名",detailBean.name));
                list.add(new Pair("考勤类别",detailBean.type));
                list.add(new Pair("开始时间",detailBean.startTime));
                list.add(new Pair("结束时间",detailBean.endTime));
                list.add(new Pair("监护人",detailBean.guardian));
                list.add(new Pair("监护人手机号",detailBean.guardianPhone));
                list.add(new Pair("监护人反馈",detailBean.callback));
            }
            for(int i=0;i<list.size();i++){
                Pair<String,String> pair = list.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.duty_card_detail_item,null);
                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView tv_content = view.findViewById(R.id.tv_content);
                View line = view.findViewById(R.id.line);
                tv_name.setText(pair.first);
                tv_content.setText(pair.second);
                // The last row hides its divider line.
                if(i == list.size()-1){
                    line.setVisibility(View.GONE);
                }
                ll_content.addView(view);
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.attendance_manage_detail_activity;
    }
}
