/*
 * Shows one question of a safety exam paper and records the user's choice in the question bean.
 * getInstance packs the bean and two flags into the fragment arguments, and init reads them back
 * and builds the title. With isOnline set, init lays out a read-only review with right/wrong marks
 * and the explanation panel; otherwise it restores the saved selection and enables the options.
 * onClick keeps the option views and bean.myAnswer in step, storing letters in A–D order. It calls
 * next() on the host after a single-answer pick and commit() from the commit card, so the host
 * must be a SafeExaminationActivity.
 */
package com.brarevex.wg.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.TraiQuizBean;
import com.brarevex.wg.ui.activity.SafeExaminationActivity;
import com.brarevex.wg.ui.widget.CenterAlignImageSpan;
import com.brarevex.wg.utils.inject.ViewInject;

/**
 * 安全试卷试题对应的页面
 */
public class SafeExamFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "SafeExamFragment";

    /**
     * The four option rows and the commit card are the views flagged needClick, and they are
     * exactly the ids onClick switches on.
     */
    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;
    @ViewInject(id = R.id.ll_option1, needClick = true)
    private LinearLayout ll_option1;
    @ViewInject(id = R.id.tv_option1)
    private TextView tv_option1;
    @ViewInject(id = R.id.tv_option1_desc)
    private TextView tv_option1_desc;
    @ViewInject(id = R.id.ll_option2, needClick = true)
    private LinearLayout ll_option2;
    @ViewInject(id = R.id.tv_option2)
    private TextView tv_option2;
    @ViewInject(id = R.id.tv_option2_desc)
    private TextView tv_option2_desc;
    @ViewInject(id = R.id.ll_option3, needClick = true)
    private LinearLayout ll_option3;
    @ViewInject(id = R.id.tv_option3)
    private TextView tv_option3;
    @ViewInject(id = R.id.tv_option3_desc)
    private TextView tv_option3_desc;
    @ViewInject(id = R.id.ll_option4, needClick = true)
    private LinearLayout ll_option4;
    @ViewInject(id = R.id.tv_option4)
    private TextView tv_option4;
    @ViewInject(id = R.id.tv_option4_desc)
    private TextView tv_option4_desc;
    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;
    @ViewInject(id = R.id.ll_parse_layout)
    private LinearLayout ll_parse_layout;
    @ViewInject(id = R.id.tv_stand)
    private TextView tv_stand;
    @ViewInject(id = R.id.tv_myanwer)
    private TextView tv_myanwer;
    @ViewInject(id = R.id.tv_myanwer_label)
    private TextView tv_myanwer_label;
    @ViewInject(id = R.id.tv_parse_content)
    private TextView tv_parse_content;
    /**
     * The question read from the arguments in init. onClick rewrites its myAnswer in place as a
     * string of option letters such as "AC". Option clicks can only happen when it is non-null,
     * because init hides every option row when it is null.
     */
    private TraiQuizBean bean;
    /**
     * When true the question is review only: options are disabled, marks and the explanation are
     * shown, and the commit card is hidden.
     */
    private boolean isOnline;
    /**
     * Only affects the commit card, which is shown when this is the last question and isOnline is
     * false.
     */
    private boolean isLast;

    /**
     * Stores the values under the same keys init reads back. Going through setArguments lets them
     * survive the framework recreating the fragment.
     */
    public static SafeExamFragment getInstance(TraiQuizBean bean, boolean isOnline, boolean isLast) {
        SafeExamFragment fragment = new SafeExamFragment();
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        args.putBoolean("isOnline", isOnline);
        args.putBoolean("isLast", isLast);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.safe_exam_fragment;
    }

    @Override
    public void init() {
        // Missing arguments leave bean null and both flags false, which leads into the
        // empty-question branch below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = bundle.getParcelable("bean");
            isOnline = bundle.getBoolean("isOnline", false);
            isLast = bundle.getBoolean("isLast", false);
        }
        if (bean != null) {
            String subjectType = bean.subjectType;
            // The two leading spaces keep the title text apart from the type icon that replaces
            // subjectType.
            String titleStr = "  " + bean.title;
            String scoreStr = "（" + bean.score + "分）";
            SpannableString spannableString = new SpannableString(subjectType + titleStr + scoreStr);
            // Any type other than 判断 or 多选 keeps the subject_type1 icon.
            int drawableId = R.drawable.subject_type1;
            if (TextUtils.equals("判断", subjectType)) {
                drawableId = R.drawable.subject_type3;
            } else if (TextUtils.equals("多选", subjectType)) {
                drawableId = R.drawable.subject_type2;
            }
            Drawable drawable = getResources().getDrawable(drawableId);
            // An ImageSpan draws the drawable within its bounds, and a fresh drawable's bounds are
            // empty, so they are set to its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenterAlignImageSpan centerSpan = new CenterAlignImageSpan(drawable);
            // The icon covers exactly the subjectType characters, so the type text is drawn as the
            // picture instead. For example, subjectType 判断 and title 火灾 with score 5 give "判断
            // 火灾（5分）", with the icon over positions 0–2.
            spannableString.setSpan(centerSpan, 0, subjectType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour starts after the type and padded title, so only the score is blue. In the
            // same example it runs from 2+4=6 to the end, covering "（5分）".
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_blue)), subjectType.length() + titleStr.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(spannableString);
            tv_option1_desc.setText(bean.optionA);
            tv_option2_desc.setText(bean.optionB);
            tv_option3_desc.setText(bean.optionC);
            tv_option4_desc.setText(bean.optionD);
            // 判断 questions only use options A and B, so the other two rows are removed from the
            // layout.
            if (TextUtils.equals("判断", subjectType)) {
                ll_option3.setVisibility(View.GONE);
                ll_option4.setVisibility(View.GONE);
            }
        } else {
            tv_title.setVisibility(View.GONE);
            ll_option1.setVisibility(View.GONE);
            ll_option2.setVisibility(View.GONE);
            ll_option3.setVisibility(View.GONE);
            ll_option4.setVisibility(View.GONE);
        }
        // The commit card is visible only for the last question and only when isOnline is false;
        // in every other combination it is gone.
        card_commit.setVisibility(isOnline || !isLast ? View.GONE : View.VISIBLE);
        if (bean == null) {
            // 没有试题时，选项已隐藏
            return;
        }
        if (isOnline) {
            // 线上考试
            ll_option1.setEnabled(false);
            ll_option2.setEnabled(false);
            ll_option3.setEnabled(false);
            ll_option4.setEnabled(false);
            // Each letter the user picked is checked on its own for presence in standardAnswer.
            // With standard "ABD" and answer "AC", A gets check_right and #22FF0A text, while C
            // gets check_wrong and red text. Letters not picked keep their default badge and
            // colour.
            if (!TextUtils.isEmpty(bean.myAnswer)) {
                if (bean.myAnswer.indexOf("A") != -1) {
                    // The letter is cleared so that only the check drawable shows in the badge.
                    tv_option1.setText("");
                    if (bean.standardAnswer.indexOf("A") != -1) {
                        tv_option1.setBackgroundResource(R.drawable.check_right);
                        tv_option1_desc.setTextColor(Color.parseColor("#22FF0A"));
                    } else {
                        tv_option1.setBackgroundResource(R.drawable.check_wrong);
                        tv_option1_desc.setTextColor(getResources().getColor(R.color.common_main_red));
                    }
                }
                if (bean.myAnswer.indexOf("B") != -1) {
                    tv_option2.setText("");
                    if (bean.standardAnswer.indexOf("B") != -1) {
                        tv_option2.setBackgroundResource(R.drawable.check_right);
                        tv_option2_desc.setTextColor(Color.parseColor("#22FF0A"));
                    } else {
                        tv_option2.setBackgroundResource(R.drawable.check_wrong);
                        tv_option2_desc.setTextColor(getResources().getColor(R.color.common_main_red));
                    }
                }
                if (bean.myAnswer.indexOf("C") != -1) {
                    tv_option3.setText("");
                    if (bean.standardAnswer.indexOf("C") != -1) {
                        tv_option3.setBackgroundResource(R.drawable.check_right);
                        tv_option3_desc.setTextColor(Color.parseColor("#22FF0A"));
                    } else {
                        tv_option3.setBackgroundResource(R.drawable.check_wrong);
                        tv_option3_desc.setTextColor(getResources().getColor(R.color.common_main_red));
                    }
                }
                if (bean.myAnswer.indexOf("D") != -1) {
                    tv_option4.setText("");
                    if (bean.standardAnswer.indexOf("D") != -1) {
                        tv_option4.setBackgroundResource(R.drawable.check_right);
                        tv_option4_desc.setTextColor(Color.parseColor("#22FF0A"));
                    } else {
                        tv_option4.setBackgroundResource(R.drawable.check_wrong);
                        tv_option4_desc.setTextColor(getResources().getColor(R.color.common_main_red));
                    }
                }
            }

            // The explanation panel shows the standard answer and the explanation text, and shows
            // the user's answer only when one exists.
            ll_parse_layout.setVisibility(View.VISIBLE);
            tv_stand.setText(bean.standardAnswer);
            tv_myanwer.setText(bean.myAnswer);
            if (!TextUtils.isEmpty(bean.myAnswer)) {
                tv_myanwer_label.setVisibility(View.VISIBLE);
                tv_myanwer.setVisibility(View.VISIBLE);
                // Unlike the per-option marks, this is an exact string match. "AC" against "AC" is
                // shown in #22FF0A, but a partly right "A" against "AC" is red. The letters are in
                // A–D order as onClick builds them, so the match needs standardAnswer in the same
                // order.
                if (TextUtils.equals(bean.myAnswer, bean.standardAnswer)) {
                    tv_myanwer.setTextColor(Color.parseColor("#22FF0A"));
                } else {
                    tv_myanwer.setTextColor(getResources().getColor(R.color.common_main_red));
                }
            } else {
                tv_myanwer_label.setVisibility(View.GONE);
                tv_myanwer.setVisibility(View.GONE);
            }
            tv_parse_content.setText(bean.answerExplain);
        } else {
            // Answering mode: the saved selection is restored from myAnswer, so a question shows
            // what was picked when it is revisited. Selected state plus an empty badge text is the
            // same way onClick marks a chosen option.
            ll_option1.setEnabled(true);
            ll_option2.setEnabled(true);
            ll_option3.setEnabled(true);
            ll_option4.setEnabled(true);
            if (!TextUtils.isEmpty(bean.myAnswer)) {
                if (bean.myAnswer.indexOf("A") != -1) {
                    tv_option1.setSelected(true);
                    tv_option1.setText("");
                    tv_option1_desc.setSelected(true);
                }
                if (bean.myAnswer.indexOf("B") != -1) {
                    tv_option2.setSelected(true);
                    tv_option2.setText("");
                    tv_option2_desc.setSelected(true);
                }
                if (bean.myAnswer.indexOf("C") != -1) {
                    tv_option3.setSelected(true);
                    tv_option3.setText("");
                    tv_option3_desc.setSelected(true);
                }
                if (bean.myAnswer.indexOf("D") != -1) {
                    tv_option4.setSelected(true);
                    tv_option4.setText("");
                    tv_option4_desc.setSelected(true);
                }
            }

            // The explanation stays hidden while answering.
            ll_parse_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Non-multi questions select exactly one option and then call next(). 多选 toggles the
        // clicked option. Non-multi questions clear myAnswer first, 多选 removes the clicked letter
        // first; the letter goes back at its alphabetical place only if the option ends up selected.
        switch (v.getId()) {
            // Option C sits in the middle of the letter order, so it is the case that must insert
            // rather than prepend or append.
            case R.id.ll_option3:
                if (!TextUtils.equals("多选", bean.subjectType)) {
                    tv_option1.setSelected(false);
                    tv_option1.setText("A");
                    tv_option2.setSelected(false);
                    tv_option2.setText("B");
                    tv_option3.setSelected(true);
                    tv_option3.setText("");
                    tv_option4.setSelected(false);
                    tv_option4.setText("D");
                    tv_option1_desc.setSelected(false);
                    tv_option2_desc.setSelected(false);
                    tv_option3_desc.setSelected(true);
                    tv_option4_desc.setSelected(false);
                } else {
                    // A multi-choice click flips only this option. Its badge shows the letter
                    // again when unselected and is emptied when selected.
                    if (tv_option3.isSelected()) {
                        tv_option3.setSelected(false);
                        tv_option3.setText("C");
                        tv_option3_desc.setSelected(false);
                    } else {
                        tv_option3.setSelected(true);
                        tv_option3.setText("");
                        tv_option3_desc.setSelected(true);
                    }
                }
                // For single-answer questions this empties myAnswer, so the append below always
                // leaves just "C". A multi-choice deselect ends here with the letter removed, for
                // example "AC" becomes "A".
                if (!TextUtils.isEmpty(bean.myAnswer)) {
                    bean.myAnswer = TextUtils.equals("多选", bean.subjectType) ? bean.myAnswer.replaceAll("C", "") : "";
                }
                if (tv_option3.isSelected()) {
                    if (!TextUtils.isEmpty(bean.myAnswer)) {
                        // C must come before D. "ABD" gives substring(0,2)+"CD" = "ABCD", and
                        // without a D the C is appended, so "AB" becomes "ABC".
                        if (bean.myAnswer.indexOf("D") != -1) {
                            bean.myAnswer = bean.myAnswer.substring(0, bean.myAnswer.indexOf("D")) + "CD";
                        } else {
                            bean.myAnswer = bean.myAnswer + "C";
                        }
                    } else {
                        bean.myAnswer = "C";
                    }
                    // Single-answer questions advance right after a pick, and clicking the already
                    // chosen option selects it again and still calls next(). Multi-choice answers
                    // wait for the user.
                    if (!TextUtils.equals("多选", bean.subjectType)) {
                        ((SafeExaminationActivity) getActivity()).next();
                    }
                }
                break;
            case R.id.ll_option1:
                // The single-answer branch resets every other badge to its letter, so exactly one
                // option stays selected.
                if (!TextUtils.equals("多选", bean.subjectType)) {
                    tv_option1.setSelected(true);
                    tv_option1.setText("");
                    tv_option2.setSelected(false);
                    tv_option2.setText("B");
                    tv_option3.setSelected(false);
                    tv_option3.setText("C");
                    tv_option4.setSelected(false);
                    tv_option4.setText("D");
                    tv_option1_desc.setSelected(true);
                    tv_option2_desc.setSelected(false);
                    tv_option3_desc.setSelected(false);
                    tv_option4_desc.setSelected(false);
                } else {
                    if (tv_option1.isSelected()) {
                        tv_option1.setSelected(false);
                        tv_option1.setText("A");
                        tv_option1_desc.setSelected(false);
                    } else {
                        tv_option1.setSelected(true);
                        tv_option1.setText("");
                        tv_option1_desc.setSelected(true);
                    }
                }
                if (!TextUtils.isEmpty(bean.myAnswer)) {
                    bean.myAnswer = TextUtils.equals("多选", bean.subjectType) ? bean.myAnswer.replaceAll("A", "") : "";
                }
                if (tv_option1.isSelected()) {
                    if (!TextUtils.isEmpty(bean.myAnswer)) {
                        // A is always first in the order, so it is prepended: "CD" becomes "ACD".
                        bean.myAnswer = "A" + bean.myAnswer;
                    } else {
                        bean.myAnswer = "A";
                    }
                    if (!TextUtils.equals("多选", bean.subjectType)) {
                        ((SafeExaminationActivity) getActivity()).next();
                    }
                }
                break;
            case R.id.ll_option2:
                // Same single-answer reset as the other options, leaving only B selected.
                if (!TextUtils.equals("多选", bean.subjectType)) {
                    tv_option1.setSelected(false);
                    tv_option1.setText("A");
                    tv_option2.setSelected(true);
                    tv_option2.setText("");
                    tv_option3.setSelected(false);
                    tv_option3.setText("C");
                    tv_option4.setSelected(false);
                    tv_option4.setText("D");
                    tv_option1_desc.setSelected(false);
                    tv_option2_desc.setSelected(true);
                    tv_option3_desc.setSelected(false);
                    tv_option4_desc.setSelected(false);
                } else {
                    if (tv_option2.isSelected()) {
                        tv_option2.setSelected(false);
                        tv_option2.setText("B");
                        tv_option2_desc.setSelected(false);
                    } else {
                        tv_option2.setSelected(true);
                        tv_option2.setText("");
                        tv_option2_desc.setSelected(true);
                    }
                }
                if (!TextUtils.isEmpty(bean.myAnswer)) {
                    bean.myAnswer = TextUtils.equals("多选", bean.subjectType) ? bean.myAnswer.replaceAll("B", "") : "";
                }
                if (tv_option2.isSelected()) {
                    if (!TextUtils.isEmpty(bean.myAnswer)) {
                        // B goes right after A. "ACD" gives "AB" + "CD" = "ABCD", and without an A
                        // the B is prepended, so "CD" becomes "BCD".
                        if (bean.myAnswer.indexOf("A") != -1) {
                            bean.myAnswer = "AB" + bean.myAnswer.substring(bean.myAnswer.indexOf("A") + 1);
                        } else {
                            bean.myAnswer = "B" + bean.myAnswer;
                        }
                    } else {
                        bean.myAnswer = "B";
                    }
                    if (!TextUtils.equals("多选", bean.subjectType)) {
                        ((SafeExaminationActivity) getActivity()).next();
                    }
                }
                break;
            case R.id.ll_option4:
                if (!TextUtils.equals("多选", bean.subjectType)) {
                    tv_option1.setSelected(false);
                    tv_option1.setText("A");
                    tv_option2.setSelected(false);
                    tv_option2.setText("B");
                    tv_option3.setSelected(false);
                    tv_option3.setText("C");
                    tv_option4.setSelected(true);
                    tv_option4.setText("");
                    tv_option1_desc.setSelected(false);
                    tv_option2_desc.setSelected(false);
                    tv_option3_desc.setSelected(false);
                    tv_option4_desc.setSelected(true);
                } else {
                    if (tv_option4.isSelected()) {
                        tv_option4.setSelected(false);
                        tv_option4.setText("D");
                        tv_option4_desc.setSelected(false);
                    } else {
                        tv_option4.setSelected(true);
                        tv_option4.setText("");
                        tv_option4_desc.setSelected(true);
                    }
                }
                // Multi-choice removes D before deciding whether to put it back, so toggling never
                // duplicates the letter.
                if (!TextUtils.isEmpty(bean.myAnswer)) {
                    bean.myAnswer = TextUtils.equals("多选", bean.subjectType) ? bean.myAnswer.replaceAll("D", "") : "";
                }
                if (tv_option4.isSelected()) {
                    if (!TextUtils.isEmpty(bean.myAnswer)) {
                        // D is always last in the order, so it is appended: "AB" becomes "ABD".
                        bean.myAnswer = bean.myAnswer + "D";
                    } else {
                        bean.myAnswer = "D";
                    }
                    if (!TextUtils.equals("多选", bean.subjectType)) {
                        ((SafeExaminationActivity) getActivity()).next();
                    }
                }
                break;
            // The commit card hands submission of the whole paper to the host activity; the bean
            // is not touched here.
            case R.id.card_commit:
                ((SafeExaminationActivity) getActivity()).commit();
                break;
            default:
                break;
        }
    }
}
