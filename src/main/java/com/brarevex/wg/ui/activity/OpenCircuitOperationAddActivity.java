/*
 * Builds and submits a road-closure work ticket form. On start it asks the presenter for checklist
 * items and fetches the duration table, default approvers and company list from the server; the
 * user then fills in times, people, photos and a signature, and checkInfo validates everything
 * before posting a FireParamBean through addFireWork. Checklist state is kept in parallel lists
 * that getDataOk sizes to the adapter's items and onEventCheckData fills by index, so an
 * inspection event must not arrive before getDataOk has run. Child screens report back through
 * onActivityResult, where the request code picks the target field, while isFireUser separates the
 * several pickers that share request code 100 and isSketch tells which image layout a media-picker
 * result belongs to. Changing the start date or time, or loading the duration grade, recomputes
 * the end time as start plus typeDelayPosHour hours.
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

/**
 * Acts as the JobTicketIView for JobTicketPresenter, which hands it checklist items, and registers
 * on EventBus so that per-item inspection results from the detail screen reach onEventCheckData.
 */
public class OpenCircuitOperationAddActivity extends JobTicketBaseActivity implements View.OnClickListener, JobTicketIView{
    /**
     * Used as the log tag when the signature file size is logged in getSign.
     */
    public static final String TAG = "OpenCircuitOperationAddActivity";

    /**
     * Clicks on the root layout only dismiss the soft keyboard, so tapping outside an input field
     * closes it.
     */
    @ViewInject(id = R.id.ll_root, needClick = true)
    private LinearLayout ll_root;
    @ViewInject(id = R.id.scroll_view)
    private NestedScrollView scroll_view;

    /**
     * Prefilled in initView with a 14-digit timestamp and required to be non-blank by checkInfo.
     */
    @ViewInject(id = R.id.et_work_num)
    private EditText et_work_num;
    @ViewInject(id = R.id.ll_start_time_ymd, needClick = true)
    private LinearLayout ll_start_time_ymd;
    @ViewInject(id = R.id.tv_start_time_ymd)
    private TextView tv_start_time_ymd;
    @ViewInject(id = R.id.ll_start_time_hms, needClick = true)
    private LinearLayout ll_start_time_hms;
    @ViewInject(id = R.id.tv_start_time_hms)
    private TextView tv_start_time_hms;
    @ViewInject(id = R.id.ll_end_time_ymd, needClick = true)
    private LinearLayout ll_end_time_ymd;
    @ViewInject(id = R.id.tv_end_time_ymd)
    private TextView tv_end_time_ymd;
    @ViewInject(id = R.id.ll_end_time_hms, needClick = true)
    private LinearLayout ll_end_time_hms;
    @ViewInject(id = R.id.tv_end_time_hms)
    private TextView tv_end_time_hms;
    /**
     * Shows the allowed duration in hours, written by updateLevel from the grade table.
     */
    @ViewInject(id = R.id.tv_apply_time)
    private TextView tv_apply_time;

    @ViewInject(id = R.id.tv_level)
    private TextView tv_level;
    @ViewInject(id = R.id.ll_level, needClick = true)
    private LinearLayout ll_level;

    /**
     * Shows the name of the on-site guardian picked under request code 120; checkInfo rejects an
     * empty value and its text is sent as-is.
     */
    @ViewInject(id = R.id.tv_monitoring)
    private TextView tv_monitoring;
    @ViewInject(id = R.id.ll_monitoring, needClick = true)
    private LinearLayout ll_monitoring;

    /**
     * Filled with the comma-joined names returned under request code 140; it must be non-empty to
     * submit.
     */
    @ViewInject(id = R.id.et_assessment)
    private EditText et_assessment;
    @ViewInject(id = R.id.iv_assessment, needClick = true)
    private ImageView iv_assessment;

    /**
     * Its text is sent directly as the counterpart name; only the name, not the picked bean, is
     * kept.
     */
    @ViewInject(id = R.id.tv_counterpart)
    private TextView tv_counterpart;
    @ViewInject(id = R.id.ll_counterpart, needClick = true)
    private LinearLayout ll_counterpart;

    @ViewInject(id = R.id.ll_assessment)
    private LinearLayout ll_assessment;

    @ViewInject(id = R.id.et_work_place)
    private EditText et_work_place;

    @ViewInject(id = R.id.et_unit_about)
    private EditText et_unit_about;
    @ViewInject(id = R.id.et_reason)
    private EditText et_reason;
    @ViewInject(id = R.id.et_danger_tag)
    private EditText et_danger_tag;

    @ViewInject(id = R.id.et_work_content)
    private EditText et_work_content;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;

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

    @ViewInject(id = R.id.card_signature_apply, needClick = true)
    private CardView card_signature_apply;
    @ViewInject(id = R.id.iv_signature_apply)
    private CustomShapeImageView iv_signature_apply;

    /**
     * Holds the sketch images; its local upload list is sent as the picture JSON and cannot be
     * all-empty on submit.
     */
    @ViewInject(id = R.id.img_video_sketch)
    private ImgVideoLayout img_video_sketch;

    @ViewInject(id = R.id.et_work_unit)
    private EditText et_work_unit;
    @ViewInject(id = R.id.et_work_unit_charge)
    private EditText et_work_unit_charge;

    /**
     * Lists the checklist items delivered by getDataOk; tapping an item leads to toDetail.
     */
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.fl_xj_layout)
    private FrameLayout fl_xj_layout;

    /**
     * Holds the operator and approver sections; onEventCheckData shows it only once every
     * checklist result counts as finished.
     */
    @ViewInject(id = R.id.fl_user_layout)
    private FrameLayout fl_user_layout;
    @ViewInject(id = R.id.ll_confirm_users)
    private LinearLayout ll_confirm_users;
    @ViewInject(id = R.id.tv_add_confirm_user, needClick = true)
    private TextView tv_add_confirm_user;
    @ViewInject(id = R.id.iv_confirm_users_sel1, needClick = true)
    private ImageView iv_confirm_users_sel1;
    @ViewInject(id = R.id.iv_confirm_users_sel2, needClick = true)
    private ImageView iv_confirm_users_sel2;
    @ViewInject(id = R.id.iv_confirm_users_sel3, needClick = true)
    private ImageView iv_confirm_users_sel3;

    @ViewInject(id = R.id.tv_confirm_users1, needClick = true)
    private TextView tv_confirm_users1;
    @ViewInject(id = R.id.tv_confirm_users2, needClick = true)
    private TextView tv_confirm_users2;
    @ViewInject(id = R.id.tv_confirm_users3, needClick = true)
    private TextView tv_confirm_users3;
    @ViewInject(id = R.id.tv_look_user, needClick = true)
    private TextView tv_look_user;

    /**
     * Holds the on-site photos; its local upload list is serialized into the inspection-task bean.
     */
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.ll_cc_users)
    private LinearLayout ll_cc_users;
    @ViewInject(id = R.id.tv_add_cc_user, needClick = true)
    private TextView tv_add_cc_user;

    @ViewInject(id = R.id.ll_fire_users)
    private LinearLayout ll_fire_users;
    @ViewInject(id = R.id.tv_add_fire_user, needClick = true)
    private TextView tv_add_fire_user;

    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;


    /**
     * One slot per checklist item, in the same order as the adapter list; a slot stays null until
     * that item reports a hazard, and nulls are dropped before submit.
     */
    private List<HiddenDangers> dangerList;

    private LoadingDialog loadingDialog;

    /**
     * Nothing in this class reassigns it, so the grade looked up in gradeList and sent as the
     * level is always typePos + 1 = 3.
     */
    private int typePos = 2;

    /**
     * Allowed work duration in hours, parsed from the grade table by updateLevel; setEndDate adds
     * it to the start time and checkInfo caps the span with it.
     */
    private int typeDelayPosHour;
    /**
     * Set only when the duration request errors; checkInfo then refuses to submit and fetches the
     * table again.
     */
    private boolean timeLimitFailed;
    /**
     * Date and time parts are kept as separate strings because the pickers split them on '-' and
     * ':' to seed their initial values, and setEndDate rejoins them for parsing.
     */
    private String startDate;
    private String startHms;
    private String nowDate;
    private String nowHms;

    private String endDate;
    private String endHms;

    /**
     * Pairs of grade number and hour-count text parsed from the duration config; updateLevel reads
     * it.
     */
    private List<Pair<Integer, String>> gradeList;
    private JobTicketPresenter presenter;

    /**
     * These four lists run parallel to the adapter items: index i in each refers to checklist item
     * i; getDataOk creates them and checkInfo serializes them to JSON.
     */
    private List<String> xjContentList;
    private List<String> xjResultList;
    private List<List<String>> xjContentPhotoList;
    private List<String> xjDescList;

    private JobTicketAdapter adapter;


    /**
     * Extra approvers added with the add button, each at most once per id; an entry with
     * isNeedCheck 1 is the one whose indicator is lit.
     */
    private List<SearchUserBarbarismRecord.ListBean> confirmUsers;
    /**
     * Copy recipients, deduplicated by id; sent as JSON in copyInformation, or null when the list
     * is empty.
     */
    private List<SearchUserBarbarismRecord.ListBean> ccUsers;
    // 签名
    private String sign2;
    /**
     * Null until getSubEnterprisesAll succeeds with a non-empty result; getSubCompany treats null
     * as not loaded yet and requests it again.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList; //所有组织

    /**
     * Picked under request code 120; its id is sent with the ticket, or null when nobody was
     * picked.
     */
    private SearchUserBarbarismRecord.ListBean siteBean; //现场监护人

    @Override
    protected void bindMVP() {
        // The presenter reports back through getDataOk, getDataNone and getDataError on this
        // activity.
        presenter = new JobTicketPresenter(this);
    }

    /**
     * 默认选项填充
     */
    private SearchUserBarbarismRecord.ListBean lookUser; // 监督人
    /**
     * These three fixed approvers and lookUser start from the defaults loaded by getDefaultUsers
     * and can be replaced through the picker; on submit they head the approval chain with sort 1,
     * 2 and 3.
     */
    private SearchUserBarbarismRecord.ListBean confirmUser1; // 确认人1 申请单位
    private SearchUserBarbarismRecord.ListBean confirmUser2; // 确认人2 作业单位
    private SearchUserBarbarismRecord.ListBean confirmUser3; // 确认人3 主管安全

    @Override
    public void init() {
        // getTimeLimit's callback clears and refills this list, so it has to exist before that
        // request can return.
        gradeList = new ArrayList<>();

        setTitleStr("断路作业");
        // Needed for onEventCheckData to receive MainBus.Risks; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

        // Shown while the signature uploads and while the ticket is being submitted, and dismissed
        // in each completion path of those calls.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        // 服务器获取查验表内容
        presenter.getListContent(5, 1);

        // Both requests run asynchronously and may return in either order; each updates only its
        // own fields.
        getTimeLimit();
        getDefaultUsers();
    }

    @Override
    public void initView() {
        // Adds one text button on the right of the title bar; its single entry opens the policies
        // list.
        setRightClickViews(BaseActivity.RIGHT_BUTTON.BUTTON_STRING, Arrays.asList("政策法规"), (pos, view1) -> showSafetyPolicies(pos, view1));

        try {
            // The default work number is the current time as 14 digits, year to second, with no
            // separators.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            et_work_num.setText(format.format(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        // Month and day are not zero-padded here, so month 3 day 7 gives year-3-7, while the
        // picker later writes year-03-07; both forms split and parse the same way.
        nowDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        startDate = nowDate;
        endDate = nowDate;

        tv_start_time_ymd.setText(nowDate);
        tv_end_time_ymd.setText(startDate);

        //这里获取到的是24小时的值
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        // The start is set to the next full hour and the end one hour after it; endHour holds the
        // start hour and startHour the end hour. At 14:xx this gives 15:00:00 and 16:00:00.
        int endHour = nowHour + 1;
        int startHour = nowHour + 2;

        // From 22:00 on, the later hour would pass 23, so both are pinned to 22:00:00 and
        // 23:00:00; at 23:xx this puts the start before the current time.
        if (endHour > 23 || startHour > 23) {
            endHour = 22;
            startHour = 23;
        }
        String endHourTemp = String.valueOf(endHour);
        String startHourTemp = String.valueOf(startHour);
        // Pads to two digits so that 9 becomes 09 and the time reads as HH:mm:ss.
        if (endHourTemp.length() == 1) {
            endHourTemp = "0" + endHourTemp;
        }
        if (startHourTemp.length() == 1) {
            startHourTemp = "0" + startHourTemp;
        }
        startHms = endHourTemp + ":00:00";
        nowHms = startHms;
        endHms = startHourTemp + ":00:00";
        tv_start_time_hms.setText(startHms);
        tv_end_time_hms.setText(endHms);

        // Each image layout gets a camera callback for a slot index and a gallery callback for
        // previewing a picked image.
        img_video.setLocalPick(this, "断路作业", (pos) -> openCameraForPhoto(pos), (url) -> openGalleryForPhoto(url));

        img_video_sketch.setLocalPick(this, "示意图", (pos) -> openCameraForSketch(pos), (url) -> openGallerySketch(url));

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobTicketAdapter(this);
        recycler_view.setAdapter(adapter);

        // The checklist is visible from the start, while the operator and approver section stays
        // hidden until onEventCheckData finds every item finished.
        fl_xj_layout.setVisibility(View.VISIBLE);
        fl_user_layout.setVisibility(View.GONE);
        setTitleNoChange(false);

        confirmUsers = new ArrayList<>();
        // Placeholder label shown until a second fixed approver is loaded or picked.
        tv_confirm_users2.setText("选择作业单位审批人");

        ccUsers = new ArrayList<>();
        // Starts loading the company list now so that the user pickers reached through
        // getSubCompany have data when they are first tapped.
        getSubEnterprisesAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is checked before the request codes, so any non-empty pick is treated
        // as a photo, and only the first path is used.
        List<String> sList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (sList != null && sList.size() > 0) {
            String url = sList.get(0);
            // Without a network connection, a photo is accepted only when img_video is in offline
            // mode; that check uses img_video's mode for sketch photos too.
            if (!JudgeNetUtil.hasNetWithWiFiOr4G(this)) {
                if (!img_video.isOffLineModel()) {
                    DebugUtil.toast("请检查网络~");
                } else {
                    // isSketch and the slot index were stored by the camera callback that opened
                    // the picker, and they decide which layout and slot receive the image.
                    if (isSketch) {
                        img_video_sketch.setLocalImgByIndex(icPosSketch, url, true);
                    } else {
                        img_video.setLocalImgByIndex(icPos, url, true);
                    }
                }
            } else {
                if (isSketch) {
                    img_video_sketch.setLocalImgByIndex(icPosSketch, url, true);
                } else {
                    img_video.setLocalImgByIndex(icPos, url, true);
                }
            }
        } else if (requestCode == 100 && resultCode == 101) {
            if (data == null) {
                return;
            }

            SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
            // An extra approver is appended only when no existing entry has the same id; otherwise
            // the user is told it was already added.
            if (isFireUser == 1) {

                boolean isHasUser = false;
                for (SearchUserBarbarismRecord.ListBean tempBean : confirmUsers) {
                    if (tempBean.id == bean.id) {
                        isHasUser = true;
                        break;
                    }
                }
                if (!isHasUser) {
                    confirmUsers.add(bean);
                    addConfirmView();
                } else {
                    DebugUtil.toast("已经添加过了~");
                }
            } else if (isFireUser == 2) {
                // Replaces the supervisor, including one loaded from the defaults.
                lookUser = bean;
                tv_look_user.setText(bean.userName);
            } else if (isFireUser == 3) { // 申请单位
                // The new person inherits the old holder's isNeedCheck, so replacing the person
                // does not move the selection.
                int isNeedCheck = confirmUser1 != null ? confirmUser1.isNeedCheck : 0;

                confirmUser1 = bean;
                bean.isNeedCheck = isNeedCheck;

                tv_confirm_users1.setText(bean.userName);
                iv_confirm_users_sel1.setVisibility(View.VISIBLE);

                // When there are no extra approvers and this is the only fixed approver set, it
                // becomes selected; for example, with confirmUser2 and confirmUser3 both null, the
                // new confirmUser1 gets isNeedCheck 1.
                if (confirmUsers == null
                        || confirmUsers.size() == 0) {
                    // 只有这一个的话，默认选中
                    if (confirmUser2 == null
                            && confirmUser3 == null) {
                        bean.isNeedCheck = 1;
                        iv_confirm_users_sel1.setSelected(true);
                    }
                }
            } else if (isFireUser == 4) { // 作业单位
                int isNeedCheck = confirmUser2 != null ? confirmUser2.isNeedCheck : 0;

                confirmUser2 = bean;
                bean.isNeedCheck = isNeedCheck;

                tv_confirm_users2.setText(bean.userName);
                iv_confirm_users_sel2.setVisibility(View.VISIBLE);

                if (confirmUsers == null
                        || confirmUsers.size() == 0) {
                    // 只有这一个的话，默认选中
                    if (confirmUser1 == null
                            && confirmUser3 == null) {
                        bean.isNeedCheck = 1;
                        iv_confirm_users_sel2.setSelected(true);
                    }
                }
            } else if (isFireUser == 5) {
                int isNeedCheck = confirmUser3 != null ? confirmUser3.isNeedCheck : 0;

                confirmUser3 = bean;
                bean.isNeedCheck = isNeedCheck;

                tv_confirm_users3.setText(bean.userName);
                iv_confirm_users_sel3.setVisibility(View.VISIBLE);

                if (confirmUsers == null
                        || confirmUsers.size() == 0) {
                    if (confirmUser1 == null
                            && confirmUser2 == null) {
                        bean.isNeedCheck = 1;
                        iv_confirm_users_sel3.setSelected(true);
                    }
                }
            }
        } else if (requestCode == 101 && resultCode == 102) {
            SpecialOperatingVosRecord.ListBean bean = data.getParcelableExtra("bean");
            addFireUser(bean);
        } else if (requestCode == 120 && resultCode == 101) {
            if (data == null) {
                return;
            }
            // The picked guardian is kept whole so that its id can be sent, and its name is shown.
            siteBean = data.getParcelableExtra("bean");
            tv_monitoring.setText(siteBean.userName);
        } else if (requestCode == 130 && resultCode == 101) {
            if (data == null) {
                return;
            }
            SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
            tv_counterpart.setText(bean.userName);
        } else if (requestCode == 140 && resultCode == 101) {
            if (data == null) {
                return;
            }
            // Names of the picked assessment items are joined with commas; three items a, b and c
            // give "a,b,c", and an empty or missing list clears the field.
            List<SelectByTypeAndIdRecord.ObjectBean> mList = data.getParcelableArrayListExtra("result");
            StringBuffer mBuff = new StringBuffer();
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (i != 0) {
                        mBuff.append(",");
                    }
                    mBuff.append(mList.get(i).content);
                }
            }
            et_assessment.setText(mBuff.toString());
        } else if (requestCode == 150 && resultCode == 101) {
            if (data == null) {
                return;
            }
            SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");

            // Copy recipients are deduplicated by id; a recipient whose userId is 0 takes its id
            // as the userId before being stored.
            boolean isHasUser = false;
            for (SearchUserBarbarismRecord.ListBean tempBean : ccUsers) {
                if (tempBean.id == bean.id) {
                    isHasUser = true;
                    break;
                }
            }
            if (!isHasUser) {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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



            case R.id.ll_monitoring: // 现场监护人
                getSubCompany(120);
                break;
            case R.id.iv_assessment: // 风险评估
                getAssessment(140);
                break;
            case R.id.ll_counterpart: // 对接人
                getSubCompany(130);
                break;

            case R.id.tv_add_confirm_user: // 添加确认人
                // isFireUser has to be set before launching, because onActivityResult reads it to
                // route the user returned under request code 100.
                isFireUser = 1;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_add_cc_user:
                getSubCompany(150);
                break;
            case R.id.tv_add_fire_user:
                getFireUser();
                break;
            case R.id.tv_commit:
                checkInfo();
                break;
            case R.id.card_signature_apply:
                getSign(1);
                break;
            case R.id.card_signature_opinion:
                getSign(2);
                break;
            case R.id.tv_look_user:
                isFireUser = 2;
                toConfirmOrLookUser(2);
                break;
            // The three fixed approver rows use picker type 1 like the add button does; only
            // isFireUser, 3 to 5, keeps them apart.
            case R.id.tv_confirm_users1: // 自定义确认人 选确认人
                isFireUser = 3;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_confirm_users2: // 自定义确认人 选确认人
                isFireUser = 4;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_confirm_users3: // 自定义确认人 选确认人
                isFireUser = 5;
                toConfirmOrLookUser(1);
                break;
            // Works like a radio group: only this fixed approver gets isNeedCheck 1, the other two
            // and all extra approvers get 0, and addConfirmView redraws the extra rows so that
            // their indicators go dark.
            case R.id.iv_confirm_users_sel1:
                iv_confirm_users_sel1.setSelected(true);
                iv_confirm_users_sel2.setSelected(false);
                iv_confirm_users_sel3.setSelected(false);

                if (confirmUser1 != null) {
                    confirmUser1.isNeedCheck = 1;
                }
                if (confirmUser2 != null) {
                    confirmUser2.isNeedCheck = 0;
                }
                if (confirmUser3 != null) {
                    confirmUser3.isNeedCheck = 0;
                }

                for (SearchUserBarbarismRecord.ListBean bean : confirmUsers) {
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                break;
            case R.id.iv_confirm_users_sel2:
                iv_confirm_users_sel1.setSelected(false);
                iv_confirm_users_sel2.setSelected(true);
                iv_confirm_users_sel3.setSelected(false);

                if (confirmUser1 != null) {
                    confirmUser1.isNeedCheck = 0;
                }
                if (confirmUser2 != null) {
                    confirmUser2.isNeedCheck = 1;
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
                iv_confirm_users_sel2.setSelected(false);
                iv_confirm_users_sel3.setSelected(true);

                if (confirmUser1 != null) {
                    confirmUser1.isNeedCheck = 0;
                }
                if (confirmUser2 != null) {
                    confirmUser2.isNeedCheck = 0;
                }
                if (confirmUser3 != null) {
                    confirmUser3.isNeedCheck = 1;
                }

                for (SearchUserBarbarismRecord.ListBean bean : confirmUsers) {
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so that events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.open_circuit_operation_add_activity;
    }

    // 政策法规
    private void showSafetyPolicies(int pos, View view1) {
        // Opens the policies list, passing the type code "5" unchanged; the tapped position and
        // view are not used.
        WorkUtil.zyPolicies("5", this);
    }

    // 作业人
    private List<SpecialOperatingVosRecord.ListBean> fireUsers;
    /**
     * Routes picker results: 0 operator, 1 extra approver, 2 supervisor, and 3, 4, 5 the three
     * fixed approvers.
     */
    private int isFireUser;

    /**
     * The dialog returns either an operator typed in by hand or a request to pick one from the
     * system list; both paths set isFireUser to 0 so that addFireUser accepts the result.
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
     * Operators are deduplicated by name rather than id; the list is created on the first add.
     */
    private void addFireUser(SpecialOperatingVosRecord.ListBean bean) {
        if (isFireUser == 0) {
            if (fireUsers != null) {
                boolean isHasUser = false;
                for (SpecialOperatingVosRecord.ListBean tempBean : fireUsers) {
                    if (tempBean.name.equals(bean.name)) {
                        isHasUser = true;
                        break;
                    }
                }
                if (!isHasUser) {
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
     * Rebuilds every row from fireUsers instead of adding one, so that each delete button captures
     * the current index of its row.
     */
    private void addFireView(SpecialOperatingVosRecord.ListBean bean) {
        ll_fire_users.removeAllViews();
        for (int i = 0; i < fireUsers.size(); i++) {
            final int pos = i;
            SpecialOperatingVosRecord.ListBean userBean = fireUsers.get(pos);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_special_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText("姓名：" + userBean.name);
            TextView tv_kind = view.findViewById(R.id.tv_kind);
            tv_kind.setText("工种：" + (TextUtils.isEmpty(userBean.workKind) ? "暂无" : userBean.workKind));
            TextView tv_num = view.findViewById(R.id.tv_num);
            tv_num.setText("证件号：" + (TextUtils.isEmpty(userBean.certNum) ? "暂无" : userBean.certNum));
            view.findViewById(R.id.iv_delete).setOnClickListener((v) -> removeFireUser(pos, v));
            ll_fire_users.addView(view);
        }
    }

    /**
     * After removing the entry, the rows are rebuilt so that the indexes captured by the delete
     * buttons line up with the list again.
     */
    private void removeFireUser(int pos, View view) {
        fireUsers.remove(pos);
        ll_fire_users.removeViewAt(pos);

        addFireView(null);
    }

    // 时分秒
    private void setTime(boolean isStart) {
        // Seeds the wheel dialog with the current value; the stored string must have three
        // ':'-separated numeric parts or parseInt throws.
        String str = isStart ? startHms : endHms;
        String[] hmsArr = str.split(":");
        WheelViewHMSBottomDialog timeDialog = new WheelViewHMSBottomDialog(this,
                Integer.parseInt(hmsArr[0]),
                Integer.parseInt(hmsArr[1]),
                Integer.parseInt(hmsArr[2]),
                (hourOfDay, minute, second, h, m, s) -> {
                    // Only a new start time recomputes the end through setEndDate; editing the end
                    // time leaves the start unchanged.
                    String hms = h + ":" + m + ":" + s;
                    if (isStart) {
                        startHms = hms;
                        tv_start_time_hms.setText(startHms);
                        setEndDate();
                    } else {
                        endHms = hms;
                        tv_end_time_hms.setText(endHms);
                    }

                });
        timeDialog.show();
    }

    // 年月日
    private void setYmd(boolean isStart) {
        // The stored date is split on '-' to give the calendar dialog its starting year, month and
        // day.
        String str = isStart ? startDate : endDate;
        String[] ymdArr = str.split("-");
        showCalendarDialog(ymdArr, true, (view, year, monthOfYear, dayOfMonth) -> {
            // The callback month is zero-based, so it is shifted by one and both parts are padded;
            // month index 0 and day 5 give -01-05.
            String m = String.valueOf(monthOfYear + 1);
            if (m.length() == 1) {
                m = "0" + m;
            }
            String d = String.valueOf(dayOfMonth);
            if (d.length() == 1) {
                d = "0" + d;
            }
            String ymd = year + "-" + m + "-" + d;
            if (isStart) {
                startDate = ymd;
                tv_start_time_ymd.setText(startDate);
                setEndDate();
            } else {
                endDate = ymd;
                tv_end_time_ymd.setText(endDate);
            }
        });
    }

    // 风险评估
    private void getAssessment(int type) {
        // The assessment list returns its picks under the given request code, 140 from onClick.
        Intent intent = new Intent(this, JobTicketAssessmentActivity.class);
        intent.putExtra("types", 5);
        startActivityForResult(intent, type);
        IntentUtil.startAnim(this);
    }

    // 当前企业 子企业
    private void getSubCompany(int type) {
        // With one company, the user list for it opens directly; with several, a company chooser
        // opens under the same request code; an empty list does nothing; a null list shows a
        // network toast and triggers a refetch.
        if (companyList != null
                && companyList.size() > 0) {
            if (companyList.size() == 1) {
                toOrgList(type, companyList.get(0));
            } else {
                Intent intent = new Intent(OpenCircuitOperationAddActivity.this, CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent, type);
                IntentUtil.startAnim(this);
            }
        } else if (companyList == null) {
            DebugUtil.toast("网络异常~");
            getSubEnterprisesAll();
        }
    }

    // 选择组织下的人员
    private void toOrgList(int type, SubEnterpriseRecord.ObjectBean bean) {
        // The enterprise id is passed as a string, so it is concatenated with an empty string.
        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", "" + bean.subEnterId);
        intent.putExtra("enterpriseName", bean.subEnterName);
        startActivityForResult(intent, type);
        IntentUtil.startAnim(this);
    }

    // 选人
    private void toConfirmOrLookUser(int type) {
        // All of these pickers return under request code 100; the type extra is 2 only for the
        // supervisor.
        Intent intent = new Intent(this, JobTicketUserActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(this);
    }

    private void toFireLookUser() {
        Intent intent = new Intent(this, JobTicketSpecialUserActivity.class);
        startActivityForResult(intent, 101);
        IntentUtil.startAnim(this);
    }

    /**
     * Loads the default supervisor and fixed approvers; the config item's content is a JSON array
     * of objects with label, userName and userId, and the label text decides which field each
     * object fills.
     */
    private void getDefaultUsers() {
        HttpUtil
                .getInstance()
                .selectByTypeAndId(
                        "" + LoginUtil.getUserInfo().enterpriseId,
                        "5",
                        "7")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SelectByTypeAndIdRecord result) {
                        if (result != null
                                && result.code == 1
                                && result.object != null
                                && result.object.size() > 0) {
                            SelectByTypeAndIdRecord.ObjectBean item = result.object.get(0);
                            if (!TextUtils.isEmpty(item.content)) {
                                try {
                                    JSONArray arr = new JSONArray(item.content);
                                    for (int i = 0; i < arr.length(); i++) {
                                        JSONObject json = arr.optJSONObject(i);
                                        if (TextUtils.equals("监督确认人", json.optString("label"))) { // 监督确认人
                                            lookUser = new SearchUserBarbarismRecord.ListBean();
                                            lookUser.userName = json.optString("userName");
                                            lookUser.userId = json.optInt("userId");
                                            // Supervisor beans get type 2 and approvers type 1;
                                            // checkInfo compares both id and type when checking
                                            // whether the supervisor is already in the chain.
                                            lookUser.type = 2;

                                            tv_look_user.setText(lookUser.userName);
                                        } else if (TextUtils.equals("申请单位意见", json.optString("label"))) { // 确认人1
                                            confirmUser1 = new SearchUserBarbarismRecord.ListBean();
                                            confirmUser1.userName = json.optString("userName");
                                            confirmUser1.userId = json.optInt("userId");
                                            confirmUser1.type = 1;

                                            tv_confirm_users1.setText(confirmUser1.userName);
                                            iv_confirm_users_sel1.setVisibility(View.VISIBLE);
                                        } else if (TextUtils.equals("作业单位意见", json.optString("label"))) { // 确认人2
                                            confirmUser2 = new SearchUserBarbarismRecord.ListBean();
                                            confirmUser2.userName = json.optString("userName");
                                            confirmUser2.userId = json.optInt("userId");
                                            confirmUser2.type = 1;

                                            tv_confirm_users2.setText(confirmUser2.userName);
                                            iv_confirm_users_sel2.setVisibility(View.VISIBLE);
                                        } else if (TextUtils.equals("主管安全领导意见", json.optString("label"))) { // 确认人3
                                            confirmUser3 = new SearchUserBarbarismRecord.ListBean();
                                            confirmUser3.userName = json.optString("userName");
                                            confirmUser3.userId = json.optInt("userId");
                                            confirmUser3.type = 1;

                                            tv_confirm_users3.setText(confirmUser3.userName);
                                            iv_confirm_users_sel3.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // The first default approver found, in the order 1, 2, 3, is
                                    // preselected, as the only one with isNeedCheck 1.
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

    /**
     * Each returned entity's id and name are copied into SubEnterpriseRecord.ObjectBean form,
     * which the company chooser and toOrgList expect; an empty or failed response leaves
     * companyList unchanged.
     */
    private void getSubEnterprisesAll() {
        HttpUtil
                .getInstance()
                .getSubEnterprisesAll(
                        "" + LoginUtil.getUserInfo().enterpriseId,
                        "1")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SubEnterpriseAllRecord result) {
                        if (result != null
                                && result.code == 1
                                && result.object != null
                                && result.object.size() > 0) {
                            ArrayList<SubEnterpriseRecord.ObjectBean> targetList = new ArrayList<>();
                            for (SubEnterpriseAllRecord.ObjectBean bean : result.object) {
                                SubEnterpriseRecord.ObjectBean target = new SubEnterpriseRecord.ObjectBean();
                                target.subEnterId = bean.id;
                                target.subEnterName = bean.name;
                                targetList.add(target);
                            }
                            companyList = targetList;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    // 获取作业时长限制
    private void getTimeLimit() {
        HttpUtil
                .getInstance()
                .selectByTypeAndId(""
                        + LoginUtil.getUserInfo().enterpriseId,
                        "5",
                        "6")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SelectByTypeAndIdRecord result) {
                        // Clearing the flag on any success lets checkInfo proceed after an earlier
                        // failure.
                        timeLimitFailed = false;
                        if (result != null
                                && result.code == 1
                                && result.object != null
                                && result.object.size() > 0) {
                            SelectByTypeAndIdRecord.ObjectBean item = result.object.get(0);
                            if (!TextUtils.isEmpty(item.content)) {
                                try {
                                    // The list is cleared before parsing so that a retried fetch
                                    // does not duplicate entries; a parse error leaves a partial
                                    // list, and updateLevel still runs on it.
                                    gradeList.clear();
                                    JSONArray arr = new JSONArray(item.content);
                                    for (int i = 0; i < arr.length(); i++) {
                                        JSONObject json = arr.optJSONObject(i);
                                        int grade = json.optInt("grade");
                                        String content = json.optString("content");
                                        gradeList.add(new Pair<>(grade, content));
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

    /**
     * Picks the hour count for grade typePos + 1, falling back to the first entry. With entries
     * (1,"4") and (3,"8") it uses 8, shows 8小时 and moves the end to start plus 8 hours; an empty
     * table or non-numeric text throws inside the try, and typeDelayPosHour keeps its value.
     */
    private void updateLevel() {
        try {
            String content = null;
            if (gradeList != null && gradeList.size() > 0) {
                for (int i = 0; i < gradeList.size(); i++) {
                    Pair<Integer, String> item = gradeList.get(i);
                    if (item.first == (typePos + 1)) {
                        content = item.second;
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
     * Parses the start as yyyy-MM-dd HH:mm:ss, adds typeDelayPosHour hours and writes back both
     * end parts; for example, 22:00:00 plus 8 hours gives 06:00:00 on the next day. A parse
     * failure leaves the end unchanged.
     */
    private void setEndDate() {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date start = df.parse(startDate + " " + startHms);
            Calendar c = Calendar.getInstance();
            c.setTime(start);
            c.add(Calendar.HOUR, typeDelayPosHour);
            Date endDate = c.getTime();
            String[] strArr = df.format(endDate).split(" ");
            // this.endDate is the String field, not the local Date of the same name declared just
            // above.
            this.endDate = strArr[0];
            endHms = strArr[1];
            tv_end_time_ymd.setText(this.endDate);
            tv_end_time_hms.setText(endHms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-------------------------1.检查表start-------------------------------

    private int icPos = 0;
    private int icPosSketch = 0;

    /**
     * Tells onActivityResult whether the next picker result goes to the sketch layout or the photo
     * layout; the two camera methods set it.
     */
    private boolean isSketch = false;

    /**
     * Stores the slot and target before opening the camera, because the picked image comes back
     * later in onActivityResult; video selection is disabled.
     */
    private void openCameraForPhoto(int pos) {
        isSketch = false;
        icPos = pos;
        SmartMediaPicker.Builder mediaPicker =
                SmartMediaPicker.builder(OpenCircuitOperationAddActivity.this);
        mediaPicker.withMediaPickerType(MediaPickerEnum.CAMERA);
        mediaPicker.withMaxVideoSelectable(0);
        mediaPicker.build()
                .show();
    }

    private void openCameraForSketch(int pos) {
        isSketch = true;
        icPosSketch = pos;
        SmartMediaPicker.Builder mediaPicker =
                SmartMediaPicker.builder(OpenCircuitOperationAddActivity.this);
        mediaPicker
                .withMediaPickerType(MediaPickerEnum.CAMERA);
        mediaPicker.build()
                .show();
    }

    /**
     * Previews an image through GalleryUtil in the context of its own layout.
     */
    private void openGalleryForPhoto(String url) {
        GalleryUtil.toGallery(OpenCircuitOperationAddActivity.this, url, img_video);
    }

    private void openGallerySketch(String url) {
        GalleryUtil.toGallery(OpenCircuitOperationAddActivity.this, url, img_video_sketch);
    }

    /**
     * Offers to leave when there is no checklist; confirming finishes the activity.
     */
    private void showVerify() {
        new VerifyDialog(this, "无检查内容，是否退出？", "确认", () -> finish()).show();
    }

    @Override
    public void getDataOk(ArrayList<SelectByTypeAndIdRecord.ObjectBean> result) {
        adapter.setList(result);

        xjContentList = new ArrayList<>();
        xjResultList = new ArrayList<>();
        xjContentPhotoList = new ArrayList<>();
        xjDescList = new ArrayList<>();
        dangerList = new ArrayList<>();

        for (SelectByTypeAndIdRecord.ObjectBean objectBean : result) {
            xjContentList.add(objectBean.content);
            xjResultList.add("");
            xjContentPhotoList.add(null);
            xjDescList.add("");
            dangerList.add(null);
        }
    }

    @Override
    public void getDataNone(String msg) {
        DebugUtil.toast(msg);
        showVerify();
    }

    @Override
    public void getDataError(String msg) {
        DebugUtil.toast(msg);
        showVerify();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckData(MainBus.Risks bean) {
        int position = bean.position;
        String status = bean.riskContent;
        List<String> photoUrl = bean.urlPath;
        String desc = bean.strQk;

        HiddenDangers dan = bean.dan;
        if (dan != null) {
            // Marks the hazard source with the ticket title before it is stored for upload.
            dan.source = "断路作业";
        }
        xjResultList.set(position, status);
        xjContentPhotoList.set(position, photoUrl);
        xjDescList.set(position, desc);
        dangerList.set(position, dan);

        SelectByTypeAndIdRecord.ObjectBean item = adapter.getList().get(position);
        item.inspectResult = status;
        item.inspectUrl = photoUrl;
        item.inspectDesc = desc;

        item.localList = bean.resultLocal;
        item.netList = bean.resultNet;

        adapter.notifyDataSetChanged();

        // For example, results 已检查 and 不涉及 show the approver section and change the button to
        // 提交作业票; a single empty result hides the section again.
        boolean isAllFinish = true;
        for (String result : xjResultList) {
            if (TextUtils.isEmpty(result)) {
                isAllFinish = false;
                break;
            }
            if (!result.contains("已检查")
                && !result.contains("不涉及")) {
                isAllFinish = false;
                break;
            }
        }
        fl_user_layout.setVisibility(isAllFinish ? View.VISIBLE : View.GONE);

        setTitleNoChange(isAllFinish);
    }

    /**
     * The parameter is true when all checklist items are finished; it only switches the submit
     * button's label.
     */
    private void setTitleNoChange(boolean isRisk) {
        if (isRisk) {
            tv_commit.setText("提交作业票");
        } else {
            tv_commit.setText("提交数据");
        }
    }

    @Override
    public void toDetail(int pos, int size, SelectByTypeAndIdRecord.ObjectBean bean) {
        try {
            Intent intent = new Intent(this, JobTicketDetailCheckActivity.class);
            intent.putExtra("model", 0);
            intent.putExtra("position", pos);
            intent.putExtra("size", size);
            intent.putExtra("bean", bean);
            intent.putExtra("danger", dangerList.get(pos));
            startActivityForResult(intent, 200);
            IntentUtil.startAnim(this);
        } catch (Exception e) {
            DebugUtil.toast("请重新录入~");
            finish();
        }
    }
    //-------------------------检查表end-------------------------------

    //-------------------------添签名start-------------------------------

    private void getSign(int type) {
        // After the user signs, the loading dialog is shown and the signature file is uploaded;
        // refusing does nothing.
        new YsBottomDialog(this,"确认签名", true,
                new YsBottomDialog.SignOrRefuseListener() {
                    @Override
                    public void refue() {

                    }

                    @Override
                    public void signOk(File file) {
                        DebugUtil.logTest(TAG,"file size=" + file.length());
                        loadingDialog.show();
                        upLoadImg(file.getPath(), type);
                    }
                }).show();
    }

    /**
     * Uploads the signature under the "hycg/" prefix; the completion callback receives the stored
     * key and the response info.
     */
    private void upLoadImg(String path, int type) {
        QiNiuUploadUtil.upLoadImg(
                path,
                "hycg/",
                true,
                (key, info, res) -> onSignatureUploaded(type, key, info, res),
                null);
    }

    /**
     * Success needs a non-empty key and an OK response; for type 1 the key becomes sign2, the add
     * card is hidden and the signed image is shown. The loading dialog is dismissed in both
     * outcomes.
     */
    private void onSignatureUploaded(int type, String key, ResponseInfo info, JSONObject response) {
        if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
            loadingDialog.dismiss();
            if (type == 1) {
                sign2 = key;

                card_signature_apply.setVisibility(View.GONE);
                iv_signature_apply.setVisibility(View.VISIBLE);

                GlideUtil.loadPic(this, key, -1, iv_signature_apply);
            }
        } else {
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
        }
    }

    //-------------------------添签名end-------------------------------

    //-------------------------提交start-------------------------------

    private void checkInfo() {
        // Checks run in a fixed order, and the first failing check shows a toast and stops the
        // submission, so the user fixes one field at a time.
        if (TextUtils.isEmpty(et_work_num.getText().toString().trim())) {
            DebugUtil.toast("请输入作业编号！");
            return;
        }
        String startDateTime = tv_start_time_ymd.getText().toString();
        if (startDateTime.contains("0000")) {
            DebugUtil.toast("请选择开始作业年月日！");
            return;
        }
        String endDateTime = tv_end_time_ymd.getText().toString();
        if (endDateTime.contains("0000")) {
            DebugUtil.toast("请选择结束作业年月日！");
            return;
        }

        // Both ends are converted to milliseconds so that order and duration can be compared
        // numerically.
        long startMineTime = DateUtil.getStringToDateh(startDateTime + " " + tv_start_time_hms.getText().toString());
        long endMineTime = DateUtil.getStringToDateh(endDateTime + " " + tv_end_time_hms.getText().toString());
        if (endMineTime < startMineTime) {
            DebugUtil.toast("结束时间不能早于开始时间！");
            return;
        }
        if (timeLimitFailed) {
            DebugUtil.toast("获取作业时长失败，请重试！");
            getTimeLimit();
            return;
        }
        // The span is capped at the allowed hours in milliseconds; 8 hours allow at most
        // 28,800,000 ms.
        if ((endMineTime - startMineTime) > typeDelayPosHour * 60 * 60 * 1000) {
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
        if (TextUtils.isEmpty(et_unit_about.getText().toString().trim())) {
            DebugUtil.toast("请输入作业相关单位！");
            return;
        }
        if (TextUtils.isEmpty(et_reason.getText().toString().trim())) {
            DebugUtil.toast("请输入短路原因！");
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
        // The sketch is rejected only when the list has exactly three entries and all of them are
        // empty.
        ArrayList<String> sImg = img_video_sketch.getLocalUpList();
        if (sImg != null
                && sImg.size() == 3
                && TextUtils.isEmpty(sImg.get(0))
                && TextUtils.isEmpty(sImg.get(1))
                && TextUtils.isEmpty(sImg.get(2))) {
            DebugUtil.toast("请选择示意图！");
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

        // 检查项全部为已检查时，需要填写作业人及审批人
        boolean isNoYhg = false;
        if (xjResultList == null) {
            DebugUtil.toast("请完成所有巡检信息巡检项！");
            return;
        }
        // Any empty result blocks submission; isNoYhg becomes true as soon as one result lacks
        // 已检查, so a single 不涉及 item makes the operator and approver checks below be skipped.
        for (String xjResult : xjResultList) {
            if (TextUtils.isEmpty(xjResult)) {
                DebugUtil.toast("请完成所有巡检信息巡检项！");
                return;
            }

            if (!isNoYhg
                    && !xjResult.contains("已检查")) {
                isNoYhg = true;
            }
        }

        ArrayList<String> dImg = img_video.getLocalUpList();
        if (dImg != null
                && dImg.size() == 3
                && TextUtils.isEmpty(dImg.get(0))
                && TextUtils.isEmpty(dImg.get(1))
                && TextUtils.isEmpty(dImg.get(2))) {
            DebugUtil.toast("请选择现场视图！");
            return;
        }

        // Operators, all three fixed approvers and the supervisor are required only when every
        // result contains 已检查.
        if (!isNoYhg) {
            if (fireUsers == null
                    || fireUsers.size() == 0) {
                DebugUtil.toast("请选择作业人！");
                return;
            }

            if (confirmUser1 == null) {
                DebugUtil.toast("请选择申请单位审批人！");
                return;
            }

            if (confirmUser2 == null) {
                DebugUtil.toast("请选择作业单位审批人！");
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

        // 去掉空的危险源
        List<HiddenDangers> upDangerList = new ArrayList<>(dangerList);
        Iterator<HiddenDangers> disIterator = upDangerList.iterator();
        while (disIterator.hasNext()) {
            HiddenDangers dis = disIterator.next();
            if (dis == null) {
                disIterator.remove();
            }

        }

        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // The checklist lists and the photo list are sent as JSON strings, alongside the current
        // user's name, id and enterprise id.
        UpLoadParamBean upLoadParamBean = new UpLoadParamBean(
                GsonUtil.getGson().toJson(xjContentList),
                GsonUtil.getGson().toJson(xjResultList),
                GsonUtil.getGson().toJson(dImg),
                GsonUtil.getGson().toJson(xjDescList),
                getTxt(et_desc),
                GsonUtil.getGson().toJson(xjContentPhotoList),
                userInfo.userName + "",
                userInfo.id + "",
                userInfo.enterpriseId + "",
                upDangerList
        );

        List<SearchUserBarbarismRecord.ListBean> confirmListTemp = new ArrayList<>();
        List<SpecialOperatingVosRecord.ListBean> workers = fireUsers;
        // 没有隐患时，补上申请单位、作业单位、主管安全领导审批人及监督确认人
        if (upDangerList != null
                && upDangerList.size() == 0) {
            // The fixed approvers are added with sort 1 to 3 and their section labels only when
            // all three are set; the extra approvers follow.
            if (confirmUser1 != null
                    && confirmUser2 != null
                    && confirmUser3 !=  null) {
                confirmUser1.sort = 1;
                confirmUser1.showName = "申请单位意见";
                confirmListTemp.add(confirmUser1);

                confirmUser2.sort = 2;
                confirmUser2.showName = "作业单位意见";
                confirmListTemp.add(confirmUser2);

                confirmUser3.sort = 3;
                confirmUser3.showName = "主管安全领导意见";
                confirmListTemp.add(confirmUser3);
            }

            confirmListTemp.addAll(confirmUsers);

            // The flag starts true when there is no supervisor, so nothing is appended; otherwise
            // the supervisor is appended unless an entry with the same id and type is already in
            // the chain.
            boolean isLookUserInList = lookUser == null;
            for (SearchUserBarbarismRecord.ListBean bean : confirmListTemp) {
                if (lookUser == null
                        || (bean.id == lookUser.id
                        && bean.type == lookUser.type)) {
                    isLookUserInList = true;
                    break;
                }
            }
            if (!isLookUserInList) {
                confirmListTemp.add(lookUser);
            }
        } else {
            // When dangers exist, an empty operator list is sent and confirmListTemp stays empty.
            // The ticket is then sent without an approval chain.
            if (fireUsers != null) {
                workers = new ArrayList<>();
            }
        }

        // The level sent is typePos + 1 and the duration is typeDelayPosHour; the guardian id is
        // sent only when a guardian was picked.
        FireParamBean p = new FireParamBean(
                5,
                userInfo.enterpriseId,getTxt(et_work_num),
                1,
                userInfo.id,
                userInfo.userName,
                sign2,
                getTxt(tv_start_time_ymd) + " " + getTxt(tv_start_time_hms),
                getTxt(tv_end_time_ymd) + " " + getTxt(tv_end_time_hms),
                typePos + 1,
                getTxt(et_work_place),
                "",
                getTxt(et_work_content),
                DateUtil.getNowTime(),
                typeDelayPosHour,
                workers,
                confirmListTemp,
                (siteBean == null ? null : "" + siteBean.id),
                tv_monitoring.getText().toString(),
                tv_counterpart.getText().toString(),
                et_assessment.getText().toString());
        p.zyDeptRela = getTxt(et_unit_about);
        p.reason = getTxt(et_reason);
        p.dangerIdent = getTxt(et_danger_tag);

        p.tZyInspectTask = upLoadParamBean;
        p.picture = GsonUtil.getGson().toJson(sImg);
        p.zyDept = et_work_unit.getText().toString();
        p.zyDeptUserName = et_work_unit_charge.getText().toString();
        // Sends null instead of an empty JSON array when there are no copy recipients.
        p.copyInformation = (ccUsers.size() == 0) ? null : GsonUtil.getGson().toJson(ccUsers);

        // On success a MainBus.JobTicket event is posted and the screen closes; a failure or a
        // non-1 code keeps the form open so the user can retry.
        loadingDialog.show();
        HttpUtil
                .getInstance()
                .addFireWork(p)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord result) {
                        loadingDialog.dismiss();
                        if (result != null
                                && result.code == 1) {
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
     * Returns the trimmed text of an EditText or TextView and null for anything else.
     */
    private String getTxt(Object o) {
        if (o instanceof EditText) {
            return ((EditText) o).getText().toString().trim();
        } else if (o instanceof TextView) {
            return ((TextView) o).getText().toString().trim();
        }
        return null;
    }

    //-------------------------提交end-------------------------------

    private void addCCView() {
        // Rebuilds the copy rows from ccUsers so that each delete button captures the current
        // index; the selection indicator is hidden because copy recipients cannot be selected.
        ll_cc_users.removeAllViews();
        for (int i = 0; i < ccUsers.size(); i++) {
            final int pos = i;
            final SearchUserBarbarismRecord.ListBean bean = ccUsers.get(pos);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            ((TextView) view.findViewById(R.id.tv_name)).setText("抄送人" + (pos + 1) + "：" + bean.userName);
            view.findViewById(R.id.iv_sel).setVisibility(View.GONE);
            view.findViewById(R.id.iv_delete).setOnClickListener((v) -> removeCcUser(pos, v));
            ll_cc_users.addView(view);
        }
        // The add button is disabled once there are three or more rows and enabled again after a
        // removal brings the count below three.
        if (ll_cc_users.getChildCount() > 2) {
            tv_add_cc_user.setEnabled(false);
            tv_add_cc_user.setBackgroundResource(R.drawable.bg_drawable_999);
        } else {
            tv_add_cc_user.setEnabled(true);
            tv_add_cc_user.setBackgroundResource(R.drawable.bg_drawable_blue);
        }
    }

    /**
     * Rebuilding after removal realigns the row indexes with the list.
     */
    private void removeCcUser(int pos, View view) {
        ccUsers.remove(pos);
        addCCView();
    }


    /**
     * If any extra approver is selected, the three fixed approvers are deselected, so the lit
     * indicator stays on one side; the rows are then rebuilt from the current isNeedCheck values.
     */
    private void addConfirmView() {
        boolean mHasSel = false;
        if (confirmUsers.size() > 0) {
            for (SearchUserBarbarismRecord.ListBean bean : confirmUsers) {
                if (bean.isNeedCheck == 1) {
                    mHasSel = true;
                    break;
                }
            }
        }

        if (mHasSel) {
            iv_confirm_users_sel1.setSelected(false);
            iv_confirm_users_sel2.setSelected(false);
            iv_confirm_users_sel3.setSelected(false);

            if (confirmUser1 != null) {
                confirmUser1.isNeedCheck = 0;
            }
            if (confirmUser2 != null) {
                confirmUser2.isNeedCheck = 0;
            }
            if (confirmUser3 != null) {
                confirmUser3.isNeedCheck = 0;
            }


        }

        ll_confirm_users.removeAllViews();
        for (int i = 0; i < confirmUsers.size(); i++) {
            final int pos = i;
            final SearchUserBarbarismRecord.ListBean bean = confirmUsers.get(pos);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText("审批人" + (pos + 1) + "：" + bean.userName);
            view.findViewById(R.id.iv_delete).setOnClickListener((v) -> removeConfirmUser(pos, v));

            View iv_sel = view.findViewById(R.id.iv_sel);
            iv_sel.setSelected(bean.isNeedCheck == 1);
            iv_sel.setOnClickListener((v) -> toggleConfirmUserCheck(pos, bean, v));

            ll_confirm_users.addView(view);
        }
    }

    /**
     * Removes the entry and rebuilds the rows so that the delete and select buttons capture
     * current indexes again.
     */
    private void removeConfirmUser(int pos, View view) {
        confirmUsers.remove(pos);
        ll_confirm_users.removeViewAt(pos);

        addConfirmView();
    }

    /**
     * Clears every other extra approver and flips the tapped one; addConfirmView then deselects
     * the fixed approvers if this one ended up selected.
     */
    private void toggleConfirmUserCheck(int pos, SearchUserBarbarismRecord.ListBean bean, View iv_sel) {
        // 先将其它项目置为未选择状态
        for (int i = 0; i < confirmUsers.size(); i++) {
            if (i != pos) {
                confirmUsers.get(i).isNeedCheck = 0;
            }
        }

        if (!iv_sel.isSelected()) {
            iv_sel.setSelected(true);
            bean.isNeedCheck = 1;
        } else {
            iv_sel.setSelected(false);
            bean.isNeedCheck = 0;
        }
        addConfirmView();
    }

}
