/*
 * Loads one unit's detail record from the server, lets the user edit it, and sends the edited
 * record back. init reads companyTypeId from the intent, starts the town lookup and fetches the
 * detail. setView then fills the form, the photo strip, the item rows (list, shown by
 * XfUnitModifyAdapter) and their submit copies (itemData). Edits arrive through picker results,
 * wheel dialogs, the location SDK, XfCustomDialog.ok and XFBus events, which write into itemData.
 * The commit button validates the fields in order, then checks each item. It builds an
 * XfUnitAddBean and calls modify, which finishes with RESULT_OK when the server returns code 1.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.xf.XfUnitAddBean;
import com.brarevex.wg.modle.bean.xf.XfUnitDetailBean;
import com.brarevex.wg.modle.bean.xf.XfUnitNextAreaBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfDealListAdapter;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfUnitModifyAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.dialog.XfCustomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.XFBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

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
 * 单位
 */
public class XfUnitManagerModifyActivity extends BaseActivity implements View.OnClickListener, XfUnitModifyAdapter.ImgClick, XfCustomDialog.ImgVideoClick, XfCustomDialog.OnOKCancelListener, XfUnitModifyAdapter.RootClick {

    /**
     * Read-only unit type name from the detail; its text is sent as companyTypeName on submit.
     */
    @ViewInject(id = R.id.dwlx_tv)
    private TextView dwlx_tv;
    /**
     * Clickable; opens a wheel over types, and its text is sent as industryType and must be
     * non-blank to commit.
     */
    @ViewInject(id = R.id.hylx_tv, needClick = true)
    private TextView hylx_tv;
    /**
     * Enabled only when the industry type is "其他"; its text is sent as industryTypeDyn on every
     * submit.
     */
    @ViewInject(id = R.id.zdylx_edt)
    private EditText zdylx_edt;
    @ViewInject(id = R.id.country_tv)
    private TextView country_tv;
    /**
     * Clickable; opens a wheel over townDatas when towns have loaded.
     */
    @ViewInject(id = R.id.town_tv, needClick = true)
    private TextView town_tv;

    /**
     * Clickable; opens a wheel over villageDatas. A choice there sets areaLevel5 from the matching
     * index in villages.
     */
    @ViewInject(id = R.id.village_tv, needClick = true)
    private TextView village_tv;
    @ViewInject(id = R.id.dwwz_edt)
    private EditText dwwz_edt;
    @ViewInject(id = R.id.dwmc_edt)
    private EditText dwmc_edt;
    /**
     * Unit photo strip; setView gives it at least three slots, its first local upload entry must
     * be non-blank to commit, and the whole list is sent as JSON in companyPhoto.
     */
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.dwlxr_edt)
    private EditText dwlxr_edt;
    @ViewInject(id = R.id.lxrhm_edt)
    private EditText lxrhm_edt;
    @ViewInject(id = R.id.jzmj_edt)
    private EditText jzmj_edt;
    @ViewInject(id = R.id.dwcs_edt)
    private EditText dwcs_edt;
    @ViewInject(id = R.id.djry_tv)
    private TextView djry_tv;
    @ViewInject(id = R.id.qr_tv)
    private TextView qr_tv;
    @ViewInject(id = R.id.qr_iv)
    private ImageView qr_iv;
    /**
     * Hosts the item rows built from list in setView.
     */
    @ViewInject(id = R.id.jcnr_rv)
    private RecyclerView jcnr_rv;
    /**
     * Opens XfCustomDialog, whose ok callback appends a custom item.
     */
    @ViewInject(id = R.id.custom_add_tv, needClick = true)
    private TextView custom_add_tv;
    @ViewInject(id = R.id.dbrw_tv)
    private TextView dbrw_tv;

    /**
     * Adapter rows; each AnyItem's first argument is the item type minus one, so type 1 is view
     * type 0 and type 5 is view type 4. setView and ok append to it in step with itemData.
     */
    private List<AnyItem> list = new ArrayList<>();
    /**
     * Slot index in the unit photo strip that the next picker result fills when picType is 1.
     */
    private int jbPos = 0;
    /**
     * Slot index inside an item's photo strip, set by imgClick and used when picType is 2.
     */
    private int icPos = 0;
    /**
     * Slot index inside the custom dialog's strip, set by imgVideoClick and used when picType is
     * 3.
     */
    private int dialogPos = 0;
    /**
     * Industry type options parsed from the detail's industryTypeSource JSON; empty until setView
     * runs, so the wheel has nothing to show before the detail loads.
     */
    List<String> types = new ArrayList<>();

    @ViewInject(id = R.id.loc_ll, needClick = true)
    private LinearLayout loc_ll;
    /**
     * Routes the next picker result in onActivityResult: 1 means the unit strip, 2 an item strip
     * and 3 the dialog strip; any other value drops the result.
     */
    private int picType = 0;
    /**
     * Number of rows built from the server items, handed to the adapter in setView.
     */
    private int customTotal = 0;
    @ViewInject(id = R.id.dbrw_rv)
    private RecyclerView dbrw_rv;
    /**
     * Parent area code whose children queryNextArea fetches; it starts as the user's areaLevel3
     * and becomes the town code once a town is chosen.
     */
    private String areaLevel = "";
    /**
     * Town code, taken from the detail and replaced by onTownSelected; sent as areaLevel4.
     */
    private String areaLevel4 = "";
    /**
     * Village code, taken from the detail, cleared when a town is picked and set by
     * onVillageSelected; sent as both areaCode and areaLevel5.
     */
    private String areaLevel5 = "";
    /**
     * Copied from the detail in setView and sent back unchanged; the shown code never edits it.
     */
    private String companyLaUg = "";
    /**
     * QR code value from the detail; setView also loads it as an image into qr_iv, and submit
     * sends it back unchanged.
     */
    private String qrCode = "";
    /**
     * Record id from the detail; used by the duplicate-name check and sent as the submit id. It is
     * 0 until the detail loads.
     */
    private int id;
    /**
     * Unit type id from the detail, sent as companyTypeId.
     */
    private int id1;
    /**
     * Submit copies of the items. setView fills it, ok appends to it, XFBus events update entries
     * by position, click removes entries, and the commit step validates it and sends it.
     */
    private List<XfUnitAddBean.CompanyRegisterInstItemListBean> itemData = new ArrayList<>();
    /**
     * Hidden in initView.
     */
    @ViewInject(id = R.id.modify_cv)
    private CardView modify_cv;

    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    /**
     * Sends the current name with the tag "register" and this record's id. A reply with code 1 and
     * object "1" means the name is taken and shows a notice. Any other reply does nothing, and a
     * request failure shows a network toast.
     */
    private void checkName() {
        HttpUtil.getInstance().checkName(dwmc_edt.getText().toString(), "register", id+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(BaseRecord bean) {
                        if (null != bean && bean.code==1){
                            Object object = bean.object;
                            if (object != null && object.equals("1")){
                                // The confirm action is empty, so the dialog only informs and
                                // leaves the name for the user to change.
                                commonDialog = new CommonDialog(XfUnitManagerModifyActivity.this,"提示","企业名称重复，请重新输入","确定","取消",()->{

                                });
                                // Hides the cancel button so the notice has a single button.
                                commonDialog.set_cancelTvGone();
                                commonDialog.show();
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
     * Runs only when the name field loses focus with non-empty text, so an empty field or gaining
     * focus sends no request.
     */
    private void checkNameOnFocusLost(View view, boolean hasFocus) {

        if (!hasFocus) { // 失去焦点时的逻辑
            if (StringUtils.isNotEmpty(dwmc_edt.getText().toString())) {
                checkName();
            }
        }
    }

    /**
     * Fetches the detail by the logged-in user's id and companyTypeId. It shows the server
     * message, and when code is 1 with an object present it builds the screen through setView.
     */
    private void getData() {
        HttpUtil.getInstance().queryXfDetail(LoginUtil.getUserInfo().id,companyTypeId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(XfUnitDetailBean bean) {
                        DebugUtil.toast(bean.message);
                        if (null != bean && bean.code==1 && null != bean.object){
                            setView(bean.object);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Removes the itemData entry at the given position; later entries shift down by one, so
     * positions carried by later XFBus events point at the shifted entries.
     */
    @Override
    public void click(int currentPosition) {
        itemData.remove(currentPosition);
    }


    /**
     * Remembers which item strip, slot and target type the next picker result is for; the picker
     * itself is opened elsewhere.
     */
    @Override
    public void imgClick(int pos, ImgVideoLayout img_video,int type) {
        this.picType = type;
        this.icPos = pos;
        this.img_video_item = img_video;
    }

    /**
     * Remembers the custom dialog's strip and slot so onActivityResult can put the chosen file
     * there when picType is 3.
     */
    @Override
    public void imgVideoClick(int pos, ImgVideoLayout img_video_dialog,int type) {
        this.dialogPos = pos;
        this.picType = type;
        this.img_video_dialog = img_video_dialog;
    }

    /**
     * companyTypeId falls back to 0 when the intent lacks it. The town request and the detail
     * request run independently, and neither waits for the other.
     */
    @Override
    public void init() {
        setTitleStr("单位管理详情");
        companyTypeId = getIntent().getIntExtra("companyTypeId",0);
        areaLevel = LoginUtil.getUserInfo().areaLevel3;
        queryNextArea();
        getData();
    }

    /**
     * EventBus registration here is undone in onDestroy. The focus listener drives the
     * duplicate-name check.
     */
    @Override
    public void initView() {
        modify_cv.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        dwmc_edt.setOnFocusChangeListener((view,hasFocus)->checkNameOnFocusLost(view,hasFocus));
    }

    /**
     * Adds a custom item twice: a display row with view type 4 and a submit bean with itemType 5,
     * which matches the type-minus-one mapping used in setView. The notify calls use
     * getItemCount() - 1 as the position of the row just appended.
     */
    @Override
    public void ok(String itemDefName, String itemExplain, String itemContent) {
        XfUnitDetailBean.ObjectBean.CompanyRegisterInstItemListBean bean = new XfUnitDetailBean.ObjectBean.CompanyRegisterInstItemListBean();
        bean.setItemDefName(itemDefName);
        bean.setItemExplain(itemExplain);
        bean.setItemContent(itemContent);
        list.add(new AnyItem(4,bean));
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        adapter.notifyItemRangeChanged(adapter.getItemCount() - 1, 1);
        // The submit bean sets no id, definition id or required flag, only the dialog's three
        // texts and type 5.
        XfUnitAddBean.CompanyRegisterInstItemListBean bean1 = new XfUnitAddBean.CompanyRegisterInstItemListBean();
        bean1.setItemType(5);
        bean1.setItemContent(itemContent);
        bean1.setItemExplain(itemExplain);
        bean1.setItemDefName(itemDefName);
        itemData.add(bean1);
        Log.e("itemData",new Gson().toJson(itemData));
    }

    private CommonDialog commonDialog;
    private int companyTypeId;


    /**
     * Dispatches taps on the views registered with needClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_add_tv:
                new XfCustomDialog(this, this,this).show();
                break;
            case R.id.hylx_tv:
                // The wheel opens at index 0, and the chosen text goes to onIndustryTypeSelected.
                new WheelViewBottomDialog(this, types, 0, (position, txt) -> {
                    onIndustryTypeSelected(position, txt);
                }).show();
                break;
            case R.id.loc_ll:
                // Each tap restarts location through initBd.
                initBd();
                break;
            case R.id.town_tv:
                // The wheel opens only once queryNextArea has filled townDatas; before that, or
                // for an area with no towns, a toast is shown instead.
                if(townDatas.size() > 0) {
                    new WheelViewBottomDialog(this, townDatas, 0, (position, txt) -> {
                        onTownSelected(position, txt);
                    }).show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
            case R.id.village_tv:
                // The guard tests villages while the wheel shows villageDatas; both are filled
                // together by the area queries.
                if(villages.size() > 0) {
                    new WheelViewBottomDialog(this, villageDatas, 0, (position, txt) -> {
                        onVillageSelected(position, txt);
                    }).show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;

            // Field checks run in screen order and stop at the first failure with a toast, so the
            // user sees one message per tap. Only when all pass are the items checked and the
            // record sent.
            case R.id.tv_commit:

                if(StringUtils.isBlank(hylx_tv.getText().toString())) {
                    DebugUtil.toast("请选择行业类型");
                    return;
                }
                // Choosing "其他" makes the custom type field required.
                if (hylx_tv.getText().toString().equals("其他")){
                    if(StringUtils.isBlank(zdylx_edt.getText().toString())) {
                        DebugUtil.toast("请输入自定义类型");
                        return;
                    }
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

                // Only the first photo slot is required; setView pads the strip so index 0 exists
                // after the detail loads.
                if(StringUtils.isBlank(img_video.getLocalUploadList().get(0))) {
                    DebugUtil.toast("请添加照片");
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

                if(StringUtils.isBlank(jzmj_edt.getText().toString())) {
                    DebugUtil.toast("请输入建筑面积");
                    return;
                }

                if(StringUtils.isBlank(dwcs_edt.getText().toString())) {
                    DebugUtil.toast("请获取单位层数");
                    return;
                }
                // itemType - 1 selects the check, so cases 0 to 5 stand for types 1 to 6, and type
                // 5 (case 4) has no check. An item is checked only when isRequired is 1 and
                // isRectified equals selectedCode. For example, a type 2 item with isRequired 1,
                // isRectified 1, selectedCode 1 and content "[]" stops the commit with the photo
                // prompt.
                for (int index = 0;index<itemData.size();index++) {
                    XfUnitAddBean.CompanyRegisterInstItemListBean bean = itemData.get(index);

                    switch (bean.getItemType() - 1) {
                        case 0:
                            // Type 1: the content text must be non-blank.
                            if (bean.getIsRequired() == 1 && bean.getIsRectified() == bean.getSelectedCode()) {
                                if (StringUtils.isBlank(bean.getItemContent())) {
                                    DebugUtil.toast("请填写"+bean.getItemDefName()+"内容");
                                    return;
                                }
                            }
                            break;
                        case 1:
                            if (bean.getIsRequired() == 1 && bean.getIsRectified() == bean.getSelectedCode()) {
                                // Type 2 content is a JSON list of photos, so the text "[]" counts
                                // as empty as well.
                                if (StringUtils.isBlank(bean.getItemContent())||bean.getItemContent().equals("[]")) {
                                    DebugUtil.toast("请添加"+bean.getItemDefName()+"照片");
                                    return;
                                }
                            }
                            break;
                        case 2:
                            // Type 3 content is parsed before the required test; each value in
                            // each entry's content list must be non-blank.
                            List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent> itemContent1 = GsonUtil.getGson().fromJson(bean.getItemContent(), new TypeToken<ArrayList<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent>>() {
                            }.getType());
                            if (bean.getIsRequired() == 1 && bean.getIsRectified() == bean.getSelectedCode()) {
                                for (int i = 0; i < itemContent1.size(); i++) {
                                    for (int j = 0;j<itemContent1.get(i).getContent().size();j++){
                                        if (StringUtils.isBlank(itemContent1.get(i).getContent().get(j).getValue())) {
                                            DebugUtil.toast("请选择"+bean.getItemDefName()+"内容");
                                            return;
                                        }
                                    }
                                }
                            }

                            break;
                        // Types 4 and 6 share the type 3 check with a different prompt text.
                        case 3:
                        case 5:
                            List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent> itemContent = GsonUtil.getGson().fromJson(bean.getItemContent(), new TypeToken<ArrayList<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent>>() {
                            }.getType());
                            if (bean.getIsRequired() == 1 && bean.getIsRectified() == bean.getSelectedCode()) {
                                for (int i = 0; i < itemContent.size(); i++) {
                                    for (int j = 0;j<itemContent.get(i).getContent().size();j++){
                                        if (StringUtils.isBlank(itemContent.get(i).getContent().get(j).getValue())) {
                                            DebugUtil.toast("请输入"+bean.getItemDefName()+"内容");
                                            return;
                                        }
                                    }

                                }
                            }

                            break;
                    }
                }

                // areaCode and areaLevel5 both take the village code. areaLevel3 comes from the
                // logged-in user, not from the detail, and createUserId is the current user's id.
                XfUnitAddBean submit = new XfUnitAddBean();
                submit.setId(id);
                submit.setAreaCode(areaLevel5);
                submit.setAreaLevel3(LoginUtil.getUserInfo().areaLevel3);
                submit.setAreaLevel4(areaLevel4);
                submit.setAreaLevel5(areaLevel5);
                submit.setCompanyAddr(dwwz_edt.getText().toString());
                submit.setCompanyLaUg(companyLaUg);
                submit.setQrCode(qrCode);
                submit.setCompanyName(dwmc_edt.getText().toString());
                // The photo field is the strip's whole local upload list as JSON, blank padding
                // slots included.
                submit.setCompanyPhoto(new Gson().toJson(img_video.getLocalUploadList()));
                submit.setCompanyTypeId(id1);
                submit.setCompanyTypeName(dwlx_tv.getText().toString());
                submit.setIndustryTypeDyn(zdylx_edt.getText().toString());
                submit.setContactName(dwlxr_edt.getText().toString());
                submit.setContactPhone(lxrhm_edt.getText().toString());
                submit.setCompanyArea(jzmj_edt.getText().toString());
                submit.setCompanyFloor(dwcs_edt.getText().toString());
                submit.setCreateUserId(LoginUtil.getUserInfo().id+"");
                submit.setIndustryType(hylx_tv.getText().toString());
                submit.setCompanyRegisterInstItemList(itemData);
                // The request is sent before the log line, and the log shows the same object.
                modify(submit);


                Log.e("submit",new Gson().toJson(submit));

                break;
        }
    }

    /**
     * Stops any earlier client before creating a new one, so repeated taps do not leave a second
     * client running. Privacy consent is set before construction.
     */
    private void initBd() {
        LocationClient.setAgreePrivacy(true);
        if (null != mLocationClient) {
            mLocationClient.stop();
        }
        try {
            mLocationClient = new LocationClient(getApplicationContext());
            //声明LocationClient类
        } catch (Exception e) {}
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//设置定位模式，高精度
        option.setCoorType("bd09ll");
//设置返回经纬度坐标类型
        option.setIsNeedAddress(true);
//设置需要地址信息
        option.setIsNeedLocationDescribe(true);
//设置需要位置描述
        option.setScanSpan(60 * 60 * 1000);
//设置发起定位请求的间隔，单位ms
        mLocationClient.setLocOption(option);
        // Each fix with an address or description writes them into the position field and moves
        // the cursor to the end. Clearing focus leaves the name field's blur check untouched.
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                String addr = bdLocation.getAddrStr();
                String desc = bdLocation.getLocationDescribe();
                // A fix with neither address nor description leaves the position field untouched
                // instead of clearing it.
                if (addr == null && desc == null) {
                    return;
                }
                // A null part becomes empty text, so an address "A" with no description writes
                // just "A".
                dwwz_edt.setText((addr == null ? "" : addr) + (desc == null ? "" : desc));
                dwwz_edt.setSelection(dwwz_edt.getText().length());
                dwwz_edt.clearFocus();
            }
        });

        mLocationClient.start();
    }

    /**
     * Only the first picked path is used, and only with Wi-Fi or 4G available; otherwise a toast
     * is shown and the file is dropped. For picType 2 the last XFBus event's itemType and
     * currentPosition are passed along with the slot index.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> result = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if(null!=result&&result.size()>0) {
            String picturePath = result.get(0);
            if (JudgeNetUtil.hasNetWithWiFiOr4G(this)) {
                if (picType == 1) {
                    img_video.setLocalImgByIndex(jbPos, picturePath, true);
                } else if(picType == 2){
                    img_video_item.setLocalImgByIndex(icPos, picturePath, true,itemType,currentPosition);
                }else if (picType==3){
                    img_video_dialog.setLocalImgByIndex(dialogPos, picturePath, true);
                }
            } else {
                DebugUtil.toast("请检查网络~");
            }
        }

    }


    /**
     * Area beans and their display names kept index-aligned, so a wheel index picks the matching
     * bean for its code.
     */
    List<XfUnitNextAreaBean.ObjectBean> towns = new ArrayList<>();
    List<XfUnitNextAreaBean.ObjectBean> villages = new ArrayList<>();
    List<String>  townDatas = new ArrayList<>();
    List<String>  villageDatas = new ArrayList<>();

    /**
     * 1 until a town is chosen, so queryNextArea fills towns; onTownSelected sets 2, after which
     * queryNextArea fills villages.
     */
    private int areaType = 1;

    /**
     * Created by initBd and stopped in onDestroy.
     */
    public LocationClient mLocationClient = null;

    /**
     * The town branch appends to townDatas without clearing it, while the village branch clears
     * both village lists before filling them.
     */
    private void queryNextArea() {
        HttpUtil.getInstance().queryNextArea(areaLevel)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitNextAreaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(XfUnitNextAreaBean bean) {
                        if(null != bean && bean.code==1 && null != bean.object) {
                            if(areaType == 1) {
                                towns = bean.object;
                                for(int idx=0; idx<towns.size(); idx++) {
                                    townDatas.add(towns.get(idx).getOrganName());
                                }
                            } else if(areaType == 2) {
                                // The old village names are cleared before the new town's villages
                                // are added.
                                villageDatas.clear();
                                villages.clear();
                                villages = bean.object;
                                for(int idx=0; idx<villages.size(); idx++) {
                                    villageDatas.add(villages.get(idx).getOrganName());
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
     * Loads the villages of the given town regardless of areaType; setView calls it so the village
     * wheel works for the stored town without a town being picked first.
     */
    private void queryNextArea1(String areaLevel4) {
        HttpUtil.getInstance().queryNextArea(areaLevel4)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitNextAreaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(XfUnitNextAreaBean bean) {
                        if(null != bean && bean.code==1 && null != bean.object) {

                                villageDatas.clear();
                                villages.clear();
                                villages = bean.object;
                                for(int idx=0; idx<villages.size(); idx++) {
                                    villageDatas.add(villages.get(idx).getOrganName());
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
     * Both branches open the camera. Slot 0 also sets zero selectable videos, so the first slot
     * takes a photo only, while other slots keep the builder's default video setting.
     */
    private void openPicker(int pos) {
        picType = 1;
        this.jbPos = pos;
        if (pos==0){
            SmartMediaPicker.Builder builder1 = SmartMediaPicker.builder(this);
            builder1.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder1.withMaxVideoSelectable(0);
            builder1.build().show();
        }else {
            SmartMediaPicker.Builder builder1 = SmartMediaPicker.builder(this);
            builder1.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder1.build().show();
        }
    }

    /**
     * Opens the given image from the unit strip in the gallery view.
     */
    private void openGallery(String imgPath) {
        GalleryUtil.toGallery(this, imgPath, img_video);
    }
    private XfUnitModifyAdapter adapter;
    private XfDealListAdapter adapter1;

    /**
     * Shows the loading dialog until a reply or failure arrives. On code 1 the screen closes with
     * RESULT_OK; any other code only shows the server message and stays open.
     */
    private void modify(XfUnitAddBean bean){
        loadingDialog.show();
        HttpUtil.getInstance().modify(bean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        DebugUtil.toast(baseRecord.message);
                        loadingDialog.dismiss();
                        if (null != baseRecord && baseRecord.code==1){
                            setResult(Activity.RESULT_OK);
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
     * Copies the ids and area codes used by submit, starts the village query for the stored town,
     * fills the form, and builds both the item rows and the submit copies. Call it once per
     * screen; a second call would append to list and itemData again.
     */
    private void setView(XfUnitDetailBean.ObjectBean detailBean) {
        areaLevel4 = detailBean.getAreaLevel4();
        queryNextArea1(areaLevel4);
        areaLevel5 = detailBean.getAreaLevel5();
        companyLaUg = detailBean.getCompanyLaUg();
        qrCode = detailBean.getQrCode();
        id = detailBean.getId();
        id1 = detailBean.getCompanyTypeId();
        // Replaces the types list with the parsed options that the industry wheel shows.
        types = GsonUtil.getGson().fromJson(detailBean.getIndustryTypeSource(),new TypeToken<List<String>>(){}.getType());
        //单位类型
        setText(dwlx_tv,detailBean.getCompanyTypeName(),"");
        //行业类型
        setText(hylx_tv,detailBean.getIndustryType(),"");
        //区县
        setText(country_tv,detailBean.getLevel3Name(),"");
        //乡镇。
        setText(town_tv,detailBean.getLevel4Name(),"");
        //村或者社区
        setText(village_tv,detailBean.getLevel5Name(),"");
        //单位位置
        setText(dwwz_edt,detailBean.getCompanyAddr(),"");
        //单位名称
        setText(dwmc_edt,detailBean.getCompanyName(),"");
        // Matches onIndustryTypeSelected: the custom field is editable only for "其他".
        if (detailBean.getIndustryType().equals("其他")){
            zdylx_edt.setEnabled(true);
        }else {
            zdylx_edt.setEnabled(false);
        }
        //自定义
        setText(zdylx_edt,detailBean.getIndustryTypeDyn(),"");
        // Puts the cursor at the end of the position text.
        dwwz_edt.setSelection(dwwz_edt.getText().length());
        // Pads the photo list to three slots: null gives three blanks, and sizes 0, 1 and 2 are
        // filled up to 3, so ["a.jpg"] becomes ["a.jpg", "", ""]. Lists of three or more are left
        // as they are.
        ArrayList<String> picList = GsonUtil.getGson().fromJson(detailBean.getCompanyPhoto(),new TypeToken<ArrayList<String>>(){}.getType());
        //单位图片
        if(null == picList) {
            picList = new ArrayList<>();
            for(int idx=0; idx<3; idx++) {
                picList.add("");
            }
        }
        if(picList.size() == 0) {
            picList.add("");
            picList.add("");
            picList.add("");
        } else if(picList.size() == 1) {
            picList.add("");
            picList.add("");
        } else if(picList.size() == 2) {
            picList.add("");
        }
        // Slot taps open the camera through openPicker, and taps on a shown image open the
        // gallery.
        img_video.setLocalPickWithUrls(this, 200, picList, picList, pos -> openPicker(pos), imgPath -> openGallery(imgPath));
        //联系人
        setText(dwlxr_edt,detailBean.getContactName(),"");
        //联系人号码
        setText(lxrhm_edt,detailBean.getContactPhone(),"");
        //建筑面积
        setText(jzmj_edt,detailBean.getCompanyArea(),"");
        //单位层数
        setText(dwcs_edt,detailBean.getCompanyFloor(),"");
        //登记人员
        setText(djry_tv,detailBean.getCreateUserName(),"");
        // Shows the default image when the QR image cannot be loaded.
        GlideUtil.loadPic(this,detailBean.getQrCode(),R.drawable.ic_default_image,qr_iv);
        if (detailBean.getCompanyRegisterInstItemList()!=null&&detailBean.getCompanyRegisterInstItemList().size()>0) {
            List<XfUnitDetailBean.ObjectBean.CompanyRegisterInstItemListBean> companyRegisterInstItemList = detailBean.getCompanyRegisterInstItemList();
            for (int i = 0; i < companyRegisterInstItemList.size(); i++) {
                XfUnitDetailBean.ObjectBean.CompanyRegisterInstItemListBean datum1 = companyRegisterInstItemList.get(i);
                // Item types 1 to 6 become view types 0 to 5. An item of any other type gets no
                // row but still gets an itemData entry below.
                if (datum1.getItemType() == 1) {
                    list.add(new AnyItem( 0,datum1));
                } else if (datum1.getItemType() == 2) {
                    list.add(new AnyItem( 1,datum1));
                } else if (datum1.getItemType() == 3) {
                    list.add(new AnyItem( 2,datum1));
                }else if (datum1.getItemType() == 4) {
                    list.add(new AnyItem( 3,datum1));
                }else if (datum1.getItemType() == 5) {
                    list.add(new AnyItem( 4,datum1));
                }else if (datum1.getItemType() == 6) {
                    list.add(new AnyItem( 5,datum1));
                }
                // The submit copy carries every field the commit checks and the XFBus handler
                // updates, including the required flag, the rectified value and the selected code.
                XfUnitAddBean.CompanyRegisterInstItemListBean bean = new XfUnitAddBean.CompanyRegisterInstItemListBean();
                bean.setCompanyTypeId(datum1.getCompanyTypeId());
                bean.setIsSelected(datum1.getIsSelected());
                bean.setItemDefId(datum1.getItemDefId());
                bean.setItemDefName(datum1.getItemDefName());
                bean.setItemType(datum1.getItemType());
                bean.setId(datum1.getId());
                bean.setItemExplain(datum1.getItemExplain());
                bean.setItemPhoto(datum1.getItemPhoto());
                bean.setItemContent(datum1.getItemContent());
                bean.setSelectedValue(datum1.getSelectedValue());
                bean.setSelectedCode(datum1.getSelectedCode());
                bean.setIsRectified(datum1.getIsRectified());
                bean.setIsRequired(datum1.getIsRequired());
                itemData.add(bean);
            }
        }
        // Taken after the loop, so it counts only the server rows; rows added later by ok are not
        // included.
        customTotal = list.size();
        LinearLayoutManager customLm = new LinearLayoutManager(this);
        jcnr_rv.setLayoutManager(customLm);
        adapter = new XfUnitModifyAdapter(this, list);
        jcnr_rv.setAdapter(adapter);
        adapter.setImgClick(this);
        adapter.setCustomTotal(customTotal);
        adapter.setClick(this);

        // The pending task list gets its adapter only when the detail has tasks; otherwise dbrw_rv
        // stays empty.
        if (detailBean.getCompanyIssueTaskList()!=null&&detailBean.getCompanyIssueTaskList().size()>0) {
            List<XfUnitDetailBean.ObjectBean.CompanyIssueTaskListBean> companyIssueTaskList = detailBean.getCompanyIssueTaskList();
            LinearLayoutManager dbqLm = new LinearLayoutManager(this);
            dbrw_rv.setLayoutManager(dbqLm);
            adapter1 = new XfDealListAdapter(this, companyIssueTaskList);
            dbrw_rv.setAdapter(adapter1);
        }

    }

    /**
     * Choosing a town clears the village code and text so a village from another town cannot be
     * sent. It then switches areaType to 2 so the next queryNextArea fills villages for this town.
     */
    private void onTownSelected(int pos, String txt) {
        areaLevel4 = towns.get(pos).getOrganCode();
        areaLevel = towns.get(pos).getOrganCode();
        town_tv.setText(txt);
        areaLevel5 = "";
        village_tv.setText("");

        areaType = 2;
        queryNextArea();
    }

    private void onVillageSelected(int pos, String txt) {
        // Wheel index maps straight into villages because villageDatas is built from it in the
        // same order.
        areaLevel5 = villages.get(pos).getOrganCode();
        village_tv.setText(txt);
    }

    /**
     * 行业类型
     */
    private void onIndustryTypeSelected(int pos, String txt) {
        // For any choice other than "其他" the choice text is also written into the disabled custom
        // field; choosing "其他" enables the field and keeps its current text.
        hylx_tv.setText(txt);
        if (txt.equals("其他")){
            zdylx_edt.setEnabled(true);
        }else {
            zdylx_edt.setEnabled(false);
            zdylx_edt.setText(txt);
        }
    }
    /**
     * Type and position from the last XFBus event; onActivityResult passes them on when picType is
     * 2.
     */
    int itemType = 0;
    int currentPosition = 0;
    ImgVideoLayout img_video_dialog,img_video_item;
    /**
     * Updates the itemData entry at the event's position. Event type 0 sets content, type 1 sets
     * the explanation or the photo list, and types 2, 3 and 5 set the explanation, photo or
     * content according to loc. The selected code and value are replaced only when the event
     * carries a non-empty selected value, so an empty one keeps the earlier choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(XFBus xfBus) {
        itemType = xfBus.type;
        currentPosition = xfBus.currentPosition;
        switch (xfBus.type){
            case 0:

                // Type 0 (item type 1) always takes the event's content, and its selection is
                // replaced only when a value is sent.
                XfUnitAddBean.CompanyRegisterInstItemListBean bean = itemData.get(currentPosition);
                bean.setItemContent(xfBus.getItemContent());
                if(StringUtils.isNotEmpty(xfBus.getSelectedValue())) {
                    bean.setSelectedCode(xfBus.getSelectedCode());
                    bean.setSelectedValue(xfBus.getSelectedValue());
                }
                itemData.set(currentPosition,bean);
                break;
            case 1:

                XfUnitAddBean.CompanyRegisterInstItemListBean bean1 = itemData.get(currentPosition);
                // loc 1 updates the explanation and selection; any other loc stores the current
                // item strip's upload list as the content JSON.
                if (xfBus.getLoc()==1){
                    bean1.setItemExplain(xfBus.getItemExplain());
                    if(StringUtils.isNotEmpty(xfBus.getSelectedValue())) {
                        bean1.setSelectedCode(xfBus.getSelectedCode());
                        bean1.setSelectedValue(xfBus.getSelectedValue());
                    }
                }else {
                    // Reads the strip saved by the last imgClick, so that strip must belong to
                    // this event's row.
                    ArrayList<String> localUploadList = img_video_item.getLocalUploadList();
                    bean1.setItemContent(new Gson().toJson(localUploadList));
                }
                itemData.set(xfBus.currentPosition,bean1);
                break;
            case 2:
            case 3:
            case 5:
                XfUnitAddBean.CompanyRegisterInstItemListBean bean2 = itemData.get(currentPosition);
                // loc 1 updates the explanation and selection, loc 2 stores the strip's list as
                // itemPhoto, and loc 3 stores the event content. Other loc values change nothing.
                if (xfBus.getLoc()==1){
                    bean2.setItemExplain(xfBus.getItemExplain());
                    if(StringUtils.isNotEmpty(xfBus.getSelectedValue())) {
                        bean2.setSelectedCode(xfBus.getSelectedCode());
                        bean2.setSelectedValue(xfBus.getSelectedValue());
                    }
                }else if (xfBus.getLoc()==2){
                    ArrayList<String> localUploadList = img_video_item.getLocalUploadList();
                    bean2.setItemPhoto(new Gson().toJson(localUploadList));
                }else if (xfBus.getLoc()==3){
                    bean2.setItemContent(xfBus.getItemContent());
                }
                itemData.set(xfBus.currentPosition,bean2);
                break;
        }

        Log.e("itemData",new Gson().toJson(itemData));
    }

    /**
     * Stops location so no fix arrives after the screen is gone, and unregisters the EventBus
     * subscription made in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Picks the white theme and this screen's layout.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_xf_manager_modify;
    }

}
