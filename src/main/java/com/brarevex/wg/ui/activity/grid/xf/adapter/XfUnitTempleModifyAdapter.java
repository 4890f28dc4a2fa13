/*
 * Shows an editable table in which each RecyclerView row is one ItemContent and its cells are
 * drawn by a nested child adapter picked by type (2, 3 or 5), laid out with one grid column per
 * title. Two row lists are kept: lines for display and items for reporting. Every edit, insertion
 * or removal updates both lists, then posts an XFBus on the default EventBus carrying type, the
 * adapter's own position, the fixed loc 3 and the JSON of items. Child adapters send cell edits
 * back through change, keyed by the row index they were given at bind time.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.XfUnitAddBean;
import com.brarevex.wg.modle.bean.xf.XfUnitTempleContent2Bean;
import com.brarevex.wg.utils.XFBus;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the ContentChange callback for all three child adapter kinds, so one change method
 * handles edits for every type.
 */
public class XfUnitTempleModifyAdapter extends RecyclerView.Adapter implements XfUnitModifyContentChildAdapter2.ContentChange , XfUnitModifyContentChildAdapter1.ContentChange , XfUnitTempleContentChildAdapter4.ContentChange{

    private Context context;

    /**
     * Rows shown on screen; getItemCount and binding read only this list, and each row's content
     * holds one Content per title.
     */
    private List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent> lines = new ArrayList<>();

    /**
     * Option lists passed only to the type 2 child adapter; stays an empty list when the second
     * constructor is used.
     */
    private List<List<String>> chooses = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    /**
     * Template cell beans handed only to the type 5 child adapter; empty unless the third
     * constructor is used.
     */
    private List<XfUnitTempleContent2Bean> values = new ArrayList<>();

    /**
     * Picks the child adapter in onBindViewHolder and is copied into each posted XFBus.
     */
    private int type;

    /**
     * Given focus before every insert and delete.
     */
    private EditText edt;

    /**
     * Parallel list that is reported over EventBus, and it must stay index-aligned with lines: row
     * i here matches row i there. It starts out holding the same ItemContent objects as lines, but
     * rows added later are separate objects in each list.
     */
    List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent> items = new ArrayList<>();


    /**
     * Posted as currentPosition with every XFBus; it is not a row index, unlike the position
     * parameters of the row methods.
     */
    private int position;

    public interface RootClick{
        void click(int position);
    }

    public XfUnitTempleModifyAdapter(Context context, List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent> lines , List<String> titles,List<List<String>> chooses, int type ,int position ,EditText edt){
        this.context = context;
        this.lines = lines;
        this.type = type;
        this.chooses = chooses;
        this.titles = titles;
        this.position = position;
        this.edt = edt;
        // Copies row references, not rows, so edits made through lines to these starting rows are
        // also seen through items.
        for(int m = 0; m < lines.size();m++){
            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent itemContent= lines.get(m);
            items.add(itemContent);
        }


    }

    public XfUnitTempleModifyAdapter(Context context, List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent> lines , List<String> titles, int type ,int position ,EditText edt){
        this.context = context;
        this.lines = lines;
        this.type = type;
        this.titles = titles;
        this.position = position;
        this.edt = edt;
        for(int m = 0; m < lines.size();m++){
            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent itemContent= lines.get(m);
            items.add(itemContent);
        }


    }

    public XfUnitTempleModifyAdapter(Context context, List<XfUnitTempleContent2Bean> values ,List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent> lines , List<String> titles,List<List<String>> chooses, int type ,int position ,EditText edt){
        this.context = context;
        this.lines = lines;
        this.type = type;
        this.chooses = chooses;
        this.titles = titles;
        this.position = position;
        this.values = values;
        this.edt = edt;
        for(int m = 0; m < lines.size();m++){
            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent itemContent= lines.get(m);
            items.add(itemContent);
        }


    }


    /**
     * Appends a blank row (one Content per title, value "") to the end of lines whatever row was
     * tapped, then calls add so items gains a matching blank row and the change is posted. For
     * example, with three titles and two rows, tapping add on row 0 creates row 2 with three empty
     * cells.
     */
    private void insertLine(int position, View v) {
        edt.requestFocus();

        XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent itemContent = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent();
        List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content> content = new ArrayList<>();
        for(int m = 0; m < titles.size(); m++ ){
            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content contentBean = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content();
            contentBean.setValue("");
            contentBean.setName(titles.get(m));
            content.add(contentBean);
        }
        itemContent.setContent(content);
        lines.add(itemContent);
        notifyItemInserted(lines.size() - 1);
        notifyItemRangeChanged(lines.size() - 1, 1  );

        add(position,true);
        Log.e("lines", new Gson().toJson(lines));
        Log.e("items", new Gson().toJson(items));



    }

    /**
     * Removes the same index from both lists so they stay aligned, then posts the shortened items.
     */
    private void deleteLine(int position, View v) {
        edt.requestFocus();
        lines.remove(position);
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row from the removed index on, so their shown numbers and the indices
        // captured by their click listeners and child adapters move down by one; without it a
        // later tap on a shifted row would use its old index.
        notifyItemRangeChanged(position, getItemCount());

        XFBus xfBus = new XFBus();
        xfBus.setType(type);
        xfBus.setCurrentPosition(this.position);
        xfBus.setLoc(3);
        xfBus.setItemContent(new Gson().toJson(items));
        EventBus.getDefault().post(xfBus);
        Log.e("lines", new Gson().toJson(lines));
        Log.e("items", new Gson().toJson(items));
    }

    @Override
    public int getItemCount() {
        return lines != null ? lines.size() : 0;

    }

    /**
     * Appends a blank row to items only and posts the whole items list. pos is not read, and the
     * posted currentPosition is the field position. When isDel is false the Content values are
     * left unset instead of "".
     */
    public void add( int pos,boolean isDel){
        XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent itemContent = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent();
        List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content> content = new ArrayList<>();
        for(int m = 0; m < titles.size(); m++ ){
            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content contentBean = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content();
            contentBean.setName(titles.get(m));
            if(isDel)
                contentBean.setValue("");
            content.add(contentBean);
        }
        itemContent.setContent(content);
        items.add(itemContent);
        Log.e("items", new Gson().toJson(items));
        Log.e("lines", new Gson().toJson(lines));

        XFBus xfBus = new XFBus();
        xfBus.setType(type);
        xfBus.setCurrentPosition(position);
        xfBus.setLoc(3);
        xfBus.setItemContent(new Gson().toJson(items));
        EventBus.getDefault().post(xfBus);
    }

    @Override
    public void change( List<String> values, int pos) {
        // lines is updated in place by setting values on its existing Content beans.
        if(lines.size() != 0){
            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent itemContent = lines.get(pos);
            List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content> content = itemContent.getContent();
            for(int n = 0; n < values.size();n++){
                XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content contentBean = content.get(n);
                contentBean.setValue(values.get(n));
                content.set(n,contentBean);
            }
            lines.set(pos,itemContent);
        }

        // items gets fresh Content beans named from titles; when this row object is shared with
        // lines, the beans are replaced in that same content list, so lines holds them too.
        if(items.size() > 0){
            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent itemContent = items.get(pos);
            List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content> content = itemContent.getContent();
            for(int n = 0; n < values.size();n++){
                XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content contentBean = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content();
                contentBean.setName(titles.get(n));
                contentBean.setValue(values.get(n));
                content.set(n,contentBean);
            }
            itemContent.setContent(content);
            items.set(pos,itemContent);
            Log.e("items", new Gson().toJson(items));
            Log.e("lines", new Gson().toJson(lines));
        }

        // Posted on every edit, even when both lists are empty.
        XFBus xfBus = new XFBus();
        xfBus.setType(type);
        xfBus.setCurrentPosition(position);
        xfBus.setLoc(3);
        xfBus.setItemContent(new Gson().toJson(items));
        EventBus.getDefault().post(xfBus);
    }

    class VH extends RecyclerView.ViewHolder {
        private VH(@NonNull View itemView) {
            super(itemView);
            num_tv04  = (TextView) itemView.findViewById(R.id.num_tv04);
            content_rv04  = (RecyclerView) itemView.findViewById(R.id.content_rv04);
            pic_iv04  = (ImageView) itemView.findViewById(R.id.pic_iv04);
            add_iv04  = (ImageView) itemView.findViewById(R.id.add_iv04);
            delete_iv04  = (ImageView) itemView.findViewById(R.id.delete_iv04);
            handle_ll  = (LinearLayout) itemView.findViewById(R.id.handle_ll);
        }

        @ViewInject(id = R.id.num_tv04)
        TextView num_tv04;

        @ViewInject(id = R.id.content_rv04)
        RecyclerView content_rv04;

        @ViewInject(id = R.id.pic_iv04)
        ImageView pic_iv04;


        @ViewInject(id = R.id.add_iv04)
        ImageView add_iv04;

        @ViewInject(id = R.id.delete_iv04)
        ImageView delete_iv04;

        @ViewInject(id = R.id.handle_ll)
        LinearLayout handle_ll;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position1) {
        VH vh = (VH) holder;
        List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content> content = lines.get(position1).getContent();
        List<String> values = new ArrayList<>();
        for(int m =0 ;m < content.size(); m++){
            values.add(content.get(m).getValue());
        }
        // Shown row numbers are 1-based.
        vh.num_tv04.setText( position1+1 + "");
        // Each branch gives its child adapter this row's values, this adapter as the ContentChange
        // callback and position1, so edits come back to change with this row's index. A type other
        // than 2, 3 or 5 sets no adapter on the nested list.
        if(type == 2){
            XfUnitModifyContentChildAdapter2 adapter = new XfUnitModifyContentChildAdapter2(context,values,chooses,this,position1,2);
            // One grid column per title.
            vh.content_rv04.setLayoutManager(new GridLayoutManager(context,titles.size()));
            vh.content_rv04.setAdapter(adapter);

        }else if(type == 3){
            XfUnitModifyContentChildAdapter1 adapter = new XfUnitModifyContentChildAdapter1(context,values,this,position1,3);
            vh.content_rv04.setLayoutManager(new GridLayoutManager(context,titles.size()));
            vh.content_rv04.setAdapter(adapter);
        }else if(type == 5){

            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent itemContent = lines.get(position1);
            List<String> values4 = new ArrayList<>();
            // Same cell values as values above, read again from the row.
            for(int n = 0; n < itemContent.getContent().size();n++){
                values4.add(itemContent.getContent().get(n).getValue());
            }

            XfUnitTempleContentChildAdapter4 adapter = new XfUnitTempleContentChildAdapter4(context,values4,this.values,this,position1);
            vh.content_rv04.setLayoutManager(new GridLayoutManager(context,titles.size()));
            vh.content_rv04.setAdapter(adapter);

        }





        // The first row has no delete button, so deleteLine is never reached for index 0 from the
        // UI.
        if(position1 == 0){
            vh.delete_iv04.setVisibility(View.GONE);
        }else {
            vh.delete_iv04.setVisibility(View.VISIBLE);
        }

        // position1 is captured at bind time, which is why deleteLine rebinds the later rows after
        // a removal.
        vh.add_iv04.setOnClickListener(v -> {insertLine(position1 ,v); });
        vh.delete_iv04.setOnClickListener(v -> { deleteLine(position1,v); });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(context).inflate(R.layout.item_xf_unit_temple_content, parent, false);
        return new VH(view);
    }

    /**
     * Shows defaultS instead when s is null or empty, as TextUtils.isEmpty treats both alike.
     */
    protected void setText(TextView tv, String s, String defaultS) {
        if(TextUtils.isEmpty(s)){
            tv.setText(defaultS);
        }else {
            tv.setText(s);
        }
    }
}
