/*
 * Shows one hidden-danger record, loaded by its number, and lets the user accept it, reject it,
 * cancel it as a false report, urge its rectification or share a screenshot of it. Start-up reads
 * the intent extras, loads the detail, fills the views in showData and then asks the server which
 * action buttons to show. Accepting or rejecting goes through SignAcceptDialog. An optional camera
 * photo is watermarked and uploaded first, then the signature file is uploaded and commit sends
 * both keys with the pass flag. The later steps share the detail kept in mData and the photo key
 * and pass flag set while the dialog is open.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.safe.AcceptRecord;
import com.brarevex.wg.modle.bean.safe.CopyForRecord;
import com.brarevex.wg.modle.bean.safe.DangerButtonRecord;
import com.brarevex.wg.modle.bean.safe.DangerDetailRecord;
import com.brarevex.wg.modle.bean.safe.RiskCancelReocrd;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.LogListActivity;
import com.brarevex.wg.ui.activity.grid.safe.PriseOrPressUtil;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.SignAcceptDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.BitmapSaveUtil;
import com.brarevex.wg.utils.GPSUtils;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.WaterMarkUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bzcoder.mediapicker.cameralibrary.util.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.apache.commons.lang3.StringUtils;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * Acts as the click listener for the four action buttons marked needClick, and as the
 * SignAcceptDialog listener, so signOk arrives here once the user has signed.
 */
public class DangerInfoActivity extends BaseActivity implements View.OnClickListener, SignAcceptDialog.SignOrRefuseListener {

    /**
     * Filled by showData with a colored HTML label chosen from the hiddenState value.
     */
    @ViewInject(id=R.id.tv_state)
    private TextView tv_state;

    /**
     * Bound to the tv_danger_level view but filled with the danger name.
     */
    @ViewInject(id=R.id.tv_danger_level)
    private TextView tv_risk_name;

    @ViewInject(id=R.id.tv_risk_level1)
    private TextView tv_risk_level1;

    @ViewInject(id=R.id.tv_risk_level2)
    private TextView tv_risk_level2;

    @ViewInject(id=R.id.tv_found_time)
    private TextView tv_found_time;

    @ViewInject(id=R.id.img_video)
    private ImgVideoLayout img_video;

    @ViewInject(id=R.id.tv_desc)
    private TextView tv_desc;

    @ViewInject(id=R.id.tv_discover_name)
    private TextView tv_discover_name;

    @ViewInject(id=R.id.ll_zg_layout)
    private LinearLayout ll_zg_layout;

    @ViewInject(id=R.id.ll_own_layout)
    private LinearLayout ll_own_layout;

    @ViewInject(id=R.id.ll_ys_content)
    private RelativeLayout ll_ys_content;

    @ViewInject(id=R.id.ll_root)
    private LinearLayout ll_root;

    @ViewInject(id=R.id.iv_ys)
    private CustomShapeImageView iv_ys;

    @ViewInject(id=R.id.iv_ys_photo)
    private CustomShapeImageView iv_ys_photo;

    @ViewInject(id=R.id.tv_last_time)
    private TextView tv_last_time;

    @ViewInject(id=R.id.tv_now_time)
    private TextView tv_now_time;

    @ViewInject(id=R.id.et_solution)
    private TextView et_solution;

    @ViewInject(id=R.id.img_video_top)
    private ImgVideoLayout img_video_top;

    @ViewInject(id=R.id.et_spend)
    private TextView et_spend;

    @ViewInject(id=R.id.tv_zg_user_name)
    private TextView tv_zg_user_name;

    @ViewInject(id=R.id.tv_ys_name)
    private TextView tv_ys_name;

    @ViewInject(id=R.id.tv_ys_time)
    private TextView tv_ys_time;

    /**
     * tv_pass, tv_no_pass and tv_wu are shown or hidden by applyButtonVisibility from the server's
     * permission reply.
     */
    @ViewInject(id=R.id.tv_pass,needClick = true)
    private TextView tv_pass;

    @ViewInject(id=R.id.tv_no_pass,needClick = true)
    private TextView tv_no_pass;

    @ViewInject(id=R.id.tv_wu,needClick = true)
    private TextView tv_wu;

    /**
     * Its visibility is set in showData from hiddenState: shown for states 1 and 4 and for any
     * value outside 1 to 5.
     */
    @ViewInject(id=R.id.tv_cuiban,needClick = true)
    private TextView tv_cuiban;

    @ViewInject(id=R.id.iv_rizhi)
    private ImageView iv_rizhi;

    /**
     * Intent extra "type"; together with mIsEnter it picks which urge request cuiban sends.
     */
    private String mType;

    /**
     * acceptPhoto holds the uploaded key of the acceptance photo and acceptPhotoLocal its
     * watermarked local path. Both are cleared whenever the pass or no-pass dialog opens, and an
     * empty acceptPhoto makes a photo tap open the camera instead of the editor.
     */
    private String acceptPhoto,acceptPhotoLocal;

    @ViewInject(id=R.id.tv_danger_info_classify)
    private TextView tv_danger_info_classify;

    @ViewInject(id=R.id.tv_danger_info_subClassify)
    private TextView tv_danger_info_subClassify;

    @ViewInject(id=R.id.tv_danger_info_copyFor)
    private TextView tv_danger_info_copyFor;


    /**
     * Location text for the watermark, fetched on the first photo and reused for every later photo
     * while this activity lives.
     */
    private String address;

    private LoadingDialog loadingDialog;

    /**
     * Key of the record, sent to the detail and button requests, to LogListActivity and to the
     * sendPrise3 urge request.
     */
    private String dangerNo;

    /**
     * Intent extra passed unchanged into the detail request.
     */
    private String jumpType;

    private String mIsEnter;

    private int itemWid;

    /**
     * Recreated on each pass or no-pass tap; commit reads the remark from it and upLoadYsImg looks
     * up its iv_photo view.
     */
    private SignAcceptDialog mSignAcceptDialog;

    @Override
    public void init() {
        // Reads the intent extras that later requests depend on; a missing extra stays null.
        super.init();
        setTitleStr("隐患详情");
        dangerNo = getIntent().getStringExtra("dangerNo");
        jumpType = getIntent().getStringExtra("jumpType");
        mType = getIntent().getStringExtra("type");
        mIsEnter = getIntent().getStringExtra("isEnter");
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (index, view) -> {

        });
        TextView tv_ring = (TextView) findViewById(R.id.tv_ring);
        ImageView iv_atten = (ImageView) findViewById(R.id.iv_atten);
        tv_ring.setVisibility(View.GONE);
        iv_atten.setOnClickListener(v -> {

        });

        // A third of the screen width, e.g. 1080 px gives 360; integer division drops any
        // remainder.
        itemWid = ScreenUtil.getScreenWid()/3;

        // One loading dialog is shared by the detail load, both uploads and commit, so each of
        // those paths dismisses it on success and on failure.
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initData() {
        super.initData();
        // The button request waits until the detail reply supplies the enterprise number.
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so onEventFresh receives photo-edit
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        // The share button captures ll_root as it is laid out at the moment of the tap.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.icon_share), (index, view) -> {
            shareScreenshot(index, view);
        });
        if ("1".equals(mType)){
            iv_rizhi.setVisibility(View.GONE);
        }else {
            iv_rizhi.setVisibility(View.GONE);
        }
        iv_rizhi.setOnClickListener(v -> {
            openLogList(v);
        });
    }

    public void getData() {
        // Shown here and dismissed by either handleDetailResponse or handleDetailError.
        loadingDialog.show();
        DangerDetailRecord.Input input = DangerDetailRecord.Input.buildInput(dangerNo,jumpType);
        ObjectRequest<DangerDetailRecord> request = new ObjectRequest<>(
                false,input, record -> {
            handleDetailResponse(record);
        }, error -> {
            handleDetailError(error);
        });
        NetClient.request(request);
    }

    private void handleDetailResponse(DangerDetailRecord record) {
        loadingDialog.dismiss();
        // Only a reply with code 1 and a non-null object counts as data; anything else leaves the
        // views unfilled and shows a toast.
        if (record != null && record.code == 1 && record.object != null){
            showData(record.object);
            // The button request needs the enterprise number from this detail, so it is chained
            // after the detail arrives rather than sent alongside it.
            getButtonPersi(record.object.getEnterNo());
        }else {
            DebugUtil.toast("没有数据~");
        }
    }

    private void handleDetailError(VolleyError volleyError){
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    private DangerDetailRecord.ListBean mData;

    private void showData(DangerDetailRecord.ListBean data) {
        if (data==null) { return; }
        // Kept for the urge button, cuiban, cancelTask and commit, which all read from it later.
        mData = data;
        // The acceptance signature and photo, each added only when present, go into this list,
        // which is passed to every GalleryUtil.toGallery call on this screen; the lambdas capture
        // the list as built here.
        final List<Pair<String, String>> list = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getAcceptSign())) {
            list.add(new Pair<>(data.getAcceptSign(), "验收签名"));
        }
        if (!TextUtils.isEmpty(data.getAcceptPhoto())) {
            list.add(new Pair<>(data.getAcceptPhoto(), "验收照片"));
        }
        tv_risk_name.setText(data.getDangerName()+"");
        // Integer.valueOf expects a decimal string; a null or non-numeric level throws
        // NumberFormatException and stops the rest of showData.
        int riskType = Integer.valueOf(data.getDangerLevel());
        tv_risk_level1.setText(LevelUtil.getRiskType(riskType));
        // An empty risk level clears the text instead of calling LevelUtil.
        if (!TextUtils.isEmpty(data.getRiskLevel())){
            tv_risk_level2.setText(LevelUtil.getDangerNumToLmType(Integer.valueOf(data.getRiskLevel())));
        }else {
            tv_risk_level2.setText("");
        }
        tv_found_time.setText(data.getDiscoverTime());
        // 隐患照片
        if (!TextUtils.isEmpty(data.getDangerPhoto()) && data.getDangerPhoto().contains("[") && data.getDangerPhoto().contains("]")){
            img_video.setNetData(this,"隐患视图",data.getDangerPhoto(),value -> {
                showDangerPhotoGallery(list, value);
            });
        }else {
            img_video.setVisibility(View.GONE);
        }
        tv_desc.setText(""+data.getDangerDesc());
        tv_discover_name.setText(TextUtils.isEmpty(data.getDiscoverUserName())?"无":data.getDiscoverUserName());
        // 整改人员布局
        switch (Integer.valueOf(data.getHiddenState())){
            case 1:
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                ll_ys_content.setVisibility(View.GONE);
                tv_cuiban.setVisibility(View.VISIBLE);
                tv_state.setText(Html.fromHtml("<strong><font color=#FF9100>未整改</font></strong>"));
                break;
            case 2:
                ll_zg_layout.setVisibility(View.VISIBLE);
                ll_own_layout.setVisibility(View.VISIBLE);
                ll_ys_content.setVisibility(View.GONE);
                tv_cuiban.setVisibility(View.GONE);
                tv_state.setText(Html.fromHtml("<strong><font color=#5FDD00>未验收</font></strong>"));
                break;
            case 3:
                ll_zg_layout.setVisibility(View.VISIBLE);
                ll_own_layout.setVisibility(View.VISIBLE);
                ll_ys_content.setVisibility(View.VISIBLE);
                tv_cuiban.setVisibility(View.GONE);
                tv_state.setText(Html.fromHtml("<strong><font color=#6280EB>已闭环</font></strong>"));
                break;
            case 4:
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                ll_ys_content.setVisibility(View.GONE);
                tv_cuiban.setVisibility(View.VISIBLE);
                tv_state.setText(Html.fromHtml("<strong><font color=#FF9100>验收不合格</font></strong>"));
                break;
            case 5:
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                ll_ys_content.setVisibility(View.GONE);
                tv_cuiban.setVisibility(View.GONE);
                tv_state.setText(Html.fromHtml("<strong><font color=#9A9A9A>已取消</font></strong>"));
                break;
            default:
                ll_zg_layout.setVisibility(View.GONE);
                ll_own_layout.setVisibility(View.GONE);
                ll_ys_content.setVisibility(View.GONE);
                tv_cuiban.setVisibility(View.VISIBLE);
                tv_state.setText(Html.fromHtml("<strong><font color=#FF0000>超期未整改</font></strong>"));
        }
        if (!TextUtils.isEmpty(data.getRectifyTerm())){
            tv_last_time.setText(data.getRectifyTerm());
        }else {
            tv_last_time.setText("无");
        }
        if (!TextUtils.isEmpty(data.getRectifyTime())){
            tv_now_time.setText(data.getRectifyTime());
        }else {
            tv_now_time.setText("无");
        }
        if (!TextUtils.isEmpty(data.getRectifyMeasure())){
            et_solution.setText(data.getRectifyMeasure());
        }else {
            et_solution.setText("无");
        }

        // 整改后视图
        if (!TextUtils.isEmpty(data.getRectifyPhoto()) && data.getRectifyPhoto().contains("[") && data.getRectifyPhoto().contains("]")){
            img_video_top.setNetData(this,"整改后视图",data.getRectifyPhoto(),value -> {
                showRectifyPhotoGallery(list, value);
            });
        }else {
            img_video_top.setVisibility(View.GONE);
        }

        // Shows the money as given, or "无" when it is null or empty.
        et_spend.setText(TextUtils.isEmpty(data.getRectifyMoney())?"无":String.valueOf(data.getRectifyMoney()));
        // An empty rectifier name leaves the layout's own text in place.
        if (!TextUtils.isEmpty(data.getRectifyUserName())){
            tv_zg_user_name.setText(data.getRectifyUserName());
        }

        // 验收人和验收时间
        if ("1".equals(data.getHiddenState()) || "2".equals(data.getHiddenState())){
        }else {
            tv_ys_name.setText(""+data.getAcceptUserName());
            tv_ys_time.setText(""+data.getAcceptTime());
            // A missing signature or photo hides its view; tapping a shown one opens the gallery
            // at that image with the shared list.
            if (!TextUtils.isEmpty(data.getAcceptSign())){
                GlideUtil.loadPic(this,data.getAcceptSign(),R.drawable.ic_add_photo_holder,iv_ys);
                iv_ys.setOnClickListener(v -> {
                    showAcceptSignGallery(data, list, v);
                });
            }else {
                iv_ys.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getAcceptPhoto())){
                iv_ys_photo.setVisibility(View.VISIBLE);
                GlideUtil.loadPic(this,data.getAcceptPhoto(),R.drawable.ic_add_photo_holder,iv_ys_photo);
                iv_ys_photo.setOnClickListener(v -> {
                    showAcceptPhotoGallery(data, list, v);
                });
            }else {
                iv_ys_photo.setVisibility(View.GONE);
            }

        }

//隐患分类	是0基础管理；1现场管理
//隐患子分类	是1生产设备设施，2特种设备现场管理，3消防与应急安全，4用电安全，5职业卫生现场管理，6危险化学品，7场所环境，8从业人员操作行为，9有限空间现场管理，10辅助动力系统，11相关方现场管理，12其它现场管理
        if (!TextUtils.isEmpty(data.getClassify())){
            // Any value other than "0" or "1" shows "无", as does an empty one.
            switch (data.getClassify()){
                case "0":
                    tv_danger_info_classify.setText("基础管理");
                    break;
                case "1":
                    tv_danger_info_classify.setText("现场管理");
                    break;
                    default:
                tv_danger_info_classify.setText("无");
                        break;
            }
        }else {
            tv_danger_info_classify.setText("无");
        }

        if (!TextUtils.isEmpty(data.getSubClassify())){
            // The double-brace map is an anonymous HashMap subclass built again on each showData
            // call.
            Map<String,String> map = new HashMap<String,String>(){{
                put("1","生产设备设施");
                put("2","特种设备现场管理");
                put("3","消防与应急安全");
                put("4","用电安全");
                put("5","职业卫生现场管理");
                put("6","危险化学品");
                put("7","场所环境");
                put("8","从业人员操作行为");
                put("9","有限空间现场管理");
                put("10","辅助动力系统");
                put("11","相关方现场管理");
                put("12","其它现场管理");
            }};
            // A code outside "1" to "12", e.g. "13", gets null from the map, which
            // TextUtils.isEmpty counts as empty, so "无" is shown.
            if (!TextUtils.isEmpty(map.get(data.getSubClassify()))){
                tv_danger_info_subClassify.setText(map.get(data.getSubClassify()));
            }else {
                tv_danger_info_subClassify.setText("无");
            }
        }else {
            tv_danger_info_subClassify.setText("无");
        }

        if (!TextUtils.isEmpty(data.getCopyFor())){
            // A value containing "[]" anywhere is read as an empty list without parsing; otherwise
            // it is parsed with Gson as a JSON array of CopyForRecord.
            if (data.getCopyFor().contains("[]")){
                tv_danger_info_copyFor.setText("无");
            }else {
                List<CopyForRecord> arrayList = GsonUtil.getGson().fromJson(data.getCopyFor(), new TypeToken<ArrayList<CopyForRecord>>() {
                }.getType());
                StringBuffer sb = new StringBuffer();
                // Names are joined with a full-width comma and entries with an empty name are
                // skipped; e.g. three filled names A, B, C give "A，B，C". A null or empty parse
                // result leaves the text empty rather than "无".
                if (arrayList != null && arrayList.size() > 0){
                    for (int i = 0; i < arrayList.size(); i++) {
                        CopyForRecord bean = arrayList.get(i);
                        if (StringUtils.isNotEmpty(bean.getUserName())) {
                            if (i == arrayList.size() - 1) {
                                sb.append(bean.getUserName() );
                            } else {
                                sb.append(bean.getUserName() + "，");
                            }
                        }
                    }
                }
                tv_danger_info_copyFor.setText(sb);
            }

        }else {
            tv_danger_info_copyFor.setText("无");
        }

    }

    /**
     * Errors are ignored, so on failure the three action buttons keep whatever visibility the
     * layout gave them.
     */
    private void getButtonPersi(String enterNo) {
        DangerButtonRecord.Input input = DangerButtonRecord.Input.buildInput(dangerNo, enterNo);
        ObjectRequest<DangerButtonRecord> request = new ObjectRequest<>(
                false,input, record -> {
            applyButtonVisibility(record);
        }, error -> {
        });
        NetClient.request(request);
    }

    private void applyButtonVisibility(DangerButtonRecord record) {
        // A reply without code 1 or without an object changes no button.
        if (record==null || record.code != 1 || record.object==null) return;
        // Each flag must be exactly "1" to show its button; null or any other value hides it.
        if ("1".equals(record.object.getAcceptBtn())) {
            tv_pass.setVisibility(View.VISIBLE);
        }else {
            tv_pass.setVisibility(View.GONE);
        }
        if ("1".equals(record.object.getAcceptUnqualifiedBtn()) ) {
            tv_no_pass.setVisibility(View.VISIBLE);
        }else {
            tv_no_pass.setVisibility(View.GONE);
        }
        if ("1".equals(record.object.getCancelBtn())){
            tv_wu.setVisibility(View.VISIBLE);
        }else {
            tv_wu.setVisibility(View.GONE);
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_pass: {
                // mIsPass is "0" for pass and "1" for fail, and commit sends it with the
                // acceptance. The photo key and path are reset so a photo from an earlier dialog
                // is not sent again.
                mIsPass = "0";
                acceptPhoto = "";
                acceptPhotoLocal = "";
                // The boolean is the only argument that differs between the pass and no-pass
                // dialogs; this activity is passed as the listener that gets signOk.
                mSignAcceptDialog = new SignAcceptDialog(this, true, this);
                if (mSignAcceptDialog != null){
                    // The photo slot in the dialog is shown and wired to the camera or editor;
                    // onYsPhotoUploaded later loads the uploaded image into it.
                    ImageView iv_photo = (ImageView) mSignAcceptDialog.findViewById(R.id.iv_photo);
                    iv_photo.setVisibility(View.VISIBLE);
                    iv_photo.setOnClickListener(v1 -> {
                        pickPassAcceptPhoto(v1);
                    });
                }
                mSignAcceptDialog.show();
                break;
            }
            case R.id.tv_no_pass: {
                mIsPass = "1";
                acceptPhoto = "";
                acceptPhotoLocal = "";
                mSignAcceptDialog = new SignAcceptDialog(this, false, this);
                if (mSignAcceptDialog != null){
                    ImageView iv_photo = (ImageView) mSignAcceptDialog.findViewById(R.id.iv_photo);
                    iv_photo.setVisibility(View.VISIBLE);
                    iv_photo.setOnClickListener(v1 -> {
                        pickNoPassAcceptPhoto(v1);
                    });
                }
                mSignAcceptDialog.show();
                break;
            }
            case R.id.tv_wu: {
                // The entered text becomes the cancel remark sent by cancelTask.
                CommonInPutDialog dialog = new CommonInPutDialog(this, "是否取消误报任务？", "", "确认", "取消", str -> {
                    onCancelTaskInput(str);
                });
                dialog.show();
                break;
            }
            case R.id.tv_cuiban: {
                // The urge text is prefilled with the danger description from mData, so showData
                // must have run; the confirmed text goes to cuiban.
                CommonInPutDialog dialog = new CommonInPutDialog(this, "催办", "请您单位按时完成监督检查过程中发现的隐患:描述(" + mData.getDangerDesc() + ")的整改闭环工作！请重视！","确认","取消", str->{
                    onCuibanInput(str);
                });
                dialog.setText("请您单位按时完成监督检查过程中发现的隐患:描述(" + mData.getDangerDesc() + ")的整改闭环工作！请重视！");
                dialog.show();
                break;
            }
                default:break;
        }
    }

    /**
     * With no uploaded photo yet, the camera opens with video capped at 0 and the picture returns
     * through onActivityResult. Once a photo exists, a tap opens its key and local path in the
     * one-picture editor instead.
     */
    private void pickPassAcceptPhoto(View v) {
        if (TextUtils.isEmpty(acceptPhoto)) {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build().show();
        } else {
            GalleryUtil.toOnePicByEdit(this,acceptPhoto,"验收视图",acceptPhotoLocal);
        }
    }

    /**
     * Same steps as pickPassAcceptPhoto; the pass flag was already set by the button tap.
     */
    private void pickNoPassAcceptPhoto(View v) {
        if (TextUtils.isEmpty(acceptPhoto)) {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build().show();
        } else {
            GalleryUtil.toOnePicByEdit(this,acceptPhoto,"验收视图",acceptPhotoLocal);
        }
    }

    @Override
    public void signOk(File file) {
        loadingDialog.show();
        upLoadImg(file.getPath());
    }

    @Override
    public void refue() {

    }


    private void onCuibanInput(String input) {
        cuiban(input);
    }

    private void onCancelTaskInput(String input) {
        cancelTask(input);
    }

    private void showAcceptSignGallery(DangerDetailRecord.ListBean data, List list, View v) {
        GalleryUtil.toGallery(this,data.getAcceptSign(),list,img_video_top,img_video);
    }

    private void showAcceptPhotoGallery(DangerDetailRecord.ListBean data, List list, View v) {
        GalleryUtil.toGallery(this,data.getAcceptPhoto(),list,img_video_top,img_video);
    }

    private void showDangerPhotoGallery(List list, String value) {
        GalleryUtil.toGallery(this,value,list,img_video,img_video_top);
    }

    private void showRectifyPhotoGallery(List list, String value) {
        GalleryUtil.toGallery(this,value,list,img_video,img_video_top);
    }

    private void onPhotoUploaded(String key, ResponseInfo info, JSONObject res) {
        // Success needs a non-empty key and an OK ResponseInfo; the signature key then goes to
        // commit, which keeps the loading dialog up until its own reply.
        if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
            commit(key);
        }else {
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
        }
    }

    private void onYsPhotoUploaded(String path, ImageView imageView, String key, ResponseInfo info, JSONObject res) {
        loadingDialog.dismiss();
        // On success the key and watermarked path are stored, so the next photo tap opens the
        // editor and commit includes the key; on failure both keep their earlier values.
        if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
            acceptPhotoLocal = path;
            acceptPhoto = key;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadPic(this,key,R.drawable.ic_default_image,imageView);
        } else {

            DebugUtil.toast("网络异常~");
        }
    }

    private void cancelTask(String opbRemark) {
        // Uses the danger number from mData rather than the intent's dangerNo, and shows no
        // loading dialog for this request.
        RiskCancelReocrd.Input input = RiskCancelReocrd.Input.buildInput(mData.getDangerNo(),opbRemark);
        ObjectRequest<RiskCancelReocrd> request = new ObjectRequest<>(
                false, input, record -> {
            handleCancelResult(record);
        }, error -> {
            DebugUtil.toast("网络异常");
        });
        NetClient.request(request);
    }

    private void handleCancelResult(RiskCancelReocrd record) {
        // On success the screen closes and a DangerBus event is posted on EventBus.
        if (record != null && record.code == 1) {
            finish();
            DebugUtil.toast("处理成功");
            EventBus.getDefault().post(new MainBus.DangerBus());
        } else {
            // A non-null reply without code 1 shows the server's message.
            DebugUtil.toast(record == null ? "网络异常" : record.message);
        }
    }


    /**
     * Runs after the signature upload: key is the signature key and acceptPhoto is the optional
     * photo key, empty when no photo was uploaded. The remark is read from the dialog's
     * et_solution field at this moment and trimmed.
     */
    private void commit(String key) {
        if (mData == null) return;
        String opbRemark = "";
        if (mSignAcceptDialog != null){
            EditText opbRemark1 = (EditText) mSignAcceptDialog.findViewById(R.id.et_solution);
            opbRemark = opbRemark1.getText().toString().trim();
        }
        // The user name comes from the stored login, and mIsPass is whatever the last pass or
        // no-pass tap set.
        AcceptRecord.Input input = AcceptRecord.Input.buildInput(LoginUtil.getUserInfo().userName,acceptPhoto,key,mData.getId(),opbRemark,mIsPass);
        ObjectRequest<AcceptRecord> request = new ObjectRequest<>(
                false, input, record -> {
            handleAcceptResult(record);
        }, error -> {
            handleAcceptError(error);
        });
        NetClient.request(request);
    }

    private void handleAcceptResult(AcceptRecord record) {
        // Both dialogs close before the result is checked, so after a failed commit the user must
        // tap again and sign again.
        loadingDialog.dismiss();
        mSignAcceptDialog.dismiss();
        if (record != null && record.code == 1) {
            finish();
            DebugUtil.toast("处理成功");
            EventBus.getDefault().post(new MainBus.DangerBus());
        } else {
            DebugUtil.toast(record == null ? "网络异常" : record.message);
        }
    }

    private void handleAcceptError(VolleyError error){
        mSignAcceptDialog.dismiss();
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常");
    }


    /**
     * Watermarks the photo at this path with the cached address, saves it through BitmapSaveUtil
     * with the value 80 and returns the saved file's path.
     */
    private String getMarkBitmapPath(String photo) {
        if (TextUtils.isEmpty(address)) {
            address = GPSUtils.getLocation(this);
        }
        String markBitmapPath = BitmapSaveUtil.saveBitmap(
                this,
                80,
                WaterMarkUtil.addWaterMark(this,photo,address));
        return markBitmapPath;
    }

    private String mIsPass;

    private void cuiban(String opbRemark) {
        // With isEnter "0" and type "2" the request is sent by sendPrise3, which also takes
        // dangerNo; in every other case sendPrise2 is used without it. Both send the login user's
        // enterprise and identity with the constant "2", and only the success callback is handled
        // here.
        LoginRecord.object user = LoginUtil.getUserInfo();
        if ("0".equals(mIsEnter) && "2".equals(mType)){
            PriseOrPressUtil.sendPrise3(this, loadingDialog,
                    opbRemark,
                    mData.getEnterNo(),
                    user.enterpriseId + "",
                    user.enterpriseName,
                    user.id + "",
                    user.userName,
                    "2",
                    dangerNo,
                    mData.getEnterpriseName(),
                    success -> {
                        DebugUtil.toast("催办成功");
                    });
        }else {
            PriseOrPressUtil.sendPrise2(this,loadingDialog,opbRemark,mData.getEnterNo(),user.enterpriseId + "",user.enterpriseName,user.id + "",user.userName, "2",mData.getEnterpriseName(),success -> {
                DebugUtil.toast("催办成功");
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is used; a null or empty result does nothing.
        List<String> picPaths = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (picPaths != null && picPaths.size() > 0) {
            String path = picPaths.get(0);
            // The watermark is made from the original file before that path is passed to FileUtil.deleteFile.
            // The upload uses the watermarked copy.
            String markBitmapPath = getMarkBitmapPath(path);
            FileUtil.deleteFile(path);
            upLoadYsImg(markBitmapPath);
        }
    }


    private void upLoadYsImg(String path) {
        // Does nothing unless a dialog with an iv_photo view exists, because the uploaded image is
        // shown there. An empty path shows a toast instead of uploading.
        if (mSignAcceptDialog != null){
            ImageView iv_photo = (ImageView) mSignAcceptDialog.findViewById(R.id.iv_photo);
            if (iv_photo != null){
                if (!TextUtils.isEmpty(path)) {
                    loadingDialog.show();
                    // Uploads under the "hycg/" prefix; the callback receives the key, and the
                    // path and view are captured for onYsPhotoUploaded.
                    QiNiuUploadUtil.upLoadImg(path, "hycg/", true, (s, info, jsonObject) -> onYsPhotoUploaded(path, iv_photo, s, info, jsonObject), null);
                } else {
                    DebugUtil.toast("请检查网络~");
                }
            }
        }

    }

    private void upLoadImg(String path) {
        // Uploads the signature file; unlike upLoadYsImg it does not need the dialog, and signOk
        // has already shown the loading dialog.
        QiNiuUploadUtil.upLoadImg(path, "hycg/", true, (s, info, jsonObject) -> onPhotoUploaded(s, info, jsonObject), null);
    }

    private void shareScreenshot(int index, View v) {
        try {
            // Renders ll_root at its current size into an ARGB_8888 bitmap at 4 bytes per pixel,
            // so a 1080 by 3000 view takes about 13 MB. A zero width or height makes createBitmap
            // throw, and the catch turns that into a toast.
            Bitmap bitmap = Bitmap.createBitmap(ll_root.getWidth(), ll_root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            ll_root.draw(canvas);

            UMImage image = new UMImage(this, bitmap);
            // extractThumbnail scales and center-crops the capture to 200 by 200 for the share
            // preview.
            Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, 200, 200);
            image.setThumb(new UMImage(this, thumb));

            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("分享失败");
        }
    }

    private void openLogList(View v) {
        IntentUtil.startActivityWithString(this, LogListActivity.class, "dangerNo", dangerNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.PhotoEditEvent event) {
        if (event == null) return;
        if (event.hashCode == hashCode()) {
            upLoadYsImg(event.markPath);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_danger_info;
    }
}
