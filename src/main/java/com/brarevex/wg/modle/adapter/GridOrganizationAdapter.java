/*
 * Renders a mixed list of AnyItem rows, where each item's type picks the holder and layout and its
 * object holds the row data: a UserInfo for type 0, a GridsOrg for types 1, 5, 6, 7, 8 and 10, a
 * String for tag types 4, 9 and 11, member layouts that bind no data for types 2 and 3, and an
 * error layout for any other type. Grid rows pick one of six user lists on the GridsOrg by type,
 * show a header from its first entry and nest a GridOrganFirstPersonAdapter over it. Rows stay
 * empty until setDatas supplies items, and setErrorHolder swaps them for one error row. Expansion
 * is kept in each GridsOrg's open flag and changed here only by toggleOrgExpanded, which leaves
 * only the clicked group open, or none, before rebinding the whole list.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.GridOrganizationBean;
import com.brarevex.wg.ui.activity.grid.GridOrganizationActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class GridOrganizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;

    /**
     * Null until setDatas or setErrorHolder runs; the list passed to setDatas is kept by reference
     * and later cleared in place by either method.
     */
    private List<AnyItem> anyItems;


    /**
     * Starts with no rows; getItemCount returns 0 until data is set.
     */
    public GridOrganizationAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return anyItems != null ? anyItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The AnyItem type is used directly as the view type, so the cases in onCreateViewHolder
        // must match the type values callers put in.
        return anyItems.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, not anyItem.type, picks the branch below; they agree because
        // onCreateViewHolder built the holder from that same type.
        final AnyItem anyItem = anyItems.get(position);
        if (holder instanceof CompanyHolder){
            final CompanyHolder companyHolder = (CompanyHolder) holder;
            // Type 0 rows must carry a UserInfo or this cast throws ClassCastException; a null
            // object skips all binding for the row.
            final GridOrganizationBean.UserInfo companyInfo = (GridOrganizationBean.UserInfo) anyItem.object;
            if (companyInfo != null){

                if (TextUtils.isEmpty(companyInfo.getPhone())){
                    companyHolder.phone.setText("");
                }else {
                    // The number gets a leading space in its text; the dial handler reads the
                    // bean's phone, not this text.
                    companyHolder.phone.setText(" "+companyInfo.getPhone());
                }

                // The count is tested as text, so a null or empty value shows 网格下属0人 and "5" shows
                // 网格下属5人.
                if(TextUtils.isEmpty(companyInfo.getPersonNum())){
                    companyHolder.tv_under_detail.setText("网格下属0人");
                }else {
                    companyHolder.tv_under_detail.setText("网格下属"+companyInfo.getPersonNum()+"人");
                }
                // 职位信息处理
                StringBuilder positionBuild = new StringBuilder();
                // Short name and position are joined with no separator: "Dept" and "Lead" give
                // "DeptLead"; either alone is shown as is; neither leaves the text empty.
                if (!TextUtils.isEmpty(companyInfo.getShortName()) && !TextUtils.isEmpty(companyInfo.getAppoName())){
                    positionBuild.append(companyInfo.getShortName()+companyInfo.getAppoName());
                }else if (!TextUtils.isEmpty(companyInfo.getShortName())){
                    positionBuild.append(companyInfo.getShortName());
                }else if (!TextUtils.isEmpty(companyInfo.getAppoName())){
                    positionBuild.append(companyInfo.getAppoName());
                }
                companyHolder.company_dept.setText(positionBuild.toString());
                StringBuilder nameBuild = new StringBuilder();
                if (!TextUtils.isEmpty(companyInfo.getGridName())){
                    nameBuild.append(companyInfo.getGridName());
                }else {
                    nameBuild.append("");
                }

                // The hyphen depends on the levels, not on whether a grid name was added: grid
                // "G", user "Li" and grid level "2" give "G-Li"; with both levels empty they give
                // "GLi"; with no grid name but a level set the text is "-Li".
                if (!TextUtils.isEmpty(companyInfo.getUserName())) {
                    //加岗位等级加一级信息
                    if (TextUtils.isEmpty(companyInfo.getGridLevel()) && TextUtils.isEmpty(companyInfo.getPositionLevel())){
                        nameBuild.append(companyInfo.getUserName());
                    }else {
                        nameBuild.append("-");
                        nameBuild.append(companyInfo.getUserName());
                    }
                }
                companyHolder.company_name.setText(nameBuild.toString());

                // Selected state lets a marquee-ellipsized TextView scroll its text.
                companyHolder.company_dept.setSelected(true);
                // Listeners are set anew on each bind so they capture the bean now shown in this
                // holder.
                companyHolder.tv_under_detail.setOnClickListener(view -> openDetail(companyInfo, view));

                companyHolder.phone.setOnClickListener(view -> {

                        onPhoneClick(companyInfo, view);

                });
            }
        }else if (holder instanceof GridHolder){
            // Grid types must carry a GridsOrg; a null object leaves the row unbound.
            final GridOrganizationBean.GridsOrg gridsOrg = (GridOrganizationBean.GridsOrg) anyItem.object;
            final GridHolder gridHolder = (GridHolder) holder;
            if (gridsOrg != null){

                // Each bind builds a fresh layout manager and nested adapter for rv_person.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                gridHolder.rv_person.setLayoutManager(layoutManager);
                GridOrganFirstPersonAdapter gridOrganFirstPersonAdapter = null;
                // Each grid type reads its own list: 1 uses additionalProp1, 5 uses 2, 6 uses 3, 7
                // uses 4, 8 uses 5 and 10 uses 6; the same list fills the header and feeds the
                // nested adapter.
                if (anyItem.type == 1){
                    setSecondUser(gridsOrg.getAdditionalProp1(), gridHolder);
                    gridOrganFirstPersonAdapter = new GridOrganFirstPersonAdapter(activity,gridsOrg.getAdditionalProp1());
                }else if (anyItem.type == 5){
                    setSecondUser(gridsOrg.getAdditionalProp2(), gridHolder);
                    gridOrganFirstPersonAdapter = new GridOrganFirstPersonAdapter(activity,gridsOrg.getAdditionalProp2());
                }else if (anyItem.type == 6){
                    setSecondUser(gridsOrg.getAdditionalProp3(), gridHolder);
                    gridOrganFirstPersonAdapter = new GridOrganFirstPersonAdapter(activity,gridsOrg.getAdditionalProp3());
                }else if (anyItem.type == 7){
                    setSecondUser(gridsOrg.getAdditionalProp4(), gridHolder);
                    gridOrganFirstPersonAdapter = new GridOrganFirstPersonAdapter(activity,gridsOrg.getAdditionalProp4());
                }else if (anyItem.type == 8){
                    setSecondUser(gridsOrg.getAdditionalProp5(), gridHolder);
                    gridOrganFirstPersonAdapter = new GridOrganFirstPersonAdapter(activity,gridsOrg.getAdditionalProp5());
                }else if (anyItem.type == 10){
                    setSecondUser(gridsOrg.getAdditionalProp6(), gridHolder);
                    gridOrganFirstPersonAdapter = new GridOrganFirstPersonAdapter(activity,gridsOrg.getAdditionalProp6());
                }

                if (gridOrganFirstPersonAdapter != null){
                    gridHolder.rv_person.setAdapter(gridOrganFirstPersonAdapter);
                }else {
                    gridHolder.rv_person.setVisibility(View.GONE);
                }
                // Runs after the adapter check, so the open flag alone decides whether rv_person
                // ends visible and which arrow shows.
                if (gridsOrg.isOpen()){
                    gridHolder.rv_person.setVisibility(View.VISIBLE);
                    gridHolder.iv_spead.setImageResource(R.drawable.ic_arrow_up_blue);
                }else {
                    gridHolder.iv_spead.setImageResource(R.drawable.ic_arrow_down);
                    gridHolder.rv_person.setVisibility(View.GONE);
                }


                // The click uses the position and holder captured at this bind; each rebind
                // replaces the listener.
                gridHolder.fl_root.setOnClickListener(view -> {

                        toggleOrgExpanded(position, gridsOrg, gridHolder, view);

                });
            }
        }else if (holder instanceof TagHolder){
            // Tag rows must carry a String, shown as is; a null object gives empty text, as
            // TextView treats null as empty.
            String str = (String) anyItem.object;
            ((TagHolder) holder).tv_num.setText(str);
        }
    }

    /**
     * Opens GridOrganizationActivity for this person, passing enterpriseId and userId as extras
     * under those keys.
     */
    private void openDetail(GridOrganizationBean.UserInfo companyInfo, View view) {
        Intent intent = new Intent(activity, GridOrganizationActivity.class);
        intent.putExtra("enterpriseId", companyInfo.getEnterpriseId());
        intent.putExtra("userId", companyInfo.getUserId());
        activity.startActivity(intent);
    }

    private void onPhoneClick(GridOrganizationBean.UserInfo companyInfo, View view) {
        call(companyInfo.getPhone());
    }

    /**
     * ACTION_DIAL pre-fills the dialer and leaves placing the call to the user, so no call
     * permission is needed.
     */
    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * The clicked holder is updated at once, then every other grid-type item is closed; rows of
     * other types are skipped so their objects are never cast. Example: groups at positions 1 and
     * 3, with 1 open; clicking 3 closes 1 and opens 3, and clicking 3 again closes it.
     * notifyDataSetChanged then rebinds every row, redrawing the same state from the flags.
     */
    private void toggleOrgExpanded(int position, GridOrganizationBean.GridsOrg gridsOrg, GridHolder gridHolder, View view) {
        for (int i = 0; i < anyItems.size(); i++) {
            if (i == position){
                if (gridsOrg.isOpen()){
                    gridHolder.rv_person.setVisibility(View.GONE);
                    gridsOrg.setOpen(false);
                    gridHolder.iv_spead.setImageResource(R.drawable.ic_arrow_down);
                }else {
                    gridHolder.rv_person.setVisibility(View.VISIBLE);
                    gridsOrg.setOpen(true);
                    gridHolder.iv_spead.setImageResource(R.drawable.ic_arrow_up_blue);
                }
            }
            else {
                if (anyItems.get(i).type == 1){
                    GridOrganizationBean.GridsOrg gridIs = (GridOrganizationBean.GridsOrg) anyItems.get(i).object;
                    gridIs.setOpen(false);
                }
                else if (anyItems.get(i).type == 5){
                    GridOrganizationBean.GridsOrg gridIs2 = (GridOrganizationBean.GridsOrg) anyItems.get(i).object;
                    gridIs2.setOpen(false);
                }
                else if (anyItems.get(i).type == 6){
                    GridOrganizationBean.GridsOrg gridIs3 = (GridOrganizationBean.GridsOrg) anyItems.get(i).object;
                    gridIs3.setOpen(false);
                }
                else if (anyItems.get(i).type == 7){
                    GridOrganizationBean.GridsOrg gridIs4 = (GridOrganizationBean.GridsOrg) anyItems.get(i).object;
                    gridIs4.setOpen(false);
                }
                else if (anyItems.get(i).type == 8){
                    GridOrganizationBean.GridsOrg gridIs5 = (GridOrganizationBean.GridsOrg) anyItems.get(i).object;
                    gridIs5.setOpen(false);
                }
                else if (anyItems.get(i).type == 10){
                    GridOrganizationBean.GridsOrg gridIs6 = (GridOrganizationBean.GridsOrg) anyItems.get(i).object;
                    gridIs6.setOpen(false);
                }

            }
        }
        notifyDataSetChanged();

    }

    /**
     * The header text comes from the first entry only, while the count is the whole list size,
     * null entries included. A null or empty list clears both labels.
     */
    private void setSecondUser(List<GridOrganizationBean.UserInfo> list, GridHolder gridHolder) {
        if (list != null && list.size() > 0){
            final GridOrganizationBean.UserInfo secondUser = list.get(0);
            if (secondUser != null){
                StringBuilder nameSecond = new StringBuilder();
                if (!TextUtils.isEmpty(secondUser.getGridName())){
                    nameSecond.append(secondUser.getGridName());
                }else {
                    nameSecond.append("");
                }
                gridHolder.tv_name_end.setText(nameSecond.toString());
                gridHolder.tv_num.setText("人数："+list.size()+"人");
            }else {
                gridHolder.tv_name_end.setText("");
                gridHolder.tv_num.setText("");
            }
        }else {
            gridHolder.tv_name_end.setText("");
            gridHolder.tv_num.setText("");
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1, 5, 6, 7, 8 and 10 share the grid layout and differ only in which list
        // onBindViewHolder reads; tag types 4, 9 and 11 share TagHolder with three layouts; any
        // value without a case gets ErrorHolder.
        switch (viewType) {
            case 0:
                return new CompanyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_organization_company_item, parent, false));
            case 1:
                return new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_organization_persson_item, parent, false));
            case 2:
                return new MemberHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_footer_layout, parent, false));
            case 3:
                return new MemberHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_holder_layout, parent, false));
            case 4:
                return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_organ_tag_item, parent, false));
            case 5:
                return new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_organization_persson_item, parent, false));
            case 6:
                return new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_organization_persson_item, parent, false));
            case 7:
                return new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_organization_persson_item, parent, false));
            case 8:
                return new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_organization_persson_item, parent, false));
            case 9:
                return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_organ_tag_selfitem, parent, false));
            case 10:
                return new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_organization_persson_item, parent, false));
            case 11:
                return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_organ_tag_upitem, parent, false));
            default:
                return new ErrorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_error_layout, parent, false));
        }
    }

    /**
     * The previous list is cleared in place before the new one is stored, so the new list must be
     * a different instance from the one already held, or it is emptied before being kept; any
     * other holder of the old list also sees it emptied.
     */
    public void setDatas(List<AnyItem> anyItems) {
        if (this.anyItems != null && this.anyItems.size() > 0){
            this.anyItems.clear();
        }
        this.anyItems = anyItems;
        notifyDataSetChanged();
    }

    /**
     * This replaces all rows with a single type 12 row. No case lists that type, so it is inflated
     * as an ErrorHolder with the error layout.
     */
    public void setErrorHolder() {
        if (anyItems == null) {
            anyItems = new ArrayList<>();
        }
        // Clears in place the list last given to setDatas, if any, so the caller's list is emptied
        // too.
        if (anyItems.size() > 0) anyItems.clear();
        anyItems.add(new AnyItem(12, null));
        notifyDataSetChanged();
    }

    /**
     * Shows the string object of tag rows in tv_num.
     */
    static class TagHolder extends RecyclerView.ViewHolder{
        @ViewInject(id = R.id.tv_num)
        TextView tv_num;
        TagHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * ErrorHolder and MemberHolder carry no fields and onBindViewHolder has no branch for them, so
     * their rows show the inflated layout as is.
     */
    static class ErrorHolder extends RecyclerView.ViewHolder {

        ErrorHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class MemberHolder extends RecyclerView.ViewHolder {

        MemberHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


    static class CompanyHolder extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.company_name)
        TextView company_name;
        @ViewInject(id = R.id.company_dept)
        TextView company_dept;
        @ViewInject(id = R.id.person_num)
        TextView person_num;
        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;
        @ViewInject(id = R.id.tv_under_detail)
        TextView tv_under_detail;
        @ViewInject(id = R.id.phone)
        TextView phone;

        CompanyHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holds a grid group's header in tv_name_end and tv_num, the arrow iv_spead and the nested
     * rv_person; fl_root takes the expand click.
     */
    static class GridHolder extends RecyclerView.ViewHolder{
        @ViewInject(id = R.id.tv_name_end)
        TextView tv_name_end;
        @ViewInject(id = R.id.tv_num)
        TextView tv_num;
        @ViewInject(id = R.id.iv_spead)
        ImageView iv_spead;
        @ViewInject(id = R.id.rv_person)
        RecyclerView rv_person;
        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;

        GridHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
