/*
 * Shows the detail of one risk point. initData reads pointNo and enterNo from the Intent and
 * requests the record. setData then fills fixed text fields and appends the risk-content entries
 * to a numbered RecyclerView list. initView must create the adapter before a response arrives,
 * because setData notifies it.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.safe.RiskGridInfoRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class RiskGridInfoActivity extends BaseActivity {

    /**
     * Both values are read from the Intent in initData and sent with the detail request.
     */
    private String mPointNo;
    private String mEnterNo;

    @ViewInject(id = R.id.tv1)
    TextView tv1;
    @ViewInject(id = R.id.tv2)
    TextView tv2;
    @ViewInject(id = R.id.tv3)
    TextView tv3;
    @ViewInject(id = R.id.tv4)
    TextView tv4;
    @ViewInject(id = R.id.tv5)
    TextView tv5;
    @ViewInject(id = R.id.tv6)
    TextView tv6;
    @ViewInject(id = R.id.tv7)
    TextView tv7;
    @ViewInject(id = R.id.tv8)
    TextView tv8;
    @ViewInject(id = R.id.tv9)
    TextView tv9;
    @ViewInject(id = R.id.tv10)
    TextView tv10;
    @ViewInject(id = R.id.tv11)
    TextView tv11;
    @ViewInject(id = R.id.tv12)
    TextView tv12;
    @ViewInject(id = R.id.tv13)
    TextView tv13;
    @ViewInject(id = R.id.tv14)
    TextView tv14;
    @ViewInject(id = R.id.tv_is_is_spec_devi)
    TextView tv_is_is_spec_devi;
    @ViewInject(id = R.id.rv)
    RecyclerView rv;

    private MyAdapter mMyAdapter;

    /**
     * Rows shown by MyAdapter; every entry added here has type 0 and wraps a RiskContentPosBean.
     */
    private List<AnyItem> list = new ArrayList<>();

    private void onInfoResponse(RiskGridInfoRecord record) {
        // A non-null failure record shows the server's message; a null record shows the network
        // text.
        if (record != null && record.code == 1) setData(record.object);
        else DebugUtil.toast(record != null ? record.message : "网络异常~");
    }

    private void getData() {
        NetClient.request(new ObjectRequest<>(false, RiskGridInfoRecord.Input.
                buildInput(mPointNo, mEnterNo), (record) -> onInfoResponse(record), (error) -> DebugUtil.toast("网络异常~")));
    }

    private void setData(RiskGridInfoRecord.ObjectBean data) {
        // A null object leaves every field as it was laid out.
        if (data == null) return;
        setText(tv1, data.getRiskPointName(), "无");
        // A level such as "Ⅱ" shows as "Ⅱ级"; a null level is passed as null.
        setText(tv2, data.getRiskLevel() == null ? null : data.getRiskLevel() + "级", "");
        //按风险等级设置文字颜色
        //Ⅰ级：#FF0000
        //Ⅱ级：#FF9100
        //Ⅲ级：#FED327
        //其他：#02A2FD
        if ("Ⅰ".equals(data.getRiskLevel())) tv2.setTextColor(Color.parseColor("#FF0000"));
        else if ("Ⅱ".equals(data.getRiskLevel())) tv2.setTextColor(Color.parseColor("#FF9100"));
        else if ("Ⅲ".equals(data.getRiskLevel())) tv2.setTextColor(Color.parseColor("#FED327"));
        else tv2.setTextColor(Color.parseColor("#02A2FD"));
        setText(tv3, data.getPointNo(), "无");
        setText(tv4, data.getRiskPointArea(), "无");
        setText(tv5, data.getInchargeUserName(), "无");
        setText(tv6, data.getRiskPointDesc(), "无");
        setText(tv7, data.getPossibleConsequence(), "无");
        setText(tv8, data.getDetailLocation(), "无");
        setText(tv9, data.getTypesInducedAccident(), "无");
        setText(tv10, data.getLossPrediction(), "无");
        setText(tv11, data.getManagementMeasure(), "无");
        setText(tv12, data.getHiddenDangerDamage(), "无");
        setText(tv13, data.getEmergencyMeasure(), "无");
        setText(tv14, data.getTechEnsureMeasure(), "无");
        // "1" gives "是"; any other value, null included, gives an empty string, with "否" as the
        // third argument.
        setText(tv_is_is_spec_devi, "1".equals(data.getIsSpecDevi()) ? "是" : "", "否");


        List<RiskGridInfoRecord.ObjectBean.RiskContentPosBean> riskContentPos = data.getRiskContentPos();
        // Entries are appended in server order; a null or empty list adds nothing.
        if (riskContentPos != null && riskContentPos.size() > 0)
            for (RiskGridInfoRecord.ObjectBean.RiskContentPosBean riskContentPos1 : riskContentPos)
                list.add(new AnyItem(0, riskContentPos1));
        // Needed because the adapter was attached in initView before any rows existed.
        mMyAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        mPointNo = getIntent().getStringExtra("pointNo");
        mEnterNo = getIntent().getStringExtra("enterNo");
        // The request must go out only after both Intent values are read.
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("风险详情");
        rv.setLayoutManager(new LinearLayoutManager(this));
        mMyAdapter = new MyAdapter();
        rv.setAdapter(mMyAdapter);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.risk_grid_info_activity;
    }

    /**
     * Has one row type: getItemViewType returns 0 for every row, and onCreateViewHolder always
     * builds VH1.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with no parent, so VH1 must give the row its own layout params.
            return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_info_item, null));
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            ((VH1) holder).bindData((RiskGridInfoRecord.ObjectBean.RiskContentPosBean) anyItem.object, position);
        }

        @Override
        public int getItemCount() {
            // Returns 0 if there is no list.
            return list != null ? list.size() : 0;
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;

            public VH1(View convertView) {
                super(convertView);
                // MATCH_PARENT is for the width and WRAP_CONTENT is for the height.
                convertView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Binds this holder's @ViewInject fields from the row view.
                ViewInjectUtil.initNotInActivity(this, convertView);
            }

            void bindData(RiskGridInfoRecord.ObjectBean.RiskContentPosBean data, int position) {
                // Rows are numbered from 1: position 0 shows "1".
                tv1.setText(String.valueOf(position + 1));
                tv2.setText(data.getRiskContent());
            }
        }
    }
}
