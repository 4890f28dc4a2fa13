/*
 * Shows a submitted job-ticket inspection read-only, rebuilt from a JobTicketDetailBean passed in
 * the intent. initData decodes the bean's JSON-string fields into one row bean per checklist item,
 * and matches hidden dangers to rows by comparing text. It then fills in the overall result text
 * and the site media. MyAdapter draws each row in one of three states and sends taps to toDetail
 * or to a full-screen photo. The commit button only closes the screen.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.JobTicketDetailBean;
import com.brarevex.wg.modle.bean.other.SelectByTypeAndIdRecord;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class JobTicketInspectRecordActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "JobTicketInspectRecordActivity";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    private MyAdapter myAdapter;

    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    /**
     * Read from the "bean" parcelable extra. initData dereferences it without a check, so the
     * intent has to carry it.
     */
    private JobTicketDetailBean bean;
    /**
     * Rows read by MyAdapter; while this is null the adapter reports zero rows.
     */
    private List<SelectByTypeAndIdRecord.ObjectBean> list;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.job_inspect_activity;
    }

    @Override
    public void init() {
        String title = getIntent().getStringExtra("title");
        bean = getIntent().getParcelableExtra("bean");
        setTitleStr(title);
    }

    @Override
    public void initData() {

        // The four decoded arrays are parallel by index, and the content array sets the loop
        // length. For example, content ["A","B"] with results ["ok",""] gives two rows. Any parse
        // error or shorter array lands in the catch, leaving no rows, while the result text and
        // media below are still shown.
        if(!TextUtils.isEmpty(bean.getInspectContent())){
            try {
                List<SelectByTypeAndIdRecord.ObjectBean> list = new ArrayList<>();

                List<String> inspectContent = GsonUtil.getGson().fromJson(bean.getInspectContent(), new TypeToken<List<String>>(){}.getType());
                List<String> inspectResult = GsonUtil.getGson().fromJson(bean.getInspectContentResult(), new TypeToken<List<String>>(){}.getType());
                List<List<String>> inspectPhotos = GsonUtil.getGson().fromJson(bean.getInspectContentPhoto(), new TypeToken<List<List<String>>>(){}.getType());//每条巡查照片
                List<String> inspectSituations = GsonUtil.getGson().fromJson(bean.getInspectSituation(), new TypeToken<List<String>>(){}.getType());//每条巡查说明
                List<HiddenDangers> hiddenDangers = bean.getHiddenDangers();//隐患
                for(int i=0; i<inspectContent.size(); i++){
                    String content = inspectContent.get(i);
                    SelectByTypeAndIdRecord.ObjectBean objectBean = new SelectByTypeAndIdRecord.ObjectBean();
                    objectBean.content = content;
                    objectBean.inspectResult = inspectResult.get(i);
                    objectBean.inspectDesc = inspectSituations.get(i);
                    // A row counts as having a danger when some danger's position text equals the
                    // row's content.
                    HiddenDangers danger = getDanger(content, hiddenDangers);
                    objectBean.hasDanger = danger!=null ? 1 : 0;
                    objectBean.hiddenDangers = danger;
                    List<String> photos = inspectPhotos.get(i);
                    // A row has a photo only when its list has three slots with at least one
                    // filled.
                    objectBean.hasPhoto = hasUrl(photos) ? 1 : 0;
                    objectBean.inspectUrl = photos;
                    list.add(objectBean);
                }
                // An empty decode keeps the previous list. Redrawing needs myAdapter, which
                // initView creates.
                if(list.size() > 0){
                    this.list = list;
                    myAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String result = bean.getInspectResult();
        et_desc.setText(result);

        img_video.setNetData(this, "", bean.getInspectResultPhoto(), path -> openGallery(path));
    }

    /**
     * Only three-slot lists count: ["", "x", ""] gives true, while ["x"] gives false because its
     * size is 1.
     */
    private boolean hasUrl(List<String> photos) {
        if(photos!=null && photos.size()==3){
            if(!TextUtils.isEmpty(photos.get(0)) ||
                    !TextUtils.isEmpty(photos.get(1)) ||
                    !TextUtils.isEmpty(photos.get(2))){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first danger whose dangerPosition equals content, or null when there is no list
     * or no match.
     */
    private HiddenDangers getDanger(String content, List<HiddenDangers> hiddenDangers){
        if(hiddenDangers!=null && hiddenDangers.size()>0){
            for(HiddenDangers hiddenDanger : hiddenDangers){
                if(hiddenDanger.dangerPosition.equals(content)){
                    return hiddenDanger;
                }
            }
        }
        return null;
    }

    @Override
    public void initView() {
        // The shared layout's commit button is relabelled and serves as a back button.
        tv_commit.setText("返回上级");
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
    }

    private void openGallery(String path) {
        GalleryUtil.toGallery(this, path, img_video);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_commit){
            finish();
        }
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            VH1 vh1 = (VH1) holder;
            SelectByTypeAndIdRecord.ObjectBean objectBean = list.get(position);

            if(null == objectBean){
                return;
            }

            // Row numbers are shown one-based.
            vh1.tv_num.setText(String.valueOf(position + 1));
            vh1.tv_risk.setText(TextUtils.isEmpty(objectBean.content) ? "无" : objectBean.content);
            vh1.tv_risk.setBackground(null);

            // Tapping anywhere on the row opens the detail screen, whatever state the row is in.
            vh1.fl_root.setOnClickListener(v-> onRootClick(position, objectBean, v));
            String strUrl = getUrlFromUrlPath(objectBean.inspectUrl);
            // With a photo and no danger, the row shows the thumbnail, the description and, for
            // non-picture media, a play icon, and tapping the image opens the media. With a photo
            // and a danger, it shows the disabled, selected danger icon instead.
            if(!TextUtils.isEmpty(strUrl)) {
                if(objectBean.hasDanger == 0){
                    vh1.iv_risk.setEnabled(true);
                    vh1.iv_risk.setSelected(false);
                    GlideUtil.loadPic(JobTicketInspectRecordActivity.this, strUrl, R.drawable.ic_default_image, vh1.iv_risk);
                    vh1.tv_qk.setVisibility(View.VISIBLE);
                    vh1.tv_qk.setText(TextUtils.isEmpty(objectBean.inspectDesc) ? "" : objectBean.inspectDesc);
                    vh1.iv_play.setVisibility(GlideUtil.isPic(strUrl) ? View.GONE : View.VISIBLE);
                    vh1.ll_risk.setOnClickListener(v-> openPhoto(strUrl, v));
                }else{//有隐患
                    vh1.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
                    vh1.iv_risk.setEnabled(false);
                    vh1.iv_risk.setSelected(true);
                    vh1.tv_qk.setVisibility(View.GONE);
                    vh1.iv_play.setVisibility(View.GONE);
                    vh1.ll_risk.setOnClickListener(v-> onDangerClick(position, objectBean, v));
                }
            } else{
                vh1.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
                // With no photo, a recorded result makes the icon enabled and selected. Otherwise
                // the icon is enabled but unselected without a danger, and disabled with one.
                if(!TextUtils.isEmpty(objectBean.inspectResult)){
                    vh1.iv_risk.setEnabled(true);
                    vh1.iv_risk.setSelected(true);
                }else{
                    if(objectBean.hasDanger == 0){
                        vh1.iv_risk.setEnabled(true);
                        vh1.iv_risk.setSelected(false);
                    }else{//有隐患
                        vh1.iv_risk.setEnabled(false);
                        vh1.iv_risk.setSelected(false);
                    }
                }

                vh1.tv_qk.setVisibility(View.GONE);
                vh1.iv_play.setVisibility(View.GONE);
                vh1.ll_risk.setOnClickListener(v-> onEmptyClick(position, objectBean, v));
            }

        }

        /**
         * Every handler here except openPhoto opens the same detail screen.
         */
        private void onEmptyClick(int position, SelectByTypeAndIdRecord.ObjectBean objectBean, View v) {
            toDetail(position, list.size(), objectBean);
        }

        private void onDangerClick(int position, SelectByTypeAndIdRecord.ObjectBean objectBean, View v) {
            toDetail(position, list.size(), objectBean);
        }

        private void openPhoto(String strUrl, View v) {
            GalleryUtil.toOnePic(JobTicketInspectRecordActivity.this, strUrl);
        }

        private void onRootClick(int position, SelectByTypeAndIdRecord.ObjectBean objectBean, View v) {
            toDetail(position, list.size(), objectBean);
        }

    }

    /**
     * Opened without a result request. The detail screen receives the result under "title" and the
     * photo list as a JSON string under "url".
     */
    public void toDetail(int position, int size, SelectByTypeAndIdRecord.ObjectBean bean){
        Intent intent = new Intent(this, FireWorkDangerDetailActivity.class);
        intent.putExtra("total", size);
        intent.putExtra("position", position);

        intent.putExtra("content", bean.content);
        intent.putExtra("title", bean.inspectResult);
        intent.putExtra("url", GsonUtil.getGson().toJson(bean.inspectUrl));
        intent.putExtra("desc", bean.inspectDesc);
        intent.putExtra("hiddenDanger", bean.hiddenDangers);

        startActivity(intent);
        IntentUtil.startAnim(this);
    }

    /**
     * Returns the first non-empty entry, or "" for a null, empty or all-blank list.
     */
    private String getUrlFromUrlPath(List<String> list){
        if (list != null && list.size() > 0) {
            for(String s : list){
                if(!TextUtils.isEmpty(s)){
                    return s;
                }
            }
        }
        return "";
    }

    /**
     * The constructor binds the annotated fields from itemView through ViewInjectUtil.
     */
    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_num)
        TextView tv_num;
        @ViewInject(id = R.id.tv_risk)
        TextView tv_risk;
        @ViewInject(id = R.id.tv_qk)
        TextView tv_qk;
        @ViewInject(id = R.id.iv_risk)
        ImageView iv_risk;
        @ViewInject(id = R.id.iv_play)
        ImageView iv_play;
        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;
        @ViewInject(id = R.id.ll_risk)
        LinearLayout ll_risk;

        public VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

}
