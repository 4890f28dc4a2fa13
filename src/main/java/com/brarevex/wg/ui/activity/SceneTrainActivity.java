/*
 * Shows the SceneFragment declared in the layout, with two image buttons in the title bar. Button
 * 0 opens CaptureActivity with scan_type "2" once camera permission is held, asking for it first
 * when it is not. Any other button opens SceneTrainAddActivity. The activity registers on EventBus
 * in init and unregisters in onDestroy. A SafeTrainEvent, which the add screen posts after a
 * successful submit, makes the fragment reload through tabClick.
 */
package com.brarevex.wg.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.fragment.SceneFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneTrainActivity extends BaseActivity {

    public static final String TAG = "SceneTrainActivity";

    private SceneFragment sceneFragment;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.scene_train_activity;
    }

    @Override
    public void init() {
        setTitleStr("现场教育");
        // Button positions follow the drawable list order: 0 is the scan icon, 1 the add icon.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.ic_saoma, R.drawable.ic_add_job_ticket), (position, v) -> {
            onRightButtonClick(position, v);
        });
        EventBus.getDefault().register(this);
    }

    private void onRightButtonClick(int position, View v) {
        switch (position) {
            case 0:
                if (PermissionUtils.getScanPermission(this)) {
                    IntentUtil.startActivityWithString(this, CaptureActivity.class, "scan_type", "2");
                } else {
                    requestPermission();
                }
                break;
            default:
                IntentUtil.startActivity(this, SceneTrainAddActivity.class);
                break;
        }
    }

    @Override
    public void initView() {
        // The event handler uses this reference without a null check, so the layout must contain
        // scene_fragment.
        sceneFragment = (SceneFragment) getSupportFragmentManager().findFragmentById(R.id.scene_fragment);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler drives fragment UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSafeEvent(MainBus.SafeTrainEvent event) {
        sceneFragment.tabClick();
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The Consumer gets true only when CAMERA is granted; the returned Disposable is not kept,
        // which is why CheckResult is suppressed.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    IntentUtil.startActivityWithString(SceneTrainActivity.this, CaptureActivity.class, "scan_type", "2");
                } else {
                    DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                }
            }
        });
    }
}
