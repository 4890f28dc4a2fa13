/*
 * A dialog that shows fire-protection unit types in a four-column grid. Choosing a type closes it
 * and opens XfUnitManagerAddActivity for that type. The constructor inflates the layout and calls
 * init. Init binds the @ViewInject fields from that view and builds the adapter with this dialog
 * as its ItemClick callback, so taps come back to toDetail. The close icon only dismisses the
 * dialog.
 */
package com.brarevex.wg.ui.activity.grid.xf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.XfTypeBean;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfUnitManagerAddActivity;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfTypePopAdapter;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class TypeDialog extends Dialog implements View.OnClickListener, XfTypePopAdapter.ItemClick{
    /**
     * Held as an Activity so that toDetail can call startActivity from an activity context, which
     * needs no new-task flag.
     */
    private Activity context;

    List<XfTypeBean.ObjectBean> datas = new ArrayList<>();

    XfTypePopAdapter adapter;

    @ViewInject(id = R.id.delete_iv, needClick = true)
    ImageView delete_iv;

    @ViewInject(id = R.id.pop_recycler_view)
    RecyclerView pop_recycler_view;

    public TypeDialog(@NonNull Activity context, List<XfTypeBean.ObjectBean> datas) {
        super(context, R.style.dialog);
        this.mListener = mListener;
        this.datas = datas;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.xf_type_dialog_layout, null);
        setContentView(view);
        init(view);
    }


    private void init(View rootView) {
        // Fills the @ViewInject fields from the inflated root view. This must run before the
        // recycler view is used below, or pop_recycler_view would still be null.
        ViewInjectUtil.initNotInActivity(this, rootView);
        setCanceledOnTouchOutside(true);

        pop_recycler_view.setLayoutManager(new GridLayoutManager(context,4));
        adapter = new XfTypePopAdapter(datas,context,this);
        pop_recycler_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_iv:
            dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnCommitClickLister {
        void onCommitClick();
    }


    private TypeDialog.OnCommitClickLister mListener;

    @Override
    public void toDetail(Object object) {
        dismiss();

        XfTypeBean.ObjectBean bean = (XfTypeBean.ObjectBean)object;

        Intent intent = new Intent(context, XfUnitManagerAddActivity.class);
        intent.putExtra("companyTypeId",bean.getTypeId());
        intent.putExtra("name",bean.getTypeName());

        context.startActivity(intent);

    }
}
