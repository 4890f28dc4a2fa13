/*
 * Shows one existing accident message, help request or official letter, or builds a new one,
 * depending on the "type" extra and on whether the matching serializable extra was passed. For an
 * existing record, initView fetches its details by id and fills in the reporter name, the
 * coordinates and the media. Users whose department flag is 1 also get action buttons on pending
 * records, and onClick turns those buttons into state updates through the three update methods.
 * For a new record, the current GPS position and the logged-in user fill the form, the media
 * layout collects camera shots, and card_commit posts an insert. Every successful write sets
 * result 101 and closes the screen.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentDetailRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentHelpBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentHelpRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentHelpUpdateBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentLetterBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentLetterRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentMessageBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentMessageRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentMessageUpdateBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentUpdateBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.GPSUtils;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * The ids handled in onClick are exactly the fields below marked needClick = true, so a new
 * clickable view needs both the flag and a case in the switch.
 */
public class EmergencyAccidentDetailUpdateActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "EmergencyAccidentDetailUpdateActivity";

    /**
     * Shown before each network call and dismissed in both its success and error callbacks, so one
     * instance serves every request on this screen.
     */
    private LoadingDialog loadingDialog;

    @ViewInject(id = R.id.card_cancel,needClick = true)
    private CardView card_cancel;

    @ViewInject(id = R.id.card_notice,needClick = true)
    private CardView card_notice;

    @ViewInject(id = R.id.card_start,needClick = true)
    private CardView card_start;

    @ViewInject(id = R.id.card_commit,needClick = true)
    private CardView card_commit;

    @ViewInject(id = R.id.tv_cancel)
    private TextView tv_cancel;

    @ViewInject(id = R.id.tv_find_user)
    private TextView tv_find_user;

    @ViewInject(id = R.id.tv_location)
    private TextView tv_location;

    @ViewInject(id = R.id.tv_map,needClick = true)
    private TextView tv_map;

    @ViewInject(id = R.id.img_video_bottom)
    private ImgVideoLayout img_video_bottom;

    @ViewInject(id = R.id.ll_contingency)
    private LinearLayout ll_contingency;

    @ViewInject(id = R.id.ll_letter)
    private LinearLayout ll_letter;

    @ViewInject(id = R.id.card_contingency_cancel,needClick = true)
    private CardView card_contingency_cancel;

    @ViewInject(id = R.id.card_contingency_commit,needClick = true)
    private CardView card_contingency_commit;

    @ViewInject(id = R.id.tv_contingency,needClick = true)
    private TextView tv_contingency;

    @ViewInject(id = R.id.et_letter)
    private EditText et_letter;

    /**
     * Parent accident id from the intent, or -1 when absent. It goes out as aid on every insert
     * and as id on accident-level updates.
     */
    private int aid;
    /**
     * Contingency plan id returned by the plan picker. It starts at -1, which onClick treats as
     * "none chosen" and uses to block card_contingency_commit.
     */
    private int pid = -1;
    /**
     * Only the value 1 reveals the cancel/notice/start buttons in initView. The value is also
     * copied into a new message bean on commit.
     */
    private int safetySupervisionDepartment;
    /**
     * Selects one of three branches: "message", "help" or "letter". Any other value, including
     * null, makes initView toast and finish.
     */
    private String type;
    /**
     * Of these three extras, only the one matching type is read. A non-null value puts the screen
     * in detail mode, and null puts it in create mode.
     */
    private EmergencyAccidentDetailRecord.ObjectBean.AccidentMessageListBean message;
    private EmergencyAccidentDetailRecord.ObjectBean.AccidentHelpListBean help;
    private EmergencyAccidentDetailRecord.ObjectBean.OfficialLetterListBean letter;

    /**
     * Slot index in img_video_bottom that was tapped before the camera opened. onActivityResult
     * puts the returned image back into this same slot.
     */
    private int icPos;
    /**
     * Labels of the installed map apps. The list is rebuilt on each tv_map click and drives the
     * choice between opening a map directly and showing a picker.
     */
    private List<String> maps;
    /**
     * Index 0 holds longitude and index 1 holds latitude. The display text and the map URIs both
     * put latitude first, so {116.4, 39.9} is shown as "39.9 , 116.4".
     */
    private double[] location;

    @Override
    public void init() {
        // initView reads every field set here, so these assignments must run before it; a missing
        // int extra falls back to -1.
        aid = getIntent().getIntExtra("aid",-1);
        safetySupervisionDepartment = getIntent().getIntExtra("safetySupervisionDepartment",-1);
        type = getIntent().getStringExtra("type");
        message = (EmergencyAccidentDetailRecord.ObjectBean.AccidentMessageListBean)getIntent().getSerializableExtra("message");
        help = (EmergencyAccidentDetailRecord.ObjectBean.AccidentHelpListBean)getIntent().getSerializableExtra("help");
        letter = (EmergencyAccidentDetailRecord.ObjectBean.OfficialLetterListBean)getIntent().getSerializableExtra("letter");

        maps = new ArrayList<>();
        location = new double[2];
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        // TextUtils.equals tolerates a null type, which then falls through to the final else
        // branch.
        if(TextUtils.equals("message",type)){
            if(message != null){
                setTitleStr("事故详情");
                // The map link stays hidden until the coordinates have loaded; onSuccess shows it
                // again.
                tv_map.setVisibility(View.GONE);

                // Action buttons appear only for department flag 1 on records in state 0. A
                // message with isFirst 1 gets card_start, which leads to plan selection; any other
                // message gets card_notice.
                if(safetySupervisionDepartment==1&&message.getState()==0){
                    card_cancel.setVisibility(View.VISIBLE);
                    if(message.getIsFirst()==1){
                        card_start.setVisibility(View.VISIBLE);
                    }else {
                        card_notice.setVisibility(View.VISIBLE);
                    }
                }

                loadingDialog.show();
                // The record id is turned into a string for the request; the result is delivered
                // to the anonymous observer below.
                HttpUtil.getInstance().selectByIdAccidentMessage(message.getId()+"").compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<EmergencyAccidentMessageRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(EmergencyAccidentMessageRecord record) {
                        loadingDialog.dismiss();
                        // A server code of 1 means success. Any other code toasts the server
                        // message and closes the screen, because there is nothing to show.
                        if (record != null && record.getCode() ==1) {
                            EmergencyAccidentMessageRecord.ObjectBean bean = record.getObject();
                            tv_find_user.setText(bean.getFindUserName());

                            tv_map.setVisibility(View.VISIBLE);
                            // An empty coordinate string becomes 0, so a record without a position
                            // maps to 0,0 instead of leaving the old values in place.
                            location[0] = TextUtils.isEmpty(bean.getLongitdue())?0:Double.parseDouble(bean.getLongitdue());
                            location[1] = TextUtils.isEmpty(bean.getLatitude())?0:Double.parseDouble(bean.getLatitude());
                            // In detail mode the text is joined with "," and no spaces, unlike the
                            // " , " used in create mode.
                            tv_location.setText(bean.getLatitude()+","+bean.getLongitdue());

                            // Fills the media slots from the server's video field; tapping an item
                            // opens the gallery viewer.
                            img_video_bottom.setNetData(EmergencyAccidentDetailUpdateActivity.this, "" , bean.getLiveVideo(), url -> {
                                showMessageGallery(url);
                            });

                        } else {
                            DebugUtil.toast(record.getMessage());
                            finish();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        // A failed fetch also closes the screen, since detail mode has no data to
                        // fall back on.
                        DebugUtil.toast("网络异常~");
                        finish();
                    }
                });

            }else {
                setTitleStr("新增事故信息");

                // Create mode reads the GPS position once, when the screen opens. The commit later
                // sends these same values, even if the device has moved since.
                double[] locationData = GPSUtils.getLocationData(this);
                location[0] = locationData[0];
                location[1] = locationData[1];

                card_commit.setVisibility(View.VISIBLE);
                // New records are always attributed to the logged-in user.
                tv_find_user.setText(LoginUtil.getUserInfo().userName);
                tv_location.setText(location[1]+" , "+location[0]);

                // The first callback receives the tapped slot index and opens the camera; the
                // second previews an item that was already picked.
                img_video_bottom.setLocalPick(this, "新增事故信息", pos -> {
                    takeMessagePhoto(pos);
                }, url -> {
                    showMessageGallery(url);
                });
            }

        }else if(TextUtils.equals("help",type)){
            if(help != null){
                setTitleStr("求救详情");
                tv_map.setVisibility(View.GONE);

                // Help requests use the same gate as messages but ignore isFirst: they always
                // offer cancel, relabelled here, and notice.
                if(safetySupervisionDepartment==1&&help.getState()==0){
                    card_cancel.setVisibility(View.VISIBLE);
                    tv_cancel.setText("忽略");
                    card_notice.setVisibility(View.VISIBLE);
                }

                loadingDialog.show();
                // Same fetch-and-fill flow as the message branch, reading the help-specific name
                // and video fields.
                HttpUtil.getInstance().selectByIdAccidentHelp(help.getId()+"").compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<EmergencyAccidentHelpRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(EmergencyAccidentHelpRecord record) {
                        loadingDialog.dismiss();
                        if (record != null && record.getCode() ==1) {
                            EmergencyAccidentHelpRecord.ObjectBean bean = record.getObject();
                            tv_find_user.setText(bean.getHelpUserName());

                            tv_map.setVisibility(View.VISIBLE);
                            location[0] = TextUtils.isEmpty(bean.getLongitdue())?0:Double.parseDouble(bean.getLongitdue());
                            location[1] = TextUtils.isEmpty(bean.getLatitude())?0:Double.parseDouble(bean.getLatitude());
                            tv_location.setText(bean.getLatitude()+","+bean.getLongitdue());

                            img_video_bottom.setNetData(EmergencyAccidentDetailUpdateActivity.this, "" , bean.getHelpVideo(), url -> {
                                showHelpGallery(url);
                            });

                        } else {
                            DebugUtil.toast(record.getMessage());
                            finish();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                        finish();
                    }
                });

            }else {
                setTitleStr("新增求救信息");

                double[] locationData = GPSUtils.getLocationData(this);
                location[0] = locationData[0];
                location[1] = locationData[1];

                card_commit.setVisibility(View.VISIBLE);
                tv_find_user.setText(LoginUtil.getUserInfo().userName);
                tv_location.setText(location[1]+" , "+location[0]);

                img_video_bottom.setLocalPick(this, "新增求救信息", pos -> {
                   takeHelpPhoto(pos);
                }, url -> {
                   showHelpGallery(url);
                });
            }

        }else if(TextUtils.equals("letter",type)){
            if(letter != null){
                setTitleStr("通报详情");
                tv_map.setVisibility(View.GONE);
                // Letter detail shows the text box read-only and adds no action buttons, so
                // onClick never sees a letter from the cancel or notice cards.
                ll_letter.setVisibility(View.VISIBLE);
                et_letter.setEnabled(false);

                loadingDialog.show();
                HttpUtil.getInstance().selectByIdOfficialLetter(letter.getId()+"").compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<EmergencyAccidentLetterRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(EmergencyAccidentLetterRecord record) {
                        loadingDialog.dismiss();
                        if (record != null && record.getCode() ==1) {
                            EmergencyAccidentLetterRecord.ObjectBean bean = record.getObject();
                            tv_find_user.setText(bean.getLetterUserName());

                            tv_map.setVisibility(View.VISIBLE);
                            location[0] = TextUtils.isEmpty(bean.getLongitdue())?0:Double.parseDouble(bean.getLongitdue());
                            location[1] = TextUtils.isEmpty(bean.getLatitude())?0:Double.parseDouble(bean.getLatitude());
                            tv_location.setText(bean.getLatitude()+","+bean.getLongitdue());

                            img_video_bottom.setNetData(EmergencyAccidentDetailUpdateActivity.this, "" , bean.getLetterVideo(), url -> {
                                showLetterGallery(url);
                            });

                            // The letter text is filled last, after the media slots.
                            et_letter.setText(bean.getLetterMessage());
                        } else {
                            DebugUtil.toast(record.getMessage());
                            finish();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                        finish();
                    }
                });

            }else {
                // Create mode for letters also shows the editable text box, whose content is
                // required on commit.
                setTitleStr("新增通报信息");

                double[] locationData = GPSUtils.getLocationData(this);
                location[0] = locationData[0];
                location[1] = locationData[1];

                card_commit.setVisibility(View.VISIBLE);
                ll_letter.setVisibility(View.VISIBLE);
                tv_find_user.setText(LoginUtil.getUserInfo().userName);
                tv_location.setText(location[1]+" , "+location[0]);

                img_video_bottom.setLocalPick(this, "新增通报信息", pos -> {
                    takeLetterPhoto(pos);
                }, url -> {
                    showLetterGallery(url);
                });
            }

        }else {
            // An unrecognised type closes the screen straight away.
            DebugUtil.toast("参数错误");
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 100 is the plan picker opened from tv_contingency. Only result 101 with
        // data is accepted; it stores the chosen pid and shows the plan name.
        if(requestCode==100&&resultCode==101&&data!=null){
            pid = data.getIntExtra("pid",-1);
            String contigencyName = data.getStringExtra("name");
            tv_contingency.setText(contigencyName);

        }else {

            // Every other result goes to the media picker. Only the first returned path is used,
            // and it goes into the slot saved in icPos.
            List<String> imgUrl = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);

            if(imgUrl!=null && imgUrl.size()>0){
                String imgPath = imgUrl.get(0);
                // The image is placed only when Wi-Fi or mobile data is available; otherwise the
                // user is told to check the network and the shot is dropped.
                if(JudgeNetUtil.hasNetWithWiFiOr4G(this)){
                    img_video_bottom.setLocalImgByIndex(icPos, imgPath, true);
                }else {
                    DebugUtil.toast("请检查网络~");
                }
            }

        }


    }

    /**
     * Records the slot index and then opens the picker in camera mode. The result comes back
     * through onActivityResult. The help and letter versions below have identical bodies.
     */
    private void takeMessagePhoto(int pos) {
        icPos = pos;
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
        builder.withMaxImageSelectable(0);
        builder.build().show();
    }

    /**
     * Opens the gallery at the given url, anchored on the media layout. The help and letter
     * versions do the same.
     */
    private void showMessageGallery(String url){
        GalleryUtil.toGallery(this,url,img_video_bottom);
    }

    private void takeHelpPhoto(int pos) {
        icPos = pos;
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
        builder.withMaxImageSelectable(0);
        builder.build().show();
    }

    private void showHelpGallery(String url){
        GalleryUtil.toGallery(this,url,img_video_bottom);
    }

    private void takeLetterPhoto(int pos) {
        icPos = pos;
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
        builder.withMaxImageSelectable(0);
        builder.build().show();
    }

    private void showLetterGallery(String url){
        GalleryUtil.toGallery(this,url,img_video_bottom);
    }

    @Override
    public void onClick(View v) {
        // Each case below matches one of the needClick fields.
        switch (v.getId()) {
            case R.id.card_cancel:
                // For a first-report message, cancel updates the parent accident itself (id = aid,
                // mid = message id, state 4). Other messages and help requests only get their own
                // state set to 2.
                if(TextUtils.equals("message",type)){
                    if(message.getIsFirst()==1){
                        EmergencyAccidentUpdateBean bean = new EmergencyAccidentUpdateBean();
                        bean.id = aid;
                        bean.mid = message.getId();
                        bean.state = 4;
                        updateAccident(bean);
                    }else {
                        EmergencyAccidentMessageUpdateBean bean = new EmergencyAccidentMessageUpdateBean();
                        bean.id = message.getId();
                        bean.state = 2;
                        updateAccidentMessage(bean);
                    }
                }else if(TextUtils.equals("help",type)){
                    EmergencyAccidentHelpUpdateBean bean = new EmergencyAccidentHelpUpdateBean();
                    bean.id = help.getId();
                    bean.state = 2;
                    updateAccidentHelp(bean);
                }
                break;
            case R.id.card_notice:
                // Notice sets state 1 on the message or help record; the branch taken follows
                // type.
                if(TextUtils.equals("message",type)){
                    EmergencyAccidentMessageUpdateBean bean = new EmergencyAccidentMessageUpdateBean();
                    bean.id = message.getId();
                    bean.state = 1;
                    updateAccidentMessage(bean);
                }else if(TextUtils.equals("help",type)){
                    EmergencyAccidentHelpUpdateBean bean = new EmergencyAccidentHelpUpdateBean();
                    bean.id = help.getId();
                    bean.state = 1;
                    updateAccidentHelp(bean);
                }
                break;
            case R.id.card_start:
                // card_start and card_contingency_cancel are exact inverses: one swaps the
                // cancel/start buttons for the plan panel, the other swaps them back.
                card_cancel.setVisibility(View.GONE);
                card_start.setVisibility(View.GONE);
                ll_contingency.setVisibility(View.VISIBLE);
                break;
            case R.id.card_contingency_cancel:
                card_cancel.setVisibility(View.VISIBLE);
                card_start.setVisibility(View.VISIBLE);
                ll_contingency.setVisibility(View.GONE);
                break;
            case R.id.card_contingency_commit:
                // Sending the update needs a plan chosen through tv_contingency; without one, the
                // user is prompted and nothing is sent.
                if(pid==-1){
                   DebugUtil.toast("请选择应急预案");
                   return;
                }
                // This path is reachable only after card_start, which initView shows only for a
                // message in detail mode, so message is set here. The accident moves to state 1
                // with the chosen plan.
                EmergencyAccidentUpdateBean bean = new EmergencyAccidentUpdateBean();
                bean.id = aid;
                bean.mid = message.getId();
                bean.pid = pid;
                bean.state = 1;
                updateAccident(bean);
                break;
            case R.id.card_commit:
                if(TextUtils.equals("message",type)){
                    // At least one of the first three media slots must be filled. The whole list,
                    // empty slots included, is then sent as JSON, so the slot positions are kept.
                    List<String> list = img_video_bottom.getLocalUploadList();
                    if(TextUtils.isEmpty(list.get(0))&&TextUtils.isEmpty(list.get(1))&&TextUtils.isEmpty(list.get(2))){
                        DebugUtil.toast("请添加现场视频！");
                        return;
                    }
                    // The poster's identity comes from the stored login, as in initView's create
                    // branch.
                    LoginRecord.object userInfo = LoginUtil.getUserInfo();
                    EmergencyAccidentMessageBean messageBean = new EmergencyAccidentMessageBean();
                    messageBean.aid = aid;
                    messageBean.enterpriseId = userInfo.enterpriseId;
                    messageBean.findUserId = userInfo.id;
                    messageBean.findUserName = userInfo.userName;
                    messageBean.safetySupervisionDepartment = safetySupervisionDepartment;
                    // A new message always starts with state, isLook and isFirst set to 0.
                    messageBean.state = 0;
                    messageBean.isLook = 0;
                    messageBean.isFirst = 0;
                    // Coordinates are sent as strings built by concatenating the doubles, e.g.
                    // 116.4 becomes "116.4".
                    messageBean.longitdue = location[0]+"";
                    messageBean.latitude = location[1]+"";
                    messageBean.liveVideo = GsonUtil.getGson().toJson(list);

                    loadingDialog.show();
                    HttpUtil.getInstance().insertAccidentMessage(messageBean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(CommitsRecord commitsRecord) {
                            loadingDialog.dismiss();
                            if(commitsRecord!=null && commitsRecord.code == 1){
                                DebugUtil.toast("提交成功");
                                // Result 101 tells the caller that data changed. The same code is
                                // used by the inserts and by all three update methods.
                                setResult(101);
                                finish();
                            }else {
                                DebugUtil.toast(commitsRecord.message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            // On network failure the screen stays open with the form intact, so
                            // the user can press commit again.
                            DebugUtil.toast("网络异常～");
                        }
                    });

                }else if(TextUtils.equals("help",type)){
                    List<String> list = img_video_bottom.getLocalUploadList();
                    if(TextUtils.isEmpty(list.get(0))&&TextUtils.isEmpty(list.get(1))&&TextUtils.isEmpty(list.get(2))){
                        DebugUtil.toast("请添加现场视频！");
                        return;
                    }
                    LoginRecord.object userInfo = LoginUtil.getUserInfo();
                    EmergencyAccidentHelpBean helpBean = new EmergencyAccidentHelpBean();
                    // Unlike the message bean, the help bean carries no enterprise id or
                    // department flag.
                    helpBean.aid = aid;
                    helpBean.helpUserId = userInfo.id;
                    helpBean.helpUserName = userInfo.userName;
                    helpBean.state = 0;
                    helpBean.isLook = 0;
                    helpBean.longitdue = location[0]+"";
                    helpBean.latitude = location[1]+"";
                    helpBean.helpVideo = GsonUtil.getGson().toJson(list);

                    loadingDialog.show();
                    HttpUtil.getInstance().insertAccidentAccidentHelp(helpBean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(CommitsRecord commitsRecord) {
                            loadingDialog.dismiss();
                            if(commitsRecord!=null && commitsRecord.code == 1){
                                DebugUtil.toast("提交成功");
                                setResult(101);
                                finish();
                            }else {
                                DebugUtil.toast(commitsRecord.message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常～");
                        }
                    });

                }else if(TextUtils.equals("letter",type)){
                    List<String> list = img_video_bottom.getLocalUploadList();
                    if(TextUtils.isEmpty(list.get(0))&&TextUtils.isEmpty(list.get(1))&&TextUtils.isEmpty(list.get(2))){
                        DebugUtil.toast("请添加现场视频！");
                        return;
                    }
                    // Letters require non-empty text on top of the media check; the media check
                    // runs first.
                    if(TextUtils.isEmpty(et_letter.getText())){
                        DebugUtil.toast("请输入通报内容");
                        return;
                    }

                    LoginRecord.object userInfo = LoginUtil.getUserInfo();
                    EmergencyAccidentLetterBean letterBean = new EmergencyAccidentLetterBean();
                    letterBean.aid = aid;
                    letterBean.letterUserId = userInfo.id;
                    letterBean.letterUserName = userInfo.userName;
                    letterBean.state = 0;
                    letterBean.isLook = 0;
                    letterBean.longitdue = location[0]+"";
                    letterBean.latitude = location[1]+"";
                    letterBean.letterVideo = GsonUtil.getGson().toJson(list);
                    letterBean.letterMessage = et_letter.getText().toString();

                    loadingDialog.show();
                    HttpUtil.getInstance().insertOfficialLetter(letterBean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(CommitsRecord commitsRecord) {
                            loadingDialog.dismiss();
                            if(commitsRecord!=null && commitsRecord.code == 1){
                                DebugUtil.toast("提交成功");
                                setResult(101);
                                finish();
                            }else {
                                DebugUtil.toast(commitsRecord.message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常～");
                        }
                    });
                }

                break;
            case R.id.tv_map:
                // The list is rebuilt on each click by checking three map app packages, so apps
                // installed in the meantime are picked up.
                maps.clear();
                if (AppUtil.isAvilible(this, "com.baidu.BaiduMap")){//传入指定应用包名
                    maps.add("百度地图");
                }
                if (AppUtil.isAvilible(this, "com.autonavi.minimap")){//传入指定应用包名
                    maps.add("高德地图");
                }
                if (AppUtil.isAvilible(this, "com.tencent.map")){//传入指定应用包名
                    maps.add("腾讯地图");
                }

                // With no map app, a toast is shown; with one, it opens directly; with two or
                // more, a wheel dialog passes the chosen label to goMap.
                if(maps.size()>0){
                    if(maps.size()>1){
                        new WheelViewBottomDialog(this, maps, 0,
                                (position2, mapName) -> goMap(mapName)).show();
                    }else {
                        goMap(maps.get(0));
                    }
                }else {
                    DebugUtil.toast("请安装百度地图、高德地图或腾讯地图查看");
                }

                break;
            case R.id.tv_contingency:
                // The "choose" flag opens the plan list for picking. Its result arrives in
                // onActivityResult under request code 100.
                Intent intent = new Intent();
                intent.setClass(this, EmergencyContingencyActivity.class);
                intent.putExtra("choose",true);
                startActivityForResult(intent,100);
                IntentUtil.startAnim(this);
                break;
            default:
                break;
        }
    }

    private void goMap(String map){
        try {
            if(TextUtils.equals("百度地图",map)){
                Uri mUri =  Uri.parse("baidumap://map/marker?location="+location[1]+","+location[0]+"&title=目的地&content=目的地&zoom=11&coord_type=wgs84&src=com.brarevex.ee");
                Intent mIntent = new Intent(Intent.ACTION_VIEW,mUri);
                mIntent.setPackage("com.baidu.BaiduMap");
                startActivity(mIntent);
            }else if(TextUtils.equals("高德地图",map)){
                Uri mUri =  Uri.parse("androidamap://viewMap?lat="+location[1]+"&lon="+location[0]+"&dev=1");
                Intent mIntent = new Intent(Intent.ACTION_VIEW,mUri);
                mIntent.setPackage("com.autonavi.minimap");
                startActivity(mIntent);
            }else if(TextUtils.equals("腾讯地图",map)){
                Uri uri = Uri.parse("qqmap://map/geocoder?coord=" + location[1]+","+ location[0]);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                mIntent.setPackage("com.tencent.map");
                startActivity(mIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an accident-level update. On success it toasts, sets result 101 and finishes. On a
     * non-1 code or a network error it only toasts and keeps the screen open. updateAccidentHelp
     * and updateAccidentMessage follow the same pattern with their own beans.
     */
    private void updateAccident(EmergencyAccidentUpdateBean bean){

        loadingDialog.show();
        HttpUtil.getInstance().updateAccident(bean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CommitsRecord commitsRecord) {
                loadingDialog.dismiss();
                if(commitsRecord!=null && commitsRecord.code == 1){
                    DebugUtil.toast("修改成功");
                    setResult(101);
                    finish();
                }else {
                    DebugUtil.toast(commitsRecord.message);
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
     * Used by cancel (state 2) and notice (state 1) for help requests.
     */
    private void updateAccidentHelp(EmergencyAccidentHelpUpdateBean bean){

        loadingDialog.show();
        HttpUtil.getInstance().updateAccidentHelp(bean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CommitsRecord commitsRecord) {
                loadingDialog.dismiss();
                if(commitsRecord!=null && commitsRecord.code == 1){
                    DebugUtil.toast("修改成功");
                    setResult(101);
                    finish();
                }else {
                    DebugUtil.toast(commitsRecord.message);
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
     * Used by cancel (state 2) on non-first messages and by notice (state 1) on messages.
     */
    private void updateAccidentMessage(EmergencyAccidentMessageUpdateBean bean){

        loadingDialog.show();
        HttpUtil.getInstance().updateAccidentMessage(bean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CommitsRecord commitsRecord) {
                loadingDialog.dismiss();
                if(commitsRecord!=null && commitsRecord.code == 1){
                    DebugUtil.toast("修改成功");
                    setResult(101);
                    finish();
                }else {
                    DebugUtil.toast(commitsRecord.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency_accident_detail_update_activity;
    }
}
