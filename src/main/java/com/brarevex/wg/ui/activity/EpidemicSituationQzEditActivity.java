/*
 * Lets the user update the description and status of a confirmed case. init reads the case id and
 * status code from the intent, builds the status options and preselects the matching one. The
 * status field opens a picker that records the chosen index. Submit checks both fields, then sends
 * the id, the description and the 1-based status code through confirmCaseHandle, returning
 * RESULT_OK and closing on success.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class EpidemicSituationQzEditActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "EpidemicSituationQzEditActivity";

    @ViewInject(id = R.id.et_content)
    private EditText et_content;

    @ViewInject(id = R.id.tv_status, needClick = true)
    private TextView tv_status;

    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    private LoadingDialog loadingDialog;

    private String id;
    /**
     * Status code as a string: "1" to "4" when the detail screen recognised the label, empty
     * otherwise.
     */
    private String status;

    /**
     * Same order as on the other case screens, so index plus one gives the status code.
     */
    private List<String> statusList;
    private int statusPos = 0;

    @Override
    public void init() {
        id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        statusList = new ArrayList<>();
        statusList.add("轻症");
        statusList.add("重症");
        statusList.add("死亡");
        statusList.add("出院");
        try {
            // Turns the code back into a list index, so "3" becomes 2 and shows 死亡. An empty or
            // non-numeric code throws and is logged, leaving statusPos at 0 and tv_status unfilled
            // here.
            statusPos = Integer.parseInt(status) - 1;
            tv_status.setText(statusList.get(statusPos));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("修改病情");
    }

    /**
     * 选择状态
     * @param position 位置
     * @param name 名称
     */
    private void selectStatus(int position, String name){
        // The saved index decides both where the picker reopens and which code is submitted.
        statusPos = position;
        tv_status.setText(name);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_status:
                new WheelViewBottomDialog(this, statusList, statusPos, (position, name) ->
                        selectStatus(position, name)).show();
                break;
            case R.id.card_commit:
                // The description is checked first and then the status; the first empty one stops
                // the submit with a toast.
                if(TextUtils.isEmpty(et_content.getText())){
                    DebugUtil.toast("请输入病情描述");
                    return;
                }
                if(TextUtils.isEmpty(tv_status.getText())){
                    DebugUtil.toast("请选择病情状态");
                    return;
                }
                loadingDialog.show();
                // The status is sent as statusPos plus one in string form, so index 1 goes out as
                // "2".
                HttpUtil.getInstance().confirmCaseHandle(id, et_content.getText().toString(), 
                        String.valueOf(statusPos + 1)).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord commitsRecord) {
                        loadingDialog.dismiss();
                        // Only code 1 sets RESULT_OK and closes, so the launching screen can
                        // react; other codes show the server's message and keep the form open.
                        if(commitsRecord != null && commitsRecord.code == 1){
                            DebugUtil.toast("提交成功~");
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            DebugUtil.toast(commitsRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors hide the dialog and show a general network message, keeping the
                        // input so it can be sent again.
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.epidemic_situation_qzedit_activity;
    }
}
