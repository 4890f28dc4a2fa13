/*
 * Shows a bottom-anchored dialog with two wheels for picking a year and a month, and reports the
 * choice as the epoch time of the first day of that month. The constructor inflates the layout and
 * calls init. init fills yearList with the current year and the four years before it, fills
 * monthList, and hooks the year wheel to refreshMonthList so the months follow the chosen year.
 * The month adapter and refreshMonthList share the same monthList object, which refreshMonthList
 * clears and refills in place. On confirm, onConfirmClick reads both wheel positions back through
 * these lists.
 */
package com.brarevex.wg.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.brarevex.wg.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelViewMonthBottomDialog extends Dialog {

    /**
     * Receives the confirmed month as epoch milliseconds.
     */
    private ItemSelectedListener itemSelectedListener;
    List<Integer> yearList ;
    List<Integer> monthList ;


    public WheelViewMonthBottomDialog(long timeMillis, Context context, ItemSelectedListener itemListener) {
        super(context, R.style.dialog_bottom);
        this.itemSelectedListener = itemListener;

        View inflate = LayoutInflater.from(context).inflate(R.layout.wheel_view_month_bottom_dialog, null);

        setContentView(inflate);

        init(timeMillis,inflate);
    }

    private void init(long timeMillis,View inflate) {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView tvOk = (TextView) inflate.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        WheelView wheelView1 = (WheelView) inflate.findViewById(R.id.wheel_view1);
        WheelView wheelView2 = (WheelView) inflate.findViewById(R.id.wheel_view2);

        Calendar nowTime =  Calendar.getInstance();
        Calendar selectTime =  Calendar.getInstance();
        // A non-positive timeMillis keeps the current time as the preselected month.
        if(timeMillis > 0){
            selectTime.setTimeInMillis(timeMillis);
        }

        int nowYear = nowTime.get(Calendar.YEAR);
        int nowMonth = nowTime.get(Calendar.MONTH) + 1; // 注意月份从0开始

        int selectYear = selectTime.get(Calendar.YEAR);
        int selectMonth = selectTime.get(Calendar.MONTH) + 1;

        yearList = new ArrayList<>();
        monthList = new ArrayList<>();

        // Years run oldest first, so for current year Y the wheel shows Y-4, Y-3, Y-2, Y-1, Y, and
        // index 4 is the current year.
        for(int i=4;i>=0;i--){
            yearList.add(nowYear-i);
        }

        // Months after the current one are left out when the current year is selected. The stored
        // month is clamped so the indexOf lookup below still finds it; for example, current month
        // 3 and stored month 7 gives 3.
        if(selectYear == nowYear){
            for(int i = 0; i < nowMonth; i++){
                monthList.add(i+1);
            }
            if(selectMonth > nowMonth){
                selectMonth = nowMonth;
            }
        }else{
            for(int i = 0; i < 12; i++){
                monthList.add(i+1);
            }
        }

        wheelView1.setAdapter(new MyAdapter("年",yearList));
        wheelView1.setCurrentItem(yearList.indexOf(selectYear));// 初始化时显示的数据
        wheelView1.setCyclic(false);
        // The wheel passes the index of the new year, which refreshMonthList maps back to a year
        // through yearList.
        wheelView1.setOnItemSelectedListener(index->refreshMonthList(nowYear,nowMonth,wheelView2,index));

        wheelView2.setAdapter(new MyAdapter("月",monthList));
        wheelView2.setCurrentItem(monthList.indexOf(selectMonth));
        wheelView2.setCyclic(false);

        tvCancel.setOnClickListener(this::onCancelClick);
        tvOk.setOnClickListener(v -> onConfirmClick(wheelView1,wheelView2,v));
    }

    /**
     * Rebuilds monthList for the chosen year and keeps the month index when it is still valid;
     * otherwise it moves to the last allowed month. Example: the wheel is on December (index 11),
     * the current year is chosen and the current month is 5, so the list size is 5 and the index
     * becomes 4 (May).
     */
    private void refreshMonthList(int nowYear,int nowMonth,WheelView wheelView,int yearIndex){
        if(yearList.get(yearIndex) == nowYear){
            monthList.clear();
            for(int i=0; i < nowMonth ; i++){
                monthList.add(i+1);
            }
        }else{
            monthList.clear();
            for(int i=0;i<12;i++){
                monthList.add(i+1);
            }
        }
        // A fresh adapter is set so the wheel reads the new item count of the refilled list.
        wheelView.setAdapter(new MyAdapter("月",monthList));
        if(wheelView.getCurrentItem() >= monthList.size()){
            wheelView.setCurrentItem(monthList.size() - 1);
        }else{
            wheelView.setCurrentItem(wheelView.getCurrentItem());
        }
        wheelView.setCyclic(false);
    }


    /**
     * Turns each integer into a two-digit string followed by the unit suffix given at
     * construction.
     */
    class MyAdapter implements WheelAdapter<Object> {

        String contact;
        List<Integer> intList;

        public MyAdapter(String contact, List<Integer> intList) {
            this.contact = contact;
            this.intList = intList;
        }

        @Override
        public Object getItem(int index) {
            int i = this.intList.get(index);
            // Single digits are zero-padded: 3 becomes "03" before the suffix is appended.
            String s = i<10 ? "0"+i : String.valueOf(i);
            return s+contact;
        }

        @Override
        public int getItemsCount() {
            return intList.size();
        }

        @Override
        public int indexOf(Object o) {
            return -1;
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * The dialog is dismissed before the values are read. Any exception, including a parse
     * failure, is only printed and the listener is not called.
     */
    private void onConfirmClick(WheelView wheelView1,WheelView wheelView2,View view) {
        dismiss();
        int year = yearList.get(wheelView1.getCurrentItem());
        int month = monthList.get(wheelView2.getCurrentItem());
        try{
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            // The month is padded to match the MM pattern, so year Y and month 3 give "Y-03". The
            // result parses to midnight on day 1 of that month in the default time zone.
            Date date = format.parse(year + "-" + (month<10?"0"+month : month));
            long timeMillis = date.getTime();
            itemSelectedListener.selected(timeMillis);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public interface ItemSelectedListener {
        void selected(long timeMillis);
    }

}
