/*
 * A RecyclerView adapter that renders a fill-in form of inspection items in six layouts, chosen by
 * each AnyItem's type, with each item's object read as a CompanyTypeItemDefsBean. Binding parses
 * Gson JSON from the item definition into radio labels and table columns. It then builds one XFBus
 * per row and wires the radio group, text field and media picker so that every user change updates
 * that object and posts it on the default EventBus. Type 4 rows show stored text and images, and
 * only the last row offers delete, which removes it from the list and reports the position through
 * RootClick. Callers must set ImgClick before a media pick and RootClick before a delete.
 * customTotal sets where the post-delete refresh starts.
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

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.xf.XfUnitTempleBean;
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
 * Raw adapter, so each holder is cast by view type in onBindViewHolder; the cast only works
 * because onCreateViewHolder builds the holder class matching the same type number.
 */
public class XfUnitAddAdapter extends RecyclerView.Adapter {
    /**
     * Used for the media picker builders, the nested adapters and layout managers, and gallery
     * calls, so it must be an activity that stays alive while rows are bound.
     */
    private BaseActivity context;
    /**
     * Holds the caller's list object itself, not a copy, so removeItem also shortens the list the
     * caller passed in or set through setList.
     */
    private List<AnyItem> list = new ArrayList<>();
    /**
     * Replaced with a fresh one-row table on each bind of types 2, 3 and 5, so it only refers to
     * the most recently bound table; each nested adapter keeps the list it was given.
     */
    private List<List<String>> lines = new ArrayList<>();

    /**
     * Keeps the given list by reference; a null list is tolerated by getItemCount, which then
     * reports no rows.
     */
    public XfUnitAddAdapter(BaseActivity context, List<AnyItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so RecyclerView never asks for a position to bind.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type field is the view type directly; it has to be 0 to 5 to match a layout
        // in onCreateViewHolder.
        return list.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every view type, including the read-only type 4, expects this bean class as the item
        // object; any other class makes the cast throw ClassCastException before the switch runs.
        XfUnitTempleBean.ObjectBean.CompanyTypeItemDefsBean object = (XfUnitTempleBean.ObjectBean.CompanyTypeItemDefsBean) list.get(position).object;
        switch (getItemViewType(position)) {
            case 0:
                VH1 vh1 = (VH1) holder;
                int isSelected01 = object.getCompanyItemDef().getIsSelected();                  //0：无选项、1：两项（是/否）
                int isRequired01 = object.getIsRequired();                                      //是否需要整改项
                // selecteDef is a JSON array of strings, where index 0 labels the first button and
                // index 1 the second, for example ["A","B"] gives "A" and "B". When isSelected is
                // 1 the array needs at least two entries.
                List<String> button01 = GsonUtil.getGson().fromJson(object.getCompanyItemDef().getSelecteDef(), new TypeToken<ArrayList<String>>() {}.getType());
                //根据是否有选项赋值radio按钮，按钮文字来自selecteDef
                if (isSelected01 == 1) {                                                          //有yes的radio按钮
                    vh1.rg01.setVisibility(View.VISIBLE);
                    vh1.yes_rb01.setText(button01.get(0));
                    vh1.no_rb01.setText(button01.get(1));
                    // The previous bind's listener is removed before checking the first button.
                    // Otherwise resetting a recycled holder would fire the old listener and post a
                    // stale event for a different position.
                    vh1.rg01.setOnCheckedChangeListener(null);
                    // Every bind resets the row to the first option; a choice made earlier is not
                    // restored from the bean, it exists only in the XFBus that was posted.
                    vh1.yes_rb01.setChecked(true);
                } else {
                    vh1.rg01.setVisibility(View.GONE);
                }

                //判断是否需要重点项，需要：如果当前选项是整改项，显示标记，否则隐藏；不需要，直接隐藏
                if (isRequired01 == 1) {
                    // On bind the first option is checked, so selection code 1 is compared with
                    // the rectification flag; the marker shows only when that flag is 1.
                    if (object.getIsRectified() == 1) {
                        vh1.required_iv01.setVisibility(View.VISIBLE);
                    } else {
                        vh1.required_iv01.setVisibility(View.GONE);
                    }
                } else {
                    vh1.required_iv01.setVisibility(View.GONE);
                }


                //给xfbus赋默认值
                XFBus xf01 = new XFBus();
                xf01.setType(0);
                xf01.setCurrentPosition(position);
                xf01.setLoc(1);
                // Defaults match the first option that was just checked: selection code 1 and the
                // first button's label.
                xf01.setSelectedCode(1);
                // Read after the button text was set from selecteDef, so the value is that label,
                // not the layout's default text.
                xf01.setSelectedValue(vh1.yes_rb01.getText().toString());

                // Any checked id other than the first button counts as code 2. The current text is
                // copied in before posting so the event carries both fields. Example:
                // rectification flag 2 and the user picks the second button gives code 2, so the
                // marker shows; picking the first again hides it.
                vh1.rg01.setOnCheckedChangeListener((group, checkedId) -> {
                    vh1.content_edt01.requestFocus();
                    xf01.setItemContent(vh1.content_edt01.getText().toString());
                    if (checkedId == vh1.yes_rb01.getId()) {
                        xf01.setSelectedCode(1);
                        xf01.setSelectedValue(vh1.yes_rb01.getText().toString());
                    } else {
                        xf01.setSelectedCode(2);
                        xf01.setSelectedValue(vh1.no_rb01.getText().toString());
                    }
                    if (isRequired01 == 1) {
                        if (object.getIsRectified() == xf01.getSelectedCode()) {
                            vh1.required_iv01.setVisibility(View.VISIBLE);
                        } else {
                            vh1.required_iv01.setVisibility(View.GONE);
                        }
                    } else {
                        vh1.required_iv01.setVisibility(View.GONE);
                    }
                    EventBus.getDefault().post(xf01);
                });

                // setTextWatcher clears the field and drops the previous bind's watcher, so typing
                // in a recycled row only updates this position's object.
                setTextWatcher(vh1.content_edt01, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        vh1.content_edt01.requestFocus();
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Type 0 stores the typed text as itemContent, while types 1, 2, 3 and 5
                        // store it as itemExplain; subscribers have to read the field that matches
                        // the type.
                        xf01.setItemContent(editable.toString());
                        EventBus.getDefault().post(xf01);
                    }
                });

                // The number prefix is position plus one, for example position 2 gives "3、"
                // followed by the item name. The string is never empty, so setText's fallback is
                // not used here.
                setText(vh1.title_tv01, ((position + 1) + "、" + object.getCompanyItemDef().getItemName()), "");                        //标题赋值
                break;
            // Same flow as type 0, plus a media layout; typed text goes to itemExplain and the
            // marker is star_iv.
            case 1:
                VH2 vh = (VH2) holder;
                int isSelected = object.getCompanyItemDef().getIsSelected();
                int isRequired = object.getIsRequired();
                List<String> button = GsonUtil.getGson().fromJson(object.getCompanyItemDef().getSelecteDef(), new TypeToken<ArrayList<String>>() {}.getType());
                if (isSelected == 1) {
                    vh.rg02.setVisibility(View.VISIBLE);
                    vh.yes_rb02.setText(button.get(0));
                    vh.no_rb02.setText(button.get(1));
                    vh.rg02.setOnCheckedChangeListener(null);
                    vh.yes_rb02.setChecked(true);
                } else {
                    vh.rg02.setVisibility(View.GONE);
                }
                if (isRequired == 1) {
                    if (object.getIsRectified() == 1) {
                        vh.star_iv.setVisibility(View.VISIBLE);
                    } else {
                        vh.star_iv.setVisibility(View.GONE);
                    }
                } else {
                    vh.star_iv.setVisibility(View.GONE);
                }
                // Built before setLocalPick so the pick callback can post this same object.
                XFBus xf = new XFBus();
                xf.setType(1);
                xf.setCurrentPosition(position);
                xf.setLoc(1);
                xf.setSelectedCode(1);
                xf.setSelectedValue(vh.yes_rb02.getText().toString());
                // The first callback gets the tapped option index and opens the picker; the second
                // gets the tapped image URL and opens the gallery. The string is passed through
                // unchanged as a label.
                vh.img_video.setLocalPick(context, "消防管理", index -> {
                            //点击选项
                            onCameraPickItem2(vh, xf, index);
                        },
                        url -> {
                            //点击图片
                            showGalleryItem2(vh, url);
                        });

                // Same decision as the type 0 listener: code 1 for the first button, otherwise 2,
                // with the marker shown when the rectification flag equals the code.
                vh.rg02.setOnCheckedChangeListener((group, checkedId) -> {
                    vh.content_edt02.requestFocus();
                    xf.setItemExplain(vh.content_edt02.getText().toString());
                    if (checkedId == vh.yes_rb02.getId()) {
                        xf.setSelectedCode(1);
                        xf.setSelectedValue(vh.yes_rb02.getText().toString());
                    } else {
                        xf.setSelectedCode(2);
                        xf.setSelectedValue(vh.no_rb02.getText().toString());
                    }
                    if (isRequired == 1) {
                        if (object.getIsRectified() == xf.getSelectedCode()) {
                            vh.star_iv.setVisibility(View.VISIBLE);
                        } else {
                            vh.star_iv.setVisibility(View.GONE);
                        }
                    } else {
                        vh.star_iv.setVisibility(View.GONE);
                    }
                    EventBus.getDefault().post(xf);
                });
                setTextWatcher(vh.content_edt02, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        vh.content_edt02.requestFocus();
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        xf.setItemExplain(editable.toString());
                        EventBus.getDefault().post(xf);
                    }
                });
                setText(vh.title_tv02, ((position + 1) + "、" + object.getCompanyItemDef().getItemName()), "");                        //标题赋值
                break;
            // Type 1 flow plus a table: a header grid of column titles and a content list that
            // starts with one blank row.
            case 2:
                VH3 vh3 = (VH3) holder;
                int isSelected3 = object.getCompanyItemDef().getIsSelected();                  //0：无选项、1：两项（是/否）
                int isRequired3 = object.getIsRequired();                                       //是否需要整改项
                List<String> button3 = GsonUtil.getGson().fromJson(object.getCompanyItemDef().getSelecteDef(), new TypeToken<ArrayList<String>>() {}.getType());
                //根据是否有选项赋值radio按钮，按钮文字来自selecteDef
                if (isSelected3 == 1) {                                                          //有yes的radio按钮
                    vh3.rg03.setVisibility(View.VISIBLE);
                    vh3.yes_rb03.setText(button3.get(0));
                    vh3.no_rb03.setText(button3.get(1));
                    vh3.rg03.setOnCheckedChangeListener(null);
                    vh3.yes_rb03.setChecked(true);
                } else {
                    vh3.rg03.setVisibility(View.GONE);
                }

                //判断是否需要重点项，需要：如果当前选项是整改项，显示标记，否则隐藏；不需要，直接隐藏
                if (isRequired3 == 1) {
                    if (object.getIsRectified() == 1) {
                        vh3.star_iv.setVisibility(View.VISIBLE);
                    } else {
                        vh3.star_iv.setVisibility(View.GONE);
                    }
                } else {
                    vh3.star_iv.setVisibility(View.GONE);
                }

                if (object.getCompanyItemDef() != null) {
                    // contentDef is a JSON array of objects, each giving a column name and its
                    // value list. For example, two objects named A and B give titles [A, B] and
                    // two value lists in the same order.
                    List<XfUnitTempleContent2Bean> xfUnitTempleTempleBeans3 = GsonUtil.getGson().fromJson(object.getCompanyItemDef().getContentDef(), new TypeToken<ArrayList<XfUnitTempleContent2Bean>>() {}.getType());
                    List<String> titles03 = new ArrayList<>();
                    List<List<String>> values03 = new ArrayList<>();
                    for (int i = 0; i < xfUnitTempleTempleBeans3.size(); i++) {
                        titles03.add(xfUnitTempleTempleBeans3.get(i).getName());
                        values03.add(xfUnitTempleTempleBeans3.get(i).getValue());
                    }

                    //标题RV
                    XfUnitTempleTitleAdapter adapter3 = new XfUnitTempleTitleAdapter(context, titles03);
                    // The span count equals the column count, so all titles sit on one grid row.
                    // contentDef must give at least one column, because GridLayoutManager requires
                    // a span count of at least 1.
                    vh3.title_rv03.setLayoutManager(new GridLayoutManager(context, titles03.size()));
                    vh3.title_rv03.setAdapter(adapter3);

                    //内容RV
                    lines = new ArrayList<>();
                    List<String > newContent03 = new ArrayList<>();
                    for (int i = 0; i < titles03.size(); i++) {
                        newContent03.add("");
                    }
                    lines.add(newContent03);
                    // The nested adapter receives the blank row, the per-column values, this view
                    // type, the titles, the row position and this row's text field.
                    XfUnitAddContentAdapter adapter03 = new XfUnitAddContentAdapter(context, lines, values03, 2, titles03, position, vh3.content_edt03);
                    vh3.item_rv03.setLayoutManager(new LinearLayoutManager(context));
                    vh3.item_rv03.setAdapter(adapter03);
                }


                //给xfbus赋默认值
                XFBus xf03 = new XFBus();
                // Type 2 events use itemExplain for text, like types 1, 3 and 5.
                xf03.setType(2);
                xf03.setCurrentPosition(position);
                xf03.setLoc(1);
                xf03.setSelectedCode(1);
                xf03.setSelectedValue(vh3.yes_rb03.getText().toString());
                // Same pick and gallery wiring as type 1, routed to the type 3 holder's handlers.
                vh3.img_video.setLocalPick(context, "消防管理", index -> {
                            //点击选项
                            onCameraPickItem3(vh3, xf03, index);
                        },
                        url -> {
                            //点击图片
                            showGalleryItem3(vh3, url);
                        });

                // Same selection and marker rule as the other form rows, posting xf03.
                vh3.rg03.setOnCheckedChangeListener((group, checkedId) -> {
                    vh3.content_edt03.requestFocus();
                    xf03.setItemExplain(vh3.content_edt03.getText().toString());
                    if (checkedId == vh3.yes_rb03.getId()) {
                        xf03.setSelectedCode(1);
                        xf03.setSelectedValue(vh3.yes_rb03.getText().toString());
                    } else {
                        xf03.setSelectedCode(2);
                        xf03.setSelectedValue(vh3.no_rb03.getText().toString());
                    }
                    if (isRequired3 == 1) {
                        if (object.getIsRectified() == xf03.getSelectedCode()) {
                            vh3.star_iv.setVisibility(View.VISIBLE);
                        } else {
                            vh3.star_iv.setVisibility(View.GONE);
                        }
                    } else {
                        vh3.star_iv.setVisibility(View.GONE);
                    }
                    EventBus.getDefault().post(xf03);
                });

                // Unlike types 0 and 1, this watcher does not request focus before the text
                // changes; it only stores and posts after the change.
                setTextWatcher(vh3.content_edt03, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        xf03.setItemExplain(editable.toString());
                        EventBus.getDefault().post(xf03);
                    }
                });

                setText(vh3.title_tv03, ((position + 1) + "、" + object.getCompanyItemDef().getItemName()), "");                        //标题赋值
                break;
            // Like type 2, but the column definition is a plain string list with no value lists,
            // so the nested adapter is built through its constructor that takes no values.
            case 3:
                VH4 vh4 = (VH4) holder;
                int isSelected04 = object.getCompanyItemDef().getIsSelected();                  //0：无选项、1：两项（是/否）
                int isRequired04 = object.getIsRequired();                                       //是否需要整改项
                List<String> button04 = GsonUtil.getGson().fromJson(object.getCompanyItemDef().getSelecteDef(), new TypeToken<ArrayList<String>>() {}.getType());
                //根据是否有选项赋值radio按钮，按钮文字来自selecteDef
                if (isSelected04 == 1) {                                                          //有yes的radio按钮
                    vh4.rg04.setVisibility(View.VISIBLE);
                    vh4.yes_rb04.setText(button04.get(0));
                    vh4.no_rb04.setText(button04.get(1));
                    vh4.rg04.setOnCheckedChangeListener(null);
                    vh4.yes_rb04.setChecked(true);
                } else {
                    vh4.rg04.setVisibility(View.GONE);
                }

                //判断是否需要重点项，需要：如果当前选项是整改项，显示标记，否则隐藏；不需要，直接隐藏
                if (isRequired04 == 1) {
                    if (object.getIsRectified() == 1) {
                        vh4.star_iv.setVisibility(View.VISIBLE);
                    } else {
                        vh4.star_iv.setVisibility(View.GONE);
                    }
                } else {
                    vh4.star_iv.setVisibility(View.GONE);
                }

                if (object.getCompanyItemDef() != null) {
                    // contentDef here is a JSON string array used directly as titles, for example
                    // ["A","B"] gives two columns; the same at-least-one-column rule applies to
                    // the grid.
                    List<String> xfUnitTempleTempleBeans04 = GsonUtil.getGson().fromJson(object.getCompanyItemDef().getContentDef(), new TypeToken<ArrayList<String>>() {}.getType());
                    XfUnitTempleTitleAdapter adapter04 = new XfUnitTempleTitleAdapter(context, xfUnitTempleTempleBeans04);
                    vh4.title_rv04.setLayoutManager(new GridLayoutManager(context, xfUnitTempleTempleBeans04.size()));
                    vh4.title_rv04.setAdapter(adapter04);

                    // One blank row sized to the title count, built the same way as for type 2.
                    lines = new ArrayList<>();
                    List<String> newContent04 = new ArrayList<>();
                    for (int i = 0; i < xfUnitTempleTempleBeans04.size(); i++) {
                        newContent04.add("");
                    }
                    lines.add(newContent04);

                    // Passes view type 3 and no value lists, which separates this table from the
                    // type 2 and type 5 tables.
                    XfUnitAddContentAdapter adapter3 = new XfUnitAddContentAdapter(context, lines, 3, xfUnitTempleTempleBeans04, position, vh4.content_edt04);
                    vh4.item_rv04.setLayoutManager(new LinearLayoutManager(context));
                    vh4.item_rv04.setAdapter(adapter3);
                }
                //给xfbus赋默认值
                XFBus xf04 = new XFBus();
                // Defaults follow the same rule as the other form rows: code 1 and the first
                // button's label.
                xf04.setType(3);
                xf04.setCurrentPosition(position);
                xf04.setLoc(1);
                xf04.setSelectedCode(1);
                xf04.setSelectedValue(vh4.yes_rb04.getText().toString());
                //点击选项
                vh4.img_video.setLocalPick(context, "消防管理", index -> {
                            onCameraPickItem4(vh4, xf04, index);
                        },
                        url -> {
                            //点击图片
                            showGalleryItem4(vh4, url);
                        });
                // Same two-code selection and marker comparison as the other form rows.
                vh4.rg04.setOnCheckedChangeListener((group, checkedId) -> {
                    vh4.content_edt04.requestFocus();
                    xf04.setItemExplain(vh4.content_edt04.getText().toString());
                    if (checkedId == vh4.yes_rb04.getId()) {
                        xf04.setSelectedCode(1);
                        xf04.setSelectedValue(vh4.yes_rb04.getText().toString());
                    } else {
                        xf04.setSelectedCode(2);
                        xf04.setSelectedValue(vh4.no_rb04.getText().toString());
                    }
                    if (isRequired04 == 1) {
                        if (object.getIsRectified() == xf04.getSelectedCode()) {
                            vh4.star_iv.setVisibility(View.VISIBLE);
                        } else {
                            vh4.star_iv.setVisibility(View.GONE);
                        }
                    } else {
                        vh4.star_iv.setVisibility(View.GONE);
                    }
                    EventBus.getDefault().post(xf04);
                });
                // Stores the text as itemExplain and posts xf04 after each change.
                setTextWatcher(vh4.content_edt04, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        xf04.setItemExplain(editable.toString());
                        EventBus.getDefault().post(xf04);
                    }
                });
                setText(vh4.title_tv04, ((position + 1) + "、" + object.getCompanyItemDef().getItemName()), "");                        //标题赋值
                break;
            // Read-only row: title, content and images come from the bean, with no radio group and
            // no XFBus.
            case 4:
                VH5 vh5 = (VH5) holder;
                // Delete is offered only on the last row at bind time, for example with 5 items
                // only position 4 shows it.
                if (position == list.size() - 1) {
                    vh5.delete_tv.setVisibility(View.VISIBLE);
                } else {
                    vh5.delete_tv.setVisibility(View.GONE);
                }
                String title = object.getTitle();
                String content = object.getContent();
                String pic = object.getPic();
                setText(vh5.content_tv05, content, "");
                // pic is handed over as stored, and tapping an image opens the gallery.
                vh5.img_video.setNetData(context, "事故图片", pic, url -> {
                    //点击图片
                    showGalleryItem5(vh5, url);
                });
                // Uses the same one-based number prefix as the form rows.
                setText(vh5.title_tv05, (1 + position) + "、" + title, "");
                // The lambda captures the position at bind time; the range refresh in removeItem
                // rebinds rows so their captured positions and number prefixes are renewed.
                vh5.delete_tv.setOnClickListener(v -> removeItem(position, v));
                break;
            // Same as type 2 except that columns whose value list is null are skipped when
            // collecting values.
            case 5:
                VH6 vh6 = (VH6) holder;
                int isSelected06 = object.getCompanyItemDef().getIsSelected();
                int isRequired06 = object.getIsRequired();
                List<String> button06 = GsonUtil.getGson().fromJson(object.getCompanyItemDef().getSelecteDef(), new TypeToken<ArrayList<String>>() {}.getType());
                if (isSelected06 == 1) {
                    vh6.rg06.setVisibility(View.VISIBLE);
                    vh6.yes_rb06.setText(button06.get(0));
                    vh6.no_rb06.setText(button06.get(1));
                    vh6.rg06.setOnCheckedChangeListener(null);
                    vh6.yes_rb06.setChecked(true);
                } else {
                    vh6.rg06.setVisibility(View.GONE);
                }
                if (isRequired06 == 1) {
                    if (object.getIsRectified() == 1) {
                        vh6.star_iv.setVisibility(View.VISIBLE);
                    } else {
                        vh6.star_iv.setVisibility(View.GONE);
                    }
                } else {
                    vh6.star_iv.setVisibility(View.GONE);
                }
                if (object.getCompanyItemDef() != null) {
                    List<XfUnitTempleContent2Bean> xfUnitTempleTempleBeans06 = GsonUtil.getGson().fromJson(object.getCompanyItemDef().getContentDef(), new TypeToken<ArrayList<XfUnitTempleContent2Bean>>() {}.getType());
                    List<String> titles05 = new ArrayList<>();
                    List<List<String>> values05 = new ArrayList<>();
                    // Because null value lists are skipped, values05 can be shorter than titles05
                    // and the two lists stop lining up by index. For example, columns A, B and C
                    // with B's value null give values [A's, C's].
                    for (int i = 0; i < xfUnitTempleTempleBeans06.size(); i++) {
                        titles05.add(xfUnitTempleTempleBeans06.get(i).getName());
                        if (xfUnitTempleTempleBeans06.get(i).getValue() != null) {
                            values05.add(xfUnitTempleTempleBeans06.get(i).getValue());
                        }
                    }
                    //标题RV
                    XfUnitTempleTitleAdapter adapter06 = new XfUnitTempleTitleAdapter(context, titles05);
                    // The span count again equals the column count, so at least one column is
                    // required.
                    vh6.title_rv06.setLayoutManager(new GridLayoutManager(context, titles05.size()));
                    vh6.title_rv06.setAdapter(adapter06);
                    //内容RV
                    lines = new ArrayList<>();
                    List<String > newContent06 = new ArrayList<>();
                    for (int i = 0; i < titles05.size(); i++) {
                        newContent06.add("");
                    }
                    lines.add(newContent06);
                    // Passes view type 5 along with the filtered value lists.
                    XfUnitAddContentAdapter adapter06_2 = new XfUnitAddContentAdapter(context, lines, values05, 5, titles05, position, vh6.content_edt06);
                    vh6.item_rv06.setLayoutManager(new LinearLayoutManager(context));
                    vh6.item_rv06.setAdapter(adapter06_2);
                }
                XFBus xf06 = new XFBus();
                // Type 5 events carry itemExplain text like types 1 to 3.
                xf06.setType(5);
                xf06.setCurrentPosition(position);
                xf06.setLoc(1);
                xf06.setSelectedCode(1);
                xf06.setSelectedValue(vh6.yes_rb06.getText().toString());
                // Pick and gallery callbacks route to the type 6 holder's handlers.
                vh6.img_video.setLocalPick(context, "消防管理", index -> {
                            //点击选项
                            onCameraPickItem6(vh6, xf06, index);
                        },
                        url -> {
                            //点击图片
                            showGalleryItem6(vh6, url);
                        });

                // Same selection code and marker rule as the other form rows.
                vh6.rg06.setOnCheckedChangeListener((group, checkedId) -> {
                    vh6.content_edt06.requestFocus();
                    xf06.setItemExplain(vh6.content_edt06.getText().toString());
                    if (checkedId == vh6.yes_rb06.getId()) {
                        xf06.setSelectedCode(1);
                        xf06.setSelectedValue(vh6.yes_rb06.getText().toString());
                    } else {
                        xf06.setSelectedCode(2);
                        xf06.setSelectedValue(vh6.no_rb06.getText().toString());
                    }
                    if (isRequired06 == 1) {
                        if (object.getIsRectified() == xf06.getSelectedCode()) {
                            vh6.star_iv.setVisibility(View.VISIBLE);
                        } else {
                            vh6.star_iv.setVisibility(View.GONE);
                        }
                    } else {
                        vh6.star_iv.setVisibility(View.GONE);
                    }
                    EventBus.getDefault().post(xf06);
                });


                // Stores and posts the text after each change, with no focus request.
                setTextWatcher(vh6.content_edt06, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        xf06.setItemExplain(editable.toString());
                        EventBus.getDefault().post(xf06);
                    }
                });

                setText(vh6.title_tv06, ((position + 1) + "、" + object.getCompanyItemDef().getItemName()), "");                        //标题赋值
                break;
        }
    }

    /**
     * index is the option tapped in the media layout: 0 opens the camera picker with zero
     * selectable videos, and any other index allows one video. Then the ImgClick listener is told
     * the index, the layout and the fixed value 2, and the row's current object is posted
     * unchanged. imgClick must be set before the first tap.
     */
    private void onCameraPickItem2(VH2 vh, XFBus xf, int position) {
        vh.content_edt02.requestFocus();
        if (position == 0) {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build().show();
        } else {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(1);
            builder.build().show();
        }
        imgClick.imgClick(position, vh.img_video, 2);
        EventBus.getDefault().post(xf);
    }

    /**
     * Opens the gallery for the tapped URL, with the row's media layout passed along.
     */
    private void showGalleryItem2(VH2 vh2, String url) {
        GalleryUtil.toGallery(context, url, vh2.img_video);
    }

    /**
     * Same steps as onCameraPickItem2 for a type 2 row: focus, picker, ImgClick with 2, then post
     * xf03.
     */
    private void onCameraPickItem3(VH3 vh3, XFBus xf03, int position) {
        vh3.content_edt03.requestFocus();
        if (position == 0) {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build().show();
        } else {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(1);
            builder.build().show();
        }
        imgClick.imgClick(position, vh3.img_video, 2);
        EventBus.getDefault().post(xf03);
    }

    private void showGalleryItem3(VH3 vh3, String url) {
        GalleryUtil.toGallery(context, url, vh3.img_video);
    }

    /**
     * Same steps as onCameraPickItem2 for a type 3 row, posting xf04.
     */
    private void onCameraPickItem4(VH4 vh4, XFBus xf04, int position) {
        vh4.content_edt04.requestFocus();
        if (position == 0) {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build().show();
        } else {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(1);
            builder.build().show();
        }
        imgClick.imgClick(position, vh4.img_video, 2);
        EventBus.getDefault().post(xf04);
    }

    private void showGalleryItem4(VH4 vh4, String url) {
        GalleryUtil.toGallery(context, url, vh4.img_video);
    }

    /**
     * Gallery for the read-only rows' network images.
     */
    private void showGalleryItem5(VH5 vh5, String url) {
        GalleryUtil.toGallery(context, url, vh5.img_video);
    }

    /**
     * Same steps as onCameraPickItem2 for a type 5 row, posting xf06.
     */
    private void onCameraPickItem6(VH6 vh6, XFBus xf06, int position) {
        vh6.content_edt06.requestFocus();
        if (position == 0) {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build().show();
        } else {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(1);
            builder.build().show();
        }
        imgClick.imgClick(position, vh6.img_video, 2);
        EventBus.getDefault().post(xf06);
    }

    private void showGalleryItem6(VH6 vh6, String url) {
        GalleryUtil.toGallery(context, url, vh6.img_video);
    }

    /**
     * Removes from the shared list, then announces the removal, then rebinds the range starting at
     * customTotal with the new item count, so the number prefixes and captured positions are
     * refreshed. Finally it reports the removed position through click, which must be set.
     * Example: 6 items with position 5 deleted leaves 5 items and refreshes from customTotal for 5
     * items.
     */
    private void removeItem(int position, View v) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(customTotal, getItemCount());                 //刷新被删除数据，以及其后面的数据
        click.click(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation passes no parent, which drops the root's layout params; each holder
        // constructor sets full-width, wrap-height params to make up for it.
        switch (viewType) {
            case 0:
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
            default:
                return null;
        }
    }

    /**
     * Type 0 row: a title, a two-button group, a marker image and a text field, without media or
     * table.
     */
    class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.title_tv01)
        TextView title_tv01;
        @ViewInject(id = R.id.rg01)
        RadioGroup rg01;
        @ViewInject(id = R.id.yes_rb01)
        RadioButton yes_rb01;
        @ViewInject(id = R.id.no_rb01)
        RadioButton no_rb01;
        @ViewInject(id = R.id.required_iv01)
        ImageView required_iv01;
        @ViewInject(id = R.id.content_edt01)
        EditText content_edt01;

        public VH1(View itemView) {
            super(itemView);
            // Needed because inflation had no parent; without these params the row would not
            // stretch to the list's width.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // Fills the annotated fields from itemView; it has to run before the holder is bound.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Type 1 row: the type 0 views plus a media layout and star_iv, which binding uses as the
     * marker.
     */
    class VH2 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.title_tv02)
        TextView title_tv02;
        @ViewInject(id = R.id.rg02)
        RadioGroup rg02;
        @ViewInject(id = R.id.yes_rb02)
        RadioButton yes_rb02;
        @ViewInject(id = R.id.no_rb02)
        RadioButton no_rb02;
        @ViewInject(id = R.id.required_iv02)
        ImageView required_iv02;
        @ViewInject(id = R.id.content_edt02)
        EditText content_edt02;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.star_iv)
        ImageView star_iv;

        public VH2(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Type 2 row: the type 1 views plus a title grid and a content list for the table.
     */
    class VH3 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.title_tv03)
        TextView title_tv03;
        @ViewInject(id = R.id.title_rv03)
        RecyclerView title_rv03;
        @ViewInject(id = R.id.item_rv03)
        RecyclerView item_rv03;
        @ViewInject(id = R.id.rg03)
        RadioGroup rg03;
        @ViewInject(id = R.id.yes_rb03)
        RadioButton yes_rb03;
        @ViewInject(id = R.id.no_rb03)
        RadioButton no_rb03;
        @ViewInject(id = R.id.required_iv03)
        ImageView required_iv03;
        @ViewInject(id = R.id.content_edt03)
        EditText content_edt03;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.star_iv)
        ImageView star_iv;

        public VH3(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Type 3 row: the same views as type 2, bound with a string-only column definition.
     */
    class VH4 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.title_tv04)
        TextView title_tv04;
        @ViewInject(id = R.id.title_rv04)
        RecyclerView title_rv04;
        @ViewInject(id = R.id.item_rv04)
        RecyclerView item_rv04;
        @ViewInject(id = R.id.rg04)
        RadioGroup rg04;
        @ViewInject(id = R.id.yes_rb04)
        RadioButton yes_rb04;
        @ViewInject(id = R.id.no_rb04)
        RadioButton no_rb04;
        @ViewInject(id = R.id.required_iv04)
        ImageView required_iv04;
        @ViewInject(id = R.id.content_edt04)
        EditText content_edt04;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.star_iv)
        ImageView star_iv;

        public VH4(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Type 4 row: read-only title, content and images, plus a delete control.
     */
    class VH5 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.title_tv05)
        TextView title_tv05;
        @ViewInject(id = R.id.delete_tv)
        TextView delete_tv;
        @ViewInject(id = R.id.content_tv05)
        TextView content_tv05;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;

        public VH5(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Type 5 row: the same views as type 2, bound with value lists filtered for nulls.
     */
    class VH6 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.title_tv06)
        TextView title_tv06;
        @ViewInject(id = R.id.item_rv06)
        RecyclerView item_rv06;
        @ViewInject(id = R.id.title_rv06)
        RecyclerView title_rv06;
        @ViewInject(id = R.id.rg06)
        RadioGroup rg06;
        @ViewInject(id = R.id.yes_rb06)
        RadioButton yes_rb06;
        @ViewInject(id = R.id.no_rb06)
        RadioButton no_rb06;
        @ViewInject(id = R.id.required_iv06)
        ImageView required_iv06;
        @ViewInject(id = R.id.content_edt06)
        EditText content_edt06;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.star_iv)
        ImageView star_iv;

        public VH6(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both show def.
     */
    protected void setText(TextView tv, String str, String def) {
        if (TextUtils.isEmpty(str)) {
            tv.setText(def);
        } else {
            tv.setText(str);
        }
    }

    /**
     * Swaps in the caller's list by reference and rebinds everything, which also resets every
     * row's choices and text.
     */
    public void setList(List<AnyItem> customList) {
        this.list = customList;
        notifyDataSetChanged();
    }

    /**
     * Receives the removed position after removeItem has already updated the list and issued its
     * notifications.
     */
    private RootClick click;

    public void setClick(RootClick click) {
        this.click = click;
    }

    public interface RootClick {
        void click(int position);
    }

    /**
     * Receives each media option tap; onCameraPickItem calls it without a null check, so it must
     * be set before rows can be tapped.
     */
    private ImgClick imgClick;

    /**
     * Removes the watcher and the text left by the previous bind of this field, then adds the
     * given watcher.
     */
    private void setTextWatcher(EditText edt, TextWatcher watcher) {
        // One shared resource id is the tag key for every text field and stores the watcher
        // currently attached; setTag with a key requires a resource id, so any id works as long as
        // it stays the same.
        Object old = edt.getTag(R.id.content_edt01);
        if (old instanceof TextWatcher) {
            edt.removeTextChangedListener((TextWatcher) old);
        }
        // Cleared after the old watcher is removed and before the new one is added, so blanking a
        // recycled field posts no event from either watcher.
        edt.setText("");
        edt.addTextChangedListener(watcher);
        // Stored so the next bind of this field can find and remove this watcher.
        edt.setTag(R.id.content_edt01, watcher);
    }

    public void setImgClick(ImgClick imgClick) {
        this.imgClick = imgClick;
    }

    /**
     * Every call in this adapter passes 2 as the last argument, and the tapped option index as the
     * first.
     */
    public interface ImgClick {
        void imgClick(int index, ImgVideoLayout img_video, int position);
    }

    /**
     * Sets the start position of the range refresh in removeItem.
     */
    public void setCustomTotal(int customTotal) {
        this.customTotal = customTotal;
    }

    /**
     * Stays 0 until set, in which case a delete refreshes from the first row on.
     */
    private int customTotal;
}
