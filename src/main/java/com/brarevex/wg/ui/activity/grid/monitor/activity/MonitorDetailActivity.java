/*
 * Loads one monitoring record by the fno and recordId extras, shows it, and lets the user submit a
 * handling record or a follow-up note. init starts getData, and a successful response stores bean
 * and calls setView, which fills the text views and switches the editable parts by handle state.
 * Camera captures come back through onActivityResult into the img_video slot recorded in icPos,
 * and the commit card builds a SubmitMonitorRecord that submit posts. Navigation opens a
 * BottomDialog whose viewClick wires the map buttons to the coordinates parsed in setView, and
 * every network subscription is kept in disposables until onDestroy.
 */
package com.brarevex.wg.ui.activity.grid.monitor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.monitor.MonitorListDetail;
import com.brarevex.wg.modle.bean.monitor.SubmitMonitorRecord;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.monitor.adapter.MonitorLogAdapter;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.ui.widget.BottomDialog;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.NaviUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the injected views marked needClick and as the BottomDialog
 * callback that wires the navigation popup's buttons.
 */
public class MonitorDetailActivity extends BaseActivity implements View.OnClickListener, BottomDialog.ViewClick {

    /**
     * Slot index in img_video that the latest camera request targets; it is stored before the
     * picker opens because the captured file only arrives later in onActivityResult.
     */
    private int icPos = 0;

    /**
     * Parsed coordinate list; only entries 0 and 1 are read, so a list shorter than two throws in
     * setView.
     */
    private List<String> loc;

    @ViewInject(id = R.id.tv01)
    private TextView tv01;
    @ViewInject(id = R.id.tv02)
    private TextView tv02;
    @ViewInject(id = R.id.tv03)
    private TextView tv03;
    @ViewInject(id = R.id.tv04)
    private TextView tv04;
    @ViewInject(id = R.id.tv05)
    private TextView tv05;
    @ViewInject(id = R.id.tv06)
    private TextView tv06;
    @ViewInject(id = R.id.tv07)
    private TextView tv07;
    @ViewInject(id = R.id.tv08)
    private TextView tv08;
    @ViewInject(id = R.id.tv09)
    private TextView tv09;
    @ViewInject(id = R.id.tv10)
    private TextView tv10;
    @ViewInject(id = R.id.tv11)
    private TextView tv11;
    @ViewInject(id = R.id.tv12)
    private TextView tv12;
    @ViewInject(id = R.id.tv13)
    private TextView tv13;

    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    @ViewInject(id = R.id.edt01)
    private EditText edt01;

    @ViewInject(id = R.id.edt02)
    private EditText edt02;

    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    @ViewInject(id = R.id.add_suggest_cv)
    private CardView add_suggest_cv;

    @ViewInject(id = R.id.navi_tv, needClick = true)
    private TextView navi_tv;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Created only when the record has a non-empty log list, otherwise it stays null and the
     * recycler keeps no adapter.
     */
    private MonitorLogAdapter adapter ;

    /**
     * Filled from intent extras in init and passed unchanged to getMonitorDetail.
     */
    private String fno = "";
    private String recordId = "";
    /**
     * Both stay empty until setView parses company coordinates; an empty value makes either
     * navigate method show its error toast instead of launching a map.
     */
    private String latitude ="";
    private String longitude= "";

    /**
     * Assigned only when the detail response has code 1; setView, both navigate methods and the
     * commit handler read it without a null check, so they rely on a successful load.
     */
    private MonitorListDetail.ObjectBean bean;

    /**
     * Replaced on every navi_tv click; the three popup actions dismiss whichever instance is
     * current.
     */
    private BottomDialog bottomDialog;

    /**
     * Collects every request subscription so onDestroy can dispose them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both branches open the camera picker; slot 0 also sets max video length 0, while any other
     * slot keeps the picker's default limits.
     */
    private void pickFromCamera(int idx) {
        icPos = idx;
        if (icPos==0) {
            SmartMediaPicker.Builder picker = SmartMediaPicker.builder(this);
            picker.withMediaPickerType(MediaPickerEnum.CAMERA);
            picker.withMaxVideoLength(0);
            picker.build().show();
        }else{
            SmartMediaPicker.Builder picker = SmartMediaPicker.builder(this);
            picker.withMediaPickerType(MediaPickerEnum.CAMERA);
            picker.build().show();
        }
    }

    /**
     * Shows the loading dialog, which every callback dismisses, then requests the detail through
     * RxUtils::toSimpleSingle.
     */
    private void getData(){
        loadingDialog.show();
        HttpUtil.getInstance().getMonitorDetail(fno,recordId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<MonitorListDetail>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(MonitorListDetail monitorListDetail) {
                loadingDialog.dismiss();
                // Code 1 marks success; any other code only toasts the server message and leaves
                // the screen unfilled.
                if(monitorListDetail!=null&&monitorListDetail.code==1){
                    bean = monitorListDetail.object;
                   setView();
                }else{
                    DebugUtil.toast(monitorListDetail.message);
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
     * Both viewers open the same gallery for the url; local or network only decides which
     * img_video setup passes the callback.
     */
    private void viewLocalPic(String url) {
        GalleryUtil.toGallery(this,url,img_video);
    }

    private void viewNetPic(String url) {
        GalleryUtil.toGallery(this,url,img_video);
    }

    /**
     * Checks that the map package is installed first, then that both coordinates are present, and
     * passes the company address as the destination label.
     */
    private void navigateByGaode(View view) {
        if(NaviUtil.isAvilible(MonitorDetailActivity.this, "com.autonavi.minimap")){
            if(StringUtils.isNotEmpty(latitude)&& StringUtils.isNotEmpty(longitude)){
                NaviUtil.goGaodeMap(MonitorDetailActivity.this,latitude,longitude,bean.getCompanyAddr());
            }else{
                Toast.makeText(MonitorDetailActivity.this,"当前位置返回异常",Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(MonitorDetailActivity.this,"请安装高德地图",Toast.LENGTH_LONG).show();
        }
        // Runs on every branch, so the popup closes whether or not a map was launched.
        bottomDialog.dismiss();
    }

    /**
     * Same checks and order as navigateByGaode, using the other map package and launcher.
     */
    private void navigateByBaidu(View view) {
        if(NaviUtil.isAvilible(MonitorDetailActivity.this, "com.baidu.BaiduMap")){
            if(StringUtils.isNotEmpty(latitude)&& StringUtils.isNotEmpty(longitude)){
                NaviUtil.goBaiduMap(MonitorDetailActivity.this,latitude, longitude,bean.getCompanyAddr());
            }else{
                Toast.makeText(MonitorDetailActivity.this,"当前位置返回异常",Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(MonitorDetailActivity.this,"请安装百度地图",Toast.LENGTH_LONG).show();
        }
        bottomDialog.dismiss();
    }

    private void closeNaviDialog(View v) {
        bottomDialog.dismiss();
    }

    /**
     * Fills the screen from bean and picks the editable or read-only layout; it must run only
     * after bean is set.
     */
    private void setView(){
        if(StringUtils.isNotEmpty(bean.getCompanyLaUg())){
            // stored as a JSON array: [longitude, latitude]
            loc = GsonUtil.getGson().fromJson(bean.getCompanyLaUg(),new TypeToken<List<String>>(){}.getType());
            longitude = loc.get(0);
            latitude = loc.get(1);
        }
        setText(tv01,bean.getCompName(),"");
        setText(tv02,bean.getCreateTime(),"");
        setText(tv03,bean.getFtype(),"");
        // An isOnline value other than 0 or 1 leaves tv04 with its layout text.
        if(bean.getIsOnline()==0){
            setText(tv04,"离线","");
        }else if(bean.getIsOnline()==1){
            setText(tv04,"在线","");
        }
        setText(tv05,bean.getFno(),"");
        setText(tv06,bean.getCompanyAddr(),"");
        setText(tv07,bean.getPlace(),"");
        setText(tv08,bean.getState(),"");
        // State 0 means unhandled: the opinion field is editable, the media grid captures from the
        // camera, the commit card shows, and the suggestion card is hidden.
        if(bean.getHandleState()==0){
            setText(tv09,"未处理","");
            tv09.setTextColor(getResources().getColor(R.color.common_main_red));
            edt01.setEnabled(true);
            add_suggest_cv.setVisibility(View.GONE);
            card_commit.setVisibility(View.VISIBLE);

            img_video.setLocalPick(this, "监测视图", index -> {
                pickFromCamera(index);
            }, url -> {
                viewLocalPic(url);
            });


        }else if(bean.getHandleState()==1){
            // State 1 means handled: the opinion is read-only and the stored media is shown from
            // the server.
            setText(tv09,"已处理","");
            tv09.setTextColor(getResources().getColor(R.color.common_main_blue));
            edt01.setEnabled(false);
            // Only this one handle result shows both the suggestion card and commit, so a
            // follow-up can be added; any other result hides both.
            if(bean.getFacilityWarnRecord().getHandleResult().equals("误报")){
                add_suggest_cv.setVisibility(View.VISIBLE);
                card_commit.setVisibility(View.VISIBLE);
            }else{
                add_suggest_cv.setVisibility(View.GONE);
                card_commit.setVisibility(View.GONE);
            }
            setText(edt01,bean.getFacilityWarnRecord().getHandleOpinion(),"");
            img_video.setNetData(this,"监测视图",getPics(bean.getFacilityWarnRecord().getHandleVideo()),url -> viewNetPic(url));
        }
        List<MonitorListDetail.ObjectBean.FacilityWarnLogListBean> list =  bean.getFacilityWarnLogList();
        // A null or empty log list skips the adapter setup entirely.
        if(list!=null&&list.size()>0){
            LinearLayoutManager manager = new LinearLayoutManager(this);
            adapter = new MonitorLogAdapter(this,list);
            recycler_view.setLayoutManager(manager);
            recycler_view.setAdapter(adapter);
        }
        // tv10 to tv13 are filled for both states; the commit handler reads tv10, tv11 and tv12
        // back as handler name, handle time and result, so the submission takes these values from
        // the screen and not from bean.
        setText(tv10, LoginUtil.getUserInfo().userName,"");
        setText(tv11, TimeFormat.getNowTime4(),"");
        setText(tv12,"真实","");
        setText(tv13,bean.getFacilityWarnRecord().getHandleResult(),"");
    }

    /**
     * Posts the built record; the loading dialog is dismissed on both success and error.
     */
    private void submit(SubmitMonitorRecord submitRecord){
        loadingDialog.show();
        HttpUtil.getInstance().sumbitMonitor(submitRecord).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(BaseRecord baseRecord) {
                loadingDialog.dismiss();
                // The server message is toasted on any response; only code 1 reports RESULT_OK to
                // the starting activity and closes this screen.
                DebugUtil.toast(baseRecord.message);
                if(baseRecord!=null&&baseRecord.code==1){
                    MonitorDetailActivity.this.setResult(Activity.RESULT_OK);
                    MonitorDetailActivity.this.finish();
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
    public void init() {
        setTitleStr("监测事故详情");
        // Either extra may be absent and come back null; both are used as they are.
        fno = getIntent().getStringExtra("fno");
        recordId = getIntent().getStringExtra("recordId");
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is used and placed in the slot saved in icPos; an empty or
        // null result, such as a cancelled picker, changes nothing.
        List<String> result = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (result != null && result.size() > 0) {
            String fileName = result.get(0);
            // Without Wi-Fi or 4G the captured file is dropped and only a toast is shown.
            if (JudgeNetUtil.hasNetWithWiFiOr4G(this)) {
                img_video.setLocalImgByIndex(icPos, fileName, true);
            } else {
                DebugUtil.toast("请检查网络~");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.navi_tv:
                // At least one of the two map apps must be installed before the popup opens; each
                // button still checks its own app again.
                if(!NaviUtil.isAvilible(this, "com.baidu.BaiduMap") && !NaviUtil.isAvilible(this, "com.autonavi.minimap")){
                    Toast.makeText(this, "请安装高德地图、百度地图中的最少一个", Toast.LENGTH_LONG).show();
                    return;
                }
                // Passing this as the ViewClick lets viewClick attach the button handlers to the
                // inflated navi_pop layout.
                bottomDialog = new BottomDialog(this, R.layout.navi_pop, false, this);
                return;

            case R.id.card_commit:
                SubmitMonitorRecord submitRecord = null;
                // For an unhandled record the opinion and the first local upload entry must both
                // be non-empty; the media list is sent as a JSON array, and the record and company
                // ids come from the facility warn record.
                if(bean.getHandleState()==0){
                    if(StringUtils.isEmpty(edt01.getText().toString())){
                        DebugUtil.toast("请输入处理人意见");
                        return;
                    }
                    ArrayList<String> tmpImgVideos = img_video.getLocalUpList();
                    if(StringUtils.isEmpty(tmpImgVideos.get(0))){
                        DebugUtil.toast("请添加图片或视频");
                        return;
                    }
                    submitRecord = new SubmitMonitorRecord();
                    submitRecord.setCompId(""+bean.getFacilityWarnRecord().getCompId());
                    submitRecord.setHandleOpinion(edt01.getText().toString());
                    submitRecord.setHandleResult(tv12.getText().toString());
                    submitRecord.setHandleState("1");
                    submitRecord.setHandleTime(tv11.getText().toString());
                    submitRecord.setHandleUserId(""+LoginUtil.getUserInfo().id);
                    submitRecord.setHandleUserName(tv10.getText().toString());
                    submitRecord.setHandleVideo(new Gson().toJson(tmpImgVideos));
                    submitRecord.setId(""+bean.getFacilityWarnRecord().getId());
                }else if(bean.getHandleState()==1){
                    submitRecord = new SubmitMonitorRecord();
                    submitRecord.setCompId(""+bean.getCompId());
                    submitRecord.setHandleOpinion(edt02.getText().toString());
                    submitRecord.setHandleTime(tv11.getText().toString());
                    submitRecord.setHandleUserId(""+LoginUtil.getUserInfo().id);
                    submitRecord.setHandleUserName(tv10.getText().toString());
                    submitRecord.setType("add");
                    submitRecord.setId(""+bean.getRecordId());
                }
                submit(submitRecord);
                return;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests here keeps their callbacks from touching dialogs and views of
        // a destroyed activity; the container itself can still take new subscriptions.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        // BaseActivity reads these two fields to pick the theme and inflate the layout.
        activity_layoutId = R.layout.activity_monitor_detail;
    }

    @Override
    public void viewClick(View view) {
        // view is the root of the inflated popup, so the three rows are looked up inside it and
        // not in the activity layout.
        RelativeLayout gaodeRl = (RelativeLayout) view.findViewById(R.id.gaode_rl);
        RelativeLayout baiduRl = (RelativeLayout) view.findViewById(R.id.baidu_rl);
        RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.cancel);
        gaodeRl.setOnClickListener((View v) -> { navigateByGaode(v);});
        baiduRl.setOnClickListener((View v) -> { navigateByBaidu(v);});
        cancel.setOnClickListener((View v) -> { closeNaviDialog(v);});
    }
}
