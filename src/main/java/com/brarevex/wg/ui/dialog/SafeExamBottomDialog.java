/*
 * Bottom sheet showing a numbered grid of quiz questions, coloured by answer status, for jumping
 * to a question. The constructor builds the window and a ten-column grid but sets no adapter.
 * setItemClick creates the adapter and stores the listener, so it must be called before setList,
 * which refreshes that adapter. Tapping a cell closes the sheet and reports the question's
 * zero-based position.
 */
package com.brarevex.wg.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.TraiQuizBean;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

public class SafeExamBottomDialog extends Dialog {

    private RecyclerView recycler_view;
    private MyAdapter myAdapter;
    private List<TraiQuizBean> traiItemQuizList;
    private boolean isOnline;
    private ExamBottomDialog.SelectListener selectListener;
    /**
     * Creates a new adapter each time it is called. Until then myAdapter is null and setList
     * cannot refresh it.
     */
    public void setItemClick(ExamBottomDialog.SelectListener selectListener){
        this.selectListener = selectListener;
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
    }

    /**
     * isOnline chooses how answered cells are coloured: scored against the standard answer, or
     * marked as simply answered.
     */
    public void setList(boolean isOnline, List<TraiQuizBean> traiItemQuizList){
        this.isOnline = isOnline;
        this.traiItemQuizList = traiItemQuizList;
        myAdapter.notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    public SafeExamBottomDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.safe_exam_bottom_dialog, null);
        setContentView(contentView);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // Ten cells per row, so for example 25 questions fill rows of 10, 10 and 5.
        recycler_view.setLayoutManager(new GridLayoutManager(context, 10));
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if(window != null){
            window.setWindowAnimations(R.style.main_menu_animstyle);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    class MyAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.safe_exam_answer_item, parent, false));
        }

        /**
         * Cells show 1-based numbers: position 0 is labelled "1", while clicks still report 0.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            TraiQuizBean traiQuizBean = traiItemQuizList.get(position);

            vh.tv_answer.setText(String.valueOf(position + 1));
            vh.fl_root.setOnClickListener(v -> onItemClicked(position,v));
            // An empty or null myAdapter counts as unanswered and gets the bg_drawable_999
            // background in both modes.
            if(!TextUtils.isEmpty(traiQuizBean.myAnswer)){
                if(isOnline){
                    // TextUtils.equals also treats two nulls as equal, but an empty myAdapter
                    // never reaches this check.
                    if(TextUtils.equals(traiQuizBean.myAnswer,traiQuizBean.standardAnswer)){
                        vh.tv_answer.setBackgroundResource(R.drawable.bg_drawable_green);
                    }else {
                        vh.tv_answer.setBackgroundResource(R.drawable.bg_drawable_red);
                    }
                }else {
                    vh.tv_answer.setBackgroundResource(R.drawable.bg_drawable_blue);
                }
            }else {
                vh.tv_answer.setBackgroundResource(R.drawable.bg_drawable_999);
            }
        }

        /**
         * Closes the sheet before notifying, so the listener can move to the question without the
         * sheet on top. selectListener must already be set, which setItemClick ensures.
         */
        private void onItemClicked(int position, View view) {
            dismiss();
            selectListener.select(position);
        }

        @Override
        public int getItemCount() {
            // Returns 0 before setList provides a list, so the grid starts empty.
            return traiItemQuizList != null ? traiItemQuizList.size():0;
        }
    }

    class VH extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_answer)
        TextView tv_answer;

        @ViewInject(id = R.id.fl_root)
        View fl_root;

        VH(@NonNull View itemView) {
            super(itemView);
            // Fills tv_answer and fl_root from the item view; onBindViewHolder relies on both
            // being set here.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
