/*
 * Shows a list of units for an area, filtered by a company type chosen in a spinner and a date
 * chosen in a picker, and lets the user publish tasks from it. initData fetches the types and the
 * list, and every change of type or date, and every XFBus1 event, calls getData again. Row actions
 * arrive through toDetail and either open another screen or open an XfPublishDialog. The dialog's
 * video goes through a chain: pick, then onActivityResult, compress, uploadVideo and
 * onVideoUploaded. The last step writes the uploaded key back into the shared missionDialog, and
 * issue then posts the task. The EventBus registration made in init is undone in onDestroyView.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.xf.XfTypeBean;
import com.brarevex.wg.modle.bean.xf.XfUnitListTypeBean;
import com.brarevex.wg.modle.bean.xf.XfUnitManagerListBean;
import com.brarevex.wg.ui.activity.VideoPlayActivity;
import com.brarevex.wg.ui.activity.grid.xf.adapter.SpAdapter;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfUnitListAdapter;
import com.brarevex.wg.ui.dialog.XfPublishDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.FileSizeUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.Util;
import com.brarevex.wg.utils.XFBus1;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;
import com.vincent.videocompressor.VideoCompress;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.apache.commons.lang3.StringUtils;

/**
 * Receives row actions from XfUnitListAdapter through the ItemClick callback toDetail, and view
 * clicks through onClick for the fields injected with needClick.
 */
public class XfUnitStatisticFragment extends BaseFragment implements View.OnClickListener, XfUnitListAdapter.ItemClick {
    @ViewInject(id = R.id.tv_time, needClick = true)
    private TextView tv_time;
    @ViewInject(id = R.id.spinner_type)
    private Spinner spinner_type;
    @ViewInject(id = R.id.unit_iv_search, needClick = true)
    private ImageView unit_iv_search;
    @ViewInject(id = R.id.unit_name_edt)
    private EditText unit_name_edt;
    /**
     * Comes only from the "areaCode" argument that newInstance sets, and it scopes every getData
     * request.
     */
    private String areaCode;
    /**
     * startTime and endTime are written and read only by the compression callbacks, to log how
     * long a compression took.
     */
    private long startTime;
    private long endTime;
    /**
     * onItemSelected reads position 0 as "all types", so the "全部" entry that initData adds must
     * stay ahead of the server types that getTypes appends.
     */
    ArrayList<XfTypeBean.ObjectBean> types = new ArrayList<>();
    /**
     * Gets the same server types as types, but without the leading "全部" entry.
     */
    ArrayList<XfTypeBean.ObjectBean> dialogTypes = new ArrayList<>();
    TimePickerUtil timePickerUtil;
    /**
     * A null value sends no type filter to queryXfList. Spinner position 0 resets it to null.
     */
    private Integer companyTypeId;
    private XfUnitListAdapter adapter;
    List<XfUnitManagerListBean.ObjectBean> datas = new ArrayList<>();
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Holds only the most recently opened publish dialog. The video pick, compression and upload
     * callbacks all write to this field, so opening a second dialog while an upload is running
     * sends the result to the newer dialog.
     */
    XfPublishDialog missionDialog;
    /**
     * The compressed copy of a picked video is written to the public Downloads directory.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    /**
     * Set by compress. It is read when the upload starts and again when a successful upload
     * deletes the local file.
     */
    String destPath;

    @Override
    public void setLayoutId() {
        layoutId = R.layout.xf_unit_statistic_fragment;
    }

    @Override
    public void init() {
        // getArguments() is dereferenced without a check, so the fragment has to be created
        // through newInstance.
        areaCode = getArguments().getString("areaCode");
        // Registration lasts until onDestroyView. Both onEventMain handlers need it to receive
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Both requests start before the "全部" entry is added. The type list is only shown once the
        // getTypes response arrives, and that response appends after this entry.
        getTypes();
        getData();
        types.add(new XfTypeBean.ObjectBean(null,"全部"));
    }

    @Override
    public void initView() {
        // The adapter starts with the datas list. getData later replaces that list through
        // setList.
        adapter = new XfUnitListAdapter(getActivity(),datas,this);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(adapter);
    }

    public static XfUnitStatisticFragment newInstance(String areaCode) {
        XfUnitStatisticFragment fragment = new XfUnitStatisticFragment();
        Bundle bundle = new Bundle();
        bundle.putString("areaCode", areaCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getTypes(){
        // Types are requested for the logged-in user's areaLevel3, not for the fragment's areaCode
        // argument.
        HttpUtil.getInstance().queryTypeData(LoginUtil.getUserInfo().areaLevel3).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(XfTypeBean baseBean) {
                        DebugUtil.toast(baseBean.message);
                        // The spinner is filled only when the code is 1 and the list is non-empty.
                        // On any other response the spinner keeps no adapter, so no type can be
                        // chosen.
                        if(baseBean != null && baseBean.code == 1){
                            if(baseBean.object != null && baseBean.object.size()>0){
                                types.addAll(baseBean.object);
                                dialogTypes.addAll(baseBean.object);
                                // The spinner is built from types, so it includes "全部" at position
                                // 0.
                                setSpinnerAdapter(types);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    private void getData(){
        // The date is sent as the TextView's current text. Until a date is picked, that is
        // whatever text the layout gives it.
        HttpUtil.getInstance().queryXfList(areaCode,companyTypeId,tv_time.getText().toString()).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitManagerListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(XfUnitManagerListBean baseBean) {
                        if(baseBean != null && baseBean.code == 1){
                            // The clear empties the list the adapter was built with. datas then
                            // points at the response list, which setList hands to the adapter; an
                            // empty or missing list clears the rows.
                            datas.clear();
                            datas = baseBean.object != null ? baseBean.object : new ArrayList<>();
                            adapter.setList(datas);
                            return;
                        }
                        // Reached on a non-success code. The rows already shown stay as they are.
                        DebugUtil.toast(baseBean.message);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_time:
                // A new picker is created on every tap. Picking a date updates the label and
                // reloads the list with the current type filter.
                timePickerUtil = new TimePickerUtil(getActivity(), new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String dateTime) {
                        tv_time.setText(dateTime);
                        getData();
                    }
                });
                break;
            case R.id.unit_iv_search:
                // The search sends the user's areaLevel3, not the fragment's areaCode, along with
                // the typed name and the full type list including "全部".
                Intent intent = new Intent(getActivity(),XfUnitManagerActivity.class);
                intent.putExtra("areaCode",LoginUtil.getUserInfo().areaLevel3);
                intent.putExtra("companyName",unit_name_edt.getText().toString());
                intent.putParcelableArrayListExtra("types",types);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each bean is wrapped in an AnyItem with a 0 first argument. The spinner rows therefore keep
     * the same order as objectBeans, so a position maps straight back to a bean.
     */
    private void setSpinnerAdapter(List<XfTypeBean.ObjectBean> objectBeans){
        final List<AnyItem> maintypes = new ArrayList<>();
        for (int i = 0; i < objectBeans.size(); i++) {
            maintypes.add(new AnyItem(0, objectBeans.get(i)));
        }
        SpAdapter spAdapter = new SpAdapter(maintypes);
        // The drop-down opens 70 dp below the spinner on tablets and 50 dp below it on phones.
        spinner_type.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(getActivity()) ? 70 : 50));      //设置下拉列表的偏移量（距离顶部多远）
        spinner_type.setAdapter(spAdapter);
        // Android's Spinner also reports its initial selection once it is laid out. That selects
        // position 0 and triggers an extra getData.
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // objectBeans is the same list the adapter was built from, so position indexes it
                // directly.
                XfTypeBean.ObjectBean objectBean = objectBeans.get(position);
                if(position == 0){
                    companyTypeId = null;
                }else {
                    companyTypeId = objectBean.getTypeId();
                }
                getData();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void toDetail(int position,Object item) {
        XfUnitManagerListBean.ObjectBean objectBean = (XfUnitManagerListBean.ObjectBean) item;
        if(position == 1){
            missionDialog = new XfPublishDialog(getActivity(), new XfPublishDialog.OnCommitClickListener() {
                @Override
                public void chooseVideo() {
                    // With no video attached yet, the gallery picker opens with request code 0x42,
                    // which onActivityResult handles. Once a video URL is set, the same button
                    // plays it instead.
                    if(StringUtils.isEmpty(missionDialog.getVideoUrl())){
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 0x42);
                    }else {
                        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("url",missionDialog.getVideoUrl());
                        startActivity(intent);
                    }
                }

                @Override
                public void onCommitClick(String description, String remarkStr, String videoUrl) {
                    // Type 1 issues to the row's area only, so company type and audit state are
                    // sent as null.
                    issue(objectBean.getAreaCode(), null, null, description,1, LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().userName, remarkStr,videoUrl);
                }
            });
            missionDialog.show();
        }else if(position == 2){
            // A row with no lower areas gets a toast and no navigation.
            if(objectBean.getLowAreaCnt() == 0){
                DebugUtil.toast("当前区域暂无数据");
                return;
            }
            Intent intent = new Intent(getActivity(),XfUnitManagerListActivity.class);
            intent.putExtra("areaCode",objectBean.getAreaCode());
            startActivity(intent);
        }else if(position == 3){
            // Opens the manager for the row's area with an empty name filter, so it is not
            // narrowed by name.
            Intent intent = new Intent(getActivity(),XfUnitManagerActivity.class);
            intent.putExtra("areaCode",objectBean.getAreaCode());
            intent.putExtra("companyName","");
            intent.putParcelableArrayListExtra("types",types);
            startActivity(intent);
        }

    }

    // Reloads the list when an XFBus1 event is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(final XFBus1 event) {
        getData();
    }

    // Opens the publish dialog for the area and type carried by the event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(final XfUnitListTypeBean event) {
        // The same video-pick flow as in toDetail, but the commit carries the event's
        // companyTypeId and state.
        missionDialog = new XfPublishDialog(getActivity(), new XfPublishDialog.OnCommitClickListener() {
            @Override
            public void chooseVideo() {
                if(StringUtils.isEmpty(missionDialog.getVideoUrl())){
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 0x42);
                }else {
                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                    intent.putExtra("url",missionDialog.getVideoUrl());
                    startActivity(intent);
                }
            }

            @Override
            public void onCommitClick(String description, String remarkStr, String videoUrl) {
                // Type 2 distinguishes this event-driven publish from the row-driven type 1.
                issue(event.areaCode, event.companyTypeId, event.state, description, 2,LoginUtil.getUserInfo().id,LoginUtil.getUserInfo().userName, remarkStr,videoUrl);
            }
        });
        missionDialog.show();
    }

    /**
     * Shows loadingDialog for the duration of the request, and both callbacks dismiss it. A
     * success code changes nothing in the fragment beyond the toast.
     */
    private void issue(String areaCode, Integer companyTypeId, Integer checkRecordAuditState,
                       String description,int type,int userId,String userName, String remark,String videoUrl) {
        loadingDialog.show();
        HttpUtil.getInstance()
                .issue(areaCode, companyTypeId, checkRecordAuditState,description,type,userId,userName,remark,videoUrl)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override public void onSubscribe(Disposable d) {

                    }

                    @Override public void onSuccess(BaseRecord baseRecord) {
                        DebugUtil.toast(baseRecord.message);
                        loadingDialog.dismiss();
                        if(baseRecord != null){
                            if(baseRecord.code == 1){
                            }
                        }
                    }

                    @Override public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x42 is the only request code this fragment starts for a result, and both chooseVideo
        // paths use it.
        if (requestCode == 0x42) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    // The DATA column name is shared by all media tables, so the Images constant
                    // resolves a file path for a video URI as well.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualVideoCursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
                    String picPath = null;
                    if (actualVideoCursor != null) {
                        int actual_video_column_index = actualVideoCursor.getColumnIndex(proj[0]);
                        // A missing column or an empty cursor leaves picPath null, and the mp4
                        // check below then rejects the pick.
                        if (actual_video_column_index >= 0 && actualVideoCursor.moveToFirst()) {
                            picPath = actualVideoCursor.getString(actual_video_column_index);
                        }
                        actualVideoCursor.close();
                    }

                    // The suffix test is case-sensitive. A path ending in ".MP4" is rejected along
                    // with null paths.
                    if(picPath == null || !picPath.endsWith(".mp4")){
                        DebugUtil.toast("仅支持选择mp4格式视频");
                        return;
                    }
                    // Sizes above 100 are refused before any compression starts. A size of exactly
                    // 100 passes.
                    double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(picPath, 3);
                    if(fileOrFilesSize>100){
                        DebugUtil.toast("选取视频不能超过100M!");
                        return;
                    }
                    compress(picPath);
                }
            }
        }

    }

    /**
     * Success needs a non-empty key and an OK response. The key then becomes the dialog's video
     * URL and its thumbnail source, and only in that case is the local compressed file deleted.
     */
    private void onVideoUploaded(String key, ResponseInfo info, JSONObject res) {
        if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
            loadingDialog.dismiss();
            missionDialog.setVideoUrl(key);
            missionDialog.getBg_iv().setVisibility(View.VISIBLE);
            GlideUtil.loadPic(getContext(), key, 0, missionDialog.getVideo_iv());
            new File(destPath).delete();
        } else {
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
        }
    }


    /**
     * Picks the first configured locale on API 24 and later, and the single legacy locale before
     * that. The result only formats timestamps for file names and the compression log.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }

        return sysLocale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    public  void compress(String filePath) {
        // The name is "VID_" plus a yyyyMMdd_HHmmss timestamp, so two compressions started within
        // the same second target the same file.
        destPath = outputDir + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4";

        VideoCompress.compressVideoLow(filePath,
                destPath, new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                        // Touching outside cannot close the loading dialog while compression runs.
                        // It is dismissed only by onSuccess or onFail.
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.show();

                        startTime = System.currentTimeMillis();
                        Util.writeFile(getContext(), "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date())+"\n");
                    }

                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();

                        endTime = System.currentTimeMillis();
                        Util.writeFile(getContext(), "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date())+"\n");
                        // Integer division drops the fraction: 2500 ms logs as "Total: 2s" and 900
                        // ms logs as "Total: 0s".
                        Util.writeFile(getContext(), "Total: " + (endTime - startTime) / 1000 + "s" + "\n");
                        Util.writeFile(getContext());
                        // The upload starts only after a successful compression and reads the
                        // destPath field set above.
                        uploadVideo(destPath);
                    }

                    @Override
                    public void onFail() {
                        // A failed compression is only logged to file, not shown to the user, and
                        // the dialog keeps no video.
                        loadingDialog.dismiss();

                        endTime = System.currentTimeMillis();
                        Util.writeFile(getContext(), "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
                    }

                    @Override
                    public void onProgress(float percent) {

                    }
                });
    }

    private void uploadVideo(String file) {
        // onSuccess has just dismissed the dialog, so it is shown again to cover the upload until
        // onVideoUploaded dismisses it.
        loadingDialog.show();
        // Uploads under the "hycg/" prefix. The lambda routes the result to onVideoUploaded, which
        // uses the returned key as the video URL.
        QiNiuUploadUtil.upLoadImg(file, "hycg/", false, (key, info, res) -> onVideoUploaded(key, info, res), null);
    }


}
