/*
 * Shows one work order's details and lets the user mark it finished. The id from the launching
 * intent is used by both requests: the detail fetch in initData and the finish-work call in
 * onClick. The detail response fills the header texts and decides from its status which review,
 * acceptance and check-list cards appear. Both requests show the shared loading dialog while they
 * run, and their subscriptions go into one CompositeDisposable that onDestroy clears.
 */
package com.brarevex.wg.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.WorkDetailRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HospitalManagerDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "HospitalManagerDetailActivity";

    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_state)
    private TextView tv_state;
    @ViewInject(id = R.id.tv_type)
    private TextView tv_type;
    @ViewInject(id = R.id.tv_fuze_people)
    private TextView tv_fuze_people;
    @ViewInject(id = R.id.tv_canyu_people)
    private TextView tv_canyu_people;
    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;
    @ViewInject(id = R.id.card2)
    private CardView card2;
    @ViewInject(id = R.id.tv_state2)
    private TextView tv_state2;
    @ViewInject(id = R.id.tv_suggestion2)
    private TextView tv_suggestion2;
    @ViewInject(id = R.id.card3)
    private CardView card3;
    @ViewInject(id = R.id.ll_card3)
    private LinearLayout ll_card3;
    @ViewInject(id = R.id.card4)
    private CardView card4;
    @ViewInject(id = R.id.tv_state4)
    private TextView tv_state4;
    @ViewInject(id = R.id.tv_suggestion4)
    private TextView tv_suggestion4;
    @ViewInject(id = R.id.card_commit,needClick = true)
    private CardView card_commit;

    /**
     * Work id read from the "id" intent extra; it is null when the extra is absent, and both the
     * detail and the finish requests send it unchanged.
     */
    private String id;


    /**
     * Created in init, so init has to run before initData or onClick can show or dismiss it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Collects every subscription made here so onDestroy can cancel requests that are still
     * pending when the screen closes.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void init() {
        id = getIntent().getStringExtra("id");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        loadingDialog.show();
        // The subscription is handed to the disposables through onSubscribe, before any result
        // arrives, so even a request still in flight is cancelled on destroy.
        HttpUtil.getInstance().findWorkDetail(id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<WorkDetailRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(WorkDetailRecord response) {
                loadingDialog.dismiss();
                // A response code of 1 counts as success; any other code shows the server message
                // as a toast.
                if(response != null && response.getCode() == 1){
                    WorkDetailRecord.ObjectBean objectBean = response.getObject();
                    tv_name.setText("作业名称："+objectBean.getWorkName());
                    tv_fuze_people.setText("负责人："+objectBean.getWorkChargeName());
                    tv_canyu_people.setText("参与人员："+objectBean.getWorkUserName());
                    tv_type.setText("作业类别："+objectBean.getWorkTypeName());
                    tv_time.setText("作业时间："+objectBean.getStartTime()+" - "+objectBean.getEndTime());
                    // Status codes choose the layout: 1 only sets the header; 2 shows the passed
                    // review card plus the commit card; 3 shows a failed review; 4 a passed
                    // review; 5 shows both the review and acceptance cards with a green header.
                    // Any other value, for example 6 or 0, falls into the final branch and is
                    // shown as a failed acceptance.
                    if(objectBean.getWorkStatus() == 1){
                        tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                        tv_state.setText("待审核");
                    }else if(objectBean.getWorkStatus() == 2){
                        tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                        tv_state.setText("作业中");
                        card2.setVisibility(View.VISIBLE);
                        tv_state2.setText("审核状态：审核已通过");
                        // The commit card becomes visible only for status 2, so the finish-work
                        // request can be sent only while the work is in progress.
                        card_commit.setVisibility(View.VISIBLE);
                    }else if(objectBean.getWorkStatus() == 3){//审核不通过
                        tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                        tv_state.setText("审核不通过");
                        card2.setVisibility(View.VISIBLE);
                        tv_state2.setText("审核状态：审核不通过");
                    }else if(objectBean.getWorkStatus() == 4){
                        tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                        tv_state.setText("待验收");
                        card2.setVisibility(View.VISIBLE);
                        tv_state2.setText("审核状态：审核已通过");
                    }else if(objectBean.getWorkStatus() == 5){
                        tv_state.setBackgroundResource(R.drawable.bg_drawable_green);
                        tv_state.setText("验收通过");
                        card2.setVisibility(View.VISIBLE);
                        tv_state2.setText("审核状态：审核已通过");
                        card4.setVisibility(View.VISIBLE);
                        tv_state4.setText("验收状态：验收通过");
                    }else{
                        tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                        tv_state.setText("验收不通过");
                        card2.setVisibility(View.VISIBLE);
                        tv_state2.setText("审核状态：审核已通过");
                        card4.setVisibility(View.VISIBLE);
                        tv_state4.setText("验收状态：验收不通过");
                    }
                    // Both opinion texts are set for every status, but they only show when card2
                    // or card4 was made visible above.
                    tv_suggestion2.setText("审核意见："+objectBean.getAuditorOpinion());
                    tv_suggestion4.setText("验收意见："+objectBean.getAcceptorOpinion());

                    List<WorkDetailRecord.ObjectBean.CheckListBean> checkListBeans = objectBean.getCheckList();
                    // The check-list card stays hidden when the list is null or empty.
                    if (checkListBeans != null && checkListBeans.size() > 0) {
                        card3.setVisibility(View.VISIBLE);
                        for(int i=0;i<checkListBeans.size();i++){
                            WorkDetailRecord.ObjectBean.CheckListBean checkListBean = checkListBeans.get(i);
                            // Each entry gets its own inflated row, which is appended to ll_card3
                            // in list order.
                            View view = LayoutInflater.from(HospitalManagerDetailActivity.this).inflate(R.layout.hosp_manager_check_item, null);
                            View line = view.findViewById(R.id.line);
                            TextView tv_suggestion3 = view.findViewById(R.id.tv_suggestion3);
                            // The divider is hidden on the first row, so lines appear only between
                            // entries.
                            if(i == 0){
                                line.setVisibility(View.GONE);
                            }else{
                                line.setVisibility(View.VISIBLE);
                            }
                            // The label counts from 1, so the entry at i = 0 reads "评价1", followed
                            // by its opinion and its operate time in brackets.
                            tv_suggestion3.setText("评价"+(i+1)+"："+checkListBean.getOpinion()+"（"+checkListBean.getOperateTime()+"）");
                            ll_card3.addView(view);
                        }
                    }
                }else{
                    DebugUtil.toast(response.getMessage());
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
        setTitleStr("作业详情");
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every pending request, so none of their callbacks touch the views after
        // the activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        // Picks the white theme and the detail layout through fields inherited from BaseActivity.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_manager_detail_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_commit:
                loadingDialog.show();
                // Reports the work with this id as finished; on code 1 the screen shows a success
                // toast and closes itself with finish().
                HttpUtil.getInstance().finishWork(id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(CommitsRecord response) {
                        loadingDialog.dismiss();
                        if(response != null && response.code == 1){
                            DebugUtil.toast("提交成功");
                            finish();
                        }else{
                            // Any response code other than 1 keeps the screen open and toasts the
                            // server message.
                            DebugUtil.toast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常～");
                    }
                });
                break;
        }
    }

}
