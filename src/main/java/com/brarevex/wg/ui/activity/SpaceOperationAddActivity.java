/*
 * Collects and submits a confined-space work ticket. At start the presenter loads the inspection
 * items, and three requests fetch the grade-to-duration table, the default approvers and the
 * sub-enterprise list used when picking people. Pickers, child activities and dialogs fill the
 * form: their results come back through onActivityResult, routed by request code and by
 * isFireUser, while each inspection item's result arrives as a MainBus.Risks event. Those results
 * are written by position into five parallel lists that getDataOk sizes to the item count.
 * checkInfo validates the form in a fixed order, builds a FireParamBean, posts it with
 * addFireWork, and on success broadcasts MainBus.JobTicket and closes the screen.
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
import com.brarevex.wg.modle.bean.other.JobTicketAnalysis2Bean;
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

public class SpaceOperationAddActivity extends JobTicketBaseActivity implements View.OnClickListener
    , JobTicketIView {

    public static final String TAG = "SpaceOperationAddActivity";

    /**
     * Tapping the root area hides the soft keyboard (see onClick).
     */
    @ViewInject(id = R.id.ll_root, needClick = true)
    private LinearLayout ll_root;
    /**
     * Shows the allowed work duration in hours, written by updateLevel from the grade table.
     */
    @ViewInject(id = R.id.tv_apply_time)
    private TextView tv_apply_time;

    /**
     * Prefilled by initView with the current time; checkInfo rejects an empty value.
     */
    @ViewInject(id = R.id.et_work_num)
    private EditText et_work_num;
    @ViewInject(id = R.id.tv_start_time_ymd)
    private TextView tv_start_time_ymd;
    @ViewInject(id = R.id.ll_start_time_ymd, needClick = true)
    private LinearLayout ll_start_time_ymd;

    @ViewInject(id = R.id.tv_start_time_hms)
    private TextView tv_start_time_hms;
    @ViewInject(id = R.id.ll_start_time_hms, needClick = true)
    private LinearLayout ll_start_time_hms;

    @ViewInject(id = R.id.tv_end_time_ymd)
    private TextView tv_end_time_ymd;
    @ViewInject(id = R.id.ll_end_time_ymd, needClick = true)
    private LinearLayout ll_end_time_ymd;

    @ViewInject(id = R.id.tv_end_time_hms)
    private TextView tv_end_time_hms;
    @ViewInject(id = R.id.ll_end_time_hms, needClick = true)
    private LinearLayout ll_end_time_hms;

    /**
     * Set once in initView to today's date, built without zero padding.
     */
    private String nowDate;

    @ViewInject(id = R.id.tv_monitoring)
    private TextView tv_monitoring;
    @ViewInject(id = R.id.ll_monitoring, needClick = true)
    private LinearLayout ll_monitoring;

    /**
     * Start and end of the work window. Dates are "year-month-day" and times "HH:mm:ss". Changing
     * the start makes setEndDate move the end to start plus typeDelayPosHour hours.
     */
    private String startDate;
    private String startHms;
    private String endDate;
    private String endHms;
    /**
     * Zero-based index into WorkUtil.JOB_TICKET_LEVEL2. It is sent as typePos + 1 and matched
     * against the grade numbers in gradeList. The initial 2 therefore means grade 3.
     */
    private int typePos = 2;
    /**
     * Image slot of img_video that the next camera result fills; openCamera sets it before
     * launching the picker.
     */
    private int icPos = 0;

    @ViewInject(id = R.id.tv_counterpart)
    private TextView tv_counterpart;
    @ViewInject(id = R.id.ll_counterpart, needClick = true)
    private LinearLayout ll_counterpart;

    @ViewInject(id = R.id.ll_level, needClick = true)
    private LinearLayout ll_level;
    @ViewInject(id = R.id.tv_level)
    private TextView tv_level;

    @ViewInject(id = R.id.et_assessment)
    private EditText et_assessment;
    @ViewInject(id = R.id.iv_assessment, needClick = true)
    private ImageView iv_assessment;
    @ViewInject(id = R.id.et_work_place)
    private EditText et_work_place;
    @ViewInject(id = R.id.et_jz_name)
    private EditText et_jz_name;
    @ViewInject(id = R.id.et_danger_tag)
    private EditText et_danger_tag;
    @ViewInject(id = R.id.et_work_content)
    private EditText et_work_content;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;

    /**
     * Declared as a TextView; checkInfo still requires its text to be non-empty.
     */
    @ViewInject(id = R.id.et_affiliated_unit)
    private TextView et_affiliated_unit;
    @ViewInject(id = R.id.et_old_medium)
    private EditText et_old_medium;
    @ViewInject(id = R.id.et_work_unit)
    private EditText et_work_unit;
    @ViewInject(id = R.id.et_work_unit_charge)
    private EditText et_work_unit_charge;

    /**
     * These three standard values form the single JSON object sent as jobAnalyzeStandard.
     */
    @ViewInject(id = R.id.et_analysis_standard_media)
    private EditText et_analysis_standard_media;
    @ViewInject(id = R.id.et_analysis_standard_gas)
    private EditText et_analysis_standard_gas;
    @ViewInject(id = R.id.et_analysis_standard_oxygen)
    private EditText et_analysis_standard_oxygen;

    /**
     * Holds the inflated analysis rows; addAnalysis disables the add button once there are three.
     */
    @ViewInject(id = R.id.ll_analysis)
    private LinearLayout ll_analysis;
    @ViewInject(id = R.id.tv_analysis_label)
    private TextView tv_analysis_label;
    @ViewInject(id = R.id.tv_analysis, needClick = true)
    private TextView tv_analysis;

    /**
     * Holds the three local media slots; checkInfo refuses submission when all three are empty.
     */
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    @ViewInject(id = R.id.scroll_view)
    private NestedScrollView scroll_view;
    /**
     * fl_user_layout is shown only when every inspection result counts as done; fl_xj_layout stays
     * visible.
     */
    @ViewInject(id = R.id.fl_xj_layout)
    private FrameLayout fl_xj_layout;
    @ViewInject(id = R.id.fl_user_layout)
    private FrameLayout fl_user_layout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private JobTicketAdapter adapter;

    private JobTicketPresenter presenter;

    /**
     * Parallel lists with one entry per inspection item, in adapter order. getDataOk creates them
     * with empty or null values and onEventCheckData overwrites them by position.
     */
    private List<String> xjContentList;
    private List<String> xjResultList;
    private List<List<String>> xjContentPhotoList;
    private List<String> xjDescList;
    private List<HiddenDangers> dangerList;

    @ViewInject(id = R.id.ll_fire_users)
    private LinearLayout ll_fire_users;
    @ViewInject(id = R.id.tv_add_fire_user, needClick = true)
    private TextView tv_add_fire_user;
    /**
     * Stays null until the first operator is added by addFireUser.
     */
    private List<SpecialOperatingVosRecord.ListBean> fireUsers;
    /**
     * Stays null until getSubEnterprisesAll gets a non-empty answer; getSubCompany reads it to
     * decide which picker to open.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    // 当前选择人员的用途：0作业人、1审批人、2监督确认人、3/4/5对应三个意见审批人
    private int isFireUser;

    @ViewInject(id = R.id.ll_confirm_users)
    private LinearLayout ll_confirm_users;
    @ViewInject(id = R.id.tv_add_confirm_user, needClick = true)
    private TextView tv_add_confirm_user;
    /**
     * Extra approvers added through tv_add_confirm_user, compared by id to reject duplicates.
     */
    private List<SearchUserBarbarismRecord.ListBean> confirmUsers;

    private LoadingDialog loadingDialog;
    /**
     * Kept so onDestroy can dispose a submit request that is still running.
     */
    private Disposable commitDisposable;
    /**
     * sign2 holds the uploaded applicant signature URL; checkInfo requires it.
     */
    private String sign2,sign3;
    @ViewInject(id = R.id.card_signature_apply, needClick = true)
    private CardView card_signature_apply;
    @ViewInject(id = R.id.iv_signature_apply)
    private CustomShapeImageView iv_signature_apply;
    @ViewInject(id = R.id.tv_look_user, needClick = true)
    private TextView tv_look_user;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;
    @ViewInject(id = R.id.tv_title8)
    private TextView tv_title8;

    @ViewInject(id = R.id.iv_confirm_users_sel1, needClick = true)
    private ImageView iv_confirm_users_sel1;
    @ViewInject(id = R.id.tv_confirm_users1, needClick = true)
    private TextView tv_confirm_users1;
    @ViewInject(id = R.id.iv_confirm_users_sel2, needClick = true)
    private ImageView iv_confirm_users_sel2;
    @ViewInject(id = R.id.tv_confirm_users2, needClick = true)
    private TextView tv_confirm_users2;
    @ViewInject(id = R.id.iv_confirm_users_sel3, needClick = true)
    private ImageView iv_confirm_users_sel3;
    @ViewInject(id = R.id.tv_confirm_users3, needClick = true)
    private TextView tv_confirm_users3;
    /**
     * The three fixed approvers and the supervisor. isNeedCheck = 1 marks the approver chosen with
     * the selector icons. The click handlers clear the other marks when one is set.
     */
    private SearchUserBarbarismRecord.ListBean confirmUser1;
    private SearchUserBarbarismRecord.ListBean confirmUser2;
    private SearchUserBarbarismRecord.ListBean confirmUser3;
    private SearchUserBarbarismRecord.ListBean lookUser;
    /**
     * typeDelayPosHour is the allowed duration in hours from the grade table; it stays 0 until
     * updateLevel parses a value. timeLimitFailed is true after getTimeLimit's last request
     * failed.
     */
    private String nowHms;
    private int typeDelayPosHour;
    private boolean timeLimitFailed;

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

    @ViewInject(id = R.id.ll_assessment)
    private LinearLayout ll_assessment;
    /**
     * Pairs of grade number and duration text, filled by getTimeLimit and searched by updateLevel.
     */
    private List<Pair<Integer,String>> gradeList;
    @ViewInject(id = R.id.ll_cc_users)
    private LinearLayout ll_cc_users;
    @ViewInject(id = R.id.tv_add_cc_user, needClick = true)
    private TextView tv_add_cc_user;
    /**
     * Copy recipients, compared by id to reject duplicates; addCCView disables adding once there
     * are three.
     */
    private List<SearchUserBarbarismRecord.ListBean> ccUsers;

    /**
     * On-site guardian picked under request 120; its id is sent with the ticket and is null if
     * none was picked.
     */
    private SearchUserBarbarismRecord.ListBean siteBean;

    /**
     * The presenter reports back through this activity's JobTicketIView methods, such as
     * getDataOk, getDataNone and getDataError.
     */
    @Override
    protected void bindMVP() {
        presenter = new JobTicketPresenter(this);
    }

    /**
     * The EventBus registration lets onEventCheckData receive inspection results; onDestroy
     * unregisters it.
     */
    @Override
    public void init() {
        gradeList = new ArrayList<>();
        setTitleStr("空间作业");
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    /**
     * The items from getListContent arrive in getDataOk, or in getDataNone or getDataError, which
     * offer to leave. The other two requests load the duration table and the default approvers.
     */
    @Override
    public void initData() {
        presenter.getListContent(2,1);
        getTimeLimit();
        getDefaultUsers();
    }

    @Override
    public void initView() {

        // The single right-hand button opens the policy list through showPolicies.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Arrays.asList("政策法规"),
                (integer, view) -> showPolicies(integer,view));

        // The work number is the current time as fourteen digits, yyyyMMddHHmmss, so it changes
        // every second.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            et_work_num.setText(sdf.format(new Date()));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Month and day are not zero-padded here, so a single-digit month or day appears as one
        // digit. setDateFromPicker pads later choices, and setYmd splits on "-" in both cases.
        Calendar calendar = Calendar.getInstance();
        String nowDate2 = calendar.get(Calendar.YEAR) +"-"+ (calendar.get(Calendar.MONTH)+1)
            +"-"+calendar.get(Calendar.DAY_OF_MONTH);
        nowDate = startDate = endDate = nowDate2;
        tv_start_time_ymd.setText(nowDate2);
        tv_end_time_ymd.setText(startDate);

        // The start is the next full hour and the end the hour after. For example, at 9 the start
        // is 10:00:00 and the end is 11:00:00. From 22 on, the end would pass 23, so both fall
        // back to 22:00:00 and 23:00:00.
        int hour2 = calendar.get(Calendar.HOUR_OF_DAY);
        int hour3 = hour2+1;
        int hour4 = hour2+2;
        if(hour3 > 23 || hour4 > 23){
            hour3 = 22;
            hour4 = 23;
        }
        String hour5 = String.valueOf(hour3);
        String hour6 = String.valueOf(hour4);
        // Pads a single-digit hour to two digits, so 9 becomes "09" and matches the HH:mm:ss form
        // that setTime parses.
        if(hour5.length() == 1){
            hour5 = "0" + hour5;
        }
        if(hour6.length() == 1){
            hour6 = "0" + hour6;
        }
        nowHms = startHms = hour5+":00:00";
        endHms = hour6+":00:00";
        tv_start_time_hms.setText(startHms);
        tv_end_time_hms.setText(endHms);

        // The camera callback receives the slot index and the gallery callback a type string;
        // openCamera and openGallery handle them.
        img_video.setLocalPick(this, "空间作业", pos -> openCamera(pos), strUrl -> openGallery(strUrl));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobTicketAdapter(this);
        recycler_view.setAdapter(adapter);

        // The people section stays hidden and the button reads as a data submit until every
        // inspection item is done.
        fl_xj_layout.setVisibility(View.VISIBLE);
        fl_user_layout.setVisibility(View.GONE);
        setTitleNoChange(false);

        tv_analysis_label.setText("分析数据");
        tv_analysis.setText("+增加分析数据");
        // One analysis row is added up front; it has no delete icon because it is the first row.
        addAnalysis();

        confirmUsers = new ArrayList<>();
        ccUsers = new ArrayList<>();

        // Loads the companies ahead of time so the person pickers can open without waiting.
        getSubEnterprisesAll();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A media picker result is handled first: only the first path is used, and it goes into
        // slot icPos.
        List<String> pathList = SmartMediaPicker.getResultData(this,requestCode,resultCode,data);
        if(pathList != null && pathList.size() > 0){
            String url = pathList.get(0);
            // Without Wi-Fi or 4G the image is dropped, unless img_video is in offline mode.
            if(!JudgeNetUtil.hasNetWithWiFiOr4G(this) && !img_video.isOffLineModel()){
                DebugUtil.toast("请检查网络~");
                return;
            }

            img_video.setLocalImgByIndex(icPos, url, true);

        }else if(requestCode == 100 && resultCode == 101){
            if(data != null){
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                if(isFireUser == 1){
                    boolean isExist = false;
                    // Extra approvers are compared by id; picking the same one twice only shows a
                    // message.
                    for(SearchUserBarbarismRecord.ListBean u:confirmUsers){
                        if(u.id == bean.id){
                            isExist = true;
                            break;
                        }
                    }
                    if(isExist){
                        DebugUtil.toast("已经添加过了~");
                    }else {
                        confirmUsers.add(bean);
                        addConfirmView();
                    }
                }else if(isFireUser == 2){
                    lookUser = bean;
                    tv_look_user.setText(lookUser.userName);
                }else if(isFireUser == 3){
                    // Replacing a fixed approver keeps the previous holder's isNeedCheck, so the
                    // selection mark stays on that slot. A new approver is marked automatically
                    // only when no other approver of any kind exists. The same rule applies to
                    // slots 2 and 3 below.
                    int ischeck = 0;
                    if(confirmUser1 != null){
                        ischeck = confirmUser1.isNeedCheck;
                    }
                    confirmUser1 = bean;
                    confirmUser1.isNeedCheck = ischeck;
                    tv_confirm_users1.setText(confirmUser1.userName);
                    iv_confirm_users_sel1.setVisibility(View.VISIBLE);
                    if(confirmUsers == null || confirmUsers.size() == 0){
                        if(confirmUser2 == null && confirmUser3 == null){
                            confirmUser1.isNeedCheck = 1;
                            iv_confirm_users_sel1.setSelected(true);
                        }
                    }
                }else if(isFireUser == 4){
                    int ischeck = 0;
                    if(confirmUser2 != null){
                        ischeck = confirmUser2.isNeedCheck;
                    }
                    confirmUser2 = bean;
                    confirmUser2.isNeedCheck = ischeck;
                    tv_confirm_users2.setText(confirmUser2.userName);
                    iv_confirm_users_sel2.setVisibility(View.VISIBLE);
                    if(confirmUsers == null || confirmUsers.size() == 0){
                        if(confirmUser1 == null && confirmUser3 == null){
                            confirmUser2.isNeedCheck = 1;
                            iv_confirm_users_sel2.setSelected(true);
                        }
                    }
                } else if(isFireUser == 5){
                    int ischeck = 0;
                    if(confirmUser3 != null){
                        ischeck = confirmUser3.isNeedCheck;
                    }
                    confirmUser3 = bean;
                    confirmUser3.isNeedCheck = ischeck;
                    tv_confirm_users3.setText(confirmUser3.userName);
                    iv_confirm_users_sel3.setVisibility(View.VISIBLE);
                    if(confirmUsers == null || confirmUsers.size() == 0){
                        if(confirmUser1 == null && confirmUser2 == null){
                            confirmUser3.isNeedCheck = 1;
                            iv_confirm_users_sel3.setSelected(true);
                        }
                    }
                }
            }
        }else if(requestCode == 101 && resultCode == 102){
            addFireUser(data.getParcelableExtra("bean"));
        }else if(requestCode == 120 && resultCode == 101){
            // 现场监护人
            if(data != null){
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                siteBean = bean;
                tv_monitoring.setText(bean.userName);
            }
        }else if(requestCode == 130 && resultCode == 101){
            // 协作方
            if(data != null){
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                tv_counterpart.setText(bean.userName);
            }
        }else if(requestCode == 140 && resultCode == 101){
            // 风险评估
            if(data != null){
                // Selected assessments are joined with commas, so contents "A" and "B" become
                // "A,B". An empty or missing list clears the field.
                ArrayList<SelectByTypeAndIdRecord.ObjectBean> assessments = data.getParcelableArrayListExtra("result");
                StringBuffer assess = new StringBuffer();
                if(assessments != null && assessments.size() > 0){
                    for(int z=0; z<assessments.size(); z++){
                        if(z != 0){
                            assess.append(",");
                        }
                        assess.append(assessments.get(z).content);
                    }
                }
                et_assessment.setText(assess.toString());
            }
        }else if(requestCode == 150 && resultCode == 101){
            // 抄送人
            if(data != null){
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                boolean isExist = false;
                for(SearchUserBarbarismRecord.ListBean u:ccUsers){
                    if(u.id == bean.id){
                        isExist = true;
                        break;
                    }
                }
                if(isExist){
                    DebugUtil.toast("已经添加过了~");
                }else {
                    // A user whose userId is 0 gets its id copied into userId before being stored.
                    if(bean.userId == 0){
                        bean.userId = bean.id;
                    }
                    ccUsers.add(bean);
                    addCCView();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_root:
                KeyBoardUtil.dismissSoftKeyboard(this);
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
            case R.id.ll_monitoring:
                // 现场监护人
                getSubCompany(120);
                break;
            case R.id.ll_counterpart:
                // 协作方
                getSubCompany(130);
                break;
            case R.id.ll_level:
                // xjResultList only exists after getDataOk, and the level picker needs it to judge
                // whether every item is done.
                if(xjResultList == null || xjResultList.size() == 0){
                    DebugUtil.toast("请先在后台配置空间作业巡检内容！");
                    return;
                }
                // The wheel opens on the current typePos; the choice goes to applyLevel.
                new WheelViewBottomDialog(this, WorkUtil.JOB_TICKET_LEVEL2, typePos,
                    (position, item)->{
                        applyLevel(position, item);
                    }).show();
                break;
            case R.id.tv_analysis:
                addAnalysis();
                break;
            case R.id.iv_assessment:
                getAssessment(140);
                break;
            case R.id.tv_commit:
                checkInfo();
                break;

            case R.id.tv_add_fire_user:
                // 添加作业人员
                getFireUser();
                break;
            case R.id.tv_add_cc_user:
                // 添加抄送人
                getSubCompany(150);
                break;
            case R.id.tv_add_confirm_user:
                // 添加审批人
                isFireUser = 1;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_confirm_users1:
                // 申请单位审批人
                isFireUser = 3;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_confirm_users2:
                // 安全管理部门审批人
                isFireUser = 4;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_confirm_users3:
                // 主管安全审批人
                isFireUser = 5;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_look_user:
                // 监督确认人
                isFireUser = 2;
                toConfirmOrLookUser(2);
                break;

            // The three icons and the extra approvers' icons act as one group: marking one fixed
            // approver clears every other mark, then addConfirmView redraws the extra rows.
            case R.id.iv_confirm_users_sel1:
                // 申请单位审批人
                iv_confirm_users_sel1.setSelected(true);
                iv_confirm_users_sel2.setSelected(false);
                iv_confirm_users_sel3.setSelected(false);
                if(confirmUser1 != null){
                    confirmUser1.isNeedCheck = 1;
                }
                if(confirmUser2 != null){
                    confirmUser2.isNeedCheck = 0;
                }
                if(confirmUser3 != null){
                    confirmUser3.isNeedCheck = 0;
                }
                for(SearchUserBarbarismRecord.ListBean bean:confirmUsers){
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                break;
            case R.id.iv_confirm_users_sel2:
                // 安全管理部门审批人
                iv_confirm_users_sel1.setSelected(false);
                iv_confirm_users_sel2.setSelected(true);
                iv_confirm_users_sel3.setSelected(false);
                if(confirmUser1 != null){
                    confirmUser1.isNeedCheck = 0;
                }
                if(confirmUser2 != null){
                    confirmUser2.isNeedCheck = 1;
                }
                if(confirmUser3 != null){
                    confirmUser3.isNeedCheck = 0;
                }
                for(SearchUserBarbarismRecord.ListBean bean:confirmUsers){
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                break;
            case R.id.iv_confirm_users_sel3:
                // 主管安全审批人
                iv_confirm_users_sel1.setSelected(false);
                iv_confirm_users_sel2.setSelected(false);
                iv_confirm_users_sel3.setSelected(true);
                if(confirmUser1 != null){
                    confirmUser1.isNeedCheck = 0;
                }
                if(confirmUser2 != null){
                    confirmUser2.isNeedCheck = 0;
                }
                if(confirmUser3 != null){
                    confirmUser3.isNeedCheck = 1;
                }
                for(SearchUserBarbarismRecord.ListBean bean:confirmUsers){
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                break;

            // Opens the signing dialog; position 1 stores the result as the applicant signature.
            case R.id.card_signature_apply:
                getSign(1);
                break;
            case R.id.card_signature_opinion:
                getSign(2);
                break;

            default:
        }
    }

    private void setYmd(boolean isStart){
        // Splits the current date on "-" so the calendar dialog opens on it.
        String ymd = isStart ? startDate : endDate;
        String[] tms = ymd.split("-");
        showCalendarDialog(tms, true, (view, year, monthOfYear, dayOfMonth)->{
            setDateFromPicker(isStart, view, year, monthOfYear, dayOfMonth);
        });
    }

    /**
     * DatePicker months are zero-based, so one is added, and month and day are padded. Month index
     * 2 and day 7 give "-03-07".
     */
    private void setDateFromPicker(boolean isStart,DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        int year2 = year;
        int month = monthOfYear + 1;
        int day = dayOfMonth;
        String monthStr = String.valueOf(month);
        if(monthStr.length() == 1){
            monthStr = "0" + monthStr;
        }
        String dayStr = String.valueOf(day);
        if(dayStr.length() == 1){
            dayStr = "0" + dayStr;
        }
        String startDate2 = year2 +"-"+ monthStr + "-"+ dayStr;

        // A new start date moves the end through setEndDate; a new end date leaves the start
        // alone.
        if(isStart){
            startDate = startDate2;
            tv_start_time_ymd.setText(startDate2);
            setEndDate();
        }else {
            endDate = startDate2;
            tv_end_time_ymd.setText(endDate);
        }
    }

    // 按作业时长计算结束时间
    private void setEndDate(){
        // The start is parsed, typeDelayPosHour hours are added and the result is split back into
        // date and time. For example, a start at 22:00:00 with 8 hours ends at 06:00:00 on the
        // next day. If parsing fails, the end fields keep their old values.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(startDate + " " + startHms);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.HOUR, typeDelayPosHour);
            String[] tms = formatter.format(c.getTime()).split(" ");
            endDate = tms[0];
            endHms = tms[1];
            tv_end_time_ymd.setText(endDate);
            tv_end_time_hms.setText(endHms);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setTime(boolean isStart) {
        // The stored H:M:S string is split into numbers so the wheel opens on the current value.
        String hms = isStart ? startHms : endHms;
        String[] tms = hms.split(":");
        int h = Integer.parseInt(tms[0]);
        int m = Integer.parseInt(tms[1]);
        int s = Integer.parseInt(tms[2]);
        WheelViewHMSBottomDialog dialog = new WheelViewHMSBottomDialog(this, h, m, s,
            (h1, m1, s1, hS, mS, sS) -> setStartOrEndTime(isStart,h1, m1, s1,  hS,  mS,  sS));
        dialog.show();
    }

    private void setStartOrEndTime(boolean isStart, int h, int m, int s, String hS, String mS, String sS) {
        // Stores the strings handed back by the wheel, not the int values.
        String timeStr = hS+":"+mS+":"+sS;
        // As with dates, a new start time recomputes the end; editing the end does not touch the
        // start.
        if(isStart){
            startHms = timeStr;
            tv_start_time_hms.setText(startHms);
            setEndDate();
        }else {
            endHms = timeStr;
            tv_end_time_hms.setText(endHms);
        }
    }

    private void checkInfo() {
        // Checks run in screen order and stop at the first failure, showing that field's message.
        String WorkNum = et_work_num.getText().toString().trim();
        if(TextUtils.isEmpty(WorkNum)){
            DebugUtil.toast("请输入作业编号！");
            return;
        }
        String WorkStartTime = tv_start_time_ymd.getText().toString();
        // Any date text containing "0000" is treated as not chosen.
        if(WorkStartTime.contains("0000")){
            DebugUtil.toast("请选择开始作业年月日！");
            return;
        }
        String WorkEndTime = tv_end_time_ymd.getText().toString();
        if(WorkEndTime.contains("0000")){
            DebugUtil.toast("请选择结束作业年月日！");
            return;
        }
        // 判断作业时间是否超过作业时长上限
        long t1 = DateUtil.getStringToDateh(WorkStartTime+" "+tv_start_time_hms.getText().toString());
        long t2 = DateUtil.getStringToDateh(WorkEndTime+" "+tv_end_time_hms.getText().toString());
        // Equal start and end pass this check.
        if(t2 < t1){
            DebugUtil.toast("结束时间不能早于开始时间！");
            return;
        }
        // The limit is in milliseconds, for example 8 hours = 8 * 3,600,000 = 28,800,000 ms. Until
        // getTimeLimit has answered, typeDelayPosHour is 0; after a failed request it is asked again.
        if(timeLimitFailed){
            DebugUtil.toast("获取作业时长失败，请重试！");
            getTimeLimit();
            return;
        }
        long limitT = typeDelayPosHour * 60 * 60 *1000;
        // A span exactly equal to the limit passes. With 8 hours, 08:00:00 to 16:00:00 is accepted
        // and 08:00:00 to 16:00:01 is not. While the limit is 0, any non-zero span is rejected.
        if((t2 - t1) > limitT){
            DebugUtil.toast("作业最长时长为"+typeDelayPosHour+"小时！");
            return;
        }
        // This text is only filled by the request 120 pick, so it shows whether a guardian was
        // chosen.
        String monitoring = tv_monitoring.getText().toString();
        if(TextUtils.isEmpty(monitoring)){
            DebugUtil.toast("请选择现场监护人");
            return;
        }
        String assessment = et_assessment.getText().toString();
        if(TextUtils.isEmpty(assessment)){
            DebugUtil.toast("请输入风险评估");
            return;
        }

        String WorkSite = et_work_place.getText().toString().trim();
        if(TextUtils.isEmpty(WorkSite)){
            DebugUtil.toast("请输入作业地点！");
            return;
        }

        String mediumName = et_jz_name.getText().toString().trim();
        if(TextUtils.isEmpty(mediumName)) {
            DebugUtil.toast("请输入介质名称！");
            return;
        }
        String dangerIdent = et_danger_tag.getText().toString().trim();
        if(TextUtils.isEmpty(dangerIdent)) {
            DebugUtil.toast("请输入危险辨识！");
            return;
        }
        String WorkDetails = et_work_content.getText().toString().trim();
        if(TextUtils.isEmpty(WorkDetails)) {
            DebugUtil.toast("请输入作业内容！");
            return;
        }

        String affiliatedUnit = et_affiliated_unit.getText().toString().trim();
        if(TextUtils.isEmpty(affiliatedUnit)) {
            DebugUtil.toast("请输入所属单位！");
            return;
        }
        String originalMediaName = et_old_medium.getText().toString().trim();
        if(TextUtils.isEmpty(originalMediaName)) {
            DebugUtil.toast("请输入原有介质名称！");
            return;
        }
        String zyDept = et_work_unit.getText().toString().trim();
        if(TextUtils.isEmpty(zyDept)) {
            DebugUtil.toast("请输入作业单位！");
            return;
        }
        String zyDeptUserName = et_work_unit_charge.getText().toString().trim();
        if(TextUtils.isEmpty(zyDeptUserName)) {
            DebugUtil.toast("请输入作业单位负责人！");
            return;
        }

        // The standard fields are trimmed, so a field holding only spaces counts as empty.
        String media = et_analysis_standard_media.getText().toString().trim();
        if(TextUtils.isEmpty(media)) {
            DebugUtil.toast("请输入有毒有害介质！");
            return;
        }
        String gas = et_analysis_standard_gas.getText().toString().trim();
        if(TextUtils.isEmpty(gas)) {
            DebugUtil.toast("请输入可燃气！");
            return;
        }
        String oxygen = et_analysis_standard_oxygen.getText().toString().trim();
        if(TextUtils.isEmpty(oxygen)) {
            DebugUtil.toast("请输入氧含量！");
            return;
        }
        JobTicketAnalysis2Bean analysisBean = new JobTicketAnalysis2Bean();
        analysisBean.media = media;
        analysisBean.gas = gas;
        analysisBean.oxygen = oxygen;

        // Each analysis row is checked in view order. Its field texts are read without trimming,
        // then copied into one bean per row.
        List<JobTicketAnalysis2Bean> list = new ArrayList<>();
        for(int i=0;i<ll_analysis.getChildCount();i++){
            View view = ll_analysis.getChildAt(i);
            EditText et_analysis_media = view.findViewById(R.id.et_analysis_media);
            EditText et_analysis_gas = view.findViewById(R.id.et_analysis_gas);
            EditText et_analysis_oxygen = view.findViewById(R.id.et_analysis_oxygen);
            TextView tv_analysis_time = view.findViewById(R.id.tv_analysis_time);
            EditText et_analysis_position = view.findViewById(R.id.et_analysis_position);
            EditText et_analysis_user = view.findViewById(R.id.et_analysis_user);
            String media3 = et_analysis_media.getText().toString();
            if(TextUtils.isEmpty(media3)){
                DebugUtil.toast("请输入有毒有害介质！");
                return;
            }
            String gas3 = et_analysis_gas.getText().toString();
            if(TextUtils.isEmpty(gas3)){
                DebugUtil.toast("请输入可燃气！");
                return;
            }
            String oxygen3 = et_analysis_oxygen.getText().toString();
            if(TextUtils.isEmpty(oxygen3)){
                DebugUtil.toast("请输入氧含量！");
                return;
            }
            String aTime = tv_analysis_time.getText().toString();
            if(TextUtils.isEmpty(aTime)){
                DebugUtil.toast("请选择分析时间！");
                return;
            }
            String position = et_analysis_position.getText().toString();
            if(TextUtils.isEmpty(position)){
                DebugUtil.toast("请输入部位！");
                return;
            }
            String userName = et_analysis_user.getText().toString();
            if(TextUtils.isEmpty(userName)){
                DebugUtil.toast("请输入分析人！");
                return;
            }
            JobTicketAnalysis2Bean bean2 = new JobTicketAnalysis2Bean();
            bean2.media = et_analysis_media.getText().toString();
            bean2.gas = et_analysis_gas.getText().toString();
            bean2.oxygen = et_analysis_oxygen.getText().toString();
            bean2.time = tv_analysis_time.getText().toString();
            bean2.position = et_analysis_position.getText().toString();
            bean2.userName = et_analysis_user.getText().toString();
            list.add(bean2);
        }

        // isHaveNo becomes true when any result lacks "已检查". For example, results "已检查" and "不涉及"
        // set it, and the people checks below are then skipped.
        boolean isHaveNo = false;
        // xjResultList is null when the inspection items never loaded.
        if(xjResultList == null){
            DebugUtil.toast("请完成所有巡检信息巡检项！");
            return;
        }
        for(String s:xjResultList){
            if(TextUtils.isEmpty(s)){
                DebugUtil.toast("请完成所有巡检信息巡检项！");
                return;
            }
            if(!isHaveNo && !s.contains("已检查")){
                isHaveNo = true;
            }
        }
        // Rejects only when the list has exactly three entries and all of them are empty.
        ArrayList<String> localUpList = img_video.getLocalUpList();
        if(localUpList != null && localUpList.size() == 3
            && TextUtils.isEmpty(localUpList.get(0))
            && TextUtils.isEmpty(localUpList.get(1))
            && TextUtils.isEmpty(localUpList.get(2))){
            DebugUtil.toast("请选择现场视图！");
            return;
        }
        // Operators, the three fixed approvers and the supervisor are required only when every
        // result contains "已检查".
        if(!isHaveNo && (fireUsers == null || fireUsers.size() == 0)){
            DebugUtil.toast("请选择作业人！");
            return;
        }
        if(!isHaveNo && confirmUser1 == null){
            DebugUtil.toast("请选择申请单位审批人！");
            return;
        }
        if(!isHaveNo && confirmUser2 == null){
            DebugUtil.toast("请选择安全管理部门审批人！");
            return;
        }
        if(!isHaveNo && confirmUser3 == null){
            DebugUtil.toast("请选择主管安全审批人！");
            return;
        }
        if(!isHaveNo && lookUser == null){
            DebugUtil.toast("请选择监督确认人！");
            return;
        }
        // The applicant signature is required in every case, whatever the inspection results.
        if(TextUtils.isEmpty(sign2)){
            DebugUtil.toast("请添加申请人签名！");
            return;
        }

        // Remove the null placeholders that getDataOk put in dangerList from a copy, so only hazards
        // actually reported are sent while dangerList keeps one slot per item. This must run before
        // the size check further down, because that check decides whether approvers or operators
        // are submitted.
        List<HiddenDangers> reportedDangers = new ArrayList<>(dangerList);
        Iterator<HiddenDangers> dangerIterator = reportedDangers.iterator();
        while(dangerIterator.hasNext()){
            if(dangerIterator.next() == null){
                dangerIterator.remove();
            }
        }
        // The logged-in user supplies the applicant name, id and enterprise id for both beans.
        LoginRecord.object obj = LoginUtil.getUserInfo();
        // Each inspection list is sent as a Gson JSON string in item order, together with the
        // description and the reported hazards.
        UpLoadParamBean upLoadParamBean = new UpLoadParamBean(
            GsonUtil.getGson().toJson(xjContentList),
            GsonUtil.getGson().toJson(xjResultList),
            GsonUtil.getGson().toJson(localUpList),
            GsonUtil.getGson().toJson(xjDescList),
            getTxt(et_desc),
            GsonUtil.getGson().toJson(xjContentPhotoList),
            obj.userName+"",
            obj.id+"",
            obj.enterpriseId+"",
            reportedDangers
        );

        List<SearchUserBarbarismRecord.ListBean> addUser = new ArrayList<>();
        // With no reported hazard, build the approval chain: the three fixed approvers get sort 1,
        // 2 and 3 and their opinion labels, then the extra approvers follow in the order they were
        // added. The supervisor is appended last unless someone in the chain already has the same
        // id and type. With any hazard, no approvers and an empty operator list are sent.
        List<SpecialOperatingVosRecord.ListBean> workers = fireUsers;
        if(reportedDangers != null && reportedDangers.size() == 0){
            // The three fixed approvers are added only when all three are set; otherwise the chain
            // starts with the extra approvers.
            if(confirmUser1 != null && confirmUser2 != null && confirmUser3 != null){
                confirmUser1.sort = 1;
                confirmUser1.showName = "申请单位意见";
                addUser.add(confirmUser1);
                confirmUser2.sort = 2;
                confirmUser2.showName = "安全管理部门意见";
                addUser.add(confirmUser2);
                confirmUser3.sort = 3;
                confirmUser3.showName = "主管安全领导意见";
                addUser.add(confirmUser3);
            }
            addUser.addAll(confirmUsers);
            boolean contain = false;
            for(SearchUserBarbarismRecord.ListBean u:addUser){
                // id相同，同时type也相同；
                // 审批人里面选择了下监督确认人，那么这里的监督确认人就不用再加了
                if(lookUser != null && u.id == lookUser.id && u.type == lookUser.type){
                    contain = true;
                }
            }
            if(!contain && lookUser != null){
                addUser.add(lookUser);
            }
        }else{
            // If fireUsers is still null, workers stays null rather than becoming an empty list.
            if(fireUsers != null){
                // 存在隐患时不提交作业人
                workers = new ArrayList<>();
            }
        }

        // typePos + 1 turns the zero-based picker index into the one-based grade that updateLevel
        // looks up. The start and end are sent as "date time" built from the displayed texts.
        FireParamBean bean = new FireParamBean(
            2,
            obj.enterpriseId,
            getTxt(et_work_num),
            1,
            obj.id,
            obj.userName,
            sign2,
            getTxt(tv_start_time_ymd)+" "+getTxt(tv_start_time_hms),
            getTxt(tv_end_time_ymd)+" "+getTxt(tv_end_time_hms),
            typePos + 1,
            getTxt(et_work_place),
            "",
            getTxt(et_work_content),
            DateUtil.getNowTime(),
            typeDelayPosHour,
            workers,
            addUser,
            siteBean == null ? null : siteBean.id+"",
            tv_monitoring.getText().toString(),
            tv_counterpart.getText().toString(),
            et_assessment.getText().toString()
        );
        // These fields are not part of the constructor, so they are set afterwards from the
        // trimmed or raw view texts.
        bean.mediumName = getTxt(et_jz_name);
        bean.dangerIdent = getTxt(et_danger_tag);
        bean.tZyInspectTask = upLoadParamBean;

        bean.affiliatedUnit = et_affiliated_unit.getText().toString();
        bean.originalMediaName = et_old_medium.getText().toString();
        bean.zyDept = et_work_unit.getText().toString();
        bean.zyDeptUserName = et_work_unit_charge.getText().toString();

        // The standard becomes one JSON object and the analysis rows a JSON array, in row order.
        bean.jobAnalyzeStandard = GsonUtil.getGson().toJson(analysisBean);

        bean.jobAnalyze = GsonUtil.getGson().toJson(list);

        // With no copy recipients the field is sent as null, not as an empty array.
        bean.copyInformation = ccUsers.size() == 0 ? null: GsonUtil.getGson().toJson(ccUsers);

        // The loading dialog is dismissed on both success and error.
        loadingDialog.show();
        HttpUtil.getInstance().addFireWork(bean)
            .compose(RxUtils::toSimpleSingle)
            .subscribe(new SingleObserver<CommitsRecord>() {
                @Override
                public void onSubscribe(Disposable d) {
                    commitDisposable = d;
                }
                @Override
                public void onSuccess(CommitsRecord t) {
                    loadingDialog.dismiss();
                    // Only code 1 counts as created. Any other code, or a null body, shows a
                    // network message and leaves the form as it is, so it can be sent again.
                    if(t != null && t.code == 1){
                        DebugUtil.toast("创建成功~");
                        // Posts MainBus.JobTicket for any subscriber before the screen closes.
                        EventBus.getDefault().post(new MainBus.JobTicket());
                        finish();
                    }else {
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
     * EditText is a TextView subclass, so both branches trim the text the same way; any other
     * object gives null.
     */
    private String getTxt(Object obj){
        if(obj instanceof EditText){
            return ((EditText)obj).getText().toString().trim();
        }
        if(obj instanceof TextView){
            return ((TextView)obj).getText().toString().trim();
        }
        return null;
    }

    private void setTitleNoChange(boolean isAllCheck) {
        // The label switches to the ticket submit text once every inspection item is done, and to
        // the data submit text otherwise.
        if(isAllCheck){
            tv_commit.setText("提交作业票");
        }else {
            tv_commit.setText("提交数据");
        }
    }

    @Override
    public void getDataNone(String errTip) {
        DebugUtil.toast(errTip);
        showVerify();
    }

    @Override
    public void getDataError(String errTip) {
        DebugUtil.toast(errTip);
        showVerify();
    }

    private void showVerify() {
        // Confirming closes the screen; dismissing leaves the user on an empty form.
        new VerifyDialog(this, "无检查内容，是否退出？", "确认", ()->{
            finish();
        }).show();
    }

    @Override
    public void getDataOk(ArrayList<SelectByTypeAndIdRecord.ObjectBean> list) {
        // Creates every parallel list anew with one slot per item. Results start as "" and hazards
        // as null, and checkInfo treats "" as unfinished and drops the null hazards.
        adapter.setList(list);
        xjContentList = new ArrayList<>();
        xjResultList = new ArrayList<>();
        xjContentPhotoList = new ArrayList<>();
        xjDescList = new ArrayList<>();
        dangerList = new ArrayList<>();
        for(SelectByTypeAndIdRecord.ObjectBean bean:list){
            xjContentList.add(bean.content);
            xjResultList.add("");
            xjContentPhotoList.add(null);
            xjDescList.add("");
            dangerList.add(null);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Chooses the white theme and this screen's layout.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.space_operation_add_activity;
    }

    @Override
    public void toDetail(int position, int size, SelectByTypeAndIdRecord.ObjectBean bean){
        try {
            Intent intent = new Intent(this, JobTicketDetailCheckActivity.class);
            intent.putExtra("model", 0);
            intent.putExtra("position", position);
            intent.putExtra("size", size);
            intent.putExtra("bean", bean);
            intent.putExtra("danger", dangerList.get(position));
            startActivityForResult(intent, 200);
            IntentUtil.startAnim(this);
        }catch (Exception e){
            DebugUtil.toast("请重新录入~");
            finish();
        }
    }

    /**
     * Changing the level reloads the duration and recomputes the end time. Here only "已检查" counts
     * as done, while onEventCheckData also accepts "不涉及".
     */
    private void applyLevel(int position, String item) {
        typePos = position;
        tv_level.setText(item);
        updateLevel();
        fl_xj_layout.setVisibility(View.VISIBLE);
        boolean isAllCheck = true;
        for(String res:xjResultList){
            if(TextUtils.isEmpty(res) || !(res.contains("已检查"))){
                isAllCheck = false;
                break;
            }
        }

        fl_user_layout.setVisibility(isAllCheck ? View.VISIBLE : View.GONE);
        setTitleNoChange(isAllCheck);
    }

    /**
     * Opens the policies for work type "2"; the button index and view are not used.
     */
    private void showPolicies(int position, View v) {
        WorkUtil.zyPolicies("2", this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match init, and cancels any submit request still running.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(commitDisposable != null){
            commitDisposable.dispose();
        }
    }

    /**
     * Delivered on the main thread; position indexes the parallel lists and the adapter list
     * alike.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckData(MainBus.Risks risks){
        int position = risks.position;
        String riskContent = risks.riskContent;
        List<String> urlPath = risks.urlPath;
        String strQk = risks.strQk;
        HiddenDangers dan = risks.dan;
        // Any reported hazard is tagged with this screen's source text before it is stored.
        if(dan !=  null){
            dan.source = "空间作业";
        }

        // Both the parallel lists used for submission and the adapter bean used for display are
        // updated, so the row redraws with its new result.
        xjResultList.set(position, riskContent);
        xjContentPhotoList.set(position, urlPath);
        xjDescList.set(position, strQk);
        dangerList.set(position, dan);

        SelectByTypeAndIdRecord.ObjectBean bean = (SelectByTypeAndIdRecord.ObjectBean) adapter.getList().get(position);
        bean.inspectResult = riskContent;
        bean.inspectUrl = urlPath;
        bean.inspectDesc = strQk;
        bean.localList = risks.resultLocal;
        bean.netList = risks.resultNet;
        adapter.notifyDataSetChanged();
        boolean isAllCheck = true;
        for(String res:xjResultList){
            // 已检查或者不涉及都算完成
            if(TextUtils.isEmpty(res) || (!(res.contains("已检查") || res.contains("不涉及")))){
                isAllCheck = false;
                break;
            }
        }
        fl_user_layout.setVisibility(isAllCheck ? View.VISIBLE : View.GONE);
        setTitleNoChange(isAllCheck);
    }

    private void getSubCompany(int requestCode) {
        // Until getSubEnterprisesAll has filled companyList, a message shows and the list is
        // requested again. With exactly one unit, its user list opens directly.
        if(companyList != null && companyList.size() > 0){
            // With more than one unit, CompanyListUserActivity lets the user choose first; the
            // request code is passed on so onActivityResult routes the result.
            if(companyList.size() == 1){
                // 只有1个单位时无需选择，直接进入人员列表
                toOrgList(requestCode, companyList.get(0));
            }else {
                Intent intent2 = new Intent(this, CompanyListUserActivity.class);
                intent2.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent2, requestCode);
                IntentUtil.startAnim(this);
            }
        }else if(companyList == null){
            DebugUtil.toast("网络异常~");
            getSubEnterprisesAll();
        }
    }
    /**
     * Copies each returned unit's id and name into subEnterId and subEnterName, the form the
     * pickers expect. On error or an empty answer nothing is kept, and getSubCompany asks again
     * later.
     */
    private void getSubEnterprisesAll() {
        HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId+"","1")
            .compose(RxUtils::toSimpleSingle)
            .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                @Override
                public void onSuccess(SubEnterpriseAllRecord info) {
                    if(info != null && info.code == 1 && info.object != null && info.object.size() > 0){
                        List<SubEnterpriseAllRecord.ObjectBean> list = info.object;
                        ArrayList<SubEnterpriseRecord.ObjectBean> companyList2 = new ArrayList<>();
                        for(SubEnterpriseAllRecord.ObjectBean bean : list){
                            SubEnterpriseRecord.ObjectBean bean2 = new SubEnterpriseRecord.ObjectBean();
                            bean2.subEnterId = bean.id;
                            bean2.subEnterName = bean.name;
                            companyList2.add(bean2);
                        }
                        companyList = companyList2;
                    }
                }
                @Override
                public void onError(Throwable e) {
                }
            });
    }

    private void toFireLookUser() {
        // Request 101 is answered with result 102, which onActivityResult passes to addFireUser.
        Intent intent = new Intent(this, JobTicketSpecialUserActivity.class);
        startActivityForResult(intent, 101);
        IntentUtil.startAnim(this);
    }

    private void toOrgList(int requestCode, SubEnterpriseRecord.ObjectBean bean) {
        // The caller's request code is passed through, so results come back as 120 (guardian), 130
        // (counterpart) or 150 (copy recipient).
        Intent intent2 = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent2.putExtra("enterpriseId", bean.subEnterId+"");
        intent2.putExtra("enterpriseName", bean.subEnterName);
        startActivityForResult(intent2, requestCode);
        IntentUtil.startAnim(this);
    }

    // 添加监督人、审批人
    private void toConfirmOrLookUser(int type) {
        // Type 1 opens the approver list and type 2 the supervisor list; both reply under request
        // 100.
        Intent intent = new Intent(this, JobTicketUserActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(this);
    }

    private void getFireUser() {
        // Either path first sets isFireUser to 0: a typed-in operator is added at once, while
        // "select from system" opens the operator list.
        new FireUserInPutDialog(this, new FireUserInPutDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick(SpecialOperatingVosRecord.ListBean data) {
                isFireUser = 0;
                addFireUser(data);
            }
            @Override
            public void onSelSystemClick() {
                isFireUser = 0;
                toFireLookUser();
            }
        }).show();
    }

    // 选择风险评估
    private void getAssessment(int requestCode) {
        // Opens the assessment choices with types 2; the picked items return under the caller's
        // request code, which onClick sets to 140.
        Intent intent = new Intent(this, JobTicketAssessmentActivity.class);
        intent.putExtra("types", 2);
        startActivityForResult(intent, requestCode);
        IntentUtil.startAnim(this);
    }


    private void addAnalysis() {
        // The first row's delete icon is hidden so at least one row remains. Each later row can
        // delete itself and has its own time picker.
        View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_analysis2_item, null);
        ImageView iv_analysis_delete = view.findViewById(R.id.iv_analysis_delete);
        TextView tv_analysis_time = view.findViewById(R.id.tv_analysis_time);
        iv_analysis_delete.setVisibility(ll_analysis.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        iv_analysis_delete.setOnClickListener(v -> removeAnalysisView(view,v));
        tv_analysis_time.setOnClickListener(v -> pickAnalysisTime(tv_analysis_time,v));
        ll_analysis.addView(view);
        // Three rows disable the add button and grey it out; two or fewer keep it enabled.
        if(ll_analysis.getChildCount() > 2){
            tv_analysis.setEnabled(false);
            tv_analysis.setBackgroundResource(R.drawable.bg_drawable_999);
        }else {
            tv_analysis.setEnabled(true);
            tv_analysis.setBackgroundResource(R.drawable.bg_drawable_blue);
        }
    }

    private void removeAnalysisView(View view, View v) {
        // The button is re-enabled once fewer than three rows remain; the other rows' delete icons
        // are not changed.
        ll_analysis.removeView(view);
        if(ll_analysis.getChildCount() > 2){
            tv_analysis.setEnabled(false);
            tv_analysis.setBackgroundResource(R.drawable.bg_drawable_999);
        }else {
            tv_analysis.setEnabled(true);
            tv_analysis.setBackgroundResource(R.drawable.bg_drawable_blue);
        }
    }

    private void addConfirmView() {
        // A marked extra approver takes the mark away from all three fixed approvers and their
        // icons.
        boolean isHaveSel = false;
        if(confirmUsers.size() > 0 ){
            for (SearchUserBarbarismRecord.ListBean bean:confirmUsers){
                if(bean.isNeedCheck == 1){
                    isHaveSel = true;
                    break;
                }
            }
        }
        if(isHaveSel){
            iv_confirm_users_sel1.setSelected(false);
            iv_confirm_users_sel2.setSelected(false);
            iv_confirm_users_sel3.setSelected(false);
            if(confirmUser1 != null){
                confirmUser1.isNeedCheck = 0;
            }
            if(confirmUser2 != null){
                confirmUser2.isNeedCheck = 0;
            }
            if(confirmUser3 != null){
                confirmUser3.isNeedCheck = 0;
            }
        }

        // Rows are rebuilt from scratch, and each captures its index for delete and select. The
        // list and the rows therefore stay in step after any removal.
        ll_confirm_users.removeAllViews();
        for(int i=0; i<confirmUsers.size(); i++){
            SearchUserBarbarismRecord.ListBean userBean = confirmUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            int pos = i;
            tv_name.setText("审批人"+(i+1)+"："+userBean.userName);
            view.findViewById(R.id.iv_delete).setOnClickListener(v -> removeConfirmUser(pos,v));
            View iv_sel = view.findViewById(R.id.iv_sel);

            iv_sel.setSelected(userBean.isNeedCheck == 1);
            iv_sel.setOnClickListener(v -> toggleConfirmUser(pos, userBean,v));
            ll_confirm_users.addView(view);
        }
    }

    private void addCCView() {
        // Rebuilt like the approver rows but without a select icon; three recipients disable the
        // add button.
        ll_cc_users.removeAllViews();
        for(int i=0; i<ccUsers.size(); i++){
            SearchUserBarbarismRecord.ListBean userBean = ccUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            int pos = i;
            tv_name.setText("抄送人"+(i+1)+"："+userBean.userName);
            view.findViewById(R.id.iv_delete).setOnClickListener(v -> removeCcUser(pos,v));
            view.findViewById(R.id.iv_sel).setVisibility(View.GONE);
            ll_cc_users.addView(view);
        }
        if(ll_cc_users.getChildCount() > 2){
            tv_add_cc_user.setEnabled(false);
            tv_add_cc_user.setBackgroundResource(R.drawable.bg_drawable_999);
        }else {
            tv_add_cc_user.setEnabled(true);
            tv_add_cc_user.setBackgroundResource(R.drawable.bg_drawable_blue);
        }
    }

    private void removeConfirmUser(int pos, View v) {
        // The list entry is removed first, then the rows are rebuilt, so the remaining approvers
        // are renumbered.
        confirmUsers.remove(pos);
        ll_confirm_users.removeViewAt(pos);
        addConfirmView();
    }

    private void removeCcUser(int pos, View v) {
        // Removing from the list and rebuilding also re-enables the add button when fewer than
        // three remain.
        ccUsers.remove(pos);
        addCCView();
    }

    private void toggleConfirmUser(int pos, SearchUserBarbarismRecord.ListBean bean, View v) {
        // Clears every other extra approver, then flips this one by the icon's current state.
        // Unmarking leaves no extra approver marked, and the rebuild clears the fixed marks only
        // when this one is now marked.
        for(int i=0; i<confirmUsers.size(); i++){
            SearchUserBarbarismRecord.ListBean bean3 = confirmUsers.get(i);
            if(i != pos){
                bean3.isNeedCheck = 0;
            }
        }
        // 选中它
        if(!v.isSelected()){
            v.setSelected(true);
            bean.isNeedCheck = 1;
        }else {
            // 取消选中
            v.setSelected(false);
            bean.isNeedCheck = 0;
        }
        addConfirmView();
    }

    private void removeFireUser(int pos,View v) {
        // The entry and its row are removed, then the rows are rebuilt so each delete index
        // matches its position again.
        fireUsers.remove(pos);
        ll_fire_users.removeViewAt(pos);
        addFireView(null);
    }

    private void pickAnalysisTime(TextView tv_analysis_time, View v) {
        // The picker opens on the row's current value, or on now when the row is empty. The text
        // is split on the space, then on "-" and ":". Any parse error is printed and no dialog
        // opens.
        try {
            String pStr = null;
            if(!TextUtils.isEmpty(tv_analysis_time.getText())){
                pStr = tv_analysis_time.getText().toString();
            }else {
                pStr = DateUtil.getNowTime();
            }
            String[] ps = pStr.split(" ");
            String[] date = ps[0].split("-");
            String[] time = ps[1].split(":");
            showCalendarDialogNoLimit(date,(view, year, monthOfYear, dayOfMonth) ->{
                showTimePicker(time, tv_analysis_time, view, year, monthOfYear, dayOfMonth);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The date is padded like setDateFromPicker. The time wheel then opens on the earlier time,
     * and its choice is written into the row as "yyyy-MM-dd HH:mm:ss".
     */
    private void showTimePicker(String[] time, TextView tv_analysis_time, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        int year2 = year;
        int month = monthOfYear + 1;
        int day = dayOfMonth;
        String monthStr = String.valueOf(month);
        if(monthStr.length() == 1){
            monthStr = "0" + monthStr;
        }
        String dayStr = String.valueOf(day);
        if(dayStr.length() == 1){
            dayStr = "0" + dayStr;
        }
        String ymd = year2 +"-"+ monthStr + "-"+ dayStr;

        int h = Integer.parseInt(time[0]);
        int m = Integer.parseInt(time[1]);
        int s = Integer.parseInt(time[2]);
        WheelViewHMSBottomDialog dialog = new WheelViewHMSBottomDialog(this, h, m, s,
            (h1, m1, s1, hS, mS, sS) -> tv_analysis_time.setText(ymd + " " + hS+":"+mS+":"+sS));
        dialog.show();
    }

    private void addFireView(SpecialOperatingVosRecord.ListBean data) {
        // Rows are rebuilt from fireUsers; an empty work kind or certificate number is shown as
        // the "none" text.
        ll_fire_users.removeAllViews();

        for (int i = 0; i< fireUsers.size(); i++){
            SpecialOperatingVosRecord.ListBean bean = fireUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_special_item, null);
            ((TextView)view.findViewById(R.id.tv_name)).setText("姓名："+bean.name);
            ((TextView)view.findViewById(R.id.tv_kind))
                .setText("工种："+(TextUtils.isEmpty(bean.workKind) ? "暂无" : bean.workKind));
            ((TextView)view.findViewById(R.id.tv_num))
                .setText("证件号："+(TextUtils.isEmpty(bean.certNum) ? "暂无" : bean.certNum));
            int pos = i;
            view.findViewById(R.id.iv_delete).setOnClickListener(v -> removeFireUser(pos,v));
            ll_fire_users.addView(view);
        }
    }

    private void addFireUser(SpecialOperatingVosRecord.ListBean data) {
        // Operators are compared by name only. Two entries with the same name but different
        // certificates count as the same operator.
        if(isFireUser == 0){
            if(fireUsers != null){
                boolean isExist = false;
                for(SpecialOperatingVosRecord.ListBean user:fireUsers){
                    if(user.name.equals(data.name)){
                        isExist = true;
                        break;
                    }
                }
                if(!isExist){
                    fireUsers.add(data);
                    addFireView(data);
                }else {
                    DebugUtil.toast("已经添加过了~");
                }
            }else {
                fireUsers = new ArrayList<>();
                fireUsers.add(data);
                addFireView(data);
            }
        }
    }

    private void getSign(int position) {
        // After signing, the file is uploaded with the loading dialog shown; refusing does
        // nothing.
        YsBottomDialog dialog = new YsBottomDialog(this, "确认签名",true,
            new YsBottomDialog.SignOrRefuseListener() {
                @Override
                public void signOk(File file) {
                    // 上传七牛云
                    DebugUtil.logTest("SpaceOperationAddActivity", "file size="+file.length());
                    loadingDialog.show();
                    upLoadImg(file.getPath(), position);
                }
                @Override
                public void refue() {
                }
            });
        dialog.show();
    }

    // 上传签名图片
    private void upLoadImg(String zipPath, int position) {
        // Uploads under the "hycg/" prefix; the result goes to onSignUploaded together with the
        // position.
        QiNiuUploadUtil.upLoadImg(zipPath, "hycg/"
            , true, (url, info, response) -> onSignUploaded(position, url, info, response)
            , null);
    }

    private void onSignUploaded(int position, String url, ResponseInfo info, JSONObject response) {
        // A missing URL or a failed response keeps the previous signature and only shows a
        // message.
        if(TextUtils.isEmpty(url) || info == null || !info.isOK()){
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
            return;
        }
        loadingDialog.dismiss();
        // Position 1 stores the URL for submission and shows the signed image in place of the
        // signing card.
        if(position == 1){
            sign2 = url;
            card_signature_apply.setVisibility(View.GONE);
            iv_signature_apply.setVisibility(View.VISIBLE);
            GlideUtil.loadPic(this, url, -1, iv_signature_apply);
        }
    }

    private void updateLevel(){
        String delayTime = null;
        try {
            // Looks for the grade equal to typePos + 1; if there is none, the first entry's
            // duration is used. For example, typePos 2 looks for grade 3, and a content of "8"
            // gives an 8-hour limit with the end moved to start plus 8 hours.
            if(gradeList != null && gradeList.size() > 0){
                for(int i=0;i<gradeList.size();i++){
                    Pair<Integer,String> pair = gradeList.get(i);
                    if(pair.first == (typePos+1)){
                        delayTime = pair.second;
                        break;
                    }
                }
                if(TextUtils.isEmpty(delayTime)){
                    delayTime = gradeList.get(0).second;
                }
            }
            // With an empty gradeList or non-numeric content, parseInt throws. The catch then
            // leaves the old limit, label and end time unchanged.
            typeDelayPosHour = Integer.parseInt(delayTime);
            tv_apply_time.setText(delayTime+"小时");
            setEndDate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void openCamera(int pos) {
        // The slot is saved before the camera opens, so onActivityResult fills the slot that was
        // tapped.
        icPos = pos;
        SmartMediaPicker.Builder build = SmartMediaPicker.builder(this);
        build.withMediaPickerType(MediaPickerEnum.CAMERA);
        build.build().show();
    }

    private void getDefaultUsers(){
        // Reads the default people as a JSON array under config "2"/"7". Entries are matched by
        // their label text, and each sets the userName and userId of the supervisor (type 2) or of
        // a fixed approver (type 1). Request or parse errors are ignored.
        HttpUtil.getInstance().selectByTypeAndId(LoginUtil.getUserInfo().enterpriseId+"", "2", "7")
            .compose(RxUtils::toSimpleSingle)
            .subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                @Override
                public void onSuccess(SelectByTypeAndIdRecord record) {
                    if(record != null && record.code == 1 && record.object != null && record.object.size() > 0){
                        SelectByTypeAndIdRecord.ObjectBean obj = record.object.get(0);
                        if(!TextUtils.isEmpty(obj.content)){
                            try {
                                JSONArray jsonArray = new JSONArray(obj.content);
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    if(TextUtils.equals("监督确认人", jsonObject.optString("label"))){
                                        lookUser = new SearchUserBarbarismRecord.ListBean();
                                        lookUser.userName = jsonObject.optString("userName");
                                        lookUser.userId = jsonObject.optInt("userId");
                                        lookUser.type = 2;
                                        tv_look_user.setText(lookUser.userName);
                                    }else if(TextUtils.equals("申请单位意见", jsonObject.optString("label"))){
                                        confirmUser1 = new SearchUserBarbarismRecord.ListBean();
                                        confirmUser1.userName = jsonObject.optString("userName");
                                        confirmUser1.userId = jsonObject.optInt("userId");
                                        confirmUser1.type = 1;
                                        tv_confirm_users1.setText(confirmUser1.userName);
                                        iv_confirm_users_sel1.setVisibility(View.VISIBLE);
                                    }else if(TextUtils.equals("安全管理部门意见", jsonObject.optString("label"))){
                                        confirmUser2 = new SearchUserBarbarismRecord.ListBean();
                                        confirmUser2.userName = jsonObject.optString("userName");
                                        confirmUser2.userId = jsonObject.optInt("userId");
                                        confirmUser2.type = 1;
                                        tv_confirm_users2.setText(confirmUser2.userName);
                                        iv_confirm_users_sel2.setVisibility(View.VISIBLE);
                                    }else if(TextUtils.equals("主管安全领导意见", jsonObject.optString("label"))){
                                        confirmUser3 = new SearchUserBarbarismRecord.ListBean();
                                        confirmUser3.userName = jsonObject.optString("userName");
                                        confirmUser3.userId = jsonObject.optInt("userId");
                                        confirmUser3.type = 1;
                                        tv_confirm_users3.setText(confirmUser3.userName);
                                        iv_confirm_users_sel3.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The first fixed approver present in the order 1, 2, 3 is marked
                                // as the chosen one.
                                if (confirmUser1 != null) {
                                    iv_confirm_users_sel1.setSelected(true);
                                    confirmUser1.isNeedCheck = 1;
                                } else if (confirmUser2 != null) {
                                    iv_confirm_users_sel2.setSelected(true);
                                    confirmUser2.isNeedCheck = 1;
                                } else if (confirmUser3 != null) {
                                    iv_confirm_users_sel3.setSelected(true);
                                    confirmUser3.isNeedCheck = 1;
                                }
                            }catch (Exception e){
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

    private void getTimeLimit() {
        // Reads the grade table under config "2"/"6" as a JSON array of grade and content pairs.
        // Any answer clears timeLimitFailed; only an error sets it and shows a message.
        HttpUtil.getInstance().selectByTypeAndId(LoginUtil.getUserInfo().enterpriseId+"", "2", "6")
            .compose(RxUtils::toSimpleSingle)
            .subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                @Override
                public void onSuccess(SelectByTypeAndIdRecord record) {
                    timeLimitFailed = false;
                    if(record != null && record.code == 1 && record.object != null && record.object.size() > 0){
                        SelectByTypeAndIdRecord.ObjectBean obj = record.object.get(0);
                        if(!TextUtils.isEmpty(obj.content)){
                            try {
                                // gradeList is cleared before parsing, so a repeated call replaces
                                // the table. A parse error keeps the pairs read so far, and
                                // updateLevel still runs on them.
                                gradeList.clear();
                                JSONArray jsonArray = new JSONArray(obj.content);
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    int grade = jsonObject.optInt("grade");
                                    String content = jsonObject.optString("content");
                                    gradeList.add(new Pair<Integer,String>(grade, content));
                                }
                            }catch (Exception e){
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

    // 打开图库预览
    private void openGallery(String type) {
        // Opens a preview of the img_video media for the given type.
        GalleryUtil.toGallery(this, type, img_video);
    }
}
