/*
 * Shows a bottom-anchored dialog with two wheels for choosing a statistics period: a year label on
 * the first wheel, and a month, a quarter or a whole-year label on the second. Both constructors
 * inflate the same layout and call init; the only difference is the fromCategory flag, which
 * removes the quarter and whole-year entries. onConfirmClick saves the wheel positions into
 * firstPosition and secondPosition and passes the matching labels to the listener. getStr1,
 * getStr2 and getYear later read the labels back through those saved positions.
 */
package com.brarevex.wg.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.brarevex.wg.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelViewStatisticsBottomDialog extends Dialog {

    /**
     * Wheel indexes of the last confirmed selection; init fills them with defaults when they are
     * null.
     */
    private Integer firstPosition;
    private Integer secondPosition;

    private List<String> firstConditions;

    private List<String> secondConditions;

    private ItemSelectedListener itemSelectedListener;

    public WheelViewStatisticsBottomDialog(Context context, ItemSelectedListener itemListener) {
        super(context, R.style.dialog_bottom);
        this.itemSelectedListener = itemListener;

        View inflate = LayoutInflater.from(context).inflate(R.layout.wheel_view_statustics_bottom_dialog, null);

        setContentView(inflate);

        init(inflate,false);
    }

    public WheelViewStatisticsBottomDialog(boolean fromCategory,Context context, ItemSelectedListener itemListener) {
        super(context, R.style.dialog_bottom);
        this.itemSelectedListener = itemListener;

        View inflate = LayoutInflater.from(context).inflate(R.layout.wheel_view_statustics_bottom_dialog, null);

        setContentView(inflate);

        init(inflate,fromCategory);
    }
    

    private void init(View inflate,boolean fromCategory) {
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

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        firstConditions = new ArrayList<>();
        // With the current year 2019+n, the loop adds n-1 numbered labels from 2019 up to two
        // years back, followed by the previous-year and current-year labels. Every year from 2019
        // onward therefore appears exactly once, oldest first.
        if(year > 2019){
            for(int i=0;i<year-2020;i++){
                firstConditions.add(2019+i+"年");
            }

            firstConditions.add("去年");
            firstConditions.add("今年");
        }else{
            // For years up to 2019 the list holds one empty entry, and the year wheel is hidden
            // below.
            firstConditions.add("");
        }
        // 初始化时显示的数据
        if(firstPosition == null){
            // Defaults to the last entry, which is the current-year label.
            firstPosition = firstConditions.size()==0 ? 0 : firstConditions.size()-1;
        }

        // Indexes 0 to 11 are months 1 to 12; when fromCategory is false, indexes 12 to 15 are the
        // quarters and index 16 is the whole year.
        secondConditions = new ArrayList<>();
        for(int i=1;i<=12;i++){
            secondConditions.add(i+"月");
        }
        if(!fromCategory){
            secondConditions.add("一季");
            secondConditions.add("二季");
            secondConditions.add("三季");
            secondConditions.add("四季");
            secondConditions.add("全年");
        }
        if(secondPosition == null){
            // Calendar.MONTH is zero-based, so it equals the index of the current month's label;
            // March gives 2, which points at "3月".
            secondPosition = calendar.get(Calendar.MONTH);
        }
        if(year <= 2019){
            wheelView1.setVisibility(View.GONE);
        }else{
            wheelView1.setVisibility(View.VISIBLE);
            wheelView1.setAdapter(new MyAdapter(firstConditions));
            wheelView1.setCurrentItem(firstPosition);// 初始化时显示的数据
            wheelView1.setCyclic(false);
        }

        wheelView2.setAdapter(new MyAdapter(secondConditions));
        wheelView2.setCurrentItem(secondPosition);
        wheelView2.setCyclic(false);

        tvCancel.setOnClickListener(this::onCancelClick);
        tvOk.setOnClickListener(v -> onConfirmClick(wheelView1,wheelView2,v));
    }


    /**
     * Shows the strings exactly as they are stored in the list.
     */
    class MyAdapter implements WheelAdapter<Object> {

        List<String> stringList;

        public MyAdapter(List<String> stringList) {
            this.stringList = stringList;
        }

        @Override
        public Object getItem(int index) {
            return this.stringList.get(index);
        }

        @Override
        public int getItemsCount() {
            return stringList.size();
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
     * Saving the positions first makes the getters return this confirmed choice afterwards. str1
     * becomes null when the saved index is outside firstConditions. Any exception is printed and
     * the listener is skipped.
     */
    private void onConfirmClick(WheelView wheelView1,WheelView wheelView2,View view) {
        dismiss();

        try {
            firstPosition = wheelView1.getCurrentItem();
            secondPosition = wheelView2.getCurrentItem();
            String str1 = firstConditions!=null && firstConditions.size()>firstPosition ? firstConditions.get(firstPosition) : null;
            String str2 = secondConditions.get(secondPosition);
            itemSelectedListener.selected(str1,str2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface ItemSelectedListener {
        void selected(String str1,String str2);
    }

    /**
     * Returns the year label at the saved position, or null if that position is out of range or
     * the lookup throws.
     */
    public String getStr1(){
        try{
            String str1 = firstConditions!=null && firstConditions.size()>firstPosition ? firstConditions.get(firstPosition) : null;
            return str1;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public String getStr2(){
        try {
            return secondConditions.get(secondPosition);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Converts the saved year label to a number. An empty label or the current-year label gives
     * the current year, and the previous-year label gives one less. Any other label has its year
     * suffix removed and is parsed. Any failure returns the current year.
     */
    public int getYear(){
        try {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            String str1 = firstConditions!=null && firstConditions.size()>firstPosition ? firstConditions.get(firstPosition) : null;
            if(TextUtils.isEmpty(str1) || TextUtils.equals("今年",str1)){

            }else if(TextUtils.equals("去年",str1)){
                year--;
            }else{
                year = Integer.parseInt(str1.replaceAll("年",""));
            }
            return year;
        }catch (Exception e){
            e.printStackTrace();
            return Calendar.getInstance().get(Calendar.YEAR);
        }
    }

}
