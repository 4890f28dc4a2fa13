/*
 * Shows a grid of numbered exam-question cells, ten per row, and colours each cell by its answer
 * state. setItemClick must be called before setList or notifyData, because it creates the adapter
 * that both of them refresh. With type "2", each answered cell is graded by isRightAnswer as
 * right, partly right on a multiple-choice question, or wrong. With any other type, cells only
 * show answered or unanswered. Tapping a cell passes its zero-based position to the
 * ExamBottomDialog.SelectListener.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.FindExamQuizRecord;
import com.brarevex.wg.ui.dialog.ExamBottomDialog;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

public class ExamFooterLayout extends FrameLayout {

    private View fl_root;

    private RecyclerView recycler_view;
    private List<FindExamQuizRecord.ObjectBean> answerList;

    private MyAdapter myAdapter;

    private ExamBottomDialog.SelectListener selectListener;

    private String type;

    public ExamFooterLayout(Context context) {
        this(context, null);
    }

    public ExamFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.exam_footer_layout, this);
        fl_root = findViewById(R.id.fl_root);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // Span count 10 puts ten question numbers on each row.
        recycler_view.setLayoutManager(new GridLayoutManager(context, 10));

    }

    public void notifyData(){
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Setting the listener also builds and attaches a fresh adapter, which reads answerList and
     * type from this layout.
     */
    public void setItemClick(ExamBottomDialog.SelectListener selectListener){
        this.selectListener = selectListener;
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
    }

    /**
     * The list is kept by reference, so changes made to it by the caller appear after the next
     * notifyData.
     */
    public void setList(String type,List<FindExamQuizRecord.ObjectBean> answerList) {
        this.type = type;
        this.answerList = answerList;
        myAdapter.notifyDataSetChanged();
    }

    class MyAdapter extends RecyclerView.Adapter<VH> {

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.exam_answer_item, parent, false));
        }

        private void onItemClick(int position, View view) {
            selectListener.select(position);
        }


        /**
         * 判断答案对错：1 正确，2 多选题漏选，3 错误
         */
        private int isRightAnswer(FindExamQuizRecord.ObjectBean bean) {

            boolean isDanDuan = false;
            if (!TextUtils.isEmpty(bean.subjectType)) {
                if (bean.subjectType.contains("单")) {
                    isDanDuan = true;
                } else {
                    isDanDuan = false;
                }
            }

            boolean isDuoDuan = false;
            if (!TextUtils.isEmpty(bean.subjectType)) {
                if (bean.subjectType.contains("多")) {
                    isDuoDuan = true;
                } else {
                    isDuoDuan = false;
                }
            }

            int chooseAnswer1 = bean.chooseAnswer1;
            String chooseAnswerMulti1 = bean.chooseAnswerMulti1;

            int selectAnswer1 = bean.selectAnswer1;


            if(isDanDuan){
                String answer = "A";

                // chooseAnswer1 values 0 to 3 map to the letters A to D; any other value gives "",
                // which fails the string comparison with standardAnswer.
                if (0 == chooseAnswer1) {
                    answer = "A";
                }else if (1 == chooseAnswer1) {
                    answer = "B";
                } else if (2 == chooseAnswer1) {
                    answer = "C";
                } else if (3 == chooseAnswer1) {
                    answer = "D";
                } else {
                    answer = "";
                }
                if(answer.equals(""+bean.standardAnswer)){
                    return 1;
                }else {
                    return 3;
                }
            }

            if(isDuoDuan){
                // Every user option must appear in the comma-separated standard answer, in any
                // order. If one is missing, the result is 3. If all are present, the result is 1
                // when the counts match and 2 otherwise. For example, with standard "A,B,C": "A,C"
                // gives 2, "A,D" gives 3, and "C,B,A" gives 1.
                String[] userAnswers = chooseAnswerMulti1.split(",");
                String[] rightAnswer = (""+bean.standardAnswer).split(",");
                boolean isRight = false;
                for(int i = 0;i<userAnswers.length;i++){
                    isRight = false;
                    for(int j =0;j<rightAnswer.length;j++){
                        if(TextUtils.equals(userAnswers[i] ,rightAnswer[j])){
                            isRight = true;
                            break;
                        }
                    }
                    if(!isRight){
                        break;
                    }
                }
                if(!isRight){
                    return 3;
                }else {
                    if(userAnswers.length == rightAnswer.length){
                        return 1;
                    }else {
                        return 2;
                    }
                }
            }

            String answer = "正确";

            // True/false: selectAnswer1 0 means "正确" and 1 means "错误"; any other value matches
            // nothing and gives 3.
            if (0 == selectAnswer1) {
                answer = "正确";
            }else
            if (1 == selectAnswer1) {
                answer = "错误";
            }else {
                answer = "";
            }
            if(answer.equals(""+bean.standardAnswer)){
                return 1;
            }else {
                return 3;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            FindExamQuizRecord.ObjectBean bean = answerList.get(position);
            // Cells are labelled from 1, but the click passes the zero-based position.
            holder.tv_answer.setText(String.valueOf(position + 1));
            holder.fl_root.setOnClickListener(v -> onItemClick(position, v));

            if("2".equals(type)){
                // A question counts as unanswered only when all three answer fields are unset (-1,
                // empty, -1); its cell is grey in both modes.
                if(-1 == bean.chooseAnswer1  && TextUtils.isEmpty(bean.chooseAnswerMulti1) && -1 == bean.selectAnswer1){
                    holder.tv_answer.setBackgroundColor(getResources().getColor(R.color.cl_999999));
                }else {


                    int rightAnswer = isRightAnswer(bean);

                   // Colours: blue for right, orange for a multiple-choice answer that is correct
                   // but incomplete, red for everything else.
                   if(rightAnswer == 1){
                       holder.tv_answer.setBackgroundColor(getResources().getColor(R.color.cl_1692DB));
                   }else if(rightAnswer == 2){
                       holder.tv_answer.setBackgroundColor(getResources().getColor(R.color.cl_orange));
                   }else {
                       holder.tv_answer.setBackgroundColor(getResources().getColor(R.color.common_main_red));
                   }

                }



            }else {
                if(-1 == bean.chooseAnswer1  && TextUtils.isEmpty(bean.chooseAnswerMulti1) && -1 == bean.selectAnswer1){
                    holder.tv_answer.setBackgroundColor(getResources().getColor(R.color.cl_999999));
                }else {
                    holder.tv_answer.setBackgroundColor(getResources().getColor(R.color.cl_1692DB));
                }
            }

        }

        @Override
        public int getItemCount() {
            // Before setList, answerList is null and the grid is empty.
            return answerList != null ? answerList.size() : 0;
        }
    }

    static class VH extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.fl_root)
        View fl_root;
        @ViewInject(id = R.id.tv_answer)
        TextView tv_answer;


        VH(@NonNull View itemView) {
            super(itemView);
            // Fills fl_root and tv_answer from the ids in their ViewInject annotations.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


}
