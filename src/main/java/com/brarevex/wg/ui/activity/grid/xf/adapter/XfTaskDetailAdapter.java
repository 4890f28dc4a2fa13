/*
 * Binds a RecyclerView over a list of AnyItem wrappers and picks each row's layout from the item's
 * type: 0 shows a task record, 1 a no-data placeholder, and any other value a footer. Only type-0
 * rows are filled in onBindViewHolder. It casts the wrapped object to a task list bean, writes its
 * text fields, loads its QR image, pads its photo list for the media grid and wires the taps. A
 * tap on the row opens the detail activity with that bean. A tap on the QR image opens a share
 * dialog that draws a view into a bitmap and shares it through Umeng. setList swaps the backing
 * list and redraws every row.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.xf.XfTaskDetailBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfTaskDetailActivity;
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
import java.util.List;

public class XfTaskDetailAdapter extends RecyclerView.Adapter {

    /**
     * Holder for type-0 task rows; its annotated fields are looked up by id in the inflated
     * item_xf_task_detail view when the constructor runs.
     */
    class VH1 extends RecyclerView.ViewHolder {

        /**
         * The row is inflated with a null parent, so it carries no layout params of its own; the
         * ones set here make it fill the list's width and wrap its height.
         */
        public VH1(View itemView) {
            super(itemView);
            //自适应屏幕
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //初始化注解view
            ViewInjectUtil.initNotInActivity(this, itemView);
        }

        @ViewInject(id = R.id.tv01)
        TextView tv01;
        @ViewInject(id = R.id.tv02)
        TextView tv02;
        @ViewInject(id = R.id.tv03)
        TextView tv03;
        @ViewInject(id = R.id.tv04)
        TextView tv04;

        @ViewInject(id = R.id.pic_ll)
        LinearLayout pic_ll;

        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;

        @ViewInject(id = R.id.root_ll)
        LinearLayout root_ll;

        @ViewInject(id = R.id.qr_iv)
        ImageView qr_iv;

    }

    /**
     * Holder for the type-1 placeholder row; it has no fields and is never touched by
     * onBindViewHolder.
     */
    class VH2 extends RecyclerView.ViewHolder{
        public VH2(View itemView) {
            super(itemView);
            //自适应屏幕
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //初始化注解view
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for the footer row used for every type other than 0 and 1; nothing is bound into it.
     */
    class VH3 extends RecyclerView.ViewHolder{

        public VH3(View itemView) {
            super(itemView);
            //自适应屏幕
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //初始化注解view
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    public interface RootClick{
        void click(int pos);
    }

    private RootClick click;

    /**
     * Used to start activities, read colors, load images, open the gallery and build the share
     * dialog and ShareAction.
     */
    private BaseActivity context;

    /**
     * Replaced by the constructor argument, so the adapter works on the caller's list object
     * rather than a copy; getItemCount treats null as empty.
     */
    private List<AnyItem> list = new ArrayList<>();

    public XfTaskDetailAdapter(BaseActivity context, List<AnyItem> list){
        this.context = context;
        this.list = list;
        this.click = click;
    }

    /**
     * Hands the tapped photo path to the gallery, passing the media layout as the view the gallery
     * is opened from.
     */
    private void openGallery(VH1 holder, String path){
        GalleryUtil.toGallery(context, path, holder.img_video);
    }

    /**
     * Starts the detail activity with the whole bean stored under the "bean" extra.
     */
    private void openDetail(XfTaskDetailBean.ObjectBean.ListBean bean, View view){
        Intent intent = new Intent(context, XfTaskDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    private void shareQrCode(XfTaskDetailBean.ObjectBean.ListBean bean, View view){
        // The share dialog opens only when StringUtils.isNotEmpty accepts the QR code value. Otherwise a toast says
        // there is no QR image.
        if(StringUtils.isNotEmpty(bean.getQrCode())){
            // The listener runs when the dialog's commit action fires, and it receives the layout
            // that holds the rendered share picture.
            ShareDialog shareDialog = new ShareDialog(context, bean.getQrCode(), new ShareDialog.OnCommitClickListener() {
                @Override
                public void onCommitClick(LinearLayout sharePicLl) {
                    // createBitmap throws when the layout's width or height is 0 (for example, if
                    // it has not been laid out yet); the catch below turns that into a
                    // share-failed toast.
                    try {
                        // 将一个view变成bitmap
                        Bitmap bitmap = Bitmap.createBitmap(sharePicLl.getWidth(),
                                sharePicLl.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // Drawing the layout into the canvas copies its current on-screen look
                        // into the bitmap.
                        sharePicLl.draw(canvas);
                        UMImage image = new UMImage(context, bitmap);
                        // The thumbnail is a center-cropped 200 x 200 copy of the same bitmap, so
                        // a 1080 x 1600 capture gets a square preview.
                        image.setThumb(new UMImage(context, ThumbnailUtils.extractThumbnail(bitmap,200,200)));
                        // Sends only to the WEIXIN platform; other share targets are not offered
                        // here.
                        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                    }catch (Exception e){
                        // Any exception from capture or share is swallowed after logging, so the
                        // dialog stays open and the user sees a toast.
                        e.printStackTrace();
                        DebugUtil.toast("分享失败");
                    }
                }
            });
            shareDialog.show();
        }else {
            DebugUtil.toast("当前无二维码图片");
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in each AnyItem chooses the holder in onCreateViewHolder and whether
        // onBindViewHolder does anything.
        return list.get(position).type;
    }

    /**
     * Turns a JSON string array into one with at least three entries by appending empty strings,
     * so the media layout always gets three slots. For example, ["a.jpg"] becomes ["a.jpg","",""],
     * while four entries pass through unchanged.
     */
    public String getPics(String ss){
        // Gson returns null for null or blank input; malformed JSON throws a JsonSyntaxException,
        // which is not caught here.
        List<String> arr = GsonUtil.getGson().fromJson(ss, new TypeToken<ArrayList<String>>(){}.getType());
        // A null parse result is replaced by three empty strings, which makes the size check below
        // a no-op.
        if(arr == null){
            arr = new ArrayList<>();
            for (int  i = 0; i < 3; i++){
                arr.add("");
            }
        }

        if(arr.size() == 0){
            arr.add("");
            arr.add("");
            arr.add("");
        }else if(arr.size() == 1){
            arr.add("");
            arr.add("");
        }else if(arr.size() == 2){
            arr.add("");
        }
        // Re-serializes with a fresh Gson instance; the padded entries come out as "".
        return new Gson().toJson(arr);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnyItem anyItem = list.get(position);
        // Rows of any type other than 0 get no binding at all.
        if (getItemViewType(position) == 0) {
            VH1 vh1 = (VH1)holder;
            // The cast assumes every type-0 item wraps a task list bean; any other object throws
            // ClassCastException here.
            final XfTaskDetailBean.ObjectBean.ListBean object = (XfTaskDetailBean.ObjectBean.ListBean) anyItem.object;

            // Null or empty fields clear the TextView, because the default passed is an empty
            // string.
            setText(vh1.tv01, object.getCompanyName(), "");
            setText(vh1.tv02, object.getCreateUserName(), "");
            setText(vh1.tv03, object.getCreateTime(), "");

            // The default image is used when the QR code is missing or fails to load.
            GlideUtil.loadPic(context, object.getQrCode(), R.drawable.ic_default_image, vh1.qr_iv);

            // State 0 and state 1 each set their own label and color; any other state leaves tv04
            // untouched.
            if(object.getTaskState() == 0){
                setText(vh1.tv04, "待办", "");
                vh1.tv04.setTextColor(context.getResources().getColor(R.color.common_main_red));
            }else if(object.getTaskState() == 1){
                setText(vh1.tv04, "已办", "");
                vh1.tv04.setTextColor(context.getResources().getColor(R.color.common_main_black));
            }

            // The photo block is hidden when the photo string is null or empty; otherwise its
            // padded JSON feeds the media layout, and taps open the gallery.
            if(StringUtils.isNotEmpty(object.getCompanyPhoto())){
                vh1.pic_ll.setVisibility(View.VISIBLE);
                vh1.img_video.setNetData(context, "整改后视图", getPics(object.getCompanyPhoto()),
                        photoWebPath -> openGallery(vh1, photoWebPath));
            }else {
                vh1.pic_ll.setVisibility(View.GONE);
            }

            // The listeners are set again on every bind, so they always capture the bean for the
            // current position.
            vh1.root_ll.setOnClickListener(view -> openDetail(object, view));
            vh1.qr_iv.setOnClickListener(view -> shareQrCode(object, view));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType){
            case 0:
                // Every layout is inflated with a null parent; each holder constructor then sets
                // the layout params.
                viewHolder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_task_detail, null));
                break;
            case 1:
                viewHolder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                break;
            default:
                viewHolder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
                break;
        }
        return viewHolder;
    }

    /**
     * Keeps a reference to the new list and redraws all rows; no diff is computed.
     */
    public void setList(List<AnyItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The default applies both to null and to "".
     */
    protected void setText(TextView tv, String value, String defaultValue) {
        if (TextUtils.isEmpty(value)) {
            tv.setText(defaultValue);
        } else {
            tv.setText(value);
        }
    }
}
