/*
 * Collects one hazard report and hands it back to the screen that opened it. The report holds a
 * location, up to three scene photos, a description, hazard and risk levels, main and sub
 * category, a rectification deadline and at most three copy recipients. initView fills the wheel
 * option lists and default texts, and initData then refills the form from an existing
 * AddDangerBean when a "data" extra is present. Choices are held as list indexes in dangerPosi,
 * riskPosi, bigPosi and smallPosi, and commit alone turns them into stored codes. A new report
 * returns through setResult with code 1001, while an edited one keeps its timestamp and enterNo
 * and is posted on EventBus as MainBus.DangerInfo.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.safe.AddDangerBean;
import com.brarevex.wg.modle.bean.safe.PeoPleBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.PhotoSelBottomDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.photo.utils.PhotoSelUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class AddDangerActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Option lists shown by the wheel dialogs; they are assigned from Config in initView, so they
     * are null until that runs.
     */
    private List<String> dangerLevel;
    private List<String> riskLevel;
    private List<String> dangerbig;
    private List<String> dangersmall;


    @ViewInject(id = R.id.img_video)
    ImgVideoLayout img_video;

    /**
     * Copy recipients, capped at three by onEventFresh; commit serializes them to JSON into
     * copyFor and initData restores them from it.
     */
    private ArrayList<PeoPleBean> peoplList = new ArrayList<>();
    @ViewInject(id = R.id.et_desc)
    EditText et_desc;
    @ViewInject(id = R.id.et_location)
    EditText et_location;
    /**
     * Photo slot index recorded before a picker opens, so onActivityResult knows which slot of
     * img_video receives the returned path.
     */
    private int icPos;
    @ViewInject(id = R.id.tv_danger_level)
    TextView tv_danger_level;
    @ViewInject(id = R.id.tv_risk_level)
    TextView tv_risk_level;
    @ViewInject(id = R.id.tv_commit,needClick = true)
    TextView tv_commit;
    @ViewInject(id = R.id.rl_time,needClick = true)
    RelativeLayout rl_time;
    @ViewInject(id = R.id.rl_risk_level,needClick = true)
    RelativeLayout rl_risk_level;
    @ViewInject(id = R.id.rl_danger_level,needClick = true)
    RelativeLayout rl_danger_level;
    @ViewInject(id = R.id.rl_copy,needClick = true)
    RelativeLayout rl_copy;
    @ViewInject(id = R.id.tv_copy)
    TextView tv_copy;
    @ViewInject(id = R.id.rl_big,needClick = true)
    RelativeLayout rl_big;
    @ViewInject(id = R.id.rl_small,needClick = true)
    RelativeLayout rl_small;
    @ViewInject(id = R.id.tv_big)
    TextView tv_big;
    @ViewInject(id = R.id.tv_small)
    TextView tv_small;
    @ViewInject(id = R.id.tv_time)
    TextView tv_time;

    /**
     * Selected wheel indexes, not stored codes; riskPosi starts at 3, so an untouched form shows
     * riskLevel.get(3) and commit saves risk level "4".
     */
    private int dangerPosi = 0;
    private int riskPosi = 3;
    private int bigPosi = 0;
    private int smallPosi = 0;

    private String mAddress;

    /**
     * Report being edited, taken from the "data" extra; null means a new report, and this decides
     * how commit returns its result.
     */
    private AddDangerBean mData;

    @Override
    public void setThemeAndLayoutId() {
        super.setThemeAndLayoutId();
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.add_danger_activity;
    }

    /**
     * Checks location, photos and description in that order and stops with a toast at the first
     * missing one. It then builds a fresh AddDangerBean from the form and finishes the screen.
     */
    private void commit(){

        String et_locationText = et_location.getText().toString().trim();
        if(TextUtils.isEmpty(et_locationText)){
            DebugUtil.toast("请输入隐患位置");
            return;
        }

        ArrayList<String> dangerPhoto = img_video.getLocalUploadList();
        if(!hasPhoto(dangerPhoto)){
            DebugUtil.toast("请添加现场视图");
            return;
        }

        String et_descText = et_desc.getText().toString().trim();
        if(TextUtils.isEmpty(et_descText)){
            DebugUtil.toast("请输入隐患描述");
            return;
        }

        // An empty recipient list is sent as the literal "[]", so copyFor always holds a JSON
        // array.
        String peoplListStr = "[]";
        if(peoplList != null && peoplList.size() > 0){
            peoplListStr = GsonUtil.getGson().toJson(peoplList);
        }
        AddDangerBean bean = new AddDangerBean();
        bean.setDangerName("监督检查");
        bean.setDangerDesc(et_descText);
        bean.setCopyFor(peoplListStr);
        bean.setDiscoverUserName(LoginUtil.getUserInfo().userName);
        bean.setRectifyTerm(tv_time.getText().toString());

        // These conversions must mirror initData: sub category and risk level are stored
        // one-based, so smallPosi 0 becomes "1", while the main category is stored as the raw
        // index.
        bean.setSubClassify(""+(smallPosi+1));
        bean.setClassify(""+(bigPosi));
        bean.setRiskLevel(""+(riskPosi+1));
        // Danger level codes skip 1: index 0 stays "0", index 1 becomes "2" and index 2 becomes
        // "3". initData undoes this by subtracting one from any code above zero.
        int dangerLevelPosi = 0;
        if(dangerPosi == 2){
            dangerLevelPosi = 3;
        }else if(dangerPosi == 1){
            dangerLevelPosi = 2;
        }
        bean.setDangerLevel(""+(dangerLevelPosi));

        bean.setDangerPhoto(""+GsonUtil.getGson().toJson(dangerPhoto));
        bean.setDangerPosition(et_locationText);

        // New reports are stamped with the current epoch milliseconds; edits reuse the stored
        // currentime and enterNo, so the edited bean carries the same identifying values as the
        // one passed in.
        if(mData == null){
            bean.setCurrentime(String.valueOf(System.currentTimeMillis()));
            Intent intent = new Intent();
            intent.putExtra("data",bean);
            setResult(1001,intent);
        }else {
            bean.setCurrentime(mData.getCurrentime());
            bean.setEnterNo(mData.getEnterNo());
            EventBus.getDefault().post(new MainBus.DangerInfo(bean));
        }
        finish();
    }

    /**
     * Opens the camera directly for slot pos; edit mode uses it for slot taps, where no
     * camera-or-album dialog is offered.
     */
    private void openCamera(int pos){
        icPos = pos;
        SmartMediaPicker.Builder entity = SmartMediaPicker.builder(this);
        entity.withMediaPickerType(MediaPickerEnum.CAMERA);
        entity.build().show();
    }

    private void openGallery(String imgPath){
        GalleryUtil.toGallery(this,imgPath,img_video);
    }

    /**
     * True when any of the first three slot paths is non-empty; it reads indexes 0 to 2, so it
     * expects at least three entries from getLocalUploadList.
     */
    private boolean hasPhoto(List<String> list){
        if(list!=null){
            if (!TextUtils.isEmpty(list.get(0))||!TextUtils.isEmpty(list.get(1))
                    ||!TextUtils.isEmpty(list.get(2))){
                return true;
            }
        }
        return false;
    }

    /**
     * Records the slot, then lets the user choose camera capture or a single album photo; either
     * result comes back through onActivityResult.
     */
    private void showPhotoSelectDialog(int pos){
        icPos = pos;
        new PhotoSelBottomDialog(this, new PhotoSelBottomDialog.SelectListener() {
            @Override
            public void camera() {
                SmartMediaPicker.Builder entity = SmartMediaPicker.builder(AddDangerActivity.this);
                entity.withMediaPickerType(MediaPickerEnum.CAMERA);
                entity.build().show();
            }

            @Override
            public void photo() {
                PhotoSelUtil.singlePhoto(AddDangerActivity.this,false,3);
            }
        }).show();
    }


    private void openLocalGallery(String imgPath){
        GalleryUtil.toGallery(this,imgPath,img_video);
    }



    /**
     * 时间选择器
     */
    @SuppressLint("SetTextI18n")
    private void setTime() {
        // The deadline text has the form "date time"; the date part before the space is split on
        // "-" to preset the calendar dialog.
        String timeData = tv_time.getText().toString();
        String[] time = timeData.split(" ")[0].split("-");
        // DatePicker months are zero-based, so one is added and single digits are zero-padded:
        // month index 2 and day 5 give "-03-05". The time part is always fixed at 23:59:59.
        showCalendarDialog(time, true, (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> {
                String monthData = String.valueOf(monthOfYear + 1);
                if (monthData.length() == 1) {
                    monthData = "0" + monthData;
                }
                String dayData = String.valueOf(dayOfMonth);
                if (dayData.length() == 1) {
                    dayData = "0" + dayData;
                }
                tv_time.setText(year+"-"+monthData+"-"+dayData+" 23:59:59");
            }
        );
    }

    @Override
    public void initData() {
        super.initData();
        // Restored codes are looked up in the option lists below, so initView must already have
        // assigned them.
        mData = (AddDangerBean) getIntent().getSerializableExtra("data");
        if(mData != null){
            if(!TextUtils.isEmpty(mData.getDangerPosition())){
                et_location.setText(mData.getDangerPosition());
            }
            if(!TextUtils.isEmpty(mData.getCopyFor())){
                // Recipient names are joined with a full-width comma, and the trailing one is
                // deleted before display.
                peoplList = GsonUtil.getGson().fromJson(mData.getCopyFor(),new TypeToken<List<PeoPleBean>>(){}.getType());
                if(peoplList != null && peoplList.size() > 0){
                    StringBuffer sb = new StringBuffer();
                    for (PeoPleBean bean : peoplList) {
                        sb.append(bean.getUserName());
                        sb.append("，");
                    }
                    if (sb.length() > 0) {
                        sb.delete(sb.length() - 1, sb.length());
                        tv_copy.setText(sb.toString());
                    }
                }
            }
            if(!TextUtils.isEmpty(mData.getDangerDesc())){
                et_desc.setText(mData.getDangerDesc());
            }
            if(!TextUtils.isEmpty(mData.getDangerLevel())){
                // Reverses commit's mapping: code 3 becomes index 2, code 2 becomes index 1, and
                // code 0 stays 0.
                dangerPosi = Integer.valueOf(mData.getDangerLevel());
                dangerPosi = dangerPosi> 0?dangerPosi-1:dangerPosi;
                tv_danger_level.setText(dangerLevel.get(dangerPosi));
            }
            if(!TextUtils.isEmpty(mData.getRiskLevel())){
                // Risk level and sub category were stored one-based, so one is subtracted;
                // classify was stored as the raw index and is used directly.
                riskPosi = Integer.valueOf(mData.getRiskLevel()) - 1;
                tv_risk_level.setText(riskLevel.get(riskPosi));
            }
            if(!TextUtils.isEmpty(mData.getClassify())){
                bigPosi = Integer.valueOf(mData.getClassify());
                tv_big.setText(dangerbig.get(bigPosi));
            }
            if(!TextUtils.isEmpty(mData.getSubClassify())){
                smallPosi = Integer.valueOf(mData.getSubClassify()) - 1;
                tv_small.setText(dangersmall.get(smallPosi));
            }
            if(!TextUtils.isEmpty(mData.getRectifyTerm())){
                tv_time.setText(mData.getRectifyTerm());
            }
            if(!TextUtils.isEmpty(mData.getDangerPhoto())){
                // Restored photos are shown from their stored paths; tapping a slot here reopens
                // the camera rather than the selection dialog.
                final ArrayList<String> tempList = GsonUtil.getGson().fromJson(mData.getDangerPhoto(),
                        new TypeToken<List<String>>(){}.getType());

                img_video.setLocalPickWithUrls(this, 200,
                                                    tempList, tempList,
                        pos -> openCamera(pos),
                        imgPath -> openGallery(imgPath));
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("新增隐患");
        // Registered here and unregistered in onDestroy, so recipients picked in
        // DispatchUserChooseActivity2 reach onEventFresh while this screen exists.
        EventBus.getDefault().register(this);
        mAddress = getIntent().getStringExtra("address");
        dangerLevel = Config.COMMON_RISK_LIST;

        riskLevel = Config.COMMON_DANGER_LIST;

        dangerbig = Config.RISK_BIG_TYPE_LIST;
        dangersmall = Config.RISK_SMALL_TYPE_LIST;

        tv_danger_level.setText(dangerLevel.get(0));
        tv_risk_level.setText(riskLevel.get(riskPosi));
        tv_big.setText(dangerbig.get(0));
        tv_small.setText(dangersmall.get(0));

        // Tapping an empty slot opens the camera-or-album dialog; tapping an image opens it in the
        // gallery viewer.
        img_video.setLocalPick(this, "隐患视图",
                pos -> showPhotoSelectDialog(pos),
                imgPath -> openLocalGallery(imgPath));
        // The default deadline is today's date with 23:59:59 appended, the same form that setTime
        // writes.
        tv_time.setText(TimeFormat.getNowTime2() + " 23:59:59");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results are read through SmartMediaPicker first; a non-empty list means the
        // capture belongs to slot icPos.
        List<String> pathList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if(pathList != null && pathList.size() > 0){
            String path = pathList.get(0);
            // The path is placed only when the device has a network or the layout is in offline
            // mode; otherwise the pick is dropped with a toast.
            if(JudgeNetUtil.hasNet(this)||img_video.isOffLineModel()){
                img_video.setLocalImgByIndex(icPos,path,true);
            }else{
                DebugUtil.toast("请检查网络~");
            }
        }else if(requestCode == 0&&resultCode== RESULT_OK&&data!=null){
            ArrayList<String> tempList=data.getStringArrayListExtra("result");
            String path = tempList.get(0);
            if(JudgeNetUtil.hasNet(this)||img_video.isOffLineModel()){
                img_video.setLocalImgByIndex(icPos,path,true);
            }else{
                DebugUtil.toast("请检查网络~");
            }
        }else if(requestCode == 0&&resultCode== RESULT_OK&&data!=null){
            ArrayList<String> tempList=data.getStringArrayListExtra("result");
            String path = tempList.get(0);
            if(JudgeNetUtil.hasNet(this)||img_video.isOffLineModel()){
                img_video.setLocalImgByIndex(icPos,path,false);
            }else{
                DebugUtil.toast("请检查网络~");
            }
        }
    }

    @Override
    public void onClick(View view){
        Intent intent;
        WheelViewBottomDialog dialog;
        // Each wheel dialog opens at the current index and writes the chosen index and text back;
        // commit later converts those indexes to codes.
        switch (view.getId()){
            case R.id.rl_danger_level:
                dialog = new WheelViewBottomDialog(AddDangerActivity.this, dangerLevel, dangerPosi, new WheelViewBottomDialog.ItemSelectedListener() {
                    @Override
                    public void selected(int position, String content) {
                        dangerPosi = position;
                        tv_danger_level.setText(content);
                    }
                });
                dialog.show();
                break;
            case R.id.rl_risk_level:
                dialog = new WheelViewBottomDialog(AddDangerActivity.this, riskLevel, riskPosi, new WheelViewBottomDialog.ItemSelectedListener() {
                    @Override
                    public void selected(int position, String content) {
                        riskPosi = position;
                        tv_risk_level.setText(content);
                    }
                });
                dialog.show();
                break;
            case R.id.rl_big:
                dialog = new WheelViewBottomDialog(AddDangerActivity.this, dangerbig, bigPosi, new WheelViewBottomDialog.ItemSelectedListener() {
                    @Override
                    public void selected(int position, String content) {
                        bigPosi = position;
                        tv_big.setText(content);
                    }
                });
                dialog.show();
                break;
            case R.id.rl_small:
                dialog = new WheelViewBottomDialog(AddDangerActivity.this, dangersmall, smallPosi, new WheelViewBottomDialog.ItemSelectedListener() {
                    @Override
                    public void selected(int position, String content) {
                        smallPosi = position;
                        tv_small.setText(content);
                    }
                });
                dialog.show();
                break;
            // The chooser receives the current recipients; its answer returns as a
            // DiapatchUserListLog event rather than as an activity result.
            case R.id.rl_copy:
                intent = new Intent(this, DispatchUserChooseActivity2.class);
                intent.putExtra("people", peoplList);
                intent.putExtra("mChooseType", "2");
                startActivity(intent);
                break;
            case R.id.rl_time:
                setTime();
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the recipient list with the chosen people, keeping only the first three and warning
     * when more were picked. Choosing five people, for example, keeps the first three.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserListLog event) {
        if (event != null) {
            ArrayList<PeoPleBean> list = event.list1;
            peoplList.clear();
            if(list.size() > 3){
                DebugUtil.toast("抄送人最多选择3人");
                for(int i=0;i<3;i++){
                    peoplList.add(list.get(i));
                }
            }else{
                peoplList.addAll(list);
            }
            StringBuffer sb = new StringBuffer();
            for (PeoPleBean bean : peoplList) {
                sb.append(bean.getUserName());
                sb.append("，");
            }
            // An empty selection leaves tv_copy showing its previous text.
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
                tv_copy.setText(sb.toString());
            }
        }
    }

}
