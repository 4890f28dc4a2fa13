/*
 * Shows one law-enforcement case fetched by the "id" extra and lets the user add or delete scene
 * photos for it. init reads the id and calls getData, and getData passes a successful response to
 * setView. setView fills the header text views, stores the case number, cause, name and server id,
 * and rebuilds the four lists. Adding a photo starts LawScenePicActivity with those stored values,
 * and deleting one goes through the photo adapter's RootClick callback to deletePic; both paths
 * end by calling getData again so the screen matches the server. Each request's Disposable is
 * collected in one CompositeDisposable that onDestroy disposes.
 */
package com.brarevex.wg.ui.activity.grid.inspect.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.law.LawCaseDetailRecord;
import com.brarevex.wg.modle.bean.law.LawCasePeopleRecord;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.inspect.adapter.LawCaseDetailAdapter01;
import com.brarevex.wg.ui.activity.grid.inspect.adapter.LawCaseDetailAdapter02;
import com.brarevex.wg.ui.activity.grid.inspect.adapter.LawCaseDetailAdapter03;
import com.brarevex.wg.ui.activity.grid.inspect.adapter.LawCaseDetailAdapter04;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import io.reactivex.disposables.Disposable;

public class LawCaseDetailActivity extends BaseActivity implements View.OnClickListener, LawCaseDetailAdapter02.RootClick {
    public static final String TAG = LawCaseDetailActivity.class.getSimpleName();

    @ViewInject(id = R.id.add_iv, needClick = true)
    private ImageView add_iv;

    @ViewInject(id = R.id.tv_01)
    private TextView tv_01;
    @ViewInject(id = R.id.tv_02)
    private TextView tv_02;
    @ViewInject(id = R.id.tv_03)
    private TextView tv_03;
    @ViewInject(id = R.id.tv_04)
    private TextView tv_04;
    @ViewInject(id = R.id.tv_05)
    private TextView tv_05;
    @ViewInject(id = R.id.tv_06)
    private TextView tv_06;
    @ViewInject(id = R.id.tv_sign_03)
    private TextView tv_sign_03;

    /**
     * Filled from the last loaded record in setView and passed to the photo screen; they keep
     * these defaults until the first load succeeds.
     */
    private String caseNo = "";
    private String cause = "";
    private String name = "";
    private int caseId = 0;

    @ViewInject(id = R.id.recycler_view01)
    private RecyclerView recycler_view01;
    @ViewInject(id = R.id.recycler_view02)
    private RecyclerView recycler_view02;
    @ViewInject(id = R.id.recycler_view03)
    private RecyclerView recycler_view03;
    @ViewInject(id = R.id.recycler_view04)
    private RecyclerView recycler_view04;

    LawCaseDetailAdapter01 adapter01;
    LawCaseDetailAdapter02 adapter02;
    LawCaseDetailAdapter03 adapter03;
    LawCaseDetailAdapter04 adapter04;

    /**
     * Case id from the launching intent, used for every detail request; 0 when the extra is
     * absent. It is separate from caseId, which comes from the server response.
     */
    private int id = 0;
    /**
     * Holds the detail and delete subscriptions so that onDestroy can dispose them, which stops
     * their callbacks from running after the activity is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    public void init() {
        setTitleStr("案件详情");
        id = getIntent().getIntExtra("id",0);
        getData();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.law_case_detail_activity;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_iv:
                Intent intent = new Intent(this, LawScenePicActivity.class);
                intent.putExtra("caseNo",caseNo);
                intent.putExtra("cause",cause);
                intent.putExtra("name",name);
                intent.putExtra("caseId",caseId);
                // Request code 10086 is matched in onActivityResult to reload the case after the
                // photo screen closes.
                startActivityForResult(intent,10086);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Reloads for any result code, including a cancelled photo screen, because only the
        // request code is checked.
        if (requestCode==10086){
            //刷新
            getData();
        }
    }

    /**
     * Called by LawCaseDetailAdapter02 with a photo id, which is passed straight to deletePic.
     */
    @Override
    public void click(int photoId) {
        deletePic(photoId);
    }

    private void deletePic(int photoId){
        // The loading dialog is dismissed in both onSuccess and onError, so either outcome of the
        // request closes it.
        loadingDialog.show();
        HttpUtil.getInstance().deleteLawPic(photoId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        loadingDialog.dismiss();
                        // The server message is shown whatever the code. Only code 1 counts as a
                        // successful delete and triggers a reload, which rebuilds the photo list
                        // without the removed item.
                        DebugUtil.toast(record.message);
                        if (record!=null&&record.code==1){
                            //刷新数据
                            getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("删除失败~");
                    }
                });
    }

    private void getData(){
        HttpUtil.getInstance().getLawCaseDetail(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<LawCaseDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(LawCaseDetailRecord record) {
                        // Only a record with code 1 and a non-null object reaches setView;
                        // otherwise the screen keeps what it showed before and only a toast
                        // appears.
                        if (record != null && record.code==1 && record.object!=null){
                            LawCaseDetailRecord.ObjectBean objectBean = record.object;
                            setView(objectBean);
                        }else {
                            DebugUtil.toast(record.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure leaves the current contents unchanged.
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Maps one case object onto the screen. It runs after every successful load, so each list gets
     * a newly created adapter rather than an updated one.
     */
    private void setView(LawCaseDetailRecord.ObjectBean objectBean){
        // These four values are what onClick hands to the photo screen, so they are refreshed on
        // every load.
        caseNo = objectBean.getCaseNo();
        cause = objectBean.getCause();
        name = objectBean.getName();
        caseId = objectBean.getId();
        //接当事人
        if (objectBean.getPartyType().equals("E")){
            //企业
            setText(tv_01,"企业","");
            tv_sign_03.setText("营业执照：");
        }else if (objectBean.getPartyType().equals("P")){
            setText(tv_01,"个人","");
            tv_sign_03.setText("身份证号：");
        }
        setText(tv_02,objectBean.getName(),"");
        setText(tv_03,objectBean.getIdNo(),"");

        setText(tv_04,objectBean.getCrimeTime(),"");
        setText(tv_05,objectBean.getCrimeAddr(),"");
        //案件状态 立案、审理、告知、决定、执行、结案
        if (StringUtils.isNotEmpty(objectBean.getCaseNode())){
            if (objectBean.getCaseNode().equals("立案") || objectBean.getCaseNode().equals("审理")){
                tv_06.setTextColor(getResources().getColor(R.color.common_main_red));
            }else if (objectBean.getCaseNode().equals("告知") || objectBean.getCaseNode().equals("决定") || objectBean.getCaseNode().equals("执行")){
                tv_06.setTextColor(getResources().getColor(R.color.cl_orange));
            }else if (objectBean.getCaseNode().equals("结案")){
                tv_06.setTextColor(getResources().getColor(R.color.common_main_blue));
            }
        }
        setText(tv_06,objectBean.getCaseNode(),"");

        ///////////人员信息
        if (StringUtils.isNotEmpty(objectBean.getCharge())){
            List<LawCasePeopleRecord> object01 = GsonUtil.getGson().fromJson(objectBean.getCharge(),new TypeToken<List<LawCasePeopleRecord>>(){}.getType());
            if (object01!=null && object01.size()>0){
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recycler_view01.setLayoutManager( layoutManager);
                adapter01 =  new LawCaseDetailAdapter01(this, object01);
                recycler_view01.setAdapter(adapter01);
            }
        }
        //现场列表
        if (objectBean.getLawCasePhotoList()!=null && objectBean.getLawCasePhotoList().size()>0){
            List<LawCaseDetailRecord.ObjectBean.LawCasePhotoListBean> object02 = objectBean.getLawCasePhotoList();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recycler_view02.setLayoutManager( layoutManager);
            adapter02 =  new LawCaseDetailAdapter02(this, object02,this);
            recycler_view02.setAdapter(adapter02);
        }else {
            List<LawCaseDetailRecord.ObjectBean.LawCasePhotoListBean> object02 = new ArrayList<>();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recycler_view02.setLayoutManager( layoutManager);
            adapter02 =  new LawCaseDetailAdapter02(this, object02,this);
            recycler_view02.setAdapter(adapter02);
        }
        //节点列表
        if (objectBean.getTlawFlowInsNodelist()!=null && objectBean.getTlawFlowInsNodelist().size()>0){
            List<LawCaseDetailRecord.ObjectBean.LawCaseNodeListBean> object03 = objectBean.getTlawFlowInsNodelist();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recycler_view03.setLayoutManager( layoutManager);
            adapter03 =  new LawCaseDetailAdapter03(this, object03);
            recycler_view03.setAdapter(adapter03);
        }
        //处罚表
        if (objectBean.getLawCaseDocList()!=null && objectBean.getLawCaseDocList().size()>0){
            List<LawCaseDetailRecord.ObjectBean.LawCaseDocListBean> object04 = objectBean.getLawCaseDocList();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recycler_view04.setLayoutManager( layoutManager);
            adapter04 =  new LawCaseDetailAdapter04(this, object04);
            recycler_view04.setAdapter(adapter04);
        }
    }
}
