/*
 * Menu screen for medical waste with four cards. Card 1 starts a registration flow. The user first
 * picks an organization, whose result is stored in orgBean. The app then fetches that
 * organization's storage-check items and opens CheckActivity with them. When a check result
 * arrives under request code 1000, it forwards that result together with the stored organization
 * to the registration screen. Cards 2 to 4 open the in-storage, storage-record and delivery-record
 * screens directly.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.HospitalRubishInspectRecord;
import com.brarevex.wg.modle.bean.other.Inspect;
import com.brarevex.wg.modle.bean.other.OrgListRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 医疗废物
 */
public class HospitalRubishActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG="HospitalRubishActivity";
    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.card3, needClick = true)
    private CardView card3;
    @ViewInject(id = R.id.card4, needClick = true)
    private CardView card4;

    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;
    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;
    @ViewInject(id = R.id.tv_card3)
    private TextView tv_card3;
    @ViewInject(id = R.id.tv_card4)
    private TextView tv_card4;
    /**
     * Titles for cards 1 to 4, passed to UIUtil.updateMenu in the same order as the card and label
     * lists.
     */
    private String[] originalTitles = {"暂存登记","暂存中的废物","暂存记录","交付记录"};
    private LoadingDialog loadingDialog;

    /**
     * Set by the organization picker result and read again when the later check result arrives.
     * This makes the registration step depend on the earlier pick.
     */
    private OrgListRecord.ObjectBean orgBean;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_rubish_activity;
    }

    @Override
    public void init() {
        setTitleStr("医疗废物");
        // The lists are filled card1 to card4 and tv_card1 to tv_card4, so position i in each list
        // lines up with originalTitles[i].
        List<CardView> cardList = new ArrayList<>();
        List<TextView> textViewList = new ArrayList<>();
        cardList.add(card1);
        cardList.add(card2);
        cardList.add(card3);
        cardList.add(card4);
        textViewList.add(tv_card1);
        textViewList.add(tv_card2);
        textViewList.add(tv_card3);
        textViewList.add(tv_card4);
        UIUtil.updateMenu(cardList, textViewList, originalTitles);
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 101 && data != null) {
            // Assigned even when the extra is missing. A null bean skips the request, and it also
            // blocks the later request-1000 step.
            orgBean = data.getParcelableExtra("bean");
            if(orgBean!=null){
                loadingDialog.show();
                HttpUtil.getInstance().findRubbishStorageCheck(LoginUtil.getUserInfo().enterpriseId+"",
                        orgBean.id+"")
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<HospitalRubishInspectRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(HospitalRubishInspectRecord r) {
                                loadingDialog.dismiss();
                                if(r!=null&&r.getCode()==1){
                                    // Each server item becomes an Inspect holding its content and
                                    // photo flag. The list is serialized to JSON for the "inspect"
                                    // extra.
                                    List<Inspect> inspectList=new ArrayList<>();
                                    if(r.getObject()!=null&&r.getObject().size()>0){
                                        for(HospitalRubishInspectRecord.ObjectBean bean:r.getObject()){
                                            Inspect inspect=new Inspect();
                                            inspect.cnt=bean.getContent();
                                            inspect.isPhoto=bean.getIsPhone();
                                            inspectList.add(inspect);
                                        }
                                        String s = GsonUtil.getGson().toJson(inspectList);
                                        // The check screen's title is the organization name
                                        // followed by "暂存登记检查".
                                        IntentUtil.startActivityForsultWithTwoString(HospitalRubishActivity.this,
                                                CheckActivity.class,
                                                "inspect", s, "title", orgBean.organName + "暂存登记检查");

                                    }else {
                                        // With no check items configured, the user is asked to
                                        // contact an administrator and no check screen opens.
                                        DebugUtil.toast("请联系管理员到后台设置检查项～");
                                    }
                                }else {
                                    DebugUtil.toast(r.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The dialog is dismissed on both the success and error paths, so
                                // a failure does not leave it showing.
                                loadingDialog.dismiss();
                                DebugUtil.toast("网络异常~");
                            }
                        });
            }
        }else if (requestCode == 1000 && resultCode == 101 && data != null) {
            if(orgBean!=null) {
                Intent i = new Intent();
                i.setClass(this, HospitalRubishRegisterActivity.class);
                i.putExtra("orgId", orgBean.id + "");
                i.putExtra("orgName", orgBean.organName);
                i.putExtra("inspectContent", data.getStringExtra("inspectContent"));
                i.putExtra("inspect", data.getStringExtra("inspect"));
                i.putExtra("inspectContentPhoto", data.getStringExtra("inspectContentPhoto"));
                i.putExtra("inspectContentResult", data.getStringExtra("inspectContentResult"));
                i.putExtra("inspectResultPhoto", data.getStringExtra("inspectResultPhoto"));
                startActivity(i);
                IntentUtil.startAnim(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card1: {
                // Request 100 asks the organization picker for an org within the current
                // enterprise.
                Intent intent = new Intent(this, OrgListDangerActivity.class);
                intent.putExtra("enterpriseId", LoginUtil.getUserInfo().enterpriseId + "");
                intent.putExtra("enterpriseName", LoginUtil.getUserInfo().enterpriseName);
                startActivityForResult(intent, 100);
                IntentUtil.startAnim(this);
            }
            break;
            // Cards 2 to 4 open their screens without expecting a result.
            case R.id.card2:
                IntentUtil.startActivity(this, HospitalRubishInStorageActivity.class);
                break;
            case R.id.card3:
                IntentUtil.startActivity(this, HospitalRubishStorageActivity.class);
                break;
            case R.id.card4:
                IntentUtil.startActivity(this, HospitalRubishCompleteActivity.class);
                break;
        }
    }
}
