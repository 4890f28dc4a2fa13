/*
 * Shows the current user's stored medical waste as a checkable two-level list and submits the
 * checked entries as one delivery record, together with two uploaded signatures and the receiver's
 * name and phone. initData fetches the stored records and flattens each category and its items
 * into the shared list that MyAdapter renders. The adapter's toggle methods keep category and item
 * checkboxes in step through the checked flags on those beans. onClick collects the checked item
 * ids, validates the form, builds a RubbishDeliverBean and closes the screen after a successful
 * response.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.HospitalRubishStorageRecord;
import com.brarevex.wg.modle.bean.other.RubbishDeliverBean;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：医疗废物--交付时选择暂存中的垃圾
 */
public class HospitalRubishInStorageActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "HospitalRubishInStorageActivity";

    @ViewInject(id = R.id.recyclerview)
    private RecyclerView recyclerview;

    @ViewInject(id = R.id.rl_nodata)
    private RelativeLayout rl_nodata;

    @ViewInject(id = R.id.sc_content)
    private NestedScrollView sc_content;

    /**
     * needClick is set only on the three cards that the onClick switch handles: the two signature
     * cards and the commit card.
     */
    @ViewInject(id = R.id.card_signature_jf, needClick = true)
    private CardView card_signature_jf;

    @ViewInject(id = R.id.iv_signature_jf)
    private CustomShapeImageView iv_signature_jf;

    @ViewInject(id = R.id.et_name)
    private EditText et_name;

    @ViewInject(id = R.id.et_phone)
    private EditText et_phone;

    @ViewInject(id = R.id.card_signature_js, needClick = true)
    private CardView card_signature_js;

    @ViewInject(id = R.id.iv_signature_js)
    private CustomShapeImageView iv_signature_js;

    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    /**
     * Shared by the fetch, both signature uploads and the commit request; each of those callbacks
     * dismisses it on success and on error.
     */
    private LoadingDialog loadingDialog;

    private MyAdapter myAdapter;

    /**
     * Flattened rows for the RecyclerView: a type 0 AnyItem holding a category ObjectBean,
     * followed by type 1 AnyItems holding that category's items. The adapter reads it, the toggle
     * methods change the checked flags of its beans, and the commit handler reads those flags
     * back.
     */
    private List<AnyItem> list;

    /**
     * Key returned by the upload of the first signature card's image; it stays null until an
     * upload succeeds, commit refuses to proceed while it is empty, and it is sent as takeSign.
     */
    private String urlJf;
    /**
     * Key of the second signature's upload; like urlJf it is required before commit, and it is
     * sent as acceptSign.
     */
    private String urlJs;

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.hospital_rubish_instorage_activity;
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        loadingDialog.show();
        // The stored records are requested with the logged-in user's id turned into a string; the
        // dialog shown above is dismissed in both onSuccess and onError.
        HttpUtil.getInstance().findRubbishStorageByType(LoginUtil.getUserInfo().id+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<HospitalRubishStorageRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HospitalRubishStorageRecord hospitalRubishStorageRecord) {
                        loadingDialog.dismiss();
                        // Only code 1 counts as success; any other code shows the server's message
                        // and leaves both the content and the no-data view as they were.
                        if(hospitalRubishStorageRecord == null || hospitalRubishStorageRecord.code != 1) {
                            DebugUtil.toast(hospitalRubishStorageRecord.message);
                            return;
                        }
                        // Example: two categories with 2 and 1 items become five rows: category 1,
                        // its two items, category 2, its one item. list is cleared first, so a
                        // repeated load replaces the rows instead of appending to them.
                        if(hospitalRubishStorageRecord.object != null && hospitalRubishStorageRecord.object.size() > 0) {
                            sc_content.setVisibility(View.VISIBLE);
                            list.clear();
                            for(int i = 0; i < hospitalRubishStorageRecord.object.size(); i++) {
                                HospitalRubishStorageRecord.ObjectBean objectBean = hospitalRubishStorageRecord.object.get(i);
                                // The 1-based position is stored on the bean so that the adapter
                                // can show titles such as "1.cateName".
                                objectBean.index = (i + 1);
                                list.add(new AnyItem(0, objectBean));
                                if(objectBean.itemCateTermVOList != null && objectBean.itemCateTermVOList.size() > 0) {
                                    for(int j = 0; j < objectBean.itemCateTermVOList.size(); j++) {
                                        list.add(new AnyItem(1, objectBean.itemCateTermVOList.get(j)));
                                    }
                                }
                            }
                            myAdapter.notifyDataSetChanged();
                        } else {
                            rl_nodata.setVisibility(View.VISIBLE);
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
    public void initView() {
        setTitleStr("暂存中的废物");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(myAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_commit:
                // Only checked type 1 rows are collected, by item id. A category's own checked
                // flag is not sent; it only matters through the items it checked.
                List<RubbishDeliverBean.ThslDeliverItem> thsi = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    Object object = list.get(i).object;
                    if (object instanceof HospitalRubishStorageRecord.ObjectBean.ItemCateTermVOListBean) {
                        HospitalRubishStorageRecord.ObjectBean.ItemCateTermVOListBean ic = (HospitalRubishStorageRecord.ObjectBean.ItemCateTermVOListBean) object;
                        if (ic.checked) {
                            RubbishDeliverBean.ThslDeliverItem th = new RubbishDeliverBean.ThslDeliverItem();
                            th.itemId = ic.id;
                            thsi.add(th);
                        }
                    }
                }
                // Checks run in a fixed order (selection, first signature, receiver name, receiver
                // phone, second signature), and the first failure shows its toast and stops the
                // commit.
                if (thsi.size() < 1) {
                    DebugUtil.toast("请选择要交付的废物");
                    return;
                }
                if (TextUtils.isEmpty(urlJf)) {
                    DebugUtil.toast("交付人需要签字");
                    return;
                }
                if (TextUtils.isEmpty(et_name.getText())) {
                    DebugUtil.toast("请输入接收人姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText())) {
                    DebugUtil.toast("请输入接收人电话");
                    return;
                }
                if (TextUtils.isEmpty(urlJs)) {
                    DebugUtil.toast("接收人需要签字");
                    return;
                }
                RubbishDeliverBean bean = new RubbishDeliverBean();
                bean.acceptUserName = et_name.getText().toString();
                bean.acceptUserPhone = et_phone.getText().toString();
                bean.acceptSign = urlJs;
                // The timestamp is built from the device's clock in local time, in the pattern
                // "yyyy-MM-dd HH:mm:ss".
                bean.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                // The enterprise, user id and user name of the logged-in user fill the taking side
                // of the record.
                bean.enterpriseId = LoginUtil.getUserInfo().enterpriseId;
                bean.takeSign = urlJf;
                bean.takeUserId = LoginUtil.getUserInfo().id;
                bean.takeUserName = LoginUtil.getUserInfo().userName;
                bean.thslDeliverItemList = thsi;

                loadingDialog.show();
                HttpUtil.getInstance().addRubbishDeliverRegister(bean)
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<CommitsRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(CommitsRecord commitsRecord) {
                                loadingDialog.dismiss();
                                // A code other than 1 shows the server message and keeps the
                                // screen open, so the form and selection can be submitted again.
                                if(commitsRecord == null || commitsRecord.code != 1) {
                                    DebugUtil.toast(commitsRecord.message);
                                    return;
                                }
                                DebugUtil.toast("交付成功～");
                                // The activity is closed only after a successful response.
                                HospitalRubishInStorageActivity.this.finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                DebugUtil.toast("网络异常~");
                            }
                        });

                break;
            case R.id.card_signature_jf:
                // The signature dialog hands back an image file. That file is uploaded under the
                // "hycg/" prefix, and only a non-empty key with an OK response replaces the card
                // with the signed image and stores the key. A failed upload leaves urlJf
                // unchanged, so an earlier signature is kept.
                new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
                    @Override
                    public void signOk(File filePath) {
                        loadingDialog.show();
                        QiNiuUploadUtil.upLoadImg(filePath.getPath(), "hycg/", true, (key, info, response) -> {
                            loadingDialog.dismiss();
                            if (TextUtils.isEmpty(key) || info == null || !info.isOK()) {
                                DebugUtil.toast("网络异常~");
                                return;
                            }
                            card_signature_jf.setVisibility(View.GONE);
                            iv_signature_jf.setVisibility(View.VISIBLE);
                            urlJf = key;
                            GlideUtil.loadPic(HospitalRubishInStorageActivity.this, key, -1, iv_signature_jf);
                        }, null);
                    }
                    @Override
                    public void refue() {

                    }
                }).show();
                break;
            case R.id.card_signature_js:
                // Same flow as the first signature card, but it fills iv_signature_js and urlJs.
                new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
                    @Override
                    public void signOk(File filePath) {
                        loadingDialog.show();
                        QiNiuUploadUtil.upLoadImg(filePath.getPath(), "hycg/", true, (key, info, response) -> {
                            loadingDialog.dismiss();
                            if (TextUtils.isEmpty(key) || info == null || !info.isOK()) {
                                DebugUtil.toast("网络异常~");
                                return;
                            }
                            card_signature_js.setVisibility(View.GONE);
                            iv_signature_js.setVisibility(View.VISIBLE);
                            urlJs = key;
                            GlideUtil.loadPic(HospitalRubishInStorageActivity.this, key, -1, iv_signature_js);
                        }, null);
                    }
                    @Override
                    public void refue() {

                    }
                }).show();
                break;
        }
    }

    /**
     * Row view types come straight from AnyItem.type, so the adapter and initData must agree that
     * 0 means category and 1 means item.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // Reading the type from list also lets onBindViewHolder decide which holder cast
            // applies.
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Type 0 gets the category layout, and every other type gets the item layout. The
            // views are inflated without a parent, so each holder sets its own layout params.
            switch (type) {
                case 0:
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hospital_rubish_instorage_item, null));
                default:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hospital_rubish_instorage_item2, null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderOld, int position) {
            AnyItem bean = list.get(position);
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    VH1 holder = (VH1) holderOld;
                    HospitalRubishStorageRecord.ObjectBean item = (HospitalRubishStorageRecord.ObjectBean) bean.object;
                    holder.tv_title.setText(item.index + "." + item.cateName);
                    holder.checkbox.setChecked(item.checked);
                    // The listener is set again on every bind because holders are recycled, and
                    // each lambda captures the bean of the current position.
                    holder.rl_content.setOnClickListener(v -> {
                        toggleGroupChecked(item, v);
                    });
                    break;
                case 1:
                    VH2 holder2 = (VH2) holderOld;
                    HospitalRubishStorageRecord.ObjectBean.ItemCateTermVOListBean iten = (HospitalRubishStorageRecord.ObjectBean.ItemCateTermVOListBean) bean.object;
                    // Example row text: a department name, then "：", the weight and "kg", such as
                    // "Ward：2.5kg".
                    holder2.tv_content.setText(iten.deptName + "：" + iten.weight + "kg");
                    holder2.tv_time.setText("交付时间：" + iten.storTime);
                    holder2.checkbox.setChecked(iten.checked);
                    holder2.rl_content.setOnClickListener(v -> {
                        toggleItemChecked(iten, v);
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A null list would yield zero rows; init always creates it before the adapter is
            // used.
            return list != null ? list.size() : 0;
        }

        /*
        点击第一层
         */
        private void toggleGroupChecked(HospitalRubishStorageRecord.ObjectBean objectBean, View view) {
            // Flipping the category also copies its new state to every item row with the same
            // cateId. For example, checking a category with three unchecked items checks all
            // three. notifyDataSetChanged then rebinds all rows so their checkboxes show the new
            // flags.
            objectBean.checked = !objectBean.checked;
            for (int i = 0; i < list.size(); i++) {
                Object object = list.get(i).object;
                if (object instanceof HospitalRubishStorageRecord.ObjectBean.ItemCateTermVOListBean) {
                    HospitalRubishStorageRecord.ObjectBean.ItemCateTermVOListBean item = (HospitalRubishStorageRecord.ObjectBean.ItemCateTermVOListBean) object;
                    if (item.cateId == objectBean.cateId) {
                        item.checked = objectBean.checked;
                    }
                }
            }
            notifyDataSetChanged();
        }

        /*
        点击第二层
         */
        private void toggleItemChecked(HospitalRubishStorageRecord.ObjectBean.ItemCateTermVOListBean bean, View view) {
            // After the item flips, its category's flag is worked out again from all items that
            // share its cateId.
            bean.checked = !bean.checked;
            // 第二层的数据是否都在选中状态，如果都是，那第一层就选中，否则取消
            boolean isAll = true;
            for (int i = 0; i < list.size(); i++) {
                Object object = list.get(i).object;
                if (object instanceof HospitalRubishStorageRecord.ObjectBean.ItemCateTermVOListBean) {
                    HospitalRubishStorageRecord.ObjectBean.ItemCateTermVOListBean item = (HospitalRubishStorageRecord.ObjectBean.ItemCateTermVOListBean) object;
                    if (item.cateId == bean.cateId && !item.checked) {
                        isAll = false;
                        break;
                    }
                }
            }
            // Only the first category row with a matching cateId is updated. Example: a category
            // with three items, two of them checked; checking the third sets isAll and checks the
            // category, while unchecking any one of them clears it.
            for (int i = 0; i < list.size(); i++) {
                Object object = list.get(i).object;
                if (object instanceof HospitalRubishStorageRecord.ObjectBean) {
                    HospitalRubishStorageRecord.ObjectBean item = (HospitalRubishStorageRecord.ObjectBean) object;
                    if (item.cateId == bean.cateId) {
                        item.checked = isAll;
                        break;
                    }
                }
            }
            // Rebinding every row refreshes both the clicked item and its category header.
            notifyDataSetChanged();
        }

        /**
         * Holder for category rows. Its fields are filled by ViewInjectUtil from the annotated ids
         * inside itemView.
         */
        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv_title)
            TextView tv_title;
            @ViewInject(id = R.id.checkbox)
            CheckBox checkbox;
            @ViewInject(id = R.id.rl_content)
            RelativeLayout rl_content;

            public VH1(View itemView) {
                super(itemView);
                // Inflation without a parent leaves no layout params, so they are set here to
                // match the list's width and wrap the content's height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Holder for item rows, with text for department, weight and time, and its own checkbox.
         * It is set up the same way as VH1.
         */
        class VH2 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv_content)
            TextView tv_content;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;
            @ViewInject(id = R.id.checkbox)
            CheckBox checkbox;
            @ViewInject(id = R.id.rl_content)
            RelativeLayout rl_content;

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }
}
