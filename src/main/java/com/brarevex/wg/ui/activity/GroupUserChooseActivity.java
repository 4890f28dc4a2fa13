/*
 * Lets the user assemble a list of selected people, starting from the "people" extra and adding
 * picks returned by other picker screens; the company list it receives is passed on to those
 * pickers. peopleList is the single source of truth: setItemList rebuilds the sorted userList, the
 * flat itemList of letter headers and user rows, and the index bar letters from it, and MyAdapter
 * renders itemList. Pickers are started with request code 100 and their results are merged only
 * when they return result code 101. The chat button hands peopleList back to the caller with that
 * same result code.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Registered as the click listener for the injected buttons marked needClick, and as the index
 * bar's letter listener.
 */
public class GroupUserChooseActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {

	public static final String TAG  = "GroupUserChooseActivity";

	// 添加人员
	@ViewInject(id = R.id.btn_add_people, needClick = true)
	private Button btn_add_people;
	// 跳转到部门列表
	@ViewInject(id = R.id.btn_add_group, needClick = true)
	private Button btn_add_group;
	// 群聊
	@ViewInject(id = R.id.btn_chat, needClick = true)
	private Button btn_chat;

	@ViewInject(id = R.id.index_bar)
	private FastIndexBar index_bar;
	/**
	 * Large letter overlay shown while the index bar is used and hidden again by dismissRunnable.
	 */
	@ViewInject(id = R.id.big_tv)
	private TextView big_tv;

	@ViewInject(id = R.id.list_view)
	private PinnedSectionListView list_view;

	private MyAdapter myAdapter;
	private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

	/**
	 * Current selection; init guarantees it is non-null, so later loops skip null checks.
	 */
	private ArrayList<SubEnterpriseRecord.People> peopleList;


    /**
     * Flattened list rows: type 0 holds a section letter String, type 1 holds a ListBean user.
     */
    private List<AnyItem> itemList;
    /**
     * Sorted copy of peopleList converted to ListBean, rebuilt on every setItemList call.
     */
    private List<SearchUserBarbarismRecord.ListBean> userList;

    /**
     * Created during construction, so it posts to the thread that builds the activity.
     */
    private Handler handler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };

    @Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.group_user_activity;
	}

	@Override
	public void init() {
		setTitleStr("参会人员");
		companyList = getIntent().getParcelableArrayListExtra("companyList");
		peopleList = getIntent().getParcelableArrayListExtra("people");
		if(peopleList == null){
			peopleList = new ArrayList<>();
		}

        userList = new ArrayList<>();
	}

	@Override
	public void initView() {
		// A single text button on the right; tapping it asks for confirmation before clearing the
		// selection.
		setRightClickViews(BaseActivity.RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList("清空"),
                (index, view) -> showClearDialog(index, view));

		// The adapter must be set before initData, since setItemList calls notifyDataSetChanged on
		// it.
		myAdapter = new MyAdapter();
        list_view.setAdapter(myAdapter);
        index_bar.setOnCharSelectedListener(this);
	}

	@Override
	public void initData() {
        setItemList();
	}

	private void clearPeople(){
        peopleList.clear();
        setItemList();
        myAdapter.notifyDataSetChanged();
    }


    /**
     * Only toggles membership and refreshes the list; rows are not rebuilt, so a deselected user
     * keeps its row and is simply drawn unselected through hasPeople in fillValues.
     */
    private void addOrRemovePeople(SearchUserBarbarismRecord.ListBean people){
        boolean hasPeople = hasPeople(people.userId);
        if(hasPeople){
            removePeople(people.userId);
        }else{
            peopleList.add(new SubEnterpriseRecord.People(people.userId, people.userName, people.enterpriseId));
        }
        myAdapter.notifyDataSetChanged();
    }

    private boolean hasPeople(int userId){
        if(peopleList != null && peopleList.size() > 0){
            for(SubEnterpriseRecord.People people : peopleList){
                if(people.peopleId == userId){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with a matching id.
     */
    private void removePeople(int userId){
        for(int i=0; i<peopleList.size(); i++){
            SubEnterpriseRecord.People p  = peopleList.get(i);
            if(p.peopleId == userId){
                peopleList.remove(i);
                break;
            }
        }
    }

    /**
     * Converts each People into a ListBean, sorts them in ListBean's natural order, then inserts a
     * header whenever firstLetter changes. For example, users with letters A, A, C give [A header,
     * user, user, C header, user], and the index bar receives "AC".
     */
    private void setItemList(){

	    userList.clear();
        for(SubEnterpriseRecord.People people : peopleList){
            SearchUserBarbarismRecord.ListBean people1 = new SearchUserBarbarismRecord.ListBean();
            people1.userId = people.peopleId;
            people1.enterpriseId = people.enterpriseId;
            people1.setUserName(people1.userName = people.peopleName);
            userList.add(people1);
        }
        Collections.sort(userList);

        if(itemList == null){
            itemList = new ArrayList<>();
        }
        if(itemList.size() > 0){
            itemList.clear();
        }
        for (int i = 0; i < userList.size(); i++) {
            if(i == 0){
                // The first header uses the letter only when its code is 65–90 ('A' to 'Z') and
                // "#" otherwise; later headers use firstLetter as is.
                itemList.add(new AnyItem(0,"" + ((userList.get(0).firstLetter >= 65 && userList.get(0).firstLetter <= 90) ? userList.get(0).firstLetter : "#")));
                itemList.add(new AnyItem(1, userList.get(0)));
            }else{
                // A header appears only on a letter change, so users sharing a letter must already
                // be adjacent after the sort.
                if(userList.get(i).firstLetter != userList.get(i-1).firstLetter){
                    itemList.add(new AnyItem(0,"" + userList.get(i).firstLetter));
                }
                itemList.add(new AnyItem(1, userList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();

	    StringBuilder stringBuilder = new StringBuilder();
	    for(AnyItem item : itemList){
	        if(item.type == 0){
	            stringBuilder.append((String)item.object);
            }
        }
        // With no headers (an empty selection), the index bar keeps its previous letters.
        if(!TextUtils.isEmpty(stringBuilder)){
	        index_bar.setLettersData(stringBuilder.toString());
        }
    }


	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_chat:
				// 群聊
				Intent groupIntent = new Intent();
				// The result code 101 matches the code this screen itself expects back from its
				// own pickers.
				groupIntent.putExtra("people", peopleList);
				setResult(101,groupIntent);
				finish();
				break;
			case R.id.btn_add_group:
				Intent intent = new Intent(this, GroupUserListActivity.class);
				intent.putParcelableArrayListExtra("companyList", companyList);
				startActivityForResult(intent, 100);
				IntentUtil.startAnim(this);
				break;
			case R.id.btn_add_people:
                // Nothing happens when there are no companies. One company opens the user picker
                // directly, with its id as a string; several companies open the company list
                // first.
                if(companyList != null && companyList.size() > 0){
                    if(companyList.size() == 1){
                        Intent intent1 = new Intent(this, GetDynamicUpLoadUserChooseActivity.class);
                        intent1.putExtra("enterpriseId", ""+companyList.get(0).subEnterId);
                        intent1.putExtra("enterpriseName", companyList.get(0).subEnterName);
                        startActivityForResult(intent1, 100);
                        IntentUtil.startAnim(this);
                    }else{
                        Intent intent1 = new Intent(this, CompanyListUserChooseActivity.class);
                        intent1.putParcelableArrayListExtra("companyList", companyList);
                        startActivityForResult(intent1, 100);
                        IntentUtil.startAnim(this);
                    }
                }
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All pickers share request code 100, so their results are merged identically.
		if(requestCode == 100 && resultCode == 101){
			if(data != null){
				ArrayList<Parcelable> p = data.getParcelableArrayListExtra("people");
				LoginRecord.object user = LoginUtil.getUserInfo();
				if (p != null && p.size() > 0) {
					Iterator<Parcelable> iterator = p.iterator();
					while (iterator.hasNext()) {
						// The cast assumes every returned element is a People.
						SubEnterpriseRecord.People pp = (SubEnterpriseRecord.People) iterator.next();
						// The logged-in user is dropped from the result, with a toast each time
						// they appear.
						if(pp.peopleId == user.id){
                            iterator.remove();	// 不要组织者自己
                            DebugUtil.toast("您是组织者，请不要重复选择自己！");
                            continue;
                        }

						// Deduplicates by peopleId. Because accepted entries join peopleList
						// immediately, repeated ids within the returned list are also added only
						// once.
						boolean hasPeople2 = false;	// 是否已经 有这个人 了
						for(SubEnterpriseRecord.People pe : peopleList){
							if(pe.peopleId == pp.peopleId){
								hasPeople2 = true;
								break;
							}
						}
						if(!hasPeople2){
							peopleList.add(pp);
						}
					} // end while
				}
                // The rows are rebuilt even when the result was empty or fully filtered out.
                setItemList();
                myAdapter.notifyDataSetChanged();
			}
		}
	}

    @Override
    public void onCharSelected(char letter) {
        big_tv.setText(""+letter);
        big_tv.setVisibility(View.VISIBLE);
        // Removing before re-posting restarts the 400 ms timer, so rapid letter changes keep the
        // overlay visible.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);

        // Scrolls over 300 ms to the first header whose letter matches; when no header matches,
        // the list stays in place.
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            if(itemList.get(i).type == 0 && letter == ((String)itemList.get(i).object).charAt(0)){
                list_view.smoothScrollToPositionFromTop(i, 0, 300); // 平滑移动
                break;
            }
        }
    }



    /**
     * 显示  清空的dialog
     *
     * @param position 右侧按钮的序号
     * @param rightView 点击的右侧view
     */
    private void showClearDialog(int position, View rightView) {
        // Confirming runs clearPeople; cancelling leaves the selection untouched.
        CommonDialog dialog = new CommonDialog(this, "是否清空？", "是否清空", "确认", "取消", () -> clearPeople());
        dialog.show();
    }

	/**
	 * Rows come in two view types: generateView inflates a view and attaches its holder, and
	 * fillValues binds the current AnyItem to that holder.
	 */
	class MyAdapter extends BaseSwipeAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

		@Override
		public void fillValues(int position, View convertView) {
            int type = getItemViewType(position);
            AnyItem item = getItem(position);
            switch(type){
                case 0:
                    SectionHolder sectionHolder = (SectionHolder) convertView.getTag();
                    String letter = (String)item.object ;
                    sectionHolder.tv_section.setText(letter);
                    sectionHolder.tv_section.setOnClickListener(v -> {
                    });
                    break;
                case 1:
                    UserHolder userHolder = (UserHolder) convertView.getTag();
                    SearchUserBarbarismRecord.ListBean child = (SearchUserBarbarismRecord.ListBean) item.object;

                    // A null name becomes "null" through string concatenation. Spaces are
                    // stripped, and two-character names are spread out, e.g. "AB" becomes "A
                    // B".
                    String name = ("" + child.userName).replace(" ", "").trim();
                    String temp = name;
                    if(name.length() == 2){
                        temp = name.charAt(0) + "    " + name.charAt(1);
                    }
                    // A non-empty organName is appended after a row of dots.
                    String organName = TextUtils.isEmpty(child.organName) ? "" : "·····" + child.organName;

                    userHolder.tv_name.setText(temp + organName);
                    userHolder.tv_name.setOnClickListener(v -> onNameClick(child, v));
                    userHolder.tv_name.setOnLongClickListener(v -> onNameLongClick(child, v));
                    // The selected state mirrors whether the user is currently in peopleList.
                    userHolder.tv_name.setSelected(hasPeople(child.userId));


                    // Each bind resets the swipe row to full width and closed, so a recycled view
                    // never shows a previous row's open delete button.
                    userHolder.swipe_layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // 设置消失 情况下的 btn can click
                    userHolder.swipe_layout.addDrag(SwipeLayout.DragEdge.Right, userHolder.btn_delete);
                    // 设置是否还可以 出来
                    userHolder.swipe_layout.close(false);

                    userHolder.btn_delete.setOnClickListener(v -> removeUser(child, v));
            }
		}

		/**
		 * 点击 姓名
		 */
		private void onNameClick(SearchUserBarbarismRecord.ListBean child, View view){
            addOrRemovePeople(child);
		}

		/**
		 * 长按 姓名
		 */
		private boolean onNameLongClick(SearchUserBarbarismRecord.ListBean child, View view){
			LoginUtil.toUserDetail(GroupUserChooseActivity.this, child.userId, child.userName);
			return true;
		}

		/**
		 * Unlike removePeople, this removes every entry with the id and rebuilds the rows, so the
		 * user's row disappears entirely.
		 */
		private void removeUser(SearchUserBarbarismRecord.ListBean child, View view) {
            Iterator<SubEnterpriseRecord.People> iterator = peopleList.iterator();
            while (iterator.hasNext()) {
                SubEnterpriseRecord.People next = iterator.next();
                if(next.peopleId == child.userId){
                    iterator.remove();
                }
            }
            setItemList();
            notifyDataSetChanged();
        }

		@Override
		public View generateView(int position, ViewGroup parent) {
            int type = getItemViewType(position);
            View view = null;
            switch(type){
                case 0:
                    // The inflated layout depends on the row type; holders are stored as tags for
                    // fillValues to retrieve.
                    view = View.inflate(GroupUserChooseActivity.this, R.layout.user_section_choose_item, null);
                    view.setTag(new SectionHolder(view));
                    break;
                case 1:
                    view = View.inflate(GroupUserChooseActivity.this, R.layout.user_item_user_choose, null);
                    view.setTag(new UserHolder(view));
                    break;
            }
			return view;
		}

		@Override
        public int getViewTypeCount() {
            // Two types, matching AnyItem.type values 0 (header) and 1 (user).
            return 2;
        }

		@Override
        public AnyItem getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe_layout;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
	        if(viewType == 0){
	            return true;
            }
            return false;
        }

        @Override
        public int getCount() {
            // Returns 0 until setItemList has created itemList.
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

	class SectionHolder {
		@ViewInject(id = R.id.tv_section)
		TextView tv_section;
		SectionHolder(View view) {
			ViewInjectUtil.initNotInActivity(this, view);
		}
	}

    class UserHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.swipe_layout)
        SwipeLayout swipe_layout;

        @ViewInject(id = R.id.btn_delete)
        Button btn_delete;
        UserHolder(View view) {
            // ListView children need AbsListView layout params for the wrap-content height to
            // apply.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
