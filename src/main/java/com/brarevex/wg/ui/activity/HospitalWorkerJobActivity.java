/*
 * Menu screen with four cards, each opening the work list with a different type value from 1 to 4,
 * and three count badges reloaded from the server whenever the screen resumes. Because the fetch
 * runs in onResume, coming back from the list or detail screens refreshes the badges. card4 has no
 * badge.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.WorkCountRecord;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class HospitalWorkerJobActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "HospitalWorkerJobActivity";

    /**
     * Cards marked needClick are the ones onClick handles; each starts the same list screen.
     */
    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.card3, needClick = true)
    private CardView card3;
    @ViewInject(id = R.id.card4, needClick = true)
    private CardView card4;
    /**
     * Badges for the audit, accept and check counts in that order; each is hidden when its count
     * is zero or below.
     */
    @ViewInject(id = R.id.tv_pop1)
    private TextView tv_pop1;
    @ViewInject(id = R.id.tv_pop2)
    private TextView tv_pop2;
    @ViewInject(id = R.id.tv_pop3)
    private TextView tv_pop3;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_worker_job_activity;
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        setTitleStr("作业管理");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The type extra is read by the list screen's getData to choose which user-id argument
            // and flag it sends; for example type 3 sends the flag "1", every other type "0".
            case R.id.card1:
                Intent intent1 = new Intent();
                intent1.setClass(this,HospitalWorkerListActivity.class);
                intent1.putExtra("type",1);
                startActivity(intent1);
                break;
            case R.id.card2:
                Intent intent2 = new Intent();
                intent2.setClass(this,HospitalWorkerListActivity.class);
                intent2.putExtra("type",2);
                startActivity(intent2);
                break;
            case R.id.card3:
                Intent intent3 = new Intent();
                intent3.setClass(this,HospitalWorkerListActivity.class);
                intent3.putExtra("type",3);
                startActivity(intent3);
                break;
            case R.id.card4:
                Intent intent4 = new Intent();
                intent4.setClass(this,HospitalWorkerListActivity.class);
                intent4.putExtra("type",4);
                startActivity(intent4);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the counts catch up after records are
        // handled on other screens.
        HttpUtil.getInstance().findWorkCont(""+ LoginUtil.getUserInfo().id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<WorkCountRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onSuccess(WorkCountRecord t) {
                        // On a code other than 1 the badges keep whatever they showed before;
                        // getObject is assumed non-null when the code is 1.
                        if(t != null && t.getCode() == 1){
                            if(t.getObject().getAuditCount() > 0){
                                tv_pop1.setVisibility(View.VISIBLE);
                                // The empty-string prefix turns the count into text for display,
                                // e.g. 3 becomes "3".
                                tv_pop1.setText(""+t.getObject().getAuditCount());
                            }else {
                                tv_pop1.setVisibility(View.GONE);
                            }

                            if(t.getObject().getAcceptCount() > 0){
                                tv_pop2.setVisibility(View.VISIBLE);
                                tv_pop2.setText(""+t.getObject().getAcceptCount());
                            }else {
                                tv_pop2.setVisibility(View.GONE);
                            }

                            if(t.getObject().getCheckCount() > 0){
                                tv_pop3.setVisibility(View.VISIBLE);
                                tv_pop3.setText(""+t.getObject().getCheckCount());
                            }else {
                                tv_pop3.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) { }
                });
    }
}
