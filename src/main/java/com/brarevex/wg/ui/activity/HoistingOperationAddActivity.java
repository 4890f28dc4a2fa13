/*
 * Builds and submits a hoisting-operation job ticket, type code 4 in every request here. The
 * activity gathers the time window, level, site details, inspection results, photos, people and an
 * uploaded applicant signature, then posts them as one FireParamBean. Inspection items come from
 * the presenter into getDataOk, which creates parallel per-item lists; MainBus.Risks events then
 * update those lists at the item's index. Each user picker shares one request code, so the
 * isFireUser field, set just before a picker opens, decides which role the returned person fills
 * in onActivityResult. The level chosen and the hour limit from getTimeLimit drive updateLevel and
 * setEndDate, which keep the end time at start plus the allowed hours. checkInfo validates in a
 * fixed order and submits, and the people lists are sent only when no inspection item reported a
 * hazard.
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
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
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
import com.qiniu.android.http.ResponseInfo;

import io.reactivex.SingleObserver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import io.reactivex.disposables.Disposable;

public class HoistingOperationAddActivity extends JobTicketBaseActivity implements View.OnClickListener, JobTicketIView {

    public static final String TAG = "HoistingOperationAddActivity";

    private LoadingDialog loadingDialog;
    /**
     * Plain "year-month-day" text mirrored in the matching date views; setEndDate parses startDate
     * together with startHms, so both must stay in step with what is shown.
     */
    private String startDate;
    private String endDate;
    /**
     * Maximum ticket length in hours, parsed by updateLevel from the grade config for the chosen
     * level; setEndDate adds it to the start, and checkInfo rejects longer spans.
     */
    private int typeDelayPosHour;
    /**
     * Set when the hour-limit request errors and cleared by any reply; while true, checkInfo
     * blocks submission and requests the limit again.
     */
    private boolean timeLimitFailed;

    @ViewInject(id = R.id.ll_root, needClick = true)
    private LinearLayout ll_root;
    @ViewInject(id = R.id.scroll_view)
    private NestedScrollView scroll_view;
    @ViewInject(id = R.id.card_signature_apply, needClick = true)
    private CardView card_signature_apply;
    @ViewInject(id = R.id.iv_signature_apply)
    private CustomShapeImageView iv_signature_apply;
    @ViewInject(id = R.id.tv_apply_time)
    private TextView tv_apply_time;
    @ViewInject(id = R.id.tv_start_time_ymd)
    private TextView tv_start_time_ymd;
    @ViewInject(id = R.id.tv_start_time_hms)
    private TextView tv_start_time_hms;
    @ViewInject(id = R.id.tv_end_time_ymd)
    private TextView tv_end_time_ymd;
    @ViewInject(id = R.id.tv_end_time_hms)
    private TextView tv_end_time_hms;
    @ViewInject(id = R.id.tv_level)
    private TextView tv_level;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.fl_xj_layout)
    private FrameLayout fl_xj_layout;
    @ViewInject(id = R.id.fl_user_layout)
    private FrameLayout fl_user_layout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.tv_title1)
    private TextView tv_title1;
    @ViewInject(id = R.id.tv_title2)
    private TextView tv_title2;
    @ViewInject(id = R.id.tv_title3)
    private TextView tv_title3;
    @ViewInject(id = R.id.tv_title4)
    private TextView tv_title4;
    @ViewInject(id = R.id.et_work_num)
    private EditText et_work_num;
    @ViewInject(id = R.id.ll_level, needClick = true)
    private LinearLayout ll_level;
    @ViewInject(id = R.id.ll_start_time_ymd, needClick = true)
    private LinearLayout ll_start_time_ymd;
    @ViewInject(id = R.id.ll_start_time_hms, needClick = true)
    private LinearLayout ll_start_time_hms;
    @ViewInject(id = R.id.ll_end_time_ymd, needClick = true)
    private LinearLayout ll_end_time_ymd;
    @ViewInject(id = R.id.ll_end_time_hms, needClick = true)
    private LinearLayout ll_end_time_hms;

    @ViewInject(id = R.id.card_conductor)
    private CardView card_conductor;
    @ViewInject(id = R.id.ll_conductor)
    private LinearLayout ll_conductor;
    @ViewInject(id = R.id.tv_add_conductor, needClick = true)
    private TextView tv_add_conductor;
    @ViewInject(id = R.id.tv_title5)
    private TextView tv_title5;
    @ViewInject(id = R.id.ll_confirm_users)
    private LinearLayout ll_confirm_users;
    @ViewInject(id = R.id.tv_add_confirm_user, needClick = true)
    private TextView tv_add_confirm_user;
    @ViewInject(id = R.id.tv_title6)
    private TextView tv_title6;
    @ViewInject(id = R.id.ll_fire_users)
    private LinearLayout ll_fire_users;
    @ViewInject(id = R.id.tv_add_fire_user, needClick = true)
    private TextView tv_add_fire_user;

    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;

    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    /**
     * Role awaiting a picked person: 0 worker, 6 commander, 1 extra approver, 3 production-unit
     * head, 5 safety approver, 2 supervisor. onClick sets it before opening a picker, and
     * addFireUser and onActivityResult branch on it.
     */
    private int isFireUser;

    private String nowDate;
    private String nowHms;
    private String startHms;

    private String endHms;

    /**
     * Pairs of grade number and hour text from the config; updateLevel looks up the entry whose
     * grade equals typePos + 1.
     */
    private List<Pair<Integer, String>> gradeList;

    private JobTicketPresenter presenter;

    /**
     * Zero-based index of the level chosen in the wheel; the default 2 makes updateLevel look up
     * grade 3, and the ticket sends typePos + 1.
     */
    private int typePos = 2;

    @ViewInject(id = R.id.et_work_place)
    private EditText et_work_place;
    @ViewInject(id = R.id.et_work_weight)
    private EditText et_work_weight;
    @ViewInject(id = R.id.et_work_unit)
    private EditText et_work_unit;
    @ViewInject(id = R.id.et_tool)
    private EditText et_tool;
    @ViewInject(id = R.id.et_work_unit_charge)
    private EditText et_work_unit_charge;
    @ViewInject(id = R.id.ll_monitoring, needClick = true)
    private LinearLayout ll_monitoring;
    @ViewInject(id = R.id.tv_monitoring)
    private TextView tv_monitoring;
    @ViewInject(id = R.id.tv_counterpart)
    private TextView tv_counterpart;
    @ViewInject(id = R.id.ll_counterpart, needClick = true)
    private LinearLayout ll_counterpart;
    @ViewInject(id = R.id.et_work_content)
    private EditText et_work_content;

    @ViewInject(id = R.id.tv_title8)
    private TextView tv_title8;
    @ViewInject(id = R.id.ll_confirm_users2_single)
    private LinearLayout ll_confirm_users2_single;
    @ViewInject(id = R.id.tv_look_user, needClick = true)
    private TextView tv_look_user;

    @ViewInject(id = R.id.et_danger_tag)
    private EditText et_danger_tag;
    @ViewInject(id = R.id.tv_confirm_users1, needClick = true)
    private TextView tv_confirm_users1;
    @ViewInject(id = R.id.tv_confirm_users1_label)
    private TextView tv_confirm_users1_label;
    @ViewInject(id = R.id.iv_confirm_users_sel1, needClick = true)
    private ImageView iv_confirm_users_sel1;
    @ViewInject(id = R.id.tv_confirm_users3, needClick = true)
    private TextView tv_confirm_users3;
    @ViewInject(id = R.id.iv_confirm_users_sel3, needClick = true)
    private ImageView iv_confirm_users_sel3;
    @ViewInject(id = R.id.ll_assessment)
    private LinearLayout ll_assessment;
    @ViewInject(id = R.id.et_assessment)
    private EditText et_assessment;
    @ViewInject(id = R.id.iv_assessment, needClick = true)
    private ImageView iv_assessment;
    @ViewInject(id = R.id.tv_confirm_users2_label)
    private TextView tv_confirm_users2_label;

    @ViewInject(id = R.id.ll_cc_users)
    private LinearLayout ll_cc_users;
    @ViewInject(id = R.id.tv_add_cc_user, needClick = true)
    private TextView tv_add_cc_user;

    /**
     * People to copy on the ticket; addCCView disables the add button once three are listed.
     */
    private List<SearchUserBarbarismRecord.ListBean> ccUsers;
    /**
     * Extra approvers, created in initView; at most one of these or the two fixed approvers
     * carries isNeedCheck = 1 after each click handler.
     */
    private List<SearchUserBarbarismRecord.ListBean> confirmUsers;
    private SearchUserBarbarismRecord.ListBean confirmUser1;
    private SearchUserBarbarismRecord.ListBean confirmUser3;
    private SearchUserBarbarismRecord.ListBean lookUser;
    /**
     * Site monitor picked with request 120; only its id is sent, while the monitor's name goes
     * from tv_monitoring.
     */
    private SearchUserBarbarismRecord.ListBean siteBean;

    /**
     * URL of the applicant signature after upload; checkInfo refuses to submit while it is empty.
     */
    private String sign2;
    private String sign3;

    /**
     * The next five lists are parallel, one slot per inspection item in adapter order, created in
     * getDataOk and updated by onEventCheckData at the event's position.
     */
    private List<String> xjContentList;
    private List<String> xjResultList;
    private List<List<String>> xjContentPhotoList;
    private List<String> xjDescList;
    /**
     * A null slot means that item reported no hazard; checkInfo strips the nulls, and any hazard
     * left changes which people are sent.
     */
    private List<HiddenDangers> dangerList;

    private List<SpecialOperatingVosRecord.ListBean> fireUsers;// 作业人
    private List<SpecialOperatingVosRecord.ListBean> fireCommandUsers;// 指挥人

    /**
     * Stays null until getSubEnterprisesAll succeeds with at least one company; getSubCompany
     * treats null as not loaded yet.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

    /**
     * Photo slot that the pending camera shot will fill, remembered by openCamera and read in
     * onActivityResult.
     */
    private int icPos = 0;
    private JobTicketAdapter adapter;

    /**
     * Success needs a non-empty URL and an OK response. Only position 1, the applicant card,
     * stores the URL and swaps the card for the picture; other positions just close the loading
     * dialog.
     */
    private void onSignUploaded(int position, String filePathUrl, ResponseInfo info, JSONObject response) {
        if (!TextUtils.isEmpty(filePathUrl) && info != null && info.isOK()) {
            loadingDialog.dismiss();
            if (position == 1) {
                sign2 = filePathUrl;
                card_signature_apply.setVisibility(View.GONE);
                iv_signature_apply.setVisibility(View.VISIBLE);
                GlideUtil.loadPic(this, filePathUrl, -1, iv_signature_apply);
            }
        } else {
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
        }
    }

    /**
     * Rebuilds every row from ccUsers, so each delete listener holds the index of its row at build
     * time. The add button is disabled at three rows: with three users childCount is 3 and the
     * button greys out, and removing one brings it back to 2 and enables it.
     */
    private void addCCView() {
        ll_cc_users.removeAllViews();
        for (int index = 0; index < ccUsers.size(); index++) {
            SearchUserBarbarismRecord.ListBean bean = ccUsers.get(index);
            View itemView = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText("抄送人" + (index + 1) + "：" + bean.userName);
            itemView.findViewById(R.id.iv_sel).setVisibility(View.GONE);
            // A per-iteration copy, because the lambda needs an effectively final index.
            int position = index;
            itemView.findViewById(R.id.iv_delete).setOnClickListener(v -> removeCcUser(position, v));
            ll_cc_users.addView(itemView);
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
     * If any extra approver carries the check flag, the two fixed approvers are unselected and
     * cleared first. That keeps the flag off a fixed approver and a listed one at the same time.
     * The rows are then rebuilt with each tick mirroring its bean.
     */
    private void addConfirmView() {
        boolean needCheck = false;
        if (confirmUsers.size() > 0) {
            for (SearchUserBarbarismRecord.ListBean bean : confirmUsers) {
                if (bean.isNeedCheck == 1) {
                    needCheck = true;
                    break;
                }
            }
        }
        if (needCheck) {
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
        for (int index = 0; index < confirmUsers.size(); index++) {
            SearchUserBarbarismRecord.ListBean bean = confirmUsers.get(index);
            View itemView = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText("审批人" + (index + 1) + "：" + bean.userName);
            int position = index;
            itemView.findViewById(R.id.iv_delete).setOnClickListener(v -> removeConfirmUser(position, v));
            View ivSel = itemView.findViewById(R.id.iv_sel);
            ivSel.setSelected(bean.isNeedCheck == 1);
            int position2 = index;
            ivSel.setOnClickListener(v -> toggleConfirmUserCheck(position2, bean, v));
            ll_confirm_users.addView(itemView);
        }
    }

    /**
     * Rebuilds the commander rows from fireCommandUsers; an empty trade or certificate number
     * shows the "暂无" placeholder.
     */
    private void addFireCommandView() {
        ll_conductor.removeAllViews();
        for (int index = 0; index < fireCommandUsers.size(); index++) {
            SpecialOperatingVosRecord.ListBean bean = fireCommandUsers.get(index);
            View itemView = LayoutInflater.from(this).inflate(R.layout.job_ticket_special_item, null);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText("姓名：" + bean.name);
            ((TextView) itemView.findViewById(R.id.tv_kind)).setText("工种：" + (TextUtils.isEmpty(bean.workKind) ? "暂无" : bean.workKind));
            ((TextView) itemView.findViewById(R.id.tv_num)).setText("证件号：" + (TextUtils.isEmpty(bean.certNum) ? "暂无" : bean.certNum));
            int position = index;
            itemView.findViewById(R.id.iv_delete).setOnClickListener(v -> removeFireCommandUser(position, v));
            ll_conductor.addView(itemView);
        }
    }

    /**
     * Duplicates are found by equal name, not id, so two different people with the same name
     * cannot both be added. Commanders get isCommand = 1 before storing, because both roles travel
     * in one list at submit. Each list is created on first add, and other isFireUser values are
     * ignored.
     */
    private void addFireUser(SpecialOperatingVosRecord.ListBean bean) {
        if (isFireUser == 0) {
            // 作业
            if (fireUsers != null) {
                boolean isContainsData = false;
                for (SpecialOperatingVosRecord.ListBean userUpBean : fireUsers) {
                    if (userUpBean.name.equals(bean.name)) {
                        isContainsData = true;
                        break;
                    }
                }
                if (!isContainsData) {
                    fireUsers.add(bean);
                    addFireView();
                } else {
                    DebugUtil.toast("已经添加过了~");
                }
            } else {
                fireUsers = new ArrayList<>();
                fireUsers.add(bean);
                addFireView();
            }
        } else if (isFireUser == 6) {// 指挥人
            bean.isCommand = 1;
            if (fireCommandUsers != null) {
                boolean isContainsData = false;
                for (SpecialOperatingVosRecord.ListBean userUpBean : fireCommandUsers) {
                    if (userUpBean.name.equals(bean.name)) {
                        isContainsData = true;
                        break;
                    }
                }
                if (!isContainsData) {
                    fireCommandUsers.add(bean);
                    addFireCommandView();
                } else {
                    DebugUtil.toast("已经添加过了~");
                }
            } else {
                fireCommandUsers = new ArrayList<>();
                fireCommandUsers.add(bean);
                addFireCommandView();
            }
        }
    }

    /**
     * Same row rebuild as addFireCommandView, for workers; delete listeners capture the row index.
     */
    private void addFireView() {
        ll_fire_users.removeAllViews();
        for (int i = 0; i < fireUsers.size(); i++) {
            SpecialOperatingVosRecord.ListBean bean = fireUsers.get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.job_ticket_special_item, null);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText("姓名：" + bean.name);
            ((TextView) itemView.findViewById(R.id.tv_kind)).setText("工种：" + (TextUtils.isEmpty(bean.workKind) ? "暂无" : bean.workKind));
            ((TextView) itemView.findViewById(R.id.tv_num)).setText("证件号：" + (TextUtils.isEmpty(bean.certNum) ? "暂无" : bean.certNum));
            int position = i;
            itemView.findViewById(R.id.iv_delete).setOnClickListener(v -> removeFireUser(position, v));
            ll_fire_users.addView(itemView);
        }
    }

    /**
     * Checks run in a fixed order and the first failure toasts and returns, so only one message
     * shows per tap. Once all pass, the request payload is built and posted.
     */
    private void checkInfo() {
        if (TextUtils.isEmpty(et_work_num.getText().toString().trim())) {
            DebugUtil.toast("请输入作业编号！");
            return;
        }
        String str_start_time_ymd = tv_start_time_ymd.getText().toString();
        // A date text containing "0000" counts as not yet chosen.
        if (str_start_time_ymd.contains("0000")) {
            DebugUtil.toast("请选择开始作业年月日！");
            return;
        }
        String str_end_time_ymd = tv_end_time_ymd.getText().toString();
        if (str_end_time_ymd.contains("0000")) {
            DebugUtil.toast("请选择结束作业年月日！");
            return;
        }
        // Each side joins the date and time texts and parses them to milliseconds, so equal start
        // and end pass this test.
        long startTime = DateUtil.getStringToDateh(str_start_time_ymd + " " + tv_start_time_hms.getText().toString());
        long endTime = DateUtil.getStringToDateh(str_end_time_ymd + " " + tv_end_time_hms.getText().toString());
        if (endTime < startTime) {
            DebugUtil.toast("结束时间不能早于开始时间！");
            return;
        }
        // Runs before the duration cap, because after a failed fetch typeDelayPosHour may still
        // hold its old or initial value and the cap would give a misleading message.
        if (timeLimitFailed) {
            DebugUtil.toast("获取作业时长失败，请重试！");
            getTimeLimit();
            return;
        }
        // Example: a limit of 8 gives 8 × 3,600,000 = 28,800,000 ms; a 09:00:00 start and 18:00:00
        // end span 32,400,000 ms and are rejected.
        if (endTime - startTime > typeDelayPosHour * 60 * 60 * 1000) {
            DebugUtil.toast("作业最长时长为" + typeDelayPosHour + "小时！");
            return;
        }

        if (TextUtils.isEmpty(tv_monitoring.getText())) {
            DebugUtil.toast("请选择现场监护人");
            return;
        }

        if (TextUtils.isEmpty(et_assessment.getText())) {
            DebugUtil.toast("请输入风险评估");
            return;
        }

        if (TextUtils.isEmpty(et_work_place.getText().toString().trim())) {
            DebugUtil.toast("请输入作业地点！");
            return;
        }
        if (TextUtils.isEmpty(et_tool.getText().toString().trim())) {
            DebugUtil.toast("请输入工具！");
            return;
        }
        if (TextUtils.isEmpty(et_danger_tag.getText().toString().trim())) {
            DebugUtil.toast("请输入危险辨识！");
            return;
        }
        if (TextUtils.isEmpty(et_work_content.getText().toString().trim())) {
            DebugUtil.toast("请输入作业内容！");
            return;
        }
        if (TextUtils.isEmpty(et_work_weight.getText().toString().trim())) {
            DebugUtil.toast("请输入起吊重物质量！");
            return;
        }
        if (TextUtils.isEmpty(et_work_unit.getText().toString().trim())) {
            DebugUtil.toast("请输入作业单位！");
            return;
        }
        if (TextUtils.isEmpty(et_work_unit_charge.getText().toString().trim())) {
            DebugUtil.toast("请输入作业单位负责人！");
            return;
        }

        // Null until getDataOk delivers the inspection items.
        if (xjResultList == null) {
            DebugUtil.toast("请先在后台配置吊装作业巡检内容！");
            return;
        }
        // Any empty result stops the submit. Here only "已检查" counts as normal, so a result reading
        // only "不涉及" sets hasUnNormalData.
        boolean hasUnNormalData = false;
        for (String content : xjResultList) {
            if (TextUtils.isEmpty(content)) {
                DebugUtil.toast("请完成所有巡检信息巡检项！");
                return;
            }
            if (!hasUnNormalData) {
                if (!content.contains("已检查")) {
                    hasUnNormalData = true;
                }
            }
        }
        // The media layout returns three slots, and all three empty means no photo was chosen; a
        // null list or another size skips this check.
        ArrayList<String> urlList = img_video.getLocalUpList();
        if (urlList != null && urlList.size() == 3 && TextUtils.isEmpty(urlList.get(0)) && TextUtils.isEmpty(urlList.get(1)) && TextUtils.isEmpty(urlList.get(2))) {
            DebugUtil.toast("请选择现场视图！");
            return;
        }

        // Workers, commanders, both fixed approvers and the supervisor are required only when
        // every item reads "已检查".
        if (!hasUnNormalData) {
            if (fireUsers == null || fireUsers.size() == 0) {
                DebugUtil.toast("请选择作业人！");
                return;
            }
            if (fireCommandUsers == null || fireCommandUsers.size() == 0) {
                DebugUtil.toast("请选择指挥人！");
                return;
            }

            if (confirmUser1 == null) {
                DebugUtil.toast("请选择生产单位负责人！");
                return;
            }
            if (confirmUser3 == null) {
                DebugUtil.toast("请选择主管安全审批人！");
                return;
            }

            if (lookUser == null) {
                DebugUtil.toast("请选择监督确认人！");
                return;
            }
        }

        // The signature is required on both paths.
        if (TextUtils.isEmpty(sign2)) {
            DebugUtil.toast("请添加申请人签名！");
            return;
        }

        // Works on a copy so the field keeps its nulls and stays index-aligned with the adapter;
        // after stripping, an empty copy means no hazard was reported.
        List<HiddenDangers> dangerList = new ArrayList<>(this.dangerList);
        Iterator<HiddenDangers> iterator = dangerList.iterator();
        while (iterator.hasNext()) {
            HiddenDangers dan = iterator.next();
            if (dan == null) {
                iterator.remove();
            }
        }

        LoginRecord.object user = LoginUtil.getUserInfo();
        UpLoadParamBean upLoadParamBean = new UpLoadParamBean(GsonUtil.getGson().toJson(xjContentList), GsonUtil.getGson().toJson(xjResultList),
                GsonUtil.getGson().toJson(urlList), GsonUtil.getGson().toJson(xjDescList), getTxt(et_desc),
                GsonUtil.getGson().toJson(xjContentPhotoList), "" + user.userName, "" + user.id,
                "" + user.enterpriseId, dangerList);

        // Filled only when no hazard remains: the fixed approvers first, with sort 1 and 3 and
        // their display names, and only when both exist. The extra approvers follow, then the
        // supervisor.
        List<SearchUserBarbarismRecord.ListBean> realConfirmUsers = new ArrayList<>();
        if (dangerList != null && 0 == dangerList.size()) {
            // 生产单位负责人
            if (confirmUser1 != null && confirmUser3 != null) {
                confirmUser1.sort = 1;
                confirmUser1.showName = "生产单位负责人意见";
                realConfirmUsers.add(confirmUser1);
                // 主管安全审批人
                confirmUser3.sort = 3;
                confirmUser3.showName = "主管安全领导意见";
                realConfirmUsers.add(confirmUser3);
            }
            realConfirmUsers.addAll(confirmUsers);

            // The supervisor is appended only if no entry already has the same id and type.
            // Example: supervisor id 7 type 2 with entries id 7 type 1 and id 9 type 1 finds no
            // match, so the supervisor is added. An empty list also skips the loop and adds the
            // supervisor.
            boolean needAdd2 = lookUser != null;
            for (SearchUserBarbarismRecord.ListBean bean : realConfirmUsers) {
                if (!needAdd2 || (bean.id == lookUser.id && bean.type == lookUser.type)) {
                    needAdd2 = false;
                    break;
                }
            }
            if (needAdd2) {
                realConfirmUsers.add(lookUser);
            }
        }

        // Workers and commanders travel in one list. Commanders are told apart by isCommand = 1,
        // which addFireUser sets. When any danger was reported, none are sent, and
        // realConfirmUsers also stays empty on this path.
        List<SpecialOperatingVosRecord.ListBean> realFireUsers = new ArrayList<>();
        if (fireUsers != null && dangerList.size() == 0) {
            realFireUsers.addAll(fireUsers);
        }
        if (fireCommandUsers != null && dangerList.size() == 0) {
            realFireUsers.addAll(fireCommandUsers);
        }

        // 4 is the same type code given to the presenter, getAssessment and zyPolicies; typePos +
        // 1 is the level, and the start and end are sent as "date time" text.
        FireParamBean fireParamBean = new FireParamBean(4, user.enterpriseId, getTxt(et_work_num), 1,
                user.id, user.userName, sign2, getTxt(tv_start_time_ymd) + " " + getTxt(tv_start_time_hms),
                getTxt(tv_end_time_ymd) + " " + getTxt(tv_end_time_hms),
                typePos + 1, getTxt(et_work_place), "", getTxt(et_work_content),
                DateUtil.getNowTime(), typeDelayPosHour, realFireUsers,
                realConfirmUsers, siteBean == null ? null : ("" + siteBean.id), tv_monitoring.getText().toString(),
                tv_counterpart.getText().toString(), et_assessment.getText().toString());
        fireParamBean.tool = getTxt(et_tool);
        fireParamBean.dangerIdent = getTxt(et_danger_tag);
        fireParamBean.tZyInspectTask = upLoadParamBean;
        fireParamBean.liftingWeightMass = et_work_weight.getText().toString();
        fireParamBean.zyDept = et_work_unit.getText().toString();
        fireParamBean.zyDeptUserName = et_work_unit_charge.getText().toString();

        // Sent as JSON of the whole list, or null when nobody is copied.
        fireParamBean.copyInformation = ccUsers.size() == 0 ? null : GsonUtil.getGson().toJson(ccUsers);

        loadingDialog.show();
        // A reply counts as success only with code 1. The activity then posts MainBus.JobTicket on
        // EventBus and closes; every other reply or error toasts and stays on the form.
        HttpUtil.getInstance().addFireWork(fireParamBean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CommitsRecord commitsRecord) {
                loadingDialog.dismiss();
                if (commitsRecord == null || commitsRecord.code != 1) {
                    DebugUtil.toast("网络异常~");
                } else {
                    DebugUtil.toast("创建成功~");
                    EventBus.getDefault().post(new MainBus.JobTicket());
                    finish();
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
     * Removes the user, then rebuilds all rows so the remaining delete listeners get fresh
     * indexes.
     */
    private void removeCcUser(int position, View view) {
        ccUsers.remove(position);
        addCCView();
    }

    /**
     * Opens the assessment picker for type 4; the chosen items return under request code mark (140
     * from onClick) and are joined with commas into et_assessment.
     */
    private void getAssessment(int mark) {
        Intent intent = new Intent(this, JobTicketAssessmentActivity.class);
        intent.putExtra("types", 4);
        startActivityForResult(intent, mark);
        IntentUtil.startAnim(this);
    }

    // ------------------- 监督确认人，生产单位负责人，主管安全审批人 默认值 --------------------------------
    private void getDefaultUsers() {
        String enterpriseId = "" + LoginUtil.getUserInfo().enterpriseId;
        HttpUtil.getInstance().selectByTypeAndId(enterpriseId, "4", "7").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SelectByTypeAndIdRecord report) {

                if (report == null || report.code != 1) {
                    return;
                }

                if (report.object != null && report.object.size() > 0) {
                    SelectByTypeAndIdRecord.ObjectBean bean = report.object.get(0);
                    if (TextUtils.isEmpty(bean.content)) {
                        return;
                    }
                    try {
                        JSONArray array = new JSONArray(bean.content);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            if (TextUtils.equals("监督确认人", object.optString("label"))) {
                                lookUser = new SearchUserBarbarismRecord.ListBean();
                                lookUser.userName = object.optString("userName");
                                lookUser.userId = object.optInt("userId");
                                lookUser.type = 2;
                                tv_look_user.setText(lookUser.userName);
                            } else if (TextUtils.equals("生产单位负责人意见", object.optString("label"))) {
                                confirmUser1 = new SearchUserBarbarismRecord.ListBean();
                                confirmUser1.userName = object.optString("userName");
                                confirmUser1.userId = object.optInt("userId");
                                confirmUser1.type = 1;
                                tv_confirm_users1.setText(confirmUser1.userName);
                                iv_confirm_users_sel1.setVisibility(View.VISIBLE);
                            } else if (TextUtils.equals("主管安全领导意见", object.optString("label"))) {
                                confirmUser3 = new SearchUserBarbarismRecord.ListBean();
                                confirmUser3.userName = object.optString("userName");
                                confirmUser3.userId = object.optInt("userId");
                                confirmUser3.type = 1;
                                tv_confirm_users3.setText(confirmUser3.userName);
                                iv_confirm_users_sel3.setVisibility(View.VISIBLE);
                            }
                        }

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

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * A typed-in person goes straight to addFireUser, and the system option opens the picker with
     * request 101. Callers set isFireUser first so the person lands in the right list.
     */
    private void getFireUser() {
        new FireUserInPutDialog(this, new FireUserInPutDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick(SpecialOperatingVosRecord.ListBean bean) {
                addFireUser(bean);
            }

            @Override
            public void onSelSystemClick() {
                toFireLookUser();
            }
        }).show();
    }

    // ++++++++++++++++++++ sign ++++++++++++++++++++++

    private void getSign(int position) {
        YsBottomDialog dialog = new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File file) {
                DebugUtil.logTest(TAG, "file size=" + file.length());
                loadingDialog.show();
                upLoadImg(file.getPath(), position);
            }

            @Override
            public void refue() {
            }
        });
        dialog.show();
    }

    /**
     * With exactly one company the company list is skipped and its org picker opens directly.
     * Until getSubEnterprisesAll has filled companyList, a message shows and the list is requested
     * again.
     */
    private void getSubCompany(int mark) {
        if (companyList != null && companyList.size() > 0) {
            if (companyList.size() == 1) {
                toOrgList(mark, companyList.get(0));
            } else {
                Intent intent = new Intent(this, CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent, mark);
                IntentUtil.startAnim(this);
            }
        } else if (companyList == null) {
            DebugUtil.toast("网络异常~");
            getSubEnterprisesAll();
        }
    }

    /**
     * Copies each company's id and name into the bean type that the company list screen and
     * toOrgList use. companyList is replaced only by a non-empty list with code 1, so an empty or
     * failed reply leaves it as it was.
     */
    private void getSubEnterprisesAll() {
        HttpUtil.getInstance().getSubEnterprisesAll("" + LoginUtil.getUserInfo().enterpriseId, "1")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SubEnterpriseAllRecord value) {
                        if (value != null && value.code == 1) {
                            if (value.object != null && value.object.size() > 0) {
                                ArrayList<SubEnterpriseRecord.ObjectBean> list = new ArrayList<>();
                                for (SubEnterpriseAllRecord.ObjectBean objectBean : value.object) {
                                    SubEnterpriseRecord.ObjectBean objectBean2 = new SubEnterpriseRecord.ObjectBean();
                                    objectBean2.subEnterId = objectBean.id;
                                    objectBean2.subEnterName = objectBean.name;
                                    list.add(objectBean2);
                                }
                                companyList = list;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Reads config "4"/"6", a JSON array of grade and content pairs. Any reply, even one with a
     * bad code, clears timeLimitFailed. gradeList is cleared and refilled, and updateLevel runs
     * even if parsing stopped part way, using the pairs already added.
     */
    private void getTimeLimit() {
        String enterpriseId = "" + LoginUtil.getUserInfo().enterpriseId;
        HttpUtil.getInstance().selectByTypeAndId(enterpriseId, "4", "6").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SelectByTypeAndIdRecord report) {
                timeLimitFailed = false;

                if (report == null || report.code != 1) {
                    return;
                }

                if (report.object != null && report.object.size() > 0) {
                    SelectByTypeAndIdRecord.ObjectBean bean = report.object.get(0);

                    if (TextUtils.isEmpty(bean.content)) {
                        return;
                    }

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

            @Override
            public void onError(Throwable e) {
                timeLimitFailed = true;
                DebugUtil.toast("获取作业时长失败，请重试！");
            }
        });
    }

    /**
     * EditText is tested before TextView and both trim; any other object gives null.
     */
    private String getTxt(Object view) {
        if (view instanceof EditText) {
            return ((EditText) view).getText().toString().trim();
        } else if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        }
        return null;
    }

    /**
     * Removes the user and its row, then rebuilds all rows so the remaining delete and tick
     * listeners get fresh indexes.
     */
    private void removeConfirmUser(int position, View view) {
        confirmUsers.remove(position);
        ll_confirm_users.removeViewAt(position);
        addConfirmView();
    }

    /**
     * Clears the flag on every other extra approver, then flips this one from its tick's selected
     * state. addConfirmView then clears the fixed approvers if this one is set. Example: approver
     * 2 flagged, tap approver 1; approver 2 is cleared, approver 1 is set and both fixed approvers
     * lose their flag.
     */
    private void toggleConfirmUserCheck(int position, SearchUserBarbarismRecord.ListBean bean, View view) {
        for (int i = 0; i < confirmUsers.size(); i++) {
            if (i != position) {
                confirmUsers.get(i).isNeedCheck = 0;
            }
        }
        if (!view.isSelected()) {
            view.setSelected(true);
            bean.isNeedCheck = 1;
        } else {
            view.setSelected(false);
            bean.isNeedCheck = 0;
        }

        addConfirmView();
    }

    private void removeFireCommandUser(int position, View view) {
        fireCommandUsers.remove(position);
        ll_conductor.removeViewAt(position);
        addFireCommandView();
    }

    private void removeFireUser(int position, View view) {
        fireUsers.remove(position);
        ll_fire_users.removeViewAt(position);
        addFireView();
    }

    /**
     * The index is ignored, since only one right-hand button is registered.
     */
    private void showPolicies(int position, View view) {
        WorkUtil.zyPolicies("4", this);
    }

    /**
     * Remembers which photo slot the camera result should fill before the picker opens.
     */
    private void openCamera(int position) {
        icPos = position;
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
        builder.build().show();
    }

    /**
     * Sets the end to the start plus typeDelayPosHour, padded as "yyyy-MM-dd HH:mm:ss". Example: a
     * 09:30:00 start with 8 hours ends at 17:30:00 the same day. A 20:00:00 start with 8 hours
     * ends at 04:00:00, and endDate moves to the next day. Parse failures are only logged and
     * leave the end as it was.
     */
    private void setEndDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(startDate + " " + startHms);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.HOUR, typeDelayPosHour);
            String text = sdf.format(calendar.getTime());
            String[] array = text.split(" ");
            endDate = array[0];
            endHms = array[1];
            tv_end_time_ymd.setText(endDate);
            tv_end_time_hms.setText(endHms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The current value seeds the wheel and must be "H:m:s" with three numeric parts. A new start
     * time recomputes the end through setEndDate; a new end time leaves the start alone.
     */
    private void setTime(boolean isStartTime) {
        String[] times = (isStartTime ? startHms : endHms).split(":");
        int hour = Integer.parseInt(times[0]);
        int minute = Integer.parseInt(times[1]);
        int second = Integer.parseInt(times[2]);

        WheelViewHMSBottomDialog dialog = new WheelViewHMSBottomDialog(this, hour, minute, second, (hour1, minute1, second1, date1, date2, date3) -> {
            String date = date1 + ":" + date2 + ":" + date3;
            if (isStartTime) {
                startHms = date;
                tv_start_time_hms.setText(date);
                setEndDate();
            } else {
                endHms = date;
                tv_end_time_hms.setText(date);
            }
        });
        dialog.show();
    }

    /**
     * Switches the commit button label between the full ticket text and the data-only text.
     */
    private void setTitleNoChange(boolean visible) {
        if (visible) {
            tv_commit.setText("提交作业票");
        } else {
            tv_commit.setText("提交数据");
        }
    }

    /**
     * The picker month is zero-based, so 1 is added and single digits are padded. Example: month
     * index 2, day 5 gives "03" and "05". Only a new start date recomputes the end.
     */
    private void setYmd(boolean isStartTime) {
        String date = isStartTime ? startDate : endDate;
        String[] ymds = date.split("-");
        showCalendarDialog(ymds, true, (view, year, month, dayOfMonth) -> {
            String month1 = String.valueOf(month + 1);
            month1 = month1.length() == 1 ? ("0" + month1) : month1;
            String d1 = String.valueOf(dayOfMonth);
            d1 = d1.length() == 1 ? ("0" + d1) : d1;
            String date1 = year + "-" + month1 + "-" + d1;
            if (isStartTime) {
                startDate = date1;
                tv_start_time_ymd.setText(date1);
                setEndDate();
            } else {
                endDate = date1;
                tv_end_time_ymd.setText(date1);
            }
        });
    }

    /**
     * Offers to close the screen when there is nothing to inspect.
     */
    private void showVerify() {
        VerifyDialog verifyDialog = new VerifyDialog(this, "无检查内容，是否退出？", "确认", HoistingOperationAddActivity.this::finish);
        verifyDialog.show();
    }

    private void openGallery(String tag) {
        GalleryUtil.toGallery(this, tag, img_video);
    }

    /**
     * Both roles use request 100; a returned person (result 101) is routed by isFireUser in
     * onActivityResult.
     */
    private void toConfirmOrLookUser(int type) {
        Intent intent = new Intent(this, JobTicketUserActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(this);
    }

    /**
     * Workers and commanders are picked with request 101 and come back with result 102.
     */
    private void toFireLookUser() {
        Intent intent = new Intent(this, JobTicketSpecialUserActivity.class);
        startActivityForResult(intent, 101);
        IntentUtil.startAnim(this);
    }

    /**
     * Passes the chosen company's id and name and reuses the caller's request code, so the result
     * reaches the monitor (120), monitor unit (130) or copy (150) branch.
     */
    private void toOrgList(int mark, SubEnterpriseRecord.ObjectBean object) {
        Intent intent2 = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent2.putExtra("enterpriseId", "" + object.subEnterId);
        intent2.putExtra("enterpriseName", object.subEnterName);
        startActivityForResult(intent2, mark);
        IntentUtil.startAnim(this);
    }

    /**
     * Uploads under the "hycg/" prefix and hands the URL and response to onSignUploaded along with
     * the signature position.
     */
    private void upLoadImg(String filePath, int position) {
        QiNiuUploadUtil.upLoadImg(filePath, "hycg/", true, (s, info, jsonObject) -> {
            onSignUploaded(position, s, info, jsonObject);
        }, null);
    }

    /**
     * Finds the hour text whose grade equals typePos + 1, falling back to the first entry.
     * Example: pairs (1,"4"), (2,"8"), (3,"12") with typePos 2 give 12 hours. With no pairs
     * typeTxt stays null, parseInt throws inside the try, and the limit, label and end time stay
     * unchanged.
     */
    private void updateLevel() {
        try {
            String typeTxt;
            typeTxt = null;
            if (gradeList != null && gradeList.size() > 0) {
                for (int i = 0; i < gradeList.size(); i++) {
                    Pair<Integer, String> pair = gradeList.get(i);
                    if (pair.first == (typePos + 1)) {
                        typeTxt = pair.second;
                        break;
                    }
                }
                if (TextUtils.isEmpty(typeTxt)) {
                    typeTxt = gradeList.get(0).second;
                }
            }

            typeDelayPosHour = Integer.parseInt(typeTxt);
            tv_apply_time.setText(typeTxt + "小时");
            setEndDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindMVP() {
        presenter = new JobTicketPresenter(this);
    }

    /**
     * Both the error and the empty case toast the message and offer to leave.
     */
    @Override
    public void getDataError(String error) {
        DebugUtil.toast(error);
        showVerify();
    }

    @Override
    public void getDataNone(String error) {
        DebugUtil.toast(error);
        showVerify();
    }

    /**
     * Each item gets an empty result, which checkInfo treats as not yet inspected, plus null
     * photos and null danger. These slots are what onEventCheckData overwrites by index.
     */
    @Override
    public void getDataOk(ArrayList<SelectByTypeAndIdRecord.ObjectBean> list) {
        adapter.setList(list);
        // 巡检的默认值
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

    /**
     * gradeList must exist before getTimeLimit's reply arrives. Registering here is what delivers
     * MainBus.Risks to onEventCheckData, and onDestroy unregisters.
     */
    @Override
    public void init() {

        gradeList = new ArrayList<>();
        setTitleStr("吊装作业");
        EventBus.getDefault().register(this);

        loadingDialog = new LoadingDialog(this, -1, null);
    }

    /**
     * Three independent requests: the inspection items for type 4, the hour limits and the default
     * approvers. Their replies may arrive in any order.
     */
    @Override
    public void initData() {
        presenter.getListContent(4, 1);
        // 时间限制
        getTimeLimit();
        // 默认审批人员
        getDefaultUsers();
    }

    @Override
    public void initView() {
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Arrays.asList("政策法规"), (this::showPolicies));

        // 自动生成作业编号
        try {
            // The job number defaults to the current timestamp and stays editable.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String text = sdf.format(new Date());
            et_work_num.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 日期默认值
        Calendar calendar = Calendar.getInstance();
        // Month and day are not zero-padded here, while setYmd pads them.
        String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        nowDate = date;
        startDate = date;
        endDate = date;
        tv_start_time_ymd.setText(startDate);
        tv_end_time_ymd.setText(startDate);

        // 时分秒默认值
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Start is one hour ahead and end two hours ahead. Example: at hour 14 they are 15:00:00
        // and 16:00:00. From hour 22 on, either would pass 23, so both are fixed at 22:00:00 and
        // 23:00:00.
        int hour2 = hour + 1;
        int hour3 = hour + 2;
        if (hour2 > 23 || hour3 > 23) {
            hour2 = 22;
            hour3 = 23;
        }

        String date1 = String.valueOf(hour2);
        String date3 = String.valueOf(hour3);
        date1 = (date1.length() == 1) ? ("0" + date1) : date1;
        date3 = (date3.length() == 1) ? ("0" + date3) : date3;

        nowHms = date1 + ":00:00";
        startHms = nowHms;
        endHms = date3 + ":00:00";
        tv_start_time_hms.setText(startHms);
        tv_end_time_hms.setText(endHms);

        // The layout calls openCamera with a slot index for camera shots and openGallery with a
        // tag for gallery picks.
        img_video.setLocalPick(this, "吊装作业", this::openCamera, this::openGallery);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobTicketAdapter(this);
        recycler_view.setAdapter(adapter);

        // 默认工作票
        fl_xj_layout.setVisibility(View.VISIBLE);
        fl_user_layout.setVisibility(View.GONE);
        setTitleNoChange(false);

        card_conductor.setVisibility(View.VISIBLE);

        // 生产单位负责人默认
        confirmUsers = new ArrayList<>();

        // The second approver slot is hidden, leaving the production-unit head and the safety
        // approver as the two fixed approvers.
        tv_confirm_users2_label.setVisibility(View.GONE);
        ll_confirm_users2_single.setVisibility(View.GONE);
        tv_confirm_users1_label.setText("生产单位负责人意见");
        tv_confirm_users1.setText("选择生产单位负责人");

        //抄送人
        ccUsers = new ArrayList<>();

        // Preloads companies so the monitor and copy pickers can open without waiting.
        getSubEnterprisesAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取返回的图片列表
        List<String> picPathList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (null != picPathList && picPathList.size() > 0) {
            String picPath = picPathList.get(0);
            // Without Wi-Fi or mobile data the photo is refused unless the layout is in offline
            // mode.
            if (!JudgeNetUtil.hasNetWithWiFiOr4G(this) && !img_video.isOffLineModel()) {
                DebugUtil.toast("请检查网络~");
            } else {
                img_video.setLocalImgByIndex(icPos, picPath, true);
            }
        } else if (requestCode == 100 && resultCode == 101) {
            if (data != null) {
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                if (isFireUser == 1) {
                    boolean isContainsData = false;
                    for (SearchUserBarbarismRecord.ListBean userUpBean : confirmUsers) {
                        // Extra approvers are deduplicated by id.
                        if (userUpBean.id == bean.id) {
                            isContainsData = true;
                            break;
                        }
                    }
                    if (!isContainsData) {
                        confirmUsers.add(bean);
                        addConfirmView();
                    } else {
                        DebugUtil.toast("已经添加过了~");

                    }
                } else if (isFireUser == 2) {
                    lookUser = bean;
                    tv_look_user.setText(bean.userName);
                } else if (isFireUser == 3) {
                    // A replaced head keeps the previous head's check flag. If there are no extra
                    // approvers and no safety approver, the new head is checked by default. The
                    // safety branch below mirrors this.
                    int lastCheck = confirmUser1 == null ? 0 : confirmUser1.isNeedCheck;

                    confirmUser1 = bean;
                    confirmUser1.isNeedCheck = lastCheck;
                    tv_confirm_users1.setText(bean.userName);
                    iv_confirm_users_sel1.setVisibility(View.VISIBLE);

                    if (confirmUsers == null || confirmUsers.size() == 0) {
                        if (confirmUser3 == null) {
                            confirmUser1.isNeedCheck = 1;
                            iv_confirm_users_sel1.setSelected(true);
                        }
                    }
                } else if (isFireUser == 5) {
                    int lastCheck = confirmUser3 == null ? 0 : confirmUser3.isNeedCheck;

                    confirmUser3 = bean;
                    confirmUser3.isNeedCheck = lastCheck;
                    tv_confirm_users3.setText(bean.userName);
                    iv_confirm_users_sel3.setVisibility(View.VISIBLE);

                    if (confirmUsers == null || confirmUsers.size() == 0) {
                        if (confirmUser1 == null) {
                            confirmUser3.isNeedCheck = 1;
                            iv_confirm_users_sel3.setSelected(true);
                        }
                    }
                }
            }
        } else if (requestCode == 101 && resultCode == 102) {
            // Worker or commander picked from the system list; isFireUser, set before the dialog
            // opened, decides which.
            addFireUser((SpecialOperatingVosRecord.ListBean) data.getParcelableExtra("bean"));

        } else if (requestCode == 120 && resultCode == 101) {
            // 现场监护人
            if (data != null) {
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                // Kept so its id can be sent; the name is shown for the required-field check.
                siteBean = bean;
                tv_monitoring.setText(bean.userName);
            }
        } else if (requestCode == 130 && resultCode == 101) {
            // 监护人单位
            if (data != null) {
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                // Only the name is kept, and it is sent from the view text.
                tv_counterpart.setText(bean.userName);
            }
        } else if (requestCode == 140 && resultCode == 101) {
            if (data != null) {
                ArrayList<SelectByTypeAndIdRecord.ObjectBean> dataList = data.getParcelableArrayListExtra("result");
                // Chosen assessment items joined with commas; an empty or missing list clears the
                // field.
                StringBuffer sb = new StringBuffer();
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (i != 0) {
                            sb.append(",");
                        }
                        sb.append(dataList.get(i).content);
                    }
                }
                et_assessment.setText(sb.toString());
            }
        } else if (requestCode == 150) {
            if (resultCode == 101) {
                if (data != null) {
                    SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                    boolean isContainsData = false;
                    for (SearchUserBarbarismRecord.ListBean userUpBean : ccUsers) {
                        // Copy recipients are deduplicated by id, and a zero userId is filled from
                        // id before adding.
                        if (userUpBean.id == bean.id) {
                            isContainsData = true;
                            break;
                        }
                    }
                    if (!isContainsData) {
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

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_assessment: {
                getAssessment(140);
            }
            break;
            case R.id.tv_add_cc_user: {
                getSubCompany(150);
            }
            break;
            case R.id.ll_level:
                // The level can be chosen only once inspection items exist. After a choice the
                // limit and end time are recomputed, and the people section shows only if every
                // result contains "已检查"; "不涉及" does not count here.
                List<String> list = xjResultList;
                if (list != null && list.size() != 0) {
                    WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, WorkUtil.JOB_TICKET_LEVEL4, typePos, (position, date) -> {
                        typePos = position;
                        tv_level.setText(date);
                        updateLevel();

                        fl_xj_layout.setVisibility(View.VISIBLE);

                        // 校验巡检信息
                        boolean isAllCheck = true;
                        for (String text : xjResultList) {
                            if (TextUtils.isEmpty(text) || !text.contains("已检查")) {
                                isAllCheck = false;
                                break;
                            }
                        }
                        fl_user_layout.setVisibility(isAllCheck ? View.VISIBLE : View.GONE);
                        setTitleNoChange(isAllCheck);
                    });
                    dialog.show();
                } else {
                    DebugUtil.toast("请先在后台配置吊装作业巡检内容！");
                }
                break;

            case R.id.ll_root:
                // Tapping the background closes the soft keyboard.
                KeyBoardUtil.dismissSoftKeyboard(this);
                break;

            case R.id.ll_monitoring:// 现场监护人
                getSubCompany(120);
                break;

            case R.id.ll_counterpart:// 监护人单位
                getSubCompany(130);
                break;

            case R.id.ll_start_time_ymd:
                setYmd(true);
                break;
            case R.id.ll_start_time_hms:
                setTime(true);
                break;
            case R.id.ll_end_time_ymd:
                setYmd(false);
                break;
            case R.id.ll_end_time_hms:
                setTime(false);
                break;

            case R.id.tv_add_conductor:
                // Commanders and workers share the same dialog; isFireUser tells addFireUser which
                // list to fill.
                isFireUser = 6;
                getFireUser();
                break;
            case R.id.tv_add_fire_user:
                isFireUser = 0;
                getFireUser();
                break;

            case R.id.tv_commit:
                checkInfo();
                break;

            case R.id.card_signature_apply:
                getSign(1);
                break;
            case R.id.card_signature_opinion:
                // Position 2 uploads too, but onSignUploaded stores a URL only for position 1.
                getSign(2);
                break;

            case R.id.tv_add_confirm_user:
                isFireUser = 1;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_confirm_users1:
                isFireUser = 3;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_confirm_users3:
                isFireUser = 5;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_look_user:
                isFireUser = 2;
                toConfirmOrLookUser(2);
                break;
            // Makes the production-unit head the only flagged approver by clearing the safety
            // approver and all extra approvers, then rebuilds the rows. The next case does the
            // same for the safety approver.
            case R.id.iv_confirm_users_sel1: {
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
            }
            break;
            case R.id.iv_confirm_users_sel3: {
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
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event position indexes both the parallel lists and the adapter items, and a reported
     * hazard is tagged with this job's source name. After the update the people section shows only
     * when every result contains "已检查" or "不涉及".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckData(MainBus.Risks event) {
        int posi = event.position;
        String content = event.riskContent;
        List<String> list = event.urlPath;
        String qkd = event.strQk;
        HiddenDangers dan = event.dan;
        if (dan != null) {
            dan.source = "吊装作业";
        }
        xjResultList.set(posi, content);
        xjContentPhotoList.set(posi, list);
        xjDescList.set(posi, qkd);
        dangerList.set(posi, dan);

        SelectByTypeAndIdRecord.ObjectBean totalStr = adapter.getList().get(posi);
        totalStr.inspectResult = content;
        totalStr.inspectUrl = list;
        totalStr.inspectDesc = qkd;
        totalStr.localList = event.resultLocal;
        totalStr.netList = event.resultNet;
        adapter.notifyDataSetChanged();

        // 校验巡检信息
        boolean isAllCheck = true;
        for (String text : xjResultList) {
            if (TextUtils.isEmpty(text) || !(text.contains("已检查") || text.contains("不涉及"))) {
                isAllCheck = false;
                break;
            }
        }
        fl_user_layout.setVisibility(isAllCheck ? View.VISIBLE : View.GONE);
        setTitleNoChange(isAllCheck);
    }

    @Override
    public void setThemeAndLayoutId() {
        // Chosen before the layout is inflated, so the injected views bind to this layout.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hoisting_operation_add_activity;
    }

    @Override
    public void toDetail(int position, int size, SelectByTypeAndIdRecord.ObjectBean bean) {
        // Opens the detail screen for one item with its current danger entry. Request 200 has no
        // branch in onActivityResult. If anything throws, for instance before getDataOk has
        // created dangerList, the user is told to re-enter and the screen closes.
        try {
            Intent intent = new Intent(this, JobTicketDetailCheckActivity.class);
            intent.putExtra("model", 0);
            intent.putExtra("position", position);
            intent.putExtra("size", size);
            intent.putExtra("bean", bean);
            intent.putExtra("danger", dangerList.get(position));
            startActivityForResult(intent, 200);
            IntentUtil.startAnim(this);
        } catch (Exception e) {
            DebugUtil.toast("请重新录入~");
            finish();
        }

    }

}
