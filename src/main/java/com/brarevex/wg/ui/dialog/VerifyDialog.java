/*
 * Message dialog with a description and an OK button whose label the caller supplies. OK dismisses
 * and then calls the optional CloseListener. An outside tap also closes it, but without calling
 * close. setStr lets the caller change the message while the dialog is showing.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarevex.wg.R;

public class VerifyDialog extends Dialog {

  private final TextView tv_description;

  public VerifyDialog(Context context, String description, String okStr, CloseListener closeListener) {
    super(context, R.style.dialog);
    View view = LayoutInflater.from(context).inflate(R.layout.verify_dialog, null);
    setContentView(view);
    Window window = getWindow();
    if (window != null) {
      window.setWindowAnimations(R.style.per_fade);
    }
    setCanceledOnTouchOutside(true);
    // Kept in a field so getTv_description and setStr can reach the description view later.
    tv_description = (TextView) view.findViewById(R.id.tv_description);
    TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
    tv_description.setText(description);
    tv_ok.setText(okStr);
    tv_ok.setOnClickListener(v -> onOkClicked(closeListener, v));
  }

  /**
   * dismiss runs before close, so the listener sees an already closed dialog.
   */
  private void onOkClicked(CloseListener closeListener, View view) {
    dismiss();
    if (closeListener != null) {
      closeListener.close();
    }
  }

  public interface CloseListener {
    void close();
  }

  public TextView getTv_description() {
    return tv_description;
  }

  /**
   * Updates the text only while the dialog is showing, so calls made before show or after dismiss
   * have no effect.
   */
  public void setStr(String msg){
    if(this.isShowing() && tv_description!=null){
      tv_description.setText(msg);
    }

  }
}
