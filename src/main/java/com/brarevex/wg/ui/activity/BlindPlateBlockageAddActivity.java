/*
 * Builds and submits a job ticket of type code 8 from one form screen. The presenter loads the
 * inspection items, two selectByTypeAndId calls load the duration limit and the default approvers,
 * and getSubEnterprisesAll prefetches the company list used by the user pickers. Inspection
 * results come back through onEventCheckData into parallel lists indexed by item position. People
 * chosen on other screens come back through onActivityResult, where the request code and the
 * isFireUser mode pick the slot to fill. On submit, checkInfo validates the form in a fixed order,
 * builds a FireParamBean and posts it, and on a response code of 1 it posts MainBus.JobTicket and
 * finishes.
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

public class BlindPlateBlockageAddActivity extends JobTicketBaseActivity implements View.OnClickListener,
        JobTicketIView {

    public static final String TAG = "BlindPlateBlockageAddActivity";
    /**
     * Required by checkInfo; its trimmed text is sent as pb.numbers.
     */
    @ViewInject(id = R.id.et_bianhao)
    private EditText et_bianhao;
    /**
     * Required by checkInfo; its trimmed text is sent as pb.blindPlateMate.
     */
    @ViewInject(id = R.id.et_cailiao)
    private EditText et_cailiao;
    /**
     * Required by checkInfo; its trimmed text is sent as pb.spec.
     */
    @ViewInject(id = R.id.et_guige)
    private EditText et_guige;
    /**
     * Mirrors startHms. checkInfo joins it with tv_start_time_ymd, separated by a space, both for
     * the duration check and for the start string sent in FireParamBean.
     */
    @ViewInject(id = R.id.tv_start_time_hms)
    private TextView tv_start_time_hms;
    @ViewInject(id = R.id.tv_end_time_hms)
    private TextView tv_end_time_hms;
    /**
     * Required by checkInfo; its trimmed text is sent as pb.devicePipeName.
     */
    @ViewInject(id = R.id.et_guandao)
    private EditText et_guandao;
    /**
     * Required by checkInfo; its trimmed text is sent as pb.mediumName.
     */
    @ViewInject(id = R.id.et_jiezhi)
    private EditText et_jiezhi;
    /**
     * Required by checkInfo; its trimmed text is sent as pb.temperature.
     */
    @ViewInject(id = R.id.et_wendu)
    private EditText et_wendu;
    /**
     * Required by checkInfo; its trimmed text is sent as pb.pressure.
     */
    @ViewInject(id = R.id.et_yali)
    private EditText et_yali;
    @ViewInject(id = R.id.scroll_view)
    private NestedScrollView scroll_view;
    @ViewInject(id = R.id.ll_level,needClick = true)
    private LinearLayout ll_level;
    /**
     * initView prefills this with the current time as yyyyMMddHHmmss, so the field is non-empty
     * unless the user clears it.
     */
    @ViewInject(id = R.id.et_work_num)
    private EditText et_work_num;
    @ViewInject(id = R.id.tv_level)
    private TextView tv_level;
    @ViewInject(id = R.id.tv_title1)
    private TextView tv_title1;
    /**
     * checkInfo treats any text containing "0000" as a date that was never picked and refuses to
     * submit.
     */
    @ViewInject(id = R.id.tv_start_time_ymd)
    private TextView tv_start_time_ymd;
    @ViewInject(id = R.id.tv_end_time_ymd)
    private TextView tv_end_time_ymd;
    @ViewInject(id = R.id.ll_start_time_ymd,needClick = true)
    private LinearLayout ll_start_time_ymd;
    @ViewInject(id = R.id.ll_start_time_hms,needClick = true)
    private LinearLayout ll_start_time_hms;
    @ViewInject(id = R.id.ll_end_time_ymd,needClick = true)
    private LinearLayout ll_end_time_ymd;
    @ViewInject(id = R.id.ll_end_time_hms,needClick = true)
    private LinearLayout ll_end_time_hms;
    @ViewInject(id = R.id.tv_title2)
    private TextView tv_title2;
    @ViewInject(id = R.id.et_work_place)
    private EditText et_work_place;
    @ViewInject(id = R.id.et_work_content)
    private EditText et_work_content;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;
    @ViewInject(id = R.id.tv_title3)
    private TextView tv_title3;
    /**
     * Site photo grid for the inspection section. checkInfo reads its getLocalUpList, and a list
     * of exactly three empty entries counts as no photo chosen.
     */
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.tv_title4)
    private TextView tv_title4;
    @ViewInject(id = R.id.tv_title5)
    private TextView tv_title5;
    /**
     * Grid for the blind plate location images. The same three-empty-entries rule applies, and its
     * list is sent as JSON in pb.picture.
     */
    @ViewInject(id = R.id.img_video_blindness)
    private ImgVideoLayout img_video_blindness;
    @ViewInject(id = R.id.et_work_unit)
    private EditText et_work_unit;
    @ViewInject(id = R.id.et_work_unit_charge)
    private EditText et_work_unit_charge;
    @ViewInject(id = R.id.tv_commit,needClick = true)
    private TextView tv_commit;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * initView shows this container, which holds recycler_view with one row per inspection item.
     */
    @ViewInject(id = R.id.fl_xj_layout)
    private FrameLayout fl_xj_layout;
    /**
     * Starts hidden. onEventCheckData shows it only when every inspection result contains "已检查" or
     * "不涉及".
     */
    @ViewInject(id = R.id.fl_user_layout)
    private FrameLayout fl_user_layout;
    // 第一个签名
    @ViewInject(id = R.id.card_signature_apply,needClick = true)
    private CardView card_signature_apply;
    // 第一个图片
    @ViewInject(id = R.id.iv_signature_apply)
    private CustomShapeImageView iv_signature_apply;
    /**
     * Opens the company user picker with request code 120. The result sets siteBean and this row's
     * text, and both are later sent in FireParamBean.
     */
    @ViewInject(id = R.id.ll_monitoring,needClick = true)
    private LinearLayout ll_monitoring;
    @ViewInject(id = R.id.tv_monitoring)
    private TextView tv_monitoring;
    /**
     * Opens the company user picker with request code 130. Only the chosen user's name is kept, in
     * tv_counterpart.
     */
    @ViewInject(id = R.id.ll_counterpart,needClick = true)
    private LinearLayout ll_counterpart;
    @ViewInject(id = R.id.tv_counterpart)
    private TextView tv_counterpart;
    @ViewInject(id = R.id.tv_title6)
    private TextView tv_title6;
    @ViewInject(id = R.id.ll_assessment)
    private LinearLayout ll_assessment;
    /**
     * checkInfo requires this to be non-empty. A result for request 140 overwrites it with the
     * chosen items' content joined by commas.
     */
    @ViewInject(id = R.id.et_assessment)
    private EditText et_assessment;
    /**
     * Opens JobTicketAssessmentActivity with request code 140 through getAssessment.
     */
    @ViewInject(id = R.id.iv_assessment,needClick = true)
    private ImageView iv_assessment;
    /**
     * Required by checkInfo; its text, untrimmed, is sent as pb.otherZyApplyName.
     */
    @ViewInject(id = R.id.et_work_special)
    private EditText et_work_special;
    @ViewInject(id = R.id.tv_title8)
    private TextView tv_title8;


    /**
     * Stays 2 in the shown code. It is sent as typePos + 1, which is 3, and updateLevel looks up
     * the gradeList entry whose grade is 3.
     */
    private int typePos = 2;
    /**
     * Maximum ticket length in hours, parsed by updateLevel from the time limit config. setEndDate
     * adds it to the start, and checkInfo rejects longer spans. It stays 0 until a config value
     * parses, and a 0 limit rejects any end later than the start.
     */
    private int typeDelayPosHour;
    /**
     * Set by getTimeLimit: true on a network error, false on any successful response. While it is
     * true, checkInfo refetches the limit instead of submitting.
     */
    private boolean timeLimitFailed;
    /**
     * Backing values for the date and time pickers. Dates are yyyy-M-d from initView (no zero
     * padding) or yyyy-MM-dd after setYmd or setEndDate. Times are HH:mm:ss. setTime and setYmd
     * split these strings, so they must keep those separators.
     */
    private String nowDate, nowHms,startDate,startHms,endDate,endHms;
    /**
     * Upload key of the applicant signature, set only by onSignUploaded for type 1. checkInfo
     * requires it on every submit.
     */
    private String sign2;
    /**
     * Parallel lists with one slot per inspection item, in adapter order. getDataOk creates them
     * with empty strings, and onEventCheckData overwrites the slot at the event's position.
     */
    private List<String> xjContentList, xjResultList, xjDescList;
    /**
     * Photo keys per inspection item; each slot is null until that item reports back.
     */
    private List<List<String>> xjContentPhotoList;
    /**
     * Hazard per inspection item; a null slot means none was recorded. checkInfo submits a copy
     * without the nulls, and an empty copy is what enables the approval chain.
     */
    private List<HiddenDangers> dangerList;
    private JobTicketPresenter presenter;
    private JobTicketAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Slot in img_video that the next camera result fills.
     */
    private int icPos = 0;
    private int icPosBlindness = 0;
    /**
     * Chooses which grid onActivityResult fills with a camera result. takeBlindPlatePhoto sets it
     * true and takeInspectPhoto sets it false, so it always reflects the most recent picker
     * launch.
     */
    private boolean isBlindness = false;
    /**
     * lookUser and confirmUser1..3 can be preset by getDefaultUsers or replaced through request
     * 100. siteBean comes only from request 120. checkInfo requires the first four only when every
     * inspection result contains "已检查".
     */
    private SearchUserBarbarismRecord.ListBean lookUser,confirmUser1,confirmUser2,confirmUser3,siteBean;
    @ViewInject(id = R.id.ll_confirm_users)
    private LinearLayout ll_confirm_users;
    /**
     * Extra approvers added through tv_add_confirm_user, unique by id. Across these and
     * confirmUser1..3, the click handlers keep at most one isNeedCheck equal to 1.
     */
    private List<SearchUserBarbarismRecord.ListBean> confirmUsers;
    /**
     * Workers, unique by name. The list stays null until the first one is added, which checkInfo
     * treats the same as empty.
     */
    private List<SpecialOperatingVosRecord.ListBean> fireUsers;
    /**
     * Pairs of grade and hour text parsed from the time limit config. It is created in init so
     * getTimeLimit can clear and fill it.
     */
    private List<Pair<Integer, String>> gradeList;
    @ViewInject(id = R.id.tv_add_confirm_user,needClick = true)
    private TextView tv_add_confirm_user;
    @ViewInject(id = R.id.tv_confirm_users1,needClick = true)
    private TextView tv_confirm_users1;
    @ViewInject(id = R.id.tv_confirm_users2,needClick = true)
    private TextView tv_confirm_users2;
    @ViewInject(id = R.id.tv_confirm_users3,needClick = true)
    private TextView tv_confirm_users3;
    @ViewInject(id = R.id.tv_confirm_users2_label)
    private TextView tv_confirm_users2_label;
    @ViewInject(id = R.id.tv_confirm_users3_label)
    private TextView tv_confirm_users3_label;
    @ViewInject(id = R.id.ll_fire_users)
    private LinearLayout ll_fire_users;
    @ViewInject(id = R.id.tv_apply_time)
    private TextView tv_apply_time;
    @ViewInject(id = R.id.iv_confirm_users_sel1,needClick = true)
    private ImageView iv_confirm_users_sel1;
    @ViewInject(id = R.id.iv_confirm_users_sel2,needClick = true)
    private ImageView iv_confirm_users_sel2;
    @ViewInject(id = R.id.iv_confirm_users_sel3,needClick = true)
    private ImageView iv_confirm_users_sel3;
    @ViewInject(id = R.id.ll_cc_users)
    private LinearLayout ll_cc_users;
    @ViewInject(id = R.id.tv_add_cc_user,needClick = true)
    private TextView tv_add_cc_user;
    /**
     * Copy recipients, unique by id. addCCView disables the add button once three rows exist. An
     * empty list is sent as a null copyInformation.
     */
    private List<SearchUserBarbarismRecord.ListBean> ccUsers;
    @ViewInject(id = R.id.ll_root,needClick = true)
    private LinearLayout ll_root;
    @ViewInject(id = R.id.tv_look_user,needClick = true)
    private TextView tv_look_user;
    @ViewInject(id = R.id.tv_add_fire_user,needClick = true)
    private TextView tv_add_fire_user;
    /**
     * Mode for the pending picker. 0 is the worker dialog. For request 100, 1 adds an extra
     * approver, 2 sets lookUser, and 3, 4 and 5 replace confirmUser1, confirmUser2 and
     * confirmUser3.
     */
    private int isFireUser;
    /**
     * Stays null until getSubEnterprisesAll succeeds with a non-empty list, so a non-null value
     * always holds at least one company.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

    /**
     * Callback for the signature upload. The loading dialog shown by getSign is dismissed on both
     * outcomes. Success needs a non-empty key and an OK info, and only type 1 stores the key and
     * swaps the placeholder card for the loaded image.
     */
    private void onSignUploaded(int type, String key, ResponseInfo info, JSONObject response) {
        if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
            this.loadingDialog.dismiss();
            if (type == 1) {
                this.sign2 = key;
                this.card_signature_apply.setVisibility(View.GONE);
                this.iv_signature_apply.setVisibility(View.VISIBLE);
                GlideUtil.loadPic(this, key, -1, this.iv_signature_apply);
            }
        } else {
            this.loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
        }
    }

    /**
     * Rebuilds every row from ccUsers, so the index each delete listener captures always matches
     * the list index after a removal.
     */
    private void addCCView() {
        ll_cc_users.removeAllViews();
        for (int i = 0; i < ccUsers.size(); i++) {
            SearchUserBarbarismRecord.ListBean listBean = ccUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            view.findViewById(R.id.iv_sel).setVisibility(View.GONE);
            tv_name.setText("抄送人"+(i+1)+"："+listBean.userName);
            int position = i;
            View iv_delete = view.findViewById(R.id.iv_delete);
            iv_delete.setOnClickListener(v -> removeCcUser(position,v));
            ll_cc_users.addView(view);
        }
        // Three rows is the cap. Adding a third disables the button (3 > 2), and deleting one
        // brings the count back to 2 and re-enables it.
        if(ll_cc_users.getChildCount() > 2){
            tv_add_cc_user.setEnabled(false);
            tv_add_cc_user.setBackgroundResource(R.drawable.bg_drawable_999);
        }else {
            tv_add_cc_user.setEnabled(true);
            tv_add_cc_user.setBackgroundResource(R.drawable.bg_drawable_blue);
        }
    }

    /**
     * Redraws the extra approver rows and keeps a single approver selected. If any extra approver
     * is checked, the three fixed approvers lose their selection and their isNeedCheck flag first.
     */
    private void addConfirmView() {
        boolean hasSelect = false;
        if(confirmUsers.size() > 0){
            for(SearchUserBarbarismRecord.ListBean item:confirmUsers){
                if(item.isNeedCheck == 1){
                    hasSelect = true;
                    break;
                }
            }
        }
        if(hasSelect){
            iv_confirm_users_sel1.setSelected(false);
            iv_confirm_users_sel2.setSelected(false);
            iv_confirm_users_sel3.setSelected(false);
            if(confirmUser1 != null){
                confirmUser1.isNeedCheck=0;
            }
            if(confirmUser2 != null){
                confirmUser2.isNeedCheck=0;
            }
            if(confirmUser3 != null){
                confirmUser3.isNeedCheck=0;
            }
        }
        // All rows are rebuilt, so the position captured by the delete and check listeners matches
        // confirmUsers after every change.
        ll_confirm_users.removeAllViews();
        for (int i = 0; i < confirmUsers.size(); i++) {
            SearchUserBarbarismRecord.ListBean listBean = confirmUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText("审批人"+(i+1) + "：" + listBean.userName);
            int position = i;
            View iv_delete = view.findViewById(R.id.iv_delete);
            iv_delete.setOnClickListener(v -> removeConfirmUser(position,v));

            View iv_sel = view.findViewById(R.id.iv_sel);
            // The row's check mark mirrors isNeedCheck, which onConfirmUserChecked and the fixed
            // approver clicks update before calling here.
            iv_sel.setSelected(listBean.isNeedCheck == 1);
            iv_sel.setOnClickListener(v -> onConfirmUserChecked(position,listBean,v));

            ll_confirm_users.addView(view);
        }
    }

    /**
     * Adds a worker only while isFireUser is 0, which both getFireUser callbacks set before any
     * worker arrives. A worker whose name is already in the list is refused with a toast.
     */
    private void addFireUser(SpecialOperatingVosRecord.ListBean listBean) {
        if(isFireUser == 0){
            if(fireUsers != null){
                boolean has = false;
                for(SpecialOperatingVosRecord.ListBean item:fireUsers){
                    if(item.name.equals(listBean.name)){
                        has = true;
                        break;
                    }
                }
                if(has){
                    DebugUtil.toast("已经添加过了~");
                }else {
                    fireUsers.add(listBean);
                    addFireView(listBean);
                }
            }else {
                fireUsers = new ArrayList<>();
                fireUsers.add(listBean);
                addFireView(listBean);
            }
        }
    }

    /**
     * Rebuilds all worker rows from fireUsers. An empty workKind or certNum is shown as "暂无".
     */
    private void addFireView(SpecialOperatingVosRecord.ListBean listBeanMain) {
        ll_fire_users.removeAllViews();
        for (int i = 0; i < fireUsers.size(); i++) {
            SpecialOperatingVosRecord.ListBean bean = fireUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_special_item, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText("姓名：" + bean.name);
            TextView tv_kind = (TextView) view.findViewById(R.id.tv_kind);
            tv_kind.setText("工种：" + (TextUtils.isEmpty(bean.workKind) ? "暂无" : bean.workKind));
            TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_num.setText("证件号：" + (TextUtils.isEmpty(bean.certNum) ? "暂无" : bean.certNum));
            int position = i;
            View iv_delete = view.findViewById(R.id.iv_delete);
            iv_delete.setOnClickListener(v -> removeFireUser(position,v));

            ll_fire_users.addView(view);
        }
    }

    /**
     * Validates the form top to bottom, and the first failing check shows its own toast and
     * returns before any request is made. It then builds the inspection payload and the
     * FireParamBean and posts them. The parallel xj lists must already exist from getDataOk.
     */
    private void checkInfo() {
        String tempStr = et_work_num.getText().toString().trim();
        if(TextUtils.isEmpty(tempStr)){
            DebugUtil.toast("请输入作业编号！");
            return;
        }
        tempStr = tv_start_time_ymd.getText().toString();
        // The picker never produces "0000", so this catches a date text that was never set.
        if(tempStr.contains("0000")){
            DebugUtil.toast("请选择开始作业年月日！");
            return;
        }
        String tempStr2 = tv_end_time_ymd.getText().toString();
        if(tempStr2.contains("0000")){
            DebugUtil.toast("请选择结束作业年月日！");
            return;
        }
        // The date and time texts are joined with a space before parsing. Both values are compared
        // as milliseconds, as the hour conversion below assumes.
        long startTime = DateUtil.getStringToDateh(tempStr+" "+tv_start_time_hms.getText().toString());
        long endTime = DateUtil.getStringToDateh(tempStr2+" "+tv_end_time_hms.getText().toString());
        if(endTime < startTime){
            DebugUtil.toast("结束时间不能早于开始时间！");
            return;
        }
        // A failed limit fetch blocks submission and starts a new fetch, so the user can retry
        // once it succeeds.
        if(timeLimitFailed){
            DebugUtil.toast("获取作业时长失败，请重试！");
            getTimeLimit();
            return;
        }
        // With a limit of 8, the cap is 8*60*60*1000 = 28,800,000 ms, so a 9-hour span fails and
        // exactly 8 hours passes because the test is strict. The product is computed in int and
        // stays exact only up to 596 hours.
        int typeHour = typeDelayPosHour;
        if(endTime-startTime > typeHour*60*60*1000){
            DebugUtil.toast("作业最长时长为"+typeHour+"小时！");
            return;
        }

        if(TextUtils.isEmpty(tv_monitoring.getText())){
            DebugUtil.toast("请选择现场监护人");
            return;
        }

        if(TextUtils.isEmpty(et_assessment.getText())){
            DebugUtil.toast("请输入风险评估");
            return;
        }

        tempStr = et_work_place.getText().toString().trim();
        if(TextUtils.isEmpty(tempStr)){
            DebugUtil.toast("请输入作业地点！");
            return;
        }

        tempStr = et_guandao.getText().toString().trim();
        if(TextUtils.isEmpty(tempStr)){
            DebugUtil.toast("请输入设备管道名称！");
            return;
        }
        tempStr = et_jiezhi.getText().toString().trim();
        if(TextUtils.isEmpty(tempStr)){
            DebugUtil.toast("请输入介质！");
            return;
        }
        tempStr = et_wendu.getText().toString().trim();
        if(TextUtils.isEmpty(tempStr)){
            DebugUtil.toast("请输入温度！");
            return;
        }
        tempStr = et_yali.getText().toString().trim();
        if(TextUtils.isEmpty(tempStr)){
            DebugUtil.toast("请输入压力！");
            return;
        }
        
        tempStr = et_cailiao.getText().toString().trim();
        if(TextUtils.isEmpty(tempStr)){
            DebugUtil.toast("请输入盲板材料！");
            return;
        }

        tempStr = et_guige.getText().toString().trim();
        if(TextUtils.isEmpty(tempStr)){
            DebugUtil.toast("请输入规格！");
            return;
        }

        tempStr = et_bianhao.getText().toString().trim();
        if(TextUtils.isEmpty(tempStr)){
            DebugUtil.toast("请输入编号！");
            return;
        }
        tempStr = et_work_content.getText().toString().trim();
        if(TextUtils.isEmpty(tempStr)){
            DebugUtil.toast("请输入作业内容！");
            return;
        }

        tempStr = et_work_special.getText().toString().trim();
        if(TextUtils.isEmpty(tempStr)){
            DebugUtil.toast("请输入涉及其他特殊作业！");
            return;
        }

        // Only the three-empty-slots shape counts as missing, so a null list or a list of another
        // size passes this check.
        ArrayList<String> imgBlindnessList = img_video_blindness.getLocalUpList();
        if(imgBlindnessList != null && imgBlindnessList.size()==3 && TextUtils.isEmpty(imgBlindnessList.get(0)) && TextUtils.isEmpty(imgBlindnessList.get(1)) && TextUtils.isEmpty(imgBlindnessList.get(2))){
            DebugUtil.toast("请选择抽盲位置图！");
            return;
        }
        tempStr = et_work_unit.getText().toString().trim();
        if(TextUtils.isEmpty(tempStr)){
            DebugUtil.toast("请输入作业单位！");
            return;
        }
        tempStr = et_work_unit_charge.getText().toString().trim();
        if(TextUtils.isEmpty(tempStr)){
            DebugUtil.toast("请输入作业单位负责人！");
            return;
        }

        // isMustEle becomes true as soon as any inspection result lacks "已检查". In that case the
        // worker, approver and supervisor checks below are skipped.
        boolean isMustEle = false;
        if (xjResultList == null) {
            DebugUtil.toast("请完成所有巡检信息巡检项！");
            return;
        }
        for (String xjResult : xjResultList) {
            if (TextUtils.isEmpty(xjResult)) {
                DebugUtil.toast("请完成所有巡检信息巡检项！");
                return;
            } else {
                if(!isMustEle){
                    if (!TextUtils.isEmpty(xjResult) && !xjResult.contains("已检查")) {
                        isMustEle = true;
                    }
                }
            }
        }
        // Same empty-shape rule as the blind plate images, applied to the site photos.
        ArrayList<String> imgList = this.img_video.getLocalUpList();
        if(imgList != null && imgList.size()==3 && TextUtils.isEmpty(imgList.get(0)) && TextUtils.isEmpty(imgList.get(1)) && TextUtils.isEmpty(imgList.get(2))){
            DebugUtil.toast("请选择现场视图！");
            return;
        }
        // These people are required only when every inspection result contains "已检查".
        if(!isMustEle){
            if(fireUsers == null || fireUsers.size() == 0){
                DebugUtil.toast("请选择作业人！");
                return;
            }
            if(confirmUser1 == null){
                DebugUtil.toast("请选择申请单位审批人！");
                return;
            }
            if(confirmUser2 == null){
                DebugUtil.toast("请选择申请单位确认审批人！");
                return;
            }
            if(confirmUser3 == null){
                DebugUtil.toast("请选择审批人！");
                return;
            }

            if(lookUser == null){
                DebugUtil.toast("请选择监督确认人！");
                return;
            }
        }
        // The applicant signature is required whatever the inspection results are.
        if (TextUtils.isEmpty(this.sign2)) {
            DebugUtil.toast("请添加申请人签名！");
            return;
        }

        // Works on a copy, so this.dangerList keeps one slot per item for later onEventCheckData
        // writes and toDetail reads.
        List<HiddenDangers> dangerList = new ArrayList<>(this.dangerList);
        Iterator<HiddenDangers> it2 = dangerList.iterator();
        while (it2.hasNext()) {
            HiddenDangers item = it2.next();
            if (item == null) {
                it2.remove();
            }
        }

        // Each inspection list is sent as a JSON string. The site photo list travels here, while
        // the blind plate images go in pb.picture.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        UpLoadParamBean upLoadParamBean = new UpLoadParamBean(
                GsonUtil.getGson().toJson(xjContentList),
                GsonUtil.getGson().toJson(xjResultList),
                GsonUtil.getGson().toJson(imgList),
                GsonUtil.getGson().toJson(xjDescList),
                getTxt(et_desc),
                GsonUtil.getGson().toJson(xjContentPhotoList),
                userInfo.userName + "",
                userInfo.id + "",
                userInfo.enterpriseId + "", dangerList);
        // Starts empty on every submit. The sort and showName values set below are written onto
        // the shared approver beans themselves.
        List<SearchUserBarbarismRecord.ListBean> concernedUsers = new ArrayList<>();
        List<SpecialOperatingVosRecord.ListBean> workers = fireUsers;
        // With no hazard recorded, the approval chain is built and sent. With any hazard,
        // concernedUsers stays empty and an empty worker list is sent.
        if(dangerList != null && dangerList.size() == 0){
            // The three fixed approvers are added only when all are set. They get sort 1, 2 and 3
            // and the labels used by getDefaultUsers, ahead of the extra approvers.
            if(concernedUsers.size() == 0 && (confirmUser1 != null && confirmUser2 != null && confirmUser3 != null)){
                confirmUser1.sort = 1;
                confirmUser1.showName = "申请单位意见";
                concernedUsers.add(confirmUser1);
                confirmUser2.sort = 2;
                confirmUser2.showName = "申请单位确认情况";
                concernedUsers.add(confirmUser2);
                confirmUser3.sort = 3;
                confirmUser3.showName = "领导意见";
                concernedUsers.add(confirmUser3);
            }
            concernedUsers.addAll(confirmUsers);
            // lookUser is added unless it is null or already present with the same id and type. An
            // approver with id 5 and type 1 does not match a lookUser with id 5 and type 2, so
            // both are sent.
            boolean isExists = lookUser == null;
            for(SearchUserBarbarismRecord.ListBean item:concernedUsers){
                if(lookUser == null || (item.id == lookUser.id && item.type == lookUser.type)){
                    isExists = true;
                    break;
                }
            }
            if(!isExists){
                concernedUsers.add(lookUser);
            }
        }else{
            // With hazards recorded, the worker list is replaced by an empty one. If no worker was
            // ever added, it stays null.
            if(fireUsers != null){
                workers = new ArrayList<>();
            }
        }

        FireParamBean pb;
        // Type code 8 matches the code used in getListContent and selectByTypeAndId. The start and
        // end are each sent as date and time joined by a space, and siteBean's id is sent as text,
        // or null when no monitor was picked.
        pb = new FireParamBean(8, userInfo.enterpriseId,
                getTxt(et_work_num),
                1, userInfo.id, userInfo.userName, this.sign2,
                (getTxt(tv_start_time_ymd) + " " + getTxt(tv_start_time_hms)),
                (getTxt(tv_end_time_ymd) + " " + getTxt(tv_end_time_hms)),
                typePos + 1, getTxt(et_work_place), "", getTxt(et_work_content),
                DateUtil.getNowTime(), typeDelayPosHour,workers,concernedUsers,
                siteBean == null ? null : (siteBean.id+""),
                tv_monitoring.getText().toString(),
                tv_counterpart.getText().toString(),
                et_assessment.getText().toString()
                );
        //须填
        pb.devicePipeName = getTxt(et_guandao);
        //须填
        pb.mediumName = getTxt(et_jiezhi);
        //须填
        pb.temperature = getTxt(et_wendu);
        //须填
        pb.pressure = getTxt(et_yali);
        //须填
        pb.blindPlateMate = getTxt(et_cailiao);
        //须填
        pb.spec = getTxt(et_guige);
        //须填
        pb.numbers = getTxt(et_bianhao);
        //巡检任务项
        pb.tZyInspectTask = upLoadParamBean;
        //特殊应用作业
        pb.otherZyApplyName = et_work_special.getText().toString();
        //图片
        pb.picture = GsonUtil.getGson().toJson(imgBlindnessList);
        //作业单位
        pb.zyDept = et_work_unit.getText().toString();
        //作业单位负责人
        pb.zyDeptUserName = et_work_unit_charge.getText().toString();

        //抄送人
        pb.copyInformation = ccUsers.size() == 0 ? null:GsonUtil.getGson().toJson(ccUsers);
        // Shown before the request and dismissed in both callbacks, so a failure does not leave it
        // on screen.
        loadingDialog.show();
        HttpUtil.getInstance().addFireWork(pb).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(CommitsRecord commitsRecord) {
                loadingDialog.dismiss();
                // Only code 1 counts as created. Any other code, or a null body, shows the same
                // network toast as an error and keeps the form open for another try.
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
     * The position comes from the delete listener built in addCCView, which is rebuilt after each
     * removal so indexes stay aligned.
     */
    private void removeCcUser(int position, View view) {
        ccUsers.remove(position);
        addCCView();
    }

    /**
     * The request code passed in comes back in onActivityResult; 140 fills et_assessment. The
     * types extra is the same type code 8.
     */
    private void getAssessment(int taskId) {
        Intent intent = new Intent(this, JobTicketAssessmentActivity.class);
        intent.putExtra("types",8);
        startActivityForResult(intent, taskId);
        IntentUtil.startAnim(this);
    }

    /**
     * Loads the preset people for type 8 (config key "7"). Content is a JSON array of objects with
     * label, userName and userId. Matching labels fill lookUser with type 2, or confirmUser1..3
     * with type 1. Errors, empty responses and unknown labels are ignored silently.
     */
    private void getDefaultUsers() {
        HttpUtil.getInstance().selectByTypeAndId(LoginUtil.getUserInfo().enterpriseId+"","8","7").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SelectByTypeAndIdRecord recordBase) {
                if(recordBase !=null && recordBase.code ==1 && recordBase.object != null && recordBase.object.size() > 0){
                    SelectByTypeAndIdRecord.ObjectBean bean = recordBase.object.get(0);
                    if(!TextUtils.isEmpty(bean.content)){
                        try {
                            JSONArray array = new JSONArray(bean.content);
                            for(int i =0;i<array.length();i++){
                                JSONObject obj = array.optJSONObject(i);
                                String label = obj.optString("label");
                                // When a label appears more than once, the later entry replaces
                                // the earlier one.
                                if(TextUtils.equals("监督确认人",label)){
                                    lookUser = new SearchUserBarbarismRecord.ListBean();
                                    lookUser.userName = obj.optString("userName");
                                    lookUser.userId = obj.optInt("userId");
                                    lookUser.type = 2;
                                    tv_look_user.setText(lookUser.userName);
                                }else if(TextUtils.equals("申请单位意见",label)){
                                    confirmUser1 = new SearchUserBarbarismRecord.ListBean();
                                    confirmUser1.userName = obj.optString("userName");
                                    confirmUser1.userId = obj.optInt("userId");
                                    confirmUser1.type = 1;
                                    tv_confirm_users1.setText(confirmUser1.userName);
                                    iv_confirm_users_sel1.setVisibility(View.VISIBLE);
                                }else if(TextUtils.equals("申请单位确认情况",label)){
                                    confirmUser2 = new SearchUserBarbarismRecord.ListBean();
                                    confirmUser2.userName = obj.optString("userName");
                                    confirmUser2.userId = obj.optInt("userId");
                                    confirmUser2.type = 1;
                                    tv_confirm_users2.setText(confirmUser2.userName);
                                    iv_confirm_users_sel2.setVisibility(View.VISIBLE);
                                }else if(TextUtils.equals("领导意见",label)){
                                    confirmUser3 = new SearchUserBarbarismRecord.ListBean();
                                    confirmUser3.userName = obj.optString("userName");
                                    confirmUser3.userId = obj.optInt("userId");
                                    confirmUser3.type = 1;
                                    tv_confirm_users3.setText(confirmUser3.userName);
                                    iv_confirm_users_sel3.setVisibility(View.VISIBLE);
                                }
                            }
                            // Only the first preset approver found is pre-selected. With presets
                            // only for the second and third labels, confirmUser2 gets isNeedCheck
                            // 1.
                            if(confirmUser1 != null){
                                iv_confirm_users_sel1.setSelected(true);
                                confirmUser1.isNeedCheck = 1;
                            }else if(confirmUser2 != null){
                                iv_confirm_users_sel2.setSelected(true);
                                confirmUser2.isNeedCheck = 1;
                            }else if(confirmUser3 != null){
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

    /**
     * Both dialog paths reset isFireUser to 0 so the worker reaches addFireUser. Manual entry adds
     * it directly, and the system pick opens a list with request code 101.
     */
    private void getFireUser() {
        FireUserInPutDialog dialog = new FireUserInPutDialog(this, new FireUserInPutDialog.OnCommitClickListener() {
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
        });
        dialog.show();
    }

    /**
     * A confirmed signature file is uploaded under the given type. onSignUploaded dismisses the
     * loading dialog shown here, and a refusal does nothing.
     */
    private void getSign(int type) {
        YsBottomDialog ysBottomDialog = new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File file) {
                DebugUtil.logTest("BlindPlateBlockageAddActivity", "file size="+file.length());
                loadingDialog.show();
                upLoadImg(file.getPath(),type);
            }

            @Override
            public void refue() {

            }
        });
        ysBottomDialog.show();
    }

    /**
     * The request code passes straight through (120, 130 or 150), so onActivityResult can tell
     * which field the chosen user belongs to.
     */
    private void getSubCompany(int taskId) {
        // Until getSubEnterprisesAll has loaded, a message shows and the list is requested again.
        // With exactly one company, its user list opens directly.
        if(companyList != null && companyList.size()>0){
            if(companyList.size() == 1){
                toOrgList(taskId,companyList.get(0));
            }else {
                Intent intent = new Intent(this, CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent, taskId);
                IntentUtil.startAnim(this);
            }
        }else if(companyList == null){
            DebugUtil.toast("网络异常~");
            getSubEnterprisesAll();
        }
    }

    /**
     * Fetches all sub-enterprises of the user's enterprise and converts each into the
     * SubEnterpriseRecord bean, copying id and name, as the pickers expect. On failure or an empty
     * result companyList stays as it was, so getSubCompany keeps retrying.
     */
    private void getSubEnterprisesAll() {
        HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId+"","1").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(SubEnterpriseAllRecord recordBase) {
                if(recordBase !=null && recordBase.code ==1 && recordBase.object != null && recordBase.object.size() > 0){
                    List<SubEnterpriseRecord.ObjectBean> tempList = new ArrayList<>();
                    for(SubEnterpriseAllRecord.ObjectBean item:recordBase.object){
                        SubEnterpriseRecord.ObjectBean bean = new SubEnterpriseRecord.ObjectBean();
                        bean.subEnterId = item.id;
                        bean.subEnterName = item.name;
                        tempList.add(bean);
                    }
                    // tempList was created as an ArrayList just above, so this cast holds.
                    companyList = (ArrayList<SubEnterpriseRecord.ObjectBean>) tempList;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Loads the duration config for type 8 (key "6"). Content is a JSON array of grade and content
     * objects, and updateLevel turns the matching entry into typeDelayPosHour.
     */
    private void getTimeLimit() {
        HttpUtil.getInstance().selectByTypeAndId(LoginUtil.getUserInfo().enterpriseId+"","8","6").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(SelectByTypeAndIdRecord recordBase) {
                // Any successful response clears the failure flag, even one whose content is empty
                // and leaves the limit unchanged.
                timeLimitFailed = false;
                if(recordBase !=null && recordBase.code ==1 && recordBase.object != null && recordBase.object.size() > 0){
                    SelectByTypeAndIdRecord.ObjectBean bean = recordBase.object.get(0);
                    if(!TextUtils.isEmpty(bean.content)){
                        try {
                            // Cleared first so a refetch from checkInfo does not append
                            // duplicates. A parse error keeps the entries read so far, and
                            // updateLevel still runs on them.
                            gradeList.clear();
                            JSONArray array = new JSONArray(bean.content);
                            for(int i =0;i<array.length();i++){
                                JSONObject obj = array.optJSONObject(i);
                                int grade  = obj.optInt("grade");
                                String content = obj.optString("content");
                                gradeList.add(new Pair<>(grade,content));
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
                // checkInfo reads this flag to refetch instead of submitting.
                timeLimitFailed = true;
                DebugUtil.toast("获取作业时长失败，请重试！");
            }
        });
    }

    /**
     * Returns the trimmed text of any TextView, EditText included, and null for any other object.
     */
    private String getTxt(Object tv) {
        if (tv instanceof EditText) {
            return ((EditText)tv).getText().toString().trim();
        } else if (tv instanceof TextView) {
            return ((TextView)tv).getText().toString().trim();
        }
        return null;
    }

    /**
     * The layout is rebuilt by addConfirmView anyway, which re-binds the remaining rows to their
     * new positions.
     */
    private void removeConfirmUser(int position,View v) {
        confirmUsers.remove(position);
        ll_confirm_users.removeViewAt(position);
        addConfirmView();
    }

    /**
     * Keeps one extra approver at most checked. Every other extra is cleared, and tapping the
     * checked row unchecks it, leaving none selected. addConfirmView then clears the three fixed
     * approvers if this row ended up checked.
     */
    private void onConfirmUserChecked(int position,SearchUserBarbarismRecord.ListBean listBean,View v) {
        for(int i=0;i<confirmUsers.size();i++){
            if(i!=position){
                confirmUsers.get(i).isNeedCheck = 0;
            }
        }
        if(!v.isSelected()){
            v.setSelected(true);
            listBean.isNeedCheck = 1;
        }else {
            v.setSelected(false);
            listBean.isNeedCheck = 0;
        }
        addConfirmView();
    }

    /**
     * addFireView ignores its argument and rebuilds every row from fireUsers, so the captured
     * positions stay aligned.
     */
    private void removeFireUser(int position,View v) {
        fireUsers.remove(position);
        ll_fire_users.removeViewAt(position);
        addFireView(null);
    }

    /**
     * Handler for the right-hand title button set in initView; it opens the policies for type "8".
     */
    private void showSafetyPolicies(int position, View view) {
        WorkUtil.zyPolicies("8",this);
    }

    /**
     * Records the target slot before the camera opens. The capture arrives in onActivityResult,
     * which uses isBlindness and icPos to place it.
     */
    private void takeInspectPhoto(int position) {
        isBlindness = false;
        icPos = position;
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
        builder.build().show();
    }

    /**
     * Gallery selections go straight into img_video through GalleryUtil.
     */
    private void pickInspectGallery(String text) {
        GalleryUtil.toGallery(this,text,img_video);
    }

    /**
     * Sets the end to the start plus typeDelayPosHour and writes padded yyyy-MM-dd and HH:mm:ss
     * values. Starting at 20:00:00 with 8 hours gives 04:00:00 and moves endDate to the next day.
     * A parse failure leaves the end unchanged.
     */
    private void setEndDate() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = simpleDateFormat.parse(startDate+" "+startHms);
            Calendar c = Calendar.getInstance();
            c.setTime(curDate);
            // Runs whenever the start changes or the limit loads, replacing any end the user
            // picked by hand.
            c.add(Calendar.HOUR, typeDelayPosHour);
            String[] dateStr = simpleDateFormat.format(c.getTime()).split(" ");
            endDate = dateStr[0];
            endHms = dateStr[1];
            tv_end_time_ymd.setText(endDate);
            tv_end_time_hms.setText(endHms);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * startHms or endHms must hold three colon-separated integers, or parsing throws before the
     * dialog opens. Choosing a new start also recomputes the end through setEndDate.
     */
    private void setTime(boolean isStart) {
        String text = isStart?startHms:endHms;
        String[] ss = text.split(":");
        int hours = Integer.parseInt(ss[0]);
        int minutes = Integer.parseInt(ss[1]);
        int seconds = Integer.parseInt(ss[2]);
        // The time is built from the last three callback values, named year_choose, month_choose
        // and day_choose, joined with ':' as given. The first three values are not used.
        WheelViewHMSBottomDialog.ItemSelectedListener listener = (hour, minute, second, year_choose, month_choose, day_choose) -> {
            String resultTime = year_choose + ":" + month_choose + ":" + day_choose;
            if(isStart){
                startHms = resultTime;
                tv_start_time_hms.setText(startHms);
                setEndDate();
            }else {
                endHms = resultTime;
                tv_end_time_hms.setText(endHms);
            }
        };
        WheelViewHMSBottomDialog wheelViewHMSBottomDialog = new WheelViewHMSBottomDialog(this, hours, minutes, seconds, listener);
        wheelViewHMSBottomDialog.show();
    }

    /**
     * While typePos is 2 the button always reads "提交作业票", whatever isCanCommit is.
     */
    private void setTitleNoChange(boolean isCanCommit) {
        if (typePos != 2) {
            if (isCanCommit) {
                tv_commit.setText("提交作业票");
            } else {
                tv_commit.setText("提交数据");
            }
        } else {
            tv_commit.setText("提交作业票");
        }
    }

    /**
     * The stored date is split on '-' to seed the calendar dialog. A new start date also
     * recomputes the end through setEndDate.
     */
    private void setYmd(boolean isStart) {
        String text = isStart?startDate:endDate;
        String[] ss = text.split("-");
        DatePicker.OnDateChangedListener listener = (view, year_choose, month_choose, day_choose) -> {
            // The month arrives zero-based, so it is increased by one and both parts are padded.
            // Month 2 and day 5 become "-03-05".
            int i = month_choose + 1;
            String mmM = String.valueOf(i);
            if (mmM.length() == 1) {
                mmM = "0" + mmM;
            }
            String dayD = String.valueOf(day_choose);
            if (dayD.length() == 1) {
                dayD = "0" + dayD;
            }
            String resultDate = year_choose + "-" + mmM + "-" + dayD;
            if(isStart){
                startDate = resultDate;
                tv_start_time_ymd.setText(startDate);
                setEndDate();
            }else {
                endDate = resultDate;
                tv_end_time_ymd.setText(endDate);
            }
        };
        showCalendarDialog(ss, true, listener);
    }

    /**
     * Used when the inspection items fail to load or come back empty. Confirming closes the
     * screen, and cancelling leaves it open.
     */
    private void showVerify() {
        new VerifyDialog(this, "无检查内容，是否退出？","确认", () -> {
            finish();
        }).show();
    }

    /**
     * Same flow as takeInspectPhoto, but aimed at the blind plate grid and limited to photos,
     * since no video can be selected.
     */
    private void takeBlindPlatePhoto(int position) {
        isBlindness = true;
        icPosBlindness = position;
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
        builder.withMaxVideoSelectable(0);
        builder.build().show();
    }

    /**
     * Always uses request code 100 with the type extra given (1 or 2). The caller sets isFireUser
     * first, so the result lands in the right slot.
     */
    private void toConfirmOrLookUser(int type) {
        Intent intent_r = new Intent(this,JobTicketUserActivity.class);
        intent_r.putExtra("type",type);
        startActivityForResult(intent_r, 100);
        IntentUtil.startAnim(this);
    }

    /**
     * The chosen worker comes back as request 101 with result code 102 and goes through
     * addFireUser.
     */
    private void toFireLookUser() {
        Intent intent = new Intent(this,JobTicketSpecialUserActivity.class);
        startActivityForResult(intent, 101);
        IntentUtil.startAnim(this);
    }

    /**
     * Opens the user list of one company. The request code comes from getSubCompany, so the result
     * reaches the matching branch.
     */
    private void toOrgList(int taskId,SubEnterpriseRecord.ObjectBean bean) {
        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId",bean.subEnterId+"");
        intent.putExtra("enterpriseName",bean.subEnterName);
        startActivityForResult(intent, taskId);
        IntentUtil.startAnim(this);
    }

    /**
     * Uploads under the "hycg/" prefix and forwards type to onSignUploaded, which decides where
     * the key is stored.
     */
    private void upLoadImg(String filePath,int type) {
        QiNiuUploadUtil.upLoadImg(filePath, "hycg/", true,
                (key, info, response) -> onSignUploaded(type,key, info, response), null);
    }

    /**
     * Picks the hours for grade typePos + 1, falling back to the first entry when none matches.
     * With [(1,"4"),(3,"8")] it picks 8, and with [(1,"4"),(2,"6")] it falls back to 4. An empty
     * list leaves content null, so parseInt throws, the catch runs, and the limit, label and end
     * stay unchanged.
     */
    private void updateLevel() {
        int id = typePos+1;
        String content = null;
        try {
            if (gradeList != null && gradeList.size() > 0){
                for(int i=0;i<gradeList.size();i++){
                    Pair<Integer, String> item = gradeList.get(i);
                    if(item.first == id){
                        content = item.second;
                        break;
                    }
                }
                if(TextUtils.isEmpty(content)){
                    content = gradeList.get(0).second;
                }
            }
            // Non-numeric content also throws here and is caught, so the label and end date are
            // updated only when the hours parse.
            typeDelayPosHour = Integer.parseInt(content);
            tv_apply_time.setText(content+"小时");
            setEndDate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void pickBlindPlateGallery(String text) {
        GalleryUtil.toGallery(this,text,img_video_blindness);
    }

    @Override
    protected void bindMVP() {
        presenter = new JobTicketPresenter(this);
    }

    /**
     * A failed inspection list load shows the message, then offers to leave the screen.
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
     * Replaces the adapter data and recreates every parallel list with one empty slot per item in
     * the same order. Earlier results are discarded, and positions from onEventCheckData and
     * toDetail index all these lists alike.
     */
    @Override
    public void getDataOk(ArrayList<SelectByTypeAndIdRecord.ObjectBean> list) {
        this.adapter.setList(list);
        this.xjContentList = new ArrayList<>();
        this.xjResultList = new ArrayList<>();
        this.xjContentPhotoList = new ArrayList<>();
        this.xjDescList = new ArrayList<>();
        this.dangerList = new ArrayList<>();
        // Each danger slot starts null, which checkInfo treats as no hazard for that item.
        for (SelectByTypeAndIdRecord.ObjectBean bean : list) {
            this.xjContentList.add(bean.content);
            this.xjResultList.add("");
            this.xjContentPhotoList.add(null);
            this.xjDescList.add("");
            this.dangerList.add(null);
        }
    }

    /**
     * gradeList must exist before initData's getTimeLimit fills it. The EventBus registration here
     * is undone in onDestroy.
     */
    @Override
    public void init() {
        gradeList = new ArrayList<>();
        setTitleStr("盲板抽堵");
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    /**
     * Three requests run in parallel with no ordering between their responses. The time limit
     * response is the one that moves the end time.
     */
    @Override
    public void initData() {
        presenter.getListContent(8, 1);
        getTimeLimit();
        getDefaultUsers();
    }

    /**
     * Prefills the form and wires the widgets. confirmUsers and ccUsers are created here and must
     * exist before any click or picker result uses them.
     */
    @Override
    public void initView() {
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Arrays.asList(new Object[]{"政策法规"}), (position, view) -> showSafetyPolicies(position, view));
        try {
            et_work_num.setText(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        }catch (Exception e){e.printStackTrace();}
        Calendar c2 = Calendar.getInstance();
        // Month and day are not zero-padded here. setEndDate still parses this form and writes
        // padded values back.
        nowDate = c2.get(Calendar.YEAR) + "-" + (c2.get(Calendar.MONTH) + 1) + "-" + c2.get(Calendar.DATE);
        startDate = endDate = nowDate;
        tv_start_time_ymd.setText(nowDate);
        tv_end_time_ymd.setText(startDate);

        // The start defaults to the next whole hour and the end to the hour after. Hour 9 gives
        // 10:00:00 and 11:00:00. From hour 22 on, the second hour would pass 23, so both are
        // pinned to 22:00:00 and 23:00:00 on the same date.
        int hours = c2.get(Calendar.HOUR_OF_DAY);
        int hoursE = hours+1;
        int minutesE = hours+2;
        if(hoursE>23 || minutesE >23){
            hoursE = 22;
            minutesE = 23;
        }
        String hourA = String.valueOf(hoursE);
        String hourB = String.valueOf(minutesE);
        if (hourA.length() == 1) {
            hourA = "0" + hourA;
        }
        if (hourB.length() == 1) {
            hourB = "0" + hourB;
        }
        startHms = nowHms = hourA + ":00:00";
        endHms = hourB + ":00:00";
        tv_start_time_hms.setText(startHms);
        tv_end_time_hms.setText(endHms);
        // Each grid's camera callback records which grid and slot to fill, and its gallery
        // callback fills the same grid.
        this.img_video.setLocalPick(this, "盲板抽堵", (position) -> {
            takeInspectPhoto(position);
        }, (videoUrl) -> {
            pickInspectGallery(videoUrl);
        });
        this.img_video_blindness.setLocalPick(this, "抽盲位置图", (position) -> {
            takeBlindPlatePhoto(position);
        }, (videoUrl) -> {
            pickBlindPlateGallery(videoUrl);
        });
        this.recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobTicketAdapter(this);
        recycler_view.setAdapter(adapter);
        // The inspection list is shown at once, while the people section waits for
        // onEventCheckData.
        fl_xj_layout.setVisibility(View.VISIBLE);
        fl_user_layout.setVisibility(View.GONE);
        setTitleNoChange(false);

        confirmUsers = new ArrayList<>();
        tv_confirm_users2_label.setText("申请单位确认情况");
        tv_confirm_users3_label.setText("领导意见");
        tv_confirm_users2.setText("请选择申请单位确认审批人");
        tv_confirm_users3.setText("请选择审批人");
        ccUsers = new ArrayList<>();
        // Prefetches companies so the first tap on a user picker can open a list instead of
        // showing the retry toast.
        getSubEnterprisesAll();
    }

    /**
     * Camera results are tried first. Any other result goes by request code: 100 people by
     * isFireUser, 101 worker, 120 monitor, 130 counterpart, 140 assessment, 150 copy recipient.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> resultList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (resultList != null && resultList.size() > 0) {
            String result = resultList.get(0);
            // A capture is placed only with Wi-Fi or 4G, or when the grid is in offline mode.
            // Otherwise it is dropped with a toast.
            if (JudgeNetUtil.hasNetWithWiFiOr4G(this) || img_video.isOffLineModel()) {
                if (isBlindness) {
                    img_video_blindness.setLocalImgByIndex(icPosBlindness, result, true);
                } else {
                    this.img_video.setLocalImgByIndex(icPos, result, true);
                }
            } else {
                DebugUtil.toast("请检查网络~");
            }
        } else if(requestCode ==100 && resultCode==101){
            if(data != null){
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                if(isFireUser==1){
                    boolean isExists = false;
                    for(SearchUserBarbarismRecord.ListBean item:confirmUsers){
                        if(item.id == bean.id){
                            isExists = true;
                            break;
                        }
                    }
                    if(!isExists){
                        confirmUsers.add(bean);
                        addConfirmView();
                    }else {
                        DebugUtil.toast("已经添加过了~");
                    }
                }else if(isFireUser ==2){
                    lookUser = bean;
                    tv_look_user.setText(bean.userName);
                }else if(isFireUser ==3){
                    // A replaced fixed approver keeps the old holder's isNeedCheck. If it is the
                    // only approver chosen so far, it becomes the selected one.
                    int isNeedCheck = 0;
                    if(confirmUser1 != null){
                        isNeedCheck=confirmUser1.isNeedCheck;
                    }
                    confirmUser1 = bean;
                    confirmUser1.isNeedCheck = isNeedCheck;
                    tv_confirm_users1.setText(bean.userName);
                    iv_confirm_users_sel1.setVisibility(View.VISIBLE);
                    if((confirmUsers == null || confirmUsers.size()==0) && confirmUser2 ==null && confirmUser3 == null){
                        confirmUser1.isNeedCheck = 1;
                        iv_confirm_users_sel1.setSelected(true);
                    }
                }else if(isFireUser ==4){
                    int isNeedCheck = 0;
                    if(confirmUser2 != null){
                        isNeedCheck=confirmUser2.isNeedCheck;
                    }
                    confirmUser2 = bean;
                    confirmUser2.isNeedCheck = isNeedCheck;
                    tv_confirm_users2.setText(bean.userName);
                    iv_confirm_users_sel2.setVisibility(View.VISIBLE);
                    if((confirmUsers == null || confirmUsers.size()==0) && confirmUser1 ==null && confirmUser3 == null){
                        confirmUser2.isNeedCheck = 1;
                        iv_confirm_users_sel2.setSelected(true);
                    }
                }else if(isFireUser ==5){
                    int isNeedCheck = 0;
                    if(confirmUser3 != null){
                        isNeedCheck=confirmUser3.isNeedCheck;
                    }
                    confirmUser3 = bean;
                    confirmUser3.isNeedCheck = isNeedCheck;
                    tv_confirm_users3.setText(bean.userName);
                    iv_confirm_users_sel3.setVisibility(View.VISIBLE);
                    if((confirmUsers == null || confirmUsers.size()==0) && confirmUser1 ==null && confirmUser2 == null){
                        confirmUser3.isNeedCheck = 1;
                        iv_confirm_users_sel3.setSelected(true);
                    }
                }
            }
        }else if(requestCode ==101 && resultCode==102){
            SpecialOperatingVosRecord.ListBean bean = data.getParcelableExtra("bean");
            addFireUser(bean);
        }else if(requestCode ==120 && resultCode==101){
            if(data != null){
                siteBean = data.getParcelableExtra("bean");
                tv_monitoring.setText(siteBean.userName);
            }
        }else if(requestCode ==130 && resultCode==101){
            if(data != null){
                SearchUserBarbarismRecord.ListBean siteBean = data.getParcelableExtra("bean");
                tv_counterpart.setText(siteBean.userName);
            }
        }else if(requestCode ==140 && resultCode==101){
            if(data != null){
                ArrayList<SelectByTypeAndIdRecord.ObjectBean> result = data.getParcelableArrayListExtra("result");
                StringBuffer stringBuffer = new StringBuffer();
                if(result != null && result.size()>0){
                    for(int j = 0;j<result.size();j++){
                        if(j!=0){
                            stringBuffer.append(",");
                        }
                        stringBuffer.append(result.get(j).content);
                    }
                }
                et_assessment.setText(stringBuffer.toString());
            }
        }else if(requestCode ==150 && resultCode==101){
            if(data != null){
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                boolean isExists = false;
                for(SearchUserBarbarismRecord.ListBean item:ccUsers){
                    if(item.id == bean.id){
                        isExists = true;
                        break;
                    }
                }
                if(!isExists){
                    if(bean.userId == 0){
                        bean.userId = bean.id;
                    }
                    ccUsers.add(bean);
                    addCCView();
                }else {
                    DebugUtil.toast("已经添加过了~");
                }
            }
        }
    }

    /**
     * Dispatches on view id. The three selection icons make one fixed approver the only selected
     * one, and the name rows open the user picker after setting isFireUser.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_signature_apply:
                getSign(1);
                break;
            case R.id.card_signature_opinion:
                getSign(2);
                break;
            case R.id.iv_assessment:
                getAssessment(140);
                break;
            // Exactly one fixed approver gets isNeedCheck 1, and every extra is cleared.
            // addConfirmView then finds no checked extra, so it leaves this selection in place.
            case R.id.iv_confirm_users_sel1:
                iv_confirm_users_sel1.setSelected(true);
                iv_confirm_users_sel2.setSelected(false);
                iv_confirm_users_sel3.setSelected(false);
                if(confirmUser1 != null){
                    confirmUser1.isNeedCheck=1;
                }
                if(confirmUser2 != null){
                    confirmUser2.isNeedCheck=0;
                }
                if(confirmUser3 != null){
                    confirmUser3.isNeedCheck=0;
                }
                for(SearchUserBarbarismRecord.ListBean item:confirmUsers){
                    item.isNeedCheck = 0;
                }
                addConfirmView();
                break;
            case R.id.iv_confirm_users_sel2:
                iv_confirm_users_sel1.setSelected(false);
                iv_confirm_users_sel2.setSelected(true);
                iv_confirm_users_sel3.setSelected(false);
                if(confirmUser1 != null){
                    confirmUser1.isNeedCheck=0;
                }
                if(confirmUser2 != null){
                    confirmUser2.isNeedCheck=1;
                }
                if(confirmUser3 != null){
                    confirmUser3.isNeedCheck=0;
                }
                for(SearchUserBarbarismRecord.ListBean item:confirmUsers){
                    item.isNeedCheck = 0;
                }
                addConfirmView();
                break;
            case R.id.iv_confirm_users_sel3:
                iv_confirm_users_sel1.setSelected(false);
                iv_confirm_users_sel2.setSelected(false);
                iv_confirm_users_sel3.setSelected(true);
                if(confirmUser1 != null){
                    confirmUser1.isNeedCheck=0;
                }
                if(confirmUser2 != null){
                    confirmUser2.isNeedCheck=0;
                }
                if(confirmUser3 != null){
                    confirmUser3.isNeedCheck=1;
                }
                for(SearchUserBarbarismRecord.ListBean item:confirmUsers){
                    item.isNeedCheck = 0;
                }
                addConfirmView();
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
            // All validation and the network request live in checkInfo; no submission happens
            // without passing it.
            case R.id.tv_commit:
                checkInfo();
                break;
            case R.id.tv_add_confirm_user:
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
            case R.id.tv_look_user:
                isFireUser = 2;
                toConfirmOrLookUser(2);
                break;
            // Opens the company user picker with request code 150; the result is handled by the
            // copy recipient branch.
            case R.id.tv_add_cc_user:
                getSubCompany(150);
                break;
            case R.id.tv_add_fire_user:
                getFireUser();
                break;
            case R.id.ll_root:
                KeyBoardUtil.dismissSoftKeyboard(this);
                break;
            case R.id.ll_monitoring:
                getSubCompany(120);
                break;
            case R.id.ll_counterpart:
                getSubCompany(130);
                break;
        }
    }

    /**
     * Pairs with the registration in init so the bus releases this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. It writes one item's result into every parallel list and into the
     * adapter bean at the same position, so the position must fall inside the lists built by
     * getDataOk.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckData(MainBus.Risks risks) {
        HiddenDangers dan;
        int position = risks.position;
        String checkResult = risks.riskContent;
        List<String> keyResult = risks.urlPath;
        String des = risks.strQk;
        dan = risks.dan;
        // A recorded hazard is tagged with this ticket's source label before it is stored.
        if (dan != null) {
            dan.source = "盲板抽堵";
        }
        this.xjResultList.set(position, checkResult);
        this.xjContentPhotoList.set(position, keyResult);
        this.xjDescList.set(position, des);
        this.dangerList.set(position, dan);
        SelectByTypeAndIdRecord.ObjectBean bean = (SelectByTypeAndIdRecord.ObjectBean) this.adapter.getList().get(position);
        bean.inspectResult = checkResult;
        bean.inspectUrl = keyResult;
        bean.inspectDesc = des;
        bean.localList = risks.resultLocal;
        bean.netList = risks.resultNet;
        this.adapter.notifyDataSetChanged();
        // The people section shows only when every result contains "已检查" or "不涉及". One empty or
        // other result hides it, and an empty item list leaves it visible.
        boolean isMustEle = true;
        for (String xjResult : this.xjResultList) {
            if (TextUtils.isEmpty(xjResult) || !(xjResult.contains("已检查") || xjResult.contains("不涉及"))) {
                isMustEle = false;
            }
        }
        this.fl_user_layout.setVisibility(isMustEle ? View.VISIBLE : View.GONE);
        setTitleNoChange(isMustEle);
    }

    /**
     * Supplies the theme and layout the base class uses to build this screen.
     */
    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.blind_plate_blockage_add_activity;
    }

    /**
     * Opens the detail screen for one item with its hazard slot, under request code 200. Any
     * exception, such as a position outside dangerList, shows a toast and closes this screen.
     */
    @Override
    public void toDetail(int position, int size, SelectByTypeAndIdRecord.ObjectBean bean) {
        try {
            Intent intent = new Intent(this, JobTicketDetailCheckActivity.class);
            intent.putExtra("model", 0);
            intent.putExtra("position", position);
            intent.putExtra("size", size);
            intent.putExtra("bean", bean);
            intent.putExtra("danger", this.dangerList.get(position));
            startActivityForResult(intent, 200);
            IntentUtil.startAnim(BlindPlateBlockageAddActivity.this);
        } catch (Exception e) {
            DebugUtil.toast("请重新录入~");
            finish();
        }
    }
}
