/*
 * Bottom sheet with one non-cyclic WheelView over a caller's string list. The constructor stores
 * the list, start index and listener before init, so init can seed the wheel at pos. MyAdapter
 * reads stringList straight from the dialog. Confirm dismisses, reads the wheel's current index,
 * and reports both the index and its string. Cancel and outside taps only dismiss.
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

import java.util.List;

/**
 * 底部滚动选择
 *
 */

public class WheelViewBottomDialog extends Dialog {

  private ItemSelectedListener itemSelectedListener;
  private List<String> stringList;
  private int pos;

  @SuppressLint("InflateParams")
  public WheelViewBottomDialog(@NonNull Context context, List<String> stringList, int pos, ItemSelectedListener itemSelectedListener) {
    // dialog_bottom is the theme, and init adds the bottom gravity and animation.
    super(context, R.style.dialog_bottom);
    this.stringList = stringList;
    this.pos = pos;
    this.itemSelectedListener = itemSelectedListener;
    View view = LayoutInflater.from(context).inflate(R.layout.wheel_view_bottom_dialog, null);
    setContentView(view);
    init(view);
  }


  private void onCancelClicked(View view) {
    this.dismiss();
  }

  /**
   * For example, with the list ["A","B","C"] and the wheel on 1, this calls selected(1, "B"). The
   * listener is called without a null check, so the constructor needs one.
   */
  private void onConfirmClicked(WheelView wheelView, View view) {
    this.dismiss();
    int currentItem = wheelView.getCurrentItem();
    itemSelectedListener.selected(currentItem, stringList.get(currentItem));
  }


  private void init(View view) {
    ViewInjectUtil.initNotInActivity(this, view);
    this.setCanceledOnTouchOutside(true);
    Window window = this.getWindow();
    if (window != null) {
      window.setWindowAnimations(R.style.main_menu_animstyle);
      window.setGravity(Gravity.BOTTOM);
      // MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the wheel.
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    TextView tv_ok = (TextView) this.findViewById(R.id.tv_ok);
    TextView tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
    WheelView wheelView = (WheelView) this.findViewById(R.id.wheel_view);

    // The adapter has to be set before setCurrentItem, so pos is applied against the list's size.
    // pos should lie between 0 and size minus 1.
    MyAdapter adapter = new MyAdapter();
    wheelView.setAdapter(adapter);
    wheelView.setCurrentItem(pos);
    wheelView.setCyclic(false);
    tv_cancel.setOnClickListener( v-> onCancelClicked(v));
    tv_ok.setOnClickListener(v -> onConfirmClicked(wheelView, v));
  }

  public interface ItemSelectedListener {
    void selected(int pos, String str);
  }


  /**
   * An inner class, so it always reads the dialog's current stringList.
   */
  class MyAdapter implements WheelAdapter {
    MyAdapter() {
    }

    @Override
    public Object getItem(int i) {
      return stringList.get(i);
    }

    @Override
    public int getItemsCount() {
      return stringList.size();
    }

    /**
     * Returns -1 for any object, so a lookup by value never finds an entry.
     */
    @Override
    public int indexOf(Object o) {
      return -1;
    }
  }

}
