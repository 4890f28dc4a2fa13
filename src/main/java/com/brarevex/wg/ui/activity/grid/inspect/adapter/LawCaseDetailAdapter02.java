/*
 * RecyclerView adapter that lists the on-site photo records of a case. Each row shows its photos
 * in an ImgVideoLayout, then the creation time, address and content. The stored URL JSON is padded
 * to three slots before display. Tapping a photo opens it in the gallery. Tapping the delete icon
 * passes the record id to the RootClick owner, which does the actual removal and refresh.
 */
package com.brarevex.wg.ui.activity.grid.inspect.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.law.LawCaseDetailRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class LawCaseDetailAdapter02 extends RecyclerView.Adapter {


    private List<LawCaseDetailRecord.ObjectBean. LawCasePhotoListBean> list = new ArrayList<>();
    private BaseActivity context;
    /**
     * Supplied by the owning screen; this adapter only forwards ids to it and never changes the
     * list itself.
     */
    RootClick rootClick;
    public LawCaseDetailAdapter02(BaseActivity context, List< LawCaseDetailRecord.ObjectBean.LawCasePhotoListBean> list, RootClick rootClick) {
        this.context = context;
        this.list = list;
        this.rootClick = rootClick;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final LawCaseDetailRecord.ObjectBean.LawCasePhotoListBean dataAdapterBean = list.get(position);
        VH1 vh = (VH1) holder;
        // The urls JSON is padded by getPics before display. The gallery lambda captures this
        // holder so the viewer opens from this row's layout.
        vh.img_video.setNetData(context, "现场照片", getPics(dataAdapterBean.getUrls()), (url) -> openGallery(vh,url));
        setText(vh.tv01,dataAdapterBean.getCreateTime(),"");
        setText(vh.tv02,dataAdapterBean.getAddress(),"");
        setText(vh.tv03,dataAdapterBean.getContent(),"");
        // Set again on every bind so a recycled holder deletes the record it currently shows.
        vh.delete_iv.setOnClickListener(view -> onDeleteClick(dataAdapterBean,view));
    }

    private void openGallery(VH1 vh,String url) {
        GalleryUtil.toGallery(context,url,vh.img_video);
    }

    /**
     * Passes only the record id; the view argument is not read.
     */
    private void onDeleteClick(LawCaseDetailRecord.ObjectBean.LawCasePhotoListBean dataAdapterBean,View view){
        rootClick.click(dataAdapterBean.getId());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; VH1 sets full-width layout params itself.
        return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_law_case_item02, null));
    }

    @Override
    public int getItemCount() {
        int count = (list != null ? list.size() : 0);
        return count;
    }

    class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.tv01)
        TextView tv01;

        @ViewInject(id = R.id.tv02)
        TextView tv02;

        @ViewInject(id = R.id.tv03)
        TextView tv03;

        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;

        @ViewInject(id = R.id.delete_iv)
        ImageView delete_iv;

        public VH1(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    //补足三个图片位后转回json
    public String getPics(String pics) {
        // For example, '["a.jpg"]' becomes '["a.jpg","",""]'. Lists that already have three or
        // more entries come back unchanged.
        ArrayList<String> list = (ArrayList<String>) GsonUtil.getGson().fromJson(pics,
                new TypeToken<ArrayList<String>>() {}.getType());
        // Gson returns null for null or empty input, which becomes three empty slots.
        if(null==list){
            list = new ArrayList<>();
            for (int i=0;i<3;i++){
                list.add("");
            }
        }
        // Covers the input "[]", which parses to an empty list rather than null.
        if(list.size()==0){
            list.add("");
            list.add("");
            list.add("");
        }else if(list.size()==1){
            list.add("");
            list.add("");
        }else if(list.size()==2){
            list.add("");
        }
        return new Gson().toJson(list);
    }

    /**
     * Shows msg when value is null or empty, and value otherwise.
     */
    protected void setText(TextView v, String value, String msg) {
        if (TextUtils.isEmpty(value)) {
            v.setText(msg);
        } else {
            v.setText(value);
        }
    }

    /**
     * Implemented by the owning screen; it receives the id of the photo record whose delete icon
     * was tapped.
     */
    public interface RootClick{
        void click(int id);
    }
}
