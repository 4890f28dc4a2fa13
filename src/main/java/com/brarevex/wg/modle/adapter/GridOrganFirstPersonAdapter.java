/*
 * Binds a list of UserInfo beans into rows that show a phone number, an organization-and-user name
 * and a position line, plus an expandable nested list for entries whose position level is "4". For
 * each entry with a non-empty organ list, it builds a fresh LinearLayoutManager and a
 * GridOrganSecondPersonAdapter over that list for the nested RecyclerView. Expansion state lives
 * in each bean's open flag, not in the adapter, so it survives rebinding and is shared with
 * anything holding the same beans. A click on an expandable row runs toggleExpanded, which flips
 * that bean, closes every other entry and rebinds all rows through notifyDataSetChanged.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.GridOrganizationBean;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

public class GridOrganFirstPersonAdapter extends RecyclerView.Adapter{

    private Activity activity;

    /**
     * Kept by reference from the constructor; toggleExpanded writes open flags into its entries.
     */
    private List<GridOrganizationBean.UserInfo> list;
    public GridOrganFirstPersonAdapter(Activity activity, List<GridOrganizationBean.UserInfo> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so RecyclerView never asks to bind against it.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PersonHolder){
            if (list != null){
                PersonHolder personHolder = (PersonHolder) holder;
                final GridOrganizationBean.UserInfo info = list.get(position);
                if (info != null){
                    // An empty phone clears both the text and the listener because holders are
                    // reused; otherwise a recycled row would keep and dial the previous row's
                    // number.
                    if (TextUtils.isEmpty(info.getPhone())){
                        personHolder.tv_phone.setText("");
                        personHolder.tv_phone.setOnClickListener(null);
                    }else {
                        personHolder.tv_phone.setText(info.getPhone());
                        personHolder.tv_phone.setOnClickListener(  view -> {

                                dialPhone(info, view);

                        });
                    }
                    // Name is the organ name plus a hyphen, then the user name: organ "A" and user
                    // "Bob" give "A-Bob", only "A" gives "A-", only "Bob" gives "Bob", and neither
                    // gives empty text.
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(info.getOrganName())){
                        stringBuilder.append(info.getOrganName()+"-");
                    }
                    if (!TextUtils.isEmpty(info.getUserName())){
                        stringBuilder.append(info.getUserName());
                    }
                    personHolder.tv_name.setText(stringBuilder.toString());
                    // A TextView only runs a marquee ellipsis while selected, so this lets long
                    // names scroll if the layout asks for a marquee.
                    personHolder.tv_name.setSelected(true);
                    if (!TextUtils.isEmpty(info.getAppoName())){
                        personHolder.tv_dept.setText("职位："+info.getAppoName());
                    }else {
                        personHolder.tv_dept.setText("职位："+"");
                    }
                }
                // Hides the divider view on the last row only: with three entries, position 2 gets
                // INVISIBLE, which still keeps its space, while positions 0 and 1 show it.
                if (position == list.size()-1){
                    personHolder.view.setVisibility(View.INVISIBLE);
                }else {
                    personHolder.view.setVisibility(View.VISIBLE);
                }
                // A new layout manager is set on every bind, since the nested RecyclerView needs
                // one before its adapter can lay out rows.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                personHolder.rv.setLayoutManager(layoutManager);

                // Arrow icon and nested list visibility follow the bean's open flag; the adapter
                // check further down may still hide the list.
                if (info.isOpen()){
                    personHolder.iv_spead.setImageResource(R.drawable.ic_arrow_up_blue);
                    personHolder.rv.setVisibility(View.VISIBLE);
                }else {
                    personHolder.iv_spead.setImageResource(R.drawable.ic_arrow_down);
                    personHolder.rv.setVisibility(View.GONE);
                }

                //只有岗位等级为4的人员可以展开
                GridOrganSecondPersonAdapter gridOrganSecondPersonAdapter = null;
                if ("4".equals(info.getPositionLevel())){
                    personHolder.tv_person_num.setVisibility(View.VISIBLE);
                    personHolder.iv_spead.setVisibility(View.VISIBLE);
                    // The listener captures this bind's position and bean and is replaced on every
                    // bind, so a recycled holder never toggles an old position.
                    personHolder.rl_root.setOnClickListener(view -> {

                            toggleExpanded(position, info, view);

                    });
                }else {
                    personHolder.tv_person_num.setVisibility(View.GONE);
                    personHolder.iv_spead.setVisibility(View.GONE);
                    // Clearing the listener matters on recycled holders, which could otherwise
                    // keep an earlier level-4 row's toggle.
                    personHolder.rl_root.setOnClickListener(null);

                }

                // The count is the organ list size, e.g. three users show 人数：3人; a null or empty
                // list shows 0 and builds no nested adapter.
                if (info.getOrganList() != null && info.getOrganList().size() > 0){
                    personHolder.tv_person_num.setText("人数："+info.getOrganList().size()+"人");
                    gridOrganSecondPersonAdapter = new GridOrganSecondPersonAdapter(activity,info.getOrganList());
                }else {
                    personHolder.tv_person_num.setText("人数："+"0人");
                }
                // Runs after the open check, so an entry without nested users stays collapsed even
                // when its open flag is true.
                if (gridOrganSecondPersonAdapter != null){
                    personHolder.rv.setAdapter(gridOrganSecondPersonAdapter);
                }else {
                    personHolder.rv.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so no call permission is needed.
     */
    private void dialPhone(GridOrganizationBean.UserInfo user, View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.getPhone()));
        activity.startActivity(intent);
    }

    /**
     * Accordion toggle: with three entries where entry 0 is open, clicking entry 1 closes 0 and
     * opens 1; clicking 1 again closes it, leaving none open. Only flags change here;
     * notifyDataSetChanged makes onBindViewHolder redraw every row from them.
     */
    private void toggleExpanded(int position, GridOrganizationBean.UserInfo info, View view) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position){
                if (info.isOpen()){
                    info.setOpen(false);
                }else {
                    info.setOpen(true);
                }
            }
            else {
                list.get(i).setOpen(false);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PersonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_organization_user_phone_item, parent, false));
    }

    static class PersonHolder extends RecyclerView.ViewHolder{
        @ViewInject(id = R.id.tv_phone)
        TextView tv_phone;
        @ViewInject(id = R.id.tv_dept)
        TextView tv_dept;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_person_num)
        TextView tv_person_num;
        @ViewInject(id = R.id.iv_spead)
        ImageView iv_spead;
        @ViewInject(id = R.id.view)
        View view;
        @ViewInject(id = R.id.rv)
        RecyclerView rv;
        @ViewInject(id = R.id.rl_root)
        RelativeLayout rl_root;
        PersonHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
