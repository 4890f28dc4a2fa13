/*
 * Collects and submits an application for the job ticket of work type 9, including its times,
 * people, risk assessment, checklist results, site photos and the applicant's signature. init
 * registers on EventBus, then initData asks the presenter for the checklist and requests the
 * per-grade hour limits, and initView fills the defaults. Picked people come back through
 * onActivityResult, sorted by request code and, for request 100, by the isFireUser flag. Checklist
 * results arrive as Risks events and are written by position into parallel lists that getDataOk
 * sizes. checkInfo validates everything in a fixed order, then posts one FireParamBean and closes
 * the screen when the server returns code 1.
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * 类说明  作业申请
 */

public class OtherWorkAddActivity extends JobTicketBaseActivity implements View.OnClickListener, JobTicketIView {
    private
    @ViewInject(id = R.id.scroll_view)
    NestedScrollView scroll_view;
    private
    @ViewInject(id = R.id.ll_root, needClick = true)
    LinearLayout ll_root;
    private
    @ViewInject(id = R.id.tv_title1)
    TextView tv_title1;
    private
    @ViewInject(id = R.id.et_work_num)
    EditText et_work_num;

    private
    @ViewInject(id = R.id.ll_start_time_ymd, needClick = true)
    LinearLayout ll_start_time_ymd;
    private
    @ViewInject(id = R.id.tv_start_time_ymd)
    TextView tv_start_time_ymd;
    private
    @ViewInject(id = R.id.ll_start_time_hms, needClick = true)
    LinearLayout ll_start_time_hms;
    private
    @ViewInject(id = R.id.tv_start_time_hms)
    TextView tv_start_time_hms;
    private
    @ViewInject(id = R.id.ll_end_time_ymd, needClick = true)
    LinearLayout ll_end_time_ymd;
    private
    @ViewInject(id = R.id.tv_end_time_ymd)
    TextView tv_end_time_ymd;
    private
    @ViewInject(id = R.id.ll_end_time_hms, needClick = true)
    LinearLayout ll_end_time_hms;
    private
    @ViewInject(id = R.id.tv_end_time_hms)
    TextView tv_end_time_hms;
    private
    @ViewInject(id = R.id.tv_title2)
    TextView tv_title2;
    private
    @ViewInject(id = R.id.ll_cc_users)
    LinearLayout ll_cc_users;
    private
    @ViewInject(id = R.id.tv_add_cc_user, needClick = true)
    TextView tv_add_cc_user;

    /**
     * Shows the chosen on-site guardian's name; checkInfo refuses to submit while this text is
     * empty, and the text is sent as it stands.
     */
    private
    @ViewInject(id = R.id.tv_monitoring)
    TextView tv_monitoring;
    private
    @ViewInject(id = R.id.ll_monitoring, needClick = true)
    LinearLayout ll_monitoring;
    /**
     * Only the displayed name of the counterpart is kept; onActivityResult for request 130 stores
     * no bean, so the text is all that is submitted.
     */
    private
    @ViewInject(id = R.id.tv_counterpart)
    TextView tv_counterpart;
    private
    @ViewInject(id = R.id.ll_counterpart, needClick = true)
    LinearLayout ll_counterpart;
    private
    @ViewInject(id = R.id.et_assessment)
    EditText et_assessment;
    /**
     * Opens the risk-assessment picker under request code 140, whose result is written into
     * et_assessment.
     */
    private
    @ViewInject(id = R.id.iv_assessment, needClick = true)
    ImageView iv_assessment;
    private
    @ViewInject(id = R.id.ll_assessment)
    LinearLayout ll_assessment;

    private
    @ViewInject(id = R.id.tv_title3)
    TextView tv_title3;
    private
    @ViewInject(id = R.id.et_work_place)
    EditText et_work_place;

    private
    @ViewInject(id = R.id.tv_title4)
    TextView tv_title4;
    private
    @ViewInject(id = R.id.et_work_type)
    EditText et_work_type;

    private
    @ViewInject(id = R.id.tv_title5)
    TextView tv_title5;
    private
    @ViewInject(id = R.id.et_work_content)
    EditText et_work_content;

    private
    @ViewInject(id = R.id.tv_title6)
    TextView tv_title6;
    /**
     * Holds three image slots; openCamera records which slot a new photo is for, and checkInfo
     * reads the slots through getLocalUpList.
     */
    private

    @ViewInject(id = R.id.img_video)
    ImgVideoLayout img_video;

    private
    @ViewInject(id = R.id.ll_fire_users)
    LinearLayout ll_fire_users;

    private
    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;
    private
    @ViewInject(id = R.id.fl_xj_layout)
    FrameLayout fl_xj_layout;

    private
    @ViewInject(id = R.id.fl_user_layout)
    FrameLayout fl_user_layout;

    private
    @ViewInject(id = R.id.tv_title8)
    TextView tv_title8;
    private
    @ViewInject(id = R.id.ll_confirm_users)
    LinearLayout ll_confirm_users;
    /**
     * These three fixed selectors are cleared by addConfirmView whenever any listed approver is
     * flagged, so they never appear selected alongside a row flag.
     */
    private
    @ViewInject(id = R.id.iv_confirm_users_sel1, needClick = true)
    ImageView iv_confirm_users_sel1;
    private
    @ViewInject(id = R.id.iv_confirm_users_sel2, needClick = true)
    ImageView iv_confirm_users_sel2;
    private
    @ViewInject(id = R.id.iv_confirm_users_sel3, needClick = true)
    ImageView iv_confirm_users_sel3;
    private
    @ViewInject(id = R.id.tv_confirm_users1, needClick = true)
    TextView tv_confirm_users1;
    private
    @ViewInject(id = R.id.tv_confirm_users2, needClick = true)
    TextView tv_confirm_users2;
    private
    @ViewInject(id = R.id.tv_confirm_users3, needClick = true)
    TextView tv_confirm_users3;
    private
    @ViewInject(id = R.id.tv_add_confirm_user, needClick = true)
    TextView tv_add_confirm_user;
    private
    @ViewInject(id = R.id.et_desc)
    EditText et_desc;
    private
    @ViewInject(id = R.id.card_signature_apply, needClick = true)
    CardView card_signature_apply;
    private
    @ViewInject(id = R.id.iv_signature_apply)
    CustomShapeImageView iv_signature_apply;
    /**
     * Shows the allowed work duration in hours as computed by updateLevel.
     */
    private
    @ViewInject(id = R.id.tv_apply_time)
    TextView tv_apply_time;
    private
    @ViewInject(id = R.id.tv_commit, needClick = true)
    TextView tv_commit;

    private
    @ViewInject(id = R.id.tv_look_user, needClick = true)
    TextView tv_look_user;

    private
    @ViewInject(id = R.id.tv_add_fire_user, needClick = true)
    TextView tv_add_fire_user;

    /**
     * Loads the checklist and reports back through the JobTicketIView callbacks getDataOk,
     * getDataNone and getDataError.
     */
    private JobTicketPresenter presenter;
    private JobTicketAdapter adapter;
    /**
     * The four xj lists and dangerList are parallel, with one slot per checklist item in adapter
     * order; getDataOk creates them and onEventCheckData overwrites a slot by position.
     */
    private List<String> xjContentList;
    private List<String> xjResultList;
    private List<List<String>> xjContentPhotoList;
    private List<String> xjDescList;
    /**
     * Index of the image slot the camera was last opened for; onActivityResult places the returned
     * photo in this slot.
     */
    private int icPos = 0;

    /**
     * nowDate is built without zero padding, so a single-digit month or day appears as one digit;
     * setEndDate's parser still reads it.
     */
    private String nowDate;
    private String nowHms;
    private String startDate;
    private String endDate;
    private String startHms;
    private String endHms;

    /**
     * Routes user-picker results: 1 adds to confirmUsers and 2 sets lookUser. The fire-user path
     * sets it to 0, and addFireUser only acts when it is 0.
     */
    private int isFireUser;//1是确认人，2是监管人

    private List<SearchUserBarbarismRecord.ListBean> confirmUsers;
    private List<SearchUserBarbarismRecord.ListBean> ccUsers;
    private List<SpecialOperatingVosRecord.ListBean> fireUsers;

    /**
     * Zero-based grade index; updateLevel looks up grade typePos + 1 (3 by default), and the same
     * value is submitted.
     */
    private int typePos = 2;
    /**
     * Maximum work duration in hours. It stays 0 until updateLevel parses a value, and it drives
     * both setEndDate and the duration check in checkInfo.
     */
    private int typeDelayPosHour;
    /**
     * Set when the hour-limit request fails; checkInfo then blocks submission and requests the
     * limits again.
     */
    private boolean timeLimitFailed;
    /**
     * Pairs of grade number and hour text parsed from the time-limit response.
     */
    private List<Pair<Integer, String>> gradeList;
    private List<HiddenDangers> dangerList;
    /**
     * Supervising confirmer; checkInfo requires it only when every checklist result says 已检查, and
     * submission adds it to the approvers if not already there.
     */
    private SearchUserBarbarismRecord.ListBean lookUser;

    /**
     * Stays null until the sub-enterprise request returns a non-empty list, which is how
     * getSubCompany tells that it has not loaded.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

    private SearchUserBarbarismRecord.ListBean siteBean;//现场监护人
    /**
     * Upload key of the applicant's signature image, set by upLoadImg; checkInfo refuses to submit
     * while it is empty.
     */
    private String sign2;
    private LoadingDialog loadingDialog;
    public static final String TAG = "OtherWorkAddActivity";

    @Override
    protected void bindMVP() {
        // The presenter gets this activity as its view, so its results arrive in the
        // JobTicketIView methods below.
        presenter = new JobTicketPresenter(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.other_work_add_activity;
    }

    @Override
    public void init() {
        // gradeList must exist before getTimeLimit runs in initData, because its callback clears
        // and refills it.
        gradeList = new ArrayList<>();
        setTitleStr("其他作业");
        // Registration is paired with the unregister in onDestroy; onEventCheckData only receives
        // Risks events while registered.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(OtherWorkAddActivity.this, -1, null);

    }

    @Override
    public void initData() {
        // Asks for the checklist of work type 9; the result lands in getDataOk, getDataNone or
        // getDataError.
        presenter.getListContent(9, 1);
        getTimeLimit();
    }

    @Override
    public void initView() {
        // The single right-hand text button opens the policy list for work type 9.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING,
                Arrays.asList("政策法规"), (positions, views) -> {
                    showWorkPolicies(positions, views);
                });
        try {
            // The default work number is the current time as fourteen digits, year down to
            // seconds, which the user may edit.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            et_work_num.setText(format.format(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        // The month is stored with the +1 because Calendar.MONTH counts from zero.
        nowDate = calendar.get(Calendar.YEAR) + "-"
                + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
        startDate = nowDate;
        endDate = nowDate;

        tv_start_time_ymd.setText(nowDate);
        tv_end_time_ymd.setText(startDate);

        // Default start is the next full hour and end the hour after. At hour 9 this gives
        // 10:00:00 and 11:00:00, and at hour 7 the padding gives 08:00:00 and 09:00:00. From hour
        // 22 on, either sum passes 23, so both are pinned to 22:00:00 and 23:00:00 to stay on the
        // same day.
        int time = calendar.get(Calendar.HOUR_OF_DAY);
        int time2 = time + 1;
        int time3 = time + 2;
        if (time2 > 23 || time3 > 23) {
            time2 = 22;
            time3 = 23;
        }
        String time2Str = String.valueOf(time2);
        String time3Str = String.valueOf(time3);
        if (time2Str.length() == 1) {
            time2Str = "0" + time2Str;
        }
        if (time3Str.length() == 1) {
            time3Str = "0" + time3Str;
        }
        startHms = time2Str + ":00:00";
        endHms = time3Str + ":00:00";
        nowHms = startHms;
        tv_start_time_hms.setText(startHms);
        tv_end_time_hms.setText(endHms);

        // The first callback receives the slot position to fill from the camera; the second
        // receives an image url to show in the gallery.
        img_video.setLocalPick(this, "其他作业", (position) -> {
            openCamera(position);
        }, (url) -> {
            openGallery(url);
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobTicketAdapter(this);
        recycler_view.setAdapter(adapter);
        // Until every checklist item is done the commit button reads 提交数据; onEventCheckData
        // switches it to 提交作业票.
        setTitleNoChange(false);

        confirmUsers = new ArrayList<>();
        ccUsers = new ArrayList<>();

        // Preloads the companies that getSubCompany needs for every user picker except the
        // approver and supervisor pickers.
        getSubEnterprisesAll();
    }

    private void getTimeLimit() {
        LoginRecord.object object = LoginUtil.getUserInfo();
        // Requests the hour limits for the user's enterprise, work type 9 and kind 6.
        HttpUtil.getInstance().selectByTypeAndId("" + object.enterpriseId, "9", "6")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SelectByTypeAndIdRecord selectByTypeAndIdRecord) {
                        // Any successful response clears the failure flag, even one whose code is
                        // not 1 and leaves gradeList as it was.
                        timeLimitFailed = false;
                        if (selectByTypeAndIdRecord != null && selectByTypeAndIdRecord.code == 1) {
                            ArrayList<SelectByTypeAndIdRecord.ObjectBean> objectBeans = selectByTypeAndIdRecord.object;
                            if (objectBeans != null && objectBeans.size() > 0) {
                                SelectByTypeAndIdRecord.ObjectBean objectBean = objectBeans.get(0);
                                // Only the first record is read. Its content is a JSON array of
                                // objects with grade and content, each kept as a pair. A parse
                                // error leaves the entries read so far, and updateLevel still runs
                                // with them.
                                if (!TextUtils.isEmpty(objectBean.content)) {
                                    try {
                                        gradeList.clear();
                                        JSONArray array = new JSONArray(objectBean.content);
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
                        // Only a transport error sets the flag; checkInfo then retries this
                        // request on the next submit.
                        timeLimitFailed = true;
                        DebugUtil.toast("获取作业时长失败，请重试！");
                    }
                });
    }

    private void getSubEnterprisesAll() {
        LoginRecord.object object = LoginUtil.getUserInfo();
        HttpUtil.getInstance().getSubEnterprisesAll("" + object.enterpriseId, "1")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SubEnterpriseAllRecord record) {
                        // Each company is copied into the parcelable SubEnterpriseRecord bean
                        // shape, so the list can be passed whole to CompanyListUserActivity. An
                        // empty or failed response leaves companyList null.
                        if (record != null && record.code == 1) {
                            ArrayList<SubEnterpriseAllRecord.ObjectBean> objectBeans = record.object;
                            if (objectBeans != null && objectBeans.size() > 0) {
                                ArrayList<SubEnterpriseRecord.ObjectBean> objectBeans1 = new ArrayList<>();
                                for (SubEnterpriseAllRecord.ObjectBean objectBean : record.object) {
                                    SubEnterpriseRecord.ObjectBean bean = new SubEnterpriseRecord.ObjectBean();
                                    bean.subEnterId = objectBean.id;
                                    bean.subEnterName = objectBean.name;
                                    objectBeans1.add(bean);
                                }
                                companyList = objectBeans1;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void toDetail(int position, int size, SelectByTypeAndIdRecord.ObjectBean item) {
        try {
            Intent intent = new Intent(this, JobTicketDetailCheckActivity.class);
            intent.putExtra("model", 0);
            intent.putExtra("position", position);
            intent.putExtra("size", size);
            intent.putExtra("bean", item);
            intent.putExtra("danger", dangerList.get(position));
            startActivityForResult(intent, 200);
            IntentUtil.startAnim(this);
        } catch (Exception e) {
            DebugUtil.toast("请重新录入~");
            finish();
        }
    }

    @Override
    public void getDataOk(ArrayList<SelectByTypeAndIdRecord.ObjectBean> list) {
        fl_xj_layout.setVisibility(View.VISIBLE);
        fl_user_layout.setVisibility(View.GONE);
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

    @Override
    public void getDataNone(String message) {
        DebugUtil.toast(message);
        fl_xj_layout.setVisibility(View.GONE);
        fl_user_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataError(String error) {
        DebugUtil.toast(error);
        fl_xj_layout.setVisibility(View.GONE);
        fl_user_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds every approver row from confirmUsers, numbering the labels from 1. Each row's
     * delete and flag listeners capture their index, which is why the whole list is redrawn after
     * any change rather than patched.
     */
    private void addConfirmView() {
        boolean isEmptyNeedCheck = confirmUsers.size() > 0 && confirmUsers.stream().anyMatch(it -> it.isNeedCheck == 1);
        if (isEmptyNeedCheck) {
            iv_confirm_users_sel1.setSelected(false);
            iv_confirm_users_sel2.setSelected(false);
            iv_confirm_users_sel3.setSelected(false);
        }
        ll_confirm_users.removeAllViews();
        for (int i = 0; i < confirmUsers.size(); i++) {
            final int position = i;
            SearchUserBarbarismRecord.ListBean user = confirmUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null, false);
            ((TextView) view.findViewById(R.id.tv_name)).setText("审批人" + (i + 1) + "：" + user.userName);
            view.findViewById(R.id.iv_delete).setOnClickListener(view1 -> {
                deleteConfirmUser(position, view1);
            });
            View iv_sel = view.findViewById(R.id.iv_sel);
            iv_sel.setSelected(user.isNeedCheck == 1 ? true : false);
            iv_sel.setOnClickListener(view1 -> {
                toggleConfirmUserCheck(position, user, view1);
            });
            ll_confirm_users.addView(view);
        }
    }

    /**
     * Rebuilds the carbon-copy rows with the flag selector hidden. After the rebuild, three or
     * more rows disable and grey the add button, and fewer re-enable it, so the picker caps the
     * list at three.
     */
    private void addCCView() {
        ll_cc_users.removeAllViews();
        for (int i = 0; i < ccUsers.size(); i++) {
            final int position = i;
            SearchUserBarbarismRecord.ListBean user = ccUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null, false);
            ((TextView) view.findViewById(R.id.tv_name)).setText("抄送人" + (i + 1) + "：" + user.userName);
            view.findViewById(R.id.iv_sel).setVisibility(View.GONE);
            view.findViewById(R.id.iv_delete).setOnClickListener(view1 -> {
                deleteCcUser(position, view1);
            });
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
     * Works only on the fire-user path, where isFireUser is 0. The list is created on first use,
     * and a person whose name equals one already listed is refused with a toast rather than added
     * twice.
     */
    private void addFireUser(SpecialOperatingVosRecord.ListBean user) {
        if (isFireUser == 0) {
            if (fireUsers != null) {
                boolean isContain = false;
                for (SpecialOperatingVosRecord.ListBean user1 : fireUsers) {
                    if (user1.name.equals(user.name)) {
                        isContain = true;
                        break;
                    }
                }
                if (!isContain) {
                    fireUsers.add(user);
                    addFireView(user);
                } else {
                    DebugUtil.toast("已经添加过了~");
                }
            } else {
                fireUsers = new ArrayList<>();
                fireUsers.add(user);
                addFireView(user);
            }
        }
    }

    /**
     * Redraws all worker rows from fireUsers, showing 暂无 for a missing work kind or certificate
     * number. Each delete listener captures its row index.
     */
    private void addFireView(SpecialOperatingVosRecord.ListBean user) {
        ll_fire_users.removeAllViews();
        for (int i = 0; i < fireUsers.size(); i++) {
            final int position = i;
            SpecialOperatingVosRecord.ListBean user1 = fireUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_special_item, null, false);
            ((TextView) view.findViewById(R.id.tv_name)).setText("姓名：" + user1.name);
            ((TextView) view.findViewById(R.id.tv_kind)).setText("工种：" + (TextUtils.isEmpty(user1.workKind) ? "暂无" : user1.workKind));
            ((TextView) view.findViewById(R.id.tv_num)).setText("证件号：" + (TextUtils.isEmpty(user1.certNum) ? "暂无" : user1.certNum));
            view.findViewById(R.id.iv_delete).setOnClickListener(view1 -> {
                deleteFireUser(position, view1);
            });
            ll_fire_users.addView(view);
        }
    }

    private void closeSoft() {
        // Waits 300 ms before hiding the keyboard, so the hide runs after the dialog callback has
        // returned.
        scroll_view.postDelayed(() -> {
            dismissSoftKeyboard();
        }, 300);
    }

    private void getAssessment(int requestCode) {
        Intent intent = new Intent(this, JobTicketAssessmentActivity.class);
        // Asks for the assessment items of work type 9; the chosen items come back under the
        // caller's request code, which is 140.
        intent.putExtra("types", 9);
        startActivityForResult(intent, requestCode);
        IntentUtil.startAnim(this);
    }

    private void getFireUser() {
        // Both paths set isFireUser to 0 first, because addFireUser ignores every other value:
        // typing a person adds them at once, and choosing from the system opens the special-user
        // picker under request 101.
        FireUserInPutDialog dialog = new FireUserInPutDialog(this, new FireUserInPutDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick(SpecialOperatingVosRecord.ListBean bean) {
                isFireUser = 0;
                addFireUser(bean);
                closeSoft();
            }

            @Override
            public void onSelSystemClick() {
                isFireUser = 0;
                toFireLookUser();
                closeSoft();
            }
        });
        dialog.show();
    }

    private void getSign(int type) {
        // A finished signature file is uploaded with the loading dialog shown; upLoadImg dismisses
        // it on both success and failure. Refusing does nothing.
        YsBottomDialog dialog2 = new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File file) {
                DebugUtil.logTest("OtherWorkAddActivity", "file size=" + file.length());
                loadingDialog.show();
                upLoadImg(file.getPath(), type);
            }

            @Override
            public void refue() {
            }
        });
        dialog2.show();
    }

    /**
     * Until the sub-enterprise list has loaded, a message shows and the list is requested again.
     * With a single company the company picker is skipped.
     */
    private void getSubCompany(int requestCode) {
        if (companyList != null && companyList.size() > 0) {
            if (companyList.size() == 1) {
                toOrgList(requestCode, companyList.get(0));
            } else {
                Intent intent = new Intent(this, CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent, requestCode);
                IntentUtil.startAnim(this);
            }
        } else if (companyList == null) {
            DebugUtil.toast("网络异常~");
            getSubEnterprisesAll();
        }
    }

    private void deleteConfirmUser(int position, View view1) {
        // The list is shortened before the rebuild, so addConfirmView renumbers the labels and
        // rebinds the row indexes to the new order.
        confirmUsers.remove(position);
        ll_confirm_users.removeViewAt(position);
        addConfirmView();
    }

    private void toggleConfirmUserCheck(int position, SearchUserBarbarismRecord.ListBean user, View view1) {
        // Keeps at most one approver flagged. Others are cleared first, then this one toggles; for
        // example, with the first approver flagged, tapping the second sets the first to 0 and the
        // second to 1.
        for (int j = 0; j < confirmUsers.size(); j++) {
            if (j != position) {
                confirmUsers.get(j).isNeedCheck = 0;
            }
        }
        if (!view1.isSelected()) {
            view1.setSelected(true);
            user.isNeedCheck = 1;
        } else {
            view1.setSelected(false);
            user.isNeedCheck = 0;
        }

        addConfirmView();
    }

    private void deleteCcUser(int position, View view1) {
        // The rebuild also re-enables the add button once fewer than three carbon-copy users
        // remain.
        ccUsers.remove(position);
        addCCView();
    }

    private void deleteFireUser(int position, View view1) {
        fireUsers.remove(position);
        ll_fire_users.removeViewAt(position);
        addFireView(null);
    }

    private void dismissSoftKeyboard() {
        KeyBoardUtil.dismissSoftKeyboard(this);
    }

    private void showWorkPolicies(int positions, View views) {
        WorkUtil.zyPolicies("9", this);
    }

    private void openCamera(int index) {
        // The slot index must be stored before the picker opens, because the photo path comes back
        // later in onActivityResult without it.
        icPos = index;
        SmartMediaPicker.Builder photoPicker = SmartMediaPicker.builder(this);
        photoPicker.withMediaPickerType(MediaPickerEnum.CAMERA);
        photoPicker.build().show();
    }

    private void setEndDate() {
        // End is start plus the allowed hours, and the date may roll over. With start 22:00:00 and
        // an 8-hour limit the end becomes 06:00:00 on the next day. The formatted result is
        // zero-padded and split on its space into date and time. A parse failure leaves the end
        // fields unchanged.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(startDate + " " + startHms);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.HOUR, typeDelayPosHour);

            Date newDate = calendar.getTime();
            String dateStr = format.format(newDate);
            String[] dateArr = dateStr.split(" ");
            endDate = dateArr[0];
            endHms = dateArr[1];
            tv_end_time_ymd.setText(endDate);
            tv_end_time_hms.setText(endHms);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setTime(boolean isStart) {
        // The current time of the chosen side is split on ':' to preset the wheel; the picked
        // hour, minute and second are joined with ':' as received.
        String hms = isStart ? startHms : endHms;
        String[] temp = hms.split(":");

        int hour = Integer.parseInt(temp[0]);
        int minute = Integer.parseInt(temp[1]);
        int second = Integer.parseInt(temp[2]);
        WheelViewHMSBottomDialog dialog = new WheelViewHMSBottomDialog(this,
                hour, minute, second, (type1, type2, type3, type4, type5, type6) -> {
            String time = type4 + ":" + type5 + ":" + type6;
            if (isStart) {
                startHms = time;
                tv_start_time_hms.setText(startHms);
                // Changing the start moves the end to start plus the limit, while changing the end
                // touches nothing else.
                setEndDate();
            } else {
                endHms = time;
                tv_end_time_hms.setText(endHms);
            }
        });
        dialog.show();
    }

    private void setTitleNoChange(boolean ifNoChange) {
        if (ifNoChange) {
            tv_commit.setText("提交作业票");
        } else {
            tv_commit.setText("提交数据");
        }
    }

    private void setYmd(boolean isStart) {
        // The picker's month counts from zero, hence the +1. Month and day are padded to two
        // digits before the date is stored, and a new start date recomputes the end.
        String ymd = isStart ? startDate : endDate;
        String[] temp = ymd.split("-");
        showCalendarDialog(temp, true, (view, year, monthOfYear, dayOfMonth) -> {
            String month = String.valueOf(monthOfYear + 1);
            if (month.length() == 1) {
                month = "0" + month;
            }
            String day = String.valueOf(dayOfMonth);
            if (day.length() == 1) {
                day = "0" + day;
            }
            String date = year + "-" + month + "-" + day;
            if (isStart) {
                startDate = date;
                tv_start_time_ymd.setText(startDate);
                setEndDate();
            } else {
                endDate = date;
                tv_end_time_ymd.setText(endDate);
            }
        });
    }

    private void openGallery(String url) {
        GalleryUtil.toGallery(this, url, img_video);
    }

    private void toConfirmOrLookUser(int type) {
        // Request 100 returns with result 101; which field receives the person depends on
        // isFireUser, set by the caller just before this call.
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

    private void toOrgList(int requestCode, SubEnterpriseRecord.ObjectBean data) {
        // Forwards the caller's request code, so the picked person lands in the onActivityResult
        // branch for cc users, guardian or counterpart.
        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", "" + data.subEnterId);
        intent.putExtra("enterpriseName", data.subEnterName);
        startActivityForResult(intent, requestCode);
        IntentUtil.startAnim(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            // The media picker is asked first for every request code; only when it returns no path
            // do the request-code branches run. A photo is kept only with a network connection or
            // when the image view is in offline mode.
            List<String> pathList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
            if (pathList != null && pathList.size() > 0) {
                String fileName = pathList.get(0);
                if (JudgeNetUtil.hasNetWithWiFiOr4G(this) || img_video.isOffLineModel()) {
                    img_video.setLocalImgByIndex(icPos, fileName, true);
                } else {
                    DebugUtil.toast("请检查网络~");
                }
            } else if (requestCode == 100 && resultCode == 101) {
                // Approvers are deduplicated by id, while the supervisor slot is simply replaced.
                if (data != null) {
                    SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                    if (isFireUser == 1) {
                        boolean isContain = false;
                        for (SearchUserBarbarismRecord.ListBean user : confirmUsers) {
                            if (user.id == bean.id) {
                                isContain = true;
                                break;
                            }
                        }
                        if (!isContain) {
                            confirmUsers.add(bean);
                            addConfirmView();
                        } else {
                            DebugUtil.toast("已经添加过了~");
                        }
                    } else if (isFireUser == 2) {
                        lookUser = bean;
                        tv_look_user.setText(bean.userName);
                    }
                }
            } else if (requestCode == 101 && resultCode == 102) {
                // A worker picked from the system goes through the same name check as a typed one.
                SpecialOperatingVosRecord.ListBean bean = data.getParcelableExtra("bean");
                addFireUser(bean);
            } else if (requestCode == 120 && resultCode == 101) {
                if (data != null) {
                    SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                    // The guardian bean is kept because its id is submitted along with the
                    // displayed name.
                    siteBean = bean;
                    tv_monitoring.setText(bean.userName);
                }
            } else if (requestCode == 130 && resultCode == 101) {
                if (data != null) {
                    SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                    tv_counterpart.setText(bean.userName);
                }
            } else if (requestCode == 150 && resultCode == 101) {
                if (data != null) {
                    SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                    // Carbon-copy users are deduplicated by id. A user whose userId is 0 gets
                    // their id copied into it, so the JSON sent in copyInformation carries a
                    // usable userId.
                    boolean isContain = false;
                    for (SearchUserBarbarismRecord.ListBean user : ccUsers) {
                        if (user.id == bean.id) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        if (bean.userId == 0) {
                            bean.userId = bean.id;
                        }
                        ccUsers.add(bean);
                        addCCView();
                    } else {
                        DebugUtil.toast("已经添加过了~");
                    }
                }
            } else if (requestCode == 140 && resultCode == 101) {
                if (data == null) {
                    return;
                }
                // The chosen assessment items are joined by commas, so items A and B become "A,B";
                // no items give an empty field.
                ArrayList<SelectByTypeAndIdRecord.ObjectBean> list = data.getParcelableArrayListExtra("result");

                StringBuffer sb = new StringBuffer();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i != 0) {
                            sb.append(",");
                        }
                        sb.append(list.get(i).content);
                    }
                }
                et_assessment.setText(sb.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The cc, guardian and counterpart pickers share one company-first flow and differ only in
        // request code; the approver and supervisor pickers set isFireUser before launching.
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
            case R.id.tv_add_cc_user:
                getSubCompany(150);
                break;
            case R.id.ll_monitoring:
                getSubCompany(120);
                break;
            case R.id.ll_counterpart:
                getSubCompany(130);
                break;
            case R.id.iv_assessment:
                getAssessment(140);
                break;
            case R.id.tv_add_confirm_user:
                isFireUser = 1;
                toConfirmOrLookUser(1);
                break;
            case R.id.card_signature_apply:
                getSign(1);
                break;
            case R.id.tv_look_user:
                isFireUser = 2;
                toConfirmOrLookUser(2);
                break;
            case R.id.tv_add_fire_user:
                getFireUser();
                break;
            case R.id.tv_commit:
                checkInfo();
                break;
        }
    }

    private void checkInfo() {

        // Checks run in a fixed order and the first failure shows its toast and stops the
        // submission.
        if (TextUtils.isEmpty(et_work_num.getText().toString().trim())) {
            DebugUtil.toast("请输入作业编号！");
            return;
        }
        String startTimeYMD = tv_start_time_ymd.getText().toString();
        // A date shown with 0000 in it counts as not chosen.
        if (startTimeYMD.contains("0000")) {
            DebugUtil.toast("请选择开始作业年月日！");
            return;
        }
        String endTimeYMD = tv_end_time_ymd.getText().toString();
        if (endTimeYMD.contains("0000")) {
            DebugUtil.toast("请选择结束作业年月日！");
            return;
        }
        //验证时间
        String timeStart = startTimeYMD + " " + tv_start_time_hms.getText().toString();
        String timeEnd = endTimeYMD + " " + tv_end_time_hms.getText().toString();
        // Both sides are built from the displayed date and time text, so what the user sees is
        // what is compared.
        long dateToStart = DateUtil.getStringToDateh(timeStart);
        long dateToEnd = DateUtil.getStringToDateh(timeEnd);
        if (dateToEnd < dateToStart) {
            DebugUtil.toast("结束时间不能早于开始时间！");
            return;
        }
        // A failed limit request blocks submission and is retried here, since the duration check
        // below needs typeDelayPosHour.
        if (timeLimitFailed) {
            DebugUtil.toast("获取作业时长失败，请重试！");
            getTimeLimit();
            return;
        }
        // The limit is converted to milliseconds; with 8 hours that is 28,800,000, so a start at
        // 09:00:00 and an end at 18:00:00, nine hours apart, is refused.
        if ((dateToEnd - dateToStart) > typeDelayPosHour * 60 * 60 * 1000) {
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
        if (TextUtils.isEmpty(et_work_type.getText().toString().trim())) {
            DebugUtil.toast("请输入作业方式！");
            return;
        }
        if (TextUtils.isEmpty(et_work_content.getText().toString().trim())) {
            DebugUtil.toast("请输入作业内容！");
            return;
        }

        //验证巡检信息
        boolean isAllCheck = false; //存在未检查项
        // Every checklist item must have some result. isAllCheck turns true as soon as one result
        // lacks 已检查, and that skips the people checks below.
        for (String result : xjResultList != null ? xjResultList : new ArrayList<String>()) {
            if (TextUtils.isEmpty(result)) {
                DebugUtil.toast("请完成所有巡检信息巡检项！");
                return;
            }
            if (!isAllCheck && !result.contains("已检查")) {
                isAllCheck = true;
            }
        }
        //验证视图是否为空
        ArrayList<String> localUpList = img_video.getLocalUpList();
        // When the image view reports exactly three slots and all are empty, at least one site
        // photo is demanded.
        if (localUpList != null && localUpList.size() == 3) {
            if (TextUtils.isEmpty(localUpList.get(0)) && TextUtils.isEmpty(localUpList.get(1)) &&
                    TextUtils.isEmpty(localUpList.get(2))) {
                DebugUtil.toast("请选择现场视图！");
                return;
            }
        }
        // Workers, approvers, the supervisor and carbon-copy users are demanded only when every
        // checklist result contains 已检查.
        if (!isAllCheck) {
            //验证人员
            if (fireUsers == null || fireUsers.size() == 0) {
                DebugUtil.toast("请选择作业人！");
                return;
            }
            if (confirmUsers == null || confirmUsers.size() == 0) {
                DebugUtil.toast("请选择审批人！");
                return;
            }
            if (lookUser == null) {
                DebugUtil.toast("请选择监督确认人！");
                return;
            }
            if (ccUsers == null || ccUsers.size() == 0) {
                DebugUtil.toast("请选择抄送人！");
                return;
            }
        }
        //验证电子签名
        if (TextUtils.isEmpty(sign2)) {
            DebugUtil.toast("请添加申请人签名！");
            return;
        }
        // The logged-in user supplies the applicant name, id and enterprise for both request
        // beans.
        LoginRecord.object user = LoginUtil.getUserInfo();

        // Drops the null slots left for items that recorded no hidden danger, so afterwards the
        // copy holds only real dangers. A copy is shrunk, so dangerList keeps one slot per item.
        List<HiddenDangers> dangers = dangerList == null ? new ArrayList<HiddenDangers>() : new ArrayList<HiddenDangers>(dangerList);
        for (Iterator<HiddenDangers> iterator = dangers.iterator(); iterator.hasNext(); ) {
            HiddenDangers danger = iterator.next();
            if (danger == null) {
                iterator.remove();

            }
        }
        // The checklist travels as JSON strings of the parallel lists, still one slot per item,
        // together with the site photos, the free description and the copied danger list.
        UpLoadParamBean tZyInspectTask = new UpLoadParamBean(GsonUtil.getGson().toJson(xjContentList),
                GsonUtil.getGson().toJson(xjResultList), GsonUtil.getGson().toJson(localUpList),
                GsonUtil.getGson().toJson(xjDescList), getTxt(et_desc),
                GsonUtil.getGson().toJson(xjContentPhotoList), user.userName + "", user.id + "", user.enterpriseId + "",
                dangers);
        List<SearchUserBarbarismRecord.ListBean> confirmTemp = new ArrayList<>();
        // With no dangers, the approvers are sent plus the supervising confirmer. The confirmer, if
        // picked, is appended only if no approver already has the same id and type. With dangers, no
        // approvers and an empty fire user list are sent.
        List<SpecialOperatingVosRecord.ListBean> workers = fireUsers;
        // The check on dangers.size() == 0 decides between the normal approval path and the
        // hidden-danger path.
        if (dangers != null && dangers.size() == 0) {
            confirmTemp.addAll(confirmUsers);
            if (lookUser != null && !confirmTemp.stream().anyMatch(it -> it.id == lookUser.id && it.type == lookUser.type)) {
                confirmTemp.add(lookUser);
            }
        } else {
            if (fireUsers != null) {
                workers = new ArrayList<>();
            }
        }
        // Type 9, the fixed 1, and typePos + 1 as the grade go with the displayed start and end,
        // the allowed hours, the chosen workers and approvers, and the guardian's id, or null when
        // no guardian bean was kept.
        FireParamBean paramBean = new FireParamBean(9, user.enterpriseId, getTxt(et_work_num), 1, user.id, user.userName,
                sign2, getTxt(tv_start_time_ymd) + " " + getTxt(tv_start_time_hms), getTxt(tv_end_time_ymd) + " " + getTxt(tv_end_time_hms),
                typePos + 1, getTxt(et_work_place), getTxt(et_work_type), getTxt(et_work_content), DateUtil.getNowTime(), typeDelayPosHour,
                workers, confirmTemp, siteBean == null ? null : "" + siteBean.id, tv_monitoring.getText().toString(), tv_counterpart.getText().toString(), et_assessment.getText().toString());
        paramBean.tZyInspectTask = tZyInspectTask;
        // An empty carbon-copy list is sent as null rather than as an empty JSON array.
        paramBean.copyInformation = ccUsers.size() == 0 ? null : GsonUtil.getGson().toJson(ccUsers);
        loadingDialog.show();
        HttpUtil.getInstance().addFireWork(paramBean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord commitsRecord) {
                        loadingDialog.dismiss();
                        // Only code 1 counts as created; then a JobTicket event is posted and the
                        // screen closes. Any other code keeps the form for another try.
                        if (commitsRecord != null && commitsRecord.code == 1) {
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
     * Returns trimmed text for a text field or label and null for anything else.
     */
    private String getTxt(Object object) {
        if (object instanceof EditText) {
            return ((EditText) object).getText().toString().trim();
        } else if (object instanceof TextView) {
            return ((TextView) object).getText().toString().trim();
        }
        return null;
    }

    private void upLoadImg(String path, int types) {
        // Uploads under the hycg/ prefix. Success needs a non-empty key and an OK response. For
        // type 1 the key becomes sign2 and the signature card is swapped for the loaded image.
        QiNiuUploadUtil.upLoadImg(path, "hycg/", true, (key, info, response) -> {
            if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
                loadingDialog.dismiss();
                if (types == 1) {
                    sign2 = key;
                    card_signature_apply.setVisibility(View.GONE);
                    iv_signature_apply.setVisibility(View.VISIBLE);
                    GlideUtil.loadPic(OtherWorkAddActivity.this, key, -1, iv_signature_apply);
                }
            } else {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        }, null);
    }

    private void updateLevel() {
        // Picks the hour text for grade typePos + 1, or the first entry's text when no grade
        // matches. With pairs (1,"4"), (2,"8"), (3,"12") and the default typePos 2, grade 3 gives
        // 12 hours, the label 12小时 and an end time 12 hours after the start. An empty list leaves
        // data null, so parseInt throws and typeDelayPosHour keeps its old value.
        String data = null;
        try {
            if (gradeList != null && gradeList.size() > 0) {
                for (int i = 0; i < gradeList.size(); i++) {
                    Pair<Integer, String> pair = gradeList.get(i);
                    if (pair.first == typePos + 1) {
                        data = pair.second;
                        break;
                    }
                }
                if (TextUtils.isEmpty(data)) {
                    data = gradeList.get(0).second;
                }
            }
            typeDelayPosHour = Integer.parseInt(data);
            tv_apply_time.setText(data + "小时");
            setEndDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread for each checked item. The position must be inside the lists
     * getDataOk created; each of the four lists, dangerList and the adapter bean at that index are
     * overwritten with the item's result. A danger is tagged with its source before being stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckData(MainBus.Risks risks) {
        int position = risks.position;
        String riskContent = risks.riskContent;
        List<String> urlPath = risks.urlPath;
        String strQk = risks.strQk;
        HiddenDangers data = risks.dan;
        if (data != null) {
            data.source = "作业作业";
        }
        xjResultList.set(position, riskContent);
        xjContentPhotoList.set(position, urlPath);
        xjDescList.set(position, strQk);
        dangerList.set(position, data);
        SelectByTypeAndIdRecord.ObjectBean bean = adapter.getList().get(position);
        bean.inspectResult = riskContent;
        bean.inspectUrl = urlPath;
        bean.inspectDesc = strQk;
        bean.localList = risks.resultLocal;
        bean.netList = risks.resultNet;
        adapter.notifyDataSetChanged();
        // The people section shows and the commit label switches only when every result is
        // non-empty and contains 已检查 or 不涉及. Results 已检查, 不涉及 and an empty one keep the section
        // hidden.
        boolean isAllCheck = true; //全部检查
        for (String result : xjResultList) {
            if (TextUtils.isEmpty(result) || (!result.contains("已检查") && !result.contains("不涉及"))) {
                isAllCheck = false;
                break;
            }
        }
        fl_user_layout.setVisibility(isAllCheck ? View.VISIBLE : View.GONE);
        setTitleNoChange(isAllCheck);
    }
}
