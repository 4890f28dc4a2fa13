/*
 * Exam hub screen. init sets the title and a single right-side "考试记录" button that opens the exam
 * record list. initData fetches the exam rule for the user's enterprise and copies the exam time,
 * question count and pass score into fields. Tapping card1 starts an exam with those values, and
 * the other cards open their own screens. The fields stay 0 until the request succeeds, so tapping
 * card1 before that, or after a failed request, shows "无数据~" instead of starting an exam.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FindRuleByCategoryRecord;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Collections;

/**
 * 考试专栏
 */
public class EducationExamActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "EducationExamActivity";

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
    /**
     * These three fields are filled only by a successful findRuleByCategory response and are read
     * by the card1 click.
     */
    private int examTime;
    private int titleCount;
    private int passScore;

    private void openExamRecordList(int position, View clickView){
        IntentUtil.startActivity(this, ExamRecordListActivity.class);
    }

    @Override
    public void init() {
        setTitleStr("考试专栏");
        // Registers one string button. Its callback receives the clicked position and view, and
        // both are passed on but unused by openExamRecordList.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING,
                Collections.singletonList("考试记录"),
                (position, clickView)->openExamRecordList(position, clickView));
    }

    @Override
    public void initData() {
        // The enterprise id is turned into a string by concatenation before the request.
        HttpUtil.getInstance().findRuleByCategory(LoginUtil.getUserInfo().enterpriseId+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindRuleByCategoryRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onSuccess(FindRuleByCategoryRecord record) {
                        // All three conditions must hold. Otherwise the fields keep their previous
                        // values, 0 on first load, and a network toast is shown.
                        if(record != null && record.code == 1 && record.object != null) {
                            examTime = record.object.examTime;
                            titleCount = record.object.titleCount;
                            passScore = record.object.passScore;
                        } else {
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card1:
                // Only the exam time and question count are guarded. A passScore of 0 is passed
                // through unchanged.
                if(examTime == 0 || titleCount == 0) {
                    DebugUtil.toast("无数据~");
                    return;
                }
                // Passes five string extras. Example: titleCount 50, examTime 60, passScore 80
                // gives name "", type "2", count "50", limit "60" and passScore "80".
                IntentUtil.startActivityWithFiveString(this, UnderExaminationActivity.class,
                        "name", "", "type", "2", "count", titleCount + "",
                        "limit", examTime + "", "passScore", passScore+""
                );
                break;
            case R.id.card2:
                IntentUtil.startActivity(this, FormalEducationActivity.class);
                break;
            case R.id.card3:
                IntentUtil.startActivity(this, DailyAnswerActivity.class);
                break;
            case R.id.card4:
                IntentUtil.startActivity(this, AnswerQuestionsBeforeClassActivity.class);
                break;
            case R.id.card5:
                IntentUtil.startActivity(this, SpecialSkillsExaminationActivity.class);
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Selects the white theme and this screen's layout.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.education_exama_ctivity;
    }

}
