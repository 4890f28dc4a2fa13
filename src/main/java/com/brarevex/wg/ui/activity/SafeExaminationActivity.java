/*
 * Runs a paged quiz over the TraiQuizBean list passed in "traiItemQuizList", with one
 * SafeExamFragment per question in a ViewPager. The isOnline extra changes the title and the
 * right-button label, and it is passed to every fragment and to the answer-sheet dialog. The
 * canDelete extra shows a delete button that removes the current question. The list goes back to
 * the caller with result code 101: commit always sends it, while leaving by back sends it only
 * after at least one deletion. fragmentList and traiItemQuizList are kept index-aligned.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.TraiQuizBean;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.SafeExamBottomDialog;
import com.brarevex.wg.ui.fragment.SafeExamFragment;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SafeExaminationActivity extends BaseActivity implements View.OnClickListener{
	public static final String TAG = "SafeExaminationActivity";

	@ViewInject(id = R.id.iv_exam_left,needClick = true)
	private ImageView iv_exam_left;

	@ViewInject(id = R.id.iv_exam_right,needClick = true)
	private ImageView iv_exam_right;


	@ViewInject(id = R.id.tv_delete,needClick = true)
	private TextView tv_delete;

	@ViewInject(id = R.id.tv_count)
	private TextView tv_count;

	@ViewInject(id = R.id.tv_index)
	private TextView tv_index;

	@ViewInject(id = R.id.view_pager)
	private ViewPager view_pager;

	private MyAdapter myAdapter;
	private List<SafeExamFragment> fragmentList;
	private ArrayList<TraiQuizBean> traiItemQuizList;
	private boolean isOnline;

	/**
	 * Set once a question has been removed; it decides whether backing out returns the edited
	 * list.
	 */
	private boolean delete;

	private boolean canDelete;

	@Override
	public void init() {
		clickBackFinish = false;
		isOnline = getIntent().getBooleanExtra("isOnline", false);
		canDelete = getIntent().getBooleanExtra("canDelete",false);
		traiItemQuizList = getIntent().getParcelableArrayListExtra("traiItemQuizList");
		setTitleStr(isOnline?"答题记录":"考试");
		// A missing extra becomes an empty list, so the size checks and loops later never see
		// null.
		if (traiItemQuizList == null) traiItemQuizList = new ArrayList<>();

		setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList(isOnline ? "列表" : "答题卡"), (position, view) -> {
			showAnswerSheet(position,view);
		});
		setRightTextSize(15);
		tv_delete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.safe_examination_activity;
	}

	@Override
	public void onBackPressed() {
		titleBackClick();
	}

	@Override
	protected void titleBackClick() {
		// Without a deletion, finish() runs with no result set, so the caller gets no edited list.
		if(delete) {
			Intent intent = new Intent();
			intent.putExtra("traiItemQuizList", traiItemQuizList);
			setResult(101, intent);
		}
		finish();
	}

	class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragmentList != null ? fragmentList.size() : 0;
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// FragmentPagerAdapter names its cached fragments by this id. Using each fragment's
			// own hash stops a fragment that moved to a new index after a deletion from being
			// confused with the one that used to sit there.
			return fragmentList.get(position).hashCode();
		}

		// 只要数据有变化就重新实例化
		@Override
		public int getItemPosition(Object object) {
			// FragmentPagerAdapter有缓存 如果不对数据进行处理的话数据不会实现刷新
			return POSITION_NONE;

		}

	}

	@Override
	public void initView() {
		tv_index.setText("1");
		tv_count.setText(traiItemQuizList.size()+"");
		fragmentList = new ArrayList<>();
		for (int i = 0; i < traiItemQuizList.size(); i++) {
			// The third argument is true only for the final question.
			fragmentList.add(SafeExamFragment.getInstance(traiItemQuizList.get(i),isOnline,i==traiItemQuizList.size()-1));
		}
		myAdapter = new MyAdapter(getSupportFragmentManager());
		view_pager.setAdapter(myAdapter);
		view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				tv_index.setText(String.valueOf(arg0+1));
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	public void next(){
		// Moves one page forward with animation unless already on the last page. With 5 questions,
		// index 4 stays put.
		if (view_pager.getCurrentItem()<fragmentList.size()-1) view_pager.setCurrentItem(view_pager.getCurrentItem()+1,true);
	}

	public void pre(){
		if (view_pager.getCurrentItem()>0) view_pager.setCurrentItem(view_pager.getCurrentItem()-1,true);
	}

	private void gotoPage(int position){
		// Answer-sheet jumps switch pages without the scrolling animation.
		view_pager.setCurrentItem(position,false);
	}

	private void showAnswerSheet(int position, View view){
		SafeExamBottomDialog dialog = new SafeExamBottomDialog(this);
		// The dialog reports the tapped question index, which maps directly to a pager page.
		dialog.setItemClick(position1 -> {
			gotoPage(position1);
		});
		dialog.setList(isOnline,traiItemQuizList);
		dialog.show();
	}

	private void deleteCurrentQuestion() {
		try {
			// Removes the same index from both lists so that fragments and beans stay aligned. The
			// current item is read again for the label after notifyDataSetChanged, because the
			// pager may have moved.
			fragmentList.remove(view_pager.getCurrentItem());
			traiItemQuizList.remove(view_pager.getCurrentItem());
			myAdapter.notifyDataSetChanged();
			tv_index.setText((view_pager.getCurrentItem()+1)+"");
			tv_count.setText(traiItemQuizList.size()+"");
			delete = true;
			// Once the last question is deleted, the activity closes through titleBackClick. The
			// flag is already set, so the empty list is returned.
			if(traiItemQuizList.size() == 0) {
				titleBackClick();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void commitSure() {
		Intent intent = new Intent();
		intent.putParcelableArrayListExtra("traiItemQuizList", traiItemQuizList);
		setResult(101, intent);
		finish();
	}

	private void confirmCommit() {
		commitSure();
	}

	public void commit(){
		int count = 0;
		// Counts questions whose myAnswer is empty. With 10 questions and 3 blank, the dialog
		// reports 3 and submits only if the user confirms; with none blank, the list is submitted
		// at once.
		for (int i = 0; i < traiItemQuizList.size(); i++) {
			if(TextUtils.isEmpty(traiItemQuizList.get(i).myAnswer)) {
				count++;
			}
		}
		if(count>0){
			new CommonDialog(this, "提示", "您还有" + count + "道题目没有作答，是否提交？", "确认", "取消", () -> confirmCommit()).show();
		}else{
			commitSure();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_exam_left:
				pre();
				break;
			case R.id.iv_exam_right:
				next();
				break;
			case R.id.tv_delete:
				// Deletion happens only after the confirmation dialog's positive action.
				new CommonDialog(this, "提示", "确定删除吗？", "确认", "取消", () -> {
					deleteCurrentQuestion();
				}).show();
				break;
		}
	}

}
