/*
 * Edits a list of rescue personnel, one row per CompanyRescuePersonBean, with a row number, a role
 * label, and name and phone fields. Every user action is passed on through ItemClick.itemClick as
 * a type code with the row position, a content string and the hasFocus flag. The codes are 1 add,
 * 2 delete, 3 role picked (content is the label), 4 name text and 5 phone text. The adapter never
 * changes the list itself; the caller is expected to update it and call setList.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.CompanyRescuePersonBean;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class XfResumeAddAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<CompanyRescuePersonBean> list = new ArrayList<>();
    /**
     * Role labels in the order that matches codes 1, 2 and 3 used in onBindViewHolder.
     */
    private List<String> chooses = new ArrayList<>();
    private ItemClick itemClick;

    private EditTextChange editTextChange;

    /**
     * Passed as the focus argument to ItemClick. Each bind resets it to false, and add or delete
     * clicks set it to true.
     */
    private boolean hasFocus = false;


    public XfResumeAddAdapter(Context context, List<CompanyRescuePersonBean> list, ItemClick itemClick) {
        this.context = context;
        this.list = list;
        this.itemClick = itemClick;

        chooses.add("队长");
        chooses.add("站长");
        chooses.add("队员");

    }

    public void setList(List<CompanyRescuePersonBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private void showPositionPicker(VH1 vh, int position, View v){
        // The picker opens at index 0 and returns the chosen index and label; only the label is
        // passed on.
        WheelViewBottomDialog dialog = new WheelViewBottomDialog(context, chooses, 0, (pos, name) -> onPositionSelected(vh, position, pos, name));
        dialog.show();
    }

    /**
     * Shows the picked label right away and reports it with type 3. The numeric index is not sent,
     * so the caller must map the label back to a code.
     */
    private void onPositionSelected(VH1 vh, int position, int pos, String name){
        vh.zw_tv.setText(name);
        itemClick.itemClick(3 , position , name , hasFocus);
    }

    /**
     * Focus is taken off both text fields and moved to the add icon before type 1 is reported, so
     * no field is still holding focus when the caller changes the list.
     */
    private void onAddClick(VH1 vh, int position, View v){
        vh.name_edt.clearFocus();
        vh.phone_edt.clearFocus();
        vh.add_iv.requestFocus();
        hasFocus = true;
        itemClick.itemClick(1 , position , "" , true);
    }

    private void onDeleteClick(VH1 vh, int position, View v){
        vh.name_edt.clearFocus();
        vh.phone_edt.clearFocus();
        vh.add_iv.requestFocus();
        hasFocus = true;
        itemClick.itemClick(2 , position , "" , true);
    }

    @Override
    public int getItemCount() {
        return this.list != null ? this.list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CompanyRescuePersonBean bean = list.get(position);
        // Resetting the flag here means text changes after a bind are reported with focus false,
        // until an add or delete click sets it again.
        hasFocus = false;
        VH1 vh = (VH1) viewHolder;
        // Keeps this holder out of the recycled pool, so it is not handed to another row while its
        // text watchers are still attached.
        vh.setIsRecyclable(false);
        // Row numbers are 1-based: position 0 shows "1".
        setText(vh.num_tv, (position+1) + "", "");

        // A null role or a code other than 1, 2 or 3 leaves the label untouched.
        if(null != bean.getPosition()){
            if(bean.getPosition() == 1){
                setText(vh.zw_tv, "队长", "");
            }else if(bean.getPosition() == 2){
                setText(vh.zw_tv, "站长", "");
            }else if(bean.getPosition() == 3){
                setText(vh.zw_tv, "队员", "");
            }
        }

        setText(vh.name_edt, bean.getPersionName(), "");
        setText(vh.phone_edt, bean.getPersionPhone(), "");
        // The first row never shows a delete icon, so the list cannot be emptied from here.
        if(position == 0){
            vh.delete_iv.setVisibility(View.GONE);
        }else{
            vh.delete_iv.setVisibility(View.VISIBLE);
        }
        vh.zw_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPositionPicker(vh, position, v);
            }
        });
        // The watchers are attached after the fields are filled above, so that filling does not
        // reach the watchers made in this bind. Afterwards, each edit reports the full text with
        // type 4 for the name and type 5 for the phone.
        TextWatcher watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                itemClick.itemClick(4 , position , s.toString() , hasFocus);
            }
        };
        TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                itemClick.itemClick(5 , position , s.toString() , hasFocus);
            }
        };
        vh.name_edt.addTextChangedListener(watcher1);
        vh.phone_edt.addTextChangedListener(watcher2);
        vh.add_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddClick(vh, position, v);
            }
        });
        vh.delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick(vh, position, v);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // There is a single view type. The layout is inflated without a parent, and VH1 sets its
        // own params.
        RecyclerView.ViewHolder holder = new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xf_resume_power_content, null));
        return  holder;
    }


    class VH1 extends RecyclerView.ViewHolder{
        @ViewInject(id = R.id.num_tv)
        TextView num_tv;
        @ViewInject(id = R.id.zw_tv)
        TextView zw_tv;
        @ViewInject(id = R.id.name_edt)
        EditText name_edt;
        @ViewInject(id = R.id.phone_edt)
        EditText phone_edt;
        @ViewInject(id = R.id.add_iv)
        ImageView add_iv;
        @ViewInject(id = R.id.delete_iv)
        ImageView delete_iv;



        public VH1(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Writes def when str is null or empty, which also works for the EditText fields since they
     * extend TextView.
     */
    protected void setText(TextView tv, String str, String def) {
        if (TextUtils.isEmpty(str)) {
            tv.setText(def);
        } else {
            tv.setText(str);
        }
    }


    public interface RootClick{
        void click(int pos);
    }

    /**
     * type holds the action code 1 to 5, pos is the row, content is the label or the text (empty
     * for add and delete), and focus is the adapter's hasFocus value.
     */
    public interface ItemClick{
        void itemClick(int type , int pos , String content , boolean focus);
    }

    public interface EditTextChange{
        void editTextChange(int type , int pos , String content);
    }


}
