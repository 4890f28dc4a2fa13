/*
 * Bottom sheet with three non-cyclic wheels for hours, minutes and seconds. Each adapter's
 * constructor fills its dialog list with zero-padded numbers: 24 entries for hours and 60 each for
 * minutes and seconds. Because the adapters are built inside init, the lists exist before
 * onConfirmClicked reads them. Confirm dismisses and reports all three indices together with their
 * strings. Cancel and outside taps only dismiss.
 */
package com.brarevex.wg.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部滚动选择 时 分 秒
 *
 */

public class WheelViewHMSBottomDialog extends Dialog {

  private ItemSelectedListener itemSelectedListener;

  private List<String> stringList1;
  private List<String> stringList2;
  private List<String> stringList3;
  private int pos1;
  private int pos2;
  private int pos3;

  @SuppressLint("InflateParams")
  public WheelViewHMSBottomDialog(@NonNull Context context, int pos1, int pos2, int pos3, ItemSelectedListener itemSelectedListener) {
    super(context, R.style.dialog_bottom);
    this.pos1 = pos1;
    this.pos2 = pos2;
    this.pos3 = pos3;
    this.itemSelectedListener = itemSelectedListener;
    View view = LayoutInflater.from(context).inflate(R.layout.wheel_view_hms_bottom_dialog, null);
    setContentView(view);
    init(view);
  }


  private void onCancelClicked(View view) {
    this.dismiss();
  }

  /**
   * Index and string come from the same list, so wheels on 9, 5 and 30 yield selected(9, 5, 30,
   * "09", "05", "30"). The listener is called without a null check, so the constructor needs one.
   */
  private void onConfirmClicked(WheelView wheelView1,  WheelView wheelView2,  WheelView wheelView3, View view) {
    this.dismiss();
    int currentItem1 = wheelView1.getCurrentItem();
    int currentItem2 = wheelView2.getCurrentItem();
    int currentItem3 = wheelView3.getCurrentItem();
    itemSelectedListener.selected(currentItem1, currentItem2,currentItem3, stringList1.get(currentItem1), stringList2.get(currentItem2),stringList3.get(currentItem3));
  }


  private void init(View view) {
    ViewInjectUtil.initNotInActivity(this, view);
    this.setCanceledOnTouchOutside(true);
    Window window = this.getWindow();
    if (window != null) {
      window.setWindowAnimations(R.style.main_menu_animstyle);
      window.setGravity(Gravity.BOTTOM);
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    TextView tv_ok = (TextView) this.findViewById(R.id.tv_ok);
    TextView tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);

    WheelView wheelView1 = (WheelView) this.findViewById(R.id.wheel_view1);
    // Creating the adapter fills stringList1. It is set before setCurrentItem so pos1 is applied
    // against 24 entries.
    MyAdapter1 adapter1 = new MyAdapter1();
    wheelView1.setAdapter(adapter1);
    wheelView1.setCurrentItem(pos1);
    wheelView1.setCyclic(false);

    // Same order as the first wheel, with 60 entries, so pos2 should be 0 to 59.
    WheelView wheelView2 = (WheelView) this.findViewById(R.id.wheel_view2);
    MyAdapter2 adapter2 = new MyAdapter2();
    wheelView2.setAdapter(adapter2);
    wheelView2.setCurrentItem(pos2);
    wheelView2.setCyclic(false);

    // Same order again for seconds, so pos3 should be 0 to 59.
    WheelView wheelView3 = (WheelView) this.findViewById(R.id.wheel_view3);
    MyAdapter3 adapter3 = new MyAdapter3();
    wheelView3.setAdapter(adapter3);
    wheelView3.setCurrentItem(pos3);
    wheelView3.setCyclic(false);


    tv_cancel.setOnClickListener( v-> onCancelClicked(v));
    tv_ok.setOnClickListener(v -> onConfirmClicked(wheelView1,wheelView2,wheelView3, v));
  }

  public interface ItemSelectedListener {
    void selected(int pos1,int pos2, int pos3, String str1,String str2, String str3);
  }

  /**
   * Creates the list when absent and clears it when filled, so building the adapter again never
   * duplicates entries.
   */
  class MyAdapter1 implements WheelAdapter {
    MyAdapter1() {
      if(stringList1 == null){
        stringList1 = new ArrayList<>();
      }
      if(stringList1.size() > 0){
        stringList1.clear();
      }
      // Pads single digits: i 7 gives "7", which has length 1 and becomes "07", while i 12 stays
      // "12".
      for(int i=0;i<24;i++){
        String str = i+"";
        if(str.length()==1){
          str = "0"+str;
        }
        stringList1.add(str);
      }

    }

    @Override
    public Object getItem(int i) {
      return stringList1.get(i);
    }

    @Override
    public int getItemsCount() {
      return stringList1.size();
    }

    /**
     * Returns -1 for any object, so a lookup by value never finds an entry. The other two adapters
     * do the same.
     */
    @Override
    public int indexOf(Object o) {
      return -1;
    }
  }

  /**
   * Same create-or-clear rule as MyAdapter1, but with 60 entries, "00" to "59", for minutes.
   */
  class MyAdapter2 implements WheelAdapter {
    MyAdapter2() {
      if(stringList2 == null){
        stringList2 = new ArrayList<>();
      }
      if(stringList2.size() > 0){
        stringList2.clear();
      }
      for(int i=0;i<60;i++){
        String str = i+"";
        if(str.length()==1){
          str = "0"+str;
        }
        stringList2.add(str);
      }

    }
    @Override
    public Object getItem(int i) {
      return stringList2.get(i);
    }
    @Override
    public int getItemsCount() {
      return stringList2.size();
    }
    @Override
    public int indexOf(Object o) {
      return -1;
    }
  }


  /**
   * Identical to MyAdapter2, but fills stringList3 for the seconds wheel.
   */
  class MyAdapter3 implements WheelAdapter {
    MyAdapter3() {
      if(stringList3 == null){
        stringList3 = new ArrayList<>();
      }
      if(stringList3.size() > 0){
        stringList3.clear();
      }
      for(int i=0;i<60;i++){
        String str = i+"";
        if(str.length()==1){
          str = "0"+str;
        }
        stringList3.add(str);
      }

    }
    @Override
    public Object getItem(int i) {
      return stringList3.get(i);
    }
    @Override
    public int getItemsCount() {
      return stringList3.size();
    }
    @Override
    public int indexOf(Object o) {
      return -1;
    }
  }

}
