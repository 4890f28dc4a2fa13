/*
 * Shows penalty records (party name, ID or licence number, item, time, place and penalty) in a
 * RecyclerView. Each AnyItem's type picks the row: 0 is a record card, 1 a no-data placeholder and
 * 2 a footer. The caller owns the list and can swap it through setList. Only type-0 rows are bound
 * with data, taken from a LawPunishListRecord.ObjectBean.ListBean held in AnyItem.object. Tapping
 * a record card opens LawPunishDetailActivity with that record's id, started from the activity
 * given to the constructor.
 */
package com.brarevex.wg.ui.activity.grid.inspect.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.law.LawPunishListRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.grid.inspect.activity.LawPunishDetailActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LawPunishListAdapter extends RecyclerView.Adapter {
    /**
     * Holds the row models. The constructor and setList replace it with the caller's list, so the
     * adapter shows whatever that list holds when a row is bound.
     */
    private List<AnyItem> list = new ArrayList<>();
    /**
     * Serves both as the context for the intent and as the component that starts the detail
     * screen.
     */
    private Activity activity;

    public LawPunishListAdapter(Activity activity, List<AnyItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // The view type comes from getItemViewType, that is AnyItem.type. Placeholder and footer
        // rows get their own layouts and no data binding.
        switch (viewType) {
            case 0:
                vh = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_law_punish_list, null));
                break;
            case 1:
                vh = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                break;
            case 2:
                vh = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of type 1 and 2 skip the block below and keep their inflated layout as it is.
        AnyItem item = list.get(position);
        if (getItemViewType(position) == 0) {
            final VH1 vh1 = (VH1) holder;
            // The cast requires every type-0 item to carry a ListBean; any other object throws
            // ClassCastException here.
            final LawPunishListRecord.ObjectBean.ListBean object = (LawPunishListRecord.ObjectBean.ListBean) item.object;
            // Null or empty fields are shown as empty text, so a recycled row never keeps the
            // previous record's values.
            setText(vh1.tv_01, object.getName(), "");
            // "E" shows the company icon and the licence label, "P" the person icon and the
            // ID-number label; other values show the layout's icon and no label.
            vh1.state_iv.setImageDrawable(vh1.partyIcon);
            // The icon and label are reset first because the holder is reused; without this, an
            // unrecognised party type would show the last bound row's icon and label.
            vh1.sign_01.setText("");
            if (StringUtils.isNotEmpty(object.getPartyType())) {
                if (object.getPartyType().equals("E")) {
                    vh1.state_iv.setImageResource(R.drawable.ic_law_company_icon);
                    vh1.sign_01.setText("营业执照：");
                } else if (object.getPartyType().equals("P")) {
                    vh1.state_iv.setImageResource(R.drawable.ic_law_person_icon);
                    vh1.sign_01.setText("身份证号：");
                }
            }
            setText(vh1.tv_02, object.getIdNo(), "");
            setText(vh1.tv_03, object.getItemDesc(), "");
            setText(vh1.tv_04, object.getCrimeTime(), "");
            setText(vh1.tv_05, object.getCrimeAddr(), "");
            // The amount is appended to the punish type with a yuan suffix, e.g. type "罚款" and
            // amount "500" show "罚款500元". Without a punish type, tv_06 is cleared.
            if (StringUtils.isNotEmpty(object.getPunishType())) {
                if (StringUtils.isNotEmpty(object.getPunishAmount())) {
                    vh1.tv_06.setText(object.getPunishType() + object.getPunishAmount() + "元");
                } else {
                    vh1.tv_06.setText(object.getPunishType());
                }
            } else {
                vh1.tv_06.setText("");
            }
            // The listener is attached again on every bind so it captures the record now in this
            // holder, not the one it was first bound to.
            vh1.detail_cv.setOnClickListener(view -> {
                openDetail(object, view);
            });

        }
    }

    private void openDetail(LawPunishListRecord.ObjectBean.ListBean bean, View view) {
        // Only the record id is passed to the detail screen, under the key "id".
        Intent intent = new Intent(activity, LawPunishDetailActivity.class);
        intent.putExtra("id", bean.getId());
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks getItemViewType or
        // onBindViewHolder for a position.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns AnyItem.type directly, so every item's type must be 0, 1 or 2 to match a case in
        // onCreateViewHolder.
        return list.get(position).type;
    }

    class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_01)
        TextView tv_01;
        @ViewInject(id = R.id.tv_02)
        TextView tv_02;
        @ViewInject(id = R.id.tv_03)
        TextView tv_03;
        @ViewInject(id = R.id.tv_04)
        TextView tv_04;
        @ViewInject(id = R.id.tv_05)
        TextView tv_05;
        @ViewInject(id = R.id.tv_06)
        TextView tv_06;
        @ViewInject(id = R.id.detail_cv)
        CardView detail_cv;
        @ViewInject(id = R.id.state_iv)
        ImageView state_iv;
        @ViewInject(id = R.id.sign_01)
        TextView sign_01;
        /**
         * The icon the layout itself gives state_iv, saved once so onBindViewHolder can restore it
         * for rows without a known party type.
         */
        Drawable partyIcon;

        public VH1(View itemView) {
            super(itemView);
            // MATCH_PARENT and WRAP_CONTENT are needed because inflation passed no parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Fills the @ViewInject fields from itemView. It must run before state_iv is read on
            // the next line.
            ViewInjectUtil.initNotInActivity(this, itemView);
            partyIcon = state_iv.getDrawable();
        }
    }

    /**
     * Holder for type-1 rows; no fields are bound.
     */
    class VH2 extends RecyclerView.ViewHolder {
        public VH2(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for type-2 footer rows, likewise with nothing to bind.
     */
    class VH3 extends RecyclerView.ViewHolder {
        public VH3(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    public void setList(List<AnyItem> list) {
        this.list = list;
        // Redraws every row, since no per-item change information is kept.
        notifyDataSetChanged();
    }

    /**
     * Falls back to nullValue when text is null or empty. Every call in this class passes an empty
     * fallback, which clears the view.
     */
    protected void setText(TextView view, String text, String nullValue) {
        if (TextUtils.isEmpty(text)) {
            view.setText(nullValue);
        } else {
            view.setText(text);
        }
    }

}
