/*
 * A bottom-sheet dialog that hosts an ExamFooterLayout listing exam questions. The constructor
 * inflates the layout, finds the footer, then anchors the window to the bottom at full width with
 * a slide animation. The public methods pass the list, the current index, item clicks and
 * refreshes straight to the footer, which does all the rendering.
 */
package com.brarevex.wg.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.FindExamQuizRecord;
import com.brarevex.wg.ui.widget.ExamFooterLayout;

import java.util.List;

public class ExamBottomDialog extends Dialog {
    @SuppressLint("InflateParams")
    public ExamBottomDialog(@NonNull Context context) {
        super(context,R.style.dialog_bottom);
        setContentView(LayoutInflater.from(context).inflate(R.layout.exam_bottom_dialog,null));
        exam_footer = findViewById(R.id.exam_footer);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            window.setGravity(Gravity.BOTTOM);
            // MATCH_PARENT and WRAP_CONTENT: full width, height of the content. This
            // follows setContentView so the layout applies to the inflated view.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
    /**
     * Assigned once in the constructor; every public method forwards to it, so they only work if
     * the layout holds a view with id exam_footer.
     */
    private final ExamFooterLayout exam_footer;

    /**
     * Asks the footer to redraw from the data it already holds, without passing any new list.
     */
    public void notifyData(){
        exam_footer.notifyData();
    }

    public void setItemClick(SelectListener selectListener){
        exam_footer.setItemClick(selectListener);
    }

    /**
     * Hands the footer the question list together with the index string it should use as the
     * current position.
     */
    public void setList(String index,List<FindExamQuizRecord.ObjectBean> list){
        exam_footer.setList(index,list);
    }

    /**
     * Callback for a tapped item; ExamInfoBottomDialog uses it too.
     */
    public interface SelectListener{
        void select(int position);
    }

}
