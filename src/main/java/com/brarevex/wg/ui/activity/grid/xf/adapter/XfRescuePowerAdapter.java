/*
 * Shows rescue-power company rows from a list of AnyItem wrappers and keeps a position-to-checked
 * map for multi-selection. The map gets one false entry per index in init, and addData extends it
 * with keys that continue from the current list size. Checkbox taps update the map and report the
 * new count through CBClick, and getSelectDatas turns the true entries back into beans. A row tap
 * opens the detail screen with the bean id, the share icon hands the bean to ItemClick.publish,
 * and the QR image opens a dialog whose layout is rendered to a bitmap and shared to WeChat
 * through UMeng.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.xf.SelectEvent;
import com.brarevex.wg.modle.bean.xf.XfResumePowerListBean;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfRescuePowerDetailActivity;
import com.brarevex.wg.ui.dialog.ShareDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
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
import java.util.Set;

/**
 * Only view type 0 is bound with data; types 1 and others keep whatever their inflated layouts
 * show.
 */
public class XfRescuePowerAdapter extends RecyclerView.Adapter{
    private Activity context;

    private List<AnyItem> list = new ArrayList<>();
    private CBClick click;
    private ItemClick itemClick;
    /**
     * Keys are adapter positions and values are checked states. This map is the only source for
     * the selection count and for getSelectDatas, and setMap can replace it from outside.
     */
    public HashMap<Integer, Boolean> map;
    /**
     * A single buffer that getSelectDatas clears and refills on each call, so every caller
     * receives this same list instance.
     */
    private List<XfResumePowerListBean.ObjectBean.ListBean> selectDatas;


    /**
     * The list reference is kept as given, so later addData calls append to the caller's list;
     * init then seeds the selection map from it.
     */
    public XfRescuePowerAdapter(Activity context, List<AnyItem> list, CBClick click, ItemClick itemClick) {
        this.context = context;
        this.list = list;
        this.click = click;
        this.itemClick = itemClick;
        this.map = new HashMap<>();
        this.selectDatas = new ArrayList<>();
        init();
    }

    /**
     * 打开详情
     */
    private void openDetail(XfResumePowerListBean.ObjectBean.ListBean bean, View v) {
        Intent intent = new Intent(context, XfRescuePowerDetailActivity.class);
        intent.putExtra("id", bean.getId());
        context.startActivity(intent);
    }

    private void publishItem(XfResumePowerListBean.ObjectBean.ListBean bean, View v){
        itemClick.publish(bean);
    }

    private void shareQrCode(XfResumePowerListBean.ObjectBean.ListBean bean , View v){
        // The share dialog opens only when StringUtils.isNotEmpty accepts the QR code value; otherwise a toast is
        // shown.
        if(StringUtils.isNotEmpty(bean.getQrCode())){
            ShareDialog dialog = new ShareDialog(context, bean.getQrCode(), new ShareDialog.OnCommitClickListener() {
                @Override
                public void onCommitClick(LinearLayout view) {
                    try {
                        // The bitmap takes the dialog layout's current width and height, so the
                        // layout must already be measured. Any exception in rendering or sharing
                        // ends in the failure toast instead of propagating.
                        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        view.draw(canvas);
                        UMImage image = new UMImage(context, bitmap);
                        // A 200 by 200 thumbnail is cut from the full bitmap and attached to the
                        // shared image.
                        UMImage thumb = new UMImage(context, ThumbnailUtils.extractThumbnail(bitmap, 200, 200));
                        image.setThumb(thumb);
                        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                                .share();
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugUtil.toast("分享失败");
                    }
                }
            });
            dialog.show();
        }else{
            DebugUtil.toast("当前无二维码图片");
        }


    }

    /**
     * Puts false for each index from 0 to size minus 1; a null or empty list leaves the map empty.
     */
    private void init(){
        if(null != list && list.size() > 0){
            for(int i=0 ; i< list.size() ; i++){
                map.put(i, false);
            }
        }
    }

    /**
     * 统计选中几个
     */
    private int selected(HashMap<Integer, Boolean> map){
        int count = 0;
        Set<Integer> sets = map.keySet();
        for (Integer i : sets)
        {
            if(map.get(i)){
                count++;
            }
        }
        return count;
    }

    /**
     * New keys are computed before addAll, so they start at the old size. With 10 items and 3
     * added, keys 10, 11 and 12 become false, and then the items are appended. A null or empty
     * list changes nothing and triggers no refresh.
     */
    public void addData(List<AnyItem> list) {
        if(null != list && list.size() > 0){
            for(int i = 0 ; i< list.size() ; i++){
                map.put(this.list.size()+i, false);
            }
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.list != null ? this.list.size() : 0;
    }



    @Override
    public int getItemViewType(int position) {
        // The AnyItem type picks the holder: 0 is a company row, 1 is the no-data layout, and any
        // other value is the footer (see onCreateViewHolder).
        return list.get(position).type;
    }

    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * Walks the map keys in HashMap order. Each key whose value is true indexes the list, and that
     * item's object is cast to a ListBean, so only rows of type 0 should ever be marked true.
     */
    public List<XfResumePowerListBean.ObjectBean.ListBean> getSelectDatas() {
        selectDatas.clear();
        if(map.size() > 0){
            Set<Integer> sets = map.keySet();
            for (Integer i : sets)
            {
                if(map.get(i)){
                    XfResumePowerListBean.ObjectBean.ListBean ss = (XfResumePowerListBean.ObjectBean.ListBean) list.get(i).object;
                    selectDatas.add(ss);
                }
            }
        }
        return selectDatas;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(null != list && list.size() > 0){
            AnyItem bean = list.get(position);
            switch (getItemViewType(position)){
                case 0:
                    VH1 vh1 = (VH1) viewHolder;
                    // The picture area is hidden on every bind, so this adapter never shows
                    // img_video.
                    vh1.pic_ll.setVisibility(View.GONE);
                    XfResumePowerListBean.ObjectBean.ListBean data = (XfResumePowerListBean.ObjectBean.ListBean)bean.object;
                    setText(vh1.name_tv , data.getCompanyName() , "");
                    setText(vh1.dwlx_tv , data.getCompanyTypeName() , "");
                    // The label is fixed text rather than data, and it sits before the organ name
                    // placed just below.
                    setText(vh1.hylx_name_tv, "单位区域：", "");
                    setText(vh1.hylx_tv , data.getOrganName() , "");
                    setText(vh1.dwwz_tv , data.getCompanyAddr() , "");
                    GlideUtil.loadPic(context, data.getQrCode() ,  R.drawable.ic_default_image, vh1.qr_iv);
                    vh1.root_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDetail(data , v);
                        }
                    });
                    // The position is stored on the checkbox so its click listener can read it
                    // back.
                    vh1.cb.setTag(new Integer(position));
                    // The checked state is reapplied from the map on each bind because holders are
                    // reused across rows; without this, a recycled row would show a stale tick.
                    if(map != null){
                        vh1.cb.setChecked(map.get(position));
                    }else{
                        vh1.cb.setChecked(false);
                    }
                    vh1.cb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If the bound position is currently true it is set false; otherwise
                            // the tagged position (the same value set above) is set true. Either
                            // way, the recomputed count is sent to CBClick.
                            int pos = (int)v.getTag();
                            if(null != map){
                                if(map.get(position)){
                                    map.put(position, false);
                                    click.click(new SelectEvent(selected(map)));
                                }else{
                                    map.put(pos, true);
                                    click.click(new SelectEvent(selected(map)));
                                }
                            }
                        }
                    });
                    vh1.share_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            publishItem(data ,  v);
                        }
                    });
                    vh1.qr_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareQrCode(data , v);
                        }
                    });
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // All layouts are inflated with a null parent, which is why each holder constructor sets
        // its own RecyclerView layout params.
        switch (viewType){
            case 0:
                holder = new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xf_rescue_power, null));
                break;
            case 1:
                holder = new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                break;
            default:
                holder = new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout, null));
                break;
        }
        return  holder;
    }

    /**
     * Replaces the list and refreshes, but the selection map keeps its old keys; pair this with
     * setMap when the new list differs in size.
     */
    public void setList(List<AnyItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
        notifyDataSetChanged();
    }

    class VH1 extends RecyclerView.ViewHolder{
        @ViewInject(id = R.id.name_tv)
        TextView name_tv;
        @ViewInject(id = R.id.dwlx_tv)
        TextView dwlx_tv;
        @ViewInject(id = R.id.hylx_name_tv)
        TextView hylx_name_tv;
        @ViewInject(id = R.id.hylx_tv)
        TextView hylx_tv;
        @ViewInject(id = R.id.dwwz_tv)
        TextView dwwz_tv;

        @ViewInject(id = R.id.pic_ll)
        LinearLayout pic_ll;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.root_ll)
        LinearLayout root_ll;
        @ViewInject(id = R.id.qr_iv)
        ImageView qr_iv;


        @ViewInject(id = R.id.cb)
        CheckBox cb;

        @ViewInject(id = R.id.share_iv)
        ImageView share_iv;

        public VH1(View itemView) {
            super(itemView);
            // Width is set to match the parent and height to wrap content here, because inflation
            // without a parent drops the layout's own root params.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


    class VH2 extends RecyclerView.ViewHolder{

        public VH2(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


    class VH3 extends RecyclerView.ViewHolder{

        public VH3(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Falls back to def when str is null or empty, using TextUtils.isEmpty.
     */
    protected void setText(TextView tv, String str, String def) {
        if (TextUtils.isEmpty(str)) {
            tv.setText(def);
        } else {
            tv.setText(str);
        }
    }

    /**
     * Receives a SelectEvent built from the current checked count after each checkbox tap.
     */
    public interface CBClick{
        void click(SelectEvent e);
    }

    public interface ItemClick{
        void publish(XfResumePowerListBean.ObjectBean.ListBean bean);
    }
}
