/*
 * Shows the people of the rescue teams under one enterprise and reloads them from the server
 * whenever the name filter changes. The enterprise id comes from the "rtgepi" intent extra.
 * initView wires the search controls, binds RescueTeamChildFoldAdapter to the shared folders and
 * childData lists, and makes the first request. A successful non-empty response goes through
 * setFoldersData, which refills both lists in parallel and totals the people shown. The search
 * icon and a cleared search field both call getListsData again, each time with the current
 * mSearchPname.
 */
package com.brarevex.wg.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.RescueTeamChildGrid;
import com.brarevex.wg.ui.adapter.RescueTeamChildFoldAdapter;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/*
 * 查看救援队伍
 * */
public class RescueTeamChildTwoActivity extends BaseActivity {

    private EditText mEtSearchName;
    private ImageView mIvSearch;
    private TextView mTvTeamName;
    private TextView mTvPeopleNumber;
    private ExpandableListView mRvTeamLists;
    private TextView mTvEmptyData;
    private LinearLayout mLayout;

    /**
     * Group rows for the adapter; the entry at index i belongs with childData at index i, and
     * setFoldersData keeps the two lists the same length.
     */
    private List<RescueTeamChildGrid.ObjectBean> folders = new ArrayList<>();
    private List<List<RescueTeamChildGrid.ObjectBean.ResultAreaNameBean.ResultPersonBean>> childData = new ArrayList<>();
    private RescueTeamChildFoldAdapter mAdapter;

    /**
     * Read from the "rtgepi" extra in initView and 0 when the extra is missing; it must be set
     * before the first getListsData call because every request sends it.
     */
    private int mEnterpriseID;
    /**
     * Name filter sent with every request; the empty string means no filter.
     */
    private String mSearchPname = "";
    /**
     * Running total of child rows; setFoldersData resets it to 0 before each rebuild so a new
     * result never adds to an old total.
     */
    private int mPeopleCount;

    @Override
    public void init() {
        setTitleStr("救援队伍");
    }

    @Override
    public void initView() {
        mEnterpriseID = getIntent().getIntExtra("rtgepi", 0);

        mEtSearchName = findViewById(R.id.searchName);
        mIvSearch = findViewById(R.id.search);
        mTvTeamName = findViewById(R.id.tvTeamName);
        mTvPeopleNumber = findViewById(R.id.tvPeopleNumber);
        mLayout = findViewById(R.id.ll_layout);
        mTvEmptyData = findViewById(R.id.emptyData);
        mRvTeamLists = findViewById(R.id.teamLists);
        // The adapter is handed the same list instances that setFoldersData later clears and
        // refills.
        mAdapter = new RescueTeamChildFoldAdapter(this,folders,childData);

        // Passing null removes the default expand/collapse arrow from group rows.
        mRvTeamLists.setGroupIndicator(null);
        mRvTeamLists.setAdapter(mAdapter);

        // Blank or whitespace-only input is ignored, so the previous filter and list stay in
        // place.
        mIvSearch.setOnClickListener(v -> {
            String getSearchName = mEtSearchName.getText().toString().trim();
            if(!TextUtils.isEmpty(getSearchName)){
                mSearchPname = getSearchName;
                getListsData();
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
                // A request fires only when the field becomes empty, which resets the filter to ""
                // and reloads the full list. Typing non-empty text sends nothing until the icon is
                // tapped.
                if(TextUtils.isEmpty(s.toString())){
                    mSearchPname = s.toString();
                    getListsData();
                }
            }
        });

        getListsData();
    }

    private void getListsData() {
        // The subscription's Disposable is not kept, so the request is not cancelled with the
        // screen.
        HttpUtil.getInstance().getRescueTeamChildGridLists(mEnterpriseID,mSearchPname).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<RescueTeamChildGrid>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(RescueTeamChildGrid obj) {
                // A response code of 1 is the only case treated as success.
                if (obj != null && obj.getCode() == 1) {
                    // On an empty result the adapter keeps its previous lists; they are only
                    // hidden, with mLayout gone and the empty-data view shown.
                    if(obj.getObject().size() > 0){
                        mLayout.setVisibility(View.VISIBLE);
                        mTvEmptyData.setVisibility(View.GONE);
                        setFoldersData(obj.getObject());
                    }else{
                        mLayout.setVisibility(View.GONE);
                        mTvEmptyData.setVisibility(View.VISIBLE);
                    }
                } else {
                    DebugUtil.toast(obj.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.toast(e.getMessage());
            }
        });
    }

    /**
     * Each group contributes the people of its first area name only, and none when it has no area.
     * Example: first areas holding 3 and 5 people show "人数：8人".
     */
    private void setFoldersData(List<RescueTeamChildGrid.ObjectBean> obj){
        // Both lists are cleared first so that a new search replaces the shown rows instead of
        // appending to them.
        folders.clear();
        childData.clear();
        mPeopleCount = 0;
        folders.addAll(obj);
        for(int i = 0;i<folders.size();i++){
            // Adding at index i keeps childData aligned with folders.
            childData.add(folders.get(i).getResultAreaName().isEmpty() ? new ArrayList<>() : folders.get(i).getResultAreaName().get(0).getResultPerson());
            mPeopleCount += childData.get(i).size();
        }
        mTvTeamName.setText("救援队伍");
        mTvPeopleNumber.setText("人数："+mPeopleCount+"人");
        // The same list instances are passed again before the adapter is notified.
        mAdapter.updateLists(folders,childData);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_rescue_team_child_two;
    }

}
