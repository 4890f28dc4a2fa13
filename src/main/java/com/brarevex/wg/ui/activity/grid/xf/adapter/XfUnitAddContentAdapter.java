/*
 * Edits a table of string rows for one form block, showing each row as a numbered line whose cells
 * are handled by one of three child adapters picked by type. Child adapters send edited rows back
 * through change(), and addRow/deleteRow grow or shrink the table. Each of these updates the items
 * list of name/value contents alongside lines, then posts an XFBus on EventBus carrying type, this
 * block's position and items serialized by Gson. The constructors need lines to hold at least one
 * row and titles to name each of its cells, because initLines reads both at once.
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

public class XfUnitAddContentAdapter extends RecyclerView.Adapter implements XfUnitTempleContentChildAdapter1.ContentChange, XfUnitTempleContentChildAdapter2.ContentChange, XfUnitTempleContentChildAdapter3.ContentChange {

    private Context context;
    /**
     * 内容集合
     */
    private List<List<String>> lines = new ArrayList<>();
    /**
     * choose is handed to the type 2 child adapter, and values supplies per-column types for type
     * 5; constructors without these arguments leave them empty.
     */
    private List<List<String>> choose = new ArrayList<>();
    private List<XfUnitTempleContent2Bean> values = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Selects the child adapter and whether column types are copied from values; only 2, 3 and 5
     * attach a child adapter to a row.
     */
    private int type;
    /**
     * Index of this block within the enclosing form, sent as currentPosition in every XFBus;
     * distinct from the row-index parameters used by the methods below.
     */
    private int position;

    /**
     * Each entry describes one row of lines: its Content entries pair titles[i] with the row's
     * i-th value. Every posted XFBus carries this list serialized.
     */
    private List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent> items = new ArrayList<>();
    private EditText edt;

    public XfUnitAddContentAdapter(Context context, List<List<String>> lines,int type,List<String> titles,int position,  EditText edt) {
        this.context = context;
        this.lines = lines;
        this.type = type;
        this.titles = titles;
        this.position = position;
        this.edt = edt;
        // Seeds items with a blank entry for row 0 before any change() callback can arrive.
        initLines();
    }

    public XfUnitAddContentAdapter(Context context, List<List<String>> lines, List<List<String>> choose,int type,List<String> titles,int position,  EditText edt) {
        this.context = context;
        this.lines = lines;
        this.choose = choose;
        this.type = type;
        this.titles = titles;
        this.position = position;
        this.edt = edt;
        initLines();
    }

    public XfUnitAddContentAdapter(Context context, List<List<String>> lines, List<List<String>> choose, List<XfUnitTempleContent2Bean> values, int type, List<String> titles, int position,  EditText edt) {
        this.context = context;
        this.lines = lines;
        this.choose = choose;
        this.type = type;
        this.titles = titles;
        this.position = position;
        this.values = values;
        this.edt = edt;
        initLines();
    }

    public interface RootClick {
        void click(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View manyLineView = LayoutInflater.from(context).inflate(R.layout.item_xf_unit_temple_content, parent, false);
        return new ContentViewHolder(manyLineView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        List<String> item = lines.get(position);
        // Rows are numbered from 1, so position 0 shows "1".
        viewHolder.num_tv04.setText(position+1+"");
        if(type == 2){
            // The child adapter gets this adapter as its ContentChange and the row position, so
            // its edits return through change() for that row.
            XfUnitTempleContentChildAdapter2 xfUnitTempleContentChildAdapter2 = new XfUnitTempleContentChildAdapter2(context,item,choose,this,position,2);
            // Span count equals the row's cell count, so all cells of a row sit on one grid line;
            // a 3-cell row gives three columns.
            viewHolder.content_rv04.setLayoutManager(new GridLayoutManager(context, item.size()));
            viewHolder.content_rv04.setAdapter(xfUnitTempleContentChildAdapter2);
        }else if(type == 3){
            XfUnitTempleContentChildAdapter1 xfUnitTempleContentChildAdapter1 = new XfUnitTempleContentChildAdapter1(context,item,this,position,3);
            viewHolder.content_rv04.setLayoutManager(new GridLayoutManager(context, item.size()));
            viewHolder.content_rv04.setAdapter(xfUnitTempleContentChildAdapter1);
        }else if(type == 5){
            XfUnitTempleContentChildAdapter3 xfUnitTempleContentChildAdapter3 = new XfUnitTempleContentChildAdapter3(context,item,values,this,position,2);
            viewHolder.content_rv04.setLayoutManager(new GridLayoutManager(context, item.size()));
            viewHolder.content_rv04.setAdapter(xfUnitTempleContentChildAdapter3);
        }
        // The first row has no delete button, so it cannot be removed from the list.
        if(position == 0){
            viewHolder.delete_iv04.setVisibility(View.GONE);
        }else{
            viewHolder.delete_iv04.setVisibility(View.VISIBLE);
        }
        // Both listeners capture the bound position, which is why deleteRow rebinds the following
        // rows after a removal.
        viewHolder.add_iv04.setOnClickListener(v -> addRow(position, v));
        viewHolder.delete_iv04.setOnClickListener(v -> deleteRow(position, v));
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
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

        private ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            num_tv04 = itemView.findViewById(R.id.num_tv04);
            content_rv04 = itemView.findViewById(R.id.content_rv04);
            pic_iv04 = itemView.findViewById(R.id.pic_iv04);
            add_iv04 = itemView.findViewById(R.id.add_iv04);
            delete_iv04 = itemView.findViewById(R.id.delete_iv04);
        }
    }

    @Override
    public int getItemCount() {
        // A null table is shown as empty.
        return lines != null ? lines.size() : 0;
    }


    public void setList(List<List<String>> list) {
        this.lines = list;
        notifyDataSetChanged();
    }

    protected void setText(TextView tv, String text, String defaultStr){
        if(TextUtils.isEmpty(text)){
            tv.setText(defaultStr);
        }else{
            tv.setText(text);
        }
    }

    //添加一行
    private void addRow(int position, View view) {
        // Focus moves to the supplied EditText first, so it does not stay in a cell of a row that
        // is about to be inserted around or removed.
        edt.requestFocus();
        List<String> item = new ArrayList<>();
        // The new row is blank and as wide as the first row; with 3-cell rows it is ["", "", ""].
        for(int j = 0; j < lines.get(0).size(); j++){
            item.add("");
        }
        lines.add(item);
        // The row is always appended at the end, whichever row's add button was tapped, so the
        // inserted index is lines.size() - 1.
        notifyItemInserted(lines.size() - 1);
        notifyItemRangeChanged(lines.size() - 1, 1);
        // With add set to true every value is blank, so the clicked position only sets the row
        // width; the new entry is appended to items, like the row appended to lines.
        add(position, true);
        Log.e("lines", new Gson().toJson(lines));
        Log.e("items", new Gson().toJson(items));
    }

    //删除一行
    private void deleteRow(int position, View view) {
        edt.requestFocus();
        // lines and items are removed at the same index so their entries keep referring to the
        // same rows.
        lines.remove(position);
        items.remove(position);
        notifyItemRemoved(position);
        //从position位置开始，更新后面所有位置数据
        notifyItemRangeChanged(position, getItemCount());
        // Posted after removal so the event carries the shortened items.
        XFBus xfBus = new XFBus();
        xfBus.setType(type);
        xfBus.setCurrentPosition(this.position);
        xfBus.setLoc(3);
        xfBus.setItemContent(new Gson().toJson(items));
        EventBus.getDefault().post(xfBus);
        Log.e("lines", new Gson().toJson(lines));
        Log.e("items", new Gson().toJson(items));
    }

    //添加
    public void add(int position, boolean add){
        XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent content = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent();
        List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content> itemContent = new ArrayList<>();
        List<String> strings = lines.get(position);
        for(int i = 0; i < strings.size(); i++){
            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content bean = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content();
            bean.setName(titles.get(i));
            if(add){
                bean.setValue("");
            }else{
                bean.setValue(strings.get(i));
            }
            if(type == 5){
                bean.setType(values.get(i).getType());
            }
            itemContent.add(bean);
        }
        content.setContent(itemContent);
        items.add(content);
        Log.e("items", new Gson().toJson(items));
        Log.e("lines", new Gson().toJson(lines));
        XFBus xfBus = new XFBus();
        xfBus.setType(type);
        xfBus.setCurrentPosition(this.position);
        xfBus.setLoc(3);
        xfBus.setItemContent(new Gson().toJson(items));
        EventBus.getDefault().post(xfBus);
    }

    @Override
    public void change(List<String> list, int position) {
        if(lines.size() == 0){
            lines.add(list);
        }else{
            lines.set(position, list);
        }
        // When items has entries, the entry at position is rebuilt from the new cell values and
        // replaced, which needs items to already hold that index. When items is empty, add()
        // appends it and posts its own XFBus, so that path sends two events.
        if(items.size() > 0){
            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent content = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent();
            List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content> itemContent = new ArrayList<>();
            List<String> strings = lines.get(position);
            for(int i = 0; i < strings.size(); i++){
                XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content bean = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content();
                bean.setName(titles.get(i));
                bean.setValue(strings.get(i));
                if(type == 5){
                    bean.setType(values.get(i).getType());
                }
                itemContent.add(bean);
            }
            content.setContent(itemContent);
            items.set(position, content);
            Log.e("items", new Gson().toJson(items));
            Log.e("lines", new Gson().toJson(lines));
        }else{
            add(position, false);
        }
        // Posts the full serialized items, not just the changed row.
        XFBus xfBus = new XFBus();
        xfBus.setType(type);
        xfBus.setCurrentPosition(this.position);
        xfBus.setLoc(3);
        xfBus.setItemContent(new Gson().toJson(items));
        EventBus.getDefault().post(xfBus);
    }

    /**
     * Builds a blank entry from the first row's width, with names from titles and, for type 5,
     * types from values; each call appends one more entry to items.
     */
    public void initLines(){
        XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent content = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent();
        List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content> itemContent = new ArrayList<>();
        List<String> strings = lines.get(0);
        for(int i = 0; i < strings.size(); i++){
            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content bean = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content();
            bean.setName(titles.get(i));
            bean.setValue("");
            if(type == 5){
                bean.setType(values.get(i).getType());
            }
            itemContent.add(bean);
        }
        content.setContent(itemContent);
        items.add(content);
    }

}
