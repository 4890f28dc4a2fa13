/*
 * Lets the user answer a list of inspection items passed in as JSON, attach site photos and return
 * everything to the caller. init parses the items and builds result lists indexed like
 * inspectList. The adapter renders each Inspect, and tapping a row opens CheckDetailActivity.
 * Answers arrive as MainBus.Risks events, which update both the result lists and the matching
 * Inspect, redraw the list and may scroll past answered rows. Committing needs every item answered
 * and at least one site photo, and returns all lists as JSON extras with result code 101.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.iview.RiskListIView;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.Inspect;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckActivity extends BaseRiskListActivity implements View.OnClickListener, RiskListIView {


    public static final String TAG = "CheckActivity";
    @ViewInject(id = R.id.list_view)
    private ListView list_view;
    private TextView tv_commit;
    private EditText et_desc;
    private ImgVideoLayout img_video_bottom;

    private String title;
    private String inspect;
    /**
     * inspectList, dangerList and the four string lists below stay index-aligned: slot i belongs
     * to the i-th list row and to event position i.
     */
    private List<Inspect> inspectList;
    private ArrayList<HiddenDangers> dangerList;
    private List<String> xjContentList;
    private List<String> resultContentList;
    private List<List<String>> resultPhotoList;
    private List<String> resultQkList;

    private MyAdapter myAdapter;
    /**
     * Slot of the bottom photo layout that the next picker result fills; it stays -1 until
     * openMediaPicker first runs.
     */
    private int icPos = -1;

    @Override
    public void init() {
        super.init();
        EventBus.getDefault().register(this);
        title = getIntent().getStringExtra("title");
        inspect = getIntent().getStringExtra("inspect");

        // Gson returns null for a null or empty string, and the check below treats that like an
        // empty list.
        inspectList = GsonUtil.getGson().fromJson(inspect, new TypeToken<List<Inspect>>() {
        }.getType());
        if (inspectList == null || inspectList.size() <= 0) {
            DebugUtil.toast("暂无巡检项");
            finish();
            return;
        } else {
            // Items without cnt text are dropped through the iterator, so removal during the walk
            // is allowed. If nothing is left, the screen closes just like in the empty case.
            Iterator<Inspect> it = inspectList.iterator();
            while (it.hasNext()) {
                Inspect inspect1 = it.next();
                if(inspect1 == null || TextUtils.isEmpty(inspect1.cnt)) {
                    it.remove();
                }
            }
            if (inspectList.isEmpty()) {
                DebugUtil.toast("暂无巡检项");
                finish();
                return;
            }
        }

        xjContentList = new ArrayList<>();
        resultContentList = new ArrayList<>();
        resultPhotoList = new ArrayList<>();
        resultQkList = new ArrayList<>();
        dangerList = new ArrayList<>();
        // Result strings start as "", which hasAllCheck and check read as unanswered. Photo lists
        // and dangers start as null until an event fills their slot.
        for (Inspect temp : inspectList) {
            xjContentList.add(temp.cnt);
            resultContentList.add("");
            resultPhotoList.add(null);
            resultQkList.add("");
            dangerList.add(null);
        }
    }

    @Override
    public void initView() {
        setTitleStr(title);

        // The footer holds the remark field, the site-photo layout and the commit button. It is
        // added before setAdapter, which older ListView versions require for footers.
        View contentView = LayoutInflater.from(this).inflate(R.layout.risk_list_footer, null);
        et_desc = contentView.findViewById(R.id.et_desc);
        img_video_bottom = contentView.findViewById(R.id.img_video_bottom);
        // The photo layout calls openMediaPicker with its slot number to take a photo, and
        // openGallery to view one.
        img_video_bottom.setLocalPick(this, title, CheckActivity.this::openMediaPicker, CheckActivity.this::openGallery);
        tv_commit = contentView.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        tv_commit.setText("上传巡检数据");
        list_view.addFooterView(contentView);

        myAdapter = new MyAdapter();
        list_view.setAdapter(myAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is used, and it is placed in the slot remembered in icPos.
        // Without a network connection, as JudgeNetUtil judges it, the photo is not placed and a
        // toast is shown.
        List<String> picList = SmartMediaPicker.getResultData(CheckActivity.this, requestCode, resultCode, data);
        if (picList != null && picList.size() > 0) {
            String path = picList.get(0);
            if (JudgeNetUtil.hasNetWithWiFiOr4G(CheckActivity.this)) {
                img_video_bottom.setLocalImgByIndex(icPos, path, true);
            } else {
                DebugUtil.toast("请检查网络~");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                if (!hasAllCheck()) {
                    DebugUtil.toast("请检查完所有检查项！");
                    return;
                }
                List<String> urlList = img_video_bottom.getLocalUploadList();
                // The upload list is read as having at least three slots. Commit is refused only
                // when all of the first three are empty.
                if (TextUtils.isEmpty(urlList.get(0)) && TextUtils.isEmpty(urlList.get(1)) && TextUtils.isEmpty(urlList.get(2))) {
                    DebugUtil.toast("请添加现场照片！");
                    return;
                }
                check(urlList);
                break;
            default:
                break;

        }
    }

    /**
     * Sends the item texts, answers, per-item photos and site photos as JSON strings, the remark
     * as plain text and the dangers as a parcelable list, then closes with result code 101.
     * Example: two items answered "A" and "B" give inspectContentResult ["A","B"].
     */
    private void check(List<String> photoUrlsList) {
        for (String s : resultContentList) {
            if (TextUtils.isEmpty(s)) {
                DebugUtil.toast("还有未检查项！");
                return;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("inspectContent", GsonUtil.getGson().toJson(xjContentList));
        intent.putExtra("inspect", et_desc.getText().toString());
        intent.putExtra("inspectContentPhoto", GsonUtil.getGson().toJson(photoUrlsList));
        intent.putExtra("inspectContentResult", GsonUtil.getGson().toJson(resultContentList));
        intent.putExtra("inspectResultPhoto", GsonUtil.getGson().toJson(resultPhotoList));
        intent.putParcelableArrayListExtra("hiddenDangers", dangerList);
        setResult(101, intent);
        finish();
    }

    /**
     * Remembers the slot before opening the camera picker, so onActivityResult knows where the
     * photo goes. Slot 0 sets the video limit to zero, while other slots keep the picker's default
     * video setting.
     */
    private void openMediaPicker(int pos) {
        icPos = pos;
        if (pos == 0) {
            SmartMediaPicker.Builder build
                    = SmartMediaPicker.builder(CheckActivity.this);
            build
                    .withMediaPickerType(MediaPickerEnum.CAMERA);
            build.withMaxVideoSelectable(0);

            build.build().show();
        } else {
            SmartMediaPicker.Builder build
                    = SmartMediaPicker.builder(CheckActivity.this);
            build
                    .withMediaPickerType(MediaPickerEnum.CAMERA);
            build.build().show();
        }
    }

    /**
     * Returns the first non-empty entry, or "" for a null, empty or all-blank list. Rows use it to
     * decide whether an item has a result photo.
     */
    private String getUrlFromUrlPath(List<String> urlPathList) {
        if (urlPathList == null || urlPathList.size() <= 0) {
            return "";
        }
        for (String s : urlPathList) {
            if (!TextUtils.isEmpty(s)) {
                return s;
            }
        }
        return "";
    }

    private void openGallery(String baseUrl) {
        GalleryUtil.toGallery(this, baseUrl, img_video_bottom);
    }

    private boolean hasAllCheck() {
        for (String s : resultContentList) {
            if (TextUtils.isEmpty(s)) {
                return false;
            }
        }
        return true;
    }

    private boolean isPic(String url) {
        return GlideUtil.isPic(url);
    }

    /**
     * Decides whether to scroll one row down after the answer at pos. An item counts as done when
     * it has a photo and either isPhoto is 1 or its answer equals the third or fourth entry of
     * COMMON_HAS_RISK_LIST_CHECK. An item without a photo counts as done when it has any answer.
     * The first visible item must be done, and so must the next one if it exists. Example: first
     * visible 0, items 0 and 1 done, pos 3: 1 < 3, so the list moves by the first child's height
     * over 300 ms; with pos 1 it stays.
     */
    private void scrollToNextUnchecked(int pos) {
        try {
            int lastVisiblePosition = list_view.getFirstVisiblePosition();
            int currentPosition = lastVisiblePosition + 1;
            Inspect inspect = inspectList.get(lastVisiblePosition);
            boolean hasRisk = false;
            boolean hasCurRisk = !TextUtils.isEmpty(getUrlFromUrlPath(inspect.resultPhoto));
            if (hasCurRisk) {
                if (inspect.isPhoto != 1) {
                    if (TextUtils.equals(Config.COMMON_HAS_RISK_LIST_CHECK.get(3), inspect.resultContent)
                            || TextUtils.equals(Config.COMMON_HAS_RISK_LIST_CHECK.get(2), inspect.resultContent)) {
                        hasRisk = true;
                    }
                } else {
                    hasRisk = true;
                }
            } else {
                hasRisk = !TextUtils.isEmpty(inspect.resultContent);
            }
            if (currentPosition < inspectList.size()) {
                inspect = inspectList.get(currentPosition);
                if (hasRisk) {
                    hasRisk = TextUtils.isEmpty(getUrlFromUrlPath(inspect.resultPhoto)) ? !TextUtils.isEmpty(inspect.resultContent) : (inspect.isPhoto != 1 ? TextUtils.equals(Config.COMMON_HAS_RISK_LIST_CHECK.get(3), inspect.resultContent)
                            || TextUtils.equals(Config.COMMON_HAS_RISK_LIST_CHECK.get(2), inspect.resultContent) : true);
                }
            }
            // 首个可见项及其下一项都已检查时，向下滚动一项
            if (hasRisk && currentPosition < pos) {
                int heightMove = 0;
                View itemView = list_view.getChildAt(0);
                if (itemView != null) {
                    heightMove = itemView.getHeight();
                }
                list_view.smoothScrollBy(heightMove, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckData(MainBus.Risks risks) {
        int pos = risks.position;
        String riskContent = risks.riskContent;
        List<String> urlPathList = risks.urlPath;
        String strQk = risks.strQk;
        HiddenDangers dan = risks.dan;

        // The answer is stored twice: in the result lists, which check sends back, and in the
        // Inspect bean, which getView and scrollToNextUnchecked read.
        resultContentList.set(pos, riskContent);
        resultPhotoList.set(pos, urlPathList);
        resultQkList.set(pos, strQk);
        dangerList.set(pos, dan);

        Inspect inspect = inspectList.get(pos);
        inspect.resultContent = riskContent;
        if (inspect.resultPhoto == null) {
            inspect.resultPhoto = new ArrayList<>();
        }
        // The bean's photo list is created if null, then cleared and refilled in place.
        inspect.resultPhoto.clear();
        inspect.resultPhoto.addAll(urlPathList);
        inspect.resultQk = strQk;

        inspect.resultLocal = risks.resultLocal;
        inspect.resultNet = risks.resultNet;

        // Redrawing first lets the row show its new state before the delayed scroll measures the
        // list.
        myAdapter.notifyDataSetChanged();
        // 刷新后延迟滚动列表
        list_view.postDelayed(() -> scrollToNextUnchecked(pos), 300);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, which also runs when init closes the screen early.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.check_activity;
    }

    /**
     * Opens the detail screen for one item with the title, position, item count, bean and that
     * slot's current danger, using request code 200. If building or starting the intent throws,
     * the user is asked to re-enter and this screen closes.
     */
    private void toDetail(int position, int size, Inspect inspect) {
        try {
            Intent intent = new Intent(CheckActivity.this, CheckDetailActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("position", position);
            intent.putExtra("size", size);
            intent.putExtra("bean", inspect);
            intent.putExtra("danger", dangerList.get(position));
            startActivityForResult(intent, 200);
            IntentUtil.startAnim(this);
        } catch (Exception e) {
            DebugUtil.toast("请重新录入~");
            finish();
        }
    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Zero rows until init has built inspectList.
            return inspectList != null ? inspectList.size() : 0;
        }

        @Override
        public Inspect getItem(int position) {
            return inspectList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int pos, View contentView, ViewGroup parent) {
            VH vh;
            if (contentView == null) {
                contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_item, null);
                vh = new VH(contentView);
                contentView.setTag(vh);
            } else {
                vh = (VH) contentView.getTag();
            }
            vh.tv_num.setText(String.valueOf(pos + 1));

            Inspect bean = getItem(pos);
            String riskContent = bean.cnt;
            if (!TextUtils.isEmpty(riskContent)) {
                // Double quotes are stripped from the item text before display.
                riskContent = riskContent.replace("\"", "");
                vh.tv_risk.setText(riskContent);
            } else {
                vh.tv_risk.setText("");
            }
            vh.tv_risk.setTextColor(getResources().getColor(R.color.common_main_black));
            // Every branch resets the background, because a recycled view may carry the previous
            // row's state; unanswered rows get broke_line.
            if (!TextUtils.isEmpty(bean.resultContent)) {
                vh.tv_risk.setBackground(null);
            } else {
                vh.tv_risk.setBackground(getResources().getDrawable(R.drawable.broke_line));
            }
            String url = getUrlFromUrlPath(bean.resultPhoto);
            if (!TextUtils.isEmpty(url)) {
                if (bean.isPhoto == 1) {
                    GlideUtil.loadPic(CheckActivity.this, url, R.drawable.ic_default_image, vh.iv_risk);
                    vh.iv_risk.setEnabled(true);
                    vh.iv_risk.setSelected(true);
                    if (TextUtils.isEmpty(bean.resultQk)) {
                        vh.tv_qk.setVisibility(View.GONE);
                    } else {
                        vh.tv_qk.setVisibility(View.VISIBLE);
                        vh.tv_qk.setText(bean.resultQk);
                    }
                    // The play marker shows when GlideUtil.isPic does not recognise the URL as a
                    // picture.
                    vh.iv_play.setVisibility(isPic(url) ? View.GONE : View.VISIBLE);
                    vh.ll_risk.setOnClickListener(v -> {
                        previewPic(url, v);
                    });
                } else {
                    if (TextUtils.equals(Config.COMMON_HAS_RISK_LIST_CHECK.get(3), bean.resultContent) || TextUtils.equals(Config.COMMON_HAS_RISK_LIST_CHECK.get(2), bean.resultContent)) {
                        vh.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
                        vh.iv_risk.setEnabled(true);
                        vh.iv_risk.setSelected(true);
                        vh.tv_qk.setVisibility(View.GONE);
                        vh.iv_play.setVisibility(View.GONE);
                    } else {
                        vh.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
                        vh.iv_risk.setEnabled(false);
                        vh.iv_risk.setSelected(true);
                        vh.tv_qk.setVisibility(View.GONE);
                        vh.iv_play.setVisibility(View.GONE);
                    }
                    vh.ll_risk.setOnClickListener(v -> {
                        onRiskClick(pos, bean, v);
                    });
                }
            } else {
                vh.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
                if (TextUtils.isEmpty(bean.resultContent)) {
                    if (bean.isPhoto == 1) {
                        vh.iv_risk.setEnabled(true);
                        vh.iv_risk.setSelected(false);
                    } else {
                        vh.iv_risk.setEnabled(false);
                        vh.iv_risk.setSelected(false);
                    }
                } else {
                    vh.iv_risk.setEnabled(true);
                    vh.iv_risk.setSelected(true);
                }
                vh.tv_qk.setVisibility(View.GONE);
                vh.iv_play.setVisibility(View.GONE);
                vh.ll_risk.setOnClickListener(v -> {
                    onEmptyRiskClick(pos, bean, v);
                });
            }
            // Tapping the rest of the row always opens the detail screen.
            vh.fl_root.setOnClickListener(v -> {
                onRootClick(pos, bean, v);
            });
            return contentView;
        }

        private void previewPic(String url, View v) {
            GalleryUtil.toOnePic(CheckActivity.this, url);
        }

        private void onRiskClick(int pos, Inspect bean, View v) {
            toDetail(pos, inspectList.size(), bean);
        }

        private void onEmptyRiskClick(int pos, Inspect bean, View v) {
            toDetail(pos, inspectList.size(), bean);
        }

        private void onRootClick(int pos, Inspect bean, View v) {
            toDetail(pos, inspectList.size(), bean);
        }

        class VH {
            public VH(View contentView) {
                // The fields below are filled by id from their ViewInject annotations.
                ViewInjectUtil.initNotInActivity(this, contentView);
            }

            @ViewInject(id = R.id.fl_root)
            FrameLayout fl_root;
            @ViewInject(id = R.id.iv_play)
            ImageView iv_play;
            @ViewInject(id = R.id.tv_num)
            TextView tv_num;
            @ViewInject(id = R.id.ll_risk)
            LinearLayout ll_risk;
            @ViewInject(id = R.id.iv_risk)
            ImageView iv_risk;
            @ViewInject(id = R.id.tv_risk)
            TextView tv_risk;
            @ViewInject(id = R.id.tv_qk)
            TextView tv_qk;
        }
    }
}
