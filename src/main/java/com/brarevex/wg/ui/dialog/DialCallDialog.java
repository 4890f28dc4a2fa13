/*
 * Lists a fixed set of contacts with phone numbers, one tappable row each, above a button that
 * closes the dialog. The rows are built in the constructor from two parallel arrays, and each
 * row's tag holds its index into both. Tapping a row shows a confirmation dialog whose callback is
 * callNumber, and this list is dismissed. The bottom button is labelled with the given title; it
 * dismisses the dialog and then notifies the optional CloseListener.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.UIUtil;

public class DialCallDialog extends Dialog {
    public DialCallDialog(Context context, String title, CloseListener closeListener){
        super(context, R.style.dialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dial_call_dialog, null);
        setContentView(v);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.per_fade);
        }
        setCanceledOnTouchOutside(true);

        LinearLayout ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
        TextView tv_ok = (TextView) v.findViewById(R.id.tv_ok);
        tv_ok.setText(title);
        tv_ok.setOnClickListener((v2)->onConfirmClick(closeListener, v2));

        // arr holds the numbers and arr2 the matching labels. The loop runs over arr.length and
        // indexes arr2 too, so the two arrays must stay the same length and in the same order.
        String[] arr = new String[]{"13800000001(全国)", "13800000002(全国)", "13800000003(全国)", "13800000004(全国)", "13800000005(全国)", "13800000006(全国)", "4000000000(全国)", "13800000008(南阳市)", "13800000009(南阳市)", "13800000010(三门峡)"};
        String[] arr2 = new String[]{"联系人一", "联系人二", "联系人三", "联系人四", "联系人五", "联系人六", "联系人七", "联系人八", "联系人九", "联系人十"};
        for(int i=0;i<arr.length;i++){
            TextView tv_call_tip = new TextView(getContext());
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(48));
            tv_call_tip.setLayoutParams(lp2);
            tv_call_tip.setGravity(Gravity.CENTER_VERTICAL);
            tv_call_tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv_call_tip.setTextColor(getContext().getResources().getColor(R.color.common_main_black));
            tv_call_tip.setBackgroundResource(R.drawable.layout_sel2);
            tv_call_tip.setText(arr2[i] + "    " + arr[i]);
            tv_call_tip.setPadding(UIUtil.dip2px(15), 0, 0, 0);
            // The row's index is stored as its tag and read back with an int cast in confirmCall
            // and callNumber to find the label and number.
            tv_call_tip.setTag(i);
            tv_call_tip.setOnClickListener((v3)->confirmCall(arr2, tv_call_tip, arr, v3));
            ll_content.addView(tv_call_tip);

            // A one-pixel divider follows every row, the last one included.
            View view2 = new View(getContext());
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            view2.setLayoutParams(lp3);
            view2.setBackgroundColor(getContext().getResources().getColor(R.color.cl_eee));
            ll_content.addView(view2);
        }
    }
    /**
     * The dialog is dismissed before the listener is called, and the listener is optional.
     */
    private void onConfirmClick(CloseListener closeListener, View v){
        dismiss();
        if(closeListener!=null){
            closeListener.close();
        }
    }
    /**
     * ACTION_CALL dials without the dialer screen and needs the CALL_PHONE permission. On a failure
     * such as a missing permission, the dialer opens with the number filled in instead.
     */
    private void callNumber(String[] arr, TextView tv_call_tip){
        try {
            //Call
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + arr[(int)tv_call_tip.getTag()]);
            intent.setData(data);
            AppUtil.scanForActivity(getContext()).startActivity(intent);
        } catch (Exception e2) {
            e2.printStackTrace();
            try {
                Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + arr[(int)tv_call_tip.getTag()]));
                AppUtil.scanForActivity(getContext()).startActivity(dial);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }
    private void confirmCall(String[] arr2, TextView tv_call_tip, String[] arr, View v){
        try {
            // callNumber is handed to CommonDialog as its callback. This list dismisses right
            // after the confirmation dialog is shown, and any exception while building it is only
            // logged.
            CommonDialog hintDialog = new CommonDialog(getContext(), "拨打电话", "是否拨打" + arr2[(int)tv_call_tip.getTag()] + "的电话", "确定", "取消", ()->callNumber(arr, tv_call_tip));
            hintDialog.show();
            dismiss();
        } catch (Exception e2) {
            e2.printStackTrace();
        }


    }

    public interface CloseListener{
        void close();
    }
}
