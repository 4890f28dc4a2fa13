/*
 * Shows one shift-handover record, passed in as the Serializable "bean" extra, and lets the user
 * either start a handover or take one over. initView picks one of three modes from the record's
 * status: 1 is waiting to be taken, 2 is finished, and any other value is a new handover. It then
 * fills the summary cards from JSON strings stored on the record. Starting a handover follows this
 * path: pick the taker (request 100), optionally record a video, sign in YsBottomDialog, upload
 * the signature to Qiniu, then call dealHandover with deal type 1. Taking over may first run an
 * inspection whose result returns under request 1000, then follows the same sign, upload and
 * dealHandover path with deal type 2. Every step writes into the shared bean field.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.adapter.HandoverJobTicketAdapter;
import com.brarevex.wg.modle.adapter.HiddenAdapter;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.HandoverInspectRecord;
import com.brarevex.wg.modle.bean.other.HandoverRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.TZyApplyPageInfoRecord;
import com.brarevex.wg.modle.bean.other.UrlBean;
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
import com.qiniu.android.http.ResponseInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import me.bzcoder.mediapicker.SmartMediaPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * A single click handler serves every view injected with needClick; onActivityResult tells apart
 * the taker picker, the inspection screen and the media picker by their request codes.
 */
public class HandoverAddActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "HandoverAddActivity";

    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @ViewInject(id = R.id.tv4)
    private TextView tv4;
    @ViewInject(id = R.id.tv5)
    private TextView tv5;
    @ViewInject(id = R.id.tv6)
    private TextView tv6;
    @ViewInject(id = R.id.tv7)
    private TextView tv7;
    @ViewInject(id = R.id.iv_signature1)
    private CustomShapeImageView iv_signature1;
    @ViewInject(id = R.id.tv8)
    private TextView tv8;
    @ViewInject(id = R.id.tv9)
    private TextView tv9;
    @ViewInject(id = R.id.tv10)
    private TextView tv10;
    @ViewInject(id = R.id.tv11)
    private TextView tv11;
    @ViewInject(id = R.id.iv_signature2)
    private CustomShapeImageView iv_signature2;
    @ViewInject(id = R.id.card_commit2, needClick = true)
    private CardView card_commit2;
    @ViewInject(id = R.id.card_commit3, needClick = true)
    private CardView card_commit3;
    @ViewInject(id = R.id.recyclerview1)
    private RecyclerView recyclerview1;
    @ViewInject(id = R.id.recyclerview2)
    private RecyclerView recyclerview2;
    @ViewInject(id = R.id.card1)
    private CardView card1;
    @ViewInject(id = R.id.card2)
    private LinearLayout card2;
    @ViewInject(id = R.id.card3)
    private LinearLayout card3;
    @ViewInject(id = R.id.card4)
    private CardView card4;
    @ViewInject(id = R.id.card5)
    private CardView card5;
    @ViewInject(id = R.id.card6)
    private CardView card6;
    @ViewInject(id = R.id.tv_hand, needClick = true)
    private TextView tv_hand;
    /**
     * Filled only when the taker picker returns someone other than the current user;
     * submitHandover copies it into the record's takeName.
     */
    private String endUserName;
    /**
     * Left at the int default of 0 until a taker is chosen, and copied into the record's takeId on
     * submit; the click check uses tv_hand's text rather than this value.
     */
    private int endUserId;
    @ViewInject(id = R.id.et_suggest)
    private EditText et_suggest;
    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;
    @ViewInject(id = R.id.ivJBVideo)
    private ImgVideoLayout ivJBVideo;
    @ViewInject(id = R.id.ivJBVideoBottom)
    private ImgVideoLayout ivJBVideoBottom;
    @ViewInject(id = R.id.img_video_bottom)
    private ImgVideoLayout img_video_bottom;
    @ViewInject(id = R.id.ll_img_video_bottom)
    private LinearLayout ll_img_video_bottom;
    @ViewInject(id = R.id.tvNull)
    private TextView tvNull;
    @ViewInject(id = R.id.scroll_view)
    private NestedScrollView scroll_view;

    @ViewInject(id = R.id.csImage,needClick = true)
    private CustomShapeImageView csImage;
    @ViewInject(id = R.id.ivDelete,needClick = true)
    private ImageView ivDelete;
    @ViewInject(id = R.id.ivPlay,needClick = true)
    private ImageView ivPlay;
    @ViewInject(id = R.id.ivShowPlay,needClick = true)
    private ImageView ivShowPlay;
    @ViewInject(id = R.id.llLayout,needClick = true)
    private LinearLayout llLayout;


    /**
     * Holds at most one uploaded Qiniu key, because handleUploadResult clears it before adding;
     * the ivPlay button plays element 0.
     */
    private ArrayList<String> localUploadList=new ArrayList<>();

    private LoadingDialog loadingDialog;
    /**
     * The record under display, and also the request body: both submit paths set fields on it and
     * send the whole object to dealHandover.
     */
    private HandoverRecord.ObjectBean bean;
    /**
     * The ImgVideoLayout slot that asked for a video, saved by takeVideos so the media-picker
     * result can be placed in the same slot.
     */
    private int selectVideoIndex =0;

    /**
     * Scrolls the NestedScrollView to its end, so the latest section of the record (the action
     * cards) is in view.
     */
    private void scrollToBottom(){
        scroll_view.fullScroll(View.FOCUS_DOWN);
    }


    @Override
    public void init() {
        // May be null when the extra is missing; initView checks for that and closes the screen.
        bean = (HandoverRecord.ObjectBean) getIntent().getSerializableExtra("bean");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        // Without a record nothing can be shown or submitted, so a missing bean ends in a toast
        // and finish().
        if (bean != null) {
            // Status 1 means handed over but not yet taken, so the hand-over section (card5) is
            // shown with its stored video.
            if (bean.getStatus() == 1) {
                setTitleStr("待接班记录");
                card5.setVisibility(View.VISIBLE);
                // Only the user named as the taker gets the take-over button; anyone else sees the
                // record read-only.
                if (bean.getTakeId() == LoginUtil.getUserInfo().id) {
                    card_commit2.setVisibility(View.VISIBLE);
                }
                ivJBVideoBottom.setNetData(this, "交班视频", bean.getVideoUrl(), new ImgVideoLayout.ShowGalleryListener() {
                    @Override
                    public void showGallery(String url) {
                        openBottomGallery(url);
                    }
                });
            } else if (bean.getStatus() == 2) {
                // Status 2 is a finished handover, so both the hand-over card and the take-over
                // card (card6) are shown and the take button stays hidden.
                setTitleStr("交接班记录");
                card5.setVisibility(View.VISIBLE);
                card6.setVisibility(View.VISIBLE);
                if (bean.getTakeId() == LoginUtil.getUserInfo().id) {
                    card_commit2.setVisibility(View.GONE);
                }
                ivJBVideoBottom.setNetData(this, "交班视频", bean.getVideoUrl(), new ImgVideoLayout.ShowGalleryListener() {
                    @Override
                    public void showGallery(String url) {
                        openBottomGalleryAfterTake(url);
                    }
                });
            } else {
                // Any other status, including a new empty record, opens the start-handover form
                // with a local video picker.
                setTitleStr("发起交班");
                card4.setVisibility(View.VISIBLE);
                card_commit.setVisibility(View.VISIBLE);
                // Tapping an empty video slot passes that slot's index to takeVideos, which opens
                // the camera; tapping a filled slot opens the gallery instead.
                ivJBVideo.setLocalPick(HandoverAddActivity.this, "交接视频", new ImgVideoLayout.LocalChooseListener() {
                    @Override
                    public void localChoose(int currentIndex) {
                        takeVideos(currentIndex);
                    }
                }, new ImgVideoLayout.ShowGalleryListener() {
                    @Override
                    public void showGallery(String url) {
                       openVideoGallery(url);
                    }
                });
            }
            // One try covers all of the parsing below, so a bad JSON field stops the rest of the
            // summary from filling, but the screen stays open.
            try {
                tv1.setSelected(true);
                tv1.setText(LoginUtil.getUserInfo().organName);
                // inspectData is a JSON object holding planned, done and missed inspection counts;
                // optString yields "" for a missing key.
                if (!TextUtils.isEmpty(bean.getInspectData())) {
                    JSONObject jsonObject = new JSONObject(bean.getInspectData());
                    SpannableString ss2 = new SpannableString("共" + jsonObject.optString("yingXunJian") + "条");
                    SpannableString ss3 = new SpannableString("共" + jsonObject.optString("yiXunJian") + "条");
                    SpannableString ss4 = new SpannableString("共" + jsonObject.optString("weiXunJian") + "条");
                    // The span runs from index 1 to length−1 so only the count is colored. For
                    // example, in "共12条" (length 4) it covers indices 1–2, the digits "12".
                    ss2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_green)), 1, ss2.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_green)), 1, ss3.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_red)), 1, ss4.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv2.setText(ss2);
                    tv3.setText(ss3);
                    tv4.setText(ss4);
                }

                recyclerview1.setLayoutManager(new LinearLayoutManager(this));
                HiddenAdapter hiddenAdapter = new HiddenAdapter(this);
                // A disabled adapter of type 0 shows the hazards read-only on this screen.
                hiddenAdapter.setEnable(false);
                hiddenAdapter.setHiddenAdapterType(0);
                recyclerview1.setAdapter(hiddenAdapter);
                // hdData is a JSON array of hazard entries; a null or empty result hides the
                // hazard card.
                List<NotZgRiskDetailRecord.ObjectBean> hiddenList = GsonUtil.getGson().fromJson(bean.getHdData(), new TypeToken<List<NotZgRiskDetailRecord.ObjectBean>>() {
                }.getType());
                if (hiddenList != null && hiddenList.size() > 0) {
                    // Entries that are null or have rectifyState 5 are dropped; if nothing is
                    // left, card2 is hidden just as for an empty list.
                    List<NotZgRiskDetailRecord.ObjectBean> filterHiddenList = filterList(hiddenList);
                    if (filterHiddenList.size() > 0) {
                        List<AnyItem> anyItemList = new ArrayList<>();
                        for (NotZgRiskDetailRecord.ObjectBean objectBean : filterHiddenList) {
                            anyItemList.add(new AnyItem(0, objectBean));
                        }
                        hiddenAdapter.setItemList(anyItemList);
                    } else {
                        card2.setVisibility(View.GONE);
                    }
                } else {
                    card2.setVisibility(View.GONE);
                }

                // mList is the adapter's own backing list, so items are added to it directly and
                // then announced with notifyDataSetChanged.
                List<AnyItem> mList = new ArrayList<>();
                recyclerview2.setLayoutManager(new LinearLayoutManager(this));
                HandoverJobTicketAdapter itemAdapter = new HandoverJobTicketAdapter(mList);
                recyclerview2.setAdapter(itemAdapter);

                // zyData is a JSON array of job-ticket entries; if there are none, the job-ticket
                // card (card3) is hidden.
                List<TZyApplyPageInfoRecord.ListBean> jobList = GsonUtil.getGson().fromJson(bean.getZyData(), new TypeToken<List<TZyApplyPageInfoRecord.ListBean>>() {
                }.getType());
                if (jobList != null && jobList.size() > 0) {
                    for (TZyApplyPageInfoRecord.ListBean listBean : jobList) {
                        mList.add(new AnyItem(0, listBean));
                    }
                    itemAdapter.notifyDataSetChanged();
                } else {
                    card3.setVisibility(View.GONE);
                }
                // Blank fields are shown as an empty value after the label rather than as "null".
                tv5.setText("交班人：    " + (TextUtils.isEmpty(bean.getHandName()) ? "" : bean.getHandName()));
                tv6.setText("交班时间：" + (TextUtils.isEmpty(bean.getHandoverTime()) ? "" : bean.getHandoverTime()));
                tv7.setText("交接意见：" + (TextUtils.isEmpty(bean.getIdea()) ? "" : bean.getIdea()));
                GlideUtil.loadPic(this, bean.getHandSign(), -1, iv_signature1);

                tv8.setText("检查名称：" + LoginUtil.getUserInfo().organName + "交接班检查");
                tv9.setText("检查时间：" + (TextUtils.isEmpty(bean.getInspectDate()) ? "" : bean.getInspectDate()));
                // The status reads "has hazards" if at least one id in hiddenDangerIds is
                // non-empty. A null or unparsable value lands in the catch, so the flag stays
                // false.
                boolean isHasHidden = false;
                try {
                    List<String> idList = GsonUtil.getGson().fromJson(bean.getHiddenDangerIds(), new TypeToken<List<String>>() {
                    }.getType());
                    for (String id : idList) {
                        if (!TextUtils.isEmpty(id)) {
                            isHasHidden = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isHasHidden) {
                    tv10.setText("检查状态：已巡检有隐患");
                } else {
                    tv10.setText("检查状态：已巡检无隐患");
                }

                // The inspection photo block shows only when inspectContentPhoto parses to a list
                // with at least one non-empty entry; the raw JSON string is then handed to the
                // layout.
                boolean isHasPhoto = false;
                try {
                    List<String> photoList = GsonUtil.getGson().fromJson(bean.getInspectContentPhoto(), new TypeToken<List<String>>() {
                    }.getType());
                    if (photoList != null && photoList.size() > 0) {
                        for (String img : photoList) {
                            if (!TextUtils.isEmpty(img)) {
                                isHasPhoto = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isHasPhoto) {
                    ll_img_video_bottom.setVisibility(View.VISIBLE);
                    img_video_bottom.setNetData(this, "", bean.getInspectContentPhoto(), new ImgVideoLayout.ShowGalleryListener() {
                        @Override
                        public void showGallery(String url) {
                            openPhotoGallery(url);
                        }
                    });
                } else {
                    ll_img_video_bottom.setVisibility(View.GONE);
                }

                tv11.setText("检查人员：" + (!TextUtils.isEmpty(bean.getTakeName()) ? bean.getTakeName() : ""));
                GlideUtil.loadPic(this, bean.getTakeSign(), -1, iv_signature2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Delayed by 100 ms so the views just filled have been laid out before scrolling;
            // scrolling at once could stop short of the new bottom.
            scroll_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToBottom();
                }
            },100);
        } else {
            DebugUtil.toast("数据异常～");
            finish();
        }
    }

    /**
     * Removes items from the list it is given, using the iterator so removal during the loop is
     * allowed, and returns that same list object.
     */
    private List<NotZgRiskDetailRecord.ObjectBean> filterList(List<NotZgRiskDetailRecord.ObjectBean> list){
        Iterator<NotZgRiskDetailRecord.ObjectBean> iterator = list.iterator();
        while(iterator.hasNext()){
            NotZgRiskDetailRecord.ObjectBean bean = iterator.next();
            if(bean == null || bean.rectifyState == 5){
                iterator.remove();
            }
        }
        return list;
    }

    @Override
    public void onClick(View view) {
        // Each case below corresponds to one view injected with needClick.
        switch (view.getId()){
            // Asks the server for the inspection content of the user's enterprise and organ.
            // Non-empty content opens CheckActivity for that inspection; empty content swaps in
            // the take button and goes straight to signing.
            case R.id.card_commit2://接接班
                loadingDialog.show();
                HttpUtil.getInstance().findHandoverInspectContent(LoginUtil.getUserInfo().enterpriseId + "", LoginUtil.getUserInfo().organId + "")
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<HandoverInspectRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(HandoverInspectRecord handoverInspectRecord) {
                                loadingDialog.dismiss();
                                if (handoverInspectRecord != null && handoverInspectRecord.getCode() == 1) {
                                    if (!TextUtils.isEmpty(handoverInspectRecord.getObject())) {
                                        IntentUtil.startActivityForsultWithTwoString(HandoverAddActivity.this, CheckActivity.class, "inspect", handoverInspectRecord.getObject(), "title", LoginUtil.getUserInfo().organName + "接班检查");
                                    } else {
                                        card_commit2.setVisibility(View.GONE);
                                        card_commit3.setVisibility(View.VISIBLE);
                                        takeHandover();
                                    }
                                } else {
                                    DebugUtil.toast(handoverInspectRecord.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                DebugUtil.toast("网络异常~");
                            }
                        });
                break;
            // Shown only after the inspection returns or is not required; it opens the signature
            // dialog for taking over.
            case R.id.card_commit3://接班
                takeHandover();
                break;
            case R.id.card_commit://发起交班
                // A taker must be chosen first. After that, at least one of a non-blank opinion or
                // the first video slot must be filled before signing is allowed.
                if (TextUtils.isEmpty(tv_hand.getText())) {
                    DebugUtil.toast("请选择交接班负责人");
                } else {
                    //判断意见和视频至少要有一项
                    if (TextUtils.isEmpty(et_suggest.getText().toString().trim()) && TextUtils.isEmpty(ivJBVideo.getLocalUploadList().get(0))) {
                        DebugUtil.toast("请输入交接意见或上传交接视频");
                    }else {
                        toSign();
                    }
                }
                break;
            // Opens the user picker under request code 100; its result is handled in
            // onActivityResult, where choosing yourself is refused.
            case R.id.tv_hand:
                Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
                intent.putExtra("enterpriseId", LoginUtil.getUserInfo().enterpriseId + "");
                intent.putExtra("enterpriseName", LoginUtil.getUserInfo().enterpriseName);
                startActivityForResult(intent,100);
                IntentUtil.startAnim(this);
                break;
            case R.id.csImage:
                addHandoverVideo();
                break;
            case R.id.ivDelete:
                deleteVideo();
                break;
            case R.id.ivPlay:
                // Plays the single key stored by handleUploadResult; the list is empty until an
                // upload has succeeded.
                if (localUploadList.size()>0){
                    playVideo(localUploadList.get(0));
                }else {
                    DebugUtil.toast("播放地址异常~");
                }
                break;
            case R.id.ivShowPlay:
                // Plays the first key of the record's stored video key array.
                String videoKey = firstVideoKey(bean.getVideoUrl());
                if (!TextUtils.isEmpty(videoKey)) {
                    playVideo(videoKey);
                } else {
                    DebugUtil.toast("播放地址异常~");
                }
                break;
        }
    }

    /**
     * Parses the stored JSON array of video keys and returns the first one. It returns null for an
     * empty array or on parse failure, so the caller shows its error toast.
     */
    private String firstVideoKey(String videoUrl) {
        try {
            List<String> keys = GsonUtil.getGson().fromJson(videoUrl, new TypeToken<List<String>>() {
            }.getType());
            return keys != null && keys.size() > 0 ? keys.get(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * All four gallery helpers open GalleryUtil on the url with the layout that owns it; they
     * differ only in which layout they pass.
     */
    private void openBottomGallery(String url){
        GalleryUtil.toGallery(this, url, ivJBVideoBottom);
    }

    private void openBottomGalleryAfterTake(String url){
        GalleryUtil.toGallery(this, url, ivJBVideoBottom);
    }

    private void openVideoGallery(String url){
        GalleryUtil.toGallery(this, url, ivJBVideo);
    }

    private void openPhotoGallery(String url){
        GalleryUtil.toGallery(this, url, img_video_bottom);
    }

    /**
     * Resets the thumbnail to the add placeholder and hides the play and delete icons;
     * localUploadList is not changed here.
     */
    private void deleteVideo() {
        csImage.setImageResource(R.drawable.ic_add_photo_holder);
        ivPlay.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
    }

    //接接班
    private void takeHandover() {
        // The signature dialog returns the drawn signature as a file. It is uploaded under the
        // "hycg/" prefix, and the resulting key becomes the record's takeSign.
        new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File img) {
                loadingDialog.show();
                QiNiuUploadUtil.upLoadImg(img.getPath(), "hycg/", true, (key, info, response) -> submitTakeHandover(key, info, response), null);
            }

            private void submitTakeHandover(String url, ResponseInfo info, JSONObject response) {
                // The upload counts as done only with a non-empty key and an OK response; anything
                // else dismisses the loading dialog and reports a network error.
                if (!TextUtils.isEmpty(url) && info != null && info.isOK()) {
                    bean.setTakeId(LoginUtil.getUserInfo().id);
                    bean.setTakeName(LoginUtil.getUserInfo().userName);
                    bean.setTakeSign(url);
                    // Deal type 2 tells dealHandover that this is a take-over, against type 1 sent
                    // by submitHandover for starting a handover.
                    bean.setDealType(2);

                    HttpUtil.getInstance().dealHandover(bean)
                            .compose(RxUtils::toSimpleSingle)
                            .subscribe(new SingleObserver<CommitsRecord>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(CommitsRecord commitsRecord) {
                                    loadingDialog.dismiss();
                                    if (commitsRecord != null && commitsRecord.code == 1) {
                                        DebugUtil.toast("接班成功");
                                        // Result code 101 tells the calling screen that the record
                                        // changed; this screen uses the same code for results it
                                        // receives.
                                        setResult(101);
                                        finish();
                                    } else {
                                        DebugUtil.toast(commitsRecord.message);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    loadingDialog.dismiss();
                                    DebugUtil.toast("网络异常~");
                                }
                            });
                } else {
                    loadingDialog.dismiss();
                    DebugUtil.toast("网络异常~");
                }
            }

            @Override
            public void refue() {

            }
        }).show();
    }

    /**
     * Opens the camera for one video only, with no images. The length limit is 3 * 60 * 1000 =
     * 180000 ms (three minutes), and the size limit is 20 in the picker's own unit. The result
     * comes back through onActivityResult.
     */
    private void addHandoverVideo(){
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
        builder.withMaxImageSelectable(0);
        builder.withMaxVideoSelectable(1);
        builder.withMaxVideoLength(3 * 60 * 1000);
        builder.withMaxVideoSize(20);
        builder.build().show();
    }

    //去签名
    private void toSign() {
        // Same sign-then-upload flow as takeHandover, but the signature key becomes handSign and
        // the whole handover is filled in from the current user and the chosen taker.
        new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File img) {
                loadingDialog.show();
                QiNiuUploadUtil.upLoadImg(img.getPath(), "hycg/", true, (key, info, response) -> submitHandover(key, info, response), null);
            }

            private void submitHandover(String url, ResponseInfo info, JSONObject response) {
                if (!TextUtils.isEmpty(url) && info != null && info.isOK()) {
                    LoginRecord.object userInfo = LoginUtil.getUserInfo();
                    bean.setEnterpriseId(userInfo.enterpriseId);
                    bean.setHandId(userInfo.id);
                    bean.setHandName(userInfo.userName);
                    bean.setDeptId(userInfo.organId);
                    bean.setDeptName(userInfo.organName);
                    bean.setHandSign(url);
                    // Uses the taker picked through request 100; the click check only ensured
                    // tv_hand has text.
                    bean.setTakeId(endUserId);
                    bean.setTakeName(endUserName);
                    // A blank opinion is stored as "无" so the idea field is never empty.
                    if ("".equals(et_suggest.getText().toString().trim())) {
                        bean.setIdea("无");
                    } else {
                        bean.setIdea(et_suggest.getText().toString());
                    }
                    bean.setDealType(1);
                    // The slot keys are stored as a JSON array string, the same form firstVideoKey
                    // and the remote ImgVideoLayout read back; an empty list stores null.
                    if(ivJBVideo.getLocalUploadList().size()>0){
                        bean.setVideoUrl(GsonUtil.getGson().toJson(ivJBVideo.getLocalUploadList()));
                    }else {
                        bean.setVideoUrl(null);
                    }
                    Log.d("Talbot-Video",GsonUtil.getGson().toJson(ivJBVideo.getLocalUploadList()));
                    HttpUtil.getInstance().dealHandover(bean)
                            .compose(RxUtils::toSimpleSingle)
                            .subscribe(new SingleObserver<CommitsRecord>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(CommitsRecord commitsRecord) {
                                    loadingDialog.dismiss();
                                    if (commitsRecord != null && commitsRecord.code == 1) {
                                        DebugUtil.toast("交班成功");
                                        setResult(101);
                                        finish();
                                    } else {
                                        DebugUtil.toast(commitsRecord.message);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    loadingDialog.dismiss();
                                    DebugUtil.toast("网络异常~");
                                }
                            });
                } else {
                    loadingDialog.dismiss();
                    DebugUtil.toast("网络异常~");
                }
            }

            @Override
            public void refue() {

            }
        }).show();
    }


    /**
     * Request 1000 is the inspection return, request 100 is the taker picker, and any other
     * request code is handled as a media-picker result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //接班检查返回最新的数据
        if (requestCode == 1000 && resultCode == 101) {
            if (data != null) {
                // Copies the inspection screen's results onto the record, so the later
                // dealHandover call sends them along with the signature.
                bean.setInspectContent(data.getStringExtra("inspectContent"));
                bean.setInspect(data.getStringExtra("inspect"));
                bean.setInspectContentPhoto(data.getStringExtra("inspectContentPhoto"));
                bean.setInspectContentResult(data.getStringExtra("inspectContentResult"));
                bean.setInspectResultPhoto(data.getStringExtra("inspectResultPhoto"));
                bean.setHiddenDangers(data.getParcelableArrayListExtra("hiddenDangers"));

                // With the inspection done, the inspect button is swapped for the take button,
                // which leads to takeHandover.
                card_commit2.setVisibility(View.GONE);
                card_commit3.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 100 && resultCode == 101) {  //选择责任人
            if (data != null) {
                SearchUserBarbarismRecord.ListBean user = data.getParcelableExtra("bean");
                // The person handing over cannot also be the taker, so picking yourself is refused
                // and the earlier choice is kept.
                if (user.id == LoginUtil.getUserInfo().id) {
                    DebugUtil.toast("交接班负责人不能选择自己");
                } else {
                    tv_hand.setText(user.userName + "");
                    endUserName = user.userName;
                    endUserId = user.id;
                }
            }
        }else if (requestCode != 100 && requestCode != 1000) {
            //选择视频接收
            List<String> mSelectVideoList = SmartMediaPicker.getResultData(this,  requestCode,  resultCode,  data);
            if (mSelectVideoList != null && mSelectVideoList.size()>0) {
                String path = mSelectVideoList.get(0);
                // The path goes into the slot saved by takeVideos, and only while a network
                // connection exists; offline the pick is dropped with a toast.
                if (JudgeNetUtil.hasNet(this)) {
                    ivJBVideo.setLocalImgByIndex(selectVideoIndex, path,true);
                }else {
                    DebugUtil.toast("请检查网络~");
                }
            }else {
                DebugUtil.toast("获取视频资源失败");
            }
        }
    }

    /**
     * Remembers which slot asked, so the asynchronous picker result lands in that same slot.
     */
    private void takeVideos(int currentIndex){
        selectVideoIndex = currentIndex;
        addHandoverVideo();
    }

    /**
     * Posts to the main looper so that dismissing the dialog and setting the thumbnail run on the
     * UI thread, whichever thread the upload callback used.
     */
    private void postUploadResult(String filePaths, String  keys, ResponseInfo info, JSONObject response){
        new Handler(Looper.getMainLooper()).post(()->{
            handleUploadResult(keys, info,filePaths);
        });
    }

    /**
     * On a successful upload the list is replaced with the single new key and the thumbnail is
     * taken from the local file. On failure the placeholder is restored. Exceptions are caught so
     * a bad frame read cannot crash the screen.
     */
    private void handleUploadResult(String  keys, ResponseInfo info,String filePaths){
        try {
            loadingDialog.dismiss();
            if (!TextUtils.isEmpty(keys) && info != null && info.isOK()) {
                localUploadList.clear();
                localUploadList.add(keys);
                Bitmap bitmap = SmartMediaPicker.getVideoPhoto(filePaths);
                csImage.setImageBitmap(bitmap);
            }else {
                DebugUtil.toast("网络异常~");
                csImage.setImageResource(R.drawable.ic_add_photo_holder);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Wraps the one url as a type-1 UrlBean in a one-item list and opens the gallery at index 0.
     */
    private void playVideo(String videoUrl){
        ArrayList<UrlBean> mMediaList = new ArrayList<>();
        mMediaList.add(new UrlBean(1, videoUrl, "交接视频"));
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putParcelableArrayListExtra("list", mMediaList);
        intent.putExtra("index", 0);
        startActivity(intent);
        IntentUtil.startAnim(this);
    }

    /**
     * Supplies the theme and layout that BaseActivity uses to build the screen.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.handover_add_activity;
    }

    /**
     * Exceptions from show() are caught and logged so a failed dialog display does not end the
     * upload.
     */
    private void showLoading(){
        try {
            loadingDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks the network first. It shows the loading dialog on the main thread, uploads the file
     * with the flag set to false, and routes the result through postUploadResult so the UI updates
     * happen on the main thread.
     */
    private void setUploadQiNiuCloud(String filePath){
        if(JudgeNetUtil.hasNet(this)){
            //上传接班视频
            new Handler(Looper.getMainLooper()).post(()->{
                showLoading();
            });
            QiNiuUploadUtil.upLoadImg(filePath, "hycg/", false, (String keys, ResponseInfo info, JSONObject response)->{
                postUploadResult(filePath,keys, info, response);
            }, null);
        }else {
            DebugUtil.toast("网络信号差~");
        }
    }

    /**
     * Shows the play and delete icons; deleteVideo hides the same two icons.
     */
    private void setVideoIsShow(){
        ivPlay.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
    }
}
