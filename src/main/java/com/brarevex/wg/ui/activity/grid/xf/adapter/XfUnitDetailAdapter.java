/*
 * Renders a read-only list of inspection items, one row per entry, choosing one of six row layouts
 * from each entry's numeric type. getItemViewType supplies the type, onCreateViewHolder inflates
 * the matching layout into a VH1 to VH6 holder, and onBindViewHolder casts the entry's payload to
 * a register item bean and fills that holder. Yes/no labels and photo URL lists arrive as JSON
 * strings and are parsed with Gson while binding. getPics pads photo lists before they reach
 * ImgVideoLayout, and tapping a photo opens GalleryUtil through a per-holder preview helper.
 * Nested RecyclerViews show tabular items, and an optional rectification task adds a second
 * answer, photo strip and status badge.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.xf.XfUnitDetailBean;
import com.brarevex.wg.modle.bean.xf.XfUnitTempleContent1Bean;
import com.brarevex.wg.modle.bean.xf.XfUnitTempleContent2Bean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view it binds is made non-interactive, so the adapter only displays data; replacing the
 * backing list through setList is the single way to change what it shows.
 */
public class XfUnitDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each AnyItem carries a type in the 0 to 5 range chosen by the layouts here, plus an object
     * that onBindViewHolder casts to CompanyRegisterInstItemListBean. The constructor and setList
     * replace this initial empty list.
     */
    private List<AnyItem> list = new ArrayList<>();
    private RootClick click;

    /**
     * Kept as a BaseActivity because it serves as the Context for nested adapters, layout managers
     * and colour lookups, and is passed to GalleryUtil and ImgVideoLayout.setNetData.
     */
    private BaseActivity context;

    /**
     * The caller's list is stored by reference, not copied. Changes the caller makes to it later
     * are seen on the next bind, but the adapter is not notified of them unless setList is called.
     */
    public XfUnitDetailAdapter(BaseActivity context, List<AnyItem> list) { this.context = context;this.list = list; }

    /**
     * The preview helpers all follow the same pattern: open the gallery on the tapped URL,
     * anchored to the ImgVideoLayout that holds it. Each is bound per holder through a lambda in
     * onBindViewHolder, so the gallery opens from the strip the user actually tapped (the item's
     * own photos or the rectification photos).
     */
    private void previewRectifyPhoto1(VH1 VH1, String url) { GalleryUtil.toGallery(context, url, VH1.img_video_rectify); }

    private void previewPhoto2(VH2 VH2, String url) { GalleryUtil.toGallery(context, url, VH2.img_video); }

    private void previewRectifyPhoto2(VH2 VH2, String url) { GalleryUtil.toGallery(context, url, VH2.img_video_rectify); }

    private void previewPhoto3(VH3 VH3, String url) { GalleryUtil.toGallery(context, url, VH3.img_video); }

    private void previewRectifyPhoto3(VH3 VH3, String url) { GalleryUtil.toGallery(context, url, VH3.img_video_rectify); }

    private void previewPhoto4(VH4 VH4, String url) { GalleryUtil.toGallery(context, url, VH4.img_video); }

    private void previewRectifyPhoto4(VH4 VH4, String url) { GalleryUtil.toGallery(context, url, VH4.img_video_rectify); }

    private void previewPhoto5(VH5 VH5, String url) { GalleryUtil.toGallery(context, url, VH5.img_video); }

    private void previewPhoto6(VH6 VH6, String url) { GalleryUtil.toGallery(context, url, VH6.img_video); }

    private void previewRectifyPhoto6(VH6 VH6, String url) { GalleryUtil.toGallery(context, url, VH6.img_video_rectify); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case 0:
                // Inflating with a null parent drops the layout params from the XML root. Each VH
                // constructor therefore sets MATCH_PARENT width and WRAP_CONTENT height itself.
                holder=new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple1,null));
                break;
            case 1:
                holder=new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple2,null));
                break;
            case 2:
                holder=new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple3,null));
                break;
            case 3:
                holder=new VH4(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple4,null));
                break;
            case 4:
                holder=new VH5(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple5,null));
                break;
            case 5:
                holder=new VH6(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple6,null));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() { return list!=null? list.size():0; }

    @Override
    public int getItemViewType(int position) { return list.get(position).type; }

    /**
     * Turns a JSON array of photo URLs into a JSON array with at least three entries, padding with
     * empty strings, and hands the result to ImgVideoLayout.setNetData. For example, ["a.jpg"]
     * becomes ["a.jpg","",""], while a list of three or more entries is re-serialized unchanged.
     */
    public String getPics(String json) {
        ArrayList<String> list = GsonUtil.getGson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        // Gson yields null when the input is null or an empty string, so a missing photo field
        // still produces three empty slots.
        if (list == null) {
            list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                list.add("");
            }
        }
        // Pads by the exact shortfall to three: size 0 gets three blanks, size 1 gets two, size 2
        // gets one.
        if (list.size() == 0) {
            list.add("");
            list.add("");
            list.add("");
        } else if (list.size() == 1) {
            list.add("");
            list.add("");
        } else if (list.size() == 2) {
            list.add("");
        }
        // The result is written with a plain Gson instance rather than GsonUtil's. For a list of
        // strings, both produce the same JSON array.
        return new Gson().toJson(list);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every view type shares one payload class, and the cast happens before the switch. Each
        // entry's object must therefore be a CompanyRegisterInstItemListBean whatever its type.
        XfUnitDetailBean.ObjectBean.CompanyRegisterInstItemListBean object = (XfUnitDetailBean.ObjectBean.CompanyRegisterInstItemListBean) list.get(position).object;
        switch (getItemViewType(position)){
            case 0:
                VH1 vh1=(VH1) holder;
                int isSelected1 = object.getIsSelected();
                int isRequired = object.getIsRequired();
                String selectedValue1 = object.getSelectedValue();
                // selecteDef is a JSON array whose first two strings label the yes and the no
                // button. The same two labels are reused for the rectification answer further
                // down.
                List<String> selecteDef = GsonUtil.getGson().fromJson(object.getSelecteDef(), new TypeToken<ArrayList<String>>() {
                }.getType());
                // isSelected equal to 1 means the item has a yes/no answer. Any other value hides
                // the radio group, and its labels and checked state are then left as they were.
                if(isSelected1==1){
                    vh1.rg01.setVisibility(View.VISIBLE);
                    vh1.yes_rb01.setText(selecteDef.get(0));
                    vh1.no_rb01.setText(selecteDef.get(1));
                    // The saved answer is stored as label text, not as an index. It checks "yes"
                    // only when it equals the first label exactly; any other value, including an
                    // unknown label, checks "no".
                    if (selectedValue1.equals(vh1.yes_rb01.getText().toString())) {
                        vh1.yes_rb01.setChecked(true);
                        vh1.no_rb01.setChecked(false);
                    } else {
                        vh1.yes_rb01.setChecked(false);
                        vh1.no_rb01.setChecked(true);
                    }
                }else{
                    vh1.rg01.setVisibility(View.GONE);
                }
                if(isRequired==1){
                    // The required marker appears only for required items whose isRectified value
                    // equals the selected answer code. For example, isRequired 1 with isRectified
                    // 0 and selectedCode 0 shows it, while selectedCode 1 hides it.
                    if(object.getIsRectified()==object.getSelectedCode()){
                        vh1.required_iv01.setVisibility(View.VISIBLE);
                    }else{
                        vh1.required_iv01.setVisibility(View.GONE);
                    }
                }else{
                    vh1.required_iv01.setVisibility(View.GONE);
                }
                // 整改任务的内容
                if(object.getCompanyRectifyTask()!=null){
                    vh1.rectify_ll.setVisibility(View.VISIBLE);
                    vh1.yes_rb_rectify.setText(selecteDef.get(0));
                    vh1.no_rb_rectify.setText(selecteDef.get(1));
                    if(object.getCompanyRectifyTask().getSelectedCode()==1){
                        vh1.yes_rb_rectify.setChecked(true);
                        vh1.no_rb_rectify.setChecked(false);
                    }else{
                        vh1.yes_rb_rectify.setChecked(false);
                        vh1.no_rb_rectify.setChecked(true);
                    }
                    // Rectification photos go through getPics, so the strip always receives at
                    // least three slots. Taps open the gallery anchored on the rectification strip
                    // rather than the item's own photos.
                    vh1.img_video_rectify.setNetData(context, "事故图片", getPics(object.getCompanyRectifyTask().getRectifyPhoto()), s -> previewRectifyPhoto1(vh1,s));
                    int rectifyState = object.getCompanyRectifyTask().getRectifyState();
                    // rectifyState 0 (awaiting rectification) and 1 (rectified) both use orange, 2
                    // (approval passed) uses blue, and 3 (approval failed) uses red. Any other
                    // value matches no branch, so state_tv keeps the text and colour from its
                    // previous bind.
                    if(rectifyState==0){
                        vh1.state_tv.setText("待整改");
                        vh1.state_tv.setBackgroundColor(context.getResources().getColor(R.color.cl_orange));
                    }else if(rectifyState==1){
                        vh1.state_tv.setText("已整改");
                        vh1.state_tv.setBackgroundColor(context.getResources().getColor(R.color.cl_orange));
                    }else if(rectifyState==2){
                        vh1.state_tv.setText("审批通过");
                        vh1.state_tv.setBackgroundColor(context.getResources().getColor(R.color.common_main_blue));
                    }else if(rectifyState==3){
                        vh1.state_tv.setText("审批不通过");
                        vh1.state_tv.setBackgroundColor(context.getResources().getColor(R.color.common_main_red));
                    }
                }else{
                    vh1.rectify_ll.setVisibility(View.GONE);
                }

                // Numbers titles from the row position, so position 0 with name "Exits" reads
                // "1、Exits". The numbering counts every row, whatever its type.
                setText(vh1.title_tv01,(position + 1) + "、" + object.getItemDefName(), "");
                // For type 0, itemContent is free text shown in the edit box, whereas types 1 and
                // 4 treat itemContent as a photo URL array.
                setText(vh1.content_edt01,object.getItemContent(), "");

                // These calls lock the answer controls so the row stays display-only. They run on
                // every bind because holders are recycled between rows.
                vh1.rg01.setClickable(false);
                vh1.no_rb01.setClickable(false);
                vh1.yes_rb01.setClickable(false);
                vh1.content_edt01.setEnabled(false);

                break;
            case 1:
                VH2 vh2=(VH2) holder;
                // Type 1 has the same yes/no logic as type 0, but its edit box shows itemExplain
                // and its photo strip is built from itemContent.
                int isSelected2 = object.getIsSelected();
                String selectedValue2 = object.getSelectedValue();
                List<String> selecteDef2 = GsonUtil.getGson().fromJson(object.getSelecteDef(), new TypeToken<ArrayList<String>>() {
                }.getType());
                if(isSelected2==1){
                    vh2.rg02.setVisibility(View.VISIBLE);
                    vh2.yes_rb02.setText(selecteDef2.get(0));
                    vh2.no_rb02.setText(selecteDef2.get(1));
                    if (selectedValue2.equals(vh2.yes_rb02.getText().toString())) {
                        vh2.yes_rb02.setChecked(true);
                        vh2.no_rb02.setChecked(false);
                    } else {
                        vh2.yes_rb02.setChecked(false);
                        vh2.no_rb02.setChecked(true);
                    }
                }else{
                    vh2.rg02.setVisibility(View.GONE);
                }

                setText(vh2.title_tv02,(position + 1) + "、" + object.getItemDefName(), "");

                setText(vh2.content_edt02,object.getItemExplain(), "");

                // Here itemContent is read as a JSON array of photo URLs and padded by getPics
                // before the strip shows it.
                vh2.img_video.setNetData(context, "单位照片", getPics(object.getItemContent()), s -> previewPhoto2(vh2,s));

                vh2.rg02.setClickable(false);
                vh2.no_rb02.setClickable(false);
                vh2.yes_rb02.setClickable(false);
                vh2.content_edt02.setEnabled(false);

                // 整改任务的内容
                if(object.getCompanyRectifyTask()!=null){
                    vh2.rectify_ll.setVisibility(View.VISIBLE);
                    vh2.yes_rb_rectify.setText(selecteDef2.get(0));
                    vh2.no_rb_rectify.setText(selecteDef2.get(1));
                    if(object.getCompanyRectifyTask().getSelectedCode()==1){
                        vh2.yes_rb_rectify.setChecked(true);
                        vh2.no_rb_rectify.setChecked(false);
                    }else{
                        vh2.yes_rb_rectify.setChecked(false);
                        vh2.no_rb_rectify.setChecked(true);
                    }
                    //事故图片是字符串列表字段
                    vh2.img_video_rectify.setNetData(context, "事故图片", getPics(object.getCompanyRectifyTask().getRectifyPhoto()), s -> previewRectifyPhoto2(vh2, s));
                    int rectifyState = object.getCompanyRectifyTask().getRectifyState();
                    if(rectifyState==0){
                        vh2.state_tv.setText("待整改");
                        vh2.state_tv.setBackgroundColor(context.getResources().getColor(R.color.cl_orange));
                    }else if(rectifyState==1){
                        vh2.state_tv.setText("已整改");
                        vh2.state_tv.setBackgroundColor(context.getResources().getColor(R.color.cl_orange));
                    }else if(rectifyState==2){
                        vh2.state_tv.setText("审批通过");
                        vh2.state_tv.setBackgroundColor(context.getResources().getColor(R.color.common_main_blue));
                    }else if(rectifyState==3){
                        vh2.state_tv.setText("审批不通过");
                        vh2.state_tv.setBackgroundColor(context.getResources().getColor(R.color.common_main_red));
                    }
                }else{
                    vh2.rectify_ll.setVisibility(View.GONE);
                }

                break;
            case 2:
                // Type 2 adds a table: column titles come from contentDef and the rows from
                // itemContent. Its own photos are read from itemPhoto instead.
                VH3 vh3=(VH3) holder;
                int isSelected3 = object.getIsSelected();
                String selectedValue3 = object.getSelectedValue();
                List<String> selecteDef3 = GsonUtil.getGson().fromJson(object.getSelecteDef(), new TypeToken<ArrayList<String>>() {
                }.getType());
                if(isSelected3==1){
                    vh3.rg03.setVisibility(View.VISIBLE);
                    vh3.yes_rb03.setText(selecteDef3.get(0));
                    vh3.no_rb03.setText(selecteDef3.get(1));
                    if (selectedValue3.equals(vh3.yes_rb03.getText().toString())) {
                        vh3.yes_rb03.setChecked(true);
                        vh3.no_rb03.setChecked(false);
                    } else {
                        vh3.yes_rb03.setChecked(false);
                        vh3.no_rb03.setChecked(true);
                    }
                }else{
                    vh3.rg03.setVisibility(View.GONE);
                }

                // Photos for this type come from itemPhoto, because itemContent holds the table
                // rows parsed below.
                vh3.img_video.setNetData(context, "单位照片", getPics(object.getItemPhoto()), s -> previewPhoto3(vh3, s));

                //动态列表单模板
                if(object.getContentDef()!=null){
                    List<XfUnitTempleContent2Bean> contentDef= GsonUtil.getGson().fromJson(object.getContentDef(), new TypeToken<ArrayList<XfUnitTempleContent2Bean>>(){}.getType());
                    List<String>  contentTitles=new ArrayList<>();
                    for (int j=0;j<contentDef.size();j++){
                        contentTitles.add(contentDef.get(j).getName());
                    }
                    XfUnitTempleTitleAdapter titleAdapter=new XfUnitTempleTitleAdapter(context,contentTitles);
                    // The grid's span count equals the number of titles, so all column headers sit
                    // on one row. For example, three definitions give a three-span grid with three
                    // header cells.
                    vh3.title_rv03.setLayoutManager(new GridLayoutManager(context,contentTitles.size()));
                    vh3.title_rv03.setAdapter(titleAdapter);
                    // itemContent must then be a JSON array of row objects, which
                    // XfUnitTempleDetailAdapter renders one per line in a vertical list.
                    List<XfUnitTempleContent1Bean> contentBeans = GsonUtil.getGson().fromJson(object.getItemContent(), new TypeToken<ArrayList<XfUnitTempleContent1Bean>>() {
                    }.getType());

                    XfUnitTempleDetailAdapter contentAdapter=new XfUnitTempleDetailAdapter(context,contentBeans);
                    vh3.item_rv03.setLayoutManager(new LinearLayoutManager(context));
                    vh3.item_rv03.setAdapter(contentAdapter);
                }else{
                    // Clearing both adapters keeps a recycled holder from showing the previous
                    // row's table when this item has none.
                    vh3.title_rv03.setAdapter(null);
                    vh3.item_rv03.setAdapter(null);
                }

                setText(vh3.title_tv03,(position + 1) + "、" + object.getItemDefName(), "");

                setText(vh3.content_edt03,object.getItemExplain(), "");
                vh3.rg03.setClickable(false);
                vh3.no_rb03.setClickable(false);
                vh3.yes_rb03.setClickable(false);
                vh3.content_edt03.setEnabled(false);
                // The operate control is hidden on every bind, so no per-row action is offered for
                // these table rows.
                vh3.operate_tv03.setVisibility(View.GONE);

                // 整改任务的内容
                if(object.getCompanyRectifyTask()!=null){
                    vh3.rectify_ll.setVisibility(View.VISIBLE);
                    vh3.yes_rb_rectify.setText(selecteDef3.get(0));
                    vh3.no_rb_rectify.setText(selecteDef3.get(1));
                    if(object.getCompanyRectifyTask().getSelectedCode()==1){
                        vh3.yes_rb_rectify.setChecked(true);
                        vh3.no_rb_rectify.setChecked(false);
                    }else{
                        vh3.yes_rb_rectify.setChecked(false);
                        vh3.no_rb_rectify.setChecked(true);
                    }

                    vh3.img_video_rectify.setNetData(context, "事故图片", getPics(object.getCompanyRectifyTask().getRectifyPhoto()), s -> previewRectifyPhoto3(vh3, s));
                    int rectifyState = object.getCompanyRectifyTask().getRectifyState();
                    if(rectifyState==0){
                        vh3.state_tv.setText("待整改");
                        vh3.state_tv.setBackgroundColor(context.getResources().getColor(R.color.cl_orange));
                    }else if(rectifyState==1){
                        vh3.state_tv.setText("已整改");
                        vh3.state_tv.setBackgroundColor(context.getResources().getColor(R.color.cl_orange));
                    }else if(rectifyState==2){
                        vh3.state_tv.setText("审批通过");
                        vh3.state_tv.setBackgroundColor(context.getResources().getColor(R.color.common_main_blue));
                    }else if(rectifyState==3){
                        vh3.state_tv.setText("审批不通过");
                        vh3.state_tv.setBackgroundColor(context.getResources().getColor(R.color.common_main_red));
                    }
                }else{
                    vh3.rectify_ll.setVisibility(View.GONE);
                }
                break;
            case 3:
                // Type 3 matches type 2 except for the format of contentDef.
                VH4 vh4=(VH4) holder;
                int isSelected4 = object.getIsSelected();
                String selectedValue4 = object.getSelectedValue();
                List<String> selecteDef4 = GsonUtil.getGson().fromJson(object.getSelecteDef(), new TypeToken<ArrayList<String>>() {
                }.getType());
                if(isSelected4==1){
                    vh4.rg04.setVisibility(View.VISIBLE);
                    vh4.yes_rb04.setText(selecteDef4.get(0));
                    vh4.no_rb04.setText(selecteDef4.get(1));
                    if (selectedValue4.equals(vh4.yes_rb04.getText().toString())) {
                        vh4.yes_rb04.setChecked(true);
                        vh4.no_rb04.setChecked(false);
                    } else {
                        vh4.yes_rb04.setChecked(false);
                        vh4.no_rb04.setChecked(true);
                    }
                }else{
                    vh4.rg04.setVisibility(View.GONE);
                }

                if(object.getContentDef()!=null){
                    // Unlike types 2 and 5, contentDef here is a plain JSON array of title
                    // strings, used directly as column headers with no name extraction.
                    List<String> beans= GsonUtil.getGson().fromJson(object.getContentDef(), new TypeToken<ArrayList<String>>(){}.getType());
                    XfUnitTempleTitleAdapter titleAdapter=new XfUnitTempleTitleAdapter(context,beans);
                    vh4.title_rv04.setLayoutManager(new GridLayoutManager(context,beans.size()));
                    vh4.title_rv04.setAdapter(titleAdapter);
                    List<XfUnitTempleContent1Bean> beans1 = GsonUtil.getGson().fromJson(object.getItemContent(), new TypeToken<ArrayList<XfUnitTempleContent1Bean>>() {
                    }.getType());
                    XfUnitTempleDetailAdapter contentAdapter=new XfUnitTempleDetailAdapter(context,beans1);
                    vh4.item_rv04.setLayoutManager(new LinearLayoutManager(context));
                    vh4.item_rv04.setAdapter(contentAdapter);
                }else{
                    vh4.title_rv04.setAdapter(null);
                    vh4.item_rv04.setAdapter(null);
                }

                setText(vh4.title_tv04,(position + 1) + "、" + object.getItemDefName(), "");

                setText(vh4.content_edt04,object.getItemExplain(), "");
                vh4.rg04.setClickable(false);
                vh4.no_rb04.setClickable(false);
                vh4.yes_rb04.setClickable(false);
                vh4.content_edt04.setEnabled(false);
                vh4.operate_tv04.setVisibility(View.GONE);

                // As with type 2, photos come from itemPhoto, because itemContent holds the table
                // rows.
                vh4.img_video.setNetData(context, "单位照片", getPics(object.getItemPhoto()), s -> previewPhoto4(vh4, s));

                // 整改任务的内容
                if(object.getCompanyRectifyTask()!=null){
                    vh4.rectify_ll.setVisibility(View.VISIBLE);
                    vh4.yes_rb_rectify.setText(selecteDef4.get(0));
                    vh4.no_rb_rectify.setText(selecteDef4.get(1));
                    if(object.getCompanyRectifyTask().getSelectedCode()==1){
                        vh4.yes_rb_rectify.setChecked(true);
                        vh4.no_rb_rectify.setChecked(false);
                    }else{
                        vh4.yes_rb_rectify.setChecked(false);
                        vh4.no_rb_rectify.setChecked(true);
                    }

                    vh4.img_video_rectify.setNetData(context, "事故图片", getPics(object.getCompanyRectifyTask().getRectifyPhoto()), s -> previewRectifyPhoto4(vh4, s));
                    int rectifyState = object.getCompanyRectifyTask().getRectifyState();
                    if(rectifyState==0){
                        vh4.state_tv.setText("待整改");
                        vh4.state_tv.setBackgroundColor(context.getResources().getColor(R.color.cl_orange));
                    }else if(rectifyState==1){
                        vh4.state_tv.setText("已整改");
                        vh4.state_tv.setBackgroundColor(context.getResources().getColor(R.color.cl_orange));
                    }else if(rectifyState==2){
                        vh4.state_tv.setText("审批通过");
                        vh4.state_tv.setBackgroundColor(context.getResources().getColor(R.color.common_main_blue));
                    }else if(rectifyState==3){
                        vh4.state_tv.setText("审批不通过");
                        vh4.state_tv.setBackgroundColor(context.getResources().getColor(R.color.common_main_red));
                    }
                }else{
                    vh4.rectify_ll.setVisibility(View.GONE);
                }
                break;
            case 4:
                // Type 4 has no answer or rectification handling: it shows only the explanation, a
                // photo strip from itemContent and the numbered title.
                VH5 vh5=(VH5) holder;
                String itemDefName = object.getItemDefName();
                String itemExplain = object.getItemExplain();

                setText(vh5.content_tv05,itemExplain, "");

                vh5.img_video.setNetData(context, "事故图片", getPics(object.getItemContent()), s -> previewPhoto5(vh5,s));

                setText(vh5.title_tv05,(position + 1) + "、" + itemDefName, "");
                // The delete control is hidden and both radio buttons are made unclickable on
                // every bind, keeping this row display-only.
                vh5.delete_tv.setVisibility(View.GONE);
                vh5.no_rb05.setClickable(false);
                vh5.yes_rb05.setClickable(false);

                break;
            case 5:
                // Type 5 combines the yes/no answer, the itemPhoto strip and a table whose
                // contentDef is an array of objects with names, like type 2.
                VH6 vh6=(VH6) holder;
                int isSelected6 = object.getIsSelected();
                String selectedValue6 = object.getSelectedValue();
                List<String> selecteDef6 = GsonUtil.getGson().fromJson(object.getSelecteDef(), new TypeToken<ArrayList<String>>() {
                }.getType());
                if(isSelected6==1){
                    vh6.rg06.setVisibility(View.VISIBLE);
                    vh6.yes_rb06.setText(selecteDef6.get(0));
                    vh6.no_rb06.setText(selecteDef6.get(1));
                    if (selectedValue6.equals(vh6.yes_rb06.getText().toString())) {
                        vh6.yes_rb06.setChecked(true);
                        vh6.no_rb06.setChecked(false);
                    } else {
                        vh6.yes_rb06.setChecked(false);
                        vh6.no_rb06.setChecked(true);
                    }
                }else{
                    vh6.rg06.setVisibility(View.GONE);
                }
                vh6.img_video.setNetData(context, "单位照片", getPics(object.getItemPhoto()), s -> previewPhoto6(vh6, s));

                // The same column-title extraction as type 2. A null contentDef clears both nested
                // lists, so recycled holders start without a table.
                if(object.getContentDef()!=null){
                    List<XfUnitTempleContent2Bean> contentDef= GsonUtil.getGson().fromJson(object.getContentDef(), new TypeToken<ArrayList<XfUnitTempleContent2Bean>>(){}.getType());
                    List<String>  contentTitles=new ArrayList<>();
                    for (int j=0;j<contentDef.size();j++){
                        contentTitles.add(contentDef.get(j).getName());
                    }
                    XfUnitTempleTitleAdapter titleAdapter=new XfUnitTempleTitleAdapter(context,contentTitles);
                    vh6.title_rv06.setLayoutManager(new GridLayoutManager(context,contentTitles.size()));
                    vh6.title_rv06.setAdapter(titleAdapter);
                    List<XfUnitTempleContent1Bean> contentBeans = GsonUtil.getGson().fromJson(object.getItemContent(), new TypeToken<ArrayList<XfUnitTempleContent1Bean>>() {
                    }.getType());
                    XfUnitTempleDetailAdapter contentAdapter=new XfUnitTempleDetailAdapter(context,contentBeans);
                    vh6.item_rv06.setLayoutManager(new LinearLayoutManager(context));
                    vh6.item_rv06.setAdapter(contentAdapter);
                }else{
                    vh6.title_rv06.setAdapter(null);
                    vh6.item_rv06.setAdapter(null);
                }

                setText(vh6.title_tv06,(position + 1) + "、" + object.getItemDefName(), "");

                setText(vh6.content_edt06,object.getItemExplain(), "");

                vh6.rg06.setClickable(false);
                vh6.no_rb06.setClickable(false);
                vh6.yes_rb06.setClickable(false);
                vh6.content_edt06.setEnabled(false);
                // Hides the operate control, as types 2 and 3 do.
                vh6.operate_tv06.setVisibility(View.GONE);

                // 整改任务的内容
                if(object.getCompanyRectifyTask()!=null){
                    vh6.rectify_ll.setVisibility(View.VISIBLE);
                    vh6.yes_rb_rectify.setText(selecteDef6.get(0));
                    vh6.no_rb_rectify.setText(selecteDef6.get(1));
                    if(object.getCompanyRectifyTask().getSelectedCode()==1){
                        vh6.yes_rb_rectify.setChecked(true);
                        vh6.no_rb_rectify.setChecked(false);
                    }else{
                        vh6.yes_rb_rectify.setChecked(false);
                        vh6.no_rb_rectify.setChecked(true);
                    }
                    vh6.img_video_rectify.setNetData(context, "事故图片", getPics(object.getCompanyRectifyTask().getRectifyPhoto()), s -> previewRectifyPhoto6(vh6, s));
                    int rectifyState = object.getCompanyRectifyTask().getRectifyState();
                    if(rectifyState==0){
                        vh6.state_tv.setText("待整改");
                        vh6.state_tv.setBackgroundColor(context.getResources().getColor(R.color.cl_orange));
                    }else if(rectifyState==1){
                        vh6.state_tv.setText("已整改");
                        vh6.state_tv.setBackgroundColor(context.getResources().getColor(R.color.cl_orange));
                    }else if(rectifyState==2){
                        vh6.state_tv.setText("审批通过");
                        vh6.state_tv.setBackgroundColor(context.getResources().getColor(R.color.common_main_blue));
                    }else if(rectifyState==3){
                        vh6.state_tv.setText("审批不通过");
                        vh6.state_tv.setBackgroundColor(context.getResources().getColor(R.color.common_main_red));
                    }
                }else{
                    vh6.rectify_ll.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Swaps in a new list reference and calls notifyDataSetChanged, which rebinds every visible
     * row with no item-level animations. Passing null leaves an empty list, because getItemCount
     * treats null as zero.
     */
    public void setList(List<AnyItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Treats both null and "" as empty and shows defaultStr instead. Every call in this adapter
     * passes "", so a missing value clears text left by a recycled row instead of keeping it.
     */
    protected void setText(TextView tv, String content, String defaultStr){
        if(TextUtils.isEmpty(content)){
            tv.setText(defaultStr);
        }else{
            tv.setText(content);
        }
    }

    //第一套item的ViewHolder
    class VH1 extends RecyclerView.ViewHolder{

        @ViewInject(id = R.id.title_tv01)
        TextView title_tv01;
        @ViewInject(id = R.id.required_iv01)
        ImageView required_iv01;
        @ViewInject(id = R.id.rg01)
        RadioGroup rg01;
        @ViewInject(id = R.id.yes_rb01)
        RadioButton yes_rb01;
        @ViewInject(id = R.id.no_rb01)
        RadioButton no_rb01;
        @ViewInject(id = R.id.content_edt01)
        EditText content_edt01;
        @ViewInject(id = R.id.rectify_ll)
        LinearLayout rectify_ll;
        @ViewInject(id = R.id.yes_rb_rectify)
        RadioButton yes_rb_rectify;
        @ViewInject(id = R.id.no_rb_rectify)
        RadioButton no_rb_rectify;

        @ViewInject(id = R.id.img_video_rectify)
        ImgVideoLayout img_video_rectify;
        @ViewInject(id = R.id.state_tv)
        TextView state_tv;
        public VH1(View itemView){
            super(itemView);
            // Supplies the width and height lost by inflating without a parent. Without this the
            // row would not span the RecyclerView's width.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // Binds the @ViewInject-annotated fields from itemView by their ids. It has to run in
            // the constructor, because onBindViewHolder reads those fields directly.
            ViewInjectUtil.initNotInActivity(this,itemView);

        }
    }

    //第二套item的ViewHolder
    class VH2 extends RecyclerView.ViewHolder{
        @ViewInject(id = R.id.title_tv02)
        TextView title_tv02;
        @ViewInject(id = R.id.required_iv02)
        ImageView required_iv02;
        @ViewInject(id = R.id.rg02)
        RadioGroup rg02;
        @ViewInject(id = R.id.yes_rb02)
        RadioButton yes_rb02;
        @ViewInject(id = R.id.no_rb02)
        RadioButton no_rb02;
        @ViewInject(id = R.id.content_edt02)
        EditText content_edt02;
        /**
         * Holds the item's own photos. Like the other ImgVideoLayout fields, it is filled by
         * setNetData with a label, the padded URL JSON and a tap callback.
         */
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.rectify_ll)
        LinearLayout rectify_ll;
        @ViewInject(id = R.id.yes_rb_rectify)
        RadioButton yes_rb_rectify;
        @ViewInject(id = R.id.no_rb_rectify)
        RadioButton no_rb_rectify;

        @ViewInject(id = R.id.img_video_rectify)
        ImgVideoLayout img_video_rectify;
        @ViewInject(id = R.id.state_tv)
        TextView state_tv;

        public VH2(View itemView){
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    //第三套item的ViewHolder
    class VH3 extends RecyclerView.ViewHolder{
        @ViewInject(id = R.id.title_tv03)
        TextView title_tv03;
        @ViewInject(id = R.id.required_iv03)
        ImageView required_iv03;
        @ViewInject(id = R.id.rg03)
        RadioGroup rg03;
        @ViewInject(id = R.id.yes_rb03)
        RadioButton yes_rb03;
        @ViewInject(id = R.id.no_rb03)
        RadioButton no_rb03;
        @ViewInject(id = R.id.content_edt03)
        EditText content_edt03;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        /**
         * title_rv03 holds the column headers in a grid and item_rv03 holds the table rows in a
         * vertical list. Both get fresh adapters on each bind.
         */
        @ViewInject(id = R.id.title_rv03)
        RecyclerView title_rv03;
        @ViewInject(id = R.id.item_rv03)
        RecyclerView item_rv03;
        @ViewInject(id = R.id.rectify_ll)
        LinearLayout rectify_ll;
        @ViewInject(id = R.id.yes_rb_rectify)
        RadioButton yes_rb_rectify;
        @ViewInject(id = R.id.no_rb_rectify)
        RadioButton no_rb_rectify;

        @ViewInject(id = R.id.img_video_rectify)
        ImgVideoLayout img_video_rectify;
        @ViewInject(id = R.id.state_tv)
        TextView state_tv;
        @ViewInject(id = R.id.operate_tv03)
        TextView operate_tv03;
        public VH3(View itemView){
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    //第四套item的ViewHolder
    class VH4 extends RecyclerView.ViewHolder{
        @ViewInject(id = R.id.title_tv04)
        TextView title_tv04;
        @ViewInject(id = R.id.required_iv04)
        ImageView required_iv04;
        @ViewInject(id = R.id.rg04)
        RadioGroup rg04;
        @ViewInject(id = R.id.yes_rb04)
        RadioButton yes_rb04;
        @ViewInject(id = R.id.no_rb04)
        RadioButton no_rb04;
        @ViewInject(id = R.id.content_edt04)
        EditText content_edt04;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.title_rv04)
        RecyclerView title_rv04;
        @ViewInject(id = R.id.item_rv04)
        RecyclerView item_rv04;
        @ViewInject(id = R.id.rectify_ll)
        LinearLayout rectify_ll;
        @ViewInject(id = R.id.yes_rb_rectify)
        RadioButton yes_rb_rectify;
        @ViewInject(id = R.id.no_rb_rectify)
        RadioButton no_rb_rectify;
        @ViewInject(id = R.id.img_video_rectify)
        ImgVideoLayout img_video_rectify;
        @ViewInject(id = R.id.state_tv)
        TextView state_tv;
        @ViewInject(id = R.id.operate_tv04)
        TextView operate_tv04;
        public VH4(View itemView){
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    //第五套item的ViewHolder
    class VH5 extends RecyclerView.ViewHolder{
        /**
         * VH5 binds no EditText: content_tv05 is a plain TextView that shows itemExplain.
         */
        @ViewInject(id = R.id.content_tv05)
        TextView content_tv05;

        @ViewInject(id = R.id.title_tv05)
        TextView title_tv05;
        @ViewInject(id = R.id.required_iv05)
        ImageView required_iv05;
        @ViewInject(id = R.id.rg05)
        RadioGroup rg05;
        @ViewInject(id = R.id.yes_rb05)
        RadioButton yes_rb05;
        @ViewInject(id = R.id.no_rb05)
        RadioButton no_rb05;
        @ViewInject(id = R.id.delete_tv)
        TextView delete_tv;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        public VH5(View itemView){
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this,itemView);

        }
    }

    //第六套item的ViewHolder
    class VH6 extends RecyclerView.ViewHolder{
        @ViewInject(id = R.id.title_tv06)
        TextView title_tv06;
        @ViewInject(id = R.id.required_iv06)
        ImageView required_iv06;
        @ViewInject(id = R.id.rg06)
        RadioGroup rg06;
        @ViewInject(id = R.id.yes_rb06)
        RadioButton yes_rb06;
        @ViewInject(id = R.id.no_rb06)
        RadioButton no_rb06;
        @ViewInject(id = R.id.content_edt06)
        EditText content_edt06;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.title_rv06)
        RecyclerView title_rv06;
        @ViewInject(id = R.id.item_rv06)
        RecyclerView item_rv06;
        @ViewInject(id = R.id.star_iv)
        ImageView star_iv;

        @ViewInject(id = R.id.rectify_ll)
        LinearLayout rectify_ll;
        @ViewInject(id = R.id.yes_rb_rectify)
        RadioButton yes_rb_rectify;
        @ViewInject(id = R.id.no_rb_rectify)
        RadioButton no_rb_rectify;
        @ViewInject(id = R.id.img_video_rectify)
        ImgVideoLayout img_video_rectify;
        @ViewInject(id = R.id.state_tv)
        TextView state_tv;
        @ViewInject(id = R.id.operate_tv06)
        TextView operate_tv06;
        public VH6(View itemView){
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this,itemView);

        }
    }

    /**
     * Callback shape that receives a row position.
     */
    public interface RootClick{
        void click(int pos);
    }

    /**
     * Callback shape that receives a row position, the ImgVideoLayout tapped and an index within
     * that layout.
     */
    public interface ImgClick{
        void imgClick(int pos, ImgVideoLayout imgVideoLayout, int index);
    }
}
