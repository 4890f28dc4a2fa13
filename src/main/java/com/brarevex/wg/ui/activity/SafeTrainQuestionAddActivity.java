/*
 * Lets the user compose one quiz question and hands it back to the caller, appended to the list it
 * received. The views hold the selection state themselves: the type buttons tv1–tv3, the four
 * option buttons and the two true/false choices keep their selected flag, and subjectType mirrors
 * the chosen type. onClick updates these flags as the user taps. On commit it reads them to
 * validate the input, builds a TraiQuizBean, adds it to traiItemQuizList and returns the list with
 * result code 101.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.TraiQuizBean;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;

public class SafeTrainQuestionAddActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "SafeTrainQuestionAddActivity";

    @ViewInject(id = R.id.tv1, needClick = true)
    private TextView tv1;
    @ViewInject(id = R.id.tv2, needClick = true)
    private TextView tv2;
    @ViewInject(id = R.id.tv3, needClick = true)
    private TextView tv3;

    @ViewInject(id = R.id.et4)
    private EditText et4;
    @ViewInject(id = R.id.et5)
    private EditText et5;
    @ViewInject(id = R.id.et6)
    private EditText et6;

    @ViewInject(id = R.id.tv_option1, needClick = true)
    private TextView tv_option1;
    @ViewInject(id = R.id.et_option1)
    private EditText et_option1;
    @ViewInject(id = R.id.tv_option2, needClick = true)
    private TextView tv_option2;
    @ViewInject(id = R.id.et_option2)
    private EditText et_option2;
    @ViewInject(id = R.id.tv_option3, needClick = true)
    private TextView tv_option3;
    @ViewInject(id = R.id.et_option3)
    private EditText et_option3;
    @ViewInject(id = R.id.tv_option4, needClick = true)
    private TextView tv_option4;
    @ViewInject(id = R.id.et_option4)
    private EditText et_option4;

    @ViewInject(id = R.id.ll_judge1, needClick = true)
    private LinearLayout ll_judge1;
    @ViewInject(id = R.id.tv_judge1)
    private TextView tv_judge1;
    @ViewInject(id = R.id.ll_judge2, needClick = true)
    private LinearLayout ll_judge2;
    @ViewInject(id = R.id.tv_judge2)
    private TextView tv_judge2;

    @ViewInject(id = R.id.ll_choice)
    private LinearLayout ll_choice;
    @ViewInject(id = R.id.ll_judge)
    private LinearLayout ll_judge;

    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    /**
     * Current question type string, one of "单选", "多选" or "判断". It decides how option taps behave,
     * which fields the commit checks and how standardAnswer is built.
     */
    private String subjectType;
    /**
     * List passed in under the "traiItemQuizList" extra. The new question is appended to it, and
     * the whole list is returned as the result.
     */
    private ArrayList<TraiQuizBean> traiItemQuizList;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.safe_train_question_add_activity;
    }


    @Override
    public void init() {
        // A missing extra yields null, so an empty list is used instead, and the result then holds
        // only the new question.
        traiItemQuizList = getIntent().getParcelableArrayListExtra("traiItemQuizList");
        if (traiItemQuizList == null) {
            traiItemQuizList = new ArrayList<>();
        }
        // Starts as a single-choice question with tv1 marked, matching the first onClick case.
        // Option and judge visibility are left as the layout defines them.
        subjectType = "单选";
        tv1.setSelected(true);
        tv2.setSelected(false);
        tv3.setSelected(false);
    }

    @Override
    public void initView() {
        setTitleStr("新增教育培训试题");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching type clears all four option marks and restores their letters, so no answer
            // chosen under another type carries over. For example, marks on A and C made under
            // "多选" do not survive a switch to "单选".
            case R.id.tv1: { // 单选
                subjectType = "单选";
                tv1.setSelected(true);
                tv2.setSelected(false);
                tv3.setSelected(false);
                ll_choice.setVisibility(View.VISIBLE);
                ll_judge.setVisibility(View.GONE);

                tv_option1.setSelected(false);
                tv_option1.setText("A");
                tv_option2.setSelected(false);
                tv_option2.setText("B");
                tv_option3.setSelected(false);
                tv_option3.setText("C");
                tv_option4.setSelected(false);
                tv_option4.setText("D");
                break;
            }
            case R.id.tv2: { // 多选
                subjectType = "多选";
                tv1.setSelected(false);
                tv2.setSelected(true);
                tv3.setSelected(false);
                ll_choice.setVisibility(View.VISIBLE);
                ll_judge.setVisibility(View.GONE);

                tv_option1.setSelected(false);
                tv_option1.setText("A");
                tv_option2.setSelected(false);
                tv_option2.setText("B");
                tv_option3.setSelected(false);
                tv_option3.setText("C");
                tv_option4.setSelected(false);
                tv_option4.setText("D");
                break;
            }
            // Only the true/false marks are cleared here. The option marks stay as they were, but
            // they are not read while the type is "判断".
            case R.id.tv3: { // 判断
                subjectType = "判断";
                tv1.setSelected(false);
                tv2.setSelected(false);
                tv3.setSelected(true);
                ll_choice.setVisibility(View.GONE);
                ll_judge.setVisibility(View.VISIBLE);

                tv_judge1.setSelected(false);
                tv_judge2.setSelected(false);
                break;
            }
            // For "单选" the other three options are reset first, so at most one option is marked.
            // The clicked option then toggles: marking it clears its letter text, and unmarking it
            // puts the letter back. Tapping the already marked option under "单选" therefore leaves
            // no option marked.
            case R.id.tv_option1: { // 选项A
                if (TextUtils.equals(subjectType, "单选")) {
                    tv_option2.setSelected(false);
                    tv_option2.setText("B");
                    tv_option3.setSelected(false);
                    tv_option3.setText("C");
                    tv_option4.setSelected(false);
                    tv_option4.setText("D");
                }
                if (tv_option1.isSelected()) {
                    tv_option1.setSelected(false);
                    tv_option1.setText("A");
                } else {
                    tv_option1.setSelected(true);
                    tv_option1.setText("");
                }
                break;
            }
            case R.id.tv_option2: { // 选项B
                if (TextUtils.equals(subjectType, "单选")) {
                    tv_option1.setSelected(false);
                    tv_option1.setText("A");
                    tv_option3.setSelected(false);
                    tv_option3.setText("C");
                    tv_option4.setSelected(false);
                    tv_option4.setText("D");
                }
                if (tv_option2.isSelected()) {
                    tv_option2.setSelected(false);
                    tv_option2.setText("B");
                } else {
                    tv_option2.setSelected(true);
                    tv_option2.setText("");
                }
                break;
            }
            case R.id.tv_option3: { // 选项C
                if (TextUtils.equals(subjectType, "单选")) {
                    tv_option1.setSelected(false);
                    tv_option1.setText("A");
                    tv_option2.setSelected(false);
                    tv_option2.setText("B");
                    tv_option4.setSelected(false);
                    tv_option4.setText("D");
                }
                if (tv_option3.isSelected()) {
                    tv_option3.setSelected(false);
                    tv_option3.setText("C");
                } else {
                    tv_option3.setSelected(true);
                    tv_option3.setText("");
                }
                break;
            }
            case R.id.tv_option4: { // 选项D
                if (TextUtils.equals(subjectType, "单选")) {
                    tv_option1.setSelected(false);
                    tv_option1.setText("A");
                    tv_option2.setSelected(false);
                    tv_option2.setText("B");
                    tv_option3.setSelected(false);
                    tv_option3.setText("C");
                }
                if (tv_option4.isSelected()) {
                    tv_option4.setSelected(false);
                    tv_option4.setText("D");
                } else {
                    tv_option4.setSelected(true);
                    tv_option4.setText("");
                }
                break;
            }
            // The two true/false choices exclude each other. Tapping one always marks it and
            // unmarks the other, and unlike the options it never toggles off.
            case R.id.ll_judge1: { // T
                tv_judge1.setSelected(true);
                tv_judge2.setSelected(false);
                break;
            }
            case R.id.ll_judge2: { // F
                tv_judge1.setSelected(false);
                tv_judge2.setSelected(true);
                break;
            }
            // Checks run in order and stop at the first failure with a toast, so nothing is added
            // or returned until all of them pass. The answer explanation in et6 may be left empty.
            case R.id.card_commit: { // 提交
                try {
                    if (TextUtils.isEmpty(et4.getText())) {
                        DebugUtil.toast("请输入试题内容");
                        return;
                    }
                    if (TextUtils.isEmpty(et5.getText())) {
                        DebugUtil.toast("请输入试题分数");
                        return;
                    }
                    if (TextUtils.equals(subjectType, "判断")) { // 判断
                        // Passes when either true/false mark is set; only the else branch acts.
                        if (tv_judge1.isSelected() || tv_judge2.isSelected()) {

                        } else {
                            DebugUtil.toast("至少选择一个选项为正确答案");
                            return;
                        }
                    } else { // 单选 || 多选
                        // All four option texts are required for both choice types, even for
                        // options that are not correct answers.
                        if (TextUtils.isEmpty(et_option1.getText())) {
                            DebugUtil.toast("请输入A选项内容");
                            return;
                        }
                        if (TextUtils.isEmpty(et_option2.getText())) {
                            DebugUtil.toast("请输入B选项内容");
                            return;
                        }
                        if (TextUtils.isEmpty(et_option3.getText())) {
                            DebugUtil.toast("请输入C选项内容");
                            return;
                        }
                        if (TextUtils.isEmpty(et_option4.getText())) {
                            DebugUtil.toast("请输入D选项内容");
                            return;
                        }
                        // Counts the marked options. "多选" needs at least two and "单选" at least
                        // one; the "单选" tap handling already caps the count at one.
                        int count = 0;
                        if (tv_option1.isSelected()) {
                            count++;
                        }
                        if (tv_option2.isSelected()) {
                            count++;
                        }
                        if (tv_option3.isSelected()) {
                            count++;
                        }
                        if (tv_option4.isSelected()) {
                            count++;
                        }
                        if (TextUtils.equals(subjectType, "多选") && count < 2) {
                            DebugUtil.toast("至少选择两个选项为正确答案");
                            return;
                        }
                        if (TextUtils.equals(subjectType, "单选") && count < 1) {
                            DebugUtil.toast("至少选择一个选项为正确答案");
                            return;
                        }
                    }
                    TraiQuizBean bean = new TraiQuizBean();
                    bean.subjectType = subjectType;
                    bean.title = et4.getText().toString();
                    // A non-numeric score, or one outside int range, throws NumberFormatException
                    // here. The catch below then shows the format-error toast, and the list stays
                    // unchanged because the add comes later.
                    bean.score = Integer.parseInt(et5.getText().toString());
                    bean.answerExplain = et6.getText().toString();
                    // True/false questions store fixed texts for optionA and optionB and leave
                    // optionC and optionD unset. The answer is "A" when the first mark is set,
                    // otherwise "B".
                    if (TextUtils.equals(subjectType, "判断")) { // 判断
                        bean.optionA = "正确";
                        bean.optionB = "错误";
                        bean.standardAnswer = tv_judge1.isSelected() ? "A" : "B";
                    }else{
                        bean.optionA = et_option1.getText().toString();
                        bean.optionB = et_option2.getText().toString();
                        bean.optionC = et_option3.getText().toString();
                        bean.optionD = et_option4.getText().toString();
                        // The answer is the marked letters in A–D order: marks on B and D give
                        // "BD", and a single mark on C gives "C".
                        StringBuffer stringBuffer = new StringBuffer();
                        if (tv_option1.isSelected()) {
                            stringBuffer.append("A");
                        }
                        if (tv_option2.isSelected()) {
                            stringBuffer.append("B");
                        }
                        if (tv_option3.isSelected()) {
                            stringBuffer.append("C");
                        }
                        if (tv_option4.isSelected()) {
                            stringBuffer.append("D");
                        }
                        bean.standardAnswer = stringBuffer.toString();
                    }
                    // The bean is appended to the received list, which is returned whole under the
                    // same extra key with result code 101 before the screen closes.
                    traiItemQuizList.add(bean);
                    Intent intent = new Intent();
                    intent.putExtra("traiItemQuizList", traiItemQuizList);
                    setResult(101, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtil.toast("数据格式错误~");
                }
                break;
            }
        }
    }
}
