/*
 * Builds the settings screen: it shows a login or logout label, asks the server whether the
 * current user's record is marked legal or officer to decide if tv_sound is shown, and reads the
 * local database to show offline-cache state and how many records wait for upload. Row taps open
 * other screens, request permissions, start a manual update check or open the dialer. Logout wipes
 * preferences and offline tables but keeps remembered login fields, opens the login screen and
 * posts MainBus type 0, which closes this page. EventBus registration spans init to onDestroy, and
 * bus events refresh the cache display and drive the update row's status text and dialogs.
 */
package com.brarevex.wg.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevex.wg.R;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.DynamicUploadParamBean;
import com.brarevex.wg.modle.bean.other.GetRiskOfflineRecord;
import com.brarevex.wg.modle.bean.other.SelectPhoneRecord;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;
import com.brarevex.wg.modle.bean.other.ZgCommitBean;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */
public class SettingActivity extends BaseDownLoadActivity implements View.OnClickListener {
    public static final String TAG = SettingActivity.class.getSimpleName();
    @ViewInject(id = R.id.tv_offline_task)
    private TextView tv_offline_task;

    //离线缓存
    @ViewInject(id = R.id.tv_offline_scan)
    private TextView tv_offline_scan;

    //授权
    @ViewInject(id = R.id.tv_auth,needClick = true)
    private TextView tv_auth;

    //关于我们
    @ViewInject(id = R.id.tv_about,needClick = true)
    private TextView tv_about;

    //修改密码
    @ViewInject(id = R.id.tv_change_pwd,needClick = true)
    private TextView tv_change_pwd;

    //申请声音码
    @ViewInject(id = R.id.tv_sound,needClick = true)
    private TextView tv_sound;

    //更新检测
    @ViewInject(id = R.id.rl_update,needClick = true)
    private RelativeLayout rl_update;

    //更新事件检测
    @ViewInject(id = R.id.tv_update_event)
    private TextView tv_update_event;

    //联系客服
    @ViewInject(id = R.id.tv_customer_service,needClick = true)
    private TextView tv_customer_service;

    //退出登录
    @ViewInject(id = R.id.tv_login_or_out,needClick = true)
    private TextView tv_login_or_out;

    @ViewInject(id = R.id.tvSettingPersonalSign,needClick = true)
    private TextView tvSettingPersonalSign;

    /**
     * Created in initView; requestPermission uses it, so it relies on initView having run first.
     */
    private RxPermissions rxPermissions;

    /**
     * Set true by an update event of type 4 and reset one second after a type 1, 2 or 3 event;
     * while true, taps on the update row do nothing.
     */
    private boolean buglyUpdate = false;

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.activity_setting;
    }

    @Override
    public void init() {
        super.init();
        setTitleStr("设置");
        // Needed for the three @Subscribe methods below; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        try {
            // setCache queries several database tables. If any of those calls throws, the page
            // shows "no offline use" and zero pending uploads instead of failing to open.
            setCache();
        }catch (Exception e){
            e.printStackTrace();
            tv_offline_scan.setText("不需要使用离线");
            tv_offline_task.setText("待上传：0个");
        }
    }

    @Override
    public void initView() {
        rxPermissions=new RxPermissions(SettingActivity.this);
        //根据登录状态显示登录或退出
        boolean login_type = LoginUtil.isLogin();
        tv_login_or_out.setText(login_type?R.string.str_log_out:R.string.str_login);
        // The reply only controls tv_sound's visibility. Errors are ignored, so until a successful
        // reply arrives the row keeps the visibility set in its layout.
        HttpUtil.getInstance().selectByPhone(LoginUtil.getUserInfo().enterpriseId+"",LoginUtil.getUserInfo().phone).compose(s->RxUtils.toSimpleSingle(s)).subscribe(new SingleObserver<SelectPhoneRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SelectPhoneRecord selectPhoneRecord) {
                // Only code 1 with a non-null object changes anything. For example, isLegal 0 and
                // isOfficer 1 shows the row, while both 0 hides it.
                if(selectPhoneRecord!=null&&selectPhoneRecord.getCode()==1){
                    if(selectPhoneRecord.getObject()!=null){
                        int isLegal=selectPhoneRecord.getObject().getIsLegal();
                        int isOfficer=selectPhoneRecord.getObject().getIsOfficer();
                        tv_sound.setVisibility(isLegal == 1||isOfficer == 1?View.VISIBLE:View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    /**
     * Copies the remembered login fields out, wipes all preferences, then writes them back. The
     * password is restored only if either remember flag was set, so with both false it is dropped.
     * login_init is forced to false. Each of the eight listed tables is then emptied, including
     * the ones setCache counts as waiting for upload.
     */
    private void clearData(){
       String name=SPUtil.getString("login_name");
       String password=SPUtil.getString("password");
       String use_location=SPUtil.getString("user_location");
       String use_location_num=SPUtil.getString("user_location_num");
       boolean pwd_flag=SPUtil.getBoolean("user_pwd_remember");
       boolean login_flag=SPUtil.getBoolean("user_login_remember");
        // The reads above must come before this clear, or every saved value would already be gone.
        SPUtil.clear();
        SPUtil.put("login_name",name);
        SPUtil.put("user_pwd_remember",pwd_flag);
        SPUtil.put("user_login_remember",login_flag);
        if(pwd_flag||login_flag){
            SPUtil.put("password",password);
        }
        SPUtil.put("user_location",use_location);
        SPUtil.put("user_location_num",use_location_num);
        SPUtil.put("login_init",false);
        BaseApplication.getInstance().getDaoSession().getDynamicUploadParamBeanDao().deleteAll();
        BaseApplication.getInstance().getDaoSession().getFileUploadBeanDao().deleteAll();
        BaseApplication.getInstance().getDaoSession().getGetHiddenByPersonalRecordDao().deleteAll();
        BaseApplication.getInstance().getDaoSession().getGetRiskOfflineRecordDao().deleteAll();
        BaseApplication.getInstance().getDaoSession().getRectifyFileBeanDao().deleteAll();
        BaseApplication.getInstance().getDaoSession().getTaskByPersonalRecordDao().deleteAll();
        BaseApplication.getInstance().getDaoSession().getUpLoadParamBeanDao().deleteAll();
        BaseApplication.getInstance().getDaoSession().getZgCommitBeanDao().deleteAll();
    }
    private void loginOrOut() {
        // The confirm dialog appears only for a logged-in user; when logged out, this tap does
        // nothing here.
        if (LoginUtil.isLogin()){
            new CommonDialog(this, "是否退出？", "退出后无法接受消息", "确定", "取消", () -> logout()).show();
        }
    }
    private void logout() {
        // Storage is cleared before the login screen opens. The MainBus type 0 posted last reaches
        // this page's own handler, which finishes it.
        clearData();
        IntentUtil.startActivityWithString(this,LoginActivity.class,"type","1");
        EventBus.getDefault().post(new MainBus(0));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSettingPersonalSign:
                IntentUtil.startActivity(this,PersonalSignatureActivity.class);
                break;

            case R.id.tv_auth:

                requestPermission();
                break;

            case R.id.tv_about:
                IntentUtil.startActivity(this, AboutUsActivity.class);
                break;

            case R.id.tv_change_pwd:
                IntentUtil.startActivity(this, EditActivity.class);
                break;

            case R.id.tv_sound:
                IntentUtil.startActivity(this,SoundAddActivity.class);
                break;

            case R.id.rl_update:
                // A check starts only when the update row shows no download or install status and
                // no check is running, so repeated taps do not start a second check.
                if (TextUtils.isEmpty(tv_update_event.getText())&&!buglyUpdate){
                    checkUpDate(1);
                }
                break;

            case R.id.tv_customer_service:
                // ACTION_DIAL only opens the dialer with the number filled in; the call itself is
                // placed by the user.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000")));
                break;

            case R.id.tv_login_or_out:
                loginOrOut();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MainBus bus) {
        switch (bus.type){
            // Type 0 is what logout posts, so this page closes once the login screen has been
            // opened.
            case 0://关闭页面
                needFinishAnim = false;
                finish();
                break;
            case 3://刷新缓存状态
                // Same fallback as initData: a failure while reading the database shows "no
                // offline use" and zero pending uploads.
                try {
                    setCache();
                }catch (Exception e){
                    e.printStackTrace();
                    tv_offline_scan.setText("不需要使用离线");
                    tv_offline_task.setText("待上传：0个");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MainBus.UpdateEvent event) {
        // Update events are ignored unless the inherited tag field equals 1.
        if (tag == 1){//处理不同的更新逻辑
            switch (event.type){
                case 1:
                case 2:
                    // The flag is released one second later, not at once, so a tap made right
                    // after the result still cannot start a new check.
                    tv_update_event.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            buglyUpdate=false;
                        }
                    },1000L);
                    break;
                case 3://已是最新
                    tv_update_event.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            buglyUpdate=false;
                        }
                    },1000L);
                    Toast.makeText(SettingActivity.this,"你已经是最新版了",Toast.LENGTH_SHORT).show();
                    break;
                case 4://检验更新
                    // Blocks further taps on the update row until a later result event resets the
                    // flag.
                    buglyUpdate = true;
                    Toast.makeText(SettingActivity.this,"正在检查，请稍候...",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MainBus.HotUpdateEvent event) {
        if (tag == 1){//处理不同的更新逻辑
            switch (event.type){
                case 1://下载中
                    // Progress is shown as given, so progress 42 reads as 42%. While any status
                    // text is present the row ignores taps; the failure and success cases clear
                    // the text, which allows new checks.
                    tv_update_event.setText("（下载中..."+event.progress+"%）");
                    break;
                case 2://下载失败
                    tv_update_event.setText("");
                    new VerifyDialog(SettingActivity.this,"下载失败！","确定",null).show();
                    break;
                case 3://安装中
                    tv_update_event.setText("（安装中...）");
                    break;
                case 4://安装失败
                    tv_update_event.setText("");
                    new VerifyDialog(SettingActivity.this,"安装失败！","确定",null).show();
                    break;
                case 5://安装成功
                    tv_update_event.setText("");
                    new VerifyDialog(SettingActivity.this,"安装成功，请手动重启应用！","确定",null).show();
                    break;
            }
        }
    }


    /**
     * 授权
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        // All six permissions are requested together. The per-permission results in onNext are
        // ignored; only on completion does PermissionUtils.getAllPermission decide whether to show
        // the "already granted" toast.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION
                ,Manifest.permission.CALL_PHONE).
                subscribe(new Observer<Permission>() {

                    @Override
                    public void onComplete() {
                        if(PermissionUtils.getAllPermission(SettingActivity.this)){
                            DebugUtil.toast("您已申请相关权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Permission permission) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * 显示离线缓存状态和待上传数量
     */
    @SuppressLint("SetTextI18n")
    private void setCache(){
        // Three cases: cache on with stored records shows "cached" and is disabled; cache off
        // shows "no offline use" and is disabled; cache on with no records is enabled and a tap
        // recaches.
        List<GetRiskOfflineRecord> countCacheList = BaseApplication.getInstance().getDaoSession().getGetRiskOfflineRecordDao().queryBuilder().list();
        if(LoginUtil.isCacheOpen()&&countCacheList!=null&&countCacheList.size()>0){
            tv_offline_scan.setEnabled(false);
            tv_offline_scan.setText("已缓存");
        }else if(!LoginUtil.isCacheOpen()){
            tv_offline_scan.setEnabled(false);
            tv_offline_scan.setText("不需要使用离线");
        }else{
            tv_offline_scan.setEnabled(true);
            tv_offline_scan.setText("请重新缓存数据");
            tv_offline_scan.setOnClickListener(view->{onOfflineScanClick(view);});
        }

        // Adds up the rows of three upload tables, with a null list counting as zero. For example,
        // 2 dynamic rows, 1 upload row and 3 ZgCommitBean rows show 6.
        int countLong=0;
        List<DynamicUploadParamBean> countDy = BaseApplication.getInstance().getDaoSession().getDynamicUploadParamBeanDao().queryBuilder()
                .list();
        if(countDy!=null){
            countLong=countLong+countDy.size();
        }
        List<UpLoadParamBean> countUp = BaseApplication.getInstance().getDaoSession().getUpLoadParamBeanDao().queryBuilder()
                .list();
        if(countUp!=null){
            countLong=countLong+countUp.size();
        }
        List<ZgCommitBean> countDb = BaseApplication.getInstance().getDaoSession().getZgCommitBeanDao().queryBuilder()
                .list();
        if(countDb!=null){
            countLong=countLong+countDb.size();
        }
        tv_offline_task.setText("待上传："+countLong+"个");
        // The count is clickable only when something is waiting; a count of zero removes the
        // listener.
        if(countLong>0){
            tv_offline_task.setOnClickListener(view->{onOfflineTaskClick(view);});
        }else{
            tv_offline_task.setOnClickListener(null);
        }
    }
    /**
     * 待上传
     */
    private void onOfflineTaskClick(View v){
        // startCache runs only when the inherited upload state is idle; in any other state the
        // base class's showDialog is shown instead.
        if(upLoadState==UP_LOAD_DATA_STATE_IDLE){
            startCache();
        }else{
            showDialog();
        }
    }
    /**
     * 缓存
     */
    private void onOfflineScanClick(View view){
        // The network is checked first; without it a toast asks the user to connect and nothing
        // else happens.
        if(JudgeNetUtil.hasNet(this)){
            if(upLoadState==UP_LOAD_DATA_STATE_IDLE){
                startCache();
            }else{
                showDialog();
            }
        }else{
            DebugUtil.toast("请联网后重试！");
        }

    }
}
