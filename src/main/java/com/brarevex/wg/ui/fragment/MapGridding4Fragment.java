/*
 * Fetches a list of per-enterprise records for the logged-in user's enterprise and shows them in a
 * RecyclerView. initView creates the list and adapter, then calls loadData. A successful reply
 * rebuilds list as typed AnyItem rows: a data row per record followed by a footer, or a single
 * placeholder when there are none. MyAdapter reads list directly, using each item's type as its
 * view type.
 */
package com.brarevex.wg.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FindNowHiddenRecord;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MapGridding4Fragment extends BaseFragment {

    public static final String TAG = "MapGridding4Fragment";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Rows shown by MyAdapter; AnyItem.type is the view type: 0 for a data row, 1 for the empty
     * placeholder and 2 for the footer.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    public static MapGridding4Fragment getFragment() {
        MapGridding4Fragment fragment = new MapGridding4Fragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        loadData();
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.map_gridding4_fragment;
    }

    @Override
    public void loadData() {
        // Requests with the user's enterpriseId and a fixed second argument "1". The subscription
        // is not kept and errors are ignored, so a failed request leaves the current rows
        // unchanged.
        HttpUtil.getInstance().findNowHiddenData(LoginUtil.getUserInfo().enterpriseId + "", 1 + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<FindNowHiddenRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(FindNowHiddenRecord record) {
                if (record != null && record.code == 1 && record.object != null) {
                    // Cleared only after a reply with code 1 and an object, so any other reply
                    // keeps the old rows.
                    list.clear();
                    List<FindNowHiddenRecord.ObjectBean.ListBean> mlist = record.object.list;
                    if (mlist != null && mlist.size() > 0) {
                        for (int i = 0; i < record.object.list.size(); i++) {
                            FindNowHiddenRecord.ObjectBean.ListBean bean = record.object.list.get(i);
                            list.add(new AnyItem(0, bean));
                        }
                        // The footer is added only after at least one data row.
                        list.add(new AnyItem(2, new Object()));
                    }
                    // A null or empty record list yields a single placeholder row, so a successful
                    // reply never leaves the list blank.
                    if (list.size() == 0) {
                        list.add(new AnyItem(1, new Object()));
                    }
                    myAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        MyAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 0:
                    // Inflating with a null parent drops the root layout params from the XML. That
                    // is why each holder sets MATCH_PARENT width and WRAP_CONTENT height itself.
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_girdding_hidden_item, null);
                    holder = new VH1(view1);
                    break;
                case 1:
                    View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null);
                    holder = new VH2(view2);
                    break;
                // default falls through into case 2, so any unknown type gets the footer view.
                default:
                case 2:
                    View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null);
                    holder = new VH3(view3);
                    break;

            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            // Only data rows need binding; the placeholder and footer are static layouts.
            if (getItemViewType(position) == 0) {
                VH1 vh = (VH1) holder;
                FindNowHiddenRecord.ObjectBean.ListBean bean = (FindNowHiddenRecord.ObjectBean.ListBean) item.object;
                vh.tv_name.setText(bean.enterpriseName);
                // Puts the reported total, rectified count and rectification rate on one line,
                // separated by runs of spaces.
                vh.tv1.setText("上报: " + bean.hiddenTotal + "        整改: " + bean.rectifyHiddenCount + "        整改率: " + bean.rectifyRate);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public int getItemCount() {
            // Returns 0 when list is still null, before initView has created it.
            return list != null ? list.size() : 0;
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills the @ViewInject fields tv_name and tv1 from the item view.
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }
}
