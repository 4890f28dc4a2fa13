/*
 * Collects a new rescue-force record (unit type, township and village, address and coordinates,
 * unit name, contact, staff rows and equipment) and posts it to the server. init adds one blank
 * staff row, starts the location-permission check and loads the township list. A location fix
 * fills the address and coordinates, and the first fix also asks the server for the matching
 * township and village. Picker dialogs fill the type, township and village fields, and choosing a
 * township reloads the village list. Staff rows change through itemClick callbacks and equipment
 * through the dialog's ok callback; both edit shared lists that sumbit sends once onClick's checks
 * pass.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.xf.CompanyRescueEquipmentBean;
import com.brarevex.wg.modle.bean.xf.CompanyRescuePersonBean;
import com.brarevex.wg.modle.bean.xf.XfRescueAddBean;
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
import com.brarevex.wg.utils.MobileUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import me.bzcoder.mediapicker.SmartMediaPicker;

/**
 * 新增救援力量
 */
public class XfRescuePowerAddActivity extends BaseActivity implements View.OnClickListener,
        XfRescueDialog.ImgVideoClick, XfRescueDialog.OnOKCancelListener, XfResumeAddAdapter.ItemClick {
    /**
     * Contact phone input; it must pass MobileUtil.checkPhone before submit and is sent as the
     * company contact phone.
     */
    @ViewInject(id = R.id.lxrhm_edt)
    private EditText lxrhm_edt;
    /**
     * Contact name input, sent as the company contact name.
     */
    @ViewInject(id = R.id.dwlxr_edt)
    private EditText dwlxr_edt;
    /**
     * Unit address input; each location fix overwrites it, the user may still edit it, and submit
     * sends its text as the company address.
     */
    @ViewInject(id = R.id.dwwz_edt)
    private EditText dwwz_edt;
    /**
     * When this field loses focus with non-empty text, checkName asks the server whether the name
     * is already taken.
     */
    @ViewInject(id = R.id.dwmc_edt)
    private TextView dwmc_edt; // 单位名称

    /**
     * Shows the logged-in user's level-3 area name; it has no click handling.
     */
    @ViewInject(id = R.id.country_tv)
    private TextView country_tv;
    /**
     * Opens a picker over townDatas; a blank value here stops submit.
     */
    @ViewInject(id = R.id.town_tv, needClick = true)
    private TextView town_tv; // 乡镇
    /**
     * Opens a picker over villageDatas once villages are loaded; a blank value here stops submit.
     */
    @ViewInject(id = R.id.village_tv, needClick = true)
    private TextView village_tv; // 社区 村
    /**
     * Starts with the name extra and is changed through the type picker; submit derives the type
     * code from this text.
     */
    @ViewInject(id = R.id.dwlx_tv, needClick = true)
    private TextView dwlx_tv; // 单位类型
    /**
     * Opens the equipment dialog, whose ok callback appends to equipmentDatas.
     */
    @ViewInject(id = R.id.add_cv, needClick = true)
    private CardView add_cv; // 添加

    /**
     * Bound to resumeAdapter, which reports edits back through itemClick.
     */
    @ViewInject(id = R.id.dwry_rv)
    private RecyclerView dwry_rv; // 单位人员
    @ViewInject(id = R.id.xfsb_rv)
    private RecyclerView xfsb_rv; // 消防设备
    /**
     * Tapping it runs the permission check and then starts location.
     */
    @ViewInject(id = R.id.loc_ll)
    private LinearLayout loc_ll; // 定位

    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    private CommonDialog commonDialog;
    private XfResumeAddAdapter resumeAdapter;
    private XfEquipmentAddAdapter equipmentAdapter;
    private List<AnyItem> list = new ArrayList<>();
    /**
     * name is the unit-type text from the intent; latitude and longitude hold the last fix as
     * decimal strings; areaLevel3 to areaLevel5 are the area codes sent on submit.
     */
    private String name, latitude, longitude, areaLevel3, areaLevel4, areaLevel5;
    /**
     * Replaced on each initBd call after the old client is stopped, and stopped and cleared in
     * onDestroy.
     */
    public LocationClient mLocationClient = null;
    /**
     * Makes queryArea run only for the first location fix, even though fixes repeat.
     */
    private boolean first = true;
    /**
     * Staff rows shared with resumeAdapter; init adds one blank row, so the list starts with a row
     * to fill in.
     */
    private List<CompanyRescuePersonBean> ryDatas = new ArrayList<>();
    private List<CompanyRescueEquipmentBean> equipmentDatas = new ArrayList<>();
    /**
     * The two unit-type labels; submit and the staff-count rules compare against these exact
     * strings.
     */
    private List<String> types = new ArrayList<>();
    /**
     * Equipment type labels handed to the dialog; ok maps each back to the codes "1", "2" and "3".
     */
    private List<String> equipments = new ArrayList<>();
    private int companyTypeId;
    /**
     * Township options from queryNextArea; the indices match townDatas, so a picker position reads
     * the same entry in both.
     */
    List<XfUnitNextAreaBean.ObjectBean> towns = new ArrayList<>();
    List<XfUnitNextAreaBean.ObjectBean> villages = new ArrayList<>();
    List<String> townDatas = new ArrayList<>();
    List<String> villageDatas = new ArrayList<>();
    /**
     * Starts as the user's level-3 code, so the first query returns townships; onTownSelected
     * replaces it with the chosen township code.
     */
    private String areaLevel; // 查询下级地区用的区域编码
    /**
     * 1 makes the next queryNextArea response fill the township lists and 2 fills the village
     * lists; onTownSelected switches it to 2 and nothing sets it back.
     */
    private int areaType = 1;
    /**
     * The media layout and slot reported by the latest imgVideoClick; onActivityResult writes the
     * picked file there.
     */
    private ImgVideoLayout img_video;
    private int icPos;
    /**
     * Shown while the location permission is requested and dismissed when that request completes.
     */
    private PermissionDescriptionDialog permissionDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first selected media path is used. It is written into the recorded slot only
        // when the network check passes; otherwise the pick is dropped with a toast.
        super.onActivityResult(requestCode, resultCode, data);
        List<String> mSelected = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (mSelected != null && mSelected.size() > 0) {
            String url = mSelected.get(0);
            boolean wifi = JudgeNetUtil.hasNetWithWiFiOr4G(XfRescuePowerAddActivity.this);
            if (wifi) {
                img_video.setLocalImgByIndex(icPos, url, true);
            } else {
                DebugUtil.toast("请检查网络~");
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_xf_rescue_add;
    }

    @Override
    public void initView() {
        // Fills the unit type from the intent before the adapters are bound to the shared staff
        // and equipment lists.
        setText(dwlx_tv, name,"");
        setText(country_tv, LoginUtil.getUserInfo().areaLevel3Name,"");
        country_tv.setText(LoginUtil.getUserInfo().areaLevel3Name);
        resumeAdapter = new XfResumeAddAdapter(this, ryDatas, this);
        dwry_rv.setLayoutManager(new LinearLayoutManager(this));
        dwry_rv.setAdapter(resumeAdapter);
        equipmentAdapter = new XfEquipmentAddAdapter(this, equipmentDatas);
        xfsb_rv.setLayoutManager(new LinearLayoutManager(this));
        xfsb_rv.setAdapter(equipmentAdapter);
        loc_ll.setOnClickListener(view -> onLocationClick(view));
        dwmc_edt.setOnFocusChangeListener((v, hasFocus) -> onDwmcFocusChanged(v,hasFocus));
    }

    // 1 新增 2 删除 3 选择职位 4 输入名字 5 输入电话
    @Override
    public void itemClick(int type, int pos, String s, boolean hasFocus) {
        // Types 1 and 2 add a blank row or remove the row at pos and push the list to the adapter
        // again. Types 3 to 5 change the bean at pos without refreshing the adapter.
        if (type == 1) {
            CompanyRescuePersonBean bean = new CompanyRescuePersonBean();
            bean.setPosition(null);
            bean.setPositionName("");
            bean.setPersionName("");
            bean.setPersionPhone("");
            ryDatas.add(bean);
            resumeAdapter.setList(ryDatas);
        } else if (type == 2) {
            ryDatas.remove(pos);
            resumeAdapter.setList(ryDatas);
        } else if (type == 3) {
            // Maps the picked label to a position code: captain 1, station chief 2, member 3. Any
            // other label keeps the old code, which is null for new rows. The submit rules count
            // these codes.
            CompanyRescuePersonBean bean = ryDatas.get(pos);
            bean.setPositionName(s);
            if (s.equals("队长")) {
                bean.setPosition(1);
            } else if (s.equals("站长")) {
                bean.setPosition(2);
            } else if (s.equals("队员")) {
                bean.setPosition(3);
            }
            ryDatas.set(pos, bean);
        } else if (type == 4) {
            // Name and phone text is stored only when the field loses focus (hasFocus false), not
            // on each keystroke.
            if (!hasFocus) {
                CompanyRescuePersonBean bean = ryDatas.get(pos);
                bean.setPersionName(s);
                ryDatas.set(pos, bean);
            }
        } else if (type == 5) {
            if (!hasFocus) {
                CompanyRescuePersonBean bean = ryDatas.get(pos);
                bean.setPersionPhone(s);
                ryDatas.set(pos, bean);
            }
        }
    }

    private void checkName() {
        // Sends the entered name with the kind "rescue". A duplicate is reported as code 1 with
        // object "1", which opens a one-button notice. The result is not stored, and submit does
        // not look at it.
        HttpUtil.getInstance().checkName(dwmc_edt.getText().toString(),"rescue","").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseRecord baseRecord) {
                if (baseRecord != null && baseRecord.code == 1 && baseRecord.object != null && baseRecord.object.equals("1")) {
                    commonDialog = new CommonDialog(XfRescuePowerAddActivity.this, "提示", "企业名称重复，请重新输入", "确定", "取消", () -> {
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

    @Override
    public void ok(String equipmentName, String type, String waterCarryingCapacity, String equipmentNumber, String equipmentPhoto, String equipmentDesc) {
        // Builds one equipment row from the dialog fields.
        CompanyRescueEquipmentBean bean = new CompanyRescueEquipmentBean();
        bean.setEquipmentDesc(equipmentDesc);
        bean.setEquipmentName(equipmentName);
        bean.setEquipmentNumber(equipmentNumber);
        bean.setEquipmentPhoto(equipmentPhoto);
        bean.setWaterCarryingCapacity(waterCarryingCapacity);
        // Maps the dialog's type label to a code string in the same order as the equipments list;
        // a label that matches none leaves the type unset.
        if (type.equals("消防车")) {
            bean.setEquipmentType("1");
        } else if (type.equals("消防器材")) {
            bean.setEquipmentType("2");
        } else if (type.equals("其他")) {
            bean.setEquipmentType("3");
        }
        equipmentDatas.add(bean);
        // A full refresh is needed because the adapter reads equipmentDatas directly and this
        // method adds to it without telling the adapter which row changed.
        equipmentAdapter.notifyDataSetChanged();
    }

    private void onLocationClick(View view) {
        this.checkBdPermission();
    }

    private void checkBdPermission() {
        // With permission already granted, location starts at once. Otherwise an explanation
        // dialog opens and requestPermission starts location itself if the user grants access.
        if (PermissionUtils.getLocationPermission(XfRescuePowerAddActivity.this)) {
            initBd();
        } else {
            permissionDialog = new PermissionDescriptionDialog(XfRescuePowerAddActivity.this, getResources().getString(R.string.location_permission), getResources().getString(R.string.location_permission_content2));
            permissionDialog.show();
            requestPermission();
        }
    }

    private void initBd() {
        LocationClient.setAgreePrivacy(true);
        // Stops the previous client, so tapping the location row again does not leave two clients
        // reporting fixes.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        try {
            mLocationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {

        }
        LocationClientOption option = new LocationClientOption();
        // Address and location description are switched on because the listener builds the address
        // text from both.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        // The scan span is in milliseconds, so 3600000 requests a periodic fix every hour after
        // the first one.
        option.setScanSpan(3600000);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Joins the address and the location description, with an empty part turned into
                // "". For example "North Road 5" plus "near the park" gives "North Road 5near the
                // park". The cursor moves to the end and focus is cleared so the text shows in
                // full.
                String country = bdLocation.getAddrStr();
                country = TextUtils.isEmpty(country) ? "" : country;
                String street = bdLocation.getLocationDescribe();
                street = TextUtils.isEmpty(street) ? "" : street;
                country = country + street;
                dwwz_edt.setText(country);
                dwwz_edt.setSelection(dwwz_edt.getText().length());
                dwwz_edt.clearFocus();
                // String concatenation turns the double coordinates into the strings that sumbit
                // later packs into a JSON array.
                latitude = bdLocation.getLatitude() + "";
                longitude = bdLocation.getLongitude() + "";
                // Only the first fix fills township and village from the server. Later fixes
                // update only the address and coordinates, so a township the user picked by hand
                // stays.
                if(first) {
                    first = false;
                    // 申请地区
                    queryArea();
                }
            }
        });
        mLocationClient.start();
    }

    /**
     * 企业名称
     */
    private void onDwmcFocusChanged(View v, boolean hasFocus) {
        // The duplicate check runs only when focus leaves the field and the text is non-empty.
        if (!hasFocus) {
            // 失去焦点
            if(StringUtils.isNotEmpty(dwmc_edt.getText().toString())){
                checkName();
            }
        }
    }

    private void onCompanyTypeSelected(int pos, String s) {
        // Only the shown text changes; submit works out the type code from it.
        dwlx_tv.setText(s);
    }

    private void onTownSelected(int pos, String s) {
        // pos indexes towns in the same order as townDatas. The township code becomes both
        // areaLevel4 and the parent code for the village query.
        areaLevel4 = towns.get(pos).getOrganCode();
        areaLevel = towns.get(pos).getOrganCode();
        town_tv.setText(s);
        // Clears the village code and text, because a village from the old township would not
        // belong to the new one.
        areaLevel5 = "";
        village_tv.setText("");
        areaType = 2;
        queryNextArea();
    }

    private void onVillageSelected(int pos, String s) {
        // pos indexes villages, whose order matches villageDatas.
        areaLevel5 = villages.get(pos).getOrganCode();
        village_tv.setText(s);
    }

    // 定位 返回用户所在区域 申请地区
    private void queryArea() {
        // Sends the user's level-3 code together with the current coordinates. A code-1 response
        // with an object supplies level-4 and level-5 codes and names for the township and village
        // fields. The village list is not loaded here, so the village picker still shows "no data"
        // until a township is chosen.
        HttpUtil.getInstance().queryArea(LoginUtil.getUserInfo().areaLevel3, latitude, longitude).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitAreaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(XfUnitAreaBean xfUnitAreaBean) {
                        if (xfUnitAreaBean != null && xfUnitAreaBean.code == 1) {
                            if (xfUnitAreaBean.object != null) {
                                areaLevel4 = xfUnitAreaBean.object.getAreaLevel4().getAreaCode();
                                areaLevel4 = xfUnitAreaBean.object.getAreaLevel4().getAreaCode();
                                areaLevel5 = xfUnitAreaBean.object.getAreaLevel5().getAreaCode();
                                setText(town_tv, xfUnitAreaBean.object.getAreaLevel4().getAreaName(),"");
                                setText(village_tv, xfUnitAreaBean.object.getAreaLevel5().getAreaName(),"");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    // 申请下级地区
    private void queryNextArea() {
        // Asks for the child areas of areaLevel, and areaType decides which lists the response
        // fills.
        HttpUtil.getInstance().queryNextArea(areaLevel).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitNextAreaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(XfUnitNextAreaBean xfUnitNextAreaBean) {
                        if (xfUnitNextAreaBean != null && xfUnitNextAreaBean.code == 1) {
                            if (xfUnitNextAreaBean.object != null) {
                                if (areaType == 1) {
                                    towns = xfUnitNextAreaBean.object;
                                    // Township names are appended to townDatas in the same order
                                    // as towns, which keeps picker positions aligned.
                                    for (int i = 0; i < towns.size(); i++) {
                                        townDatas.add(towns.get(i).getOrganName());
                                    }
                                } else if (areaType == 2) {
                                    // Village lists are emptied before they are refilled, so
                                    // picking another township replaces the old options instead of
                                    // adding to them.
                                    villageDatas.clear();
                                    villages.clear();
                                    villages = xfUnitNextAreaBean.object;
                                    for (int i = 0; i < villages.size(); i++) {
                                        villageDatas.add(villages.get(i).getOrganName());
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        // requestEach reports each result, but onNext ignores it. onComplete checks the permission
        // state again, so location starts only if access was granted.
        new RxPermissions(XfRescuePowerAddActivity.this)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Permission permission) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        permissionDialog.dismiss();
                        if (PermissionUtils.getLocationPermission(XfRescuePowerAddActivity.this)) {
                            initBd();
                        }
                    }
                });
    }

    private void sumbit() {
        XfRescueAddBean bean = new XfRescueAddBean();
        // areaLevel5 is sent both as the area code and as the level-5 code, so the record is
        // placed at village level.
        bean.setCreateUserId(LoginUtil.getUserInfo().id);
        bean.setAreaCode(areaLevel5);
        bean.setAreaLevel3(areaLevel3);
        bean.setAreaLevel4(areaLevel4);
        bean.setAreaLevel5(areaLevel5);
        bean.setCompanyAddr(dwwz_edt.getText().toString());
        bean.setCompanyContactName(dwlxr_edt.getText().toString());
        bean.setCompanyContactPhone(lxrhm_edt.getText().toString());
        // Coordinates are sent as a JSON array with longitude first; for example longitude "116.4"
        // and latitude "39.9" give ["116.4","39.9"].
        List<String> arr = new ArrayList<>();
        arr.add(longitude);
        arr.add(latitude);
        bean.setCompanyLaUg(new Gson().toJson(arr));
        bean.setCompanyName(dwmc_edt.getText().toString());
        bean.setCompanyTypeName(dwlx_tv.getText().toString());
        // The type text maps to code 1 or 2; any other text leaves the code unset.
        if (dwlx_tv.getText().toString().equals("专职消防队")) {
            bean.setCompanyTypeCode(1);
        } else if (dwlx_tv.getText().toString().equals("微型消防站")) {
            bean.setCompanyTypeCode(2);
        }
        // The shared staff and equipment lists are passed directly, so the sent rows are the ones
        // currently shown.
        bean.setPersons(ryDatas);
        bean.setEquipments(equipmentDatas);
        loadingDialog.show();
        // The loading dialog is dismissed on success and on error. The server message is shown
        // either way, and the screen closes only on code 1.
        HttpUtil.getInstance().addXfRescue(bean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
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

    @Override
    public void imgVideoClick(int position, ImgVideoLayout img_video) {
        // Records which layout and slot the next media-picker result belongs to.
        this.img_video = img_video;
        this.icPos = position;
    }

    @Override
    public void init() {
        setTitleStr("新增救援力量");
        // Reads the extras that were passed in; the name extra fills the unit-type field in
        // initView.
        companyTypeId = getIntent().getIntExtra("companyTypeId", 0);
        name = getIntent().getStringExtra("name");
        // The parent code starts at level 3 while areaType is 1, so the queryNextArea below
        // returns townships.
        areaLevel = LoginUtil.getUserInfo().areaLevel3;
        areaLevel3 = LoginUtil.getUserInfo().areaLevel3;
        types.add("专职消防队");
        types.add("微型消防站");
        equipments.add("消防车");
        equipments.add("消防器材");
        equipments.add("其他");
        // Adds one blank staff row with null position and empty texts, the same row itemClick type
        // 1 creates.
        CompanyRescuePersonBean bean = new CompanyRescuePersonBean();
        bean.setPosition(null);
        bean.setPositionName("");
        bean.setPersionName("");
        bean.setPersionPhone("");
        ryDatas.add(bean);
        // The location start and the township load run independently, and their responses may come
        // back in either order.
        checkBdPermission();
        queryNextArea();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_cv:
                // The activity acts as both the media-click listener and the ok listener, so new
                // equipment reaches ok.
                XfRescueDialog addDiaelog = new XfRescueDialog(this, this, this, equipments);
                addDiaelog.show();
                break;
            case R.id.dwlx_tv:
                WheelViewBottomDialog typeDialog = new WheelViewBottomDialog(this, types, 0, (p, s) -> onCompanyTypeSelected(p, s));
                typeDialog.show();
                break;
            case R.id.town_tv:
                // The township picker opens only after queryNextArea has filled townDatas.
                if(townDatas.size() > 0) {
                    WheelViewBottomDialog urgencyLevelDialog = new WheelViewBottomDialog(this, townDatas, 0, (p, s) -> onTownSelected(p, s));
                    urgencyLevelDialog.show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
            case R.id.village_tv:
                // The village list is checked by villages but shown from villageDatas;
                // queryNextArea fills both together.
                if(villages.size() > 0) {
                    WheelViewBottomDialog urgencyLevelDialog = new WheelViewBottomDialog(this, villageDatas, 0, (p, s) -> onVillageSelected(p, s));
                    urgencyLevelDialog.show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
            case R.id.tv_commit:
                // Checks run in this order and the first failure shows a toast and returns, so the
                // user sees one problem at a time.
                if(StringUtils.isBlank(dwlx_tv.getText().toString())) {
                    DebugUtil.toast("请选单位类型");
                    return;
                }
                if(StringUtils.isBlank(town_tv.getText().toString())) {
                    DebugUtil.toast("请选择乡镇");
                    return;
                }
                if(StringUtils.isBlank(village_tv.getText().toString())) {
                    DebugUtil.toast("请选择社区或者村");
                    return;
                }
                if(StringUtils.isBlank(dwwz_edt.getText().toString())) {
                    DebugUtil.toast("请输入单位位置");
                    return;
                }
                if(StringUtils.isBlank(dwmc_edt.getText().toString())) {
                    DebugUtil.toast("请输入单位名称");
                    return;
                }
                if(StringUtils.isBlank(dwlxr_edt.getText().toString())) {
                    DebugUtil.toast("请输入单位联系人");
                    return;
                }
                if(StringUtils.isBlank(lxrhm_edt.getText().toString())) {
                    DebugUtil.toast("请输入联系人号码");
                    return;
                }
                if(!MobileUtil.checkPhone(lxrhm_edt.getText().toString())) {
                    DebugUtil.toast("请输入正确的手机号码");
                    return;
                }
                if(ryDatas.size() <= 0) {
                    DebugUtil.toast("请添加人员");
                    return;
                }
                // Every staff row needs a name, a position label and a phone; the label is set
                // only by itemClick type 3.
                for(int i = 0; i < ryDatas.size(); i++) {
                    CompanyRescuePersonBean bean = ryDatas.get(i);
                    if(StringUtils.isBlank(bean.getPersionName()) || StringUtils.isBlank(bean.getPositionName()) || StringUtils.isBlank(bean.getPersionPhone())) {
                        DebugUtil.toast("请填写表单数据");
                        return;
                    }
                }
                // 队长 站长 队员 微型不能又队长又站长
                if(dwlx_tv.getText().toString().equals("专职消防队")) {
                    int captain = 0;
                    for(int i = 0; i < ryDatas.size(); i++) {
                        if(ryDatas.get(i).getPosition() == 1) {
                            captain ++;
                            if(captain > 1) {
                                DebugUtil.toast("只能输入一位队长");
                                return;
                            }
                        }
                    }
                    for(int i = 0; i < ryDatas.size(); i++) {
                        if(ryDatas.get(i).getPosition() == 2) {
                            DebugUtil.toast("专职消防队不能添加站长");
                            return;
                        }
                    }
                    if(ryDatas.size() > 8) {
                        DebugUtil.toast("专职消防队最多只能添加8位人员");
                        return;
                    }
                } else {
                    // Rules for any other type: at most one station chief (code 2), no captain
                    // (code 1) and at most 6 rows. A captain row fails as soon as the loop reaches
                    // it.
                    int r = 0;
                    for(int i = 0; i < ryDatas.size(); i++) {
                        if(ryDatas.get(i).getPosition() == 2) {
                            r ++;
                            if(r > 1) {
                                DebugUtil.toast("只能输入一位站长");
                                return;
                            }
                        }
                        if(ryDatas.get(i).getPosition() == 1) {
                            DebugUtil.toast("微型消防站不能添加队长");
                            return;
                        }
                    }
                    if(ryDatas.size() > 6) {
                        DebugUtil.toast("微型消防站最多只能添加6位人员");
                        return;
                    }
                }
                // The request is sent only after every check above has passed.
                sumbit();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the client prevents location callbacks from reaching this activity's views
        // after it is destroyed.
        if(mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }
}
