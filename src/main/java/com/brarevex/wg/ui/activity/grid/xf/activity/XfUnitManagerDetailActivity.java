/*
 * Shows the details of one unit fetched by id, and lets the user like or dislike it, navigate to
 * it with an installed map app, share its QR code to WeChat, or open an edit screen. init reads
 * the id and starts the fetch, and a successful reply fills every view through setView. setView
 * also stores the like and dislike comment ids and the coordinates that later clicks rely on.
 * Clicking a comment button sends an operate request, and its reply replaces the stored ids and
 * redraws both icons. Returning RESULT_OK from the edit screen runs getData again.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.xf.XfOperateBean;
import com.brarevex.wg.modle.bean.xf.XfUnitDetailBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfDealListAdapter;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfUnitDetailAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.ShareDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.ui.widget.BottomDialog;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.NaviUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class XfUnitManagerDetailActivity extends BaseActivity implements View.OnClickListener, BottomDialog.ViewClick {

    @ViewInject(id = R.id.dwlx_tv)
    private TextView dwlx_tv;
    @ViewInject(id = R.id.hylx_tv)
    private TextView hylx_tv;
    @ViewInject(id = R.id.dwqy_tv)
    private TextView dwqy_tv;
    @ViewInject(id = R.id.dwwz_tv)
    private TextView dwwz_tv;
    @ViewInject(id = R.id.dwmc_tv)
    private TextView dwmc_tv;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.dwlxr_tv)
    private TextView dwlxr_tv;
    @ViewInject(id = R.id.lxrhm_tv)
    private TextView lxrhm_tv;
    @ViewInject(id = R.id.jzmj_tv)
    private TextView jzmj_tv;
    @ViewInject(id = R.id.dwcs_tv)
    private TextView dwcs_tv;
    @ViewInject(id = R.id.navi_tv)
    private TextView navi_tv;
    @ViewInject(id = R.id.dbrw_rv)
    private RecyclerView dbrw_rv;
    @ViewInject(id = R.id.jcnr_rv)
    private RecyclerView jcnr_rv;
    @ViewInject(id = R.id.qr_iv)
    private ImageView qr_iv;
    @ViewInject(id = R.id.qr_tv)
    private TextView qr_tv;
    /**
     * Created by openNaviChooser; each of the three navigation row handlers dismisses it.
     */
    private BottomDialog bottomDialog;
    /**
     * Set in setView from the unit's coordinate array; both must be non-empty before a map app is
     * launched.
     */
    private String latitude, longitude;
    @ViewInject(id = R.id.modify_cv, needClick = true)
    private CardView modify_cv;
    @ViewInject(id = R.id.djry_tv)
    private TextView djry_tv;
    @ViewInject(id = R.id.dbrw_tv)
    private TextView dbrw_tv;
    /**
     * Set to 1 for like or 0 for dislike just before operate sends it, so it always matches the
     * button pressed.
     */
    private int commentType;

    private ImageView like_iv;
    private ImageView un_like_iv;
    private int id;
    private XfUnitDetailAdapter adapter;
    private XfDealListAdapter adapter1;
    /**
     * Ids returned by the server. changeStatus treats a non-zero value as "this comment exists"
     * and a zero value as "not yet given".
     */
    private Integer supportCommentId, badCommentId;
    /**
     * Rows for the inspection list; cleared on every fetch and refilled by setView.
     */
    private List<AnyItem> list = new ArrayList<>();

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_xf_manager_detail;
    }

    @Override
    public void init() {
        setTitleStr("单位管理详情");
        // Defaults to 0 when the extra is missing. The same id drives the detail query and the
        // like requests, and is passed to the edit screen as companyTypeId.
        id = getIntent().getIntExtra("id", 0);
        getData();
    }

    @Override
    public void initView() {
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.xf_comment_layout), (position, view) -> {
            bindCommentButtons(position, view);
        });
        like_iv = findViewById(R.id.like_iv);
        un_like_iv = findViewById(R.id.un_like_iv);
    }

    /**
     * Attaches the handlers to the image views found by id in initView; the position and view
     * arguments are not read.
     */
    private void bindCommentButtons(int position, View view) {
        like_iv.setOnClickListener(view1 -> {
            onLikeClick(view1);
        });

        un_like_iv.setOnClickListener(view1 -> {
            onUnLikeClick(view1);
        });
    }

    private void openGallery(String path) {
        GalleryUtil.toGallery(this, path, img_video);
    }

    private void openNaviChooser(View view) {
        // The chooser opens only if at least one of the two map packages is installed; otherwise a
        // toast is shown and no dialog is created.
        if (!NaviUtil.isAvilible(this, "com.baidu.BaiduMap") && !NaviUtil.isAvilible(this, "com.autonavi.minimap")) {
            Toast.makeText(this, "请安装高德地图、百度地图中的最少一个", Toast.LENGTH_LONG).show();
            return;
        }
        // Passing this as the ViewClick callback makes viewClick receive the inflated navi_pop
        // view, so its rows can be wired there.
        bottomDialog = new BottomDialog(this, R.layout.navi_pop, false, this);
    }

    /**
     * A like sends the current supportCommentId with type 1; the dislike handler below mirrors
     * this with badCommentId and type 0.
     */
    private void onLikeClick(View view) {
        commentType = 1;
        operate(supportCommentId);
    }

    private void onUnLikeClick(View view) {
        commentType = 0;
        operate(badCommentId);
    }

    private void getData() {
        HttpUtil.getInstance()
                .queryXfDetail(LoginUtil.getUserInfo().id, id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XfUnitDetailBean bean) {
                        // The list is emptied and the adapter refreshed before the reply is
                        // checked, so a reply without code 1 or without an object leaves the
                        // inspection list empty.
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        DebugUtil.toast(bean.message);
                        // setView runs only for code 1 with a non-null object.
                        if (bean != null && bean.code == 1 && bean.object != null) {
                            setView(bean.object);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });

    }

    private void operate(Integer commentId) {
        // The loading dialog is dismissed in both onSuccess and onError, so a failed request does
        // not leave it showing.
        loadingDialog.show();
        HttpUtil.getInstance()
                .likeOrUnLike(commentId, commentType, LoginUtil.getUserInfo().id, id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfOperateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XfOperateBean bean) {
                        loadingDialog.dismiss();
                        // The stored ids and icons change only when the reply carries an object,
                        // but the server message is shown either way in a dialog that has only a
                        // confirm button.
                        if (bean.object != null) {
                            badCommentId = bean.object.getBadCommentId();
                            supportCommentId = bean.object.getSupportCommentId();
                            changeStatus();
                        }
                        CommonDialog commonDialog = new CommonDialog(XfUnitManagerDetailActivity.this, "提示",bean.message, "确认", "", () -> {
                        });
                        commonDialog.set_cancelTvGone();
                        commonDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    private void shareCompanyCard(XfUnitDetailBean.ObjectBean bean, View view) {
        // The dialog builds its card from the unit's QR code. On commit, its LinearLayout is drawn
        // into an ARGB_8888 bitmap at its current size and shared to WeChat with a 200x200
        // center-cropped thumbnail. If the layout has zero width or height, createBitmap throws
        // and the catch shows the failure toast.
        ShareDialog shareDialog = new ShareDialog(XfUnitManagerDetailActivity.this, bean.getQrCode(), new ShareDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick(LinearLayout linearLayout) {
                //分享
                try {
                    Bitmap bitmap = Bitmap.createBitmap(linearLayout.getWidth(), linearLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    linearLayout.draw(canvas);
                    UMImage image = new UMImage(XfUnitManagerDetailActivity.this, bitmap);
                    image.setThumb(new UMImage(XfUnitManagerDetailActivity.this, ThumbnailUtils.extractThumbnail(bitmap, 200, 200)));
                    new ShareAction(XfUnitManagerDetailActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(image)
                            .share();
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtil.toast("分享失败");
                }

            }
        });
        shareDialog.show();
    }

    private void shareQrCode(View view) {
        // Draws the QR ImageView as it is currently rendered, so the share image matches the
        // view's on-screen size; the thumbnail is extracted at that same size.
        Bitmap bitmap0 = Bitmap.createBitmap(qr_iv.getWidth(), qr_iv.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas0 = new Canvas(bitmap0);
        qr_iv.draw(canvas0);
        UMImage image = new UMImage(XfUnitManagerDetailActivity.this, bitmap0);
        image.setThumb(new UMImage(XfUnitManagerDetailActivity.this, ThumbnailUtils.extractThumbnail(bitmap0, qr_iv.getWidth(), qr_iv.getHeight())));
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(image)
                .share();
    }

    private void changeStatus() {
        // Example: supportCommentId 5 gives the blue like icon, and badCommentId 0 gives the plain
        // un_like_gray icon rather than un_liked_gray.
        if (supportCommentId != 0) {
            like_iv.setImageResource(R.drawable.like_blue_icon);
        } else {
            like_iv.setImageResource(R.drawable.like_gray_icon);
        }

        if (badCommentId != 0) {
            un_like_iv.setImageResource(R.drawable.un_liked_gray_icon);
        } else {
            un_like_iv.setImageResource(R.drawable.un_like_gray_icon);
        }
    }

    @Override
    public void onClick(View view) {
        // modify_cv is registered for clicks through needClick in its ViewInject annotation.
        // Request code 10086 must match the check in onActivityResult.
        if (view.getId() == R.id.modify_cv) {
            Intent intent = new Intent(this, XfUnitManagerModifyActivity.class);
            intent.putExtra("companyTypeId", id);
            startActivityForResult(intent, 10086);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the edit screen reloads the details; a cancelled edit leaves the
        // current data showing.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            getData();
        }
    }

    private void setView(XfUnitDetailBean.ObjectBean bean) {
        supportCommentId = bean.getSupportCommentId();
        badCommentId = bean.getBadCommentId();
        changeStatus();

        // The coordinate field is parsed as a JSON array of strings, with index 0 the longitude
        // and index 1 the latitude; for example ["120.1","30.2"] gives longitude "120.1".
        String[] coordinates = GsonUtil.getGson().fromJson(bean.getCompanyLaUg(), new TypeToken<String[]>() {
        }.getType());
        longitude = coordinates[0];//经度
        latitude = coordinates[1];//纬度

        setText(dwlx_tv, bean.getCompanyTypeName(), "");
        setText(hylx_tv, bean.getIndustryType(), "");

        // The area is the three level names joined with no separator.
        setText(dwqy_tv, bean.getLevel3Name() + bean.getLevel4Name() + bean.getLevel5Name(), "");
        setText(dwwz_tv, bean.getCompanyAddr(), "");
        setText(dwmc_tv, bean.getCompanyName(), "");
        String companyPhoto = bean.getCompanyPhoto();
        String pics = getPics(companyPhoto);
        // Tapping a picture calls openGallery with that picture's path, which opens the gallery
        // over img_video.
        img_video.setNetData(this, "单位照片", pics, this::openGallery);

        setText(dwlxr_tv, bean.getContactName(), "");
        setText(lxrhm_tv, bean.getContactPhone(), "");
        setText(jzmj_tv, bean.getCompanyArea(), "");
        setText(dwcs_tv, bean.getCompanyFloor(), "");
        setText(djry_tv, bean.getCreateUserName(), "");

        GlideUtil.loadPic(this, bean.getQrCode(), R.drawable.ic_default_image, qr_iv);//二维码
        navi_tv.setOnClickListener(this::openNaviChooser);
        // Tapping the QR image shares a card built from the unit's QR code, while tapping the QR
        // text shares the rendered QR image directly.
        qr_iv.setOnClickListener(v -> shareCompanyCard(bean, v));
        qr_tv.setOnClickListener(this::shareQrCode);

        // Item types 1 to 6 become adapter view types 0 to 5. For example, itemType 3 becomes
        // AnyItem(2, item), and any other type is skipped.
        if (bean.getCompanyRegisterInstItemList() != null && bean.getCompanyRegisterInstItemList().size() > 0) {
            List<XfUnitDetailBean.ObjectBean.CompanyRegisterInstItemListBean> companyRegisterInstItemList = bean.getCompanyRegisterInstItemList();
            for (int i = 0; i < companyRegisterInstItemList.size(); i++) {
                XfUnitDetailBean.ObjectBean.CompanyRegisterInstItemListBean itemListBean = companyRegisterInstItemList.get(i);
                if (itemListBean.getItemType() == 1) {
                    list.add(new AnyItem(0, itemListBean));
                } else if (itemListBean.getItemType() == 2) {
                    list.add(new AnyItem(1, itemListBean));
                } else if (itemListBean.getItemType() == 3) {
                    list.add(new AnyItem(2, itemListBean));
                } else if (itemListBean.getItemType() == 4) {
                    list.add(new AnyItem(3, itemListBean));
                } else if (itemListBean.getItemType() == 5) {
                    list.add(new AnyItem(4, itemListBean));
                } else if (itemListBean.getItemType() == 6) {
                    list.add(new AnyItem(5, itemListBean));
                }
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // Adds the divider only once, so later reloads do not stack extra dividers.
            if (jcnr_rv.getItemDecorationCount() == 0) {
                jcnr_rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            }
            jcnr_rv.setLayoutManager(linearLayoutManager);
            // A new adapter is built on every setView, and getData refreshes this one before the
            // next reload clears the list.
            adapter = new XfUnitDetailAdapter(this, list);
            jcnr_rv.setAdapter(adapter);
        }

        // The task list is bound only when the reply contains at least one task.
        if (bean.getCompanyIssueTaskList() != null && bean.getCompanyIssueTaskList().size() > 0) {
            List<XfUnitDetailBean.ObjectBean.CompanyIssueTaskListBean> companyIssueTaskList = bean.getCompanyIssueTaskList();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            dbrw_rv.setLayoutManager(linearLayoutManager);
            adapter1 = new XfDealListAdapter(this, companyIssueTaskList);
            dbrw_rv.setAdapter(adapter1);
        }
    }

    /**
     * Wires the Gaode, Baidu and cancel rows of the navigation bottom sheet to their handlers.
     */
    @Override
    public void viewClick(View view) {
        RelativeLayout gaode_rl = (RelativeLayout) view.findViewById(R.id.gaode_rl);
        RelativeLayout baidu_rl = (RelativeLayout) view.findViewById(R.id.baidu_rl);
        RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.cancel);
        gaode_rl.setOnClickListener(this::navigateByGaode);
        baidu_rl.setOnClickListener(this::navigateByBaidu);
        cancel.setOnClickListener(this::cancelNavi);
    }

    private void navigateByGaode(View view) {
        // Installation is checked again here. Both coordinates must be non-empty, and the address
        // text shown in dwwz_tv is passed as the destination label.
        if (NaviUtil.isAvilible(this, "com.autonavi.minimap")) {
            if (!StringUtils.isNotEmpty(latitude) || !StringUtils.isNotEmpty(longitude)) {
                Toast.makeText(this, "当前位置返回异常", Toast.LENGTH_LONG).show();
            } else {
                NaviUtil.goGaodeMap(this, latitude, longitude, dwwz_tv.getText().toString());
            }
        } else {
            Toast.makeText(this, "请安装高德地图", Toast.LENGTH_LONG).show();
        }
        // The sheet is dismissed on every path, including missing coordinates or a missing app.
        bottomDialog.dismiss();
    }

    private void navigateByBaidu(View view) {
        // Same flow as the Gaode handler, but for the Baidu package.
        if (NaviUtil.isAvilible(this, "com.baidu.BaiduMap")) {
            if (!StringUtils.isNotEmpty(latitude) || !StringUtils.isNotEmpty(longitude)) {
                Toast.makeText(this, "当前位置返回异常", Toast.LENGTH_LONG).show();
            } else {
                NaviUtil.goBaiduMap(this, latitude, longitude, dwwz_tv.getText().toString());
            }
        } else {
            Toast.makeText(this, "请安装百度地图", Toast.LENGTH_LONG).show();
        }
        bottomDialog.dismiss();
    }

    /**
     * Closes the sheet without launching navigation.
     */
    private void cancelNavi(View view) {
        bottomDialog.dismiss();
    }
}
