/*
 * Android filter panel for hidden-danger records: four radio groups set pos1..pos4, and each
 * change rebuilds a query map in setMap and hands it to the registered SelectListener. Separately,
 * a month picker drives loadRectifyPercent, which sends a rate request through NetClient and fills
 * the statistics card from the response or zeroes it on error. The loading dialog is shown before
 * each request and dismissed in both the success and error paths. setEnterpriseId must be called
 * before any query, because enterNo goes into every map and request, and setSelectListener must
 * come before the first radio change.
 */
package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.VolleyError;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.safe.HiddenRateRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Custom view that inflates select_layout2 into itself and acts as its own click listener for the
 * collapse toggle and the month label.
 */
public class SelectLayout2 extends FrameLayout implements View.OnClickListener{

    /**
     * Created once in init and reused for every rate request; both result handlers dismiss it.
     */
    private LoadingDialog loadingDialog;

    private RadioGroup rg1;
    private RadioGroup rg2;
    private RadioGroup rg3;
    private RadioGroup rg4;

    private TextView tv33;
    private LinearLayout ll_tab1;
    private LinearLayout ll_tab2;
    private LinearLayout ll_tab4;

    /**
     * Enterprise number copied into every query map and rate request; it stays null until
     * setEnterpriseId runs.
     */
    private String enterNo;
    /**
     * Paging values sent by setMap; nothing in this class changes them, so every filter change
     * asks for page 1 with 10 rows.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Selected index inside each radio group, encoded by the handlers below and read only by
     * setMap.
     */
    private int pos1 = 0;
    private int pos2 = 0;
    private int pos3 = 0;
    private int pos4 = 0;

    private CardView card_danger;
    private TextView tv_condition;
    private TextView tv_danger_count;
    private TextView tv_rectify_count;
    private TextView tv_unrectify_count;
    private TextView tv_rectify_percent;
    private TextView tv_rectify_count_not_over_time;
    private TextView tv_rectify_percent_not_over_time;
    private TextView tv_rectify_count_over_time;
    private TextView tv_rectify_percent_over_time;

    /**
     * Twelve month labels built in init; the picker and loadRectifyPercent both index into this
     * list.
     */
    private List<String> dangerConditions;

    /**
     * Position in dangerConditions of the month whose rates are shown; it starts at the current
     * month.
     */
    private int index;

    public SelectLayout2(Context context) {
        this(context, null);
    }

    public SelectLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must happen before initView, whose findViewById lookups search the children
        // added here.
        LayoutInflater.from(context).inflate(R.layout.select_layout2, this);

        init();
        initView();
    }

    /**
     * Maps the checked button to 0, 1 or 2; any id other than the first two falls through to 2.
     * setMap later sends this plus one as hiddenState.
     */
    private void onHiddenStateChecked(RadioGroup group, int checkedId) {
        if (R.id.rb11 == checkedId) {
            pos1 = 0;
        } else if (R.id.rb12 == checkedId) {
            pos1 = 1;
        } else {
            pos1 = 2;
        }
        setMap();
    }

    /**
     * Index 0 means no date range, 1 the last week, 2 the last month, as setMap translates it.
     */
    private void onTimeRangeChecked(RadioGroup group, int checkedId) {
        if (R.id.rb21 == checkedId) {
            pos2 = 0;
        } else if (R.id.rb22 == checkedId) {
            pos2 = 1;
        } else {
            pos2 = 2;
        }
        setMap();
    }

    /**
     * Only two levels: the first button gives 0 and any other gives 1.
     */
    private void onDangerLevelChecked(RadioGroup group, int checkedId) {
        if (R.id.rb31 == checkedId) {
            pos3 = 0;
        } else {
            pos3 = 1;
        }
        setMap();
    }

    /**
     * Index 0 leaves checkCate empty, while 1 and 2 send "0" and "1".
     */
    private void onCheckCateChecked(RadioGroup group, int checkedId) {
        if (R.id.rb41 == checkedId) {
            pos4 = 0;
        } else if (R.id.rb42 == checkedId) {
            pos4 = 1;
        } else {
            pos4 = 2;
        }
        setMap();
    }

    /**
     * Success handler for the rate request; a null body, a code other than 1, or a null object all
     * fall back to zeroed labels.
     */
    private void showRateRecord(HiddenRateRecord hiddenRateRecord) {
        loadingDialog.dismiss();
        boolean isGoodResult = hiddenRateRecord != null && hiddenRateRecord.getCode() == 1 &&
                hiddenRateRecord.getObject() != null;
        if (isGoodResult) {
            HiddenRateRecord.ObjectBean recordBean = hiddenRateRecord.getObject();
            tv_danger_count.setText("隐患数：" + recordBean.getHiddenTotal());
            tv_rectify_count.setText("已整改：" + recordBean.getNoAcceptNum());
            // Html.fromHtml turns the font tag into a colour span, so only the number is coloured
            // and the label text keeps the default colour.
            tv_unrectify_count.setText(Html.fromHtml("未整改：<font color=#FF0000>" + recordBean.getNoRectifyNum() + "</font>"));
            tv_rectify_percent.setText("整改率：" + recordBean.getRectifyRate() + "%");
            tv_rectify_count_not_over_time.setText(Html.fromHtml("按期改：<font color= #5FDD00>" +
                    recordBean.getOnTimeRectifyNum() + "</font>"));
            tv_rectify_percent_not_over_time.setText(Html.fromHtml("按期率：<font color= #5FDD00>" +
                    recordBean.getOnTimeRectifyRate() + "%</font>"));
            tv_rectify_count_over_time.setText(Html.fromHtml("超期改：<font color=#FF0000>" +
                    recordBean.getOverDueNoRectifyNum() + "</font>"));
            tv_rectify_percent_over_time.setText(Html.fromHtml("超期率：<font color=#FF0000>" +
                    recordBean.getOverDueNoRectifyRate() + "%</font>"));
        } else {
            // Same zeroed text as showRateError, so a failed response and a network error look
            // identical.
            tv_danger_count.setText("隐患数：0");
            tv_rectify_count.setText("已整改：0");
            tv_unrectify_count.setText(Html.fromHtml("未整改：<font color=#FF0000>0</font>"));
            tv_rectify_percent.setText("整改率：0%");
            tv_rectify_count_not_over_time.setText(Html.fromHtml("按期改：<font color= #5FDD00>0</font>"));
            tv_rectify_percent_not_over_time.setText(Html.fromHtml("按期率：<font color= #5FDD00>0%</font>"));
            tv_rectify_count_over_time.setText(Html.fromHtml("超期改：<font color=#FF0000>0</font>"));
            tv_rectify_percent_over_time.setText(Html.fromHtml("超期率：<font color=#FF0000>0%</font>"));
        }
    }

    private void init() {
        dangerConditions = new ArrayList<>();
        // Calendar.MONTH is zero-based, which matches the list index: in March it returns 2,
        // selecting the label built from i = 3.
        index = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 1; i <= 12; i++) {
            dangerConditions.add(i + "月");
        }
        // The meaning of -1 and null here is defined by LoadingDialog and is not visible from this
        // class.
        loadingDialog = new LoadingDialog(getContext(), -1, null);
    }

    /**
     * Binds the card and filter views and wires listeners; tv_condition gets its text only after
     * init has filled dangerConditions.
     */
    private void initView() {
        card_danger = findViewById(R.id.card_danger);
        tv_condition = findViewById(R.id.tv_condition);
        tv_danger_count = findViewById(R.id.tv_danger_count);
        tv_rectify_count = findViewById(R.id.tv_rectify_count);
        tv_unrectify_count = findViewById(R.id.tv_unrectify_count);
        tv_rectify_percent = findViewById(R.id.tv_rectify_percent);
        tv_rectify_count_not_over_time = findViewById(R.id.tv_rectify_count_not_over_time);
        tv_rectify_percent_not_over_time = findViewById(R.id.tv_rectify_percent_not_over_time);
        tv_rectify_count_over_time = findViewById(R.id.tv_rectify_count_over_time);
        tv_rectify_percent_over_time = findViewById(R.id.tv_rectify_percent_over_time);
        tv_condition.setOnClickListener(this);
        tv_condition.setText(dangerConditions.get(index));

        ll_tab1 = findViewById(R.id.ll_tab1);
        ll_tab2 = findViewById(R.id.ll_tab2);
        ll_tab4 = findViewById(R.id.ll_tab4);
        rg1 = findViewById(R.id.rg1);
        rg2 = findViewById(R.id.rg2);
        rg3 = findViewById(R.id.rg3);
        rg4 = findViewById(R.id.rg4);

        tv33 = findViewById(R.id.tv33);
        tv33.setOnClickListener(this);

        // Listeners fire only on user or programmatic check changes, so no query is sent at
        // construction; callers use getInitMap for the first load.
        rg1.setOnCheckedChangeListener((group, checkedId) -> onHiddenStateChecked(group, checkedId));
        rg2.setOnCheckedChangeListener((group, checkedId) -> onTimeRangeChecked(group, checkedId));
        rg3.setOnCheckedChangeListener((group, checkedId) -> onDangerLevelChecked(group, checkedId));
        rg4.setOnCheckedChangeListener((group, checkedId) -> onCheckCateChecked(group, checkedId));
    }

    /**
     * Error handler for the rate request: dismisses the dialog and shows zero for every count and
     * rate.
     */
    private void showRateError(VolleyError volleyError) {
        loadingDialog.dismiss();
        tv_danger_count.setText("隐患数：0");
        tv_rectify_count.setText("已整改：0");
        tv_unrectify_count.setText(Html.fromHtml("未整改：<font color=#FF0000>0</font>"));
        tv_rectify_percent.setText("整改率：0%");
        tv_rectify_count_not_over_time.setText(Html.fromHtml("按期改：<font color= #5FDD00>0</font>"));
        tv_rectify_percent_not_over_time.setText(Html.fromHtml("按期率：<font color= #5FDD00>0%</font>"));
        tv_rectify_count_over_time.setText(Html.fromHtml("超期改：<font color=#FF0000>0</font>"));
        tv_rectify_percent_over_time.setText(Html.fromHtml("超期率：<font color=#FF0000>0%</font>"));
    }

    /**
     * Callback from the wheel picker; it stores the chosen position so that reopening the picker
     * starts there, then reloads the rates for that month.
     */
    private void onConditionSelected(int index, String item) {
        this.index = index;
        tv_condition.setText(item);
        loadRectifyPercent();
    }

    /**
     * Builds the full query from current state on every change, so the listener always receives
     * all keys even when only one group changed.
     */
    private void setMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("enterNo", enterNo);
        String dangerLevel;
        if (pos3 == 0) {
            dangerLevel = "0";
        } else {
            dangerLevel = "1";
        }
        map.put("dangerLevel", dangerLevel);
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        // pos1 is zero-based while the server value starts at 1: the second button gives pos1 = 1
        // and hiddenState "2".
        map.put("hiddenState", String.valueOf(pos1 + 1));
        // An empty string, not a missing key, means no category filter when the first button is
        // checked.
        String checkCate = "";
        if (pos4 == 1) {
            checkCate = "0";
        } else if (pos4 == 2) {
            checkCate = "1";
        }
        map.put("checkCate", checkCate);
        String nowTime = DateUtil.getNowTime();
        // Only the part before the first space is kept, so the range is sent as bare dates; for
        // "2020-01-08 10:00:00" endTime becomes "2020-01-08".
        String[] split = nowTime.split(" ");
        if (pos2 == 1) {
            String[] weekBefore = DateUtil.getWeekBeforeTime().split(" ");
            String start = TextUtils.isEmpty(weekBefore[0]) ? "" : weekBefore[0];
            String endTimee = TextUtils.isEmpty(split[0]) ? "" : split[0];
            map.put("startTime", start);
            map.put("endTime", endTimee);
        } else if (pos2 == 2) {
            String[] monthBefore = DateUtil.getMonthBeforeTime().split(" ");
            String start = TextUtils.isEmpty(monthBefore[0]) ? "" : monthBefore[0];
            String endTimee = TextUtils.isEmpty(split[0]) ? "" : split[0];
            map.put("startTime", start);
            map.put("endTime", endTimee);
        } else {
            map.put("startTime", "");
            map.put("endTime", "");
        }
        // Called without a null check, so setSelectListener must have been called before the user
        // changes any radio group.
        selectListener.select(map);
    }

    /**
     * Default query for the first load, with fixed values; pageSize is "20" here, unlike the 10
     * that setMap sends.
     */
    public HashMap<String, String> getInitMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("enterNo", enterNo);
        map.put("page", "1");
        map.put("pageSize", "20");
        map.put("hiddenState", "1");
        String dangerLevel = "0";
        map.put("dangerLevel", dangerLevel);
        map.put("checkCate", "");
        map.put("startTime", "");
        map.put("endTime", "");
        return map;
    }

    /**
     * Derives month or quarter from the selected label and requests yearly statistics for the
     * current calendar year.
     */
    public void loadRectifyPercent() {
        String condition = dangerConditions.get(index);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String month = "";
        String quarter = "";
        // With the labels built in init every entry contains the month suffix, so month is the
        // number from 1 to 12 and quarter stays empty.
        if (condition.contains("月")) {
            month = condition.replace("月", "");
        } else if (condition.contains("季")) {
            if (condition.contains("一")) {
                quarter = "1";
            } else if (condition.contains("二")) {
                quarter = "2";
            } else if (condition.contains("三")) {
                quarter = "3";
            } else {
                quarter = "4";
            }
        }
        // Shown before sending; the success and error handlers are the only places it is
        // dismissed.
        loadingDialog.show();
        // The handlers are method references on this view, so results always land in
        // showRateRecord or showRateError.
        ObjectRequest<HiddenRateRecord> getHiddenRateRecordRequest = new ObjectRequest<>(
                false,
                HiddenRateRecord.Input.buildInput(enterNo, year + "", month, quarter),
                response -> showRateRecord(response),
                error -> showRateError(error)
        );
        NetClient.request(getHiddenRateRecordRequest);
    }

    /**
     * Handles the collapse toggle and the month label.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv33:
                // Selected state means collapsed: clicking while selected shows the three tab rows
                // again, and the label switches to the collapse wording.
                if (tv33.isSelected()) {
                    tv33.setSelected(false);
                    tv33.setText("收起");
                    ll_tab1.setVisibility(VISIBLE);
                    ll_tab2.setVisibility(VISIBLE);
                    ll_tab4.setVisibility(VISIBLE);
                } else {
                    tv33.setSelected(true);
                    tv33.setText("展开");
                    ll_tab1.setVisibility(GONE);
                    ll_tab2.setVisibility(GONE);
                    ll_tab4.setVisibility(GONE);
                }
                break;
            case R.id.tv_condition:
                // Opens the picker at the current index; the lambda's index parameter shadows the
                // field until onConditionSelected assigns it.
                new WheelViewBottomDialog(getContext(), dangerConditions, index, (index, item) -> onConditionSelected(index, item)).show();
                break;
        }
    }

    /**
     * Must be set before loadRectifyPercent or any filter change, since both read enterNo
     * directly.
     */
    public void setEnterpriseId(String enterNo) {
        this.enterNo = enterNo;
    }

    /**
     * Enables or disables each child button of the first three radio groups in turn.
     */
    public void setRgEnable(boolean isEnable) {
        for (int i = 0; i < rg1.getChildCount(); i++) {
            rg1.getChildAt(i).setEnabled(isEnable);
        }
        for (int i = 0; i < rg2.getChildCount(); i++) {
            rg2.getChildAt(i).setEnabled(isEnable);
        }
        for (int i = 0; i < rg3.getChildCount(); i++) {
            rg3.getChildAt(i).setEnabled(isEnable);
        }
    }

    /**
     * Receiver of every map built by setMap; it is assigned only through setSelectListener.
     */
    private SelectListener selectListener;

    /**
     * Callback that receives the rebuilt query map each time a radio selection changes.
     */
    public interface SelectListener {
        void select(HashMap<String, String> map);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
