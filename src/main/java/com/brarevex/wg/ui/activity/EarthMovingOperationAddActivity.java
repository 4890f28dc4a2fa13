/*
 * Builds and submits an earth-moving work permit: it loads the inspection checklist, the maximum
 * permit duration and the default approvers, lets the user pick people, photos, a sketch and a
 * signature, then validates everything in checkInfo and sends it through HttpUtil.addFireWork.
 * Checklist state lives in parallel lists indexed by item position, which getDataOk creates and
 * onEventCheckData updates. People are picked in child activities whose replies come back to
 * onActivityResult, routed by request code plus the isFireUser and isSketch fields set just before
 * launch. A successful submit posts MainBus.JobTicket and closes the screen.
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
import com.brarevex.wg.modle.bean.other.JobTypeBean;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * Acts as the presenter's view through the JobTicketIView callbacks (getDataOk, toDetail,
 * getDataError, getDataNone) and as the single click listener whose onClick switches on view ids.
 */
public class EarthMovingOperationAddActivity extends JobTicketBaseActivity implements JobTicketIView, View.OnClickListener {
    public static final String TAG = "EarthMovingOperationAddActivity";
    @ViewInject(id = R.id.fl_xj_layout)
    private FrameLayout fl_xj_layout;
    @ViewInject(id = R.id.fl_user_layout)
    private FrameLayout fl_user_layout;
    @ViewInject(id = R.id.iv_signature_apply)
    private CustomShapeImageView iv_signature_apply;
    @ViewInject(id = R.id.card_signature_apply, needClick = true)
    private CardView card_signature_apply;
    /**
     * Tapping the root layout only dismisses the soft keyboard (see the ll_root case in onClick).
     */
    @ViewInject(id = R.id.ll_root, needClick = true)
    private LinearLayout ll_root;

    @ViewInject(id = R.id.scroll_view)
    private NestedScrollView scroll_view;
    @ViewInject(id = R.id.ll_start_time_ymd, needClick = true)
    private LinearLayout ll_start_time_ymd;
    @ViewInject(id = R.id.ll_start_time_hms, needClick = true)
    private LinearLayout ll_start_time_hms;
    @ViewInject(id = R.id.ll_end_time_ymd, needClick = true)
    private LinearLayout ll_end_time_ymd;

    @ViewInject(id = R.id.ll_level, needClick = true)
    private LinearLayout ll_level;
    @ViewInject(id = R.id.tv_level)
    private TextView tv_level;

    @ViewInject(id = R.id.ll_end_time_hms, needClick = true)
    private LinearLayout ll_end_time_hms;
    @ViewInject(id = R.id.tv_start_time_ymd)
    private TextView tv_start_time_ymd;
    @ViewInject(id = R.id.tv_start_time_hms)
    private TextView tv_start_time_hms;
    @ViewInject(id = R.id.tv_end_time_ymd)
    private TextView tv_end_time_ymd;
    @ViewInject(id = R.id.iv_assessment, needClick = true)
    private ImageView iv_assessment;
    @ViewInject(id = R.id.tv_end_time_hms)
    private TextView tv_end_time_hms;
    @ViewInject(id = R.id.ll_monitoring, needClick = true)
    private LinearLayout ll_monitoring;
    @ViewInject(id = R.id.ll_counterpart, needClick = true)
    private LinearLayout ll_counterpart;
    @ViewInject(id = R.id.tv_monitoring)
    private TextView tv_monitoring;
    @ViewInject(id = R.id.tv_counterpart)
    private TextView tv_counterpart;

    /**
     * Its label is switched by setTitleNoChange as inspection results change, and a tap runs the
     * full validation and submit in checkInfo.
     */
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    /**
     * Site photo picker; checkInfo treats a local upload list of exactly three empty entries as no
     * photo chosen, and the same list is serialized into the inspection upload bean.
     */
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    private LoadingDialog loadingDialog;
    @ViewInject(id = R.id.ll_cc_users)
    private LinearLayout ll_cc_users;
    @ViewInject(id = R.id.tv_add_cc_user,needClick = true)
    private TextView tv_add_cc_user;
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

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.iv_confirm_users_sel1, needClick = true)
    private ImageView iv_confirm_users_sel1;
    @ViewInject(id = R.id.iv_confirm_users_sel3, needClick = true)
    private ImageView iv_confirm_users_sel3;
    /**
     * Single and multi approver rows are rebuilt from scratch into ll_confirm_users and
     * ll_confirm_users2 by addConfirmView and addConfirmView2.
     */
    @ViewInject(id = R.id.ll_confirm_users)
    private LinearLayout ll_confirm_users;
    @ViewInject(id = R.id.ll_confirm_users2)
    private LinearLayout ll_confirm_users2;
    @ViewInject(id = R.id.ll_confirm_users2_multi)
    private LinearLayout ll_confirm_users2_multi;
    @ViewInject(id = R.id.ll_confirm_users2_single)
    private LinearLayout ll_confirm_users2_single;
    @ViewInject(id = R.id.ll_fire_users)
    private LinearLayout ll_fire_users;
    @ViewInject(id = R.id.tv_add_confirm_user, needClick = true)
    private TextView tv_add_confirm_user;
    @ViewInject(id = R.id.tv_add_confirm_user2, needClick = true)
    private TextView tv_add_confirm_user2;
    @ViewInject(id = R.id.tv_add_fire_user, needClick = true)
    private TextView tv_add_fire_user;
    @ViewInject(id = R.id.tv_confirm_users1, needClick = true)
    private TextView tv_confirm_users1;
    @ViewInject(id = R.id.tv_confirm_users2_label)
    private TextView tv_confirm_users2_label;
    @ViewInject(id = R.id.tv_confirm_users3, needClick = true)
    private TextView tv_confirm_users3;
    @ViewInject(id = R.id.tv_look_user, needClick = true)
    private TextView tv_look_user;

    /**
     * Serves as the label text, as the label key matched in the default-users JSON, as showName on
     * every countersign approver, and inside the missing-countersigner toast, so changing it
     * changes all four.
     */
    private String confirmUser2String = "有关水、电、汽等部门会签";

    @Override
    protected void bindMVP() {
        // The presenter is the source of the checklist; getListContent's answer comes back through
        // getDataOk, getDataNone or getDataError.
        presenter = new JobTicketPresenter(this);
    }
    private JobTicketPresenter presenter;

    @Override
    public void init() {
        // gradeList has to exist before getTimeLimit's success handler clears and refills it.
        gradeList = new ArrayList<>();
        setTitleStr("动土作业");
        // Registration lets onEventCheckData receive MainBus.Risks on the main thread; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // The one loading dialog is shared by the signature upload and the final submit, and each
        // of those dismisses it on both success and failure.
        loadingDialog = new LoadingDialog(this, -1,null);
    }

    @Override
    public void initData() {
        // Asks for the checklist items; the result arrives in getDataOk or, on failure or no data,
        // in a toast followed by the exit prompt.
        presenter.getListContent(6,1);
        // Both requests run independently of each other and of the checklist load; neither waits
        // for the other.
        getTimeLimit();
        getDefaultUsers();
    }

    @Override
    public void initView() {
        setRightClickViews(BaseActivity.RIGHT_BUTTON.BUTTON_STRING, Arrays.asList("政策法规"), (position, view) -> showPolicies(position, view));
        try {
            // The work number defaults to the current time as a 14-digit yyyyMMddHHmmss string,
            // which the user may overwrite.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = format.format(new Date());
            et_work_num.setText(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        // Month and day are not zero-padded here, so a single-digit month or day shows as one
        // digit, unlike dates picked later through setYmd, which are padded.
        nowDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar
                .get(Calendar.DATE);
        startDate = nowDate;
        endDate = nowDate;
        tv_start_time_ymd.setText(nowDate);
        tv_end_time_ymd.setText(startDate);
        // Start defaults to the next whole hour and end to the hour after, e.g. at 9:40 start is
        // "10:00:00" and end "11:00:00"; at 22:15 the end would be 24, so both are pinned to 22
        // and 23, and at 23:xx likewise.
        int i = 1;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int hour1 = calendar.get(Calendar.HOUR_OF_DAY);
        hour += i;
        hour1+=2;
        if(hour > 23 || hour1 > 23){
            hour = 22;
            hour1 = 23;
        }
        String hour_s = String.valueOf(hour);
        String hour_s1 = String.valueOf(hour1);
        // Pads single-digit hours so the strings keep the "HH:mm:ss" shape that setTime splits and
        // setEndDate parses, e.g. 8 becomes "08".
        if (hour_s.length() == 1) {
            hour_s = "0" + hour_s;
        }
        if(hour_s1.length() == 1) {
            hour_s1 = "0" + hour_s1;
        }
        nowHms = hour_s+ ":00:00";
        startHms = nowHms;
        endHms = hour_s1 + ":00:00";
        tv_start_time_hms.setText(nowHms);
        tv_end_time_hms.setText(endHms);


        // Each slot's camera callback records the slot position for onActivityResult, and the
        // gallery callback previews an already-chosen path.
        img_video.setLocalPick(this, "动土作业", (position) -> openCameraForImage(position), (path) ->
                openGalleryForImage(path));

        // The sketch picker uses its own callbacks so that isSketch and icPosSketch send the
        // camera result to img_video_sketch instead of img_video.
        img_video_sketch.setLocalPick(this, "作业简图", (position) -> openCameraForSketch(position), (path) ->
                openGalleryForSketch(path));


        // The adapter's item list is set in getDataOk, and onEventCheckData edits its items by the
        // same position used for the parallel lists.
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobTicketAdapter(this);
        recycler_view.setAdapter(adapter);
        // The approver section starts hidden and is shown by onEventCheckData only once every
        // checklist result carries one of the two accepted markers.
        fl_xj_layout.setVisibility(View.VISIBLE);
        fl_user_layout.setVisibility(View.GONE);
        setTitleNoChange(false);

        // These lists must exist before addConfirmView and addConfirmView2 iterate them and before
        // getDefaultUsers adds default countersigners to confirmUsers2.
        confirmUsers = new ArrayList<>();
        confirmUsers2 = new ArrayList<>();
        tv_confirm_users2_label.setText(confirmUser2String);

        // The countersign role is always shown as a multi-person list with per-row select markers,
        // not as the single-person row.
        ll_confirm_users2_single.setVisibility(View.GONE);
        ll_confirm_users2_multi.setVisibility(View.VISIBLE);


        ccUsers = new ArrayList<>();

        // Fills companyList, which getSubCompany needs before any person picker can open.
        getSubEnterprisesAll();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.earth_moving_operation_add_activity;
    }

    /**
     * Grade index: updateLevel looks for grade typePos + 1, i.e. 3, and the same typePos + 1 is
     * sent with the permit.
     */
    private int typePos = 2;
    private List<Pair<Integer, String>> gradeList;
    /**
     * Maximum permit length in hours, set by updateLevel from the server grade list; it stays 0
     * until that arrives and drives both setEndDate and the duration check in checkInfo.
     */
    private int typeDelayPosHour;
    /**
     * Set only when the time-limit request errors and cleared on any success; while set, checkInfo
     * refuses to submit and asks again.
     */
    private boolean timeLimitFailed;
    /**
     * Dates are "yyyy-M-d" or "yyyy-MM-dd" strings and times "HH:mm:ss"; setEndDate joins a pair
     * with a space and parses it.
     */
    private String startDate;
    private String startHms;
    private String endDate;
    private String endHms;
    private String nowDate;
    private String nowHms;
    /**
     * Stays null until getSubEnterprisesAll succeeds with at least one record, which getSubCompany
     * uses to tell "not loaded" apart.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

    /**
     * Approval roles: confirmUser1 and confirmUser3 are single people, confirmUsers and
     * confirmUsers2 are lists, and across all of them isNeedCheck == 1 marks the one approver the
     * selection handlers leave checked.
     */
    private SearchUserBarbarismRecord.ListBean confirmUser1;
    private List<SearchUserBarbarismRecord.ListBean> confirmUsers;
    private List<SearchUserBarbarismRecord.ListBean> confirmUsers2;
    private SearchUserBarbarismRecord.ListBean confirmUser3;
    /**
     * Supervisor; filled from defaults or picked with request 100 and isFireUser 2, and appended
     * to the approval list at submit unless already present.
     */
    private SearchUserBarbarismRecord.ListBean lookUser;
    /**
     * Set from request 120; only its id is sent, while the monitor's name is taken from
     * tv_monitoring.
     */
    private SearchUserBarbarismRecord.ListBean siteBean;
    /**
     * addCCView disables the add button once more than two rows exist, which caps the list at
     * three.
     */
    private List<SearchUserBarbarismRecord.ListBean> ccUsers;
    private JobTicketAdapter adapter;
    /**
     * These five lists run parallel to the checklist: getDataOk gives each one slot per item, and
     * onEventCheckData overwrites slot risks.position in all of them.
     */
    private List<String> xjResultList;
    private List<List<String>> xjContentPhotoList;
    private List<String> xjDescList;
    private List<SpecialOperatingVosRecord.ListBean> fireUsers;
    /**
     * Holds null for items with no reported hazard; checkInfo copies it without the nulls to
     * decide which submit branch applies.
     */
    private List<HiddenDangers> dangerList;
    /**
     * The uploaded signature key returned by the upload callback; checkInfo refuses to submit
     * while it is empty.
     */
    private String sign2;
    /**
     * Routing flag read when a picker returns: 1 adds to confirmUsers, 2 sets lookUser, 3 replaces
     * confirmUser1, 4 adds to confirmUsers2, 5 replaces confirmUser3, and 0 lets addFireUser
     * accept a worker.
     */
    private int isFireUser;
    private List<String> xjContentList;
    @ViewInject(id = R.id.et_work_num)
    private EditText et_work_num;
    @ViewInject(id = R.id.et_work_place)
    private EditText et_work_place;
    @ViewInject(id = R.id.et_work_content)
    private EditText et_work_content;
    @ViewInject(id = R.id.et_work_type)
    private EditText et_work_type;
    @ViewInject(id = R.id.et_danger_tag)
    private EditText et_danger_tag;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;
    @ViewInject(id = R.id.et_assessment)
    private EditText et_assessment;
    @ViewInject(id = R.id.tv_apply_time)
    private TextView tv_apply_time;
    @ViewInject(id = R.id.et_work_area)
    private EditText et_work_area;
    @ViewInject(id = R.id.et_work_depth)
    private EditText et_work_depth;
    @ViewInject(id = R.id.img_video_sketch)
    private ImgVideoLayout img_video_sketch;
    @ViewInject(id = R.id.et_work_unit)
    private EditText et_work_unit;
    @ViewInject(id = R.id.et_work_unit_charge)
    private EditText et_work_unit_charge;
    /**
     * Remember which picker and slot opened the camera, because onActivityResult only gets a path
     * and must write it into the right layout at the right index.
     */
    private int icPos = 0;
    private int icPosSketch = 0;
    private boolean isSketch = false;

    /**
     * Sets the routing flags before launching the camera and, unlike openCameraForImage, caps
     * selectable videos at zero.
     */
    private void openCameraForSketch(int pos) {
        isSketch = true;
        icPosSketch = pos;
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
        builder.withMaxVideoSelectable(0);
        builder.build().show();
    }

    private void openGalleryForSketch(String path) {
        GalleryUtil.toGallery(this, path, img_video_sketch);
    }

    /**
     * End is start plus typeDelayPosHour hours, reformatted as padded "yyyy-MM-dd HH:mm:ss" and
     * split on the space; e.g. start 20:00:00 with 8 hours gives next day and "04:00:00". On a
     * parse error the end fields are left unchanged.
     */
    private void setEndDate() {
        try {

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            Date date = df.parse(startDate + " " + startHms);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.HOUR, typeDelayPosHour);
            String[] split = df.format(calendar.getTime()).split(" ");
            endDate = split[0];
            endHms = split[1];
            tv_end_time_ymd.setText(endDate);
            tv_end_time_hms.setText(endHms);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckData(MainBus.Risks risks) {
        // Writes one checklist result into every parallel list and the adapter item at
        // risks.position, so it depends on getDataOk having built those lists with that many
        // slots.
        int position = risks.position;
        String riskContent = risks.riskContent;
        List<String> urlPath = risks.urlPath;
        String strQk = risks.strQk;
        HiddenDangers dan = risks.dan;
        if (dan != null) {
            // Tags a reported hazard with this permit type before it is stored in dangerList and
            // later sent in the hazard list.
            dan.source = "动土作业";
        }
        xjResultList.set(position, riskContent);
        xjContentPhotoList.set(position, urlPath);
        xjDescList.set(position, strQk);
        dangerList.set(position, dan);
        SelectByTypeAndIdRecord.ObjectBean objectBean = adapter.getList().get(position);
        objectBean.inspectResult = riskContent;
        objectBean.inspectUrl = urlPath;
        objectBean.inspectDesc = strQk;
        objectBean.localList = risks.resultLocal;
        objectBean.netList = risks.resultNet;
        adapter.notifyDataSetChanged();

        // Passes only if every result is non-empty and contains "已检查" or "不涉及"; e.g. ["已检查", ""]
        // hides the approver section again. An empty list passes because the loop never runs.
        boolean ok = true;
        for (String s : xjResultList) {
            if (TextUtils.isEmpty(s) || !s.contains("已检查") && !s.contains("不涉及")) {
                ok = false;
                break;
            }
        }
        fl_user_layout.setVisibility(ok ? View.VISIBLE : View.GONE);
        setTitleNoChange(ok);
    }

    /**
     * true shows the full permit-submit label, false the plain data-submit label; the click action
     * is checkInfo either way.
     */
    private void setTitleNoChange(boolean isNormal) {
        if (isNormal) {
            tv_commit.setText("提交作业票");
        } else {
            tv_commit.setText("提交数据");
        }
    }

    /**
     * Offered when the checklist cannot be loaded; confirming closes the screen.
     */
    private void showVerify() {
        VerifyDialog custom = new VerifyDialog(this, "无检查内容，是否退出？", "确认", this::finish);
        custom.show();
    }

    @Override
    public void onClick(View v) {
        // Person pickers use request codes 120 (site monitor), 130 (counterpart) and 150 (copy
        // recipient); each case sets isFireUser before toConfirmOrLookUser so the reply lands in
        // the right role.
        switch (v.getId()) {
            case R.id.ll_counterpart:
                getSubCompany(130);
                break;
            case R.id.ll_monitoring:
                getSubCompany(120);
                break;
            case R.id.ll_end_time_ymd:
                setYmd(false);
                break;
            case R.id.ll_start_time_ymd:
                setYmd(true);
                break;
            case R.id.ll_end_time_hms:
                setTime(false);
                break;
            case R.id.tv_commit:
                checkInfo();
                break;
            case R.id.ll_start_time_hms:
                setTime(true);
                break;
            case R.id.iv_assessment:
                getAssessment(140);
                break;
            case R.id.card_signature_apply:
                getSign(1);
                break;
            case R.id.card_signature_opinion:
                getSign(2);
                break;
            case R.id.ll_root:
                KeyBoardUtil.dismissSoftKeyboard(this);
                break;
            case R.id.tv_look_user:
                isFireUser = 2;
                toConfirmOrLookUser(2);
                break;
            case R.id.tv_confirm_users1:
                isFireUser = 3;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_add_confirm_user:
                isFireUser = 1;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_add_confirm_user2:
                isFireUser = 4;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_confirm_users3:
                isFireUser = 5;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_add_fire_user:
                getFireUser();
                break;
            // Acts like a radio choice: checking the applying-unit approver unchecks the
            // safety-lead approver and every list approver, then redraws both lists so their row
            // markers match.
            case R.id.iv_confirm_users_sel1: // 单位意见选中
                iv_confirm_users_sel1.setSelected(true);
                iv_confirm_users_sel3.setSelected(false);
                if (confirmUser1 != null) confirmUser1.isNeedCheck = 1;
                if (confirmUser3 != null) confirmUser3.isNeedCheck = 0;

                for (SearchUserBarbarismRecord.ListBean temp:confirmUsers){
                    temp.isNeedCheck = 0;
                }

                for (SearchUserBarbarismRecord.ListBean temp:confirmUsers2){
                    temp.isNeedCheck = 0;
                }
                addConfirmView();
                addConfirmView2();
                break;
            // Mirror of the case above with the safety-lead approver as the only checked one.
            case R.id.iv_confirm_users_sel3: // 主管领导选中
                iv_confirm_users_sel1.setSelected(false);
                iv_confirm_users_sel3.setSelected(true);
                if (confirmUser1 != null) confirmUser1.isNeedCheck = 0;
                if (confirmUser3 != null) confirmUser3.isNeedCheck = 1;

                for (SearchUserBarbarismRecord.ListBean temp:confirmUsers){
                    temp.isNeedCheck = 0;
                }

                for (SearchUserBarbarismRecord.ListBean temp:confirmUsers2){
                    temp.isNeedCheck = 0;
                }

                addConfirmView();
                addConfirmView2();
                break;
            case R.id.tv_add_cc_user:
                getSubCompany(150);
                break;
        }
    }

    @Override
    public void getDataOk(ArrayList<SelectByTypeAndIdRecord.ObjectBean> list) {
        adapter.setList(list);
        xjContentList = new ArrayList<>();
        xjResultList = new ArrayList<>();
        xjContentPhotoList = new ArrayList<>();
        xjDescList = new ArrayList<>();
        dangerList = new ArrayList<>();
        // 填充
        for (SelectByTypeAndIdRecord.ObjectBean e : list) {
            xjContentList.add(e.content);
            xjResultList.add("");
            xjContentPhotoList.add(null);
            xjDescList.add("");
            dangerList.add(null);
        }
    }

    @Override
    public void toDetail(int position, int size, SelectByTypeAndIdRecord.ObjectBean detail) {
        try {
            Intent intent = new Intent(this, JobTicketDetailCheckActivity.class);
            intent.putExtra("model", 0);
            intent.putExtra("position", position);
            intent.putExtra("size", size);
            intent.putExtra("bean", detail);
            intent.putExtra("danger", dangerList.get(position));
            startActivityForResult(intent, 200);
            IntentUtil.startAnim(this);
        } catch (Exception e) {
            DebugUtil.toast("请重新录入~");
            finish();
        }

    }

    @Override
    public void getDataError(String text) {
        DebugUtil.toast(text);
        showVerify();
    }

    @Override
    public void getDataNone(String text) {
        DebugUtil.toast(text);
        showVerify();
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast; only when all
     * pass does it build the request and submit.
     */
    private void checkInfo() {
        if(TextUtils.isEmpty(et_work_num.getText().toString().trim())){
            DebugUtil.toast("请输入作业编号！");
            return;
        }
        String s = tv_start_time_ymd.getText().toString();
        // Rejects a date field that still contains the "0000" placeholder.
        if(s.contains("0000")){
            DebugUtil.toast("请选择开始作业年月日！");
            return;
        }
        String s1 = tv_end_time_ymd.getText().toString();
        if(s1.contains("0000")){
            DebugUtil.toast("请选择结束作业年月日！");
            return;
        }
        // Both ends are converted to milliseconds by DateUtil so they can be compared and their
        // difference checked against the limit.
        long stringToDateh = DateUtil.getStringToDateh(s + " " + tv_start_time_hms.getText().toString());
        long stringToDateh1 = DateUtil.getStringToDateh(s1 + " " + tv_end_time_hms.getText().toString());
        if(stringToDateh1 < stringToDateh){
            DebugUtil.toast("结束时间不能早于开始时间！");
            return;
        }
        // A failed limit lookup blocks submit and fires a fresh request, so a later tap can pass
        // once it succeeds.
        if(timeLimitFailed){
            DebugUtil.toast("获取作业时长失败，请重试！");
            getTimeLimit();
            return;
        }
        // E.g. with an 8-hour limit (28,800,000 ms), a 10:00:00 to 18:30:00 permit is 30,600,000
        // ms and is rejected.
        if(stringToDateh1 - stringToDateh > typeDelayPosHour*60*60*1000){
            DebugUtil.toast("作业最长时长为"+typeDelayPosHour+"小时！");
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
        if(TextUtils.isEmpty(et_work_place.getText().toString().trim())){
            DebugUtil.toast("请输入作业地点！");
            return;
        }
        if(TextUtils.isEmpty(et_danger_tag.getText().toString().trim())){
            DebugUtil.toast("请输入危险辨识！");
            return;
        }
        if(TextUtils.isEmpty(et_work_content.getText().toString().trim())){
            DebugUtil.toast("请输入作业内容！");
            return;
        }
        if(TextUtils.isEmpty(et_work_type.getText().toString().trim())){
            DebugUtil.toast("请输入作业方式！");
            return;
        }
        if(TextUtils.isEmpty(et_work_area.getText().toString().trim())){
            DebugUtil.toast("请输入面积！");
            return;
        }
        if(TextUtils.isEmpty(et_work_depth.getText().toString().trim())){
            DebugUtil.toast("请输入深度！");
            return;
        }
        // The sketch counts as missing only when its list has exactly three entries that are all
        // empty; a null list or any other size passes this check.
        ArrayList<String> simple = img_video_sketch.getLocalUpList();
        boolean allEmpty = false;
        if (simple != null && simple.size() == 3) {
            allEmpty = true;
            for (String s3 : simple) {
                if (!TextUtils.isEmpty(s3)) {
                    allEmpty = false;
                    break;
                }
            }
        }
        if(allEmpty){
            DebugUtil.toast("请选择作业简图！");
            return;
        }
        if(TextUtils.isEmpty(et_work_unit.getText().toString().trim())){
            DebugUtil.toast("请输入作业单位！");
            return;
        }
        if(TextUtils.isEmpty(et_work_unit_charge.getText().toString().trim())){
            DebugUtil.toast("请输入作业单位负责人！");
            return;
        }
        // isEmpty ends up true when any result lacks "已检查", for example an item marked only "不涉及";
        // an empty result stops submission outright.
        boolean isEmpty = false;
        if (xjResultList == null) {
            DebugUtil.toast("请完成所有巡检信息巡检项！");
            return;
        }
        for (String s3 : xjResultList) {
            if (TextUtils.isEmpty(s3)) {
                DebugUtil.toast("请完成所有巡检信息巡检项！");
                return;
            }
            if (!isEmpty && !s3.contains("已检查")) {
                isEmpty = true;
            }
        }

        ArrayList<String> list = img_video.getLocalUpList();
        allEmpty = false;
        if (list != null && list.size() == 3) {
            allEmpty = true;
            for (String s3 : list) {
                if (!TextUtils.isEmpty(s3)) {
                    allEmpty = false;
                    break;
                }
            }
        }
        if(allEmpty){
            DebugUtil.toast("请选择现场视图！");
            return;
        }

        // 没有巡检项异常
        if (!isEmpty) {
            if (fireUsers == null || fireUsers.size() == 0) {
                DebugUtil.toast("请选择作业人！");
                return;
            }
            if (confirmUser1 == null) {
                DebugUtil.toast("请选择申请单位审批人！");
                return;
            }
            if (confirmUsers2 == null || confirmUsers2.size() == 0) {
                DebugUtil.toast("请选择"+confirmUser2String+"！");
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
        if (TextUtils.isEmpty(sign2)) {
            DebugUtil.toast("请添加申请人签名！");
            return;
        }

        // Drops the null slots from a copy, so reportedDangers holds only the hazards that were
        // reported while dangerList keeps one slot per item. Its size then picks the branch below.
        List<HiddenDangers> reportedDangers = new ArrayList<>(dangerList);
        for (Iterator<HiddenDangers> iterator = reportedDangers.iterator(); iterator
                .hasNext(); ) {
            HiddenDangers value = iterator.next();
            if (value == null) {
                iterator.remove();
            }
        }
        // The checklist texts, results, site photos, descriptions and photo lists are each
        // serialized to JSON, together with the remark text, the current user and the reported
        // hazards.
        UpLoadParamBean upLoadParamBean;
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        upLoadParamBean = new UpLoadParamBean(GsonUtil.getGson().toJson
                (xjContentList), GsonUtil.getGson().toJson(xjResultList), GsonUtil
                .getGson().toJson(list), GsonUtil.getGson().toJson(xjDescList), getTxt
                (et_desc), GsonUtil.getGson().toJson(xjContentPhotoList), userInfo.userName + "", userInfo.id + "",
                userInfo.enterpriseId + "", reportedDangers);

        List<SearchUserBarbarismRecord.ListBean> all = new ArrayList<>();
        List<SpecialOperatingVosRecord.ListBean> workers = fireUsers;
        // With no hazards, the approval chain is ordered as applying unit (sort 1), countersigners
        // (sort 2, set when added), safety lead (sort 3), but only when both single approvers
        // exist; extra approvers from confirmUsers are appended after them.
        if (reportedDangers != null && reportedDangers.size() == 0) {
            if (confirmUser1 != null && confirmUser3 != null) {
                confirmUser1.sort = 1;
                confirmUser1.showName = "申请单位意见";
                all.add(confirmUser1);
                all.addAll(confirmUsers2);
                confirmUser3.sort = 3;
                confirmUser3.showName = "主管安全领导意见";
                all.add(confirmUser3);
            }
            all.addAll(confirmUsers);
            // lookUser is appended only if no entry already has the same id and type; a null
            // lookUser counts as already present, so nothing is added.
            boolean isOk = lookUser == null;
            for (SearchUserBarbarismRecord.ListBean bean : all) {
                if (isOk || (bean.id == lookUser.id && bean.type == lookUser.type)) {
                    isOk = true;
                    break;
                }
            }
            if (!isOk) all.add(lookUser);
        } else {
            // When hazards were reported, no approval chain and an empty worker list are sent.
            if (fireUsers != null) workers = new ArrayList<>();
        }


        // The permit carries the picked times, grade typePos + 1, the duration limit in hours, the
        // worker list and approval chain chosen above, the site monitor id or null, and the
        // monitor, counterpart and assessment texts.
        FireParamBean param = new FireParamBean(6, userInfo.enterpriseId,
                getTxt(et_work_num), 1, userInfo.id, userInfo.userName, this.sign2,
                getTxt(tv_start_time_ymd) + " " + getTxt(tv_start_time_hms), getTxt(tv_end_time_ymd) + " " + getTxt(tv_end_time_hms), typePos + 1, getTxt
                (et_work_place), getTxt(et_work_type), getTxt(et_work_content), DateUtil.getNowTime(), typeDelayPosHour,
                workers, all, siteBean == null ? null : siteBean.id + "", tv_monitoring.getText().toString(), tv_counterpart.getText().toString(), et_assessment.getText().toString());
        param.dangerIdent = getTxt(et_danger_tag);
        param.tZyInspectTask = upLoadParamBean;

        JobTypeBean jobTypeBean = new JobTypeBean();
        // Depth and area go in as raw, untrimmed text inside a JSON object rather than as separate
        // fields.
        jobTypeBean.depth = et_work_depth.getText().toString();
        jobTypeBean.acreage = et_work_area.getText().toString();
        param.jobType = GsonUtil.getGson().toJson(jobTypeBean);
        param.picture = GsonUtil.getGson().toJson(simple);
        param.zyDept = et_work_unit.getText().toString();
        param.zyDeptUserName = et_work_unit_charge.getText().toString();
        // With no copy recipients the field is sent as null instead of an empty JSON array.
        param.copyInformation = ccUsers.size() == 0 ? null : GsonUtil.getGson().toJson(ccUsers);

        loadingDialog.show();
        // Only a response with code 1 counts as success; it posts MainBus.JobTicket for other
        // screens and closes this one, while any other code or an error only shows a network toast
        // and leaves the form as it is.
        HttpUtil.getInstance().addFireWork(param).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(CommitsRecord requestResultRecord) {
                loadingDialog.dismiss();
                if (requestResultRecord != null && requestResultRecord.code == 1) {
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
     * Returns the trimmed text of any EditText or TextView and null for anything else.
     */
    private String getTxt(Object view) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            return editText.getText().toString().trim();
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            return textView.getText().toString().trim();
        }
        return null;
    }

    /**
     * Rebuilds every row so each delete listener captures the row's current index; e.g. with three
     * rows the add button is disabled, and removing one re-enables it.
     */
    private void addCCView() {
        ll_cc_users.removeAllViews();
        for (int i = 0; i < ccUsers.size(); i++) {
            SearchUserBarbarismRecord.ListBean bean = ccUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            view.findViewById(R.id.iv_sel).setVisibility(View.GONE);
            tv_name.setText("抄送人" + (i + 1) + "：" + bean.userName);
            final int position = i;
            view.findViewById(R.id.iv_delete).setOnClickListener((v) -> removeCCUser(position, v));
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
     * Removes by index and redraws, so the remaining rows get fresh indices.
     */
    private void removeCCUser(int pos, View view) {
        ccUsers.remove(pos);
        addCCView();
    }

    /**
     * If any list approver in either list is checked, both single approvers are unchecked first,
     * keeping at most one checked role; then the rows are redrawn with their row markers set from
     * isNeedCheck.
     */
    private void addConfirmView() {

        boolean isSelected = false;
        for (SearchUserBarbarismRecord.ListBean temp:confirmUsers){
            if(temp.isNeedCheck == 1){
                isSelected = true;
                break;
            }
        }
        for (SearchUserBarbarismRecord.ListBean temp:confirmUsers2){
            if(temp.isNeedCheck == 1){
                isSelected = true;
                break;
            }
        }
        if(isSelected){
            iv_confirm_users_sel1.setSelected(false);
            iv_confirm_users_sel3.setSelected(false);
            if (confirmUser1 != null) confirmUser1.isNeedCheck = 0;
            if (confirmUser3 != null) confirmUser3.isNeedCheck = 0;
        }

        ll_confirm_users.removeAllViews();
        for (int i = 0; i < confirmUsers.size(); i++) {
            SearchUserBarbarismRecord.ListBean bean = confirmUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText("审批人" + (i + 1) + "：" + bean.userName);
            final int position = i;
            view.findViewById(R.id.iv_delete).setOnClickListener((v) -> removeConfirmUser(position, v));
            View iv_sel = view.findViewById(R.id.iv_sel);
            iv_sel.setSelected(bean.isNeedCheck == 1);
            iv_sel.setOnClickListener((v) -> toggleConfirmUserCheck(position,bean, v));
            ll_confirm_users.addView(view);
        }
    }

    /**
     * Removes the entry and its row, then redraws so the later rows' captured indices shift down
     * by one.
     */
    private void removeConfirmUser(int pos, View view) {

        confirmUsers.remove(pos);
        ll_confirm_users.removeViewAt(pos);
        addConfirmView();
    }

    /**
     * Clears the other entries of confirmUsers only and flips this one from the view's current
     * state; e.g. tapping an unchecked row sets isNeedCheck 1 and the redraw then unchecks both
     * single approvers.
     */
    private void toggleConfirmUserCheck(int pos,SearchUserBarbarismRecord.ListBean bean, View view) {
        for(int i=0;i<confirmUsers.size();i++){
            if(i!=pos){
                confirmUsers.get(i).isNeedCheck = 0;
            }
        }
        if(!view.isSelected()){
            view.setSelected(true);
            bean.isNeedCheck = 1;
        }else {
            view.setSelected(false);
            bean.isNeedCheck = 0;
        }
        addConfirmView();
    }

    /**
     * Same rule as addConfirmView, applied to the countersign list and its container.
     */
    private void addConfirmView2() {

        boolean isSelected = false;
        for (SearchUserBarbarismRecord.ListBean temp:confirmUsers){
            if(temp.isNeedCheck == 1){
                isSelected = true;
                break;
            }
        }
        for (SearchUserBarbarismRecord.ListBean temp:confirmUsers2){
            if(temp.isNeedCheck == 1){
                isSelected = true;
                break;
            }
        }
        if(isSelected){
            iv_confirm_users_sel1.setSelected(false);
            iv_confirm_users_sel3.setSelected(false);
            if (confirmUser1 != null) confirmUser1.isNeedCheck = 0;
            if (confirmUser3 != null) confirmUser3.isNeedCheck = 0;
        }

        ll_confirm_users2.removeAllViews();
        for (int i = 0; i < confirmUsers2.size(); i++) {
            SearchUserBarbarismRecord.ListBean bean = confirmUsers2.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText("审批人" + (i + 1) + "：" + bean.userName);
            final int position = i;
            view.findViewById(R.id.iv_delete).setOnClickListener((v) -> removeConfirmUser2(position, v));
            View iv_sel = view.findViewById(R.id.iv_sel);
            iv_sel.setSelected(bean.isNeedCheck == 1);
            iv_sel.setOnClickListener((v) -> toggleConfirmUser2Check(position,bean, v));
            ll_confirm_users2.addView(view);
        }
    }

    /**
     * Same remove-and-redraw pattern as removeConfirmUser, for the countersign list.
     */
    private void removeConfirmUser2(int pos, View view) {

        confirmUsers2.remove(pos);
        ll_confirm_users2.removeViewAt(pos);
        addConfirmView2();
    }

    /**
     * Same toggle as toggleConfirmUserCheck, but it clears only the other countersign entries.
     */
    private void toggleConfirmUser2Check(int pos,SearchUserBarbarismRecord.ListBean bean, View view) {
        for(int i=0;i<confirmUsers2.size();i++){
            if(i!=pos){
                confirmUsers2.get(i).isNeedCheck = 0;
            }
        }
        if(!view.isSelected()){
            view.setSelected(true);
            bean.isNeedCheck = 1;
        }else {
            view.setSelected(false);
            bean.isNeedCheck = 0;
        }
        addConfirmView2();
    }

    /**
     * 获取特殊作业人员
     */
    private void getFireUser() {
        // Both choices set isFireUser to 0 first, since addFireUser ignores workers under any
        // other value; a manual entry is added at once, while a system pick goes through request
        // 101.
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
     * Removes by index and redraws the worker rows so their delete indices stay correct.
     */
    private void removeFireUser(int pos, View view) {

        fireUsers.remove(pos);
        ll_fire_users.removeViewAt(pos);
        addFireView(null);
    }

    private void toFireLookUser() {
        Intent intent = new Intent(this, JobTicketSpecialUserActivity.class);
        startActivityForResult(intent, 101);
        IntentUtil.startAnim(this);
    }

    /**
     * Skips a worker whose name matches one already added, so two different people with the same
     * name cannot both be listed; the list is created on first use.
     */
    private void addFireUser(SpecialOperatingVosRecord.ListBean bean) {
        if (isFireUser == 0) {
            if (fireUsers != null) {
                boolean isRepeat = false;
                for (SpecialOperatingVosRecord.ListBean b : fireUsers) {
                    if (b.name.equals(bean.name)) {
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    fireUsers.add(bean);
                    addFireView(bean);
                } else {
                    DebugUtil.toast("已经添加过了~");
                }
            } else {
                fireUsers = new ArrayList<>();
                fireUsers.add(bean);
                addFireView(bean);
            }
        }
    }

    /**
     * Always redraws the whole list; the argument is not used, and empty work kind or certificate
     * number show "暂无".
     */
    private void addFireView(SpecialOperatingVosRecord.ListBean bean) {
        ll_fire_users.removeAllViews();
        for (int i = 0; i < fireUsers.size(); i++) {
            SpecialOperatingVosRecord.ListBean bean1 = fireUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_special_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText("姓名：" + bean1.name);
            TextView tv_kind = view.findViewById(R.id.tv_kind);
            tv_kind.setText("工种：" + (TextUtils.isEmpty(bean1.workKind) ? "暂无" : bean1.workKind));
            TextView tv_num = view.findViewById(R.id.tv_num);
            tv_num.setText("证件号：" + (TextUtils.isEmpty(bean1.certNum) ? "暂无" : bean1.certNum));
            final int position = i;
            view.findViewById(R.id.iv_delete).setOnClickListener((v) -> removeFireUser(position, v));
            ll_fire_users.addView(view);
        }
    }

    /**
     * The chosen assessment items return under request 140 and are joined into et_assessment.
     */
    private void getAssessment(int request) {
        Intent intent = new Intent(this, JobTicketAssessmentActivity.class);
        intent.putExtra("types", 6);
        startActivityForResult(intent, request);
        IntentUtil.startAnim(this);
    }

    /**
     * Until getSubEnterprisesAll has filled companyList, it shows a message and requests the list
     * again. With a single company, the company chooser is skipped.
     */
    private void getSubCompany(int request) {
        // The request code passes through both paths, so the picked person returns to the same
        // onActivityResult branch whether or not the company chooser was shown.
        if (companyList != null && companyList.size() > 0) {
            if (companyList.size() == 1) {
                toOrgList(request, companyList.get(0));
            } else {
                Intent intent = new Intent(this, CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent, request);
                IntentUtil.startAnim(this);
            }
        } else if (companyList == null) {
            DebugUtil.toast("网络异常~");
            getSubEnterprisesAll();
        }
    }

    /**
     * Opens the person list scoped to one sub-enterprise, with the caller's request code.
     */
    private void toOrgList(int request, SubEnterpriseRecord.ObjectBean bean) {
        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", bean.subEnterId + "");
        intent.putExtra("enterpriseName", bean.subEnterName);
        startActivityForResult(intent, request);
        IntentUtil.startAnim(this);
    }


    /**
     * Replies come back as request 100 with result 101, and isFireUser tells onActivityResult
     * which role to fill.
     */
    private void toConfirmOrLookUser(int type) {
        Intent intent = new Intent(this, JobTicketUserActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(this);
    }

    private void getSign(int type) {
        // The loading dialog is shown before the upload and dismissed in upLoadImg's callback;
        // declining the signature does nothing.
        YsBottomDialog ysBottomDialog = new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File file) {
                DebugUtil.logTest("EarthMovingOperationAddActivity", "file size=" + file.length());
                loadingDialog.show();
                upLoadImg(file.getPath(), type);
            }

            @Override
            public void refue() {

            }
        });
        ysBottomDialog.show();
    }

    /**
     * Opens the calendar at the current value; a new start date also moves the end to start plus
     * the limit, while a new end date changes only the end.
     */
    private void setYmd(boolean start) {
        String ymd = start ? startDate : endDate;
        String[] split = ymd.split("-");
        showCalendarDialog(split, true, (v, year, month, dayOfMonth) -> {
            // DatePicker 的月份从 0 开始
            String mStr = (month + 1) + "";
            if (mStr.length() == 1) mStr = "0" + mStr;

            String dayStr = dayOfMonth + "";
            if (dayStr.length() == 1) {
                dayStr = "0" + dayStr;
            }
            String date = year + "-" + mStr + "-" + dayStr;
            if (start) {
                startDate = date;
                tv_start_time_ymd.setText(date);
                setEndDate();
            } else {
                endDate = date;
                tv_end_time_ymd.setText(date);
            }
        });
    }

    /**
     * Expects a "HH:mm:ss" value with three numeric parts; like setYmd, a new start time also
     * recomputes the end, while a new end time does not.
     */
    private void setTime(boolean start) {
        String hms = start ? startHms : endHms;
        String[] split = hms.split(":");
        int hour = Integer.parseInt(split[0]);
        int minute = Integer.parseInt(split[1]);
        int second = Integer.parseInt(split[2]);
        WheelViewHMSBottomDialog dialog = new WheelViewHMSBottomDialog(this, hour, minute, second, (hour1, minute1, second1, s30, s31, s32) -> {
            String time = s30 + ":" + s31 + ":" + s32;
            if (start) {
                startHms = time;
                tv_start_time_hms.setText(time);
                setEndDate();
            } else {
                endHms = time;
                tv_end_time_hms.setText(time);
            }
        });
        dialog.show();
    }

    /**
     * Success needs a non-empty key and an OK response; only type 1 stores the key as the
     * applicant signature and swaps the tap target for the loaded image.
     */
    private void upLoadImg(String img, int type) {
        QiNiuUploadUtil.upLoadImg(img, "hycg/", true, (t, ResInfor, res) -> {
            if (TextUtils.isEmpty(t) || ResInfor == null || !ResInfor.isOK()) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            } else {
                loadingDialog.dismiss();
                if (type == 1) {
                    this.sign2 = t;
                    card_signature_apply.setVisibility(View.GONE);
                    iv_signature_apply.setVisibility(View.VISIBLE);
                    GlideUtil.loadPic(this, t, -1, iv_signature_apply);
                }
            }
        }, null);

    }

    /**
     * Takes the hour text for grade typePos + 1, else the first entry, and parses it; e.g. [{grade
     * 1,"4"},{grade 3,"8"}] gives 8 hours shown with "小时" and recomputes the end. An empty list
     * leaves content null, parseInt throws and the earlier limit stays.
     */
    private void updateLevel() {
        try {
            String content = null;
            if (gradeList != null && gradeList.size() > 0) {
                for (int j = 0; j < gradeList.size(); j++) {
                    Pair<Integer, String> p = gradeList.get(j);
                    if (p.first == typePos + 1) {
                        content = p.second;
                        break;
                    }
                }
                if (TextUtils.isEmpty(content)) {
                    content = gradeList.get(0).second;
                }

            }
            typeDelayPosHour = Integer.parseInt(content);
            tv_apply_time.setText(content + "小时");
            setEndDate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies each record's id and name into the bean type the pickers take; on error or an empty
     * reply companyList stays null, so getSubCompany asks again.
     */
    private void getSubEnterprisesAll() {
        HttpUtil.getInstance().getSubEnterprisesAll("" + LoginUtil.getUserInfo().enterpriseId, "1")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SubEnterpriseAllRecord record) {
                if (record != null && record.code == 1 && record.object != null && record.object.size() > 0) {
                    ArrayList<SubEnterpriseRecord.ObjectBean> tempList = new ArrayList<>();
                    for (SubEnterpriseAllRecord.ObjectBean tempBean : record.object) {
                        SubEnterpriseRecord.ObjectBean objectBean = new SubEnterpriseRecord.ObjectBean();
                        objectBean.subEnterId = tempBean.id;
                        objectBean.subEnterName = tempBean.name;
                        tempList.add(objectBean);
                    }
                    companyList = tempList;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    private void getTimeLimit() {
        HttpUtil.getInstance().selectByTypeAndId("" + LoginUtil.getUserInfo().enterpriseId, "6", "6")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SelectByTypeAndIdRecord record) {
                // Cleared on any reply, even one with no usable content, so an empty server answer
                // still leaves typeDelayPosHour at its previous value.
                timeLimitFailed = false;
                if (record != null && record.code == 1 && record.object != null && record.object.size() > 0) {
                    SelectByTypeAndIdRecord.ObjectBean objectBean = record.object.get(0);
                    if (!TextUtils.isEmpty(objectBean.content)) {
                        try {
                            // The list is cleared before parsing; if the JSON breaks partway, the
                            // entries read so far are kept and updateLevel still runs on them.
                            gradeList.clear();
                            JSONArray array = new JSONArray(objectBean.content);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject1 = array.optJSONObject(i);
                                int grade = jsonObject1.optInt("grade");
                                String content = jsonObject1.optString("content");
                                gradeList.add(new Pair<Integer, String>(grade, content));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        updateLevel();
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


    private void getDefaultUsers() {
        // Reads a JSON array of {label, userName, userId} entries and assigns each to the role
        // whose label matches, or adds it to the countersign list; unmatched labels are ignored.
        HttpUtil.getInstance().selectByTypeAndId("" + LoginUtil.getUserInfo().enterpriseId, "6", "7")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SelectByTypeAndIdRecord record) {
                if (record != null && record.code == 1 && record.object != null && record.object.size() > 0) {
                    SelectByTypeAndIdRecord.ObjectBean objectBean = record.object.get(0);
                    if (!TextUtils.isEmpty(objectBean.content)) {
                        try {
                            JSONArray array = new JSONArray(objectBean.content);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject1 = array.optJSONObject(i);
                                if (TextUtils.equals("监督确认人", jsonObject1.optString("label"))) {
                                    lookUser = new SearchUserBarbarismRecord.ListBean();
                                    lookUser.userName = jsonObject1.optString("userName");
                                    // Defaults set only userId and leave id at its default, which
                                    // matters for the id-based duplicate checks in
                                    // onActivityResult and the lookUser check at submit.
                                    lookUser.userId = jsonObject1.optInt("userId");
                                    lookUser.type = 2;
                                    tv_look_user.setText(lookUser.userName);
                                } else if (TextUtils.equals("申请单位意见", jsonObject1.optString("label"))) {
                                    confirmUser1 = new SearchUserBarbarismRecord.ListBean();
                                    confirmUser1.userName = jsonObject1.optString("userName");
                                    confirmUser1.userId = jsonObject1.optInt("userId");
                                    confirmUser1.type = 1;
                                    tv_confirm_users1.setText(confirmUser1.userName);
                                    iv_confirm_users_sel1.setVisibility(View.VISIBLE);
                                } else if (TextUtils.equals(confirmUser2String, jsonObject1.optString("label"))) {
                                    SearchUserBarbarismRecord.ListBean b = new SearchUserBarbarismRecord.ListBean();
                                    b.userName = jsonObject1.optString("userName");
                                    b.userId = jsonObject1.optInt("userId");
                                    b.type = 1;
                                    b.sort = 2;
                                    b.showName = confirmUser2String;
                                    confirmUsers2.add(b);
                                } else if (TextUtils.equals("主管安全领导意见", jsonObject1.optString("label"))) {
                                    confirmUser3 = new SearchUserBarbarismRecord.ListBean();
                                    confirmUser3.userName = jsonObject1.optString("userName");
                                    confirmUser3.userId = jsonObject1.optInt("userId");
                                    confirmUser3.type = 1;
                                    tv_confirm_users3.setText(confirmUser3.userName);
                                    iv_confirm_users_sel3.setVisibility(View.VISIBLE);
                                }
                            }
                            // Only one default is pre-checked, in priority order: applying-unit
                            // approver, else the first countersigner, else the safety lead.
                            if(confirmUser1 != null) {
                                iv_confirm_users_sel1.setSelected(true);
                                confirmUser1.isNeedCheck = 1;
                            }else if (confirmUsers2.size() > 0){
                                confirmUsers2.get(0).isNeedCheck = 1;
                            }else if (confirmUser3 != null) {
                                iv_confirm_users_sel3.setSelected(true);
                                confirmUser3.isNeedCheck = 1;
                            }
                            // Renders the countersign rows that were just added; the single
                            // approvers were already written into their text views above.
                            addConfirmView2();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A media result is checked first, for any request code, so camera replies never fall
        // through to the person branches.
        List<String> mSelectPath = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (mSelectPath != null && mSelectPath.size() > 0) {
            String selectPath = mSelectPath.get(0);
            // Without Wi-Fi or mobile data the photo is dropped unless the photo layout is in
            // offline mode.
            if (JudgeNetUtil.hasNetWithWiFiOr4G(this) || img_video.isOffLineModel()) {
                //不论是否离线，都先传图
                if (isSketch) {//简图
                    img_video_sketch.setLocalImgByIndex(icPosSketch, selectPath, true);
                } else {//图片
                    img_video.setLocalImgByIndex(icPos, selectPath, true);
                }
            } else {
                DebugUtil.toast("请检查网络~");
            }
        } else if (requestCode == 100 && resultCode == 101) {
            if (data != null) {
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                if (isFireUser == 1) {// 审批人
                    boolean isOk = false;
                    for (SearchUserBarbarismRecord.ListBean listBean : confirmUsers) {
                        // Duplicates are detected by id only.
                        if (listBean.id == bean.id) {
                            isOk = true;
                            break;
                        }
                    }
                    if (!isOk) {

                        confirmUsers.add(bean);
                        addConfirmView();
                    } else {
                        DebugUtil.toast("已经添加过了~");
                    }
                } else if (isFireUser == 2) {// 监督确认人
                    lookUser = bean;
                    tv_look_user.setText(bean.userName);
                } else if (isFireUser == 3) {

                    // Keeps the outgoing approver's check state on the replacement, and if no
                    // other approver exists it checks this one so one role is always marked.
                    int tempIsNeedCheck = confirmUser1 != null ? confirmUser1.isNeedCheck : 0;
                    confirmUser1 = bean;
                    confirmUser1.isNeedCheck = tempIsNeedCheck;
                    tv_confirm_users1.setText(bean.userName);
                    iv_confirm_users_sel1.setVisibility(View.VISIBLE);

                    if(confirmUsers == null ||  confirmUsers.size() == 0 ){
                        if(confirmUsers2 == null || confirmUsers2.size() == 0){
                            if(confirmUser3 == null ){

                                confirmUser1.isNeedCheck = 1;
                                iv_confirm_users_sel1.setSelected(true);

                            }
                        }
                    }

                } else if (isFireUser == 4) {// 审批人
                    boolean isOk = false;
                    for (SearchUserBarbarismRecord.ListBean listBean : confirmUsers2) {
                        if (listBean.id == bean.id) {
                            isOk = true;
                            break;
                        }
                    }
                    if (!isOk) {

                        bean.sort = 2;
                        bean.showName = confirmUser2String;
                        confirmUsers2.add(bean);
                        addConfirmView2();
                    } else {
                        DebugUtil.toast("已经添加过了~");
                    }
                } else if (isFireUser == 5) {
                    // Same replacement rule as for the applying-unit approver, applied to the
                    // safety lead.
                    int tempIsNeedCheck = confirmUser3 != null ? confirmUser3.isNeedCheck : 0;
                    confirmUser3 = bean;
                    confirmUser3.isNeedCheck = tempIsNeedCheck;
                    tv_confirm_users3.setText(bean.userName);
                    iv_confirm_users_sel3.setVisibility(View.VISIBLE);

                    if(confirmUsers == null ||  confirmUsers.size() == 0 ){
                        if(confirmUsers2 == null || confirmUsers2.size() == 0){
                            if(confirmUser1 == null ){

                                confirmUser3.isNeedCheck = 1;
                                iv_confirm_users_sel3.setSelected(true);

                            }
                        }
                    }
                }
            }
        } else if (requestCode == 101 && resultCode == 102) {
            // Workers picked from the system list arrive with result 102; addFireUser accepts them
            // because onSelSystemClick set isFireUser to 0 before launching.
            SpecialOperatingVosRecord.ListBean bean = data.getParcelableExtra("bean");
            addFireUser(bean);
        } else if (requestCode == 120 && resultCode == 101) {
            if (data != null) {
                // The monitor bean is kept for its id at submit, while the shown name is what
                // checkInfo validates.
                siteBean = data.getParcelableExtra("bean");
                tv_monitoring.setText(siteBean.userName);
            }
        } else if (requestCode == 130 && resultCode == 101) {
            if (data != null) {
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                tv_counterpart.setText(bean.userName);
            }
        } else if (requestCode == 140 && resultCode == 101) {
            if (data != null) {
                // Joins the chosen assessment texts with commas, e.g. ["A", "B"] gives "A,B"; an
                // empty or missing list clears the field.
                ArrayList<SelectByTypeAndIdRecord.ObjectBean> result = data.getParcelableArrayListExtra
                        ("result");
                StringBuffer stringBuffer = new StringBuffer();
                if (result != null && result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        if (i != 0) stringBuffer.append(",");
                        stringBuffer.append(result.get(i).content);
                    }
                }

                et_assessment.setText(stringBuffer.toString());
            }
        }
        else if (requestCode == 150 && resultCode == 101) {
            if(data != null){
                // Copy recipients are deduplicated by id, and a zero userId is filled from id
                // before the bean is stored and later serialized.
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                boolean isRepeat = false;
                for(SearchUserBarbarismRecord.ListBean temp : ccUsers){
                    if(temp.id == bean.id){
                        isRepeat = true;
                        break;
                    }
                }
                if(!isRepeat){
                    if(bean.userId == 0) bean.userId = bean.id;
                    ccUsers.add(bean);
                    addCCView();
                }else {
                    DebugUtil.toast("已经添加过了~");
                }
            }

        }
    }

    /**
     * Clears isSketch and stores the slot so the result goes to img_video at that index.
     */
    private void openCameraForImage(int pos) {
        isSketch = false;
        icPos = pos;
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
        builder.build().show();
    }

    private void openGalleryForImage(String picPath) {
        GalleryUtil.toGallery(this, picPath, img_video);
    }

    /**
     * Opens the policy list for permit type "6"; the clicked button and its position are not used.
     */
    private void showPolicies(int position, View view) {
        WorkUtil.zyPolicies("6", this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in init so the event bus stops calling into this screen once
        // it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
