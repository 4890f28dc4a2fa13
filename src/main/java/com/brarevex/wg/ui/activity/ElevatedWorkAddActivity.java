/*
 * Builds and submits a work-at-height permit. It loads an inspection checklist, hour-limit grades,
 * default approvers and the company list from the server. It then collects times, guardians,
 * workers, approvers, copy recipients, photos and an applicant signature, and checkInfo validates
 * them and posts one FireParamBean. Data arrives three ways: presenter callbacks such as getDataOk
 * seed the per-item lists, onActivityResult takes picker results keyed by request code and
 * isFireUser, and EventBus Risks events fill in each checklist item's result. The fields are state
 * shared across these paths; for example typePos drives updateLevel, which sets typeDelayPosHour,
 * which setEndDate and checkInfo both read.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcelable;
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

/**
 * Implements JobTicketIView so the presenter can hand the checklist back through getDataOk,
 * getDataNone, getDataError and toDetail. Clicks on every needClick view are routed through
 * onClick.
 */
public class ElevatedWorkAddActivity extends JobTicketBaseActivity implements View.OnClickListener, JobTicketIView {
    public static final String TAG = "ElevatedWorkAddActivity";
    @ViewInject(id = R.id.scroll_view)
    private NestedScrollView scroll_view;//scrollview
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;//集合清单
    /**
     * Shows the checklist. Its items are the same ObjectBean instances that onEventCheckData
     * updates, so notifyDataSetChanged redraws their results.
     */
    private JobTicketAdapter adapter;
    private JobTicketPresenter presenter;
    @ViewInject(id = R.id.ll_root, needClick = true)
    private LinearLayout ll_root;//根布局

    @ViewInject(id = R.id.et_work_num)
    private EditText et_work_num;//作业编号
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;
    @ViewInject(id = R.id.tv_end_time_ymd)
    private TextView tv_end_time_ymd;//结束时间
    @ViewInject(id = R.id.tv_end_time_hms)
    private TextView tv_end_time_hms;//结束时间
    @ViewInject(id = R.id.ll_end_time_ymd, needClick = true)
    private LinearLayout ll_end_time_ymd;//结束时间年月日
    @ViewInject(id = R.id.ll_end_time_hms, needClick = true)
    private LinearLayout ll_end_time_hms;//结束时间时分秒
    @ViewInject(id = R.id.tv_start_time_ymd)
    private TextView tv_start_time_ymd;//开始时间
    @ViewInject(id = R.id.tv_start_time_hms)
    private TextView tv_start_time_hms;//开始时间
    @ViewInject(id = R.id.ll_start_time_ymd, needClick = true)
    private LinearLayout ll_start_time_ymd;//开始时间年月日
    @ViewInject(id = R.id.ll_start_time_hms, needClick = true)
    private LinearLayout ll_start_time_hms;//开始时间时分秒

    @ViewInject(id = R.id.tv_monitoring)
    private TextView tv_monitoring;//现场监护人
    @ViewInject(id = R.id.ll_monitoring, needClick = true)
    private LinearLayout ll_monitoring;//现场监护人所在公司
    @ViewInject(id = R.id.tv_counterpart)
    private TextView tv_counterpart;//对口单位监护人
    @ViewInject(id = R.id.ll_counterpart, needClick = true)
    private LinearLayout ll_counterpart;//对口单位监护人所在公司
    @ViewInject(id = R.id.ll_assessment)
    private LinearLayout ll_assessment;//风险评估
    @ViewInject(id = R.id.et_assessment)
    private EditText et_assessment;//风险评估
    @ViewInject(id = R.id.iv_assessment, needClick = true)
    private ImageView iv_assessment;//风险评估
    @ViewInject(id = R.id.et_work_place)
    private EditText et_work_place;//作业地点
    @ViewInject(id = R.id.et_height)
    private EditText et_height;//作业高度
    @ViewInject(id = R.id.et_danger_tag)
    private EditText et_danger_tag;//危险辨识
    @ViewInject(id = R.id.et_work_content)
    private EditText et_work_content;//作业内容
    @ViewInject(id = R.id.et_work_unit)
    private EditText et_work_unit;//作业单位
    @ViewInject(id = R.id.et_work_unit_charge)
    private EditText et_work_unit_charge;//作业单位负责人
    @ViewInject(id = R.id.tv_title8)
    private TextView tv_title8;

    /**
     * Start and end strings feed setEndDate and setTime; times are kept as HH:mm:ss strings, and
     * dates as year-month-day strings split on dashes.
     */
    private String nowDate, startDate, endDate, nowHms, startHms, endHms;//时间
    @ViewInject(id = R.id.tv_level)
    private TextView tv_level;
    @ViewInject(id = R.id.ll_level, needClick = true)
    private LinearLayout ll_level;//申请时长
    @ViewInject(id = R.id.tv_apply_time)
    private TextView tv_apply_time;//申请时长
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
    @ViewInject(id = R.id.fl_xj_layout)
    private FrameLayout fl_xj_layout;//巡检信息布局
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    /**
     * Index into WorkUtil.JOB_TICKET_LEVEL3 chosen in the level wheel. Grade lookups and the
     * submitted level both use typePos + 1, so the default 2 means grade 3.
     */
    private int typePos = 2;//组件返回的
    /**
     * Image slot remembered by openCamera, so the camera photo returned in onActivityResult goes
     * to the same slot of img_video.
     */
    private int icPos = 0;
    /**
     * The four xj lists and dangerList are parallel: index i in each belongs to checklist item i.
     * getDataOk sizes them, and onEventCheckData overwrites one index at a time.
     */
    private List<String> xjContentList;//巡检信息巡检项
    private List<String> xjResultList;//巡检信息巡检结果
    private List<List<String>> xjContentPhotoList;//巡检信息图片
    private List<String> xjDescList;//巡检信息描述
    /**
     * One entry per item. A null entry means the item reported no hidden danger, and checkInfo
     * drops the nulls before submitting.
     */
    private List<HiddenDangers> dangerList;

    /**
     * Copy recipients, added through the company and user pickers with request code 150. addCCView
     * disables the add button once three rows are shown.
     */
    private List<SearchUserBarbarismRecord.ListBean> ccUsers;
    @ViewInject(id = R.id.card_signature_apply, needClick = true)
    private CardView card_signature_apply;
    @ViewInject(id = R.id.iv_signature_apply)
    private CustomShapeImageView iv_signature_apply;
    /**
     * sign2 holds the key of the uploaded applicant signature, set by onUploadResult for type 1
     * and required by checkInfo.
     */
    private String sign2, sign3;
    @ViewInject(id = R.id.fl_user_layout)
    private FrameLayout fl_user_layout;//人员布局
    /**
     * Pairs of grade number and hour-limit text, parsed from the time-limit config by
     * getTimeLimit.
     */
    private List<Pair<Integer, String>> gradeList;
    /**
     * Special workers. The list is created on the first add, so it stays null until then.
     */
    private List<SpecialOperatingVosRecord.ListBean> fireUsers;
    @ViewInject(id = R.id.ll_fire_users)
    private LinearLayout ll_fire_users;//特种作业人员
    @ViewInject(id = R.id.tv_add_fire_user, needClick = true)
    private TextView tv_add_fire_user;//添加特种作业人员

    /**
     * Tells onActivityResult which slot the next user pick fills: 0 is a special worker, 1 an
     * extra approver, 2 the supervising confirmer, and 3 to 5 the three fixed approver slots.
     */
    private int isFireUser;//当前选择人员的类型
    /**
     * Extra approvers beyond the three fixed slots. Whenever one isNeedCheck flag is set, the
     * selection handlers clear the others across these beans and confirmUser1 to 3.
     */
    private List<SearchUserBarbarismRecord.ListBean> confirmUsers;
    @ViewInject(id = R.id.ll_confirm_users)
    private LinearLayout ll_confirm_users;//确认人集合布局
    @ViewInject(id = R.id.tv_add_confirm_user, needClick = true)
    private TextView tv_add_confirm_user;//添加确认人
    /**
     * Supervising confirmer. It comes either from the default-user config or from the picker when
     * isFireUser is 2.
     */
    private SearchUserBarbarismRecord.ListBean lookUser;
    @ViewInject(id = R.id.tv_look_user, needClick = true)
    private TextView tv_look_user;//监督确认人
    private LoadingDialog loadingDialog;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;//提交
    /**
     * Maximum job length in hours for the chosen grade, set by updateLevel. It stays 0 until a
     * usable config arrives.
     */
    private int typeDelayPosHour;//时长配置项
    /**
     * Set when the time-limit request fails, so checkInfo blocks submission and requests the limit
     * again. Any successful response clears it.
     */
    private boolean timeLimitFailed;
    /**
     * Companies for the guardian and copy-recipient pickers. It is null until getSubEnterprisesAll
     * receives a non-empty list, and only non-empty lists are ever assigned.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    /**
     * Site guardian picked with request code 120. Its id is sent as monitoringId.
     */
    private SearchUserBarbarismRecord.ListBean siteBean;
    @ViewInject(id = R.id.tv_confirm_users1_label)
    private TextView tv_confirm_users1_label;
    @ViewInject(id = R.id.tv_confirm_users1, needClick = true)
    private TextView tv_confirm_users1;
    @ViewInject(id = R.id.iv_confirm_users_sel1, needClick = true)
    private ImageView iv_confirm_users_sel1;
    @ViewInject(id = R.id.tv_confirm_users2_label)
    private TextView tv_confirm_users2_label;
    @ViewInject(id = R.id.tv_confirm_users2, needClick = true)
    private TextView tv_confirm_users2;
    @ViewInject(id = R.id.iv_confirm_users_sel2, needClick = true)
    private ImageView iv_confirm_users_sel2;
    @ViewInject(id = R.id.tv_confirm_users3, needClick = true)
    private TextView tv_confirm_users3;
    @ViewInject(id = R.id.iv_confirm_users_sel3, needClick = true)
    private ImageView iv_confirm_users_sel3;
    /**
     * The three fixed approver slots, labelled in initView and getDefaultUsers as production unit
     * head, safety department reviewer and supervising safety leader.
     */
    private SearchUserBarbarismRecord.ListBean confirmUser1, confirmUser2, confirmUser3;
    @ViewInject(id = R.id.ll_cc_users)
    private LinearLayout ll_cc_users;
    @ViewInject(id = R.id.tv_add_cc_user, needClick = true)
    private TextView tv_add_cc_user;


    /**
     * The presenter gets this activity as its view, so checklist results come back through the
     * JobTicketIView callbacks below.
     */
    @Override
    protected void bindMVP() {
        this.presenter = new JobTicketPresenter(this);
    }

    /**
     * Routes every returned result. SmartMediaPicker.getResultData is asked first, and a non-empty
     * path list is always treated as a camera photo. Other results are matched by request and
     * result code pairs: 100/101 user picks (split by isFireUser), 101/102 special worker, 120/101
     * site guardian, 130/101 counterpart guardian, 140/101 risk assessment items and 150/101 copy
     * recipient.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> pathList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        // Only the first returned path is used. It is placed in the slot that openCamera stored in
        // icPos.
        if (pathList != null && pathList.size() > 0) {
            String imgPath = pathList.get(0);
            // Without Wi-Fi or mobile data the photo is refused, unless img_video is in offline
            // mode.
            if (JudgeNetUtil.hasNetWithWiFiOr4G(this) || img_video.isOffLineModel()) {
                img_video.setLocalImgByIndex(icPos, imgPath, true);
            } else {
                DebugUtil.toast("请检查网络~");
            }
        } else if (requestCode == 100 && resultCode == 101) {//选择确认人或指定监护人
            if (data != null) {
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                if (isFireUser == 1) {
                    boolean hasContain = false;
                    // Duplicates are found by id, so picking the same extra approver twice only
                    // shows a toast.
                    for (SearchUserBarbarismRecord.ListBean listBean : confirmUsers) {
                        if (listBean.id == bean.id) {
                            hasContain = true;
                            break;
                        }
                    }
                    if (!hasContain) {
                        confirmUsers.add(bean);
                        addConfirmView();
                    } else {
                        DebugUtil.toast("已经添加过了~");
                    }
                } else if (isFireUser == 2) {
                    lookUser = bean;
                    tv_look_user.setText(bean.userName);
                } else if (isFireUser == 3) {
                    // The new person inherits the slot's previous isNeedCheck, so replacing a
                    // marked approver keeps the mark on that slot.
                    int isNeedCheck = confirmUser1 != null ? confirmUser1.isNeedCheck : 0;
                    confirmUser1 = bean;
                    bean.isNeedCheck = isNeedCheck;
                    tv_confirm_users1.setText(bean.userName);
                    iv_confirm_users_sel1.setVisibility(View.VISIBLE);
                    // A lone approver is marked by default when there are no extra approvers and
                    // the other two slots are empty. For example, picking slot 1 first on an empty
                    // form marks slot 1.
                    if (confirmUsers == null || confirmUsers.size() == 0) {
                        if (confirmUser2 == null && confirmUser3 == null) {
                            confirmUser1.isNeedCheck = 1;
                            iv_confirm_users_sel1.setSelected(true);
                        }
                    }
                } else if (isFireUser == 4) {
                    int isNeedCheck = confirmUser2 != null ? confirmUser2.isNeedCheck : 0;
                    confirmUser2 = bean;
                    bean.isNeedCheck = isNeedCheck;
                    tv_confirm_users2.setText(bean.userName);
                    iv_confirm_users_sel2.setVisibility(View.VISIBLE);
                    if (confirmUsers == null || confirmUsers.size() == 0) {
                        if (confirmUser1 == null && confirmUser3 == null) {
                            confirmUser2.isNeedCheck = 1;
                            iv_confirm_users_sel2.setSelected(true);
                        }
                    }
                } else if (isFireUser == 5) {
                    int isNeedCheck = confirmUser3 != null ? confirmUser3.isNeedCheck : 0;
                    confirmUser3 = bean;
                    bean.isNeedCheck = isNeedCheck;
                    tv_confirm_users3.setText(bean.userName);
                    iv_confirm_users_sel3.setVisibility(View.VISIBLE);
                    if (confirmUsers == null || confirmUsers.size() == 0) {
                        if (confirmUser1 == null && confirmUser2 == null) {
                            confirmUser3.isNeedCheck = 1;
                            iv_confirm_users_sel3.setSelected(true);
                        }
                    }
                }
            }
        } else if (requestCode == 101 && resultCode == 102) {//选择特种用户
            // The picked special worker goes through addFireUser. That method only acts when
            // isFireUser is 0, which onSelSystemClick sets before opening the list.
            SpecialOperatingVosRecord.ListBean specialOperationBean = data.getParcelableExtra("bean");
            addFireUser(specialOperationBean);
        } else if (requestCode == 120 && resultCode == 101) {//选择现场监护人
            if (data != null) {
                siteBean = data.getParcelableExtra("bean");
                tv_monitoring.setText(siteBean.userName);
            }
        } else if (requestCode == 130 && resultCode == 101) {//选择对口单位监护人
            if (data != null) {
                SearchUserBarbarismRecord.ListBean listBean = data.getParcelableExtra("bean");
                // Only the name is kept; the counterpart guardian is submitted as this label's
                // text.
                tv_counterpart.setText(listBean.userName);
            }
        } else if (requestCode == 140 && resultCode == 101) {//风险评估
            if (data != null) {
                // The assessment screen returns ObjectBean items, and their content strings are
                // joined with commas. For example, items A and B give "A,B". An empty result
                // clears the field.
                ArrayList<Parcelable> beanList = data.getParcelableArrayListExtra("result");
                StringBuffer sb = new StringBuffer();
                if (beanList != null && beanList.size() > 0) {
                    for (int i = 0; i < beanList.size(); i++) {
                        if (i != 0) sb.append(",");
                        SelectByTypeAndIdRecord.ObjectBean bean = (SelectByTypeAndIdRecord.ObjectBean) beanList.get(i);
                        sb.append(bean.content);
                    }
                }
                et_assessment.setText(sb.toString());
            }
        } else if (requestCode == 150 && resultCode == 101 && data != null) {//抄送人
            SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
            boolean hasContain = false;
            for (SearchUserBarbarismRecord.ListBean listBean : ccUsers) {
                if (listBean.id == bean.id) {
                    hasContain = true;
                    break;
                }
            }
            if (!hasContain) {
                // A userId of 0 is replaced by id, so each stored copy recipient carries a user id
                // in the copyInformation JSON.
                if (bean.userId == 0) bean.userId = bean.id;
                ccUsers.add(bean);
                addCCView();
            } else {
                DebugUtil.toast("已经添加过了~");
            }
        }
    }

    /**
     * Creates gradeList, which getTimeLimit's callback fills. Also subscribes to EventBus for the
     * Risks events handled by onEventCheckData; onDestroy unsubscribes.
     */
    @Override
    public void init() {
        gradeList = new ArrayList<>();
        setTitleStr("高处作业");
        EventBus.getDefault().register(ElevatedWorkAddActivity.this);
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    /**
     * Starts three independent requests: the type 3 checklist (answered through getDataOk and the
     * other view callbacks), the time-limit grades and the default approvers. Each callback writes
     * its own fields.
     */
    @Override
    public void initData() {
        presenter.getListContent(3, 1);
        getTimeLimit();
        //获取默认人员
        getDefaultUsers();
    }

    /**
     * Fills in defaults: a work number from the current timestamp, and a start at the next whole
     * hour with the end one hour later. It then wires up the photo picker, the checklist list and
     * the empty approver and copy lists.
     */
    @Override
    public void initView() {
        setRightClickViews(BaseActivity.RIGHT_BUTTON.BUTTON_STRING, Arrays.asList("政策法规"), (this::showPolicies));
        //设置作业编号
        try {
            // The default work number is the 14-digit current timestamp, down to the second; the
            // user can still edit it.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = sdf.format(new Date());
            et_work_num.setText(time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置时间
        Calendar c = Calendar.getInstance();
        //获取系统时间
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // These date strings are not zero-padded (month 3 and day 5 give ...-3-5). The strings
        // written by onDatePicked are padded.
        nowDate = year + "-" + month + "-" + day;
        startDate = year + "-" + month + "-" + day;
        endDate = year + "-" + month + "-" + day;
        tv_start_time_ymd.setText(startDate);
        tv_end_time_ymd.setText(startDate);
        //小时
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int hour1 = hour + 1;
        int hour2 = hour + 2;
        // Near midnight the window is pinned to 22:00 to 23:00 on the same day. At 22:xx, hour1
        // would be 23 and hour2 24, so they become 22 and 23; at 23:xx the result is the same.
        if (hour1 > 23 || hour2 > 23) {
            hour1 = 22;
            hour2 = 23;
        }
        String hStr1 = String.valueOf(hour1);
        String hStr2 = String.valueOf(hour2);
        // Pads to two digits so the strings split and parse as HH:mm:ss in setTime and setEndDate;
        // for example 9 becomes "09".
        if (hStr1.length() == 1) {
            hStr1 = "0" + hStr1;
        }
        if (hStr2.length() == 1) {
            hStr2 = "0" + hStr2;
        }
        nowHms = hStr1 + ":00:00";
        startHms = hStr1 + ":00:00";
        endHms = hStr2 + ":00:00";
        tv_start_time_hms.setText(startHms);
        tv_end_time_hms.setText(endHms);
        //这个View展示图片
        img_video.setLocalPick(this, "高处作业", this::openCamera, this::openGallery);
        //集合清单
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobTicketAdapter(this);
        recycler_view.setAdapter(adapter);

        // The user section starts hidden and the submit button starts with the data label.
        // setLevel and onEventCheckData switch both once every item is done.
        fl_xj_layout.setVisibility(View.VISIBLE);
        fl_user_layout.setVisibility(View.GONE);
        setTitleNoChange(false);
        confirmUsers = new ArrayList<>();
        tv_confirm_users1_label.setText("生产单位负责人意见");
        tv_confirm_users2_label.setText("安全部门审核意见");
        tv_confirm_users1.setText("选择生产单位负责人");
        tv_confirm_users2.setText("选择安全部门审核人");
        //抄送人
        ccUsers = new ArrayList<>();
        // Loads the company list now, so the guardian and copy-recipient pickers can open without
        // waiting.
        getSubEnterprisesAll();
    }

    /**
     * Rebuilds the extra-approver rows from confirmUsers. If any extra approver is marked, the
     * three fixed slots lose their marks first, so a mark on an extra approver replaces any
     * fixed-slot mark.
     */
    private void addConfirmView() {
        boolean hasCheck = false;
        if (confirmUsers.size() > 0) {
            for (SearchUserBarbarismRecord.ListBean bean : confirmUsers) {
                if (bean.isNeedCheck == 1) {
                    hasCheck = true;
                    break;
                }
            }
        }
        if (hasCheck) {
            iv_confirm_users_sel1.setSelected(false);
            iv_confirm_users_sel2.setSelected(false);
            iv_confirm_users_sel3.setSelected(false);
            if (confirmUser1 != null) confirmUser1.isNeedCheck = 0;
            if (confirmUser2 != null) confirmUser2.isNeedCheck = 0;
            if (confirmUser3 != null) confirmUser3.isNeedCheck = 0;
        }

        // All rows are rebuilt on every change, so the index finalI captured by each row's
        // listeners matches its position in confirmUsers.
        ll_confirm_users.removeAllViews();
        for (int i = 0; i < confirmUsers.size(); i++) {
            SearchUserBarbarismRecord.ListBean bean = confirmUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            int position2 = i + 1;
            // Rows are numbered from 1, so the first extra approver is labelled 审批人1.
            tv_name.setText("审批人" + position2 + "：" + bean.userName);
            int finalI = i;
            view.findViewById(R.id.iv_delete).setOnClickListener((v) -> {
                removeConfirmUser(finalI, v);
            });
            View iv_sel = view.findViewById(R.id.iv_sel);
            iv_sel.setSelected(bean.isNeedCheck == 1);
            iv_sel.setOnClickListener(v -> {
                toggleConfirmUserCheck(finalI, bean, v);
            });
            ll_confirm_users.addView(view);
        }
    }

    /**
     * Rebuilds the copy-recipient rows. The approval mark is hidden because copy recipients are
     * not approvers.
     */
    private void addCCView() {
        ll_cc_users.removeAllViews();
        for (int i = 0; i < ccUsers.size(); i++) {
            SearchUserBarbarismRecord.ListBean bean = ccUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            view.findViewById(R.id.iv_sel).setVisibility(View.GONE);
            int position2 = i + 1;
            tv_name.setText("抄送人" + position2 + "：" + bean.userName);
            int finalI = i;
            view.findViewById(R.id.iv_delete).setOnClickListener((v) -> {
                removeCcUser(finalI, v);
            });
            ll_cc_users.addView(view);
        }
        // More than two rows disables the add button and greys it out, so three recipients is the
        // most that can be added. Removing one re-enables the button.
        if (ll_cc_users.getChildCount() > 2) {
            tv_add_cc_user.setEnabled(false);
            tv_add_cc_user.setBackgroundResource(R.drawable.bg_drawable_999);
        } else {
            tv_add_cc_user.setEnabled(true);
            tv_add_cc_user.setBackgroundResource(R.drawable.bg_drawable_blue);
        }
    }

    /**
     * Adds a special worker only while isFireUser is 0. Duplicates are detected by name, not id,
     * so a second worker with an equal name is refused with a toast.
     */
    private void addFireUser(SpecialOperatingVosRecord.ListBean bean) {
        if (isFireUser == 0) {
            if (fireUsers != null) {
                boolean hasContain = false;
                for (SpecialOperatingVosRecord.ListBean listBean : fireUsers) {
                    if (listBean.name.equals(bean.name)) {
                        hasContain = true;
                        break;
                    }
                }
                if (!hasContain) {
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

    @SuppressLint("SetTextI18n")
    private void addFireView(SpecialOperatingVosRecord.ListBean bean) {
        ll_fire_users.removeAllViews();
        for (int i = 0; i < fireUsers.size(); i++) {
            SpecialOperatingVosRecord.ListBean listBean = fireUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_special_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText("姓名：" + listBean.name);
            TextView tv_kind = view.findViewById(R.id.tv_kind);
            tv_kind.setText("工种：" + (TextUtils.isEmpty(listBean.workKind) ? "暂无" : listBean.workKind));
            TextView tv_num = view.findViewById(R.id.tv_num);
            tv_num.setText("证件号：" + (TextUtils.isEmpty(listBean.certNum) ? "暂无" : listBean.certNum));
            int finalI = i;
            view.findViewById(R.id.iv_delete).setOnClickListener((v) -> {
                removeFireUser(finalI, v);
            });
            ll_fire_users.addView(view);
        }
    }

    //调用图库
    private void openGallery(String nullId) {
        // The slot id and the target layout are handed to GalleryUtil together.
        GalleryUtil.toGallery(this, nullId, img_video);
    }

    //调用照相
    private void openCamera(int pos) {
        // Stored so onActivityResult knows which image slot the camera photo belongs to.
        this.icPos = pos;
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
        builder.build().show();
    }


    /**
     * Supplies the white theme and the layout resource for the base activity to apply.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.elevated_work_add_activity;
    }

    @Override
    public void getDataOk(ArrayList<SelectByTypeAndIdRecord.ObjectBean> objectList) {
        adapter.setList(objectList);
        xjContentList = new ArrayList<>();
        xjResultList = new ArrayList<>();
        xjContentPhotoList = new ArrayList<>();
        xjDescList = new ArrayList<>();
        dangerList = new ArrayList<>();
        for (SelectByTypeAndIdRecord.ObjectBean bean : objectList) {
            xjContentList.add(bean.content);
            xjResultList.add("");
            xjContentPhotoList.add(null);
            xjDescList.add("");
            dangerList.add(null);
        }
    }

    /**
     * With no checklist to fill in, the user is offered the choice of leaving the screen.
     */
    @Override
    public void getDataNone(String string) {
        DebugUtil.toast(string);
        showVerify();
    }

    /**
     * A failed checklist load ends the same way as an empty one: a toast, then the offer to leave.
     */
    @Override
    public void getDataError(String msg) {
        DebugUtil.toast(msg);
        showVerify();
    }

    /**
     * Opens the item check screen with the item and its stored danger. If dangerList is not built
     * yet or the index is out of range, the get call throws, and the screen closes after a toast.
     */
    @Override
    public void toDetail(int position, int clickType, SelectByTypeAndIdRecord.ObjectBean bean) {
        try {
            Intent mIntent = new Intent(this, JobTicketDetailCheckActivity.class);
            mIntent.putExtra("model", 0);
            mIntent.putExtra("position", position);
            mIntent.putExtra("size", clickType);
            mIntent.putExtra("bean", bean);
            mIntent.putExtra("danger", dangerList.get(position));
            startActivityForResult(mIntent, 200);
            IntentUtil.startAnim(this);
        } catch (Exception e) {
            DebugUtil.toast("请重新录入~");
            finish();
        }
    }

    /**
     * true switches the submit button to the job-ticket label and false to the data label.
     * setLevel and onEventCheckData pass whether all items are done.
     */
    private void setTitleNoChange(boolean change) {//true是作业票
        if (change) {
            tv_commit.setText("提交作业票");
        } else {
            tv_commit.setText("提交数据");
        }
    }

    /**
     * Each user-picker click records isFireUser first, because picks for different slots share
     * request code 100. The sel icons make one fixed approver the one needing check and clear
     * every other mark, including those on extra approvers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_root:
                KeyBoardUtil.dismissSoftKeyboard(this);
                break;
            case R.id.ll_level:
                // The level wheel stays closed until the checklist has loaded, because setLevel
                // scans xjResultList.
                if (xjResultList == null || xjResultList.size() == 0) return;
                new WheelViewBottomDialog(this, WorkUtil.JOB_TICKET_LEVEL3, typePos, this::setLevel).show();
                break;
            case R.id.ll_monitoring://现场监护人所在公司
                // Request codes 120, 130 and 150 pass through getSubCompany unchanged and select
                // the matching branch in onActivityResult.
                getSubCompany(120);
                break;
            case R.id.ll_counterpart://对口单位监护人所在公司
                getSubCompany(130);
                break;
            case R.id.iv_assessment://风险评估
                getAssessment(140);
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
            case R.id.card_signature_apply:
                getSign(1);
                break;
            case R.id.card_signature_opinion:
                getSign(2);
                break;
            case R.id.tv_add_confirm_user:
                isFireUser = 1;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_add_fire_user:
                getFireUser();
                break;
            case R.id.tv_look_user:
                isFireUser = 2;
                toConfirmOrLookUser(2);
                break;
            case R.id.tv_confirm_users1://选择确认人
                isFireUser = 3;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_confirm_users2://选择确认人
                isFireUser = 4;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_confirm_users3://选择确认人
                isFireUser = 5;
                toConfirmOrLookUser(1);
                break;
            case R.id.iv_confirm_users_sel1:
                iv_confirm_users_sel1.setSelected(true);
                iv_confirm_users_sel2.setSelected(false);
                iv_confirm_users_sel3.setSelected(false);
                if (confirmUser1 != null) confirmUser1.isNeedCheck = 1;
                if (confirmUser2 != null) confirmUser2.isNeedCheck = 0;
                if (confirmUser3 != null) confirmUser3.isNeedCheck = 0;
                for (SearchUserBarbarismRecord.ListBean bean : confirmUsers) {
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                break;
            case R.id.iv_confirm_users_sel2:
                iv_confirm_users_sel1.setSelected(false);
                iv_confirm_users_sel2.setSelected(true);
                iv_confirm_users_sel3.setSelected(false);
                if (confirmUser1 != null) confirmUser1.isNeedCheck = 0;
                if (confirmUser2 != null) confirmUser2.isNeedCheck = 1;
                if (confirmUser3 != null) confirmUser3.isNeedCheck = 0;
                for (SearchUserBarbarismRecord.ListBean bean : confirmUsers) {
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                break;
            case R.id.iv_confirm_users_sel3:
                iv_confirm_users_sel1.setSelected(false);
                iv_confirm_users_sel2.setSelected(false);
                iv_confirm_users_sel3.setSelected(true);
                if (confirmUser1 != null) confirmUser1.isNeedCheck = 0;
                if (confirmUser2 != null) confirmUser2.isNeedCheck = 0;
                if (confirmUser3 != null) confirmUser3.isNeedCheck = 1;
                for (SearchUserBarbarismRecord.ListBean bean : confirmUsers) {
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                break;
            case R.id.tv_commit:
                checkInfo();
                break;
            case R.id.tv_add_cc_user:
                getSubCompany(150);
                break;
        }
    }

    //获取默认审批人员
    private void getDefaultUsers() {
        // Reads config entry (3, 7), a JSON array of objects with label, userName and userId. Each
        // object fills lookUser or a fixed approver slot by matching its label text; other labels
        // are ignored.
        HttpUtil.getInstance().selectByTypeAndId("" + LoginUtil.getUserInfo().enterpriseId, "3", "7")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(SelectByTypeAndIdRecord selectByTypeAndIdRecord) {
                // Only the first config object is read. A missing or non-success response leaves
                // the slots empty for manual picking.
                if (selectByTypeAndIdRecord != null && selectByTypeAndIdRecord.code == 1 && selectByTypeAndIdRecord.object != null && selectByTypeAndIdRecord.object.size() > 0) {
                    SelectByTypeAndIdRecord.ObjectBean bean = selectByTypeAndIdRecord.object.get(0);
                    if (!TextUtils.isEmpty(bean.content)) {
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
                                } else if (TextUtils.equals("安全部门审核意见", object.optString("label"))) {
                                    confirmUser2 = new SearchUserBarbarismRecord.ListBean();
                                    confirmUser2.userName = object.optString("userName");
                                    confirmUser2.userId = object.optInt("userId");
                                    confirmUser2.type = 1;
                                    tv_confirm_users2.setText(confirmUser2.userName);
                                    iv_confirm_users_sel2.setVisibility(View.VISIBLE);
                                } else if (TextUtils.equals("主管安全领导意见", object.optString("label"))) {
                                    confirmUser3 = new SearchUserBarbarismRecord.ListBean();
                                    confirmUser3.userName = object.optString("userName");
                                    confirmUser3.userId = object.optInt("userId");
                                    confirmUser3.type = 1;
                                    tv_confirm_users3.setText(confirmUser3.userName);
                                    iv_confirm_users_sel3.setVisibility(View.VISIBLE);
                                }
                            }
                            // After parsing, the first filled slot in the order 1, 2, 3 gets the
                            // mark. For example, with only slots 2 and 3 configured, slot 2 is
                            // marked.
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

            // A failed request leaves every slot for manual picking.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Validates the form in a fixed order and stops at the first problem with a toast, then builds
     * and posts FireParamBean. The time checks use the loaded grade limit, and the later person
     * checks depend on mefa, which is computed from the checklist.
     */
    private void checkInfo() {
        String num = et_work_num.getText().toString().trim();//作业编号
        if (TextUtils.isEmpty(num)) {
            DebugUtil.toast("请输入作业编号！");
            return;
        }
        String startDate = tv_start_time_ymd.getText().toString();
        // A date text containing 0000 is treated as not yet picked.
        if (startDate.contains("0000")) {
            DebugUtil.toast("请选择开始作业年月日！");
            return;
        }
        String endDate = tv_end_time_ymd.getText().toString();
        if (endDate.contains("0000")) {
            DebugUtil.toast("请选择结束作业年月日！");
            return;
        }
        String startLongS = startDate + " " + tv_start_time_hms.getText().toString();
        String endLongS = endDate + " " + tv_end_time_hms.getText().toString();
        // Start and end are compared as millisecond values that DateUtil parses from "date time"
        // strings.
        long startLong = DateUtil.getStringToDateh(startLongS);
        long endLong = DateUtil.getStringToDateh(endLongS);
        if (endLong < startLong) {
            DebugUtil.toast("结束时间不能早于开始时间！");
            return;
        }
        // Without a loaded limit, the duration check would run against a zero or stale hour value.
        // So submission stops here and the limit is requested again.
        if (timeLimitFailed) {
            DebugUtil.toast("获取作业时长失败，请重试！");
            getTimeLimit();
            return;
        }
        // Converts hours to milliseconds: 8 hours gives 8 * 3,600,000 = 28,800,000. A span exactly
        // equal to the limit passes.
        long time = typeDelayPosHour * 60 * 60 * 1000;

        if ((endLong - startLong) > time) {
            DebugUtil.toast("作业最长时长为" + typeDelayPosHour + "小时！");
            return;
        }

        // The site guardian is checked by its displayed name, not by siteBean.
        if (TextUtils.isEmpty(tv_monitoring.getText())) {
            DebugUtil.toast("请选择现场监护人");
            return;
        }

        if (TextUtils.isEmpty(et_assessment.getText())) {
            DebugUtil.toast("请输入风险评估");
            return;
        }

        String place = et_work_place.getText().toString().trim();//作业地点
        if (TextUtils.isEmpty(place)) {
            DebugUtil.toast("请输入作业地点！");
            return;
        }
        String height = et_height.getText().toString().trim();//作业高度
        if (TextUtils.isEmpty(height)) {
            DebugUtil.toast("请输入作业高度！");
            return;
        }
        String danger = et_danger_tag.getText().toString().trim();//危险辨识
        if (TextUtils.isEmpty(danger)) {
            DebugUtil.toast("请输入危险辨识！");
            return;
        }
        String workContent = et_work_content.getText().toString().trim();//作业内容
        if (TextUtils.isEmpty(workContent)) {
            DebugUtil.toast("请输入作业内容！");
            return;
        }

        String workUnit = et_work_unit.getText().toString().trim();//作业单位
        if (TextUtils.isEmpty(workUnit)) {
            DebugUtil.toast("请输入作业单位！");
            return;
        }
        String workUnitCharge = et_work_unit_charge.getText().toString().trim();//作业单位负责人
        if (TextUtils.isEmpty(workUnitCharge)) {
            DebugUtil.toast("请输入作业单位负责人！");
            return;
        }
        // mefa becomes true when any answered item's result lacks 已检查, for example one marked 不涉及.
        // Every item must still have some result.
        boolean mefa = false;//是否有未标记为已检查的巡检项
        if (xjResultList == null) {
            DebugUtil.toast("请完成所有巡检信息巡检项！");
            return;
        }
        // Example: results [已检查, 不涉及] pass the emptiness check and set mefa to true, while [已检查,
        // 已检查] leave it false.
        for (String contentResult : xjResultList) {
            if (TextUtils.isEmpty(contentResult)) {
                DebugUtil.toast("请完成所有巡检信息巡检项！");
                return;
            } else {//已检查
                if (!mefa) {
                    boolean hasContain = contentResult.contains("已检查");
                    if (!hasContain) {
                        mefa = true;
                    }
                }
            }
        }

        List<String> photoPicList = img_video.getLocalUpList();
        // The photo rule applies only when img_video reports exactly three slots; in that case at
        // least one slot must hold an image.
        if (photoPicList != null && photoPicList.size() == 3) {
            String img1 = photoPicList.get(0);
            String img2 = photoPicList.get(1);
            String img3 = photoPicList.get(2);
            if (TextUtils.isEmpty(img1) && TextUtils.isEmpty(img2) && TextUtils.isEmpty(img3)) {
                DebugUtil.toast("请选择现场视图！");
                return;
            }
        }

        // Workers, the three fixed approvers and the supervising confirmer are demanded only when
        // every item contains 已检查. When mefa is true they are optional.
        if (!mefa) {//等于真的时候就不校验人员
            if (fireUsers == null || fireUsers.size() == 0) {
                DebugUtil.toast("请选择作业人！");
                return;
            }
            if (confirmUser1 == null) {
                DebugUtil.toast("请选择生产单位负责人！");
                return;
            }
            if (confirmUser2 == null) {
                DebugUtil.toast("请选择安全部门审核人！");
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

        // The applicant signature is required in every case.
        if (TextUtils.isEmpty(sign2)) {
            DebugUtil.toast("请添加申请人签名！");
            return;
        }
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        //过滤空数据
        List<HiddenDangers> upDangerList = new ArrayList<>(dangerList);
        for (Iterator<HiddenDangers> iterator = upDangerList.iterator(); iterator.hasNext(); ) {
            if (iterator.next() == null) {
                iterator.remove();
            }
        }
        // The checklist columns are sent as JSON arrays in item order, along with the photo list,
        // the description and the submitting user.
        UpLoadParamBean upLoadParamBean = new UpLoadParamBean(
                GsonUtil.getGson().toJson(xjContentList),
                GsonUtil.getGson().toJson(xjResultList), GsonUtil.getGson().toJson(photoPicList),
                GsonUtil.getGson().toJson(xjDescList), getTxt(et_desc), GsonUtil.getGson().toJson(xjContentPhotoList),
                userInfo.userName + "", userInfo.id + "", userInfo.enterpriseId + "", upDangerList);
        //审批信息
        List<SearchUserBarbarismRecord.ListBean> confirmList = new ArrayList<>();//审批信息
        List<SpecialOperatingVosRecord.ListBean> workers = fireUsers;
        //有隐患时没有审批信息，作业人员为空
        if (upDangerList != null && upDangerList.size() == 0) {
            // The fixed slots are added only when all three are set. They get sort 1 to 3 and
            // their display labels, and are placed ahead of the extra approvers.
            if (confirmUser1 != null && confirmUser2 != null && confirmUser3 != null) {
                confirmUser1.sort = 1;
                confirmUser1.showName = "生产单位负责人意见";
                confirmList.add(confirmUser1);
                confirmUser2.sort = 2;
                confirmUser2.showName = "安全部门审核意见";
                confirmList.add(confirmUser2);
                confirmUser3.sort = 3;
                confirmUser3.showName = "主管安全领导意见";
                confirmList.add(confirmUser3);
            }
            confirmList.addAll(confirmUsers);
            // lookUser is appended unless an approver with the same id and type is already in the
            // list. A null lookUser counts as found, so nothing is added.
            boolean findLookUser = lookUser == null;
            for (SearchUserBarbarismRecord.ListBean bean : confirmList) {
                if (!findLookUser && bean.id == lookUser.id && bean.type == lookUser.type) {
                    findLookUser = true;
                    break;
                }
            }
            if (!findLookUser) confirmList.add(lookUser);
        } else {
            if (fireUsers != null) workers = new ArrayList<>();
        }
        // Null when no site guardian bean was picked.
        String monitoringId = siteBean == null ? null : siteBean.id + "";//现场监护人
        // The leading 3 is the same type code this screen passes to its config, checklist,
        // assessment and policy requests. typePos + 1 turns the wheel index into the grade number.
        FireParamBean param = new FireParamBean(3, userInfo.enterpriseId,
                getTxt(et_work_num), 1, userInfo.id,
                userInfo.userName, sign2, getTxt(tv_start_time_ymd) + " " + getTxt(tv_start_time_hms),
                getTxt(tv_end_time_ymd) + " " + getTxt(tv_end_time_hms),
                typePos + 1, getTxt(et_work_place), "",
                getTxt(et_work_content), DateUtil.getNowTime(),
                typeDelayPosHour, workers, confirmList, monitoringId, tv_monitoring.getText().toString(), tv_counterpart.getText().toString(), et_assessment.getText().toString()
        );
        param.height = getTxt(et_height);
        param.dangerIdent = getTxt(et_danger_tag);
        param.tZyInspectTask = upLoadParamBean;
        param.zyDept = et_work_unit.getText().toString();
        param.zyDeptUserName = et_work_unit_charge.getText().toString();
        // Copy recipients are sent as a JSON array, or as null when there are none.
        param.copyInformation = ccUsers.size() == 0 ? null : GsonUtil.getGson().toJson(ccUsers);
        loadingDialog.show();
        HttpUtil.getInstance().addFireWork(param).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CommitsRecord commitsRecord) {
                loadingDialog.dismiss();
                // A null response or a non-success code keeps the form open so the user can submit
                // again.
                if (commitsRecord == null || commitsRecord.code != 1) {
                    DebugUtil.toast("网络异常~");

                } else {
                    DebugUtil.toast("创建成功~");
                    // Posts MainBus.JobTicket to EventBus subscribers, then closes the screen.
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
     * Removes by the row index captured in addCCView, then redraws so the numbering and the
     * add-button state follow.
     */
    private void removeCcUser(int index, View view) {
        ccUsers.remove(index);
        addCCView();
    }

    /**
     * Clears the mark on every other extra approver, then flips this one. addConfirmView then
     * clears the fixed-slot marks if this row ended up marked; for example, tapping an unmarked
     * row 2 leaves row 2 as the only mark.
     */
    private void toggleConfirmUserCheck(int index, SearchUserBarbarismRecord.ListBean bean, View v) {
        for (int i = 0; i < confirmUsers.size(); i++) {
            if (i != index) {
                SearchUserBarbarismRecord.ListBean bean1 = confirmUsers.get(i);
                bean1.isNeedCheck = 0;
            }
        }
        if (!v.isSelected()) {
            v.setSelected(true);
            bean.isNeedCheck = 1;
        } else {
            v.setSelected(false);
            bean.isNeedCheck = 0;
        }
        addConfirmView();
    }

    /**
     * Removes the worker and its row, then rebuilds all rows so the indices captured by the delete
     * listeners shift down with the list.
     */
    private void removeFireUser(int index, View v) {
        fireUsers.remove(index);
        ll_fire_users.removeViewAt(index);
        addFireView(null);
    }

    /**
     * Same pattern as removeFireUser: removes from the list and the layout, then rebuilds so the
     * captured indices and the numbering stay aligned.
     */
    private void removeConfirmUser(int pos, View view) {
        confirmUsers.remove(pos);
        ll_confirm_users.removeViewAt(pos);
        addConfirmView();
    }

    /**
     * Returns the trimmed text of an EditText or TextView, and null for anything else.
     */
    private String getTxt(Object o) {
        String str = null;
        if (o instanceof EditText) {
            str = ((EditText) o).getText().toString().trim();
        } else if (o instanceof TextView) {
            str = ((TextView) o).getText().toString().trim();
        }
        return str;
    }

    //选择确认人或监督确认人
    private void toConfirmOrLookUser(int type) {
        // type 1 asks for an approver and 2 for the supervising confirmer. Every pick returns with
        // request code 100, and isFireUser decides which slot receives it.
        Intent intent = new Intent(this, JobTicketUserActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(this);
    }

    private void toFireLookUser() {
        // Opens the list of special workers kept in the system. The pick returns with request code
        // 101 and result code 102.
        Intent intent = new Intent(this, JobTicketSpecialUserActivity.class);
        startActivityForResult(intent, 101);
        IntentUtil.startAnim(this);
    }

    //签名
    private void getSign(int type) {
        // A signature drawn in the bottom dialog is uploaded together with its type. The loading
        // dialog shown here is dismissed in onUploadResult, which also stores the result.
        YsBottomDialog bottomDialog = new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File file) {
                DebugUtil.logTest(TAG, "file size=" + file.length());
                loadingDialog.show();
                upLoadImg(file.getPath(), type);
            }

            @Override
            public void refue() {

            }
        });
        bottomDialog.show();
    }

    /**
     * Both dialog paths set isFireUser to 0 first, because addFireUser ignores calls made with any
     * other value.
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

    //获取集团下所有公司
    private void getSubEnterprisesAll() {
        // Loads every company of the user's group and maps each id and name into the
        // SubEnterpriseRecord beans the company picker expects. A failure or empty response leaves
        // companyList null, so getSubCompany requests it again.
        HttpUtil.getInstance().getSubEnterprisesAll("" + LoginUtil.getUserInfo().enterpriseId, "1")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SubEnterpriseAllRecord record) {
                if (record != null && record.code == 1 && record.object != null && record.object.size() > 0) {
                    ArrayList<SubEnterpriseRecord.ObjectBean> beanList = new ArrayList<>();
                    //转换为选择公司所需的数据
                    for (SubEnterpriseAllRecord.ObjectBean bean : record.object) {
                        SubEnterpriseRecord.ObjectBean bean1 = new SubEnterpriseRecord.ObjectBean();
                        bean1.subEnterId = bean.id;
                        bean1.subEnterName = bean.name;
                        beanList.add(bean1);
                    }
                    companyList = beanList;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Until the company list has loaded, a message shows and the list is requested again. With
     * exactly one company, the picker is skipped and the user list opens directly. The request code
     * is carried through to onActivityResult.
     */
    private void getSubCompany(int code) {
        if (companyList != null && companyList.size() > 0) {
            if (companyList.size() == 1) {
                SubEnterpriseRecord.ObjectBean bean = companyList.get(0);
                toOrgList(code, bean);
            } else {
                Intent intent = new Intent(this, CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent, code);
                IntentUtil.startAnim(this);
            }
        } else if (companyList == null) {
            DebugUtil.toast("网络异常~");
            getSubEnterprisesAll();
        }
    }

    //跳转选择用户，选中后回调onActivityResult
    private void toOrgList(int code, SubEnterpriseRecord.ObjectBean companyBean) {
        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", companyBean.subEnterId + "");
        intent.putExtra("enterpriseName", companyBean.subEnterName);
        startActivityForResult(intent, code);
        IntentUtil.startAnim(this);
    }

    private void getTimeLimit() {
        // Reads config entry (3, 6), a JSON array of grade and content pairs where content is an
        // hour count, into gradeList. It then recomputes the limit and end time through
        // updateLevel.
        HttpUtil.getInstance().selectByTypeAndId("" + LoginUtil.getUserInfo().enterpriseId, "3", "6")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(SelectByTypeAndIdRecord selectByTypeAndIdRecord) {
                // Cleared on any successful response, even one without usable content, so only
                // request errors block submission.
                timeLimitFailed = false;
                if (selectByTypeAndIdRecord != null && selectByTypeAndIdRecord.code == 1 && selectByTypeAndIdRecord.object != null && selectByTypeAndIdRecord.object.size() > 0) {
                    SelectByTypeAndIdRecord.ObjectBean bean = selectByTypeAndIdRecord.object.get(0);
                    if (!TextUtils.isEmpty(bean.content)) {
                        try {
                            // Cleared inside the parse step, so a response without content keeps
                            // the previous grades.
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

            @Override
            public void onError(Throwable e) {
                timeLimitFailed = true;
                DebugUtil.toast("获取作业时长失败，请重试！");
            }
        });
    }

    private void getAssessment(int code) {
        // Opens the risk assessment picker for type 3. The chosen items return with request code
        // 140.
        Intent intent = new Intent(this, JobTicketAssessmentActivity.class);
        intent.putExtra("types", 3);
        startActivityForResult(intent, code);
        IntentUtil.startAnim(this);
    }

    private void setYmd(boolean flag) {
        // flag:true开始，false结束
        String yms = flag ? startDate : endDate;
        // Splits the stored date into year, month and day parts for the calendar dialog. flag true
        // edits the start and false the end.
        String[] ymsArr = yms.split("-");
        showCalendarDialog(ymsArr, true, (view1, year, monthOfYear, dayOfMonth) -> onDatePicked(flag, view1, year, monthOfYear, dayOfMonth));
    }

    private void setTime(boolean flag) {
        String hms = flag ? startHms : endHms;
        // Parses the stored HH:mm:ss into three ints for the wheel's starting position. The string
        // needs three numeric parts, which initView, setEndDate and onTimePicked all supply.
        String[] split = hms.split(":");
        int h = Integer.parseInt(split[0]);
        int m = Integer.parseInt(split[1]);
        int s = Integer.parseInt(split[2]);
        new WheelViewHMSBottomDialog(this, h, m, s, (hourOfDay, minute, second, time_hour, time_minute, time_second) -> onTimePicked(flag, hourOfDay, minute, second, time_hour, time_minute, time_second)).show();
    }

    private void showVerify() {
        // Confirming closes the screen; dismissing keeps it open with an empty checklist.
        VerifyDialog bottomDialog = new VerifyDialog(this, "无检查内容，是否退出？", "确认", () -> finish());
        bottomDialog.show();
    }

    private void upLoadImg(String path, int type) {
        // Uploads under the hycg/ prefix. The callback carries the type so onUploadResult knows
        // which signature it received.
        QiNiuUploadUtil.upLoadImg(path, "hycg/", true,
                (s, info, response) -> onUploadResult(type, s, info, response), null);
    }

    private void showPolicies(int type, View view) {
        // Opens the regulations for type code 3 from the title-bar button.
        WorkUtil.zyPolicies("3", ElevatedWorkAddActivity.this);
    }

    /**
     * Stores the wheel choice, then recalculates the limit and end time. The user section is shown
     * only when every result contains 已检查; here 不涉及 alone does not count, unlike in
     * onEventCheckData.
     */
    private void setLevel(int pos, String typeTime) {
        typePos = pos;
        tv_level.setText(typeTime);
        updateLevel();
        fl_xj_layout.setVisibility(View.VISIBLE);
        boolean find = true;
        for (String result : xjResultList) {
            if (TextUtils.isEmpty(result) || !result.contains("已检查")) {
                find = false;
                break;
            }
        }
        fl_user_layout.setVisibility(find ? View.VISIBLE : View.GONE);
        setTitleNoChange(find);
    }

    /**
     * Looks up the hour limit for grade typePos + 1 and falls back to the first grade when none
     * matches; for example, typePos 2 with grades 1 to 3 picks grade 3's hours. If gradeList is
     * empty, limit stays null and parseInt throws. The catch absorbs that, leaving
     * typeDelayPosHour, the label and the end time unchanged.
     */
    private void updateLevel() {
        try {
            String limit = null;
            if (gradeList != null && gradeList.size() > 0) {
                for (int i = 0; i < gradeList.size(); i++) {
                    Pair<Integer, String> pair = gradeList.get(i);
                    if (pair.first == typePos + 1) {
                        limit = pair.second;
                        break;
                    }
                }
                if (TextUtils.isEmpty(limit)) {
                    limit = gradeList.get(0).second;
                }
            }
            typeDelayPosHour = Integer.parseInt(limit);
            tv_apply_time.setText(limit + "小时");
            setEndDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picker's month is zero-based, so month 0 and day 7 become -01-07. Changing the start
     * date also moves the end to start plus the limit; changing the end date sets only the end.
     */
    private void onDatePicked(boolean flag, DatePicker view1, int year, int month, int dayOfMonth) {
        String ms = String.valueOf(month + 1);
        if (ms.length() == 1) ms = "0" + ms;
        String ds = String.valueOf(dayOfMonth);
        if (ds.length() == 1) ds = "0" + ds;
        String str = year + "-" + ms + "-" + ds;
        if (flag) {
            startDate = str;
            tv_start_time_ymd.setText(startDate);
            setEndDate();
        } else {
            endDate = str;
            tv_end_time_ymd.setText(endDate);
        }
    }

    /**
     * The end is the start plus typeDelayPosHour hours, rolling into the next day when needed: a
     * start of 20:00:00 with an 8-hour limit ends at 04:00:00 the day after. A parse failure
     * leaves the end fields as they were.
     */
    private void setEndDate() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(startDate + " " + startHms);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.HOUR, typeDelayPosHour);
            String times = format.format(c.getTime());
            String[] array = times.split(" ");
            endDate = array[0];
            endHms = array[1];
            tv_end_time_ymd.setText(endDate);
            tv_end_time_hms.setText(endHms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the stored time from the wheel's string parts. A new start time also moves the end
     * through setEndDate.
     */
    private void onTimePicked(boolean flag, int hourOfDay, int minute, int second, String time_hour, String time_minute, String time_second) {
        String time = time_hour + ":" + time_minute + ":" + time_second;
        if (flag) {
            startHms = time;
            tv_start_time_hms.setText(startHms);
            setEndDate();
        } else {
            endHms = time;
            tv_end_time_hms.setText(endHms);
        }
    }

    /**
     * An empty key or a failed ResponseInfo ends with a toast and no state change. Type 1 is the
     * applicant signature: its key becomes sign2, and the loaded image takes the place of the
     * signature card.
     */
    private void onUploadResult(int type, String s, ResponseInfo info, JSONObject response) {
        if (TextUtils.isEmpty(s) || info == null || !info.isOK()) {
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
            return;
        }
        loadingDialog.dismiss();
        if (type == 1) {
            sign2 = s;
            card_signature_apply.setVisibility(View.GONE);
            iv_signature_apply.setVisibility(View.VISIBLE);
            GlideUtil.loadPic(this, s, -1, iv_signature_apply);
        }
    }

    /**
     * Runs on the main thread for each Risks event. It writes the item's result, photos,
     * description and danger at event.position into the parallel lists and the adapter's bean,
     * then redraws the list. A danger is tagged with source 高处作业 before it is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckData(MainBus.Risks event) {
        int position = event.position;
        String riskContent = event.riskContent;
        List<String> urlPath = event.urlPath;
        String strQk = event.strQk;
        HiddenDangers dan = event.dan;
        if (dan != null) {
            dan.source = "高处作业";
        }
        // position must be a valid checklist index, and these lists exist only after getDataOk.
        xjResultList.set(position, riskContent);
        xjContentPhotoList.set(position, urlPath);
        xjDescList.set(position, strQk);
        dangerList.set(position, dan);

        SelectByTypeAndIdRecord.ObjectBean bean = (SelectByTypeAndIdRecord.ObjectBean) adapter.getList().get(position);
        bean.inspectResult = riskContent;
        bean.inspectUrl = urlPath;
        bean.inspectDesc = strQk;
        bean.localList = event.resultLocal;
        bean.netList = event.resultNet;
        adapter.notifyDataSetChanged();
        //所有巡检项都已检查或不涉及
        boolean find = true;
        // Here an item counts as done if its result contains 已检查 or 不涉及. For example, [已检查, 不涉及]
        // shows the user section and the job-ticket label.
        for (String result : xjResultList) {
            if (TextUtils.isEmpty(result) || !(result.contains("已检查") || result.contains("不涉及"))) {
                find = false;
                break;
            }
        }
        fl_user_layout.setVisibility(find ? View.VISIBLE : View.GONE);
        setTitleNoChange(find);
    }

    /**
     * Matches the register call in init, so the destroyed activity stops receiving events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
