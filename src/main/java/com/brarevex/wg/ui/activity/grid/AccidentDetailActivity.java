/*
 * Shows one accident's details, fetched by the id passed in the launching Intent, along with two
 * lists (dynamics and persons) and a reward button. init reads the Intent extras and binds the two
 * RecyclerViews to adapters over the shared lists dynamics and departs. It then calls getData,
 * which fills the header views and rebuilds both lists. initData asks the presenter for reward
 * permission, and the reply sets amountSG, which the confirm dialog's text uses. A confirmed
 * reward goes through the presenter, and rewardSuccess reloads the details and posts a "reward"
 * event.
 */
package com.brarevex.wg.ui.activity.grid;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.RewardView;
import com.brarevex.wg.modle.bean.other.AccidentDetailRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.RewardPermissionRecord;
import com.brarevex.wg.presenter.RewardPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.grid.AccidentDepartAdapter;
import com.brarevex.wg.ui.adapter.grid.AccidentDetailAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.ReWardDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MyEvent;
import com.brarevex.wg.utils.PlayerVoiceUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.apache.commons.lang3.StringUtils;
import io.reactivex.disposables.Disposable;

public class AccidentDetailActivity extends BaseActivity implements View.OnClickListener, RewardView {

    @ViewInject(id = R.id.accident_type_tv)
    private TextView accident_type_tv;
    @ViewInject(id = R.id.create_time_tv)
    private TextView create_time_tv;
    @ViewInject(id = R.id.accident_status_tv)
    private TextView accident_status_tv;
    @ViewInject(id = R.id.rescue_num_tv)
    private TextView rescue_num_tv;
    @ViewInject(id = R.id.accident_locate_tv)
    private TextView accident_locate_tv;
    @ViewInject(id = R.id.accident_detail_tv)
    private TextView accident_detail_tv;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.upload_user_tv)
    private TextView upload_user_tv;
    @ViewInject(id = R.id.phone_num_tv)
    private TextView phone_num_tv;
    @ViewInject(id = R.id.rescue_report_tv)
    private TextView rescue_report_tv;
    @ViewInject(id = R.id.rescue_recyclerview)
    private RecyclerView rescue_recyclerview;
    @ViewInject(id = R.id.depart_recyclerview)
    private RecyclerView depart_recyclerview;

    private AccidentDetailAdapter rescueAdapter;
    private AccidentDepartAdapter departAdapter;
    private List<AnyItem> dynamics = new ArrayList<>();
    private List<AnyItem> departs = new ArrayList<>();
    /**
     * Read from the "id" extra, defaulting to 0; it is sent both in the detail request and in the
     * reward call.
     */
    private int sgId = 0;//事故id
    /**
     * showView handles -1, 0 and 1, and only 0 lets a click open the reward dialog; this starts
     * from the Intent and is replaced by the server value on each successful load.
     */
    private int rewardState = 0;// 1是奖励
    /**
     * Read once from the Intent and never updated, so the button's visibility is fixed for the
     * life of the screen.
     */
    private int isReward =0 ;// 1是显示奖励按钮
    /**
     * Stays 0 until permissionSuccess runs, so a dialog opened before that reply shows an amount
     * of 0.
     */
    private int amountSG = 0;
    private LoadingDialog loadingDialog;
    private RewardPresenter rewardPresenter;
    private TextView tv_reward;
    /**
     * Holds only the latest detail subscription; each getData call overwrites it, and onDestroy
     * disposes whichever one is stored.
     */
    private Disposable detailDisposable;

    @Override
    protected void bindMVP() {
        super.bindMVP();
        // The presenter gets this activity as its RewardView, so permission and reward replies
        // come back through the four callbacks at the end of the class.
        rewardPresenter = new RewardPresenter(this);
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        loadingDialog = new LoadingDialog(this, -1, null);
        // Missing extras default to 0, so without "rewardState" the button reads 未奖励 and a click
        // opens the dialog.
        sgId = getIntent().getIntExtra("id",0);
        rewardState = getIntent().getIntExtra("rewardState",0);
        isReward = getIntent().getIntExtra("isReward",0);
        tv_reward = (TextView) findViewById(R.id.tv_reward1);
        tv_reward.setOnClickListener(this);
        findViewById(R.id.tv_back_arrow).setOnClickListener(v->goBack(v));
        rescueAdapter = new AccidentDetailAdapter(this,dynamics);
        rescue_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        rescue_recyclerview.setAdapter(rescueAdapter);
        departAdapter = new AccidentDepartAdapter(this,departs);
        depart_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        depart_recyclerview.setAdapter(departAdapter);
        // Until the detail reply arrives, showView works from the Intent's rewardState. When
        // isReward is not 1 the button is hidden, but getData still calls showView on it.
        if (isReward == 1) {
            showView();
            tv_reward.setVisibility(View.VISIBLE);
        }else {
            tv_reward.setVisibility(View.GONE);
        }
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reward1:
                // Clicks in the -1 and 1 states do nothing.
                if (rewardState == 0) {
                    String content = "您是否确认奖励隐患上报人！奖励金额" +
                            amountSG + "元。";
                    // The dialog reports an int state, which is passed on unchanged with the
                    // current user's id and name as the reward decision for this accident.
                    new ReWardDialog(this, content, new ReWardDialog.OnCommitClickListener() {
                        @Override
                        public void onCommitClick(int state) {
                            DebugUtil.log("state=", "" + state);
                            rewardPresenter.rewardMoneySG(sgId,
                                    LoginUtil.getUserInfo().id,
                                    LoginUtil.getUserInfo().userName,
                                    state,
                                    loadingDialog);
                        }
                    }).show();
                }
                break;
        }
    }

    @Override
    public void initData() {
        // The reply arrives in permissionSuccess or permissionError; the error case changes
        // nothing.
        rewardPresenter.qryRewardPermission(LoginUtil.getUserInfo().id,
                LoginUtil.getUserInfo().enterpriseId,
                loadingDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if getData never subscribed.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        PlayerVoiceUtil.release();
    }

    private void getData() {
        // On a code-1 reply with an object, the views and lists are rebuilt. Any other reply, or a
        // network error, shows a toast and adds a type 2 item to each list instead.
        HttpUtil.getInstance().getAllAccidentDetail(sgId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<AccidentDetailRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                detailDisposable = d;
            }

            @Override
            public void onSuccess(AccidentDetailRecord resultBaseRecord) {
                // Only code 1 counts as success; a missing object with code 1 takes the toast
                // branch below.
                if(resultBaseRecord!=null&&resultBaseRecord.code==1){
                    if(resultBaseRecord.object!=null){
                        setData(resultBaseRecord.getObject());
                        List<AccidentDetailRecord.ObjectBean.SgDynamicsBean> sgDynamics = resultBaseRecord.getObject().getSgDynamics();
                        List<AccidentDetailRecord.ObjectBean.SgPersionBean> sgPersion =resultBaseRecord.getObject().getSgPersion();

                        // a reload after rewarding must not append to the previous items
                        dynamics.clear();
                        departs.clear();
                        for(AccidentDetailRecord.ObjectBean.SgDynamicsBean g : sgDynamics){
                            // Maps msgType to view type: 1→0, 2 or 4→1, 3→4, and any other type is
                            // skipped. For example, messages typed [1, 3, 5] give two items, of
                            // view types 0 and 4.
                            if(g.getMsgType()==1)
                                dynamics.add(new AnyItem(0,g));
                            else if(g.getMsgType()==2||g.getMsgType()==4)
                                dynamics.add(new AnyItem(1,g));
                            else if(g.getMsgType()==3)
                                dynamics.add(new AnyItem(4,g));
                        }
                        rescueAdapter.setList(dynamics);
                        // Taking the state from the server here is what flips the button to 已奖励
                        // after a reward reload, if the server reports 1.
                        rewardState = resultBaseRecord.getObject().getRewardState();
                        showView();
                        // Every person becomes a type 0 item, in server order.
                        for(AccidentDetailRecord.ObjectBean.SgPersionBean p : sgPersion){
                            departs.add(new AnyItem(0,p));
                        }
                        departAdapter.setList(departs);
                    }else{
                        DebugUtil.toast(resultBaseRecord.message);
                        // Type 2 items mark the failure in both lists.
                        dynamics.add(new AnyItem(2,null));
                        departs.add(new AnyItem(2,null));
                    }
                }else{
                    DebugUtil.toast(resultBaseRecord.message);
                    dynamics.add(new AnyItem(2,null));
                    departs.add(new AnyItem(2,null));
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
                dynamics.add(new AnyItem(2,null));
                departs.add(new AnyItem(2,null));
            }
        });
    }

    /**
     * 打开图片查看器
     */
    private void openGallery(String url){
        GalleryUtil.toGallery(this,url, img_video);
    }

    /**
     * Fills the header from the record. States 1–5 each get a label and colour, and any other
     * state leaves the status view as it was.
     */
    private void setData(AccidentDetailRecord.ObjectBean data){
        setText(accident_type_tv,data.getStype(),"");
        setText(create_time_tv,data.getCreateTime(),"");
        if(data.getState()==1){
            setText(accident_status_tv,"接警中","");
            accident_status_tv.setTextColor(getResources().getColor(R.color.common_main_red));
        }else if(data.getState()==2){
            setText(accident_status_tv,"已出警","");
            accident_status_tv.setTextColor(getResources().getColor(R.color.common_main_yellow));
        }else if(data.getState()==3){
            setText(accident_status_tv,"救援中","");
            accident_status_tv.setTextColor(getResources().getColor(R.color.common_main_yellow));
        }else if(data.getState()==4){
            setText(accident_status_tv,"救援结束","");
            accident_status_tv.setTextColor(getResources().getColor(R.color.common_main_green));
        }else if(data.getState()==5){
            setText(accident_status_tv,"误报取消","");
            accident_status_tv.setTextColor(getResources().getColor(R.color.common_main_gray));
        }
        // Concatenating with "" turns numbers into text and turns a null value into the text
        // "null".
        setText(rescue_num_tv,""+data.getScore(),"");
        setText(accident_locate_tv,data.getPosition(),"");
        setText(accident_detail_tv,""+data.getSdesc(),"");
        // Tapping a media item opens the gallery at that item's url, anchored on img_video.
        img_video.setNetData(this,"事故图片",data.getPic(),(url)->openGallery(url));
        setText(upload_user_tv,""+data.getDiscoverUserName(),"");
        setText(phone_num_tv,""+data.getDiscoverUserPhone(),"");
        // A null or empty report shows 无.
        if(StringUtils.isNotEmpty(data.getReport())){
            setText(rescue_report_tv,""+data.getReport(),"");
        }else{
            setText(rescue_report_tv,"无","");
        }
    }

    private void goBack(View v) {
        onBackPressed();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.activity_accident_detail;
    }

    private void showView() {
        // Values other than -1, 0 and 1 leave the button's previous text and background in place.
        if (rewardState == -1) {
            tv_reward.setText("不奖励");
            tv_reward.setBackgroundResource(R.drawable.bg_drawable_orange6);
        } else if (rewardState == 0) {
            tv_reward.setText("未奖励");
            tv_reward.setBackgroundResource(R.drawable.bg_drawable_red6);
        } else if (rewardState == 1) {
            tv_reward.setText("已奖励");
            tv_reward.setBackgroundResource(R.drawable.bg_drawable_blue6);
        }
    }


    @Override
    public void permissionSuccess(RewardPermissionRecord record) {
        // Sets the amount used by the next reward dialog opened.
        amountSG = record.object.getAmountSG();
    }

    @Override
    public void permissionError(String msg) {

    }

    @Override
    public void rewardSuccess(String msg) {
        // Reloading refreshes rewardState from the server; the EventBus event tells other
        // subscribed screens that a reward was given.
        getData();
        EventBus.getDefault().post(new MyEvent("reward"));
    }

    @Override
    public void rewardError(String msg) {

    }
}
