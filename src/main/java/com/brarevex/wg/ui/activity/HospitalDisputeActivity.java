/*
 * Shows a four-card menu for medical disputes and handles a two-step flow that runs through
 * activity results. init fills the card labels from originalTitles. Card1 opens the registration
 * form and card2 opens the dispute list. A result for request 100 supplies an organization. The
 * check items for that organization are fetched, packed as JSON and sent to CheckActivity. A later
 * result for request 1000 forwards the check outcome, together with the same organization, to
 * HospitalRubishRegisterActivity. orgBean carries the organization between the two results, so the
 * 1000 branch depends on an earlier 100 branch.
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

public class HospitalDisputeActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "HospitalDisputeActivity";
    /**
     * Titles are matched to the cards by position: index 0 labels card1 through tv_card1, index 1
     * labels card2, and so on.
     */
    private String[] originalTitles = new String[]{"登记医疗纠纷","医疗纠纷记录","相关管理制度","医疗风险情况"};
    @ViewInject(id = R.id.card1,needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.card2,needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.card3,needClick = true)
    private CardView card3;
    @ViewInject(id = R.id.card4,needClick = true)
    private CardView card4;
    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;
    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;
    @ViewInject(id = R.id.tv_card3)
    private TextView tv_card3;
    @ViewInject(id = R.id.tv_card4)
    private TextView tv_card4;
    private LoadingDialog loadingDialog;
    /**
     * Set by the request-100 result and read again by the request-1000 branch. It stays null until
     * a result with a non-null "bean" extra arrives.
     */
    private OrgListRecord.ObjectBean orgBean;
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_dispute_activity;
    }

    @Override
    public void init() {
        this.setTitleStr("医疗纠纷");

        // Both lists are built in the same order as originalTitles so that UIUtil.updateMenu can
        // pair each card, its label and a title by index.
        List<CardView> cardList = new ArrayList<>();
        List<TextView> tvList = new ArrayList<>();
        cardList.add(card1);
        cardList.add(card2);
        cardList.add(card3);
        cardList.add(card4);
        tvList.add(tv_card1);
        tvList.add(tv_card2);
        tvList.add(tv_card3);
        tvList.add(tv_card4);
        UIUtil.updateMenu(cardList,tvList,originalTitles);

        // Created once here and reused by the network callback, which shows and dismisses it
        // around each request.
        loadingDialog = new LoadingDialog(this, -1, null);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 together with result code 101 and non-null data takes this branch;
        // any other combination falls to the next check or is ignored.
        if(requestCode == 100 && resultCode == 101 && data != null){
            orgBean = data.getParcelableExtra("bean");
            if (orgBean == null){
                return;
            }
            loadingDialog.show();
            // Both ids are turned into strings by appending an empty string, so an id of 12 is
            // sent as "12".
            HttpUtil.getInstance().findRubbishStorageCheck(LoginUtil.getUserInfo().enterpriseId+"",orgBean.id+"")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<HospitalRubishInspectRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                        @Override
                        public void onSuccess(HospitalRubishInspectRecord record) {
                            loadingDialog.dismiss();
                            // A code of 1 means success; any other code shows the server's message
                            // instead of opening the check screen.
                            if(record != null && record.getCode() == 1){
                                List<Inspect> inspectList = new ArrayList<>();
                                // A missing or empty item list means no check items are set up, so
                                // a prompt to contact an administrator is shown and nothing is
                                // launched.
                                if(record.getObject() != null && record.getObject().size()>0){
                                    List<HospitalRubishInspectRecord.ObjectBean> name = record.getObject();
                                    for(int i=0;i<name.size();i++){
                                        HospitalRubishInspectRecord.ObjectBean temp = name.get(i);
                                        Inspect inspect = new Inspect();
                                        // Each Inspect keeps only the item's content and its photo
                                        // flag; other fields of the record item are not carried
                                        // over.
                                        inspect.cnt = temp.getContent();
                                        inspect.isPhoto = temp.getIsPhone();
                                        inspectList.add(inspect);
                                    }

                                    // The whole item list goes to CheckActivity as one JSON string
                                    // under "inspect", with a title made from the organization
                                    // name plus a fixed suffix.
                                    String json = GsonUtil.getGson().toJson(inspectList);
                                    IntentUtil.startActivityForsultWithTwoString(HospitalDisputeActivity.this, CheckActivity.class, "inspect", json,"title",orgBean.organName+"暂存登记检查");

                                }else{
                                    DebugUtil.toast("请联系管理员到后台设置检查项～");
                                    return;
                                }

                            }else{
                                DebugUtil.toast(record.getMessage());
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // The dialog is closed on failure as well, so a failed request does
                            // not leave it on screen.
                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常~");
                        }
                    });
        }else if(requestCode == 1000 && resultCode == 101 && data != null){
            // Depends on orgBean from an earlier request-100 result; without it there is no
            // organization id or name to pass on, so the result is dropped.
            if(orgBean == null){
                return;
            }
            // 检查完成后带上检查结果跳转到登记页面
            Intent intent = new Intent();
            intent.setClass(this, HospitalRubishRegisterActivity.class);
            intent.putExtra("orgId", orgBean.id+"");
            intent.putExtra("orgName", orgBean.organName);
            // The five check-result extras are copied across as strings without change; any extra
            // that is absent is passed on as null.
            intent.putExtra("inspectContent",data.getStringExtra("inspectContent"));
            intent.putExtra("inspect",data.getStringExtra("inspect"));
            intent.putExtra("inspectContentPhoto",data.getStringExtra("inspectContentPhoto"));
            intent.putExtra("inspectContentResult",data.getStringExtra("inspectContentResult"));
            intent.putExtra("inspectResultPhoto",data.getStringExtra("inspectResultPhoto"));
            startActivity(intent);
            IntentUtil.startAnim(this);
        }
    }



    @Override
    public void onClick(View v) {
        // Only card1 and card2 are routed here; clicks on any other id do nothing.
        switch (v.getId()){
            case R.id.card1:
                IntentUtil.startActivity(this, HospitalDisputeAddActivity.class);
                break;
            case R.id.card2:
                IntentUtil.startActivity(this, HospitalDisputeListActivity.class);
                break;
        }
    }

}
