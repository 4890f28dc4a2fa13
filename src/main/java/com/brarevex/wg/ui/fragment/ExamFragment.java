/*
 * Shows one exam question and writes the user's answer back into the shared ObjectBean. The
 * question is single-choice when subjectType contains "单", multiple-choice when it contains "多",
 * and a true/false judgement otherwise. setData binds the views and installs click handlers that
 * capture the item and the host activity's type. Each click goes through choose, chooseMulti or
 * select, which update selection state and call notifyList on UnderExaminationActivity, then
 * through showParse. In mode "2", answers lock once stored and a graded result with an explanation
 * appears. The index argument decides whether this question shows the commit button.
 */
package com.brarevex.wg.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.FindExamQuizRecord;
import com.brarevex.wg.ui.activity.UnderExaminationActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

/**
 * Every annotated view field is looked up by its ViewInject id, so the views must be bound before
 * setData runs or the view calls throw.
 */
public class ExamFragment extends BaseFragment {
    public static final String TAG = "ExamFragment";

    @ViewInject(id = R.id.ll_choose_layout)
    private LinearLayout ll_choose_layout;
    @ViewInject(id = R.id.fl_judgement_layout)
    private FrameLayout fl_judgement_layout;
    @ViewInject(id = R.id.tv_sub_title1)
    private TextView tv_sub_title1;
    @ViewInject(id = R.id.tv_content)
    private TextView tv_content;
    @ViewInject(id = R.id.tv_answer1)
    private TextView tv_answer1;
    @ViewInject(id = R.id.line1)
    private View line1;
    @ViewInject(id = R.id.tv_answer2)
    private TextView tv_answer2;
    @ViewInject(id = R.id.line2)
    private View line2;
    @ViewInject(id = R.id.tv_answer3)
    private TextView tv_answer3;
    @ViewInject(id = R.id.line3)
    private View line3;
    @ViewInject(id = R.id.tv_answer4)
    private TextView tv_answer4;
    @ViewInject(id = R.id.line4)
    private View line4;
    @ViewInject(id = R.id.iv_ok)
    private ImageView iv_ok;
    @ViewInject(id = R.id.iv_error)
    private ImageView iv_error;
    @ViewInject(id = R.id.ll_parse_layout)
    private LinearLayout ll_parse_layout;
    @ViewInject(id = R.id.tv_result)
    private TextView tv_result;
    @ViewInject(id = R.id.tv_parse_content)
    private TextView tv_parse_content;
    @ViewInject(id = R.id.tv_left_and_right_change)
    private TextView tv_left_and_right_change;
    @ViewInject(id = R.id.card_commit)
    private CardView card_commit;
    @ViewInject(id = R.id.card_sure)
    private CardView card_sure;

    /**
     * Zero-based position of this question among all questions, read from the "index" argument;
     * setData compares it with total - 1 to spot the last question.
     */
    private int index;

    @Override
    public void setLayoutId() {
        layoutId = R.layout.exam_fragment;
    }

    @Override
    public void init() {

        // Arguments come from getInstance; without them index keeps its default of 0, so the
        // fragment acts as the first question.
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("index");
        }

    }

    /**
     * Can be called again for the same fragment; each call re-sets text, selection, visibility and
     * listeners from item, so the views follow the bean. A null item returns with nothing changed.
     */
    public void setData(int total, FindExamQuizRecord.ObjectBean item) {
        if (item == null) return;
        // Any exception thrown while binding is printed, and the remaining binding steps are
        // skipped.
        try {
            String subjectType = item.subjectType;
            // Example: subjectType "单选题" with titleScore 2 gives "单选题（2分/每题）"; an empty type shows
            // "无" and drops the score.
            tv_sub_title1.setText(TextUtils.isEmpty(subjectType) ? "无" : (subjectType + "（" + item.titleScore + "分/每题）"));
            String content = item.title;
            tv_content.setText(TextUtils.isEmpty(content) ? "无" : content);

            // A type containing both characters sets both flags; showParse then checks the
            // single-choice case first.
            boolean isChoice = !TextUtils.isEmpty(subjectType) && subjectType.contains("单");
            boolean isMulti = !TextUtils.isEmpty(subjectType) && subjectType.contains("多");

            // The cast requires the host to be UnderExaminationActivity; type is read once here
            // and captured by every listener below.
            UnderExaminationActivity activity = (UnderExaminationActivity) getActivity();
            String model = activity.type;

            ll_choose_layout.setVisibility(isChoice || isMulti ? View.VISIBLE : View.GONE);
            // The confirm button appears only for a multiple-choice question in mode "2" with no
            // stored answer yet, and submitMultiChoice hides it again once an answer is saved.
            card_sure.setVisibility(isMulti && "2".equals(model) && TextUtils.isEmpty(item.chooseAnswerMulti1) ? View.VISIBLE : View.GONE);
            String answerA = item.optionA;
            if(!TextUtils.isEmpty(answerA)) {
                tv_answer1.setText("A、" + answerA);
                tv_answer1.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                // Option A: for multiple choice it toggles through chooseMulti; otherwise it
                // selects A alone and stores 0. In mode "2", an answer already stored blocks the
                // click with a toast.
                tv_answer1.setOnClickListener(v -> {
                    if (isMulti) {
                        if ("2".equals(model) && !TextUtils.isEmpty(item.chooseAnswerMulti1)) {
                            DebugUtil.toast("模拟考试不能修改答案！");
                            return;
                        }
                        chooseMulti(0, model, item);
                    } else {
                        if ("2".equals(model) && item.chooseAnswer1 != -1) {
                            DebugUtil.toast("模拟考试不能修改答案！");
                            return;
                        }
                        choose(0);
                        // chooseAnswer1 holds 0 to 3 for A to D and -1 for unanswered, the value
                        // checked at the locking test and in showParse.
                        item.chooseAnswer1 = 0;
                        showParse(model, item);
                    }
                });
            }
            String answerB = item.optionB;
            if(!TextUtils.isEmpty(answerB)) {
                tv_answer2.setText("B、" + answerB);
                tv_answer2.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                tv_answer2.setOnClickListener(v -> {
                    if (isMulti) {
                        if ("2".equals(model) && !TextUtils.isEmpty(item.chooseAnswerMulti1)) {
                            DebugUtil.toast("模拟考试不能修改答案！");
                            return;
                        }
                        chooseMulti(1, model, item);
                    } else {
                        if ("2".equals(model) && item.chooseAnswer1 != -1) {
                            DebugUtil.toast("模拟考试不能修改答案！");
                            return;
                        }
                        choose(1);
                        item.chooseAnswer1 = 1;
                        showParse(model, item);
                    }
                });
            }

            // Unlike A and B, options C and D are hidden together with their divider when their
            // text is empty, so a question with two options shows only two rows.
            String answerC = item.optionC;
            if(!TextUtils.isEmpty(answerC)) {
                tv_answer3.setText("C、" + answerC);
                tv_answer3.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                tv_answer3.setOnClickListener(v -> {
                    if (isMulti) {
                        if ("2".equals(model) && !TextUtils.isEmpty(item.chooseAnswerMulti1)) {
                            DebugUtil.toast("模拟考试不能修改答案！");
                            return;
                        }
                        chooseMulti(2, model, item);
                    } else {
                        if ("2".equals(model) && item.chooseAnswer1 != -1) {
                            DebugUtil.toast("模拟考试不能修改答案！");
                            return;
                        }
                        choose(2);
                        item.chooseAnswer1 = 2;
                        showParse(model, item);
                    }
                });
            } else {
                tv_answer3.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
            }

            String answerD = item.optionD;
            if(!TextUtils.isEmpty(answerD)) {
                tv_answer4.setText("D、" + answerD);
                tv_answer4.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                tv_answer4.setOnClickListener(v -> {
                    if (isMulti) {
                        if ("2".equals(model) && !TextUtils.isEmpty(item.chooseAnswerMulti1)) {
                            DebugUtil.toast("模拟考试不能修改答案！");
                            return;
                        }
                        chooseMulti(3, model, item);
                    } else {
                        if ("2".equals(model) && item.chooseAnswer1 != -1) {
                            DebugUtil.toast("模拟考试不能修改答案！");
                            return;
                        }
                        choose(3);
                        item.chooseAnswer1 = 3;
                        showParse(model, item);
                    }
                });
            } else {
                tv_answer4.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
            }

            // Restores multi-choice highlighting from the stored string. For example, "A,C"
            // selects the first and third options; an empty or null string clears all four.
            if (isMulti) {
                if(TextUtils.isEmpty(item.chooseAnswerMulti1) || !item.chooseAnswerMulti1.contains("A")) {
                    tv_answer1.setSelected(false);
                } else {
                    tv_answer1.setSelected(true);
                }

                if(TextUtils.isEmpty(item.chooseAnswerMulti1) || !item.chooseAnswerMulti1.contains("B")) {
                    tv_answer2.setSelected(false);
                } else {
                    tv_answer2.setSelected(true);
                }

                if(TextUtils.isEmpty(item.chooseAnswerMulti1) || !item.chooseAnswerMulti1.contains("C")) {
                    tv_answer3.setSelected(false);
                } else {
                    tv_answer3.setSelected(true);
                }

                if(TextUtils.isEmpty(item.chooseAnswerMulti1) || !item.chooseAnswerMulti1.contains("D")) {
                    tv_answer4.setSelected(false);
                } else {
                    tv_answer4.setSelected(true);
                }
            } else {
                // With chooseAnswer1 at -1 none of the four matches, so an unanswered
                // single-choice question shows no highlight.
                tv_answer1.setSelected(item.chooseAnswer1 == 0);
                tv_answer2.setSelected(item.chooseAnswer1 == 1);
                tv_answer3.setSelected(item.chooseAnswer1 == 2);
                tv_answer4.setSelected(item.chooseAnswer1 == 3);
            }

            // The judgement pair is installed for every question type, but it is visible only when
            // neither choice flag is set.
            fl_judgement_layout.setVisibility(!isChoice && !isMulti ? View.VISIBLE : View.GONE);
            iv_ok.setOnClickListener(v -> {
                // selectAnswer1 uses 0 for the tick, 1 for the cross and -1 for unanswered; in
                // mode "2" any stored value locks the pair.
                if ("2".equals(model) && item.selectAnswer1 != -1) {
                    DebugUtil.toast("模拟考试不能修改答案！");
                    return;
                }
                select(0);
                item.selectAnswer1 = 0;
                showParse(model, item);
            });
            iv_error.setOnClickListener(v -> {
                if ("2".equals(model) && item.selectAnswer1 != -1) {
                    DebugUtil.toast("模拟考试不能修改答案！");
                    return;
                }
                select(1);
                item.selectAnswer1 = 1;
                showParse(model, item);
            });

            int selectAnswer = item.selectAnswer1;
            iv_ok.setSelected(selectAnswer == 0);
            iv_error.setSelected(selectAnswer == 1);

            // Called during binding so that a question already answered in mode "2" shows its
            // result again when revisited.
            showParse(model, item);

            // Example: with total 10, index 9 is the last question, so the swipe hint is hidden
            // and the commit card shown; indexes 0 to 8 get the reverse. Visibility is only set
            // when it differs.
            if(index == total -1) {
                if(tv_left_and_right_change.getVisibility()!=View.GONE) {
                    tv_left_and_right_change.setVisibility(View.GONE);
                }
                if(card_commit.getVisibility()!=View.VISIBLE) {
                    card_commit.setVisibility(View.VISIBLE);
                }
            } else {
                if(tv_left_and_right_change.getVisibility()!=View.VISIBLE) {
                    tv_left_and_right_change.setVisibility(View.VISIBLE);
                }
                if(card_commit.getVisibility()!=View.GONE) {
                    card_commit.setVisibility(View.GONE);
                }
            }

            // Installed on every bind even when card_sure is hidden; the click hands the live item
            // and mode to submitMultiChoice.
            card_sure.setOnClickListener(v->{
                submitMultiChoice(item, model, v);
            });
            card_commit.setOnClickListener(v->{
                showCommitDialog(v);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Radio-style selection: 0 to 3 selects exactly one option, and any other value clears all
     * four. The host list is notified afterwards.
     */
    private void choose(int index) {
        tv_answer1.setSelected(index == 0);
        tv_answer2.setSelected(index == 1);
        tv_answer3.setSelected(index == 2);
        tv_answer4.setSelected(index == 3);
        notifyList();
    }

    /**
     * Flips the tapped option's selected state, so selection state lives in the views until it is
     * serialised. A pos outside 0 to 3 changes nothing but still notifies the list.
     */
    private void chooseMulti(int pos, String model, FindExamQuizRecord.ObjectBean item) {
        if(pos ==0) {
            tv_answer1.setSelected(!tv_answer1.isSelected());
        } else if(pos == 1) {
            tv_answer2.setSelected(!tv_answer2.isSelected());
        } else if(pos == 2) {
            tv_answer3.setSelected(!tv_answer3.isSelected());
        } else if(pos == 3) {
            tv_answer4.setSelected(!tv_answer4.isSelected());
        }
        // In mock exams the answer is only stored when confirmed via card_sure
        if (!"2".equals(model)) {
            // Example: A and D selected gives "A,D," and then "A,D" after the trailing comma is
            // removed; nothing selected stores the empty string, which counts as unanswered.
            StringBuffer buffer = new StringBuffer();
            if(tv_answer1.isSelected()) {
                buffer.append("A");
                buffer.append(",");
            }
            if(tv_answer2.isSelected()) {
                buffer.append("B");
                buffer.append(",");
            }
            if(tv_answer3.isSelected()) {
                buffer.append("C");
                buffer.append(",");
            }
            if(tv_answer4.isSelected()) {
                buffer.append("D");
                buffer.append(",");
            }
            if(buffer.length()>0) {
                buffer.delete(buffer.length() - 1, buffer.length());
            }
            item.chooseAnswerMulti1 = buffer.toString();
        }
        notifyList();

    }

    /**
     * The tick and the cross are mutually exclusive; index 0 selects the tick and 1 the cross.
     */
    private void select(int index) {
        iv_ok.setSelected(index == 0);
        iv_error.setSelected(index == 1);
        notifyList();
    }

    /**
     * The panel is shown only in mode "2" and only once any of the three answer fields is set; in
     * every other case it is hidden, so practice modes never reveal results.
     */
    private void showParse(String model, FindExamQuizRecord.ObjectBean item) {
        boolean isSingle = !TextUtils.isEmpty(item.subjectType) && item.subjectType.contains("单");
        int choiceParse = item.chooseAnswer1;

        boolean isMultiple = !TextUtils.isEmpty(item.subjectType) && item.subjectType.contains("多");

        String chooseMultiParse = item.chooseAnswerMulti1;

        int judgeParse = item.selectAnswer1;
        if ("2".equals(model) && (choiceParse != -1 || !TextUtils.isEmpty(chooseMultiParse) || judgeParse != -1)) {
            ll_parse_layout.setVisibility(View.VISIBLE);
            // Single choice compares the letter for the chosen index with standardAnswer; any
            // value other than 0, 1 or 2 takes the D branch. Example: choice 1 against "C" shows
            // the wrong-answer text and "C" in red.
            if(isSingle) {
                if(choiceParse == 0) {
                    if(!"A".equals(item.standardAnswer)) {
                        tv_result.setText("回答错误，正确答案 " + item.standardAnswer);
                        tv_result.setTextColor(getResources().getColor(R.color.common_main_red));
                    } else {
                        tv_result.setText("回答正确");
                        tv_result.setTextColor(getResources().getColor(R.color.cl_1692DB));
                    }
                } else if(choiceParse == 1) {
                    if(!"B".equals(item.standardAnswer)) {
                        tv_result.setText("回答错误，正确答案 " + item.standardAnswer);
                        tv_result.setTextColor(getResources().getColor(R.color.common_main_red));
                    } else {
                        tv_result.setText("回答正确");
                        tv_result.setTextColor(getResources().getColor(R.color.cl_1692DB));
                    }
                } else if(choiceParse == 2) {
                    if(!"C".equals(item.standardAnswer)) {
                        tv_result.setText("回答错误，正确答案 " + item.standardAnswer);
                        tv_result.setTextColor(getResources().getColor(R.color.common_main_red));
                    } else {
                        tv_result.setText("回答正确");
                        tv_result.setTextColor(getResources().getColor(R.color.cl_1692DB));
                    }
                } else {
                    if(!"D".equals(item.standardAnswer)) {
                        tv_result.setText("回答错误，正确答案 " + item.standardAnswer);
                        tv_result.setTextColor(getResources().getColor(R.color.common_main_red));
                    } else {
                        tv_result.setText("回答正确");
                        tv_result.setTextColor(getResources().getColor(R.color.cl_1692DB));
                    }
                }
            } else if(isMultiple) {
                // Splits both answers on commas; prefixing "" turns a null standardAnswer into the
                // string "null", so the split cannot fail on null.
                String[] parseItemArr = chooseMultiParse.split(",");
                String[] standardArr= (""+item.standardAnswer).split(",");

                // isWrong becomes true as soon as one chosen letter is missing from the standard
                // answer. Example: chosen "A,D" against "A,B" is wrong because D is not found.
                boolean isWrong = false;
                for(int j=0; j < parseItemArr.length; j++) {
                    boolean flag = false;
                    for(int i=0; i<standardArr.length; i++) {
                        if(TextUtils.equals(parseItemArr[j], standardArr[i])) {
                            flag = true;
                            break;
                        }
                    }
                    if(!flag) {
                        isWrong = true;
                        break;
                    }
                }
                if(isWrong) {
                    tv_result.setText("回答错误，正确答案 " + item.standardAnswer);
                    tv_result.setTextColor(getResources().getColor(R.color.common_main_red));
                } else {
                    // With no wrong letter, equal counts mean a full match, since the saved string
                    // never repeats a letter. Fewer letters means partial: "A,B" against "A,B,C"
                    // shows the orange partial message.
                    if(parseItemArr.length == standardArr.length) {
                        tv_result.setText("回答正确");
                        tv_result.setTextColor(getResources().getColor(R.color.cl_1692DB));
                    } else {
                        tv_result.setText("回答不全对，正确答案 " + item.standardAnswer);
                        tv_result.setTextColor(getResources().getColor(R.color.cl_orange));
                    }
                }


            } else {
                // The judgement is graded by exact text: 0 must match "正确" and 1 must match "错误".
                // With -1, tv_result keeps whatever text it already had.
                if (judgeParse == 0) {
                    if(!"正确".equals(item.standardAnswer)) {
                        tv_result.setText("回答错误，正确答案 " + item.standardAnswer);
                        tv_result.setTextColor(getResources().getColor(R.color.common_main_red));
                    } else {
                        tv_result.setText("回答正确");
                        tv_result.setTextColor(getResources().getColor(R.color.cl_1692DB));
                    }
                } else if (judgeParse == 1) {
                    if(!"错误".equals(item.standardAnswer)) {
                        tv_result.setText("回答错误，正确答案 " + item.standardAnswer);
                        tv_result.setTextColor(getResources().getColor(R.color.common_main_red));
                    } else {
                        tv_result.setText("回答正确");
                        tv_result.setTextColor(getResources().getColor(R.color.cl_1692DB));
                    }
                }
            }
            // The explanation is shown whether the answer is right or wrong; an empty explanation
            // falls back to "暂无答案解析".
            String content = item.answerExplain;
            if(!TextUtils.isEmpty(content)) {
                tv_parse_content.setText(content);
            } else {
                tv_parse_content.setText("暂无答案解析");
            }
        } else {
            ll_parse_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Factory that stores index in the arguments Bundle, which Android keeps when it recreates the
     * fragment, so init can read it back.
     */
    public static ExamFragment getInstance(int index) {
        ExamFragment examFragment = new ExamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        examFragment.setArguments(bundle);
        return examFragment;
    }

    /**
     * Serialises the selected options the same way chooseMulti does, but only on explicit confirm.
     * A stored answer is never replaced, and an empty selection stores nothing and shows a toast.
     */
    private void submitMultiChoice(FindExamQuizRecord.ObjectBean bean, String model, View v) {
        if (!TextUtils.isEmpty(bean.chooseAnswerMulti1)) {
            DebugUtil.toast("模拟考试不能修改答案！");
            return;
        }
        StringBuffer buffer = new StringBuffer();
        if(tv_answer1.isSelected()) {
            buffer.append("A");
            buffer.append(",");
        }
        if(tv_answer2.isSelected()) {
            buffer.append("B");
            buffer.append(",");
        }
        if(tv_answer3.isSelected()) {
            buffer.append("C");
            buffer.append(",");
        }
        if(tv_answer4.isSelected()) {
            buffer.append("D");
            buffer.append(",");
        }
        if(buffer.length()>0) {
            buffer.delete(buffer.length() - 1, buffer.length());
            // Only a non-empty selection is saved; showParse then grades it at once and the
            // confirm button hides for good.
            bean.chooseAnswerMulti1 = buffer.toString();
            showParse(model, bean);
            card_sure.setVisibility(View.GONE);
        } else {
            DebugUtil.toast("至少选择一项");
        }

    }
    /**
     * Lets the host activity refresh its question list after any selection change; the cast
     * requires UnderExaminationActivity as host.
     */
    private void notifyList() {
        ((UnderExaminationActivity) getActivity()).notifyList();
    }

    /**
     * Hands exam submission to the host activity, passing false.
     */
    private void submitExam() {
        ((UnderExaminationActivity) getActivity()).commitExam(false);
    }
    /**
     * Builds a new confirmation dialog on each tap of the commit card; its callback calls
     * submitExam to end the exam.
     */
    private void showCommitDialog(View v) {
        CommonDialog dialog = new CommonDialog(getActivity(), "是否提交答题卡？", "提交即结束答题！", "确认", "取消" , () -> {
            submitExam();
        });
        dialog.show();
    }
}
