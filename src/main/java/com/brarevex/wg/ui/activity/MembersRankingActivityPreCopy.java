/*
 * Lists the direct subordinates of one user, with that user's own record placed first. init takes
 * enterpriseId, userId and userName from the intent, falls back to the stored login when no userId
 * came in, and sets the title to match. initView attaches MembersRankingAdapterCopy and starts an
 * automatic refresh. Each refresh asks MembersPresenter for direct members, and the presenter
 * answers through getMembersOk or getMembersError.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.MembersIView;
import com.brarevex.wg.modle.adapter.MembersRankingAdapterCopy;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MembersRecord;
import com.brarevex.wg.presenter.MembersPresenter;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class MembersRankingActivityPreCopy extends BaseActivity implements View.OnClickListener, MembersIView {
    private MembersRecord.ObjectBean bean;
    public static final String TAG = "MembersRankingActivity";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private MembersRankingAdapterCopy myadapter;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private String enterpriseId = "";
    private String userId = "";
    private String userName = "";

    private MembersPresenter presenter;

    @Override
    public void init() {
        Intent intent = getIntent();
        if(null != intent){
            enterpriseId = intent.getStringExtra("enterpriseId");
            userId = intent.getStringExtra("userId");
            userName = intent.getStringExtra("userName");
            bean = intent.getParcelableExtra("bean");
        }

        // Without a userId the screen shows the logged-in user's own subordinates; otherwise the
        // title names the passed user. Only userId and enterpriseId are taken from the login here.
        if(TextUtils.isEmpty(userId)){
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            if(null != userInfo){
                userId = userInfo.id + "";
                enterpriseId = userInfo.enterpriseId + "";
            }
            setTitleStr("我的下属");
        }else{
            setTitleStr(userName+"的下属");
        }

    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        // userId must parse as an int here, or construction throws.
        myadapter = new MembersRankingAdapterCopy(this,Integer.parseInt(userId),enterpriseId);
        recycler_view.setAdapter(myadapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // This programmatic refresh fires the listener above, so the first load comes from here
        // and needs the presenter from bindMVP.
        refreshLayout.autoRefresh(200,100,1f,false);
    }


    private void onRefresh(RefreshLayout refreshLayout){
        getData();
    }

    private void getData(){
        // The time and name arguments are null, since this screen has no month picker or search
        // box.
        presenter.getDirectMembers(enterpriseId,userId,null,null);
    }


    @Override
    protected void bindMVP() {
        presenter = new MembersPresenter(this);
    }

    @Override
    public void getMembersError(String error) {
        refreshLayout.finishRefresh(200);
        DebugUtil.toast(error);
        myadapter.setErrorHolder();
    }

    @Override
    public void getMembersOk(List<AnyItem> datas, MembersRecord.ObjectBean myself) {
        if(null != myself){
            // The user's own record is inserted at index 0, wrapped in an AnyItem with 0 as its
            // first argument, so it shows above the subordinates; datas is changed in place.
            datas.add(0,new AnyItem(0,myself));
        }
        refreshLayout.finishRefresh(200);
        myadapter.setDatas(datas);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.members_ranking_activity_copy;
    }
}
