/*
 * Shows up to three photos or videos in fixed slots, either read-only from a JSON array of server
 * URLs or as a picker. In pick mode, two parallel three-entry lists track each slot: localList
 * holds local or watermarked paths and localUploadList holds uploaded URLs. A picked photo is
 * compressed in the background, watermarked with the address from the location listener, routed
 * through EventBus back to onEventFresh, and uploaded unless offline mode is set. A video skips
 * compression and watermarking. Upload results are applied on the main thread, and the two lists
 * exist only after one of the setLocalPick methods has run.
 */
package com.brarevex.wg.ui.threeMedia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.BitmapSaveUtil;
import com.brarevex.wg.utils.GPSUtils;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.WaterMarkUtil;
import com.brarevex.wg.utils.XFBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.qiniu.android.http.ResponseInfo;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.cameralibrary.util.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The code addresses the first three children of ll_root as slots 0, 1 and 2, each with its own
 * image, play icon and delete icon.
 */
public class ImgVideoLayout extends FrameLayout {

    public static final String TAG = ImgVideoLayout.class.getSimpleName();

    private boolean isOffLineModel = false;//离线模式下不上传，只保留本地路径

    private LinearLayout ll_root;

    private CustomShapeImageView iv_img1;
    private ImageView iv_play1;
    private ImageView iv_delete1;

    private CustomShapeImageView iv_img2;
    private ImageView iv_play2;
    private ImageView iv_delete2;

    private View view_holder2;

    private CustomShapeImageView iv_img3;
    private ImageView iv_play3;
    private ImageView iv_delete3;

    private View view_holder3;

    private LoadingDialog loadingDialog;

    private PermissionDescriptionDialog permissionDialog;

    /**
     * Parsed server entries from setNetData. It is null until a parse succeeds and is replaced
     * wholesale by each successful parse.
     */
    private ArrayList<String> netList;
    /**
     * Per-slot local paths: the watermarked photo path, or the raw video path in offline mode. An
     * empty string marks an empty slot.
     */
    private ArrayList<String> localList;

    /**
     * Per-slot URLs returned by successful uploads, in the same slot order as localList. Offline
     * mode never writes upload results into it.
     */
    private ArrayList<String> localUploadList;

    private Context mContext;

    //位置
    private String address;
    /**
     * Stays null when creating the location client throws, and each use of it checks for null
     * first.
     */
    public LocationClient mLocationClient = null;
    /**
     * The location listener writes latitude to index 0 and longitude to index 1. getMarkBitmapPath
     * also fills it from GPSUtils when no address is cached yet.
     */
    private String[] locations=new String[2];

    /**
     * Set by setLocalPick and the four-argument setNetData, and read back through getName.
     */
    private String name;

    /**
     * When 1, a successful upload hides slots 1 and 2 so the strip keeps a single item.
     */
    private int onlyOne = 0;

    public ImgVideoLayout(Context context) {
        this(context, null);
    }

    public ImgVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this view as root attaches the layout under this FrameLayout, so the
        // findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.img_video_layout, this);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_img1 = (CustomShapeImageView) findViewById(R.id.iv_img1);
        iv_play1 = (ImageView) findViewById(R.id.iv_play1);
        iv_delete1 = (ImageView) findViewById(R.id.iv_delete1);
        iv_img2 = (CustomShapeImageView) findViewById(R.id.iv_img2);
        iv_play2 = (ImageView) findViewById(R.id.iv_play2);
        iv_delete2 = (ImageView) findViewById(R.id.iv_delete2);
        view_holder2 = findViewById(R.id.view_holder2);
        iv_img3 = (CustomShapeImageView) findViewById(R.id.iv_img3);
        iv_play3 = (ImageView) findViewById(R.id.iv_play3);
        iv_delete3 = (ImageView) findViewById(R.id.iv_delete3);
        view_holder3 = findViewById(R.id.view_holder3);
        // One dialog instance is reused across uploads: it is shown before each upload and
        // dismissed when the result comes back.
        loadingDialog = new LoadingDialog(context, -1, null);
        // The two holder views get listeners that only log.
        view_holder2.setOnClickListener(v -> DebugUtil.logTest("view_holder2", "view_holder2"));
        view_holder3.setOnClickListener(v -> DebugUtil.logTest("view_holder3", "view_holder3"));
        // Location tracking starts at construction, so an address may already be cached by the
        // time the first photo is watermarked.
        initLocation();
    }

    // 设置为离线模式
    public void setOffLineModel() {
        // Nothing resets the flag to false, and each branch on isOffLineModel reads it at call
        // time, so it affects only media handled after this call.
        this.isOffLineModel = true;
    }

    /**
     * 从服务器拿到的数据
     *
     * @param activity
     * @param name
     * @param netData  netData
     * 形如
     * [
     * "bb.jpg","bb.jpg","bb.jpg"
     * ]
     */
    public void setNetData(Activity activity, String name, String netData, ShowGalleryListener listener) {
        // The name is stored before validation, so it is kept even when netData is rejected or
        // fails to parse.
        this.name = name;
        // The bracket check turns away empty or non-array text before Gson runs.
        if (TextUtils.isEmpty(netData) || !netData.contains("[") || !netData.contains("]")) {
            return;
        }
        try {
            // A parse failure leaves netList at its previous value and returns without touching
            // any view.
            netList = GsonUtil.getGson().fromJson(netData, new TypeToken<List<String>>() {
            }.getType());//netData
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // hasPic guarantees exactly three entries, so get(0) to get(2) cannot go out of range.
        // Each non-empty entry loads as a picture, or as a video frame with its play icon. An
        // empty entry hides its whole slot; for example, an array whose middle entry is empty
        // hides slot 1 while slots 0 and 2 load.
        if (hasPic(netList)) {
            if (!TextUtils.isEmpty(netList.get(0))) {
                if (isPic(netList.get(0))) {
                    GlideUtil.loadPic(activity, netList.get(0), R.drawable.ic_photo_holder, iv_img1);
                } else {
                    GlideUtil.loadVideoFrame(activity, netList.get(0), R.drawable.ic_photo_holder, iv_img1);
                    iv_play1.setVisibility(View.VISIBLE);
                }
            } else {
                ll_root.getChildAt(0).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(netList.get(1))) {
                if (isPic(netList.get(1))) {
                    GlideUtil.loadPic(activity, netList.get(1), R.drawable.ic_photo_holder, iv_img2);
                } else {
                    GlideUtil.loadVideoFrame(activity, netList.get(1), R.drawable.ic_photo_holder, iv_img2);
                    iv_play2.setVisibility(View.VISIBLE);
                }
                // Slot 1 holds content, so view_holder2 is hidden.
                view_holder2.setVisibility(View.GONE);
            } else {
                ll_root.getChildAt(1).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(netList.get(2))) {
                if (isPic(netList.get(2))) {
                    GlideUtil.loadPic(activity, netList.get(2), R.drawable.ic_photo_holder, iv_img3);
                } else {
                    GlideUtil.loadVideoFrame(activity, netList.get(2), R.drawable.ic_photo_holder, iv_img3);
                    iv_play3.setVisibility(View.VISIBLE);
                }
                view_holder3.setVisibility(View.GONE);
            } else {
                ll_root.getChildAt(2).setVisibility(View.GONE);
            }
        } else {
            // With no usable entry, slot 0 stays visible with whatever image it already had, and
            // the other two slots are hidden.
            ll_root.getChildAt(0).setVisibility(View.VISIBLE);
            ll_root.getChildAt(1).setVisibility(View.GONE);
            ll_root.getChildAt(2).setVisibility(View.GONE);
        }
        // Display mode offers no deleting, so all three delete icons are hidden.
        iv_delete1.setVisibility(View.GONE);
        iv_delete2.setVisibility(View.GONE);
        iv_delete3.setVisibility(View.GONE);
        // 设置监听
        for (int i = 0; i < ll_root.getChildCount(); i++) {
            int finalI = i;
            // Each slot index is copied into a final local for the lambda, so a tap reaches
            // onNetItemClick with that slot's index.
            ll_root.getChildAt(i).setOnClickListener(view -> onNetItemClick(finalI, listener, view));
        }
    }

    /**
     * 设置本地的可调用系统拍照等方法的。
     */
    public void setLocalPick(Activity activity, String name, LocalChooseListener chooseListener, ShowGalleryListener showListener) {
        this.name = name;
        // Starts a fresh pick session. Both lists become three empty strings, which discards
        // earlier paths and URLs without redrawing the slot images.
        localList = new ArrayList<>();
        localList.add("");
        localList.add("");
        localList.add("");

        localUploadList = new ArrayList<>();
        localUploadList.add("");
        localUploadList.add("");
        localUploadList.add("");

        for (int i = 0; i < ll_root.getChildCount(); i++) {
            int finalI = i;
            // Slot taps go to onLocalItemClick with their index, which decides between opening the
            // gallery and picking new media.
            ll_root.getChildAt(i).setOnClickListener(view -> onLocalItemClick(finalI, showListener, activity, chooseListener, view));
        }
        // Each delete icon reaches deletePic with a fixed slot index of 0, 1 or 2.
        iv_delete1.setOnClickListener(view -> deleteFirstPic(activity, view));
        iv_delete2.setOnClickListener(view -> deleteSecondPic(activity, view));
        iv_delete3.setOnClickListener(view -> deleteThirdPic(activity, view));
    }

    private void onLocalItemClick(int i, ShowGalleryListener showListener, Activity activity, LocalChooseListener chooseListener, View view) {
        // Online mode tests the uploaded URL, so a slot whose upload has not succeeded counts as
        // empty and reopens the chooser. Offline mode tests the local path instead.
        ArrayList<String> list = isOffLineModel ? localList : localUploadList;
        String url = list.get(i);
        if (!TextUtils.isEmpty(url)) {
            DebugUtil.logTest("localList", "url=" + url);
            showListener.showGallery(url);
            return;
        }
        // Only the camera permission is checked here. When it is held, the chooser callback
        // receives the slot index.
        boolean isHasPermission = PermissionUtils.getCameraPermission(activity);
        if (isHasPermission) {
            chooseListener.localChoose(i);
        } else {
            // Without the permission, no chooser opens on this tap. The explanation dialog is
            // shown and the request runs, and nothing picks media afterwards, so the user must tap
            // again.
            permissionDialog = new PermissionDescriptionDialog(activity, activity.getResources().getString(R.string.photo_permission), activity.getResources().getString(R.string.photo_permission_content));
            permissionDialog.show();
            // The cast requires the activity to be a FragmentActivity, which RxPermissions takes.
            // Any other Activity throws ClassCastException here.
            requestPermission((FragmentActivity) activity);
        }
    }

    /**
     * Read only when an upload succeeds, where a value of 1 collapses the strip to slot 0.
     */
    public void setOnlyOne(int onlyOne) {
        this.onlyOne = onlyOne;
    }

    private void requestPermission(FragmentActivity activity) {
        // requestEach emits one Permission per requested permission and then completes. The
        // onSubscribe, onNext and onError callbacks only print.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.print("a");
                    }

                    @Override
                    public void onNext(Permission value) {
                        System.out.print("a");
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.print("a");
                    }

                    @Override
                    public void onComplete() {
                        // The result is re-read from PermissionUtils rather than from the emitted
                        // values, and a toast follows when the camera permission is still missing.
                        permissionDialog.dismiss();
                        boolean cameraPermission = PermissionUtils.getCameraPermission(activity);
                        if (!cameraPermission) {
                            DebugUtil.toast("权限已拒绝，如需使用请在设置中打开权限");
                        }
                    }
                });
    }

    private void deleteFirstPic(Activity activity, View view) {
        deletePic(activity, 0);
    }

    private void deleteSecondPic(Activity activity, View view) {
        deletePic(activity, 1);
    }

    private void deleteThirdPic(Activity activity, View view) {
        deletePic(activity, 2);
    }

    // 删除后把后面的图片往前移
    private void deletePic(Activity activity, int index) {//0, 1, 2
        localList.set(index, "");
        localUploadList.set(index, "");
        // Slot 2 is last, so it is reset in place with the add placeholder and nothing shifts.
        // loadLocalImg is not called on this branch.
        if (index == 2) {
            iv_img3.setImageResource(R.drawable.ic_add_photo_holder);
            iv_delete3.setVisibility(View.GONE);
            iv_play3.setVisibility(View.GONE);
            view_holder3.setVisibility(View.GONE);
        } else if (index == 0) {
            String hId2O = localList.get(1);
            String hId2T = localList.get(2);
            String upHId2O = localUploadList.get(1);
            String upHId2T = localUploadList.get(2);
            // The shift happens when slot 1 has a local path or an uploaded URL. When both are
            // empty, nothing moves and slot 2 keeps its content at index 2.
            if (!TextUtils.isEmpty(hId2O) || !TextUtils.isEmpty(upHId2O)) {
                localList.set(0, hId2O);
                localList.set(1, hId2T);
                localList.set(2, "");
                localUploadList.set(0, upHId2O);
                localUploadList.set(1, upHId2T);
                localUploadList.set(2, "");
            }
            // Redraws all three slots from the lists, so images and icons follow the shifted
            // entries.
            loadLocalImg(activity, localList, localUploadList);
        } else {//index==1
            String hId3T = localList.get(2);
            String upHId3T = localUploadList.get(2);
            if (!TextUtils.isEmpty(hId3T) || !TextUtils.isEmpty(upHId3T)) {
                localList.set(1, hId3T);
                localList.set(2, "");
                localUploadList.set(1, upHId3T);
                localUploadList.set(2, "");
            }
            loadLocalImg(activity, localList, localUploadList);
        }
    }

    private void loadLocalImg(Activity activity, ArrayList<String> localPaths, ArrayList<String> uploadedUrls) {
        // Every delete and play icon is hidden and both holders are shown first. The loop then
        // re-applies them slot by slot, so stale icons from before a shift do not linger.
        iv_delete1.setVisibility(View.GONE);
        iv_play1.setVisibility(View.GONE);
        iv_delete2.setVisibility(View.GONE);
        iv_play2.setVisibility(View.GONE);
        view_holder2.setVisibility(View.VISIBLE);
        iv_delete3.setVisibility(View.GONE);
        iv_play3.setVisibility(View.GONE);
        view_holder3.setVisibility(View.VISIBLE);
        // For each slot, a non-empty local path wins over the uploaded URL. Example: local ["",
        // p1, ""] with uploaded [u0, u1, ""] shows u0 in slot 0 and p1 in slot 1, and slot 2 gets
        // the add placeholder.
        for (int i = 0; i < 3; i++) {
            String url;
            if (TextUtils.isEmpty(localPaths.get(i))){
                url = uploadedUrls.get(i);
            }else{
                url = localPaths.get(i);
            }
            if (!TextUtils.isEmpty(url)) {
                boolean isPic = isPic(url);
                if (i == 0) {
                    iv_delete1.setVisibility(View.VISIBLE);
                    iv_play1.setVisibility(isPic ? View.GONE : View.VISIBLE);
                    // Filling slot 0 hides view_holder2, and filling slot 1 hides view_holder3.
                    view_holder2.setVisibility(View.GONE);
                } else if (i == 1) {
                    iv_delete2.setVisibility(View.VISIBLE);
                    iv_play2.setVisibility(isPic ? View.GONE : View.VISIBLE);
                    view_holder3.setVisibility(View.GONE);
                } else {
                    iv_delete3.setVisibility(View.VISIBLE);
                    iv_play3.setVisibility(isPic ? View.GONE : View.VISIBLE);
                }
                CustomShapeImageView img = getImgView(i);
                if (isPic) {
                    GlideUtil.loadPic(activity, url, R.drawable.ic_photo_holder, img);
                } else {
                    GlideUtil.loadVideoFrame(activity, url, R.drawable.ic_photo_holder, img);
                }
            } else {
                // An empty slot shows the add placeholder rather than the loading placeholder.
                if (i == 0) iv_img1.setImageResource(R.drawable.ic_add_photo_holder);
                else if (i == 1) iv_img2.setImageResource(R.drawable.ic_add_photo_holder);
                else iv_img3.setImageResource(R.drawable.ic_add_photo_holder);
            }
        }
    }

    private boolean hasPic(List<String> netList) {
        // True only for a non-null list of exactly three entries with at least one non-empty
        // entry. Example: ["a", "", ""] is true, while a two-entry list is false even when both
        // entries are set.
        if (netList != null) {
            if (netList.size() == 3) {
                for (String url : netList) {
                    if (!TextUtils.isEmpty(url)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isPic(String url) {
        // The picture-or-video decision is left to GlideUtil.isPic, and every caller here treats a
        // false result as video.
        return GlideUtil.isPic(url);
    }

    private String getMarkBitmapPath(String localPath) {
        // The address is fetched from GPSUtils only while none is cached; afterwards the cached
        // address is reused until the location listener replaces it.
        if (TextUtils.isEmpty(address)) {
            address = GPSUtils.getLocation(getContext());
            double[] loc = GPSUtils.getLocationData(getContext());
            // Element 1 of the GPSUtils result goes to locations[0] and element 0 to locations[1].
            locations[0] = loc[1] + "";
            locations[1] = loc[0] + "";
        }
        // The watermarked bitmap is written by BitmapSaveUtil.saveBitmap, and its returned path is
        // what onEventFresh stores and uploads.
        Bitmap addBitmap = WaterMarkUtil.addWaterMark(getContext(), localPath, address);
        String jpgPath =  BitmapSaveUtil.saveBitmap(mContext, 80, addBitmap);
        return jpgPath;
    }

    //设置本地的可调用系统拍照等方法的, 传入之前保存的list....
    public void setLocalPickWithUrls(Activity activity, int itemType, ArrayList<String> localPaths, ArrayList<String> uploadedUrls, LocalChooseListener chooseListener, ShowGalleryListener showListener) {
        // Restores an earlier session. Null lists become three empty strings, while non-null lists
        // are kept by reference, so later deletes, edits and uploads write straight into the
        // caller's lists.
        if (localPaths == null){
            localPaths = new ArrayList<>();
            localPaths.add("");
            localPaths.add("");
            localPaths.add("");
        }
        this.localList = localPaths;
        if (uploadedUrls == null){
            uploadedUrls = new ArrayList<>();
            uploadedUrls.add("");
            uploadedUrls.add("");
            uploadedUrls.add("");
        }
        this.localUploadList = uploadedUrls;
        // The restored state is drawn before the listeners are bound.
        loadLocalImg(activity,this.localList,this.localUploadList);
        for (int i = 0; i < ll_root.getChildCount(); i++) {
            int index = i;
            // Slot taps go to onLocalItemTap, which follows the same lookup and permission flow as
            // onLocalItemClick.
            ll_root.getChildAt(i).setOnClickListener(view -> onLocalItemTap(index, showListener, activity, chooseListener, view));
        }
        iv_delete1.setOnClickListener(view -> deleteFirstUrlPic(activity, view));
        iv_delete2.setOnClickListener(view -> deleteSecondUrlPic(activity, view));
        iv_delete3.setOnClickListener(view -> deleteThirdUrlPic(activity, view));
    }

    private void deleteFirstUrlPic(Activity activity, View view) {
        deletePic(activity,0);
    }

    private void deleteSecondUrlPic(Activity activity, View view) {
        deletePic(activity,1);
    }

    private void deleteThirdUrlPic(Activity activity, View view) {
        deletePic(activity,2);
    }

    private void onLocalItemTap(int i, ShowGalleryListener showListener, Activity activity, LocalChooseListener chooseListener, View view) {
        ArrayList<String> list = isOffLineModel ? localList : localUploadList;
        String url = list.get(i);
        if (!TextUtils.isEmpty(url)) {
            DebugUtil.logTest("localList", "url=" + url);
            showListener.showGallery(url);
            return;
        }
        boolean isHasPermission = PermissionUtils.getCameraPermission(activity);
        if (isHasPermission) {
            chooseListener.localChoose(i);
        } else {
            permissionDialog = new PermissionDescriptionDialog(activity, activity.getResources().getString(R.string.photo_permission), activity.getResources().getString(R.string.photo_permission_content));
            permissionDialog.show();
            requestPermission((FragmentActivity) activity);
        }
    }

    private void onNetItemTap(int i, ShowGalleryListener showListener, View view) {
        // Returns on a null or empty list and on an empty entry, so taps on slots without media do
        // nothing.
        if (netList == null || netList.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(netList.get(i))) {
            return;
        }
        showListener.showGallery(netList.get(i));
    }

    private void onNetItemClick(int i, ShowGalleryListener showListener, View view) {
        // Used by the four-argument setNetData; the guards mean a tap on an empty entry opens
        // nothing.
        if (netList == null || netList.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(netList.get(i))) {
            return;
        }
        showListener.showGallery(netList.get(i));
    }

    /**
     * Called with the tapped slot index when that slot is empty and the camera permission is held.
     */
    public interface LocalChooseListener {
        void localChoose(int i);
    }

    /**
     * Receives the slot's URL or local path when a filled slot is tapped.
     */
    public interface ShowGalleryListener {
        void showGallery(String url);
    }

    /**
     * Bound by the XFBus overload of setLocalPickWithUrls.
     */
    private void onLocalItemPress(int i, ShowGalleryListener showListener, Activity activity, LocalChooseListener chooseListener, View view) {
        ArrayList<String> list = isOffLineModel ? localList : localUploadList;
        String url = list.get(i);
        if (!TextUtils.isEmpty(url)) {
            DebugUtil.logTest("localList", "url=" + url);
            showListener.showGallery(url);
            return;
        }
        boolean isHasPermission = PermissionUtils.getCameraPermission(activity);
        if (isHasPermission) {
            chooseListener.localChoose(i);
        } else {
            permissionDialog = new PermissionDescriptionDialog(activity, activity.getResources().getString(R.string.photo_permission), activity.getResources().getString(R.string.photo_permission_content));
            permissionDialog.show();
            requestPermission((FragmentActivity) activity);
        }
    }

    private void deleteFirstLocalPic(Activity activity, View view) {
        deletePic(activity,0);
    }

    private void deleteSecondLocalPic(Activity activity, View view) {
        deletePic(activity,1);
    }

    private void deleteThirdLocalPic(Activity activity, View view) {
        deletePic(activity,2);
    }

    //构造时调用
    private void initLocation() {
        // The privacy agreement flag is set before the client is created. Creation sits in a try,
        // so a failure leaves mLocationClient null and the options below are built but never
        // applied.
        LocationClient.setAgreePrivacy(true);
        //初始化定位SDK
        try {
            mLocationClient = new LocationClient(getContext().getApplicationContext());
        } catch (Exception e) {
            // 初始化失败时 mLocationClient 保持为 null，不再定位
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//定位模式：高精度
        option.setCoorType("bd09ll");//返回经纬度坐标类型：bd09ll
        option.setIsNeedAddress(true);//需要地址信息
        option.setIsNeedLocationDescribe(true);//需要地址描述
        option.setOpenGps(true);//使用gps
        // With this scan span the client keeps delivering fixes while started, so address and
        // locations are overwritten by each one.
        option.setScanSpan(1000);//定位请求间隔，单位ms
        if (null != mLocationClient) {
            mLocationClient.setLocOption(option);
            //设置定位监听
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {

                //获取定位结果
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // The address parts are joined with no separators, then two spaces and the
                    // location description. Java string concatenation turns any null part into the
                    // text null.
                    String fullAddress = location.getAddress().province
                            + location.getAddress().city
                            + location.getAddress().district
                            + location.getAddress().street
                            + location.getAddress().streetNumber
                            + "  " + location.getLocationDescribe();
                    // Each fix replaces the cached address used for watermarks, so a later photo
                    // may carry a newer address than an earlier one.
                    address = fullAddress;
                    locations[0]=location.getLatitude()+"";//纬度
                    locations[1]=location.getLongitude()+"";//经度
                }
            });
            //开始定位
            mLocationClient.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when the same subscriber registers twice, so re-attaching checks first.
        // Registration is what lets onEventFresh receive the compressor's event.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            // Restarts location updates that a previous detach stopped.
            mLocationClient.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)){
            // After unregistering, an event posted later, such as a compression finishing after
            // detach, no longer reaches this view.
            EventBus.getDefault().unregister(this);
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    //相片水印回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.PhotoEditEvent event) {
        if (event == null) return;
        // Every registered instance receives every PhotoEditEvent, so the hashCode check keeps
        // each layout to events from its own compressImg.
        if (event.hashCode != hashCode()) return;
        if (event.index == 0) {
            iv_delete1.setVisibility(VISIBLE);
            iv_play1.setVisibility(GONE);
            view_holder2.setVisibility(GONE);
        } else if (event.index == 1) {
            iv_delete2.setVisibility(VISIBLE);
            iv_play2.setVisibility(GONE);
            view_holder3.setVisibility(GONE);
        } else {
            iv_delete3.setVisibility(VISIBLE);
            iv_play3.setVisibility(GONE);
        }
        // The watermarked path is recorded before the upload starts. If the upload fails, the slot
        // keeps this path in localList while localUploadList stays empty.
        localList.set(event.index, event.markPath);//存上装水印的
        CustomShapeImageView iv_img = getImgView(event.index);
        if (!isOffLineModel){
            // The online route uploads with addMark true, which later makes handleUploadResult
            // reload the image from the returned URL.
            upLoaFile(event.index, event.markPath, true,iv_img);
        }else {
            GlideUtil.loadPicWithContext(getContext(), event.markPath, R.drawable.ic_photo_holder, iv_img);
        }
    }

    private CustomShapeImageView getImgView(int index) {
        CustomShapeImageView iv_img;
        // Any index other than 1 or 2, including a negative one, maps to the first image.
        if (index == 2) {
            iv_img = iv_img3;
        } else if (index == 1) {
            iv_img = iv_img2;
        } else {
            iv_img = iv_img1;
        }
        return iv_img;
    }

    //后台逐张压缩图片，完成后加水印
    public void compressImg(final int index, final String path, final boolean fromCamera) {
        // Screen size is read on the calling thread and passed to calculateInSampleSize as the
        // decode target.
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final int screenHeight = getResources().getDisplayMetrics().heightPixels;
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the dimensions without allocating pixels. The
                    // second decodes with the computed inSampleSize, where a value of 2 halves
                    // each side and keeps a quarter of the pixels. RGB_565 uses 2 bytes per pixel
                    // instead of 4 for ARGB_8888.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(params[0], options);
                    options.inSampleSize = BitmapSaveUtil.calculateInSampleSize(options, screenWidth, screenHeight);
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inJustDecodeBounds = false;
                    Bitmap smallBitmap = BitmapFactory.decodeFile(params[0], options);
                    // FileUtil writes the reduced bitmap under the name compress_photo and returns
                    // its path.
                    String compressPath = FileUtil.saveBitmap(mContext, "compress_photo", smallBitmap);
                    // Only a camera capture's original is handed to FileUtil.deleteFile; gallery originals are
                    // not.
                    if (fromCamera) {
                        FileUtil.deleteFile(params[0]);
                    }
                    return compressPath;
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtil.logTest(TAG, "图片压缩失败，请重试");
                }
                // A null return tells onPostExecute that compression failed.
                return null;
            }

            @Override
            protected void onPostExecute(String path) {
                try {
                    // Runs on the main thread. The watermark is drawn and saved here, and then the
                    // compressed intermediate is handed to FileUtil.deleteFile.
                    String markPath =  getMarkBitmapPath(path);
                    FileUtil.deleteFile(path);
                    // 发消息
                    MainBus.PhotoEditEvent event = new MainBus.PhotoEditEvent();
                    // The event carries this view's hashCode so that other instances ignore it.
                    event.hashCode = ImgVideoLayout.this.hashCode();
                    event.index = index;
                    event.markPath = markPath;
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, path);
    }

    public boolean isOffLineModel() {
        return isOffLineModel;
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect what taps and deletes
     * see.
     */
    public ArrayList<String> getLocalList() {
        return localList;
    }

    /**
     * Returns the live list of uploaded URLs regardless of mode.
     */
    public ArrayList<String> getLocalUpList() {
        return localUploadList;
    }

    public ArrayList<String> getLocalUploadList() {
        // Mode-aware: returns local paths when offline and uploaded URLs when online.
        return isOffLineModel?localList:localUploadList;
    }

    public ArrayList<String> getNetList() {
        // Null until setNetData parses successfully.
        return netList;
    }

    public void clearLocalList() {
        // Clears both lists in place without redrawing the slots. It needs the lists created by a
        // setLocalPick method, and lists passed to setLocalPickWithUrls are emptied for the caller
        // too.
        localUploadList.set(0, "");
        localUploadList.set(1, "");
        localUploadList.set(2, "");
        localList.set(0, "");
        localList.set(1, "");
        localList.set(2, "");
    }

    public void setLocalImgByIndex(int index, String path, boolean fromCamera) {//path原图
        // Photos take the route of compression, watermark, event and upload. Anything isPic
        // rejects is treated as video and gets its delete and play icons at once.
        if (isPic(path)){
          compressImg(index,path,fromCamera);
        }else {
            CustomShapeImageView iv_img;
            if (index == 2) {
                iv_img = iv_img3;
            } else if (index == 1) {
                iv_img = iv_img2;
            } else {
                iv_img = iv_img1;
            }
            if (index == 0) {
                iv_delete1.setVisibility(VISIBLE);
                iv_play1.setVisibility(VISIBLE);
                view_holder2.setVisibility(GONE);
            } else if (index == 1) {
                iv_delete2.setVisibility(VISIBLE);
                iv_play2.setVisibility(VISIBLE);
                view_holder3.setVisibility(GONE);
            } else {
                iv_delete3.setVisibility(VISIBLE);
                iv_play3.setVisibility(VISIBLE);
            }
            // Online, the video is uploaded without a watermark and localList is not written.
            // Offline, the raw path is stored and a frame from SmartMediaPicker.getVideoPhoto is
            // shown.
            if (!isOffLineModel){
                upLoaFile(index, path, false,iv_img);
            }else {
                // 兼容离线工作
                localList.set(index, path);
                iv_img.setImageBitmap(SmartMediaPicker.getVideoPhoto(path));
            }
        }
    }

    public String[] getLocations() {
        return locations;
    }

    public String getName() {
        return name;
    }

    private void upLoaFile(int index, String path, boolean addMark,CustomShapeImageView iv_img) {
        // With no network, no upload starts and the slot's icons are reset through a post to the
        // main looper.
        if (!JudgeNetUtil.hasNet(getContext())) {
            DebugUtil.toast("网络信号差~");
            new Handler(Looper.getMainLooper()).post(() -> resetItemViews(index));
            return;
        }
        // The loading dialog and holder image are queued on the main looper before the upload
        // call, and addMark is passed through to QiNiuUploadUtil.
        new Handler(Looper.getMainLooper()).post(() -> showUploading(iv_img));
        QiNiuUploadUtil.upLoadImg(path, "hycg/", addMark, (url, info, response) -> {
            // The upload callback hands everything to postUploadResult, which moves result
            // handling onto the main looper.
            postUploadResult(index,addMark,iv_img,path,url,info,response);
        }, null);
    }

    private void postUploadResult(int index, boolean addMark,CustomShapeImageView iv_img, String path, String url, ResponseInfo info, JSONObject response) {
        // 回主线程更新UI
        new Handler(Looper.getMainLooper()).post(() -> {
            handleUploadResult(url, info, index, addMark, iv_img, path);
        });
    }

    private void showUploading(CustomShapeImageView iv_img) {
        try {
            loadingDialog.show();
            iv_img.setImageResource(R.drawable.ic_photo_holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the icons set before the upload, leaving both the image and the lists as they are.
     */
    private void resetItemViews(int index) {
        try {
            if (index == 0) {
                iv_delete1.setVisibility(GONE);
                iv_play1.setVisibility(GONE);
                view_holder2.setVisibility(VISIBLE);
            } else if (index == 1) {
                iv_delete2.setVisibility(GONE);
                iv_play2.setVisibility(GONE);
                view_holder3.setVisibility(VISIBLE);
            } else {
                iv_delete3.setVisibility(GONE);
                iv_play3.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleUploadResult(String url, ResponseInfo info, int index, boolean addMark, CustomShapeImageView iv_img, String path) {
        try {
            loadingDialog.dismiss();
            // A result counts as success only with a non-empty URL and an OK ResponseInfo. On
            // failure, the slot shows the add placeholder, its icons are reset and localUploadList
            // is left unchanged.
            if (TextUtils.isEmpty(url) || info == null || !info.isOK()) {
                DebugUtil.toast("网络异常~");
                iv_img.setImageResource(R.drawable.ic_add_photo_holder);
                // 回滚状态
                if (index == 0) {
                    iv_delete1.setVisibility(GONE);
                    iv_play1.setVisibility(GONE);
                    view_holder2.setVisibility(VISIBLE);
                } else if (index == 1) {
                    iv_delete2.setVisibility(GONE);
                    iv_play2.setVisibility(GONE);
                    view_holder3.setVisibility(VISIBLE);
                } else {
                    iv_delete3.setVisibility(GONE);
                    iv_play3.setVisibility(GONE);
                }
                return;
            }
            // The URL is stored before any view work, so getLocalUploadList reflects it even if a
            // later step in this try throws.
            localUploadList.set(index, url);
            // 通知对应列表项上传完成
            if (itemType!=0){
                XFBus xfBus = new XFBus();
                xfBus.setLoc(2);
                xfBus.setType(itemType);
                xfBus.setCurrentPosition(currentPosition);
                EventBus.getDefault().post(xfBus);
                itemType=0;
            }

            // A photo is reloaded from its uploaded URL; a video (addMark false) is shown from its
            // local path through SmartMediaPicker.getVideoPhoto.
            if (addMark) {
                GlideUtil.loadPicWithContext(getContext(), url, R.drawable.ic_photo_holder, iv_img);
            } else {
                iv_img.setImageBitmap(SmartMediaPicker.getVideoPhoto(path));
            }
            // Single-item mode shows slot 0 with its delete icon and hides the images, holders and
            // icons of the other two slots.
            if (onlyOne==1){
                iv_delete1.setVisibility(VISIBLE);
                iv_play1.setVisibility(GONE);
                iv_delete2.setVisibility(GONE);
                iv_play2.setVisibility(GONE);
                view_holder2.setVisibility(GONE);
                iv_img2.setVisibility(GONE);
                iv_delete3.setVisibility(GONE);
                iv_play3.setVisibility(GONE);
                view_holder3.setVisibility(GONE);
                iv_img3.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the five-argument setLocalImgByIndex and read in handleUploadResult; 0 means no XFBus
     * event is posted.
     */
    int itemType=0;
    /**
     * Carried in the XFBus event as the current position.
     */
    int currentPosition=0;
    public void setLocalImgByIndex(int index, String path, boolean fromCamera,int itemType,int currentPosition) {
        // These are fields, so a second call overwrites them before an earlier upload finishes,
        // and that earlier result then reports the newer values.
        this.itemType =itemType;
        this.currentPosition =currentPosition;
        if (isPic(path)) {
            compressImg(index, path, fromCamera);
        } else {
            CustomShapeImageView iv_img;
            if (index == 2) {
                iv_img = iv_img3;
            } else if (index == 1) {
                iv_img = iv_img2;
            } else {
                iv_img = iv_img1;
            }
            if (index == 0) {
                iv_delete1.setVisibility(VISIBLE);
                iv_play1.setVisibility(VISIBLE);
                view_holder2.setVisibility(GONE);
            } else if (index == 1) {
                iv_delete2.setVisibility(VISIBLE);
                iv_play2.setVisibility(VISIBLE);
                view_holder3.setVisibility(GONE);
            } else {
                iv_delete3.setVisibility(VISIBLE);
                iv_play3.setVisibility(VISIBLE);
            }
            if (!isOffLineModel) {
                upLoaFile(index, path, false, iv_img);
            } else {
                localList.set(index, path);
                iv_img.setImageBitmap(SmartMediaPicker.getVideoPhoto(path));
            }
        }
    }

    /**
     * Restores state like the other setLocalPickWithUrls, but binds onLocalItemPress and the
     * deleteXLocalPic handlers instead.
     */
    public void setLocalPickWithUrls(Activity activity, XFBus xfBus, ArrayList<String> localPaths, ArrayList<String> uploadedUrls, LocalChooseListener chooseListener, ShowGalleryListener showListener) {
        if (localPaths == null){
            localPaths = new ArrayList<>();
            localPaths.add("");
            localPaths.add("");
            localPaths.add("");
        }
        this.localList = localPaths;
        if (uploadedUrls == null){
            uploadedUrls = new ArrayList<>();
            uploadedUrls.add("");
            uploadedUrls.add("");
            uploadedUrls.add("");
        }
        this.localUploadList = uploadedUrls;
        loadLocalImg(activity,this.localList,this.localUploadList);
        for (int i = 0; i < ll_root.getChildCount(); i++) {
            int index = i;
            ll_root.getChildAt(i).setOnClickListener(view -> onLocalItemPress(index, showListener, activity, chooseListener, view));
        }
        iv_delete1.setOnClickListener(view -> deleteFirstLocalPic(activity, view));
        iv_delete2.setOnClickListener(view -> deleteSecondLocalPic(activity, view));
        iv_delete3.setOnClickListener(view -> deleteThirdLocalPic(activity, view));
    }

    /**
     * Works like the named overload, except that name is left unchanged, placeholders use
     * ic_add_photo_holder, slots 1 and 2 load pictures through the view's own context, and taps go
     * to onNetItemTap.
     */
    public void setNetData(Activity activity, String netData, ShowGalleryListener listener) {
        if (TextUtils.isEmpty(netData) || !netData.contains("[") || !netData.contains("]")) {
            return;
        }
        try {
            netList = GsonUtil.getGson().fromJson(netData, new TypeToken<List<String>>() {
            }.getType());//netData
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (hasPic(netList)) {
            if (!TextUtils.isEmpty(netList.get(0))) {
                if (isPic(netList.get(0))) {
                    GlideUtil.loadPic(activity, netList.get(0), R.drawable.ic_add_photo_holder, iv_img1);
                } else {
                    GlideUtil.loadVideoFrame(activity, netList.get(0), R.drawable.ic_add_photo_holder, iv_img1);
                    iv_play1.setVisibility(View.VISIBLE);
                }
            } else {
                ll_root.getChildAt(0).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(netList.get(1))) {
                if (isPic(netList.get(1))) {
                    GlideUtil.loadPicWithContext(getContext(), netList.get(1), R.drawable.ic_add_photo_holder, iv_img2);
                } else {
                    GlideUtil.loadVideoFrame(activity, netList.get(1), R.drawable.ic_add_photo_holder, iv_img2);
                    iv_play2.setVisibility(View.VISIBLE);
                }
                view_holder2.setVisibility(View.GONE);
            } else {
                ll_root.getChildAt(1).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(netList.get(2))) {
                if (isPic(netList.get(2))) {
                    GlideUtil.loadPicWithContext(getContext(), netList.get(2), R.drawable.ic_add_photo_holder, iv_img3);
                } else {
                    GlideUtil.loadVideoFrame(activity, netList.get(2), R.drawable.ic_add_photo_holder, iv_img3);
                    iv_play3.setVisibility(View.VISIBLE);
                }
                view_holder3.setVisibility(View.GONE);
            } else {
                ll_root.getChildAt(2).setVisibility(View.GONE);
            }
        } else {
            ll_root.getChildAt(0).setVisibility(View.VISIBLE);
            ll_root.getChildAt(1).setVisibility(View.GONE);
            ll_root.getChildAt(2).setVisibility(View.GONE);
        }
        iv_delete1.setVisibility(View.GONE);
        iv_delete2.setVisibility(View.GONE);
        iv_delete3.setVisibility(View.GONE);
        // 设置监听
        for (int i = 0; i < ll_root.getChildCount(); i++) {
            int finalI = i;
            ll_root.getChildAt(i).setOnClickListener(view -> onNetItemTap(finalI, listener, view));
        }
    }
}
