/*
 * Collects one supervision check and posts it to the server as JSON. The user picks a check type
 * and whether the inspected unit is registered. A registered unit is chosen on
 * ChooseRzCompanyActivity (request 101), which fills the company and safety-contact fields and
 * sets mEnterNo. Hazards are added through AddDangerActivity (request 100) into mList; edited
 * hazards come back over EventBus and are matched by getCurrentime. A location listener keeps the
 * latest address for the hazard screens. init registers the bus and starts location, onDestroy
 * undoes both, and commitData validates the fields before sending.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.volley.JsonRequest;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.safe.AddDangerBean;
import com.brarevex.wg.modle.bean.safe.RzCompanyRecord;
import com.brarevex.wg.modle.bean.safe.SuperviseBean;
import com.brarevex.wg.modle.bean.safe.SuperviseRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.three.adapter.SuperviseAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PhotoSelBottomDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.photo.utils.PhotoSelUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * 监督检查
 */
public class SuperviseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The needClick views are the ids that onClick switches on; et_company joins that switch
     * through the listener added in setRzState.
     */
    @ViewInject(id = R.id.rl_check_type, needClick = true)
    RelativeLayout rl_check_type;
    @ViewInject(id = R.id.et_xunjian)
    EditText et_xunjian;
    @ViewInject(id = R.id.img_video)
    ImgVideoLayout img_video;
    @ViewInject(id = R.id.tv_add, needClick = true)
    TextView tv_add;
    @ViewInject(id = R.id.ll_rv)
    LinearLayout ll_rv;
    @ViewInject(id = R.id.rv)
    RecyclerView rv;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    TextView tv_commit;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.rl_company,needClick = true)
    RelativeLayout rl_company;
    @ViewInject(id = R.id.et_company)
    EditText et_company;
    @ViewInject(id = R.id.iv_company)
    ImageView iv_company;
    @ViewInject(id = R.id.et_safe_person)
    EditText et_safe_person;
    @ViewInject(id = R.id.et_safe_phone)
    EditText et_safe_phone;
    @ViewInject(id = R.id.et_profession)
    EditText et_profession;
    @ViewInject(id = R.id.rl_rz,needClick = true)
    RelativeLayout rl_rz;
    @ViewInject(id = R.id.tv_rz)
    TextView tv_rz;
    @ViewInject(id = R.id.tv_check_type)
    TextView tv_check_type;

    /**
     * Check-type options filled in init; typePosi indexes this list and the chosen text is sent as
     * the inspect type.
     */
    private List<String> kinsType = new ArrayList<>();
    /**
     * Two registration options; index 0 is the registered case, which is why later checks use
     * rzPosi==0 and the string comparison interchangeably.
     */
    private List<String> kinsRz = new ArrayList<>();
    private int typePosi = 0;
    private int rzPosi = 0;
    private LoadingDialog loadingDialog;
    private LocationClient mLocationClient;
    /**
     * Latest location text from the listener; it stays null until the first fix and is passed to
     * AddDangerActivity either way.
     */
    private String address;
    private BDAbstractLocationListener myLocationListener;

    /**
     * Eleven-digit mobile pattern: a listed three-digit prefix, then exactly eight digits; for
     * example 13812345678 matches (138 then 12345678), while 12012345678 fails because no
     * alternative starts with 12.
     */
    String regex = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(16[0-9])|(17[013678])|(18[0-9])|(19[0-9]))\\d{8}$";

    @Override
    public void init() {
        super.init();
        // Must pair with the unregister in onDestroy; onEventCheck depends on this registration.
        EventBus.getDefault().register(this);
        setTitleStr("监督检查");
        kinsType.add("一般检查");
        kinsType.add("重点检查");
        kinsType.add("专项检查");
        // Shows entry 0 so the label agrees with the initial typePosi of 0.
        tv_check_type.setText(kinsType.get(0));

        kinsRz.add("已入驻");
        kinsRz.add("未入驻");
        tv_rz.setText(kinsRz.get(0));
        // Applies the initial rzPosi of 0, so the company and contact fields start read-only until
        // a unit is picked.
        setRzState();
        tv_name.setText(LoginUtil.getUserInfo().userName);
        loadingDialog = new LoadingDialog(this, -1, null);

        // Set before the LocationClient is built, because the location library needs privacy
        // consent first.
        LocationClient.setAgreePrivacy(true);
        try {
            mLocationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
        }
        // 声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        option.setIsNeedAddress(true); // 设置是否需要地址信息，默认为无地址
        option.setIsNeedLocationDescribe(true);
        // 设置locationClientOption
        mLocationClient.setLocOption(option);

        // 注册LocationListener监听器
        myLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Replaced on every fix, so only the newest address and description, joined by two
                // spaces, is kept.
                address = location.getAddrStr() + "  " + location.getLocationDescribe();
            }
        };
        mLocationClient.registerLocationListener(myLocationListener);
        // 开启定位
        mLocationClient.start();

    }


    @Override
    public void initView() {
        super.initView();
        // The index callback remembers which slot to fill and opens the photo source dialog; the
        // video callback opens the gallery for that URL.
        img_video.setLocalPick(this, "检查视图", (index) -> {
            showPhotoSelDialog(index);
        }, (videoUrl) -> {
            openGallery(videoUrl);
        });


        rv.setLayoutManager(new LinearLayoutManager(this));
        mSuperviseAdapter = new SuperviseAdapter(true);
        rv.setAdapter(mSuperviseAdapter);
        mSuperviseAdapter.setAdapterClickListener(new SuperviseAdapter.AdapterClickListen() {
            @Override
            public void del(int posi) {
                // Removes by adapter position, then hides the whole list area once no hazard
                // remains; the next added hazard shows it again in onActivityResult.
                mList.remove(posi);
                mSuperviseAdapter.notifyDataSetChanged();
                if(mList.size()<=0){
                    ll_rv.setVisibility(View.GONE);
                }
            }

            @Override
            public void rootClick(AddDangerBean entity) {
                // Started without a request code, so edits made here return through onEventCheck
                // rather than onActivityResult.
                Intent intent = new Intent(SuperviseActivity.this, AddDangerActivity.class);
                intent.putExtra("data", entity);
                intent.putExtra("address",address);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tried first: a non-empty picker result fills slot icPos. Without network the image is
        // dropped with a toast unless img_video is in offline mode.
        List<String> pathList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (pathList != null && pathList.size() > 0) {
            String img = pathList.get(0);
            if (!JudgeNetUtil.hasNet(this) && !img_video.isOffLineModel()) {
                DebugUtil.toast("请检查网络~");
            } else {
                img_video.setLocalImgByIndex(icPos, img, true);
            }
        } else if (requestCode == 0
                && resultCode == RESULT_OK && data != null) {
            // A request-code-0 result carries paths under "result"; only the first path is used,
            // with the same network rule.
            ArrayList<String> pathFromCamera = data.getStringArrayListExtra("result");
            String img = pathFromCamera.get(0);
            if (!JudgeNetUtil.hasNet(this) && !img_video.isOffLineModel()) {
                DebugUtil.toast("请检查网络~");
            } else {
                img_video.setLocalImgByIndex(icPos, img, false);
            }

        }else if(resultCode==1001&&requestCode==100){
            if(mList==null){
                mList = new ArrayList<>();
            }
            ll_rv.setVisibility(View.VISIBLE);
            AddDangerBean mDanger = (AddDangerBean) data.getSerializableExtra("data");
            mList.add(new AnyItem(0,mDanger));
            mSuperviseAdapter.setDatas(true,mList);
        }else if(resultCode==1002&&requestCode==101){
            // Non-empty values from the chosen unit are filled in; each empty one leaves its field
            // editable for manual entry.
            RzCompanyRecord.ObjectBean objectBean = data.getParcelableExtra("bean");
            if(objectBean!=null&&!TextUtils.isEmpty(objectBean.enterpriseName)){
                et_company.setText(objectBean.enterpriseName);
            }else {
                setEditEnable(et_company,true);
            }
            if(objectBean!=null&&!TextUtils.isEmpty(objectBean.safetyPhone)){
                et_safe_phone.setText(objectBean.safetyPhone);
            }else {
                setEditEnable(et_safe_phone,true);
            }
            if(objectBean!=null&&!TextUtils.isEmpty(objectBean.safetyOfficer)){
                et_safe_person.setText(objectBean.safetyOfficer);
            }else {
                setEditEnable(et_safe_person,true);
            }
            mEnterNo = objectBean.enterNo;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_company:
            case R.id.rl_company:
                // The picker opens only for the registered option; otherwise the listener set in
                // setRzState stays attached but does nothing, and the field is typed.
                if(kinsRz.get(rzPosi).equals("已入驻")){
                    IntentUtil.startActivityForResult(this,ChooseRzCompanyActivity.class,101);
                }

                break;
            case R.id.tv_add:
                // For a registered unit a company must be chosen first, because each hazard later
                // takes its enterprise number.
                if(rzPosi==0 && TextUtils.isEmpty(mEnterNo)){
                    DebugUtil.toast("请先选择检查单位");
                    return;
                }
                Intent intent = new Intent(this, AddDangerActivity.class);
                intent.putExtra("address",address);
                // Request code 100 matches the hazard branch in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_commit:
                commitData();
                break;
            case R.id.rl_check_type:
                new WheelViewBottomDialog(this, kinsType, typePosi, (posi, content) -> {
                    setCheckType(posi, content);
                }).show();
                break;
            case R.id.rl_rz:
                new WheelViewBottomDialog(this, kinsRz, this.rzPosi, new WheelViewBottomDialog.ItemSelectedListener() {
                    @Override
                    public void selected(int posi, String content) {
                        // Switching option re-applies field state but keeps the existing text and
                        // mEnterNo.
                        rzPosi = posi;
                        tv_rz.setText(content);
                        setRzState();
                    }
                }).show();
                break;
        }
    }
    /**
     * Enterprise number from the unit picker; it is null until a unit is chosen and is required
     * whenever rzPosi is 0.
     */
    private String mEnterNo;
    /**
     * Registered: fields are read-only, the arrow shows and tapping the company opens the picker.
     * Unregistered: all three fields become editable and the arrow is hidden.
     */
    private void setRzState(){
        if(kinsRz.get(rzPosi).equals("已入驻")){
            et_company.setHint("请选择检查单位");
            iv_company.setVisibility(View.VISIBLE);
            setEditEnable(et_company, false);
            setEditEnable(et_safe_person, false);
            setEditEnable(et_safe_phone, false);
            et_company.setOnClickListener(this);
        }else {
            et_company.setHint("请输入检查单位");
            iv_company.setVisibility(View.GONE);
            setEditEnable(et_company, true);
            setEditEnable(et_safe_person, true);
            setEditEnable(et_safe_phone, true);
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: inspector, company, chosen
     * unit when registered, safety officer, phone presence, then phone format.
     */
    private void commitData() {

        String inspectPerson = tv_name.getText().toString().trim();
        if(TextUtils.isEmpty(inspectPerson)){
            DebugUtil.toast("请输入检查人");
            return;
        }
        String inspectCompany = et_company.getText().toString().trim();
        if(TextUtils.isEmpty(inspectCompany)){
            DebugUtil.toast("请输入检查单位");
            return;
        }
        if(rzPosi==0 && TextUtils.isEmpty(mEnterNo)){
            DebugUtil.toast("请先选择检查单位");
            return;
        }
        String safePerson = et_safe_person.getText().toString().trim();
        if(TextUtils.isEmpty(safePerson)){
            DebugUtil.toast("请输入安全负责人");
            return;
        }
        String safePhone = et_safe_phone.getText().toString().trim();
        if(TextUtils.isEmpty(safePhone)){
            DebugUtil.toast("请输入安全负责联系方式");
            return;
        }
        Matcher m = Pattern.compile(regex).matcher(safePhone);
        if(!m.matches()){
            DebugUtil.toast("请输入正确的联系方式");
            return;
        }

        // Stays an empty string with no uploads; otherwise it holds a JSON array of the upload
        // list.
        String photo = "";
        ArrayList<String> photoList = img_video.getLocalUploadList();
        if (photoList != null && photoList.size() > 0) {
            photo = GsonUtil.getGson().toJson(photoList);
        }
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        SuperviseBean submitRecord = new SuperviseBean();
        submitRecord.setAreaCode(userInfo.areaCode);
        submitRecord.setGovId(userInfo.enterpriseId+"");//单位id
        submitRecord.setEnterName(userInfo.enterpriseName+"");//单位名称
        submitRecord.setEnterName(inspectCompany);//检查单位名称
        // Registered units send flag "1" with the picked number; unregistered ones send flag "0"
        // and number "0".
        if(rzPosi==0){
            submitRecord.setIsSysEnter("1");
            submitRecord.setEnterNo(mEnterNo);
        }else {
            submitRecord.setIsSysEnter("0");
            submitRecord.setEnterNo("0");
        }
        submitRecord.setInspectType(kinsType.get(typePosi));//检查类型
        submitRecord.setInspectUserId(userInfo.id+"");//检查人id
        submitRecord.setInspectUserName(userInfo.userName);//检查人名称
        submitRecord.setSafetyOfficer(et_safe_person.getText().toString().trim());//安全负责人name
        submitRecord.setSafetyPhone(et_safe_phone.getText().toString().trim());//安全负责phone
        submitRecord.setExpert(et_profession.getText().toString().trim());//检查专家
        submitRecord.setInspectResultPhoto(photo);//检查图片
        submitRecord.setInspectResult(et_xunjian.getText().toString());//检查结果
        // Each hazard bean is stamped with the same enterprise number as the record; the beans in
        // mList themselves are changed. The hidden list is left unset when there are no hazards.
        if (mList != null && mList.size() > 0) {
            List<AddDangerBean> mList1 = new ArrayList<>();
            for(AnyItem item:mList){
                AddDangerBean mHidden = (AddDangerBean) item.object;
                if(rzPosi==0){
                    mHidden.setEnterNo(mEnterNo);
                }else {
                    mHidden.setEnterNo("0");
                }
                mList1.add(mHidden);
            }
            submitRecord.setHiddenList(mList1);
        }

        // Shown before the request; both callbacks dismiss it.
        loadingDialog.show();
        Request<SuperviseRecord> request = new JsonRequest<>(false, SuperviseRecord.Input.buildInput(), GsonUtil.getGson().toJson(submitRecord),
                (response) -> {
                    onCommitResponse(response);
                }, (error) -> {
                    onCommitError(error);
                });
        NetClient.request(request);
    }

    private void onCommitResponse(SuperviseRecord response) {
        loadingDialog.dismiss();
        // Only code 1 counts as success and closes the screen; any other reply shows the same
        // toast as a transport error.
        if (response != null && response.code == 1) {
            DebugUtil.toast("提交成功");
            finish();
        } else {
            DebugUtil.toast("网络异常~");
        }
    }

    private void onCommitError(VolleyError error) {
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    private boolean hasPhoto(List<String> photoList) {
        return photoList != null &&
                (!TextUtils.isEmpty(photoList.get(0))
                        || !TextUtils.isEmpty(photoList.get(1))
                        || !TextUtils.isEmpty(photoList.get(2)));
    }

    private void showPhotoSelDialog(int index) {
        // Stored before the dialog opens, so the result handled later in onActivityResult knows
        // which slot to fill.
        icPos = index;
        new PhotoSelBottomDialog(this, new PhotoSelBottomDialog.SelectListener() {
            @Override
            public void camera() {
                SmartMediaPicker.Builder builder = SmartMediaPicker.builder(SuperviseActivity.this);
                builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                builder.build().show();
            }

            @Override
            public void photo() {
                PhotoSelUtil.singlePhoto(SuperviseActivity.this, false, 3);
            }
        }).show();
    }

    private void openGallery(String videoUrl) {
        GalleryUtil.toGallery(this, videoUrl, img_video);
    }

    private void setCheckType(int posi, String content) {
        typePosi = posi;
        tv_check_type.setText(content);
    }

    /**
     * The null check covers a failed LocationClient construction in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
        }
    }
    /**
     * Shared with the adapter; type-0 items hold AddDangerBean objects.
     */
    private List<AnyItem> mList = new ArrayList<>();
    private SuperviseAdapter mSuperviseAdapter;
    /**
     * getCurrentime serves as the hazard's identity: the first type-0 item with an equal value is
     * replaced and the list is redrawn. When no item matches, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheck(MainBus.DangerInfo dangerInfo) {
        if (dangerInfo != null) {
            AddDangerBean mBean = dangerInfo.mBean;
            for(int i=0;i<mList.size();i++){
                if(mList.get(i).type==0){
                    if(((AddDangerBean)mList.get(i).object).getCurrentime().equals(mBean.getCurrentime())){
                        mList.get(i).object = mBean;
                        mSuperviseAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }
        }
    }


    /**
     * Image slot chosen in showPhotoSelDialog and read by onActivityResult.
     */
    private int icPos = 0;

    @Override
    public void setThemeAndLayoutId() {
        super.setThemeAndLayoutId();
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.supervise_activity;
    }
}
