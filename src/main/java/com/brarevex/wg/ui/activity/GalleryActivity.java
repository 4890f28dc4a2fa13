/*
 * Shows a swipeable pager of image and video entries passed in the launching intent, starting at a
 * given index, with a title giving the 1-based position and the entry name. init reads the list
 * and index; initView builds one PlayerFragment per entry and serves them through PageAdapter.
 * Each scroll-state change pauses the shared video player, so swiping away from a page stops its
 * playback.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.UrlBean;
import com.brarevex.wg.ui.fragment.PlayerFragment;
import com.brarevex.wg.ui.widget.ImageOriginPager;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity implements View.OnClickListener {


    public static final String TAG = GalleryActivity.class.getSimpleName();

    @ViewInject(id = R.id.tv_title_back,needClick = true)
    private TextView tv_title_back;

    @ViewInject(id = R.id.tv_title_title)
    private TextView tv_title_title;

    @ViewInject(id = R.id.tv_title_name)
    private TextView tv_title_name;

    @ViewInject(id = R.id.view_pager)
    private ImageOriginPager view_pager;

    private List<UrlBean> urlList;
    private int index;
    private List<PlayerFragment> fragmentList;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.gallery_activity;
    }

    @Override
    public void init() { //得到整个图片/视频列表和当前显示的视频/图片的位置
        Intent intent = getIntent();
        // initView iterates this list and reads urlList.get(index), so the list must be present
        // and the index within its range.
        urlList = intent.getParcelableArrayListExtra("list");
        index = intent.getIntExtra("index",0);
    }

    @Override
    public void initView() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < urlList.size();i++){ //创建PlayerFragment集合
            fragmentList.add(PlayerFragment.getInstance(urlList.get(i), i));
        }
        view_pager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {
                // This callback fires on drag, settling and idle, so the player is paused several
                // times during one swipe.
                VideoPlayerManager.getInstance().onPause(true);
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: selecting position 2 of 5 entries shows "3/5".
                tv_title_title.setText((position+1)+"/"+fragmentList.size());
                tv_title_name.setText(urlList.get(position).name);
            }
        });

        // The listener is registered first, so setCurrentItem to any other index reports it and
        // overwrites this "1/N"; for index 0 no change is reported and this value stays.
        tv_title_title.setText((1)+"/"+fragmentList.size());
        view_pager.setCurrentItem(index, false);
        tv_title_name.setText(urlList.get(index).name);
    }



    /**
     * Returns the fragments prebuilt in initView by position instead of creating new ones.
     */
    class PageAdapter extends FragmentPagerAdapter {

        PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return (fragmentList != null ? fragmentList.size() : 0);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back title view is handled, and it closes the gallery.
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
        }
    }
}
