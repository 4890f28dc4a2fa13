/*
 * Lists the rescue teams of the logged-in user's enterprise, each team expandable into its people,
 * and links to a lower-level team screen. getListsData sends the enterprise id from
 * LoginUtil.getUserInfo() together with the name filter. A non-empty result goes to
 * setFoldersData, which fills the parallel folders and childData lists for RescueTeamFoldAdapter
 * and stores the first team's enterId in mEnterpriseID. The lower-department card passes that
 * stored id as the "rtgepi" extra to RescueTeamChildGridActivity. Search works the same way as on
 * the child screen: tapping the icon with non-blank text filters, and clearing the field reloads
 * everything.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.RescueTeamGrid;
import com.brarevex.wg.ui.adapter.RescueTeamFoldAdapter;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/*
 * 查看救援队伍
 * */
public class RescueTeamGridActivity extends BaseActivity {

    private EditText mEtSearchName;
    private ImageView mIvSearch;
    private TextView mTvTeamName;
    private ExpandableListView mRvTeamLists;
    private TextView mTvEmptyData;
    private CardView mCvLowerDepartment;

    /**
     * Teams shown as groups; index i pairs with childData at index i.
     */
    private List<RescueTeamGrid.ObjectBean> folders = new ArrayList<>();
    private List<List<RescueTeamGrid.ObjectBean.ResultPersonBean>> childData = new ArrayList<>();
    private RescueTeamFoldAdapter mAdapter;

    /**
     * Set from the first team of the latest non-empty result and 0 until one arrives; the card
     * click sends it on.
     */
    private int mEnterpriseID;
    private String mSearchPname = "";

    @Override
    public void init() {
        setTitleStr("救援队伍");
    }

    @Override
    public void initView() {
        mEtSearchName = findViewById(R.id.searchName);
        mIvSearch = findViewById(R.id.search);
        mTvTeamName = findViewById(R.id.tvTeamName);
        mCvLowerDepartment = findViewById(R.id.cvLowerDepartment);
        mTvEmptyData = findViewById(R.id.emptyData);
        mRvTeamLists = findViewById(R.id.teamLists);
        // The adapter holds the same list objects that setFoldersData refills.
        mAdapter = new RescueTeamFoldAdapter(this,folders,childData);

        mRvTeamLists.setGroupIndicator(null);
        mRvTeamLists.setAdapter(mAdapter);

        mIvSearch.setOnClickListener(v -> {
            String getSearchName = mEtSearchName.getText().toString().trim();
            // Whitespace-only input leaves the current filter unchanged.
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
                // This reloads only when the field is emptied, resetting the filter to ""; other
                // edits wait for the search icon.
                if(TextUtils.isEmpty(s.toString())){
                    mSearchPname = s.toString();
                    getListsData();
                }
            }
        });

        // The card is made visible only together with a non-empty result, and mEnterpriseID is set
        // in that same branch.
        mCvLowerDepartment.setOnClickListener(v -> {
            Intent intent = new Intent(this, RescueTeamChildGridActivity.class);
            intent.putExtra("rtgepi",mEnterpriseID);
            IntentUtil.startActivityWithIntent(this, intent);
        });

        getListsData();
    }

    private void getListsData() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // The request uses the login record's enterpriseId, not mEnterpriseID, which is only
        // filled from the response.
        HttpUtil.getInstance().getRescueTeamGridLists(userInfo.enterpriseId,mSearchPname).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<RescueTeamGrid>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(RescueTeamGrid obj) {
                if (obj != null && obj.getCode() == 1) {
                    if(obj.getObject().size() > 0){
                        mRvTeamLists.setVisibility(View.VISIBLE);
                        mTvEmptyData.setVisibility(View.GONE);
                        mCvLowerDepartment.setVisibility(View.VISIBLE);

                        setFoldersData(obj.getObject());
                    }else{
                        mRvTeamLists.setVisibility(View.GONE);
                        // INVISIBLE keeps the card's space in the layout, whereas the list and the
                        // empty view switch between VISIBLE and GONE.
                        mCvLowerDepartment.setVisibility(View.INVISIBLE);
                        mTvEmptyData.setVisibility(View.VISIBLE);

                        DebugUtil.toast("暂无数据~");
                    }
                } else {
                    // Any code other than 1 shows the server's message.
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
     * Precondition: obj is non-empty, because get(0) below would fail on an empty list; the only
     * caller checks the size first.
     */
    private void setFoldersData(List<RescueTeamGrid.ObjectBean> obj){
        folders.clear();
        folders.addAll(obj);
        childData.clear();
        // Example: if the teams arrive with enterIds 12 and 30, the card later passes 12.
        mEnterpriseID = folders.get(0).getEnterId();
        mTvTeamName.setText("救援队伍");
        for(int i = 0;i<folders.size();i++){
            // Each team's person list is added as returned, one entry per team, so indexes stay
            // aligned with folders.
            childData.add(folders.get(i).getResultPerson());
        }
        mAdapter.updateLists(folders,childData);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_rescue_team_grid;
    }

}
