/*
 * Shows the people moved during one disaster as an expandable list grouped by a head record, with
 * household and person totals, and lets the user add, edit, delete and phone entries. initView
 * reads the disaster id, builds the adapter over the shared folders and childData lists, and asks
 * the list presenter for data. onSuccess refills both lists and re-expands the groups whose keys
 * are in list_open. Add, edit and delete go through a dialog to their presenter, and each success
 * callback reloads through getData. The loading dialog is shown before each request and dismissed
 * in every success and error callback.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.TransferAddView;
import com.brarevex.wg.iview.TransferDeleteView;
import com.brarevex.wg.iview.TransferHeadListView;
import com.brarevex.wg.iview.TransferUpdateView;
import com.brarevex.wg.modle.bean.other.DisasterTransferPeopleBean;
import com.brarevex.wg.modle.bean.other.TransferPeopleNewBean;
import com.brarevex.wg.presenter.TransferAddPresenter;
import com.brarevex.wg.presenter.TransferDeletePresenter;
import com.brarevex.wg.presenter.TransferHeadListPresenter;
import com.brarevex.wg.presenter.TransferUpdatePresenter;
import com.brarevex.wg.ui.adapter.TransferPeopleExpandAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.DisasterAddTransferDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Implements four view interfaces, so this one fragment receives the callbacks of all four
 * presenters created in bindMVP.
 */
public class TransferPeopleFragment extends BaseFragment implements TransferHeadListView, View.OnClickListener, TransferDeleteView, TransferAddView, TransferUpdateView {
    @ViewInject(id = R.id.tv_totalNum)
    TextView tv_totalNum;
    @ViewInject(id = R.id.tv_localNum)
    TextView tv_localNum;
    @ViewInject(id = R.id.tv_outNum)
    TextView tv_outNum;
    @ViewInject(id = R.id.goOutNum)
    TextView goOutNum;
    @ViewInject(id = R.id.iv_add, needClick = true)
    ImageView iv_add;
    @ViewInject(id = R.id.teamLists)
    private ExpandableListView teamLists;
    @ViewInject(id = R.id.emptyData)
    private TextView emptyData;


    private LoadingDialog loadingDialog;
    /**
     * Disaster id taken from the arguments in initView; it is 0 until then and is sent as disaId
     * in every list, add, update and delete request.
     */
    private int id = 0;
    private TransferPeopleExpandAdapter expandAdapter;
    private TransferHeadListPresenter listPresenter;
    /**
     * Group header rows, one per head group; index i here always pairs with index i in childData
     * because onSuccess fills both in the same loop.
     */
    private List<TransferPeopleNewBean.ObjectBean.TransHeadGroupBean.HeadDataBean> folders = new ArrayList<>();
    /**
     * Children of each group, read as childData.get(groupPosition).get(childPosition) with the
     * positions the adapter reports.
     */
    private List<List<TransferPeopleNewBean.ObjectBean.TransHeadGroupBean.TransListBean>> childData = new ArrayList<>();
    // keys of the groups the user expanded, restored after each reload
    private List<String> list_open = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Measured popup size, filled just before showing so the popup can be offset to the left of
     * and centred on its anchor.
     */
    private int popWidth;
    private int popHeight;
    /**
     * Set by the call-phone listener before callPhone runs; read later by call and dialPhone,
     * which may run only after an asynchronous permission result.
     */
    private String userPhone;
    private String userName;
    private TransferDeletePresenter deletePresenter;
    private TransferAddPresenter addPresenter;
    private TransferUpdatePresenter updatePresenter;


    /**
     * Works as a toggle: if a popup is still showing, this tap only dismisses it and returns.
     * Otherwise it builds a new popup whose edit and delete actions act on the child at
     * (groupPosition, childPosition) and anchors it to view.
     */
    private void MorePop(View view, int groupPosition, int childPosition) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                return;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View popupView = inflater.inflate(R.layout.popupwindow_zan_item, null);

        LinearLayout llUpdate = (LinearLayout) popupView.findViewById(R.id.ll_update);
        LinearLayout llDelete = (LinearLayout) popupView.findViewById(R.id.ll_delete);
        llUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugUtil.log("kl=修改", "groupPosition=" + groupPosition + ", groupPosition=" + childPosition);
                // Copies the child's fields into a new bean so the dialog edits that bean; headers
                // are converted one by one into DisasterTransferPeopleBean.ObjectBean, and when
                // the child has none the bean's headers field is not assigned.
                DisasterTransferPeopleBean transferPeopleBean = new DisasterTransferPeopleBean();
                transferPeopleBean.disaId = id;
                transferPeopleBean.enterId = DisasterInfoFragment.enterId;
                transferPeopleBean.id = childData.get(groupPosition).get(childPosition).getId();
                transferPeopleBean.uname = childData.get(groupPosition).get(childPosition).getUname();
                transferPeopleBean.phone = childData.get(groupPosition).get(childPosition).getPhone();
                transferPeopleBean.types = childData.get(groupPosition).get(childPosition).getTypes();
                transferPeopleBean.num = childData.get(groupPosition).get(childPosition).getNum();
                transferPeopleBean.isVulnerable = childData.get(groupPosition).get(childPosition).getIsVulnerable();
                List<TransferPeopleNewBean.ObjectBean.TransHeadGroupBean.TransListBean.TransBean> headers = childData.get(groupPosition).get(childPosition).getHeaders();
                if (headers != null && headers.size() > 0){
                    transferPeopleBean.headers = new ArrayList<>();
                    for (int i = 0; i < headers.size(); i++) {
                        DisasterTransferPeopleBean.ObjectBean objectBean = new DisasterTransferPeopleBean.ObjectBean();
                        objectBean.transHead = headers.get(i).transHead;
                        objectBean.transHeadName = headers.get(i).transHeadName;
                        objectBean.transHeadPhone = headers.get(i).transHeadPhone;
                        transferPeopleBean.headers.add(objectBean);
                    }
                }

                new DisasterAddTransferDialog(getActivity(), "修改转移人", transferPeopleBean, new DisasterAddTransferDialog.OnOKCancelListener() {
                    @Override
                    public void ok(DisasterTransferPeopleBean bean) {
                        DebugUtil.log("kl=", new Gson().toJson(bean));
                        // The popup is closed before the request starts; the result arrives in
                        // onUpdateSuccess or onUpdateError.
                        popupWindow.dismiss();
                        loadingDialog.show();
                        updatePresenter.modTransfer(bean);
                    }
                }).show();
            }
        });
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tranId is the server id of the tapped child, not its position in the list.
                int tranId = childData.get(groupPosition).get(childPosition).getId();
                DebugUtil.log("kl=删除", "tranId=" + tranId);
                // The request map is built when delete is tapped; if the user cancels the
                // confirmation, the map is simply dropped and nothing is sent.
                Map<String, Object> map = new HashMap<>();
                map.put("disaId", id);
                map.put("tranId", tranId);
                new CommonDialog(getActivity(), "提示", "确认删除？", "确认", "取消", new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        popupWindow.dismiss();
                        loadingDialog.show();
                        deletePresenter.deleteTransfer(map);
                    }
                }).show();

            }
        });
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Being focusable with a non-null background lets the popup close on a touch outside it or
        // on the back key.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Measuring with zero specs (UNSPECIFIED) gives the wrap-content size before the popup is
        // shown, which the offset below needs.
        popupView.measure(0, 0);
        popWidth = popupView.getMeasuredWidth();
        popHeight = popupView.getMeasuredHeight();
        // Example: popHeight 120 and anchor height 40 give a y offset of -(160)/2 = -80. The
        // popup's top then sits 40 above the anchor's top, so both centres line up. Odd sums
        // truncate toward zero.
        int height = view.getHeight();
        // show to the left of the anchor, vertically centred on it
        popupWindow.showAsDropDown(view, -popWidth, -(popHeight + height) / 2);
        // A touch on the popup's own content also dismisses it and clears the field, so the next
        // MorePop builds a fresh popup; returning false leaves the event unconsumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
    }

    /**
     * ACTION_CALL places the call directly and needs the CALL_PHONE permission; any exception,
     * such as no activity able to handle the intent, is printed and swallowed.
     */
    private void dialPhone() {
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
     * Asks for confirmation before dialing; it is reached only once the call permission is known
     * to be granted.
     */
    private void call() {
        String message = "是否拨打" + userName + "的电话";
        new CommonDialog(getActivity(), "拨打电话", message, "确定", "取消", new CommonDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick() {
                dialPhone();

            }
        }).show();
    }

    /**
     * A null or empty number only shows a toast. A held permission goes straight to the
     * confirmation dialog. Otherwise a runtime permission request is made, and its result decides.
     */
    private void callPhone() {
        if (!TextUtils.isEmpty(userPhone)) {
            boolean permission = PermissionUtils.getCallPhonePermission(getActivity());
            if (permission) {
                call();
            } else {
                requestPermission();
            }
        } else {
            DebugUtil.toast("暂无电话号码");
        }
    }

    /**
     * Every load, including the reloads after add, update or delete, sends only disaId; the answer
     * comes back in onSuccess or onError.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("disaId", id);
        listPresenter.getData(map);
    }

    /**
     * Keeps the id in the fragment's arguments bundle, which Android restores when it recreates
     * the fragment.
     */
    public static TransferPeopleFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        TransferPeopleFragment messageFragment = new TransferPeopleFragment();
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_transfer_people;
    }

    /**
     * A single permission request emits one Boolean: true leads to the confirmation dialog, false
     * shows a toast pointing to the system settings. The returned Disposable is not kept, which is
     * what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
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
        // Each presenter reports back to this fragment; getData in initView uses listPresenter, so
        // these must exist before initView runs.
        listPresenter = new TransferHeadListPresenter(this);
        deletePresenter = new TransferDeletePresenter(this);
        addPresenter = new TransferAddPresenter(this);
        updatePresenter = new TransferUpdatePresenter(this);
    }

    @Override
    public void initView() {
        // getArguments() is non-null only for instances made through newInstance; otherwise this
        // line throws.
        id = getArguments().getInt("id");
        DebugUtil.log("kl= ", "id=" + id);
        // Created here because every presenter callback dismisses it, so callbacks must not arrive
        // before initView.
        loadingDialog = new LoadingDialog(getActivity(), -1, null);

        expandAdapter = new TransferPeopleExpandAdapter(getActivity(), 0, folders, childData);
        // A null indicator hides the default group arrow; the adapter draws its own arrow and
        // reports taps on it below.
        teamLists.setGroupIndicator(null);
        teamLists.setAdapter(expandAdapter);
        teamLists.setOnGroupClickListener(null);

        // Shown before the first request and dismissed in onSuccess or onError.
        loadingDialog.show();
        getData();

        // Keeps list_open in step with what the user opened through the arrow: expanding appends
        // the group's name and collapsing removes entries equal to it. These names are matched
        // against getTransHead in onSuccess.
        expandAdapter.addOnGroupArrowClickListener(new TransferPeopleExpandAdapter.OnGroupArrowClickListener() {
            @Override
            public void onArrowClick(int groupPosition, boolean isExpand, String name) {
                if (isExpand) {
                    list_open.add(name);
                    teamLists.expandGroup(groupPosition);
                } else {
                    teamLists.collapseGroup(groupPosition);
                    if (list_open.size() > 0) {
                        for (int j = 0; j < list_open.size(); j++) {
                            if (TextUtils.equals(name, list_open.get(j))) {
                                list_open.remove(j);
                            }
                        }
                    }
                }
            }
        });

        expandAdapter.OnMoreClickListener(new TransferPeopleExpandAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClickListener(View view, int groupPosition, int childPosition) {
                MorePop(view, groupPosition, childPosition);
            }
        });

        // Same edit path as the popup's edit action, but without a popup to dismiss first.
        expandAdapter.OnUpdateClickListener(new TransferPeopleExpandAdapter.OnUpdateClickListener() {
            @Override
            public void onChildUpdateClick(int groupPosition, int childPosition) {
                DebugUtil.log("kl=修改", "groupPosition=" + groupPosition + ", groupPosition=" + childPosition);
                DisasterTransferPeopleBean transferPeopleBean = new DisasterTransferPeopleBean();
                transferPeopleBean.disaId = id;
                transferPeopleBean.enterId = DisasterInfoFragment.enterId;
                transferPeopleBean.id = childData.get(groupPosition).get(childPosition).getId();
                transferPeopleBean.uname = childData.get(groupPosition).get(childPosition).getUname();
                transferPeopleBean.phone = childData.get(groupPosition).get(childPosition).getPhone();
                transferPeopleBean.types = childData.get(groupPosition).get(childPosition).getTypes();
                transferPeopleBean.num = childData.get(groupPosition).get(childPosition).getNum();
                transferPeopleBean.isVulnerable = childData.get(groupPosition).get(childPosition).getIsVulnerable();
                List<TransferPeopleNewBean.ObjectBean.TransHeadGroupBean.TransListBean.TransBean> headers = childData.get(groupPosition).get(childPosition).getHeaders();
                if (headers != null && headers.size() > 0) {
                    transferPeopleBean.headers = new ArrayList<>();
                    for (int i = 0; i < headers.size(); i++) {
                        DisasterTransferPeopleBean.ObjectBean objectBean = new DisasterTransferPeopleBean.ObjectBean();
                        objectBean.transHead = headers.get(i).transHead;
                        objectBean.transHeadName = headers.get(i).transHeadName;
                        objectBean.transHeadPhone = headers.get(i).transHeadPhone;
                        transferPeopleBean.headers.add(objectBean);
                    }
                }

                new DisasterAddTransferDialog(getActivity(), "修改转移人", transferPeopleBean, new DisasterAddTransferDialog.OnOKCancelListener() {
                    @Override
                    public void ok(DisasterTransferPeopleBean bean) {
                        DebugUtil.log("kl=", new Gson().toJson(bean));
                        loadingDialog.show();
                        updatePresenter.modTransfer(bean);
                    }
                }).show();

            }
        });

        // Confirms first, then sends disaId and tranId to the delete presenter; the result arrives
        // in onDeleteSuccess or onDeleteError.
        expandAdapter.OnDeleteClickListener(new TransferPeopleExpandAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteChildClick(int groupPosition, int childPosition) {
                DebugUtil.log("kl=删除", "tranId=" + childPosition);
                Map<String, Object> map = new HashMap<>();
                map.put("disaId", id);
                map.put("tranId", childPosition);
                new CommonDialog(getActivity(), "提示", "确认删除？", "确认", "取消", new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        loadingDialog.show();
                        deletePresenter.deleteTransfer(map);
                    }
                }).show();

            }
        });
        // The name and phone go into fields rather than parameters because the permission request
        // finishes asynchronously and call reads them later.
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
    public void onError(String msg) {
        // Error path for the list request: it shows the message and leaves the current list and
        // totals untouched.
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onSuccess(TransferPeopleNewBean.ObjectBean data) {
        loadingDialog.dismiss();
        // Each label shows households, then people; for example, a total family count of 12 and a
        // total count of 40 read as "...12户(40)人". With null data the previous label text stays.
        if (data != null) {
            tv_totalNum.setText("总数：" + data.getTotalFamilyNum() + "户(" + data.getTotalNum() + ")人");
            tv_localNum.setText("居家：" + data.getLocalFamilyNum() + "户(" + data.getLocalNum() + ")人");
            tv_outNum.setText("外来：" + data.getOutFamilyNum() + "户(" + data.getOutNum() + ")人");
            goOutNum.setText("外出：" + data.getGoOutFamilyNum() + "户(" + data.getGoOutNum() + ")人");
        }

        // A null or empty group list hides the list and shows the empty view; folders and
        // childData are not cleared in that branch.
        if (data != null && data.getTransHeadGroup() != null && data.getTransHeadGroup().size() > 0) {
            teamLists.setVisibility(View.VISIBLE);
            emptyData.setVisibility(View.GONE);

            // Clears and refills the lists in place, so the same list objects stay with the
            // fragment and are handed to the adapter again below.
            folders.clear();
            childData.clear();
            for (int i = 0; i < data.getTransHeadGroup().size(); i++) {
                folders.add(data.getTransHeadGroup().get(i).getHeadData());
                // Every header starts collapsed and is then marked expanded if its transHead is in
                // list_open, so the adapter's arrow state matches the saved keys.
                folders.get(i).setExpand(false);
                childData.add(data.getTransHeadGroup().get(i).getTransList());
            }
            if (CollectionUtil.notEmpty(list_open)){
                for (int i = 0; i < folders.size(); i++) {
                    for (int j = 0; j < list_open.size(); j++) {
                        if (TextUtils.equals(folders.get(i).getTransHead(), list_open.get(j))){
                            folders.get(i).setExpand(true);
                        }
                    }
                }
            }

            expandAdapter.updateLists(folders, childData);
            expandAdapter.notifyDataSetChanged();
            // Syncs the view's expansion with list_open by position. Example: list_open ["A"] with
            // groups A, B, C expands group 0 and collapses groups 1 and 2.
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
        // Only the add button is handled; any other clicked id falls through with no action.
        switch (v.getId()) {
            case R.id.iv_add:
                // A new bean carries only disaId and enterId; the dialog fills in the rest before
                // it is passed to the add presenter.
                DisasterTransferPeopleBean transferPeopleBean = new DisasterTransferPeopleBean();
                transferPeopleBean.disaId = id;
                transferPeopleBean.enterId = DisasterInfoFragment.enterId;
                new DisasterAddTransferDialog(getActivity(), "新增转移人", transferPeopleBean, new DisasterAddTransferDialog.OnOKCancelListener() {
                    @Override
                    public void ok(DisasterTransferPeopleBean bean) {
                        DebugUtil.log("kl=", new Gson().toJson(bean));
                        loadingDialog.show();
                        addPresenter.addTransfer(bean);
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onDeleteError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onDeleteSuccess(String msg) {
        // Reloads so the list reflects the deletion; the reload runs without the loading dialog,
        // and its result lands in onSuccess.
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
    public void onAddSuccess(String msg) {
        // Reloads after a successful add; list_open keeps the groups that were open.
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
    public void onUpdateSuccess(String msg) {
        // Reloads after a successful edit; both edit paths, popup and adapter button, end here.
        loadingDialog.dismiss();
        getData();
        DebugUtil.toast(msg);
    }
}
