/*
 * Runs a form screen that collects one extra-content record and submits it to the server through
 * HttpUtil.insertExtraContent. The fields are category choices from wheel dialogs, a description,
 * a location, up to three photo slots, a rectification deadline and a responsible user. Photos are
 * taken through SmartMediaPicker in camera mode, and onActivityResult fills the slot that
 * takePhoto or initData last stored in photoIndex. The responsible user defaults to the logged-in
 * user and can be replaced by picking a company, then a user, under request code 100. The
 * photoIndex field and the orgUserName, orgUserId and enterpriseId fields link the callbacks to
 * checkInfo, which validates the form and sends the record.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class VideoChatAddExtraActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "DynamicStateRiskEnteringActivity";
    @ViewInject(id = R.id.view_root, needClick = true)
    private LinearLayout view_root;

    @ViewInject(id = R.id.tv_common_risk_type, needClick = true)
    private TextView tv_common_risk_type;
    /**
     * Index of the current choice in the common-risk wheel list; checkInfo sends type 2 when it is
     * 1 and type 0 otherwise.
     */
    private int commonRiskPos = 0;

    @ViewInject(id = R.id.tv_common_danger_type, needClick = true)
    private TextView tv_common_danger_type;
    /**
     * Preselected index for the danger wheel; checkInfo reads the displayed text rather than this
     * index.
     */
    private int commonDangerPos = 3;
    @ViewInject(id = R.id.tv_risk_big_type, needClick = true)
    private TextView tv_risk_big_type;
    private int riskBigPos = 0;

    @ViewInject(id = R.id.tv_risk_small_type, needClick = true)
    private TextView tv_risk_small_type;
    private int riskSmallPos = 0;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;

    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    @ViewInject(id = R.id.tv_rectify_time, needClick = true)
    private TextView tv_rectify_time;

    @ViewInject(id = R.id.tv_my_name)
    private TextView tv_my_name;
    @ViewInject(id = R.id.tv_zg_user, needClick = true)
    private TextView tv_zg_user;
    /**
     * Name and id of the responsible user. initView sets them to the logged-in user and
     * onActivityResult overwrites them with the picked user; an empty name blocks submission.
     */
    private String orgUserName = "";
    private int orgUserId;

    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    @ViewInject(id = R.id.et_location)
    private EditText et_location;

    /**
     * Candidate companies for the user picker. It comes from the cached login data or, failing
     * that, from the network in initData, and stays null if neither supplies one.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    /**
     * Enterprise id sent as a separate argument from the submitter's own id. It starts as the
     * login enterprise and is replaced by the picked user's enterprise.
     */
    int enterpriseId;
    /**
     * Unit type of the logged-in user; the value 2 switches the wheel dialogs to the grid variants
     * of the lists.
     */
    private int mUnitType;
    private LoadingDialog loadingDialog;


    /**
     * Photo slot that the next camera result will fill.
     */
    private int photoIndex = 0;

    /**
     * Id passed in by the launching intent and forwarded unchanged with the submission.
     */
    private String id;


    /**
     * Validates in order and stops at the first failure with a toast: login info, description, at
     * least one photo, then a responsible user. An empty location is replaced with a fixed default
     * text instead of blocking.
     */
    private void checkInfo(){
        LoginRecord.object obj = LoginUtil.getUserInfo();
        if (obj == null){
            DebugUtil.toast("网络异常！");
            return;
        }
        String location = et_location.getText().toString().trim();
        if (TextUtils.isEmpty(location)){
            location = "会议解决内容";
        }
        String desc = et_desc.getText().toString().trim();
        if (TextUtils.isEmpty(desc)){
            DebugUtil.toast("请输入描述！");
            return;
        }

        ArrayList<String> list = img_video.getLocalUploadList();
        if (!hasPhoto(list)){
            DebugUtil.toast("请上传现场照片！");
            return;
        }

        if (TextUtils.isEmpty(orgUserName)){
            DebugUtil.toast("请选择整改人！");
            return;
        }

        // Maps the risk choice to the server type: position 1 gives 2, and every other position
        // gives 0.
        int type = 0;
        if (commonRiskPos == 1){
            type = 2;
        }
        // Serializes the whole slot list, empty slots included, as a JSON array string.
        String photoJson = GsonUtil.getGson().toJson(list);
        // The danger level is converted from the label text shown, so it follows whatever
        // setCommonDangerType last displayed.
        int specific_type = LevelUtil.getDangerLmToNumType(tv_common_danger_type.getText().toString());
        int type_big = riskBigPos;
        // The small type is sent one-based: wheel position 0 is sent as 1 and position 4 as 5,
        // while the big type is sent as its raw position.
        int type_small = riskSmallPos + 1 ;
        String rectificationDeadline = tv_rectify_time.getText().toString();
        int rectificationCompanyId = orgUserId;
        String rectificationCompanyName = orgUserName;
        String createTime = DateUtil.getNowTime();
        // This local enterpriseId holds the user's own id and shadows the field; the field is sent
        // separately as this.enterpriseId.
        int enterpriseId = obj.id;
        String userName = obj.userName + "";
        // Captured locally so the asynchronous callbacks dismiss the same dialog instance.
        LoadingDialog mDialog = loadingDialog;
        mDialog.show();

        // Every argument is a string and is matched by position, so the order here must follow the
        // HttpUtil signature exactly.
        HttpUtil.getInstance().insertExtraContent(  type_big+"",  desc , type+"" , location
                , photoJson , createTime , enterpriseId+"" , userName , this.enterpriseId +"" , "0"  ,
                "0", id , rectificationDeadline , rectificationCompanyId+"" , rectificationCompanyName,
                specific_type+"" , type_small + "" ).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                mDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }

            @Override
            public void onSuccess(CommitsRecord o) {
                mDialog.dismiss();
                if (o != null){
                    // Only code 1 counts as success; a null body or any other code shows the same
                    // error toast as a failed request.
                    if (o.code == 1){
                        DebugUtil.toast("添加成功~");
                        Intent intent = new Intent();
                        // Result code 1001 tells the launching screen that a record was added
                        // before this screen closes.
                        setResult(1001,intent);
                        finish();
                    }else {
                        DebugUtil.toast("网络异常~");
                    }
                }else {
                    DebugUtil.toast("网络异常~");
                }
            }
        });
    }


    /**
     * Stores the target slot before opening the camera so onActivityResult can place the photo in
     * it.
     */
    private void takePhoto(int index){
        photoIndex = index;
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(VideoChatAddExtraActivity.this);
        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
        builder.build().show();
    }

    /**
     * Drops null entries, entries without a name and entries with id 0. Removing through the
     * iterator avoids ConcurrentModificationException.
     */
    private void filterCompanyList(){
        Iterator<SubEnterpriseRecord.ObjectBean> it = companyList.iterator();
        while (it.hasNext()) {
            SubEnterpriseRecord.ObjectBean bean = it.next();
            if (bean == null || TextUtils.isEmpty(bean.subEnterName) || bean.subEnterId == 0 ){
                it.remove();
            }
        }
    }

    /**
     * With exactly one company it goes straight to that company's user list; with several it opens
     * a company picker first; with none or null it does nothing.
     */
    private void getSubCompany(){
        if (companyList != null && companyList.size() > 0){
            if (companyList.size() == 1){
                SubEnterpriseRecord.ObjectBean bean = companyList.get(0);
                toOrgList(bean);
            }else {
                Intent intent = new Intent(this,CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList",companyList);
                startActivityForResult(intent,100);
                IntentUtil.startAnim(this);
            }

        }
    }

    private void openGallery(String path){
        GalleryUtil.toGallery(this , path, img_video);
    }

    /**
     * Expects the list to hold at least three slots and returns true if any of the first three has
     * a path.
     */
    private boolean hasPhoto(List<String> list) {
        boolean hasPhoto;
        if (list == null) {
            hasPhoto = false;
        } else {
            hasPhoto = (!TextUtils.isEmpty(list.get(0)) || !TextUtils.isEmpty(list.get(1)) || !TextUtils.isEmpty(list.get(2)));
        }
        return hasPhoto;
    }

    private void setCommonRiskType(int pos , String str){
        commonRiskPos = pos;
        tv_common_risk_type.setText(str);
    }

    private void setCommonDangerType(int pos , String str){
        commonDangerPos = pos;
        tv_common_danger_type.setText(str);
    }

    private void setRiskBigType(int pos , String str){
        riskBigPos = pos;
        tv_risk_big_type.setText(str);
    }

    private void setRiskSmallType(int pos , String str){
        riskSmallPos = pos;
        tv_risk_small_type.setText(str);
    }

    /**
     * DatePicker months are zero-based, so month 2 becomes "03". Single digits are zero-padded, so
     * day 7 becomes "07", and the time is fixed at 23:59:59.
     */
    private void setRectifyDate(DatePicker dp, int year, int month, int dayOfMonth) {
        String temp_month = String.valueOf(month + 1);
        if (temp_month.length() == 1) {
            temp_month = "0" + temp_month;
        }
        String temp_day = String.valueOf(dayOfMonth);
        if (temp_day.length() == 1) {
            temp_day = "0" + temp_day;
        }
        String s = year + "-" + temp_month + "-" + temp_day + " " + "23:59:59";
        tv_rectify_time.setText(s);
    }

    /**
     * Strips the time part and splits the date on "-" so the calendar dialog can open at the
     * currently shown deadline.
     */
    @SuppressLint("SetTextI18n")
    private void setTime(){
        String time = tv_rectify_time.getText().toString();
        String[] split = time.split(" ");
        time = split[0];
        String[] split1 = time.split("-");
        showCalendarDialog(split1, true,(dp, year, month, dayOfMonth) -> setRectifyDate(dp, year, month, dayOfMonth));
    }

    /**
     * Both this screen and the company picker use request code 100, so the chosen user comes back
     * through the same branch of onActivityResult.
     */
    private void toOrgList(SubEnterpriseRecord.ObjectBean bean){
        Intent intent = new Intent(this,GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId",bean.subEnterId+"");
        intent.putExtra("enterpriseName",bean.subEnterName);
        startActivityForResult(intent,100);
        IntentUtil.startAnim(this);
    }

    /**
     * Creates the loading dialog that initData and checkInfo both show, so it must exist before
     * either runs.
     */
    @Override
    public void init() {
        setTitleStr("额外内容录入");
        loadingDialog = new LoadingDialog(this , -1 ,  null);
        id = getIntent().getStringExtra("id");
    }

    /**
     * Opens the camera at once for slot 0, then loads the company list. Only the network path is
     * filtered by filterCompanyList, and with no network the list stays null.
     */
    @Override
    public void initData(){
        enterpriseId = LoginUtil.getUserInfo().enterpriseId;
        photoIndex = 0;
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(VideoChatAddExtraActivity.this);
        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
        builder.build().show();
        ArrayList<SubEnterpriseRecord.ObjectBean> list = LoginUtil.getEnterprises();
        if (list != null && list.size() > 0){
            companyList = list;
        }else {
            if (!JudgeNetUtil.hasNet(this)) return;
            loadingDialog.show();
            HttpUtil.getInstance().getSubEnterprisesAll(""+LoginUtil.getUserInfo().enterpriseId, "1")
                    .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(SubEnterpriseAllRecord o) {
                    loadingDialog.dismiss();
                    if (o!= null){
                        if (o.code == 1) {
                            ArrayList<SubEnterpriseAllRecord.ObjectBean> objects = o.object;
                            if (objects != null && objects.size() > 0){
                                ArrayList<SubEnterpriseRecord.ObjectBean> records = new ArrayList<>();
                                // Copies each all-enterprises entry into the sub-enterprise bean
                                // shape that the pickers use, mapping id to subEnterId and name to
                                // subEnterName.
                                for (SubEnterpriseAllRecord.ObjectBean allBean : o.object){
                                    SubEnterpriseRecord.ObjectBean bean = new SubEnterpriseRecord.ObjectBean();
                                    bean.subEnterId = allBean.id;
                                    bean.subEnterName = allBean.name;
                                    records.add(bean);
                                }
                                companyList = records;
                                filterCompanyList();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Puts the location cursor at the end of any preset text and pre-fills the deadline from
     * DateUtil.getDelayDayYMD at end of day.
     */
    @Override
    public void initView() {
        et_location.setSelection(et_location.getText().toString().length());
        String nowTime = DateUtil.getDelayDayYMD() + " " + "23:59:59";
        tv_rectify_time.setText(nowTime);
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo != null){
            tv_my_name.setText(userInfo.userName);
            tv_zg_user.setText(userInfo.userName);
            orgUserName = userInfo.userName;
            orgUserId = userInfo.id;
            mUnitType = userInfo.unitType;
        }

        // Wires each photo slot: taking a photo goes through takePhoto with the slot index, and
        // viewing a photo opens the gallery on that path.
        img_video.setLocalPick(this ,"额外内容录入", (index) -> {
                    takePhoto(index);
                },
                (path) -> {
                    openGallery(path);
                });

    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The media picker result is checked first; any other result reaches the user-selection
        // branch only when the picker returns no photos.
        List<String> photos = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (photos != null && photos.size() > 0) {
            String path = photos.get(0);
            // Without a network the photo is rejected unless the layout is in offline mode.
            if (!JudgeNetUtil.hasNet(VideoChatAddExtraActivity.this) && !img_video.isOffLineModel()) {
                DebugUtil.toast("请检查网络~");
                return;
            }
            img_video.setLocalImgByIndex(photoIndex, path, true);
        }else if (requestCode == 100 && resultCode == 101){
            if (data == null){
                return;
            }
            SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
            orgUserName = bean.userName + "";
            String userName = bean.userName + "";
            orgUserId = bean.id;
            enterpriseId = bean.enterpriseId;
            tv_zg_user.setText(userName);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // Each wheel dialog opens at the stored position and writes the choice back through the
        // matching setter.
        switch (v.getId()){
            case R.id.view_root:
                KeyBoardUtil.dismissSoftKeyboard(this);
                break;

            case R.id.tv_common_risk_type:
                new WheelViewBottomDialog(this, (mUnitType == 2 ? Config.COMMON_RISK_LIST_GRID : Config.COMMON_RISK_LIST)
                        , commonRiskPos, (item, pos) -> {
                    setCommonRiskType(item,pos);
                }).show();
                break;
            case R.id.tv_common_danger_type:
                new WheelViewBottomDialog(this, Config.COMMON_DANGER_LIST
                        , commonDangerPos, (item, pos) -> {
                    setCommonDangerType(item,pos);
                }).show();
                break;
            case R.id.tv_risk_big_type:
                new WheelViewBottomDialog(this, (mUnitType == 2 ? Config.RISK_BIG_TYPE_LIST_GRID : Config.RISK_BIG_TYPE_LIST)
                        , riskBigPos, (item, pos) -> {
                    setRiskBigType(item,pos);
                }).show();
                break;

            case R.id.tv_risk_small_type:
                new WheelViewBottomDialog(this, (mUnitType == 2 ? Config.RISK_SMALL_TYPE_LIST_GRID : Config.RISK_SMALL_TYPE_LIST)
                        , riskSmallPos, (item, pos) -> {
                    setRiskSmallType(item,pos);
                }).show();
                break;


            case R.id.tv_rectify_time:
                setTime();
                break;

            case R.id.tv_zg_user:
                getSubCompany();
                break;

            case R.id.tv_commit:
                checkInfo();
                break;

        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Supplies the theme and layout that the base activity applies.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.video_chat_add_extra_activity;
    }


}
