/*
 * Runs one inspection of a risk point. It shows the risk items passed in the launching Intent as a
 * list, with a footer for photos, signatures and a final description, and then uploads the
 * collected results. Each item's result comes back as a MainBus.Risks event, usually after
 * RiskDetailCheckActivity is opened through toDetail, and fills parallel lists indexed by item
 * position. The season flag switches between two footers and two upload beans. The seasonal form
 * needs an inspector signature in urlXj and companion signatures in urlPt, while the other form
 * keeps one signature in mSignUrl, which is a local file path when there is no network. Photos
 * come from SmartMediaPicker or PhotoSelUtil, and onActivityResult puts them into the slot
 * recorded in icPos or icPosPt, with icPt choosing the layout.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.RiskListIView;
import com.brarevex.wg.modle.adapter.RiskListAdapter;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.PhotoBean;
import com.brarevex.wg.modle.bean.other.PhotoBean2;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SetZgUserNewRecord;
import com.brarevex.wg.modle.bean.other.TasksRecord;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;
import com.brarevex.wg.modle.bean.other.UpLoadParamSeasonBean;
import com.brarevex.wg.modle.bean.other.VoiceRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PhotoSelBottomDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.BitmapSaveUtil;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.PlayerVoiceUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.photo.utils.PhotoSelUtil;

import io.reactivex.SingleObserver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import org.apache.commons.lang3.StringUtils;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * description：风险点列表
 */
public class RiskListActivity extends BaseRiskListActivity implements View.OnClickListener, RiskListIView {
    public static final String TAG = "RiskListActivity";

    /**
     * Bound by id through the ViewInject annotation rather than looked up in initView; initView
     * adds the footer to it and sets the adapter.
     */
    @ViewInject(id = R.id.list_view)
    private ListView list_view;
    /**
     * Footer description box; its trimmed text is sent as the final inspection result.
     */
    private EditText et_desc;
    private LoadingDialog loadingDialog;
    /**
     * Parallel to riskList: one HiddenDangers per item, null until an event for that position
     * arrives. The non-seasonal upload removes the nulls from this list before building its bean.
     */
    private List<HiddenDangers> dangerList;
    private RiskListAdapter myAdapter;
    /**
     * xjContentList holds each item's riskContent text. resultContentList holds each item's chosen
     * result, and an empty string marks an unchecked item, which hasAllCheck and check both test
     * for.
     */
    private List<String> resultContentList, xjContentList;
    /**
     * Photo list per item, null until an event sets it; sent as JSON in the upload.
     */
    private List<List<String>> resultPhotoList;
    /**
     * Situation text per item, empty until an event sets it.
     */
    private List<String> resultQkList;
    /**
     * Risk items from the Intent. init drops null items and items without content, so positions in
     * every parallel list refer to this filtered list.
     */
    private ArrayList<TasksRecord.RiskContentBean> riskList;
    /**
     * Signature for the non-seasonal form. It holds at most one entry, either an uploaded key or a
     * local file path, and check sends that entry or an empty string.
     */
    private List<String> mSignUrl = new ArrayList<>();
    private TextView tv_commit, tv_sign_pt_label;
    private String pointId;
    /**
     * Empty when this is not a work task; then no id is set on the upload bean, and a non-seasonal
     * title uses classify.
     */
    private String taskId = "";
    /**
     * A value of 1 means the current user is the companion, so no companion signature is required
     * and the label loses its drawables.
     */
    private int isAccompany = 0;
    /**
     * Read from LoginUtil; the companion picker offers the gallery whenever this is true, and the
     * bottom picker does so only in the seasonal form.
     */
    private boolean canChoosePhoto;
    /**
     * One JSON object per item position, written by index in onEventCheckData; it is sent as a
     * string with the upload.
     */
    private JSONArray inspectDataList;
    private boolean hasPhoto;
    private int lastPosition = -1;

    /**
     * Selects the seasonal footer and upload bean. When true, it also skips the top button, the
     * voice prompt and the network check.
     */
    private boolean season;
    /**
     * Upload key of the inspector signature in the seasonal form; it must be set before
     * submitting.
     */
    private String urlXj;
    /**
     * Upload keys of companion signatures, one appended per signing in signing order and sent as a
     * JSON array.
     */
    private List<String> urlPt;

    /**
     * Item position whose photos fill the first slot of the bottom layout's URL mode; 10000 means
     * no item.
     */
    private int picPosition = 10000;
    /**
     * list_photo keeps network photo URLs returned by the detail screen, and list_photo2 keeps
     * local paths, each tagged with the item position it came from.
     */
    private List<PhotoBean> list_photo = new ArrayList<>();
    private List<PhotoBean2> list_photo2 = new ArrayList<>();
    private List<String> localPath = new ArrayList<>();
    private ImgVideoLayout img_video_bottom_pt;
    private ImgVideoLayout img_video_bottom;
    private CustomShapeImageView mCsXjSign;
    private CustomShapeImageView iv_signature_xj;
    private CardView card_signature_pt;
    private CardView card_signature_xj;
    private LinearLayout ll_pt_sign;
    /**
     * icPos and icPosPt are the slots in the bottom and companion layouts that wait for a picker
     * result. icPt is true when the pending pick belongs to the companion layout; onActivityResult
     * reads all three.
     */
    private int icPos = -1;
    private int icPosPt = -1;
    private boolean icPt = false;

    @Override
    public void init() {
        super.init();
        // When risk items are passed, the pointId extra is replaced below by the first item's
        // riskPointId.
        pointId = getIntent().getStringExtra("pointId");
        taskId = getIntent().getStringExtra("taskId");
        riskList = getIntent().getParcelableArrayListExtra("risks");
        season = getIntent().getBooleanExtra("season", false);
        if (riskList != null && riskList.size() > 0) {
            pointId = "" + riskList.get(0).riskPointId;
        }

        isAccompany = getIntent().getIntExtra("isAccompany", 0);
        canChoosePhoto = LoginUtil.canChoosePhoto();

        String riskPointName = "";
        if (riskList != null && riskList.size() > 0) {
            // Removes null items and items with empty content before any parallel list is built,
            // so each list below has exactly one entry per kept item.
            for (Iterator<TasksRecord.RiskContentBean> iterator = riskList.iterator(); iterator.hasNext(); ) {
                TasksRecord.RiskContentBean next = iterator.next();
                if (next == null || TextUtils.isEmpty(next.riskContent)) {
                    iterator.remove();
                }
            }

            // A plain inspection (no task id, not seasonal) is titled by the first item's
            // classify; other cases use its riskPointName. Both get the inspection suffix.
            if (TextUtils.isEmpty(taskId) && !season) {
                riskPointName = riskList.get(0).classify + "巡查";
            } else {
                riskPointName = riskList.get(0).riskPointName + "巡查";
            }
        }
        setTitleStr(riskPointName);
        DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(riskList));

        xjContentList = new ArrayList<>();
        resultContentList = new ArrayList<>();
        resultPhotoList = new ArrayList<>();
        resultQkList = new ArrayList<>();
        dangerList = new ArrayList<>();
        inspectDataList = new JSONArray();

        // Seeds each parallel list with one placeholder per item so that onEventCheckData can set
        // entries by position.
        for (TasksRecord.RiskContentBean riskBean : riskList) {
            this.xjContentList.add(riskBean.riskContent);
            this.resultContentList.add("");
            this.resultPhotoList.add(null);
            this.resultQkList.add("");
            this.dangerList.add(null);
            if (riskBean.isPhoto == 1) {
                hasPhoto = true;
            }
        }
        // Needed for onEventCheckData to receive MainBus.Risks events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (!season) {
            // 添加顶部按钮
            setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.riskcard_expansion_layout), (position, view) -> {
                Intent intent = new Intent(this, RiskNotificationCardActivity.class);
                intent.putExtra("riskPointId", pointId);
                startActivity(intent);
            });

            // 播放声音
            if (SPUtil.getBooleanDefaultTrue("play_sound")) {
                // The play_sound preference defaults to true. It fetches the enterprise's voice
                // record for the prompt.
                HttpUtil.getInstance().findVoiceRecord(LoginUtil.getUserInfo().enterpriseId + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<VoiceRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(VoiceRecord t) {
                        // Plays the network voice only when code is 1 and object is non-empty.
                        // Otherwise, and on error, it plays the local sound chosen by the first
                        // item's riskLevel.
                        if (t != null && t.code == 1 && !TextUtils.isEmpty(t.object)) {
                            PlayerVoiceUtil.playeVoiceNet(BackendAddress.of("http://cdn.example/") + t.object);
                        } else {
                            PlayerVoiceUtil.playeVoiceLocal(RiskListActivity.this, riskList.get(0).riskLevel + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        PlayerVoiceUtil.playeVoiceLocal(RiskListActivity.this, riskList.get(0).riskLevel + "");
                    }
                });
            }

        }

        // Shared by all signature uploads; each upload callback dismisses it.
        loadingDialog = new LoadingDialog(RiskListActivity.this, -1, null);

        urlPt = new ArrayList<>();
    }


    @Override
    public void initData() {
        if (!season) {
            checkNet();
        }
    }

    private void checkNet() {
        // Returns early when Wi-Fi or mobile data is available. Without a network and with cache
        // mode on, the bottom layout switches to offline mode, which lets camera results be kept,
        // sets the detail screen's model to -1 and is passed to upLoadData2.
        if (JudgeNetUtil.hasNetWithWiFiOr4G(this)) {
            return;
        }
        if (LoginUtil.isCacheOpen()) {// 缓存模式，开
            img_video_bottom.setOffLineModel();
        }
    }

    @Override
    public void initView() {
        View footView;
        // The seasonal footer adds a companion media layout and separate inspector and companion
        // signature cards.
        if (season) {
            footView = LayoutInflater.from(this).inflate(R.layout.risk_list_footer_season, null);

            tv_sign_pt_label = (TextView) footView.findViewById(R.id.tv_sign_pt_label);
            if (isAccompany == 1) {
                tv_sign_pt_label.setCompoundDrawables(null, null, null, null);
            }
            img_video_bottom_pt = (ImgVideoLayout) footView.findViewById(R.id.img_video_bottom_pt);
            // The first callback receives the slot index to fill, and the second receives the URL
            // to preview.
            img_video_bottom_pt.setLocalPick(this, "陪同视图", (data) -> {
                showPhotoPickerForPt((int) data);
            }, (data) -> {
                previewPtImage((String) data);
            });
            iv_signature_xj = (CustomShapeImageView) footView.findViewById(R.id.iv_signature_xj);
            card_signature_xj = (CardView) footView.findViewById(R.id.card_signature_xj);
            ll_pt_sign = (LinearLayout) footView.findViewById(R.id.ll_pt_sign);
            card_signature_pt = (CardView) footView.findViewById(R.id.card_signature_pt);

            // The inspector card hides itself after a successful signature. The companion card
            // stays visible, so each tap can add one more signature.
            card_signature_xj.setOnClickListener(view -> showXjSignDialog(view));

            card_signature_pt.setOnClickListener(view -> showPtSignDialog(view));
        } else {
            footView = LayoutInflater.from(this).inflate(R.layout.risk_list_footer, null);

            mCsXjSign = (CustomShapeImageView) footView.findViewById(R.id.csXjQz);
            mCsXjSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSignAndUploadQINiuCloud();
                }
            });

            // A stored psd value is shown as the signature and disables re-signing, and mSignUrl
            // holds it. Without one, tapping opens the signing dialog.
            String psd = SPUtil.getString("psd");
            if (TextUtils.isEmpty(psd)) {
                mCsXjSign.setEnabled(true);
            } else {
                mCsXjSign.setEnabled(false);
                mSignUrl.clear();
                mSignUrl.add(psd);
                GlideUtil.loadPic(this, psd, 0, mCsXjSign);
            }
        }
        et_desc = (EditText) footView.findViewById(R.id.et_desc);
        img_video_bottom = (ImgVideoLayout) footView.findViewById(R.id.img_video_bottom);
        // Bottom inspection media layout used by both forms; submission needs at least one of its
        // three slots filled.
        img_video_bottom.setLocalPick(this, "巡检视图", (data) -> {
            showPhotoPickerForXj((int) data);
        }, (data) -> {
            previewBottomImageFromPick((String) data);
        });
        tv_commit = (TextView) footView.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        tv_commit.setText("上传巡检数据");
        list_view.addFooterView(footView);
        // The adapter draws riskList; onEventCheckData updates the beans it returns from getList.
        myAdapter = new RiskListAdapter(RiskListActivity.this, riskList);
        list_view.setAdapter(myAdapter);
    }

    public boolean isOfflineModel() {
        // Offline mode is set only by checkNet, when there is no network and cache mode is on.
        return img_video_bottom.isOffLineModel();
    }

    private void setSignAndUploadQINiuCloud() {
        // Signs the non-seasonal form. With a network, it uploads the image under the hycg/
        // prefix, and on success keeps the returned key as the only signature. Without one, it
        // decodes the signed file, saves a copy through BitmapSaveUtil and keeps that path.
        YsBottomDialog ysBottomDialog = new YsBottomDialog(RiskListActivity.this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File file) {
                if (JudgeNetUtil.hasNet(RiskListActivity.this)) {
                    loadingDialog.show();
                    QiNiuUploadUtil.upLoadImg(file.getPath(), "hycg/", true, (key, info, res) -> {
                        // An upload counts as successful only with a non-empty key and an OK
                        // response; any other case dismisses the dialog and shows a network error
                        // toast.
                        if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
                            loadingDialog.dismiss();
                            mSignUrl.clear();
                            mSignUrl.add(key);
                            GlideUtil.loadPic(RiskListActivity.this, key, 0, mCsXjSign);
                        } else {
                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常~");
                        }
                    }, null);
                } else {
                    // Cleared before decoding, so a failed decode leaves no signature at all.
                    mSignUrl.clear();
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                    String localPath = BitmapSaveUtil.saveBitmap(RiskListActivity.this, 80, bitmap);
                    if (bitmap != null) {
                        mSignUrl.add(localPath);
                        mCsXjSign.setImageBitmap(bitmap);
                    } else {
                        DebugUtil.toast("获取签名失败~");
                    }
                }
            }

            // Declining the signature changes nothing.
            @Override
            public void refue() {

            }
        });
        ysBottomDialog.show();
    }

    private void showXjSignDialog(View view) {
        // Seasonal inspector signature. It needs a successful upload, then hides the card, shows
        // the image and replaces urlXj with the new key.
        YsBottomDialog ysBottomDialog = new YsBottomDialog(RiskListActivity.this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File file) {
                loadingDialog.show();
                QiNiuUploadUtil.upLoadImg(file.getPath(), "hycg/", true, (key, info, res) -> {
                    loadingDialog.dismiss();

                    if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
                        card_signature_xj.setVisibility(View.GONE);
                        iv_signature_xj.setVisibility(View.VISIBLE);
                        urlXj = key;
                        GlideUtil.loadPic(RiskListActivity.this, key, -1, iv_signature_xj);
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

    private void showPtSignDialog(View view) {
        // Seasonal companion signature. Each successful upload inflates a sign_layout view,
        // appends it to ll_pt_sign and adds the key to urlPt, so the views and urlPt grow
        // together.
        YsBottomDialog ysBottomDialog = new YsBottomDialog(RiskListActivity.this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File file) {
                loadingDialog.show();
                QiNiuUploadUtil.upLoadImg(file.getPath(), "hycg/", true, (key, info, res) -> {
                    loadingDialog.dismiss();

                    if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
                        View view1 = LayoutInflater.from(RiskListActivity.this).inflate(R.layout.sign_layout, null);
                        CustomShapeImageView imageView = (CustomShapeImageView) view1.findViewById(R.id.iv_signature_edu);
                        GlideUtil.loadPic(RiskListActivity.this, key, R.drawable.ic_default_image, imageView);
                        urlPt.add(key);
                        ll_pt_sign.addView(view1);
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
     * Results are tried in this order: SmartMediaPicker camera results first, then a gallery pick
     * (request 0), a transfer-person choice (100/101), and the detail screen (request 200), which
     * returns 200 to close or RESULT_OK with photos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> imagePathList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);

        if (imagePathList != null && imagePathList.size() > 0) {
            String localPath = imagePathList.get(0);
            Log.d("Samson-ZY", localPath);

            // Network is required, except for the bottom layout in offline mode. Companion photos
            // are accepted only with a network.
            if (JudgeNetUtil.hasNetWithWiFiOr4G(this) || (!icPt && img_video_bottom.isOffLineModel())) {
                if (icPt) {
                    img_video_bottom_pt.setLocalImgByIndex(icPosPt, localPath, true);
                } else {
                    img_video_bottom.setLocalImgByIndex(icPos, localPath, true);
                }
            } else {
                DebugUtil.toast("请检查网络~");
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            // Gallery results come from PhotoSelUtil.singlePhoto; the first path is placed only in
            // the seasonal form with canChoosePhoto on.
            ArrayList<String> photoPaths = data.getStringArrayListExtra("result");
            String localPath = photoPaths.get(0);
            Log.d("Samson-ZYXJ", localPath);
            if (season && canChoosePhoto) {
                if (icPt) {
                    img_video_bottom_pt.setLocalImgByIndex(icPosPt, localPath, true);
                } else {
                    img_video_bottom.setLocalImgByIndex(icPos, localPath, true);
                }
            } else {
                DebugUtil.toast("巡检暂不支持从相册选择图片~");
            }
        } else if (requestCode == 100 && resultCode == 101) {// 选择转让人员后
            // After a person is chosen for transfer, a deadline is asked for before the task is
            // transferred.
            if (data != null) {
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if (bean == null || userInfo == null) {
                    DebugUtil.toast("人员数据异常！");
                } else {
                    getRectifyDate(bean, userInfo);
                }
            }
        } else if (requestCode == 200 && resultCode == 200) {
            // The detail screen returning 200 closes this screen as well.
            finish();
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            ArrayList<String> localList = null;
            // RESULT_OK from the detail screen carries pics_loc, pics_net and the item position
            // (1000 when missing). Every non-empty entry is recorded in list_photo or list_photo2,
            // tagged with that position.
            ArrayList<String> pathlist = img_video_bottom.getLocalUploadList();
            ArrayList<String> picsLoc = data.getStringArrayListExtra("pics_loc");
            ArrayList<String> picsNet = data.getStringArrayListExtra("pics_net");
            int position = data.getIntExtra("position", 1000);
            localPath.addAll(picsLoc);
            if (picsNet.size() > 0) {
                for (int i = 0; i < picsNet.size(); i++) {
                    if (!picsNet.get(i).equals("")) {
                        PhotoBean photoBean = new PhotoBean();
                        photoBean.setPosition(position);
                        photoBean.setUrl(picsNet.get(i));
                        list_photo.add(photoBean);
                    }
                }
            }
            if (picsLoc.size() > 0) {
                for (int i = 0; i < picsLoc.size(); i++) {
                    if (!picsLoc.get(i).equals("")) {
                        PhotoBean2 photoBean2 = new PhotoBean2();
                        photoBean2.setPosition(position);
                        photoBean2.setPicsLoc(picsLoc.get(i));
                        list_photo2.add(photoBean2);
                    }
                }
            }
            DebugUtil.log("position=", position + "");
            DebugUtil.log("list_photo=", new Gson().toJson(list_photo));
            ArrayList<String> netList = new ArrayList<>();
            // When the bottom layout's first slot is blank, the returned first photo fills it.
            // Example: position 2 with pics_loc ["a.jpg"] and pics_net ["k1"] gives localList
            // ["a.jpg","",""], netList ["k1","",""] and picPosition 2.
            if (pathlist != null && StringUtils.isBlank(pathlist.get(0))) {
                if (StringUtils.isNotEmpty(picsLoc.get(0)) && StringUtils.isNotEmpty(picsNet.get(0))) {
                    picPosition = position;
                    localList = new ArrayList<>();
                    localList.add(picsLoc.get(0));
                    localList.add("");
                    localList.add("");
                    netList = new ArrayList<>();
                    netList.add(picsNet.get(0));
                    netList.add("");
                    netList.add("");
                    img_video_bottom.setLocalPickWithUrls(this, 200, localList, netList, (data2) -> {
                        launchCameraFromPick((int) data2);
                    }, (data2) -> {
                        previewBottomImage((String) data2);
                    });
                }
            } else if (pathlist != null && StringUtils.isBlank(pathlist.get(1))) {
                ArrayList<String> pathlist_ = img_video_bottom.getLocalUploadList();
                DebugUtil.log("localList=", new Gson().toJson(pathlist_));
                if (position == picPosition) {
                    for (ListIterator<PhotoBean> it = list_photo.listIterator(); it.hasNext(); ) {
                        if (position == it.next().getPosition()) {
                            it.remove();
                        }
                    }
                    for (ListIterator<PhotoBean2> it = list_photo2.listIterator(); it.hasNext(); ) {
                        if (position == it.next().getPosition()) {
                            it.remove();
                        }
                    }
                    DebugUtil.log("list_photo2=", new Gson().toJson(list_photo));
                    // A blank first net entry means the item's photo was removed. The slot is
                    // refilled from the first remaining entries, and picPosition ends as the first
                    // remaining net photo's position, or 10000 if none. Example: items 2 and 4 had
                    // photos, and item 2 returns blank; slot one then shows item 4's photo.
                    if (StringUtils.isBlank(picsNet.get(0))) {
                        localList = new ArrayList<>();
                        if (list_photo2.size() > 0) {
                            localList.add(list_photo2.get(0).getPicsLoc());
                            picPosition = list_photo2.get(0).getPosition();
                        } else {
                            picPosition = 10000;
                            localList.add("");
                        }
                        localList.add("");
                        localList.add("");
                        netList = new ArrayList<>();
                        if (list_photo.size() > 0) {
                            netList.add(list_photo.get(0).getUrl());
                            picPosition = list_photo.get(0).getPosition();
                        } else {
                            picPosition = 10000;
                            netList.add("");
                        }
                        netList.add("");
                        netList.add("");
                    } else {
                        // The item's new entries are added back here because the loops above
                        // removed them, and the first slot then shows the new photos.
                        if (picsNet.size() > 0) {
                            for (int i = 0; i < picsNet.size(); i++) {
                                if (!picsNet.get(i).equals("")) {
                                    PhotoBean photoBean = new PhotoBean();
                                    photoBean.setPosition(position);
                                    photoBean.setUrl(picsNet.get(i));
                                    list_photo.add(photoBean);
                                }
                            }
                        }
                        if (picsLoc.size() > 0) {
                            for (int i = 0; i < picsLoc.size(); i++) {
                                if (!picsLoc.get(i).equals("")) {
                                    PhotoBean2 photoBean2 = new PhotoBean2();
                                    photoBean2.setPosition(position);
                                    photoBean2.setPicsLoc(picsLoc.get(i));
                                    list_photo2.add(photoBean2);
                                }
                            }
                        }
                        DebugUtil.log("position=", position + "");
                        DebugUtil.log("list_photo3=", new Gson().toJson(list_photo));
                        picPosition = position;
                        localList = new ArrayList<>();
                        localList.add(picsLoc.get(0));
                        localList.add("");
                        localList.add("");
                        netList = new ArrayList<>();
                        netList.add(picsNet.get(0));
                        netList.add("");
                        netList.add("");
                    }

                    img_video_bottom.setLocalPickWithUrls(this, 200, localList, netList, (data2) -> {
                        launchCameraAfterUrls((int) data2);
                    }, (data2) -> {
                        previewBottomImageFromUrls((String) data2);
                    });
                }
            }
        }
    }

    private void getRectifyDate(SearchUserBarbarismRecord.ListBean bean, LoginRecord.object userInfo) {
        // Asks for a deadline in a calendar preset from DateUtil.getDelayDayYMD. The month from
        // the listener gets one added, month and day are zero-padded, and the time is fixed at
        // 23:59:59; example: month 2 and day 5 become -03-05 23:59:59.
        DebugUtil.toast("请选择转让任务期限！");
        showCalendarDialog(DateUtil.getDelayDayYMD().split("-"), true, (view, year, month, dayOfMonth) -> {
            String monthStr = String.valueOf(month + 1);
            String monthText = monthStr.length() == 1 ? "0" + monthStr : monthStr;
            String dayStr = String.valueOf(dayOfMonth);
            transMission(bean, userInfo, year + "-" + monthText + "-" + (dayStr.length() == 1 ? "0" + dayStr : dayStr) + " 23:59:59");
        });
    }

    // 转让任务
    private void transMission(SearchUserBarbarismRecord.ListBean bean, LoginRecord.object userInfo, String deadline) {
        // Sends the current user, enterprise, receiver and deadline for this taskId. Code 1 posts
        // FreshMission so task lists can reload, tells the user the receiver must confirm, and
        // closes this screen.
        HttpUtil.getInstance().transNotXj(userInfo.id + "", userInfo.userName, userInfo.enterpriseId + "", bean.id + "", bean.userName, deadline, taskId)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SetZgUserNewRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(SetZgUserNewRecord record) {
                if (record != null && record.code == 1) {
                    EventBus.getDefault().post(new MainBus.FreshMission());
                    DebugUtil.toast("待接收人确认~");
                    finish();
                } else {
                    DebugUtil.toast("网络异常~");
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });
    }

    private void previewBottomImageFromUrls(String url) {
        GalleryUtil.toGallery(this, url, img_video_bottom);
    }

    /**
     * Records the bottom slot for onActivityResult and opens the camera. Slot 0 sets the maximum
     * selectable videos to 0, and the other slots keep the picker's default.
     */
    private void launchCameraAfterUrls(int index) {
        icPos = index;
        if (index == 0) {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(RiskListActivity.this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build().show();
        } else {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(RiskListActivity.this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.build().show();
        }
    }

    /**
     * Same as launchCameraAfterUrls; it is used by the layout set up after the first slot was
     * filled.
     */
    private void launchCameraFromPick(int index) {
        icPos = index;
        if (index == 0) {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(RiskListActivity.this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build().show();
        } else {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(RiskListActivity.this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.build().show();
        }
    }

    private void previewBottomImageFromPick(String url) {
        GalleryUtil.toGallery(this, url, img_video_bottom);
    }

    private void previewPtImage(String url) {
        GalleryUtil.toGallery(this, url, img_video_bottom_pt);
    }

    /**
     * Marks the pick for the companion layout. With canChoosePhoto, the user chooses camera or
     * gallery; the gallery result returns through request 0. Otherwise the camera opens directly,
     * with slot 0 set to no videos.
     */
    private void showPhotoPickerForPt(int index) {
        icPt = true;
        icPosPt = index;
        if (canChoosePhoto) {
            PhotoSelBottomDialog photoSelBottomDialog = new PhotoSelBottomDialog(RiskListActivity.this, new PhotoSelBottomDialog.SelectListener() {
                @Override
                public void camera() {
                    if (icPosPt == 0) {
                        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(RiskListActivity.this);
                        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                        builder.withMaxVideoSelectable(0);
                        builder.build().show();
                    } else {
                        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(RiskListActivity.this);
                        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                        builder.build().show();
                    }
                }

                @Override
                public void photo() {
                    PhotoSelUtil.singlePhoto(RiskListActivity.this, false);
                }
            });
            photoSelBottomDialog.show();
        } else {
            if (icPosPt == 0) {
                SmartMediaPicker.Builder builder = SmartMediaPicker.builder(RiskListActivity.this);
                builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                builder.withMaxVideoSelectable(0);
                builder.build().show();
            } else {
                SmartMediaPicker.Builder builder = SmartMediaPicker.builder(RiskListActivity.this);
                builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                builder.build().show();
            }
        }
    }

    private void previewBottomImage(String url) {
        GalleryUtil.toGallery(this, url, img_video_bottom);
    }

    /**
     * Marks the pick for the bottom layout. The camera-or-gallery choice appears only in the
     * seasonal form with canChoosePhoto; otherwise the camera opens directly, with slot 0 set to
     * no videos.
     */
    private void showPhotoPickerForXj(int index) {
        icPt = false;
        icPos = index;
        if (season && canChoosePhoto) {
            PhotoSelBottomDialog photoSelBottomDialog = new PhotoSelBottomDialog(RiskListActivity.this, new PhotoSelBottomDialog.SelectListener() {
                @Override
                public void camera() {
                    if (icPos == 0) {
                        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(RiskListActivity.this);
                        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                        builder.withMaxVideoSelectable(0);
                        builder.build().show();
                    } else {
                        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(RiskListActivity.this);
                        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                        builder.build().show();
                    }
                }

                @Override
                public void photo() {
                    PhotoSelUtil.singlePhoto(RiskListActivity.this, false);
                }
            });
            photoSelBottomDialog.show();
        } else {
            if (icPos == 0) {
                SmartMediaPicker.Builder builder = SmartMediaPicker.builder(RiskListActivity.this);
                builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                builder.withMaxVideoSelectable(0);
                builder.build().show();
            } else {
                SmartMediaPicker.Builder builder = SmartMediaPicker.builder(RiskListActivity.this);
                builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                builder.build().show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // Checks run in order and stop at the first failure: all items checked, at least
                // one of three bottom slots filled, then in the seasonal form the inspector
                // signature and, unless the user is the companion, at least one companion
                // signature.
                if (!hasAllCheck()) {
                    DebugUtil.toast("请检查完所有风险项！");
                } else {
                    List<String> fileList = img_video_bottom.getLocalUploadList();

                    if (TextUtils.isEmpty(fileList.get(0)) && TextUtils.isEmpty(fileList.get(1)) && TextUtils.isEmpty(fileList.get(2))) {
                        DebugUtil.toast(season ? "请添加巡检视图！" : "请添加现场照片！");
                        return;
                    }

                    if (season) {
                        if (TextUtils.isEmpty(urlXj)) {
                            DebugUtil.toast("请添加巡检人签名！");
                            return;
                        }

                        if (isAccompany != 1) {// 不是陪同人
                            if (urlPt.size() < 1) {// 陪同人个数
                                DebugUtil.toast("请添加陪同人签名！");
                                return;
                            }
                        }
                    }
                    check(fileList);
                }
                break;
        }
    }

    private void check(List<String> fileList) {
        // Serializes the parallel lists and photo paths to JSON strings, then builds the seasonal
        // or plain upload bean. It returns without a message when no user info is stored.
        try {
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            if (userInfo == null) return;
            // Repeats the unchecked-item test from onClick before building anything.
            for (String content : resultContentList) {
                if (TextUtils.isEmpty(content)) {
                    DebugUtil.toast("还有未检查项！");
                    return;
                }
            }
            String inspectionContent = GsonUtil.getGson().toJson(xjContentList);
            String inspectionReult = GsonUtil.getGson().toJson(resultContentList);
            String localPhoto = GsonUtil.getGson().toJson(fileList);
            String inspectionSituation = GsonUtil.getGson().toJson(resultQkList);
            String inspectionFinalResult = et_desc.getText().toString().trim();
            String inspectionResultPhoto = GsonUtil.getGson().toJson(resultPhotoList);

            DebugUtil.logTest(TAG, "inspectionContent=" + inspectionContent);
            DebugUtil.logTest(TAG, "inspectionReult=" + inspectionReult);
            DebugUtil.logTest(TAG, "localPhoto=" + localPhoto);
            DebugUtil.logTest(TAG, "inspectionSituation=" + inspectionSituation);
            DebugUtil.logTest(TAG, "inspectionFinalResult=" + inspectionFinalResult);
            DebugUtil.logTest(TAG, "inspectionResultPhoto=" + inspectionResultPhoto);
            DebugUtil.logTest(TAG, "indata=" + inspectDataList.toString());
            // First signature entry, or an empty string when none was made.
            String signUrl = mSignUrl.size() <= 0 ? "" : mSignUrl.get(0);
            if (season) {

                // The seasonal bean also carries the companion layout's paths, urlXj and the JSON
                // of urlPt.
                ArrayList<String> localPt = img_video_bottom_pt.getLocalUploadList();
                Log.d("Samson 1", "mSignUrl:" + signUrl);
                UpLoadParamSeasonBean upLoadParamSeasonBean = new UpLoadParamSeasonBean(inspectionContent, inspectionReult
                        , localPhoto, inspectionSituation, inspectionFinalResult, inspectionResultPhoto, pointId, userInfo.userName + ""
                        , userInfo.id + "", userInfo.enterpriseId + "", dangerList, inspectDataList.toString(), riskList.get(0).riskPointName
                        , riskList.get(0).classify, GsonUtil.getGson().toJson(localPt), urlXj, GsonUtil.getGson().toJson(urlPt), signUrl);
                // A non-empty taskId marks a work task; the upload then carries it as the bean id.
                if (!TextUtils.isEmpty(taskId)) {// 工作任务
                    upLoadParamSeasonBean.id = taskId;
                }
                upLoadDataSeason(upLoadParamSeasonBean);
            } else {
                Log.d("Samson 2", "mSignUrl:" + signUrl);
                // Drops the null placeholders, so the plain upload lists only items that reported
                // a hidden danger. This changes the field itself, not a copy.
                for (Iterator<HiddenDangers> iterator = dangerList.iterator(); iterator.hasNext(); ) {
                    HiddenDangers next = iterator.next();
                    if (next == null) {
                        iterator.remove();
                    }
                }

                // The plain bean also carries the current time as yyyy-MM-dd HH:mm:ss.
                UpLoadParamBean upLoadParamBean = new UpLoadParamBean(inspectionContent, inspectionReult
                        , localPhoto, inspectionSituation, inspectionFinalResult, inspectionResultPhoto, pointId, userInfo.userName + ""
                        , userInfo.id + "", userInfo.enterpriseId + "", dangerList, riskList.get(0).classify, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                        , inspectDataList.toString(), riskList.get(0).riskPointName, signUrl);
                if (!TextUtils.isEmpty(taskId)) {// 工作任务
                    upLoadParamBean.id = taskId;
                }
                System.out.println("---------------- RiskListActivity 605 taskId:" + taskId);
                Log.d("Samson", "inspectDataList:" + inspectDataList.toString() + "mSignTxt:" + signUrl);
                // The offline flag lets upLoadData2 choose how to send the data.
                upLoadData2(upLoadParamBean, img_video_bottom.isOffLineModel());
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("数据错误～");
        }
    }

    private boolean hasPhotoUrl(List<String> list) {
        // True only for a three-slot list with at least one non-empty slot; null or any other size
        // gives false.
        if (list == null || list.size() != 3) {
            return false;
        }
        return !TextUtils.isEmpty(list.get(0)) || !TextUtils.isEmpty(list.get(1)) || !TextUtils.isEmpty(list.get(2));
    }

    private boolean hasAllCheck() {
        // An empty result string marks an unchecked item; an empty list counts as fully checked.
        for (String content : resultContentList) {
            if (TextUtils.isEmpty(content)) {// 未检查
                return false;
            }
        }
        return true;
    }

    @Override
    public void setThemeAndLayoutId() {
        // Both values are read by the base activity to apply the white theme and this layout.
        super.activity_theme = APP_THEME.WHITE_THEME;
        super.activity_layoutId = R.layout.risk_list_activity;
    }

    // 事件通知数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckData(MainBus.Risks risks) {
        // position indexes the parallel lists, inspectDataList and the adapter's list alike, so it
        // must be below their size.
        List<TasksRecord.RiskContentBean> riskContentBeanList = myAdapter.getList();
        int position = risks.position;
        int lastPosi = position - 1;
        // lastPosition advances only when events arrive in order. Example: -1 followed by position
        // 0 gives 0; position 2 next leaves it at 0.
        if (lastPosi == lastPosition) {
            lastPosition = position;
        }

        String riskContent = risks.riskContent;
        List<String> urlPath = risks.urlPath;
        String strQk = risks.strQk;
        HiddenDangers dan = risks.dan;
        // Replaces the placeholders from init, so the later check and hasAllCheck see this item's
        // result.
        this.resultContentList.set(position, riskContent);
        this.resultPhotoList.set(position, urlPath);
        this.resultQkList.set(position, strQk);
        this.dangerList.set(position, dan);

        JSONObject jsonObject = new JSONObject();
        // An item without input data gets an empty object, and other items get item, value and
        // contentId. JSONArray.put by index fills any gap before it with nulls, so the array stays
        // aligned with positions.
        if (TextUtils.isEmpty(risks.itemInspectData)) {// 没有原始录入值
            try {
                inspectDataList.put(position, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                jsonObject.put("item", riskList.get(position).riskContent);
                jsonObject.put("value", risks.itemInspectData);
                jsonObject.put("contentId", riskContentBeanList.get(position).id);
                inspectDataList.put(position, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Copies the results onto the adapter's bean and redraws, and pointId follows the bean's
        // riskPointId.
        TasksRecord.RiskContentBean riskBean = riskContentBeanList.get(position);
        this.pointId = riskBean.riskPointId + "";

        riskBean.riskPointName = riskList.get(position).riskPointName;// 风险点名称
        riskBean.resultContent = riskContent;
        riskBean.resultPhoto = urlPath;
        riskBean.resultQk = strQk;
        riskBean.resultLocal = risks.resultLocal;
        riskBean.resultNet = risks.resultNet;
        // Each bean stores the whole array as text, not only its own entry.
        riskBean.inspectData = inspectDataList.toString();
        this.myAdapter.notifyDataSetChanged();

        if (hasPhotoUrl(urlPath)) {
            hasPhoto = true;
        }

        // The delay gives the list time to lay out the redrawn rows before scrolling is measured.
        list_view.postDelayed(() -> scrollToNextUncheckedItem(riskContentBeanList, position), 300);
    }

    /**
     * 选择结果后，若首个可见项及其下一项都已有结果，则向下滑动一项
     */
    private void scrollToNextUncheckedItem(List<TasksRecord.RiskContentBean> riskContentBeanList, int position) {
        // Scrolls down one row only when the first visible item and the one below it are both
        // done. Any exception, such as an index past the list, is swallowed.
        try {
            int firstVisiblePosition = list_view.getFirstVisiblePosition();
            int i = firstVisiblePosition + 1;
            TasksRecord.RiskContentBean nowBean = riskContentBeanList.get(firstVisiblePosition);

            boolean noCheck;
            // An item with a photo is done when it requires a photo or its result equals entry 2
            // or 3 of COMMON_HAS_RISK_LIST_CHECK. An item without a photo is done when it has any
            // result.
            String nowUrl = myAdapter.getUrlFromUrlPath(nowBean.resultPhoto, nowBean.hiddenDangerVOList);
            if (!TextUtils.isEmpty(nowUrl)) {// 已有照片
                if (nowBean.isPhoto == 1) {// 需要拍照
                    noCheck = true;
                } else {
                    noCheck = TextUtils.equals(Config.COMMON_HAS_RISK_LIST_CHECK.get(3), nowBean.resultContent)
                            || TextUtils.equals(Config.COMMON_HAS_RISK_LIST_CHECK.get(2), nowBean.resultContent);
                }
            } else {
                noCheck = !TextUtils.isEmpty(nowBean.resultContent);// 已有检查结果
            }
            // When a next item exists and the first is done, the decision uses the next item's
            // state instead.
            if (i < riskList.size()) {
                TasksRecord.RiskContentBean riskContentBean = riskContentBeanList.get(i);
                if (noCheck) {
                    boolean noCheckNext;
                    String urlFromUrlPath = myAdapter.getUrlFromUrlPath(riskContentBean.resultPhoto, riskContentBean.hiddenDangerVOList);
                    if (!TextUtils.isEmpty(urlFromUrlPath)) {// 已有照片
                        if (riskContentBean.isPhoto == 1) {// 需要拍照
                            noCheckNext = true;
                        } else {
                            noCheckNext = TextUtils.equals(Config.COMMON_HAS_RISK_LIST_CHECK.get(3), riskContentBean.resultContent)
                                    || TextUtils.equals(Config.COMMON_HAS_RISK_LIST_CHECK.get(2), riskContentBean.resultContent);
                        }
                    } else {
                        noCheckNext = !TextUtils.isEmpty(riskContentBean.resultContent);// 已有检查结果
                    }
                    noCheck = noCheckNext;
                }
            }

            // 向下滑动一项的高度
            if (noCheck && i < position) {
                View childAtFirst = list_view.getChildAt(0);
                int heightFirst = childAtFirst != null ? childAtFirst.getHeight() : 0;

                list_view.smoothScrollBy(heightFirst, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, paired with the register in init, and releases both the local
        // and network voice players.
        super.onDestroy();
        hasPhoto = false;
        EventBus.getDefault().unregister(this);
        PlayerVoiceUtil.releaseLocal();
        PlayerVoiceUtil.release();
    }

    // 跳转detail
    public void toDetail(int position, int size, TasksRecord.RiskContentBean riskContentBean) {
        // Opens the detail screen with request 200, which onActivityResult handles. model is -1 in
        // offline mode and 0 otherwise, and inspectData is passed only for items with isDataRec 1.
        // On any exception it shows a toast and closes this screen.
        try {
            Intent intent = new Intent(this, RiskDetailCheckActivity.class);
            intent.putExtra("model", isOfflineModel() ? -1 : 0);
            intent.putExtra("position", position);
            intent.putExtra("size", size);
            intent.putExtra("bean", riskContentBean);
            intent.putExtra("danger", dangerList.get(position));
            intent.putExtra("season", season);
            if (riskContentBean.isDataRec == 1) {
                intent.putExtra("inspectData", riskContentBean.inspectData);
            }
            startActivityForResult(intent, 200);
        } catch (Exception e) {
            DebugUtil.toast("请重新录入~");
            finish();
        }
    }
}
