/*
 * Shows a year's hidden-danger trend charts for an enterprise, or for one chosen department, as
 * four twelve-month line charts. It lets qualified users send urge messages and post an opinion. A
 * year or department change resets the selection and calls getData, which runs four chart requests
 * in a chain, each started 300 ms after the previous one finishes. Each response becomes one line
 * per returned record, labelled and coloured according to its chart. Separate requests at start-up
 * read the caller's role flags and whether the opinion panel should show; later clicks rely on
 * those flags for which urge buttons appear.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.HiddenComparedRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.OrgListRecord;
import com.brarevex.wg.modle.bean.other.SelectPhoneRecord;
import com.brarevex.wg.modle.bean.other.YearAdviceBean;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * 隐患环同比
 */
public class YearOnYearActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "YearOnYearActivity";

    /**
     * One dialog shared by the chart chain and the submit actions; getData1 shows it and only
     * getData4 dismisses it, so it stays up across all four chart requests.
     */
    private LoadingDialog loadingDialog;

    /**
     * Read from the launching intent and passed unchanged to every chart request and to the
     * opinion submission.
     */
    private String enterpriseId;
    private String enterpriseName;
    /**
     * Labels offered by the year wheel: earlier years as "<year>年", then the relative labels for
     * last year and this year; getData turns each label back into a numeric year.
     */
    private List<String> yearList;
    /**
     * Index into yearList of the year shown; it starts at the last entry, the current year.
     */
    private int yearPos;

    @ViewInject(id = R.id.ll_depart, needClick = true)
    private LinearLayout ll_depart;
    @ViewInject(id = R.id.rl_time, needClick = true)
    private RelativeLayout rl_time;

    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;
    @ViewInject(id = R.id.tv_depart)
    private TextView tv_depart;
    @ViewInject(id = R.id.tv_depart_cancel, needClick = true)
    private TextView tv_depart_cancel;
    @ViewInject(id = R.id.tv_urge1, needClick = true)
    private TextView tv_urge1;
    @ViewInject(id = R.id.tv_urge2, needClick = true)
    private TextView tv_urge2;
    @ViewInject(id = R.id.tv_urge3, needClick = true)
    private TextView tv_urge3;
    @ViewInject(id = R.id.tv_urge4, needClick = true)
    private TextView tv_urge4;
    private ImageView iv_share;
    private TextView tv_urge;

    /**
     * The four charts are told apart by reference: handData, setChartData and initChart compare
     * against these fields to pick legends, colours and legend visibility.
     */
    @ViewInject(id = R.id.mBarChart1)
    private LineChart mBarChart1;
    @ViewInject(id = R.id.mBarChart2)
    private LineChart mBarChart2;
    @ViewInject(id = R.id.mBarChart3)
    private LineChart mBarChart3;
    @ViewInject(id = R.id.mBarChart4)
    private LineChart mBarChart4;

    @ViewInject(id = R.id.tv_ok, needClick = true)
    private TextView tv_ok;
    @ViewInject(id = R.id.ll_advice)
    private LinearLayout ll_advice;
    @ViewInject(id = R.id.et_advice)
    private EditText et_advice;
    @ViewInject(id = R.id.ll_content)
    private LinearLayout ll_content;

    /**
     * Department chosen in the org picker; null means the whole enterprise, and chart requests
     * then send a null org id.
     */
    private OrgListRecord.ObjectBean orgBean;

    private LoginRecord.object mUserInfo;

    /**
     * Role flags filled in by selectByPhone; they stay 0 until that request succeeds, so a
     * department picked before then shows no per-department urge buttons.
     */
    private int safetySupervisionDepartment;
    private int isLegal;
    private int isOfficer;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.year_on_year_activity;
    }

    @Override
    public void init() {
        setTitleStr("隐患环同比");
        loadingDialog = new LoadingDialog(this, -1, null);

        enterpriseId = getIntent().getStringExtra("enterpriseId");
        enterpriseName = getIntent().getStringExtra("enterpriseName");
        mUserInfo = LoginUtil.getUserInfo();
        // The right-hand title layout is inflated here but its click listener does nothing.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.year_gridding_expansion_layout), (index, view) -> {

        });//设置标题栏右侧显示的布局及点击监听事件
        tv_urge = (TextView) findViewById(R.id.tv_urge);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(v -> shareChartImage(v));

        // Builds year labels ending with last year and this year; for 2025 the loop runs 5 times
        // giving 2019年 to 2023年, then 去年 and 今年, while in 2020 the loop runs zero times and only
        // the two relative labels remain.
        yearList = new ArrayList<>();
        int current_year = Calendar.getInstance().get(Calendar.YEAR);
        if (current_year > 2019) {
            for (int i = 0; i < current_year - 2020; i++) {
                yearList.add(2019 + i + "年");
            }

            yearList.add("去年");
            yearList.add("今年");
        } else {
            yearList.add("今年");
        }

        // Selects the final entry, which is always 今年 in both branches.
        yearPos = yearList.size() - 1;
        tv_time.setText(yearList.get(yearPos));


        // Chart styling must be set before getData, because handData only supplies data and the
        // x-axis formatter.
        initChart(mBarChart1);
        initChart(mBarChart2);
        initChart(mBarChart3);
        initChart(mBarChart4);
        // These three requests start independently; only the chart chain inside getData uses the
        // loading dialog.
        getData();
        selectByPhone();
        getAdvicePer();
    }

    /**
     * Renders the current ll_content into a bitmap and shares it with the WEIXIN platform through
     * the Umeng share action. Any failure, including a zero-size layout that createBitmap rejects,
     * ends in the catch and a failure toast.
     */
    private void shareChartImage(View view) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(ll_content.getWidth(), ll_content.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            ll_content.draw(canvas);
            UMImage image = new UMImage(this, bitmap);
            // The thumbnail is a 200x200 crop of the same capture, attached to the full image.
            image.setThumb(new UMImage(this, ThumbnailUtils.extractThumbnail(bitmap, 200, 200)));

            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(image)
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("分享失败");
        }
    }

    /**
     * Asks the server whether this user may give an opinion; the answer arrives as the message
     * text of the record.
     */
    private void getAdvicePer() {
        HttpUtil.getInstance().getAdvicePer(mUserInfo.id + "").compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        // A null record, or a code other than 1, leaves the panel at its layout
                        // default.
                        if (baseRecord == null || baseRecord.code != 1) {
                            return;
                        }
                        try {
                            // The message must parse as an integer; 1 shows the panel, while any
                            // other number or a non-numeric text hides it.
                            if (Integer.valueOf(baseRecord.message)== 1){
                                ll_advice.setVisibility(View.VISIBLE);
                            }else {
                                ll_advice.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            ll_advice.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Maps the selected label to a year and asks for data from its first day, e.g. "2021年" becomes
     * "2021-01-01" and 今年 in 2025 becomes "2025-01-01".
     */
    private void getData() {
        String s = yearList.get(yearPos);
        if (TextUtils.equals(s, "今年")) {
            s = Calendar.getInstance().get(Calendar.YEAR) + "";
        } else if (TextUtils.equals(s, "去年")) {
            s = Calendar.getInstance().get(Calendar.YEAR) - 1 + "";
        } else {
            s = s.replace("年", "");
        }
        getData1(s + "-01-01");
    }

    /**
     * First link of the chart chain: it fills chart 1, then always schedules getData2 with the
     * same date, whether the request succeeds, fails or returns a bad code.
     */
    private void getData1(String message) {
        loadingDialog.show();
        HttpUtil.getInstance().selectHiddenCompared(enterpriseId, orgBean == null ? null : orgBean.id + "", message).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<HiddenComparedRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HiddenComparedRecord hiddenComparedRecord) {
                        if (hiddenComparedRecord != null && hiddenComparedRecord.code == 1) {
                            try {
                                // Sorts by chart1TypeRank ascending, so a total row of type -1
                                // comes first, then types 0, 1 and 3; legend colours in
                                // setChartData follow this order (red, blue, orange, yellow).
                                Collections.sort(hiddenComparedRecord.object, (objectBean, t1) ->
                                        Integer.compare(chart1TypeRank(objectBean.type), chart1TypeRank(t1.type)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            handData(mBarChart1, hiddenComparedRecord);
                        } else {
                            DebugUtil.toast(hiddenComparedRecord.message);
                        }

                        // Posting through a chart view delays the next request by 300 ms on the UI
                        // thread.
                        mBarChart2.postDelayed(() -> getData2(message), 300);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBarChart2.postDelayed(() -> getData2(message), 300);
                    }

                });
    }

    /**
     * Sort key for chart 1: 3 maps to 1, 1 to 0, 0 to -1, and every other type, -1 included, to
     * -2, so unknown types sort before type 0.
     */
    private static int chart1TypeRank(int type) {
        if (type == 3) {
            return 1;
        } else if (type == 1) {
            return 0;
        } else if (type == 0) {
            return -1;
        }
        return -2;
    }

    /**
     * Second link: fills chart 2 with records sorted by plain ascending type, then schedules
     * getData3; unlike getData1 it shows no toast for a bad code.
     */
    private void getData2(String message) {
        HttpUtil.getInstance().selectRectifyHiddenCompared(enterpriseId, orgBean == null ? null : orgBean.id + "", message).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<HiddenComparedRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HiddenComparedRecord hiddenComparedRecord) {
                        if (hiddenComparedRecord != null && hiddenComparedRecord.code == 1) {
                            try {
                                // Ascending order puts type 0 (total) first, then type 1
                                // (on-time), then any higher type, which handData labels as
                                // overdue; this matches the red, green, yellow colours of chart 2.
                                Collections.sort(hiddenComparedRecord.object, (objectBean, t1) -> {
                                    int ret = 0;

                                    if (objectBean.type < t1.type) {
                                        ret = -1;
                                    } else if (objectBean.type > t1.type) {
                                        ret = 1;
                                    } else {
                                        ret = 0;
                                    }
                                    return ret;
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            handData(mBarChart2, hiddenComparedRecord);
                        }

                        // The chain continues even when the response is null or carries a bad
                        // code.
                        mBarChart3.postDelayed(() -> getData3(message), 300);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBarChart3.postDelayed(() -> getData3(message), 300);
                    }

                });
    }

    /**
     * Third link: fills chart 3 in server order, one line per risk point, then schedules the final
     * request.
     */
    private void getData3(String message) {
        HttpUtil.getInstance().selectRiskPointCompared(enterpriseId, orgBean == null ? null : orgBean.id + "", message).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<HiddenComparedRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HiddenComparedRecord hiddenComparedRecord) {
                        if (hiddenComparedRecord != null && hiddenComparedRecord.code == 1) {
                            handData(mBarChart3, hiddenComparedRecord);
                        }

                        mBarChart4.postDelayed(() -> getData4(message), 300);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBarChart4.postDelayed(() -> getData4(message), 300);
                    }

                });
    }

    /**
     * Last link: fills chart 4 and closes the loading dialog opened by getData1, on both success
     * and error.
     */
    private void getData4(String message) {
        HttpUtil.getInstance().selectMoneyCompared(enterpriseId, orgBean == null ? null : orgBean.id + "", message).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<HiddenComparedRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HiddenComparedRecord hiddenComparedRecord) {
                        loadingDialog.dismiss();
                        if (hiddenComparedRecord != null && hiddenComparedRecord.code == 1) {
                            handData(mBarChart4, hiddenComparedRecord);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Turns a record list into one line per record, with twelve points for January to December at
     * x = 0 to 11. It picks a legend per chart, then hands everything to setChartData; the legend
     * list and the line list always grow together, so they keep the same length.
     */
    private void handData(LineChart mBarChart, HiddenComparedRecord hiddenComparedRecord) {
        // Month labels indexed by x position; the axis formatter below reads them.
        final String[] x = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};

        List<ArrayList<Entry>> dataLists = new ArrayList<>();
        List<String> legendList = new ArrayList<>();

        List<HiddenComparedRecord.ObjectBean> objectBeans = new ArrayList<>();
        // An empty or null list is replaced by one default record, so the chart still gets a
        // single line, with an empty legend for charts 1 and 4, rather than no data.
        if (hiddenComparedRecord.object != null && hiddenComparedRecord.object.size() > 0) {
            objectBeans = hiddenComparedRecord.object;
        } else {
            objectBeans.add(new HiddenComparedRecord.ObjectBean());
        }
        for (int i = 0; i < objectBeans.size(); i++) {
            ArrayList<Entry> values = new ArrayList<>();
            float[] floats = {objectBeans.get(i).january, objectBeans.get(i).february, objectBeans.get(i).march, objectBeans.get(i).april, objectBeans.get(i).may, objectBeans.get(i).june, objectBeans.get(i).july, objectBeans.get(i).august,
                    objectBeans.get(i).september, objectBeans.get(i).october, objectBeans.get(i).november, objectBeans.get(i).december};
            for (int j = 0; j < 12; j++) {
                float val = floats[j];
                BarEntry bar = new BarEntry(j, val);
                values.add(bar);
            }
            // Legend text depends on which chart is being filled; the chart references decide the
            // case, not the record contents.
            if (mBarChart == mBarChart1) {
                // Chart 1 labels types -1, 0, 1 and 3. Any other type gets an empty label.
                if (objectBeans.get(i).type == -1) {
                    legendList.add("隐患总数");
                } else if (objectBeans.get(i).type == 0) {
                    legendList.add("一般隐患数");
                } else if (objectBeans.get(i).type == 1) {
                    legendList.add("重大隐患数");
                } else if (objectBeans.get(i).type == 3) {
                    legendList.add("日常管理数");
                } else {
                    legendList.add("");
                }
            } else if (mBarChart == mBarChart2) {
                // Chart 2 labels type 0 as the total and type 1 as on-time, and labels every other
                // type as overdue.
                if (objectBeans.get(i).type == 0) {
                    legendList.add("隐患总数");
                } else if (objectBeans.get(i).type == 1) {
                    legendList.add("按期整改数");
                } else {
                    legendList.add("超期整改数");
                }
            } else if (mBarChart == mBarChart3) {
                // Chart 3 uses each record's own risk point name as its legend.
                legendList.add(objectBeans.get(i).riskPointName);
            } else {
                // Chart 4 gets empty labels; initChart also turns its legend off.
                legendList.add("");
            }
            dataLists.add(values);
        }

        XAxis xAxis = mBarChart.getXAxis();
        // Eleven labels are asked for across twelve months; the formatter maps whatever x values
        // the axis picks to month names.
        xAxis.setLabelCount(11);
        xAxis.setValueFormatter(new ValueFormatter() {//设置显示x轴的label
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Rounds the axis value to an index, e.g. 4.0 becomes "5月"; a value outside 0
                    // to 11 throws and is caught, giving an empty label.
                    return x[Math.round(value)];//value是float类型，0,1,2,3...
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });


        setChartData(mBarChart, legendList, dataLists);

    }

    /**
     * Called by the year wheel; stores the choice and reloads all four charts for that year.
     */
    private void onYearSelected(int position, String t) {
        yearPos = position;
        tv_time.setText(t);
        getData();
    }

    /**
     * 配置Chart
     *
     * @param mBarChart
     */
    private void initChart(LineChart mBarChart) {
        // Shared styling for all four charts; the legend is enabled for every chart except
        // mBarChart4.
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setNoDataText("暂无数据");
        //得到X轴
        XAxis xAxis = mBarChart.getXAxis();
        XAxis.XAxisPosition position = XAxis.XAxisPosition.BOTTOM;
        xAxis.setPosition(position);
        xAxis.setDrawGridLines(false);

        mBarChart.getAxisLeft().setDrawGridLines(false);

        mBarChart.getLegend().setEnabled(mBarChart != mBarChart4);
        mBarChart.getLegend().setXEntrySpace(UIUtil.dip2px(5));
        mBarChart.getLegend().setFormToTextSpace(UIUtil.dip2px(1));
        mBarChart.getLegend().setWordWrapEnabled(true);
    }

    /**
     * Department urge: rejects empty text, then sends it with the selected department's id, or
     * null when none is chosen.
     */
    private void urgeWithInput(String input) {
        if (TextUtils.isEmpty(input)) {
            DebugUtil.toast("请输入干预内容");
            return;
        }
        urge(input, orgBean != null ? (orgBean.id + "") : null);
    }

    /**
     * Looks up the current user's roles by enterprise and phone, saves the three flags, and shows
     * the general urge button only to a legal person or an officer.
     */
    private void selectByPhone() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().selectByPhone(userInfo.enterpriseId + "", userInfo.phone)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SelectPhoneRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Company-wide urge from the title bar: empty text is rejected, and a non-empty text
            // is sent with a null org id.
            private void urgeWithText(String text) {
                if (TextUtils.isEmpty(text)) {
                    DebugUtil.toast("请输入干预内容");
                    return;
                }
                YearOnYearActivity.this.urge(text, null);
            }

            // Builds the urge input dialog pre-filled with a standard reminder that the user can
            // edit, styled to match the department dialog in urgeDialog but labelled for all
            // department heads.
            private void showUrgeInputDialog(View v) {
                String s = "隐患数据分析环同比呈现：近期隐患数量居高不下或整改时限不及时等情况，请您督促本单位/部门人员隐患治理尽职履责，此项纳入考核！请知悉。";
                CommonInPutDialog mDialog = new CommonInPutDialog(YearOnYearActivity.this, "干预", s, "确认", "取消",
                        text -> urgeWithText(text));

                TextView tv_desc = mDialog.getTv_desc();
                EditText et_solution = mDialog.getEt_solution();
                ((LinearLayout.LayoutParams) et_solution.getLayoutParams()).topMargin = UIUtil.dip2px(5);
                ((LinearLayout.LayoutParams) et_solution.getLayoutParams()).bottomMargin = 0;

                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_desc.setTextColor(getResources().getColor(R.color.common_main_red));
                tv_desc.setText("提醒所有部门负责人");

                Drawable nav_up = getResources().getDrawable(R.drawable.ic_horn);
                nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
                tv_desc.setCompoundDrawables(nav_up, null, null, null);
                tv_desc.setCompoundDrawablePadding(UIUtil.dip2px(5));

                et_solution.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                et_solution.setMinHeight(UIUtil.dip2px(80));

                // Pre-fills the editable text and puts the cursor at its end, so the reminder can
                // be sent unchanged or extended.
                et_solution.setText(s);
                et_solution.setSelection(et_solution.getText().length());
                mDialog.show();
            }


            @Override
            public void onSuccess(SelectPhoneRecord selectPhoneRecord) {
                if (selectPhoneRecord == null) {
                    return;
                }

                // A bad code or a missing object leaves the role flags at their previous values.
                if (selectPhoneRecord.getCode() != 1 || selectPhoneRecord.getObject() == null) {
                    return;
                }

                safetySupervisionDepartment = selectPhoneRecord.getObject().getSafetySupervisionDepartment();
                isLegal = selectPhoneRecord.getObject().getIsLegal();
                isOfficer = selectPhoneRecord.getObject().getIsOfficer();
                // Users who are neither a legal person nor an officer return here, before the
                // button is touched.
                if (isLegal != 1 && isOfficer != 1) {
                    return;
                }

                // Even for qualified users the button stays hidden when the logged-in unit type is
                // 2.
                if (mUserInfo != null && mUserInfo.unitType == 2) {
                    tv_urge.setVisibility(View.GONE);
                } else {
                    tv_urge.setVisibility(View.VISIBLE);
                }

                tv_urge.setText("干预");
                tv_urge.setOnClickListener(v -> showUrgeInputDialog(v));


            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Builds one LineDataSet per line, pairing each with the legend at the same index, and draws
     * them as smoothed curves with value labels. It then replaces the chart data and animates for
     * 300 ms on both axes.
     */
    private void setChartData(BarLineChartBase mBarChart, List<String> legendList, List<ArrayList<Entry>> dataLists) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        for (int i = 0; i < dataLists.size(); i++) {
            LineDataSet set;
            set = new LineDataSet(dataLists.get(i), legendList.get(i));
            // Default palette, used by charts 3 and 4; charts 1 and 2 swap in their own ordered
            // palettes below.
            int[] normalColor = {getResources().getColor(R.color.common_main_red), getResources().getColor(R.color.cl_orange), getResources().getColor(R.color.cl_yellow), getResources().getColor(R.color.common_main_blue), getResources().getColor(R.color.common_main_green)};
            if (mBarChart == mBarChart1) {
                normalColor = new int[]{getResources().getColor(R.color.common_main_red), getResources().getColor(R.color.common_main_blue), getResources().getColor(R.color.cl_orange), getResources().getColor(R.color.cl_yellow)};
            } else if (mBarChart == mBarChart2) {
                normalColor = new int[]{getResources().getColor(R.color.common_main_red), getResources().getColor(R.color.common_main_green), getResources().getColor(R.color.cl_yellow)};
            }

            // Lines past the end of the palette reuse its first colour; for example a fifth line
            // on chart 1, with four colours, is drawn red.
            set.setColors(i < normalColor.length ? normalColor[i] : normalColor[0]);

            set.setDrawValues(true);
            set.setValueTextSize(9f);
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSets.add(set);
        }

        ChartData<ILineDataSet> data = new LineData(dataSets);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Point values are shown as whole numbers; DecimalFormat rounds half-even by
                // default, so 2.5 shows as "2" and 3.6 as "4".
                return new DecimalFormat("0").format(value);
            }
        });
        mBarChart.setData(data);
        mBarChart.invalidate();
        mBarChart.animateXY(300, 300);
    }


    /**
     * Sends an urge message on behalf of the logged-in user; organId is null for the company-wide
     * urge and the department id otherwise.
     */
    private void urge(String message, String organId) {
        loadingDialog.show();
        HttpUtil.getInstance().urgeHiddenDanger(LoginUtil.getUserInfo().enterpriseId + "", LoginUtil.getUserInfo().userName, LoginUtil.getUserInfo().id + "", message, organId)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CommitsRecord baseRecord) {
                loadingDialog.dismiss();
                if (baseRecord != null && baseRecord.code == 1) {
                    DebugUtil.toast("干预成功");
                } else {
                    DebugUtil.toast(baseRecord.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常～");
            }
        });
    }

    /**
     * Submits the opinion text with the user and enterprise ids; the input is cleared only on a
     * code of 1, and an empty server message falls back to a network-error toast.
     */
    private void commitAdvice(String advice) {
        loadingDialog.show();
        YearAdviceBean bean = new YearAdviceBean();
        bean.setOpinion(advice);
        bean.setUserId(mUserInfo.id);
        bean.setUserName(mUserInfo.userName);
        bean.setEnterId(enterpriseId);

        HttpUtil.getInstance()
                .commitYearAdvice(bean)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseRecord baseRecord) {
                loadingDialog.dismiss();
                if (baseRecord != null && baseRecord.code == 1) {
                    DebugUtil.toast("提交成功");
                    et_advice.setText("");
                } else if (TextUtils.isEmpty(baseRecord.message)) {
                    DebugUtil.toast("网络异常~");
                } else {
                    DebugUtil.toast(baseRecord.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
    }

    /**
     * Opens the per-department urge dialog with one of four canned texts: cases 1 to 3 match
     * tv_urge1 to tv_urge3, and any other value, tv_urge4 included, gets the funding text.
     */
    private void urgeDialog(int type) {
        final String content;
        switch (type) {
            case 1:
                content = "您部门近期隐患数量同环比有上升趋势，请重视把风险管控挺在隐患之前，把隐患发现及治理于萌芽之中。";
                break;
            case 2:
                content = "您部门近期隐患整改闭环时效性较低，请重视隐患治理以防小防早为主，把隐患及时治理于萌芽之中。";
                break;
            case 3:
                content = "您部门管控的风险点近期隐患发生频率较高，请重视风险源头管控。";
                break;
            default:
                content = "您部门近期隐患整改闭环投入资金偏高，请合理利用安措资源。";
                break;
        }
        // On confirm the text goes to urgeWithInput, which reads orgBean when it is called, not
        // when the dialog was opened.
        CommonInPutDialog mDialog = new CommonInPutDialog(YearOnYearActivity.this, "干预", content, "确认", "取消",
                text -> urgeWithInput(text));
        TextView tv_desc = mDialog.getTv_desc();
        EditText et_solution = mDialog.getEt_solution();
        ((LinearLayout.LayoutParams) et_solution.getLayoutParams()).topMargin = UIUtil.dip2px(5);
        ((LinearLayout.LayoutParams) et_solution.getLayoutParams()).bottomMargin = 0;

        tv_desc.setVisibility(View.VISIBLE);
        tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_desc.setTextColor(getResources().getColor(R.color.common_main_red));
        tv_desc.setText("催办该部门负责人");

        Drawable nav_up = getResources().getDrawable(R.drawable.ic_horn);
        nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
        tv_desc.setCompoundDrawables(nav_up, null, null, null);
        tv_desc.setCompoundDrawablePadding(UIUtil.dip2px(5));

        et_solution.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        et_solution.setMinHeight(UIUtil.dip2px(80));

        et_solution.setText(content);
        et_solution.setSelection(et_solution.getText().length());
        mDialog.show();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_depart:
                Intent intent = new Intent(this, OrgListDangerActivity.class);
                intent.putExtra("enterpriseId", enterpriseId);
                intent.putExtra("enterpriseName", enterpriseName);
                // Request code 100 is the one onActivityResult checks, together with result code
                // 101.
                startActivityForResult(intent, 100);
                IntentUtil.startAnim(this);
                break;
            case R.id.rl_time:
                // The wheel opens on the current yearPos and reports the chosen index and label
                // back to onYearSelected.
                WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, yearList, yearPos, (index, text) -> onYearSelected(index, text));
                dialog.show();
                break;
            case R.id.tv_urge1:
                urgeDialog(1);
                break;
            case R.id.tv_urge2:
                urgeDialog(2);
                break;
            case R.id.tv_urge3:
                urgeDialog(3);
                break;
            case R.id.tv_urge4:
                urgeDialog(4);
                break;
            case R.id.tv_depart_cancel:
                // Going back to the whole enterprise also hides the four department urge buttons,
                // since they only make sense with a department chosen.
                orgBean = null;
                tv_depart.setText("选择部门");
                tv_depart_cancel.setVisibility(View.GONE);

                tv_urge1.setVisibility(View.GONE);
                tv_urge2.setVisibility(View.GONE);
                tv_urge3.setVisibility(View.GONE);
                tv_urge4.setVisibility(View.GONE);

                getData();
                break;

            case R.id.tv_ok:
                // The opinion is trimmed first, so whitespace-only input counts as empty and is
                // refused.
                String advice = et_advice.getText().toString().trim();
                if (TextUtils.isEmpty(advice)) {
                    DebugUtil.toast("请填写您的意见");
                } else {
                    commitAdvice(advice);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a picker result (request 100, result 101) that carries data; anything else
        // leaves the current department in place.
        if (requestCode == 100 && resultCode == 101) {
            if (data != null) {
                orgBean = data.getParcelableExtra("bean");
                tv_depart.setText(orgBean.organName);
                tv_depart_cancel.setVisibility(View.VISIBLE);

                // Java's && binds tighter than ||, so the buttons show for a
                // supervision-department legal person, or for any officer whatever the other two
                // flags.
                if (safetySupervisionDepartment == 1 && isLegal == 1 || isOfficer == 1) {
                    tv_urge1.setVisibility(View.VISIBLE);
                    tv_urge2.setVisibility(View.VISIBLE);
                    tv_urge3.setVisibility(View.VISIBLE);
                    tv_urge4.setVisibility(View.VISIBLE);
                }

                getData();
            }
        }
    }

}
