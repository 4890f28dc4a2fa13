/*
 * Loads the students for the class id passed in the launching Intent, lists them under
 * first-letter headers with a letter index bar and a name filter, and returns the tapped student
 * to the caller. getData fetches the records into beanTotalList and userList. setItemList sorts
 * userList, flattens it into itemList and refreshes both the adapter and the index bar. MyAdapter
 * draws only from itemList. The search watcher swaps userList for a filtered list and rebuilds the
 * rows. setItemList calls myAdapter, so it relies on initView having created the adapter first.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.DirectorStudentRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.FastIndexBar;
import com.brarevex.wg.ui.widget.PinnedSectionListView;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseStudentActivity extends BaseActivity implements View.OnClickListener, FastIndexBar.OnCharSelectedListener {
    public static final String TAG = "ChooseStudentActivity";
    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.et_search)
    private EditText et_search;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.list_view)
    private PinnedSectionListView list_view;
    @ViewInject(id = R.id.big_tv)
    private TextView big_tv;
    @ViewInject(id = R.id.index_bar)
    private FastIndexBar index_bar;
    private Handler handler = new Handler();
    /**
     * Hides the big letter overlay; onCharSelected removes and reposts it, so the overlay
     * disappears 400 ms after the last letter selection.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            big_tv.setVisibility(View.GONE);
        }
    };
    private MyAdapter myAdapter;
    /**
     * The list currently shown, either filtered or full; when no filter is active it is the same
     * object as beanTotalList, so sorting it also reorders beanTotalList.
     */
    private List<DirectorStudentRecord.ObjectBean> userList;
    private List<DirectorStudentRecord.ObjectBean> beanTotalList;
    /**
     * Flattened rows: type 0 holds a String section letter and type 1 holds an ObjectBean.
     */
    private List<AnyItem> itemList;
    private String classId;
    /**
     * Passed back unchanged in the result Intent by returnSelectedStudent.
     */
    private String tag;
    private LoadingDialog loadingDialog;
    /**
     * Held so onDestroy can dispose the pending request and stop its callbacks from touching
     * dismissed dialogs or views.
     */
    private Disposable disposable;

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.NONE_THEME;
        this.activity_layoutId = R.layout.choose_student_activity;
    }

    @Override
    public void init() {
        tag = getIntent().getStringExtra("tag");
        classId = getIntent().getStringExtra("classId");
        TitleBarUtil.setStatusBar(getWindow());
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void getData() {
        loadingDialog.show();
        // The second argument is the logged-in user's id converted to a String.
        HttpUtil.getInstance()
                .selectByDirectorId(classId, LoginUtil.getUserInfo().id + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DirectorStudentRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DirectorStudentRecord bean) {
                        loadingDialog.dismiss();
                        // Only code 1 with a non-null bean counts as success; an empty object list
                        // shows the "no students" toast and leaves the list unchanged.
                        if (bean != null && bean.code == 1) {
                            if (bean.object.size() > 0) {
                                beanTotalList = bean.object;
                                for (DirectorStudentRecord.ObjectBean item : beanTotalList
                                ) {
                                    // Each bean's name goes through setUserName before the first
                                    // sort reads firstLetter.
                                    item.setUserName(item.name);
                                }
                                userList = beanTotalList;
                                setItemList();
                                myAdapter.notifyDataSetChanged();
                            } else {
                                DebugUtil.toast("没有学生~");
                            }
                        } else
                            DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * 按首字母排序并生成分组标题 + 学生条目，同时更新右侧索引栏
     */
    private void setItemList() {
        // Sorts in place using the beans' own ordering, so equal first letters end up adjacent,
        // which the header loop below depends on.
        Collections.sort(userList);
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        for (int i = 0; i < userList.size(); i++) {
            // The first row always gets a header; a first letter outside A to Z is shown as "#".
            if (i == 0) {
                if (userList.get(0).firstLetter >= 'A' && userList.get(0).firstLetter <= 'Z') {
                    itemList.add(new AnyItem(0, userList.get(0).firstLetter + ""));
                } else {
                    itemList.add(new AnyItem(0, "#"));
                }
                itemList.add(new AnyItem(1, userList.get(0)));
            } else {
                // A new header is added only when the letter changes from the previous student,
                // e.g. letters A, A, B give rows [A, s1, s2, B, s3].
                if (userList.get(i).firstLetter != userList.get(i - 1).firstLetter) {
                    itemList.add(new AnyItem(0, userList.get(i).firstLetter + ""));
                }
                itemList.add(new AnyItem(1, userList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();

        // Joins the header strings in row order, e.g. "AB"; with no rows the string is empty and
        // the bar keeps its previous letters.
        StringBuilder letters = new StringBuilder();
        for (AnyItem item : itemList) {
            if (item.type == 0) {
                letters.append((String) item.object);
            }
        }
        if (!TextUtils.isEmpty(letters)) {
            index_bar.setLettersData(letters.toString());
        }
    }


    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        list_view.setShadowVisible(true);
        list_view.setAdapter(myAdapter);
        et_search.setHint("搜索人员...");
        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                // Empty text restores the full list only if data has already loaded; otherwise the
                // list is left as it is.
                if (TextUtils.isEmpty(s)) {
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        userList = beanTotalList;
                        setItemList();
                        myAdapter.notifyDataSetChanged();
                    }
                    iv_delete.setVisibility(View.INVISIBLE);
                } else {
                    // A fresh list keeps beanTotalList's order untouched while the filtered result
                    // is sorted.
                    userList = new ArrayList<>();
                    if (beanTotalList != null && beanTotalList.size() > 0) {
                        for (DirectorStudentRecord.ObjectBean item : beanTotalList) {
                            // Case-sensitive substring match on the raw name; beans with an empty
                            // name never match, and no matches rebuild an empty list.
                            if (!TextUtils.isEmpty(item.name) && item.name.indexOf(s) != -1) {
                                userList.add(item);
                            }
                        }
                    }
                    setItemList();
                    myAdapter.notifyDataSetChanged();
                    iv_delete.setVisibility(View.VISIBLE);
                }
            }
        });
        index_bar.setOnCharSelectedListener(this);
    }

    @Override
    public void onCharSelected(char c) {
        big_tv.setText(c + "");
        big_tv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 400);

        // Scrolls to the first header whose letter equals c; if none matches, the list does not
        // move.
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            if (itemList.get(i).type == 0) {
                String section = (String) itemList.get(i).object;
                if (c == section.charAt(0)) {
                    list_view.smoothScrollToPositionFromTop(i, 0, 300);
                    break;
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.iv_delete:
                // Clearing the text triggers the watcher's empty branch, which restores the full
                // list and hides this button.
                et_search.setText("");
                break;
        }
    }

    /**
     * Serves itemList as two view types taken straight from AnyItem.type, so types must stay 0 or
     * 1 to fit getViewTypeCount; type 0 rows are the pinned headers.
     */
    class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        @Override
        public int getCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public AnyItem getItem(int i) {
            return itemList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemViewType(int i) {
            return getItem(i).type;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            AnyItem item = getItem(position);
            switch (type) {
                case 0: {
                    SectionHolder sectionHolder;
                    String sectionLetter = (String) item.object;
                    // Because getItemViewType is overridden, a recycled convertView always comes
                    // from the same type, so its tag holds the matching holder.
                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_section_item, null);
                        sectionHolder = new SectionHolder(convertView);
                        convertView.setTag(sectionHolder);
                    } else
                        sectionHolder = (SectionHolder) convertView.getTag();

                    sectionHolder.tv_section.setText(sectionLetter);
                    sectionHolder.tv_section.setOnClickListener(v -> {

                    });
                }
                break;
                case 1:
                    UserHolder userHolder;
                    if (convertView == null) {
                        convertView = View.inflate(parent.getContext(), R.layout.user_item, null);
                        userHolder = new UserHolder(convertView);
                        convertView.setTag(userHolder);
                    } else
                        userHolder = (UserHolder) convertView.getTag();

                    DirectorStudentRecord.ObjectBean bean = (DirectorStudentRecord.ObjectBean) item.object;
                    // Spaces are removed, and a null name becomes the text "null" through the
                    // string concatenation.
                    String string = (bean.name + "").replace(" ", "").trim();
                    // Two-character names are widened with four spaces, e.g. "AB" becomes "A
                    // B"; other lengths pass through.
                    string = string.length() == 2 ? (string.charAt(0) + "    " + string.charAt(1)) : string;
                    userHolder.tv_name.setText(string);
                    // The listener is replaced on every bind, so it always captures the bean
                    // currently shown in this recycled row.
                    userHolder.tv_name.setOnClickListener(v -> {
                        returnSelectedStudent(bean, v);
                    });
                    break;
            }
            return convertView;
        }

        /**
         * Sends the caller's tag and the chosen bean back with result code 101 and closes the
         * picker.
         */
        private void returnSelectedStudent(DirectorStudentRecord.ObjectBean bean, View v) {
            Intent intent = new Intent();
            intent.putExtra("tag", tag);
            intent.putExtra("bean", bean);
            setResult(101, intent);
            finish();
        }
    }


    private class UserHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        UserHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    private static class SectionHolder {
        @ViewInject(id = R.id.tv_section)
        TextView tv_section;

        SectionHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

}
