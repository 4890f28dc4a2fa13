/*
 * Runs a form for reporting a dynamic hazard. The user enters a description, photos, category and
 * level picks, a rectification person, up to three copied people and a deadline, while a location
 * fix fills the place text and coordinates. Picker dialogs, child activities and bus events write
 * their choices into the position fields and text views. checkInfo later reads those back to build
 * one DynamicUploadParamBean. In offline model the bean and its photo paths go into local greenDAO
 * tables; otherwise it is posted through HttpUtil. A unit type of 2 switches to grid lists, the
 * dispatch chooser screens and a delayed lookup of the rectification person by coordinates.
 */
package com.brarevex.wg.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brarevex.wg.R;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.greendao.DaoSession;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.DispatchUserBean;
import com.brarevex.wg.modle.bean.other.DynamicUploadParamBean;
import com.brarevex.wg.modle.bean.other.FileUploadBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.modle.bean.other.UpLoadRiskRecord;
import com.brarevex.wg.modle.bean.other.UserBean;
import com.brarevex.wg.ui.activity.grid.DispatchUserChooseActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * 功能：动态隐患录入
 */
public class DynamicStateRiskEnteringActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Log tag used when checkInfo dumps the built bean as JSON.
     */
    public static final String TAG = "DynamicStateRiskEnteringActivity";
    /**
     * Tapping it calls getLocation again, which stops any earlier client and starts a new fix.
     */
    @ViewInject(id = R.id.loc_tv, needClick = true)
    private TextView loc_tv;  // 重新定位
    /**
     * Shows the copied people's names joined by a full-width comma, or a placeholder when none are
     * kept; the tap opens a chooser that depends on mUnitType and companyList.
     */
    @ViewInject(id = R.id.tv_cc_user, needClick = true)
    private TextView tv_cc_user;
    @ViewInject(id = R.id.view_root, needClick = true)
    private LinearLayout view_root;
    /**
     * Opens the danger type picker; initView hides it when mUnitType is 2, so only other unit
     * types can reach setDangerType.
     */
    @ViewInject(id = R.id.iv_location, needClick = true)
    private ImageView iv_location;
    @ViewInject(id = R.id.tv_my_name)
    private TextView tv_my_name;
    @ViewInject(id = R.id.tv_my_orglevel)
    private TextView tv_my_orglevel;
    /**
     * At submit its displayed text, not commonDangerPos, is turned into riskPointLevel through
     * LevelUtil, and setCommonDangerType colors it by that same value.
     */
    @ViewInject(id = R.id.tv_common_danger_type, needClick = true)
    private TextView tv_common_danger_type;      //一般隐患等级
    /**
     * The wheel position chosen here maps to the bean's dangerLevel in checkInfo: 0 gives 0, 1
     * gives 2, 2 gives 3.
     */
    @ViewInject(id = R.id.tv_common_risk_type, needClick = true)
    private TextView tv_common_risk_type;  //一般隐患等级
    @ViewInject(id = R.id.tv_risk_big_type, needClick = true)
    private TextView tv_risk_big_type;  //隐患大类
    @ViewInject(id = R.id.tv_risk_small_type, needClick = true)
    private TextView tv_risk_small_type;  //隐患小类
    /**
     * Its text is sent unchanged as the bean's dangerPosition.
     */
    @ViewInject(id = R.id.tv_risk_type, needClick = true)
    private TextView tv_risk_type;  //隐患类型
    /**
     * Written by a successful location fix and also by setDangerType, so whichever runs last wins;
     * checkInfo sends its trimmed text as dangerName, falling back to a fixed string when empty.
     */
    @ViewInject(id = R.id.et_location)
    private EditText et_location; // 地点
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;  //说明
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit; // 提交
    /**
     * Starts as the logged-in user's name from initView and is replaced by a chooser result, a bus
     * event or the getZgUser lookup.
     */
    @ViewInject(id = R.id.tv_zg_user, needClick = true)
    private TextView tv_zg_user;
    /**
     * Holds "yyyy-MM-dd 23:59:59" text; setTime parses the date part back out and checkInfo sends
     * the whole text as rectifyTerm.
     */
    @ViewInject(id = R.id.tv_rectify_time, needClick = true)
    private TextView tv_rectify_time; // 整改时间
    /**
     * Holds the photo slots; its offline model flag decides both whether picked photos are
     * accepted without network and whether checkInfo caches or uploads.
     */
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    /**
     * Copied people, cut to the first three entries by both result paths; created in init and
     * serialized into copyFor at submit.
     */
    private ArrayList<SubEnterpriseRecord.People> peopleList;


    private int riskPos = 0; //隐患类型
    private int commonRiskPos = 0; // 一般隐患
    /**
     * Only the wheel's starting selection; the submitted level is read from the text view.
     */
    private int commonDangerPos = 3; // 隐患等级
    private int riskBigPos = 0; // 隐患大类
    /**
     * When dangetType is 1 this stores the short-list position plus 8, so it stays an index in the
     * combined numbering; checkInfo sends it plus one.
     */
    private int riskSmallPos = 0; // 隐患小类

    /**
     * Read from LoginUtil in init and consulted by chooseMedia.
     */
    private boolean canChoosePhoto;
    /**
     * Rectification person id and name; an empty orgUserName is the only check checkInfo makes on
     * them.
     */
    private int orgUserId;
    private String orgUserName = "";
    private LoadingDialog loadingDialog;
    /**
     * Guards against a second submit: set before upload or caching, and reset only when the upload
     * fails, so a failed request can be retried.
     */
    private boolean hasClick = false;
    /**
     * Copied from the login's unitType in initView; 2 selects the grid lists, the dispatch chooser
     * screens and the delayed getZgUser lookup.
     */
    private int mUnitType = 0;
    /**
     * Selection kept for the danger type wheel so it reopens at the last choice.
     */
    private int riskTypePos=0;

    /**
     * Coordinates as strings from the last successful fix; they stay null until then and are sent
     * as they are, while getZgUser returns early when either is empty.
     */
    String latitude;
    String longitude;
    /**
     * Enterprise of the rectification person; seeded from the login in initData and overwritten by
     * each source that sets the rectification person.
     */
    int enterpriseId;


    /**
     * Dialog shown after a failed fix or a denied permission; both versions are non-cancelable, so
     * the user must open settings or leave the screen.
     */
    CommonDialog commonDialog;
    LocationManager locationManager;  //位置服务。
    /**
     * Used in the location listener only to test whether fine location is already granted.
     */
    private RxPermissions rxPermissions;
    private PermissionDescriptionDialog permissionDialog;

    /**
     * Candidate enterprises for choosing people, loaded in initData and purged of invalid entries;
     * stays null if loading fails or returns nothing.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

    /**
     * Turns on offline model only when there is neither Wi-Fi nor 4G and the login allows caching;
     * with network the media view is left unchanged.
     */
    private void checkNet(){
        boolean hasNet = JudgeNetUtil.hasNetWithWiFiOr4G(this);
        if(hasNet){
            return;
        }
        boolean canCache = LoginUtil.isCacheOpen();
        if(canCache){
            img_video.setOffLineModel();
        }
    }

    /**
     * Handles results from the media picker, the rectification and copy choosers and the settings
     * screens. The picker branch is tried first because SmartMediaPicker parses the result itself;
     * other results fall through to the request code checks. Photos go into the slot stored in
     * photoIndex by chooseMedia.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择照片
        List<String> imgPathList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        // Only the first picked path is used, for the slot chosen earlier.
        if (imgPathList != null && imgPathList.size() > 0) {
            String path = imgPathList.get(0);
            boolean hasNet = JudgeNetUtil.hasNet(this);
            // Without network a photo is rejected with a toast unless offline model is on.
            if(!hasNet && !img_video.isOffLineModel()){
                DebugUtil.toast("请检查网络~");
            }else{
                // The flag passed is true here and false in the request code 0 branch; otherwise
                // both branches apply the same network check.
                img_video.setLocalImgByIndex(photoIndex,path,true);
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> resultList = data.getStringArrayListExtra("result");
            String s = resultList.get(0);
            boolean hasNet = JudgeNetUtil.hasNet(this);
            if(!hasNet && !img_video.isOffLineModel()){
                DebugUtil.toast("请检查网络~");
            }else{
                img_video.setLocalImgByIndex(photoIndex,s,false);
            }
        } else if (requestCode == 100 && resultCode == 101) { // 指定整改人
            if (data != null) {
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                orgUserName = bean.userName + "";
                orgUserId = bean.id;
                enterpriseId = bean.enterpriseId;
                tv_zg_user.setText(orgUserName);
            }
        } else if (requestCode == 110 && resultCode == 101) { // 抄送人
            if (data != null) {
                ArrayList<SubEnterpriseRecord.People> list = data.getParcelableArrayListExtra("people");
                // The old selection is cleared first so the result replaces it rather than adding
                // to it; beyond three only the first three are kept, so five returned people keep
                // the first three and show a toast.
                peopleList.clear();
                if (list.size() > 3) {
                    DebugUtil.toast("抄送人最多选择三人");
                    for (int i = 0; i < 3; i++) {
                        peopleList.add(list.get(i));
                    }
                } else {
                    peopleList.addAll(list);
                }
                // Joins names with a full-width comma and then removes the trailing one; for A and
                // B the text becomes "A，B". An empty list leaves the buffer empty, so the
                // placeholder text is shown instead.
                StringBuffer stringBuffer = new StringBuffer();
                for (SubEnterpriseRecord.People people : peopleList) {
                    stringBuffer.append(people.peopleName);
                    stringBuffer.append("，");
                }
                if (stringBuffer.length() > 0) {
                    stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                    tv_cc_user.setText(stringBuffer.toString());
                }else{
                    tv_cc_user.setText("请选择抄送人");
                }
            }
        }else if(requestCode==10086){
            getLocation();
        }

    }

    /**
     * Dispatches taps on the views marked needClick; most cases open a wheel dialog seeded with
     * the stored position, whose callback writes the new position and text back through one of the
     * set methods.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_location:
                // Hides the keyboard raised by the place field before the bottom wheel opens.
                hidenSoft(et_location);
                new WheelViewBottomDialog(this, Config.DANGER_TYPE_LIST, riskTypePos, (position, str) -> setDangerType(position, str)).show();
                break;
            case R.id.loc_tv:
                getLocation();
                break;
            case R.id.tv_commit: {
                // Submission goes through a confirmation dialog; checkInfo runs only from its
                // confirm callback.
                CommonDialog dialog = new CommonDialog(this, "提示", "为便于整改单位获取卫星定位信息，请确认报送地点与隐患所处位置一致", "确认", "取消", () -> checkInfo());
                dialog.show();
            }
            break;
            case R.id.view_root:
                KeyBoardUtil.dismissSoftKeyboard(this);
                break;
            case R.id.tv_common_danger_type: {
                WheelViewBottomDialog dialog00 = new WheelViewBottomDialog(this, Config.COMMON_DANGER_LIST, commonDangerPos, (position, str) -> setCommonDangerType(position, str));
                dialog00.show();
            }
            break;
            case R.id.tv_common_risk_type: {
                WheelViewBottomDialog dialog = null;
                // Unit type 2 takes the grid list of common risk types, others the normal list;
                // both share commonRiskPos.
                if (mUnitType == 2) {
                    dialog = new WheelViewBottomDialog(this, Config.COMMON_RISK_LIST_GRID1, commonRiskPos, (position, str) -> setCommonRiskType(position,str));
                } else {
                    dialog = new WheelViewBottomDialog(this, Config.COMMON_RISK_LIST, commonRiskPos, (position, str) -> setCommonRiskType(position,str));
                }
                dialog.show();
            }
            break;
            case R.id.tv_risk_big_type: {
                // Same choice of grid or normal list, with riskBigPos shared between them.
                List<String> list = mUnitType == 2 ? Config.RISK_BIG_TYPE_LIST_GRID : Config.RISK_BIG_TYPE_LIST;
                WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, list, riskBigPos, (position, str) -> setRiskBigType(position,str));
                dialog.show();
            }
            break;
            case R.id.tv_risk_small_type: {
                List<String> list;
                WheelViewBottomDialog dialog = null;
                int showPos=riskSmallPos;
                if (mUnitType == 2) {
                    list = Config.RISK_SMALL_TYPE_LIST_GRID;
                    dialog = new WheelViewBottomDialog(this, list, riskSmallPos, (position, str) -> setRiskSmallType(position,str));
                } else {
                    // In the non-grid case a dangetType of 1 shows the shorter list and moves the
                    // stored position back by 8 to index into it; with riskSmallPos 8 the wheel
                    // opens at 0.
                    if (dangetType == 1) {
                        list = Config.RISK_SMALL_TYPE_LIST_THREE;
                        showPos=riskSmallPos-8;
                        dialog = new WheelViewBottomDialog(this, list, showPos, (position, str) -> setRiskSmallType(position,str));
                    } else {
                        list = Config.RISK_SMALL_TYPE_LIST;
                        dialog = new WheelViewBottomDialog(this, list, showPos, (position, str) -> setRiskSmallType(position,str));
                    }
                }
                dialog.show();
            }
            break;
            case R.id.tv_risk_type: {
                WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, Config.DANGER_NAME_LIST, riskPos, (position, str) -> setRiskType(position,str));
                dialog.show();
            }
            break;
            case R.id.tv_rectify_time: {
                setTime();
            }
            break;
            case R.id.tv_zg_user: {
                // For unit type 2 the chooser is started without awaiting a result; the
                // DiapatchUserLog bus handler below writes the same fields.
                if (mUnitType == 2) {
                    Intent intent = new Intent(this, DispatchUserChooseActivity.class);
                    intent.putExtra("chooseType", "1");
                    startActivity(intent);
                    IntentUtil.startAnim(this);
                } else {
                    // Other unit types pick from companyList through getSubCompany, which does
                    // nothing while the list is null or empty.
                    getSubCompany();
                }
            }
            break;
            case R.id.tv_cc_user: {
                if (mUnitType == 2) {
                    Intent intent = new Intent(this, DispatchUserChooseActivity.class);
                    intent.putParcelableArrayListExtra("people", peopleList);
                    intent.putExtra("chooseType", "2");
                    startActivity(intent);
                    IntentUtil.startAnim(this);
                } else {
                    // Exactly one enterprise goes straight to its people chooser; otherwise,
                    // including when companyList is null or empty, the company list chooser opens.
                    // Both return under request code 110.
                    if(companyList!=null&&companyList.size()==1){
                        Intent intent = new Intent(this, GetDynamicUpLoadUserChooseActivity.class);
                        intent.putExtra("enterpriseId", "" + companyList.get(0).subEnterId);
                        intent.putExtra("enterpriseName", companyList.get(0).subEnterName);
                        intent.putParcelableArrayListExtra("people", peopleList);
                        startActivityForResult(intent, 110);
                        IntentUtil.startAnim(this);
                    }else{
                        Intent intent = new Intent(this, CompanyListUserChooseActivity.class);
                        intent.putParcelableArrayListExtra("companyList", companyList);
                        intent.putParcelableArrayListExtra("people", peopleList);
                        startActivityForResult(intent, 110);
                        IntentUtil.startAnim(this);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * The wheel reports positions within the list it showed; when dangetType is 1 that list is the
     * shorter one, so 8 is added back. Picking position 2 there stores 10, which checkInfo sends
     * as 11.
     */
    private void setRiskSmallType(int position, String str){
        if (dangetType == 1) {
            riskSmallPos = position + 8;
        } else {
            riskSmallPos = position;
        }
        tv_risk_small_type.setText(str);
    }

    /**
     * Stores the big type position, which checkInfo sends unchanged as classify.
     */
    private void setRiskBigType(int position, String str){
        riskBigPos = position;
        tv_risk_big_type.setText(str);
    }

    /**
     * Stores the risk type position only for reopening the wheel; the bean takes the text instead.
     */
    private void setRiskType(int position, String str){
        riskPos = position;
        tv_risk_type.setText(str);
    }

    /**
     * Selecting position 2 also forces the small type to the last entry of the normal small type
     * list unless dangetType is 1; with a list of ten entries riskSmallPos becomes 9 and the label
     * shows that entry.
     */
    private void setCommonRiskType(int position, String str){
        commonRiskPos = position;
        tv_common_risk_type.setText(str);
        if (commonRiskPos == 2) {
            if (dangetType != 1) { // 没有选择三违
                List<String> list = Config.RISK_SMALL_TYPE_LIST;
                riskSmallPos = list.size() - 1;
                tv_risk_small_type.setText(list.get(riskSmallPos));
            }
        }
    }

    /**
     * Colors the level text by LevelUtil's number for it: 1 red, 2 orange, 3 yellow, anything else
     * blue. The same number becomes riskPointLevel at submit.
     */
    private void setCommonDangerType(int position, String str){
        commonDangerPos = position;
        tv_common_danger_type.setText(str);
        if(LevelUtil.getDangerLmToNumType(str)==1) {
            tv_common_danger_type.setTextColor(getResources().getColor(R.color.common_main_red));
        }else if(LevelUtil.getDangerLmToNumType(str)==2){
            tv_common_danger_type.setTextColor(getResources().getColor(R.color.cl_orange));
        }else if(LevelUtil.getDangerLmToNumType(str)==3){
            tv_common_danger_type.setTextColor(getResources().getColor(R.color.cl_yellow));
        } else {
            tv_common_danger_type.setTextColor(getResources().getColor(R.color.common_main_blue));
        }
    }

    /**
     * Applies a danger type choice: the matching option sets dangetType to 1 and presets the small
     * type to combined position 8 with its label, while any other option resets dangetType to 0
     * without touching the small type. The chosen text also replaces the place field, with the
     * cursor moved to its end.
     */
    private void setDangerType(int position, String str){
        riskTypePos=position;
        if ("三违登记".equals(str)) {
            dangetType = 1;
            riskSmallPos = 8;
            tv_risk_small_type.setText("违章作业");
        } else {
            dangetType = 0;
        }
        et_location.setText(str);
        et_location.setSelection(et_location.getText().toString().length());
    }

    /**
     * Also decides which small type list is shown and whether positions are offset by 8.
     */
    private int dangetType = 0;//是不是三违

    /**
     * Reopens the calendar at the current deadline: the text before the first space is split on
     * dashes into year, month and day parts for showCalendarDialog. The callback month is
     * zero-based, so 1 is added, and single digits are padded; month index 8 and day 5 become "09"
     * and "05". The time part is always set to end of day.
     */
    @SuppressLint("SetTextI18n")
    private void setTime() {
        String str = tv_rectify_time.getText().toString().split(" ")[0];
        String[] timeStr = str.split("-");
        showCalendarDialog(timeStr,true,(view, year, month, dayOfMonth) -> {
                String m = String.valueOf(month + 1);
                if (m.length() == 1) {
                    m = "0" + m;
                }
                String d = String.valueOf(dayOfMonth);
                if (d.length() == 1) {
                    d = "0" + d;
                }
                String timeStr1 = year + "-" + m + "-" + d;
                timeStr1 = timeStr1 + " 23:59:59";
                tv_rectify_time.setText(timeStr1);
        });

    }


    /**
     * Slot index passed from the media view; kept so onActivityResult can put the returned photo
     * in the same slot.
     */
    private int photoIndex=0;
    /**
     * Opens the camera picker for the given slot; slot 0 also sets the maximum selectable videos
     * to 0, while other slots leave the picker's video setting at its default.
     */
    private void chooseMedia(int index) {
        photoIndex=index;
        if(canChoosePhoto){
            if(index==0){
                SmartMediaPicker.Builder mediaPickConfig = SmartMediaPicker.builder(this);
                mediaPickConfig.withMediaPickerType(MediaPickerEnum.CAMERA);
                mediaPickConfig.withMaxVideoSelectable(0);
                mediaPickConfig.build().show();
            }else {
                SmartMediaPicker.Builder mediaPickConfig = SmartMediaPicker.builder(this);
                mediaPickConfig.withMediaPickerType(MediaPickerEnum.CAMERA);
                mediaPickConfig.build().show();
            }
        }else{
            if(index==0){
                SmartMediaPicker.Builder mediaPickConfig = SmartMediaPicker.builder(this);
                mediaPickConfig.withMediaPickerType(MediaPickerEnum.CAMERA);
                mediaPickConfig.withMaxVideoSelectable(0);
                mediaPickConfig.build().show();
            }else {
                SmartMediaPicker.Builder mediaPickConfig = SmartMediaPicker.builder(this);
                mediaPickConfig.withMediaPickerType(MediaPickerEnum.CAMERA);
                mediaPickConfig.build().show();
            }
        }

    }

    /**
     * Shows the tapped media URL in the gallery, passing the media view along.
     */
    private void openGallery(String url) {
        GalleryUtil.toGallery(this, url, img_video);
    }


    /**
     * Validates the form, builds the upload bean and either posts it or caches it. Checks run in
     * order: logged-in user, description, at least one photo, rectification person; the first
     * failure shows a toast and returns without touching hasClick.
     */
    private void checkInfo() {
        // 验证登录信息
        LoginRecord.object login = LoginUtil.getUserInfo();
        if (login == null) {
            DebugUtil.toast("网络异常！");
            return;
        }
        // An empty place text is replaced by a fixed default name rather than blocking the submit.
        String dangerName=et_location.getText().toString().trim();
        if(TextUtils.isEmpty(dangerName)){
            dangerName="随手拍";
        }
        String desc = et_desc.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            DebugUtil.toast("请输入描述！");
            return;
        }
        // The same list is checked for photos, serialized as dangerPhoto and, offline, walked to
        // store one file row per non-empty path.
        List<String> localUploadList = img_video.getLocalUploadList();
        if(!hasPhoto(localUploadList)){
            DebugUtil.toast("请上传现场照片！");
            return;
        }


        if(TextUtils.isEmpty(orgUserName)){
            DebugUtil.toast("请选择整改人！");
            return;
        }

        // 隐患等级
        int danger = 0;
        // Maps the common risk position to the sent level: 0 to 0, 1 to 2, 2 to 3; any other
        // position keeps the initial 0.
        if (commonRiskPos == 0) {
            danger = 0; //一般隐患
        } else if (commonRiskPos == 1) {
            danger = 2;
        } else if (commonRiskPos == 2) {
            danger = 3;
        }

        String riskPhotoStr = GsonUtil.getGson().toJson(localUploadList);

        // Uses the shown level text rather than commonDangerPos, so the value follows whatever
        // setCommonDangerType last displayed.
        int riskLevelInt = LevelUtil.getDangerLmToNumType(tv_common_danger_type.getText().toString());
        String riskType = tv_risk_type.getText().toString();//隐患类型
        String desc1 = desc;//说明
        int bigClass = riskBigPos;  //隐患大类
        // Sent as position plus one; combined position 8 from a danger type choice goes out as 9.
        int smallClass = riskSmallPos + 1; //隐患小类
        String riskLongTime = tv_rectify_time.getText().toString(); //整改限期


        String dispatchOrgUserName = orgUserName;
        int dispatchOrgUserId = orgUserId;

        String dispatchTime = DateUtil.getNowTime();
        //登录用户信息
        int id = login.id;
        // The inspection flag is 1 only for a login whose enterpriseId is 0.
        int isMonitor = 1;
        if (login.enterpriseId != 0) {
            isMonitor = 0;
        }
        String dispatchName = login.userName + "";

        DynamicUploadParamBean bean = new DynamicUploadParamBean();
        bean.dangerName = dangerName;
        bean.dangerPosition = riskType;
        bean.dangerLevel = danger;
        bean.dangerPhoto = riskPhotoStr;
        bean.dangerDesc = desc1;
        bean.riskPointLevel = riskLevelInt;
        bean.classify = bigClass;
        bean.subClassify = smallClass;
        bean.rectifyTerm = riskLongTime;
        bean.rectifyUserId = dispatchOrgUserId;
        bean.rectifyUserName = dispatchOrgUserName;
        bean.discoverTime = dispatchTime;
        bean.discoverUserId = id;
        bean.discoverUserName = dispatchName;
        bean.isMonitorInspect = isMonitor;
        bean.enterpriseId = enterpriseId;
        // Each record built here is sent with rectifyState 1.
        bean.rectifyState = 1;
        bean.latitude = latitude;
        bean.longitude = longitude;
        // Copied people are sent as a JSON array of id and name pairs; an empty list gives an
        // empty array.
        List<UserBean> list = new ArrayList<>();
        for (int i = 0; i < peopleList.size(); i++) {
            UserBean ub = new UserBean();
            ub.id = peopleList.get(i).peopleId;
            ub.userName = peopleList.get(i).peopleName;
            list.add(ub);
        }
        String copyStr = GsonUtil.getGson().toJson(list);
        bean.copyFor = copyStr;

        DebugUtil.logTest(TAG, "bean=" + GsonUtil.getGson().toJson(bean));

        // Once hasClick is set a repeated confirm does nothing; the flag is cleared only by a
        // failed upload.
        if (!hasClick) {
            hasClick = true;
            if (!img_video.isOffLineModel()) {
                upload(bean);
            } else {
                // Offline, the bean row is inserted first because its returned key links each
                // cached file row to it.
                DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
                long toFileId = daoSession.getDynamicUploadParamBeanDao().insert(bean);
                AbstractDao<FileUploadBean, Long> abstractDao = daoSession.getFileUploadBeanDao();
                for (String url : localUploadList) {
                    if (!TextUtils.isEmpty(url)) {
                        FileUploadBean mFileUploadBean = new FileUploadBean();
                        // The key is left null for a new row, and only the local path is recorded,
                        // with netUrl empty.
                        mFileUploadBean._id = null;
                        mFileUploadBean.localUrl = url;
                        mFileUploadBean.netUrl = "";
                        mFileUploadBean.setToFileId1(toFileId);
                        abstractDao.insert(mFileUploadBean);
                    }
                }
                // Caching counts as done, so the screen closes without waiting for network.
                DebugUtil.toast("数据已经换缓存~");
                finish();
            }
        }
    }

    /**
     * Returns true when any of the first three entries is non-empty; a null list counts as no
     * photo. For "", "a.jpg", "" it returns true.
     */
    private boolean hasPhoto(List<String> list){
        if(list==null){
            return false;
        }

        if(TextUtils.isEmpty(list.get(0))){
            if(TextUtils.isEmpty(list.get(1))){
                if(TextUtils.isEmpty(list.get(2))){
                    return false;
                }else{
                    return true;
                }
            }else{
                return true;
            }
        }else{
            return true;
        }
    }

    /**
     * Posts the bean with the loading dialog shown. Success means a non-null reply with code 1,
     * which closes the screen; any other reply or an error dismisses the dialog and clears
     * hasClick so the user can submit again.
     */
    private void upload(DynamicUploadParamBean bean) {
        loadingDialog.show();
        HttpUtil.getInstance().upLoadRisk(bean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<UpLoadRiskRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onSuccess(UpLoadRiskRecord single) {
                loadingDialog.dismiss();
                if (single != null && single.code == 1) {
                    DebugUtil.toast("录入成功~");
                    finish();

                } else {
                    DebugUtil.toast("网络异常~");
                    hasClick = false;
                }
            }
            @Override
            public void onError(Throwable error) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
                hasClick = false;
            }
        });
    }

    /**
     * Runs getZgUser when the delayed message from initView arrives, two seconds after the view is
     * set up; if no fix has filled the coordinates by then, getZgUser returns without a request.
     * onDestroy removes pending messages.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getZgUser();
        }
    };

    /**
     * Kept so a new fix and onDestroy can stop the running client.
     */
    public LocationClient mLocationClient = null;


    /**
     * With one enterprise the people chooser opens directly; with more, the company list screen
     * opens first. Both return under request code 100, handled in onActivityResult.
     */
    private void getSubCompany() {
        if (companyList != null && companyList.size() > 0) {
            if (companyList.size() == 1) {
                toOrgList(companyList.get(0));
            } else {
                // 跳转到企业
                Intent intent = new Intent(this, CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent, 100);
                IntentUtil.startAnim(this);
            }
        }
    }

    /**
     * 企业组织人选择
     */
    private void toOrgList(SubEnterpriseRecord.ObjectBean bean) {
        // Request code 100 routes the chosen person to the rectification branch of
        // onActivityResult.
        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", "" + bean.subEnterId);
        intent.putExtra("enterpriseName", bean.subEnterName);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(this);
    }

    /**
     * Starts a new location client on each call: privacy consent is set before construction, a
     * previous client is stopped, and the listener fills place text and coordinates or leads the
     * user to settings or the permission request. Callers are initView, loc_tv, the settings
     * return and a granted permission.
     */
    public void getLocation() {
        LocationClient.setAgreePrivacy(true);   //隐私合规接口成功后方可继续
        // Stopping first keeps an older client from delivering fixes alongside the new one.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        try {
            mLocationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mLocationClient != null) {
            LocationClientOption option = new LocationClientOption();
            // High accuracy with bd09ll coordinates; the address and location description flags
            // are set because the listener builds the place text from both.
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            mLocationClient.setLocOption(option);

            BDAbstractLocationListener listener = new BDAbstractLocationListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    int locType = bdLocation.getLocType();
                    if(locType==61||locType==161){  // GPS 或网络定位成功

                        // Joins province, city, district, street and street number without
                        // separators, then two spaces and the location description.
                        String location = bdLocation.getAddress().province +
                                bdLocation.getAddress().city +
                                bdLocation.getAddress().district +
                                bdLocation.getAddress().street +
                                bdLocation.getAddress().streetNumber+"  "+bdLocation.getLocationDescribe();
                        et_location.setText(location);
                        // Stored as strings by concatenation, the form the bean and getZgUser
                        // take.
                        latitude = bdLocation.getLatitude() + "";
                        longitude = bdLocation.getLongitude() + "";
                    } else{
                        // A failed fix with GPS off sends the user to the location settings. With
                        // GPS on and the permission missing, the permission is requested.
                        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); // true 打开
                        if(!gpsProvider){  //没有打开GPS
                            // The confirm button opens system location settings under request code
                            // 10086; the back button finishes the screen.
                            commonDialog = new CommonDialog(DynamicStateRiskEnteringActivity.this, "提示", "未获取到位置信息，请重新获取", "重新获取", "返回", new CommonDialog.OnOKCancelListener() {
                                @Override
                                public void ok() {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, 10086);
                                }

                                @Override
                                public void cancel() {
                                    finish();
                                }
                            });
                            commonDialog.setCancelable(false);
                            commonDialog.show();
                        }else if(rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
                            DebugUtil.toast("未获取到位置信息，请重新获取");
                        }else{
                            // The explanation dialog stays on screen while the system request runs
                            // and is dismissed in handlePermissionResult.
                            permissionDialog = new PermissionDescriptionDialog(DynamicStateRiskEnteringActivity.this, getResources().getString(R.string.location_permission), getResources().getString(R.string.location_permission_content));
                            permissionDialog.show();
                            requestPermission();
                        }
                    }
                }
            };
            mLocationClient.registerLocationListener(listener);
            mLocationClient.start();
        }
    }

    /**
     * Requests fine location and passes each result to handlePermissionResult.
     */
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    handlePermissionResult(permission);
                });
    }

    /**
     * A denial replaces the explanation dialog with a non-cancelable one offering the app details
     * settings under request code 10086 or leaving the screen; a grant dismisses the explanation
     * and runs getLocation again.
     */
    private void handlePermissionResult(Permission permission) throws Exception {
        if(!permission.granted){
            permissionDialog.dismiss();
            commonDialog = new CommonDialog(this, "提示", "未获取到位置信息，请重新获取", "重新获取", "返回", new CommonDialog.OnOKCancelListener() {
                @Override
                public void ok() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The settings page opened is the details page of the com.brarevex.wg package.
                    Uri uri = Uri.fromParts("package", "com.brarevex.wg", null);
                    intent.setData(uri);
                    startActivityForResult(intent,10086);
                }

                @Override
                public void cancel() {
                    finish();
                }
            });
            commonDialog.setCancelable(false);
            commonDialog.show();
        } else{
            permissionDialog.dismiss();
            getLocation();
        }
    }

    /**
     * Looks up a rectification person for the current area and coordinates. The first six
     * characters of the login's areaCode form the code; shorter codes or missing coordinates end
     * the call with no request. A twelve-digit areaCode sends only its first six digits.
     */
    private void getZgUser() {
        String areaCode = LoginUtil.getUserInfo().areaCode;
        if (areaCode.length() < 6) {
            return;
        }
        String code = areaCode.substring(0, 6);
        if(TextUtils.isEmpty(latitude)||TextUtils.isEmpty(longitude)){
            return;
        }
        // Longitude is passed before latitude.
        HttpUtil.getInstance().getZgUser(code, longitude, latitude).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<DispatchUserBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onSuccess(DispatchUserBean single) {
                if (single != null && single.code == 1) {
                    DispatchUserBean.DisUserBean bean = single.object;
                    if (bean != null) {
                        // The reply replaces the rectification person only when name, user id and
                        // record id are all non-empty; otherwise, and on error, the values set in
                        // initView stay.
                        if (!TextUtils.isEmpty(bean.getRectifyUserName()) &&
                                !TextUtils.isEmpty(bean.getRectifyUserId()) &&
                                !TextUtils.isEmpty(bean.getId())) {
                            orgUserName = bean.getRectifyUserName();
                            // Ids arrive as strings and are parsed to int.
                            orgUserId = Integer.valueOf(bean.getRectifyUserId());
                            enterpriseId = Integer.valueOf(bean.getId());
                            String tmp = orgUserName;
                            // The label gets the enterprise name and a dash in front when present,
                            // while orgUserName itself keeps only the person's name.
                            if (!TextUtils.isEmpty(bean.getEnterpriseName())) {
                                tmp = bean.getEnterpriseName() + "-" + orgUserName;
                            }
                            tv_zg_user.setText(tmp);
                        }
                    }
                }
            }
            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Sets up state later steps use: the loading dialog for upload, the offline decision, a fresh
     * peopleList, the LocationManager and RxPermissions read by the location listener, and bus
     * registration paired with unregistering in onDestroy.
     */
    @Override
    public void init() {
        setTitleStr("动态隐患录入");
        loadingDialog = new LoadingDialog(this, -1, null);
        canChoosePhoto = LoginUtil.canChoosePhoto();
        checkNet();
        hasClick = false;
        peopleList = new ArrayList<>();
        locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        rxPermissions = new RxPermissions(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Seeds enterpriseId from the login and loads candidate enterprises: without network from the
     * cached list in LoginUtil, with network from the server. Either result is stored in
     * companyList and filtered.
     */
    @Override
    public void initData() {
        enterpriseId=LoginUtil.getUserInfo().enterpriseId;
        boolean hasNet = JudgeNetUtil.hasNet(this);
        if (!hasNet) {
            // 没有网络
            ArrayList<SubEnterpriseRecord.ObjectBean> list = LoginUtil.getEnterprises();
            if (list != null && list.size() > 0) {
                companyList = list;
                filterCompanyList();
            }
        } else {
            // Passes the login's enterpriseId as a string and a fixed "1" argument; each reply
            // entry's id and name are copied into the bean type used by the choosers.
            HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId + "", "1").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                @Override
                public void onSuccess(SubEnterpriseAllRecord record) {
                    if (record != null) {
                        if (record.code == 1) {
                            if (record.object != null && record.object.size() > 0) {
                                ArrayList<SubEnterpriseRecord.ObjectBean> list = new ArrayList<>();
                                for (SubEnterpriseAllRecord.ObjectBean one : record.object) {
                                    SubEnterpriseRecord.ObjectBean ob = new SubEnterpriseRecord.ObjectBean();
                                    ob.subEnterId = one.id;
                                    ob.subEnterName = one.name;
                                    list.add(ob);
                                }
                                companyList = list;
                                filterCompanyList();
                            }
                        }
                    }
                }
                // A failure leaves companyList null, so non-grid rectification choice does nothing
                // and copy choice opens the list chooser without companies.
                @Override
                public void onError(Throwable error) {
                    // 获取组织信息失败
                }
            });
        }
    }

    /**
     * Removes null entries and entries with an empty name or an id of 0, using the iterator's
     * remove so the list can change during the walk. Ids 5, 0 and 7 with names keep 5 and 7.
     */
    private void filterCompanyList(){
        Iterator<SubEnterpriseRecord.ObjectBean> iterator = companyList.iterator();
        while (iterator.hasNext()) {
            SubEnterpriseRecord.ObjectBean next = iterator.next();
            if (next != null && !TextUtils.isEmpty(next.subEnterName) && next.subEnterId != 0) {
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * Fills the user header, defaults the rectification person to the logged-in user, sets the
     * default deadline and first category labels by unit type, wires the media view callbacks and
     * starts the first location fix.
     */
    @Override
    public void initView() {
        et_location.setSelection(et_location.getText().toString().length());
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo != null) {
            tv_my_name.setText(userInfo.userName);
            // Unit type 2 shows no level; other types map orgLevel 1 to 5 to named levels, and any
            // other value shows the post level.
            if (userInfo.unitType == 2) {
                tv_my_orglevel.setText("");
            } else {
                int orgLevel = userInfo.orgLevel;
                String level = "";
                if (orgLevel == 1) { // 公司级
                    level = "公司级";
                } else if (orgLevel == 2) { // 分管级
                    level = "分管级";
                } else if (orgLevel == 3) { // 部门级
                    level = "部门级";
                } else if (orgLevel == 4) { // 车间级
                    level = "车间级";
                } else if (orgLevel == 5) { // 班组级
                    level = "班组级";
                } else {
                    level = "岗位级";
                }
                tv_my_orglevel.setText("----" + level);
            }
            // The logged-in user is the default rectification person, so checkInfo's name check
            // passes unless the login has no name.
            tv_zg_user.setText(userInfo.userName);
            orgUserName = userInfo.userName;
            orgUserId = userInfo.id;
            mUnitType = userInfo.unitType;
        }
        // Only unit type 2 schedules the coordinate-based lookup.
        if (mUnitType == 2) {
            mHandler.sendEmptyMessageDelayed(0, 2000);
        }
        // The default deadline date comes from DateUtil, with getDelayDayFiveYMD used for unit
        // type 2, and the time part fixed at end of day.
        String timeStr = DateUtil.getDelayDayYMD();
        timeStr = timeStr + " 23:59:59";
        if (mUnitType == 2) {
            timeStr = DateUtil.getDelayDayFiveYMD();
            timeStr = timeStr + " 23:59:59";
        }
        tv_rectify_time.setText(timeStr);

        // Labels show entry 0 of the list matching the unit type, which agrees with the initial
        // positions of 0.
        if (mUnitType == 2) {
            tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST_GRID.get(0));
            tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST_GRID.get(0));
            iv_location.setVisibility(View.GONE);
        } else {
            tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST.get(0));
            tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST.get(0));
            iv_location.setVisibility(View.VISIBLE);
        }

        // The media view calls back with a slot index to pick media and with a URL to preview it.
        img_video.setLocalPick(this, "动态隐患录入", index -> chooseMedia(index),url -> openGallery(url));
        //开始定位
        getLocation();
    }

    /**
     * Unregisters from the bus, drops a pending delayed lookup so getZgUser cannot run after
     * destruction, and stops the location client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if(mLocationClient!=null){
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    /**
     * Selects the white theme and the layout used by BaseActivity.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.dynamic_state_risk_entering_activity;
    }

    /**
     * Receives the dispatch chooser's single choice: the shown name, plus id and enterprise id
     * parsed from strings, become the rectification person.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserLog event) {
        if (event == null) {
            return;
        }
        orgUserName = event.logBean.getShowName() + "";
        orgUserId = Integer.valueOf(event.logBean.getId());
        enterpriseId = Integer.valueOf(event.logBean.getEnterpriseId());
        tv_zg_user.setText(orgUserName);
    }

    /**
     * Receives the dispatch chooser's list of copied people and applies the same three-person
     * limit and name joining as the copy result in onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserListLog event) {
        if (event == null) {
            return;
        }
        ArrayList<SubEnterpriseRecord.People> list = event.list;
        peopleList.clear();
        if (list.size() > 3) {
            DebugUtil.toast("抄送人最多选择三人");
            for (int i = 0; i < 3; i++) {
                peopleList.add(list.get(i));
            }
        } else {
            peopleList.addAll(list);
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (SubEnterpriseRecord.People people : peopleList) {
            stringBuffer.append(people.peopleName);
            stringBuffer.append("，");
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            tv_cc_user.setText(stringBuffer.toString());
        }else{
            tv_cc_user.setText("请选择抄送人");
        }
    }
}
