/*
 * Shows a disaster-transfer screen that lists people in three groups and lets the user change a
 * person's transfer state, call them, record and upload a video, or add a new person. initView
 * loads the current user's ids, wires three adapters and starts the list, statistics and
 * disaster-list requests; each presenter answers through one of the implemented view callbacks.
 * Row taps copy the row's ids and phone into shared fields, which postData, callPhone and the
 * upload callback read later. One LoadingDialog is shown before the list, state, add and upload
 * requests and dismissed by their success and error callbacks. After a successful change, add or
 * upload, getData reloads the lists and counters.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.DisasterManageView;
import com.brarevex.wg.iview.DisasterPeopleMoveView;
import com.brarevex.wg.iview.DisasterUploadVideoView;
import com.brarevex.wg.iview.PeopleMoveStatisticsView;
import com.brarevex.wg.iview.TransferAddView;
import com.brarevex.wg.modle.bean.PeopleMoveStatisticsBean;
import com.brarevex.wg.modle.bean.other.DisasterManageBean;
import com.brarevex.wg.modle.bean.other.DisasterTransferPeopleBean;
import com.brarevex.wg.modle.bean.other.PeopleMoveBean;
import com.brarevex.wg.modle.bean.other.PostPeopleMoveBean;
import com.brarevex.wg.presenter.AddPeopleNamePresenter;
import com.brarevex.wg.presenter.DisasterManagePresenter;
import com.brarevex.wg.presenter.DisasterPeopleMovePresenter;
import com.brarevex.wg.presenter.DisasterUploadVideoPresenter;
import com.brarevex.wg.presenter.PeopleMoveStatisticsPresenter;
import com.brarevex.wg.presenter.TransferAddPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.PeopleGoHomeListAdapter;
import com.brarevex.wg.ui.adapter.PeopleMoveListAdapter;
import com.brarevex.wg.ui.adapter.PeopleNoMoveListAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.DisasterAddTransferDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PeopleMoveDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.RecyclerViewHelper;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * Acts as the view for five presenters at once, so its callback names (onSuccess, onGetSuccess,
 * onAddSuccess and so on) tell which request answered.
 */
public class DisasterPeopleMoveActivity extends BaseActivity implements View.OnClickListener, DisasterPeopleMoveView, DisasterManageView, TransferAddView, PeopleMoveStatisticsView, DisasterUploadVideoView {

    @ViewInject(id = R.id.tv_no_move_list, needClick = true)
    TextView tv_no_move_list;
    @ViewInject(id = R.id.tv_move_list, needClick = true)
    TextView tv_move_list;
    @ViewInject(id = R.id.tv_home_list, needClick = true)
    TextView tv_home_list;
    @ViewInject(id = R.id.rv_no_move_list)
    RecyclerView rv_no_move_list;
    @ViewInject(id = R.id.rv_move_list)
    RecyclerView rv_move_list;
    @ViewInject(id = R.id.rv_home_list)
    RecyclerView rv_home_list;
    @ViewInject(id = R.id.tv_time)
    TextView tv_time;
    @ViewInject(id = R.id.tv_total_number)
    TextView tv_total_number;
    @ViewInject(id = R.id.tv_no_move_number)
    TextView tv_no_move_number;
    @ViewInject(id = R.id.tv_move_number)
    TextView tv_move_number;

    @ViewInject(id = R.id.tv_disaster_point)
    TextView tv_disaster_point;
    @ViewInject(id = R.id.tv_total_house)
    TextView tv_total_house;
    @ViewInject(id = R.id.tv_at_home)
    TextView tv_at_home;
    @ViewInject(id = R.id.tv_go_out)
    TextView tv_go_out;
    @ViewInject(id = R.id.tv_outside)
    TextView tv_outside;


    @ViewInject(id = R.id.iv_add, needClick = true)
    ImageView iv_add;
    @ViewInject(id = R.id.iv_code_state)
    ImageView iv_code_state;

    @ViewInject(id = R.id.iv_safety, needClick = true)
    ImageView iv_safety;

    /**
     * Expanded flags for the three header toggles: true means the adapter holds the full list,
     * false means it holds the preview of at most three rows.
     */
    private boolean isNoMove;
    private boolean isMove;
    private boolean isHome;
    private DisasterPeopleMovePresenter peopleMovePresenter;
    private LoadingDialog loadingDialog;
    private PeopleNoMoveListAdapter noMoveListAdapter;
    private PeopleMoveListAdapter moveListAdapter;
    private PeopleGoHomeListAdapter goHomeListAdapter;
    private int userId;
    private int enterId;
    /**
     * Row id saved by the last item tap or upload tap; postData sends it as transId and
     * onVideoUploaded sends it as "id", so it must still hold the tapped row when those run.
     */
    private int id;
    /**
     * Record id of the last tapped row, sent by postData as recdId.
     */
    private int recdId;
    /**
     * Transfer method text sent with the next state change; only the no-move dialog fills it, and
     * the other confirm dialogs reset it to an empty string.
     */
    private String methods;
    /**
     * Phone and name of the last tapped row, shared by the child-click handlers and
     * callPhone/call, and also sent by postData.
     */
    private String phone;
    private String userName;
    /**
     * Preview lists: they hold the first three entries when the full list is longer, otherwise the
     * very same list object as the matching *_total field.
     */
    private List<PeopleMoveBean.ObjectBean.DealListBean> list_move = new ArrayList<>();
    private List<PeopleMoveBean.ObjectBean.NoDealListBean> list_no_move = new ArrayList<>();

    /**
     * Full lists as returned in the latest onSuccess; they replace these fields on every reload
     * and can become null if the response omits a group.
     */
    private List<PeopleMoveBean.ObjectBean.DealListBean> list_move_total = new ArrayList<>();
    private List<PeopleMoveBean.ObjectBean.NoDealListBean> list_no_move_total = new ArrayList<>();
    private List<PeopleMoveBean.ObjectBean.NoDealListBean> list_home = new ArrayList<>();
    private List<PeopleMoveBean.ObjectBean.NoDealListBean> list_home_total = new ArrayList<>();


    @Override
    protected void bindMVP() {
        // Each presenter receives this activity as its view, so its results come back through the
        // matching interface methods below.
        peopleMovePresenter = new DisasterPeopleMovePresenter(this);
        disasterManagePresenter = new DisasterManagePresenter(this);
        addPresenter = new TransferAddPresenter(this);
        statisticsPresenter = new PeopleMoveStatisticsPresenter(this);
        uploadVideoPresenter = new DisasterUploadVideoPresenter(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_people_move;
    }

    @Override
    public void init() {
        setTitleStr("人员转移");
        // A single loading dialog is shared by every request on this screen.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        // The user and enterprise ids are read once here and reused by getData, getStatistics and
        // postData.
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

        // Headers start unselected because the flags default to false; onClick and onSuccess keep
        // the selection in step with the flags.
        tv_no_move_list.setSelected(isNoMove);
        tv_move_list.setSelected(isMove);
        tv_home_list.setSelected(isHome);

        tv_time.setText(TimeFormat.getTimeYMD2(new Date()));

        // Starts the list and statistics requests, and also requests the disaster list whose
        // entries fill list_data for the add dialog.
        getData();
        disasterManagePresenter.getData(LoginUtil.getUserInfo().enterpriseId, 1, 100000);

        // Tapping a row changes its transfer state; tapping a child view inside a row calls the
        // person or handles the row's video.
        noMoveListAdapter.setOnItemClickListener((adapter, view, position) -> onNoMoveItemClick(adapter,view,position));
        moveListAdapter.setOnItemClickListener((adapter, view, position) -> onMoveItemClick(adapter, view, position));
        goHomeListAdapter.setOnItemClickListener((adapter, view, position) -> onGoHomeItemClick(adapter, view, position));

        noMoveListAdapter.setOnItemChildClickListener((adapter, view, position) -> onNoMoveChildClick(adapter, view, position));
        moveListAdapter.setOnItemChildClickListener((adapter, view, position) -> onMoveChildClick(adapter, view, position));
        goHomeListAdapter.setOnItemChildClickListener((adapter, view, position) -> onGoHomeChildClick(adapter, view, position));


    }

    /**
     * Only the name view reacts: its name and phone are stored first, because callPhone and call
     * read the shared fields and not the row.
     */
    private void onGoHomeChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_name) {
            userName = StringUtil.empty(goHomeListAdapter.getItem(position).getUname());
            phone = StringUtil.empty(goHomeListAdapter.getItem(position).getPhone());
            callPhone();
        }
    }

    private void onMoveChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_name) {
            userName = StringUtil.empty(moveListAdapter.getItem(position).getUname());
            phone = StringUtil.empty(moveListAdapter.getItem(position).getPhone());
            callPhone();
        }
    }

    /**
     * Name taps start a call; upload taps remember the row id and open the camera, asking for
     * permissions first when PermissionUtils reports they are missing; look taps open
     * ShowVideoActivity with the row's spUrl under the "url" key.
     */
    private void onNoMoveChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.tv_name:
                userName = StringUtil.empty(noMoveListAdapter.getItem(position).getUname());
                phone = StringUtil.empty(noMoveListAdapter.getItem(position).getPhone());
                callPhone();
                break;
            case R.id.iv_upload:
                // The camera result arrives later in onActivityResult, so the row id must be kept
                // in the field for onVideoUploaded.
                id = noMoveListAdapter.getItem(position).getId();
                if (PermissionUtils.getCameraPermission(this)) {
                    openVideo();
                }else {
                    requestCameraPermission();
                }
                break;
            case R.id.iv_look:
                Intent intent = new Intent(this, ShowVideoActivity.class);
                intent.putExtra("url", noMoveListAdapter.getItem(position).getSpUrl());
                startActivity(intent);
                break;
        }
    }

    /**
     * Stores the row's ids and phone, then asks for confirmation; confirming clears methods and
     * posts state 2.
     */
    private void onGoHomeItemClick(BaseQuickAdapter adapter, View view, int position) {
        recdId = goHomeListAdapter.getItem(position).getRecdId();
        id = goHomeListAdapter.getItem(position).getId();
        String uName = StringUtil.empty(goHomeListAdapter.getItem(position).getUname());
        phone = goHomeListAdapter.getItem(position).getPhone();
        new CommonDialog(this, "提示", "是否把" + uName + "变成未回家人员", "确认", "取消", new CommonDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick() {
                methods = "";
                postData(2);
            }
        }).show();
    }

    /**
     * The posted code depends on the row's current state: state 1 posts 0 and state 2 posts 3,
     * both with an empty methods value. For any other state no dialog appears, though recdId, id
     * and phone are still overwritten.
     */
    private void onMoveItemClick(BaseQuickAdapter adapter, View view, int position) {
        recdId = moveListAdapter.getItem(position).getRecdId();
        id = moveListAdapter.getItem(position).getId();
        String uName = StringUtil.empty(moveListAdapter.getItem(position).getUname());
        phone = moveListAdapter.getItem(position).getPhone();
        int state = moveListAdapter.getItem(position).getState();
        if (state == 1) {
            new CommonDialog(this, "提示", "是否把" + uName + "变成未转移人员", "确认", "取消", new CommonDialog.OnCommitClickListener() {
                @Override
                public void onCommitClick() {
                    methods = "";
                    postData(0);
                }
            }).show();
        }else if (state == 2) {
            new CommonDialog(this, "提示", "是否把" + uName + "变成已回家人员", "确认", "取消", new CommonDialog.OnCommitClickListener() {
                @Override
                public void onCommitClick() {
                    methods = "";
                    postData(3);
                }
            }).show();
        }
    }

    /**
     * PeopleMoveDialog hands back the chosen method text, which becomes methods and is posted with
     * state 1.
     */
    private void onNoMoveItemClick(BaseQuickAdapter adapter, View view, int position) {
        recdId = noMoveListAdapter.getItem(position).getRecdId();
        id = noMoveListAdapter.getItem(position).getId();
        phone = noMoveListAdapter.getItem(position).getPhone();

        new PeopleMoveDialog(this, new PeopleMoveDialog.OnOKCancelListener() {
            @Override
            public void ok(String res) {
                methods = res;
                postData(1);
            }
        }).show();
    }

    /**
     * Builds the update request from the shared fields set by the last row tap. For example,
     * confirming on a moved row with state 2, id 7 and recdId 3 sends state 3, transId 7, recdId 3
     * and an empty methods value. The loading dialog stays up until onUpdateSuccess or
     * onUpdateError.
     */
    private void postData(int state) {
        PostPeopleMoveBean postBean = new PostPeopleMoveBean();
        postBean.enterId = enterId;
        postBean.methods = methods;
        postBean.state = state;
        postBean.transId = id;
        postBean.recdId = recdId;
        postBean.userId = String.valueOf(userId);
        postBean.userName = LoginUtil.getUserInfo().userName;
        postBean.phone = phone;
        DebugUtil.log("data=", new Gson().toJson(postBean));
        loadingDialog.show();
        peopleMovePresenter.updatetransferState(postBean);
    }

    /**
     * Opens the media picker in camera mode; the captured file's path comes back through
     * onActivityResult.
     */
    private void openVideo() {
        SmartMediaPicker.Builder bulider = SmartMediaPicker.builder(this);
        bulider.withMediaPickerType(MediaPickerEnum.CAMERA);
        bulider.withMaxImageSelectable(0);
        bulider.build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is uploaded, and an empty result does nothing. Without a
        // network connection no upload starts and a toast is shown.
        List<String> paths = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (paths.size() > 0) {
            String path = paths.get(0);
            if (JudgeNetUtil.hasNet(this)) {
                upLoaFile(path);
            }else {
                DebugUtil.toast("请检查网络~");
            }
        }
    }

    private void call() {
        // Asks for confirmation before dialling; confirming runs startPhoneCall.
        new CommonDialog(this, "拨打电话", "是否拨打" + userName + "的电话", "确定", "取消", () -> startPhoneCall()).show();
    }

    private void startPhoneCall() {
        try {
            // ACTION_CALL dials at once and needs the CALL_PHONE permission; any exception, such
            // as a refused permission, is caught and only printed.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With no phone number a toast is shown. With the permission already granted the confirm
     * dialog opens at once; otherwise requestPermission opens it only after the user grants
     * access.
     */
    private void callPhone() {
        if (TextUtils.isEmpty(phone)) {
            DebugUtil.toast("暂无电话号码");
        }else {
            if (PermissionUtils.getCallPhonePermission(this)) {
                call();
            }else {
                requestPermission();
            }

        }
    }

    private AddPeopleNamePresenter addPeopleNamePresenter;
    private DisasterManagePresenter disasterManagePresenter;
    private List<DisasterManageBean.ObjectBean.ListBean> list_data = new ArrayList<>();
    private TransferAddPresenter addPresenter;
    private PeopleMoveStatisticsPresenter statisticsPresenter;
    private DisasterUploadVideoPresenter uploadVideoPresenter;


    /**
     * The loading dialog shown here is dismissed by onSuccess or onError; the statistics request
     * started alongside it does not touch the dialog.
     */
    private void getData() {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        // The list request takes the user id as a string value, while getStatistics puts the
        // enterprise id in as a number.
        map.put("userId", "" + userId);
        peopleMovePresenter.getData(map);
        getStatistics();
    }

    private void getStatistics() {
        Map<String, Object> map = new HashMap<>();
        map.put("enterId", enterId);
        statisticsPresenter.getStatisticsData(map);
    }

    @Override
    public void onClick(View v) {
        // Each header toggles between its full and preview list only when the full list has more
        // than three rows. For example, with five rows the first tap shows all five and the next
        // shows three again; with three or fewer rows the preview already equals the full list, so
        // a tap changes nothing.
        switch (v.getId()){
            case R.id.iv_safety:
                IntentUtil.startActivity(this, SafetyActivity.class);
                break;
            case R.id.tv_no_move_list://未转移人员名单
                if (list_no_move_total != null && list_no_move_total.size() > 3) {
                    if (!isNoMove) {
                        noMoveListAdapter.setNewData(list_no_move_total);
                        isNoMove = true;
                    }else {
                        noMoveListAdapter.setNewData(list_no_move);
                        isNoMove = false;
                    }

                    tv_no_move_list.setSelected(isNoMove);
                }
                break;
            case R.id.tv_move_list://已转移人员名单
                if (list_move_total != null && list_move_total.size() > 3) {
                    if (!isMove) {
                        moveListAdapter.setNewData(list_move_total);
                        isMove = true;
                    }else {
                        moveListAdapter.setNewData(list_move);
                        isMove = false;
                    }

                    tv_move_list.setSelected(isMove);
                }
                break;
            case R.id.tv_home_list://已回家人员名单
                if (list_home_total != null && list_home_total.size() > 3) {
                    if (!isHome) {
                        goHomeListAdapter.setNewData(list_home_total);
                        isHome = true;
                    }else {
                        goHomeListAdapter.setNewData(list_home);
                        isHome = false;
                    }

                    tv_home_list.setSelected(isHome);
                }
                break;
            case R.id.iv_add:
                // The add dialog starts from an empty bean and offers the entries of list_data,
                // which onDataListSuccess fills. On OK the loading dialog is shown until
                // onAddSuccess or onAddError.
                DisasterTransferPeopleBean dataBean = new DisasterTransferPeopleBean();
                new DisasterAddTransferDialog(this, "新增转移人", dataBean, list_data, 1, new DisasterAddTransferDialog.OnOKCancelListener() {
                    @Override
                    public void ok(DisasterTransferPeopleBean dialogDataBean) {
                        DebugUtil.log("kl=", new Gson().toJson(dialogDataBean));
                        loadingDialog.show();
                        addPresenter.addTransfer(dialogDataBean);
                    }
                }).show();
                break;
            default:
                break;
        }
    }



    public static void start(Context context){
        Intent intent = new Intent(context, DisasterPeopleMoveActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onError(String erron) {
        // Dismisses the shared loading dialog and shows the error text.
        loadingDialog.dismiss();
        DebugUtil.toast(erron);
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        // request emits a single Boolean that is true only when CALL_PHONE was granted, and only
        // then does the confirm dialog open.
        new RxPermissions(this).request(
                Manifest.permission.CALL_PHONE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    call();
                }else {
                    DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                }
            }
        });
    }

    private void requestCameraPermission() {
        // requestEach emits one Permission per entry; the handlers ignore each result and wait for
        // onComplete.
        new RxPermissions(this)
                .requestEach(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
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
                        // Checks the permissions again after every request has been answered, and
                        // opens the camera only if PermissionUtils now reports them granted;
                        // otherwise nothing happens.
                        if (PermissionUtils.getCameraPermission(DisasterPeopleMoveActivity.this)) {
                            openVideo();
                        }
                    }
                });
    }

    @Override
    public void onSuccess(PeopleMoveBean.ObjectBean data) {
        loadingDialog.dismiss();
        // Counter texts combine household and person counts from the response; the home header
        // counts the rows of the home list, or 0 when that list is null.
        tv_total_number.setText("应转移：" + data.getTotalFamilyNum() + "户(" + data.getTotalNum() + ")人");
        tv_no_move_number.setText("未转移：" + data.getNoDealFamilyNum() + "户(" + data.getNoDealNum() + ")人");
        tv_move_number.setText("已转移：" + data.getDealFamilyNum() + "户(" + data.getDealNum() + ")人");
        tv_no_move_list.setText("未转移人员名单(" + data.getNoDealFamilyNum() + "户)");
        tv_move_list.setText("已转移人员名单(" + data.getDealFamilyNum() + "户)");
        tv_home_list.setText("已回家人员名单(" + (data.getHomeList() == null ? 0 : data.getHomeList().size()) + "户)");

        // The status image is green only when no person is left untransferred, and red otherwise.
        if (data.getNoDealNum() == 0) {
            iv_code_state.setBackgroundResource(R.mipmap.green_code);
        }else {
            iv_code_state.setBackgroundResource(R.mipmap.red_code);
        }


        //未转移
        list_no_move_total = new ArrayList<>();
        // The preview list is rebuilt on every reload, and the full list is taken directly from
        // the response.
        list_no_move = new ArrayList<>();
        list_no_move_total = data.getNoDealList();
        // A null or empty group hides its RecyclerView and switches the header to its alternate
        // background.
        if (list_no_move_total != null && list_no_move_total.size() > 0) {
            for (int i = 0; i < list_no_move_total.size(); i++) {
                // Each row is stamped with the logged-in user's name before it is shown.
                list_no_move_total.get(i).setTransHeadName(LoginUtil.getUserInfo().userName);
            }
            // With more than three rows, the preview takes the first three and the expanded flag
            // is kept. With three or fewer, the preview is the full list and the flag is reset so
            // that the header reads as collapsed.
            if (list_no_move_total.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    list_no_move.add(list_no_move_total.get(i));
                }
            }else {
                isNoMove = false;
                list_no_move = list_no_move_total;
            }
            // Keeps the expanded or collapsed choice across reloads. For example, five rows with
            // isNoMove true fill the adapter with all five, while two rows always show both,
            // because the flag was reset above.
            if (isNoMove) {
                noMoveListAdapter.setNewData(list_no_move_total);
            }else {
                noMoveListAdapter.setNewData(list_no_move);
            }
            tv_no_move_list.setSelected(isNoMove);
            tv_no_move_list.setBackgroundResource(R.drawable.people_move_orange_bg);
            rv_no_move_list.setVisibility(View.VISIBLE);
        }else {
            rv_no_move_list.setVisibility(View.GONE);
            tv_no_move_list.setBackgroundResource(R.drawable.people_move_orange_bg4);
        }

        //已转移
        list_move_total = new ArrayList<>();
        list_move = new ArrayList<>();
        // Same preview-building steps as the no-move group, applied to the dealt list.
        list_move_total = data.getDealList();
        if (list_move_total != null && list_move_total.size() > 0) {
            for (int i = 0; i < list_move_total.size(); i++) {
                list_move_total.get(i).setTransHeadName(LoginUtil.getUserInfo().userName);
            }
            // With more than three rows, the first three form the preview; otherwise the full list
            // doubles as the preview and isMove is reset.
            if (list_move_total.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    list_move.add(list_move_total.get(i));
                }
            }else {
                isMove = false;
                list_move = list_move_total;
            }

            if (isMove) {
                moveListAdapter.setNewData(list_move_total);
            }else {
                moveListAdapter.setNewData(list_move);
            }

            tv_move_list.setSelected(isMove);
            rv_move_list.setVisibility(View.VISIBLE);
            tv_move_list.setBackgroundResource(R.drawable.people_move_green_bg);
        }else {
            rv_move_list.setVisibility(View.GONE);
            tv_move_list.setBackgroundResource(R.drawable.people_move_green_bg4);
        }

        //已回家
        list_home_total = new ArrayList<>();
        list_home = new ArrayList<>();
        // Same preview-building steps again for the home list, using isHome.
        list_home_total = data.getHomeList();
        if (list_home_total != null && list_home_total.size() > 0) {
            for (int i = 0; i < list_home_total.size(); i++) {
                list_home_total.get(i).setTransHeadName(LoginUtil.getUserInfo().userName);
            }
            // With more than three rows, the first three form the preview; otherwise the full list
            // doubles as the preview and isHome is reset.
            if (list_home_total.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    list_home.add(list_home_total.get(i));
                }
            }else {
                isHome = false;
                list_home = list_home_total;
            }

            if (isHome) {
                goHomeListAdapter.setNewData(list_home_total);
            }else {
                goHomeListAdapter.setNewData(list_home);
            }

            tv_home_list.setSelected(isHome);
            rv_home_list.setVisibility(View.VISIBLE);
            tv_home_list.setBackgroundResource(R.drawable.people_home_blue_bg);
        }else {
            rv_home_list.setVisibility(View.GONE);
            tv_home_list.setBackgroundResource(R.drawable.people_home_blue_bg4);
        }

    }

    @Override
    public void onUpdateSuccess(String msg) {
        loadingDialog.dismiss();
        getData();
        DebugUtil.toast(msg);
    }

    @Override
    public void onUpdateError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onDataListSuccess(List<DisasterManageBean.ObjectBean.ListBean> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getDstate() == 1) {
                    list_data.add(data.get(i));
                }
            }
        }
    }

    @Override
    public void onDataListError(String msg) {
        DebugUtil.toast(msg);
    }

    @Override
    public void onAddSuccess(String msg) {
        getData();
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onAddError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    /**
     * The loading dialog shown here stays up through the upload and the following save request,
     * until onUploadVideoSuccess, onUploadVideoError or a failure in onVideoUploaded.
     */
    private void upLoaFile(String path) {

        loadingDialog.show();
        QiNiuUploadUtil.upLoadImg(path, "hycg/", false, (key, info, response) -> onQiniuUploadComplete(key, info, response), null);
    }

    private void onQiniuUploadComplete(String key, ResponseInfo info, JSONObject response) {
        // Posts to the main looper, so the dialog and the presenter call run on the UI thread
        // whichever thread delivers the upload callback.
        new Handler(Looper.getMainLooper()).post(() -> {
            onVideoUploaded(key, info);
        });
    }

    private void onVideoUploaded(String key, ResponseInfo info) {
        try {
            // An empty key, a missing ResponseInfo or a response that is not OK counts as a failed
            // upload. On success, the uploaded key is sent as both spName and spUrl, with the row
            // id saved at the upload tap.
            if (TextUtils.isEmpty(key) || info == null || !info.isOK()) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("spName", key);
                map.put("spUrl", key);
                DebugUtil.gsonString(map);
                uploadVideoPresenter.uploadTransferSP(map);
            }
        } catch (Exception e) {
            // Any exception while handling the result dismisses the dialog, so the screen is not
            // left blocked.
            loadingDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void onGetSuccess(PeopleMoveStatisticsBean.ObjectBean data) {
        // Fills the five statistics fields from the statistics response; these values are shown
        // apart from the counters set in onSuccess.
        tv_disaster_point.setText(StringUtil.empty(data.getPoNum()));
        tv_total_house.setText(StringUtil.empty(data.getTtNum()));
        tv_at_home.setText(StringUtil.empty(data.getGhNum()));
        tv_go_out.setText(StringUtil.empty(data.getOtNum()));
        tv_outside.setText(StringUtil.empty(data.getInNum()));
    }

    @Override
    public void onGetError(String msg) {
        DebugUtil.toast(msg);
    }

    @Override
    public void onUploadVideoSuccess(String msg) {
        // Reloads the lists after the video is saved, so the rows show the server's current data.
        getData();
        DebugUtil.toast(msg);
        loadingDialog.dismiss();
    }

    @Override
    public void onUploadVideoError(String msg) {
        DebugUtil.toast(msg);
        loadingDialog.dismiss();
    }

    /**
     * These callbacks are left empty, so their results have no effect on this screen.
     */
    @Override
    public void onConfirmDisasterError(String msg) {

    }

    @Override
    public void onConfirmDisasterSuccess(String msg) {

    }

    @Override
    public void onCancelDisasterError(String msg) {

    }

    @Override
    public void onCancelDisasterSuccess(String msg) {

    }
}
