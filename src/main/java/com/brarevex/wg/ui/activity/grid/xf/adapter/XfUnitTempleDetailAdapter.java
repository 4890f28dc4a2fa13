/*
 * Shows a list of XfUnitTempleContent1Bean rows, each as a numbered line whose child values are
 * laid out in a nested grid. For every bound row it copies the value of each ContentChildBean into
 * a new string list, hands that to an XfUnitDetailContentChildAdapter, and sizes a
 * GridLayoutManager with one column per value. setList swaps the whole data set and triggers a
 * full redraw.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.XfUnitTempleContent1Bean;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class XfUnitTempleDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<XfUnitTempleContent1Bean> lines = new ArrayList<>();

    public XfUnitTempleDetailAdapter(Context mContext, List<XfUnitTempleContent1Bean> lines) {
        this.context = mContext;
        this.lines = lines;
    }

    @Override
    public int getItemCount() {
        return lines != null ? lines.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final VH vh = (VH) holder;
        // Child values are collected into a list built fresh on every bind, so the inner adapter
        // works on plain strings rather than on the beans themselves.
        List<XfUnitTempleContent1Bean.ContentChildBean> childBeans = lines.get(position).getContent();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < childBeans.size(); i++) {
            list.add(childBeans.get(i).getValue());
        }
        // Shows a 1-based row number, e.g. position 0 displays "1".
        vh.num_tv04.setText(position + 1 + "");
        XfUnitDetailContentChildAdapter adapter = new XfUnitDetailContentChildAdapter(context, list);
        // Span count equals the number of values, e.g. three children give three columns, so all
        // values of a row share one line.
        GridLayoutManager layoutManager = new GridLayoutManager(context, list.size());
        vh.content_rv04.setLayoutManager(layoutManager);
        vh.content_rv04.setAdapter(adapter);
        // handle_ll is hidden on every row here, and no listeners are attached to pic_iv04,
        // add_iv04 or delete_iv04.
        vh.handle_ll.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false keeps the layout's own parameters
        // without adding the view to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_xf_unit_temple_content, parent, false);
        final VH vh = new VH(view);
        return vh;
    }

    class VH extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.num_tv04)
        TextView num_tv04;
        @ViewInject(id = R.id.content_rv04)
        RecyclerView content_rv04;
        @ViewInject(id = R.id.pic_iv04)
        ImageView pic_iv04;
        @ViewInject(id = R.id.add_iv04)
        ImageView add_iv04;
        @ViewInject(id = R.id.delete_iv04)
        ImageView delete_iv04;
        @ViewInject(id = R.id.handle_ll)
        LinearLayout handle_ll;

        private VH(@NonNull View itemView) {
            super(itemView);
            num_tv04 = itemView.findViewById(R.id.num_tv04);
            content_rv04 = itemView.findViewById(R.id.content_rv04);
            pic_iv04 = itemView.findViewById(R.id.pic_iv04);
            add_iv04 = itemView.findViewById(R.id.add_iv04);
            delete_iv04 = itemView.findViewById(R.id.delete_iv04);
            handle_ll = itemView.findViewById(R.id.handle_ll);
        }
    }

    /**
     * Replaces the data reference and redraws all rows; the new list is used as given.
     */
    public void setList(List<XfUnitTempleContent1Bean> lines) {
        this.lines = lines;
        notifyDataSetChanged();
    }

    protected void setText(TextView textView, String text, String defaultText) {
        if (TextUtils.isEmpty(text)) {
            textView.setText(defaultText);
        } else {
            textView.setText(text);
        }
    }

    public interface RootClick {
        void click(int position);
    }
}
