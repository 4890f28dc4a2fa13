/*
 * Shows a reserve plan for an id in five response levels, 0 to 4, each a collapsible card with its
 * own RecyclerView, adapter, open flag and position label. initView builds the five lists and then
 * asks the presenter for data. onSuccess stores the position list and the five per-level lists
 * taken from the response map, then either calls showData or switches to the empty layout.
 * showData hides the card of any level without items and marks the position label of each level
 * whose map points are set. onClick opens or closes a level's content when its title is tapped.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.ReservePlankView;
import com.brarevex.wg.modle.bean.other.ReservePlanBean;
import com.brarevex.wg.presenter.ReservePlanPresenter;
import com.brarevex.wg.ui.adapter.ReservePlanAdapter;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.RecyclerViewHelper;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ReservePlanFragment extends BaseFragment implements View.OnClickListener, ReservePlankView {
	@ViewInject(id = R.id.recycler_view4)
	private RecyclerView recycler_view4;
	@ViewInject(id = R.id.recycler_view3)
	private RecyclerView recycler_view3;
	@ViewInject(id = R.id.recycler_view2)
	private RecyclerView recycler_view2;
	@ViewInject(id = R.id.recycler_view1)
	private RecyclerView recycler_view1;
	@ViewInject(id = R.id.recycler_view0)
	private RecyclerView recycler_view0;
	@ViewInject(id = R.id.ll_view)
	private LinearLayout ll_view;
	@ViewInject(id = R.id.ll_no_data)
	private RelativeLayout ll_no_data;
	@ViewInject(id = R.id.cv_level4)
	private CardView cv_level4;
	@ViewInject(id = R.id.ll_level4)
	private LinearLayout ll_level4;
	/**
	 * Title views carry needClick; onClick tells them apart by view id.
	 */
	@ViewInject(id = R.id.tv_title4, needClick = true)
	private TextView tv_title4;
	@ViewInject(id = R.id.tv_disaster_position4)
	private TextView tv_disaster_position4;
	@ViewInject(id = R.id.cv_level3)
	private CardView cv_level3;
	@ViewInject(id = R.id.ll_level3)
	private LinearLayout ll_level3;
	@ViewInject(id = R.id.tv_title3, needClick = true)
	private TextView tv_title3;
	@ViewInject(id = R.id.tv_disaster_position3)
	private TextView tv_disaster_position3;
	@ViewInject(id = R.id.cv_level2)
	private CardView cv_level2;
	@ViewInject(id = R.id.ll_level2)
	private LinearLayout ll_level2;
	@ViewInject(id = R.id.tv_title2, needClick = true)
	private TextView tv_title2;
	@ViewInject(id = R.id.tv_disaster_position2)
	private TextView tv_disaster_position2;
	@ViewInject(id = R.id.cv_level1)
	private CardView cv_level1;
	@ViewInject(id = R.id.ll_level1)
	private LinearLayout ll_level1;
	@ViewInject(id = R.id.tv_title1, needClick = true)
	private TextView tv_title1;
	@ViewInject(id = R.id.tv_disaster_position1)
	private TextView tv_disaster_position1;
	@ViewInject(id = R.id.cv_level0, needClick = true)
	private CardView cv_level0;
	@ViewInject(id = R.id.ll_level0)
	private LinearLayout ll_level0;
	@ViewInject(id = R.id.tv_title0, needClick = true)
	private TextView tv_title0;
	@ViewInject(id = R.id.tv_disaster_position0)
	private TextView tv_disaster_position0;
	private ReservePlanPresenter mPresenter;
	private List<String> list;
	private int id;
	private ReservePlanAdapter mAdapter4;
	private ReservePlanAdapter mAdapter3;
	private ReservePlanAdapter mAdapter2;
	private ReservePlanAdapter mAdapter1;
	private ReservePlanAdapter mAdapter0;
	/**
	 * Per-level item lists, filled in onSuccess from the map's zero to four entries; showData
	 * treats null the same as empty.
	 */
	private List<ReservePlanBean.ObjectBean.MapBean.Bean> list_level4;
	private List<ReservePlanBean.ObjectBean.MapBean.Bean> list_level3;
	private List<ReservePlanBean.ObjectBean.MapBean.Bean> list_level2;
	private List<ReservePlanBean.ObjectBean.MapBean.Bean> list_level1;
	private List<ReservePlanBean.ObjectBean.MapBean.Bean> list_level0;
	/**
	 * Entries carrying a response level and map points; they decide both the empty state and which
	 * position labels get marked.
	 */
	private List<ReservePlanBean.ObjectBean.ListBean> list_position;
	/**
	 * Open flags start false, matching the unselected titles set in initView; each is flipped by a
	 * tap on its title.
	 */
	private boolean mIsOpen0;
	private boolean mIsOpen1;
	private boolean mIsOpen2;
	private boolean mIsOpen3;
	private boolean mIsOpen4;

	public static ReservePlanFragment newInstance(int id) {
		Bundle args = new Bundle();
		args.putInt("id",id);
		ReservePlanFragment fragment = new ReservePlanFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void initView() {
		id = getArguments().getInt("id");
		DebugUtil.log("kl= ","id="+id);
		list= new ArrayList<>();

		for (int i = 0; i < 5; i++) {
			list.add(""+i);
		}
		// Each RecyclerView gets its own LayoutManager because one LayoutManager can be attached
		// to only one RecyclerView at a time.
		LinearLayoutManager layoutManager4=new LinearLayoutManager(getActivity());
		LinearLayoutManager layoutManager3=new LinearLayoutManager(getActivity());
		LinearLayoutManager layoutManager2=new LinearLayoutManager(getActivity());
		LinearLayoutManager layoutManager1=new LinearLayoutManager(getActivity());
		LinearLayoutManager layoutManager0=new LinearLayoutManager(getActivity());
		recycler_view4.setLayoutManager(layoutManager4);
		recycler_view3.setLayoutManager(layoutManager3);
		recycler_view2.setLayoutManager(layoutManager2);
		recycler_view1.setLayoutManager(layoutManager1);
		recycler_view0.setLayoutManager(layoutManager0);
		mAdapter4=new ReservePlanAdapter();
		mAdapter3=new ReservePlanAdapter();
		mAdapter2=new ReservePlanAdapter();
		mAdapter1=new ReservePlanAdapter();
		mAdapter0=new ReservePlanAdapter();
		recycler_view4.setAdapter(mAdapter4);
		recycler_view3.setAdapter(mAdapter3);
		recycler_view2.setAdapter(mAdapter2);
		recycler_view1.setAdapter(mAdapter1);
		recycler_view0.setAdapter(mAdapter0);
		RecyclerViewHelper.recycleviewAndScrollView(recycler_view4);
		RecyclerViewHelper.recycleviewAndScrollView(recycler_view3);
		RecyclerViewHelper.recycleviewAndScrollView(recycler_view2);
		RecyclerViewHelper.recycleviewAndScrollView(recycler_view1);
		RecyclerViewHelper.recycleviewAndScrollView(recycler_view0);
		// Titles start unselected so their selected state agrees with the closed flags.
		tv_title4.setSelected(false);
		tv_title3.setSelected(false);
		tv_title2.setSelected(false);
		tv_title1.setSelected(false);
		tv_title0.setSelected(false);
		// The request is made last, after all five adapters exist, because onSuccess leads to
		// showData, which calls setNewData on them.
		mPresenter.getData(id);
	}

	@Override
	public void setLayoutId() {
		layoutId = R.layout.fragment_reserve_plan;
	}

	/**
	 * For each level, a non-null, non-empty list is loaded into its adapter and the card shown;
	 * otherwise the card is hidden. Example: an empty getTwo() list hides cv_level2, and mAdapter2
	 * keeps whatever it held before.
	 */
	private void showData(){
		if(list_level4!=null&&list_level4.size()>0){
			mAdapter4.setNewData(list_level4);
			cv_level4.setVisibility(View.VISIBLE);
		}else {
			cv_level4.setVisibility(View.GONE);
		}
		if(list_level3!=null&&list_level3.size()>0){
			mAdapter3.setNewData(list_level3);
			cv_level3.setVisibility(View.VISIBLE);
		}else {
			cv_level3.setVisibility(View.GONE);
		}
		if(list_level2!=null&&list_level2.size()>0){
			mAdapter2.setNewData(list_level2);
			cv_level2.setVisibility(View.VISIBLE);
		}else {
			cv_level2.setVisibility(View.GONE);
		}
		if(list_level1!=null&&list_level1.size()>0){
			mAdapter1.setNewData(list_level1);
			cv_level1.setVisibility(View.VISIBLE);
		}else {
			cv_level1.setVisibility(View.GONE);
		}
		if(list_level0!=null&&list_level0.size()>0){
			mAdapter0.setNewData(list_level0);
			cv_level0.setVisibility(View.VISIBLE);
		}else {
			cv_level0.setVisibility(View.GONE);
		}

		// Each entry's response level picks the label to mark, and the text "[]" counts as no
		// points set. Example: level 3 with points other than "[]" marks tv_disaster_position3; a
		// level outside 0 to 4 matches no branch and is ignored. Labels are only set here, never
		// cleared, so a mark from an earlier call stays.
		if(list_position!=null&&list_position.size()>0){
			for (int i = 0; i < list_position.size(); i++) {
				String mapPoints = StringUtil.empty(list_position.get(i).getMapPoints());
				int respLevel = list_position.get(i).getRespLevel();
				if(respLevel==4&&!TextUtils.equals("[]",mapPoints)){
					tv_disaster_position4.setText("已设置");
				}
				if(respLevel==3&&!TextUtils.equals("[]",mapPoints)){
					tv_disaster_position3.setText("已设置");
				}
				if(respLevel==2&&!TextUtils.equals("[]",mapPoints)){
					tv_disaster_position2.setText("已设置");
				}
				if(respLevel==1&&!TextUtils.equals("[]",mapPoints)){
					tv_disaster_position1.setText("已设置");
				}
				if(respLevel==0&&!TextUtils.equals("[]",mapPoints)){
					tv_disaster_position0.setText("已设置");
				}
			}
		}
	}


	@Override
	protected void bindMVP() {
		mPresenter = new ReservePlanPresenter(this);
	}

	@Override
	public void onClick(View v) {
		// Each branch flips its flag, shows or hides that level's inner layout, and mirrors the
		// flag in the title's selected state. Example: a first tap on tv_title2 turns mIsOpen2
		// from false to true and shows ll_level2; other ids change nothing.
		int i = v.getId();
		if (i == R.id.tv_title4) {
			mIsOpen4 = !mIsOpen4;
			ll_level4.setVisibility(mIsOpen4 ? View.VISIBLE : View.GONE);
			tv_title4.setSelected(mIsOpen4);
		} else if (i == R.id.tv_title3) {
			mIsOpen3 = !mIsOpen3;
			ll_level3.setVisibility(mIsOpen3 ? View.VISIBLE : View.GONE);
			tv_title3.setSelected(mIsOpen3);
		} else if (i == R.id.tv_title2) {
			mIsOpen2 = !mIsOpen2;
			ll_level2.setVisibility(mIsOpen2 ? View.VISIBLE : View.GONE);
			tv_title2.setSelected(mIsOpen2);
		} else if (i == R.id.tv_title1) {
			mIsOpen1 = !mIsOpen1;
			ll_level1.setVisibility(mIsOpen1 ? View.VISIBLE : View.GONE);
			tv_title1.setSelected(mIsOpen1);
		} else if (i == R.id.tv_title0) {
			mIsOpen0 = !mIsOpen0;
			ll_level0.setVisibility(mIsOpen0 ? View.VISIBLE : View.GONE);
			tv_title0.setSelected(mIsOpen0);
		} 
	}
	@Override
	public void onError(String toastString) {
		DebugUtil.toast(toastString);
	}
	@Override
	public void onSuccess(ReservePlanBean.ObjectBean obj){
		// obj.getMap() is dereferenced without a check, so the response must carry a map.
		list_position= obj.getList();
		// Content is shown first and hidden again below if the position list turns out empty.
		ll_view.setVisibility(View.VISIBLE);
		ll_no_data.setVisibility(View.GONE);
		list_level0=obj.getMap().getZero();
		list_level1=obj.getMap().getOne();
		list_level2=obj.getMap().getTwo();
		list_level3=obj.getMap().getThree();
		list_level4=obj.getMap().getFour();
		// Emptiness is judged only by the position list: with an empty list the whole content is
		// hidden, even if the level lists hold items.
		if(obj.getList()!=null&&obj.getList().size()>0){
			showData();
		}else {
			ll_view.setVisibility(View.GONE);
			ll_no_data.setVisibility(View.VISIBLE);

		}

	}

}
