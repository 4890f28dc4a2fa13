/*
 * Shows a form for a family education record: it creates a new record when no "themeRecord" extra
 * is passed, and otherwise shows that record and lets it be updated. initView picks the mode and
 * fills the fields. addJy builds one editable row per family member, and each row is backed by a
 * FamilyPersonnel object kept in jyList. Signatures are drawn in YsBottomDialog and uploaded
 * through QiNiuUploadUtil, and only the returned key is kept. onClick checks the form, builds an
 * EducationFamily with the trainer entry first and the family entries after it, then sends an
 * update or an insert depending on the mode.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.EducationFamily;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MissionThemeDetailRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import io.reactivex.disposables.Disposable;

/**
 * 功能描述: 家属宣教记录的新增与查看
 */

public class EducationFamilyAddActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "EducationFamilyAddActivity";

    /**
     * Holds the on-site video slots. At commit, getLocalUploadList is read from it and its first
     * three entries are checked.
     */
    @ViewInject(id = R.id.img_video_bottom)
    private ImgVideoLayout img_video_bottom;

    /**
     * Used only in view mode, and only when the attached file address contains ".mp4" or ".MP4".
     */
    @ViewInject(id = R.id.img_video_extra)
    private ImgVideoLayout img_video_extra;

    @ViewInject(id = R.id.et_zt)
    private EditText et_zt;

    @ViewInject(id = R.id.et_nr)
    private EditText et_nr;

    @ViewInject(id = R.id.ll_extra)
    private LinearLayout ll_extra;

    /**
     * needClick routes taps to onClick, where the attached file list is opened.
     */
    @ViewInject(id = R.id.tv_extra, needClick = true)
    private TextView tv_extra;

    @ViewInject(id = R.id.ll_jy)
    private LinearLayout ll_jy;

    @ViewInject(id = R.id.tv_px)
    private TextView tv_px;

    /**
     * The trainer's signature image. It is hidden behind card_signature_px until a signature
     * exists, then the two swap visibility.
     */
    @ViewInject(id = R.id.iv_signature_px)
    private CustomShapeImageView iv_signature_px;

    @ViewInject(id = R.id.card_signature_px)
    private CardView card_signature_px;

    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    /**
     * Null means create mode. Non-null means view/update mode, and getState() == 1 makes the form
     * read-only: fields are disabled and the commit card is hidden.
     */
    private MissionThemeDetailRecord.ObjectBean themeRecord;

    /**
     * Its order must match the order of ll_jy's child rows, because removeJy turns a list index
     * into a child index.
     */
    private List<EducationFamily.FamilyPersonnel> jyList;

    /**
     * Upload key of the trainer signature, or the stored signature in view mode. Commit is refused
     * while it is empty.
     */
    private String urlPx;

    private LoadingDialog loadingDialog;

    /**
     * Media slot chosen in pickMedia, read back in onActivityResult to place the picked file. It
     * stays -1 until a slot is tapped.
     */
    private int icPos = -1;

    /**
     * Passing null adds a blank row. Passing a bean copies its id, name, phone, user id and
     * signature. Every row is marked userType 2, which sets family members apart from the trainer
     * (userType 1) built at commit.
     */
    private void addJy(MissionThemeDetailRecord.ObjectBean.FamilyPersonnelsBean familyPersonnelsBean) {
        final EducationFamily.FamilyPersonnel familyPersonnel = new EducationFamily.FamilyPersonnel();
        familyPersonnel.userType = 2;
        if (familyPersonnelsBean != null) {
            familyPersonnel.id = familyPersonnelsBean.getId();
            familyPersonnel.userName = familyPersonnelsBean.getUserName();
            familyPersonnel.userPhone = familyPersonnelsBean.getUserPhone();
            familyPersonnel.userId = familyPersonnelsBean.getUserId();
            familyPersonnel.userSign = familyPersonnelsBean.getUserSign();
        }
        // The object is added to jyList before its view is added to ll_jy, so both keep the same
        // positions.
        jyList.add(familyPersonnel);
        View viewJy = LayoutInflater.from(this).inflate(R.layout.education_family_add_jy, null);
        // Tagging the view with its own object lets updateJyAdd find the row again through
        // findViewWithTag.
        viewJy.setTag(familyPersonnel);
        ll_jy.addView(viewJy);
        EditText et_jy = viewJy.findViewById(R.id.et_jy);
        EditText et_jy_phone = viewJy.findViewById(R.id.et_jy_phone);
        CustomShapeImageView iv_signature = viewJy.findViewById(R.id.iv_signature_jy);
        CardView card_signature = viewJy.findViewById(R.id.card_signature_jy);
        ImageView iv_add = viewJy.findViewById(R.id.iv_add);
        ImageView iv_delete = viewJy.findViewById(R.id.iv_delete);
        et_jy.setText(familyPersonnel.userName);
        et_jy_phone.setText(familyPersonnel.userPhone);
        // In view mode the add and delete icons are always hidden. Name and phone stay editable
        // unless the record's state is 1.
        if (themeRecord != null) {
            if (themeRecord.getState() == 1) {
                et_jy.setEnabled(false);
                et_jy_phone.setEnabled(false);
            }
            iv_delete.setVisibility(View.GONE);
            iv_add.setVisibility(View.GONE);
        } else {
            updateJyAdd();
        }
        // A row that already has a signature shows the stored image instead of the placeholder
        // card.
        if (!TextUtils.isEmpty(familyPersonnel.userSign)) {
            card_signature.setVisibility(View.GONE);
            iv_signature.setVisibility(View.VISIBLE);
            GlideUtil.loadPic(this, familyPersonnel.userSign, -1, iv_signature);
        }

        et_jy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Writes straight into the object held in jyList, so commit reads the latest input
            // without touching the views.
            @Override
            public void afterTextChanged(Editable s) {
                familyPersonnel.userName = s.toString();
            }
        });
        et_jy_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                familyPersonnel.userPhone = s.toString();
            }
        });

        // The dialog's result is uploaded, and only on success is the key stored in userSign and
        // shown. After a failure the placeholder stays and userSign keeps its old value.
        card_signature.setOnClickListener(view -> {
            YsBottomDialog ysBottomDialog = new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
                @Override
                public void signOk(File fileImg) {
                    loadingDialog.show();
                    QiNiuUploadUtil.upLoadImg(fileImg.getPath(), "hycg/", true, (key, info, response) -> {
                        loadingDialog.dismiss();
                        // Success needs a non-empty key and a response reporting OK. Anything else
                        // only shows a toast.
                        if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
                            card_signature.setVisibility(View.GONE);
                            iv_signature.setVisibility(View.VISIBLE);
                            familyPersonnel.userSign = key;
                            GlideUtil.loadPic(EducationFamilyAddActivity.this, key, -1, iv_signature);
                        } else {
                            DebugUtil.toast("网络异常~");
                        }
                    }, null);
                }

                @Override
                public void refue() {

                }
            });
            ysBottomDialog.show();
        });
        // Add always appends a blank row. Delete removes the object captured by this row.
        iv_add.setOnClickListener(view -> addJy(null));
        iv_delete.setOnClickListener(view -> removeJy(familyPersonnel, view));
    }

    /**
     * Example: with rows A, B and C, deleting B gives pos 1, so child 1 is removed and jyList
     * becomes [A, C]. updateJyAdd then shows the add icon only on C.
     */
    private void removeJy(EducationFamily.FamilyPersonnel data, View view) {
        int pos = jyList.indexOf(data);
        ll_jy.removeViewAt(pos);
        jyList.remove(data);
        updateJyAdd();
    }

    /**
     * The trainer signature can only be drawn where this listener is set, which is create mode or
     * a trainer entry with no signature and state not 1.
     */
    private void setPxSign() {
        card_signature_px.setOnClickListener(this::signPxDialog);
    }


    private void setVideo() {
        // Tapping an empty slot calls pickMedia with that slot's index. Tapping a filled slot
        // previews its local file.
        img_video_bottom.setLocalPick(this,"宣教记录", item -> pickMedia(item),this::previewLocalMedia);
    }

    private void previewLocalMedia(String item) {
        GalleryUtil.toGallery(this, item, img_video_bottom);
    }

    private void pickMedia(int item) {

        // The slot index is remembered here because the picker result arrives later in
        // onActivityResult.
        icPos = item;
        // Both branches open the camera. Slot 0 also sets the maximum selectable videos to 0, and
        // the other slots keep the picker's defaults.
        if(item == 0){
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build().show();
        }else {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.build().show();
        }
    }

    private void previewExtraFile(String item) {

        GalleryUtil.toGallery(this, item, img_video_extra);
    }

    private void previewBottomImage(String item) {
        GalleryUtil.toGallery(this, item, img_video_bottom);
    }

    /**
     * Same upload flow as a family member's signature, but the key goes into urlPx and the
     * trainer's image views.
     */
    private void signPxDialog(View view) {
        YsBottomDialog ysBottomDialog = new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File fileImg) {
                loadingDialog.show();
                QiNiuUploadUtil.upLoadImg(fileImg.getPath(), "hycg/", true, (key, info, response) -> {
                    loadingDialog.dismiss();
                    if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
                        card_signature_px.setVisibility(View.GONE);
                        iv_signature_px.setVisibility(View.VISIBLE);
                        urlPx = key;
                        GlideUtil.loadPic(EducationFamilyAddActivity.this, key, -1, iv_signature_px);
                    } else {
                        DebugUtil.toast("网络异常~");
                    }
                }, null);
            }

            @Override
            public void refue() {

            }
        });
        ysBottomDialog.show();

    }

    /**
     * Recomputes the icons on every row. Delete is hidden when only one row is left, so the list
     * can never drop below one entry. Add shows only on the last row. Example with three rows:
     * delete is visible on all three, add only on index 2.
     */
    private void updateJyAdd() {

        try {
            for (int i = 0; i < jyList.size(); i++) {
                // If no child carries this tag, the view is null, the next call throws, and the
                // catch below ends the loop.
                View viewChild = ll_jy.findViewWithTag(jyList.get(i));
                ImageView iv_delete = viewChild.findViewById(R.id.iv_delete);
                ImageView iv_add = viewChild.findViewById(R.id.iv_add);
                if (jyList.size() == 1) {
                    iv_delete.setVisibility(View.GONE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                }
                if (i < (jyList.size() - 1)) {
                    iv_add.setVisibility(View.GONE);
                } else {
                    iv_add.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_layoutId = R.layout.education_family_add_ctivity;
        activity_theme = APP_THEME.WHITE_THEME;
    }

    @Override
    public void init() {
        // jyList and loadingDialog are created here and used by the row, signature and commit code
        // that runs afterwards.
        jyList = new ArrayList<>();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {

        // The extra's presence alone decides the mode and the title.
        themeRecord = (MissionThemeDetailRecord.ObjectBean) getIntent().getSerializableExtra("themeRecord");
        if (themeRecord != null) {
            setTitleStr("查看宣教记录");
        } else {
            setTitleStr("新增宣教记录");
        }
        if (themeRecord != null) {
            et_zt.setEnabled(false);
            et_zt.setText(themeRecord.getMissionTheme());
            et_nr.setEnabled(false);
            et_nr.setText(themeRecord.getMissionContent());
            // State 1 shows the saved video from the server and hides commit. Any other state lets
            // the user pick new media.
            if (themeRecord.getState() == 1) {
                img_video_bottom.setNetData(this,"",themeRecord.getSiteVideo(),this::previewBottomImage);
                card_commit.setVisibility(View.GONE);
            } else {
                setVideo();
            }
            if (!TextUtils.isEmpty(themeRecord.getFileAddress())) {
                ll_extra.setVisibility(View.VISIBLE);
                // The substring check matches ".mp4" anywhere in the address, in lower or upper
                // case only. Example: "a/b.mp4" becomes the JSON array [base + "a/b.mp4", "", ""],
                // which fills the first of three video slots.
                if(themeRecord.getFileAddress().lastIndexOf(".mp4") != -1 || themeRecord.getFileAddress().lastIndexOf(".MP4") != -1){
                    tv_extra.setVisibility(View.GONE);
                    img_video_extra.setVisibility(View.VISIBLE);
                    String[] itemVideo = new String[]{BackendAddress.of("http://media.example/") + themeRecord.getFileAddress(),"",""};
                    img_video_extra.setNetData(this,"", GsonUtil.getGson().toJson(itemVideo),this::previewExtraFile);
                }else {
                    tv_extra.setVisibility(View.VISIBLE);
                    img_video_extra.setVisibility(View.GONE);
                    // Other files show their name with a hint, and tapping it is handled in
                    // onClick's tv_extra case.
                    tv_extra.setText(Html.fromHtml(themeRecord.getFileName() + "<font color=#101010>（点击学习）</font>"));
                }
            } else {
                ll_extra.setVisibility(View.GONE);
            }

            List<MissionThemeDetailRecord.ObjectBean.FamilyPersonnelsBean> familyPersonnelList = themeRecord.getFamilyPersonnels();
            // These track whether the saved list held a trainer entry or any family entry, so
            // missing ones can be filled with defaults afterwards.
            boolean jyTage = false;
            boolean pxTrage = false;

            if (familyPersonnelList != null && familyPersonnelList.size() > 0) {
                for (MissionThemeDetailRecord.ObjectBean.FamilyPersonnelsBean familyPersonnels : themeRecord.getFamilyPersonnels()) {
                    if (familyPersonnels.getUserType() == 1) {
                        pxTrage = true;
                        // A stored signature, or a read-only record, shows the saved trainer name
                        // and signature. Otherwise the logged-in user is shown as trainer and may
                        // sign.
                        if (!TextUtils.isEmpty(familyPersonnels.getUserSign())||themeRecord.getState() ==1) {
                            tv_px.setText(familyPersonnels.getUserName());
                            card_signature_px.setVisibility(View.GONE);
                            iv_signature_px.setVisibility(View.VISIBLE);
                            urlPx = familyPersonnels.getUserSign();
                            GlideUtil.loadPic(this, familyPersonnels.getUserSign(), -1, iv_signature_px);
                        } else {
                            tv_px.setText(LoginUtil.getUserInfo().userName);
                            setPxSign();
                        }
                    } else {
                        jyTage = true;
                        addJy(familyPersonnels);
                    }
                }
                // Adds a blank row so that at least one family row always exists.
                if (!jyTage) {
                    addJy(null);
                }
                // With no saved trainer entry, the logged-in user becomes the trainer.
                if (!pxTrage) {
                    tv_px.setText(LoginUtil.getUserInfo().userName);
                    setPxSign();
                }
            } else {
                addJy(null);
                tv_px.setText(LoginUtil.getUserInfo().userName);
                setPxSign();
            }

        } else {
            ll_extra.setVisibility(View.GONE);
            addJy(null);
            setVideo();
            tv_px.setText(LoginUtil.getUserInfo().userName);
            setPxSign();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked file is used. It goes into slot icPos only when Wi-Fi or 4G is
        // available; otherwise a toast is shown and the pick is dropped.
        List<String> selectList = SmartMediaPicker.getResultData(this,requestCode, resultCode, data);
        if(selectList!=null && selectList.size()>0){
            String file_path = selectList.get(0);
            if(JudgeNetUtil.hasNetWithWiFiOr4G(this)){
                img_video_bottom.setLocalImgByIndex(icPos,file_path,true);
            }else {
                DebugUtil.toast("请检查网络~");
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_commit:
                // Checks run in this order, and each failure shows one toast and stops: theme,
                // content, video, family phone and signature, trainer signature, logged-in user.
                if (TextUtils.isEmpty(et_zt.getText())) {
                    DebugUtil.toast("请输入主题!");
                    return;
                }
                if (TextUtils.isEmpty(et_nr.getText())) {
                    DebugUtil.toast("请输入内容!");
                    return;
                }

                List<String> list = img_video_bottom.getLocalUploadList();
                // Assumes the list has at least three entries. The commit is refused when all
                // three are empty.
                if(TextUtils.isEmpty(list.get(0))&&TextUtils.isEmpty(list.get(1))&&TextUtils.isEmpty(list.get(2))){
                    DebugUtil.toast("请添加现场录像！");
                    return;
                }

                boolean isJy = false;
                // The first row missing a phone or a signature stops the whole commit. Names are
                // not checked.
                for (EducationFamily.FamilyPersonnel jyPersonnels : jyList) {
                    if (TextUtils.isEmpty(jyPersonnels.userPhone)) {
                        DebugUtil.toast("请输入患者家属手机号!");
                        isJy = true;
                        break;
                    }
                    if (TextUtils.isEmpty(jyPersonnels.userSign)) {
                        DebugUtil.toast("请添加患者家属签名！");
                        isJy = true;
                        break;
                    }
                }
                if (isJy) {
                    return;
                }
                if (TextUtils.isEmpty(urlPx)) {
                    DebugUtil.toast("请添加培训人员签名！");
                    return;
                }
                LoginRecord.object user = LoginUtil.getUserInfo();
                if (user == null) {
                    // A missing logged-in user aborts the commit without a message.
                    return;
                }
                final EducationFamily educationFamily = new EducationFamily();
                if (themeRecord != null) {
                    // Setting the id marks the record to be updated rather than created.
                    educationFamily.id = themeRecord.getId();
                }
                educationFamily.enterpriseId = user.enterpriseId;
                educationFamily.missionTheme = et_zt.getText().toString();
                educationFamily.missionContent = et_nr.getText().toString();
                // Stores the slot list as a JSON array, empty entries included.
                educationFamily.siteVideo = GsonUtil.getGson().toJson(list);
                // Every submission is sent with state 1, the same value initView treats as
                // read-only.
                educationFamily.state = 1;
                educationFamily.familyPersonnels = new ArrayList<>();
                // The trainer entry is rebuilt each time from the logged-in user and urlPx. It
                // reuses the id of the first saved userType 1 entry, if the record had one.
                EducationFamily.FamilyPersonnel familyPersonnelCx = new EducationFamily.FamilyPersonnel();
                familyPersonnelCx.userId = user.id;
                familyPersonnelCx.enterpriseId = user.enterpriseId;
                familyPersonnelCx.userName = user.userName;
                familyPersonnelCx.userPhone = user.phone;
                familyPersonnelCx.userSign = urlPx;
                familyPersonnelCx.userType = 1;
                if (themeRecord != null && themeRecord.getFamilyPersonnels() != null && themeRecord.getFamilyPersonnels().size() > 0) {
                    for (MissionThemeDetailRecord.ObjectBean.FamilyPersonnelsBean familyPersonnels : themeRecord.getFamilyPersonnels()) {
                        if (familyPersonnels.getUserType() == 1) {
                            familyPersonnelCx.id = familyPersonnels.getId();
                            break;
                        }
                    }
                }
                // The trainer goes first and the family entries follow. The family entries are the
                // same objects held in jyList.
                educationFamily.familyPersonnels.add(familyPersonnelCx);
                educationFamily.familyPersonnels.addAll(jyList);

                // The update path sets RESULT_OK before finishing, so the caller can reload. The
                // insert path only finishes.
                if (themeRecord != null) {
                    loadingDialog.show();
                    HttpUtil.getInstance().updatePersonnel(educationFamily).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(CommitsRecord record) {
                            loadingDialog.dismiss();
                            // Only code 1 counts as success. A null record or any other code shows
                            // the network toast and keeps the screen open.
                            if (record != null && record.code == 1) {
                                DebugUtil.toast("更新成功~");
                                setResult(RESULT_OK);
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

                } else {
                    loadingDialog.show();
                    HttpUtil.getInstance().familyEducationInsert(educationFamily).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(CommitsRecord record) {
                            loadingDialog.dismiss();
                            if (record != null && record.code == 1) {
                                DebugUtil.toast("添加成功~");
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
                break;
            case R.id.tv_extra:
                // tv_extra is visible only in view mode for a non-mp4 address. This check guards
                // against an address that has become empty since then.
                if (themeRecord != null && TextUtils.isEmpty(themeRecord.getFileAddress())) {
                    DebugUtil.toast("请刷新后重试~");
                    return;
                }
                ArrayList<String> fileUrlList;
                try {
                    // The address is parsed as a JSON array of strings. A parse failure, null or
                    // empty list shows the refresh toast. Otherwise the list is passed under
                    // "list" to AttaReadActivity.
                    fileUrlList = GsonUtil.getGson().fromJson(themeRecord.getFileAddress(), new TypeToken<ArrayList<String>>() {}.getType());
                    if (fileUrlList == null || fileUrlList.size() == 0) {
                        DebugUtil.toast("请刷新后重试~");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtil.toast("请刷新后重试~");
                    return;
                }
                Intent intent = new Intent(this, AttaReadActivity.class);
                intent.putStringArrayListExtra("list", fileUrlList);
                startActivity(intent);
                IntentUtil.startAnim(this);
                break;

        }
    }
}
