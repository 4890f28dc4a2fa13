/*
 * Builds and submits a hot-work job ticket (动火作业). The screen collects times, level, people,
 * inspection results, analysis rows, photos and an applicant signature, then posts one
 * FireParamBean through HttpUtil.addFireWork. On start it fills in a timestamp work number and the
 * next whole hour, fetches the sub-company list, asks the presenter for inspection items (answered
 * in getDataOk), and loads two enterprise settings: per-level hour limits that set the end time,
 * and default approvers. Inspection results arrive through the EventBus handler onEventCheckData
 * and are written by item index into parallel lists, while people picked on other screens return
 * through onActivityResult, where the request code and isFireUser together choose the slot.
 * checkInfo validates in a fixed order, builds the payload, and on success posts MainBus.JobTicket
 * and closes the screen.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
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
import com.brarevex.wg.modle.bean.other.JobTicketAnalysisBean;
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
 * desc   : 动火作业
 */
public class FireWorkAddActivity extends JobTicketBaseActivity implements View.OnClickListener, JobTicketIView {

    /**
     * Log tag, used when getSign logs the signature file size.
     */
    public static final String TAG = "FireWorkAddActivity";

    /**
     * Taps on the root background reach onClick, which hides the soft keyboard.
     */
    @ViewInject(id = R.id.ll_root, needClick = true)
    private LinearLayout ll_root;
    /**
     * initView fills this with the current time as 14 digits (yyyyMMddHHmmss). The user may edit
     * it, and checkInfo only requires it to be non-blank.
     */
    @ViewInject(id = R.id.et_work_num)
    private EditText et_work_num;
    /**
     * Shows startDate. At first this is nowDate, whose month and day are not zero-padded; dates
     * picked later are padded.
     */
    @ViewInject(id = R.id.tv_start_time_ymd)
    private TextView tv_start_time_ymd;
    @ViewInject(id = R.id.ll_start_time_ymd, needClick = true)
    private LinearLayout ll_start_time_ymd;
    /**
     * Shows startHms, which initView sets to a whole hour such as 10:00:00.
     */
    @ViewInject(id = R.id.tv_start_time_hms)
    private TextView tv_start_time_hms;
    @ViewInject(id = R.id.ll_start_time_hms, needClick = true)
    private LinearLayout ll_start_time_hms;
    /**
     * setEndDate fills this whenever the start or the level changes, and the date picker fills it
     * when the user picks an end date directly. It stays unset until setEndDate first runs, which
     * needs the level hours to have loaded.
     */
    @ViewInject(id = R.id.tv_end_time_ymd)
    private TextView tv_end_time_ymd;
    @ViewInject(id = R.id.ll_end_time_ymd, needClick = true)
    private LinearLayout ll_end_time_ymd;
    @ViewInject(id = R.id.tv_end_time_hms)
    private TextView tv_end_time_hms;
    @ViewInject(id = R.id.ll_end_time_hms, needClick = true)
    private LinearLayout ll_end_time_hms;
    // 动火级别
    @ViewInject(id = R.id.ll_level, needClick = true)
    private LinearLayout ll_level;
    /**
     * Shows the level chosen in the wheel. The grade number matched against gradeList and
     * submitted is typePos + 1.
     */
    @ViewInject(id = R.id.tv_level)
    private TextView tv_level;
    // 监护人
    @ViewInject(id = R.id.tv_monitoring)
    private TextView tv_monitoring;
    @ViewInject(id = R.id.ll_monitoring, needClick = true)
    private LinearLayout ll_monitoring;
    /**
     * Filled from request 130. Only this display text is submitted; no bean is kept.
     */
    @ViewInject(id = R.id.tv_counterpart)
    private TextView tv_counterpart;
    @ViewInject(id = R.id.ll_counterpart, needClick = true)
    private LinearLayout ll_counterpart;
    // 风险评估
    @ViewInject(id = R.id.ll_assessment)
    private LinearLayout ll_assessment;
    /**
     * Filled with the comma-joined contents returned under request 140. checkInfo rejects it when
     * empty.
     */
    @ViewInject(id = R.id.et_assessment)
    private EditText et_assessment;
    @ViewInject(id = R.id.iv_assessment, needClick = true)
    private ImageView iv_assessment;
    /**
     * Used only to post the delayed keyboard dismissal in closeSoft.
     */
    @ViewInject(id = R.id.scroll_view)
    private NestedScrollView scroll_view;
    @ViewInject(id = R.id.tv_title1)
    private TextView tv_title1;
    /**
     * Displays the allowed duration written by updateLevel, e.g. 8小时.
     */
    @ViewInject(id = R.id.tv_apply_time)
    private TextView tv_apply_time;
    @ViewInject(id = R.id.tv_title2)
    private TextView tv_title2;
    @ViewInject(id = R.id.et_work_place)
    private EditText et_work_place;
    @ViewInject(id = R.id.tv_title3)
    private TextView tv_title3;
    @ViewInject(id = R.id.et_work_type)
    private EditText et_work_type;
    @ViewInject(id = R.id.tv_title4)
    private TextView tv_title4;
    @ViewInject(id = R.id.et_work_content)
    private EditText et_work_content;
    @ViewInject(id = R.id.et_work_charge)
    private EditText et_work_charge;
    @ViewInject(id = R.id.et_work_unit)
    private EditText et_work_unit;
    @ViewInject(id = R.id.et_work_unit_charge)
    private EditText et_work_unit_charge;
    @ViewInject(id = R.id.tv_title5)
    private TextView tv_title5;
    /**
     * addFireView rebuilds this from fireUsers on every change.
     */
    @ViewInject(id = R.id.ll_fire_users)
    private LinearLayout ll_fire_users;
    @ViewInject(id = R.id.tv_add_fire_user, needClick = true)
    private TextView tv_add_fire_user;
    /**
     * Holds the analysis rows inflated by addAnalysis. checkInfo reads each row's time, address,
     * data and user fields by child index, so only those rows may be added here.
     */
    @ViewInject(id = R.id.ll_analysis)
    private LinearLayout ll_analysis;
    /**
     * Adds another analysis row. addAnalysis and removeAnalysisView disable it at three rows.
     */
    @ViewInject(id = R.id.tv_analysis, needClick = true)
    private TextView tv_analysis;
    /**
     * Lists the inspection items. The adapter calls toDetail for an item, and onEventCheckData
     * refreshes it.
     */
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.tv_title6)
    private TextView tv_title6;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;

    /**
     * Photo slots. getLocalUpList feeds both the presence check and the uploaded JSON in
     * checkInfo, and icPos chooses the slot a camera result goes to.
     */
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    /**
     * Opens the signature dialog. After a successful upload it is hidden and iv_signature_apply
     * shows the uploaded image.
     */
    @ViewInject(id = R.id.card_signature_apply, needClick = true)
    private CardView card_signature_apply;
    @ViewInject(id = R.id.iv_signature_apply)
    private CustomShapeImageView iv_signature_apply;

    @ViewInject(id = R.id.tv_title8)
    private TextView tv_title8;

    /**
     * Rows for extra approvers, rebuilt from confirmUsers by addConfirmView.
     */
    @ViewInject(id = R.id.ll_confirm_users)
    private LinearLayout ll_confirm_users;
    @ViewInject(id = R.id.tv_add_confirm_user, needClick = true)
    private TextView tv_add_confirm_user;

    /**
     * Picks the first fixed approver. It sets isFireUser to 3 so the request 100 result lands in
     * confirmUser1.
     */
    @ViewInject(id = R.id.tv_confirm_users1, needClick = true)
    private TextView tv_confirm_users1;
    /**
     * Marks confirmUser1 as the approver needing check (isNeedCheck = 1). Code makes it visible
     * once that approver is set.
     */
    @ViewInject(id = R.id.iv_confirm_users_sel1, needClick = true)
    private ImageView iv_confirm_users_sel1;
    /**
     * First fixed approver, labelled 申请单位意见 and sent with sort 1. It is null until defaulted or
     * picked, and checkInfo requires it when every inspection result contains 已检查.
     */
    private SearchUserBarbarismRecord.ListBean confirmUser1;

    @ViewInject(id = R.id.tv_confirm_users2, needClick = true)
    private TextView tv_confirm_users2;
    @ViewInject(id = R.id.iv_confirm_users_sel2, needClick = true)
    private ImageView iv_confirm_users_sel2;
    /**
     * Second fixed approver (安全管理部门意见, sort 2), filled by isFireUser 4 or by the defaults.
     */
    private SearchUserBarbarismRecord.ListBean confirmUser2;

    @ViewInject(id = R.id.tv_confirm_users3, needClick = true)
    private TextView tv_confirm_users3;
    @ViewInject(id = R.id.iv_confirm_users_sel3, needClick = true)
    private ImageView iv_confirm_users_sel3;
    /**
     * Third fixed approver (主管安全领导意见, sort 3), filled by isFireUser 5 or by the defaults.
     */
    private SearchUserBarbarismRecord.ListBean confirmUser3;

    /**
     * Opens the user picker with type 2 and isFireUser 2; the result becomes lookUser.
     */
    @ViewInject(id = R.id.tv_look_user, needClick = true)
    private TextView tv_look_user;
    /**
     * Rows for copy recipients, rebuilt from ccUsers by addCCView.
     */
    @ViewInject(id = R.id.ll_cc_users)
    private LinearLayout ll_cc_users;
    /**
     * Opens the company or user chooser under request 150. It is disabled once three copy
     * recipients are listed.
     */
    @ViewInject(id = R.id.tv_add_cc_user, needClick = true)
    private TextView tv_add_cc_user;
    /**
     * Runs checkInfo; setTitleNoChange sets its label.
     */
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    /**
     * Inspection section. It is shown from initView on and again after each level choice.
     */
    @ViewInject(id = R.id.fl_xj_layout)
    private FrameLayout fl_xj_layout;
    /**
     * People section. onLevelSelected and onEventCheckData make it visible only while every
     * inspection result counts as done.
     */
    @ViewInject(id = R.id.fl_user_layout)
    private FrameLayout fl_user_layout;

    /**
     * Loads inspection items. Answers arrive in getDataOk, getDataError or getDataNone.
     */
    private JobTicketPresenter presenter;
    /**
     * xjContentList, xjResultList, xjContentPhotoList, xjDescList and dangerList are parallel
     * lists. getDataOk creates them with one entry per adapter item, so index i refers to item i.
     * All stay null until getDataOk runs.
     */
    private List<String> xjContentList;
    private List<String> xjResultList;
    private List<List<String>> xjContentPhotoList;
    private List<String> xjDescList;
    /**
     * Holds one hazard or null per item. A null means the item has no hazard; nulls are dropped
     * only in the copy sent on submit.
     */
    private List<HiddenDangers> dangerList;

    private JobTicketAdapter adapter;
    /**
     * siteBean holds the on-site monitor from request 120, and only its id goes into the
     * submission. lookUser is the supervising confirmer, taken from the defaults (type 2) or from
     * the picker.
     */
    private SearchUserBarbarismRecord.ListBean siteBean, lookUser;
    /**
     * confirmUsers holds extra approvers and ccUsers holds copy recipients. Both start empty in
     * initView and are de-duplicated by id when results arrive.
     */
    private List<SearchUserBarbarismRecord.ListBean> confirmUsers, ccUsers;
    /**
     * Workers. The list is null until the first worker is added, and addFireUser de-duplicates it
     * by name.
     */
    private List<SpecialOperatingVosRecord.ListBean> fireUsers;
    /**
     * Remembers which slot a pending picker result fills: 0 worker, 1 extra approver, 2
     * supervising confirmer, 3 to 5 fixed approvers 1 to 3. It must be set before the picker
     * starts, because onActivityResult and addFireUser read it afterwards.
     */
    private int isFireUser;
    /**
     * Maximum work hours for the current level, parsed by updateLevel. While it is 0, setEndDate
     * makes the end equal the start, and checkInfo rejects any end later than the start.
     */
    private int typeDelayPosHour;
    /**
     * True after the limit request fails with an error. While it is set, checkInfo refuses to
     * submit and retries the request; a successful reply clears it.
     */
    private boolean timeLimitFailed;
    /**
     * Zero-based index into the level wheel. The default 2 means grade 3, both for updateLevel and
     * for the submitted level.
     */
    private int typePos = 2;

    /**
     * Photo slot that the next camera result is written to.
     */
    private int icPos;

    /**
     * Shown during the signature upload and the submit request, and dismissed in their callbacks.
     */
    private LoadingDialog loadingDialog;
    /**
     * Uploaded applicant signature string from upLoadImg. checkInfo requires it and sends it.
     */
    private String sign2;
    private String sign3;

    /**
     * startDate and startHms drive setEndDate. endDate and endHms stay null until setEndDate or a
     * picker sets them; until then setYmd and setTime fall back to the start values.
     */
    private String startDate, startHms;
    private String endDate, endHms;
    /**
     * Today's date and the first whole-hour start time, both computed in initView.
     */
    private String nowDate, nowHms;

    /**
     * (grade, hours) pairs from the enterprise setting. The hours stay as the raw string and are
     * parsed in updateLevel.
     */
    private List<Pair<Integer, String>> gradeList;//动火等级

    /**
     * Stays null until getSubEnterprisesAll succeeds. Until then getSubCompany asks for it again.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

    @Override
    public void init() {
        // Created before any request can write into it.
        gradeList = new ArrayList<>();
        setTitleStr("动火作业");
        // This registration pairs with unregister in onDestroy, and it is what lets
        // onEventCheckData receive inspection results.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    protected void bindMVP() {
        presenter = new JobTicketPresenter(this);
    }

    /**
     * Both arguments are ignored; the policies page is opened with the fixed "1".
     */
    private void showPolicies(int p, View v) {
        WorkUtil.zyPolicies("1", this);
    }

    @Override
    public void initView() {
        // Adds a text action to the title bar; tapping it opens the policies page.
        List<Object> actionString = Arrays.asList("政策法规");
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, actionString, (p, v) -> showPolicies(p, v));
        try{
            // The current time formatted as yyyyMMddHHmmss (14 digits) becomes the default work
            // number.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            et_work_num.setText(simpleDateFormat.format(new Date()));
        }catch (Exception e){
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        // Built without zero padding, so month 3 appears as 3. setYmd only splits on "-", and
        // SimpleDateFormat still parses it in setEndDate, whose output is padded.
        nowDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
        startDate = nowDate;
        tv_start_time_ymd.setText(nowDate);
        // The start is the next whole hour, clamped so it stays on today. At hour 9 it becomes
        // 10:00:00; at hour 22 or 23, where hour + 2 passes 23, it becomes 22:00:00.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int temp1 = hour + 1;
        int temp2 = hour + 2;
        if (temp1 > 23 || temp2 > 23){
            temp1 = 22;
            temp2 = 23;
        }
        String ts1 = String.valueOf(temp1);
        String ts2 = String.valueOf(temp2);
        // Pads a single digit, e.g. 9 becomes 09, so setTime can split three fields later.
        if (ts1.length() == 1){
            ts1 = "0" + ts1;
        }
        if (ts2.length() == 1){
            ts2 = "0" + ts2;
        }
        nowHms = ts1 + ":00:00";
        startHms = nowHms;
        // The end time is not set here; it is derived once updateLevel has the level's hours.
        tv_start_time_hms.setText(nowHms);

        // Camera taps record the slot through openCamera, and taps on an existing item open the
        // gallery preview.
        img_video.setLocalPick(this, "动火作业", (position) -> openCamera(position), (url) -> showGallery(url));

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobTicketAdapter(FireWorkAddActivity.this);
        recycler_view.setAdapter(adapter);

        // The screen starts with inspections showing, people hidden and the button reading 提交数据,
        // until every result is done.
        fl_xj_layout.setVisibility(View.VISIBLE);
        fl_user_layout.setVisibility(View.GONE);
        setTitleNoChange(false);

        // The first analysis row is added while the container is empty, so its delete icon is
        // hidden and it cannot be removed.
        addAnalysis();

        confirmUsers = new ArrayList<>();
        ccUsers = new ArrayList<>();

        // Fetched ahead of time so that picking a monitor, counterpart or copy recipient can open
        // the right chooser at once.
        getSubEnterprisesAll();

    }

    @Override
    public void initData() {
        // Inspection items for this ticket. The level wheel will not open until they have arrived.
        presenter.getListContent(1, 1);
        // The two settings requests run at the same time, and their replies may arrive in either
        // order.
        getTimeLimit();
        getDefaultUsers();
    }

    /**
     * Loads the per-level hour limits. The reply content is a JSON array of objects with an int
     * grade and a string content holding the hours; e.g. [{"grade":1,"content":"8"}] gives the
     * pair (1, "8").
     */
    private void getTimeLimit(){
        HttpUtil.getInstance().selectByTypeAndId(LoginUtil.getUserInfo().enterpriseId + "","1","6")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SelectByTypeAndIdRecord value) {
                // Cleared before any checks, so a null or non-success reply also counts as not
                // failed and leaves the limit unchanged.
                timeLimitFailed = false;
                if (value == null) {
                    return;
                }
                if (value.code == 1) {
                    if (value.object == null || value.object.size() <= 0){
                        return;
                    }
                    SelectByTypeAndIdRecord.ObjectBean object = value.object.get(0);
                    if (TextUtils.isEmpty(object.content)){
                        return;
                    }
                    try{
                        // Cleared first so a retry from checkInfo does not append duplicates. If
                        // parsing fails partway, the pairs read so far stay and updateLevel still
                        // runs.
                        gradeList.clear();
                        JSONArray jsonArray = new JSONArray(object.content);
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(j);
                            int grade = jsonObject.optInt("grade");
                            String content = jsonObject.optString("content");
                            gradeList.add(new Pair<>(grade,content));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Recomputes the hours and the end time for the current typePos.
                    updateLevel();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Arms the retry in checkInfo.
                timeLimitFailed = true;
                DebugUtil.toast("获取作业时长失败，请重试！");
            }
        });
    }

    /**
     * Loads default people from the enterprise setting. Each JSON array item carries label,
     * userName and userId, and the label decides the slot.
     */
    private void getDefaultUsers(){
        HttpUtil.getInstance().selectByTypeAndId(LoginUtil.getUserInfo().enterpriseId + "","1","7")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SelectByTypeAndIdRecord value) {
                if (value == null) {
                    return;
                }
                if (value.code == 1) {
                    if (value.object == null || value.object.size() <= 0){
                        return;
                    }
                    SelectByTypeAndIdRecord.ObjectBean object = value.object.get(0);
                    if (TextUtils.isEmpty(object.content)){
                        return;
                    }
                    try{
                        JSONArray jsonArray = new JSONArray(object.content);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // Type 2 marks the supervising confirmer and type 1 the approvers.
                            // checkInfo compares type together with id before adding lookUser to
                            // the approver list.
                            if (TextUtils.equals("监督确认人",jsonObject.optString("label"))){
                                // Each matching label replaces its slot outright. A reply that
                                // arrives after the user picked someone overwrites that choice,
                                // and if a label repeats, the last one wins.
                                lookUser = new SearchUserBarbarismRecord.ListBean();
                                lookUser.userName = jsonObject.optString("userName");
                                lookUser.userId = jsonObject.optInt("userId");
                                lookUser.type = 2;
                                tv_look_user.setText(lookUser.userName);
                            }else if (TextUtils.equals("申请单位意见",jsonObject.optString("label"))){
                                confirmUser1 = new SearchUserBarbarismRecord.ListBean();
                                confirmUser1.userName = jsonObject.optString("userName");
                                confirmUser1.userId = jsonObject.optInt("userId");
                                confirmUser1.type = 1;
                                tv_confirm_users1.setText(confirmUser1.userName);
                                iv_confirm_users_sel1.setVisibility(View.VISIBLE);
                            }else if (TextUtils.equals("安全管理部门意见",jsonObject.optString("label"))){
                                confirmUser2 = new SearchUserBarbarismRecord.ListBean();
                                confirmUser2.userName = jsonObject.optString("userName");
                                confirmUser2.userId = jsonObject.optInt("userId");
                                confirmUser2.type = 1;
                                tv_confirm_users2.setText(confirmUser2.userName);
                                iv_confirm_users_sel2.setVisibility(View.VISIBLE);
                            }else if (TextUtils.equals("主管安全领导意见",jsonObject.optString("label"))){
                                confirmUser3 = new SearchUserBarbarismRecord.ListBean();
                                confirmUser3.userName = jsonObject.optString("userName");
                                confirmUser3.userId = jsonObject.optInt("userId");
                                confirmUser3.type = 1;
                                tv_confirm_users3.setText(confirmUser3.userName);
                                iv_confirm_users_sel3.setVisibility(View.VISIBLE);
                            }
                        }
                        // Only the first fixed approver that exists is marked as needing check.
                        // E.g. with only slots 2 and 3 defaulted, slot 2 is marked; the others are
                        // left as they are.
                        if (confirmUser1 != null){
                            iv_confirm_users_sel1.setSelected(true);
                            confirmUser1.isNeedCheck = 1;
                        }else if (confirmUser2 != null){
                            iv_confirm_users_sel2.setSelected(true);
                            confirmUser2.isNeedCheck = 1;
                        }else if (confirmUser3 != null){
                            iv_confirm_users_sel3.setSelected(true);
                            confirmUser3.isNeedCheck = 1;
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            // A failed request leaves the slots empty for manual picking.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Inflates one analysis row and appends it. The delete icon is hidden only for the first
     * child, and the add button is disabled once the container holds three rows: going from 1 to 2
     * rows keeps it enabled, and 2 to 3 disables it.
     */
    private void addAnalysis() {
        // Inflated without a parent, so the row root's layout_* attributes are ignored and the
        // container's default params apply.
        View analysisView = LayoutInflater.from(this).inflate(R.layout.job_ticket_analysis_item, null);
        TextView tv_analysis_time = analysisView.findViewById(R.id.tv_analysis_time);
        ImageView iv_analysis_delete = analysisView.findViewById(R.id.iv_analysis_delete);
        iv_analysis_delete.setVisibility(ll_analysis.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        // Removing by view rather than by index keeps this handler correct after other rows are
        // removed.
        iv_analysis_delete.setOnClickListener((temp) -> {
            removeAnalysisView(analysisView, temp);
        });
        tv_analysis_time.setOnClickListener((temp) -> {
            showDateTimePicker(tv_analysis_time, temp);
        });
        ll_analysis.addView(analysisView);
        if (ll_analysis.getChildCount() > 2) {
            tv_analysis.setEnabled(false);
            tv_analysis.setBackgroundResource(R.drawable.bg_drawable_999);
        } else {
            tv_analysis.setEnabled(true);
            tv_analysis.setBackgroundResource(R.drawable.bg_drawable_blue);
        }
    }

    // 分析时间：先选年月日，再选时分秒
    private void showDateTimePicker(TextView timeView, View view) {
        // The current text, or DateUtil.getNowTime() when the text is empty, is split at the first
        // space into date and time. A value without that shape throws; the exception is printed
        // and no picker opens.
        try {
            String time;
            if (!TextUtils.isEmpty(timeView.getText())) {
                time = timeView.getText().toString();
            } else {
                time = DateUtil.getNowTime();
            }
            String[] ymd = time.split(" ")[0].split("-");
            String[] hms = time.split(" ")[1].split(":");
            // This date dialog has no range limit, unlike the start and end picker. The time wheel
            // follows in onAnalysisDatePicked.
            showCalendarDialogNoLimit(ymd, (picker, year, month, dayOfMonth) -> {
                onAnalysisDatePicked(hms, timeView, picker, year, month, dayOfMonth);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Combines the picked date with a time wheel seeded from the old hours, minutes and seconds.
     * DatePicker months start at 0, so month 0, day 7 gives "01" and "07". The row text changes
     * only when the wheel confirms.
     */
    private void onAnalysisDatePicked(String[] hms, TextView timeView, DatePicker picker, int year, int month, int dayOfMonth) {
        String monthStr = String.valueOf(month + 1);
        if (monthStr.length() == 1){
            monthStr = "0" + monthStr;
        }
        String dayStr = String.valueOf(dayOfMonth);
        if (dayStr.length() == 1){
            dayStr = "0" + dayStr;
        }
        String date = year + "-" + monthStr + "-" + dayStr;
        int h = Integer.parseInt(hms[0]);
        int m = Integer.parseInt(hms[1]);
        int s = Integer.parseInt(hms[2]);
        new WheelViewHMSBottomDialog(this, h, m, s, (hour, minute, second, hourStr, minuteStr, secondStr) -> {
            String timeStr = hourStr + ":" + minuteStr + ":" + secondStr;
            timeView.setText(date + " " + timeStr);
        }).show();
    }

    /**
     * Rebuilds the extra-approver rows from confirmUsers. If any extra approver is marked as
     * needing check, the three fixed approvers lose their marks first, so an extra mark wins over
     * a fixed one.
     */
    private void addConfirmView(){
        boolean haveNeedCheck = false;
        if (confirmUsers.size() > 0){
            for (SearchUserBarbarismRecord.ListBean bean : confirmUsers){
                if (bean.isNeedCheck == 1){
                    haveNeedCheck = true;
                    break;
                }
            }
        }
        if (haveNeedCheck){
            iv_confirm_users_sel1.setSelected(false);
            iv_confirm_users_sel2.setSelected(false);
            iv_confirm_users_sel3.setSelected(false);
            if (confirmUser1 != null){
                confirmUser1.isNeedCheck = 0;
            }
            if (confirmUser2 != null){
                confirmUser2.isNeedCheck = 0;
            }
            if (confirmUser3 != null){
                confirmUser3.isNeedCheck = 0;
            }
        }
        // Every row is recreated, so each click handler captures the index its row now has.
        ll_confirm_users.removeAllViews();
        for (int i = 0; i < confirmUsers.size(); i++) {
            SearchUserBarbarismRecord.ListBean bean = confirmUsers.get(i);
            View groupView = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = groupView.findViewById(R.id.tv_name);
            // Numbered from 1, e.g. the second entry reads 审批人2：name.
            tv_name.setText("审批人" + (i + 1) + "：" + bean.userName);
            int position = i;
            View tv_delete = groupView.findViewById(R.id.iv_delete);
            tv_delete.setOnClickListener((temp) -> {
                removeConfirmUser(position, temp);
            });
            View iv_sel = groupView.findViewById(R.id.iv_sel);
            // The row marker mirrors isNeedCheck.
            iv_sel.setSelected(bean.isNeedCheck == 1);
            iv_sel.setOnClickListener((temp) -> {
                toggleConfirmCheck(position, bean, temp);
            });
            ll_confirm_users.addView(groupView);
        }
    }

    /**
     * Drops the approver at the captured index; the rebuild that follows renumbers the rest.
     */
    private void removeConfirmUser(int position, View view){
        confirmUsers.remove(position);
        ll_confirm_users.removeViewAt(position);
        addConfirmView();
    }

    /**
     * Unmarks every other extra approver, then flips this one based on the marker view's current
     * selection. Marking one also clears the fixed marks through addConfirmView; unmarking leaves
     * no extra approver marked and does not restore a fixed mark.
     */
    private void toggleConfirmCheck(int position, SearchUserBarbarismRecord.ListBean bean, View view){
        for (int i = 0; i < confirmUsers.size(); i++) {
            if (i == position){
                continue;
            }
            confirmUsers.get(i).isNeedCheck = 0;
        }
        if (!view.isSelected()){
            view.setSelected(true);
            bean.isNeedCheck = 1;
        }else {
            view.setSelected(false);
            bean.isNeedCheck = 0;
        }
        addConfirmView();
    }

    /**
     * Rebuilds copy-recipient rows without a check marker and disables the add button at three
     * rows. E.g. removing one of three enables it again.
     */
    private void addCCView(){
        ll_cc_users.removeAllViews();
        for (int i = 0; i < ccUsers.size(); i++) {
            SearchUserBarbarismRecord.ListBean bean = ccUsers.get(i);
            View groupView = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = groupView.findViewById(R.id.tv_name);
            groupView.findViewById(R.id.iv_sel).setVisibility(View.GONE);
            tv_name.setText("抄送人" + (i + 1) + "：" + bean.userName);
            int position = i;
            View tv_delete = groupView.findViewById(R.id.iv_delete);
            tv_delete.setOnClickListener((temp) -> {
                removeCcUser(position, temp);
            });
            ll_cc_users.addView(groupView);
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
     * Removes by the index captured at build time; addCCView then rebuilds and renumbers.
     */
    private void removeCcUser(int position, View view){
        ccUsers.remove(position);
        addCCView();
    }

    /**
     * Adds a worker only while isFireUser is 0; a result that arrives while another slot is
     * selected is dropped. Names are compared exactly, so a second entry with the same name is
     * rejected with a toast even if its other fields differ.
     */
    private void addFireUser(SpecialOperatingVosRecord.ListBean bean){
        if (isFireUser == 0){
            if (fireUsers == null){
                fireUsers = new ArrayList<>();
                fireUsers.add(bean);
                addFireView(bean);
            }else {
                boolean isHave = false;
                for (SpecialOperatingVosRecord.ListBean temp : fireUsers){
                    if (temp.name.equals(bean.name)){
                        isHave = true;
                        break;
                    }
                }
                if (!isHave){
                    fireUsers.add(bean);
                    addFireView(bean);
                }else {
                    DebugUtil.toast("已经添加过了~");
                }
            }
        }
    }

    /**
     * The argument is not read; rows are rebuilt from fireUsers. An empty work kind or certificate
     * number shows as 暂无.
     */
    private void addFireView(SpecialOperatingVosRecord.ListBean bean) {
        ll_fire_users.removeAllViews();
        for (int i = 0; i < fireUsers.size(); i++) {
            SpecialOperatingVosRecord.ListBean user = fireUsers.get(i);
            View groupView = LayoutInflater.from(this).inflate(R.layout.job_ticket_special_item, null);
            TextView nameTv = groupView.findViewById(R.id.tv_name);
            nameTv.setText("姓名：" + user.name);
            TextView kindTv = groupView.findViewById(R.id.tv_kind);
            kindTv.setText("工种：" + (TextUtils.isEmpty(user.workKind) ? "暂无" : user.workKind));
            TextView numTv = groupView.findViewById(R.id.tv_num);
            numTv.setText("证件号：" + (TextUtils.isEmpty(user.certNum) ? "暂无" : user.certNum));
            int position = i;
            groupView.findViewById(R.id.iv_delete).setOnClickListener((view) -> {
                removeFireUser(position, view);
            });
            ll_fire_users.addView(groupView);
        }
    }

    /**
     * Removes the worker at the captured index, then rebuilds so later rows get new indices.
     */
    private void removeFireUser(int position, View view) {
        fireUsers.remove(position);
        ll_fire_users.removeViewAt(position);
        addFireView(null);
    }

    /**
     * Enables the add button again whenever fewer than three rows remain.
     */
    private void removeAnalysisView(View analysisView, View view) {
        ll_analysis.removeView(analysisView);
        if (ll_analysis.getChildCount() > 2) {
            tv_analysis.setEnabled(false);
            tv_analysis.setBackgroundResource(R.drawable.bg_drawable_999);
        } else {
            tv_analysis.setEnabled(true);
            tv_analysis.setBackgroundResource(R.drawable.bg_drawable_blue);
        }
    }

    /**
     * Shows the items and resets the parallel inspection lists to one empty result, null photo
     * list, empty description and null hazard per item. A second call discards results already
     * entered.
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

    /**
     * Without inspection items the ticket cannot be completed, so the user is offered a way to
     * leave.
     */
    @Override
    public void getDataError(String msg) {
        DebugUtil.toast(msg);
        showVerify();
    }

    @Override
    public void getDataNone(String msg) {
        DebugUtil.toast(msg);
        showVerify();
    }

    /**
     * Opens the check screen for one item, passing its current hazard. onActivityResult has no
     * branch for request 200; the item's result is applied in onEventCheckData. If the lists are
     * not ready or the index is out of range, the screen closes after a toast.
     */
    @Override
    public void toDetail(int position, int size, SelectByTypeAndIdRecord.ObjectBean objectBean) {
        try {
            Intent intent = new Intent(this, JobTicketDetailCheckActivity.class);
            intent.putExtra("model", 0);
            intent.putExtra("position", position);
            intent.putExtra("size", size);
            intent.putExtra("bean", objectBean);
            intent.putExtra("danger", dangerList.get(position));
            startActivityForResult(intent, 200);
            IntentUtil.startAnim(this);
        } catch (Exception e) {
            DebugUtil.toast("请重新录入~");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_root:
                dismissKeyboard();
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
            case R.id.ll_level:
                // The wheel stays closed until getDataOk has built a non-empty result list,
                // because onLevelSelected walks that list.
                if (xjResultList == null || xjResultList.size() == 0){
                    DebugUtil.toast("请先在后台配置动火作业巡检内容！");
                    return;
                }
                new WheelViewBottomDialog(FireWorkAddActivity.this, WorkUtil.JOB_TICKET_LEVEL1, typePos,(position, s) -> {
                    onLevelSelected(position, s);
                }).show();
                break;
            case R.id.ll_monitoring:
                // Request codes in onActivityResult: 120 is the on-site monitor, 130 the
                // counterpart, 140 the risk assessment and 150 a copy recipient.
                getSubCompany(120);
                break;
            case R.id.ll_counterpart:
                getSubCompany(130);
                break;
            case R.id.iv_assessment:
                getAssessment(140);
                break;
            case R.id.tv_analysis:
                addAnalysis();
                break;
            case R.id.card_signature_apply:
                getSign(1);
                break;
            case R.id.tv_add_fire_user:
                getFireUser();
                break;
            case R.id.tv_add_confirm_user:
                // isFireUser must be set before the picker opens, because the shared request code
                // 100 alone cannot tell the slots apart.
                isFireUser = 1;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_confirm_users1:
                isFireUser = 3;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_confirm_users2:
                isFireUser = 4;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_confirm_users3:
                isFireUser = 5;
                toConfirmOrLookUser(1);
                break;
            // Marks fixed approver 1 and unmarks everything else, including every extra approver,
            // then rebuilds so the extra markers show as cleared.
            case R.id.iv_confirm_users_sel1:
                iv_confirm_users_sel1.setSelected(true);
                iv_confirm_users_sel2.setSelected(false);
                iv_confirm_users_sel3.setSelected(false);
                if (confirmUser1 != null){
                    confirmUser1.isNeedCheck = 1;
                }
                if (confirmUser2 != null){
                    confirmUser2.isNeedCheck = 0;
                }
                if (confirmUser3 != null){
                    confirmUser3.isNeedCheck = 0;
                }
                for (SearchUserBarbarismRecord.ListBean bean : confirmUsers){
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                break;
            // Same as slot 1, for fixed approver 2.
            case R.id.iv_confirm_users_sel2:
                iv_confirm_users_sel1.setSelected(false);
                iv_confirm_users_sel2.setSelected(true);
                iv_confirm_users_sel3.setSelected(false);
                if (confirmUser1 != null){
                    confirmUser1.isNeedCheck = 0;
                }
                if (confirmUser2 != null){
                    confirmUser2.isNeedCheck = 1;
                }
                if (confirmUser3 != null){
                    confirmUser3.isNeedCheck = 0;
                }
                for (SearchUserBarbarismRecord.ListBean bean : confirmUsers){
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                break;
            // Same as slot 1, for fixed approver 3.
            case R.id.iv_confirm_users_sel3:
                iv_confirm_users_sel1.setSelected(false);
                iv_confirm_users_sel2.setSelected(false);
                iv_confirm_users_sel3.setSelected(true);
                if (confirmUser1 != null){
                    confirmUser1.isNeedCheck = 0;
                }
                if (confirmUser2 != null){
                    confirmUser2.isNeedCheck = 0;
                }
                if (confirmUser3 != null){
                    confirmUser3.isNeedCheck = 1;
                }
                for (SearchUserBarbarismRecord.ListBean bean : confirmUsers){
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                break;
            case R.id.tv_look_user:
                isFireUser = 2;
                toConfirmOrLookUser(2);
                break;
            case R.id.tv_add_cc_user:
                getSubCompany(150);
                break;
            case R.id.tv_commit:
                checkInfo();
                break;
        }
    }

    /**
     * Both dialog paths reset isFireUser to 0, so addFireUser accepts the worker whether it was
     * typed in or returned from the system picker under request 101.
     */
    private void getFireUser() {
        new FireUserInPutDialog(this, new FireUserInPutDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick(SpecialOperatingVosRecord.ListBean object) {
                isFireUser = 0;
                addFireUser(object);
                closeSoft();
            }

            @Override
            public void onSelSystemClick() {
                isFireUser = 0;
                toFireLookUser();
                closeSoft();
            }
        }).show();
    }

    /**
     * Hides the keyboard after 300 ms, posted on scroll_view.
     */
    private void closeSoft(){
        scroll_view.postDelayed(() -> {
            dismissKeyboard();
        }, 300);
    }


    /**
     * Opens the date dialog seeded from the start or end date; a missing end date falls back to
     * the start date.
     */
    private void setYmd(boolean isStart) {
        String s = isStart ? startDate : endDate;
        if (s == null) {
            s = startDate;
        }
        String[] strings = s.split("-");
        showCalendarDialog(strings, true, (view, year, month, dayOfMonth) -> {
            onDatePicked(isStart,view,year,month,dayOfMonth);
        });
    }

    /**
     * Writes a zero-padded date. A new start date re-derives the end from the level hours, while a
     * new end date is stored as is and checked only in checkInfo.
     */
    private void onDatePicked(boolean isStart, DatePicker view, int year, int month, int dayOfMonth) {

        String monthStr = String.valueOf(month + 1);
        if (monthStr.length() == 1){
            monthStr = "0" + monthStr;
        }
        String dayStr = String.valueOf(dayOfMonth);
        if (dayStr.length() == 1){
            dayStr = "0" + dayStr;
        }
        String s = year + "-" + monthStr + "-" + dayStr;
        if (isStart) {
            startDate = s;
            tv_start_time_ymd.setText(startDate);
            setEndDate();
        } else {
            endDate = s;
            tv_end_time_ymd.setText(endDate);
        }
    }

    /**
     * Seeds the time wheel from the start or end time, falling back to the start when no end
     * exists yet. The string must have three numeric fields separated by colons, or parseInt
     * throws.
     */
    private void setTime(boolean isStart) {
        String s = isStart ? startHms : endHms;
        if (s == null) {
            s = startHms;
        }
        String[] strings = s.split(":");
        // 时
        int h = Integer.parseInt(strings[0]);
        // 分
        int m = Integer.parseInt(strings[1]);
        // 秒
        int s2 = Integer.parseInt(strings[2]);
        new WheelViewHMSBottomDialog(FireWorkAddActivity.this, h,m,s2,(h2, m2, s3, h22, m22, s22) -> {
            setHms(isStart,h2,m2,s3,h22,m22,s22);
        }).show();
    }


    /**
     * Stores the wheel's string form of the time; the int arguments are not read. A new start time
     * re-derives the end.
     */
    private void setHms(boolean isStart,int h, int m, int s, String h2, String m2, String s2) {
        String s3 = h2 + ":" + m2 + ":" + s2;
        if (isStart) {
            startHms = s3;
            tv_start_time_hms.setText(startHms);
            setEndDate();
        } else {
            endHms = s3;
            tv_end_time_hms.setText(endHms);
        }
    }

    /**
     * Stores the level, re-derives the hours and end time, then shows the people section only if
     * every result contains 已检查. Unlike onEventCheckData, a 不涉及 result counts as not done here, so
     * picking a level can hide a section the event handler had shown.
     */
    private void onLevelSelected(int position, String s) {
        typePos = position;
        tv_level.setText(s);
        updateLevel();
        fl_xj_layout.setVisibility(View.VISIBLE);

        boolean allOk = true;
        for (String temp : xjResultList){
            if (TextUtils.isEmpty(temp) || !temp.contains("已检查")){
                allOk = false;
                break;
            }
        }
        fl_user_layout.setVisibility(allOk ? View.VISIBLE : View.GONE);
        setTitleNoChange(allOk);
    }

    // 与结束时间联动
    private void setEndDate() {
        // End = start + typeDelayPosHour hours, formatted back with padding; e.g. start 22:00:00
        // with 8 hours gives 06:00:00 on the next day. A start that fails to parse leaves the end
        // unchanged.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(startDate + " " + startHms);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.HOUR,typeDelayPosHour);
            String[] strings = simpleDateFormat.format(calendar.getTime()).split(" ");
            endDate = strings[0];
            endHms = strings[1];
            tv_end_time_ymd.setText(endDate);
            tv_end_time_hms.setText(endHms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the slot, then opens the camera-only picker; the photo path comes back through
     * onActivityResult.
     */
    private void openCamera(int pos) {
        this.icPos = pos;
        SmartMediaPicker.Builder picker = SmartMediaPicker.builder(this);
        picker.withMediaPickerType(MediaPickerEnum.CAMERA);
        picker.build().show();
    }

    private void showGallery(String url){
        GalleryUtil.toGallery(this,url,img_video);
    }

    /**
     * Checks for a camera result first, then routes by request code and result code pairs. Every
     * branch runs inside one try, so a missing extra or null data shows up only as a printed stack
     * trace.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            List<String> localList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
            if (localList != null && localList.size() > 0) {
                String fixPath = localList.get(0);
                // Without Wi-Fi or 4G as reported by JudgeNetUtil, the photo is discarded unless
                // the media layout is in offline mode.
                if (!JudgeNetUtil.hasNetWithWiFiOr4G(this) && !img_video.isOffLineModel()) {
                    DebugUtil.toast("请检查网络~");
                } else {
                    img_video.setLocalImgByIndex(icPos, fixPath, true);
                }
            }else if (requestCode == 100 && resultCode == 101){ // 查看/确认人
                if (data != null){
                    SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                    // isFireUser, set before the picker opened, chooses the slot.
                    switch (isFireUser){
                        case 1:
                            // Extra approvers are de-duplicated by id only, so a user already set
                            // as a fixed approver can still be added here.
                            boolean isCheck = false;
                            for (SearchUserBarbarismRecord.ListBean tempBean : confirmUsers){
                                if (tempBean.id == bean.id){
                                    isCheck = true;
                                    break;
                                }
                            }
                            if (!isCheck){
                                confirmUsers.add(bean);
                                addConfirmView();
                            }else {
                                DebugUtil.toast("已经添加过了~");
                            }
                            break;
                        case 2:
                            lookUser = bean;
                            tv_look_user.setText(bean.userName);
                            break;
                        case 3:
                            // The new person inherits the slot's previous check mark. It is marked
                            // automatically only when no other approver of any kind exists; e.g.
                            // picking slot 1 on an empty form marks it.
                            int isTemp = 0;
                            if (confirmUser1 != null){
                                isTemp = confirmUser1.isNeedCheck;
                            }
                            confirmUser1 = bean;
                            confirmUser1.isNeedCheck = isTemp;
                            tv_confirm_users1.setText(bean.userName);
                            iv_confirm_users_sel1.setVisibility(View.VISIBLE);
                            if ((confirmUsers == null || confirmUsers.size() == 0) && confirmUser2 == null && confirmUser3 == null){
                                confirmUser1.isNeedCheck = 1;
                                iv_confirm_users_sel1.setSelected(true);
                            }
                            break;
                        case 4:
                            int isTemp2 = 0;
                            if (confirmUser2 != null){
                                isTemp2 = confirmUser2.isNeedCheck;
                            }
                            confirmUser2 = bean;
                            confirmUser2.isNeedCheck = isTemp2;
                            tv_confirm_users2.setText(bean.userName);
                            iv_confirm_users_sel2.setVisibility(View.VISIBLE);
                            if ((confirmUsers == null || confirmUsers.size() == 0) && confirmUser1 == null && confirmUser3 == null){
                                confirmUser2.isNeedCheck = 1;
                                iv_confirm_users_sel2.setSelected(true);
                            }
                            break;
                        case 5:
                            int isTemp3 = 0;
                            if (confirmUser3 != null){
                                isTemp3 = confirmUser3.isNeedCheck;
                            }
                            confirmUser3 = bean;
                            confirmUser3.isNeedCheck = isTemp3;
                            tv_confirm_users3.setText(bean.userName);
                            iv_confirm_users_sel3.setVisibility(View.VISIBLE);
                            if ((confirmUsers == null || confirmUsers.size() == 0) && confirmUser1 == null && confirmUser2 == null){
                                confirmUser3.isNeedCheck = 1;
                                iv_confirm_users_sel3.setSelected(true);
                            }
                            break;
                    }
                }
            }else if (requestCode == 101 && resultCode == 102){ // 作业人
                // addFireUser accepts this only if isFireUser is still 0 from getFireUser.
                SpecialOperatingVosRecord.ListBean bean = data.getParcelableExtra("bean");
                addFireUser(bean);
            }else if (requestCode == 120 && resultCode == 101){
                if (data != null){
                    SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                    // Only this bean's id is sent, as the monitor id, alongside the displayed
                    // name.
                    siteBean = bean;
                    tv_monitoring.setText(bean.userName);
                }
            }else if (requestCode == 130 && resultCode == 101){
                if (data != null){
                    SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                    tv_counterpart.setText(bean.userName);
                }
            }else if (requestCode == 140 && resultCode == 101){
                if (data != null){
                    ArrayList<SelectByTypeAndIdRecord.ObjectBean> list = data.getParcelableArrayListExtra("result");
                    // Joins the chosen items with commas; e.g. contents a and b give "a,b". An
                    // empty or missing list clears the field.
                    StringBuffer stringBuffer = new StringBuffer();
                    if (list != null && list.size() > 0){
                        for (int i = 0; i < list.size(); i++) {
                            if (i != 0){
                                stringBuffer.append(",");
                            }
                            SelectByTypeAndIdRecord.ObjectBean objectBean = list.get(i);
                            stringBuffer.append(objectBean.content);
                        }
                    }
                    et_assessment.setText(stringBuffer.toString());
                }
            }else if (requestCode == 150 && resultCode == 101){
                if (data != null){
                    SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                    boolean isCheck = false;
                    for (SearchUserBarbarismRecord.ListBean tempBean : ccUsers){
                        if (tempBean.id == bean.id){
                            isCheck = true;
                            break;
                        }
                    }
                    if (!isCheck){
                        // A zero userId falls back to id, so the serialized copy list carries a
                        // user id either way.
                        if (bean.userId == 0) {
                            bean.userId = bean.id;
                        }
                        ccUsers.add(bean);
                        addCCView();
                    }else {
                        DebugUtil.toast("已经添加过了~");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Worker picker; its result is read under request 101 with result code 102.
     */
    private void toFireLookUser() {
        Intent intent = new Intent(this, JobTicketSpecialUserActivity.class);
        startActivityForResult(intent, 101);
        IntentUtil.startAnim(this);
    }

    /**
     * Person picker shared by the approvers and the supervising confirmer. type is 1 for approvers
     * and 2 for the confirmer, and the result returns under request 100.
     */
    private void toConfirmOrLookUser(int type) {
        Intent intent = new Intent(this, JobTicketUserActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(this);
    }

    /**
     * With one company, the org user list opens directly. With several, a company chooser opens
     * under the same request code. With none loaded, a message shows and the list is requested
     * again.
     */
    private void getSubCompany(int request){
        if (companyList != null && companyList.size() > 0){
            if (companyList.size() == 1){
                toOrgList(request,companyList.get(0));
            }else {
                Intent intent = new Intent(this, CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent, request);
                IntentUtil.startAnim(this);
            }
        }else if (companyList == null){
            DebugUtil.toast("网络异常~");
            getSubEnterprisesAll();
        }

    }

    /**
     * Opens the org user list for one company under the caller's request code, passing the company
     * id as a string.
     */
    private void toOrgList(int requestCode, SubEnterpriseRecord.ObjectBean bean) {
        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", bean.subEnterId + "");
        intent.putExtra("enterpriseName", bean.subEnterName);
        startActivityForResult(intent, requestCode);
        IntentUtil.startAnim(this);
    }

    /**
     * Converts each company record into a SubEnterpriseRecord.ObjectBean carrying id and name.
     * companyList is replaced only on a successful, non-empty reply. Errors are ignored, so the
     * list stays null and the next getSubCompany call asks again.
     */
    private void getSubEnterprisesAll() {
        HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId + "", "1")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SubEnterpriseAllRecord value) {
                if (value == null) {
                    return;
                }
                if (value.code == 1) {
                    // 成功
                    if (value.object != null && value.object.size() > 0) {
                        ArrayList<SubEnterpriseRecord.ObjectBean> tempList = new ArrayList<>();
                        for (SubEnterpriseAllRecord.ObjectBean object : value.object){
                            SubEnterpriseRecord.ObjectBean tempObject = new SubEnterpriseRecord.ObjectBean();
                            tempObject.subEnterId = object.id;
                            tempObject.subEnterName = object.name;
                            tempList.add(tempObject);
                        }
                        companyList = tempList;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Validates in order and stops at the first failure with a toast: number, dates, time order,
     * limit fetch, maximum duration, monitor, assessment, text fields, inspections, photos, then
     * people (only when every result contains 已检查) and signature. It then builds the ticket and
     * posts it.
     */
    private void checkInfo() {
        if (TextUtils.isEmpty(et_work_num.getText().toString().trim())) {
            DebugUtil.toast("请输入作业编号！");
            return;
        }
        String startD = tv_start_time_ymd.getText().toString();
        // A date text containing 0000 counts as not chosen.
        if (startD.contains("0000")) {
            DebugUtil.toast("请选择开始作业年月日！");
            return;
        }

        String endD = tv_end_time_ymd.getText().toString();
        if (endD.contains("0000")) {
            DebugUtil.toast("请选择结束作业年月日！");
            return;
        }

        // Both ends are converted with DateUtil from the displayed texts, not from the stored
        // fields.
        long start = DateUtil.getStringToDateh(startD + " " + tv_start_time_hms.getText().toString());
        long end = DateUtil.getStringToDateh(endD + " " + tv_end_time_hms.getText().toString());
        if (end < start) {
            DebugUtil.toast("结束时间不能早于开始时间！");
            return;
        }
        if (timeLimitFailed) {
            DebugUtil.toast("获取作业时长失败，请重试！");
            getTimeLimit();
            return;
        }
        // Maximum duration in ms; e.g. 8 hours allows 28,800,000 ms, so 22:00 to 07:00 the next
        // day (9 hours) is rejected. The product uses int arithmetic, which stays exact up to 596
        // hours.
        if ((end - start) > typeDelayPosHour * 60 * 60 * 1000){
            DebugUtil.toast("作业最长时长为" + typeDelayPosHour + "小时！");
            return;
        }

        if (TextUtils.isEmpty(tv_monitoring.getText())){
            DebugUtil.toast("请选择现场监护人");
            return;
        }
        if (TextUtils.isEmpty(et_assessment.getText())) {
            DebugUtil.toast("请输入风险评估");
            return;
        }

        if (TextUtils.isEmpty(et_work_place.getText().toString().trim())) {
            DebugUtil.toast("请输入动火地点！");
            return;
        }

        if (TextUtils.isEmpty(et_work_type.getText().toString().trim())) {
            DebugUtil.toast("请输入动火方式！");
            return;
        }

        if (TextUtils.isEmpty(et_work_content.getText().toString().trim())) {
            DebugUtil.toast("请输入动火内容！");
            return;
        }

        if (TextUtils.isEmpty(et_work_charge.getText().toString().trim())) {
            DebugUtil.toast("请输入动火作业负责人！");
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

        // Each analysis row becomes a JobTicketAnalysisBean, in on-screen order; blank fields are
        // sent as empty strings.
        List<JobTicketAnalysisBean> list = new ArrayList<>();
        for (int i = 0; i < ll_analysis.getChildCount(); i++) {
            View childAt = ll_analysis.getChildAt(i);
            TextView tv_analysis_time = childAt.findViewById(R.id.tv_analysis_time);
            EditText et_work_analysis_address = childAt.findViewById(R.id.et_work_analysis_address);
            EditText et_work_analysis_data = childAt.findViewById(R.id.et_work_analysis_data);
            EditText et_work_analysis_user = childAt.findViewById(R.id.et_work_analysis_user);
            JobTicketAnalysisBean jobTicketAnalysisBean = new JobTicketAnalysisBean();
            jobTicketAnalysisBean.time = tv_analysis_time.getText().toString();
            jobTicketAnalysisBean.address = et_work_analysis_address.getText().toString();
            jobTicketAnalysisBean.data = et_work_analysis_data.getText().toString();
            jobTicketAnalysisBean.user = et_work_analysis_user.getText().toString();
            list.add(jobTicketAnalysisBean);
        }

        // 是否存在未标记“已检查”的巡检项
        boolean hasUnchecked = false;
        // Null means the inspection items never loaded.
        if (xjResultList == null){
            DebugUtil.toast("请完成所有巡检信息巡检项！");
            return;
        }
        // Every item needs a result. hasUnchecked records whether any result lacks 已检查, which
        // includes 不涉及 results.
        for (String temp : xjResultList){
            if (TextUtils.isEmpty(temp)){
                DebugUtil.toast("请完成所有巡检信息巡检项！");
                return;
            }
            if (!hasUnchecked && !temp.contains("已检查")){
                hasUnchecked = true;
            }
        }

        // Blocks only when the layout reports exactly three slots and all of them are empty.
        ArrayList<String> localUpList = img_video.getLocalUpList();
        if (localUpList == null || localUpList.size() != 3 || (!TextUtils.isEmpty(localUpList.get(0)) || !TextUtils.isEmpty(localUpList.get(1)) || !TextUtils.isEmpty(localUpList.get(2)))) {
        } else {
            DebugUtil.toast("请选择现场视图！");
            return;
        }


        // Workers, all three fixed approvers and the supervising confirmer are required only when
        // every result contains 已检查.
        if (!hasUnchecked) {
            if (fireUsers == null || fireUsers.size() == 0){
                DebugUtil.toast("请选择作业人！");
                return;
            }
            if  (confirmUser1 == null){
                DebugUtil.toast("请选择申请单位审批人！");
                return;
            }
            if  (confirmUser2 == null){
                DebugUtil.toast("请选择安全管理部门审批人！");
                return;
            }
            if  (confirmUser3 == null){
                DebugUtil.toast("请选择主管安全审批人！");
                return;
            }
            if  (lookUser == null){
                DebugUtil.toast("请选择监督确认人！");
                return;
            }
        }

        if (TextUtils.isEmpty(sign2)){
            DebugUtil.toast("请添加申请人签名！");
            return;
        }

        // The current login supplies the applicant id, name and enterprise id.
        LoginRecord.object user = LoginUtil.getUserInfo();

        // Copies dangerList without the items that have no hazard, so the copy holds only real
        // hazards while dangerList keeps lining up by index with the inspection lists.
        List<HiddenDangers> realDangers = new ArrayList<>(dangerList);
        Iterator<HiddenDangers> it = realDangers.iterator();
        while(it.hasNext()){
            Object element = it.next();
            if(element == null){
                it.remove();
            }
        }

        // The inspection lists are sent as JSON strings in item order, so the entries can be
        // paired by index.
        UpLoadParamBean paramBean = new UpLoadParamBean(GsonUtil.getGson().toJson(xjContentList)
                , GsonUtil.getGson().toJson(xjResultList)
                , GsonUtil.getGson().toJson(localUpList)
                , GsonUtil.getGson().toJson(xjDescList)
                , getTxt(et_desc)
                , GsonUtil.getGson().toJson(xjContentPhotoList)
                , user.userName + ""
                , user.id + ""
                , user.enterpriseId + ""
                , realDangers);

        // With no hazards, approvers are the fixed three (sort 1 to 3, only when all three are
        // set), then the extras, then the supervising confirmer unless one with the same id and
        // type is already present. With hazards, an empty worker list and no approvers are
        // sent.
        List<SearchUserBarbarismRecord.ListBean> tList = new ArrayList<>();
        // Starts as the picked workers, which may be null.
        List<SpecialOperatingVosRecord.ListBean> workers = fireUsers;
        if (realDangers != null && realDangers.size() == 0){
            // The sort and label are set on the shared approver objects themselves.
            if (confirmUser1 != null && confirmUser2 != null && confirmUser3 != null){
                confirmUser1.sort = 1;
                confirmUser1.showName = "申请单位意见";
                tList.add(confirmUser1);
                confirmUser2.sort = 2;
                confirmUser2.showName = "安全管理部门意见";
                tList.add(confirmUser2);
                confirmUser3.sort = 3;
                confirmUser3.showName = "主管安全领导意见";
                tList.add(confirmUser3);
            }
            tList.addAll(confirmUsers);
            boolean isHave = false;
            for (SearchUserBarbarismRecord.ListBean tempBean : tList){
                // The confirmer is skipped when an approver with the same id and type is already
                // listed.
                if (lookUser != null && tempBean.id == lookUser.id && tempBean.type == lookUser.type){
                    isHave = true;
                    break;
                }
            }
            if (!isHave && lookUser != null){
                tList.add(lookUser);
            }
        }else {
            // With hazards present, a non-null worker list is replaced by an empty one; a null
            // list stays null.
            if (fireUsers != null){
                workers = new ArrayList<>();
            }
        }

        // The level is typePos + 1, the duration sent is the current typeDelayPosHour, and the
        // monitor id is null when no monitor was picked.
        FireParamBean bean = new FireParamBean(1
                , user.enterpriseId // EnterpriseId
                , getTxt(et_work_num) //编号
                , 1
                , user.id // 申请人Id
                , user.userName // userName
                , sign2
                , getTxt(tv_start_time_ymd) + " " + getTxt(tv_start_time_hms)
                , getTxt(tv_end_time_ymd) + " " + getTxt(tv_end_time_hms)
                , typePos + 1
                , getTxt(et_work_place)
                , getTxt(et_work_type)
                , getTxt(et_work_content)
                , DateUtil.getNowTime()
                , typeDelayPosHour
                , workers
                , tList
                , siteBean == null ? null : siteBean.id + "", tv_monitoring.getText().toString(),tv_counterpart.getText().toString(),et_assessment.getText().toString());
        bean.tZyInspectTask = paramBean;
        bean.jobUserName = et_work_charge.getText().toString();
        bean.zyDept = et_work_unit.getText().toString();
        bean.zyDeptUserName = et_work_unit_charge.getText().toString();
        bean.jobAnalyze = GsonUtil.getGson().toJson(list);
        // Copy recipients go as a JSON array, or as null when there are none.
        bean.copyInformation = ccUsers.size() != 0 ?  GsonUtil.getGson().toJson(ccUsers) : null;

        // On a reply with code 1, MainBus.JobTicket is posted and this screen closes. Any other
        // reply or an error leaves the form filled for another try.
        loadingDialog.show();
        HttpUtil.getInstance().addFireWork(bean).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord value) {
                        loadingDialog.dismiss();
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
     * Returns trimmed text for any TextView, EditText included, and null for any other object.
     */
    private String getTxt(Object widget) {
        if (widget instanceof EditText) {
            return ((EditText) widget).getText().toString().trim();
        } else if (widget instanceof TextView) {
            return ((TextView) widget).getText().toString().trim();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the destroyed screen receives no more inspection
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the assessment chooser with types 1; the chosen items return under the given request
     * code as the "result" list.
     */
    private void getAssessment(int request){
        Intent intent = new Intent(this, JobTicketAssessmentActivity.class);
        intent.putExtra("types",1);
        startActivityForResult(intent, request);
        IntentUtil.startAnim(this);
    }

    /**
     * upLoadImg handles only position 1, the applicant signature. Refusing in the dialog does
     * nothing.
     */
    private void getSign(int pos) {
        new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void refue() {

            }

            @Override
            public void signOk(File file) {
                DebugUtil.logTest(TAG, "file size=" + file.length());
                loadingDialog.show();
                upLoadImg(file.getPath(), pos);
            }
        }).show();
    }

    /**
     * Uploads the file under the "hycg/" prefix. On an empty returned string or a failed response,
     * the loading dialog closes with a toast and nothing is stored. On success, the returned
     * string becomes sign2 and replaces the add card on screen.
     */
    private void upLoadImg(String path, int position) {
        QiNiuUploadUtil.upLoadImg(path, "hycg/", true, (s, responseInfo, jsonObject) -> {
            if (TextUtils.isEmpty(s) || responseInfo == null || !responseInfo.isOK()) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
                return;
            }
            loadingDialog.dismiss();
            if (position == 1) {
                sign2 = s;
                card_signature_apply.setVisibility(View.GONE);
                iv_signature_apply.setVisibility(View.VISIBLE);
                GlideUtil.loadPic(this, s, -1, iv_signature_apply);
            }
        }, null);
    }

    /**
     * Applies one item's check result at bean.position to all the parallel lists and to the
     * adapter item, tagging any hazard with the source 动火作业. It then shows the people section only
     * if every result contains 已检查 or 不涉及.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckData(MainBus.Risks bean) {
        int pos = bean.position;
        String result = bean.riskContent;
        List<String> picList = bean.urlPath;
        String desc = bean.strQk;
        HiddenDangers dangerBean = bean.dan;
        if (dangerBean != null) {
            dangerBean.source = "动火作业";
        }
        // Setting by index keeps dangerList aligned with the other lists; a null hazard marks the
        // item as having none.
        xjResultList.set(pos, result);
        xjContentPhotoList.set(pos, picList);
        xjDescList.set(pos, desc);
        dangerList.set(pos, dangerBean);

        SelectByTypeAndIdRecord.ObjectBean objectBean = (SelectByTypeAndIdRecord.ObjectBean) adapter.getList().get(pos);
        objectBean.inspectResult = result;
        objectBean.inspectUrl = picList;
        objectBean.inspectDesc = desc;
        objectBean.localList = bean.resultLocal;
        objectBean.netList = bean.resultNet;
        // Refreshes the whole list so the changed item redraws.
        adapter.notifyDataSetChanged();

        boolean allOk = true;
        for (String temp : xjResultList){
            if (TextUtils.isEmpty(temp) || (!temp.contains("已检查") && !temp.contains("不涉及"))){
                allOk = false;
                break;
            }
        }
        fl_user_layout.setVisibility(allOk ? View.VISIBLE : View.GONE);
        setTitleNoChange(allOk);
    }

    private void dismissKeyboard() {
        KeyBoardUtil.dismissSoftKeyboard(this);
    }

    /**
     * The label is 提交作业票 when all inspections are done, otherwise 提交数据.
     */
    private void setTitleNoChange(boolean allOk) {
        if (allOk){
            tv_commit.setText("提交作业票");
        }else {
            tv_commit.setText("提交数据");
        }
    }

    /**
     * Finds the hours for grade typePos + 1, falling back to the first pair. E.g. typePos 2 with
     * pairs (1,"8") and (2,"12") finds no grade 3 and uses 8. With no pairs, or non-numeric hours,
     * parseInt throws before anything changes, so the old hours and end time stay.
     */
    private void updateLevel(){
        try {
            String tTime = null;
            if (gradeList != null && gradeList.size() > 0){
                for (int i = 0; i < gradeList.size(); i++) {
                    Pair<Integer,String> pair = gradeList.get(i);
                    if (pair.first == typePos + 1){
                        tTime = pair.second;
                        break;
                    }
                }
                if (TextUtils.isEmpty(tTime)){
                    tTime = gradeList.get(0).second;
                }
            }
            typeDelayPosHour = Integer.parseInt(tTime);
            tv_apply_time.setText(tTime + "小时");
            setEndDate();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Confirming closes the screen.
     */
    private void showVerify(){
        new VerifyDialog(this,"无检查内容，是否退出？","确认",() -> {
            finish();
        }).show();
    }

    /**
     * Selects the white theme and this screen's layout.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.fire_work_add_activity;
    }

}
