/*
 * Shows one job ticket loaded by id and, depending on the intent's type, process and hasUser
 * strings, lets the current user assign people to it, sign and pass or reject a stage, start or
 * end the work, or cancel it. initData fetches the ticket and showData hands it to the show*
 * methods, which fill fixed views and inflate rows for operators, approvers, copy recipients,
 * analyses and inspections. initView decides which controls are editable and what the commit and
 * refuse buttons say, and checkInfo later dispatches on that exact button text to commitUser,
 * startJobTicket, commitLook, endJobTicket or finish. Drawn signatures are uploaded and their
 * returned keys kept in the sign* fields. Picked users come back through onActivityResult, routed
 * by isFireUser, and every successful submit posts a MainBus.JobTicket event and closes the
 * screen.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.FireParamBean;
import com.brarevex.wg.modle.bean.other.FireParamBeanCopy;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.JobTicketAnalysis2Bean;
import com.brarevex.wg.modle.bean.other.JobTicketAnalysisBean;
import com.brarevex.wg.modle.bean.other.JobTicketDetailBean;
import com.brarevex.wg.modle.bean.other.JobTicketDetailRecord;
import com.brarevex.wg.modle.bean.other.JobTicketStartBean;
import com.brarevex.wg.modle.bean.other.JobTypeBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SelectByTypeAndIdRecord;
import com.brarevex.wg.modle.bean.other.SpecialOperatingVosRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.modle.bean.other.UpdateJobTicketBean;
import com.brarevex.wg.ui.dialog.FireUserInPutDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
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
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.qiniu.android.http.ResponseInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class JobTicketDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Log tag; getSign writes the size of each drawn signature file under it.
     */
    public static final String TAG = "JobTicketDetailActivity";

    /**
     * Holds the inspection item rows that showRiskList builds and MyAdapter binds.
     */
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * needClick routes taps to onClick, which picks signature type 0 to 3 from the commit button's
     * current text, so this one card serves the supervision, approval, acceptance and end stages.
     */
    @ViewInject(id = R.id.card_signature_confirm_or_look, needClick = true)
    private CardView card_signature_confirm_or_look;
    @ViewInject(id = R.id.iv_signature_confirm_or_look)
    private CustomShapeImageView iv_signature_confirm_or_look;
    @ViewInject(id = R.id.card_signature_apply)
    private CardView card_signature_apply;
    @ViewInject(id = R.id.iv_signature_apply)
    private CustomShapeImageView iv_signature_apply;
    /**
     * Tapping opens the signature dialog with type 6; after a successful upload handleSignUploaded
     * hides this card and shows the image in iv_signature_opinion in its place.
     */
    @ViewInject(id = R.id.card_signature_opinion,needClick = true)
    private CardView card_signature_opinion;
    @ViewInject(id = R.id.iv_signature_opinion)
    private CustomShapeImageView iv_signature_opinion;
    @ViewInject(id = R.id.card_signature_helper)
    private CardView card_signature_helper;
    @ViewInject(id = R.id.iv_signature_helper)
    private CustomShapeImageView iv_signature_helper;
    /**
     * These two cards request signature types 4 and 5; each upload appends a new signature row
     * instead of replacing one, so several people can sign.
     */
    @ViewInject(id = R.id.card_signature_education,needClick = true)
    private CardView card_signature_education;
    @ViewInject(id = R.id.card_signature_educationed,needClick = true)
    private CardView card_signature_educationed;

    @ViewInject(id = R.id.fl_xj_layout)
    private FrameLayout fl_xj_layout;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;
    /**
     * Filled by showRiskList with the inspection result photos; tapping one opens the gallery
     * through openImageGallery.
     */
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    /**
     * One text box shared by commitLook and endJobTicket; whichever stage initView set up reads
     * its description from here.
     */
    @ViewInject(id = R.id.et_work_content_confirm_or_look)
    private EditText et_work_content_confirm_or_look;

    @ViewInject(id = R.id.et_analysis_standard_media)
    private EditText et_analysis_standard_media;
    @ViewInject(id = R.id.et_analysis_standard_gas)
    private EditText et_analysis_standard_gas;
    @ViewInject(id = R.id.et_analysis_standard_oxygen)
    private EditText et_analysis_standard_oxygen;
    @ViewInject(id = R.id.tv_apply_time)
    private TextView tv_apply_time;
    @ViewInject(id = R.id.et_work_place)
    private EditText et_work_place;
    @ViewInject(id = R.id.et_work_content)
    private EditText et_work_content;
    @ViewInject(id = R.id.et_work_num)
    private EditText et_work_num;
    @ViewInject(id = R.id.tv_time1)
    private TextView tv_time1;
    @ViewInject(id = R.id.tv_time2)
    private TextView tv_time2;
    @ViewInject(id = R.id.tv_time3)
    private TextView tv_time3;
    @ViewInject(id = R.id.tv_start_time_ymd)
    private TextView tv_start_time_ymd;
    @ViewInject(id = R.id.ll_start_time_ymd)
    private LinearLayout ll_start_time_ymd;
    @ViewInject(id = R.id.tv_start_time_hms)
    private TextView tv_start_time_hms;
    @ViewInject(id = R.id.ll_start_time_hms)
    private LinearLayout ll_start_time_hms;
    @ViewInject(id = R.id.tv_end_time_ymd)
    private TextView tv_end_time_ymd;
    @ViewInject(id = R.id.ll_end_time_ymd)
    private LinearLayout ll_end_time_ymd;
    @ViewInject(id = R.id.tv_end_time_hms)
    private TextView tv_end_time_hms;
    @ViewInject(id = R.id.ll_end_time_hms)
    private LinearLayout ll_end_time_hms;
    @ViewInject(id = R.id.ll_apply_time)
    private LinearLayout ll_apply_time;

    @ViewInject(id = R.id.tv_level)
    private TextView tv_level;
    @ViewInject(id = R.id.ll_level)
    private LinearLayout ll_level;

    @ViewInject(id = R.id.ll1_fire)
    private LinearLayout ll1_fire;
    @ViewInject(id = R.id.ll1_fire2)
    private LinearLayout ll1_fire2;
    @ViewInject(id = R.id.et_work_type)
    private EditText et_work_type;
    @ViewInject(id = R.id.ll1_fire2_et1)
    private EditText ll1_fire2_et1;

    @ViewInject(id = R.id.ll2_et1)
    private EditText ll2_et1;
    @ViewInject(id = R.id.ll2_et2)
    private EditText ll2_et2;
    @ViewInject(id = R.id.ll2_space)
    private LinearLayout ll2_space;
    @ViewInject(id = R.id.ll2_space2)
    private LinearLayout ll2_space2;
    @ViewInject(id = R.id.ll2_space2_et1)
    private EditText ll2_space2_et1;
    @ViewInject(id = R.id.ll2_space2_et2)
    private EditText ll2_space2_et2;

    @ViewInject(id = R.id.ll3_et1)
    private EditText ll3_et1;
    @ViewInject(id = R.id.ll3_et2)
    private EditText ll3_et2;
    @ViewInject(id = R.id.ll3_height)
    private LinearLayout ll3_height;
    @ViewInject(id = R.id.ll3_height2)
    private LinearLayout ll3_height2;

    @ViewInject(id = R.id.ll4_diaozhuang)
    private LinearLayout ll4_diaozhuang;
    @ViewInject(id = R.id.ll4_diaozhuang2)
    private LinearLayout ll4_diaozhuang2;
    @ViewInject(id = R.id.ll4_et1)
    private EditText ll4_et1;
    @ViewInject(id = R.id.ll4_et2)
    private EditText ll4_et2;
    @ViewInject(id = R.id.ll4_diaozhuang2_et1)
    private EditText ll4_diaozhuang2_et1;

    @ViewInject(id = R.id.ll5_duanlu)
    private LinearLayout ll5_duanlu;
    @ViewInject(id = R.id.ll5_duanlu2)
    private LinearLayout ll5_duanlu2;
    @ViewInject(id = R.id.ll5_et2)
    private EditText ll5_et2;
    @ViewInject(id = R.id.ll5_et3)
    private EditText ll5_et3;
    @ViewInject(id = R.id.ll5_et4)
    private EditText ll5_et4;
    @ViewInject(id = R.id.ll5_duanlu2_img1)
    private ImgVideoLayout ll5_duanlu2_img1;

    @ViewInject(id = R.id.ll6_dongtu)
    private LinearLayout ll6_dongtu;
    @ViewInject(id = R.id.ll6_dongtu2)
    private LinearLayout ll6_dongtu2;
    @ViewInject(id = R.id.ll6_et1)
    private EditText ll6_et1;
    @ViewInject(id = R.id.ll6_dongtu2_et1)
    private EditText ll6_dongtu2_et1;
    @ViewInject(id = R.id.ll6_dongtu2_et2)
    private EditText ll6_dongtu2_et2;
    @ViewInject(id = R.id.ll6_dongtu2_et3)
    private EditText ll6_dongtu2_et3;
    @ViewInject(id = R.id.ll6_dongtu2_img4)
    private ImgVideoLayout ll6_dongtu2_img4;

    @ViewInject(id = R.id.ll7_yongdian)
    private LinearLayout ll7_yongdian;
    @ViewInject(id = R.id.ll7_yongdian2)
    private LinearLayout ll7_yongdian2;
    @ViewInject(id = R.id.ll7_et1)
    private EditText ll7_et1;
    @ViewInject(id = R.id.ll7_et2)
    private EditText ll7_et2;
    @ViewInject(id = R.id.ll7_et3)
    private EditText ll7_et3;
    @ViewInject(id = R.id.ll7_et4)
    private EditText ll7_et4;

    @ViewInject(id = R.id.ll8_mangban)
    private LinearLayout ll8_mangban;
    @ViewInject(id = R.id.ll8_mangban2)
    private LinearLayout ll8_mangban2;
    @ViewInject(id = R.id.ll8_et1)
    private EditText ll8_et1;
    @ViewInject(id = R.id.ll8_et2)
    private EditText ll8_et2;
    @ViewInject(id = R.id.ll8_et3)
    private EditText ll8_et3;
    @ViewInject(id = R.id.ll8_et4)
    private EditText ll8_et4;
    @ViewInject(id = R.id.ll8_et5)
    private EditText ll8_et5;
    @ViewInject(id = R.id.ll8_et6)
    private EditText ll8_et6;
    @ViewInject(id = R.id.ll8_et7)
    private EditText ll8_et7;
    @ViewInject(id = R.id.ll8_mangban2_et1)
    private EditText ll8_mangban2_et1;
    @ViewInject(id = R.id.ll8_mangban2_img2)
    private ImgVideoLayout ll8_mangban2_img2;

    @ViewInject(id = R.id.fl_analysis_standard)
    private FrameLayout fl_analysis_standard;
    @ViewInject(id = R.id.tv_analysis_label)
    private TextView tv_analysis_label;
    @ViewInject(id = R.id.iv_star1)
    private ImageView iv_star1;
    @ViewInject(id = R.id.iv_star2)
    private ImageView iv_star2;
    @ViewInject(id = R.id.iv_star3)
    private ImageView iv_star3;

    @ViewInject(id = R.id.fl_analysis)
    private FrameLayout fl_analysis;
    @ViewInject(id = R.id.ll_analysis)
    private LinearLayout ll_analysis;
    @ViewInject(id = R.id.rl_analysis)
    private RelativeLayout rl_analysis;

    @ViewInject(id = R.id.tv_look_user)
    private TextView tv_look_user;

    /**
     * Its text is set in initView or showUserSign and is the exact key checkInfo switches on, so
     * any new label must also get a case there or the tap just finishes the screen.
     */
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;
    @ViewInject(id = R.id.card_refuse)
    private CardView card_refuse;

    @ViewInject(id = R.id.card_commit)
    private CardView card_commit;

    /**
     * Shown only for the supervision, approval and acceptance stages; its text ("不通过" variants)
     * goes through checkInfo the same way as tv_commit.
     */
    @ViewInject(id = R.id.tv_refuse, needClick = true)
    private TextView tv_refuse;

    /**
     * Created in initView; showRiskList calls notifyDataSetChanged on it after replacing list.
     */
    private MyAdapter myAdapter;
    /**
     * Rows for MyAdapter; stays null until showRiskList parses at least one inspection item, and
     * getItemCount reports 0 while it is null.
     */
    private List<SelectByTypeAndIdRecord.ObjectBean> list;


    /**
     * Ticket id from the intent; it is the key for loading the detail, every update bean and the
     * log list screen.
     */
    private String id;
    /**
     * Ticket kind as a decimal string, parsed with Integer.parseInt wherever it drives a choice;
     * commitUser and showTicketInfo have cases for 1 to 8, and a missing or non-numeric value
     * makes parseInt throw.
     */
    private String kind;
    /**
     * Passed into UpdateJobTicketBean and into the TZyApprove entry built when starting or ending
     * the work.
     */
    private String approveId;
    /**
     * Stage string; initView compares it with "2", "3", "4", "6" and "7", and it is also parsed as
     * an int for the education layout and showUserTrain, so it must be numeric.
     */
    private String process;
    /**
     * "0" and "1" pick the screen title and, with process and hasUser, whether the editing or the
     * signing controls appear.
     */
    private String type;
    /**
     * Read only by showUserSign, where "1" together with type "1" and process "3" turns the
     * approval controls off.
     */
    private String status;
    /**
     * "0" (with type "0" and process "2") selects the layout for adding people in
     * setThemeAndLayoutId.
     */
    private String hasUser;
    /**
     * When "1", initView hides the people editor even though the editing layout was chosen.
     */
    private String onlyLook;
    /**
     * Same effect as onlyLook when "1".
     */
    private String zystatus;

    @ViewInject(id = R.id.fl_lead_info)
    private FrameLayout fl_lead_info;

    @ViewInject(id = R.id.fl_user_layout)
    private FrameLayout fl_user_layout;

    @ViewInject(id = R.id.ll_fire_users)
    private LinearLayout ll_fire_users;

    @ViewInject(id = R.id.tv_add_fire_user)
    private TextView tv_add_fire_user;
    @ViewInject(id = R.id.tv_add_confirm_user)
    private TextView tv_add_confirm_user;
    @ViewInject(id = R.id.tv_add_confirm_user2, needClick = true)
    private TextView tv_add_confirm_user2;
    @ViewInject(id = R.id.tv_add_confirm_user_label)
    private TextView tv_add_confirm_user_label;

    @ViewInject(id = R.id.fl_confirm_or_look_layout)
    private FrameLayout fl_confirm_or_look_layout; //监督确认、审批、作业结束或者验收界面

    @ViewInject(id = R.id.tv_title9)
    private TextView tv_title9; //监督确认人签字、审批人签字、作业结束签字、验收人签字
    @ViewInject(id = R.id.tv_title91)
    private TextView tv_title91; //确认描述、审批描述、结束描述、验收描述
    @ViewInject(id = R.id.tv_title92)
    private TextView tv_title92; //确认签字、审批签字、结束签字、验收签字
    @ViewInject(id = R.id.view_holder)
    private View view_holder;

    @ViewInject(id = R.id.ll_root,needClick = true)
    private LinearLayout ll_root;

    @ViewInject(id = R.id.fl_education_layout)
    private FrameLayout fl_education_layout; //现场教育
    @ViewInject(id = R.id.img_video_bottom)
    private ImgVideoLayout img_video_bottom;
    @ViewInject(id = R.id.ll_education_user_sign)
    private LinearLayout ll_education_user_sign;
    @ViewInject(id = R.id.ll_educationed_user_sign)
    private LinearLayout ll_educationed_user_sign;
    @ViewInject(id = R.id.et_opinion)
    private EditText et_opinion;

    @ViewInject(id = R.id.iv_look_user)
    private ImageView iv_look_user;

    @ViewInject(id = R.id.et_work_unit)
    private EditText et_work_unit;
    @ViewInject(id = R.id.et_work_unit_charge)
    private EditText et_work_unit_charge;
    @ViewInject(id = R.id.et_monitoring)
    private EditText et_monitoring;
    @ViewInject(id = R.id.et_counterpart)
    private EditText et_counterpart;
    @ViewInject(id = R.id.et_assessment)
    private EditText et_assessment;
    @ViewInject(id = R.id.et_need)
    private EditText et_need;

    @ViewInject(id = R.id.rl_cc_users)
    private RelativeLayout rl_cc_users;
    @ViewInject(id = R.id.tv_add_cc_user)
    private TextView tv_add_cc_user;
    @ViewInject(id = R.id.ll_cc_users)
    private LinearLayout ll_cc_users;
    @ViewInject(id = R.id.iv_star_cc_user)
    private ImageView iv_star_cc_user;

    @ViewInject(id = R.id.ll_look_user_layout_container)
    private LinearLayout ll_look_user_layout_container; //监督确认人签字
    @ViewInject(id = R.id.ll_confirm_user_layout_container)
    private LinearLayout ll_confirm_user_layout_container; //审批人签字
    @ViewInject(id = R.id.fl_look_user_layout)
    private FrameLayout fl_look_user_layout; //监督确认人签字
    @ViewInject(id = R.id.fl_end_user_layout)
    private FrameLayout fl_end_user_layout; //作业结束签字
    @ViewInject(id = R.id.ll_end_user_layout)
    private LinearLayout ll_end_user_layout; //作业结束签字

    @ViewInject(id = R.id.fl_confirm_user_layout)
    private FrameLayout fl_confirm_user_layout; //审批人签字
    @ViewInject(id = R.id.card_cancel)
    private CardView card_cancel;
    @ViewInject(id = R.id.tv_cancel, needClick = true)
    private TextView tv_cancel;

    @ViewInject(id = R.id.fl_accept_user_layout)
    private FrameLayout fl_accept_user_layout; //验收人签字
    @ViewInject(id = R.id.ll_accept_user_layout)
    private LinearLayout ll_accept_user_layout;

    @ViewInject(id = R.id.fl_apply_user_inspect_layout)
    private FrameLayout fl_apply_user_inspect_layout; //申请人作业中巡检

    @ViewInject(id = R.id.ll_apply_user_inspect_layout)
    private LinearLayout ll_apply_user_inspect_layout;

    @ViewInject(id = R.id.fl_sp_user_inspect_layout)
    private FrameLayout fl_sp_user_inspect_layout; //审批人作业中巡检

    @ViewInject(id = R.id.ll_sp_user_inspect_layout)
    private LinearLayout ll_sp_user_inspect_layout;

    @ViewInject(id = R.id.tv_title15)
    private TextView tv_title15;
    @ViewInject(id = R.id.tv_title16)
    private TextView tv_title16;

    @ViewInject(id = R.id.iv_star_conductor)
    private ImageView iv_star_conductor;
    @ViewInject(id = R.id.card_conductor)
    private CardView card_conductor;
    @ViewInject(id = R.id.tv_add_conductor, needClick = true)
    private TextView tv_add_conductor;
    @ViewInject(id = R.id.ll_conductor)
    private LinearLayout ll_conductor;

    @ViewInject(id = R.id.iv_confirm_users_sel1)
    private ImageView iv_confirm_users_sel1;
    @ViewInject(id = R.id.iv_confirm_users_sel2)
    private ImageView iv_confirm_users_sel2;
    @ViewInject(id = R.id.iv_confirm_users_sel3)
    private ImageView iv_confirm_users_sel3;

    @ViewInject(id = R.id.iv_look_confirm_acc_star1)
    private ImageView iv_look_confirm_acc_star1;

    @ViewInject(id = R.id.iv_look_confirm_acc_star2)
    private ImageView iv_look_confirm_acc_star2;

    @ViewInject(id = R.id.scroll_view)
    private NestedScrollView scroll_view;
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
    @ViewInject(id = R.id.tv_title7)
    private TextView tv_title7;
    @ViewInject(id = R.id.iv_star_edu1)
    private ImageView iv_star_edu1;
    @ViewInject(id = R.id.iv_star_edu2)
    private ImageView iv_star_edu2;
    @ViewInject(id = R.id.iv_star_edu3)
    private ImageView iv_star_edu3;
    @ViewInject(id = R.id.tv_confirm_users1_label)
    private TextView tv_confirm_users1_label;
    @ViewInject(id = R.id.tv_confirm_users2_label)
    private TextView tv_confirm_users2_label;
    @ViewInject(id = R.id.tv_confirm_users3_label)
    private TextView tv_confirm_users3_label;

    @ViewInject(id = R.id.ll_confirm_users)
    private LinearLayout ll_confirm_users;

    @ViewInject(id = R.id.tv_confirm_users1)
    private TextView tv_confirm_users1;
    @ViewInject(id = R.id.tv_confirm_users2)
    private TextView tv_confirm_users2;
    @ViewInject(id = R.id.tv_confirm_users3)
    private TextView tv_confirm_users3;

    @ViewInject(id = R.id.iv_star_fire_user)
    private ImageView iv_star_fire_user;
    @ViewInject(id = R.id.iv_star_confirm_user)
    private ImageView iv_star_confirm_user;
    @ViewInject(id = R.id.iv_star_look_user)
    private ImageView iv_star_look_user;

    @ViewInject(id = R.id.ll_confirm_users2_single)
    private LinearLayout ll_confirm_users2_single;

    @ViewInject(id = R.id.ll_confirm_users2)
    private LinearLayout ll_confirm_users2;

    @ViewInject(id = R.id.ll_confirm_users2_multi)
    private LinearLayout ll_confirm_users2_multi;

    /**
     * Slot index of the ImgVideoLayout that opened the camera; onActivityResult writes the
     * captured picture back into that slot.
     */
    private int icPos;
    /**
     * The three fixed approver slots, filled by the user picker for isFireUser 3, 4 and 5, and the
     * supervisor from isFireUser 2. The slot handlers in onClick and the add*View methods clear
     * isNeedCheck on the other approvers whenever one is marked.
     */
    private SearchUserBarbarismRecord.ListBean confirmUser1,confirmUser2,confirmUser3,lookUser;
    /**
     * Extra approvers (isFireUser 1), copy recipients, and the second-slot approver group used
     * only for kind 6. confirmUsers and ccUsers are created in setThemeAndLayoutId and
     * confirmUsers22 in getIntentData, so the loops over them do not meet null.
     */
    private List<SearchUserBarbarismRecord.ListBean> confirmUsers,ccUsers,confirmUsers22;
    /**
     * Operators and commanders; each list is created on its first add, so commitUser treats null
     * and empty the same way.
     */
    private List<SpecialOperatingVosRecord.ListBean> fireUsers,fireCommandUsers;
    /**
     * Created in init; shown before each request or upload and dismissed in every callback.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set in onClick just before a picker or the operator dialog opens, so the returned user lands
     * in the right list.
     */
    private int isFireUser; //0-作业人 1-其他审批人 2-监督人 3-审批人1 4-审批人2 5-审批人3 6-指挥人
    /**
     * Trainer and trainee signature keys; null until the first upload of that type, which
     * startJobTicket reads as a missing signature.
     */
    private List<String> urlEdu,urlEdued;
    /**
     * Upload keys for signature types 0, 1, 2, 3 and 6 in that order; commitLook, endJobTicket and
     * startJobTicket each require the one for their stage.
     */
    private String signLook,signConfirm,signAccept,signEnd,signOppion;
    /**
     * Label for the kind 6 second approver group; reused as its heading in initView, in
     * commitUser's prompt and as showName on users added to confirmUsers22.
     */
    private String confirmUser2String ="有关水、电、汽等部门会签";

    /**
     * Blocks a second commitUser request while one is in flight; it is reset only on failure
     * because success closes the screen, and init resets it too.
     */
    private boolean hasClick = false;

    /**
     * Hands the tapped url and the layout that holds it to GalleryUtil; the next three openers
     * differ only in the layout passed.
     */
    private void openImageGallery(String url) {
        GalleryUtil.toGallery(this, url, img_video);
    }

    private void openDuanluGallery(String url) {
        GalleryUtil.toGallery(this, url, ll5_duanlu2_img1);
    }

    private void openDongtuGallery(String url) {
        GalleryUtil.toGallery(this, url, ll6_dongtu2_img4);
    }

    private void openMangbanGallery(String url) {
        GalleryUtil.toGallery(this, url, ll8_mangban2_img2);
    }

    /**
     * Opens the inspection record screen for one applicant task listed by showUserInspect; only
     * the title extra differs from openApproveInspect.
     */
    private void openApplyInspect(JobTicketDetailBean bean, View v) {
        Intent intent = new Intent(this,JobTicketInspectRecordActivity.class);
        intent.putExtra("title", "申请人作业中巡检");
        intent.putExtra("bean", bean);
        startActivity(intent);
        IntentUtil.startAnim(this);
    }

    private void openApproveInspect(JobTicketDetailBean bean, View v) {
        Intent intent = new Intent(this,JobTicketInspectRecordActivity.class);
        intent.putExtra("title", "审批人作业中巡检");
        intent.putExtra("bean", bean);
        startActivity(intent);
        IntentUtil.startAnim(this);
    }

    /**
     * Opens the gallery over the on-site education photos in img_video_bottom.
     */
    private void openBottomImageGallery(String url) {
        GalleryUtil.toGallery(this, url, img_video_bottom);
    }

    /**
     * Jumps to the end of the scroll view so a just-shown signature image is in sight.
     */
    private void scrollToBottom() {
        scroll_view.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Upload callback for getSign: it dismisses the dialog getSign showed, then stores the
     * returned key by type. For example type 1 sets signConfirm, hides the signature card and
     * loads the key into iv_signature_confirm_or_look.
     */
    private void handleSignUploaded(int type, String key, ResponseInfo info, JSONObject res) {
        loadingDialog.dismiss();
        // An empty key or a failed ResponseInfo leaves every sign field unchanged, so the stage
        // still counts as unsigned.
        if (TextUtils.isEmpty(key) || info == null || !info.isOK()) {
            DebugUtil.toast("网络异常~");
            return;
        }
        // Types 4 and 5 append to the education lists instead of overwriting a single key.
        if (type == 4 || type == 5) {
            //现场教育页面绘画签名
            addEducationSign(type,key);
        } else if (type == 6) {
            //现场作业单位负责人意见
            signOppion = key;
            card_signature_opinion.setVisibility(View.GONE);
            iv_signature_opinion.setVisibility(View.VISIBLE);
            GlideUtil.loadPic(this, key, -1, iv_signature_opinion);
        } else {
            if (type == 0) {
                signLook = key;
            } else if (type == 1) {
                signConfirm = key;
            } else if (type == 2) {
                signAccept = key;
            } else if (type == 3){
                signEnd = key;
            }
            card_signature_confirm_or_look.setVisibility(View.GONE);
            iv_signature_confirm_or_look.setVisibility(View.VISIBLE);
            GlideUtil.loadPic(JobTicketDetailActivity.this, key, -1, iv_signature_confirm_or_look);
        }
        // Waits 100 ms so the scroll happens after the newly visible image has been laid out.
        scroll_view.postDelayed(() -> scrollToBottom(), 100);
    }

    /**
     * Rebuilds every copy recipient row from ccUsers; each delete button captures its row index,
     * and because the whole list is redrawn after every removal those indexes stay in step with
     * ccUsers.
     */
    private void addCCView() {
        ll_cc_users.removeAllViews();
        for(int i=0;i<ccUsers.size();i++) {
            SearchUserBarbarismRecord.ListBean listBean = ccUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.findViewById(R.id.iv_sel).setVisibility(View.GONE);
            tv_name.setText("抄送人" + (i+1) + "：" + listBean.userName);
            int pos = i;
            view.findViewById(R.id.iv_delete).setOnClickListener(v -> removeCcUser(pos, v));
            ll_cc_users.addView(view);
        }
        // Three rows disable the add button: after the third recipient getChildCount is 3, which
        // is above 2; removing one re-enables it.
        if(ll_cc_users.getChildCount() > 2) {
            tv_add_cc_user.setEnabled(false);
            tv_add_cc_user.setBackgroundResource(R.drawable.bg_drawable_999);
        } else {
            tv_add_cc_user.setEnabled(true);
            tv_add_cc_user.setBackgroundResource(R.drawable.bg_drawable_blue);
        }
    }

    /**
     * Rebuilds the extra approver rows. It first checks whether any extra or kind 6 second-slot
     * approver is marked; if so the three fixed slots are unmarked, so a mark in a list wins over
     * the fixed slots.
     */
    private void addConfirmView() {
        boolean isSel = false;
        if(confirmUsers.size()>0) {
            for(SearchUserBarbarismRecord.ListBean listBean:confirmUsers) {
                if(listBean.isNeedCheck == 1) {
                    isSel = true;
                    break;
                }
            }
        }
        if(confirmUsers22.size()>0) {
            for(SearchUserBarbarismRecord.ListBean listBean:confirmUsers22) {
                if(listBean.isNeedCheck == 1) {
                    isSel = true;
                    break;
                }
            }
        }

        if(isSel) {
            iv_confirm_users_sel1.setSelected(false);
            iv_confirm_users_sel2.setSelected(false);
            iv_confirm_users_sel3.setSelected(false);
            if(confirmUser1 != null) {
                confirmUser1.isNeedCheck = 0;
            }
            if(confirmUser2 != null) {
                confirmUser2.isNeedCheck = 0;
            }
            if(confirmUser3 != null) {
                confirmUser3.isNeedCheck = 0;
            }
        }

        //其他审批人
        ll_confirm_users.removeAllViews();
        // Each row shows "审批人N" numbered from 1, a delete button that drops index pos and a
        // checkbox bound to isNeedCheck.
        for(int i=0;i< confirmUsers.size();i++) {
            SearchUserBarbarismRecord.ListBean listBean = confirmUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText("审批人" + (i+1) + "：" + listBean.userName);
            int pos = i;
            view.findViewById(R.id.iv_delete).setOnClickListener(v -> removeConfirmUser(pos, v));

            View iv_sel = view.findViewById(R.id.iv_sel);
            iv_sel.setSelected(listBean.isNeedCheck == 1);
            // Toggling redraws the whole list through addConfirmView, so the checkbox state always
            // comes back from isNeedCheck rather than from the old view.
            iv_sel.setOnClickListener(v -> toggleConfirmUserCheck(pos,listBean,v));

            ll_confirm_users.addView(view);
        }
    }

    /**
     * Same rebuild for confirmUsers22, but only slots 1 and 3 are unmarked because for kind 6 this
     * list replaces slot 2.
     */
    private void addConfirmView2() {
        boolean isSel = false;
        if(confirmUsers.size()>0) {
            for(SearchUserBarbarismRecord.ListBean listBean:confirmUsers) {
                if(listBean.isNeedCheck == 1) {
                    isSel = true;
                    break;
                }
            }
        }
        if(confirmUsers22.size()>0) {
            for(SearchUserBarbarismRecord.ListBean listBean:confirmUsers22) {
                if(listBean.isNeedCheck == 1) {
                    isSel = true;
                    break;
                }
            }
        }

        if(isSel) {
            iv_confirm_users_sel1.setSelected(false);
            iv_confirm_users_sel3.setSelected(false);
            if(confirmUser1 != null) {
                confirmUser1.isNeedCheck = 0;
            }
            if(confirmUser3 != null) {
                confirmUser3.isNeedCheck = 0;
            }
        }

        //审批人2
        ll_confirm_users2.removeAllViews();
        for(int i=0;i< confirmUsers22.size();i++) {
            SearchUserBarbarismRecord.ListBean listBean = confirmUsers22.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText("审批人" + (i+1) + "：" + listBean.userName);
            int pos = i;
            view.findViewById(R.id.iv_delete).setOnClickListener(v -> removeConfirmUser2(pos, v));

            View iv_sel = view.findViewById(R.id.iv_sel);
            iv_sel.setSelected(listBean.isNeedCheck == 1);
            iv_sel.setOnClickListener(v -> toggleConfirmUser2Check(pos,listBean,v));

            ll_confirm_users2.addView(view);
        }
    }

    /**
     * Inflates one signature thumbnail and appends it with its key; type 4 goes to the trainer
     * list and row, any other type to the trainee list and row. Each list is created on first use.
     */
    private void addEducationSign(int type,String url) {
        View view = LayoutInflater.from(this).inflate(R.layout.sign_layout, null);
        GlideUtil.loadPic(this, url, R.drawable.ic_default_image, (CustomShapeImageView) view.findViewById(R.id.iv_signature_edu));
        if(type == 4) {
            if(urlEdu == null) urlEdu = new ArrayList<>();
            urlEdu.add(url);
            ll_education_user_sign.addView(view);
        } else {
            if(urlEdued == null) urlEdued = new ArrayList<>();
            urlEdued.add(url);
            ll_educationed_user_sign.addView(view);
        }
    }

    /**
     * Rebuilds the commander rows from fireCommandUsers; an empty work kind or certificate number
     * shows "暂无".
     */
    private void addFireCommandView() {
        ll_conductor.removeAllViews();

        for(int i=0;i< fireCommandUsers.size();i++) {
            SpecialOperatingVosRecord.ListBean listBean = fireCommandUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_special_item, null);

            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText("姓名：" + listBean.name);

            TextView tv_kind = (TextView) view.findViewById(R.id.tv_kind);
            tv_kind.setText("工种：" + (!TextUtils.isEmpty(listBean.workKind)?listBean.workKind:"暂无"));

            TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_num.setText("证件号：" + (!TextUtils.isEmpty(listBean.certNum)?listBean.certNum:"暂无"));

            int pos = i;
            view.findViewById(R.id.iv_delete).setOnClickListener(v -> removeFireCommandUser(pos, v));

            ll_conductor.addView(view);
        }
    }

    /**
     * Adds a picked operator (mode 0) or commander (mode 6); other modes do nothing. Duplicates
     * are detected by name, so adding a second person with the same name as an existing one only
     * shows a toast.
     */
    private void addFireUser(SpecialOperatingVosRecord.ListBean user) {
        if(isFireUser == 0) { //作业人
            if(fireUsers != null) {
                boolean isSame = false;
                for(SpecialOperatingVosRecord.ListBean in:fireUsers) {
                    if(in.name.equals(user.name)) {
                        isSame = true;
                        break;
                    }
                }
                if(!isSame) {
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
        } else if(isFireUser == 6) { //指挥人
            // Set before the duplicate check; commitUser sends operators and commanders in one
            // list, and showUserList tells them apart again by this flag.
            user.isCommand = 1;
            if(fireCommandUsers != null) {
                boolean isSame = false;
                for(SpecialOperatingVosRecord.ListBean in:fireCommandUsers) {
                    if(in.name.equals(user.name)) {
                        isSame = true;
                        break;
                    }
                }
                if(!isSame) {
                    fireCommandUsers.add(user);
                    addFireCommandView();
                } else {
                    DebugUtil.toast("已经添加过了~");
                }
            } else {
                fireCommandUsers = new ArrayList<>();
                fireCommandUsers.add(user);
                addFireCommandView();
            }
        }
    }

    /**
     * Rebuilds every operator row from fireUsers; the argument is not read.
     */
    private void addFireView(SpecialOperatingVosRecord.ListBean user) {
        ll_fire_users.removeAllViews();
        for(int i=0;i< fireUsers.size();i++) {
            SpecialOperatingVosRecord.ListBean listBean = fireUsers.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_special_item, null);

            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText("姓名：" + listBean.name);

            TextView tv_kind = (TextView) view.findViewById(R.id.tv_kind);
            tv_kind.setText("工种：" + (!TextUtils.isEmpty(listBean.workKind)?listBean.workKind:"暂无"));

            TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_num.setText("证件号：" + (!TextUtils.isEmpty(listBean.certNum)?listBean.certNum:"暂无"));

            int pos = i;
            view.findViewById(R.id.iv_delete).setOnClickListener(v -> removeFireUser(pos, v));
            ll_fire_users.addView(view);
        }
    }

    /**
     * Dispatches on the tapped button's text, which must match initView's labels exactly; anything
     * else, such as "返回上级", just closes the screen. The second argument is 1 for pass and 2 for
     * fail, and the third (2 supervision, 1 approval, 3 acceptance) is passed through unchanged.
     */
    private void checkInfo(String content) {
        switch (content) {
            case "提交人员信息":
                commitUser();
                break;
            case "开始作业":
                startJobTicket();
                break;
            case "监督确认合格":
                commitLook("监督",1,2);
                break;
            case "监督确认不通过":
                commitLook("监督",2,2);
                break;
            case "审批合格":
                commitConfirm("审批",1,1);
                break;
            case "审批不通过":
                commitConfirm("审批",2,1);
                break;
            case "结束作业":
                endJobTicket();
                break;
            case "验收合格":
                commitAccept("验收",1,3);
                break;
            case "验收不通过":
                commitAccept("验收",2,3);
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * The 300 ms delay lets the dialog close before the keyboard is dismissed.
     */
    private void closeSoft() {
        scroll_view.postDelayed(()->hideKeyboard(),300);
    }

    /**
     * Acceptance goes through commitLook; str "验收" makes it require signAccept.
     */
    private void commitAccept(String str, int shStatus, int nextStatus) {
        commitLook(str,shStatus,nextStatus);
    }

    /**
     * Approval goes through commitLook; str "审批" makes it require signConfirm.
     */
    private void commitConfirm(String str, int shStatus, int nextStatus) {
        commitLook(str,shStatus,nextStatus);
    }

    /**
     * Checks the description and the signature for the stage named by str, then sends one
     * UpdateJobTicketBean; on code 1 it toasts, posts MainBus.JobTicket and finishes, otherwise it
     * toasts a network error and stays.
     */
    private void commitLook(String str, int shStatus, int nextStatus) {
        String message = et_work_content_confirm_or_look.getText().toString().trim();
        if(TextUtils.isEmpty(message)) {
            DebugUtil.toast("请输入确认内容~");
            return;
        }
        String sign = null;
        if("监督".equals(str)) {
            if(TextUtils.isEmpty(signLook)) {
                DebugUtil.toast("请添加监督确认签名~");
                return;
            } else {
                sign = signLook;
            }
        } else if("审批".equals(str)) {
            if(TextUtils.isEmpty(signConfirm)) {
                DebugUtil.toast("请添加审批签名~");
                return;
            } else {
                sign = signConfirm;
            }
        } else if("验收".equals(str)) {
            if(TextUtils.isEmpty(signAccept)) {
                DebugUtil.toast("请添加验收签名~");
                return;
            } else {
                sign = signAccept;
            }
        }
        // A str other than the three stage names leaves sign null, so nothing is sent and no
        // message is shown.
        if(TextUtils.isEmpty(sign)) {
            return;
        }
        loadingDialog.show();
        // Needs a logged-in user and a numeric kind; the kind is sent as the name WorkUtil returns
        // for it.
        UpdateJobTicketBean bean = new UpdateJobTicketBean(approveId,id,message,sign,shStatus,nextStatus, LoginUtil.getUserInfo().userName, WorkUtil.getNameByKind(Integer.parseInt(kind)));

        HttpUtil.getInstance().updateApprove(bean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord commitsRecord) {
                        loadingDialog.dismiss();
                        if (commitsRecord != null && commitsRecord.code == 1) {
                            if("监督".equals(str)) {
                                DebugUtil.toast(shStatus == 1?"监督确认合格提交成功~":"监督确认不通过提交成功");
                            } else if("审批".equals(str)) {
                                DebugUtil.toast(shStatus == 1?"审批合格提交成功~":"审批不通过提交成功");
                            } else {
                                DebugUtil.toast(shStatus == 1?"验收合格提交成功~":"验收不通过提交成功");
                            }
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
     * Checks the people required for this kind and builds two lists: sUsers (operators, plus
     * commanders for kind 4) and mUsers (fixed approvers with sort 1 to 3 and showName, then extra
     * approvers, then the supervisor). Copy recipients go as a JSON string. A kind outside 1 to 8
     * skips the kind checks, so only extras, supervisor and recipients are sent.
     */
    private void commitUser() {
        List<SearchUserBarbarismRecord.ListBean> mUsers = new ArrayList<>();
        List<SpecialOperatingVosRecord.ListBean> sUsers = new ArrayList<>();
        switch (Integer.parseInt(kind)) {
            case 1: //动火
            case 2: //受限空间
                if(fireUsers == null || fireUsers.size() == 0) {
                    DebugUtil.toast("请选择作业人！");
                    return;
                }
                sUsers.addAll(fireUsers);
                if(confirmUser1 == null) {
                    DebugUtil.toast("请选择申请单位审批人！");
                    return;
                }
                if(confirmUser2 == null) {
                    DebugUtil.toast("请选择安全管理部门审批人！");
                    return;
                }
                if(confirmUser3 == null) {
                    DebugUtil.toast("请选择主管安全审批人！");
                    return;
                }
                // By this point all three slots are non-null; the sort value places each approver
                // in slot 1, 2 or 3 when showUserList reads the ticket back.
                if(confirmUser1 != null && confirmUser2 != null && confirmUser3 != null) {
                    confirmUser1.sort = 1;confirmUser1.showName = "申请单位意见";
                    mUsers.add(confirmUser1);
                    confirmUser2.sort = 2;confirmUser2.showName = "安全管理部门意见";
                    mUsers.add(confirmUser2);
                    confirmUser3.sort = 3;confirmUser3.showName = "主管安全领导意见";
                    mUsers.add(confirmUser3);
                }
                mUsers.addAll(confirmUsers);
                break;
            case 3: //高处
                if(fireUsers == null || fireUsers.size() == 0) {
                    DebugUtil.toast("请选择作业人！");
                    return;
                }
                sUsers.addAll(fireUsers);
                if(confirmUser1 == null) {
                    DebugUtil.toast("请选择生产单位负责人！");
                    return;
                }
                if(confirmUser2 == null) {
                    DebugUtil.toast("请选择安全部门审核人！");
                    return;
                }
                if(confirmUser3 == null) {
                    DebugUtil.toast("请选择主管安全审批人！");
                    return;
                }
                if(confirmUser1 != null && confirmUser2 != null && confirmUser3 != null) {
                    confirmUser1.sort = 1;confirmUser1.showName = "生产单位负责人意见";
                    mUsers.add(confirmUser1);
                    confirmUser2.sort = 2;confirmUser2.showName = "安全部门审核意见";
                    mUsers.add(confirmUser2);
                    confirmUser3.sort = 3;confirmUser3.showName = "主管安全领导意见";
                    mUsers.add(confirmUser3);
                }
                mUsers.addAll(confirmUsers);
                break;
            case 4: //吊装
                if(fireUsers == null || fireUsers.size() == 0) {
                    DebugUtil.toast("请选择作业人！");
                    return;
                }
                if(fireCommandUsers == null || fireCommandUsers.size() == 0) {
                    DebugUtil.toast("请选择指挥人！");
                    return;
                }
                sUsers.addAll(fireUsers);
                sUsers.addAll(fireCommandUsers);

                if(confirmUser1 == null) {
                    DebugUtil.toast("请选择生产单位负责人！");
                    return;
                }
                if(confirmUser3 == null) {
                    DebugUtil.toast("请选择主管安全审批人！");
                    return;
                }
                // Kind 4 has no slot 2; its approvers are only sort 1 and 3.
                if(confirmUser1 != null && confirmUser3 != null) {
                    confirmUser1.sort = 1;confirmUser1.showName = "生产单位负责人意见";
                    mUsers.add(confirmUser1);
                    confirmUser3.sort = 3;confirmUser3.showName = "主管安全领导意见";
                    mUsers.add(confirmUser3);
                }
                mUsers.addAll(confirmUsers);
                break;
            case 5: //断路
                if(fireUsers == null || fireUsers.size() == 0) {
                    DebugUtil.toast("请选择作业人！");
                    return;
                }
                sUsers.addAll(fireUsers);
                if(confirmUser1 == null) {
                    DebugUtil.toast("请选择申请单位审批人！");
                    return;
                }
                if(confirmUser2 == null) {
                    DebugUtil.toast("请选择作业单位审批人！");
                    return;
                }
                if(confirmUser3 == null) {
                    DebugUtil.toast("请选择主管安全审批人！");
                    return;
                }
                if(confirmUser1 != null && confirmUser2 != null && confirmUser3 != null) {
                    confirmUser1.sort = 1;confirmUser1.showName = "申请单位意见";
                    mUsers.add(confirmUser1);
                    confirmUser2.sort = 2;confirmUser2.showName = "作业单位意见";
                    mUsers.add(confirmUser2);
                    confirmUser3.sort = 3;confirmUser3.showName = "主管安全领导意见";
                    mUsers.add(confirmUser3);
                }
                mUsers.addAll(confirmUsers);
                break;
            case 6: //动土
                if(fireUsers == null || fireUsers.size() == 0) {
                    DebugUtil.toast("请选择作业人！");
                    return;
                }
                sUsers.addAll(fireUsers);

                if(confirmUser1 == null) {
                    DebugUtil.toast("请选择申请单位审批人！");
                    return;
                }

                if(confirmUsers22 == null || confirmUsers22.size() == 0) {
                    DebugUtil.toast("请选择"+confirmUser2String+"！");
                    return;
                }
                if(confirmUser3 == null) {
                    DebugUtil.toast("请选择主管安全审批人！");
                    return;
                }
                // For kind 6 the second slot is the whole confirmUsers22 list, each member already
                // given sort 2 when added. For example, approver A, group members B and C, and
                // approver D give mUsers [A(1), B(2), C(2), D(3)] before extras.
                if(confirmUser1 != null && confirmUser3 != null) {
                    confirmUser1.sort = 1;confirmUser1.showName = "申请单位意见";
                    mUsers.add(confirmUser1);
                    mUsers.addAll(confirmUsers22);
                    confirmUser3.sort = 3;confirmUser3.showName = "主管安全领导意见";
                    mUsers.add(confirmUser3);
                }
                mUsers.addAll(confirmUsers);
                break;
            case 7: //用电
                if(fireUsers == null || fireUsers.size() == 0) {
                    DebugUtil.toast("请选择作业人！");
                    return;
                }
                sUsers.addAll(fireUsers);

                if(confirmUser1 == null) {
                    DebugUtil.toast("请选择配送电单位审批人！");
                    return;
                }
                if(confirmUser3 == null) {
                    DebugUtil.toast("请选择审批人！");
                    return;
                }
                // Kind 7 uses only slots 1 and 3, with their own showName labels.
                if(confirmUser1 != null && confirmUser3 != null) {
                    confirmUser1.sort = 1;confirmUser1.showName = "配送电单位意见";
                    mUsers.add(confirmUser1);
                    confirmUser3.sort = 3;confirmUser3.showName = "审批部门意见";
                    mUsers.add(confirmUser3);
                }
                mUsers.addAll(confirmUsers);
                break;
            case 8: //盲板
                if(fireUsers == null || fireUsers.size() == 0) {
                    DebugUtil.toast("请选择作业人！");
                    return;
                }
                sUsers.addAll(fireUsers);

                if(confirmUser1 == null) {
                    DebugUtil.toast("请选择申请单位审批人！");
                    return;
                }
                if(confirmUser2 == null) {
                    DebugUtil.toast("请选择申请单位确认审批人！");
                    return;
                }
                if(confirmUser3 == null) {
                    DebugUtil.toast("请选择审批人！");
                    return;
                }
                if(confirmUser1 != null && confirmUser2 != null && confirmUser3 != null) {
                    confirmUser1.sort = 1;confirmUser1.showName = "申请单位意见";
                    mUsers.add(confirmUser1);
                    confirmUser2.sort = 2;confirmUser2.showName = "申请单位确认情况";
                    mUsers.add(confirmUser2);
                    confirmUser3.sort = 3;confirmUser3.showName = "领导意见";
                    mUsers.add(confirmUser3);
                }
                mUsers.addAll(confirmUsers);
                break;
        }
        if(lookUser == null) {
            DebugUtil.toast("请选择监督确认人！");
            return;
        }
        if(ccUsers == null || ccUsers.size() == 0) {
            DebugUtil.toast("请选择抄送人！");
            return;
        }

        // The supervisor is appended unless an approver with the same id and type is already in
        // mUsers, so one person is never sent twice.
        boolean isThis = false;
        for(SearchUserBarbarismRecord.ListBean in:mUsers) {
            if(in.id == lookUser.id
                && in.type == lookUser.type) {
                isThis = true;
                break;
            }
        }
        if(!isThis) {
            mUsers.add(lookUser);
        }

        int kind_t = Integer.parseInt(kind);
        // Further taps are ignored until this request fails.
        if(!hasClick) {
            hasClick = true;
            FireParamBeanCopy bean = new FireParamBeanCopy(id, kind_t, sUsers, mUsers,GsonUtil.getGson().toJson(ccUsers));
            loadingDialog.show();
            HttpUtil.getInstance().updateByPrimaryKeySelective(bean)
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<CommitsRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(CommitsRecord commitsRecord) {
                            loadingDialog.dismiss();
                            if (commitsRecord != null && commitsRecord.code == 1) {
                                DebugUtil.toast("添加成功~");
                                EventBus.getDefault().post(new MainBus.JobTicket());
                                finish();
                            } else {
                                DebugUtil.toast("网络异常~");
                                hasClick = false;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常~");
                            hasClick = false;
                        }
                    });
        }
    }

    /**
     * Needs the shared description and signEnd, then sends one TZyApprove entry with the end
     * signature and description through startOrEnd with mode 1; the bean carries the string "7".
     */
    private void endJobTicket() {
        String message = et_work_content_confirm_or_look.getText().toString().trim();
        if(TextUtils.isEmpty(message)) {
            DebugUtil.toast("请输入作业结束内容~");
            return;
        }
        if(TextUtils.isEmpty(signEnd)) {
            DebugUtil.toast("请添加作业结束签名~");
            return;
        }

        JobTicketStartBean jobTicketStartBean = new JobTicketStartBean(Integer.parseInt(kind),this.id,"7");

        List<JobTicketStartBean.TZyApprove> list = new ArrayList<>();
        JobTicketStartBean.TZyApprove tZyApprove = new JobTicketStartBean.TZyApprove(approveId,this.id,1,5,signEnd,message);
        list.add(tZyApprove);
        jobTicketStartBean.tZyApprove = list;
        startOrEnd(1,jobTicketStartBean);
    }

    /**
     * ccUsers indexes shift after removal, which is why addCCView redraws every row.
     */
    private void removeCcUser(int pos,View v) {
        ccUsers.remove(pos);
        addCCView();
    }

    /**
     * Returns the first hidden danger whose dangerPosition equals the item text, or null when
     * there is no list or no match.
     */
    private HiddenDangers getDanger(String content, List<HiddenDangers> hiddenDangers) {
        if(hiddenDangers != null && hiddenDangers.size()>0) {
            for(HiddenDangers bean:hiddenDangers) {
                if(bean.dangerPosition.equals(content)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Opens the operator input dialog for the mode already set in isFireUser. Typing a person in
     * calls addFireUser directly; choosing from the system opens JobTicketSpecialUserActivity,
     * whose result reaches addFireUser through onActivityResult.
     */
    private void getFireUser() {
        final int mode = isFireUser;
        FireUserInPutDialog dialog = new FireUserInPutDialog(this, new FireUserInPutDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick(SpecialOperatingVosRecord.ListBean bean) {
                // Both callbacks restore the mode (0 operator, 6 commander) set before the dialog
                // opened.
                isFireUser = mode;
                addFireUser(bean);
                closeSoft();
            }

            @Override
            public void onSelSystemClick() {
                isFireUser = mode;
                toFireLookUser();
                closeSoft();
            }
        });
        dialog.show();
    }

    /**
     * Reads every extra as a string, so missing extras are null; confirmUsers22 is also created
     * here.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        this.id = intent.getStringExtra("id");
        this.kind = intent.getStringExtra("kind");
        this.approveId = intent.getStringExtra("approveId");
        this.process = intent.getStringExtra("process");
        this.type = intent.getStringExtra("type");
        this.hasUser = intent.getStringExtra("hasUser");
        this.status = intent.getStringExtra("status");
        this.onlyLook = intent.getStringExtra("onlyLook");
        this.zystatus = intent.getStringExtra("zystatus");
        confirmUsers22 = new ArrayList<>();
    }

    /**
     * Opens the bottom signature pad; on confirm it shows the loading dialog and uploads the file
     * with the given type, which handleSignUploaded uses to decide where the key goes.
     */
    private void getSign(int type) {
        YsBottomDialog dialog = new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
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
        dialog.show();
    }

    /**
     * companyList comes from an asynchronous request started in initData; until it arrives, or
     * when it is empty, the tap does nothing. With one company the chooser is skipped and the user
     * list opens straight away with the same request code, so onActivityResult handles both paths
     * the same way.
     */
    private void getSubCompany(int requestCode) {
        if(companyList != null && companyList.size()>0) {
            if(companyList.size() == 1) {
                SubEnterpriseRecord.ObjectBean bean = companyList.get(0);
                toOrgList(requestCode,bean);
            } else {
                Intent intent = new Intent(this, CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent, requestCode);
                IntentUtil.startAnim(this);
            }
        }
    }

    /**
     * Companies for the copy recipient pickers; null until getSubEnterprisesAll succeeds.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    /**
     * Loads the sub-enterprises of the logged-in user's enterprise and copies id and name into
     * SubEnterpriseRecord beans for the pickers; a failed or empty response leaves companyList as
     * it was.
     */
    private void getSubEnterprisesAll() {
        HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId + "", "1")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SubEnterpriseAllRecord response) {
                        if (response != null && response.code == 1) {
                            ArrayList<SubEnterpriseAllRecord.ObjectBean> list = response.object;
                            if(list != null && list.size()>0) {
                                ArrayList<SubEnterpriseRecord.ObjectBean> arrayList = new ArrayList<>();
                                for(SubEnterpriseAllRecord.ObjectBean obj:response.object) {
                                    SubEnterpriseRecord.ObjectBean bean = new SubEnterpriseRecord.ObjectBean();
                                    bean.subEnterId = obj.id;
                                    bean.subEnterName = obj.name;
                                    arrayList.add(bean);
                                }
                                companyList = arrayList;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Returns the first inspection task with checkType 1, or null for grade 3 or no tasks;
     * showRiskList builds the item list from this task.
     */
    private JobTicketDetailBean getTask(int grade, List<JobTicketDetailBean> tZyInspectTasks) {
        if(grade == 3) return null;
        if(tZyInspectTasks != null && tZyInspectTasks.size()>0) {
            for (JobTicketDetailBean bean : tZyInspectTasks) {
                if(bean != null && bean.getCheckType() == 1) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first non-empty url; for ["", "b", "c"] it returns "b", and for null or
     * all-empty lists it returns "".
     */
    private String getUrlFromUrlPath(List<String> urls) {
        if(urls != null && urls.size()>0) {
            for(String url:urls) {
                if(!TextUtils.isEmpty(url)) {
                    return url;
                }
            }
        }
        return "";
    }

    /**
     * The row is removed, then addConfirmView redraws all rows so the captured indexes match
     * again.
     */
    private void removeConfirmUser(int pos, View v) {
        confirmUsers.remove(pos);
        ll_confirm_users.removeViewAt(pos);
        addConfirmView();
    }

    /**
     * True only for a list of exactly three slots with at least one filled; ["", "", "x"] gives
     * true, while a two-item list gives false even if filled.
     */
    private boolean hasUrl(List<String> path) {
        if(path != null && path.size() == 3 && (!TextUtils.isEmpty(path.get(0)) || !TextUtils.isEmpty(path.get(1))|| !TextUtils.isEmpty(path.get(2)))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Makes the tapped extra approver the only marked one in confirmUsers, or unmarks it if it was
     * marked. For example tapping the second of three unmarked rows sets marks 0, 1, 0, and
     * addConfirmView then unmarks the fixed slots.
     */
    private void toggleConfirmUserCheck(int pos,SearchUserBarbarismRecord.ListBean listBean,View view) {
        for(int j=0;j<confirmUsers.size();j++) {
            if(j!=pos) {
                confirmUsers.get(j).isNeedCheck = 0;
            }
        }

        if(!view.isSelected()) {
            view.setSelected(true);
            listBean.isNeedCheck = 1;
            addConfirmView();
        } else {
            view.setSelected(false);
            listBean.isNeedCheck = 0;
            addConfirmView();
        }
    }

    /**
     * Same removal pattern as removeConfirmUser, for the kind 6 group.
     */
    private void removeConfirmUser2(int pos, View v) {
        confirmUsers22.remove(pos);
        ll_confirm_users2.removeViewAt(pos);
        addConfirmView2();
    }

    /**
     * Same toggle as toggleConfirmUserCheck, for confirmUsers22 and addConfirmView2.
     */
    private void toggleConfirmUser2Check(int pos,SearchUserBarbarismRecord.ListBean listBean,View view) {
        for(int j=0;j<confirmUsers22.size();j++) {
            if(j != pos) {
                confirmUsers22.get(j).isNeedCheck = 0;
            }
        }

        if(!view.isSelected()) {
            view.setSelected(true);
            listBean.isNeedCheck = 1;
            addConfirmView2();
        } else {
            view.setSelected(false);
            listBean.isNeedCheck = 0;
            addConfirmView2();
        }
    }

    /**
     * Removes one commander and redraws the rest so delete indexes match.
     */
    private void removeFireCommandUser(int pos, View v) {
        fireCommandUsers.remove(pos);
        ll_conductor.removeViewAt(pos);
        addFireCommandView();
    }

    /**
     * Removes one operator and redraws the rest so delete indexes match.
     */
    private void removeFireUser(int pos, View v) {
        fireUsers.remove(pos);
        ll_fire_users.removeViewAt(pos);
        addFireView(null);
    }

    /**
     * showRiskList must run before showUserInspect because the latter removes entries from
     * data.tZyInspectTasks in place, and getTask reads that same list.
     */
    private void showData(FireParamBean data) {
        showTicketInfo(data);
        showRiskLayout(data);
        int grade = data.grade;
        showRiskList(grade,getTask(grade,data.tZyInspectTasks));
        showTicketAnalysis(data);
        showUserList(data);
        showUserSign(data);
        showUserTrain(data);
        showUserInspect(data);

        // The cancel card appears only for the applicant on a type "0" screen while process is not
        // "9"; tapping it sends the string "9" through startOrEnd.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if(userInfo!= null && data.applyUserId == userInfo.id &&
            TextUtils.equals(type,"0") && !TextUtils.equals(process,"9")) {
            card_cancel.setVisibility(View.VISIBLE);
        } else {
            card_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * Grade 3 tickets have no inspection section; getTask and showRiskList return early for grade
     * 3 as well.
     */
    private void showRiskLayout(FireParamBean data) {
        if(data.grade == 3) {
            fl_xj_layout.setVisibility(View.GONE);
        } else {
            fl_xj_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the inspection rows from four JSON arrays stored on the task: item text, result,
     * photos per item and description.
     */
    private void showRiskList(int grade, JobTicketDetailBean bean) {
        if(bean == null || grade == 3) return;

        if(!TextUtils.isEmpty(bean.getInspectContent())) {
            try {
                List<SelectByTypeAndIdRecord.ObjectBean> dataList = new ArrayList<>();
                List<String> content = GsonUtil.getGson().fromJson(bean.getInspectContent(),new TypeToken<List<String>>(){}.getType());
                List<String> inspectResult = GsonUtil.getGson().fromJson(bean.getInspectContentResult(),new TypeToken<List<String>>(){}.getType());
                List<List<String>> inspectUrl = GsonUtil.getGson().fromJson(bean.getInspectContentPhoto(),new TypeToken<List<List<String>>>(){}.getType());
                List<String> inspectDesc = GsonUtil.getGson().fromJson(bean.getInspectSituation(),new TypeToken<List<String>>(){}.getType());
                List<HiddenDangers> hiddenDangers = bean.getHiddenDangers();
                // The arrays are read by the same index, so they must have at least as many
                // entries as content; a shorter one throws, the catch below keeps the old rows,
                // and the summary below is still filled.
                for(int i=0;i<content.size();i++) {
                    String itemContent = content.get(i);
                    SelectByTypeAndIdRecord.ObjectBean objectBean = new SelectByTypeAndIdRecord.ObjectBean();
                    objectBean.content = itemContent;
                    objectBean.inspectResult = inspectResult.get(i);
                    objectBean.inspectDesc = inspectDesc.get(i);
                    HiddenDangers item = getDanger(itemContent,hiddenDangers);
                    objectBean.hasDanger = item != null?1:0;
                    objectBean.hiddenDangers = item;
                    List<String> url = inspectUrl.get(i);
                    // hasPhoto is 1 only when the item's photo list passes hasUrl.
                    objectBean.hasPhoto = hasUrl(url)?1:0;
                    objectBean.inspectUrl = url;
                    dataList.add(objectBean);
                }
                // An empty parse keeps the previous rows.
                if(dataList.size()>0) {
                    list = dataList;
                    myAdapter.notifyDataSetChanged();
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        //巡检描述
        String description = bean.getInspectResult();
        et_desc.setText(description);
        img_video.setNetData(this,"",bean.getInspectResultPhoto(),(url)->openImageGallery(url));
    }

    /**
     * Fills the read-only analysis sections for kinds 1 and 2; other kinds leave them hidden as
     * initView set them.
     */
    private void showTicketAnalysis(FireParamBean data) {
        List<JobTicketAnalysisBean> list;
        List<JobTicketAnalysis2Bean> list2;
        switch (Integer.parseInt(kind)) {
            case 1: //动火
                // For kind 1 jobAnalyze is a JSON list of time, address, data and user entries,
                // each shown as a disabled row with its delete button and required-field stars
                // hidden.
                if(!TextUtils.isEmpty(data.jobAnalyze)) {
                    list = GsonUtil.getGson().fromJson(data.jobAnalyze,new TypeToken<List<JobTicketAnalysisBean>>(){}.getType());
                    if(list != null && list.size()>0) {
                        fl_analysis.setVisibility(View.VISIBLE);

                        ll_analysis.removeAllViews();
                        for(int i=0;i< list.size();i++) {
                            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_analysis_item, null);

                            TextView tv_analysis_time = (TextView) view.findViewById(R.id.tv_analysis_time);
                            EditText et_work_analysis_address = (EditText) view.findViewById(R.id.et_work_analysis_address);
                            EditText et_work_analysis_data = (EditText) view.findViewById(R.id.et_work_analysis_data);
                            EditText et_work_analysis_user = (EditText) view.findViewById(R.id.et_work_analysis_user);
                            ImageView iv_star1 = (ImageView) view.findViewById(R.id.iv_star1);
                            ImageView iv_star2 = (ImageView) view.findViewById(R.id.iv_star2);
                            ImageView iv_star3 = (ImageView) view.findViewById(R.id.iv_star3);
                            ImageView iv_star4 = (ImageView) view.findViewById(R.id.iv_star4);
                            ImageView iv_analysis_delete = (ImageView) view.findViewById(R.id.iv_analysis_delete);
                            iv_analysis_delete.setVisibility(View.GONE);

                            tv_analysis_time.setCompoundDrawables(null,null,null,null);
                            tv_analysis_time.setText(list.get(i).time);
                            et_work_analysis_address.setEnabled(false);
                            et_work_analysis_address.setText(list.get(i).address);
                            et_work_analysis_data.setEnabled(false);
                            et_work_analysis_data.setText(list.get(i).data);
                            et_work_analysis_user.setEnabled(false);
                            et_work_analysis_user.setText(list.get(i).user);

                            iv_star1.setVisibility(View.INVISIBLE);
                            iv_star2.setVisibility(View.INVISIBLE);
                            iv_star3.setVisibility(View.INVISIBLE);
                            iv_star4.setVisibility(View.INVISIBLE);
                            ll_analysis.addView(view);

                        }
                    }
                }
                break;
            case 2: //受限空间
                // For kind 2 jobAnalyzeStandard is a single JSON object with media, gas and oxygen
                // values shown in the standard section.
                if(!TextUtils.isEmpty(data.jobAnalyzeStandard)) {
                    JobTicketAnalysis2Bean bean = GsonUtil.getGson().fromJson(data.jobAnalyzeStandard,new TypeToken<JobTicketAnalysis2Bean>(){}.getType());
                    if(bean != null) {
                        fl_analysis_standard.setVisibility(View.VISIBLE);
                        tv_analysis_label.setText("分析数据");
                        et_analysis_standard_media.setEnabled(false);et_analysis_standard_gas.setEnabled(false);et_analysis_standard_oxygen.setEnabled(false);
                        et_analysis_standard_media.setText(bean.media);
                        et_analysis_standard_gas.setText(bean.gas);
                        et_analysis_standard_oxygen.setText(bean.oxygen);

                        iv_star1.setVisibility(View.INVISIBLE);
                        iv_star2.setVisibility(View.INVISIBLE);
                        iv_star3.setVisibility(View.INVISIBLE);
                    }
                }
                // Kind 2 also reads jobAnalyze, here as a list of fuller entries with position and
                // user name.
                if(!TextUtils.isEmpty(data.jobAnalyze)) {
                    list2 = GsonUtil.getGson().fromJson(data.jobAnalyze,new TypeToken<List<JobTicketAnalysis2Bean>>(){}.getType());
                    if(list2 != null && list2.size()>0) {
                        fl_analysis.setVisibility(View.VISIBLE);
                        ll_analysis.removeAllViews();
                        for(int i=0;i< list2.size();i++) {
                            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_analysis2_item, null);

                            EditText et_analysis_media = (EditText) view.findViewById(R.id.et_analysis_media);
                            EditText et_analysis_gas = (EditText) view.findViewById(R.id.et_analysis_gas);
                            EditText et_analysis_oxygen = (EditText) view.findViewById(R.id.et_analysis_oxygen);
                            TextView tv_analysis_time = (TextView) view.findViewById(R.id.tv_analysis_time);
                            EditText et_analysis_position = (EditText) view.findViewById(R.id.et_analysis_position);
                            EditText et_analysis_user = (EditText) view.findViewById(R.id.et_analysis_user);
                            ImageView iv_star1 = (ImageView) view.findViewById(R.id.iv_star1);
                            ImageView iv_star2 = (ImageView) view.findViewById(R.id.iv_star2);
                            ImageView iv_star3 = (ImageView) view.findViewById(R.id.iv_star3);
                            ImageView iv_star4 = (ImageView) view.findViewById(R.id.iv_star4);
                            ImageView iv_star5 = (ImageView) view.findViewById(R.id.iv_star5);
                            ImageView iv_star6 = (ImageView) view.findViewById(R.id.iv_star6);
                            ImageView iv_analysis_delete = (ImageView) view.findViewById(R.id.iv_analysis_delete);
                            iv_analysis_delete.setVisibility(View.GONE);

                            et_analysis_media.setEnabled(false);et_analysis_gas.setEnabled(false);et_analysis_oxygen.setEnabled(false);
                            tv_analysis_time.setCompoundDrawables(null,null,null,null);
                            tv_analysis_time.setEnabled(false);et_analysis_position.setEnabled(false);et_analysis_user.setEnabled(false);

                            et_analysis_media.setText(list2.get(i).media);
                            et_analysis_gas.setText(list2.get(i).gas);
                            et_analysis_oxygen.setText(list2.get(i).oxygen);
                            tv_analysis_time.setText(list2.get(i).time);
                            et_analysis_position.setText(list2.get(i).position);
                            et_analysis_user.setText(list2.get(i).userName);

                            iv_star1.setVisibility(View.INVISIBLE);
                            iv_star2.setVisibility(View.INVISIBLE);
                            iv_star3.setVisibility(View.INVISIBLE);
                            iv_star4.setVisibility(View.INVISIBLE);
                            iv_star5.setVisibility(View.INVISIBLE);
                            iv_star6.setVisibility(View.INVISIBLE);
                            ll_analysis.addView(view);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Copies the ticket's fixed fields into their views and shows the section that belongs to the
     * ticket's kind.
     */
    private void showTicketInfo(FireParamBean data) {
        tv_time1.setText(data.startTimeFact);
        tv_time2.setText(data.endTimeFact);

        if(!TextUtils.isEmpty(data.estimateEndTime)) {
            // Only the suffix is colored: the span starts at estimateEndTime.length(), so for a
            // 16-character time with the 5-character " (超时)" it covers indexes 16 to 21, red when
            // timeState is 1 and green otherwise.
            SpannableString spannableString = new SpannableString(data.estimateEndTime + (data.timeState==1? " (超时)":" (未超时)"));
            if(data.timeState==1) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_red)),data.estimateEndTime.length(),spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_green)),data.estimateEndTime.length(),spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_time3.setText(spannableString);
        }
        et_work_num.setText(data.num);
        String startTime = data.startTime;
        // The start and end values must contain a space; the part before it goes to the date view
        // and the part after it to the time view.
        if(!TextUtils.isEmpty(startTime)) {
            tv_start_time_ymd.setText(startTime.split(" ")[0]);
            tv_start_time_hms.setText(startTime.split(" ")[1]);
        }
        String endTime = data.endTime;
        if(!TextUtils.isEmpty(endTime)) {
            tv_end_time_ymd.setText(endTime.split(" ")[0]);
            tv_end_time_hms.setText(endTime.split(" ")[1]);
        }

        int validTime = data.validTime;
        tv_apply_time.setText(validTime + "小时");
        et_work_place.setText(data.place);
        et_work_content.setText(data.content);
        et_monitoring.setText(data.siteMonitoring);
        et_counterpart.setText(data.projectCounterpart);
        et_assessment.setText(data.riskAssessment);
        et_work_unit.setText(data.zyDept);
        et_work_unit_charge.setText(data.zyDeptUserName);

        int kind_t = Integer.parseInt(kind);
        // Kinds 1 to 4 show a level taken from the matching WorkUtil list at index grade minus 1,
        // clamped at 0; grade 1 and grade 0 both read index 0.
        if(kind_t <= 4) {
            ll_level.setVisibility(View.VISIBLE);
            int i = data.grade-1;
            if(i<0) i=0;
            String level = "";
            if(kind_t == 1) {
                level = WorkUtil.JOB_TICKET_LEVEL1.get(i);
            } else if(kind_t == 2) {
                level = WorkUtil.JOB_TICKET_LEVEL2.get(i);
            } else if(kind_t == 3) {
                level = WorkUtil.JOB_TICKET_LEVEL3.get(i);
            } else if(kind_t == 4) {
                level = WorkUtil.JOB_TICKET_LEVEL4.get(i);
            }
            tv_level.setText(level);
        } else {
            ll_level.setVisibility(View.GONE);
        }
        // Each kind reveals its own two layouts and fills them; a kind outside 1 to 8 shows none.
        switch (kind_t) {
            case 1: //动火
                ll1_fire.setVisibility(View.VISIBLE);
                ll1_fire2.setVisibility(View.VISIBLE);
                et_work_type.setText(data.way);
                ll1_fire2_et1.setText(data.jobUserName);
                break;
            case 2: //受限空间
                ll2_space.setVisibility(View.VISIBLE); //物料 危险源
                ll2_space2.setVisibility(View.VISIBLE);//双方 物品
                ll2_et1.setText(data.mediumName); //物料
                ll2_et2.setText(data.dangerIdent); //危险源
                ll2_space2_et1.setText(data.affiliatedUnit); //双方
                ll2_space2_et2.setText(data.originalMediaName);//物品
                break;
            case 3: //高处
                ll3_height.setVisibility(View.VISIBLE); //高度 危险源
                ll3_height2.setVisibility(View.VISIBLE);
                ll3_et1.setText(data.height);//高度
                ll3_et2.setText(data.dangerIdent);//危险源
                break;
            case 4: //吊装
                ll4_diaozhuang.setVisibility(View.VISIBLE);
                ll4_diaozhuang2.setVisibility(View.VISIBLE);
                ll4_et1.setText(data.tool);
                ll4_et2.setText(data.dangerIdent);
                ll4_diaozhuang2_et1.setText(data.liftingWeightMass);
                break;
            case 5: //断路
                ll5_duanlu.setVisibility(View.VISIBLE);
                ll5_duanlu2.setVisibility(View.VISIBLE);
                ll5_et2.setText(data.zyDeptRela);
                ll5_et3.setText(data.reason);
                ll5_et4.setText(data.dangerIdent);
                ll5_duanlu2_img1.setNetData(this,"",data.picture,(url)-> openDuanluGallery(url));
                break;
            case 6: //动土
                ll6_dongtu.setVisibility(View.VISIBLE);
                ll6_dongtu2.setVisibility(View.VISIBLE);
                ll6_et1.setText(data.dangerIdent);
                ll6_dongtu2_et1.setText(data.way);
                // jobType is a JSON object whose acreage and depth fields fill the area and depth
                // boxes.
                JobTypeBean jobTypeBean = GsonUtil.getGson().fromJson(data.jobType,new TypeToken<JobTypeBean>(){}.getType());

                if(jobTypeBean != null) {
                    ll6_dongtu2_et2.setText(jobTypeBean.acreage); // 面积
                    ll6_dongtu2_et3.setText(jobTypeBean.depth); //深度
                }
                ll6_dongtu2_img4.setNetData(this,"",data.picture,(url)-> openDongtuGallery(url));
                break;
            case 7: //用电
                ll7_yongdian.setVisibility(View.VISIBLE);
                ll7_yongdian2.setVisibility(View.VISIBLE);
                ll7_et1.setText(data.powerPoint);
                ll7_et2.setText(data.voltage);
                ll7_et3.setText(data.devicePower);
                ll7_et4.setText(data.dangerIdent);
                break;
            case 8: //盲板
                ll8_mangban.setVisibility(View.VISIBLE);
                ll8_mangban2.setVisibility(View.VISIBLE);
                ll8_et1.setText(data.devicePipeName);
                ll8_et2.setText(data.mediumName);
                ll8_et3.setText(data.temperature);
                ll8_et4.setText(data.pressure);

                ll8_et5.setText(data.blindPlateMate);
                ll8_et6.setText(data.spec);
                ll8_et7.setText(data.numbers);
                ll8_mangban2_et1.setText(data.otherZyApplyName);
                ll8_mangban2_img2.setNetData(this,"", data.picture, (url)-> openMangbanGallery(url));
                break;
        }
    }

    /**
     * Lists the applicant (checkType 2) and approver (checkType 3) inspections done during the
     * work, each opening its record screen on tap.
     */
    @SuppressLint("SetTextI18n")
    private void showUserInspect(FireParamBean data) {
        List<JobTicketDetailBean> inspectTasks = data.tZyInspectTasks;
        if(inspectTasks == null || inspectTasks.size()==0) return;

        // Removes tasks whose status is not 2 from the ticket's own list, not from a copy.
        Iterator<JobTicketDetailBean> it = inspectTasks.iterator();
        while (it.hasNext()) {
            if (it.next().getStatus() != 2) {
                it.remove();
            }
        }
        if(inspectTasks.size()==0) return;

        // If every remaining task has checkType 1 (the pre-work inspection shown by showRiskList),
        // nothing is listed.
        boolean flag = false;
        it = inspectTasks.iterator();
        while (it.hasNext()) {
            if(it.next().getCheckType() != 1) {
                flag = true;break;
            }
        }
        if(!flag) return;

        List<JobTicketDetailBean> applyTasks = null;
        List<JobTicketDetailBean> approveTasks = null;
        for(JobTicketDetailBean bean:inspectTasks) {
            if(bean.getCheckType() == 2) {
                if(applyTasks == null) applyTasks = new ArrayList<>();
                applyTasks.add(bean);
            } else if(bean.getCheckType() == 3) {
                if(approveTasks == null) approveTasks = new ArrayList<>();
                approveTasks.add(bean);
            }
        }

        if(applyTasks != null && applyTasks.size()>0) {
            fl_apply_user_inspect_layout.setVisibility(View.VISIBLE);
            for(int i=0;i< applyTasks.size();i++) {
                JobTicketDetailBean bean = applyTasks.get(i);

                View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_inspect_item, null);

                TextView tv_name = (TextView) view.findViewById(R.id.tv_inspect_item);
                tv_name.setText((i+1) + "、申请人作业中巡检（查看详情）");
                // A row is marked selected when its task recorded hidden dangers.
                tv_name.setSelected(bean.getHiddenDangers() != null && bean.getHiddenDangers().size()>0);

                ll_apply_user_inspect_layout.addView(view);

                view.setOnClickListener((v)->openApplyInspect(bean,v));
            }
        }

        if(approveTasks != null && approveTasks.size()>0) {
            fl_sp_user_inspect_layout.setVisibility(View.VISIBLE);
            for(int i=0;i< approveTasks.size();i++) {
                JobTicketDetailBean bean = approveTasks.get(i);

                View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_inspect_item, null);

                TextView tv_name = (TextView) view.findViewById(R.id.tv_inspect_item);
                tv_name.setText((i+1) + "、审批人作业中巡检（查看详情）");
                tv_name.setSelected(bean.getHiddenDangers() != null && bean.getHiddenDangers().size()>0);
                ll_sp_user_inspect_layout.addView(view);
                view.setOnClickListener((v)->openApproveInspect(bean,v));
            }
        }
    }

    /**
     * Shows the saved people without delete buttons: operators and commanders, approvers by sort
     * slot, the supervisor and copy recipients.
     */
    private void showUserList(FireParamBean data) {
        //作业人
        List<SpecialOperatingVosRecord.ListBean> users = data.tZyOpers;
        if(users != null && users.size()>0) {
            for(SpecialOperatingVosRecord.ListBean listBean:users) {

                View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_special_item, null);

                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_name.setText("姓名：" + listBean.name);

                TextView tv_kind = (TextView) view.findViewById(R.id.tv_kind);
                tv_kind.setText("工种：" + (!TextUtils.isEmpty(listBean.workKind)?listBean.workKind:"暂无"));

                TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
                tv_num.setText("证件号：" + (!TextUtils.isEmpty(listBean.certNum)?listBean.certNum:"暂无"));

                view.findViewById(R.id.iv_delete).setVisibility(View.GONE);

                // isCommand 1 places the person in the commander list, matching the flag
                // addFireUser sets.
                if(listBean.isCommand == 1) {
                    ll_conductor.addView(view);
                } else {
                    ll_fire_users.addView(view);
                }
            }
        }

        //审批人
        List<SearchUserBarbarismRecord.ListBean> approves = data.tZyApprove;
        if(approves != null && approves.size()>0) {
            for(int i = 0; i< approves.size(); i++) {
                SearchUserBarbarismRecord.ListBean listBean = approves.get(i);
                // This local hides the type field inside the loop; it is the approver's role,
                // where 1 is an approver and 2 the supervisor.
                int type = listBean.type;
                if(type == 1) {
                    if (listBean.sort != null && listBean.sort == 1) { //审批人1
                        tv_confirm_users1.setCompoundDrawables(null, null, null, null);
                        tv_confirm_users1.setText(listBean.userName);
                        iv_confirm_users_sel1.setVisibility(View.VISIBLE);
                        iv_confirm_users_sel1.setSelected(listBean.isNeedCheck == 1);
                    } else if (listBean.sort != null && listBean.sort == 2) { // 审批人2
                        // For kind 6 a sort 2 approver becomes another row in the group list,
                        // numbered from its current child count.
                        if(Integer.parseInt(kind) == 6) {
                            View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
                            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                            tv_name.setText("审批人" + (ll_confirm_users2.getChildCount()+1) + "：" + listBean.userName);
                            view.findViewById(R.id.iv_delete).setVisibility(View.GONE);
                            view.findViewById(R.id.iv_sel).setSelected(listBean.isNeedCheck == 1);
                            ll_confirm_users2.addView(view);
                        } else {
                            tv_confirm_users2.setCompoundDrawables(null, null, null, null);
                            tv_confirm_users2.setText(listBean.userName);
                            iv_confirm_users_sel2.setVisibility(View.VISIBLE);
                            iv_confirm_users_sel2.setSelected(listBean.isNeedCheck == 1);
                        }
                    } else if (listBean.sort != null && listBean.sort == 3) { // 审批人3
                        tv_confirm_users3.setCompoundDrawables(null,null,null,null);
                        tv_confirm_users3.setText(listBean.userName);
                        iv_confirm_users_sel3.setVisibility(View.VISIBLE);
                        iv_confirm_users_sel3.setSelected(listBean.isNeedCheck == 1);
                    } else {  //其他审批人
                        tv_add_confirm_user_label.setVisibility(View.VISIBLE);
                        View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);

                        // Approvers without sort 1 to 3 are extras, numbered by how many extra
                        // rows already exist.
                        tv_name.setText("审批人" + (ll_confirm_users.getChildCount()+1) + "：" + listBean.userName);
                        view.findViewById(R.id.iv_delete).setVisibility(View.GONE);
                        view.findViewById(R.id.iv_sel).setSelected(listBean.isNeedCheck == 1);
                        ll_confirm_users.addView(view);
                    }
                } else if(type == 2) { //监督
                    tv_look_user.setText(listBean.userName);
                }
            }
        }

        //抄送人
        ll_cc_users.removeAllViews();
        // copyInformation is the JSON list commitUser sent; it is parsed into a local list, so the
        // ccUsers field stays as it was.
        if(!TextUtils.isEmpty(data.copyInformation)) {
            List<SearchUserBarbarismRecord.ListBean> ccUsers = GsonUtil.getGson().fromJson(data.copyInformation,new TypeToken<List<SearchUserBarbarismRecord.ListBean>>(){}.getType());
            if(ccUsers != null && ccUsers.size()>0) {
                for(int i=0;i< ccUsers.size();i++) {
                    SearchUserBarbarismRecord.ListBean listBean = ccUsers.get(i);
                    View view = LayoutInflater.from(this).inflate(R.layout.job_ticket_normal_item, null);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    view.findViewById(R.id.iv_sel).setVisibility(View.GONE);
                    tv_name.setText("抄送人" + (i+1) + "：" + listBean.userName);
                    view.findViewById(R.id.iv_delete).setVisibility(View.GONE);
                    ll_cc_users.addView(view);
                }
            }
        }
    }

    /**
     * Loads the applicant signature, shows the work-unit opinion read-only when one exists or
     * editable at approval stage 4, and then adds one row for every approver who has signed.
     */
    private void showUserSign(FireParamBean data) {
        GlideUtil.loadPic(this,data.applySign,R.drawable.ic_default_image,iv_signature_apply);

        if(!TextUtils.isEmpty(data.zyDeptUserMessage)) {
            fl_lead_info.setVisibility(View.VISIBLE);
            card_signature_opinion.setVisibility(View.GONE);
            iv_signature_opinion.setVisibility(View.VISIBLE);
            tv_title15.setCompoundDrawables(null,null,null,null);
            tv_title16.setCompoundDrawables(null,null,null,null);
            et_opinion.setEnabled(false);
            et_opinion.setText(data.zyDeptUserMessage);
            GlideUtil.loadPic(this,data.zyDeptUserSign,R.drawable.ic_default_image,iv_signature_opinion);
        } else if("1".equals(this.type) && "4".equals(this.process)){
            fl_lead_info.setVisibility(View.VISIBLE);
            card_signature_opinion.setVisibility(View.VISIBLE);
            iv_signature_opinion.setVisibility(View.GONE);
            et_opinion.setEnabled(true);
        } else {
            fl_lead_info.setVisibility(View.GONE);
        }

        List<SearchUserBarbarismRecord.ListBean> approves = data.tZyApprove;
        if(approves == null || approves.size() ==0) return;

        // An approval screen whose status is "1" drops the signing controls and only offers going
        // back.
        if("1".equals(this.type) && "3".equals(this.process) && "1".equals(this.status)) { //审批页面
            fl_confirm_or_look_layout.setVisibility(View.GONE); //监督确认、审批或者验收界面
            card_refuse.setVisibility(View.GONE);
            view_holder.setVisibility(View.GONE);
            tv_commit.setText("返回上级");
        }

        boolean hasLook = false,hasCOnfirm = false,hasEnd = false,hasAccept = false;
        //判定是否有人签名
        for(SearchUserBarbarismRecord.ListBean listBean:approves) {
            if(!TextUtils.isEmpty(listBean.sign)) { //有人签名了
                int type = listBean.type;
                if(type == 1) {
                    hasCOnfirm = true;
                } else if(type == 2) {
                    hasLook = true;
                } else if (type == 5) {
                    hasEnd = true;
                } else if (type == 3) {
                    hasAccept = true;
                }
            }
        }
        // No signatures at all leaves every signed section hidden.
        if(!hasLook && !hasCOnfirm && !hasEnd && !hasAccept) return;

        if(hasLook) {
            fl_look_user_layout.setVisibility(View.VISIBLE); //监督确认人签字
        }
        if(hasCOnfirm) {
            fl_confirm_user_layout.setVisibility(View.VISIBLE); //审批人签字
        }
        if(hasEnd) {
            fl_end_user_layout.setVisibility(View.VISIBLE); //作业结束签字
        }
        if(hasAccept) {
            fl_accept_user_layout.setVisibility(View.VISIBLE); //验收人签字
        }

        // Second pass inflates one row per signed entry with name, message ("暂无" when empty) and
        // signature image into its section.
        for(int i=0;i<approves.size();i++) {
            SearchUserBarbarismRecord.ListBean listBean = approves.get(i);
            if(!TextUtils.isEmpty(listBean.sign)) { //有人签名了
                int type = listBean.type;
                if(type == 1 || type == 2 || type == 5 || type == 3) {
                    View view = LayoutInflater.from(this).inflate(R.layout.user_sign_info_layout, null);

                    TextView tv_look_or_confirm_sign_user_name = (TextView) view.findViewById(R.id.tv_look_or_confirm_sign_user_name);
                    TextView tv_look_or_confirm_user_sign_content = (TextView) view.findViewById(R.id.tv_look_or_confirm_user_sign_content);
                    CustomShapeImageView iv_look_or_confirm_signature = (CustomShapeImageView) view.findViewById(R.id.iv_look_or_confirm_signature);

                    tv_look_or_confirm_sign_user_name.setText(listBean.userName);
                    tv_look_or_confirm_user_sign_content.setText(!TextUtils.isEmpty(listBean.message)?listBean.message:"暂无");
                    GlideUtil.loadPic(this,listBean.sign,R.drawable.ic_default_image,iv_look_or_confirm_signature);

                    if(type == 1) {
                        TextView tv_title101 = (TextView) view.findViewById(R.id.tv_title101);
                        TextView tv_title102 = (TextView) view.findViewById(R.id.tv_title102);
                        TextView tv_title103 = (TextView) view.findViewById(R.id.tv_title103);
                        // An approval row is titled with its showName, such as the labels
                        // commitUser assigns, or "其他审批人" when there is none.
                        String show = TextUtils.isEmpty(listBean.showName) ? "其他审批人" : listBean.showName;
                        tv_title101.setText(show + "签字人");
                        tv_title102.setText(show + "签字人描述");
                        tv_title103.setText(show + "签字");
                        ll_confirm_user_layout_container.addView(view);
                    } else if (type == 2) {
                        ll_look_user_layout_container.addView(view);
                    } else if (type == 5) {
                        ll_end_user_layout.addView(view);
                    } else if (type == 3) {
                        ll_accept_user_layout.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Shows saved education photos and signatures only when all three fields are filled and
     * process is above 4; the signature fields are JSON lists of keys.
     */
    private void showUserTrain(FireParamBean data) {
        String trainPhoto = data.trainPhoto;
        String trainSign = data.trainSign;
        String stuSign = data.stuSign;
        if(!TextUtils.isEmpty(trainPhoto) && !TextUtils.isEmpty(trainSign) && !TextUtils.isEmpty(stuSign) && Integer.parseInt(this.process) > 4) {
            iv_star_edu1.setVisibility(View.INVISIBLE);
            iv_star_edu2.setVisibility(View.INVISIBLE);
            iv_star_edu3.setVisibility(View.INVISIBLE);

            List<String> urlsPath = GsonUtil.getGson().fromJson(trainSign, new TypeToken<List<String>>(){}.getType());
            List<String> urlsPath2 = GsonUtil.getGson().fromJson(stuSign, new TypeToken<List<String>>(){}.getType());

            img_video_bottom.setNetData(this,"",trainPhoto,(url)->openBottomImageGallery(url));
            for(String url:urlsPath) {
                // Empty keys in the saved lists are skipped, so no blank thumbnail is added.
                if(TextUtils.isEmpty(url)) continue;
                View view = LayoutInflater.from(this).inflate(R.layout.sign_layout, null);
                GlideUtil.loadPic(this, url, R.drawable.ic_default_image, (CustomShapeImageView) view.findViewById(R.id.iv_signature_edu));
                ll_education_user_sign.addView(view);
            }
            for(String url:urlsPath2) {
                if(TextUtils.isEmpty(url)) continue;
                View view = LayoutInflater.from(this).inflate(R.layout.sign_layout, null);
                GlideUtil.loadPic(this, url, R.drawable.ic_default_image, (CustomShapeImageView) view.findViewById(R.id.iv_signature_edu));
                ll_educationed_user_sign.addView(view);
            }
        }
    }

    /**
     * Starting the work needs trainer and trainee signatures, the work-unit opinion, its signature
     * and at least one education photo, checked in that order, the first gap stopping with a
     * toast.
     */
    private void startJobTicket() {
        if(urlEdu == null) {
            DebugUtil.toast("请添加培训人签名！");
            return;
        }
        if(urlEdued == null) {
            DebugUtil.toast("请添加受训人签名！");
            return;
        }
        String yijian = et_opinion.getText().toString().trim();
        if(TextUtils.isEmpty(yijian)) {
            DebugUtil.toast("请输入作业单位意见！");
            return;
        }

        if(TextUtils.isEmpty(signOppion)) {
            DebugUtil.toast("请添加作业单位负责人签名！");
            return;
        }

        // Same three-slot rule as hasUrl, applied to the locally picked photos.
        ArrayList<String> paths = img_video_bottom.getLocalUpList();
        if(paths != null && paths.size()==3 && (!TextUtils.isEmpty(paths.get(0)) || !TextUtils.isEmpty(paths.get(1))|| !TextUtils.isEmpty(paths.get(2)))) {
        } else {
            DebugUtil.toast("请添加现场教育照片！");
            return;
        }

        Gson gson= GsonUtil.getGson();
        // Photos and both signature lists are sent as JSON strings with the opinion and its
        // signature; the bean carries the string "6", and the TZyApprove entry carries the trainer
        // signatures.
        JobTicketStartBean jobTicketStartBean = new JobTicketStartBean(Integer.parseInt(kind),this.id,"6",gson.toJson(paths),gson.toJson(urlEdu),gson.toJson(urlEdued),signOppion,yijian);

        List<JobTicketStartBean.TZyApprove> list = new ArrayList<>();
        JobTicketStartBean.TZyApprove tZyApprove = new JobTicketStartBean.TZyApprove(approveId,this.id,1,4,gson.toJson(urlEdu),"");
        list.add(tZyApprove);
        jobTicketStartBean.tZyApprove = list;
        startOrEnd(0,jobTicketStartBean);
    }

    /**
     * Sends the start, end or cancel bean; mode 0, 1 or 2 only changes the success toast. On code
     * 1 it posts MainBus.JobTicket and finishes, otherwise it stays with an error toast.
     */
    private void startOrEnd(int type,JobTicketStartBean bean) {
        loadingDialog.show();
        HttpUtil.getInstance().updateByPrimaryKeysSelective(bean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CommitsRecord response) {
                loadingDialog.dismiss();
                if (response != null && response.code == 1) {
                    if(type == 0) {
                        DebugUtil.toast("开始作业！");
                    } else if(type == 1) {
                        DebugUtil.toast("结束作业！");
                    } else if (type == 2) {
                        DebugUtil.toast("取消作业票成功！");
                    }
                    EventBus.getDefault().post(new MainBus.JobTicket());
                    finish();
                } else {
                    DebugUtil.toast("网络异常！");
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常！");
            }
        });
    }

    private void hideKeyboard() {
        KeyBoardUtil.dismissSoftKeyboard(this);
    }

    /**
     * Opens the user picker with request code 100; role 1 is passed for approvers and 2 for the
     * supervisor, and a chosen user returns with result code 101.
     */
    private void toConfirmOrLookUser(int type) {
        Intent intent = new Intent(this,JobTicketUserActivity.class);
        intent.putExtra("type",type);
        startActivityForResult(intent,100);
        IntentUtil.startAnim(this);
    }

    /**
     * The special operator picker uses request code 101 and returns with result code 102.
     */
    private void toFireLookUser() {
        startActivityForResult(new Intent(this,JobTicketSpecialUserActivity.class),101);
        IntentUtil.startAnim(this);
    }

    /**
     * Opens the user list for one company with the caller's request code, so the result arrives as
     * if the company chooser had been used.
     */
    private void toOrgList(int requestCode,SubEnterpriseRecord.ObjectBean bean) {
        Intent intent = new Intent(JobTicketDetailActivity.this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", bean.subEnterId + "");
        intent.putExtra("enterpriseName", bean.subEnterName);
        startActivityForResult(intent,requestCode);
        IntentUtil.startAnim(this);
    }

    /**
     * Uploads the signature under the fixed "hycg/" prefix and hands the result to
     * handleSignUploaded with the same type.
     */
    private void upLoadImg(String path,int type) {
        QiNiuUploadUtil.upLoadImg(path, "hycg/", true, (key, info, json) -> handleSignUploaded(type,key,info,json), null);
    }

    /**
     * Opens the log list for this ticket from the title bar's right button.
     */
    private void openLogList(int pos,View v) {
        IntentUtil.startActivityWithString(this, JobTicketLogActivity.class, "id", id);
    }

    /**
     * Remembers which photo slot asked for the picture before opening the camera, since the result
     * comes back to onActivityResult without it.
     */
    private void openCameraPicker(int i) {
        icPos = i;
        SmartMediaPicker.Builder selector = SmartMediaPicker.builder(this);

        selector.withMediaPickerType(MediaPickerEnum.CAMERA);
        selector.build().show();
    }

    private void openBottomVideoGallery(String url) {
        GalleryUtil.toGallery(this, url, img_video_bottom);
    }


    /**
     * Sets the title from type, creates the loading dialog that every request uses, and adds the
     * log button.
     */
    @Override
    public void init() {
        switch (type) {
            case "0":
                setTitleStr("我的作业票");
                break;
            case "1":
                setTitleStr("作业票审批");
                break;
            default:
                setTitleStr("作业票详情");
                break;
        }
        loadingDialog = new LoadingDialog(this, -1, null);

        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE,
            Arrays.asList(R.drawable.ic_log_list),
            (pos, v)->openLogList(pos,v));
        // Clears the submit guard used by commitUser.
        hasClick = false;
    }

    /**
     * Loads the ticket and fills the screen, and also starts loading the company list that the
     * copy recipient button needs.
     */
    @Override
    public void initData() {
        loadingDialog.show();
        HttpUtil.getInstance().selectByaId(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<JobTicketDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(JobTicketDetailRecord response) {
                        loadingDialog.dismiss();
                        if (response != null && response.code == 1 && response.object != null) {
                            // Any exception in showData stops filling at that point; views already
                            // filled stay as they are and no message is shown.
                            try {
                                showData(response.object);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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

        getSubEnterprisesAll();
    }

    /**
     * Adjusts the approver slot labels per kind, then chooses between the people editor, a signing
     * stage or a plain read-only view from type, hasUser, process, onlyLook and zystatus, and sets
     * up the inspection list.
     */
    @Override
    public void initView() {
        int kind_t = Integer.parseInt(this.kind);
        if(kind_t == 3) {
            tv_confirm_users1_label.setText("生产单位负责人意见");
            tv_confirm_users2_label.setText("安全部门审核意见");
        }
        // Kind 4 shows the commander card and hides slot 2, matching commitUser, which asks for no
        // slot 2 approver for this kind.
        if(kind_t == 4) {
            card_conductor.setVisibility(View.VISIBLE);
            tv_confirm_users2_label.setVisibility(View.GONE);
            ll_confirm_users2_single.setVisibility(View.GONE);
            tv_confirm_users1_label.setText("生产单位负责人意见");
        }
        if(kind_t == 5) {
            tv_confirm_users2_label.setText("作业单位意见");
        }

        // Kind 6 swaps the single slot 2 for the group list that confirmUsers22 fills.
        if(kind_t == 6) {
            ll_confirm_users2_single.setVisibility(View.GONE);
            ll_confirm_users2_multi.setVisibility(View.VISIBLE);
            tv_confirm_users2_label.setText(confirmUser2String);
        }

        // Kind 7 has no slot 2, so only slots 1 and 3 are shown.
        if(kind_t == 7) {
            tv_confirm_users2_label.setVisibility(View.GONE);
            ll_confirm_users2_single.setVisibility(View.GONE);
            tv_confirm_users1_label.setText("配送电单位意见");
            tv_confirm_users3_label.setText("审批部门意见");
        }

        if(kind_t == 8) {
            tv_confirm_users2_label.setText("申请单位确认情况");
            tv_confirm_users3_label.setText("领导意见");

            tv_confirm_users2.setText("请选择申请单位确认审批人");
            tv_confirm_users3.setText("请选择审批人");
        }

        // The applicant's signature is always a saved image here, never a card to sign.
        card_signature_apply.setVisibility(View.GONE);
        iv_signature_apply.setVisibility(View.VISIBLE);

        fl_analysis_standard.setVisibility(View.GONE);
        fl_analysis.setVisibility(View.GONE); //分析界面
        rl_analysis.setVisibility(View.GONE);
        fl_lead_info.setVisibility(View.GONE);

        // The people editor shows only for type "0", hasUser "0", process "2", and neither
        // onlyLook nor zystatus set to "1"; the layout chosen in setThemeAndLayoutId uses the same
        // first three values.
        if("0".equals(type) && "0".equals(hasUser)) {
            if("2".equals(this.process) && !"1".equals(this.onlyLook) && !"1".equals(this.zystatus)) {
                tv_add_confirm_user_label.setVisibility(View.VISIBLE);
                tv_add_confirm_user.setVisibility(View.VISIBLE);
                tv_add_fire_user.setVisibility(View.VISIBLE);
                iv_look_user.setVisibility(View.VISIBLE);

                rl_cc_users.setVisibility(View.VISIBLE);


                card_refuse.setVisibility(View.GONE);
                view_holder.setVisibility(View.GONE);
                tv_commit.setText("提交人员信息");

                // The slot and add controls get click listeners only in this branch, so in every
                // other mode tapping them does nothing.
                tv_confirm_users1.setOnClickListener(this);
                iv_confirm_users_sel1.setOnClickListener(this);
                tv_confirm_users2.setOnClickListener(this);
                iv_confirm_users_sel2.setOnClickListener(this);
                tv_confirm_users3.setOnClickListener(this);
                iv_confirm_users_sel3.setOnClickListener(this);
                tv_add_confirm_user.setOnClickListener(this);
                tv_add_fire_user.setOnClickListener(this);
                tv_look_user.setOnClickListener(this);
                tv_add_cc_user.setOnClickListener(this);
            } else {
                fl_user_layout.setVisibility(View.GONE);
                card_refuse.setVisibility(View.GONE);
                view_holder.setVisibility(View.GONE);
                tv_commit.setText("返回上级");
            }
        } else {
            tv_add_confirm_user_label.setVisibility(View.GONE);
            tv_add_confirm_user.setVisibility(View.GONE);
            tv_add_fire_user.setVisibility(View.GONE);
            iv_look_user.setVisibility(View.GONE);
            rl_cc_users.setVisibility(View.GONE);

            tv_add_confirm_user2.setVisibility(View.GONE);

            tv_confirm_users1_label.setCompoundDrawables(null,null,null,null);
            tv_confirm_users2_label.setCompoundDrawables(null,null,null,null);
            tv_confirm_users3_label.setCompoundDrawables(null,null,null,null);

            iv_star_fire_user.setVisibility(View.INVISIBLE);
            iv_star_confirm_user.setVisibility(View.INVISIBLE);
            iv_star_look_user.setVisibility(View.INVISIBLE);
            iv_star_cc_user.setVisibility(View.INVISIBLE);

            tv_add_conductor.setVisibility(View.GONE);
            iv_star_conductor.setVisibility(View.GONE);
            // On type "1" each process gets its own button labels and, for 2, 3, 6 and 7, titles
            // on the shared signature section; checkInfo dispatches on these labels.
            if("1".equals(this.type)) {
                if("2".equals(this.process)) { //监督确认合格，监督确认不通过
                    tv_refuse.setText("监督确认不通过");
                    tv_commit.setText("监督确认合格");

                    fl_confirm_or_look_layout.setVisibility(View.VISIBLE);
                    tv_title9.setText("监督确认人签字");
                    tv_title91.setText("确认描述");
                    tv_title92.setText("确认签字");
                } else if ("3".equals(this.process)) { //审批合格 审批不通过
                    tv_refuse.setText("审批不通过");
                    tv_commit.setText("审批合格");

                    fl_confirm_or_look_layout.setVisibility(View.VISIBLE);
                    tv_title9.setText("审批人签字");
                    tv_title91.setText("审批描述");
                    tv_title92.setText("审批签字");
                } else if ("4".equals(this.process)) { //开始作业，输入作业单位意见
                    fl_lead_info.setVisibility(View.VISIBLE);
                    et_opinion.setEnabled(true);

                    card_signature_opinion.setVisibility(View.VISIBLE);
                    iv_signature_opinion.setVisibility(View.GONE);

                    card_refuse.setVisibility(View.GONE);
                    view_holder.setVisibility(View.GONE);
                    tv_commit.setText("开始作业");
                } else if("6".equals(this.process)) {
                    card_refuse.setVisibility(View.GONE);
                    view_holder.setVisibility(View.GONE);
                    tv_commit.setText("结束作业");

                    fl_confirm_or_look_layout.setVisibility(View.VISIBLE);
                    tv_title9.setText("作业结束签字");
                    tv_title91.setText("结束描述");
                    tv_title92.setText("结束签字");
                } else if("7".equals(this.process)) { //验收合格 验收不通过
                    tv_refuse.setText("验收不通过");
                    tv_commit.setText("验收合格");

                    fl_confirm_or_look_layout.setVisibility(View.VISIBLE);
                    tv_title9.setText("验收人签字");
                    tv_title91.setText("验收描述");
                    tv_title92.setText("验收签字");
                } else {
                    card_refuse.setVisibility(View.GONE);
                    view_holder.setVisibility(View.GONE);
                    tv_commit.setText("返回上级");
                }
            } else {
                card_refuse.setVisibility(View.GONE);
                view_holder.setVisibility(View.GONE);
                tv_commit.setText("返回上级");
            }
        }

        tv_commit.setOnClickListener(this);

        // Stage 4 on an approval screen lets the user take education photos; later stages show
        // saved education data without signature cards, except 9, which hides it.
        int process_t = Integer.parseInt(process);
        if(process_t == 4 && "1".equals(type)) { //输入现场教育培训
            fl_education_layout.setVisibility(View.VISIBLE);
            img_video_bottom.setLocalPick(this,"",(pos)->openCameraPicker(pos),(url)->openBottomVideoGallery(url));
        } else if(process_t > 4) {
            if(process_t == 9) {
                fl_education_layout.setVisibility(View.GONE);
            } else {
                fl_education_layout.setVisibility(View.VISIBLE);
                card_signature_education.setVisibility(View.GONE);
                card_signature_educationed.setVisibility(View.GONE);
            }
        }

        // Adapter is created empty; showRiskList supplies the rows later.
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
    }

    /**
     * Routes returned data: a camera picture goes into the photo slot icPos; code pair 100/101 is
     * a user for the slot or list chosen by isFireUser; 101/102 is an operator or commander;
     * 150/101 is a copy recipient.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The media picker result is checked first, so a returned picture is handled before any
        // request code.
        List<String> paths = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if(paths != null && paths.size()>0) {
            String path = paths.get(0);
            // Without Wi-Fi or mobile data the picture is dropped unless the photo layout is in
            // offline mode.
            if(!JudgeNetUtil.hasNetWithWiFiOr4G(this) && !img_video_bottom.isOffLineModel()) {
                DebugUtil.toast("请检查网络~");
            } else {
                img_video_bottom.setLocalImgByIndex(icPos,path,true);
            }
        } else {
            if(requestCode ==100 && resultCode == 101) {
                if(data!= null) {
                    SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                    // Extra approvers are deduplicated by id only.
                    if(isFireUser == 1) {
                        boolean isThis = false;
                        for(SearchUserBarbarismRecord.ListBean in:confirmUsers) {
                            if(in.id == bean.id) {
                                isThis = true;
                                break;
                            }
                        }
                        if(!isThis) {
                            confirmUsers.add(bean);
                            addConfirmView();
                        } else {
                            DebugUtil.toast("已经添加过了~");
                        }
                    } else if (isFireUser == 2) {
                        lookUser = bean;
                        tv_look_user.setText(bean.userName);
                    } else if (isFireUser == 3) {
                        // A replaced slot keeps the previous occupant's mark, so changing the
                        // person does not move the selection.
                        int check = confirmUser1 != null ? confirmUser1.isNeedCheck : 0;
                        confirmUser1 = bean;bean.isNeedCheck = check;
                        tv_confirm_users1.setText(bean.userName);
                        iv_confirm_users_sel1.setVisibility(View.VISIBLE);

                        // The first approver picked is marked automatically: for example, with no
                        // extras and no slot 2 or 3 filled, picking slot 1 sets its mark. Any
                        // other approver already present leaves marks as they are.
                        if((confirmUsers == null || confirmUsers.size() == 0)) {
                            if(Integer.parseInt(kind) == 6) {
                                if(confirmUsers22 != null && confirmUsers22.size() != 0) return;
                            } else {
                                if(confirmUser2 != null) return;
                            }
                            if(confirmUser3 != null) return;
                            confirmUser1.isNeedCheck = 1;
                            iv_confirm_users_sel1.setSelected(true);
                        }
                    } else if (isFireUser == 4) {
                        // For kind 6 the user joins the group list with sort 2 and the group
                        // label, and the return skips the single slot 2 handling.
                        if(Integer.parseInt(kind) == 6) {
                            boolean isThis = false;
                            for(SearchUserBarbarismRecord.ListBean in:confirmUsers22) {
                                if(in.id == bean.id) {
                                    isThis = true;
                                    break;
                                }
                            }
                            if(!isThis) {
                                bean.sort = 2;bean.showName = confirmUser2String;
                                confirmUsers22.add(bean);
                                addConfirmView2();
                            } else {
                                DebugUtil.toast("已经添加过了~");
                            }
                            return;
                        }

                        int check = confirmUser2 != null ? confirmUser2.isNeedCheck : 0;
                        confirmUser2 = bean;bean.isNeedCheck = check;
                        tv_confirm_users2.setText(bean.userName);
                        iv_confirm_users_sel2.setVisibility(View.VISIBLE);

                        if((confirmUsers == null || confirmUsers.size() == 0)) {
                            if(confirmUser1 != null) return;
                            if(confirmUser3 != null) return;
                            confirmUser2.isNeedCheck = 1;
                            iv_confirm_users_sel2.setSelected(true);
                        }
                    } else if (isFireUser == 5) {
                        int check = confirmUser3 != null ? confirmUser3.isNeedCheck : 0;
                        confirmUser3 = bean;bean.isNeedCheck = check;
                        tv_confirm_users3.setText(bean.userName);
                        iv_confirm_users_sel3.setVisibility(View.VISIBLE);

                        // Slot 3 is marked automatically only when there are no extras, no slot 1
                        // and no slot 2 (or group) approver.
                        if((confirmUsers == null || confirmUsers.size() == 0) && (confirmUser1 == null)) {
                            if(Integer.parseInt(kind) == 6) {
                                if(confirmUsers22 != null && confirmUsers22.size() != 0) return;
                            } else {
                                if(confirmUser2 != null) return;
                            }
                            confirmUser3.isNeedCheck = 1;
                            iv_confirm_users_sel3.setSelected(true);
                        }
                    }
                }
            } else if(requestCode == 101 && resultCode == 102) {
                addFireUser(data.getParcelableExtra("bean"));
            } else if(requestCode == 150 && resultCode == 101) {
                if(data != null) {
                    SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                    boolean isThis = false;
                    for(SearchUserBarbarismRecord.ListBean in:ccUsers) {
                        if(in.id == bean.id) {
                            isThis = true;
                            break;
                        }
                    }
                    if(!isThis) {
                        // A recipient without userId takes its id as userId before it is stored.
                        if(bean.userId == 0) {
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

    /**
     * Handles all clickable views; picker taps first set isFireUser so onActivityResult knows
     * where the result goes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_signature_opinion: //输入现场作业单位负责人意见，并签名
                getSign(6);
                break;
            case R.id.card_signature_confirm_or_look: //监督确认人，审批人，验收人，作业结束
                // The stage comes from the commit label: "监督确认合格" gives 0, "审批合格" 1, "验收合格" 2 and
                // "结束作业" 3; any other label, such as "开始作业", gives -1 and no dialog opens.
                String line = tv_commit.getText().toString().trim();
                int tag = -1;
                if(line.contains("监督")) tag = 0;
                else if (line.contains("审批")) tag = 1;
                else if (line.contains("验收")) tag = 2;
                else if (line.contains("结束")) tag = 3;
                if(tag != -1) {
                    getSign(tag);
                }
                break;
            case R.id.card_signature_education:
                getSign(4);
                break;
            case R.id.card_signature_educationed:
                getSign(5);
                break;
            case R.id.ll_root: //点击空白处
                KeyBoardUtil.dismissSoftKeyboard(this);
                break;
            case R.id.tv_commit: //不同状态，显示不同文字
                checkInfo(tv_commit.getText().toString().trim());
                break;
            case R.id.tv_refuse: //审批状态，出现审批不通过和审批合格按钮
                checkInfo(tv_refuse.getText().toString().trim());
                break;
            case R.id.tv_add_conductor: //添加特种作业指挥人
                isFireUser = 6; //特种作业指挥人
                getFireUser();
                break;
            case R.id.tv_add_cc_user: // 添加抄送人
                getSubCompany(150);
                break;
            // Marks slot 1 as the single marked approver and clears every list mark, then redraws
            // both lists.
            case R.id.iv_confirm_users_sel1:
                iv_confirm_users_sel1.setSelected(true);
                iv_confirm_users_sel2.setSelected(false);
                iv_confirm_users_sel3.setSelected(false);
                if(confirmUser1 != null) {
                    confirmUser1.isNeedCheck = 1;
                }
                if(confirmUser2 != null) {
                    confirmUser2.isNeedCheck = 0;
                }
                if(confirmUser3 != null) {
                    confirmUser3.isNeedCheck = 0;
                }
                for(SearchUserBarbarismRecord.ListBean bean:confirmUsers) {
                    bean.isNeedCheck = 0;
                }
                for(SearchUserBarbarismRecord.ListBean bean:confirmUsers22) {
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                addConfirmView2();
                break;
            // Marks slot 2 and clears slots 1 and 3 and the extra list, leaving confirmUsers22
            // untouched, and redraws only the extra list.
            case R.id.iv_confirm_users_sel2:
                iv_confirm_users_sel1.setSelected(false);
                iv_confirm_users_sel2.setSelected(true);
                iv_confirm_users_sel3.setSelected(false);
                if(confirmUser1 != null) {
                    confirmUser1.isNeedCheck = 0;
                }
                if(confirmUser2 != null) {
                    confirmUser2.isNeedCheck = 1;
                }
                if(confirmUser3 != null) {
                    confirmUser3.isNeedCheck = 0;
                }
                for(SearchUserBarbarismRecord.ListBean bean:confirmUsers) {
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                break;
            // Marks slot 3 and clears the other slots and both lists, then redraws them.
            case R.id.iv_confirm_users_sel3:
                iv_confirm_users_sel1.setSelected(false);
                iv_confirm_users_sel2.setSelected(false);
                iv_confirm_users_sel3.setSelected(true);
                if(confirmUser1 != null) {
                    confirmUser1.isNeedCheck = 0;
                }
                if(confirmUser2 != null) {
                    confirmUser2.isNeedCheck = 0;
                }
                if(confirmUser3 != null) {
                    confirmUser3.isNeedCheck = 1;
                }
                for(SearchUserBarbarismRecord.ListBean bean:confirmUsers) {
                    bean.isNeedCheck = 0;
                }

                for(SearchUserBarbarismRecord.ListBean bean:confirmUsers22) {
                    bean.isNeedCheck = 0;
                }
                addConfirmView();
                addConfirmView2();
                break;
            case R.id.tv_confirm_users1: //输入审批人信息
                isFireUser = 3;
                toConfirmOrLookUser(1); //申请单位
                break;
            // The group add button and the slot 2 label share mode 4, so for kind 6 both add to
            // confirmUsers22.
            case R.id.tv_add_confirm_user2:
            case R.id.tv_confirm_users2:
                isFireUser = 4;
                toConfirmOrLookUser(1); //安全管理部门 或针对盲板 确认情况
            break;
            case R.id.tv_confirm_users3:
                isFireUser = 5;
                toConfirmOrLookUser(1); //主管安全领导
                break;
            case R.id.tv_add_confirm_user: //其他
                isFireUser = 1;
                toConfirmOrLookUser(1);
                break;
            case R.id.tv_add_fire_user: //特种作业人, 特种作业监护人
                isFireUser = 0;
                getFireUser();
                break;
            case R.id.tv_look_user: //监督人
                isFireUser = 2;
                toConfirmOrLookUser(2);
                break;
            case R.id.tv_cancel: //取消作业票
                // Cancels with only the id and the string "9", the same process value that hides
                // the cancel card in showData.
                JobTicketStartBean jobTicketStartBean = new JobTicketStartBean(this.id,"9");
                startOrEnd(2,jobTicketStartBean);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the intent before choosing the layout because the choice depends on type, hasUser and
     * process; confirmUsers and ccUsers are also created here so later loops never see null.
     */
    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        getIntentData();
        confirmUsers = new ArrayList<>();
        ccUsers = new ArrayList<>();
        boolean other = "0".equals(type) && "0".equals(hasUser) && "2".equals(process);
        if(other) {
            this.activity_layoutId = R.layout.fire_work_detail_activity_add_user;
        } else {
            this.activity_layoutId = R.layout.fire_work_detail_activity;
        }
    }

    /**
     * Opens the hidden-danger detail for one inspection row, passing its position, the total row
     * count, text, result, photos as JSON, description and matched danger.
     */
    public void toDetail(int pos, int total, SelectByTypeAndIdRecord.ObjectBean listBean) {
        Intent intent = new Intent(this, FireWorkDangerDetailActivity.class);
        intent.putExtra("total",total);
        intent.putExtra("position",pos);
        intent.putExtra("content",listBean.content);
        intent.putExtra("title",listBean.inspectResult);
        intent.putExtra("url",GsonUtil.getGson().toJson(listBean.inspectUrl));
        intent.putExtra("desc",listBean.inspectDesc);
        intent.putExtra("hiddenDanger",listBean.hiddenDangers);
        startActivity(intent);
        IntentUtil.startAnim(this);
    }

    /**
     * Holds the views of one inspection row, bound by ViewInjectUtil from the inflated item.
     */
    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.tv_num)
        TextView tv_num;
        @ViewInject(id = R.id.tv_risk)
        TextView tv_risk;
        @ViewInject(id = R.id.tv_qk)
        TextView tv_qk;
        @ViewInject(id = R.id.iv_risk)
        ImageView iv_risk;
        @ViewInject(id = R.id.iv_play)
        ImageView iv_play;
        @ViewInject(id = R.id.ll_risk)
        LinearLayout ll_risk;
        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;

        public VH1(View inflate) {
            super(inflate);
            ViewInjectUtil.initNotInActivity(this,inflate);
        }
    }

    /**
     * Binds list rows; it reads the activity's list field directly, so a new list only shows after
     * notifyDataSetChanged.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_item,parent,false));
        }

        @Override
        public int getItemCount() {
            return list != null?list.size():0;
        }

        /**
         * Opens a single picture preview for a row with photos and no hidden danger.
         */
        private void openOnePicPreview(String url,View v) {
            GalleryUtil.toOnePic(JobTicketDetailActivity.this,url);
        }

        private void openRiskDetail(int pos,SelectByTypeAndIdRecord.ObjectBean listBean,View v) {
            toDetail(pos,list.size(),listBean);
        }

        private void openRiskDetailFromDanger(int pos,SelectByTypeAndIdRecord.ObjectBean listBean,View v) {
            toDetail(pos,list.size(),listBean);
        }

        private void openRiskDetailFromResult(int pos,SelectByTypeAndIdRecord.ObjectBean listBean,View v) {
            toDetail(pos,list.size(),listBean);
        }

        /**
         * Picks a row state from photos, danger and result: with a photo and no danger the
         * thumbnail and description show and tapping previews the picture; with a photo and a
         * danger the selected marker shows and tapping opens the detail; with no photo the marker
         * state follows the result and danger and tapping opens the detail.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH1 myViewHolder = (VH1) holder;
            SelectByTypeAndIdRecord.ObjectBean listBean = list.get(position);
            if (listBean== null) return;

            myViewHolder.tv_num.setText(String.valueOf(position + 1));
            myViewHolder.tv_risk.setText(!TextUtils.isEmpty(listBean.content) ?listBean.content :"无");
            myViewHolder.tv_risk.setBackground(null);
            myViewHolder.fl_root.setOnClickListener( (v)->openRiskDetail(position,listBean,v));
            // Uses the first non-empty photo url of the item, or "" when it has none.
            String realUrl = getUrlFromUrlPath(listBean.inspectUrl);
            if (!TextUtils.isEmpty(realUrl)) { //有图片
                if (listBean.hasDanger == 0) { //没有发现隐患
                    myViewHolder.iv_risk.setEnabled(true);
                    myViewHolder.iv_risk.setSelected(false);
                    GlideUtil.loadPic(JobTicketDetailActivity.this, realUrl, R.drawable.ic_default_image, myViewHolder.iv_risk);
                    myViewHolder.tv_qk.setVisibility(View.VISIBLE);
                    myViewHolder.tv_qk.setText(!TextUtils.isEmpty(listBean.inspectDesc) ? listBean.inspectDesc : "");
                    // The play icon appears when GlideUtil does not treat the url as a picture.
                    myViewHolder.iv_play.setVisibility(GlideUtil.isPic(realUrl) ? View.GONE : View.VISIBLE);

                    myViewHolder.ll_risk.setOnClickListener(v -> {
                        openOnePicPreview(realUrl,v);
                    });
                } else { //发现了隐患
                    myViewHolder.iv_risk.setImageResource(R.drawable.risk_list_iv_sel); //选中的图
                    myViewHolder.iv_risk.setEnabled(false); //置灰
                    myViewHolder.iv_risk.setSelected(true); //按钮是按下的
                    myViewHolder.tv_qk.setVisibility(View.GONE); //图片类别的描述
                    myViewHolder.iv_play.setVisibility(View.GONE); //播放按钮

                    myViewHolder.ll_risk.setOnClickListener(v -> {
                        openRiskDetailFromDanger(position,listBean,v);
                    });
                }
            } else { //图片为空
                myViewHolder.iv_risk.setImageResource(R.drawable.risk_list_iv_sel); //选中的图
                // Without a recorded result the marker is enabled when there is no danger and
                // disabled when there is one, unselected either way; with a result it is enabled
                // and selected.
                if (TextUtils.isEmpty(listBean.inspectResult)) { //未巡检
                    if (listBean.hasDanger == 0) { //没有发现隐患
                        myViewHolder.iv_risk.setEnabled(true);
                        myViewHolder.iv_risk.setSelected(false);
                    } else { //发现了隐患
                        myViewHolder.iv_risk.setEnabled(false);
                        myViewHolder.iv_risk.setSelected(false);
                    }
                } else { //已经巡检
                    myViewHolder.iv_risk.setEnabled(true);
                    myViewHolder.iv_risk.setSelected(true);
                }
                myViewHolder.tv_qk.setVisibility(View.GONE);
                myViewHolder.iv_play.setVisibility(View.GONE);
                myViewHolder.ll_risk.setOnClickListener(v -> {
                    openRiskDetailFromResult(position,listBean,v);
                });
            }
        }
    }
}
