/*
 * Binds a flat list of User beans into nested rows, each showing a phone number, a 职位： position
 * line and an organization-and-user name, with a tap on the number opening the dialer. It keeps no
 * expand state and no row-to-row logic; GridOrganFirstPersonAdapter creates one of these for each
 * entry whose organ list is non-empty.
 */
package com.brarevex.wg.modle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.GridOrganizationBean;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

public class GridOrganSecondPersonAdapter extends RecyclerView.Adapter{

    private Activity activity;

    /**
     * Stored as given by the constructor; a null list gives zero rows.
     */
    private List<GridOrganizationBean.User> list;

    public GridOrganSecondPersonAdapter(Activity activity, List<GridOrganizationBean.User> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserHolder){
            if (list != null){
                UserHolder userHolder = (UserHolder) holder;
                final GridOrganizationBean.User user = list.get(position);
                if (user != null){
                    // Both text and listener are reset for an empty phone so a recycled holder
                    // does not keep and dial another user's number.
                    if (!TextUtils.isEmpty(user.getPhone())){
                        userHolder.tv_phone.setText(user.getPhone());
                        userHolder.tv_phone.setOnClickListener(view -> dialPhone(user, view));
                    }else {
                        userHolder.tv_phone.setText("");
                        userHolder.tv_phone.setOnClickListener(null);
                    }
                    //岗位信息
                    if (!TextUtils.isEmpty(user.getAppoName())){
                        // An empty position still sets the bare 职位： prefix, replacing any text
                        // left from an earlier bind.
                        userHolder.tv_dept.setText("职位："+user.getAppoName());
                    }else {
                        userHolder.tv_dept.setText("职位："+"");
                    }
                    // Selected state lets a marquee-ellipsized TextView scroll its text.
                    userHolder.tv_dept.setSelected(true);

                    //名称信息
                    StringBuilder stringBuilder = new StringBuilder();
                    // Organ "A" and user "Bob" give "A-Bob"; only an organ gives "A-"; only a user
                    // gives "Bob".
                    if (!TextUtils.isEmpty(user.getOrganName())){
                        stringBuilder.append(user.getOrganName()+"-");
                    }
                    if (!TextUtils.isEmpty(user.getUserName())){
                        stringBuilder.append(user.getUserName());
                    }
                    userHolder.tv_name.setText(stringBuilder.toString());
                }
            }
        }
    }

    /**
     * ACTION_DIAL only fills in the dialer; the user still places the call.
     */
    private void dialPhone(GridOrganizationBean.User user, View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.getPhone()));
        activity.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_organization_user_second_item, parent, false));
    }

    static class UserHolder extends RecyclerView.ViewHolder{
        @ViewInject(id = R.id.tv_phone)
        TextView tv_phone;
        @ViewInject(id = R.id.tv_dept)
        TextView tv_dept;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.iv_spead)
        ImageView iv_spead;
        UserHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
