/*
 * Shows one question of a finished exam in review form: the question text, its options, the user's
 * choice, a verdict and the explanation. A host creates one instance per question with getInstance
 * and later calls setData with the question bean and the total question count. The question's
 * position, read from the arguments in init, decides whether the swipe hint or the last-question
 * "返回" button appears. The subject-type text picks the layout: "单" or "多" shows the option list,
 * and any other text shows the right/wrong judgement images.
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
import com.brarevex.wg.utils.inject.ViewInject;

public class ExamParseFragment extends BaseFragment {
    public static final String TAG = "ExamParseFragment";

    @ViewInject(id = R.id.card_commit)  private CardView card_commit;
    @ViewInject(id = R.id.tv_commit)  private TextView tv_commit;

    @ViewInject(id = R.id.tv_left_and_right_change)  private TextView tv_left_and_right_change;

    @ViewInject(id = R.id.tv_sub_title1)  private TextView tv_sub_title1;
    @ViewInject(id = R.id.tv_content)  private TextView tv_content;
    @ViewInject(id = R.id.ll_choose_layout)  private LinearLayout ll_choose_layout;
    @ViewInject(id = R.id.tv_answer1)  private TextView tv_answer1;
    @ViewInject(id = R.id.tv_answer2)  private TextView tv_answer2;
    @ViewInject(id = R.id.tv_answer3)  private TextView tv_answer3;
    @ViewInject(id = R.id.tv_answer4)  private TextView tv_answer4;
    @ViewInject(id = R.id.fl_judgement_layout) private FrameLayout fl_judgement_layout;
    @ViewInject(id = R.id.iv_ok) private ImageView iv_ok;
    @ViewInject(id = R.id.iv_error) private ImageView iv_error;

    @ViewInject(id = R.id.line1) private View line1;
    @ViewInject(id = R.id.line2) private View line2;
    @ViewInject(id = R.id.line3) private View line3;
    @ViewInject(id = R.id.line4) private View line4;

    @ViewInject(id = R.id.ll_parse_layout)  private LinearLayout ll_parse_layout;
    @ViewInject(id = R.id.tv_result)  private TextView tv_result;
    @ViewInject(id = R.id.tv_parse_content)  private TextView tv_parse_content;

    /**
     * Zero-based position of this question among all questions; it stays 0 when no arguments were
     * given.
     */
    private int index;

    public static ExamParseFragment getInstance(int index){
        ExamParseFragment fragment = new ExamParseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setData(int size, FindExamQuizRecord.ObjectBean objectBean) {
        if(objectBean == null) return;
        try {
            String typeString = objectBean.subjectType;
            tv_sub_title1.setText(!TextUtils.isEmpty(typeString) ? typeString+"（"+objectBean.titleScore+"分/每题）" : "无");
            String question = objectBean.title;
            tv_content.setText(!TextUtils.isEmpty(question) ? question : "无");
            // The question kind comes from the type text: "单" means single choice and "多" means
            // multiple choice; an empty text, or one with neither, is treated as a judgement
            // question.
            boolean isChoice = !TextUtils.isEmpty(typeString) && typeString.contains("单");
            boolean isMoreChoice = !TextUtils.isEmpty(typeString) && typeString.contains("多");
            ll_choose_layout.setVisibility(isChoice || isMoreChoice ? View.VISIBLE : View.GONE);
            String answer1 = objectBean.optionA;
            // Options A and B are only ever shown here and never hidden, whereas C and D are
            // hidden when empty, so a two-option question drops the last two rows.
            if(!TextUtils.isEmpty(answer1)){
                tv_answer1.setText("A、"+answer1);
                tv_answer1.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
            }
            String answer2 = objectBean.optionB;
            if(!TextUtils.isEmpty(answer2)){
                tv_answer2.setText("B、"+answer2);
                tv_answer2.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
            }
            String answer3 = objectBean.optionC;
            if(!TextUtils.isEmpty(answer3)){
                tv_answer3.setText("C、"+answer3);
                tv_answer3.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
            }else{
                tv_answer3.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
            }
            String answer4 = objectBean.optionD;
            if(!TextUtils.isEmpty(answer4)) {
                tv_answer4.setText("D、" + answer4);
                tv_answer4.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
            }else{
                tv_answer4.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
            }
            String myAnswer = objectBean.chooseAnswer.trim();
            if(isMoreChoice){
                // Multiple choice marks every option whose letter appears anywhere in the answer,
                // so "A,C" selects A and C.
                if(!TextUtils.isEmpty(myAnswer) && myAnswer.contains("A")) tv_answer1.setSelected(true);
                else tv_answer1.setSelected(false);
                if(!TextUtils.isEmpty(myAnswer) && myAnswer.contains("B")) tv_answer2.setSelected(true);
                else tv_answer2.setSelected(false);
                if(!TextUtils.isEmpty(myAnswer) && myAnswer.contains("C")) tv_answer3.setSelected(true);
                else tv_answer3.setSelected(false);
                if(!TextUtils.isEmpty(myAnswer) && myAnswer.contains("D")) tv_answer4.setSelected(true);
                else tv_answer4.setSelected(false);
            }else{
                // Single choice marks an option only on an exact match such as "B".
                tv_answer1.setSelected("A".equals(myAnswer));
                tv_answer2.setSelected("B".equals(myAnswer));
                tv_answer3.setSelected("C".equals(myAnswer));
                tv_answer4.setSelected("D".equals(myAnswer));
            }
            fl_judgement_layout.setVisibility(isChoice || isMoreChoice ? View.GONE : View.VISIBLE);
            // Judgement answers are compared with the literal words "正确" and "错误"; for choice
            // questions both images stay unselected, and their layout is hidden anyway.
            iv_ok.setSelected("正确".equals(myAnswer));
            iv_error.setSelected("错误".equals(myAnswer));

            showParse(objectBean);

            // On the last question the hint gives way to the return button; with 10 questions that
            // happens at index 9.
            if(index == size-1){
                if(tv_left_and_right_change.getVisibility() != View.GONE){
                    tv_left_and_right_change.setVisibility(View.GONE);
                }
                // The label is set only at the moment the card switches to visible.
                if(card_commit.getVisibility() != View.VISIBLE) {
                    card_commit.setVisibility(View.VISIBLE);
                    tv_commit.setText("返回");
                }
            }else{
                if(tv_left_and_right_change.getVisibility() != View.VISIBLE){
                    tv_left_and_right_change.setVisibility(View.VISIBLE);
                }
                if(card_commit.getVisibility() != View.GONE) {
                    card_commit.setVisibility(View.GONE);
                }
            }
            // The listener is reattached on every call; tapping it finishes the host activity.
            card_commit.setOnClickListener(v -> closeHostActivity(v));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void closeHostActivity(View view) {
        getActivity().finish();
    }

    /**
     * Grades the trimmed chosen answer against standardAnswer, then writes a verdict text with its
     * own color resource and the explanation.
     */
    private void showParse(FindExamQuizRecord.ObjectBean objectBean) {
        ll_parse_layout.setVisibility(View.VISIBLE);
        String myAnswer = objectBean.chooseAnswer.trim();
        String rightAnswer = objectBean.standardAnswer;
        if(!TextUtils.isEmpty(myAnswer)){
            boolean isMoreChoice = !TextUtils.isEmpty(objectBean.subjectType) && objectBean.subjectType.contains("多");
            if(isMoreChoice){
                // Multiple-choice answers are comma-separated lists; isContain turns true as soon
                // as one chosen letter is missing from the correct list.
                String[] myAnswerArr = myAnswer.split(",");
                String[] rightAnswerArr = rightAnswer.split(",");
                boolean isContain = false;
                for(int i=0;i<myAnswerArr.length;i++){
                    boolean tmp = false;
                    for(int j=0;j<rightAnswerArr.length;j++){
                        if(TextUtils.equals(myAnswerArr[i], rightAnswerArr[j])){
                            tmp = true;
                            break;
                        }
                    }
                    if(!tmp){
                        isContain = true;
                        break;
                    }
                }
                // Trace with correct answer "A,B,C": "A,D" is wrong because D is absent, and "A,C"
                // has no wrong letter but only 2 of 3, so it counts as partial. "C,A,B" counts as
                // correct, since order is ignored.
                if(isContain){
                    tv_result.setText("回答错误，正确答案 "+rightAnswer);
                    tv_result.setTextColor(getResources().getColor(R.color.common_main_red));
                }else if(myAnswerArr.length == rightAnswerArr.length){
                    tv_result.setText("回答正确");
                    tv_result.setTextColor(getResources().getColor(R.color.cl_1692DB));
                }else{
                    tv_result.setText("回答不全对，正确答案 "+rightAnswer);
                    tv_result.setTextColor(getResources().getColor(R.color.cl_orange));
                }
            }else{
                // Single-choice and judgement answers need an exact string match, and only the
                // chosen answer has been trimmed.
                if(myAnswer.equals(rightAnswer)) {
                    tv_result.setText("回答正确");
                    tv_result.setTextColor(getResources().getColor(R.color.cl_1692DB));
                }else{
                    tv_result.setText("回答错误，正确答案 "+rightAnswer);
                    tv_result.setTextColor(getResources().getColor(R.color.common_main_red));
                }
            }
        }else{
            tv_result.setText("没有回答，正确答案 "+objectBean.standardAnswer);
            tv_result.setTextColor(getResources().getColor(R.color.common_main_red));
        }
        String answerExplain = objectBean.answerExplain;

        // Falls back to a fixed "no explanation" text when the bean has none.
        if(!TextUtils.isEmpty(answerExplain)){
            tv_parse_content.setText(answerExplain);
        } else {
            tv_parse_content.setText("暂无答案解析");
        }
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        // Without arguments, index keeps its default of 0.
        if(bundle != null) {
            index = bundle.getInt("index");
        }
    }

    @Override
    public void setLayoutId() {
        this.layoutId = R.layout.exam_fragment;
    }
}
