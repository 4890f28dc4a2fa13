/*
 * Shows the people-transfer details of one disaster record in three collapsible lists (not
 * transferred, transferred, returned home), and lets the responsible user change a person's state,
 * call them, or record and attach a video. Data flows from getData through PeopleMovePresenter
 * into onSuccess, which fills the summary counts and the three adapters. Row taps open
 * confirmation dialogs that copy the row's ids into fields and then call postData; a successful
 * update triggers a reload. Video capture runs through openVideo, onActivityResult, upLoaFile,
 * then onQiniuUploadResult on the main thread, and finally submitVideoInfo. The row-selection
 * fields and loadingDialog are shared by all these paths.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.DisasterUploadVideoView;
import com.brarevex.wg.iview.PeopleMoveView;
import com.brarevex.wg.modle.bean.other.PeopleMoveBean;
import com.brarevex.wg.modle.bean.other.PostPeopleMoveBean;
import com.brarevex.wg.presenter.DisasterUploadVideoPresenter;
import com.brarevex.wg.presenter.PeopleMovePresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.PeopleGoHomeListAdapter;
import com.brarevex.wg.ui.adapter.PeopleMoveListAdapter;
import com.brarevex.wg.ui.adapter.PeopleNoMoveListAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PeopleMoveDialog;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MyEvent;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.RecyclerViewHelper;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * Serves as the view for two presenters: PeopleMoveView receives list loads and state-update
 * results, and DisasterUploadVideoView receives video-submission results. Every one of these six
 * callbacks dismisses the shared loadingDialog.
 */
public class PeopleMoveDetailActivity extends BaseActivity implements View.OnClickListener, PeopleMoveView, DisasterUploadVideoView{
    /**
     * Only the three list-header labels are marked needClick, and onClick switches on exactly
     * their three ids to expand or collapse the matching list.
     */
    @ViewInject(id = R.id.tv_home_list, needClick = true)
    TextView tv_home_list;
    @ViewInject(id = R.id.tv_no_move_list, needClick = true)
    TextView tv_no_move_list;
    @ViewInject(id = R.id.tv_move_list, needClick = true)
    TextView tv_move_list;
    @ViewInject(id = R.id.tv_move_number)
    TextView tv_move_number;
    @ViewInject(id = R.id.tv_no_move_number)
    TextView tv_no_move_number;
    @ViewInject(id = R.id.rv_move_list)
    RecyclerView rv_move_list;
    @ViewInject(id = R.id.rv_no_move_list)
    RecyclerView rv_no_move_list;
    @ViewInject(id = R.id.rv_home_list)
    RecyclerView rv_home_list;
    @ViewInject(id = R.id.tv_total_number)
    TextView tv_total_number;

    private boolean isNoMove;// 是否展开未转移人员名单
    private boolean isMove;// 是否展开已转移人员名单
    /**
     * Decides every editing action (state changes on not-transferred rows, calls, video upload);
     * it is computed once in init and never changes afterwards.
     */
    private boolean isPersonLiable;//是否是负责人
    private boolean isHome;// 是否展开已回家人员名单
    /**
     * Disaster record id read from the "id" intent extra; getData sends it together with liableId
     * as the list query.
     */
    private int disaRecordId;
    private int userId;
    /**
     * recdId, id and phone hold the values of the row tapped last; postData sends id as transId,
     * and submitVideoInfo sends id to link the video to that person.
     */
    private int recdId;
    private int enterId;
    private int id;
    /**
     * Compared with the logged-in user's id in init, and also sent as the "userId" parameter of
     * getData, so the list belongs to the responsible person rather than to the viewer.
     */
    private int liableId;//负责人id
    private String phone;
    /**
     * Set only by the name-tap handlers and read by call() for the confirmation text; the row-tap
     * handlers use a local userName instead.
     */
    private String userName;//通话人员
    /**
     * Transfer method text returned by PeopleMoveDialog for a change to state 1; every other
     * transition clears it to "" before postData.
     */
    private String methods;
    private List<String> list;
    private List<String> list2;
    private LoadingDialog loadingDialog;
    private PeopleMovePresenter peopleMovePresenter;
    private PeopleMoveListAdapter moveListAdapter;
    private PeopleNoMoveListAdapter noMoveListAdapter;
    private PeopleGoHomeListAdapter goHomeListAdapter;
    private DisasterUploadVideoPresenter uploadVideoPresenter;

    /**
     * Each "to show" list holds at most the first three entries of its total list, or is the very
     * same list object when the total has three or fewer; onSuccess rebuilds all six on every
     * load.
     */
    private List<PeopleMoveBean.ObjectBean.DealListBean> list_move = new ArrayList<>();// 已转移人员要展示的
    private List<PeopleMoveBean.ObjectBean.NoDealListBean> list_no_move = new ArrayList<>();// 未转移人员要展示的
    private List<PeopleMoveBean.ObjectBean.DealListBean> list_move_total = new ArrayList<>();// 已转移人员全部的
    private List<PeopleMoveBean.ObjectBean.NoDealListBean> list_no_move_total = new ArrayList<>();// 未转移人员全部的
    private List<PeopleMoveBean.ObjectBean.NoDealListBean> list_home = new ArrayList<>();// 已回家人员要展示的
    private List<PeopleMoveBean.ObjectBean.NoDealListBean> list_home_total = new ArrayList<>();// 已回家人员全部的

    /**
     * Starts the screen without extras, so init reads both disaRecordId and liableId as 0.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PeopleMoveDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void bindMVP() {
        peopleMovePresenter = new PeopleMovePresenter(this);
        uploadVideoPresenter = new DisasterUploadVideoPresenter(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_people_move;
    }

    @Override
    public void init() {
        setTitleStr("人员转移详情");
        // A missing extra defaults to 0, which then goes into the query built by getData.
        disaRecordId = getIntent().getIntExtra("id", 0);
        liableId = getIntent().getIntExtra("liableId", 0);
        DebugUtil.log("kl= ", "disaRecordId=" + disaRecordId);
        loadingDialog = new LoadingDialog(this, -1, null);
        // Compares against the logged-in user's id; the result is kept in isPersonLiable and
        // drives all later permission checks.
        if(liableId == LoginUtil.getUserInfo().id){
            isPersonLiable = true;
        }else{
            isPersonLiable = false;
        }
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        list2 = new ArrayList<>();
        for(int i = 0; i < 3; i++){
            list.add("" + i);
        }
        for(int i = 0 ; i < 3; i++){
            list2.add("" + i);
        }
        // enterId and userId are captured once here and sent with every postData call.
        userId = LoginUtil.getUserInfo().id;
        enterId = LoginUtil.getUserInfo().enterpriseId;
        rv_no_move_list.setLayoutManager(new LinearLayoutManager(this));
        rv_move_list.setLayoutManager(new LinearLayoutManager(this));
        rv_home_list.setLayoutManager(new LinearLayoutManager(this));
        noMoveListAdapter = new PeopleNoMoveListAdapter();
        moveListAdapter = new PeopleMoveListAdapter();
        goHomeListAdapter = new PeopleGoHomeListAdapter();
        rv_no_move_list.setAdapter(noMoveListAdapter);
        rv_move_list.setAdapter(moveListAdapter);
        rv_home_list.setAdapter(goHomeListAdapter);
        RecyclerViewHelper.recycleviewAndScrollView(rv_no_move_list);
        RecyclerViewHelper.recycleviewAndScrollView(rv_move_list);
        RecyclerViewHelper.recycleviewAndScrollView(rv_home_list);
        tv_no_move_list.setSelected(isNoMove);
        tv_move_list.setSelected(isMove);
        tv_home_list.setSelected(isHome);
        // Loads data before the click listeners are attached below; the listeners are in place
        // long before the asynchronous result can arrive.
        getData();
        noMoveListAdapter.setOnItemClickListener((adapter, view, position) -> {
            onNoMoveItemClick(adapter, view, position);
        });
        moveListAdapter.setOnItemClickListener((adapter, view, position) -> {
            onMoveItemClick(adapter, view, position);
        });
        goHomeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            onHomeItemClick(adapter, view, position);
        });
        noMoveListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onNoMoveChildClick(adapter, view, position);
        });
        moveListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onMoveChildClick(adapter, view, position);
        });
        goHomeListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onHomeChildClick(adapter, view, position);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker is opened only with the camera type, so only its first returned path is
        // uploaded; an empty list means nothing was recorded and the method does nothing.
        List<String> pathList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (pathList.size() > 0) {
            String path = pathList.get(0);
            // Without a network, no upload starts and the loading dialog is never shown.
            if (JudgeNetUtil.hasNet(this)) {
                upLoaFile(path);
            } else {
                DebugUtil.toast("请检查网络~");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_move_list://未转移人员名单列表
                // Toggling only has an effect when more than three entries exist. For example,
                // with 5 entries a tap switches from the 3-item preview to all 5, and a second tap
                // goes back to 3; with 3 or fewer entries the tap is ignored.
                if (list_no_move_total != null && list_no_move_total.size() > 3) {
                    if (!isNoMove) {
                        noMoveListAdapter.setNewData(list_no_move_total);
                        isNoMove = true;
                    } else {
                        noMoveListAdapter.setNewData(list_no_move);
                        isNoMove = false;
                    }
                    tv_no_move_list.setSelected(isNoMove);
                }
                break;
            case R.id.tv_move_list://已转移人员名单列表
                if (list_move_total != null && list_move_total.size() > 3) {
                    if (!isMove) {
                        moveListAdapter.setNewData(list_move_total);
                        isMove = true;
                    } else {
                        moveListAdapter.setNewData(list_move);
                        isMove = false;
                    }
                    tv_move_list.setSelected(isMove);
                }
                break;
            case R.id.tv_home_list:
                if (list_home_total != null && list_home_total.size() > 3) {
                    if (!isHome) {
                        goHomeListAdapter.setNewData(list_home_total);
                        isHome = true;
                    } else {
                        goHomeListAdapter.setNewData(list_home);
                        isHome = false;
                    }
                    tv_home_list.setSelected(isHome);
                }
                break;
        }
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onSuccess(PeopleMoveBean.ObjectBean data) {
        loadingDialog.dismiss();
        //最上面统计数据部分
        tv_total_number.setText("应转移：" + data.getTotalFamilyNum() + "户(" + data.getTotalNum() + ")人");//应转移
        tv_no_move_number.setText("未转移：" + data.getNoDealFamilyNum() + "户(" + data.getNoDealNum()+ ")人");//未转移
        tv_move_number.setText("已转移：" + data.getDealFamilyNum() + "户(" + data.getDealNum() + ")人");//已转移
        tv_no_move_list.setText("未转移人员名单(" + data.getNoDealFamilyNum() + "户)");//未转移
        tv_move_list.setText("已转移人员名单(" + data.getDealFamilyNum() + "户)");//已转移
        tv_home_list.setText("已回家人员名单(" + data.getHomeList().size() + "户)");//已回家
        list_no_move_total = new ArrayList<>();
        list_no_move = new ArrayList<>();
        list_no_move_total = data.getNoDealList();
        //未转移人员名单
        if (list_no_move_total != null && list_no_move_total.size() > 0) {
            // With more than three entries the preview copies items 0 to 2; otherwise the preview
            // is the whole list and the expanded flag is reset, because there is nothing to
            // expand.
            if (list_no_move_total.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    list_no_move.add(list_no_move_total.get(i));
                }
            } else {
                isNoMove = false;
                list_no_move = list_no_move_total;
            }
            // The expanded flag survives a reload. A list that was opened stays open after
            // onUpdateSuccess refetches, as long as it still has more than three entries.
            if (isNoMove) {
                noMoveListAdapter.setNewData(list_no_move_total);
            } else {
                noMoveListAdapter.setNewData(list_no_move);
            }
            tv_no_move_list.setSelected(isNoMove);
            tv_no_move_list.setBackgroundResource(R.drawable.people_move_orange_bg);
            rv_no_move_list.setVisibility(View.VISIBLE);
        } else {
            rv_no_move_list.setVisibility(View.GONE);
            tv_no_move_list.setBackgroundResource(R.drawable.people_move_orange_bg4);
        }
        //已转移人员名单
        list_move_total = new ArrayList<>();
        list_move = new ArrayList<>();
        list_move_total = data.getDealList();
        if (list_move_total != null && list_move_total.size() > 0) {
            if (list_move_total.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    list_move.add(list_move_total.get(i));
                }
            } else {
                isMove = false;
                list_move = list_move_total;
            }
            if (isMove) {
                moveListAdapter.setNewData(list_move_total);
            } else {
                moveListAdapter.setNewData(list_move);
            }
            tv_move_list.setSelected(isMove);
            rv_move_list.setVisibility(View.VISIBLE);
            tv_move_list.setBackgroundResource(R.drawable.people_move_green_bg);
        } else {
            rv_move_list.setVisibility(View.GONE);
            tv_move_list.setBackgroundResource(R.drawable.people_move_green_bg4);
        }
        //已回家人员名单
        list_home_total = new ArrayList<>();
        list_home = new ArrayList<>();
        list_home_total = data.getHomeList();
        if (list_home_total != null && list_home_total.size() > 0) {
            // Every returned home entry is stamped with the logged-in user's name as transHeadName
            // before display; the adapter contents are not changed in any other way.
            for (int i = 0; i < list_home_total.size(); i++) {
                list_home_total.get(i).setTransHeadName(LoginUtil.getUserInfo().userName);
            }
            if (list_home_total.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    list_home.add(list_home_total.get(i));
                }
            } else {
                isHome = false;
                list_home = list_home_total;
            }
            if (isHome) {
                goHomeListAdapter.setNewData(list_home_total);
            } else {
                goHomeListAdapter.setNewData(list_home);
            }
            tv_home_list.setSelected(isHome);
            rv_home_list.setVisibility(View.VISIBLE);
            tv_home_list.setBackgroundResource(R.drawable.people_home_blue_bg);
        } else {
            rv_home_list.setVisibility(View.GONE);
            tv_home_list.setBackgroundResource(R.drawable.people_home_blue_bg4);
        }
    }

    @Override
    public void onUpdateError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onUpdateSuccess(String msg) {
        // Posts an "updatePeople" event so that other subscribers can refresh, then reloads this
        // screen's lists; getData shows the loading dialog again right after it is dismissed.
        EventBus.getDefault().post(new MyEvent("updatePeople"));
        loadingDialog.dismiss();
        getData();
        DebugUtil.toast(msg);
    }

    @Override
    public void onUploadVideoError(String msg) {
        DebugUtil.toast(msg);
        loadingDialog.dismiss();
    }

    @Override
    public void onUploadVideoSuccess(String msg) {
        // Reloads so the row can reflect the newly attached video; getData re-shows the dialog
        // that is dismissed two lines later.
        getData();
        DebugUtil.toast(msg);
        loadingDialog.dismiss();
    }

    /**
     * 获取人员转移列表
     */
    private void getData() {
        loadingDialog.show();
        Map map = new HashMap();
        map.put("disaRecordId", disaRecordId + "");
        // The query is keyed by the responsible person's id from the intent, not by the logged-in
        // user.
        map.put("userId", liableId + "");
        DebugUtil.log("data=", new Gson().toJson(map));
        peopleMovePresenter.getData(map);
    }

    /**
     * 未转移人员item点击
     */
    private void onNoMoveItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the responsible person can move someone to state 1. The dialog's value becomes
        // methods, and postData uses the recdId, id and phone captured here.
        if(isPersonLiable){
            recdId = noMoveListAdapter.getItem(position).getRecdId();
            id = noMoveListAdapter.getItem(position).getId();
            phone = noMoveListAdapter.getItem(position).getPhone();
            new PeopleMoveDialog(PeopleMoveDetailActivity.this, new PeopleMoveDialog.OnOKCancelListener() {
                @Override
                public void ok(String value) {
                    methods = value;
                    postData(1);
                }
            }).show();
        }else{
            DebugUtil.toast("您没有权限操作");
        }
    }

    /**
     * 已转移人员item点击
     */
    private void onMoveItemClick(BaseQuickAdapter adapter, View view, int position) {
        // No permission check is made here. State 1 rows can be confirmed back to not-transferred
        // (postData(0)), state 2 rows to returned-home (postData(3)), and rows in any other state
        // open no dialog.
        recdId = moveListAdapter.getItem(position).getRecdId();
        id = moveListAdapter.getItem(position).getId();
        String userName = StringUtil.empty(moveListAdapter.getItem(position).getUname());
        phone = moveListAdapter.getItem(position).getPhone();
        int state = moveListAdapter.getItem(position).getState();
        if (state == 1) {//已转移人员名单中的人改成未转移
            new CommonDialog(PeopleMoveDetailActivity.this, "提示",
                    "是否把" + userName + "变成未转移人员", "确认", "取消",
                    new CommonDialog.OnCommitClickListener() {
                        @Override
                        public void onCommitClick() {
                            methods = "";
                            postData(0);
                        }
                    }).show();
        } else if (state == 2) {//已转移人员名单中的人改成已回家
            new CommonDialog(PeopleMoveDetailActivity.this, "提示",
                    "是否把" + userName + "变成已回家人员", "确认", "取消",
                    new CommonDialog.OnCommitClickListener() {
                        @Override
                        public void onCommitClick() {
                            methods = "";
                            postData(3);
                        }
                    }).show();
        }
    }

    /**
     * 已回家人员item点击
     */
    private void onHomeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Confirming sends state 2, which takes the person out of the returned-home list again.
        recdId = goHomeListAdapter.getItem(position).getRecdId();
        id = goHomeListAdapter.getItem(position).getId();
        String userName = StringUtil.empty(goHomeListAdapter.getItem(position).getUname());
        phone = goHomeListAdapter.getItem(position).getPhone();
        new CommonDialog(PeopleMoveDetailActivity.this, "提示",
                "是否把" + userName + "变成未回家人员", "确认", "取消",
                new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        methods = "";
                        postData(2);
                    }
                }).show();
    }

    /**
     * 未转移子视图点击
     */
    private void onNoMoveChildClick(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();
        // A name tap sets the userName and phone fields that call() and dialPhone read later;
        // StringUtil.empty is applied before the phone check in callPhone.
        if (i == R.id.tv_name) {//拨打电话
            userName = StringUtil.empty(noMoveListAdapter.getItem(position).getUname());
            phone = StringUtil.empty(noMoveListAdapter.getItem(position).getPhone());
            callPhone();
        } else if (i == R.id.iv_upload) {//上传视频
            if (!isPersonLiable) {
                DebugUtil.toast("您没有权限操作");
                return;
            }
            // The id is stored before the camera opens, because submitVideoInfo later sends this
            // field to link the uploaded video to this row.
            id = noMoveListAdapter.getItem(position).getId();
            if (PermissionUtils.getCameraPermission(this)) {
                openVideo();
            } else {
                requestCameraPermission();
            }
        } else if (i == R.id.iv_look) {//播放视频
            // Playback is not restricted to the responsible person; the row's spUrl is passed as
            // the "url" extra.
            Intent intent = new Intent(PeopleMoveDetailActivity.this, ShowVideoActivity.class);
            intent.putExtra("url", noMoveListAdapter.getItem(position).getSpUrl());
            startActivity(intent);
        }
    }

    /**
     * 打开视频录制
     */
    private void openVideo() {
        SmartMediaPicker.Builder picker = SmartMediaPicker.builder(PeopleMoveDetailActivity.this);
        picker.withMediaPickerType(MediaPickerEnum.CAMERA);
        // Setting the image limit to 0 with the camera picker type means only a recording is
        // expected; the result comes back through onActivityResult.
        picker.withMaxImageSelectable(0);
        picker.build().show();
    }

    /**
     * 已转移子视图点击
     */
    private void onMoveChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_name) {//拨打已转移人员电话
            userName = StringUtil.empty(moveListAdapter.getItem(position).getUname());
            phone = StringUtil.empty(moveListAdapter.getItem(position).getPhone());
            callPhone();
        }
    }

    /**
     * 调用电话
     */
    private void callPhone() {
        // Three gates in order: responsible person, non-empty phone, then the CALL_PHONE
        // permission. If the permission is missing, requestPermission asks for it and calls call()
        // only once it is granted.
        if(isPersonLiable){
            if (!TextUtils.isEmpty(phone)) {
                if (PermissionUtils.getCallPhonePermission(PeopleMoveDetailActivity.this)) {
                    call();
                } else {
                    requestPermission();
                }
            } else {
                DebugUtil.toast("暂无电话号码");
            }
        }else{
            DebugUtil.toast("您没有权限操作");
        }
    }

    /**
     * 已回家子视图点击
     */
    private void onHomeChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_name) {//拨打已回家人员电话
            userName = StringUtil.empty(goHomeListAdapter.getItem(position).getUname());
            phone = StringUtil.empty(goHomeListAdapter.getItem(position).getPhone());
            callPhone();
        }
    }

    /**
     * 修改人员转移状态
     *
     * @param state 状态值（0：变成未转移，1：变成已转移，2：变成未回家，3：变成已回家）
     */
    private void postData(int state) {
        // Combines the last-tapped row's fields (id as transId, recdId, phone) with the ids
        // captured in initView and the current methods text, so the caller must set those fields
        // before calling it.
        PostPeopleMoveBean postPeopleMoveBean = new PostPeopleMoveBean();
        postPeopleMoveBean.enterId = enterId;
        postPeopleMoveBean.methods = methods;
        postPeopleMoveBean.state = state;
        postPeopleMoveBean.transId = id;
        postPeopleMoveBean.recdId = recdId;
        postPeopleMoveBean.userId = String.valueOf(userId);
        postPeopleMoveBean.userName = LoginUtil.getUserInfo().userName;
        postPeopleMoveBean.phone = phone;
        DebugUtil.log("data=", new Gson().toJson(postPeopleMoveBean));
        // The dialog shown here is dismissed by onUpdateSuccess or onUpdateError.
        loadingDialog.show();
        peopleMovePresenter.updatetransferState(postPeopleMoveBean);
    }

    /*
     * 申请相机权限
     */
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Asks for storage, camera, audio and location together; individual results are ignored,
        // and only onComplete checks the camera permission again before opening the recorder.
        rxPermissions
                .requestEach(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_FINE_LOCATION)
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
                        if (PermissionUtils.getCameraPermission(PeopleMoveDetailActivity.this)) {
                            openVideo();
                        }
                    }
                });
    }

    /**
     * 申请打电话权限
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // If the user refuses, only a toast points to the system settings; the call is not
        // retried.
        rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            call();
                        } else {
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });
    }

    /**
     * 拨打电话
     */
    private void call() {
        // Dialing happens only after the user confirms this dialog; the name shown comes from the
        // userName field set by the last name tap.
        new CommonDialog(PeopleMoveDetailActivity.this, "拨打电话",
                "是否拨打" + userName + "的电话", "确定", "取消",
                new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        dialPhone();
                    }
                }).show();
    }

    /**
     * 拨打电话
     */
    private void dialPhone() {
        try {
            // ACTION_CALL dials directly instead of opening the dialer, which is why CALL_PHONE is
            // checked first; any exception from starting it is only printed.
            Intent Phone = new Intent(Intent.ACTION_CALL);//呼叫
            Phone.setData(Uri.parse("tel:" + phone));
            startActivity(Phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传视频到七牛成功后，提交视频信息到后台
     */
    private void submitVideoInfo(String fileFullName, ResponseInfo info) {
        try{
            // The upload key is used as both spName and spUrl. A failed upload or an empty key
            // dismisses the loading dialog here; otherwise it stays up until the presenter's
            // callback runs.
            if (!TextUtils.isEmpty(fileFullName) && info != null && info.isOK()) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("spName", fileFullName);
                map.put("spUrl", fileFullName);
                DebugUtil.gsonString(map);
                uploadVideoPresenter.uploadTransferSP(map);
            } else {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 上传视频流程
     */
    private void upLoaFile(String filePath) {
        loadingDialog.show();
        // Videos are stored under the "hycg/" prefix; the loading dialog shown here is dismissed
        // in onUploadVideoSuccess, onUploadVideoError or when the upload itself fails.
        QiNiuUploadUtil.upLoadImg(filePath, "hycg/", false, (key, info, response) -> onQiniuUploadResult(key, info, response), null);
    }

    private void onQiniuUploadResult(String fileFullName, ResponseInfo info, JSONObject response) {
        // The upload callback may arrive off the UI thread, so the result is posted to the main
        // looper before dialogs or toasts are touched; the JSON response is not used.
        new Handler(Looper.getMainLooper()).post(()->{
            // 切换到主线程处理上传结果
            submitVideoInfo(fileFullName, info);
        });
    }
}
