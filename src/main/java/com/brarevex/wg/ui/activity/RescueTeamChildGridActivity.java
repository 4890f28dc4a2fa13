/*
 * Lists the rescue teams of the enterprise whose id comes in the "rtgepi" extra, as groups in an
 * ExpandableListView with each group's people as children. getListsData runs on start, when the
 * search icon is tapped with non-blank text, and when the search box becomes empty; it always
 * sends the current mSearchPname. A valid reply either shows the list through setFoldersData or
 * shows the empty-data text. setFoldersData refills the two lists the adapter shares and
 * recomputes the header's people count. Tapping a group's query action opens
 * RescueTeamChildTwoActivity for that group's id.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.RescueTeamChildGrid;
import com.brarevex.wg.ui.adapter.RescueTeamChildFoldAdapter;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RescueTeamChildGridActivity extends BaseActivity {

    private TextView mTvTeamName;
    private TextView mTvPeopleNumber;
    private CardView mCvLowerDepartment;
    private ExpandableListView mRvTeamLists;

    private List<RescueTeamChildGrid.ObjectBean> folders = new ArrayList<>();
    /**
     * Holds one list of people per group, at the same index as folders.
     */
    private List<List<RescueTeamChildGrid.ObjectBean.ResultAreaNameBean.ResultPersonBean>> childData = new ArrayList<>();
    private RescueTeamChildFoldAdapter mAdapter;
    private LinearLayout mLayout;
    /**
     * The total number of children across all groups, recalculated from 0 on each load.
     */
    private int mPeopleCount;
    /**
     * Starts from the "rtgepi" extra, or 0 if it is absent. It stays the same for every load.
     */
    private int mEnterpriseID;

    /**
     * The enterprise id stays fixed, and the name filter is whatever mSearchPname holds at call
     * time.
     */
    private void getListsData() {
        HttpUtil.getInstance().getRescueTeamChildGridLists(mEnterpriseID, mSearchPname).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RescueTeamChildGrid>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(RescueTeamChildGrid rescueTeamChildGrid) {
                        // Code 1 is success. A non-empty result shows the list layout and hides
                        // the empty text. An empty result does the reverse and leaves the
                        // adapter's previous lists unchanged but hidden.
                        if (rescueTeamChildGrid != null && rescueTeamChildGrid.getCode() == 1) {
                            if (rescueTeamChildGrid.getObject().size() > 0) {
                                mLayout.setVisibility(View.VISIBLE);
                                mTvEmptyData.setVisibility(View.GONE);
                                setFoldersData(rescueTeamChildGrid.getObject());
                            } else {
                                mLayout.setVisibility(View.GONE);
                                mTvEmptyData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            DebugUtil.toast(rescueTeamChildGrid.getMessage());
                        }
                    }
                });
    }

    /**
     * The lists are refilled in place because the adapter was built with these same list objects.
     * childData.get(i) lines up with folders.get(i). Only the first ResultAreaName of each group
     * is read; a group with none has no people. Example: groups of 3 and 4 people show "人数：7人".
     */
    private void setFoldersData(List<RescueTeamChildGrid.ObjectBean> data) {
        folders.clear();
        childData.clear();
        folders.addAll(data);
        mPeopleCount = 0;
        for (int i = 0; i < folders.size(); i++) {
            // The ternary gives a group with no area names an empty child list. This keeps
            // childData the same length as folders, so the index-based get below stays in range.
            childData.add(folders.get(i).getResultAreaName().isEmpty() ? new ArrayList<>() : folders.get(i).getResultAreaName().get(0).getResultPerson());
            mPeopleCount += childData.get(i).size();
        }
        mTvTeamName.setText("救援队伍");
        mTvPeopleNumber.setText("人数：" + mPeopleCount + "人");
        mAdapter.updateLists(folders, childData);
        mAdapter.notifyDataSetChanged();
    }

    private EditText mEtSearchName;
    private ImageView mIvSearch;
    /**
     * Set only by a search tap with non-blank text or by the box becoming empty.
     */
    private String mSearchPname = "";
    private TextView mTvEmptyData;

    @Override
    public void init() {
        setTitleStr("救援队伍");
    }

    @Override
    public void initView() {
        // Read before the first getListsData at the end of this method, so every request uses it.
        mEnterpriseID = getIntent().getIntExtra("rtgepi", 0);
        mEtSearchName = findViewById(R.id.searchName);
        mIvSearch = findViewById(R.id.search);
        mTvTeamName = (TextView) findViewById(R.id.tvTeamName);
        mTvPeopleNumber = (TextView) findViewById(R.id.tvPeopleNumber);
        mLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mCvLowerDepartment = (CardView) findViewById(R.id.cvLowerDepartment);
        mTvEmptyData = findViewById(R.id.emptyData);
        mRvTeamLists = (ExpandableListView) findViewById(R.id.teamLists);
        // The adapter receives the same list objects that setFoldersData later refills.
        mAdapter = new RescueTeamChildFoldAdapter(RescueTeamChildGridActivity.this, folders, childData);
        // A null indicator removes the default expand and collapse arrow from each group.
        mRvTeamLists.setGroupIndicator(null);
        mRvTeamLists.setAdapter(mAdapter);
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchPname = mEtSearchName.getText().toString().trim();
                // Text is trimmed first, so blank or whitespace-only input is ignored and the
                // previous filter stays.
                if (!TextUtils.isEmpty(searchPname)) {
                    mSearchPname = searchPname;
                    getListsData();
                }
            }
        });
        mEtSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing does not start a request. Only a completely empty box resets the filter
                // and reloads; otherwise searching needs the icon tap.
                if (TextUtils.isEmpty(s.toString())) {
                    mSearchPname = s.toString();
                    getListsData();
                }
            }
        });
        mAdapter.setOnGroupItemChildViewClickListener(new RescueTeamChildFoldAdapter.OnGroupItemChildViewClickListener() {

            @Override
            public void onItemQueryClick(int enterId) {
                Intent intent = new Intent(RescueTeamChildGridActivity.this, RescueTeamChildTwoActivity.class);
                // The child's id goes under the same "rtgepi" key this screen reads in initView.
                intent.putExtra("rtgepi", enterId);
                Log.e("mEnterpriseID", enterId + "");
                IntentUtil.startActivityWithIntent(RescueTeamChildGridActivity.this, intent);
            }


        });
        // The first load runs after the adapter and listeners are in place, so the reply has views
        // to fill.
        getListsData();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_rescue_team_child_grid;
    }
}
