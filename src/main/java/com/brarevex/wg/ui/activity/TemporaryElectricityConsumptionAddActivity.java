/*
 * Collects and submits an application for a temporary electricity work ticket. On start it loads
 * three things from the server: the inspection checklist through the presenter, the maximum
 * duration per grade, and the default approvers. It also fills the dates and hours with defaults.
 * Pickers for people, dates, times, assessment text and photos return through onActivityResult or
 * dialog callbacks, and they update fields that checkInfo reads later. Checklist answers arrive as
 * EventBus Risks events and fill parallel lists indexed by checklist position. checkInfo validates
 * the form, builds a FireParamBean with an inspection task and posts it, closing the screen on
 * success.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.JobTicketIView;
import com.brarevex.wg.modle.adapter.JobTicketAdapter;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.FireParamBean;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SelectByTypeAndIdRecord;
import com.brarevex.wg.modle.bean.other.SpecialOperatingVosRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;
import com.brarevex.wg.presenter.JobTicketPresenter;
import com.brarevex.wg.ui.dialog.FireUserInPutDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewHMSBottomDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.WorkUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * 临时用电作业票申请
 */
public class TemporaryElectricityConsumptionAddActivity extends JobTicketBaseActivity implements View.OnClickListener, JobTicketIView {

    public static final String TAG = "TemporaryElectricityConsumptionAddActivity";

    @ViewInject(id = R.id.ll_root, needClick = true)
    private LinearLayout ll_root;
    @ViewInject(id = R.id.ll_start_time_ymd, needClick = true)
    private LinearLayout ll_start_time_ymd;
    @ViewInject(id = R.id.tv_start_time_ymd)
    private TextView tv_start_time_ymd;
    @ViewInject(id = R.id.ll_end_time_ymd, needClick = true)
    private LinearLayout ll_end_time_ymd;
    @ViewInject(id = R.id.tv_end_time_ymd)
    private TextView tv_end_time_ymd;
    @ViewInject(id = R.id.ll_start_time_hms, needClick = true)
    private LinearLayout ll_start_time_hms;
    @ViewInject(id = R.id.tv_start_time_hms)
    private TextView tv_start_time_hms;
    @ViewInject(id = R.id.ll_end_time_hms, needClick = true)
    private LinearLayout ll_end_time_hms;
    @ViewInject(id = R.id.tv_end_time_hms)
    private TextView tv_end_time_hms;
    @ViewInject(id = R.id.ll_level, needClick = true)
    private LinearLayout ll_level;
    @ViewInject(id = R.id.tv_level)
    private TextView tv_level;
    @ViewInject(id = R.id.tv_apply_time)
    private TextView tv_apply_time;
    @ViewInject(id = R.id.ll_monitoring, needClick = true)
    private LinearLayout ll_monitoring;
    @ViewInject(id = R.id.tv_monitoring)
    private TextView tv_monitoring;
    @ViewInject(id = R.id.ll_counterpart, needClick = true)
    private LinearLayout ll_counterpart;
    @ViewInject(id = R.id.tv_counterpart)
    private TextView tv_counterpart;
    @ViewInject(id = R.id.et_assessment)
    private EditText et_assessment;
    @ViewInject(id = R.id.iv_assessment, needClick = true)
    private ImageView iv_assessment;
    @ViewInject(id = R.id.ll_assessment)
    private LinearLayout ll_assessment;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.tv_look_user, needClick = true)
    private TextView tv_look_user;
    @ViewInject(id = R.id.tv_confirm_users2_label)
    private TextView tv_confirm_users2_label;
    @ViewInject(id = R.id.ll_confirm_users2_single)
    private LinearLayout ll_confirm_users2_single;
    @ViewInject(id = R.id.tv_confirm_users1_label)
    private TextView tv_confirm_users1_label;
    @ViewInject(id = R.id.tv_confirm_users1, needClick = true)
    private TextView tv_confirm_users1;
    @ViewInject(id = R.id.iv_confirm_users_sel1, needClick = true)
    private ImageView iv_confirm_users_sel1;
    @ViewInject(id = R.id.tv_confirm_users3_label)
    private TextView tv_confirm_users3_label;
    @ViewInject(id = R.id.tv_confirm_users3, needClick = true)
    private TextView tv_confirm_users3;
    @ViewInject(id = R.id.iv_confirm_users_sel3, needClick = true)
    private ImageView iv_confirm_users_sel3;
    @ViewInject(id = R.id.ll_confirm_users)
    private LinearLayout ll_confirm_users;
    @ViewInject(id = R.id.tv_add_confirm_user, needClick = true)
    private TextView tv_add_confirm_user;
    @ViewInject(id = R.id.ll_fire_users)
    private LinearLayout ll_fire_users;
    @ViewInject(id = R.id.tv_add_fire_user, needClick = true)
    private TextView tv_add_fire_user;
    @ViewInject(id = R.id.card_signature_apply, needClick = true)
    private CardView card_signature_apply;
    @ViewInject(id = R.id.iv_signature_apply)
    private CustomShapeImageView iv_signature_apply;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    @ViewInject(id = R.id.tv_title1)
    private TextView tv_title1;
    @ViewInject(id = R.id.tv_title2)
    private TextView tv_title2;
    @ViewInject(id = R.id.tv_title3)
    private TextView tv_title3;
    @ViewInject(id = R.id.tv_title4)
    private TextView tv_title4;
    @ViewInject(id = R.id.tv_title5)
    private TextView tv_title5;
    @ViewInject(id = R.id.tv_title6)
    private TextView tv_title6;
    @ViewInject(id = R.id.tv_title8)
    private TextView tv_title8;

    @ViewInject(id = R.id.et_danger_tag)
    private EditText et_danger_tag;

    /**
     * Maximum work duration in hours, parsed in updateLevel from the grade list. It stays 0 until
     * that succeeds. Both the automatic end time in setEndDate and the duration check in checkInfo
     * use it.
     */
    private int typeDelayPosHour;
    /**
     * Set when the duration request fails and cleared on any successful response. While it is set,
     * checkInfo refuses to submit and requests the durations again.
     */
    private boolean timeLimitFailed;

    private JobTicketAdapter adapter;
    /**
     * Pairs of grade number and hour text from the duration request, cleared and refilled on each
     * successful response.
     */
    private List<Pair<Integer,String>> gradeList;

    /**
     * Stays null until getSubEnterprisesAll succeeds with a non-empty list. getSubCompany uses it
     * to choose between the company list screen and the org list of a single company.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

    /**
     * Dates as year-month-day. initView writes them without zero padding, while setYmd and
     * setEndDate write two-digit months and days.
     */
    private String startDate, endDate, nowDate;
    /**
     * Times as HH:mm:ss. initView sets whole hours, and the wheel dialog can set any value.
     * setTime splits them on ":" to preset the dialog.
     */
    private String startHms, endHms, nowHms;

    private JobTicketPresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * dangerList and the xj lists below are parallel. getDataOk gives each one slot per checklist
     * item in adapter order, and onEventCheckData writes all of them at the same position.
     */
    private List<HiddenDangers> dangerList;
    private List<String> xjContentList;
    private List<String> xjResultList;
    private List<List<String>> xjContentPhotoList;
    private List<String> xjDescList;

    /**
     * Fixed at 2 here, so updateLevel looks up grade typePos + 1 = 3, and the same value is sent
     * in the ticket.
     */
    private int typePos = 2;
    /**
     * Photo slot index remembered by openCamera, so the picture returned in onActivityResult lands
     * in the slot that was tapped.
     */
    private int icPos = 0;

    /**
     * Copy recipients. addCCView disables the add button once three rows exist. The list is
     * serialized to JSON as copyInformation only when it is not empty.
     */
    private List<SearchUserBarbarismRecord.ListBean> ccUsers;
    /**
     * Extra approvers added with the add button. The click handlers and addConfirmView keep
     * isNeedCheck = 1 on at most one bean among these, confirmUser1 and confirmUser3.
     */
    private List<SearchUserBarbarismRecord.ListBean> confirmUsers;
    private SearchUserBarbarismRecord.ListBean confirmUser1, confirmUser3, lookUser;
    /**
     * Workers, deduplicated by name. The list is created on the first addition, so it can still be
     * null when checkInfo runs.
     */
    private List<SpecialOperatingVosRecord.ListBean> fireUsers;

    /**
     * Routing code for picker results. 0 means workers, 1 an extra approver, 2 the supervising
     * confirmer, 3 the power supply unit approver and 5 the approval department approver. onClick
     * and getFireUser set it right before launching the picker.
     */
    private int isFireUser;
    /**
     * Uploaded URL of the applicant signature, set in upLoadImg for type 1. checkInfo will not
     * submit without it.
     */
    private String sign2;

    @ViewInject(id = R.id.et_work_num)
    private EditText et_work_num;
    @ViewInject(id = R.id.scroll_view)
    private NestedScrollView scroll_view;
    @ViewInject(id = R.id.fl_xj_layout)
    private FrameLayout fl_xj_layout;
    @ViewInject(id = R.id.fl_user_layout)
    private FrameLayout fl_user_layout;
    @ViewInject(id = R.id.et_work_place)
    private EditText et_work_place;
    @ViewInject(id = R.id.et_electric_place)
    private EditText et_electric_place;
    @ViewInject(id = R.id.et_power)
    private EditText et_power;
    @ViewInject(id = R.id.et_w)
    private EditText et_w;
    @ViewInject(id = R.id.et_work_content)
    private EditText et_work_content;
    @ViewInject(id = R.id.et_work_unit)
    private EditText et_work_unit;
    @ViewInject(id = R.id.et_work_unit_charge)
    private EditText et_work_unit_charge;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    @ViewInject(id = R.id.ll_cc_users)
    private LinearLayout ll_cc_users;
    @ViewInject(id = R.id.tv_add_cc_user, needClick = true)
    private TextView tv_add_cc_user;

    /**
     * Site guardian chosen under request 120. Only its id goes into the ticket; the name shown in
     * tv_monitoring is sent separately as text.
     */
    private SearchUserBarbarismRecord.ListBean siteBean;

    /**
     * Registers for EventBus here, and onDestroy unregisters, so checklist answers reach
     * onEventCheckData while the screen exists.
     */
    @Override
    public void init() {
        gradeList = new ArrayList<>();
        setTitleStr("临时用电");
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    /**
     * Starts three independent requests: checklist items (answered in getDataOk or the error
     * callbacks), the duration per grade, and the default approvers. Their replies may arrive in
     * any order.
     */
    @Override
    public void initData() {
        presenter.getListContent(7, 1);
        getTimeLimit();
        getDefaultUsers();
    }

    @Override
    public void initView() {
        // The right button opens the policy list for ticket type "7"; the callback arguments are
        // not used.
        setRightClickViews(BaseActivity.RIGHT_BUTTON.BUTTON_STRING, Arrays.asList(new Object[]{"政策法规"}), (position, view) -> showWorkPolicies(position, view));
        try {
            // The work number defaults to the current time formatted as yyyyMMddHHmmss, a 14-digit
            // string the user can edit.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            et_work_num.setText(sdf.format(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Calendar months are zero-based, hence the + 1. None of the parts is zero-padded, so a
        // single-digit month or day appears as one digit in nowDate.
        Calendar c = Calendar.getInstance();
        String yearNow = "" + c.get(Calendar.YEAR);
        String monthNow = "" + (c.get(Calendar.MONTH) + 1);
        String dayNow = "" + c.get(Calendar.DAY_OF_MONTH);
        String nowDate = yearNow + "-" + monthNow + "-" + dayNow;
        this.nowDate = nowDate;
        startDate = nowDate;
        endDate = nowDate;
        tv_start_time_ymd.setText(nowDate);
        tv_end_time_ymd.setText(startDate);


        // Start and end default to the next two whole hours of today. Example: at 09:40 nowHour is
        // 9, giving 10:00:00 and 11:00:00. At 22:10 the end would be 24, so both fall back to
        // 22:00:00 and 23:00:00.
        int nowHour = c.get(Calendar.HOUR_OF_DAY);
        int startHour = nowHour + 1;
        int endHour = nowHour + 2;
        if (startHour > 23 || endHour > 23) {
            startHour = 22;
            endHour = 23;
        }
        String startHourStr = "" + startHour;
        // Pads single-digit hours, for example 8 becomes "08", so the text matches the HH:mm:ss
        // pattern that setEndDate parses.
        if (startHourStr.length() == 1) {
            startHourStr = "0" + startHourStr;
        }
        String endHourStr = "" + endHour;
        if (endHourStr.length() == 1) {
            endHourStr = "0" + endHourStr;
        }
        String nowHms = startHourStr + ":00:00";
        this.nowHms = nowHms;
        startHms = nowHms;
        endHms = endHourStr+":00:00";
        tv_start_time_hms.setText(startHms);
        tv_end_time_hms.setText(endHms);

        // Camera taps call openCamera with the slot index, and gallery taps call openGallery with
        // the stored path.
        img_video.setLocalPick(this, "临时用电", position -> openCamera(position), path -> openGallery(path));

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobTicketAdapter(this);
        recycler_view.setAdapter(adapter);

        // The inspection checklist shows first. The people section stays hidden until
        // onEventCheckData finds every item answered.
        fl_xj_layout.setVisibility(View.VISIBLE);
        fl_user_layout.setVisibility(View.GONE);

        // Starts with the data label; onEventCheckData switches to the ticket label once every
        // item is answered.
        setTitleNoChange(false);

        // Only the two fixed approver slots 1 and 3 are used here. The second slot's label and row
        // are hidden, and the other two get this ticket's role texts.
        confirmUsers = new ArrayList<>();
        tv_confirm_users2_label.setVisibility(View.GONE);
        ll_confirm_users2_single.setVisibility(View.GONE);
        tv_confirm_users1_label.setText("配送电单位意见");
        tv_confirm_users1.setText("选择配送电单位审批人");
        tv_confirm_users3_label.setText("审批部门意见");
        tv_confirm_users3.setText("选择审批人");

        ccUsers = new ArrayList<>();
        // Loaded here so getSubCompany has a company list before the user taps a people picker.
        getSubEnterprisesAll();
    }

    private void showWorkPolicies(int position, View view) {
        WorkUtil.zyPolicies("7", this);
    }

    /**
     * Copies each sub-enterprise id and name into the record type that CompanyListUserActivity and
     * toOrgList expect. Only a response with code 1 and a non-empty list replaces companyList.
     * Errors are ignored, so getSubCompany asks again later.
     */
    private void getSubEnterprisesAll() {
        String enterId = "" + LoginUtil.getUserInfo().enterpriseId;
        HttpUtil.getInstance().getSubEnterprisesAll(enterId, "1")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SubEnterpriseAllRecord value) {
                if (value != null && value.code == 1) {
                    ArrayList<SubEnterpriseAllRecord.ObjectBean> list = value.object;
                    if (list != null && list.size() > 0) {
                        ArrayList<SubEnterpriseRecord.ObjectBean> list2 = new ArrayList<>();
                        for(SubEnterpriseAllRecord.ObjectBean bean : value.object) {
                            SubEnterpriseRecord.ObjectBean bean2 = new SubEnterpriseRecord.ObjectBean();
                            bean2.subEnterId = bean.id;
                            bean2.subEnterName = bean.name;
                            list2.add(bean2);
                        }
                        companyList = list2;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Validates the form in screen order and stops at the first problem with a toast. When
     * everything passes, it builds and posts the ticket.
     */
    private void checkInfo() {
        String wid = et_work_num.getText().toString().trim();
        if (TextUtils.isEmpty(wid)) {
            DebugUtil.toast("请输入作业编号！");
            return;
        }
        String startYmd = tv_start_time_ymd.getText().toString();
        // A date text containing "0000" is taken as not chosen.
        if (startYmd.contains("0000")) {
            DebugUtil.toast("请选择开始作业年月日！");
            return;
        }
        String endYmd = tv_end_time_ymd.getText().toString();
        if (endYmd.contains("0000")) {
            DebugUtil.toast("请选择结束作业年月日！");
            return;
        }
        // Each end is joined as "date time" and converted by DateUtil to milliseconds, so the two
        // instants can be compared.
        String startTime = startYmd + " " + tv_start_time_hms.getText().toString();
        String endTime = endYmd + " " + tv_end_time_hms.getText().toString();
        long l = DateUtil.getStringToDateh(startTime);
        long l2 = DateUtil.getStringToDateh(endTime);
        if (l2 < l) {
            DebugUtil.toast("结束时间不能早于开始时间！");
            return;
        }
        // Compared in milliseconds, for example 8 hours = 28,800,000. While typeDelayPosHour is
        // still 0, any end after the start is rejected. An end before the start is rejected
        // above. After a failed time-limit request it is asked again and nothing is sent.
        if (timeLimitFailed) {
            DebugUtil.toast("获取作业时长失败，请重试！");
            getTimeLimit();
            return;
        }
        if (l2 - l > typeDelayPosHour * 60 * 60 * 1000) {
            DebugUtil.toast("作业最长时长为" + typeDelayPosHour + "小时！");
            return;
        }

        // The guardian and the risk assessment are only checked for non-empty text.
        if (TextUtils.isEmpty(tv_monitoring.getText())) {
            DebugUtil.toast("请选择现场监护人");
            return;
        }
        if (TextUtils.isEmpty(et_assessment.getText())) {
            DebugUtil.toast("请输入风险评估");
            return;
        }

        String powerPoint = et_work_place.getText().toString().trim();
        if (TextUtils.isEmpty(powerPoint)) {
            DebugUtil.toast("请输入作业地点！");
            return;
        }

        String powerPoint2 = et_electric_place.getText().toString().trim();
        if (TextUtils.isEmpty(powerPoint2)) {
            DebugUtil.toast("请输入电源接入地点！");
            return;
        }

        String voltage = et_power.getText().toString().trim();
        if (TextUtils.isEmpty(voltage)) {
            DebugUtil.toast("请输入用电电压！");
            return;
        }

        String devicePower = et_w.getText().toString().trim();
        if (TextUtils.isEmpty(devicePower)) {
            DebugUtil.toast("请输入用电设备和功率！");
            return;
        }

        String dangerIdent = et_danger_tag.getText().toString().trim();
        if (TextUtils.isEmpty(dangerIdent)) {
            DebugUtil.toast("请输入危险辨识！");
            return;
        }

        String workContent = et_work_content.getText().toString().trim();
        if (TextUtils.isEmpty(workContent)) {
            DebugUtil.toast("请输入作业内容！");
            return;
        }

        String zyDept = et_work_unit.getText().toString().trim();
        if (TextUtils.isEmpty(zyDept)) {
            DebugUtil.toast("请输入作业单位！");
            return;
        }
        String zyDeptUserName = et_work_unit_charge.getText().toString().trim();
        if (TextUtils.isEmpty(zyDeptUserName)) {
            DebugUtil.toast("请输入作业单位负责人！");
            return;
        }
        // Stays null when no copy recipient was added, so the field is left unset on the ticket.
        String copyInformation = null;
        if (ccUsers.size() != 0) {
            copyInformation = GsonUtil.getGson().toJson(ccUsers);
        }


        // isSub turns true as soon as any checklist result lacks "已检查", and an empty result stops
        // validation first. Example: results ["已检查", "不涉及"] give isSub = true, so the worker and
        // approver checks below are skipped. ["已检查", "已检查"] keeps it false and makes them
        // required.
        boolean isSub = false;
        if (xjResultList == null) {
            DebugUtil.toast("请完成所有巡检信息巡检项！");
            return;
        }
        for (String xj : xjResultList) {
            if (TextUtils.isEmpty(xj)) {
                DebugUtil.toast("请完成所有巡检信息巡检项！");
                return;
            }
            if (!isSub) {
                if (!xj.contains("已检查")) {
                    isSub = true;
                }
            }
        }

        // The media check applies only when the layout reports exactly three slots. If all three
        // are empty, submission stops.
        List<String> mShowList = img_video.getLocalUpList();
        if (mShowList != null && mShowList.size() == 3) {
            if (TextUtils.isEmpty(mShowList.get(0)) && TextUtils.isEmpty(mShowList.get(1)) && TextUtils.isEmpty(mShowList.get(2))) {
                DebugUtil.toast("请选择现场视图！");
                return;
            }
        }

        if (!isSub) {
            if (fireUsers == null || fireUsers.size() == 0) {
                DebugUtil.toast("请选择作业人！");
                return;
            }
            if (confirmUser1 == null) {
                DebugUtil.toast("请选择配送电单位审批人！");
                return;
            }
            if (confirmUser3 == null) {
                DebugUtil.toast("请选择审批人！");
                return;
            }
            if (lookUser == null) {
                DebugUtil.toast("请选择监督确认人！");
                return;
            }
        }

        if (TextUtils.isEmpty(sign2)) {
            DebugUtil.toast("请添加申请人签名！");
            return;
        }

        // Items the user never answered with a danger stay null; they are dropped from a copy, so
        // dangerList keeps one slot per item. Walking backwards lets remove(i) run without shifting
        // indices that are still to be visited.
        List<HiddenDangers> reportedDangers = new ArrayList<>(dangerList);
        for (int i = reportedDangers.size() - 1; i >= 0; i--) {
            HiddenDangers dangers = reportedDangers.get(i);
            if (dangers == null) {
                reportedDangers.remove(i);
            }
        }

        // The inspection task carries several parts. The checklist texts, results, media paths,
        // descriptions and photo lists go in as JSON strings. The user's name, id and enterprise
        // go in as text. The non-null dangers are passed as a list.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        UpLoadParamBean upLoadParamBean = new UpLoadParamBean(GsonUtil.getGson().toJson(xjContentList),
                GsonUtil.getGson().toJson(xjResultList),
                GsonUtil.getGson().toJson(mShowList), GsonUtil.getGson().toJson(xjDescList),
                getTxt(et_desc), GsonUtil.getGson().toJson(xjContentPhotoList),
                userInfo.userName+"", userInfo.id+"", userInfo.enterpriseId+"", reportedDangers);
        // Approvers are collected only when no danger was recorded. With any danger, the ticket
        // goes out with an empty worker list and no approvers.
        List<SearchUserBarbarismRecord.ListBean> listBeanList = new ArrayList<>();
        List<SpecialOperatingVosRecord.ListBean> workers = fireUsers;
        if (reportedDangers != null && reportedDangers.size()==0) {
            if (confirmUser1 != null && confirmUser3 != null) {
                // sort 1 and 3 with their showName tag the two fixed approvers with their roles
                // before they head the list.
                confirmUser1.sort = 1;
                confirmUser1.showName = "配送电单位意见";
                listBeanList.add(confirmUser1);
                confirmUser3.sort = 3;
                confirmUser3.showName = "审批部门意见";
                listBeanList.add(confirmUser3);
            }
            listBeanList.addAll(confirmUsers);
            // isHasLook starts true when lookUser is null, so nothing is appended. Otherwise
            // lookUser is appended unless a listed bean has both its id and its type. A fixed
            // approver of type 1 with the same id does not count as a match for a lookUser of type
            // 2.
            boolean isHasLook = lookUser == null;
            for (SearchUserBarbarismRecord.ListBean bean : listBeanList) {
                if (!isHasLook && bean.id == lookUser.id && bean.type == lookUser.type) {
                    isHasLook = true;
                    break;
                }
            }
            if (!isHasLook) {
                listBeanList.add(lookUser);
            }
        } else if (fireUsers != null) {
            workers = new ArrayList<>();
        }
        // Dates and times are read back from the text views rather than from startDate and
        // startHms, so they match what the user sees. typeDelayPosHour goes along as the duration
        // limit, and typePos + 1 is the same grade used in updateLevel.
        FireParamBean bean2 = new FireParamBean(7, userInfo.enterpriseId, getTxt(et_work_num),
                1, userInfo.id, userInfo.userName,sign2,
                getTxt(tv_start_time_ymd) + " " + getTxt(tv_start_time_hms)
                ,getTxt(tv_end_time_ymd) + " " + getTxt(tv_end_time_hms)
                ,(typePos+1),getTxt(et_work_place),"",
                getTxt(et_work_content), DateUtil.getNowTime(),typeDelayPosHour,
                workers, listBeanList, siteBean == null ? null : ""+siteBean.id, tv_monitoring.getText().toString(), tv_counterpart.getText().toString(),et_assessment.getText().toString());
        // Fields not taken by the constructor are set afterwards, including the inspection task
        // and the copy recipients.
        bean2.powerPoint = getTxt(et_electric_place);
        bean2.voltage = getTxt(et_power);
        bean2.devicePower = getTxt(et_w);
        bean2.dangerIdent = getTxt(et_danger_tag);
        bean2.tZyInspectTask = upLoadParamBean;
        bean2.zyDept = et_work_unit.getText().toString();
        bean2.zyDeptUserName = et_work_unit_charge.getText().toString();
        bean2.copyInformation = copyInformation;
        // Every outcome below dismisses the loading dialog.
        loadingDialog.show();
        HttpUtil.getInstance().addFireWork(bean2)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CommitsRecord value) {
                loadingDialog.dismiss();
                // Only code 1 counts as success. It posts MainBus.JobTicket over EventBus and
                // closes the screen. Any other code or an error shows the network message and
                // keeps the form.
                if (value != null && value.code == 1) {
                    DebugUtil.toast("创建成功~");
                    EventBus.getDefault().post(new MainBus.JobTicket());
                    finish();
                } else {
                    DebugUtil.toast("网络异常~");
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
    }

    /**
     * Passed true once every checklist item is answered, which switches the button to the ticket
     * label; false shows the data label.
     */
    private void setTitleNoChange(boolean changeData) {
        if (changeData) {
            tv_commit.setText("提交作业票");
        } else {
            tv_commit.setText("提交数据");
        }
    }

    /**
     * Reads the default approvers for ticket type 7, stored on the server as a JSON array in the
     * first record's content.
     */
    private void getDefaultUsers() {
        String enterId = "" + LoginUtil.getUserInfo().enterpriseId;
        HttpUtil.getInstance().selectByTypeAndId(enterId, "7", "7")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SelectByTypeAndIdRecord value) {
                if (value != null && value.code == 1) {
                    ArrayList<SelectByTypeAndIdRecord.ObjectBean> list = value.object;
                    if (list != null && list.size() > 0) {
                        SelectByTypeAndIdRecord.ObjectBean bean = value.object.get(0);
                        // Each entry's label picks a slot. "监督确认人" sets lookUser with type 2, and
                        // the other two labels set confirmUser1 or confirmUser3 with type 1 and
                        // show their selectors. Only userName and userId are copied, and a later
                        // entry with the same label replaces an earlier one.
                        if (!TextUtils.isEmpty(bean.content)) {
                            try {
                                JSONArray array = new JSONArray(bean.content);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.optJSONObject(i);
                                    String label = object.optString("label");
                                    if (TextUtils.equals("监督确认人", label)) {
                                        lookUser = new SearchUserBarbarismRecord.ListBean();
                                        lookUser.userName = object.optString("userName");
                                        lookUser.userId = object.optInt("userId");
                                        lookUser.type = 2;
                                        tv_look_user.setText(lookUser.userName);
                                    } else if (TextUtils.equals("配送电单位意见", label)) {
                                        confirmUser1 = new SearchUserBarbarismRecord.ListBean();
                                        confirmUser1.userName = object.optString("userName");
                                        confirmUser1.userId = object.optInt("userId");
                                        confirmUser1.type = 1;
                                        tv_confirm_users1.setText(confirmUser1.userName);
                                        iv_confirm_users_sel1.setVisibility(View.VISIBLE);
                                    } else if (TextUtils.equals("审批部门意见", label)) {
                                        confirmUser3 = new SearchUserBarbarismRecord.ListBean();
                                        confirmUser3.userName = object.optString("userName");
                                        confirmUser3.userId = object.optInt("userId");
                                        confirmUser3.type = 1;
                                        tv_confirm_users3.setText(confirmUser3.userName);
                                        iv_confirm_users_sel3.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Marks one default approver as the one needing check, preferring
                                // confirmUser1; if only confirmUser3 came back, it gets the mark.
                                // A JSON error keeps whatever was parsed before it.
                                if (confirmUser1 != null) {
                                    iv_confirm_users_sel1.setSelected(true);
                                    confirmUser1.isNeedCheck = 1;
                                } else if (confirmUser3 != null) {
                                    iv_confirm_users_sel3.setSelected(true);
                                    confirmUser3.isNeedCheck = 1;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * With no companies loaded, a message shows and the list is requested again. With one, the
     * company list is skipped and the org list opens directly. reqCode is passed through so
     * onActivityResult can route the chosen person.
     */
    private void getSubCompany(int reqCode) {
        if (companyList != null && companyList.size() > 0) {
            if (companyList.size() == 1) {
                toOrgList(reqCode, companyList.get(0));
            } else {
                Intent intent = new Intent(this, CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent, reqCode);
                IntentUtil.startAnim(this);
            }
        } else if (companyList == null) {
            DebugUtil.toast("网络异常~");
            getSubEnterprisesAll();
        }
    }

    /**
     * Opens the person picker for one enterprise, and its result comes back under the same
     * reqCode.
     */
    private void toOrgList(int reqCode, SubEnterpriseRecord.ObjectBean bean) {
        Intent intent = new Intent(TemporaryElectricityConsumptionAddActivity.this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", bean.subEnterId + "");
        intent.putExtra("enterpriseName", bean.subEnterName);
        startActivityForResult(intent, reqCode);
        IntentUtil.startAnim(this);
    }

    /**
     * Every result goes to SmartMediaPicker first. The request codes below are matched only when
     * it returns no paths.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> mOutMPathList = SmartMediaPicker.getResultData(TemporaryElectricityConsumptionAddActivity.this, requestCode, resultCode, data);
        if (mOutMPathList != null && mOutMPathList.size() > 0) {
            // Only the first picked path is used. Without Wi-Fi or 4G the picture is dropped
            // unless the layout is in offline mode.
            String image = mOutMPathList.get(0);
            if (!JudgeNetUtil.hasNetWithWiFiOr4G(this)) {
                if (!img_video.isOffLineModel()) {
                    DebugUtil.toast("请检查网络~");
                    return;
                }
            }
            img_video.setLocalImgByIndex(icPos, image, true);
        } else if (requestCode == 100 && resultCode == 101) {
            if (data != null) {
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                if (isFireUser == 1) {
                    boolean bb = false;
                    // Extra approvers are deduplicated by id; a duplicate only shows a toast.
                    for (SearchUserBarbarismRecord.ListBean b : confirmUsers) {
                        if (b.id == bean.id) {
                            bb = true;
                            break;
                        }
                    }
                    if (!bb) {
                        confirmUsers.add(bean);
                        addConfirmView();
                    } else {
                        DebugUtil.toast("已经添加过了~");
                    }
                } else if (isFireUser == 2) {
                    lookUser = bean;
                    tv_look_user.setText(bean.userName);
                } else if (isFireUser == 3) {
                    // The replaced approver's isNeedCheck carries over to the new bean. If there
                    // are no extra approvers and the other fixed slot is empty, the new one gets
                    // the mark, so a sole approver is marked.
                    int isCheck = confirmUser1 == null ? 0 : confirmUser1.isNeedCheck;
                    confirmUser1 = bean;
                    confirmUser1.isNeedCheck = isCheck;
                    tv_confirm_users1.setText(bean.userName);
                    iv_confirm_users_sel1.setVisibility(View.VISIBLE);
                    if ((confirmUsers == null || confirmUsers.size() == 0) && confirmUser3 == null) {
                        confirmUser1.isNeedCheck = 1;
                        iv_confirm_users_sel1.setSelected(true);
                    }
                } else if (isFireUser == 5) {
                    // Mirrors the branch above for the approval department slot, checking
                    // confirmUser1 instead of confirmUser3.
                    int isCheck = confirmUser3 == null ? 0 : confirmUser3.isNeedCheck;
                    confirmUser3 = bean;
                    confirmUser3.isNeedCheck = isCheck;
                    tv_confirm_users3.setText(bean.userName);
                    iv_confirm_users_sel3.setVisibility(View.VISIBLE);
                    if ((confirmUsers == null || confirmUsers.size() == 0) && confirmUser1 == null) {
                        confirmUser3.isNeedCheck = 1;
                        iv_confirm_users_sel3.setSelected(true);
                    }
                }
            }
        } else if (requestCode == 101 && resultCode == 102) {
            // A worker picked from the system list. addFireUser accepts it only while isFireUser
            // is 0.
            SpecialOperatingVosRecord.ListBean bean = data.getParcelableExtra("bean");
            addFireUser(bean);
        }  else if (requestCode == 120 && resultCode == 101) { // 选择监护人
            if (data != null) {
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                // Kept as a whole bean because checkInfo sends its id.
                siteBean = bean;
                tv_monitoring.setText(bean.userName);
            }
        } else if (requestCode == 130 && resultCode == 101) {
            if (data != null) {
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                // Only the name is kept for the counterpart, and it is sent as text.
                tv_counterpart.setText(bean.userName);
            }
        } else if (requestCode == 140 && resultCode == 101) {
            if (data != null) {
                ArrayList<SelectByTypeAndIdRecord.ObjectBean> dataList = data.getParcelableArrayListExtra("result");
                // Joins the chosen assessment contents with commas; for example "A", "B", "C"
                // becomes "A,B,C". An empty or missing list clears the field.
                StringBuffer buffer = new StringBuffer();
                if (dataList != null && dataList.size() > 0) {
                    int size = dataList.size();
                    for (int i = 0 ; i < size; i++){
                        if(i == 0){
                            buffer.append(dataList.get(i).content);
                        }else{
                            buffer.append(","+dataList.get(i).content);
                        }
                    }
                }
                et_assessment.setText(buffer.toString());
            }
        } else if (requestCode == 150 && resultCode == 101) {
            if (data != null) {
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                boolean bb = false;
                for (SearchUserBarbarismRecord.ListBean b : ccUsers) {
                    if (b.id == bean.id) {
                        bb = true;
                        break;
                    }
                }
                if (!bb) {
                    // A userId of 0 is filled from id before the bean is stored and later
                    // serialized into copyInformation.
                    if (bean.userId == 0) {
                        bean.userId = bean.id;
                    }
                    ccUsers.add(bean);
                    addCCView();
                } else {
                    DebugUtil.toast("已经添加过了~");
                }
            }
        }
    }

    /**
     * Rebuilds all copy rows from ccUsers, so row numbers and the captured delete positions match
     * the list after every change. With three rows the add button is disabled and greyed. A delete
     * brings the count back to two and re-enables it.
     */
    private void addCCView() {
        ll_cc_users.removeAllViews();
        for (int i = 0; i < ccUsers.size(); i++) {
            SearchUserBarbarismRecord.ListBean bean = ccUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            View iv_sel = view.findViewById(R.id.iv_sel);
            iv_sel.setVisibility(View.GONE);
            tv_name.setText("抄送人"+(i+1)+"："+bean.userName);
            int pos = i;
            view.findViewById(R.id.iv_delete).setOnClickListener(view1 -> deleteCcUser(pos, view1));
            ll_cc_users.addView(view);
        }
        if (ll_cc_users.getChildCount() > 2) {
            tv_add_cc_user.setEnabled(false);
            tv_add_cc_user.setBackgroundResource(R.drawable.bg_drawable_999);
        } else {
            tv_add_cc_user.setEnabled(true);
            tv_add_cc_user.setBackgroundResource(R.drawable.bg_drawable_blue);
        }
    }

    /**
     * Does nothing unless isFireUser is 0, so only the worker pickers can add here. Names are
     * compared with equals, so the same name entered by hand and picked from the system list
     * counts as a duplicate.
     */
    private void addFireUser(SpecialOperatingVosRecord.ListBean bean) {
        if (isFireUser != 0) return;
        if (fireUsers == null) {
            fireUsers = new ArrayList<>();
            fireUsers.add(bean);
            addFireView(bean);
        } else {
            boolean bb = false;
            for (SpecialOperatingVosRecord.ListBean b : fireUsers) {
                if (b.name.equals(bean.name)) {
                    bb = true;
                    break;
                }
            }
            if (!bb) {
                fireUsers.add(bean);
                addFireView(bean);
            } else {
                DebugUtil.toast("已经添加过了~");
            }
        }
    }

    /**
     * The argument is not used. All worker rows are rebuilt from fireUsers, showing "暂无" for an
     * empty work kind or certificate number.
     */
    private void addFireView(SpecialOperatingVosRecord.ListBean bean2) {
        ll_fire_users.removeAllViews();
        for (int i = 0; i < fireUsers.size(); i++) {
            SpecialOperatingVosRecord.ListBean bean = fireUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_special_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText("姓名："+bean.name);
            TextView tv_kind = view.findViewById(R.id.tv_kind);
            tv_kind.setText("工种："+(TextUtils.isEmpty(bean.workKind) ? "暂无" : bean.workKind));
            TextView tv_num = view.findViewById(R.id.tv_num);
            tv_num.setText("证件号："+(TextUtils.isEmpty(bean.certNum) ? "暂无" : bean.certNum));

            int pos = i;
            view.findViewById(R.id.iv_delete).setOnClickListener(view1 -> deleteFireUser(pos, view1));
            ll_fire_users.addView(view);
        }
    }

    /**
     * Receives one checklist answer from the detail screen. The lists must already exist from
     * getDataOk, and risks.position must be within their size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckData(MainBus.Risks risks) {

        int position = risks.position;
        String msg = risks.riskContent;
        List<String> photoUrls = risks.urlPath;
        String desc = risks.strQk;
        HiddenDangers dan = risks.dan;
        // A danger, when present, is tagged with this ticket type as its source before it is
        // stored.
        if (dan != null) {
            dan.source = "临时用电";
        }

        xjResultList.set(position, msg);
        xjContentPhotoList.set(position, photoUrls);
        xjDescList.set(position, desc);
        dangerList.set(position, dan);
        // The adapter bean at the same position gets the result, photos, description and local and
        // remote media lists, so the row redraws with them.
        SelectByTypeAndIdRecord.ObjectBean bean = (SelectByTypeAndIdRecord.ObjectBean) adapter.getList().get(position);
        bean.inspectResult = msg;
        bean.inspectUrl = photoUrls;
        bean.inspectDesc = desc;
        bean.localList = risks.resultLocal;
        bean.netList = risks.resultNet;
        adapter.notifyDataSetChanged();

        // The people section appears only when every result contains "已检查" or "不涉及". Example:
        // ["已检查", ""] hides it, while ["不涉及", "已检查"] shows it and switches the commit label.
        boolean bb = true;
        for (String s : xjResultList) {
            if (TextUtils.isEmpty(s) || (!s.contains("已检查") && !s.contains("不涉及"))) {
                bb = false;
                break;
            }
        }
        fl_user_layout.setVisibility(bb ? View.VISIBLE : View.GONE);
        setTitleNoChange(bb);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Routes clicks by view id. The four people pickers set isFireUser first, so the shared
     * request 100 result reaches the right slot.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_root:
                KeyBoardUtil.dismissSoftKeyboard(this);
                break;
            case R.id.ll_start_time_ymd:
                setYmd(true);
                break;
            case R.id.ll_end_time_ymd:
                setYmd(false);
                break;
            case R.id.ll_start_time_hms:
                setTime(true);
                break;
            case R.id.ll_end_time_hms:
                setTime(false);
                break;
            // Requests 120, 130 and 150 pass through getSubCompany to a picker whose result
            // arrives with result code 101.
            case R.id.ll_monitoring: // 选择现场监护人
                getSubCompany(120);
                break;
            case R.id.ll_counterpart: // 选择现场对口人
                getSubCompany(130);
                break;
            case R.id.iv_assessment:
                getAssessment(140);
                break;
            case R.id.tv_add_fire_user:
                getFireUser();
                break;
            case R.id.tv_look_user:
                isFireUser = 2;
                toConfirmOrLookUser(2);
                break;
            case R.id.tv_confirm_users1:
                isFireUser = 3;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_confirm_users3:
                isFireUser = 5;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_add_confirm_user:
                isFireUser = 1;
                toConfirmOrLookUser(1);
                break;
            // Moves the single approval mark to confirmUser1 and clears it on confirmUser3 and
            // every extra approver. The next case does the same for confirmUser3.
            case R.id.iv_confirm_users_sel1:
                iv_confirm_users_sel1.setSelected(true);
                iv_confirm_users_sel3.setSelected(false);
                if (confirmUser1 != null) {
                    confirmUser1.isNeedCheck = 1;
                }
                if (confirmUser3 != null) {
                    confirmUser3.isNeedCheck = 0;
                }
                for (SearchUserBarbarismRecord.ListBean bean : confirmUsers) {
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                break;
            case R.id.iv_confirm_users_sel3:
                iv_confirm_users_sel1.setSelected(false);
                iv_confirm_users_sel3.setSelected(true);
                if (confirmUser1 != null) {
                    confirmUser1.isNeedCheck = 0;
                }
                if (confirmUser3 != null) {
                    confirmUser3.isNeedCheck = 1;
                }
                for (SearchUserBarbarismRecord.ListBean bean : confirmUsers) {
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                break;
            case R.id.card_signature_apply:// 确认签名
                getSign(1);
                break;
            case R.id.card_signature_opinion:
                getSign(2);
                break;
            case R.id.tv_commit:
                checkInfo();
                break;
            case R.id.tv_add_cc_user:
                getSubCompany(150);
                break;
        }
    }

    /**
     * Requests assessment items for ticket type 7, and the result arrives under request 140.
     */
    private void getAssessment(int code) {
        Intent intent = new Intent(TemporaryElectricityConsumptionAddActivity.this, JobTicketAssessmentActivity.class);
        intent.putExtra("types", 7);
        startActivityForResult(intent, code);
        IntentUtil.startAnim(TemporaryElectricityConsumptionAddActivity.this);
    }

    /**
     * Removes the bean and its row, then addConfirmView rebuilds the list so the remaining rows
     * get new numbers and delete positions.
     */
    private void deleteConfirmUser(int position, View view) {
        confirmUsers.remove(position);
        ll_confirm_users.removeViewAt(position);
        addConfirmView();
    }

    /**
     * The same pattern for workers: addFireView rebuilds every row from fireUsers.
     */
    private void deleteFireUser(int position, View view) {
        fireUsers.remove(position);
        ll_fire_users.removeViewAt(position);
        addFireView(null);
    }

    /**
     * addCCView rebuilds the rows and re-enables the add button once fewer than three remain.
     */
    private void deleteCcUser(int position, View view) {
        ccUsers.remove(position);
        addCCView();
    }

    /**
     * If an extra approver holds the mark, both fixed selectors are cleared, so at most one
     * approver stays marked. Then every row is rebuilt, with each selector showing its bean's
     * mark.
     */
    private void addConfirmView() {
        boolean bb = false;
        if (confirmUsers.size() > 0) {
            for (SearchUserBarbarismRecord.ListBean bean : confirmUsers) {
                if (bean.isNeedCheck == 1) {
                    bb = true;
                    break;
                }
            }
        }
        if (bb) {
            iv_confirm_users_sel1.setSelected(false);
            iv_confirm_users_sel3.setSelected(false);
            if (confirmUser1 != null) {
                confirmUser1.isNeedCheck = 0;
            }
            if (confirmUser3 != null) {
                confirmUser3.isNeedCheck = 0;
            }
        }
        ll_confirm_users.removeAllViews();
        for (int i = 0; i < confirmUsers.size(); i++) {
            SearchUserBarbarismRecord.ListBean bean = confirmUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText("审批人"+(i+1)+"："+bean.userName);
            int pos = i;
            view.findViewById(R.id.iv_delete).setOnClickListener(view12 -> deleteConfirmUser(pos, view12));
            View iv_sel = view.findViewById(R.id.iv_sel);
            iv_sel.setSelected(bean.isNeedCheck == 1);
            // Tapping a row clears the mark on every other extra approver and toggles its own, so
            // tapping a marked row leaves none marked. The rebuild then clears the fixed slots if
            // this row is now marked.
            iv_sel.setOnClickListener(view1 -> {
                for (int j = 0; j < confirmUsers.size(); j++) {
                    if (pos != j) {
                        confirmUsers.get(j).isNeedCheck = 0;
                    }
                }
                if (!view1.isSelected()) {
                    view1.setSelected(true);
                    bean.isNeedCheck = 1;
                } else {
                    view1.setSelected(false);
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
            });
            ll_confirm_users.addView(view);
        }
    }

    /**
     * Opens the system worker list, and the pick returns under request 101 with result 102.
     */
    private void toFireLookUser() {
        Intent intent = new Intent(TemporaryElectricityConsumptionAddActivity.this, JobTicketSpecialUserActivity.class);
        startActivityForResult(intent, 101);
        IntentUtil.startAnim(TemporaryElectricityConsumptionAddActivity.this);
    }

    /**
     * Presets the calendar with the parts of the current start or end date. The picked month and
     * day are zero-padded; for example, month index 2 and day 7 give "03" and "07". A new start
     * date recomputes the end from the duration limit, while a new end date is taken as it is.
     */
    private void setYmd(boolean start) {
        String date = start ? startDate : endDate;
        String[] split = date.split("-");
        showCalendarDialog(split, true, (view, year, monthOfYear, dayOfMonth) -> {
            String mmStr = (monthOfYear+1)+"";
            if (mmStr.length() == 1) {
                mmStr = "0"+mmStr;
            }
            String ddStr = dayOfMonth+"";
            if (ddStr.length() == 1) {
                ddStr = "0"+ddStr;
            }
            String dateStr = year + "-"+mmStr+"-"+ddStr;
            if (start) {
                startDate = dateStr;
                tv_start_time_ymd.setText(dateStr);
                setEndDate();
            } else {
                endDate = dateStr;
                tv_end_time_ymd.setText(dateStr);
            }
        });
    }

    /**
     * 设置开始/结束时分秒
     * @param start 是否开始
     */
    private void setTime(boolean start)  {
        // Splits the stored HH:mm:ss into hour, minute and second to preset the wheel, then joins
        // the dialog's hh, mm and ss strings back. As in setYmd, only a start change recomputes
        // the end.
        String date = start ? startHms : endHms;
        String[] split = date.split(":");
        int hour = Integer.parseInt(split[0]);
        int minute = Integer.parseInt(split[1]);
        int second = Integer.parseInt(split[2]);
        new WheelViewHMSBottomDialog(this, hour, minute, second, (hourOfDay, minute1, second1, hh, mm, ss) -> {
            String hmsString = hh + ":"+mm+":"+ss;
            if (start) {
                startHms = hmsString;
                tv_start_time_hms.setText(hmsString);
                setEndDate();
            } else {
                endHms = hmsString;
                tv_end_time_hms.setText(hmsString);
            }
        }).show();
    }

    /**
     * Sets the end to the start plus typeDelayPosHour hours. Example: a start of 22:00:00 with an
     * 8-hour limit gives 06:00:00, and the end date moves to the next day. A parse failure is
     * caught and leaves the end fields unchanged.
     */
    private void setEndDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(startDate + " " + startHms);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.HOUR, typeDelayPosHour);// 加上作业最长时长
            String endTime = sdf.format(c.getTime());
            String[] sss = endTime.split(" ");
            endDate = sss[0];
            endHms = sss[1];
            tv_end_time_ymd.setText(endDate);
            tv_end_time_hms.setText(endHms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both dialog paths reset isFireUser to 0 so addFireUser accepts the worker. A worker entered
     * by hand is added at once; a system pick arrives later in onActivityResult.
     */
    private void getFireUser() {
        new FireUserInPutDialog(this, new FireUserInPutDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick(SpecialOperatingVosRecord.ListBean bean) {
                isFireUser = 0;
                addFireUser(bean);
            }

            @Override
            public void onSelSystemClick() {
                isFireUser = 0;
                toFireLookUser();
            }
        }).show();
    }

    /**
     * Uploads the signed image file. The loading dialog stays open until the upload callback
     * dismisses it.
     */
    private void getSign(int type) {
        new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void refue() {

            }

            @Override
            public void signOk(File file) {
                DebugUtil.logTest(TAG, "file size="+file.length());
                loadingDialog.show();
                upLoadImg(file.getPath(), type);
            }
        }).show();
    }

    /**
     * Uploads under the "hycg/" prefix, and a missing URL or failed response shows the network
     * message. For type 1 the URL goes to sign2, and the loaded image replaces the signature card.
     * Other types only close the dialog.
     */
    private void upLoadImg(String img, final int type) {
        QiNiuUploadUtil.upLoadImg(img, "hycg/", true, (sign, info, resJson) -> {
            if (TextUtils.isEmpty(sign) || info == null || !info.isOK()) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
                return;
            }
            loadingDialog.dismiss();
            if (type == 1) {
                sign2 = sign;
                card_signature_apply.setVisibility(View.GONE);
                iv_signature_apply.setVisibility(View.VISIBLE);
                GlideUtil.loadPic(TemporaryElectricityConsumptionAddActivity.this, sign, -1, iv_signature_apply);
            }
        }, null);
    }

    /**
     * Launches the camera picker, and the photo path comes back through onActivityResult.
     */
    private void openCamera(int position) {
        icPos = position;
        SmartMediaPicker.Builder mediaPicker = SmartMediaPicker.builder(TemporaryElectricityConsumptionAddActivity.this);
        mediaPicker.withMediaPickerType(MediaPickerEnum.CAMERA);
        mediaPicker.build().show();
    }


    private void openGallery(String path) {
        GalleryUtil.toGallery(TemporaryElectricityConsumptionAddActivity.this, path, img_video);
    }

    /**
     * Picks the hour text whose grade equals typePos + 1, falling back to the first pair. Example:
     * pairs (1,"8"), (2,"4") and (3,"2") give "2", so typeDelayPosHour becomes 2, the label reads
     * "2小时" and the end moves to the start plus two hours. An empty list or non-numeric text ends
     * in a caught parse exception, which keeps the old limit and end time.
     */
    private void updateLevel() {
        try {
            String timePx = null;
            if (gradeList != null && gradeList.size() > 0) {
                for (int i = 0; i < gradeList.size(); i++) {
                    Pair<Integer, String> key = gradeList.get(i);
                    int key2 = key.first;
                    if (key2 == typePos+1) {
                        timePx = key.second;
                        break;
                    }
                }
                if (TextUtils.isEmpty(timePx)) {
                    Pair<Integer, String> key = gradeList.get(0);
                    timePx = key.second;
                }
            }
            typeDelayPosHour = Integer.parseInt(timePx);
            tv_apply_time.setText(timePx + "小时");
            setEndDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the trimmed text of any TextView, including EditText, which is a subclass, and null
     * for any other object.
     */
    private String getTxt(Object txt) {
        if (txt instanceof EditText) {
            return ((EditText) txt).getText().toString().trim();
        } else if (txt instanceof TextView) {
            return ((TextView) txt).getText().toString().trim();
        } else {
            return null;
        }
    }

    /**
     * type 2 opens the picker for the supervising confirmer and 1 the picker for approvers. Every
     * role returns under request 100 with result 101.
     */
    private void toConfirmOrLookUser(int type) {
        Intent intent = new Intent(TemporaryElectricityConsumptionAddActivity.this, JobTicketUserActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(TemporaryElectricityConsumptionAddActivity.this);
    }

    /**
     * Loads the durations for ticket type 7 as a JSON array of grade and content. Any success
     * response clears the failure flag, even when code is not 1. gradeList is cleared before
     * parsing, and updateLevel runs even if parsing stopped partway, using the pairs read so far.
     */
    private void getTimeLimit() {
        String enterId = "" + LoginUtil.getUserInfo().enterpriseId;
        HttpUtil.getInstance().selectByTypeAndId(enterId, "7", "6")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SelectByTypeAndIdRecord value) {
                timeLimitFailed = false;
                if (value != null && value.code == 1) {
                    ArrayList<SelectByTypeAndIdRecord.ObjectBean> list = value.object;
                    if (list != null && list.size() > 0) {
                        SelectByTypeAndIdRecord.ObjectBean bean = value.object.get(0);
                        if (!TextUtils.isEmpty(bean.content)) {
                            try {
                                gradeList.clear();
                                JSONArray array = new JSONArray(bean.content);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.optJSONObject(i);
                                    int grade = object.optInt("grade");
                                    String content = object.optString("content");
                                    gradeList.add(new Pair<>(grade, content));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            updateLevel();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                timeLimitFailed = true;
                DebugUtil.toast("获取作业时长失败，请重试！");
            }
        });
    }

    /**
     * presenter is assigned only here, and initData calls it.
     */
    @Override
    protected void bindMVP() {
        presenter = new JobTicketPresenter(this);
    }

    /**
     * Both error callbacks only show the message. When the checklist never loaded, its lists stay
     * null and checkInfo stops at the inspection check.
     */
    @Override
    public void getDataError(String txt) {
        DebugUtil.toast(txt);
        showVerify();
    }

    @Override
    public void getDataNone(String txt) {
        DebugUtil.toast(txt);
        showVerify();
    }

    /**
     * Builds the parallel lists with one empty slot per item: "" for results and descriptions,
     * null for photos and dangers. checkInfo later needs every result to be non-empty.
     * onEventCheckData and toDetail index these lists by adapter position.
     */
    @Override
    public void getDataOk(ArrayList<SelectByTypeAndIdRecord.ObjectBean> list) {
        adapter.setList(list);
        xjContentList = new ArrayList<>();
        xjResultList = new ArrayList<>();
        xjContentPhotoList = new ArrayList<>();
        xjDescList = new ArrayList<>();
        dangerList = new ArrayList<>();
        for (SelectByTypeAndIdRecord.ObjectBean bean : list) {
            xjContentList.add(bean.content);
            xjResultList.add("");
            xjContentPhotoList.add(null);
            xjDescList.add("");
            dangerList.add(null);
        }
    }

    private void showVerify() {

    }

    /**
     * Opens the check screen for one item with its current danger, and the answer comes back as a
     * Risks event. Any exception, such as a danger list not yet loaded, shows a re-entry message
     * and closes the form.
     */
    @Override
    public void toDetail(int pos, int size, SelectByTypeAndIdRecord.ObjectBean bean) {
        try {
            Intent intent = new Intent(TemporaryElectricityConsumptionAddActivity.this, JobTicketDetailCheckActivity.class);
            intent.putExtra("model", 0);
            intent.putExtra("position", pos);
            intent.putExtra("size", size);
            intent.putExtra("bean", bean);
            intent.putExtra("danger", dangerList.get(pos));
            startActivityForResult(intent, 200);
            IntentUtil.startAnim(TemporaryElectricityConsumptionAddActivity.this);
        } catch (Exception e) {
            DebugUtil.toast("请重新录入~");
            finish();
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.temporary_electricity_consumption_add_activity;
    }
}
