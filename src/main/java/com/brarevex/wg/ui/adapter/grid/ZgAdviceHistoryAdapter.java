/*
 * Lists advice history records with a single row layout. Each row shows the creation date, user
 * name, organ name joined to post, and advice text. The list passed to the constructor or to
 * setList is shown directly, and setList redraws every row.
 */
package com.brarevex.wg.ui.adapter.grid;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.law.LawSubmitAdviceRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class ZgAdviceHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor argument; getItemCount treats a null list as empty.
     */
    private List<LawSubmitAdviceRecord.ObjectBean> list = new ArrayList<>();
    private BaseActivity context;
    public ZgAdviceHistoryAdapter(BaseActivity context, List<LawSubmitAdviceRecord.ObjectBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface RootClick {
        void click(int position);
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LawSubmitAdviceRecord.ObjectBean bean = list.get(position);
        // The cast always matches, since onCreateViewHolder builds only AdviceHistoryHolder.
        AdviceHistoryHolder vh = (AdviceHistoryHolder)holder;
        setText(vh.tv01, bean.getCreateDate(), "");
        setText(vh.tv02, bean.getUserName(), "");
        // The joined text always contains "-", so it is never empty and the "" default never
        // applies here. Only the post goes through StringUtil.empty.
        setText(vh.tv03, bean.getOrganName()+"-"+ StringUtil.empty((bean.getPost())), "");
        setText(vh.tv04, bean.getAdvice(), "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdviceHistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zg_advice_history,null));
    }

    /**
     * Swaps the backing list and redraws all rows.
     */
    public void setList(List<LawSubmitAdviceRecord.ObjectBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The four text views are injected by id through ViewInjectUtil in the constructor.
     */
    class AdviceHistoryHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv01)
        TextView tv01;
        @ViewInject(id = R.id.tv02)
        TextView tv02;
        @ViewInject(id = R.id.tv03)
        TextView tv03;
        @ViewInject(id = R.id.tv04)
        TextView tv04;

        public AdviceHistoryHolder(View view) {
            super(view);
            // MATCH_PARENT width and WRAP_CONTENT height. They are needed because the
            // view was inflated without a parent.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Shows def when content is null or empty; every caller passes "", so an empty field clears
     * the view.
     */
    protected void setText(TextView tv, String content, String def) {
        if (TextUtils.isEmpty(content))
            tv.setText(def);
        else
            tv.setText(content);
    }
}
