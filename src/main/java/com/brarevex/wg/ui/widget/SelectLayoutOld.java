/*
 * Filter panel that builds request parameter maps for a paged list and hands them to a
 * SelectListener. Three radio groups choose a state, a date window and whether to match the user
 * as discoverer or as person in charge. A spinner picks the enterprise, and tv41 opens
 * OrgListDangerActivity to pick a department. The constructor restores a saved department before
 * loading enterprises, so the enterprise stored with that department is kept instead of the user's
 * default. Every change goes through setMap, which only fires once setSelectListener has supplied
 * a listener and a user is logged in.
 */
package com.brarevex.wg.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.OrgListRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.activity.OrgListDangerActivity;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectLayoutOld extends FrameLayout implements View.OnClickListener {


    /**
     * Receives each rebuilt parameter map; while it is null, setMap does nothing and the
     * department picker stays closed.
     */
    private SelectListener selectListener;

    /**
     * Activity used to launch the department list for a result; it is set together with the
     * listener.
     */
    private Activity activity;

    /**
     * Index of the checked button in rg1, rg2 and rg3, each from 0 to 2; setMap turns these into
     * request fields.
     */
    private int pos1 = 0;
    private int pos2 = 0;
    private int pos3 = 0;

    /**
     * Selected department; null means no department filter, so orgId is left out of the maps.
     */
    private OrgListRecord.ObjectBean bean;

    /**
     * Reassigned by findViewById in initView.
     */
    @ViewInject(id= R.id.card_spinner)
    private CardView card_spinner;
    @ViewInject(id=R.id.spinner)
    private Spinner spinner;
    /**
     * True until the spinner's first selection callback, which is skipped so that setting the
     * adapter and its initial selection does not count as a user choice.
     */
    private boolean isInit = true;
    /**
     * Enterprises shown in the spinner; it stays null until they are loaded, and until then tv41
     * does nothing.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    private LinearLayout ll_tab1;
    private LinearLayout ll_tab2;
    private LinearLayout ll_tab3;
    private RadioGroup rg1;
    private RadioGroup rg2;
    private RadioGroup rg3;
    private TextView tv41;
    private TextView tv42;
    private TextView tv43;
    private View view_bg;

    /**
     * Never changed in this class, so every map asks for page 1 with 10 rows.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Enterprise the filters apply to, taken from the saved department, the user's own enterprise,
     * or a later spinner choice.
     */
    private String enterpriseId;
    private String enterpriseName;

    public SelectLayoutOld(Context context) {
        this(context, null);
    }

    public SelectLayoutOld(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectLayoutOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated first so initView can find the child views. initView runs before
        // initData because it may restore bean and enterpriseId, which initData then keeps.
        LayoutInflater.from(context).inflate(R.layout.select_layout_old, this);
        initView();
        initData();
    }

    /**
     * Maps the checked button to pos1: rb11 gives 0, rb12 gives 1, anything else gives 2. setMap
     * sends pos1 + 1 as state, so rb12 yields state "2".
     */
    private void onRg1CheckedChanged(RadioGroup group, int checkedId) {
        if(R.id.rb11==checkedId){
            pos1 = 0;
        }else if(R.id.rb12==checkedId){
            pos1 = 1;
        }else{
            pos1 = 2;
        }
        setMap();
    }

    /**
     * Same mapping for the date window: 1 adds a start date one week back, 2 adds one a month
     * back, and 0 adds no dates.
     */
    private void onRg2CheckedChanged(RadioGroup group, int checkedId) {
        if(R.id.rb21==checkedId){
            pos2 = 0;
        }else if(R.id.rb22==checkedId){
            pos2 = 1;
        }else{
            pos2 = 2;
        }
        setMap();
    }

    /**
     * Same mapping for the person filter: 1 adds the user as discoverer, 2 adds the user as person
     * in charge, and 0 adds neither.
     */
    private void onRg3CheckedChanged(RadioGroup group, int checkedId) {
        if(R.id.rb31==checkedId){
            pos3 = 0;
        }else if(R.id.rb32==checkedId){
            pos3 = 1;
        }else{
            pos3 = 2;
        }
        setMap();
    }

    /**
     * Fills the spinner from the cached enterprise list when that list is non-empty; otherwise it
     * fetches all sub-enterprises of the user's enterprise. userInfo is dereferenced, so a
     * logged-in user is required.
     */
    private void initData() {
        // Re-arms the skip of the first spinner callback for the adapter about to be set.
        isInit = true;
        final LoginRecord.object userInfo = LoginUtil.getUserInfo();
        ArrayList<SubEnterpriseRecord.ObjectBean> enterprises = LoginUtil.getEnterprises();
        if(enterprises!=null&&enterprises.size()>0){
            companyList = enterprises;
            setSpinnerAdapter(userInfo,enterprises);
            return;
        }
        HttpUtil.getInstance()
                .getSubEnterprisesAll(""+userInfo.enterpriseId,"1")
                .compose( RxUtils::toSimpleSingle )
                .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SubEnterpriseAllRecord response) {
                        if(response!=null&&response.code==1){
                            if(response.object!=null&&response.object.size()>0){
                                // Converts each returned item into the type the adapter and the
                                // cached list use, copying only the id and name.
                                ArrayList<SubEnterpriseRecord.ObjectBean> list = new ArrayList<>();
                                for (SubEnterpriseAllRecord.ObjectBean bean:response.object) {
                                    SubEnterpriseRecord.ObjectBean objectBean = new SubEnterpriseRecord.ObjectBean();
                                    objectBean.subEnterId = bean.id;
                                    objectBean.subEnterName = bean.name;
                                    list.add(objectBean);
                                }
                                companyList = list;
                                setSpinnerAdapter(userInfo,list);
                                return;
                            }
                        }
                        // On an empty result or a code other than 1 there is nothing to choose
                        // from. The spinner is hidden and, unless a saved department already set
                        // it, the user's own enterprise is used.
                        card_spinner.setVisibility(View.GONE);
                        if(bean==null){
                            enterpriseId = ""+userInfo.enterpriseId;
                            enterpriseName = userInfo.enterpriseName;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is handled the same way as an empty result.
                        card_spinner.setVisibility(View.GONE);
                        if(bean==null){
                            enterpriseId = ""+userInfo.enterpriseId;
                            enterpriseName = userInfo.enterpriseName;
                        }
                    }
                });
    }

    private void initView() {
        card_spinner = findViewById( R.id.card_spinner );
        spinner = findViewById( R.id.spinner );
        ll_tab1 = findViewById( R.id.ll_tab1 );
        ll_tab2 = findViewById( R.id.ll_tab2 );
        ll_tab3 = findViewById( R.id.ll_tab3 );
        rg1 = findViewById( R.id.rg1 );
        rg2 = findViewById( R.id.rg2 );
        rg3 = findViewById( R.id.rg3 );
        tv41 = findViewById( R.id.tv41 );
        view_bg=findViewById( R.id.view_bg );
        tv42 = findViewById( R.id.tv42 );
        tv43 = findViewById( R.id.tv43 );

        tv41.setOnClickListener(this);
        tv42.setOnClickListener(this);
        tv43.setOnClickListener(this);

        rg1.setOnCheckedChangeListener((group, checkedId) -> onRg1CheckedChanged(group, checkedId));
        rg2.setOnCheckedChangeListener((group, checkedId) -> onRg2CheckedChanged(group, checkedId));
        rg3.setOnCheckedChangeListener((group, checkedId) -> onRg3CheckedChanged(group, checkedId));

        // Restores the department saved as JSON under this key; an empty value, as written by
        // cancelDepartment, means there is none.
        String s = SPUtil.getString("search_org_name_with_enterprise");
        if(!TextUtils.isEmpty(s)) {
            bean = GsonUtil.getGson().fromJson(s, new TypeToken<OrgListRecord.ObjectBean>() {}.getType());
            // The saved department also fixes the enterprise, so initData and setSpinnerAdapter do
            // not fall back to the user's enterprise.
            enterpriseId = ""+bean.enterpriseId;
            enterpriseName = bean.enterpriseName;
            tv41.setText(bean.organName);
            tv41.setSelected(true);
            view_bg.setVisibility(VISIBLE);
            tv42.setVisibility(VISIBLE);
        }
    }

    /**
     * Opens the department list only when enterprises have loaded and are non-empty and
     * setSelectListener has been called; otherwise the click is ignored.
     */
    private void getSubCompany() {

        if(companyList == null) return;
        if(this.activity != null && selectListener != null) {
            if(companyList.size() > 0) {
                toOrgList();
            }
        }
    }

    /**
     * Passes the current enterprise id and name to the list screen; the result returns to the
     * activity under request code 100.
     */
    private void toOrgList() {
        Intent intent = new Intent(activity, OrgListDangerActivity.class);
        intent.putExtra("enterpriseId", enterpriseId);
        intent.putExtra("enterpriseName", enterpriseName);
        activity.startActivityForResult(intent,100);
        IntentUtil.startAnim(activity);
    }

    /**
     * Applies a picked department: it shows the department's name, reveals the clear button tv42
     * and reruns setMap so the listener receives orgId.
     */
    public void setOrgName( OrgListRecord.ObjectBean bean ) {
        this.bean = bean;
        tv41.setText(""+bean.organName);
        tv41.setSelected(true);
        view_bg.setVisibility(VISIBLE);
        tv42.setVisibility(VISIBLE);
        setMap();
    }

    /**
     * Parameters for the first load: state is fixed at "1", there are no date or person filters,
     * and orgId is added only if a department is set. Returns null when no user is logged in.
     */
    public HashMap<String, String> getInitMap() {
        LoginRecord.object object = LoginUtil.getUserInfo();
        if(object == null) return null;
        HashMap<String, String> map = new HashMap<>();
        map.put("state", "1");
        map.put("enterpriseId", enterpriseId);
        map.put("page", ""+page);
        map.put("pageSize", ""+pageSize);
        if(bean != null) {
            map.put("orgId", "" + bean.id);
        }
        return map;
    }

    @Override
    public void onClick(View view) {
        // tv41 picks a department, tv42 clears it, and tv43 toggles the filter rows.
        switch (view.getId()) {
            case R.id.tv41:
                getSubCompany();
                break;
            case R.id.tv42:
                cancelDepartment();
                break;
            case R.id.tv43:
                // A selected tv43 means the rows are collapsed, so a click shows the spinner card
                // and all three rows and swaps the label. The other branch hides them again.
                if(tv43.isSelected()){
                    tv43.setSelected(false);
                    tv43.setText("收起");
                    card_spinner.setVisibility(VISIBLE);
                    ll_tab1.setVisibility(VISIBLE);
                    ll_tab2.setVisibility(VISIBLE);
                    ll_tab3.setVisibility(VISIBLE);
                }else{
                    tv43.setSelected(true);
                    tv43.setText("展开");
                    card_spinner.setVisibility(GONE);
                    ll_tab1.setVisibility(GONE);
                    ll_tab2.setVisibility(GONE);
                    ll_tab3.setVisibility(GONE);
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void cancelDepartment() {
        // Clears the department in memory and in storage, resets the tv41 label, and reissues the
        // filters without orgId.
        bean = null;
        tv42.setVisibility(INVISIBLE);
        tv41.setSelected(false);
        view_bg.setVisibility(INVISIBLE);
        tv41.setText("选择部门");

        // The empty string makes initView skip the restore the next time this view is constructed.
        SPUtil.put("search_org_name_with_enterprise","");
        setMap();
    }


    /**
     * Binds the enterprise list to the spinner; the drop-down offset is 60 dp on tablets and 40 dp
     * otherwise.
     */
    private void setSpinnerAdapter(LoginRecord.object userInfo, final ArrayList<SubEnterpriseRecord.ObjectBean> beans){
        SpinnerAdapter adapter = new SpinnerAdapter(beans);
        spinner.setDropDownVerticalOffset( UIUtil.dip2px(AppUtil.isTabletDevice(getContext()) ? 60 : 40) );
        spinner.setAdapter(adapter);
        // With no saved department, the user's enterprise becomes the default. Otherwise the entry
        // whose id matches the restored enterpriseId is selected; if ids repeat, the last match
        // wins.
        if(bean==null){
            enterpriseId = ""+userInfo.enterpriseId;
            enterpriseName = userInfo.enterpriseName;
        }else{
            for (int i = 0; i < beans.size(); i++) {
                SubEnterpriseRecord.ObjectBean objectBean = beans.get(i);
                if(enterpriseId.equals(""+objectBean.subEnterId)){
                    spinner.setSelection(i);
                }
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Swallows the first callback, which follows setting the adapter or the restored
                // selection, so loading does not clear the department.
                if(isInit){
                    isInit = false;
                    return;
                }
                String newId = ""+beans.get(position).subEnterId;
                // Reselecting the current enterprise changes nothing. A new one updates the id and
                // name, then cancelDepartment drops the department and triggers setMap.
                if(!TextUtils.isEmpty(enterpriseId)&&enterpriseId.equals(newId)){
                    return;
                }
                enterpriseId = newId;
                enterpriseName = beans.get(position).subEnterName;
                cancelDepartment();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds the full filter map and passes it to the listener. Example: pos1 2, pos2 1 and pos3 2
     * give state "3", a one-week startDate/endDate, and chargePersonId set to the user id. Does
     * nothing when there is no listener or no logged-in user.
     */
    private void setMap() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if(selectListener != null && userInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("state", ""+(pos1 + 1));
            if(pos2 == 1) {
                map.put("startDate", DateUtil.getWeekBeforeTime());
                map.put("endDate", DateUtil.getNowTime());
            }
            if(pos2 == 2) {
                map.put("startDate", DateUtil.getMonthBeforeTime());
                map.put("endDate", DateUtil.getNowTime());
            }
            if(pos3 == 1) {
                map.put("discovererId", "" + userInfo.id);
            }
            if(pos3 == 2) {
                map.put("chargePersonId", "" + userInfo.id);
            }
            if(bean != null) {
                map.put("orgId", "" + bean.id);
            }
            map.put("enterpriseId", enterpriseId);
            map.put("page", ""+page);
            map.put("pageSize", ""+pageSize);
            selectListener.select( map );
        }
    }

    /**
     * Adapter that shows each enterprise's name; a null list shows no rows.
     */
    class SpinnerAdapter extends BaseAdapter {

        List<SubEnterpriseRecord.ObjectBean> beanList;

        SpinnerAdapter( List<SubEnterpriseRecord.ObjectBean> beanList ) {
            this.beanList = beanList;
        }

        @Override
        public int getCount() {
            return beanList != null ? beanList.size() : 0;
        }

        @Override
        public SubEnterpriseRecord.ObjectBean getItem( int position ) {
            return beanList.get( position );
        }

        @Override
        public long getItemId( int position ) {
            // Ids are not used; every row reports 0.
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {
            SVH svh = null;
            View view = null;
            // Reuses a recycled row and the holder stored in its tag, inflating and tagging a new
            // row only when none is passed in.
            if( convertView == null ) {
                view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.spinner_item, parent,
                        false );
                svh = new SVH( view );
                view.setTag( svh );
            }
            else {
                view = convertView;
                svh = (SVH) view.getTag();
            }
            SubEnterpriseRecord.ObjectBean item = getItem( position );
            svh.tv_name.setText(""+item.subEnterName);
            return view;
        }
    }

    /**
     * Holder whose tv_name field is filled by annotation injection from the row view.
     */
    static class SVH {

        @ViewInject(id=R.id.tv_name)
        TextView tv_name;

        public SVH( View view ) {
            ViewInjectUtil.initNotInActivity( this, view );
        }
    }

    /**
     * Enables or disables every button in all three groups, leaving the checked positions
     * unchanged.
     */
    public void setRgEnable(boolean enable) {
        for (int i = 0; i < rg1.getChildCount(); i++) {
            rg1.getChildAt(i).setEnabled(enable);
        }
        for (int i = 0; i < rg2.getChildCount(); i++) {
            rg2.getChildAt(i).setEnabled(enable);
        }
        for (int i = 0; i < rg3.getChildCount(); i++) {
            rg3.getChildAt(i).setEnabled(enable);
        }
    }

    /**
     * Must be called before the department button works or any map is sent.
     */
    public void setSelectListener( Activity activity, SelectListener selectListener ) {
        this.activity = activity;
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void select( HashMap<String, String> map );
    }
}
