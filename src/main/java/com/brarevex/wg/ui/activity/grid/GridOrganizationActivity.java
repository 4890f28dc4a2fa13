/*
 * Shows the organization chart around one grid staff member: a header card for that person, then
 * rows for superiors, peers and subordinates drawn by GridOrganizationAdapter. init reads
 * enterpriseId and userId from the launching intent, or from the logged-in user if needed.
 * initView wires the list and starts an automatic refresh. Each refresh calls getData, which
 * fetches the chart with the current name filter and flattens the response into AnyItem rows keyed
 * by integer type codes. Both result paths close the loading dialog and end the refresh animation.
 * Searching stores a new filter and refreshes again; tapping the phone number opens the dialer.
 */
package com.brarevex.wg.ui.activity.grid;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.adapter.GridOrganizationAdapter;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.GridOrganizationBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 网格员组织架构
 */
public class GridOrganizationActivity extends BaseActivity implements View.OnClickListener{
    /**
     * onClick handles this id by dialing the number of the header user held in mInfo1.
     */
    @ViewInject(id = R.id.tv_phone,needClick = true)
    private TextView tv_phone;
    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_person_num)
    private TextView tv_person_num;
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    /**
     * Search icon; onClick reads et_name when it is tapped and starts a new refresh.
     */
    @ViewInject(id = R.id.iv_search,needClick = true)
    private ImageView tv_search;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private GridOrganizationAdapter myadapter;
    /**
     * enterpriseId and userId are set once in init. userName stays null until the first search and
     * is then sent with every later refresh.
     */
    private String enterpriseId, userId, userName;
    private LoadingDialog loadingDialog;
    /**
     * Header user from the latest successful response. setTopUser may set it to null, and onClick
     * then does not dial.
     */
    private GridOrganizationBean.UserInfo mInfo1;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.grid_organization_activity;
    }

    /**
     * Refresh callback. The layout argument is unused, and every pull re-runs the full request.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Requests the chart for enterpriseId, userName and userId, with a fixed last argument of "1",
     * through RxUtils.toSimpleSingle. It then either reports an error or builds the rows in this
     * order: the superiors header and level groups, the peers header and level groups, then the
     * subordinates header, one row per subordinate and a closing row.
     */
    private void getData(){
        HttpUtil.getInstance().getGridOrganzitionUser(enterpriseId, userName, userId, "1")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<GridOrganizationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request or parse failure shows the fixed network-error text and the
                        // adapter's error row.
                        setError("网络异常~");
                    }

                    @Override
                    public void onSuccess(GridOrganizationBean record) {
                        // A response is accepted only when code equals 1 and object is present.
                        // Otherwise the server message is toasted, or the generic text if that
                        // message is empty.
                        if (null == record ||1!= record.code || null == record.object) {
                            setError(record.message);
                            return;
                        }
                        List<AnyItem> items = new ArrayList<>();
                        GridOrganizationBean.ObjectBean object = record.object;
                        //顶部个人信息
                        setTopUser(object.gridsOrgThis);
                        //本人及平级数据
                        String thisSelfStr = "人数：0人";
                        // Both headcount labels default to zero. thisSelfStr heads the peer
                        // section and BeiErtdataStr heads the subordinate section. Both use counts
                        // reported in gridsOrgThis, not the sizes of the lists.
                        String BeiErtdataStr = "人数：0人";
                        if(object.gridsOrgThis != null){
                            if(!TextUtils.isEmpty(object.gridsOrgThis.getThisPersonNum())){
                                thisSelfStr = "人数："+object.gridsOrgThis.getThisPersonNum()+"人";
                            }
                            if(!TextUtils.isEmpty(object.gridsOrgThis.getSubordinatePersonNum())){
                                BeiErtdataStr = "人数："+object.gridsOrgThis.getSubordinatePersonNum()+"人";
                            }
                        }
                        //上级数据
                        GridOrganizationBean.GridsOrg gridsOrg3 = null;
                        // The superiors header counts list entries directly, so three superiors
                        // give "人数：3人".
                        if(object.superGridsOrgList != null && object.superGridsOrgList.size()>0){
                            items.add(new AnyItem(11,"人数："+object.superGridsOrgList.size()+"人"));
                            gridsOrg3 = new GridOrganizationBean.GridsOrg();
                            // Each superior is bucketed by positionLevel "1" to "6". Any other
                            // value, including null, gets no row, though it still counts in the
                            // header above.
                            for(GridOrganizationBean.UserInfo userInfo:object.superGridsOrgList){
                                if(TextUtils.equals(userInfo.getPositionLevel(),"1")){
                                    gridsOrg3.getAdditionalProp1().add(userInfo);
                                }else if(TextUtils.equals(userInfo.getPositionLevel(),"2")){
                                    gridsOrg3.getAdditionalProp2().add(userInfo);
                                }else if(TextUtils.equals(userInfo.getPositionLevel(),"3")){
                                    gridsOrg3.getAdditionalProp3().add(userInfo);
                                }else if(TextUtils.equals(userInfo.getPositionLevel(),"4")){
                                    gridsOrg3.getAdditionalProp4().add(userInfo);
                                }else if(TextUtils.equals(userInfo.getPositionLevel(),"5")){
                                    gridsOrg3.getAdditionalProp5().add(userInfo);
                                }else if(TextUtils.equals(userInfo.getPositionLevel(),"6")){
                                    gridsOrg3.getAdditionalProp6().add(userInfo);
                                }
                            }
                            // The grouped superiors are written back onto the response object.
                            object.siblingGridsOrg3 = gridsOrg3;
                            // Each non-empty bucket becomes one row, in level order, holding a
                            // fresh GridsOrg with only that bucket set. Level 1 uses type code 1,
                            // levels 2 to 5 use codes 5 to 8, and level 6 uses code 10.
                            if(gridsOrg3.getAdditionalProp1() != null && gridsOrg3.getAdditionalProp1().size()>0){
                                GridOrganizationBean.GridsOrg gridsOrg=new GridOrganizationBean.GridsOrg();
                                gridsOrg.setAdditionalProp1(gridsOrg3.getAdditionalProp1());
                                items.add(new AnyItem(1,gridsOrg));
                            }
                            if(gridsOrg3.getAdditionalProp2() != null && gridsOrg3.getAdditionalProp2().size()>0){
                                GridOrganizationBean.GridsOrg gridsOrg=new GridOrganizationBean.GridsOrg();
                                gridsOrg.setAdditionalProp2(gridsOrg3.getAdditionalProp2());
                                items.add(new AnyItem(5,gridsOrg));
                            }
                            if(gridsOrg3.getAdditionalProp3() != null && gridsOrg3.getAdditionalProp3().size()>0){
                                GridOrganizationBean.GridsOrg gridsOrg=new GridOrganizationBean.GridsOrg();
                                gridsOrg.setAdditionalProp3(gridsOrg3.getAdditionalProp3());
                                items.add(new AnyItem(6,gridsOrg));
                            }
                            if(gridsOrg3.getAdditionalProp4() != null && gridsOrg3.getAdditionalProp4().size()>0){
                                GridOrganizationBean.GridsOrg gridsOrg=new GridOrganizationBean.GridsOrg();
                                gridsOrg.setAdditionalProp4(gridsOrg3.getAdditionalProp4());
                                items.add(new AnyItem(7,gridsOrg));
                            }
                            if(gridsOrg3.getAdditionalProp5() != null && gridsOrg3.getAdditionalProp5().size()>0){
                                GridOrganizationBean.GridsOrg gridsOrg=new GridOrganizationBean.GridsOrg();
                                gridsOrg.setAdditionalProp5(gridsOrg3.getAdditionalProp5());
                                items.add(new AnyItem(8,gridsOrg));
                            }
                            if(gridsOrg3.getAdditionalProp6() != null && gridsOrg3.getAdditionalProp6().size()>0){
                                GridOrganizationBean.GridsOrg gridsOrg=new GridOrganizationBean.GridsOrg();
                                gridsOrg.setAdditionalProp6(gridsOrg3.getAdditionalProp6());
                                items.add(new AnyItem(10,gridsOrg));
                            }
                        }
                        //平级数据
                        GridOrganizationBean.GridsOrg gridsOrg2 = null;
                        if(object.siblingGridsOrgList != null && object.siblingGridsOrgList.size()>0){
                            gridsOrg2 = new GridOrganizationBean.GridsOrg();
                            // Peers get a type-9 header carrying thisSelfStr. They are then
                            // grouped and emitted exactly like the superiors, with the same
                            // per-level type codes.
                            items.add(new AnyItem(9,thisSelfStr));
                            for(GridOrganizationBean.UserInfo userInfo:object.siblingGridsOrgList){
                                if(TextUtils.equals(userInfo.getPositionLevel(),"1")){
                                    gridsOrg2.getAdditionalProp1().add(userInfo);
                                }else if(TextUtils.equals(userInfo.getPositionLevel(),"2")){
                                    gridsOrg2.getAdditionalProp2().add(userInfo);
                                }else if(TextUtils.equals(userInfo.getPositionLevel(),"3")){
                                    gridsOrg2.getAdditionalProp3().add(userInfo);
                                }else if(TextUtils.equals(userInfo.getPositionLevel(),"4")){
                                    gridsOrg2.getAdditionalProp4().add(userInfo);
                                }else if(TextUtils.equals(userInfo.getPositionLevel(),"5")){
                                    gridsOrg2.getAdditionalProp5().add(userInfo);
                                }else if(TextUtils.equals(userInfo.getPositionLevel(),"6")){
                                    gridsOrg2.getAdditionalProp6().add(userInfo);
                                }
                            }
                            // The grouped peers are written back onto the response object, as with
                            // the superiors.
                            object.siblingGridsOrg2 = gridsOrg2;
                            if(gridsOrg2.getAdditionalProp1() != null && gridsOrg2.getAdditionalProp1().size()>0){
                                GridOrganizationBean.GridsOrg gridsOrg=new GridOrganizationBean.GridsOrg();
                                gridsOrg.setAdditionalProp1(gridsOrg2.getAdditionalProp1());
                                items.add(new AnyItem(1,gridsOrg));
                            }
                            if(gridsOrg2.getAdditionalProp2() != null && gridsOrg2.getAdditionalProp2().size()>0){
                                GridOrganizationBean.GridsOrg gridsOrg=new GridOrganizationBean.GridsOrg();
                                gridsOrg.setAdditionalProp2(gridsOrg2.getAdditionalProp2());
                                items.add(new AnyItem(5,gridsOrg));
                            }
                            if(gridsOrg2.getAdditionalProp3() != null && gridsOrg2.getAdditionalProp3().size()>0){
                                GridOrganizationBean.GridsOrg gridsOrg=new GridOrganizationBean.GridsOrg();
                                gridsOrg.setAdditionalProp3(gridsOrg2.getAdditionalProp3());
                                items.add(new AnyItem(6,gridsOrg));
                            }
                            if(gridsOrg2.getAdditionalProp4() != null && gridsOrg2.getAdditionalProp4().size()>0){
                                GridOrganizationBean.GridsOrg gridsOrg=new GridOrganizationBean.GridsOrg();
                                gridsOrg.setAdditionalProp4(gridsOrg2.getAdditionalProp4());
                                items.add(new AnyItem(7,gridsOrg));
                            }
                            if(gridsOrg2.getAdditionalProp5() != null && gridsOrg2.getAdditionalProp5().size()>0){
                                GridOrganizationBean.GridsOrg gridsOrg=new GridOrganizationBean.GridsOrg();
                                gridsOrg.setAdditionalProp5(gridsOrg2.getAdditionalProp5());
                                items.add(new AnyItem(8,gridsOrg));
                            }
                            if(gridsOrg2.getAdditionalProp6() != null && gridsOrg2.getAdditionalProp6().size()>0){
                                GridOrganizationBean.GridsOrg gridsOrg=new GridOrganizationBean.GridsOrg();
                                gridsOrg.setAdditionalProp6(gridsOrg2.getAdditionalProp6());
                                items.add(new AnyItem(10,gridsOrg));
                            }
                        }
                        //下属
                        if(object.subordinateGridsOrg != null && object.subordinateGridsOrg.size()>0){
                            // Subordinates are not grouped by level. The section is a type-4
                            // header, then one type-0 row per person, then a type-2 row with no
                            // payload.
                            items.add(new AnyItem(4,BeiErtdataStr));
                            for(GridOrganizationBean.UserInfo userInfo:object.subordinateGridsOrg){
                                items.add(new AnyItem(0,userInfo));
                            }
                            items.add(new AnyItem(2,null));
                        }
                        // If all three sections are absent, an empty list reaches the adapter.
                        setNetOk(items);
                    }
                });
    }

    /**
     * Shared failure path. It dismisses the loading dialog, ends the refresh after 200 ms, toasts
     * msg or a fallback text, and switches the adapter to its error holder.
     */
    private void setError(String msg) {
        loadingDialog.dismiss();
        refreshLayout.finishRefresh(200);
        if (!TextUtils.isEmpty(msg)) {
            DebugUtil.toast(msg);
        } else {
            DebugUtil.toast("网络异常");
        }
        myadapter.setErrorHolder();
    }
    /**
     * Success path. It replaces all adapter rows with datas after closing the dialog and the
     * refresh.
     */
    private void setNetOk(List<AnyItem> datas) {
        loadingDialog.dismiss();
        refreshLayout.finishRefresh(200);
        myadapter.setDatas(datas);
    }

    /**
     * Fills the header card. A null user leaves the previous header text in place but still clears
     * mInfo1.
     */
    private void setTopUser(GridOrganizationBean.UserInfo userInfo) {
        mInfo1 = userInfo;
        if (userInfo != null) {
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(userInfo.getGridName())) {
                // The grid name gets a trailing dash so that tv1 followed by tv_name reads like
                // "GridA-Name". tv1 is blank when there is no grid name.
                stringBuilder.append(userInfo.getGridName() + "-");
            }else{
                stringBuilder.append("");
            }
            tv1.setText(stringBuilder.toString());
            if (TextUtils.isEmpty(userInfo.getUserName())) {
                tv_name.setText("");
            }else{
                tv_name.setText(userInfo.getUserName());
            }
            if (TextUtils.isEmpty(userInfo.getAppoName())) {
                tv2.setText("");
            }else{
                // The getAppoName value is shown wrapped in parentheses, or as blank.
                tv2.setText("(" + userInfo.getAppoName() + ")");
            }
            if (TextUtils.isEmpty(userInfo.getPhone())) {
                tv_phone.setText("");
            }else{
                tv_phone.setText(userInfo.getPhone());
            }
            // The subordinate label falls back to zero; for example, a personNum of "4" gives
            // "下属：4人".
            if (TextUtils.isEmpty(userInfo.getPersonNum())) {
                tv_person_num.setText("下属：0人");
            }else{
                tv_person_num.setText("下属：" + userInfo.getPersonNum() + "人");
            }
        }
    }

    /**
     * The adapter is created before autoRefresh because every response ends in setNetOk or
     * setError, and both use myadapter.
     */
    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        myadapter = new GridOrganizationAdapter(GridOrganizationActivity.this);
        recycler_view.setAdapter(myadapter);
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        // Arguments are a 200 ms delay, a 100 ms animation, a drag rate of 1 and animationOnly
        // false, so the refresh listener fires and the first load happens without user input.
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    /**
     * Intent extras take priority. If enterpriseId is empty, the logged-in user's enterprise id
     * and user id replace both values, including any userId from the intent. Appending "" turns
     * the ids into strings.
     */
    @Override
    public void init() {
        super.init();
        setTitleStr("组织架构");
        loadingDialog = new LoadingDialog(this, -1, null);
        Intent intent = getIntent();
        if (intent != null) {
            enterpriseId = intent.getStringExtra("enterpriseId");
            userId = intent.getStringExtra("userId");
        }
        if (TextUtils.isEmpty(enterpriseId)) {
            LoginRecord.object user = LoginUtil.getUserInfo();
            if (user != null) {
                enterpriseId = user.enterpriseId + "";
                userId = user.id + "";
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search :
                // The search text is trimmed, so whitespace-only input becomes an empty filter. A
                // new refresh then reloads the whole chart.
                userName = et_name.getText().toString().trim();
                refreshLayout.autoRefresh(200, 100, 1f, false);
                break;
            case R.id.tv_phone :
                if (mInfo1 != null) {
                    if (!TextUtils.isEmpty(mInfo1.getPhone())) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mInfo1.getPhone()));
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }
}
