/*
 * Shows a check page and a statistics page in a ViewPager, switched either by swiping or by a
 * two-button RadioGroup. The page listener checks the matching button and the group listener moves
 * the pager, so either control keeps the other in step. The back row finishes the activity.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class SafeCheckActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Both fragments are created once with the activity and the adapter hands back the same
     * instances.
     */
    private SaveCheckFragment saveCheckFragment = new SaveCheckFragment();
    private StatisticsFragment statisticsFragment = new StatisticsFragment();


    @ViewInject(id = R.id.back_ll,needClick = true)
    LinearLayout back;

    @ViewInject(id = R.id.rg)
    RadioGroup rg;

    @ViewInject(id = R.id.safe_rb,needClick = true)
    RadioButton safe_rb;

    @ViewInject(id = R.id.statistics_rb,needClick = true)
    RadioButton statistics_rb;

    @ViewInject(id = R.id.vp)
    ViewPager vp;


    @Override
    public void initView() {
        TitleBarUtil.setStatusBar(this.getWindow());


        FragmentPagerAdapter fragmentPagerAdapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                switch (i){
                    case 0:return saveCheckFragment;
                    case 1:return statisticsFragment;
                }
                // Any position other than 0 or 1 gets an empty Fragment.
                return new Fragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        vp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The limit of 3 is above the page count of 2, so both pages stay alive once created.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(fragmentPagerAdapter);
        vp.setCurrentItem(0);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int index) {
                switch (index){
                    // rg.check fires the group listener below, which sets the pager to the page it
                    // already shows.
                    case 0:rg.check(R.id.safe_rb);safe_rb.setChecked(true);statistics_rb.setChecked(false);break;
                    case 1:rg.check(R.id.statistics_rb);safe_rb.setChecked(false);statistics_rb.setChecked(true);break;
                    default:break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        rg.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId){
                // Button ids map to pages 0 and 1; any other id leaves the pager unchanged.
                case R.id.safe_rb:vp.setCurrentItem(0);break;
                case R.id.statistics_rb:vp.setCurrentItem(1);break;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_ll:finish();break;
            default:break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.safe_check_activity;
    }
}
