/*
 * Searches plans by name for the logged-in user's enterprise and lists the matches. A request runs
 * only when the search icon is tapped with non-empty trimmed text. A code-1 response replaces the
 * contents of mList, the same list the adapter holds, and shows or hides an empty-data label.
 * Tapping a row opens GridPlanDetailedActivity with that row's id.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NewGridPlanSearch;
import com.brarevex.wg.ui.adapter.NewGridPlanSearchAdapter;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewGridPlanSearchActivity extends BaseActivity {
	private EditText mEtSearchName;
	private ImageView mIvSearch;
	private TextView mTvEmptyData;
	private RecyclerView mRvLists;
	private NewGridPlanSearchAdapter adapter;

	/**
	 * Shared with the adapter: it is passed to the constructor and again to setNewData, so rows
	 * and click positions index the same list.
	 */
	private List<NewGridPlanSearch.ObjectBean > mList = new ArrayList<>();
	/**
	 * Trimmed text from the search box at the last icon tap; it is sent as the search term.
	 */
	private String mSearchText = "";

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.activity_new_grid_plan_search;
	}

	private void getListsData() {
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		HttpUtil.getInstance().getNewGridPlanSearchListsData(userInfo.enterpriseId, mSearchText).compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<NewGridPlanSearch>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(NewGridPlanSearch response) {
						// Only code 1 changes the list; any other response leaves the previous
						// results on screen.
						if(response != null && response.getCode() == 1) {
							// Cleared first so a new search replaces the old results rather than
							// appending; an empty result shows the empty label over an empty list.
							mList.clear();
							if (response.getObject().size() > 0) {
								mTvEmptyData.setVisibility(View.INVISIBLE);
								mList.addAll(response.getObject());
							} else {
								mTvEmptyData.setVisibility(View.VISIBLE);
							}
							adapter.setNewData(mList);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError(Throwable e) {
						DebugUtil.toast(e.getMessage());
					}
				});
	}

	@Override
	public void init() {
		setTitleStr("应急预案查询");
	}

	@Override
	public void initView() {
		// Views are looked up here with findViewById, so they exist only after initView;
		// getListsData and the listeners rely on that.
		mEtSearchName = findViewById(R.id.searchName);
		mIvSearch = findViewById(R.id.search);
		mTvEmptyData = findViewById(R.id.emptyData);
		mRvLists = findViewById(R.id.recyclerView);

		adapter = new NewGridPlanSearchAdapter(mList);
		mRvLists.setLayoutManager(new LinearLayoutManager(this));
		mRvLists.setAdapter(adapter);

		mIvSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSearchText = mEtSearchName.getText().toString().trim();
				// A blank or whitespace-only query sends no request and leaves the current
				// results.
				if(!TextUtils.isEmpty(mSearchText)){
					getListsData();
				}
			}
		});
		mEtSearchName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The row's id goes to the detail screen under the extra key "gpii"; position
				// indexes mList, which backs the adapter.
				Intent intent = new Intent(NewGridPlanSearchActivity.this, GridPlanDetailedActivity.class);
				intent.putExtra("gpii", mList.get(position).getId());
				IntentUtil.startActivityWithIntent(NewGridPlanSearchActivity.this, intent);
			}
		});
	}
}
