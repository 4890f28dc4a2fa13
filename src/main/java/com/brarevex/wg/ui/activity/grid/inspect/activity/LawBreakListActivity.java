/*
 * Loads violation records one page at a time from getLawBreakList and shows them through a
 * LawBreakListAdapter, which receives the list field when it is built and is told of each change
 * through notifyDataSetChanged. A refresh resets page to 1 and replaces the rows; a load-more
 * raises page and appends rows. Each request reads partyType, the search text, the user's
 * enterpriseId and the text of tv_time at the moment it is sent. Rows in list have type 0 for a
 * record, 1 for the no-data placeholder and 2 for the end footer.
 */
package com.brarevex.wg.ui.activity.grid.inspect.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.law.LawBreakListRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.inspect.adapter.LawBreakListAdapter;
import com.brarevex.wg.ui.activity.grid.xf.adapter.SpStringAdapter;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of violation records, filtered by party type, the party text in the search box, and
 * the date in tv_time. Every filter change ends in refreshLayout.autoRefresh(), the same call init
 * uses for the first load.
 */
public class LawBreakListActivity extends BaseActivity implements View.OnClickListener{

	public static final String TAG = LawBreakListActivity.class.getSimpleName();
	private LawBreakListAdapter adapter;
	private List<AnyItem> list = new ArrayList<>();
	/**
	 * Pages start at 1. pageSize also decides whether more pages exist: a page of exactly 20 rows
	 * keeps load-more on, and a shorter page turns it off.
	 */
	private int page = 1, pageSize = 20;
	/**
	 * An empty string sends no party filter; the spinner sets it to "E" or "P".
	 */
	private String partyType = "";


	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	@ViewInject(id = R.id.tv_time, needClick = true)
	private TextView tv_time;

	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;

	@ViewInject(id = R.id.search_content_edt)
	private EditText search_content_edt;

	@ViewInject(id = R.id.spinner_type)
	private Spinner spinner_type;

	@ViewInject(id = R.id.iv_search, needClick = true)
	private ImageView iv_search;

	/**
	 * The order of this list must match the position switch in setSpinnerAdapter: position 0 sends
	 * "", 1 sends "E" and 2 sends "P".
	 */
	ArrayList<String> partyTypes = new ArrayList<>();
	TimePickerUtil timePickerUtil;

	@Override
	public void init() {
		setTitleStr("违法档案");
		search_content_edt.setHint("请输入当事人");
		initSrl();


		LinearLayoutManager layoutManager = new LinearLayoutManager(LawBreakListActivity.this);
		recycler_view.setLayoutManager(layoutManager);
		adapter = new LawBreakListAdapter(LawBreakListActivity.this, list);
		recycler_view.setAdapter(adapter);

		// autoRefresh fires the refresh listener, so the first load goes through onRefresh and
		// asks for page 1.
		refreshLayout.autoRefresh();
	}

	@Override
	public void initView() {
		partyTypes.add("全部");
		partyTypes.add("企业");
		partyTypes.add("个人");
		setSpinnerAdapter(partyTypes);
	}

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.law_punish_list_activity;
	}

	private void initSrl() {
		refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
		refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
	}

	private void onRefresh(RefreshLayout refreshLayout) {
		// Load-more has to be turned back on here, because an earlier short page or error left it
		// off.
		refreshLayout.setEnableLoadMore(true);
		page = 1;
		getData(true);
	}

	/**
	 * With isLoadNew true the fetched page replaces the rows; with false it is appended to them.
	 */
	private void getData(boolean isLoadNew) {
		// Both onSuccess and onError dismiss the dialog, so it closes whatever the outcome.
		loadingDialog.show();
		// enterpriseId is joined with "" to make a string, and tv_time's text is sent as it
		// stands.
		HttpUtil.getInstance().getLawBreakList(page, pageSize, partyType, search_content_edt.getText().toString(), LoginUtil.getUserInfo().enterpriseId + "", tv_time.getText().toString())
				.compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<LawBreakListRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(LawBreakListRecord record) {
				loadingDialog.dismiss();
                if (record != null && record.code == 1) {
                    if(record.object != null){
                        final List<LawBreakListRecord.ObjectBean.ListBean> data = record.getObject().getList();
                        if (isLoadNew) {
                            // Clearing first also drops any footer or placeholder row left by the
                            // previous cycle.
                            list.clear();
                            refreshLayout.finishRefresh();
                            if (data != null && data.size() > 0) {
                                for (LawBreakListRecord.ObjectBean.ListBean e : data) {
                                    list.add(new AnyItem(0, e));
                                }
                            }
                            // For example, 20 rows keep load-more on, while 7 rows or null turn it
                            // off. An empty refresh adds no placeholder here, so the list simply
                            // stays empty.
                            refreshLayout.setEnableLoadMore(data != null && data.size() == pageSize);
                        } else {
                            refreshLayout.finishLoadMore();
                            if (data != null && data.size() == pageSize) { //满一页，可能还有更多数据
                                refreshLayout.setEnableLoadMore(true);
                                for (LawBreakListRecord.ObjectBean.ListBean e : data) {
                                    list.add(new AnyItem(0, e));
                                }
                            } else { //不足一页，表示没有更多数据了
                                if (data != null) {
                                    for (LawBreakListRecord.ObjectBean.ListBean e : data) {
                                        list.add(new AnyItem(0, e));
                                    }
                                }
                                // Once the last page arrives the footer is appended; for example,
                                // a third page of 5 rows adds 5 records and then the footer.
                                // Load-more then stays off until onRefresh, so each refresh cycle
                                // gets at most one footer.
                                list.add(new AnyItem(2, new Object()));
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }else {
						// When the object is null, the placeholder is added only if the list is
						// empty, so a load-more that comes back empty keeps the rows already
						// shown.
						DebugUtil.toast(record.message);
						refreshLayout.setEnableLoadMore(false);
						if (isLoadNew) {
							list.clear();
							refreshLayout.finishRefresh();
						} else {
							refreshLayout.finishLoadMore();
						}
						if (list.isEmpty()) {
							list.add(new AnyItem(1, null));
						}
						adapter.notifyDataSetChanged();
					}
                } else {
					// A code other than 1 is handled like a missing object: a toast, load-more
					// turned off, and the placeholder only on an empty list.
					DebugUtil.toast(record.message);
					refreshLayout.setEnableLoadMore(false);
					if (isLoadNew) {
						list.clear();
						refreshLayout.finishRefresh();
					} else {
						refreshLayout.finishLoadMore();
					}
					if (list.isEmpty()) {
						list.add(new AnyItem(1, null));
					}
					adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
				loadingDialog.dismiss();
				if (isLoadNew) {
					list.clear();
					refreshLayout.finishRefresh();
				} else {
					// Undoes the increment made in onLoadMore, so the next load-more asks for the
					// same page again. The non-1 code paths keep the raised page, but they turn
					// load-more off, and onRefresh resets page to 1.
					page--;
					refreshLayout.finishLoadMore();
				}
				DebugUtil.toast("网络异常~");
				if (list.isEmpty()) {
					list.add(new AnyItem(1, null));
				}
				adapter.notifyDataSetChanged();
            }
        });
	}

	private void onLoadMore(RefreshLayout refreshLayout) {
		// The page number is raised before the request, and getData sends it as the page to load.
		page++;
		getData(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_search:
				refreshLayout.autoRefresh();
				break;
			case R.id.tv_time:
				// A new picker is built on each tap, with onTimeSelected as its callback.
				timePickerUtil = new TimePickerUtil(LawBreakListActivity.this, dateString -> onTimeSelected(dateString));
				break;
		}
	}

	private void onTimeSelected(String dateString) {
		// getData reads this text as the time parameter, so the picked date takes effect through
		// the refresh on the next line.
		tv_time.setText(dateString);
		refreshLayout.autoRefresh();
	}

	/**
	 * 当事人类型下拉框
	 */
	private void setSpinnerAdapter(final ArrayList<String> dataList) {
		// This local adapter hides the list adapter field of the same name inside this method; the
		// field still holds the LawBreakListAdapter.
		SpStringAdapter adapter = new SpStringAdapter(dataList);
		// 设置下拉框偏移Item距离
		spinner_type.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(LawBreakListActivity.this) ? 70.0 : 50.0));
		spinner_type.setAdapter(adapter);
		spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Each change of selection maps the position to a party code and reloads from page
				// 1.
				if(position == 0){
					partyType = "";
				}else if(position == 1){
					partyType = "E";
				}else if(position == 2){
					partyType = "P";
				}
				refreshLayout.autoRefresh();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}


}
