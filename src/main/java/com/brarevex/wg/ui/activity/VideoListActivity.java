/*
 * Shows a paginated two-column grid of monitoring videos, filtered by the logged-in user's area
 * and an address keyword, and opens a tapped item's URL in WebActivity. Every load goes through
 * getData, which builds the request from the page counter, the area codes held on userInfo and the
 * keyword box, then hands it to VideoListPresenter; the result returns in onSuccess or onError.
 * The town and village pickers first fetch child areas through SelectNextAreaPresenter, with the
 * type field telling onAreaSuccess which level was asked for. Picking an entry writes its code
 * back into userInfo and reloads from page one.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.SelectNextAreaView;
import com.brarevex.wg.iview.VideoListView;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.VideoListBean;
import com.brarevex.wg.modle.bean.xf.XfUnitNextAreaBean;
import com.brarevex.wg.presenter.SelectNextAreaPresenter;
import com.brarevex.wg.presenter.VideoListPresenter;
import com.brarevex.wg.ui.adapter.VideoListAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListActivity extends BaseActivity implements VideoListView, View.OnClickListener, SelectNextAreaView {
	private LoadingDialog loadingDialog;
	private VideoListPresenter videoListPresenter;
	private VideoListAdapter mAdapter;
	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	@ViewInject(id = R.id.ll_no_data)
	private RelativeLayout ll_no_data;
	/**
	 * Sent with each request. page is 1-based: refresh, search and area picks reset it to 1,
	 * load-more raises it, and onSuccess reads it to choose between replacing and appending.
	 */
	private int pageSize = 20;
	private int page = 1;
	private LoginRecord.object userInfo;
	@ViewInject(id=R.id.rl_town,needClick=true)
	RelativeLayout rl_town;
	@ViewInject(id=R.id.tv_town)
	TextView tv_town;
	@ViewInject(id=R.id.rl_village,needClick=true)
	RelativeLayout rl_village;
	@ViewInject(id=R.id.tv_village)
	TextView tv_village;
	@ViewInject(id=R.id.et_name)
	EditText et_name;
	@ViewInject(id=R.id.iv_search,needClick = true)
	ImageView iv_search;
	private SelectNextAreaPresenter selectNextAreaPresenter;
	private List<String> list_village,list_country;
	private int type=0;//3选乡镇，4选村
	private List<String> list;

	@Override
	public void init() {
		setTitleStr("视频监控");
	}

	@Override
	protected void bindMVP() {
		videoListPresenter = new VideoListPresenter(this);
		selectNextAreaPresenter=new SelectNextAreaPresenter(this);
	}

	@Override
	public void initView() {
		loadingDialog = new LoadingDialog(this, -1, null);
		list=new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			list.add(""+i);
		}
		// Labels are filled only when the login already fixes the town or village name. Those same
		// names being set is what later keeps the matching picker closed in onClick.
		userInfo= LoginUtil.getUserInfo();
		if(userInfo!=null){
			if(!TextUtils.isEmpty(userInfo.areaLevel4Name)){
				tv_town.setText(userInfo.areaLevel4Name);
				tv_town.setTextColor(getResources().getColor(R.color.cl_323232));
			}
			if(!TextUtils.isEmpty(userInfo.areaLevel5Name)){
				tv_village.setText(userInfo.areaLevel5Name);
				tv_village.setTextColor(getResources().getColor(R.color.cl_323232));
			}

		}
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
		recycler_view.setLayoutManager(gridLayoutManager);
		mAdapter = new VideoListAdapter();
		recycler_view.setAdapter(mAdapter);
		//刷新
		refreshLayout.setOnRefreshListener(this::refreshList);//下拉刷新
		refreshLayout.setOnLoadMoreListener(this::loadMore);//上拉加载
		// Triggers refreshList once on open, so the first page loads without user action.
		refreshLayout.autoRefresh();//自动刷新

		//list item点击事件
		mAdapter.setOnItemClickListener(((adapter, view, position) -> openVideo(adapter, view, position)));
	}

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.activity_video_list;
	}

	/**
	 * 刷新
	 */
	private void refreshList(RefreshLayout refreshLayout) {
		// The header is closed right after the request is sent, not in a callback. The loading
		// dialog shown by getData stays up until onSuccess or onError dismisses it.
		page = 1;
		refreshLayout.setEnableLoadMore(true);
		getData();
		refreshLayout.finishRefresh();

	}

	/**
	 * After a picker's "全部" entry, areaCode4 or areaCode5 is sent as an empty string. The keyword
	 * is sent as typed.
	 */
	private void getData() {
		loadingDialog.show();
		Map<String, Object> params = new HashMap<>();
		//参数
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("areaCode", userInfo.areaCode);
		params.put("areaCode3",userInfo.areaLevel3);
		params.put("areaCode4",userInfo.areaLevel4);
		params.put("areaCode5",userInfo.areaLevel5);
		params.put("adress",et_name.getText().toString());
		DebugUtil.gsonString(params);
		videoListPresenter.getData(params);
	}
	/**
	 * 加载更多
	 */
	private void loadMore(RefreshLayout refreshLayout) {
		// page is raised before the request, so onSuccess sees the new number (2 after the first
		// load-more) and appends instead of replacing.
		page++;
		getData();
		refreshLayout.finishLoadMore();

	}
	/**
	 * 进入视频播放页面
	 */
	private void openVideo(BaseQuickAdapter adapter,View view,int position){
		// The item's URL passes through StringUtil.empty before the emptiness check. A non-empty
		// URL goes to WebActivity under the "weburl" key; otherwise a toast is shown.
		final String videoUrl = StringUtil.empty(mAdapter.getItem(position).getVideoUrl());
		if(!TextUtils.isEmpty(videoUrl)){
			//网页播放
			IntentUtil.startActivityWithString(this, WebActivity.class,"weburl",videoUrl);
		}else{
			DebugUtil.toast("视频地址为空");
		}

	}

	@Override
	public void onSuccess(List<VideoListBean.ObjectBean.ListBean> listBeans) {
		loadingDialog.dismiss();
		// There are four outcomes. Data on page 1 clears any earlier no-more-data mark and
		// replaces the grid. Data on a later page is appended. Nothing on page 1 swaps the grid
		// for the empty view. Nothing on a later page stops further load-more.
		if(CollectionUtil.notEmpty(listBeans)){
			if(page == 1){//加载为第一页
				refreshLayout.resetNoMoreData();//完成刷新
				mAdapter.setNewData(listBeans);//item填充数据，替换原集合
			}else{//加载更多
				mAdapter.addData(listBeans);
			}
			ll_no_data.setVisibility(View.GONE);
			recycler_view.setVisibility(View.VISIBLE);
		}else{//请求成功，后台未返回数据 或已到最后一页
			if(page == 1){//如果是加载的第一页数据,后台未返回数据
				ll_no_data.setVisibility(View.VISIBLE);
				recycler_view.setVisibility(View.GONE);
			}else{//已到最后一页
				refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
			}

		}
	}

	@Override
	public void onError(String error) {
		loadingDialog.dismiss();
		DebugUtil.toast(error);
	}

	@Override
	public void onAreaError(String error) {
		loadingDialog.dismiss();
		DebugUtil.toast(error);
	}

	/**
	 * Builds picker labels with "全部" at index 0, followed by each area's organ name, so wheel
	 * position p maps to listBeans.get(p - 1). For areas A and B the labels are 全部, A, B, and
	 * position 2 selects B. An empty result shows a toast instead of a picker, and any type other
	 * than 3 or 4 is ignored.
	 */
	@Override
	public void onAreaSuccess(List<XfUnitNextAreaBean.ObjectBean> listBeans) {
		loadingDialog.dismiss();
		if(type==3){//所有乡镇
			list_country = new ArrayList<>();
			list_country.add("全部");
			for (int j = 0; j < listBeans.size(); j++) {
			list_country.add(listBeans.get(j).getOrganName());
			}
			if (listBeans.size() > 0) {
				new WheelViewBottomDialog(this, list_country, 0, (position, companyName) -> onTownPicked(listBeans, position, companyName)).show();
			} else {
				DebugUtil.toast("当前地区暂无数据");
			}
		}else if(type==4){//所有村
			list_village = new ArrayList<>();
			list_village.add("全部");
			for (int j = 0; j < listBeans.size(); j++) {
				list_village.add(listBeans.get(j).getOrganName());
			}
			if (listBeans.size() > 0) {
				new WheelViewBottomDialog(this, list_village, 0, (position, companyName) -> onVillagePicked(listBeans, position, companyName)).show();
			} else {
				DebugUtil.toast("当前地区暂无数据");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_search:
				page = 1;
				getData();
				break;
			case R.id.rl_town:
				// Opens only when the user has a level-3 code and no fixed town name. It asks for
				// the children of areaLevel3.
				if (!TextUtils.isEmpty(userInfo.areaLevel3)&&TextUtils.isEmpty(userInfo.areaLevel4Name)) {
					type = 3;
					loadingDialog.show();
					selectNextAreaPresenter.getData(userInfo.areaLevel3);
				}
				break;
			case R.id.rl_village:
				// Needs a chosen town (label not "全部" and areaLevel4 set) and no fixed village
				// name. It asks for the children of areaLevel4.
				if (!TextUtils.equals("全部",tv_town.getText().toString())&&!TextUtils.isEmpty(userInfo.areaLevel4) &&TextUtils.isEmpty(userInfo.areaLevel5Name)) {
					type = 4;
					loadingDialog.show();
					selectNextAreaPresenter.getData(userInfo.areaLevel4);
				}
				break;
		}
	}
	/**
	 * Choosing a town also clears the village code, the village label and the keyword, so the next
	 * query is not narrowed by a village from the previous town. Page one is then reloaded.
	 */
	private void onTownPicked(List<XfUnitNextAreaBean.ObjectBean> listBeans, int position, String companyName) {

		if(position==0){
			userInfo.areaLevel4 = "";
		}else{
			userInfo.areaLevel4 = listBeans.get(position - 1).getOrganCode();
		}
		userInfo.areaLevel5 = "";
		tv_town.setText(companyName);
		tv_town.setTextColor(getResources().getColor(R.color.cl_323232));
		tv_village.setText("");
		et_name.setText("");
		page = 1;
		getData();

	}
	/**
	 * Works like onTownPicked one level down and leaves the town untouched.
	 */
	private void onVillagePicked(List<XfUnitNextAreaBean.ObjectBean> listBeans, int position, String companyName) {
		if(position==0){
			userInfo.areaLevel5 = "";
		}else{
			userInfo.areaLevel5 = listBeans.get(position - 1).getOrganCode();
		}
		tv_village.setText(companyName);
		tv_village.setTextColor(getResources().getColor(R.color.cl_323232));
		et_name.setText("");
		page = 1;
		getData();
	}
}
