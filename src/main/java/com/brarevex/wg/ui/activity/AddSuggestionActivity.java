/*
 * Adds an opinion to a hidden-danger detail record passed in as the Parcelable "bean" extra.
 * onClick rejects empty text. commitSuggestion sends the bean's id, the current time, the text,
 * the logged-in user's name and id, and an empty last argument. The screen closes after any
 * non-null reply.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AddSuggestionRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class AddSuggestionActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "AddSuggestionActivity";
    @ViewInject(id = R.id.et_suggestion)
    private EditText et_suggestion;
    @ViewInject(id = R.id.tv_zg, needClick = true)
    private TextView tv_zg;

    /**
     * Set from the "bean" extra in init and left null when there is no intent or extra.
     * commitSuggestion reads bean.id, so the extra must be present.
     */
    private NotZgRiskDetailRecord.ObjectBean bean;

    @Override
    public void init() {
        setTitleStr("添加意见");
        Intent intent = getIntent();
        if(intent != null){
            bean = intent.getParcelableExtra("bean");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_zg:
                // Not trimmed, unlike the learning-note screen, so text made only of spaces passes
                // the empty check.
                String content = et_suggestion.getText().toString();
                if(!TextUtils.isEmpty(content)){
                    commitSuggestion(content);
                }else {
                    DebugUtil.toast("不能为空~");
                }
                break;
        }
    }

    private void commitSuggestion(String content) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Without a logged-in user nothing is sent and a toast is shown.
        if(userInfo == null){
            DebugUtil.toast("网络异常~");
            return;
        }
        HttpUtil.getInstance().addSuggestion("" + bean.id,
                DateUtil.getNowTime(), content, userInfo.userName, "" + userInfo.id, "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<AddSuggestionRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AddSuggestionRecord record) {
                        // Any non-null record counts as success; its code is not checked here.
                        if(record != null){
                            DebugUtil.toast("添加成功~");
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
        activity_layoutId = R.layout.add_suggestion_activity;
    }
}
