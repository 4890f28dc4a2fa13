/*
 * Builds a bottom-sheet dialog around an ExamInfoFooterLayout, set up in the same way as
 * ExamBottomDialog: bottom gravity, full width, content height and the same animation. It reuses
 * ExamBottomDialog.SelectListener for item taps. Its setList takes no index, and there is no
 * refresh method.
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
import com.brarevex.wg.ui.widget.ExamInfoFooterLayout;

import java.util.List;

public class ExamInfoBottomDialog extends Dialog {
    @SuppressLint("InflateParams")
    public ExamInfoBottomDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom);
        setContentView(LayoutInflater.from(context).inflate(R.layout.exam_bottom_info_dialog,null));
        exam_footer = findViewById(R.id.exam_footer);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
    /**
     * Found in the constructor after setContentView; both public methods forward to it.
     */
    private final ExamInfoFooterLayout exam_footer;
    public void setItemClick(ExamBottomDialog.SelectListener selectListener){
        exam_footer.setItemClick(selectListener);
    }

    public void setList(List<FindExamQuizRecord.ObjectBean> list){
        exam_footer.setList(list);
    }
}
