/*
 * Shows one finished inspection record as a list. init reads the record id, a season flag and an
 * accompany flag from the launching intent. initView builds a list footer whose layout depends on
 * the season flag, and initData fetches the record from one of two endpoints. A successful
 * response goes to showData, which parses JSON-encoded parallel lists of items, titles, situations
 * and photo lists, checks that they line up, and fills both the adapter and the footer. toDetail
 * hands the entries at one index, plus the hidden-danger id list and inspect data, to
 * XjOkDetailActivity, while the commit button only closes the screen.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.adapter.XjOkAdapter;
import com.brarevex.wg.modle.bean.other.XjMissionsRecord;
import com.brarevex.wg.modle.bean.other.XjOkRecord;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XjOkActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "XjOkActivity";

    @ViewInject(id = R.id.list_view)
    private ListView list_view;

    private EditText et_desc;

    private CustomShapeImageView mCsXjSign;

    private XjOkAdapter myAdapter;

    /**
     * Record id from the intent; when it is null or empty, initData sends no request.
     */
    private String id;

    /*
     * 是否季节性任务
     */
    private boolean season;

    /**
     * Read from the intent with default 0; only the value 1 changes anything, removing the
     * compound drawables from the escort signature label.
     */
    private int isAccompany;

    private TextView tv_sign_pt_label;
    private CustomShapeImageView iv_signature_xj;
    private LinearLayout ll_pt_sign;

    private ImgVideoLayout img_video_bottom_pt;

    private ImgVideoLayout img_video_bottom;

    /**
     * Item list; its size is the length every other per-item list must match in showData, and
     * toDetail sends it as the total.
     */
    private List<String> contentList = new ArrayList<>();

    private List<String> resultTitleList = new ArrayList<>();

    private List<String> resultContentList = new ArrayList<>();

    /**
     * One photo list per item, parsed from a JSON array of arrays.
     */
    private List<List<String>> resultPhotoList = new ArrayList<>();

    private List<String> finalPhotoList = new ArrayList<>();

    private String finalContent = "";

    /**
     * Parsed from inspectData in showData; toDetail reads the object at the item's index. Stays
     * null when the field is empty or does not parse as a JSON array.
     */
    private JSONArray inspectDataArray;

     List<XjMissionsRecord.XjListBean.InspectData> inspectDataList = new ArrayList<>();
     /**
      * Passed whole to the detail screen, which picks the entry at the item's position; null when
      * the field is absent or fails to parse.
      */
     private ArrayList<String> hiddenDangerIds; // 隐患部位id


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.xj_ok_activity;
    }

    @Override
    public void init() {
        setTitleStr("巡检记录");
        Intent intent = getIntent();
        if(intent != null){
            id = intent.getStringExtra("id");
            season = intent.getBooleanExtra("season", false);
            isAccompany = intent.getIntExtra("isAccompany", 0);
        }
    }

    @Override
    public void initData() {
        // Season records use the season endpoint and others the plain one; without an id nothing
        // loads.
        if(!TextUtils.isEmpty(id)){
            if (season) getList2();
            else getList();
        }
    }

    @Override
    public void initView() {
        // Reads season, so init must already have read the intent. The escort views exist only in
        // the season footer and are assigned only here, so code that touches them must stay inside
        // season checks.
        View footerView;
        if (season) {
            footerView = LayoutInflater.from(this).inflate(R.layout.risk_list_footer_season, null);

            tv_sign_pt_label = (TextView) footerView.findViewById(R.id.tv_sign_pt_label);

            img_video_bottom_pt = (ImgVideoLayout) footerView.findViewById(R.id.img_video_bottom_pt);

            iv_signature_xj = (CustomShapeImageView) footerView.findViewById(R.id.iv_signature_xj);
            iv_signature_xj.setVisibility(View.VISIBLE);

            ll_pt_sign = (LinearLayout) footerView.findViewById(R.id.ll_pt_sign);

            footerView.findViewById(R.id.card_signature_xj).setVisibility(View.GONE);
            footerView.findViewById(R.id.card_signature_pt).setVisibility(View.GONE);

            if(isAccompany == 1){
                tv_sign_pt_label.setCompoundDrawables(null, null, null, null);
            }
        } else {
            footerView = LayoutInflater.from(this).inflate(R.layout.risk_list_footer, null);
        }

        // These views exist in both footer layouts, so they are looked up after the branch.
        et_desc = (EditText) footerView.findViewById(R.id.et_desc);

        img_video_bottom = (ImgVideoLayout) footerView.findViewById(R.id.img_video_bottom);

        mCsXjSign = (CustomShapeImageView) footerView.findViewById(R.id.csXjQz);

        ((TextView)footerView.findViewById(R.id.tv_commit)).setOnClickListener((View v) -> onCommitClick(v));
        // The footer is added before the adapter is set, so it follows the item rows.
        list_view.addFooterView(footerView);
        myAdapter = new XjOkAdapter(this);
        list_view.setAdapter(myAdapter);
    }

    private void onCommitClick(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
    }


    private void getList(){
        // Requires a logged-in user and returns silently without one. Success needs code 1 plus
        // non-empty content, result and photo strings, otherwise a toast is shown; the situation
        // string is not checked here, but showData rejects it unless it parses to a list of
        // matching size.
        if(LoginUtil.getUserInfo() == null){
            return;
        }
        HttpUtil.getInstance().getXjOkData(id + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<XjOkRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(XjOkRecord s) {
                if(s != null && s.code == 1){
                    if(s.object != null && !TextUtils.isEmpty(s.object.inspectContent) && !TextUtils.isEmpty(s.object.inspectContentResult) && !TextUtils.isEmpty(s.object.inspectContentPhoto)){
                        showData(s.object);
                    } else {
                        DebugUtil.toast("网络异常~");
                    }
                } else {
                    DebugUtil.toast("网络异常~");
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });
    }

    private void getList2(){
        // Same flow as getList, against the season endpoint.
        if(LoginUtil.getUserInfo() == null){
            return;
        }
        HttpUtil.getInstance().getSeasonXjOkData(id + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<XjOkRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(XjOkRecord s) {
                if(s != null && s.code == 1){
                    if(s.object != null && !TextUtils.isEmpty(s.object.inspectContent) && !TextUtils.isEmpty(s.object.inspectContentResult) && !TextUtils.isEmpty(s.object.inspectContentPhoto)){
                        showData(s.object);
                    } else {
                        DebugUtil.toast("网络异常~");
                    }
                } else {
                    DebugUtil.toast("网络异常~");
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });

    }

    private void previewSiteImage( String url) {
        GalleryUtil.toGallery(this, url, img_video_bottom);
    }

    private void previewEscortImage(String url) {
        GalleryUtil.toGallery(this, url, img_video_bottom_pt);
    }


    /*
     * 显示数据
     */
    private void showData( XjOkRecord.ObjectBean bean) {
        // Each field is parsed on its own; a parse failure only logs and leaves that list with its
        // earlier value, an empty list on first load, so the size check below still runs.
        Gson gson = GsonUtil.getGson();

        try {
            contentList = gson.fromJson(bean.inspectContent, new TypeToken<List<String>>() {}.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        try {
            resultTitleList = gson.fromJson(bean.inspectContentResult, new TypeToken<List<String>>() {}.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        try {
            resultContentList = gson.fromJson(bean.inspectSituation, new TypeToken<List<String>>() {}.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        try {
            resultPhotoList = gson.fromJson(bean.inspectContentPhoto, new TypeToken<List<List<String>>>() {}.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        String hiddenDangerIds = bean.hiddenDangerIds;
        try {
            this.hiddenDangerIds = gson.fromJson(hiddenDangerIds, new TypeToken<List<String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }


        // All four per-item lists must be non-null and as long as contentList, because the adapter
        // and toDetail index them together. Example: three items with three titles, three
        // situations and only two photo lists fails here, and nothing is shown.
        if (contentList == null
                || resultTitleList == null || resultTitleList.size() != contentList.size()
                || resultContentList == null || resultContentList.size() != contentList.size()
                || resultPhotoList == null || resultPhotoList.size() != contentList.size()) {
            DebugUtil.toast("数据异常~");
            return;
        }

        try {
            finalPhotoList = gson.fromJson(bean.inspectResultPhoto, new TypeToken<List<String>>() {}.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // Concatenation turns the result into a string; a null result becomes empty text.
        finalContent = bean.inspectResult != null ? bean.inspectResult + "" : "";

        et_desc.setText(finalContent);

        // The photo list is serialized back to JSON because setNetData takes a string.
        img_video_bottom.setNetData(this, "现场视图", gson.toJson(finalPhotoList),  (String path) -> previewSiteImage(path));

        if(!TextUtils.isEmpty(bean.inspectUserPhoto)){
            GlideUtil.loadPic(this, bean.inspectUserPhoto, -1, mCsXjSign);
        }

        // Inspector signature, escort photos and escort signatures belong only to the season
        // footer.
        if (season) {
            if(!TextUtils.isEmpty(bean.inspectUserSign)){
                GlideUtil.loadPic(this, bean.inspectUserSign, -1, iv_signature_xj);
            }
            /*
             * 陪同照片
             */
            try {
                List<String> photoList = gson.fromJson(bean.escortPhoto, new TypeToken<List<String>>() {}.getType());
                // The escort block is shown only if at least one URL is non-empty, so an array of
                // empty strings hides it. The raw JSON field, not the parsed list, is passed on.
                boolean hasUrl = false;
                if(photoList != null && photoList.size() > 0){
                    for(String url : photoList){
                        if(!TextUtils.isEmpty(url)){
                            hasUrl = true;
                        }
                    }
                }
                if (hasUrl) {
                    img_video_bottom_pt.setVisibility(View.VISIBLE);
                    img_video_bottom_pt.setNetData(this, "陪同视图", bean.escortPhoto, (String path) -> previewEscortImage(path));
                } else {
                    img_video_bottom_pt.setVisibility(View.GONE);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            /*
             * 陪同人
             */
            try {
                // Each non-empty signature URL gets its own inflated view appended to ll_pt_sign;
                // empty entries are skipped.
                List<String> userSignList = gson.fromJson(bean.accompanyUsersSign, new TypeToken<List<String>>() {}.getType());
                if(userSignList != null && userSignList.size() > 0){
                    for(String url : userSignList){
                        if(!TextUtils.isEmpty(url)){
                            View view = LayoutInflater.from(this).inflate(R.layout.sign_layout, null);
                            CustomShapeImageView img = (CustomShapeImageView) view.findViewById(R.id.iv_signature_edu);
                            GlideUtil.loadPic(this, url, R.drawable.ic_default_image, img);
                            ll_pt_sign.addView(view);
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        inspectDataList.clear();
        // inspectDataArray keeps its earlier value when the field is empty or fails to parse.
        if(!TextUtils.isEmpty(bean.inspectData)) {
            try {
                inspectDataArray = new JSONArray(bean.inspectData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Filled last, after validation, so the adapter only receives lists of equal length.
        myAdapter.setData(contentList, resultContentList, resultPhotoList, resultTitleList);
    }


    /**
     * Opens the detail screen for the item at position, which must be a valid index into every
     * per-item list. total and position let the detail show a current/total counter, and the
     * item's photo list is sent as a JSON string.
     */
    public void toDetail(int position) {

        Intent intent = new Intent(this,XjOkDetailActivity.class);
        intent.putExtra("season", season);
        intent.putExtra("total", contentList.size());
        intent.putExtra("position", position);
        intent.putExtra("content", contentList.get(position));
        intent.putExtra("title", resultTitleList.get(position));
        intent.putExtra("url", GsonUtil.getGson().toJson(resultPhotoList.get(position)));
        intent.putExtra("desc", resultContentList.get(position));

        // Inspect data is sent only when the array is non-empty; a missing index or missing value
        // key is caught and the extra is left out.
        if(inspectDataArray != null && inspectDataArray.length() > 0) {
            try {
                JSONObject jsonObject = inspectDataArray.getJSONObject(position);
                intent.putExtra("inspectData", jsonObject.getString("value"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The whole id list is sent; the detail screen picks the entry at position.
        intent.putStringArrayListExtra("hiddenDangerIds", hiddenDangerIds);
        startActivity(intent);
        IntentUtil.startAnim(this);
    }

}
