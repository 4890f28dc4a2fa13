/*
 * Shows a paged, filterable list of records fetched from the server, lets the user select rows one
 * by one through the adapter or all at once through a checkbox, and publishes them with a title,
 * time, remark and optional uploaded video. Filters come from the fragment arguments, the search
 * box, a time picker and town/village wheel dialogs. Each filter change calls autoRefresh, which
 * runs refreshList and then getData(true). queryNextArea fills either the towns or the villages
 * depending on the type field, so type must be set before it is called. A picked video goes
 * through onActivityResult, compress and uploadVideo, which stores the upload key on the current
 * missionDialog.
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
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.xf.SelectEvent;
import com.brarevex.wg.modle.bean.xf.XfResumePowerListBean;
import com.brarevex.wg.modle.bean.xf.XfUnitNextAreaBean;
import com.brarevex.wg.ui.activity.VideoPlayActivity;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfRescuePowerAdapter;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.dialog.XfPublishDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.FileSizeUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.Util;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vincent.videocompressor.VideoCompress;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.apache.commons.lang3.StringUtils;

/**
 * Serves as its own click listener and as both adapter callbacks: CBClick reports selection counts
 * and ItemClick requests a single-row publish. setview passes this for both.
 */
public class XfResumePowerFragment extends BaseFragment implements View.OnClickListener, XfRescuePowerAdapter.CBClick, XfRescuePowerAdapter.ItemClick{

    public static final String TAG = XfResumePowerFragment.class.getSimpleName();
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.county_cv, needClick = true)
    private CardView county_cv;
    @ViewInject(id = R.id.county_tv)
    private TextView county_tv;
    private XfRescuePowerAdapter adapter;
    /**
     * The same list object is handed to every adapter that setview creates. A refresh clears and
     * refills it before building a new adapter. A load-more with an existing adapter passes the
     * new items to adapter.addData instead of adding them here.
     */
    private List<AnyItem> list = new ArrayList<>();
    private String areaCode; //地区code
    private int companyTypeCode = 0;//单位类型
    /**
     * Page numbers start at 1. refreshList resets the page to 1, loadMore increments it before the
     * request, and a failed load-more decrements it again so the same page is requested next time.
     */
    private int page = 1;
    private int pageSize = 20;
    private String companyName;
    /**
     * Chooses which list queryNextArea fills. The value 1, used on first load, fills towns; it
     * becomes 2 once a town is picked, so later results fill villages.
     */
    private int type = 1;//  1 镇    2 村
    /**
     * areaLevel is the parent code sent to queryNextArea. areaLevel3/4/5 are the county, town and
     * village filters sent to queryResumeList. Choosing "全部" in a wheel sets the matching level
     * back to an empty string.
     */
    private String areaLevel = "";
    private String areaLevel3 = "";
    private String areaLevel4 = "";
    private String areaLevel5 = "";
    @ViewInject(id = R.id.town_cv, needClick = true)
    private CardView town_cv;
    @ViewInject(id = R.id.town_tv)
    private TextView town_tv;
    @ViewInject(id = R.id.village_cv, needClick = true)
    private CardView village_cv;
    @ViewInject(id = R.id.village_tv)
    private TextView village_tv;
    /**
     * The bean lists keep the server's order, and the *Datas lists hold their display names.
     * villageDatas and townDatas both carry "全部" at index 0, so a wheel index is one ahead of the
     * bean index.
     */
    List<XfUnitNextAreaBean.ObjectBean> towns = new ArrayList<>();
    List<XfUnitNextAreaBean.ObjectBean> villages = new ArrayList<>();
    List<String> townDatas = new ArrayList<>();
    List<String> villageDatas = new ArrayList<>();
    @ViewInject(id = R.id.unit_iv_search, needClick = true)
    private ImageView unit_iv_search;
    @ViewInject(id = R.id.unit_name_edt)
    private EditText unit_name_edt;
    private TimePickerUtil timePickerUtil;
    @ViewInject(id = R.id.tv_time, needClick = true)
    private TextView tv_time;
    @ViewInject(id = R.id.choose_cb)
    private CheckBox choose_cb; //全选
    /**
     * Set to true when a row is deselected while all rows were selected. It tells the choose_cb
     * listener to keep the adapter's current map instead of clearing every row when the box is
     * unchecked from code.
     */
    private boolean isChange = false;
    @ViewInject(id = R.id.fb_iv, needClick = true) //发布
    private ImageView fb_iv;
    /**
     * Holds the dialog most recently opened by either publish path. chooseVideo and uploadVideo
     * both read this field, so an upload result lands on whichever dialog was opened last.
     */
    XfPublishDialog missionDialog;

    @Override
    public void setLayoutId() {
        layoutId = R.layout.xf_unit_fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_iv: //发布

                // The adapter exists only after the first successful list load, so before that
                // there is nothing to select.
                if (adapter == null) {
                    DebugUtil.toast("请选择任务");
                    return;
                }
                List<XfResumePowerListBean.ObjectBean.ListBean> selectDatas = adapter.getSelectDatas();

                // Joins the selected ids with commas and no trailing comma; ids 5, 8 and 12 become
                // "5,8,12". An empty selection leaves the buffer empty, and the check below
                // returns before it is used.
                StringBuffer ids = new StringBuffer();

                for (int i = 0; i < selectDatas.size(); i++) {
                    if (i == selectDatas.size() - 1) {
                        ids.append(selectDatas.get(i).getId() + "");
                    } else {
                        ids.append(selectDatas.get(i).getId() + ",");
                    }
                }

                if (selectDatas.size() <= 0) {
                    DebugUtil.toast("请选择任务");
                    return;
                }

                // On commit, the dialog publishes with type 2, a null resumeDefineId and the
                // logged-in user's id and name. chooseVideo opens the picker (request code 66,
                // handled in onActivityResult) while no video URL is stored, and otherwise plays
                // the already uploaded video.
                missionDialog = new XfPublishDialog(getActivity(), new XfPublishDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick(String title, String publishTime, String remark) {

                        publish(ids.toString(), title, companyTypeCode, 2, null, LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().userName, publishTime, remark);
                    }

                    @Override
                    public void chooseVideo() {
                        if (StringUtils.isEmpty(missionDialog.getVideoUrl())) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 66);
                        } else {
                            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                            intent.putExtra("url", missionDialog.getVideoUrl());
                            startActivity(intent);
                        }
                    }
                });
                missionDialog.show();
                break;
            case R.id.unit_iv_search: //搜索
                // Triggers the refresh listener set in init, which reruns getData(true) and reads
                // the current search text.
                refreshLayout.autoRefresh();
                break;

            case R.id.tv_time: //选择时间
                // The picked string is shown in tv_time, and getData reads it back from there as
                // the time filter.
                timePickerUtil = new TimePickerUtil(getActivity(), new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String type) {
                        tv_time.setText(type);
                        refreshLayout.autoRefresh();
                    }
                });
                break;

            case R.id.town_cv:
                if (townDatas.size() > 0) {
                    // Position 0 of townDatas is the "全部" entry added in init, so wheel position p
                    // maps to towns.get(p - 1); position 3 picks towns.get(2). Choosing "全部"
                    // clears the town filter and empties the village list.
                    new WheelViewBottomDialog(getContext(), townDatas, 0, (selectedPosition, selectedTitle) -> {
                        if (selectedPosition == 0) {
                            areaLevel4 = "";
                            // Points queryNextArea back at the user's county.
                            areaLevel = LoginUtil.getUserInfo().areaLevel3;
                            villages = new ArrayList<>();
                            villageDatas.clear();
                        } else {
                            areaLevel4 = towns.get(selectedPosition - 1).getOrganCode();
                            areaLevel = towns.get(selectedPosition - 1).getOrganCode();
                        }
                        town_tv.setText(selectedTitle);
                        // Any town change makes the old village filter invalid, so it is reset to
                        // "全部" before refreshing.
                        areaLevel5 = "";
                        village_tv.setText("全部");
                        // Set before queryNextArea so its asynchronous result fills villages
                        // rather than towns.
                        type = 2;
                        // "全部" skips the query, so villageDatas stays empty and tapping village_cv
                        // shows the no-data toast.
                        if (selectedPosition != 0) {
                            queryNextArea();
                        }
                        refreshLayout.autoRefresh();
                    }).show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
            case R.id.village_cv:
                if (villageDatas.size() > 0) {
                    // Uses the same offset as towns: index 0 clears areaLevel5, and index p picks
                    // villages.get(p - 1), so index 2 gives villages.get(1).
                    new WheelViewBottomDialog(getContext(), villageDatas, 0, (selectedPosition, selectedTitle) -> {
                        if (selectedPosition == 0) {
                            areaLevel5 = "";
                        } else {
                            areaLevel5 = villages.get(selectedPosition - 1).getOrganCode();
                        }
                        village_tv.setText(selectedTitle);
                        refreshLayout.autoRefresh();
                    }).show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
        }
    }


    @Override
    public void init() {
        // Added first so that "全部" sits at index 0, ahead of the town names appended later when
        // queryNextArea returns.
        townDatas.add("全部");
        // The arguments are written by newInstance. areaCode and companyName are passed to
        // queryResumeList and the search box.
        companyTypeCode = getArguments().getInt("companyTypeCode", 0);
        areaCode = getArguments().getString("areaCode");
        companyName = getArguments().getString("companyName");
        unit_name_edt.setText(companyName);
        county_tv.setText(LoginUtil.getUserInfo().areaLevel3Name);
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            refreshList(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            loadMore(refreshLayout);
        });
        // Both start at the user's county code. With type still 1, the first queryNextArea loads
        // that county's towns.
        areaLevel = LoginUtil.getUserInfo().areaLevel3;
        areaLevel3 = LoginUtil.getUserInfo().areaLevel3;
        queryNextArea();
        refreshLayout.autoRefresh();
    }

    @Override
    public void initView() {
        // Runs both on user taps and when click() calls setChecked. Checked marks every row.
        // Unchecked clears every row unless isChange marks a partial selection, in which case the
        // adapter's own map is kept. Example: with 20 rows all selected, unticking one makes click
        // set isChange and uncheck the box, and 19 rows stay selected.
        choose_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    HashMap<Integer, Boolean> stringBooleanMap = new HashMap<>();
                    if (isChecked) {
                        isChange = false;
                        choose_cb.setText("取消");
                    } else {
                        choose_cb.setText("全选");
                    }
                    for (int i = 0; i < list.size(); i++) {
                        if (isChecked) { //全选
                            stringBooleanMap.put(i, true);
                        } else if (!isChange) { //取消全选
                            stringBooleanMap.put(i, false);
                        } else { //部分选中时保留当前选择
                            stringBooleanMap = adapter.getMap();
                            stringBooleanMap.size();
                        }
                    }
                    // Map keys are row positions from 0 to list.size() - 1. With an empty list the
                    // map stays empty.
                    adapter.setMap(stringBooleanMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for request 66 that returns data is handled. Every other result,
        // including a cancelled pick, refreshes the list.
        if (requestCode == 66 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            // Resolves the picked content Uri to a file path through the DATA column, which the
            // image and video tables both inherit from MediaColumns.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor actualimagecursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
            //获取绝对路径
            String img_path = null;
            if (actualimagecursor != null) {
                int column_index = actualimagecursor.getColumnIndex(proj[0]);
                if (column_index >= 0 && actualimagecursor.moveToFirst()) {
                    img_path = actualimagecursor.getString(column_index);
                }
                actualimagecursor.close();
            }
            // endsWith is case-sensitive, so a path ending in ".MP4" is rejected as well as a
            // missing path.
            if (img_path == null || !img_path.endsWith(".mp4")) {
                DebugUtil.toast("仅支持选择mp4格式视频");
                return;
            }
            // A file whose reported size is above 100 stops here with the 100M message, before any
            // compression starts.
            if (FileSizeUtil.getFileOrFilesSize(img_path, 3) > 100) {
                DebugUtil.toast("选取视频不能超过100M!");
                return;
            }
            compress(img_path);
        } else {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Evaluated when the fragment is constructed. Compressed files are written to the public
     * Downloads directory and deleted only after a successful upload.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    private long startTime;
    private long endTime;
    /**
     * Shared by compress and the upload callback, which deletes this.destPath, the output of the
     * most recent compression.
     */
    String destPath;

    public void compress(final String srcPath) {
        // File names carry a timestamp down to the second, so two compressions in the same second
        // write to the same path.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale());

        destPath = outputDir + File.separator + "VID_" + sdf.format(new Date()) + ".mp4";

        // Compression runs asynchronously. The callbacks show and hide the loading dialog, write
        // timing lines through Util.writeFile, and on success start uploading destPath. Progress
        // is ignored.
        VideoCompress.compressVideoLow(
                srcPath,
                destPath,
                new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.show();
                        startTime = System.currentTimeMillis();
                        Util.writeFile(getContext(), "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                    }

                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                        endTime = System.currentTimeMillis();
                        Util.writeFile(getContext(), "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                        // Uses integer division, so 2500 ms is written as "2s".
                        Util.writeFile(getContext(), "Total: " + ((endTime - startTime) / 1000) + "s" + "\n");
                        Util.writeFile(getContext());
                        uploadVideo(destPath);
                    }

                    @Override
                    public void onFail() {
                        // A failure only closes the dialog and writes a log line. Nothing is
                        // uploaded and the user sees no toast.
                        loadingDialog.dismiss();
                        endTime = System.currentTimeMillis();
                        Util.writeFile(getContext(), "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
                    }

                    @Override
                    public void onProgress(float percent) {
                    }
                });
    }

    /**
     * Supplies the locale for file-name and log timestamps. API 24 and later read the first entry
     * of getLocales(); older versions read config.locale.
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

    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    /**
     * Uploads under the "hycg/" prefix. Success needs a non-empty key and info.isOK(). The key
     * then becomes the dialog's video URL, so the next chooseVideo plays the video instead of
     * picking one, and the local compressed file is deleted. On any failure the user gets a
     * network toast and the file is kept.
     */
    private void uploadVideo(String destPath) {
        loadingDialog.show();
        QiNiuUploadUtil.upLoadImg(destPath, "hycg/", false, (String key, ResponseInfo info, JSONObject res) -> {
            if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
                loadingDialog.dismiss();
                missionDialog.setVideoUrl(key);
                missionDialog.getBg_iv().setVisibility(View.VISIBLE);
                GlideUtil.loadPic(getContext(), key, 0, missionDialog.getVideo_iv());
                // Reads the field, not the parameter. The two match unless another compression has
                // started in between.
                File file = new File(this.destPath);
                file.delete();
            } else {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        }, null);
    }

    /**
     * Filters are passed through the arguments Bundle, which survives fragment recreation, and
     * init reads them from there.
     */
    public static XfResumePowerFragment newInstance(int companyTypeCode, String areaCode, String companyName) {
        XfResumePowerFragment fragment = new XfResumePowerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("companyTypeCode", companyTypeCode);
        bundle.putString("areaCode", areaCode);
        bundle.putString("companyName", companyName);
        fragment.setArguments(bundle);
        return fragment;
    }

    //下一级地区
    private void queryNextArea() {
        HttpUtil.getInstance().queryNextArea(areaLevel)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitNextAreaBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XfUnitNextAreaBean value) {
                        if (value != null && value.code == 1) {
                            if (value.object != null) {
                                if (type == 1) {
                                    towns = value.object;
                                    for (int i = 0; i < towns.size(); i++) {
                                        townDatas.add(towns.get(i).getOrganName());
                                    }
                                } else if (type == 2) {
                                    villageDatas.clear();
                                    villages.clear();
                                    villages = value.object;
                                    villageDatas.add("全部");
                                    for (int i = 0; i < villages.size(); i++) {
                                        villageDatas.add(villages.get(i).getOrganName());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Reads every filter at call time: the search text, the tv_time text, areaLevel3/4/5 and the
     * current page.
     */
    private void getData(boolean isRefresh) {
        HttpUtil.getInstance().queryResumeList(areaCode, unit_name_edt.getText().toString(), companyTypeCode, areaLevel3, areaLevel4, areaLevel5, page, pageSize, tv_time.getText().toString())
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfResumePowerListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XfResumePowerListBean value) {
                        Log.e("record", value.toString());
                        if (value != null && value.code == 1) {
                            if (value.object != null) {
                                List<XfResumePowerListBean.ObjectBean.ListBean> list_temp = value.getObject().getList();
                                // On refresh, the list is cleared, each row is wrapped as AnyItem
                                // type 0, and setview replaces the adapter. Load-more is not
                                // changed here because refreshList already enabled it.
                                if (isRefresh) {
                                    list.clear();
                                    refreshLayout.finishRefresh();
                                    if (list_temp != null && list_temp.size() > 0) {
                                        for (XfResumePowerListBean.ObjectBean.ListBean any : list_temp) {
                                            list.add(new AnyItem(0, any));
                                        }
                                    }
                                    setview();
                                } else {
                                    refreshLayout.finishLoadMore();
                                    List<AnyItem> list_temp2 = new ArrayList<>();
                                    // A full page of exactly pageSize (20) rows keeps load-more
                                    // enabled. A shorter page, such as 7 rows, is still appended
                                    // but disables load-more. A null list appends nothing and also
                                    // disables it.
                                    if (list_temp != null && list_temp.size() == pageSize) {
                                        refreshLayout.setEnableLoadMore(true);
                                        for (XfResumePowerListBean.ObjectBean.ListBean any : list_temp) {
                                            list_temp2.add(new AnyItem(0, any));
                                        }
                                    } else {
                                        if (list_temp != null) {
                                            for (XfResumePowerListBean.ObjectBean.ListBean any : list_temp) {
                                                list_temp2.add(new AnyItem(0, any));
                                            }
                                        }
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    // If no adapter exists yet, the rows go into list and setview
                                    // builds one. Otherwise adapter.addData receives them.
                                    if (adapter == null) {
                                        list.addAll(list_temp2);
                                        setview();
                                    } else {
                                        adapter.addData(list_temp2);
                                    }
                                }
                            } else {
                                // Covers code 1 with a null object and, below, any other code.
                                // Both stop the matching spinner, show the server message and
                                // disable load-more.
                                if (isRefresh) refreshLayout.finishRefresh(); else refreshLayout.finishLoadMore();
                                DebugUtil.toast(value.message);
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            if (isRefresh) refreshLayout.finishRefresh(); else refreshLayout.finishLoadMore();
                            DebugUtil.toast(value.message);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh empties the backing list. A failed load-more undoes the
                        // increment: if page 3 fails, page returns to 2 and the next load-more
                        // asks for 3 again.
                        if (isRefresh) {
                            list.clear();
                            refreshLayout.finishRefresh();
                        } else {
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    // 刷新
    private void refreshList(RefreshLayout refreshLayout) {
        // Resets the paging and the checkbox label. Load-more is re-enabled because a previous
        // short page may have switched it off.
        page = 1;
        choose_cb.setText("全选");
        refreshLayout.setEnableLoadMore(true);
        getData(true);
    }

    // 加载更多
    private void loadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so page always names the page being fetched.
        page++;
        getData(false);
    }

    private void setview() {
        // Creates a fresh layout manager and adapter on each call. The adapter receives the list
        // itself and this fragment for both callbacks.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        adapter = new XfRescuePowerAdapter(getActivity(), list, this, this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void click(SelectEvent selectEvent) {
        if (selectEvent.getSize() < list.size()) {
            isChange = true;
            choose_cb.setChecked(false);
        } else {
            choose_cb.setChecked(true);
            isChange = false;
        }
    }

    @Override
    public void publish(XfResumePowerListBean.ObjectBean.ListBean data) {
        missionDialog = new XfPublishDialog(getActivity(), new XfPublishDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick(String title, String publishTime, String remark) {
                publish(data.getId() + "", title, companyTypeCode, 2, null, LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().userName, publishTime, remark);
            }

            @Override
            public void chooseVideo() {
                if (StringUtils.isEmpty(missionDialog.getVideoUrl())) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 66);
                } else {
                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                    intent.putExtra("url", missionDialog.getVideoUrl());
                    startActivity(intent);
                }
            }
        });
        missionDialog.show();
    }


    /**
     * @param resumeId 救灾资源id
     */
    private void publish(String resumeId, String activityTheme, Integer companyTypeCode, int type, Integer resumeDefineId, int userId, String userName, String activityTime, String remark) {
        loadingDialog.show();
        HttpUtil.getInstance().publish(resumeId, activityTheme, companyTypeCode, type, resumeDefineId, userId, userName, activityTime, remark)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord value) {
                        DebugUtil.toast(value.message);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }
}
