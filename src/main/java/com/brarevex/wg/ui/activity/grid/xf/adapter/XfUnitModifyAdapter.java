/*
 * Renders an editable list of form items in which every AnyItem.object is a
 * CompanyRegisterInstItemListBean, and its AnyItem.type picks one of six row layouts.
 * onBindViewHolder reads the bean's yes/no choice, required flag, photo JSON and optional table
 * definition, then fills the row. It creates one XFBus per bind, which that row's radio, text and
 * photo listeners change and post to EventBus. Photo slots go through the takePhoto and
 * openGallery helpers to SmartMediaPicker, the ImgClick callback and GalleryUtil. Type 4 rows are
 * read-only and can be deleted through deleteItem, which shrinks the shared list and reports to
 * RootClick. The ImgClick and RootClick callbacks are called without null checks, so setImgClick
 * and setClick must run before a photo slot is picked or a row is deleted.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.xf.XfUnitAddBean;
import com.brarevex.wg.modle.bean.xf.XfUnitDetailBean;
import com.brarevex.wg.modle.bean.xf.XfUnitTempleContent2Bean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.XFBus;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds one row per AnyItem. AnyItem.type picks both the layout in onCreateViewHolder and the
 * branch in onBindViewHolder, and must be 0 to 5. Row edits are not written back into the beans;
 * each change is reported by sending an XFBus through EventBus.getDefault().post.
 */
public class XfUnitModifyAdapter extends RecyclerView.Adapter {

    /**
     * Activity used to build the media picker, open the gallery, and create the nested adapters
     * and layout managers in onBindViewHolder.
     */
    private BaseActivity context;
    /**
     * Holds the caller's own list object, not a copy. When deleteItem removes an entry, the caller
     * sees the same list shrink.
     */
    private List<AnyItem> list;
    /**
     * Called by every takePhoto helper after the camera picker is shown. It is null until
     * setImgClick runs.
     */
    private ImgClick imgClick;
    /**
     * Told the removed position at the end of deleteItem. It is null until setClick runs.
     */
    private RootClick click;
    /**
     * Start index of the range that deleteItem rebinds after a removal. It stays 0 unless
     * setCustomTotal changes it.
     */
    private int customTotal;

    /**
     * Keeps the caller's list reference, so later changes the caller makes show up on the next
     * bind. Nothing notifies the RecyclerView until setList or deleteItem runs.
     */
    public XfUnitModifyAdapter(BaseActivity context,List<AnyItem> list) {
        this.list = new ArrayList<>();
        this.context = context;
        this.list = list;
    }


    /**
     * Returns AnyItem.type unchanged. The same number therefore picks the layout in
     * onCreateViewHolder and the binding branch in onBindViewHolder, so a type outside 0 to 5 gets
     * no holder.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).type;
    }

    /**
     * A null list counts as empty, so the RecyclerView asks for no rows until setList supplies
     * one.
     */
    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }

    /**
     * Every branch rebuilds the row from the bean alone and attaches fresh listeners. A recycled
     * holder therefore carries nothing from the item it showed before, except what the
     * listener-clearing steps below remove.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast comes before the switch, so every item must hold this bean type whatever its
        // view type, including type 4.
        final XfUnitDetailBean.ObjectBean.CompanyRegisterInstItemListBean bean = (XfUnitDetailBean.ObjectBean.CompanyRegisterInstItemListBean) list.get(position).object;
        int type = getItemViewType(position);
        switch (type) {
            case 0: {
                VH1 vh1 = (VH1) holder;
                int isSelected = bean.getIsSelected(); //是否显示是否选项 1:显示
                int isRequired  =bean.getIsRequired();// 是否是必填项: 1:是
                String selectedValue = bean.getSelectedValue(); //是否字段值
                // selecteDef is a JSON array of strings. Index 0 labels the first button and index
                // 1 the second, and the array is read only when the choice group is shown, so it
                // needs at least two entries then.
                List<String> strings = GsonUtil.getGson().fromJson(bean.getSelecteDef(), new TypeToken<ArrayList<String>>() {
                }.getType());
                if(isSelected == 1){
                    vh1.rg01.setVisibility(View.VISIBLE);
                    vh1.yes_rb01.setText(strings.get(0));
                    vh1.no_rb01.setText(strings.get(1));
                    // The previous bind's listener is removed before setChecked, so checking a
                    // button here does not post that listener's old XFBus for another position.
                    vh1.rg01.setOnCheckedChangeListener(null);

                    // The stored value is matched against the first button's label text. With
                    // selecteDef ["A","B"], a value of "A" checks the first button; "B", or any
                    // other text such as "C", checks the second.
                    if(selectedValue.equals(vh1.yes_rb01.getText().toString())){
                        vh1.yes_rb01.setChecked(true);
                        vh1.no_rb01.setChecked(false);
                    }else{
                        vh1.yes_rb01.setChecked(false);
                        vh1.no_rb01.setChecked(true);
                    }

                }else{
                    vh1.rg01.setVisibility(View.GONE);
                }
                // The marker shows only for required items whose isRectified equals the stored
                // selectedCode. With isRectified 2, a selectedCode of 2 shows it and a
                // selectedCode of 1 hides it.
                if(isRequired == 1 ){
                    if(bean.getIsRectified() == bean.getSelectedCode()){
                        vh1.required_iv01.setVisibility(View.VISIBLE);
                    }else {
                        vh1.required_iv01.setVisibility(View.GONE);
                    }
                }else {
                    vh1.required_iv01.setVisibility(View.GONE);
                }
                // One event object per bind is shared by the radio listener and the text watcher
                // below. A text post therefore still carries the code and value the radio last
                // set, and a radio post carries the current text. Type 0 stores its text as
                // itemContent, while the other editable types use itemExplain.
                final XFBus bus = new XFBus();
                bus.setType(0);
                bus.setCurrentPosition(position);
                bus.setLoc( 1);

                // Attached after the buttons are checked, so only user changes reach it. It copies
                // the current text into the bus, maps the first button to code 1 and any other to
                // 2, and recomputes the marker by the same rule as the bind.
                vh1.rg01.setOnCheckedChangeListener(  new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup rg01, int checkedId) {
                                vh1.content_edt01.requestFocus();
                                // The text is read here because the watcher posts only on edits.
                                // Without this line, a choice made before any typing would post an
                                // empty or stale itemContent.
                                bus.setItemContent(vh1.content_edt01.getText().toString());

                                if(checkedId == vh1.yes_rb01.getId()){
                                    bus.setSelectedCode(1);
                                    bus.setSelectedValue(vh1.yes_rb01.getText().toString());

                                }else{
                                    bus.setSelectedCode(2);
                                    bus.setSelectedValue(vh1.no_rb01.getText().toString());

                                }
                                // isRequired is the value read at bind time, and the comparison
                                // uses the code just chosen. Picking the second button (code 2) on
                                // an item with isRectified 2 shows the marker at once.
                                if(isRequired == 1 ){
                                    if(bean.getIsRectified() == bus.getSelectedCode()){
                                        vh1.required_iv01.setVisibility(View.VISIBLE);
                                    }else {
                                        vh1.required_iv01.setVisibility(View.GONE);
                                    }
                                }else {
                                    vh1.required_iv01.setVisibility(View.GONE);
                                }

                                EventBus.getDefault().post(bus);
                            }
                        });
                // setTextWatcher first drops the watcher from the last bind of this EditText, so
                // one edit posts once, for this position only.
                setTextWatcher(vh1.content_edt01, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The whole current text is sent each time, not the changed span, so the
                        // receiver can overwrite rather than merge.
                        bus.setItemContent(s.toString());
                        EventBus.getDefault().post(bus);

                    }
                });
                // Numbers the title from the position. Position 0 with item name "X" shows "1、X";
                // an empty result falls back to "".
                setText(vh1.title_tv01,(position+1)+"、"+bean.getItemDefName(),"");
                // The text is set after the watcher is attached. Android text watchers also fire
                // on setText, so each bind posts an XFBus carrying the bean's current itemContent.
                setText(vh1.content_edt01,bean.getItemContent(),"");
                break;
            }
            case 1:{
                VH2 vh2 = (VH2) holder;

                int isSelected = bean.getIsSelected(); //是否显示是否选项 1:显示
                int isRequired  =bean.getIsRequired();// 是否是必填项: 1:是
                String selectedValue = bean.getSelectedValue(); //是否字段值
                // Same label parsing as type 0: two entries are needed only when isSelected is 1.
                List<String> strings = GsonUtil.getGson().fromJson(bean.getSelecteDef(), new TypeToken<ArrayList<String>>() {
                }.getType());
                if(isSelected == 1){
                    vh2.rg02.setVisibility(View.VISIBLE);
                    vh2.yes_rb02.setText(strings.get(0));
                    vh2.no_rb02.setText(strings.get(1));
                    // Cleared for the same reason as in type 0: the checks below must not post
                    // through a listener left on the recycled group.
                    vh2.rg02.setOnCheckedChangeListener(null);

                    if(selectedValue.equals(vh2.yes_rb02.getText().toString())){
                        vh2.yes_rb02.setChecked(true);
                        vh2.no_rb02.setChecked(false);
                    }else{
                        vh2.yes_rb02.setChecked(false);
                        vh2.no_rb02.setChecked(true);
                    }

                }else{
                    vh2.rg02.setVisibility(View.GONE);
                }
                if(isRequired == 1 ){
                    if(bean.getIsRectified() == bean.getSelectedCode()){
                        vh2.star_iv.setVisibility(View.VISIBLE);
                    }else {
                        vh2.star_iv.setVisibility(View.GONE);
                    }
                }else {
                    vh2.star_iv.setVisibility(View.GONE);
                }
                // Shared by the choice, text and photo listeners of this row. takePhoto2 posts it
                // as it stands after the latest choice or edit.
                final XFBus bus = new XFBus();
                bus.setType(1);
                bus.setCurrentPosition(position);
                bus.setLoc( 1);

                // For this type the photo URLs come from itemContent, whereas types 2, 3 and 5
                // read itemPhoto. Types 2 and 3 use itemContent for their table rows instead.
                ArrayList<String> imgUrls = GsonUtil.getGson().fromJson(bean.getItemContent(), new TypeToken<ArrayList<String>>() {
                }.getType());
                // An absent or unparseable-to-null value becomes three empty slots, so the photo
                // layout always gets at least three entries.
                if (imgUrls == null) {
                    imgUrls = new ArrayList<>();
                    for (int wel = 0; wel < 3; wel++) {
                        imgUrls.add("");
                    }
                }

                // thumbUrls and imgUrls name the same list, so the padding below changes both.
                // Lists are padded up to three: [] becomes three blanks, ["u1"] becomes
                // ["u1","",""], and lists of three or more are left unchanged.
                final ArrayList<String> thumbUrls = imgUrls;
                if (thumbUrls.size() == 0) {
                    thumbUrls.add("");
                    thumbUrls.add("");
                    thumbUrls.add("");
                } else if (thumbUrls.size() == 1) {
                    thumbUrls.add("");
                    thumbUrls.add("");
                } else if (thumbUrls.size() == 2) {
                    thumbUrls.add("");
                }
                // The layout reports which slot was tapped as res. That index goes to takePhoto2,
                // where slot 0 and the other slots set up the picker differently.
                vh2.img_video.setLocalPickWithUrls(context, 200, thumbUrls, imgUrls, new ImgVideoLayout.LocalChooseListener() {
                    @Override
                    public void localChoose(int res) {
                        takePhoto2(vh2, bus,res);

                    }
                }, new ImgVideoLayout.ShowGalleryListener() {
                    @Override
                    public void showGallery(String url) {
                        openGallery2(vh2, url);
                    }
                });
                vh2.rg02.setOnCheckedChangeListener(  new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup rg02, int checkedId) {
                        vh2.content_edt02.requestFocus();
                        // The explain text is copied before posting, for the same reason as in
                        // type 0, but into itemExplain.
                        bus.setItemExplain(vh2.content_edt02.getText().toString());

                        if(checkedId == vh2.yes_rb02.getId()){
                            bus.setSelectedCode(1);
                            bus.setSelectedValue(vh2.yes_rb02.getText().toString());

                        }else{
                            bus.setSelectedCode(2);
                            bus.setSelectedValue(vh2.no_rb02.getText().toString());

                        }
                        if(isRequired == 1 ){
                            if(bean.getIsRectified() == bus.getSelectedCode()){
                                vh2.star_iv.setVisibility(View.VISIBLE);
                            }else {
                                vh2.star_iv.setVisibility(View.GONE);
                            }
                        }else {
                            vh2.star_iv.setVisibility(View.GONE);
                        }

                        EventBus.getDefault().post(bus);

                    }
                });
                // Edits to this field post the bus with itemExplain, and with any choice already
                // made on this row.
                setTextWatcher(vh2.content_edt02, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        bus.setItemExplain(s.toString());
                        EventBus.getDefault().post(bus);

                    }
                });
                setText(vh2.title_tv02,(position+1)+"、"+bean.getItemDefName(),"");
                // The editable text is itemExplain here, because itemContent holds the photo list
                // for this type.
                setText(vh2.content_edt02,bean.getItemExplain(),"");
                break;
            }
            case 2:{
                VH3 vh3 = (VH3) holder;
                int isSelected = bean.getIsSelected(); //是否显示是否选项 1:显示
                int isRequired  =bean.getIsRequired();// 是否是必填项: 1:是
                String selectedValue = bean.getSelectedValue(); //是否字段值
                // Same yes/no parsing and checking as the earlier types, applied to this row's own
                // buttons.
                List<String> strings = GsonUtil.getGson().fromJson(bean.getSelecteDef(), new TypeToken<ArrayList<String>>() {
                }.getType());
                if(isSelected == 1){
                    vh3.rg03.setVisibility(View.VISIBLE);
                    vh3.yes_rb03.setText(strings.get(0));
                    vh3.no_rb03.setText(strings.get(1));
                    vh3.rg03.setOnCheckedChangeListener(null);

                    if(selectedValue.equals(vh3.yes_rb03.getText().toString())){
                        vh3.yes_rb03.setChecked(true);
                        vh3.no_rb03.setChecked(false);
                    }else{
                        vh3.yes_rb03.setChecked(false);
                        vh3.no_rb03.setChecked(true);
                    }

                }else{
                    vh3.rg03.setVisibility(View.GONE);
                }
                if(isRequired == 1 ){
                    if(bean.getIsRectified() == bean.getSelectedCode()){
                        vh3.star_iv.setVisibility(View.VISIBLE);
                    }else {
                        vh3.star_iv.setVisibility(View.GONE);
                    }
                }else {
                    vh3.star_iv.setVisibility(View.GONE);
                }
                // Type code 2 marks events from this layout. Like type 1, the explain field and
                // the choice are shared in this one object.
                final XFBus bus = new XFBus();
                bus.setType(2);
                bus.setCurrentPosition(position);
                bus.setLoc( 1);
                // imgUrls 和 thumbUrls 一一对应
                ArrayList<String> imgUrls = GsonUtil.getGson().fromJson(bean.getItemPhoto(), new TypeToken<ArrayList<String>>() {
                }.getType());
                // Same padding to at least three slots as type 1, but the source is itemPhoto.
                if (imgUrls == null) {
                    imgUrls = new ArrayList<>();
                    for (int wel = 0; wel < 3; wel++) {
                        imgUrls.add("");
                    }
                }

                final ArrayList<String> thumbUrls = imgUrls;
                if (thumbUrls.size() == 0) {
                    thumbUrls.add("");
                    thumbUrls.add("");
                    thumbUrls.add("");
                } else if (thumbUrls.size() == 1) {
                    thumbUrls.add("");
                    thumbUrls.add("");
                } else if (thumbUrls.size() == 2) {
                    thumbUrls.add("");
                }
                // Slot taps go to takePhoto3, and opening a filled slot goes to openGallery3.
                vh3.img_video.setLocalPickWithUrls(context, 200, thumbUrls, imgUrls, new ImgVideoLayout.LocalChooseListener() {
                    @Override
                    public void localChoose(int res) {
                        takePhoto3(vh3, bus,res);

                    }
                }, new ImgVideoLayout.ShowGalleryListener() {
                    @Override
                    public void showGallery(String url) {
                        openGallery3(vh3, url);
                    }
                });
                vh3.rg03.setOnCheckedChangeListener(  new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup rg03, int checkedId) {
                        vh3.content_edt03.requestFocus();
                        // The explain text is read before posting so the event carries both the
                        // text and the new choice.
                        bus.setItemExplain(vh3.content_edt03.getText().toString());

                        if(checkedId == vh3.yes_rb03.getId()){
                            bus.setSelectedCode(1);
                            bus.setSelectedValue(vh3.yes_rb03.getText().toString());

                        }else{
                            bus.setSelectedCode(2);
                            bus.setSelectedValue(vh3.no_rb03.getText().toString());

                        }
                        if(isRequired == 1 ){
                            if(bean.getIsRectified() == bus.getSelectedCode()){
                                vh3.star_iv.setVisibility(View.VISIBLE);
                            }else {
                                vh3.star_iv.setVisibility(View.GONE);
                            }
                        }else {
                            vh3.star_iv.setVisibility(View.GONE);
                        }

                        EventBus.getDefault().post(bus);

                    }
                });
                // The watcher replaced here is the one stored on this EditText by its last bind,
                // whichever position that was.
                setTextWatcher(vh3.content_edt03, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        bus.setItemExplain(s.toString());
                        EventBus.getDefault().post(bus);

                    }
                });

                // contentDef is a JSON array of objects. Each name becomes a column title and each
                // value list is kept in step with it, so index i of titles and values describe the
                // same column.
                if(bean.getContentDef() != null){
                    List<XfUnitTempleContent2Bean> templeContentBeanList = GsonUtil.getGson().fromJson(bean.getContentDef(), new TypeToken<ArrayList<XfUnitTempleContent2Bean>>() {
                    }.getType());

                    List<String> titles = new ArrayList<>();
                    List<List<String>> values = new ArrayList<>();
                    for(int i = 0; i<templeContentBeanList.size();i++){

                        titles.add(templeContentBeanList.get(i).getName());
                        values.add(templeContentBeanList.get(i).getValue());
                    }

                    XfUnitTempleTitleAdapter xfUnitTempleTitleAdapter = new XfUnitTempleTitleAdapter(context,titles);
                    // The grid has one column per title. contentDef must therefore contain at
                    // least one entry, because GridLayoutManager rejects a span count below 1.
                    vh3.title_rv03.setLayoutManager(new GridLayoutManager(context,titles.size()));
                    vh3.title_rv03.setAdapter(xfUnitTempleTitleAdapter);
                    // itemContent holds the saved table rows for this type. When there are none,
                    // one placeholder row with one Content per title is built, so the table always
                    // shows at least one row.
                    List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent> object1 = GsonUtil.getGson().fromJson(bean.getItemContent(), new TypeToken<ArrayList<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent>>() {
                    }.getType());

                    if(object1 == null || object1.size() == 0){
                        object1 = new ArrayList<>();
                        XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent itemContent = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent();
                        List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content> contents = new ArrayList<>();
                        for(int j=0;j<titles.size();j++){
                            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content content = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content();
                            content.setName(titles.get(j));
                            content.setName("");
                            contents.add(content);
                        }
                        itemContent.setContent(contents);
                        object1.add(itemContent);
                    }

                    // The nested adapter gets the rows, column titles, per-column values, type
                    // code 2, this row's position and the explain field. Its own handling of them
                    // belongs to XfUnitTempleModifyAdapter.
                    final XfUnitTempleModifyAdapter xfUnitTempleAdapter = new XfUnitTempleModifyAdapter(context,object1,titles,values
                            ,2,position,vh3.content_edt03);
                    vh3.item_rv03.setLayoutManager(new LinearLayoutManager(context));
                    vh3.item_rv03.setAdapter(xfUnitTempleAdapter);
                }else{
                    // Both nested lists are emptied so a recycled holder does not keep the table
                    // of the bean it showed before.
                    vh3.title_rv03.setAdapter(null);
                    vh3.item_rv03.setAdapter(null);
                }
                // The title and explain text are set last. Setting the text also fires the watcher
                // attached above, so the bind posts once.
                setText(vh3.title_tv03,(position+1)+"、"+bean.getItemDefName(),"");
                setText(vh3.content_edt03,bean.getItemExplain(),"");
                break;
            }
            case 3:{
                VH4 vh4 = (VH4) holder;
                int isSelected = bean.getIsSelected(); //是否显示是否选项 1:显示
                int isRequired  =bean.getIsRequired();// 是否是必填项: 1:是
                String selectedValue = bean.getSelectedValue(); //是否字段值
                // Same yes/no label parsing as type 0; two entries are needed when isSelected is
                // 1.
                List<String> strings = GsonUtil.getGson().fromJson(bean.getSelecteDef(), new TypeToken<ArrayList<String>>() {
                }.getType());
                if(isSelected == 1){
                    vh4.rg04.setVisibility(View.VISIBLE);
                    vh4.yes_rb04.setText(strings.get(0));
                    vh4.no_rb04.setText(strings.get(1));
                    // Cleared before the checks, as in the other choice rows.
                    vh4.rg04.setOnCheckedChangeListener(null);
                    if(selectedValue.equals(vh4.yes_rb04.getText().toString())){
                        vh4.yes_rb04.setChecked(true);
                        vh4.no_rb04.setChecked(false);
                    }else{
                        vh4.yes_rb04.setChecked(false);
                        vh4.no_rb04.setChecked(true);
                    }

                }else{
                    vh4.rg04.setVisibility(View.GONE);
                }
                if(isRequired == 1 ){
                    if(bean.getIsRectified() == bean.getSelectedCode()){
                        vh4.star_iv.setVisibility(View.VISIBLE);
                    }else {
                        vh4.star_iv.setVisibility(View.GONE);
                    }
                }else {
                    vh4.star_iv.setVisibility(View.GONE);
                }
                // Type code 3 marks events from this layout, and the bus is shared by the
                // listeners of this row.
                final XFBus bus = new XFBus();
                bus.setType(3);
                bus.setCurrentPosition(position);
                bus.setLoc( 1);
                // imgUrls 和 thumbUrls 一一对应
                ArrayList<String> imgUrls = GsonUtil.getGson().fromJson(bean.getItemPhoto(), new TypeToken<ArrayList<String>>() {
                }.getType());
                // Photos come from itemPhoto and are padded to at least three slots, as in type 2.
                if (imgUrls == null) {
                    imgUrls = new ArrayList<>();
                    for (int wel = 0; wel < 3; wel++) {
                        imgUrls.add("");
                    }
                }

                final ArrayList<String> thumbUrls = imgUrls;
                if (thumbUrls.size() == 0) {
                    thumbUrls.add("");
                    thumbUrls.add("");
                    thumbUrls.add("");
                } else if (thumbUrls.size() == 1) {
                    thumbUrls.add("");
                    thumbUrls.add("");
                } else if (thumbUrls.size() == 2) {
                    thumbUrls.add("");
                }
                // Slot taps go to takePhoto4, and viewing a slot goes to openGallery4.
                vh4.img_video.setLocalPickWithUrls(context, 200, thumbUrls, imgUrls, new ImgVideoLayout.LocalChooseListener() {
                    @Override
                    public void localChoose(int res) {
                        takePhoto4(vh4, bus,res);

                    }
                }, new ImgVideoLayout.ShowGalleryListener() {
                    @Override
                    public void showGallery(String url) {
                        openGallery4(vh4, url);
                    }
                });
                vh4.rg04.setOnCheckedChangeListener(  new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup rg04, int checkedId) {
                        vh4.content_edt04.requestFocus();
                        // Copies the explain text before posting so the event holds both the text
                        // and the choice.
                        bus.setItemExplain(vh4.content_edt04.getText().toString());

                        if(checkedId == vh4.yes_rb04.getId()){
                            bus.setSelectedCode(1);
                            bus.setSelectedValue(vh4.yes_rb04.getText().toString());

                        }else{
                            bus.setSelectedCode(2);
                            bus.setSelectedValue(vh4.no_rb04.getText().toString());

                        }
                        if(isRequired == 1 ){
                            if(bean.getIsRectified() == bus.getSelectedCode()){
                                vh4.star_iv.setVisibility(View.VISIBLE);
                            }else {
                                vh4.star_iv.setVisibility(View.GONE);
                            }
                        }else {
                            vh4.star_iv.setVisibility(View.GONE);
                        }

                        EventBus.getDefault().post(bus);

                    }
                });
                // Edits post the shared bus with the new itemExplain.
                setTextWatcher(vh4.content_edt04, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        bus.setItemExplain(s.toString());
                        EventBus.getDefault().post(bus);

                    }
                });
                // Unlike types 2 and 5, contentDef here is a plain JSON array of title strings
                // with no value lists. The nested adapter therefore uses its constructor without
                // values.
                if(bean.getContentDef() != null){

                    List<String> titles = GsonUtil.getGson().fromJson(bean.getContentDef(), new TypeToken<ArrayList<String>>() {
                    }.getType());

                    XfUnitTempleTitleAdapter xfUnitTempleTitleAdapter = new XfUnitTempleTitleAdapter(context,titles);
                    // One grid column per title, so the title list must not be empty.
                    vh4.title_rv04.setLayoutManager(new GridLayoutManager(context,titles.size()));
                    vh4.title_rv04.setAdapter(xfUnitTempleTitleAdapter);
                    // Saved rows come from itemContent. An empty or null result gets one
                    // placeholder row with one Content per title.
                    List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent> object1 = GsonUtil.getGson().fromJson(bean.getItemContent(), new TypeToken<ArrayList<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent>>() {
                    }.getType());

                    if(object1 == null || object1.size() == 0){
                        object1 = new ArrayList<>();
                        XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent itemContent = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent();
                        List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content> contents = new ArrayList<>();
                        for(int j=0;j<titles.size();j++){
                            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content content = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content();
                            content.setName(titles.get(j));
                            content.setName("");
                            contents.add(content);
                        }
                        itemContent.setContent(contents);
                        object1.add(itemContent);
                    }

                    // Passes type code 3, the position and the explain field to the nested table
                    // adapter.
                    XfUnitTempleModifyAdapter xfUnitTempleAdapter = new XfUnitTempleModifyAdapter(context,object1, titles, 3,position,vh4.content_edt04);
                    vh4.item_rv04.setLayoutManager(new LinearLayoutManager(context));
                    vh4.item_rv04.setAdapter(xfUnitTempleAdapter);
                }else{
                    // Emptied so a recycled holder shows no table from another bean.
                    vh4.title_rv04.setAdapter(null);
                    vh4.item_rv04.setAdapter(null);
                }
                setText(vh4.title_tv04,(position+1)+"、"+bean.getItemDefName(),"");
                setText(vh4.content_edt04,bean.getItemExplain(),"");
                break;
            }
            case 4:{
                VH5 vh5 = (VH5) holder;
                // This row is display-only: nothing here posts an XFBus, and itemExplain is shown
                // as plain text.
                String itemName = bean.getItemDefName();
                String itemContent = bean.getItemExplain();
                List<String> objectContent = GsonUtil.getGson().fromJson(bean.getItemContent(), new TypeToken<ArrayList<String>>() {
                }.getType());

                // The cast holds because the TypeToken asks Gson for an ArrayList. A null result
                // is replaced just below.
                ArrayList<String> imgUrls = (ArrayList<String>) objectContent;
                if (imgUrls == null) {
                    imgUrls = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        imgUrls.add("");
                    }
                }

                // Padded to at least three entries, as in the editable photo rows. ["u1","u2"]
                // becomes ["u1","u2",""].
                if (imgUrls.size() == 0) {
                    imgUrls.add("");
                    imgUrls.add("");
                    imgUrls.add("");
                } else if (imgUrls.size() == 1) {
                    imgUrls.add("");
                    imgUrls.add("");
                } else if (imgUrls.size() == 2) {
                    imgUrls.add("");
                }

                setText(vh5.content_tv05, itemContent, "");
                // The padded list is sent back to the layout as JSON together with a fixed label.
                // Tapping an image opens the gallery through openGallery5.
                vh5.img_video.setNetData(context, "事故图片", new Gson().toJson(imgUrls), new ImgVideoLayout.ShowGalleryListener() {
                    @Override
                    public void showGallery(String url) {
                        openGallery5(vh5,url);
                    }
                });
                setText(vh5.title_tv05, (position+1)+"、"+itemName, "");

                // The listener keeps the position from this bind. deleteItem then rebinds the
                // affected range, so the rebound rows capture their new positions.
                vh5.delete_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteItem(position,v);
                    }
                });
                break;
            }
            case 5:{
                VH6 vh6 = (VH6) holder;
                // Same yes/no parsing as type 0, for this layout's own buttons.
                int isSelected = bean.getIsSelected(); //是否显示是否选项 1:显示
                int isRequired  =bean.getIsRequired();// 是否是必填项: 1:是
                String selectedValue = bean.getSelectedValue(); //是否字段值
                List<String> strings = GsonUtil.getGson().fromJson(bean.getSelecteDef(), new TypeToken<ArrayList<String>>() {
                }.getType());
                if(isSelected == 1){
                    vh6.rg06.setVisibility(View.VISIBLE);
                    vh6.yes_rb06.setText(strings.get(0));
                    vh6.no_rb06.setText(strings.get(1));
                    // Cleared so the checks below do not post the previous bind's bus.
                    vh6.rg06.setOnCheckedChangeListener(null);

                    if(selectedValue.equals(vh6.yes_rb06.getText().toString())){
                        vh6.yes_rb06.setChecked(true);
                        vh6.no_rb06.setChecked(false);
                    }else{
                        vh6.yes_rb06.setChecked(false);
                        vh6.no_rb06.setChecked(true);
                    }

                }else{
                    vh6.rg06.setVisibility(View.GONE);
                }
                if(isRequired == 1 ){
                    if(bean.getIsRectified() == bean.getSelectedCode()){
                        vh6.star_iv.setVisibility(View.VISIBLE);
                    }else {
                        vh6.star_iv.setVisibility(View.GONE);
                    }
                }else {
                    vh6.star_iv.setVisibility(View.GONE);
                }
                // Type code 5 marks events from this layout. As in types 1 to 3, the explain text
                // and the choice travel together in this object.
                final XFBus bus = new XFBus();
                bus.setType(5);
                bus.setCurrentPosition(position);
                bus.setLoc( 1);
                // imgUrls 和 thumbUrls 一一对应
                ArrayList<String> imgUrls = GsonUtil.getGson().fromJson(bean.getItemPhoto(), new TypeToken<ArrayList<String>>() {
                }.getType());
                // Photos come from itemPhoto and are padded to at least three slots.
                if (imgUrls == null) {
                    imgUrls = new ArrayList<>();
                    for (int wel = 0; wel < 3; wel++) {
                        imgUrls.add("");
                    }
                }

                final ArrayList<String> thumbUrls = imgUrls;
                if (thumbUrls.size() == 0) {
                    thumbUrls.add("");
                    thumbUrls.add("");
                    thumbUrls.add("");
                } else if (thumbUrls.size() == 1) {
                    thumbUrls.add("");
                    thumbUrls.add("");
                } else if (thumbUrls.size() == 2) {
                    thumbUrls.add("");
                }
                // Slot taps go to takePhoto6, and viewing a slot goes to openGallery6.
                vh6.img_video.setLocalPickWithUrls(context, 200, thumbUrls, imgUrls, new ImgVideoLayout.LocalChooseListener() {
                    @Override
                    public void localChoose(int res) {
                        takePhoto6(vh6, bus,res);

                    }
                }, new ImgVideoLayout.ShowGalleryListener() {
                    @Override
                    public void showGallery(String url) {
                        openGallery6(vh6, url);
                    }
                });
                vh6.rg06.setOnCheckedChangeListener(  new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup rg06, int checkedId) {
                        vh6.content_edt06.requestFocus();
                        // Copies the explain text before posting, as in the other choice rows.
                        bus.setItemExplain(vh6.content_edt06.getText().toString());

                        if(checkedId == vh6.yes_rb06.getId()){
                            bus.setSelectedCode(1);
                            bus.setSelectedValue(vh6.yes_rb06.getText().toString());

                        }else{
                            bus.setSelectedCode(2);
                            bus.setSelectedValue(vh6.no_rb06.getText().toString());

                        }
                        if(isRequired == 1 ){
                            if(bean.getIsRectified() == bus.getSelectedCode()){
                                vh6.star_iv.setVisibility(View.VISIBLE);
                            }else {
                                vh6.star_iv.setVisibility(View.GONE);
                            }
                        }else {
                            vh6.star_iv.setVisibility(View.GONE);
                        }

                        EventBus.getDefault().post(bus);

                    }
                });
                // Edits post the shared bus with the new itemExplain.
                setTextWatcher(vh6.content_edt06, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        bus.setItemExplain(s.toString());
                        EventBus.getDefault().post(bus);

                    }
                });
                // contentDef has the same object form as type 2: each entry gives a column title
                // and its value list.
                if(bean.getContentDef() != null){
                    List<XfUnitTempleContent2Bean> templeContentBeanList =   GsonUtil.getGson().fromJson(bean.getContentDef(), new TypeToken<ArrayList<XfUnitTempleContent2Bean>>() {
                    }.getType());

                    List<String> titles = new ArrayList<>();
                    List<List<String>> values = new ArrayList<>();
                    for(int i = 0; i<templeContentBeanList.size();i++){

                        titles.add(templeContentBeanList.get(i).getName());
                        values.add(templeContentBeanList.get(i).getValue());
                    }

                    XfUnitTempleTitleAdapter xfUnitTempleTitleAdapter = new XfUnitTempleTitleAdapter(context,titles);
                    // One column per title, so contentDef must contain at least one entry.
                    vh6.title_rv06.setLayoutManager(new GridLayoutManager(context,titles.size()));
                    vh6.title_rv06.setAdapter(xfUnitTempleTitleAdapter);
                    // Saved rows come from itemContent, with one placeholder row when none are
                    // present.
                    List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent> object1 = GsonUtil.getGson().fromJson(bean.getItemContent(), new TypeToken<ArrayList<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent>>() {
                    }.getType());

                    if(object1 == null || object1.size() == 0){
                        object1 = new ArrayList<>();
                        XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent itemContent = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent();
                        List<XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content> contents = new ArrayList<>();
                        for(int j=0;j<titles.size();j++){
                            XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content content = new XfUnitAddBean.CompanyRegisterInstItemListBean.ItemContent.Content();
                            content.setName(titles.get(j));
                            content.setName("");
                            contents.add(content);
                        }
                        itemContent.setContent(contents);
                        object1.add(itemContent);
                    }

                    // Unlike type 2, this constructor also receives the parsed definition list
                    // itself, along with type code 5.
                    XfUnitTempleModifyAdapter xfUnitTempleAdapter = new XfUnitTempleModifyAdapter(context,templeContentBeanList,object1,titles,values
                            ,5,position,vh6.content_edt06);
                    vh6.item_rv06.setLayoutManager(new LinearLayoutManager(context));
                    vh6.item_rv06.setAdapter(xfUnitTempleAdapter);
                }else{
                    // Emptied so recycled holders drop the tables of earlier beans.
                    vh6.title_rv06.setAdapter(null);
                    vh6.item_rv06.setAdapter(null);
                }
                // Setting the explain text fires the watcher attached above, so binding this row
                // posts once.
                setText(vh6.title_tv06,(position+1)+"、"+bean.getItemDefName(),"");
                setText(vh6.content_edt06,bean.getItemExplain(),"");
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to its own layout and holder. A type outside 0 to 5 returns null,
        // which RecyclerView cannot use.
        switch (viewType) {
            case 0:
                // The view is inflated with no parent, so the root layout params from the XML are
                // not applied. This is why each holder constructor sets full-width, wrap-height
                // params itself.
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple1, null));
            case 1:
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple2, null));
            case 2:
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple3, null));
            case 3:
                return new VH4(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple4, null));
            case 4:
                return new VH5(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple5, null));
            case 5:
                return new VH6(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple6, null));
        }
        return null;
    }

    /**
     * Holder for type 0: a numbered title, a two-button choice, a text field stored as
     * itemContent, and a required marker.
     */
    class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.title_tv01)
        TextView title_tv01;
        @ViewInject(id = R.id.yes_rb01)
        RadioButton yes_rb01;
        @ViewInject(id = R.id.no_rb01)
        RadioButton no_rb01;
        @ViewInject(id = R.id.rg01)
        RadioGroup rg01;
        @ViewInject(id = R.id.content_edt01)
        EditText content_edt01;
        @ViewInject(id = R.id.required_iv01)
        ImageView required_iv01;

        public VH1(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Fills the annotated fields by looking up each id in itemView. It runs after the
            // layout params are set and before any bind reads the fields.
            ViewInjectUtil.initNotInActivity(this, itemView);

        }
    }

    /**
     * Holder for type 1: a choice, an explain field and a photo strip. The bind uses star_iv as
     * its required marker.
     */
    class VH2 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.title_tv02)
        TextView title_tv02;
        @ViewInject(id = R.id.yes_rb02)
        RadioButton yes_rb02;
        @ViewInject(id = R.id.no_rb02)
        RadioButton no_rb02;
        @ViewInject(id = R.id.rg02)
        RadioGroup rg02;
        @ViewInject(id = R.id.content_edt02)
        EditText content_edt02;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.star_iv)
        ImageView star_iv;
        @ViewInject(id = R.id.required_iv02)
        ImageView required_iv02;

        public VH2(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);

        }
    }

    /**
     * Holder for type 2: the type 1 views plus a grid of column titles and a list of table rows,
     * both filled with nested adapters when contentDef is present.
     */
    class VH3 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.title_tv03)
        TextView title_tv03;
        @ViewInject(id = R.id.yes_rb03)
        RadioButton yes_rb03;
        @ViewInject(id = R.id.no_rb03)
        RadioButton no_rb03;
        @ViewInject(id = R.id.rg03)
        RadioGroup rg03;
        @ViewInject(id = R.id.content_edt03)
        EditText content_edt03;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.star_iv)
        ImageView star_iv;
        @ViewInject(id = R.id.operate_tv03)
        TextView operate_tv03;
        @ViewInject(id = R.id.required_iv03)
        ImageView required_iv03;
        @ViewInject(id = R.id.title_rv03)
        RecyclerView title_rv03;
        @ViewInject(id = R.id.item_rv03)
        RecyclerView item_rv03;

        public VH3(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);

        }
    }

    /**
     * Holder for type 3, with the same views as type 2. Its titles come from a plain string array.
     */
    class VH4 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.title_tv04)
        TextView title_tv04;
        @ViewInject(id = R.id.yes_rb04)
        RadioButton yes_rb04;
        @ViewInject(id = R.id.no_rb04)
        RadioButton no_rb04;
        @ViewInject(id = R.id.rg04)
        RadioGroup rg04;
        @ViewInject(id = R.id.content_edt04)
        EditText content_edt04;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.star_iv)
        ImageView star_iv;
        @ViewInject(id = R.id.operate_tv04)
        TextView operate_tv04;
        @ViewInject(id = R.id.required_iv04)
        ImageView required_iv04;
        @ViewInject(id = R.id.title_rv04)
        RecyclerView title_rv04;
        @ViewInject(id = R.id.item_rv04)
        RecyclerView item_rv04;

        public VH4(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);

        }
    }
    /**
     * 事故图片
     */
    class VH5 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.title_tv05)
        TextView title_tv05;
        @ViewInject(id = R.id.content_tv05)
        TextView content_tv05;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.required_iv05)
        ImageView required_iv05;
        @ViewInject(id = R.id.no_rb05)
        RadioButton no_rb05;
        @ViewInject(id = R.id.yes_rb05)
        RadioButton yes_rb05;
        @ViewInject(id = R.id.rg05)
        RadioGroup rg05;
        @ViewInject(id = R.id.delete_tv)
        TextView delete_tv;

        /**
         * Only the title, content text, photo strip and delete button are bound for this type.
         */
        public VH5(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);

        }
    }

    /**
     * Holder for type 5, with the same views as type 2. Its table adapter also receives the parsed
     * column definitions.
     */
    class VH6 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.title_tv06)
        TextView title_tv06;
        @ViewInject(id = R.id.yes_rb06)
        RadioButton yes_rb06;
        @ViewInject(id = R.id.no_rb06)
        RadioButton no_rb06;
        @ViewInject(id = R.id.rg06)
        RadioGroup rg06;
        @ViewInject(id = R.id.content_edt06)
        EditText content_edt06;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.star_iv)
        ImageView star_iv;
        @ViewInject(id = R.id.operate_tv06)
        TextView operate_tv06;
        @ViewInject(id = R.id.required_iv06)
        ImageView required_iv06;
        @ViewInject(id = R.id.title_rv06)
        RecyclerView title_rv06;
        @ViewInject(id = R.id.item_rv06)
        RecyclerView item_rv06;

        public VH6(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);

        }
    }

    /** 打开相机 拍照 类型2 */
    private void takePhoto2(VH2 holder, XFBus bus, int currentPosition) {
        // Slot 0 passes 0 to builder.withMaxVideoSelectable and every other slot passes 1; the rest
        // of the builder call is the same. The bus is then sent unchanged.
        if(currentPosition == 0){
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build()
                    .show();
        }else{
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(1);
            builder.build()
                    .show();
        }
        // The bus is posted as the row's listeners last left it. A photo pick sent this way
        // carries the current choice and explain text, but nothing about the photo.
        imgClick.imgClick(currentPosition,holder.img_video,2);
        EventBus.getDefault().post(bus);
    }
    /** 打开相机 拍照 类型3 */
    private void takePhoto3(VH3 holder, XFBus bus, int currentPosition) {
        // Same slot rule as takePhoto2: slot 0 allows 0 videos and any other slot allows 1. It
        // also passes 2 as the ImgClick type.
        if(currentPosition == 0){
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build()
                    .show();
        }else{
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(1);
            builder.build()
                    .show();
        }
        // The ImgClick type stays 2 here, so the receiver cannot tell this layout from type 1 by
        // that argument. Only the posted bus differs.
        imgClick.imgClick(currentPosition,holder.img_video,2);
        EventBus.getDefault().post(bus);
    }
    /** 打开相机 拍照 类型4 */
    private void takePhoto4(VH4 holder, XFBus bus, int currentPosition) {
        // Same picker setup by slot as takePhoto2, for the type 3 layout.
        if(currentPosition == 0){
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build()
                    .show();
        }else{
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(1);
            builder.build()
                    .show();
        }
        // Reports the slot and photo layout with type 2, then posts this row's bus.
        imgClick.imgClick(currentPosition,holder.img_video,2);
        EventBus.getDefault().post(bus);
    }
    /** 打开相机 拍照 类型6 */
    private void takePhoto6(VH6 holder, XFBus bus, int currentPosition) {
        // Same picker setup by slot as takePhoto2, for the type 5 layout.
        if(currentPosition == 0){
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build()
                    .show();
        }else{
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(1);
            builder.build()
                    .show();
        }
        // Reports the slot and photo layout with type 2, then posts this row's bus.
        imgClick.imgClick(currentPosition,holder.img_video,2);
        EventBus.getDefault().post(bus);
    }

    /** 打开相册 类型2 */
    private void openGallery2(VH2 holder, String url) {
        // Hands the tapped URL and the row's photo layout to GalleryUtil. Each openGallery helper
        // does the same thing, each for its own holder type.
        GalleryUtil.toGallery(context, url, holder.img_video);
    }

    /** 打开相册 类型3 */
    private void openGallery3(VH3 holder, String url) {
        GalleryUtil.toGallery(context, url, holder.img_video);
    }

    /** 打开相册 类型4 */
    private void openGallery4(VH4 holder, String url) {
        GalleryUtil.toGallery(context, url, holder.img_video);
    }

    /** 打开相册 类型5 */
    private void openGallery5(VH5 holder, String url) {
        // Used by the read-only photo row, whose images were set through setNetData.
        GalleryUtil.toGallery(context, url, holder.img_video);
    }

    /**
     * Removes the item from the shared list and animates the removal. It then rebinds count items
     * starting at customTotal, where count is the new size. Rebinding renumbers the titles and
     * refreshes the positions captured by the listeners. With five items, customTotal 0 and
     * position 2 removed, positions 0 to 3 are rebound. RootClick gets the removed position last,
     * after the list has changed.
     */
    private void deleteItem(int position,View view) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(customTotal,getItemCount());
        // The callback runs after the list has shrunk, so the receiver reading the list sees four
        // items in the example above.
        click.click(position);
    }

    /** 打开相册 类型6 */
    private void openGallery6(VH6 holder, String url) {
        GalleryUtil.toGallery(context, url, holder.img_video);
    }

    /**
     * Keeps the given reference, not a copy, and rebinds every row. A null list shows nothing.
     */
    public void setList(List<AnyItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Null and empty text both fall back to defTxt. Every call in this adapter passes "", so a
     * missing value clears the view rather than keeping the text from a recycled bind.
     */
    protected void setText(TextView tv, String txt, String defTxt) {
        if (TextUtils.isEmpty(txt)) {
            tv.setText(defTxt);
        } else {
            tv.setText(txt);
        }
    }

    /**
     * Removes the watcher set by the previous bind of this field, then adds the given one.
     */
    private void setTextWatcher(EditText edt, TextWatcher watcher) {
        // The tag key only names a slot on the view. Each EditText keeps its own tag, so using one
        // key for every holder type is enough.
        Object old = edt.getTag(R.id.content_edt01);
        if (old instanceof TextWatcher) {
            edt.removeTextChangedListener((TextWatcher) old);
        }
        edt.addTextChangedListener(watcher);
        // The watcher is stored so the next bind of this same view can remove it. Without that,
        // watchers would pile up and each edit would post once for every earlier bind.
        edt.setTag(R.id.content_edt01, watcher);
    }

    /**
     * Must be set before any takePhoto helper runs, because they call this callback directly.
     */
    public void setImgClick(ImgClick imgClick) {
        this.imgClick = imgClick;
    }
    /**
     * Receives the tapped slot index, the row's photo layout and a type value, which is 2 from
     * every caller here.
     */
    public interface ImgClick{
        public void imgClick(int currentPosition,ImgVideoLayout img_video_layout,int type);
    }

    /**
     * Must be set before a type 4 row is deleted, because deleteItem calls it directly.
     */
    public void setClick(RootClick click) {
        this.click = click;
    }

    /**
     * Told the adapter position that deleteItem has just removed.
     */
    public interface RootClick{
        public void click(int position);
    }

    /**
     * Sets where deleteItem starts its rebind range. The setter itself triggers no refresh.
     */
    public void setCustomTotal(int customTotal) {
        this.customTotal = customTotal;
    }
}
