/*
 * Collects a learning note and submits it with the "uid" extra read in init. Text that is empty
 * after trimming is refused with a toast. When the server returns code 1, MainBus.VideoLog is
 * posted on EventBus and the screen closes.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.UpdateExperienceRecord;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加学习心得
 */
public class AddLearnContentActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "AddLearnContentActivity";

    @ViewInject(id = R.id.et_suggestion)
    private EditText et_suggestion;
    @ViewInject(id = R.id.tv_zg, needClick = true)
    private TextView tv_zg;
    /**
     * Read from the "uid" intent extra in init; it is null when the extra is absent.
     */
    private String uid;

    @Override
    public void init() {
        setTitleStr("添加学习心得");
        uid = getIntent().getStringExtra("uid");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_zg:
                // Trimmed before the check, so a note of only spaces counts as empty and is not
                // sent.
                String experience = et_suggestion.getText().toString().trim();
                if(!TextUtils.isEmpty(experience)){
                    commit(experience);
                }else {
                    DebugUtil.toast("心得不能为空~");
                }
                break;
        }
    }

    private void commit(String experience) {
        // No loading dialog is shown. On an error or a code other than 1 the screen stays open and
        // shows a network toast.
        HttpUtil.getInstance().updateExperience(experience, uid).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<UpdateExperienceRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UpdateExperienceRecord updateExperienceRecord) {
                        if(updateExperienceRecord != null && updateExperienceRecord.code == 1){
                            // The event is posted only on code 1, before the activity finishes.
                            EventBus.getDefault().post(new MainBus.VideoLog());
                            finish();
                        }else {
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.add_learn_content_activity;
    }
}
