/*
 * Shows a searchable list of emergency-supply entries for one area. initView reads the area id
 * from the launching intent and wires a RecyclerView to an adapter backed by mLists. It then loads
 * data at once with an empty search name. Tapping the search icon stores the trimmed input and
 * reloads. getListsData requests items for mAreaID and mSearchName through HttpUtil, and its
 * observer refills the shared mLists, refreshes the adapter and toggles the empty-data label.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.MaterialDetailGrid;
import com.brarevex.wg.ui.adapter.MaterialDetailGridAdapter;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/*
 *  应急物资详情
 */
public class MaterialGridDetailActivity extends BaseActivity{

    /**
     * Backing list shared with mAdapter; getListsData clears and refills it in place, so the
     * adapter sees each new result set.
     */
    private List<MaterialDetailGrid.ObjectBean> mLists = new ArrayList<>();
    private RecyclerView mRvLists;
    private MaterialDetailGridAdapter mAdapter;
    private EditText mEtSearchName;
    private ImageView mIvSearch;
    private TextView mTvEmptyData;

    /**
     * Search term sent with every request. It starts empty, so the first load is unfiltered, and
     * afterwards it only changes to a non-blank value, so the last search stays in effect.
     */
    private String mSearchName  = "";
    private int mAreaID;
    @Override
    public void init() {
        setTitleStr("应急物资详情");
    }

    @Override
    public void initView() {
        // Area id comes from the "mgai" extra and falls back to 0 when the extra is absent.
        mAreaID = getIntent().getIntExtra("mgai",0);
        mEtSearchName = (EditText)findViewById(R.id.searchName);
        mIvSearch = (ImageView)findViewById(R.id.search);
        mTvEmptyData = (TextView)findViewById(R.id.emptyData);
        mRvLists = (RecyclerView)findViewById(R.id.recyclerView);
        mAdapter = new MaterialDetailGridAdapter(mLists);
        mRvLists.setLayoutManager(new LinearLayoutManager(this));
        mRvLists.setAdapter(mAdapter);

        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mSearchName_1 = mEtSearchName.getText().toString().trim();
                // Blank or whitespace-only input shows a prompt and leaves both mSearchName and
                // the current list unchanged.
                if (StringUtils.isBlank(mSearchName_1)) {
                    DebugUtil.toast("请输入搜索内容~");
                    return;
                }
                if (!TextUtils.isEmpty(mSearchName_1)) {
                    mSearchName = mSearchName_1;
                    getListsData();
                }
            }
        });
        getListsData();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_material_grid_detail;
    }


    private void getListsData() {
        HttpUtil.getInstance().getMaterialDetailGridLists(mAreaID, mSearchName)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MaterialDetailGrid>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(MaterialDetailGrid list) {
                        // The list is emptied before the code check, so a failed or empty response
                        // leaves the adapter with no rows; code 1 marks success.
                        mLists.clear();
                        if (list != null && list.getCode() == 1){
                            if (list.getObject().size()>0) {
                                mTvEmptyData.setVisibility(View.GONE);
                                mLists.clear();
                                mLists.addAll(list.getObject());
                                mAdapter.setNewData(mLists);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Empty success result: the adapter gets the cleared list and the
                                // empty-data label becomes visible.
                                mAdapter.setNewData(mLists);
                                mAdapter.notifyDataSetChanged();
                                mTvEmptyData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mAdapter.notifyDataSetChanged();
                            DebugUtil.toast(list.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast(e.getMessage());
                    }
                });
    }
}
