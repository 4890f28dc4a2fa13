/*
 * Shows a graded quiz paper in a RecyclerView, one row per question. Each row holds the question
 * title numbered from its position with the per-question score appended, the option texts, the
 * correct answer, the user's answer, a right or wrong verdict and an analysis text. The user's
 * answers arrive as one semicolon-separated string that the constructor splits once.
 * onBindViewHolder then takes entry position for row position, so question order in list and
 * answer order in that string must match. The type code R, M or J on each bean picks how options
 * are laid out and which option icons get marked. Rows are inflated into PaperViewHolder, whose
 * view fields are tied to layout ids by @ViewInject.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.four.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.safe.SafePaperDetail;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class SafePaperAdapter extends RecyclerView.Adapter{

    /**
     * Questions in display order; a null list shows no rows, and a null entry is skipped at bind
     * time.
     */
    private List<SafePaperDetail.ObjectBean.ValuesBean> list;
    Activity activity;
    ItemClick itemClick;
    /**
     * Semicolon-separated answers, one per question in list order; the string is kept as given,
     * while split holds its parts.
     */
    String quizAnswers;
    /**
     * Score text placed inside the bracket appended to every title.
     */
    String eachScore;
    /**
     * The parts of quizAnswers; entry i is the answer compared with question i.
     */
    String[] split;
    public interface ItemClick{
        void toDetail(int position);
    }

    /**
     * quizAnswers is split right here, so a null value fails at construction; this constructor
     * does not set the itemClick field.
     */
    public SafePaperAdapter(List<SafePaperDetail.ObjectBean.ValuesBean> list, String quizAnswers, String eachScore, Activity activity) {
        this.list = list;
        this.activity = activity;
        this.quizAnswers = quizAnswers;
        this.eachScore = eachScore;
        // A negative limit keeps trailing empty entries, so "A;;" gives ["A","",""]. Every position
        // bound later must still have an entry, or split[position] throws.
        split = quizAnswers.split(";", -1);
    }

    /**
     * Converts sp to pixels by scaling with the display's scaledDensity and adding 0.5 before the
     * int cast, which rounds positive values to nearest; e.g. 15sp at scaledDensity 2.75 gives
     * 41.25 + 0.5 = 41.75, cast to 41.
     */
    private int sp2px(Context context,float spVal){
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but attachToRoot false, so the row's XML layout params are
        // honored and RecyclerView attaches the view itself.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.safe_paper_item, parent, false);
        return new PaperViewHolder(contentView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return list != null ? list.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns PaperViewHolder.
        final PaperViewHolder noticeViewHolder = (PaperViewHolder) holder;
        final SafePaperDetail.ObjectBean.ValuesBean bean = list.get(position);
        // A null entry returns before any view is written, so a recycled holder keeps what it
        // showed for its previous question.
        if (bean == null) {
            return;
        }
        // Builds the numbered title; e.g. position 0, title "Fire exits" and eachScore "2" give
        // "1、Fire exits", followed by "(2分/每题)".
        String string = (position + 1) + "、" + bean.getTitle();
        String string1 = "(" + eachScore + "分/每题)";
        SpannableString spannableString = new SpannableString(string + string1);
        // Only the score bracket is colored: the span runs from the end of the numbered title to
        // the end of the whole text, so in the example above it covers "(2分/每题)".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6280EB")),string.length(),spannableString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (bean.getQtype().equals("R")) {//R单选，M多选，J判断
            // C and D rows may have been hidden by an earlier J bind of this recycled holder, so
            // they are made visible first.
            noticeViewHolder.c_ll.setVisibility(View.VISIBLE);
            noticeViewHolder.d_ll.setVisibility(View.VISIBLE);
            noticeViewHolder.type_iv.setImageResource(R.drawable.safe_single_icon);
            noticeViewHolder.title_tv.setText(spannableString);
            // Each option row is shown only when StringUtils.isNotEmpty returns true for its text. This overrides
            // the VISIBLE set just above for C and D.
            if (StringUtils.isNotEmpty(bean.getOa())){
                noticeViewHolder.a_ll.setVisibility(View.VISIBLE);
            }else {
                noticeViewHolder.a_ll.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(bean.getOb())){
                noticeViewHolder.b_ll.setVisibility(View.VISIBLE);
            }else {
                noticeViewHolder.b_ll.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(bean.getOc())){
                noticeViewHolder.c_ll.setVisibility(View.VISIBLE);
            }else {
                noticeViewHolder.c_ll.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(bean.getOd())){
                noticeViewHolder.d_ll.setVisibility(View.VISIBLE);
            }else {
                noticeViewHolder.d_ll.setVisibility(View.GONE);
            }
            // Option icons are reset to their plain letter images on every bind, since a recycled
            // holder may still carry correct or wrong marks from another question; the marking
            // below then only touches the letters involved.
            noticeViewHolder.a_iv.setImageResource(R.drawable.safe_a_icon);
            noticeViewHolder.b_iv.setImageResource(R.drawable.safe_b_icon);
            noticeViewHolder.c_iv.setImageResource(R.drawable.safe_c_icon);
            noticeViewHolder.d_iv.setImageResource(R.drawable.safe_d_icon);
            noticeViewHolder.a_tv.setText(bean.getOa());
            noticeViewHolder.b_tv.setText(bean.getOb());
            noticeViewHolder.c_tv.setText(bean.getOc());
            noticeViewHolder.d_tv.setText(bean.getOd());
            // The user's answer for this question; an empty part, as from ";;" in quizAnswers,
            // matches none of A to D below, so no icon is marked.
            String choose = split[position];
            noticeViewHolder.correct_tv.setText(bean.getAnswer());
            noticeViewHolder.choose_tv.setText(choose);
            // Right or wrong is decided from the displayed texts of correct_tv and choose_tv,
            // compared as strings; blue marks right, red wrong.
            if (noticeViewHolder.correct_tv.getText().toString().equals(noticeViewHolder.choose_tv.getText().toString())){
                noticeViewHolder.result_tv.setText("正确");
                noticeViewHolder.result_tv.setTextColor(activity.getResources().getColor(R.color.common_main_blue));
            }else {
                noticeViewHolder.result_tv.setText("错误");
                noticeViewHolder.result_tv.setTextColor(activity.getResources().getColor(R.color.common_main_red));
            }
            // On a match only the chosen letter gets the correct icon.
            if (bean.getAnswer().equals(choose)) {//结果等于选择的答案，那么选择的正确
                noticeViewHolder.choose_tv.setText(split[position]);
                if (choose.equals("A")){
                    noticeViewHolder.a_iv.setImageResource(R.drawable.safe_correct_icon);
                }else if (choose.equals("B")){
                    noticeViewHolder.b_iv.setImageResource(R.drawable.safe_correct_icon);
                }else if (choose.equals("C")){
                    noticeViewHolder.c_iv.setImageResource(R.drawable.safe_correct_icon);
                }else if (choose.equals("D")){
                    noticeViewHolder.d_iv.setImageResource(R.drawable.safe_correct_icon);
                }
            } else {//否则就是选择错误
                // On a miss the chosen letter gets the wrong icon and the bean's answer letter
                // gets the correct icon; e.g. choice "A" with answer "C" marks a_iv wrong and c_iv
                // correct. A choice other than a single letter A to D marks nothing.
                noticeViewHolder.choose_tv.setText(choose);
                if (choose.equals("A")){
                    noticeViewHolder.a_iv.setImageResource(R.drawable.safe_wrong_icon);
                    //选择错误时，需要把正确答案标出来
                    if (bean.getAnswer().equals("B")){
                        noticeViewHolder.b_iv.setImageResource(R.drawable.safe_correct_icon);
                    }else if (bean.getAnswer().equals("C")){
                        noticeViewHolder.c_iv.setImageResource(R.drawable.safe_correct_icon);
                    }else if (bean.getAnswer().equals("D")){
                        noticeViewHolder.d_iv.setImageResource(R.drawable.safe_correct_icon);
                    }
                }else if (choose.equals("B")){
                    noticeViewHolder.b_iv.setImageResource(R.drawable.safe_wrong_icon);
                    if (bean.getAnswer().equals("A")){
                        noticeViewHolder.a_iv.setImageResource(R.drawable.safe_correct_icon);
                    }else if (bean.getAnswer().equals("C")){
                        noticeViewHolder.c_iv.setImageResource(R.drawable.safe_correct_icon);
                    }else if (bean.getAnswer().equals("D")){
                        noticeViewHolder.d_iv.setImageResource(R.drawable.safe_correct_icon);
                    }
                }else if (choose.equals("C")){
                    noticeViewHolder.c_iv.setImageResource(R.drawable.safe_wrong_icon);
                    if (bean.getAnswer().equals("A")){
                        noticeViewHolder.a_iv.setImageResource(R.drawable.safe_correct_icon);
                    }else if (bean.getAnswer().equals("B")){
                        noticeViewHolder.b_iv.setImageResource(R.drawable.safe_correct_icon);
                    }else if (bean.getAnswer().equals("D")){
                        noticeViewHolder.d_iv.setImageResource(R.drawable.safe_correct_icon);
                    }
                }else if (choose.equals("D")){
                    noticeViewHolder.d_iv.setImageResource(R.drawable.safe_wrong_icon);
                    if (bean.getAnswer().equals("A")){
                        noticeViewHolder.a_iv.setImageResource(R.drawable.safe_correct_icon);
                    }else if (bean.getAnswer().equals("B")){
                        noticeViewHolder.b_iv.setImageResource(R.drawable.safe_correct_icon);
                    }else if (bean.getAnswer().equals("C")){
                        noticeViewHolder.c_iv.setImageResource(R.drawable.safe_correct_icon);
                    }
                }
            }

        } else if (bean.getQtype().equals("M")) {
            // Multiple choice resets the icons and shows the options, both answers and the verdict;
            // no option icons are marked for this type.
            noticeViewHolder.c_ll.setVisibility(View.VISIBLE);
            noticeViewHolder.d_ll.setVisibility(View.VISIBLE);
            noticeViewHolder.type_iv.setImageResource(R.drawable.safe_multi_icon);
            noticeViewHolder.title_tv.setText(spannableString);
            noticeViewHolder.a_iv.setImageResource(R.drawable.safe_a_icon);
            noticeViewHolder.b_iv.setImageResource(R.drawable.safe_b_icon);
            noticeViewHolder.c_iv.setImageResource(R.drawable.safe_c_icon);
            noticeViewHolder.d_iv.setImageResource(R.drawable.safe_d_icon);
            noticeViewHolder.a_tv.setText(bean.getOa());
            noticeViewHolder.b_tv.setText(bean.getOb());
            noticeViewHolder.c_tv.setText(bean.getOc());
            noticeViewHolder.d_tv.setText(bean.getOd());
            noticeViewHolder.correct_tv.setText(bean.getAnswer());
            // Answers compare as whole strings, so a chosen "BA" against the answer "AB" counts as
            // wrong; letter order in both strings must agree for a correct verdict.
            noticeViewHolder.choose_tv.setText(split[position]);
            if (bean.getAnswer().equals(split[position])) {
                noticeViewHolder.result_tv.setText("正确");
                noticeViewHolder.result_tv.setTextColor(activity.getResources().getColor(R.color.common_main_blue));
            } else {
                noticeViewHolder.result_tv.setText("错误");
                noticeViewHolder.result_tv.setTextColor(activity.getResources().getColor(R.color.common_main_red));
            }

        } else if (bean.getQtype().equals("J")) {
            // True/false questions reuse rows A and B as the fixed labels 正确 and 错误 with correct
            // and wrong icons, and hide C and D.
            noticeViewHolder.c_ll.setVisibility(View.GONE);
            noticeViewHolder.d_ll.setVisibility(View.GONE);
            noticeViewHolder.type_iv.setImageResource(R.drawable.safe_judge_icon);
            noticeViewHolder.title_tv.setText(spannableString);
            noticeViewHolder.a_tv.setText("正确");
            noticeViewHolder.a_iv.setImageResource(R.drawable.safe_correct_icon);
            noticeViewHolder.b_tv.setText("错误");
            noticeViewHolder.b_iv.setImageResource(R.drawable.safe_wrong_icon);
            noticeViewHolder.correct_tv.setText(bean.getAnswer());
            // In this branch the answer texts are colored too: the correct answer blue, the user's
            // choice blue on a match and red otherwise.
            noticeViewHolder.correct_tv.setTextColor(activity.getResources().getColor(R.color.common_main_blue));
            if (bean.getAnswer().equals(split[position])) {
                noticeViewHolder.choose_tv.setText(split[position]);
                noticeViewHolder.result_tv.setText("正确");
                noticeViewHolder.choose_tv.setTextColor(activity.getResources().getColor(R.color.common_main_blue));
                noticeViewHolder.result_tv.setTextColor(activity.getResources().getColor(R.color.common_main_blue));
            } else {
                noticeViewHolder.result_tv.setText("错误");
                noticeViewHolder.choose_tv.setText(split[position]);
                noticeViewHolder.choose_tv.setTextColor(activity.getResources().getColor(R.color.common_main_red));
                noticeViewHolder.result_tv.setTextColor(activity.getResources().getColor(R.color.common_main_red));
            }
        }
        // The analysis text is written when StringUtils.isNotEmpty returns true for it, else cleared.
        if (StringUtils.isNotEmpty(bean.getAnsParse())){
            noticeViewHolder.answer_tv.setText(bean.getAnsParse());
        } else {
            noticeViewHolder.answer_tv.setText("");
        }
    }

    static class PaperViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;

        @ViewInject(id = R.id.title_tv)
        TextView title_tv;

        @ViewInject(id = R.id.a_tv)
        TextView a_tv;

        @ViewInject(id = R.id.b_tv)
        TextView b_tv;

        @ViewInject(id = R.id.c_tv)
        TextView c_tv;

        @ViewInject(id = R.id.d_tv)
        TextView d_tv;

        @ViewInject(id = R.id.choose_tv)
        TextView choose_tv;

        @ViewInject(id = R.id.answer_tv)
        TextView answer_tv;

        @ViewInject(id = R.id.result_tv)
        TextView result_tv;

        @ViewInject(id = R.id.correct_tv)
        TextView correct_tv;

        @ViewInject(id = R.id.type_iv)
        ImageView type_iv;

        @ViewInject(id = R.id.a_iv)
        ImageView a_iv;

        @ViewInject(id = R.id.b_iv)
        ImageView b_iv;

        @ViewInject(id = R.id.c_iv)
        ImageView c_iv;

        @ViewInject(id = R.id.d_iv)
        ImageView d_iv;

        /**
         * Rows for options C and D, hidden for J questions, or for R questions whose option text
         * is empty.
         */
        @ViewInject(id = R.id.c_ll)
        LinearLayout c_ll;

        @ViewInject(id = R.id.d_ll)
        LinearLayout d_ll;

        @ViewInject(id = R.id.a_ll)
        LinearLayout a_ll;

        @ViewInject(id = R.id.b_ll)
        LinearLayout b_ll;

        public PaperViewHolder(View contentView) {
            super(contentView);
            ViewInjectUtil.initNotInActivity(PaperViewHolder.this, contentView);

        }
    }

}
