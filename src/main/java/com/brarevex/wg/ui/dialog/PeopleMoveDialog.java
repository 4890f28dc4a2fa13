/*
 * Lets the user pick one relocation method from five fixed labels shown in a grid, and returns the
 * chosen label through OnOKCancelListener. Tapping an item stores its label in methods and tells
 * the adapter which position to highlight. Confirm refuses to continue until a label has been
 * chosen, then dismisses the dialog and calls ok; cancel only dismisses it.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.ui.adapter.SelectPeopleMoveAdapter;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class PeopleMoveDialog extends Dialog implements View.OnClickListener {


    private OnOKCancelListener mListener;
    @ViewInject(id = R.id.rv_list)
    RecyclerView rv_list;

    @ViewInject(id = R.id.tv_cancel, needClick = true)
    TextView tv_cancel;

    @ViewInject(id = R.id.tv_ok, needClick = true)
    TextView tv_ok;

    private List<String> list;
    private SelectPeopleMoveAdapter moveAdapter;
    /**
     * Starts empty, which onClick treats as "nothing chosen yet".
     */
    private String methods = "";
    private Context mContext;

    public PeopleMoveDialog(@NonNull Context context,OnOKCancelListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_people_move_layout, null);
        setContentView(view);
        init(view);
        initView();
    }

    public PeopleMoveDialog(@NonNull Context context,String title,String leftBtnName,
                                    String rightBtnName,String content,OnOKCancelListener listener) {
        super(context, R.style.dialog);
        this.mListener = listener;
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_people_move_layout, null);
        setContentView(view);
        init(view);
        initView();
    }

    private void init(View view) {
        // Binds rv_list and the two buttons; initView uses rv_list, so this call must come first.
        ViewInjectUtil.initNotInActivity(this, view);
        setCanceledOnTouchOutside(false);
    }


    private void initView() {
        list = new ArrayList<>();
        list.add("安置点");
        list.add("投靠");
        list.add("外出");
        list.add("自报");
        list.add("其他");
        // Four columns for five labels puts the fifth label alone on a second row.
        rv_list.setLayoutManager(new GridLayoutManager(mContext,4));
        moveAdapter = new SelectPeopleMoveAdapter();
        moveAdapter.setNewData(list);
        rv_list.setAdapter(moveAdapter);
        moveAdapter.setOnItemClickListener((adapter, view, position) ->
                onItemSelected(adapter,view ,position));
    }

    private void onItemSelected(BaseQuickAdapter adapter,View view ,int mPosition) {
        // The position indexes the same list the adapter was given, so the stored label matches
        // the highlighted cell; position 1, for example, picks the second label.
        methods = list.get(mPosition);
        moveAdapter.mPosition = mPosition;
        // A full refresh redraws the previously highlighted cell as well as the new one.
        moveAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // An empty methods value means no item has been tapped yet, so confirm shows a
                // toast and the dialog stays open.
                if(TextUtils.isEmpty(methods)){
                    DebugUtil.toast("请选择！");
                    return;
                }
                dismiss();
                if (mListener != null) {
                    mListener.ok(methods);
                }
                break;
        }

    }

    public interface OnOKCancelListener {
        void ok(String loca);
    }
}
