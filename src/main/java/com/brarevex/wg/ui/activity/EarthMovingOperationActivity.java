/*
 * Hosts three job-ticket fragments in a ViewPager, with the children of ll_bar acting as tabs that
 * track the pager's position. A tab click moves the pager, and each page change updates tab
 * selection and calls tabClick on that page's fragment. A MainBus.JobTicket event on EventBus does
 * the same for the visible page. EventBus registration happens in init and is undone in onDestroy.
 * The header buttons open an add screen, open a search screen with the value 6 under the key
 * types, or close the activity.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.fragment.FireWorkInspectFragment;
import com.brarevex.wg.ui.fragment.FireWorkLookAndConfirmFragment;
import com.brarevex.wg.ui.fragment.MyJobTicketFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EarthMovingOperationActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    @ViewInject(id = R.id.iv_add,needClick = true)
    private ImageView iv_add;
    @ViewInject(id = R.id.iv_search,needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.tv_back_arrow,needClick = true)
    private TextView tv_back_arrow;

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        EventBus.getDefault().register(this);
    }

    /**
     * Shared with MyAdapter; instantiateItem overwrites entries so each slot refers to the
     * fragment the pager actually shows.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    public static final String TAG = "OpenCircuitOperationActivity";
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @Override
    public void initData() {
        // Each fragment receives its tab index and the same second argument, 6, which also goes to
        // the search screen.
        fragments.add(MyJobTicketFragment.getInstance(0,6));
        fragments.add(FireWorkLookAndConfirmFragment.getInstance(1,6));
        fragments.add(FireWorkInspectFragment.getInstance(2,6));
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // The first tab is marked selected by hand because ViewPager does not call onPageSelected
        // for the initial page.
        ll_bar.getChildAt(0).setSelected(true);
        for(int i=0;i<ll_bar.getChildCount();i++){
            final int index = i;
            // index is a final copy so that each lambda captures its own tab position rather than
            // the loop variable.
            ll_bar.getChildAt(i).setOnClickListener(v->selectPage(index,v));
        }
        // With three pages this keeps every fragment alive, so switching tabs does not recreate
        // their views.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selection is set on the first three children, one per fragment, so exactly one
                // tab shows as selected.
                ll_bar.getChildAt(0).setSelected(position==0);
                ll_bar.getChildAt(1).setSelected(1==position);
                ll_bar.getChildAt(2).setSelected(2==position);
                fragments.get(position).tabClick();
            }
        });
    }

    private void selectPage(int index, View view) {
        // switch tabs without a smooth-scroll animation
        view_pager.setCurrentItem(index,false);
    }

    class MyAdapter extends FragmentPagerAdapter{

        MyAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can return a fragment the FragmentManager already holds, such
            // as one restored after recreation, instead of the one from getItem; storing it keeps
            // tabClick calls aimed at the attached fragment.
            Object item = super.instantiateItem(container, position);
            fragments.set(position, (BaseFragment) item);
            return item;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_add:
                IntentUtil.startActivity(this,EarthMovingOperationAddActivity.class);
                break;
            case R.id.iv_search:
                IntentUtil.startActivityWithString(this,FireWorkSearchActivity.class,"types","6");
                break;

            case R.id.tv_back_arrow:
                finish();
                break;
        }
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.fire_work_activity;
    }

    // a job-ticket event reloads the visible tab
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.JobTicket bus){
        int position = view_pager.getCurrentItem();
        fragments.get(position).tabClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
