/*
 * Shows two media slots, each holding a picture or a video, either as an editable upload form or
 * as a read-only viewer. In editing mode, the caller picks media for a slot. Pictures are
 * compressed off the main thread, watermarked with the current address, sent back to this same
 * view over EventBus and then uploaded to Qiniu, while videos are uploaded directly. A successful
 * upload writes the returned URL into localUploadList at the slot index. In viewing mode,
 * setNetData parses a JSON array of URLs into netList and only opens the gallery on click. A Baidu
 * location client, started at construction and stopped on detach, supplies the watermark address
 * and the coordinates returned by getLocations.
 */
package com.brarevex.wg.ui.threeMedia;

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

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.BitmapSaveUtil;
import com.brarevex.wg.utils.GPSUtils;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.WaterMarkUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.cameralibrary.util.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 同步拍照
 */
public class SynImgVideoLayout extends FrameLayout{
	/**
	 * Log tag used when picture compression fails.
	 */
	public static final String TAG = SynImgVideoLayout.class.getSimpleName();
	/**
	 * Set by setLocalPick and by the four-argument setNetData, and read back through getName.
	 */
	private String name;
	/**
	 * Parsed from the JSON path given to setNetData; it keeps its old value when parsing fails.
	 */
	private ArrayList<String> netList;
	/**
	 * Two entries, where index 0 is the first slot and index 1 the second, and an empty string
	 * marks an empty slot; after a successful upload an entry holds the remote URL.
	 */
	private ArrayList<String> localUploadList;
	private LoadingDialog loadingDialog;
	private Context context;

	/**
	 * Its children are the clickable slots, and each child's position is the index passed to the
	 * click handlers.
	 */
	private LinearLayout ll_root;
	private CustomShapeImageView iv_img1;
	private ImageView iv_play1;
	private ImageView iv_delete1;
	private CustomShapeImageView iv_img2;
	private ImageView iv_play2;
	private ImageView iv_delete2;
	/**
	 * Hidden when the first slot gets media, and shown again when the first slot is emptied by a
	 * reload or a failed upload; its own click only logs.
	 */
	private View view_holder2;

	/**
	 * Returns the same list object as getLocalUploadList, which is null until setLocalPick or
	 * setLocalPickWithUrls has run.
	 */
	public ArrayList<String> getLocalUpList(){
		return localUploadList;
	}

	public SynImgVideoLayout(Context context) {
		this(context, null);
	}

	public SynImgVideoLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SynImgVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// Inflation must come before the findViewById calls, because the children exist only after
		// it.
		LayoutInflater.from(context).inflate(R.layout.img_video_layout, this);
		ll_root = (LinearLayout) findViewById(R.id.ll_root);
		iv_img1 = (CustomShapeImageView) findViewById(R.id.iv_img1);
		iv_play1 = (ImageView) findViewById(R.id.iv_play1);
		iv_delete1 = (ImageView) findViewById(R.id.iv_delete1);
		iv_img2 = (CustomShapeImageView) findViewById(R.id.iv_img2);
		iv_play2 = (ImageView) findViewById(R.id.iv_play2);
		iv_delete2 = (ImageView) findViewById(R.id.iv_delete2);
		view_holder2 = findViewById(R.id.view_holder2);
		loadingDialog = new LoadingDialog(context, -1,null);
		view_holder2.setOnClickListener(v -> {
			DebugUtil.logTest("view_holder2","view_holder2");
		});
		// Location starts at construction, so an address may already be known before the view is
		// attached.
		initLocation();
	}

	//定位SKD
	public LocationClient mLocationClient = null;
	/**
	 * Text drawn into the watermark; filled by the location listener, or by the GPSUtils fallback
	 * in getMarkBitmapPath.
	 */
	private String address;
	/**
	 * Index 0 holds the latitude and index 1 the longitude, both as decimal strings.
	 */
	private String[] locations = new String[2];

	private void initLocation() {
		//声明LocationClient类
		//同意隐私政策协议后，设置是否同意隐私政策，sdk前置条件
		LocationClient.setAgreePrivacy(true);
		try {
			mLocationClient = new LocationClient(getContext().getApplicationContext());
		}catch (Exception e){
		}
		// Asks for high accuracy, bd09ll coordinates, and both the street address and the location
		// description, which the listener joins.
		LocationClientOption locationOption = new LocationClientOption();
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationOption.setCoorType("bd09ll");
		locationOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
		locationOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
		mLocationClient.setLocOption(locationOption);
		//注册监听函数
		mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Each fix replaces both coordinates, and address when the fix carries one. Until
				// the first fix, address is null and locations holds nulls.
				String describe = location.getLocationDescribe();
				if (!TextUtils.isEmpty(location.getAddrStr())) {
					// For example, address "A" and description "B" give "A  B", with two spaces; a
					// missing description leaves a trailing double space.
					address = location.getAddrStr() + "  " + (describe == null ? "" : describe);
				}
				locations[0] = location.getLatitude()+"";
				locations[1] = location.getLongitude()+"";
			}
		});
		mLocationClient.start();
	}

	/**
	 * Redraws both slots from the list. Every icon is first reset to hidden, so an empty slot ends
	 * with no delete or play icon and shows the add placeholder.
	 */
	private void loadLocalImg(Activity activity, ArrayList<String> uploadedUrls) {
		iv_delete1.setVisibility(GONE);
		iv_play1.setVisibility(GONE);
		iv_delete2.setVisibility(GONE);
		iv_play2.setVisibility(GONE);
		view_holder2.setVisibility(VISIBLE);
		// uploadedUrls must hold at least two entries. Index 0 and index 1 map to the two image slots.
		for (int i = 0; i < 2; i++) {
			String vlaue = uploadedUrls.get(i);
			if (!TextUtils.isEmpty(vlaue)){
				boolean isPic = isPic(vlaue);
				String path = vlaue;
				if (i == 0){
					iv_delete1.setVisibility(VISIBLE);
					iv_play1.setVisibility(isPic?GONE:VISIBLE);
					view_holder2.setVisibility(GONE);
				}else {
					iv_delete2.setVisibility(VISIBLE);
					iv_play2.setVisibility(isPic?GONE:VISIBLE);
				}
				CustomShapeImageView iv_img = getImgView(i);
				if (isPic){
					GlideUtil.loadPic(activity,path,R.drawable.ic_photo_holder, iv_img);
				}else {
					GlideUtil.loadVideoFrame(activity,path, R.drawable.ic_photo_holder,iv_img);
				}
			}else {
				if (i==0){
					iv_img1.setImageResource(R.drawable.ic_add_photo_holder);
				}else {
					iv_img2.setImageResource(R.drawable.ic_add_photo_holder);
				}
			}
		}
	}

	/**
	 * Called with the slot index when an empty slot is tapped.
	 */
	public interface LocalChooseListener{
		void localChoose(int index);
	}

	/**
	 * Called with the stored path or URL when a filled slot is tapped.
	 */
	public interface ShowGalleryListener{
		void showGallery(String path);
	}

	private void onLocalItemClick(int i, ImgVideoLayout.ShowGalleryListener showGalleryListener, ImgVideoLayout.LocalChooseListener localChooseListener, View view) {
		// Children past the list size, such as a third child at index 2 when the list holds two
		// entries, ignore the tap.
		if (i >= localUploadList.size()) {
			return;
		}
		String url = localUploadList.get(i);
		// With the list ["a.jpg", ""], tapping child 0 opens the gallery with "a.jpg", and tapping
		// child 1 calls localChoose(1).
		if (!TextUtils.isEmpty(url)){
			DebugUtil.logTest("localList","url="+url);
			showGalleryListener.showGallery(url);
		}else {
			localChooseListener.localChoose(i);
		}
	}

	/**
	 * Same behaviour as onLocalItemClick; wired up by setLocalPickWithUrls.
	 */
	private void onLocalUrlItemClick(int i, ImgVideoLayout.ShowGalleryListener showGalleryListener, ImgVideoLayout.LocalChooseListener localChooseListener, View view) {
		if (i >= localUploadList.size()) {
			return;
		}
		String url = localUploadList.get(i);
		if (!TextUtils.isEmpty(url)){
			DebugUtil.logTest("localList","url="+url);
			showGalleryListener.showGallery(url);
		}else {
			localChooseListener.localChoose(i);
		}
	}

	private void onNetItemClick(int i, ImgVideoLayout.ShowGalleryListener showGalleryListener,View view) {
		// Opens the gallery only when the list is non-empty and entry i is non-empty; empty
		// entries do nothing.
		if (netList!=null && netList.size()!=0&& !TextUtils.isEmpty(netList.get(i))){
			showGalleryListener.showGallery(netList.get(i));
		}
	}

	private void onNetItemClickSecond(int i, ImgVideoLayout.ShowGalleryListener showGalleryListener,View view) {
		if (netList!=null && netList.size()!=0&& !TextUtils.isEmpty(netList.get(i))){
			showGalleryListener.showGallery(netList.get(i));
		}
	}

	private void onDeleteFirstPic(Activity activity,View view) {
		deletePic(activity, 0);
	}

	private void onDeleteSecondPic(Activity activity,View view) {
		deletePic(activity, 1);
	}

	/**
	 * Keeps filled media packed toward the first slot. Deleting slot 1 clears it in place.
	 * Deleting slot 0 moves slot 1 forward: ["a", "b"] becomes ["", "b"], then ["b", ""], and both
	 * slots are redrawn.
	 */
	private void deletePic(Activity activity, int i) {
		// For i == 0 this clears index 0 only, so the read of index 1 below still sees the second
		// entry.
		localUploadList.set(i ,"");
		if (i == 1) {
			iv_img2.setImageResource(R.drawable.ic_add_photo_holder);
			iv_delete2.setVisibility(GONE);
			iv_play2.setVisibility(GONE);
			view_holder2.setVisibility(GONE);
		}else {
			String temp = localUploadList.get(1);
			localUploadList.set(0,temp);
			localUploadList.set(1,"");
			loadLocalImg(activity,localUploadList);
		}
	}

	/**
	 * Any index other than 1, including 0, maps to the first image view.
	 */
	private CustomShapeImageView getImgView(int i) {
		return i == 1 ? iv_img2 : iv_img1;
	}

	// 列表长度为3且至少有一项不为空
	private boolean hasPic(List<String> list) {
		// A list of 2 or 4 entries returns false even when filled. For example, ["u1", "", ""]
		// gives true, and ["u1", "u2"] gives false.
		if (null == list || list.size() != 3) {
			return false;
		}
		for (String pic : list) {
			if (!TextUtils.isEmpty(pic)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Delegates to GlideUtil; a false result is treated as a video everywhere in this class.
	 */
	private boolean isPic(String value) {
		return GlideUtil.isPic(value);
	}

	private void onDeleteFirstUrlPic(Activity activity,View view) {
		deletePic(activity, 0);
	}

	private void onDeleteSecondUrlPic(Activity activity,View view) {
		deletePic(activity, 1);
	}

	/**
	 * Empties both entries of the list but leaves the views as they are; the list must already
	 * hold two entries.
	 */
	public void clearLocalList() {
		localUploadList.set(0,"");
		localUploadList.set(1,"");
	}

	/**
	 * Replaces any earlier list with two empty entries and binds each child by position to
	 * onLocalItemClick. No slot is redrawn here.
	 */
	public void setLocalPick(Activity activity, String name, ImgVideoLayout.LocalChooseListener localChooseListener,ImgVideoLayout.ShowGalleryListener showGalleryListener) {
		this.name = name;
		localUploadList = new ArrayList<>();
		localUploadList.add("");
		localUploadList.add("");
		for (int i = 0; i < ll_root.getChildCount(); i++) {
			final int index = i;
			ll_root.getChildAt(i).setOnClickListener(view -> onLocalItemClick(index,showGalleryListener,localChooseListener,view));
		}
		iv_delete1.setOnClickListener(view -> onDeleteFirstPic(activity,view));
		iv_delete2.setOnClickListener(view -> onDeleteSecondPic(activity,view));
	}

	//上传图片地址可能为空
	public void setLocalPickWithUrls(Activity activity, int flag, ArrayList<String> urls, ArrayList<String> uploadedUrls, ImgVideoLayout.LocalChooseListener localChooseListener, ImgVideoLayout.ShowGalleryListener showGalleryListener) {
		// A null list becomes two empty entries. Otherwise the caller's list object itself is
		// stored, so later uploads and deletes change that same list.
		if (null == uploadedUrls){
			uploadedUrls = new ArrayList<>();
			uploadedUrls.add("");
			uploadedUrls.add("");
		}
		localUploadList = uploadedUrls;
		loadLocalImg(activity, uploadedUrls);
		for (int i = 0; i < ll_root.getChildCount(); i++) {
			final int index = i;
			ll_root.getChildAt(i).setOnClickListener(view -> onLocalUrlItemClick(index,showGalleryListener,localChooseListener,view));
		}
		iv_delete1.setOnClickListener(view -> onDeleteFirstUrlPic(activity,view));
		iv_delete2.setOnClickListener(view -> onDeleteSecondUrlPic(activity,view));
	}

	/**
	 * Read-only viewer. The bracket check rejects obviously non-array text before Gson parses it,
	 * for example ["a.jpg", "b.mp4", ""].
	 */
	public void setNetData(Activity activity, String name, String path,ImgVideoLayout.ShowGalleryListener showGalleryListener) {
		this.name = name;
		if (TextUtils.isEmpty(path)|| !path.contains("[")|| !path.contains("]")){
			return;
		}
		try{
			netList = (ArrayList<String>) GsonUtil.getGson().fromJson(path,new TypeToken<List<String>>() {}.getType());
		}catch (Exception e){
			e.printStackTrace();
			return;
		}
		// With ["a.jpg", "", ""], slot one loads the picture and child 1 is hidden. Without any
		// filled entry in a three-entry list, only child 0 stays visible.
		if (hasPic(netList)) {
            //图片
			if (!TextUtils.isEmpty(netList.get(0))){
				if (isPic(netList.get(0))){
					GlideUtil.loadPic(activity, netList.get(0), R.drawable.ic_photo_holder, iv_img1);
				}else {
					GlideUtil.loadVideoFrame(activity, netList.get(0), R.drawable.ic_photo_holder, iv_img1);
					iv_play1.setVisibility(VISIBLE);
				}
			}else {
				ll_root.getChildAt(0).setVisibility(GONE);
			}
			if (!TextUtils.isEmpty(netList.get(1))){
				if (isPic(netList.get(1))){
					GlideUtil.loadPic(activity, netList.get(1), R.drawable.ic_photo_holder, iv_img2);
				}else {
					GlideUtil.loadVideoFrame(activity, netList.get(1), R.drawable.ic_photo_holder, iv_img2);
					iv_play2.setVisibility(VISIBLE);
				}
				view_holder2.setVisibility(GONE);
			}else {
				ll_root.getChildAt(1).setVisibility(GONE);
			}
		} else {
            //不是图片
			ll_root.getChildAt(0).setVisibility(VISIBLE);
			ll_root.getChildAt(1).setVisibility(GONE);
		}
		// Delete icons are hidden because this mode never edits the list.
		iv_delete1.setVisibility(GONE);
		iv_delete2.setVisibility(GONE);
		//设置点击查看
		for (int i = 0; i < ll_root.getChildCount(); i++) {
			final int index = i;
			ll_root.getChildAt(i).setOnClickListener(view -> onNetItemClick(index,showGalleryListener,view));
		}
	}

	/**
	 * Differs from the overload above in four ways: it leaves name unchanged, uses the add
	 * placeholder while loading, also hides child 2 when nothing is shown, and binds clicks to
	 * onNetItemClickSecond.
	 */
	public void setNetData(Activity activity, String path,ImgVideoLayout.ShowGalleryListener showGalleryListener) {
		if (TextUtils.isEmpty(path)|| !path.contains("[")|| !path.contains("]")){
			return;
		}
		try{
			netList = (ArrayList<String>) GsonUtil.getGson().fromJson(path,new TypeToken<List<String>>() {}.getType());
		}catch (Exception e){
			e.printStackTrace();
			return;
		}
		if (hasPic(netList)) {
			if (!TextUtils.isEmpty(netList.get(0))){
				if (isPic(netList.get(0))){
					GlideUtil.loadPic(activity, netList.get(0), R.drawable.ic_add_photo_holder, iv_img1);
				}else {
					GlideUtil.loadVideoFrame(activity, netList.get(0), R.drawable.ic_add_photo_holder, iv_img1);
					iv_play1.setVisibility(VISIBLE);
				}
			}else {
				ll_root.getChildAt(0).setVisibility(GONE);
			}
			if (!TextUtils.isEmpty(netList.get(1))){
				if (isPic(netList.get(1))){
					GlideUtil.loadPicWithContext( getContext(), netList.get(1),  R.drawable.ic_add_photo_holder,iv_img2);
				}else {
					GlideUtil.loadVideoFrame( activity,netList.get(1), R.drawable.ic_add_photo_holder,iv_img2);
					iv_play2.setVisibility(VISIBLE);
				}
				view_holder2.setVisibility(GONE);
			}else {
				ll_root.getChildAt(1).setVisibility(GONE);
			}
		} else {
			ll_root.getChildAt(0).setVisibility(VISIBLE);
			ll_root.getChildAt(1).setVisibility(GONE);
			ll_root.getChildAt(2).setVisibility(GONE);
		}
		iv_delete1.setVisibility(GONE);
		iv_delete2.setVisibility(GONE);
		//设置点击查看
		for (int i = 0; i < ll_root.getChildCount(); i++) {
			final int index = i;
			ll_root.getChildAt(i).setOnClickListener(view -> onNetItemClickSecond(index,showGalleryListener,view));
		}
	}

	/**
	 * 开始上传文件
	 */
	private void showUploadingState(CustomShapeImageView iv_img) {
		try {
			loadingDialog.show();
			iv_img.setImageResource(R.drawable.ic_photo_holder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传结果处理
	 */
	private void onUploadResult(String url, ResponseInfo info, int index, boolean isPic, CustomShapeImageView iv_img,String originalPath) {
		try {
			loadingDialog.dismiss();
			if (!TextUtils.isEmpty(url) && info != null && info.isOK()) {
				localUploadList.set(index,url);
				if (isPic) {
					GlideUtil.loadPicWithContext(getContext(),url, R.drawable.ic_photo_holder, iv_img);
				} else {
					iv_img.setImageBitmap(SmartMediaPicker.getVideoPhoto(originalPath));
				}
			} else {
				DebugUtil.toast("网络异常~");
				iv_img.setImageResource(R.drawable.ic_add_photo_holder);
				if (index == 0){
					iv_delete1.setVisibility(View.GONE);
					iv_play1.setVisibility(View.GONE);
					view_holder2.setVisibility(View.VISIBLE);
				}else {
					iv_delete2.setVisibility(View.GONE);
					iv_play2.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 压缩图片
	 * 本地图片路径 path 压缩 带水印图片路径 onEventFresh 上传
	 */
	public void compressImg(int index, String path, final boolean isCamera) {
		final int reqWidth = getResources().getDisplayMetrics().widthPixels;
		final int reqHeight = getResources().getDisplayMetrics().heightPixels;
		new AsyncTask<String, Void, String>() {
			@Override
			protected String doInBackground(String... params) {
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// The first decode reads only the dimensions, which are needed to pick a
					// sample size against the screen size before any pixels are loaded.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(params[0], options);
					options.inSampleSize = BitmapSaveUtil.calculateInSampleSize(options,reqWidth,reqHeight);
					// RGB_565 uses 2 bytes per pixel instead of 4, so a 2000x1500 decode takes
					// 6,000,000 bytes rather than 12,000,000.
					options.inPreferredConfig = Bitmap.Config.RGB_565;//默认是Bitmap.Config.ARGB_8888
					options.inJustDecodeBounds = false;
					Bitmap bitmap = BitmapFactory.decodeFile(params[0], options);
					String compressPath = FileUtil.saveBitmap("compress_photo", bitmap);
					// Only camera captures are deleted after compression; files picked from the
					// gallery are left in place.
					if (isCamera){
						FileUtil.deleteFile(params[0]);
					}
					return compressPath;
				} catch (Exception e) {
					e.printStackTrace();
					DebugUtil.logTest(TAG,"图片压缩失败，请重试");
					return null;
				}
			}
			@Override
			protected void onPostExecute(String compressPath) {
				try {
					String markBitmapPath = getMarkBitmapPath(compressPath);
					FileUtil.deleteFile(compressPath);
					MainBus.PhotoEditEvent event = new MainBus.PhotoEditEvent();
					// The tag makes onEventFresh ignore events from other instances of this
					// layout.
					event.hashCode = SynImgVideoLayout.this.hashCode();
					event.index = index;
					event.markPath = markBitmapPath;
					EventBus.getDefault().post(event);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, path);
	}

	private String getMarkBitmapPath(String path) {
		// The fallback is used only when no address is known yet. It maps locationData[1] to
		// locations[0] and locationData[0] to locations[1].
		if (TextUtils.isEmpty(address)){
			address = GPSUtils.getLocation(getContext());
			double[] locationData = GPSUtils.getLocationData(getContext());
			locations[0]=locationData[1]+"";
			locations[1]=locationData[0]+"";
		}
		Bitmap bitmap = WaterMarkUtil.addWaterMark(getContext(),path,address);
		String markBitmapPath = BitmapSaveUtil.saveBitmap(context, 80, bitmap);
		return markBitmapPath;
	}

	/**
	 * Returns the live array rather than a copy; its entries are null until a fix or the fallback
	 * fills them.
	 */
	public String[] getLocations() {
		return locations;
	}
	/**
	 * 上传文件
	 */
	private void upLoaFile(int index, String filePath,boolean isPic, CustomShapeImageView iv_img) {
		// Without a network connection the slot's icons are reset and the list stays unchanged.
		if (JudgeNetUtil.hasNet(getContext())){
			//开始显示上传中状态
			new Handler(Looper.getMainLooper()).post(() -> showUploadingState(iv_img));
			String qiniuFileDir = "hycg/";
			//开始上传图片
			QiNiuUploadUtil.upLoadImg(filePath, qiniuFileDir, isPic, (url, info, jsonObject) -> {
				postUploadResult(index, isPic, iv_img, filePath, url, info, jsonObject);
			}, null);
		}else {
			DebugUtil.toast("网络信号差~");
			new Handler(Looper.getMainLooper()).post(()->{
				showUploadFailed(index);
			});
		}
	}

	/**
	 * Hands the result over to the main looper, because onUploadResult touches views.
	 */
	private void postUploadResult(int index, boolean isPic, CustomShapeImageView iv_img, String filePath, String url, com.qiniu.android.http.ResponseInfo info, JSONObject jsonObject) {
		new Handler(Looper.getMainLooper()).post(() -> onUploadResult(url, info, index, isPic, iv_img,filePath));
	}

	/**
	 * Resets only the icons for the slot; unlike a failed upload result, it leaves the image view
	 * as it is.
	 */
	private void showUploadFailed(int index) {
		try {
			if (index == 0){
				iv_delete1.setVisibility(View.GONE);
				iv_play1.setVisibility(View.GONE);
				view_holder2.setVisibility(View.VISIBLE);
			}else {
				iv_delete2.setVisibility(View.GONE);
				iv_play2.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ArrayList<String> getNetList(){
		return netList;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The guard prevents a second registration, which EventBus rejects with an exception, when
		// the view is attached again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Restarts the location client that onDetachedFromWindow stopped.
		if (!mLocationClient.isStarted()) {
			mLocationClient.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		mLocationClient.stop();
	}
	/**
	 * 接收压缩并加水印后的本地图片，开始上传
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFresh(MainBus.PhotoEditEvent event) {
		// Events posted by other instances carry a different hashCode and are dropped here.
		if (event == null || event.hashCode != this.hashCode()) {
			return;
		}
		if (event.index == 0){
			iv_delete1.setVisibility(VISIBLE);
			iv_play1.setVisibility(GONE);
			view_holder2.setVisibility(GONE);
		}else if (event.index == 1){
			iv_delete2.setVisibility(VISIBLE);
			iv_play2.setVisibility(GONE);
		}
		CustomShapeImageView imgView = getImgView(event.index);
		// The watermarked file is always uploaded as a picture.
		upLoaFile(event.index, event.markPath,true,imgView);
	}

	/**
	 * Entry point after the caller has picked media for slot i. For example, "clip.mp4" at i = 1
	 * shows the second slot's delete and play icons and uploads at once, while a picture first
	 * goes through compressImg.
	 */
	public void setLocalImgByIndex(int i, String s,boolean isCamera) {
		boolean isPic = isPic(s);
		if (isPic) {
			compressImg(i,s,isCamera);
		}else {
			CustomShapeImageView iv_img = getImgView(i);
            if (i==0){
				iv_delete1.setVisibility(VISIBLE);
				iv_play1.setVisibility(VISIBLE);
				view_holder2.setVisibility(GONE);
			}else {
				iv_delete2.setVisibility(VISIBLE);
				iv_play2.setVisibility(VISIBLE);
			}
			upLoaFile(i,s,false,iv_img);
		}
	}

	public String getName() {
		return name;
	}

	/**
	 * Same list object as the one returned by getLocalUpList.
	 */
	public ArrayList<String> getLocalUploadList() {
		return localUploadList;
	}
}
