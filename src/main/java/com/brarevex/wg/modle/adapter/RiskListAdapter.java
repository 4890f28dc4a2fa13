/*
 * Fills a ListView with numbered risk check items; each row shows the risk text, a thumbnail or
 * placeholder, and optional notes. getView recycles rows through a RiskItemHolder stored as the
 * view's tag and colors the text red when the item already has hidden dangers. It picks a display
 * URL with getUrlFromUrlPath, which prefers the first danger's photo over the item's own result
 * photos. Three things together choose the image state and what tapping the image area does:
 * whether a URL exists, whether the result content matches one of two configured check values, and
 * the isPhoto flag. Every tap ends in either the single-picture gallery or the hosting activity's
 * toDetail.
 */
package com.brarevex.wg.modle.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.TasksRecord;
import com.brarevex.wg.ui.activity.RiskListActivity;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.bumptech.glide.Glide;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RiskListAdapter extends BaseAdapter {
    public static final String TAG = "RiskListAdapter";

    /**
     * Held by reference as passed in, so getList returns the same object the caller can edit.
     */
    private ArrayList<TasksRecord.RiskContentBean> riskList;
    private RiskListActivity activity;

    public RiskListAdapter(RiskListActivity activity, ArrayList<TasksRecord.RiskContentBean> list){
        this.activity = activity;
        this.riskList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return riskList != null ? riskList.size() : 0;
    }

    @Override
    public TasksRecord.RiskContentBean getItem(int position) {
        return riskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public ArrayList<TasksRecord.RiskContentBean> getList(){
        return riskList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RiskItemHolder itemHolder = null;
        // Inflates and injects only when no recycled view is offered. A reused view carries its
        // holder in its tag, which is why every field below is set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.risk_item, null);
            itemHolder = new RiskItemHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (RiskItemHolder) convertView.getTag();
        }

        // Row numbers are one-based, so position 0 shows 1.
        itemHolder.tv_num.setText(String.valueOf(position + 1));

        TasksRecord.RiskContentBean bean = getItem(position);
        String riskNum = bean.riskContent;
        if(!TextUtils.isEmpty(riskNum)){
            // Strips all double quotes, so a stored value such as "\"Fire exit\"" is shown as Fire
            // exit.
            riskNum = riskNum.replace("\"","");
            itemHolder.tv_risk.setText(riskNum);
        }else{
            itemHolder.tv_risk.setText("");
        }

        //危险隐患列表不为空说明是已经存在隐患了
        List<NotZgRiskDetailRecord.ObjectBean> dangerList = bean.hiddenDangerVOList;
        boolean hasDanger = dangerList != null && dangerList.size() > 0;

        int dangerColor, normalColor;
        Resources resources = activity.getResources();
        dangerColor = resources.getColor(R.color.common_main_red);
        normalColor = resources.getColor(R.color.common_main_black);
        itemHolder.tv_risk.setTextColor(hasDanger ? dangerColor : normalColor );

        // Items without result content get the broke_line background, and filled ones have it
        // removed, so recycled rows do not keep a stale background.
        if(!TextUtils.isEmpty(bean.resultContent)){
            itemHolder.tv_risk.setBackground(null);
        }else{
            itemHolder.tv_risk.setBackground(activity.getResources().getDrawable(R.drawable.broke_line));
        }

        //url不为空，展示url
        String url = getUrlFromUrlPath(bean.resultPhoto, bean.hiddenDangerVOList);
        if(!TextUtils.isEmpty(url)){
            //根据当前的信息判断是已经填报过的，还是没有填报的
            if(TextUtils.equals(Config.COMMON_HAS_RISK_LIST_CHECK.get(3), bean.resultContent)
                    || TextUtils.equals(Config.COMMON_HAS_RISK_LIST_CHECK.get(2), bean.resultContent)){
                itemHolder.tv_risk.setTextColor(hasDanger ? dangerColor : normalColor );
                // When the item takes photos, the image is loaded with Glide and tapping the image
                // area opens it via GalleryUtil.toOnePic. The resultQk note is shown only when it
                // is non-empty.
                if(bean.isPhoto == 1){
                    GlideUtil.loadPic(activity, url, R.drawable.ic_default_image, itemHolder.iv_risk);
                    itemHolder.iv_risk.setEnabled(true);
                    itemHolder.iv_risk.setSelected(true);
                    if(TextUtils.isEmpty(bean.resultQk)){
                        itemHolder.tv_qk.setVisibility(View.GONE);
                    }else{
                        itemHolder.tv_qk.setVisibility(View.VISIBLE);
                        itemHolder.tv_qk.setText(bean.resultQk);
                    }
                    // The play overlay appears when GlideUtil.isPic reports that the URL is not a
                    // picture.
                    itemHolder.iv_play.setVisibility(isPic(url) ? View.GONE : View.VISIBLE);
                    itemHolder.ll_risk.setOnClickListener(view -> openPic(url, view));
                }else{
                    // Clearing Glide on the recycled ImageView cancels any load started for an
                    // earlier row, so that load cannot later replace the placeholder set next.
                    Glide.with(activity).clear(itemHolder.iv_risk);
                    itemHolder.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
                    itemHolder.iv_risk.setEnabled(true);
                    itemHolder.iv_risk.setSelected(true);
                    itemHolder.tv_qk.setVisibility(View.GONE);
                    itemHolder.iv_play.setVisibility(View.GONE);
                    itemHolder.ll_risk.setOnClickListener(view -> openCheckDetailOnClick(position, bean, view));
                }
            }else{
                itemHolder.tv_risk.setTextColor(hasDanger ? dangerColor : normalColor );
                if(bean.isPhoto == 1){
                    // Red is forced here regardless of hasDanger, overriding the color set just
                    // above.
                    itemHolder.tv_risk.setTextColor(resources.getColor(R.color.common_main_red));
                    GlideUtil.loadPic(activity, url, R.drawable.ic_default_image, itemHolder.iv_risk);
                    itemHolder.iv_risk.setEnabled(true);
                    itemHolder.iv_risk.setSelected(true);
                    if(TextUtils.isEmpty(bean.resultQk)){
                        itemHolder.tv_qk.setVisibility(View.GONE);
                    }else{
                        itemHolder.tv_qk.setVisibility(View.VISIBLE);
                        itemHolder.tv_qk.setText(bean.resultQk);
                    }
                    itemHolder.iv_play.setVisibility(isPic(url) ? View.GONE : View.VISIBLE);
                    itemHolder.ll_risk.setOnClickListener(view -> previewPic(url, view));
                }else{
                    Glide.with(activity).clear(itemHolder.iv_risk);
                    itemHolder.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
                    // This branch leaves the image view disabled but selected, and a tap opens the
                    // detail instead of a picture.
                    itemHolder.iv_risk.setEnabled(false);
                    itemHolder.iv_risk.setSelected(true);
                    itemHolder.tv_qk.setVisibility(View.GONE);
                    itemHolder.iv_play.setVisibility(View.GONE);
                    itemHolder.ll_risk.setOnClickListener(view -> openCheckDetailFromPhoto(position, bean, view));
                }
            }
        }else {
            // Without a URL, the row shows the placeholder. Empty content with isPhoto 1 gives
            // enabled and unselected, empty content otherwise gives disabled and unselected, and
            // any content gives enabled and selected.
            itemHolder.tv_risk.setTextColor(hasDanger ? dangerColor : normalColor );
            Glide.with(activity).clear(itemHolder.iv_risk);
            itemHolder.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
            if(TextUtils.isEmpty(bean.resultContent)){
                if(bean.isPhoto == 1){
                    itemHolder.iv_risk.setEnabled(true);
                    itemHolder.iv_risk.setSelected(false);
                }else{
                    itemHolder.iv_risk.setEnabled(false);
                    itemHolder.iv_risk.setSelected(false);
                }
            }else{
                itemHolder.iv_risk.setEnabled(true);
                itemHolder.iv_risk.setSelected(true);
            }
            itemHolder.tv_qk.setVisibility(View.GONE);
            itemHolder.iv_play.setVisibility(View.GONE);
            itemHolder.ll_risk.setOnClickListener(view -> openCheckDetailFromEmpty(position, bean, view));
        }
        // The whole row also opens the detail, whichever image branch ran.
        itemHolder.fl_root.setOnClickListener(view -> openCheckDetailFromRoot(position, bean, view));

        return convertView;
    }

    static class RiskItemHolder {
        @ViewInject(id = R.id.iv_risk)
        ImageView iv_risk;
        @ViewInject(id = R.id.iv_play)
        ImageView iv_play;
        @ViewInject(id = R.id.tv_num)
        TextView tv_num;
        @ViewInject(id = R.id.tv_risk)
        TextView tv_risk;
        @ViewInject(id = R.id.tv_qk)
        TextView tv_qk;
        @ViewInject(id = R.id.ll_risk)
        LinearLayout ll_risk;
        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;

        public RiskItemHolder(View itemView) {
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Takes the first non-empty entry of the result photo list, then lets a non-empty danger photo
     * replace it. For example, resultPhoto ["", "a.jpg"] with a first danger whose dangerPhoto is
     * ["b.jpg"] returns b.jpg; with no dangers it returns a.jpg.
     */
    public String getUrlFromUrlPath(List<String> urlPathList, List<NotZgRiskDetailRecord.ObjectBean> urlHiddenDangerList){
        String url = "";
        if(urlPathList != null && urlPathList.size() > 0){
            for(String string : urlPathList){
                if(!TextUtils.isEmpty(string)){
                    url = string;
                    break;
                }
            }
        }
        //隐患照片优先
        String urlIn = getUrlFromDanger(urlHiddenDangerList);
        if(!TextUtils.isEmpty(urlIn)){
            url = urlIn;
        }
        return url;
    }

    /**
     * Looks only at the first danger, and parses dangerPhoto as a JSON string array only when it
     * contains both brackets; a plain string without brackets yields an empty result.
     */
    private String getUrlFromDanger(List<NotZgRiskDetailRecord.ObjectBean> urlHiddenDangerList){
        String url = "";
        if(urlHiddenDangerList != null && urlHiddenDangerList.size() > 0){
            NotZgRiskDetailRecord.ObjectBean object = urlHiddenDangerList.get(0);
            if(object != null && !TextUtils.isEmpty(object.dangerPhoto)){
                if(object.dangerPhoto.contains("[") && object.dangerPhoto.contains("]")){
                    String dangerPhoto = object.dangerPhoto;
                    // TypeToken keeps the List<String> element type, so Gson builds a list of
                    // strings from the array.
                    Type toListType = new TypeToken<List<String>>() {}.getType();
                    List<String> picList = GsonUtil.getGson().fromJson(dangerPhoto, toListType);
                    for(String string : picList){
                        if(!TextUtils.isEmpty(string)){
                            url = string;
                            break;
                        }
                    }
                }
            }
        }
        return url;
    }

    /**
     * These four click handlers differ only in which branch of getView installs them; each
     * forwards to toCheckDetail and ignores the view.
     */
    private void openCheckDetailOnClick(int position, TasksRecord.RiskContentBean bean, View v) {
        toCheckDetail(position, bean);
    }
    private void openCheckDetailFromRoot(int position, TasksRecord.RiskContentBean bean, View v) {
        toCheckDetail(position, bean);
    }
    private void openCheckDetailFromEmpty(int position, TasksRecord.RiskContentBean bean, View v) {
        toCheckDetail(position, bean);
    }
    private void openCheckDetailFromPhoto(int position, TasksRecord.RiskContentBean bean, View v) {
        toCheckDetail(position, bean);
    }
    private void toCheckDetail(int position, TasksRecord.RiskContentBean bean){
        // Hands the hosting activity the row position, the current list size and the bean.
        activity.toDetail(position, riskList.size(), bean);
    }

    /**
     * Both picture handlers open the single URL through GalleryUtil.toOnePic; they are installed
     * on different branches of getView.
     */
    private void previewPic(String picPath, View v){
        GalleryUtil.toOnePic(activity, picPath);
    }
    private void openPic(String picPath, View v){
        GalleryUtil.toOnePic(activity, picPath);
    }

    private boolean isPic(String picPath){
        return GlideUtil.isPic(picPath);
    }
}
