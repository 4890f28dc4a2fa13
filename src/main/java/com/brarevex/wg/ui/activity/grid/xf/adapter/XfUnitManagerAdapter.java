/*
 * Shows a pageable, checkable list of unit records wrapped in AnyItem. Rows of type 0 are records
 * bound into VH1, type 1 is an empty-state layout, and any other type is a footer. Checked state
 * lives in map, keyed by list position: init seeds it, addData extends it, and checkbox taps flip
 * entries and report the new checked count through CBClick. getSelectDatas turns the true entries
 * back into record beans. Each record row can also open a detail activity, open a photo gallery,
 * publish through ItemClick, or share its QR card image through ShareDialog and a Umeng
 * ShareAction.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.xf.SelectEvent;
import com.brarevex.wg.modle.bean.xf.XfUnitDetailListBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfUnitManagerDetailActivity;
import com.brarevex.wg.ui.dialog.ShareDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XfUnitManagerAdapter extends RecyclerView.Adapter {

    private BaseActivity context;
    private List<AnyItem> list = new ArrayList<>();
    private CBClick click;
    ItemClick itemClick;
    /**
     * Maps each list position to its checked state. Any bound record position must have an entry,
     * because binding reads map.get(i) and unboxes the result.
     */
    public HashMap<Integer, Boolean> map;//选中情况
    /**
     * Reused across calls: getSelectDatas clears and refills it, so a list returned earlier
     * changes on the next call.
     */
    private List<XfUnitDetailListBean.ObjectBean.ListBean> selectDatas;

    public XfUnitManagerAdapter(BaseActivity context, List<AnyItem> list,CBClick click,ItemClick itemClick) {
        this.context = context;
        this.list = list;
        this.click = click;
        this.itemClick = itemClick;
        map = new HashMap<>();
        selectDatas = new ArrayList<>();
        // Must run after list is assigned, so that one false entry exists per initial position.
        init();
    }

    private void openGallery(VH1 vh, String s) {
        // Passes the tapped image string and the row's media layout to GalleryUtil.
        GalleryUtil.toGallery(context,s,vh.img_video);
    }

    private void openDetail(XfUnitDetailListBean.ObjectBean.ListBean bean, View view) {
        // The detail screen gets only the record id, under the extra key "id".
        Intent intent = new Intent(context, XfUnitManagerDetailActivity.class);
        intent.putExtra("id", bean.getId());
        context.startActivity(intent);
    }


    private void onPublishClick(XfUnitDetailListBean.ObjectBean.ListBean bean, View view) {
        itemClick.publish(bean);
    }

    private void shareQrCode(XfUnitDetailListBean.ObjectBean.ListBean bean, View view) {
        // With a null or empty QR code only a toast is shown and no dialog opens.
        if (StringUtils.isNotEmpty(bean.getQrCode())){
            new ShareDialog(context, bean.getQrCode(), new ShareDialog.OnCommitClickListener() {
                @Override
                public void onCommitClick(LinearLayout layout) {
                    try{
                        // Renders the dialog's layout at its current on-screen size into an
                        // ARGB_8888 bitmap. If the layout has not been measured, the width or
                        // height is 0, createBitmap throws, and the catch shows the failure toast.
                        int w = layout.getWidth();
                        int h = layout.getHeight();
                        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        layout.draw(canvas);
                        UMImage image = new UMImage(context, bitmap);//bitmap文件
                        // extractThumbnail scales and centre-crops the full bitmap to 200 by 200
                        // for the share preview.
                        image.setThumb(new UMImage(context, ThumbnailUtils.extractThumbnail(bitmap, 200, 200)));
                        // Shares the rendered card image to the SHARE_MEDIA.WEIXIN platform.
                        new ShareAction(context)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image)
                                .share();
                    }catch (Exception e){
                        e.printStackTrace();
                        DebugUtil.toast("分享失败");
                    }
                }
            }).show();
        }else{
            DebugUtil.toast("当前无二维码图片");
        }
    }

    public interface CBClick{
        void click(SelectEvent event);
    }

    private void init(){
        // A null or empty list leaves map empty.
        if(list == null || list.size() <= 0){
            return;
        }
        for(int i=0;i<list.size();i++){
            map.put(i,false);
        }
    }

    /**
     * Counts the true entries; for example, {0:true, 1:false, 2:true} gives 2.
     */
    private int  selected(HashMap<Integer,Boolean> map) {
        int index = 0;
        for(Integer id:map.keySet()){
            if(map.get(id)){
                index++;
            }
        }
        return index;
    }

    public void addData(List<AnyItem> datas){
        if (datas != null && datas.size() > 0){
            for (int i = 0;i<datas.size();i++){
                // Adds new keys after the current size, before addAll changes that size. With 10
                // rows and 5 added, keys 10 to 14 get false.
                map.put(list.size()+i,false);
            }
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from AnyItem.type and picks the holder in
        // onCreateViewHolder.
        return list.get(position).type;
    }

    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * Parses a JSON string array and pads it with "" to at least three entries. For example, ["a"]
     * becomes ["a","",""], a null parse result becomes three blanks, and four or more entries are
     * returned unchanged.
     */
    public List<String> getPics(String pics){
        List<String> picUrls = GsonUtil.getGson().fromJson(pics, new TypeToken<ArrayList<String>>(){}.getType());
        if (picUrls == null){
            picUrls = new ArrayList<>();
            for (int i = 0;i<3;i++){
                picUrls.add("");
            }
        }
        if (picUrls.size() == 0){
            picUrls.add("");
            picUrls.add("");
            picUrls.add("");
        }else if (picUrls.size() == 1){
            picUrls.add("");
            picUrls.add("");
        }else if (picUrls.size() == 2){
            picUrls.add("");
        }
        return picUrls;
    }

    /**
     * The order follows the HashMap's key iteration, not necessarily row order. The cast assumes
     * every checked position holds a record bean.
     */
    public List<XfUnitDetailListBean.ObjectBean.ListBean> getSelectDatas() {
        selectDatas.clear();
        if(map.size()>0){
            for(Integer id:map.keySet()){
                if(map.get(id)){
                    XfUnitDetailListBean.ObjectBean.ListBean bean = (XfUnitDetailListBean.ObjectBean.ListBean) list.get(id).object;
                    selectDatas.add(bean);
                }
            }
        }
        return selectDatas;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Stops on an empty or null list before list.get could fail.
        if (list == null || list.size() <= 0){
            return;
        }
        AnyItem item = list.get(i);
        int type = getItemViewType(i);
        switch (type){
            case 0:
                VH1 vh = (VH1)viewHolder;
                XfUnitDetailListBean.ObjectBean.ListBean bean = (XfUnitDetailListBean.ObjectBean.ListBean) item.object;
                setText(vh.name_tv,bean.getCompanyName(),"");
                GlideUtil.loadPic(context,bean.getQrCode(),R.drawable.ic_default_image,vh.qr_iv);
                setText(vh.dwlx_tv,bean.getCompanyTypeName(),"");
                setText(vh.hylx_tv,bean.getIndustryType(),"");
                // The photo JSON is padded to three slots and serialized again. With no photo,
                // "[]" is used, which produces three blank slots.
                if (StringUtils.isNotEmpty(bean.getCompanyPhoto())){
                    List<String> picUrls = getPics(bean.getCompanyPhoto());
                    vh.img_video.setNetData(context,"单位照片",new Gson().toJson(picUrls),s -> openGallery(vh,s));
                }else{
                    vh.img_video.setNetData(context,"单位照片",new Gson().toJson(getPics("[]")),s -> openGallery(vh,s));
                }
                setText(vh.dwwz_tv,bean.getCompanyAddr(),"");
                vh.root_ll.setOnClickListener(view -> openDetail(bean,view));
                // The position goes into the checkbox tag so the click handler can read it back as
                // id.
                vh.cb.setTag(new Integer(i));
                // A null map shows the box unchecked.
                if(map!=null){
                    vh.cb.setChecked(map.get(i));
                }else{
                    vh.cb.setChecked(false);
                }
                vh.cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the entry for this row, then reports the new total through
                        // CBClick. Here id and i are the same position, because the tag was set
                        // from i during this bind.
                        int id = (int)v.getTag();
                        if(map!=null){
                            if(map.get(i)){
                                map.put(i, false);
                                click.click(new SelectEvent(selected(map)));
                            }else{
                                map.put(id, true);
                                click.click(new SelectEvent(selected(map)));
                            }
                        }
                    }
                });

                vh.share_iv.setOnClickListener(view -> onPublishClick(bean,view));
                vh.qr_iv.setOnClickListener(view -> shareQrCode(bean,view));
                break;
            // The empty-state row needs no binding, and footer types match no case, so nothing is
            // bound for them either.
            case 1:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (i){
            case 0:
                // Each layout is inflated without a parent; every holder constructor sets
                // full-width, wrap-height params.
                return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xf_unit_manager,null));
            case 1:
                return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout,null));
            default:
                return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout,null));
        }
    }

    class VH1 extends RecyclerView.ViewHolder {
        public VH1(View rowView) {
            super(rowView);
            rowView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, rowView);
        }

        @ViewInject(id = R.id.root_ll)
        LinearLayout root_ll;
        @ViewInject(id = R.id.cb)
        CheckBox cb;
        @ViewInject(id = R.id.name_tv)
        TextView name_tv;
        @ViewInject(id = R.id.qr_iv)
        ImageView qr_iv;
        @ViewInject(id = R.id.dwlx_tv)
        TextView dwlx_tv;
        @ViewInject(id = R.id.hylx_tv)
        TextView hylx_tv;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.dwwz_tv)
        TextView dwwz_tv;
        @ViewInject(id = R.id.share_iv)
        ImageView share_iv;
    }

    class VH2 extends RecyclerView.ViewHolder {
        public VH2(View rowView) {
            super(rowView);
            rowView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, rowView);
        }
    }

    class VH3 extends RecyclerView.ViewHolder {
        public VH3(View rowView) {
            super(rowView);
            rowView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, rowView);
        }
    }

    /**
     * Replaces the whole checked-state map and rebinds. The new map must hold a key for every
     * record position that gets bound.
     */
    public  void setMap(HashMap<Integer ,Boolean> map){
        this.map = map;
        notifyDataSetChanged();
    }

    /**
     * Shows defalutValue when s is null or empty, otherwise s.
     */
    protected void setText(TextView textView, String s, String defalutValue){
        if (TextUtils.isEmpty(s)){
            textView.setText(defalutValue);
        }else{
            textView.setText(s);
        }
    }

    public interface ItemClick{
        void publish(XfUnitDetailListBean.ObjectBean.ListBean bean);
    }
}
