/*
 * Lists emergency-supply units for the logged-in user's enterprise in an expandable list split
 * into direct and subordinate groups. initView binds the views, wires the search button and child
 * clicks, then loads the list. Every load or search goes through getListsData, which hands a
 * non-empty response to setFoldersData to rebuild the groups and adapter. Tapping a unit opens
 * MaterialGridDetailActivity with its id, and onDestroy cancels pending requests.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MaterGrid;
import com.brarevex.wg.ui.adapter.MaterGridFoldAdapter;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 应急物资
 */
public class MaterialGridActivity extends BaseActivity {

    private ImageView mIvSearch;
    private EditText mEtSearchName;
    private ExpandableListView mRvTeamLists;
    private TextView mTvTeamName;
    private TextView mTvEmptyData;
    /**
     * folders and childData are parallel: folders.get(i) titles the group whose children are
     * childData.get(i).
     */
    private List<String> folders = new ArrayList<>();
    private List<List<MaterGrid.ObjectBean>> childData = new ArrayList<>();
    /**
     * Reused buckets for isThis 1 units and for all others, refilled on every load.
     */
    private List<MaterGrid.ObjectBean> elseLists = new ArrayList<>();
    private List<MaterGrid.ObjectBean> branchLists = new ArrayList<>();
    private MaterGridFoldAdapter mAdapter;
    /**
     * Collects every request subscription so onDestroy can cancel them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Search text sent with each request; empty until the search button stores trimmed input.
     */
    private String mSearchPname = "";
    /**
     * Id of the last tapped unit, passed to the detail screen as extra "mgai".
     */
    private int mAreaID;

    @Override
    public void init() {
        setTitleStr("应急物资");
    }

    @Override
    public void initView() {
        mEtSearchName = (EditText) this.findViewById(R.id.searchName);
        mIvSearch = (ImageView) this.findViewById(R.id.search);
        mTvTeamName = (TextView) this.findViewById(R.id.tvTeamName);
        mTvEmptyData = (TextView) this.findViewById(R.id.emptyData);
        mRvTeamLists = (ExpandableListView) this.findViewById(R.id.teamLists);

        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed input replaces the previous search, so a blank box sends an empty name.
                String snname = mEtSearchName.getText().toString().trim();
                mSearchPname = snname;
                getListsData();
            }
        });


        // 点击展开的list
        mRvTeamLists.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // Group and child positions index the same childData the adapter was built from,
                // so the tapped item is read straight from it.
                mAreaID = childData.get(groupPosition).get(childPosition).getId();
                Intent intent = new Intent(MaterialGridActivity.this,MaterialGridDetailActivity.class);
                intent.putExtra("mgai",mAreaID);
                IntentUtil.startActivityWithIntent(MaterialGridActivity.this,intent);
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
        getListsData();
    }

    /*
     * 功   能：获取物资机构列表数据
     */
    private void getListsData() {
        //个人信息
        LoginRecord.object mUserInfo = LoginUtil.getUserInfo();

        // Each call uses the enterprise id from the current login record plus mSearchPname.
        HttpUtil.getInstance().getMaterialGridLists(mUserInfo.enterpriseId,mSearchPname)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MaterGrid>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(MaterGrid majorHazardRecord) {
                        if (majorHazardRecord != null && majorHazardRecord.getCode() == 1) {
                            // A non-empty list shows the list and rebuilds the groups; an empty
                            // one shows the empty-data text and only hides the previous list.
                            if(majorHazardRecord.getObject().size() >0){
                                mTvEmptyData.setVisibility(View.GONE);
                                mRvTeamLists.setVisibility(View.VISIBLE);
                                setFoldersData(majorHazardRecord.getObject());
                            }else{
                                mTvEmptyData.setVisibility(View.VISIBLE);
                                mRvTeamLists.setVisibility(View.GONE);
                            }

                        } else {
                            DebugUtil.toast(majorHazardRecord.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only toast the exception message; the list keeps its previous
                        // contents.
                        DebugUtil.toast(e.getMessage());
                    }
                });
    }

    private void setFoldersData(List<MaterGrid.ObjectBean> lists) {
        // All four lists are cleared first so repeated searches don't stack results.
        folders.clear();
        childData.clear();
        elseLists.clear();
        branchLists.clear();
        //是否直属
        for (int i=0;i<lists.size();i++){
            // isThis 1 marks a direct unit; every other value goes to the subordinate bucket.
            if(lists.get(i).getIsThis() == 1){
                elseLists.add(lists.get(i));
            }else{
                branchLists.add(lists.get(i));
            }
        }
        //直属的作为父标题
        if(elseLists.size()>0){
            String parentTitle = "直属单位";
            folders.add(parentTitle);
            childData.add(elseLists);
        }
        if(branchLists.size()>0){
            String parentTitle = "下级单位";
            folders.add(parentTitle);
            childData.add(branchLists);
        }

        // A new adapter is built on every load from the freshly filled lists.
        mAdapter = new MaterGridFoldAdapter(this, folders, childData);
        //去掉伸缩按钮
        mRvTeamLists.setGroupIndicator(null);
        mRvTeamLists.setAdapter(mAdapter);
        // Right after setAdapter every group is collapsed, so getCount equals the group count (0,
        // 1 or 2); it is read once before the loop, so expanding groups doesn't change the bound.
        int count = mRvTeamLists.getCount();
        for (int i = 0; i < count; i++) {
            mRvTeamLists.expandGroup(i);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_material_grid;
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before teardown so no callback reaches the released
        // views.
        mDisposables.clear();
        super.onDestroy();
        if(mRvTeamLists != null) {
            mRvTeamLists = null;
        }
        if(mAdapter != null) {
            mAdapter = null;
        }
    }
}
