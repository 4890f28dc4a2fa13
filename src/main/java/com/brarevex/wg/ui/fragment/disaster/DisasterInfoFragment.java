/*
 * Shows the details of one disaster-prevention point, chosen by the int "id" argument that
 * newInstance stores. initView starts two presenter requests: DisasterInfoPresenter loads the
 * point's detail, which onDataSuccess keeps in bean and showData writes into the injected views,
 * and TransferHeadListPresenter loads the household and people counts that onSuccess shows. Each
 * phone-related click writes the shared userName and phone fields, then follows one path:
 * callPhone checks the CALL_PHONE permission, call asks the user to confirm, and dialPhone places
 * the call. The position link opens a bottom dialog offering two map apps, and the plan link opens
 * a PDF viewer. Clicks that read bean only work after onDataSuccess has set it.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.DisasterInfoView;
import com.brarevex.wg.iview.TransferHeadListView;
import com.brarevex.wg.modle.bean.other.ContingencyPlan;
import com.brarevex.wg.modle.bean.other.DisasterInfoBean;
import com.brarevex.wg.modle.bean.other.TransferPeopleNewBean;
import com.brarevex.wg.presenter.DisasterInfoPresenter;
import com.brarevex.wg.presenter.TransferHeadListPresenter;
import com.brarevex.wg.ui.activity.PdfViewerActivity2;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.widget.BottomDialog;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.NaviUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisasterInfoFragment extends BaseFragment implements DisasterInfoView, View.OnClickListener, BottomDialog.ViewClick
        , TransferHeadListView {
    /**
     * Static, so it holds the value from whichever instance last ran showData, and it outlives
     * this fragment.
     */
    public static int enterId;
    @ViewInject(id = R.id.tv_position_name)
    private TextView tv_position_name;  //防灾点名称
    @ViewInject(id = R.id.tv_disaster_type)
    private TextView tv_disaster_type;  //灾种
    @ViewInject(id = R.id.tv_level)
    private TextView tv_level;  //防灾点等级
    @ViewInject(id = R.id.tv_risk_point)
    private TextView tv_risk_point; //风险
    @ViewInject(id = R.id.tv_area)
    private TextView tv_area;   //所属区域
    @ViewInject(id = R.id.tv_disaster_address)
    private TextView tv_disaster_address;   //防灾点地址
    @ViewInject(id = R.id.tv_disaster_position, needClick = true)
    private TextView tv_disaster_position;  //防灾点位置
    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;
    @ViewInject(id = R.id.tv_disaster_scale)
    private TextView tv_disaster_scale; //灾害规模
    @ViewInject(id = R.id.tv_disaster_cause)
    private TextView tv_disaster_cause; //灾害主要诱发因素
    @ViewInject(id = R.id.tv_menace_position, needClick = true)
    private TextView tv_menace_position;    //威胁范围
    @ViewInject(id = R.id.tv_signal)
    private TextView tv_signal; //报警信号
    @ViewInject(id = R.id.tv_unit)
    private TextView tv_unit;   //所属单位
    @ViewInject(id = R.id.tv_village_person_liable)
    private TextView tv_village_person_liable;  //村负责人
    @ViewInject(id = R.id.tv_village_person_phone, needClick = true)
    private TextView tv_village_person_phone;   //村负责人电话
    @ViewInject(id = R.id.tv_town_person_liable)
    private TextView tv_town_person_liable; //乡镇（街道）负责人
    @ViewInject(id = R.id.tv_town_person_phone, needClick = true)
    private TextView tv_town_person_phone;  //乡镇（街道）负责人电话
    @ViewInject(id = R.id.tv_testing_people)
    private TextView tv_testing_people; //监测人员
    @ViewInject(id = R.id.tv_testing_phone, needClick = true)
    private TextView tv_testing_phone;  //监测人员电话
    @ViewInject(id = R.id.tv_duty_people, needClick = true)
    private TextView tv_duty_people;    //防灾责任人
    @ViewInject(id = R.id.tv_protect_date)
    private TextView tv_protect_date;   //防灾期
    @ViewInject(id = R.id.tv_reserve_plan, needClick = true)
    private TextView tv_reserve_plan;   //预备方案
    @ViewInject(id = R.id.tv_testing_point)
    private TextView tv_testing_point;  //监测点
    @ViewInject(id = R.id.tv_measures)
    private TextView tv_measures;   //防灾措施
    @ViewInject(id = R.id.tv_remarks)
    private TextView tv_remarks;    //备注
    /**
     * Parsed with Gson from the JSON string in bean.getContingencyPlan(); it stays null when that
     * string is empty.
     */
    private ContingencyPlan contingencyPlan;
    private DisasterInfoPresenter mPresenter;
    private LoadingDialog loadingDialog;
    /**
     * Point id read from the fragment arguments in initView and sent to both presenters.
     */
    private int id;
    private TransferHeadListPresenter listPresenter;
    private PermissionDescriptionDialog permissionDialog;
    /**
     * Shared call target. onClick or callContact writes it, and call and dialPhone read it later,
     * possibly after the asynchronous permission result, so a newer click overwrites an earlier
     * target.
     */
    private String userName, phone;

    /**
     * Coordinates kept as strings and empty when missing; the navigate methods check both before
     * launching a map app.
     */
    private String longitude, latitude;
    private BottomDialog bottomDialog;
    /**
     * Null until onDataSuccess. The phone cases in onClick dereference it.
     */
    private DisasterInfoBean.ObjectBean bean;

    @ViewInject(id = R.id.ll_dispatcherUser)
    private LinearLayout ll_dispatcherUser;
    @ViewInject(id = R.id.tv_total_number)
    private TextView tv_total_number;
    @ViewInject(id = R.id.tv_local_number)
    private TextView tv_local_number;
    @ViewInject(id = R.id.tv_out_number)
    private TextView tv_out_number;
    @ViewInject(id = R.id.tv_go_out_number)
    private TextView tv_go_out_number;

    /**
     * Dispatcher users from the detail. showData inflates one clickable row per entry into
     * ll_dispatcherUser.
     */
    private List<DisasterInfoBean.ObjectBean.DispatcherUserBean> list_dispatcherUser;

    /**
     * Plan name and file position from the parsed ContingencyPlan; plan_position stays null when
     * the point has no plan.
     */
    private String plan_name;
    private String plan_position;
    /**
     * Raw "name-phone" text of the responsible person, split apart in onClick when tv_duty_people
     * is tapped.
     */
    private String inspectUserName;

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_disaster_info;
    }

    @Override
    protected void bindMVP() {
        mPresenter = new DisasterInfoPresenter(this);
        listPresenter = new TransferHeadListPresenter(this);
    }

    @Override
    public void initView() {
        // Arguments must come from newInstance; without a Bundle, getArguments() returns null and
        // this line throws.
        id = getArguments().getInt("id");
        DebugUtil.log("kl= ", "id=" + id);
        // Dismissed by both error callbacks and by onDataSuccess.
        loadingDialog = new LoadingDialog(getActivity(), -1, null);
        mPresenter.getData(id);

        // The counts request is keyed by "disaId" and carries the same point id as the detail
        // request.
        Map<String, Object> params = new HashMap<>();
        params.put("disaId", id);
        listPresenter.getData(params);
    }

    @Override
    public void onDataError(String errInfo) {
        loadingDialog.dismiss();
        DebugUtil.toast(errInfo);
    }

    @Override
    public void onDataSuccess(DisasterInfoBean.ObjectBean bean) {
        // Store the bean before showData, because showData and the later click handlers read the
        // field rather than the parameter.
        this.bean = bean;
        loadingDialog.dismiss();
        showData();
    }

    private void showData() {
        enterId = bean.getEnterId();
        tv_position_name.setText(StringUtil.empty(bean.getName()));

        tv_disaster_type.setText(StringUtil.empty(bean.getDisasterType()));

        // Maps levels 1 to 4 onto labels from most to least severe; any other value leaves the
        // level text empty.
        String pointLevel = "";
        if (bean.getPointLevel() == 1) {
            pointLevel = "特别严重";
        } else if (bean.getPointLevel() == 2) {
            pointLevel = "严重";
        } else if (bean.getPointLevel() == 3) {
            pointLevel = "较重";
        } else if (bean.getPointLevel() == 4) {
            pointLevel = "一般";
        }
        tv_level.setText(pointLevel);

        tv_risk_point.setText(StringUtil.empty(bean.getRiskName()));

        // Five region levels from province to village are joined with no separator. Each part
        // passes through StringUtil.empty first.
        String regionUnitName = StringUtil.empty(bean.getRegProvinceName()) + StringUtil.empty(bean.getRegCityName()) +
                StringUtil.empty(bean.getRegAreaName()) + StringUtil.empty(bean.getRegStreetName()) +
                StringUtil.empty(bean.getRegVillageName());
        tv_area.setText(regionUnitName);
        String address = StringUtil.empty(bean.getAddress());
        tv_disaster_address.setText(address);
        longitude = StringUtil.empty(bean.getLongitude());
        latitude = StringUtil.empty(bean.getLatitude());
        // The position link shows only when both coordinates are non-empty. Once hidden, it cannot
        // be clicked, so the navigation case in onClick is unreachable.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            tv_disaster_position.setVisibility(View.VISIBLE);
        } else {
            tv_disaster_position.setVisibility(View.GONE);
        }

        // The year suffix is always appended, so a missing start time shows only "年".
        tv_time.setText(StringUtil.empty(bean.getStartingTime()) + "年");

        tv_disaster_scale.setText(StringUtil.empty(bean.getScale()));

        tv_disaster_cause.setText(StringUtil.empty(bean.getInducingFactors()));

        tv_menace_position.setText(StringUtil.empty(bean.getThreatRange()));

        tv_signal.setText(StringUtil.empty(bean.getAlarmSignal()));
        tv_unit.setText(StringUtil.empty(bean.getDeptName()));
        tv_village_person_liable.setText(StringUtil.empty(bean.getVillageRespName()));

        String villageRespPhone = StringUtil.empty(bean.getVillageRespPhone());
        // An empty phone hides its link instead of showing blank text. The same rule applies to
        // the town and monitor phones below.
        if (!TextUtils.isEmpty(villageRespPhone)) {
            tv_village_person_phone.setText(villageRespPhone);
        } else {
            tv_village_person_phone.setVisibility(View.GONE);
        }

        tv_town_person_liable.setText(StringUtil.empty(bean.getTownRespName()));

        String townRespPhone = StringUtil.empty(bean.getTownRespPhone());
        if (!TextUtils.isEmpty(townRespPhone)) {
            tv_town_person_phone.setText(townRespPhone);
        } else {
            tv_town_person_phone.setVisibility(View.GONE);
        }

        tv_testing_people.setText(StringUtil.empty(bean.getMonitorUserName()));

        String monitorUserPhone = StringUtil.empty(bean.getMonitorUserPhone());
        if (!TextUtils.isEmpty(monitorUserPhone)) {
            tv_testing_phone.setText(monitorUserPhone);
        } else {
            tv_testing_phone.setVisibility(View.GONE);
        }

        inspectUserName = StringUtil.empty(bean.getInspectUserName());
        tv_duty_people.setText(inspectUserName);

        // Protection period in months: a start of "5" and an end of "9" give "5月-9月", and without
        // an end it gives "5月".
        String LateTime = StringUtil.empty(bean.getPreventEnd());
        if (!TextUtils.isEmpty(LateTime)) {
            tv_protect_date.setText(StringUtil.empty(bean.getPreventStart()) + "月-" + LateTime + "月");
        } else {
            tv_protect_date.setText(StringUtil.empty(bean.getPreventStart()) + "月");
        }

        // The plan is parsed only when the JSON string is non-empty. Otherwise the plan text,
        // plan_name and plan_position keep their earlier values.
        if (!TextUtils.isEmpty(StringUtil.empty(bean.getContingencyPlan()))) {
            contingencyPlan = new Gson().fromJson(StringUtil.empty(bean.getContingencyPlan()), ContingencyPlan.class);
            plan_name = contingencyPlan.getN();
            plan_position = contingencyPlan.getP();
            tv_reserve_plan.setText(StringUtil.empty(plan_name));
        }

        tv_testing_point.setText(StringUtil.empty(bean.getMoniName()));
        tv_measures.setText(StringUtil.empty(bean.getPreventMeasure()));
        tv_remarks.setText(StringUtil.empty(bean.getRemark()));

        list_dispatcherUser = bean.getDispatcherUserList();

        if (CollectionUtil.notEmpty(list_dispatcherUser)) {
            for (int i = 0; i < list_dispatcherUser.size(); i++) {
                String userName = list_dispatcherUser.get(i).getUserName();
                String phone = list_dispatcherUser.get(i).getPhone();

                // Rows are appended to ll_dispatcherUser without clearing it first, so each run of
                // showData adds a full set.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.disaster_dispatcher_user, null);

                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);

                tv_name.setText(userName);
                tv_phone.setText(phone);

                // The lambda captures this row's own name and phone, so each row dials its own
                // user through callContact.
                tv_phone.setOnClickListener(v -> callContact(userName, phone, v));

                ll_dispatcherUser.addView(view);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The phone cases copy a name and number into the shared fields before callPhone, because
        // call and dialPhone read only those fields.
        switch (v.getId()) {
            case R.id.tv_duty_people:   //责任人
                if (!TextUtils.isEmpty(inspectUserName)) {
                    // Splits on "-". "A-123" gives name "A" and phone "123"; text with no dash
                    // gives an empty phone, which callPhone reports as "no number".
                    String[] name_phone = inspectUserName.split("-");
                    userName = name_phone[0];
                    phone = name_phone.length > 1 ? name_phone[1] : "";
                    callPhone();
                }
                break;
            case R.id.tv_testing_phone:
                userName = StringUtil.empty(bean.getMonitorUserName());
                phone = StringUtil.empty(bean.getMonitorUserPhone());
                callPhone();
                break;
            case R.id.tv_village_person_phone:  //村负责人
                userName = StringUtil.empty(bean.getVillageRespName());
                phone = StringUtil.empty(bean.getVillageRespPhone());
                callPhone();
                break;
            case R.id.tv_town_person_phone: //乡镇（街道）负责人
                userName = StringUtil.empty(bean.getTownRespName());
                phone = StringUtil.empty(bean.getTownRespPhone());
                callPhone();
                break;
            case R.id.tv_disaster_position: //防灾点位置
                // At least one of the two map packages must be installed; otherwise the user sees
                // a toast and no dialog opens.
                if (!NaviUtil.isAvilible(getActivity(), "com.baidu.BaiduMap") &&
                        !NaviUtil.isAvilible(getActivity(), "com.autonavi.minimap")) {
                    Toast.makeText(getActivity(), "请安装高德地图、百度地图中的最少一个", Toast.LENGTH_LONG).show();
                    return;
                }
                // Passing this as the ViewClick lets viewClick wire the three rows of the navi_pop
                // layout.
                bottomDialog = new BottomDialog(getActivity(), R.layout.navi_pop, false, this);
                break;
            case R.id.tv_reserve_plan:  //预备方案
                // The plan position goes under the "gpsf" extra and is null when no plan was
                // parsed.
                Intent intent = new Intent(getActivity(), PdfViewerActivity2.class);
                intent.putExtra("gpsf", plan_position);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 请求权限，弹出系统dialog
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        // Runs only after callPhone has created and shown permissionDialog. The result callback
        // dismisses that dialog on both outcomes and goes on to call() only when permission is
        // granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            permissionDialog.dismiss();
                            call();
                        } else {
                            permissionDialog.dismiss();
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }

                    }
                });
    }

    /**
     * Dials whatever the phone field holds when the user confirms. Any exception, such as a
     * refused call intent, is printed and swallowed.
     */
    private void dialPhone() {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + this.phone);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation dialog naming the current userName; dialPhone runs only through its confirm
     * action.
     */
    private void call() {
        new CommonDialog(getActivity(), "拨打电话", "是否拨打" + userName + "的电话", "确定", "取消",
                this::dialPhone).show();
    }

    /**
     * Entry point for every call. An empty number shows a toast, granted permission goes straight
     * to confirmation, and otherwise an explanation dialog is shown while the system permission
     * request runs.
     */
    private void callPhone() {
        if (!TextUtils.isEmpty(phone)) {
            if (PermissionUtils.getCallPhonePermission(getActivity())) {
                call();
            } else {
                permissionDialog = new PermissionDescriptionDialog(getActivity(),
                        getActivity().getResources().getString(R.string.call_phone_permission),
                        getActivity().getResources().getString(R.string.call_phone_permission_content));
                permissionDialog.show();
                requestPermission();
            }
        } else {
            DebugUtil.toast("暂无电话号码");
        }
    }

    /**
     * Used by the dispatcher rows. It sets the shared target from the captured row values and then
     * takes the same path as the other phone links.
     */
    private void callContact(String userName, String phone, View view) {
        this.userName = userName;
        this.phone = phone;
        callPhone();
    }

    /**
     * Re-checks that the app is installed, because the dialog offers both apps even when only one
     * is present. The dialog is dismissed in every branch.
     */
    private void navigateToGaode(View view) {
        boolean isAvilible = NaviUtil.isAvilible(getActivity(), "com.autonavi.minimap");
        if (isAvilible) {
            if (StringUtils.isNotEmpty(latitude) && StringUtils.isNotEmpty(longitude)) {
                NaviUtil.goGaodeMap(getActivity(), latitude, longitude, "");
            } else {
                Toast.makeText(getActivity(), "当前位置返回异常", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), "请安装高德地图", Toast.LENGTH_LONG).show();
        }
        bottomDialog.dismiss();
    }

    private void navigateToBaidu(View view) {
        boolean isAvilible = NaviUtil.isAvilible(getActivity(), "com.baidu.BaiduMap");
        if (isAvilible) {
            if (StringUtils.isNotEmpty(latitude) && StringUtils.isNotEmpty(longitude)) {
                NaviUtil.goBaiduMap(getActivity(), latitude, longitude, "");
            } else {
                Toast.makeText(getActivity(), "当前位置返回异常", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), "请安装百度地图", Toast.LENGTH_LONG).show();
        }
        bottomDialog.dismiss();
    }

    /**
     * Cancel row of the navigation dialog.
     */
    private void dismissNaviDialog(View view) {
        bottomDialog.dismiss();
    }

    /**
     * Stores the id under "id", the key that initView reads.
     */
    public static DisasterInfoFragment newInstance(int id) {
        Bundle b = new Bundle();
        b.putInt("id", id);
        DisasterInfoFragment frag = new DisasterInfoFragment();
        frag.setArguments(b);
        return frag;
    }

    /**
     * Error callback of the counts request.
     */
    @Override
    public void onError(String error) {
        loadingDialog.dismiss();
        DebugUtil.toast(error);
    }

    @Override
    public void onSuccess(TransferPeopleNewBean.ObjectBean objectBean) {
        // Each line shows households and then people; 3 households with 10 people gives
        // "总数：3户(10)人". A null object leaves the counts unchanged.
        if (objectBean != null) {
            tv_total_number.setText("总数：" + objectBean.getTotalFamilyNum() + "户(" + objectBean.getTotalNum() + ")人");
            tv_local_number.setText("居家：" + objectBean.getLocalFamilyNum() + "户(" + objectBean.getLocalNum() + ")人");
            tv_out_number.setText("外来：" + objectBean.getOutFamilyNum() + "户(" + objectBean.getOutNum() + ")人");
            tv_go_out_number.setText("外出：" + objectBean.getGoOutFamilyNum() + "户(" + objectBean.getGoOutNum() + ")人");
        }
    }

    @Override
    public void viewClick(View v) {
        // Called with the inflated navi_pop view. It binds the two map rows and the cancel row to
        // their handlers.
        RelativeLayout mRlGaoDe = (RelativeLayout) v.findViewById(R.id.gaode_rl);
        RelativeLayout mRlBaiDu = (RelativeLayout) v.findViewById(R.id.baidu_rl);
        RelativeLayout mRlCancel = (RelativeLayout) v.findViewById(R.id.cancel);
        mRlGaoDe.setOnClickListener(this::navigateToGaode);
        mRlBaiDu.setOnClickListener(this::navigateToBaidu);
        mRlCancel.setOnClickListener(this::dismissNaviDialog);
    }

}
