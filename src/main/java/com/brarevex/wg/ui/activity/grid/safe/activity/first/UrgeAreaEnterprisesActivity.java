/*
 * Collects free text to urge one enterprise, named by the extras, and submits it through
 * PriseOrPressUtil.sendPrise2. init reads the extras and picks the title from isOne. initView
 * attaches a one-row list that only displays enterpriseName. Pressing tv_commit checks the
 * logged-in user and the text, then sends the request. Its callback finishes with result code 112,
 * carrying enterNo back to the caller.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.PriseOrPressUtil;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

/**
 * 辖区企业
 */
public class UrgeAreaEnterprisesActivity extends BaseActivity implements View.OnClickListener {

    public final static String TAG = "UrgeAreaEnterprisesActivity";

    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    private MyAdapter myAdapter;
    private LoadingDialog loadingDialog;

    /**
     * A value of 1 selects the single-unit title; any other value, including the default 0, gives
     * the batch title.
     */
    private int isOne;
    /**
     * Read from the urgeNames extra and sent as the govName argument of the request.
     */
    private String govName;
    private String enterNo;
    private String enterpriseName;
    private String[] urgeIds;

    /**
     * Uses the custom result code 112 rather than RESULT_OK, so the caller has to match 112.
     * isSuccess is not read, so the screen closes whether or not the send succeeded.
     */
    private void finishWithEnterNo(boolean isSuccess) {
        Intent intent = new Intent();
        intent.putExtra("enterNo", enterNo);
        setResult(112, intent);
        finish();
    }

    @Override
    public void init() {
        govName = getIntent().getStringExtra("urgeNames");
        enterNo = getIntent().getStringExtra("enterNo");
        enterpriseName = getIntent().getStringExtra("enterpriseName");
        isOne = getIntent().getIntExtra("isOne", 0);
        loadingDialog = new LoadingDialog(this, -1, null);
        setTitleStr(isOne == 1 ? "单位催办" : "批量单位催办");
    }

    @Override
    public void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        this.myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = com.brarevex.wg.ui.activity.BaseActivity.APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.urge_area_enterprises_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                // Without a logged-in user the click does nothing and shows no message.
                if (userInfo == null) {
                    return;
                }
                final String text = et_desc.getText().toString();
                // Only an empty string is rejected; whitespace-only text passes, since isEmpty
                // does not trim.
                if (TextUtils.isEmpty(text)) {
                    DebugUtil.toast("请输入催办内容~");
                    return;
                }
                // The user id and their enterprise id are sent as strings, together with the fixed
                // type value 2 and the enterprise name from the extras.
                PriseOrPressUtil.sendPrise2(this
                        , loadingDialog, text, enterNo, userInfo.enterpriseId + ""
                        , govName, userInfo.id + "", userInfo.userName, "2", enterpriseName
                        , (isSuccess) -> {
                            finishWithEnterNo(isSuccess);
                        });
                break;
        }
    }

    static class EnterpriseHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.line)
        View line;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public EnterpriseHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.urge_enterprise_item, viewGroup, false);
            return new EnterpriseHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            EnterpriseHolder holder = (EnterpriseHolder) viewHolder;
            // The divider is hidden, since the list always has exactly one row.
            holder.line.setVisibility(View.GONE);
            holder.tv_name.setText(enterpriseName);
            // Tapping the name only shows a toast and changes nothing.
            holder.tv_name.setOnClickListener(v -> {
                DebugUtil.toast("最少催办一个单位~");
            });
        }

        @Override
        public int getItemCount() {
            // Always one row, showing the enterprise from the extras.
            return 1;
        }
    }
}
