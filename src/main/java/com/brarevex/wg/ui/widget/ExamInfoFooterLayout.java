/*
 * Answer-card footer for an exam: a ten-column grid with one numbered cell per question, coloured
 * by whether and how well that question was answered. setItemClick must run first, because it
 * stores the selection callback and creates the adapter that setList and notifyData refresh. Each
 * cell click passes its zero-based position to that callback. Each cell's colour comes from
 * comparing the chosen answer with the standard answer inside the adapter.
 */
package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.FindExamQuizRecord;
import com.brarevex.wg.ui.dialog.ExamBottomDialog;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

/**
 * 考试底部布局
 */

public class ExamInfoFooterLayout extends FrameLayout {
    private View fl_root;
    private RecyclerView recycler_view;
    private List<FindExamQuizRecord.ObjectBean> answerList;
    private ExamBottomDialog.SelectListener selectListener;
    private MyAdapter myAdapter;

    public ExamInfoFooterLayout(@NonNull Context context) {
        this(context, null);
    }

    public ExamInfoFooterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamInfoFooterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.exam_footer_layout, this);
        fl_root = findViewById(R.id.fl_root);
        recycler_view = findViewById(R.id.recycler_view);
        // Ten cells per row, so question 11 starts the second row.
        recycler_view.setLayoutManager(new GridLayoutManager(context, 10));
    }

    public void setItemClick(ExamBottomDialog.SelectListener selectListener) {
        this.selectListener = selectListener;
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
    }

    public void setList(List<FindExamQuizRecord.ObjectBean> list) {
        // The list is kept by reference, so later edits to its items appear after notifyData.
        answerList = list;
        myAdapter.notifyDataSetChanged();
    }

    public void notifyData() {
        myAdapter.notifyDataSetChanged();
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return answerList != null ? answerList.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            FindExamQuizRecord.ObjectBean ub = answerList.get(position);
            // Cells display one-based numbers while clicks report the zero-based position.
            vh.tv_answer.setText(String.valueOf(position + 1));
            vh.fl_root.setOnClickListener(v -> onItemClick(position, v));
            // chooseAnswer must not be null. A blank or whitespace-only answer counts as
            // unanswered and is painted cl_999999. Otherwise a result of 1 paints cl_1692DB, 2
            // paints orange and 3 paints red.
            if (!TextUtils.isEmpty(ub.chooseAnswer.trim())) {
                int result = isRightAnswer(ub);
                if (result == 1) {
                    vh.tv_answer.setBackgroundColor(getResources().getColor(R.color.cl_1692DB));
                } else if (result == 2) {
                    vh.tv_answer.setBackgroundColor(getResources().getColor(R.color.cl_orange));
                } else {
                    vh.tv_answer.setBackgroundColor(getResources().getColor(R.color.common_main_red));
                }
            } else {
                vh.tv_answer.setBackgroundColor(getResources().getColor(R.color.cl_999999));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_answer_item, parent, false));
        }

        /**
         * Returns 1 for a full match, 2 for a multi-choice answer that is a strict subset of the
         * standard answer, and 3 for anything wrong.
         */
        private int isRightAnswer(FindExamQuizRecord.ObjectBean ob) {
            String userAnswer = ob.chooseAnswer.trim();
            String realAnswer = ob.standardAnswer;
            // For multi-choice, every comma-separated choice must appear in the standard list, and
            // order is ignored. With standard "A,B,C", "B,A,C" gives 1, "A,B" gives 2 and "A,D"
            // gives 3.
            if (!TextUtils.isEmpty(ob.subjectType) && ob.subjectType.contains("多")) {
                // 多选题
                String[] result = userAnswer.split(",");
                String[] rawAnswer = (""+ob.standardAnswer).split(",");
                boolean notRight = false;
                for (int i = 0; i < result.length; i++) {
                    boolean right = false;
                    for (int j = 0; j < rawAnswer.length; j++) {
                        if (TextUtils.equals(result[i], rawAnswer[j])) {
                            right = true;
                            break;
                        }
                    }
                    if (!right) {
                        notRight = true;
                        break;
                    }
                }
                // One unmatched choice is enough for 3. If all choices match, equal counts mean
                // every standard option was picked.
                if (notRight) {
                    return 3;
                } else {
                    if (result.length == rawAnswer.length) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            }
            // Other types need an exact string match, and only the user's answer has been trimmed.
            if (userAnswer.equals(realAnswer)) {
                return 1;
            } else {
                return 3;
            }
        }

        private void onItemClick(int position, View v) {
            selectListener.select(position);
        }
    }

    /**
     * Holder whose annotated fields are filled from their ViewInject ids by ViewInjectUtil during
     * construction.
     */
    static class VH extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_answer)
        TextView tv_answer;

        @ViewInject(id = R.id.fl_root)
        View fl_root;

        VH(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
