/*
 * Shows one training record, fetched by the id passed in the intent, and then loads the summary
 * tied to that record's traiId. initView reads the title and id extras, and initData then starts
 * the first request. Its success handler fills the text views, parses the stored quiz answers and
 * calls createDetailView for the second request. The two buttons open the quiz answers and the
 * ledger detail, using the data these requests store in fields.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FindTrainAppRecord;
import com.brarevex.wg.modle.bean.other.TraiQuizBean;
import com.brarevex.wg.modle.bean.trainApp.TrainAppRecordBean;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class SafeTrainRecordDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "SafeTrainRecordDetailActivity";

    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @ViewInject(id = R.id.tv4)
    private TextView tv4;

    @ViewInject(id = R.id.tv_userName)
    private TextView userName;
    @ViewInject(id = R.id.tv_countId)
    private TextView countId;
    @ViewInject(id = R.id.tv_passNum)
    private TextView passNum;

    @ViewInject(id = R.id.tv5, needClick = true)
    private TextView tv5;
    @ViewInject(id = R.id.tv6, needClick = true)
    private TextView tv6;
    @ViewInject(id = R.id.tvUserName)
    private TextView tvUserName;

    /**
     * Record id from the "id" extra. It is set in initView and used by initData.
     */
    private String id;
    /**
     * Record from the first request. It stays null until that request succeeds, and the ledger
     * button checks it.
     */
    private FindTrainAppRecord.ObjectBean bean;
    /**
     * Quiz answers parsed from the record's quizRecord JSON. It is null if parsing failed or the
     * request has not returned yet.
     */
    private ArrayList<TraiQuizBean> traiItemQuizList;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.safe_train_record_detail_activity;
    }


    private LoadingDialog loadingDialog;
    private TrainAppRecordBean.ObjectBean recordBean;

    @Override
    public void init() {
        // Both requests share this one dialog: each shows it on start and dismisses it in both its
        // success and error callbacks.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        loadingDialog.show();
        // Sends the id that initView read from the intent, so initView must have run before this.
        HttpUtil.getInstance().selectTraiAppRecord(id) //调用网络请求接口
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindTrainAppRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(FindTrainAppRecord value) {
                        loadingDialog.dismiss();
                        // A response counts as success only when code is 1 and object is non-null.
                        // Anything else shows the server message.
                        if (value != null && value.code == 1 && value.object != null) {
                            bean = value.object;
                            try {
                                tv1.setText(bean.title);
                                tv2.setText(bean.teacher);
                                tvUserName.setText(bean.userName);
                                tv3.setText(bean.createTime);
                                tv4.setText(bean.content);

                                // quizRecord holds a JSON array of TraiQuizBean. If parsing
                                // throws, the catch skips createDetailView, so the second request
                                // is never made, while the text views set above keep their values.
                                traiItemQuizList = GsonUtil.getGson().fromJson(bean.quizRecord, new TypeToken<ArrayList<TraiQuizBean>>() {
                                }.getType());
                                createDetailView(bean.traiId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            DebugUtil.toast(value.message);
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
     * Second request, keyed by the traiId of the record loaded in initData. It fills the user
     * name, count and pass count views and keeps the result in recordBean.
     */
    private void createDetailView(int trainId) {
        loadingDialog.show();
        HttpUtil.getInstance().selectRecordByTraiId(trainId) //调用网络请求接口
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<TrainAppRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(TrainAppRecordBean value) {
                        loadingDialog.dismiss();
                        if (value != null && value.code == 1 && value.object != null) {
                            recordBean = value.object;
                            try {
                                userName.setText(recordBean.userName);
                                countId.setText(recordBean.countId);
                                passNum.setText(recordBean.passNum);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            DebugUtil.toast(value.message);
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
        String title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        setTitleStr(title + "（主题）");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv5: { // 答题记录
                // An empty or unparsed answer list shows a toast instead of opening the exam
                // screen. That screen receives the list with isOnline set to true.
                if (traiItemQuizList != null && traiItemQuizList.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, SafeExaminationActivity.class);
                    intent.putExtra("isOnline", true);
                    intent.putParcelableArrayListExtra("traiItemQuizList", traiItemQuizList);
                    startActivity(intent);
                } else {
                    DebugUtil.toast("暂无答题记录");
                }
                break;
            }
            case R.id.tv6: { // 台账记录
                // bean is set only after the first request succeeds, so the ledger screen cannot
                // be opened before then.
                if (bean != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, SafeTrainRecordInfoDetailActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else {
                    DebugUtil.toast("暂无台账记录");
                }
                break;
            }
        }
    }
}
