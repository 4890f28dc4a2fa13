/*
 * Shows the logged-in user's name line and three inspection counts, and offers menu entries that
 * open supervision, check-record and video screens. initView looks up the name view, the dynamic
 * card and the two menu labels. initData then calls getData, which writes into tv_name, so it
 * relies on initView having run first. getData sends one request keyed by the user's id. Its
 * success callback goes to setData, which fills the three count labels.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.safe.DepartmentInspectionRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class SaveCheckFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Index 0 goes into tv_menu1 and index 1 into tv_menu2 in initView.
     */
    private String[] originalTitles = new String[]{"监督检查","检查记录"};
    @ViewInject(id = R.id.tv1)
    TextView tv1;
    @ViewInject(id = R.id.tv2)
    TextView tv2;
    @ViewInject(id = R.id.tv3)
    TextView tv3;
    /**
     * onClick switches on the ids of these three rows together with card_dynamic.
     */
    @ViewInject(id = R.id.rl_menu1,needClick = true)
    RelativeLayout rl_menu1;
    @ViewInject(id = R.id.rl_menu2,needClick = true)
    RelativeLayout rl_menu2;
    @ViewInject(id = R.id.rl_menu3,needClick = true)
    RelativeLayout rl_menu3;
    private LoadingDialog loadingDialog;
    private TextView tv_name;
    public static final String TAG = "SafeCheckActivity";

    @Override
    public void setLayoutId() {
        layoutId = R.layout.save_check_fragment;
    }

    /**
     * With no logged-in user it returns before touching any view or sending a request. Otherwise a
     * network failure only shows a toast and leaves the labels as they were.
     */
    private void getData() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if(userInfo == null){
            return;
        }
        // For a user "A" in organ "B" with appointment "C", the text reads "A（B—C）".
        tv_name.setText(userInfo.userName +"（"+userInfo.organName +"—"+userInfo.appoName+"）");
        tv_name.setSelected(true);
        boolean needLoading = false;
        NetClient.request(new ObjectRequest<>(needLoading,
                DepartmentInspectionRecord.Input.buildInput(String.valueOf(userInfo.id)),
                record -> setData(record),
                error -> DebugUtil.toast("网络异常~")));
    }

    @SuppressLint("SetTextI18n")
    private void setData(DepartmentInspectionRecord record) {
        // A missing record, a code other than 1 or a missing object leaves all three labels
        // unchanged.
        if (record == null || record.code != 1 || record.object == null) {
            return;
        }
        DepartmentInspectionRecord.ObjectBean bean = record.object;
        // An empty or null count is shown as 0, so each label always ends in a coloured number.
        // For example, noRectifyNum "3" renders the label followed by a red 3.
        if (!TextUtils.isEmpty(bean.getNoRectifyNum())) {
            tv1.setText(Html.fromHtml("未整改  <font color='#FF0000'> " + bean.getNoRectifyNum() + "</font>"));
        }else {
            tv1.setText(Html.fromHtml("未整改  <font color='#FF0000'> 0 </font>"));
        }
        if (!TextUtils.isEmpty(bean.getNoAcceptNum())) {
            tv2.setText(Html.fromHtml("待验收  <font color='#FF9100'> " + bean.getNoAcceptNum() + "</font>"));
        }else {
            tv2.setText(Html.fromHtml("待验收  <font color='#FF9100'> 0 </font>"));
        }
        if (!TextUtils.isEmpty(bean.getAcceptNum())) {
            tv3.setText(Html.fromHtml("已验收  <font color='#00FF06'> " + bean.getAcceptNum() + "</font>"));
        }else {
            tv3.setText(Html.fromHtml("已验收  <font color='#00FF06'> 0 </font>"));
        }
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        // getView() is used directly, so this must run after the fragment's view exists.
        TextView tv_menu1 = (TextView) getView().findViewById(R.id.tv_menu1);
        TextView tv_menu2 = (TextView) getView().findViewById(R.id.tv_menu2);
        CardView card_dynamic = (CardView) getView().findViewById(R.id.card_dynamic);
        tv_name = (TextView) getView().findViewById(R.id.tv_name);
        // Only the card gets its listener here; the three menu rows are declared with needClick on
        // their injection.
        card_dynamic.setOnClickListener(this);
        tv_menu1.setText(originalTitles[0]);
        tv_menu2.setText(originalTitles[1]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_menu1:
                IntentUtil.startActivity(getActivity(), SuperviseActivity.class);
                break;
            case R.id.rl_menu2:
                IntentUtil.startActivity(getActivity(), CheckRecordActivity.class);
                break;
            case R.id.rl_menu3:
                VideoMonitorActivity.start(getActivity());
                break;
            case R.id.card_dynamic:
                // Opens the same record screen as rl_menu2, but passes the extra "type" = "2".
                IntentUtil.startActivityForsultWithString(getActivity(), CheckRecordActivity.class, "type", "2");
                break;
        }
    }
}
