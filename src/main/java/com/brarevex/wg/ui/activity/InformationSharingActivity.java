/*
 * Shows six menu cards whose labels are filled in by UIUtil.updateMenu from a fixed title array,
 * and opens a different activity for each card. Card 4 ("承诺公告") makes a network check first. It
 * asks seccommitLimitOne for an existing commitment record and opens CommitmentNoticeActivity with
 * it when one is returned. Otherwise it asks selectByPhone for the user's roles and opens the
 * notice screen only if one of three role flags is set. The RxJava subscriptions are stored in
 * commitDisposable so that onDestroy can dispose them.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SeccommitLimitOneRecord;
import com.brarevex.wg.modle.bean.other.SelectPhoneRecord;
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

public class InformationSharingActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "InformationSharingActivity";
    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.card3, needClick = true)
    private CardView card3;
    @ViewInject(id = R.id.card4, needClick = true)
    private CardView card4;
    @ViewInject(id = R.id.card5, needClick = true)
    private CardView card5;
    @ViewInject(id = R.id.card6, needClick = true)
    private CardView card6;

    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;
    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;
    @ViewInject(id = R.id.tv_card3)
    private TextView tv_card3;
    @ViewInject(id = R.id.tv_card4)
    private TextView tv_card4;
    @ViewInject(id = R.id.tv_card5)
    private TextView tv_card5;
    @ViewInject(id = R.id.tv_card6)
    private TextView tv_card6;

    private LoadingDialog loadingDialog;

    /**
     * Only the most recent subscription is kept, so the nested selectByPhone request replaces the
     * seccommitLimitOne one, and onDestroy disposes whichever subscribed last.
     */
    private Disposable commitDisposable;

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    /**
     * Index i corresponds to card(i+1) and tv_card(i+1) in the lists built in initView.
     */
    private final String[] originalTitles = new String[]{"催办事项", "公文查阅", "执法检查", "承诺公告", "特种档案", "企业职责"};
    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.information_sharing_activity;
    }

    @Override
    public void initView() {
        setTitleStr("信息共享");
        // The card and text lists are filled in the same card1..card6 order, so position i in each
        // list and in originalTitles refers to the same card.
        List<CardView> cardViews = new ArrayList<>();
        List<TextView> textViews = new ArrayList<>();
        cardViews.add(card1);
        cardViews.add(card2);
        cardViews.add(card3);
        cardViews.add(card4);
        cardViews.add(card5);
        cardViews.add(card6);
        textViews.add(tv_card1);
        textViews.add(tv_card2);
        textViews.add(tv_card3);
        textViews.add(tv_card4);
        textViews.add(tv_card5);
        textViews.add(tv_card6);
        UIUtil.updateMenu(cardViews,textViews,originalTitles);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.card1:
                IntentUtil.startActivity(this, UrgeShareListActivity.class);
                break;
            case R.id.card2:
                IntentUtil.startActivity(this, DocumentActivity.class);
                break;
            case R.id.card3:
                // The document-review screen is opened with a "hideHead" extra set to true,
                // followed by the same transition animation that IntentUtil.startAnim applies.
                Intent intent = new Intent();
                intent.setClass(this, HiddenDangerActivity.class);
                intent.putExtra("hideHead",true);
                startActivity(intent);
                IntentUtil.startAnim(this);
                break;
            case R.id.card4:
                final LoginRecord.object user = LoginUtil.getUserInfo();
                // With no stored user, the click does nothing: no dialog is shown and no request
                // is sent.
                if(user == null){
                    return;
                }
                loadingDialog.show();
                // The numeric enterprise and user ids are sent as strings by concatenating them
                // with "".
                HttpUtil.getInstance().seccommitLimitOne(""+user.enterpriseId, ""+user.id)
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<SeccommitLimitOneRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                commitDisposable = d;
                            }
                            @Override
                            public void onSuccess(SeccommitLimitOneRecord value) {
                                // The loading dialog is closed here, before any follow-up request,
                                // so the nested selectByPhone call runs without a visible loading
                                // indicator.
                                loadingDialog.dismiss();
                                if(value!= null && value.getCode() == 1){
                                    // A code of 1 with a record present goes straight to the
                                    // notice screen, and the record is passed as the "bean" extra.
                                    if(value.getObject()!= null){
                                        Intent intent = new Intent();
                                        intent.setClass(InformationSharingActivity.this, CommitmentNoticeActivity.class);
                                        intent.putExtra("bean",value.getObject());
                                        startActivity(intent);
                                        IntentUtil.startAnim(InformationSharingActivity.this);
                                    }else{
                                        // With no existing record, the user's role flags are
                                        // fetched by enterprise id and phone to decide whether a
                                        // new notice may be opened.
                                        LoginRecord.object user = LoginUtil.getUserInfo();
                                        HttpUtil.getInstance().selectByPhone(""+user.enterpriseId, user.phone)
                                                .compose(RxUtils::toSimpleSingle)
                                                .subscribe(new SingleObserver<SelectPhoneRecord>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        commitDisposable = d;
                                                    }
                                                    @Override
                                                    public void onSuccess(SelectPhoneRecord value) {
                                                        // Flags start at 0, so a failed code or an empty
                                                        // object counts as having no role.
                                                        int safetySupervisionDepartment = 0;
                                                        int isLegal = 0;
                                                        int isOfficer = 0;
                                                        if (value != null && value.getCode() == 1 &&value.getObject()!= null) {
                                                            safetySupervisionDepartment = value.getObject().getSafetySupervisionDepartment();
                                                            isLegal = value.getObject().getIsLegal();
                                                            isOfficer = value.getObject().getIsOfficer();
                                                        }
                                                        // Any one of the supervision-department, legal or
                                                        // officer flags being 1 is enough. The screen is
                                                        // then opened for a result with the current user
                                                        // name as "promisorName".
                                                        if( safetySupervisionDepartment == 1 || isLegal ==1 || isOfficer ==1) {
                                                            IntentUtil.startActivityForsultWithString(InformationSharingActivity.this, CommitmentNoticeActivity.class, "promisorName", LoginUtil.getUserInfo().userName);
                                                        }else {
                                                            DebugUtil.toast("暂无承诺公告可以查看~");
                                                        }
                                                    }
                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // A failed role lookup shows the same "no notice"
                                                        // toast as a user without any role.
                                                        DebugUtil.toast("暂无承诺公告可以查看~");
                                                    }
                                                });
                                    }
                                }else{
                                    // A code other than 1 from seccommitLimitOne shows the
                                    // server's message instead of navigating.
                                    DebugUtil.toast(value.getMessage());
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                // A network failure only closes the dialog and shows a generic
                                // toast, and the activity stays on the menu.
                                DebugUtil.toast("网络异常~");
                            }
                        });
                break;
            case R.id.card5:
                IntentUtil.startActivity(this, SpecialListActivity.class);
                break;
            case R.id.card6:
                IntentUtil.startActivity(this, EnterResponseActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (commitDisposable != null) {
            commitDisposable.dispose();
        }
        super.onDestroy();
    }

}
