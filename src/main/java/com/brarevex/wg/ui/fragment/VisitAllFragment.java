/*
 * Lists all visit records of the logged-in user's enterprise, with no state filter and an optional
 * name, in a RecyclerView through VisitRecordAdapter. initView creates mList and the adapter, then
 * loads once. setRefreshData changes the name and reloads, and depends on initView having run
 * first. Each successful response replaces mList and toggles the empty-data view. Tapping a row
 * opens VisitDetailActivity in mode 3 with that record.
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

public class VisitAllFragment extends BaseFragment{
    @ViewInject(id=R.id.recycleView)
    private RecyclerView mRecycleView;
    public static final String TAG = "SamsonFragment";
    private VisitRecordAdapter mAdapter;
    /**
     * Rows shown by the adapter. The click handler indexes it by adapter position.
     */
    private List<VisitRecord.ObjectBean> mList;
    /**
     * null here sends no state, unlike the fixed states used by the other visit lists.
     */
    private Integer mQueryState = null;
    /**
     * Name filter. It starts empty and only setRefreshData changes it.
     */
    private String mQueryName = "";
    @ViewInject(id=R.id.emptyData)
    private TextView mEmptyData;
    private void getLists() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // The enterprise id is concatenated into a string, and the second query argument is always
        // null.
        HttpUtil.getInstance().getVisitRecordLists(userInfo.enterpriseId + "",null,mQueryName,mQueryState)
               .compose(RxUtils::toSimpleSingle)
               .subscribe(new SingleObserver<VisitRecord>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onSuccess(VisitRecord r) {
                       // Only code 1 replaces the rows. Otherwise the list is left as it was.
                       if(null != r && r.getCode()==1){
                           // Cleared first, so every load replaces the rows rather than adding to
                           // them.
                           mList.clear();
                           if(r.getObject().size()>0){
                               // INVISIBLE hides the empty message while keeping its space in the
                               // layout.
                               mEmptyData.setVisibility(View.INVISIBLE);
                               mList.addAll(r.getObject());
                           }else{
                               mEmptyData.setVisibility(View.VISIBLE);
                           }
                           mAdapter.setNewData(mList);
                           mAdapter.notifyDataSetChanged();
                       }else{
                           // A toast appears only when the server supplied a non-empty message.
                           if (!TextUtils.isEmpty(r.getMessage())) {
                               DebugUtil.toast(r.getMessage());
                           }
                       }
                   }

                   // Errors clear the list, since the old rows may not match the current filter.
                   @Override
                   public void onError(Throwable e) {
                       // Unlike the success path, only notifyDataSetChanged is called here after
                       // clearing. setNewData is not called.
                       mList.clear();
                       mAdapter.notifyDataSetChanged();
                       mEmptyData.setVisibility(View.VISIBLE);
                       if (!TextUtils.isEmpty(e.getMessage())) {
                           DebugUtil.toast(e.getMessage());
                       }
                   }
               });

    }
    @Override
    public void initView() {
        mList = new ArrayList<>();
        mAdapter = new VisitRecordAdapter(mList, getActivity());
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // i is the adapter position, used to pick the matching record out of mList.
                Intent intent = new Intent(getActivity(),VisitDetailActivity.class);
                intent.putExtra("vrtst",3);//查看所有的
                // The record is sent as a Serializable extra, which requires ObjectBean to
                // implement Serializable.
                intent.putExtra("vrdd",(Serializable)mList.get(i));
                IntentUtil.startActivityWithIntent(getActivity(),intent);
            }
        });
        getLists();
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.visit_all_fragment;
    }

    /**
     * Replaces the name filter and reloads immediately. No state is sent.
     */
    public void setRefreshData(String queryName) {
        mQueryName = queryName;
        getLists();
    }
}
