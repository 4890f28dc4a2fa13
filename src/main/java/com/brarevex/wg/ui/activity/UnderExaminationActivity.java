/*
 * Runs a timed exam from launch parameters to a graded submission. Launch parameters come from the
 * intent, and initView builds one ExamFragment page per expected question in a ViewPager before
 * initData asks FormalExamPresenter for the questions. getDataOk relies on the fragments, header
 * and answer-card dialog made in initView: it fills the first page, starts the countdown and hands
 * the list to the answer card, while later pages are filled as they are selected. A manual or
 * timed-out submit grades every question locally into semicolon-joined strings and a formatted
 * total. It sends them through one presenter call chosen by type, and commitOk then opens
 * ShowScoreActivity.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.FormalExamIView;
import com.brarevex.wg.modle.bean.other.FindExamQuizRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.presenter.FormalExamPresenter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.ExamBottomDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.ui.fragment.ExamFragment;
import com.brarevex.wg.ui.widget.ExamHeaderLayout;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnderExaminationActivity extends BaseActivity implements FormalExamIView {
    public static final String TAG = "UnderExaminationActivity";

    /**
     * Exam name shown in the header and sent as the theme; falls back to a default when the extra
     * is empty.
     */
    private String name;
    /**
     * Exam kind "0" to "4"; it picks the submit call and the testType code, and for "3" and "4" it
     * overrides every question's score.
     */
    public String type;
    /**
     * Time limit in minutes as a string, turned into milliseconds in setFirstPageData.
     */
    private String limitTime;
    private String count;
    /**
     * Per-question score from the intent, applied only for types "3" and "4".
     */
    private int titleScore;
    /**
     * Pass mark; commit compares the graded total against it to set checkResult.
     */
    private int passScore;
    private String examPaperId = "";
    private String cusEntId;
    /**
     * Null until getDataOk delivers the questions; index i matches page i of fragmentList.
     */
    private List<FindExamQuizRecord.ObjectBean> beanList;
    private List<ExamFragment> fragmentList;
    @ViewInject(id = R.id.exam_header_layout)
    private ExamHeaderLayout exam_header_layout;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    private ExamBottomDialog examBottomDialog;

    private FormalExamPresenter formalExamPresenter;

    private LoadingDialog loadingDialog;

    /**
     * Used for totals with one significant decimal; format2 is used for totals that need two.
     */
    private DecimalFormat format1 = new DecimalFormat("0.0");
    private DecimalFormat format2 = new DecimalFormat("0.00");

    @Override
    protected void bindMVP() {
        formalExamPresenter = new FormalExamPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("考试题目");
        name = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(name)) {
            name = "模拟考试";
        }
        type = getIntent().getStringExtra("type");
        count = getIntent().getStringExtra("count");
        limitTime = getIntent().getStringExtra("limit");
        examPaperId = getIntent().getStringExtra("id");
        titleScore = getIntent().getIntExtra("titleScore", 0);
        String passScoreStr = getIntent().getStringExtra("passScore");
        cusEntId = getIntent().getStringExtra("cusEntId");

        // The right-hand title button opens the answer card.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList("答题卡"), (integer, s) -> showAnswerCard(integer, s));
        loadingDialog = new LoadingDialog(this, -1, null);
        clickBackFinish = false;

        // 及格分值
        passScore = Integer.parseInt(passScoreStr);
    }

    @Override
    public void initView() {
        // 考试题目数量
        int count = Integer.parseInt(this.count);
        if (count == 0) {
            count = 1;
        }
        exam_header_layout.setTitleName("" + name);
        exam_header_layout.setTotalIndex(count);
        exam_header_layout.setCurrentIndex(1);
        // When the countdown ends, the header calls back here, leading to the time-up dialog and a
        // forced submit.
        exam_header_layout.setOnTimeOverListener(() -> showTimeUpDialog());

        fragmentList = new ArrayList<>();
        for (int i=0; i<count; i++) {
            ExamFragment examFragment = ExamFragment.getInstance(i);
            fragmentList.add(examFragment);
        }
        // A negative margin makes neighbouring pages overlap by 20dp.
        view_pager.setPageMargin(-UIUtil.dip2px(20.0));
        MyAdapter pagerAdapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The header index is 1-based. Fragments are filled lazily on selection, and the
                // guard skips pages with no loaded question.
                exam_header_layout.setCurrentIndex(position + 1);
                if (beanList == null || position >= beanList.size()) return;
                fragmentList.get(position).setData(beanList.size(), beanList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        examBottomDialog = new ExamBottomDialog(UnderExaminationActivity.this);
        // Picking an item in the answer card jumps straight to that page without animation.
        examBottomDialog.setItemClick(this::goToPage);
    }

    @Override
    public void initData() {
        // Results come back through getDataOk, getExamTitle or error.
        formalExamPresenter.getData(type, examPaperId, loadingDialog);
    }

    /**
     * 展示答题卡
     * @param integer
     * @param s
     */
    private void showAnswerCard(int integer, View s) {
        examBottomDialog.show();
    }

    /**
     * 时间到强制提交
     */
    private void forceCommitExam() {
        commitExam(true);
    }

    private void showTimeUpDialog() {
        new VerifyDialog(this, "时间到，请提交答题卡！", "确认", () -> forceCommitExam()).show();
    }


    /**
     * 提交答题
     */
    public void commitExam(boolean isForce) {
        // If the questions never loaded, there is nothing to grade, so the screen just closes.
        if (beanList == null) {
            finish();
            return;
        }
        if (!isForce) {
            // 非强制提交时，先检查是否有未作答的题目
            boolean isIgnore = true;
            for (FindExamQuizRecord.ObjectBean bean : beanList) {
                // A question counts as unanswered only when its true/false index, multi-choice
                // string and single-choice index all hold their unset values.
                if (bean.selectAnswer1 == -1 && TextUtils.isEmpty(bean.chooseAnswerMulti1) && bean.chooseAnswer1 == -1) {
                    isIgnore = false;
                    break;
                }
            }
            if (!isIgnore) {
                // Confirming submits anyway; cancelling returns to the exam.
                new CommonDialog(this, "还有题目没有作答，是否先完成所有答题？", "提交答题则结束考试！", "确认", "取消", () -> commitAnswers()).show();
                return;
            }

            commit();
        } else {
            commit();
        }
    }

    private void commitAnswers() {
        commit();
    }

    private void goToPage(int pos) {
        view_pager.setCurrentItem(pos, false);
    }

    private void commit() {
        loadingDialog.show();
        LoginRecord.object object = LoginUtil.getUserInfo();
        String spendTime = exam_header_layout.getOverTime();
        long time = exam_header_layout.getTimeSpend();
        // A zero elapsed time is reported as 1 second.
        if (time == 0) time = 1;
        String spendSecond = time + "";

        String startTime = exam_header_layout.getStartTime();
        String depId = object.enterpriseId + "";
        String theme = name;
        // 错误的题ID
        StringBuilder errIds = new StringBuilder();
        // 所有题的id，用;拼接
        StringBuilder allIds = new StringBuilder();
        // 正确的题id：
        StringBuilder rightIds = new StringBuilder();
        // 所选答案的标签
        StringBuilder errContent = new StringBuilder();
        StringBuilder score = new StringBuilder();

        // Running total of earned points; every per-question score string below is also appended
        // in question order.
        float addScore = 0;
        for (int i=0; i<beanList.size(); i++) {
            FindExamQuizRecord.ObjectBean bean = beanList.get(i);
            allIds.append(bean.id).append(";");
            // 该题的答案
            String rightAnswer = bean.standardAnswer;
            // 单选题
            if (!TextUtils.isEmpty(bean.subjectType) && bean.subjectType.contains("单")) {
                // Unanswered questions still append a blank label and a 0 score, so all strings
                // stay aligned by position.
                if (-1 == bean.chooseAnswer1) { // 未做
                    errIds.append(bean.id).append(";");
                    errContent.append(" ").append(";");
                    score.append(0).append(";");
                } else { // 已做
                    // The choice index maps to a letter, e.g. chooseAnswer1 = 2 gives "C", which
                    // earns titleScore only if standardAnswer is exactly "C".
                    if (bean.chooseAnswer1 == 0) {
                        errContent.append("A").append(";");
                        if (!"A".equals(rightAnswer)) { // 答案错误
                            errIds.append(bean.id).append(";");
                            score.append(0).append(";");
                        } else {    // 答案正确
                            rightIds.append(bean.id).append(";");
                            score.append(bean.titleScore).append(";");
                            addScore += bean.titleScore;
                        }
                    } else if (1 == bean.chooseAnswer1) {
                        errContent.append("B").append(";");
                        if (!"B".equals(rightAnswer)) {
                            errIds.append(bean.id).append(";");
                            score.append(0).append(";");
                        } else {
                            rightIds.append(bean.id).append(";");
                            score.append(bean.titleScore).append(";");
                            addScore += bean.titleScore;
                        }
                    } else if (2 == bean.chooseAnswer1) {
                        errContent.append("C").append(";");
                        if (!"C".equals(rightAnswer)) {
                            errIds.append(bean.id).append(";");
                            score.append(0).append(";");
                        } else {
                            rightIds.append(bean.id).append(";");
                            score.append(bean.titleScore).append(";");
                            addScore += bean.titleScore;
                        }
                    } else {
                        // Any index other than 0, 1 or 2 is labelled "D".
                        errContent.append("D").append(";");
                        if (!"D".equals(rightAnswer)) {
                            errIds.append(bean.id).append(";");
                            score.append(0).append(";");
                        } else {
                            rightIds.append(bean.id).append(";");
                            score.append(bean.titleScore).append(";");
                            addScore += bean.titleScore;
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(bean.subjectType) && bean.subjectType.contains("多")) {
                if (TextUtils.isEmpty(bean.chooseAnswerMulti1)) { // 未做
                    errIds.append(bean.id).append(";");
                    score.append(0).append(";");
                    errContent.append(" ").append(";");
                } else {
                    errContent.append(bean.chooseAnswerMulti1).append(";");
                    String s1 = bean.chooseAnswerMulti1;
                    // Both sides are comma-separated; a null standardAnswer becomes the text
                    // "null" through the string concatenation.
                    String[] select = s1.split(",");
                    String[] rights = (""+bean.standardAnswer).split(",");
                    boolean myBoolean = false;
                    float addScore1 = 0;
                    // Each chosen option found in the standard answer adds multiSelectScore, and a
                    // single option not in it stops the loop and zeroes the question.
                    for (String s : select) {
                        boolean flag = false;
                        for (String string : rights) {
                            if (TextUtils.equals(s, string)) {
                                flag = true;
                                try {
                                    // An unparsable multiSelectScore is printed and adds nothing
                                    // for that option.
                                    addScore1 += Float.parseFloat(bean.multiSelectScore);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                        if (!flag) {
                            myBoolean = true;
                            break;
                        }
                    }

                    if (myBoolean) {    // 答错了
                        errIds.append(bean.id).append(";");
                        score.append(0).append(";");
                    } else {
                        // With all picks correct but fewer of them, the partial sum counts yet the
                        // id still goes to errIds. Example: answer "A,B,C", picks "A,B",
                        // multiSelectScore "1.5" scores 3.0; picking all three instead scores
                        // titleScore.
                        if (select.length != rights.length) {
                            errIds.append(bean.id).append(";");
                            score.append(addScore1).append(";");
                            addScore += addScore1;
                        } else {
                            rightIds.append(bean.id).append(";");
                            score.append(bean.titleScore).append(";");
                            addScore += bean.titleScore;
                        }
                    }
                }
            } else {    // 判断
                // True/false: index 0 is labelled "正确" and any other set index "错误", compared as
                // text with standardAnswer.
                if (-1 == bean.selectAnswer1) {
                    errIds.append(bean.id).append(";");
                    errContent.append(" ").append(";");
                    score.append(0).append(";");
                } else {
                    if (bean.selectAnswer1 == 0) {
                        errContent.append("正确").append(";");
                        if (!"正确".equals(rightAnswer)) {
                            errIds.append(bean.id).append(";");
                            score.append(0).append(";");
                        } else {
                            rightIds.append(bean.id).append(";");
                            score.append(bean.titleScore).append(";");
                            addScore += bean.titleScore;
                        }
                    } else {
                        errContent.append("错误").append(";");
                        if (!"错误".equals(rightAnswer)) {
                            errIds.append(bean.id).append(";");
                            score.append(0).append(";");
                        } else {
                            rightIds.append(bean.id).append(";");
                            score.append(bean.titleScore).append(";");
                            addScore += bean.titleScore;
                        }
                    }
                }
            }

        }
        // 去掉最后的;
        if (errIds.length() > 0) {
            errIds.deleteCharAt(errIds.length() - 1);
        }
        String wrongTitleId = errIds.toString();
        // allIds holds one entry per question, so its trailing separator is removed without a
        // length check.
        allIds.deleteCharAt(allIds.length() - 1);
        String titleId = allIds.toString();

        // format 1
        if (errContent.length() > 0) {
            errContent.deleteCharAt(errContent.length() - 1);
        }
        String selectLabel = errContent.toString();

        // format 2
        if (rightIds.length() > 0) {
            rightIds.deleteCharAt(rightIds.length() - 1);
        }
        String rightId = rightIds.toString();

        // format 3
        String userScoreText;
        // Float.toString keeps the float's short decimal form. A whole total is printed as an
        // integer, and a total unchanged by truncating to one decimal (rounding mode 1 is
        // ROUND_DOWN) uses "0.0", with all others using "0.00". Examples: 87.0 gives "87", 87.5
        // gives "87.5", 87.25 gives "87.25".
        BigDecimal bigDecimal = new BigDecimal(Float.toString(addScore));
        if (bigDecimal.floatValue() == bigDecimal.intValue()) {
            userScoreText = bigDecimal.intValue() + "";
        } else if (bigDecimal.floatValue() == bigDecimal.setScale(1, 1).floatValue()) {
            userScoreText = format1.format(addScore);
        } else {
            userScoreText = format2.format(addScore);
        }

        // format 4
        if (score.length() > 0) {
            score.deleteCharAt(score.length() - 1);
        }
        String userScoreTexts = score.toString();

        // format 5
        String checkResult = addScore >= passScore ? "1" : "0";

        // Single and multi-choice scores are both read from the first question only.
        String singleScore = null;
        if (beanList != null && beanList.size() > 0) {
            singleScore = beanList.get(0).titleScore + "";
        }
        String multiScore = null;
        if (beanList != null && beanList.size() > 0) {
            multiScore = beanList.get(0).multiSelectScore;
        }

        String quizNumber = beanList != null ? beanList.size() + "" : null;
        String operateId = object.id + "";
        String operateName = object.userName;
        String testType = "";
        // Maps the exam kind to the server's test type: 0→3, 1→2, 2→1, 3→6, 4→7; any other type
        // leaves it empty.
        if (TextUtils.equals("0", type)) testType = "3";
        else if (TextUtils.equals("1", type)) testType = "2";
        else if (TextUtils.equals("2", type)) testType = "1";
        else if (TextUtils.equals("3", type)) testType = "6";
        else if (TextUtils.equals("4", type)) testType = "7";
        // Types 0–2 submit as a formal exam with pass data, "3" as a quiz, and "4" as an
        // outsourced quiz that also carries cusEntId and the pass mark; other types make no
        // presenter call.
        if (TextUtils.equals("0", type) || TextUtils.equals("1", type) || TextUtils.equals("2", type)) {
            formalExamPresenter.commitFormal(spendTime, spendSecond, startTime, depId, examPaperId, theme, testType, wrongTitleId,
                    selectLabel, titleId, userScoreText, rightId, operateId, operateName, userScoreTexts, checkResult, singleScore, multiScore, quizNumber, passScore + "",
                    loadingDialog);
        } else if (TextUtils.equals("3", type)) {
            formalExamPresenter.commitQuiz(spendTime, spendSecond, startTime, depId, examPaperId, theme, testType, wrongTitleId,
                    selectLabel, titleId, userScoreText, rightId, operateId, operateName, userScoreTexts, loadingDialog);
        } else if (TextUtils.equals("4", type)) {
            formalExamPresenter.commitOutSourcingQuiz(spendTime, spendSecond, startTime, cusEntId, depId, passScore + "", examPaperId, theme, testType, wrongTitleId,
                    selectLabel, titleId, userScoreText, rightId, operateId, operateName, userScoreTexts, loadingDialog);
        }

    }

    /**
     * Refreshes the answer card's list from the shared question beans.
     */
    public void notifyList() {
        examBottomDialog.notifyData();
    }

    @Override
    public void getDataOk(List<FindExamQuizRecord.ObjectBean> beanList) {
        this.beanList = beanList;
        // For quiz types the intent's titleScore replaces each question's own score before
        // grading.
        if (TextUtils.equals("3", type)|| TextUtils.equals("4", type)) {
            for (FindExamQuizRecord.ObjectBean bean : beanList) {
                bean.titleScore = titleScore;
            }
        }
        setFirstPageData();
    }

    @Override
    public void getExamTitle(String title) {
        exam_header_layout.setTitleName("" + title);
    }

    @Override
    public void commitOk(float score, int time, String selectScores) {
        Intent intent = new Intent(this, ShowScoreActivity.class);
        intent.putExtra("name", name);
        // The first question's score and the question count go to the score screen with the
        // server's score, time and per-question scores.
        intent.putExtra("titleScore", beanList.get(0).titleScore);
        intent.putExtra("size", beanList.size());
        intent.putExtra("type", type);
        intent.putExtra("passScore", passScore);
        intent.putExtra("score", score);
        intent.putExtra("time", time);
        intent.putExtra("selectScores", selectScores);
        startActivity(intent);
        IntentUtil.startAnim(this);
        needFinishAnim = false;
        // Only quiz type "3" reports RESULT_OK to its caller.
        if (TextUtils.equals("3", type)) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void error(int code) {
        try {
            // The dialog's button closes the exam; any exception from showing it is printed and
            // ignored.
            new VerifyDialog(this, "请于PC端试卷管理模块设置无误后重试", "返回上级", this::finish).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置第一页数据
     */
    public void setFirstPageData() {
        // Minutes become milliseconds, e.g. "30" gives 1,800,000 ms.
        exam_header_layout.startExam(true, Integer.parseInt(limitTime) * 60 * 1000);
        DebugUtil.toast("开始答题~");
        // The first page is filled here because the page listener is not invoked for the page
        // shown at start.
        fragmentList.get(0).setData(beanList.size(), beanList.get(0));
        examBottomDialog.setList(type, beanList);
    }
    /**
     * Serves the prebuilt fragments from fragmentList by position.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot fire the time-up dialog after the screen is gone.
        exam_header_layout.cancelTimer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back goes through the same abandon-confirmation dialog as the title back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            titleBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.under_examination_activity;
    }

    @Override
    protected void titleBackClick() {
        // Confirming closes the exam without submitting any answers.
        new CommonDialog(this, "是否放弃考试？", "放弃即取消本次考试！", "确认", "取消", () -> exitExam()).show();
    }

    private void exitExam() {
        finish();
    }
}
