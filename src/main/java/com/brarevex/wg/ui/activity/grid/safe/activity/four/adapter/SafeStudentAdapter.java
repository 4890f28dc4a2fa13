/*
 * Shows one row per exam result with the user name, correct count, wrong count and score with a
 * pass label. A tapped row's bean is forwarded to the ItemClick from the constructor. Text goes
 * through setText, which writes the fallback when the value is null or empty.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.four.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.safe.SafeStudentBean;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

public class SafeStudentAdapter extends RecyclerView.Adapter {

    private List<SafeStudentBean.ObjectBean.DataBean> list;
    Activity activity;
    /**
     * Receives toDetail from onItemClick, only for non-null beans.
     */
    ItemClick itemClick;

    public interface ItemClick{
        void toDetail(SafeStudentBean.ObjectBean.DataBean bean);
    }

    public SafeStudentAdapter(List<SafeStudentBean.ObjectBean.DataBean> list, Activity activity, ItemClick itemClick) {
        this.list = list;
        this.activity = activity;
        this.itemClick = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.safe_student_item, parent, false);
        return new StudentViewHolder(contentView);
    }

    private void onItemClick(SafeStudentBean.ObjectBean.DataBean bean,View v){
        if (bean!=null){
            itemClick.toDetail(bean);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StudentViewHolder noticeViewHolder = (StudentViewHolder) holder;
        final SafeStudentBean.ObjectBean.DataBean bean = list.get(position);
        // A null entry returns before any view or listener is set, so a recycled row keeps its
        // previous content.
        if (bean == null) {
            return;
        }
        // Each field falls back to "" through setText when the bean value is null or empty.
        setText(noticeViewHolder.name_tv,bean.getUserName(),"");
        setText(noticeViewHolder.correct_tv, bean.getTrueQuizNum(), "");
        setText(noticeViewHolder.wrong_tv, bean.getFalseQuizNum(), "");
        // isPass 0 appends (不及格) in red and 1 appends (及格) in black; e.g. score 85 with isPass 1
        // shows "85(及格)". Any other value leaves the score text and color from the holder's
        // previous bind.
        if (bean.getIsPass()==0){
            setText(noticeViewHolder.socre_tv, bean.getScore()+"(不及格)", "");
            noticeViewHolder.socre_tv.setTextColor(activity.getResources().getColor(R.color.common_main_red));
        }else if (bean.getIsPass()==1){
            setText(noticeViewHolder.socre_tv, bean.getScore()+"(及格)", "");
            noticeViewHolder.socre_tv.setTextColor(activity.getResources().getColor(R.color.common_main_black));
        }
        // The lambda captures this bind's bean, so a recycled row reports the item it now shows.
        noticeViewHolder.fl_root.setOnClickListener(v -> onItemClick(bean,v));
    }

    static class StudentViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;

        @ViewInject(id = R.id.name_tv)
        TextView name_tv;

        @ViewInject(id = R.id.correct_tv)
        TextView correct_tv;

        @ViewInject(id = R.id.wrong_tv)
        TextView wrong_tv;

        @ViewInject(id = R.id.socre_tv)
        TextView socre_tv;

        @ViewInject(id = R.id.detail_cv)
        CardView detail_cv;

        public StudentViewHolder(View contentView) {
            super(contentView);
            ViewInjectUtil.initNotInActivity(StudentViewHolder.this, contentView);
        }
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so both cases show textStr.
     */
    protected void setText(TextView textview, String data, String textStr) {
        if (TextUtils.isEmpty(data)) {
            textview.setText(textStr);
        } else {
            textview.setText(data);
        }
    }
}
