/*
 * A form dialog for recording one monitoring value. The user picks a monitoring point and a
 * monitoring item from two wheel pickers, and for an item whose enum is "Rain" also a period, then
 * types a number. OK validates these in order, then opens a CommonDialog that asks for
 * confirmation. Only the confirm button passes the point id, item enum, period and value to the
 * listener and closes this dialog. Picker choices are held in position fields, so each picker
 * reopens at the last selection.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.MonitorPointBean;
import com.brarevex.wg.modle.bean.other.MonitorItemListBean;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddTextDataDialog extends Dialog implements View.OnClickListener {

    @ViewInject(id=R.id.tv_ok,needClick = true)
    TextView tv_ok;
    @ViewInject(id=R.id.tv_cancel,needClick = true)
    TextView tv_cancel;
    @ViewInject(id=R.id.tv_title)
    TextView tv_title;
    @ViewInject(id=R.id.tv_disaster_name)
    TextView tv_disaster_name;
    @ViewInject(id = R.id.tv_test_project,needClick = true)
    TextView tv_test_project;// 监测项目
    /**
     * Replaced by the constructor argument; list_projectName is built from it, so both lists share
     * indices.
     */
    private List<MonitorItemListBean.ObjectBean> list_project = new ArrayList<>();
    private List<String> list_projectName = new ArrayList<>();
    /**
     * Set from the picked item; the value "Rain" decides whether the period row is shown and
     * required.
     */
    private String projectEnum; // 监测项目类型
    private int selectPos; // 选择监测项目下标

    @ViewInject(id = R.id.ll_cycle)
    LinearLayout ll_cycle;
    @ViewInject(id = R.id.tv_cycle,needClick = true)
    TextView tv_cycle; // 雨量周期
    private int cyclePos; // 周期下标
    /**
     * Period choices for the "Rain" item; cyclePos indexes this list, so pos 2 yields "12".
     */
    private List<String> list = Arrays.asList("3", "6", "12", "24");
    @ViewInject(id = R.id.et_number)
    private EditText et_number; // 数值

    @ViewInject(id = R.id.tv_test_point,needClick = true)
    TextView tv_test_point;// 选择监测点
    /**
     * Replaced by the constructor argument; list_pointName mirrors it by index.
     */
    private List<MonitorPointBean.ObjectBean> list_point = new ArrayList<>();
    private List<String> list_pointName = new ArrayList<>();
    private int monitorPointPos; // 监测点下标

    private OnOKCancelListener mListener;

    private Context mContext;
    private String disasterName;
    /**
     * Id of the picked point; it stays 0 until a point is chosen.
     */
    private int monitorPointId;
    /**
     * Filled only when OK is tapped with a "Rain" item; for other items it keeps whatever it held
     * before, or null if never set.
     */
    private String cycle;


    public AddTextDataDialog(@NonNull Context context, String disaster_type, List<MonitorItemListBean.ObjectBean> item_list,
                             List<MonitorPointBean.ObjectBean> point_list, OnOKCancelListener listener) {
        super(context, R.style.dialog);
        mListener = listener;
        this.mContext = context;
        this.disasterName = disaster_type;
        list_project = item_list;
        list_point = point_list;
        init(LayoutInflater.from(context).inflate(R.layout.diaster_add_data_dialog, null));
        initView();
    }

    private void init(View view) {
        setContentView(view);
        ViewInjectUtil.initNotInActivity(this, view);
        this.setCanceledOnTouchOutside(false);
    }


    private void initView(){

        tv_disaster_name.setText(disasterName);

        // The watcher rejects a lone zero. String.matches must match the whole text, so only the
        // exact text "0" is cleared and "05" is kept. The setText call re-enters onTextChanged
        // with empty text, which does not match, so there is no loop.
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_number.getText().toString().matches("^0")) {
                    et_number.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 监测项目集合
        if (CollectionUtil.notEmpty(list_project)) {
            for (int i = 0; i < list_project.size(); i++) {
                list_projectName.add(list_project.get(i).getName());
            }
        }

        // 监测点集合
        if (CollectionUtil.notEmpty(list_point)) {
            for (int i = 0; i < list_point.size(); i++) {
                list_pointName.add(list_point.get(i).getMonitorPointName());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_ok:

                // Emptiness is judged by the label text, which only the picker callbacks below
                // fill in.
                if (TextUtils.isEmpty(tv_test_point.getText().toString())) {
                    DebugUtil.toast("请选择监测点");
                    return;
                }

                if (TextUtils.isEmpty(tv_test_project.getText().toString())) {
                    DebugUtil.toast("请选择监测项目");
                    return;
                }

                // The period is required only for the "Rain" item, matching the row that becomes
                // visible in the project picker callback.
                if(TextUtils.equals("Rain", projectEnum)){
                    cycle = tv_cycle.getText().toString();
                    if(TextUtils.isEmpty(cycle)){
                        DebugUtil.toast("请选择周期");
                        return;
                    }
                }

                String val = et_number.getText().toString();

                if (TextUtils.isEmpty(val)) {
                    DebugUtil.toast("请输入值");
                    return;
                }

                // val is captured now, but monitorPointId, projectEnum and cycle are read from the
                // fields when confirm is tapped. Cancel in the confirmation leaves this dialog
                // open with its inputs intact.
                CommonDialog dialog = new CommonDialog(mContext, "提示", "是否确定？", "确定", "取消", new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        if (mListener != null) {
                            mListener.ok(monitorPointId, projectEnum,cycle,val);
                        }

                        // Dismissed after the listener call, unlike the other dialogs, which
                        // dismiss first.
                        dismiss();
                    }
                });
                dialog.show();
                break;

            case R.id.tv_test_point:
                if (CollectionUtil.notEmpty(list_point)) {
                    // Opening at monitorPointPos restores the last choice; the callback converts
                    // the position back to the bean to get both the id and the name.
                    new WheelViewBottomDialog(mContext, list_pointName, monitorPointPos,
                            (pos, name) -> {
                                monitorPointPos = pos;
                                monitorPointId = list_point.get(monitorPointPos).getMoniId();
                                tv_test_point.setText(list_point.get(monitorPointPos).getMonitorPointName());
                            }
                    ).show();
                } else {
                    DebugUtil.toast("暂无数据");
                }
                break;

            case R.id.tv_test_project:
                if (CollectionUtil.notEmpty(list_project)) {
                    new WheelViewBottomDialog(mContext, list_projectName, selectPos,
                            (pos, name) -> {
                                selectPos = pos;
                                // Choosing a different item toggles the period row but does not
                                // clear tv_cycle, so an earlier period is reused if "Rain" is
                                // picked again.
                                projectEnum = list_project.get(selectPos).getProjectEnum();
                                tv_test_project.setText(list_project.get(selectPos).getName());
                                if(TextUtils.equals("Rain", projectEnum)){
                                    ll_cycle.setVisibility(View.VISIBLE);
                                }else{
                                    ll_cycle.setVisibility(View.GONE);
                                }
                            }
                    ).show();
                } else {
                    DebugUtil.toast("暂无数据");
                }
                break;

            case R.id.tv_cycle: // 选择周期
                // The period picker has fixed choices and needs no empty check; the picked string
                // itself becomes the label text later read as cycle.
                new WheelViewBottomDialog(mContext, list, cyclePos,
                        (pos, name) -> {
                            cyclePos = pos;
                            tv_cycle.setText(list.get(cyclePos));
                        }
                ).show();
                break;

            default:
                break;
        }
    }
    
    public interface OnOKCancelListener {
        void ok( int monitorPointId, String projectEnum,String cycle, String val);
    }

}
