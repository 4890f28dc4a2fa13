/*
 * Loads the logged-in user's visit records, filtered by a name query and a fixed state of 0, into
 * a list, and opens a detail screen when a row is tapped. initView creates the list, the adapter
 * and the click handler, then runs the first load. setRefreshData swaps in a new name filter and
 * loads again. Every load clears and refills the one mList that both the adapter and the click
 * handler read, so a tapped position indexes into the latest result.
 */
package com.brarevex.wg.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.VisitRecord;
import com.brarevex.wg.ui.activity.VisitDetailActivity;
import com.brarevex.wg.ui.adapter.VisitRecordAdapter;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VisitNotFragment extends BaseFragment {
    public static final String TAG = "SamsonFragment";

    @ViewInject(id = R.id.recycleView)
    private RecyclerView mRecycleView;

    @ViewInject(id = R.id.emptyData)
    private TextView mEmptyData;

    private List<VisitRecord.ObjectBean> mList;
    private VisitRecordAdapter mAdapter;

    /**
     * Stays 0 in this class and is sent as the state argument of every query.
     */
    private Integer mQueryState = 0;
    /**
     * Starts empty, so the first load from initView sends an empty name filter.
     */
    private String mQueryName = "";

    /**
     * Call only after initView has run, because the reload writes into mList and mAdapter, which
     * initView creates.
     */
    public void setRefreshData(String queryName){
        mQueryName = queryName;
        getLists();
    }

    private void getLists() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // The enterprise id is turned into a String by joining it to "", while the user id is
        // passed unchanged.
        HttpUtil.getInstance().getVisitRecordLists("" + userInfo.enterpriseId, userInfo.id, mQueryName,mQueryState)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<VisitRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onSuccess(VisitRecord entity) {
                // Code 1 means success. Any other code leaves the current rows and the empty
                // notice as they were, and shows the server message only when it is non-empty.
                if (entity != null && entity.getCode() == 1) {
                    // Clearing first makes each result replace the rows instead of adding to them.
                    // An empty result leaves no rows and shows the empty notice.
                    mList.clear();
                    if(entity.getObject().size() > 0){
                        mEmptyData.setVisibility(View.INVISIBLE);
                        mList.addAll(entity.getObject());
                    } else {
                        mEmptyData.setVisibility(View.VISIBLE);
                    }

                    mAdapter.setNewData(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    if(!TextUtils.isEmpty(entity.getMessage())){
                        DebugUtil.toast(entity.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the rows from an earlier query are dropped and the empty notice is
                // shown. The toast falls back to toString() when the exception has no message.
                mList.clear();
                mAdapter.setNewData(mList);
                mAdapter.notifyDataSetChanged();
                mEmptyData.setVisibility(View.VISIBLE);
                DebugUtil.toast(TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage());
            }
        });
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.visit_not_fragment;
    }

    @Override
    public void initView() {
        // This list is the one the adapter shows and the click handler indexes, so getLists must
        // refill it in place and never replace it.
        mList = new ArrayList<>();
        mAdapter = new VisitRecordAdapter(mList, getActivity());
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), VisitDetailActivity.class);
                intent.putExtra("vrtst", 0);
                // The tapped record is cast to Serializable so it can travel as an Intent extra.
                // "vrtst" is sent as 0.
                intent.putExtra("vrdd", (Serializable)mList.get(position));
                IntentUtil.startActivityWithIntent(getActivity(),intent);
            }
        });

        // First load, using the default empty name filter.
        getLists();
    }


}
