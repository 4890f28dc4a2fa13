/*
 * Shows the people being transferred for one disaster record, grouped under the person in charge
 * of each transfer, with household and head counts above the list. getData asks
 * DisasterRefreshTransferDataPresenter for the record, and onSuccess rebuilds the group and child
 * lists and reopens the groups the user had expanded, tracked by transHead in list_open. The add
 * button opens a dialog whose result goes to TransferAddPresenter, and onAddSuccess reloads the
 * list. Tapping a child's phone asks for confirmation and the CALL_PHONE permission before
 * dialing, and an "updatePeople" EventBus message also triggers a reload.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.TransferAddView;
import com.brarevex.wg.iview.TransferHeadListView;
import com.brarevex.wg.modle.bean.other.DisasterBean;
import com.brarevex.wg.modle.bean.other.DisasterTransferPeopleBean;
import com.brarevex.wg.modle.bean.other.TransferPeopleNewBean;
import com.brarevex.wg.presenter.DisasterRefreshTransferDataPresenter;
import com.brarevex.wg.presenter.TransferAddPresenter;
import com.brarevex.wg.ui.activity.disaster.PeopleMoveDetailActivity;
import com.brarevex.wg.ui.adapter.TransferPeopleExpandAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.DisasterAddTransferDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.MyEvent;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InDisasterPeopleMoveFragment extends BaseFragment implements View.OnClickListener, TransferHeadListView,
        TransferAddView {
    /**
     * Disaster record id, sent as disaRecordId on every load and passed on to the detail screen.
     */
    private int id;
    /**
     * Copied from the argument bean's point into each new transfer person created through the add
     * dialog.
     */
    private int enterId;
    private int disaId;
    /**
     * A value of 1 means view-only, which hides the add button.
     */
    private int onlyLook;
    private DisasterBean.ObjectBean bean;
    /**
     * userName and userPhone are set by the child call-phone callback just before callPhone runs,
     * and the dialog and dialer read them afterwards.
     */
    private String userName;
    private String userPhone;
    @ViewInject(id = R.id.teamLists)
    private ExpandableListView teamLists;
    @ViewInject(id = R.id.emptyData)
    private TextView emptyData;
    @ViewInject(id = R.id.iv_add, needClick = true)
    ImageView iv_add;
    @ViewInject(id = R.id.tv_totalNum)
    TextView tv_totalNum;
    @ViewInject(id = R.id.tv_localNum)
    TextView tv_localNum;
    @ViewInject(id = R.id.tv_outNum)
    TextView tv_outNum;
    @ViewInject(id = R.id.goOutNum)
    TextView goOutNum;
    /**
     * Kept parallel to childData: index i here is a group header and childData.get(i) holds that
     * group's people. onSuccess clears and refills both together.
     */
    private List<TransferPeopleNewBean.ObjectBean.TransHeadGroupBean.HeadDataBean> folders = new ArrayList<>();
    private List<List<TransferPeopleNewBean.ObjectBean.TransHeadGroupBean.TransListBean>> childData = new ArrayList<>();
    /**
     * transHead values of the groups the user opened, kept across reloads so a refresh does not
     * collapse them.
     */
    private List<String> list_open = new ArrayList<>();
    private TransferPeopleExpandAdapter expandAdapter;
    private LoadingDialog loadingDialog;

    /**
     * ACTION_CALL dials immediately and needs CALL_PHONE, so any failure to start the call is
     * caught and only printed.
     */
    private void dialPhoneNumber() {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + userPhone);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialing happens only through the dialPhoneNumber callback given to the confirmation dialog.
     */
    private void call() {
        new CommonDialog(getActivity(), "拨打电话",
                "是否拨打" + userName + "的电话", "确定", "取消",
                this::dialPhoneNumber).show();
    }

    /**
     * An empty or null number stops here with a toast, and only without the permission does it
     * fall through to the runtime request.
     */
    private void callPhone() {
        if (!TextUtils.isEmpty(userPhone)) {
            if (PermissionUtils.getCallPhonePermission(getActivity())) {
                call();
            } else {
                requestPermission();
            }
        } else {
            DebugUtil.toast("暂无电话号码");
        }
    }
    /**
     * The response arrives in onSuccess or onError, and the presenter it uses is created in
     * bindMVP.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("disaRecordId", id);
        disasterRefreshTransferDataPresenter.getData(map);
    }
    private DisasterRefreshTransferDataPresenter disasterRefreshTransferDataPresenter;

    /**
     * Arguments go into a Bundle so the fragment can be recreated by the system with the same
     * values.
     */
    public static InDisasterPeopleMoveFragment newInstance(int disaId, int id, DisasterBean.ObjectBean bean, int onlyLook) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        bundle.putInt("id", id);
        bundle.putInt("disaId", disaId);
        bundle.putInt("onlyLook", onlyLook);
        InDisasterPeopleMoveFragment factoryPlanFragment = new InDisasterPeopleMoveFragment();
        factoryPlanFragment.setArguments(bundle);
        return factoryPlanFragment;
    }

    /**
     * RxPermissions emits true once the user grants CALL_PHONE, and the returned subscription is
     * not kept, which is what the lint suppression covers.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        new RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    call();
                } else {
                    DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                }
            }
        });
    }

    @Override
    protected void bindMVP() {
        disasterRefreshTransferDataPresenter = new DisasterRefreshTransferDataPresenter(this);
        addPresenter =new TransferAddPresenter(this);
    }
    @Override
    public void initView() {
        super.initView();
        id = getArguments().getInt("id");
        disaId = getArguments().getInt("disaId");
        bean = getArguments().getParcelable("bean");
        onlyLook = getArguments().getInt("onlyLook");
        // The bean argument and its point must be non-null, or this line throws.
        enterId = bean.getPoint().getEnterId();
        DebugUtil.log("kl= ", "id=" + id);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(getActivity(), -1, null);
        iv_add.setVisibility(onlyLook == 1 ? View.GONE : View.VISIBLE);
        // The adapter is built on the same folders and childData lists that onSuccess refills
        // later.
        expandAdapter = new TransferPeopleExpandAdapter(getActivity(), 1, folders, childData);
        teamLists.setGroupIndicator(null);
        teamLists.setAdapter(expandAdapter);
        teamLists.setOnGroupClickListener(null);
        // The loading dialog stays up until onSuccess or onError dismisses it.
        loadingDialog.show();
        getData();


        // Keeps list_open in step with arrow taps: opening group 2 with transHead "15" adds "15"
        // and expands position 2, and closing it collapses the group and removes "15".
        expandAdapter.addOnGroupArrowClickListener(new TransferPeopleExpandAdapter.OnGroupArrowClickListener() {
            @Override
            public void onArrowClick(int groupPosition, boolean isExpand, String transHead) {
                if (isExpand) {
                    list_open.add(transHead);
                    teamLists.expandGroup(groupPosition);
                } else {
                    teamLists.collapseGroup(groupPosition);
                    if (list_open.size() > 0) {
                        for (int i = 0; i < list_open.size(); i++) {
                            if (TextUtils.equals(transHead, list_open.get(i))) {
                                list_open.remove(i);
                            }
                        }
                    }
                }
            }
        });
        expandAdapter.OnMoveClickListener(new TransferPeopleExpandAdapter.OnMoveClickListener() {
            @Override
            public void OnMoveClickListener(int pos) {
                Intent intent = new Intent(getActivity(), PeopleMoveDetailActivity.class);
                intent.putExtra("id", id);
                // transHead is a string here and is parsed as the integer liableId, so a
                // non-numeric value throws NumberFormatException.
                intent.putExtra("liableId", Integer.parseInt(folders.get(pos).getTransHead()));
                intent.putExtra("liableName", folders.get(pos).getTransHeadName());
                startActivity(intent);
            }
        });
        expandAdapter.OnCallPhoneClickListener(new TransferPeopleExpandAdapter.OnCallPhoneClickListener() {
            @Override
            public void onCallPhoneChildClick(String name, String phone) {

                DebugUtil.log("kl=", "phone=" + phone);
                userName = name;
                userPhone = phone;
                callPhone();
            }
        });
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_transfer_people;
    }

    private TransferAddPresenter addPresenter;
    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onSuccess(TransferPeopleNewBean.ObjectBean objectBean) {
        loadingDialog.dismiss();
        if (objectBean != null) {
            // For example, 3 households and 10 people are shown as "总数：3户(10)人", and the three
            // lines below use the same pattern.
            tv_totalNum.setText("总数：" + objectBean.getTotalFamilyNum() + "户(" + objectBean.getTotalNum() + ")人");
            tv_localNum.setText("居家：" + objectBean.getLocalFamilyNum() + "户(" + objectBean.getLocalNum() + ")人");
            tv_outNum.setText("外来：" + objectBean.getOutFamilyNum() + "户(" + objectBean.getOutNum() + ")人");
            goOutNum.setText("外出：" + objectBean.getGoOutFamilyNum() + "户(" + objectBean.getGoOutNum() + ")人");
        }
        if (objectBean != null && objectBean.getTransHeadGroup() != null && objectBean.getTransHeadGroup().size() > 0) {
            teamLists.setVisibility(View.VISIBLE);
            emptyData.setVisibility(View.GONE);
            folders.clear();
            childData.clear();
            // Every new header starts collapsed, and the loop below marks expanded only those
            // whose transHead is in list_open.
            for (int i = 0; i < objectBean.getTransHeadGroup().size(); i++) {
                folders.add(objectBean.getTransHeadGroup().get(i).getHeadData());
                folders.get(i).setExpand(false);
                childData.add(objectBean.getTransHeadGroup().get(i).getTransList());
            }
            if (CollectionUtil.notEmpty(list_open)) {
                for (int i = 0; i < folders.size(); i++) {
                    for (int j = 0; j < list_open.size(); j++) {
                        if (TextUtils.equals(folders.get(i).getTransHead(), list_open.get(j))) {
                            folders.get(i).setExpand(true);
                        }
                    }
                }
            }
            expandAdapter.updateLists(folders, childData);
            expandAdapter.notifyDataSetChanged();
            // The list view's own expansion state is set group by group from list_open, because
            // group positions can shift between reloads.
            for (int i = 0; i < folders.size(); i++) {
                if (list_open.contains(folders.get(i).getTransHead())) {
                    teamLists.expandGroup(i);
                } else {
                    teamLists.collapseGroup(i);
                }
            }
        } else {
            teamLists.setVisibility(View.GONE);
            emptyData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog starts from a bean holding only disaId and enterId. On confirm, the loading
        // dialog shows and the result comes back in onAddSuccess or onAddError.
        if (v.getId() == R.id.iv_add) {
            DisasterTransferPeopleBean peopleBean = new DisasterTransferPeopleBean();
            peopleBean.disaId=disaId;
            peopleBean.enterId=enterId;
            new DisasterAddTransferDialog(getActivity(), "新增转移人", peopleBean, new DisasterAddTransferDialog.OnOKCancelListener() {
                @Override
                public void ok(DisasterTransferPeopleBean bean) {
                    DebugUtil.log("kl=",new Gson().toJson(bean));
                    loadingDialog.show();
                    addPresenter.addTransfer(bean);
                }
            }).show();
        }

    }
    @Override
    public void onAddSuccess(String msg) {
        loadingDialog.dismiss();
        getData();
        DebugUtil.toast(msg);
    }

    @Override
    public void onAddError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MyEvent myEvent) {
        String msg = myEvent.getMsg();
        switch (msg) {
            case "updatePeople":
                getData();
                break;
        }
    }
}
