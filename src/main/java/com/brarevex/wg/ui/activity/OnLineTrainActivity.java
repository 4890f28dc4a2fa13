/*
 * Hosts OnLineFragment and forwards each SafeTrainEvent to its tabClick on the main thread. It
 * registers on the default EventBus in init and unregisters in onDestroy.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.fragment.OnLineFragment;
import com.brarevex.wg.utils.MainBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnLineTrainActivity extends BaseActivity {

    public static final String TAG = "OnLineTrainActivity";
    private OnLineFragment onLineFragment;

    @Override
    public void init() {
        setTitleStr("在线学习");
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // The fragment is looked up from the layout, so an event delivered before this runs would
        // find it null.
        onLineFragment = (OnLineFragment) getSupportFragmentManager().findFragmentById(R.id.on_line_fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the fragment can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSafeEvent(MainBus.SafeTrainEvent event){
        onLineFragment.tabClick();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.on_line_train_activity;
    }
}
