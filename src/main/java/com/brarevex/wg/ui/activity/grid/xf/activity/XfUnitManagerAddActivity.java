/*
 * Collects and submits a new unit registration for the company type and type name passed in the
 * launching Intent. On start it fetches a template whose item definitions become RecyclerView rows
 * in list, each paired with a request record in itemData, and it loads the town list for the
 * user's level-3 area. It also starts Baidu location, and the first fix fills the address and asks
 * the server for the matching town and village. Rows and dialogs report edits through XFBus events
 * and image-slot callbacks; picType, together with the remembered layout and slot, decides where
 * onActivityResult puts a picked image. Commit checks the fixed fields and then each itemData
 * record, builds an XfUnitAddBean, posts it, and on success opens the detail screen and finishes.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.BaseRecord2;
import com.brarevex.wg.modle.bean.xf.XfUnitAddBean;
import com.brarevex.wg.modle.bean.xf.XfUnitAreaBean;
import com.brarevex.wg.modle.bean.xf.XfUnitNextAreaBean;
import com.brarevex.wg.modle.bean.xf.XfUnitTempleBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfUnitAddAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.dialog.XfCustomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.XFBus;
import com.brarevex.wg.utils.XFBus1;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.apache.commons.lang3.StringUtils;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * Implements the adapter, dialog and click listener interfaces, so rows, the custom-item dialog
 * and tapped views call straight back into this activity.
 */
public class XfUnitManagerAddActivity extends BaseActivity implements View.OnClickListener, XfUnitAddAdapter.ImgClick, XfCustomDialog.ImgVideoClick, XfCustomDialog.OnOKCancelListener, XfUnitAddAdapter.RootClick {
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Rows shown by the adapter, each an AnyItem that pairs a view type with its definition bean;
     * template items are added in setView and custom items are added in ok() with view type 4.
     */
    private List<AnyItem> list = new ArrayList<>();
    /**
     * Created only in setView after the template request succeeds; ok() and the layout-change
     * listener both use it.
     */
    private XfUnitAddAdapter adapter;
    /**
     * Baidu location client, rebuilt on each initBd call and stopped and cleared in onDestroy.
     */
    public LocationClient mLocationClient = null;
    @ViewInject(id = R.id.loc_ll,needClick = true)
    private LinearLayout loc_ll;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.country_tv)
    private TextView country_tv;
    @ViewInject(id = R.id.town_tv,needClick = true)
    private TextView town_tv;
    @ViewInject(id = R.id.village_tv,needClick = true)
    private TextView village_tv;
    @ViewInject(id = R.id.djry_tv)
    private TextView djry_tv;
    @ViewInject(id = R.id.dwlx_tv)
    private TextView dwlx_tv;
    @ViewInject(id = R.id.hylx_tv,needClick = true)
    private TextView hylx_tv;
    @ViewInject(id = R.id.zdylx_edt)
    private EditText zdylx_edt;
    @ViewInject(id = R.id.dwmc_edt)
    private TextView dwmc_edt;
    @ViewInject(id = R.id.dwwz_edt)
    private EditText dwwz_edt;
    @ViewInject(id = R.id.dwlxr_edt)
    private EditText dwlxr_edt;
    @ViewInject(id = R.id.lxrhm_edt)
    private EditText lxrhm_edt;
    @ViewInject(id = R.id.jzmj_edt)
    private EditText jzmj_edt;
    @ViewInject(id = R.id.dwcs_edt)
    private EditText dwcs_edt;
    @ViewInject(id = R.id.custom_add_tv,needClick = true)
    private TextView custom_add_tv;
    @ViewInject(id = R.id.tv_commit,needClick = true)
    private TextView tv_commit;
    /**
     * Industry type labels parsed from the template's industryType JSON; they are the choices of
     * the hylx_tv wheel.
     */
    List<String> types = new ArrayList<>();
    /**
     * Coordinates of the latest location fix kept as strings; they are sent to queryArea and
     * submitted as a JSON array in longitude, latitude order.
     */
    private String latitude,longitude;
    private CommonDialog commonDialog;
    /**
     * True until the first location callback, so queryArea runs once even though the client keeps
     * reporting.
     */
    private boolean first = true;
    /**
     * Target of the next picker result: 1 is the main photo strip img_video at jbPos, 2 is a row's
     * layout img_video_item at icPos, and 3 is the custom dialog's layout img_video_dialog at
     * dialogPos; any other value drops the result.
     */
    private int picType = 0;
    private int jbPos,icPos;
    /**
     * Parent area code passed to queryNextArea; it starts as the user's level-3 code and becomes
     * the chosen town's code in onTownSelected.
     */
    private String areaLevel;
    private int companyTypeId;
    private String name;
    /**
     * Codes of the chosen town and village, filled by queryArea from the location or by the
     * wheels; areaLevel5 is also submitted as the areaCode.
     */
    private String areaLevel4,areaLevel5;
    /**
     * Number of rows built from the template, handed to the adapter so it can tell template rows
     * from custom rows added later.
     */
    private int customTotal = 0;
    private LinearLayoutManager manager;
    private PermissionDescriptionDialog permissionDialog;
    private LocationManager mLocationManager;
    /**
     * Request records, one per row, kept in the same order as list; onEventMain edits them by
     * currentPosition, and they are submitted as the unit's item list.
     */
    private List<XfUnitAddBean.CompanyRegisterInstItemListBean> itemData = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> result = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);

        if (result != null && result.size() > 0) {
            String path = result.get(0);
            if (JudgeNetUtil.hasNetWithWiFiOr4G(this)) {
                if(picType == 1){
                    img_video.setLocalImgByIndex(jbPos, path, true);
                }else if(picType == 2){
                    // itemType and currentPosition come from the most recent XFBus event, so the
                    // row image lands in the row that last reported an edit.
                    img_video_item.setLocalImgByIndex(icPos, path, true,itemType,currentPosition);
                }else if(picType == 3){
                    img_video_dialog.setLocalImgByIndex(dialogPos, path, true);
                }
            } else {
                DebugUtil.toast("请检查网络~");
            }
        }
    }
    @Override
    public void imgVideoClick(int pos, ImgVideoLayout layout,int picType) {
        this.dialogPos = pos;
        this.picType = picType;
        this.img_video_dialog = layout;
    }
    @Override
    public void imgClick(int pos, ImgVideoLayout layout, int picType) {
        this.picType = picType;
        this.icPos = pos;
        this.img_video_item = layout;
    }
    @Override
    public void init() {
        setTitleStr("新增单位管理");
        companyTypeId = getIntent().getIntExtra("companyTypeId",0);
        name = getIntent().getStringExtra("name");
        areaLevel = LoginUtil.getUserInfo().areaLevel3;
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        getData();
        checkBdPermission();
        queryNextArea();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }
    /**
     * When location permission is already held, location starts at once. Otherwise an explanation
     * dialog is shown while the system request runs, and requestPermission dismisses it and starts
     * location if permission is then held.
     */
    private void checkBdPermission(){
        if(PermissionUtils.getLocationPermission(this)){
            initBd();
        }else{
            permissionDialog = new PermissionDescriptionDialog(this, getResources().getString(R.string.location_permission), getResources().getString(R.string.location_permission_content2));
            permissionDialog.show();
            requestPermission();
        }
    }

    @Override
    public void initView() {
        setText(dwlx_tv, name, "");
        setText(country_tv, LoginUtil.getUserInfo().areaLevel3Name, "");
        setText(djry_tv, LoginUtil.getUserInfo().userName, "");
        img_video.setLocalPick(this, "单位管理", pos -> {
            openCameraPicker(pos);
        }, path -> {
            openGallery(path);
        });
        zdylx_edt.setEnabled(false);
        loc_ll.setOnClickListener(view-> onLocationClick(view));
        dwmc_edt.setOnFocusChangeListener((view, hasFocus) -> {
            onNameFocusChange(view, hasFocus);});
        EventBus.getDefault().register(this);
    }
    /**
     * Asks the server whether the typed name is already registered; a success code with object "1"
     * means it is, and a dialog with only the confirm button is shown. Commit does not wait for or
     * re-run this check.
     */
    private void checkName(){
        HttpUtil.getInstance().checkName(dwmc_edt.getText().toString(), "register", "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord response) {
                        if(response != null && response.code == 1 && response.object != null && response.object.equals("1")){
                            // The confirm action is empty, so the dialog only informs and leaves
                            // the name for the user to change.
                            commonDialog = new CommonDialog(XfUnitManagerAddActivity.this, "提示", "企业名称重复，请重新输入", "确定", "取消", ()->{

                            });
                            commonDialog.set_cancelTvGone();
                            commonDialog.show();
                        }
                    }
                });
    }
    /**
     * Remembers the slot, marks the result for the main photo strip, and opens the camera. Slot 0
     * sets the selectable video count to zero, while the other slots keep the picker's defaults.
     */
    private void openCameraPicker(int pos){
        this.jbPos = pos;
        picType = 1;
        if(pos == 0){
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build().show();
        }else{
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.build().show();
        }
    }
    /**
     * Loads the item template for the user's level-3 area and the company type; only a response
     * with code 1 and a non-null object builds the form through setView.
     */
    private void getData(){
        HttpUtil.getInstance().queryTempleData(LoginUtil.getUserInfo().areaLevel3, companyTypeId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitTempleBean>() {
                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XfUnitTempleBean response) {
                        DebugUtil.toast(response.message);
                        if(response != null && response.code == 1 && response.object != null){
                            setView(response.object);
                        }
                    }
                });
    }
    /**
     * Row type and position from the last XFBus event; currentPosition indexes itemData and is
     * reused by onActivityResult for row images.
     */
    int itemType = 0;
    int currentPosition = 0;
    int dialogPos;
    /**
     * Image layouts last reported by imgClick and imgVideoClick; onEventMain reads img_video_item,
     * so a row must report its layout before it sends an event that stores images.
     */
    ImgVideoLayout img_video_item,img_video_dialog;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(XFBus event) {
        itemType = event.type;
        currentPosition = event.currentPosition;
        switch (event.type){
            case 0:
                XfUnitAddBean.CompanyRegisterInstItemListBean editBean = itemData.get(currentPosition);
                editBean.setItemContent(event.getItemContent());
                editBean.setSelectedCode(event.getSelectedCode());
                editBean.setSelectedValue(event.getSelectedValue());
                // The bean is changed in place, so writing it back only puts the same object at
                // the same index.
                itemData.set(currentPosition, editBean);
                break;
            case 1:
                XfUnitAddBean.CompanyRegisterInstItemListBean editBean1 = itemData.get(currentPosition);
                if(event.getLoc() == 1){
                    editBean1.setItemExplain(event.getItemExplain());
                    editBean1.setSelectedCode(event.getSelectedCode());
                    editBean1.setSelectedValue(event.getSelectedValue());
                }else{
                    ArrayList<String> img_list = img_video_item.getLocalUploadList();
                    editBean1.setItemContent(new Gson().toJson(img_list));
                }
                itemData.set(event.currentPosition, editBean1);
                break;
            case 2:
            case 3:
            case 5:
                XfUnitAddBean.CompanyRegisterInstItemListBean bean = itemData.get(currentPosition);
                if(event.getLoc() == 1){
                    bean.setItemExplain(event.getItemExplain());
                    bean.setSelectedCode(event.getSelectedCode());
                    bean.setSelectedValue(event.getSelectedValue());
                }else if(event.getLoc() == 2){
                    ArrayList<String> img_list = img_video_item.getLocalUploadList();
                    bean.setItemPhoto(new Gson().toJson(img_list));
                }else if(event.getLoc() == 3){
                    bean.setItemContent(event.getItemContent());
                }
                itemData.set(event.currentPosition, bean);
                break;
        }
        // Dumps the whole item list to the log after each edit.
        Log.e("itemData", new Gson().toJson(itemData));
    }
    /**
     * Stops any earlier client before making a new one, so repeated taps on the location row do
     * not leave two clients reporting. It asks for high accuracy, bd09ll coordinates, an address
     * and a location description. The scan span is 1000*60*60 = 3,600,000 ms, so after the first
     * fix the client reports hourly.
     */
    private void initBd() {
        // Privacy consent is set before the client is constructed.
        LocationClient.setAgreePrivacy(true);
        if(mLocationClient != null){
            mLocationClient.stop();
        }
        try {
            mLocationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {

        }
        LocationClientOption mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        mOption.setCoorType("bd09ll");//设置返回经纬度坐标类型

        mOption.setIsNeedAddress(true);
        mOption.setIsNeedLocationDescribe(true);
        mOption.setScanSpan(1000 * 60 * 60);
        mLocationClient.setLocOption(mOption);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The address text is the address string followed directly by the location
                // description, with either part left empty when missing; each fix overwrites
                // whatever the user typed in the position field.
                String mAddress = "";
                String poi = "";
                String addr = location.getAddrStr();
                if (!TextUtils.isEmpty(addr)) {
                    mAddress = addr;
                }
                String location_describe = location.getLocationDescribe();
                if (!TextUtils.isEmpty(location_describe)) {
                    poi = location_describe;
                }
                mAddress = mAddress + poi;
                dwwz_edt.setText(mAddress);
                // Puts the cursor at the end of the new text and drops focus, so the field does
                // not stay in editing mode.
                dwwz_edt.setSelection(dwwz_edt.getText().length());
                dwwz_edt.clearFocus();
                latitude = location.getLatitude()+"";
                longitude = location.getLongitude()+"";
                // Only the first fix asks the server for the town and village, so later hourly
                // fixes do not overwrite a town or village the user chose by hand.
                if(first){
                    first = false;
                    queryArea();
                }
            }
        });
        mLocationClient.start();
    }
    /**
     * Re-runs the permission check, which rebuilds the client; because first is already false, the
     * address is refreshed but town and village are not looked up again.
     */
    private void onLocationClick(View view){
        checkBdPermission();
    }
    /**
     * The duplicate-name check runs when the name field loses focus and holds non-empty text.
     */
    private void onNameFocusChange(View v, boolean hasFocus) {
        if(!hasFocus && StringUtils.isNotEmpty(dwmc_edt.getText().toString())){
            checkName();
        }
    }
    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.activity_xf_manager_add;
    }
    @Override
    public void ok(String title, String content, String pic) {
        XfUnitTempleBean.ObjectBean.CompanyTypeItemDefsBean bean = new XfUnitTempleBean.ObjectBean.CompanyTypeItemDefsBean();
        bean.setTitle(title);
        bean.setContent(content);
        bean.setPic(pic);
        list.add(new AnyItem(4, bean));
        // The new row is the last one, so its index is the item count minus one.
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        adapter.notifyItemRangeChanged(adapter.getItemCount() - 1, 1);
        XfUnitAddBean.CompanyRegisterInstItemListBean temp = new XfUnitAddBean.CompanyRegisterInstItemListBean();
        temp.setItemType(5);
        temp.setItemContent(pic);
        temp.setItemExplain(content);
        temp.setItemDefName(title);
        itemData.add(temp);
        Log.e("itemData", new Gson().toJson(itemData));
    }
    /**
     * The chosen town's code becomes both the submitted level-4 code and the parent for the next
     * area query. The village is cleared, and areaType is set to 2 so the response fills the
     * village list rather than the towns.
     */
    private void onTownSelected(int position,String value){
        areaLevel4 = towns.get(position).getOrganCode();
        areaLevel = towns.get(position).getOrganCode();
        town_tv.setText(value);
        areaLevel5 = "";
        village_tv.setText(areaLevel5);
        areaType = 2;
        queryNextArea();
    }
    /**
     * The wheel index matches villages because both lists are filled in the same loop.
     */
    private void onVillageSelected(int position,String value){
        areaLevel5 = villages.get(position).getOrganCode();
        village_tv.setText(value);
    }
    /**
     * Parses industry types, then turns each definition into a row and a request record. Item
     * types 1, 2, 3, 4 and 6 become view types 0, 1, 2, 3 and 5. customTotal is refreshed on each
     * pass, so it ends as the row count.
     */
    private void setView(XfUnitTempleBean.ObjectBean bean){
        types = GsonUtil.getGson().fromJson(bean.getIndustryType(), new TypeToken<List<String>>(){}.getType());
        if(bean.getCompanyTypeItemDefs() != null && bean.getCompanyTypeItemDefs().size() > 0){
            List<XfUnitTempleBean.ObjectBean.CompanyTypeItemDefsBean> companyTypeItemDefs = bean.getCompanyTypeItemDefs();
            for(int i = 0; i < companyTypeItemDefs.size(); i++){
                XfUnitTempleBean.ObjectBean.CompanyTypeItemDefsBean itemDefsBean = companyTypeItemDefs.get(i);
                if(itemDefsBean.getCompanyItemDef().getItemType() == 1){
                    list.add(new AnyItem(0, companyTypeItemDefs.get(i)));
                }else if(itemDefsBean.getCompanyItemDef().getItemType() == 2){
                    list.add(new AnyItem(1,companyTypeItemDefs.get(i)));
                }else if(itemDefsBean.getCompanyItemDef().getItemType() == 3){
                    list.add(new AnyItem(2,companyTypeItemDefs.get(i)));
                }else if(itemDefsBean.getCompanyItemDef().getItemType() == 4){
                    list.add(new AnyItem(3,companyTypeItemDefs.get(i)));
                }else if(itemDefsBean.getCompanyItemDef().getItemType() == 6){
                    list.add(new AnyItem(5,companyTypeItemDefs.get(i)));
                }
                customTotal = list.size();
                //解析数据
                List<String> selectedDef = GsonUtil.getGson().fromJson(itemDefsBean.getCompanyItemDef().getSelecteDef(), new TypeToken<ArrayList<String>>(){}.getType());
                XfUnitAddBean.CompanyRegisterInstItemListBean baseBean = new XfUnitAddBean.CompanyRegisterInstItemListBean();
                baseBean.setCompanyTypeId(companyTypeId);
                baseBean.setIsSelected(itemDefsBean.getCompanyItemDef().getIsSelected());
                baseBean.setItemDefId(itemDefsBean.getItemDefId());
                baseBean.setItemDefName(itemDefsBean.getCompanyItemDef().getItemName());
                baseBean.setItemType(itemDefsBean.getCompanyItemDef().getItemType());
                baseBean.setIsRequired(itemDefsBean.getIsRequired());
                baseBean.setSelectedValue(selectedDef.get(0));
                baseBean.setSelectedCode(1);
                baseBean.setIsRectified(itemDefsBean.getIsRectified());
                itemData.add(baseBean);
            }
        }
        manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        // When the list's bottom edge moves up, as when the soft keyboard opens, the list scrolls
        // toward its end so the lower rows stay reachable.
        recycler_view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom < oldBottom) {
                    manager.smoothScrollToPosition(recycler_view, null, adapter.getItemCount());
                }
            }
        });
        // The adapter is attached only after list is filled, so the first layout shows every
        // template row.
        adapter = new XfUnitAddAdapter(this, list);
        recycler_view.setAdapter(adapter);
        adapter.setImgClick(this);
        adapter.setCustomTotal(customTotal);
        adapter.setClick(this);
    }
    @Override
    public void click(int pos) {
        itemData.remove(pos);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.town_tv:
                // The town wheel opens only after queryNextArea has filled townDatas; the wheel
                // index matches towns.
                if(townDatas.size() > 0){
                    new com.brarevex.wg.ui.dialog.WheelViewBottomDialog(this, townDatas, 0, (position, value)-> {
                        onTownSelected(position, value);
                    }).show();
                }else{
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
            case R.id.village_tv:
                // The size check uses the village beans while the wheel shows the names; both
                // lists are cleared and filled together.
                if(villages.size() > 0){
                    new com.brarevex.wg.ui.dialog.WheelViewBottomDialog(this, villageDatas, 0, (position, value)-> {
                        onVillageSelected(position, value);
                    }).show();
                }else{
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
            case R.id.custom_add_tv:
                // This activity is passed as both the image-slot listener and the confirm/cancel
                // listener of the dialog.
                new XfCustomDialog(this,this, this).show();
                break;
            case R.id.hylx_tv:
                new WheelViewBottomDialog(this, types, 0, (position, value)-> {
                    onIndustryTypeSelected(position, value);
                }).show();
                break;
            case R.id.tv_commit:
                // Checks run in screen order; the first failure shows a toast and returns without
                // sending anything.
                if(StringUtils.isBlank(hylx_tv.getText().toString())){
                    DebugUtil.toast("请选择行业类型");
                    return;
                }
                // When "其他" is chosen, the custom type text becomes mandatory.
                if(hylx_tv.getText().toString().equals("其他") && StringUtils.isBlank(zdylx_edt.getText().toString())){
                    DebugUtil.toast("请输入自定义类型");
                    return;
                }
                if(StringUtils.isBlank(town_tv.getText().toString())){
                    DebugUtil.toast("请选择乡镇");
                    return;
                }
                if(StringUtils.isBlank(village_tv.getText().toString())){
                    DebugUtil.toast("请选择社区或者村");
                    return;
                }
                if(StringUtils.isBlank(dwwz_edt.getText().toString())){
                    DebugUtil.toast("请输入单位位置");
                    return;
                }
                if(StringUtils.isBlank(dwmc_edt.getText().toString())){
                    DebugUtil.toast("请输入单位名称");
                    return;
                }
                // Only the first entry of the main photo list is checked, so the first slot must
                // hold an upload.
                if(StringUtils.isBlank(img_video.getLocalUploadList().get(0))){
                    DebugUtil.toast("请添加照片");
                    return;
                }
                if(StringUtils.isBlank(dwlxr_edt.getText().toString())){
                    DebugUtil.toast("请输入单位联系人");
                    return;
                }
                if(StringUtils.isBlank(lxrhm_edt.getText().toString())){
                    DebugUtil.toast("请输入联系人号码");
                    return;
                }
                if(StringUtils.isBlank(jzmj_edt.getText().toString())){
                    DebugUtil.toast("请输入建筑面积");
                    return;
                }
                if(StringUtils.isBlank(dwcs_edt.getText().toString())){
                    DebugUtil.toast("请获取单位层数");
                    return;
                }
                // A record is checked only when it is required (isRequired 1) and its selectedCode
                // equals isRectified. Example: isRequired 1, isRectified 2 and selectedCode 2
                // makes content mandatory, while selectedCode 1 skips the check. Item types 1 and
                // 2 need non-blank content, and types 3, 4 and 6 need parsed groups with no blank
                // value. Records of other types, such as the custom type 5, are not checked.
                for(int i = 0; i < itemData.size(); i++){
                    int itemType = itemData.get(i).getItemType();
                    XfUnitAddBean.CompanyRegisterInstItemListBean instItemListBean = itemData.get(i);//当前项
                    switch (itemType){
                        case 1:
                            if(instItemListBean.getIsRequired() == 1 && instItemListBean.getIsRectified() == instItemListBean.getSelectedCode()){
                                if(StringUtils.isBlank(instItemListBean.getItemContent())){
                                    DebugUtil.toast("请填写"+instItemListBean.getItemDefName()+"内容");
                                    return;
                                }
                            }
                            break;
                        case 2:
                            if(instItemListBean.getIsRequired() == 1 && instItemListBean.getIsRectified() == instItemListBean.getSelectedCode()){
                                if(StringUtils.isBlank(instItemListBean.getItemContent())){
                                    DebugUtil.toast("请添加"+instItemListBean.getItemDefName()+"照片");
                                    return;
                                }
                            }
                            break;
                        case 3:
                            // Content for these types is a JSON list of groups, each holding
                            // Content entries; Gson returns null for absent content, and that
                            // counts as unfilled.
                            List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent> request = GsonUtil.getGson().fromJson(instItemListBean.getItemContent(), new TypeToken<ArrayList<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent>>(){}.getType());
                            if(instItemListBean.getIsRequired() == 1 && instItemListBean.getIsRectified() == instItemListBean.getSelectedCode()){
                                if(request == null){
                                    DebugUtil.toast("请选择"+instItemListBean.getItemDefName()+"内容");
                                    return;
                                }else{
                                    for(int k = 0; k < request.size(); k++){
                                        XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent baseRequest = request.get(k);
                                        for(int x = 0; x < baseRequest.getContent().size(); x++){
                                            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content baseContent = baseRequest.getContent().get(x);
                                            String value = baseContent.getValue();
                                            if(StringUtils.isBlank(value)){
                                                DebugUtil.toast("请选择"+instItemListBean.getItemDefName()+"内容");
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case 4:
                            List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent> request1 = GsonUtil.getGson().fromJson(instItemListBean.getItemContent(), new TypeToken<ArrayList<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent>>(){}.getType());
                            if(instItemListBean.getIsRequired() == 1 && instItemListBean.getIsRectified() == instItemListBean.getSelectedCode()){
                                if(request1 == null){
                                    DebugUtil.toast("请输入"+instItemListBean.getItemDefName()+"内容");
                                    return;
                                }else{
                                    for(int k = 0; k < request1.size(); k++){
                                        XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent baseRequest = request1.get(k);
                                        for(int x = 0; x < baseRequest.getContent().size(); x++){
                                            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content baseContent = baseRequest.getContent().get(x);
                                            String value = baseContent.getValue();
                                            if(StringUtils.isBlank(value)){
                                                DebugUtil.toast("请输入"+instItemListBean.getItemDefName()+"内容");
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case 6:
                            List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent> request5 = GsonUtil.getGson().fromJson(instItemListBean.getItemContent(), new TypeToken<ArrayList<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent>>(){}.getType());
                            if(instItemListBean.getIsRequired() == 1 && instItemListBean.getIsRectified() == instItemListBean.getSelectedCode()){
                                if(request5 == null){
                                    DebugUtil.toast("请选择"+instItemListBean.getItemDefName()+"内容");
                                    return;
                                }else{
                                    for(int k = 0; k < request5.size(); k++){
                                        XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent baseRequest = request5.get(k);
                                        for(int x = 0; x < baseRequest.getContent().size(); x++){
                                            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content baseContent = baseRequest.getContent().get(x);
                                            String value = baseContent.getValue();
                                            if(StringUtils.isBlank(value)){
                                                DebugUtil.toast("请选择"+instItemListBean.getItemDefName()+"内容");
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    }
                }
                // Builds the request from the fields, the chosen area codes, the location and the
                // item records.
                XfUnitAddBean xfUnitAddBean = new XfUnitAddBean();
                xfUnitAddBean.setAreaCode(areaLevel5);
                xfUnitAddBean.setAreaLevel3(LoginUtil.getUserInfo().areaLevel3);
                xfUnitAddBean.setAreaLevel4(areaLevel4);
                xfUnitAddBean.setAreaLevel5(areaLevel5);
                xfUnitAddBean.setCompanyAddr(dwwz_edt.getText().toString());
                // Coordinates are sent as a JSON array in longitude, latitude order; before any
                // fix both are null.
                List<String> request = new ArrayList<String>();
                request.add(longitude);
                request.add(latitude);
                xfUnitAddBean.setCompanyLaUg(new Gson().toJson(request));
                xfUnitAddBean.setCompanyName(dwmc_edt.getText().toString());
                xfUnitAddBean.setCompanyPhoto(new Gson().toJson(img_video.getLocalUploadList()));
                xfUnitAddBean.setCompanyTypeId(companyTypeId);
                xfUnitAddBean.setCompanyTypeName(name);
                // The custom type field is sent as the dynamic industry type; for any choice other
                // than "其他", onIndustryTypeSelected has already copied the chosen type into it.
                xfUnitAddBean.setIndustryTypeDyn(zdylx_edt.getText().toString());
                xfUnitAddBean.setContactName(dwlxr_edt.getText().toString());
                xfUnitAddBean.setContactPhone(lxrhm_edt.getText().toString());
                xfUnitAddBean.setCompanyArea(jzmj_edt.getText().toString());
                xfUnitAddBean.setCompanyFloor(dwcs_edt.getText().toString());
                xfUnitAddBean.setCreateUserId(LoginUtil.getUserInfo().id+"");
                xfUnitAddBean.setIndustryType(hylx_tv.getText().toString());
                xfUnitAddBean.setCompanyRegisterInstItemList(itemData);
                // save is asynchronous, so the log line below runs before the server answers.
                save(xfUnitAddBean);
                Log.e("submit", new Gson().toJson(xfUnitAddBean));
                break;
        }
    }
    /**
     * Town and village beans alongside their display names; a wheel index picks the bean at the
     * same index.
     */
    List<XfUnitNextAreaBean.ObjectBean> towns = new ArrayList<>();
    List<XfUnitNextAreaBean.ObjectBean> villages = new ArrayList<>();
    List<String> townDatas = new ArrayList<>();
    List<String> villageDatas = new ArrayList<>();
    /**
     * 1 sends queryNextArea results to the town lists, and 2 sends them to the village lists; only
     * onTownSelected changes it, always to 2.
     */
    private int areaType = 1;
    /**
     * Asks the server which town and village contain the current coordinates and fills both codes
     * and labels; the village wheel list is not loaded by this call.
     */
    private void queryArea(){
        HttpUtil.getInstance().queryArea(LoginUtil.getUserInfo().areaLevel3, latitude, longitude)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitAreaBean>() {
                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XfUnitAreaBean response) {
                        if(response != null && response.code == 1 && response.object != null){
                            areaLevel4 = response.object.getAreaLevel4().getAreaCode();
                            areaLevel5 = response.object.getAreaLevel5().getAreaCode();
                            setText(town_tv, response.object.getAreaLevel4().getAreaName(), "");
                            setText(village_tv, response.object.getAreaLevel5().getAreaName(), "");
                        }
                    }
                });
    }
    /**
     * Loads the child areas of areaLevel and stores them as towns or villages according to
     * areaType.
     */
    private void queryNextArea(){
        HttpUtil.getInstance().queryNextArea(areaLevel)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitNextAreaBean>() {
                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XfUnitNextAreaBean response) {
                        if(response != null && response.code == 1 && response.object != null){
                            if(areaType == 1){
                                // The town names are appended without clearing; this branch runs
                                // only for the request from init, because areaType never returns
                                // to 1.
                                towns = response.object;
                                for(int i = 0; i < towns.size(); i++){
                                    townDatas.add(towns.get(i).getOrganName());
                                }
                            }else if(areaType == 2){
                                // Old village names are cleared before the new town's villages are
                                // added, so villages of a previous town do not remain in the
                                // wheel.
                                villageDatas.clear();
                                villages.clear();
                                villages = response.object;
                                for(int i = 0; i < villages.size(); i++){
                                    villageDatas.add(villages.get(i).getOrganName());
                                }
                            }

                        }
                    }
                });
    }
    /**
     * Shows the chosen type; "其他" enables free entry, and any other choice disables the field and
     * copies the type into it.
     */
    private void onIndustryTypeSelected(int position,String value){
        hylx_tv.setText(value);
        if(value.equals("其他")){
            zdylx_edt.setEnabled(true);
        }else{
            zdylx_edt.setEnabled(false);
            zdylx_edt.setText(value);
        }
    }
    /**
     * Shows the loading dialog while the request runs and hides it on both paths. On code 1 it
     * opens the detail screen with the new id from the response, posts XFBus1 for other
     * subscribers and finishes; any other code only shows the server message.
     */
    private void save(XfUnitAddBean bean){
        loadingDialog.show();
        HttpUtil.getInstance().create(bean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord2>() {
                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord2 response) {
                        DebugUtil.toast(response.message);
                        loadingDialog.dismiss();
                        if (response != null && response.code == 1) {
                            Intent intent = new Intent(XfUnitManagerAddActivity.this, XfUnitManagerDetailActivity.class);
                            intent.putExtra("id", response.object);
                            startActivity(intent);
                            EventBus.getDefault().post(new XFBus1());
                            finish();
                        }
                    }
                });
    }
    /**
     * Opens the gallery for the given path on the main photo strip.
     */
    private void openGallery(String path){
        GalleryUtil.toGallery(this, path, img_video);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mLocationClient != null){
            mLocationClient.stop();
            mLocationClient = null;
        }
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
    }
    /**
     * Requests fine location; the per-permission results are ignored, and on completion the dialog
     * is dismissed and the permission is checked again before location starts.
     */
    private void requestPermission(){
        new RxPermissions(XfUnitManagerAddActivity.this)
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
                        if(PermissionUtils.getLocationPermission(XfUnitManagerAddActivity.this)){
                            initBd();
                        }
                    }
                });
    }
}
