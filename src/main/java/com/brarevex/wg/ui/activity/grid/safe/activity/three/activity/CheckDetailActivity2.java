/*
 * Shows one inspection record fetched from the server by the "inspectId" extra. initView prepares
 * the RecyclerView with a SuperviseAdapter, and initData reads the id and sends the request. When
 * a response with code 1 arrives, setData fills the labels, the photo area and the hazard list.
 * Empty fields display "无", and tapping a hazard row opens DangerDetailActivity2 with that
 * AddDangerBean.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.safe.AddDangerBean;
import com.brarevex.wg.modle.bean.safe.CheckDetailRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.three.adapter.SuperviseAdapter;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CheckDetailActivity2 extends BaseActivity {

    @ViewInject(id = R.id.iv_company)
    ImageView iv_company;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_check_type)
    TextView tv_check_type;
    @ViewInject(id = R.id.tv_rz)
    TextView tv_rz;
    @ViewInject(id = R.id.tv_company)
    TextView tv_company;
    @ViewInject(id = R.id.tv_safe_person)
    TextView tv_safe_person;
    @ViewInject(id = R.id.tv_safe_phone)
    TextView tv_safe_phone;
    @ViewInject(id = R.id.rl_rz)
    RelativeLayout rl_rz;
    @ViewInject(id = R.id.rl_company)
    RelativeLayout rl_company;
    @ViewInject(id = R.id.rl_check_type)
    RelativeLayout rl_check_type;
    @ViewInject(id = R.id.tv_profession)
    TextView tv_profession;
    @ViewInject(id = R.id.tv_xunjian)
    TextView tv_xunjian;
    @ViewInject(id = R.id.img_video)
    ImgVideoLayout img_video;
    @ViewInject(id = R.id.rv)
    RecyclerView rv;
    @ViewInject(id = R.id.ll_rv)
    LinearLayout ll_rv;



    /**
     * Adapter rows built from the record's hidden list; setData clears and refills them on each
     * non-empty response.
     */
    private List<AnyItem> mList = new ArrayList<>();
    private SuperviseAdapter mSuperviseAdapter;
    private String mInspectId;

    @Override
    public void setThemeAndLayoutId() {
        super.setThemeAndLayoutId();
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.check_detail_activity2;
    }

    /**
     * Requests the detail for mInspectId. Code 1 passes the object to setData, while any other
     * code, a null record or a request error only shows a toast.
     */
    private void getData(){
        NetClient.request(new ObjectRequest<CheckDetailRecord>(false,CheckDetailRecord.Input.buildInput(mInspectId)
                , record -> {
            if (record != null && record.getCode() == 1) {
                setData(record.getObject());
            } else {
                DebugUtil.toast("网络异常~");
            }
        }, error -> DebugUtil.toast("网络异常~")));
    }

    /**
     * True only for a list of exactly three entries with at least one non-empty path; a two-entry
     * list counts as having no photo, even if it holds paths.
     */
    private boolean hasPhoto(List<String> list){
        if(list!=null&&list.size()==3){
            for(String str:list){
                if(!TextUtils.isEmpty(str)){
                    return true;
                }
            }
        }
        return false;
    }

    private void openGallery(String imgPath){
        GalleryUtil.toGallery(this,imgPath,img_video);
    }

    /**
     * Each text field falls back to "无" when empty; isSysEnter maps "0" and "1" to labels, and any
     * other value leaves tv_rz unchanged.
     */
    private void setData(CheckDetailRecord.ObjectBean objectBean){
        if(objectBean != null){


            if(!TextUtils.isEmpty(objectBean.getInspectUserName())){
                tv_name.setText(objectBean.getInspectUserName());
            }else{
                tv_name.setText("无");
            }

            if(!TextUtils.isEmpty(objectBean.getInspectUserName())){
                tv_name.setText(objectBean.getInspectUserName());
            }else{
                tv_name.setText("无");
            }

            if(!TextUtils.isEmpty(objectBean.getInspectType())){
                tv_check_type.setText(objectBean.getInspectType());
            }else{
                tv_check_type.setText("无");
            }

            if("0".equals(objectBean.getIsSysEnter())){
                tv_rz.setText("未入驻");
            }else if("1".equals(objectBean.getIsSysEnter())){
                tv_rz.setText("已入驻");
            }

            if(!TextUtils.isEmpty(objectBean.getEnterName())){
                tv_company.setText(objectBean.getEnterName());
            }else{
                tv_company.setText("无");
            }

            if(!TextUtils.isEmpty(objectBean.getSafetyOfficer())){
                tv_safe_person.setText(objectBean.getSafetyOfficer());
            }else{
                tv_safe_person.setText("无");
            }

            if(!TextUtils.isEmpty(objectBean.getSafetyPhone())){
                tv_safe_phone.setText(objectBean.getSafetyPhone());
            }else{
                tv_safe_phone.setText("无");
            }

            if(!TextUtils.isEmpty(objectBean.getExpert())){
                tv_profession.setText(objectBean.getExpert());
            }else{
                tv_profession.setText("无");
            }

            if(!TextUtils.isEmpty(objectBean.getInspectResult())){
                tv_xunjian.setText(objectBean.getInspectResult());
            }else{
                tv_xunjian.setText("无");
            }
            // The photo JSON is parsed only to decide visibility; setNetData receives the raw
            // string.
            if(TextUtils.isEmpty(objectBean.getInspectResultPhoto())){
                img_video.setVisibility(View.GONE);
            }else {
                ArrayList<String> tempList = new ArrayList<>();
                // A parse failure returns from setData here, so the hazard list and row click
                // listener below are not set for that response.
                try {
                    tempList = GsonUtil.getGson().fromJson(objectBean.getInspectResultPhoto(),
                            new TypeToken<List<String>>(){}.getType());
                }catch (Exception e){
                    e.printStackTrace();
                    return;
                }
                if(hasPhoto(tempList)){
                    img_video.setVisibility(View.VISIBLE);
                    img_video.setNetData(this, objectBean.getInspectResultPhoto(), imgPath -> openGallery(imgPath));
                }else{
                    img_video.setVisibility(View.GONE);
                }
            }

            // An empty or absent hidden list leaves the adapter's previous rows in place.
            if(objectBean.getHiddenList() != null && objectBean.getHiddenList().size() > 0){
                if(mList == null){
                    mList = new ArrayList<>();
                }
                mList.clear();
                for(AddDangerBean cellBean:objectBean.getHiddenList()){
                    mList.add(new AnyItem(0,cellBean));
                }
                mSuperviseAdapter.setDatas(true,mList);
            }

            // Uses mSuperviseAdapter created in initView; a row click opens DangerDetailActivity2
            // with the clicked bean as the "data" extra.
            mSuperviseAdapter.setAdapterClickListener(new SuperviseAdapter.AdapterClickListen() {
                @Override
                public void rootClick(AddDangerBean cellBean) {
                    Intent intent = new Intent(CheckDetailActivity2.this, DangerDetailActivity2.class);
                    intent.putExtra("data",cellBean);
                    startActivity(intent);
                }

                @Override
                public void del(int pos) {

                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The id must be read before getData, which builds its request input from mInspectId.
        mInspectId = getIntent().getStringExtra("inspectId");
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("检查详情");
        // The adapter must exist before the request from initData responds, because setData uses
        // it without a null check.
        rv.setLayoutManager(new LinearLayoutManager(this));
        mSuperviseAdapter = new SuperviseAdapter(false);
        rv.setAdapter(mSuperviseAdapter);
    }

}
