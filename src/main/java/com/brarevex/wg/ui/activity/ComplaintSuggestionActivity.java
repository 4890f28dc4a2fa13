/*
 * Lets the user type a complaint or suggestion, shows a live character count, and submits the text
 * through SubmitComplaintPresenter. submit builds a SubmitComplaintBean from the text and the
 * logged-in user's area code, shows the loading dialog, and passes the bean to the presenter. The
 * presenter reports back through onSubmitError or onSubmitSuccess. Both callbacks dismiss the
 * dialog; only success closes the screen.
 */
package com.brarevex.wg.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.SubmitComplaintView;
import com.brarevex.wg.modle.bean.SubmitComplaintBean;
import com.brarevex.wg.presenter.SubmitComplaintPresenter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import org.apache.commons.lang3.StringUtils;

/**
 * 投诉建议
 */
public class ComplaintSuggestionActivity extends BaseActivity implements View.OnClickListener, SubmitComplaintView {

    @ViewInject(id = R.id.feed_content_edt)
    private EditText feed_content_edt;

    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    @ViewInject(id = R.id.tv_word_num)
    private TextView tv_word_num;

    @ViewInject(id = R.id.tv_word_total)
    private TextView tv_word_total;

    private LoadingDialog loadingDialog;

    private SubmitComplaintPresenter presenter;

    @Override
    public void setThemeAndLayoutId() {
        // 设置主题
        this.activity_theme = APP_THEME.WHITE_THEME;
        // 设置布局id
        activity_layoutId = R.layout.activity_conplaint_suggestion;
    }

    @Override
    public void initView() {
        setTitleStr("投诉建议");
        // The dialog and presenter are created here, before the commit button can trigger submit
        // and use them.
        loadingDialog = new LoadingDialog(this,-1,null);
        presenter = new SubmitComplaintPresenter(this);
        feed_content_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 240 characters replaces the count with a message and hides the total.
                // Otherwise the count is shown, e.g. 12 characters show "12". When the check
                // fails, "0" is shown with the total.
                if(StringUtils.isNotEmpty(s)){
                    String num = s.toString();
                    // The 240 limit only changes the counter display; submit sends whatever text
                    // is present, whatever its length.
                    if(num.length()>240){
                        tv_word_num.setText("输入长度超过限制");
                        tv_word_total.setVisibility(View.GONE);
                    }else{
                        tv_word_num.setText(""+num.length());
                        tv_word_total.setVisibility(View.VISIBLE);
                    }
                }else {
                    tv_word_num.setText("0");
                    tv_word_total.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_commit:
                submit();
                break;
        }
    }

    /**
     * 提交投诉建议
     */
    private void submit(){
        String content = feed_content_edt.getText().toString();
        // Empty input shows a prompt and sends nothing; text made only of spaces is not empty and
        // is sent.
        if(TextUtils.isEmpty(content)){
            DebugUtil.toast("输入你的宝贵意见");
            return;
        }
        SubmitComplaintBean bean = new SubmitComplaintBean();
        bean.areaCode = LoginUtil.getUserInfo().areaCode;
        bean.content = content;
        // The bean is logged as JSON just before sending.
        DebugUtil.log("data=",new Gson().toJson(bean));
        loadingDialog.show();
        presenter.submitComplaintsReport(bean);
    }

    @Override
    public void onSubmitError(String error) {
        // After an error the screen stays open with the typed text kept, so the user can submit
        // again.
        loadingDialog.dismiss();
        DebugUtil.toast(error);
    }

    @Override
    public void onSubmitSuccess(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
        // The screen closes only after a successful submission, once the server message has been
        // shown.
        finish();
    }
}
