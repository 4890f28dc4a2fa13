/*
 * Loads one enterprise's details by the enterNo in the host activity's intent and fills the text
 * views, with "无" for missing values. initData shows a loading dialog; the response path dismisses
 * it and, if the record has a name, stores it in mBean and renders it. mBean then gates the click
 * actions: the address opens a bottom dialog of map navigation options and the risk row opens
 * RiskGridActivity, while the people row needs only enterNo. viewClick wires the dialog's three
 * rows to the navigation handlers, each of which closes the dialog.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.safe.EnterpriseInfoRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.widget.BottomDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.NaviUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import org.apache.commons.lang3.StringUtils;

public class CompanyInfoFragment extends BaseFragment
        implements View.OnClickListener,BottomDialog.ViewClick {
    public static final String TAG="CompanyInfoFragment";

    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;

    @ViewInject(id = R.id.tv_company_address,needClick = true)
    private TextView tv_company_address;


    @ViewInject(id = R.id.tv_zcjg)
    private TextView tv_zcjg;

    @ViewInject(id = R.id.tv_yyzzzch)
    private TextView tv_yyzzzch;

    @ViewInject(id = R.id.tv_address)
    private TextView tv_address;

    @ViewInject(id = R.id.tv_register_time)
    private TextView tv_register_time;

    @ViewInject(id = R.id.tv_yzbm)
    private TextView tv_yzbm;

    @ViewInject(id = R.id.tv_register_big_type)
    private TextView tv_register_big_type;

    @ViewInject(id = R.id.tv_legal_person_name)
    private TextView tv_legal_person_name;

    @ViewInject(id = R.id.tv_legal_person_number)
    private TextView tv_legal_person_number;

    @ViewInject(id = R.id.tv_safe_charge_user_name)
    private TextView tv_safe_charge_user_name;

    @ViewInject(id = R.id.tv_safe_charge_user_number)
    private TextView tv_safe_charge_user_number;

    @ViewInject(id = R.id.tv_take_charge_of_main_big_type)
    private TextView tv_take_charge_of_main_big_type;

    @ViewInject(id = R.id.tv_take_charge_of_main_small_type)
    private TextView tv_take_charge_of_main_small_type;

    @ViewInject(id = R.id.rl_risk,needClick = true)
    private RelativeLayout rl_risk;

    @ViewInject(id = R.id.rlPeopleGrid,needClick = true)
    private RelativeLayout rlPeopleGrid;


    /**
     * Created anew on each address click while a map app is installed; the nav handlers dismiss
     * the most recent one.
     */
    private BottomDialog bottomDialog;
    private String enterNo;

    private LoadingDialog loadingDialog;
    /**
     * Set only by showEnterPriseInfo, so it stays null after an error or an empty record.
     */
    private EnterpriseInfoRecord.ObjectBean mBean;

    @Override
    public void setLayoutId() {
        layoutId= R.layout.company_info_fragment;
    }

    @Override
    public void init() {
        enterNo=getActivity().getIntent().getStringExtra("enterNo");
        // Created in init because initData shows it before the request; both callbacks dismiss it.
        loadingDialog=new LoadingDialog(getContext(),-1,null);
    }

    @Override
    public void initData() {
        loadingDialog.show();
        NetClient.request(new ObjectRequest<>(false
                ,EnterpriseInfoRecord.Input.buildInput(enterNo)
                ,(EnterpriseInfoRecord mResponse)->{onInfoLoaded(mResponse);}
                ,(VolleyError e)->{onInfoError(e);}
        ));
    }

    private void onInfoLoaded(EnterpriseInfoRecord s){
        loadingDialog.dismiss();
        setData(s);
    }

    private void onInfoError(VolleyError e){
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_company_address:
                // Navigation is offered only when a record has loaded and both coordinates pass
                // StringUtils.isAnyBlank. The dialog opens if at least one of the two map apps is installed; each
                // option then rechecks its own app.
                if (mBean == null || StringUtils.isAnyBlank(mBean.getLatitude()) || StringUtils.isAnyBlank(mBean.getLongitude())){
                    Toast.makeText(getActivity(), "位置未设置", Toast.LENGTH_LONG).show();
                }else {
                    if (NaviUtil.isAvilible(getActivity(), "com.baidu.BaiduMap") ||
                            NaviUtil.isAvilible(getActivity(), "com.autonavi.minimap")){
                        bottomDialog = new BottomDialog(getActivity(),R.layout.navi_pop, false,this);
                    }else {
                        Toast.makeText(getActivity(), "请安装高德地图、百度地图中的最少一个", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.rl_risk:
                // Requires a loaded record because the enterprise name is passed along with
                // enterNo.
                if (mBean!=null){
                    IntentUtil.startActivityForsultWithTwoString(getActivity(),RiskGridActivity.class,"enterNo",enterNo,"name",mBean.getEnterpriseName());
                }
                break;
            case R.id.rlPeopleGrid:
                // Works even before the record loads, as it sends only enterNo under "pgen".
                IntentUtil.startActivityForsultWithString(getActivity(),PeopleGridActivity.class,"pgen",enterNo);
                break;
        }
    }

    /**
     * Rechecks this app because the dialog opens when only one of the two map apps is installed;
     * mBean is non-null here since the dialog is created only after that check. The dialog is
     * dismissed on every path.
     */
    private void onGaodeNavClick(View v){
        if (NaviUtil.isAvilible(getActivity(), "com.autonavi.minimap")){
            if (StringUtils.isNotEmpty(mBean.getLatitude()) && StringUtils.isNotEmpty(mBean.getLongitude())){
                NaviUtil.goGaodeMap(getActivity(),mBean.getLatitude(),mBean.getLongitude(),"");
            }else {
                Toast.makeText(getActivity(), "当前位置返回异常", Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(getActivity(), "请安装高德地图", Toast.LENGTH_LONG).show();
        }
        bottomDialog.dismiss();
    }

    /**
     * Same flow as the other navigation handler, for the other map package.
     */
    private void onBaiduNavClick(View v){
        if (NaviUtil.isAvilible(getActivity(), "com.baidu.BaiduMap")){
            if (StringUtils.isNotEmpty(mBean.getLatitude()) && StringUtils.isNotEmpty(mBean.getLongitude())){
                NaviUtil.goBaiduMap(getActivity(),mBean.getLatitude(),mBean.getLongitude(),"");
            }else {
                Toast.makeText(getActivity(), "当前位置返回异常", Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(getActivity(), "请安装百度地图", Toast.LENGTH_LONG).show();
        }
        bottomDialog.dismiss();
    }

    private void onCancelNavClick(View v){
        bottomDialog.dismiss();
    }

    public static CompanyInfoFragment getFragment(int type,String param) {
        CompanyInfoFragment fragment=new CompanyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index",type);
        bundle.putString("id",param);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A bad code shows a network toast, and a missing object or empty name shows a no-data toast;
     * in both cases mBean is left unset.
     */
    private void setData(EnterpriseInfoRecord v){
        if (v==null||v.code!=1){
            DebugUtil.toast("网络异常~");
            return;
        }
        if (v.object==null|| TextUtils.isEmpty(v.object.getEnterpriseName())){
            DebugUtil.toast("没有数据~");
            return;
        }
        showEnterPriseInfo(v.object);

    }

    /**
     * null, an empty string and the literal text "null" all show as "无".
     */
    private void setText(TextView tv, String content){
        tv.setText(TextUtils.isEmpty(content)||"null".equals(content)?"无":content);
    }

    private void showEnterPriseInfo(EnterpriseInfoRecord.ObjectBean objectBean){
        mBean = objectBean;
        setText(tv_name,objectBean.getEnterpriseName());
        setText(tv_zcjg,objectBean.getUnitCode());
        setText(tv_yyzzzch,objectBean.getAreaCode());
        setText(tv_address,objectBean.getRegAddress());
        setText(tv_register_time,objectBean.getSetTime());
        setText(tv_yzbm,objectBean.getLongitude());
        setText(tv_register_big_type,objectBean.getLatitude());
        setText(tv_legal_person_name,objectBean.getLegalPerson());
        setText(tv_legal_person_number,objectBean.getLegalPhone());
        setText(tv_safe_charge_user_name,objectBean.getSafetyOfficer());
        setText(tv_safe_charge_user_number,objectBean.getSafetyPhone());
        setText(tv_take_charge_of_main_big_type,objectBean.getRegMainIndustryMax());
        setText(tv_take_charge_of_main_small_type,objectBean.getRegMainIndustryMin());
        tv_name.setSelected(true);
        tv_address.setSelected(true);

    }

    /**
     * @return 显示的企业名称，未加载时为null
     */
    public String getEnterpriseName(){
        // Reads the displayed text rather than mBean; "无" maps to null, and any other text is
        // returned as is.
        String name=null;
        if (TextUtils.equals("无",tv_name.getText().toString())){
            return name;
        }else {
            name=tv_name.getText().toString();
            return name;
        }
    }

    @Override
    public void viewClick(View v) {
        // The three rows are looked up in the view passed to this callback and bound to the
        // navigation handlers.
        RelativeLayout ll_gaode = (RelativeLayout) v.findViewById(R.id.gaode_rl);//高德导航
        RelativeLayout ll_baidu = (RelativeLayout) v.findViewById(R.id.baidu_rl);//百度导航
        RelativeLayout canel = (RelativeLayout) v.findViewById(R.id.cancel);//取消按钮
        ll_gaode.setOnClickListener((View p)->{onGaodeNavClick(p);});
        ll_baidu.setOnClickListener((View p)->{onBaiduNavClick(p);});
        canel.setOnClickListener((View p)->{onCancelNavClick(p);});
    }
}
