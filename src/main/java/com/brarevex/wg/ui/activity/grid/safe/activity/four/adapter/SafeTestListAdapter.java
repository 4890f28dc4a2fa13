/*
 * Shows a list mixing three row kinds chosen by each AnyItem's type: 0 is an exam record, 1 a
 * no-data placeholder, 2 a footer. Only type 0 rows get data: the AnyItem's object is cast to a
 * record bean whose fields fill six text views. A tap opens SafeTestDetailActivity for that
 * record's id with startActivityForResult. setList replaces the list and redraws every row.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.four.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.safe.SafeTestListBean;
import com.brarevex.wg.ui.activity.grid.safe.activity.four.activity.SafeTestDetailActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class SafeTestListAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor's argument; getItemCount treats null as empty.
     */
    private List<AnyItem> list = new ArrayList<>();
    private Activity activity;

    public SafeTestListAdapter(Activity activity, List<AnyItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The AnyItem's type field becomes the view type passed to onCreateViewHolder, so it has
        // to be 0, 1 or 2.
        return list.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Layouts are inflated with a null parent, so their XML root layout params are
                // dropped; each holder constructor sets its own RecyclerView.LayoutParams to make
                // up for that.
                return new TestViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.safe_test_list_item, null));
            case 1:
                return new NoDataViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mission_holder_no_data_layout, null));
            case 2:
                return new FooterViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mission_footer_layout, null));

        }
        // Reached for any view type other than 0, 1 or 2.
        return null;
    }

    /**
     * Passes the record id as the "id" extra; request code 10086 is what the calling Activity's
     * onActivityResult receives when the detail screen returns.
     */
    private void openTestDetail(SafeTestListBean.ObjectBean.ListBean bean, View view) {
        Intent mintent = new Intent(activity, SafeTestDetailActivity.class);
        mintent.putExtra("id", bean.getId());
        activity.startActivityForResult(mintent, 10086);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnyItem item = list.get(position);
        // Only case 0 binds data; placeholder and footer rows show their layouts unchanged.
        switch (getItemViewType(position)) {
            case 0:
                TestViewHolder testViewHolder = (TestViewHolder) holder;
                // For type 0 items, item.object must hold a record bean or the cast throws
                // ClassCastException; a null object skips binding and leaves the recycled row's
                // previous text.
                SafeTestListBean.ObjectBean.ListBean bean = (SafeTestListBean.ObjectBean.ListBean) item.object;
                if (bean != null) {
                    setText(testViewHolder.tv_name, bean.getEnterName(), "");
                    setText(testViewHolder.tv_count1, bean.getCreateTime(), "");
                    setText(testViewHolder.tv_count2, bean.getExaminer(), "");
                    setText(testViewHolder.tv_count3, bean.getIndustry(), "");
                    setText(testViewHolder.tv_count4, bean.getIndustrySub(), "");
                    setText(testViewHolder.tv_count5, bean.getExamType(), "");
                    // The listener captures this bind's bean, so a tap opens the record the row
                    // now shows.
                    testViewHolder.ll_root.setOnClickListener(v -> openTestDetail(bean,v));
                }

                break;
        }
    }


    class TestViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_count1)
        TextView tv_count1;

        @ViewInject(id = R.id.tv_count2)
        TextView tv_count2;

        @ViewInject(id = R.id.tv_count3)
        TextView tv_count3;

        @ViewInject(id = R.id.tv_count4)
        TextView tv_count4;

        @ViewInject(id = R.id.tv_count5)
        TextView tv_count5;

        public TestViewHolder(View itemView) {
            super(itemView);
            // The row is MATCH_PARENT wide and WRAP_CONTENT high.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(TestViewHolder.this, itemView);
        }
    }

    /**
     * Placeholder row with no bound views; like the footer, it only gets full-width layout params.
     */
    class NoDataViewHolder extends RecyclerView.ViewHolder {
        public NoDataViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(NoDataViewHolder.this, itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(FooterViewHolder.this, itemView);
        }
    }

    /**
     * Keeps the given list reference and rebinds all rows with notifyDataSetChanged.
     */
    public void setList(List<AnyItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Writes data, or textStr when TextUtils.isEmpty finds data null or empty.
     */
    protected void setText(TextView textview, String data, String textStr) {
        if (TextUtils.isEmpty(data)) {
            textview.setText(textStr);
        } else {
            textview.setText(data);
        }
    }
}
