/*
 * Runs a screen that records, or refuses, a batch of medical waste handed into temporary storage
 * for a department whose id, name and inspection fields come in as intent extras. init reads the
 * extras, initData loads waste categories and the list of companies, and initView adds the first
 * item row. The user adds or removes rows, picks a category for each row, scans a code into it,
 * chooses the handing-over person and collects two signatures. commit then gathers all this into
 * one HospitalRubishBean, checks it and posts it. A row's category is stored as an index into
 * cateList, the signatures are kept as uploaded URLs, and et_codeScan records which row a pending
 * scan belongs to.
 */
package com.brarevex.wg.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.HospitalRubishBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.RubishCateRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class HospitalRubishRegisterActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "HospitalRubishRegisterActivity";

    @ViewInject(id = R.id.card_add, needClick = true)
    private CardView card_add;
    @ViewInject(id = R.id.card_del, needClick = true)
    private CardView card_del;
    @ViewInject(id = R.id.card_refuse, needClick = true)
    private CardView card_refuse;
    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;
    @ViewInject(id = R.id.ll_content)
    private LinearLayout ll_content;
    /**
     * Both lists are filled in the same loop, so index i names the same category in each; a row's
     * tv_type tag holds that index.
     */
    private List<RubishCateRecord.ObjectBean> cateList;
    private List<String> cateStringList;

    @ViewInject(id = R.id.tv_dept)
    private TextView tv_dept;
    @ViewInject(id = R.id.tv_people, needClick = true)
    private TextView tv_people;
    @ViewInject(id = R.id.iv_signature_jf)
    private CustomShapeImageView iv_signature_jf;
    @ViewInject(id = R.id.card_signature_jf, needClick = true)
    private CardView card_signature_jf;
    @ViewInject(id = R.id.iv_signature_js)
    private CustomShapeImageView iv_signature_js;
    @ViewInject(id = R.id.card_signature_js, needClick = true)
    private CardView card_signature_js;
    /**
     * Set only when the user picker returns (request 100). Until then the name is null, which
     * commit rejects, and the id is 0.
     */
    private String jfPeopleName;
    private int jfPeopleId;
    private String orgId;
    private String orgName;

    private LoadingDialog loadingDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Return values of the signature uploads. urlJf becomes takeSign and urlJs becomes acceptSign;
     * commit refuses to post while either is empty.
     */
    private String urlJf;
    private String urlJs;

    /**
     * Copied unchanged from the intent into every submitted bean.
     */
    private String inspectContent;
    private String inspect;
    private String inspectContentPhoto;
    private String inspectContentResult;
    private String inspectResultPhoto;
    /**
     * The code field of the row whose scan button was pressed last; onActivityResult writes the
     * scan result here.
     */
    private EditText et_codeScan;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_rubish_register_activity;
    }



    @Override
    public void init() {
        // Any of these extras may be absent and then stays null; the null is passed on as is.
        orgId = getIntent().getStringExtra("orgId");
        orgName = getIntent().getStringExtra("orgName");
        inspectContent = getIntent().getStringExtra("inspectContent");
        inspect = getIntent().getStringExtra("inspect");
        inspectContentPhoto = getIntent().getStringExtra("inspectContentPhoto");
        inspectContentResult = getIntent().getStringExtra("inspectContentResult");
        inspectResultPhoto = getIntent().getStringExtra("inspectResultPhoto");
        cateList = new ArrayList<>();
        cateStringList = new ArrayList<>();
        loadingDialog = new LoadingDialog(this, -1,null);
    }

    @Override
    public void initData() {
        // Categories are requested whether or not the network is up. Errors are ignored, so on
        // failure both lists stay empty: showCateDialog reports that there are no categories and
        // commit treats every row as incomplete.
        HttpUtil.getInstance().rubbishCate("" + LoginUtil.getUserInfo().enterpriseId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RubishCateRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(RubishCateRecord rubishCateRecord) {
                        if (rubishCateRecord != null && rubishCateRecord.code == 1) {
                            if (rubishCateRecord.object != null && rubishCateRecord.object.size() > 0) {
                                for (RubishCateRecord.ObjectBean bean : rubishCateRecord.object) {
                                    cateList.add(bean);
                                    cateStringList.add(bean.cateName);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // With no network the cached enterprises from login are used and the live request is
        // skipped. If that cache is empty, companyList stays null and tapping tv_people does
        // nothing.
        if (!JudgeNetUtil.hasNet(this)) {
            ArrayList<SubEnterpriseRecord.ObjectBean> objectBeans = LoginUtil.getEnterprises();
            if (objectBeans != null && objectBeans.size() > 0) {
                companyList = objectBeans;
                filterCompanyList();
            }
            return;
        }
        // Each live result is converted to SubEnterpriseRecord.ObjectBean with id and name copied,
        // so the offline and online paths feed the same list type to filterCompanyList and the
        // tv_people handler.
        HttpUtil.getInstance().getSubEnterprisesAll(""+ LoginUtil.getUserInfo().enterpriseId, "1")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(SubEnterpriseAllRecord record) {
                        if (record != null && record.code == 1) {
                            if (record.object != null && record.object.size() > 0) {
                                ArrayList<SubEnterpriseRecord.ObjectBean> objectBeans = new ArrayList<>();
                                for (SubEnterpriseAllRecord.ObjectBean bean : record.object) {
                                    SubEnterpriseRecord.ObjectBean objectBean = new SubEnterpriseRecord.ObjectBean();
                                    objectBean.subEnterId = bean.id;
                                    objectBean.subEnterName = bean.name;
                                    objectBeans.add(objectBean);
                                }
                                companyList = objectBeans;
                                filterCompanyList();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void initView() {
        setTitleStr("医疗废物暂存登记");
        tv_dept.setText(orgName);
        addView();
    }

    /**
     * Each row starts with tag 0, which points at the first category even though no text is shown
     * yet. The listeners capture this row's own views, so several rows do not interfere. The view
     * is inflated without a parent, so its layout params and the 10dp top margin are set here.
     */
    private void addView() {

        View view = LayoutInflater.from(this).inflate(R.layout.hospital_rubish_register_item, null);
        TextView tv_type = view.findViewById(R.id.tv_type);
        EditText et_code = view.findViewById(R.id.et_code);
        ImageView iv_code = view.findViewById(R.id.iv_code);
        tv_type.setTag(0);
        tv_type.setOnClickListener(v2 -> {
            showCateDialog(tv_type, v2);
        });
        iv_code.setOnClickListener(v2 -> {
            startScan(et_code, v2);
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = UIUtil.dip2px(10);
        ll_content.addView(view, params);
    }

    /**
     * Shared by accept (status 1) and refuse (status -1). The caller sets status and, for a
     * refusal, reason. This method fills everything else from the activity state, validates, and
     * only then posts.
     */
    private void commit(HospitalRubishBean bean) {
        try {
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            bean.acceptSign = urlJs;
            bean.acceptUserId = userInfo.id;
            bean.acceptUserName = userInfo.userName;
            // The local device time is sent as the creation time, in the pattern year-month-day
            // hour:minute:second.
            bean.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            bean.deptId = orgId;
            bean.enterpriseId = userInfo.enterpriseId;
            bean.inspectContent = inspectContent;
            bean.inspectContentPhoto = inspectContentPhoto;
            bean.inspectContentResult = inspectContentResult;
            bean.inspectResultPhoto = inspectResultPhoto;
            bean.inspectResultDesc = inspect;
            bean.takeSign = urlJf;
            bean.takeUserId = jfPeopleId;
            bean.takeUserName = jfPeopleName;
            // Rows are all-or-nothing. For example, with three rows where row 2 has no weight, row
            // 1 is added, row 2 clears the list and the loop stops, leaving size 0.
            bean.thslRubbishItems = new ArrayList();
            for (int i = 0; i < ll_content.getChildCount(); i++) {
                HospitalRubishBean.ThslRubbishItemsBean itemsBean = new HospitalRubishBean.ThslRubbishItemsBean();
                View itemView = ll_content.getChildAt(i);
                TextView tv_type = itemView.findViewById(R.id.tv_type);
                EditText et_weight = itemView.findViewById(R.id.et_weight);
                EditText et_code = itemView.findViewById(R.id.et_code);
                // With no categories loaded the row counts as incomplete.
                if ((int) tv_type.getTag() >= cateList.size()) {
                    bean.thslRubbishItems.clear();
                    break;
                }
                itemsBean.cateId = cateList.get((int) tv_type.getTag()).cateId;
                itemsBean.cateName = cateList.get((int) tv_type.getTag()).cateName;
                itemsBean.weight = et_weight.getText().toString();
                itemsBean.guid = et_code.getText().toString();
                // Each item repeats the parent's status and enterprise id.
                itemsBean.status = bean.status;
                itemsBean.enterpriseId = bean.enterpriseId;
                if (TextUtils.isEmpty(itemsBean.cateName) || TextUtils.isEmpty(itemsBean.weight) || TextUtils.isEmpty(itemsBean.guid)) {
                    bean.thslRubbishItems.clear();
                    break;
                }
                bean.thslRubbishItems.add(itemsBean);
            }

            // Only acceptance needs items, so a refusal with incomplete or no rows still goes
            // through with an empty item list.
            if (bean.status == 1) {
                if (bean.thslRubbishItems == null || bean.thslRubbishItems.size() == 0) {
                    DebugUtil.toast("请完善登记信息");
                    return;
                }
            }

            // Both accept and refuse need the chosen person and both signatures. The checks run in
            // this order, so the user sees the first missing one.
            if (TextUtils.isEmpty(bean.takeUserName)) {
                DebugUtil.toast("请选择交付人");
                return;
            }
            if (TextUtils.isEmpty(bean.takeSign)) {
                DebugUtil.toast("交付人需要签字");
                return;
            }
            if (TextUtils.isEmpty(bean.acceptSign)) {
                DebugUtil.toast("接收人需要签字");
                return;
            }

        }catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("请完善登记信息");
            return;
        }
        // The dialog is shown only after validation passes; both callbacks dismiss it.
        loadingDialog.show();
        HttpUtil.getInstance().addRubbishStorageRegister(bean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(CommitsRecord commitsRecord) {
                        loadingDialog.dismiss();
                        // On code 1 the toast depends on status (accepted or refused) and the
                        // screen closes. Any other reply stays on screen and shows the server's
                        // message.
                        if (commitsRecord != null && commitsRecord.code == 1) {
                            if (bean.status == 1) {
                                DebugUtil.toast("接收成功～");
                            }else {
                                DebugUtil.toast("拒收成功～");
                            }
                            finish();
                        }else {
                            // Reached also when commitsRecord is null, in which case reading
                            // message throws.
                            DebugUtil.toast(commitsRecord.message);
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
     * Null until initData fills it from the cache or the network; filtered in place before use.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

    /**
     * Uses the iterator's remove so entries can be dropped while looping. For example, [A id 5, B
     * id 0, null] leaves [A]. Entries with an empty name are dropped as well.
     */
    private void filterCompanyList() {
        Iterator<SubEnterpriseRecord.ObjectBean> it = companyList.iterator();
        while (it.hasNext()){
            SubEnterpriseRecord.ObjectBean objectBean = it.next();
            if(objectBean == null || TextUtils.isEmpty(objectBean.subEnterName) || objectBean.subEnterId == 0){
                it.remove();
            }
        }
    }

    private void showCateDialog(TextView tv_type, View v2) {
        if (cateStringList != null && cateStringList.size() > 0) {
            // The wheel opens at the row's current index. The callback stores the chosen position
            // as the tag, which commit maps back into cateList, and shows the chosen name.
            new WheelViewBottomDialog(this, cateStringList, (int) tv_type.getTag(), (pos, data) -> {
                tv_type.setTag(pos);
                tv_type.setText(data);
            }).show();
        }else {
            DebugUtil.toast("废物类别为空");
        }
    }

    /**
     * The target field is saved before launching, because the result comes back later through
     * onActivityResult and has to go to the right row.
     */
    private void startScan(EditText et_code, View v2) {
        et_codeScan = et_code;
        if (PermissionUtils.getScanPermission(this)) {
            // 开启扫描二维码、条形码的activity
            IntentUtil.startActivityForsultWithString(this, CaptureActivity.class, "scan_type", "4");
        }else {
            requestPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is used by both the single-company and multi-company user pickers, and
        // result 101 carries the chosen user. The other branch takes the scanner's text and writes
        // it into the field saved by startScan.
        if (requestCode == 100 && resultCode == 101) {
            if (data != null) {
                SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
                // The name is used both for display and as takeUserName, and the id as takeUserId.
                tv_people.setText(bean.userName);
                jfPeopleName = bean.userName;
                jfPeopleId = bean.id;
            }
        }else if(requestCode == 1000 && resultCode == 101) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (et_codeScan != null) {
                    et_codeScan.setText(result);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending requests stops their callbacks from touching this screen's views
        // after it is gone.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * The reason typed in the input dialog is sent with status -1; commit still demands the person
     * and both signatures.
     */
    private void refuse(String str) {
        HospitalRubishBean bean = new HospitalRubishBean();
        bean.status = -1;
        bean.reason = str;
        commit(bean);
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        // When permission is granted the scanner starts at once. et_codeScan was already set in
        // startScan, so the result still reaches the right row.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // 开启扫描二维码、条形码的activity
                            IntentUtil.startActivityForsultWithString(HospitalRubishRegisterActivity.this, CaptureActivity.class, "scan_type", "4");
                        } else { // 未获取权限
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_add:
                addView();
                break;

            case R.id.card_del:
                // Removes only the last row and always keeps at least one, so the form is never
                // left without rows.
                if (ll_content.getChildCount() > 1) {
                    ll_content.removeViewAt(ll_content.getChildCount() - 1);
                } else {
                    DebugUtil.toast("至少保存一列");
                }
                break;

            case R.id.card_refuse:
                new CommonInPutDialog(this, "拒收", "输入原因...", "确认", "取消", this::refuse).show();
                break;

            case R.id.card_commit:
                HospitalRubishBean bean = new HospitalRubishBean();
                bean.status = 1;
                commit(bean);
                break;

            case R.id.card_signature_jf:
                // The drawn signature file is uploaded under the "hycg/" prefix. On success the
                // tap card is hidden and the uploaded image shown, and the returned value becomes
                // urlJf. On failure the earlier value is kept, so an unsigned form stays blocked
                // in commit.
                YsBottomDialog dialog = new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
                    @Override
                    public void signOk(File file) {
                        loadingDialog.show();
                        QiNiuUploadUtil.upLoadImg(file.getPath(), "hycg/", true, (s, responseInfo, jsonObject) -> {
                            loadingDialog.dismiss();
                            if (TextUtils.isEmpty(s) || responseInfo == null || !responseInfo.isOK()) {
                                DebugUtil.toast("网络异常~");
                                return;
                            }
                            card_signature_jf.setVisibility(View.GONE);
                            iv_signature_jf.setVisibility(View.VISIBLE);
                            urlJf = s;
                            GlideUtil.loadPic(HospitalRubishRegisterActivity.this, s, -1, iv_signature_jf);
                        }, null);
                    }

                    @Override
                    public void refue() {

                    }
                });
                dialog.show();
                break;

            case R.id.card_signature_js:
                // Same flow as the handing-over signature, but the result goes to urlJs, which
                // commit sends as acceptSign.
                YsBottomDialog dialog2 = new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
                    @Override
                    public void signOk(File file) {
                        loadingDialog.show();
                        QiNiuUploadUtil.upLoadImg(file.getPath(), "hycg/", true, (s, responseInfo, jsonObject) -> {
                            loadingDialog.dismiss();
                            if (TextUtils.isEmpty(s) || responseInfo == null || !responseInfo.isOK()) {
                                DebugUtil.toast("网络异常~");
                                return;
                            }
                            card_signature_js.setVisibility(View.GONE);
                            iv_signature_js.setVisibility(View.VISIBLE);
                            urlJs = s;
                            GlideUtil.loadPic(HospitalRubishRegisterActivity.this, s, -1, iv_signature_js);
                        }, null);
                    }

                    @Override
                    public void refue() {

                    }
                });
                dialog2.show();
                break;
            // With exactly one company the user list for it opens directly. With several, a
            // company picker opens first. Both use request 100, so onActivityResult handles either
            // way back.
            case R.id.tv_people:
                if(companyList!=null && companyList.size()>0){
                    if(companyList.size()==1){
                        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
                        intent.putExtra("enterpriseId",""+companyList.get(0).subEnterId);
                        intent.putExtra("enterpriseName",companyList.get(0).subEnterName);
                        startActivityForResult(intent,100);
                        IntentUtil.startAnim(this);
                    }else{
                        Intent intent = new Intent(this, CompanyListUserActivity.class);
                        intent.putParcelableArrayListExtra("companyList", companyList);
                        startActivityForResult(intent, 100);
                        IntentUtil.startAnim(this);
                    }
                }
                break;
        }
    }
}
