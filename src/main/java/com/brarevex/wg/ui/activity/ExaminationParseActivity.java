/*
 * Shows the questions of one exam paper, one per ViewPager page, under a header with the paper
 * name, a countdown and the current question number, plus an answer-sheet dialog for jumping to a
 * question. init reads the intent extras and creates the loading dialog. initView parses count to
 * build that many empty fragments and creates the answer-sheet dialog. initData fetches the
 * questions by paper id; on success it starts the header timer, fills page 0 and hands the list to
 * the dialog. Other pages get their question only when they are selected, from the shared
 * beanList.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FindExamQuizRecord;
import com.brarevex.wg.modle.bean.other.FindTitleRecord;
import com.brarevex.wg.ui.dialog.ExamInfoBottomDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.fragment.ExamParseFragment;
import com.brarevex.wg.ui.widget.ExamHeaderLayout;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 考试详情
 */
public class ExaminationParseActivity extends BaseActivity {

    public static final String TAG = "ExaminationParseActivity";


    private String examPaperId = "";

    private String name;

    private List<FindExamQuizRecord.ObjectBean> beanList;

    /**
     * Number of questions as a string, parsed in initView; it fixes the page count whatever the
     * server returns.
     */
    private String count;

    /**
     * Time limit in minutes as a string, converted to milliseconds when the timer starts.
     */
    private String limitTime;

    private ExamInfoBottomDialog examBottomDialog;

    @ViewInject(id = R.id.exam_header_layout)
    private ExamHeaderLayout exam_header_layout;

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    private List<ExamParseFragment> fragmentList;

    private LoadingDialog loadingDialog;

    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private Disposable disposable;

    public String type;


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.under_examination_activity;
    }

    private void showAnswerSheet(int pos, View view) {
        examBottomDialog.show();
    }

    private void jumpToPage(int position) {
        view_pager.setCurrentItem(position, false);
    }

    @Override
    public void init() {
        setTitleStr("考试题目");
        name = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(name)) {
            name = "模拟考试";
        }
        type = getIntent().getStringExtra("type");

        count = getIntent().getStringExtra("count");
        limitTime = getIntent().getStringExtra("limit");
        examPaperId = getIntent().getStringExtra("id");

        // The title bar's "答题卡" button opens the dialog created in initView, so a tap relies on
        // initView having run.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList("答题卡"), (pos, view) -> showAnswerSheet(pos, view));

        loadingDialog=new LoadingDialog(this,-1,null);
    }

    @Override
    public void initData() {
        loadingDialog.show();
        HttpUtil.getInstance().findTitle(examPaperId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindTitleRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(FindTitleRecord o) {
                        loadingDialog.dismiss();
                        // Only a response with code 1 and a non-empty list goes on; otherwise its
                        // message is toasted and the timer never starts.
                        if (o == null || o.code != 1 || o.object == null || o.object.size() <= 0) {
                            DebugUtil.toast( o.message);
                            return;
                        }

                        // Minutes to milliseconds: a limit of "30" gives 30 × 60 × 1000 =
                        // 1,800,000 ms.
                        exam_header_layout.startExam(false, Integer.parseInt(limitTime) * 60 * 1000);
                        beanList = o.object;
                        setFirstPageData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常");
                    }
                });

    }

    @Override
    public void initView() {
        exam_header_layout.setTitleName("" + name);
        exam_header_layout.setTotalIndex(Integer.parseInt(count));
        // The header counts from 1 while the pager counts from 0.
        exam_header_layout.setCurrentIndex(1);

        fragmentList = new ArrayList<>();
        // The page count comes from count alone, not from the size of beanList.
        for (int i = 0; i < Integer.parseInt(count); i++) {
            fragmentList.add(ExamParseFragment.getInstance(i));
        }
        // A negative page margin pulls neighbouring pages 20 dp closer, so they overlap.
        view_pager.setPageMargin(-UIUtil.dip2px(20));
        view_pager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                exam_header_layout.setCurrentIndex(position + 1);

                // beanList is null until the request succeeds, and it may hold fewer questions
                // than count, so selecting such a page leaves it empty.
                if (beanList != null && position < beanList.size()) {
                    fragmentList.get(position).setData(beanList.size(), beanList.get(position));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        examBottomDialog = new ExamInfoBottomDialog(this);
        examBottomDialog.setItemClick(position -> jumpToPage(position));


    }

    /**
     * The pager starts on page 0 without firing onPageSelected, so that page is filled here; the
     * dialog gets the full list, and its item clicks go to jumpToPage by position.
     */
    public void setFirstPageData() {
        fragmentList.get(0).setData(beanList.size(), beanList.get(0));
        examBottomDialog.setList(beanList);
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops the callbacks from touching views after the activity is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 while fragmentList has not yet been built.
            return fragmentList != null ? fragmentList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }


}
