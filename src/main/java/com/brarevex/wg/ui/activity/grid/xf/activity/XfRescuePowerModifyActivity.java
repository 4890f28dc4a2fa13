/*
 * Edits an existing rescue-force record: it loads the record whose id arrives in the Intent, fills
 * the form, and lets the user change the area, unit type, contacts, location, personnel rows and
 * equipment before posting the whole record back. init starts the detail request and the town-list
 * request side by side. setView then sets id, qrCode, the area codes and the coordinates, and it
 * is the only place where the two RecyclerView adapters are created. Area codes run from county
 * (areaLevel3) to town (areaLevel4) to village (areaLevel5), and areaType tells queryNextArea
 * which list a response fills. A Baidu LocationClient starts once the location permission is held
 * and replaces the address text and coordinates. The commit button checks the required text fields
 * in order, and sumbit closes the screen when the server returns code 1.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.xf.CompanyRescueEquipmentBean;
import com.brarevex.wg.modle.bean.xf.CompanyRescuePersonBean;
import com.brarevex.wg.modle.bean.xf.XfRescueAddBean;
import com.brarevex.wg.modle.bean.xf.XfRescueDetailBean;
import com.brarevex.wg.modle.bean.xf.XfUnitAreaBean;
import com.brarevex.wg.modle.bean.xf.XfUnitNextAreaBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfEquipmentAddAdapter;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfResumeAddAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.dialog.XfRescueDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import me.bzcoder.mediapicker.SmartMediaPicker;

/**
 * Serves as the click handler for views injected with needClick, as the XfRescueDialog callbacks
 * (imgVideoClick, ok) and as the personnel adapter's itemClick receiver, so every edit goes
 * through this one object.
 */
public class XfRescuePowerModifyActivity extends BaseActivity implements View.OnClickListener, XfRescueDialog.ImgVideoClick, XfRescueDialog.OnOKCancelListener, XfResumeAddAdapter.ItemClick {
    @ViewInject(id = R.id.country_tv)
    private TextView country_tv;
    @ViewInject(id = R.id.town_tv, needClick = true)
    private TextView town_tv;
    @ViewInject(id = R.id.village_tv, needClick = true)
    private TextView village_tv;
    @ViewInject(id = R.id.dwlx_tv, needClick = true)
    private TextView dwlx_tv;
    @ViewInject(id = R.id.dwmc_edt)
    private TextView dwmc_edt;
    @ViewInject(id = R.id.dwlxr_edt)
    private EditText dwlxr_edt;
    @ViewInject(id = R.id.lxrhm_edt)
    private EditText lxrhm_edt;
    @ViewInject(id = R.id.dwry_rv)
    private RecyclerView dwry_rv;
    @ViewInject(id = R.id.xfsb_rv)
    private RecyclerView xfsb_rv;
    @ViewInject(id = R.id.dwwz_edt)
    private EditText dwwz_edt;
    @ViewInject(id = R.id.add_cv, needClick = true)
    private CardView add_cv;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;
    @ViewInject(id = R.id.loc_ll)
    private LinearLayout loc_ll;


    /**
     * img_video and icPos record which media layout and which slot the last picker request came
     * from, so onActivityResult knows where to place the picked file.
     */
    private ImgVideoLayout img_video;
    private XfResumeAddAdapter resumeAdapter;
    private XfEquipmentAddAdapter equipmentAdapter;
    private int icPos;
    /**
     * Id of the record to load, read from the "id" Intent extra; it is 0 when the extra is
     * missing.
     */
    private int detailId;
    private CommonDialog commonDialog;
    /**
     * Starts at 1 so the first queryNextArea response fills the town lists. onTownSelected
     * switches it to 2 so later responses fill the village lists.
     */
    private int areaType = 1;//1区县，2镇街

    /**
     * Backing list of the personnel adapter. It is changed in place by setView and itemClick, and
     * sumbit sends it as it is.
     */
    private List<CompanyRescuePersonBean> ryDatas = new ArrayList<>();
    private List<CompanyRescueEquipmentBean> equipmentDatas = new ArrayList<>();
    /**
     * Labels shown in the unit-type wheel. sumbit maps the two known labels to company type codes
     * 1 and 2.
     */
    private List<String> types = new ArrayList<>();
    /**
     * Equipment type names handed to XfRescueDialog. ok maps them back to the type strings "1" to
     * "3".
     */
    private List<String> equipments = new ArrayList<>();

    /**
     * Server id of the loaded record. It stays 0 until setView runs, and both checkName and sumbit
     * send it.
     */
    private int id;
    private String qrCode = "";
    /**
     * Parent code for queryNextArea. It starts as the user's county code, so the first query lists
     * towns, and onTownSelected later sets it to the chosen town's code.
     */
    private String areaLevel;
    private String areaLevel3;
    private String areaLevel4;
    private String areaLevel5;

    //startLocation
    private boolean first = true;
    /**
     * Coordinates kept as strings. setView fills them from the stored pair, and each location fix
     * overwrites them.
     */
    private String latitude;
    private String longitude;
    public LocationClient mLocationClient = null;
    private PermissionDescriptionDialog permissionDialog;
    //endLocation

    @Override
    public void setThemeAndLayoutId() {
        // Reuses the layout of the add screen; this screen only fills it differently and sends an
        // update.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_xf_rescue_add;
    }

    /**
     * Starts locating at once if the permission is already held. Otherwise it shows an explanation
     * dialog and asks for the permission; requestPermission closes that dialog and checks the
     * permission again before calling initBd.
     */
    private void checkBdPermission() {
        if (PermissionUtils.getLocationPermission(this)) {
            initBd();
        } else {
            permissionDialog = new PermissionDescriptionDialog(this,
                    getResources().getString(R.string.location_permission),
                    getResources().getString(R.string.location_permission_content2));
            permissionDialog.show();
            requestPermission();
        }
    }

    /**
     * Asks the server whether the typed name clashes. A response with code 1 and object "1" opens
     * a one-button notice whose OK action is an empty lambda. Any other response shows nothing,
     * and submitting is not blocked either way.
     */
    private void checkName() {
        HttpUtil.getInstance().checkName(dwmc_edt.getText().toString(), "rescue", id + "").compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord bean) {
                        if (bean != null && bean.code == 1 && bean.object != null && bean.object.equals("1")) {
                            commonDialog = new CommonDialog(XfRescuePowerModifyActivity.this, "提示", "企业名称重复，请重新输入",
                                    "确定", "取消", () -> {
                            });
                            commonDialog.set_cancelTvGone();
                            commonDialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Tapping the location row runs the permission check each time, so every tap can restart the
     * location client through initBd.
     */
    private void onLocationClick(View view) {
        checkBdPermission();
    }

    /**
     * Loads the record for detailId and hands it to setView. A failed request only shows a toast
     * and leaves the form as initView left it.
     */
    private void getData() {
        HttpUtil.getInstance().XfRescueDetail(detailId).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfRescueDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XfRescueDetailBean bean) {
                        setView(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }


    /**
     * Checks the name only when focus leaves the field and the text is not empty, so each edit
     * costs one request rather than one per keystroke.
     */
    private void onNameFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && StringUtils.isNotEmpty(dwmc_edt.getText().toString())) {
            checkName();
        }
    }

    /**
     * Stops any client left from an earlier tap before building a new one, so repeated taps do not
     * leave two clients reporting into the same fields. The privacy agreement is set before the
     * client is built.
     */
    private void initBd() {
        LocationClient.setAgreePrivacy(true);
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        try {
            mLocationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
        }
        // A scan span of 3600000 ms is one hour, so after the first fix the address field is not
        // rewritten more than about once an hour while the client runs.
        LocationClientOption option = new LocationClientOption();
        //高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //百度经纬度坐标
        option.setCoorType("bd09ll");
        //需要地址信息
        option.setIsNeedAddress(true);
        //需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationDescribe(true);
        //定位请求间隔，单位ms
        option.setScanSpan(3600000);
        mLocationClient.setLocOption(option);

        // Each fix joins the street address and the place description, with a missing part treated
        // as empty; for example "Main St 5" plus "near the park" gives "Main St 5near the park".
        // The fix also replaces both coordinates that sumbit later sends.
        BDAbstractLocationListener listener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                String addrStr = bdLocation.getAddrStr();
                if (TextUtils.isEmpty(addrStr)) {
                    addrStr = "";
                }
                String desc = bdLocation.getLocationDescribe();
                if (TextUtils.isEmpty(desc)) {
                    desc = "";
                }
                String address = addrStr + desc;
                dwwz_edt.setText(address);
                // Puts the cursor after the new text and drops focus, so the field shows the fix
                // without keeping the keyboard on it.
                dwwz_edt.setSelection(dwwz_edt.getText().length());
                dwwz_edt.clearFocus();
                latitude = bdLocation.getLatitude()+"";
                longitude = bdLocation.getLongitude()+"";
                if (first) {
                    first = false;
                }
            }

        };
        mLocationClient.registerLocationListener(listener);
        mLocationClient.start();
    }
    
    /**
     * Only the label is stored here; sumbit derives the company type code from this text.
     */
    private void onCompanyTypeSelected(int pos, String str) {
        dwlx_tv.setText(str);
    }

    /**
     * pos indexes towns because townDatas was built from towns in the same order. Both areaLevel4
     * and areaLevel take the town code, so the next query lists that town's villages. The village
     * is cleared because it belonged to the previous town.
     */
    private void onTownSelected(int pos, String str) {
        areaLevel4 = towns.get(pos).getOrganCode();
        areaLevel = towns.get(pos).getOrganCode();
        town_tv.setText(str);
        areaLevel5 = "";
        village_tv.setText("");
        areaType = 2;
        queryNextArea();
    }

    /**
     * pos indexes villages, which lines up with villageDatas because both are filled in one loop.
     */
    private void onVillageSelected(int pos, String str) {
        areaLevel5 = villages.get(pos).getOrganCode();
        village_tv.setText(str);
    }

    private void queryArea() {
        // Uses the current coordinates, which before the first location fix are the stored ones,
        // or null when none were stored.
        HttpUtil.getInstance().queryArea(LoginUtil.getUserInfo().areaLevel3, latitude, longitude)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitAreaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XfUnitAreaBean bean) {
                        if (bean != null && bean.code == 1 && bean.object != null) {
                            areaLevel4 = bean.object.getAreaLevel4().getAreaCode();
                            areaLevel5 = bean.object.getAreaLevel5().getAreaCode();
                            setText(town_tv, bean.object.getAreaLevel4().getAreaName(), "");
                            setText(village_tv, bean.object.getAreaLevel5().getAreaName(), "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Server area items with their organ codes. townDatas and villageDatas hold the display names
     * of the items at the same indices, for the wheel dialogs.
     */
    List<XfUnitNextAreaBean.ObjectBean> towns = new ArrayList<>();
    List<XfUnitNextAreaBean.ObjectBean> villages = new ArrayList<>();
    List<String> townDatas = new ArrayList<>();
    List<String> villageDatas = new ArrayList<>();

    /**
     * Lists the children of areaLevel. With areaType 1 the result becomes the town list and its
     * names are added to townDatas. With areaType 2 the village lists are cleared and replaced, so
     * villages from an earlier town do not stay behind.
     */
    private void queryNextArea() {
        HttpUtil.getInstance().queryNextArea(areaLevel).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitNextAreaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XfUnitNextAreaBean bean) {
                        if (bean != null && bean.code == 1 && bean.object != null) {
                            if (areaType == 1) {//镇
                                towns = bean.object;
                                for (int i = 0; i < towns.size(); i++) {
                                    townDatas.add(towns.get(i).getOrganName());
                                }
                            } else if (areaType == 2) {//村
                                villageDatas.clear();
                                villages.clear();
                                villages = bean.object;
                                for (int i = 0; i < villages.size(); i++) {
                                    villageDatas.add(villages.get(i).getOrganName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Does the same village refresh as the areaType 2 branch of queryNextArea, but for an explicit
     * parent code. setView uses it to load the stored town's villages without changing areaType or
     * areaLevel. The parameter shadows the areaLevel5 field, and only the parameter is read.
     */
    private void queryNextArea1(String areaLevel5) {
        HttpUtil.getInstance().queryNextArea(areaLevel5).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitNextAreaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XfUnitNextAreaBean bean) {
                        if (bean != null && bean.code == 1 && bean.object != null) {
                            villageDatas.clear();
                            villages.clear();
                            villages = bean.object;
                            for (int i = 0; i < villages.size(); i++) {
                                villageDatas.add(villages.get(i).getOrganName());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * The result of each permission is ignored. onComplete closes the explanation dialog and
     * checks the permission again, so a denial simply closes the dialog and no location client is
     * started.
     */
    private void requestPermission() {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        rxPermissions.requestEach("android.permission.ACCESS_FINE_LOCATION")
                .subscribe(new Observer<com.tbruyelle.rxpermissions2.Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(com.tbruyelle.rxpermissions2.Permission permission) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        permissionDialog.dismiss();
                        if (PermissionUtils.getLocationPermission(XfRescuePowerModifyActivity.this)) {
                            initBd();
                        }
                    }
                });
    }

    /**
     * Does nothing when the response or its object is null. Otherwise it copies the stored ids,
     * codes, texts and coordinates into the fields and loads the villages of the stored town.
     */
    private void setView(XfRescueDetailBean bean) {
        if (bean == null || bean.getObject() == null) {
            return;
        }
        XfRescueAddBean data = bean.getObject();
        id = data.getId();
        qrCode = data.getQrCode();
        areaLevel3 = data.getAreaLevel3();
        areaLevel4 = data.getAreaLevel4();
        queryNextArea1(areaLevel4);
        areaLevel5 = data.getAreaLevel5();

        setText(dwlx_tv, data.getCompanyTypeName(), "");
        setText(country_tv, data.getAreaLevel3Name(), "");
        setText(town_tv, data.getAreaLevel4Name(), "");
        setText(village_tv, data.getAreaLevel5Name(), "");
        setText(dwwz_edt, data.getCompanyAddr(), "");
        setText(dwmc_edt, data.getCompanyName(), "");
        setText(dwlxr_edt, data.getCompanyContactName(), "");
        setText(lxrhm_edt, data.getCompanyContactPhone(), "");
        // companyLaUg holds the stored [longitude, latitude], kept until a location fix replaces it.
        String[] coordinates = GsonUtil.getGson().fromJson(data.getCompanyLaUg(), String[].class);
        // A companyLaUg that is null, or a parsed array with fewer than two entries, leaves both
        // coordinates as they were, which before any fix means null.
        if (coordinates != null && coordinates.length >= 2) {
            longitude = coordinates[0];
            latitude = coordinates[1];
        }

        List<CompanyRescueEquipmentBean> data2 = data.getEquipments();
        List<CompanyRescuePersonBean> data1 = data.getPersons();

        // Both lists are cleared and refilled with new beans copied from the response rather than
        // holding the response objects, and only the listed fields are carried over.
        ryDatas.clear();
        equipmentDatas.clear();
        if (data1 != null && data1.size() > 0) {
            for (int i = 0; i < data1.size(); i++) {
                CompanyRescuePersonBean bean1 = new CompanyRescuePersonBean();
                bean1.setPersionName(data1.get(i).getPersionName());
                bean1.setPersionPhone(data1.get(i).getPersionPhone());
                bean1.setPosition(data1.get(i).getPosition());//1=队长，2=站长，3队员
                bean1.setPositionName(data1.get(i).getPositionName());
                bean1.setId(data1.get(i).getId());
                ryDatas.add(bean1);
            }
        }

        if (data2 != null && data2.size() > 0) {
            for (int i = 0; i < data2.size(); i++) {
                CompanyRescueEquipmentBean bean2 = new CompanyRescueEquipmentBean();
                bean2.setEquipmentType(data2.get(i).getEquipmentType());//1消防车，2消防器材，3其他
                bean2.setEquipmentPhoto(data2.get(i).getEquipmentPhoto());
                bean2.setEquipmentNumber(data2.get(i).getEquipmentNumber());
                bean2.setEquipmentName(data2.get(i).getEquipmentName());
                bean2.setEquipmentDesc(data2.get(i).getEquipmentDesc());
                bean2.setId(data2.get(i).getId());
                bean2.setWaterCarryingCapacity(data2.get(i).getWaterCarryingCapacity());
                equipmentDatas.add(bean2);
            }
        }

        // New adapters are built over the same ryDatas and equipmentDatas lists. itemClick and ok
        // change these lists and then notify the adapters.
        resumeAdapter = new XfResumeAddAdapter(this, ryDatas, this);
        dwry_rv.setLayoutManager(new LinearLayoutManager(this));
        dwry_rv.setAdapter(resumeAdapter);

        equipmentAdapter = new XfEquipmentAddAdapter(this,equipmentDatas);
        xfsb_rv.setLayoutManager(new LinearLayoutManager(this));
        xfsb_rv.setAdapter(equipmentAdapter);
    }

    /**
     * Builds the full update from the fields: the area code is the village code, the current user
     * is both creator and updater, and the record id and qrCode come from the loaded detail.
     */
    private void sumbit() {
        XfRescueAddBean data = new XfRescueAddBean();
        data.setId(id);
        data.setCreateUserId(LoginUtil.getUserInfo().id);
        data.setAreaCode(areaLevel5);
        data.setAreaLevel3(areaLevel3);
        data.setAreaLevel4(areaLevel4);
        data.setAreaLevel5(areaLevel5);
        data.setQrCode(qrCode);
        data.setUpdateUserId(LoginUtil.getUserInfo().id);

        data.setCompanyAddr(dwwz_edt.getText().toString());
        data.setCompanyContactName(dwlxr_edt.getText().toString());
        data.setCompanyContactPhone(lxrhm_edt.getText().toString());
        // Order is longitude then latitude, sent as a JSON string array, e.g. ["120.15","30.28"].
        // Both values are the stored ones until a location fix arrives.
        List<String> cood = new ArrayList<>();
        cood.add(longitude);
        cood.add(latitude);
        data.setCompanyLaUg(new Gson().toJson(cood));
        data.setCompanyName(dwmc_edt.getText().toString());
        data.setCompanyTypeName(dwlx_tv.getText().toString());
        // Only the two labels offered in types map to a code; any other text leaves the company
        // type code unset.
        if (dwlx_tv.getText().toString().equals("专职消防队")) {
            data.setCompanyTypeCode(1);
        } else if (dwlx_tv.getText().toString().equals("微型消防站")) {
            data.setCompanyTypeCode(2);
        }
        // Personnel and equipment go out as the live lists, including any rows the user added but
        // left blank.
        data.setPersons(ryDatas);
        data.setEquipments(equipmentDatas);

        // The loading dialog stays up until the response or the error arrives; code 1 closes the
        // screen, and any other code leaves the user on the form after the message toast.
        loadingDialog.show();
        HttpUtil.getInstance().updateXfRescue(data).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        DebugUtil.toast(baseRecord.message);
                        loadingDialog.dismiss();
                        if (baseRecord != null && baseRecord.code == 1) {
                            finish();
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
     * flag is kept as the slot index that onActivityResult passes to setLocalImgByIndex.
     */
    @Override
    public void imgVideoClick(int flag, ImgVideoLayout imgVideoLayout) {
        this.img_video = imgVideoLayout;
        icPos = flag;
    }

    /**
     * areaLevel and areaLevel3 start as the user's county, so the first queryNextArea lists that
     * county's towns; setView later replaces areaLevel3 with the record's value.
     */
    @Override
    public void init() {
        setTitleStr("修改救援力量");
        areaLevel = LoginUtil.getUserInfo().areaLevel3;
        areaLevel3 = LoginUtil.getUserInfo().areaLevel3;
        detailId = getIntent().getIntExtra("id", 0);
        // The order of these labels is only what the wheels show, since the selection callbacks
        // match on the label text and not on the index.
        types.add("专职消防队");
        types.add("微型消防站");
        equipments.add("消防车");
        equipments.add("消防器材");
        equipments.add("其他");
        getData();
        queryNextArea();
    }

    /**
     * Shows the user's county name until setView replaces it with the record's county name. The
     * location row and the name focus listener are wired here by method reference rather than
     * through the needClick injection.
     */
    @Override
    public void initView() {
        setText(country_tv, LoginUtil.getUserInfo().areaLevel3Name, "");
        country_tv.setText(LoginUtil.getUserInfo().areaLevel3Name);
        loc_ll.setOnClickListener(this::onLocationClick);
        dwmc_edt.setOnFocusChangeListener(this::onNameFocusChange);
    }

    /**
     * flag picks the edit: 1 adds a blank row with id 0 and no position, 2 removes the row at pos,
     * 3 sets the position label and maps it to code 1, 2 or 3, 4 sets the name and 5 sets the
     * phone. Only 1 and 2 refresh the list, since 3 to 5 come from the row's own input. With flag
     * 3, a label other than the three known ones keeps the old code.
     */
    @Override
    public void itemClick(int flag, int pos, String data, boolean isCheck) {
        if (flag == 1) {
            CompanyRescuePersonBean beans = new CompanyRescuePersonBean();
            beans.setPosition(null);
            beans.setPositionName("");
            beans.setPersionName("");
            beans.setPersionPhone("");
            beans.setId(0);
            ryDatas.add(beans);
            resumeAdapter.notifyDataSetChanged();
        } else if (flag == 2) {
            ryDatas.remove(pos);
            resumeAdapter.notifyDataSetChanged();
        } else if (flag == 3) {
            CompanyRescuePersonBean bean = ryDatas.get(pos);
            bean.setPositionName(data);
            if (data.equals("队长")) {
                bean.setPosition(1);
            } else if (data.equals("站长")) {
                bean.setPosition(2);
            } else if (data.equals("队员")) {
                bean.setPosition(3);
            }
            // set writes back the same object taken from the list, so the list content does not
            // change beyond the bean's fields.
            ryDatas.set(pos, bean);
        } else if (flag == 4) {
            CompanyRescuePersonBean bean = ryDatas.get(pos);
            bean.setPersionName(data);
            ryDatas.set(pos, bean);
        } else if (flag == 5) {
            CompanyRescuePersonBean bean = ryDatas.get(pos);
            bean.setPersionPhone(data);
            ryDatas.set(pos, bean);
        }
    }

    /**
     * Adds one equipment row from the dialog with no id set. capacity is stored as the equipment
     * number and volume as the water-carrying capacity, and an unknown type name leaves the type
     * unset.
     */
    @Override
    public void ok(String name, String type, String volume, String capacity, String photo, String info) {
        CompanyRescueEquipmentBean bean = new CompanyRescueEquipmentBean();
        bean.setEquipmentDesc(info);
        bean.setEquipmentName(name);
        bean.setEquipmentNumber(capacity);
        bean.setEquipmentPhoto(photo);
        bean.setWaterCarryingCapacity(volume);
        if (type.equals("消防车")) {
            bean.setEquipmentType("1");
        } else if (type.equals("消防器材")) {
            bean.setEquipmentType("2");
        } else if (type.equals("其他")) {
            bean.setEquipmentType("3");
        }
        equipmentDatas.add(bean);

        equipmentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked path is used. It is placed into the remembered layout slot only
        // when a network connection is reported; otherwise the user gets a toast.
        List<String> videoPath = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (videoPath != null && videoPath.size() > 0) {
            String dest_path = videoPath.get(0);
            if (JudgeNetUtil.hasNetWithWiFiOr4G(this)) {
                img_video.setLocalImgByIndex(icPos, dest_path, true);
            } else {
                DebugUtil.toast("请检查网络~");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dwlx_tv:
                new WheelViewBottomDialog(this, types, 0, this::onCompanyTypeSelected).show();
                break;
            case R.id.town_tv:
                // The town wheel needs townDatas filled by the first queryNextArea; until that
                // response arrives, the tap only shows a toast.
                if (townDatas.size() > 0) {
                    new WheelViewBottomDialog(this, townDatas, 0, this::onTownSelected).show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
            case R.id.village_tv:
                // The village wheel needs villages, which are loaded either by setView's query or
                // by the query after a town is chosen.
                if (villages.size() > 0) {
                    new WheelViewBottomDialog(this, villageDatas, 0, this::onVillageSelected).show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
            case R.id.add_cv:
                // The dialog reports back through ok and imgVideoClick on this activity.
                XfRescueDialog dialog = new XfRescueDialog(this, this, this,equipments);
                dialog.show();
                break;
            case R.id.tv_commit:
                // Only the first blank field is reported: with both the type and the town empty,
                // the user sees just the type message. The personnel and equipment lists are not
                // checked before sumbit.
                if (StringUtils.isBlank(dwlx_tv.getText().toString())) {
                    DebugUtil.toast("请选单位类型");
                } else if (StringUtils.isBlank(town_tv.getText().toString())) {
                    DebugUtil.toast("请选择乡镇");
                } else if (StringUtils.isBlank(village_tv.getText().toString())) {
                    DebugUtil.toast("请选择社区或者村");
                } else if (StringUtils.isBlank(dwwz_edt.getText().toString())) {
                    DebugUtil.toast("请输入单位位置");
                } else if (StringUtils.isBlank(dwmc_edt.getText().toString())) {
                    DebugUtil.toast("请输入单位名称");
                } else if (StringUtils.isBlank(dwlxr_edt.getText().toString())) {
                    DebugUtil.toast("请输入单位联系人");
                } else if (StringUtils.isBlank(lxrhm_edt.getText().toString())) {
                    DebugUtil.toast("请输入联系人号码");
                } else {
                    sumbit();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client and drops it, so no further fixes write into the views of a destroyed
        // screen.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }
}
